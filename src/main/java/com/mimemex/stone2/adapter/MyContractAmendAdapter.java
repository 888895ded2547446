/*
 * Lists contract amendments. Each row shows a 1-based index, the amendment number, total value and
 * date, and tapping it opens ContractAmendItem with the amendment ID as the "objID" extra. A red
 * badge is first set from a DataHelper lookup for the amendment ID, then possibly overridden by
 * objID, the single ID last passed to refreshView and shared by all rows. Rows are recycled
 * through a ViewHolder kept in the view tag.
 */
package com.mimemex.stone2.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimemex.stone2.PO.ContractAmendPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.main.ContractAmendItem;
import com.mimemex.stone2.sql.DataHelper;
import com.mimemex.stone2.util.TimeUtil;
import com.mimemex.stone2.view.CustomTextView;

import java.util.List;

public class MyContractAmendAdapter extends BaseAdapter {

	Context context;
	List<ContractAmendPO> lists;
	DataHelper helper;
	public MyContractAmendAdapter(Context context, List<ContractAmendPO> lists){

		this.context = context;
		this.lists = lists;
		// Built once per adapter and queried once for each row bind in update.
		helper = new DataHelper(context);
	}
	public void addData(List<ContractAmendPO> list){
		if(lists!=null){
			lists.addAll(list);
			this.notifyDataSetChanged();
		}else{
			return ;
		}
	}

	/**
	 * Null or 0 means no override; any other value makes only the matching row show the badge.
	 */
	Long objID;
	public void refreshView(Long amendID){
		objID = amendID;
		notifyDataSetChanged();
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
		// Uses the amendment ID as the row ID, or 0 when the item is null.
		return (lists !=null && lists.get(position) != null ) ? lists.get(position).getAmendID() : 0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_contractamends_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// position + 1, so the first row is numbered 1, followed by a fixed separator character.
		viewHolder.amendindex.setText((position+1)+"\u3001");
		viewHolder.update(lists.get(position));
		viewHolder.tv_amendNo.setText(lists.get(position).getAmendNo());
		// The listener is replaced on every bind and captures this position, so a recycled row
		// opens the item it currently shows.
		viewHolder.layout_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,ContractAmendItem.class);
				intent.putExtra("objID", lists.get(position).getAmendID());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder{

		TextView tv_amendNo,tv_amendDate,tv_totalValue;
		CustomTextView tv_count;
		LinearLayout layout_item;
		Button show_red;
		TextView amendindex;
		ViewHolder(View view){

			this.layout_item = (LinearLayout)view.findViewById(R.id.layout_item);
			this.tv_totalValue = (TextView)view.findViewById(R.id.tv_totalValue);
			this.tv_amendDate = (TextView)view.findViewById(R.id.tv_amendDate);
			this.tv_amendNo = (TextView)view.findViewById(R.id.tv_amendNo);
			this.amendindex = (TextView)view.findViewById(R.id.amendindex);
			this.tv_count = (CustomTextView)view.findViewById(R.id.tv_count);
			// The red background is set once, when the holder is created, and carries over to
			// every reuse.
			this.tv_count.setBackgroundColor(Color.RED);

		}

		private void update(ContractAmendPO po) {

			// The database result comes first; the objID check below runs after it so it can
			// override it.
			if(helper.findAppMessageID(po.getAmendID())){
				tv_count.setVisibility(View.VISIBLE);
			}else{
				tv_count.setVisibility(View.INVISIBLE);
			}
			tv_totalValue.setText("\uFFE5 "+po.getTotalValue());

			// Example: after refreshView(5L), only the row whose ID is 5 shows the badge and all
			// others hide it, even if the helper found messages; after refreshView(0L) the
			// database result stands.
			if (objID != null && objID != 0) {
				if(objID.equals(po.getAmendID())){
					tv_count.setVisibility(View.VISIBLE);
				}else{
					tv_count.setVisibility(View.INVISIBLE);
				}
			}
			tv_amendDate.setText("\u53D8\u66F4\u65F6\u95F4\uFF1A"+TimeUtil.getTimeYMDs(po.getAmendDate()));
		}
	}
}
