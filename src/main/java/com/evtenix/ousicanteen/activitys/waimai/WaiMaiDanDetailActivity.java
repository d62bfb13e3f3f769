/*
 * Shows one takeaway order and lets the courier mark it as delivered. onCreate binds the views and
 * calls initData. initData fetches the order by order_id and hands it to setValue, which fills
 * every field and the dish rows. The delivered button posts status 200, sets RESULT_OK for the
 * caller that used start, and reloads the order through initData.
 */
package com.evtenix.ousicanteen.activitys.waimai;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.TakeOutLinejs;
import com.evtenix.ousicanteen.http.entity.WaiMaiDanJs;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * One takeaway order ("order_id"): status, customer, address, times, dishes and amount. An order
 * on its way (配送中, 23) can be marked delivered (200), after which the list screen reloads.
 */
public class WaiMaiDanDetailActivity extends BaseActivityNew implements View.OnClickListener {
    private String order_id;
    /**
     * Null until the first successful load; onClick ignores taps while it is null.
     */
    private WaiMaiDanJs waiMaiDanJs;
    private TextView tvSerialNo, tvStatus, tvContact, tvAddress, tvTakeawayTime, tvSendPerson,
            tvOrderNo, tvOrderDate, tvNote, tvAmount, tvBtnDelivered;
    private LinearLayout llLines;

    public static void start(FragmentActivity activity, String order_id) {
        // Opened for result with request code 1, so the caller learns through RESULT_OK when the
        // status has changed.
        activity.startActivityForResult(new Intent(activity, WaiMaiDanDetailActivity.class).putExtra("order_id", "" + order_id), 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wai_mai_dan_detail);
        tvTitle.setText("外卖详情");
        mainMenu.setVisibility(View.VISIBLE);
        order_id = getIntent().getStringExtra("order_id");
        tvSerialNo = findViewById(R.id.tv_serial_no);
        tvStatus = findViewById(R.id.tv_status);
        tvContact = findViewById(R.id.tv_contact);
        tvAddress = findViewById(R.id.tv_address);
        tvTakeawayTime = findViewById(R.id.tv_takeaway_time);
        tvSendPerson = findViewById(R.id.tv_send_person);
        tvOrderNo = findViewById(R.id.tv_order_no);
        tvOrderDate = findViewById(R.id.tv_order_date);
        tvNote = findViewById(R.id.tv_note);
        tvAmount = findViewById(R.id.tv_amount);
        llLines = findViewById(R.id.ll_lines);
        tvBtnDelivered = findViewById(R.id.tv_btn_delivered);
        tvBtnDelivered.setOnClickListener(this);
        tvContact.setOnClickListener(this);
        // initData does not show the loading indicator itself, so the first load turns it on here.
        showLoading();
        initData();
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", "" + order_id);
        RetofitM.getInstance().request(Constants.TAKEAWAYORDER_SHOWTAKEAWAYORDERLINE, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    waiMaiDanJs = JSON.parseObject(result.getData(), WaiMaiDanJs.class);
                    // An empty order body shows a toast and leaves every view with its layout
                    // text.
                    if (waiMaiDanJs == null) {
                        Tools.showToast("没有找到该订单");
                        return;
                    }
                    setValue();
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    private void setValue() {
        tvSerialNo.setText("#" + nullToEmpty(waiMaiDanJs.getSerial_no()));
        tvStatus.setText(getStatusName(waiMaiDanJs.getOrder_status()));
        tvContact.setText(nullToEmpty(waiMaiDanJs.getContact_name()) + "  " + nullToEmpty(waiMaiDanJs.getContact_phone()));
        tvAddress.setText(nullToEmpty(waiMaiDanJs.getTake_address_name()));
        // Delivered orders (200) show the actual delivery time; every other status shows the
        // expected time.
        tvTakeawayTime.setText(waiMaiDanJs.getOrder_status() == 200
                ? "送达时间：" + nullToEmpty(waiMaiDanJs.getDelivery_time())
                : "预计送达：" + nullToEmpty(waiMaiDanJs.getTakeaway_time()));
        // An empty courier name shows "not assigned" instead of a blank.
        tvSendPerson.setText("配送人：" + (TextUtils.isEmpty(waiMaiDanJs.getTakeaway_man_name()) ? "未分配" : waiMaiDanJs.getTakeaway_man_name()));
        tvOrderNo.setText("订单号：" + nullToEmpty(waiMaiDanJs.getOrder_no()));
        tvOrderDate.setText("下单时间：" + nullToEmpty(waiMaiDanJs.getOrder_date()));
        tvNote.setText("备注：" + (TextUtils.isEmpty(waiMaiDanJs.getNote()) ? "无" : waiMaiDanJs.getNote()));
        tvAmount.setText("¥" + Tools.to2dotString(waiMaiDanJs.getOrder_amount()));
        // Cleared first, so reloading after marking the order delivered does not double the dish
        // rows.
        llLines.removeAllViews();
        if (waiMaiDanJs.getLines() != null) {
            for (TakeOutLinejs line : waiMaiDanJs.getLines()) {
                // Inflated with attachToRoot false and then added by hand, so the row keeps its
                // layout parameters from llLines.
                View row = getLayoutInflater().inflate(R.layout.item_wai_mai_line, llLines, false);
                ((TextView) row.findViewById(R.id.tv_item_name)).setText(line.getItem_name());
                ((TextView) row.findViewById(R.id.tv_qty)).setText("x" + line.getQty());
                ((TextView) row.findViewById(R.id.tv_amount)).setText("¥" + Tools.to2dotString(line.getAmount()));
                llLines.addView(row);
            }
        }
        // The delivered button only appears for status 23 (on the way), so after a successful
        // update and reload it disappears.
        tvBtnDelivered.setVisibility(waiMaiDanJs.getOrder_status() == 23 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Drops quick repeat taps and any tap made before the order has loaded.
        if (Tools.isFastClick() || waiMaiDanJs == null) return;
        switch (v.getId()) {
            case R.id.tv_contact:
                // Dials only when the order has a phone number.
                if (!TextUtils.isEmpty(waiMaiDanJs.getContact_phone())) {
                    Tools.dialNumber(mActivity, waiMaiDanJs.getContact_phone());
                }
                break;
            case R.id.tv_btn_delivered:
                Map<String, String> map = new HashMap<>();
                map.put("order_id", "" + order_id);
                map.put("order_status", "200");
                showLoading();
                RetofitM.getInstance().request(Constants.TAKEAWAYORDER_UPDATEORDERSTATUS, map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        disMissLoading();
                        if (result.getResult() == 1) {
                            Tools.showToast("已送达");
                            // Marks the result before reloading, so the caller reloads even if the
                            // user leaves this screen at once.
                            setResult(RESULT_OK);
                            initData();
                        } else {
                            Tools.showToast(result.getMessage());
                        }
                    }
                });
                break;
        }
    }

    /**
     * The labels the order list shows for each status.
     */
    private String getStatusName(int order_status) {
        // Any code not listed gives an empty label.
        switch (order_status) {
            case 10:
                return "未付款";
            case 21:
                return "待接单";
            case 22:
                return "待配送";
            case 23:
                return "配送中";
            case 200:
                return "已完成";
            case 250:
                return "部分退款";
            case 260:
                return "已退款";
            case 300:
                return "异常订单";
            case 301:
                return "取消订单";
            default:
                return "";
        }
    }

    private String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
