/*
 * Shows a dialog as soon as it is constructed, using the same layout as DialogInputCaiGou and
 * binding the same five views. Unlike that class, it does not change the quantity field's input
 * type, does not focus the field or request the keyboard, and attaches no listeners. Callers
 * configure the views through getViewHolder() and close the dialog with disMiss().
 */
package com.evtenix.ousicanteen.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;

//采购输入弹出框
public class DialogInputUnitPrice {
    Dialog askforOutLogin;
    private final View dialogview;
    private DialogInputUnitPrice.ViewHolder viewHolder;

    public DialogInputUnitPrice(Activity activity ) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The layout is shared with DialogInputCaiGou, so the view ids looked up in ViewHolder are
        // the same ones.
        dialogview = inflater.inflate(R.layout.dialog_input_cai_gou_shu, null);
        viewHolder = new DialogInputUnitPrice.ViewHolder(dialogview);
        askforOutLogin = new Dialog(activity, R.style.AnimationDialogStyle);
        // A touch outside the dialog cancels it.
        askforOutLogin.setCanceledOnTouchOutside(true);
        askforOutLogin.setContentView(dialogview);
        if (askforOutLogin != null && !askforOutLogin.isShowing()) {
            askforOutLogin.show();
        }

    }

    public void disMiss() {
        askforOutLogin.dismiss();
    }

    public DialogInputUnitPrice.ViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * No input type is set here, so etQyt keeps whatever input type the shared layout declares.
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
        }
    }
}
