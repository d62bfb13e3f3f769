/*
 * Shows a store's turnover statistics for one month or one year as a table with a fixed date
 * column and horizontally scrolling, grouped value columns. onCreate picks the store and period,
 * and initData posts them to the turnover endpoint. Its callback rebuilds the two-row header and
 * hands the rows to MyBusinessAdapter. Each header cell carries a column index as its view id,
 * which rankItemClick uses to reorder the adapter's list in place. The calendar dialog edits date
 * and mark through buildPicker and setviewdata, and its submit button reloads through initData.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.CHScrollBaseActivity;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.BusinessGroupJs;
import com.evtenix.ousicanteen.http.entity.BusinessItemJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.SortJs;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.CHScrollViewA;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessDataActivity extends CHScrollBaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_table_head)
    LinearLayout llTableHead;
    @BindView(R.id.ll_table_body)
    ListView llTableBody;
    @BindView(R.id.refresh_layout_business_data)
    SmartRefreshLayout refreshLayoutBusinessData;
    /**
     * Store id from the intent, used only when the saved current store has an empty id.
     */
    private String wh_id;
    private String store_name;
    @BindView(R.id.ll_calender)
    LinearLayout llCalender;
    /**
     * Optional period from the intent; when empty, onCreate derives the period from today.
     */
    private String yyyy_mm;
    /**
     * Period sent as "date": "year-month" in month mode, year alone in year mode; buildPicker
     * tells the two apart by whether it contains "-".
     */
    private String date;
    private MyBusinessAdapter myBusinessAdapter;
    private TimePickerView pvTime;
    BottomDialogUtil bottomDialogUtil;
    View viewDialog;
    private View itemYear;
    private TextView tvTime;
    private View itemMonth;
    private Calendar instance_start;
    private Calendar instance_end;
    private TimePickerView timePickerView;
    /**
     * "1" asks for a monthly query and "2" for a yearly one; it goes with every request and
     * decides whether the picker shows a month wheel.
     */
    private String mark = "1";
    /**
     * Group labels for the first header row; index i lines up with secondHeadList entry i.
     */
    private List<String> firstHeadList = new ArrayList<>();
    /**
     * Column names per group, in the same order as each row's value list.
     */
    private List<List<String>> secondHeadList = new ArrayList<>();
    int common_nav_bg_color = ColorsStore.getColorByName("common_nav_bg_color");
    int common_level1_base_color = ColorsStore.getColorByName("common_level1_base_color");
    int common_level2_base_color = ColorsStore.getColorByName("common_level2_base_color");
    int common_fg_f1_color = ColorsStore.getColorByName("common_fg_f1_color");
    /**
     * Every clickable header cell, date cell first, cleared and refilled on each successful load
     * so arrows only land on the current header.
     */
    ArrayList<TextView> sortTextViews = new ArrayList<>();
    /**
     * Sorts the table by the clicked header: id 99 sorts by each row's date, and any other id is
     * read as an index into each row's value list.
     */
    View.OnClickListener rankItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<SortJs> ranks = new ArrayList<>();
            List<BusinessItemJs> dataList = myBusinessAdapter.getDataList();
            if (dataList == null) {
                return;
            }
            for (int i = 0; i < dataList.size(); i++) {
                long val;
                BusinessItemJs businessItemJs = dataList.get(i);
                List<String> value = businessItemJs.getValue();
                if (v.getId() == 99) {
                    String date = businessItemJs.getDate();
                    try {
                        val = DateUtil.getDateByString2(date);
                    } catch (Exception e) {
                        try {
                            val = DateUtil.getDateByString3(date);
                        } catch (Exception ex) {
                            // An unparseable date gets the largest key when sorting ascending and
                            // 0 when sorting descending, so such rows end up last either way.
                            val = sortDown ? Long.MAX_VALUE : 0L;
                        }
                    }
                } else {
                    // Rounds to two decimals and scales by 100 so the long key keeps hundredths,
                    // e.g. "2.5" becomes 250; a non-numeric value throws NumberFormatException
                    // here.
                    double rounded = Double.parseDouble(Tools.to2dotString(Double.parseDouble(value.get(v.getId()))));
                    val = (long) (rounded * 100);
                    // keep the last row at the end of the list
                    if (i == dataList.size() - 1) {
                        // Long.MAX_VALUE under the ascending sort and -Long.MAX_VALUE under the
                        // descending sort both place that row last; only value columns pin it, and
                        // a date sort moves it by its date.
                        if (sortDown) {
                            ranks.add(new SortJs(Long.MAX_VALUE, businessItemJs));
                        } else {
                            ranks.add(new SortJs(-Long.MAX_VALUE, businessItemJs));
                        }
                        continue;
                    }
                }
                ranks.add(new SortJs(val, businessItemJs));
            }
            // When sortDown is true this click sorts keys ascending, marks the header with "↓" and
            // sets up a descending sort for the next click.
            if (sortDown) {

                // Equal keys compare as 0 and keep their current order.
                Collections.sort(ranks, new Comparator<SortJs>() {
                    @Override
                    public int compare(SortJs sortJs, SortJs t1) {
                        return Long.compare(sortJs.getIndex(), t1.getIndex());
                    }
                });

                // dataList is the adapter's own list object, refilled in place and passed back so
                // notifyDataSetChanged redraws it.
                dataList.clear();
                for (int i = 0; i < ranks.size(); i++) {
                    BusinessItemJs businessItem = ranks.get(i).getBusinessItemJs();
                    dataList.add(businessItem);
                }
                myBusinessAdapter.setDataList(dataList);
                // Strips both arrows from every header, then prefixes only the clicked one, so at
                // most one header shows an arrow.
                for (int i = 0; i < sortTextViews.size(); i++) {
                    String headerText = sortTextViews.get(i).getText().toString();
                    sortTextViews.get(i).setText("" + headerText.replaceAll("↑", "").replaceAll("↓", ""));
                    if (sortTextViews.get(i).getId() == v.getId()) {
                        if (!sortTextViews.get(i).getText().toString().contains("↓")) {
                            sortTextViews.get(i).setText("↓" + sortTextViews.get(i).getText().toString());
                        }
                    }
                }
                sortDown = false;
            } else {
                // Reversed comparator: larger keys first, the pinned last row keeps its place
                // through its -Long.MAX_VALUE key.
                Collections.sort(ranks, new Comparator<SortJs>() {
                    @Override
                    public int compare(SortJs sortJs, SortJs t1) {
                        return Long.compare(t1.getIndex(), sortJs.getIndex());
                    }
                });

                dataList.clear();
                for (int i = 0; i < ranks.size(); i++) {
                    BusinessItemJs businessItem = ranks.get(i).getBusinessItemJs();
                    dataList.add(businessItem);
                }

                myBusinessAdapter.setDataList(dataList);
                for (int i = 0; i < sortTextViews.size(); i++) {
                    String headerText = sortTextViews.get(i).getText().toString();
                    sortTextViews.get(i).setText("" + headerText.replaceAll("↑", "").replaceAll("↓", ""));
                    if (sortTextViews.get(i).getId() == v.getId()) {
                        if (!sortTextViews.get(i).getText().toString().contains("↑")) {
                            sortTextViews.get(i).setText("↑" + sortTextViews.get(i).getText().toString());
                        }
                    }
                }
                sortDown = true;
            }
        }
    };
    /**
     * One flag for all columns, so clicking a different column continues the alternation instead
     * of starting ascending.
     */
    boolean sortDown = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_data);
        ButterKnife.bind(this);

        // Intent extras; any of them may be null, which only matters when no current store or
        // period is set.
        wh_id = getIntent().getStringExtra("wh_id");
        store_name = getIntent().getStringExtra("store_name");
        yyyy_mm = getIntent().getStringExtra("yyyy_mm");
        // The saved current store wins over the store passed in the intent, both for the title and
        // for the request in initData.
        if (!TextUtils.isEmpty(SharePreUtil.getInstance().getCurStore().getWh_id())) {
            tvStoreName.setText(SharePreUtil.getInstance().getCurStore().getWh_name());
        } else {
            tvStoreName.setText(store_name);
        }
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("营业数据统计");
        ivHeadRight.setImageResource(R.mipmap.menu_sel_calendar);
        ivHeadRight.setOnClickListener(this);
        llCalender.setOnClickListener(this);

        if (TextUtils.isEmpty(yyyy_mm)) {
            date = DateUtil.getCurrentYearMonth();
            String[] currentDate = DateUtil.getCurrentDate().split("-");
            // on the first day of a month show the previous month
            if (currentDate[2].equals("01") || currentDate[2].equals("1")) {
                // Month 1 wraps to month 12 of the previous year; the month is written without a
                // leading zero, so on the first day of March this yields "year-2".
                int year = Integer.parseInt(currentDate[0]);
                int month = Integer.parseInt(currentDate[1]) - 1;
                if (month == 0) {
                    year--;
                    month = 12;
                }
                date = year + "-" + month;
            }
        } else {
            date = yyyy_mm;
        }
        tvDate.setText(date);
        // The adapter is attached before initData so the response callback always has a list to
        // fill.
        myBusinessAdapter = new MyBusinessAdapter();
        llTableBody.setAdapter(myBusinessAdapter);
        llTableBody.setDividerHeight(0);
        initData();

        // Pull-to-refresh reloads. finishRefresh(2000) ends the animation after a 2000 ms delay on
        // its own, while the callback also finishes it when the response arrives.
        refreshLayoutBusinessData.scrollTo(0, 0);
        refreshLayoutBusinessData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                refreshLayoutBusinessData.finishRefresh(2000);
            }
        });
        // The loading dialog stays up until the response callback dismisses it.
        loadingDialog.show();
    }


    @Override
    public void initData() {
        // Request parameters: the period, the query mode and the store id, where the saved current
        // store takes priority.
        Map<String, String> map = new HashMap();
        map.put("date", date);
        map.put("mark", mark);
        if (!TextUtils.isEmpty(SharePreUtil.getInstance().getCurStore().getWh_id())) {
            map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id() + "");
        } else {
            map.put("wh_id", wh_id);
        }
        RetofitM.getInstance().request("/mapp/statistic/getTurnover", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // Stops the refresh animation and hides the loading dialog for every response,
                // whether it succeeded or not.
                if (refreshLayoutBusinessData != null) {
                    refreshLayoutBusinessData.finishRefresh();
                }
                loadingDialog.disMiss();
                // A result of 1 means success; any other result only shows the server message and
                // leaves the table as it was.
                if (result.getResult() == 1) {
                    // With no data the rows are cleared but the previous header stays.
                    if (result.getData() == null) {
                        myBusinessAdapter.setDataList(null);
                        return;
                    }
                    // Each group supplies a label for the first header row and its column names
                    // for the second.
                    List<BusinessGroupJs> businessGroupJsList = JSON.parseArray(result.getData(), BusinessGroupJs.class);
                    firstHeadList.clear();
                    secondHeadList.clear();
                    sortTextViews.clear();
                    /*先添加第一行表头*/
                    for (int i = 0; i < businessGroupJsList.size(); i++) {
                        BusinessGroupJs businessGroupJs = businessGroupJsList.get(i);
                        String type = businessGroupJs.getType();
                        firstHeadList.add(type);
                        List<String> value = businessGroupJs.getValue();
                        /*加入二级表头list*/
                        secondHeadList.add(value);
                    }
                    // The header is rebuilt from nothing on every successful load, so the column
                    // layout can change between periods.
                    llTableHead.removeAllViews();
                    llTableHead.setMinimumHeight(Tools.dip2pxInt(72.5f));
                    TextView tv_date = new TextView(BusinessDataActivity.this);
                    tv_date.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(100), LinearLayout.LayoutParams.MATCH_PARENT));
                    tv_date.setText("日期");
                    // 99 is the sentinel id that rankItemClick reads as "sort by date".
                    tv_date.setId(99);
                    sortTextViews.add(tv_date);
                    tv_date.setOnClickListener(rankItemClick);
                    tv_date.setGravity(Gravity.CENTER);
                    tv_date.setTextColor(common_level1_base_color);
                    tv_date.setBackgroundColor(common_nav_bg_color);
                    llTableHead.addView(tv_date);//加入头
                    llTableHead.addView(getLineViewVer2());//加入竖直线条
                    CHScrollViewA chscrollViewA = new CHScrollViewA(BusinessDataActivity.this);
                    chscrollViewA.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dip2pxInt(72.5f)));
                    // The header scroller joins mHScrollViews, the same list each row's scroller
                    // joins in getView.
                    mHScrollViews.add(chscrollViewA);
                    llTableHead.addView(chscrollViewA);
                    LinearLayout linearLayouTtop = new LinearLayout(BusinessDataActivity.this);
                    linearLayouTtop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    linearLayouTtop.setOrientation(LinearLayout.HORIZONTAL);
                    chscrollViewA.addView(linearLayouTtop);
                    for (int i = 0; i < firstHeadList.size(); i++) {
                        TextView textView = new TextView(BusinessDataActivity.this);
                        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dip2pxInt(36)));
                        textView.setText(firstHeadList.get(i) + "");
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextColor(common_level1_base_color);
                        textView.setBackgroundColor(common_fg_f1_color);
                        /*加入一级表头linearlayout*/
                        LinearLayout linearLayout = new LinearLayout(BusinessDataActivity.this);
                        // The group width equals its columns' widths: n cells of 84 dp plus a 0.5
                        // dp separator each, e.g. 3 columns give 253.5 dp, matching the row cells
                        // built in getView.
                        int width = Tools.dip2pxInt(secondHeadList.get(i).size() * 84 + secondHeadList.get(i).size() * 0.5f);
                        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        linearLayout.addView(textView);
                        linearLayout.addView(getLineViewHor());//添加顶部横向线
                        linearLayouTtop.addView(linearLayout);
                        linearLayouTtop.addView(getLineViewVer3());//添加竖条线
                        /*加入二级表头*/
                        List<String> secondList = secondHeadList.get(i);
                        LinearLayout linearLayoutBottom = new LinearLayout(BusinessDataActivity.this);
                        linearLayoutBottom.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dip2pxInt(36)));
                        linearLayoutBottom.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout.addView(linearLayoutBottom);//二级表头总容器
                        for (int j = 0; j < secondList.size(); j++) {
                            TextView textView2 = new TextView(BusinessDataActivity.this);
                            sortTextViews.add(textView2);
                            textView2.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(84), Tools.dip2pxInt(36)));
                            textView2.setText(secondList.get(j) + "");
                            textView2.setGravity(Gravity.CENTER);
                            textView2.setTextColor(common_level1_base_color);
                            textView2.setBackgroundColor(common_fg_f1_color);
                            linearLayoutBottom.addView(textView2);//每一个二级表头item
                            linearLayoutBottom.addView(getLineViewVer());//加入竖条线
                            // the id is the column index within the row values
                            if (i - 1 >= 0) {
                                // The id is the sum of the sizes of all earlier groups plus j;
                                // with group sizes 2 and 3 the second group's ids are 2, 3 and 4.
                                int position = 0;
                                for (int k1 = 1; k1 <= i; k1++) {
                                    List<String> stringList = secondHeadList.get(k1 - 1);
                                    position += stringList.size();
                                }
                                textView2.setId(position + j);
                            } else {
                                textView2.setId(j);
                            }
                            textView2.setOnClickListener(rankItemClick);
                        }
                    }
                    // Rows come from result.getRows, and each row's value list must follow the
                    // same column order as the header ids.
                    List<BusinessItemJs> businessItemJsList = JSON.parseArray(result.getRows(), BusinessItemJs.class);
                    myBusinessAdapter.setDataList(businessItemJsList);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * Transparent 0.5 dp gap after each second-row header cell; it matches getLineGrayViewVer so
     * header and row cells keep the same pitch.
     */
    @Override
    public TextView getLineViewVer() {
        TextView textViewLine = new TextView(this);
        textViewLine.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(0.5f), LinearLayout.LayoutParams.MATCH_PARENT));
        textViewLine.setBackgroundColor(ContextCompat.getColor(BusinessDataActivity.this, R.color.transparent));
        return textViewLine;
    }

    /**
     * 2 dp vertical rule drawn from a drawable, separating the fixed date header from the
     * scrolling columns.
     */
    public TextView getLineViewVer2() {
        TextView textViewLine = new TextView(this);
        textViewLine.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(2f), LinearLayout.LayoutParams.MATCH_PARENT));
        textViewLine.setBackgroundResource(R.drawable.shape_upright_line);
        return textViewLine;
    }

    /**
     * Transparent 0.25 dp gap placed between header groups.
     */
    public TextView getLineViewVer3() {
        TextView textViewLine = new TextView(this);
        textViewLine.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(0.25f), LinearLayout.LayoutParams.MATCH_PARENT));
        textViewLine.setBackgroundColor(ContextCompat.getColor(BusinessDataActivity.this, R.color.transparent));
        return textViewLine;
    }

    /**
     * Transparent 0.5 dp gap after each row cell, the same width as the header gap from
     * getLineViewVer.
     */
    public TextView getLineGrayViewVer() {
        TextView textViewLine = new TextView(this);
        textViewLine.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(0.5f), LinearLayout.LayoutParams.MATCH_PARENT));
        textViewLine.setBackgroundColor(ContextCompat.getColor(BusinessDataActivity.this, R.color.transparent));
        return textViewLine;
    }

    /**
     * Transparent 0.5 dp strip under each group label, between the two header rows.
     */
    public TextView getLineViewHor() {
        TextView textViewLine = new TextView(this);
        textViewLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dip2pxInt(0.5f)));
        textViewLine.setBackgroundColor(ContextCompat.getColor(BusinessDataActivity.this, R.color.transparent));
        return textViewLine;
    }

    /**
     * The menu button closes the screen, and the calendar row opens the period dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.ll_calender:
                // A new bottom dialog is built on each open, and tvTime, itemYear and itemMonth
                // are taken from its layout for the picker callbacks.
                bottomDialogUtil = new BottomDialogUtil();
                bottomDialogUtil.creatDialog(this, R.layout.pickerview_custom_time_year_month, false);
                viewDialog = bottomDialogUtil.getViewDialog();
                TextView tvSunmit = viewDialog.findViewById(R.id.tv_sunmit);
                tvTime = viewDialog.findViewById(R.id.tv_end_date_sel_month_or_day);
                itemMonth = viewDialog.findViewById(R.id.rl_item_month);
                itemYear = viewDialog.findViewById(R.id.rl_item_year);
                tvTime.setText(date);
                TextView tvDateType = viewDialog.findViewById(R.id.tv_date_pick_type);
                tvDateType.setText("按月查询");

                tvSunmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Submit copies the text in tvTime into date, derives mark from the
                        // selected mode, and reloads behind the loading dialog.
                        date = tvTime.getText().toString();
                        if (itemYear.isSelected()) {
                            mark = "2";
                        } else {
                            mark = "1";
                        }
                        tvDate.setText(date);
                        loadingDialog.show();
                        initData();
                        bottomDialogUtil.getBottomDialog().dismiss();
                    }
                });
                itemMonth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Switching mode rebuilds the picker so the month wheel appears or
                        // disappears, and setviewdata rewrites tvTime in the new format.
                        itemYear.setSelected(false);
                        itemMonth.setSelected(true);
                        buildPicker();
                    }
                });
                itemYear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemMonth.setSelected(false);
                        itemYear.setSelected(true);
                        buildPicker();
                    }
                });
                // Preselects the mode that matches the current query so the picker opens with the
                // right wheels.
                if (mark.equals("1")) {
                    itemYear.setSelected(false);
                    itemMonth.setSelected(true);
                } else {
                    itemMonth.setSelected(false);
                    itemYear.setSelected(true);
                }
                buildPicker();
                bottomDialogUtil.getBottomDialog().show();
                break;
        }
    }

    private void buildPicker() {
        String dateStartStr;
        // Builds the first moment of the current period: "Y-M" becomes "Y-M-01 00:00:00" and a
        // bare year "Y" becomes "Y-01-01 00:00:00".
        if (date.contains("-")) {
            dateStartStr = date + "-01 00:00:00";
        } else {
            dateStartStr = date + "-01-01 00:00:00";
        }

        Date dateStart = DateUtil.parseString(dateStartStr, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        // Fills tvTime right away, so switching mode converts the shown text even before a wheel
        // is moved.
        setviewdata(dateStart);
        Calendar selectedDate = Calendar.getInstance();
        if (date.contains("-")) {
            String[] dateSplit = date.split("-");
            // Calendar months count from 0, hence the minus one; year mode preselects January.
            selectedDate.set(Integer.parseInt(dateSplit[0]), Integer.parseInt(dateSplit[1]) - 1, 1);
        } else {
            selectedDate.set(Integer.parseInt(date), 0, 1);
        }

        Calendar startDate = Calendar.getInstance();
        // The range starts on a fixed day and ends on the current month at the day taken from the
        // third "-" part of DateUtil.getLastDate.
        startDate.set(2018, 0, 23);
        Calendar endDate = Calendar.getInstance();
        int currentYear = DateUtil.getCurrentYear();
        int currentMonth = DateUtil.getCurrentMonth();
        String lastDate = DateUtil.getLastDate();
        String[] lastDateList = lastDate.split("-");
        String lastDay = lastDateList[2];
        int lastDayInt = Integer.parseInt(lastDay);
        endDate.set(currentYear, currentMonth - 1, lastDayInt);

        // Picker background and text colours depend on light or dark mode.
        String common_ViewStubRadioButton_bg_color = Tools.setLightDarkRes("#F2F3F9", "#3A3A3C");
        String common_level_Color = Tools.setLightDarkRes("#333333", "#CCCCCC");

        // The selection callback is empty; the choice only reaches tvTime through the change
        // listener, and submit reads it from tvTime.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                    }
                })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date1) {
                        setviewdata(date1);
                    }
                })
                .setBgColor(Color.parseColor(common_ViewStubRadioButton_bg_color))
                .setTextColorCenter(Color.parseColor(common_level_Color))
                .setDividerColor(Color.parseColor(common_ViewStubRadioButton_bg_color))
                .setItemVisibleCount(5)
                .setType(new boolean[]{true, itemMonth.isSelected(), false, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView((FrameLayout) viewDialog.findViewById(R.id.fl_picker_container))
                .setBackgroundId(0x00000000) //设置外部遮罩颜色
                .setOutSideCancelable(false).build();
        // The back key does not close the picker, and it is shown without animation inside the
        // dialog's picker-type container.
        pvTime.setKeyBackCancelable(false);
        if (pvTime.isShowing()) {
            pvTime.dismiss();
        }
        pvTime.show(viewDialog.findViewById(R.id.ll_picker_type_container), false);
    }

    /**
     * Writes the picked date into tvTime in the format of the selected mode; if neither mode is
     * selected, tvTime keeps its text.
     */
    private void setviewdata(Date date1) {
        if (itemYear.isSelected()) {
            String year = getYear(date1);
            tvTime.setText(year);
        }
        if (itemMonth.isSelected()) {
            String month = getMonth(date1);
            tvTime.setText(month);
        }
    }

    /**
     * "yyyy-MM" pads the month, so a picked period has a two-digit month, unlike the one derived
     * in onCreate.
     */
    private String getMonth(Date date1) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        return simpleDateFormat.format(date1);
    }

    /**
     * Year-only text, which buildPicker later recognises because it has no "-".
     */
    private String getYear(Date date1) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        return simpleDateFormat.format(date1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request 1001 replace mode and period and reload without showing the loading
        // dialog.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            mark = data.getStringExtra("mark");
            date = data.getStringExtra("date");
            tvDate.setText(date);
            initData();
        }
    }

    /**
     * Backs the table body with the row list it was last given, kept by reference so rankItemClick
     * can reorder that same list.
     */
    public class MyBusinessAdapter extends BaseAdapter {
        private List<BusinessItemJs> mData;

        @Override
        public int getCount() {
            // A null list shows an empty table.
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

        /**
         * Reuses the holder stored in the view's tag but rebuilds the value cells on every call,
         * because the column count can change between loads; each call also adds the row's
         * scroller to mHScrollViews.
         */
        @Override
        public View getView(int i, View mView, ViewGroup viewGroup) {
            MyBusinessViewHolder holder;
            if (mView == null) {
                mView = getLayoutInflater().inflate(R.layout.item_business_data_count2, null, false);
                holder = new MyBusinessViewHolder(mView);
                mView.setTag(holder);
            } else {
                holder = (MyBusinessViewHolder) mView.getTag();
            }
            mHScrollViews.add(holder.mChscrollview);
            holder.mTvItemDate.setGravity(Gravity.CENTER);
            //item 赋值
            BusinessItemJs businessItemJs = mData.get(i);
            holder.mTvItemDate.setText(businessItemJs.getDate());

            holder.mTvItemDate.setTextColor(common_level1_base_color);
            holder.mTvItemDate.setBackgroundColor(common_nav_bg_color);

            holder.ll_item_data_container.removeAllViews();
            List<String> value = businessItemJs.getValue();
            // Cell j shows value j, which lines up with the header cell whose id is j; each cell
            // is 84 dp plus a 0.5 dp gap, matching the header.
            for (int j = 0; j < value.size(); j++) {
                TextView textView2 = new TextView(BusinessDataActivity.this);
                textView2.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(84), Tools.dip2pxInt(36)));
                textView2.setText(value.get(j));
                textView2.setGravity(Gravity.CENTER);
                textView2.setTextColor(common_level2_base_color);
                textView2.setBackgroundColor(common_fg_f1_color);
                holder.ll_item_data_container.addView(textView2);
                holder.ll_item_data_container.addView(getLineGrayViewVer());
            }
            return mView;
        }

        /**
         * Stores the list as given and redraws; null clears the table.
         */
        public void setDataList(List<BusinessItemJs> dataList) {
            this.mData = dataList;
            notifyDataSetChanged();
        }

        public List<BusinessItemJs> getDataList() {
            return mData;
        }

        /**
         * Used only as a plain holder kept in the row view's tag; ButterKnife fills its three
         * views from the row layout.
         */
        public class MyBusinessViewHolder extends RecyclerView.ViewHolder {
            View mView;
            @BindView(R.id.tv_item_date)
            TextView mTvItemDate;
            @BindView(R.id.chscrollview)
            CHScrollViewA mChscrollview;
            @BindView(R.id.ll_item_data_container)
            LinearLayout ll_item_data_container;

            MyBusinessViewHolder(View mView) {
                super(mView);
                this.mView = mView;
                ButterKnife.bind(this, mView);
            }
        }
    }
}
