/*
 * Replacement for AndroidLogAdapter of the naturs logger library (com.github.naturs.logger),
 * which is not served. A small working stand-in written from the app's calls: hands each message
 * to its format strategy.
 */
package com.github.naturs.logger.android.adapter;

import com.github.naturs.logger.strategy.format.PrettyFormatStrategy;

public class AndroidLogAdapter {

    private final PrettyFormatStrategy formatStrategy;

    public AndroidLogAdapter(PrettyFormatStrategy formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    public void log(int priority, String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }
}
