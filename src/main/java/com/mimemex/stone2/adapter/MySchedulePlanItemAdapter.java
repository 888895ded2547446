/*
 * Expandable list of schedule plans. In each plan's items list, element 0 is the group row and
 * elements 1 onward are its children, so the child count is size minus 1 and child p shows item p
 * + 1. Group rows are numbered "n" and children "n.m". Both row methods inflate a new view on
 * every call and fill it through ViewHolderGroup.update, which sets the name, the non-null dates
 * and a status icon. A bottom border marks where each group's block ends.
 */
package com.mimemex.stone2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimemex.stone2.PO.SchedulePlanItemPO;
import com.mimemex.stone2.PO.SchedulePlanPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.util.TimeUtil;

import java.util.List;

public class MySchedulePlanItemAdapter extends BaseExpandableListAdapter {


	private Context context;
	/**
	 * Each plan needs at least one item: getGroupView reads item 0, so an empty items list throws.
	 */
	private List<SchedulePlanPO> pos;

	public MySchedulePlanItemAdapter(Context context,List<SchedulePlanPO> pos){
		this.pos = pos;
		this.context = context;
	}
	@Override
	public int getGroupCount() {
		return pos != null? pos.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Example: a plan with 4 items has 3 children, shown from items 1 to 3.
		return pos.get(groupPosition).getItems().size() - 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}
	@Override
	public boolean hasStableIds() {
		return false;
	}
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		// The passed convertView is ignored and a fresh row is inflated each time. update only
		// sets date texts that are non-null, so a fresh view keeps missing dates at the layout's
		// defaults.
		convertView = LayoutInflater.from(context).inflate(R.layout.activity_myscheduleplan_item, null);
		ViewHolderGroup holder = new ViewHolderGroup(convertView);
		holder.update(pos.get(groupPosition).getItems().get(0));
		holder.tv_index.setText(""+(groupPosition+1));
		// Expanded: the border goes on the inner content so the last child can close the block.
		// Collapsed: the whole group row gets the border.
		if(isExpanded){
			holder.tv_content.setBackgroundResource(R.drawable.border_bottom_ddd);
		}else{
			convertView.setBackgroundResource(R.drawable.border_bottom_ddd);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		convertView = LayoutInflater.from(context).inflate(R.layout.activity_myscheduleplan_item_child, null);
		ViewHolderGroup holder = new ViewHolderGroup(convertView);
		// Example: group 1, child 0 is labelled "2.1" and shows item 1 of that plan.
		holder.tv_index.setText((groupPosition+1)+"."+(childPosition+1));
		holder.update(pos.get(groupPosition).getItems().get(childPosition+1));
		// Only the last child borders the whole row, closing the group; other children border just
		// their inner content.
		if(isLastChild){
			convertView.setBackgroundResource(R.drawable.border_bottom_ddd);
		}else{
			holder.tv_content.setBackgroundResource(R.drawable.border_bottom_ddd);
		}
		return convertView;
	}
	/**
	 * Returning false means child rows get no child-click callbacks.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	class ViewHolderGroup {

		private TextView tv_index,tv_actualFinish,tv_actualStart,tv_planStart,tv_planFinish,tv_itemName;
		private ImageView imageView2;
		LinearLayout tv_content;
		ViewHolderGroup(View view){

			this.tv_index = (TextView)view.findViewById(R.id.tv_index);
			this.tv_actualFinish = (TextView)view.findViewById(R.id.tv_actualFinish);
			this.tv_actualStart = (TextView)view.findViewById(R.id.tv_actualStart);
			this.tv_planStart = (TextView)view.findViewById(R.id.tv_planStart);
			this.tv_planFinish = (TextView)view.findViewById(R.id.tv_planFinish);
			this.tv_itemName = (TextView)view.findViewById(R.id.tv_itemName);
			this.imageView2 = (ImageView)view.findViewById(R.id.imageView2);
			this.tv_content = (LinearLayout)view.findViewById(R.id.tv_content);
		}

		private void update(SchedulePlanItemPO po){

			this.tv_itemName.setText(po.getItemName());
			if(po.getActualStart()!= null){
				this.tv_actualStart.setText("\u5B9E\u9645\u5F00\u59CB\uFF1A"+TimeUtil.getTimeYMD(po.getActualStart()));
			}
			if(po.getActualFinish() != null){
				this.tv_actualFinish.setText("\u5B9E\u9645\u5B8C\u6210\uFF1A"+TimeUtil.getTimeYMD(po.getActualFinish()));
			}
			if(po.getPlanStart() != null){
				this.tv_planStart.setText("\u8BA1\u5212\u5F00\u59CB\uFF1A"+TimeUtil.getTimeYMD(po.getPlanStart()));
			}
			if(po.getPlanFinish() != null){
				this.tv_planFinish.setText("\u8BA1\u5212\u5B8C\u6210\uFF1A"+TimeUtil.getTimeYMD(po.getPlanFinish()));
			}
			// Both actual dates set gives index_s; started but not finished gives index_t; no
			// actual start gives index_f, whatever the finish date is.
			if(po.getActualStart() != null){
				if(po.getActualFinish() != null){
					this.imageView2.setImageResource(R.mipmap.index_s);
				}else{
					this.imageView2.setImageResource(R.mipmap.index_t);
				}
			}else{
				this.imageView2.setImageResource(R.mipmap.index_f);
			}
		}
	}
}
