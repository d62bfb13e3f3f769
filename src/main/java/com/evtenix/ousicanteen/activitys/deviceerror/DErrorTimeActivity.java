/*
 * Lets the user pick a date and a meal type for one offline record and posts them to the server.
 * onCreate starts loading the organisation's meal types and reads the record's status id, meal
 * name and dinner time from the intent's "data" bundle. It then shows the record's current date
 * and meal. A bottom dialog with two tabs, a date wheel and a meal-type list, writes the shared
 * fields date, meal_type and meal_type_int; its confirm button checks the date against the
 * record's dinner date before closing. The set button then validates those fields and posts
 * statusId, dinnerTime and mealType, returning RESULT_OK and finishing on success.
 */
package com.evtenix.ousicanteen.activitys.deviceerror;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.smartplate.bean.ListStringBean;
import com.evtenix.ousicanteen.adapters.BottomDialogListAdapter;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.RecyclerViewTopDecoration;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class DErrorTimeActivity extends BaseActivityNew implements View.OnClickListener {

    private LinearLayout rvDateType;

    private TextView tvTime;// 时间
    private TextView tvSunmit;
    private FrameLayout flPickerContainer;
    private TextView tvIndicator;
    private TextView tvDatePickType;
    private LinearLayout llPickerTypeContainer;
    private LinearLayout llRightContent;
    private RelativeLayout rlItemMonth;
    private RelativeLayout rlItemMealType;
    private RecyclerView rvListMealType;
    private LinearLayout llll;
    private TimePickerView pvTime;
    /**
     * The selected day, written by setviewdata and by the dialog's confirm; reset to today each
     * time the dialog opens.
     */
    private String date = "";
    private LinearLayout llMealTypeContainer;
    /**
     * Remembers which tab was active at the last confirm: "1" reopens the dialog on the date tab,
     * "2" on the meal-type tab.
     */
    private String mark = "1";
    /**
     * Display name of the chosen meal; its starting label matches no meal name, so the meal list
     * highlights its first row.
     */
    private String meal_type = "请设置";
    /**
     * Meal type code sent as mealType; 0 means none chosen and blocks both the dialog confirm and
     * the submit.
     */
    private int meal_type_int = 0;


    private BottomDialogUtil bottomDialogUtil;
    private View viewDialog;
    /**
     * Set true on every dialog confirm, even when that confirm then rejects the date.
     */
    private boolean hadset = false;
    /**
     * Filled by getMealtypeData; empty until that request returns.
     */
    private ArrayList<MealTypeBean> mealList;
    private String status_id;
    private String mealNameStr;
    private String createDateStr;
    private TextView tvDateMealType;
    private LinearLayout llSelDateMealType;
    private TextView tvDeviceCount;
    private TextView tvBtnSetDateMealType;
    /**
     * The record's dinner time from the intent; on dialog confirm it is cut to its first 10
     * characters for comparison with date.
     */
    private String dinnerDateStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_derror_time);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("离线历史数据处理");

        // The request starts before the views are bound, so the meal list has time to arrive
        // before the dialog is opened.
        getMealtypeData();

        tvDateMealType = findViewById(R.id.tv_date_meal_type);
        llSelDateMealType = findViewById(R.id.ll_sel_date_meal_type);
        tvDeviceCount = findViewById(R.id.tv_device_count);
        tvBtnSetDateMealType = findViewById(R.id.tv_btn_set_date_meal_type);
        tvBtnSetDateMealType.setOnClickListener(this);
        llSelDateMealType.setOnClickListener(this);

        // The caller passes a "data" bundle, which supplies status_id, MealTypeName and
        // Dinner_time.
        Bundle bundle = getIntent().getBundleExtra("data");
        status_id = bundle.getString("status_id");
        hadset = false;
        mealNameStr = bundle.getString("MealTypeName");
        createDateStr = bundle.getString("Dinner_time");

        dinnerDateStr = bundle.getString("Dinner_time");

        // The label shows the record's current date and meal only when both values are present.
        if (!TextUtils.isEmpty(mealNameStr) && !TextUtils.isEmpty(createDateStr)) {
            tvDateMealType.setText(createDateStr + " " +  mealNameStr );
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.main_menu:
                finish();
                break;

            case R.id.ll_sel_date_meal_type:
                showDateMealTypeDialog();
                break;


            case R.id.tv_btn_set_date_meal_type:
                if (!hadset) {
                    Tools.showTopToast(mActivity, "请设置时间和餐别");
                }
                // date starts empty, so this check fires until the dialog has been opened at least
                // once.
                if (TextUtils.isEmpty(date)) {
                    Tools.showTopToast(mActivity, "请设置时间");
                    return;
                }
                // meal_type starts as a non-empty label, so an unchosen meal is caught by the
                // meal_type_int test below.
                if (TextUtils.isEmpty(meal_type)) {
                    Tools.showTopToast(mActivity, "请设置餐别");
                    return;
                }

                // status_id is required because it is sent as statusId.
                if(TextUtils.isEmpty(status_id)){
                    Tools.showTopToast(mActivity, "status_id为空");
                    return;
                }
                if(meal_type_int == 0){
                    Tools.showTopToast(mActivity, "请选择餐别");
                    return;
                }

                // Every value is sent as a string; meal_type_int becomes text by concatenation,
                // e.g. 2 becomes "2".
                HashMap map = new HashMap();
                map.put("statusId", status_id);
                map.put("dinnerTime", date);
                map.put("mealType", meal_type_int+"");
                System.out.println("AAAREQUEST"+date+meal_type_int);
                showLoading();
                RetofitM.getInstance().post(Constants.STOREDINNERTIME, map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult simpleDataResult) {

                        disMissLoading();
                        // A result of 1 is success; RESULT_OK is passed back to the screen that
                        // started this one for a result.
                        if (simpleDataResult.getResult() == 1) {

                            setResult(RESULT_OK);

                            finish();
                        } else {
                            // On a server-side failure the message is shown and the screen stays
                            // open, so the user can retry.
                            Tools.showTopToast(mActivity, simpleDataResult.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        disMissLoading();
                        // A null throwable still produces a generic message, so the failure is
                        // always visible.
                        if (throwable == null) {
                            Tools.showTopToast(mActivity, "出现错误，错误信息为空");
                        } else {
                            Tools.showTopToast(mActivity, throwable.getMessage());
                        }

                    }
                });
                break;
        }
    }

    /**
     * Builds a new bottom dialog on each call and binds its views. It resets date to today and
     * defaults the meal to the first loaded meal. It wires the two tabs and the confirm button,
     * then opens the tab named by mark.
     */
    private void showDateMealTypeDialog() {
        bottomDialogUtil = new BottomDialogUtil();
        bottomDialogUtil.creatDialog(this, R.layout.pickerview_custom_time_meal_type, false);
        viewDialog = bottomDialogUtil.getViewDialog();
        llll = viewDialog.findViewById(R.id.llll);//选日期和餐饭整体布局
        rvDateType = viewDialog.findViewById(R.id.rv_date_type);//选日期和餐饭整体布局
        rlItemMonth = viewDialog.findViewById(R.id.rl_item_month);//选月份
        rlItemMealType = viewDialog.findViewById(R.id.rl_item_meal_type);//选餐饭
        llRightContent = viewDialog.findViewById(R.id.ll_right_content);
        llPickerTypeContainer = viewDialog.findViewById(R.id.ll_picker_type_container);//选日期容器
        tvDatePickType = viewDialog.findViewById(R.id.tv_date_pick_type);//选日期title
        rvListMealType = viewDialog.findViewById(R.id.rv_list_meal_type);//选餐饭recyclerview用来展示数据的
        rvListMealType.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvListMealType.addItemDecoration(new RecyclerViewTopDecoration(Tools.dip2pxInt(5)));
        tvTime = viewDialog.findViewById(R.id.tv_end_date_sel_month_or_day);//选月份
        tvIndicator = viewDialog.findViewById(R.id.tv_indicator);
        flPickerContainer = viewDialog.findViewById(R.id.fl_picker_container);
        llMealTypeContainer = viewDialog.findViewById(R.id.ll_meal_type_container);
        tvSunmit = viewDialog.findViewById(R.id.tv_sunmit);

        // Opening the dialog discards any earlier date choice; the wheel starts at today.
        date = DateUtil.getCurrentDate();
        tvTime.setText(DateUtil.getCurrentDate());
        tvDatePickType.setText("选择日期");
        // If the meal types have not arrived, meal_type and meal_type_int keep their previous
        // values.
        if(mealList!=null&&mealList.size()>0){
            MealTypeBean meal = mealList.get(0);
            meal_type = meal.getMealName();
            meal_type_int = meal.getMealType();
            System.out.println("AAAV"+meal.getMealName()+meal.getMealType());
        }


        tvSunmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hadset = true;
                date = tvTime.getText().toString();
                // Only the first 10 characters of the dinner time are kept, so a value with a
                // trailing time part lines up with the date-only string in date.
                if(dinnerDateStr != null&&dinnerDateStr.length()>10){
                    dinnerDateStr = dinnerDateStr.substring(0,10);
                }
                if (!TextUtils.isEmpty(dinnerDateStr)) {
                    // A chosen day that differs from the record's day is rejected and the dialog
                    // stays open; an empty dinner date skips this check.
                    if (!dinnerDateStr.equals(date)) {
                        Tools.showTopToast(mActivity, "设置的时间与离线的时间不一致！");
                        return;
                    }
                }
                // mark records the active tab, so the next opening restores it.
                if (rlItemMonth.isSelected()) {
                    mark = "1";
                    tvDatePickType.setText("选择日期");
                } else {
                    mark = "2";
                    tvDatePickType.setText("选择餐别");
                }
                if(meal_type_int==0){
                    Tools.showTopToast(mActivity, "请选择餐别");
                    return ;
                }

                // Only a confirm that passes every check updates the label and closes the dialog.
                tvDateMealType.setText(date +" " + meal_type);
                bottomDialogUtil.getBottomDialog().dismiss();



            }
        });

        rlItemMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Switches to the date tab: the date label shows, the meal list hides, and the
                // wheel is rebuilt from the current date.
                rlItemMealType.setSelected(false);
                rlItemMonth.setSelected(true);
                tvDatePickType.setText("选择日期");
                tvTime.setVisibility(View.VISIBLE);

                llMealTypeContainer.setVisibility(View.GONE);

                buildPicker();
            }
        });
        rlItemMealType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the meal tab: the wheel container and date label hide, and the meal
                // list is rebuilt.
                rlItemMonth.setSelected(false);
                flPickerContainer.setVisibility(View.GONE);
                llMealTypeContainer.setVisibility(View.VISIBLE);
                rlItemMealType.setSelected(true);
                tvDatePickType.setText("选择餐别");
                tvTime.setVisibility(View.GONE);

                buildSelectMealType();

            }
        });
        // Applies the same switching as the tab handlers, chosen from mark when the dialog opens.
        if (mark.equals("1")) {
            rlItemMealType.setSelected(false);
            rlItemMonth.setSelected(true);
            tvDatePickType.setText("选择日期");
            tvTime.setVisibility(View.VISIBLE);

            llMealTypeContainer.setVisibility(View.GONE);

            buildPicker();
        } else {
            rlItemMonth.setSelected(false);
            flPickerContainer.setVisibility(View.GONE);
            llMealTypeContainer.setVisibility(View.VISIBLE);
            rlItemMealType.setSelected(true);
            tvDatePickType.setText("选择餐别");
            tvTime.setVisibility(View.GONE);

            buildSelectMealType();
        }

        // The dialog is shown only after its content is built.
        bottomDialogUtil.getBottomDialog().show();

    }


    /**
     * 获取智能餐盘餐类型
     */
    private void getMealtypeData() {
        // Starts empty, so the later null checks pass while the request is pending; a failed
        // request leaves the list empty.
        mealList = new ArrayList();
        HashMap requestMap = new HashMap();
        // The current organisation id from shared preferences is sent as a string.
        requestMap.put("org_id", SharePreUtil.getInstance().getCurOrgId()+"");

        RetofitM.getInstance().post(Constants.GETMEALTYPELIST, requestMap, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {

                if (simpleDataResult.getResult() == 1) {
                    // The rows are parsed into MealTypeBean objects and replace the whole list.
                    mealList = (ArrayList) JSON.parseArray(simpleDataResult.getRows(), MealTypeBean.class);
                    if (mealList != null ) {
                        int size = mealList.size();
                    }
                } else {
                    Tools.showTopToast(DErrorTimeActivity.this, simpleDataResult.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                // A null throwable shows nothing.
                if (throwable != null) {
                    Tools.showTopToast(DErrorTimeActivity.this, throwable.getMessage());
                }

            }
        });
    }

    /**
     * Fills the meal-type list from mealList, keeping the server's order.
     */
    private void buildSelectMealType() {

        llMealTypeContainer.setVisibility(View.VISIBLE);

        ArrayList<ListStringBean> mealName = new ArrayList<>();

        if (mealList != null && mealList.size() > 0) {
            for (int i = 0; i < mealList.size(); i++) {
                MealTypeBean meal = mealList.get(i);
                // Each meal becomes a ListStringBean holding its code and its name.
                mealName.add(new ListStringBean(meal.getMealType(), meal.getMealName()));
                // This runs on every pass and replaces the adapter each time; the adapter set on
                // the last pass holds every meal.
                initStatusDialog(mealName);
            }
        } else {
            // With no meals loaded, the list is left unchanged and the user is told to reopen the
            // screen.
            Tools.showTopToast(this, "获取餐别失败！请重新进入！");
        }

    }

    private void initStatusDialog(ArrayList<ListStringBean> data) {
        //默认选中位置
        int defItem = 0;
        // Highlights the row whose name equals meal_type; with no match, e.g. the starting label,
        // row 0 stays selected.
        for (int i = 0; i < data.size(); i++) {

            if (data.get(i).getName().equals(meal_type)) {
                defItem = i;
                break;
            }
        }

        BottomDialogListAdapter bottomDialogListAdapter = new BottomDialogListAdapter(this, defItem);
        bottomDialogListAdapter.setmDataList(data);
        bottomDialogListAdapter.setOnItemClickListener(new BottomDialogListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ListStringBean model) {

                // A tap updates only the fields; the visible label changes on the dialog's
                // confirm.
                meal_type = model.getName();
                meal_type_int = model.getType();

            }
        });
        rvListMealType.setAdapter(bottomDialogListAdapter);
    }


    private void buildPicker() {
        // Shows the wheel container, then refreshes date and tvTime through setviewdata from the
        // start of the chosen day, so both use DateUtil.getTime's format before the wheel opens.
        flPickerContainer.setVisibility(View.VISIBLE);

        // 以所选日期（或年份）的起始时刻刷新显示
        setviewdata(DateUtil.parseString(date.contains("-")
                        ? date + " 00:00:00"
                        : date + "01" + "-01" + " 00:00:00",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));

        Calendar selectedDate = Calendar.getInstance();
        if (date.contains("-")) {
            String[] split = date.split("-");
            // Calendar months are zero-based, so the month part is reduced by one: a middle part
            // of "07" gives month index 6.
            selectedDate.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
        } else {
            // A date without dashes is read as a year, and the wheel opens on its first day.
            selectedDate.set(Integer.parseInt(date), 0, 1);
        }

        Calendar startDate = Calendar.getInstance();
        // This is the earliest day the wheel allows.
        startDate.set(2018, 0, 23);

        Calendar endDate = Calendar.getInstance();
        // The latest allowed day is today: the year and month come from DateUtil, with the month
        // shifted to zero-based, and the day is the third part of the current date string.
        endDate.set(DateUtil.getCurrentYear(), DateUtil.getCurrentMonth() - 1, Integer.parseInt(DateUtil.getCurrentDate().split("-")[2]));


        //时间选择器 ，自定义布局
        String bgColor = Tools.setLightDarkRes("#F2F3F9", "#3A3A3C");
        String textColor = Tools.setLightDarkRes("#333333", "#CCCCCC");
        // The confirm callback and the custom-layout hook do nothing; the chosen day is tracked by
        // the change listener. The wheel shows year, month and day only, and the later
        // setDividerColor call replaces the first.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                    }
                })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date mData) {
                        // Each wheel movement writes the new day into date and tvTime at once, so
                        // the dialog's confirm reads the wheel's current position.
                        setviewdata(mData);

                    }
                })
                .setBgColor(Color.parseColor(bgColor))
                .setTextColorCenter(Color.parseColor(textColor))
                .setDividerColor(Color.parseColor(bgColor))
                .setItemVisibleCount(5)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(viewDialog.findViewById(R.id.fl_picker_container))
                .setBackgroundId(0) //设置外部遮罩颜色
                .setOutSideCancelable(false)
                .build();
        // Neither the back key nor an outside tap closes the picker.
        pvTime.setKeyBackCancelable(false);


        if (pvTime.isShowing()) {
            pvTime.dismiss();
        }
        // The picker is drawn inside the dialog's fl_picker_container, set as its decor view, and
        // is shown against the picker type container.
        pvTime.show(viewDialog.findViewById(R.id.ll_picker_type_container), false);


    }

    private void setviewdata(Date date) {
        // Formats the Date with DateUtil.getTime and stores it both in date and in the visible
        // label, so what is sent matches what is shown.
        this.date = DateUtil.getTime(date);
        tvTime.setText(DateUtil.getTime(date));
    }


}
