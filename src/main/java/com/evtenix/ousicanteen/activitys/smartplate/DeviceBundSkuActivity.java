/*
 * Lets staff view and change which dishes (SKUs) are bound to a smart-plate device, and switch to
 * another device by scanning its QR code. The device comes from the launch extras or from a scan,
 * which fills the heartbeat, name and identity fields; initData then loads the current and history
 * SKU lists for the selected heartbeat_id. Binding, unbinding, clearing history and returning from
 * the picker each post to the server and call initData again on success. On a two-faced device the
 * left/right switch changes heartbeat_id, so every later request acts on the selected face.
 */
package com.evtenix.ousicanteen.activitys.smartplate;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.zxing.activity.CaptureActivity;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.smartplate.adapter.BindDishAdapter;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.DeviceStatusJs;
import com.evtenix.ousicanteen.http.entity.MachineBindingSkuJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.SpGroupSkuJs;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 智能餐盘  绑定菜品
 */
public class DeviceBundSkuActivity extends BaseActivityNew implements View.OnClickListener {


    /**
     * Container for the history header and its clear button; hidden along with the history list
     * when there is no history.
     */
    private LinearLayout mLlHistory;
    private RecyclerView mRvBind;
    private BindDishAdapter mBindDishAdapter;
    private TextView mTvHistoryBinding;
    private TextView mTvHistoryClean;
    private RecyclerView mRvListHistory;
    private BindDishAdapter mHistoryAdapter;
    private TextView mTvToBinding;
    /**
     * Shown as the page title and passed on to the SKU picker.
     */
    private String machine_name;
    /**
     * The heartbeat currently acted on: either left_heartbeat_id or right_heartbeat_id. All SKU
     * requests send it, so it must be set before initData runs.
     */
    private String heartbeat_id;
    private TextView mTvLeft;
    private TextView mTvRight;
    private RelativeLayout mLlDouble;
    private String left_heartbeat_id;
    /**
     * Empty or null for a single-faced device, which is what hides the face switch in
     * showFaceSwitch.
     */
    private String right_heartbeat_id;
    private String machine_identity;
    /**
     * Last list response from showMachineSkuHistory, kept so the current and history rows come
     * from the same reply.
     */
    private MachineBindingSkuJs machineBindingSkuJs;
    private TextView mTvNoData;
    private TextView tv_to_ss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_bund_sku);
        // The device starts from the launch extras, and a single-faced device passes only the left
        // id. heartbeat_id therefore starts on the left face, matching the left tab that
        // showFaceSwitch selects.
        machine_name = getIntent().getStringExtra("machine_name");
        left_heartbeat_id = getIntent().getStringExtra("left_heartbeat_id");
        heartbeat_id = left_heartbeat_id;
        right_heartbeat_id = getIntent().getStringExtra("right_heartbeat_id");
        machine_identity = getIntent().getStringExtra("machine_identity");
        initView();
        // mainMenu and tvTitle come from BaseActivityNew; initView runs first so the switch and
        // lists exist before initData fills them.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText(machine_name);
        initData();

    }

    /**
     * Chooses which scan screen and request code startQrCode launches. The scan button sets it to
     * 0, which leads to request code 11002, the only one the scan callback below handles.
     */
    private int Type_QR;

    private void initView() {
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mLlDouble = (RelativeLayout) findViewById(R.id.ll_double);
        mTvNoData = (TextView) findViewById(R.id.tv_no_data);
        mTvHistoryBinding = (TextView) findViewById(R.id.tv_history_binding);
        mTvHistoryClean = (TextView) findViewById(R.id.tv_history_clean);
        mTvHistoryClean.setOnClickListener(this);
        mLlHistory = (LinearLayout) findViewById(R.id.ll_history);
        mRvListHistory = (RecyclerView) findViewById(R.id.rv_list_history);
        mTvToBinding = (TextView) findViewById(R.id.tv_to_binding);

        mTvToBinding.setOnClickListener(this);
        tv_to_ss = (TextView) findViewById(R.id.tv_to_ss);
        // A failure while checking permissions or starting the scanner is only printed, so the tap
        // simply does nothing.
        tv_to_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Type_QR = 0;
                    startQrCode();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        mRvBind = (RecyclerView) findViewById(R.id.rv_bind);

        // Both lists use the wrap-content layout manager. The adapters differ only in the mode
        // passed to the constructor: 0 for the currently bound list and 1 for the history list.
        mRvBind.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRvListHistory.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mBindDishAdapter = new BindDishAdapter(this, 0);
        // Both adapters send their row button taps to the same server call, with the
        // adapter-supplied flag, and both reload the lists afterwards.
        mBindDishAdapter.setOnBtnClickListener(new BindDishAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClick(String sku_id, int flag) {
                bingOrDeleteOneSku(sku_id, flag);
            }
        });
        mHistoryAdapter = new BindDishAdapter(this, 1);
        mHistoryAdapter.setOnBtnClickListener(new BindDishAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClick(String sku_id, int flag) {
                bingOrDeleteOneSku(sku_id, flag);
            }
        });

        mRvBind.setAdapter(mBindDishAdapter);
        mRvListHistory.setAdapter(mHistoryAdapter);
        showFaceSwitch();
        // Tapping the tab that is already selected returns early, so the same face is not reloaded
        // twice. Switching moves heartbeat_id to that face's id before reloading.
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTvLeft.isSelected()) {
                    return;
                }
                mTvLeft.setSelected(true);
                mTvRight.setSelected(false);
                heartbeat_id = left_heartbeat_id;
                initData();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTvRight.isSelected()) {
                    return;
                }
                mTvLeft.setSelected(false);
                mTvRight.setSelected(true);
                heartbeat_id = right_heartbeat_id;
                initData();
            }
        });


        // Handles only a successful scan with request code 11002. Missing intent data, a missing
        // bundle, or a null or empty "qr_scan_result" are all ignored without a message.
        setOnActivityResult(new OnActivityResult() {
            @Override
            public void onResult(int requestCode, int resultCode, Intent data) {
                Log.e("AAA---AAA","onResult:扫一扫 ");
                switch (resultCode) {
                    case RESULT_OK:
                        switch (requestCode) {
                            case 11002:
                                if (data == null) {
                                    return;
                                }
                                Bundle bundle = data.getExtras();
                                if (bundle == null) {
                                    return;
                                }
                                String scanResult = bundle.getString("qr_scan_result");
                                if (scanResult == null) {
                                    return;
                                }
                                if ("".equals(scanResult)) {
                                    return;
                                }
                                Log.e("AAA+==AA", "onResultDeviceBundSkuActivity: " + scanResult);

                                // The prefix picks how the device is found: "deviceId" codes carry
                                // the identity after an underscore and are looked up directly,
                                // while "MDJ" codes are matched against the store's heartbeat
                                // list. Any other text is ignored.
                                if (!TextUtils.isEmpty(scanResult) && scanResult.startsWith("deviceId")) {
                                    getDevData(scanResult);
                                } else if (!TextUtils.isEmpty(scanResult) && scanResult.startsWith("MDJ")) {
                                    Log.e("AAA+===AAA","qrCodeMessageOld: "+scanResult);
                                    mdjBindFood(scanResult);
                                }
                                break;
                        }
                        break;
                }
            }
        });
    }

    /** The left/right switch shows only for a two-faced device, and then starts on the left face. */
    private void showFaceSwitch() {
        if (TextUtils.isEmpty(right_heartbeat_id)) {
            mLlDouble.setVisibility(View.GONE);
        } else {
            mLlDouble.setVisibility(View.VISIBLE);
            mTvLeft.setSelected(true);
            mTvRight.setSelected(false);
        }
    }

    /**
     * Finds the scanned device by loading every heartbeat in the current org and store. It picks
     * the entry whose machine_identity appears anywhere in the scanned string.
     */
    private void mdjBindFood(String scanString) {
        Map<String, String> params = new HashMap<>();

        params.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        params.put("store_id", SharePreUtil.getInstance().getStore().getWh_id());

        RetofitM.getInstance().post("/mapp/machineHeartbeat/showMachineHeartbeatList", params, new ICallBack() {

            @Override
            public void response(SimpleDataResult result) {
                DeviceStatusJs getDeviceStatusJs = null;
                if (result.getResult() == 1) {

                    List<DeviceStatusJs> list = JSON.parseArray(result.getRows(), DeviceStatusJs.class);
                    if (list != null && list.size() != 0) {
                        // The loop has no break, so if several identities occur in the scan
                        // string, the last matching entry in the list wins.
                        for (int i = 0; i < list.size(); i++) {
                            DeviceStatusJs deviceStatusJs = list.get(i);
                            if (scanString.contains(deviceStatusJs.getMachine_identity())) {
                                getDeviceStatusJs = deviceStatusJs;
                            }
                        }
                    }
                } else {
                    Tools.showToast(result.getMessage());
                }
                // A failed response leaves getDeviceStatusJs null, so its server message is
                // followed by the not-found toast as well.
                if (getDeviceStatusJs == null) {
                    Tools.showToast("未找到对应设备");
                    return;
                }
                int is_multiple = getDeviceStatusJs.getIs_multiple();
                String heartbeat_id = getDeviceStatusJs.getHeartbeat_id();
                String left_heartbeat_id = getDeviceStatusJs.getLeft_heartbeat_id();
                String right_heartbeat_id = getDeviceStatusJs.getRight_heartbeat_id();
                String machine_name = getDeviceStatusJs.getMachine_name();
                String machine_identity = getDeviceStatusJs.getMachine_identity();

                if (is_multiple == 1) { //双面
                    DeviceBundSkuActivity.this.left_heartbeat_id = getDeviceStatusJs.getLeft_heartbeat_id();
                    DeviceBundSkuActivity.this.right_heartbeat_id = getDeviceStatusJs.getRight_heartbeat_id();
                } else {      //单面
                    DeviceBundSkuActivity.this.left_heartbeat_id = getDeviceStatusJs.getHeartbeat_id();
                }
                // The local heartbeat_id shadows the field. When the device reports no single
                // heartbeat id, it falls back to the left id just stored in the branch above, so a
                // two-faced device starts on its left face.
                if (TextUtils.isEmpty(heartbeat_id)) {
                    heartbeat_id = DeviceBundSkuActivity.this.left_heartbeat_id;
                }
                String finalHeartbeat_id = heartbeat_id;
                // Every field and view change is posted to the UI thread together, so the title,
                // face switch and lists are updated from one consistent set of device values
                // before the reload.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DeviceBundSkuActivity.this.machine_name = machine_name;
                        DeviceBundSkuActivity.this.left_heartbeat_id = left_heartbeat_id;
                        DeviceBundSkuActivity.this.heartbeat_id = finalHeartbeat_id;
                        DeviceBundSkuActivity.this.right_heartbeat_id = right_heartbeat_id;
                        DeviceBundSkuActivity.this.machine_identity = machine_identity;
                        tvTitle.setText(machine_name);
                        showFaceSwitch();
                        initData();
                    }
                });

            }
        });
    }

    @Override
    public void initData() {
        // Concatenating with "" means a null heartbeat or identity is sent as the text "null"
        // rather than being left out.
        Map<String, String> params = new HashMap<>();
        params.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        params.put("store_id", SharePreUtil.getInstance().getStore().getWh_id());
        params.put("heartbeat_id", heartbeat_id + "");
        params.put("machine_identity", machine_identity + "");

        RetofitM.getInstance().post("/mapp/machineHeartbeat/showMachineSkuHistory", params, new ICallBack() {

            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    // If the data cannot be parsed into an object, nothing on screen changes, and
                    // the previous lists stay visible.
                    machineBindingSkuJs = JSON.parseObject(result.getData(), MachineBindingSkuJs.class);
                    if (machineBindingSkuJs != null) {

                        // With no current bindings, the empty-state text replaces the list and the
                        // button changes from "bind other dishes" to "go bind".
                        if (machineBindingSkuJs.getNowSku() != null && machineBindingSkuJs.getNowSku().size() > 0) {
                            mRvBind.setVisibility(View.VISIBLE);
                            mBindDishAdapter.setNowDataList(machineBindingSkuJs.getNowSku());
                            mTvNoData.setVisibility(View.GONE);
                            mTvToBinding.setText("绑定其他菜品");
                        } else {
                            mRvBind.setVisibility(View.GONE);
                            mTvNoData.setVisibility(View.VISIBLE);
                            mTvToBinding.setText("去绑定");
                        }
                        if (machineBindingSkuJs.getHistorySku() != null && machineBindingSkuJs.getHistorySku().size() > 0) {
                            mHistoryAdapter.setHistoryDataList(machineBindingSkuJs.getHistorySku());
                            mLlHistory.setVisibility(View.VISIBLE);
                            mRvListHistory.setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE rather than GONE keeps the history area's space in the
                            // layout when there is nothing to show.
                            mLlHistory.setVisibility(View.INVISIBLE);
                            mRvListHistory.setVisibility(View.INVISIBLE);
                        }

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
            case R.id.main_menu: //返回
                finish();
                break;
            case R.id.tv_to_binding:
                // Request code 1 is what onActivityResult checks to reload after the picker
                // closes. The picker binds to whichever face is selected now.
                startActivityForResult(new Intent(DeviceBundSkuActivity.this, SPBindSkuActivity.class)
                        .putExtra("heartbeat_id", heartbeat_id + "")
                        .putExtra("machine_name", machine_name + ""), 1);
                break;
            case R.id.tv_history_clean://清空
                DialogUtil dialogUtil = new DialogUtil(this);
                final DialogUtil.ViewHolder vh = dialogUtil.getViewHolder();
                vh.tvDialogContent.setText("确定要清空绑定历史？");
                // Clearing runs only after confirmation. It empties the history of the selected
                // face only, because heartbeat_id is sent, and reloads both lists on success.
                vh.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogUtil.disMiss();
                        Map<String, String> params = new HashMap<>();
                        params.put("org_id", "" + SharePreUtil.getInstance().getCurOrgId());
                        params.put("store_id", "" + SharePreUtil.getInstance().getStore().getWh_id());
                        params.put("heartbeat_id", "" + heartbeat_id);
                        RetofitM.getInstance().post("/mapp/machineHeartbeat/emptyMachineSkuHistory", params, new ICallBack() {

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
            default:
                break;
        }

    }

    /**
     * Adds or removes one SKU on the selected face; which of the two happens is decided by the
     * flag supplied by the adapter row. On success the lists reload, so the row moves between the
     * current and history sections as the server reports.
     */
    public void bingOrDeleteOneSku(String sku_id, int flag) {
        Map<String, String> params = new HashMap<>();
        params.put("org_id", "" + SharePreUtil.getInstance().getCurOrgId());
        params.put("store_id", "" + SharePreUtil.getInstance().getStore().getWh_id());
        params.put("heartbeat_id", heartbeat_id + "");
        params.put("sku_id", sku_id + "");
        params.put("flag", flag + "");
        RetofitM.getInstance().post("/mapp/machineHeartbeat/addOrDeleteMachineSku", params, new ICallBack() {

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the SKU picker (request code 1) triggers a reload. A
        // cancelled picker leaves the lists as they are.
        if (resultCode == RESULT_OK && requestCode == 1) {
            JSON.parseArray(getIntent().getStringExtra("selected_sku_list"), SpGroupSkuJs.class);
            initData();
        }
    }


    private void startQrCode() {
        // 申请相机权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 11003);
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 11004);
            return;
        }
        // Values 1 and 2 open the scanner with extra "type" 22 and request codes 1024 and 2048.
        // Values other than 0, 1 and 2 open nothing.
        if (Type_QR == 0) {
            startActivityForResult(new Intent(DeviceBundSkuActivity.this, CaptureActivity.class), 11002);

        } else if (Type_QR == 1) {
            startActivityForResult(new Intent(DeviceBundSkuActivity.this, CaptureActivity.class).putExtra("type", 22), 1024);
        } else if (Type_QR == 2) {
            startActivityForResult(new Intent(DeviceBundSkuActivity.this, CaptureActivity.class).putExtra("type", 22), 2048);
        }
    }

    private void getDevData(String scanResult) {
        // The identity is the second underscore-separated part. For example,
        // "deviceId_XSDEVICE123_x" splits into three parts and gives "XSDEVICE123", and the prefix
        // step below turns that into "123".
        String[] split = scanResult.split("_");
        if (split == null || split.length < 2) {
            Toast.makeText(DeviceBundSkuActivity.this, "获取设备machine_identity异常！", Toast.LENGTH_SHORT).show();
            return;
        }
        String deviceCode = split[1];
        // The length check leaves a bare "XSDEVICE" unchanged rather than reducing it to an empty
        // string, which would fail the emptiness check below.
        if (deviceCode.startsWith("XSDEVICE") && deviceCode.length() > 8) {
            deviceCode = deviceCode.substring(8);
        }
        if (!TextUtils.isEmpty(deviceCode)) {

            showLoading();
            Map<String, String> map = new HashMap<>();
            map.put("machine_identity", deviceCode);
            RetofitM.getInstance().doGet("/mapp/machineHeartbeat/getMachineByIdentity", map, new ICallBack() {

                @Override
                public void response(SimpleDataResult result) {
                    // The loading indicator is dismissed before the result is checked, so it
                    // closes on both success and failure.
                    disMissLoading();
                    if (result.getResult() == 1) {
                        // A successful reply with no data means the identity matched no weighing
                        // device, and the user is told that dishes cannot be scheduled on it.
                        if (result.getData() != null && !TextUtils.isEmpty(result.getData())) {
                            DeviceStatusJs deviceStatusJs = JSON.parseObject(result.getData(), DeviceStatusJs.class);
                            String left_heartbeat_idS = "";
                            String right_heartbeat_idS = "";

                            // A two-faced device supplies left and right ids. A single-faced one
                            // uses its heartbeat id as the left id and leaves the right id empty,
                            // so showFaceSwitch then hides the left/right switch.
                            if (deviceStatusJs.getIs_multiple() == 1) { //双面
                                left_heartbeat_idS = deviceStatusJs.getLeft_heartbeat_id();
                                right_heartbeat_idS = deviceStatusJs.getRight_heartbeat_id();

                            } else {      //单面
                                left_heartbeat_idS = deviceStatusJs.getHeartbeat_id();
                            }
                            String finalLeft_heartbeat_idS = left_heartbeat_idS;
                            String finalRight_heartbeat_idS = right_heartbeat_idS;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Resetting heartbeat_id to the left id means the newly
                                    // scanned device always opens on its left face, matching the
                                    // tab that showFaceSwitch selects.
                                    machine_name = deviceStatusJs.getMachine_name();
                                    left_heartbeat_id = finalLeft_heartbeat_idS;
                                    heartbeat_id = left_heartbeat_id;
                                    right_heartbeat_id = finalRight_heartbeat_idS;
                                    machine_identity = deviceStatusJs.getMachine_identity();
                                    tvTitle.setText(machine_name);
                                    showFaceSwitch();
                                    initData();
                                }
                            });


                        } else {
                            Toast.makeText(DeviceBundSkuActivity.this, "该设备不是称重设备，不能进行排餐！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(DeviceBundSkuActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });


        } else {
            Toast.makeText(this, "获取设备machine_identity异常！", Toast.LENGTH_SHORT).show();
        }
    }


}
