/*
 * Screen for managing weighing devices: a summary request fills the online and offline tab counts
 * and a warehouse list, and a paged device request fills the device list. The warehouse tap, tab,
 * bind-status selector, pull-to-refresh and load-more each change shared request fields (wh_id,
 * online, skuStatus, page, isLoadMore) and then call initMachineHeartbeatList, which reads all of
 * them when it builds the request. Returning from any activity started here also reloads the list.
 * Tapping a device copies its identifiers into fields and opens a bottom dialog, whose buttons
 * read those fields when clicked.
 */
package com.evtenix.ousicanteen.activitys.smartplate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.DeviceStatusJs;
import com.evtenix.ousicanteen.http.entity.LoginedJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.SmartPlateBeanJs;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.DialogInputAddress;
import com.evtenix.ousicanteen.widget.SelectCountryPW;
import com.evtenix.ousicanteen.widget.TabWithIndicator;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens for its own header views and the status selector, and for tab changes, where tab 0 means
 * online devices.
 */
public class SmartPlateMainActivity extends BaseActivityNew implements View.OnClickListener, TabWithIndicator.OnTabSelectedListener {
    private SmartRefreshLayout swrefresh;
    private TabWithIndicator tabWithIndicator;
    private ArrayList<String> tabString;
    /**
     * The selected tab index is passed back into initView when the summary reloads, so the
     * selection carries over.
     */
    private int tabIndex;
    private RecyclerView rvWhList;
    private RecyclerView rvDeviceList;
    private SPWhAdapter spWhAdapter;
    private SPDeviceAdapter spDeviceAdapter;
    private LinearLayout ll_href, llDeviceSelectStatus;
    private SelectCountryPW selectCountryPW;
    private TextView tvStatus;
    private ImageView ivStatus;
    /**
     * Holds the last parsed summary, whose warehouse list gets an extra "All" entry at index 0.
     */
    private SmartPlateBeanJs smartPlateList;
    private View viewDialog;
    private BottomDialogUtil bottomDialogUtil;
    /**
     * Indexes the adapter list including the "All" entry, so the default 0 selects "All", which
     * sets no wh_id.
     */
    private int whPosition = 0;
    /**
     * Set only by load-more and cleared in the response, so that response appends the page instead
     * of replacing the list.
     */
    private boolean isLoadMore = false;
    /**
     * These four fields come from the most recently tapped device, and the dialog buttons read
     * them at click time.
     */
    private String machine_name = "";
    private String machine_id = "";
    private String heartbeat_id = "";
    private String machine_identity = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_plate_main);
        tvTitle.setText("称重平板管理");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("      ");
        tvRefTime.setBackgroundResource(R.mipmap.w_search_ligth);
        LoginedJs loginedJs = JSON.parseObject(SharePreUtil.getInstance().getLoginedJs(), LoginedJs.class);

        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.mipmap.w_setting_light);
        int padding = Tools.dip2pxInt(3);
        ivHeadRight.setPadding(padding, padding, padding, padding);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Tools.dip2pxInt(30), Tools.dip2pxInt(30));
        lp.rightMargin = Tools.dip2pxInt(15);
        ivHeadRight.setLayoutParams(lp);
        ivHeadRight.setOnClickListener(this);
        tvRefTime.setOnClickListener(this);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        swrefresh = (SmartRefreshLayout) findViewById(R.id.swrefresh);
        tabWithIndicator = (TabWithIndicator) findViewById(R.id.twi);
        ll_href = (LinearLayout) findViewById(R.id.ll_href);
        rvWhList = (RecyclerView) findViewById(R.id.rv_wh_list);
        llDeviceSelectStatus = (LinearLayout) findViewById(R.id.ll_device_select_status);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        ivStatus = (ImageView) findViewById(R.id.iv_status);
        rvDeviceList = (RecyclerView) findViewById(R.id.rv_device_list);
        swrefresh.setOnRefreshListener(refreshLayout -> {
            // Refresh keeps the warehouse, tab and status filters and only restarts paging.
            page = 1;
            initMachineHeartbeatList();
        });
        swrefresh.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request, and an empty response lowers it again.
            page++;
            isLoadMore = true;
            initMachineHeartbeatList();
        });
        rvDeviceList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        spDeviceAdapter = new SPDeviceAdapter(this);
        rvDeviceList.setAdapter(spDeviceAdapter);
        tabString = new ArrayList<>();
        tabWithIndicator.setOnTabSelectedListener(this);
        llDeviceSelectStatus.setOnClickListener(this);
        spWhAdapter = new SPWhAdapter(this);
        rvWhList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvWhList.setAdapter(spWhAdapter);

        spWhAdapter.setOnItemClickListener((parent, view, position, id) -> {
            // Position counts the "All" entry at 0, so warehouse rows start at 1.
            whPosition = position;
            SmartPlateBeanJs.WhListBean whListBean = spWhAdapter.getDataList().get(position);
            // Changing warehouse restarts at the first page and replaces the list.
            wh_id = whListBean.getWh_id();
            page = 1;
            initMachineHeartbeatList();
        });
        spDeviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            DeviceStatusJs deviceStatusJs = spDeviceAdapter.getDataList().get(position);
            // The fields must be set before initDialog, because its listeners read them rather
            // than the item.
            machine_id = deviceStatusJs.getMachine_id();
            machine_name = deviceStatusJs.getMachine_name();
            heartbeat_id = deviceStatusJs.getHeartbeat_id();
            machine_identity = deviceStatusJs.getMachine_identity();
            initDialog();
        });
        // Hidden in the initWhData response.
        showLoading();
        initWhData();
    }

    /**
     * Builds a new bottom dialog on each device tap, and each of its buttons dismisses it before
     * acting.
     */
    private void initDialog() {
        //初始化显示dialog
        bottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.dialog_bottom_device_log);
        viewDialog = bottomDialogUtil.getViewDialog();
        TextView btn_device_log = viewDialog.findViewById(R.id.btn_device_log);
        btn_device_log.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogUtil.getBottomDialog().dismiss();
                // The log screen gets the tapped device's machine_id and name.
                startActivity(new Intent(mActivity, DeviceLogNewActivity.class).putExtra("machine_id", machine_id).putExtra("machine_name", machine_name));
            }
        });
        TextView btn_change_bund = (TextView) viewDialog.findViewById(R.id.btn_change_bund);
        btn_change_bund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogUtil.getBottomDialog().dismiss();
                // Request code 1, though onActivityResult reloads the list for any code or result.
                startActivityForResult(new Intent(mActivity, SPDeviceDetailActivity.class).putExtra("heartbeat_id", heartbeat_id).putExtra("machine_name", machine_name).putExtra("machine_identity", machine_identity), 1);
            }
        });
        TextView btn_change_device_name = (TextView) viewDialog.findViewById(R.id.btn_change_device_name);
        btn_change_device_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogUtil.getBottomDialog().dismiss();
                DialogInputAddress inputDialog = new DialogInputAddress(SmartPlateMainActivity.this);
                inputDialog.getViewHolder().tvTitle.setText("修改设备名称");
                inputDialog.getViewHolder().etAddressName.setText("" + tvTitle.getText().toString());
                // A touch outside does not close the input dialog.
                inputDialog.getAskforOutLogin().setCanceledOnTouchOutside(false);
                inputDialog.getViewHolder().tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The text is read at submit time and sent as typed, with no emptiness
                        // check.
                        String newName = inputDialog.getViewHolder().etAddressName.getText().toString();
                        HashMap<String, String> map = new HashMap<>();
                        // machine_identity is sent with the tapped device's identity.
                        map.put("machine_identity", "" + machine_identity);
                        map.put("org_id", "" + SharePreUtil.getInstance().getCurOrgId());
                        map.put("name", "" + newName);
                        showLoading();
                        RetofitM.getInstance().request("/bapp/weightingTray/updateMachineName", map, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                disMissLoading();
                                // A result of 1 counts as success, as in every response here;
                                // otherwise the server message is shown.
                                if (result.getResult() == 1) {
                                    tvTitle.setText("" + newName);
                                } else {
                                    Tools.showToast(result.getMessage());
                                }
                                // Runs on both branches, so the input dialog closes whether or not
                                // the rename succeeded.
                                inputDialog.disMiss();
                            }
                        });
                    }
                });
            }
        });
        TextView btn_cancel = (TextView) viewDialog.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogUtil.getBottomDialog().dismiss();
            }
        });
    }

    /**
     * Fetches the summary for the current org and store, then rebuilds the tab labels and the
     * warehouse list from it.
     */
    private void initWhData() {
        Map<String, String> map = new HashMap<>();
        map.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        // The store_id parameter is filled from the stored store's wh_id.
        map.put("store_id", SharePreUtil.getInstance().getStore().getWh_id());
        RetofitM.getInstance().post("/mapp/machineHeartbeat/showMachineStatus", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    smartPlateList = JSON.parseObject(result.getData(), SmartPlateBeanJs.class);
                    // A null parse becomes an empty bean so the getters below can run.
                    if (smartPlateList == null) {
                        smartPlateList = new SmartPlateBeanJs();
                    }
                    tabString.clear();
                    // Tab labels embed the counts, for example 5 online gives "在线设备(5)", and tab 0
                    // is online to match onTabSelected.
                    tabString.add("在线设备(" + smartPlateList.getOnline_num() + ")");
                    tabString.add("离线设备(" + smartPlateList.getOffline_num() + ")");
                    tvStatus.setText("全部");

                    //仓库列表初始化
                    if (smartPlateList != null) {
                        List<SmartPlateBeanJs.WhListBean> listBeans = smartPlateList.getWhList();
                        if (listBeans == null) {
                            listBeans = new ArrayList<>();
                            smartPlateList.setWhList(listBeans);
                        }
                        // Prepends "All" with machine_num equal to bound plus unbound, for example
                        // 3 + 2 = 5, before the selection loop so indexes match whPosition.
                        listBeans.add(0, new SmartPlateBeanJs().new WhListBean().setWh_name("全部").setMachine_num(smartPlateList.getBind_num() + smartPlateList.getUnbind_num()));
                        if (listBeans != null && listBeans.size() > 0) {
                            // Marks only the entry at whPosition as selected and copies its wh_id;
                            // if whPosition is past the end, nothing is selected and wh_id keeps
                            // its old value.
                            for (int i = 0; i < listBeans.size(); i++) {
                                listBeans.get(i).setSelected(whPosition == i);
                                if (listBeans.get(i).isSelected()) {
                                    wh_id = listBeans.get(i).getWh_id();
                                }
                            }
                        }
                        page = 1;
                        spWhAdapter.setDataList(listBeans);
                        // Passes the remembered tabIndex so the tab selection carries over.
                        tabWithIndicator.initView(tabString, tabIndex);
                    }
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * Request state: page is 1-based, skuStatus 0 means no bind filter, 1 unbound and 2 bound,
     * online follows the tab, and an empty wh_id means all warehouses.
     */
    int page = 1;
    int skuStatus = 0;
    boolean online = true;
    String wh_id = "";

    /**
     * Builds the request from the shared fields, so any caller gets the filters currently set.
     */
    public void initMachineHeartbeatList() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        map.put("store_id", SharePreUtil.getInstance().getStore().getWh_id());
        // The wh_id parameter is left out when empty, which is the case for "All".
        if (!TextUtils.isEmpty(wh_id)) {
            map.put("wh_id", wh_id);
        }
        map.put("online", "" + online);
        // skuStatus is sent only when a bind filter is chosen.
        if (skuStatus != 0) {
            map.put("skuStatus", "" + skuStatus);
        }
        map.put("page", "" + page);
        // Fixed page size of 200.
        map.put("limit", "" + 200);
        RetofitM.getInstance().post("/mapp/machineHeartbeat/showMachineHeartbeatList", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // Ends both refresh and load-more whichever started the request, and turns
                // load-more back on until an empty page turns it off.
                swrefresh.finishRefresh();
                swrefresh.finishLoadMore();
                swrefresh.setEnableLoadMore(true);
                disMissLoading();
                if (result.getResult() == 1) {
                    List<DeviceStatusJs> deviceStatusJs = JSON.parseArray(result.getRows(), DeviceStatusJs.class);
                    if (isLoadMore) {
                        // A non-empty page is appended and the whole list is set again on the
                        // adapter.
                        if (deviceStatusJs != null && deviceStatusJs.size() > 0) {
                            spDeviceAdapter.getDataList().addAll(deviceStatusJs);
                            spDeviceAdapter.setDataList(spDeviceAdapter.getDataList());
                        } else {
                            // Undoes the increment, for example an empty page 3 returns page to 2,
                            // so the next load-more asks for 3 again.
                            page--;
                            Tools.showToast("没有更多数据");
                            swrefresh.setEnableLoadMore(false);
                        }
                        isLoadMore = false;
                    } else {
                        // Refresh, filter and tab changes replace the list, possibly with null if
                        // parsing gives none.
                        spDeviceAdapter.setDataList(deviceStatusJs);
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
                finish();
                break;
            case R.id.tv_ref_time:
                // Request code 2, and the list reloads on return.
                startActivityForResult(new Intent(this, SPSearchDeviceActivity.class)
                                .putExtra("", "")
                        , 2);
                break;
            case R.id.iv_head_right:
                startActivity(new Intent(this, SPSettingActivity.class));
                break;
            case R.id.ll_device_select_status:
                ArrayList<String> stringArrayList = new ArrayList<>();
                stringArrayList.add("全部");
                stringArrayList.add("已绑定");
                stringArrayList.add("未绑定");

                selectCountryPW = new SelectCountryPW(stringArrayList, mActivity, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fast repeated taps are ignored before the popup closes.
                        if (Tools.isFastClick()) {
                            return;
                        }
                        selectCountryPW.dismiss();
                        String tag = (String) v.getTag();
                        tvStatus.setText(tag);
                        // The chosen label is matched by prefix: "全部" gives 0, "已绑定" gives 2 and
                        // "未绑定" gives 1.
                        if (tag.startsWith("全部")) {
                            skuStatus = 0;
                        } else if (tag.startsWith("已绑定")) {
                            skuStatus = 2;
                        } else if (tag.startsWith("未绑定")) {
                            skuStatus = 1;
                        }
                        // The filter restarts at the first page and replaces the list.
                        page = 1;
                        initMachineHeartbeatList();
                    }
                });
                selectCountryPW.showPw(ll_href);

                break;

        }
    }

    @Override
    public void onTabSelected(int position) {
        tabIndex = position;
        // Tab 0 requests online devices and any other tab offline ones, and the page restarts at
        // 1.
        online = position == 0 ? true : false;
        page = 1;
        initMachineHeartbeatList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request code and result, including cancel, so returning from any started
        // activity refreshes the list from the first page.
        page = 1;
        initMachineHeartbeatList();
    }
}
