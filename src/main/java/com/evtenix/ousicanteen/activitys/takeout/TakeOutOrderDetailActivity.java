/*
 * Shows the details of one delivery order, identified by the "order_id" extra. onCreate looks up
 * the views and then calls initData, whose callback parses the returned GridBean and fills the
 * views with status, numbers, contact, pickup code, times and summary. The phone icon dials
 * whatever number tvPhoneNumber shows at the moment of the click.
 */
package com.evtenix.ousicanteen.activitys.takeout;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.GridBean;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;

/**
 * The view fields are looked up once in onCreate, and only the initData callback writes to them.
 */
public class TakeOutOrderDetailActivity extends BaseActivityNew implements View.OnClickListener {
    private TextView tvGridNum;
    private ImageView ivHalfArrowRight;
    private ImageView iv_phone;
    private TextView tvOrderSerialNo;
    private TextView tvGridStatus;
    private TextView tvOrderNum;
    private TextView tvWhose;
    private TextView tvPhoneNumber;
    private TextView tvGetMealCode;
    private TextView tvDateTime;
    private TextView tvTakeTime;
    private TextView tvGoodsDesc;
    private TextView tvGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_take_out_order_detail);

        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        tvTitle.setText("订单详情");

        tvGridNum = findViewById(R.id.tv_grid_num);
        ivHalfArrowRight = findViewById(R.id.iv_half_arrow_right);
        iv_phone = findViewById(R.id.iv_phone);
        // Before the detail arrives, a tap dials the phone view's initial layout text, since
        // onClick reads the text at click time.
        iv_phone.setOnClickListener(this);
        tvOrderSerialNo = findViewById(R.id.tv_order_serial_no);
        tvGridStatus = findViewById(R.id.tv_grid_status);
        tvOrderNum = findViewById(R.id.tv_order_num);
        tvWhose = findViewById(R.id.tv_whose);
        tvPhoneNumber = findViewById(R.id.tv_phone_number);
        tvGetMealCode = findViewById(R.id.tv_get_meal_code);
        tvDateTime = findViewById(R.id.tv_date_time);
        tvTakeTime = findViewById(R.id.tv_take_time);
        tvGoodsDesc = findViewById(R.id.tv_goods_desc);
        tvGoods = findViewById(R.id.tv_goods);

        showLoading();
        initData();
    }

    @Override
    public void initData() {
        HashMap<String, String> map = new HashMap<>();
        // The caller must supply order_id as a String extra; getStringExtra returns null when it
        // is absent, and that null goes into the request map.
        map.put("order_id", getIntent().getStringExtra("order_id"));

        RetofitM.getInstance().request("/mapp/deliverymachine/getOrderDetail", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // On a non-1 result every view keeps its layout text and only the server message
                // is toasted.
                if (result.getResult() == 1) {
                    GridBean gridBean = JSON.parseObject(result.getData(), GridBean.class);

                    // use_type 6 or 4 selects the "已完成" label; every other value, including any
                    // not listed here, shows "待取餐".
                    if (gridBean.getUse_type() == 6 || gridBean.getUse_type() == 4) {
                        tvGridStatus.setText("已完成");
                    } else {
                        tvGridStatus.setText("待取餐");
                    }

                    String takeInDate = "";
                    String takeOutDate = "";
                    // Keeps the first 19 characters of the timestamp, so a 25-character value is
                    // cut to 19; a shorter value throws StringIndexOutOfBounds and a null throws
                    // NullPointerException, and in either case the catch shows the raw value
                    // unchanged.
                    try {
                        takeInDate = gridBean.getPut_in_date().substring(0, 19);
                    } catch (Exception e) {
                        takeInDate = gridBean.getPut_in_date();
                    }
                    // Same truncation for the take-out time, which may be absent on orders that
                    // are not yet collected.
                    try {
                        takeOutDate = gridBean.getTake_out_date().substring(0, 19);
                    } catch (Exception e) {
                        takeOutDate = gridBean.getTake_out_date();
                    }
                    Tools.setText(tvGridNum, gridBean.getGrid_no());
                    Tools.setText(tvOrderSerialNo, gridBean.getSerial_no());
                    Tools.setText(tvOrderNum, gridBean.getOrder_no());
                    Tools.setText(tvWhose, gridBean.getUser_truename());
                    Tools.setText(tvPhoneNumber, gridBean.getPhone_number());
                    Tools.setText(tvGetMealCode, gridBean.getOrder_short_no());
                    Tools.setText(tvDateTime, takeInDate);
                    Tools.setText(tvTakeTime, takeOutDate);
                    Tools.setText(tvGoods, gridBean.getSummary());
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Both ids handled here were registered with this listener in onCreate.
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.iv_phone:
                // mActivity comes from BaseActivityNew and serves as the context for the dial
                // action.
                Tools.call(mActivity, tvPhoneNumber.getText().toString());
                break;
            default:
                break;
        }
    }
}
