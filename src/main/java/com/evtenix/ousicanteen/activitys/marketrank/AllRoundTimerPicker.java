/*
 * Shows a bottom dialog where the user picks a date range by day, by week, by month or as a custom
 * start and end. Four tab views keep their selected flag as the current mode, and each paired
 * detail panel shows only for the selected tab. Each tab change or start/end click rebuilds a
 * wheel picker inside the dialog. Every wheel change flows through setviewdata, which rewrites the
 * start and end text views for the active mode. The submit button reads those two texts back,
 * orders them, adds a mode mark and hands the map to the registered listener.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.pickerview.WheelView.ChangeDateController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The constructors build and show the dialog at once, so a caller registers the submit listener
 * afterwards on the returned instance.
 */
public class AllRoundTimerPicker implements View.OnClickListener{
    public BaseActivityNew mActivity;
    BottomDialogUtil bottomDialogUtil;
    /**
     * Starting date for the day, week and month pickers; only week mode writes it back, so
     * switching tabs reopens at the last week choice or at the initial start date.
     */
    public Date seldate;

    public LinearLayout llll;
    public LinearLayout rvDateType;
    public RelativeLayout rlItemDay;
    public RelativeLayout rlItemWeek;
    public RelativeLayout rlItemMonth;
    public RelativeLayout rlItemCustom;
    public LinearLayout llRightContent;
    public LinearLayout llSelfConfig;
    public RelativeLayout rlLeftRoot;
    public TextView tvCustom;
    public LinearLayout llSelfConfigStartDate;
    public TextView tvStartDate;
    public LinearLayout llSelfConfigEndDate;
    public TextView tvEndDate;
    public LinearLayout llSelfWeek;
    public TextView tvEndDateSelWeek;
    public TextView tvWeekRange;
    public LinearLayout llSelfDay;
    public TextView tvEndDateSelDay;
    public LinearLayout llSelfMonth;
    public LinearLayout llPickerTypeContainer;
    public TextView tvEndDateSelMonth;
    public FrameLayout flPickerContainer;
    public TextView tvSunmit;

