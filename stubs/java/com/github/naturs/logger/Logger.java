/*
 * Replacement for Logger of the naturs logger library (com.github.naturs.logger), which is not
 * served. A small working stand-in written from the app's calls: messages go to the log adapters
 * added, which write them through android.util.Log.
 */
package com.github.naturs.logger;

import android.util.Log;

import com.github.naturs.logger.android.adapter.AndroidLogAdapter;
import com.github.naturs.logger.android.strategy.converter.AndroidLogConverter;

import java.util.ArrayList;
import java.util.List;

public final class Logger {

    private static final List<AndroidLogAdapter> adapters = new ArrayList<>();
    private static AndroidLogConverter converter = new AndroidLogConverter();

    private Logger() {
    }

    public static void addLogAdapter(AndroidLogAdapter adapter) {
        adapters.add(adapter);
    }

    public static void setLogConverter(AndroidLogConverter logConverter) {
        converter = logConverter;
    }

    public static void e(Object message) {
        String text = converter.convert(message);
        for (AndroidLogAdapter adapter : adapters) {
            adapter.log(Log.ERROR, null, text);
        }
    }
}
