/*
 * Lists albums from the list handed to the constructor, showing each name and image count, and
 * forwards row taps by position. The list is held by reference, so a later scan that replaces
 * AlbumHelper.imgs does not reach this adapter. The click listener must be set before a row is
 * tapped.
 */
package com.mimemex.stone2.main.photo.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimemex.stone2.R;
import com.mimemex.stone2.main.photo.PO.SelectImg;

import java.util.List;

/**
 * 相册列表：每行一个相册的名称和图片张数，点一行告诉 SelectClickListener
 */
public class SelectImgAdapter extends BaseAdapter {
	private Context context;
	private List<SelectImg> list;
	private SelectClickListener clickListener;

	public interface SelectClickListener {
		void onItemsListener(int postion);
	}

	public SelectImgAdapter(Context context, List<SelectImg> list) {
		this.context = context;
		this.list = list;
	}

	public void setItemAdapterClickListener(SelectClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public SelectImg getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are recycled, so the texts and the click listener are rebound on every call to
			// match the current position.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_select_img, parent, false);
		}
		SelectImg selectImg = getItem(position);
		((TextView) convertView.findViewById(R.id.select_img_name)).setText(selectImg.getBucketName());
		((TextView) convertView.findViewById(R.id.select_img_count)).setText(selectImg.getItems().size() + "张");
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onItemsListener(position);
			}
		});
		return convertView;
	}
}
