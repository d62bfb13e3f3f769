/*
 * Lets the user pick a date range in day, week or month mode with a wheel date picker, and returns
 * the range to the caller. Start and end come from the "startDay" and "ednDay" extras and must be
 * text of the form year-month-day, because tvDateSel splits them on "-" to position the wheel.
 * Each wheel change rewrites the active field in day mode, or both fields in week and month mode.
 * The done text returns start_date, end_date and a mark, with the earlier date first.
 */
package com.evtenix.ousicanteen.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.pickerview.WheelView.ChangeDateController;

public class SelCalendarActivity extends BaseActivityNew {

    /**
     * This controller drives the wheels inside lyMyinfoChangebirth, and its currentYear,
     * currentMonth and currentDay fields are set directly by tvDateSel.
     */
    private ChangeDateController changeDateController;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.main_menu)
    ImageView mainMenu;
    @BindView(R.id.ly_myinfo_changebirth)
    LinearLayout lyMyinfoChangebirth;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_sel_day)
    TextView tvSelDay;
    @BindView(R.id.tv_sel_month)
    TextView tvSelMonth;
    @BindView(R.id.tv_sel_week)
    TextView tvSelWeek;
    @BindView(R.id.tv_ref_time)
    TextView tvRefTime;
    @BindView(R.id.ll_title_bar_container)
    LinearLayout llTitleBarContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_calendar);
        ButterKnife.bind(this);
        noShowNetWorkBg = true;
        tvTitle.setText("选择时间");
        tvRefTime.setText("完成");
        tvRefTime.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.VISIBLE);
        changeDateController = new ChangeDateController(SelCalendarActivity.this, lyMyinfoChangebirth);
        changeDateController.setDate(changeDateController.getYear(), changeDateController.getMonth() + 1, changeDateController.getDay());
        Intent intent = getIntent();
        // Both extras must split into three numeric parts, or the tvDateSel call at the end of
        // onCreate throws.
        tvStartDate.setText(intent.getStringExtra("startDay"));
        tvEndDate.setText(intent.getStringExtra("ednDay"));
        changeDateController.addSwitchChangeListener(new ChangeDateController.SwitchChanger() {
            @Override
            public void changed(String year, String month, String day) {
                String dy = day + "";
                String mh = month + "";
                String yr = year + "";
                if (mh.length() == 1) {
                    String paddedMonth = "0" + mh;
                }
                if (dy.length() == 1) {
                    String paddedDay = "0" + dy;
                }
                // The parts are joined as they are given; for example, 2024, 3 and 5 give
                // "2024-3-5". This string is the one used for the week lookup.
                String format = yr + "-" + mh + "-" + dy;
                // In day mode the picked date goes into whichever field is selected. The end field
                // takes it whenever the start field is not selected.
                if (tvSelDay.isSelected()) {
                    if (tvStartDate.isSelected()) {
                        tvStartDate.setText(year + "-" + month + "-" + day);
                    } else
                        tvEndDate.setText(year + "-" + month + "-" + day);
                }
                if (tvSelWeek.isSelected()) {
                    // Week mode finds the picked date's week number, then the year that week
                    // belongs to, and fills in that week's first and last days.
                    int noWeek = DateUtil.getWeek(format);
                    int weekYear = DateUtil.getWeekYear(Integer.parseInt(yr), Integer.parseInt(mh), noWeek);
                    String startTime = DateUtil.getStartDayOfWeekNo(weekYear, noWeek);
                    String endTime = DateUtil.getEndDayOfWeekNo(weekYear, noWeek);
                    tvStartDate.setText(startTime);
                    tvEndDate.setText(endTime);
                }
                if (tvSelMonth.isSelected()) {
                    // Month mode always starts on day 1 and ends on the day count calDays gives
                    // for that year and month.
                    String startTime = yr + "-" + mh + "-" + "1";
                    String endTime = yr + "-" + mh + "-" + changeDateController.calDays(Integer.parseInt(yr), Integer.parseInt(mh));
                    tvStartDate.setText(startTime);
                    tvEndDate.setText(endTime);
                }
            }
        });
        // The activity opens in day mode with the start field active, which also moves the wheel
        // to the start date.
        selectedTab(R.id.tv_sel_day);
        tvDateSel(R.id.tv_start_date);
    }

    @OnClick({R.id.tv_ref_time, R.id.tv_sel_day, R.id.tv_sel_week, R.id.tv_sel_month, R.id.tv_start_date, R.id.tv_end_date, R.id.main_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_sel_day:
                selectedTab(R.id.tv_sel_day);
                break;
            case R.id.tv_sel_week:
                selectedTab(R.id.tv_sel_week);
                break;
            case R.id.tv_sel_month:
                selectedTab(R.id.tv_sel_month);
                break;
            case R.id.tv_start_date:
            case R.id.tv_end_date:
                tvDateSel(view.getId());
                break;
            case R.id.tv_ref_time:
                // The mark sent back is "3" for day mode, "1" for week mode and "2" for month
                // mode. Exactly one tab is selected at a time, so only one of these assignments
                // takes effect.
                String mar = null;
                Intent intent = new Intent();
                String star = tvStartDate.getText().toString();
                String end = tvEndDate.getText().toString();
                if (TextUtils.isEmpty(star)) {
                    Tools.showToast("请选择开始日期");
                    return;
                }
                if (TextUtils.isEmpty(end)) {
                    Tools.showToast("请选择结束日期");
                    return;
                }
                if (tvSelDay.isSelected()) {
                    mar = "3";
                }
                if (tvSelWeek.isSelected()) {
                    mar = "1";
                }
                if (tvSelMonth.isSelected()) {
                    mar = "2";
                }
                if (mar == null) {
                    Tools.showToast("请选择时间区间类型");
                    return;
                }
                // Dates are compared as the longs from getDateByString2. If the start is later
                // than the end, the two are swapped; for example, start 2024-5-10 and end 2024-5-1
                // return 2024-5-1 as start_date.
                long dateByString2 = DateUtil.getDateByString2(end);
                long dateByString21 = DateUtil.getDateByString2(star);
                if (dateByString21 > dateByString2) {
                    star = tvEndDate.getText().toString();
                    end = tvStartDate.getText().toString();
                }
                intent.putExtra("start_date", star);
                intent.putExtra("end_date", end);
                intent.putExtra("mark", mar);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Flags exactly one date field as selected and loads its year, month and day into the wheel.
     * Text without three dash-separated numbers throws.
     */
    private void tvDateSel(int id) {
        tvStartDate.setSelected(id == R.id.tv_start_date);
        tvEndDate.setSelected(id == R.id.tv_end_date);
        if (id == R.id.tv_start_date) {
            changeDateController.currentDay = Integer.parseInt(tvStartDate.getText().toString().split("-")[2]);
            changeDateController.currentMonth = Integer.parseInt(tvStartDate.getText().toString().split("-")[1]);
            changeDateController.currentYear = Integer.parseInt(tvStartDate.getText().toString().split("-")[0]);
            changeDateController.setCurrentDateInView();
        } else {
            changeDateController.currentDay = Integer.parseInt(tvEndDate.getText().toString().split("-")[2]);
            changeDateController.currentMonth = Integer.parseInt(tvEndDate.getText().toString().split("-")[1]);
            changeDateController.currentYear = Integer.parseInt(tvEndDate.getText().toString().split("-")[0]);
            changeDateController.setCurrentDateInView();
        }
    }

    /**
     * Day and week modes show the day wheel. Month mode hides it, since only the year and month
     * are used. Exactly one tab is then flagged as selected, which is what the wheel listener and
     * the done handler test.
     */
    private void selectedTab(int id) {
        switch (id) {
            case R.id.tv_sel_day:
                changeDateController.setVisibleWvDay();
                break;
            case R.id.tv_sel_month:
                changeDateController.setGoneWvDay();
                break;
            case R.id.tv_sel_week:
                changeDateController.setVisibleWvDay();
                break;
        }
        tvSelDay.setSelected(id == R.id.tv_sel_day);
        tvSelWeek.setSelected(id == R.id.tv_sel_week);
        tvSelMonth.setSelected(id == R.id.tv_sel_month);
    }
}
