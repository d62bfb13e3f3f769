/*
 * Replacement for the listener of the same name in the Android-PickerView library (com.bigkoo.pickerview),
 * which is not served. Part of the small working stand-in in stubs/java, written from the app's calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Told the indexes chosen on the three option wheels; v is the view the picker was shown for. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
