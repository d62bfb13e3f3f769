/*
 * Shows one order's details, parsed from a JSON array passed in the launch intent, and lets the
 * operator start a refund for it. onCreate fills the views from the first parsed order and keeps
 * it in orderDetailJs, which every later handler reads. It also builds withDrawJs for the recharge
 * and consumption record screen. Tapping the refund view opens DialogInputWithdrawOrderPrice,
 * checks the typed amount against the order amount, posts a refund request and closes this screen
 * on success. Photo taps open a pager over the face photo and the second order photo.
 */
package com.evtenix.ousicanteen.activitys.withdraw.scancode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.ViewPagerActivity;
import com.evtenix.ousicanteen.activitys.withdraw.cash.RechargeRecordActivity;
import com.evtenix.ousicanteen.adapters.LineAdapter;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.OrderDetailJs;
import com.evtenix.ousicanteen.http.entity.OrderItemJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.WithDrawJs;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

public class ScanOrderActivity extends BaseActivityNew implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.main_menu)
    ImageView mainMenu;
    @BindView(R.id.tv_ref_time)
    TextView tvRefTime;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @BindView(R.id.tv_order_dish_count)
    TextView tvOrderDishCount;
    @BindView(R.id.tv_order_pay_way)
    TextView tvOrderPayWay;
    @BindView(R.id.rv_list_meal)
    RecyclerView rvListMeal;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_order_pay_method)
    TextView tvOrderPayMethod;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.ll_title_bar_container)
    LinearLayout llTitleBarContainer;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.iv_pic_jiesuan)
    ImageView ivPicJiesuan;
    @BindView(R.id.iv_pic_face)
    ImageView ivPicFace;
    @BindView(R.id.iv_pic_jinmen)
    ImageView ivPicJinmen;
    @BindView(R.id.ll_pic_container)
    LinearLayout llPicContainer;
    @BindView(R.id.tv_trade_name)
    TextView tvTradeName;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_handle_error)
    TextView tvHandleError;
    @BindView(R.id.tv_computer_terminal)
    TextView tvComputerTerminal;
    @BindView(R.id.rl_computer_terminal)
    RelativeLayout rlComputerTerminal;
    @BindView(R.id.tv_face_matching_rate)
    TextView tvFaceMatchingRate;
    @BindView(R.id.rl_face_matching_rate)
    RelativeLayout rlFaceMatchingRate;
    @BindView(R.id.tv_face_recognition_method)
    TextView tvFaceRecognitionMethod;
    @BindView(R.id.rl_face_recognition_method)
    RelativeLayout rlFaceRecognitionMethod;
    @BindView(R.id.tv_take_address_name)
    TextView tvTakeAddressName;
    @BindView(R.id.rl_take_address_name)
    RelativeLayout rlTakeAddressName;
    @BindView(R.id.tv_reserve_date)
    TextView tvReserveDate;
    @BindView(R.id.rl_reserve_date)
    RelativeLayout rlReserveDate;
    @BindView(R.id.ll_pic_jinmen)
    LinearLayout llPicJinmen;


    /**
     * Set in onCreate only after the order and its order, line and pay parts are checked non-null;
     * handlers use it without further checks.
     */
    private OrderDetailJs orderDetailJs;
    private OrderItemJs orderItem;
    /**
     * Stays null when the intent holds no order, which makes the record link show an error toast
     * instead of opening.
     */
    private WithDrawJs withDrawJs;


    /**
     * Hides the pickup and reservation rows first, so they appear only for the reservation order
     * type checked below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);

        tvTitle.setText("订单详情");
        mainMenu.setVisibility(View.VISIBLE);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("充值消费记录");
        tvRefTime.setOnClickListener(this);

        rlTakeAddressName.setVisibility(View.GONE);
        rlReserveDate.setVisibility(View.GONE);

        tvHandleError.setText("退款");


        // The extra is a JSON array, and only its first element is shown.
        List<OrderDetailJs> orderDetailJsList = JSON.parseArray(getIntent().getStringExtra("orderItemJs"), OrderDetailJs.class);

        // Without an order the method returns before withDrawJs or any order field is set, leaving
        // those views at their layout defaults.
        if (orderDetailJsList == null || orderDetailJsList.size() == 0) {
            Tools.showToast("订单不存在");
            return;
        }
        orderDetailJs = orderDetailJsList.get(0);
        // Every later step dereferences these three parts, so a missing one ends the screen here.
        if (orderDetailJs == null || orderDetailJs.getOrder_info() == null || orderDetailJs.getLine_info() == null || orderDetailJs.getPay_info() == null) {
            Tools.showToast("订单信息异常");
            finish();
            return;
        }


        withDrawJs = new WithDrawJs();
        withDrawJs.setApplicant_user(orderDetailJs.getOrder_info().getUser_id());
        tvOrderType.setText(orderDetailJs.getOrder_info().getType_name());

        // Only this order type name shows the pickup place and the reservation date joined with
        // the meal type name.
        if ("微信预订餐".equals(orderDetailJs.getOrder_info().getType_name())) {

            rlTakeAddressName.setVisibility(View.VISIBLE);
            rlReserveDate.setVisibility(View.VISIBLE);

            tvTakeAddressName.setText(orderDetailJs.getOrder_info().getTake_address_name());
            tvReserveDate.setText(orderDetailJs.getOrder_info().getReserve_date() + " " + orderDetailJs.getOrder_info().getOrder_type_name());

        } else {

            rlTakeAddressName.setVisibility(View.GONE);
            rlReserveDate.setVisibility(View.GONE);

        }
        tvOrderAmount.setText(Tools.to2dotString(orderDetailJs.getOrder_info().getOrder_amount()));
        // Shows the same order amount with a leading minus sign as the spending line.
        tvOrderPrice.setText("-" + Tools.to2dotString(orderDetailJs.getOrder_info().getOrder_amount()));
        tvOrderStatus.setText("" + orderDetailJs.getOrder_info().getStatus_name());
        tvTradeName.setText("" + orderDetailJs.getOrder_info().getArea_store());
        // The second argument differs between the face photo and the other photo; the same pair is
        // passed to getImageUrl in onViewClicked.
        ImageUtils.loadPicMinRound("" + orderDetailJs.getOrder_info().getFace_url(), 1, ivPicFace);
        ImageUtils.loadPicMinRound("" + orderDetailJs.getOrder_info().getPic_url(), 4, ivPicJinmen);
        tvOrderNum.setText("" + orderDetailJs.getOrder_info().getOrder_no());
        tvUserMobile.setText("" + orderDetailJs.getOrder_info().getPhone_number());

        tvOrderDishCount.setText("" + orderDetailJs.getTotal());
        tvOrderPayWay.setText("" + orderDetailJs.getOrder_info().getPay_method_of_name());
        tvOrderPayMethod.setText("" + orderDetailJs.getOrder_info().getPay_method_name());
        tvOrderDate.setText("" + orderDetailJs.getOrder_info().getOrder_date());

        // The photo row depends on whether the order has a phone number, not on whether photo URLs
        // exist.
        if (TextUtils.isEmpty(orderDetailJs.getOrder_info().getPhone_number())) {
            llPicContainer.setVisibility(View.GONE);
        } else {
            llPicContainer.setVisibility(View.VISIBLE);
        }


        rvListMeal.setLayoutManager(new WrapContentLinearLayoutManager(getApplicationContext()));
        rvListMeal.setAdapter(new LineAdapter(this, orderDetailJs.getLine_info()));
        String str = "";
        // Appends each wallet's name, two spaces and its sum, in the order the pay_info list gives
        // them.
        for (int i = 0; i < orderDetailJs.getPay_info().size(); i++) {

            OrderDetailJs.PayInfoBean payInfoBean = orderDetailJs.getPay_info().get(i);
            str += payInfoBean.getWallet_name() + "  " + Tools.to2dotString(payInfoBean.getSum());
        }
        tvYouhui.setText(str);


        // The refund view is made visible only here or for face payment below; otherwise it keeps
        // its layout visibility.
        if (orderDetailJs.getOrder_info().getOrder_status() == 200) {
            tvHandleError.setVisibility(View.VISIBLE);
        }




        // Face payments show the terminal, match rate and recognition method rows; all other
        // payments hide them, together with the second photo.
        if (orderDetailJs.getOrder_info().getPay_method_name().equals("人脸支付")) {
            tvHandleError.setVisibility(View.VISIBLE);
            llPicJinmen.setVisibility(View.VISIBLE);

            rlFaceMatchingRate.setVisibility(View.VISIBLE);
            rlFaceRecognitionMethod.setVisibility(View.VISIBLE);
            rlComputerTerminal.setVisibility(View.VISIBLE);
            tvComputerTerminal.setText("" + orderDetailJs.getOrder_info().getMachine_name());

            double identification_rate = orderDetailJs.getOrder_info().getIdentification_rate();

            tvFaceMatchingRate.setText(Tools.to1dotString(identification_rate) + "%");
            // A rate of 80 or more is labelled automatic recognition and anything below is
            // labelled a manual match, so 80 is automatic and 79.9 is manual.
            if (identification_rate >= 80) {
                tvFaceRecognitionMethod.setText("自动识别");
            } else {
                tvFaceRecognitionMethod.setText("手动匹配");
            }

        } else {
            llPicJinmen.setVisibility(View.GONE);
            rlFaceMatchingRate.setVisibility(View.GONE);
            rlFaceRecognitionMethod.setVisibility(View.GONE);
            rlComputerTerminal.setVisibility(View.GONE);

        }
    }


    /**
     * Opens the pager on the two photo URLs, face first. The tapped image sets the start position:
     * 0 for the face photo, 1 for the second photo and 2 for iv_pic_jiesuan.
     */
    @OnClick({R.id.iv_pic_jiesuan, R.id.iv_pic_face, R.id.iv_pic_jinmen})
    public void onViewClicked(View view) {
        int selector = 0;
        switch (view.getId()) {
            case R.id.iv_pic_jiesuan:
                selector = 2;
                break;
            case R.id.iv_pic_face:

                break;
            case R.id.iv_pic_jinmen:
                selector = 1;
                break;
        }
        try {
            // Any exception while building the URLs or starting the pager is caught and ignored,
            // so the tap then does nothing.
            String picStr = ImageUtils.getImageUrl(orderDetailJs.getOrder_info().getFace_url(), 1)
                    + "," + ImageUtils.getImageUrl(orderDetailJs.getOrder_info().getPic_url(), 4);
            startActivity(new Intent(this, ViewPagerActivity.class).putExtra("urls", picStr).putExtra("position", selector));
        } catch (Exception e) {
        }

    }


    @OnClick(R.id.main_menu)
    public void onMainMenuClicked() {
        finish();
    }


    /**
     * Prefills the dialog with the full order amount and places the cursor at its end, so the
     * operator can submit a full refund unchanged.
     */
    @OnClick(R.id.tv_handle_error)
    public void onTvHandleErrorClicked() {

        //退款
        DialogInputWithdrawOrderPrice dialogInputWithdrawOrderPrice = new DialogInputWithdrawOrderPrice(this);

        EditText etWithdrawPrice = dialogInputWithdrawOrderPrice.getViewHolder().etWithdrawPrice;
        etWithdrawPrice.setText("" + orderDetailJs.getOrder_info().getOrder_amount());
        etWithdrawPrice.setSelection(etWithdrawPrice.getText().toString().length());
        dialogInputWithdrawOrderPrice.getViewHolder().tvDialogCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at commit time, so it holds whatever the operator typed and is sent on as
                // text.
                String withdrawMoney = dialogInputWithdrawOrderPrice.getViewHolder().etWithdrawPrice.getText().toString();
                try {
                    // An amount equal to the order amount passes: with 12.5 paid, 12.5 is accepted
                    // and 13 is rejected. Text that is not a number lands in the catch and shows
                    // an input error.
                    if (Double.parseDouble(withdrawMoney) > orderDetailJs.getOrder_info().getOrder_amount()) {
                        Tools.showToast("退款金额不能大于支付金额");
                        return;
                    }

                } catch (Exception e) {
                    Tools.showToast("请输入正确的金额");
                    return;
                }

                // Loading is shown only after validation, so a rejected amount leaves the dialog
                // open with no request sent.
                showLoading();
                HashMap<String, String> map = new HashMap<>();
                map.put("order_no", orderDetailJs.getOrder_info().getOrder_no() + "");
                map.put("refundAmount", withdrawMoney + "");
                // The note carries the same typed amount as refundAmount.
                map.put("note", withdrawMoney + "");

                RetofitM.getInstance().request("/mapp/appeal/orderRefund/refundInputAmount", map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        // Loading and the dialog close on every response. Only result 1 counts as
                        // success and finishes the screen; any other result shows the server's
                        // message with the dialog already gone.
                        disMissLoading();
                        dialogInputWithdrawOrderPrice.disMiss();
                        if (result.getResult() == 1) {
                            Tools.showToast("退款成功");
                            finish();
                        } else {
                            Tools.showToast(result.getMessage());
                        }
                    }
                });

            }
        });
    }


    /**
     * Handles only the record link, which is registered in onCreate, and passes the user from
     * withDrawJs to RechargeRecordActivity.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_ref_time:
                if (withDrawJs != null) {
                    RechargeRecordActivity.startThis(this, withDrawJs);
                } else {
                    Tools.showToast("用户信息获取失败");
                }
                break;
        }
    }
}
