/*
 * Builds and immediately shows a dialog for editing a received quantity, with its views exposed
 * through ViewHolder. The constructor inflates the layout, binds the views, creates and shows the
 * Dialog, then after a 200 ms delay focuses the quantity field and requests the soft keyboard.
 * Callers fill the text views and put a click listener on tvSubmit through getViewHolder(), and
 * close the dialog with disMiss(). No listener is attached here, so submit handling belongs to the
 * caller.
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

//实收数量编辑 弹框
public class DialogInputActuralDo {
    /**
     * Package-private, so other classes in this package can reach the Dialog directly.
     */
    Dialog askforOutLogin;
    private final View dialogview;
    private ViewHolder viewHolder;

    /**
     * The dialog is shown inside the constructor, so creating an instance is enough to put it on
     * screen.
     */
    public DialogInputActuralDo(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        dialogview = inflater.inflate(R.layout.dialog_input_actural_do, null);
        viewHolder = new ViewHolder(dialogview);
        askforOutLogin = new Dialog(activity, R.style.AnimationDialogStyle);
        // A touch outside the dialog cancels it.
        askforOutLogin.setCanceledOnTouchOutside(true);
        askforOutLogin.setContentView(dialogview);
        if (askforOutLogin != null && !askforOutLogin.isShowing()) {
            askforOutLogin.show();
        }
        // Focus and the keyboard request run 200 ms after show(). The runnable holds viewHolder,
        // so it still runs if the dialog is dismissed within that time.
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

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    public class ViewHolder {
        public TextView tvMaterialName;
        public EditText etQyt;
        public TextView tvUnit;
        public TextView tvCanBie;
        public TextView tvSubmit;

        ViewHolder(View rootview) {
            tvMaterialName = rootview.findViewById(R.id.tv_material_name);
            tvCanBie = rootview.findViewById(R.id.tv_can_bie);
            etQyt = rootview.findViewById(R.id.et_qyt);
            tvUnit = rootview.findViewById(R.id.tv_unit);
            tvSubmit = rootview.findViewById(R.id.tv_submit);
            // Replaces the input type declared in the layout with the capitalize-words flag alone.
            etQyt.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        }
    }
}
