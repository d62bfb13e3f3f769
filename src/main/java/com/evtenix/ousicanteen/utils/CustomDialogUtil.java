/*
 * Builds a dialog from a layout resource and shows it at once, then exposes the inflated view and
 * the dialog so callers can find child views, attach handlers and close it later.
 */
package com.evtenix.ousicanteen.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.evtenix.ousicanteen.R;

public class CustomDialogUtil {
    private View dialogview;

    Dialog askforOutLogin;

    /**
     * Inflates with a null parent, so the layout's root layout parameters are not applied; the
     * dialog can also be dismissed by touching outside it.
     */
    public CustomDialogUtil(Activity activity, int layoutid) {
        //主Dialog 自定义布局
        dialogview = LayoutInflater.from(activity).inflate(layoutid, null);
        if (askforOutLogin == null) {
            askforOutLogin = new Dialog(activity, R.style.AnimationDialogStyle);
        }
        askforOutLogin.setCanceledOnTouchOutside(true);
        askforOutLogin.setContentView(dialogview);
        if (null != askforOutLogin && !askforOutLogin.isShowing()) {
            askforOutLogin.show();
        }
    }

    public View getDialogview() {
        return dialogview;
    }

    /**
     * Only replaces the stored reference; the dialog keeps showing the view inflated in the
     * constructor.
     */
    public void setDialogview(View dialogview) {
        this.dialogview = dialogview;
    }

    public Dialog getCDialog() {
        return askforOutLogin;
    }

    public void disMiss() {
        askforOutLogin.dismiss();
    }
}
