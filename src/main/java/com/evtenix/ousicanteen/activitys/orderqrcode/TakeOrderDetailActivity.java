/*
 * Shows one order, looked up by QR code, and lets the user take the meal or confirm arrival.
 * onCreate reads the order bean and QR code from the intent, initView finds the views, and
 * initViewData fills them from mOrderDetailBean. The bottom button opens a dialog from initdialog,
 * and its confirm posts to one of two endpoints. On success, getOrder fetches the order again by
 * the same QR code, replaces the bean and runs initViewData again. OrderLineAdapter lists the dish
 * lines, with lines that have an item id placed first.
 */
package com.evtenix.ousicanteen.activitys.orderqrcode;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.orderqrcode.bean.OrderDetailBean;
import com.evtenix.ousicanteen.activitys.orderqrcode.bean.OrderDishBean;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakeOrderDetailActivity extends BaseActivityNew implements View.OnClickListener {

    private ImageView mIcOrderStatus;
    private TextView mTvTakeDesc, mTvUserName, mTvPhone, mTvOrderTime, mTvOrderType, mTvTakeOrderTime, mTvDishNum,
        mTvButton, mTvLunchBoxFee, mTvDiscountAmount, mTvOrderAmount, mTvTakeOrderAddress;
    private RecyclerView mRvDishList;
    private RelativeLayout mRlLunchBoxFee, mRlDiscount;
    /**
     * This is the order on screen. It comes from the intent, is replaced by getOrder after a
     * successful action, and is read by every display and click path.
     */
    private OrderDetailBean mOrderDetailBean;
    private OrderLineAdapter mOrderLineAdapter;
    /**
     * Sent as QrNo in both the action request and the detail request. getStringExtra returns null
     * when the intent has no "qr_code" extra, which overwrites this empty default.
     */
    private String qrcode="";
    /**
     * A new dialog helper is created each time initdialog runs. The cancel and delayed-dismiss
     * listeners read this field when they fire, not when they are created.
     */
    private BottomDialogUtil bottomDialogUtil;
    private View viewDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_order_detail);

        // The intent must carry "orderDetail". initView calls initViewData, which dereferences
        // this bean straight away.
        mOrderDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("orderDetail");
        qrcode = getIntent().getStringExtra("qr_code");

        // tvTitle and mainMenu are not declared here, so they are inherited from BaseActivityNew.
        tvTitle.setText("取餐详情");
        mainMenu.setVisibility(View.VISIBLE);
        initView();
    }

    private void initView() {
        mTvTakeDesc = findViewById(R.id.tv_take_desc);
        mTvUserName = findViewById(R.id.tv_user_name);
        mTvPhone = findViewById(R.id.tv_phone);
        mTvOrderTime = findViewById(R.id.tv_order_time);
        mTvOrderType = findViewById(R.id.tv_order_type);
        mTvTakeOrderTime = findViewById(R.id.tv_take_order_time);
        mIcOrderStatus = findViewById(R.id.ic_order_status);
        mTvDishNum = findViewById(R.id.tv_dish_num);
        mRvDishList = findViewById(R.id.rv_dish_list);
        mTvButton = findViewById(R.id.tv_button);
        mTvButton.setOnClickListener(this);
        mTvLunchBoxFee = findViewById(R.id.tv_lunch_box_fee);
        mRlLunchBoxFee = findViewById(R.id.rl_lunch_box_fee);
        mTvDiscountAmount = findViewById(R.id.tv_discount_amount);
        mRlDiscount = findViewById(R.id.rl_discount);
        mTvOrderAmount = findViewById(R.id.tv_order_amount);
        mTvTakeOrderAddress = findViewById(R.id.tv_take_order_address);

        initViewData();
    }

    /**
     * Runs on first display and again after every successful refresh in getOrder. Each view it
     * touches must therefore get its state set on every run, because old visibility or text from
     * the previous order would otherwise remain.
     */
    private void initViewData() {
        mTvUserName.setText(mOrderDetailBean.getUsername());
        mTvPhone.setText(mOrderDetailBean.getUserphone());
        mTvOrderTime.setText(mOrderDetailBean.getOrder_date());
        // The reserve date goes through DateUtil.getyyyyMMdd and is joined to the dinner name with
        // a single space.
        mTvOrderType.setText(DateUtil.getyyyyMMdd(mOrderDetailBean.getReserve_date()) + " " + mOrderDetailBean.getReserve_dinner_name());

        // The icon is made visible on every run because the status 199 branch hides it. Without
        // this line, a refresh from 199 to another status would leave the icon hidden.
        mIcOrderStatus.setVisibility(View.VISIBLE);

        mTvTakeOrderAddress.setText(mOrderDetailBean.getTake_address_name());
        // Status 200 shows the success date as the pickup time and greys out the button. The
        // button label depends on whether order_type is 70.
        if (mOrderDetailBean.getOrder_status() == 200) {
            mTvTakeDesc.setVisibility(View.VISIBLE);
            mTvTakeOrderTime.setVisibility(View.VISIBLE);
            mTvTakeOrderTime.setText(mOrderDetailBean.getSuccess_date());
            if (mOrderDetailBean.getOrder_type() == 70) {
                mTvButton.setText("已到店");
            } else {
                mTvButton.setText("已取餐");
            }

            mIcOrderStatus.setBackgroundResource(R.mipmap.bg_taked);
            mTvButton.setBackgroundColor(getResources().getColor(R.color.color_button_un));
        } else {
            mTvTakeDesc.setVisibility(View.GONE);
            mTvTakeOrderTime.setVisibility(View.GONE);

            if (mOrderDetailBean.getOrder_status() == 25) {
                mIcOrderStatus.setBackgroundResource(R.mipmap.bg_write_take);
                mTvButton.setText("确认到店");
                mTvButton.setBackgroundColor(getResources().getColor(R.color.common_Brand1_color_dark));
            } else if (mOrderDetailBean.getOrder_status() == 20) {
                mIcOrderStatus.setBackgroundResource(R.mipmap.bg_write_take);
                mTvButton.setText("取餐");
                mTvButton.setBackgroundColor(getResources().getColor(R.color.color_button_yellow));
            } else if (mOrderDetailBean.getOrder_status() == 201) {
                mIcOrderStatus.setBackgroundResource(R.mipmap.bg_out_of_time);
                mTvButton.setText("已超时不可取餐");
                mTvButton.setBackgroundColor(getResources().getColor(R.color.color_button_un));
            } else if (mOrderDetailBean.getOrder_status() == 199) {
                mIcOrderStatus.setVisibility(View.GONE);
                mTvButton.setText("未至取餐时间");
                mTvButton.setBackgroundColor(getResources().getColor(R.color.color_button_un));
            }
        }
        // The total is shown without a currency sign, unlike the discount and line amounts.
        mTvOrderAmount.setText("" + mOrderDetailBean.getOrder_amount());
        // The discount row appears only for a positive discount; zero or a negative value hides
        // it.
        if (mOrderDetailBean.getDis_order_amount() > 0) {
            mTvDiscountAmount.setText("¥" + mOrderDetailBean.getDis_order_amount());
            mRlDiscount.setVisibility(View.VISIBLE);
        } else {
            mRlDiscount.setVisibility(View.GONE);
        }

        // Lines are split into those with a non-empty item_id and those without, each keeping its
        // original order. The first group comes first in the list. qty counts only the lines in
        // the first group, not their quantities. For example, details A(id), B(no id), C(id) gives
        // the list A, C, B and a count of 2.
        List<OrderDishBean> dishBeans = new ArrayList<>();
        List<OrderDishBean> rightBeans = new ArrayList<>();
        List<OrderDishBean> leftBeans = new ArrayList<>();
        int qty = 0;
        for (OrderDishBean orderDishBean : mOrderDetailBean.getDetails()) {
            if (!TextUtils.isEmpty(orderDishBean.getItem_id())) {
                rightBeans.add(orderDishBean);
                qty++;
            } else {
                leftBeans.add(orderDishBean);
            }
        }

        dishBeans.addAll(rightBeans);
        dishBeans.addAll(leftBeans);
        mTvDishNum.setText(qty + "道菜");
        // A new adapter and layout manager are created on every run, so a refresh replaces the
        // whole list instead of updating rows.
        mOrderLineAdapter = new OrderLineAdapter(dishBeans);
        mRvDishList.setLayoutManager(new LinearLayoutManager(this));
        mRvDishList.setAdapter(mOrderLineAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            // Only statuses 20, 23 and 25 open the confirm dialog. Any other status shows the
            // order's status text, or a fixed message when that text is null or empty.
            case R.id.tv_button://取餐
                if (mOrderDetailBean.getOrder_status() == 20 || mOrderDetailBean.getOrder_status() == 23 || mOrderDetailBean
                    .getOrder_status() == 25) {
                    initdialog();
                } else {
                    if (TextUtils.isEmpty(mOrderDetailBean.getStatusStr())) {
                        Tools.showToast("订单状态异常");
                    } else {
                        Tools.showToast(mOrderDetailBean.getStatusStr());
                    }
                }
                break;
        }
    }

    /**
     * Builds a new bottom dialog each time it is called. It swaps between the confirm layout
     * ll_take and the success layout ll_success. Only status 25 changes the title and confirm
     * label.
     */
    private void initdialog() {

        bottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.dialog_bottom_take_order);
        viewDialog =bottomDialogUtil.getViewDialog();

        final LinearLayout mllTake = viewDialog.findViewById(R.id.ll_take);
        final TextView titleView = viewDialog.findViewById(R.id.tv_title);
        final TextView cancelView = viewDialog.findViewById(R.id.tv_cancel);
        final TextView takeOrderView = viewDialog.findViewById(R.id.tv_take_order);
        if (null != mOrderDetailBean && mOrderDetailBean.getOrder_status() == 25) {
            titleView.setText("是否确认到店");
            takeOrderView.setText("确认到店");
        }
        final LinearLayout mllSuccess = viewDialog.findViewById(R.id.ll_success);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogUtil.getBottomDialog().dismiss();
            }
        });

        // The status is captured when the dialog is built, or 0 when there is no bean. The
        // endpoint choice therefore follows the order as it was when the dialog opened, even if
        // getOrder replaces the bean later.
        final int finalOrderType = null != mOrderDetailBean ? mOrderDetailBean.getOrder_status() : 0;
        takeOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both endpoints get the same three parameters. The organisation and store come
                // from the current selection held in SharePreUtil.
                Map<String, String> map = new HashMap<>();
                map.put("QrNo", qrcode);
                map.put("org_id", SharePreUtil.getInstance().getCurOrgId());
                map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                String url = "/mapp/order/takeMealByShortNo";
                // Status 25 posts to the arrive-store endpoint. Every other status, including 0,
                // posts to the take-meal endpoint.
                if (finalOrderType == 25) {//确认到店
                    url = "/mapp/order/boxOrderArriveStore";
                }
                RetofitM.getInstance().post(url, map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        // A result of 1 is success: the dialog switches to the success layout, the
                        // order is fetched again and the dialog closes after 1000 ms. Any other
                        // result leaves the dialog open and shows the server message.
                        if (result.getResult() == 1) {
                            mllTake.setVisibility(View.GONE);
                            mllSuccess.setVisibility(View.VISIBLE);
                            getOrder();
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    bottomDialogUtil.getBottomDialog().dismiss();
                                }
                            }, 1000);
                        } else {
                            Toast.makeText(mActivity, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }


    /**
     * Fetches the order again by QR code after a successful action. disMissLoading runs whatever
     * the result. On success the parsed bean replaces mOrderDetailBean and initViewData repaints
     * everything, so the button moves to the new status. On failure the old bean and screen stay
     * as they are.
     */
    private void getOrder() {
        final Map<String, String> map = new HashMap<>();
        map.put("QrNo", qrcode);
        map.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        RetofitM.getInstance().request("/mapp/order/getOrderDetailByQRShortNo", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                mActivity.disMissLoading();
                if (result.getResult() == 1) {
                    mOrderDetailBean = JSON.parseObject(result.getData(), OrderDetailBean.class);
                    initViewData();
                } else {
                    Toast.makeText(getApplicationContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Holds the list it is given directly, with no copy made here. initViewData builds a new
     * instance on each run.
     */
    public class OrderLineAdapter extends RecyclerView.Adapter<TakeOrderDetailActivity.OrderLineAdapter.OrderLineViewHolder> {

        private List<OrderDishBean> LineInfoList;

        public OrderLineAdapter(List<OrderDishBean> lineinfoList) {
            this.LineInfoList = lineinfoList;
        }

        @Override
        public TakeOrderDetailActivity.OrderLineAdapter.OrderLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_qr_order_line_layout, parent, false);
            return new TakeOrderDetailActivity.OrderLineAdapter.OrderLineViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final TakeOrderDetailActivity.OrderLineAdapter.OrderLineViewHolder viewHolder, final int position) {
            OrderDishBean orderDishBean = LineInfoList.get(position);
            viewHolder.tvLineName.setText(orderDishBean.getItem_name());
            // Lines without an item id are drawn in the lighter grey. These are the lines that
            // initViewData placed at the end and left out of the count.
            if (TextUtils.isEmpty(orderDishBean.getItem_id())) {
                viewHolder.tvLineName.setTextColor(mActivity.getResources().getColor(R.color.dark_999999));
            } else {
                viewHolder.tvLineName.setTextColor(mActivity.getResources().getColor(R.color.dark_333333));
            }
            viewHolder.tvAmount.setText("¥" + orderDishBean.getAmount());
            // The original price is shown only when it differs from the charged amount. setFlags
            // then replaces the paint flags with strike-through plus anti-aliasing.
            if (orderDishBean.getAmount() == orderDishBean.getOriginal_amount()) {
                viewHolder.tvOriginalAmount.setVisibility(View.GONE);
            } else {
                viewHolder.tvOriginalAmount.setVisibility(View.VISIBLE);
                viewHolder.tvOriginalAmount.setText("¥" + orderDishBean.getOriginal_amount());
                viewHolder.tvOriginalAmount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            // The refund line appears only for a positive refund amount. Rows are recycled, so the
            // hide branch is needed to clear a refund shown by an earlier binding.
            if (orderDishBean.getRefund_amount() > 0) {
                viewHolder.tvRefund.setVisibility(View.VISIBLE);
                viewHolder.tvRefund.setText("退款-¥" + orderDishBean.getRefund_amount());
            } else {
                viewHolder.tvRefund.setVisibility(View.GONE);
            }
            // The quantity is prefixed with "*", so a quantity of 2 shows as "*2".
            viewHolder.tvCount.setText("*" + orderDishBean.getQty());
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return LineInfoList == null ? 0 : LineInfoList.size();
        }


        public class OrderLineViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_line_name)
            TextView tvLineName;
            @BindView(R.id.tv_count)
            TextView tvCount;
            @BindView(R.id.tv_amount)
            TextView tvAmount;
            @BindView(R.id.tv_original_amount)
            TextView tvOriginalAmount;
            @BindView(R.id.tv_refund)
            TextView tvRefund;
            @BindView(R.id.ll_item_view)
            LinearLayout llItemView;

            OrderLineViewHolder(View view) {
                super(view);
                // ButterKnife.bind fills the annotated fields through the binding class above.
                // Those fields are only set after this call.
                ButterKnife.bind(this, view);
            }
        }
    }

}
