/*
 * Shows final-acceptance equipment items, each with a "qualified" checkbox, an item name and a
 * remark. The isEdit flag, fixed at construction, selects the row layout and how the remark is
 * shown. In edit mode, a tap on the checkbox writes the new state into the item and sets its
 * entity state to 1. getItems hands back the same list, so the caller reads those edits directly.
 */
package com.mimemex.stone2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mimemex.stone2.PO.FinalAcceptanceEquipPO;
import com.mimemex.stone2.R;

import java.util.List;

public class MyFinalAcceptanceAdapter extends BaseAdapter {

	List<FinalAcceptanceEquipPO> items;
	private Context context;
	/**
	 * Never changes after construction, so every recycled row already has the layout this flag
	 * selects.
	 */
	boolean isEdit;

	public MyFinalAcceptanceAdapter(Context context,List<FinalAcceptanceEquipPO> items,boolean isEdit){
		this.items = items;
		this.context = context;
		this.isEdit = isEdit;
	}
	@Override
	public int getCount() {
		return items!=null?items.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null; callers reach the data through getItems instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	public List<FinalAcceptanceEquipPO> getItems(){
		if(items==null){
			return null;
		}else{
			return items;
		}
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if(convertView == null){
			if(isEdit){
				convertView = LayoutInflater.from(context).inflate(R.layout.activity_finalacceptance_item_edit, null);
			}else{
				convertView = LayoutInflater.from(context).inflate(R.layout.activity_finalacceptance_item, null);
			}

			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// setChecked in update does not fire an OnClickListener, so binding a row never marks its
		// item modified; only a user tap does.
		viewHolder.update(items.get(position));

		if(isEdit){	
			final ViewHolder holder = viewHolder;
			// Re-attached on each bind with the current position, so a recycled checkbox writes to
			// the item it now shows.
			viewHolder.cb_qualified.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					items.get(position).setQualified(holder.cb_qualified.isChecked());
					// mark the item as modified
					items.get(position).setEntityState(1);
				}
			});
		}
		return convertView;
	}
	class ViewHolder{
		CheckBox cb_qualified;
		TextView itemName,remark;

		ViewHolder(View view){

			this.remark = (TextView)view.findViewById(R.id.remark);
			this.itemName = (TextView)view.findViewById(R.id.itemName);
			this.cb_qualified = (CheckBox)view.findViewById(R.id.cb_qualified);
		}

		void update(FinalAcceptanceEquipPO po){
			this.cb_qualified.setChecked(po.isQualified());
			this.itemName.setText(po.getItemName());
			if(!isEdit){
				// Null or zero-length remarks are hidden, e.g. "" hides the view while " " (length
				// 1) shows it.
				if(po.getRemark()==null || (po.getRemark()!=null && po.getRemark().length()==0)){
					remark.setVisibility(View.GONE);
				}else{
					remark.setVisibility(View.VISIBLE);
					this.remark.setText(po.getRemark());
				}
			}else{
				// In edit mode the remark always gets text, with null shown as empty, so a
				// recycled row never keeps the previous item's remark.
				this.remark.setText(po.getRemark()!= null ? po.getRemark() : "");
			}
		}
	}
}
