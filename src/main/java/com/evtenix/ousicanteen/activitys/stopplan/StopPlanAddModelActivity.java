/*
 * Lets the user build or edit an outage stop-plan template: a name, a start and end date, and
 * machine entries that each belong to one day-of-week and meal slot. The list addMacArr holds
 * every entry in every slot and is the state all other code shares. It is filled from the store's
 * machine list matched against the template being edited, or from picker results returned to
 * onActivityResult, and it is extended by copy and cut down by clear. Each change is shown by
 * filtering the list to the selected slot (selWeek, selMeal). Saving posts the ticked entries as
 * JSON. The response callback in getMachineType uses weekAdpater and macAdpater, which onCreate
 * only creates after it starts that request, so it relies on the response arriving after onCreate
 * returns.
 */
package com.evtenix.ousicanteen.activitys.stopplan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.stopplan.Bean.MachineBean;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.BottomDeleteTipDialog;
import com.evtenix.ousicanteen.widget.LinearTab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class StopPlanAddModelActivity extends BaseActivityNew implements View.OnClickListener {
    static long lastClickTime;
    public static final int requestCode = 111;
    private ArrayList<MachineBean> addMacArr;       // 选中的设备信息
    private ArrayList<MachineBean> allMacArr;       // 门店下所有的设备信息
    /**
     * Current slot, both 1-based. selWeek matches a Week number "1" to "7" and an entry's
     * day_of_week. selMeal indexes mealArr as selMeal - 1 and matches an entry's meal_type.
     */
    private int selWeek;
    private int selMeal;
    private List<String> data;
    /**
     * Each entry is split on ':' and only the text before the first ':' is ever shown as the meal
     * name.
     */
    private ArrayList<String> mealArr;  // 餐别列表
    int positionClick;
    private RecyclerView weekListView;      // 顶部周列表
    private List<Week> weekDataList;        // 周列表数据
    private StopPlanWeekAdpater weekAdpater;
    private EditText tempNameText;      // 模版名称

    private TextView starEdit; // 开始时间  - 点击选择时间
    private TextView endEdit;  // 结束时间  - 点击选择时间
    /**
     * Kept as the picker writes them, or cut to 10 characters when loaded from a template; on save
     * each gets " 00:00:00" appended.
     */
    private String selStarStr;          //  选择的开始时间/结束时间
    private String selEndStr;           //  选择的开始时间/结束时间
    private String selIdStr;

    private RecyclerView machineListView;               // 设备列表
    private StopplanAddModelAdpater macAdpater;        // 设备列表适配器

    private TextView savetext;      // 保存
    BottomDeleteTipDialog bottomDeleteTipDialog;    //    清空确认
    StopplanSelWeekMealDialog copybottomDeleteTipDialog;    //    复制 选择周/餐
    StopplanSelectDialog stopplanbottomDeleteTipDialog;    //    清空 选择类型
    /**
     * A value of "0" picks the offline-mode wording in the matching dialog, and any other value
     * picks the clear or copy wording; this class only passes "888" and "8888".
     */
    String mDoWhat = "0";
    String copyDoWhat = "0";
    String mstopplanDoWhat = "0";
    /**
     * Date the picker opens on: today at start, then the last date picked.
     */
    private String currentDate;
    int copylanPositionClick;
    private RelativeLayout backRelation;      // 返回
    private TextView btmCopyText;      // 复制
    private TextView btmcleanText;      // 清空
    private TextView addmachine;      // 添加

    private TextView weektext;      // 当前周 | 餐别
    private LinearLayout meal_linear;
    private LinearTab mealTab;      // 餐别列表 - textView
    /**
     * Written by the tab-building loop as the last built index; the tab click path uses
     * changeSelText's own parameter instead.
     */
    private int position;
    private int period;
    /**
     * The first five meal tabs and their indicator bars. Tabs past the fifth are still built but
     * are not kept here, so changeSelText cannot restyle them.
     */
    private TextView textView1, textView2, textView3, textView4, textView5;
    private FrameLayout fIndicator1, fIndicator2, fIndicator3, fIndicator4, fIndicator5;
    int stopplanPositionClick;
    private StopPlanModelBean tempBean; // 模版信息
    private List<String> mealData;
    private String templateid;          // 模版id

    private Boolean isRunFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound first because the template load below writes straight into the name and
        // date views.
        setContentView(R.layout.activity_stop_plan_add_model);
        ButterKnife.bind(this);
        // rlTitleBar is the inherited title bar; this layout has its own back and save controls,
        // so it is hidden.
        rlTitleBar.setVisibility(View.GONE);
        addMacArr = new ArrayList<>();
        allMacArr = new ArrayList<>();
        // The default slot is week 1 and meal 1, matching the week item addWeekData highlights and
        // the meal tab initMealTableList selects.
        selWeek = 1;
        selMeal = 1;
        isRunFlag = false;

        addWeekData();
        tempNameText = (EditText) findViewById(R.id.add_modelNameedit);
        // Both dates default to today until a template or the picker replaces them.
        currentDate = DateUtil.getTime(new Date());
        selStarStr = currentDate;
        selEndStr = currentDate;
        starEdit = (TextView) findViewById(R.id.add_modelDateStarEdit);
        starEdit.setOnClickListener(this);
        endEdit = (TextView) findViewById(R.id.add_modelDateEndEdit);
        endEdit.setOnClickListener(this);
        starEdit.setText(selStarStr);
        endEdit.setText(selEndStr);
        backRelation = (RelativeLayout) findViewById(R.id.back_action);
        backRelation.setOnClickListener(this);
        savetext = (TextView) findViewById(R.id.text_Save);
        savetext.setOnClickListener(this);
        weektext = (TextView) findViewById(R.id.weekText);

        Intent intent = getIntent();
        // A tempBean extra means edit mode: templateid later makes save use the update URL, and
        // getMachineType then matches its lines against the store machines.
        tempBean = (StopPlanModelBean) intent.getSerializableExtra("tempBean");
        if (tempBean != null) {
            templateid = tempBean.template_id;
            tempNameText.setText("" + tempBean.template_name);
            isRunFlag = tempBean.running_flag;
            String star, end;
            // start_date and end_date must be non-null here. A value longer than 10 characters
            // keeps only its first 10, so a 19-character value becomes 10.
            if (tempBean.start_date.length() > 10)
                star = tempBean.start_date.substring(0, 10);
            else
                star = tempBean.start_date;
            if (tempBean.end_date.length() > 10)
                end = tempBean.end_date.substring(0, 10);
            else
                end = tempBean.end_date;
            starEdit.setText(star);
            endEdit.setText(end);
            selStarStr = star;
            selEndStr = end;
            for (int i = 0; i < tempBean.template_line.size(); i++) {
                StopPlanModelBean.MachineModel machine = tempBean.template_line.get(i);
            }
        }
        // mealArr must be non-null, because initMealTableList iterates it without a check.
        mealArr = intent.getStringArrayListExtra("mealTypeArr"); // 获取到餐别名称
        weekListView = (RecyclerView) findViewById(R.id.mm_weekl);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        weekListView.setLayoutManager(layoutManager);
        machineListView = (RecyclerView) findViewById(R.id.mm_machineList);
        btmCopyText = (TextView) findViewById(R.id.stopplanAddmodel_copy);
        btmcleanText = (TextView) findViewById(R.id.stopplanAddmodel_clean);
        addmachine = (TextView) findViewById(R.id.mm_addtempmac);
        btmCopyText.setOnClickListener(this);
        btmcleanText.setOnClickListener(this);
        addmachine.setOnClickListener(this);

        // The request is started before the adapters exist. initWeektitle and initMachine must run
        // before its callback calls settingSelWeek.
        getMachineType();
        initWeektitle();
        initMealTableList();
        initMachine();
    }

    /**
     * Fallback used when the machine request fails: it rebuilds the entries from the template
     * lines alone and takes type and offline from each line rather than from the store. tempBean
     * must be non-null here. Lines with no related_id are skipped. Nothing clears addMacArr first;
     * getMachineType cleared it before the request.
     */
    private void showSelMac() {
        for (int i = 0; i < tempBean.template_line.size(); i++) {
            StopPlanModelBean.MachineModel machine = tempBean.template_line.get(i);
            if (machine.related_id != null) {
                MachineBean tempmachine = new MachineBean();
                tempmachine.setSelectMac(true);
                tempmachine.setDay_of_week(machine.getDay_of_week());
                tempmachine.setMeal_type(machine.getMeal_type());
                tempmachine.setMachine_name(machine.related_name);
                tempmachine.setMachine_type(machine.getMachine_type());
                // A null offline on the line leaves the bean's own default untouched.
                if (machine.getOffline()!=null){
                    tempmachine.setOffline(machine.getOffline());
                }
                tempmachine.setMachine_id(machine.related_id);
                tempmachine.setSelectMac(true);
                System.out.println("AAAAKKKRRRRR" + machine.getDay_of_week() + machine.getMeal_type() + addMacArr.size() + tempBean.template_line.size());
                addMacArr.add(tempmachine);
            }

        }
        // Refreshes the header, the slot's machine list and the week marks in one call.
        settingSelWeek(selWeek, selMeal, addMacArr);
    }


    /**
     * Loads every machine of the current store, then in edit mode keeps only the template lines
     * whose related_id names one of them. For example, with store machines A and B and lines (A,
     * day 1, meal 1) and (C, day 2, meal 1), only the A entry is added, ticked. A new template or
     * an empty store list adds nothing and does not refresh the views. A failed result falls back
     * to showSelMac.
     */
    private void getMachineType() {
        // Cleared before the request, so a repeated call does not keep entries from an earlier
        // load.
        addMacArr.clear();
        allMacArr.clear();
        HashMap<String, String> param = new HashMap();
        param.put("store_id", "" + SharePreUtil.getInstance().getCurStore().getWh_id());

        RetofitM.getInstance().request(Constants.STOPPLAN_GET_MACHINE, param,

                new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        if (result.getResult() == 1) {
                            allMacArr = (ArrayList<MachineBean>) JSON.parseArray(result.getRows(), MachineBean.class);
                            // templateid is only ever set from tempBean, so a non-empty id means
                            // tempBean is present for the loop below.
                            if (!TextUtils.isEmpty(templateid) && allMacArr.size() > 0) {
                                ArrayList<MachineBean> arr = new ArrayList<>();
                                for (int i = 0; i < allMacArr.size(); i++) {
                                    MachineBean storeMachine = allMacArr.get(i);
                                    // Each template line is taken once, under the store machine
                                    // its related_id names, with that machine's type and offline
                                    // state.
                                    for (int j = 0; j < tempBean.template_line.size(); j++) {
                                        StopPlanModelBean.MachineModel machine = tempBean.template_line.get(j);
                                        if (machine.related_id != null && machine.related_id.equals(storeMachine.getMachine_id())) {
                                            MachineBean tempmachine = new MachineBean();
                                            tempmachine.setSelectMac(true);
                                            tempmachine.setDay_of_week(machine.getDay_of_week());
                                            tempmachine.setMeal_type(machine.getMeal_type());
                                            tempmachine.setMachine_name(machine.related_name);
                                            tempmachine.setMachine_type(storeMachine.getMachine_type());
                                            tempmachine.setOffline(storeMachine.getOffline());

                                            tempmachine.setMachine_id(machine.related_id);
                                            tempmachine.setSelectMac(true);
                                            System.out.println("AAAAKKKRRRRR" + machine.getDay_of_week() + machine.getMeal_type() + addMacArr.size() + tempBean.template_line.size());
                                            arr.add(tempmachine);
                                            addMacArr.add(tempmachine);
                                        }

                                    }
                                }
                                settingSelWeek(selWeek, selMeal, addMacArr);
                            }

                        } else {
                            showSelMac();
                            Tools.showToast(result.getMessage());
                        }
                    }
                }

        );

    }

    /**
     * The parameters shadow the fields, and callers pass the fields. This call writes "week name |
     * meal name" into the header, then refreshes the machine list and the week marks.
     */
    private void settingSelWeek(int selWeek, int selMeal,ArrayList<MachineBean> addMacArr) {
        String weekName = StopplanTools.getWeekName(selWeek);
        String mealName = getMealname(selMeal);
        weektext.setText(weekName + " | " + mealName);
        showSelMachine(selWeek, selMeal, addMacArr);
        showWeekSelect(addMacArr);
    }

    /**
     * Marks each week that has at least one entry on any meal, whether ticked or not. For example,
     * entries on days 1 and 3 mark the week items numbered "1" and "3" and unmark the other five.
     */
    private void showWeekSelect(ArrayList<MachineBean> addMacArr) {

        ArrayList<String> selectWeekList = new ArrayList<>();
        for (int i = 0; i < addMacArr.size(); i++) {
            MachineBean addMac = addMacArr.get(i);
            // day_of_week is turned into a string so it can be compared with the Week number
            // strings "1" to "7".
            String weekSelect = String.valueOf(addMac.getDay_of_week());
            selectWeekList.add(weekSelect);
        }

        for (int i = 0; i < weekDataList.size(); i++) {
            Week week = weekDataList.get(i);
            String weekNumber = week.getNumber();
            if (selectWeekList.contains(weekNumber)) {
                week.setSelect(true);
            } else {
                week.setSelect(false);
            }
        }

        System.out.println("AAAWEEK:" + selectWeekList+addMacArr + weekDataList.size());
        if (weekDataList.size() > 0) {
            System.out.println("AAAWEEK222:" + selectWeekList+addMacArr + weekDataList.size());
            weekAdpater.setData(weekDataList);
        }
    }

    private void showSelMachine(int selWeek, int selMeal, ArrayList<MachineBean> addMacArr) {
        // 通过周/餐筛选机器
        ArrayList<MachineBean> showmacarr = getSelMachine(selWeek, selMeal, addMacArr);
        if (showmacarr != null)
            macAdpater.setData(showmacarr);
    }

    /**
     * Returns the entries whose day and meal both equal the slot, ticked or not, in addMacArr
     * order. They are the same objects, not copies, so changing one in the adapter changes
     * addMacArr. An empty addMacArr gives an empty list, never null.
     */
    private ArrayList getSelMachine(int selWeek, int selMeal, ArrayList<MachineBean> addMacArr) {
        ArrayList<MachineBean> selMacArr = new ArrayList<>();
        if (addMacArr.size() > 0) {
            for (int i = 0; i < addMacArr.size(); i++) {
                MachineBean machine = addMacArr.get(i);
                if (machine.getDay_of_week() == selWeek && machine.getMeal_type() == selMeal) {
                    selMacArr.add(machine);
                }
            }
        }
        return selMacArr;
    }

    /**
     * number is 1-based: 2 reads mealArr index 1, and an entry "name:rest" gives "name". A null or
     * empty mealArr gives "". A number past the list size throws.
     */
    private String getMealname(int number){
        String meal = "";
        if (mealArr != null && mealArr.size() > 0) {
            List<String> mealNameList = Arrays.asList(mealArr.get(number - 1).split(":"));
            meal = mealNameList.get(0);
        }
        return meal;
    }


    /**
     * Builds one tab per meal in mealArr. Each tab is a weight-1 vertical LinearLayout holding the
     * meal name over a 30x3 dp indicator, so the tabs share the row evenly.
     */
    private void initMealTableList() {
        meal_linear = (LinearLayout) findViewById(R.id.mm_meal_Line);
        view.setBackgroundColor(ColorsStore.getColorByName("common_nav_bg_color"));
        meal_linear.setBackgroundColor(ColorsStore.getColorByName("common_nav_bg_color"));
        for (int i = 0; i < mealArr.size(); i++) {
            int widthTab = (getWindowManager().getDefaultDisplay().getWidth() - 32) / mealArr.size();
            TextView td = new TextView(this);
            LinearLayout tempLine = new LinearLayout(this);
            LinearLayout.LayoutParams layparm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layparm.weight = 1;
            tempLine.setLayoutParams(layparm);
            tempLine.setGravity(Gravity.CENTER);
            tempLine.setOrientation(LinearLayout.VERTICAL);


            td.setTextColor(getResources().getColor(R.drawable.sel_stopplantab_text));
            td.setTextColor(ColorsStore.getColorByName("common_level3_base_color"));
            List<String> mealNameList = Arrays.asList(mealArr.get(i).split(":"));
            String meanName = mealNameList.get(0);
            td.setText(meanName);
            LinearLayout.LayoutParams textparm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            textparm.weight = 1;
            td.setLayoutParams(textparm);
            td.setGravity(Gravity.CENTER);
            tempLine.addView(td);
            td.setSelected(false);
            td.setEnabled(true);
            // The ids 100 + i are what onClick switches on. Only 100 to 104 are handled, so only
            // the first five tabs respond to clicks.
            td.setId(100 + i);
            td.setOnClickListener(this);

            FrameLayout tabFrameLine = new FrameLayout(this);
            LinearLayout.LayoutParams frameParem = new LinearLayout.LayoutParams(Tools.dip2pxInt(30), Tools.dip2pxInt(3));
            tabFrameLine.setLayoutParams(frameParem);
            tabFrameLine.setBackground(getResources().getDrawable(R.drawable.sel_stopplantab_indecator));
            tempLine.addView(tabFrameLine);
            tabFrameLine.setSelected(false);

            meal_linear.addView(tempLine);
            position = i;
            // The first tab starts highlighted to match the default selMeal of 1.
            if (i == 0) {
                textView1 = td;
                fIndicator1 = tabFrameLine;
                td.setTextColor(ColorsStore.getColorByName("common_level1_base_color"));
                textView1.setSelected(true);
                fIndicator1.setSelected(true);
            } else if (i == 1) {
                textView2 = td;
                fIndicator2 = tabFrameLine;
            } else if (i == 2) {
                textView3 = td;
                fIndicator3 = tabFrameLine;
            } else if (i == 3) {
                textView4 = td;
                fIndicator4 = tabFrameLine;
            } else if (i == 4) {
                textView5 = td;
                fIndicator5 = tabFrameLine;
            }
        }
    }
    /**
     * Selects the meal of the tab (selMeal is 1-based) and shows its machines.
     */
    private void changeSelText(int position, View view) {
        selMeal = position + 1;
        settingSelWeek(selWeek, selMeal, addMacArr);
        // All five tabs are re-enabled, then only the tab whose index equals position gets the
        // level-1 color and a selected indicator.
        if (textView1 != null)
            textView1.setEnabled(true);
        if (textView2 != null)
            textView2.setEnabled(true);
        if (textView3 != null)
            textView3.setEnabled(true);
        if (textView4 != null)
            textView4.setEnabled(true);
        if (textView5 != null)
            textView5.setEnabled(true);
        if (textView1 != null && fIndicator1 != null) {
            if (position == 0) {
                textView1.setTextColor(ColorsStore.getColorByName("common_level1_base_color"));
                fIndicator1.setSelected(true);
            } else {
                textView1.setTextColor(ColorsStore.getColorByName("common_level3_base_color"));
                fIndicator1.setSelected(false);
            }

        }
        if (textView2 != null && fIndicator2 != null) {
            if (position == 1) {
                textView2.setTextColor(ColorsStore.getColorByName("common_level1_base_color"));
                fIndicator2.setSelected(true);
            } else {
                textView2.setTextColor(ColorsStore.getColorByName("common_level3_base_color"));
                fIndicator2.setSelected(false);
            }

        }
        if (textView3 != null && fIndicator3 != null) {
            if (position == 2) {
                textView3.setTextColor(ColorsStore.getColorByName("common_level1_base_color"));
                fIndicator3.setSelected(true);
            } else {
                textView3.setTextColor(ColorsStore.getColorByName("common_level3_base_color"));
                fIndicator3.setSelected(false);
            }

        }
        if (textView4 != null && fIndicator4 != null) {
            if (position == 3) {
                textView4.setTextColor(ColorsStore.getColorByName("common_level1_base_color"));
                fIndicator4.setSelected(true);
            } else {
                textView4.setTextColor(ColorsStore.getColorByName("common_level3_base_color"));
                fIndicator4.setSelected(false);
            }

        }
        if (textView5 != null && fIndicator5 != null) {
            if (position == 4) {
                textView5.setTextColor(ColorsStore.getColorByName("common_level1_base_color"));
                fIndicator5.setSelected(true);
            } else {
                textView5.setTextColor(ColorsStore.getColorByName("common_level3_base_color"));
                fIndicator5.setSelected(false);
            }

        }

    }
    private void initMealtype() {
        mealTab = (LinearTab) findViewById(R.id.lt_meal_type);
        mealTab.textView1.setEnabled(false);
        mealTab.textView2.setEnabled(false);
        mealTab.textView3.setEnabled(false);
        mealTab.textView3.setTextColor(ColorsStore.getColorByName("common_level4_base_color"));
        mealTab.textView2.setTextColor(ColorsStore.getColorByName("common_level4_base_color"));
        mealTab.textView1.setTextColor(ColorsStore.getColorByName("common_level4_base_color"));
        position = 0;
        mealTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mealTab.textView1) {
                    position = 0;
                }
                if (v == mealTab.textView2) {
                    position = 1;
                }
                if (v == mealTab.textView3) {
                    position = 2;
                }
                System.out.println("AAAAAAAMeal" + position);
                if (position != 0) {

                    onUserLeaveHint();
                }
            }
        });
    }

    /**
     * Builds the seven week items in order, each holding a one-character day name and its number
     * "1" to "7". Only the first starts with showBg, which matches the default selWeek of 1.
     */
    private void addWeekData() {
        weekDataList = new ArrayList<>();
        for (int i = 1; i < 8; i++) {
            Week w = new Week();
            if (i == 1) {
                w.setShowBg(true);
                w.setName("一");
                w.setNumber("1");
            } else if (i == 2) {
                w.setName("二");
                w.setNumber("2");
            } else if (i == 3) {
                w.setName("三");
                w.setNumber("3");
            } else if (i == 4) {
                w.setName("四");
                w.setNumber("4");
            } else if (i == 5) {
                w.setName("五");
                w.setNumber("5");
            } else if (i == 6) {
                w.setName("六");
                w.setNumber("6");
            } else if (i == 7) {
                w.setName("日");
                w.setNumber("7");
            }
            weekDataList.add(w);
        }
    }

    /**
     * Lays the seven week items out as a single row of a 7-column grid, which replaces the
     * horizontal manager set in onCreate.
     */
    private void initWeektitle() {
        StaggeredGridLayoutManager sp = new StaggeredGridLayoutManager(7, LinearLayoutManager.VERTICAL);
        weekListView.setLayoutManager(sp);
        weekAdpater = new StopPlanWeekAdpater(weekDataList, this);
        weekListView.setAdapter(weekAdpater);
        weekAdpater.setRecyclerItemClickListener(new StopPlanWeekAdpater.OnRecyclerItemClickListener() {
            @Override
            public void onRecycerItemClick(int postion) {

                selWeek = postion + 1;
                settingSelWeek(selWeek, selMeal, addMacArr);
                for (int i = 0; i < weekDataList.size(); i++) {
                    Week item = weekDataList.get(i);
                    if (i == postion) {
                        item.setShowBg(true);
                    } else {
                        item.setShowBg(false);
                    }
                }
                String sel = weekDataList.get(postion).getName();

                weekAdpater.setData(weekDataList);
            }
        });

    }

    /**
     * The adapter starts with the current slot's entries, which is empty when onCreate runs
     * because getMachineType has just cleared addMacArr.
     */
    private void initMachine() {
        ArrayList<MachineBean> showArr = getSelMachine(selWeek, selMeal, addMacArr);
        StaggeredGridLayoutManager sp = new StaggeredGridLayoutManager(1, LinearLayoutManager.VERTICAL);
        machineListView.setLayoutManager(sp);
        macAdpater = new StopplanAddModelAdpater(showArr, this);
        machineListView.setAdapter(macAdpater);
        macAdpater.setRecyclerItemClickListener(new StopplanAddModelAdpater.OnRecyclerItemClickListener() {
            @Override
            public void onRecycerItemClick(int postion) {

                // The slot's list as shown now (showSelMachine sets the same one), not the empty
                // one captured when initMachine ran.
                ArrayList<MachineBean> showArr = getSelMachine(selWeek, selMeal, addMacArr);
                // A click on an empty list is ignored; postion must lie inside the current slot's
                // list.
                if (showArr.size() > 0) {
                    MachineBean showMac = showArr.get(postion);
                    for (int i =0;i<addMacArr.size();i++){
                        MachineBean selmac = addMacArr.get(i);
                        // Entries match on machine id, meal and day. A null select flag is set to
                        // true and re-stamped with the slot; any other flag is flipped on the
                        // shown entry and copied to the match. For example, a ticked A in day 2
                        // meal 1 becomes unticked. It stays in the list but is left out of the
                        // saved template_line.
                        if (showMac.getMachine_id().equals(selmac.getMachine_id()) && showMac.getMeal_type()==selmac.getMeal_type()&&
                                showMac.getDay_of_week() == selmac.getDay_of_week()) {
                            if (showMac.getSelectMac() == null) {
                                showMac.setDay_of_week(selWeek);
                                showMac.setMeal_type(selMeal);

                                showMac.setSelectMac(true);
                                selmac.setDay_of_week(selWeek);
                                selmac.setMeal_type(selMeal);

                                selmac.setSelectMac(true);
                            } else {
                                showMac.setSelectMac(!showMac.getSelectMac());
                                selmac.setSelectMac(showMac.getSelectMac());
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Routes the back, save, date, add, copy and clear controls; the ids 100 to 104 come from
        // the meal tabs built in initMealTableList.
        switch (v.getId()) {
            case R.id.back_action:
                finish();
                break;
            case R.id.main_menu:
                finish();
                break;
            case R.id.mm_addtempmac:
                addMacineItemAction();
                break;
            case R.id.stopplanAddmodel_clean:
                addCopymachine(false);


                break;
            case R.id.stopplanAddmodel_copy:
                addCopymachine(true);
                break;
            case R.id.text_Save:
                initAddStopplanTemp();
                break;
            case R.id.add_modelDateStarEdit:
                selectDate(true);

                break;
            case R.id.add_modelDateEndEdit:
                selectDate(false);

                break;
            case 100:
                changeSelText(0, v);
                break;
            case 101:
                changeSelText(1, v);
                break;
            case 102:
                changeSelText(2, v);
                break;
            case 103:
                changeSelText(3, v);
                break;
            case 104:
                changeSelText(4, v);
                break;
            default:
                break;
        }
    }
    /**
     * Opens the machine picker for the current slot with request code 101, which onActivityResult
     * handles. It passes the slot and mealArr, and in macIdS the ids of the slot's ticked entries.
     * For example, a slot holding ticked A and unticked B sends only A's id.
     */
    private void addMacineItemAction() {

        Intent beginIntent = new Intent(this, StopPlanAddMachineActivity.class);
        beginIntent.putExtra("weekType", selWeek);
        beginIntent.putExtra("mealType", selMeal);
        beginIntent.putExtra("mealTypeArr", mealArr);

        ArrayList<String> mac= new ArrayList<>();
        for (int i=0;i<addMacArr.size();i++){
            MachineBean addmac = addMacArr.get(i);
            if (addmac.getDay_of_week()==selWeek&&addmac.getMeal_type()==selMeal&&addmac.getSelectMac()){
                mac.add(addmac.getMachine_id());
            }

        }
        beginIntent.putExtra("macIdS", mac);

        startActivityForResult(beginIntent, 101);

    }
    /**
     * pd true means copy and false means clear. Both need at least one entry, ticked or not, in
     * the current slot; otherwise a toast explains and no dialog opens.
     */
    private void addCopymachine(Boolean pd){
        ArrayList<MachineBean> havaMacArr = new ArrayList<>(); //获取当前周/餐 已有设备
        for (int i = 0; i < addMacArr.size(); i++) {
            MachineBean addmac = addMacArr.get(i);
            if (addmac.getDay_of_week() == selWeek && addmac.getMeal_type() == selMeal) {
                havaMacArr.add(addmac);
            }
        }

        if (pd){
            if (havaMacArr.size() == 0) {
                Tools.showToast("请先添加设备，再复制！");
            } else {
                // The copy flow then runs stopplanSelWeekMealDialog, which calls
                // initCopyStopplanTemp.
                stopplanSelWeekMealDialog("888");
            }
        }else {
            if (havaMacArr.size() == 0) {
                Tools.showToast("当天和该餐别没有可清空的设备！");
            } else {
                // The clear flow then runs showStopplanBottomBottomDialog, which calls
                // showBottomDialog, which calls initCleanStopplanTemp.
                showStopplanBottomBottomDialog("8888");
            }
        }

    }
    /**
     * Validates the name, then the start date, then the end date, showing the toast for the first
     * that is empty. It then sends only the ticked entries, each as string fields. A name, id or
     * date value gets a trailing space or " 00:00:00" appended before sending.
     */
    private void initAddStopplanTemp() {
        HashMap<String, Object> param = new HashMap();
        param.put("store_id", "" + SharePreUtil.getInstance().getCurStore().getWh_id());
        param.put("template_type", "OUTAGE");
        if (!TextUtils.isEmpty(tempNameText.getText().toString())) {
            param.put("template_name", tempNameText.getText().toString() + " ");
            if (!TextUtils.isEmpty(templateid)) {
                param.put("template_id", templateid + " ");
            }

            if (!TextUtils.isEmpty(selStarStr)) {
                param.put("start_date", selStarStr + " 00:00:00");
                if (!TextUtils.isEmpty(selEndStr)) {
                    param.put("end_date", selEndStr + " 00:00:00");
                    // For example, entries A (day 1, meal 1, ticked) and B (day 1, meal 1,
                    // unticked) give one line: related_id "A", meal_type "1", day_of_week "1".
                    ArrayList<HashMap<String, Object>> macarr = new ArrayList<>();
                    for (int i = 0; i < addMacArr.size(); i++) {
                        HashMap<String, Object> machine = new HashMap<>();
                        MachineBean addmac = addMacArr.get(i);
                        if (addmac != null) {
                            if (addmac.getSelectMac()) {
                                machine.put("related_id", "" + addmac.getMachine_id());
                                machine.put("meal_type", "" + addmac.getMeal_type());
                                machine.put("day_of_week", "" + addmac.getDay_of_week());
                                macarr.add(machine);
                            }
                        }

                    }
                    // If no entry is ticked, nothing is sent and the screen stays open.
                    if (macarr.size() <= 0) {
                        Tools.showToast("请添加设备后再提交");
                        return;
                    }
                    param.put("template_line", macarr);
                    System.out.println("AAAAASSSSSNNNNMMM:" + param + ":RR=======RRR:" + JSON.toJSONString(param));
                    String url = Constants.STOPPLAN_ADD_TEMPLATE;
                    // A template id means the edit endpoint; without one, a new template is
                    // created.
                    if (!TextUtils.isEmpty(templateid)) {
                        url = Constants.STOPPLAN_UPDATE_TEMPLATE;
                    }

                    RetofitM.getPostJsonInstance().requestWithJson(url, new HashMap(),
                            param, new ICallBack() {
                                @Override
                                public void response(SimpleDataResult result) {
                                    // On success the screen returns RESULT_OK with a message extra
                                    // to the caller and closes. On failure it stays open with the
                                    // server message shown.
                                    if (result.getResult() == 1) {
                                        Intent intent = new Intent();
                                        intent.putExtra("message", "保存模版成功");
                                        setResult(Activity.RESULT_OK, intent);
                                        finish();
                                    } else {
                                        Tools.showToast(result.getMessage());
                                    }
                                }
                            }

                    );
                } else {
                    Tools.showToast("请选择结束时间");
                }
            } else {
                Tools.showToast("请选择开始时间");
            }


        } else {
            Tools.showToast("请输入模版名称");
        }
    }
    /**
     * Copies the current slot's entries into every chosen week and meal pair. The week and meal
     * lists hold numeric strings, so a non-numeric value makes parseInt throw. For example, 2
     * entries copied to weeks "2" and "3" with meal "1" append 4 new beans. Each copy keeps the
     * source's tick flag. A target slot that already holds the same machine, including the source
     * slot itself, gains a second entry for it.
     */
    private void initCopyStopplanTemp(ArrayList<String> selWeekArr, ArrayList<String> selMealArr) {

        // Snapshot taken before appending, so the copies added below are not copied again within
        // the same loop.
        ArrayList<MachineBean> havaMacArr = new ArrayList<>(); //获取当前周/餐 已有设备
        for (int i = 0; i < addMacArr.size(); i++) {
            MachineBean addmac = addMacArr.get(i);
            if (addmac.getDay_of_week() == selWeek && addmac.getMeal_type() == selMeal) {
                havaMacArr.add(addmac);
            }
        }

        for (int i = 0; i < selWeekArr.size(); i++) {
            int copyWeek = Integer.parseInt(selWeekArr.get(i));
            for (int j = 0; j < selMealArr.size(); j++) {
                int copyMeal = Integer.parseInt(selMealArr.get(j));
                for (int z = 0; z < havaMacArr.size(); z++) {
                    MachineBean nowMac = havaMacArr.get(z);
                    MachineBean addItem = new MachineBean();
                    addItem.setDay_of_week(copyWeek);
                    addItem.setMeal_type(copyMeal);
                    addItem.setSelectMac(nowMac.getSelectMac());
                    addItem.setMachine_name(nowMac.getMachine_name());
                    addItem.setMachine_id(nowMac.getMachine_id());
                    addItem.setMachine_type(nowMac.getMachine_type());
                    addItem.setOffline(nowMac.getOffline());
                    addMacArr.add(addItem);
                }
            }
        }
        // The slot shown does not change, so only the list and the week marks are refreshed.
        showSelMachine(selWeek, selMeal, addMacArr);
        showWeekSelect(addMacArr);
    }
    private void initCleanStopplanTemp(Boolean cleanDay) {
        // cleanDay 为 true：清空整天；为 false：只清空当前餐别

        System.out.println("AAAAADDDD111111:"+addMacArr.size());
        // After a removal, i-- makes the next pass read the element that moved into index i. For
        // example, with days [1, 1, 2] and selWeek 1, both day-1 entries go and [2] remains.
        if (cleanDay) {
            for (int i = 0; i < addMacArr.size(); i++) {
                MachineBean tempMacItem = addMacArr.get(i);
                if (tempMacItem.getDay_of_week() == selWeek) {
                    addMacArr.remove(i);
                    i--;
                }

            }
        } else {
            for (int i = 0; i < addMacArr.size(); i++) {
                MachineBean tempMacItem = addMacArr.get(i);
                if (tempMacItem.getDay_of_week() == selWeek && tempMacItem.getMeal_type() == selMeal) {
                    addMacArr.remove(i);
                    i--;
                }

            }
        }
        System.out.println("AAAAADDDD222222:"+addMacArr.size());
        settingSelWeek(selWeek, selMeal, addMacArr);
    }
    /**
     * Asks for a final confirmation of a clear, naming the current week and meal. onlyDay is
     * passed through to initCleanStopplanTemp as cleanDay.
     */
    private void showBottomDialog(String doTypeOn, Boolean onlyDay) {
        mDoWhat = doTypeOn;
        bottomDeleteTipDialog = new BottomDeleteTipDialog(mActivity);
        bottomDeleteTipDialog.setBottomText("取消");
        String dialogMessage = "";
        String showText = "";
        if (doTypeOn.equals("0")) {
            bottomDeleteTipDialog.getmTvTip().setText("离线模式关闭警告");
            showText = "确认关闭";
            dialogMessage = "关闭离线模式过程中，如果因为部分/全部设备处于离线或未开机状态导致部分消费记录丢失或开餐异常， 另请不要在用餐过程中进行切换。";
        } else {
            bottomDeleteTipDialog.getmTvTip().setText("温馨提示");
            showText = "确认清空";
            dialogMessage = "是否确认清空 " + StopplanTools.getWeekName(selWeek) + getMealname(selMeal) + "模版 的所有内容";
        }
        bottomDeleteTipDialog.setTopText(showText);

        // The message is parsed as HTML before display.
        bottomDeleteTipDialog.getmTvMessage().setText(Html.fromHtml(dialogMessage));
        bottomDeleteTipDialog.getmBtnTop().setEnabled(true);
        if (mDoWhat.equals("0")) {
            bottomDeleteTipDialog.setTopText("确认关闭");
        } else {
            bottomDeleteTipDialog.setTopText("确认清空");
        }
        bottomDeleteTipDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {

            @Override
            public void onTopClick() {
                lastClickTime = System.currentTimeMillis();
                period = 1000;

                // The clear is queued on OusiApplication.baseHandler rather than run inside the
                // dialog's click callback.
                OusiApplication.baseHandler.postDelayed(() -> {

                            initCleanStopplanTemp(onlyDay);

                        }
                        , 0);
            }

            @Override
            public void onBottomClick() {
            }
        });

        bottomDeleteTipDialog.show();

    }

    /**
     * Asks which weeks and meals to copy the current slot into. The dialog gets mealArr so it can
     * list the meals.
     */
    public void stopplanSelWeekMealDialog(String doTypeOn) {
        copyDoWhat = doTypeOn;
        copybottomDeleteTipDialog = new StopplanSelWeekMealDialog(mActivity);
        copybottomDeleteTipDialog.setMealDataArr(mealArr);
        String dialogMessage;
        if (copyDoWhat.equals("0")) {
            copybottomDeleteTipDialog.getmTvTip().setText("离线模式关闭警告");
            dialogMessage = "关闭离线模式过程中，如果因为部分/全部设备处于离线或未开机状态导致部分消费记录丢失或开餐异常， 另请不要在用餐过程中进行切换。";
            doTypeOn = "确认关闭";
        } else {
            copybottomDeleteTipDialog.getmTvTip().setText("离线模式开启警告");
            dialogMessage = "将 " + StopplanTools.getWeekName(selWeek) + getMealname(selMeal) + "复制到";
            doTypeOn = "确认";
        }
        copybottomDeleteTipDialog.setTopText(doTypeOn);

        copybottomDeleteTipDialog.getmTvMessage().setText(Html.fromHtml(dialogMessage));
        copybottomDeleteTipDialog.getmBtnTop().setEnabled(true);
        if (copyDoWhat.equals("0")) {
            copybottomDeleteTipDialog.setTopText("确认关闭");
        } else {
            copybottomDeleteTipDialog.setTopText("确认");
        }

        copybottomDeleteTipDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {

            @Override
            public void onTopClick() {
                OusiApplication.baseHandler.postDelayed(() -> {
                            // weekArr and mealArr are read from the dialog when the queued task
                            // runs, so they hold whatever the user had chosen at confirmation.
                            initCopyStopplanTemp(copybottomDeleteTipDialog.weekArr, copybottomDeleteTipDialog.mealArr);
                        }
                        , 0);

            }

            @Override
            public void onBottomClick() {
            }
        });

        copybottomDeleteTipDialog.show();

    }

    /**
     * First step of a clear: asks whether to clear only the current meal or the whole day. It then
     * hands the dialog's isSelectDay to showBottomDialog, where true clears every meal of the
     * selected week.
     */
    private void showStopplanBottomBottomDialog(String doTypeOn) {
        mstopplanDoWhat = doTypeOn;
        stopplanbottomDeleteTipDialog = new StopplanSelectDialog(mActivity);

        stopplanbottomDeleteTipDialog.setTitleStr("选择清空类型");
        stopplanbottomDeleteTipDialog.setAlertStr("该模版正在使用中，清空后会导致某天或某个餐别的停运计划失效，需要谨慎操作");
        stopplanbottomDeleteTipDialog.setTopStr("清空当前餐别");
        stopplanbottomDeleteTipDialog.setTopSubStr("将当天该餐别停运计划清空");
        stopplanbottomDeleteTipDialog.setBtmStr("清空整天");
        stopplanbottomDeleteTipDialog.setBtmSubStr("将当天停运计划清空");
        stopplanbottomDeleteTipDialog.setColorType("0");

        // doTypeOn is reused here only as the button label; mstopplanDoWhat keeps the value that
        // was passed in.
        if (doTypeOn.equals("0")) {
            doTypeOn = "确认关闭";
        } else {
            doTypeOn = "确认开启";
        }
        stopplanbottomDeleteTipDialog.setTopText(doTypeOn);

        stopplanbottomDeleteTipDialog.getmBtnTop().setEnabled(true);
        if (mstopplanDoWhat.equals("0")) {
            stopplanbottomDeleteTipDialog.setTopText("确认关闭");
        } else {
            stopplanbottomDeleteTipDialog.setTopText("确认清空");
        }

        stopplanbottomDeleteTipDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {

            @Override
            public void onTopClick() {
                OusiApplication.baseHandler.postDelayed(() -> {

                            showBottomDialog("8888", stopplanbottomDeleteTipDialog.isSelectDay);
                        }
                        , 0);
            }

            @Override
            public void onBottomClick() {
                System.out.println("AAAAAAABBB");
            }
        });

        stopplanbottomDeleteTipDialog.show();

    }


    /**
     * Opens a date picker for the start date (selectStar true) or the end date, showing only the
     * first three of its six fields. It opens on the first 10 characters of the chosen date when
     * that is longer than 10. Otherwise it checks the end date, and failing that it uses
     * currentDate unchanged.
     */
    public void selectDate(Boolean selectStar) {

        if (selectStar && selStarStr.length()>10)
            currentDate = selStarStr.substring(0,10);
        else if (selEndStr.length()>10)
            currentDate = selEndStr.substring(0,10);
        DateUtil.initCustomTimePicker(mActivity, currentDate, new boolean[]{true, true, true, false,
                false, false}, false, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // A null date leaves both fields untouched. Otherwise the formatted date becomes
                // the new currentDate and the chosen field, in both its string and its view.
                if (date != null) {
                    String pickedDate = DateUtil.getTime(date);

                    currentDate = pickedDate;
                    if (selectStar) {
                        selStarStr = pickedDate;
                        starEdit.setText(pickedDate);
                    } else {
                        selEndStr = pickedDate;
                        endEdit.setText(pickedDate);
                    }
                }

            }
        }).show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request 101 with RESULT_OK is handled. data must then carry a
        // "macList" JSON array of machines.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            String add_mac = data.getStringExtra("macList");
            List<MachineBean> macAdd_List = JSON.parseArray(add_mac, MachineBean.class);
            ArrayList<MachineBean> addMac_arr = new ArrayList<>();
            for (int j = 0; j < macAdd_List.size(); j++) {
                MachineBean addMac = macAdd_List.get(j);
                // Entries without a machine id are skipped. The rest are stamped with the current
                // slot and appended; the picker returns the machines it showed ticked too, so one
                // already in the slot is taken out first rather than held twice.
                if (addMac.getMachine_id() != null) {
                    addMac.setSelectMac(true);
                    addMac.setMeal_type(selMeal);
                    addMac.setDay_of_week(selWeek);
                    addMac_arr.add(addMac);
                    // Walks backwards so that removals do not shift the indexes still to be
                    // visited.
                    for (int i = addMacArr.size() - 1; i >= 0; i--) {
                        MachineBean had = addMacArr.get(i);
                        if (addMac.getMachine_id().equals(had.getMachine_id()) && had.getDay_of_week() == selWeek && had.getMeal_type() == selMeal) {
                            addMacArr.remove(i);
                        }
                    }
                    addMacArr.add(addMac);
                }
            }
            // Only the slot's list is redrawn here; the week marks update on the next
            // showWeekSelect call. For example, a slot holding A and C that gets [A, B] back ends
            // with C, A and B. C was not returned, so it is not removed.
            showSelMachine(selWeek, selMeal,addMacArr);
        }

    }
}
