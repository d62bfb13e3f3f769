/*
 * Shows one unpaid service-fee bill and lets the user pay it by WeChat, by Alipay, or by bank
 * transfer with an uploaded voucher. onCreate reads the bill from the launching intent, fills the
 * title, amount and numbered payment terms, then calls showBankInfo, which loads the receiving
 * account and the allowed pay types and preselects a method. The selected method lives in the
 * selected flags of the three choice views plus the text of the pay button, and onClick reads both
 * to choose a branch. Every payment path ends in checkPayStatus, which reloads the bill, opens the
 * screen for its new state and closes this one.
 */
package com.evtenix.ousicanteen.activitys.merchantcharges;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.pay.PayControl;
import com.alipay.sdk.pay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.PhotoUpLoadPresenter;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.BankInfoJs;
import com.evtenix.ousicanteen.http.entity.OrderJs;
import com.evtenix.ousicanteen.http.entity.ServerBillJs;
import com.evtenix.ousicanteen.http.entity.ServerObj;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.WeixinPayEntity;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.FindUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.wxapi.WxPayControl;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles its own clicks: onCreate registers this activity as the listener on every clickable
 * view, and onClick dispatches on the view id.
 */
public class ChargeNoPayActivity extends BaseActivityNew implements View.OnClickListener {
    private ServerObj serverObj;
    private ServerBillJs serverBillJs;
    private TextView tvChargeName;
    private TextView tvPrice;
    private LinearLayout llPrice;
    private LinearLayout ll_tips_line;
    private TextView tvChargeDesc;
    private LinearLayout llWeixinBtn;
    private LinearLayout llZhifubaoBtn;
    private LinearLayout llBankLine;
    private ImageView ivCheckBank;
    private LinearLayout llBankContainer;
    private LinearLayout llBankContent;
    private TextView tvReceiveBank;
    private TextView tvReceiver;
    private TextView tvBankNo;
    private TextView tvCopy;
    /**
     * Separator between payment-term lines in the payTerm string.
     */
    private String splitChat = ";";
    /**
     * Payment-term text taken from the bill wrapper; rendered as numbered rows in onCreate.
     */
    private String payTerm;
    /**
     * Field initializers run before onCreate, so these color strings are ready when the HTML spans
     * are built there.
     */
    String common_orange1_tips_color = ColorsStore.getColorStringByName("common_orange1_tips_color");
    String common_level2_base_color = ColorsStore.getColorStringByName("common_level2_base_color");
    private TextView tvUpLoadDesc;
    private ImageView ivPicUpLoad;
    String common_level3_base_color = ColorsStore.getColorStringByName("common_level3_base_color");
    private TextView tvShowOtherPayWay;
    private LinearLayout llTextLimitTip;
    private TextView tvDoPay;
    private TextView tvNote;
    private LinearLayout llPriceDetail;
    private TextView tvPriceDetail;
    private TextView tvDesc1;
    private TextView tvDesc2;
    private TextView tvDesc3;
    private TextView tvTipLimit;

