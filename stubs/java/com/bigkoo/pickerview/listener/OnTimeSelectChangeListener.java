/*
 * Replacement for the listener of the same name in the Android-PickerView library (com.bigkoo.pickerview),
 * which is not served. Part of the small working stand-in in stubs/java, written from the app's calls.
 */
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Told the date each time the user turns one of the time wheels. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
