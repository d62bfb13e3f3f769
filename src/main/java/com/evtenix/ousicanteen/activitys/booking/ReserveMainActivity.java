/*
 * Edits one day's reserved meal plan: loads the day's foods for breakfast, lunch, dinner and
 * midnight snack from the server, builds one tab per meal enabled in the booking config, lists the
 * chosen meal's foods and saves every edit back. Control runs refresh, then initData, then
 * iCallBack, which rebuilds reserveDayJs with four non-null lists, then initMealSelected, which
 * builds the tabs, then onTabSelected, which hands a meal list to the adapter. Adding, deleting
 * and clearing foods change reserveDayJs's lists in place and then call upDateReserveList. Its
 * save reply goes through iCallBack again, so each save reloads the screen. mDate, meal_type,
 * reserveDayJs, dayLoaded and mDataList are shared by the activity, its callbacks and the adapter.
 */
package com.evtenix.ousicanteen.activitys.booking;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.toolsfinal.io.FileUtils;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.booking.liwaipaican.ExceptionMenuSettingActivity;
import com.evtenix.ousicanteen.activitys.booking.template.TemplateSettingActivity;
import com.evtenix.ousicanteen.activitys.dishesmealset.Property;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.BookingConfigJs;
import com.evtenix.ousicanteen.http.entity.DayJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UpdateReserveDayJs;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.DateSingleTab;
import com.evtenix.ousicanteen.widget.SelectCountryPW;
import com.evtenix.ousicanteen.widget.TabWithIndicator;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for the header and bottom buttons and as the meal-tab listener, so
 * onClick and onTabSelected work on the same fields below.
 */
public class ReserveMainActivity extends BaseActivityNew implements View.OnClickListener, TabWithIndicator.OnTabSelectedListener {

    private SmartRefreshLayout refreshLayout;
    private FrameLayout flTimeWeekList;
    private TabWithIndicator twiMealType;
    private RecyclerView rvReserveFood;
    private LinearLayout llBtnCopy, llBtnClean, llBtnRecoveryTemplate;
    private TextView tvBtnAddFood;
    private SelFoodAdapter selFoodAdapter;
    private DateSingleTab dateSingleTab;
    private SelectCountryPW selectCountryPW;

    /**
     * Selected day as a date string from DateUtil or the date tab. It is sent as meal_date on load
     * and save, and it changes through the week tab or the custom-date picker.
     */
    private String mDate;
    /**
     * Labels of the enabled meal tabs, each a meal name followed by its food count in parentheses.
     * It stays null until the first time-info reply, and onTabSelected picks a meal by name within
     * the label, so the count plays no part in that choice.
     */
    private List<String> tabItem;
    /**
     * The day being edited, with one food list per meal. After any reply to iCallBack all four
     * lists are non-null, and edits change those lists in place before saving.
     */
    private UpdateReserveDayJs reserveDayJs;
    // True only when the last load or save response described the day, so it is safe to save.
    private boolean dayLoaded = false;
    /**
     * The list the adapter shows. setDataList usually sets it to one of reserveDayJs's own meal
     * lists, so removing an item here also removes it from reserveDayJs.
     */
    public List<UpdateReserveDayJs.FoodListBean> mDataList;