    /**
     * Holds the three number icons, in order, for the first three payment-term rows; filled in
     * onCreate from the light/dark pairs below.
     */
    int[] imageIndex;
    int imageOne = Tools.setLightDarkImage(R.mipmap.ic_one_tip, R.mipmap.ic_one_tip_dark);
    int imageTwo = Tools.setLightDarkImage(R.mipmap.ic_two_tip, R.mipmap.ic_two_tip_dark);
    int imageThree = Tools.setLightDarkImage(R.mipmap.ic_three_tip, R.mipmap.ic_three_tip_dark);
    /**
     * Created on each WeChat payment attempt and unregistered in onDestroy.
     */
    private WxPayControl wxPayControl;
    /**
     * Working list handed to the photo picker, holding at most the current voucher path.
     */
    ArrayList<String> pickPhoto = new ArrayList<>();
    /**
     * Local path of the chosen voucher image; empty until the user picks one, and uploading is
     * refused while it stays empty.
     */
    String upLoadPic = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        noShowNetWorkBg = true;
        setContentView(R.layout.activity_charge_no_pay);
        mainMenu.setVisibility(View.VISIBLE);
        // Built here rather than at the declaration so it is set inside onCreate, after the icon
        // fields above were initialized.
        imageIndex = new int[]{imageOne, imageTwo, imageThree};
        tvTitle.setText("服务费账单");
        Intent intent = getIntent();
        // The caller must pass a ServerObj under "serverObj"; both the bill and the payment terms
        // are read from it.
        serverObj = (ServerObj) intent.getSerializableExtra("serverObj");
        serverBillJs = serverObj.getBillDetail();
        tvTipLimit = (TextView) findViewById(R.id.tv_tip_limit);
        // Two colored spans: the policy text in level-2 color, then the 20000.00 limit warning in
        // orange; they are shown when showBankInfo forces bank transfer.
        tvTipLimit.setText(Html.fromHtml(getHtmlStr("由于微信支付、支付宝的支付政策限制，支付金额", common_level2_base_color) +
                getHtmlStr("超出20000.00元，请使用银行转账方式缴纳服务费", common_orange1_tips_color)));
        tvChargeName = (TextView) findViewById(R.id.tv_charge_name);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        llPrice = (LinearLayout) findViewById(R.id.ll_price);
        ll_tips_line = (LinearLayout) findViewById(R.id.ll_tips_line);
        tvChargeDesc = (TextView) findViewById(R.id.tv_charge_desc);
        llWeixinBtn = (LinearLayout) findViewById(R.id.ll_weixin_btn);
        llZhifubaoBtn = (LinearLayout) findViewById(R.id.ll_zhifubao_btn);
        llBankLine = (LinearLayout) findViewById(R.id.ll_bank_line);
        ivCheckBank = (ImageView) findViewById(R.id.iv_check_bank);
        llBankContainer = (LinearLayout) findViewById(R.id.ll_bank_container);
        llBankContent = (LinearLayout) findViewById(R.id.ll_bank_content);
        tvReceiveBank = (TextView) findViewById(R.id.tv_receive_bank);
        tvReceiver = (TextView) findViewById(R.id.tv_receiver);
        tvBankNo = (TextView) findViewById(R.id.tv_bank_no);
        tvCopy = (TextView) findViewById(R.id.tv_copy);
        tvUpLoadDesc = (TextView) findViewById(R.id.tv_up_load_desc);
        ivPicUpLoad = (ImageView) findViewById(R.id.iv_pic_up_load);
        tvShowOtherPayWay = (TextView) findViewById(R.id.tv_show_other_pay_way);
        llTextLimitTip = (LinearLayout) findViewById(R.id.ll_text_limit_tip);
        tvDoPay = (TextView) findViewById(R.id.tv_do_pay);
        tvNote = (TextView) findViewById(R.id.tv_note);
        llPriceDetail = (LinearLayout) findViewById(R.id.ll_price_detail);
        tvPriceDetail = (TextView) findViewById(R.id.tv_price_detail);
        tvDesc1 = (TextView) findViewById(R.id.tv_desc_1);
        tvDesc2 = (TextView) findViewById(R.id.tv_desc_2);
        tvDesc3 = (TextView) findViewById(R.id.tv_desc_3);
        int color = getResources().getColor(R.color.red);
        // Recolors the phrase in parentheses inside the layout's upload hint, using the red
        // resource color.
        tvUpLoadDesc.setText(FindUtil.findSearch(color, tvUpLoadDesc.getText().toString(), "(请核对确认再转账)"));

        // The bank choice and its account details start hidden; showBankInfo, showOldBankInfo or
        // the "other pay way" link reveal them.
        llBankContainer.setVisibility(View.GONE);
        llBankContent.setVisibility(View.GONE);
        tvShowOtherPayWay.setOnClickListener(this);
        llBankContainer.setOnClickListener(this);
        // WeChat is the starting selection; showBankInfo may change it once the allowed pay types
        // arrive.
        llWeixinBtn.setSelected(true);

        llWeixinBtn.setOnClickListener(this);
        llZhifubaoBtn.setOnClickListener(this);
        llPrice.setOnClickListener(this);
        ivPicUpLoad.setOnClickListener(this);
        tvDoPay.setOnClickListener(this);
        tvCopy.setOnClickListener(this);

        tvChargeName.setText("" + serverBillJs.getTitle());
        llPriceDetail.setVisibility(View.GONE);
        /**
         * 明细
         */

