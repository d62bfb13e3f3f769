/*
 * Shows one cancel-booking request, fetched by the qrcode_id passed in the intent, and lets the
 * user approve or reject it. The response either fills the handled panel (handler, time, duration,
 * outcome and, for a rejection, the reason) or shows the pass and refuse buttons. A button tap
 * stores the decision in status and opens an input popup. The popup's commit sends status and the
 * typed reason to the server. After a successful submit, the detail is reloaded and the screen is
 * marked RESULT_OK so the list that opened it can refresh.
 */
package com.evtenix.ousicanteen.activitys.withdraw.booking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.WithDrawBookingResultJs;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.InputDescriptionPW;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 撤销申请订单处理
 */
public class WithBookingDealActivity extends BaseActivityNew implements View.OnClickListener {
    private TextView tvApplicantName;//申请人
    private TextView tvBookingDate;//取消日期
    private TextView tvApplicantDate;  //申请日期
    private LinearLayout llHadHandle;//已处理
    private TextView tvHandlePerson; //处理人
    private TextView tvHandleStatus;   //处理状态
    private TextView tvHandleTime;  //处理时间
    private TextView tvHandleLong;//处理时常
    private LinearLayout llNotHandle;//未处理
    private TextView tvBtnRefuse;//驳回
    private TextView tvBtnPass; //通过
    private TextView tvReason;  //驳回原因
    private LinearLayout llReason;   //原因布局

    /**
     * Read once in onCreate and sent by both requests. Concatenating "" with a missing extra
     * yields the text null.
     */
    private String qrcode_id;
    private DialogUtil dialogUtil;
    private InputDescriptionPW inputDescriptionPW;
    /**
     * Recomputed on each decision tap, just before the popup is created.
     */
    private int popupheight;
    /**
     * Holds the text from the popup's commit and is read by dealAuditing. Cleared on every click.
     */
    private String reason = "";
    /**
     * Empty means no decision button was tapped. onClick sets it, and the commit listener and
     * dealAuditing both read it.
     */
    String status = "";  //0驳回，1通过
    private TextView tvPhoneNumber;//联系方式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_booking_deal);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("处理详情页");
        qrcode_id = getIntent().getStringExtra("qrcode_id");
        tvApplicantName = findViewById(R.id.tv_applicant_name);
        tvApplicantDate = findViewById(R.id.tv_applicant_date);
        tvBookingDate = findViewById(R.id.tv_booking_date);
        llHadHandle = findViewById(R.id.ll_had_handle);
        tvHandlePerson = findViewById(R.id.tv_handle_person);
        tvHandleStatus = findViewById(R.id.tv_handle_status);
        tvHandleTime = findViewById(R.id.tv_handle_time);
        tvHandleLong = findViewById(R.id.tv_handle_long);
        llNotHandle = findViewById(R.id.ll_not_handle);
        tvBtnRefuse = findViewById(R.id.tv_btn_refuse);
        tvBtnPass = findViewById(R.id.tv_btn_pass);
        tvReason = findViewById(R.id.tv_reason);
        llReason = findViewById(R.id.ll_reason);
        tvPhoneNumber = findViewById(R.id.tv_phone_number);

