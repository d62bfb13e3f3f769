/*
 * Lets the user pick a date range by day, month, week or custom start and end, using a wheel time
 * picker embedded in the screen, and returns the range to the caller. The range type is held only
 * by which of the four shell views is selected. `selDayMonthWeekShell` switches that state and
 * rebuilds the picker through `initTimePicker`. Every wheel change then goes through
 * `setviewdata`, which rewrites the start and end text fields for the active type. Confirming
 * reads those fields back and returns them with a type code. `seldate` and `pvTime` are shared by
 * all these steps, and `seldate` must be set before any picker is built.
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
import android.widget.RelativeLayout;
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

/**
 * The chosen range type lives only in the `isSelected()` flags of `rlShellDay`, `rlShellMonth`,
 * `rlShellWeek` and `rlShellOther`. Both `setviewdata` and the confirm handler branch on those
 * flags, so any new mode must be added to both.
 */
public class TimePickerDayOrMonthActivity extends BaseActivityNew {

    @BindView(R.id.rl_shell_day)
    LinearLayout   rlShellDay;
    @BindView(R.id.rl_shell_month)
    LinearLayout  rlShellMonth;
    @BindView(R.id.rl_shell_week)
    LinearLayout  rlShellWeek;
    @BindView(R.id.rl_shell_other)
    LinearLayout  rlShellOther;
    @BindView(R.id.ll_title_bar_container)
    LinearLayout llTitleBarContainer;
    @BindView(R.id.tv_title)
    TextView     tvTitle;
    @BindView(R.id.tv_ref_time)
    TextView    tvRefTime;
    @BindView(R.id.tv_biezhu)
    TextView    tvBiezhu;
    @BindView(R.id.main_menu)
    ImageView    mainMenu;
    @BindView(R.id.iv_head_right)
    ImageView    ivHeadRight;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.view)
    View         view;
    @BindView(R.id.tv_sel_day)
    TextView    tvSelDay;
    @BindView(R.id.ll_sel_type_container)
    LinearLayout llSelTypeContainer;
    @BindView(R.id.ll_last_week)
    LinearLayout llLastWeek;
    @BindView(R.id.ll_next_week)
    LinearLayout llNextWeek;
    @BindView(R.id.tv_last_week)
    TextView     tvLastWeek;
    @BindView(R.id.iv_last_week)
    ImageView   ivLastWeek;
    @BindView(R.id.iv_next_week)
    ImageView   ivNextWeek;
    @BindView(R.id.tv_next_week)
    TextView    tvNextWeek;
    @BindView(R.id.ll_shell_container)
    LinearLayout llShellContainer;
    @BindView(R.id.tv_sel_month)
    TextView     tvSelMonth;
    @BindView(R.id.tv_sel_week)
    TextView     tvSelWeek;
    @BindView(R.id.tv_sel_other)
    TextView    tvSelOther;
    @BindView(R.id.ll_self_week)
    LinearLayout llSelfWeek;
    @BindView(R.id.ll_self_month_or_day)
    LinearLayout llSelfMonthOrDay;
    @BindView(R.id.ll_self_config)
    LinearLayout llSelfConfig;
    @BindView(R.id.tv_indicator)
    TextView     tvIndicator;
    @BindView(R.id.ll_self_config_start_date)
    LinearLayout   llSelfConfigStartDate;
    @BindView(R.id.ll_self_config_end_date)
    LinearLayout   llSelfConfigEndDate;
    @BindView(R.id.tv_start_date)
    TextView      tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView      tvEndDate;
    @BindView(R.id.tv_end_date_sel_month_or_day)
    TextView     tvEndDateSelMonthOrDay;
    @BindView(R.id.tv_end_date_sel_week)
    TextView     tvEndDateSelWeek;
    @BindView(R.id.tv_week_range)
    TextView     tvWeekRange;
    @BindView(R.id.fl_picker_container)
    FrameLayout flPickerContainer;
    private TextView      tvSubmit;
    /**
     * Replaced by a new picker on every `initTimePicker` call; `selDayMonthWeekShell` calls
     * `returnData` on whichever instance is current.
     */
    private TimePickerView pvTime;
    /**
     * The date the next picker opens on. It is reparsed from `yyyy-MM-dd` text in several places,
     * so it carries no time of day beyond what `parseString` yields.
     */
    private Date seldate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_picker);
        ButterKnife.bind(this);
        noShowNetWorkBg=true;
        Intent intent = getIntent();
        // These extra keys, including the spelling "ednDay", must match the ones written by the
        // static `startActivityForResult` below.
        tvStartDate.setText(intent.getStringExtra("startDay"));
        tvEndDate.setText(intent.getStringExtra("ednDay"));
        // This must run before the first `initTimePicker`, because that method calls
        // `calendar.setTime(seldate)`.
        seldate = DateUtil.parseString(tvStartDate.getText().toString(), DateUtil.FORMAT_DATE);
        tvBiezhu.setVisibility(View.GONE);
        mainMenu.setVisibility(View.VISIBLE);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("完成");
        tvTitle.setText("选择时间");
        // Starts in day mode. This also builds the picker once and pushes its current value into
        // the text fields through `returnData`.
        selDayMonthWeekShell(R.id.rl_shell_day);
        initTimePicker(R.id.rl_shell_day);
        pvTime.show(llSelTypeContainer, false);
        // Hiding these shells leaves only day and month reachable from the UI, although the week
        // and custom handlers stay wired.
        rlShellWeek.setVisibility(View.GONE);
        rlShellOther.setVisibility(View.GONE);
    }

    @OnClick({R.id.ll_last_week, R.id.ll_next_week, R.id.main_menu, R.id.rl_shell_day, R.id.rl_shell_month,
            R.id.rl_shell_other, R.id.rl_shell_week, R.id.tv_end_date, R.id.tv_start_date, R.id.tv_ref_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_last_week:
                // Steps back 7 days. The product 7*24*60*60*1000 = 604,800,000 ms fits in an int.
                // Formatting and reparsing drops the time of day, so 2024-03-15 becomes
                // 2024-03-08. The picker is then rebuilt on the new date, and the week range is
                // derived from its week number and year.
                seldate = DateUtil.parseString(getTime(new Date(seldate.getTime() - (7 * 24 * 60 * 60 * 1000))),
                        DateUtil.FORMAT_DATE);
                initTimePicker(R.id.rl_shell_week);
                String time = getTime(seldate);
                tvEndDateSelWeek.setText(time);
                int week = DateUtil.getWeek(time);
                String startDayOfWeekNo =
                        DateUtil.getStartDayOfWeekNo(Integer.parseInt(TimePickerDayOrMonthActivity.this.getYear(seldate))
                                , week);

                String endDayOfWeekNo =
                        DateUtil.getEndDayOfWeekNo(Integer.parseInt(TimePickerDayOrMonthActivity.this.getYear(seldate))
                                , week);
                tvStartDate.setText(startDayOfWeekNo);
                tvEndDate.setText(endDayOfWeekNo);
                tvWeekRange.setText("本周日期为:" + startDayOfWeekNo + " 至 " + endDayOfWeekNo);
                break;
            case R.id.ll_next_week:
                // Mirror of the previous case: 2024-03-15 becomes 2024-03-22. Here the formatted
                // string is kept and shown directly.
                String time1 = getTime(new Date(seldate.getTime() + (7 * 24 * 60 * 60 * 1000)));
                seldate = DateUtil.parseString(time1, DateUtil.FORMAT_DATE);
                initTimePicker(R.id.rl_shell_week);
                tvEndDateSelWeek.setText(time1);
                tvStartDate.setText(DateUtil.getStartDayOfWeekNo(Integer.parseInt(TimePickerDayOrMonthActivity.this.getYear(seldate)), DateUtil.getWeek(time1)));
                tvEndDate.setText(
                        DateUtil.getEndDayOfWeekNo(Integer.parseInt(TimePickerDayOrMonthActivity.this.getYear(seldate)), DateUtil.getWeek(time1)));
                tvWeekRange.setText("本周日期为:" + tvStartDate.getText().toString() + " 至 " + tvEndDate.getText().toString());
                break;
            case R.id.main_menu:
                finish();
                break;
            case R.id.rl_shell_day:
            case R.id.rl_shell_month:
            case R.id.rl_shell_other:
            case R.id.rl_shell_week:
                selDayMonthWeekShell(view.getId());
                break;
            case R.id.tv_end_date:
            case R.id.tv_start_date:
                // Makes exactly one of the start and end boxes selected, then reopens the picker
                // on that box's current date. Later wheel changes are written back into the same
                // box by `setviewdata`.
                llSelfConfigEndDate.setSelected(view.getId() == R.id.tv_end_date);
                llSelfConfigStartDate.setSelected(view.getId() == R.id.tv_start_date);
                if (llSelfConfigStartDate.isSelected()) {
                    seldate = DateUtil.parseString(tvStartDate.getText().toString(), DateUtil.FORMAT_DATE);
                } else {
                    seldate = DateUtil.parseString(tvEndDate.getText().toString(), DateUtil.FORMAT_DATE);
                }
                initTimePicker(R.id.rl_shell_other);
                break;
            case R.id.tv_ref_time:
                Intent intent = new Intent();
                String startDate = tvStartDate.getText().toString();
                String endDate = tvEndDate.getText().toString();
                // The code returned to the caller: "3" for day or custom, "1" for week, "2" for
                // month. The checks run in order so a later match would win, but
                // `selDayMonthWeekShell` keeps only one shell selected.
                String mark = null;
                if (TextUtils.isEmpty(startDate)) {
                    Tools.showToast("请选择开始日期");
                    return;
                }
                if (TextUtils.isEmpty(endDate)) {
                    Tools.showToast("请选择结束日期");
                    return;
                }
                if (rlShellDay.isSelected() || rlShellOther.isSelected()) {
                    mark = "3";
                }
                if (rlShellWeek.isSelected()) {
                    mark = "1";
                }
                if (rlShellMonth.isSelected()) {
                    mark = "2";
                }
                // This stays null only if no shell is selected, which `selDayMonthWeekShell` never
                // leaves after `onCreate`.
                if (mark == null) {
                    Tools.showToast("请选择时间区间类型");
                    return;
                }

                long dateByString2 = DateUtil.getDateByString2(endDate);

                long dateByString3 = DateUtil.getDateByString2(startDate);
                // The custom mode lets start be later than end, so the two are swapped before
                // returning. For example, start 2024-05-10 and end 2024-05-01 return start_date
                // 2024-05-01 and end_date 2024-05-10.
                if (dateByString3 > dateByString2) {
                    startDate = tvEndDate.getText().toString();
                    endDate = tvStartDate.getText().toString();
                }
                intent.putExtra("start_date", startDate);
                intent.putExtra("end_date", endDate);
                intent.putExtra("mark", mark);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * Selects exactly the shell matching `id` and shows its input panel. In day mode the indicator
     * is 80dp wide and in month mode 60dp. The picker is then rebuilt for the mode, and
     * `returnData` makes the picker report its current value to its select listener. As a result,
     * `setviewdata` refills the start and end fields for the new mode at once, without waiting for
     * a scroll.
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
            tvIndicator
                    .setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(80), Tools.dip2pxInt(1)));
            llSelfMonthOrDay.setSelected(true);
            llSelfWeek.setVisibility(View.GONE);
        } else if (id == R.id.rl_shell_month) {
            llSelfConfig.setVisibility(View.GONE);
            llSelfMonthOrDay.setVisibility(View.VISIBLE);
            llSelfMonthOrDay.setSelected(true);
            tvIndicator
                    .setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(60), Tools.dip2pxInt(1)));
            llSelfWeek.setVisibility(View.GONE);
        } else if (id == R.id.rl_shell_week) {
            llSelfConfig.setVisibility(View.GONE);
            llSelfMonthOrDay.setVisibility(View.GONE);
            llSelfWeek.setVisibility(View.VISIBLE);
            llSelfWeek.setSelected(true);

        } else if (id == R.id.rl_shell_other) {
            tvBiezhu.setVisibility(View.VISIBLE);
            llSelfConfig.setVisibility(View.VISIBLE);
            llSelfMonthOrDay.setVisibility(View.GONE);
            llSelfWeek.setVisibility(View.GONE);
            // Custom mode starts by editing the start date, so the first wheel changes go into
            // `tvStartDate`.
            llSelfConfigStartDate.setSelected(true);
        }
        initTimePicker(id);
        if (pvTime != null) {
            pvTime.returnData();
        }
    }

    /**
     * Builds a fresh picker on `seldate` and shows it inside `flPickerContainer`. Month mode hides
     * the day wheel, and hours, minutes and seconds are always hidden.
     */
    private void initTimePicker(int id) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(seldate);

        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January and 11 is December. The picker is
        // limited to 2018-01-23 through the end of the later of the current year and the year of
        // seldate, and dates outside that range cannot be scrolled to.
        startDate.set(2018, 0, 23);
        Calendar endDate = Calendar.getInstance();
        // Uses the later of the current year and `seldate`'s year, so a `seldate` in a future year
        // still falls inside the range.
        endDate.set(Math.max(endDate.get(Calendar.YEAR), calendar.get(Calendar.YEAR)), 11, 31);

        //时间选择器 ，自定义布局
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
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
                .setType(new boolean[]{true, true, id != R.id.rl_shell_month, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setDate(calendar)
                .setRangDate(startDate, endDate)
                .setDecorView(flPickerContainer)
                .setBackgroundId(0)
                .setOutSideCancelable(false)
                .build();
        // Together with `setOutSideCancelable(false)`, this keeps the embedded picker from being
        // dismissed by the back key or outside taps.
        pvTime.setKeyBackCancelable(false);

        pvTime.show(llSelTypeContainer, false);
    }

    /**
     * Writes `date` into the fields for whichever mode is selected. The `if` blocks are
     * independent and do not use `else`, relying on only one shell being selected.
     */
    private void setviewdata(Date date) {

        if (rlShellDay.isSelected()) {
            tvEndDateSelMonthOrDay.setText(getTime(date));
            tvStartDate.setText(getTime(date));
            tvEndDate.setText(getTime(date));
        }

        if (rlShellMonth.isSelected()) {
            tvEndDateSelMonthOrDay.setText(getMonth(date));
            // The first day has no zero padding, so April 2024 gives "2024-04-1". The end day
            // comes from `calDays` with the 1-based month from `getMonthIndex`; when it returns
            // 30, the end is "2024-04-30".
            String startLastDay = getMonth(date) + "-1";
            ChangeDateController changeDateController = new ChangeDateController(getApplicationContext());
            int days = changeDateController.calDays(Integer.parseInt(getYear(date)),
                    Integer.parseInt(getMonthIndex(date)));
            String endLastDay = getMonth(date) + "-" + days;
            tvStartDate.setText(startLastDay);
            tvEndDate.setText(endLastDay);
        }


        if (rlShellWeek.isSelected()) {
            String time = getTime(date);
            int week = DateUtil.getWeek(time);
            System.out.println("weekOfYear:" + week);
            String startDayOfWeekNo = DateUtil.getStartDayOfWeekNo(Integer.parseInt(getYear(date)), week);
            String endDayOfWeekNo = DateUtil.getEndDayOfWeekNo(Integer.parseInt(getYear(date)), week);
            tvStartDate.setText(startDayOfWeekNo);
            tvEndDate.setText(endDayOfWeekNo);
            tvEndDateSelWeek.setText(getTime(date));
            // Stores the picked day so the last-week and next-week buttons step from it.
            seldate = DateUtil.parseString(tvEndDateSelWeek.getText().toString(), DateUtil.FORMAT_DATE);
            tvWeekRange.setText("本周日期为:" + startDayOfWeekNo + " 至 " + endDayOfWeekNo);
        }

        if (rlShellOther.isSelected()) {
            // Writes to whichever of the start and end boxes was last chosen in `onViewClicked`.
            if (llSelfConfigStartDate.isSelected()) {
                tvStartDate.setText(getTime(date));
            } else {
                tvEndDate.setText(getTime(date));
            }
        }
    }

    /**
     * Each helper creates a new `SimpleDateFormat` with the default locale and time zone.
     * `getYear` and `getMonthIndex` return digit strings that callers pass to `Integer.parseInt`,
     * for example "2024" and "04", which becomes 4.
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
     * Launches this screen with request code 12312, passing the initial range that `onCreate`
     * reads. It then registers `onActivityResultBack` on `mActivity`, which the base class
     * presumably uses to deliver the start_date, end_date and mark extras set on confirm.
     */
    public static void startActivityForResult(int id, String startdate, String enddate, BaseActivityNew mActivity,
            BaseActivityNew.OnActivityResultBack onActivityResultBack) {
        mActivity.startActivityForResult(
                new Intent(mActivity, TimePickerDayOrMonthActivity.class)
                        .putExtra("startDay", startdate)
                        .putExtra("ednDay", enddate)
                        .putExtra("clickid", id), 12312);

        mActivity.setOnActivityResultBack(onActivityResultBack);
    }

}
