/*
 * Searches orders by a typed key and lists the results page by page, grouped under day or month
 * headers that carry per-date statistics. The text watcher keeps searchKey in step with the input
 * box. Tabs, the day/month switch, pull-to-refresh, load-more and the search button each set
 * search_type, day_or_month, page or searchKey and then call queryOrderData, which posts them as
 * form values. Its callback stores the statistics list and then hands the order rows to
 * MyOrderAdapter, which replaces or appends rows by page and attaches the matching statistics to
 * each row. When binding, the adapter tags each row view and sets a date key as its content
 * description, and the scroll listener reads both to drive the floating tvDateStamp.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.PagePrivilsBean;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.OrderItemJs;
import com.evtenix.ousicanteen.http.entity.OrderStatisJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.FindUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.CustomRoundAngleImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
异常订单搜索
 */
public class NewSearchOrderActivity extends BaseActivityNew implements View.OnClickListener, TextWatcher {

    private TextView mTvComfirm;
    private ImageView ivBack;
    private EditText etSearchByName;
    private ImageView ivClean;
    private TextView tvBtnSearch;
    private RecyclerView rvSearchResult;
    private RelativeLayout mRlBottom;
    public LinearLayout llRoot;
    public SmartRefreshLayout refreshLayout;
    /**
     * Floating date label over the list; the scroll listener sets its text from the row under it
     * and slides it up as the next group header arrives.
     */
    private TextView tvDateStamp;
    private TabLayout tabLayout;
    /**
     * Current search text: written on every edit by onTextChanged and by doSearch, cleared by
     * cleanData; queryOrderData sends no request while it is empty.
     */
    private String searchKey = "";
    private MyOrderAdapter myOrderAdapter;
    private TextView mTvTextDay;
    private TextView mTvLineDay;
    private TextView mTvTextMonth;
    private TextView mTvLineMonth;
    /**
     * Per-date statistics from the data field of the last successful response;
     * notifySetListDataChanged matches each row's date key against their odate values.
     */
    private List<OrderStatisJs> orderStatisJsList;
    /**
     * 1 groups rows by day (getyyyyMMdd key), 2 by month (getyyyyMM key); it is also sent to the
     * server with every query.
     */
    private int day_or_month = 1;
    /**
     * 1-based page to request. Refresh, tab change, the day/month switch and cleanData reset it to
     * 1, load-more raises it, and the response pulls it back when it passes the returned total.
     */
    int page = 1;
    /**
     * Sent as refreshTime with every page after the first, so all later pages are asked against
     * the same moment; page 1 sets it locally and its response replaces it with the server time.
     */
    String currentTime = "";
    /**
     * Tab position plus one. Type 5 sends the key as three_order_no, all other types as
     * search_input, and the adapter highlights the matching field for types 1 to 4.
     */
    int search_type = 1;
    List<OrderItemJs> orderItemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search_order);
        initView();
    }

    private void initView() {
        mTvComfirm = (TextView) findViewById(R.id.tv_comfirm);
        tvDateStamp = (TextView) findViewById(R.id.tv_date_stamp);
        mTvComfirm.setOnClickListener(this);
        // tvTitle and rlTitleBar are not declared in this class and come from BaseActivityNew; the
        // bar holding this title is hidden a few lines below.
        tvTitle.setText("搜索");
        ivBack = (ImageView) findViewById(R.id.iv_back);

        etSearchByName = (EditText) findViewById(R.id.et_search_by_name);
        ivClean = (ImageView) findViewById(R.id.iv_clean);
        tvBtnSearch = (TextView) findViewById(R.id.tv_btn_search);
        rvSearchResult = (RecyclerView) findViewById(R.id.rv_search_result);
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_refresh);

        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 maps to type 1, so the tab order has to match the type numbers used
                // by the request and the adapter's highlighting; a type change restarts from page
                // 1.
                search_type = tab.getPosition() + 1;
                page = 1;
                queryOrderData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        rlTitleBar.setVisibility(View.GONE);
        ivBack.setOnClickListener(this);
        mRlBottom = (RelativeLayout) findViewById(R.id.rl_comfirm);
        ivBack.setOnClickListener(this);


        ivClean.setOnClickListener(this);
        tvBtnSearch.setOnClickListener(this);
        // The activity itself is the watcher, so every keystroke updates searchKey and the clean
        // icon.
        etSearchByName.addTextChangedListener(this);
        // Hidden at start because the box is empty; afterTextChanged shows it once there is text.
        ivClean.setVisibility(View.GONE);
        etSearchByName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning true marks it
                // handled, and other actions get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软件盘
                    Tools.hideSoftKeyboard(v);
                    doSearch(etSearchByName.getText().toString());
                    return true;
                }
                return false;
            }
        });
        rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        // Starts with a null list, which getItemCount reports as zero rows.
        myOrderAdapter = new MyOrderAdapter(null);
        rvSearchResult.setAdapter(myOrderAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads from page 1, which takes a fresh snapshot time and
                // replaces the list instead of appending.
                page = 1;
                queryOrderData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page only advances when there is a key; with an empty key queryOrderData
                // just shows a toast and stops the load-more spinner, so the page number does not
                // move ahead of the loaded data.
                if (!TextUtils.isEmpty(searchKey)) {
                    page++;
                }
                queryOrderData();
            }
        });
        // 20dp of margin on each side of every tab, converted to pixels.
        reflex(tabLayout, Tools.dip2pxInt(20));
        // On each scroll the listener keeps the floating date stamp in step with the group at the
        // top of the list, and allows pull-to-refresh only while the list is at its top.
        rvSearchResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The row under a point 5px below the list top is the one the floating stamp
                // covers; its content description is the date key set in onBindViewHolder.
                View stickyInfoView = recyclerView.findChildViewUnder(tvDateStamp.getMeasuredWidth() / 2, 5);
                if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                    String textTag = String.valueOf(stickyInfoView.getContentDescription());
                    tvDateStamp.setText(textTag);
                }
                //child顶部的top坐标，即此recyclerView到上一个item底部的距离
                View transInfoView = recyclerView.findChildViewUnder(tvDateStamp.getMeasuredWidth() / 2, tvDateStamp.getMeasuredHeight() + 1);
                // transInfoView is the row just under the stamp's bottom edge. If it starts a new
                // group and its top is still below the list top, the stamp moves up by the
                // overlap: stamp height 40 and row top 25 give translationY 25 - 40 = -15, so the
                // new header pushes the old label out. A row in the same group resets the offset,
                // and FIRST_STICKY_VIEW leaves it unchanged.
                if (transInfoView != null && transInfoView.getTag() != null) {
                    int transViewStatus = (int) transInfoView.getTag();
                    int dealtY = transInfoView.getTop() - tvDateStamp.getMeasuredHeight();
                    if (transViewStatus == MyOrderAdapter.HAS_STICKY_VIEW) {
                        if (transInfoView.getTop() > 0) {
                            tvDateStamp.setTranslationY(dealtY);
                        } else {
                            tvDateStamp.setTranslationY(0);
                        }
                    } else if (transViewStatus == MyOrderAdapter.NONE_STICKY_VIEW) {
                        tvDateStamp.setTranslationY(0);
                    }
                }

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                //判断是当前layoutManager是否为LinearLayoutManager
                // 只有LinearLayoutManager才有查找第一个和最后一个可见view位置的方法
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    //获取第一个可见view的位置
                    int firstItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    //获取最后一个可见view的位置
                    int lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                    // Both calls set the same switch and the second runs last, so refresh stays
                    // enabled only while the first attached child's top is at or below the list
                    // top (top >= 0); once that row scrolls up, refresh is off.
                    refreshLayout.setEnableRefresh(firstItemPosition == 0);
                    int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                    Log.e("touch", "onScroll:" + topRowVerticalPosition);
                    refreshLayout.setEnableRefresh(topRowVerticalPosition < 0 ? false : true);
                }
            }
        });
        mTvTextDay = (TextView) findViewById(R.id.tv_text_day);
        mTvTextDay.setOnClickListener(this);
        mTvLineDay = (TextView) findViewById(R.id.tv_line_day);
        mTvTextMonth = (TextView) findViewById(R.id.tv_text_month);
        mTvTextMonth.setOnClickListener(this);
        mTvLineMonth = (TextView) findViewById(R.id.tv_line_month);
    }

    /**
     * Posted so it runs after the tabs are laid out. It reads TabLayout's private mTabStrip and
     * each tab view's mTextView by reflection, clears each tab's padding, sets the tab width to
     * its text width and adds margin pixels on both sides. If either field is missing, the
     * exception is printed and the tabs keep their layout.
     */
    public void reflex(final TabLayout tabLayout, final int margin) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    Field mTabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStrip.setAccessible(true);
                    LinearLayout mTabsLinearLayout = (LinearLayout) mTabStrip.get(tabLayout);
                    int dp = margin;
                    // Each child of the strip is one tab view.
                    for (int i = 0; i < mTabsLinearLayout.getChildCount(); i++) {
                        View tabView = mTabsLinearLayout.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field mTextView = tabView.getClass().getDeclaredField("mTextView");
                        mTextView.setAccessible(true);
                        TextView view = (TextView) mTextView.get(tabView);
                        // Padding is cleared so that the width set below is the tab's whole width.
                        tabView.setPadding(0, 0, 0, 0);
                        //字多宽线就多宽，所以测量mTextView的宽度
                        int width = view.getWidth();
                        // A width of 0 means the text view has not been laid out yet; measure(0,
                        // 0) passes UNSPECIFIED specs, so the text reports its natural width.
                        if (width == 0) {
                            view.measure(0, 0);
                            width = view.getMeasuredWidth();
                        }
                        //设置tab左右间距  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dp;
                        params.rightMargin = dp;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Keeps searchKey equal to the box text on every edit, so refresh and load-more use
            // what is typed even before the search button is pressed.
            searchKey = s.toString();
        } catch (Exception e) {
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clean icon is shown first and hidden again when the box is empty, so it is visible
        // exactly while there is text.
        ivClean.setVisibility(View.VISIBLE);
        String search = etSearchByName.getText().toString();
        if (search.isEmpty()) {
            ivClean.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clean:
                // cleanData empties the list first; setText then fires the watcher, which sets
                // searchKey to the empty text again and hides the clean icon.
                cleanData();
                etSearchByName.setText("");
                // Focus and the soft keyboard are requested only when the box lacks focus, so the
                // next key can be typed at once.
                if (!etSearchByName.isFocused()) {
                    etSearchByName.setFocusable(true);
                    etSearchByName.setFocusableInTouchMode(true);
                    etSearchByName.requestFocus();
                    InputMethodManager inputManager =
                            (InputMethodManager) etSearchByName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etSearchByName, 0);
                }
                break;
            case R.id.tv_btn_search:
                doSearch(etSearchByName.getText().toString());
                break;
            case R.id.tv_text_day:
                // Switching between day and month restarts paging from the first page, so
                // queryOrderData also resets the refresh time.
                day_or_month = 1;
                page = 1;
                mTvTextDay.setTextColor(getResources().getColor(R.color.color_tab));
                mTvTextMonth.setTextColor(getResources().getColor(R.color.dark_666666));
                mTvLineDay.setVisibility(View.VISIBLE);
                mTvLineMonth.setVisibility(View.GONE);
                queryOrderData();
                break;
            case R.id.tv_text_month:
                // Same as the day case with 2, so rows are keyed and grouped by month.
                day_or_month = 2;
                page = 1;
                mTvTextDay.setTextColor(getResources().getColor(R.color.dark_666666));
                mTvTextMonth.setTextColor(getResources().getColor(R.color.color_tab));
                mTvLineDay.setVisibility(View.GONE);
                mTvLineMonth.setVisibility(View.VISIBLE);
                queryOrderData();
                break;
        }
    }

    /*点击 搜索*/
    void doSearch(String searchKey) {
        // Takes the key passed in rather than the watched field, then queries with the current
        // search_type, day_or_month and page.
        this.searchKey = searchKey;
        queryOrderData();
    }


    /*清空数据布*/
    void cleanData() {
        // page is reset first because notifySetListDataChanged replaces the list only when page is
        // 1; given null it installs an empty list, so the statistics loop does nothing and no rows
        // remain.
        this.searchKey = "";
        this.page = 1;
        myOrderAdapter.notifySetListDataChanged(null);
    }

    /**
     * One row type per order, each able to show a group header filled from the statistics attached
     * to that row.
     */
    public class MyOrderAdapter extends RecyclerView.Adapter {
        /**
         * Tags set on row views in onBindViewHolder: a row that continues the previous group, a
         * row that starts a new group, and the first row. The scroll listener reads them to place
         * the floating stamp.
         */
        public static final int NONE_STICKY_VIEW = 0;
        public static final int HAS_STICKY_VIEW = 1;
        public static final int FIRST_STICKY_VIEW = 2;
        /**
         * Rows currently shown; it shadows the activity field of the same name.
         */
        private List<OrderItemJs> orderItemList;

        public List<OrderItemJs> getOrderItemList() {
            return orderItemList;
        }

        public void setOrderItemList(List<OrderItemJs> orderItemList) {
            this.orderItemList = orderItemList;
        }

        public MyOrderAdapter(List<OrderItemJs> orderItemList) {
            this.orderItemList = orderItemList;
        }

        /**
         * On page 1 the incoming rows replace the list, with null becoming an empty list. On later
         * pages each incoming row is appended unless contains already finds it, so a row returned
         * again on a later page is shown once. Every row is then linked to its statistics and the
         * whole list is redrawn.
         */
        public void notifySetListDataChanged(List<OrderItemJs> orderItemList) {
            if (page == 1) {
                if (orderItemList != null) {
                    this.orderItemList = orderItemList;
                } else {
                    this.orderItemList = new ArrayList<>();
                }
            } else {
                if (this.orderItemList == null) {
                    this.orderItemList = new ArrayList<>();
                }
                if (orderItemList == null || orderItemList.size() == 0) {
                } else {
                    for (int i = 0; i < orderItemList.size(); i++) {
                        if (this.orderItemList.contains(orderItemList.get(i))) {
                        } else {
                            this.orderItemList.add(orderItemList.get(i));
                        }
                    }
                }
            }
            // Runs over all rows, old ones included, so appended pages and a changed day_or_month
            // both relink statistics. Each row gets the last entry whose trimmed odate equals its
            // trimmed date key, and the loop reads orderStatisJsList, which the response callback
            // fills before calling this.
            for (int i = 0; i < this.orderItemList.size(); i++) {
                OrderItemJs orderItem = this.orderItemList.get(i);
                String orderDate = orderItem.getOrder_date();
                String yyyyMMdd = "";
                if (day_or_month == 1) {
                    //按日统计
                    yyyyMMdd = DateUtil.getyyyyMMdd(orderDate).trim();
                } else {
                    //按月统计
                    yyyyMMdd = DateUtil.getyyyyMM(orderDate).trim();
                }
                for (int j = 0; j < orderStatisJsList.size(); j++) {
                    OrderStatisJs orderStatisJs = orderStatisJsList.get(j);
                    String odate = orderStatisJs.getOdate().trim();
                    if (yyyyMMdd.equals(odate)) {
                        orderItem.setOrderStatisJs(orderStatisJs);
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // Every row uses one layout; viewType is not used.
            view = getLayoutInflater().inflate(R.layout.item_order_list_, parent, false);
            return new MyViewHolderOrder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final OrderItemJs orderItem = orderItemList.get(position);
            MyViewHolderOrder myViewHolder = (MyViewHolderOrder) holder;
            String orderDate = orderItem.getOrder_date();
            String yyyyMMdd = "";
            // Built the same way as in notifySetListDataChanged but without trimming; it is
            // compared with the previous row's statistics date and stored as the row's content
            // description.
            if (day_or_month == 1) {
                //按日统计
                yyyyMMdd = DateUtil.getyyyyMMdd(orderDate);
            } else {
                //按月统计
                yyyyMMdd = DateUtil.getyyyyMM(orderDate);
            }
            // The same statistics object that notifySetListDataChanged attached to orderItem.
            OrderStatisJs orderStatisJs = myOrderAdapter.getOrderItemList().get(position).getOrderStatisJs();
            if (position == 0) {
                myViewHolder.rlRoot.setVisibility(View.VISIBLE);
                myViewHolder.tvDateStamp.setText(orderStatisJs.getOdate());
                myViewHolder.tvMealAmount.setText(Tools.to2dotString(orderStatisJs.getTotal_amount()) + "元");
                myViewHolder.tvCustomerCount.setText(orderStatisJs.getUser_number() + "人");
                myViewHolder.tvMealCount.setText(orderStatisJs.getTotal() + "单");
                myViewHolder.tvMealAverage.setText(Tools.to2dotString(orderStatisJs.getAverage()) + "元");
                myViewHolder.itemView.setTag(FIRST_STICKY_VIEW);
            } else {
                // Later rows show a header only when their date key differs from the odate of the
                // previous row's statistics, so consecutive orders of one day or month share a
                // single header.
                if (!TextUtils.equals(yyyyMMdd, myOrderAdapter.getOrderItemList().get(position - 1).getOrderStatisJs().getOdate())) {
                    myViewHolder.rlRoot.setVisibility(View.VISIBLE);
                    myViewHolder.tvDateStamp.setText(orderStatisJs.getOdate());
                    myViewHolder.tvMealAmount.setText(Tools.to2dotString(orderStatisJs.getTotal_amount()) + "元");
                    myViewHolder.tvCustomerCount.setText(orderStatisJs.getUser_number() + "人");
                    myViewHolder.tvMealCount.setText(orderStatisJs.getTotal() + "单");
                    myViewHolder.tvMealAverage.setText(Tools.to2dotString(orderStatisJs.getAverage()) + "元");
                    myViewHolder.itemView.setTag(HAS_STICKY_VIEW);
                } else {
                    // Set to GONE explicitly because a recycled holder may still show a header
                    // from an earlier row.
                    myViewHolder.rlRoot.setVisibility(View.GONE);
                    myViewHolder.itemView.setTag(NONE_STICKY_VIEW);
                }
            }
            // Visibility is set in both branches so a recycled row does not keep the icon of an
            // earlier order.
            if (orderItem.getIsWarnOrder()) {
                myViewHolder.alert_img.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.alert_img.setVisibility(View.GONE);
            }

            myViewHolder.tvOrderStatus.setText(Tools.getOrderStatusByCode(orderItem.getOrder_status()) + "");
            // Colour used to highlight the part of a field that matches searchKey.
            int color = getResources().getColor(R.color.colorPrimaryDark);
            myViewHolder.tvUserName.setText(orderItem.getUser_truename());
            myViewHolder.tvUserMobile.setText(orderItem.getPhone_number() + "");
            myViewHolder.tvOrderId.setText(orderItem.getOrder_no() + "");
            // With more than one dish the text reads name, 等, count, 个菜, e.g. item A with
            // line_total 3 gives "A等3个菜"; with 1 the count follows the name directly, giving
            // "A1个菜".
            if (orderItem.getLine_total() > 1) {
                myViewHolder.tvFoodAndCount.setText(orderItem.getItem_name() + "等" + orderItem.getLine_total() + "个菜");
            } else {
                myViewHolder.tvFoodAndCount.setText(orderItem.getItem_name() + orderItem.getLine_total() + "个菜");
            }
            // The plain texts above are always set first, and then only the field matching the
            // search type is replaced by a highlighted copy of the same text, so a recycled row
            // never keeps a highlight from an earlier search type.
            if (search_type == 1) {//用户名称 2用户号码 3订单号 4菜肴名称（组合）
                myViewHolder.tvUserName.setText(FindUtil.findSearch(color, Tools.ifEmpty(orderItem.getUser_truename()) + "", searchKey));
            } else if (search_type == 2) {
                myViewHolder.tvUserMobile.setText(FindUtil.findSearch(color, orderItem.getPhone_number() + "", searchKey));
            } else if (search_type == 3) {
                myViewHolder.tvOrderId.setText(FindUtil.findSearch(color, orderItem.getOrder_no() + "", searchKey));
            } else if (search_type == 4) {
                if (orderItem.getLine_total() > 1) {
                    myViewHolder.tvFoodAndCount.setText(
                            FindUtil.findSearch(color, orderItem.getItem_name() + "等" + orderItem.getLine_total() + "个菜", searchKey)
                    );
                } else {
                    myViewHolder.tvFoodAndCount.setText(
                            FindUtil.findSearch(color, orderItem.getItem_name() + orderItem.getLine_total() + "个菜", searchKey)
                    );
                }
            }

            // If the formatting call throws, the raw order date is shown instead.
            try {
                myViewHolder.tvOrderDate.setText(DateUtil.getMMddByYYYYMMDDHHmmss(orderItem.getOrder_date()));
            } catch (Exception e) {
                myViewHolder.tvOrderDate.setText(orderItem.getOrder_date() + "");
            }
            myViewHolder.tvOrderPrice.setText("¥" + Tools.to2dotString(orderItem.getOrder_amount()));
            ImageUtils.loadPic(orderItem.getFace_url(), 1, myViewHolder.ivOrderPic, R.mipmap.icon_user);

            //点击item跳转至订单详情页
            myViewHolder.rlItemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The privilege flag is read at click time; without it the row only shows a
                    // toast and the detail screen is not opened.
                    if (!PagePrivilsBean.isLook_order_detail()) {
                        Tools.showToast("无权限");
                        return;
                    }

                    Intent intent = new Intent(mActivity, AllOrderDetailActivity.class);
                    // The detail screen receives only the order number, under the key order_no.
                    intent.putExtra("order_no", orderItem.getOrder_no());
                    startActivity(intent);
                }
            });
            //点击图片跳至图片是视图页面
            myViewHolder.ivOrderPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The picture opens on ACTION_UP, so once per tap. Returning true consumes
                    // the touch, so the press never reaches rlItemRoot's detail click.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Tools.startViewPicActivity(mActivity, orderItem.getFace_url());
                    }

                    return true;
                }
            });
            String yearAndMonthTag = yyyyMMdd;
            // The scroll listener reads this back to label the floating stamp with the top row's
            // day or month.
            holder.itemView.setContentDescription(yearAndMonthTag);

        }

        @Override
        public int getItemCount() {
            // This is the activity's floating stamp, not the holder's: it is hidden whenever the
            // list is null or empty, for example after cleanData.
            if (this.orderItemList == null || this.orderItemList.size() == 0) {
                tvDateStamp.setVisibility(View.GONE);
            }
            return this.orderItemList == null ? 0 : this.orderItemList.size();
        }

        /**
         * Looks up every view of the row layout once per holder, so binding does not search the
         * view tree again.
         */
        public class MyViewHolderOrder extends RecyclerView.ViewHolder {
            private TextView tvOrderId;
            private TextView tvOrderStatus;
            private RelativeLayout rlItemRoot;
            private CustomRoundAngleImageView ivOrderPic;
            private TextView tvUserName;
            private TextView tvUserMobile;
            private TextView tvOrderPrice;
            private TextView tvFoodAndCount;
            private TextView tvOrderDate;
            private ImageView alert_img;
            private RelativeLayout rlRoot;
            private TextView tvDateStamp;
            private LinearLayout llAmount;
            private TextView tvMealAmount;
            private LinearLayout llCustomer;
            private TextView tvCustomerCount;
            private LinearLayout llOrderCount;
            private TextView tvMealCount;
            private LinearLayout llOrderPrice;
            private TextView tvMealAverage;
            private TextView tvDescMealAmount;
            private TextView tvDescCustomerCount;
            private TextView tvDescMealCount;
            private TextView tvDescAverage;

            public MyViewHolderOrder(View itemView) {
                super(itemView);
                tvOrderId = (TextView) itemView.findViewById(R.id.tv_order_id);
                tvOrderStatus = (TextView) itemView.findViewById(R.id.tv_order_status);
                rlItemRoot = (RelativeLayout) itemView.findViewById(R.id.rl_item_root);
                ivOrderPic = (CustomRoundAngleImageView) itemView.findViewById(R.id.iv_order_pic);
                tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
                tvUserMobile = (TextView) itemView.findViewById(R.id.tv_user_mobile);
                tvOrderPrice = (TextView) itemView.findViewById(R.id.tv_order_price);
                tvFoodAndCount = (TextView) itemView.findViewById(R.id.tv_food_and_count);
                tvOrderDate = (TextView) itemView.findViewById(R.id.tv_order_date);
                alert_img = (ImageView) itemView.findViewById(R.id.alert_img);
                rlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
                tvDateStamp = (TextView) itemView.findViewById(R.id.tv_date_stamp);
                llAmount = (LinearLayout) itemView.findViewById(R.id.ll_amount);
                tvMealAmount = (TextView) itemView.findViewById(R.id.tv_meal_amount);
                llCustomer = (LinearLayout) itemView.findViewById(R.id.ll_customer);
                tvCustomerCount = (TextView) itemView.findViewById(R.id.tv_customer_count);
                llOrderCount = (LinearLayout) itemView.findViewById(R.id.ll_order_count);
                tvMealCount = (TextView) itemView.findViewById(R.id.tv_meal_count);
                llOrderPrice = (LinearLayout) itemView.findViewById(R.id.ll_order_price);
                tvMealAverage = (TextView) itemView.findViewById(R.id.tv_meal_average);
                tvDescMealAmount = (TextView) itemView.findViewById(R.id.tv_desc_meal_amount);
                tvDescCustomerCount = (TextView) itemView.findViewById(R.id.tv_desc_customer_count);
                tvDescMealCount = (TextView) itemView.findViewById(R.id.tv_desc_meal_count);
                tvDescAverage = (TextView) itemView.findViewById(R.id.tv_desc_average);
            }
        }
    }

    /**
     * Every query path ends here, and it reads search_type, day_or_month, page and searchKey at
     * the moment of the call. Load-more is switched back on first, so a new search can page again
     * after an earlier response switched it off; each request asks for 10 rows.
     */
    public void queryOrderData() {
        if (orderItemList == null) {
            orderItemList = new ArrayList<>();
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("limit", "10");
        hashMap.put("page", page + "");
        // Page 1 takes a new snapshot time and sends no refreshTime; later pages send the stored
        // snapshot. The snapshot is taken even when the empty-key check below returns early.
        if (page == 1) {
            currentTime = DateUtil.getCurrentTime();
        } else {
            hashMap.put("refreshTime", currentTime); // 记录第一次的刷新时间
        }
        // With no key nothing is sent: a toast is shown and both refresh and load-more spinners
        // are stopped so neither stays running.
        if (TextUtils.isEmpty(searchKey)) {
            Tools.showToast("请输入搜索内容");
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            return;
        }
        // Type 5 sends the key under three_order_no, every other type under search_input;
        // search_type itself is sent in both cases.
        if (search_type == 5) {//订单流水号

            hashMap.put("three_order_no", searchKey + "");
        } else {//1 用户名称 2用户号码 3订单号 4菜肴名称（组合）
            hashMap.put("search_input", searchKey);
        }
        hashMap.put("day_or_month", day_or_month + "");
        hashMap.put("search_type", search_type + "");//1 用户名称 2用户号码 3订单号 4菜肴名称（组合）
        Log.e("search_type", "search_type=" + search_type);
        // The loading dialog opened here is closed first thing in the callback.
        showLoading();
        RetofitM.getInstance().request("/mapp/order/getOrderList2", hashMap, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // Replaces the local snapshot with the server's time, so later pages send the
                // server clock as refreshTime.
                if (page == 1) {
                    currentTime = result.getServertime();
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // A result of 1 is treated as success; any other value only shows the server's
                // message and leaves the list and page as they were.
                if (result.getResult() == 1) {
                    try {
                        // Statistics are parsed before the rows are passed on because
                        // notifySetListDataChanged links every row to this list. If parsing
                        // throws, the error is logged and the earlier statistics list stays in
                        // place.
                        orderStatisJsList = JSONObject.parseArray(result.getData(), OrderStatisJs.class);
                    } catch (Exception e) {
                        Log.d("orderList", "e=" + e.getMessage());
                    }
                    myOrderAdapter.notifySetListDataChanged(JSON.parseArray(result.getRows(), OrderItemJs.class));
                    // total is compared with page, so it acts as a page count: asking for page 3
                    // with total 2 brings page back to 2 and turns load-more off. page never drops
                    // below 1: total 0 on page 1 gives page 0, which is reset to 1.
                    if (page > result.getTotal()) {
                        page--;
                        if (page <= 0) {
                            page = 1;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });

    }
}
