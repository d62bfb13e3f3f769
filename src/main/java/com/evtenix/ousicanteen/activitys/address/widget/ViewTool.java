/*
 * Builds the dialogs used while editing addresses, each wired to a single click listener supplied
 * by the caller, who tells clicks apart by view id. creatBottomDialog inflates an edit/delete
 * action sheet, pins its window to the bottom with an animation, turns off cancel-on-outside-touch
 * and shows it. The other two methods create DialogInputAddress or DialogInputChildAddress, hook
 * only their submit view and return them unshown. Each call overwrites the fields, which therefore
 * refer only to the most recently built dialog.
 */
package com.evtenix.ousicanteen.activitys.address.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.widget.DialogInputAddress;
import com.evtenix.ousicanteen.widget.DialogInputChildAddress;

public class ViewTool {
    private Dialog bottomDialog;
    private View view;
    private Button btnDialogEditMode;
    private Button btnDialogDeleteMode;
    private View root_view;
    private Window window;
    private DialogInputAddress dialogInputAddress;
    private DialogInputAddress.ViewHolder dialogViewHolder;
    private DialogInputChildAddress.ViewHolder childAddressViewHolder;
    private DialogInputChildAddress dialogInputChildAddress;

    public Dialog creatBottomDialog(Context mContext, View.OnClickListener onClickListener) {
        bottomDialog = new Dialog(mContext, R.style.trans_dialog);
        if (bottomDialog != null && bottomDialog.isShowing())
            return bottomDialog;
        view = View.inflate(mContext, R.layout.dialog_address_edit, null);
        btnDialogEditMode = (Button) view.findViewById(R.id.btn_dialog_edit_mode);
        btnDialogDeleteMode = (Button) view.findViewById(R.id.btn_dialog_delete_mode);
        root_view = view.findViewById(R.id.dialog_view_root);

        btnDialogEditMode.setOnClickListener(onClickListener);
        btnDialogDeleteMode.setOnClickListener(onClickListener);
        // The root view shares the same listener, so a tap on it reaches the caller, who can use
        // it to close the sheet.
        root_view.setOnClickListener(onClickListener);
        window = bottomDialog.getWindow();
        //设置显示位置为底部
        window.setGravity(Gravity.BOTTOM);
        //设置动画
        window.setWindowAnimations(R.style.dialog_in_out);
        bottomDialog.setContentView(view);
        // With outside-touch cancel off, closing the sheet is left to the caller's listener or to
        // the back key.
        bottomDialog.setCanceledOnTouchOutside(false);
        bottomDialog.show();
        return bottomDialog;
    }


    public DialogInputAddress createAddressNameDialog(Context mContext, View.OnClickListener onClickListener) {
        dialogInputAddress = new DialogInputAddress(mContext);
        dialogViewHolder = dialogInputAddress.getViewHolder();
        dialogViewHolder.tvSubmit.setOnClickListener(onClickListener);
        // The dialog is returned without show(), so the caller decides when to display it.
        return dialogInputAddress;
    }


    public DialogInputChildAddress createChildAddressDialog(Context mContext, View.OnClickListener onClickListener) {
        dialogInputChildAddress = new DialogInputChildAddress(mContext);
        childAddressViewHolder = dialogInputChildAddress.getViewHolder();
        childAddressViewHolder.tvSubmit.setOnClickListener(onClickListener);
        // Only tvSubmit is wired to the listener; any other views in the holder keep whatever
        // behaviour DialogInputChildAddress gives them.
        return dialogInputChildAddress;
    }
}
