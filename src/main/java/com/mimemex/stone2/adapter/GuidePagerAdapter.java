/*
 * Pages through a fixed list of pre-built views. Each page object is the view itself: it is added
 * to the container when instantiated, removed when destroyed, and matched by identity in
 * isViewFromObject.
 */
package com.mimemex.stone2.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {

	private List<View> views;

	public GuidePagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	/**
	 * The inherited behaviour reports every page as unchanged, so notifyDataSetChanged does not
	 * rebuild pages that already exist.
	 */
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);

		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewPager.LayoutParams.FILL_PARENT,
				ViewPager.LayoutParams.FILL_PARENT));

		container.addView(view, 0);

		// Returning the view itself lets isViewFromObject match it by identity.
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
