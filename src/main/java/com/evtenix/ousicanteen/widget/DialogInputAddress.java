/*
 * Shows a single-field text-entry dialog as soon as it is constructed, with a title, an edit
 * field, and cancel and submit buttons. After a 200 ms delay the field is focused, its caret is
 * moved to the end of its text, and the soft keyboard is requested. Cancel is wired to disMiss()
 * here. Submit has no listener, so the caller attaches one through getViewHolder(), and
 * getAskforOutLogin() exposes the Dialog.
 */
package com.evtenix.ousicanteen.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;

public class DialogInputAddress {
    private final View dialogview;
    private ViewHolder viewHolder;
    private Dialog askforOutLogin;

    /**
     * Any Context is accepted and passed straight to both the inflater and the Dialog.
     */
    public DialogInputAddress(Context activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        dialogview = inflater.inflate(R.layout.dialog_input_address, null);
        viewHolder = new ViewHolder(dialogview);
        askforOutLogin = new Dialog(activity, R.style.AnimationDialogStyle);
        askforOutLogin.setCanceledOnTouchOutside(true);
        askforOutLogin.setContentView(dialogview);
        if (askforOutLogin != null && !askforOutLogin.isShowing()) {
            askforOutLogin.show();
        }

        // Runs 200 ms after show(), and runs even if the dialog has already been dismissed.
        OusiApplication.baseHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                viewHolder.etAddressName.setFocusable(true);
                viewHolder.etAddressName.setFocusableInTouchMode(true);
                viewHolder.etAddressName.requestFocus();
                try{
                    // Places the caret at the end; for example, text "Hall" of length 4 puts it at
                    // index 4. Exceptions are swallowed so the keyboard request below still runs.
                    viewHolder.etAddressName.setSelection(viewHolder.etAddressName.getText().toString().length());
                }catch (Exception e){}
                InputMethodManager imm = (InputMethodManager)viewHolder.etAddressName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(viewHolder.etAddressName, 0);
            }
        }, 200);
        // Cancel closes the dialog without touching the field.
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disMiss();
            }
        });
    }
    public void disMiss(){
        askforOutLogin.dismiss();
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }
    /**
     * Gives callers the Dialog itself, in addition to disMiss().
     */
    public Dialog getAskforOutLogin() {
        return askforOutLogin;
    }

    /**
     * The public view references are filled once, from the inflated layout, when the holder is
     * created.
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
