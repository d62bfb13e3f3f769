/*
 * Loads one device log record from the server by its ID and renders it: a status header, rows of
 * weights and durations chosen by the record's type, a warning count with a popup list of warning
 * times, and a line chart of the record's weight readings over time. onCreate binds views before
 * initData runs, because the network callback fills those views. Each successful response replaces
 * the record bean, adjacent-record IDs and detail list held in fields, draws the chart when
 * readings exist, then rebuilds the rows, warning list and popup. Previous and next taps swap the
 * stored ID and call initData again, so one screen cycles through neighbouring records.
 */
package com.evtenix.ousicanteen.activitys.smartplate;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.errororder.MachineAppealRecordActivity;
import com.evtenix.ousicanteen.activitys.smartplate.adapter.MyMarkerView;
import com.evtenix.ousicanteen.activitys.smartplate.adapter.PopuwinWarn;
import com.evtenix.ousicanteen.activitys.smartplate.adapter.XAxisValueFormatter;
import com.evtenix.ousicanteen.activitys.smartplate.adapter.YAxisValueFormatter;
import com.evtenix.ousicanteen.activitys.smartplate.bean.AdjacentDataBean;
import com.evtenix.ousicanteen.activitys.smartplate.bean.VolatilityBean;
import com.evtenix.ousicanteen.activitys.smartplate.bean.VolatilityDataBean;
import com.evtenix.ousicanteen.activitys.smartplate.bean.VolatilityDetailBean;
import com.evtenix.ousicanteen.activitys.smartplate.bean.WarnBean;
import com.evtenix.ousicanteen.activitys.update.ToastUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the header back button, warning row, navigation arrows and order
 * row, and as the chart's selection listener.
 */
public class DeviceLogDetailActivity extends BaseActivityNew implements View.OnClickListener, OnChartValueSelectedListener {

