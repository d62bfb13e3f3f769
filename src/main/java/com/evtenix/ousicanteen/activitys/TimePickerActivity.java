/*
 * Lets the user pick a reporting period as a single day, a month, a week or a custom start/end
 * range, and returns it to the caller as two date strings plus a type code. A wheel picker is
 * embedded in flPickerContainer and rebuilt whenever the mode or anchor date changes. Each wheel
 * movement goes through setviewdata, which writes the start and end labels according to the mode.
 * The mode lives only in the selected flags of the four shell views, and seldate holds the date
 * the picker opens on. Pressing the confirm button validates the labels, maps the mode to a code
 * and finishes with RESULT_OK.
 */
package com.evtenix.ousicanteen.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.pickerview.WheelView.ChangeDateController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimePickerActivity extends BaseActivityNew {


    @BindView(R.id.iv_last_week)
    ImageView ivLastWeek;
    @BindView(R.id.iv_next_week)
    ImageView ivNextWeek;
    @BindView(R.id.tv_last_week)
    TextView tvLastWeek;
    @BindView(R.id.tv_next_week)
    TextView tvNextWeek;
    @BindView(R.id.ll_last_week)
    LinearLayout llLastWeek;
    @BindView(R.id.ll_next_week)
    LinearLayout llNextWeek;
    @BindView(R.id.rl_shell_day)
    LinearLayout rlShellDay;
    @BindView(R.id.rl_shell_month)
    LinearLayout rlShellMonth;
    @BindView(R.id.rl_shell_week)
    LinearLayout rlShellWeek;
    @BindView(R.id.rl_shell_other)
    LinearLayout rlShellOther;
    @BindView(R.id.tv_sel_day)
    TextView tvSelDay;
    @BindView(R.id.tv_sel_month)
    TextView tvSelMonth;
    @BindView(R.id.tv_sel_week)
    TextView tvSelWeek;
    @BindView(R.id.tv_sel_other)
    TextView tvSelOther;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_biezhu)
    TextView tvBiezhu;
    @BindView(R.id.fl_picker_container)
    FrameLayout flPickerContainer;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.ll_self_month_or_day)
    LinearLayout llSelfMonthOrDay;
    @BindView(R.id.ll_self_week)
    LinearLayout llSelfWeek;
    @BindView(R.id.ll_self_config)
    LinearLayout llSelfConfig;
    @BindView(R.id.tv_end_date_sel_month_or_day)
    TextView tvEndDateSelMonthOrDay;
    @BindView(R.id.tv_end_date_sel_week)
    TextView tvEndDateSelWeek;
    @BindView(R.id.ll_self_config_start_date)
    LinearLayout llSelfConfigStartDate;
    @BindView(R.id.ll_self_config_end_date)
    LinearLayout llSelfConfigEndDate;
    @BindView(R.id.ll_shell_container)
    LinearLayout llShellContainer;
    @BindView(R.id.tv_week_range)
    TextView tvWeekRange;
    @BindView(R.id.ll_sel_type_container)
    LinearLayout llSelTypeContainer;
    private TextView tvSubmit;
    /**
     * Replaced on every initTimePicker call. Only the newest instance is kept and reported from.
     */
    private TimePickerView pvTime;
    /**
     * The anchor date. It seeds each rebuilt picker and is the base for the previous/next week
     * steps. It is updated on week steps, on week-mode wheel changes and when a custom start or
     * end label is tapped.
     */
    private Date seldate;
    /**
     * An optional upper bound in year-month-day text. It is used only when it is non-empty and
     * contains a dash.
     */
    private String endSelectableDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before the extras are written into them, and
        // seldate must be parsed before any picker is built, because initTimePicker passes it to
        // Calendar.setTime.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_picker);
        ButterKnife.bind(this);
        noShowNetWorkBg = true;
        Intent mIntent = getIntent();
        tvStartDate.setText(mIntent.getStringExtra("startDay"));
        // The key is spelled "ednDay" to match what startActivityForResult puts.
        tvEndDate.setText(mIntent.getStringExtra("ednDay"));
        endSelectableDate = mIntent.getStringExtra("endSelectableDate");
        seldate = DateUtil.parseString(tvStartDate.getText().toString(), DateUtil.FORMAT_DATE);
        tvBiezhu.setVisibility(View.GONE);
        mainMenu.setVisibility(View.VISIBLE);
        // The base class's refresh-time view is reused as the confirm button, labelled "done", and
        // the title reads "select time".
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("完成");
        tvTitle.setText("选择时间");
        // Day mode is selected first. This sets the flags that setviewdata reads, so the initial
        // wheel value fills the start and end labels as the same day.
        selDayMonthWeekShell(R.id.rl_shell_day);
        initTimePicker(R.id.rl_shell_day);
        pvTime.show(llSelTypeContainer, false);
    }

    @OnClick({R.id.ll_last_week, R.id.ll_next_week,
            R.id.tv_ref_time,
            R.id.rl_shell_day, R.id.rl_shell_month, R.id.rl_shell_week, R.id.rl_shell_other,
            R.id.tv_start_date, R.id.tv_end_date, R.id.main_menu
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_shell_day:
            case R.id.rl_shell_month:
            case R.id.rl_shell_week:
            case R.id.rl_shell_other:
                selDayMonthWeekShell(view.getId());
                break;
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_start_date:
            case R.id.tv_end_date:
                // Marks which end of the custom range is being edited. In custom mode, setviewdata
                // writes only into the selected end.
                llSelfConfigEndDate.setSelected(view.getId() == R.id.tv_end_date);
                llSelfConfigStartDate.setSelected(view.getId() == R.id.tv_start_date);
                if (llSelfConfigStartDate.isSelected()) {
                    // Reseeds the picker from the tapped label, so the wheels open on that label's
                    // current date.
                    seldate = DateUtil.parseString(tvStartDate.getText().toString(), DateUtil.FORMAT_DATE);
                } else {
                    seldate = DateUtil.parseString(tvEndDate.getText().toString(), DateUtil.FORMAT_DATE);
                }
                initTimePicker(R.id.rl_shell_other);
                break;
            case R.id.ll_last_week:
                // Steps back exactly seven days in milliseconds, and the L keeps the product in
                // long arithmetic. The result is formatted to a day string and parsed back, so
                // seldate matches the day the label shows. For example, 2024-03-13 becomes
                // 2024-03-06.
                Date lastWeekDate = new Date(seldate.getTime() - 7 * 24 * 60 * 60 * 1000L);
                seldate = DateUtil.parseString(getTime(lastWeekDate), DateUtil.FORMAT_DATE);
                // The picker is rebuilt on the new anchor before the labels are rewritten.
                initTimePicker(R.id.rl_shell_week);
                String weekLastDate = getTime(seldate);
                tvEndDateSelWeek.setText(weekLastDate);
                int lastweekNo = DateUtil.getWeek(weekLastDate);
                // The week number comes from the date string, and the year is the one that week
                // belongs to, which can differ from the date's year around New Year.
                int lastWeekYear = DateUtil.getWeekYear(seldate, lastweekNo);
                // Writes the first and last day of that week into the start and end labels. The
                // same pair is echoed in the range caption.
                String startDayOfWeekNo = DateUtil.getStartDayOfWeekNo(lastWeekYear, lastweekNo);
                String endDayOfWeekNo = DateUtil.getEndDayOfWeekNo(lastWeekYear, lastweekNo);
                tvStartDate.setText(startDayOfWeekNo);
                tvEndDate.setText(endDayOfWeekNo);
                tvWeekRange.setText("本周日期为:"+startDayOfWeekNo + " 至 " + endDayOfWeekNo);
                break;
            case R.id.ll_next_week:
                // Mirrors the last-week step, adding seven days instead of subtracting them.
                String time = getTime(new Date(seldate.getTime() + 7 * 24 * 60 * 60 * 1000L));
                seldate = DateUtil.parseString(time, DateUtil.FORMAT_DATE);
                initTimePicker(R.id.rl_shell_week);
                tvEndDateSelWeek.setText(time);
                int nextWeekNo = DateUtil.getWeek(time);
                int nextWeekYear = DateUtil.getWeekYear(seldate, nextWeekNo);
                tvStartDate.setText(DateUtil.getStartDayOfWeekNo(nextWeekYear, nextWeekNo));
                tvEndDate.setText(DateUtil.getEndDayOfWeekNo(nextWeekYear, nextWeekNo));
                tvWeekRange.setText("本周日期为:"+tvStartDate.getText().toString() + " 至 " + tvEndDate.getText().toString());
                break;
            case R.id.tv_ref_time:
                Intent intent = new Intent();
                String seldateStart = tvStartDate.getText().toString();
                String seldateEnd = tvEndDate.getText().toString();
                String timeType = null;
                // Validation runs in order: empty start, empty end, then no mode selected. Each
                // failure shows a toast and returns while leaving the screen open.
                if (TextUtils.isEmpty(seldateStart)) {
                    Tools.showToast("请选择开始日期");
                    return;
                }
                if (TextUtils.isEmpty(seldateEnd)) {
                    Tools.showToast("请选择结束日期");
                    return;
                }

                // Day and custom both map to "3", week to "1" and month to "2".
                // selDayMonthWeekShell keeps exactly one shell selected, so only one of these
                // checks matches.
                if (rlShellDay.isSelected()) {
                    timeType = "3";
                }
                if (rlShellOther.isSelected()) {
                    timeType = "3";
                }
                if (rlShellWeek.isSelected()) {
                    timeType = "1";
                }
                if (rlShellMonth.isSelected()) {
                    timeType = "2";
                }
                if (timeType == null) {
                    Tools.showToast("请选择时间区间类型");
                    return;
                }

                // If the start is after the end, the two strings are swapped before being
                // returned. For example, a start of 2024-05-10 and an end of 2024-05-01 come back
                // as 05-01 to 05-10. The labels themselves are left as they were.
                long start_date = DateUtil.getDateByString2(seldateStart);
                long end_date = DateUtil.getDateByString2(seldateEnd);
                if (start_date > end_date) {
                    seldateStart = tvEndDate.getText().toString();
                    seldateEnd = tvStartDate.getText().toString();
                }

                // The caller reads the result under "start_date", "end_date" and "mark".
                intent.putExtra("start_date", seldateStart);
                intent.putExtra("end_date", seldateEnd);
                intent.putExtra("mark", timeType);
                setResult(RESULT_OK, intent);
                finish();
                break;

        }
    }

    private void selDayMonthWeekShell(int clickid) {

        // Exactly one shell ends up selected, which is the rule the confirm check relies on.
        rlShellDay.setSelected(clickid == R.id.rl_shell_day);
        rlShellMonth.setSelected(clickid == R.id.rl_shell_month);
        rlShellWeek.setSelected(clickid == R.id.rl_shell_week);
        rlShellOther.setSelected(clickid == R.id.rl_shell_other);
        tvBiezhu.setVisibility(View.GONE);
        if (clickid == R.id.rl_shell_day) {
            llSelfConfig.setVisibility(View.GONE);
            llSelfMonthOrDay.setVisibility(View.VISIBLE);
            // The indicator is 80dp wide in day mode and 60dp in month mode. Week and custom modes
            // leave its width unchanged.
            tvIndicator.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(80), Tools.dip2pxInt(1)));
            llSelfMonthOrDay.setSelected(true);
            llSelfWeek.setVisibility(View.GONE);
        } else if (clickid == R.id.rl_shell_month) {
            llSelfConfig.setVisibility(View.GONE);
            llSelfMonthOrDay.setVisibility(View.VISIBLE);
            llSelfMonthOrDay.setSelected(true);
            tvIndicator.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(60), Tools.dip2pxInt(1)));
            llSelfWeek.setVisibility(View.GONE);
        } else if (clickid == R.id.rl_shell_week) {
            llSelfConfig.setVisibility(View.GONE);
            llSelfMonthOrDay.setVisibility(View.GONE);
            llSelfWeek.setVisibility(View.VISIBLE);
            llSelfWeek.setSelected(true);
        } else if (clickid == R.id.rl_shell_other) {
            tvBiezhu.setVisibility(View.VISIBLE);
            llSelfConfig.setVisibility(View.VISIBLE);
            llSelfMonthOrDay.setVisibility(View.GONE);
            llSelfWeek.setVisibility(View.GONE);
            // Custom mode starts by editing the start date.
            llSelfConfigStartDate.setSelected(true);
        }
        // Rebuilds the picker with the columns for the new mode. returnData() then makes the
        // picker report its current value through the select listener, so setviewdata fills the
        // labels for the new mode at once.
        initTimePicker(clickid);
        if (pvTime != null)
            pvTime.returnData();
    }

    /**
     * Builds a new picker each time it is called, replacing pvTime. The range runs from 23 Jan
     * 2018 up to 31 Dec of 2022 or the current year, whichever is later, unless endSelectableDate
     * overrides the upper bound.
     */
    private void initTimePicker(final int clickid) {

        Calendar selectedDate = Calendar.getInstance();
        // The wheels open on seldate.
        selectedDate.setTime(seldate);
        Calendar startDate = Calendar.getInstance();
        startDate.set(2018, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(Math.max(2022, endDate.get(Calendar.YEAR)), 11, 31);

        // Splits the bound on dashes and takes the first three parts as year, month and day. The
        // month is reduced by one because Calendar months start at 0. For example, "2024-06-30"
        // sets the bound to 30 June 2024.
        if (!TextUtils.isEmpty(endSelectableDate) && endSelectableDate.contains("-")) {
            String[] split = endSelectableDate.split("-");
            endDate.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
        }

        // Both the final selection and every wheel change go to setviewdata, so the labels follow
        // the wheels live. The type flags show year and month always, and show day in every mode
        // except month. Hour, minute and second are never shown.
        pvTime = new TimePickerBuilder(TimePickerActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                setviewdata(date);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                setviewdata(date);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                    }
                })
                .setType(new boolean[]{true, true, clickid == R.id.rl_shell_month ? false : true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(flPickerContainer)
                .setBackgroundId(0)//设置外部遮罩颜色
                .setOutSideCancelable(false)
                .build();
        // Neither the back key nor a tap outside dismisses the embedded picker.
        pvTime.setKeyBackCancelable(false);

        // Shown without animation.
        pvTime.show(llSelTypeContainer, false);
    }

    /**
     * Writes the labels for whichever mode is selected. Day sets start and end to the same day.
     * Month sets start to year-month plus "-1", with no zero padding, and end to year-month plus
     * the day count from ChangeDateController. Week sets the week bounds and moves seldate to the
     * picked day. Custom writes only the selected end.
     */
    private void setviewdata(Date date) {
        if (rlShellDay.isSelected()) {
            tvEndDateSelMonthOrDay.setText(getTime(date));
            tvStartDate.setText(getTime(date));
            tvEndDate.setText(getTime(date));
        }
        if (rlShellMonth.isSelected()) {
            tvEndDateSelMonthOrDay.setText(getMonth(date));
            String monthStartDay = getMonth(date) + "-" + 1;
            ChangeDateController mChangeDateController = new ChangeDateController(getApplicationContext());
            // getMonthIndex gives a two-digit 1-based month, so "03" parses to 3 before being
            // passed with the year.
            int days = mChangeDateController.calDays(Integer.parseInt(getYear(date)), Integer.parseInt(getMonthIndex(date)));
            String monthEndDay = getMonth(date) + "-" + days;
            tvStartDate.setText(monthStartDay);
            tvEndDate.setText(monthEndDay);
        }
        if (rlShellWeek.isSelected()) {
            String time = getTime(date);
            int weekOfYear = DateUtil.getWeek(time);
            System.out.println("weekOfYear:" + weekOfYear);
            // The year comes from the week rather than from the date, because a week around New
            // Year can belong to the other year.
            int weekYear = DateUtil.getWeekYear(date, weekOfYear);
            String startDayOfWeekNo = DateUtil.getStartDayOfWeekNo(weekYear, weekOfYear);
            String endDayOfWeekNo = DateUtil.getEndDayOfWeekNo(weekYear, weekOfYear);
            tvStartDate.setText(startDayOfWeekNo);
            tvEndDate.setText(endDayOfWeekNo);
            tvEndDateSelWeek.setText(time);
            // Keeping seldate on the picked day lets the previous/next week buttons step from
            // here.
            seldate = DateUtil.parseString(tvEndDateSelWeek.getText().toString(), DateUtil.FORMAT_DATE);
            tvWeekRange.setText("本周日期为:"+startDayOfWeekNo + " 至 " + endDayOfWeekNo);
        }
        if (rlShellOther.isSelected()) {
            if (llSelfConfigStartDate.isSelected()) {
                tvStartDate.setText(getTime(date));
            } else {
                tvEndDate.setText(getTime(date));
            }
        }
    }

    /**
     * Formats with the default locale and time zone. For example, a date of 3 March 2024 gives
     * "2024-03-03".
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private String getMonth(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    private String getYear(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }

    private String getMonthIndex(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM");
        return format.format(date);
    }

    /**
     * Launches the picker with request code 12312 and registers the callback on the calling
     * activity. The start and end strings arrive as "startDay" and "ednDay", the keys onCreate
     * reads.
     */
    public static void startActivityForResult(int clickid, String starttime, String endtime, BaseActivityNew mActivity,
                                              BaseActivityNew.OnActivityResultBack resultback) {
        Intent mIntent = new Intent(mActivity, TimePickerActivity.class);
        mIntent.putExtra("startDay", starttime);
        mIntent.putExtra("ednDay", endtime);
        mIntent.putExtra("clickid", clickid);
        mActivity.startActivityForResult(mIntent, 12312);
        mActivity.setOnActivityResultBack(resultback);
    }
}
