/*
 * Binds a list of attachment records to list rows. Each row shows the file name cut from the
 * stored path, the uploader's name looked up by ID, the formatted upload date, a size string from
 * setSize and an icon chosen by file extension. getView inflates a row once and keeps its
 * ViewHolder in the view's tag, so a recycled row skips the lookups and only has update refill it
 * for the item at that position. addData appends to the same list the constructor received,
 * triggers a redraw, then swaps in the new uploader map.
 */
package com.mimemex.stone2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimemex.stone2.PO.AttachmentsPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.util.TimeUtil;

import java.util.List;
import java.util.Map;

public class MyAttachmentsAdapter extends BaseAdapter {

	Context context;
	List<AttachmentsPO> lists;
	/**
	 * Maps uploader IDs to display names; when it is null, update leaves the uploader text alone.
	 */
	private Map<Long, String> userMaps;

	public MyAttachmentsAdapter(Context context, List<AttachmentsPO> lists,Map<Long, String> userMaps){
		
		this.context = context;
		this.lists = lists;
		this.userMaps = userMaps;
	}
	/**
	 * Appends in place, so the list object passed to the constructor grows too; nothing happens
	 * when that list is null.
	 */
	public void addData(Context context,List<AttachmentsPO> list,Map<Long, String> userMaps){
		if(lists!=null){
			this.lists.addAll(list);
			this.notifyDataSetChanged();
			this.userMaps = userMaps;
		}else{
			return;
		}
	}
	@Override
	public int getCount() {
		return lists != null?lists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return lists != null ? lists.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports ID 0, so IDs cannot tell rows apart.
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_docarchive_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.update(lists.get(position));
		
		return convertView;
	}
	
	class ViewHolder{
		
		TextView txt_attaFile;
		TextView tv_uploaderID;
		TextView tv_uploadDate;
		TextView tv_size;
		ImageView imgPhoto;
		LinearLayout layout_item;
		ViewHolder(View view){
			
			this.txt_attaFile=(TextView)view.findViewById(R.id.txt_attaFile);
			this.tv_uploaderID=(TextView)view.findViewById(R.id.tv_uploaderID);
			this.tv_uploadDate=(TextView)view.findViewById(R.id.tv_uploadDate);
			this.tv_size=(TextView)view.findViewById(R.id.tv_size);
			this.imgPhoto=(ImageView)view.findViewById(R.id.imgPhoto);
			this.layout_item=(LinearLayout)view.findViewById(R.id.layout_item);
		}
		
		private void update(AttachmentsPO po) {
			
			String strAll = po.getAttaFile();
			// Takes the text after the last slash, e.g. "docs/a/plan.dwg" gives "plan.dwg"; with
			// no slash, lastIndexOf returns -1 and the whole path is kept.
			String nameStr = strAll.substring(strAll.lastIndexOf("/")+1, strAll.length());
			txt_attaFile.setText(nameStr);
			if(userMaps!=null){
				tv_uploaderID.setText(userMaps.get(po.getUploaderID()));
			}
			tv_uploadDate.setText(TimeUtil.getTimeYMD(po.getUploadDate()));
			tv_size.setText(setSize(po.getSize()));
			// Takes the text after the last dot of the full path, e.g. "plan.dwg" gives "dwg";
			// with no dot the whole path is used. The comparisons below are case-sensitive, so
			// "PDF" falls through to the generic icon.
			String extension = strAll.substring(strAll.lastIndexOf(".")+1, strAll.length());
			if("dwg".equals(extension)){
				this.imgPhoto.setImageResource(R.mipmap.dw_dwg);
			}else if("doc".equals(extension)||"txt".equals(extension)||"docx".equals(extension)){
				this.imgPhoto.setImageResource(R.mipmap.dw_doc);
			}else if("ppt".equals(extension)){
				this.imgPhoto.setImageResource(R.mipmap.dw_ppt);
			}else if("xls".equals(extension)||"xlsx".equals(extension)){
				this.imgPhoto.setImageResource(R.mipmap.dw_xls);
			}else if("jpg".equals(extension)||"bmp".equals(extension)||"png".equals(extension)){
				this.imgPhoto.setImageResource(R.mipmap.dw_jpg);
			}else if("pdf".equals(extension)){
				this.imgPhoto.setImageResource(R.mipmap.dw_pdf);
			}else {
				this.imgPhoto.setImageResource(R.mipmap.dw_others);
			}
		}
	}
	/**
	 * Uses decimal units. For example, 1,500,000 gives "1.5MB", exactly 1,000,000 gives "1000.0KB",
	 * and 999 gives "0.999KB".
	 */
	public static String setSize(long size){
		String s = "";
		if(size>1000000){
			s = (double)size/1000/1000 + "MB";
		}else{
			s = (double)size/1000 + "KB";
		}
		return s;
	}
}
