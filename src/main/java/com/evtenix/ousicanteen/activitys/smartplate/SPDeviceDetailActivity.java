/*
 * Shows one machine's current and past SKU bindings. onCreate reads machine_name, heartbeat_id and
 * machine_identity from the launching Intent, wires the two lists, then calls initData, which
 * posts to the history endpoint and fills both adapters from the reply. Clearing history,
 * bingOrDeleteOneSku, and a RESULT_OK return from SPBindSkuActivity each call initData again on
 * success, so the lists are always rebuilt from the server and never patched locally. heartbeat_id
 * keys every binding request, while machine_identity is used only by the rename request.
 */
package com.evtenix.ousicanteen.activitys.smartplate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.MachineBindingSkuJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.DialogInputAddress;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;

public class SPDeviceDetailActivity extends BaseActivityNew implements View.OnClickListener {

    /**
     * These three are copied from the launching Intent in onCreate, and each stays null when its
     * extra is absent.
     */
    private String machine_name;
    private String heartbeat_id;
    private String machine_identity;
    private TextView tvNowBinding;
    private RecylerViewWithNoData rvListBinding;
    private RelativeLayout rlOffLine;
    private TextView tvHistoryBinding;
    private RecyclerView rvListHistory;
    private TextView tvHistoryClean;
    private LinearLayout llHistory;
    private TextView tvToBinding;
    private SPBindingAdapter spBindingAdapter;
    private SPBHistoryAdapter spbHistoryAdapter;
    /**
     * Holds the last parsed reply and is replaced on each successful initData.
     */
    private MachineBindingSkuJs machineBindingSkuJs;

    /**
     * The adapters are created in onCreate, so this getter and getSpbHistoryAdapter return null
     * before onCreate runs unless a setter was used.
     */
    public SPBindingAdapter getSpBindingAdapter() {
        return spBindingAdapter;
    }

    public void setSpBindingAdapter(SPBindingAdapter spBindingAdapter) {
        this.spBindingAdapter = spBindingAdapter;
    }

    public SPBHistoryAdapter getSpbHistoryAdapter() {
        return spbHistoryAdapter;
    }

    public void setSpbHistoryAdapter(SPBHistoryAdapter spbHistoryAdapter) {
        this.spbHistoryAdapter = spbHistoryAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spdevice_detail);
        // mainMenu and tvTitle come from BaseActivityNew; a tap on mainMenu reaches onClick and
        // finishes the screen.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        machine_name = getIntent().getStringExtra("machine_name");
        heartbeat_id = getIntent().getStringExtra("heartbeat_id");
        machine_identity = getIntent().getStringExtra("machine_identity");
        tvTitle.setText(machine_name);

        tvNowBinding = (TextView) findViewById(R.id.tv_now_binding);
        tvNowBinding.setText("已绑定:");
        rvListBinding = (RecylerViewWithNoData) findViewById(R.id.rv_list_binding);
        rlOffLine = (RelativeLayout) findViewById(R.id.rl_off_line);
        tvHistoryBinding = (TextView) findViewById(R.id.tv_history_binding);
        rvListHistory = (RecyclerView) findViewById(R.id.rv_list_history);
        tvHistoryClean = (TextView) findViewById(R.id.tv_history_clean);
        llHistory = (LinearLayout) findViewById(R.id.ll_history);
        tvToBinding = (TextView) findViewById(R.id.tv_to_binding);

        // RecylerViewWithNoData wraps an inner RecyclerView, so the layout manager and adapter go
        // on getRecyclerView(), while the history list is a plain RecyclerView.
        rvListBinding.getRecyclerView().setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvListHistory.setLayoutManager(new WrapContentLinearLayoutManager(this));
        spBindingAdapter = new SPBindingAdapter(this);
        spbHistoryAdapter = new SPBHistoryAdapter(this);
        rvListBinding.getRecyclerView().setAdapter(spBindingAdapter);
        rvListHistory.setAdapter(spbHistoryAdapter);

