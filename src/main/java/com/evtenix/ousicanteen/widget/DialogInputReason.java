/*
 * Follows the same pattern as DialogInputFoodGroup, using dialog_input_reason. The constructor
 * inflates the layout, shows the dialog at once and wires only cancel; a touch outside also closes
 * it. The caller gets the views through getViewHolder, sets tvDialogCommit's listener, reads
 * et_reason and closes the dialog with disMiss. The extra tvDialogTitle lets the caller retitle
 * the dialog for each use.
 */
package com.evtenix.ousicanteen.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;

/**
 * Shows a dialog for typing a withdraw reason as soon as it is constructed; the caller wires the
 * commit button and reads et_reason through getViewHolder.
 */
public class DialogInputReason {
    /**
     * Package-visible, so other classes in this package can reach the Dialog directly.
     */
    Dialog myDialog;
    private ViewHolder viewHolder;
    private final View dialogview;

    public DialogInputReason(Activity activity) {
        dialogview = LayoutInflater.from(activity).inflate(R.layout.dialog_input_reason, null);
        viewHolder = new ViewHolder(dialogview);
        myDialog = new Dialog(activity, R.style.AnimationDialogStyle);
        myDialog.setCanceledOnTouchOutside(true);
        myDialog.setContentView(dialogview);
        // The dialog is already on screen when the constructor returns; the caller's commit
        // listener is attached afterwards.
        myDialog.show();
        viewHolder.tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMiss();
            }
        });
    }

    public void disMiss() {
        myDialog.dismiss();
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    public class ViewHolder {
        /**
         * Exposed so the caller can set the heading shown above the reason field.
         */
        public TextView tvDialogTitle;
        public EditText et_reason;
        public TextView tvDialogCancel;
        public TextView tvDialogCommit;

        ViewHolder(View dialogview) {
            tvDialogTitle = dialogview.findViewById(R.id.tv_dialog_title);
            et_reason = dialogview.findViewById(R.id.et_reason);
            tvDialogCancel = dialogview.findViewById(R.id.tv_dialog_cancel);
            tvDialogCommit = dialogview.findViewById(R.id.tv_dialog_commit);
        }
    }
}
