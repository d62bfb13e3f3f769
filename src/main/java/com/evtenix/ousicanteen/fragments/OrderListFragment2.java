/*
 * Shows a paged, filterable list of canteen orders grouped by day, with a summary header for the
 * current day pinned above the list. Filter state lives in string fields (comma-joined ids, an
 * order number, a date range and a mode flag). The constructors, search callbacks, filter tags and
 * date picker change these fields and then call queryOrderData. queryOrderData turns the state
 * into request parameters, fills the pinned header from the response and hands the rows to
 * MyOrderAdapter. The adapter attaches each row's day statistics, shows an in-row header at each
 * new day, and stores tags and JSON that the scroll listener reads to update and slide the pinned
 * header.
 */
package com.evtenix.ousicanteen.fragments;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.PagePrivilsBean;
import com.evtenix.ousicanteen.activitys.errororder.AllOrderDetailActivity;
import com.evtenix.ousicanteen.activitys.errororder.NewSearchOrderActivity;
import com.evtenix.ousicanteen.activitys.errororder.SearchActivity;
import com.evtenix.ousicanteen.activitys.errororder.SelOrderSearchActivity;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.weiget.SectionDecoration;
import com.evtenix.ousicanteen.activitys.marketrank.AllRoundTimerPicker;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.MyAttributeSet;
import com.evtenix.ousicanteen.http.entity.OrderItemJs;
import com.evtenix.ousicanteen.http.entity.OrderStatisJs;
import com.evtenix.ousicanteen.http.entity.SelOrderCheckItemJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.CustomRoundAngleImageView;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;
import com.evtenix.ousicanteen.widget.flowlayout.FlowLayout;
import com.evtenix.ousicanteen.widget.flowlayout.TagAdapter;
import com.evtenix.ousicanteen.widget.flowlayout.TagFlowLayout;
import com.evtenix.ousicanteen.widget.flowview.FlowTagLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表2
 */
public class OrderListFragment2 extends BaseContentView {

    /**
     * Host activity, set in getView from the constructor's context. It supplies the header
     * buttons, the loading dialog, the tab and result callbacks, and the layout inflater the
     * adapter uses.
     */
    private BaseActivityNew mainActivity;


    @BindView(R.id.et_search_by_code)
    EditText etSearchByCode;
    @BindView(R.id.tv_btn_search)
    TextView tvBtnSearch;
    @BindView(R.id.tv_btn_sel_search)
    TextView tvBtnSelSearch;


    /**
     * Range bounds come from the attribute set, the date picker or the calendar result;
     * queryOrderData sends them only when mode is 1.
     */
    private String startDay = "";//开始时间
    private String ednDay = "";//结束时间
    private boolean mIsRefreshing = false;
    private SectionDecoration decoration;
    private MyOrderAdapter myOrderAdapter;


    /**
     * Page index starting at 1. Every filter change resets it to 1 and load-more increments it.
     * The adapter also reads it to decide whether a response replaces the rows or is appended to
     * them.
     */
    private int page = 1;
    /**
     * The second constructor sets 1 only when both dates are non-empty, and every date selection
     * sets 1; after construction nothing in this class sets it back to 0.
     */
    private int mode = 0;//0今天，1查询指定范围数据
    /**
     * When non-empty, queryOrderData sends it as search_input and leaves every category filter out
     * of the request.
     */
    private String order_no = "";//	订单号
    /**
     * The id filters (order_type, pay_method_id, dinner_type, alarm_order, order_status) hold
     * comma-joined id lists built by onEvent, such as "3,5", and removeId trims them one id at a
     * time.
     */
    private String order_type = "";//	订单类型
    /**
     * The *_name fields are display labels only; getView turns each non-empty one into a filter
     * tag, and they never reach the request.
     */
    private String order_type_name = "";//	订单类型
    private String pay_method_id = "";//	支付方式
    private String pay_method_name = "";//	支付方式
    private String dinner_type = "";
    private String alarm_order = "";//报警订单
    private String alarm_order_name = "";//报警订单
    private String dinner_type_name = "";
    /**
     * queryOrderData omits this parameter when it is empty or "0". The first constructor keeps the
     * default "200" and its label, and the search button restores the id "200".
     */
    private String order_status = "200";//	订单状态，0 表示全部
    private String order_status_name = "订单完成";
    private String mark;

    private ImageView mIbtnTimeTab;

    /**
     * Rows from the latest response. After a first-page load this is the same list object the
     * adapter shows. Later pages replace it with only the new page's rows, while the adapter keeps
     * the combined list.
     */
    private List<OrderItemJs> orderItemList;


    @BindView(R.id.ftl_screen)
    TagFlowLayout ftlScreen;
    @BindView(R.id.iv_min_arrow)
    ImageView ivMinArrow;
    /**
     * Machine filter: queryOrderData sends it as machine_id whenever it is non-empty. onEvent and
     * onSearchBack keep it; only removing its tag through removeCheck clears it.
     */
    private String machine_id;
    private String machine_name;

    /**
     * Plain constructor: keeps the field defaults (status "200" with its label, no range, mode 0),
     * then builds the view, which runs the first query.
     */
    public OrderListFragment2(Context context) {
        super(context);
        mActivity = (BaseActivityNew) context;
        getView(context);
    }

