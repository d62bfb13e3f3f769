/*
 * Shows one store's POS business figures for a month: the store header, summary cards, a two-level
 * table of per-day rows and a line chart. initData posts the month, org and store from the intent,
 * and its callback fills every view in turn. It sets the rows through the adapter, reorders
 * posBusinessList by date in sortList, then draws the chart for the selected tab. posBusinessList
 * is shared by the table, the charts and the follow (heart) button. The chart's low, max and
 * colors are written by an init method and read by the matching data method. The adapter uses page
 * to choose between replacing and appending rows, and header clicks flip sortDown.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.CHScrollBaseActivity;
import com.evtenix.ousicanteen.activitys.smartplate.adapter.YAxisValueFormatter;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.BusinessGroupJs;
import com.evtenix.ousicanteen.http.entity.BusinessItemJs;
import com.evtenix.ousicanteen.http.entity.PosBusinessJs;
import com.evtenix.ousicanteen.http.entity.PosHeaderJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.SortJs;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.CHScrollViewA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * POS营业数据
 */
public class POSBusinessDataActivity extends CHScrollBaseActivity implements View.OnClickListener {
    private SegmentTabLayout tlType;
    private ImageView ivStoreHome;
    private TextView tvStoreName;
    private TextView tvAddress;
    private TextView tvOrgName;
    private TextView tvOpenDate;
    private LinearLayoutCompat llContainerOne;
    private LinearLayoutCompat llContainerTwo;
    private TextView tvDataDescription;
    private SmartRefreshLayout refreshLayoutBusinessData;
    private LinearLayout llTableHead;
    private ListView llTableBody;
    /**
     * Backs the ListView table; every row update goes through its setDataList, and the header sort
     * reads and reorders its list.
     */
    private MyBusinessAdapter myBusinessAdapter;

    /**
     * Group titles for the first header row, one per server header group, in server order.
     * secondHeadList holds each group's sub-column titles at the same index, so the two lists are
     * filled and cleared together.
     */
    private List<String> firstHeadList = new ArrayList<>();
    private List<List<String>> secondHeadList = new ArrayList<>();

