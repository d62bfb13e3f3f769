/*
 * Shows a text-entry dialog as soon as it is constructed, with a title, one edit field, a clear
 * button, cancel and submit buttons, and a tip line. After a 200 ms delay the edit field gets
 * focus, its caret moves to the end of any text already in it, and the soft keyboard is requested.
 * Cancel dismisses the dialog and the clear button empties the field. Submit gets no listener
 * here, so the caller wires it through getViewHolder(). getAskforOutLogin() hands out the Dialog
 * itself.
 */
package com.evtenix.ousicanteen.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;

//自定义 弹框 项目 输入
public class DialogInputAdderssNew {
    private final View dialogview;
    private ViewHolder viewHolder;
    private Dialog askforOutLogin;

    /**
     * Any Context is accepted and passed straight to both the inflater and the Dialog.
     */
    public DialogInputAdderssNew(Context activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        dialogview = inflater.inflate(R.layout.dialog_input_address_new, null);
        viewHolder = new ViewHolder(dialogview);
        askforOutLogin = new Dialog(activity, R.style.AnimationDialogStyle);
        askforOutLogin.setCanceledOnTouchOutside(true);
        askforOutLogin.setContentView(dialogview);
        if (askforOutLogin != null && !askforOutLogin.isShowing()) {
            askforOutLogin.show();
        }

        // Focus, caret placement and the keyboard all wait 200 ms after show(), inside one
        // runnable.
        OusiApplication.baseHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                viewHolder.etAddressName.setFocusable(true);
                viewHolder.etAddressName.setFocusableInTouchMode(true);
                viewHolder.etAddressName.requestFocus();
                try {
                    // Moves the caret past the last character; for example, text "Room 2" has
                    // length 6, so the caret lands at index 6. Any exception thrown here is
                    // swallowed, so the keyboard request below still runs.
                    viewHolder.etAddressName.setSelection(viewHolder.etAddressName.getText().toString().length());
                } catch (Exception e) {
                }
                InputMethodManager imm = (InputMethodManager) viewHolder.etAddressName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(viewHolder.etAddressName, 0);
            }
        }, 200);
        // Cancel only dismisses; it leaves the field's text as it is.
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disMiss();
            }
        });
        // Clears the field's Editable in place rather than setting new text, and leaves the dialog
        // open.
        viewHolder.ibtnClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.etAddressName.getText().clear();
            }
        });
    }

    public void disMiss() {
        askforOutLogin.dismiss();
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Exposes the underlying Dialog so callers can act on it beyond disMiss().
     */
    public Dialog getAskforOutLogin() {
        return askforOutLogin;
    }

    /**
     * Views are looked up once from the inflated layout and are public, so the caller sets their
     * text and listeners directly.
     */
    public class ViewHolder {
        public TextView tvTitle;
        public EditText etAddressName;
        public ImageButton ibtnClean;
        public TextView tvCancel;
        public TextView tvSubmit;
        public TextView tvTips;

        ViewHolder(View itemview) {
            tvTitle = itemview.findViewById(R.id.tv_title);
            etAddressName = itemview.findViewById(R.id.et_address_name);
            ibtnClean = itemview.findViewById(R.id.ibtn_clean);
            tvCancel = itemview.findViewById(R.id.tv_cancel);
            tvSubmit = itemview.findViewById(R.id.tv_submit);
            tvTips = itemview.findViewById(R.id.tv_tip);
        }
    }
}
