/*
 * Builds a canteen dashboard screen from several server requests: a table of today's meal
 * bookings, a per-address dish breakdown for the selected meal, turnover figures and recharge
 * figures. onCreate wires two RecyclerViews and the meal tab bar, then getTodayBookingData sends
 * three requests, one each for bookings, turnover and recharge. The booking response fills
 * bookMealCouJs and objects (the meal types served), rebuilds the tabs, sets the meal code through
 * dotabselected and then calls getMealAddress, which sends that code. Picking a tab repeats the
 * last two steps. MealAdapter reads objects to choose its row layout and columns; AddressAdapter
 * reads mealAddressJs1 and nests an ItemMealAdapter grid in each row.
 */
package com.evtenix.ousicanteen.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.booking.MealDetailActivity;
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

public class TestActivity extends BaseActivityNew {
    /**
     * Meal type strings from the booking response's data ("breakfast", "lunch", "dinner"), in
     * server order; their count picks MealAdapter's row layout, and their order decides which
     * column shows which meal.
     */
    private List<Object> objects;

    /**
     * 总营业额
     */
    @BindView(R.id.tv_total_revenue)
    TextView tvTotalRevenue;
    /**
     * 总营业额 变化
     */
    @BindView(R.id.tv_total_revenue_change)
    TextView tvTotalRevenueChange;
    /**
     * 充值订单数
     */
    @BindView(R.id.tv_recharge_order_number)
    TextView tvRechargeOrderNumber;
    /**
     * 充值订单数 变化
     */
    @BindView(R.id.tv_recharge_order_number_change)
    TextView tvRechargeOrderNumberChange;

    /**
     * 充值人数
     */
    @BindView(R.id.tv_recharge_user_number)
    TextView tvRechargeUserNumber;
    /**
     * 充值人数 变化
     */
    @BindView(R.id.tv_recharge_user_number_change)
    TextView tvRechargeUserNumberChange;

    /**
     * 单笔充值
     */
    @BindView(R.id.tv_recharge_unitprice)
    TextView tvRechargeUnitprice;
    /**
     * 单笔充值 变化
     */
    @BindView(R.id.tv_recharge_unitprice_change)
    TextView tvRechargeUnitpriceChange;

    /**
     * 营业额
     */
    @BindView(R.id.tv_turnover)
    TextView tvTurnover;
    @BindView(R.id.tv_recharge_amount)
    TextView tvRechargeAmount;
    /**
     * 营业额改变数
     */
    @BindView(R.id.tv_turnover_change)
    TextView tvTurnoverChange;

    /**
     * 交易笔数
     */
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    /**
     * 交易笔数 变化
     */
    @BindView(R.id.tv_order_number_change)
    TextView tvOrderNumberChange;

    /**
     * 消费人数
     */
    @BindView(R.id.tv_user_number)
    TextView tvUserNumber;
    /**
     * 消费人数 变化
     */
    @BindView(R.id.tv_user_number_change)
    TextView tvUserNumberChange;

    /**
     * 单笔消费
     */
    @BindView(R.id.tv_unitprice)
    TextView tvUnitprice;
    /**
     * 单笔消费 变化
     */
    @BindView(R.id.tv_unitprice_change)
    TextView tvUnitpriceChange;
    /**
     * Shows the aggregate from the totals row of the booking table.
     */
    @BindView(R.id.tv_meal_count)
    TextView tvMealCount;
    /**
     * One tab per meal type served; each tab's selected icon is what dotabselected maps to a meal
     * code.
     */
    @BindView(R.id.tl_meal_address)
    CommonTabLayout tlMealAddress;
    /**
     * Every response callback below finishes both refresh and load-more on it, after a null check.
     */
    @BindView(R.id.refreshLayout_data)
    SmartRefreshLayout refreshLayout_data;
    /**
     * Booking table driven by MealAdapter.
     */
    @BindView(R.id.rv_meal_table)
    RecyclerView rvMealTable;
    /**
     * Per-address list driven by AddressAdapter.
     */
    @BindView(R.id.rv_meal_address)
    RecyclerView rvMealAdd;
    /**
     * Table header, hidden until a successful booking response.
     */
    @BindView(R.id.rl_meal_head)
    RelativeLayout rlMealHead;
    @BindView(R.id.iv_ic_amount)
    ImageView ivIcAmount;
    @BindView(R.id.iv_right_arrow)
    ImageView ivRightArrow;
    @BindView(R.id.tv_meal_desc)
    TextView tvMealDesc;
    @BindView(R.id.ll_recharge_container)
    LinearLayout llRechargeContainer;
    @BindView(R.id.ll_turnover_container)
    LinearLayout llTurnoverContainer;
    /**
     * Booking section; its visibility depends on a permission flag, the day's total and the
     * current store id.
     */
    @BindView(R.id.ll_yuding_root)
    LinearLayout llYudingRoot;
    @BindView(R.id.iv_ic_meal)
    ImageView ivIcMeal;
    @BindView(R.id.tv_count_amount)
    TextView tvCountAmount;

