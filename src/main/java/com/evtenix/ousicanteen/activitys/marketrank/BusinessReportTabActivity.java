/*
 * Shows a monthly or yearly business reconciliation table that the user can filter by payment
 * method and sort by column. initData posts the current period and filter to one of two endpoints,
 * chosen by mark. It turns each returned row into a list of cell strings, rebuilds the header row
 * and hands the rows to MyDataAdapter. Header cells carry ids equal to their column index, with 99
 * for the date column, and rankItemClick uses that id to read each row's sort key. The period
 * dialog writes mDate and mark, and any change of period or filter, or a pull-to-refresh, calls
 * initData again.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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
import com.evtenix.ousicanteen.activitys.marketrank.reconciliation.PickDatePopuWindow;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.BusinessReportJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.SortJs;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.CHScrollViewA;
import com.evtenix.ousicanteen.widget.DateTypeBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * Extends CHScrollBaseActivity, whose mHScrollViews list receives the horizontal scroll view of
 * the header and of every row.
 */
public class BusinessReportTabActivity extends CHScrollBaseActivity implements View.OnClickListener {
    private LinearLayout llCalender;
    private TextView tvTimeStamp;
    private ImageView ivSearch;
    private SmartRefreshLayout refreshLayoutData;
    private LinearLayout llTableHead;
    private ListView llTableBody;
    private View viewVerticalLine;
    private TextView tvRankStyle;
    /**
     * Selected period: "yyyy-MM" in month mode and "yyyy" in year mode. initData appends day or
     * month suffixes to it directly, so it must match mark.
     */
    private String mDate = "";
    private Date date = new Date();
    /**
     * Period mode. 2 queries one month of daily rows and 3 queries one year of monthly rows; it is
     * set only by the dialog's Submit.
     */
    private int mark = 2;
    /**
     * Header TextViews in column order, rebuilt with the header. The sort handler strips and
     * re-adds the arrow prefixes on exactly these views.
     */
    ArrayList<TextView> sortTextViews = new ArrayList<>();
    /**
     * Theme colours are resolved once, when the activity object is constructed.
     */
    int common_nav_bg_color = ColorsStore.getColorByName("common_nav_bg_color");
    int common_level1_base_color = ColorsStore.getColorByName("common_level1_base_color");
    int common_level2_base_color = ColorsStore.getColorByName("common_level2_base_color");
    int common_fg_f1_color = ColorsStore.getColorByName("common_fg_f1_color");

