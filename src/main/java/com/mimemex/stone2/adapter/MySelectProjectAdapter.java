/*
 * Binds contract records to project-selection rows, with the usual inflate-once, holder-in-tag
 * recycling. update fills the trimmed address and project name, a fixed house-type text, quantity
 * with its unit and the date range. It also shows the amount with a fixed prefix, a status icon
 * and label chosen by caseStatus 0 to 3, and a progress bar with a matching percent label.
 */
package com.mimemex.stone2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mimemex.stone2.PO.ContractPO;
import com.mimemex.stone2.R;

import java.util.List;

public class MySelectProjectAdapter extends BaseAdapter {

	Context context;
	/**
	 * Must not be null: getCount and getItem call it directly.
	 */
	List<ContractPO> lists;

	public MySelectProjectAdapter(Context context, List<ContractPO> lists){
		
		this.context = context;
		this.lists = lists;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports ID 0.
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_selectproject_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.update(lists.get(position));
		
		return convertView;
	}

	class ViewHolder{

		private LinearLayout selectLayout;
		private ImageView logo;
		private TextView tv_projName,txt_constructAddr,
		txt_houseTypeName,txt_quantity,
		txt_dateSG,txt_totalValueSG,
		projecting,txt_pro;
		private ProgressBar projectstate;
		ViewHolder(View view){

			logo = (ImageView)view.findViewById(R.id.img_logo);
			selectLayout = (LinearLayout) view.findViewById(R.id.selectLayout);
			tv_projName = (TextView) view.findViewById(R.id.tv_projName);
			txt_constructAddr = (TextView) view.findViewById(R.id.txt_constructAddr); 
			txt_houseTypeName = (TextView) view.findViewById(R.id.txt_houseTypeName);
			txt_quantity = (TextView) view.findViewById(R.id.txt_quantity);
			txt_dateSG = (TextView) view.findViewById(R.id.txt_dateSG);
			txt_totalValueSG = (TextView) view.findViewById(R.id.txt_totalValueSG);
			projecting = (TextView)view.findViewById(R.id.text_projecting);
			projectstate = (ProgressBar)view.findViewById(R.id.pro_projectstate);
			txt_pro = (TextView)view.findViewById(R.id.txt_pro);
		}
		
		private void update (ContractPO po){
			
			// trim needs a non-null address; a null one throws here, and the same holds for the
			// project name below.
			txt_constructAddr.setText(po.getConstructAddr().trim());
			txt_houseTypeName.setText("\u6237\u578B-\u6682\u65E0 ");
			// Appends the unit right after the quantity; a null unit is replaced by a fixed
			// default text.
			txt_quantity.setText(po.getQuantity()+(po.getUnit() != null ? po.getUnit() : "\u5E73\u65B9"));
			// The range is shown only when a begin date exists. A null end date is concatenated as
			// the text "null".
			if (po.getBeginDate() != null) {
				txt_dateSG.setText(po.getBeginDate()+"\u81F3"+po.getEndDate());
			} else {
				txt_dateSG.setText("");
			}
			txt_totalValueSG.setText("\uFFE5"+po.getAmount()); //Total value
			
			//0,1,2,3
			if (po.getCaseStatus() == 0) {
				// A caseStatus outside 0 to 3 sets neither the icon nor the label, so the row
				// keeps whatever its view already held.
				logo.setImageResource(R.mipmap.task_gray);
				projecting.setText("\u8BA1\u5212\u51C6\u5907");
			}else if (po.getCaseStatus() == 1) {
				logo.setImageResource(R.mipmap.task_blue);
				projecting.setText("\u65BD\u5DE5\u4E2D");
			}else if (po.getCaseStatus() == 2) {
				logo.setImageResource(R.mipmap.task_green);
				projecting.setText("\u7AE3\u5DE5\u7ED3\u7B97");
			}else if (po.getCaseStatus() == 3) {
				logo.setImageResource(R.mipmap.task_red);
				projecting.setText("\u7EF4\u4FDD\u4E2D");
			}
			
			// The int cast drops any fraction, e.g. 45.9 shows as 45 on both the bar and the
			// label, so the two always agree.
			projectstate.setProgress((int)po.getProgress());
			txt_pro.setText((int)po.getProgress()+"%");
			tv_projName.setText(po.getProjName().trim());
		}
	}
}
