/*
 * Shows a paged list of table orders for the current store, filtered by a status tab, an order
 * date and an optional search key, with summary totals for the active status above the list.
 * onCreate takes the search key from the launching intent and sets the date to today. onResume and
 * every filter change reset page to 1, stamp current_data with the current time and call initData,
 * which posts the filters to the order-list endpoint. The response replaces or extends listOrder,
 * decides whether more pages may load, feeds the adapter and calls setTopView to redraw the
 * summary block. Tapping a list item opens the order detail, serving or cashier screen for that
 * order.
 */
package com.evtenix.ousicanteen.activitys.table;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.table.adapter.TableOrderListAdapter;
import com.evtenix.ousicanteen.activitys.table.bean.TableOrderBean;
import com.evtenix.ousicanteen.activitys.table.bean.TableOrderListDataBean;
import com.evtenix.ousicanteen.activitys.update.ToastUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableOrderListActivity extends BaseActivityNew implements View.OnClickListener {


    private EditText mEtSearch;
    private ImageView mIvClean;
    private RelativeLayout mRlAllStatus;
    private RelativeLayout mRlWaitPay;
    private RelativeLayout mRlWaitServeDish;
    private RelativeLayout mRlComplete;
    private RelativeLayout mRlCancel;
    private TextView mTvAllAmount;
    private TextView mTvOrderNum;
    private LinearLayout mLlDate;
    private TextView mTvDate;
    private LottieAnimationView mLottieView;
    private ImageView mIcDate;
    /**
     * Date filter sent as order_date; starts as today and changes only through the date picker,
     * which also writes it into mTvDate.
     */
    private String order_date;
    /**
     * Time stamp sent as created_date. It is refreshed whenever page goes back to 1 but not on
     * load more, so every later page is requested with the same stamp as its first page.
     */
    private String current_data;
    /**
     * Also used as the key into mapTopView and mapTipView, so its values must stay 0 to 4 to match
     * those maps.
     */
    private int status_type = 0;//0全部，1待支付，2待出菜，3已结单，4已取消
    private int page = 1;
    private SmartRefreshLayout mSrlRefresh;
    Animation rotateAnimation;
    Animation rotateAnimationback;
    private LinearLayout mLlAllTip;
    private TextView mTvRefundAmount;
    private TextView mTvRefundOrderNum;
    private TextView mTvWaitPayAmount;
    private TextView mTvWaitPayNum;
    private TextView mTvWaitPayOrderAmount;
    private TextView mTvWaitPayOrderNum;
    private LinearLayout mLlWaitPayTip;
    private TextView mTvWaitServeOrderNum;
    private TextView mTvServeDishesNum;
    private TextView mTvServeAllDishesNum;
    private TextView mTvWaitServeDishesNum;
    private TextView mTvCancelOrderNum;
    private TextView mTvAlipayAmount;
    private TextView mTvCashAmount;
    private TextView mTvWechatAmount;
    private TextView mTvWalletAmount;
    private LinearLayout mLlCancelTip;
    private LinearLayout mLlCompleteTip;
    private TextView mTvCompleteOrderNum;
    private TextView mTvCompleteAmount;
    private LinearLayout mLlWaitServeTip;
    private RecyclerView mRvTableOrder;
    private TableOrderListAdapter mTableOrderListAdapter;
    /**
     * Rows shown by the adapter. Page 1 replaces the reference with the parsed list, and later
     * pages are appended to it.
     */
    private List<TableOrderBean> listOrder;
    private TableOrderListDataBean mTableOrderListDataBean;
    private TextView mTvLineAll;
    private TextView mTvLineWaitPay;
    private TextView mTvLineServe;
    private TextView mTvLineComplete;
    private TextView mTvLineCancel;
    /**
     * Maps each status_type to the summary block shown above the list for that tab.
     */
    private Map<Integer, View> mapTopView = new HashMap<>();
    /**
     * Maps each status_type to the underline view that marks the selected tab.
     */
    private Map<Integer, View> mapTipView = new HashMap<>();
    private TextView mTvNoDataMsg;
    /**
     * Can become null in onCreate when the intent has no table_number extra; every read goes
     * through TextUtils.isEmpty, which treats null as empty.
     */
    String search_key = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_order_list);
        // Lets a caller open the list already filtered; the value is copied into the search field
        // in initView.
        search_key = getIntent().getStringExtra("table_number");
        order_date = DateUtil.getCurrentDate();
        tvTitle.setText("订单列表");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Views and listeners must exist before onResume runs initData, because the response
        // callback writes to mSrlRefresh, the adapter and the summary views.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page each time the screen comes back, so changes made in the
        // screens it opens show up on return.
        current_data = DateUtil.getCurrentTime();
        page = 1;
        initData();
    }

    private void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field holds text.
                if (!TextUtils.isEmpty(s)) {
                    mIvClean.setVisibility(View.VISIBLE);
                } else {
                    mIvClean.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action runs a query; typing alone never reloads.
                // Returning false for other actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search_key = mEtSearch.getText().toString().trim();
                    current_data = DateUtil.getCurrentTime();
                    page = 1;
                    initData();
                    Tools.hideSoftKeyboard(v);
                    return true;
                }
                return false;
            }
        });
        // Assigned before the prefill below, because setText there fires onTextChanged, which
        // reads mIvClean.
        mIvClean = findViewById(R.id.iv_clean);
        mIvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvClean.setVisibility(View.GONE);
                // Clearing the text also fires onTextChanged, which hides the icon again. The key
                // is reset before reloading so the query no longer carries search_key.
                mEtSearch.getText().clear();
                search_key = "";
                current_data = DateUtil.getCurrentTime();
                page = 1;
                initData();
            }
        });
        if (!TextUtils.isEmpty(search_key)) {
            mEtSearch.setText(search_key);
            // Puts the cursor after the prefilled table number.
            mEtSearch.setSelection(search_key.length());
        }
        mTvLineAll = findViewById(R.id.tv_line_all);
        mRlAllStatus = findViewById(R.id.rl_all_status);
        mRlAllStatus.setOnClickListener(this);
        mTvLineWaitPay = findViewById(R.id.tv_line_wait_pay);
        mRlWaitPay = findViewById(R.id.rl_wait_pay);
        mRlWaitPay.setOnClickListener(this);
        mTvLineServe = findViewById(R.id.tv_line_serve);
        mRlWaitServeDish = findViewById(R.id.rl_wait_serve_dish);
        mRlWaitServeDish.setOnClickListener(this);
        mTvLineComplete = findViewById(R.id.tv_line_complete);
        mRlComplete = findViewById(R.id.rl_complete);
        mRlComplete.setOnClickListener(this);
        mTvLineCancel = findViewById(R.id.tv_line_cancel);
        mRlCancel = findViewById(R.id.rl_cancel);
        mRlCancel.setOnClickListener(this);
        mTvDate = findViewById(R.id.tv_date);
        mTvDate.setText(order_date);
        mIcDate = findViewById(R.id.ic_date);
        mLlDate = findViewById(R.id.ll_date);
        mLlDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date arrow rotates forward while the picker is open and rotates back in
                // onDismiss. setFillAfter keeps each end pose.
                mIcDate.startAnimation(rotateAnimation); // 开始旋转
                boolean[] type = {true, true, true, false, false, false};//显示类型
                // The picker opens on the current order_date. A selection stores the chosen day as
                // text, shows it and reloads from page 1 with a fresh stamp.
                DateUtil.initCustomTimePicker(TableOrderListActivity.this, order_date, type, false, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date1, View v) {
                        order_date = DateUtil.getTime(date1);
                        mTvDate.setText(order_date);
                        page = 1;
                        current_data = DateUtil.getCurrentTime();
                        initData();
                    }
                }).setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        mIcDate.startAnimation(rotateAnimationback); // 开始旋转
                    }
                }).show();
            }
        });
        mTvAllAmount = findViewById(R.id.tv_all_amount);
        mTvRefundAmount = findViewById(R.id.tv_refund_amount);
        mTvWaitPayAmount = findViewById(R.id.tv_all_wait_pay_amount);
        mTvOrderNum = findViewById(R.id.tv_order_num);
        mTvRefundOrderNum = findViewById(R.id.tv_refund_order_num);
        mTvWaitPayNum = findViewById(R.id.tv_all_wait_pay_order_num);
        mLlAllTip = findViewById(R.id.ll_all_tip);
        mRvTableOrder = findViewById(R.id.rv_table_order);
        mSrlRefresh = findViewById(R.id.srl_refresh);
        mSrlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                current_data = DateUtil.getCurrentTime();
                initData();
            }
        });
        mSrlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more only advances the page; search key, status, date and created_date stay
                // as they were, so the next page continues the same query.
                page++;
                initData();
            }
        });
        mRvTableOrder.setLayoutManager(new LinearLayoutManager(this));
        mTableOrderListAdapter = new TableOrderListAdapter(this);
        mTableOrderListAdapter.setOnItemClickListener(new TableOrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TableOrderBean bean) {
                Intent intent = new Intent(TableOrderListActivity.this, TableOrderActivity.class);
                // order_nos takes priority when it is non-empty; either value is passed to the
                // detail screen under the same order_no key.
                if (TextUtils.isEmpty(bean.getOrder_nos())) {
                    intent.putExtra("order_no", bean.getOrder_no());
                } else {
                    intent.putExtra("order_no", bean.getOrder_nos());
                }
                startActivity(intent);
            }

            @Override
            public void onServeDish(TableOrderBean bean) {
                // Serving and paying both pass the single order_no together with the table number.
                Intent intent = new Intent(TableOrderListActivity.this, ServeTableDishesActivity.class);
                intent.putExtra("order_no", bean.getOrder_no());
                intent.putExtra("table_number", bean.getTable_number());
                startActivity(intent);
            }

            @Override
            public void onPay(TableOrderBean bean) {
                Intent intent = new Intent(TableOrderListActivity.this, TableCashActivity.class);
                intent.putExtra("order_no", bean.getOrder_no());
                intent.putExtra("table_number", bean.getTable_number());
                startActivity(intent);
            }
        });
        mRvTableOrder.setAdapter(mTableOrderListAdapter);
        mTvWaitPayOrderNum = findViewById(R.id.tv_wait_pay_order_num);
        mTvWaitPayOrderAmount = findViewById(R.id.tv_wait_pay_order_amount);
        mLlWaitPayTip = findViewById(R.id.ll_wait_pay_tip);
        mTvWaitServeOrderNum = findViewById(R.id.tv_wait_serve_order_num);
        mTvServeDishesNum = findViewById(R.id.tv_serve_dishes_num);
        mTvServeAllDishesNum = findViewById(R.id.tv_serve_all_dishes_num);
        mTvWaitServeDishesNum = findViewById(R.id.tv_wait_serve_dishes_num);
        mLlWaitServeTip = findViewById(R.id.ll_wait_serve_tip);
        mTvCompleteOrderNum = findViewById(R.id.tv_complete_order_num);
        mTvCompleteAmount = findViewById(R.id.tv_complete_amount);
        mTvCashAmount = findViewById(R.id.tv_cash_amount);
        mTvWechatAmount = findViewById(R.id.tv_wechat_amount);
        mTvAlipayAmount = findViewById(R.id.tv_alipay_amount);
        mTvWalletAmount = findViewById(R.id.tv_wallet_amount);
        mLlCompleteTip = findViewById(R.id.ll_complete_tip);
        mTvCancelOrderNum = findViewById(R.id.tv_cancel_order_num);
        mLlCancelTip = findViewById(R.id.ll_cancel_tip);
        // Keys 0 to 4 match the status_type values set in onClick. setTopView and setTipView show
        // only the entry whose key equals status_type.
        mapTopView.put(0, mLlAllTip);
        mapTopView.put(1, mLlWaitPayTip);
        mapTopView.put(2, mLlWaitServeTip);
        mapTopView.put(3, mLlCompleteTip);
        mapTopView.put(4, mLlCancelTip);
        mapTipView.put(0, mTvLineAll);
        mapTipView.put(1, mTvLineWaitPay);
        mapTipView.put(2, mTvLineServe);
        mapTipView.put(3, mTvLineComplete);
        mapTipView.put(4, mTvLineCancel);
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        // One linear interpolator is shared by both rotations so they turn at an even speed.
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(lin);
        //逆向
        rotateAnimationback = AnimationUtils.loadAnimation(this, R.anim.rotate_anim_back);
        rotateAnimationback.setFillAfter(true);
        rotateAnimationback.setInterpolator(lin);
        mLottieView = findViewById(R.id.lottie_view);
        mTvNoDataMsg = findViewById(R.id.tv_no_data_msg);
    }

    @Override
    public void initData() {
        // Paired with disMissLoading at the start of the response callback.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("status_type", status_type+"");
        map.put("order_date", order_date);
        // created_date carries the snapshot time from current_data, so every page of one listing
        // uses the same cut-off.
        map.put("created_date", current_data);
        map.put("page", page+"");
        // The page size of 10 is also the threshold in the load-more check below; change both
        // together.
        map.put("limit", "10");
        if (!TextUtils.isEmpty(search_key)) {
            map.put("search_key", search_key);
        }
        // The callback handles both outcomes: result 1 updates the list and the totals, and any
        // other result shows the server message in a toast and leaves the list as it was.
        RetofitM.getInstance().request("/mapp/codeorder/getOrderList", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                disMissLoading();
                mSrlRefresh.finishLoadMore();
                // Both indicators are stopped whatever started the request, because the same
                // method serves pull-to-refresh, load more and filter changes.
                mSrlRefresh.finishRefresh();
                if (simpleDataResult.getResult() == 1) {
                    // data holds the totals and the is_earlier_pay flag; rows holds this page of
                    // orders.
                    mTableOrderListDataBean = JSON.parseObject(simpleDataResult.getData(), TableOrderListDataBean.class);
                    List<TableOrderBean> list = JSONArray.parseArray(simpleDataResult.getRows(), TableOrderBean.class);
                    // Copies the response-level is_earlier_pay flag onto every order in the page;
                    // the null check in the loop condition skips a missing rows array.
                    for (int i = 0; list != null && i < list.size(); i++) {
                        list.get(i).setIs_earlier_pay(mTableOrderListDataBean.getIs_earlier_pay());
                    }
                    if (page == 1) {
                        // Page 1 takes the parsed list as it is, including null when there are no
                        // rows.
                        listOrder = list;
                    } else if (list != null) {
                        // Appending happens only after a full page was returned, because a shorter
                        // page turns load more off before page can advance again.
                        listOrder.addAll(list);
                    }
                    // Example: 23 matching orders arrive as pages of 10, 10 and 3, and the page of
                    // 3 disables load more. With exactly 20 orders, page 2 still has 10 rows, so
                    // page 3 is fetched, returns nothing, and then disables it.
                    if (list == null || list.size() < 10) {
                        //已加载全部
                        mSrlRefresh.setEnableLoadMore(false);
                    } else {
                        mSrlRefresh.setEnableLoadMore(true);
                    }
                    mTableOrderListAdapter.setData(listOrder);
                    // Summary blocks are switched here, after the response, so the totals shown
                    // always come from the same response as the rows.
                    setTopView();
                    // The empty-state animation is decided only for the first page; an empty later
                    // page keeps the rows already shown.
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            mLottieView.pauseAnimation();
                            mLottieView.setVisibility(View.GONE);
                            mTvNoDataMsg.setVisibility(View.GONE);
                        } else {
                            mLottieView.setVisibility(View.VISIBLE);
                            mTvNoDataMsg.setVisibility(View.VISIBLE);
                            // Loads the Lottie animation from assets and loops it until a later
                            // first page has rows, which pauses and hides it.
                            mLottieView.setImageAssetsFolder("lsj/");
                            mLottieView.setAnimation("data.json");
                            mLottieView.loop(true);
                            mLottieView.playAnimation();
                        }
                    }
                } else {
                    ToastUtil.showShort("获取订单失败：" + simpleDataResult.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A view id outside these five leaves status_type unchanged, and the current tab is
        // reloaded anyway.
        switch (v.getId()) {
            case R.id.rl_all_status:
                status_type = 0;
                break;
            case R.id.rl_wait_pay:
                status_type = 1;
                break;
            case R.id.rl_wait_serve_dish:
                status_type = 2;
                break;
            case R.id.rl_complete:
                status_type = 3;
                break;
            case R.id.rl_cancel:
                status_type = 4;
                break;
        }
        setTipView();
    }

    /**
     * Moves the tab underline at once, then reloads from page 1 with a fresh time stamp. The
     * summary block follows only when the response arrives.
     */
    private void setTipView() {
        for (Integer key : mapTipView.keySet()) {
            if (status_type == key) {
                mapTipView.get(key).setVisibility(View.VISIBLE);
            } else {
                mapTipView.get(key).setVisibility(View.GONE);
            }
        }
        page = 1;
        current_data = DateUtil.getCurrentTime();
        initData();
    }

    /**
     * Needs mTableOrderListDataBean to be set; it is called only from the success branch after
     * that field is parsed.
     */
    private void setTopView() {
        for (Integer key : mapTopView.keySet()) {
            if (status_type == key) {
                mapTopView.get(key).setVisibility(View.VISIBLE);
            } else {
                mapTopView.get(key).setVisibility(View.GONE);
            }
        }
        // Builds HTML fragments so that only the value is drawn in the darker color. str, the
        // total-amount text, is also used for the cancel tab at the end.
        String str = "总金额：<font color='#333333'>¥" + mTableOrderListDataBean.getOrder_total().getAmount() + "</font>";
        mTvAllAmount.setText(Html.fromHtml(str));
        String order_str = "订单数：<font color='#333333'>" + mTableOrderListDataBean.getOrder_total().getOrder_count() + "单</font>";
        mTvOrderNum.setText(Html.fromHtml(order_str));
        String refund_str = "退款金额：<font color='#333333'>¥" + mTableOrderListDataBean.getOrder_total().getRefund_amount() + "</font>";
        mTvRefundAmount.setText(Html.fromHtml(refund_str));
        String refund_order_str = "退单数：<font color='#333333'>" + mTableOrderListDataBean.getOrder_total().getRefund_order_count() + "单</font>";
        mTvRefundOrderNum.setText(Html.fromHtml(refund_order_str));
        String wait_pay_str = "待支付金额：<font color='#FE846C'>¥" + mTableOrderListDataBean.getOrder_total().getNot_pay_amount() + "</font>";
        mTvWaitPayAmount.setText(Html.fromHtml(wait_pay_str));
        String wait_pay_order_str = "待支付单数：<font color='#FE846C'>" + mTableOrderListDataBean.getOrder_total().getNot_pay_count() + "单</font>";
        mTvWaitPayNum.setText(Html.fromHtml(wait_pay_order_str));
        // The waiting-payment tab reuses the same amount and count strings as the all-orders tab.
        mTvWaitPayOrderAmount.setText(Html.fromHtml(wait_pay_str));
        mTvWaitPayOrderNum.setText(Html.fromHtml(wait_pay_order_str));
        // The order-count string is shared by the waiting-to-serve and completed tabs.
        mTvWaitServeOrderNum.setText(Html.fromHtml(order_str));
        // One dish_str variable is rebuilt for each of the three dish counts: total, served and
        // waiting.
        String dish_str = "总计菜品：<font color='#333333'>" + mTableOrderListDataBean.getOrder_total().getQty() + "道</font>";
        mTvServeAllDishesNum.setText(Html.fromHtml(dish_str));
        dish_str = "已上菜：<font color='#333333'>" + mTableOrderListDataBean.getOrder_total().getAlready_serving() + "道</font>";
        mTvServeDishesNum.setText(Html.fromHtml(dish_str));
        dish_str = "待上菜：<font color='#333333'>" + mTableOrderListDataBean.getOrder_total().getAwait_serving() + "道</font>";
        mTvWaitServeDishesNum.setText(Html.fromHtml(dish_str));
        mTvCompleteOrderNum.setText(Html.fromHtml(order_str));
        // When the response has no payment breakdown, every payment line shows ¥0 instead.
        if (mTableOrderListDataBean.getOrder_pay() != null) {
            String pay_str = "总金额：<font color='#333333'>¥" + mTableOrderListDataBean.getOrder_pay().getGross_amount() + "</font>";
            mTvCompleteAmount.setText(Html.fromHtml(pay_str));
            pay_str = "现金：<font color='#333333'>¥" + mTableOrderListDataBean.getOrder_pay().getCash() + "</font>";
            mTvCashAmount.setText(Html.fromHtml(pay_str));
            pay_str = "微信：<font color='#333333'>¥" + mTableOrderListDataBean.getOrder_pay().getWechat() + "</font>";
            mTvWechatAmount.setText(Html.fromHtml(pay_str));
            pay_str = "支付宝：<font color='#333333'>¥" + mTableOrderListDataBean.getOrder_pay().getAlipay() + "</font>";
            mTvAlipayAmount.setText(Html.fromHtml(pay_str));
            pay_str = "钱包：<font color='#333333'>¥" + mTableOrderListDataBean.getOrder_pay().getWallet() + "</font>";
            mTvWalletAmount.setText(Html.fromHtml(pay_str));
        } else {
            mTvCompleteAmount.setText(Html.fromHtml("总金额：<font color='#333333'>¥0</font>"));
            mTvCashAmount.setText(Html.fromHtml("现金：<font color='#333333'>¥0</font>"));
            mTvWechatAmount.setText(Html.fromHtml("微信：<font color='#333333'>¥0</font>"));
            mTvAlipayAmount.setText(Html.fromHtml("支付宝：<font color='#333333'>¥0</font>"));
            mTvWalletAmount.setText(Html.fromHtml("钱包：<font color='#333333'>¥0</font>"));
        }
        // The cancelled tab shows the total-amount text built at the top of this method.
        mTvCancelOrderNum.setText(Html.fromHtml(str));
    }

}
