/*
 * Shows one shift handover's settlement for the current store: the date and store name, totals for
 * income, refunds and balance, and a breakdown of each by payment method. The HandOverBean passed
 * in the Intent supplies the user id and date, so onCreate reads it before initView and initData,
 * both of which use it. initData posts the store id, user id and date; on success it stores the
 * per-method row list and the summary object and calls initViewData to fill the views. Method rows
 * are only ever made visible here, never hidden, so a method absent from the reply keeps whatever
 * visibility the layout gives it.
 */
package com.evtenix.ousicanteen.activitys.table;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.table.bean.HandOverBean;
import com.evtenix.ousicanteen.activitys.table.bean.HandOverDetailBean;
import com.evtenix.ousicanteen.activitys.update.ToastUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交班统计详情
 */
public class HandOverDetailActivity extends BaseActivityNew implements View.OnClickListener {
    private TextView mTvDate;
    private TextView mTvStoreName;
    /**
     * Income section views: a total, then for each of WeChat, Alipay, cash and wallet an amount
     * text, a count text and the row container that is made visible when data arrives.
     */
    private TextView mTvIncomeAmount;
    private TextView mTvIncomeWechatAmount;
    private TextView mTvIncomeWechatNum;
    private LinearLayout mLlIncomeWechat;
    private TextView mTvIncomeAlipayAmount;
    private TextView mTvIncomeAlipayNum;
    private LinearLayout mLlIncomeAlipay;
    private TextView mTvIncomeCashAmount;
    private TextView mTvIncomeCashNum;
    private LinearLayout mLlIncomeCash;
    private TextView mTvIncomeWalletAmount;
    private TextView mTvIncomeWalletNum;
    private LinearLayout mLlIncomeWallet;

