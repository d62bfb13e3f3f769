/*
 * Shows the details and payment progress of one service bill, which arrives in the launching
 * intent as a ServerObj. onCreate does all the work in one pass. It binds the views and fills in
 * the amounts, pay methods, pay time, flow number, voucher thumbnail and remarks from the bill. It
 * also builds a three-step check timeline whose third step and pay button change only when the
 * check status is 1. A click either opens the bill detail as JSON or opens ChargeNoPayActivity to
 * pay the remainder, and when that request returns this screen reports RESULT_OK and closes.
 */
package com.evtenix.ousicanteen.activitys.merchantcharges;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.ServerBillJs;
import com.evtenix.ousicanteen.http.entity.ServerObj;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PayingActivity extends BaseActivityNew implements View.OnClickListener {
    private LinearLayout llBillDetail;
    private TextView tvBillPrice;
    private LinearLayout llPayNumber;
    private LinearLayout llPayTime;
    private LinearLayout llPayDetail;
    private TextView tvPayDetail;
    private TextView tvServerTypePay;
    private TextView tvCheck1Time;
    private TextView tvCheck1Text;
    private ImageView ivCheck1;
    private TextView tvLine1;
    private TextView tvCheck2Time;
    private TextView tvCheck2Text;
    private ImageView ivCheck2;
    private TextView tvCheck3Time;
    private TextView tvCheck3Text;
    private ImageView ivCheck3;
    private LinearLayout ll_do_pay;
    private TextView tvDoPay;
    private TextView tvLine2;
    private TextView tvPayNumber;
    private TextView tvPayTime;
    private TextView tvNote;
    private LinearLayout llNote;
    private LinearLayout llPaidAmount;
    private LinearLayout llOweAmount;
    private TextView tvPaidAmount;
    private TextView tvOweAmount;
    private LinearLayout llPardonAmount;
    private TextView tvPardonAmount;
    private ServerBillJs serverBillJs;
    private ImageView ivPayPic;
    String picurl;
    /**
     * Colors are looked up by name in ColorsStore once per instance, while fields initialize
     * before onCreate runs; only the check status 1 branch uses them.
     */
    int common_red1_danger_color=ColorsStore.getColorByName("common_red1_danger_color");
    int common_level1_base_color=ColorsStore.getColorByName("common_level1_base_color");
    int common_Brand1_color=ColorsStore.getColorByName("common_Brand1_color");
    private ServerObj serverObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paying_acitivity);
        noShowNetWorkBg =true;
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("账单详情");

        // Precondition: the intent must carry a ServerObj under "serverObj" with a non-null bill
        // detail, because both are dereferenced without checks and a missing one throws
        // NullPointerException while the amounts are filled in.
        serverObj=(ServerObj)getIntent().getSerializableExtra("serverObj");
        serverBillJs=serverObj.getBillDetail();

        tvDoPay = findViewById(R.id.tv_do_pay);
        ll_do_pay = findViewById(R.id.ll_do_pay);
        ivCheck1 = findViewById(R.id.iv_check_1);
        tvLine1 = findViewById(R.id.tv_line_1);
        ivCheck2 = findViewById(R.id.iv_check_2);
        tvLine2 = findViewById(R.id.tv_line_2);
        ivCheck3 = findViewById(R.id.iv_check_3);
        tvCheck1Text = findViewById(R.id.tv_check_1_text);
        tvCheck1Time = findViewById(R.id.tv_check_1_time);
        tvCheck2Text = findViewById(R.id.tv_check_2_text);
        tvCheck2Time = findViewById(R.id.tv_check_2_time);
        tvCheck3Text = findViewById(R.id.tv_check_3_text);
        tvCheck3Time = findViewById(R.id.tv_check_3_time);

        tvServerTypePay = findViewById(R.id.tv_server_type_pay);
        tvPayDetail = findViewById(R.id.tv_pay_detail);
        llPayDetail = findViewById(R.id.ll_pay_detail);
        tvPayTime = findViewById(R.id.tv_pay_time);
        tvPayNumber = findViewById(R.id.tv_pay_number);
        ivPayPic = findViewById(R.id.iv_pay_pic);

        llPayTime = findViewById(R.id.ll_pay_time);
        llPayNumber = findViewById(R.id.ll_pay_number);

        tvBillPrice = findViewById(R.id.tv_bill_price);
        llBillDetail = findViewById(R.id.ll_bill_detail);
        llBillDetail.setOnClickListener(this);


        llNote = findViewById(R.id.ll_note);
        tvNote = findViewById(R.id.tv_note);
        llPaidAmount = findViewById(R.id.ll_paid_amount);
        tvPaidAmount = findViewById(R.id.tv_paid_amount);
        llOweAmount = findViewById(R.id.ll_owe_amount);
        tvOweAmount = findViewById(R.id.tv_owe_amount);
        llPardonAmount = findViewById(R.id.ll_pardon_amount);
        tvPardonAmount = findViewById(R.id.tv_pardon_amount);

        tvDoPay.setOnClickListener(this);

        // The plain total is the default; status 1 replaces it with a breakdown and reveals the
        // paid and owed rows.
        tvBillPrice.setText(Tools.to2dotString(serverBillJs.getAmount())+"元");
        if(serverBillJs.getStatus()==1){
            // Example: amount 100, paid 60 and pardon 10 give (共100 followed, in the orange font,
            // by 已付款60,减免10 and then the closing bracket, with each number as Tools.to2dotString
            // formats it.
            tvBillPrice.setText(Html.fromHtml("(共"+Tools.to2dotString(serverBillJs.getAmount())+"<font color='#F5A623'>已付款"+Tools.to2dotString(serverBillJs.getPaidAmount())+",减免"+Tools.to2dotString(serverBillJs.getPardon())+"</font>)"));
            tvPaidAmount.setText(Tools.to2dotString(serverBillJs.getPaidAmount())+"元");
            tvOweAmount.setText(Tools.to2dotString(serverBillJs.getOweAmount())+"元");
            llPaidAmount.setVisibility(View.VISIBLE);
            llOweAmount.setVisibility(View.VISIBLE);
        }else{
            llPaidAmount.setVisibility(View.GONE);
            llOweAmount.setVisibility(View.GONE);
        }
        // The pardon row appears for any positive pardon, whatever the status.
        if(serverBillJs.getPardon()>0){
            tvPardonAmount.setText(Tools.to2dotString(serverBillJs.getPardon())+"元");
            llPardonAmount.setVisibility(View.VISIBLE);
        }else{
            llPardonAmount.setVisibility(View.GONE);
        }
        //支付类型（0微信,1支付宝,2/3银行转账,4减免）
        Map<String,String> payTypeMap = new HashMap<String,String>() ;
        // The map keys act as a set, so types 2 and 3 share one label and give a single 银行转账
        // entry, and values outside 0 to 4 are ignored; a null array leaves the map empty and the
        // label blank.
        int[] payTypes = serverBillJs.getPayTypes();
        if (payTypes!=null) {
            for (int i = 0; i < payTypes.length; i++) {
                int payType = payTypes[i];
                if(payType==0){
                    payTypeMap.put("微信","");
                }
                if(payType==1){
                    payTypeMap.put("支付宝","");
                }
                if(payType==2){
                    payTypeMap.put("银行转账","");
                }
                if(payType==3){
                    payTypeMap.put("银行转账","");
                }
                if(payType==4){
                    payTypeMap.put("减免","");
                }
            }
        }
        String content= "";
        // Labels join in HashMap iteration order, which is unspecified, so [0,2,3] may show
        // 微信,银行转账 or 银行转账,微信; a comma follows each label only when there are two or more, and the
        // substring then strips the last one, so a single label stands alone.
        Iterator<Map.Entry<String, String>> it = payTypeMap.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry<String, String> entry = it.next();
            content+=entry.getKey();
            if(payTypeMap.size()>1)content+=",";
        }
        if(payTypeMap.size()>1)content=content.substring(0,content.length()-1);

        tvServerTypePay.setText(content);

        // The status 0 placeholder is overwritten below by the pay remark when one exists, and the
        // whole detail row is hidden when it does not.
        if(serverBillJs.getStatus()==0){
            tvPayDetail.setText("待确认");
        }else{
            tvPayDetail.setText(serverBillJs.getPayRemark());
        }

        // The pay time and flow number rows are hidden when their value is null or empty.
        if(!TextUtils.isEmpty(serverBillJs.getPayDate()))
            tvPayTime.setText(serverBillJs.getPayDate());
        else
            llPayTime.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(serverBillJs.getFlowNo()))
            tvPayNumber.setText(serverBillJs.getFlowNo());
        else
            llPayNumber.setVisibility(View.GONE);

        String finalUrls="";
        // The first voucher URL becomes the thumbnail, and all URLs are joined with commas for the
        // viewer, e.g. [a, b] gives a,b; the final substring removes the trailing comma, which is
        // always there once the array is non-empty.
        if(serverBillJs.getVoucherUrls()!=null&&serverBillJs.getVoucherUrls().length>0){
            picurl=serverBillJs.getVoucherUrls()[0];
            ImageUtils.loadPic(picurl, 5, ivPayPic , R.mipmap.ic_default_bg);
            for(int i=0;i<serverBillJs.getVoucherUrls().length;i++){
                finalUrls+=serverBillJs.getVoucherUrls()[i]+",";
            }
            finalUrls=finalUrls.substring(0,finalUrls.length()-1);
        }
        // A final copy is needed for capture by the anonymous listener; picurl stays null when
        // there are no vouchers, so taps then do nothing, and otherwise the viewer opens at index
        // 0.
        final String finalUrls1 = finalUrls;
        ivPayPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(picurl==null)return;
                Tools.startViewPicActivity(mActivity, finalUrls1, 0);
            }
        });

        // Steps one and two both show the voucher upload date, and the step two time is forced
        // visible.
        tvCheck1Time.setText(serverBillJs.getUploadVoucherDate());
        tvCheck2Time.setText(""+serverBillJs.getUploadVoucherDate());
        tvCheck2Time.setVisibility(View.VISIBLE);
        //1支付失败
        int checkStatus = serverBillJs.getCheckStatus();
        // Only status 1 alters the layout; 0, 2 and any other value keep the timeline as the
        // layout defines it.
        switch (checkStatus){
            case 0:

                break;
            case 1:
                tvCheck2Text.setTextColor(common_level1_base_color);//支付失败
                tvLine2.setBackgroundColor(common_Brand1_color);
                tvCheck3Text.setText("支付失败");
                tvCheck3Text.setTextColor(common_red1_danger_color);
                // The checked date, when present, becomes its own first line above the shortfall
                // message, e.g. paid 60 and owe 40 read 转账金额只有60元，仍然差40元未支付！ and the button reads
                // 差40元，去支付.
                String checkTime = "";
                if(!TextUtils.isEmpty(serverBillJs.getUploadVoucherCheckedDate())){
                    checkTime = serverBillJs.getUploadVoucherCheckedDate()+"\n";
                }
                tvCheck3Time.setText(checkTime+"转账金额只有"+Tools.to2dotString(serverBillJs.getPaidAmount())+"元，仍然差"+Tools.to2dotString(serverBillJs.getOweAmount())+"元未支付！");
                tvCheck3Time.setVisibility(View.VISIBLE);
                ll_do_pay.setVisibility(View.VISIBLE);
                tvDoPay.setText("差"+Tools.to2dotString(serverBillJs.getOweAmount())+"元，去支付");
                break;
            case 2:

                break;
        }
        // This runs after the status branch, so the remark row depends only on payRemark; the note
        // row is only ever made visible here, never hidden, so its default comes from the layout.
        llPayDetail.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(serverBillJs.getPayRemark())){
            llPayDetail.setVisibility(View.VISIBLE);
            tvPayDetail.setText(serverBillJs.getPayRemark());
        }
        if(!TextUtils.isEmpty(serverBillJs.getBillRemark())){
            llNote.setVisibility(View.VISIBLE);
            tvNote.setText(serverBillJs.getBillRemark());
        }
    }

    @Override

    public void onClick(View v) {
        // The back id is handled here as well and closes the screen without setting a result.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_do_pay:
                // The same ServerObj is passed on with request code 100, the code onActivityResult
                // waits for.
                Intent intent = new Intent(mActivity,ChargeNoPayActivity.class);
                intent.putExtra("serverObj",serverObj);
                mActivity.startActivityForResult(intent,100);
                break;
            case R.id.ll_bill_detail:
                Intent intent1 = new Intent(mActivity,ChargeDetailActivity.class);
                // The bill goes to the detail screen as a JSON string made by Tools.toJson rather
                // than as a serializable extra.
                String json = Tools.toJson(serverBillJs, 1);
                startActivity(intent1.putExtra("serverBillJs",json));
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from request 100, including a cancel, sets RESULT_OK on this screen and
        // closes it; other request codes are ignored.
        if(requestCode==100){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