    /**
     * Both adapters read the activity's fields directly and keep no data of their own, so they are
     * refreshed with notifyDataSetChanged after those fields are replaced.
     */
    private MealAdapter mealAdapter;
    private AddressAdapter addressAdapter;
    /**
     * Booking rows: a column-title row inserted at index 0, then the server rows, with the
     * server's last row treated as the totals row.
     */
    private List<BookMealCouJs> bookMealCouJs;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Meal code sent by getMealAddress: "1" breakfast, "2" lunch, "3" dinner, starting at
     * breakfast until dotabselected changes it.
     */
    String meal = "1";
    private List<MealAddressJs.DataBean> addressDataBeans;
    /**
     * Address rows for the current meal; null until the first successful getMealAddress response,
     * which AddressAdapter reports as zero items.
     */
    List<MealAddressJs> mealAddressJs1;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        addressAdapter = new AddressAdapter();
        rvMealAdd.setLayoutManager(new WrapContentLinearLayoutManager(OusiApplication.getContext()));
        rvMealAdd.setFocusable(false);
        rvMealAdd.setHasFixedSize(true);
        rvMealAdd.setAdapter(addressAdapter);
        mealAdapter = new MealAdapter();
        rvMealTable.setLayoutManager(new WrapContentLinearLayoutManager(OusiApplication.getContext()));
        rvMealTable.setAdapter(mealAdapter);
        // Made visible again in the booking callback only when the request succeeds.
        rlMealHead.setVisibility(View.GONE);
        getTodayBookingData();
        tlMealAddress.setIndicatorAnimEnable(true);
        tlMealAddress.setIndicatorBounceEnable(false);
        tlMealAddress.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The meal code must be updated before getMealAddress builds its request, or the
                // old meal's addresses would be fetched.
                dotabselected(position);
                getMealAddress();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    /**
     * Maps the tab at position to a meal code by its selected icon rather than its index, because
     * tabs follow the server's order and a meal may be absent. Example: data ["lunch", "dinner"]
     * makes tab 0 carry ic_lunch_sel, so position 0 sets meal to "2". With no tabs, or an icon
     * matching none of the three, meal keeps its value.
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

    // 获取今日预订数据
    public void getTodayBookingData() {
        HashMap<String, String> map = new HashMap<>();
        // The booking-count request sends no parameters.
        RetofitM.getInstance().request(Constants.BOOKING_MEAL_COUNT_URL, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult response) {
                if (refreshLayout_data != null) {
                    refreshLayout_data.finishRefresh();
                    refreshLayout_data.finishLoadMore();
                }
                // Only a result of 1 updates the table; anything else leaves the screen as it was,
                // with no message.
                if (response.getResult() == 1) {

                    rlMealHead.setVisibility(View.VISIBLE);
                    // Rows become the table body; data becomes the meal type list that fixes the
                    // table's columns.
                    bookMealCouJs = JSON.parseArray(response.getRows(), BookMealCouJs.class);
                    objects = JSON.parseArray(response.getData());
                    // Index 0 becomes a column-title row, so adapter position 0 is a header, which
                    // the click handler skips.
                    bookMealCouJs.add(0, new BookMealCouJs("", "早餐", "午餐", "晚餐", "合计"));
                    mealAdapter.notifyDataSetChanged();
                    // 最后一行为合计
                    BookMealCouJs total = bookMealCouJs.get(bookMealCouJs.size() - 1);
                    // Tabs are rebuilt from scratch on each successful response, so a refresh
                    // never duplicates them.
                    mTabEntities.clear();

                    // Adds one tab per recognised meal type, in the order the server lists them;
                    // any other string adds no tab.
                    for (int i = 0; i < objects.size(); i++) {
                        String mealType = objects.get(i).toString();
                        if (mealType.equals("breakfast")) {
                            View view = View.inflate(OusiApplication.getContext(), R.layout.item_tab, null);

                            TextView tv_name = view.findViewById(R.id.tab_name);
                            TextView tv_count = view.findViewById(R.id.tab_count);
                            tv_name.setText("早餐");
                            view.setTag("breakfast");
                            tv_count.setText(total.getBreakfast() + "份");
                            // Tab title is the meal's total count with the 份 suffix, e.g. "12份";
                            // the selected and normal icons give the meal's identity to
                            // dotabselected.
                            mTabEntities.add(new TabEntity(total.getBreakfast() + "份", R.mipmap.ic_breakfast_sel, R.mipmap.ic_breakfast_nor));

                        }

                        if (mealType.equals("lunch")) {
                            View view = View.inflate(OusiApplication.getContext(), R.layout.item_tab, null);
                            TextView tv_name = view.findViewById(R.id.tab_name);
                            TextView tv_count = view.findViewById(R.id.tab_count);
                            tv_name.setText("午餐");
                            view.setTag("lunch");
                            tv_count.setText(total.getLunch() + "份");
                            mTabEntities.add(new TabEntity(total.getLunch() + "份", R.mipmap.ic_lunch_sel, R.mipmap.ic_lunch_nor));
                        }

                        if (mealType.equals("dinner")) {
                            View view = View.inflate(OusiApplication.getContext(), R.layout.item_tab, null);
                            TextView tv_name = view.findViewById(R.id.tab_name);
                            TextView tv_count = view.findViewById(R.id.tab_count);
                            tv_name.setText("晚餐");
                            view.setTag("dinner");
                            tv_count.setText(total.getDinner() + "份");
                            mTabEntities.add(new TabEntity(total.getDinner() + "份", R.mipmap.ic_dinner_sel, R.mipmap.ic_dinner_nor));
                        }
                    }

                    // Resets the meal code to the first tab's meal, so the address request at the
                    // end of this callback matches the tab shown first.
                    dotabselected(0);

                    // Tab data is set only when at least one tab exists.
                    if (mTabEntities.size() > 0) {
                        tlMealAddress.setTabData(mTabEntities);
                    }
                    if (SharePreUtil.getInstance().getPermissionShowYuDing()) {
                        // Hides the booking section when the total is zero. An empty aggregate
                        // counts as zero, and a decimal string is compared by its value.
                        if (TextUtils.isEmpty(total.getAggregat()) || Double.parseDouble(total.getAggregat()) == 0) {
                            llYudingRoot.setVisibility(View.GONE);
                        } else {
                            llYudingRoot.setVisibility(View.VISIBLE);
                        }
                    } else {
                        llYudingRoot.setVisibility(View.GONE);
                    }
                    // Runs after the permission check, so an empty store id hides the section even
                    // when the permission and total would show it.
                    if (TextUtils.isEmpty(SharePreUtil.getInstance().getCurStore().getWh_id())) {
                        llYudingRoot.setVisibility(View.GONE);
                    }

                    // Appending "" writes the aggregate string as text; a null aggregate would
                    // appear as "null".
                    tvMealCount.setText(total.getAggregat() + "");

                    // Sent only after tabs and the meal code are set, so the address list matches
                    // the first tab.
                    getMealAddress();
                }
            }
        });

        //营业额
        HashMap<String, String> mapadd = new HashMap<>();
        // Turnover is scoped to the current store id.
        mapadd.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        RetofitM.getInstance().request("/mapp/realtime/getTurnover", mapadd, new ICallBack() {
            @Override
            public void response(SimpleDataResult response) {
                if (refreshLayout_data != null) {
                    refreshLayout_data.finishLoadMore();
                    refreshLayout_data.finishRefresh();
                }
                if (response.getResult() == 1) {
                    // Index 0 holds today's values and index 1 the change values; both entries are
                    // read unconditionally.
                    List<TurnoverJs> turnoverJs = JSON.parseArray(response.getData(), TurnoverJs.class);


                    tvTurnover.setText(turnoverJs.get(0).getTurnover());
                    tvOrderNumber.setText("" + turnoverJs.get(0).getOrder_number());
                    tvUserNumber.setText(turnoverJs.get(0).getUser_number() + "");
                    tvUnitprice.setText(turnoverJs.get(0).getUnitprice());

                    //处理对比变化
                    String chengeTurnover = "(" + turnoverJs.get(1).getTurnover() + ")";
                    if (chengeTurnover.contains("-")) {
                        tvTurnoverChange.setText(chengeTurnover);
                    } else {
                        tvTurnoverChange.setText("(+" + turnoverJs.get(1).getTurnover() + ")");
                    }
                    String chenge_order_number = "(" + turnoverJs.get(1).getOrder_number() + ")";
                    tvOrderNumberChange.setText(chenge_order_number.contains("-") ? "(" + turnoverJs.get(1).getOrder_number() + ")" : "(+" + turnoverJs.get(1).getOrder_number() + ")");
                    String chenge_user_number = "(" + turnoverJs.get(1).getUser_number() + ")";
                    tvUserNumberChange.setText(chenge_user_number.contains("-") ? chenge_user_number : "(+" + turnoverJs.get(1).getUser_number() + ")");
                    String chenge_unitprice = "(" + turnoverJs.get(1).getUnitprice() + ")";
                    tvUnitpriceChange.setText(chenge_unitprice.contains("-") ? chenge_unitprice : "(+" + turnoverJs.get(1).getUnitprice() + ")");

                } else {
                    // The server message is shown as a toast; appending "" makes a null message
                    // display as "null".
                    Tools.showToast(response.getMessage() + "");
                }
            }
        });

        //充值
        HashMap<String, String> rechargemap = new HashMap<>();
        // The recharge request sends no parameters, unlike the turnover request.
        RetofitM.getInstance().request("/mapp/realtime/getRecharge", rechargemap, new ICallBack() {
            @Override
            public void response(SimpleDataResult response) {
                if (refreshLayout_data != null) {
                    refreshLayout_data.finishLoadMore();
                    refreshLayout_data.finishRefresh();
                }
                if (response.getResult() == 1) {
                    // Same layout as the turnover data: index 0 holds current values and index 1
                    // the changes.
                    List<TurnoverJs> turnoverJs = JSON.parseArray(response.getData(), TurnoverJs.class);
                    tvTotalRevenue.setText(turnoverJs.get(0).getTotal_revenue() + "");
                    //处理对比变化
                    String chengeTurnover = "(" + turnoverJs.get(1).getTotal_revenue() + ")";
                    // Recharge changes are also coloured: a value containing "-" is drawn in green
                    // (#36C536), and zero or a rise in red (#FF3333) with a plus sign.
                    if (chengeTurnover.contains("-")) {
                        tvTotalRevenueChange.setTextColor(Color.parseColor("#36C536"));
                        tvTotalRevenueChange.setText(chengeTurnover);
                    } else {
                        tvTotalRevenueChange.setTextColor(Color.parseColor("#FF3333"));
                        tvTotalRevenueChange.setText("(+" + turnoverJs.get(1).getTotal_revenue() + ")");
                    }
                    // The same sign and colour rule is repeated for the order count, user count
                    // and unit price.
                    tvRechargeOrderNumber.setText("" + turnoverJs.get(0).getOrder_number());
                    String chenge_order_number = "(" + turnoverJs.get(1).getOrder_number() + ")";
                    if (chenge_order_number.contains("-")) {
                        tvRechargeOrderNumberChange.setTextColor(Color.parseColor("#36C536"));
                        tvRechargeOrderNumberChange.setText(chenge_order_number);
                    } else {
                        tvRechargeOrderNumberChange.setTextColor(Color.parseColor("#FF3333"));
                        tvRechargeOrderNumberChange.setText("(+" + turnoverJs.get(1).getOrder_number() + ")");
                    }

                    tvRechargeUserNumber.setText(turnoverJs.get(0).getUser_number() + "");
                    String chenge_user_number = "(" + turnoverJs.get(1).getUser_number() + ")";
                    if (chenge_user_number.contains("-")) {
                        tvRechargeUserNumberChange.setTextColor(Color.parseColor("#36C536"));
                        tvRechargeUserNumberChange.setText(chenge_user_number);
                    } else {
                        tvRechargeUserNumberChange.setTextColor(Color.parseColor("#FF3333"));
                        tvRechargeUserNumberChange.setText("(+" + turnoverJs.get(1).getUser_number() + ")");
                    }

                    tvRechargeUnitprice.setText(turnoverJs.get(0).getUnitprice() + "");
                    String chenge_unitprice = "(" + turnoverJs.get(1).getUnitprice() + ")";
                    if (chenge_unitprice.contains("-")) {
                        tvRechargeUnitpriceChange.setTextColor(Color.parseColor("#36C536"));
                        tvRechargeUnitpriceChange.setText(chenge_unitprice);
                    } else {
                        tvRechargeUnitpriceChange.setTextColor(Color.parseColor("#FF3333"));
                        tvRechargeUnitpriceChange.setText("(+" + turnoverJs.get(1).getUnitprice() + ")");
                    }

                } else {
                    Tools.showToast(response.getMessage() + "");
                }
            }
        });
    }

    // 获得区域菜品预订信息
    public void getMealAddress() {
        // The meal code travels under the key "dinner" for every meal type, next to the store id.
        Map<String, String> map = new HashMap<>();
        map.put("dinner", meal);
        map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        // Paired with disMissLoading in the callback, which runs on success and failure alike.
        showLoading();
        RetofitM.getInstance().request(Constants.BOOKING_MEAL_ADDRESS_URL, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult response) {
                if (refreshLayout_data != null) {
                    refreshLayout_data.finishLoadMore();
                    refreshLayout_data.finishRefresh();
                }
                disMissLoading();
                if (response.getResult() == 1) {
                    // Replaces the list that AddressAdapter reads by reference, so the adapter is
                    // notified only after the assignment. A failed response keeps the previous
                    // list.
                    mealAddressJs1 = JSON.parseArray(response.getData(), MealAddressJs.class);
                    if (rvMealAdd != null) {
                        addressAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    /**
     * Renders one row per address: address text, that address's total count with the 份 suffix, and
     * a four-column grid of its dishes.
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
            // Each bind reads the activity's mealAddressJs1 directly, so position must stay below
            // its current size; getItemCount keeps it there.
            holder.tvAddress.setText(mealAddressJs1.get(position).getAddress());
            holder.tvCount.setText(mealAddressJs1.get(position).getNumber() + "份");
            List<MealAddressJs.DataBean> data = mealAddressJs1.get(position).getData();
            // A new grid manager and a new ItemMealAdapter are created on every bind, so a
            // recycled row never keeps the dish grid of the address it showed before.
            holder.rvMeal.setLayoutManager(new GridLayoutManager(OusiApplication.getContext(), 4));
            holder.rvMeal.setAdapter(new ItemMealAdapter(data));

            rvMealAdd.invalidate();
        }

        @Override
        public int getItemCount() {
            // Null before the first successful address response, reported as an empty list.
            return mealAddressJs1 == null ? 0 : mealAddressJs1.size();
        }

        /**
         * Views are bound by ButterKnife from item_horizontal_address.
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
     * Shows one address's dishes as name and count cells for the nested grid.
     */
    public class ItemMealAdapter extends RecyclerView.Adapter<ItemMealAdapter.ItemHolder> {
        private List<MealAddressJs.DataBean> mData;

