/*
 * Shows one canteen order's full details. onCreate binds the views and reads the OrderItemJs
 * passed as the "orderItem" extra, then initData fetches the order from /mapp/order/getOrderDetail
 * and fills every section from the parsed OrderDetailJs. The orderDetailJs and withDrawJs fields
 * it stores are shared with the click handlers, which show a toast instead of acting until a fetch
 * has succeeded. setNewPrice repeats the request but refreshes only the three amount fields. The
 * clean-table action posts the table id and closes the screen with RESULT_OK when the post
 * succeeds.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.ViewPagerActivity;
import com.evtenix.ousicanteen.activitys.withdraw.cash.RechargeRecordActivity;
import com.evtenix.ousicanteen.adapters.LineAdapter;
import com.evtenix.ousicanteen.adapters.LineEditPriceAdapter;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.OrderDetailJs;
import com.evtenix.ousicanteen.http.entity.OrderItemJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.WithDrawJs;
import com.evtenix.ousicanteen.newmenuui.PrivilegesPermissionUtil;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailNewActivity extends BaseActivityNew implements View.OnClickListener {

    private LinearLayout llSendContainer;
    private RecyclerView rvListMeal;
    private LinearLayout llMachine;
    private LinearLayout llPicContainer;
    private LinearLayout llCleanTable;
    private TextView tvUserTrueName;
    private TextView tvOrderType, tvPhoneNumber;
    private TextView tvPrice, tvOrderStatus;
    private TextView tvLineInfo;
    private TextView tvSendInfoDesc;
    private TextView tvSendInfo;
    private TextView tvSendAddressDesc;
    private TextView tvSendAddress;
    private TextView tvOrderTypeDesc;
    private TextView tvOrderNumDesc;
    private TextView tvOrderNum;
    private TextView tvMachineDesc;
    private TextView tvMachine;
    private TextView tvPayMethodDesc;
    private TextView tvPayMethod;
    private TextView tvPayDetailDesc;
    private TextView tvPayDetail;
    private TextView tvPayTimeDesc;
    private TextView tvPayTime;
    private TextView tvDiscountAmount;
    private TextView tvOrderAmount;
    private TextView tvCleanTable;
    private ImageView ivUserPic;
    private ImageView ivDoubleArrow;
    private TextView tvMatchingMode;
    private ImageView ivPicJiesuan;
    private TextView tvMatchingRate;
    private ImageView ivUserIcon;
    /**
     * Summary passed in by the starting screen; its order number and table id drive every request
     * made here.
     */
    private OrderItemJs orderItem;
    /**
     * Stays null until the first successful fetch; each click handler checks it before use.
     */
    private OrderDetailJs orderDetailJs;
    /**
     * Whether the user may edit line prices; recomputed on every successful load.
     */
    boolean hasPermission = false;
    private WithDrawJs withDrawJs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_new);
        ButterKnife.bind(this);

        ivUserIcon = findViewById(R.id.iv_user_icon);
        tvUserTrueName = findViewById(R.id.tv_user_true_name);
        tvPhoneNumber = findViewById(R.id.tv_phone_number);
        tvPrice = findViewById(R.id.tv_price);
        tvOrderStatus = findViewById(R.id.tv_order_status);
        tvLineInfo = findViewById(R.id.tv_line_info);
        rvListMeal = findViewById(R.id.rv_list_meal);

        llPicContainer = findViewById(R.id.ll_pic_container);
        ivUserPic = findViewById(R.id.iv_user_pic);
        ivDoubleArrow = findViewById(R.id.iv_double_arrow);
        tvMatchingMode = findViewById(R.id.tv_matching_mode);
        ivPicJiesuan = findViewById(R.id.iv_pic_jiesuan);
        tvMatchingRate = findViewById(R.id.tv_matching_rate);

        llSendContainer = findViewById(R.id.ll_send_container);
        tvSendInfoDesc = findViewById(R.id.tv_send_info_desc);
        tvSendInfo = findViewById(R.id.tv_send_info);
        tvSendAddressDesc = findViewById(R.id.tv_send_address_desc);
        tvSendAddress = findViewById(R.id.tv_send_address);

        tvOrderTypeDesc = findViewById(R.id.tv_order_type_desc);
        tvOrderType = findViewById(R.id.tv_order_type);
        tvOrderNumDesc = findViewById(R.id.tv_order_num_desc);
        tvOrderNum = findViewById(R.id.tv_order_num);
        tvMachineDesc = findViewById(R.id.tv_machine_desc);
        llMachine = findViewById(R.id.ll_machine);
        tvMachine = findViewById(R.id.tv_machine);
        tvPayMethodDesc = findViewById(R.id.tv_pay_method_desc);
        tvPayMethod = findViewById(R.id.tv_pay_method);
        tvPayDetailDesc = findViewById(R.id.tv_pay_detail_desc);
        tvPayDetail = findViewById(R.id.tv_pay_detail);
        tvPayTimeDesc = findViewById(R.id.tv_pay_time_desc);
        tvPayTime = findViewById(R.id.tv_pay_time);
        tvDiscountAmount = findViewById(R.id.tv_discount_amount);
        tvOrderAmount = findViewById(R.id.tv_order_amount);

        llCleanTable = findViewById(R.id.ll_clean_table);
        tvCleanTable = findViewById(R.id.tv_clean_table);

        // Hidden by default and shown below only when the passed order has a non-empty table id.
        llCleanTable.setVisibility(View.GONE);
        tvCleanTable.setOnClickListener(this);
        tvTitle.setText("订单详情");
        mainMenu.setVisibility(View.VISIBLE);
        tvRefTime.setVisibility(View.VISIBLE);
        // Blank text lets the view keep some width so that its background icon is what the user
        // sees.
        tvRefTime.setText("      ");
        tvRefTime.setBackgroundResource(R.mipmap.ic_recorder);
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.mipmap.ic_error_handle);
        // Converts 3dp of padding to pixels so the icon sits inside the 30dp box set below.
        int dip2pxInt = Tools.dip2pxInt(3f);
        ivHeadRight.setPadding(dip2pxInt, dip2pxInt, dip2pxInt, dip2pxInt);

        // LinearLayout.LayoutParams requires ivHeadRight to sit inside a LinearLayout in the base
        // layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Tools.dip2pxInt(30f), Tools.dip2pxInt(30f));
        params.rightMargin = Tools.dip2pxInt(15f);
        ivHeadRight.setLayoutParams(params);
        ivHeadRight.setOnClickListener(this);
        tvRefTime.setOnClickListener(this);

        // The caller must put this extra; initData, setNewPrice and the clean-table request all
        // read it.
        orderItem = (OrderItemJs) getIntent().getSerializableExtra("orderItem");
        if (!TextUtils.isEmpty(orderItem.getTableId()))
            llCleanTable.setVisibility(View.VISIBLE);
        // Paired with disMissLoading, which the callback calls first whatever the result.
        showLoading();
        initData();

    }


    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        // The order number is sent as a string by appending an empty string.
        map.put("order_no", orderItem.getOrder_no() + "");
        RetofitM.getInstance().request("/mapp/order/getOrderDetail", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    orderDetailJs = JSON.parseObject(result.getData(), OrderDetailJs.class);
                    // All three parts are required; if any is missing the screen shows a toast and
                    // closes instead of rendering a partial order.
                    if (orderDetailJs == null ||
                            orderDetailJs.getOrder_info() == null ||
                            orderDetailJs.getLine_info() == null ||
                            orderDetailJs.getPay_info() == null) {
                        Tools.showToast("订单信息异常");
                        finish();
                        return;
                    }
                    // The only place withDrawJs is created; it carries the order's user id for the
                    // recharge-record screen, so that action fails until this runs.
                    withDrawJs = new WithDrawJs();
                    withDrawJs.setApplicant_user(orderDetailJs.getOrder_info().getUser_id());
                    tvOrderType.setText(orderDetailJs.getOrder_info().getType_name());
                    // Hidden first so the machine row only appears in the non-preorder branch when
                    // a machine name is present.
                    llMachine.setVisibility(View.GONE);
                    // For the preorder type name the delivery section shows the pickup address and
                    // "reserve date + meal-type name"; any other type hides it.
                    if ("微信预订餐".equals(orderDetailJs.getOrder_info().getType_name())) {
                        llSendContainer.setVisibility(View.VISIBLE);
                        tvSendAddress.setText(orderDetailJs.getOrder_info().getTake_address_name());
                        tvSendInfo.setText(orderDetailJs.getOrder_info().getReserve_date() + " " + orderDetailJs.getOrder_info().getOrder_type_name());
                    } else {
                        llSendContainer.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(orderDetailJs.getOrder_info().getMachine_name())) {
                            tvMachine.setText(orderDetailJs.getOrder_info().getMachine_name());
                            llMachine.setVisibility(View.VISIBLE);
                        }
                    }
                    tvOrderAmount.setText(Tools.to2dotString(orderDetailJs.getOrder_info().getOrder_amount()));
                    tvPrice.setText(Tools.to2dotString(orderDetailJs.getOrder_info().getOri_order_amount()));
                    tvDiscountAmount.setText(Tools.to2dotString(orderDetailJs.getOrder_info().getDis_order_amount()));
                    tvOrderStatus.setText(orderDetailJs.getOrder_info().getStatus_name() + "");
                    // For example area store "A" with three line items gives "A  |  共3件商品".
                    tvLineInfo.setText(orderDetailJs.getOrder_info().getArea_store() + "  |  共" + orderDetailJs.getLine_info().size() + "件商品");
                    tvUserTrueName.setText(orderDetailJs.getOrder_info().getUser_truename());
                    // For non-members the real name just set is replaced by the non-member literal
                    // itself.
                    if (orderDetailJs.getOrder_info().getIs_member().equals("非会员")) {
                        tvUserTrueName.setText("非会员");
                    }
                    tvPhoneNumber.setText(orderDetailJs.getOrder_info().getPhone_number());
                    // The face URL feeds both the header avatar and the large photo; the
                    // settlement photo uses a different mode number and placeholder.
                    ImageUtils.loadPic(orderDetailJs.getOrder_info().getFace_url(), 1, ivUserIcon, R.mipmap.icon_user);
                    ImageUtils.loadPic(orderDetailJs.getOrder_info().getFace_url() + "", 1, ivUserPic, R.mipmap.icon_user);
                    ImageUtils.loadPic(orderDetailJs.getOrder_info().getPic_url() + "", 4, ivPicJiesuan, R.mipmap.ic_default_bg);
                    tvOrderNum.setText(orderDetailJs.getOrder_info().getOrder_no() + "");
                    tvPayMethod.setText(orderDetailJs.getOrder_info().getPay_method_name() + "");
                    // Entries are appended with no separator, e.g. wallets "X" 5 and "Y" 3 give "X
                    // 5.00Y  3.00".
                    String wallet = "";
                    for (int i = 0; i < orderDetailJs.getPay_info().size(); i++) {
                        OrderDetailJs.PayInfoBean payInfo = orderDetailJs.getPay_info().get(i);
                        wallet += payInfo.getWallet_name() + "  " + Tools.to2dotString(payInfo.getSum());
                    }
                    tvPayDetail.setText(wallet);
                    tvPayTime.setText(orderDetailJs.getOrder_info().getOrder_date() + "");
                    int orderStatus = orderDetailJs.getOrder_info().getOrder_status();
                    // Reset before the check so that an exception from the permission lookup
                    // leaves editing disabled.
                    hasPermission = false;
                    try {
                        hasPermission = PrivilegesPermissionUtil.getPrivilegesPermissionUtil().hasChildPermission("管理", "运营管理", "订单管理");
                    } catch (Exception e) {
                    }
                    // Status 10 removes the error-handling header icon, so no appeal can be
                    // started from this screen for such orders.
                    if (orderStatus == 10) {
                        ivHeadRight.setVisibility(View.GONE);
                    }
                    // Only status 10 together with the permission gets the editable-price adapter;
                    // every other case uses the read-only LineAdapter.
                    if (orderStatus == 10 && hasPermission) {
                        rvListMeal.setLayoutManager(new WrapContentLinearLayoutManager(getApplicationContext()));
                        rvListMeal.setAdapter(new LineEditPriceAdapter(OrderDetailNewActivity.this, orderDetailJs.getLine_info()));
                    } else {
                        // Vertical scrolling is turned off so that the list does not scroll on its
                        // own inside the page.
                        rvListMeal.setLayoutManager(new LinearLayoutManager(getApplicationContext()) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        });
                        rvListMeal.setAdapter(new LineAdapter(OrderDetailNewActivity.this, orderDetailJs.getLine_info()));
                        //避免RecyclerView自动滚动
                        rvListMeal.setFocusable(false);
                        rvListMeal.setFocusableInTouchMode(false);
                    }

                    // An empty picture URL hides the whole photo comparison block, match rate
                    // included.
                    if (TextUtils.isEmpty(orderDetailJs.getOrder_info().getPic_url())) {
                        llPicContainer.setVisibility(View.GONE);
                    } else {
                        llPicContainer.setVisibility(View.VISIBLE);
                        //识别率
                        double identification_rate = orderDetailJs.getOrder_info().getIdentification_rate();
                        tvMatchingRate.setText("匹配率" + Tools.to1dotString(identification_rate) + "%");
                        // The threshold is 80, so a rate of 85 gets the automatic-recognition
                        // label and 79.9 the manual-match label.
                        if (identification_rate >= 80) {
                            tvMatchingMode.setText("自动识别");
                        } else {
                            tvMatchingMode.setText("手动匹配");
                        }
                    }

                } else {
                    // On a server error the toast shows the message and the screen stays open with
                    // its views unfilled.
                    Tools.showToast(result.getMessage() + "");
                }

            }
        });
    }

    /**
     * Refetches the same order after prices change and updates only the original, discount and
     * payable amounts; it also replaces orderDetailJs, so later header actions see the new data.
     */
    public void setNewPrice() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_no", orderItem.getOrder_no() + "");
        RetofitM.getInstance().request("/mapp/order/getOrderDetail", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    orderDetailJs = JSON.parseObject(result.getData(), OrderDetailJs.class);
                    // Same completeness check as initData; a broken response closes the screen
                    // here too.
                    if (orderDetailJs == null ||
                            orderDetailJs.getOrder_info() == null ||
                            orderDetailJs.getLine_info() == null ||
                            orderDetailJs.getPay_info() == null) {
                        Tools.showToast("订单信息异常");
                        finish();
                        return;
                    }
                    tvOrderAmount.setText(Tools.to2dotString(orderDetailJs.getOrder_info().getOrder_amount()));
                    tvPrice.setText(Tools.to2dotString(orderDetailJs.getOrder_info().getOri_order_amount()) + "");
                    tvDiscountAmount.setText(Tools.to2dotString(orderDetailJs.getOrder_info().getDis_order_amount()));
                } else {
                    Tools.showToast(result.getMessage() + "");
                }
            }
        });
    }

    /**
     * Opens a two-image viewer: the face photo first and the settlement photo second, starting at
     * the image that was tapped.
     */
    @OnClick({R.id.iv_user_pic, R.id.iv_pic_jiesuan})
    public void onViewClicked(View view) {
        // Position 0 is the face photo and 1 the settlement photo, matching their order in the
        // comma-joined URL list.
        int index = 0;
        if (view.getId() == R.id.iv_pic_jiesuan) index = 1;
        String urls = "";
        // If the order has not loaded yet, getting its fields throws; the exception is caught and
        // nothing opens.
        try {

            urls = ImageUtils.getImageUrl(orderDetailJs.getOrder_info().getFace_url(), 1) + "," + ImageUtils.getImageUrl(orderDetailJs.getOrder_info().getPic_url(), 4);
            startActivity(new Intent(this, ViewPagerActivity.class).putExtra("urls", urls).putExtra("position", index));

        } catch (Exception e) {

        }

    }

    /**
     * The base layout's main-menu view just closes this screen.
     */
    @OnClick(R.id.main_menu)
    public void onMainMenuClicked() {
        finish();

    }

    @Override
    public void onClick(View v) {
        // Receives clicks for the three views registered in onCreate: the header icon, the record
        // text and the clean-table text.
        switch (v.getId()) {
            case R.id.iv_head_right:
                //错单处理
                if (orderDetailJs == null) {
                    Tools.showToast("订单信息为空");
                    return;
                }
                // An order with one or more existing appeals cannot start another.
                if (orderDetailJs.getCount_appeal() > 0) {
                    Tools.showToast("该订单已在申诉状态");
                    return;
                }
                // Hands the whole loaded order to the appeal screen and closes this one, so going
                // back does not return here.
                startActivity(new Intent(this, ErrorOrderProposeActivity.class).putExtra("orderDetailJs", orderDetailJs));
                finish();
                break;
            case R.id.tv_ref_time:
                //充值记录
                if (orderDetailJs == null || orderDetailJs.getOrder_info() == null) {
                    Tools.showToast("用户信息获取失败");
                    return;
                }
                // Non-members are blocked before the recharge-record screen is opened.
                if (orderDetailJs.getOrder_info().getIs_member().equals("非会员")) {
                    Tools.showToast("非会员无法查询消费记录");
                    return;
                }
                if (withDrawJs != null) {
                    RechargeRecordActivity.startThis(this, withDrawJs);
                } else {
                    Tools.showToast("用户信息获取失败");
                }
                break;
            case R.id.tv_clean_table:
                //清桌
                DialogUtil dialogUtil = new DialogUtil(mActivity);
                DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                viewHolder.tvDialogContent.setText("是否确定清桌？");
                viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> map = new HashMap<>();
                        map.put("tableId", orderItem.getTableId() + "");
                        RetofitM.getInstance().post("/mapp/scancode/table/emptyTable", map, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                // On success the dialog closes and RESULT_OK tells the starting
                                // screen the table was cleared; on failure the dialog stays open
                                // and the message is shown.
                                if (result.getResult() == 1) {
                                    dialogUtil.disMiss();
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    Tools.showToast(result.getMessage());
                                }
                            }
                        });
                    }
                });
                break;
        }
    }
}
