/*
 * Replacement for the listener of the same name in the Android-PickerView library (com.bigkoo.pickerview),
 * which is not served. Part of the small working stand-in in stubs/java, written from the app's calls.
 */
package com.bigkoo.pickerview.listener;

/** Told when a picker is dismissed; o is the picker. */
public interface OnDismissListener {
    void onDismiss(Object o);
}