    /**
     * itemList and itemTitleDesc are parallel lists: the tab at index i shows the detail panel at
     * index i, so both must be filled in the same order.
     */
    public ArrayList<View> itemList = new ArrayList<>();
    public ArrayList<View> itemTitleDesc = new ArrayList<>();
    /**
     * One of two hex colors chosen by Tools.setLightDarkRes, parsed with Color.parseColor when the
     * picker is built.
     */
    String bgColor = Tools.setLightDarkRes("#F2F3F9", "#3A3A3C");
    String textColorCenter = Tools.setLightDarkRes("#333333", "#CCCCCC");
    private View.OnClickListener onItemSelected = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Marks only the clicked tab as selected and shows only its panel; this runs before
            // initTimePicker because setviewdata reads these flags when the new picker lays out.
            for (int i = 0; i < itemList.size(); i++) {
                itemList.get(i).setSelected(view.getId()==itemList.get(i).getId());
                itemTitleDesc.get(i).setVisibility(view.getId()==itemList.get(i).getId()? View.VISIBLE:View.GONE);
            }
            // In custom mode the picker opens on whichever side is active; editing the start uses
            // the current end text as the upper bound, so the start cannot pass the end.
            if(view.getId() == R.id.rl_item_custom){
                if(llSelfConfigStartDate.isSelected()){
                    initTimePicker(
                            R.id.rl_shell_other,
                            DateUtil.parseString(tvStartDate.getText().toString(), DateUtil.FORMAT_DATE),
                            tvEndDate.getText().toString());
                }else{
                    initTimePicker(
                            R.id.rl_shell_other,
                            DateUtil.parseString(tvEndDate.getText().toString(), DateUtil.FORMAT_DATE),
                            endSelectableDate);
                }
            }else{
                // Day, week and month tabs all reopen on the stored seldate with the caller's
                // upper bound.
                initTimePicker(view.getId(), seldate,endSelectableDate);
            }
        }
    };

    /**
     * Switches which custom side the wheel edits; setviewdata writes the wheel date into the
     * selected side's text.
     */
    private View.OnClickListener onStartEndDateClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.ll_self_config_start_date:
                    llSelfConfigStartDate.setSelected(true);
                    llSelfConfigEndDate.setSelected(false);
                    // Opens on the current start text and caps the range at the current end text.
                    initTimePicker(R.id.rl_shell_other,
                    DateUtil.parseString(tvStartDate.getText().toString(), DateUtil.FORMAT_DATE),
                    tvEndDate.getText().toString());
                    break;
                case R.id.ll_self_config_end_date:
                    llSelfConfigStartDate.setSelected(false);
                    llSelfConfigEndDate.setSelected(true);
                    // The end side is capped only by the caller's endSelectableDate, or by the
                    // default bound when that is empty.
                    initTimePicker(
                            R.id.rl_shell_other,
                            DateUtil.parseString(tvEndDate.getText().toString(), DateUtil.FORMAT_DATE),
                            endSelectableDate);
                    break;
            }
        }
    };
    /**
     * start_date seeds seldate and end_date fills the end text; endSelectableDate, when it
     * contains '-', is read as year-month-day and becomes the picker's upper bound.
     */
    public AllRoundTimerPicker(BaseActivityNew activityNew, String start_date, String end_date, String endSelectableDate) {
        this.endSelectableDate = endSelectableDate;
        mActivity = activityNew;
        bottomDialogUtil = new BottomDialogUtil()
                .creatDialog(mActivity, R.layout.pickerview_custom_time_all_round, false);
        View contentView = bottomDialogUtil.getViewDialog();

        llll = (LinearLayout) contentView.findViewById(R.id.llll);
        rvDateType = (LinearLayout) contentView.findViewById(R.id.rv_date_type);
        rlItemDay = (RelativeLayout) contentView.findViewById(R.id.rl_item_day);
        rlItemWeek = (RelativeLayout) contentView.findViewById(R.id.rl_item_week);
        rlItemMonth = (RelativeLayout) contentView.findViewById(R.id.rl_item_month);
        rlItemCustom = (RelativeLayout) contentView.findViewById(R.id.rl_item_custom);
        llRightContent = (LinearLayout) contentView.findViewById(R.id.ll_right_content);
        llSelfConfig = (LinearLayout) contentView.findViewById(R.id.ll_self_config);
        rlLeftRoot = (RelativeLayout) contentView.findViewById(R.id.rl_left_root);
        tvCustom = (TextView) contentView.findViewById(R.id.tv_custom);
        llSelfConfigStartDate = (LinearLayout) contentView.findViewById(R.id.ll_self_config_start_date);
        tvStartDate = (TextView) contentView.findViewById(R.id.tv_start_date);
        llSelfConfigEndDate = (LinearLayout) contentView.findViewById(R.id.ll_self_config_end_date);
        tvEndDate = (TextView) contentView.findViewById(R.id.tv_end_date);
        llSelfWeek = (LinearLayout) contentView.findViewById(R.id.ll_self_week);
        tvEndDateSelWeek = (TextView) contentView.findViewById(R.id.tv_end_date_sel_week);
        tvWeekRange = (TextView) contentView.findViewById(R.id.tv_week_range);
        llSelfDay = (LinearLayout) contentView.findViewById(R.id.ll_self_day);
        tvEndDateSelDay = (TextView) contentView.findViewById(R.id.tv_end_date_sel_day);
        llSelfMonth = (LinearLayout) contentView.findViewById(R.id.ll_self_month);
        llPickerTypeContainer = (LinearLayout) contentView.findViewById(R.id.ll_picker_type_container);
        tvEndDateSelMonth = (TextView) contentView.findViewById(R.id.tv_end_date_sel_month);
        flPickerContainer = (FrameLayout) contentView.findViewById(R.id.fl_picker_container);
        tvSunmit = (TextView) contentView.findViewById(R.id.tv_sunmit);

        llSelfConfigStartDate.setOnClickListener(onStartEndDateClick);
        llSelfConfigEndDate.setOnClickListener(onStartEndDateClick);
        tvSunmit.setOnClickListener(this);

        // Parsed with DateUtil.FORMAT_DATE, so start_date must match that pattern for the picker
        // to open on it.
        seldate = DateUtil.parseString(start_date, DateUtil.FORMAT_DATE);
        tvEndDate.setText(end_date);

        // Paint.setFlags replaces every flag on the paint, so anti-aliasing is switched back on
        // after the underline is set.
        tvEndDate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvStartDate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvStartDate.getPaint().setAntiAlias(true);
        tvEndDate.getPaint().setAntiAlias(true);

        // Order day, week, month, custom matches the panel order added just below.
        itemList.add(rlItemDay);
        itemList.add(rlItemWeek);
        itemList.add(rlItemMonth);
        itemList.add(rlItemCustom);

        itemTitleDesc.add(llSelfDay);
        itemTitleDesc.add(llSelfWeek);
        itemTitleDesc.add(llSelfMonth);
        itemTitleDesc.add(llSelfConfig);

        rlItemDay.setOnClickListener(onItemSelected);
        rlItemWeek.setOnClickListener(onItemSelected);
        rlItemMonth.setOnClickListener(onItemSelected);
        rlItemCustom.setOnClickListener(onItemSelected);

        // Starts in day mode, with the start side preset as the side that custom mode edits first.
        rlItemDay.setSelected(true);
        llSelfDay.setVisibility(View.VISIBLE);
        llSelfWeek.setVisibility(View.GONE);
        llSelfMonth.setVisibility(View.GONE);
        llSelfConfig.setVisibility(View.GONE);
        llSelfConfigStartDate.setSelected(true);
        // The picker's custom layout callback fills the text views with seldate as soon as it is
        // shown.
        initTimePicker(rlItemDay.getId(), seldate,endSelectableDate);
        // The dialog appears before this constructor returns.
        bottomDialogUtil.getBottomDialog().show();
    }

    /**
     * Reopens in a given mode: "3" selects day and "2" selects month. For "1" or any other value,
     * all four tabs stay deselected and every panel stays hidden, so setviewdata changes nothing
     * until a tab is tapped. mark must not be null, since equals is called on it.
     */
    public  AllRoundTimerPicker(BaseActivityNew activityNew,
                                String mark,
                                String start_date , String end_date,String endSelectableDate){
        this(activityNew, start_date, end_date, endSelectableDate);
        // Clears the day selection that the delegated constructor set up.
        rlItemDay.setSelected(false);
        rlItemMonth.setSelected(false);
        rlItemWeek.setSelected(false);
        rlItemCustom.setSelected(false);

        llSelfDay.setVisibility(View.GONE);
        llSelfWeek.setVisibility(View.GONE);
        llSelfMonth.setVisibility(View.GONE);
        llSelfConfig.setVisibility(View.GONE);
        if(mark.equals("3")){
            rlItemDay.setSelected(true);
            llSelfDay.setVisibility(View.VISIBLE);
            initTimePicker(rlItemDay.getId(), seldate,endSelectableDate);
        }else if(mark.equals("2")){
            rlItemMonth.setSelected(true);
            llSelfMonth.setVisibility(View.VISIBLE);
            // Rebuilds the picker so the day wheel is hidden and the text views show the whole
            // month.
            initTimePicker(rlItemMonth.getId(), seldate,endSelectableDate);
        }else if(mark.equals("1")){

        }
    }

    public TimePickerView pvTime;
    /**
     * Builds a fresh TimePickerView each call and replaces pvTime; the seldate parameter shadows
     * the field. The wheels show year, month and day, and the allowed range runs from a fixed
     * lower bound to either today plus two years or endSelectableDate.
     */
    public void initTimePicker(int selType, final Date seldate ,String endSelectableDate) {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(seldate);
        boolean[] types;
        Date enddat = new Date();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January; hour and minute stay at the current
        // time.
        startDate.set(2018, 0, 23);
        final Calendar endDate = Calendar.getInstance();
        // Date.getYear returns the year minus 1900, so adding 1900 gives the calendar year and the
        // extra 2 pushes the bound two years ahead.
        endDate.set(enddat.getYear() + 1900 + 2, enddat.getMonth(), enddat.getDate());// 结束时间
        // A value with three '-' parts overrides the default bound; the month part is reduced by
        // one for Calendar, so a month part of 03 becomes index 2. Fewer than three parts or
        // non-numeric parts would throw.
        if(!TextUtils.isEmpty(endSelectableDate) && endSelectableDate.contains("-")){
            String[] temp = endSelectableDate.split("-");
            endDate.set(Integer.parseInt(temp[0]),Integer.parseInt(temp[1])-1,Integer.parseInt(temp[2]));
        }
        // the month mode hides the day wheel
        types = new boolean[]{true,true,selType!=R.id.rl_item_month,false,false,false};
        // The confirm callback does nothing; results reach the text views only through the change
        // listener and customLayout.
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        setviewdata(date);
                    }
                })
                .setBgColor(Color.parseColor(bgColor))
                .setTextColorCenter(Color.parseColor(textColorCenter))
                .setDividerColor(Color.parseColor(bgColor))
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Fills the text views with the opening date when the picker's layout is
                        // inflated, before the user moves a wheel.
                        setviewdata(seldate);
                    }
                })
                .setType(types)
                .setLabel("年", "月", "日", "", "", "")
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(flPickerContainer)
                .setBackgroundId(0x00000000) //设置外部遮罩颜色
                .setOutSideCancelable(false)
                .setItemVisibleCount(5)
                .build()
        ;
        pvTime.setKeyBackCancelable(false);//系统返回键监听屏蔽掉
        // Shows the picker inside the dialog's own container rather than as a separate window.
        pvTime.show(llPickerTypeContainer, false);

    }

    /**
     * Several independent checks, but the tab loop leaves at most one tab selected, so at most one
     * branch runs.
     */
    private void setviewdata(Date date){
        if(rlItemDay.isSelected()){
            // Day mode makes start and end the same day.
            tvEndDateSelDay.setText(getTime(date));
            tvStartDate.setText(getTime(date));
            tvEndDate.setText(getTime(date));
        }
        if(rlItemMonth.isSelected()){
            tvEndDateSelMonth.setText(getMonth(date));
            String start = (getMonth(date) + "-1");
            // The end day is the month's day count from calDays, so the range runs from the 1st to
            // that day.
            String end = (getMonth(date) + "-" + new ChangeDateController(mActivity).calDays(Integer.parseInt(getYear(date)), Integer.parseInt(getMonthIndex(date))));
            tvStartDate.setText(start);
            tvEndDate.setText(end);
            // Clamps the month end to endSelectableDate when the allowed last day falls earlier.
            if(!TextUtils.isEmpty(endSelectableDate)) {
                Date endSelectable = DateUtil.parseString(endSelectableDate, new SimpleDateFormat("yyyy-MM-dd"));
                Date endDay = DateUtil.parseString(end, new SimpleDateFormat("yyyy-MM-dd"));
                if (endSelectable.getTime() < endDay.getTime()) {
                    tvEndDate.setText(endSelectableDate);
                }
            }
        }
        if(rlItemWeek.isSelected()){
            String sel = getTime(date);
            int sweek = DateUtil.getWeek(sel);
            int weekYear = DateUtil.getWeekYear(date, sweek);
            // Lowers the week number by one when it is at least 1, and passes that value with
            // weekYear to the start and end lookups.
            sweek = sweek>=1?sweek-1:sweek;
            String start = DateUtil.getStartDayOfWeekNo(weekYear, sweek);
            String end = DateUtil.getEndDayOfWeekNo(weekYear, sweek);
            tvStartDate.setText(start);
            tvEndDate.setText(end);
            tvEndDateSelWeek.setText(sel);
            // Stores the chosen day as seldate, so the week tab reopens on it.
            seldate = DateUtil.parseString(tvEndDateSelWeek.getText().toString(), DateUtil.FORMAT_DATE);
            tvWeekRange.setText("本周日期为:" + start + " 至 " + end);
            if(!TextUtils.isEmpty(endSelectableDate)) {
                Date endSelectable = DateUtil.parseString(endSelectableDate, new SimpleDateFormat("yyyy-MM-dd"));
                Date endDay = DateUtil.parseString(end, new SimpleDateFormat("yyyy-MM-dd"));
                if (endSelectable.getTime() < endDay.getTime()) {
                    tvEndDate.setText(endSelectableDate);
                }
            }
        }
        // Writes the wheel date to the active side, then pulls the start down to the end if it
        // became later.
        if(rlItemCustom.isSelected()){ //自定义
                if(llSelfConfigStartDate.isSelected()) {
                    tvStartDate.setText(getTime(date));
                }else{
                    tvEndDate.setText(getTime(date));
                }
            // The local named start holds the end text and end holds the start text, so the test
            // below is true when the end is earlier than the start.
            Date start = DateUtil.parseString(tvEndDate.getText().toString(), DateUtil.FORMAT_DATE);
            Date end = DateUtil.parseString(tvStartDate.getText().toString(), DateUtil.FORMAT_DATE);
            if(start.getTime() < end.getTime()){
                tvStartDate.setText(tvEndDate.getText().toString());
            }
        }
    }

    /**
     * Each helper creates a new SimpleDateFormat per call and returns the formatted part: full
     * date, year-month, year, or two-digit month.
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
     * Upper bound as a '-' separated date string, parsed with the yyyy-MM-dd pattern in
     * setviewdata; null or empty means the default bound.
     */
    public String endSelectableDate;
    /**
     * Submit handler: checks both texts are set, derives the mark, swaps the dates if they are out
     * of order, then calls the listener.
     */
    @Override
    public void onClick(View view) {
        Map<String,String> timemap = new HashMap<>();
        String start_date = tvStartDate.getText().toString();
        String end_date =  tvEndDate.getText().toString();
        if(TextUtils.isEmpty(start_date)){
            Tools.showTopToast(mActivity, "请选择开始日期");
            return;
        }
        if(TextUtils.isEmpty(end_date)){
            Tools.showTopToast(mActivity, "请选择结束日期");
            return;
        }
        //1:周  2：月 3：日
        String sMark = null;
        // Custom ranges report the day mark; the checks run in order, so a later true check would
        // overwrite an earlier one.
        if(rlItemDay.isSelected() || rlItemCustom.isSelected()){
            sMark = 3+"";
        }
        if(rlItemWeek.isSelected()){
            sMark = 1+"";
        }
        if(rlItemMonth.isSelected()){
            sMark = 2+"";
        }
        // Reached when no tab is selected, for example after opening with mark "1".
        if(sMark == null){
            Tools.showToast("请选择时间区间类型");
            return;
        }
        long endTime = DateUtil.getDateByString2(end_date);
        long startTime = DateUtil.getDateByString2(start_date);
        // If start is later than end, the two strings are swapped so the listener always gets the
        // earlier date as start_date.
        if(startTime > endTime){
            start_date = tvEndDate.getText().toString();
            end_date  = tvStartDate.getText().toString();
        }
        timemap.put("start_date", start_date);
        timemap.put("end_date", end_date);
        timemap.put("mark", sMark);
        // Without a listener nothing is reported and the dialog stays open.
        if(summitListener != null) {
            summitListener.onSuccess(timemap);
            bottomDialogUtil.getBottomDialog().dismiss();
        }

    }
    public SmartCallBack summitListener;
    /**
     * The callback receives start_date, end_date and mark as strings.
     */
    public void setOnSummitListener(SmartCallBack<Map<String,String>> onSummitListener) {
        this.summitListener = onSummitListener;
    }
}
