/*
 * Stand-in for the video player SDK's logger (HatomPlayer), which can't be had here: only the
 * members the app calls.
 */
package com.hikvision.hatomplayer.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "HatomPlayer";

    private LogUtil() {
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
