/*
 * Replacement for SmartRefreshLayout of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout),
 * which is not served. A stand-in that hands on to the served SmartRefreshLayout 3.0.0-alpha
 * kernel (com.scwang.smart.refresh.layout), whose pull-to-refresh layout does all the work; this
 * class only gives it the 1.x name and interfaces the app uses.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
