package com.evtenix.ousicanteen.activitys.deviceerror;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;

/**
 * Tells that the store has offline devices and shows as soon as it is built. The caller sets what
 * tvBtnSubmit does (open the time or device screen) and closes it once the devices are handled.
 */
public class DeivceErrorDialog {
    private final View dialogview;
    private ViewHolder viewHolder;
    private Dialog dialog;

    /**
     * deviceErrorInfoJs may be null; the meal line is then hidden.
     */
    public DeivceErrorDialog(Activity activity, DeviceErrorInfoJs deviceErrorInfoJs) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        dialogview = inflater.inflate(R.layout.dialog_device_error, null);
        viewHolder = new ViewHolder(dialogview);
        // The meal and dinner time are shown only when the store has already set them.
        if (deviceErrorInfoJs != null && !TextUtils.isEmpty(deviceErrorInfoJs.getMealTypeName())
                && !TextUtils.isEmpty(deviceErrorInfoJs.getDinner_time())) {
            // Shown as the dinner time, a space, then the meal name.
            viewHolder.tvMealInfo.setText(deviceErrorInfoJs.getDinner_time() + " " + deviceErrorInfoJs.getMealTypeName());
            viewHolder.tvMealInfo.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvMealInfo.setVisibility(View.GONE);
        }
        dialog = new Dialog(activity, R.style.AnimationDialogStyle);
        // Touching outside closes it, so the caller cannot count on it staying open until the
        // devices are handled.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogview);
        // Not shown while the activity is finishing, since showing a dialog over a closing
        // activity fails.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Dismissing an already closed dialog has no effect.
     */
    public void disMiss() {
        dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    public class ViewHolder {
        public TextView tvTitle;
        public TextView tvContent;
        public TextView tvMealInfo;
        public TextView tvBtnSubmit;

        ViewHolder(View itemview) {
            tvTitle = itemview.findViewById(R.id.tv_title);
            tvContent = itemview.findViewById(R.id.tv_content);
            tvMealInfo = itemview.findViewById(R.id.tv_meal_info);
            tvBtnSubmit = itemview.findViewById(R.id.tv_btn_submit);
        }
    }
}
