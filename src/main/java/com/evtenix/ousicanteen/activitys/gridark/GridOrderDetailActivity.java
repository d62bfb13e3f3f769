/*
 * Loads and shows one order's detail, using the order id passed as an intent extra. initData
 * starts an automatic refresh, and onRefreshData asks GridOrderManager for the order; a non-null
 * reply goes to parseRequestData. That method turns the order into a Describe, fills the text
 * fields, sets the status icon, rebuilds the dish rows and stores the user's phone as the tag of
 * the phone row. Tapping that row opens the dialer with the stored number.
 */
package com.evtenix.ousicanteen.activitys.gridark;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.app.http.Result;
import com.app.http.callback.Listener;
import com.app.skin.SkinHelper;
import com.app.utils.DateUtil;
import com.app.view.BaseRefreshActivity;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.gridark.bean.Describe;
import com.evtenix.ousicanteen.activitys.gridark.bean.OrderData;
import com.evtenix.ousicanteen.activitys.gridark.bean.OrderStatus;

/**
 * 取餐柜-订单详情；
 *
 */
public class GridOrderDetailActivity extends BaseRefreshActivity {

    /**
     * Extra key shared by newIntent and getOrderId.
     */
    static final String KEY_ORDER_ID = "KEY_ORDER_ID";

    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, GridOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        return intent;
    }

    @BindView(R.id.ivOrderStatus)
    AppCompatImageView ivOrderStatus;
    @BindView(R.id.layMenu)
    LinearLayout layMenu;
    @BindView(R.id.layUserPhone)
    LinearLayout layUserPhone;

    @BindView(R.id.tvSerialNo)
    AppCompatTextView tvSerialNo;
    @BindView(R.id.tvNumList)
    AppCompatTextView tvNumList;
    @BindView(R.id.tvOrderType)
    AppCompatTextView tvOrderType;
    @BindView(R.id.tvUserInfo)
    AppCompatTextView tvUserInfo;
    @BindView(R.id.tvNumArray)
    AppCompatTextView tvNumArray;
    @BindView(R.id.tvDeliveryStaff)
    AppCompatTextView tvDeliveryStaff;
    @BindView(R.id.tvDeliveryTime)
    AppCompatTextView tvDeliveryTime;
    @BindView(R.id.tvTakeTime)
    AppCompatTextView tvTakeTime;
    @BindView(R.id.tvTakeCode)
    AppCompatTextView tvTakeCode;
    @BindView(R.id.tvMenuCount)
    AppCompatTextView tvMenuCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grid_order_detail;
    }

    @Override
    protected String initTitle() {
        return "取餐柜详情";
    }

    @Override
    protected void initUI() {
        hideStatusBarDivider();

        layUserPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set only by parseRequestData, so taps made before any detail has
                // loaded are ignored.
                if (v.getTag() == null) {
                    return;
                }
                String phone = (String) v.getTag();
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                getActivity().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
    }

    @Override
    protected void initData() {
        // The detail is loaded through the refresh path, so pull-to-refresh reloads the same
        // order.
        autoRefresh();
    }

    @Override
    protected void onRefreshData() {
        GridOrderManager.requestOrderDetail(getOrderId(), new Listener<Result<OrderData, Object>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Result<OrderData, Object> result) {
                OrderData data = result.data;
                // A reply without data leaves the screen as it was; onFinish still ends the
                // refresh.
                if (data == null) {
                    return;
                }
                parseRequestData(data);
            }

            @Override
            public void onFailure(Exception error) {
                showToast(error.getMessage());
            }

            @Override
            public void onFinish() {
                refreshComplete();
            }

        }, getLifecycle());
    }

    private String getOrderId() {
        return getIntent().getStringExtra(KEY_ORDER_ID);
    }

    private void parseRequestData(OrderData orderData) {
        Describe describe = GridOrderManager.getOrderDetail(orderData);
        // Only the codes of STATUS_20 and STATUS_200 get an icon, and every other status hides it.
        if (OrderStatus.STATUS_20.getCode() == orderData.order_status) {
            ivOrderStatus.setImageResource(R.drawable.skin_status_wait);
            ivOrderStatus.setVisibility(View.VISIBLE);
        } else if (OrderStatus.STATUS_200.getCode() == orderData.order_status) {
            ivOrderStatus.setImageResource(R.drawable.skin_status_complete);
            ivOrderStatus.setVisibility(View.VISIBLE);
        } else {
            ivOrderStatus.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(describe.deliveryStaff)) {
            describe.deliveryStaff = "-";
        }

        // A time that parses is re-formatted with DateUtil's default pattern; if parsing throws,
        // the raw text is kept, and null or empty becomes "-".
        String deliveryTime = "";
        try {
            deliveryTime = DateUtil.dateToString(DateUtil.stringToDate(describe.deliveryTime));
        } catch (Exception e) {
            deliveryTime = describe.deliveryTime;
        }
        if (TextUtils.isEmpty(deliveryTime)) {
            describe.deliveryTime = "-";
        } else {
            describe.deliveryTime = deliveryTime;
        }

        String takeTime = "";
        try {
            takeTime = DateUtil.dateToString(DateUtil.stringToDate(describe.takeTime));
        } catch (Exception e) {
            takeTime = describe.takeTime;
        }
        if (TextUtils.isEmpty(takeTime)) {
            describe.takeTime = "-";
        } else {
            describe.takeTime = takeTime;
        }

        tvSerialNo.setText(describe.serialNo);
        // tvNumArray and tvNumList both show describe.numList.
        tvNumArray.setText(describe.numList);
        tvOrderType.setText(describe.orderType);
        tvUserInfo.setText(describe.userInfo);
        tvNumList.setText(describe.numList);
        tvDeliveryStaff.setText(describe.deliveryStaff);
        tvDeliveryTime.setText(describe.deliveryTime);
        tvTakeTime.setText(describe.takeTime);
        tvTakeCode.setText(describe.takeCode);

        // The heading shows how many dish lines there are, not the sum of their quantities.
        String menuCount = String.format("菜品（%s）", describe.dishesList.size());
        tvMenuCount.setText(menuCount);
        // Clears earlier rows so a repeated refresh does not list the dishes twice.
        layMenu.removeAllViews();
        for (Describe.LineData dishesData : describe.dishesList) {
            // Trimming runs only when a dot appears after the first character: "2.500" becomes
            // "2.5", "3.00" becomes "3." and then "3", while "10" has no dot and keeps its zero.
            if (!TextUtils.isEmpty(dishesData.count) && dishesData.count.indexOf(".") > 0) {
                // 1.去掉小数点后面末尾的0
                dishesData.count = dishesData.count.replaceAll("0+?$", "");
                // 2.如果小数点后面全是0,则去掉小数点
                dishesData.count = dishesData.count.replaceAll("[.]$", "");
            }
            String count = String.format("x%s", dishesData.count);
            // Each dish row is inflated without a parent, added to layMenu and then given the
            // skin.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_grid_menu, null);
            AppCompatTextView tvName = view.findViewById(R.id.tvName);
            AppCompatTextView tvCount = view.findViewById(R.id.tvCount);
            AppCompatTextView tvUnit = view.findViewById(R.id.tvUnit);
            tvName.setText(dishesData.name);
            tvCount.setText(count);
            tvUnit.setText(dishesData.unit);
            layMenu.addView(view);
            SkinHelper.injectSkin(view);
        }

        // Stored last so the click handler in initUI dials the number of the order just shown.
        layUserPhone.setTag(describe.userPhone);
    }
}
