/*
 * Shows one month of per-store sales as a table with a fixed store column and horizontally
 * scrolling value columns under a two-level header. onCreate sets the month and calls initData,
 * which requests the data, rebuilds the header from the returned groups and hands the rows to
 * MyBusinessAdapter; pull-to-refresh and the calendar both call initData again. Tapping a
 * second-level header cell runs rankItemClick, which reorders the adapter's list in place and
 * marks the column with an arrow. Tapping a row opens BusinessDataActivity for that store and
 * month. Every horizontal scroll view made here is added to the base class's mHScrollViews.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.CHScrollBaseActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.BusinessGroupJs;
import com.evtenix.ousicanteen.http.entity.BusinessItemJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.SortJs;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.CHScrollViewA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门店经营统计
 */
public class StoresBusinessActivity extends CHScrollBaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_table_head)
    LinearLayout llTableHead;
    @BindView(R.id.refresh_layout_business_data)
    SmartRefreshLayout refreshLayoutBusinessData;
    @BindView(R.id.ll_table_body)
    ListView llTableBody;
    @BindView(R.id.tv_time_stamp)
    TextView tvTimeStamp;
    @BindView(R.id.ll_calender)
    LinearLayout llCalender;

    private MyBusinessAdapter myBusinessAdapter;
    /**
     * Group titles from the response, kept parallel by index with secondHeadList, which holds each
     * group's subcolumn titles.
     */
    private List<String> firstHeadList = new ArrayList<>();
    private List<List<String>> secondHeadList = new ArrayList<>();
    /**
     * Selected month, sent as the request's date parameter and passed to BusinessDataActivity when
     * a row is tapped.
     */
    private String yyyy_mm;
    /**
     * Header cells that can carry a sort arrow: the store cell plus every subcolumn cell. The list
     * is cleared and refilled on each successful load.
     */
    ArrayList<TextView> sortTextViews = new ArrayList<>();
    /**
     * Theme colours are read once, when the activity object is created.
     */
    int common_nav_bg_color = ColorsStore.getColorByName("common_nav_bg_color");
    int common_level1_base_color = ColorsStore.getColorByName("common_level1_base_color");
    int common_level2_base_color = ColorsStore.getColorByName("common_level2_base_color");
    int common_fg_f1_color = ColorsStore.getColorByName("common_fg_f1_color");

    /**
     * Sorts rows by the tapped header's column. The view id picks the key: 99 is the store cell
     * and sorts by each row's date, and any other id is an index into the row's value list.
     * Direction alternates on every tap through sortDown, which all columns share, so switching
     * columns continues the alternation rather than restarting it.
     */
    View.OnClickListener rankItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<SortJs> newOrder = new ArrayList<>();
            List<BusinessItemJs> oldOrder = myBusinessAdapter.getDataList();
            // No rows have loaded yet, so there is nothing to sort.
            if (oldOrder == null) {
                return;
            }
            for (int j = 0; j < oldOrder.size(); j++) {
                BusinessItemJs businessItemJs = oldOrder.get(j);
                List<String> vv = businessItemJs.getValue();
                if (v.getId() == 99) {//按日期排序
                    String date = businessItemJs.getDate();
                    long dateKey = 0;
                    try {
                        // Tries two date formats in turn. A date neither can read gets a key that
                        // puts it last for the direction about to be used, as long as parsed dates
                        // are positive: 0 when sorting largest first, Long.MAX_VALUE when sorting
                        // smallest first.
                        dateKey = DateUtil.getDateByString2(date);
                    } catch (Exception e) {
                        try {
                            dateKey = DateUtil.getDateByString3(date);
                        } catch (Exception e1) {
                            if (!sortDown) {
                                dateKey = 0;
                            } else {
                                dateKey = Long.MAX_VALUE;
                            }
                        }
                    }
                    newOrder.add(new SortJs(dateKey, businessItemJs));
                } else {
                    // Parsed for every row, the last included, so each row's value in this column
                    // must be numeric. Rounding to two decimals and scaling by 100 keeps cents in
                    // the long key: 12.5 becomes 1250.
                    long px = (long) (Double.parseDouble(Tools.to2dotString(Double.parseDouble(vv.get(v.getId())))) * 100);
                    // The last row is treated as the total and gets an extreme key that sorts it
                    // to the bottom in either direction. This pinning applies only to value
                    // columns, not to the date sort.
                    if (j == oldOrder.size() - 1) {//保证合计在最底
                        if (sortDown) {
                            newOrder.add(new SortJs(Long.MAX_VALUE, businessItemJs));
                        } else {
                            newOrder.add(new SortJs(Long.MIN_VALUE + 1, businessItemJs));
                        }
                    } else {
                        newOrder.add(new SortJs(px, businessItemJs));
                    }
                }
            }

            // With sortDown true the keys are sorted smallest first and the header gets a ↓
            // prefix; the next tap on any column sorts largest first and shows ↑.
            if (sortDown) {
                Collections.sort(newOrder, new Comparator<SortJs>() {
                    @Override
                    public int compare(SortJs sortJs, SortJs t1) {
                        // Equal keys compare as equal, so ties keep their previous order.
                        return Long.compare(sortJs.getIndex(), t1.getIndex());
                    }
                });
                // The adapter's own list is cleared and refilled in place, then passed back so the
                // adapter is notified.
                oldOrder.clear();
                for (int j = 0; j < newOrder.size(); j++) {
                    oldOrder.add(newOrder.get(j).getBusinessItemJs());
                }
                myBusinessAdapter.setDataList(oldOrder);
                for (int j = 0; j < sortTextViews.size(); j++) {
                    // Arrows are stripped from every header cell first, so only the tapped column
                    // shows one.
                    sortTextViews.get(j).setText(sortTextViews.get(j).getText().toString().replaceAll("↑", "").replaceAll("↓", ""));
                    if (sortTextViews.get(j).getId() == v.getId() && !sortTextViews.get(j).getText().toString().contains("↓")) {
                        sortTextViews.get(j).setText("↓" + sortTextViews.get(j).getText().toString());
                    }
                }
                sortDown = false;
            } else {
                Collections.sort(newOrder, new Comparator<SortJs>() {
                    @Override
                    public int compare(SortJs sortJs, SortJs t1) {
                        return Long.compare(t1.getIndex(), sortJs.getIndex());
                    }
                });
                oldOrder.clear();
                for (int j = 0; j < newOrder.size(); j++) {
                    oldOrder.add(newOrder.get(j).getBusinessItemJs());
                }
                myBusinessAdapter.setDataList(oldOrder);
                for (int j = 0; j < sortTextViews.size(); j++) {
                    sortTextViews.get(j).setText(sortTextViews.get(j).getText().toString().replaceAll("↑", "").replaceAll("↓", ""));
                    if (sortTextViews.get(j).getId() == v.getId() && !sortTextViews.get(j).getText().toString().contains("↑")) {
                        sortTextViews.get(j).setText("↑" + sortTextViews.get(j).getText().toString());
                    }
                }
                sortDown = true;
            }
        }
    };
    /**
     * Starts true, so the first tap sorts smallest first.
     */
    boolean sortDown = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stores_business);
        ButterKnife.bind(this);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("门店经营统计");
        llCalender.setOnClickListener(this);
        // Defaults to the current month. The label reads this month when it matches the current
        // year-month, otherwise it shows the value itself.
        yyyy_mm = DateUtil.getCurrentYearMonth();
        String yearMonth = DateUtil.getYearMonth(System.currentTimeMillis());
        if(yearMonth.equals(yyyy_mm)){
            tvTimeStamp.setText("本月");
        }else{
            tvTimeStamp.setText(yyyy_mm);
        }
        myBusinessAdapter = new MyBusinessAdapter();
        llTableBody.setAdapter(myBusinessAdapter);
        llTableBody.setDividerHeight(0);
        // The request is asynchronous; its response hides the loading dialog shown at the end of
        // this method.
        initData();
        refreshLayoutBusinessData.scrollTo(0, 0);
        refreshLayoutBusinessData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
                // Schedules the refresh animation to end after 2000 ms; a response that arrives
                // earlier ends it through finishRefresh in the callback.
                refreshLayoutBusinessData.finishRefresh(2000);
            }
        });
        loadingDialog.show();
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("date", yyyy_mm);
        params.put("mark", "2");
        RetofitM.getInstance().request("/mapp/statistic/getStoreSales", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult t) {
                if (refreshLayoutBusinessData != null) refreshLayoutBusinessData.finishRefresh();
                loadingDialog.disMiss();
                // Result 1 is success; any other result only shows the server message and leaves
                // the table as it was.
                if (t.getResult() == 1) {
                    String data = t.getData();
                    // No data clears the rows but keeps the header from the previous load.
                    if (data == null) {
                        myBusinessAdapter.setDataList(null);
                        return;
                    }
                    List<BusinessGroupJs> businessGroups = JSON.parseArray(data, BusinessGroupJs.class);
                    firstHeadList.clear();
                    secondHeadList.clear();
                    sortTextViews.clear();
                    for (int i = 0; i < businessGroups.size(); i++) {
                        BusinessGroupJs businessGroupJs = businessGroups.get(i);
                        String type = businessGroupJs.getType();
                        firstHeadList.add(type);
                        List<String> value = businessGroupJs.getValue();
                        secondHeadList.add(value);
                    }
                    llTableHead.removeAllViews();
                    // 72.5dp fits each group's two 36dp title rows plus the 0.5dp divider between
                    // them.
                    llTableHead.setMinimumHeight(Tools.dip2pxInt(72.5f));
                    TextView tv = new TextView(StoresBusinessActivity.this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.dip2pxInt(100), LinearLayout.LayoutParams.MATCH_PARENT);
                    tv.setLayoutParams(layoutParams);
                    tv.setText("门店");
                    // Id 99 is the value rankItemClick reads as the date sort.
                    tv.setId(99);
                    sortTextViews.add(tv);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor(common_level1_base_color);
                    tv.setBackgroundColor(common_nav_bg_color);
                    llTableHead.addView(tv);
                    llTableHead.addView(getLineViewVer());
                    CHScrollViewA chScrollViewA = new CHScrollViewA(StoresBusinessActivity.this);
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dip2pxInt(72.5f));
                    chScrollViewA.setLayoutParams(layoutParams3);
                    // Added to the base class's mHScrollViews, the same list each row's scroll
                    // view joins in getView.
                    mHScrollViews.add(chScrollViewA);
                    llTableHead.addView(chScrollViewA);

                    LinearLayout linearLayout = new LinearLayout(StoresBusinessActivity.this);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    linearLayout.setLayoutParams(lp);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    chScrollViewA.addView(linearLayout);
                    for (int i = 0; i < firstHeadList.size(); i++) {
                        TextView tv1 = new TextView(StoresBusinessActivity.this);
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dip2pxInt(36));
                        tv1.setLayoutParams(layoutParams1);
                        tv1.setText(firstHeadList.get(i) + "");
                        tv1.setGravity(Gravity.CENTER);
                        tv1.setTextColor(common_level1_base_color);
                        tv1.setBackgroundColor(common_fg_f1_color);
                        LinearLayout l = new LinearLayout(StoresBusinessActivity.this);
                        // Width fits the group's subcolumns: n cells of 84dp plus 0.5dp each, so 3
                        // subcolumns give 252 + 1.5 = 253.5dp.
                        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(Tools.dip2pxInt(secondHeadList.get(i).size() * 84 + secondHeadList.get(i).size() * 0.5f), LinearLayout.LayoutParams.MATCH_PARENT);
                        l.setLayoutParams(layout);
                        l.setOrientation(LinearLayout.VERTICAL);
                        l.addView(tv1);
                        l.addView(getLineViewHor());
                        linearLayout.addView(l);
                        linearLayout.addView(getLineGrayViewVer());
                        List<String> secondList = secondHeadList.get(i);
                        LinearLayout ll_second = new LinearLayout(StoresBusinessActivity.this);
                        LinearLayout.LayoutParams l_s = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dip2pxInt(36));
                        ll_second.setLayoutParams(l_s);
                        ll_second.setOrientation(LinearLayout.HORIZONTAL);
                        l.addView(ll_second);
                        for (int j = 0; j < secondList.size(); j++) {
                            TextView tv_s = new TextView(StoresBusinessActivity.this);
                            sortTextViews.add(tv_s);
                            LinearLayout.LayoutParams l_t = new LinearLayout.LayoutParams(Tools.dip2pxInt(84), Tools.dip2pxInt(36));
                            tv_s.setLayoutParams(l_t);
                            tv_s.setText(secondList.get(j) + "");
                            tv_s.setGravity(Gravity.CENTER);
                            tv_s.setTextColor(common_level1_base_color);
                            tv_s.setBackgroundColor(common_fg_f1_color);
                            ll_second.addView(tv_s);
                            // Separators go only between cells, never after the last one, matching
                            // the separators placed between row cells in getView.
                            if (secondList.size() > 0 && j < secondList.size() - 1) {
                                ll_second.addView(getLineGrayViewVer());
                            }
                            // The id is the cell's flat position across all groups: the count of
                            // subcolumns in earlier groups plus j, which is the index into each
                            // row's value list. With groups of 3 and 2 subcolumns, the second
                            // group's cells get ids 3 and 4.
                            if (i - 1 >= 0) {
                                int start = 0;
                                for (int i2 = 1; i2 <= i; i2++) {
                                    start = start + secondHeadList.get(i2 - 1).size();
                                }
                                start = start + j;
                                tv_s.setId(start);
                            } else {
                                tv_s.setId(j);
                            }
                            tv_s.setOnClickListener(rankItemClick);
                        }
                    }

                    // Each row's value list must follow the same flat column order as the header
                    // ids, since sorting reads values by those ids.
                    List<BusinessItemJs> businessItemJs = JSON.parseArray(t.getRows(), BusinessItemJs.class);
                    myBusinessAdapter.setDataList(businessItemJs);
                } else {
                    Tools.showToast(t.getMessage());
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu://返回
                finish();
                break;
            case R.id.ll_calender://选择日历
                // The flags enable only year and month, so the picker returns a month. Choosing
                // one updates the label the same way as onCreate and reloads.
                DateUtil.initCustomTimePicker(this, DateUtil.getCurrentDate(),
                        new boolean[]{true, true, false, false, false, false}, true, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                yyyy_mm = DateUtil.getyyyyMM(DateUtil.getTimeStamp(date));
                                String yearMonth = DateUtil.getYearMonth(System.currentTimeMillis());
                                if(yearMonth.equals(yyyy_mm)){
                                    tvTimeStamp.setText("本月");
                                }else{
                                    tvTimeStamp.setText(yyyy_mm);
                                }
                                initData();
                            }
                        }).show();
                break;
        }
    }

    /**
     * Holds a reference to the list it is given, not a copy, so rankItemClick can reorder it
     * through getDataList and setDataList.
     */
    public class MyBusinessAdapter extends BaseAdapter {
        private List<BusinessItemJs> mData;

        @Override
        public int getCount() {
            // A null list shows as empty; getItem and getView read the list without a null check.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public BusinessItemJs getItem(int i) {
            return mData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        public void setDataList(List<BusinessItemJs> mData) {
            this.mData = mData;
            notifyDataSetChanged();
        }

        public List<BusinessItemJs> getDataList() {
            return this.mData;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            MyBusinessViewHolder myBusinessViewHolder;
            // Rows are recycled through the view tag; a new row inflates the layout and binds its
            // holder once.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_business_data_count2, null, false);
                myBusinessViewHolder = new MyBusinessViewHolder(view);
                view.setTag(myBusinessViewHolder);
            } else {
                myBusinessViewHolder = (MyBusinessViewHolder) view.getTag();
            }
            // Runs on every bind, recycled rows included, adding the row's scroll view to the base
            // class's list each time.
            mHScrollViews.add(myBusinessViewHolder.mChscrollview);
            myBusinessViewHolder.mTvItemDate.setGravity(Gravity.CENTER);
            myBusinessViewHolder.mTvItemDate.setTextColor(common_level1_base_color);
            myBusinessViewHolder.mTvItemDate.setBackgroundColor(common_nav_bg_color);
            BusinessItemJs businessItemJs = mData.get(i);
            myBusinessViewHolder.mTvItemDate.setText(businessItemJs.getStore_name());
            // Cells are rebuilt on every bind, because a recycled row may have held a different
            // number of values.
            myBusinessViewHolder.ll_item_data_container.removeAllViews();
            List<String> value = businessItemJs.getValue();
            for (int j = 0; j < value.size(); j++) {
                TextView tv1 = new TextView(StoresBusinessActivity.this);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(Tools.dip2pxInt(84), Tools.dip2pxInt(36));
                tv1.setLayoutParams(layoutParams1);
                tv1.setText(value.get(j));
                tv1.setGravity(Gravity.CENTER);
                tv1.setTextColor(common_level2_base_color);
                tv1.setBackgroundColor(common_fg_f1_color);
                myBusinessViewHolder.ll_item_data_container.addView(tv1);
                if (value.size() > 0 && j < value.size() - 1) {
                    myBusinessViewHolder.ll_item_data_container.addView(getLineGrayViewVer());
                }
            }
            // The row captured here is the one bound now, but yyyy_mm is read at tap time, so it
            // is the month selected then.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(StoresBusinessActivity.this, BusinessDataActivity.class)
                            .putExtra("yyyy_mm", yyyy_mm)
                            .putExtra("store_name", businessItemJs.getStore_name())
                            .putExtra("wh_id", businessItemJs.getStore_id()));
                }
            });
            return view;
        }

        /**
         * Used only to hold the bound views: the list is a ListView and the holder lives in the
         * row's tag.
         */
        public class MyBusinessViewHolder extends RecyclerView.ViewHolder {
            View mView;
            @BindView(R.id.tv_item_date)
            TextView mTvItemDate;
            @BindView(R.id.chscrollview)
            CHScrollViewA mChscrollview;
            @BindView(R.id.ll_item_data_container)
            LinearLayout ll_item_data_container;

            MyBusinessViewHolder(View view) {
                super(view);
                this.mView = view;
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public TextView getLineViewVer() {
        TextView tv = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.dip2pxInt(2), LinearLayout.LayoutParams.MATCH_PARENT);
        tv.setLayoutParams(layoutParams);
        tv.setBackgroundResource(R.drawable.shape_upright_line);
        return tv;
    }

    /**
     * Transparent, so this 0.5dp view acts as spacing rather than a drawn line; getLineViewHor
     * does the same along the other axis.
     */
    public TextView getLineGrayViewVer() {
        TextView tv = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.dip2pxInt(0.5f), LinearLayout.LayoutParams.MATCH_PARENT);
        tv.setLayoutParams(layoutParams);
        tv.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        return tv;
    }

    public TextView getLineViewHor() {
        TextView tv = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dip2pxInt(0.5f));
        tv.setLayoutParams(layoutParams);
        tv.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        return tv;
    }

}
