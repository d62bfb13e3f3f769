/*
 * Builds a dialog from dialog_table_reback_money_layout and shows it as soon as it is constructed.
 * The caller then fills the title, message and confirm views through getViewHolder and closes the
 * dialog with disMiss. No listener is attached to the confirm view here, so any action on it comes
 * from the caller.
 */
package com.evtenix.ousicanteen.activitys.table.bean;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;

public class DialogBackMessage {
    Dialog askforOutLogin;
    private View dialogview;
    private ViewHolder viewHolder;

    public DialogBackMessage(Activity context) {
        dialogview = LayoutInflater.from(context).inflate(R.layout.dialog_table_reback_money_layout, null);
        if (askforOutLogin == null) {
            viewHolder = new ViewHolder(dialogview);
            askforOutLogin = new Dialog(context, R.style.AnimationDialogStyle);
        }
        // Tapping outside the dialog cancels it.
        askforOutLogin.setCanceledOnTouchOutside(true);
        // The same inflated view held by the ViewHolder becomes the content, so text the caller
        // sets on those fields shows in the dialog.
        askforOutLogin.setContentView(dialogview);
        if (askforOutLogin != null) {
            if (!askforOutLogin.isShowing()){
                askforOutLogin.show();
            }
        }
    }

    public Dialog getDialog() {
        return askforOutLogin;
    }

    public void disMiss() {
        askforOutLogin.dismiss();
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Exposes the layout's views as public fields for the caller to set text and listeners on.
     */
    public class ViewHolder {
        public TextView tvTitle;
        public TextView tvMessage;
        public TextView tvDialogCommit;

        ViewHolder(View view) {
            tvTitle = view.findViewById(R.id.tv_title);
            tvMessage = view.findViewById(R.id.tv_message);
            tvDialogCommit = view.findViewById(R.id.tv_dialog_commit);
        }
    }
}
