package com.evtenix.ousicanteen.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;

/**
 * Centered dialog for how a turnover period is counted (all on the day / split by time); dayBtn,
 * timeBtn and savebtn are public fields the caller looks up and wires.
 */
public class SelectTimeDialog extends Dialog {
    public TextView dayBtn;
    public TextView timeBtn;
    public TextView savebtn;

    public SelectTimeDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_select_time);
        // Centres the dialog window on screen, whatever gravity the dialog style would give it.
        this.getWindow().setGravity(Gravity.CENTER);
    }
}