    /**
     * Refund section views, laid out the same way as the income section.
     */
    private TextView mTvRefundAmount;
    private TextView mTvRefundWechatAmount;
    private TextView mTvRefundWechatNum;
    private LinearLayout mLlRefundWechat;
    private TextView mTvRefundAlipayAmount;
    private TextView mTvRefundAlipayNum;
    private LinearLayout mLlRefundAlipay;
    private TextView mTvRefundCashAmount;
    private TextView mTvRefundCashNum;
    private LinearLayout mLlRefundCash;
    private TextView mTvRefundWalletAmount;
    private TextView mTvRefundWalletNum;
    private LinearLayout mLlRefundWallet;
    /**
     * Balance section views, laid out the same way as the income and refund sections.
     */
    private TextView mTvBalanceAmount;
    private TextView mTvBalanceWechatAmount;
    private TextView mTvBalanceWechatNum;
    private LinearLayout mLlBalanceWechat;
    private TextView mTvBalanceAlipayAmount;
    private TextView mTvBalanceAlipayNum;
    private LinearLayout mLlBalanceAlipay;
    private TextView mTvBalanceCashAmount;
    private TextView mTvBalanceCashNum;
    private LinearLayout mLlBalanceCash;
    private TextView mTvBalanceWalletAmount;
    private TextView mTvBalanceWalletNum;
    private LinearLayout mLlBalanceWallet;
    /**
     * Handover passed in by the caller; it is read without a null check in initView and initData,
     * so the Intent has to carry it.
     */
    private HandOverBean mHandOverBean;
    /**
     * Per-method rows parsed from the reply's rows field; stays null until a successful response
     * arrives.
     */
    private List<HandOverDetailBean> mlist;
    /**
     * Overall totals parsed from the reply's data field, using the same bean type as the
     * per-method rows.
     */
    private HandOverDetailBean mHandOverDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_over_detail);

        // Read before initView, which shows its pay date, and before initData, which sends its
        // user id and date.
        mHandOverBean = (HandOverBean) getIntent().getSerializableExtra("hand_over");

        tvTitle.setText("交班统计详情");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        // initView has to run first, because the response handler writes into the views it looks
        // up.
        initView();
        initData();

    }
    @Override
    public void onClick(View view) {
        // Only the menu button is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        mTvDate = (TextView) findViewById(R.id.tv_date);
        // The header date comes from the handover passed in, not from the server reply.
        mTvDate.setText(mHandOverBean.getPay_date());
        mTvStoreName = (TextView) findViewById(R.id.tv_store_name);

        // The store name comes from getCurStore, the same store whose id initData sends.
        mTvStoreName.setText(SharePreUtil.getInstance().getCurStore().getWh_name());



        // The lookups below follow one pattern per section: total amount, then per method an
        // amount, a count and a row container.
        mTvIncomeAmount = (TextView) findViewById(R.id.tv_income_amount);
        mTvIncomeWechatAmount = (TextView) findViewById(R.id.tv_income_wechat_amount);
        mTvIncomeWechatNum = (TextView) findViewById(R.id.tv_income_wechat_num);
        mLlIncomeWechat = (LinearLayout) findViewById(R.id.ll_income_wechat);
        mTvIncomeAlipayAmount = (TextView) findViewById(R.id.tv_income_alipay_amount);
        mTvIncomeAlipayNum = (TextView) findViewById(R.id.tv_income_alipay_num);
        mLlIncomeAlipay = (LinearLayout) findViewById(R.id.ll_income_alipay);
        mTvIncomeCashAmount = (TextView) findViewById(R.id.tv_income_cash_amount);
        mTvIncomeCashNum = (TextView) findViewById(R.id.tv_income_cash_num);
        mLlIncomeCash = (LinearLayout) findViewById(R.id.ll_income_cash);
        mTvIncomeWalletAmount = (TextView) findViewById(R.id.tv_income_wallet_amount);
        mTvIncomeWalletNum = (TextView) findViewById(R.id.tv_income_wallet_num);
        mLlIncomeWallet = (LinearLayout) findViewById(R.id.ll_income_wallet);
        mTvRefundAmount = (TextView) findViewById(R.id.tv_refund_amount);
        mTvRefundWechatAmount = (TextView) findViewById(R.id.tv_refund_wechat_amount);
        mTvRefundWechatNum = (TextView) findViewById(R.id.tv_refund_wechat_num);
        mLlRefundWechat = (LinearLayout) findViewById(R.id.ll_refund_wechat);
        mTvRefundAlipayAmount = (TextView) findViewById(R.id.tv_refund_alipay_amount);
        mTvRefundAlipayNum = (TextView) findViewById(R.id.tv_refund_alipay_num);
        mLlRefundAlipay = (LinearLayout) findViewById(R.id.ll_refund_alipay);
        mTvRefundCashAmount = (TextView) findViewById(R.id.tv_refund_cash_amount);
        mTvRefundCashNum = (TextView) findViewById(R.id.tv_refund_cash_num);
        mLlRefundCash = (LinearLayout) findViewById(R.id.ll_refund_cash);
        mTvRefundWalletAmount = (TextView) findViewById(R.id.tv_refund_wallet_amount);
        mTvRefundWalletNum = (TextView) findViewById(R.id.tv_refund_wallet_num);
        mLlRefundWallet = (LinearLayout) findViewById(R.id.ll_refund_wallet);
        mTvBalanceAmount = (TextView) findViewById(R.id.tv_balance_amount);
        mTvBalanceWechatAmount = (TextView) findViewById(R.id.tv_balance_wechat_amount);
        mTvBalanceWechatNum = (TextView) findViewById(R.id.tv_balance_wechat_num);
        mLlBalanceWechat = (LinearLayout) findViewById(R.id.ll_balance_wechat);
        mTvBalanceAlipayAmount = (TextView) findViewById(R.id.tv_balance_alipay_amount);
        mTvBalanceAlipayNum = (TextView) findViewById(R.id.tv_balance_alipay_num);
        mLlBalanceAlipay = (LinearLayout) findViewById(R.id.ll_balance_alipay);
        mTvBalanceCashAmount = (TextView) findViewById(R.id.tv_balance_cash_amount);
        mTvBalanceCashNum = (TextView) findViewById(R.id.tv_balance_cash_num);
        mLlBalanceCash = (LinearLayout) findViewById(R.id.ll_balance_cash);
        mTvBalanceWalletAmount = (TextView) findViewById(R.id.tv_balance_wallet_amount);
        mTvBalanceWalletNum = (TextView) findViewById(R.id.tv_balance_wallet_num);
        mLlBalanceWallet = (LinearLayout) findViewById(R.id.ll_balance_wallet);
    }

    @Override
    public void initData() {
        // The loading indicator is dismissed first thing in the callback, before the result code
        // is checked, so it closes whatever the outcome.
        showLoading();
        Map<String, String> maps = new HashMap<>();

        // The query is keyed on store, user and date; the date sent is the same one shown in the
        // header.
        maps.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        maps.put("user_id", mHandOverBean.getUser_id());
        maps.put("date", mHandOverBean.getPay_date());

        RetofitM.getInstance().request("/mapp/codeorder/dailySettlementDetail", maps, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                disMissLoading();
                if (simpleDataResult.getResult() == 1) {
                    // Both fields of the reply parse into HandOverDetailBean: rows gives one entry
                    // per payment method and data gives the overall totals.
                    mlist = JSON.parseArray(simpleDataResult.getRows(), HandOverDetailBean.class);
                    mHandOverDetailBean = JSONObject.parseObject(simpleDataResult.getData(), HandOverDetailBean.class);
                    initViewData();
                } else {
                    // A null message gives the plain failure text; otherwise the server message is
                    // appended after a comma.
                    ToastUtil.showShort(simpleDataResult.getMessage() == null ? "获取交班详情失败！" : "获取交班详情失败," + simpleDataResult.getMessage());
                }
            }

        });
    }

    /**
     * Fills the three section totals from the summary bean, then walks the method rows and fills
     * and reveals the matching lines in all three sections.
     */
    private void initViewData() {
        // Returns without touching any view when the reply had no rows, leaving the totals at
        // their layout defaults too.
        if (mlist == null) {
            return;
        }
        // Amounts are prefixed with ¥ and printed in the getter value's string form, so a value of
        // 12.5 is shown as "¥12.5".
        mTvIncomeAmount.setText("¥" + mHandOverDetailBean.getIn_amount());

        mTvRefundAmount.setText("¥" + mHandOverDetailBean.getOut_amount());
        mTvBalanceAmount.setText("¥" + mHandOverDetailBean.getTotal_amount());

        // Each row fills its method's income, refund and balance lines together, so a method
        // appears in all three sections or in none.
        for (HandOverDetailBean bean : mlist) {
            // Matching is on the exact Chinese method name from the server (WeChat, Alipay, cash,
            // wallet); any other name is skipped, and a null name would throw, as a switch on a
            // null String does.
            switch (bean.getPay_method_name()) {

                case "微信":
                    // If the same method name appears in two rows, the later row overwrites the
                    // earlier row's values.
                    mLlIncomeWechat.setVisibility(View.VISIBLE);
                    mLlRefundWechat.setVisibility(View.VISIBLE);
                    mLlBalanceWechat.setVisibility(View.VISIBLE);
                    mTvIncomeWechatAmount.setText("¥" + bean.getIn_amount());
                    // Counts are turned into text by concatenation, since passing a bare int to
                    // setText would be taken as a resource id.
                    mTvIncomeWechatNum.setText(bean.getIn_count() + "");
                    mTvRefundWechatAmount.setText("¥" + bean.getOut_amount());
                    mTvRefundWechatNum.setText(bean.getOut_count() + "");
                    mTvBalanceWechatAmount.setText("¥" + bean.getTotal_amount());
                    mTvBalanceWechatNum.setText(bean.getTotal_count() + "");
                    break;
                case "支付宝":
                    // The Alipay branch fills the same six values as the WeChat branch, from the
                    // same getters.
                    mLlIncomeAlipay.setVisibility(View.VISIBLE);
                    mLlRefundAlipay.setVisibility(View.VISIBLE);
                    mLlBalanceAlipay.setVisibility(View.VISIBLE);
                    mTvIncomeAlipayAmount.setText("¥" + bean.getIn_amount());
                    mTvIncomeAlipayNum.setText(bean.getIn_count() + "");
                    mTvRefundAlipayAmount.setText("¥" + bean.getOut_amount());
                    mTvRefundAlipayNum.setText(bean.getOut_count() + "");
                    mTvBalanceAlipayAmount.setText("¥" + bean.getTotal_amount());
                    mTvBalanceAlipayNum.setText(bean.getTotal_count() + "");
                    break;
                case "现金":
                    // The cash branch fills the same six values as the WeChat branch, from the
                    // same getters.
                    mLlIncomeCash.setVisibility(View.VISIBLE);
                    mLlRefundCash.setVisibility(View.VISIBLE);
                    mLlBalanceCash.setVisibility(View.VISIBLE);
                    mTvIncomeCashAmount.setText("¥" + bean.getIn_amount());
                    mTvIncomeCashNum.setText(bean.getIn_count() + "");
                    mTvRefundCashAmount.setText("¥" + bean.getOut_amount());
                    mTvRefundCashNum.setText(bean.getOut_count() + "");
                    mTvBalanceCashAmount.setText("¥" + bean.getTotal_amount());
                    mTvBalanceCashNum.setText(bean.getTotal_count() + "");

                    break;
                case "钱包":
                    // The wallet branch fills the same six values as the WeChat branch, from the
                    // same getters.
                    mLlIncomeWallet.setVisibility(View.VISIBLE);
                    mLlRefundWallet.setVisibility(View.VISIBLE);
                    mLlBalanceWallet.setVisibility(View.VISIBLE);
                    mTvIncomeWalletAmount.setText("¥" + bean.getIn_amount());
                    mTvIncomeWalletNum.setText(bean.getIn_count() + "");
                    mTvRefundWalletAmount.setText("¥" + bean.getOut_amount());
                    mTvRefundWalletNum.setText(bean.getOut_count() + "");
                    mTvBalanceWalletAmount.setText("¥" + bean.getTotal_amount());
                    mTvBalanceWalletNum.setText(bean.getTotal_count() + "");

                    break;
            }

        }

    }
}
