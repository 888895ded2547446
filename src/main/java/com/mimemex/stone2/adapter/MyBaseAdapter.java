/*
 * Base list adapter that gives subclasses the shared ImageLoader instance and a set of image
 * display options. The constructor builds ListOptions: a placeholder image while loading, for an
 * empty URI and on failure, stretched scaling, memory and disk caching, and RGB_565 bitmaps. Its
 * own adapter methods report no rows, so a subclass that shows data overrides them.
 */
package com.mimemex.stone2.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.mimemex.stone2.R;

import java.util.List;

public class MyBaseAdapter extends BaseAdapter {

	protected DisplayImageOptions ListOptions;
	protected DisplayImageOptions AvarOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	public <T> MyBaseAdapter(List<T> lists, Context activity){
		
		if (ListOptions == null) {
			// RGB_565 stores 2 bytes per pixel and has no alpha channel, which halves memory per
			// bitmap compared with ARGB_8888.
			ListOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.nocover)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.showImageForEmptyUri(R.mipmap.nocover)
				.showImageOnFail(R.mipmap.nocover)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		}
	}
	/**
	 * Clears only the loader's in-memory cache; images cached on disk stay.
	 */
	public void onClearMemoryClick(View view) {
		ImageLoader.getInstance().clearMemoryCache();
	}
	/**
	 * As written, the count is zero and getView returns null, so a list using this class directly
	 * shows no rows.
	 */
	@Override
	public int getCount() {
		return 0;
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
		return null;
	}

}
