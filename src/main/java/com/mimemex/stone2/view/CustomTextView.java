package com.mimemex.stone2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The count badge on a grid cell or list row.
 */
public class CustomTextView extends TextView {

    /**
     * Adds nothing to TextView; both constructors pass straight through.
     */
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