        if (serverBillJs.getStatus() == 1) {
            // Status 1 shows the outstanding amount plus a detail line made of three spans: the
            // total in level-3 color, the paid and pardoned amounts in orange, and a closing
            // parenthesis in level-3 color. Any other status shows the full amount and keeps the
            // detail line hidden.
            tvPrice.setText(Tools.to2dotString(serverBillJs.getOweAmount()));
            llPriceDetail.setVisibility(View.VISIBLE);
            tvPriceDetail.setText(Html.fromHtml(
                    getHtmlStr("(共" + Tools.to2dotString(serverBillJs.getAmount()), common_level3_base_color) +
                            getHtmlStr("/已付款" + Tools.to2dotString(serverBillJs.getPaidAmount()) + "," + "减免" + Tools.to2dotString(serverBillJs.getPardon()), common_orange1_tips_color) +
                            getHtmlStr(")", common_level3_base_color)));
        } else {
            tvPrice.setText(Tools.to2dotString(serverBillJs.getAmount()));
        }

        // A null payTerm adds no rows; the empty branch below covers that case.
        payTerm = serverObj.getPayTerm();

        if (payTerm == null) {

        } else {
            payTerm = serverObj.getPayTerm();
            if (payTerm != null && payTerm.length() > 0) {
                // Example: "A;B" gives two rows with icons one and two. String.split drops
                // trailing empty pieces, so "A;" gives a single row. Without the separator, the
                // whole text is one row with icon one.
                if (payTerm.contains(splitChat)) {
                    String[] strings = payTerm.split(splitChat);
                    for (int i = 0; i < strings.length; i++) {
                        try {
                            String s = strings[i];
                            View inflate1 = View.inflate(this, R.layout.line_text_with_number, null);
                            ImageView ivIndex = (ImageView) inflate1.findViewById(R.id.iv_index);
                            TextView tvLine = (TextView) inflate1.findViewById(R.id.tv_line);
                            // A fourth or later segment runs past the three-element imageIndex;
                            // the exception is swallowed by the catch, so only the first three
                            // segments get rows.
                            ivIndex.setImageResource(imageIndex[i]);
                            tvLine.setText(s);
                            ll_tips_line.addView(inflate1);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    View inflate1 = View.inflate(this, R.layout.line_text_with_number, null);
                    ImageView ivIndex = (ImageView) inflate1.findViewById(R.id.iv_index);
                    TextView tvLine = (TextView) inflate1.findViewById(R.id.tv_line);
                    ivIndex.setImageResource(imageOne);
                    tvLine.setText(payTerm);
                    ll_tips_line.addView(inflate1);
                }
            }
        }

        // The remark line stays in its layout state unless the bill carries a non-empty remark.
        if (!TextUtils.isEmpty(serverBillJs.getBillRemark())) {
            tvNote.setVisibility(View.VISIBLE);
            tvNote.setText(serverBillJs.getBillRemark());
        }

        // Starts the bank-config request that decides which payment methods are shown and which is
        // preselected.
        showBankInfo();
    }

    /**
     * Wraps text in a font tag for Html.fromHtml, for example ("a", "#ff0000") gives <font
     * color='#ff0000'>a</font>. The text goes in unescaped, so any markup inside it is also
     * rendered.
     */
    public String getHtmlStr(String str, String color) {
        return "<font color='" + color + "'>" + str + "</font>";
    }

    @Override
    public void onClick(View view) {
        // The pay branch reads state set elsewhere: the button text written by checkAliPay,
        // checkWeiXinZhiFu and checkBankPay, and the selected flag of the Alipay view.
        switch (view.getId()) {
            case R.id.ll_weixin_btn:
                checkWeiXinZhiFu();
                break;
            case R.id.ll_zhifubao_btn:
                checkAliPay();
                break;
            case R.id.ll_price:
                // Sends the bill to the detail screen as a JSON string built by Tools.toJson.
                startActivity(new Intent(mActivity, ChargeDetailActivity.class).putExtra("serverBillJs", Tools.toJson(serverBillJs, 1)));
                break;
            case R.id.ll_bank_container:
                checkBankPay();
                break;
            case R.id.tv_copy:
                // Copies the displayed account number, which showBankInfo or showOldBankInfo
                // filled in.
                String charSequence = tvBankNo.getText().toString();
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", charSequence);
                cm.setPrimaryClip(mClipData);
                Tools.showToast("已复制到粘贴板");
                break;
            case R.id.tv_do_pay:
                // "上传" is set only by checkBankPay, so this branch means bank transfer: the
                // voucher must be picked first, and the spinner shown here is dismissed by
                // uploadPicture's callbacks.
                if (tvDoPay.getText().toString().equals("上传")) {
                    if (TextUtils.isEmpty(upLoadPic)) {
                        Tools.showToast("请上传凭证");
                        return;
                    } else {
                        showLoading();
                        uploadPicture(upLoadPic);
                    }
                } else {
                    // If Alipay is not selected, the WeChat branch runs. That includes the case
                    // where the button text is not "上传" and neither wallet has been chosen by the
                    // user.
                    if (llZhifubaoBtn.isSelected()) {
                        // Created before the request so the response callback can start the
                        // payment with it.
                        final PayControl payControl = new PayControl(mActivity);
                        Map<String, String> params = new HashMap<>();
                        params.put("billId", serverBillJs.getBillId() + "");
                        // The server builds the signed Alipay order string for this bill. A result
                        // of 1 starts payment; anything else shows the server message.
                        RetofitM.getInstance().post("/mapp/tianjiu/createTransforAlipay", params, new ICallBack() {
                            // Returns "" for null or empty input, and also when decoding throws,
                            // because result starts as "".
                            public String toURLDecoder(String str) {
                                if (str == null || str.equals("")) {
                                    return "";
                                }
                                String result = "";
                                try {
                                    // Percent-decodes the order string so its biz_content JSON
                                    // becomes readable.
                                    result = URLDecoder.decode(new String(str.getBytes(), "UTF-8"), "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                return result;
                            }

                            @Override
                            public void response(SimpleDataResult result) {
                                // Before paying, the out_trade_no inside biz_content is pulled out
                                // into orderNo. If parsing fails, the error is only logged and
                                // payment still starts.
                                if (result.getResult() == 1) {
                                    try {
                                        String s = toURLDecoder(result.getData());
                                        // Example: "app_id=x&biz_content={...}&sign=y" splits on &
                                        // into three params, and the one that contains biz_content
                                        // is parsed.
                                        String[] split = s.split("&");
                                        for (int i = 0; i < split.length; i++) {
                                            String value = split[i];
                                            if (value.contains("biz_content")) {
                                                // Only the text between the first and second '=' is
                                                // parsed as JSON, so the JSON value must contain no
                                                // '='.
                                                String[] strings = value.split("=");
                                                OrderJs orderJs = JSON.parseObject(strings[1], OrderJs.class);
                                                orderNo = orderJs.getOut_trade_no();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The raw server string, not the decoded copy, is what goes to
                                    // the payment SDK.
                                    payControl.payV2(result.getData(), new SmartCallBack<Map<String, String>>() {
                                        @Override
                                        public void onSuccess(Map<String, String> object) {
                                            PayResult payResult = new PayResult(object);
                                            String resultInfo = payResult.getResult();
                                            String resultStatus = payResult.getResultStatus();
                                            // 判断resultStatus 为9000则代表支付成功
                                            if (TextUtils.equals(resultStatus, "9000")) {
                                                Tools.printLog(getString(R.string.pay_success) + payResult);
                                            } else {
                                                Tools.printLog(getString(R.string.pay_failed) + payResult);
                                            }
                                            // Runs whatever the SDK result status is; the bill
                                            // state reloaded from the server decides the next
                                            // screen.
                                            checkPayStatus();
                                        }
                                    });

                                } else {
                                    Tools.showToast(result.getMessage());
                                }
                            }
                        });
                    } else {
                        // Registered before the order request so that the outcome callback exists
                        // when the WeChat app returns. Only the string "success" leads to the
                        // status check.
                        wxPayControl = new WxPayControl("YOUR_WECHAT_APP_ID", mActivity, new SmartCallBack<String>() {
                            @Override
                            public void onSuccess(String object) {
                                if ("success".equals(object)) {
                                    checkPayStatus();
                                } else {
                                    Tools.showToast("支付失败");
                                }
                            }
                        });
                        Map<String, String> params = new HashMap<>();
                        params.put("billId", serverBillJs.getBillId() + "");
                        RetofitM.getInstance().post("/mapp/tianjiu/createtransforWeixin", params, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                if (result.getResult() == 1) {
                                    // Copies the server's prepay fields into the SDK request one
                                    // by one; the server must return every one of them.
                                    WeixinPayEntity weixinPayEntity = JSON.parseObject(result.getData(), WeixinPayEntity.class);
                                    PayReq req = new PayReq();
                                    Log.e("微信充值,创建订单", ": " + result.getData());
                                    req.appId = weixinPayEntity.getAppid();
                                    req.partnerId = weixinPayEntity.getPartnerid();
                                    req.prepayId = weixinPayEntity.getPrepayid();
                                    // Fixed package value for app payment, not taken from the
                                    // server response.
                                    req.packageValue = "Sign=WXPay";
                                    req.nonceStr = weixinPayEntity.getNoncestr();
                                    req.timeStamp = weixinPayEntity.getTimestamp();
                                    req.sign = weixinPayEntity.getSign();
                                    wxPayControl.paywx(req);
                                    // Set after paywx has been called, from the same server
                                    // response.
                                    orderNo = weixinPayEntity.getOut_trade_no();
                                } else {
                                    Tools.showToast(result.getMessage());
                                }

                            }
                        });
                    }
                }
                break;
            case R.id.tv_show_other_pay_way:
                // Reveals the bank choice without selecting it; the user must tap it to switch the
                // button to upload mode.
                llBankContainer.setVisibility(View.VISIBLE);
                tvShowOtherPayWay.setVisibility(View.GONE);
                break;
            case R.id.iv_pic_up_load:
                // The current voucher is passed back in so the picker starts with it selected; the
                // final argument limits the choice to one image.
                pickPhoto.clear();
                if (upLoadPic != null && !TextUtils.isEmpty(upLoadPic)) {
                    pickPhoto.add(upLoadPic);
                }
                pickPhoto(pickPhoto, new SmartCallBack<ArrayList<String>>() {
                    @Override
                    public void onSuccess(ArrayList<String> object) {
                        // An empty or null result keeps the previous voucher path, which is then
                        // loaded into the preview again.
                        if (object != null && object.size() > 0) {
                            upLoadPic = object.get(0);
                        }
                        ImageUtils.loadFilePic(upLoadPic, ivPicUpLoad);
                    }
                }, 1);
                break;
        }
    }

    /**
     * Closes the bank details first so only one method looks active, then selects Alipay and sets
     * the button to pay mode.
     */
    private void checkAliPay() {
        reductYinLianPay();
        llWeixinBtn.setSelected(false);
        llZhifubaoBtn.setSelected(true);
        tvDoPay.setText("去支付");
    }

    /**
     * Same as checkAliPay with the roles of WeChat and Alipay swapped.
     */
    private void checkWeiXinZhiFu() {
        reductYinLianPay();
        llWeixinBtn.setSelected(true);
        llZhifubaoBtn.setSelected(false);
        tvDoPay.setText("去支付");
    }

    /**
     * Selects bank transfer: shows the account details, deselects both wallets, and sets the
     * button text that onClick reads as upload mode.
     */
    private void checkBankPay() {
        llBankContainer.setSelected(true);
        llBankContent.setVisibility(View.VISIBLE);
        llWeixinBtn.setSelected(false);
        llZhifubaoBtn.setSelected(false);
        tvDoPay.setText("上传");
    }

    /**
     * Fetches the receiving bank account and the allowed pay types. Each success path dismisses
     * the spinner shown here; a result other than 1, or an empty body, falls back to
     * showOldBankInfo.
     */
    private void showBankInfo() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        // The request carries no parameters, so any bill or organisation scoping happens on the
        // server side.
        RetofitM.getInstance().post("/mapp/servicebill/getBankConfigByOrgid", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    BankInfoJs bankInfoJs = JSON.parseObject(result.getData(), BankInfoJs.class);
                    if (bankInfoJs != null) {
                        tvDesc1.setText("开户行");
                        tvReceiveBank.setText("" + bankInfoJs.getAccount_bank());
                        tvDesc2.setText("户名");
                        tvReceiver.setText("" + bankInfoJs.getAccount_name());
                        tvDesc3.setText("账号");
                        tvBankNo.setText("" + bankInfoJs.getBank_account());
                        String paytype = bankInfoJs.getPaytype();
                        // Above 20000 owed, both wallets are hidden and bank transfer is forced
                        // whatever paytype says. The check uses getOweAmount even when the screen
                        // shows the full amount.
                        if (serverBillJs.getOweAmount() > 20000) {
                            llBankContainer.setVisibility(View.VISIBLE);
                            tvShowOtherPayWay.setVisibility(View.GONE);
                            checkBankPay();
                            llTextLimitTip.setVisibility(View.VISIBLE);
                            llZhifubaoBtn.setVisibility(View.GONE);
                            llWeixinBtn.setVisibility(View.GONE);
                        } else {
                            llTextLimitTip.setVisibility(View.GONE);
                            //有2 代表有支付宝
                            if (paytype.contains("2")) {
                                // When paytype holds both "1" and "2", checkAliPay runs first and
                                // checkWeiXinZhiFu runs after it, so WeChat ends up selected.
                                llZhifubaoBtn.setVisibility(View.VISIBLE);
                                checkAliPay();
                            } else {
                                llZhifubaoBtn.setVisibility(View.GONE);
                            }
                            //有1 表示有微信
                            if (paytype.contains("1")) {
                                llWeixinBtn.setVisibility(View.VISIBLE);
                                checkWeiXinZhiFu();
                            } else {
                                llWeixinBtn.setVisibility(View.GONE);
                            }
                        }
                        // A paytype with "3" but neither wallet, for example "3", shows and
                        // selects bank transfer. For an amount over 20000 this repeats the same
                        // selection.
                        if (paytype.contains("3") && (!paytype.contains("1")) && (!paytype.contains("2"))) {
                            llBankContainer.setVisibility(View.VISIBLE);
                            tvShowOtherPayWay.setVisibility(View.GONE);
                            checkBankPay();
                        }
                    } else {
                        // The response parsed to null, so the older account endpoint is used
                        // instead.
                        showOldBankInfo();
                    }
                } else {
                    showOldBankInfo();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                disMissLoading();
            }
        });
    }

    /**
     * Fallback account source: rows of fieldName/fieldValue pairs fill the three label and value
     * slots in order. The spinner from showBankInfo is dismissed again here, and a result other
     * than 1 shows nothing.
     */
    private void showOldBankInfo() {
        Map<String, String> params = new HashMap<>();
        RetofitM.getInstance().post("/mapp/servicebill/getBankAccount", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    // An empty list only shows a toast and leaves the bank choice hidden.
                    JSONArray objects = JSON.parseArray(result.getRows());
                    if (objects == null || objects.size() == 0) {
                        Tools.showToast("未配置银行信息");
                    } else {
                        try {
                            for (int i = 0; i < objects.size(); i++) {
                                JSONObject jsonObject = objects.getJSONObject(i);
                                String fieldName = jsonObject.getString("fieldName");
                                String fieldValue = jsonObject.getString("fieldValue");
                                // Rows 0, 1 and 2 map to the bank, holder and number slots. Rows
                                // past the third are ignored, and with fewer rows the remaining
                                // slots keep their layout text.
                                if (i == 0) {
                                    tvDesc1.setText(fieldName);
                                    tvReceiveBank.setText(fieldValue);
                                }
                                if (i == 1) {
                                    tvDesc2.setText(fieldName);
                                    tvReceiver.setText(fieldValue);
                                }
                                if (i == 2) {
                                    tvDesc3.setText(fieldName);
                                    tvBankNo.setText(fieldValue);
                                }
                            }
                        } catch (Exception e) {
                            // Any parse error returns before the bank choice is revealed.
                            Tools.showToast("银行信息配置异常");
                            return;
                        }
                        // Reached only when every row was read, and shown without being selected.
                        llBankContainer.setVisibility(View.VISIBLE);
                        tvShowOtherPayWay.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailed(Throwable e) {
                disMissLoading();
            }
        });
    }

    /**
     * After a 500 ms delay, reloads the bill and routes by state. Status 2 opens
     * PayCompleteActivity with request code 3. Otherwise checkStatus 0 or 1 opens PayingActivity
     * with code 2, and status 0 reopens this screen with fresh data using code 1. The status 2
     * check runs first, so a completed bill never goes to PayingActivity.
     */
    private void checkPayStatus() {
        mActivity.showLoading();
        // The delay gives the server a moment to record the payment before the bill is read again.
        OusiApplication.baseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("billId", serverBillJs.getBillId() + "");
                RetofitM.getInstance().post("/mapp/tianjiu/getBill", map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        mActivity.disMissLoading();
                        if (result.getResult() == 1) {
                            ServerObj serverObj = JSON.parseObject(result.getData(), ServerObj.class);
                            ServerBillJs billDetail = serverObj.getBillDetail();
                            int checkStatus = billDetail.getCheckStatus();
                            if (billDetail.getStatus() == 2) {
                                Intent intent = new Intent(mActivity, PayCompleteActivity.class);
                                intent.putExtra("serverObj", serverObj);
                                mActivity.startActivityForResult(intent,3);
                            } else if (checkStatus == 0 || checkStatus == 1) {
                                Intent intent = new Intent(mActivity, PayingActivity.class);
                                intent.putExtra("serverObj", serverObj);
                                mActivity.startActivityForResult(intent,2);
                            } else if (billDetail.getStatus() == 0) {
                                Intent intent = new Intent(mActivity, ChargeNoPayActivity.class);
                                intent.putExtra("serverObj", serverObj);
                                mActivity.startActivityForResult(intent,1);
                            } else {
                                Tools.showToast(result.getMessage());
                            }
                            // With a result of 1 this activity closes in every case, including
                            // when only the message toast was shown.
                            finish();
                        } else {
                            Tools.showToast(result.getMessage());
                        }
                    }
                });

            }
        }, 500);
    }

    /**
     * Trade number from the latest order; both payment branches write it from the server response.
     */
    private String orderNo = "";

    @Override
    protected void onDestroy() {
        // Null when no WeChat payment was started, so there is nothing to unregister.
        if (wxPayControl != null) {
            wxPayControl.unRegist();
        }
        super.onDestroy();
    }

    /**
     * Hides the bank details only if they are open, and always clears the bank selection; runs
     * before a wallet is selected.
     */
    private void reductYinLianPay() {
        if (llBankContent.getVisibility() == View.VISIBLE) {
            llBankContent.setVisibility(View.GONE);
        }
        llBankContainer.setSelected(false);
    }

    /**
     * Uploads the voucher file. On success it submits the returned URL with the bill id, then
     * checks the bill status. The spinner from onClick is dismissed on upload error, on the submit
     * response and on submit failure.
     */
    private void uploadPicture(final String photoFilePath) {
        PhotoUpLoadPresenter photoUpLoadPresenter = new PhotoUpLoadPresenter(mActivity);
        // The argument 5 is passed through to PhotoUpLoadPresenter as is.
        photoUpLoadPresenter.uploadPic(new File(photoFilePath), 5);

        photoUpLoadPresenter.setOnUpLoadCallBack(new PhotoUpLoadPresenter.OnUpLoadCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError() {
                disMissLoading();
            }

            @Override
            public void onProcess(int process) {

            }

            @Override
            public void onSuccess(final String url) {
                // The submit request is started through the application handler, not directly from
                // the upload callback.
                OusiApplication.baseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> params = new HashMap<>();
                        // The uploaded URL ties the voucher to this bill for the server's review.
                        params.put("voucherUrl", url + "");
                        params.put("billId", serverBillJs.getBillId() + "");
                        RetofitM.getInstance().post("/mapp/tianjiu/payByUploadVoucher", params, new ICallBack() {

                            @Override
                            public void response(SimpleDataResult result) {
                                // Success only means the voucher was accepted for review.
                                // checkPayStatus then routes by the bill's check status, for
                                // example to PayingActivity while the review is pending.
                                if (result.getResult() == 1) {
                                    Tools.showToast("上传成功，请等待审核");
                                    checkPayStatus();
                                } else {
                                    Tools.showToast(result.getMessage());
                                }
                                disMissLoading();
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                disMissLoading();
                                if (e != null) {
                                    Tools.showToast(e.getMessage());
                                }
                            }
                        });
                    }
                });
            }
        });
    }
}
