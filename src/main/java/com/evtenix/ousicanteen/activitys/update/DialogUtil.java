/*
 * Shows one shared progress dialog that is built on the first call and reused afterwards; each
 * showProgressDialog call updates its text and bar, and disMiss only hides it, so the next call
 * shows the same dialog again.
 */
package com.evtenix.ousicanteen.activitys.update;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;

/**
 * 全局弹出窗
 */
public class DialogUtil {
    private static View dialogView;
    private static Dialog dialog;
    private static ProgressBar progressBar;
    private static TextView tvMessage;

    public static void showProgressDialog(Activity mActivity, String message, int progress) {
        // The view is inflated once, from the first caller's Activity; later calls with another
        // Activity reuse that view.
        if (dialogView == null) {
            dialogView = mActivity.getLayoutInflater().inflate(R.layout.progress_bar_dialog, null, false);
            tvMessage = dialogView.findViewById(R.id.tv_message);
            progressBar = dialogView.findViewById(R.id.progress_bar);
            // A max of 100 makes progress a percentage: passing 42 fills the bar to 42 and the
            // text reads message followed by " 42%".
            progressBar.setMax(100);
        }
        if (dialog == null) {
            dialog = new Dialog(mActivity, R.style.AnimationDialogStyle);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(dialogView);
        }
        tvMessage.setText(message + " " + progress + "%");
        progressBar.setProgress(progress);
        // Any exception from show() is swallowed, so the text and bar still change even when the
        // dialog cannot appear.
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {}
    }

    public static void disMiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Returns null until showProgressDialog has run once.
     */
    public static ProgressBar getProgressBar() {
        return progressBar;
    }
}
