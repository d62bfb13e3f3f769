/*
 * Runs the weighing-device management screen: it loads warehouse groups and online/offline counts,
 * then pages through the device list filtered by warehouse, online tab and bind status. The shared
 * fields page, wh_id, online, skuStatus and isLoadMore are set by the tab, warehouse,
 * status-dialog, refresh and load-more handlers. initMachineHeartbeatList reads all of them to
 * build each request, and it replaces the list unless isLoadMore is set. Tapping a device copies
 * its identity and heartbeat ids into fields that the bottom action dialog then passes to the log,
 * dish-binding and rename actions. A scanned QR string that begins with deviceId is turned into a
 * machine identity, looked up on the server and opened directly in the dish-binding screen.
 */
package com.evtenix.ousicanteen.activitys.smartplate;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.activity.CaptureActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.smartplate.adapter.DeviceAdapter;
import com.evtenix.ousicanteen.activitys.smartplate.adapter.DeviceWhAdapter;
import com.evtenix.ousicanteen.activitys.smartplate.bean.ListStringBean;
import com.evtenix.ousicanteen.adapters.BottomDialogListAdapter;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.DeviceStatusJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.SmartPlateBeanJs;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.DialogInputAdderssNew;
import com.evtenix.ousicanteen.widget.RecyclerViewTopDecoration;
import com.evtenix.ousicanteen.widget.TabWithIndicator;
import com.evtenix.ousicanteen.widget.TabWithIndicatorNew;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理设备-新版
 */
public class SmartPlateNewActivity extends BaseActivityNew implements View.OnClickListener, TabWithIndicator.OnTabSelectedListener {

    private SmartRefreshLayout mSwrefresh;
    /**
     * Holds the last showMachineStatus response; its warehouse list gets an extra "全部" entry
     * inserted at index 0 before it reaches the adapter.
     */
    private SmartPlateBeanJs smartPlateList;
    private TabWithIndicatorNew tabWithIndicator;
    /**
     * The two tab labels, online and offline with their counts, rebuilt on every initWhData
     * response.
     */
    private ArrayList<String> tabString;
    /**
     * Last selected tab; initWhData passes it back to initView so that a reload keeps the same
     * tab.
     */
    private int tabIndex = 0;
    private LinearLayout mLlStatus;
    private TextView mTvStatus;
    private ImageView mIvStatus;
    /**
     * One dialog holds the per-device actions and the other holds the bind-status filter; both are
     * rebuilt each time they are opened.
     */
    private BottomDialogUtil bottomDialogUtil, bottomListDialogUtil;
    private View viewDialog, viewListDialog;
    private RecyclerView mRvWhList;
    private DeviceWhAdapter mDeviceWhAdapter;
    private RecyclerView mRvDeviceList;
    private DeviceAdapter mDeviceAdapter;
    /**
     * Index into the warehouse adapter list, where 0 is the prepended "全部" entry; it survives
     * reloads so initWhData can re-mark the same row.
     */
    private int whPosition = 0;
    /**
     * Tells the next list response to append rather than replace; see initMachineHeartbeatList.
     */
    private boolean isLoadMore = false;
    private int isDouble = 0;
    private int is_multiple = 0; //是否双格设备：0单格/1双格
    private String machine_name = "";
    private String machine_id = "";
    /**
     * For a single-cell device this holds its only heartbeat id and right_heartbeat_id stays
     * empty.
     */
    private String left_heartbeat_id = "";
    private String right_heartbeat_id = "";
    private String machine_identity = "";

