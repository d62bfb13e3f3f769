/*
 * Edits a takeaway shop's business hours: the weekdays they repeat on and a list of start/end time
 * ranges. The BusinessTime arrives as JSON in the "businessTime" intent extra and is parsed in
 * onCreate. setValue renders the weekday summary and rebuilds the range list from its time_str.
 * Weekdays are chosen in a bottom dialog backed by WeekDayAdapter, and ranges are edited in place
 * through TimeRangeAdapter and a time picker. The confirm button writes the ranges back into
 * time_str and returns the object as the result.
 */
package com.evtenix.ousicanteen.activitys.waimai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.http.entity.DayJs;
import com.evtenix.ousicanteen.http.entity.TimeRange;
import com.evtenix.ousicanteen.http.entity.WaiMaiSettingJs;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WaiMaiBusinessTimeActivity extends BaseActivityNew implements View.OnClickListener {
    private LinearLayout llBusinessTime;
    private TextView tvBusinessTime;
    private TextView tv_add_time_range;//添加营业时间段
    private RecyclerView rvTimeRange;//时间段列表
    /**
     * Index 0 is blank so that the array index equals the weekday number 1 to 7 stored in weeks;
     * the dialog loop therefore starts at 1.
     */
    String weekString[] = {"", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * Working copy of the ranges, shared by TimeRangeAdapter and the click handlers; it is written
     * back to businessTime only on confirm.
     */
    private List<TimeRange> timeRangeList;
    private BottomDialogUtil bottomDialogUtil;
    private WaiMaiSettingJs.BusinessTime businessTime;
    private TimePickerView timePickerView;
    private TimeRangeAdapter timeRangeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wai_mai_business_time);
        // setValue uses the parsed object right away without a null check, so the caller must
        // supply the "businessTime" extra.
        businessTime = JSON.parseObject(getIntent().getStringExtra("businessTime"), WaiMaiSettingJs.BusinessTime.class);
        tvTitle.setText("营业时间");

        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        // The title bar's time text is reused as the confirm button.
        tvRefTime.setText("确定");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setOnClickListener(this);


        llBusinessTime = findViewById(R.id.ll_business_time);
        llBusinessTime.setOnClickListener(this);

        tvBusinessTime = findViewById(R.id.tv_business_time);

        tv_add_time_range = findViewById(R.id.tv_add_time_range);
        tv_add_time_range.setOnClickListener(this);

        rvTimeRange = findViewById(R.id.rv_time_range);

        setValue();

    }

    /**
     * Called from onCreate and after each weekday commit. When weeks yields no weekday text, the
     * label prompts for a cycle and time_str is reset to "[]", which clears any ranges.
     */
    private void setValue() {
        if (!TextUtils.isEmpty(DateUtil.getWeekString(businessTime.getWeeks()))) {
            tvBusinessTime.setText(DateUtil.getWeekString(businessTime.getWeeks()));
        } else {
            tvBusinessTime.setText("请设置重复周期");
           businessTime.setTime_str("[]");
        }

        // Any time_str that is empty or does not start with "[" is replaced by "[]" so the
        // parseArray call below always receives array text.
        if(TextUtils.isEmpty(businessTime.getTime_str()) || !businessTime.getTime_str().startsWith("[")){//如何时间段string
            //为空的情况下赋一个默认值
            businessTime.setTime_str("[]");
        }

        // Each call re-parses timeRangeList from time_str and installs a new adapter. Ranges added
        // or edited since the last confirm are therefore replaced by what time_str holds.
        timeRangeList = JSON.parseArray(businessTime.getTime_str(),TimeRange.class);
        timeRangeAdapter = new TimeRangeAdapter();
        rvTimeRange.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvTimeRange.setAdapter(timeRangeAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.ll_business_time:
                // Builds one DayJs per weekday 1 to 7 and pre-selects it when the current weeks
                // text contains that day's label. A fresh list and dialog are made on every open,
                // so toggles on a cancelled dialog are dropped.
                List<DayJs> dayJsList = new ArrayList<>();
                for (int i = 1; i < weekString.length; i++) {
                    DayJs dayJs = new DayJs();
                    dayJs.setIndex(i);
                    dayJs.setDayinweek(weekString[i]);
                    dayJs.setSelected(DateUtil.getWeekString(businessTime.getWeeks()).contains(weekString[i]));
                    dayJsList.add(dayJs);
                }
                bottomDialogUtil = new BottomDialogUtil();
                bottomDialogUtil.creatDialog(mActivity, R.layout.layout_week_day_list);
                View view = bottomDialogUtil.getViewDialog();
                final WeekDayAdapter weekDayAdapter = new WeekDayAdapter();
                ImageView ivCancel = view.findViewById(R.id.iv_cancel);
                RecyclerView rvListWeekDay = view.findViewById(R.id.rv_list_week_day);
                TextView tvBtnCommit = view.findViewById(R.id.tv_btn_commit);
                TextView tvBtnSelectAll = view.findViewById(R.id.tv_btn_select_all);
                // Toggles all days at once: if every day is already selected they are all cleared,
                // otherwise all are selected. For example, with 3 of 7 checked, one tap checks all
                // 7 and a second tap clears all 7.
                tvBtnSelectAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                         //第一步判断是否已经选中当前已经有的
                        List<DayJs> list  = weekDayAdapter.getDayJsList();
                        boolean isSelectAll = true;
                        for (int i = 0 ;i < list.size() ;i++){
                           if(!list.get(i).isSelected()){
                               isSelectAll = false;
                           }
                        }

                        for (int i = 0 ;i < list.size() ;i++){
                            DayJs dayJs = list.get(i);
                            if(!isSelectAll){
                                dayJs.setSelected(true);
                            }else{
                                dayJs.setSelected(false);
                            }
                        }

                        // list is the same object the adapter already holds, so this call only
                        // triggers a refresh.
                        weekDayAdapter.setDayJsList(list);

                    }
                });
                tvBtnCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads dayJsList directly; it is the adapter's own list, so single
                        // toggles and select-all are seen here. Selected indices are joined with
                        // commas: Monday, Wednesday and Friday give "1,3,5," and then "1,3,5" once
                        // the trailing comma is cut.
                        String week = "";
                        for (int i = 0; i < dayJsList.size(); i++) {
                            DayJs dayJs = dayJsList.get(i);
                            if (dayJs.isSelected()) {
                                week += dayJs.getIndex() + ",";
                            }
                        }
                        // With no day selected nothing is saved and the dialog stays open.
                        if (TextUtils.isEmpty(week)) return;

                        week = week.substring(0, week.length() - 1);
                        businessTime.setWeeks(week);
                        // setValue refreshes the label and rebuilds the range list from
                        // businessTime.
                        setValue();
                        bottomDialogUtil.getBottomDialog().dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialogUtil.getBottomDialog().dismiss();
                    }
                });
                rvListWeekDay.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
                rvListWeekDay.setAdapter(weekDayAdapter);
                weekDayAdapter.setDayJsList(dayJsList);

                break;

            case R.id.tv_add_time_range:
                // Ranges can only be added once a weekday cycle exists; the new TimeRange is
                // appended as the last row.
                if (TextUtils.isEmpty(DateUtil.getWeekString(businessTime.getWeeks()))) {
                    Tools.showToast("请先设置重复周期");
                }else{
                    if(timeRangeList == null)
                        timeRangeList = new ArrayList<>();

                    timeRangeList.add(new TimeRange());
                    timeRangeAdapter.notifyDataSetChanged();
                }
                break;

            case R.id.tv_ref_time:
                // Stores the list's toString text as time_str and sends businessTime.toString()
                // back under the same "businessTime" key it was read from.
                businessTime.setTime_str(timeRangeList.toString());
                setResult(Activity.RESULT_OK, new Intent().putExtra("businessTime", businessTime.toString()));
                finish();
                break;

        }
    }

    /**
     * Backs the weekday dialog. It holds the caller's list rather than a copy, so toggles write
     * straight into those DayJs objects.
     */
    class WeekDayAdapter extends RecyclerView.Adapter {
        private List<DayJs> dayJsList;

        public List<DayJs> getDayJsList() {
            return dayJsList;
        }

        public void setDayJsList(List<DayJs> dayJsList) {
            this.dayJsList = dayJsList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WeekViewHolder(getLayoutInflater().inflate(R.layout.item_week_select,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
             DayJs dayJs = dayJsList.get(position);
             WeekViewHolder weekViewHolder = (WeekViewHolder)holder;
            weekViewHolder.setSelected(dayJs.isSelected());
            weekViewHolder.tvWeekDay.setText(dayJs.getDayinweek());
            // The position is kept in the tag so the one shared listener knows which day was
            // tapped; notifyDataSetChanged rebinds every row and keeps the tags current.
            weekViewHolder.itemView.setTag(position);
            weekViewHolder.itemView.setOnClickListener(onClickListener);
        }

        @Override
        public int getItemCount() {
            return dayJsList.size();
        }


        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the tapped day's selection and redraws, which calls setSelected on each
                // bound holder.
                int position = (int) view.getTag();
                dayJsList.get(position).setSelected(!dayJsList.get(position).isSelected());
                notifyDataSetChanged();
            }
        };


        class WeekViewHolder extends RecyclerView.ViewHolder{
            private TextView tvWeekDay;
            private ImageView ivCheck;

            public WeekViewHolder(View itemView) {
                super(itemView);
                tvWeekDay = itemView.findViewById(R.id.tv_week_day);
                ivCheck = itemView.findViewById(R.id.iv_check);
            }

            /**
             * Selected rows show the check mark on the window_bg color; unselected rows hide it on
             * white.
             */
            public void setSelected(boolean isSelected){
                if(isSelected){
                    ivCheck.setVisibility(View.VISIBLE);
                    itemView.setBackgroundColor(getResources().getColor(R.color.window_bg));
                }else {
                    ivCheck.setVisibility(View.GONE);
                    itemView.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        }
    }



    /**
     * One adapter instance is the click listener for every row's start, end and delete views. It
     * uses each view's tag for the row and its id for the action.
     */
    class TimeRangeAdapter extends RecyclerView.Adapter implements View.OnClickListener{

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
           return new TimeRangeViewHolder(getLayoutInflater().inflate(R.layout.item_business_time_range,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TimeRange timeRange = timeRangeList.get(position);
            TimeRangeViewHolder timeRangeViewHolder = (TimeRangeViewHolder)holder;
            // Labels are numbered from 1, so row 0 reads "时间段1"; after a delete the full refresh
            // renumbers them.
            timeRangeViewHolder.tvRangeIndex.setText("时间段"+(position + 1));
            timeRangeViewHolder.tvTimeRangeStart.setText(timeRange.getStar());
            timeRangeViewHolder.tvTimeRangeEnd.setText(timeRange.getEnd());
            timeRangeViewHolder.llTimeRangeStart.setTag(position);
            timeRangeViewHolder.llTimeRangeEnd.setTag(position);
            timeRangeViewHolder.tvDelete.setTag(position);
            timeRangeViewHolder.llTimeRangeStart.setOnClickListener(this);
            timeRangeViewHolder.llTimeRangeEnd.setOnClickListener(this);
            timeRangeViewHolder.tvDelete.setOnClickListener(this);

        }

        @Override
        public int getItemCount() {
            return timeRangeList == null ? 0 : timeRangeList.size();
        }

        @Override
        public void onClick(View view) {
            // The position comes from the tag set at bind time and is captured by the picker
            // callbacks, so the chosen time lands on the row that was tapped.
            final int position = (int)view.getTag();

            switch (view.getId()){
                case R.id.ll_time_range_start:
                    // The type array enables only the hour and minute wheels. The picked Date is
                    // turned into a timestamp and formatted by DateUtil.getHHmm before it is
                    // stored as the range start.
                    timePickerView = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            String HHmm = DateUtil.getHHmm(DateUtil.getTimeStamp(date));
                            timeRangeList.get(position).setStar(HHmm);
                            notifyDataSetChanged();
                        }
                    })
                            .setContentTextSize(18)
                            .setDate(Calendar.getInstance())
                            .setRangDate(Calendar.getInstance(), Calendar.getInstance())
                            .setType(new boolean[]{false, false, false, true, true, false})
                            .setLabel("年", "月", "日", "时", "分", "秒")
                            .setLineSpacingMultiplier(1.2f)
                            .setTextXOffset(0, 0, 0, 40, 0, -40)
                            .isCenterLabel(false)
                            .setDividerColor(0xFC846C)
                            .build();
                    timePickerView.show();
                    break;

                case R.id.ll_time_range_end:
                    // Same picker as for the start, but the result is stored as the range end;
                    // nothing compares the end with the start.
                    timePickerView = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            String HHmm = DateUtil.getHHmm(DateUtil.getTimeStamp(date));
                            timeRangeList.get(position).setEnd(HHmm);
                            notifyDataSetChanged();
                        }
                    })
                            .setContentTextSize(18)
                            .setDate(Calendar.getInstance())
                            .setRangDate(Calendar.getInstance(), Calendar.getInstance())
                            .setType(new boolean[]{false, false, false, true, true, false})
                            .setLabel("年", "月", "日", "时", "分", "秒")
                            .setLineSpacingMultiplier(1.2f)
                            .setTextXOffset(0, 0, 0, 40, 0, -40)
                            .isCenterLabel(false)
                            .setDividerColor(0xFC846C)
                            .build();
                    timePickerView.show();
                    break;

                case R.id.tv_delete:
                    // Removes the row and refreshes everything, so later rows shift up and get new
                    // tags and labels.
                    timeRangeList.remove(position);
                    notifyDataSetChanged();
                    break;
            }

        }


        class TimeRangeViewHolder extends RecyclerView.ViewHolder{
            private TextView tvRangeIndex;//index
            private TextView tvDelete;// 删除当前项
            private LinearLayout llTimeRangeStart;//开始时间父布局
            private TextView tvTimeRangeStart;// 开始时间
            private LinearLayout llTimeRangeEnd;//结束时间父布局
            private TextView tvTimeRangeEnd;// 结束时间
            public TimeRangeViewHolder(View itemView) {
                super(itemView);

                tvRangeIndex = itemView.findViewById(R.id.tv_range_index);
                tvDelete = itemView.findViewById(R.id.tv_delete);
                llTimeRangeStart = itemView.findViewById(R.id.ll_time_range_start);
                tvTimeRangeStart = itemView.findViewById(R.id.tv_time_range_start);
                llTimeRangeEnd = itemView.findViewById(R.id.ll_time_range_end);
                tvTimeRangeEnd = itemView.findViewById(R.id.tv_time_range_end);
            }
        }
    }

}
