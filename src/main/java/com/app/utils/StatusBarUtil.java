/*
 * Applies ImmersionBar settings to an Activity: either a transparent status bar, or dark or light
 * status bar text and icons.
 */
package com.app.utils;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 状态栏：沉浸（透明状态栏，内容延伸到其下）与图标深浅
 */
public class StatusBarUtil {

    public static void immersive(Activity activity) {
        ImmersionBar.with(activity).transparentStatusBar().init();
    }

    /**
     * dark 为 true 时状态栏文字与图标用深色（浅色皮肤）
     */
    public static void darkMode(Activity activity, boolean dark) {
        ImmersionBar.with(activity).statusBarDarkFont(dark).init();
    }
}