        tvToBinding.setOnClickListener(this);
        tvHistoryClean.setOnClickListener(this);
        // initData runs last because its callback writes into the adapters, which must already
        // exist.
        initData();
    }

    @Override
    public void initData() {
        HashMap map = new HashMap();
        map.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        map.put("store_id", SharePreUtil.getInstance().getStore().getWh_id());
        // The string concatenation turns a missing heartbeat_id extra into the text "null" rather
        // than dropping the key.
        map.put("heartbeat_id", heartbeat_id + "");
        RetofitM.getInstance().post("/mapp/machineHeartbeat/showMachineSkuHistory", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // A result of 1 is treated as success; any other value only shows the server
                // message and leaves both lists as they were.
                if (result.getResult() == 1) {
                    machineBindingSkuJs = JSON.parseObject(result.getData(), MachineBindingSkuJs.class);
                    if (machineBindingSkuJs != null) {
                        // The adapter receives a list only when it is non-empty; for a null or
                        // empty nowSku the adapter keeps its earlier items and
                        // setDataVisiable(false) is called instead.
                        if (machineBindingSkuJs.getNowSku() != null && machineBindingSkuJs.getNowSku().size() > 0) {
                            //有已等绑定
                            spBindingAdapter.setDataList(machineBindingSkuJs.getNowSku());
                            rvListBinding.setDataVisiable(true);
                        } else {
                            //没有已绑定
                            rvListBinding.setDataVisiable(false);
                        }
                        if (machineBindingSkuJs.getHistorySku() != null && machineBindingSkuJs.getHistorySku().size() > 0) {
                            //有绑定历史
                            spbHistoryAdapter.setDataList(machineBindingSkuJs.getHistorySku());
                            llHistory.setVisibility(View.VISIBLE);
                            rvListHistory.setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE rather than GONE keeps the history block's layout space,
                            // so views placed around it do not shift when history is empty.
                            llHistory.setVisibility(View.INVISIBLE);
                            rvListHistory.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.rl_off_line:
                finish();
                break;
            case R.id.tv_history_clean:
                DialogUtil dialogUtil = new DialogUtil(this);
                DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                viewHolder.tvDialogContent.setText("确定要清空绑定历史？");
                // The dialog is dismissed before the request goes out, so each confirm tap sends
                // one clear request, and a success reloads both lists through initData.
                viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogUtil.disMiss();
                        HashMap map = new HashMap();
                        // Prefixing "" makes every value a String, whatever type the getters
                        // return.
                        map.put("org_id", "" + SharePreUtil.getInstance().getCurOrgId());
                        map.put("store_id", "" + SharePreUtil.getInstance().getStore().getWh_id());
                        map.put("heartbeat_id", "" + heartbeat_id);
                        RetofitM.getInstance().post("/mapp/machineHeartbeat/emptyMachineSkuHistory", map, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                if (result.getResult() == 1) {
                                    initData();
                                } else {
                                    Tools.showToast(result.getMessage());
                                }
                            }
                        });
                    }
                });
                break;
            // Rename flow: the input is prefilled with the current title, and outside taps cannot
            // close the dialog, so it ends through its own controls.
            case R.id.tv_ref_time:
                DialogInputAddress inputDialog = new DialogInputAddress(this);
                inputDialog.getViewHolder().tvTitle.setText("修改设备名称");
                inputDialog.getViewHolder().etAddressName.setText("" + tvTitle.getText().toString());
                inputDialog.getAskforOutLogin().setCanceledOnTouchOutside(false);
                inputDialog.getViewHolder().tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String newName = inputDialog.getViewHolder().etAddressName.getText().toString();
                        HashMap map = new HashMap();
                        map.put("machine_identity", "" + machine_identity);
                        map.put("org_id", "" + SharePreUtil.getInstance().getCurOrgId());
                        map.put("name", "" + newName);
                        // showLoading is paired with the disMissLoading at the top of the
                        // response, so the spinner clears on both success and failure.
                        showLoading();
                        RetofitM.getInstance().request("/bapp/weightingTray/updateMachineName", map, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                disMissLoading();
                                if (result.getResult() == 1) {
                                    tvTitle.setText(""+newName);
                                } else {
                                    Tools.showToast(result.getMessage());
                                }
                                // The dialog closes after either outcome, so a failed rename shows
                                // the toast and discards the typed text.
                                inputDialog.disMiss();
                            }
                        });
                    }
                });
                break;
            case R.id.tv_to_binding:
                // Request code 1 is the value onActivityResult checks before reloading.
                startActivityForResult(new Intent(SPDeviceDetailActivity.this, SPBindSkuActivity.class)
                        .putExtra("heartbeat_id", "" + heartbeat_id)
                        .putExtra("machine_name", "" + machine_name), 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both values must match; a cancelled return or another request code leaves the lists
        // untouched.
        if (resultCode == RESULT_OK && requestCode == 1) {
            initData();
        }
    }

    /**
     * Sends one add-or-delete for sku_id on this machine's heartbeat_id. flag is passed through as
     * its decimal text, so 1 is sent as "1". On success the whole screen reloads through initData;
     * on failure only a toast appears.
     */
    public void bingOrDeleteOneSku(String sku_id, int flag) {
        HashMap map = new HashMap();
        map.put("org_id", "" + SharePreUtil.getInstance().getCurOrgId());
        map.put("store_id", "" + SharePreUtil.getInstance().getStore().getWh_id());
        map.put("heartbeat_id", "" + heartbeat_id);
        map.put("sku_id", "" + sku_id);
        map.put("flag", "" + flag);
        RetofitM.getInstance().post("/mapp/machineHeartbeat/addOrDeleteMachineSku", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    initData();
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }
}
