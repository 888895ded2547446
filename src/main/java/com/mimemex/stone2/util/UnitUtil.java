/*
 * Converts dp and sp values to pixels using the display metrics of the given context or resources;
 * dpToPx truncates its result to an int.
 */
package com.mimemex.stone2.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class UnitUtil {
    /**
     * dp转换px
     * @param context 上下文
     * @param dpValue
     */
    public static float dp2Px(Context context, float dpValue) {
        // A null context gives 0 instead of a conversion.
        if (context == null) return 0;
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
        return px;
    }

    public static float sp2Px(Context context, float spValue) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
        return px;
    }
    public static int dpToPx(float dp, Resources resources) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
        // The cast truncates, so 7dp at a density of 1.5 gives 10.5px and returns 10.
        return (int) px;
    }
}