    /**
     * Shared by the load and save requests. Result 1 carries the day as JSON, result 2 means the
     * day has no foods, and any other result is shown as a toast. In all three cases the day ends
     * with four non-null lists and the meal config is fetched again, so tab counts update after
     * each save.
     */
    private ICallBack iCallBack = new ICallBack() {
        @Override
        public void response(SimpleDataResult simpleDataResult) {
            // Ends the pull-to-refresh indicator even when the request did not start from a pull.
            refreshLayout.finishRefresh();
            // Cleared first, so a failed reply never leaves the previous day's foods in place.
            reserveDayJs = null;
            // For example, a result of 0 leaves dayLoaded false, and the next edit reloads the day
            // instead of saving it.
            dayLoaded = simpleDataResult.getResult() == 1 || simpleDataResult.getResult() == 2;
            if (simpleDataResult.getResult() == 1) {
                reserveDayJs = JSON.parseObject(simpleDataResult.getData(), UpdateReserveDayJs.class);
            } else if (simpleDataResult.getResult() == 2) {
                // Empties the shown list at once; the tabs are rebuilt by initMealSelected below.
                selFoodAdapter.setDataList(null);
            } else {
                Tools.showToast(simpleDataResult.getMessage());
            }
            // Null here when the result was not 1 or when the JSON parsed to null.
            if (reserveDayJs == null) {
                reserveDayJs = new UpdateReserveDayJs();
            }
            if (reserveDayJs.getBreakfastFoodList() == null) {
                reserveDayJs.setBreakfastFoodList(new ArrayList<UpdateReserveDayJs.FoodListBean>());
            }
            if (reserveDayJs.getLunchFoodList() == null) {
                reserveDayJs.setLunchFoodList(new ArrayList<UpdateReserveDayJs.FoodListBean>());
            }
            if (reserveDayJs.getDinnerFoodList() == null) {
                reserveDayJs.setDinnerFoodList(new ArrayList<UpdateReserveDayJs.FoodListBean>());
            }
            if (reserveDayJs.getMidnightFoodList() == null) {
                reserveDayJs.setMidnightFoodList(new ArrayList<UpdateReserveDayJs.FoodListBean>());
            }
            // Called only after all four lists exist, because the tab labels read their sizes.
            initMealSelected();
        }
    };
    /**
     * 1 breakfast, 2 lunch, 3 dinner, 4 midnight snack, as set in onTabSelected. It also indexes
     * strmealtype and is sent as meal_type to the add-food screen.
     */
    int meal_type = 1;
    int meal_type_position = 0;
    /**
     * Index 0 is empty so meal_type can index the array directly; for example, strmealtype[2] is
     * the lunch name used for tab preselection and in the add-food title.
     */
    String[] strmealtype = new String[]{"", "早餐", "午餐", "晚餐", "宵夜"};

