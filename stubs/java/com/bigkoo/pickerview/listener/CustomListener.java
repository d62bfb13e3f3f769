/*
 * Replacement for the listener of the same name in the Android-PickerView library (com.bigkoo.pickerview),
 * which is not served. Part of the small working stand-in in stubs/java, written from the app's calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Handed the inflated custom layout (setLayoutRes) while the picker is built, to bind its own views. */
public interface CustomListener {
    void customLayout(View v);
}
