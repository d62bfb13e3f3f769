/*
 * Shows one order's details, fetched by the order number passed in the "orderNo" intent extra.
 * onCreate sets up the inherited header views, finds every field view and then calls initData,
 * which posts the order number to the order detail endpoint. On a result of 1, the response data
 * is parsed into TableOrderJs and spread over the user, order, product list, totals and payment
 * views. Any other result only shows the server message. The products are listed by a
 * ProductAdapter in a RecyclerView that does not scroll on its own.
 */
package com.evtenix.ousicanteen.activitys.sweepcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.TableOrderJs;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;
import java.util.List;

public class TableOrderDetailActivity extends BaseActivityNew implements View.OnClickListener {
    private ImageView ivUserIcon;
    private TextView tvUserTrueName;
    private TextView tvPhoneNumber;
    private TextView tvPrice;
    private TextView tvOrderStatus;
    private TextView tvLineInfo;
    private RecyclerView rvListMeal;
    private TextView tvDiscountAmount;
    private TextView tvOrderAmount;
    private TextView tvOrderTypeDesc;
    private TextView tvOrderType;
    private TextView tvOrderNumDesc;
    private TextView tvOrderNum;
    private LinearLayout llMachine;
    private TextView tvMachineDesc;
    private TextView tvMachine;
    private TextView tvPayMethodDesc;
    private TextView tvPayMethod;

