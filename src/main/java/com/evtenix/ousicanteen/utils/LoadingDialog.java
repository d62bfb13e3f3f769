/*
 * Loading dialog with the trans_dialog style and dialog_loading layout. Outside taps are ignored
 * unless setCancelOnTouchOutSide turns them on. disMiss acts only while the dialog is showing and
 * its activity is not finishing.
 */
package com.evtenix.ousicanteen.utils;

import android.app.Activity;
import android.app.Dialog;

import com.evtenix.ousicanteen.R;

/**
 * 加载中弹框：BaseActivityNew 的 showLoading/disMissLoading 用它，返回键可关闭。
 */
public class LoadingDialog extends Dialog {
    private final Activity mActivity;

    public LoadingDialog(Activity activity) {
        super(activity, R.style.trans_dialog);
        mActivity = activity;
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }

    public void setCancelOnTouchOutSide(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }

    /**
     * 关闭；页面已结束时不再操作窗口
     */
    public void disMiss() {
        if (isShowing() && !mActivity.isFinishing()) {
            dismiss();
        }
    }
}
