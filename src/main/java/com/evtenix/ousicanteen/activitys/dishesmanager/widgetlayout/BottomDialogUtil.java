package com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.evtenix.ousicanteen.R;

/**
 * Builds a full-width dialog at the bottom of the screen from a layout. The caller looks its views
 * up in getViewDialog() and opens or closes it through getBottomDialog().
 */
public class BottomDialogUtil {
    /**
     * Each creatDialog call replaces the held dialog and view, so one instance tracks only the
     * latest dialog.
     */
    private Dialog bottomDialog;
    private View viewDialog;

    /**
     * Builds the dialog and shows it at once.
     */
    public BottomDialogUtil creatDialog(Activity activity, int layoutId) {
        return creatDialog(activity, layoutId, true);
    }

    /**
     * Builds the dialog; with isShow false it stays hidden until getBottomDialog().show().
     */
    public BottomDialogUtil creatDialog(Activity activity, int layoutId, boolean isShow) {
        bottomDialog = new Dialog(activity, R.style.trans_dialog);
        viewDialog = View.inflate(activity, layoutId, null);
        Display d = activity.getWindowManager().getDefaultDisplay();
        // Screen width, and the height the layout asks for.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(d.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomDialog.setContentView(viewDialog, layoutParams);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_in_out);
        // ADJUST_PAN shifts the window so the focused field stays above the keyboard, instead of
        // resizing the dialog.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        bottomDialog.setCanceledOnTouchOutside(true);
        // Never shown while the activity is finishing, even when isShow is true.
        if (isShow && !activity.isFinishing()) {
            bottomDialog.show();
        }
        // Returns this so that getViewDialog or getBottomDialog can follow in the same expression.
        return this;
    }

    public Dialog getBottomDialog() {
        return bottomDialog;
    }

    public View getViewDialog() {
        return viewDialog;
    }
}
