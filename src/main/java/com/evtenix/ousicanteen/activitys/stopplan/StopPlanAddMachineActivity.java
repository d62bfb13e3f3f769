/*
 * Lets the user pick which of the current store's machines to stop for one weekday and meal, then
 * hands the picks back to the calling screen as a JSON string. onCreate reads the weekday, the
 * meal, the meal names and the machine ids already chosen from the Intent. It then asks the server
 * for the store's machines and marks those whose id was passed in. macArr holds the full loaded
 * list and carries every selection flag, while dataArr is whichever slice (all, online, offline or
 * search hits) the adapter shows, so taps index dataArr but counts, select-all and the final
 * result read macArr. Each change of slice goes through macAdpater.setData and showAlert, which
 * shows a message when the slice is empty.
 */
package com.evtenix.ousicanteen.activitys.stopplan;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.stopplan.Bean.MachineBean;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 停运计划 - 添加模板设备
 */
public class StopPlanAddMachineActivity extends BaseActivityNew implements View.OnClickListener{
    private RelativeLayout selMacStutaLayout;
    /**
     * Machines the adapter is showing right now: either macArr itself or a filtered list of the
     * same MachineBean objects, so toggling an entry here also changes it in macArr.
     */
    private ArrayList<MachineBean> dataArr;
    private RecyclerView machineRecyclerView;
    /**
     * Full machine list from the last successful load; filters, search, the selected count and the
     * returned result are all built from it.
     */
    private ArrayList<MachineBean> macArr ;
    private SearchView searchV;
    private LinearLayout addBtn;
    private StopplanAddModelAdpater macAdpater;
    private Button selAllBtn;
    private Boolean isSearch;
    private TextView alerttext;
    private TextView delaytime_month_day;
    public static final int  requestAddCode = 101; //新建请求码
    public static final int  requestUpdateCode = 102; //修改请求码
    //星期
    private int week ;
    //餐次，从1开始
    private int meal ;
    private TextView stopAddmac_dateText;
    private ArrayList<MachineBean> selArr;
    /**
     * Machine ids passed in as macIdS; on load each machine whose id appears here starts selected.
     */
    private ArrayList<String> selMacIds;
    private TextView stopplan_alertText;

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_plan_add_machine);
        this.dataArr = new ArrayList();
        this.selArr = new ArrayList();
        this.selMacIds = new ArrayList();
        this.mainMenu.setVisibility(View.VISIBLE);
        this.mainMenu.setOnClickListener(this);
        this.tvTitle.setText("添加停运设备");
        this.isSearch = false;
        this.searchV= ((SearchView)findViewById(R.id.stopplan_mac_search));
        this.removeUnderLine();
        this.addBtn= ((LinearLayout)findViewById(R.id.stopPlanMain_addMac_btn));
        this.addBtn.setOnClickListener(this);

        this.selAllBtn = ((Button)findViewById(R.id.stopAddMac_selAll));
        this.selAllBtn.setOnClickListener(this);
        this.alerttext = ((TextView)findViewById(R.id.alerttext));
        this.delaytime_month_day = ((TextView)findViewById(R.id.delaytime_month_day));
        this.selMacStutaLayout = ((RelativeLayout)findViewById(R.id.stopAddMac_selStude));
        this.selMacStutaLayout.setOnClickListener(this);
        Intent intent = getIntent();
        // Both default to 1 when the caller passes no value.
        this.week = intent.getIntExtra("weekType", 1);
        this.meal = intent.getIntExtra("mealType", 1);
        this.selMacIds = intent.getStringArrayListExtra("macIdS");
        ArrayList arr = intent.getStringArrayListExtra("mealTypeArr");
        this.stopAddmac_dateText = ((TextView)findViewById(R.id.stopAddmac_date));
        String weekName = StopplanTools.getWeekName(this.week);
        // meal counts from 1, so mealType 2 takes arr.get(1), the second meal name, and the label
        // reads the week name, " | ", then that meal name; with meal below 1 or an empty name list
        // the label keeps its layout text.
        if (this.meal >= 1) {
            if (arr.size() > 0) {
                String mealName = (String)arr.get(this.meal - 1);

                this.stopAddmac_dateText.setText(weekName +" | "+ mealName);
            }
        }
        this.stopplan_alertText = ((TextView)findViewById(R.id.stopplan_alertText));
        this.stopplan_alertText.setVisibility(View.GONE);
        //设备类型
        this.macArr = new ArrayList<>();
        // Loads the store's machines; the callback replaces macArr, marks the passed-in ids and
        // hands the list to the adapter through setData.
        getMachineType();
        this.searchMachine();
        //设备列表
        this.machineRecyclerView= ((RecyclerView)findViewById(R.id.stopplan_machineRecyclerView));
        // One span, vertical: the staggered grid lays the machines out as a single-column list.
        this.machineRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // macArr is still the empty list here; the load callback swaps in the server list through
        // setData.
        this.macAdpater = new StopplanAddModelAdpater(macArr,this);
        this.machineRecyclerView.setAdapter(this.macAdpater);
        // A tap toggles one machine's selection. The position indexes dataArr, the list the
        // adapter is currently showing, so a filtered view names the machine that was tapped.
        this.macAdpater.setRecyclerItemClickListener(new StopplanAddModelAdpater.OnRecyclerItemClickListener() {
            public void onRecycerItemClick(int postion) {
                MachineBean bean = StopPlanAddMachineActivity.this.dataArr.get(postion);
                // A null flag means the machine was never touched, and only then are the current
                // week and meal written onto it before it is marked selected; a machine already
                // flagged, by the passed-in ids or by select-all, just has its flag flipped.
                if (bean.getSelectMac() == null)
                {
                    bean.setDay_of_week(StopPlanAddMachineActivity.this.week);
                    bean.setMeal_type(StopPlanAddMachineActivity.this.meal);
                    bean.setSelectMac(true);
                }else{
                    bean.setSelectMac(!bean.getSelectMac());
                }
                StopPlanAddMachineActivity.this.selArr.add(bean);
                String name = bean.getMachine_name();
                // Recounts over macArr, so the banner counts every selected machine, including
                // ones hidden by the current filter or search.
                StopPlanAddMachineActivity.this.getSelMachineCount();
            }
        });
    }

    /**
     * Counts machines in macArr whose flag is true, skipping null and false, and shows "已选择N台设备"
     * or hides the banner at zero; for flags true, null, true, false the banner reads 已选择2台设备.
     */
    public void getSelMachineCount() {

        ArrayList selectedMachines = new ArrayList();
        for (int i = 0; i < this.macArr.size(); i++)
        {
            MachineBean machine = this.macArr.get(i);
            Boolean selMac = machine.getSelectMac();
            if (selMac == null) {
                continue;
            }
            if (selMac) {
                selectedMachines.add(machine);
            }
        }
        if (selectedMachines.size() > 0)
        {
            this.stopplan_alertText.setVisibility(View.VISIBLE);
            this.stopplan_alertText.setText("已选择" + selectedMachines.size() + "台设备");
        }else{
            this.stopplan_alertText.setVisibility(View.GONE);
        }
    }

    /**
     * Submitting a query filters the list and any text change restores the full list, so a search
     * result lasts only until the text is edited or cleared.
     */
    public void searchMachine()
    {
        this.searchV.setOnCloseListener(new SearchView.OnCloseListener()
        {
            public boolean onClose()
            {
                System.out.println("AAAAAAAAAAAAASEARCH1111");
                // Returning false lets the SearchView run its own close handling.
                return false;
            }
        });
        this.searchV.setOnQueryTextListener ( new SearchView.OnQueryTextListener()
        {
            public boolean onQueryTextSubmit( String query)
            {
                ArrayList matchedMachines = new ArrayList();
                // An empty query only shows a toast and leaves the current list as it is.
                if (!TextUtils.isEmpty(query))
                {
                    StopPlanAddMachineActivity.this.isSearch = true;
                    for (int i = 0; i < StopPlanAddMachineActivity.this.macArr.size(); i++ )
                    {
                        MachineBean machine = StopPlanAddMachineActivity.this.macArr.get(i);
                        // Case-sensitive substring match on the machine name over all of macArr,
                        // not the status-filtered list; for query "2", names "A2" and "B12" both
                        // match.
                        if (machine.getMachine_name().contains(query)) {
                            matchedMachines.add(machine);
                        }
                    }
                    // dataArr must switch together with the adapter data so later taps index the
                    // matching machine.
                    StopPlanAddMachineActivity.this.dataArr = matchedMachines;
                    if (matchedMachines.size() > 0) {
                        StopPlanAddMachineActivity.this.macAdpater.setData(matchedMachines);
                    }else{
                        StopPlanAddMachineActivity.this.macAdpater.setData(matchedMachines);
                    }
                    StopPlanAddMachineActivity.this.showAlert(matchedMachines, "没有搜索到设备！！");
                }else {
                    Tools.showToast("请输入设备名称搜索！");
                }
                // Returning false keeps the SearchView's default submit handling.
                return false;
            }

            public boolean onQueryTextChange(String  newText)
            {
                // Any text change, including deleting the query, restores the full list; an empty
                // macArr leaves the current list shown.
                if (StopPlanAddMachineActivity.this.macArr.size() > 0) {
                    StopPlanAddMachineActivity.this.dataArr = StopPlanAddMachineActivity.this.macArr;
                    StopPlanAddMachineActivity.this.macAdpater.setData(StopPlanAddMachineActivity.this.macArr);
                }
                return false;
            }
        });
    }

    /**
     * Posts the current store's id to the machine endpoint; on result 1 the parsed rows replace
     * macArr, otherwise the server's message is shown as a toast.
     */
    private void getMachineType(){
        this.dataArr.clear();
        HashMap paramMap = new HashMap();
        paramMap.put("store_id", "" + SharePreUtil.getInstance().getCurStore().getWh_id());

        RetofitM.getInstance().request(Constants.STOPPLAN_GET_MACHINE, paramMap, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleResult) {
                int code = simpleResult.getResult();
                if (code == 1)
                {
                    // The parsed list replaces macArr outright, so selection flags set on the
                    // previous list are not carried over.
                    StopPlanAddMachineActivity.this.macArr =  (ArrayList)JSON.parseArray(simpleResult.getRows(), MachineBean.class);
                    // Restores earlier choices: each machine whose non-empty id is in selMacIds
                    // starts selected, so ids ["7"] mark only the machine with id 7.
                    if (StopPlanAddMachineActivity.this.selMacIds.size() > 0) {
                        for (int i = 0; i < StopPlanAddMachineActivity.this.macArr.size(); i++)
                        {
                            MachineBean machine = StopPlanAddMachineActivity.this.macArr.get(i);
                            if (TextUtils.isEmpty(machine.getMachine_id())) {
                                continue;
                            }
                            if (StopPlanAddMachineActivity.this.selMacIds.contains(machine.getMachine_id()))
                            {
                                machine.setSelectMac(true);
                            }
                        }
                    }
                    // Only a non-empty result resets the view to the full list and refreshes the
                    // count; an empty one leaves the adapter's data untouched.
                    if (StopPlanAddMachineActivity.this.macArr.size() > 0){
                        StopPlanAddMachineActivity.this.isSearch =  false;
                        StopPlanAddMachineActivity.this.dataArr = StopPlanAddMachineActivity.this.macArr;
                        StopPlanAddMachineActivity.this.getSelMachineCount();
                        StopPlanAddMachineActivity.this.macAdpater.setData(StopPlanAddMachineActivity.this.macArr);
                    }
                    System.out.println("AAA+DDDDDDD:RRRR" + StopPlanAddMachineActivity.this.macArr.size() + StopPlanAddMachineActivity.this.selMacIds.size());
                    // Shows "没有获取到设备！" when the store returned no machines and hides the message
                    // otherwise.
                    StopPlanAddMachineActivity.this.showAlert(StopPlanAddMachineActivity.this.macArr, "没有获取到设备！");
                }else{
                    Tools.showToast(simpleResult.getMessage());

                }
            }
        });
    }

    /**
     * Handles the back menu, the status filter row, select-all and the confirm button; clicks on
     * other views do nothing.
     */
    @Override
    public void onClick(View view){
        switch(view.getId()){

            case R.id.main_menu:
                finish();
                break;
            case R.id.stopAddMac_selStude:
                selMachineStatuDialog(macArr);
                break;
            case R.id.stopAddMac_selAll://全选设备
                selAllMachine();
                break;
            case R.id.stopPlanMain_addMac_btn://添加设备
                addMacBack();
                break;
        }
    }

    /**
     * Opens a dialog with three status rows; choosing one sets the filter label, reloads the list
     * through getSelectmachine with status 2 (all), 1 (online) or 0 (offline), and dismisses the
     * dialog.
     */
    private void selMachineStatuDialog(final ArrayList<MachineBean> arr ) {
        View dialogView =  getLayoutInflater().inflate(R.layout.stopplanselmachinedialog, null);
        RelativeLayout tv_allline = (RelativeLayout)dialogView.findViewById(R.id.tv_allline);
        RelativeLayout tv_Online = (RelativeLayout)dialogView.findViewById(R.id.tv_Online);
        RelativeLayout tv_offline = (RelativeLayout)dialogView.findViewById(R.id.tv_offline);
        final Dialog saveDialog = new Dialog(this);
        setFinishOnTouchOutside(false);
        saveDialog.setTitle("提示");
        saveDialog.setContentView(dialogView);
        // A transparent window background leaves only the inflated layout visible.
        saveDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        saveDialog.show();
        tv_allline.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                StopPlanAddMachineActivity.this.delaytime_month_day.setText("全部状态");

                StopPlanAddMachineActivity.this.getSelectmachine(2, arr);
                saveDialog.dismiss();
            }
        });

        tv_Online.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                System.out.println("在线");
                StopPlanAddMachineActivity.this.delaytime_month_day.setText("在线设备");

                StopPlanAddMachineActivity.this.getSelectmachine(1, arr);
                saveDialog.dismiss();
            }
        });
        tv_offline.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                StopPlanAddMachineActivity.this.delaytime_month_day.setText("离线设备");
                System.out.println("离线");
                StopPlanAddMachineActivity.this.getSelectmachine(0, arr);
                saveDialog.dismiss();
            }
        });
    }

    /**
     * Shows the message when the given list is empty and hides the alert otherwise; each list
     * change calls it so the alert matches what is on screen.
     */
    private void showAlert(ArrayList<MachineBean> machines, String message)
    {
        if (machines.size() > 0)
        {
            this.alerttext.setVisibility(View.GONE);
            return;
        }
        this.alerttext.setVisibility(View.VISIBLE);
        this.alerttext.setText(message + "");
    }

    /**
     * Rebuilds the shown list from macArr by offline flag: 0 keeps offline machines, 1 keeps
     * online ones, 2 shows all of macArr. Any other status leaves the list empty and the alert
     * unchanged. Selection flags survive because the filtered lists hold the same objects.
     */
    private void getSelectmachine(int status, ArrayList<MachineBean> arr)
    {
        ArrayList filteredMachines = new ArrayList();
        System.out.println("AAAAAAAA===Status" + this.macArr.size() + filteredMachines.size() + status +arr.size());
        int k;
        MachineBean machine;
        if (status == 0) {
            for (k = 0; k < this.macArr.size(); k++)
            {
                machine = this.macArr.get(k);
                if (machine.getOffline())
                {
                    filteredMachines.add(machine);
                }
            }
            showAlert(filteredMachines, "没有离线设备！");
        }else if (status == 1)
        {
            for (k = 0; k < this.macArr.size(); k++)
            {
                machine = this.macArr.get(k);
                if (!machine.getOffline()) {
                    filteredMachines.add(machine);
                }
            }
            showAlert(filteredMachines, "没有在线设备！");
        }else if (status == 2) {
            // Status 2 shares macArr itself rather than copying it.
            filteredMachines = this.macArr;
            showAlert(filteredMachines, "没有设备！");
        }
        System.out.println("AAAAAAAA===Status" + this.macArr.size() + filteredMachines.size() + status);
        // dataArr follows the shown list so a tap on row n toggles the n-th machine of this
        // filter.
        this.dataArr = filteredMachines;
        this.macAdpater.setData(filteredMachines);
    }

    /**
     * Sets every machine in macArr, including ones hidden by a filter, to the button's new state,
     * then shows the full list again.
     */
    private void selAllMachine(){
        //全选
        // Flipping first means the loop below reads the new state.
        this.selAllBtn.setSelected(!this.selAllBtn.isSelected());
        for (int i = 0; i < this.macArr.size(); i++)
        {
            MachineBean machine = this.macArr.get(i);
            machine.setSelectMac(Boolean.valueOf(this.selAllBtn.isSelected()));
        }
        showAlert(this.macArr, "没有设备！");
        if (this.selAllBtn.isSelected())
        {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_check_blue_light);
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.selAllBtn.setCompoundDrawables(null, null, drawable, null);
        }else{
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_not_check_light);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.selAllBtn.setCompoundDrawables(null, null, drawable, null);
        }
        getSelMachineCount();
        // Switching back to the full list drops any status filter or search result after
        // select-all.
        this.dataArr = this.macArr;
        this.macAdpater.setData(this.macArr);
    }

    /**
     * Collects machines in macArr whose flag is true; with at least one it returns them with
     * RESULT_OK under "macList" and closes, otherwise it asks the user to pick a machine.
     */
    private void addMacBack()
    {
        ArrayList selectedMachines = new ArrayList();
        for (int i = 0; i < this.macArr.size(); i++)
        {
            MachineBean machine = this.macArr.get(i);
            String machineName = machine.getMachine_name();
            Boolean selMac = machine.getSelectMac();
            // A null flag counts as not selected.
            if (selMac != null && selMac) {
                selectedMachines.add(machine);
            }
        }
        System.out.println("AAA+DDDDDDD:3333" + selectedMachines+selectedMachines.size());
        if (selectedMachines.size() > 0)
        {
            new Intent().putExtra("macList", selectedMachines);
            // The list travels as a JSON string under "macList".
            setResult(RESULT_OK, new Intent().putExtra("macList", Tools.toJson(selectedMachines, 1)));
            finish();
        }else {
            Tools.showToast("请选择要添加的设备");
        }
    }
    /**
     * Clears the background of the SearchView's search_plate container, which draws the underline
     * below the query text; the null check covers a layout without that view.
     */
    private void removeUnderLine()
    {
        View searchPlate = this.searchV.findViewById(R.id.search_plate);
        if (searchPlate != null) {
            searchPlate.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