    private MyDataAdapter myDataAdapter;
    private Calendar instance_start;
    private Calendar instance_end;
    private TimePickerView timePickerView;
    private TimePickerView pvTime;
    BottomDialogUtil bottomDialogUtil;
    View viewDialog;
    TextView tvSubmit;
    private TextView tvTime;
    private View itemMonth;
    private View itemYear;
    TextView tv_date_pick_type;
    /**
     * Seven header labels, one for each cell in the row lists that initData builds.
     */
    private List<String> tableHeadList;
    /**
     * Overwritten by initData on every request, according to mark.
     */
    String requestUrl = "/mapp/businessHour2/getTurnoverListByMonth";
    /**
     * Payment-method filter. 0 sends no filter, and any other value is sent as payMethodIds.
     */
    int pay_type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_report_tab);
        // Tapping the menu button finishes the activity through onClick.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        viewVerticalLine = findViewById(R.id.view_vertical_line);
        tvRankStyle = findViewById(R.id.tv_rank_style);
        // Shows the payment-filter label; tapping it opens the filter popup in onClick.
        viewVerticalLine.setVisibility(View.VISIBLE);
        tvRankStyle.setVisibility(View.VISIBLE);
        tvRankStyle.setOnClickListener(this);
        tvTitle.setText("营业对账报表");
        // initView also shows the loading indicator and issues the first request.
        initView();
    }

    /**
     * Builds the request from pay_type, the stored store id, mark and mDate, then posts it. On
     * result 1 it replaces the rows and rebuilds the header; any other result only shows the
     * server message, and the table keeps its contents.
     */
    @Override
    public void initData() {
        HashMap<String, Object> params = new HashMap<>();
        if (pay_type != 0) {
            // Sent as a one-element array string, so pay_type 51 gives "[51]".
            params.put("payMethodIds", "[" + pay_type + "]");
        }
        // storeId is left out when the stored store has no id, and the subtitle below then shows
        // the all-stores label.
        if (!TextUtils.isEmpty(SharePreUtil.getInstance().getStore().getWh_id()))
            params.put("storeId", SharePreUtil.getInstance().getStore().getWh_id());
        // Year mode asks for months 01 to 12 of the year in mDate: "YYYY" gives startMonth
        // "YYYY-01" and endMonth "YYYY-12". Month mode runs from day 01 to the end date that
        // DateUtil.getLastDayOfMonth gives.
        if (mark == 3) {
            requestUrl = "/mapp/businessHour2/getTurnoverListByMonth";
            params.put("startMonth", mDate + "-01");
            params.put("endMonth", mDate + "-12");
        } else {
            requestUrl = "/mapp/businessHour2/getTurnoverList";
            params.put("startDate", mDate + "-01");
            params.put("endDate", DateUtil.getLastDayOfMonth(mDate));
        }
        RetofitM.getInstance().post(requestUrl,
                params,
                new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        // Hides the loader on every response, whether or not it succeeded.
                        disMissLoading();
                        if (result.getResult() == 1) {
                            // Each row becomes seven strings: the period label, the payment
                            // method, then five amounts. The adapter puts index 0 in the fixed
                            // column and the rest in scrolling cells.
                            List dataList = new ArrayList();
                            List<BusinessReportJs> list = JSON.parseArray(result.getRows(), BusinessReportJs.class);
                            for (int i = 0; list != null && i < list.size(); i++) {
                                BusinessReportJs business = list.get(i);
                                List cells = new ArrayList();
                                // A row with an empty day (month mode) or empty month (year mode)
                                // gets the total label instead.
                                if (mark == 2) {
                                    if (TextUtils.isEmpty(business.getBusiness_day())) {
                                        cells.add("总计");
                                    } else {
                                        cells.add(business.getBusiness_day());
                                    }
                                } else {
                                    if (TextUtils.isEmpty(business.getBusiness_month())) {
                                        cells.add("总计");
                                    } else {
                                        cells.add(business.getBusiness_month());
                                    }
                                }
                                // The subtitle is set inside the loop, so it changes only when at
                                // least one row is parsed.
                                if (!TextUtils.isEmpty(SharePreUtil.getInstance().getStore().getWh_id())) {
                                    tvTitleBottom.setVisibility(View.VISIBLE);
                                    tvTitleBottom.setText(SharePreUtil.getInstance().getStore().getWh_name());
                                } else {
                                    tvTitleBottom.setVisibility(View.VISIBLE);
                                    tvTitleBottom.setText("门店总汇");
                                }
                                cells.add(business.getPay_method_name());
                                // Amounts pass through Tools.to2dotString before display, and
                                // rankItemClick later parses these strings back into numbers.
                                cells.add(Tools.to2dotString(business.getTurnover()));
                                cells.add(Tools.to2dotString(business.getRefund_amount()));
                                cells.add(Tools.to2dotString(business.getLast_turnover()));
                                cells.add(Tools.to2dotString(business.getWelfare_amount()));
                                cells.add(Tools.to2dotString(business.getNet_turnover()));
                                dataList.add(cells);
                            }
                            // The loop above tolerates null rows, but this returns before the
                            // header is rebuilt, so an empty response clears the table and the old
                            // header.
                            if (result.getRows() == null) {
                                llTableHead.removeAllViews();
                                myDataAdapter.setDataList(null);
                                return;
                            }
                            if (!TextUtils.isEmpty(SharePreUtil.getInstance().getStore().getWh_id())) {
                                tableHeadList = JSONArray.parseArray("[\"日期\",\"支付方式\",\"营业额\",\"退款\",\"补计前期收入\",\"福利折扣\",\"净营业额\"]",
                                        String.class);
                            } else {
                                tableHeadList = JSONArray.parseArray("[\"日期\",\"支付方式\",\"营业额\",\"退款\",\"补计前期收入\",\"福利折扣\",\"净营业额\"]",
                                        String.class);
                            }
                            // 初始化表头
                            llTableHead.removeAllViews();
                            // Cleared together with the header views, so the arrow handling only
                            // touches labels that are on screen now.
                            sortTextViews.clear();
                            AutofitTextView tvHead = new AutofitTextView(mActivity);
                            tvHead.setMaxLines(1);
                            // The date header is a fixed 100dp wide and stays left of the
                            // scrolling part.
                            LinearLayout.LayoutParams tvHeadParams = new LinearLayout.LayoutParams(Tools.dip2pxInt(100),
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                            tvHead.setLayoutParams(tvHeadParams);
                            tvHead.setText(tableHeadList.get(0));
                            // Id 99 marks the date column, which rankItemClick sorts by date
                            // rather than by number.
                            tvHead.setId(99);
                            sortTextViews.add(tvHead);
                            tvHead.setOnClickListener(rankItemClick);
                            tvHead.setGravity(Gravity.CENTER);
                            tvHead.setTextColor(common_level1_base_color);
                            tvHead.setBackgroundColor(common_nav_bg_color);
                            llTableHead.addView(tvHead);
                            // 添加表头竖直分割线
                            llTableHead.addView(getLineViewVer());
                            // 表头线性布局
                            CHScrollViewA chScrollViewA = new CHScrollViewA(mActivity);
                            // Holds the remaining header cells so they scroll sideways together
                            // with the rows.
                            chScrollViewA.setLayoutParams(new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2pxInt(36.5f)));
                            // Registered in mHScrollViews, as each row's scroll view is in
                            // getView.
                            mHScrollViews.add(chScrollViewA);
                            llTableHead.addView(chScrollViewA);
                            LinearLayout lsHead = new LinearLayout(mActivity);
                            lsHead.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                            lsHead.setOrientation(LinearLayout.HORIZONTAL);
                            chScrollViewA.addView(lsHead);
                            for (int i = 1; i < tableHeadList.size(); i++) {
                                AutofitTextView tvHead2 = new AutofitTextView(mActivity);
                                tvHead2.setMaxLines(1);
                                sortTextViews.add(tvHead2);
                                // The id equals column index i, which is also the index of that
                                // value in each row's cell list; for example, id 2 reads the
                                // turnover cell.
                                tvHead2.setId(i);
                                // 84dp by 36dp, the same size getView gives row cells, so header
                                // and body columns line up.
                                LinearLayout.LayoutParams tvHeadParams2 = new LinearLayout.LayoutParams(
                                        Tools.dip2pxInt(84), Tools.dip2pxInt(36));

                                // Labels of up to six characters use 14sp and longer ones use
                                // 12sp.
                                if (tableHeadList.get(i).length() <= 6) {
                                    tvHead2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                } else {
                                    tvHead2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                }
                                tvHead2.setLayoutParams(tvHeadParams2);
                                tvHead2.setText(tableHeadList.get(i) + "");
                                tvHead2.setGravity(Gravity.CENTER);
                                tvHead2.setTextColor(common_level1_base_color);
                                tvHead2.setBackgroundColor(common_fg_f1_color);
                                lsHead.addView(tvHead2);
                                tvHead2.setOnClickListener(rankItemClick);
                            }
                            myDataAdapter.setDataList(dataList);
                        } else {
                            Tools.showTopToast(mActivity, result.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        // On failure only the loader is hidden, and the table keeps its previous
                        // contents.
                        super.onFailed(t);
                        disMissLoading();
                    }
                });
    }

    /**
     * Sorts the current rows by the clicked header's column and flips the direction on each click.
     * Each row gets a long key, except the last row, which gets an extreme key so it stays at the
     * end in both directions. The adapter's own list is cleared and refilled in place with the
     * sorted rows.
     */
    View.OnClickListener rankItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<SortJs> sortJsList = new ArrayList<>();
            List<List> dataList = myDataAdapter.getDataList();
            // Nothing to sort before the first successful load.
            if (dataList == null) {
                return;
            }
            for (int i = 0; i < dataList.size(); i++) {
                long index = 0;
                List cellsData = dataList.get(i);
                if (v.getId() != 99) {
                    try {
                        // A numeric cell is parsed, formatted by Tools.to2dotString, parsed again,
                        // scaled by 100 and truncated to long, so a cell "5.50" keys as 550.
                        index = (long) (Double.parseDouble(Tools
                                .to2dotString(Double.parseDouble(((String) cellsData.get(v.getId())))))
                                * 100);
                    } catch (Exception e) {
                        // Cells that do not parse, such as the payment-method name, all get key 0;
                        // Collections.sort is stable, so they keep their relative order.
                        index = 0;
                    }
                } else {
                    try {
                        // The date column tries DateUtil.getDateByString2 first, then
                        // getDateByString3. If both throw, the key is Long.MAX_VALUE when this
                        // sort is ascending and 0 otherwise.
                        index = DateUtil.getDateByString2(((String) cellsData.get(0)));
                    } catch (Exception e) {
                        try {
                            index = DateUtil.getDateByString3(((String) cellsData.get(0)));
                        } catch (Exception e1) {
                            if (sortDown) {
                                index = Long.MAX_VALUE;
                            }
                        }
                    }
                }
                // 最后一行为总计，始终排在末尾
                if (i == dataList.size() - 1) {
                    // Long.MAX_VALUE sorts last in the ascending order, and Long.MIN_VALUE + 1
                    // sorts after higher keys in the descending order.
                    if (sortDown) {
                        sortJsList.add(new SortJs(Long.MAX_VALUE, cellsData));
                    } else {
                        sortJsList.add(new SortJs(Long.MIN_VALUE + 1, cellsData));
                    }
                } else {
                    sortJsList.add(new SortJs(index, cellsData));
                }
            }
            // When sortDown is true the sort is ascending and the clicked header gets ↓; otherwise
            // it is descending and gets ↑.
            if (sortDown) {
                Collections.sort(sortJsList, new Comparator<SortJs>() {
                    @Override
                    public int compare(SortJs sortJs, SortJs t1) {
                        // Equal keys compare as 0, so they keep their current order.
                        return Long.compare(sortJs.getIndex(), t1.getIndex());
                    }
                });
                // The cell lists survive in sortJsList, so clearing the shared list before
                // refilling it loses no rows.
                dataList.clear();
                for (int i = 0; i < sortJsList.size(); i++) {
                    dataList.add(sortJsList.get(i).getValue());
                }
                myDataAdapter.setDataList(dataList);
                TextView tv = (TextView) v;
                if (!tv.getText().toString().contains("↓"))
                    tv.setText("↓" + tv.getText().toString());
                // Arrows are stripped from every header, then only the header whose id matches the
                // clicked view gets ↓ again.
                for (int i = 0; i < sortTextViews.size(); i++) {
                    sortTextViews.get(i).setText("" + sortTextViews.get(i).getText().toString().replaceAll("↑", "").replaceAll("↓", ""));
                    if (sortTextViews.get(i).getId() == v.getId() && !sortTextViews.get(i).getText().toString().contains("↓")) {
                        sortTextViews.get(i).setText("↓" + sortTextViews.get(i).getText().toString());
                    }
                }
                sortDown = false;
            } else {
                Collections.sort(sortJsList, new Comparator<SortJs>() {
                    @Override
                    public int compare(SortJs sortJs, SortJs t1) {
                        return Long.compare(t1.getIndex(), sortJs.getIndex());
                    }
                });
                dataList.clear();
                for (int i = 0; i < sortJsList.size(); i++) {
                    dataList.add(sortJsList.get(i).getValue());
                }
                myDataAdapter.setDataList(dataList);
                TextView tv = (TextView) v;
                if (!tv.getText().toString().contains("↓"))
                    tv.setText("↓" + tv.getText().toString());
                // Here the ↓ added just above is stripped by this loop, so the clicked header ends
                // up with ↑ only.
                for (int i = 0; i < sortTextViews.size(); i++) {
                    sortTextViews.get(i).setText("" + sortTextViews.get(i).getText().toString().replaceAll("↑", "").replaceAll("↓", ""));
                    if (sortTextViews.get(i).getId() == v.getId() && !sortTextViews.get(i).getText().toString().contains("↑")) {
                        sortTextViews.get(i).setText("↑" + sortTextViews.get(i).getText().toString());
                    }
                }
                sortDown = true;
            }
        }
    };
    /**
     * Direction of the next header click. It starts ascending and is shared by all columns, so
     * clicking a different column continues from the last direction.
     */
    boolean sortDown = true;

    /**
     * Binds the table views and sets the starting period to the current year-month, which matches
     * the initial mark of 2. It then attaches the adapter and pull-to-refresh and loads the first
     * data.
     */
    private void initView() {
        llCalender = findViewById(R.id.ll_calender);
        tvTimeStamp = findViewById(R.id.tv_time_stamp);
        ivSearch = findViewById(R.id.iv_search);
        refreshLayoutData = findViewById(R.id.refresh_layout_data);
        llTableHead = findViewById(R.id.ll_table_head);
        llTableBody = findViewById(R.id.ll_table_body);

        llCalender.setOnClickListener(this);
        mDate = DateUtil.getCurrentYearMonth();
        tvTimeStamp.setText(mDate);
        myDataAdapter = new MyDataAdapter();
        llTableBody.setAdapter(myDataAdapter);
        llTableBody.setDividerHeight(0);
        refreshLayoutData.scrollTo(0, 0);
        refreshLayoutData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
                // Ends the refresh animation after 2000 ms, independent of when the response
                // arrives.
                refreshLayoutData.finishRefresh(2000);
            }
        });
        showLoading();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rank_style:
                // Offers payment-method ids 0, 40, 51, 57 and 100 with their labels. The final
                // setChoise on each option flags only the one equal to pay_type.
                List<DateTypeBean> dateTypeBeans = new ArrayList<>();
                DateTypeBean quanbu = new DateTypeBean();
                quanbu.setChoise(true);
                quanbu.setDateType(0);
                quanbu.setChoise(pay_type == 0);
                quanbu.setDateTypeName("全部");
                dateTypeBeans.add(quanbu);
                DateTypeBean vip = new DateTypeBean();
                vip.setChoise(true);
                vip.setDateType(40);
                vip.setChoise(pay_type == 40);
                vip.setDateTypeName("VIP免单");
                dateTypeBeans.add(vip);
                DateTypeBean buzhupay = new DateTypeBean();
                buzhupay.setChoise(true);
                buzhupay.setDateType(51);
                buzhupay.setChoise(pay_type == 51);
                buzhupay.setDateTypeName("补贴支付");
                dateTypeBeans.add(buzhupay);
                DateTypeBean jianmianpay = new DateTypeBean();
                jianmianpay.setChoise(true);
                jianmianpay.setDateType(57);
                jianmianpay.setChoise(pay_type == 57);
                jianmianpay.setDateTypeName("减免支付");
                dateTypeBeans.add(jianmianpay);
                DateTypeBean duifaogongsifupay = new DateTypeBean();
                duifaogongsifupay.setChoise(true);
                duifaogongsifupay.setDateType(100);
                duifaogongsifupay.setChoise(pay_type == 100);
                duifaogongsifupay.setDateTypeName("对方公司付");
                dateTypeBeans.add(duifaogongsifupay);
                PickDatePopuWindow pickDatePopuWindow = new PickDatePopuWindow(BusinessReportTabActivity.this, dateTypeBeans, pay_type, 0, true);
                pickDatePopuWindow.setOnTimeSelectedListener(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The popup reports the choice through the view's tag, which must hold an
                        // Integer. A value outside the five leaves the label unchanged but is
                        // still sent as the filter.
                        pay_type = (int) v.getTag();
                        if (pay_type == 0)
                            tvRankStyle.setText("全部");
                        else if (pay_type == 40)
                            tvRankStyle.setText("VIP免单");
                        else if (pay_type == 51)
                            tvRankStyle.setText("补贴支付");
                        else if (pay_type == 57)
                            tvRankStyle.setText("减免支付");
                        else if (pay_type == 100)
                            tvRankStyle.setText("对方公司付");
                        initData();
                    }
                });
                pickDatePopuWindow.show(baselayout);
                break;
            case R.id.ll_calender:
                // A new dialog is built each time it opens, with the month/year toggle starting
                // from the current mark.
                bottomDialogUtil = new BottomDialogUtil();
                bottomDialogUtil.creatDialog(this, R.layout.pickerview_custom_time_year_month, false);
                viewDialog = bottomDialogUtil.getViewDialog();
                tvSubmit = viewDialog.findViewById(R.id.tv_sunmit);
                tvTime = viewDialog.findViewById(R.id.tv_end_date_sel_month_or_day);
                itemMonth = viewDialog.findViewById(R.id.rl_item_month);
                itemYear = viewDialog.findViewById(R.id.rl_item_year);
                tvTime.setText(mDate);
                tv_date_pick_type = viewDialog.findViewById(R.id.tv_date_pick_type);
                if (mark == 2) {
                    tv_date_pick_type.setText("按月查询");
                } else {
                    tv_date_pick_type.setText("按年查询");
                }
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog text becomes the period, and the year toggle sets mark. The
                        // text must therefore be "yyyy" when year is selected and "yyyy-MM"
                        // otherwise, for initData to build valid parameters.
                        mDate = tvTime.getText().toString();
                        if (itemYear.isSelected()) {
                            mark = 3;
                        } else {
                            mark = 2;
                        }
                        tvTimeStamp.setText(mDate);
                        // Shows the loader that the response handler hides.
                        loadingDialog.show();
                        initData();
                        bottomDialogUtil.getBottomDialog().dismiss();
                    }
                });
                itemMonth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemYear.setSelected(false);
                        itemMonth.setSelected(true);
                        // Switching back to month view brings back mDate when the field holds only
                        // a year; a year-only mDate gets January, where the picker opens.
                        if (!tvTime.getText().toString().contains("-")) {
                            if (!mDate.contains("-")) {
                                mDate = mDate + "-01";
                            }
                            tvTime.setText(mDate);
                        }
                        tv_date_pick_type.setText("按月查询");
                        buildPicker();
                    }
                });
                itemYear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemMonth.setSelected(false);
                        itemYear.setSelected(true);
                        if (tvTime.getText().toString().contains("-")) {
                            // Shows only the year part. mDate keeps its month until the wheel
                            // moves or Submit copies this text.
                            tvTime.setText(mDate.split("-")[0]);
                        }
                        tv_date_pick_type.setText("按年查询");
                        buildPicker();
                    }
                });
                // Pre-selects the toggle for the current mode before the first buildPicker, which
                // reads itemMonth to decide whether a month wheel appears.
                if (mark == 2) {
                    itemYear.setSelected(false);
                    itemMonth.setSelected(true);
                } else {
                    itemMonth.setSelected(false);
                    itemYear.setSelected(true);
                }
                buildPicker();
                bottomDialogUtil.getBottomDialog().show();

                break;
            case R.id.main_menu:
                finish();
                break;
        }
    }


    /**
     * Builds a year or year-month wheel inside the dialog, opened at mDate and limited to a fixed
     * start and the current year and month. Moving the wheel calls setviewdata, which writes mDate
     * and the dialog text at once, before Submit.
     */
    private void buildPicker() {
        SimpleDateFormat sdf;
        if (mark == 2) {
            sdf = new SimpleDateFormat("YYYY-MM");
            Date seleteDate = DateUtil.parseString(mDate, sdf);
        } else {
            sdf = new SimpleDateFormat("YYYY");
            Date seleteDate = DateUtil.parseString(mDate, sdf);
        }
        Calendar instancesel = Calendar.getInstance();
        // Calendar months are zero-based, so a month part of 03 opens at index 2; a year-only
        // mDate opens on January 1.
        if (mDate.contains("-")) {
            String[] split = mDate.split("-");
            instancesel.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, 1);
        } else {
            instancesel.set(Integer.parseInt(mDate), 0, 1);
        }

        // 起始日期
        Calendar instance_start = Calendar.getInstance();
        instance_start.set(2018, 0, 23);
        // 结束日期
        Calendar instance_end = Calendar.getInstance();
        // The end day is the third dash-separated field of DateUtil.getLastDate().
        instance_end.set(DateUtil.getCurrentYear(), DateUtil.getCurrentMonth() - 1,
                Integer.parseInt(DateUtil.getLastDate().split("-")[2]));
        String backColor = Tools.setLightDarkRes("#F2F3F9", "#3A3A3C");
        String centercolor = Tools.setLightDarkRes("#333333", "#CCCCCC");
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                setviewdata(date);
            }
        }).setBgColor(Color.parseColor(backColor)).setTextColorCenter(Color.parseColor(centercolor))
                .setDividerColor(Color.parseColor(backColor))
                .setItemVisibleCount(5)
                .setType(new boolean[]{true, itemMonth.isSelected(), false, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setContentTextSize(20)
                .setDate(instancesel)
                .setRangDate(instance_start, instance_end)
                .setDecorView((FrameLayout) viewDialog.findViewById(R.id.fl_picker_container))
                .setOutSideCancelable(false).build();
        // Neither the back key nor outside taps dismiss the embedded picker; the dialog's Submit
        // closes the dialog.
        pvTime.setKeyBackCancelable(false);
        if (pvTime.isShowing()) {
            pvTime.dismiss();
        }
        pvTime.show(viewDialog.findViewById(R.id.ll_picker_type_container), false);
    }


    /**
     * Formats the wheel's date by the selected toggle, as "yyyy" for year or "yyyy-MM" for month,
     * and keeps mDate and the dialog label in step.
     */
    private void setviewdata(Date date) {
        if (itemYear.isSelected()) {
            mDate = getYear(date);
        }
        if (itemMonth.isSelected()) {
            mDate = getMonth(date);
        }
        tvTime.setText(mDate);
    }

    /**
     * 获取选择月份
     */
    private String getMonth(Date date) {
        return new SimpleDateFormat("yyyy-MM").format(date);
    }

    /**
     * 获取选择年份
     */
    private String getYear(Date date) {
        return new SimpleDateFormat("yyyy").format(date);
    }

    /**
     * desc:获取表格的竖线
     *
     * @return android.widget.TextView
     */
    @Override
    public TextView getLineViewVer() {
        // 2dp divider placed between the fixed date header and the scrolling header cells.
        TextView lineView = new TextView(this);
        lineView.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(2),
                ViewGroup.LayoutParams.MATCH_PARENT));
        lineView.setBackgroundResource(R.drawable.shape_upright_line);
        return lineView;
    }

    public TextView getLineGrayViewVer() {
        TextView lineView = new TextView(this);
        lineView.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(0.5f),
                ViewGroup.LayoutParams.MATCH_PARENT));
        lineView.setBackgroundColor(ContextCompat.getColor(this, R.color.black_98));
        return lineView;
    }

    /**
     * Holds rows as lists of cell strings, shared by reference with rankItemClick, which sorts
     * that same list in place. A null list shows no rows.
     */
    public class MyDataAdapter extends BaseAdapter implements View.OnClickListener {
        private List<List> mData;

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public List getItem(int i) {
            return mData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            // Reuses the holder stored in the row's tag, but rebuilds the scrolling cells on every
            // call.
            MyBusinessViewHolder myBusinessViewHolder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_business_data_count2, null, false);
                myBusinessViewHolder = new MyBusinessViewHolder(convertView);
                convertView.setTag(myBusinessViewHolder);
            } else {
                myBusinessViewHolder = (MyBusinessViewHolder) convertView.getTag();
            }
            // Adds the row's scroll view to mHScrollViews alongside the header's; this runs on
            // every call, recycled views included.
            mHScrollViews.add(myBusinessViewHolder.mChscrollview);
            myBusinessViewHolder.mTvItemDate.setGravity(Gravity.CENTER);
            myBusinessViewHolder.mTvItemDate.setTextColor(common_level1_base_color);
            myBusinessViewHolder.mTvItemDate.setBackgroundColor(common_nav_bg_color);

            List cellsData = mData.get(i);
            myBusinessViewHolder.mTvItemDate.setText(cellsData.get(0).toString());
            // Removing the old cells first keeps a recycled row from showing the previous row's
            // values.
            myBusinessViewHolder.ll_item_data_container.removeAllViews();
            for (int j = 1; j < cellsData.size(); j++) {
                AutofitTextView itemtv = new AutofitTextView(BusinessReportTabActivity.this);
                LinearLayout.LayoutParams layoutParamscommon = new LinearLayout.LayoutParams(
                        Tools.dip2pxInt(84), Tools.dip2pxInt(36));
                layoutParamscommon.gravity = Gravity.CENTER;
                itemtv.setMaxLines(1);
                itemtv.setLayoutParams(layoutParamscommon);
                itemtv.setText(cellsData.get(j).toString());
                itemtv.setGravity(Gravity.CENTER);
                itemtv.setTextColor(common_level2_base_color);
                itemtv.setBackgroundColor(common_fg_f1_color);
                myBusinessViewHolder.ll_item_data_container.addView(itemtv);
                itemtv.setOnClickListener(this);
                // Each cell carries its column index under tv_1 and its row index under tv_2.
                itemtv.setTag(R.id.tv_1, j);
                itemtv.setTag(R.id.tv_2, i);
            }
            return convertView;
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * ButterKnife.bind in the constructor fills the three annotated fields from the inflated
         * row, and getView relies on them.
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
                mView = view;
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Keeps the given list itself, so changes made through getDataList show once
         * notifyDataSetChanged runs.
         */
        public void setDataList(List data) {
            this.mData = data;
            notifyDataSetChanged();
        }

        public List getDataList() {
            return mData;
        }
    }
}
