/*
 * Screen where the user picks either a month or a year and returns it as text to the caller.
 * onCreate reads a "date" extra and a "cantselectover" flag; the date text decides the starting
 * mode and, once parsed into seldate, the wheel's starting position. Selecting the month or year
 * shell rebuilds the embedded picker with or without a month column. Both wheel scrolls and
 * returnData feed setviewdata, which writes the label in the format of whichever shell is
 * selected. Tapping the done control sends that label text back with a mark of "1" for month or
 * "2" for year.
 */
package com.evtenix.ousicanteen.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimePickerMonthOrYearActivity extends BaseActivityNew {
    @BindView(R.id.tv_sel_month)
    TextView tvSelMonth;
    @BindView(R.id.rl_shell_month)
    LinearLayout rlShellMonth;
    @BindView(R.id.tv_sel_year)
    TextView tvSelYear;
    @BindView(R.id.rl_shell_year)
    LinearLayout rlShellYear;
    @BindView(R.id.ll_shell_container)
    LinearLayout llShellContainer;
    @BindView(R.id.tv_end_date_sel_month_or_year)
    TextView tvEndDateSelMonthOrYear;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.ll_self_month_or_year)
    LinearLayout llSelfMonthOrYear;
    @BindView(R.id.ll_sel_type_container)
    LinearLayout llSelTypeContainer;
    @BindView(R.id.fl_picker_container)
    FrameLayout flPickerContainer;
    /**
     * Rebuilt on every mode change; it holds the latest picker embedded in flPickerContainer.
     */
    private TimePickerView pvTime;
    private TextView tvSubmit;
    private Date seldate;
    /**
     * When true, initTimePicker narrows the picker's upper bound as described there.
     */
    private boolean cantselectover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_picker_month_or_year);
        ButterKnife.bind(this);
        noShowNetWorkBg = true;
        String date = getIntent().getStringExtra("date");
        cantselectover = getIntent().getBooleanExtra("cantselectover", false);
        seldate = DateUtil.parseString(date, DateUtil.FORMAT_DATE);
        mainMenu.setVisibility(View.VISIBLE);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("完成");
        tvTitle.setText("选择时间");
        // With the day id neither shell matches, so both are deselected and the picker is built
        // with year and month columns; setviewdata then only marks the label selected.
        selDayMonthWeekShell(R.id.rl_shell_day);
        initTimePicker(R.id.rl_shell_day);
        pvTime.show(llSelTypeContainer, false);
        // Text with a dash starts in month mode, and anything else starts in year mode; either
        // branch rebuilds the picker and fills the label.
        if (date.contains("-")) {
            selDayMonthWeekShell(R.id.rl_shell_month);
        } else {
            selDayMonthWeekShell(R.id.rl_shell_year);
        }
    }

    @OnClick({R.id.main_menu, R.id.tv_ref_time, R.id.rl_shell_month, R.id.rl_shell_year})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            // Result text is whatever setviewdata last wrote, so it is yyyy-MM in month mode and
            // yyyy in year mode.
            case R.id.tv_ref_time:
                Intent intent = new Intent();
                String content = tvEndDateSelMonthOrYear.getText().toString();
                String mark = null;
                if (rlShellMonth.isSelected()) {
                    mark = "1";
                }
                // Checked after month, so year would win if both were selected;
                // selDayMonthWeekShell keeps them exclusive.
                if (rlShellYear.isSelected()) {
                    mark = "2";
                }
                // With neither type selected, a toast is shown and the screen stays open without a
                // result.
                if (mark == null) {
                    Tools.showToast("请选择时间区间类型");
                    return;
                }
                intent.putExtra("date", content);
                intent.putExtra("mark", mark);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.rl_shell_month:
            case R.id.rl_shell_year:
                selDayMonthWeekShell(view.getId());
                break;
        }
    }

    /**
     * Selection is exclusive: ids other than the two shells deselect both. pvTime is always set by
     * initTimePicker here, and returnData makes the picker deliver its current wheel date to
     * onTimeSelect, so the label updates without a scroll.
     */
    private void selDayMonthWeekShell(int id) {
        rlShellMonth.setSelected(id == R.id.rl_shell_month);
        rlShellYear.setSelected(id == R.id.rl_shell_year);
        initTimePicker(id);
        if (pvTime != null) {
            pvTime.returnData();
        }
    }

    private void initTimePicker(int id) {
        Calendar selectedDate = Calendar.getInstance();
        // Every build starts from seldate, so switching modes discards any earlier scrolling
        // unless the branch below overrides it.
        selectedDate.setTime(seldate);//这里的设值要跟type类型对应上
        Calendar startDate = Calendar.getInstance();
        // Fixed lower bound of the picker range; Calendar months are zero-based.
        startDate.set(2000, 0, 23);
        Calendar endDate = Calendar.getInstance();
        // Expects the current date as three dash-separated parts. Only on day "01" or "1" are the
        // upper bound and the selection moved to day 1 of the previous month; on other days the
        // bound stays at the current time and seldate is kept.
        if (cantselectover) {
            String currentDate = DateUtil.getCurrentDate();
            String[] split = currentDate.split("-");
            if (split[2].equals("01") || split[2].equals("1")) {
                // Minus 2 converts the one-based month to Calendar's zero-based index and then
                // steps back one month; for "03" that gives index 1, the second month. For "01"
                // the index is -1, which lenient Calendar rolls to the last month of the previous
                // year.
                endDate.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 2, 1);
                selectedDate.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 2, 1);
            }
        } else {
            endDate.set(2100, 11, 12);
        }

        // Final selections and live wheel changes both go to setviewdata, so the label follows the
        // wheel while it scrolls.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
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
                .setType(new boolean[]{true, id != R.id.rl_shell_year, false, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(flPickerContainer)
                .setBackgroundId(0x00000000)
                .setOutSideCancelable(false)
                .build();
        // The back key does not dismiss the picker.
        pvTime.setKeyBackCancelable(false);

        // Shown without animation inside the decor view set above.
        pvTime.show(llSelTypeContainer, false);
    }

    /**
     * Chooses the label format and indicator width from the shell state: year writes yyyy with a
     * 60 dp indicator, month writes yyyy-MM with 80 dp. When neither is selected, the text is left
     * as it was but both views are still marked selected.
     */
    private void setviewdata(Date date) {
        if (rlShellYear.isSelected()) {
            tvEndDateSelMonthOrYear.setText(getYear(date));
            tvIndicator.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(60), Tools.dip2pxInt(1)));
        }
        if (rlShellMonth.isSelected()) {
            tvEndDateSelMonthOrYear.setText(getMonth(date));
            tvIndicator.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(80), Tools.dip2pxInt(1)));
        }
        tvEndDateSelMonthOrYear.setSelected(true);
        tvIndicator.setSelected(true);
    }


    //格式化日期
    private String getTime(Date date) {
        // Four-digit year, two-digit month and day in the default locale; a new formatter is made
        // per call.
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

    /**
     * Two-digit month only, such as 03.
     */
    private String getMonthIndex(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM");
        return dateFormat.format(date);
    }
}
