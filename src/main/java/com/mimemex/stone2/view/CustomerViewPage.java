/*
 * Wraps a list of page views in a GuidePagerAdapter after giving each view a click listener that
 * reports its index. setOnPagerItemClick must be called before any page is tapped, because the
 * handler calls the listener without a null check.
 */
package com.mimemex.stone2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.mimemex.stone2.adapter.GuidePagerAdapter;

import java.util.List;

/**
 * The home banner: a pager over the given views; a tap on a page tells the listener its position.
 */
public class CustomerViewPage extends ViewPager {
    private OnPagerItemClick onPagerItemClick;

    public CustomerViewPage(Context context) {
        super(context);
    }

    public CustomerViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPagerItemClick(OnPagerItemClick onPagerItemClick) {
        this.onPagerItemClick = onPagerItemClick;
    }

    public void setViewPageViews(List<View> views) {
        for (int i = 0; i < views.size(); i++) {
            // Final copy of the loop index, so the page at index 2 always reports position 2.
            final int position = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPagerItemClick.OnPagerItemClickListener(position);
                }
            });
        }
        setAdapter(new GuidePagerAdapter(views));
    }

    public interface OnPagerItemClick {
        void OnPagerItemClickListener(int position);
    }
}
