/*
 * A RelativeLayout that is always as tall as it is wide, because it measures with the width spec
 * in both dimensions.
 */
package com.mimemex.stone2.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Describe:设置该布局高度和宽度相等
 */
public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the layout square, so an exact 300px
        // width also yields a 300px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
