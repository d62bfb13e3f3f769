/*
 * Shows a dialog built from any layout resource given by the caller and exposes its views by id.
 * The constructor inflates the layout, wraps the root in a ViewHolder and shows the dialog right
 * away; callers then look up and wire views through getViewHolder().getViewById and close it with
 * disMiss.
 */
package com.evtenix.ousicanteen.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.evtenix.ousicanteen.R;

public class FindViewByIdDialog {
    private final View dialogview;
    Dialog askforOutLogin;
    private ViewHolder viewHolder;

    /**
     * layoutResouse must be a valid layout resource id; it is inflated with no parent.
     */
    public FindViewByIdDialog(Activity context, int layoutResouse) {
        dialogview = LayoutInflater.from(context).inflate(
                layoutResouse, null);
        viewHolder = new ViewHolder(dialogview);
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

    public class ViewHolder {
        private View dialogview;

        ViewHolder(View view) {
            this.dialogview = view;
        }

        /**
         * Searches the inflated root and its descendants; findViewById returns null when no view
         * has that id, so callers must cast and check the result.
         */
        public View getViewById(int id) {
            return dialogview.findViewById(id);
        }

    }
}
