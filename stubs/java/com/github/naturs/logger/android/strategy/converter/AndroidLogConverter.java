/*
 * Replacement for AndroidLogConverter of the naturs logger library (com.github.naturs.logger),
 * which is not served. A small working stand-in written from the app's calls: turns what is logged
 * into text (a Throwable with its stack trace).
 */
package com.github.naturs.logger.android.strategy.converter;

import android.util.Log;

public class AndroidLogConverter {

    public String convert(Object object) {
        if (object instanceof Throwable) {
            return Log.getStackTraceString((Throwable) object);
        }
        return String.valueOf(object);
    }
}
