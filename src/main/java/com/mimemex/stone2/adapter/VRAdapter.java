/*
 * Adapts a list of VR links to single-line ListView rows, one row per element showing only the
 * link's name.
 */
package com.mimemex.stone2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimemex.stone2.PO.VRPO;

import java.util.List;

/**
 * VR list rows: one line with the name of each link.
 */
public class VRAdapter extends BaseAdapter {

	Context context;
	List<VRPO> lists;

	public VRAdapter(Context context, List<VRPO> lists) {
		this.context = context;
		this.lists = lists;
	}

	@Override
	public int getCount() {
		// The list must not be null. The adapter keeps a reference to it, so changes made to it
		// elsewhere appear after notifyDataSetChanged.
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only its text is replaced. inflate is given attach=false
		// because the ListView attaches the row itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(lists.get(position).getName());
		return convertView;
	}
}
