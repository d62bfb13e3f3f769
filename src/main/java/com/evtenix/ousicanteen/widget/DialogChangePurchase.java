/*
 * Shows an input dialog prefilled with a given name, then focuses the field and opens the soft
 * keyboard 200 ms later. Cancel closes the dialog. Submit runs only the caller's listener and does
 * not close the dialog itself. The caller can read the entered text through getViewHolder and
 * close the dialog with disMiss.
 */
package com.evtenix.ousicanteen.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;

/**
 * 修改采购单位
 */
public class DialogChangePurchase {
    private Dialog dialog;
    private final View dialogview;
    private ViewHolder viewHolder;
    private String input = "";

    public DialogChangePurchase(Context context, String name, View.OnClickListener onClickListener) {
        input = name;
        dialogview = LayoutInflater.from(context).inflate(R.layout.input_taboo_name_layout, null);
        viewHolder = new ViewHolder(dialogview);
        // A null or empty name leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(input)) {
            viewHolder.etAddressName.setText(input);
        }

        dialog = new Dialog(context, R.style.AnimationDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogview);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

        // Runs on the application handler 200 ms after show, rather than straight away in the
        // constructor.
        OusiApplication.baseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewHolder.etAddressName.setFocusable(true);
                viewHolder.etAddressName.setFocusableInTouchMode(true);
                viewHolder.etAddressName.requestFocus();
                try {
                    // Puts the cursor after the existing text. Any exception is ignored, so focus
                    // and the keyboard request still go ahead.
                    viewHolder.etAddressName.setSelection(viewHolder.etAddressName.getText().toString().length());
                } catch (Exception e) {

                }
                InputMethodManager inputManager = (InputMethodManager) viewHolder.etAddressName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(viewHolder.etAddressName, 0);
            }
        }, 200);

        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMiss();
            }
        });

        // The submit listener belongs to the caller, and the dialog stays open unless the caller
        // calls disMiss.
        viewHolder.tvSubmit.setOnClickListener(onClickListener);
    }

    /**
     * 消失
     */
    public void disMiss() {
        dialog.dismiss();
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Returns the underlying dialog, for example to add dismiss listeners.
     */
    public Dialog getAskforOutLogin() {
        return dialog;
    }

    public class ViewHolder {
        public TextView tvTitle;
        public EditText etAddressName;
        public TextView tvCancel;
        public TextView tvSubmit;

        ViewHolder(View view) {
            tvTitle = view.findViewById(R.id.tv_title);
            etAddressName = view.findViewById(R.id.et_address_name);
            tvCancel = view.findViewById(R.id.tv_cancel);
            tvSubmit = view.findViewById(R.id.tv_submit);
        }
    }
}
