/*
 * Shows one order's details and lets a permitted user change the price of single lines. onCreate
 * looks up the views, reads order_no from the intent and calls initData. initData's callback
 * parses the order, fills up to eight label/value rows, the amount summary, customer data and
 * pictures, and installs an OrderLineAdapter. The adapter's price dialog sends a new line amount
 * and then calls setNewPrice, which fetches the order again and refreshes only the totals.
 * orderDetailJs and withDrawJs, set in these callbacks, are shared with the header buttons and the
 * adapter, and the adapter reads the order type each time it binds a row.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.evtenix.ousicanteen.activitys.update.ToastUtil;
import com.evtenix.ousicanteen.activitys.withdraw.cash.RechargeRecordActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.OrderDetailJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.WithDrawJs;
import com.evtenix.ousicanteen.newmenuui.PrivilegesPermissionUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ODOrderDetailActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * Overwritten in onCreate with the intent's "order_no" extra. initData and setNewPrice send it
     * as their only request parameter.
     */
    private String order_no="";
    /**
     * Null until initData's callback parses a complete response, so onClick and onViewClicked may
     * run while it is still null. setNewPrice replaces it after each price change.
     */
    private OrderDetailJs orderDetailJs;
    /**
     * Holds only the order owner's user id, for the consumption record screen. It stays null until
     * the first successful load.
     */
    private WithDrawJs withDrawJs;
    private ImageView mIvUserIcon;
    private TextView mTvUserTrueName;
    private TextView mTvPhoneNumber;
    private TextView mTvPrice;
    private TextView mTvOrderStatus;
    private TextView mTvLineInfo;
    private RecyclerView mRvListMeal;
    private TextView mTvDiscountAmount;
    private RelativeLayout mRlDiscountAmount;
    private TextView mTvDishAmount;
    private RelativeLayout mRlDishAmount;
    private TextView mTvRefundAmount;
    private RelativeLayout mRlRefundAmount;
    private TextView mTvOrderAmount;
    private ImageView mIvUserPic;
    private ImageView mIvDoubleArrow;
    private TextView mTvMatchingMode;
    private ImageView mIvPicJiesuan;
    private TextView mTvMatchingRate;
    private LinearLayout mLlPicContainer;
    /**
     * Whether the user holds the order-management child permission. Together with order status 10
     * it decides whether line prices can be edited.
     */
    boolean hasPermission = false;
    private TextView mTvSendInfoDesc, mTvSendInfo, mTvSendAddressDesc, mTvSendAddress;
    private LinearLayout mLlSendContainer,mLlTongJi;

    private TextView tvTypeDesc1;
    private TextView tvTypeDesc2;
    private TextView tvTypeDesc3;
    private TextView tvTypeDesc4;
    private TextView tvTypeDesc5;
    private TextView tvTypeDesc6;
    private TextView tvTypeDesc7;
    private TextView tvTypeDesc8;

    private TextView tvTypeName1;
    private TextView tvTypeName2;
    private TextView tvTypeName3;
    private TextView tvTypeName4;
    private TextView tvTypeName5;
    private TextView tvTypeName6;
    private TextView tvTypeName7;
    private TextView tvTypeName8;

    private LinearLayout llType1;
    private LinearLayout llType2;
    private LinearLayout llType3;
    private LinearLayout llType4;
    private LinearLayout llType5;
    private LinearLayout llType6;
    private LinearLayout llType7;
    private LinearLayout llType8;

    /**
     * Three index-aligned lists for the eight label/value rows, filled in row order by
     * initOrderInfoTypeView. Index i in each list belongs to the same row.
     */
    private List<TextView> tvTypeDescList = new ArrayList<>();
    private List<TextView> tvTypeNameList = new ArrayList<>();
    private List<LinearLayout> llTypeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_odorder_detail);
        // Connects the @OnClick handler for the settlement picture. All other views of this screen
        // are looked up by hand below.
        ButterKnife.bind(this);
        mIvUserIcon = (ImageView) findViewById(R.id.iv_user_icon);
        mTvUserTrueName = (TextView) findViewById(R.id.tv_user_true_name);
        mTvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mTvOrderStatus = (TextView) findViewById(R.id.tv_order_status);
        mTvLineInfo = (TextView) findViewById(R.id.tv_line_info);
        mRvListMeal = (RecyclerView) findViewById(R.id.rv_list_meal);
        mTvDiscountAmount = (TextView) findViewById(R.id.tv_discount_amount);
        mRlDiscountAmount = (RelativeLayout) findViewById(R.id.rl_discount_amount);
        mTvDishAmount = (TextView) findViewById(R.id.tv_dish_amount);
        mRlDishAmount = (RelativeLayout) findViewById(R.id.rl_dish_amount);
        mTvRefundAmount = (TextView) findViewById(R.id.tv_refund_amount);
        mRlRefundAmount = (RelativeLayout) findViewById(R.id.rl_refund_amount);
        mTvOrderAmount = (TextView) findViewById(R.id.tv_order_amount);
        mIvUserPic = (ImageView) findViewById(R.id.iv_user_pic);
        mIvDoubleArrow = (ImageView) findViewById(R.id.iv_double_arrow);
        mTvMatchingMode = (TextView) findViewById(R.id.tv_matching_mode);
        mIvPicJiesuan = (ImageView) findViewById(R.id.iv_pic_jiesuan);
        mTvMatchingRate = (TextView) findViewById(R.id.tv_matching_rate);
        mLlPicContainer = (LinearLayout) findViewById(R.id.ll_pic_container);
        mTvSendInfoDesc = (TextView) findViewById(R.id.tv_send_info_desc);
        mTvSendInfo = (TextView) findViewById(R.id.tv_send_info);
        mTvSendAddressDesc = (TextView) findViewById(R.id.tv_send_address_desc);
        mTvSendAddress = (TextView) findViewById(R.id.tv_send_address);
        mLlSendContainer = (LinearLayout) findViewById(R.id.ll_send_container);
        mLlTongJi = (LinearLayout) findViewById(R.id.ll_tongji);

        // Must run before initData, because setOrderInfoType indexes into the lists this method
        // fills.
        initOrderInfoTypeView();//初始化订单详情上方显示

        tvTitle.setText("订单详情");
        mainMenu.setVisibility(View.VISIBLE);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("      ");
        tvRefTime.setBackgroundResource(com.evtenix.ousicanteen.R.mipmap.ic_recorder);
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(com.evtenix.ousicanteen.R.mipmap.ic_error_handle);
        // The header icon gets 3dp padding inside a 30x30dp box with a 15dp right margin. Each
        // value is converted to pixels by Tools.dip2pxInt.
        int padding = Tools.dip2pxInt(3);
        ivHeadRight.setPadding(padding, padding, padding, padding);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.dip2pxInt(30),Tools.dip2pxInt(30));
        layoutParams.rightMargin = Tools.dip2pxInt(15);
        ivHeadRight.setLayoutParams(layoutParams);
        // Both header views go to onClick below, which tells them apart by view ID.
        ivHeadRight.setOnClickListener(this);
        tvRefTime.setOnClickListener(this);

        // Read before initData builds its request. If the extra is absent, this becomes null and
        // goes into the request map as null.
        order_no = getIntent().getStringExtra("order_no");

        // initData's callback dismisses this indicator as its first step, whether the request
        // succeeded or not.
        showLoading();
        initData();

    }

    /**
     * Fetches the order detail and fills the whole screen from it. All work happens in the
     * response callback. A result other than 1 only shows the server message, and a response
     * missing order_info, line_info or pay_info closes the screen.
     */
    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("order_no", order_no);

        RetofitM.getInstance().request("/mapp/order/getOrderDetail", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    orderDetailJs = JSON.parseObject(result.getData(), OrderDetailJs.class);

                    // Ending the screen on any missing section lets the code below dereference all
                    // three sections without further checks.
                    if(orderDetailJs ==null || orderDetailJs.getOrder_info() ==null || orderDetailJs.getLine_info() ==null|| orderDetailJs.getPay_info()==null){
                        Tools.showToast("订单信息异常");
                        finish();
                        return;
                    }

                    // Built here so the record button in onClick has the order owner's user id.
                    withDrawJs = new WithDrawJs();
                    withDrawJs.setApplicant_user(orderDetailJs.getOrder_info().getUser_id());

                    // Joins each wallet name, two spaces and its Tools.to2dotString sum, with
                    // nothing between wallets. An empty pay_info list leaves the string empty, and
                    // it then becomes "-".
                    String walletDesc ="";
                    for (int i = 0; i < orderDetailJs.getPay_info().size(); i++) {
                        OrderDetailJs.PayInfoBean payInfoBean = orderDetailJs.getPay_info().get(i);
                        walletDesc =walletDesc+payInfoBean.getWallet_name()+"  "+Tools.to2dotString(payInfoBean.getSum());
                    }
                    if(TextUtils.isEmpty(walletDesc)) walletDesc ="-";

                    // The base rows are type, number, pay method, pay detail and pay time, at
                    // indices 0-4. The branches below insert extra rows, and the update time is
                    // appended last in every case.
                    List<OrderDetailJs.TypeBean> typeBeans = new ArrayList<>();
                    typeBeans.add(new OrderDetailJs.TypeBean("订单类型",orderDetailJs.getOrder_info().getType_name()));//0
                    typeBeans.add(new OrderDetailJs.TypeBean("订单编号",orderDetailJs.getOrder_info().getOrder_no()));//1
                    typeBeans.add(new OrderDetailJs.TypeBean("支付方式",orderDetailJs.getOrder_info().getPay_method_name()));//2
                    typeBeans.add(new OrderDetailJs.TypeBean("支付明细",walletDesc));//3
                    typeBeans.add(new OrderDetailJs.TypeBean("支付时间",orderDetailJs.getOrder_info().getPay_time()));//4

                    // For type 16, add(2) puts the tray number after the order number, which moves
                    // pay method to 3, pay detail to 4 and pay time to 5. add(5) then places the
                    // order time just before the pay time. That gives seven rows, and eight once
                    // the update time is added.
                    if(orderDetailJs.getOrder_info().getOrder_type() == 16){
                        //智能柜订单时，加上相应字段
                        OrderDetailJs.TypeBean typeBean1 = new OrderDetailJs.TypeBean("托盘编号",orderDetailJs.getOrder_info().getTray_card_no());
                        OrderDetailJs.TypeBean typeBean2 = new OrderDetailJs.TypeBean("下单时间",orderDetailJs.getOrder_info().getOrder_date());
                        typeBeans.add(2,typeBean1);
                        typeBeans.add(5,typeBean2);
                    }else if(orderDetailJs.getOrder_info().getOrder_type() == 11){//预订订单  添加预定餐别
                        OrderDetailJs.TypeBean typeBean = new OrderDetailJs.TypeBean("预订餐别",orderDetailJs.getOrder_info().getMeal_name());//2
                        typeBeans.add(2,typeBean);
                    }else if(orderDetailJs.getOrder_info().getOrder_type() == 19){//外卖订单  添加配送人
                        // Type 19 inserts the delivery person at index 2 and appends the pickup
                        // time after the pay time. The update time then becomes the eighth row.
                        OrderDetailJs.TypeBean typeBean = new OrderDetailJs.TypeBean("配送人",orderDetailJs.getOrder_info().getTakeaway_man());//2
                        OrderDetailJs.TypeBean typeBean2 = new OrderDetailJs.TypeBean("取餐时间",orderDetailJs.getOrder_info().getDelivery_time());
                        typeBeans.add(2,typeBean);
                        typeBeans.add(typeBean2);
                    }else if(orderDetailJs.getOrder_info().getOrder_type() == 5){//添加设备名称
                        OrderDetailJs.TypeBean typeBean = new OrderDetailJs.TypeBean("设备名称",orderDetailJs.getOrder_info().getMachine_name());//2
                        typeBeans.add(2,typeBean);
                    }
                    // Types 16 and 19 reach eight rows, types 11 and 5 reach seven, and every
                    // other type reaches six. Eight is the number of slots setOrderInfoType has.
                    typeBeans.add(new OrderDetailJs.TypeBean("更新时间",orderDetailJs.getOrder_info().getUpdated_date()));


                    setOrderInfoType(typeBeans);//上方显示


                    // The delivery block appears only when type_name equals this exact string;
                    // every other order hides it.
                    if ("微信预定餐".equals(orderDetailJs.getOrder_info().getType_name())) {
                        mLlSendContainer.setVisibility(View.VISIBLE);
                        mTvSendAddress.setText(orderDetailJs.getOrder_info().getTake_address_name());
                        // An empty or "-" order_type_name shows only the reserve date.
                        if (TextUtils.isEmpty(orderDetailJs.getOrder_info().getOrder_type_name()) || orderDetailJs.getOrder_info().getOrder_type_name().equals("-")) {
                            mTvSendInfo.setText(orderDetailJs.getOrder_info().getReserve_date());
                        } else {
                            mTvSendInfo.setText(orderDetailJs.getOrder_info().getReserve_date() + " " + orderDetailJs.getOrder_info().getOrder_type_name());
                        }
                    } else {
                        mLlSendContainer.setVisibility(View.GONE);
                    }

                    // The header amounts carry no currency sign. The summary rows below add "¥" or
                    // "-¥".
                    mTvOrderAmount.setText(Tools.to2dotString(orderDetailJs.getOrder_info().getOrder_amount()));
                    mTvPrice.setText(Tools.to2dotString(orderDetailJs.getOrder_info().getOri_order_amount()));
                    mTvLineInfo.setText(orderDetailJs.getOrder_info().getArea_store() + " | " + orderDetailJs.getLine_info().size() + "道菜");
                    // A discount of zero or less hides its row. Any positive value shows it with a
                    // leading "-¥", and the refund row below follows the same rule.
                    if (orderDetailJs.getOrder_info().getDis_order_amount() > 0) {
                        mRlDiscountAmount.setVisibility(View.VISIBLE);
                        mTvDiscountAmount.setText("-¥" + Tools.to2dotString(orderDetailJs.getOrder_info().getDis_order_amount()));
                    } else {
                        mRlDiscountAmount.setVisibility(View.GONE);
                    }
                    if (orderDetailJs.getOrder_info().getRefund_amount() > 0) {
                        mRlRefundAmount.setVisibility(View.VISIBLE);
                        mTvRefundAmount.setText("-¥" + Tools.to2dotString(orderDetailJs.getOrder_info().getRefund_amount()));
                    } else {
                        mRlRefundAmount.setVisibility(View.GONE);
                    }
                    // The original amount appears in the summary only when there is a discount or
                    // a refund. With neither, the whole mLlTongJi block is hidden, and no code in
                    // this class makes it visible again.
                    if (orderDetailJs.getOrder_info().getDis_order_amount() > 0 || orderDetailJs.getOrder_info().getRefund_amount() > 0) {
                        mTvDishAmount.setText("¥" + Tools.to2dotString(orderDetailJs.getOrder_info().getOri_order_amount()));
                    }else{
                        mLlTongJi.setVisibility(View.GONE);
                    }
                    // The dish amount row is always hidden after the first load; only setNewPrice
                    // can show it.
                    mRlDishAmount.setVisibility(View.GONE);

                    // Statuses 200 and 301 use the grey text color, and any other status uses the
                    // red color resource.
                    if (orderDetailJs.getOrder_info().getOrder_status() == 200 || orderDetailJs.getOrder_info().getOrder_status() == 301) {
                        mTvOrderStatus.setTextColor(mActivity.getResources().getColor(R.color.dark_999999));
                    } else {
                        mTvOrderStatus.setTextColor(mActivity.getResources().getColor(R.color.color_ef4b4c));
                    }
                    mTvOrderStatus.setText(orderDetailJs.getOrder_info().getStatus_name() + "");
                    // Shows the store and dish count here. It is overwritten further down with the
                    // recognition mode when a settlement picture URL exists.
                    mTvMatchingMode.setText(orderDetailJs.getOrder_info().getArea_store() + "  |  " + orderDetailJs.getLine_info().size() + "道菜");
                    mTvUserTrueName.setText(orderDetailJs.getOrder_info().getUser_truename());
                    // For a non-member, the fixed label replaces the real name. getIs_member is
                    // called with equals, so the field must be non-null here.
                    if (orderDetailJs.getOrder_info().getIs_member().equals("非会员")) {
                        mTvUserTrueName.setText("非会员");
                    }
                    // Adds a space after the third and seventh characters, so 12345678901 becomes
                    // "123 4567 8901". A shorter string gets only the spaces its length reaches.
                    StringBuilder sb = new StringBuilder();
                    char[] phones = orderDetailJs.getOrder_info().getPhone_number().toCharArray();
                    for (int i = 0; i < phones.length; i++) {
                        sb.append(phones[i]);
                        if (i == 2) {
                            sb.append(" ");
                        }
                        if (i == 6) {
                            sb.append(" ");
                        }
                    }
                    mTvPhoneNumber.setText(sb.toString());

                    // The same face URL is loaded into both user image views. The settlement
                    // picture goes into its own view.
                    ImageUtils.loadPic(orderDetailJs.getOrder_info().getFace_url(), 1, mIvUserIcon, R.mipmap.icon_user);
                    ImageUtils.loadPic(orderDetailJs.getOrder_info().getFace_url() + "", 1, mIvUserPic, R.mipmap.icon_user);
                    ImageUtils.loadPic(orderDetailJs.getOrder_info().getPic_url() + "", 4, mIvPicJiesuan, R.mipmap.ic_default_bg);

                    int order_status = orderDetailJs.getOrder_info().getOrder_status();
                    // Reset before every check. If the permission lookup throws, the flag stays
                    // false and prices cannot be edited.
                    hasPermission = false;
                    try {
                        hasPermission = PrivilegesPermissionUtil.getPrivilegesPermissionUtil().hasChildPermission("管理", "运营管理", "订单管理");
                    } catch (Exception e) {}
                    // Status 10 hides the error-report header button.
                    if(order_status == 10){
                        ivHeadRight.setVisibility(View.GONE);
                    }
                    // Status 10 with permission gives rows with a price-change control and a
                    // wrap-content layout manager. Any other case gets a layout manager that
                    // refuses vertical scrolling, and the list also loses focus.
                    if (order_status == 10 && hasPermission) {
                        mRvListMeal.setLayoutManager(new WrapContentLinearLayoutManager(getApplicationContext()));
                        mRvListMeal.setAdapter(new OrderLineAdapter(true, orderDetailJs.getLine_info()));
                    } else {
                        mRvListMeal.setLayoutManager(new LinearLayoutManager(getApplicationContext()) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        });
                        mRvListMeal.setAdapter(new OrderLineAdapter(false, orderDetailJs.getLine_info()));
                        mRvListMeal.setFocusable(false);
                        mRvListMeal.setFocusableInTouchMode(false);
                    }

                    // Without a settlement picture URL, the picture section is hidden and no
                    // matching rate is shown.
                    if (TextUtils.isEmpty(orderDetailJs.getOrder_info().getPic_url())) {
                        mLlPicContainer.setVisibility(View.GONE);
                    } else {
                        mLlPicContainer.setVisibility(View.VISIBLE);
                        double identification_rate = orderDetailJs.getOrder_info().getIdentification_rate();
                        mTvMatchingRate.setText("匹配率" + Tools.to1dotString(identification_rate) + "%");
                        // A rate of 85 shows automatic recognition and 79.9 shows manual matching.
                        // The boundary value 80 counts as automatic.
                        if (identification_rate >= 80) {
                            mTvMatchingMode.setText("自动识别");
                        } else {
                            mTvMatchingMode.setText("手动匹配");
                        }
                    }
                } else {
                    Tools.showToast("" + result.getMessage());
                }

            }
        });


    }

    /**
     * Opens the image viewer with the face URL and the settlement picture URL joined by a comma.
     * Because only the settlement picture ID is bound, position is 1, which selects the second
     * URL. Any exception, for example while orderDetailJs is still null, is caught and nothing
     * opens.
     */
    @OnClick({R.id.iv_pic_jiesuan})
    public void onViewClicked(View view) {

        int position = view.getId()==R.id.iv_pic_jiesuan?1:0;

        try {
            String urls = orderDetailJs.getOrder_info().getFace_url()+","+ orderDetailJs.getOrder_info().getPic_url();
            startActivity(new Intent(this, ViewPagerActivity.class).putExtra("urls", urls).putExtra("position", position));
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the same order again after a line price change and refreshes only the amount
     * summary. The info rows, customer data and list adapter keep their earlier content. Because
     * it reassigns orderDetailJs, later header clicks and row binds see the new data.
     */
    public void setNewPrice() {
        Map<String, String> map = new HashMap<>();
        map.put("order_no", order_no +"");
        RetofitM.getInstance().request("/mapp/order/getOrderDetail", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    orderDetailJs = JSON.parseObject(result.getData(), OrderDetailJs.class);

                    if(orderDetailJs ==null || orderDetailJs.getOrder_info() ==null || orderDetailJs.getLine_info() ==null|| orderDetailJs.getPay_info()==null){
                        Tools.showToast("订单信息异常");
                        finish();
                        return;
                    }

                    mTvOrderAmount.setText(Tools.to2dotString(orderDetailJs.getOrder_info().getOrder_amount()));
                    mTvPrice.setText("" + Tools.to2dotString(orderDetailJs.getOrder_info().getOri_order_amount()));

                    if (orderDetailJs.getOrder_info().getDis_order_amount() > 0) {
                        mRlDiscountAmount.setVisibility(View.VISIBLE);
                        mTvDiscountAmount.setText("¥" + Tools.to2dotString(orderDetailJs.getOrder_info().getDis_order_amount()));
                    } else {
                        mRlDiscountAmount.setVisibility(View.GONE);
                    }
                    if (orderDetailJs.getOrder_info().getRefund_amount() > 0) {
                        mRlRefundAmount.setVisibility(View.VISIBLE);
                        mTvRefundAmount.setText("-¥" + Tools.to2dotString(orderDetailJs.getOrder_info().getRefund_amount()));
                    } else {
                        mRlRefundAmount.setVisibility(View.GONE);
                    }
                    // Unlike initData, a discount or refund here also shows the dish amount row. A
                    // block hidden earlier through mLlTongJi stays hidden.
                    if (orderDetailJs.getOrder_info().getDis_order_amount() > 0 || orderDetailJs.getOrder_info().getRefund_amount() > 0) {
                        mRlDishAmount.setVisibility(View.VISIBLE);
                        mTvDishAmount.setText("¥" + Tools.to2dotString(orderDetailJs.getOrder_info().getOri_order_amount()));
                    }else{
                        mLlTongJi.setVisibility(View.GONE);
                    }

                } else {
                    Tools.showToast(result.getMessage() + "");
                }
            }
        });
    }

    /**
     * Closes the screen when the inherited main menu control is used.
     */
    public void onMainMenuClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_right:
                if (orderDetailJs == null) {
                    Tools.showToast("订单信息为空");
                    return;
                }
                // An order whose appeal count is above zero cannot be reported again.
                if (orderDetailJs.getCount_appeal() > 0) {
                    Tools.showToast("该订单已在申诉状态");
                    return;
                }
                // Passes the whole parsed order to the error-report screen and then closes this
                // one.
                startActivity(new Intent(this, ErrorOrderProposeActivity.class).putExtra("orderDetailJs", orderDetailJs));
                finish();
                break;
            case R.id.tv_ref_time:
                // Before the order loads, withDrawJs is still null and the toast below is shown.
                if (orderDetailJs != null && orderDetailJs.getOrder_info().getIs_member().equals("非会员")) {
                    Tools.showToast("非会员无法查询消费记录");
                    return;
                }
                if (withDrawJs != null) {
                    RechargeRecordActivity.startThis(ODOrderDetailActivity.this, withDrawJs);
                } else {
                    Tools.showToast("用户信息获取失败");
                }
                break;
        }
    }

    /**
     * Renders the order lines. canChange is fixed at construction and decides whether every row
     * gets a price-change control. The list is held by reference, so a price edit changes the same
     * LineInfoBean objects that the orderDetailJs of that moment holds.
     */
    public class OrderLineAdapter extends RecyclerView.Adapter<OrderLineAdapter.OrderLineViewHolder> {

        private List<OrderDetailJs.LineInfoBean> LineInfoList;
        private boolean canChange;

        public OrderLineAdapter(boolean canChange, List<OrderDetailJs.LineInfoBean> lineInfoList) {
            this.canChange = canChange;
            LineInfoList = lineInfoList;
        }

        @Override
        public OrderLineViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_order_line_info, parent, false);
            return new OrderLineViewHolder(view);
        }

        @Override
        public void onBindViewHolder(OrderLineViewHolder viewHolder, final int position) {
            final OrderDetailJs.LineInfoBean lineInfoBean = LineInfoList.get(position);
            viewHolder.tvLineName.setText(lineInfoBean.getItem_name());
            // Weighed lines show grams times the price per 50g, with trailing zeros trimmed by
            // Tools.subZeroAndDot. Other lines show quantity times the unformatted unit price.
            if(lineInfoBean.getWeight()>0){
                viewHolder.tvCount.setText(Tools.subZeroAndDot(lineInfoBean.getWeight() + "")+ "g*" + Tools.subZeroAndDot(lineInfoBean.getUnit_price() + "") + "元/50g");
            }else{
                viewHolder.tvCount.setText(lineInfoBean.getQty() + "份*" + lineInfoBean.getUnit_price() + "元");
            }
            // The original amount is struck through, and it is hidden when it equals the charged
            // amount exactly under double ==.
            viewHolder.tvOrAmount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.tvOrAmount.setText("¥" + lineInfoBean.getOriginal_amount());
            if (lineInfoBean.getOriginal_amount() == lineInfoBean.getAmount()) {
                viewHolder.tvOrAmount.setVisibility(View.GONE);
            } else {
                viewHolder.tvOrAmount.setVisibility(View.VISIBLE);
            }
            viewHolder.tvAmount.setText("¥" + lineInfoBean.getAmount());
            if (lineInfoBean.getRefund_amount() > 0) {
                viewHolder.tvRefund.setVisibility(View.VISIBLE);
                viewHolder.tvRefund.setText("退款-¥" + lineInfoBean.getRefund_amount());
            } else {
                viewHolder.tvRefund.setVisibility(View.GONE);
            }

            if (canChange) {
                viewHolder.rlChangePrice.setVisibility(View.VISIBLE);
                viewHolder.rlChangePrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the line again at the bound position. A line with an empty item_id
                        // has a fixed amount and cannot be edited.
                        final OrderDetailJs.LineInfoBean lineInfoBean = LineInfoList.get(position);
                        if (TextUtils.isEmpty(lineInfoBean.getItem_id())) {
                            ToastUtil.showShort("该菜品为固定金额，无法修改！");
                            return;
                        }
                        //取消其它item的选中
                        for (int i = 0; i < LineInfoList.size(); i++) {
                            if (position == i) {
                                LineInfoList.get(i).setUi_status(1);
                            } else {
                                LineInfoList.get(i).setUi_status(0);
                            }
                        }
                        // Redraws every row so the new ui_status selection flags show before the
                        // dialog opens.
                        notifyDataSetChanged();

                        // Each tap builds a new dialog, filled in with the line's current amount
                        // and dish name.
                        final DialogInputEditOrderPrice dialogInputEditOrderPrice = new DialogInputEditOrderPrice(mActivity);
                        final DialogInputEditOrderPrice.ViewHolder viewHolder = dialogInputEditOrderPrice.getViewHolder();

                        viewHolder.tvNowPrice.setText(Tools.to2dotString(lineInfoBean.getAmount()));
                        viewHolder.tv_food_name.setText(lineInfoBean.getItem_name());
                        viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String priceText = viewHolder.etEditToPrice.getText().toString();
                                final double finalPriced;
                                try {
                                    // Text that Double.parseDouble rejects, including an empty
                                    // field, shows the toast and leaves the dialog open.
                                    finalPriced = Double.parseDouble(priceText);
                                } catch (Exception e) {
                                    Tools.showToast("请正确输入价格");
                                    return;
                                }
                                // Values that don't parse or are negative are rejected; zero is
                                // allowed. The raw text priceText is sent, not the parsed number.
                                if (finalPriced < 0) {
                                    Tools.showToast("请正确输入价格");
                                    return;
                                }

                                final HashMap<String, String> map = new HashMap<>();
                                map.put("line_id", lineInfoBean.getLine_id());
                                map.put("amount", priceText);
                                // This call uses the get helper, while both detail fetches use
                                // request.
                                RetofitM.getInstance().get("/mapp/order/changeOrderLineAmount", map, new ICallBack() {
                                    @Override
                                    public void response(SimpleDataResult result) {
                                        // On success, the local line takes the parsed value and is
                                        // marked edited, setNewPrice fetches the totals again, and
                                        // the dialog closes. On failure, only the message is shown
                                        // and the dialog stays open.
                                        if (result.getResult() == 1) {
                                            LineInfoList.get(position).setAmount(finalPriced);
                                            LineInfoList.get(position).setEdit_status(1);
                                            setNewPrice();
                                            notifyDataSetChanged();
                                            dialogInputEditOrderPrice.disMiss();
                                        } else {
                                            Tools.showToast(result.getMessage());
                                        }
                                    }
                                });
                            }
                        });
                    }
                });

            } else {
                viewHolder.rlChangePrice.setVisibility(View.GONE);
            }

            // Reads the activity's current orderDetailJs on every bind, so the order must already
            // be loaded. Only type 16 rows get the arrow and a click handler; other rows keep
            // whatever listener they had before.
            if(orderDetailJs.getOrder_info().getOrder_type() == 16){
                viewHolder.ivRigth.setVisibility(View.VISIBLE);
                viewHolder.llItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collects every line id in list order, so the appeal screen receives all
                        // ids together with the tapped position.
                        ArrayList<String> list= new ArrayList<>();
                        for (int i = 0; i < LineInfoList.size(); i++) {
                            list.add(LineInfoList.get(i).getLine_id());
                        }
                        // Taps that Tools.isFastClick reports as too quick are dropped before the
                        // loading indicator appears.
                        if (Tools.isFastClick()) return;
                        showLoading();

                        // The loading indicator shown above is dismissed only when this callback's
                        // onSuccess runs.
                        MachineAppealRecordActivity.start(mActivity,list,position, new SmartCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                disMissLoading();
                            }
                        });

                    }
                });
            }else {
                viewHolder.ivRigth.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            // A null line list gives an empty list of rows.
            return LineInfoList == null ? 0 : LineInfoList.size();
        }


        /**
         * ButterKnife.bind in the constructor fills these fields through the generated ViewBinding
         * class.
         */
        public class OrderLineViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_line_name)
            TextView tvLineName;
            @BindView(R.id.tv_count)
            TextView tvCount;
            @BindView(R.id.tv_or_amount)
            TextView tvOrAmount;
            @BindView(R.id.tv_amount)
            TextView tvAmount;
            @BindView(R.id.tv_refund)
            TextView tvRefund;

            @BindView(R.id.iv_rigth)
            ImageView ivRigth;
            @BindView(R.id.rl_change_price)
            RelativeLayout rlChangePrice;
            @BindView(R.id.ll_item_view)
            LinearLayout llItemView;

            OrderLineViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }


    }

    /**
     * Looks up the eight label/value rows and appends them to the three lists in row order 1-8. It
     * appends rather than replaces, so it must run only once; onCreate calls it before any data
     * arrives.
     */
    private void initOrderInfoTypeView(){
        tvTypeDesc1 = findViewById(R.id.tv_type_desc1);
        tvTypeName1 = findViewById(R.id.tv_type_name1);
        llType1 = findViewById(R.id.ll_type1);

        tvTypeDesc2 = findViewById(R.id.tv_type_desc2);
        tvTypeName2 = findViewById(R.id.tv_type_name2);
        llType2 = findViewById(R.id.ll_type2);

        tvTypeDesc3 = findViewById(R.id.tv_type_desc3);
        tvTypeName3 = findViewById(R.id.tv_type_name3);
        llType3 = findViewById(R.id.ll_type3);

        tvTypeDesc4 = findViewById(R.id.tv_type_desc4);
        tvTypeName4 = findViewById(R.id.tv_type_name4);
        llType4 = findViewById(R.id.ll_type4);

        tvTypeDesc5 = findViewById(R.id.tv_type_desc5);
        tvTypeName5 = findViewById(R.id.tv_type_name5);
        llType5 = findViewById(R.id.ll_type5);

        tvTypeDesc6 = findViewById(R.id.tv_type_desc6);
        tvTypeName6 = findViewById(R.id.tv_type_name6);
        llType6 = findViewById(R.id.ll_type6);


        tvTypeDesc7 = findViewById(R.id.tv_type_desc7);
        tvTypeName7 = findViewById(R.id.tv_type_name7);
        llType7 = findViewById(R.id.ll_type7);

        tvTypeDesc8 = findViewById(R.id.tv_type_desc8);
        tvTypeName8 = findViewById(R.id.tv_type_name8);
        llType8 = findViewById(R.id.ll_type8);

        tvTypeDescList.add(tvTypeDesc1);tvTypeDescList.add(tvTypeDesc2);tvTypeDescList.add(tvTypeDesc3);tvTypeDescList.add(tvTypeDesc4);tvTypeDescList.add(tvTypeDesc5);tvTypeDescList.add(tvTypeDesc6);tvTypeDescList.add(tvTypeDesc7);tvTypeDescList.add(tvTypeDesc8);
        tvTypeNameList.add(tvTypeName1);tvTypeNameList.add(tvTypeName2);tvTypeNameList.add(tvTypeName3);tvTypeNameList.add(tvTypeName4);tvTypeNameList.add(tvTypeName5);tvTypeNameList.add(tvTypeName6);tvTypeNameList.add(tvTypeName7);tvTypeNameList.add(tvTypeName8);
        llTypeList.add(llType1);llTypeList.add(llType2);llTypeList.add(llType3);llTypeList.add(llType4);llTypeList.add(llType5);llTypeList.add(llType6);llTypeList.add(llType7);llTypeList.add(llType8);
    }

    /**
     * Fills the first typeBeans.size() rows with a description and a value and makes them visible.
     * Rows beyond that keep the visibility the layout gives them. More than eight entries would
     * run past the lists, and initData builds at most eight.
     */
    private void setOrderInfoType(List<OrderDetailJs.TypeBean> typeBeans){
        for (int i = 0; i < typeBeans.size(); i++) {
            llTypeList.get(i).setVisibility(View.VISIBLE);
            tvTypeDescList.get(i).setText(typeBeans.get(i).getType_desc());
            tvTypeNameList.get(i).setText(typeBeans.get(i).getType_name());
        }
    }

}
