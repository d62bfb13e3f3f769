/*
 * Static helpers that send debug and error lines to android.util.Log, under the shared tag or one
 * the caller passes.
 */
package com.app;

import android.util.Log;

/**
 * com.app 各模块的日志出口（android.util.Log）
 */
public class Logger {
    private static final String TAG = "com.app";

    public static void d(String message) {
        // A null message is logged as the text "null" rather than passed through as null.
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
