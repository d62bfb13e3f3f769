/*
 * Shows one user's account records for a chosen month, filtered by one of seven record types, with
 * totals above the list. The user arrives as an intent extra from startThis. Tab clicks, the month
 * picker, pull-to-refresh and load-more each set page, bill_type or yyyy_mm and then call
 * initData. initData sends two requests with the same parameters: one fills RecordAdapter page by
 * page, the other fills the totals and arms the two summary rows that open breakdown popups.
 * old_bill_type and old_month hold the last tab request, so a repeat of the same first-page filter
 * is dropped.
 */
package com.evtenix.ousicanteen.activitys.withdraw.cash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.MyBillCountJs;
import com.evtenix.ousicanteen.http.entity.MyBillJs;
import com.evtenix.ousicanteen.http.entity.NameValueJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.WithDrawJs;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值消费记录页面
 */
public class RechargeRecordActivity extends BaseActivityNew implements View.OnClickListener {

    /**
     * Tab labels. Each has a matching indicator view below it, and both are collected into listTab
     * and listTabIndicator in the same order.
     */
    private TextView tvTabAll;
    private TextView tvTabRecharge;//充值
    private TextView tvTabConsume;//消费
    private TextView tvTabWithDraw;//提现
    private TextView tvTabSubsidy;//补贴
    private TextView tvTabWelfare;//福利
    private TextView tvTabRefund;//退款
    /**
     * The user whose records are shown, read from the intent extra in onCreate. Its applicant_user
     * is sent as user_id and its user_truename becomes the subtitle.
     */
    private WithDrawJs withDrawJs;
    private LinearLayout llMonth;
    /**
     * Month label inside the picker's custom layout. It is assigned only when the picker is built
     * in onClick, so it stays null until the month row has been tapped once.
     */
    TextView tvTime;
    private RecyclerView rvRecord;
    private TextView tvMonth;
    private RecordAdapter adapter;
    /**
     * Page number sent to the server, starting at 1. Every filter change and refresh resets it to
     * 1, and load-more increments it.
     */
    int page = 1;
    private SmartRefreshLayout refreshLayout;
    private TextView tvTextRecharge;
    private TextView tvTextConsume;
    private TextView tvTextWithdrawal;
    private TextView tvTextRefund;
    private LinearLayout ll_recharge;
    private LinearLayout ll_consume;
    private LinearLayout ll_month;
    private TextView tvTabAllIndicator;
    private TextView tvTabRechargeIndicator;
    private TextView tvTabSubsidyIndicator;
    private TextView tvTabWelfareIndicator;
    private TextView tvTabConsumeIndicator;
    private TextView tvTabRefundIndicator;
    private TextView tvTabWithdrawIndicator;
    /**
     * Both lists are filled in the order all, recharge, subsidy, welfare, consume, refund,
     * withdraw. Index i therefore matches bill_type i, and the same index picks a tab and its
     * indicator.
     */
    private List<TextView> listTab = new ArrayList<>();
    private List<TextView> listTabIndicator = new ArrayList<>();
    /**
     * Record type sent as bill_type, using the codes 0 to 6 listed above onViewClicked. It starts
     * at 0, meaning all records.
     */
    int bill_type = 0;
    /**
     * Month filter sent as "date"; starts as the current month and is overwritten by the picker
     * when its confirm button is pressed.
     */
    private String yyyy_mm;
    /**
     * Height handed to each breakdown popup, computed in the count response. It is 0 before the
     * first successful count, but the rows that open popups are only armed in that same response.
     */
    private int popupheight;
    private TimePickerView timePickerView;
    //本地缓存上一次请求参数，对比新请求，如果比之前的一样，不让其再次请求
    private int old_bill_type = 99;
    private String old_month = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        // ButterKnife binds the @OnClick tab handler. The remaining views are looked up by hand
        // below.
        ButterKnife.bind(this);
        // mainMenu acts as a back button: onClick finishes the activity for R.id.main_menu.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        // The extra key "withDrawJs" must match the key used in startThis.
        withDrawJs = (WithDrawJs) getIntent().getSerializableExtra("withDrawJs");
        tvTitle.setText("充值消费记录");
        tvTitleBottom.setText(withDrawJs.getUser_truename());
        tvTitleBottom.setVisibility(View.VISIBLE);
        // Hides the subtitle when the name is empty, undoing the visibility set just above.
        if (withDrawJs == null || withDrawJs.getUser_truename().isEmpty()) {
            tvTitleBottom.setVisibility(View.GONE);
        }
        // Current month in DateUtil.getYearMonth form. After a pick, the same call decides whether
        // the header reads "本月".
        yyyy_mm = DateUtil.getYearMonth(System.currentTimeMillis());
        tvMonth = findViewById(R.id.tv_month);
        tvMonth.setText("本月");
        //充值消费提现等统计
        tvTextRecharge = findViewById(R.id.tv_text_recharge);
        tvTextConsume = findViewById(R.id.tv_text_consume);
        tvTextWithdrawal = findViewById(R.id.tv_text_withdrawal);
        tvTextRefund = findViewById(R.id.tv_text_refund);
        ll_recharge = findViewById(R.id.ll_recharge);
        ll_consume = findViewById(R.id.ll_consume);
        ll_month = findViewById(R.id.ll_month);
        ll_month.setOnClickListener(this);
        listTab = new ArrayList<>();
        tvTabAll = findViewById(R.id.tv_tab_all);
        tvTabRecharge = findViewById(R.id.tv_tab_recharge);
        tvTabConsume = findViewById(R.id.tv_tab_consume);
        llMonth = findViewById(R.id.ll_month);
        tvTabSubsidy = findViewById(R.id.tv_tab_subsidy);
        tvTabWelfare = findViewById(R.id.tv_tab_welfare);
        tvTabRefund = findViewById(R.id.tv_tab_refund);
        tvTabWithDraw = findViewById(R.id.tv_tab_withdraw);
        tvTabAllIndicator = findViewById(R.id.tv_tab_all_indicator);
        tvTabRechargeIndicator = findViewById(R.id.tv_tab_recharge_indicator);
        tvTabSubsidyIndicator = findViewById(R.id.tv_tab_subsidy_indicator);
        tvTabWelfareIndicator = findViewById(R.id.tv_tab_welfare_indicator);
        tvTabConsumeIndicator = findViewById(R.id.tv_tab_consume_indicator);
        tvTabRefundIndicator = findViewById(R.id.tv_tab_refund_indicator);
        tvTabWithdrawIndicator = findViewById(R.id.tv_tab_withdraw_indicator);
        listTabIndicator.add(tvTabAllIndicator);
        listTabIndicator.add(tvTabRechargeIndicator);
        listTabIndicator.add(tvTabSubsidyIndicator);
        listTabIndicator.add(tvTabWelfareIndicator);
        listTabIndicator.add(tvTabConsumeIndicator);
        listTabIndicator.add(tvTabRefundIndicator);
        listTabIndicator.add(tvTabWithdrawIndicator);
        // Only the "all" tab starts highlighted, matching bill_type 0.
        tvTabAllIndicator.setVisibility(View.VISIBLE);
        tvTabRechargeIndicator.setVisibility(View.INVISIBLE);
        tvTabSubsidyIndicator.setVisibility(View.INVISIBLE);
        tvTabWelfareIndicator.setVisibility(View.INVISIBLE);
        tvTabConsumeIndicator.setVisibility(View.INVISIBLE);
        tvTabRefundIndicator.setVisibility(View.INVISIBLE);
        tvTabWithdrawIndicator.setVisibility(View.INVISIBLE);
        tvTabAll.setSelected(true);
        listTab.add(tvTabAll);
        listTab.add(tvTabRecharge);
        listTab.add(tvTabSubsidy);
        listTab.add(tvTabWelfare);
        listTab.add(tvTabConsume);
        listTab.add(tvTabRefund);
        listTab.add(tvTabWithDraw);
        rvRecord = (RecyclerView) findViewById(R.id.rv_record);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        rvRecord.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapter = new RecordAdapter();
        rvRecord.setAdapter(adapter);
        // First load uses page 1, bill_type 0 and the current month. old_bill_type is still 99, so
        // the skip check in initData lets it through.
        initData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the first page of the current filter and replaces the
                // list.
                page = 1;
                //注意点1 修改本地缓存的参数为无，继续请求当前这次数据。
                old_bill_type = 99;
                old_month = "";
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page of 10. The skip check only applies to page 1,
                // so this request always goes out, and the bill response appends its results.
                page += 1;
                initData();
            }
        });
    }

    /**
     * 类型:
     * 0 所有记录
     * 1 充值记录
     * 2 补贴记录
     * 3 福利记录
     * 4 消费记录
     * 5 退款记录
     * 6 提现记录
     */
    @OnClick({R.id.tv_tab_all, R.id.tv_tab_recharge, R.id.tv_tab_consume, R.id.tv_tab_welfare, R.id.tv_tab_subsidy, R.id.tv_tab_refund, R.id.tv_tab_withdraw})
    public void onViewClicked(View view) {
        // Maps the clicked tab to bill_type. These codes must agree with the list above and with
        // the listTab order.
        switch (view.getId()) {
            case R.id.tv_tab_all:
                bill_type = 0;
                break;
            case R.id.tv_tab_consume:
                bill_type = 4;
                break;
            case R.id.tv_tab_recharge:
                bill_type = 1;
                break;
            case R.id.tv_tab_refund:
                bill_type = 5;
                break;
            case R.id.tv_tab_subsidy:
                bill_type = 2;
                break;
            case R.id.tv_tab_welfare:
                bill_type = 3;
                break;
            case R.id.tv_tab_withdraw:
                bill_type = 6;
                break;
        }
        // A new type always starts again from page 1.
        page = 1;
        // initData runs before old_bill_type and old_month are updated, so it compares against the
        // previous tab request. Tapping the tab that is already selected for the same month
        // returns early, with no loading indicator and no request.
        initData();
        //注意点1  记录本次请求的参数，下次对比，如果相等则不去联网获取数据
        old_bill_type = bill_type;
        old_month = yyyy_mm;
        // Highlights the clicked tab and shows its indicator while clearing all others. Tab i and
        // indicator i are paired by list order.
        for (int i = 0; i < listTab.size(); i++) {
            TextView textView = listTab.get(i);
            TextView textIndicatorView = listTabIndicator.get(i);
            if (textView.getId() == view.getId()) {
                textView.setSelected(true);
                textIndicatorView.setVisibility(View.VISIBLE);
            } else {
                textView.setSelected(false);
                textIndicatorView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void initData() {
        // Both requests below share this map, so the count request also carries page and limit.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", withDrawJs.getApplicant_user());
        params.put("bill_type", bill_type + "");
        params.put("limit", "10");
        params.put("date", yyyy_mm);
        params.put("page", page + "");
        //请求之前判断是否和本地存储的上一次参数相同，如果相同，则不显示菊花，也不请求。
        if (page == 1 && old_bill_type == bill_type && yyyy_mm.equals(old_month)) {
            // Example: on page 1 with bill_type 4 and the same month as the last tab request, the
            // method returns here. Page 2, another type or another month goes on.
            return;
        }
        // The loading indicator is closed only in the bill response. The count response stops the
        // refresh and load-more animations instead.
        showLoading();
        RetofitM.getInstance().request("/mapp/withdrawal/wxMyBill", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    // The result data is a JSON array, parsed into MyBillJs items.
                    List<MyBillJs> list = JSON.parseArray(result.getData(), MyBillJs.class);
                    // Load-more is re-enabled on each successful response before addDataList,
                    // which turns it off again when a page comes back empty. A later refresh or
                    // filter change therefore restores paging.
                    refreshLayout.setEnableLoadMore(true);
                    // Page 1 replaces the list, dropping results of the previous filter; later
                    // pages append.
                    if (page == 1) {
                        adapter.setdatalist(list);
                    } else {
                        adapter.addDataList(list);
                    }
                } else {
                    // On failure the list is set to null, which getItemCount reports as 0, and the
                    // server message is shown.
                    adapter.setdatalist(null);
                    Tools.showToast(result.getMessage());
                }
            }
        });
        // Totals for the same user, type and month as the list.
        RetofitM.getInstance().request("/mapp/withdrawal/wxMyBillCount", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                //已连接，则停止下拉刷新和上拉加载
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                if (result.getResult() == 1) {
                    MyBillCountJs myBillCountJs = JSON.parseObject(result.getData(), MyBillCountJs.class);
                    //收入 支出 退款 提现
                    tvTextRecharge.setText("收入:¥ " + myBillCountJs.getIn_amount());
                    tvTextConsume.setText("支出:¥ " + myBillCountJs.getOut_amount());
                    tvTextRefund.setText("退款:¥ " + myBillCountJs.getIn_refund());
                    tvTextWithdrawal.setText("提现:¥ " + myBillCountJs.getOut_withdrawal());

                    // Popup height is the screen height minus the title bar, the month row and the
                    // expense total text. For example, 1920 − 144 − 120 − 56 = 1600 pixels.
                    popupheight = getWindowManager().getDefaultDisplay().getHeight() - llTitleBarContainer.getHeight() - llMonth.getHeight() - tvTextConsume.getHeight();
                    // Rebinds both summary rows to the latest totals each time counts arrive.
                    initClickText(myBillCountJs);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * Turns the income and expense rows into toggles. A click flips the text's selected state and
     * opens the breakdown popup when the text becomes selected; the popup's dismiss listener
     * clears the state again.
     */
    private void initClickText(final MyBillCountJs myBillCountJs) {
        ll_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTextRecharge.setSelected(!tvTextRecharge.isSelected());
                if (tvTextRecharge.isSelected()) {
                    showPopupWinRecharge(myBillCountJs);
                }
            }
        });
        ll_consume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTextConsume.setSelected(!tvTextConsume.isSelected());
                if (tvTextConsume.isSelected()) {
                    showPopupWinConsume(myBillCountJs);
                }
            }
        });
    }

    /**
     * Expense breakdown: welfare, wallet and subsidy spending, shown in a popup anchored on the
     * expense row.
     */
    private void showPopupWinConsume(MyBillCountJs myBillCountJs) {
        List<NameValueJs> list = new ArrayList<>();
        list.add(new NameValueJs("福利消费", myBillCountJs.getOut_welfare()));
        list.add(new NameValueJs("钱包消费", myBillCountJs.getOut_wallet_person()));
        list.add(new NameValueJs("补贴消费", myBillCountJs.getOut_wallet_subsidy()));
        ShowRechargePW rechargePW = new ShowRechargePW(list, RechargeRecordActivity.this, popupheight);
        rechargePW.showPw(ll_consume);
        // Resetting the selected state on dismiss means a click after the popup closes opens it
        // again, rather than only deselecting the text.
        rechargePW.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvTextConsume.setSelected(false);
            }
        });
    }

    /**
     * Income breakdown: recharge, subsidy and welfare income, shown in a popup anchored on the
     * income row.
     */
    private void showPopupWinRecharge(MyBillCountJs myBillCountJs) {
        List<NameValueJs> list = new ArrayList<>();
        list.add(new NameValueJs("充值", myBillCountJs.getIn_recharge()));
        list.add(new NameValueJs("补贴", myBillCountJs.getIn_wallet_subsidy()));
        list.add(new NameValueJs("福利", myBillCountJs.getIn_welfare()));
        ShowRechargePW rechargePW = new ShowRechargePW(list, RechargeRecordActivity.this, popupheight);
        rechargePW.showPw(ll_recharge);
        rechargePW.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvTextRecharge.setSelected(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles the back button and the month row; the tabs go through onViewClicked.
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.ll_month:
                //时间选择器
                final String bgColor = Tools.setLightDarkRes("#F2F3F9", "#3A3A3C");
                final String textColor = Tools.setLightDarkRes("#333333", "#CCCCCC");
                //时间选择
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                // Calendar months are zero-based, so 6 is July. The picker range runs from the
                // first of that month to now, and the selection starts at now.
                startDate.set(2018, 6, 1);
                Calendar endDate = Calendar.getInstance();
                // The select callback is empty; the month is taken from the custom layout's submit
                // button instead.
                timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {// 时间选择后回调
                    }
                })
                        .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                            @Override
                            public void onTimeSelectChanged(Date date) {//仅仅改变时间不点击确定按钮时回调
                                // Only the picker's label follows the wheel; yyyy_mm is taken from
                                // it when the confirm button is pressed.
                                tvTime.setText(DateUtil.getyyyyMM(DateUtil.getTimeStamp(date)));
                            }
                        })

                        .setBgColor(Color.parseColor(bgColor))/*设置背景色*/
                        .setTextColorCenter(Color.parseColor(textColor))/*设置选中项文字颜色*/
                        .setDividerColor(Color.parseColor(bgColor))/*设置分割线的颜色*/
                        .setItemVisibleCount(5)/*显示5项*/
                        .setLayoutRes(R.layout.pickerview_custom_time_new, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                // tvTime is assigned here from the custom layout and preset to the
                                // month currently in effect.
                                TextView tvSunmit = (TextView) v.findViewById(R.id.tv_sunmit);
                                tvTime = (TextView) v.findViewById(R.id.tv_end_date_sel_month_or_day);//所选月份
                                tvTime.setText(yyyy_mm);
                                final TextView tv_date_pick_type = (TextView) v.findViewById(R.id.tv_date_pick_type);//查询方式
                                tv_date_pick_type.setText("按月查询");
                                tvSunmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Takes the label text as the new filter month. The header
                                        // reads "本月" only when that text equals
                                        // DateUtil.getYearMonth for now, so the label format from
                                        // getyyyyMM has to match it.
                                        yyyy_mm = tvTime.getText().toString();
                                        if (DateUtil.getYearMonth(System.currentTimeMillis()).equals(yyyy_mm)) {
                                            tvMonth.setText("本月");
                                        } else {
                                            tvMonth.setText(yyyy_mm);
                                        }
                                        // Reloads from page 1. The skip check in initData compares
                                        // against old_month, which still holds the month of the
                                        // last tab request, so picking a different month goes
                                        // through.
                                        page = 1;
                                        initData();
                                        timePickerView.dismiss();
                                    }
                                });
                            }
                        })
                        .setContentTextSize(18)
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)
                        .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                        .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒标签
                        .setLineSpacingMultiplier(1.2f)
                        .setTextXOffset(0, 0, 0, 40, 0, -40)
                        .isCenterLabel(false)
                        .setDividerColor(0xfc846c)
                        .build();

                // A new picker is built on each tap of the month row and replaces timePickerView.
                timePickerView.show();
                break;
        }
    }

    /**
     * The caller must pass a WithDrawJs: onCreate reads its name and initData reads its
     * applicant_user.
     */
    public static void startThis(Context context, WithDrawJs withDrawJs) {
        context.startActivity(new Intent(context, RechargeRecordActivity.class).putExtra("withDrawJs", withDrawJs));
    }

    /**
     * List adapter over MyBillJs. A null datalist counts as empty.
     */
    private class RecordAdapter extends RecyclerView.Adapter {
        private List<MyBillJs> datalist;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_recharge_record, parent, false);
            return new RecordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
            MyBillJs myBillJs = datalist.get(position);
            recordViewHolder.tvTransactionDate.setText(myBillJs.getTransaction_date());
            recordViewHolder.tvTypeName.setText(myBillJs.getSplice_summary());
            recordViewHolder.tvPaymentType.setText(myBillJs.getType_name());
            // payment_type 1 is shown as income, with "+" and the primary dark color. Any other
            // value is shown as outgoing, with "-" and the black_98 color.
            if (myBillJs.getPayment_type() == 1) {
                recordViewHolder.tvAmount.setText("+"+myBillJs.getAmount());
                recordViewHolder.tvAmount.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            } else {
                recordViewHolder.tvAmount.setText("-"+myBillJs.getAmount());
                recordViewHolder.tvAmount.setTextColor(getResources().getColor(R.color.black_98));
            }
            // The icon is chosen by type name; subsidy and welfare share one icon.
            if (myBillJs.getType_name().equals("充值")) {
                recordViewHolder.ivIcon.setImageResource(R.mipmap.record_ic_recharge);
            } else if (myBillJs.getType_name().equals("补贴")) {
                recordViewHolder.ivIcon.setImageResource(R.mipmap.record_ic_welfare);
            } else if (myBillJs.getType_name().equals("福利")) {
                recordViewHolder.ivIcon.setImageResource(R.mipmap.record_ic_welfare);
            } else if (myBillJs.getType_name().equals("消费")) {
                recordViewHolder.ivIcon.setImageResource(R.mipmap.record_ic_consume);
            } else if (myBillJs.getType_name().equals("退款")) {
                recordViewHolder.ivIcon.setImageResource(R.mipmap.record_ic_refund);
            } else if (myBillJs.getType_name().equals("提现")) {
                recordViewHolder.ivIcon.setImageResource(R.mipmap.record_ic_withdraw);
            }
        }

        @Override
        public int getItemCount() {
            return datalist == null ? 0 : datalist.size();
        }

        /**
         * Replaces the whole list; null is accepted and shows nothing.
         */
        public void setdatalist(List<MyBillJs> list) {
            this.datalist = list;
            notifyDataSetChanged();
        }

        /**
         * Appends a page. A null or empty page marks the end: it shows "没有更多数据了" and disables
         * load-more until the next successful response re-enables it.
         */
        public void addDataList(List<MyBillJs> list) {
            if (list != null && list.size() > 0) {
                if (datalist == null) {
                    datalist = new ArrayList<>();
                }
                datalist.addAll(list);
            } else {
                Tools.showToast("没有更多数据了");
                refreshLayout.setEnableLoadMore(false);
            }
            // Notifies in both branches so the end-of-data case also redraws.
            notifyDataSetChanged();
        }

        private class RecordViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvTypeName;
            private final TextView tvAmount;
            private final TextView tvTransactionDate;
            private final TextView tvPaymentType;
            private final ImageView ivIcon;

            public RecordViewHolder(View itemview) {
                super(itemview);
                tvTypeName = itemview.findViewById(R.id.tv_type_name);
                tvAmount = itemview.findViewById(R.id.tv_amount);
                tvTransactionDate = itemview.findViewById(R.id.tv_transaction_date);
                tvPaymentType = itemview.findViewById(R.id.tv_payment_type);
                ivIcon = itemView.findViewById(R.id.iv_icon);
            }
        }
    }
}
