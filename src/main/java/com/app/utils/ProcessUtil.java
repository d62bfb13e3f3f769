/*
 * Decides whether this app's process is in the background by finding its entry in
 * ActivityManager's list of running processes.
 */
package com.app.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.List;

/**
 * 检查进程
 */

public class ProcessUtil {

    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) return false;
        List<RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null) return false;
        // The matching entry is the one whose name equals the package name. Only an importance of
        // exactly IMPORTANCE_BACKGROUND returns true; a missing service, list or matching entry
        // returns false.
        for (RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                return appProcess.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
            }
        }
        return false;
    }


}
