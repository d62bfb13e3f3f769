/*
 * Builds and at once shows a confirm dialog for creating an order from the dialog_create_order
 * layout, so constructing it is what displays it. The cancel text dismisses it. The title, image
 * and submit views are exposed through getViewHolder, so the caller fills them in and wires the
 * submit action.
 */
package com.evtenix.ousicanteen.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;

public class OrderCreateDialog {
    Dialog askforOutLogin;
    private ViewHolder viewHolder;
    private final View dialogview;
    public OrderCreateDialog(Activity activity) {
        dialogview = LayoutInflater.from(activity).inflate(R.layout.dialog_create_order, null);
        viewHolder = new ViewHolder(dialogview);
        askforOutLogin = new Dialog(activity, R.style.AnimationDialogStyle);
        // Tapping outside the dialog also closes it, alongside the cancel text.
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
    }

    public void disMiss(){
        askforOutLogin.dismiss();
    }
    /**
     * Valid right after construction, since the views are looked up in the constructor.
     */
    public ViewHolder getViewHolder(){
        return viewHolder;
    }

    public class ViewHolder {
        public TextView tvDialogTitle;
        public ImageView ivDialogImage;
        public TextView tvDialogCancel;
        public TextView tvCreateSubmit;

        ViewHolder(View dialogview) {
            tvDialogTitle = dialogview.findViewById(R.id.tv_dialog_title);
            ivDialogImage = dialogview.findViewById(R.id.iv_dialog_image);
            tvDialogCancel = dialogview.findViewById(R.id.tv_dialog_cancel);
            tvCreateSubmit = dialogview.findViewById(R.id.tv_create_submit);
        }
    }
}
