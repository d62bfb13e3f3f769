/*
 * Shows the review entry screen, with three tappable rows that open the cash, order and booking
 * withdrawal screens and a header icon that opens the review settings screen. onCreate binds the
 * views, registers this activity as the single click listener for all of them, then calls
 * initData. initData asks the server for a withdrawal count and writes it onto the cash row's
 * badge. The badge is made visible only when that count is above zero.
 */
package com.evtenix.ousicanteen.activitys.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.withdraw.booking.WithDrawBookingActivity;
import com.evtenix.ousicanteen.activitys.withdraw.cash.WithDrawCashActivity;
import com.evtenix.ousicanteen.activitys.withdraw.order.WithDrawOrderActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 审核入口界面
 */
public class ReviewEnterActivity extends BaseActivityNew implements View.OnClickListener {

    private LinearLayout llEnterWithDrawCash;
    /**
     * Badge on the cash row; it keeps the visibility from its layout unless initData receives a
     * count above zero.
     */
    private TextView tvWithdrawCashCount;
    private LinearLayout llEnterWithDrawOrder;
    private TextView tvWithdrawOrderCount;
    private LinearLayout llEnterWithDrawBooking;
    private TextView tvWithdrawBookingCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_enter);
        // tvTitle, mainMenu and ivHeadRight are header views inherited from the base activity.
        tvTitle.setText("审核");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.mipmap.w_setting_light);
        ivHeadRight.setOnClickListener(this);
        llEnterWithDrawCash = findViewById(R.id.ll_enter_with_draw_cash);
        tvWithdrawCashCount = findViewById(R.id.tv_withdraw_cash_count);
        llEnterWithDrawOrder = findViewById(R.id.ll_enter_with_draw_order);
        tvWithdrawOrderCount = findViewById(R.id.tv_withdraw_order_count);
        llEnterWithDrawBooking = findViewById(R.id.ll_enter_with_draw_booking);
        tvWithdrawBookingCount = findViewById(R.id.tv_withdraw_booking_count);
        llEnterWithDrawCash.setOnClickListener(this);
        llEnterWithDrawOrder.setOnClickListener(this);
        llEnterWithDrawBooking.setOnClickListener(this);
        // Runs last because its callback writes to tvWithdrawCashCount, which must already be
        // bound.
        initData();
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        // Sends an empty parameter map; the count comes back as a string in the result's data
        // field.
        RetofitM.getInstance().request("/mapp/withdrawal/getWithdrawalNumber", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // A result code of 1 means success here, as in the other withdrawal screens.
                if (result.getResult() == 1) {
                    String countText = result.getData();
                    // isEmpty covers both null and "", so no badge update happens then; for
                    // example "3" shows 3, while "0" leaves the badge as it was.
                    if (!TextUtils.isEmpty(countText)) {
                        int count = Integer.parseInt(countText);
                        if (count > 0) {
                            tvWithdrawCashCount.setVisibility(View.VISIBLE);
                            tvWithdrawCashCount.setText(count + "");
                        }
                    }
                }
            }
        });
    }

    /**
     * Empty override of the base activity's response hook.
     */
    @Override
    public void onResponse() {

    }

    @Override
    public void onClick(View v) {
        // One listener serves the back menu, the three entry rows and the settings icon, and
        // dispatches on view id.
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.ll_enter_with_draw_cash:
                startActivity(new Intent(this, WithDrawCashActivity.class));
                break;
            case R.id.ll_enter_with_draw_order:
                startActivity(new Intent(this, WithDrawOrderActivity.class));
                break;
            case R.id.ll_enter_with_draw_booking:
                startActivity(new Intent(this, WithDrawBookingActivity.class));
                break;
            case R.id.iv_head_right:
                // The settings screen sets RESULT_OK on every way out, including save, the header
                // back button and system back.
                startActivityForResult(new Intent(this, SettingReviewActivity.class), 0x01);
                break;
        }
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
