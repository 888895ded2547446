/*
 * Draws a horizontal row of star images and tracks how many are selected. Both setters rebuild the
 * whole row through initView, so countNum and countSelected may be set in either order. A tap on a
 * star calls setCountSelected with that star's 1-based position, which redraws the row, and only
 * then passes that count to the listener, if one is set.
 */
package com.mimemex.stone2.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of countNum stars; tapping star i selects stars 1..i and tells the listener.
 */
public class XLHRatingBar extends LinearLayout {
    /**
     * Number of stars drawn; the default 0 leaves the row empty.
     */
    private int countNum;
    /**
     * Stars whose index is below this are drawn lit, so 3 of 5 lights stars 0, 1 and 2; a value
     * above countNum lights them all.
     */
    private int countSelected;
    private OnRatingChangeListener onRatingChangeListener;

    public XLHRatingBar(Context context) {
        super(context);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
        initView();
    }

    public void setCountSelected(int countSelected) {
        this.countSelected = countSelected;
        initView();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    private void initView() {
        // The old stars go first; without this each rebuild would append another full row.
        removeAllViews();
        for (int i = 0; i < countNum; i++) {
            ImageView star = new ImageView(getContext());
            star.setImageResource(i < countSelected ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
            // Final copy, so each listener keeps its own count: tapping the third star (i = 2)
            // selects 3.
            final int selected = i + 1;
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCountSelected(selected);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onChange(selected);
                    }
                }
            });
            addView(star);
        }
    }

    public interface OnRatingChangeListener {
        void onChange(int countSelected);
    }
}
