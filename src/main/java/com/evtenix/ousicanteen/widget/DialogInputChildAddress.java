/*
 * Shows a dialog with three edit fields (name, short name, code), a title, and cancel and submit
 * buttons, as soon as it is constructed. After a 200 ms delay only the name field is focused and
 * the soft keyboard is requested for it; the other two fields are left for the user to tap. Cancel
 * is wired to disMiss(), and submit is left for the caller through getViewHolder(), which also
 * gives it all three fields to read.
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

public class DialogInputChildAddress {
    private final View dialogview;
    private ViewHolder viewHolder;
    /**
     * Package-private and with no getter, so only classes in this package can reach the Dialog
     * directly.
     */
    Dialog askforOutLogin;
    /**
     * Any Context is accepted and passed to both the inflater and the Dialog.
     */
    public DialogInputChildAddress(Context activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        dialogview = inflater.inflate(R.layout.dialog_input_child_address, null);
        viewHolder = new ViewHolder(dialogview);
        askforOutLogin = new Dialog(activity, R.style.AnimationDialogStyle);
        askforOutLogin.setCanceledOnTouchOutside(true);
        askforOutLogin.setContentView(dialogview);
        if (askforOutLogin != null && !askforOutLogin.isShowing()) {
            askforOutLogin.show();
        }
        // Runs 200 ms after show(). Unlike the other address dialogs, it does not move the caret,
        // so any text the caller sets keeps the EditText's default caret position.
        OusiApplication.baseHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                viewHolder.etAddressName.setFocusable(true);
                viewHolder.etAddressName.setFocusableInTouchMode(true);
                viewHolder.etAddressName.requestFocus();
                InputMethodManager imm = (InputMethodManager)viewHolder.etAddressName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Only etAddressName is given focus and the keyboard; etAddressShortName and
                // etAddressCode are not touched here.
                imm.showSoftInput(viewHolder.etAddressName, 0);
            }
        }, 200);
        // Cancel closes the dialog without clearing any of the three fields.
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
     * Public view references, looked up once from the inflated layout, that the caller reads or
     * fills directly.
     */
    public class ViewHolder {
        public TextView tvTitle;
        public EditText etAddressName;
        public EditText etAddressShortName;
        public EditText etAddressCode;
        public TextView tvCancel;
        public TextView tvSubmit;

        ViewHolder(View itemview) {
            tvTitle = itemview.findViewById(R.id.tv_title);
            etAddressName = itemview.findViewById(R.id.et_address_name);
            etAddressCode = itemview.findViewById(R.id.et_address_code);
            etAddressShortName = itemview.findViewById(R.id.et_address_short_name);
            tvCancel = itemview.findViewById(R.id.tv_cancel);
            tvSubmit = itemview.findViewById(R.id.tv_submit);
        }
    }
}
