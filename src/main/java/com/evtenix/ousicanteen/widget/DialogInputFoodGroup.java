/*
 * Builds the dialog from dialog_input_food_group and shows it inside the constructor, so no
 * separate show call exists. The cancel button and a touch outside close it. Commit has no
 * listener here: the caller takes the ViewHolder through getViewHolder, sets tvDialogCommit's
 * listener, reads et_food_group and calls disMiss when done.
 */
package com.evtenix.ousicanteen.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;

/**
 * Shows a dialog for typing a food group name as soon as it is constructed; the caller wires the
 * commit button and reads et_food_group through getViewHolder.
 */
public class DialogInputFoodGroup {
    /**
     * Package-visible, so other classes in this package can reach the Dialog directly.
     */
    Dialog myDialog;
    private ViewHolder viewHolder;

    public DialogInputFoodGroup(Activity activity) {
        View dialogview = LayoutInflater.from(activity).inflate(R.layout.dialog_input_food_group, null);
        viewHolder = new ViewHolder(dialogview);
        // The style comes from the app's resources and applies to this dialog only.
        myDialog = new Dialog(activity, R.style.AnimationDialogStyle);
        myDialog.setCanceledOnTouchOutside(true);
        myDialog.setContentView(dialogview);
        myDialog.show();
        viewHolder.tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMiss();
            }
        });
    }

    public void disMiss() {
        myDialog.dismiss();
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * An inner class whose fields are public, so the caller can wire and read the views.
     */
    public class ViewHolder {
        public EditText et_food_group;
        public TextView tvDialogCancel;
        public TextView tvDialogCommit;

        ViewHolder(View dialogview) {
            et_food_group = dialogview.findViewById(R.id.et_food_group);
            tvDialogCancel = dialogview.findViewById(R.id.tv_dialog_cancel);
            tvDialogCommit = dialogview.findViewById(R.id.tv_dialog_commit);
        }
    }
}
