/*
 * Shows a single-field text-entry dialog that can be pre-filled with the caller's text and takes
 * the submit listener in its constructor. The constructor inflates the layout, writes the initial
 * text when there is any, and shows the Dialog. After a 200 ms delay it focuses the field, moves
 * the caret after the pre-filled text and requests the keyboard. Cancel dismisses the dialog;
 * submit runs the caller's listener and does not close the dialog by itself.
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

public class DialogInputTaboo {
    private final View dialogview;
    private ViewHolder viewHolder;
    private Dialog askforOutLogin;
    /**
     * Overwritten by the constructor with the caller's value, which may be null; it is not read
     * again after the constructor.
     */
    private String input = "";

    /**
     * The caller's onClickListener becomes the submit handler; it reads the text through
     * getViewHolder() and decides whether to call disMiss().
     */
    public DialogInputTaboo(Context activity, String input, View.OnClickListener onClickListener) {
        this.input = input;
        LayoutInflater inflater = LayoutInflater.from(activity);
        dialogview = inflater.inflate(R.layout.input_taboo_name_layout, null);
        viewHolder = new ViewHolder(dialogview);
        // TextUtils.isEmpty is true for both null and "", so the field is pre-filled only when
        // input has at least one character.
        if (!TextUtils.isEmpty(input))
            viewHolder.etAddressName.setText(input);
        askforOutLogin = new Dialog(activity, R.style.AnimationDialogStyle);
        askforOutLogin.setCanceledOnTouchOutside(true);
        askforOutLogin.setContentView(dialogview);
        if (askforOutLogin != null && !askforOutLogin.isShowing()) {
            askforOutLogin.show();
        }
        // Runs 200 ms after show(), after the pre-fill above, so the caret placement sees the
        // initial text.
        OusiApplication.baseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewHolder.etAddressName.setFocusable(true);
                viewHolder.etAddressName.setFocusableInTouchMode(true);
                viewHolder.etAddressName.requestFocus();
                try {
                    // Puts the caret after the pre-filled text; for example, "peanut" has length
                    // 6, so the caret lands at index 6. An exception here is swallowed and the
                    // keyboard request still runs.
                    viewHolder.etAddressName.setSelection(viewHolder.etAddressName.getText().toString().length());
                } catch (Exception e) {
                }
                InputMethodManager imm = (InputMethodManager) viewHolder.etAddressName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(viewHolder.etAddressName, 0);
            }
        }, 200);
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disMiss();
            }
        });
        // The listener passed in may be null; setOnClickListener accepts that, and submit then
        // does nothing.
        viewHolder.tvSubmit.setOnClickListener(onClickListener);
    }

    public void disMiss() {
        askforOutLogin.dismiss();
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Exposes the Dialog for callers that need more than disMiss().
     */
    public Dialog getAskforOutLogin() {
        return askforOutLogin;
    }

    /**
     * Public view references, looked up once from input_taboo_name_layout.
     */
    public class ViewHolder {
        public TextView tvTitle;
        public EditText etAddressName;
        public TextView tvCancel;
        public TextView tvSubmit;

        ViewHolder(View itemview) {
            tvTitle = itemview.findViewById(R.id.tv_title);
            etAddressName = itemview.findViewById(R.id.et_address_name);
            tvCancel = itemview.findViewById(R.id.tv_cancel);
            tvSubmit = itemview.findViewById(R.id.tv_submit);
        }
    }
}
