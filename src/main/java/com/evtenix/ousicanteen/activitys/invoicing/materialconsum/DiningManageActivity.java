/*
 * Shows a month calendar that marks days with scheduled meals. For a picked day it shows two
 * lists: planned versus actual quantities of each ingredient per meal, and a per-material summary
 * across breakfast, lunch and dinner. Month changes run initCalendar, which marks those days and
 * loads today on its own when today is among them. onCalendarSelect then loads both lists from the
 * server. The detail reply fills consumeDetailJsList. From its first element, setTabEnable and
 * MyAdapter.setdatalist derive typeList, the tab position and type_index, which together pick the
 * rows MyAdapter shows. Actuals are edited in place on the detail beans and sent by saveData, on
 * save or before the create preview.
 */
package com.evtenix.ousicanteen.activitys.invoicing.materialconsum;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.ConsumeDetailJs;
import com.evtenix.ousicanteen.http.entity.MaterialConsumeJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.DialogInputActuralDo;
import com.evtenix.ousicanteen.widget.LinearTab;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own calendar-select, month-change and click listener, so a single onClick switch
 * handles header, navigation, tab-switch, create and save views by id.
 */
public class DiningManageActivity extends BaseActivityNew implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, View.OnClickListener {

    private TextView tv_year_month;
    private LinearLayout rl_shell_plant;
    private LinearLayout rl_shell_request;
    private LinearLayout ll_root_calender_container;
    private LinearLayout ll_btns;
    private LinearTab lt_meal_type;
    /**
     * lv_consume_detail lists per-meal planned/actual rows and lv_request_material lists the
     * per-material summary; the two tabs below show one and hide the other.
     */
    private ListView lv_consume_detail, lv_request_material;

