/*
 * Callback that receives the dialog and the confirmed date in epoch milliseconds when the user
 * taps confirm.
 */
package com.app.widget.picker.listener;

import com.app.widget.picker.DateScrollerDialog;

public interface OnDateSetListener {
    /**
     * 点确定时回调，millSeconds 为选中的日期
     */
    void onDateSet(DateScrollerDialog timePickerView, long millSeconds);
}
