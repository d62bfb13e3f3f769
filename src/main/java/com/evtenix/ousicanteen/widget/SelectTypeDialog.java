/*
 * Dialog themed with CommonDialogStyle and centered in its window. The constructor never assigns
 * noBtn and donebtn, so callers look them up themselves.
 */
package com.evtenix.ousicanteen.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;

public class SelectTypeDialog extends Dialog {
    public TextView noBtn;
    public TextView donebtn;

    public SelectTypeDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_select_type);
        this.getWindow().setGravity(Gravity.CENTER);
    }
}
