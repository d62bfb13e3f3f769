/*
 * Shows a dialog for entering a discount as soon as it is constructed. The cancel view dismisses
 * the dialog. After a short delay the edit field takes focus and the soft keyboard is requested
 * for it. The caller reads the entered value and wires up the commit view through getViewHolder,
 * and closes the dialog with disMiss.
 */
package com.evtenix.ousicanteen.activitys.table.bean;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;

public class DialogInputEditDiscount {
    Dialog askforOutLogin;
    private View dialogview;
    private ViewHolder viewHolder;

    public DialogInputEditDiscount(Activity context) {
        dialogview = LayoutInflater.from(context).inflate(R.layout.dialog_table_input_discount_layout, null);
        if (askforOutLogin == null) {
            viewHolder = new ViewHolder(dialogview);
            askforOutLogin = new Dialog(context, R.style.AnimationDialogStyle);
        }
        // Tapping outside the dialog cancels it, the same as pressing the cancel view.
        askforOutLogin.setCanceledOnTouchOutside(true);
        askforOutLogin.setContentView(dialogview);
        if (askforOutLogin != null) {
            if (!askforOutLogin.isShowing()){
                askforOutLogin.show();
            }
        }
        // Cancel only dismisses; nothing entered is read or returned.
        viewHolder.tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disMiss();
            }
        });

        // The 200 ms delay posted through OusiApplication.baseHandler lets the dialog window
        // appear and take focus first. A showSoftInput request for a view that is not yet focused
        // in a shown window can have no effect.
        OusiApplication.baseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The field must be focusable in touch mode for requestFocus to succeed while the
                // device is in touch mode.
                viewHolder.etEditDiscount.setFocusable(true);
                viewHolder.etEditDiscount.setFocusableInTouchMode(true);
                viewHolder.etEditDiscount.requestFocus();
                InputMethodManager imm = (InputMethodManager) viewHolder.etEditDiscount.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 0 asks for the keyboard with no extra options.
                imm.showSoftInput(viewHolder.etEditDiscount, 0);
            }
        }, 200);
    }

    public Dialog getDialog() {
        return askforOutLogin;
    }

    public void disMiss() {
        askforOutLogin.dismiss();
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Public view fields for the caller: read etEditDiscount and attach the commit handler to
     * tvDialogCommit.
     */
    public class ViewHolder {
        public EditText etEditDiscount;
        public TextView tvDialogCancel;
        public TextView tvDialogCommit;

        ViewHolder(View view) {
            etEditDiscount = view.findViewById(R.id.et_edit_discount);
            tvDialogCancel = view.findViewById(R.id.tv_dialog_cancel);
            tvDialogCommit = view.findViewById(R.id.tv_dialog_commit);
        }
    }
}