    private LineChart mLineChart;
    /**
     * ID sent with every detail request; replaced by the previous or next record's ID before a
     * reload.
     */
    private String volatility_id;
    private VolatilityBean mVolatilityBean;
    private ImageView mIvStatus;
    private TextView mTvStatus;
    private TextView mTvDishName;
    private TextView mTvDishDesc;
    private LinearLayout mLlDish;
    private TextView mTvWarnCount;
    private ImageView mIvWarn;
    /**
     * Warning entries shown by the popup; only assigned in initViewData, so it stays null until
     * the first successful response.
     */
    private List<WarnBean> warnBeanList;
    private PopuwinWarn mPopuwinWarn;
    private LinearLayout mLlWarn;
    private LinearLayout mLlWarnTime;
    private TextView mTvDesc;
    private TextView mTvDescValue;
    private LinearLayout mLlLine;
    private TextView mTvDesc1;
    private TextView mTvDescValue1;
    private LinearLayout mLlLine1;
    private TextView mTvDesc2;
    private TextView mTvDescValue2;
    private LinearLayout mLlLine2;
    private TextView mTvDesc3;
    private TextView mTvDescValue3;
    private LinearLayout mLlLine3;
    private TextView mTvDesc4;
    private TextView mTvDescValue4;
    private LinearLayout mLlLine4;
    private ImageView mIvStatusL;
    private TextView mTvLast;
    private TextView mTvNext;
    /**
     * Previous and next record IDs from the last response; null until then, which the navigation
     * taps treat as having no neighbour.
     */
    private AdjacentDataBean adjacet;
    private TextView mTvDurationTime;
    /**
     * Readings of the current record in the order the server returned them; index i here matches
     * index i of colors and of the chart entries.
     */
    List<VolatilityDetailBean> details;
    private RelativeLayout mRlOrder;
    private String machine_name;
    private LinearLayout mLlChart;
    private LinearLayout mLlChartTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_log_detail);
        // Both extras are read once; machine_name only feeds the subtitle and is not refreshed
        // when navigating to another record.
        volatility_id = getIntent().getStringExtra("volatility_id");
        machine_name = getIntent().getStringExtra("machine_name");
        tvTitle.setText("设备日志详情");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        tvTitleBottom.setVisibility(View.VISIBLE);
        tvTitleBottom.setText(machine_name);

        // initView must run first, because the request callback writes into the views that
        // initView looks up.
        initView();
        initData();
    }


    @Override
    public void initData() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("volatility_id", volatility_id);
        RetofitM.getInstance().request("/mapp/machinevolatility/getVolatilityDetail", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // A result code other than 1 or a null parse leaves every field and view as it
                // was, so the previously shown record, if any, stays on screen.
                if (result.getResult() == 1) {
                    // data carries the record bean together with its adjacent IDs.
                    VolatilityDataBean data = JSON.parseObject(result.getData(), VolatilityDataBean.class);
                    if (data != null) {
                        mVolatilityBean = data.getVolatility();
                        adjacet = data.getAdjacet();
                        // details is only null-checked here for the chart. initViewData treats a
                        // missing list as empty.
                        details = mVolatilityBean.getDetails();
                        if (details != null && details.size() > 0) {
                            initLineChart();
                        }

                        initViewData();

                    }
                }
            }
        });
    }

    /**
     * Circle colour per reading, built in initLineChart and read by setLineChartData, so those two
     * must run in that order.
     */
    int[] colors;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_warn_time:
                // warnBeanList is only assigned in initViewData, which ends by creating
                // mPopuwinWarn, so a non-empty list means the popup exists.
                if (warnBeanList != null && warnBeanList.size() > 0) {
                    int[] location = {0, 0};
                    mLlWarnTime.getLocationOnScreen(location);
                    // Places the popup's top-left corner just right of the row and 1.5 row heights
                    // above the row's top; for a row 40px tall at screen y 600, the popup's top
                    // lands at y 540.
                    mPopuwinWarn.showAtLocation(mLlWarnTime, Gravity.LEFT | Gravity.TOP, location[0] + mLlWarnTime.getWidth(), location[1] - (int) (mLlWarnTime.getHeight() * 1.5));
                    // Dims the whole window to 60% opacity while the popup is open; the dismiss
                    // listener set in initPopu restores full opacity.
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 0.6f;
                    getWindow().setAttributes(lp);
                }
                break;
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_last:
                // With no adjacency data yet or an empty previous ID, a toast says this is already
                // the first group and nothing reloads; the next branch mirrors this for the last
                // group.
                if (adjacet == null || TextUtils.isEmpty(adjacet.getLast_id())) {
                    Tools.showTopToast(this, "已经是第一组了");
                } else {
                    // Swapping the ID and calling initData again replaces every field from the new
                    // response, including the neighbour IDs used by the next tap.
                    volatility_id = adjacet.getLast_id();
                    initData();
                }
                break;
            case R.id.tv_next:
                if (adjacet == null || TextUtils.isEmpty(adjacet.getNext_id())) {
                    Tools.showTopToast(this, "已经是最后一组了");
                } else {
                    volatility_id = adjacet.getNext_id();
                    initData();
                }
                break;
            case R.id.rl_order:
                // Without a line ID a toast is shown instead of opening the appeal screen.
                if (!TextUtils.isEmpty(mVolatilityBean.getLine_id())) {
                    ArrayList<String> ids = new ArrayList<>();
                    ids.add(mVolatilityBean.getLine_id());
                    // The appeal screen gets the single line ID wrapped in a list, 0 and the order
                    // number; its callback only dismisses the loading indicator.
                    MachineAppealRecordActivity.start(this, ids, 0, mVolatilityBean.getOrder_no(), new SmartCallBack() {
                        @Override
                        public void onSuccess(Object object) {
                            disMissLoading();
                        }
                    });
                } else {
                    ToastUtil.showShort("无该订单信息！");
                }
                break;
            default:
                break;
        }
    }


    private void initPopu() {
        // Built from the list just rebuilt by initViewData, so every load creates a new popup that
        // reflects the current record's warnings.
        mPopuwinWarn = new PopuwinWarn(this, warnBeanList);
        mPopuwinWarn.setFocusable(true);
        // This listener is the only place the 0.6 dimming applied by the warning-row tap is
        // undone, so any other way of showing the popup relies on it too.
        mPopuwinWarn.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

    }

    /**
     * Looks up every view once; only the warning row, navigation arrows and order row get click
     * listeners here, while the header back button got its listener in onCreate.
     */
    private void initView() {
        mLineChart = findViewById(R.id.line_chart);
        mIvStatus = findViewById(R.id.iv_status);
        mTvStatus = findViewById(R.id.tv_status);
        mTvDishName = findViewById(R.id.tv_dish_name);
        mTvDishDesc = findViewById(R.id.tv_dish_desc);
        mLlDish = findViewById(R.id.ll_dish);
        mTvWarnCount = findViewById(R.id.tv_warn_count);
        mIvWarn = findViewById(R.id.iv_warn);
        mLlWarnTime = findViewById(R.id.ll_warn_time);
        mLlWarnTime.setOnClickListener(this);
        mLlWarn = findViewById(R.id.ll_warn);
        mTvDesc = findViewById(R.id.tv_desc);
        mTvDescValue = findViewById(R.id.tv_desc_value);
        mLlLine = findViewById(R.id.ll_line);
        mTvDesc1 = findViewById(R.id.tv_desc1);
        mTvDescValue1 = findViewById(R.id.tv_desc_value1);
        mLlLine1 = findViewById(R.id.ll_line1);
        mTvDesc2 = findViewById(R.id.tv_desc2);
        mTvDescValue2 = findViewById(R.id.tv_desc_value2);
        mLlLine2 = findViewById(R.id.ll_line2);
        mTvDesc3 = findViewById(R.id.tv_desc3);
        mTvDescValue3 = findViewById(R.id.tv_desc_value3);
        mLlLine3 = findViewById(R.id.ll_line3);
        mTvDesc4 = findViewById(R.id.tv_desc4);
        mTvDescValue4 = findViewById(R.id.tv_desc_value4);
        mLlLine4 = findViewById(R.id.ll_line4);
        mIvStatusL = findViewById(R.id.iv_status_l);
        mTvLast = findViewById(R.id.tv_last);
        mTvNext = findViewById(R.id.tv_next);
        mTvLast.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mTvDurationTime = findViewById(R.id.tv_duration_time);
        mRlOrder = findViewById(R.id.rl_order);
        mRlOrder.setOnClickListener(this);
        mLlChart = findViewById(R.id.ll_chart);
        mLlChartTip = findViewById(R.id.ll_chart_tip);
    }

    private void initViewData() {
        // Type 2 is the only type that shows the order row, and the only one whose rows 2 to 4 are
        // filled from readings in the loop below.
        if (mVolatilityBean.getVolatility_type() == 2) {
            mRlOrder.setVisibility(View.VISIBLE);
        } else {
            mRlOrder.setVisibility(View.GONE);
        }
        // Rebuilt from scratch on each load so warnings from the previously viewed record do not
        // linger; an absent detail list yields an empty list, so the warning-row tap then does
        // nothing.
        warnBeanList = new ArrayList<>();
        for (VolatilityDetailBean volatilityDetailBean : details != null ? details : new ArrayList<VolatilityDetailBean>()) {
            // Every reading with a non-zero warning type becomes one entry, in the server's order,
            // with its time formatted by DateUtil.getTimeHHmmss.
            if (volatilityDetailBean.getWarne_type() != 0) {
                WarnBean warnBean = new WarnBean(volatilityDetailBean.getWarne_type(), DateUtil.getTimeHHmmss(volatilityDetailBean.getVolatility_date()));
                warnBeanList.add(warnBean);
            }
            // For type 2, operation codes 665, 666 and 667 fill rows 2, 3 and 4, whose labels the
            // switch sets below, with the reading's time and weight; a later reading with the same
            // code overwrites an earlier one, and a row with no matching reading keeps its old
            // text.
            if (mVolatilityBean.getVolatility_type() == 2) {
                if (volatilityDetailBean.getOperation() == 665) {
                    mTvDescValue2.setText(DateUtil.getTimeHHmmss(volatilityDetailBean.getVolatility_date()) + "    " + volatilityDetailBean.getUse_value() + "g");
                } else if (volatilityDetailBean.getOperation() == 666) {
                    mTvDescValue3.setText(DateUtil.getTimeHHmmss(volatilityDetailBean.getVolatility_date()) + "    " + volatilityDetailBean.getUse_value() + "g");
                } else if (volatilityDetailBean.getOperation() == 667) {
                    mTvDescValue4.setText(DateUtil.getTimeHHmmss(volatilityDetailBean.getVolatility_date()) + "    " + volatilityDetailBean.getUse_value() + "g");
                }
            }
        }

        mTvDishName.setText(mVolatilityBean.getSku_name());
        // Default time span is start date to end time; type 0 below replaces it with the start
        // date alone.
        mTvDurationTime.setText("(" + DateUtil.getTimeMMddHHmmss(mVolatilityBean.getStart_date()) + "-" + DateUtil.getTimeHHmmss(mVolatilityBean.getEnd_date()) + ")");
        mTvDishDesc.setText("绑定菜品");
        // One formatted duration string reused as the value of whichever row each type labels as a
        // length of time.
        String time = DateUtil.secondToTime(mVolatilityBean.getDuration());
        // Defaults applied before the switch: chart and dish row shown, every other optional row
        // hidden. Each case then changes only its own rows, so no row left over from the
        // previously viewed record keeps its visibility.
        mLlChart.setVisibility(View.VISIBLE);
        mLlChartTip.setVisibility(View.VISIBLE);
        mLlDish.setVisibility(View.VISIBLE);
        mLlWarn.setVisibility(View.GONE);
        mLlWarn.setVisibility(View.GONE);
        mLlLine.setVisibility(View.GONE);
        mLlLine1.setVisibility(View.GONE);
        mLlLine2.setVisibility(View.GONE);
        mLlLine3.setVisibility(View.GONE);
        mLlLine4.setVisibility(View.GONE);

        // Each case sets the status text and icon, relabels the rows it uses and makes them
        // visible; types 0 and 6 hide the chart, types 3 and 4 hide the dish row, and only type 5
        // shows the extra row with the new dish name. A type outside 0 to 9 keeps the defaults
        // above and leaves the status text and icon from before.
        switch (mVolatilityBean.getVolatility_type()) {
            case 0://开机
                mTvStatus.setText("开机");
                mTvDurationTime.setText("(" + DateUtil.getTimeMMddHHmmss(mVolatilityBean.getStart_date()) + ")");
                mIvStatus.setImageResource(R.mipmap.ic_power_no);
                mLlDish.setVisibility(View.VISIBLE);
                mTvDesc1.setText("开始重量");
                mTvDescValue1.setText(mVolatilityBean.getStart_value() + "g");
                mTvDesc2.setText("结束重量");
                mTvDescValue2.setText(mVolatilityBean.getEnd_value() + "g");
                mLlLine1.setVisibility(View.VISIBLE);
                mLlLine2.setVisibility(View.VISIBLE);
                mLlChart.setVisibility(View.GONE);
                mLlChartTip.setVisibility(View.GONE);
                break;
            case 1://待机
                mTvStatus.setText("待机");
                mTvDurationTime.setText("(" + DateUtil.getTimeMMddHHmmss(mVolatilityBean.getStart_date()) + "-" + DateUtil.getTimeHHmmss(mVolatilityBean.getEnd_date()) + ")");
                mIvStatus.setImageResource(R.mipmap.ic_stand_by_normal);
                mTvDesc1.setText("最大波动");
                mTvDescValue1.setText(mVolatilityBean.getMax_volatility() + "g");
                mTvDesc2.setText("待机时长");
                mTvDescValue2.setText(time);
                mTvDesc3.setText("起始重量");
                mTvDescValue3.setText(mVolatilityBean.getStart_value() + "g");
                mTvDesc4.setText("结束重量");
                mTvDescValue4.setText(mVolatilityBean.getEnd_value() + "g");
                mLlWarn.setVisibility(View.VISIBLE);
                mLlLine1.setVisibility(View.VISIBLE);
                mLlLine2.setVisibility(View.VISIBLE);
                mLlLine3.setVisibility(View.VISIBLE);
                mLlLine4.setVisibility(View.VISIBLE);
                break;
            case 2://消费
                mTvStatus.setText("消费");
                mIvStatus.setImageResource(R.mipmap.ic_consumption);
                mTvDesc1.setText("操作时长");
                mTvDescValue1.setText(time);
                // Only labels are set for rows 2 to 4 here; their values were written by the
                // reading loop above, which runs before this switch.
                mTvDesc2.setText("放盘时间");
                mTvDesc3.setText("取盘时间");
                mTvDesc4.setText("生成支付");
                mLlWarn.setVisibility(View.VISIBLE);
                mLlLine1.setVisibility(View.VISIBLE);
                mLlLine2.setVisibility(View.VISIBLE);
                mLlLine3.setVisibility(View.VISIBLE);
                mLlLine4.setVisibility(View.VISIBLE);
                break;
            case 3://设置
                mTvStatus.setText("设置");
                mIvStatus.setImageResource(R.mipmap.ic_shezhi);
                // Row 2 is hidden again here, so settings records show only rows 1, 3 and 4.
                mLlDish.setVisibility(View.GONE);
                mLlWarn.setVisibility(View.VISIBLE);
                mLlLine1.setVisibility(View.VISIBLE);
                mLlLine2.setVisibility(View.GONE);
                mLlLine3.setVisibility(View.VISIBLE);
                mLlLine4.setVisibility(View.VISIBLE);
                mTvDesc1.setText("设置时长");
                mTvDescValue1.setText(time);
                mTvDesc3.setText("起始重量");
                mTvDescValue3.setText(mVolatilityBean.getStart_value() + "g");
                mTvDesc4.setText("结束重量");
                mTvDescValue4.setText(mVolatilityBean.getEnd_value() + "g");
                break;
            case 4://加菜
                mTvStatus.setText("加菜");
                mIvStatus.setImageResource(R.mipmap.ic_add_dishes);
                mTvDesc1.setText("加菜时长");
                mTvDescValue1.setText(time);
                mTvDesc2.setText("最大波动");
                mTvDescValue2.setText(mVolatilityBean.getMax_volatility() + "g");
                mTvDesc3.setText("起始重量");
                mTvDescValue3.setText(mVolatilityBean.getStart_value() + "g");
                mTvDesc4.setText("结束重量");
                mTvDescValue4.setText(mVolatilityBean.getEnd_value() + "g");
                mLlWarn.setVisibility(View.VISIBLE);
                mLlLine1.setVisibility(View.VISIBLE);
                mLlLine2.setVisibility(View.VISIBLE);
                mLlLine3.setVisibility(View.VISIBLE);
                mLlLine4.setVisibility(View.VISIBLE);
                mLlDish.setVisibility(View.GONE);
                break;
            case 5://换菜
                mTvStatus.setText("换菜");
                mIvStatus.setImageResource(R.mipmap.ic_change_dishes);
                // Reuses the dish-description view as the "before" label; it is reset to the
                // bound-dish text at the start of every load.
                mTvDishDesc.setText("换菜前");
                mTvDesc.setText("换菜后");
                mTvDescValue.setText(mVolatilityBean.getSku_name_new());
                mTvDesc1.setText("换菜时长");
                mTvDescValue1.setText(time);
                mTvDesc2.setText("最大波动");
                mTvDescValue2.setText(mVolatilityBean.getMax_volatility() + "g");
                mTvDesc3.setText("起始重量");
                mTvDescValue3.setText(mVolatilityBean.getStart_value() + "g");
                mTvDesc4.setText("结束重量");
                mTvDescValue4.setText(mVolatilityBean.getEnd_value() + "g");
                mLlLine.setVisibility(View.VISIBLE);
                mLlLine1.setVisibility(View.VISIBLE);
                mLlLine2.setVisibility(View.VISIBLE);
                mLlLine3.setVisibility(View.VISIBLE);
                mLlLine4.setVisibility(View.VISIBLE);
                break;
            case 6://关机
                mTvStatus.setText("关机");
                mIvStatus.setImageResource(R.mipmap.ic_shut_down);
                mTvDesc1.setText("关机时长");
                mTvDescValue1.setText(time);
                mTvDesc3.setText("开始重量");
                mTvDescValue3.setText(mVolatilityBean.getStart_value() + "g");
                mTvDesc4.setText("结束重量");
                mTvDescValue4.setText(mVolatilityBean.getEnd_value() + "g");
                // Row 2 is never made visible for this type, so it keeps its hidden default.
                mLlChart.setVisibility(View.GONE);
                mLlChartTip.setVisibility(View.GONE);
                mLlLine1.setVisibility(View.VISIBLE);
                mLlLine3.setVisibility(View.VISIBLE);
                mLlLine4.setVisibility(View.VISIBLE);
                break;
            case 7://待机波动
                mTvStatus.setText("待机波动");
                mIvStatus.setImageResource(R.mipmap.ic_stand_by_wave);
                mTvDesc1.setText("最大波动");
                mTvDescValue1.setText(mVolatilityBean.getMax_volatility() + "g");
                mTvDesc2.setText("待机时长");
                mTvDescValue2.setText(time);
                mTvDesc3.setText("起始重量");
                mTvDescValue3.setText(mVolatilityBean.getStart_value() + "g");
                mTvDesc4.setText("结束重量");
                mTvDescValue4.setText(mVolatilityBean.getEnd_value() + "g");
                mLlWarn.setVisibility(View.VISIBLE);
                mLlLine1.setVisibility(View.VISIBLE);
                mLlLine2.setVisibility(View.VISIBLE);
                mLlLine3.setVisibility(View.VISIBLE);
                mLlLine4.setVisibility(View.VISIBLE);
                break;
            case 8://获取托盘信息
                mTvStatus.setText("获取托盘信息");
                mIvStatus.setImageResource(R.mipmap.ic_get_tray_message);
                mTvDesc1.setText("最大波动");
                mTvDescValue1.setText(mVolatilityBean.getMax_volatility() + "g");
                mTvDesc2.setText("待机时长");
                mTvDescValue2.setText(time);
                mTvDesc3.setText("起始重量");
                mTvDescValue3.setText(mVolatilityBean.getStart_value() + "g");
                mTvDesc4.setText("结束重量");
                mTvDescValue4.setText(mVolatilityBean.getEnd_value() + "g");
                mLlWarn.setVisibility(View.VISIBLE);
                mLlLine1.setVisibility(View.VISIBLE);
                mLlLine2.setVisibility(View.VISIBLE);
                mLlLine3.setVisibility(View.VISIBLE);
                mLlLine4.setVisibility(View.VISIBLE);
                break;
            case 9://待机告警
                mTvStatus.setText("待机告警");
                mIvStatus.setImageResource(R.mipmap.ic_stand_by_warn);
                mTvDesc1.setText("最大波动");
                mTvDescValue1.setText(mVolatilityBean.getMax_volatility() + "g");
                mTvDesc2.setText("待机时长");
                mTvDescValue2.setText(time);
                mTvDesc3.setText("起始重量");
                mTvDescValue3.setText(mVolatilityBean.getStart_value() + "g");
                mTvDesc4.setText("结束重量");
                mTvDescValue4.setText(mVolatilityBean.getEnd_value() + "g");
                mLlWarn.setVisibility(View.VISIBLE);
                mLlLine1.setVisibility(View.VISIBLE);
                mLlLine2.setVisibility(View.VISIBLE);
                mLlLine3.setVisibility(View.VISIBLE);
                mLlLine4.setVisibility(View.VISIBLE);
                break;

        }
        // The count comes from the record's own warning count rather than from the size of
        // warnBeanList; a positive count turns the text red and shows the warning icon.
        mTvWarnCount.setText(mVolatilityBean.getWarne_count() + "次");
        if (mVolatilityBean.getWarne_count() > 0) {
            mIvWarn.setVisibility(View.VISIBLE);
            mTvWarnCount.setTextColor(getResources().getColor(R.color.red));
        } else {
            mIvWarn.setVisibility(View.GONE);
            mTvWarnCount.setTextColor(getResources().getColor(R.color.dark_333333));
        }

        // Must follow the warning-list rebuild above, because the popup keeps the list it was
        // created with.
        initPopu();
    }

    /**
     * Top of the left axis in shifted units; each plotted value is the reading minus low, so the
     * axis always starts at 0.
     */
    private int max;
    /**
     * Baseline subtracted from each reading; recomputed on every chart build and handed to
     * YAxisValueFormatter.
     */
    private int low = 0;
    private int YLabelcount = 4;

    /**
     * 初始化折线图
     */
    private void initLineChart() {
        // Only called when details is non-empty, so details.get(0) below always exists.
        mLineChart.setOnChartValueSelectedListener(this);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.getLegend().setEnabled(false);
        XAxisValueFormatter axisvalueFormatter = new XAxisValueFormatter();
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);//设置X轴坐标之间的最小间隔
        xAxis.setTextSize(12f);
        xAxis.setDrawGridLines(false);
        // X runs in the units returned by DateUtil.getTimeGap from the record start; a duration
        // above 10 requests one label per unit, otherwise 10 labels.
        xAxis.setAxisMinimum(0f);
        if (mVolatilityBean.getDuration() > 10) {
            xAxis.setLabelCount(mVolatilityBean.getDuration());
        } else {
            xAxis.setLabelCount(10);
        }
        // themeType comes from the base activity; 0 picks the light colours and any other value
        // the dark ones.
        if (themeType == 0) {
            xAxis.setAxisLineColor(getResources().getColor(R.color.color_linechat_line_light));
            xAxis.setTextColor(getResources().getColor(R.color.dark_666666));
        } else {
            xAxis.setAxisLineColor(getResources().getColor(R.color.color_linechat_line_dark));
            xAxis.setTextColor(getResources().getColor(R.color.dark_999999));
        }
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setValueFormatter(axisvalueFormatter);

        low = 0;
        //设置最大 最小值
        int lower = details.get(0).getUse_value();
        int bigger = details.get(0).getUse_value();
        colors = new int[details.size()];
        int maxIndex = 0;
        int minIndex = 0;
        for (int i = 0; i < details.size(); i++) {
            VolatilityDetailBean detail = details.get(i);
            // Only warning type 1 gets the warning colour; other non-zero types are drawn like
            // normal points, though they still appear in the popup list.
            if (detail.getWarne_type() != 1) {
                colors[i] = getResources().getColor(R.color.color_nomal_point);
            } else {
                colors[i] = getResources().getColor(R.color.color_warn);
            }

            // Using >= and <= makes ties resolve to the last such reading: for weights 100, 150,
            // 150 the highest mark goes on index 2.
            if (detail.getUse_value() >= bigger) {
                bigger = detail.getUse_value();
                maxIndex = i;
            }
            if (detail.getUse_value() <= lower) {
                lower = detail.getUse_value();
                minIndex = i;
            }
        }

        // When every reading is equal no point is marked; otherwise the highest and lowest colours
        // override even a warning colour at those two indexes.
        if (lower != bigger) {
            colors[maxIndex] = getResources().getColor(R.color.color_highest);
            colors[minIndex] = getResources().getColor(R.color.color_lowest);
        }
        Log.d("low", "lower=" + lower);
        Log.d("low", "bigger=" + bigger);
        // scope sets the grid step as 10*scope and grows by one per 30 of spread: for lower 120
        // and bigger 250 the spread is 130, scope is 130/30+1 = 5, and max is 200.
        int scope = (bigger - lower) / 30;
        scope += 1;
        max = scope * 40;

        //重新计算左坐标起点
        if (lower >= 0) {
            low = lower / (scope * 10) * 10 * scope;
        } else {
            low = ((lower / (scope * 10)) - 1) * 10 * scope;
        }

        Log.d("low", "max=" + max);
        Log.d("low", "low=" + low);

        // The formatter is given low, the same offset subtracted from every plotted value.
        YAxisValueFormatter yAxisValueFormatter = new YAxisValueFormatter(low);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setTextSize(12f);
        leftAxis.setDrawGridLines(true);
        if (themeType == 0) {
            leftAxis.setGridColor(getResources().getColor(R.color.color_linechat_line_light));
            leftAxis.setTextColor(getResources().getColor(R.color.dark_666666));
        } else {
            leftAxis.setGridColor(getResources().getColor(R.color.color_linechat_line_dark));
            leftAxis.setTextColor(getResources().getColor(R.color.dark_999999));
        }

        leftAxis.setDrawZeroLine(false);
        leftAxis.setGridLineWidth(0.5f);
        // Five forced labels from 0 to max put a grid line every max/4 = 10*scope shifted units,
        // for example 0, 50, 100, 150, 200 when scope is 5.
        leftAxis.setLabelCount(5, true);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setAxisMaxValue(max);
        leftAxis.setSpaceMin(1f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setValueFormatter(yAxisValueFormatter);

        mLineChart.getAxisRight().setEnabled(false);

        setLineChartData();
    }

    private void setLineChartData() {

        List<Entry> yVals1 = new ArrayList<Entry>();

        // Each entry's x is the gap DateUtil.getTimeGap reports between the record start and the
        // reading's time, and its y is the reading minus low, matching the shifted axis built in
        // initLineChart.
        for (int i = 0; i < details.size(); i++) {
            int get = DateUtil.getTimeGap(mVolatilityBean.getStart_date(), details.get(i).getVolatility_date());
            yVals1.add(new Entry(get, details.get(i).getUse_value() - low));
        }

        // The axis reaches one unit past the duration for longer records, while short ones still
        // get a 10-unit axis.
        if (mVolatilityBean.getDuration() > 10) {
            mLineChart.getXAxis().setAxisMaximum(mVolatilityBean.getDuration() + 1);
        } else {
            mLineChart.getXAxis().setAxisMaximum(10f);
        }
        // Only 10 x units are shown at once; with dragging on and scaling off in initLineChart,
        // longer records are scrolled rather than zoomed.
        mLineChart.setVisibleXRange(0f, 10f);

        LineDataSet set1;
        set1 = new LineDataSet(yVals1, null);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(getResources().getColor(R.color.start_color));
        set1.setDrawCircles(true);
        // Colours are applied by index, relying on colors having one slot per entry in the same
        // order as details.
        set1.setCircleColors(colors);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        set1.setHighlightEnabled(true);
        set1.setMode(LineDataSet.Mode.LINEAR);
        set1.setDrawFilled(true);
        set1.setDrawValues(false);
        set1.setFillDrawable(getResources().getDrawable(R.drawable.bg_linechart_back_ground));
        set1.setHighLightColor(getResources().getColor(R.color.start_color));
        set1.setDrawHorizontalHighlightIndicator(false);

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        LineData data = new LineData(dataSets);
        mLineChart.setData(data);

        //获取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // The marker receives the screen size, the chart and the same details list, whose indexes
        // match the entries.
        MyMarkerView myMarkerView = new MyMarkerView(this, R.layout.item_linechart_popu_layoput, screenWidth, screenHeight, mLineChart, details);
        myMarkerView.setChartView(mLineChart);
        mLineChart.setMarker(myMarkerView);
        // notifyDataSetChanged followed by invalidate makes the chart, reused across navigation,
        // recompute its bounds and redraw with the new data.
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
    }


    private void getWeightDuration() {
    }


    /**
     * Required by OnChartValueSelectedListener, registered in initLineChart; selecting or clearing
     * a point triggers no action here beyond the chart's own highlight and the marker set in
     * setLineChartData.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {


    }

    @Override
    public void onNothingSelected() {

    }
}
