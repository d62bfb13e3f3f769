/*
 * Lets the user choose which machines serve one SKU for one date and meal, then saves that choice.
 * onCreate parses the SKU and the meal list from the intent and calls initData, which loads every
 * machine, grouped by key, from the server. Machines already carrying this SKU fill the top grid
 * (DeviceAdapter), and setContainerData builds one grid per group (DeviceAdapterTwo). All grids
 * share the top adapter's list: group grids hide any machine in it, a tap in a group grid adds to
 * it, and the top grid's cancel icon removes from it. Saving sends the ids in that list and
 * finishes with RESULT_OK.
 */
package com.evtenix.ousicanteen.activitys.weightpaican;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.GroupDeviceJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.SkuJs;
import com.evtenix.ousicanteen.http.entity.TimeInfoJs;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WeightPaiCanBindDeviceActivity extends BaseActivityNew implements View.OnClickListener {
    public static int REQUEST_CODE = 99;
    private LinearLayout llContainer;
    /**
     * One entry per group key of the last server reply, each holding that group's machines;
     * refilled in initData and drawn by setContainerData.
     */
    List<GroupDeviceJs> groupDeviceList = new ArrayList<>();
    /**
     * Adapters of the group grids now on screen, kept so the top grid can refresh every one of
     * them after a removal; replaced on each setContainerData call.
     */
    List<DeviceAdapterTwo> listAdapterTwo = new ArrayList<>();
    private LinearLayout llFood;
    private TextView tvSkuName;
    private TextView tvDateMeal;
    private RecyclerView rvDeviceBinded;
    private SkuJs skuJs;
    private String skuJsString;
    private List<TimeInfoJs> dinnerTypeList;
    /**
     * Stays empty when no meal in the list is selected, so the header then shows only the date.
     */
    private String meal_name = "";
    /**
     * 0 unless a selected meal is found; sent as meal_type both when loading and when saving.
     */
    private int meal_type;
    private String mDate;
    private DeviceAdapter deviceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_pai_can_bind_device);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("设置摆放的机器");
        tvRefTime.setText("保存");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setOnClickListener(this);
        llFood = (LinearLayout) findViewById(R.id.ll_food);
        tvSkuName = (TextView) findViewById(R.id.tv_sku_name);
        tvDateMeal = (TextView) findViewById(R.id.tv_date_meal);
        rvDeviceBinded = (RecyclerView) findViewById(R.id.rv_device_binded);
        llContainer = (LinearLayout) findViewById(R.id.ll_container);

        skuJsString = getIntent().getStringExtra("skuJsString");
        skuJs = JSON.parseObject(skuJsString, SkuJs.class);
        String timeInfoJsList = getIntent().getStringExtra("timeInfoJsList");
        dinnerTypeList = JSON.parseArray(timeInfoJsList, TimeInfoJs.class);

        // The loop does not stop at the first selected entry, so if several are selected the last
        // one sets meal_type and meal_name.
        if (dinnerTypeList != null) {
            for (int i = 0; i < dinnerTypeList.size(); i++) {
                TimeInfoJs timeInfoJs = dinnerTypeList.get(i);
                if (timeInfoJs.isSelected()) {
                    meal_type = timeInfoJs.getMeal_type();
                    meal_name = timeInfoJs.getMeal_name();
                }
            }
        }
        mDate = getIntent().getStringExtra("mDate");
        tvSkuName.setText(skuJs.getSku_name());
        // For a date "D" and a meal name "M" the header reads "(DM)", with no separator between
        // them.
        tvDateMeal.setText("(" + mDate + meal_name + ")");
        // Top grid, three machines per row, showing the machines chosen for this SKU.
        rvDeviceBinded.setLayoutManager(new GridLayoutManager(mActivity, 3));
        deviceAdapter = new DeviceAdapter();
        rvDeviceBinded.setAdapter(deviceAdapter);
        initData();

    }

    @Override
    public void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("meal_date", "" + mDate);
        params.put("meal_type", "" + meal_type);
        // The reply data is a JSON object whose keys are group names and whose values are arrays
        // of machine objects.
        RetofitM.getInstance().request("/mapp/afoodPriceReserve/arrange/getAllMachineByWh", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {

                    //显示所有机器
                    JSONObject object = JSON.parseObject(result.getData());
                    // Collects, across all groups, the machines whose sku id matches the edited
                    // SKU. These are the same objects added to the group lists, which is what lets
                    // the group grids hide them with contains checks.
                    List<GroupDeviceJs.DeviceJs> listBindind = new ArrayList<>();
                    // Cleared so that a reload does not append groups to those of the previous
                    // reply.
                    groupDeviceList.clear();
                    for (String key : object.keySet()) {
                        GroupDeviceJs groupDeviceJs = new GroupDeviceJs().setGroupName(key);
                        List<GroupDeviceJs.DeviceJs> deviceList = groupDeviceJs.getDeviceList();
                        JSONArray jsonArray = object.getJSONArray(key);
                        for (int i = 0; i < jsonArray.size(); i++) {
                            GroupDeviceJs.DeviceJs deviceJs = jsonArray.getObject(i, GroupDeviceJs.DeviceJs.class);
                            // Each machine is tagged with its group so the top grid can show the
                            // group name under it.
                            deviceJs.setGroupName(groupDeviceJs.getGroupName());
                            deviceList.add(deviceJs);
                            // getSku_id() of the edited SKU is the receiver here, so the edited
                            // SKU must have an id.
                            if (skuJs.getSku_id().equals(deviceJs.getSku_id())) {
                                listBindind.add(deviceJs);
                            }
                        }
                        // These two calls run once per group key. The top adapter gets the same
                        // growing list each time, and every group view is rebuilt each time, so
                        // after the last key both show all groups.
                        deviceAdapter.setDataList(listBindind);
                        groupDeviceList.add(groupDeviceJs);
                        setContainerData();
                    }
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                onBackPressed();
                break;
            case R.id.tv_ref_time:
                // The top adapter's list decides what is saved: the machines bound at load, plus
                // those tapped in, minus those cancelled.
                List<GroupDeviceJs.DeviceJs> dataList = deviceAdapter.getDataList();
                StringBuilder idsStr = new StringBuilder();
                if (dataList != null && dataList.size() != 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        GroupDeviceJs.DeviceJs deviceJs = dataList.get(i);
                        idsStr.append(deviceJs.getMachine_id()).append(",");
                    }
                }
                // Example: machines with ids 5 and 9 build "5,9,", which is trimmed to "5,9". An
                // empty list sends ids as an empty string.
                String idsString = idsStr.toString();
                if (idsString.endsWith(",")) {
                    idsString = idsString.substring(0, idsString.length() - 1);
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("meal_date", "" + mDate);
                params.put("meal_type", "" + meal_type);
                params.put("sku_id", "" + skuJs.getSku_id());
                params.put("ids", "" + idsString);
                // On success the caller gets RESULT_OK and the screen closes. On failure it stays
                // open and shows the server's message.
                RetofitM.getInstance().request("/mapp/afoodPriceReserve/arrange/setMachineByWh", params, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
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

    @Override
    public void onBackPressed() {
        // Back also reports RESULT_OK, so the result code alone does not tell a save apart from a
        // plain exit.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Rebuilds the group section from scratch: one inflated row per group with its title and a
     * three-column grid. A fresh listAdapterTwo holds each new grid adapter in group order.
     */
    public void setContainerData() {
        llContainer.removeAllViews();
        listAdapterTwo = new ArrayList<>();
        for (int i = 0; i < groupDeviceList.size(); i++) {
            final GroupDeviceJs groupDeviceJs = groupDeviceList.get(i);
            View view = getLayoutInflater().inflate(R.layout.item_group_device, null);
            TextView tvGroup = (TextView) view.findViewById(R.id.tv_group);
            RecyclerView rvListDevice = (RecyclerView) view.findViewById(R.id.rv_list_device);
            tvGroup.setText(groupDeviceJs.getGroupName());
            // Each group grid has vertical scrolling turned off, so it does not scroll on its own.
            rvListDevice.setLayoutManager(new GridLayoutManager(mActivity, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // This local name hides the activity's deviceAdapter only inside this method. Inside
            // DeviceAdapterTwo the name still means the top grid's adapter.
            DeviceAdapterTwo deviceAdapter = new DeviceAdapterTwo();
            listAdapterTwo.add(deviceAdapter);
            rvListDevice.setAdapter(deviceAdapter);
            deviceAdapter.setDataList(groupDeviceJs.getDeviceList());
            llContainer.addView(view);
        }
    }

    /**
     * Grid of one group's machines that are not in the top grid; tapping a machine moves it into
     * the top grid.
     */
    class DeviceAdapterTwo extends RecyclerView.Adapter {

        /**
         * The group's full machine list, the same list object its GroupDeviceJs holds.
         */
        private List<GroupDeviceJs.DeviceJs> dataList;

        /**
         * dataList without the machines now in the top list. It is rebuilt on every getItemCount
         * call, and binding reads positions from it.
         */
        private List<GroupDeviceJs.DeviceJs> cutDataList;

        public List<GroupDeviceJs.DeviceJs> getDataList() {
            return dataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DeviceTwoViewHolder(getLayoutInflater().inflate(R.layout.item_device_name_food, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final GroupDeviceJs.DeviceJs deviceJs = cutDataList.get(position);
            DeviceTwoViewHolder twoViewHolder = (DeviceTwoViewHolder) holder;
            twoViewHolder.tvDevice.setText(deviceJs.getMachine_name());
            // Shows the SKU the machine currently carries, or an unbound label when its SKU name
            // is empty.
            if (TextUtils.isEmpty(deviceJs.getSku_name())) {
                twoViewHolder.tvName.setText("未绑定");
            } else {
                twoViewHolder.tvName.setText(deviceJs.getSku_name());
            }
            // No cancel icon here: removal is only done from the top grid.
            twoViewHolder.ivCancel.setVisibility(View.GONE);
            twoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // deviceAdapter here is the activity field, the top grid. A machine already in
                    // it is not added again and only triggers a redraw.
                    if (!deviceAdapter.dataList.contains(deviceJs)) {
                        // A machine carrying another SKU needs confirmation before it is added;
                        // the add then runs from the dialog's commit button listener.
                        if (!TextUtils.isEmpty(deviceJs.getSku_name())) {
                            DialogUtil dialogUtil = new DialogUtil(mActivity);
                            dialogUtil.getViewHolder().tvDialogContent.setText("该设备已绑定 " + deviceJs.getSku_name() + ",\n是否确定将其覆盖?");
                            dialogUtil.getViewHolder().tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogUtil.disMiss();
                                    deviceAdapter.dataList.add(deviceJs);
                                    // Both grids are redrawn. This group's grid drops the machine
                                    // from cutDataList on its next getItemCount, and the top grid
                                    // shows it.
                                    notifyDataSetChanged();
                                    deviceAdapter.notifyDataSetChanged();
                                }
                            });
                        } else {
                            deviceAdapter.dataList.add(deviceJs);
                            notifyDataSetChanged();
                            deviceAdapter.notifyDataSetChanged();
                        }
                    } else {
                        notifyDataSetChanged();
                        deviceAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Recomputed on every call so the grid follows changes to the top list after any
            // notify; dataList must be set before the grid lays out.
            cutDataList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                GroupDeviceJs.DeviceJs deviceJs = dataList.get(i);
                if (!deviceAdapter.dataList.contains(deviceJs)) {
                    cutDataList.add(deviceJs);
                }
            }
            return cutDataList != null ? cutDataList.size() : 0;
        }

        /**
         * The list is stored by reference, so its machines stay the same objects that the top list
         * may also hold.
         */
        public void setDataList(List<GroupDeviceJs.DeviceJs> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        class DeviceTwoViewHolder extends RecyclerView.ViewHolder {


            private TextView tvDevice;
            private TextView tvName;
            private ImageView ivCancel;

            public DeviceTwoViewHolder(View itemView) {
                super(itemView);
                tvDevice = (TextView) itemView.findViewById(R.id.tv_device);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                ivCancel = (ImageView) itemView.findViewById(R.id.iv_cancel);
            }

        }
    }

    /**
     * Grid of the machines chosen for this SKU; its list is what onClick saves and what every
     * group grid filters against.
     */
    class DeviceAdapter extends RecyclerView.Adapter {

        /**
         * Set to the list of matching machines built in initData; it is null before the first
         * reply, which getItemCount treats as empty.
         */
        private List<GroupDeviceJs.DeviceJs> dataList;

        public List<GroupDeviceJs.DeviceJs> getDataList() {
            return dataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DeviceViewHolder(getLayoutInflater().inflate(R.layout.item_device_name_food, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
            final GroupDeviceJs.DeviceJs deviceJs = dataList.get(position);
            viewHolder.tvDevice.setText(deviceJs.getMachine_name());
            // The second line shows the machine's group rather than a SKU name.
            viewHolder.tvName.setText(deviceJs.getGroupName());
            viewHolder.ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured at bind time. The full redraw right after
                    // it rebinds every row, so later positions stay current.
                    dataList.remove(position);
                    notifyDataSetChanged();
                    // Every group grid is refreshed so the removed machine shows up again in its
                    // group.
                    for (int i = 0; i < listAdapterTwo.size(); i++) {
                        listAdapterTwo.get(i).notifyDataSetChanged();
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

            public DeviceViewHolder(View itemView) {
                super(itemView);
                tvDevice = (TextView) itemView.findViewById(R.id.tv_device);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                ivCancel = (ImageView) itemView.findViewById(R.id.iv_cancel);
            }

        }
    }
}