    private TextView tvPayDetailDesc;
    private TextView tvPayDetail;
    private TextView tvPayTimeDesc;
    private TextView tvPayTime;
    private TextView tvConsumeTime;
    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_order_detail);
        // mainMenu, tvRefTime, ivHeadRight and tvTitle come from BaseActivityNew. Here the back
        // control and a right-side icon are shown, and tvRefTime gets blank text so what appears
        // is its background image.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("      ");
        tvRefTime.setBackgroundResource(R.mipmap.ic_recorder);
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.mipmap.ic_error_handle);
        // The right icon becomes a 30 by 30 box with padding 3 and a right margin of 15, each
        // value passed through Tools.dip2pxInt.
        int padding = Tools.dip2pxInt(3);
        ivHeadRight.setPadding(padding,padding,padding,padding);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(Tools.dip2pxInt(30),Tools.dip2pxInt(30));
        layoutParams.rightMargin=Tools.dip2pxInt(15);
        ivHeadRight.setLayoutParams(layoutParams);
        ivHeadRight.setOnClickListener(this);
        tvRefTime.setOnClickListener(this);
        tvTitle.setText("订单详情");
        // This is read before initData runs. A missing extra leaves orderNo null, and the string
        // concatenation in initData then posts the text "null".
        orderNo = getIntent().getStringExtra("orderNo");
        ivUserIcon = (ImageView) findViewById(R.id.iv_user_icon);
        tvUserTrueName = (TextView) findViewById(R.id.tv_user_true_name);
        tvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvOrderStatus = (TextView) findViewById(R.id.tv_order_status);
        tvLineInfo = (TextView) findViewById(R.id.tv_line_info);
        rvListMeal = (RecyclerView) findViewById(R.id.rv_list_meal);
        tvDiscountAmount = (TextView) findViewById(R.id.tv_discount_amount);
        tvOrderAmount = (TextView) findViewById(R.id.tv_order_amount);
        tvOrderTypeDesc = (TextView) findViewById(R.id.tv_order_type_desc);
        tvOrderType = (TextView) findViewById(R.id.tv_order_type);
        tvOrderNumDesc = (TextView) findViewById(R.id.tv_order_num_desc);
        tvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        llMachine = (LinearLayout) findViewById(R.id.ll_machine);
        tvMachineDesc = (TextView) findViewById(R.id.tv_machine_desc);
        tvMachine = (TextView) findViewById(R.id.tv_machine);
        tvPayMethodDesc = (TextView) findViewById(R.id.tv_pay_method_desc);
        tvPayMethod = (TextView) findViewById(R.id.tv_pay_method);

        tvPayDetailDesc = (TextView) findViewById(R.id.tv_pay_detail_desc);
        tvPayDetail = (TextView) findViewById(R.id.tv_pay_detail);
        tvPayTimeDesc = (TextView) findViewById(R.id.tv_pay_time_desc);
        tvPayTime = (TextView) findViewById(R.id.tv_pay_time);
        tvConsumeTime = (TextView) findViewById(R.id.tv_consume_time);

        initData();
    }

    @Override
    public void initData() {
        HashMap postData = new HashMap();
        postData.put("orderNo", orderNo + "");
        RetofitM.getInstance().post("/mapp/scancode/order/detail", postData, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // A result of 1 is success. The views below are filled from the userInfo,
                // orderInfo and orderProductInfo of the parsed data.
                if (result.getResult() == 1) {
                    TableOrderJs tableOrderJs = JSON.parseObject(result.getData(), TableOrderJs.class);
                    ImageUtils.loadPic(tableOrderJs.getUserInfo().getAvatar(),1,ivUserIcon);
                    tvUserTrueName.setText(tableOrderJs.getUserInfo().getUser_name());
                    tvPhoneNumber.setText(tableOrderJs.getUserInfo().getPhone_number());
                    tvPrice.setText(Tools.to2dotString(tableOrderJs.getOrderInfo().getPay_amount()));
                    // Only status 200 shows "已完成"; every other status shows "未完成".
                    if (tableOrderJs.getOrderInfo().getOrder_status() == 200) {
                        tvOrderStatus.setText("已完成");
                    } else {
                        tvOrderStatus.setText("未完成");
                    }

                    String table_number = tableOrderJs.getOrderInfo().getTable_number();
                    // With a table number, the line joins it with the product count; for example,
                    // table "A3" with 2 products gives "A3 | 共2样商品". An empty or null number shows
                    // "外带" alone.
                    tvLineInfo.setText(TextUtils.isEmpty(table_number) ? "外带" : (table_number  + " | 共" + tableOrderJs.getOrderProductInfo().size() + "样商品"));

                    int order_status = tableOrderJs.getOrderInfo().getOrder_status();

                    // canScrollVertically returning false stops this RecyclerView from scrolling
                    // on its own, so its rows move with the surrounding page. Turning focus off
                    // keeps it from taking focus.
                    rvListMeal.setLayoutManager(new LinearLayoutManager(getApplicationContext()) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    rvListMeal.setAdapter(new ProductAdapter(mActivity, tableOrderJs.getOrderProductInfo()));
                    rvListMeal.setFocusable(false);
                    rvListMeal.setFocusableInTouchMode(false);
                    // Sums over every product line instead of reading order totals. For example,
                    // lines with discounts of 1.5 and 0.5 and original amounts of 20 and 12 give a
                    // discount of 2.0 and an order amount of 32.0, both formatted by
                    // Tools.to2dotString.
                    double discountTotal = 0;
                    double originalAmountTotal = 0;
                    for (int i = 0; i < tableOrderJs.getOrderProductInfo().size(); i++) {
                        discountTotal += tableOrderJs.getOrderProductInfo().get(i).getDiscount_amount();
                        originalAmountTotal += tableOrderJs.getOrderProductInfo().get(i).getOriginal_amount();
                    }
                    tvDiscountAmount.setText(Tools.to2dotString(discountTotal));
                    tvOrderAmount.setText(Tools.to2dotString(originalAmountTotal));

                    int order_type = tableOrderJs.getOrderInfo().getOrder_type();
                    // Type 12 shows "堂食", type 14 shows "外带", and any other type shows "其他".
                    tvOrderType.setText(order_type == 12 ? "堂食" : order_type == 14 ? "外带" : "其他");
                    tvOrderNum.setText(tableOrderJs.getOrderInfo().getOrder_no());
                    tvPayMethod.setText(tableOrderJs.getOrderInfo().getPay_method_name());
                    String payDetail = "";
                    // Each payment adds "wallet ¥amount," and the substring drops the final comma;
                    // for example, wallets A and B with formatted amounts a and b give "A ¥a,B
                    // ¥b". An empty list makes the substring end index -1 and throw, and a null
                    // list throws too. The catch then leaves payDetail as "", so the row shows
                    // blank.
                    try {
                        List<TableOrderJs.OrderInfo.PayMentBean> paymentList = tableOrderJs.getOrderInfo().getPaymentList();
                        for (int i = 0; i < paymentList.size(); i++) {
                            TableOrderJs.OrderInfo.PayMentBean payMentBean = paymentList.get(i);
                            payDetail += payMentBean.getPay_wallet_name() + " ¥" + Tools.to2dotString(payMentBean.getPaid_amount())+",";
                        }
                        payDetail=payDetail.substring(0,payDetail.length()-1);
                    }catch (Exception e){

                    }

                    // Concatenating with "" turns a null value into the text "null" instead of
                    // passing null to setText.
                    tvPayDetail.setText("" + payDetail);
                    tvPayTime.setText("" + tableOrderJs.getOrderInfo().getPaid_date());
                    tvConsumeTime.setText("" + tableOrderJs.getOrderInfo().getTime_consume());
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * Only the back control is handled, and it finishes the activity. Clicks from the other
     * registered header views match no case.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.main_menu:
                finish();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