    private TextView tv_btn_openQr;
    /**
     * Picks the request code in startQrCode: 0 gives 11002, 1 gives 1024 and 2 gives 2048. The QR
     * button always sets 0.
     */
    private int Type_QR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_plate_new);
        tvTitle.setText("称重设备管理");
        tvTitle.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        // Inflated against llRightTip without attaching, so the parent's layout params apply; they
        // are then added by hand in a fixed order.
        View viewSetting = mActivity.getLayoutInflater().inflate(R.layout.s_iv_setting, llRightTip, false);
        View viewSearch = mActivity.getLayoutInflater().inflate(R.layout.s_iv_search, llRightTip, false);
        // Only the settings icon gets the explicit 20dp square with a 16dp right margin, which
        // separates it from the search icon.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Tools.dip2pxInt(20), Tools.dip2pxInt(20));
        lp.rightMargin = Tools.dip2pxInt(16);
        viewSetting.setLayoutParams(lp);
        // Clears whatever the base layout put in the right-hand slot before adding the two icons.
        llRightTip.removeAllViews();
        llRightTip.addView(viewSetting);
        llRightTip.addView(viewSearch);
        viewSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SmartPlateNewActivity.this,SPSettingActivity.class));
            }
        });
        viewSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2; on return, onActivityResult reloads the list from page 1.
                startActivityForResult(new Intent(SmartPlateNewActivity.this, SPSearchDeviceActivity.class).putExtra("", ""), 2);
            }
        });


        tabWithIndicator = findViewById(R.id.twi);
        tabString = new ArrayList<>();
        tabWithIndicator.setOnTabSelectedListener(this);

        tv_btn_openQr=(TextView)findViewById(R.id.tv_btn_openQr);
        tv_btn_openQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Selects the plain scan path, so the result comes back with request code
                    // 11002.
                    Type_QR=0;
                    startQrCode();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Handles only request 11002 with RESULT_OK; any other code or a cancelled scan does
        // nothing here.
        setOnActivityResult(new BaseActivityNew.OnActivityResult() {
            @Override
            public void onResult(int requestCode, int resultCode, Intent data) {
                Log.e("AAA---AAA","onResult:扫一扫 ");
                if (resultCode == RESULT_OK) {
                    switch (requestCode) {
                        case 11002:

                            // A missing intent, missing extras, a null string or an empty string
                            // each end handling silently.
                            if (data == null) {
                                return;
                            }
                            Bundle bundle = data.getExtras();
                            if (bundle == null) {
                                return;
                            }
                            String result = bundle.getString("qr_scan_result");
                            if (result == null) {
                                return;
                            }
                            if ("".equals(result)) {
                                return;
                            }
                            // Only strings with the deviceId prefix are looked up; any other scan
                            // is ignored without a message.
                            if(!TextUtils.isEmpty(result)&&result.startsWith("deviceId")){
                                getDevData(result);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        mTvStatus = findViewById(R.id.tv_status);
        mIvStatus = findViewById(R.id.iv_status);
        mLlStatus = findViewById(R.id.ll_status);
        mLlStatus.setOnClickListener(this);
        mSwrefresh = findViewById(R.id.swrefresh);
        mSwrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts paging and, because isLoadMore stays false, replaces
                // the list.
                page = 1;
                initMachineHeartbeatList();
            }
        });

        mSwrefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; the response handler undoes it if
                // nothing more comes back or the call fails.
                page++;
                isLoadMore = true;
                initMachineHeartbeatList();
            }
        });

        mRvWhList = findViewById(R.id.rv_wh_list);
        mDeviceWhAdapter = new DeviceWhAdapter(this);
        mRvWhList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRvWhList.setAdapter(mDeviceWhAdapter);

        mRvDeviceList = findViewById(R.id.rv_device_list);
        mRvDeviceList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mDeviceAdapter = new DeviceAdapter(this);
        mRvDeviceList.setAdapter(mDeviceAdapter);

        mDeviceWhAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembered so that a later initWhData marks this same row as selected.
                whPosition = position;
                SmartPlateBeanJs.WhListBean whListBean = mDeviceWhAdapter.getDataList().get(position);
                // Selecting a warehouse restarts at the first page and replaces the list.
                wh_id = whListBean.getWh_id();
                page = 1;
                initMachineHeartbeatList();
            }
        });

        mDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the tapped device into fields that the action dialog's buttons read
                // later.
                DeviceStatusJs deviceStatusJs = mDeviceAdapter.getDataList().get(position);
                machine_id = deviceStatusJs.getMachine_id();
                machine_name = deviceStatusJs.getMachine_name();
                machine_identity = deviceStatusJs.getMachine_identity();
                // Both ids are cleared first, so a right id from an earlier two-cell device does
                // not carry over to a single-cell one.
                left_heartbeat_id = "";
                right_heartbeat_id = "";
                is_multiple = deviceStatusJs.getIs_multiple();
                // is_multiple == 1 means two cells, each with its own heartbeat id; otherwise the
                // single heartbeat id is sent as the left one.
                if(is_multiple==1){
                    left_heartbeat_id = deviceStatusJs.getLeft_heartbeat_id();
                    right_heartbeat_id = deviceStatusJs.getRight_heartbeat_id();
                    Log.d("heartbeat",  "left_heartbeat_id=" + left_heartbeat_id);
                    Log.d("heartbeat",  "right_heartbeat_id=" + right_heartbeat_id);
                }else{
                    left_heartbeat_id = deviceStatusJs.getHeartbeat_id();
                    Log.d("heartbeat",  "heartbeat_id=" + left_heartbeat_id);
                }
                // The dialog is created after the fields are set, so its buttons send this
                // device's values.
                initDeviceDialog();
            }
        });
        showLoading();
        initWhData();
    }

    private void initDeviceDialog() {
        // A new dialog is built on every device tap, and its listeners read the fields at click
        // time.
        bottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.dialog_device_log_new);
        viewDialog = bottomDialogUtil.getViewDialog();
        LinearLayout llCheckDeviceLog = viewDialog.findViewById(R.id.ll_check_device_log);
        llCheckDeviceLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action dismisses the sheet before opening its screen or its input dialog.
                bottomDialogUtil.getBottomDialog().dismiss();
                startActivity(new Intent(mActivity, DeviceLogNewActivity.class)
                        .putExtra("machine_id", machine_id)
                        .putExtra("machine_name", machine_name)
                        .putExtra("is_multiple", is_multiple)
                );
            }
        });
        LinearLayout llBindDish = viewDialog.findViewById(R.id.ll_bind_dish);
        llBindDish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogUtil.getBottomDialog().dismiss();
                // Request code 1; on return, the list reloads from page 1 so new bindings show up.
                startActivityForResult(new Intent(mActivity, DeviceBundSkuActivity.class)
                        .putExtra("left_heartbeat_id", left_heartbeat_id)
                        .putExtra("right_heartbeat_id", right_heartbeat_id)
                        .putExtra("machine_name", machine_name)
                        .putExtra("machine_identity", machine_identity)
                        , 1);
            }
        });

        LinearLayout llChangeDeviceName = viewDialog.findViewById(R.id.ll_change_device_name);
        llChangeDeviceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogUtil.getBottomDialog().dismiss();

                DialogInputAdderssNew inputAdderssNew = new DialogInputAdderssNew(SmartPlateNewActivity.this);

                inputAdderssNew.getViewHolder().tvTitle.setText("修改设备名称");
                inputAdderssNew.getViewHolder().etAddressName.setText(machine_name);
                // Taps outside the box do not close the rename box; it closes only after the
                // server replies.
                inputAdderssNew.getAskforOutLogin().setCanceledOnTouchOutside(false);
                inputAdderssNew.getViewHolder().tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String newName = inputAdderssNew.getViewHolder().etAddressName.getText().toString();
                        HashMap map = new HashMap<>();
                        // The server identifies the device by machine_identity within the current
                        // org, not by machine_id.
                        map.put("machine_identity", "" + machine_identity);
                        map.put("org_id", "" + SharePreUtil.getInstance().getCurOrgId());
                        map.put("name", "" + newName);
                        showLoading();
                        RetofitM.getInstance().request("/bapp/weightingTray/updateMachineName", map, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                disMissLoading();
                                // The rename box is closed on both success and failure, and the
                                // device list is not reloaded here.
                                if (result.getResult() == 1) {
                                    tvTitle.setText("" + newName);
                                    Tools.showTopToast(SmartPlateNewActivity.this, "修改成功");
                                } else {
                                    Tools.showTopToast(SmartPlateNewActivity.this, result.getMessage());
                                }
                                inputAdderssNew.disMiss();
                            }
                        });
                    }
                });
            }
        });
    }

    private void initStatusDialog() {
        // Index of the pre-selected row in the sheet; it stays 0, the "全部" row, when the label
        // matches no option.
        int status = 0;
        ArrayList<ListStringBean> listData = new ArrayList<>();
        // The first number is the skuStatus sent to the server: 0 adds no filter, 2 means bound
        // and 1 means unbound. Display order and numeric value differ.
        listData.add(new ListStringBean(0, "全部"));
        listData.add(new ListStringBean(2, "已绑定"));
        listData.add(new ListStringBean(1, "未绑定"));


        bottomListDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.dialog_bottom_list_layout_new);
        viewListDialog = bottomListDialogUtil.getViewDialog();
        RecyclerView rvList = viewListDialog.findViewById(R.id.rv_list);

        rvList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvList.addItemDecoration(new RecyclerViewTopDecoration(Tools.dip2pxInt(10)));
        String str = mTvStatus.getText().toString().trim();
        // Maps the current label back to a row index, for example "未绑定" matches j = 2, whose type
        // is 1.
        for (int j = 0; j < listData.size(); j++) {
            if (listData.get(j).getName().equals(str)) {
                status = j;
                break;
            }
        }


        BottomDialogListAdapter adapter = new BottomDialogListAdapter(this, status);
        adapter.setmDataList(listData);
        adapter.setOnItemClickListener(new BottomDialogListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ListStringBean img) {
                mTvStatus.setText(img.getName());
                // The filter is taken from the row's type, not its position, so "已绑定" at position
                // 1 sends skuStatus 2.
                skuStatus = img.getType();
                bottomListDialogUtil.getBottomDialog().dismiss();
                // Changing the bind filter restarts at the first page and replaces the list.
                page = 1;
                initMachineHeartbeatList();
            }
        });

        rvList.setAdapter(adapter);
    }

    private void initWhData() {
        Map<String,String> params = new HashMap<>();
        // org_id comes from the current organisation and store_id from the stored store's wh_id;
        // initMachineHeartbeatList sends the same pair.
        params.put("org_id",SharePreUtil.getInstance().getCurOrgId());
        params.put("store_id",SharePreUtil.getInstance().getStore().getWh_id());
        RetofitM.getInstance().post("/mapp/machineHeartbeat/showMachineStatus", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // Dismisses the loader that onCreate showed before this request.
                disMissLoading();
                if (result.getResult() ==1){
                    smartPlateList = JSON.parseObject(result.getData(),SmartPlateBeanJs.class);
                    // An empty data payload becomes an empty bean, so the counts and warehouse
                    // list below still have an object to read.
                    if(smartPlateList==null) smartPlateList = new SmartPlateBeanJs();
                    tabString.clear();
                    // Tab labels carry the counts, for example "在线设备(7)" when online_num is 7.
                    tabString.add("在线设备("+smartPlateList.getOnline_num()+")");
                    tabString.add("离线设备("+smartPlateList.getOffline_num()+")");
                    mTvStatus.setText("全部");
                    if(smartPlateList!=null){
                        List<SmartPlateBeanJs.WhListBean> beanList = smartPlateList.getWhList();
                        if(beanList==null){
                            beanList = new ArrayList<>();
                            smartPlateList.setWhList(beanList);
                        }
                        // Prepends an all-warehouses row whose count is bind_num + unbind_num, for
                        // example 3 + 2 gives 5.
                        beanList.add(0,new SmartPlateBeanJs().new WhListBean().setWh_name("全部").setMachine_num(
                                smartPlateList.getBind_num()+smartPlateList.getUnbind_num()));
                        if(beanList!=null&&beanList.size()>0) {
                            // Marks only the row at whPosition; if whPosition is beyond the list,
                            // no row is selected and wh_id keeps its previous value.
                            for (int i = 0; i < beanList.size(); i++) {
                                beanList.get(i).setSelected(
                                        whPosition==i
                                );
                                if (beanList.get(i).isSelected()){
                                    wh_id =beanList.get(i).getWh_id();
                                }
                            }
                        }
                        // Resets paging before the tab view is rebuilt with the saved tabIndex.
                        page = 1;
                        mDeviceWhAdapter.setDataList(beanList);
                        tabWithIndicator.initView(tabString,tabIndex);
                    }
                }else{
                    Tools.showToast(result.getMessage());
                }
            }
        });

    }

    /*
     * 初始化 获取 机器列表
     * */
    public void initMachineHeartbeatList() {
        // The loader is dismissed in the response handler on every result.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        params.put("store_id", SharePreUtil.getInstance().getStore().getWh_id());
        // An empty wh_id leaves the warehouse key out of the request entirely.
        if (!TextUtils.isEmpty(wh_id)) {
            params.put("wh_id", wh_id);
        }
        params.put("online", online + "");
        // skuStatus 0, meaning all, is sent as no key, not as "0".
        if (skuStatus != 0) {
            params.put("skuStatus", skuStatus + "");
        }
        params.put("page", page + "");
        // Up to 200 devices per page; load-more asks for the next block of 200.
        params.put("limit", "200");
        // No extra headers; the body is sent as JSON from params.
        HashMap headparams = new HashMap();
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/machineHeartbeat/getMachineHeartbeatList", headparams, params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // Both spinner states are stopped whichever action started the request, and
                // load-more is re-enabled before a possible disable below.
                mSwrefresh.finishRefresh();
                mSwrefresh.finishLoadMore();
                mSwrefresh.setEnableLoadMore(true);
                disMissLoading();
                if (result.getResult() == 1) {

                    List<DeviceStatusJs> deviceStatusJsList = JSON.parseArray(result.getRows(), DeviceStatusJs.class);
                    // isLoadMore is set only by onLoadMore and cleared here once the response
                    // arrives. A failed load-more response also clears it and undoes the page++,
                    // so the next refresh, tab or filter response replaces the list.
                    if (isLoadMore) {
                        // An empty next page rolls page back and turns load-more off until the
                        // next response re-enables it.
                        if (deviceStatusJsList != null && deviceStatusJsList.size() > 0) {
                            mDeviceAdapter.getDataList().addAll(deviceStatusJsList);
                            mDeviceAdapter.setDataList(mDeviceAdapter.getDataList());
                        } else {
                            page--;
                            Tools.showToast("没有更多数据");
                            mSwrefresh.setEnableLoadMore(false);
                        }
                        isLoadMore = false;
                    } else {
                        // The adapter gets the current online flag only when the list is replaced;
                        // appended pages reuse the flag set at that time.
                        mDeviceAdapter.setonline(online);
                        mDeviceAdapter.setDataList(deviceStatusJsList);
                    }
                } else {
                    // A failed load-more rolls back the page++ from onLoadMore so a retry asks for
                    // the same page.
                    if (isLoadMore) {
                        page--;
                        isLoadMore = false;
                    }
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * Current page, starting at 1; every handler except load-more resets it to 1.
     */
    int page = 1;
    /**
     * Bind-status filter taken from the status sheet's type: 0 for all, 1 for unbound, 2 for
     * bound.
     */
    int skuStatus = 0;
    /**
     * true for the online tab (position 0) and false for the offline tab.
     */
    boolean online = true;

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.ll_status:
               initStatusDialog();
               break;
           case R.id.main_menu:
               finish();
               break;
       }
    }

    /**
     * Warehouse filter taken from the selected warehouse row; empty means no warehouse key in the
     * request.
     */
    String wh_id = "";
    @Override
    public void onTabSelected(int position) {
        // Stored so that initWhData can restore this tab when it rebuilds the tab view.
        tabIndex = position;
        // Position 0 is the online tab; any other position asks for offline devices.
        online = position==0;
        page =1;
        initMachineHeartbeatList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result (search, bind-dish with request 1, QR scan 11002, settings) falls
        // through here and reloads the device list from the first page with the current warehouse,
        // online flag and skuStatus, so the list reflects whatever changed in the child screen.
        super.onActivityResult(requestCode, resultCode, data);
        // Paging restarts so the reload replaces, rather than appends to, the current list.
        page = 1;
        initMachineHeartbeatList();
    }

    private void startQrCode() {
        // 申请相机权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // After a permission request the method returns without opening the scanner; the scan
            // starts only on a call where both permissions are already granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 11003);
            return;
        }
        // 申请文件读取权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 11004);
            return;
        }
        // Type_QR values other than 0, 1 or 2 start nothing.
        if(Type_QR==0){
            startActivityForResult(new Intent(this, CaptureActivity.class), 11002);
        }else  if(Type_QR==1){
            startActivityForResult(new Intent(this, CaptureActivity.class)
                    .putExtra("type", 22), 1024);
        }else if(Type_QR==2){
            startActivityForResult(new Intent(this, CaptureActivity.class)
                    .putExtra("type", 22), 2048);
        }

    }

    private void getDevData(String resultQR) {
        // Takes the text after the first underscore, for example "deviceId_ABC" gives "ABC".
        String[] parts=resultQR.split("_");
        // split always returns an array, and it drops trailing empty parts, so "deviceId_" gives
        // one part and reaches the error toast.
        if(parts!=null&&parts.length>=2){
            String deviceCode=parts[1];
            // Strips the eight-letter XSDEVICE prefix only when something follows it, for example
            // "XSDEVICE42" becomes "42", while a bare "XSDEVICE" is kept as is.
            if(deviceCode.startsWith("XSDEVICE")&& deviceCode.length()>8){
                deviceCode=deviceCode.substring(8);
            }
            if(!TextUtils.isEmpty(deviceCode)){
                showLoading();
                Map<String, String> params = new HashMap<>();
                params.put("machine_identity", deviceCode);

                // A GET by machine_identity; a successful reply with empty data means no matching
                // weighing device.
                RetofitM.getInstance().doGet("/mapp/machineHeartbeat/getMachineByIdentity", params, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        disMissLoading();
                        if (result.getResult() ==1){
                            if (result.getData()!=null&&!TextUtils.isEmpty(result.getData())){
                                DeviceStatusJs deviceStatusJs=JSON.parseObject(result .getData(),DeviceStatusJs.class);
                                // Local copies shadow the fields, so a scan does not change the
                                // ids kept from the last tapped device.
                                String left_heartbeat_id = "";
                                String right_heartbeat_id = "";
                                // Uses the same single-cell or two-cell rule as the device-list
                                // tap.
                                if(deviceStatusJs.getIs_multiple()==1){
                                    left_heartbeat_id = deviceStatusJs.getLeft_heartbeat_id();
                                    right_heartbeat_id = deviceStatusJs.getRight_heartbeat_id();
                                }else{
                                    left_heartbeat_id = deviceStatusJs.getHeartbeat_id();
                                }
                                // Request code 1, the same as the dialog's bind action, so
                                // returning reloads the list.
                                startActivityForResult(new Intent(mActivity, DeviceBundSkuActivity.class)
                                                .putExtra("left_heartbeat_id", left_heartbeat_id)
                                                .putExtra("right_heartbeat_id", right_heartbeat_id)
                                                .putExtra("machine_name", deviceStatusJs.getMachine_name())
                                                .putExtra("machine_identity", deviceStatusJs.getMachine_identity())
                                        , 1);
                            }else{
                                // Reached when the server reports success but returns no device
                                // data for this identity.
                                Toast.makeText(SmartPlateNewActivity.this,"该设备不是称重设备，不能进行排餐！",Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(SmartPlateNewActivity.this,result.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }else{
                // Reached when the part after the underscore is empty, for example from
                // "deviceId__x".
                Toast.makeText(this,"获取设备machine_identity异常！",Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(this,"获取设备machine_identity异常！",Toast.LENGTH_SHORT).show();
        }
    }
}
