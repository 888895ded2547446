/*
 * Fills a list of project contacts, each row showing a name, a mobile number and a "department -
 * title" line. Taps on the call view are reported to a listener along with that contact's number.
 * getView reuses rows through the ViewHolder kept in the view's tag, then calls update for the
 * contact at that position.
 */
package com.mimemex.stone2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimemex.stone2.PO.ProjectContactPO;
import com.mimemex.stone2.R;

import java.util.List;

public class ContactAdapter extends MyBaseAdapter {

	Context context;
	List<ProjectContactPO> proContacts;
	ContactAdapter.CallClickListener clickListener;


	public ContactAdapter(Context context, List<ProjectContactPO> objects) {
		super(objects, context);
		this.context=context;
		this.proContacts=objects;
	}

	public int getCount() {
		// A null contact list shows zero rows.
		return proContacts != null ? proContacts.size():0;
	}

	/**
	 * Returns the position itself, boxed, rather than the contact at that position.
	 */
	public Object getItem(int position) {
		return position;
	}
	public void setCallClickListener(ContactAdapter.CallClickListener callClickListener) {
		this.clickListener = callClickListener;
	}
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null)
		{
			// Inflated with no parent, so the layout_ attributes on the XML root are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_contact_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.update(proContacts.get(position),position);
		return convertView;
	}

	/**
	 * 定义接口
	 */
	public interface CallClickListener {
		public void onItemClick(android.view.View v, int position, String phone);
	}

	class ViewHolder {
		private TextView memberName, mobile, call,tel;
		ViewHolder(View view)
		{
			memberName= (TextView) view.findViewById(R.id.memberName);
			mobile= (TextView) view.findViewById(R.id.mobile);
			call= (TextView) view.findViewById(R.id.call);
			tel= (TextView) view.findViewById(R.id.tel);

		}
		private void update(final ProjectContactPO proContact, final int position){
			memberName.setText(proContact.getMember().getPersonName());
			tel.setText(proContact.getMember().getMobile());
			// A missing department or title is shown as "无", e.g. department null and title "X"
			// give "无 - X".
			String deptName=proContact.getMember().getDeptName()!=null?proContact.getMember().getDeptName():"无";
			String titleName=proContact.getMember().getTitleName()!=null?proContact.getMember().getTitleName():"无";
			mobile.setText(deptName + " " + "-" + " " + titleName);
			call.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at click time, so one set after rows were bound still
					// gets taps; with none set, a tap does nothing.
					if(clickListener!=null){
						clickListener.onItemClick(v,position,proContact.getMember().getMobile());
					}
				}
			});


		}
	}

}