    /**
     * attrs must be a MyAttributeSet or the cast throws ClassCastException. All filters are copied
     * before getView, because getView builds the date chip and filter tags from them and starts
     * the first query.
     */
    public OrderListFragment2(Context context, AttributeSet attrs){
        super(context);
        mActivity = (BaseActivityNew) context;
        MyAttributeSet attributeSet = (MyAttributeSet) attrs;
        pay_method_id = attributeSet.getPay_method_id();
        pay_method_name = attributeSet.getPay_method_name();
        order_status = attributeSet.getOrder_status();
        order_status_name = attributeSet.getOrder_status_name();
        order_type = attributeSet.getOrder_type();
        order_type_name = attributeSet.getOrder_type_name();
        dinner_type =  attributeSet.getDinner_type();
        dinner_type_name = attributeSet.getDinner_type_name();

        alarm_order =  attributeSet.getAlarm_order();
        startDay =  attributeSet.getStart_date();
        ednDay =  attributeSet.getEnd_date();

        // A range query needs both ends. For example, a start date with an empty end date gives
        // mode 0, so no dates are sent.
        if(!TextUtils.isEmpty(startDay)
                && !TextUtils.isEmpty(ednDay)) {
            mode = 1;
        }else{
            mode = 0;
        }
        mark = attributeSet.getMark();
        machine_id = attributeSet.getMachine_id();
        machine_name = attributeSet.getMachine_name();

        getView(context);
    }