        /**
         * Keeps the list reference given, not a copy; a null list is shown as empty.
         */
        public ItemMealAdapter(List<MealAddressJs.DataBean> data) {
            this.mData = data;
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(View.inflate(OusiApplication.getContext(), R.layout.item_item_meal, null));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            holder.tvMealName.setText(mData.get(position).getItem_name());
            // Prefixing "" turns the numeric count into text, which setText needs instead of a
            // resource id.
            holder.tvMealCount.setText("" + mData.get(position).getNumber());
        }

        @Override
        public int getItemCount() {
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

    /**
     * Booking table adapter whose column count follows the number of meal types served, with the
     * cells filled in server order.
     */
    public class MealAdapter extends RecyclerView.Adapter<MealAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder viewHolder;
            // Every holder gets one layout chosen by the number of meal types: one gives the
            // one-column layout, two the two-column layout, and any other count the three-column
            // layout. objects is assigned in the same callback as bookMealCouJs, before the
            // adapter is notified.
            if (objects.size() == 1) {
                View view = View.inflate(OusiApplication.getContext(), R.layout.item_horizontal_container_one, null);
                viewHolder = new MyViewHolder(view);
            } else if (objects.size() == 2) {
                View view = View.inflate(OusiApplication.getContext(), R.layout.item_horizontal_container_two, null);
                viewHolder = new MyViewHolder(view);
            } else {
                View view = View.inflate(OusiApplication.getContext(), R.layout.item_horizontal_container, null);
                viewHolder = new MyViewHolder(view);
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // The name cell shows the column titles on the header row and the dish name on other
            // rows.
            holder.tvMealName.setText(bookMealCouJs.get(position).getItem_name());
            // With one meal type, its value goes into the first slot whatever the meal is, and no
            // aggregate is bound because that layout's holder looks up no aggregate view.
            if (objects.size() == 1) {
                for (int i = 0; i < objects.size(); i++) {
                    String mealType = objects.get(i).toString();
                    if (mealType.equals("breakfast")) {
                        holder.tvBreakfast.setText(Tools.doubleToInt(bookMealCouJs.get(position).getBreakfast()) + "");
                    }
                    if (mealType.equals("lunch")) {
                        holder.tvBreakfast.setText(Tools.doubleToInt(bookMealCouJs.get(position).getLunch()) + "");
                    }
                    if (mealType.equals("dinner")) {
                        holder.tvBreakfast.setText(Tools.doubleToInt(bookMealCouJs.get(position).getDinner()) + "");
                    }
                }
            } else if (objects.size() == 2) {
                // Slots are positional: with data ["lunch", "dinner"], tvBreakfast shows lunch
                // counts and tvLunch shows dinner counts; the field names do not name meals.
                String firstMealType = objects.get(0).toString();
                if (firstMealType.equals("breakfast")) {
                    holder.tvBreakfast.setText(Tools.doubleToInt(bookMealCouJs.get(position).getBreakfast()) + "");
                }
                if (firstMealType.equals("lunch")) {
                    holder.tvBreakfast.setText(Tools.doubleToInt(bookMealCouJs.get(position).getLunch()) + "");
                }
                if (firstMealType.equals("dinner")) {
                    holder.tvBreakfast.setText(Tools.doubleToInt(bookMealCouJs.get(position).getDinner()) + "");
                }
                String secondMealType = objects.get(1).toString();
                if (secondMealType.equals("breakfast")) {
                    holder.tvLunch.setText(Tools.doubleToInt(bookMealCouJs.get(position).getBreakfast()) + "");
                }
                if (secondMealType.equals("lunch")) {
                    holder.tvLunch.setText(Tools.doubleToInt(bookMealCouJs.get(position).getLunch()) + "");
                }
                if (secondMealType.equals("dinner")) {
                    holder.tvLunch.setText(Tools.doubleToInt(bookMealCouJs.get(position).getDinner()) + "");
                }
                // Prefixing "" turns the aggregate into a string before doubleToInt, as the meal
                // values are passed.
                holder.tvAddRegat.setText(Tools.doubleToInt("" + bookMealCouJs.get(position).getAggregat()));

            } else if (objects.size() == 3) {
                // Three meal types fill all three slots in server order, then the aggregate.
                String firstMealType = objects.get(0).toString();
                if (firstMealType.equals("breakfast")) {
                    holder.tvBreakfast.setText(Tools.doubleToInt(bookMealCouJs.get(position).getBreakfast()) + "");
                }
                if (firstMealType.equals("lunch")) {
                    holder.tvBreakfast.setText(Tools.doubleToInt(bookMealCouJs.get(position).getLunch()) + "");
                }
                if (firstMealType.equals("dinner")) {
                    holder.tvBreakfast.setText(Tools.doubleToInt(bookMealCouJs.get(position).getDinner()) + "");
                }
                String secondMealType = objects.get(1).toString();
                if (secondMealType.equals("breakfast")) {
                    holder.tvLunch.setText(Tools.doubleToInt(bookMealCouJs.get(position).getBreakfast()) + "");
                }
                if (secondMealType.equals("lunch")) {
                    holder.tvLunch.setText(Tools.doubleToInt(bookMealCouJs.get(position).getLunch()) + "");
                }
                if (secondMealType.equals("dinner")) {
                    holder.tvLunch.setText(Tools.doubleToInt(bookMealCouJs.get(position).getDinner()) + "");
                }

                String thirdMealType = objects.get(2).toString();
                if (thirdMealType.equals("breakfast")) {
                    holder.tvDinner.setText(Tools.doubleToInt(bookMealCouJs.get(position).getBreakfast()) + "");
                }
                if (thirdMealType.equals("lunch")) {
                    holder.tvDinner.setText(Tools.doubleToInt(bookMealCouJs.get(position).getLunch()) + "");
                }
                if (thirdMealType.equals("dinner")) {
                    holder.tvDinner.setText(Tools.doubleToInt(bookMealCouJs.get(position).getDinner()) + "");
                }
                holder.tvAddRegat.setText(Tools.doubleToInt("" + bookMealCouJs.get(position).getAggregat()));

            }


            // Captures the bind position; tapping a dish name opens MealDetailActivity with the
            // dish name as the "item_name" extra.
            holder.tvMealName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position 0 is the inserted header and the last position is the totals row;
                    // neither has a detail screen.
                    if (position == 0 || position == bookMealCouJs.size() - 1) {
                        //不处理
                    } else {
                        String item_name = bookMealCouJs.get(position).getItem_name();
                        mActivity.startActivity(new Intent(mActivity, MealDetailActivity.class).putExtra("item_name", item_name));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero rows until the first successful booking response, which also keeps holders from
            // being created before objects is set.
            return bookMealCouJs == null ? 0 : bookMealCouJs.size();
        }

        /**
         * Looks up only as many meal cells as there are meal types, and the aggregate cell unless
         * there is exactly one. Fields it skips stay null, and onBindViewHolder only writes the
         * fields that exist for that count.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tvMealName;
            TextView tvBreakfast;
            TextView tvLunch;
            TextView tvDinner;
            TextView tvAddRegat;

            MyViewHolder(View view) {
                super(view);
                tvMealName = view.findViewById(R.id.tv_meal_name);
                if (objects.size() > 0) {
                    tvBreakfast = view.findViewById(R.id.tv_breakfast);
                    if (objects.size() > 1) {
                        tvLunch = view.findViewById(R.id.tv_lunch);
                        if (objects.size() > 2) {
                            tvDinner = view.findViewById(R.id.tv_dinner);
                        }
                    }
                }
                if (objects.size() != 1) {
                    tvAddRegat = view.findViewById(R.id.tv_add_regat);
                }
            }
        }
    }
}
