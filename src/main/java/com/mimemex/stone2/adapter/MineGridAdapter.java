/*
 * Shows a grid of icons, each with a red badge whose visibility comes from mapQ and DataHelper. A
 * cell shows its badge when mapQ has an entry for its position plus one and findAppMessage returns
 * true for that entry and the current user. After taskRefresh(i, true), that rule is overridden
 * and only the cell at position i-1 shows a badge.
 */
package com.mimemex.stone2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mimemex.stone2.R;
import com.mimemex.stone2.sql.DataHelper;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.view.CustomTextView;

import java.util.Map;

public class MineGridAdapter extends BaseAdapter {
	private String[] names;
	/**
	 * Indexed by position, so it must be at least as long as names.
	 */
	private int[] icons;
	private Context context;
	Map<Integer, String> mapQ;
	boolean isrefrsh=false;
	int index;
	DataHelper helper;

	public MineGridAdapter(Context context, String[] names, int[] icons,Map<Integer, String> mapQ) {
		this.context = context;
		this.names = names;
		this.icons = icons;
		isrefrsh=false;
		this.mapQ =mapQ;
		helper=new DataHelper(context);
	}
	public void taskRefresh(int clickIndex,boolean isfresh) {
		index=clickIndex;
		isrefrsh=isfresh;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (names != null) {
			return names.length;
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated for every cell, so badge visibility never carries over from a
		// reused view.
		View view = LayoutInflater.from(context).inflate(R.layout.mine_grid_item, null);
		ImageView imgView = (ImageView) view.findViewById(R.id.imageView1);
		imgView.setImageResource(icons[position]);
		CustomTextView txt_count=(CustomTextView)view.findViewById(R.id.tv_count);
		txt_count.setBackgroundColor(Color.RED);
		if(mapQ!=null) {
			// The map keys start at 1, so position 0 looks up key 1.
			if(mapQ.get(position+1)!=null) {
				if (GlobalVars.sysUser!=null&&helper.findAppMessage(mapQ.get(position+1), GlobalVars.sysUser.getUserID())) {
					txt_count.setVisibility(view.VISIBLE);

				} else {
					txt_count.setVisibility(view.INVISIBLE);
				}
			}else {
				txt_count.setVisibility(view.INVISIBLE);
			}
		}else {
			txt_count.setVisibility(view.INVISIBLE);
		}

		// The override stays in force until taskRefresh is called with false; for example,
		// taskRefresh(3, true) shows a badge only on position 2 on every later redraw.
		if(isrefrsh){
			if(index-1==position){
				txt_count.setVisibility(view.VISIBLE);
			}else {
				txt_count.setVisibility(view.INVISIBLE);
			}
		}


		return view;
	}
}
