package com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for this screen.
 */
public class ScreenUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5, which is 28px.
        return (int) (dpValue * scale + 0.5f);
    }
}