    /**
     * Configures the header, finds the views, starts on today's date and makes the first load.
     * refreshLayout and selFoodAdapter must exist before refresh() runs, because iCallBack uses
     * both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_main);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("预订排餐");
        // The blank text gives tvRefTime its width and the settings icon is drawn as its
        // background; a tap on it opens the settings menu.
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("      ");
        tvRefTime.setBackgroundResource(R.mipmap.w_setting_light);
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.mipmap.add_to_multi_day);
        // The add-to-multi-day icon is 30dp square with 3dp padding and a 15dp right margin, each
        // converted to pixels for the screen density.
        int dip3 = Tools.dip2pxInt(3);
        ivHeadRight.setPadding(dip3, dip3, dip3, dip3);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.dip2pxInt(30), Tools.dip2pxInt(30));
        layoutParams.rightMargin = Tools.dip2pxInt(15);
        ivHeadRight.setLayoutParams(layoutParams);
        ivHeadRight.setOnClickListener(this);
        tvRefTime.setOnClickListener(this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        flTimeWeekList = (FrameLayout) findViewById(R.id.fl_time_week_list);
        twiMealType = (TabWithIndicator) findViewById(R.id.twi_meal_type);
        rvReserveFood = (RecyclerView) findViewById(R.id.rv_reserve_food);
        llBtnCopy = (LinearLayout) findViewById(R.id.ll_btn_copy);
        llBtnClean = (LinearLayout) findViewById(R.id.ll_btn_clean);
        llBtnRecoveryTemplate = (LinearLayout) findViewById(R.id.ll_btn_recovery_template);
        tvBtnAddFood = (TextView) findViewById(R.id.tv_btn_add_food);
        tvBtnAddFood.setOnClickListener(this);
        llBtnCopy.setOnClickListener(this);
        llBtnClean.setOnClickListener(this);
        llBtnRecoveryTemplate.setOnClickListener(this);
        mDate = DateUtil.getCurrentDate();

        // On a date tap, the selected entry of the week list becomes mDate (the last one if
        // several are marked), and then the day reloads.
        dateSingleTab = new DateSingleTab(this, new DateSingleTab.OnItemClickListener() {
            @Override
            public void onIteClick(List<DayJs> list, int pos) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelected()) {
                        mDate = list.get(i).getTimestamp();
                    }
                }
                refresh();
            }
        });
        flTimeWeekList.addView(dateSingleTab.getRootview());
        dateSingleTab.setDateStart(mDate);
        dateSingleTab.setSelectedDate(mDate);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });

        // Created before the first refresh(), because the load reply calls setDataList on it.
        selFoodAdapter = new SelFoodAdapter();
        rvReserveFood.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvReserveFood.setAdapter(selFoodAdapter);
        refresh();

    }

    public void refresh() {
        initData();
    }

    /**
     * Requests the day for mDate and the reserve type stored in shared preferences. The loading
     * dialog opened here is closed in initMealSelected's reply, not in iCallBack.
     */
    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("meal_date", mDate);
        showLoading();
        map.put("reserve_type", "" + SharePreUtil.getInstance().getReserveType());
        RetofitM.getInstance().request("/mapp/reserve/arrange/getReserveDay", map, iCallBack);
    }

    /**
     * 判断选餐时间段
     */
    private void initMealSelected() {
        // Builds one tab per enabled meal in the fixed order breakfast, lunch, dinner, midnight
        // snack, each labelled with that meal's food count; for example, an enabled lunch with
        // three foods gives the lunch name followed by "(3)".
        Map<String, String> map = new HashMap<>();
        RetofitM.getInstance().request("/mapp/reserve/timeInfo", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                disMissLoading();
                dateSingleTab.initStatusForTemplate();
                if (simpleDataResult.getResult() == 1) {
                    BookingConfigJs resultBean = JSON.parseObject(simpleDataResult.getData(), BookingConfigJs.class);
                    // The list stays empty until onTabSelected gives the adapter a meal's list.
                    selFoodAdapter.setDataList(null);
                    if (resultBean == null) {
                        Tools.showToast(simpleDataResult.getMessage());
                        return;
                    }
                    // A new list each time, so the positions onTabSelected receives match the tabs
                    // built here.
                    tabItem = new ArrayList<>();
                    tabItem.clear();
                    if (resultBean.getIs_breakfast() == 1) {
                        tabItem.add("早餐(" + reserveDayJs.getBreakfastFoodList().size() + ")");
                    }
                    if (resultBean.getIs_lunch() == 1) {
                        tabItem.add("午餐(" + reserveDayJs.getLunchFoodList().size() + ")");
                    }
                    if (resultBean.getIs_dinner() == 1) {
                        tabItem.add("晚餐(" + reserveDayJs.getDinnerFoodList().size() + ")");
                    }
                    if (resultBean.getIs_midnight() == 1) {
                        tabItem.add("宵夜(" + reserveDayJs.getMidnightFoodList().size() + ")");
                    }
                    twiMealType.setOnTabSelectedListener(ReserveMainActivity.this);
                    // strmealtype[meal_type] passes the name of the last chosen meal, for example
                    // the lunch name when meal_type is 2.
                    twiMealType.initView(tabItem, strmealtype[meal_type]);

                    // With no meal enabled, the booking settings screen opens; request code 12
                    // reloads the day when it returns RESULT_OK.
                    if (tabItem.size() == 0) {
                        startActivityForResult(new Intent(mActivity, SelMealTimeNewActivity.class), 12);
                    }
                } else if (simpleDataResult.getResult() == 10) {
                    startActivityForResult(new Intent(mActivity, SelMealTimeNewActivity.class), 12);
                } else {
                    Tools.showToast("" + simpleDataResult.getMessage());
                }
            }
        });
    }

    @Override
    public void onTabSelected(int position) {
        // Null only before the first load reply.
        if (reserveDayJs == null) return;
        if (tabItem.get(position).contains("早餐")) {
            meal_type = 1;
            selFoodAdapter.setDataList(reserveDayJs.getBreakfastFoodList());
        } else if (tabItem.get(position).contains("午餐")) {
            meal_type = 2;
            selFoodAdapter.setDataList(reserveDayJs.getLunchFoodList());
        } else if (tabItem.get(position).contains("晚餐")) {
            meal_type = 3;
            selFoodAdapter.setDataList(reserveDayJs.getDinnerFoodList());

        } else if (tabItem.get(position).contains("宵夜")) {
            meal_type = 4;
            selFoodAdapter.setDataList(reserveDayJs.getMidnightFoodList());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu: {
                finish();
                break;
            }
            case R.id.iv_head_right: {
                startActivityForResult(new Intent(this, AddFoodToMultiDayActivity.class), 14);
                break;
            }
            // Writes the shown foods as JSON to a cache file and passes the file path to the
            // add-food screen, with request code 11. If the write fails or leaves an empty file,
            // the screen opens with an empty path.
            case R.id.tv_btn_add_food:
                // tabItem is null before the time-info reply and empty when no meal is enabled.
                if (tabItem == null || tabItem.size() == 0) {
                    Tools.showToast("您还没设置预订餐别，请前往预订设置去设置餐别！");
                    return;
                }
                DayJs dayJs = dateSingleTab.getSelectedDayJs();

                // If toJson returns null, jsonData becomes the text "null", which is not empty and
                // so passes the length check below.
                String jsonData = "" + Tools.toJson(mDataList, 1);

                File externalDir = getExternalFilesDir("cache");
                // The file name is fixed, so each tap overwrites the previous cache.
                File file = new File(externalDir, "data_cache.txt");

                try {
                    // cn.finalteam.toolsfinal 写入文件的方法
                    FileUtils.write(file, jsonData, StandardCharsets.UTF_8);

                    if (file.exists() && file.length() > 0) {
                        startActivityForResult(new Intent(this, ReserveAddFoodActivity.class)
                                .putExtra("file_path", file.getAbsolutePath())
                                .putExtra("strtitle", dayJs.getTimestamp() + strmealtype[meal_type] + "添加菜品")
                                .putExtra("meal_type", "" + meal_type)
                                .putExtra("meal_date", "" + mDate), 11);
                    } else {
                        // Thrown so that an empty file takes the same fallback path as a failed
                        // write.
                        throw new IOException("文件内容为空");
                    }
                } catch (IOException e) {
                    Log.e("Sender", "文件写入失败", e);
                    startActivityForResult(new Intent(this, ReserveAddFoodActivity.class)
                            .putExtra("file_path", "")
                            .putExtra("strtitle", dayJs.getTimestamp() + strmealtype[meal_type] + "添加菜品")
                            .putExtra("meal_type", "" + meal_type)
                            .putExtra("meal_date", "" + mDate), 11);
                }
                break;
            // After confirmation, asks the server to restore mDate from the template of its
            // weekday, then reloads the day on success.
            case R.id.ll_btn_recovery_template: {
                final DialogUtil dialogUtil = new DialogUtil(ReserveMainActivity.this);
                // DialogUtil shows itself; only its text and commit listener are set here.
                dialogUtil.getViewHolder().tvDialogContent.setText("是否恢复" + mDate + "为" + dateSingleTab.getSelectedDayJs().getDayinweek() + "模板");
                dialogUtil.getViewHolder().tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the request, so a failed reply shows only a
                        // toast.
                        dialogUtil.disMiss();
                        Map<String, String> map = new HashMap<>();
                        map.put("recoverDate", "" + mDate);
                        map.put("reserve_type", "" + SharePreUtil.getInstance().getReserveType());
                        RetofitM.getInstance().request("/mapp/reserve/template/recoverTemplate", map, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult simpleDataResult) {
                                if (simpleDataResult.getResult() == 1) {
                                    refresh();
                                    dateSingleTab.initStatusForTemplate();
                                } else {
                                    Tools.showToast(simpleDataResult.getMessage());
                                }
                            }
                        });
                    }
                });
                break;
            }
            // Offers to clear either the current meal or the whole day. After confirmation the
            // lists are cleared in place and the day is saved, and the save reply reloads the
            // screen through iCallBack.
            case R.id.ll_btn_clean: {
                List<String> list = new ArrayList<>();
                list.add("清空该餐别");
                list.add("清空当天");
                selectCountryPW = new SelectCountryPW(list, this, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCountryPW.dismiss();
                        // The tapped popup item's tag is compared with the option texts below.
                        final String tag = (String) v.getTag();
                        // Returns before any dialog opens when no day has been loaded.
                        if (reserveDayJs == null) return;
                        final DialogUtil dialogUtil = new DialogUtil(mActivity);
                        dialogUtil.getViewHolder().tvDialogContent.setText("是否确定" + tag + "?");
                        dialogUtil.getViewHolder().tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogUtil.disMiss();
                                // meal_type picks which of the four lists is cleared.
                                if (tag.equals("清空该餐别")) {
                                    if (meal_type == 1) {
                                        reserveDayJs.getBreakfastFoodList().clear();
                                    } else if (meal_type == 2) {
                                        reserveDayJs.getLunchFoodList().clear();
                                    } else if (meal_type == 3) {
                                        reserveDayJs.getDinnerFoodList().clear();
                                    } else if (meal_type == 4) {
                                        reserveDayJs.getMidnightFoodList().clear();
                                    }
                                } else if (tag.equals("清空当天")) {
                                    reserveDayJs.getBreakfastFoodList().clear();
                                    reserveDayJs.getLunchFoodList().clear();
                                    reserveDayJs.getDinnerFoodList().clear();
                                    reserveDayJs.getMidnightFoodList().clear();
                                }
                                // Saves right away; if dayLoaded is false the day reloads instead
                                // and the cleared lists are rebuilt.
                                upDateReserveList();
                            }
                        });
                    }
                });
                selectCountryPW.showPwUpCopy(llBtnClean);

                break;
            }
            // Opens the copy screen with the dates of the shown week as JSON and mDate, using
            // request code 12 so the day reloads on success. Only the meal copy also passes
            // meal_type as dinner_type.
            case R.id.ll_btn_copy: {
                List<String> list = new ArrayList<>();
                list.add("复制该餐别");
                list.add("复制当天");
                selectCountryPW = new SelectCountryPW(list, this, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCountryPW.dismiss();
                        String tag = (String) v.getTag();
                        if (tag.equals("复制该餐别")) {
                            startActivityForResult(new Intent(mActivity, CopyFoodToMultiDayActivity.class)
                                    .putExtra("weekList", "" + Tools.toJson(dateSingleTab.getWeekList(), 1))
                                    .putExtra("dinner_type", meal_type)
                                    .putExtra("mData", "" + mDate), 12);
                        } else if (tag.equals("复制当天")) {
                            startActivityForResult(new Intent(mActivity, CopyFoodToMultiDayActivity.class)
                                    .putExtra("weekList", "" + Tools.toJson(dateSingleTab.getWeekList(), 1))
                                    .putExtra("mData", "" + mDate), 12);
                        }
                    }
                });
                selectCountryPW.showPwUpCopy(llBtnCopy);
                break;
            }
            // Settings menu anchored under the title bar.
            case R.id.tv_ref_time: {
                List<String> list = new ArrayList<>();
                list.add("自定义时间");
                list.add("预订设置");
                list.add("例外菜谱设置");
                list.add("排餐模板设置");
                list.add("保存模板");
                selectCountryPW = new SelectCountryPW(list, this, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCountryPW.dismiss();
                        final String tag = (String) v.getTag();
                        if (tag.equals("自定义时间")) {
                            // The picked date becomes mDate, the week tab restarts at it, and the
                            // day reloads.
                            SelectDateSingleActivity.startForResult(mActivity, mDate, new OnActivityResultBack() {
                                @Override
                                public void onResult(Intent intent) {
                                    mDate = intent.getStringExtra("selectedDate");
                                    dateSingleTab.setDateStart(mDate);
                                    dateSingleTab.setSelectedDate(mDate);
                                    refresh();
                                }
                            });
                        } else if (tag.equals("预订设置")) {
                            startActivityForResult(new Intent(mActivity, SelMealTimeNewActivity.class), 12);
                        } else if (tag.equals("例外菜谱设置")) {
                            // Request code 13 has no branch in onActivityResult, so returning from
                            // this screen does not reload the day.
                            startActivityForResult(new Intent(mActivity, ExceptionMenuSettingActivity.class), 13);
                        } else if (tag.equals("排餐模板设置")) {
                            startActivityForResult(new Intent(mActivity, TemplateSettingActivity.class), 12);
                        } else if (tag.equals("保存模板")) {
                            // Sends each date of mDate's week, as DateUtil.getWeekList builds it,
                            // as a JSON array of timestamps. On success the day reloads, and the
                            // server message is shown in either case.
                            List<DayJs> weekList = DateUtil.getWeekList(mDate);
                            List<String> selectedDateArr = new ArrayList<>();
                            for (int i = 0; i < weekList.size(); i++) {
                                selectedDateArr.add(weekList.get(i).getTimestamp());
                            }
                            Map<String, String> map = new HashMap<>();
                            map.put("selectedDateArrJson", Tools.toJson(selectedDateArr, 1));
                            map.put("reserve_type", "" + SharePreUtil.getInstance().getReserveType());

                            showLoading();
                            RetofitM.getInstance().request("/mapp/reserve/template/saveAsTemplate", map, new ICallBack() {
                                @Override
                                public void response(SimpleDataResult simpleDataResult) {
                                    disMissLoading();
                                    if (simpleDataResult.getResult() == 1) {
                                        refresh();
                                    }
                                    Tools.showToast(simpleDataResult.getMessage());
                                }
                            });

                        }
                    }
                });
                selectCountryPW.showPw(rlTitleBar);
                break;
            }
        }
    }

    /**
     * Only RESULT_OK is handled: code 12 reloads the day, and code 11 takes the food list returned
     * by the add-food screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 12) {
                refresh();
            }
            if (requestCode == 11) {
                // The returned list replaces the current meal's foods outright. For example, with
                // 3 lunch foods shown and 5 returned, lunch holds those 5.
                List<UpdateReserveDayJs.FoodListBean> addFoodFoodList = JSON.parseArray(data.getStringExtra("proFoodGroupJsList"), UpdateReserveDayJs.FoodListBean.class);
                // Null only before the first load reply; dayLoaded is then false, so
                // upDateReserveList reloads the day instead of saving.
                if (reserveDayJs == null) {
                    reserveDayJs = new UpdateReserveDayJs();
                    reserveDayJs.setDinnerFoodList(new ArrayList<UpdateReserveDayJs.FoodListBean>());
                    reserveDayJs.setBreakfastFoodList(new ArrayList<UpdateReserveDayJs.FoodListBean>());
                    reserveDayJs.setLunchFoodList(new ArrayList<UpdateReserveDayJs.FoodListBean>());
                    reserveDayJs.setMidnightFoodList(new ArrayList<UpdateReserveDayJs.FoodListBean>());
                }
                // meal_type decides which meal the returned foods replace.
                if (meal_type == 1) {
                    reserveDayJs.getBreakfastFoodList().clear();
                    reserveDayJs.getBreakfastFoodList().addAll(addFoodFoodList);
                } else if (meal_type == 2) {
                    reserveDayJs.getLunchFoodList().clear();
                    reserveDayJs.getLunchFoodList().addAll(addFoodFoodList);
                } else if (meal_type == 3) {
                    reserveDayJs.getDinnerFoodList().clear();
                    reserveDayJs.getDinnerFoodList().addAll(addFoodFoodList);
                } else if (meal_type == 4) {
                    reserveDayJs.getMidnightFoodList().clear();
                    reserveDayJs.getMidnightFoodList().addAll(addFoodFoodList);
                }
                upDateReserveList();
            }
        }
    }

    /**
     * Removes repeated foods within each of the four meals, then posts the whole day to be saved.
     * iCallBack handles the reply the same way as a load, so the screen shows what the server
     * returns.
     */
    private void upDateReserveList() {
        if (reserveDayJs == null) return;
        // Without a day confirmed by the server, the edit is not sent; the reload rebuilds
        // reserveDayJs from the server.
        if (!dayLoaded) {
            refresh();
            return;
        }
        List<UpdateReserveDayJs.FoodListBean> breakfastFoodList = reserveDayJs.getBreakfastFoodList();
        List<UpdateReserveDayJs.FoodListBean> lunchFoodList = reserveDayJs.getLunchFoodList();
        List<UpdateReserveDayJs.FoodListBean> dinnerFoodList = reserveDayJs.getDinnerFoodList();
        List<UpdateReserveDayJs.FoodListBean> midnightFoodList = reserveDayJs.getMidnightFoodList();

        // Counts removed items across all four meals, so the toast below shows at most once.
        int numbg = 0;
        Iterator<UpdateReserveDayJs.FoodListBean> iterator = breakfastFoodList.iterator();
        StringBuffer stringBuffer = new StringBuffer();
        // The leading comma lets even the first appended id match as ",id,".
        stringBuffer.append(",");
        while (iterator.hasNext()) {
            UpdateReserveDayJs.FoodListBean next = iterator.next();
            // Each item's product_id, wrapped in commas, is looked up in the comma-joined
            // foodgrorp_ids of the items before it, so only a whole id matches. The removed
            // item's id is still appended afterwards.
            if (!TextUtils.isEmpty(stringBuffer.toString()) && stringBuffer.toString().contains("," + next.getProduct_id() + ",")) {
                // For example, with foodgrorp_ids 7 and 12 appended before it, the buffer is
                // ",7,12,", so an item with product_id 12 is removed and one with product_id 2 is
                // kept.
                iterator.remove();
                numbg++;
            }
            stringBuffer.append(next.getFoodgrorp_id() + ",");
        }
        iterator = lunchFoodList.iterator();
        // Each meal starts with a fresh buffer, so the same food in two different meals is kept in
        // both.
        stringBuffer = new StringBuffer();
        stringBuffer.append(",");
        while (iterator.hasNext()) {
            UpdateReserveDayJs.FoodListBean next = iterator.next();
            if (!TextUtils.isEmpty(stringBuffer.toString()) && stringBuffer.toString().contains("," + next.getProduct_id() + ",")) {
                iterator.remove();
                numbg++;
            }
            stringBuffer.append(next.getFoodgrorp_id() + ",");
        }
        iterator = dinnerFoodList.iterator();
        stringBuffer = new StringBuffer();
        stringBuffer.append(",");
        while (iterator.hasNext()) {
            UpdateReserveDayJs.FoodListBean next = iterator.next();
            if (!TextUtils.isEmpty(stringBuffer.toString()) && stringBuffer.toString().contains("," + next.getProduct_id() + ",")) {
                iterator.remove();
                numbg++;
            }
            stringBuffer.append(next.getFoodgrorp_id() + ",");
        }
        iterator = midnightFoodList.iterator();
        stringBuffer = new StringBuffer();
        stringBuffer.append(",");
        while (iterator.hasNext()) {
            UpdateReserveDayJs.FoodListBean next = iterator.next();
            if (!TextUtils.isEmpty(stringBuffer.toString()) && stringBuffer.toString().contains("," + next.getProduct_id() + ",")) {
                iterator.remove();
                numbg++;
            }
            stringBuffer.append(next.getFoodgrorp_id() + ",");
        }
        if (numbg > 0) {
            Tools.showToast("覆盖相同菜品");
        }


        Map<String, String> map = new HashMap<>();
        map.put("meal_date", mDate);
        // All four lists are sent, not only the meal that changed.
        map.put("reserveDayJson", "" + Tools.toJson(reserveDayJs, 1));
        map.put("reserve_type", "" + SharePreUtil.getInstance().getReserveType());
        // The reply goes to the same iCallBack as a load, which resets dayLoaded and rebuilds the
        // tabs.
        RetofitM.getInstance().request("/mapp/reserve/arrange/saveReserveDay", map, iCallBack);
    }

    /**
     * Shows whatever list the activity's mDataList holds. The delete button removes an item from
     * that list and saves the day; a tap on the row only flips its is_checked flag locally.
     */
    public class SelFoodAdapter extends RecyclerView.Adapter<SelFoodAdapter.SelFoodViewHolder> implements View.OnClickListener {

        /**
         * Stores the given list straight into the activity's mDataList without changing the
         * background.
         */
        public SelFoodAdapter(List<UpdateReserveDayJs.FoodListBean> paiCanFoodJs) {
            mDataList = paiCanFoodJs;
        }

        public SelFoodAdapter() {
        }

        /**
         * A null or empty list shows the no-data background, for example after a meal is cleared.
         */
        public void setDataList(List<UpdateReserveDayJs.FoodListBean> list) {
            if (list == null || list.size() == 0) {
                rvReserveFood.setBackgroundResource(R.mipmap.no_data_bg);
            } else {
                rvReserveFood.setBackgroundResource(R.drawable.shape_null);
            }
            // The list object itself is kept, so later changes to it show on the next notify.
            mDataList = list;
            notifyDataSetChanged();
        }

        @Override
        public SelFoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against parent without being attached to it, as RecyclerView expects.
            return new SelFoodViewHolder(getLayoutInflater().inflate(R.layout.item_food_sel, parent, false));
        }

        @Override
        public void onBindViewHolder(SelFoodViewHolder holder, final int position) {
            UpdateReserveDayJs.FoodListBean paiCanFoodJs = mDataList.get(position);
            holder.tvFoodName.setText(paiCanFoodJs.getProduct_name());
            holder.tvFoodPrice.setText("原价:" + paiCanFoodJs.getPrice());
            holder.tvFoodMemberPrice.setText("会员价:" + paiCanFoodJs.getMember_price());
            ImageUtils.loadPicMinRound(paiCanFoodJs.getImage_url(), 5, holder.ivFoodPic);

            // Builds the spec text from each property's checked values; for example, property
            // "size" with "large" and "small" checked gives "size(large/small)". Properties with
            // nothing checked add nothing, and several properties are joined with no separator in
            // HashMap order.
            String guige = "";
            List<Property> propertyList = paiCanFoodJs.getPropertyList();
            if (propertyList != null && propertyList.size() > 0) {
                Map<String, List<String>> map = new HashMap<>();
                for (int i = 0; i < propertyList.size(); i++) {
                    Property property = propertyList.get(i);
                    String propertyName = property.getProperty_name();
                    List<Property.ProductPropertyValuesBean> productPropertyValues = property.getProductPropertyValues();
                    // Put before the null check, so a property whose values list is null still
                    // gets an empty entry. A repeated property name replaces the earlier entry and
                    // its values.
                    map.put(propertyName, new ArrayList<String>());
                    if (productPropertyValues == null) continue;
                    for (int j = 0; j < productPropertyValues.size(); j++) {
                        Property.ProductPropertyValuesBean productPropertyValuesBean = productPropertyValues.get(j);
                        if (productPropertyValuesBean.getIsChecked() == 1) {
                            String value_name = productPropertyValuesBean.getValue_name();
                            map.get(propertyName).add(value_name);
                        }
                    }
                }
                if (map.size() > 0) {
                    for (Map.Entry entry : map.entrySet()) {
                        List<String> valuesList = (List<String>) entry.getValue();
                        String key = (String) entry.getKey();
                        if (valuesList.size() > 0) {
                            guige += key + "(";
                            for (int x = 0; x < valuesList.size(); x++) {
                                guige += valuesList.get(x) + "/";
                            }
                            // Drops the trailing slash, so "size(large/small/" becomes
                            // "size(large/small)".
                            guige = guige.substring(0, guige.length() - 1) + ")";
                        }
                    }
                    holder.tv_guige.setText("" + guige);
                } else {
                    holder.tv_guige.setText("");
                }
            } else {
                holder.tv_guige.setText("");
            }
            holder.ll_item_root.setOnClickListener(this);
            // The position tag is read back in onClick to find the row.
            holder.ll_item_root.setTag(position);

            // The picture consumes every touch and opens the viewer when the finger lifts, so a
            // tap on the picture does not reach the row's click listener.
            holder.ivFoodPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        String pics = paiCanFoodJs.getImage_url();
                        Tools.startViewPicActivity(ReserveMainActivity.this, pics);
                    }
                    return true;
                }
            });

            holder.btnDelete.setTag(position);
            holder.btnDelete.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            // A null list shows zero rows.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public void onClick(View v) {
            // Uses the position stored as a tag at bind time. The delete button asks first; any
            // other view with this listener flips is_checked.
            final int position = (int) v.getTag();
            if (v.getId() == R.id.btnDelete) {
                final DialogUtil dialogUtil = new DialogUtil(ReserveMainActivity.this);
                DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                viewHolder.tvDialogContent.setText("是否确定删除？");
                viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtil.disMiss();
                        // After onTabSelected this is the current meal's list inside reserveDayJs,
                        // so the save sends the day without the removed food.
                        mDataList.remove(position);
                        upDateReserveList();
                    }
                });



            } else {
                UpdateReserveDayJs.FoodListBean bean = mDataList.get(position);
                // Any value other than "1" becomes "1"; the change is only redrawn, not saved.
                bean.setIs_checked(bean.getIs_checked().equals("1") ? "0" : "1");
                notifyDataSetChanged();
            }
        }


        /**
         * ButterKnife.bind fills these fields through the generated binding class for this holder.
         */
        public class SelFoodViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_food_pic)
            ImageView ivFoodPic;
            @BindView(R.id.tv_food_name)
            TextView tvFoodName;
            @BindView(R.id.tv_food_price)
            TextView tvFoodPrice;
            @BindView(R.id.tv_food_member_price)
            TextView tvFoodMemberPrice;
            @BindView(R.id.tv_guige)
            TextView tv_guige;
            @BindView(R.id.ll_item_root)
            LinearLayout ll_item_root;
            @BindView(R.id.btnDelete)
            Button btnDelete;



            SelFoodViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
