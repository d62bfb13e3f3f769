/*
 * Lets the user pick one or more target days on a month calendar, then asks the server to paste
 * the meal plan of a source day, and optionally a single meal type, onto them. onCreate splits the
 * source date into year, month and day, marks that day on the calendar with a scheme, and shows it
 * with the meal type name. On save it collects the multi-selected days and builds a map that uses
 * the saved store id as both copy and paste store. That map is serialized by Tools.toJson under
 * data_str and posted to /mapp/paican/copyPaican. A result of 1 sets RESULT_OK and closes the
 * screen, and any other result shows the server message. Most calendar callbacks are empty; only a
 * month change updates the year-month header.
 */
package com.evtenix.ousicanteen.activitys.selpaicanjihua;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CopyPaiCanToDayOrTypeActivity extends BaseActivityNew implements View.OnClickListener , CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnCalendarInterceptListener,
        CalendarView.OnYearChangeListener,
        CalendarView.OnCalendarMultiSelectListener{

    private String mDate;
    private String meal_type;
    private TextView tvDateType,tvYearMonth;
    private ImageView ivPre,ivNext;

    private CalendarView mCalendarView;
    private TextView tvSave;
    public static int REQUEST_CODE = 88;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copy_pai_can_to_day_or_type);

        tvTitle.setText("选择黏贴日期");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        //日历控件
        tvDateType = (TextView)findViewById(R.id.tv_date_type);
        ivPre = (ImageView)findViewById(R.id.iv_pre);
        tvYearMonth = (TextView)findViewById(R.id.tv_year_month);
        ivNext = (ImageView)findViewById(R.id.iv_next);
        mCalendarView = (CalendarView)findViewById(R.id.calendarView);
        tvSave = (TextView)findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);


        mCalendarView.setOnCalendarMultiSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        // mDate must have the form year-month-day with numeric parts split by "-"; each part goes
        // through Integer.parseInt, so a zero-padded "05" becomes 5.
        mDate = getIntent().getStringExtra("mDate");
        meal_type = getIntent().getStringExtra("meal_type");
        String[] split = mDate.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);


        // The only scheme entry marks the source day. It is keyed by the toString of a calendar
        // with the same year, month and day, so the key and the value describe one day.
        Map<String, Calendar> map = new HashMap<>();
        map.put(getSchemeCalendar(year, month,day , 0xFF40db25, " ").toString(),
                getSchemeCalendar(year, month,
                        day , 0xFF40db25, " "));
        mCalendarView.setSchemeDate(map);
        String date = mDate;
        // The meal type name is appended only when a type was passed; for example, type "1" gives
        // the source date followed by "(早餐)".
        if (!TextUtils.isEmpty(meal_type)) {
            date = date+ "(" +getMealTypeString(meal_type)+ ")";
        }
        tvDateType.setText(date);

    }

    /**
     * Maps "1" to 早餐, "2" to 午餐, "3" or "4" to 晚餐, and any other non-null code to 副正餐; the initial
     * value is always replaced by one of the branches.
     */
    private String getMealTypeString(String meal_type) {
        String ret = "晚餐";
        if (meal_type.equals("1")) {
            ret = "早餐";
        }else if (meal_type.equals("2")){
            ret = "午餐";
        }else if (meal_type.equals("3")||meal_type.equals("4")){
            ret = "晚餐";
        }else {
            ret = "副正餐";
        }
        return ret;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.iv_pre:
                // Scrolls the calendar one page back; iv_next below scrolls one page forward.
                mCalendarView.scrollToPre();
                break;
            case R.id.iv_next:
                mCalendarView.scrollToNext();
                break;
            case R.id.tv_save:
                // A list because the request field paste_meal_type takes a list; here it holds at
                // most the one source type.
                List<Integer> meal_types = new ArrayList<>();
                List<String> paste_dates = new ArrayList<>();
                List<Calendar> calendars = mCalendarView.getMultiSelectCalendars();
                if (calendars != null && calendars.size() > 0) {
                    for (int i = 0;i<calendars.size();i++) {
                        // Each selected day is turned from epoch millis into a year-month-day
                        // string by DateUtil.
                        paste_dates.add(DateUtil.getYearMonthDay(calendars.get(i).getTimeInMillis()));
                    }
                }


                // An empty selection stops here with a toast, so no request is sent.
                if (paste_dates.size()==0){
                    Tools.showToast("请选择粘贴目标日期");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // Copy and paste both use the same store, read from the store saved in
                // SharePreUtil.
                map.put("copy_store", ""+ SharePreUtil.getInstance().getStore().getWh_id());
                map.put("copy_date", ""+ mDate);

                map.put("paste_store",""+SharePreUtil.getInstance().getStore().getWh_id());
                map.put("paste_dates", paste_dates);
                // For meal_type "2", paste_meal_type becomes the list [2] and copy_meal_type stays
                // the string "2". If parseInt throws, neither key is put, and the request carries
                // no meal type.
                try {
                    if (!(TextUtils.isEmpty(meal_type))) {
                        meal_types.add(Integer.parseInt(meal_type));
                        map.put("paste_meal_type", meal_types);
                        map.put("copy_meal_type", meal_type);
                    }
                } catch (Exception e) {

                }

                Map<String , String> requestBody = new HashMap<>();
                // The whole map travels as one string field named data_str.
                requestBody.put("data_str" , "" + Tools.toJson(map, 1));

                RetofitM.getInstance().request("/mapp/paican/copyPaican", requestBody, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult simpleDataResult) {
                        // Only result 1 counts as success; otherwise the message is shown and the
                        // screen stays open so the selection can be changed.
                        if (simpleDataResult.getResult() ==1) {
                            setResult(RESULT_OK);
                            Tools.showToast("复制成功");
                            finish();
                        }else {
                            Tools.showToast(simpleDataResult.getMessage());
                        }
                    }
                });

                break;
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {

    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // Returning false lets every day be selected; no day is blocked.
        return false;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {


    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onMonthChange(int year, int month) {
        // Header text is the year, then 年, then the month, then 月.
        tvYearMonth.setText(year + "年" + month + "月");
    }


    /**
     * Builds a calendar used only to mark one day with the given colour and scheme text; the added
     * empty Scheme gives it a scheme entry.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    @Override
    public void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize) {

    }

    @Override
    public void onMultiSelectOutOfSize(Calendar calendar, int maxSize) {

    }

    @Override
    public void onCalendarMultiSelectOutOfRange(Calendar calendar) {

    }




}
