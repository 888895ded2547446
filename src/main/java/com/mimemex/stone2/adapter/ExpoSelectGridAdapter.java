/*
 * Shows a grid of string labels where the cell at index is drawn as selected, with blue text and
 * border, and every other cell is drawn grey. Refresh swaps the labels and the selected index
 * together, then redraws. Only below KitKat does each cell get its own click listener, which
 * passes the position to the ExpoAdapterClickListener.
 */
package com.mimemex.stone2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimemex.stone2.R;

public class ExpoSelectGridAdapter extends BaseAdapter {
	/**
	 * Must be non-null, because getCount reads its length directly.
	 */
	private String[] houseTypeString;
	private int clickTemp = -1;
	/**
	 * An index that matches no position leaves every cell unselected.
	 */
	public int index;
	private Context context;
	

	public ExpoSelectGridAdapter(String[] houseTypeString, int index,
			Context context) {
		this.houseTypeString = houseTypeString;
		this.index = index;
		this.context = context;
	}

	public void Refresh(String[] houseTypeString, int index) {
		this.houseTypeString = houseTypeString;
		this.index = index;
		notifyDataSetChanged();

	}

	public void setSeclection(int position) {
		clickTemp = position;
	}

	@Override
	public int getCount() {
		return houseTypeString.length;
	}

	/**
	 * Returns the position itself rather than the label.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A fresh view is inflated for every call and convertView is ignored, so no colours or
		// listeners carry over between cells.
		View view = LayoutInflater.from(context).inflate(
				R.layout.galyviewlayout, null);
		LinearLayout lin_btn = (LinearLayout) view
				.findViewById(R.id.linlayout);
		TextView txt_view = (TextView) view.findViewById(R.id.selectButton);
		if (index == position) {
			txt_view.setText(houseTypeString[index]);
			txt_view.setGravity(Gravity.CENTER);
			txt_view.setTextColor(Color.parseColor("#009dcd"));
			lin_btn.setBackgroundResource(R.drawable.border_tv_bule);
		} else {
			txt_view.setText(houseTypeString[position]);
			txt_view.setTextColor(Color.parseColor("#6a6a6a"));
			txt_view.setGravity(Gravity.CENTER);
			lin_btn.setBackgroundResource(R.drawable.blackbund);
		}
		// The listener field is read when the cell is clicked, so a listener set after the grid is
		// drawn still receives the click.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (adapterClickListener != null) {
						adapterClickListener.onItemsListener(position);
					}
				}
			});
		}
		return view;
	}

	/**
	 * May be null, in which case clicks are ignored.
	 */
	ExpoAdapterClickListener adapterClickListener;

	public interface ExpoAdapterClickListener {
		public void onItemsListener(int position);
	}

	public void setExpoAdapterClickListener(
			ExpoAdapterClickListener adapterClickListener) {
		this.adapterClickListener = adapterClickListener;
	}
}
