/*
 * Shows a dialog with two linked integer fields whose values always add up to the remaining amount
 * passed in. The constructor inflates the layout, builds a ViewHolder over its views and shows the
 * dialog at once. The holder watches both fields, so editing one rewrites the other as remain
 * minus the typed value. Callers reach the holder's public views through getViewHolder and close
 * the dialog with disMiss.
 */
package com.evtenix.ousicanteen.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;

public class DialogInputYuSun {
    private final View dialogview;
    Dialog askforOutLogin;
    private ViewHolder viewHolder;

    public DialogInputYuSun(Activity context, int remain) {
        dialogview = LayoutInflater.from(context).inflate(
                R.layout.dialog_input_yu_sun, null);
        viewHolder = new ViewHolder(dialogview, remain);
        // Touching outside the dialog cancels it; the dialog is shown here, so creating the object
        // is enough to display it.
        askforOutLogin = new Dialog(context, R.style.AnimationDialogStyle);
        askforOutLogin.setCanceledOnTouchOutside(true);
        askforOutLogin.setContentView(dialogview);
        if (askforOutLogin != null && !(askforOutLogin.isShowing())) {
            askforOutLogin.show();
        }
    }

    public void disMiss() {
        askforOutLogin.dismiss();
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * One object serves as the text watcher for both fields and as the focus listener, so it
     * decides which field was edited by checking focus.
     */
    public class ViewHolder implements TextWatcher, View.OnFocusChangeListener {
        public TextView tvMaterialName;
        public TextView tvRemain;
        public EditText etQytYu;
        public EditText etQytSun;
        public TextView tvSubmit;
        int yuSunFocus;//1.余 2.损
        /**
         * Fixed total set once at construction; each field is recomputed against it.
         */
        private int mRemain;

        ViewHolder(View view, int remain) {
            mRemain = remain;
            tvMaterialName = (TextView) view
                    .findViewById(R.id.tv_material_name);
            tvRemain = (TextView) view
                    .findViewById(R.id.tv_remain);
            etQytYu = (EditText) view
                    .findViewById(R.id.et_qyt_yu);
            etQytSun = (EditText) view
                    .findViewById(R.id.et_qyt_sun);
            tvSubmit = (TextView) view
                    .findViewById(R.id.tv_submit);

            // Both fields share this watcher, so a setText on one field re-enters onTextChanged;
            // the equality checks below end that loop.
            etQytSun.addTextChangedListener(this);
            etQytYu.addTextChangedListener(this);
            // The focus listener is registered only on etQytSun.
            etQytSun.setOnFocusChangeListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The focused field is treated as the one the user typed in, and the other field is
            // derived from it.
            if (etQytYu.isFocused()) {
                int yu = 0;
                try {
                    // Empty or non-numeric text, or a value outside int range, fails to parse and
                    // counts as 0. For example, with remain 10, an empty yu gives sun "10".
                    yu = Integer.parseInt(etQytYu.getText().toString());
                } catch (Exception e) {

                }
                // With remain 10 and yu "3", sun becomes 7; with yu "12", sun becomes -2, since no
                // bound is applied.
                int sun = mRemain - yu;
                // Writing only when the text differs stops the re-entrant call from setting the
                // same value again.
                if (!etQytSun.getText().toString().equals(sun + ""))
                    etQytSun.setText(sun + "");
            } else {
                // This branch also runs when neither field has focus, so a programmatic change
                // then treats etQytSun as the source.
                int sun = 0;
                try {
                    sun = Integer.parseInt(etQytSun.getText().toString());
                } catch (Exception e) {

                }
                int yu = mRemain - sun;
                if (!etQytYu.getText().toString().equals(yu + ""))
                    etQytYu.setText(yu + "");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // hasFocus is not checked, so yuSunFocus records which field last gained or lost
            // focus.
            switch (v.getId()) {
                case R.id.et_qyt_yu://余
                    yuSunFocus = 1;
                    break;
                case R.id.et_qyt_sun://损
                    yuSunFocus = 2;
                    break;
            }
        }
    }
}
