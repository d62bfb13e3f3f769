/*
 * Shows and edits the weighed food arrangement for one date and one meal type. A week strip sets
 * mDate, a tab row of reservable meals sets meal_type, and the list shows the items assigned to
 * that pair. initData drives every refresh: it asks for the week's template marks and for the meal
 * time definitions, then rebuilds the meal tabs; the tab listener calls initDateMealPaiCanInfo,
 * which fills SelFoodAdapter. The copy, clear, restore, settings, add and per-item actions send
 * requests or open other screens using the shared mDate, meal_type and timeInfoJsList, and most of
 * them reload through initData when they succeed.
 */
package com.evtenix.ousicanteen.activitys.weightpaican;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.booking.SelectDateSingleActivity;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.weightpaican.template.TemplateWeightMainActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.DayJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.SkuJs;
import com.evtenix.ousicanteen.http.entity.TimeInfoJs;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.DateSingleTab;
import com.evtenix.ousicanteen.widget.SelectCountryPW;
import com.evtenix.ousicanteen.widget.TabWithIndicator;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeightPaiCanMainActivity extends BaseActivityNew implements View.OnClickListener {

    /**
     * Pull-to-refresh container; its spinner is stopped in SelFoodAdapter.setDataList or on the
     * timeInfo failure path.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * Week strip of dates; the anonymous subclass below overrides initStatusForTemplate to mark
     * which days have template data.
     */
    private DateSingleTab dateSingleTab;
    private FrameLayout flTimeWeekList;
    /**
     * Selected day, sent as meal_date in every request; comparing it with
     * DateUtil.getCurrentDate() decides the open-meal warnings and the edit lock in
     * SelFoodAdapter.onClick.
     */
    private String mDate;
    /**
     * Tabs rebuilt on every initData from the meals whose is_reserve is 1.
     */
    private TabWithIndicator twiMealType;
    private RecyclerView rvReserveFood;
    private LinearLayout llBtnCopy;
    private LinearLayout llBtnClean;
    /**
     * Header showing the selected meal's time string and the item count.
     */
    private TextView tv_meal_time;
    private TextView tvBtnAddFood;
    private SelFoodAdapter selFoodAdapter;
    /**
     * Time string of the selected meal, copied from its TimeInfoJs when a tab is selected and
     * shown in the header.
     */
    private String date_str;
    /**
     * Selected meal type; it stays 0 until a tab is picked, and initData uses it to keep the same
     * meal selected across reloads.
     */
    private int meal_type;
    /**
     * Popup shared by the copy, clear and settings menus; each opening replaces it, and the item
     * listener dismisses the current instance through this field.
     */
    private SelectCountryPW selectCountryPW;
    /**
     * Meal definitions from the timeInfo request, null before the first success; the same list
     * object is handed to BottomDialogAdapter, so switch edits land here directly.
     */
    private List<TimeInfoJs> timeInfoJsList;
    BottomDialogUtil bottomDialogUtil;//底部弹框
    private ImageView ivCancel;
    private RecyclerView rvListMealTime;
    /**
     * Adapter of the meal settings dialog; the commit buttons read the edited list back from it.
     */
    private BottomDialogAdapter bottomDialogAdapter;
    private TextView tvBtnCommit;
    private LinearLayout llBtnRecoveryTemplate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_pai_can_main);
        // mainMenu, tvTitle and tvRefTime come from BaseActivityNew; tvRefTime gets blank text and
        // an icon background so that it works as the settings button.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("称重排餐");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("      ");
        tvRefTime.setBackgroundResource(R.mipmap.w_setting_light);
        tvRefTime.setOnClickListener(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        flTimeWeekList = findViewById(R.id.fl_time_week_list);
        twiMealType = findViewById(R.id.twi_meal_type);
        rvReserveFood = findViewById(R.id.rv_reserve_food);
        llBtnCopy = findViewById(R.id.ll_btn_copy);
        llBtnClean = findViewById(R.id.ll_btn_clean);
        tv_meal_time = findViewById(R.id.tv_meal_time);
        llBtnRecoveryTemplate = findViewById(R.id.ll_btn_recovery_template);
        tvBtnAddFood = findViewById(R.id.tv_btn_add_food);
        tv_meal_time.setOnClickListener(this);
        tvBtnAddFood.setOnClickListener(this);
        llBtnCopy.setOnClickListener(this);
        llBtnClean.setOnClickListener(this);
        llBtnRecoveryTemplate.setOnClickListener(this);
        // Starts on today; the week strip and the first initData both use this value.
        mDate = DateUtil.getCurrentDate();
        // The click listener scans the whole week and keeps the timestamp of the last selected
        // day, so mDate is unchanged if no day is marked selected.
        dateSingleTab = new DateSingleTab(this, new DateSingleTab.OnItemClickListener() {
            @Override
            public void onIteClick(List<DayJs> weekList, int position) {
                for (int i = 0; i < weekList.size(); i++) {
                    if (weekList.get(i).isSelected()) {
                        mDate = weekList.get(i).getTimestamp();
                    }
                }
                initData();
            }
        }) {
            // Builds a quoted array of the week's timestamps and asks for each day's template
            // flag; initData calls it on every reload.
            @Override
            public void initStatusForTemplate() {
                final List<DayJs> weekList = dateSingleTab.getWeekList();
                // Example: days A and B give "['A','B'," and then, after dropping the last comma
                // and appending "]", "['A','B']".
                String queryDateArr = "[";
                for (int i = 0; i < weekList.size(); i++) {
                    queryDateArr = queryDateArr + "'" + weekList.get(i).getTimestamp() + "',";
                }
                queryDateArr = queryDateArr.substring(0, queryDateArr.length() - 1);
                queryDateArr = queryDateArr + "]";
                Map<String, String> params = new HashMap<>();
                params.put("queryDateArr", "" + queryDateArr.toString());
                RetofitM.getInstance().request("/mapp/afoodPriceReserve/arrange/template/dayStatus", params, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        if (result.getResult() == 1) {
                            // The returned days are matched to weekList by index, so the response
                            // must list the same days in the same order.
                            List<DayJs> dayJsList = JSONArray.parseArray(result.getData(), DayJs.class);
                            for (int i = 0; i < weekList.size(); i++) {
                                // A day counts as templated only when the flag is exactly the
                                // string "true".
                                weekList.get(i).setTemplate(dayJsList.get(i).getIsTemplateFlag().equals("true"));
                            }
                            // Redraws the strip's template icons from the updated flags.
                            setImageIconStatus(weekList);
                        } else {
                            Tools.showToast(result.getMessage());
                        }
                    }
                });
            }
        };
        // The strip view is attached first, then its start and selection are set to the same date,
        // so the week begins at mDate.
        flTimeWeekList.addView(dateSingleTab.getRootview());
        dateSingleTab.setDateStart(mDate);
        dateSingleTab.setSelectedDate(mDate);
        // A pull gesture runs the same full reload as a date change.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        selFoodAdapter = new SelFoodAdapter();
        rvReserveFood.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvReserveFood.setAdapter(selFoodAdapter);
        // First load; the meal tabs and item list follow from its callbacks.
        initData();
    }

    @Override
    public void initData() {
        // Template marks are requested alongside the timeInfo request; neither depends on the
        // other's result.
        dateSingleTab.initStatusForTemplate();
        Map map = new HashMap();
        // The loading indicator opened here is closed by SelFoodAdapter.setDataList, by the
        // failure branch, or by dismissing the forced meal settings dialog.
        showLoading();
        RetofitM.getInstance().request("/mapp/afoodPriceReserve/timeInfo", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    // Replaces the shared meal list; earlier selection flags on the old objects
                    // are dropped with it.
                    timeInfoJsList = JSON.parseArray(result.getData(), TimeInfoJs.class);
                    // Tab titles are the names of reservable meals in server order, so a tab
                    // position indexes this list.
                    ArrayList tabItem = new ArrayList();
                    tabItem.clear();
                    for (int i = 0; i < timeInfoJsList.size(); i++) {
                        TimeInfoJs timeInfoJs = timeInfoJsList.get(i);
                        if (timeInfoJs.getIs_reserve() == 1) {
                            tabItem.add(timeInfoJs.getMeal_name());
                        }
                    }
                    // Maps the tapped position to its name and then to the TimeInfoJs with that
                    // name; if two meals share a name, the last match sets meal_type and date_str.
                    twiMealType.setOnTabSelectedListener(new TabWithIndicator.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(int position) {
                            try {
                                String tabItemStr = (String) tabItem.get(position);
                                for (int i = 0; i < timeInfoJsList.size(); i++) {
                                    TimeInfoJs timeInfoJs = timeInfoJsList.get(i);
                                    if (timeInfoJs.getMeal_name().equals(tabItemStr)) {
                                        meal_type = timeInfoJs.getMeal_type();
                                        timeInfoJs.setSelected(true);
                                        date_str = timeInfoJs.getDate_str();
                                    }
                                }
                                // Loads the items for mDate and the new meal_type.
                                initDateMealPaiCanInfo();
                            } catch (Exception e) {
                            }
                        }
                    });
                    // With no reservable meal there are no tabs, so the meal settings dialog opens
                    // at once for the user to switch at least one meal on.
                    if (tabItem.size() <= 0) {
                        Tools.showToast("餐别设置不能为空");
                        bottomDialogUtil = new BottomDialogUtil();
                        View view = bottomDialogUtil.creatDialog(mActivity, R.layout.dialog_bottom_list_time_info).getViewDialog();
                        ivCancel = view.findViewById(R.id.iv_cancel);
                        rvListMealTime = view.findViewById(R.id.rv_list_meal_time);
                        tvBtnCommit = view.findViewById(R.id.tv_btn_commit);
                        tvBtnCommit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // At least one switch must be on before saving; otherwise the same
                                // toast appears and nothing is sent.
                                List<TimeInfoJs> dataList = bottomDialogAdapter.getDataList();
                                boolean isOpenMeal = false;
                                for (int i = 0; i < dataList.size(); i++) {
                                    if (dataList.get(i).getIs_reserve() == 1) {
                                        isOpenMeal = true;
                                    }
                                }
                                if (isOpenMeal) {
                                    showLoading();
                                    Map params = new HashMap();
                                    // The whole list is saved as JSON, including meals switched
                                    // off, with each is_reserve set by the switches.
                                    params.put("data_str", Tools.toJson(dataList, 1));
                                    RetofitM.getInstance().request("/mapp/afoodPriceReserve/timeSave", params, new ICallBack() {
                                        @Override
                                        public void response(SimpleDataResult result) {
                                            disMissLoading();
                                            if (result.getResult() == 1) {
                                                bottomDialogUtil.getBottomDialog().dismiss();
                                                // After a successful save the dialog closes and
                                                // initData rebuilds the tabs from the new settings.
                                                initData();
                                            } else {
                                                Tools.showToast(result.getMessage());
                                            }
                                        }
                                    });
                                } else {
                                    Tools.showToast("餐别设置不能为空");
                                }
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomDialogUtil.getBottomDialog().dismiss();
                            }
                        });
                        // Closing the dialog in any way also hides the loading indicator left open
                        // at the start of initData, since no item list loads on this path.
                        bottomDialogUtil.getBottomDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                disMissLoading();
                            }
                        });
                        bottomDialogAdapter = new BottomDialogAdapter();
                        rvListMealTime.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
                        rvListMealTime.setAdapter(bottomDialogAdapter);
                        // Passing timeInfoJsList itself means toggles change the shared TimeInfoJs
                        // objects before commit.
                        bottomDialogAdapter.setDataList(timeInfoJsList);
                    } else {
                        // Defaults to the first tab, then picks the name of the meal whose type
                        // equals meal_type. Example: tabs breakfast and lunch with meal_type set
                        // to lunch's type reselect lunch; the starting 0 matches nothing and keeps
                        // the first tab.
                        String selTabItemStr = (String) tabItem.get(0);
                        for (int i = 0; i < timeInfoJsList.size(); i++) {
                            TimeInfoJs timeInfoJs = timeInfoJsList.get(i);
                            if (timeInfoJs.getMeal_type() == meal_type) {
                                selTabItemStr = timeInfoJs.getMeal_name();
                            }
                        }
                        // The tabs are rebuilt with the chosen title.
                        twiMealType.initView(tabItem, selTabItemStr);
                    }
                } else {
                    // On failure the list is left as it was, so the spinners are stopped here
                    // instead of in setDataList.
                    Tools.showToast(result.getMessage());
                    disMissLoading();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Asks for the items arranged for mDate and meal_type and hands them to SelFoodAdapter, which
     * also ends the loading state.
     */
    private void initDateMealPaiCanInfo() {
        Map params = new HashMap();
        params.put("meal_date", "" + mDate);
        params.put("meal_type", "" + meal_type);
        RetofitM.getInstance().request("/mapp/afoodPriceReserve/arrange/getReserveDay", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    List<SkuJs> skuJsList = JSON.parseArray(result.getData(), SkuJs.class);//获取成功
                    selFoodAdapter.setDataList(skuJsList);
                    // Example: date_str "11:30" with three items shows "11:30  |  3道菜".
                    tv_meal_time.setText(date_str + "  |  " + skuJsList.size() + "道菜");
                } else {
                    Tools.showToast(result.getMessage());
                    // Clearing with null makes getItemCount return 0, and setDataList still stops
                    // the spinners.
                    selFoodAdapter.setDataList(null);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The copy menu offers a single meal or the whole day; both open the copy screen with
            // the week and mDate.
            case R.id.ll_btn_copy:
                ArrayList<String> strArrlist = new ArrayList<>();
                strArrlist.add("复制该餐别");
                strArrlist.add("复制当天");
                selectCountryPW = new SelectCountryPW(strArrlist, this, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCountryPW.dismiss();
                        String dialogVal = (String) v.getTag();
                        Intent intent = new Intent(mActivity, WeightPaiCanCopyOneToManyActivity.class)
                                .putExtra("weekList", "" + Tools.toJson(dateSingleTab.getWeekList(), 1))
                                .putExtra("mData", "" + mDate);
                        // Only the single-meal choice attaches the meal list as dinner_type.
                        if (dialogVal.equals("复制该餐别")) {
                            intent.putExtra("dinner_type", Tools.toJson(timeInfoJsList, 1));
                        } else if (dialogVal.equals("复制当天")) {

                        }
                        // Request code 12 is not handled in onActivityResult, so returning from
                        // the copy screen does not reload by itself.
                        startActivityForResult(intent, 12);
                    }
                });
                selectCountryPW.showPwUpCopy(llBtnCopy);
                break;
            // Clear menu: the confirmation text repeats the chosen option's label.
            case R.id.ll_btn_clean:
                ArrayList<String> strList = new ArrayList<>();
                strList.add("清空该餐别");
                strList.add("清空当天");
                selectCountryPW = new SelectCountryPW(strList, this, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCountryPW.dismiss();
                        String dialogVal = (String) v.getTag();
                        final DialogUtil util = new DialogUtil(mActivity);
                        // For today's date the confirmation adds a note that changes to meals
                        // already open are not synced to the devices at once.
                        if (mDate.equals(DateUtil.getCurrentDate())) {
                            util.getViewHolder().tvDialogContent.setText("是否确定" + dialogVal + "数据？已开餐餐别的修改，不会即时同步到设备！");
                        } else {
                            util.getViewHolder().tvDialogContent.setText("是否确定" + dialogVal + "数据?");
                        }
                        util.getViewHolder().tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                util.disMiss();
                                Map params = new HashMap();
                                params.put("meal_date", "" + mDate);
                                // Scope is set by the params: meal_date alone for the whole day,
                                // plus meal_type for one meal; deleting one item below adds skus
                                // to the same endpoint.
                                if (dialogVal.equals("清空该餐别")) {
                                    params.put("meal_type", "" + meal_type);
                                } else if (dialogVal.equals("清空当天")) {

                                }
                                RetofitM.getInstance().request("/mapp/afoodPriceReserve/arrange/dayDelete", params, new ICallBack() {
                                    @Override
                                    public void response(SimpleDataResult result) {
                                        if (result.getResult() == 1) {
                                            // A successful clear reloads everything, including the
                                            // template marks.
                                            initData();
                                        } else {
                                            Tools.showToast(result.getMessage());
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
                selectCountryPW.showPwUpCopy(llBtnClean);
                break;
            // The title bar's back menu closes the screen.
            case R.id.main_menu:
                finish();
                break;
            // Settings menu with four options, handled by matching the tapped item's tag text.
            case R.id.tv_ref_time:
                ArrayList<String> menuItems = new ArrayList<>();
                menuItems.add("餐别设置");
                menuItems.add("模板设置");
                menuItems.add("日期设置");
                menuItems.add("保存为模板");
                selectCountryPW = new SelectCountryPW(menuItems, this, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCountryPW.dismiss();
                        String dialogVal = (String) v.getTag();
                        // Opens the meal settings dialog on the current meal list; edits go
                        // straight into timeInfoJsList through the adapter.
                        if (dialogVal.equals("餐别设置")) {
                            bottomDialogUtil = new BottomDialogUtil();
                            View view = bottomDialogUtil.creatDialog(mActivity, R.layout.dialog_bottom_list_time_info).getViewDialog();
                            ivCancel = view.findViewById(R.id.iv_cancel);
                            rvListMealTime = view.findViewById(R.id.rv_list_meal_time);
                            tvBtnCommit = view.findViewById(R.id.tv_btn_commit);
                            tvBtnCommit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoading();
                                    Map params = new HashMap();
                                    // The edited list is saved as JSON in data_str, the same
                                    // format used by the forced dialog in initData.
                                    params.put("data_str", Tools.toJson(bottomDialogAdapter.getDataList(), 1));
                                    RetofitM.getInstance().request("/mapp/afoodPriceReserve/timeSave", params, new ICallBack() {
                                        @Override
                                        public void response(SimpleDataResult result) {
                                            disMissLoading();
                                            if (result.getResult() == 1) {
                                                // After a successful save the tabs are rebuilt and
                                                // the dialog is closed.
                                                initData();
                                                bottomDialogUtil.getBottomDialog().dismiss();
                                            } else {
                                                Tools.showToast(result.getMessage());
                                            }
                                        }
                                    });
                                }
                            });
                            ivCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomDialogUtil.getBottomDialog().dismiss();
                                }
                            });
                            bottomDialogAdapter = new BottomDialogAdapter();
                            rvListMealTime.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
                            rvListMealTime.setAdapter(bottomDialogAdapter);
                            bottomDialogAdapter.setDataList(timeInfoJsList);
                        } else if (dialogVal.equals("模板设置")) {
                            // The template screen needs the meal definitions, so it opens only
                            // once timeInfoJsList is loaded and not empty.
                            if (timeInfoJsList == null || timeInfoJsList.size() <= 0) {
                                Tools.showToast("餐别不能为空,请先设置餐别！");
                            } else {
                                startActivity(new Intent(mActivity, TemplateWeightMainActivity.class).putExtra("timeInfoJsList", Tools.toJson(timeInfoJsList, 1)));
                            }
                        } else if (dialogVal.equals("日期设置")) {
                            // The picked date becomes mDate, and the strip restarts on it before
                            // reloading, as on first load.
                            SelectDateSingleActivity.startForResult(mActivity, mDate, new OnActivityResultBack() {
                                @Override
                                public void onResult(Intent data) {
                                    mDate = data.getStringExtra("selectedDate");
                                    dateSingleTab.setDateStart(mDate);
                                    dateSingleTab.setSelectedDate(mDate);
                                    initData();
                                }
                            });
                        } else if (dialogVal.equals("保存为模板")) {
                            // The week containing mDate, from DateUtil.getWeekList, is saved as
                            // the template; startDate and endDate are its first and last days.
                            List<DayJs> dayJsList = DateUtil.getWeekList(mDate);
                            String startDate = dayJsList.get(0).getTimestamp();
                            String endDate = "";
                            String saveTemplateDate = "";
                            // Joins the timestamps with commas. Example: days A, B and C give
                            // "A,B,C," and then "A,B,C" after the trim below.
                            for (int i = 0; i < dayJsList.size(); i++) {
                                endDate = dayJsList.get(i).getTimestamp();
                                saveTemplateDate = saveTemplateDate + endDate + ",";
                            }
                            if (saveTemplateDate.endsWith(",")) {
                                saveTemplateDate = saveTemplateDate.substring(0, saveTemplateDate.length() - 1);
                            }
                            Map<String, String> params = new HashMap<>();
                            params.put("meal_date", saveTemplateDate);
                            showLoading();
                            // endDate is reassigned in the loop, so an unchanged copy is needed
                            // for the callback to capture; startDate is never reassigned and is
                            // captured directly.
                            String finalEndDate = endDate;
                            RetofitM.getInstance().request("/mapp/afoodPriceReserve/template/saveAsTemplate", params, new ICallBack() {
                                @Override
                                public void response(SimpleDataResult result) {
                                    disMissLoading();
                                    if (result.getResult() == 1) {
                                        Tools.showToast(startDate + "-" + finalEndDate + "\n已保存为模板");
                                        initData();
                                    } else {
                                        Tools.showToast(result.getMessage());
                                    }
                                }
                            });
                        }
                    }
                });
                // Unlike the copy and clear menus, this popup is anchored to the title bar.
                selectCountryPW.showPw(rlTitleBar);
                break;
            // Restore asks for confirmation, adding the open-meal warning when mDate is today, and
            // then resets mDate's arrangement to the template.
            case R.id.ll_btn_recovery_template:
                final DialogUtil util = new DialogUtil(this);
                if (mDate.equals(DateUtil.getCurrentDate())) {
                    util.getViewHolder().tvDialogContent.setText("确定要将 " + mDate + " 的排餐恢复为模板？已开餐餐别的修改，不会即时同步到设备！");
                } else {
                    util.getViewHolder().tvDialogContent.setText("确定要将 " + mDate + " 的排餐恢复为模板？");
                }
                util.getViewHolder().tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        util.disMiss();
                        Map map = new HashMap();
                        map.put("meal_date", "" + mDate);
                        RetofitM.getInstance().request("/mapp/afoodPriceReserve/template/recoverTemplate", map, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                if (result.getResult() == 1) {
                                    // A successful restore reloads the tabs and list and refreshes
                                    // the template marks.
                                    initData();
                                    dateSingleTab.initStatusForTemplate();
                                    Tools.showToast(mDate + "\n已恢复为模板");
                                } else {
                                    Tools.showToast(result.getMessage());
                                }
                            }
                        });
                    }
                });
                break;
            // Adding needs a loaded list; before the first load or after a failed load the list is
            // null and the tap does nothing.
            case R.id.tv_btn_add_food:
                if (selFoodAdapter == null) {
                    return;
                }
                List<SkuJs> dataList = selFoodAdapter.getDataList();
                if (dataList == null) {
                    return;
                }
                // The IDs already arranged are sent along with the date and meal; request code 21
                // triggers a reload on RESULT_OK.
                ArrayList<String> sku_id_list = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    sku_id_list.add(dataList.get(i).getSku_id());
                }
                startActivityForResult(new Intent(this, WeightPaiCanAddFoodActivity.class)
                        .putExtra("sku_id_list", Tools.toJson(sku_id_list, 1))
                        .putExtra("meal_date", "" + mDate)
                        .putExtra("meal_type", ""+meal_type), 21);
                break;
            default:
                break;
        }
    }

    /**
     * Item list for the selected date and meal; it also handles the row and delete taps, finding
     * the item by the position stored in the view tag.
     */
    class SelFoodAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<SkuJs> dataList;

        /**
         * Returns the list object itself, which may be null before the first load or after a
         * failed one.
         */
        public List<SkuJs> getDataList() {
            return dataList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_sel_food_weight, parent, false);
            return new SelFoodViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final SkuJs skuJs = dataList.get(position);
            SelFoodViewHolder VH = (SelFoodViewHolder) holder;
            VH.tvSkuName.setText(skuJs.getSku_name());
            VH.tvMachineName.setText(skuJs.getMachine_name());
            // Tags hold the bind-time position; after a delete, notifyDataSetChanged rebinds the
            // rows, so the tags match the shortened list.
            VH.llContent.setTag(position);
            VH.btnDelete.setTag(position);
            VH.llContent.setOnClickListener(this);
            VH.btnDelete.setOnClickListener(this);
        }

        /**
         * A null list counts as empty.
         */
        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Stores the given list without copying it; later local removals change that same list.
         */
        public void setDataList(List<SkuJs> skuJsList) {
            this.dataList = skuJsList;
            notifyDataSetChanged();
            // Every item load ends here, so this is where the loading indicator from initData and
            // both refresh spinners are closed.
            disMissLoading();
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        }

        /**
         * Both taps first check the edit lock; delete then confirms and calls the server, while a
         * row tap opens the device binding screen.
         */
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            final SkuJs skuJs = dataList.get(position);
            if (v.getId() == R.id.btnDelete) {
                // Edit lock: for the selected meal, the hour before the first colon of its time
                // string is its start. Example: "11:30" gives 11, so from hour 11 onward the meal
                // counts as open; at hour 10 it does not.
                boolean isNow = false;
                for (TimeInfoJs timeInfoJs : timeInfoJsList) {
                    if (timeInfoJs.getMeal_type() == meal_type) {
                        // Assumes the time string starts with an integer hour before a colon.
                        int startHour = Integer.parseInt(timeInfoJs.getDate_str().split(":")[0]);
                        int currentHour = DateUtil.getCurrentHour();
                        if (currentHour >= startHour) {
                            isNow = true;
                        }
                    }
                }
                // The lock applies only when the shown date is today; for any other day the check
                // result is ignored.
                if (mDate.equals(DateUtil.getCurrentDate()) && isNow) {
                    DialogUtil dialogUtil = new DialogUtil(mActivity, true);
                    DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                    viewHolder.tvDialogContent.setText("当前餐别已开餐或已结束？不可进行编辑！");
                    viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogUtil.disMiss();
                        }
                    });
                    return;
                }
                // Normal path: a confirmation dialog, then the delete request.
                final DialogUtil dialogUtil = new DialogUtil(mActivity);
                DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                viewHolder.tvDialogContent.setText("是否确定删除？");
                viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtil.disMiss();
                        Map map = new HashMap();
                        map.put("meal_date", "" + mDate);
                        map.put("meal_type", "" + meal_type);
                        // One item is deleted by sending its sku ID together with the date and
                        // meal type.
                        map.put("skus", "" + skuJs.getSku_id());
                        RetofitM.getInstance().request("/mapp/afoodPriceReserve/arrange/dayDelete", map, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                if (result.getResult() == 1) {
                                    // On success the item is removed from the local list and
                                    // redrawn, with no reload from the server.
                                    dataList.remove(skuJs);
                                    notifyDataSetChanged();
                                } else {
                                    Tools.showToast(result.getMessage());
                                }
                            }

                            // Only this request reports transport failures, showing the error's
                            // message.
                            @Override
                            public void onFailed(Throwable t) {
                                Tools.showToast("" + t.getMessage());
                            }
                        });
                    }
                });
            } else {
                // Same edit lock as delete, with the same check and message.
                boolean isNow = false;
                for (TimeInfoJs timeInfoJs : timeInfoJsList) {
                    if (timeInfoJs.getMeal_type() == meal_type) {
                        int startHour = Integer.parseInt(timeInfoJs.getDate_str().split(":")[0]);
                        int currentHour = DateUtil.getCurrentHour();
                        if (currentHour >= startHour) {
                            isNow = true;
                        }
                    }
                }
                if (mDate.equals(DateUtil.getCurrentDate()) && isNow) {
                    DialogUtil dialogUtil = new DialogUtil(mActivity, true);
                    DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                    viewHolder.tvDialogContent.setText("当前餐别已开餐或已结束？不可进行编辑！");
                    viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogUtil.disMiss();
                        }
                    });
                    return;
                }
                // Opens device binding for this item with the date and meal list; its REQUEST_CODE
                // reloads on RESULT_OK.
                startActivityForResult(new Intent(mActivity, WeightPaiCanBindDeviceActivity.class)
                        .putExtra("skuJsString", Tools.toJson(skuJs, 1))
                        .putExtra("mDate", mDate)
                        .putExtra("timeInfoJsList", Tools.toJson(timeInfoJsList, 1)), WeightPaiCanBindDeviceActivity.REQUEST_CODE);
            }
        }

        /**
         * Holds the name, device name, delete button and content area of one item row.
         */
        class SelFoodViewHolder extends RecyclerView.ViewHolder {

            private TextView tvSkuName;
            private TextView tvMachineName;
            private ImageView ivArrowRight;
            private Button btnDelete;
            private View llContent;

            public SelFoodViewHolder(@NonNull View itemView) {
                super(itemView);
                tvSkuName = itemView.findViewById(R.id.tv_sku_name);
                tvMachineName = itemView.findViewById(R.id.tv_machine_name);
                ivArrowRight = itemView.findViewById(R.id.iv_arrow_right);
                btnDelete = itemView.findViewById(R.id.btnDelete);
                llContent = itemView.findViewById(R.id.ll_content);
            }
        }
    }

    /**
     * Reloads after adding food (code 21) or binding a device, and only when that screen returned
     * RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 21) {
                initData();
            }
            if (requestCode == WeightPaiCanBindDeviceActivity.REQUEST_CODE) {
                initData();
            }
        }
    }

    //底部弹框adapter
    class BottomDialogAdapter extends RecyclerView.Adapter {

        /**
         * Meal definitions being edited; setDataList receives timeInfoJsList, so this is the same
         * list object.
         */
        private List<TimeInfoJs> dataList;

        public List<TimeInfoJs> getDataList() {
            return dataList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_time_info, parent, false);
            return new BottomDialogViewHolder(view);
        }

        /**
         * Each row shows a meal's name and time, and a switch mirrors is_reserve == 1.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final TimeInfoJs timeInfoJs = dataList.get(position);
            BottomDialogViewHolder viewHolder = (BottomDialogViewHolder) holder;
            viewHolder.tvMealTypeName.setText(timeInfoJs.getMeal_name());
            viewHolder.tvMealTypeTime.setText(timeInfoJs.getDate_str());
            viewHolder.swMealType.setChecked(timeInfoJs.getIs_reserve() == 1);
            viewHolder.swMealType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A toggle writes 1 or 0 into the shared TimeInfoJs at once; nothing is sent
                    // until a commit button is tapped.
                    timeInfoJs.setIs_reserve(isChecked ? 1 : 0);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Stores the list without copying and redraws every row.
         */
        public void setDataList(List<TimeInfoJs> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        /**
         * Holds the name, divider, time and switch views of one meal row.
         */
        class BottomDialogViewHolder extends RecyclerView.ViewHolder {
            private TextView tvMealTypeName;
            private View viewLine;
            private TextView tvMealTypeTime;
            private Switch swMealType;

            public BottomDialogViewHolder(@NonNull View itemView) {
                super(itemView);
                tvMealTypeName = itemView.findViewById(R.id.tv_meal_type_name);
                viewLine = itemView.findViewById(R.id.view_line);
                tvMealTypeTime = itemView.findViewById(R.id.tv_meal_type_time);
                swMealType = itemView.findViewById(R.id.sw_meal_type);
            }
        }
    }
}
