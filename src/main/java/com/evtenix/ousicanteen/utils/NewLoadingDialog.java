/*
 * Loading dialog with the trans_dialog style and dialog_loading layout that ignores outside taps.
 * disMiss acts only while the dialog is showing and its activity is not finishing.
 */
package com.evtenix.ousicanteen.utils;

import android.app.Activity;
import android.app.Dialog;

import com.evtenix.ousicanteen.R;

/**
 * newmenuui.BaseActivity 的加载中弹框，与 LoadingDialog 同样的外观。
 */
public class NewLoadingDialog extends Dialog {
    private final Activity mActivity;

    public NewLoadingDialog(Activity activity) {
        super(activity, R.style.trans_dialog);
        mActivity = activity;
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }

    public void disMiss() {
        if (isShowing() && !mActivity.isFinishing()) {
            dismiss();
        }
    }
}
