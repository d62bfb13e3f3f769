/*
 * Shows a purchase-quantity dialog as soon as it is constructed, with a food name, a description,
 * a unit label, a quantity field and a submit button. After a 200 ms delay the quantity field is
 * focused and the soft keyboard is requested, without moving the caret. No listener is attached
 * here: callers fill the labels and handle tvUpdateSubmit through getViewHolder(), then close the
 * dialog with disMiss().
 */
package com.evtenix.ousicanteen.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;

//采购输入弹出框
public class DialogInputCaiGou {
    /**
     * Package-private, so classes in the same package can reach the Dialog directly.
     */
    Dialog askforOutLogin;
    private final View dialogview;
    private DialogInputCaiGou.ViewHolder viewHolder;

    /**
     * The constructor takes an Activity, which is used as the context for both the inflater and
     * the Dialog.
     */
    public DialogInputCaiGou(Activity activity ) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        dialogview = inflater.inflate(R.layout.dialog_input_cai_gou_shu, null);
        viewHolder = new DialogInputCaiGou.ViewHolder(dialogview);
        askforOutLogin = new Dialog(activity, R.style.AnimationDialogStyle);
        // A touch outside the dialog cancels it.
        askforOutLogin.setCanceledOnTouchOutside(true);
        askforOutLogin.setContentView(dialogview);
        if (askforOutLogin != null && !askforOutLogin.isShowing()) {
            askforOutLogin.show();
        }
        // Focus and the keyboard request wait 200 ms after show(); the runnable keeps a reference
        // to viewHolder until it runs.
        OusiApplication.baseHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                viewHolder.etQyt.setFocusable(true);
                viewHolder.etQyt.setFocusableInTouchMode(true);
                viewHolder.etQyt.requestFocus();
                InputMethodManager imm = (InputMethodManager) viewHolder.etQyt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // A flags value of 0 requests the keyboard with no extra hints.
                imm.showSoftInput(viewHolder.etQyt, 0);
            }
        }, 200);
    }

    public void disMiss() {
        askforOutLogin.dismiss();
    }

    public DialogInputCaiGou.ViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Public view references for the caller, filled once from the dialog_input_cai_gou_shu layout.
     */
    public class ViewHolder {
        public TextView tvFoodName;
        public EditText etQyt;
        public TextView tvUnit;
        public TextView tvUpdateSubmit;
        public TextView tv_desc;

        ViewHolder(View dialogview) {
            tvFoodName = dialogview.findViewById(R.id.tv_food_name);
            tv_desc=dialogview.findViewById(R.id.tv_desc);
            etQyt = dialogview.findViewById(R.id.et_qyt);
            tvUnit = dialogview.findViewById(R.id.tv_unit);
            tvUpdateSubmit = dialogview.findViewById(R.id.tv_update_submit);
            // Overrides the layout's input type, so the quantity field uses a number pad
            // that accepts decimals.
            etQyt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }
}
