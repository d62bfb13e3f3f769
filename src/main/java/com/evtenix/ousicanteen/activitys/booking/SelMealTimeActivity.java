/*
 * Loads one store's meal-booking time settings from the server, lets the user edit them with
 * option pickers and hour-minute pickers, and posts the result back. initData fetches the settings
 * into the shared bookingConfigJs and renders them. Each click handler opens a picker whose
 * callback writes into that same object and then calls the matching per-meal update method to
 * redraw the time texts. The sw*UI helpers keep each switch's checked state, row clickability,
 * text colors and arrow icons in step, and turning a meal off also forces its refund switch off.
 * Meal flags are written when a switch toggles, but refund flags are copied from the switches only
 * at submit, when the whole object is serialized to JSON and posted.
 */
package com.evtenix.ousicanteen.activitys.booking;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.BookingConfigJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预订时间设置
 */
public class SelMealTimeActivity extends BaseActivityNew implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Views bound by ButterKnife in onCreate; every field below is null until ButterKnife.bind
     * runs, so nothing may touch them before that call.
     */
    @BindView(R.id.tv_default_sea)
    TextView tvDefaultSea;
    @BindView(R.id.ll_default_sea)
    LinearLayout llDefaultSea;
    @BindView(R.id.tv_visible_day)
    TextView tvVisibleDay;
    @BindView(R.id.ll_visible_day)
    LinearLayout llVisibleDay;
    @BindView(R.id.tv_breakfast_desc)
    TextView tvBreakfastDesc;
    @BindView(R.id.sw_is_breakfast)
    Switch swIsBreakfast;
    @BindView(R.id.tv_breakfast_push_desc)
    TextView tvBreakfastPushDesc;
    @BindView(R.id.ll_breakfast_push)
    LinearLayout llBreakfastPush;
    @BindView(R.id.tv_breakfast_deadline_desc)
    TextView tvBreakfastDeadlineDesc;
    /**
     * Shows the push option label joined to breakfast_send_hour by a slash, as built in
     * updatabreakfastdeadlinehour.
     */
    @BindView(R.id.tv_breakfast_deadline_1_second_hour)
    TextView tvBreakfastDeadline1SecondHour;
    /**
     * Shows the push option label joined to breakfast_hour by a slash.
     */
    @BindView(R.id.tv_breakfast_deadline_2_hour)
    TextView tvBreakfastDeadline2Hour;
    @BindView(R.id.ll_breakfast_deadline)
    LinearLayout llBreakfastDeadline;
    @BindView(R.id.tv_breakfast_unsubscribe_cut_off)
    TextView tvBreakfastUnsubscribeCutOff;
    @BindView(R.id.sw_is_breakfast_unsubscribe_cut_off)
    Switch swIsBreakfastUnsubscribeCutOff;
    @BindView(R.id.tv_breakfast_unsubscribe_cut_off_time_desc)
    TextView tvBreakfastUnsubscribeCutOffTimeDesc;
    /**
     * Shows the push option label joined to bre_refund_hour; it is refreshed only while the
     * breakfast refund switch is checked.
     */
    @BindView(R.id.tv_breakfast_unsubscribe_cut_off_time)
    TextView tvBreakfastUnsubscribeCutOffTime;
    @BindView(R.id.ll_breakfast_unsubscribe_cut_off)
    LinearLayout llBreakfastUnsubscribeCutOff;
    @BindView(R.id.tv_lunch_desc)
    TextView tvLunchDesc;
    @BindView(R.id.sw_is_lunch)
    Switch swIsLunch;
    @BindView(R.id.tv_lunch_push_desc)
    TextView tvLunchPushDesc;
    @BindView(R.id.ll_lunch_push)
    LinearLayout llLunchPush;
    @BindView(R.id.tv_lunch_deadline_desc)
    TextView tvLunchDeadlineDesc;
    @BindView(R.id.tv_lunch_deadline_1_second_hour)
    TextView tvLunchDeadline1SecondHour;
    @BindView(R.id.tv_lunch_deadline_2_hour)
    TextView tvLunchDeadline2Hour;
    @BindView(R.id.ll_lunch_deadline)
    LinearLayout llLunchDeadline;
    @BindView(R.id.tv_lunch_unsubscribe_cut_off)
    TextView tvLunchUnsubscribeCutOff;
    @BindView(R.id.sw_is_lunch_unsubscribe_cut_off)
    Switch swIsLunchUnsubscribeCutOff;
    @BindView(R.id.tv_lunch_unsubscribe_cut_off_time_desc)
    TextView tvLunchUnsubscribeCutOffTimeDesc;
    @BindView(R.id.tv_lunch_unsubscribe_cut_off_time)
    TextView tvLunchUnsubscribeCutOffTime;
    @BindView(R.id.ll_lunch_unsubscribe_cut_off)
    LinearLayout llLunchUnsubscribeCutOff;
    @BindView(R.id.tv_dinner_desc)
    TextView tvDinnerDesc;
    @BindView(R.id.sw_is_dinner)
    Switch swIsDinner;
    @BindView(R.id.tv_dinner_push_desc)
    TextView tvDinnerPushDesc;
    @BindView(R.id.ll_dinner_push)
    LinearLayout llDinnerPush;
    @BindView(R.id.tv_dinner_deadline_desc)
    TextView tvDinnerDeadlineDesc;
    @BindView(R.id.tv_dinner_deadline_1_second_hour)
    TextView tvDinnerDeadline1SecondHour;
    @BindView(R.id.tv_dinner_deadline_2_hour)
    TextView tvDinnerDeadline2Hour;
    @BindView(R.id.ll_dinner_deadline)
    LinearLayout llDinnerDeadline;
    @BindView(R.id.tv_dinner_unsubscribe_cut_off)
    TextView tvDinnerUnsubscribeCutOff;
    @BindView(R.id.sw_is_dinner_unsubscribe_cut_off)
    Switch swIsDinnerUnsubscribeCutOff;
    @BindView(R.id.tv_dinner_unsubscribe_cut_off_time_desc)
    TextView tvDinnerUnsubscribeCutOffTimeDesc;
    @BindView(R.id.tv_dinner_unsubscribe_cut_off_time)
    TextView tvDinnerUnsubscribeCutOffTime;
    @BindView(R.id.ll_dinner_unsubscribe_cut_off)
    LinearLayout llDinnerUnsubscribeCutOff;

    /**
     * Rebuilt on every option-row click, so it always holds the most recently opened option
     * picker.
     */
    OptionsPickerView<String> pickerView;
    /**
     * Shared item list for every option picker. Each click clears and refills it before building
     * its picker, and the selection callback reads the chosen label back from it by index, so the
     * callback sees whatever the list holds when the selection fires.
     */
    final List<String> optionList = new ArrayList<>();
    @BindView(R.id.iv_arrow_breakfast_1)
    ImageView ivArrowBreakfast1;
    @BindView(R.id.iv_arrow_breakfast_2)
    ImageView ivArrowBreakfast2;
    @BindView(R.id.iv_arrow_breakfast_unsubscribe_cut_off)
    ImageView ivArrowBreakfastUnsubscribeCutOff;
    @BindView(R.id.iv_arrow_lunch_1)
    ImageView ivArrowLunch1;
    @BindView(R.id.iv_arrow_lunch_2)
    ImageView ivArrowLunch2;
    @BindView(R.id.iv_arrow_lunch_unsubscribe_cut_off)
    ImageView ivArrowLunchUnsubscribeCutOff;
    @BindView(R.id.iv_arrow_dinner_1)
    ImageView ivArrowDinner1;
    @BindView(R.id.iv_arrow_dinner_2)
    ImageView ivArrowDinner2;
    @BindView(R.id.iv_arrow_dinner_unsubscribe_cut_off)
    ImageView ivArrowDinnerUnsubscribeCutOff;
    /**
     * Label of the chosen breakfast push option (前一天, 当天 or 不提醒), used as the prefix of every
     * breakfast time text. It starts as an empty string, while the lunch and dinner labels start
     * as null.
     */
    private String breakdeadline = "";
    /**
     * Lunch label with the same role; null until initData or the lunch push picker sets it.
     */
    private String lunchdeadline;
    private String dinnerdeadline;
    /**
     * Holds the last deadline or refund time picker; the follow-up send-hour pickers are built and
     * shown inline and are not stored here.
     */
    private TimePickerView timePickerView;
    /**
     * Hour strings from DateUtil.getHHmm. Each is also written into bookingConfigJs, and the
     * update methods and the submit read the config, not these fields.
     */
    private String breakfasthour;
    private String lunchhour;
    private String dinnerhour;
    /**
     * Send-hour strings; a meal's value is reset to an empty string when its push option 不提醒 is
     * chosen.
     */
    private String breakfastsecondhour;
    private String lunchsecondhour;
    private String dinnersecondhour;
    /**
     * The one config object shared by every handler: initData replaces it with the parsed server
     * data, pickers and switches mutate it, and submit serializes it.
     */
    private BookingConfigJs bookingConfigJs = new BookingConfigJs();
    /**
     * Refund hour strings, mirrors of the refund fields written into bookingConfigJs.
     */
    String breakfast_refund_hour;
    String lunch_refund_hour;
    String dinner_refund_hour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_meal_time);
        // Must run before initListener and initData, which dereference the bound views.
        ButterKnife.bind(this);
        tvTitle.setText("预订时间设置");

        // The menu view acts as back (finish) and tvRefTime becomes the submit button; both are
        // routed through onClick.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("提交");

        tvRefTime.setOnClickListener(this);
        // Listeners are registered before the data arrives, so the switch changes made by the
        // response also run onCheckedChanged.
        initListener();

        initData();

    }

    /**
     * Routes every row click to onClick and every switch change to onCheckedChanged.
     */
    private void initListener() {
        llDefaultSea.setOnClickListener(this);
        llVisibleDay.setOnClickListener(this);
        llBreakfastDeadline.setOnClickListener(this);
        llBreakfastPush.setOnClickListener(this);
        llBreakfastUnsubscribeCutOff.setOnClickListener(this);

        llLunchDeadline.setOnClickListener(this);
        llLunchPush.setOnClickListener(this);
        llLunchUnsubscribeCutOff.setOnClickListener(this);

        llDinnerDeadline.setOnClickListener(this);
        llDinnerPush.setOnClickListener(this);
        llDinnerUnsubscribeCutOff.setOnClickListener(this);

        swIsBreakfast.setOnCheckedChangeListener(this);
        swIsLunch.setOnCheckedChangeListener(this);
        swIsDinner.setOnCheckedChangeListener(this);

        swIsBreakfastUnsubscribeCutOff.setOnCheckedChangeListener(this);
        swIsLunchUnsubscribeCutOff.setOnCheckedChangeListener(this);
        swIsDinnerUnsubscribeCutOff.setOnCheckedChangeListener(this);
        // Done after setOnClickListener because attaching a click listener makes an Android view
        // clickable; the refund rows start inert until swIs*UnsubscribeUI(true) enables them.
        llBreakfastUnsubscribeCutOff.setClickable(false);
        llLunchUnsubscribeCutOff.setClickable(false);
        llDinnerUnsubscribeCutOff.setClickable(false);
    }
    /**
     * Meal switches restyle their block and write 1 or 0 into the config at once; refund switches
     * only restyle, since their flags are read from the switch states at submit. The UI helpers
     * call setChecked with the value the switch already has, which CompoundButton does not report
     * again, so no listener loop arises.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.sw_is_breakfast:
                swIsBreakfastUI(isChecked);
                // Checked stores 1, unchecked stores 0.
                bookingConfigJs.setIs_breakfast(isChecked ? 1 : 0);

                break;
            case R.id.sw_is_lunch:
                swIsLunchUI(isChecked);
                bookingConfigJs.setIs_lunch(isChecked ? 1 : 0);

                break;
            case R.id.sw_is_dinner:
                swIsDinnerUI(isChecked);
                bookingConfigJs.setIs_dinner(isChecked ? 1 : 0);

                break;
            // No config write here; is_bre_refund and its siblings are filled in by the submit
            // branch.
            case R.id.sw_is_breakfast_unsubscribe_cut_off:
                swIsBreakfastUnsubscribeUI(isChecked);
                break;
            case R.id.sw_is_lunch_unsubscribe_cut_off:
                swIsLunchUnsubscribeUI(isChecked);
                break;
            case R.id.sw_is_dinner_unsubscribe_cut_off:
                swIsDinnerUnsubscribeUI(isChecked);
                break;
        }
    }

    /**
     * Each row opens a picker whose callback writes into bookingConfigJs and redraws labels; the
     * submit branch sends the config and the menu branch closes the screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.main_menu:
                finish();
                break;
            // Index 0 is 后一天 and index 1 is 当天. The index is stored directly as default_see,
            // matching initData, which shows 当天 for 1 and 后一天 for anything else; the picker opens
            // on the stored index.
            case R.id.ll_default_sea:
                optionList.clear();
                optionList.add("后一天");
                optionList.add("当天");

                pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tvDefaultSea.setText(optionList.get(options1));
                        bookingConfigJs.setDefault_see(options1);
                    }
                }).setTitleText("公众号默认显示日期")
                        .setSelectOptions(bookingConfigJs.getDefault_see())
                        .build();
                pickerView.setPicker(optionList);
                pickerView.show();
                break;
            //套餐可见天数
            case R.id.ll_visible_day:
                // Seven entries, one to seven days; each label is the day count followed by 天.
                optionList.clear();
                optionList.add("1天");
                optionList.add("2天");
                optionList.add("3天");
                optionList.add("4天");
                optionList.add("5天");
                optionList.add("6天");
                optionList.add("7天");

                pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = optionList.get(options1);
                        tvVisibleDay.setText(tx);
                        // The picker index is zero-based while day counts start at one: choosing
                        // 3天 gives options1 2 and stores 3.
                        bookingConfigJs.setVisible_day(options1 + 1);
                    }
                }).setTitleText("套餐可见时间")
                        .setSelectOptions(0)
                        .build();
                pickerView.setPicker(optionList);
                pickerView.show();
                break;
            //早餐预定截止时间
            case R.id.ll_breakfast_deadline:
                // Only the hour and minute wheels are shown, entries 3 and 4 of the type array.
                // The chosen Date becomes a timestamp and then an hour-minute string, stored as
                // breakfast_hour before the breakfast texts are redrawn.
                timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        breakfasthour = DateUtil.getHHmm(DateUtil.getTimeStamp(date));
                        bookingConfigJs.setBreakfast_hour(breakfasthour);
                        // Redraws all breakfast texts from the current label and the hours held in
                        // the config.
                        updatabreakfastdeadlinehour();
                    }
                })
                        .setContentTextSize(18)
                        .setDate(Calendar.getInstance())
                        .setRangDate(Calendar.getInstance(), Calendar.getInstance())
                        .setType(new boolean[]{false, false, false, true, true, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setLineSpacingMultiplier(1.2f)
                        .setTextXOffset(0, 0, 0, 40, 0, -40)
                        .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label
                        .setDividerColor(0xFC846C)
                        .build();
                //时间选择器
                timePickerView.show();
                break;
            //早餐推送提醒
            case R.id.ll_breakfast_push:
                // Indices 0, 1 and 2 map to 前一天, 当天 and 不提醒, the same mapping initData uses to
                // turn breakfast_deadline back into a label.
                optionList.clear();
                optionList.add("前一天");
                optionList.add("当天");
                optionList.add("不提醒");

                pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        breakdeadline = optionList.get(options1);
                        // The index is stored before any time is picked, so dismissing the
                        // follow-up time picker keeps the new index together with the previous
                        // send hour.
                        bookingConfigJs.setBreakfast_deadline(options1);

                        // Index 2 (不提醒) needs no time: the send hour is cleared, and the update
                        // call also empties breakfast_hour and breakfast_send_hour in the config.
                        if (options1 == 2) {
                            breakfastsecondhour = "";
                            updatabreakfastdeadlinehour();
                        } else
                            new TimePickerBuilder(SelMealTimeActivity.this, new OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {//选中事件回调
                                    // Second step for 前一天 or 当天: the picked time becomes
                                    // breakfast_send_hour, shown after the label in the first
                                    // breakfast time text.
                                    breakfastsecondhour = DateUtil.getHHmm(DateUtil.getTimeStamp(date));
                                    bookingConfigJs.setBreakfast_send_hour(breakfastsecondhour);
                                    updatabreakfastdeadlinehour();
                                }
                            })
                                    .setContentTextSize(18)
                                    .setDate(Calendar.getInstance())
                                    .setRangDate(Calendar.getInstance(), Calendar.getInstance())
                                    .setType(new boolean[]{false, false, false, true, true, false})
                                    .setLabel("年", "月", "日", "时", "分", "秒")
                                    .setLineSpacingMultiplier(1.2f)
                                    .setTextXOffset(0, 0, 0, 40, 0, -40)
                                    .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label
                                    .setDividerColor(0xFC846C)
                                    .build().show();
                    }
                }).setTitleText("早餐预订截止时间")
                        .setSelectOptions(bookingConfigJs.getBreakfast_deadline())
                        .build();
                pickerView.setPicker(optionList);
                pickerView.show();
                break;
            case R.id.ll_breakfast_unsubscribe_cut_off:
                // Reachable only while the breakfast refund switch is on, because
                // swIsBreakfastUnsubscribeUI ties this row's clickability to it; the picked time
                // becomes bre_refund_hour.
                timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        breakfast_refund_hour = DateUtil.getHHmm(DateUtil.getTimeStamp(date));
                        bookingConfigJs.setBre_refund_hour(breakfast_refund_hour);
                        // The redraw writes the refund text only if the refund switch is still
                        // checked.
                        updatabreakfastdeadlinehour();
                    }
                })
                        .setContentTextSize(18)
                        .setDate(Calendar.getInstance())
                        .setRangDate(Calendar.getInstance(), Calendar.getInstance())
                        .setType(new boolean[]{false, false, false, true, true, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setLineSpacingMultiplier(1.2f)
                        .setTextXOffset(0, 0, 0, 40, 0, -40)
                        .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label
                        .setDividerColor(0xFC846C)
                        .build();
                //时间选择器
                timePickerView.show();
                break;
            case R.id.ll_lunch_deadline:
                // Lunch counterpart of the breakfast deadline picker: the picked time is stored as
                // lunch_hour and the lunch texts are redrawn.
                timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        lunchhour = DateUtil.getHHmm(DateUtil.getTimeStamp(date));
                        bookingConfigJs.setLunch_hour(lunchhour);
                        updatalunchdeadlinehour();
                    }
                })
                        .setContentTextSize(18)
                        .setDate(Calendar.getInstance())
                        .setRangDate(Calendar.getInstance(), Calendar.getInstance())
                        .setType(new boolean[]{false, false, false, true, true, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setLineSpacingMultiplier(1.2f)
                        .setTextXOffset(0, 0, 0, 40, 0, -40)
                        .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label
                        .setDividerColor(0xFC846C)
                        .build();
                //时间选择器
                timePickerView.show();
                break;
            //午餐推送提醒
            case R.id.ll_lunch_push:
                // Same three options and index mapping as the breakfast push row, stored in
                // lunch_deadline.
                optionList.clear();
                optionList.add("前一天");
                optionList.add("当天");
                optionList.add("不提醒");

                pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        lunchdeadline = optionList.get(options1);
                        bookingConfigJs.setLunch_deadline(options1);

                        // Index 2 clears lunchsecondhour, and the update call empties both lunch
                        // hours in the config; other indices go on to a send-hour picker.
                        if (options1 == 2) {
                            lunchsecondhour = "";
                            updatalunchdeadlinehour();
                        } else
                            new TimePickerBuilder(SelMealTimeActivity.this, new OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {//选中事件回调
                                    lunchsecondhour = DateUtil.getHHmm(DateUtil.getTimeStamp(date));
                                    bookingConfigJs.setLunch_send_hour(lunchsecondhour);
                                    updatalunchdeadlinehour();
                                }
                            })
                                    .setContentTextSize(18)
                                    .setDate(Calendar.getInstance())
                                    .setRangDate(Calendar.getInstance(), Calendar.getInstance())
                                    .setType(new boolean[]{false, false, false, true, true, false})
                                    .setLabel("年", "月", "日", "时", "分", "秒")
                                    .setLineSpacingMultiplier(1.2f)
                                    .setTextXOffset(0, 0, 0, 40, 0, -40)
                                    .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label
                                    .setDividerColor(0xFC846C)
                                    .build().show();
                    }
                }).setTitleText("午餐预订截止时间")
                        .setSelectOptions(bookingConfigJs.getLunch_deadline())
                        .build();
                pickerView.setPicker(optionList);
                pickerView.show();
                break;
            case R.id.ll_lunch_unsubscribe_cut_off:
                // Clickable only while the lunch refund switch is on; the picked time is stored as
                // lun_refund_hour.
                timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        lunch_refund_hour = DateUtil.getHHmm(DateUtil.getTimeStamp(date));
                        bookingConfigJs.setLun_refund_hour(lunch_refund_hour);
                        updatalunchdeadlinehour();
                    }
                })
                        .setContentTextSize(18)
                        .setDate(Calendar.getInstance())
                        .setRangDate(Calendar.getInstance(), Calendar.getInstance())
                        .setType(new boolean[]{false, false, false, true, true, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setLineSpacingMultiplier(1.2f)
                        .setTextXOffset(0, 0, 0, 40, 0, -40)
                        .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label
                        .setDividerColor(0xFC846C)
                        .build();
                //时间选择器
                timePickerView.show();
                break;
            case R.id.ll_dinner_deadline:
                // Dinner counterpart: the picked time is stored as dinner_hour and the dinner
                // texts are redrawn.
                timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        dinnerhour = DateUtil.getHHmm(DateUtil.getTimeStamp(date));
                        bookingConfigJs.setDinner_hour(dinnerhour);
                        updatadinnerdeadlinehour();
                    }
                })
                        .setContentTextSize(18)
                        .setDate(Calendar.getInstance())
                        .setRangDate(Calendar.getInstance(), Calendar.getInstance())
                        .setType(new boolean[]{false, false, false, true, true, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setLineSpacingMultiplier(1.2f)
                        .setTextXOffset(0, 0, 0, 40, 0, -40)
                        .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label
                        .setDividerColor(0xFC846C)
                        .build();
                //时间选择器
                timePickerView.show();
                break;
            //晚餐推送提醒
            case R.id.ll_dinner_push:
                // Same three options and mapping, stored in dinner_deadline.
                optionList.clear();
                optionList.add("前一天");
                optionList.add("当天");
                optionList.add("不提醒");

                pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        dinnerdeadline = optionList.get(options1);
                        bookingConfigJs.setDinner_deadline(options1);
                        // Index 2 clears dinnersecondhour and, through the update call, both
                        // dinner hours in the config.
                        if (options1 == 2) {
                            dinnersecondhour = "";
                            updatadinnerdeadlinehour();
                        } else
                            new TimePickerBuilder(SelMealTimeActivity.this, new OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {//选中事件回调
                                    dinnersecondhour = DateUtil.getHHmm(DateUtil.getTimeStamp(date));
                                    bookingConfigJs.setDinner_send_hour(dinnersecondhour);
                                    updatadinnerdeadlinehour();
                                }
                            })
                                    .setContentTextSize(18)
                                    .setDate(Calendar.getInstance())
                                    .setRangDate(Calendar.getInstance(), Calendar.getInstance())
                                    .setType(new boolean[]{false, false, false, true, true, false})
                                    .setLabel("年", "月", "日", "时", "分", "秒")
                                    .setLineSpacingMultiplier(1.2f)
                                    .setTextXOffset(0, 0, 0, 40, 0, -40)
                                    .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label
                                    .setDividerColor(0xFC846C)
                                    .build().show();
                    }
                }).setTitleText("晚餐预订截止时间")
                        .setSelectOptions(bookingConfigJs.getDinner_deadline())
                        .build();
                pickerView.setPicker(optionList);
                pickerView.show();
                break;
            case R.id.ll_dinner_unsubscribe_cut_off:
                // Clickable only while the dinner refund switch is on; the picked time is stored
                // as din_refund_hour.
                timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        dinner_refund_hour = DateUtil.getHHmm(DateUtil.getTimeStamp(date));
                        bookingConfigJs.setDin_refund_hour(dinner_refund_hour);
                        updatadinnerdeadlinehour();
                    }
                })
                        .setContentTextSize(18)
                        .setDate(Calendar.getInstance())
                        .setRangDate(Calendar.getInstance(), Calendar.getInstance())
                        .setType(new boolean[]{false, false, false, true, true, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setLineSpacingMultiplier(1.2f)
                        .setTextXOffset(0, 0, 0, 40, 0, -40)
                        .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label
                        .setDividerColor(0xFC846C)
                        .build();
                //时间选择器
                timePickerView.show();
                break;
            case R.id.tv_ref_time:
                // Refund flags are taken from the switch states now, not on toggle. A meal
                // switched off has already unchecked its refund switch, so that meal's refund flag
                // is sent as 0.
                bookingConfigJs.setIs_bre_refund(swIsBreakfastUnsubscribeCutOff.isChecked() ? 1 : 0);
                bookingConfigJs.setIs_lun_refund(swIsLunchUnsubscribeCutOff.isChecked() ? 1 : 0);
                bookingConfigJs.setIs_din_refund(swIsDinnerUnsubscribeCutOff.isChecked() ? 1 : 0);
                // fastjson serializes the whole config object, including server fields this screen
                // never edits.
                String jsonString = JSON.toJSONString( bookingConfigJs);
                final Map<String, String> postMap = new HashMap<>();
                // The JSON string travels as the single value of the data entry, through the
                // JSON-posting client instance rather than the one initData uses.
                postMap.put("data", jsonString);
                RetofitM.getPostJsonInstance().request("/mapp/reserve/timeSave", postMap, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult response) {
                        SimpleDataResult simpleDataResult = response;
                        // Result 1 is success: the caller receives RESULT_OK and the screen
                        // closes. Any other result keeps the screen open and shows the server
                        // message.
                        if (simpleDataResult.getResult() == 1) {
                            Tools.showToast("修改成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Tools.showToast(simpleDataResult.getMessage());
                        }
                    }
                });
                break;
        }
    }

    /**
     * Rebuilds the breakfast time texts from breakdeadline and the hours in bookingConfigJs. For
     * 不提醒 both rows show only the label and both breakfast hours in the config are emptied, so
     * they are submitted empty. Otherwise each row reads label/hour: with label 当天 and a stored
     * send hour of 07:30, the first row reads 当天/07:30.
     */
    private void updatabreakfastdeadlinehour() {
        if (breakdeadline.equals("不提醒")) {
            tvBreakfastDeadline1SecondHour.setText(breakdeadline == null ? "" : breakdeadline);
            tvBreakfastDeadline2Hour.setText(breakdeadline == null ? "" : breakdeadline
            );
            bookingConfigJs.setBreakfast_hour("");
            bookingConfigJs.setBreakfast_send_hour("");
        } else {
            tvBreakfastDeadline1SecondHour.setText((breakdeadline == null ? "" : breakdeadline) + "/" + bookingConfigJs.getBreakfast_send_hour());
            tvBreakfastDeadline2Hour.setText((breakdeadline == null ? "" : breakdeadline) + "/" +bookingConfigJs.getBreakfast_hour());
        }
        // While the refund switch is off the refund text is left as it was.
        if (swIsBreakfastUnsubscribeCutOff.isChecked())
            tvBreakfastUnsubscribeCutOffTime.setText((breakdeadline == null ? "" : breakdeadline) + "/" + bookingConfigJs.getBre_refund_hour());
    }

    /**
     * Same rules as the breakfast version. Comparing the literal first sends a null label to the
     * second branch, where it is shown as an empty prefix.
     */
    private void updatalunchdeadlinehour() {
        if ("不提醒".equals(lunchdeadline)) {
            tvLunchDeadline1SecondHour.setText(lunchdeadline == null ? "" : lunchdeadline
            );
            tvLunchDeadline2Hour.setText(lunchdeadline == null ? "" : lunchdeadline
            );
            bookingConfigJs.setLunch_hour("");
            bookingConfigJs.setLunch_send_hour("");
        } else {
            tvLunchDeadline1SecondHour.setText((lunchdeadline == null ? "" : lunchdeadline) + "/" + bookingConfigJs.getLunch_send_hour());
            tvLunchDeadline2Hour.setText((lunchdeadline == null ? "" : lunchdeadline) + "/" + bookingConfigJs.getLunch_hour());
        }
        // Refund text redrawn only while the lunch refund switch is checked.
        if (swIsLunchUnsubscribeCutOff.isChecked())
            tvLunchUnsubscribeCutOffTime.setText((lunchdeadline == null ? "" : lunchdeadline) + "/" + bookingConfigJs.getLun_refund_hour());
    }

    /**
     * Dinner version of the same redraw, with the same null handling as lunch.
     */
    private void updatadinnerdeadlinehour() {
        if ("不提醒".equals(dinnerdeadline)) {
            tvDinnerDeadline1SecondHour.setText(dinnerdeadline == null ? "" : dinnerdeadline
            );
            tvDinnerDeadline2Hour.setText(dinnerdeadline == null ? "" : dinnerdeadline
            );

            bookingConfigJs.setDinner_hour("");
            bookingConfigJs.setDinner_send_hour("");
        } else {
            tvDinnerDeadline1SecondHour.setText((dinnerdeadline == null ? "" : dinnerdeadline) + "/" + bookingConfigJs.getDinner_send_hour());
            tvDinnerDeadline2Hour.setText((dinnerdeadline == null ? "" : dinnerdeadline) + "/" + bookingConfigJs.getDinner_hour());
        }
        // Refund text redrawn only while the dinner refund switch is checked.
        if (swIsDinnerUnsubscribeCutOff.isChecked())
            tvDinnerUnsubscribeCutOffTime.setText((dinnerdeadline == null ? "" : dinnerdeadline) + "/" + bookingConfigJs.getDin_refund_hour());
    }

    /**
     * Prepares a default config with activity 1 and the current store's wh_id, then fetches that
     * store's saved settings. The response resets all six switches to off first, so the screen
     * starts from a known state even when nothing can be loaded.
     */
    @Override
    public void initData() {
        bookingConfigJs.setActivity(1);
        bookingConfigJs.setWh_id(SharePreUtil.getInstance().getCurStore().getWh_id());

        Map<String, String> postMap = new HashMap<>();
        postMap.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        // The loading indicator is dismissed at the start of the callback, whatever the result.
        showLoading();
        RetofitM.getInstance().request("/mapp/reserve/timeInfo", postMap, new ICallBack() {
            @Override
            public void response(SimpleDataResult response) {
                disMissLoading();
                // Turning a meal switch off also runs onCheckedChanged if it was on, which writes
                // 0 into the config object that is about to be replaced.
                swIsBreakfastUI(false);
                swIsLunchUI(false);
                swIsDinnerUI(false);

                swIsBreakfastUnsubscribeUI(false);
                swIsLunchUnsubscribeUI(false);
                swIsDinnerUnsubscribeUI(false);

                SimpleDataResult simpleDataResult = response;
                if (simpleDataResult.getResult() == 1) {
                    // The parsed object replaces the default one outright; the activity and wh_id
                    // set at the top of initData belong to the old object and are not copied onto
                    // it.
                    bookingConfigJs = JSON.parseObject(simpleDataResult.getData(), BookingConfigJs.class);
                    // Empty or unparsable data falls back to a fresh default object and returns
                    // with every switch off and no labels filled.
                    if (bookingConfigJs == null) {
                        bookingConfigJs = new BookingConfigJs();
                        bookingConfigJs.setActivity(1);
                        bookingConfigJs.setWh_id(SharePreUtil.getInstance().getCurStore().getWh_id());
                        return;
                    }
                    // 1 shows 当天 and any other value shows 后一天, matching the picker's indices.
                    if (bookingConfigJs.getDefault_see() == 1)
                        tvDefaultSea.setText("当天");
                    else tvDefaultSea.setText("后一天");

                    // 1 maps to "当天" and 2 to "不提醒"; any other value is shown as "前一天" here.
                    if (bookingConfigJs.getBreakfast_deadline() == 1)
                        breakdeadline = "当天";
                    else if (bookingConfigJs.getBreakfast_deadline() == 2)
                        breakdeadline = "不提醒";
                    else breakdeadline = "前一天";

                    // Same mapping for lunch: 1 is 当天, 2 is 不提醒, anything else 前一天.
                    if (bookingConfigJs.getLunch_deadline() == 1)
                        lunchdeadline = "当天";
                    else if (bookingConfigJs.getLunch_deadline() == 2)
                        lunchdeadline = "不提醒";
                    else lunchdeadline = "前一天";

                    // Same mapping for dinner.
                    if (bookingConfigJs.getDinner_deadline() == 1)
                        dinnerdeadline = "当天";
                    else if (bookingConfigJs.getDinner_deadline() == 2)
                        dinnerdeadline = "不提醒";
                    else dinnerdeadline = "前一天";

                    // Shown as the bare number, for example 3, whereas the picker writes labels
                    // such as 3天.
                    tvVisibleDay.setText(bookingConfigJs.getVisible_day() + "");
                    // A switch that changes here also fires onCheckedChanged, which writes the
                    // same flag back into the parsed object.
                    swIsBreakfastUI(bookingConfigJs.getIs_breakfast() == 1);
                    swIsLunchUI(bookingConfigJs.getIs_lunch() == 1);
                    swIsDinnerUI(bookingConfigJs.getIs_dinner() == 1);

                    // Order matters: the meal helpers uncheck the refund switch of a disabled
                    // meal, so these calls must come after them to keep the loaded refund flags.
                    swIsBreakfastUnsubscribeUI(bookingConfigJs.getIs_bre_refund() == 1);
                    swIsLunchUnsubscribeUI(bookingConfigJs.getIs_lun_refund() == 1);
                    swIsDinnerUnsubscribeUI(bookingConfigJs.getIs_din_refund() == 1);

                    // The labels must be set before these redraws, which combine them with the
                    // hours held in the config.
                    updatabreakfastdeadlinehour();
                    updatalunchdeadlinehour();
                    updatadinnerdeadlinehour();

                } else {
                    // On failure the default config stays in place with every switch off.
                    Tools.showToast(simpleDataResult.getMessage() + "");
                }
            }
        });

    }

    /**
     * Sets the dinner refund switch and makes its time row clickable and fully colored only when
     * on. When off, the row is grayed and its arrow is INVISIBLE, so it still takes up its layout
     * space.
     */
    private void swIsDinnerUnsubscribeUI(boolean isChecked) {
        swIsDinnerUnsubscribeCutOff.setChecked(isChecked);
        llDinnerUnsubscribeCutOff.setClickable(isChecked);
        if (isChecked) {
            tvDinnerUnsubscribeCutOffTime.setTextColor(getResources().getColor(R.color.black_87));
            tvDinnerUnsubscribeCutOffTimeDesc.setTextColor(getResources().getColor(R.color.black_87));
            ivArrowDinnerUnsubscribeCutOff.setVisibility(View.VISIBLE);
        } else {
            tvDinnerUnsubscribeCutOffTimeDesc.setTextColor(getResources().getColor(R.color.black_26));
            tvDinnerUnsubscribeCutOffTime.setTextColor(getResources().getColor(R.color.black_26));
            ivArrowDinnerUnsubscribeCutOff.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Lunch counterpart: the switch state decides row clickability, colors and arrow visibility.
     */
    private void swIsLunchUnsubscribeUI(boolean isChecked) {
        swIsLunchUnsubscribeCutOff.setChecked(isChecked);
        llLunchUnsubscribeCutOff.setClickable(isChecked);
        if (isChecked) {
            tvLunchUnsubscribeCutOffTime.setTextColor(getResources().getColor(R.color.black_87));
            tvLunchUnsubscribeCutOffTimeDesc.setTextColor(getResources().getColor(R.color.black_87));
            ivArrowLunchUnsubscribeCutOff.setVisibility(View.VISIBLE);
        } else {
            tvLunchUnsubscribeCutOffTimeDesc.setTextColor(getResources().getColor(R.color.black_26));
            tvLunchUnsubscribeCutOffTime.setTextColor(getResources().getColor(R.color.black_26));
            ivArrowLunchUnsubscribeCutOff.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Breakfast counterpart: the switch state decides row clickability, colors and arrow
     * visibility.
     */
    private void swIsBreakfastUnsubscribeUI(boolean isChecked) {
        swIsBreakfastUnsubscribeCutOff.setChecked(isChecked);
        llBreakfastUnsubscribeCutOff.setClickable(isChecked);
        if (isChecked) {
            tvBreakfastUnsubscribeCutOffTime.setTextColor(getResources().getColor(R.color.black_87));
            tvBreakfastUnsubscribeCutOffTimeDesc.setTextColor(getResources().getColor(R.color.black_87));
            ivArrowBreakfastUnsubscribeCutOff.setVisibility(View.VISIBLE);
        } else {
            tvBreakfastUnsubscribeCutOffTimeDesc.setTextColor(getResources().getColor(R.color.black_26));
            tvBreakfastUnsubscribeCutOffTime.setTextColor(getResources().getColor(R.color.black_26));
            ivArrowBreakfastUnsubscribeCutOff.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Enables or grays the whole breakfast block: the push and deadline rows become clickable only
     * when on. Turning breakfast off also unchecks and disables its refund switch, so no refund
     * flag can be submitted for a disabled meal.
     */
    private void swIsBreakfastUI(boolean isChecked) {
        swIsBreakfast.setChecked(isChecked);
        llBreakfastPush.setClickable(isChecked);
        llBreakfastDeadline.setClickable(isChecked);
        if (isChecked) {
            tvBreakfastDesc.setTextColor(getResources().getColor(R.color.black_87));
            tvBreakfastPushDesc.setTextColor(getResources().getColor(R.color.black_87));

            tvBreakfastDeadline1SecondHour.setTextColor(getResources().getColor(R.color.black_87));
            tvBreakfastDeadlineDesc.setTextColor(getResources().getColor(R.color.black_87));
            tvBreakfastDeadline2Hour.setTextColor(getResources().getColor(R.color.black_87));
            ivArrowBreakfast1.setVisibility(View.VISIBLE);
            ivArrowBreakfast2.setVisibility(View.VISIBLE);

            tvBreakfastUnsubscribeCutOff.setTextColor(getResources().getColor(R.color.black_87));
            tvBreakfastUnsubscribeCutOffTime.setTextColor(getResources().getColor(R.color.black_87));
            tvBreakfastUnsubscribeCutOffTimeDesc.setTextColor(getResources().getColor(R.color.black_87));
            ivArrowBreakfastUnsubscribeCutOff.setVisibility(View.VISIBLE);
            // The refund switch can be toggled again only while breakfast is on.
            swIsBreakfastUnsubscribeCutOff.setEnabled(true);
        } else {
            tvBreakfastDesc.setTextColor(getResources().getColor(R.color.black_26));
            tvBreakfastPushDesc.setTextColor(getResources().getColor(R.color.black_26));

            tvBreakfastDeadline1SecondHour.setTextColor(getResources().getColor(R.color.black_26));
            tvBreakfastDeadlineDesc.setTextColor(getResources().getColor(R.color.black_26));
            tvBreakfastDeadline2Hour.setTextColor(getResources().getColor(R.color.black_26));
            ivArrowBreakfast1.setVisibility(View.INVISIBLE);
            ivArrowBreakfast2.setVisibility(View.INVISIBLE);

            tvBreakfastUnsubscribeCutOffTimeDesc.setTextColor(getResources().getColor(R.color.black_26));
            tvBreakfastUnsubscribeCutOffTime.setTextColor(getResources().getColor(R.color.black_26));
            ivArrowBreakfastUnsubscribeCutOff.setVisibility(View.INVISIBLE);
            tvBreakfastUnsubscribeCutOff.setTextColor(getResources().getColor(R.color.black_26));
            // Unchecking here fires onCheckedChanged if the switch was on, which runs
            // swIsBreakfastUnsubscribeUI(false) and makes the refund row non-clickable.
            swIsBreakfastUnsubscribeCutOff.setChecked(false);
            swIsBreakfastUnsubscribeCutOff.setEnabled(false);
        }
        // Restyles the refund row from the refund switch's own state, overriding the black_87 set
        // in the on branch when refunds are off.
        if (swIsBreakfastUnsubscribeCutOff.isChecked()) {
            tvBreakfastUnsubscribeCutOffTime.setTextColor(getResources().getColor(R.color.black_87));
            tvBreakfastUnsubscribeCutOffTimeDesc.setTextColor(getResources().getColor(R.color.black_87));
            ivArrowBreakfastUnsubscribeCutOff.setVisibility(View.VISIBLE);
        } else {
            tvBreakfastUnsubscribeCutOffTimeDesc.setTextColor(getResources().getColor(R.color.black_26));
            tvBreakfastUnsubscribeCutOffTime.setTextColor(getResources().getColor(R.color.black_26));
            ivArrowBreakfastUnsubscribeCutOff.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Lunch counterpart of swIsBreakfastUI: clickability, colors and arrows follow the switch, and
     * turning lunch off unchecks and disables the lunch refund switch.
     */
    private void swIsLunchUI(boolean isChecked) {
        swIsLunch.setChecked(isChecked);
        llLunchDeadline.setClickable(isChecked);
        llLunchPush.setClickable(isChecked);
        if (isChecked) {
            tvLunchDesc.setTextColor(getResources().getColor(R.color.black_87));
            tvLunchPushDesc.setTextColor(getResources().getColor(R.color.black_87));

            tvLunchDeadline1SecondHour.setTextColor(getResources().getColor(R.color.black_87));
            tvLunchDeadlineDesc.setTextColor(getResources().getColor(R.color.black_87));
            tvLunchDeadline2Hour.setTextColor(getResources().getColor(R.color.black_87));
            ivArrowLunch1.setVisibility(View.VISIBLE);
            ivArrowLunch2.setVisibility(View.VISIBLE);

            tvLunchUnsubscribeCutOffTimeDesc.setTextColor(getResources().getColor(R.color.black_87));
            tvLunchUnsubscribeCutOffTime.setTextColor(getResources().getColor(R.color.black_87));
            tvLunchUnsubscribeCutOff.setTextColor(getResources().getColor(R.color.black_87));
            ivArrowLunchUnsubscribeCutOff.setVisibility(View.VISIBLE);
            swIsLunchUnsubscribeCutOff.setEnabled(true);
        } else {
            tvLunchDesc.setTextColor(getResources().getColor(R.color.black_26));
            tvLunchPushDesc.setTextColor(getResources().getColor(R.color.black_26));

            tvLunchDeadline1SecondHour.setTextColor(getResources().getColor(R.color.black_26));
            tvLunchDeadlineDesc.setTextColor(getResources().getColor(R.color.black_26));
            tvLunchDeadline2Hour.setTextColor(getResources().getColor(R.color.black_26));
            ivArrowLunch1.setVisibility(View.INVISIBLE);
            ivArrowLunch2.setVisibility(View.INVISIBLE);

            tvLunchUnsubscribeCutOffTimeDesc.setTextColor(getResources().getColor(R.color.black_26));
            tvLunchUnsubscribeCutOffTime.setTextColor(getResources().getColor(R.color.black_26));
            tvLunchUnsubscribeCutOff.setTextColor(getResources().getColor(R.color.black_26));
            ivArrowLunchUnsubscribeCutOff.setVisibility(View.INVISIBLE);
            swIsLunchUnsubscribeCutOff.setChecked(false);
            swIsLunchUnsubscribeCutOff.setEnabled(false);
        }
        // The final look of the refund row follows the refund switch, not the meal switch.
        if (swIsLunchUnsubscribeCutOff.isChecked()) {
            tvLunchUnsubscribeCutOffTime.setTextColor(getResources().getColor(R.color.black_87));
            tvLunchUnsubscribeCutOffTimeDesc.setTextColor(getResources().getColor(R.color.black_87));
            ivArrowLunchUnsubscribeCutOff.setVisibility(View.VISIBLE);
        } else {
            tvLunchUnsubscribeCutOffTimeDesc.setTextColor(getResources().getColor(R.color.black_26));
            tvLunchUnsubscribeCutOffTime.setTextColor(getResources().getColor(R.color.black_26));
            ivArrowLunchUnsubscribeCutOff.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Dinner counterpart of swIsBreakfastUI: clickability, colors and arrows follow the switch,
     * and turning dinner off unchecks and disables the dinner refund switch.
     */
    private void swIsDinnerUI(boolean isChecked) {
        swIsDinner.setChecked(isChecked);
        llDinnerDeadline.setClickable(isChecked);
        llDinnerPush.setClickable(isChecked);
        if (isChecked) {
            tvDinnerDesc.setTextColor(getResources().getColor(R.color.black_87));
            tvDinnerPushDesc.setTextColor(getResources().getColor(R.color.black_87));

            tvDinnerDeadline1SecondHour.setTextColor(getResources().getColor(R.color.black_87));
            tvDinnerDeadlineDesc.setTextColor(getResources().getColor(R.color.black_87));
            tvDinnerDeadline2Hour.setTextColor(getResources().getColor(R.color.black_87));
            ivArrowDinner1.setVisibility(View.VISIBLE);
            ivArrowDinner2.setVisibility(View.VISIBLE);

            tvDinnerUnsubscribeCutOffTimeDesc.setTextColor(getResources().getColor(R.color.black_87));
            tvDinnerUnsubscribeCutOffTime.setTextColor(getResources().getColor(R.color.black_87));
            tvDinnerUnsubscribeCutOff.setTextColor(getResources().getColor(R.color.black_87));
            ivArrowDinnerUnsubscribeCutOff.setVisibility(View.VISIBLE);
            swIsDinnerUnsubscribeCutOff.setEnabled(true);
        } else {
            tvDinnerDesc.setTextColor(getResources().getColor(R.color.black_26));
            tvDinnerPushDesc.setTextColor(getResources().getColor(R.color.black_26));

            tvDinnerDeadline1SecondHour.setTextColor(getResources().getColor(R.color.black_26));
            tvDinnerDeadlineDesc.setTextColor(getResources().getColor(R.color.black_26));
            tvDinnerDeadline2Hour.setTextColor(getResources().getColor(R.color.black_26));
            ivArrowDinner1.setVisibility(View.INVISIBLE);
            ivArrowDinner2.setVisibility(View.INVISIBLE);

            tvDinnerUnsubscribeCutOffTimeDesc.setTextColor(getResources().getColor(R.color.black_26));
            tvDinnerUnsubscribeCutOffTime.setTextColor(getResources().getColor(R.color.black_26));
            tvDinnerUnsubscribeCutOff.setTextColor(getResources().getColor(R.color.black_26));
            ivArrowDinnerUnsubscribeCutOff.setVisibility(View.INVISIBLE);
            swIsDinnerUnsubscribeCutOff.setChecked(false);
            swIsDinnerUnsubscribeCutOff.setEnabled(false);
        }
        // The final look of the refund row follows the refund switch, overriding the colors set
        // just above.
        if (swIsDinnerUnsubscribeCutOff.isChecked()) {
            tvDinnerUnsubscribeCutOffTime.setTextColor(getResources().getColor(R.color.black_87));
            tvDinnerUnsubscribeCutOffTimeDesc.setTextColor(getResources().getColor(R.color.black_87));
            ivArrowDinnerUnsubscribeCutOff.setVisibility(View.VISIBLE);
        } else {
            tvDinnerUnsubscribeCutOffTimeDesc.setTextColor(getResources().getColor(R.color.black_26));
            tvDinnerUnsubscribeCutOffTime.setTextColor(getResources().getColor(R.color.black_26));
            ivArrowDinnerUnsubscribeCutOff.setVisibility(View.INVISIBLE);
        }
    }

}
