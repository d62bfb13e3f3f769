/*
 * Builds a dashboard view that issues three requests: meal booking counts, store turnover and
 * recharge figures. It then fills headline numbers, change values, a booking table and per-address
 * meal cards. The booking response sets mealTypes and bookMealCouJs, which MealAdapter reads to
 * choose row layouts and columns. It also builds one tab per enabled meal and resolves the
 * selected tab into the meal code. It then calls getMealAddress, whose filtered list feeds
 * AddressAdapter and one ItemMealAdapter per address. Pull-to-refresh and load-more both re-run
 * all three requests, and every response closes the refresh indicators.
 */
package com.evtenix.ousicanteen.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.MainActivity;
import com.evtenix.ousicanteen.activitys.booking.MealDetailActivity;
import com.evtenix.ousicanteen.activitys.realtimedata.RechargeDetailActivity;
import com.evtenix.ousicanteen.activitys.realtimedata.StoresTurnoverActivity;
import com.evtenix.ousicanteen.activitys.realtimedata.TurnoverDetailActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.BookMealCouJs;
import com.evtenix.ousicanteen.http.entity.MealAddressJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.TabEntity;
import com.evtenix.ousicanteen.http.entity.TurnoverJs;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "实时数据"页面
 */
public class DataFragment extends BaseContentView {

    Unbinder unbinder;

