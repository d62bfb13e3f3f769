/*
 * Bottom popup that lets the user pick a date at day, month or year granularity and reports the
 * choice through an OnTimeSelectListener. The constructor inflates the layout, fills the type list
 * from the given DateTypeBean list and builds a wheel picker embedded in the popup for the
 * starting mark. Picking a type sets mark and rebuilds the picker. Scrolling the wheel stores the
 * date in the Date field and rewrites the summary text, which setviewdata formats according to
 * mark. Submit passes the stored date to the listener and closes the popup, while show and dismiss
 * dim and restore the host activity's window.
 */
package com.evtenix.ousicanteen.activitys.marketrank.reconciliation;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

public class PickDatePopuWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;

    private int mark;   //1 按天 2 按月 其它 按年
    private View rootView;
    private TimePickerView pvTime;
    private LinearLayout contentLayout;
    private RecyclerView rvDateType;
    private PickTypeAdapter pickTypeAdapter;
    private LinearLayout llPickerTypeContainer;
    private TextView tvDatePickType, tvIndicator, tvEndDateSelMonthOrDay, tvSunmit;
    private FrameLayout flPickerContainer;
    private LinearLayout ll_right_content;
    /**
     * Start time in milliseconds; it seeds the stored Date and the picker's initial wheel
     * position.
     */
    private long enterTimeLong;
    private boolean isEndToday;

    private OnTimeSelectListener onTimeSelectedListener;

    private int currentIndex = 0; //当前选中的下标

    /**
     * The chosen date returned on submit. It changes only when the wheel scrolls, so submitting
     * without scrolling returns the time built from enterTimeLong.
     */
    private Date Date;

    public void setOnTimeSelectedListener(OnTimeSelectListener onTimeSelectedListener) {
        this.onTimeSelectedListener = onTimeSelectedListener;
    }

    /**
     * context must be an Activity because setBackgroundAlpha casts it; enterMark picks the initial
     * picker columns and summary format.
     */
    public PickDatePopuWindow(Context context, List<DateTypeBean> dateTypeBeanList, int enterMark, long enterTimeLong, boolean isEndToday) {
        super(context);
        this.mContext = context;
        this.enterTimeLong = enterTimeLong;
        this.isEndToday = isEndToday;
        this.mark = enterMark;
        Date = new Date(enterTimeLong);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置 PopupWindow 布局的属性
        rootView = LayoutInflater.from(context).inflate(R.layout.view_date_picker_pw_options, null);
        ll_right_content = rootView.findViewById(R.id.ll_right_content);
        // A start time of zero hides the right-hand content block.
        if (enterTimeLong == 0) {
            ll_right_content.setVisibility(View.GONE);
        }
        contentLayout = rootView.findViewById(R.id.llll);
        rvDateType = (RecyclerView) rootView.findViewById(R.id.rv_date_type);
        llPickerTypeContainer = (LinearLayout) rootView.findViewById(R.id.ll_picker_type_container);
        tvDatePickType = (TextView) rootView.findViewById(R.id.tv_date_pick_type);
        tvEndDateSelMonthOrDay = (TextView) rootView.findViewById(R.id.tv_end_date_sel_month_or_day);
        tvIndicator = (TextView) rootView.findViewById(R.id.tv_indicator);
        tvSunmit = (TextView) rootView.findViewById(R.id.tv_sunmit);
        tvSunmit.setOnClickListener(this);
        flPickerContainer = (FrameLayout) rootView.findViewById(R.id.fl_picker_container);

        setContentView(rootView);
        //设置宽度
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        //设置高度
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        //设置动画
        setAnimationStyle(R.style.dialog_in_out);
        //设置背景
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.translucent)));
        //设置可以获取焦点
        setFocusable(true);
        //设置可以触摸弹出菜单
        setTouchable(true);
        //设置点击外部可以dismiss
        setOutsideTouchable(true);

        // Fills the summary text before the picker exists, using the entry date and the starting
        // mark.
        setviewdata(Date);


        pickTypeAdapter = new PickTypeAdapter(context);
        pickTypeAdapter.setOnItemClickListener(new PickTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, DateTypeBean bean) {
                // mark must change before both calls: initTimePicker reads it to choose the
                // visible columns, and setviewdata reads the field, not a parameter, to choose the
                // text format.
                mark = bean.getDateType();
                initTimePicker(mark);
                setviewdata(Date);
            }
        });
        rvDateType.setLayoutManager(new WrapContentLinearLayoutManager(context));
        rvDateType.setAdapter(pickTypeAdapter);
        pickTypeAdapter.setDataList(dateTypeBeanList);
        initTimePicker(mark);
    }

    /**
     * Dims the activity to 40% opacity, then anchors the popup to the bottom of parent's window;
     * dismiss restores full opacity.
     */
    public void show(View parent) {
        setBackgroundAlpha(0.4f);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(1.0f);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sunmit) {
            if (onTimeSelectedListener != null) {
                // The clicked view carries mark as its tag, so the listener can tell which
                // granularity the date belongs to.
                v.setTag(mark);
                onTimeSelectedListener.onTimeSelect(Date, v);
            }
            dismiss();
        }
    }

    /**
     * 设置屏幕背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Casts the stored context to Activity, so a context that is not an Activity throws
        // ClassCastException here; alpha 1.0 is fully opaque.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;   //调节透明度
        ((Activity) mContext).getWindow().setAttributes(lp);
    }


    // 初始化时间选择器
    private void initTimePicker(int dateType) {

        //设置初始选中时间
        Calendar selectedDate = Calendar.getInstance();
        // Each rebuild starts the wheel at the entry time, not at the last scrolled Date.
        selectedDate.setTime(new Date(enterTimeLong));

        //可选时间范围
        Calendar startDate = Calendar.getInstance();
        startDate.set(2018, 0, 23);
        Calendar endDate = Calendar.getInstance();
        // Upper bound is the current year, the DateUtil month minus one because Calendar months
        // start at 0, and a day taken as the third dash-separated part of DateUtil.getLastDate().
        endDate.set(DateUtil.getCurrentYear(), DateUtil.getCurrentMonth() - 1, Integer.parseInt(DateUtil.getLastDate().split("-")[2]));

        // Tools.setLightDarkRes picks one of the two hex strings, and Color.parseColor turns the
        // result into a color int.
        String bgColor = Tools.setLightDarkRes("#F2F3F9", "#3A3A3C");
        String centerTextColor = Tools.setLightDarkRes("#333333", "#CCCCCC");
        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The confirm callback only refreshes the text; Date is kept current by the change
                // listener below.
                setviewdata(date);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Stores each scrolled value, so submit returns what the wheel shows.
                Date = date;
                setviewdata(date);
            }
        }).setBgColor(Color.parseColor(bgColor))
                .setTextColorCenter(Color.parseColor(centerTextColor))//设置选中项文字颜色
                .setDividerColor(Color.parseColor(bgColor))
                .setItemVisibleCount(5)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                    }
                })
                // 按类型显示 年/月/日
                .setType(new boolean[]{dateType <= 3, dateType <= 2, dateType <= 1, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(flPickerContainer)
                .setBackgroundId(0)
                .setOutSideCancelable(false)
                .build();
        pvTime.setKeyBackCancelable(false);
        if (pvTime.isShowing()) {
            pvTime.dismiss();
        }
        pvTime.show(llPickerTypeContainer, false);
    }

    private void setviewdata(Date date) {
        // Builds a full year-month-day string first; month and year modes then cut it down with
        // DateUtil helpers.
        String endDate = DateUtil.getyyyyMMdd(DateUtil.getTimeStamp(date));
        if (mark == 1) {
            tvEndDateSelMonthOrDay.setText(endDate);
            tvDatePickType.setText("按天查询");
        } else if (mark == 2) {
            tvEndDateSelMonthOrDay.setText(DateUtil.getyyyyMMbyYMD(endDate));
            tvDatePickType.setText("按月查询");
        } else {
            tvEndDateSelMonthOrDay.setText(DateUtil.getyyyybyYMD(endDate));
            tvDatePickType.setText("按年查询");
        }
    }
}
