/*
 * Handles one refund request of a booking order, identified by the "id" extra. initData loads the
 * request and shows either the pending buttons or the handled outcome. A button stores the
 * decision code in result and opens a popup for the reason. The popup's commit checks the reason,
 * then process sends id, result and reason, sets RESULT_OK and reloads through initData.
 */
package com.evtenix.ousicanteen.activitys.withdraw.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.InputDescriptionPW;

import java.util.HashMap;
import java.util.Map;

/**
 * 预订退款处理: one refund request ("id") of a booking order. While it is being handled (result 1)
 * it can be refunded (24) or rejected (10, a reason is required); afterwards the outcome, the
 * handler and the reason are shown. A decision makes the list screen reload.
 */
public class WithDrawOrderDealActivity extends BaseActivityNew implements View.OnClickListener {
    private String id;
    private TextView tvApplicantName, tvApplicantDate, tvBookingDate, tvPhoneNumber;
    private LinearLayout llHadHandle, llNotHandle, llReason;
    private TextView tvHandlePerson, tvHandleStatus, tvHandleTime, tvReason;
    private InputDescriptionPW inputDescriptionPW;
    /**
     * The pending decision code, kept between the button tap and the popup's commit. It is cleared
     * on every tap, so only the two buttons can set it.
     */
    private String result = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_booking_deal);
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("退款处理");
        id = getIntent().getStringExtra("id");
        tvApplicantName = findViewById(R.id.tv_applicant_name);
        tvApplicantDate = findViewById(R.id.tv_applicant_date);
        tvBookingDate = findViewById(R.id.tv_booking_date);
        tvPhoneNumber = findViewById(R.id.tv_phone_number);
        llHadHandle = findViewById(R.id.ll_had_handle);
        llNotHandle = findViewById(R.id.ll_not_handle);
        llReason = findViewById(R.id.ll_reason);
        tvHandlePerson = findViewById(R.id.tv_handle_person);
        tvHandleStatus = findViewById(R.id.tv_handle_status);
        tvHandleTime = findViewById(R.id.tv_handle_time);
        tvReason = findViewById(R.id.tv_reason);
        TextView tvBtnRefuse = findViewById(R.id.tv_btn_refuse);
        TextView tvBtnPass = findViewById(R.id.tv_btn_pass);
        tvBtnPass.setText("退款");
        tvBtnRefuse.setOnClickListener(this);
        tvBtnPass.setOnClickListener(this);
        // Kept hidden until a loaded request turns out to be rejected.
        llReason.setVisibility(View.GONE);
        initData();
    }

    @Override
    public void initData() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        RetofitM.getInstance().request(Constants.REFUND_PROCESSDRESULT, params, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                disMissLoading();
                if (simpleDataResult.getResult() != 1) {
                    Tools.showToast(simpleDataResult.getMessage());
                    return;
                }
                JSONObject data = JSON.parseObject(simpleDataResult.getData());
                // An empty body leaves the views as they were, including the buttons.
                if (data == null) return;
                tvApplicantName.setText(nullToEmpty(data.getString("user_truename")));
                tvApplicantDate.setText(nullToEmpty(data.getString("order_date")));
                // The amount, with two decimals, and the order note share the booking-date view.
                tvBookingDate.setText("¥" + Tools.to2dotString(data.getDoubleValue("order_amount")) + "  " + nullToEmpty(data.getString("note")));
                tvPhoneNumber.setText(nullToEmpty(data.getString("phone_number")));
                int handled = data.getIntValue("result");
                // Only 10 (rejected) and 24 (refunded) count as handled; any other value shows the
                // pending buttons.
                if (handled == 10 || handled == 24) {
                    llNotHandle.setVisibility(View.GONE);
                    llHadHandle.setVisibility(View.VISIBLE);
                    tvHandlePerson.setText(nullToEmpty(data.getString("deal_username")));
                    tvHandleTime.setText(nullToEmpty(data.getString("deal_time")));
                    tvHandleStatus.setText(handled == 24 ? "退款" : "驳回");
                    // The reason row is shown only for a rejection.
                    llReason.setVisibility(handled == 10 ? View.VISIBLE : View.GONE);
                    tvReason.setText(nullToEmpty(data.getString("deal_reason")));
                } else {
                    llNotHandle.setVisibility(View.VISIBLE);
                    llHadHandle.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        result = "";
        switch (view.getId()) {
            case R.id.tv_btn_pass:
                result = "24";
                break;
            case R.id.tv_btn_refuse:
                result = "10";
                break;
        }
        // Taps from any other view stop here, before a popup is created.
        if (TextUtils.isEmpty(result)) return;
        // The popup fills the screen below the title bar. For example, a 2000-pixel screen with a
        // 150-pixel bar gives a popup 1850 pixels tall.
        int popupheight = getWindowManager().getDefaultDisplay().getHeight() - llTitleBarContainer.getHeight();
        inputDescriptionPW = new InputDescriptionPW(mActivity, popupheight);
        inputDescriptionPW.showPw(llTitleBarContainer);
        inputDescriptionPW.tvBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDescriptionPW.dismiss();
            }
        });
        inputDescriptionPW.tvBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = inputDescriptionPW.etHandelDescription.getText().toString();
                // A rejection needs a reason; a refund may be committed with an empty one.
                if (result.equals("10") && TextUtils.isEmpty(reason)) {
                    Tools.showToast("请输入驳回理由");
                    return;
                }
                inputDescriptionPW.dismiss();
                process(reason);
            }
        });
    }

    private void process(String reason) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        params.put("result", result);
        // The reason is sent only when it is non-empty, so a refund with no text posts just id and
        // result.
        if (!TextUtils.isEmpty(reason)) params.put("reason", reason);
        showLoading();
        RetofitM.getInstance().request(Constants.REFUND_PROCESS, params, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                disMissLoading();
                if (simpleDataResult.getResult() == 1) {
                    // RESULT_OK tells the list screen to reload, and initData redraws this screen
                    // in its handled state.
                    setResult(RESULT_OK);
                    initData();
                } else {
                    Tools.showToast(simpleDataResult.getMessage());
                }
            }
        });
    }

    private String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