        // Hidden until a loaded record turns out to be a rejection.
        llReason.setVisibility(View.GONE);
        tvBtnRefuse.setOnClickListener(this);
        tvBtnPass.setOnClickListener(this);
        initData();
    }

    @Override
    public void initData() {
        // Hidden again as the first step of the response, whatever the outcome.
        showLoading();
        Map params = new HashMap<>();
        params.put("qrcode_id", "" + qrcode_id);
        RetofitM.getInstance().request("/mapp/mealOffer/showMealOfferOrderBack", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // A result of 1 means success. Any other value only shows the server message and
                // leaves the views as they were.
                if (result.getResult() == 1) {
                    WithDrawBookingResultJs withDrawBookingResultJs = JSON.parseObject(result.getData(), WithDrawBookingResultJs.class);
                    tvApplicantName.setText("" + withDrawBookingResultJs.getUser_truename());
                    tvApplicantDate.setText("" + withDrawBookingResultJs.getApply_backtime());
                    String odate = withDrawBookingResultJs.getOdate();
                    String bookingDate = odate;
                    // Keeps the part before the first space, so a value of the form "date time"
                    // shows only its date. A null odate stays null and is displayed as the text
                    // null.
                    if (odate != null) {
                        if (odate.contains(" ")) {
                            bookingDate = odate.split(" ")[0];
                        } else {
                            bookingDate = odate;
                        }
                    }
                    tvPhoneNumber.setText("" + withDrawBookingResultJs.getPhone_number());
                    // The day and the meal name are joined by two spaces. The meal name comes from
                    // getDinnerType applied to qrcode_type.
                    tvBookingDate.setText(bookingDate + "  " + getDinnerType(withDrawBookingResultJs.getQrcode_type()));
                    // Only "0" or "1" count as handled. Any other deal_result shows the pass and
                    // refuse buttons instead.
                    if (withDrawBookingResultJs.getDeal_result().equals("0") || withDrawBookingResultJs.getDeal_result().equals("1")) {
                        llNotHandle.setVisibility(View.GONE);
                        llHadHandle.setVisibility(View.VISIBLE);
                        tvHandlePerson.setText(withDrawBookingResultJs.getDeal_username());
                        tvHandleTime.setText(withDrawBookingResultJs.getDeal_time());
                        // Passes the deal time first and the application time second to
                        // DateUtil.compareTime.
                        tvHandleLong.setText(DateUtil.compareTime(withDrawBookingResultJs.getDeal_time(), withDrawBookingResultJs.getApply_backtime()));
                        if (withDrawBookingResultJs.getDeal_result().equals("1")) { //1同意
                            tvHandleStatus.setText("同意");
                            llReason.setVisibility(View.GONE);
                        } else {                                     //0驳回
                            tvHandleStatus.setText("驳回");
                            llReason.setVisibility(View.VISIBLE);
                            // The reason row is shown only for a rejection, and the branch above
                            // hides it again for an approval.
                            tvReason.setText("" + withDrawBookingResultJs.getDeal_reason());
                        }
                    } else {
                        llNotHandle.setVisibility(View.VISIBLE);
                        llHadHandle.setVisibility(View.GONE);
                    }
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    //根据取消的订餐类型返回订餐类型信息：1早、2午、3晚，其余宵夜
    private String getDinnerType(String reserve_dinner_type) {
        // The argument must be non-null, because equals is called on it.
        String dinner = "";
        if (reserve_dinner_type.equals("1")) {
            dinner = "早餐";
        } else if (reserve_dinner_type.equals("2")) {
            dinner = "午餐";
        } else if (reserve_dinner_type.equals("3")) {
            dinner = "晚餐";
        } else {
            dinner = "宵夜";
        }
        return dinner;
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" value down to its year and month in yyyy-MM form. It returns
     * the current-month label instead when that equals DateUtil.getCurrentYearMonth(). It returns
     * an empty string for empty input or a parse failure.
     */
    public String getYyyy_mm(String order_date) {
        if (TextUtils.isEmpty(order_date)) {
            return "";
        }
        String yyyy_mm = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(order_date);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM");
            yyyy_mm = f.format(date);
            if (DateUtil.getCurrentYearMonth().equals(yyyy_mm)) {
                return "本月";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return yyyy_mm != null ? yyyy_mm : "";
    }

    @Override
    public void onClick(View view) {//0不同意，1同意
        // Both fields are reset on every click, so an earlier decision or reason cannot leak into
        // this one. A back-menu click leaves status empty, so no popup opens.
        status = "";
        reason = "";
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_btn_pass:
                status = "1";
                break;
            case R.id.tv_btn_refuse:
                status = "0";
                break;
        }
        if (!TextUtils.isEmpty(status)) {
            // The popup is given the screen height minus the title bar height, so it fills the
            // area below the title bar it is anchored to.
            popupheight = getWindowManager().getDefaultDisplay().getHeight() - llTitleBarContainer.getHeight();
            // A new popup is built on every decision tap. The field then refers to the latest one,
            // which dealAuditing later dismisses.
            inputDescriptionPW = new InputDescriptionPW(mActivity, popupheight);
            inputDescriptionPW.showPw(llTitleBarContainer);
            inputDescriptionPW.tvBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inputDescriptionPW.dismiss();
                }
            });
            inputDescriptionPW.tvBtnCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reason = inputDescriptionPW.etHandelDescription.getText().toString();
                    // An approval can be committed with no text. A rejection needs a non-empty
                    // reason, and text made only of spaces counts as non-empty.
                    if (status.equals("1") || !TextUtils.isEmpty(reason)) {
                        dealAuditing();//提交审核
                    } else {
                        Tools.showToast("请输入驳回理由");
                    }
                }
            });
        }
    }

    //提交审核请求接口
    private void dealAuditing() {
        Map params = new HashMap<>();
        params.put("qrcode_id", "" + qrcode_id);
        params.put("status", "" + status);
        // The reason is sent only when it is non-empty, so an approval without text sends just
        // qrcode_id and status.
        if (!TextUtils.isEmpty(reason)) {
            params.put("reason", reason);
        }
        showLoading();
        RetofitM.getInstance().request("/mapp/mealOffer/agreeOrDisagreeMealOfferOrderBack", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    Tools.showToast("处理成功！");
                    // Reloading the detail swaps the buttons for the handled panel. RESULT_OK
                    // tells the list screen to reload when this screen returns.
                    initData();
                    setResult(RESULT_OK);
                    // inputDescriptionPW is set here, because dealAuditing is reached only from
                    // that popup's commit button.
                    inputDescriptionPW.dismiss();
                } else {
                    // On failure the popup stays open, so the user can try again with the same
                    // text.
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }
}
