/*
 * Builds the status row of the dish form. setValue turns a dish's activity code into a label, a
 * colour and, for pre-sale, a date. A tap starts SetMealStatusActivity with the current code and
 * reserve date taken from AddDishesActivity.addProductUp2. The row changes only when setValue runs
 * again with the updated dish.
 */
package com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.dishesmanager.AddDishesActivity;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.SetMealStatusActivity;
import com.evtenix.ousicanteen.http.entity.AddProductUp2;

/*****
 * 商品编辑页面：状态
 * Shows whether the dish is online, on pre-sale (with its date) or disabled, and opens the status
 * screen, whose result (request 11001) AddDishesActivity stores.
 */
public class StatusLayout implements View.OnClickListener {

    private Activity mActivity;
    private LinearLayout layout;
    private TextView tvStatus;
    private TextView tvDateStamp;

    public StatusLayout(Activity activity) {
        this.mActivity = activity;
        // Inflated with no parent; the caller places getLayout() into the form.
        layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.layout_dish_status, null);
        tvStatus = (TextView) layout.findViewById(R.id.tv_status);
        tvDateStamp = (TextView) layout.findViewById(R.id.tv_date_stamp);
        layout.findViewById(R.id.ll_item_status).setOnClickListener(this);
    }

    public LinearLayout getLayout() {
        return layout;
    }

    /**
     * Activity codes: 1 online, 2 pre-sale with its reserve date, 0 disabled.
     */
    public void setValue(AddProductUp2 addProductUp2) {
        int activity = addProductUp2.getActivity();
        // The date is hidden at the start of each call, so a dish moved off pre-sale does not keep
        // its old date.
        tvDateStamp.setVisibility(View.GONE);
        if (activity == 1) {
            tvStatus.setText("上线");
            tvStatus.setTextColor(mActivity.getResources().getColor(R.color.black));
        } else if (activity == 2) {
            tvStatus.setText("预售");
            tvStatus.setTextColor(mActivity.getResources().getColor(R.color.black));
            tvDateStamp.setVisibility(View.VISIBLE);
            tvDateStamp.setText("" + addProductUp2.getReserve_date());
        } else if (activity == 0) {
            tvStatus.setText("已禁用");
            tvStatus.setTextColor(mActivity.getResources().getColor(R.color.black_26));
        } else {
            tvStatus.setText("未知状态");
            tvStatus.setTextColor(mActivity.getResources().getColor(R.color.black_26));
        }
    }

    @Override
    public void onClick(View v) {
        // The code goes under "isMealActivity" and the date under "activity_date"; both come from
        // the static dish, not from the last setValue argument.
        mActivity.startActivityForResult(new Intent(mActivity, SetMealStatusActivity.class)
                .putExtra("isMealActivity", AddDishesActivity.addProductUp2.getActivity())
                .putExtra("activity_date", AddDishesActivity.addProductUp2.getReserve_date()), 11001);
    }
}
