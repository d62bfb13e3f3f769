/*
 * Runs the device stop-plan screen for the current store, with three parts: a month calendar that
 * marks days having plans, meal tabs built from the store's meal types, and the devices stopped on
 * the selected day and meal. Tapping a day or a tab sets seldateStr and selMeal, and getDayPlan
 * then rebuilds macArr from the server and hands it to the device list. Adding devices, copying,
 * clearing and recovering go through dialogs and a date picker; the picker's callback picks the
 * request by dateDoWhat, and each successful request ends by calling getDayPlan again. A second
 * tab replaces the calendar with the OUTAGE templates list, whose rows open the template editor.
 * Two list adapters for consumption rows (typeList) and material rows also live here.
 */
package com.evtenix.ousicanteen.activitys.stopplan;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.invoicing.materialconsum.ConsumptionRecordActivity;
import com.evtenix.ousicanteen.activitys.stopplan.Bean.MachineBean;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.ConsumeDetailJs;
import com.evtenix.ousicanteen.http.entity.MaterialConsumeJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.BottomDeleteTipDialog;
import com.evtenix.ousicanteen.widget.DialogInputActuralDo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 停运计划主页面
 */
public class StopPlanMainActivity extends BaseActivityNew implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener,View.OnClickListener {
    CalendarView mCalendarView;
    CalendarLayout mCalendarLayout;
    RelativeLayout mRelativeTool;

    private int mYear;
    private LinearLayout meal_linear;
    private FrameLayout fIndicator1;
    private FrameLayout fIndicator2;
    private FrameLayout fIndicator3;
    private FrameLayout fIndicator4;
    private FrameLayout fIndicator5;
    private ImageView iv_pre;
    private ImageView iv_next;
    private RecyclerView machineListView;
    private RecyclerView ll_rightRecyclerView;
    /**
     * Templates shown on the second tab. initStopplanModle assigns a newly parsed list to this
     * field and passes it to rightAdapter.setData, so the list object the adapter was built with
     * is not the one kept later.
     */
    private List<StopPlanModelBean> rightData;
    private AddModelAdapter rightAdapter;
    private LinearLayout rl_shell_plant;
    private LinearLayout rl_shell_request;
    private TextView tv_year_month;

    private LinearLayout ll_btns;
    private LinearLayout add_modle_tempBtns;
    private TextView tv_copy;
    private TextView tv_clear;
    private TextView tv_recover;
    private TextView tv_add;
    private TextView tv_addtemp;
    private LinearLayout nodate_page;
    private LinearLayout ll_root_calender_container;
    private View.OnClickListener onClickListener;

    int positionClick;
    int copylanPositionClick;
    int datelanPositionClick;
    int stopplanPositionClick;
    private MaterialAdapter materialAdapter;
    List<ConsumeDetailJs.TypeListBean.DetailListBean> detailList = null;
    String consumeId = "";
    private List<MaterialConsumeJs> materialConsumeJsList;
    private List<ConsumeDetailJs> consumeDetailJsList;
    /**
     * Meal-type groups of consumption details, filled by MyAdapter.setdatalist. saveData,
     * checkCanCreateStatus and getTypeDataList read it, and null means no groups are loaded.
     */
    private List<ConsumeDetailJs.TypeListBean> typeList;
    private MyAdapter myAdapter;
    private TextView textView1, textView2, textView3, textView4, textView5;//餐别
    private LinearLayout rl_recyclerViewLine;
    String meal_type_str = "";
    /**
     * Meal index that setdatalist compares with meal_type - 1 and that MyAdapter maps to the
     * 早餐/午餐/晚餐 labels. initMealTableList leaves it at the last tab's index.
     */
    int position = 0;
    /**
     * Index into typeList of the current meal's group. setdatalist stores 99 when no group
     * matches, so getTypeDataList returns null for any typeList with fewer than 100 groups.
     */
    int type_index = 0;

    BottomDeleteTipDialog bottomDeleteTipDialog;
    private StopPlanTimerPickerDiglog pvTime;

    StopplanSelectDialog stopplanbottomDeleteTipDialog;

    /**
     * Mode strings for the dialogs. In the text choices, "0" selects one set of texts and any
     * other value selects the other. dateDoWhat is what the date picker callback reads: "复制", "清空"
     * and "恢复" start copy, clear or recover, and "0" sends nothing and keeps seldateStr.
     */
    String mDoWhat = "0";
    String mstopplanDoWhat = "0";
    String copyDoWhat = "0";
    String dateDoWhat = "0";

    StopplanSelWeekMealDialog copybottomDeleteTipDialog;

    StopPlanSelDateDialog selDateDialog;

