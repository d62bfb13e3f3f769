/*
 * Shows one order's details. onCreate reads the order item from the launching intent, shows a
 * loading indicator and calls initData, which requests the order detail by order number. On a
 * complete response, initData fills the labels, pictures, meal list and payment summary and
 * toggles the reservation and face-payment rows. The parsed detail is kept in orderDetailJs and
 * read later by the picture, appeal and refresh paths, while withDrawJs, built from the same
 * response, feeds the recharge-record button. setNewPrice repeats the request but only rewrites
 * the two amount labels.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import java.util.Map;

public class OrderDetailActivity extends BaseActivityNew implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_trade_name)
    TextView tvTradeName;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_user_true_name)
    TextView tvUserTrueName;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.iv_pic_face)
    ImageView ivPicFace;
    @BindView(R.id.iv_pic_jinmen)
    ImageView ivPicJinmen;
    @BindView(R.id.ll_pic_jinmen)
    LinearLayout llPicJinmen;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @BindView(R.id.tv_order_dish_count)
    TextView tvOrderDishCount;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_take_address_name)
    TextView tvTakeAddressName;
    @BindView(R.id.tv_reserve_date)
    TextView tvReserveDate;
    @BindView(R.id.main_menu)
    ImageView mainMenu;
    @BindView(R.id.rv_list_meal)
    RecyclerView rvListMeal;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.tv_handle_error)
    TextView tvHandleError;
    @BindView(R.id.tv_order_pay_way)
    TextView tvOrderPayWay;
    @BindView(R.id.tv_order_pay_method)
    TextView tvOrderPayMethod;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.ll_title_bar_container)
    LinearLayout llTitleBarContainer;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.rl_take_address_name)
    RelativeLayout rlTakeAddressName;
    @BindView(R.id.rl_reserve_date)
    RelativeLayout rlReserveDate;


    @BindView(R.id.rl_computer_terminal)
    RelativeLayout rlComputerTerminal;
    @BindView(R.id.rl_face_matching_rate)
    RelativeLayout rlFaceMatchingRate;
    @BindView(R.id.rl_face_recognition_method)
    RelativeLayout rlFaceRecognitionMethod;
    @BindView(R.id.tv_computer_terminal)
    TextView tvComputerTerminal;
    @BindView(R.id.tv_face_matching_rate)
    TextView tvFaceMatchingRate;
    @BindView(R.id.tv_face_recognition_method)
    TextView tvFaceRecognitionMethod;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.tv_ref_time)
    TextView tvRefTime;

    @BindView(R.id.ll_pic_container)
    LinearLayout llPicContainer;

    @BindView(R.id.iv_pic_jiesuan)
    ImageView ivPicJiesuan;

    /**
     * Supplies the order number for both requests; it is read without a null check, so the
     * launching intent must carry this extra.
     */
    private OrderItemJs orderItem;
    /**
     * Null until the first successful response and replaced on each later one; the click handlers
     * read whatever value is current.
     */
    private OrderDetailJs orderDetailJs;
    /**
     * Stays null until a complete detail arrives, which is why onClick checks it before opening
     * the record screen.
     */
    private WithDrawJs withDrawJs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_detail);
        // Binding must follow setContentView so the annotated views exist in the hierarchy.
        ButterKnife.bind(this);


        tvTitle.setText("订单详情");
        mainMenu.setVisibility(View.VISIBLE);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("充值消费记录");
        tvRefTime.setOnClickListener(this);
        // The reservation rows start hidden; initData shows them only for the matching order type.
        rlTakeAddressName.setVisibility(View.GONE);
        rlReserveDate.setVisibility(View.GONE);

        orderItem = (OrderItemJs) getIntent().getSerializableExtra("orderItem");


        // The loading indicator is closed by disMissLoading at the top of the response callback,
        // on both the success and the failure branch.
        showLoading();

        initData();

    }


    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("order_no", orderItem.getOrder_no() + "");

        RetofitM.getInstance().request("/mapp/order/getOrderDetail", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // A result code of 1 is the only value treated as success; any other code shows
                // the server message and leaves the screen empty.
                if (result.getResult() == 1) {
                    orderDetailJs = JSON.parseObject(result.getData(), OrderDetailJs.class);

                    // Later steps read order_info, line_info and pay_info without checks, so a
                    // response lacking any of them closes the screen after a toast.
                    if (orderDetailJs == null || orderDetailJs.getOrder_info() == null || orderDetailJs.getLine_info() == null || orderDetailJs.getPay_info() == null) {
                        Tools.showToast("订单信息异常");
                        finish();
                        return;
                    }

                    withDrawJs = new WithDrawJs();
                    // Only the applicant user id is filled in; that id is all the recharge-record
                    // screen receives from here.
                    withDrawJs.setApplicant_user(orderDetailJs.getOrder_info().getUser_id());

                    tvOrderType.setText(orderDetailJs.getOrder_info().getType_name());

                    // The reservation address and date rows appear only when the type name equals
                    // this fixed label.
                    if ("微信预定餐".equals(orderDetailJs.getOrder_info().getType_name())) {
                        rlTakeAddressName.setVisibility(View.VISIBLE);
                        rlReserveDate.setVisibility(View.VISIBLE);
                        tvTakeAddressName.setText(orderDetailJs.getOrder_info().getTake_address_name());
                        // Date and meal-type name are joined by one space, so reserve_date "A" and
                        // order_type_name "B" show as "A B".
                        tvReserveDate.setText(orderDetailJs.getOrder_info().getReserve_date()+" "+orderDetailJs.getOrder_info().getOrder_type_name());
                    } else {
                        rlTakeAddressName.setVisibility(View.GONE);
                        rlReserveDate.setVisibility(View.GONE);
                    }

                    tvOrderAmount.setText(Tools.to2dotString(orderDetailJs.getOrder_info().getOrder_amount()));

                    // The original amount is always shown with a leading minus sign in front of
                    // the formatted value.
                    tvOrderPrice.setText("-" + Tools.to2dotString(orderDetailJs.getOrder_info().getOri_order_amount()));

                    // Appending "" turns a null field into the text "null" rather than passing
                    // null to setText.
                    tvOrderStatus.setText(orderDetailJs.getOrder_info().getStatus_name() + "");
                    tvTradeName.setText(orderDetailJs.getOrder_info().getArea_store() + "");
                    tvUserTrueName.setText(orderDetailJs.getOrder_info().getUser_truename());

                    /**显示人脸和摄像大头照*/
                    ImageUtils.loadPicMinRound(orderDetailJs.getOrder_info().getFace_url() + "", 1, ivPicFace);
                    ImageUtils.loadPicMinRound(orderDetailJs.getOrder_info().getPic_url() + "", 4, ivPicJinmen);

                    tvOrderNum.setText(orderDetailJs.getOrder_info().getOrder_no() + "");
                    tvUserMobile.setText(orderDetailJs.getOrder_info().getPhone_number() + "");
                    tvOrderDishCount.setText(orderDetailJs.getTotal() + "");

                    tvOrderPayWay.setText(orderDetailJs.getOrder_info().getPay_method_of_name() + "");//支付方式
                    tvOrderPayMethod.setText(orderDetailJs.getOrder_info().getPay_method_name() + "");//付款方式
                    tvOrderDate.setText(orderDetailJs.getOrder_info().getOrder_date() + "");//付款时间
                    // The picture container's visibility depends on the phone number being
                    // non-empty, not on whether picture URLs exist.
                    if (TextUtils.isEmpty(orderDetailJs.getOrder_info().getPhone_number())) {
                        llPicContainer.setVisibility(View.GONE);
                    } else {
                        llPicContainer.setVisibility(View.VISIBLE);
                    }
                    // Status 10 only swaps in the wrap-content layout manager; every other status
                    // also gets the adapter and the focus settings below.
                    if (orderDetailJs.getOrder_info().getOrder_status() == 10) {
                        rvListMeal.setLayoutManager(new WrapContentLinearLayoutManager(getApplicationContext()));
                    } else {
                        // This manager disables the list's own vertical scrolling.
                        rvListMeal.setLayoutManager(new LinearLayoutManager(getApplicationContext()) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        });

                        rvListMeal.setAdapter(new LineAdapter(OrderDetailActivity.this, orderDetailJs.getLine_info()));
                        rvListMeal.setFocusable(false);
                        // Turning off focus keeps the list from taking focus away from the rest of
                        // the page.
                        rvListMeal.setFocusableInTouchMode(false);
                    }

                    // Entries are concatenated with no separator between them. Wallets "A" with
                    // sum 5 and "B" with sum 3 give "A  " + formatted 5 + "B  " + formatted 3. An
                    // empty pay list leaves the label blank.
                    String payDetail = "";
                    for (int i = 0; i < orderDetailJs.getPay_info().size(); i++) {
                        OrderDetailJs.PayInfoBean payInfo = orderDetailJs.getPay_info().get(i);
                        payDetail += payInfo.getWallet_name() + "  " + Tools.to2dotString(payInfo.getSum());
                    }

                    tvYouhui.setText(payDetail);

                    // The appeal entry is revealed only after a complete detail has loaded, so
                    // onTvHandleErrorClicked cannot run before orderDetailJs is set.
                    tvHandleError.setVisibility(View.VISIBLE);

                    // Compares against the fixed face-payment label; the gate picture and the
                    // terminal, match-rate and recognition-method rows are shown only for that
                    // method.
                    if (!orderDetailJs.getOrder_info().getPay_method_name().equals("人脸支付")) {
                        llPicJinmen.setVisibility(View.GONE);
                        rlFaceMatchingRate.setVisibility(View.GONE);
                        rlFaceRecognitionMethod.setVisibility(View.GONE);
                        rlComputerTerminal.setVisibility(View.GONE);
                    } else {
                        llPicJinmen.setVisibility(View.VISIBLE);
                        rlFaceMatchingRate.setVisibility(View.VISIBLE);
                        rlFaceRecognitionMethod.setVisibility(View.VISIBLE);
                        rlComputerTerminal.setVisibility(View.VISIBLE);

                        tvComputerTerminal.setText(orderDetailJs.getOrder_info().getMachine_name() + "");

                        double face_rate = orderDetailJs.getOrder_info().getIdentification_rate();
                        tvFaceMatchingRate.setText(Tools.to1dotString(face_rate) + "%");
                        // The cutoff is inclusive. A rate of 80.0 or 85.0 selects the
                        // automatic-recognition label, while 79.9 selects the manual-match label.
                        if (face_rate >= 80.0) {
                            tvFaceRecognitionMethod.setText("自动识别");
                        } else {
                            tvFaceRecognitionMethod.setText("手动匹配");
                        }
                    }

                } else {
                    Tools.showToast(result.getMessage() + "");
                }
            }
        });
    }


    /**
     * 重新获取订单详情并刷新金额显示
     */
    public void setNewPrice() {
        // Uses the same endpoint and checks as initData but updates only the two amount labels;
        // withDrawJs and the other views keep their earlier values.
        Map<String, String> params = new HashMap<>();
        params.put("order_no", orderItem.getOrder_no() + "");

        RetofitM.getInstance().request("/mapp/order/getOrderDetail", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // Closes a loading indicator opened by the caller; this method opens none itself.
                disMissLoading();
                if (result.getResult() == 1) {
                    orderDetailJs = JSON.parseObject(result.getData(), OrderDetailJs.class);

                    if (orderDetailJs == null || orderDetailJs.getOrder_info() == null || orderDetailJs.getLine_info() == null || orderDetailJs.getPay_info() == null) {
                        Tools.showToast("订单信息异常");
                        finish();
                        return;
                    }


                    tvOrderAmount.setText(Tools.to2dotString(orderDetailJs.getOrder_info().getOrder_amount()));
                    tvOrderPrice.setText("-" + Tools.to2dotString(orderDetailJs.getOrder_info().getOri_order_amount()));

                } else {
                    Tools.showToast(result.getMessage() + "");
                }
            }
        });
    }

    /**
     * Picks which page the picture viewer opens at. The face picture maps to 0, the gate picture
     * to 1 and iv_pic_jiesuan to 2; any other id keeps 0.
     */
    @OnClick({R.id.iv_pic_face, R.id.iv_pic_jinmen, R.id.iv_pic_jiesuan})
    public void onViewClicked(View view) {

        int position = 0;
        switch (view.getId()) {
            case R.id.iv_pic_face:

                break;
            case R.id.iv_pic_jinmen:
                position = 1;
                break;
            case R.id.iv_pic_jiesuan:
                position = 2;
                break;
        }

        // A tap before the detail has loaded makes orderDetailJs null, and the empty catch makes
        // that tap do nothing.
        try {
            // The viewer receives face_url and pic_url as one comma-joined string, in that order,
            // so position 0 is the face picture and 1 the gate picture.
            String urls = orderDetailJs.getOrder_info().getFace_url() + "," + orderDetailJs.getOrder_info().getPic_url();
            startActivity(new Intent(this, ViewPagerActivity.class).putExtra("urls", urls)
                    .putExtra("position", position));
        } catch (Exception e) {

        }
    }


    @OnClick(R.id.main_menu)
    public void onMainMenuClicked() {
        finish();
    }

    /**
     * 点击异常订单进行申诉
     */
    @OnClick(R.id.tv_handle_error)
    public void onTvHandleErrorClicked() {
        // A positive appeal count means an appeal already exists, so a second one is refused with
        // a toast.
        if (orderDetailJs.getCount_appeal() > 0) {
            Tools.showToast("该订单已在申诉状态");
            return;
        }
        // Passes the whole loaded detail to the appeal screen and then closes this one, so going
        // back from the appeal screen does not return here.
        startActivity(new Intent(OrderDetailActivity.this, ErrorOrderProposeActivity.class).putExtra("orderDetailJs", orderDetailJs));
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ref_time://充值消费
                // withDrawJs is still null if the detail request failed or has not finished, so
                // the record screen is not opened.
                if (withDrawJs == null) {
                    Tools.showToast("用户信息获取失败");
                    return;
                }
                RechargeRecordActivity.startThis(OrderDetailActivity.this, withDrawJs);
                break;
        }

    }
}
