/*
 * Replacement for the SpinnerStyle constants of SmartRefreshLayout 1.x
 * (com.scwang.smartrefresh.layout), which is not served: the 1.x name for the served 3.0.0-alpha
 * kernel's spinner styles, which the 1.x ClassicsHeader / ClassicsFooter take.
 */
package com.scwang.smartrefresh.layout.constant;

public final class SpinnerStyle {

    public static final com.scwang.smart.refresh.layout.constant.SpinnerStyle Translate =
            com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate;

    private SpinnerStyle() {
    }
}
