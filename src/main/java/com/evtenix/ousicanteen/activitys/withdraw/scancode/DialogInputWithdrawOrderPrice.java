/*
 * Builds and immediately shows an input dialog for a refund amount. After a 200 ms delay it
 * focuses the amount field and opens the soft keyboard. The constructor does all the work. Callers
 * reach the fields through getViewHolder to prefill the amount and attach the commit action. The
 * cancel view and touches outside the dialog both close it.
 */
package com.evtenix.ousicanteen.activitys.withdraw.scancode;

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

public class DialogInputWithdrawOrderPrice {


    /**
     * Created once per instance in the constructor; disMiss and getCDialog both act on this same
     * dialog.
     */
    Dialog askforOutLogin ;
    private ViewHolder viewHolder;
    private View dialogview;

    public DialogInputWithdrawOrderPrice(Activity context) {

        // Inflated before the ViewHolder is built, since the holder looks up its views in this
        // field.
        dialogview = LayoutInflater.from(context).inflate(R.layout.dialog_input_withdraw_price, null);
        if (askforOutLogin == null) {
            viewHolder = new ViewHolder(dialogview);
            askforOutLogin = new Dialog(context, R.style.AnimationDialogStyle);
        }
        askforOutLogin.setCanceledOnTouchOutside(true);
        askforOutLogin.setContentView(dialogview);
        if (askforOutLogin != null && !askforOutLogin.isShowing()) {
            askforOutLogin.show();
        }
        viewHolder.tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMiss();
            }
        });
        // Focus and the keyboard are requested 200 ms after show so that the dialog's window is in
        // place when showSoftInput runs.
        OusiApplication.baseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewHolder.etWithdrawPrice.setFocusable(true);
                viewHolder.etWithdrawPrice.setFocusableInTouchMode(true);
                viewHolder.etWithdrawPrice.requestFocus();

                InputMethodManager imm = (InputMethodManager)viewHolder.etWithdrawPrice.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.showSoftInput(viewHolder.etWithdrawPrice,0);
            }
        }, 200);

    }

    public Dialog getCDialog(){
        return askforOutLogin;
    }


    public void disMiss() {

        askforOutLogin.dismiss();
    }
    public ViewHolder getViewHolder() {
        return viewHolder;
    }




    /**
     * Inner rather than static because it reads the enclosing dialogview. The commit view gets no
     * listener here; the caller wires it.
     */
    public class ViewHolder {

        public EditText etWithdrawPrice;
        public TextView tvDialogCancel;
        public TextView tvDialogCommit;

        ViewHolder(View rootView) {
            this.etWithdrawPrice = (EditText) dialogview.findViewById(R.id.et_withdraw_price);
            this.tvDialogCancel = (TextView) dialogview.findViewById(R.id.tv_dialog_cancel);
            this.tvDialogCommit = (TextView) dialogview.findViewById(R.id.tv_dialog_commit);
        }
    }



}
