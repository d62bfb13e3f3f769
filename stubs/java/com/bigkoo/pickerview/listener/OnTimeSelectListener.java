/*
 * Replacement for the listener of the same name in the Android-PickerView library (com.bigkoo.pickerview),
 * which is not served. Part of the small working stand-in in stubs/java, written from the app's calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the date chosen when the picker returns its data; v is the view the picker was shown for. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
