/*
 * Replacement for DefaultLogStrategy of the naturs logger library (com.github.naturs.logger),
 * which is not served. A small working stand-in written from the app's calls: writes through
 * android.util.Log.
 */
package com.github.naturs.logger.strategy.log;

import android.util.Log;

public class DefaultLogStrategy {

    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