    private List<String> mealTypeList;
    /**
     * One "name:code" entry per meal type of the store, in server order, e.g. "午餐:2". The tabs
     * show the name part, and the whole list goes to the add-machine and template screens.
     */
    private ArrayList<String> mealArr;
    /**
     * The day that plan queries and edits send as effect_date. It is set to the current moment in
     * onCreate, to the tapped calendar day, and to the picked day before copy, clear or recover.
     */
    private String seldateStr , tempid;
    /**
     * selWeek is the weekday number of the starting day; it goes to the add-machine screen and is
     * stamped on toggled rows. selMeal is the meal code sent as meal_type, always tab index + 1.
     */
    private int selWeek, selMeal;
    private Calendar startDate,endDate,selectedDate;
    private String selectedYearMonthDay;
    private StopplanAddModelAdpater macAdpater;
    /**
     * Devices of the selected day and meal, as shown in machineListView. getDayPlan rebuilds it,
     * request 101 appends to it, and initAddStopplan submits only its entries whose getSelectMac
     * is true.
     */
    private ArrayList<MachineBean> macArr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_plan_main);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("设备停运管理");
        mealArr = new ArrayList<>();
        Date mdate = new Date();
        // The starting selection is the current moment. seldateStr and the weekday number are
        // derived from it so the first plan query and the add-machine screen have values before
        // any calendar tap.
        String now = DateUtil.getTimeStamp(mdate);
        seldateStr =  now;
        String weekName = DateUtil.timeToXingQiStr(now);
        selWeek = StopplanTools.getWeekNumber(weekName);
       System.out.println("AAAAA======M:" + now+weekName);
        // Meal code 1 matches the first tab, which initMealTableList draws as selected.
        selMeal = 1;
        macArr = new ArrayList<>();
        rightData = new ArrayList<>();
        mRelativeTool = findViewById(R.id.rl_tool);
        mCalendarView = findViewById(R.id.calendarView);
        iv_pre = findViewById(R.id.iv_pre);
        iv_next = findViewById(R.id.iv_next);
        tv_year_month = findViewById(R.id.tv_year_month);
        rl_shell_plant = findViewById(R.id.rl_shell_plant);
        rl_shell_request = findViewById(R.id.rl_shell_request);
        ll_root_calender_container = findViewById(R.id.ll_root_calender_container);
        ll_btns = findViewById(R.id.ll_btns);
        add_modle_tempBtns = findViewById(R.id.stopPlanMain_addModel_btn);
        ll_rightRecyclerView = findViewById(R.id.ll_leftRecyclerview);
        // The template list starts hidden because the plan tab is the one shown at launch.
        ll_rightRecyclerView.setVisibility(View.GONE);

        // 停运餐别
        meal_linear = findViewById(R.id.stopplan_meallinear);
        meal_linear.setVisibility(View.VISIBLE);
        // 停运设备列表
        machineListView = findViewById(R.id.stop_machine);
        machineListView.setVisibility(View.VISIBLE);
        // 按钮
        tv_copy = findViewById(R.id.stopplanMain_copy);
        tv_clear = findViewById(R.id.stopplanMain_clean);
        tv_add = findViewById(R.id.stopplanMain_addmac);
        tv_recover = findViewById(R.id.stopplanMain_save);
        tv_addtemp = findViewById(R.id.tv_addtempmac);
        // 设置点击事件
        tv_copy.setOnClickListener(this);
        tv_clear.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        tv_recover.setOnClickListener(this);
        tv_addtemp.setOnClickListener(this);
        iv_next.setOnClickListener(this);
        iv_pre.setOnClickListener(this);
        rl_shell_plant.setOnClickListener(this);
        rl_shell_request.setOnClickListener(this);

        //  日历拖动布局控制
        mCalendarLayout = findViewById(R.id.calendarLayout);
        //日历选择及月份切换监听
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        //暂无数据页面
        nodate_page = findViewById(R.id.nodate_page);
        nodate_page.setVisibility(View.GONE);

        // Builds rightAdapter over rightData before any template request can hand data to it.
        initRightView();

        int year = mCalendarView.getCurYear();
        int month = mCalendarView.getCurMonth();
        tv_year_month.setText(year + "年" + month + "月");
        mCalendarView.getCurDay();
        // Loads the marks for the current month. When today is among the returned dates, the
        // response selects today, which loads that day's plan.
        initCalendar(year, month);
        // 初始化请求餐别信息
        getMealType();
        // The template buttons stay hidden while the plan tab is shown.
        hiddenAddTempBottomBtn();
        // 初始化选项卡状态
        rl_shell_plant.setSelected(true);
        rl_shell_request.setSelected(false);
        // Creates macAdpater. getDayPlan and onActivityResult later push macArr into it through
        // setData.
        initMachine();
    }


    // 初始化餐别选项卡
    private void initMealTableList() {

        // Adds one tab per mealArr entry. Each tab is a vertical LinearLayout of weight 1 holding
        // a label and a 30×3 dp indicator bar below it, so all tabs share the row evenly.
        for (int i = 0; i < mealArr.size(); i++) {
            // 设置列宽
            int width = (getWindowManager().getDefaultDisplay().getWidth()-32) / mealArr.size();

            TextView tv_name = new TextView(this);
            LinearLayout childLayout = new LinearLayout(this);

            LinearLayout.LayoutParams childLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            childLayoutParams.weight = 1.0f;
            childLayout.setLayoutParams(childLayoutParams);
            childLayout.setGravity(Gravity.CENTER);
            childLayout.setOrientation(LinearLayout.VERTICAL);
            tv_name.setTextColor(getResources().getColor(R.drawable.sel_stopplantab_text));
            // The second setTextColor replaces the first, so every new tab starts in the level3
            // color until it is selected.
            tv_name.setTextColor(ColorsStore.getColorByName("common_level3_base_color"));
            System.out.println("AAAPPP:" + mealArr.size()+i);
            if (mealArr.size() > 0 ) {
                // Only the name before ':' is shown, e.g. "晚餐:3" shows 晚餐. The code after the
                // colon is not used when choosing selMeal.
                List<String> splist = Arrays.asList(mealArr.get(i).split(":"));
                tv_name.setText(splist.get(0));
            }
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            textParams.weight = 1.0f;
            tv_name.setLayoutParams(textParams);
            tv_name.setGravity(Gravity.CENTER);
            childLayout.addView(tv_name);
            tv_name.setSelected(false);
            tv_name.setEnabled(true);
            // Ids 100 + i route clicks back to onClick, which handles only 100–104. A sixth or
            // later tab has no case there.
            tv_name.setId(100 + i);
            tv_name.setOnClickListener(this);
            FrameLayout indicator = new FrameLayout(this);
            LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(Tools.dip2pxInt(30), Tools.dip2pxInt(3));
            indicator.setLayoutParams(indicatorParams);
            indicator.setBackground(getResources().getDrawable(R.drawable.sel_stopplantab_indecator));
            childLayout.addView(indicator);
            indicator.setSelected(false);
            meal_linear.addView(childLayout);

            // After the loop this holds the last tab's index; MyAdapter and setdatalist read it.
            position = i;
            // Keeps references to at most five tabs so changeSelText can recolor them. The first
            // tab starts highlighted, which matches selMeal = 1.
            if (i == 0) {
                textView1 = tv_name;
                fIndicator1 = indicator;
                textView1.setTextColor(ColorsStore.getColorByName("common_level1_base_color"));
                textView1.setSelected(true);
                fIndicator1.setSelected(true);
            } else if (i == 1) {
                textView2 = tv_name;
                fIndicator2 = indicator;
            } else if (i == 2) {
                textView3 = tv_name;
                fIndicator3 = indicator;
            } else if(i ==3){
                textView4 = tv_name;
                fIndicator4 = indicator;
            } else if(i ==4){
                textView5 = tv_name;
                fIndicator5 = indicator;
            }
        }

    }

    private void initMachine(){
        // macr is the list handed to the adapter at creation, and the click handler reads it.
        // getDayPlan passes macArr through setData instead.
        ArrayList macr = new ArrayList();
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        //单列纵向布局
        machineListView.setLayoutManager(manager);
        macAdpater = new StopplanAddModelAdpater(macr,StopPlanMainActivity.this);

        //设置adapter
        machineListView.setAdapter(macAdpater);
        macAdpater.setRecyclerItemClickListener(new StopplanAddModelAdpater.OnRecyclerItemClickListener() {
            @Override
            public void onRecycerItemClick(int postion) {

                // Does nothing while macr is empty. Otherwise the row at the clicked position in
                // macr is compared with the entry at that same position in macArr, matching on
                // machine id, meal type and weekday.
                if(macr.size() > 0 ) {
                        MachineBean cbean = (MachineBean) macr.get(postion);
                        for (int i = 0; i < macArr.size(); i++) {
                            MachineBean bean = macArr.get(postion);
                            if (cbean.getMachine_id().equals(bean.getMachine_id()) && cbean.getMeal_type() == bean.getMeal_type()
                                    && cbean.getDay_of_week() == bean.getDay_of_week()) {
                                // A null flag means the row was never toggled. In that case both
                                // copies are stamped with the current weekday and meal and marked
                                // selected; otherwise cbean's flag is flipped.
                                if (cbean.getSelectMac() == null) {
                                    cbean.setDay_of_week(selWeek);
                                    cbean.setMeal_type(selMeal);
                                    cbean.setSelectMac(true);

                                    bean.setDay_of_week(selWeek);
                                    bean.setMeal_type(selMeal);
                                    bean.setSelectMac(true);
                                } else {
                                    cbean.setSelectMac(!cbean.getSelectMac());
                                    bean.setSelectMac(!cbean.getSelectMac());
                                }
                            }
                        }
                    }

            }
        });
    }

    private void initRightView() {

        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        //单列纵向布局
        ll_rightRecyclerView.setLayoutManager(manager);
        rightAdapter = new AddModelAdapter(rightData,StopPlanMainActivity.this);

        //设置adapter
        ll_rightRecyclerView.setAdapter(rightAdapter);
        rightAdapter.setRecyclerItemClickListener(new AddModelAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onRecycerItemClick(int postion) {
                // Opens the template editor with the tapped template and the meal list. Request
                // code 111 makes onActivityResult reload the templates when the editor returns OK.
                if (rightData.size() > 0) {
                    Intent intent = new Intent(StopPlanMainActivity.this,StopPlanAddModelActivity.class);
                    intent.putExtra("tempBean",rightData.get(postion));
                    intent.putExtra("mealTypeArr",mealArr);
                    startActivityForResult(intent,111);
                }

            }
        });
    }

    /**
     * The four bottom-bar helpers also set the calendar container's bottom padding to 50 dp or 0,
     * so the content is not hidden under the bar. When two are called in a row, the padding set by
     * the last one stays.
     */
    public void showBottomBtn() {
        ll_btns.setVisibility(View.VISIBLE);
        ll_root_calender_container.setPadding(0, 0, 0, Tools.dip2pxInt(50));
    }

    public void hiddenBottomBtn() {
        ll_btns.setVisibility(View.GONE);
        ll_root_calender_container.setPadding(0, 0, 0, 0);
    }

    public void shpowAddTempBottomBtn() {
        add_modle_tempBtns.setVisibility(View.VISIBLE);
        ll_root_calender_container.setPadding(0, 0, 0, Tools.dip2pxInt(50));
    }

    public void hiddenAddTempBottomBtn() {
        add_modle_tempBtns.setVisibility(View.GONE);
        ll_root_calender_container.setPadding(0, 0, 0, 0);
    }

    /**
     *
     * @参数
     * @说明 提交所选设备的停运计划
     */
    private void initAddStopplan(Boolean isDay)
    {
        // Request body: current store, selected meal and day, plan_type 1, and operate_type 1 when
        // isDay is true, else 0.
        HashMap<String, Object> map = new HashMap<>();
        map.put("store_id",""+SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("meal_type",selMeal);
        map.put("effect_date",seldateStr);
        map.put("plan_type",1);
        map.put("operate_type",isDay == true ? 1 : 0);
        ArrayList addarr = new ArrayList();

        // Each selected device becomes a line of string fields related_id, meal_type and
        // day_of_week. Unselected beans are left out.
        for (int i = 0; i < macArr.size(); i++) {
            MachineBean bean = macArr.get(i);
            System.out.println("AAAAAAAAADDDD " + bean.getSelectMac() + addarr);
            if (bean != null && bean.getSelectMac()) {
                HashMap<String, Object> machineLine = new HashMap<>();
                machineLine.put("related_id",""+bean.getMachine_id());
                machineLine.put("meal_type",""+bean.getMeal_type());
                machineLine.put("day_of_week",""+bean.getDay_of_week());
                addarr.add(machineLine);
            }
            System.out.println("AAAAAAAAADDDD " + addarr);
        }
        // When no device is selected, nothing is sent and the user sees a toast instead.
        if (addarr.size() <= 0){
            Tools.showToast("请添加设备后再提交");
            return;
        }else {
            map.put("related_ids",addarr);
        }

        // Posted as JSON. On result 1 the day's plan is reloaded so the list reflects the server's
        // state; otherwise the server message is shown.
        RetofitM.getPostJsonInstance().requestWithJson(Constants.STOPPLAN_PLAN_ADD, new HashMap<>(), map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    getDayPlan();
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }


    /**
     *
     * @参数
     * @说明 查询餐别接口
     */
    private void getMealType()
    {
        HashMap<String, String> map = new HashMap<>();

        // Turns each returned meal code into its display name. A code outside 1–5 gets the name
        // "null" through string concatenation.
        HashMap<String, String> mealDic = new HashMap<>();
        mealDic.put("1","早餐");
        mealDic.put("2","午餐");
        mealDic.put("3","晚餐");
        mealDic.put("4","副正餐");
        mealDic.put("5","宵夜");

        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        RetofitM.getInstance().request(Constants.STOPPLAN_GET_MEALTYPEURL, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    // The data is a JSON array of codes. Each code is stored as "name:code", e.g.
                    // code 2 becomes "午餐:2", and appended to mealArr before the tabs are built.
                    List<String> mealArr1 = JSON.parseArray(result.getData(), String.class);
                    for (int i = 0 ;i < mealArr1.size(); i++) {
                        String meal = String.valueOf(mealArr1.get(i));
                        String str = mealDic.get(meal)+":"+meal;
                        mealArr.add(str);
                    }
                    initMealTableList();
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
    });}

    /**
     *
     * @参数
     * @说明 以选择日期当周为基础复制
     */
    private void copyPlanRequest(boolean isDayType)
    {
        // Copy, clear and recover build the same body: store, plan_type 1, operate_type 1 for a
        // single day or 0 otherwise, selected meal, and seldateStr. Only the endpoint differs, and
        // each reloads the day plan on success.
        HashMap<String, Object> map = new HashMap<>();
        map.put("store_id",""+SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("plan_type",1);
        map.put("operate_type",isDayType == true ? 1 : 0);
        map.put("meal_type",selMeal);
        map.put("effect_date",""+seldateStr);
        RetofitM.getPostJsonInstance().requestWithJson(Constants.STOPPLAN_PLAN_COPY, new HashMap<>(), map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    getDayPlan();
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     *
     * @参数
     * @说明  清除日期当周停运计划
     */
    private void clearPlanRequest(boolean isDayType)
    {
        HashMap<String, Object> map = new HashMap<>();
        map.put("store_id",""+SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("plan_type",1);
        map.put("operate_type",isDayType == true ? 1 : 0);
        map.put("meal_type",selMeal);
        map.put("effect_date",""+seldateStr);
        // On result 1 the plan for seldateStr is reloaded. The calendar's own highlighted day is
        // not moved to the picked date.
        RetofitM.getPostJsonInstance().requestWithJson(Constants.STOPPLAN_PLANCLEAR, new HashMap<>(), map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    getDayPlan();
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     *
     * @参数
     * @说明 设置日期当周为日常计划
     */
    private void recoverTemplateRequest(boolean isDayType)
    {
        // Called only from the date picker with true, so a recover always covers the single picked
        // day and the current meal.
        HashMap<String, Object> map = new HashMap<>();
        map.put("store_id",""+SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("plan_type",1);
        map.put("operate_type",isDayType == true ? 1 : 0);
        map.put("meal_type",selMeal);
        map.put("effect_date",""+seldateStr);
        RetofitM.getPostJsonInstance().requestWithJson(Constants.STOPPLAN_RECOVERTEMPLATE, new HashMap<>(), map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    getDayPlan();
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }


    /**
     *
     * @参数
     * @说明 查询模版接口
     */
    private void initStopplanModle()
    {
        // Requests the store's templates of type OUTAGE with query_type 1.
        HashMap<String, String> map = new HashMap<>();

        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("query_type", "1");
        map.put("template_type", "OUTAGE");
        String url = Constants.STOPPLAN_GETTENPLATER;
        RetofitM.getInstance().request(url, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // rightData is emptied first, so a failed response leaves it empty. On success the
                // field points to the parsed list, which reaches the adapter only when it has at
                // least one entry.
                rightData.clear();
                if (result.getResult() == 1) {
                    rightData = JSON.parseArray(result.getData(), StopPlanModelBean.class);
                    System.out.println("AAASAAAAAA:" + rightData.size());
                    if(rightData.size() >0){
                        rightAdapter.setData(rightData);
                    }

                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }
    private void changetext()
    {
    }

    private void initCalendar(int year, int month) {
        // Requests plan dates between the first and last day of the given month, both formatted as
        // yyyy-MM-dd.
        HashMap<String, String> params = new HashMap<>();
        params.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        String startdate = getFirstDayOfMonth(year,month);
        String enddate = getLastDayOfMonth(year,month);
        params.put("startdate",startdate );
        params.put("enddate", enddate);
        String url = Constants.STOPPLAN_GET_GETDATE;
        RetofitM.getInstance().request(url, params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    System.out.println("AAA"+ String.valueOf(params)+result.getData()+result.getRows());
                    // Each returned yyyy-MM-dd string is split into numbers and turned into a
                    // marked calendar day. The day is keyed by its toString() in the map given to
                    // setSchemeDate.
                    List<String> dates = JSON.parseArray(result.getData(),String.class);
                    Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
                    for (int i = 0; i < dates.size(); i++) {
                        String date = dates.get(i);
                        String[] split = date.split("-");
                        int year = Integer.parseInt(split[0]);
                        int month = Integer.parseInt(split[1]);
                        int day = Integer.parseInt(split[2]);
                        com.haibin.calendarview.Calendar sch = getSchemeCalendar(year, month, day, -12526811, " ");
                        map.put(sch.toString(), sch);

                        // Each date is compared with DateUtil.getCurrentDate. A match calls
                        // onCalendarSelect, which sets seldateStr and loads today's plan.
                        String currentDate = DateUtil.getCurrentDate();
                        if (date.equals(currentDate))
                            onCalendarSelect(sch, true);
                    }
                    mCalendarView.setSchemeDate(map);

                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }


    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // One handler serves every view registered with this, keyed by view id, including the
        // generated tab ids 100–104.
        switch (v.getId()) {
            case R.id.iv_head_right:
            case R.id.tv_ref_time:
                Intent intent2 = new Intent(StopPlanMainActivity.this, ConsumptionRecordActivity.class);
                startActivity(intent2);
                break;
            case R.id.main_menu:
                finish();
                break;
            // Tab ids map to index 0–4, and changeSelText turns the index into selMeal.
            case 100:
                changeSelText(0,v);
                break;
            case 101:
                changeSelText(1,v);
                break;
            case 102:
                changeSelText(2,v);
                break;
            case 103:
                changeSelText(3,v);
                break;
            case 104:
                changeSelText(4,v);
                break;
            case R.id.iv_pre:
                // Shows the previous month and repaints view with the nav background color. The
                // next-month case does the same in the other direction.
                mCalendarView.scrollToPre();
                view.setBackgroundColor(ColorsStore.getColorByName("common_nav_bg_color"));
                break;
            case R.id.iv_next:
                mCalendarView.scrollToNext();
                view.setBackgroundColor(ColorsStore.getColorByName("common_nav_bg_color"));
                break;
            // Plan tab: shows the calendar, meal tabs and device list, and hides the template list
            // and the empty page.
            case R.id.rl_shell_plant:
                nodate_page.setVisibility(View.GONE);
                rl_shell_plant.setSelected(true);
                rl_shell_request.setSelected(false);
                mRelativeTool.setVisibility(View.VISIBLE);
                mCalendarView.setVisibility(View.VISIBLE);
                meal_linear.setVisibility(View.VISIBLE);
                machineListView.setVisibility(View.VISIBLE);
                ll_rightRecyclerView.setVisibility(View.GONE);
                showBottomBtn();
                hiddenAddTempBottomBtn();

                break;
            // Template tab: requests templates and swaps the views. Whether the empty page shows
            // depends on rightData's size at the moment of this click.
            case R.id.rl_shell_request:

                initStopplanModle();

                rl_shell_plant.setSelected(false);
                rl_shell_request.setSelected(true);
                mCalendarView.setVisibility(View.GONE);
                mRelativeTool.setVisibility(View.GONE);
                meal_linear.setVisibility(View.GONE);
                machineListView.setVisibility(View.GONE);
                ll_rightRecyclerView.setVisibility(View.VISIBLE);
                if (rightData.size() > 0) {
                    nodate_page.setVisibility(View.GONE);
                }else {
                    nodate_page.setVisibility(View.VISIBLE);
                }
                shpowAddTempBottomBtn();
                hiddenBottomBtn();
                break;
            case R.id.stopplanMain_addmac:
                // Starts the device picker with the current weekday, meal, meal list and the ids
                // already in macArr. The result comes back under request code 101.
                Intent intent = new Intent(StopPlanMainActivity.this, StopPlanAddMachineActivity.class);
                intent.putExtra("weekType",selWeek);
                intent.putExtra("mealType",selMeal);
                intent.putExtra("mealTypeArr",mealArr);
                ArrayList<String> macIds = new ArrayList<>();
                for (int i = 0; i < macArr.size(); i++) {
                    macIds.add(macArr.get(i).getMachine_id());
                }
                intent.putExtra("macIdS", macIds);
                startActivityForResult(intent,101);
                break;
            // Passes the label rather than "0", so the dialog uses its else texts. Its top button
            // then copies the label into dateDoWhat for the picker callback.
            case R.id.stopplanMain_clean:
                // 清空调用的选择清空范围
                showStopplanBottomBottomDialog("清空");
                Tools.showToast("清空");
                break;
            case R.id.stopplanMain_copy:
                //  复制调用的选择复制范围
                Tools.showToast("复制");
                // Same path as clear: the label "复制" ends up in dateDoWhat and, after a date is
                // picked, copyPlanRequest runs.
                showStopplanBottomBottomDialog("复制");
                break;
            // Opens the two-row save dialog. One row recovers the plan through the date picker;
            // the other opens showBottomDialog.
            case R.id.stopplanMain_save:
                //  恢复为日常计划选择范围
                saveDialog();
                Tools.showToast("保存模版");
                break;
            case R.id.tv_addtempmac:
                // New template: the editor gets only the meal list, and request 111 reloads the
                // templates afterwards.
                Intent intent1 = new Intent(StopPlanMainActivity.this, StopPlanAddModelActivity.class);
                intent1.putExtra("mealTypeArr",mealArr);
                startActivityForResult(intent1,111);
                break;
        }
    }

    /**
     * 改变选中文字颜色值
     *
     * @param position
     */
    private void changeSelText(int position,View v) {
        // The meal code is tab index + 1, e.g. the third tab gives selMeal 3. The plan reload
        // starts before the tabs are recolored.
        selMeal = position + 1;
        getDayPlan();
        // The null checks cover stores with fewer than five meal types, whose extra tab fields
        // stay null.
        if (textView1 != null) {
            textView1.setEnabled(true);
        }
        if (textView2 != null) {
            textView2.setEnabled(true);
        }
        if (textView3 != null) {
            textView3.setEnabled(true);
        }
        if (textView4 != null) {
            textView4.setEnabled(true);
        }
        if (textView5 != null) {
            textView5.setEnabled(true);
        }
        // Only the tab at position gets the level1 color and a selected indicator. Every other
        // existing tab gets level3 and is deselected.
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

    private void initAddStopplan()
    {

    }

    private void saveData(int flag) {
        // Returns with a toast when no consumption groups are loaded.
        if (typeList == null || typeList.size() == 0) {
            Tools.showToast("没有需要保存的数据");
            return;
        }
        for (int i = 0; i < typeList.size(); i++) {
            ConsumeDetailJs.TypeListBean typeListBean = typeList.get(i);
            List<ConsumeDetailJs.TypeListBean.DetailListBean> detailList = typeListBean.getDetailList();
            for (int j = 0; j < detailList.size(); j++) {
                ConsumeDetailJs.TypeListBean.DetailListBean detailListBean = detailList.get(j);
                detailListBean.getLine_id();
                detailListBean.getSku_id();
                detailListBean.getSku_name();
                detailListBean.getUnit_id();
                detailListBean.getUnit_name();
                detailListBean.getUnit_price();
                ConsumeDetailJs.TypeListBean.DetailListBean.ValueBean value = detailListBean.getValue();
                // Copies each detail's planned qty and actual into the value field of its group's
                // meal: code 1 goes to breakfast, 2 to lunch, and any other code to dinner.
                if (typeListBean.getMeal_type() == 1) {
                    value.setPlan_breakfast("" + detailListBean.getQty());
                    value.setActual_breakfast("" + detailListBean.getActual());
                } else if (typeListBean.getMeal_type() == 2) {
                    value.setPlan_lunch("" + detailListBean.getQty());
                    value.setActual_lunch("" + detailListBean.getActual());
                } else {
                    value.setPlan_dinner("" + detailListBean.getQty());
                    value.setActual_dinner("" + detailListBean.getActual());
                }
            }
            // Groups with status 1 are updated locally but not sent.
            if (typeListBean.getStatus() == 1) continue;
            // Sends one request per remaining group, carrying its detail list as JSON and
            // selectedYearMonthDay as odate. With flag 0, each successful reply shows its own
            // toast.
            Map<String, String> map = new HashMap<>();
            map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
            map.put("consume_str", JSON.toJSONString(detailList));
            map.put("odate", selectedYearMonthDay);
            String url = "/mapp/materialconsume/setConsumeDetail";
            RetofitM.getInstance().request(url, map, new ICallBack() {
                @Override
                public void response(SimpleDataResult result) {
                    if (result.getResult() == 1) {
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
     * 获取个日期标记
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @param color 标记背景色
     * @param text  标记文本
     * @return 标记内容
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        // Builds a library Calendar for one day with the given scheme color and text. The added
        // Scheme is created with no fields set.
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        //文本标记背景色
        calendar.setScheme(text);//文本标记
        //多标记
        calendar.addScheme(new com.haibin.calendarview.Calendar.Scheme());
        return calendar;
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // seldateStr and selectedYearMonthDay both take the selected day in "yyyy-MM-dd" form; the
        // add request sends seldateStr as effect_date (copy, clear and recover the date picked).
        seldateStr = getYearMonthDay(calendar.getYear(),calendar.getMonth(),calendar.getDay());
        selectedYearMonthDay = getYearMonthDay(calendar.getYear(),calendar.getMonth(),calendar.getDay());
        // Every selection reloads the plan for the chosen day and the current meal.
        getDayPlan();
    }

    /**
     * 查询所选日期、餐别的停运计划，返回的设备填入停运设备列表
     */
    private void getDayPlan() {
        // Queries plan_type 1 for the selected meal, store and seldateStr. showLoading here is
        // paired with disMissLoading at the end of the callback, on both the success and failure
        // paths.
        Map<String, String> dayparams = new HashMap<>();
        dayparams.put("plan_type", "1");
        dayparams.put("meal_type", "" + selMeal);
        dayparams.put("store_id", "" + SharePreUtil.getInstance().getCurStore().getWh_id());
        dayparams.put("effect_date", "" + seldateStr);

        System.out.println("AAAAAAA-getDay:"+ dayparams);
        showLoading();

        RetofitM.getInstance().request(Constants.STOPPLAN_GET_OUTAGEPLAN, dayparams, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {

                if (result.getResult() == 1) {
                    System.out.println("AAAAAAA-getDay1111:"+ result.getData());
                    // The plan's lines name a device by related_id / related_name, as the
                    // template lines do; they are shown in the same rows as the template tab's.
                    macArr.clear();
                    JSONArray lines = JSON.parseArray(result.getData());
                    // Each line becomes a selected MachineBean with id, name, type, offline flag
                    // and meal. day_of_week is not read from the line.
                    for (int i = 0; i < lines.size(); i++) {
                        JSONObject line = lines.getJSONObject(i);
                        MachineBean bean = new MachineBean();
                        bean.setMachine_id(line.getString("related_id"));
                        bean.setMachine_name(line.getString("related_name"));
                        bean.setMachine_type(line.getString("machine_type"));
                        bean.setOffline(line.getBoolean("offline"));
                        bean.setMeal_type(line.getIntValue("meal_type"));
                        bean.setSelectMac(true);
                        macArr.add(bean);
                    }
                    macAdpater.setData(macArr);
                } else {
                    System.out.println("AAAAAAA-getDay222:"+ result.getMessage());
                    Tools.showToast(result.getMessage());
                }
                // Runs after both success and failure. Copy is enabled only when macArr holds
                // devices; on failure macArr keeps whatever it held before.
                tv_copy.setEnabled(macArr.size() > 0);
                disMissLoading();
            }
        });

    }

    /**
     * Enables copy when any consumption group has a status other than 1; a null typeList leaves it
     * disabled. MyAdapter calls this each time it binds a detail row.
     */
    private void checkCanCreateStatus() {
        boolean can = false;
        if (typeList != null) {
            for (int i = 0; i < typeList.size(); i++) {
                ConsumeDetailJs.TypeListBean listBean = typeList.get(i);
                listBean.getDetailList();
                if (listBean.getStatus() != 1) {
                    can = true;
                }
            }
        }
        tv_copy.setEnabled(can);
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Only the header label follows the month. Scheme marks come from the initCalendar call in
        // onCreate.
        tv_year_month.setText(year + "年" + month + "月");

    }

    /**
     * month is 1-based and becomes month-1 for Calendar. DATE is set to 1 before the month
     * changes, so a current day such as 31 cannot roll into the following month. The actual
     * maximum then gives 28–31 for that month.
     */
    public static String getLastDayOfMonth(int year,int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.MONTH, month-1);

        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
        Date date = cal.getTime();
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        return s.format(date);
    }
    /**
     * Returns day one of the given 1-based month as yyyy-MM-dd.
     */
    public static String getFirstDayOfMonth(int year,int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month-1);

        cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE));

        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        return s.format(cal.getTime());
    }
    /**
     * Formats the 1-based month and the day as yyyy-MM-dd in the default time zone. Because
     * Calendar is lenient, an out-of-range day rolls over: day 32 of month 1 formats as the first
     * day of month 2.
     */
    public static String getYearMonthDay(int year,int month,int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month-1);

        cal.set(Calendar.DATE, day);

        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        return s.format(cal.getTime());
    }

    /**
     * Returns the detail list of the group at type_index. It returns null when typeList is null or
     * type_index is out of range, such as the 99 from setdatalist, because any exception is
     * swallowed into the null result.
     */
    public List<ConsumeDetailJs.TypeListBean.DetailListBean> getTypeDataList() {
        try {
            return typeList.get(type_index).getDetailList();
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Holds the three text cells of a consumption row. Header rows are bound with this holder too.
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
     * 消耗记录适配器
     */
    public class MyAdapter extends BaseAdapter implements View.OnClickListener {
        private int status;

        @Override
        public int getCount() {

            // Adds one row for the header. The count is 0 when no detail list is available, so in
            // that case the header is not shown either.
            return getTypeDataList() == null ? 0 : getTypeDataList().size() + 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Row 0 uses the header layout (type 0) and all other rows use the detail layout (type
            // 1), matching getViewTypeCount's 2.
            if (position == 0) {
                return 0;
            }
            return 1;
        }

        @Override
        public ConsumeDetailJs.TypeListBean.DetailListBean getItem(int i) {
            // Adapter position i maps to data index i - 1 because of the header row.
            return getTypeDataList().get(i - 1);
        }

        @Override
        public long getItemId(int i) {
            return i;

        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            int type = getItemViewType(i);
            MyViewHolder holder = null;
            // Views are inflated per type and the holder is stored as the tag. Recycled views come
            // back with the holder of their own type.
            if (view == null) {
                if (type == 0) {
                    view = getLayoutInflater().inflate(R.layout.item_consume_detail_head, viewGroup, false);
                    holder = new MyViewHolder(view);
                    view.setTag(holder);
                } else {
                    view = getLayoutInflater().inflate(R.layout.item_consume_detail, viewGroup, false);
                    holder = new MyViewHolder(view);
                    view.setTag(holder);
                }
            } else {
                holder = (MyViewHolder) view.getTag();
            }


            if (type != 0) {
                ConsumeDetailJs.TypeListBean.DetailListBean materialConsumeJs = getTypeDataList().get(i - 1);

                holder.tvPaiCan.setText(materialConsumeJs.getSku_name());
                holder.tvJiHua.setText(materialConsumeJs.getQty() + "");
                // Status 1 rows are read-only: the placeholder 请输入 is shown as 0, and the
                // underline and click handler are removed. Other rows are underlined, clickable,
                // and tagged with their data index for onClick.
                if (materialConsumeJs.getStatus() == 1) {
                    if (materialConsumeJs.getActualStr().equals("请输入")) {
                        holder.tvShiZuo.setText("0");
                    } else {
                        holder.tvShiZuo.setText("" + materialConsumeJs.getActualStr());
                    }
                    holder.tvShiZuo.setTextColor(ColorsStore.getColorByName("common_level1_base_color"));
                    holder.tvShiZuo.setPaintFlags(0);
                    holder.tvShiZuo.setOnClickListener(null);
                } else {
                    if (!materialConsumeJs.getActualStr().equals("请输入")) {
                        holder.tvShiZuo.setTextColor(ColorsStore.getColorByName("common_Brand1_color"));
                    }
                    holder.tvShiZuo.setText("" + materialConsumeJs.getActualStr());
                    holder.tvShiZuo.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    holder.tvShiZuo.setOnClickListener(this);
                    holder.tvShiZuo.setTag(i - 1);
                }
                // Re-evaluates the copy button each time a detail row is bound.
                checkCanCreateStatus();
            }
            return view;
        }


        /**
         * Reads only the first ConsumeDetailJs and looks for the group whose meal_type equals
         * position + 1, e.g. position 1 matches meal_type 2. Without a match, type_index stays 99
         * and the list shows nothing.
         */
        public void setdatalist() {
            status = 0;
            type_index = 99;
            ConsumeDetailJs consumeDetailJs = consumeDetailJsList.get(0);
            typeList = consumeDetailJs.getTypeList();
            for (int i = 0; i < typeList.size(); i++) {
                ConsumeDetailJs.TypeListBean listBean = typeList.get(i);
                if (listBean.getMeal_type() == position + 1) {
                    status = listBean.getStatus();
                    type_index = i;
                }
            }
            MyAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_shi_zuo:
                    // The tag is the data index, not the adapter position. This local name hides
                    // the activity's position field, which is therefore reached as
                    // StopPlanMainActivity.this.position.
                    int position = (int) v.getTag();
                    DialogInputActuralDo dialog = new DialogInputActuralDo(StopPlanMainActivity.this);
                    DialogInputActuralDo.ViewHolder viewHolder = dialog.getViewHolder();
                    viewHolder.tvMaterialName.setText(getTypeDataList().get(position).getSku_name());
                    viewHolder.etQyt.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // Prefills the current actual value unless it is the 请输入 placeholder.
                    viewHolder.etQyt.setText(getTypeDataList().get(position).getActualStr().equals("请输入") ? "" : getTypeDataList().get(position).getActualStr());
                    if(StopPlanMainActivity.this.position == 0) {
                        viewHolder.tvCanBie.setText("(早餐)");
                    }else if(StopPlanMainActivity.this.position == 1) {
                        viewHolder.tvCanBie.setText("(午餐)");
                    }else if(StopPlanMainActivity.this.position == 2) {
                        viewHolder.tvCanBie.setText("(晚餐)");
                    }
                    viewHolder.tvUnit.setText(getTypeDataList().get(position).getUnit_name());
                    viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.disMiss();
                            // Empty input keeps the old value and shows a toast. Otherwise the
                            // integer is stored as actual and mirrored into the value field of the
                            // meal at position 0, 1 or 2. Non-integer input ends in a toast of the
                            // exception text.
                            String actual = viewHolder.etQyt.getText().toString();
                            if (!TextUtils.isEmpty(actual)) {
                                try {
                                    getTypeDataList().get(position).setActual(Integer.parseInt(actual));
                                    if(StopPlanMainActivity.this.position == 0) {
                                        getTypeDataList().get(position).getValue().setActual_breakfast(getTypeDataList().get(position).getActualStr());
                                    }
                                    if(StopPlanMainActivity.this.position == 1) {
                                        getTypeDataList().get(position).getValue().setActual_lunch(getTypeDataList().get(position).getActualStr());
                                    }
                                    if(StopPlanMainActivity.this.position ==2) {
                                        getTypeDataList().get(position).getValue().setActual_dinner(getTypeDataList().get(position).getActualStr());
                                    }
                                    MyAdapter.this.notifyDataSetChanged();
                                } catch (Exception e) {
                                    Tools.showToast(e.toString());
                                }
                            } else {
                                Tools.showToast("请输入数量");
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * 原材料消耗适配器
     */
    public class MaterialAdapter extends BaseAdapter implements View.OnClickListener {
        /**
         * Material rows set by setdatalist; while this is null, not even the header row is shown.
         */
        private List<MaterialConsumeJs> datalist;

        @Override
        public int getCount() {

            return datalist == null ? 0 : datalist.size() + 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            }
            return 1;
        }

        @Override
        public Object getItem(int i) {

            return datalist.get(i - 1);
        }

        @Override
        public long getItemId(int i) {
            return i;

        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            int type = getItemViewType(i);
            MaterialViewHolder holder = null;
            if (view == null) {
                if (type == 0) {
                    view = getLayoutInflater().inflate(R.layout.item_material_consume_head, viewGroup, false);
                    holder = new MaterialViewHolder(view);
                    view.setTag(holder);
                } else {

                    view = getLayoutInflater().inflate(R.layout.item_material_consume, viewGroup, false);
                    holder = new MaterialViewHolder(view);
                    view.setTag(holder);

                }
            } else {
                holder = (MaterialViewHolder) view.getTag();
            }


            if (type != 0) {
                MaterialConsumeJs materialConsumeJs = datalist.get(i - 1);
                holder.tvFoodMaterial.setText(materialConsumeJs.getMaterial_name());
                holder.tvFoodMaterial.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                double sumQyt = 0;
                holder.tvBreakfast.setText("");
                holder.tvLunch.setText("");
                holder.tvDinner.setText("");
                // Fills each meal cell from the detail with meal type 1–3 and adds its total_qty
                // to the sum, e.g. breakfast 2 and dinner 3.5 give 5.5. Other meal types are
                // ignored, and a non-numeric total_qty throws.
                for (int j = 0; j < materialConsumeJs.getDetailList().size(); j++) {
                    MaterialConsumeJs.DataBean dataBean = materialConsumeJs.getDetailList().get(j);
                    if (dataBean.getMeal_type() == 1) {
                        holder.tvBreakfast.setText("" + dataBean.getTotal_qty());
                        sumQyt += Double.parseDouble(dataBean.getTotal_qty());
                    }
                    if (dataBean.getMeal_type() == 2) {
                        holder.tvLunch.setText(dataBean.getTotal_qty());
                        sumQyt += Double.parseDouble(dataBean.getTotal_qty());
                    }
                    if (dataBean.getMeal_type() == 3) {
                        holder.tvDinner.setText(dataBean.getTotal_qty());
                        sumQyt += Double.parseDouble(dataBean.getTotal_qty());
                    }
                }
                holder.tvSum.setText("" + Tools.to1dotString(sumQyt));
                holder.tvFoodMaterial.setOnClickListener(this);
                // The tag is the adapter position, so onClick subtracts 1 to reach the data row.
                holder.tvFoodMaterial.setTag(i);
            }
            return view;
        }


        public void setdatalist(List<MaterialConsumeJs> datalist) {
            this.datalist = datalist;
            MaterialAdapter.this.notifyDataSetChanged();
        }

        public class MaterialViewHolder {
            private TextView tvFoodMaterial, tvBreakfast, tvLunch, tvDinner, tvSum;

            public MaterialViewHolder(View itemView) {
                tvFoodMaterial = (TextView) itemView.findViewById(R.id.tv_food_material);
                tvBreakfast = (TextView) itemView.findViewById(R.id.tv_breakfast);
                tvLunch = (TextView) itemView.findViewById(R.id.tv_lunch);
                tvDinner = (TextView) itemView.findViewById(R.id.tv_dinner);
                tvSum = (TextView) itemView.findViewById(R.id.tv_sum);

            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_food_material:
                    int position = (int) v.getTag();
                    MaterialConsumeJs materialConsumeJs = datalist.get(position - 1);
                    startActivity(new Intent(StopPlanMainActivity.this, StopPlanAddModelActivity.class).putExtra("materialConsumeJs", materialConsumeJs));
                    break;
            }
        }
    }

    private void showBottomDialog(String doWhat) {
        // doWhat "0" gives one title, message and button text, and anything else gives the other.
        // The top button text is then set a second time from mDoWhat.
        mDoWhat = doWhat;
        bottomDeleteTipDialog = new BottomDeleteTipDialog(mActivity);

        bottomDeleteTipDialog.setBottomText("取消");

        String tip = "";

        String btnText = "";

        if(doWhat.equals("0")){
            bottomDeleteTipDialog.getmTvTip().setText("离线模式关闭警告");
            tip = "关闭离线模式过程中，如果因为部分/全部设备处于离线或未开机状态导致部分消费记录丢失或开餐异常， 另请不要在用餐过程中进行切换。";
            btnText = "确认关闭";
        }else{
            bottomDeleteTipDialog.getmTvTip().setText("离线模式开启警告");
            tip = "开启离线模式过程中，如果因为部分/全部设备处于离线或未开机状态可能会导致开餐异常，另请不要在用餐过程中进行切换";
            btnText = "确认开启";
        }

        bottomDeleteTipDialog.setTopText(btnText);
        bottomDeleteTipDialog.getmTvMessage().setText(Html.fromHtml(tip));

        bottomDeleteTipDialog.getmBtnTop().setEnabled(true);

        if (mDoWhat.equals("0")){
            bottomDeleteTipDialog.setTopText("下一步");
        }else{
            bottomDeleteTipDialog.setTopText("确认开启");
        }

        bottomDeleteTipDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
            @Override
            public void onTopClick() {
                    // Both buttons open the date picker. What the picker then does depends on
                    // dateDoWhat, which saveDialog sets to "0" before calling here.
                    showDatePickView();
                    System.out.println("AAAAAAAa");
                    OusiApplication.baseHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 20 * 1000);

            }

            @Override
            public void onBottomClick() {
                showDatePickView();
                System.out.println("AAAAAAABBB");
            }
        });

        bottomDeleteTipDialog.show();

    }

    private void showStopplanBottomBottomDialog(String doWhat) {
            // The picker callback later reads this dialog's isSelectDay to choose operate_type for
            // copy or clear. So this instance must still be the one held in the field when the
            // date is picked.
            mstopplanDoWhat = doWhat;
            stopplanbottomDeleteTipDialog = new StopplanSelectDialog(mActivity);
            stopplanbottomDeleteTipDialog.setColorType("0");
            String btnText = "";

        if(doWhat.equals("0")){
            stopplanbottomDeleteTipDialog.getTitleText().setText("离线模式关闭警告");
            btnText = "确认关闭";
            }else{
            stopplanbottomDeleteTipDialog.getTitleText().setText("离线模式开启警告");
            btnText = "确认开启";
        }

            stopplanbottomDeleteTipDialog.setTopText(btnText);

            stopplanbottomDeleteTipDialog.getmBtnTop().setEnabled(true);

            if (mstopplanDoWhat.equals("0")){
                stopplanbottomDeleteTipDialog.setTopText("确认关闭");
            }else{
                stopplanbottomDeleteTipDialog.setTopText("确认开启");
            }

            stopplanbottomDeleteTipDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
                @Override
                public void onTopClick() {
                   // 清空 / 复制 of the range chosen (当周 or 当天) run once a date is picked.
                   dateDoWhat = mstopplanDoWhat;
                   showDatePickView();
                    System.out.println("AAAAAAA");
                    OusiApplication.baseHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 20 * 1000);

                }

                @Override
                public void onBottomClick() {
                    // The bottom button opens the picker without updating dateDoWhat, so the
                    // callback acts on whatever mode was stored before.
                    showDatePickView();
                    System.out.println("AAAAAAABBB");

               }
               });

        stopplanbottomDeleteTipDialog.show();
        }

    /**
     * Inflates a two-row dialog and shows it with a transparent window background.
     */
    private void saveDialog(){
        View saveDialog =getLayoutInflater().inflate(R.layout.savedialogview,null);
        RelativeLayout recoveryMeal = saveDialog.findViewById(R.id.copyDialog_top);
        RelativeLayout resetMeal = saveDialog.findViewById(R.id.copyDialog_bottom);
        final Dialog dialog = new Dialog(this);
        //  点击窗口外部时不结束页面
        setFinishOnTouchOutside(false);
        dialog.setTitle("提示");
        dialog.setContentView(saveDialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        recoveryMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("恢复模版");
                // "恢复" makes the picker callback call recoverTemplateRequest(true) for the picked
                // date.
                dateDoWhat = "恢复";
                showDatePickView();
                dialog.dismiss();
            }
        });

        resetMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("保存模版");
                // Mode "0" makes the picker callback leave seldateStr unchanged and send no
                // request.
                dateDoWhat = "0";
                showBottomDialog("清空");
                dialog.dismiss();
            }
        });
    }

    // 调用复制选择范围 周一至周日/餐别
    public void stopplanSelWeekMealDialog(String doWhat){
        // Stores doWhat in copyDoWhat and shows the week/meal range dialog, choosing its texts the
        // same way showBottomDialog does. Its top button only posts a delayed Runnable with an
        // empty body, and its bottom button has an empty body.
        copyDoWhat = doWhat;
        copybottomDeleteTipDialog = new StopplanSelWeekMealDialog(mActivity);

        String tip = "";
        String btnText = "";

        if(doWhat.equals("0")){
            copybottomDeleteTipDialog.getmTvTip().setText("离线模式关闭警告");
            tip = "关闭离线模式过程中，如果因为部分/全部设备处于离线或未开机状态导致部分消费记录丢失或开餐异常， 另请不要在用餐过程中进行切换。";
            btnText = "确认关闭";
        }else{
            copybottomDeleteTipDialog.getmTvTip().setText("离线模式开启警告");
            tip = "开启离线模式过程中，如果因为部分/全部设备处于离线或未开机状态可能会导致开餐异常，另请不要在用餐过程中进行切换";
            btnText = "确认开启";
        }

        copybottomDeleteTipDialog.setTopText(btnText);
        copybottomDeleteTipDialog.getmTvMessage().setText(Html.fromHtml(tip));

        copybottomDeleteTipDialog.getmBtnTop().setEnabled(true);

        if (copyDoWhat.equals("0")){
            copybottomDeleteTipDialog.setTopText("确认关闭");
        }else{
            copybottomDeleteTipDialog.setTopText("确认开启");
        }

        copybottomDeleteTipDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
            @Override
            public void onTopClick() {
                OusiApplication.baseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 20 * 1000);
            }

            @Override
            public void onBottomClick() {

            }
        });

        copybottomDeleteTipDialog.show();

    }

    // 调用日期范围选择
    public void stopplanSelDateMealDialog(String doWhat){
        // Stores doWhat in dateDoWhat, so a later date pick dispatches on this value.
        dateDoWhat = doWhat;
        selDateDialog = new StopPlanSelDateDialog(mActivity);

        String tip = "";
        String btnText = "";

        if(doWhat.equals("0")){
            selDateDialog.getmTvTip().setText("离线模式关闭警告");
            tip = "关闭离线模式过程中，如果因为部分/全部设备处于离线或未开机状态导致部分消费记录丢失或开餐异常， 另请不要在用餐过程中进行切换。";
            btnText = "确认关闭";
        }else{
            selDateDialog.getmTvTip().setText("离线模式开启警告");
            tip = "开启离线模式过程中，如果因为部分/全部设备处于离线或未开机状态可能会导致开餐异常，另请不要在用餐过程中进行切换";
            btnText = "确认开启";
        }

        selDateDialog.setTopText(btnText);
        selDateDialog.getmTvMessage().setText(Html.fromHtml(tip));

        selDateDialog.getmBtnTop().setEnabled(true);

        if (mstopplanDoWhat.equals("0")){
            selDateDialog.setTopText("确认关闭");
        }else{
            selDateDialog.setTopText("确认开启");
        }

        selDateDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
            @Override
            public void onTopClick() {
                OusiApplication.baseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 20 * 1000);
            }

            @Override
            public void onBottomClick() {

            }
        });

        selDateDialog.show();

    }

    private void showDatePickView(){

        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2018,1,1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050,1,1);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        // The picker opens on today: DateUtil.getCurrentDate is split at '-' into year, month and
        // day.
        String dateStr = DateUtil.getCurrentDate();

        String[] split = dateStr.split("-");
        String year = split[0];
        String month = split[1];
        String day = split[2];
        // Calendar.set takes a zero-based month, hence month - 1. The range ends above are passed
        // to set under the same convention.
        selectedDate.set(Integer.valueOf(year),(Integer.valueOf(month)-1),Integer.valueOf(day));
        //时间选择器
        pvTime = new StopplanTimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The picker shows only year, month and day. The picked day is formatted as
                // yyyy-MM-dd before it is used.
                String dDate = getTime(date);
                System.out.println("DDDDate" + dDate );
                // The picked date is the day the action is for (and the day shown after it).
                if (!dateDoWhat.equals("0")) {
                    seldateStr = dDate;
                }
                // Copy and clear take the day-or-week choice from stopplanbottomDeleteTipDialog.
                // Recover always sends operate_type 1.
                if (dateDoWhat.equals("复制")) {
                    copyPlanRequest(stopplanbottomDeleteTipDialog.isSelectDay);
                } else if (dateDoWhat.equals("清空")) {
                    clearPlanRequest(stopplanbottomDeleteTipDialog.isSelectDay);
                } else if (dateDoWhat.equals("恢复")) {
                    recoverTemplateRequest(true);
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                String dDate = getTime(date);
                System.out.println("DDDDate" + dDate );

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate,endDate)//起始终止年月日设定
                .isCenterLabel(false) //是否只显示中间选中项的label
                .build();

        // starBtn, endBtn and getStarAndEndData come from the built picker; the values read here
        // are only printed.
        String starTime = pvTime.starBtn.getText().toString();
        String endTime = pvTime.endBtn.getText().toString();

        System.out.println("DDDDate::" + starTime+endTime );

        //根据starTime，endTime生成设定日期的集合
        ArrayList timeArray = pvTime.getStarAndEndData();

        System.out.println("SSSSDDDDDD+"+timeArray);
        //弹出时间选择器
        pvTime.show();
    }

    /**
     * Needs pvTime to have been built by showDatePickView first; until then the field is null.
     */
    public void selDatedialogAction(){
        String starTime = pvTime.starBtn.getText().toString();
        String endTime = pvTime.endBtn.getText().toString();

        System.out.println("DDDDate::" + starTime+endTime );
        System.out.println("SSSSDDDDDD+"+666666);
    }

    /**
     * Formats in the default time zone as yyyy-MM-dd, the same form sent as effect_date.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled; any other result leaves the lists unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                // Request 101 returns the chosen machines as a JSON string under "macList"; each
                // is stamped with the current meal tab value and marked selected, appended to the
                // day's devices and saved for the selected day.
                List<MachineBean> mac = JSON.parseArray(data.getStringExtra("macList"),MachineBean.class);
                ArrayList<MachineBean> macList = new ArrayList<MachineBean>();
                for (int i = 0;i<mac.size();i++){
                    MachineBean macBean = mac.get(i);
                    macBean.setMeal_type(selMeal);
                    macBean.setSelectMac(true);
                    macArr.add(macBean);
                }
                macAdpater.setData(macArr);
                // Submits the enlarged list with operate_type 1. Its success path then reloads the
                // day from the server.
                initAddStopplan(true);
                System.out.println("AAAAACCCCRRRRABBB返回:" + mac+macArr.size()+"返回结果："+mac.size());
            }
            // Code 111 comes back from the template editor, whether it was opened to edit a
            // template or to create one.
            if (requestCode == 111) {
                 initStopplanModle();
            }else if (requestCode == 102) {
                // Code 102 reads macList as a Parcelable, and the value is only printed.
                ArrayList<MachineBean> mac = (ArrayList<MachineBean>) data.getParcelableExtra("macList");
                System.out.println("AAAAACCCCRRRRAAA返回:" + mac);
            }
        }
    }
}