    RelativeLayout mRelativeTool;
    CalendarView mCalendarView;
    CalendarLayout mCalendarLayout;
    private int mYear;
    private ImageView iv_pre;
    private ImageView iv_next;
    /**
     * Last summary list from showMaterialConsumeList, also handed to materialAdapter as its rows.
     */
    private List<MaterialConsumeJs> materialConsumeJsList;
    private MaterialAdapter materialAdapter;
    private TextView tv_create;
    private TextView tv_save;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diningmanage);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("食材排餐消耗");
        // The header's right image and the hidden tvRefTime share the click path in onClick that
        // opens the consumption record screen.
        ivHeadRight.setVisibility(View.VISIBLE);
        int setLightDarkImage = Tools.setLightDarkImage(R.mipmap.withdraw_consume_record_list_light, R.mipmap.withdraw_consume_record_list_dark);
        ivHeadRight.setImageResource(setLightDarkImage);
        ivHeadRight.setOnClickListener(this);
        tvRefTime.setVisibility(View.GONE);
        tvRefTime.setText("消耗记录");
        tvRefTime.setOnClickListener(this);

        mRelativeTool = (RelativeLayout) findViewById(R.id.rl_tool);
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        iv_pre = (ImageView) findViewById(R.id.iv_pre);
        iv_next = (ImageView) findViewById(R.id.iv_next);
        tv_year_month = (TextView) findViewById(R.id.tv_year_month);
        rl_shell_plant = (LinearLayout) findViewById(R.id.rl_shell_plant);
        rl_shell_request = (LinearLayout) findViewById(R.id.rl_shell_request);
        ll_root_calender_container = (LinearLayout) findViewById(R.id.ll_root_calender_container);
        ll_btns = (LinearLayout) findViewById(R.id.ll_btns);
        tv_create = (TextView) findViewById(R.id.tv_create);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_create.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        lv_request_material = (ListView) findViewById(R.id.lv_request_material);
        // The summary list starts hidden because the plant tab is the one selected at the end of
        // onCreate.
        lv_request_material.setVisibility(View.GONE);
        lv_request_material.setDividerHeight(0);
        materialAdapter = new MaterialAdapter();
        lv_request_material.setAdapter(materialAdapter);
        iv_next.setOnClickListener(this);
        iv_pre.setOnClickListener(this);
        rl_shell_plant.setOnClickListener(this);
        rl_shell_request.setOnClickListener(this);
        myAdapter = new MyAdapter();

        lv_consume_detail = (ListView) findViewById(R.id.lv_consume_detail);
        lv_consume_detail.setAdapter(myAdapter);
        lv_consume_detail.setDividerHeight(0);

        mCalendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        // The month is treated as 1-based here and in initCalendar, since the date helpers
        // subtract one before setting Calendar.MONTH.
        int year = mCalendarView.getCurYear();
        int month = mCalendarView.getCurMonth();
        tv_year_month.setText(year + "年" + month + "月");

        mCalendarView.getCurDay();
        initCalendar(year, month);
        initTab();
        // Initial tab state matches the visibilities set above: detail list shown, summary list
        // hidden.
        rl_shell_plant.setSelected(true);
        rl_shell_request.setSelected(false);

    }

    /**
     * Shows the bottom button bar and reserves 50dp at the bottom of the calendar container while
     * it is visible; hiddenBottomBtn undoes both.
     */
    public void showBottomBtn() {
        ll_btns.setVisibility(View.VISIBLE);
        ll_root_calender_container.setPadding(0, 0, 0, Tools.dip2pxInt(50));

    }

    public void hiddenBottomBtn() {
        ll_btns.setVisibility(View.GONE);
        ll_root_calender_container.setPadding(0, 0, 0, 0);
    }


    /**
     * Asks the server which days between the first and last day of the given month have scheduled
     * meals, and replaces the calendar marks with one scheme per returned day.
     */
    private void initCalendar(int year, int month) {

        Map<String, String> map = new HashMap<>();
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("startdate", getFirstDayOfMonth(year, month));
        map.put("enddate", getLastDayOfMonth(year, month));
        RetofitM.getInstance().request("/mapp/materialconsume/showPaiCanDayList", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {

                if (result.getResult() == 1) {
                    List<String> list = JSON.parseArray(result.getData(), String.class);
                    Map<String, Calendar> map = new HashMap<>();
                    for (int i = 0; i < list.size(); i++) {
                        String s = list.get(i);
                        // Each returned string is split on '-' into year, month and day, so the
                        // server must send yyyy-MM-dd; any other shape throws while parsing.
                        String[] split = s.split("-");
                        int yyyy = Integer.parseInt(split[0]);
                        int mm = Integer.parseInt(split[1]);
                        int dd = Integer.parseInt(split[2]);
                        Calendar calendar = getSchemeCalendar(yyyy, mm, dd, 0xFF40db25, " ");
                        // Marks are keyed by the Calendar's toString(), the key form setSchemeDate
                        // receives them in.
                        map.put(calendar.toString(), calendar);
                        // A returned day equal to today's date loads that day's data without a
                        // user tap; isClick is unused by onCalendarSelect, and the calendar's own
                        // selection is not moved.
                        if (s.equals(DateUtil.getCurrentDate())) {
                            onCalendarSelect(calendar, true);
                        }
                    }
                    mCalendarView.setSchemeDate(map);
                } else {
                    Tools.showToast(result.getMessage());

                }
            }
        });
    }

    /**
     * All three meal tabs start disabled and greyed; setTabEnable later enables only the meal
     * types present in the loaded day.
     */
    private void initTab() {
        lt_meal_type = (LinearTab) findViewById(R.id.lt_meal_type);
        lt_meal_type.textView1.setEnabled(false);
        lt_meal_type.textView2.setEnabled(false);
        lt_meal_type.textView3.setEnabled(false);
        lt_meal_type.textView3.setTextColor(ColorsStore.getColorByName("common_level4_base_color"));
        lt_meal_type.textView2.setTextColor(ColorsStore.getColorByName("common_level4_base_color"));
        lt_meal_type.textView1.setTextColor(ColorsStore.getColorByName("common_level4_base_color"));
        lt_meal_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps the tapped tab to position 0, 1 or 2, which setdatalist turns into
                // meal_type 1, 2 or 3.
                if (view == lt_meal_type.textView1) {

                    position = 0;
                }

                if (view == lt_meal_type.textView2) {

                    position = 1;

                }

                if (view == lt_meal_type.textView3) {

                    position = 2;

                }
                if (consumeDetailJsList != null) {
                    // setdatalist calls consumeDetailJsList.get(0), so an empty list throws here;
                    // the exception is swallowed and the list keeps its previous rows.
                    try {
                        myAdapter.setdatalist();
                    } catch (Exception e) {

                    }
                }
                if (position == 0) {
                    showBottomBtn();
                } else {
                    onUserLeaveHint();
                }
            }
        });

    }

    /**
     * Resets all tabs to disabled and grey, then enables one tab per meal_type found in the first
     * ConsumeDetailJs entry, highlights the tab at position and rebuilds the rows.
     */
    public void setTabEnable() {
        lt_meal_type.textView1.setEnabled(false);
        lt_meal_type.textView1.setTextColor(ColorsStore.getColorByName("common_level4_base_color"));
        lt_meal_type.textView2.setEnabled(false);
        lt_meal_type.textView2.setTextColor(ColorsStore.getColorByName("common_level4_base_color"));
        lt_meal_type.textView3.setEnabled(false);
        lt_meal_type.textView3.setTextColor(ColorsStore.getColorByName("common_level4_base_color"));
        if (consumeDetailJsList != null && consumeDetailJsList.size() != 0) {
            ConsumeDetailJs consumeDetailJs = consumeDetailJsList.get(0);
            if (consumeDetailJs != null) {
                List<ConsumeDetailJs.TypeListBean> typeList = consumeDetailJs.getTypeList();
                // Used as a set of the meal types present; repeated types collapse into one key.
                Map<String, String> mTypeMap = new HashMap<>();
                for (int i = 0; i < typeList.size(); i++) {
                    int meal_type = typeList.get(i).getMeal_type();
                    mTypeMap.put(meal_type + "", meal_type + "");
                }
                // Checks run 3, 2, 1 so position ends at the lowest present type: types {2, 3}
                // give position 1, only {3} gives 2. If none of 1 to 3 is present, position keeps
                // its earlier value.
                if (mTypeMap.containsKey("3")) {
                    lt_meal_type.textView3.setEnabled(true);
                    lt_meal_type.textView3.setTextColor(ColorsStore.getColorByName("common_level3_base_color"));
                    position = 2;
                }
                if (mTypeMap.containsKey("2")) {
                    lt_meal_type.textView2.setEnabled(true);
                    lt_meal_type.textView2.setTextColor(ColorsStore.getColorByName("common_level3_base_color"));
                    position = 1;
                }
                if (mTypeMap.containsKey("1")) {
                    lt_meal_type.textView1.setEnabled(true);
                    lt_meal_type.textView1.setTextColor(ColorsStore.getColorByName("common_level3_base_color"));
                    position = 0;
                }

                // All indicators are cleared first so that only the tab at position shows its
                // indicator and primary color.
                lt_meal_type.fIndicator1.setSelected(false);
                lt_meal_type.fIndicator2.setSelected(false);
                lt_meal_type.fIndicator3.setSelected(false);

                if (position == 0) {
                    lt_meal_type.textView1.setTextColor(ColorsStore.getColorByName("common_level1_base_color"));
                    lt_meal_type.fIndicator1.setSelected(true);
                }
                if (position == 1) {
                    lt_meal_type.textView2.setTextColor(ColorsStore.getColorByName("common_level1_base_color"));
                    lt_meal_type.fIndicator2.setSelected(true);
                }
                if (position == 2) {
                    lt_meal_type.textView3.setTextColor(ColorsStore.getColorByName("common_level1_base_color"));
                    lt_meal_type.fIndicator3.setSelected(true);
                }
            }

        } else {
            // No detail data clears typeList, so saveData reports nothing to save and
            // checkCanCreateStatus disables create.
            typeList = null;
        }
        // With no data, setdatalist throws on get(0); the catch only refreshes, and
        // getTypeDataList then yields null, so the list shows zero rows, not even the header.
        try {
            myAdapter.setdatalist();
        } catch (Exception e) {
            myAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // No break here: iv_head_right falls through to tv_ref_time, so both open
            // ConsumptionRecordActivity.
            case R.id.iv_head_right:

            case R.id.tv_ref_time: {
                startActivity(new Intent(this, ConsumptionRecordActivity.class));
            }
            break;
            case R.id.iv_next:
                mCalendarView.scrollToNext();
                break;
            case R.id.iv_pre:
                mCalendarView.scrollToPre();
                break;
            case R.id.main_menu:
                finish();
                break;
            // The plant tab shows meal tabs, the detail list and the bottom bar; the request tab
            // below shows only the summary list and hides the bar.
            case R.id.rl_shell_plant:
                rl_shell_plant.setSelected(true);
                rl_shell_request.setSelected(false);

                lt_meal_type.setVisibility(View.VISIBLE);
                lv_consume_detail.setVisibility(View.VISIBLE);
                lv_request_material.setVisibility(View.GONE);
                showBottomBtn();
                break;
            case R.id.rl_shell_request:
                rl_shell_plant.setSelected(false);
                rl_shell_request.setSelected(true);
                lt_meal_type.setVisibility(View.GONE);
                lv_consume_detail.setVisibility(View.GONE);
                lv_request_material.setVisibility(View.VISIBLE);
                hiddenBottomBtn();
                break;
            case R.id.tv_create: {
                // Creating needs a picked day; selectedYearMonthDay is null until onCalendarSelect
                // first runs.
                if (TextUtils.isEmpty(selectedYearMonthDay)) {
                    Tools.showToast("请选择日期");
                    return;
                }
                // Clears the previous run's consumeId, meal type list and detailList before they
                // are recomputed.
                meal_type_str = "";
                consumeId = "";
                detailList = null;
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("可生成");
                Map<String, String> map = new HashMap<>();
                map.clear();
                // For each meal type whose status is not 1, every row with an entered actual gets
                // a fresh value bean holding that meal's plan and actual, and its meal type
                // becomes a key of map. Rows still showing the placeholder keep whatever value
                // bean they already had.
                if (consumeDetailJsList != null && consumeDetailJsList.size() != 0) {
                    consumeId = consumeDetailJsList.get(0).getConsume_id();
                    for (int i = 0; i < typeList.size(); i++) {
                        ConsumeDetailJs.TypeListBean typeListBean = typeList.get(i);
                        int meal_type = typeListBean.getMeal_type();
                        int status = typeListBean.getStatus();
                        detailList = typeListBean.getDetailList();
                        for (int j = 0; j < detailList.size(); j++) {
                            ConsumeDetailJs.TypeListBean.DetailListBean.ValueBean value = new ConsumeDetailJs.TypeListBean.DetailListBean.ValueBean();
                            ConsumeDetailJs.TypeListBean.DetailListBean detailListBean = detailList.get(j);
                            if (!detailListBean.getActualStr().equals("请输入")) {
                                if (status == 1) {
                                    continue;
                                }
                                if (meal_type == 1) {
                                    // Only the key is used later; the stored value is the
                                    // still-empty meal_type_str.
                                    map.put(meal_type + "", meal_type_str);
                                    value.setActual_breakfast(detailListBean.getActual() + "");
                                    value.setPlan_breakfast(detailListBean.getQty() + "");
                                }
                                if (meal_type == 2) {
                                    map.put(meal_type + "", meal_type_str);
                                    value.setActual_lunch(detailListBean.getActual() + "");
                                    value.setPlan_lunch(detailListBean.getQty() + "");
                                }
                                if (meal_type == 3) {
                                    map.put(meal_type + "", meal_type_str);
                                    value.setActual_dinner(detailListBean.getActual() + "");
                                    value.setPlan_dinner(detailListBean.getQty() + "");
                                }
                                detailListBean.setValue(value);
                            }
                        }
                    }
                }
                // Keys become a comma list and meal labels in the message; keys 1 and 3 give
                // "1,3," here, trimmed to "1,3" below. HashMap iteration order is not guaranteed,
                // so the listed order may vary.
                for (String key : map.keySet()) {
                    meal_type_str = meal_type_str + key + ",";
                    if (key.equals("1")) {

                        stringBuffer.append(" 早餐 ");
                    } else if (key.equals("2")) {
                        stringBuffer.append(" 午餐 ");
                    } else if (key.equals("3")) {
                        stringBuffer.append(" 晚餐 ");
                    }
                }

                // Sends current actuals of every unfinished meal type with flag 1, so no success
                // toast appears; the requests run in the background and are not awaited before the
                // dialog is set up.
                saveData(1);

                // With no qualifying meal type the whole message becomes the no-order text, which
                // the confirm handler compares against to stop.
                if (map.size() == 0 || TextUtils.isEmpty(meal_type_str) || meal_type_str.length() == 0) {
                    stringBuffer.replace(0, stringBuffer.length(), "");
                    stringBuffer.append("没有可生成的出库单");
                } else {
                    stringBuffer.append("出库单");
                    // drop the trailing comma
                    meal_type_str = meal_type_str.substring(0, meal_type_str.length() - 1);
                }
                DialogUtil dialogUtil = new DialogUtil(this);
                DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                viewHolder.tvDialogContent.setText(stringBuffer.toString());
                viewHolder.tvDialogTitle.setText("生成出库单");
                // Confirm closes the dialog and, unless the content is the no-order text, opens
                // the preview with the selected date under both date keys plus the trimmed meal
                // type list, using request code 11.
                viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogUtil.disMiss();
                        if (viewHolder.tvDialogContent.getText().toString().equals("没有可生成的出库单")) {
                            return;
                        }
                        startActivityForResult(new Intent(DiningManageActivity.this, ComsumePreViewActivity.class)
                                .putExtra("date_str", selectedYearMonthDay)
                                .putExtra("yyyy_mm_dd", selectedYearMonthDay)
                                .putExtra("meal_type_str", meal_type_str), 11);
                    }
                });

            }
            break;

            case R.id.tv_save: {
                saveData(0);

                break;
            }
        }
    }

    /**
     * Refreshes each row's value bean with its current qty and actual for its meal type. It then
     * posts one setConsumeDetail request per meal type whose status is not 1, carrying that type's
     * whole detail list as JSON and the selected date.
     */
    private void saveData(final int flag) {
        // typeList is null until setdatalist runs on non-empty detail data, and setTabEnable
        // resets it to null when a day has none.
        if (typeList == null || typeList.size() == 0) {
            Tools.showToast("没有需要保存的数据");
            return;
        }

        for (int i = 0; i < typeList.size(); i++) {
            final ConsumeDetailJs.TypeListBean typeListBean = typeList.get(i);
            final List<ConsumeDetailJs.TypeListBean.DetailListBean> detailList = typeListBean.getDetailList();
            for (int j = 0; j < detailList.size(); j++) {
                ConsumeDetailJs.TypeListBean.DetailListBean detailListBean = detailList.get(j);
                detailListBean.getLine_id();
                detailListBean.getSku_id();
                detailListBean.getSku_name();
                detailListBean.getUnit_id();
                detailListBean.getUnit_name();
                detailListBean.getUnit_price();
                // Every row must already carry a value bean, since getValue() is used here without
                // a null check.
                ConsumeDetailJs.TypeListBean.DetailListBean.ValueBean value = detailListBean.getValue();
                if (typeListBean.getMeal_type() == 1) {
                    value.setPlan_breakfast(detailListBean.getQty() + "");
                    value.setActual_breakfast(detailListBean.getActual() + "");
                } else if (typeListBean.getMeal_type() == 2) {
                    value.setPlan_lunch(detailListBean.getQty() + "");
                    value.setActual_lunch(detailListBean.getActual() + "");
                } else {
                    value.setPlan_dinner(detailListBean.getQty() + "");
                    value.setActual_dinner(detailListBean.getActual() + "");
                }

            }
            // Finished meal types are still refreshed locally above but are not sent to the
            // server.
            if (typeListBean.getStatus() == 1) {
                continue;
            }
            Map<String, String> map = new HashMap<>();
            map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
            map.put("consume_str", JSON.toJSONString(detailList));
            map.put("odate", selectedYearMonthDay);
            RetofitM.getInstance().request("/mapp/materialconsume/setConsumeDetail", map, new ICallBack() {
                @Override
                public void response(SimpleDataResult result) {
                    if (result.getResult() == 1) {
                        // flag 0 toasts on each successful request, so saving two unfinished meals
                        // shows two toasts; flag 1 is silent on success, and failures always toast
                        // the server message.
                        if (flag == 0) {
                            Tools.showToast("保存成功");
                        }
                    } else {
                        Tools.showToast(result.getMessage());

                    }
                }
            });
        }


    }

    /**
     * Builds a marker Calendar for one day with the given color and scheme text, attaching one
     * empty Scheme; initCalendar passes a single space as the text.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color,
                                       String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    String consumeId = "";
    /**
     * Comma list of meal types that have actuals to issue, such as "1,2", built on create and
     * passed to the preview.
     */
    String meal_type_str = "";
    private MyAdapter myAdapter;
    /**
     * After create, holds the detail list of the last meal type visited in its loop.
     */
    List<ConsumeDetailJs.TypeListBean.DetailListBean> detailList = null;
    /**
     * Parsed detail for the picked day; only element 0 is read, and its typeList drives the tabs
     * and rows.
     */
    private List<ConsumeDetailJs> consumeDetailJsList;
    /**
     * Selected meal tab, 0, 1 or 2, standing for meal_type 1, 2 or 3 in setdatalist and in the
     * dialog's meal label.
     */
    int position = 0;
    private List<ConsumeDetailJs.TypeListBean> typeList;
    /**
     * Index into typeList of the shown meal type, or 99 when the selected tab's type is absent,
     * which makes getTypeDataList return null.
     */
    int type_index = 0;
    /**
     * Picked day as yyyy-MM-dd, sent as odate by saveData and passed to the preview.
     */
    private String selectedYearMonthDay;

    /**
     * Loads the picked day's detail and material summary with two concurrent requests that share
     * one parameter map. Create is disabled until the detail reply arrives and
     * checkCanCreateStatus decides it; both replies call disMissLoading for the single
     * showLoading.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        selectedYearMonthDay = getYearMonthDay(calendar.getYear(), calendar.getMonth(), calendar.getDay());

        Map<String, String> map = new HashMap<>();
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("date_str", getYearMonthDay(calendar.getYear(), calendar.getMonth(), calendar.getDay()));
        map.put("yyyy_mm_dd", selectedYearMonthDay);
        tv_create.setEnabled(false);
        showLoading();
        RetofitM.getInstance().request("/mapp/materialconsume/getConsumeDetail", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {


                if (result.getResult() == 1) {
                    // Only a successful reply replaces consumeDetailJsList and refreshes the tabs;
                    // on failure the previously loaded rows stay on screen.
                    consumeDetailJsList = JSON.parseArray(result.getData(), ConsumeDetailJs.class);
                    setTabEnable();
                } else {
                    Tools.showToast(result.getMessage());

                }
                checkCanCreateStatus();
                disMissLoading();
            }
        });
        RetofitM.getInstance().request("/mapp/materialconsume/showMaterialConsumeList", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {

                if (result.getResult() == 1) {
                    materialConsumeJsList = JSON.parseArray(result.getData(), MaterialConsumeJs.class);
                    materialAdapter.setdatalist(materialConsumeJsList);
                } else {
                    Tools.showToast(result.getMessage());

                }
                disMissLoading();
            }
        });
    }

    // Creating is possible while at least one meal type is not yet finished (status != 1)
    private void checkCanCreateStatus() {
        // A null typeList leaves flag false, so create stays disabled; this check also runs from
        // MyAdapter.getView for every bound row.
        boolean flag = false;
        if (typeList != null) {
            for (int i = 0; i < typeList.size(); i++) {
                ConsumeDetailJs.TypeListBean typeListBean = typeList.get(i);
                typeListBean.getDetailList();
                int status = typeListBean.getStatus();
                if (status != 1) {
                    flag = true;
                }

            }

        }
        tv_create.setEnabled(flag);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }


    @Override
    public void onMonthChange(int year, int month) {
        // Updates the header text and reloads scheme marks for the new month; the selected day and
        // both lists stay as they were.
        tv_year_month.setText(year + "年" + month + "月");
        initCalendar(year, month);
    }


    /**
     * Returns the last day of a 1-based month as yyyy-MM-dd; month 2 in a leap year ends in
     * -02-29.
     */
    public static String getLastDayOfMonth(int year, int month) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(java.util.Calendar.YEAR, year);
        // Day is set to 1 before the month so today's day number cannot push the date into another
        // month. If today is the 31st and month 4 were set first, the lenient calendar would land
        // in the following month and getActualMaximum would measure the wrong one.
        calendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
        calendar.set(java.util.Calendar.MONTH, month - 1);
        calendar.set(java.util.Calendar.DAY_OF_MONTH, calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(calendar.getTime());
    }

    /**
     * Returns the first day of a 1-based month as yyyy-MM-dd; getActualMinimum of DAY_OF_MONTH is
     * 1 in the Gregorian calendar, so the result ends in -01.
     */
    public static String getFirstDayOfMonth(int year, int month) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(java.util.Calendar.YEAR, year);
        calendar.set(java.util.Calendar.MONTH, month - 1);
        calendar.set(java.util.Calendar.DAY_OF_MONTH, calendar.getActualMinimum(java.util.Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(calendar.getTime());
    }

    /**
     * Formats a 1-based year, month and day as yyyy-MM-dd; month 3, day 7 sets MONTH to 2 and
     * yields a string ending in -03-07.
     */
    public static String getYearMonthDay(int year, int month, int day) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(java.util.Calendar.YEAR, year);
        calendar.set(java.util.Calendar.MONTH, month - 1);
        calendar.set(java.util.Calendar.DAY_OF_MONTH, day);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(calendar.getTime());
    }


    /**
     * Rows of the current tab, taken from typeList at type_index. A null typeList or the 99
     * sentinel throws inside the try and yields null, which MyAdapter treats as no rows.
     */
    public List<ConsumeDetailJs.TypeListBean.DetailListBean> getTypeDataList() {
        try {
            return typeList.get(type_index).getDetailList();
        } catch (Exception e) {

        }
        return null;

    }

    /**
     * Caches the ingredient name, planned and actual cells of one row; header views also get a
     * holder, though only item rows are filled.
     */
    public class MyViewHolder {
        TextView tvPaiCan;
        TextView tvJiHua;
        TextView tvShiZuo;

        public MyViewHolder(View convertView) {
            tvPaiCan = (TextView) convertView.findViewById(R.id.tv_pai_can);
            tvJiHua = (TextView) convertView.findViewById(R.id.tv_ji_hua);
            tvShiZuo = (TextView) convertView.findViewById(R.id.tv_shi_zuo);
        }
    }

    /**
     * Shows a header at position 0 followed by one row per detail of the current meal type, so
     * adapter position p maps to detail index p - 1.
     */
    public class MyAdapter extends BaseAdapter implements View.OnClickListener {


        // one extra row for the header
        @Override
        public int getCount() {
            if (getTypeDataList() == null) {
                return 0;
            } else {
                return getTypeDataList().size() + 1;
            }
        }

        @Override
        public ConsumeDetailJs.TypeListBean.DetailListBean getItem(int position) {
            // Position 0 is the header and has no item; position 1 maps to detail index 0.
            return getTypeDataList().get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // With two view types, the list recycles header and item views separately, so a reused
            // convertView always has the layout its type needs.
            int itemViewType = getItemViewType(position);
            MyViewHolder myViewHolder = null;
            if (convertView == null) {
                if (itemViewType == 0) {
                    convertView = getLayoutInflater().inflate(R.layout.item_consume_detail_head, parent, false);
                    myViewHolder = new MyViewHolder(convertView);
                    convertView.setTag(myViewHolder);
                } else {
                    convertView = getLayoutInflater().inflate(R.layout.item_consume_detail, parent, false);
                    myViewHolder = new MyViewHolder(convertView);
                    convertView.setTag(myViewHolder);
                }

            } else {
                myViewHolder = (MyViewHolder) convertView.getTag();
            }
            if (itemViewType != 0) {
                List<ConsumeDetailJs.TypeListBean.DetailListBean> typeDataList = getTypeDataList();
                ConsumeDetailJs.TypeListBean.DetailListBean detailListBean = typeDataList.get(position - 1);
                myViewHolder.tvPaiCan.setText(detailListBean.getSku_name());
                myViewHolder.tvJiHua.setText(detailListBean.getQty() + "");

                // Finished rows (status 1) are read-only: the actual shows plainly, the
                // placeholder shows as 0, and the click listener is removed.
                if (detailListBean.getStatus() == 1) {
                    if (detailListBean.getActualStr().equals("请输入")) {
                        myViewHolder.tvShiZuo.setText("0");
                    } else {
                        myViewHolder.tvShiZuo.setText("" + detailListBean.getActualStr());
                    }

                    myViewHolder.tvShiZuo.setTextColor(ColorsStore.getColorByName("common_level1_base_color"));
                    myViewHolder.tvShiZuo.setPaintFlags(0);
                    myViewHolder.tvShiZuo.setOnClickListener(null);
                } else {
                    // Unfinished rows show the actual underlined and clickable, tagged with the
                    // detail index position - 1 for onClick.
                    if (!detailListBean.getActualStr().equals("请输入")) {
                        myViewHolder.tvShiZuo.setTextColor(ColorsStore.getColorByName("common_Brand1_color"));
                    }
                    myViewHolder.tvShiZuo.setText("" + detailListBean.getActualStr());
                    myViewHolder.tvShiZuo.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    myViewHolder.tvShiZuo.setOnClickListener(this);
                    myViewHolder.tvShiZuo.setTag(position - 1);
                }

                // Re-evaluates the create button whenever a row is bound, so it follows the
                // current typeList statuses.
                checkCanCreateStatus();
            }
            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        private int status;

        /**
         * Reloads typeList from consumeDetailJsList.get(0) and finds the entry whose meal_type
         * equals position + 1; position 1 selects meal_type 2. Throws when consumeDetailJsList is
         * null or empty, and callers catch that.
         */
        public void setdatalist() {
            status = 0;
            // 99 stays when no entry matches, making getTypeDataList return null and the list
            // empty.
            type_index = 99;
            DiningManageActivity.this.typeList = consumeDetailJsList.get(0).getTypeList();
            for (int i = 0; i < typeList.size(); i++) {
                ConsumeDetailJs.TypeListBean typeListBean = typeList.get(i);
                if (typeListBean.getMeal_type() == (position + 1)) {
                    status = typeListBean.getStatus();
                    type_index = i;
                }
            }

            notifyDataSetChanged();
        }

        /**
         * Opens a quantity dialog for the tapped row, prefilled with its actual unless that is
         * still the placeholder, and labelled with the selected meal.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_shi_zuo) {
                // Tag holds the detail index set in getView, not the adapter position; it shadows
                // the activity's position field, hence the qualified access below.
                final int position = (int) v.getTag();

                final DialogInputActuralDo dialogInputActuralDo = new DialogInputActuralDo(DiningManageActivity.this);
                final DialogInputActuralDo.ViewHolder viewHolder = dialogInputActuralDo.getViewHolder();
                viewHolder.tvMaterialName.setText(getTypeDataList().get(position).getSku_name());
                viewHolder.etQyt.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                viewHolder.etQyt.setText(getTypeDataList().get(position).getActualStr().equals("请输入") ? "" : getTypeDataList().get(position).getActualStr());
                if (DiningManageActivity.this.position == 0) {
                    viewHolder.tvCanBie.setText("(早餐)");
                } else if (DiningManageActivity.this.position == 1) {
                    viewHolder.tvCanBie.setText("(午餐)");
                } else if (DiningManageActivity.this.position == 2) {
                    viewHolder.tvCanBie.setText("(晚餐)");
                }
                viewHolder.tvUnit.setText(getTypeDataList().get(position).getUnit_name());
                viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before validation, so empty input only shows a toast
                        // and the user must tap the row again.
                        dialogInputActuralDo.disMiss();
                        String etQytStr = viewHolder.etQyt.getText().toString();
                        if (TextUtils.isEmpty(etQytStr)) {
                            Tools.showToast("请输入数量");
                            return;
                        }
                        // Integer.parseInt throws on digits beyond int range; the catch shows it
                        // as a toast before setActual runs.
                        try {
                            getTypeDataList().get(position).setActual(Integer.parseInt(etQytStr));
                            // Copies the new actual, read back through getActualStr, into the
                            // value-bean field of the selected meal so saveData and create see it.
                            if (DiningManageActivity.this.position == 0) {
                                getTypeDataList().get(position).getValue().setActual_breakfast(getTypeDataList().get(position).getActualStr());
                            }
                            if (DiningManageActivity.this.position == 1) {
                                getTypeDataList().get(position).getValue().setActual_lunch(getTypeDataList().get(position).getActualStr());
                            }
                            if (DiningManageActivity.this.position == 2) {
                                getTypeDataList().get(position).getValue().setActual_dinner(getTypeDataList().get(position).getActualStr());
                            }
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            Tools.showToast(e.toString());
                        }
                    }
                });

            }
        }
    }


    /**
     * Per-material summary for the day: a header row, then one row per material with breakfast,
     * lunch and dinner totals and their sum.
     */
    public class MaterialAdapter extends BaseAdapter implements View.OnClickListener {


        private List<MaterialConsumeJs> datalist;

        @Override
        public int getCount() {
            // Null data shows no rows at all, header included; otherwise it is the header plus one
            // row per material.
            return datalist == null ? 0 : datalist.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return datalist.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int itemViewType = getItemViewType(position);
            MaterialViewHolder materialViewHolder = null;
            if (convertView == null) {
                if (itemViewType == 0) {
                    convertView = getLayoutInflater().inflate(R.layout.item_material_consume_head, parent, false);
                    materialViewHolder = new MaterialViewHolder(convertView);
                    convertView.setTag(materialViewHolder);
                } else {
                    convertView = getLayoutInflater().inflate(R.layout.item_material_consume, parent, false);
                    materialViewHolder = new MaterialViewHolder(convertView);
                    convertView.setTag(materialViewHolder);
                }
            } else {
                materialViewHolder = (MaterialViewHolder) convertView.getTag();
            }
            if (itemViewType != 0) {
                MaterialConsumeJs materialConsumeJs = datalist.get(position - 1);
                materialViewHolder.tvFoodMaterial.setText(materialConsumeJs.getMaterial_name());
                materialViewHolder.tvFoodMaterial.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // Cells are cleared first because views are recycled and a material may lack some
                // meals.
                double sum = 0.0;
                materialViewHolder.tvBreakfast.setText("");
                materialViewHolder.tvLunch.setText("");
                materialViewHolder.tvDinner.setText("");
                // Each total_qty is parsed as a double and added: breakfast "1.5" and dinner "2"
                // sum to 3.5. A non-numeric total throws.
                for (int i = 0; i < materialConsumeJs.getDetailList().size(); i++) {
                    MaterialConsumeJs.DataBean dataBean = materialConsumeJs.getDetailList().get(i);
                    if (dataBean.getMeal_type() == 1) {
                        materialViewHolder.tvBreakfast.setText(dataBean.getTotal_qty() + "");
                        sum += Double.parseDouble(dataBean.getTotal_qty());
                    }
                    if (dataBean.getMeal_type() == 2) {
                        materialViewHolder.tvLunch.setText(dataBean.getTotal_qty());
                        sum += Double.parseDouble(dataBean.getTotal_qty());
                    }
                    if (dataBean.getMeal_type() == 3) {
                        materialViewHolder.tvDinner.setText(dataBean.getTotal_qty());
                        sum += Double.parseDouble(dataBean.getTotal_qty());
                    }
                }
                materialViewHolder.tvSum.setText("" + Tools.to1dotString(sum));
                materialViewHolder.tvFoodMaterial.setOnClickListener(this);
                // Tag is the adapter position, so onClick subtracts one to index datalist.
                materialViewHolder.tvFoodMaterial.setTag(position);
            }
            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        public void setdatalist(List<MaterialConsumeJs> datalist) {

            this.datalist = datalist;
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            MaterialConsumeJs materialConsumeJs = datalist.get(position - 1);
            // Opens the material's detail screen with the whole entity as an extra, so
            // MaterialConsumeJs must be Serializable or Parcelable.
            startActivity(new Intent(DiningManageActivity.this, MaterialDetailActivity.class)
                    .putExtra("materialConsumeJs", materialConsumeJs));

        }

        /**
         * Caches the material name, three meal cells and sum cell of one summary row.
         */
        public class MaterialViewHolder {
            private TextView tvFoodMaterial;
            private TextView tvBreakfast;
            private TextView tvLunch;
            private TextView tvDinner;
            private TextView tvSum;

            public MaterialViewHolder(View itemView) {
                tvFoodMaterial = (TextView) itemView.findViewById(R.id.tv_food_material);
                tvBreakfast = (TextView) itemView.findViewById(R.id.tv_breakfast);
                tvLunch = (TextView) itemView.findViewById(R.id.tv_lunch);
                tvDinner = (TextView) itemView.findViewById(R.id.tv_dinner);
                tvSum = (TextView) itemView.findViewById(R.id.tv_sum);
            }
        }
    }
}
