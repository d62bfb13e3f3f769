/*
 * Lets the user choose which weighing machines serve one dish (sku) for one weekday and meal, then
 * saves that choice. onCreate reads the sku and meal options from the intent, fills the header,
 * and calls initData. initData fetches every machine for the day and meal, grouped by name. The
 * machines already holding this sku go into the top grid (DeviceAdapter), and each group gets its
 * own grid (DeviceAdapterTwo). Both adapters share deviceAdapter.dataList as the selection: group
 * grids hide any device in it, tapping a group device adds it, and the cancel icon in the top grid
 * removes it. Saving posts the selected machine ids.
 */
package com.evtenix.ousicanteen.activitys.weightpaican.template;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.DayJs;
import com.evtenix.ousicanteen.http.entity.GroupDeviceJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.SkuJs;
import com.evtenix.ousicanteen.http.entity.TimeInfoJs;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateWeightBindActivity extends BaseActivityNew implements  View.OnClickListener{
    private LinearLayout llFood;
    private TextView tvSkuName;
    private TextView tvDateMeal;
    private RecyclerView rvDeviceBinded;
    /**
     * Both are filled in onCreate and sent with the fetch and the save; meal_type stays 0 if no
     * meal option is selected.
     */
    private int meal_type;
    private int day;
    private SkuJs skuJs;
    private String meal_name = "";
    private LinearLayout llContainer;
    /**
     * One entry per group key in the server response; setContainerData renders one grid per entry.
     */
    List<GroupDeviceJs> groupDeviceList = new ArrayList<>();
    private DeviceAdapter deviceAdapter;
    /**
     * Every group adapter currently on screen, kept so that removing a device from the top grid
     * can refresh each group and show the device there again.
     */
    List<DeviceAdapterTwo> listAdapterTwo = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_weight_bind);
        llFood = findViewById(R.id.ll_food);
        tvSkuName = findViewById(R.id.tv_sku_name);
        tvDateMeal = findViewById(R.id.tv_date_meal);
        rvDeviceBinded = findViewById(R.id.rv_device_binded);
        llContainer = findViewById(R.id.ll_container);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("设置摆放的机器");
        tvRefTime.setText("保存");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setOnClickListener(this);

        llFood = findViewById(R.id.ll_food);
        tvSkuName = findViewById(R.id.tv_sku_name);
        tvDateMeal = findViewById(R.id.tv_date_meal);
        rvDeviceBinded = findViewById(R.id.rv_device_binded);
        llContainer = findViewById(R.id.ll_container);

        // The intent carries the dish and the meal options as JSON strings; skuJs must be
        // non-null, because its name and id are read later.
        String skuJsString = getIntent().getStringExtra("skuJsString");
        skuJs = JSON.parseObject(skuJsString, SkuJs.class);
        String timeInfoJsList = getIntent().getStringExtra("timeInfoJsList");
        List<TimeInfoJs> timeInfoJs = JSON.parseArray(timeInfoJsList, TimeInfoJs.class);
        // The last option whose selected flag is set wins; with none selected, meal_name stays ""
        // and meal_type stays 0.
        if (timeInfoJs != null) {
            for (int i = 0; i < timeInfoJs.size(); i++) {
                if (timeInfoJs.get(i).isSelected()) {
                    meal_type = timeInfoJs.get(i).getMeal_type();
                    meal_name = timeInfoJs.get(i).getMeal_name();
                }
            }
        }
        // Maps day 1..7 to the Monday..Sunday labels, so day 3 shows the third label; any other
        // value, including the default 0, leaves dayString empty.
        day = getIntent().getIntExtra("day", 0);
        List<DayJs> dayJsList = new ArrayList<>();
        dayJsList.add(new DayJs().setDayinweek("周一").setIndex(1));
        dayJsList.add(new DayJs().setDayinweek("周二").setIndex(2));
        dayJsList.add(new DayJs().setDayinweek("周三").setIndex(3));
        dayJsList.add(new DayJs().setDayinweek("周四").setIndex(4));
        dayJsList.add(new DayJs().setDayinweek("周五").setIndex(5));
        dayJsList.add(new DayJs().setDayinweek("周六").setIndex(6));
        dayJsList.add(new DayJs().setDayinweek("周日").setIndex(7));
        String dayString = "";
        for(int i = 0 ; i <dayJsList.size() ; i++){
            DayJs dayJs = dayJsList.get(i);
            if(dayJs.getIndex() == day){
                dayString = dayJs.getDayinweek();
            }
        }

        tvSkuName.setText(skuJs.getSku_name());
        tvDateMeal.setText("(" + dayString + meal_name + ")");

        // The top grid, three per row, lists the machines bound to this sku; its list is also the
        // selection that the save sends.
        rvDeviceBinded.setLayoutManager(new GridLayoutManager(mActivity, 3));
        deviceAdapter = new DeviceAdapter();
        rvDeviceBinded.setAdapter(deviceAdapter);
        initData();
    }

    /**
     * Fetches every machine for this day and meal; the response data is a JSON object keyed by
     * group name, each value an array of devices.
     */
    @Override
    public void initData() {
        Map<String, String> argsMap = new HashMap<>();
        argsMap.put("day", day + "");
        argsMap.put("meal_type", meal_type + "");
        RetofitM.getInstance().request("/mapp/afoodPriceReserve/template/getAllMachineByWh", argsMap, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    // A single list reused across all groups; it collects every device whose
                    // sku_id equals this sku's id and becomes the top grid's selection.
                    List<GroupDeviceJs.DeviceJs> deviceJsList = new ArrayList<>();
                    JSONObject jsonResult = JSON.parseObject(result.getData());
                 // Cleared so a repeated fetch does not add its groups twice.
                 groupDeviceList .clear();
                    // Each device records its group name, which the top grid shows under the
                    // machine name.
                    for (String key : jsonResult.keySet()) {
                        GroupDeviceJs groupDeviceJs = new GroupDeviceJs().setGroupName(key);
                        List<GroupDeviceJs.DeviceJs> deviceList = groupDeviceJs.getDeviceList();
                        JSONArray jsonArray = jsonResult.getJSONArray(key);
                        for (int i = 0; i < jsonArray.size(); i++) {
                            GroupDeviceJs.DeviceJs deviceJs = jsonArray.getObject(i, GroupDeviceJs.DeviceJs.class);
                            deviceJs.setGroupName(groupDeviceJs.getGroupName());
                            deviceList.add(deviceJs);
                            // The same DeviceJs object goes into both lists, so the contains
                            // checks in the adapters find it in both.
                            if (skuJs.getSku_id().equals(deviceJs.getSku_id())) {
                                deviceJsList.add(deviceJs);
                            }
                        }
                        // This runs once per group and passes the same shared list each time, so
                        // the top grid ends up with the matches from all groups.
                        deviceAdapter.setDataList(deviceJsList);
                        groupDeviceList.add(groupDeviceJs);
                        // Rebuilds the whole container after each group is added; once the last
                        // key is done, every group is on screen.
                        setContainerData();
                    }
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });

    }

    /**
     * Discards all group views and adapters, then inflates one titled, non-scrolling three-column
     * grid per group in groupDeviceList order.
     */
    public void setContainerData() {
        llContainer.removeAllViews();
        // A new list replaces the old one, so only the adapters of the views just built get
        // refreshed.
        listAdapterTwo = new ArrayList<>();
        for (int i = 0; i < groupDeviceList.size(); i++) {
            GroupDeviceJs groupDeviceJs = groupDeviceList.get(i);
            View view = getLayoutInflater().inflate(R.layout.item_group_device, null);
            TextView tvGroup = view.findViewById(R.id.tv_group);
            RecyclerView rvListDevice = view.findViewById(R.id.rv_list_device);
            tvGroup.setText(groupDeviceJs.getGroupName());
            // Vertical scrolling is turned off so the grid sits inside the outer layout rather
            // than scrolling by itself.
            rvListDevice.setLayoutManager(new GridLayoutManager(mActivity, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            DeviceAdapterTwo deviceAdapterTwo = new DeviceAdapterTwo();
            listAdapterTwo.add(deviceAdapterTwo);
            rvListDevice.setAdapter(deviceAdapterTwo);
            deviceAdapterTwo.setDataList(groupDeviceJs.getDeviceList());
            llContainer.addView(view);
        }
    }

    /**
     * Grid for one group, showing only that group's devices that are not in the top grid's
     * selection.
     */
    class DeviceAdapterTwo extends RecyclerView.Adapter {
        private List<GroupDeviceJs.DeviceJs> dataList;
        /**
         * The filtered view of dataList; bound positions index into this list, not into dataList.
         */
        private List<GroupDeviceJs.DeviceJs> cutDataList;

        public List<GroupDeviceJs.DeviceJs> getDataList() {
            return dataList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DeviceTwoViewHolder(getLayoutInflater().inflate(R.layout.item_device_name_food, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Relies on getItemCount having just rebuilt cutDataList for the current selection.
            final GroupDeviceJs.DeviceJs deviceJs = cutDataList.get(position);
            DeviceTwoViewHolder deviceTwoViewHolder = (DeviceTwoViewHolder) holder;
            deviceTwoViewHolder.tvDevice.setText(deviceJs.getMachine_name());
            if (TextUtils.isEmpty(deviceJs.getSku_name())) {
                deviceTwoViewHolder.tvName.setText("未绑定");
            } else {
                deviceTwoViewHolder.tvName.setText(deviceJs.getSku_name());
            }
            // Group tiles cannot be removed from here; removal happens through the cancel icon in
            // the top grid.
            deviceTwoViewHolder.ivCancel.setVisibility(View.GONE);


            deviceTwoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A device already selected only triggers a refresh of both grids; it is never
                    // added twice.
                    if (deviceAdapter.dataList.contains(deviceJs)) {
                        notifyDataSetChanged();
                        deviceAdapter.notifyDataSetChanged();
                        return;
                    }
                    // A non-empty sku name means the machine already holds some dish; the
                    // overwrite dialog adds it to the selection only when its confirm button is
                    // tapped.
                    if (!TextUtils.isEmpty(deviceJs.getSku_name())) {
                        DialogUtil dialogUtil = new DialogUtil(mActivity);
                        dialogUtil.getViewHolder().tvDialogContent.setText("该设备已绑定 " + deviceJs.getSku_name() + ",\n是否确定将其覆盖?");
                        dialogUtil.getViewHolder().tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogUtil.disMiss();
                                // Adding to the shared list hides the tile in this group on
                                // refresh and shows it in the top grid.
                                deviceAdapter.dataList.add(deviceJs);
                                notifyDataSetChanged();
                                deviceAdapter.notifyDataSetChanged();

                            }
                        });
                    } else {
                        deviceAdapter.dataList.add(deviceJs);
                        notifyDataSetChanged();
                        deviceAdapter.notifyDataSetChanged();
                    }

                }
            });

        }

        /**
         * Builds cutDataList each time RecyclerView asks for the count, so a notifyDataSetChanged
         * alone is enough to reflect the current selection. For example, with group devices A, B
         * and C and B already selected, it holds [A, C] and returns 2.
         */
        @Override
        public int getItemCount() {
            // only devices not yet bound to this sku are listed
            cutDataList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                GroupDeviceJs.DeviceJs deviceJs = dataList.get(i);
                if (!deviceAdapter.dataList.contains(deviceJs)) {
                    cutDataList.add(deviceJs);
                }
            }
            return cutDataList != null ? cutDataList.size() : 0;
        }

        public void setDataList(List<GroupDeviceJs.DeviceJs> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        class DeviceTwoViewHolder extends RecyclerView.ViewHolder {

            private TextView tvDevice;
            private TextView tvName;
            private ImageView ivCancel;

            public DeviceTwoViewHolder(@NonNull View itemView) {
                super(itemView);
                tvDevice = itemView.findViewById(R.id.tv_device);
                tvName = itemView.findViewById(R.id.tv_name);
                ivCancel = itemView.findViewById(R.id.iv_cancel);
            }
        }
    }


    /**
     * Top grid over the selection list; it shows each device's machine name and group name, and
     * its cancel icon removes the device from the selection.
     */
    class DeviceAdapter extends RecyclerView.Adapter {
        private List<GroupDeviceJs.DeviceJs> dataList;

        public List<GroupDeviceJs.DeviceJs> getDataList() {
            return dataList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DeviceViewHolder(getLayoutInflater().inflate(R.layout.item_device_name_food, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
            GroupDeviceJs.DeviceJs deviceJs = dataList.get(position);
            deviceViewHolder.tvDevice.setText(deviceJs.getMachine_name());
            deviceViewHolder.tvName.setText(deviceJs.getGroupName());
            deviceViewHolder.ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; notifyDataSetChanged rebinds every
                    // row, so later clicks use the updated positions.
                    dataList.remove(position);
                    notifyDataSetChanged();
                    // The group grids filter against this list, so each one is refreshed to show
                    // the removed device again.
                    for (int i = 0; i < listAdapterTwo.size(); i++) {
                        DeviceAdapterTwo deviceAdapterTwo = listAdapterTwo.get(i);
                        deviceAdapterTwo.notifyDataSetChanged();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        public void setDataList(List<GroupDeviceJs.DeviceJs> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        class DeviceViewHolder extends RecyclerView.ViewHolder {

            private TextView tvDevice;
            private TextView tvName;
            private ImageView ivCancel;

            public DeviceViewHolder(@NonNull View itemView) {
                super(itemView);
                tvDevice = itemView.findViewById(R.id.tv_device);
                tvName = itemView.findViewById(R.id.tv_name);
                ivCancel = itemView.findViewById(R.id.iv_cancel);
            }
        }
    }

    /**
     * The back icon leaves without saving; the save button posts the selection for this day, meal
     * and sku.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                onBackPressed();
                break;
            case R.id.tv_ref_time:
                List<GroupDeviceJs.DeviceJs> dataList = deviceAdapter.getDataList();
                String ids = "";
                // Joins machine ids with commas, for example ids 5 and 9 become "5,9," and then
                // "5,9". An empty or null selection sends ids as "".
                if (dataList != null && dataList.size() != 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        GroupDeviceJs.DeviceJs deviceJs = dataList.get(i);
                        ids += deviceJs.getMachine_id() + ",";
                    }
                }
                if (ids.endsWith(",")) {
                    ids = ids.substring(0, ids.length() - 1);
                }
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("day", day + "");
                argsMap.put("meal_type", meal_type + "");
                argsMap.put("sku_id", skuJs.getSku_id() + "");
                argsMap.put("ids", ids + "");
                RetofitM.getInstance().request("/mapp/afoodPriceReserve/template/setMachineByWh", argsMap, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        // On success the activity returns RESULT_OK so the caller can reload; on
                        // failure it stays open and shows the server message.
                        if (result.getResult() == 1) {
                            Tools.showToast("保存成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Tools.showToast(result.getMessage());
                        }
                    }
                });

                break;
        }
    }
}
