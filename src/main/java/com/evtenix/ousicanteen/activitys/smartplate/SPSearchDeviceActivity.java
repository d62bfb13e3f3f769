/*
 * Searches this store's devices by machine name or bound SKU names and offers three actions for
 * the chosen device from a bottom dialog. bindData sets up the result list and item click.
 * doSearch fetches the full device list again for each key and filters it on the client. An item
 * click copies the device's ids into fields, and the listeners built by initDeviceDialog read
 * those fields when tapped, so they act on the most recently clicked device.
 */
package com.evtenix.ousicanteen.activitys.smartplate;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseSearchActivity;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.smartplate.adapter.DeviceAdapter;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.DeviceStatusJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.DialogInputAdderssNew;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SPSearchDeviceActivity extends BaseSearchActivity {
    /**
     * The field shares its type's name; where both could apply, Java resolves DeviceAdapter as
     * this field, while new DeviceAdapter(this) still names the class.
     */
    private DeviceAdapter DeviceAdapter;

    private BottomDialogUtil bottomDialogUtil;
    private View viewDialog;

    /**
     * Set from the clicked device; 1 means a dual machine with left and right heartbeats, and
     * anything else is handled as a single machine.
     */
    private int is_multiple = 0;
    private String machine_name = "";
    private String machine_id = "";
    private String left_heartbeat_id = "";
    private String right_heartbeat_id = "";
    private String machine_identity = "";

    @Override
    public void doSearch(final String searchKey) {
        HashMap map = new HashMap();
        map.put("org_id", "" + SharePreUtil.getInstance().getCurOrgId());
        map.put("store_id", "" + SharePreUtil.getInstance().getStore().getWh_id());
        // Only org and store are sent; the search key never reaches the server and matching
        // happens below.
        RetofitM.getInstance().post("/mapp/machineHeartbeat/showMachineHeartbeatList", map, new ICallBack() {

            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    List<DeviceStatusJs> list = new ArrayList<>();
                    List<DeviceStatusJs> parsedList = JSON.parseArray(result.getRows(), DeviceStatusJs.class);
                    DeviceStatusJs deviceStatusJs = null;
                    for (int i = 0; i < parsedList.size(); i++) {
                        deviceStatusJs = parsedList.get(i);
                        String machine_name = deviceStatusJs.getMachine_name();
                        List<DeviceStatusJs.SkuListBean> skuList = deviceStatusJs.getSkuList();
                        // Prints "null" if a device has no skuList.
                        System.out.println(String.valueOf(skuList));
                        // The single | evaluates both sides, and a device is kept if either its
                        // name or its SKU names contain the key. contains is case-sensitive, so
                        // the key "rice" does not match a device named "Rice 2".
                        if (machine_name.contains(searchKey) | deviceStatusJs.getSkuNames().contains(searchKey)) {
                            list.add(deviceStatusJs);
                        }
                    }
                    // The adapter's list is replaced on every successful search, with an empty
                    // list when nothing matches.
                    DeviceAdapter.setDataList(list);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void cleanData() {
        DeviceAdapter.setDataList(null);
    }

    @Override
    public void bindData() {
        getEtSearchByName().setHint("请输入菜名或机器名");
        getRvSearchResult().setLayoutManager(new WrapContentLinearLayoutManager(this));
        DeviceAdapter = new DeviceAdapter(this);
        getRvSearchResult().setAdapter(DeviceAdapter);

        DeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current, already filtered list, not the server's
                // full list.
                DeviceStatusJs deviceStatusJs = DeviceAdapter.getDataList().get(position);
                machine_id = deviceStatusJs.getMachine_id();
                machine_name = deviceStatusJs.getMachine_name();
                machine_identity = deviceStatusJs.getMachine_identity();

                // Both ids are cleared first, so picking a single device after a dual one does not
                // carry the earlier right_heartbeat_id into the binding screen.
                left_heartbeat_id = "";
                right_heartbeat_id = "";
                is_multiple = deviceStatusJs.getIs_multiple();
                if (is_multiple == 1) { //双机
                    left_heartbeat_id = deviceStatusJs.getLeft_heartbeat_id();
                    right_heartbeat_id = deviceStatusJs.getRight_heartbeat_id();

                } else { //单机
                    // A single machine puts its only heartbeat_id in the left slot, and
                    // right_heartbeat_id stays "".
                    left_heartbeat_id = deviceStatusJs.getHeartbeat_id();
                }
                // A new bottom dialog is built for every item click, and its listeners read the
                // fields just set.
                initDeviceDialog();
            }
        });
    }

    private void initDeviceDialog() {
        bottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.dialog_device_log_new);
        viewDialog = bottomDialogUtil.getViewDialog();
        LinearLayout ll_check_device_log = (LinearLayout) viewDialog.findViewById(R.id.ll_check_device_log);
        ll_check_device_log.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogUtil.getBottomDialog().dismiss();
                // The log screen receives machine_id and is_multiple, not the heartbeat ids.
                startActivity(new Intent(mActivity, DeviceLogNewActivity.class)
                        .putExtra("machine_id", machine_id)
                        .putExtra("machine_name", machine_name)
                        .putExtra("is_multiple", is_multiple)
                );
            }
        });
        LinearLayout ll_bind_dish = (LinearLayout) viewDialog.findViewById(R.id.ll_bind_dish);
        ll_bind_dish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogUtil.getBottomDialog().dismiss();
                // The binding screen receives both heartbeat ids, with right_heartbeat_id empty
                // for a single machine, and is started with request code 1.
                startActivityForResult(new Intent(mActivity, DeviceBundSkuActivity.class)
                        .putExtra("left_heartbeat_id", left_heartbeat_id)
                        .putExtra("right_heartbeat_id", right_heartbeat_id)
                        .putExtra("machine_name", machine_name)
                        .putExtra("machine_identity", machine_identity), 1);
            }
        });

        LinearLayout ll_change_device_name = (LinearLayout) viewDialog.findViewById(R.id.ll_change_device_name);
        ll_change_device_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogUtil.getBottomDialog().dismiss();
                DialogInputAdderssNew inputDialog = new DialogInputAdderssNew(SPSearchDeviceActivity.this);
                inputDialog.getViewHolder().tvTitle.setText("修改设备名称");
                // The input is prefilled from the machine_name field of the clicked device.
                inputDialog.getViewHolder().etAddressName.setText(machine_name);
                inputDialog.getAskforOutLogin().setCanceledOnTouchOutside(false);
                inputDialog.getViewHolder().tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The new name is read at submit time, so it reflects whatever was typed
                        // last.
                        String newName = inputDialog.getViewHolder().etAddressName.getText().toString();
                        HashMap map = new HashMap();
                        map.put("machine_identity", "" + machine_identity);
                        map.put("org_id", "" + SharePreUtil.getInstance().getCurOrgId());
                        map.put("name", "" + newName);
                        showLoading();
                        RetofitM.getInstance().request("/bapp/weightingTray/updateMachineName", map, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                // The spinner clears before the result is checked, and the dialog
                                // closes after either outcome.
                                disMissLoading();
                                if (result.getResult() == 1) {
                                    // On success only tvTitle shows the new name, and a top toast
                                    // confirms it.
                                    tvTitle.setText("" + newName);
                                    Tools.showTopToast(SPSearchDeviceActivity.this,"修改成功");
                                } else {
                                    Tools.showTopToast(SPSearchDeviceActivity.this,result.getMessage());
                                }
                                inputDialog.disMiss();
                            }
                        });
                    }
                });
            }
        });
    }
}
