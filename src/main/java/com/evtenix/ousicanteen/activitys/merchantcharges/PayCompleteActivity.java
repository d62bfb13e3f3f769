/*
 * Shows a completed service-fee payment read from the ServerObj passed under the "serverObj"
 * extra; its bill detail must be present, since onCreate uses it without a null check. onCreate
 * fills in the title, amount, payment methods, time, flow number, voucher images, payment remark
 * and bill remark, and hides each optional row when its value is empty. Tapping the bill-detail
 * row passes the same bill, serialised to JSON, to ChargeDetailActivity.
 */
package com.evtenix.ousicanteen.activitys.merchantcharges;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.ServerBillJs;
import com.evtenix.ousicanteen.http.entity.ServerObj;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 支付完成界面
 */
public class PayCompleteActivity extends BaseActivityNew implements View.OnClickListener {


    private LinearLayout llPayDetail, llPayTime, llTvPayNo, llNote;
    private LinearLayout llPayPic;
    private LinearLayout llBillDetail;


    private ServerObj serverObj;
    private ServerBillJs serverBillJs;

    private ImageView ivPayPic;
    private TextView tvDateTitle, tvAmount, tvPayType, tvPayDetail, tvPayTime, tvPayNo, tvNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_complete);
        noShowNetWorkBg = true;
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("");

        // The extra is required: if it is missing, getSerializableExtra returns null and the next
        // line throws a NullPointerException.
        serverObj = (ServerObj) getIntent().getSerializableExtra("serverObj");
        serverBillJs = serverObj.getBillDetail();

        tvDateTitle = (TextView) findViewById(R.id.tv_date_title);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        tvPayType = (TextView) findViewById(R.id.tv_pay_type);
        llPayDetail = (LinearLayout) findViewById(R.id.ll_pay_detail);
        tvPayDetail = (TextView) findViewById(R.id.tv_pay_detail);
        tvPayTime = (TextView) findViewById(R.id.tv_pay_time);
        tvPayNo = (TextView) findViewById(R.id.tv_pay_no);
        llPayPic = (LinearLayout) findViewById(R.id.ll_pay_pic);
        ivPayPic = (ImageView) findViewById(R.id.iv_pay_pic);
        llPayTime = (LinearLayout) findViewById(R.id.ll_pay_time);
        llTvPayNo = (LinearLayout) findViewById(R.id.ll_tv_pay_no);


        llBillDetail = (LinearLayout) findViewById(R.id.ll_bill_detail);
        llNote = (LinearLayout) findViewById(R.id.ll_note); // 备注
        tvNote = (TextView) findViewById(R.id.tv_note);


        tvDateTitle.setText("" + serverBillJs.getTitle());
        tvAmount.setText(Tools.to2dotString(serverBillJs.getAmount()));


        llBillDetail.setOnClickListener(this);


        int[] payTypes = serverBillJs.getPayTypes(); //支付类型
        // Payment-type codes become label keys in a map, so duplicates collapse: codes 2 and 3
        // share the bank-transfer label and it appears once. Codes outside 0–4 are ignored.
        Map<String, String> stringHashMap = new HashMap<>();
        if (payTypes != null) {
            for (int i = 0; i < payTypes.length; i++) {
                if (payTypes[i] == 0) {
                    stringHashMap.put("微信", "");
                }
                if (payTypes[i] == 1) {
                    stringHashMap.put("支付宝", "");
                }
                if (payTypes[i] == 2) {
                    stringHashMap.put("银行转账", "");
                }
                if (payTypes[i] == 3) {
                    stringHashMap.put("银行转账", "");
                }
                if (payTypes[i] == 4) {
                    stringHashMap.put("减免", "");
                }
            }
        }

        // When there are two or more labels, a comma follows each one and the trailing comma is
        // then cut. For example, codes [0, 2, 3] give two keys, and "微信,银行转账," becomes "微信,银行转账".
        // Label order follows HashMap iteration, not code order. A single label gets no comma, and
        // an empty code list gives an empty string.
        Iterator<Map.Entry<String, String>> iterator = stringHashMap.entrySet().iterator();
        String payType = "";
        while (iterator.hasNext()) {
            payType += iterator.next().getKey();
            if (stringHashMap.size() > 1) {
                payType += ",";
            }
        }
        if (stringHashMap.size() > 1) {
            payType = payType.substring(0, payType.length() - 1);
        }

        tvPayType.setText(payType);
        tvPayTime.setText(serverBillJs.getPayDate());
        tvPayNo.setText(serverBillJs.getFlowNo());

        // The "待确认" text for status 0 is only a default: the payment-remark block below overwrites
        // it when a remark exists, or hides the whole row when none does.
        if (serverBillJs.getStatus() == 0) {
            tvPayDetail.setText("待确认");
        } else {
            if (serverBillJs.getPayRemark() != null && serverBillJs.getPayRemark().contains(",")) {
                serverBillJs.getPayRemark().replaceAll(",", ",\n");
            }
        }

        // Time and flow number were already set above; these checks hide their rows when the
        // values are empty.
        if (!TextUtils.isEmpty(serverBillJs.getPayDate())) {
            tvPayTime.setText(serverBillJs.getPayDate());
        } else {
            llPayTime.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(serverBillJs.getFlowNo())) {
            tvPayNo.setText(serverBillJs.getFlowNo());
        } else {
            llTvPayNo.setVisibility(View.GONE);
        }


        String finalUrls = "";
        // A null voucher array and an empty one both hide the picture row and leave picurl null.
        if (serverBillJs.getVoucherUrls() == null || serverBillJs.getVoucherUrls().length == 0) {
            llPayPic.setVisibility(View.GONE);
        } else {
            if (serverBillJs.getVoucherUrls().length > 0) {
                // Only the first voucher is shown as a thumbnail. All URLs are joined with commas,
                // so ["a","b"] becomes "a,b", and the string goes to the viewer opening at index
                // 0.
                picurl = serverBillJs.getVoucherUrls()[0];
                ImageUtils.loadPic(picurl, 5, ivPayPic, R.mipmap.ic_default_bg);

                for (int i = 0; i < serverBillJs.getVoucherUrls().length; i++) {
                    finalUrls += serverBillJs.getVoucherUrls()[i] + ",";
                }
                finalUrls = finalUrls.substring(0, finalUrls.length() - 1);
            }

            // An effectively final copy is needed because the anonymous listener can only capture
            // such variables.
            String finalUrls1 = finalUrls;
            ivPayPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (picurl == null) {
                        return;
                    }
                    Tools.startViewPicActivity(mActivity, finalUrls1, 0);
                }
            });
        }

        // 支付详情
        if (!TextUtils.isEmpty(serverBillJs.getPayRemark())) {
            llPayDetail.setVisibility(View.VISIBLE);
            tvPayDetail.setText(serverBillJs.getPayRemark());
        } else {
            llPayDetail.setVisibility(View.GONE);
        }


        // 备注信息
        if (!TextUtils.isEmpty(serverBillJs.getBillRemark())) {
            llNote.setVisibility(View.VISIBLE);
            tvNote.setText(serverBillJs.getBillRemark());
        } else {
            llNote.setVisibility(View.GONE);
        }


    }


    /**
     * Holds the first voucher URL for the thumbnail listener; it stays null when there are no
     * vouchers.
     */
    String picurl;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // Opens the bill detail with the same "serverBillJs" JSON extra that the list screen
            // uses for bills that cannot be paid.
            case R.id.ll_bill_detail:

                startActivity(new Intent(mActivity, ChargeDetailActivity.class)
                        .putExtra("serverBillJs", Tools.toJson(serverBillJs, 1)));

                break;

        }
    }
}
