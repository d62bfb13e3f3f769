/*
 * Lets the user pick one date, from the current moment up to one year ahead, and returns it to the
 * launching activity as a formatted string. startForResult launches the activity with the
 * previously chosen date in the "sel_date" extra and registers the caller's result callback.
 * onCreate parses that date, falls back to the current time when it is missing or out of bounds,
 * and preselects it. The confirm action in the title bar sends the selected date back under
 * "selectedDate" and closes, while the menu button closes without setting a result.
 */
package com.evtenix.ousicanteen.activitys.booking;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.DefaultDayViewAdapter;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class SelectDateSingleActivity extends BaseActivityNew implements View.OnClickListener {

    private CalendarPickerView calendar;

    /**
     * Shows a single-date picker from today to one year ahead, preselecting the date passed in
     * "sel_date", or now when it is absent or outside that window.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_date_range);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        String sel_date = getIntent().getStringExtra("sel_date");

        long el_date = System.currentTimeMillis();
        if (!TextUtils.isEmpty(sel_date)) {
            // Checked against the calendar bounds below, which reject a date outside them.
            el_date = DateUtil.getDateByString2(sel_date);
        }

        tvTitle.setText("选择时间");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("确定");
        tvRefTime.setOnClickListener(this);


        final Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);

        // lastYear is the current time and serves as the calendar's lower bound, so today is the
        // first day that can be picked.
        final Calendar lastYear = Calendar.getInstance();
        // A date before today, or a year ahead or later, is outside the bounds: now is preselected.
        String picked = DateUtil.getTime(new Date(el_date));
        // Both sides are formatted with the same DateUtil.getTime pattern before comparison, the
        // same text form in which the result is later returned.
        if (DateUtil.isBeforeYMD(picked, DateUtil.getTime(lastYear.getTime()))
                || !DateUtil.isBeforeYMD(picked, DateUtil.getTime(nextYear.getTime()))) {
            el_date = lastYear.getTimeInMillis();
        }

        calendar = findViewById(R.id.calendar_view);

        //设置最大日期最小日期
        calendar.init(lastYear.getTime(), nextYear.getTime())
                .inMode(CalendarPickerView.SelectionMode.SINGLE)
                //选中默认日期
                .withSelectedDate(new Date(el_date));

        //自定义日期显示
        calendar.setCustomDayView(new DefaultDayViewAdapter());

        //监听日历点击
        calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override public void onDateSelected(Date date) {
                String time = DateUtil.getTime(date);

            }

            @Override public void onDateUnselected(Date date) {

            }
        });
    }

    /**
     * Request code 1112 identifies this launch. The callback is stored on the calling activity
     * right after the launch call, which returns before any result can be delivered.
     */
    public static void startForResult(BaseActivityNew activity, String selected_date, BaseActivityNew.OnActivityResultBack onActivityResult) {
        activity.startActivityForResult(new Intent(activity, SelectDateSingleActivity.class)
                .putExtra("sel_date", selected_date), 1112);
        activity.setOnActivityResultBack(onActivityResult);
    }


    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                // No result is set on this path, so the caller receives RESULT_CANCELED.
                finish();
                break;
            case R.id.tv_ref_time:
                //单选
                Date selectedDate = calendar.getSelectedDate();
                String time = DateUtil.getTime(selectedDate);
                // The date goes back as a string in DateUtil.getTime's format rather than as a
                // Date or timestamp.
                setResult(RESULT_OK, new Intent().putExtra("selectedDate", time));
                finish();
                break;
        }
    }
}
