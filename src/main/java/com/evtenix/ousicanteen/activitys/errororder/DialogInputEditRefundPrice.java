/*
 * Builds and immediately shows a dialog for editing a refund price. The constructor inflates the
 * layout, wraps its views in a ViewHolder, shows the dialog and wires the cancel view to dismiss
 * it. It then posts a 200 ms delayed task on the application handler that focuses the price field
 * and opens the soft keyboard. No listener is attached to the commit view here, so getViewHolder
 * is the way to reach that button and the other fields, and getCDialog exposes the Dialog itself.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;

/**
 * 进入修改退单价的dialog
 */
public class DialogInputEditRefundPrice {

    /**
     * Inflated root layout, set as the dialog's content and used to look up every ViewHolder
     * field.
     */
    private View dialogview;
    Dialog askforOutLogin;
    private DialogInputEditRefundPrice.ViewHolder viewHolder;

    public DialogInputEditRefundPrice(Activity context) {
        dialogview = LayoutInflater.from(context).inflate(R.layout.dialog_input_edit_refund_price, null);
        // In a freshly constructed instance this field is still null, so this branch runs and
        // creates both the holder and the dialog.
        if (askforOutLogin == null) {
            viewHolder = new DialogInputEditRefundPrice.ViewHolder(dialogview);
            askforOutLogin =
                    new Dialog(context, R.style.AnimationDialogStyle);
        }
        // Touching outside the dialog cancels it, just as the cancel view does.
        askforOutLogin.setCanceledOnTouchOutside(true);
        askforOutLogin.setContentView(dialogview);
        // The dialog is shown from inside the constructor, so callers get a dialog that is already
        // visible.
        if (askforOutLogin != null && !askforOutLogin.isShowing()) {
            askforOutLogin.show();
        }
        viewHolder.tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMiss();
            }
        });

        // 延迟弹出软键盘，让输入框获取焦点
        OusiApplication.baseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This task runs 200 ms after show(), so the field is focused and the keyboard is
                // requested once the dialog is already on screen.
                viewHolder.etEditToPrice.setFocusable(true);
                viewHolder.etEditToPrice.setFocusableInTouchMode(true);
                viewHolder.etEditToPrice.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) viewHolder.etEditToPrice.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(viewHolder.etEditToPrice, 0);
            }
        }, 200);

    }

    /**
     * 获取dialog
     */
    public Dialog getCDialog() {
        // Returns the dialog created by the constructor, which is already showing unless it has
        // been dismissed.
        return askforOutLogin;
    }

    /**
     * 取消dialog
     */
    public void disMiss(){
        askforOutLogin.dismiss();
    }


    /**
     * dialog 控件
     *
     */
    public class ViewHolder {
       // 菜名
        public TextView tvFoodName;
        // 输入和修改的金额
        public EditText etEditToPrice;
       // 修改价格前的总的可退的金额
        public TextView tvAmount;
       // 取消
        public TextView tvDialogCancel;
       // 确认
        public TextView tvDialogCommit;
        // 操作的 金额是输入的还是选择的
        public  TextView tvAction;
        // 第一层 展示金额的linearlayout
        public LinearLayout llAmount;

        /**
         * Resolves every field from the inflated dialog layout by id, so each field refers to a
         * view inside that dialog.
         */
        ViewHolder(View view) {

            tvFoodName=view.findViewById(R.id.tv_food_name);
            etEditToPrice = view.findViewById(R.id.et_edit_to_price);
            tvAmount = view.findViewById(R.id.tv_amount);
            tvDialogCancel = view.findViewById(R.id.tv_dialog_cancel);
            tvDialogCommit = view.findViewById(R.id.tv_dialog_commit);
            tvAction = view.findViewById(R.id.tv_action);
            llAmount = view.findViewById(R.id.ll_amount);

        }

    }

    /**
     * Exposes the holder so callers can fill in the text views and attach their own listener to
     * the commit view.
     */
    public ViewHolder getViewHolder() {
        return viewHolder;
    }

}
