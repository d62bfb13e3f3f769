package com.evtenix.ousicanteen.activitys.devicemark;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.utils.SharePreUtil;

/**
 * Explains device marking and shows as soon as it is built. Closing it with "不再提示" ticked stops
 * it from opening on its own when the marking screen starts; the tips row still opens it.
 */
public class DeviceMarkTipDialog {
    private final Dialog dialog;

    public DeviceMarkTipDialog(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_device_mark_tip, null);
        final CheckBox cbNotTipAgain = view.findViewById(R.id.cb_not_tip_again);
        // The box starts ticked when the tip is already turned off, so reopening it from the tips
        // row keeps that choice.
        cbNotTipAgain.setChecked(!SharePreUtil.getInstance().getDeviceMarkTipEnable());
        TextView tvKnow = view.findViewById(R.id.tv_know);
        dialog = new Dialog(activity, R.style.AnimationDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is saved only through tv_know. Closing by touching outside or
                // pressing back leaves the setting unchanged.
                SharePreUtil.getInstance().setDeviceMarkTipEnable(!cbNotTipAgain.isChecked());
                dialog.dismiss();
            }
        });
        // Not shown while the activity is finishing.
        if (!activity.isFinishing()) dialog.show();
    }
}
