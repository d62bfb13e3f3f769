/*
 * A date-range chooser panel: the user picks a day, week, month or free start/end range on a wheel
 * picker, and the range is handed to a SmartCallBack as an Intent. The constructor inflates the
 * layout, binds the views, seeds seldate from the start date and enters day mode. Mode buttons go
 * through selDayMonthWeekShell, which toggles the panels and rebuilds the picker via
 * initTimePicker. Wheel changes flow into setviewdata, which writes the start and end texts for
 * the active mode. The commit button reads those texts back, so the mode flags and the two date
 * texts are the state everything shares.
 */
package com.evtenix.ousicanteen.widget;

import android.content.Intent;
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
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.pickerview.WheelView.ChangeDateController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimePickerViewHolder {
    @BindView(R.id.tv_btn_commit)
    TextView tvBtnCommit;
    @BindView(R.id.tv_biezhu)
    TextView tvBiezhu;
    @BindView(R.id.iv_last_week)
    ImageView ivLastWeek;
    @BindView(R.id.ll_last_week)
    LinearLayout llLastWeek;
    @BindView(R.id.tv_week_range)
    TextView tvWeekRange;
    @BindView(R.id.iv_next_week)
    ImageView ivNextWeek;
    @BindView(R.id.ll_next_week)
    LinearLayout llNextWeek;
    @BindView(R.id.rl_shell_day)
    LinearLayout rlShellDay;
    @BindView(R.id.rl_shell_week)
    LinearLayout rlShellWeek;
    @BindView(R.id.rl_shell_month)
    LinearLayout rlShellMonth;
    @BindView(R.id.rl_shell_other)
    LinearLayout rlShellOther;
    @BindView(R.id.tv_sel_day)
    TextView tvSelDay;
    @BindView(R.id.tv_sel_week)
    TextView tvSelWeek;
    @BindView(R.id.tv_sel_month)
    TextView tvSelMonth;
    @BindView(R.id.tv_sel_other)
    TextView tvSelOther;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.tv_end_date_sel_week)
    TextView tvEndDateSelWeek;
    @BindView(R.id.ll_self_week)
    LinearLayout llSelfWeek;
    @BindView(R.id.tv_end_date_sel_month_or_day)
    TextView tvEndDateSelMonthOrDay;
    @BindView(R.id.ll_self_month_or_day)
    LinearLayout llSelfMonthOrDay;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.ll_self_config_start_date)
    LinearLayout llSelfConfigStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.ll_self_config_end_date)
    LinearLayout llSelfConfigEndDate;
    @BindView(R.id.ll_self_config)
    LinearLayout llSelfConfig;
    @BindView(R.id.ll_sel_type_container)
    LinearLayout llSelTypeContainer;
    @BindView(R.id.fl_picker_container)
    FrameLayout flPickerContainer;
    @BindView(R.id.ll_shell_container)
    LinearLayout llShellContainer;
    /**
     * The inflated panel; getRootView casts it to LinearLayout, so the layout's root must be one.
     */
    private final View rootView;
    private BaseActivityNew mActivity;
    /**
     * 时间选择器
     */
    private TimePickerView pvTime;
    /**
     * Date the picker wheels open on and the base the last-week and next-week buttons step from.
     */
    private Date seldate;
    /**
     * The last selectable date; when empty, initTimePicker keeps its fixed default upper bound.
     */
    private String endSelectableDate;
    /**
     * Receives the result Intent once the commit button's checks pass.
     */
    private SmartCallBack smartCallBack;
    private TextView tvSubmit;

    public TimePickerViewHolder(BaseActivityNew mActivity, String startSelectableDate,String defaultSelectDate, String endSelectableDate, SmartCallBack smartCallBack) {
        this.mActivity = mActivity;
        this.smartCallBack = smartCallBack;
        this.endSelectableDate = endSelectableDate;

        rootView = mActivity.getLayoutInflater().inflate(R.layout.pw_time_picker, null);
        ButterKnife.bind(this, rootView);
        tvStartDate.setText(startSelectableDate);
        tvEndDate.setText(defaultSelectDate);

        // seldate must be set before initTimePicker runs, since the picker opens on it.
        this.seldate= DateUtil.parseString(tvStartDate.getText().toString(), DateUtil.FORMAT_DATE);



        tvBiezhu.setVisibility(View.GONE);
        // Entering day mode rebuilds the picker and fills the date texts from the wheel's current
        // date.
        selDayMonthWeekShell(R.id.rl_shell_day);
        initTimePicker(R.id.rl_shell_day);
        pvTime.show(llSelTypeContainer, false);
    }

    public LinearLayout getRootView() {
        return (LinearLayout) rootView;
    }


    @OnClick({R.id.ll_last_week, R.id.ll_next_week, R.id.rl_shell_day, R.id.rl_shell_week, R.id.rl_shell_month, R.id.rl_shell_other, R.id.tv_end_date, R.id.tv_start_date,R.id.tv_btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_commit:
                Intent dataIntent=new Intent();
                String selStartDate=tvStartDate.getText().toString();
                String selEndDate=tvEndDate.getText().toString();
                String markStr=null;
                if (TextUtils.isEmpty(selStartDate)){
                    Tools.showToast("请选择开始日期");
                    return;
                }
                if (TextUtils.isEmpty(selEndDate)){
                    Tools.showToast("请选择结束日期");
                    return;
                }
                // Mode to mark code: day or custom range give 3, week gives 1, month gives 2.
                // selDayMonthWeekShell keeps exactly one mode selected, so at most one branch
                // applies.
                if(rlShellDay.isSelected()||rlShellOther.isSelected()){
                    markStr="3";
                }
                if(rlShellWeek.isSelected()){
                    markStr="1";
                }
                if(rlShellMonth.isSelected()){
                    markStr="2";
                }
                // Reached only when no mode button is selected.
                if (markStr==null){
                    Tools.showToast("请选择时间区间类型");
                    return;
                }

                long endDate = DateUtil.getDateByString2(selEndDate);
                long startdate = DateUtil.getDateByString2(selStartDate);
                //如果用户不小心选择了后一天大于前一天，则心要对换
                if (startdate > endDate) {
                    // Only the local strings are swapped; the on-screen texts keep the user's
                    // order, and the Intent gets the earlier day as start.
                    selStartDate=tvEndDate.getText().toString();
                    selEndDate=tvStartDate.getText().toString();

                }
                dataIntent.putExtra("start_date",selStartDate);
                dataIntent.putExtra("end_date",selEndDate);
                dataIntent.putExtra("mark",markStr);
                smartCallBack.onSuccess(dataIntent);


                break;
            case R.id.ll_last_week:
                // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, one week, which still fits in int.
                // Going through getTime's yyyy-MM-dd text leaves no time of day in the string that
                // is parsed back.
                seldate = DateUtil.parseString(getTime(new Date(seldate.getTime() - 7 * 24 * 60 * 60 * 1000)), DateUtil.FORMAT_DATE);
                // The picker is rebuilt so its wheels show the new seldate.
                initTimePicker(R.id.rl_shell_week);
                String minusWeek = getTime(seldate);
                tvEndDateSelWeek.setText(minusWeek);
                int weekOfYear = DateUtil.getWeek(minusWeek);
                // The year is the one the week belongs to, which can differ from seldate's year
                // around New Year.
                int weekYear = DateUtil.getWeekYear(seldate, weekOfYear);
                String startDayOfWeekNo = DateUtil.getStartDayOfWeekNo(weekYear, weekOfYear);
                String endDayOfWeekNo = DateUtil.getEndDayOfWeekNo(weekYear, weekOfYear);
                tvStartDate.setText(startDayOfWeekNo);
                tvEndDate.setText(endDayOfWeekNo);
                tvWeekRange.setText("本周日期为:" + startDayOfWeekNo + " 至 " + endDayOfWeekNo);
                break;
            case R.id.ll_next_week:
                // Same one-week step as above, forward; the resulting day text is also shown as
                // the selected week day.
                String time = getTime(new Date(seldate.getTime() + 7 * 24 * 60 * 60 * 1000));
                seldate = DateUtil.parseString(time, DateUtil.FORMAT_DATE);
                initTimePicker(R.id.rl_shell_week);
                tvEndDateSelWeek.setText(time);
                int nextWeekNo = DateUtil.getWeek(time);
                int nextWeekYear = DateUtil.getWeekYear(seldate, nextWeekNo);
                tvStartDate.setText(DateUtil.getStartDayOfWeekNo(nextWeekYear, nextWeekNo));
                tvEndDate.setText(DateUtil.getEndDayOfWeekNo(nextWeekYear, nextWeekNo));
                tvWeekRange.setText("本周日期为:" + tvStartDate.getText().toString() + " 至 " + tvEndDate.getText().toString());
                break;
            case R.id.rl_shell_day:
            case R.id.rl_shell_week:
            case R.id.rl_shell_month:
            case R.id.rl_shell_other:
                selDayMonthWeekShell(view.getId());
                break;
            case R.id.tv_end_date:
            case R.id.tv_start_date:
                //设置起始日期与结束日期的互斥效果
                llSelfConfigEndDate.setSelected(view.getId() == R.id.tv_end_date);
                llSelfConfigStartDate.setSelected(view.getId() == R.id.tv_start_date);
                // The picker reopens on the date already in the box being edited.
                if (llSelfConfigStartDate.isSelected()) {
                    seldate = DateUtil.parseString(tvStartDate.getText().toString(), DateUtil.FORMAT_DATE);
                } else {
                    seldate = DateUtil.parseString(tvEndDate.getText().toString(), DateUtil.FORMAT_DATE);
                }
                // rl_shell_other here only gives the picker a day column; the mode flags are left
                // as they were, so setviewdata writes into the chosen box only while custom range
                // mode is active.
                initTimePicker(R.id.rl_shell_other);
                break;

        }
    }

    /**
     * Switches the panel to one mode: selects exactly one of the four mode buttons, shows that
     * mode's panel, hides the others and rebuilds the picker for that granularity. returnData on
     * the new picker passes its current date to the select listener and so into setviewdata, so
     * the start and end texts match the new mode at once.
     */
    private void selDayMonthWeekShell(int id) {
        rlShellDay.setSelected(id == R.id.rl_shell_day);
        rlShellMonth.setSelected(id == R.id.rl_shell_month);
        rlShellWeek.setSelected(id == R.id.rl_shell_week);
        rlShellOther.setSelected(id == R.id.rl_shell_other);
        tvBiezhu.setVisibility(View.GONE);
        if (id == R.id.rl_shell_day) {
            llSelfConfig.setVisibility(View.GONE);
            llSelfMonthOrDay.setVisibility(View.VISIBLE);
            // Indicator bar width is 80dp in day mode and 60dp in month mode; week and custom
            // modes keep whatever width was last set.
            tvIndicator.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(80), Tools.dip2pxInt(1)));
            llSelfMonthOrDay.setSelected(true);
            llSelfWeek.setVisibility(View.GONE);
        } else if (id == R.id.rl_shell_month) {
            llSelfConfig.setVisibility(View.GONE);
            llSelfMonthOrDay.setVisibility(View.VISIBLE);
            llSelfMonthOrDay.setSelected(true);
            tvIndicator.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(60), Tools.dip2pxInt(1)));
            llSelfWeek.setVisibility(View.GONE);
        } else if (id == R.id.rl_shell_week) {
            llSelfConfig.setVisibility(View.GONE);
            llSelfMonthOrDay.setVisibility(View.GONE);
            llSelfWeek.setVisibility(View.VISIBLE);
            llSelfWeek.setSelected(true);
        } else if (id == R.id.rl_shell_other) {
            // Custom range starts with the start-date box as the one being edited.
            tvBiezhu.setVisibility(View.VISIBLE);
            llSelfConfig.setVisibility(View.VISIBLE);
            llSelfMonthOrDay.setVisibility(View.GONE);
            llSelfWeek.setVisibility(View.GONE);
            llSelfConfigStartDate.setSelected(true);
        }
        initTimePicker(id);
        if (pvTime != null) {
            pvTime.returnData();
        }
    }


    /**
     * Builds a new picker on every call and replaces pvTime; it opens on seldate and is placed
     * inside flPickerContainer rather than over the whole window.
     */
    private void initTimePicker(int id) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(seldate);
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here is January and 11 below is December.
        startDate.set(2018, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2020, 11, 30);

        // Year-month-day text replaces the default upper bound, with the middle part reduced by 1
        // for Calendar, e.g. month 3 becomes index 2 (March). Text without a dash keeps the
        // default.
        if (!TextUtils.isEmpty(endSelectableDate)) {
            if (endSelectableDate.contains("-")) {
                String[] split = endSelectableDate.split("-");
                endDate.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
            }
        }

        // Both the confirm callback and the scroll-change callback go to setviewdata, so the date
        // texts follow the wheels as they move. Year and month columns always show; the day column
        // is dropped in month mode, and hour, minute and second never show.
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                setviewdata(date);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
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
                .setType(new boolean[]{true, true, id == R.id.rl_shell_month ? false : true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(0xFF444444)
                .setContentTextSize(20)
                .setDate(calendar)
                .setRangDate(startDate, endDate)
                .setDecorView(flPickerContainer)
                .setBackgroundId(0)
                .setOutSideCancelable(false)
                .build()
                .setKeyBackCancelable(false);

        pvTime.show(llSelTypeContainer, false);
    }

    /**
     * Turns a picked date into the start and end texts for the selected mode; each if tests one
     * mode flag, and selDayMonthWeekShell keeps only one flag set.
     */
    private void setviewdata(Date date) {
        if (rlShellDay.isSelected()) {
            // Day mode: the shown day, start and end are all the same date.
            tvEndDateSelMonthOrDay.setText(getTime(date));
            tvStartDate.setText(getTime(date));
            tvEndDate.setText(getTime(date));
        }
        if (rlShellMonth.isSelected()) {
            tvEndDateSelMonthOrDay.setText(getMonth(date));
            // Month mode: start is yyyy-MM-1 (day not zero-padded) and end uses the month's day
            // count from calDays, e.g. a 30-day month gives yyyy-MM-30. getMonthIndex yields 01 to
            // 12, which parseInt turns into 1 to 12.
            String startDayOfMonth = getMonth(date) + "-1";
            int monthDaysCount = new ChangeDateController(mActivity).calDays(Integer.parseInt(getYear(date)), Integer.parseInt(getMonthIndex(date)));
            String endDayOfMonth = getMonth(date) + "-" + monthDaysCount;
            tvStartDate.setText(startDayOfMonth);
            tvEndDate.setText(endDayOfMonth);
        }
        if (rlShellWeek.isSelected()) {
            String week = getTime(date);
            // Week mode: the week number and the year that week belongs to give its first and last
            // day.
            int weekOfYear = DateUtil.getWeek(week);
            System.out.println("weekOfYear:" + weekOfYear);
            int weekYear = DateUtil.getWeekYear(date, weekOfYear);
            String startDayOfWeekNo = DateUtil.getStartDayOfWeekNo(weekYear, weekOfYear);
            String endDayOfWeekNo = DateUtil.getEndDayOfWeekNo(weekYear, weekOfYear);
            tvStartDate.setText(startDayOfWeekNo);
            tvEndDate.setText(endDayOfWeekNo);

            tvEndDateSelWeek.setText(week);
            // Keeping seldate on the picked day lets the last-week and next-week buttons step from
            // it.
            seldate = DateUtil.parseString(tvEndDateSelWeek.getText().toString(), DateUtil.FORMAT_DATE);

            tvWeekRange.setText("本周日期为:" + startDayOfWeekNo + " 至 " + endDayOfWeekNo);
        }
        if (rlShellOther.isSelected()) {
            // Custom mode writes only into the box currently being edited.
            if (llSelfConfigStartDate.isSelected()) {
                tvStartDate.setText(getTime(date));
            } else {
                tvEndDate.setText(getTime(date));
            }
        }
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter on each call, using the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private String getMonth(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    private String getYear(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }

    private String getMonthIndex(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("MM");
        return format.format(date);
    }

}
