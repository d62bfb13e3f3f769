/*
 * Shows a calendar for choosing a date range of at most seven days and returns its first and last
 * days as formatted strings. The caller passes the current start and end through startForResult,
 * and these form the initial selection. A range longer than seven days is cut back to its first
 * seven days. Confirm returns the range with RESULT_OK under "startdate" and "enddate".
 */
package com.evtenix.ousicanteen.activitys.invoicing.caigou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.DefaultDayViewAdapter;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SelectDateRangeActivity extends BaseActivityNew implements View.OnClickListener {

    private CalendarPickerView calendar;

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_date_range);
        String start = getIntent().getStringExtra("start");
        String end = getIntent().getStringExtra("end");
        tvTitle.setText("选择时间");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("确定");
        tvRefTime.setOnClickListener(this);

        // Selectable dates run from now to one year ahead; lastYear holds the current time.
        final Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);

        final Calendar lastYear = Calendar.getInstance();

        calendar = (CalendarPickerView) findViewById(R.id.calendar_view);
        Date today = new Date();
        // Single-date setup on today, which the range init below replaces.
        calendar.init(lastYear.getTime(), nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.SINGLE)
                .withSelectedDate(today);
        calendar.setCustomDayView(new DefaultDayViewAdapter());

        ArrayList<Date> dates = new ArrayList<>();
        // The start and end strings are converted through DateUtil and become the two ends of the
        // initial range.
        dates.add(new Date(DateUtil.getDateByString2(start)));
        dates.add(new Date(DateUtil.getDateByString2(end)));

        calendar.setDecorators(Collections.<CalendarCellDecorator>emptyList());
        calendar.init(lastYear.getTime(), nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDates(dates);
        calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                List<Date> selectedDates = calendar.getSelectedDates();
                // In range mode the picker lists every day of the range, so picking the 1st to the
                // 10th gives 10 dates. The range is then rebuilt from index 0 to index 6, the 1st
                // to the 7th, which is seven days inclusive.
                if (selectedDates.size() > 7) {  //最多选7天，超过自动赋值
                    ArrayList<Date> dates = new ArrayList<>();
                    dates.add(selectedDates.get(0));
                    dates.add(selectedDates.get(6));
                    calendar.setDecorators(Collections.<CalendarCellDecorator>emptyList());
                    calendar.init(lastYear.getTime(), nextYear.getTime())
                            .inMode(CalendarPickerView.SelectionMode.RANGE)
                            .withSelectedDates(dates);
                    Tools.showToast("最多选择7天时间");
                }
            }

            @Override
            public void onDateUnselected(Date date) {

            }
        });
    }

    public static void startForResult(BaseActivityNew activityNew, String start, String end,
                                      OnActivityResultBack onActivityResult) {
        Intent intent = new Intent(activityNew, SelectDateRangeActivity.class);
        intent.putExtra("start", start);
        intent.putExtra("end", end);
        // Request code 111; the result goes to the callback registered on the caller.
        activityNew.startActivityForResult(intent, 111);
        activityNew.setOnActivityResultBack(onActivityResult);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:  //确定
                // Only the first and last entries are used, so a single selected day is returned
                // as both start and end.
                List<Date> selectedDates = calendar.getSelectedDates();
                String startdate = DateUtil.getYearMonthDay(selectedDates.get(0).getTime());
                String endtDate = DateUtil.getYearMonthDay(selectedDates.get(selectedDates.size() - 1).getTime());
                setResult(RESULT_OK, new Intent().putExtra("startdate", startdate).putExtra("enddate", endtDate));
                finish();
                break;
        }
    }
}
