/*
 * A bottom popup for choosing a query granularity and a date. A list picks the granularity, and an
 * embedded wheel picker picks the date. mark holds the granularity: 1 is day, 2 is month, any
 * other value is year. The field Date holds the date; it starts from enterTimeLong, follows every
 * wheel change, and is reused when the picker is rebuilt. Choosing a list item sets mark, rebuilds
 * the picker with matching wheels and relabels the header. Submit passes Date to the caller with
 * mark in the view tag. show dims the host window and dismiss restores it, so the context must be
 * an Activity.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.DateTypeBean;
import com.evtenix.ousicanteen.widget.PickTypeAdapter;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * describe:选择日期范围的pop
 */
public class PickDateRangePopuWindow extends PopupWindow implements View.OnClickListener {

    private FrameLayout flPickerContainer;
    private LinearLayout llPickerTypeContainer;
    private RecyclerView rvDateType;
    private TextView tvIndicator;
    private TextView tvDatePickType;
    private TextView tvEndDateSelMonthOrDay;
    private TextView tvSunmit;
    private PickTypeAdapter pickTypeAdapter;
    private LinearLayout llll;
    private TimePickerView pvTime;
    private OnTimeSelectListener onTimeSelectedListener;
    /**
     * Not read anywhere in this class.
     */
    private int currentIndex;
    private View rootView;
    private Context mContext;
    private boolean isEndToday;
    private long enterTimeLong;
    private LinearLayout ll_right_content;
    /**
     * Granularity selector: 1 is day, 2 is month, anything else is year. It also decides which
     * wheels setType shows.
     */
    private int mark;
    /**
     * The field's name is the same as the java.util.Date type. Java tells them apart by context,
     * so "Date date" parameters still name the type.
     */
    private Date Date;
    /**
     * @param enterMark        进入时弹框的选中项
     * @param enterTimeLong    进入时弹框选中的时间,为0时隐藏右侧内容
     */
    public PickDateRangePopuWindow(Context context, List<DateTypeBean> dateTypeBeanList, int enterMark,
                                   long enterTimeLong, boolean isEndToday) {
        super(context);
        this.mContext = context;
        this.enterTimeLong = enterTimeLong;
        this.isEndToday = isEndToday;
        this.mark = enterMark;
        // An enterTimeLong of 0 becomes the epoch date, and the right-hand panel is hidden in that
        // case.
        this.Date = new Date(enterTimeLong);
        /**设置输入弹框的模式*/
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        /**加载布局*/
        rootView = LayoutInflater.from(context).inflate(R.layout.view_date_picker_pw_options, null);
        ll_right_content = rootView.findViewById(R.id.ll_right_content);
        if (enterTimeLong==0){
            ll_right_content.setVisibility(View.GONE);
        }
        llll = rootView.findViewById(R.id.llll);
        rvDateType = rootView.findViewById(R.id.rv_date_type);
        llPickerTypeContainer = rootView.findViewById(R.id.ll_picker_type_container);
        tvDatePickType = rootView.findViewById(R.id.tv_date_pick_type);
        tvEndDateSelMonthOrDay = rootView.findViewById(R.id.tv_end_date_sel_month_or_day);
        tvIndicator = rootView.findViewById(R.id.tv_indicator);
        tvSunmit = rootView.findViewById(R.id.tv_sunmit);
        tvSunmit.setOnClickListener(this);
        flPickerContainer = rootView.findViewById(R.id.fl_picker_container);
        /**pop的布局*/
        setContentView(rootView);
        /**设置宽高*/
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        /**动画*/
        setAnimationStyle(R.style.dialog_in_out);
        /**背景色*/
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context,R.color.translucent)));
        /**设置可聚焦*/
        setFocusable(true);
        /**设置可触摸*/
        setTouchable(true);
        /**使其聚焦可以点击外围区域消失*/
        setOutsideTouchable(true);

        /**显示end的选择框日期*/
        setviewdata(Date);
        pickTypeAdapter = new PickTypeAdapter(context);
        pickTypeAdapter.setOnItemClickListener(new PickTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, DateTypeBean bean) {
                // Switching type keeps Date, so the rebuilt picker and the label stay on the same
                // day at a coarser or finer granularity.
                mark = bean.getDateType();
                initTimePicker(mark);
                setviewdata(Date);
            }
        });
        rvDateType.setLayoutManager(new WrapContentLinearLayoutManager(context));
        rvDateType.setAdapter(pickTypeAdapter);
        pickTypeAdapter.setDataList(dateTypeBeanList);

        /**初始化时间选择控件并加载到FrameLayout中*/
        initTimePicker(mark);
    }

    /**
     * 弹框显示
     *
     * @param view 依赖的view
     */
    public void show(View view) {
        /**设置背景颜色变暗*/
        setBackgroundAlpha(0.4f);
        /**在底部显示*/
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 关闭pop
     */
    @Override
    public void dismiss() {
        // PopupWindow routes its closes, including outside taps, through dismiss(), so overriding
        // it restores the host window's alpha on every close.
        super.dismiss();
        /**恢复背景透明度*/
        setBackgroundAlpha(1f);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sunmit) {
            if (onTimeSelectedListener != null) {
                /**回调*/
                v.setTag(mark);
                onTimeSelectedListener.onTimeSelect(Date, v);
            }
            dismiss();
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Casts the context to Activity to reach its window. Any other Context type throws
        // ClassCastException here.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * 初始化时间选择控件
     *
     * @param dateType 查询类型,决定显示年/月/日
     */
    private void initTimePicker(int dateType) {
        /**获取日历*/
        Calendar selectedDate = Calendar.getInstance();
        // Selection comes from Date, so switching granularity keeps the wheel on the held date.
        selectedDate.setTime(Date);
        /**起始日期*/
        Calendar startDate = Calendar.getInstance();
        // The earliest selectable day is fixed.
        startDate.set(2018, 0, 23);
        /**截止日期*/
        Calendar endDate = Calendar.getInstance();
        int currentYear = DateUtil.getCurrentYear();
        int currentMonth = DateUtil.getCurrentMonth();
        // The end day is the third part of DateUtil.getLastDate's dash-separated string, for
        // example 15 from a string ending in "-15". Calendar months are zero-based, so 1 is
        // subtracted from the current month.
        int currentDay = Integer.parseInt(DateUtil.getLastDate().split("-")[2]);
        endDate.set(currentYear, currentMonth - 1, currentDay);
        // Picks one of two colors depending on whether the light or dark theme is active.
        String color = Tools.setLightDarkRes("#F2F3F9", "#3A3A3C");
        String text = Tools.setLightDarkRes("#333333", "#CCCCCC");
        /**构建*/
        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            /**选中回调*/
            @Override
            public void onTimeSelect(Date date, View v) {
                // The confirm callback only relabels the header. Date is kept current by the
                // change listener below.
                setviewdata(date);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Every wheel scroll updates Date, which submit and the next rebuild read.
                Date = date;
                setviewdata(date);
            }
        })
                .setBgColor(Color.parseColor(color))
                .setTextColorCenter(Color.parseColor(text))
                .setDividerColor(Color.parseColor(color))
                // 可见条目数
                .setItemVisibleCount(5)
                // 设置布局
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                    }
                })
                /**按查询类型设置显示的年月日*/
                .setType(new boolean[]{dateType <= 3, dateType <= 2, dateType <= 1, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(Color.DKGRAY)
                /**字体大小*/
                .setContentTextSize(20)
                /**选中日期 起始日期 终止日期 */
                .setDate(selectedDate).setRangDate(startDate, endDate)
                .setDecorView(flPickerContainer)
                .setBackgroundId(0)
                .setOutSideCancelable(false)
                .build();
        // In the setType flags above, the year wheel shows for a type of 3 or less, the month
        // wheel for 2 or less and the day wheel for 1 or less. So mark 1 shows three wheels, 2
        // shows two and 3 shows one. The picker is made non-cancelable so only submit or closing
        // the popup ends it.
        pvTime.setKeyBackCancelable(false);
        /**如果正在显示则移除*/
        if (pvTime.isShowing()) {
            pvTime.dismiss();
        }
        /**设置附着的view*/
        pvTime.show(llPickerTypeContainer, false);
    }
    private void setviewdata(Date date) {
        // Formats the date as a full day string first, then reduces it to the month or year form
        // for the coarser types.
        String dateTime = DateUtil.getyyyyMMdd(DateUtil.getTimeStamp(date));
        if (mark == 1) {
            tvEndDateSelMonthOrDay.setText(dateTime);
            tvDatePickType.setText("按天查询");
        } else if (mark == 2) {
            tvEndDateSelMonthOrDay.setText(DateUtil.getyyyyMMbyYMD(dateTime));
            tvDatePickType.setText("按月查询");
        } else {
            tvEndDateSelMonthOrDay.setText(DateUtil.getyyyybyYMD(dateTime));
            tvDatePickType.setText("按年查询");
        }
    }

    /**
     * @param onTimeSelectedListener 点击确定后的监听
     */
    public void setOnTimeSelectedListener(OnTimeSelectListener onTimeSelectedListener) {
        // Called on submit with the held date and a view tagged with mark. If no listener is set,
        // submit only closes the popup.
        this.onTimeSelectedListener = onTimeSelectedListener;
    }

}