    /**
     * Wires the host activity's header controls. The click handlers read etSearchByCode and the
     * filter fields, so getView must already have bound them, which both constructors ensure.
     */
    @Override
    public void clickTab() {
        mainActivity.ivHeadRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String etSearchString = etSearchByCode.getText().toString();
                // Opens NewSearchOrderActivity with any typed text prefilled, under request code
                // 1003, the same code the search box uses.
                Intent intent = new Intent(mainActivity, NewSearchOrderActivity.class);
                if (!TextUtils.isEmpty(etSearchString)) {
                    intent.putExtra("search_string", etSearchString);
                }

               mainActivity.startActivityForResult(intent, 1003);
            }
        });
        mainActivity.tvHeadRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current filter ids so the selection screen can start from them, using
                // request code 1002 like onTvBtnSelSearchClicked.
                Intent intent = new Intent(mainActivity, SelOrderSearchActivity.class);
                intent.putExtra("order_no", order_no);
                intent.putExtra("order_type", order_type);
                intent.putExtra("pay_method_id", pay_method_id);
                intent.putExtra("dinner_type", dinner_type);
                intent.putExtra("order_status", order_status);
                mainActivity.startActivityForResult(intent, 1002);
            }
        });
        mainActivity.tvRefTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1000*60*60*24*7 = 604,800,000 ms, which is seven days and still fits in an int
                // before the cast to long. The resulting day goes to the picker together with the
                // current range.
                Date date = new Date(System.currentTimeMillis() + (long) (1000 * 60 * 60 * 24 * 7));
                String end = DateUtil.getYearMonthDay(date.getTime()) ;
                AllRoundTimerPicker aTimerPicker = new AllRoundTimerPicker(mActivity, startDay, ednDay, end);
                aTimerPicker.setOnSummitListener(new SmartCallBack<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> object) {
                        // A submitted range resets paging and switches to range mode before the
                        // label is set and the query runs, so the first page of the new range
                        // replaces the list.
                        startDay = object.get("start_date");
                        ednDay = object.get("end_date");
                        mark = object.get("mark");
                        page = 1;
                        orderItemList.clear();
                        orderItemList = new ArrayList<>();
                        mode = 1;
                        // Label rule: a single day shows that day; a span accepted by
                        // DateUtil.isAllMonth shows the year-month from getYearMonth2; any other
                        // span shows "start至end". The same rule is used in getView and in the
                        // calendar callback.
                        if(TextUtils.equals(startDay,ednDay)){
                            mTvTimeTab.setText(startDay);
                        }else {
                            if(DateUtil.isAllMonth(startDay,ednDay)){
                                mTvTimeTab.setText(DateUtil.getYearMonth2(startDay));
                            }else {
                                mTvTimeTab.setText(startDay + "至" + ednDay);
                            }
                        }

                        mLlTimeTab.setVisibility(View.VISIBLE);
                        queryOrderData();
                    }
                });
            }
        });

    }

    /**
     * Formats the device's current time with the pattern yyyy-MM-dd; any exception is printed and
     * null is returned.
     */
    private String currentDate() {
        try {
            Calendar calendar = Calendar.getInstance();
            return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 七天后的日期
    private String getFautureTime() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            // 604800 seconds is 7 × 24 × 3600. Calendar's default lenient mode carries the
            // overflowing SECOND value into minutes, hours and days, so the formatted date lands
            // seven days ahead.
            calendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND) + 604800);
            return format.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Inflates fragment_order_list into this view, binds its views, registers every listener,
     * seeds the filter tags from the *_name fields and ends by running the first query. It must
     * run after the filter fields are set, and it returns the inflated child.
     */
    private View getView(Context context) {
        mainActivity = (BaseActivityNew) context;
        View view = View.inflate(context, R.layout.fragment_order_list, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // removeAllViews makes a repeated call replace the content instead of stacking a second
        // copy under the first.
        this.removeAllViews();
        this.addView(view);

        // ButterKnife binds the @BindView fields and @OnClick methods against the inflated child;
        // the fields assigned below are looked up by hand from this view.
        ButterKnife.bind(this, view);

        mLlTimeTab = (LinearLayout) findViewById(R.id.ll_time_tab);
        mTvTimeTab = (TextView) findViewById(R.id.tv_time_tab);
        mIbtnTimeTab = (ImageView) findViewById(R.id.ibtn_time_tab);
        // Tapping the date chip hides it and clears both range ends before querying again.
        mLlTimeTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlTimeTab.setVisibility(View.GONE);
                startDay = "";
                ednDay = "";
                queryOrderData();
            }
        });

        // When the attribute set supplied a start date, the chip is shown using the same label
        // rule as the picker callback; otherwise it starts hidden.
        if(!TextUtils.isEmpty(startDay)){
            if(TextUtils.equals(startDay,ednDay)){
                mTvTimeTab.setText(startDay);
            }else {
                if(DateUtil.isAllMonth(startDay,ednDay)){
                    mTvTimeTab.setText(DateUtil.getYearMonth2(startDay));
                }else {
                    mTvTimeTab.setText(startDay + "至" + ednDay);
                }
            }
            mLlTimeTab.setVisibility(View.VISIBLE);
        }else {
            mLlTimeTab.setVisibility(View.GONE);
        }


        // These views form the pinned summary header outside the list. Each row layout has views
        // with the same ids, which the view holder fills separately.
        rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        tvDateStamp = (TextView) findViewById(R.id.tv_date_stamp);
        llAmount = (LinearLayout) findViewById(R.id.ll_amount);
        tvMealAmount = (TextView) findViewById(R.id.tv_meal_amount);
        llCustomer = (LinearLayout) findViewById(R.id.ll_customer);
        tvCustomerCount = (TextView) findViewById(R.id.tv_customer_count);
        llOrderCount = (LinearLayout) findViewById(R.id.ll_order_count);
        tvMealCount = (TextView) findViewById(R.id.tv_meal_count);
        llOrderPrice = (LinearLayout) findViewById(R.id.ll_order_price);
        tvMealAverage = (TextView) findViewById(R.id.tv_meal_average);

        // The header icon shows the calendar image only on tab position 1; every other tab hides
        // it.
        mainActivity.setOnTabChangeListener(new BaseActivityNew.OnTabChangeListener() {
            @Override
            public void onTabChange(int position) {
                if (position == 1) {
                    mainActivity.ivHeadRight.setVisibility(View.VISIBLE);
                    mainActivity.ivHeadRight.setImageResource(R.mipmap.menu_sel_calendar);
                } else {
                    mainActivity.ivHeadRight.setVisibility(View.GONE);
                }
            }
        });

        // The box is clickable but not focusable, so a tap fires onEtSearchByCodeClicked instead
        // of opening the keyboard, and the typing happens in SearchActivity.
        etSearchByCode.setEnabled(true);
        etSearchByCode.setClickable(true);
        etSearchByCode.setFocusable(false);

        orderItemList = new ArrayList<>();

        page = 1;

        // The adapter starts on the same empty list object as orderItemList, so it shows nothing
        // until the first response arrives.
        rvStatistics.setLayoutManager(new WrapContentLinearLayoutManager(mainActivity));
        myOrderAdapter = new MyOrderAdapter(orderItemList);
        rvStatistics.setAdapter(myOrderAdapter);

        // Callbacks from the host activity deliver a date range, a filter selection or a typed
        // search. Each one resets paging its own way and queries again.
        mainActivity.setOnCalendarResult(new BaseActivityNew.OnCalendarResult() {
            @Override
            public void onCanlendarResult(Intent intent) {
                // Mirrors the picker handler, except that the local variable mark shadows the
                // field, so the field keeps its previous value here.
                startDay = intent.getStringExtra("start_date");
                ednDay = intent.getStringExtra("end_date");
                String mark = intent.getStringExtra("mark");
                page = 1;
                orderItemList.clear();
                orderItemList = new ArrayList<>();
                mode = 1;
                if(TextUtils.equals(startDay,ednDay)){
                    mTvTimeTab.setText(startDay);
                }else {
                    if(DateUtil.isAllMonth(startDay,ednDay)){
                        mTvTimeTab.setText(DateUtil.getYearMonth2(startDay));
                    }else {
                        mTvTimeTab.setText(startDay + "至" + ednDay);
                    }
                }

                mLlTimeTab.setVisibility(View.VISIBLE);
                queryOrderData();
            }

            @Override
            public void onSelOrderSearch(Intent intent) {
                // The extra must be the ArrayList of groups that the filter screen returns;
                // onEvent rebuilds every filter and tag from it.
                ArrayList<SelOrderCheckItemJs> selOrderCheckItemJs = (ArrayList<SelOrderCheckItemJs>) intent.getSerializableExtra("selOrderCheckItemJs");
                onEvent(selOrderCheckItemJs);
            }

            @Override
            public void onSearchInput(Intent intent) {
                // Any exception on the search path is swallowed, so a failed search leaves the
                // list and filters as they were.
                try {
                    onSearchBack(intent.getStringExtra("etSearchByCode"));
                } catch (Exception e) {
                }
            }
        });

        // Pull-to-refresh restarts at page 1. finishRefresh(1500) closes the spinner after 1.5 s
        // at the latest, and the response handler closes it earlier if it arrives first.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                orderItemList.clear();
                orderItemList = new ArrayList<>();
                queryOrderData();
                refreshlayout.finishRefresh(1500);
            }
        });
        // Load-more requests the next page; the adapter appends those rows because page is no
        // longer 1.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                queryOrderData();
                refreshLayout.finishLoadMore(1500);
            }
        });

        // Keeps the pinned header in step with the list. It copies the day summary of the row at
        // the top, slides the header when the next day's header row meets it, and switches
        // pull-to-refresh and the tag strip by scroll position.
        rvStatistics.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int measuredWidth = rlRoot.getMeasuredWidth();

                // The child 5 px below the top, at the horizontal middle, is the row whose day the
                // header should show. Its content description is the OrderStatisJs JSON written in
                // onBindViewHolder.
                View stayView = recyclerView.findChildViewUnder(measuredWidth / 2, 5);

                if (stayView != null && stayView.getContentDescription() != null) {
                    OrderStatisJs orderStatisJs = JSON.parseObject(String.valueOf(stayView.getContentDescription()), OrderStatisJs.class);
                    tvDateStamp.setText(orderStatisJs.getOdate());
                    tvMealAmount.setText(Tools.to2dotString(orderStatisJs.getTotal_amount()) + "元");
                    tvCustomerCount.setText(orderStatisJs.getUser_number() + "人");
                    tvMealCount.setText(orderStatisJs.getTotal() + "单");
                    tvMealAverage.setText(Tools.to2dotString(orderStatisJs.getAverage()) + "元");
                    ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    llAmount.setLayoutParams(layoutParams);
                    llCustomer.setLayoutParams(layoutParams);
                    llOrderCount.setLayoutParams(layoutParams);
                    llOrderPrice.setLayoutParams(layoutParams);
                }

                //吸顶View和下一组的第一个View交汇时的偏移处理
                View transInfoView = recyclerView.findChildViewUnder(measuredWidth / 2, rlRoot.getMeasuredHeight() + 1);
                // The row just below the pinned header's bottom edge sets the offset. With a 100
                // px header and a HAS_STICKY_VIEW row whose top is at 60, translationY is 60 - 100
                // = -40, so the incoming header pushes the pinned one up. An untagged or
                // FIRST_STICKY_VIEW row leaves the translation unchanged.
                if (transInfoView != null && transInfoView.getTag() != null) {
                    int transViewStatus = (int) transInfoView.getTag();
                    int dealtY = transInfoView.getTop() - rlRoot.getMeasuredHeight();
                    if (transViewStatus == MyOrderAdapter.HAS_STICKY_VIEW) {
                        if (transInfoView.getTop() > 0) {
                            rlRoot.setTranslationY(dealtY);
                        } else {
                            rlRoot.setTranslationY(0);
                        }
                    } else if (transViewStatus == MyOrderAdapter.NONE_STICKY_VIEW) {
                        rlRoot.setTranslationY(0);
                    }
                }

                //下拉刷新和下拉加载的判断
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    //第一个完全可见到Item位置
                    int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                    //最后一个完全可见到Item位置
                    int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                    //第一个可见到Item位置
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    //最后一个可见到Item位置
                    int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    //如果第一个完全可见到Item位置为0，说明在滚动最顶部
                    refreshLayout.setEnableRefresh(firstCompletelyVisibleItemPosition == 0);


                    // Top of the first attached child, or 0 when there are none. Only 0 or more
                    // counts as the list sitting at its top; the setEnableRefresh call just below
                    // sets the final refresh state.
                    int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                    Log.e("touch", "onScroll:" + topRowVerticalPosition);
                    // topRowVerticalPosition >= 0 表示已经下拉到初始位置
                    refreshLayout.setEnableRefresh(topRowVerticalPosition < 0 ? false : true);
                    if (topRowVerticalPosition >= 0) {
                        ftlScreen.setVisibility(View.VISIBLE);
                        // The tag strip appears only at the top of the list and only while at
                        // least one tag exists.
                        if (selected.size() == 0) {
                            ftlScreen.setVisibility(View.GONE);
                        } else {
                            ftlScreen.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ftlScreen.setVisibility(View.GONE);
                    }

                }
            }
        });
        // Tags follow a fixed order: pay method, status, order type, machine, dinner type, alarm.
        // TextUtils.isEmpty skips null and empty names alike.
        selected = new ArrayList<>();
        if(!TextUtils.isEmpty(pay_method_name )) {
            selected.add(pay_method_name);
        }
        if(!TextUtils.isEmpty(order_status_name)) {
            selected.add(order_status_name);
        }
        if(!TextUtils.isEmpty(order_type_name)) {
            selected.add(order_type_name);
        }
        if(!TextUtils.isEmpty(machine_name)) {
            selected.add(machine_name);
        }
        if(!TextUtils.isEmpty(dinner_type_name)) {
            selected.add(dinner_type_name);
        }
        if(!TextUtils.isEmpty(alarm_order_name)) {
            selected.add(alarm_order_name);
        }

        // Each tag is a TextView inflated from layout_screen_order_tab. onEvent and the tag
        // handler edit selected in place and then call notifyDataChanged.
        tagAdapter =  new TagAdapter<String>(selected) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mainActivity.getLayoutInflater().inflate(R.layout.layout_screen_order_tab, null);
                tv.setText(o);
                return tv;
            }

            @Override
            public void onSelected(final int position, View view) {
//要删除，对应的类别也要删除
                RetofitM.getInstance().request("/mapp/orderdetail/getOderFilterItems", new HashMap(), new ICallBack() {
                    @Override
                    public void response(SimpleDataResult connGetJson) {
                        if (connGetJson.getResult() == 1) {
                            List<SelOrderCheckItemJs> selOrderCheckItemJses = JSON.parseArray(connGetJson.getData(), SelOrderCheckItemJs.class);
                            // A machine group built from machine_id and machine_name is appended,
                            // with group type "machine", so removeCheck can clear the machine
                            // filter when its tag is chosen.
                            if(!TextUtils.isEmpty(machine_id)){
                                SelOrderCheckItemJs selOrderCheckItemJs = new SelOrderCheckItemJs();
                                selOrderCheckItemJs.setName("机器终端");
                                selOrderCheckItemJs.setType("machine");
                                List<SelOrderCheckItemJs> machineList = new ArrayList<>();
                                SelOrderCheckItemJs machineItem = new SelOrderCheckItemJs();
                                machineItem.setType(machine_id);
                                machineItem.setName(machine_name);
                                machineList.add(machineItem);
                                selOrderCheckItemJs.setList(machineList);
                                selOrderCheckItemJses.add(selOrderCheckItemJs);
                            }
                            // The tag text is read by position when the response arrives. Every
                            // group is scanned, so a name that appears in several groups is
                            // removed from each matching field.
                            String toBeRemove = selected.get(position);
                            for(int i =0;i<selOrderCheckItemJses.size();i++){
                                SelOrderCheckItemJs selOrderCheckItemJs = selOrderCheckItemJses.get(i);
                                String type = selOrderCheckItemJs.getType();
                                try {
                                    removeCheck(toBeRemove,selOrderCheckItemJs);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            // remove(int) drops the tag by index; the page-1 query that follows
                            // makes the adapter replace its rows.
                            selected.remove(position);
                            tagAdapter.notifyDataChanged();

                            page = 1;
                            orderItemList.clear();

                            mLlTimeTab.setVisibility(View.VISIBLE);
                            queryOrderData();

                            if(selected.size() == 0){
                                ftlScreen.setVisibility(View.GONE);
                            }else {
                                ftlScreen.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // On failure only the server message is shown; filters, tags and rows
                            // stay as they were.
                            Tools.showToast(connGetJson.getMessage());
                        }
                    }
                });



            }
        };
        ftlScreen.setAdapter(tagAdapter);

        mLlTimeTab.setVisibility(View.VISIBLE);
        queryOrderData();

        return view;
    }

    TagAdapter tagAdapter;
    @BindView(R.id.rv_statistics)
    RecyclerView rvStatistics;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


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
    /**
     * Day statistics from the latest response. The adapter matches rows to these by date, and on
     * page 1 the pinned header copies the first entry.
     */
    private List<OrderStatisJs> orderStatisJsList;
    /**
     * Set by onSearchBack and onEvent, and cleared by the next successful response.
     */
    private boolean isSearch;

    /**
     * Opens the filter screen with every current filter id, including alarm_order, under request
     * code 1002.
     */
    @OnClick(R.id.tv_btn_sel_search)
    public void onTvBtnSelSearchClicked() {
        Intent intent = new Intent(mainActivity, SelOrderSearchActivity.class);
        intent.putExtra("order_no", order_no);
        intent.putExtra("order_type", order_type);
        intent.putExtra("pay_method_id", pay_method_id);
        intent.putExtra("dinner_type", dinner_type);
        intent.putExtra("order_status", order_status);
        intent.putExtra("alarm_order", alarm_order);
        mainActivity.startActivityForResult(intent, 1002);
    }

    /**
     * Clears the typed order number and restores status "200" only. The other category filters
     * stay, and page 1 replaces the rows.
     */
    @OnClick(R.id.tv_btn_search)
    public void onTvBtnSearchClicked() {
        etSearchByCode.setText("");

        order_no = "";
        order_status = "200";
        page = 1;
        queryOrderData();
    }

    /**
     * Opens SearchActivity with any typed text prefilled, under request code 1003.
     */
    @OnClick(R.id.et_search_by_code)
    public void onEtSearchByCodeClicked() {
        String etSearchString = etSearchByCode.getText().toString();
        Intent intent = new Intent(mainActivity, SearchActivity.class);
        if (!TextUtils.isEmpty(etSearchString)) {
            intent.putExtra("search_string", etSearchString);
        }
        mainActivity.startActivityForResult(intent, 1003);
    }

    /**
     * Runs an order-number search and ignores an empty value. Otherwise it resets the category
     * fields and stores order_no, so queryOrderData sends only search_input plus any dates and
     * machine. order_type becomes "200" but is not sent while order_no is set.
     */
    public void onSearchBack(String order_no) {
//        订单号查询
        if (TextUtils.isEmpty(order_no)) {
            return;
        }
        page = 1;
        order_type = "200";
        pay_method_id = "";
        dinner_type = "";
        alarm_order = "";
        order_status = "";
        this.order_no = order_no;
        etSearchByCode.setText(""+ order_no);

        isSearch = true;
        orderItemList.clear();
        orderItemList = new ArrayList<>();
        queryOrderData();

    }
    private LinearLayout mLlTimeTab;
    private TextView mTvTimeTab;
    /**
     * Rebuilds every filter from the selection screen's groups and clears order_no, which ends an
     * order-number search. Each checked child adds its name as a tag; if its group type names a
     * filter field, its id is appended there. For example, pay-method children "3" and "5" give
     * pay_method_id "3,5", while other group types add only a tag.
     */
    public void onEvent(List<SelOrderCheckItemJs> selectedBtn) {
        page = 1;
        order_no = "";
        order_type = "";
        pay_method_id = "";
        dinner_type = "";
        alarm_order = "";
        order_status = "";

        // All tags are rebuilt from the returned selection and the machine filter, so other tags disappear.
        selected.clear();
        if (!TextUtils.isEmpty(machine_id)) {
            selected.add(machine_name);
        }
        for (int i = 0; i < selectedBtn.size(); i++) {
            SelOrderCheckItemJs selOrderCheckItemJs = selectedBtn.get(i);
            for (int j = 0; j < selOrderCheckItemJs.getList().size(); j++) {
                SelOrderCheckItemJs checkItemJs = selOrderCheckItemJs.getList().get(j);
                if (checkItemJs.isChecked()) {
                    selected.add(checkItemJs.getName());
                    if (selOrderCheckItemJs.getType().equals("order_type")) {
                        if (TextUtils.isEmpty(order_type)) {
                            order_type = checkItemJs.getType();
                        } else {
                            order_type = order_type + "," + checkItemJs.getType();
                        }
                    }
                    if (selOrderCheckItemJs.getType().equals("pay_method_id")) {
                        if (TextUtils.isEmpty(pay_method_id)) {
                            pay_method_id = checkItemJs.getType();
                        } else {
                            pay_method_id = pay_method_id + "," + checkItemJs.getType();
                        }
                    }
                    if (selOrderCheckItemJs.getType().equals("alarm_order")) {
                        if (TextUtils.isEmpty(alarm_order)) {
                            alarm_order = checkItemJs.getType();
                        } else {
                            alarm_order = alarm_order + "," + checkItemJs.getType();
                        }
                    }

                    if (selOrderCheckItemJs.getType().equals("dinner_type")) {
                        if (TextUtils.isEmpty(dinner_type)) {
                            dinner_type = checkItemJs.getType();
                        } else {
                            dinner_type = dinner_type + "," + checkItemJs.getType();
                        }
                    }
                    if (selOrderCheckItemJs.getType().equals("order_status")) {
                        if (TextUtils.isEmpty(order_status)) {
                            order_status = checkItemJs.getType();
                        } else {
                            order_status = order_status + "," + checkItemJs.getType();
                        }
                    }
                }
            }

        }
        tagAdapter.notifyDataChanged();
        // Marks a search, drops the old row list and requests page 1 with the new filters.
        isSearch = true;

        orderItemList.clear();
        orderItemList = new ArrayList<>();
        queryOrderData();
    }

    // 当前已选的筛选条件
    List<String> selected = new ArrayList<>();

    /**
     * Reference time for paging. It is set locally when page 1 is requested, overwritten by the
     * server time from the page-1 response, and sent as refreshTime with every later page.
     */
    String currentTime = "";
    //订单列表
    public void queryOrderData() {
        if (orderItemList == null) {
            orderItemList = new ArrayList<>();
        }
        // Each query re-enables load-more on the refresh layout before the request goes out.
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }


        // For example, page 2 of a date range with one pay method sends start_date, end_date,
        // limit 10, page 2, refreshTime and pay_method_id.
        Map<String, String> params = new HashMap<String, String>();
        if (mode == 1) {
            params.put("start_date", startDay);
            params.put("end_date", ednDay);
        }
        params.put("limit", "10");
        params.put("page", page + "");
        if (page == 1) {
            currentTime = DateUtil.getCurrentTime();
        } else {
            params.put("refreshTime", currentTime);
        }

        if(!TextUtils.isEmpty(machine_id)){
            params.put("machine_id", machine_id + "");
        }

        // An order number overrides the category filters; an order_status of "0" or empty means no
        // status filter.
        if (!TextUtils.isEmpty(order_no)) {
            params.put("search_input", order_no);
        } else {
            if (!TextUtils.isEmpty(order_type)) {
                params.put("order_type", order_type);
            }
            if (!TextUtils.isEmpty(pay_method_id)) {
                params.put("pay_method_id", pay_method_id);
            }
            if (!TextUtils.isEmpty(dinner_type)) {
                params.put("dinner_type", dinner_type);
            }
            if (!TextUtils.isEmpty(order_status) && !order_status.equals("0")) {
                params.put("order_status", order_status);
            }
            if (!TextUtils.isEmpty(alarm_order)) {
                params.put("alarm_order", alarm_order);
            }
        }

        // The loading dialog is shown for each query and is dismissed first thing in the response.
        mainActivity.showLoading();

        mIsRefreshing = true;

        RetofitM.getInstance().request("/mapp/order/getOrderList2", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult connGetJson) {
                mainActivity.disMissLoading();
                // page is read when the response arrives, not when the request was sent.
                if (page == 1) {
                    currentTime = connGetJson.getServertime();

                }
                mIsRefreshing = false;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                Log.d("orderList", "---------");
                // A result of 1 means success; rows are parsed from getRows and statistics from
                // getData.
                if (connGetJson.getResult() == 1) {
                    if (isSearch) {
                        orderItemList = JSON.parseArray(connGetJson.getRows(), OrderItemJs.class);
                        isSearch = false;
                    } else {
                        orderItemList = JSON.parseArray(connGetJson.getRows(), OrderItemJs.class);
                    }
                    try {
                        // If the statistics array is empty or missing, get(0) throws; the
                        // exception is caught and logged, and the pinned header keeps its old
                        // values.
                        orderStatisJsList = JSONObject.parseArray(connGetJson.getData(), OrderStatisJs.class);
                        if (page == 1) {
                            tvDateStamp.setText(orderStatisJsList.get(0).getOdate());
                            tvMealAmount.setText(Tools.to2dotString(orderStatisJsList.get(0).getTotal_amount()) + "元");
                            tvCustomerCount.setText(orderStatisJsList.get(0).getUser_number() + "人");
                            tvMealCount.setText(orderStatisJsList.get(0).getTotal() + "单");
                            tvMealAverage.setText(Tools.to2dotString(orderStatisJsList.get(0).getAverage()) + "元");
                        }
                    } catch (Exception e) {
                        Log.d("orderList", "e=" + e.getMessage());
                    }

                    // The adapter decides by page whether these rows replace or extend what is
                    // shown.
                    myOrderAdapter.notifySetListDataChanged(orderItemList);

                } else {
                    Log.d("orderList", "message=" + connGetJson.getMessage());
                    Tools.showToast(connGetJson.getMessage());
                }
            }
        });

    }

    /**
     * Holds its own list reference, which notifySetListDataChanged replaces on page 1 and extends
     * on later pages. Each row can show a day header. Row tags and content descriptions feed the
     * scroll listener that drives the pinned header.
     */
    public class MyOrderAdapter extends RecyclerView.Adapter {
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
         * On page 1 it replaces the list, turning null into an empty list; if the result is empty,
         * it zeroes the pinned header and uses ednDay as its date. Later pages append only rows
         * not already present by equals. Every row then gets its day's statistics.
         */
        public void notifySetListDataChanged(List<OrderItemJs> orderList) {
            if (page == 1) {
                orderItemList = orderList == null ? new ArrayList<OrderItemJs>() : orderList;
                if (orderItemList == null || orderItemList.size() == 0) {
                    tvDateStamp.setText(ednDay);
                    tvMealAmount.setText("0.00元");
                    tvCustomerCount.setText("0人");
                    tvMealCount.setText("0单");
                    tvMealAverage.setText("0.00元");
                }
            } else {
                if (orderItemList == null) {
                    orderItemList = new ArrayList<>();
                }
                if (orderList != null && orderList.size() != 0) {
                    for (int i = 0; i < orderList.size(); i++) {
                        if (!orderItemList.contains(orderList.get(i))) {
                            orderItemList.add(orderList.get(i));
                        }
                    }
                }
            }

            // A row's day comes from DateUtil.getyyyyMMdd applied to order_date and is compared
            // with each trimmed odate; when several entries match, the last one wins. A row whose
            // day has no entry keeps what it had.
            for (int i = 0; i < orderItemList.size(); i++) {
                OrderItemJs orderItemJs = orderItemList.get(i);
                String odate = DateUtil.getyyyyMMdd(orderItemJs.getOrder_date()).trim();
                for (int j = 0; j < orderStatisJsList.size(); j++) {
                    OrderStatisJs orderStatisJs = orderStatisJsList.get(j);
                    if (odate.equals(orderStatisJs.getOdate().trim())) {
                        orderItemJs.setOrderStatisJs(orderStatisJs);
                    }
                }
            }

            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new MyViewHolderOrder(mainActivity.getLayoutInflater().inflate(R.layout.item_order_list, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder mholder, int i) {
            // Each row must carry its OrderStatisJs; the previous row's day decides whether this
            // row shows the header.
            final OrderItemJs orderItem = orderItemList.get(i);

            final MyViewHolderOrder holder = (MyViewHolderOrder) mholder;
            OrderStatisJs orderStatisJs = myOrderAdapter.getOrderItemList().get(i).getOrderStatisJs();

            // Row 0 always shows the header and is tagged FIRST_STICKY_VIEW. Later rows show it
            // only when their day differs from the previous row's, so rows dated D, D, E get
            // FIRST, NONE and HAS.
            if (i == 0) {
                holder.rlRoot.setVisibility(View.VISIBLE);
                holder.tvDateStamp.setText(orderStatisJs.getOdate());
                holder.tvMealAmount.setText(Tools.to2dotString(orderStatisJs.getTotal_amount()) + "元");
                holder.tvCustomerCount.setText(orderStatisJs.getUser_number() + "人");
                holder.tvMealCount.setText(orderStatisJs.getTotal() + "单");
                holder.tvMealAverage.setText(Tools.to2dotString(orderStatisJs.getAverage()) + "元");
                holder.itemView.setTag(MyOrderAdapter.FIRST_STICKY_VIEW);
            } else {

                if (TextUtils.equals(orderStatisJs.getOdate(), myOrderAdapter.getOrderItemList().get(i - 1).getOrderStatisJs().getOdate())) {
                    holder.rlRoot.setVisibility(View.GONE);
                    holder.itemView.setTag(MyOrderAdapter.NONE_STICKY_VIEW);
                } else {
                    holder.rlRoot.setVisibility(View.VISIBLE);
                    holder.tvDateStamp.setText(orderStatisJs.getOdate());
                    holder.tvMealAmount.setText(Tools.to2dotString(orderStatisJs.getTotal_amount()) + "元");
                    holder.tvCustomerCount.setText(orderStatisJs.getUser_number() + "人");
                    holder.tvMealCount.setText(orderStatisJs.getTotal() + "单");
                    holder.tvMealAverage.setText(Tools.to2dotString(orderStatisJs.getAverage()) + "元");
                    holder.itemView.setTag(MyOrderAdapter.HAS_STICKY_VIEW);
                }
            }

            if (orderItem.getIsWarnOrder()) {
                holder.alert_img.setVisibility(View.VISIBLE);
            } else {
                holder.alert_img.setVisibility(View.GONE);
            }

            // Order type 70 with status 25 shows the fixed text "待到店"; every other order uses
            // Tools.getOrderStatusByCode. The text colour always follows the status code.
            if(orderItem.getOrder_status() != 200
                    && orderItem.getOrder_type() == 70
                    && orderItem.getOrder_status() ==25){
                holder.tvOrderStatus.setText("待到店");
            }else {
                holder.tvOrderStatus.setText(""+Tools.getOrderStatusByCode(orderItem.getOrder_status()));
            }
            holder.tvOrderStatus.setTextColor(mActivity.getResources().getColor(Tools.getOrderStatusTextColor(orderItem.getOrder_status())));


            holder.tvOrderStore.setText("" + orderItem.getArea_store());
            holder.tvOrderId.setText("" + orderItem.getOrder_no());
            holder.tvUserMobile.setText("" + Tools.ifEmpty(orderItem.getUser_truename() ));

            // If DateUtil cannot format order_date, the raw value is shown instead.
            try {
                holder.tvOrderDate.setText(DateUtil.getMMddByYYYYMMDDHHmmss(orderItem.getOrder_date()));
            } catch (Exception e) {
                holder.tvOrderDate.setText("" + orderItem.getOrder_date());
            }
            holder.tvOrderDish.setText(orderItem.getItem_count() + "个菜品");
            holder.tvOrderDevice.setText("" + orderItem.getMachine_name());
            holder.tvOrderPayWay.setText("" + orderItem.getPay_method_name());
            holder.tvOrderPrice.setText("¥" + Tools.to2dotString(orderItem.getOrder_amount()));
            ImageUtils.loadPic(orderItem.getFace_url(), 1, holder.ivOrderPic, R.mipmap.icon_user);

            // A row tap opens the detail screen by order_no after the fast-click and permission
            // checks; warnOrderLine is passed only when non-empty.
            holder.rlItemRoot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Tools.isFastClick()) {
                        return;
                    }
                    if (!PagePrivilsBean.isLook_order_detail()) {
                        Tools.showToast("无权限");
                        return;
                    }
                    Intent intent = new Intent(mainActivity, AllOrderDetailActivity.class);
                    intent.putExtra("order_no", orderItem.getOrder_no());
                    if (!TextUtils.isEmpty(orderItem.getWarnOrderLine())) { // 报警行数
                        intent.putExtra("warnOrderLine", orderItem.getWarnOrderLine());
                    }
                    mainActivity.startActivity(intent);
                }
            });
            // Returning true consumes every touch event, so the picture opens the image viewer on
            // ACTION_UP and a tap there never reaches the row's click listener.
            holder.ivOrderPic.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (Tools.isFastClick()) {
                        return true;
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Tools.startViewPicActivity(mainActivity,orderItem.getFace_url());
                    }
                    return true;
                }
            });
            // The scroll listener parses this JSON back into OrderStatisJs to fill the pinned
            // header for whichever row sits at the top.
            holder.itemView.setContentDescription(Tools.toJson(orderStatisJs, 1));


            // Binding row 0 schedules a scroll callback 200 ms later with zero offsets, so the
            // pinned header's text and offset are recomputed without the user scrolling.
            if (i == 0) {
                OusiApplication.baseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rvStatistics.onScrolled(0, 0);
                    }
                }, 200);
            }

        }


        @Override
        public int getItemCount() {
            return orderItemList == null ? 0 : orderItemList.size();

        }

        /**
         * Holds every view of item_order_list, including the row's own copy of the day header,
         * which onBindViewHolder shows or hides.
         */
        public class MyViewHolderOrder extends RecyclerView.ViewHolder {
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
            private ImageView alert_img;
            private RelativeLayout rlItemRoot;
            private CustomRoundAngleImageView ivOrderPic;
            private TextView tvOrderId;
            private TextView tvUserMobile;
            private TextView tvOrderPrice;
            private FlowTagLayout llOrderPayWay;
            private TextView tvOrderPayWay;
            private TextView tvOrderStore;
            private TextView tvOrderDevice;
            private TextView tvOrderDate;
            private TextView tvOrderDish;
            private TextView tvOrderStatus;



            public MyViewHolderOrder(View itemView) {
                super(itemView);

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
                alert_img = (ImageView) itemView.findViewById(R.id.alert_img);
                rlItemRoot = (RelativeLayout) itemView.findViewById(R.id.rl_item_root);
                ivOrderPic = (CustomRoundAngleImageView) itemView.findViewById(R.id.iv_order_pic);
                tvOrderId = (TextView) itemView.findViewById(R.id.tv_order_id);
                tvUserMobile = (TextView) itemView.findViewById(R.id.tv_user_mobile);
                tvOrderPrice = (TextView) itemView.findViewById(R.id.tv_order_price);
                llOrderPayWay = (FlowTagLayout) itemView.findViewById(R.id.ll_order_pay_way);
                tvOrderPayWay = (TextView) itemView.findViewById(R.id.tv_order_pay_way);
                tvOrderStore = (TextView) itemView.findViewById(R.id.tv_order_store);
                tvOrderDevice = (TextView) itemView.findViewById(R.id.tv_order_device);
                tvOrderDate = (TextView) itemView.findViewById(R.id.tv_order_date);
                tvOrderDish = (TextView) itemView.findViewById(R.id.tv_order_dish);

                tvOrderStatus = (TextView) itemView.findViewById(R.id.tv_order_status);

            }
        }

        /**
         * Row tags read by the scroll listener: HAS_STICKY_VIEW pushes the pinned header up,
         * NONE_STICKY_VIEW resets its offset, and FIRST_STICKY_VIEW leaves it as it is.
         */
        public static final int NONE_STICKY_VIEW = 0;
        public static final int HAS_STICKY_VIEW = 1;
        public static final int FIRST_STICKY_VIEW = 2;
    }


    /**
     * Every child of the group is visited. The child whose name equals the tag text has its id
     * removed from the matching comma-joined field as a whole element, so removing "20" from
     * "200,20" gives "200". Only order_no still uses replaceAll, which treats the id as a regular
     * expression; there, if the character after the id's first occurrence is a comma, the comma
     * goes with it, so removing "1" from "1,3" gives "3".
     */
    private void removeCheck(String text, SelOrderCheckItemJs selOrderCheckItemJs) throws Exception {
//表示将要删除文字
        List<SelOrderCheckItemJs> list = selOrderCheckItemJs.getList();
        // The group type picks the field that loses the id, and the matching child's type holds
        // the id itself.
        String typeCheckBySelOrder = selOrderCheckItemJs.getType();
        for(int j=0;j<list.size();j++) {
            SelOrderCheckItemJs selOrderCheckItemJs1 = list.get(j);
            String name = selOrderCheckItemJs1.getName();
            String type = selOrderCheckItemJs1.getType();
            if(name.equals(text)){
                if (typeCheckBySelOrder.equals("order_no")) {
                    try {
                        String characterTest = String.valueOf( order_no.charAt(order_no.indexOf(type) + type.length()));
                        if(characterTest.equals(",")){
                            order_no = order_no.replaceAll(type+",", "");
                        }else {
                            order_no = order_no.replaceAll(type, "");
                        }


                    }catch (Exception e){
                        order_no = order_no.replaceAll(type, "");
                    }
                }
                if (typeCheckBySelOrder.equals("order_type")) {
                    order_type = removeId(order_type, type);
                }
                if (typeCheckBySelOrder.equals("pay_method_id")) {
                    pay_method_id = removeId(pay_method_id, type);
                }
                if (typeCheckBySelOrder.equals("dinner_type")) {
                    dinner_type = removeId(dinner_type, type);
                }
                if (typeCheckBySelOrder.equals("alarm_order")) {
                    alarm_order = removeId(alarm_order, type);
                }

                if (typeCheckBySelOrder.equals("order_status")) {
                    order_status = removeId(order_status, type);
                }
                // A group with an empty type clears the whole status filter instead of one id.
                if(TextUtils.isEmpty(typeCheckBySelOrder)){
                    order_status = "";
                }
                // Clearing both machine fields drops machine_id from later queries and keeps it
                // out of the tag list that getView builds.
                if (typeCheckBySelOrder.equals("machine")) {
                    machine_id = "";
                    machine_name = "";
                }



            }

        }

    }

    /**
     * Splits on commas and keeps each element not exactly equal to id. So "1,20,3" minus "20"
     * gives "1,3", "1,1,2" minus "1" gives "2", and a "2" inside "20" is never touched.
     */
    private String removeId(String ids, String id) {
        List<String> kept = new ArrayList<>();
        for (String s : ids.split(",")) {
            if (!s.equals(id)) {
                kept.add(s);
            }
        }
        return TextUtils.join(",", kept);
    }

}