    /**
     * Colours are looked up by name once, when the activity object is created, and reused for
     * every header and row cell built later.
     */
    int common_tab_bg_color = ColorsStore.getColorByName("common_tab_bg_color");
    int common_level1_base_color = ColorsStore.getColorByName("common_level1_base_color");
    int common_level3_base_color = ColorsStore.getColorByName("common_level2_base_color");
    int common_fg_f1_color = ColorsStore.getColorByName("common_fg_f1_color");
    /**
     * Every clickable header cell: the date cell, the fixed columns and all sub-columns. The sort
     * click strips the arrows from all of them and re-marks the one whose id matches, so the list
     * is cleared whenever the header is rebuilt.
     */
    ArrayList<TextView> sortTextViews = new ArrayList<>();
    /**
     * Outline and filled heart icons, each picked by Tools.setLightDarkImage from a light and a
     * dark variant; setIsHeartSelected swaps between them.
     */
    int ic_heart = Tools.setLightDarkImage(R.mipmap.ic_heart_light, R.mipmap.ic_heart_dark);
    int ic_select_heart = Tools.setLightDarkImage(R.mipmap.ic_heart_select_light, R.mipmap.ic_heart_select_dark);
    /**
     * Looked up again by each chart init method rather than once in onCreate.
     */
    private LineChart mLineChart;
    private int YLabelcount = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_business_data);
        tlType = findViewById(R.id.tl_type);

        String[] tabs = new String[]{"营业额", "单机营收"};
        tlType.setTabData(tabs);
        tlType.setCurrentTab(0);

        // Switching tabs redraws the same chart from posBusinessList with the other metric: tab 0
        // plots total turnover and tab 1 plots average machine turnover. Reselecting the current
        // tab does nothing.
        tlType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    initLineChart();
                } else {
                    initLineChart2();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        ivStoreHome = (ImageView) findViewById(R.id.iv_store_home);
        tvStoreName = (TextView) findViewById(R.id.tv_store_name);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvOrgName = (TextView) findViewById(R.id.tv_org_name);
        tvOpenDate = (TextView) findViewById(R.id.tv_open_date);
        tvDataDescription = (TextView) findViewById(R.id.tv_data_description);
        llContainerOne = (LinearLayoutCompat) findViewById(R.id.ll_container_one);
        llContainerTwo = (LinearLayoutCompat) findViewById(R.id.ll_container_two);
        refreshLayoutBusinessData = (SmartRefreshLayout) findViewById(R.id.refresh_layout_business_data);
        llTableHead = (LinearLayout) findViewById(R.id.ll_table_head);
        llTableBody = (ListView) findViewById(R.id.ll_table_body);

        // tvTitle, mainMenu and ivHeadRight are inherited from the base activity. Both header
        // buttons route their clicks to onClick in this class.
        tvTitle.setText("门店营业详情");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(ic_heart);
        ivHeadRight.setOnClickListener(this);

        // The month string comes from the launching intent under "date". It is shown in the
        // description and sent as the month parameter by initData.
        yyyyMM = getIntent().getStringExtra("date");
        tvDataDescription.setText(yyyyMM + "数据概览");
        showLoading();
        // The adapter is attached before the first request, so the list stays empty until the
        // response arrives. page starts at 1, so the first setDataList replaces the rows rather
        // than appending to them.
        myBusinessAdapter = new MyBusinessAdapter();
        llTableBody.setAdapter(myBusinessAdapter);
        llTableBody.setDividerHeight(0);
        page = 1;
        initData();
        refreshLayoutBusinessData.scrollTo(0, 0);

        // Pull to refresh resets page to 1 so the response replaces the table. The 2000 passed to
        // finishRefresh is a delay in milliseconds before the indicator closes, and it does not
        // depend on when the request returns.
        refreshLayoutBusinessData.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initData();
                refreshLayoutBusinessData.finishRefresh(2000);
            }
        });

        //加载更多
        refreshLayoutBusinessData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before the request, so setDataList appends the rows it is given
                // instead of replacing the current ones.
                page++;
                initData();
                refreshLayoutBusinessData.finishLoadMore(2000);

            }
        });
    }

    /**
     * 初始化单机营收折线图
     */
    private void initLineChart2() {
        // At least two rows are needed, because the last row is left out of the plot; with one row
        // there would be no point to draw. A null or too-short list leaves the chart as it was.
        if (posBusinessList == null || posBusinessList.size() <= 1) {
            return;
        }
        mLineChart = findViewById(R.id.line_chart);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setDragEnabled(true);// 是否可以拖拽
        mLineChart.setScaleEnabled(false);// 是否可以缩放 x和y轴, 默认是true
        mLineChart.setDrawGridBackground(false);
        Legend l = mLineChart.getLegend();
        l.setEnabled(false);

        //获取x轴标签值
        XAxisValueFormatter xAxisValueFormatter = new XAxisValueFormatter(posBusinessList.subList(0, posBusinessList.size() - 1));

        //设置X轴
        XAxis xAxis = mLineChart.getXAxis();
        // Granularity 1 and one label per plotted row keep a label on each integer x. Each x is
        // the row index handed to the formatter.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(12);
        xAxis.setDrawGridLines(false);//不显示垂直网格线
        xAxis.setAxisMinimum(0);//x轴起始坐标
        xAxis.setLabelCount(posBusinessList.size() - 1);//显示数量
        // themeType 0 selects the light line and text colours, and any other value selects the
        // dark ones. The y axis below makes the same choice.
        if (themeType == 0) {
            xAxis.setAxisLineColor(getResources().getColor(R.color.color_linechat_line_light));
            xAxis.setTextColor(getResources().getColor(R.color.dark_666666));
        } else {
            xAxis.setAxisLineColor(getResources().getColor(R.color.color_linechat_line_dark));
            xAxis.setTextColor(getResources().getColor(R.color.dark_999999));
        }
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setValueFormatter(xAxisValueFormatter);

        double bigger, lower;
        // low is reset on each run because setLineChartData2 and the marker both rely on it as the
        // amount taken off each value.
        low = 0.0;

        // Minimum and maximum are seeded from row 0. The loop then covers every row but the last,
        // updating both and filling colors with one normal-point colour per plotted row.
        lower = posBusinessList.get(0).getAvg_machine_turnover();
        bigger = posBusinessList.get(0).getAvg_machine_turnover();

        colors = new int[posBusinessList.size() - 1];
        for (int i = 0; i < posBusinessList.subList(0, posBusinessList.size() - 1).size(); i++) {
            PosBusinessJs bean = posBusinessList.get(i);
            colors[i] = getResources().getColor(R.color.color_nomal_point);
            //最大值
            if (bean.getAvg_machine_turnover() >= bigger) {
                bigger = bean.getAvg_machine_turnover();
            }
            //最小值
            if (bean.getAvg_machine_turnover() <= lower) {
                lower = bean.getAvg_machine_turnover();
            }
        }

        Log.d("low", "lower=" + lower);
        Log.d("low", "bigger=" + bigger);
        // step grows with the spread of the values. For values from 60 to 360, step = 300 / 30 + 1
        // = 11 and the axis top is max = 11 * 40 = 440; since lower is not negative, low = 60 /
        // 110 * 110 = 60. The + 1 keeps step above zero when all values are equal: all 50 gives
        // step 1 and max 40.
        double step = (bigger - lower) / 30 + 1;
        max = step * 40;
        if (lower >= 0.0) {
            low = (lower / (step * 10)) * 10 * step;
        } else {
            // For a negative minimum, one extra 10 * step is taken off. With lower -30 and bigger
            // 270, step is 11 and low = (-30 / 110 - 1) * 110 = -140.
            low = (lower / (step * 10) - 1) * 10 * step;
        }
        Log.d("low", "max=" + max);
        Log.d("low", "low=" + low);

        // The formatter is given low truncated to an int, the same amount that every point is
        // shifted down by in setLineChartData2.
        YAxisValueFormatter yAxisValueFormatter = new YAxisValueFormatter((int) low);
        //设置Y轴
        YAxis yAxisLeft = mLineChart.getAxisLeft();
        yAxisLeft.setTextSize(12);
        //设置网格线
        yAxisLeft.setDrawGridLines(true);
        if (themeType == 0) {
            yAxisLeft.setGridColor(getResources().getColor(R.color.color_linechat_line_light));
            yAxisLeft.setTextColor(getResources().getColor(R.color.dark_666666));
        } else {
            yAxisLeft.setGridColor(getResources().getColor(R.color.color_linechat_line_dark));
            yAxisLeft.setTextColor(getResources().getColor(R.color.dark_999999));
        }
        yAxisLeft.setDrawZeroLine(false);
        yAxisLeft.setGridLineWidth(0.5f);
        // Five labels are forced evenly from 0 up to max truncated to an int. With max 440, the
        // grid lines sit at 0, 110, 220, 330 and 440.
        yAxisLeft.setLabelCount(5, true);
        yAxisLeft.setAxisMinValue(0);
        yAxisLeft.setAxisMaxValue((int) max);//竖轴的最大值
        yAxisLeft.setSpaceMin(1);//设置最低值与坐标轴距离

        yAxisLeft.setDrawAxisLine(false);// 不绘制Y轴线
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        yAxisLeft.setValueFormatter(yAxisValueFormatter);

        YAxis yAxisRight = mLineChart.getAxisRight();
        // With the right axis off, only the left axis configured above draws labels.
        yAxisRight.setEnabled(false);

        // setLineChartData2 reads the low and colors set above, so it has to run after them.
        setLineChartData2();
    }

    /**
     * Written by whichever chart init method ran last and read by the data setters and the marker.
     * low is the amount subtracted from each plotted value, and max is the top of the left axis.
     */
    private double max;
    private double low = 0.0;

    /**
     * 设置单机营收折线图数据
     */
    private void setLineChartData2() {
        List<Entry> entries = new ArrayList<>();
        //不含最后一项
        for (int i = 0; i < posBusinessList.subList(0, posBusinessList.size() - 1).size(); i++) {
            // Each point sits at its row index on x, with y equal to the value minus low. For the
            // 60-to-360 case the lowest point lands at y 0; for the negative case a value of -30
            // lands at -30 - (-140) = 110.
            entries.add(new Entry(i, (float) (posBusinessList.get(i).getAvg_machine_turnover() - low)));
        }
        //最后一个x轴
        mLineChart.getXAxis().setAxisMaximum(posBusinessList.size() - 1);
        //x轴可见范围
        mLineChart.setVisibleXRange(0, 10);

        // The set has no label; the legend is turned off in initLineChart2.
        LineDataSet dataSet = new LineDataSet(entries, null);
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setColor(getResources().getColor(R.color.start_color));
        //折线上的点
        dataSet.setDrawCircles(true);
        // colors is built over the same row range as entries, so point colours line up with points
        // by index.
        dataSet.setCircleColors(colors);
        dataSet.setCircleRadius(3f);
        //设置折线上的点为实心
        dataSet.setDrawCircleHole(false);
        dataSet.setHighlightEnabled(true);
        //设置折线样式
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        //设置填充折线下部区域
        dataSet.setDrawFilled(true);
        dataSet.setDrawValues(false);
        //设置填充区域背景要一个drawable
        dataSet.setFillDrawable(getResources().getDrawable(R.drawable.bg_linechart_back_ground));
        //设置点击折线上的点屏幕出现两根线的颜色
        dataSet.setHighLightColor(getResources().getColor(R.color.start_color));
        dataSet.setDrawHorizontalHighlightIndicator(false);

        List<ILineDataSet> iLineDataSets = new ArrayList<>();
        iLineDataSets.add(dataSet);
        LineData lineData = new LineData(iLineDataSets);

        mLineChart.setData(lineData);
        //获取屏幕宽与高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        //设置点击折线上的点显示气泡的图标
        MyMarkerView marker = new MyMarkerView(this, R.layout.layout_popup_view, low);
        marker.setChartView(mLineChart); // 设置 ChartView
        mLineChart.setMarker(marker);

        //将改变后的数据 重绘
        mLineChart.notifyDataSetChanged();
        // notifyDataSetChanged makes the chart recompute from the new data, and invalidate then
        // redraws it.
        mLineChart.invalidate();
    }

    //每个折线点的颜色
    int[] colors;

    /**
     * 初始化营业额折线图
     */
    private void initLineChart() {
        // Follows the same steps as initLineChart2 but measures total turnover. For values from
        // 1000 to 4000: step = 3000 / 30 + 1 = 101, max = 4040 and low = 1000.
        if (posBusinessList == null || posBusinessList.size() <= 1) {
            return;
        }
        mLineChart = findViewById(R.id.line_chart);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setDragEnabled(true);// 是否可以拖拽
        mLineChart.setScaleEnabled(false);// 是否可以缩放 x和y轴, 默认是true
        mLineChart.setDrawGridBackground(false);
        Legend l = mLineChart.getLegend();
        l.setEnabled(false);

        //获取x轴标签值
        XAxisValueFormatter xAxisValueFormatter = new XAxisValueFormatter(posBusinessList.subList(0, posBusinessList.size() - 1));

        //设置X轴
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(12);
        xAxis.setDrawGridLines(false);//不显示垂直网格线
        xAxis.setAxisMinimum(0);//x轴起始坐标
        xAxis.setLabelCount(posBusinessList.size() - 1);//显示数量
        if (themeType == 0) {
            xAxis.setAxisLineColor(getResources().getColor(R.color.color_linechat_line_light));
            xAxis.setTextColor(getResources().getColor(R.color.dark_666666));
        } else {
            xAxis.setAxisLineColor(getResources().getColor(R.color.color_linechat_line_dark));
            xAxis.setTextColor(getResources().getColor(R.color.dark_999999));
        }
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setValueFormatter(xAxisValueFormatter);

        double bigger, lower;
        low = 0.0;

        lower = posBusinessList.get(0).getTotal_turnover();
        bigger = posBusinessList.get(0).getTotal_turnover();

        // colors is sized to the plotted rows only, one less than the list size, matching the loop
        // below.
        colors = new int[posBusinessList.size() - 1];
        for (int i = 0; i < posBusinessList.subList(0, posBusinessList.size() - 1).size(); i++) {
            PosBusinessJs bean = posBusinessList.get(i);
            colors[i] = getResources().getColor(R.color.color_nomal_point);
            //最大值
            if (bean.getTotal_turnover() >= bigger) {
                bigger = bean.getTotal_turnover();
            }
            //最小值
            if (bean.getTotal_turnover() <= lower) {
                lower = bean.getTotal_turnover();
            }
        }

        Log.d("low", "lower=" + lower);
        Log.d("low", "bigger=" + bigger);
        double step = (bigger - lower) / 30 + 1;
        max = step * 40;
        if (lower >= 0.0) {
            low = (lower / (step * 10)) * 10 * step;
        } else {
            low = (lower / (step * 10) - 1) * 10 * step;
        }
        Log.d("low", "max=" + max);
        Log.d("low", "low=" + low);

        YAxisValueFormatter yAxisValueFormatter = new YAxisValueFormatter((int) low);
        //设置Y轴
        YAxis yAxisLeft = mLineChart.getAxisLeft();
        yAxisLeft.setTextSize(12);
        //设置网格线
        yAxisLeft.setDrawGridLines(true);
        if (themeType == 0) {
            yAxisLeft.setGridColor(getResources().getColor(R.color.color_linechat_line_light));
            yAxisLeft.setTextColor(getResources().getColor(R.color.dark_666666));
        } else {
            yAxisLeft.setGridColor(getResources().getColor(R.color.color_linechat_line_dark));
            yAxisLeft.setTextColor(getResources().getColor(R.color.dark_999999));
        }
        yAxisLeft.setDrawZeroLine(false);
        yAxisLeft.setGridLineWidth(0.5f);
        yAxisLeft.setLabelCount(5, true);
        yAxisLeft.setAxisMinValue(0);
        yAxisLeft.setAxisMaxValue((int) max);//竖轴的最大值
        yAxisLeft.setSpaceMin(1);//设置最低值与坐标轴距离

        yAxisLeft.setDrawAxisLine(false);// 不绘制Y轴线
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        yAxisLeft.setValueFormatter(yAxisValueFormatter);

        YAxis yAxisRight = mLineChart.getAxisRight();
        yAxisRight.setEnabled(false);

        setLineChartData();
    }

    /**
     * 设置营业额折线图数据
     */
    private void setLineChartData() {
        List<Entry> entries = new ArrayList<>();
        //不含最后一项
        for (int i = 0; i < posBusinessList.subList(0, posBusinessList.size() - 1).size(); i++) {
            // Points are total turnover minus low, one per row except the last, at x equal to the
            // row index.
            entries.add(new Entry(i, (float) (posBusinessList.get(i).getTotal_turnover() - low)));
        }
        //最后一个x轴
        mLineChart.getXAxis().setAxisMaximum(posBusinessList.size() - 1);
        //x轴可见范围
        mLineChart.setVisibleXRange(0, 10);

        LineDataSet dataSet = new LineDataSet(entries, null);
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setColor(getResources().getColor(R.color.start_color));
        //折线上的点
        dataSet.setDrawCircles(true);
        // One colour per point, filled in initLineChart over the same rows as these entries.
        dataSet.setCircleColors(colors);
        dataSet.setCircleRadius(3f);
        //设置折线上的点为实心
        dataSet.setDrawCircleHole(false);
        dataSet.setHighlightEnabled(true);
        //设置折线样式
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        //设置填充折线下部区域
        dataSet.setDrawFilled(true);
        dataSet.setDrawValues(false);
        //设置填充区域背景要一个drawable
        dataSet.setFillDrawable(getResources().getDrawable(R.drawable.bg_linechart_back_ground));
        //设置点击折线上的点屏幕出现两根线的颜色
        dataSet.setHighLightColor(getResources().getColor(R.color.start_color));
        dataSet.setDrawHorizontalHighlightIndicator(false);

        List<ILineDataSet> iLineDataSets = new ArrayList<>();
        iLineDataSets.add(dataSet);
        LineData lineData = new LineData(iLineDataSets);

        mLineChart.setData(lineData);
        //获取屏幕宽与高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        //设置点击折线上的点显示气泡的图标
        MyMarkerView marker = new MyMarkerView(this, R.layout.layout_popup_view, low);
        marker.setChartView(mLineChart); // 设置 ChartView
        mLineChart.setMarker(marker);

        //将改变后的数据 重绘
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
    }

    /**
     * Month taken from the intent in onCreate; used in the data description and as the request's
     * month parameter.
     */
    private String yyyyMM;

    @Override
    public void initData() {
        // Load more is switched on and then off again before the request. It stays off until a
        // response with at least limit rows turns it back on.
        refreshLayoutBusinessData.setEnableLoadMore(true);
        showLoading();
        // org_id and store_id are read from the intent on every call, so refresh and load more
        // query the same store.
        String org_id = getIntent().getStringExtra("org_id");
        String store_id = getIntent().getStringExtra("store_id");
        HashMap<String, String> params = new HashMap<>();
        params.put("month", "" + yyyyMM);
        params.put("org_id", "" + org_id);
        params.put("store_id", "" + store_id);
        refreshLayoutBusinessData.setEnableLoadMore(false);
        // The callback does all the table, header, card and chart work. On a result other than 1,
        // only a toast with the server message is shown and the current views stay as they were.
        RetofitM.getInstance().post("/mapp/businessMachineActiveStatistics/getByDate", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();

                if (result.getResult() == 1) {
                    // data holds the header groups and rows holds the per-day rows, both parsed as
                    // JSON arrays. posBusinessList is replaced here, and sortList and the charts
                    // read it from then on.
                    List<PosHeaderJs> headJs = JSON.parseArray(result.getData(), PosHeaderJs.class);
                    posBusinessList = JSON.parseArray(result.getRows(), PosBusinessJs.class);
                    //门店，营业开始时间
                    if (posBusinessList != null && posBusinessList.size() > 0) {
                        // Store name, org, address, opening day and the follow flag come from the
                        // first row only. An empty start day shows as not yet opened (未开业).
                        // Passing 0 to setIsHeartSelected only updates the icon and sends no
                        // request.
                        PosBusinessJs bean = posBusinessList.get(0);
                        tvStoreName.setText(bean.getStore_name());
                        tvOrgName.setText(bean.getOrg_name());
                        tvAddress.setText(bean.getDevice_address());
                        tvOpenDate.setText((TextUtils.isEmpty(bean.getStart_day()) ? "未" : bean.getStart_day()) + "开业");
                        boolean isCare = bean.isCare_store();
                        setIsHeartSelected(isCare, 0);
                    }

                    //header
                    List<BusinessGroupJs> businessItemJses = new ArrayList<>();
                    String header_name;
                    List<PosHeaderJs.DetailListBean> detailList;
                    // Each header group becomes a BusinessGroupJs, with the group title as its
                    // type and its sub-column titles, in order, as its value. A null header list
                    // leaves the group list empty.
                    for (int i = 0; headJs != null && i < headJs.size(); i++) {
                        PosHeaderJs bean = headJs.get(i);
                        header_name = bean.getHeader_name();
                        detailList = bean.getDetailList();
                        BusinessGroupJs businessItemJs = new BusinessGroupJs();
                        businessItemJs.setType(header_name);

                        List<String> tempData = new ArrayList<>();
                        for (int j = 0; j < detailList.size(); j++) {
                            tempData.add(detailList.get(j).getHeader_name());
                        }
                        businessItemJs.setValue(tempData);
                        businessItemJses.add(businessItemJs);
                    }
                    System.gc();

                    //body
                    List<BusinessItemJs> allItems = new ArrayList<>();
                    String business_date;
                    String org_name;
                    String store_name;
                    int order_number;
                    int user_number;
                    double net_turnover;
                    String start_day;

                    BusinessItemJs businessItemJs;
                    // Builds one table row per server row, in server order; sortList rebuilds the
                    // same rows in date order afterwards.
                    for (int i = 0; i < posBusinessList.size(); i++) {
                        List<String> tempData = new ArrayList<>();
                        PosBusinessJs bean = posBusinessList.get(i);
                        business_date = bean.getBusiness_date();
                        org_name = bean.getOrg_name();
                        store_name = bean.getStore_name();
                        start_day = bean.getStart_day();
                        // Order and customer counts are cast to int, dropping any fraction, before
                        // being stored as strings.
                        order_number = (int) bean.getOrder_number();
                        user_number = (int) bean.getUser_number();
                        net_turnover = bean.getNet_turnover();

                        tempData.add("" + order_number);
                        tempData.add("" + user_number);
                        tempData.add("" + bean.getAvg_machine_turnover());
                        // Row column order is order count, customer count, average machine
                        // turnover, then the server value list. The header ids 0, 1, 2 and the ids
                        // from 3 up rely on this layout.
                        tempData.addAll(bean.getValueList());
                        businessItemJs = new BusinessItemJs();
                        businessItemJs.setDate(business_date);
                        businessItemJs.setOrg_id(bean.getOrg_id());
                        businessItemJs.setStore_id(bean.getStore_id());
                        businessItemJs.setValue(tempData);

                        allItems.add(businessItemJs);

                        //顶部营业额信息
                        List<PosBusinessJs.AcitveMachineTypeNumberListBean> acitveMachineTypeNumberList = bean.getAcitveMachineTypeNumberList();
                        List<PosBusinessJs.MachineTypeNumberListBean> machineTypeNumberList = bean.getMachineTypeNumberList();
                        // 值大于0才展示
                        List<PosBusinessJs.OrderTypeNetTurnoverListBean> orderTypeNetTurnoverList = bean.getOrderTypeNetTurnoverList();

                        // Both summary containers are cleared for every row. After the loop they
                        // therefore show only the cards of the last row in posBusinessList.
                        llContainerOne.removeAllViews();
                        llContainerTwo.removeAllViews();
                        // One card per order type with a positive value; entries of 0 or less get
                        // no card.
                        for (int j = 0; j < orderTypeNetTurnoverList.size(); j++) {
                            PosBusinessJs.OrderTypeNetTurnoverListBean list = orderTypeNetTurnoverList.get(j);
                            String order_date = list.getBusiness_date();
                            String type_name = list.getType_name();
                            double type_id = list.getValue();

                            if (type_id > 0) {
                                View view1 = getLayoutInflater().inflate(R.layout.item_turnover_order, null);

                                TextView tvLine1 = view1.findViewById(R.id.tv_line1);
                                TextView tvLine2 = view1.findViewById(R.id.tv_line2);
                                TextView tvLine3 = view1.findViewById(R.id.tv_line3);

                                // The 总计 entry is labelled 总营业额 (total turnover); other types keep
                                // their own name.
                                if (type_name.equals("总计")) {
                                    tvLine1.setText("总营业额");
                                } else {
                                    tvLine1.setText(type_name);
                                }
                                // Amounts are shown in units of 10,000 (万): 25,000 gives 2.5,
                                // shown with the 万 suffix. Below 0.01 of a unit, that is under
                                // 100, the raw amount is formatted instead, so small values do not
                                // read as zero.
                                double ttVal = (type_id / 10000);
                                tvLine2.setText(Tools.to2dotString(ttVal) + "万");
                                if (ttVal < 0.01) {
                                    tvLine2.setText(Tools.to2dotString(type_id));
                                }
                                llContainerOne.addView(view1);

                                TextView verView = view1.findViewById(R.id.tv_line_vertical);
                                // The vertical divider is made visible only on the card built from
                                // the first list entry. If that entry is skipped for a zero value,
                                // no card shows the divider.
                                if (j == 0) {
                                    verView.setVisibility(View.VISIBLE);
                                } else {
                                    verView.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Machine cards walk the total-count list. The active count is read from
                        // the active list at the same index, and a missing entry there leaves it
                        // at 0 through the caught exception.
                        for (int j = 0; j < machineTypeNumberList.size(); j++) {
                            PosBusinessJs.MachineTypeNumberListBean list = machineTypeNumberList.get(j);
                            double cardActiveCount = 0;
                            try {
                                cardActiveCount = acitveMachineTypeNumberList.get(j).getValue();//活跃机器数量
                            } catch (Exception e) {

                            }

                            String type_name = list.getType_name();
                            double type_id = list.getValue();//总机器数量

                            if (type_id > 0) {
                                View view1 = getLayoutInflater().inflate(R.layout.item_turnover_order, null);

                                TextView tvLine1 = view1.findViewById(R.id.tv_line1);
                                TextView tvLine2 = view1.findViewById(R.id.tv_line2);
                                TextView tvLine3 = view1.findViewById(R.id.tv_line3);

                                tvLine1.setText(type_name);
                                // 总计 is relabelled 活跃机器 (active machines). Each card shows the
                                // active count as its main line and the total count on its third
                                // line.
                                if (type_name.equals("总计")) {
                                    tvLine1.setText("活跃机器");
                                } else {
                                    tvLine1.setText(type_name);
                                }
                                tvLine2.setText((int) cardActiveCount + "台");
                                tvLine3.setVisibility(View.VISIBLE);
                                tvLine3.setText("总" + (int) type_id + "台");
                                llContainerTwo.addView(view1);

                                TextView verView = view1.findViewById(R.id.tv_line_vertical);
                                if (j == 0) {
                                    verView.setVisibility(View.VISIBLE);
                                } else {
                                    verView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    // Ends the pull-to-refresh animation as soon as the data is in, ahead of the
                    // 2000 ms delay set in onRefresh.
                    if (refreshLayoutBusinessData != null) {
                        refreshLayoutBusinessData.finishRefresh();
                    }
                    loadingDialog.disMiss();
                    if (result.getResult() == 1) {
                        // A null data field empties the table. Otherwise the header is rebuilt
                        // from scratch from the parsed groups.
                        if (result.getData() == null) {
                            myBusinessAdapter.setDataList(null);
                        } else {
                            // All three lists are cleared first, so a refresh neither stacks
                            // header cells nor keeps old cells in sortTextViews.
                            firstHeadList.clear();
                            secondHeadList.clear();
                            sortTextViews.clear();
                            for (int i = 0; i < businessItemJses.size(); i++) {
                                BusinessGroupJs businessGroupJs = businessItemJses.get(i);
                                String type = businessGroupJs.getType();
                                firstHeadList.add(type);//设置第一行标题
                                List<String> items = businessGroupJs.getValue();
                                secondHeadList.add(items);//设置第二行标题
                            }
                            llTableHead.removeAllViews();
                            // The head is cleared and given the same 72.5dp height as the
                            // scrolling header part added below.
                            llTableHead.setMinimumHeight(Tools.dip2pxInt(72.5f));

                            // Fixed date header cell, outside the horizontal scroll. It is 100dp
                            // wide to match the date cell of each row in getView. Its id 99 tells
                            // the sort click to sort by date instead of by a value index.
                            AutofitTextView tvItem = new AutofitTextView(POSBusinessDataActivity.this);
                            tvItem.setSingleLine(true);

                            tvItem.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(100), ViewGroup.LayoutParams
                                    .MATCH_PARENT));

                            tvItem.setText("日期");
                            tvItem.setId(99);
                            sortTextViews.add(tvItem);
                            tvItem.setOnClickListener(rankItemClick);
                            tvItem.setGravity(Gravity.CENTER);
                            tvItem.setTextColor(common_level1_base_color);
                            tvItem.setBackgroundColor(common_tab_bg_color);
                            llTableHead.addView(tvItem);

                            // A 2dp divider separates the fixed date column from the scrolling
                            // columns, as in each row.
                            llTableHead.addView(getLineViewVer2());
                            //加一个带滑动的横向view
                            CHScrollViewA cHScrollViews = new CHScrollViewA(POSBusinessDataActivity.this);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                                    .MATCH_PARENT, Tools.dip2pxInt(72.5f));
                            cHScrollViews.setLayoutParams(lp);

                            mHScrollViews.add(cHScrollViews);
                            llTableHead.addView(cHScrollViews);

                            // Holds every header column inside the horizontal scroll, in the same
                            // left-to-right order as a row's value list.
                            LinearLayout llContainer = new LinearLayout(POSBusinessDataActivity.this);
                            LinearLayout.LayoutParams llLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            llContainer.setLayoutParams(llLp);
                            llContainer.setOrientation(LinearLayout.HORIZONTAL);
                            cHScrollViews.addView(llContainer);

                            // Fixed columns are 84dp wide, the width getView gives every value
                            // cell, so header and body columns line up. A 1dp spacer follows each
                            // column, matching the spacer after each body cell.
                            tvItem = new AutofitTextView(POSBusinessDataActivity.this);
                            tvItem.setSingleLine(true);
                            tvItem.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(84), ViewGroup
                                    .LayoutParams.MATCH_PARENT));
                            tvItem.setText("订单数");
                            // Header ids are used directly as indexes into a row's value list, so
                            // id 0 here selects the order count at index 0.
                            tvItem.setId(0);
                            sortTextViews.add(tvItem);
                            tvItem.setOnClickListener(rankItemClick);
                            tvItem.setGravity(Gravity.CENTER);
                            tvItem.setTextColor(common_level1_base_color);
                            tvItem.setBackgroundColor(common_tab_bg_color);
                            llContainer.addView(tvItem);
                            llContainer.addView(getLineViewVer3());

                            tvItem = new AutofitTextView(POSBusinessDataActivity.this);
                            tvItem.setSingleLine(true);
                            tvItem.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(84), ViewGroup
                                    .LayoutParams.MATCH_PARENT));
                            tvItem.setText("顾客数");
                            tvItem.setId(1);
                            sortTextViews.add(tvItem);
                            tvItem.setOnClickListener(rankItemClick);
                            tvItem.setGravity(Gravity.CENTER);
                            tvItem.setTextColor(common_level1_base_color);
                            tvItem.setBackgroundColor(common_tab_bg_color);
                            llContainer.addView(tvItem);
                            llContainer.addView(getLineViewVer3());

                            tvItem = new AutofitTextView(POSBusinessDataActivity.this);
                            tvItem.setSingleLine(true);
                            tvItem.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(84), ViewGroup
                                    .LayoutParams.MATCH_PARENT));
                            tvItem.setText("单机营收");
                            tvItem.setId(2);
                            sortTextViews.add(tvItem);
                            // 3 is the first id given to the server's sub-columns, right after the
                            // three fixed columns with ids 0, 1 and 2.
                            int pos = 3;
                            tvItem.setGravity(Gravity.CENTER);
                            tvItem.setTextColor(common_level1_base_color);
                            tvItem.setBackgroundColor(common_tab_bg_color);
                            llContainer.addView(tvItem);
                            llContainer.addView(getLineViewVer3());

                            // Each group is a vertical block: its title across the top, a 1dp
                            // line, then a row of its sub-column cells.
                            for (int i = 0; i < firstHeadList.size(); i++) {
                                tvItem = new AutofitTextView(POSBusinessDataActivity.this);
                                tvItem.setSingleLine(true);
                                tvItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                                        .MATCH_PARENT, Tools.dip2pxInt(36)));
                                tvItem.setText("" + firstHeadList.get(i));
                                tvItem.setGravity(Gravity.CENTER);
                                tvItem.setTextColor(common_level1_base_color);
                                tvItem.setBackgroundColor(common_fg_f1_color);

                                // The block width covers n sub-columns of 84dp plus the n - 1
                                // spacers of 1dp between them. With 3 sub-columns: 3 * 84 + 3 - 1
                                // = 254dp.
                                int width = Tools.dip2pxInt(secondHeadList.get(i).size() * 84 + secondHeadList.get(i).size
                                        () * 1 - 1);

                                LinearLayout llFirstLine = new LinearLayout(POSBusinessDataActivity.this);
                                llFirstLine.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup
                                        .LayoutParams
                                        .MATCH_PARENT));
                                llFirstLine.setOrientation(LinearLayout.VERTICAL);
                                llFirstLine.addView(tvItem);
                                llFirstLine.addView(getLineViewHor());

                                llContainer.addView(llFirstLine);
                                // A 1dp spacer after each group block, like the one after each
                                // fixed column.
                                llContainer.addView(getLineViewVer3());

                                List<String> secondLineTitle = secondHeadList.get(i);

                                LinearLayout linearLayout = new LinearLayout(POSBusinessDataActivity.this);
                                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup
                                        .LayoutParams.MATCH_PARENT, Tools.dip2pxInt(36)));
                                linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                                llFirstLine.addView(linearLayout);
                                // Sub-column cells are the sortable value columns; each is added
                                // to sortTextViews so the sort click can mark or unmark it.
                                for (int j = 0; j < secondLineTitle.size(); j++) {
                                    tvItem = new AutofitTextView(POSBusinessDataActivity.this);
                                    tvItem.setSingleLine(true);
                                    sortTextViews.add(tvItem);

                                    tvItem.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(84), Tools.dip2pxInt(36)));
                                    tvItem.setText("" + secondLineTitle.get(j));
                                    tvItem.setGravity(Gravity.CENTER);
                                    tvItem.setTextColor(common_level1_base_color);
                                    tvItem.setBackgroundColor(common_fg_f1_color);
                                    linearLayout.addView(tvItem);
                                    // A spacer is added only between cells, not after the last
                                    // one, which is why the block width subtracts one spacer.
                                    if (j != secondLineTitle.size() - 1) {
                                        linearLayout.addView(getLineViewVer());
                                    }

                                    // The id offset is the total number of sub-columns in all
                                    // earlier groups, so ids continue across groups. For example,
                                    // groups of sizes 2 and 3 give the second group ids 5, 6 and
                                    // 7.
                                    if (i - 1 >= 0) {
                                        int itemPos = 0;
                                        for (int z = 1; z <= i; z++) {
                                            itemPos = itemPos + secondHeadList.get(z - 1).size();
                                        }
                                        tvItem.setId(pos + j + itemPos);
                                    } else {
                                        tvItem.setId(pos + j);
                                    }
                                    tvItem.setOnClickListener(rankItemClick);
                                }
                            }
                            // Load more is offered only when this response brought at least limit
                            // (500) rows.
                            if (allItems.size() >= limit) {
                                refreshLayoutBusinessData.setEnableLoadMore(true);
                            } else {
                                refreshLayoutBusinessData.setEnableLoadMore(false);
                            }
                            // setDataList first shows the rows in server order. sortList then
                            // reorders posBusinessList by date and calls setDataList again with
                            // rows rebuilt in that order.
                            myBusinessAdapter.setDataList(allItems);
                            sortList();
                            // The chart of the selected tab is drawn after sorting, so its points
                            // follow date order.
                            if (tlType.getCurrentTab() == 0) {
                                initLineChart();
                            } else {
                                initLineChart2();
                            }
                        }

                    } else {
                        Tools.showToast(result.getMessage());
                    }

                } else {
                    Tools.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable t) {
                super.onFailed(t);
                disMissLoading();
            }
        });

    }

    /**
     * page decides in setDataList whether rows replace the table (1) or are appended (above 1).
     * limit is the row count at which load more is offered.
     */
    private int page = 1;
    private int limit = 500;
    /**
     * Sorts the rows the adapter holds by the clicked header. Id 99 sorts by parsed date; any
     * other id is used as an index into each row's value list. sortDown picks the direction, is
     * shared by all columns and flips after every completed sort, so repeated clicks alternate.
     */
    View.OnClickListener rankItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            List<SortJs> tempSortList = new ArrayList<>();

            //组装数据
            BusinessItemJs itemData;
            List<BusinessItemJs> oldData = myBusinessAdapter.getDataList();
            List<String> oldValue;
            // Nothing to sort before the first response, or after a response with null data.
            if (oldData == null) {
                return;
            }
            for (int i = 0; i < oldData.size(); i++) {
                itemData = oldData.get(i);
                oldValue = itemData.getValue();
                if (view.getId() == 99) {//对日期进行排序
                    String date = itemData.getDate();
                    long time;
                    try {
                        // Two DateUtil parsers are tried in turn. If both fail, the row gets
                        // Long.MAX_VALUE for an ascending pass and 0 for a descending one, pushing
                        // it toward the end either way.
                        time = DateUtil.getDateByString2(date);
                    } catch (Exception e) {
                        try {
                            time = DateUtil.getDateByString3(date);
                        } catch (Exception e2) {
                            if (sortDown) {
                                time = Long.MAX_VALUE;
                            } else {
                                time = 0;
                            }
                        }
                    }
                    tempSortList.add(new SortJs(time, itemData));

                } else {
                    // String 转 double
                    String valueOfData = oldValue.get(view.getId());
                    double value;
                    try {
                        // The value is rounded through to2dotString and parsed back, so the key
                        // keeps at most the decimals that string shows.
                        value = Double.parseDouble(Tools.to2dotString(Double.parseDouble(valueOfData)));
                    } catch (Exception e) {
                        return;
                    }
                    //double 乘100，再转成long，这样值有区分度
                    value = value * 100;
                    // With the factor of 100, 12.34 becomes key 1234, so two rows differing only
                    // in the second decimal still get different keys.
                    long time = (long) value;

                    // The last row stays at the bottom in both directions of a value sort:
                    // Long.MAX_VALUE sorts last ascending, and Long.MIN_VALUE + 1 sorts last
                    // descending. Date sorts give it no such treatment.
                    if (i == (oldData.size() - 1)) {//过滤最后一个
                        if (sortDown) {
                            tempSortList.add(new SortJs(Long.MAX_VALUE, itemData));
                        } else {
                            tempSortList.add(new SortJs(Long.MIN_VALUE + 1, itemData));
                        }
                    } else {
                        tempSortList.add(new SortJs(time, itemData));
                    }
                }
            }

            // With sortDown true, the keys are sorted ascending, the clicked cell ends up marked
            // with ↓, and sortDown becomes false.
            if (sortDown) {
                Collections.sort(tempSortList, new Comparator<SortJs>() {
                    @Override
                    public int compare(SortJs sortJs, SortJs t1) {
                        // Equal keys compare as 0, so they keep their current order.
                        return Long.compare(sortJs.getIndex(), t1.getIndex());
                    }
                });
                // oldData is the adapter's own list, so clearing and refilling it reorders the
                // table in place; setDataList is then called to refresh.
                oldData.clear();
                for (int i = 0; i < tempSortList.size(); i++) {
                    SortJs sortJs = tempSortList.get(i);
                    oldData.add(sortJs.getBusinessItemJs());
                }
                myBusinessAdapter.setDataList(oldData);
                TextView tv = (TextView) view;
                if (!tv.getText().toString().contains("↓")) {
                    tv.setText("↓" + tv.getText().toString());
                }

                // All header cells are stripped of both arrows, then the one with the clicked id
                // gets ↓ back, so only the clicked column stays marked.
                for (int i = 0; i < sortTextViews.size(); i++) {
                    sortTextViews.get(i).setText("" + sortTextViews.get(i).getText().toString().replaceAll("↑", "").replaceAll("↓", ""));
                    if (sortTextViews.get(i).getId() == view.getId() && !sortTextViews.get(i).getText().toString().contains("↓")) {
                        sortTextViews.get(i).setText("↓" + sortTextViews.get(i).getText().toString());
                    }
                }
                sortDown = false;
            } else {
                // Descending pass: the arguments are swapped, so larger keys come first.
                Collections.sort(tempSortList, new Comparator<SortJs>() {
                    @Override
                    public int compare(SortJs sortJs, SortJs t1) {
                        return Long.compare(t1.getIndex(), sortJs.getIndex());
                    }
                });

                oldData.clear();
                for (int i = 0; i < tempSortList.size(); i++) {
                    SortJs sortJs = tempSortList.get(i);
                    oldData.add(sortJs.getBusinessItemJs());
                }
                myBusinessAdapter.setDataList(oldData);
                TextView tv = (TextView) view;
                // The clicked cell first gets ↓ as in the other branch, but the loop below strips
                // it and marks the clicked id with ↑. A descending sort therefore ends up showing
                // ↑.
                if (!tv.getText().toString().contains("↓")) {
                    tv.setText("↓" + tv.getText().toString());
                }
                for (int i = 0; i < sortTextViews.size(); i++) {
                    sortTextViews.get(i).setText("" + sortTextViews.get(i).getText().toString().replaceAll("↑", "").replaceAll("↓", ""));
                    if (sortTextViews.get(i).getId() == view.getId() && !sortTextViews.get(i).getText().toString().contains("↑")) {
                        sortTextViews.get(i).setText("↑" + sortTextViews.get(i).getText().toString());
                    }
                }
                sortDown = true;
            }
            System.gc();
        }
    };
    /**
     * Starts true, so the first header click sorts ascending. sortList also reads it to choose the
     * fallback key for unparseable dates.
     */
    boolean sortDown = true;
    /**
     * Raw rows from the last response. sortList reorders them by date, the charts read them, and
     * setIsHeartSelected takes the store id from the first one.
     */
    private List<PosBusinessJs> posBusinessList;


    @Override
    public void onClick(View view) {
        // The heart button toggles based on its current selected state, which setIsHeartSelected
        // sets. The menu button acts as back.
        switch (view.getId()) {
            case R.id.iv_head_right:
                if (ivHeadRight.isSelected()) {
                    //取消关注
                    setIsHeartSelected(false, 1);
                } else {
                    //添加关注
                    setIsHeartSelected(true, 1);
                }
                break;
            case R.id.main_menu:
                onBackPressed();
                break;
        }
    }

    /**
     * 设置爱心是否被选中
     */
    private void setIsHeartSelected(boolean isSelect, int isSet) {
        // isSelect sets the icon and the selected state at once. isSet 1 also posts the add or
        // delete request for the first row's store, and only on success repeats the call with
        // isSet 0 and shows a toast. With isSet 0 no request is sent. Nothing happens before rows
        // are loaded.
        if (posBusinessList == null || posBusinessList.size() == 0 || posBusinessList.get(0) == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("store_id", posBusinessList.get(0).getStore_id());
        if (isSelect) {//增加
            ivHeadRight.setImageResource(ic_select_heart);
            if (isSet == 1) {
                // The loading dialog shown here is dismissed in the callback's response. A failure
                // goes to ICallBack's default onFailed, since no override is given here.
                showLoading();
                RetofitM.getInstance().post("/mapp/businessMachineActiveStatistics/addUsercareStore",
                        params, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                disMissLoading();
                                if (result.getResult() == 1) {
                                    setIsHeartSelected(true, 0);
                                    Tools.showTopToast(mActivity, "已加入关注门店清单！");
                                }
                            }
                        });
            }
        } else {
            ivHeadRight.setImageResource(ic_heart);
            if (isSet == 1) {
                showLoading();
                RetofitM.getInstance().post("/mapp/businessMachineActiveStatistics/deleteByStoreAndUser",
                        params, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                disMissLoading();
                                if (result.getResult() == 1) {
                                    setIsHeartSelected(false, 0);
                                    Tools.showTopToast(mActivity, "已移出关注门店清单！");
                                }
                            }
                        });
            }
        }
        // The selected state changes right away, before any request returns, so the next tap in
        // onClick reads the new state even if the request fails.
        ivHeadRight.setSelected(isSelect);
    }

    /**
     * Sorts posBusinessList by date in ascending order, then rebuilds the table rows from it in
     * that order and hands them to setDataList.
     */
    private void sortList() {//排序
        List<SortJs> tempSortList = new ArrayList<>();
        // oldData is the same list object as posBusinessList. Clearing and refilling it reorders
        // posBusinessList itself, which the chart methods then read.
        List<PosBusinessJs> oldData = posBusinessList;

        for (int i = 0; i < posBusinessList.size(); i++) {
            PosBusinessJs itemData = posBusinessList.get(i);
            itemData.getValueList();

            String date = itemData.getBusiness_date();
            long time;
            try {
                time = DateUtil.getDateByString2(date);
            } catch (Exception e) {
                try {
                    time = DateUtil.getDateByString3(date);
                } catch (Exception e2) {
                    // Rows whose date neither parser accepts get Long.MAX_VALUE while sortDown is
                    // true, so the ascending sort puts them last. Otherwise they get 0.
                    if (sortDown) {
                        time = Long.MAX_VALUE;
                    } else {
                        time = 0;
                    }
                }
            }
            tempSortList.add(new SortJs(time, itemData));
        }

        // Collections.sort is stable, so rows with the same date keep their server order.
        Collections.sort(tempSortList, new Comparator<SortJs>() {
            @Override
            public int compare(SortJs sortJs, SortJs t1) {
                return Long.compare(sortJs.getIndex(), t1.getIndex());
            }
        });
        oldData.clear();
        for (int i = 0; i < tempSortList.size(); i++) {
            SortJs sortJs = tempSortList.get(i);
            oldData.add(sortJs.getPosBusinessJs());
        }

        // Rows are rebuilt with the same column layout as in initData: order count, customer
        // count, average machine turnover, then the value list. This keeps the header ids valid.
        List<BusinessItemJs> businessItemJses = new ArrayList<>();
        String business_date;
        String org_name;
        String store_name;
        int order_number;
        int user_number;
        double net_turnover;
        String start_day;


        BusinessItemJs businessItemJs;
        for (int i = 0; i < posBusinessList.size(); i++) {
            List<String> tempData = new ArrayList<>();

            PosBusinessJs bean = posBusinessList.get(i);
            business_date = bean.getBusiness_date();
            org_name = bean.getOrg_name();
            store_name = bean.getStore_name();
            start_day = bean.getStart_day();
            order_number = (int) bean.getOrder_number();
            user_number = (int) bean.getUser_number();
            net_turnover = bean.getNet_turnover();

            tempData.add("" + order_number);
            tempData.add("" + user_number);
            tempData.add("" + bean.getAvg_machine_turnover());
            tempData.addAll(bean.getValueList());

            businessItemJs = new BusinessItemJs();
            businessItemJs.setDate(business_date);
            businessItemJs.setOrg_id(bean.getOrg_id());
            businessItemJs.setStore_id(bean.getStore_id());
            businessItemJs.setValue(tempData);

            businessItemJses.add(businessItemJs);
        }
        // With page at 1 this replaces the rows set just before in initData; with a higher page
        // the rebuilt rows are appended to the current list.
        myBusinessAdapter.setDataList(businessItemJses);
        System.gc();
    }

    /**
     * A 1dp transparent spacer placed between the sub-column cells of a header group.
     */
    @Override
    public TextView getLineViewVer() {
        TextView tvLineH = new TextView(this);
        tvLineH.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(1), ViewGroup.LayoutParams.MATCH_PARENT));
        tvLineH.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        return tvLineH;
    }

    /**
     * A 2dp divider drawn with a drawable, placed after the date column in both the header and
     * each row.
     */
    public TextView getLineViewVer2() {
        TextView tvLineH = new TextView(this);
        tvLineH.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(2), ViewGroup.LayoutParams.MATCH_PARENT));
        tvLineH.setBackgroundResource(R.drawable.shape_upright_line);
        return tvLineH;
    }

    /**
     * A 1dp transparent spacer placed after each fixed column and each group block in the header.
     */
    public TextView getLineViewVer3() {
        TextView tvLineH = new TextView(this);
        tvLineH.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(1), ViewGroup.LayoutParams.MATCH_PARENT));
        tvLineH.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        return tvLineH;
    }

    /**
     * A 1dp transparent spacer placed after each value cell in a row, matching the header spacers.
     */
    public TextView getLineGrayViewVer() {
        TextView tvLineH = new TextView(this);
        tvLineH.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(1), ViewGroup.LayoutParams.MATCH_PARENT));
        tvLineH.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        return tvLineH;
    }

    /**
     * A 1dp horizontal line placed under each group title in the header.
     */
    public TextView getLineViewHor() {
        TextView tvLineH = new TextView(this);
        tvLineH.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2pxInt(1)));
        tvLineH.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        return tvLineH;
    }

    /**
     * Holds the table rows and draws each one as a fixed date cell followed by a horizontally
     * scrolling strip of value cells. getCount returns 0 for null data; getItem expects data to be
     * loaded.
     */
    public class MyBusinessAdapter extends BaseAdapter {

        private List<BusinessItemJs> mData;

        public MyBusinessAdapter() {

        }

        @Override
        public int getCount() {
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

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final MyBusinessViewHolder borrowViewHolder;
            // New rows inflate the layout and keep their holder in the view tag; recycled rows
            // reuse the holder from the tag.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_business_data_count3, null, false);
                borrowViewHolder = new MyBusinessViewHolder(view);
                view.setTag(borrowViewHolder);
            } else {
                borrowViewHolder = (MyBusinessViewHolder) view.getTag();
            }
            // Every call adds the row's scroll view to mHScrollViews, whether the view is new or
            // reused.
            mHScrollViews.add(borrowViewHolder.mChscrollview);

            BusinessItemJs model = mData.get(i);
            AutofitTextView tvItem = null;
            // Both containers are emptied before refilling, because a reused row still holds the
            // cells of the row it showed before.
            borrowViewHolder.llContainer.removeAllViews();//避免多层布局

            //第一列日期
            tvItem = new AutofitTextView(POSBusinessDataActivity.this);
            tvItem.setSingleLine(true);
            // 100dp, the same width as the date header cell.
            tvItem.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(100), ViewGroup.LayoutParams
                    .MATCH_PARENT));
            tvItem.setText(model.getDate());
            tvItem.setGravity(Gravity.CENTER);
            tvItem.setTextColor(common_level1_base_color);
            tvItem.setBackgroundColor(common_tab_bg_color);
            borrowViewHolder.llContainer.addView(tvItem);

            //一条竖线
            borrowViewHolder.llContainer.addView(getLineViewVer2());

            List<String> value = model.getValue();

            borrowViewHolder.ll_item_data_container.removeAllViews();//避免多层布局
            // One 84dp cell plus a 1dp spacer per value, in value-list order, matching the header
            // column widths.
            for (int j = 0; j < value.size(); j++) {
                tvItem = new AutofitTextView(POSBusinessDataActivity.this);
                tvItem.setSingleLine(true);
                tvItem.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(84), Tools.dip2pxInt(36)));
                try {
                    // Values containing a decimal point are reformatted through to2dotString.
                    // Whole numbers, and any value that fails to parse, are shown as received.
                    if (value.get(j).contains(".")) {
                        tvItem.setText(Tools.to2dotString(Double.parseDouble(value.get(j))));
                    } else {
                        tvItem.setText(value.get(j));
                    }
                } catch (Exception e) {
                    tvItem.setText(value.get(j));
                }
                tvItem.setGravity(Gravity.CENTER);
                tvItem.setTextColor(common_level1_base_color);
                tvItem.setBackgroundColor(common_fg_f1_color);
                borrowViewHolder.ll_item_data_container.addView(tvItem);
                borrowViewHolder.ll_item_data_container.addView(getLineGrayViewVer());
            }
            return view;
        }

        public void setDataList(List<BusinessItemJs> model) {
            // null clears the table. Otherwise page 1 stores the given list itself rather than a
            // copy, and higher pages append to the held list. The view refreshes in both cases.
            if (model == null) {
                mData = null;
            } else {
                if (page == 1) {
                    mData = model;
                } else {
                    mData.addAll(model);
                }
            }
            notifyDataSetChanged();
        }

        public List<BusinessItemJs> getDataList() {
            return mData;
        }

        /**
         * Extends RecyclerView.ViewHolder only to hold the row views; this ListView adapter keeps
         * it in the view tag. ButterKnife fills the four bound fields from the row view.
         */
        public class MyBusinessViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.chscrollview)
            CHScrollViewA mChscrollview;
            @BindView(R.id.ll_item_data_container)
            LinearLayout ll_item_data_container;
            @BindView(R.id.ll_container)
            LinearLayout llContainer;
            @BindView(R.id.ll_shell)
            LinearLayout llShell;
            View mView;

            MyBusinessViewHolder(View view) {
                super(view);
                mView = view;
                ButterKnife.bind(this, view);
            }
        }

    }
}
