/*
 * Builds and immediately shows a dialog for entering a new price. The constructor inflates the
 * layout, creates the styled Dialog, shows it and wires only the cancel button to dismiss it. It
 * then moves focus to the price field and asks for the soft keyboard. The caller fills the price
 * and name texts and wires the commit button through getViewHolder, and can dismiss through
 * disMiss or getCDialog.
 */
package com.evtenix.ousicanteen.activitys.errororder;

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

public class DialogInputEditOrderPrice {
    private View dialogview;
    Dialog askforOutLogin;
    private ViewHolder viewHolder;
    public DialogInputEditOrderPrice(Activity context) {
        dialogview = LayoutInflater.from(context).inflate(
                R.layout.dialog_input_edit_price, null);
        // The field is always null while the constructor runs, so a new holder and a new dialog
        // are built every time.
        if (null == askforOutLogin) {
            viewHolder = new ViewHolder(dialogview);
            askforOutLogin = new Dialog(context, R.style.AnimationDialogStyle);
        }
        // A tap outside the dialog closes it, in addition to the cancel button.
        askforOutLogin.setCanceledOnTouchOutside(true);
        askforOutLogin.setContentView(dialogview);
        if (askforOutLogin != null && !askforOutLogin.isShowing()) {
            askforOutLogin.show();
        }

        viewHolder.tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disMiss();
            }
        });

        //打开键盘
        OusiApplication.baseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewHolder.etEditToPrice.setFocusable(true);
                viewHolder.etEditToPrice.setFocusableInTouchMode(true);
                viewHolder.etEditToPrice.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) viewHolder.etEditToPrice.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(viewHolder.etEditToPrice, 0);
            }
        }, 200);
    }

    /**
     * Holds the dialog's views; the commit button gets no listener here, so the caller must set
     * one.
     */
    public class ViewHolder {
        public TextView tvNowPrice;
        public EditText etEditToPrice;
        public TextView tvDialogCancel;
        public TextView tvDialogCommit;
        public TextView tv_food_name;

        ViewHolder(View v) {
            tvNowPrice = v.findViewById(R.id.tv_now_price);
            etEditToPrice = v.findViewById(R.id.et_edit_to_price);
            tvDialogCancel = v.findViewById(R.id.tv_dialog_cancel);
            tvDialogCommit = v.findViewById(R.id.tv_dialog_commit);
            tv_food_name = v.findViewById(R.id.tv_food_name);
        }

    }

    public Dialog getCDialog() {
        return askforOutLogin;
    }

    public void disMiss() {
        askforOutLogin.dismiss();
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }
}