    @BindView(R.id.iv_ic_amount)
    ImageView ivIcAmount;
    @BindView(R.id.tv_turnover)
    TextView tvTurnover;
    @BindView(R.id.tv_turnover_change)
    TextView tvTurnoverChange;
    @BindView(R.id.tv_user_number)
    TextView tvUserNumber;
    @BindView(R.id.tv_user_number_change)
    TextView tvUserNumberChange;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_number_change)
    TextView tvOrderNumberChange;

    @BindView(R.id.tv_unitprice)
    TextView tvUnitprice;
    @BindView(R.id.tv_unitprice_change)
    TextView tvUnitpriceChange;

    /**
     * Tapping opens a turnover screen through onViewClicked, but only after a successful turnover
     * response has made it clickable.
     */
    @BindView(R.id.ll_turnover_container)
    LinearLayout ll_turnover_container;

    /**
     * Tapping opens the recharge detail screen, but only after a successful recharge response has
     * made it clickable.
     */
    @BindView(R.id.ll_recharge_container)
    LinearLayout llRechargeContainer;

    @BindView(R.id.tv_total_revenue)
    TextView tvTotalRevenue;
    @BindView(R.id.tv_total_revenue_change)
    TextView tvTotalRevenueChange;
    @BindView(R.id.tv_recharge_order_number)
    TextView tvRechargeOrderNumber;
    @BindView(R.id.tv_recharge_order_number_change)
    TextView tvRechargeOrderNumberChange;
    @BindView(R.id.tv_recharge_user_number)
    TextView tvRechargeUserNumber;
    @BindView(R.id.tv_recharge_user_number_change)
    TextView tvRechargeUserNumberChange;
    @BindView(R.id.tv_recharge_unitprice)
    TextView tvRechargeUnitprice;
    @BindView(R.id.tv_recharge_unitprice_change)
    TextView tvRechargeUnitpriceChange;

    /**
     * Shows the booking table from bookMealCouJs through MealAdapter.
     */
    @BindView(R.id.rv_meal_table)
    RecyclerView rvMealTable;
    /**
     * Shows one card per address in mealAddresses through AddressAdapter.
     */
    @BindView(R.id.rv_meal_address)
    RecyclerView rvMealAdd;
    /**
     * One tab per meal type in mealTypes; selecting a tab changes meal and reloads the address
     * cards.
     */
    @BindView(R.id.tl_meal_address)
    CommonTabLayout tlMealAddress;
    /**
     * Hidden in getView and shown only once a booking-count response succeeds.
     */
    @BindView(R.id.rl_meal_head)
    RelativeLayout rlMealHead;
    @BindView(R.id.iv_no_data)
    LinearLayout ivNoData;
    @BindView(R.id.iv_ic_meal)
    ImageView ivIcMeal;
    @BindView(R.id.iv_right_arrow)
    ImageView ivRightArrow;
    @BindView(R.id.tv_meal_desc)
    TextView tvMealDesc;
    @BindView(R.id.tv_meal_count)
    TextView tvMealCount;
    @BindView(R.id.tv_count_amount)
    TextView tvCountAmount;
    @BindView(R.id.m_app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.m_coll_tool_bar_layout)
    CollapsingToolbarLayout mCollToolBarLayout;

    /**
     * Rebuilt on each successful booking response in the order of mealTypes. Each entry's
     * selected-icon id is how dotabselected maps a tab position back to a meal code.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Holds only addresses whose number is above zero; each successful address response replaces
     * the list rather than adding to it.
     */
    private List<MealAddressJs> mealAddresses;
    private List<MealAddressJs.DataBean> addressDataBeans;
    /**
     * Row 0 is a header row inserted on the client, and the last row is read as the totals row.
     */
    private List<BookMealCouJs> bookMealCouJs;
    /**
     * Meal-type names from the booking response data, such as ["lunch","dinner"]. Its size picks
     * the table row layout and the holder fields that get bound.
     */
    private List<Object> mealTypes;

    private AddressAdapter addressAdapter;
    private MealAdapter mealAdapter;
    /**
     * Set by clickTab; while true, getMealAddress skips the loading dialog. Nothing in this class
     * sets it back to false.
     */
    boolean isFormClickTab = false;

    /**
     * Shown only when the permission flag is on, the totals aggregate parses as a non-zero int,
     * and the current store has a non-empty wh_id.
     */
    @BindView(R.id.ll_yuding_root)
    LinearLayout llYudingRoot;
    @BindView(R.id.m_coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;

    /**
     * Gives outside callers access to the turnover container.
     */
    public LinearLayout getLlTurnoverContainer() {
        return ll_turnover_container;
    }

    /**
     * Gives outside callers access to the recharge container.
     */
    public LinearLayout getLlRechargeContainer() {
        return llRechargeContainer;
    }

    /**
     * Gives outside callers access to the llYudingRoot container.
     */
    public LinearLayout getLlYudingRoot() {
        return llYudingRoot;
    }

    /**
     * Marks that a tab click has happened and closes any open refresh or load-more indicator; the
     * null check covers a call made before getView has found the refresh layout.
     */
    @Override
    public void clickTab() {
        isFormClickTab = true;
        if (refreshLayout_data != null) {
            refreshLayout_data.finishRefresh();
            refreshLayout_data.finishLoadMore();
        }
    }

    /**
     * The context must be a MainActivity because getView casts it. The layout is built and the
     * first three requests are sent during construction.
     */
    public DataFragment(Context context) {
        super(context);
        getView(context);
    }


    private View rootView;
    private MainActivity mainActivity;
    private SmartRefreshLayout refreshLayout_data;
    @BindView(R.id.tv_top_tip)
    TextView tv_top_tip;

    /**
     * Inflates and binds the layout, wires both lists, the tab strip and the refresh listeners,
     * sends the first requests and schedules the tip animation. Every later call to a bound field
     * depends on the bind step coming first.
     */
    private View getView(Context context) {
        mainActivity = (MainActivity) context;
        // Inflated without attaching, then added after removeAllViews, so calling this again
        // replaces the content instead of stacking a second copy.
        rootView = mainActivity.getLayoutInflater().inflate(R.layout.fragment_data, this, false);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        removeAllViews();
        addView(rootView);
        // Must run before any @BindView field below is touched, or those fields are still null.
        unbinder = ButterKnife.bind(this, rootView);
        // Looked up by id rather than bound, so it is ready before the listeners below are set on
        // it.
        refreshLayout_data = (SmartRefreshLayout) findViewById(R.id.refreshLayout_data);
        // Kept hidden until a booking response succeeds, so an empty table header never shows.
        rlMealHead.setVisibility(View.GONE);

        addressAdapter = new AddressAdapter();
        // The address list is made non-focusable here and focus is given to the collapsing toolbar
        // below, so neither list holds the first focus.
        rvMealAdd.setLayoutManager(new WrapContentLinearLayoutManager(OusiApplication.getContext()));
        rvMealAdd.setFocusable(false);
        rvMealAdd.setHasFixedSize(true);
        rvMealAdd.setAdapter(addressAdapter);

        mealAdapter = new MealAdapter();
        rvMealTable.setLayoutManager(new WrapContentLinearLayoutManager(OusiApplication.getContext()));
        rvMealTable.setAdapter(mealAdapter);

        ((AppBarLayout.LayoutParams)mCollToolBarLayout.getLayoutParams()).setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        mCollToolBarLayout.getLayoutParams();
        mCollToolBarLayout.setFocusable(true);
        mCollToolBarLayout.setFocusableInTouchMode(true);
        mCollToolBarLayout.requestFocus();

        // Sends the first booking, turnover and recharge requests; the tab strip gets its tabs
        // only when the booking response arrives.
        getTodayBookingData();
        tlMealAddress.setIndicatorAnimEnable(true);
        tlMealAddress.setIndicatorBounceEnable(false);

        // A new selection first updates meal from the tab's icon, then reloads the address cards
        // with that code. Reselecting the current tab does nothing.
        tlMealAddress.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                dotabselected(position);
                getMealAddress();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Re-runs all three requests. finishRefresh(1500) closes the indicator after 1500 ms, and
        // any response that arrives sooner closes it earlier.
        refreshLayout_data.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getTodayBookingData();
                refreshLayout_data.finishRefresh(1500);
            }
        });

        // Load-more fetches the same data as refresh rather than a further page, with the same
        // 1500 ms closing delay.
        refreshLayout_data.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getTodayBookingData();
                refreshLayout_data.finishLoadMore(1500);
            }
        });

        // Starts the top tip animation 2000 ms after the view is built.
        OusiApplication.baseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startTopTipAmin();
            }
        }, 2000);
        // ButterKnife.bind above sets the click listeners, and setting a listener makes a view
        // clickable. Turning that off after binding makes taps do nothing until the turnover and
        // recharge responses make these containers clickable again.
        ll_turnover_container.setClickable(false);
        llRechargeContainer.setClickable(false);
        return rootView;
    }

    /**
     * Runs a 3500 ms animation on the tip. At 0 ms it starts unrolling from its top edge, at 500
     * ms it is fully shown, it holds until 3000 ms, it rolls back up by 3500 ms, and then it is
     * set to GONE.
     */
    private void startTopTipAmin() {
        tv_top_tip.setVisibility(View.VISIBLE);
        AnimationSet as = new AnimationSet(true);
        // Scales only the height, from 0 to 1 over 500 ms, with the pivot at the view's top-left
        // corner, so the tip grows downward from its top edge.
        ScaleAnimation scx = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0f);
        scx.setDuration(500);
        scx.setFillAfter(true);
        as.addAnimation(scx);
        // Height goes from 1 back to 0 with the same pivot; the 3000 ms start offset measured from
        // the set's start leaves the tip fully shown from 500 ms to 3000 ms.
        ScaleAnimation scx2 = new ScaleAnimation(1f, 1f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0f);
        scx2.setDuration(500);
        scx2.setFillAfter(true);
        scx2.setStartOffset(3000);
        as.addAnimation(scx2);

        as.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without this, fillAfter would leave the tip zero-height but still taking up
                // layout space.
                tv_top_tip.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // setAnimation leaves the animation to start on the next draw, which the VISIBLE change
        // above triggers.
        tv_top_tip.setAnimation(as);
    }

    /**
     * The tab position alone cannot give the meal, because tabs exist only for enabled meal types.
     * For example, with mealTypes ["lunch","dinner"], position 0 carries the lunch icon and sets
     * meal to "2". With no tabs, meal is left unchanged.
     */
    private void dotabselected(int position) {
        if (mTabEntities.size() > 0) {
            int tabSelectedIcon = mTabEntities.get(position).getTabSelectedIcon();
            if (tabSelectedIcon == R.mipmap.ic_breakfast_sel) {
                meal = "1";
            }
            if (tabSelectedIcon == R.mipmap.ic_lunch_sel) {
                meal = "2";
            }
            if (tabSelectedIcon == R.mipmap.ic_dinner_sel) {
                meal = "3";
            }
        }
    }

    /**
     * Meal code sent by getMealAddress: "1", "2" or "3" as set by dotabselected, starting at "1".
     */
    String meal = "1";

    /**
     * Sends three requests, each handled in its own callback; nothing orders their responses.
     * Every response closes the refresh and load-more indicators. Each response changes the screen
     * only when its result equals 1.
     */
    public void getTodayBookingData() {
        HashMap<String, String> requestMap = new HashMap<>();
        // The booking-count request sends no parameters.
        RetofitM.getInstance().request(Constants.BOOKING_MEAL_COUNT_URL, requestMap, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (refreshLayout_data != null) {
                    refreshLayout_data.finishRefresh();
                    refreshLayout_data.finishLoadMore();
                }
                // Any other result leaves the table, tabs and counts as they were, without a
                // message.
                if (result.getResult() == 1) {
                    rlMealHead.setVisibility(View.VISIBLE);
                    bookMealCouJs = JSON.parseArray(result.getRows(), BookMealCouJs.class);
                    mealTypes = JSON.parseArray(result.getData());
                    // The header row holds the column titles, with an empty item name, so
                    // MealAdapter can draw it like any data row.
                    bookMealCouJs.add(0, new BookMealCouJs("", "早餐", "午餐", "晚餐", "合计"));
                    mealAdapter.notifyDataSetChanged();

                    // Taken after the header is added, so when the server sends rows this is the
                    // server's last row. Its values become the tab counts, the aggregate check and
                    // tvMealCount.
                    BookMealCouJs totalsRow = bookMealCouJs.get(bookMealCouJs.size() - 1);
                    // Cleared before rebuilding so tabs from an earlier response never stay
                    // behind.
                    mTabEntities.clear();
                    if (mealTypes != null) {
                        for (int i = 0; i < mealTypes.size(); i++) {
                            String mealType = mealTypes.get(i).toString();
                            if (mealType.equals("breakfast")) {
                                View viewer = View.inflate(OusiApplication.getContext(), R.layout.item_tab, null);
                                TextView tabItemName = (TextView) viewer.findViewById(R.id.tab_name);
                                TextView tabItemCount = (TextView) viewer.findViewById(R.id.tab_count);
                                tabItemName.setText("早餐");
                                viewer.setTag("breakfast");
                                tabItemCount.setText(totalsRow.getBreakfast() + "份");
                                // The tab text is the meal's total followed by 份; a breakfast
                                // total of 12 gives "12份". Meal names other than breakfast, lunch
                                // and dinner produce no tab.
                                mTabEntities.add(new TabEntity(totalsRow.getBreakfast() + "份", R.mipmap.ic_breakfast_sel, R.mipmap.ic_breakfast_nor));
                            }
                            if (mealType.equals("lunch")) {
                                View viewer = View.inflate(OusiApplication.getContext(), R.layout.item_tab, null);
                                TextView tabItemName = (TextView) viewer.findViewById(R.id.tab_name);
                                TextView tabItemCount = (TextView) viewer.findViewById(R.id.tab_count);
                                tabItemName.setText("午餐");
                                viewer.setTag("lunch");
                                tabItemCount.setText(totalsRow.getLunch() + "份");
                                mTabEntities.add(new TabEntity(totalsRow.getLunch() + "份", R.mipmap.ic_lunch_sel, R.mipmap.ic_lunch_nor));
                            }
                            if (mealType.equals("dinner")) {
                                View viewer = View.inflate(OusiApplication.getContext(), R.layout.item_tab, null);
                                TextView tabItemName = (TextView) viewer.findViewById(R.id.tab_name);
                                TextView tabItemCount = (TextView) viewer.findViewById(R.id.tab_count);
                                tabItemName.setText("晚餐");
                                viewer.setTag("dinner");
                                tabItemCount.setText(totalsRow.getDinner() + "份");
                                mTabEntities.add(new TabEntity(totalsRow.getDinner() + "份", R.mipmap.ic_dinner_sel, R.mipmap.ic_dinner_nor));
                            }
                        }
                    }else {
                        // A response without meal types leaves no tabs, so the branch below hides
                        // the tab strip and the address list.
                        mTabEntities = new ArrayList<>();
                    }
                    // Picks the meal code for the tab still selected in the strip before
                    // getMealAddress runs below, so the address request matches the highlighted
                    // tab. With no tabs, meal keeps whatever value it had before.
                    dotabselected(Math.min(tlMealAddress.getCurrentTab(), mTabEntities.size() - 1));
                    // Without SCROLL_FLAG_SCROLL the other scroll flags have no effect, so the
                    // header set up in getView stays still. Once tabs exist, the header scrolls
                    // away and comes back collapsed.
                    if (mTabEntities.size()>0) {
                        ((AppBarLayout.LayoutParams)mCollToolBarLayout.getLayoutParams()).
                                setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL| AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
                         mCollToolBarLayout.getLayoutParams();

                        // Sets the newly built tabs on the tab strip.
                        tlMealAddress.setTabData(mTabEntities);
                        tlMealAddress.setVisibility(View.VISIBLE);
                        rvMealAdd.setVisibility(View.VISIBLE);
                    } else {
                        tlMealAddress.setVisibility(View.GONE);
                        rvMealAdd.setVisibility(View.GONE);
                    }

                    // Runs each time booking data arrives, so the container follows the latest
                    // permission flag and totals.
                    if (SharePreUtil.getInstance().getPermissionShowYuDing()) {

                        try {
                            // Integer.parseInt rejects text such as "12.0" or an empty value; the
                            // catch then hides the container the same way a zero total does.
                            if (Integer.parseInt(totalsRow.getAggregat()) == 0) {
                                llYudingRoot.setVisibility(View.GONE);
                            } else {
                                llYudingRoot.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            llYudingRoot.setVisibility(View.GONE);
                        }

                    } else {
                        llYudingRoot.setVisibility(View.GONE);

                    }
                    // Runs after the checks above, so an empty wh_id hides the container even when
                    // the permission flag and totals would show it.
                    if (TextUtils.isEmpty(SharePreUtil.getInstance().getCurStore().getWh_id())) {
                        llYudingRoot.setVisibility(View.GONE);
                    }
                    tvMealCount.setText("" + totalsRow.getAggregat());
                    // Called only after dotabselected has set meal, so the address cards match the
                    // highlighted tab.
                    getMealAddress();
                }
            }
        });
        HashMap<String, String> turnoverRequest = new HashMap<>();
        // Turnover is asked for the current store's wh_id.
        turnoverRequest.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        RetofitM.getInstance().request("/mapp/realtime/getTurnover", turnoverRequest, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (refreshLayout_data != null) {
                    refreshLayout_data.finishLoadMore();
                    refreshLayout_data.finishRefresh();
                }
                if (result.getResult() == 1) {
                    // Only now does a tap open a turnover screen.
                    ll_turnover_container.setClickable(true);
                    List<TurnoverJs> turnoverJs = JSON.parseArray(result.getData(), TurnoverJs.class);
                    // Element 0 holds the current figures and element 1 the changes; the response
                    // must have at least two elements for these lines to work.
                    tvTurnover.setText(turnoverJs.get(0).getTurnover());
                    tvOrderNumber.setText(turnoverJs.get(0).getOrder_number() + "");
                    tvUserNumber.setText(turnoverJs.get(0).getUser_number() + "");
                    tvUnitprice.setText(turnoverJs.get(0).getUnitprice());
                    // A change whose text holds a minus sign is shown as it stands, and any other
                    // change gets a plus sign. For example, "-3.5" gives "(-3.5)" and "12" gives
                    // "(+12)". Order, user and unit-price changes follow the same rule.
                    String change = "(" + turnoverJs.get(1).getTurnover() + ")";
                    if (!change.contains("-")) {
                        change = "(+" + turnoverJs.get(1).getTurnover() + ")";
                    }
                    tvTurnoverChange.setText(change);
                    String change_order = "(" + turnoverJs.get(1).getOrder_number() + ")";
                    tvOrderNumberChange.setText(change_order.contains("-") ? "(" + turnoverJs.get(1).getOrder_number() + ")" : "(+" + turnoverJs.get(1).getOrder_number() + ")");
                    String change_user = "(" + turnoverJs.get(1).getUser_number() + ")";
                    tvUserNumberChange.setText(change_user.contains("-") ? change_user : "(+" + turnoverJs.get(1).getUser_number() + ")");
                    String change_unitprice = "(" + turnoverJs.get(1).getUnitprice() + ")";
                    tvUnitpriceChange.setText(change_unitprice.contains("-") ? change_unitprice : "(+" + turnoverJs.get(1).getUnitprice() + ")");

                } else {
                    // Shows the server message on failure; adding "" makes a null message print as
                    // the text "null".
                    Tools.showToast(result.getMessage() + "");
                }
            }
        });

        // The recharge request sends no parameters.
        RetofitM.getInstance().request("/mapp/realtime/getRecharge", new HashMap<String, String>(), new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (refreshLayout_data != null) {
                    refreshLayout_data.finishLoadMore();
                    refreshLayout_data.finishRefresh();
                }
                if (result.getResult() == 1) {
                    // Only now does a tap open the recharge detail screen.
                    llRechargeContainer.setClickable(true);
                    List<TurnoverJs> turnoverJs = JSON.parseArray(result.getData(), TurnoverJs.class);
                    tvTotalRevenue.setText("" + turnoverJs.get(0).getTotal_revenue());
                    String total_revenue_chages = "(" + turnoverJs.get(1).getTotal_revenue() + ")";
                    // Each recharge change gets one color when its text holds a minus sign and
                    // another when it does not, with the same plus-sign rule as the turnover
                    // changes. The order, user and unit-price changes below repeat this pattern.
                    if (total_revenue_chages.contains("-")) {
                        tvTotalRevenueChange.setTextColor(Color.parseColor("#36C536"));
                        tvTotalRevenueChange.setText(total_revenue_chages);
                    } else {
                        tvTotalRevenueChange.setTextColor(Color.parseColor("#FF3333"));
                        tvTotalRevenueChange.setText("(+" + turnoverJs.get(1).getTotal_revenue() + ")");
                    }
                    tvRechargeOrderNumber.setText("" + turnoverJs.get(0).getOrder_number());
                    String order_number = "(" + turnoverJs.get(1).getOrder_number() + ")";
                    if (order_number.contains("-")) {
                        tvRechargeOrderNumberChange.setTextColor(Color.parseColor("#36C536"));
                        tvRechargeOrderNumberChange.setText(order_number);
                    } else {
                        tvRechargeOrderNumberChange.setTextColor(Color.parseColor("#FF3333"));
                        tvRechargeOrderNumberChange.setText("(+" + turnoverJs.get(1).getOrder_number() + ")");
                    }
                    tvRechargeUserNumber.setText("" + turnoverJs.get(0).getUser_number());
                    String user_number = "(" + turnoverJs.get(1).getUser_number() + ")";

                    if (user_number.contains("-")) {
                        tvRechargeUserNumberChange.setTextColor(Color.parseColor("#36C536"));
                        tvRechargeUserNumberChange.setText(user_number);
                    } else {
                        tvRechargeUserNumberChange.setTextColor(Color.parseColor("#FF3333"));
                        tvRechargeUserNumberChange.setText("(+" + turnoverJs.get(1).getUser_number() + ")");
                    }
                    tvRechargeUnitprice.setText("" + turnoverJs.get(0).getUnitprice());

                    String unitprice = "(" + turnoverJs.get(1).getUnitprice() + ")";

                    if (unitprice.contains("-")) {
                        tvRechargeUnitpriceChange.setTextColor(Color.parseColor("#36C536"));
                        tvRechargeUnitpriceChange.setText(unitprice);
                    } else {
                        tvRechargeUnitpriceChange.setTextColor(Color.parseColor("#FF3333"));
                        tvRechargeUnitpriceChange.setText("(+" + turnoverJs.get(1).getUnitprice() + ")");
                    }

                } else {
                    Tools.showToast(result.getMessage() + "");
                }
            }
        });
    }

    /**
     * Asks for the per-address meal list for the current meal code and store. It is called after
     * booking data arrives and after each tab selection, and it replaces mealAddresses when the
     * result equals 1.
     */
    public void getMealAddress() {
        Map<String, String> mealRequest = new HashMap<>();
        mealRequest.put("dinner", meal);
        mealRequest.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        // The loading dialog shows only until the first clickTab call; after that, address reloads
        // run without it.
        if (!isFormClickTab) {
            mainActivity.showLoading();
        }
        RetofitM.getInstance().request(Constants.BOOKING_MEAL_ADDRESS_URL, mealRequest, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (refreshLayout_data != null) {
                    refreshLayout_data.finishLoadMore();
                    refreshLayout_data.finishRefresh();
                }
                // Closed for every response, failed ones included, so a shown dialog never stays
                // open after a reply.
                mainActivity.disMissLoading();
                if (result.getResult() == 1) {
                    // Replaced with a new list, so addresses from another meal code never mix with
                    // this one.
                    mealAddresses = new ArrayList<>();
                    List<MealAddressJs> parseArray = JSON.parseArray(result.getData(), MealAddressJs.class);

                    for (int i = 0; i < parseArray.size(); i++) {
                        MealAddressJs mealAddressJs = parseArray.get(i);
                        // Addresses with zero or fewer meals are dropped; for example, numbers 5,
                        // 0 and 2 keep two cards.
                        if (mealAddressJs.getNumber() > 0) {
                            mealAddresses.add(mealAddressJs);
                        }
                    }
                    if (rvMealAdd != null) {
                        addressAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Handles taps on the turnover and recharge containers, which respond only once their data has
     * loaded.
     */
    @OnClick({R.id.ll_turnover_container, R.id.ll_recharge_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_recharge_container:
                mainActivity.startActivity(new Intent(mainActivity, RechargeDetailActivity.class));
                break;
            case R.id.ll_turnover_container:
                // With a store wh_id set, turnover opens TurnoverDetailActivity; with an empty one
                // it opens StoresTurnoverActivity.
                if (!TextUtils.isEmpty(SharePreUtil.getInstance().getCurStore().getWh_id())) {
                    mainActivity.startActivity(new Intent(mainActivity, TurnoverDetailActivity.class));
                } else {
                    mainActivity.startActivity(new Intent(mainActivity, StoresTurnoverActivity.class));
                }
                break;
        }
    }

    /**
     * Shows the booking table: one header row, the item rows, and a totals row, with columns set
     * by the enabled meal types in mealTypes.
     */
    public class MealAdapter extends RecyclerView.Adapter<MealAdapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MyViewHolder myViewHolder;
            // The row layout is chosen from how many meal types the server enabled (1, 2, or
            // otherwise the three-column layout). MyViewHolder binds only the views that layout
            // has, so mealTypes must not change size between creating holders and binding them.
            if (mealTypes != null && mealTypes.size() == 1) {
                View view = View.inflate(OusiApplication.getContext(), R.layout.item_horizontal_container_one, null);
                myViewHolder = new MyViewHolder(view);
            } else if (mealTypes != null && mealTypes.size() == 2) {
                View view = View.inflate(OusiApplication.getContext(), R.layout.item_horizontal_container_two, null);
                myViewHolder = new MyViewHolder(view);
            } else {
                View view = View.inflate(OusiApplication.getContext(), R.layout.item_horizontal_container, null);
                myViewHolder = new MyViewHolder(view);
            }
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            // Runs for every row, including the header (empty name) and the totals row.
            holder.tvMealName.setText(bookMealCouJs.get(position).getItem_name());
            try {
                // One-column layout: the single enabled meal goes into tvBreakfast whatever its
                // name, and no aggregate column is filled because the holder leaves tvAddRegat
                // unbound.
                if (mealTypes != null && mealTypes.size() == 1) {
                    for (int i = 0; i < mealTypes.size(); i++) {
                        String mealType = mealTypes.get(i).toString();
                        if (mealType.equals("breakfast")) {
                            holder.tvBreakfast.setText("" + Tools.doubleToInt(bookMealCouJs.get(position).getBreakfast()));
                        }
                        if (mealType.equals("lunch")) {
                            holder.tvBreakfast.setText("" + Tools.doubleToInt(bookMealCouJs.get(position).getLunch()));
                        }
                        if (mealType.equals("dinner")) {
                            holder.tvBreakfast.setText("" + Tools.doubleToInt(bookMealCouJs.get(position).getDinner()));
                        }
                    }
                } else if (mealTypes != null && mealTypes.size() == 2) {
                    // Each column shows the meal named at the same index in mealTypes. For example,
                    // mealTypes = ["lunch","dinner"] puts lunch counts in tvBreakfast and dinner
                    // counts in tvLunch.
                    String firstMealType = mealTypes.get(0).toString();
                    if (firstMealType.equals("breakfast")) {
                        holder.tvBreakfast.setText("" + Tools.doubleToInt(bookMealCouJs.get(position).getBreakfast()));
                    }
                    if (firstMealType.equals("lunch")) {
                        holder.tvBreakfast.setText("" + Tools.doubleToInt(bookMealCouJs.get(position).getLunch()));
                    }
                    if (firstMealType.equals("dinner")) {
                        holder.tvBreakfast.setText("" + Tools.doubleToInt(bookMealCouJs.get(position).getDinner()));
                    }

                    String secondMealType = mealTypes.get(1).toString();
                    if (secondMealType.equals("breakfast")) {
                        holder.tvLunch.setText("" + Tools.doubleToInt(bookMealCouJs.get(position).getBreakfast()));
                    }
                    if (secondMealType.equals("lunch")) {
                        holder.tvLunch.setText("" + Tools.doubleToInt(bookMealCouJs.get(position).getLunch()));
                    }
                    if (secondMealType.equals("dinner")) {
                        holder.tvLunch.setText("" + Tools.doubleToInt(bookMealCouJs.get(position).getDinner()));
                    }
                    // The aggregate column is filled only for two or three meal types, matching
                    // the holder, which binds tvAddRegat only then.
                    holder.tvAddRegat.setText(Tools.doubleToInt("" + bookMealCouJs.get(position).getAggregat()));
                } else if (mealTypes != null && mealTypes.size() == 3) {
                    String firstMealType = mealTypes.get(0).toString();
                    if (firstMealType.equals("breakfast")) {
                        holder.tvBreakfast.setText("" + Tools.doubleToInt(bookMealCouJs.get(position).getBreakfast()));
                    }
                    if (firstMealType.equals("lunch")) {
                        holder.tvBreakfast.setText("" + Tools.doubleToInt(bookMealCouJs.get(position).getLunch()));
                    }
                    if (firstMealType.equals("dinner")) {
                        holder.tvBreakfast.setText("" + Tools.doubleToInt(bookMealCouJs.get(position).getDinner()));
                    }

                    String secondMealType = mealTypes.get(1).toString();
                    if (secondMealType.equals("breakfast")) {
                        holder.tvLunch.setText("" + Tools.doubleToInt(bookMealCouJs.get(position).getBreakfast()));
                    }
                    if (secondMealType.equals("lunch")) {
                        holder.tvLunch.setText("" + Tools.doubleToInt(bookMealCouJs.get(position).getLunch()));
                    }
                    if (secondMealType.equals("dinner")) {
                        holder.tvLunch.setText("" + Tools.doubleToInt(bookMealCouJs.get(position).getDinner()));
                    }

                    String thirdMealType = mealTypes.get(2).toString();
                    if (thirdMealType.equals("breakfast")) {
                        holder.tvDinner.setText("" + Tools.doubleToInt(bookMealCouJs.get(position).getBreakfast()));
                    }
                    if (thirdMealType.equals("lunch")) {
                        holder.tvDinner.setText("" + Tools.doubleToInt(bookMealCouJs.get(position).getLunch()));
                    }
                    if (thirdMealType.equals("dinner")) {
                        holder.tvDinner.setText("" + Tools.doubleToInt(bookMealCouJs.get(position).getDinner()));
                    }
                    holder.tvAddRegat.setText(Tools.doubleToInt("" + bookMealCouJs.get(position).getAggregat()));
                }
                // Set again on every bind, so the listener always uses this bind's position.
                holder.tvMealName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The header row and the totals row don't open a detail screen; only item
                        // rows pass their item_name to MealDetailActivity.
                        if (position == 0 || position == bookMealCouJs.size() - 1) {
                            return;
                        }
                        String item_name = bookMealCouJs.get(position).getItem_name();
                        mainActivity.startActivity(new Intent(mainActivity, MealDetailActivity.class).putExtra("item_name", item_name));
                    }
                });
            } catch (
                    Exception e) {
            }
        }
        @Override
        public int getItemCount() {
            // Zero until the first successful booking response sets the list.
            return bookMealCouJs == null ? 0 : bookMealCouJs.size();
        }

        /**
         * Looks up only the column views that match mealTypes.size() when it is created. Zero
         * types binds only the name and aggregate views, one type adds tvBreakfast, two add
         * tvLunch, and three add tvDinner.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvMealName, tvBreakfast, tvLunch, tvDinner, tvAddRegat;

            MyViewHolder(View view) {
                super(view);
                tvMealName = (TextView) view.findViewById(R.id.tv_meal_name);
                if (mealTypes!=null && mealTypes.size()>0) {
                    tvBreakfast = (TextView) view.findViewById(R.id.tv_breakfast);
                    if (mealTypes.size()>1) {
                        tvLunch = (TextView) view.findViewById(R.id.tv_lunch);
                        if (mealTypes.size()>2) {
                            tvDinner = (TextView) view.findViewById(R.id.tv_dinner);
                        }
                    }
                }
                // A null or one-entry mealTypes leaves tvAddRegat null, which onBindViewHolder
                // matches by never setting it in those cases.
                if (mealTypes==null|| mealTypes.size()==1){
                }else {
                    tvAddRegat = (TextView) view.findViewById(R.id.tv_add_regat);
                }
            }
        }
    }

    /**
     * Shows each address in mealAddresses as a card with its total and a nested grid of the items
     * ordered there.
     */
    public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyViewHolder> {
        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(OusiApplication.getContext(), R.layout.item_horizontal_address, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            holder.tvAddress.setText(mealAddresses.get(position).getAddress());
            // The count reads as the number followed by 份, for example "7份".
            holder.tvCount.setText(mealAddresses.get(position).getNumber() + "份");

            List<MealAddressJs.DataBean> data = mealAddresses.get(position).getData();
            // Every bind makes a new four-column grid and a new ItemMealAdapter for this address's
            // data, so a recycled card never shows another address's items.
            holder.rvMeal.setLayoutManager(new GridLayoutManager(OusiApplication.getContext(), 4));
            ItemMealAdapter itemMealAdapter = new ItemMealAdapter(data);
            holder.rvMeal.setAdapter(itemMealAdapter);
            rvMealAdd.invalidate();
        }

        @Override
        public int getItemCount() {
            // Zero until an address response succeeds.
            return mealAddresses == null ? 0 : mealAddresses.size();
        }

        /**
         * Views are bound by ButterKnife from the item_horizontal_address layout.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_address)
            TextView tvAddress;
            @BindView(R.id.tv_count)
            TextView tvCount;
            @BindView(R.id.rv_meal)
            RecyclerView rvMeal;

            MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Lists the items and counts of a single address inside its card.
     */
    public class ItemMealAdapter extends RecyclerView.Adapter<ItemMealAdapter.ItemHolder> {
        /**
         * The data list of one MealAddressJs, as passed in by AddressAdapter.
         */
        private List<MealAddressJs.DataBean> mData;

        public ItemMealAdapter(List<MealAddressJs.DataBean> data) {
            this.mData = data;
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(OusiApplication.getContext(), R.layout.item_item_meal, null);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            holder.tvMealName.setText(mData.get(position).getItem_name());
            // Adding "" to the number makes it the text shown in the count view.
            holder.tvMealCount.setText("" + mData.get(position).getNumber());
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty grid.
            return mData == null ? 0 : mData.size();
        }

        public class ItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_meal_name)
            TextView tvMealName;
            @BindView(R.id.tv_meal_count)
            TextView tvMealCount;

            public ItemHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
