/*
 * Converts dp to px using the display density, rounding to the nearest pixel, and reports the
 * screen width in px.
 */
package com.evtenix.ousicanteen.utils;

import android.content.Context;

/**
 * dp 与 px 换算、屏幕宽度
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds instead of truncating: 10dp at density 2.75 gives 27.5
        // + 0.5, which is 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
