/*
 * Shows a month's return orders for the current organisation and store in a pull-to-refresh list,
 * optionally narrowed to one supplier. Every reload goes through initData, which builds the date
 * range from yyyy_mm and the supplier filter from currentSupplierId, then hands the returned
 * orderList to the adapter while rebuilding titleList. titleList feeds the sticky date headers
 * installed by initDecoration, so it must stay index-aligned with the adapter's rows. The month
 * picker, the supplier popup, a pull gesture and an OK result from the new-order screen each
 * reload through initData, and the first two change the month or supplier before doing so.
 */
package com.evtenix.ousicanteen.activitys.invoicing.tuihuo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.listener.PowerGroupListener;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.util.ScreenUtil;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.weiget.SectionDecoration;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.presenters.PutStoragePresenter;
import com.evtenix.ousicanteen.http.IBaseListener;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.NameValueStatus;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.VendorJs;
import com.evtenix.ousicanteen.utils.CustomDialogUtil;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.OptionsPopup;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TuiHuoMainActivity extends BaseActivityNew implements View.OnClickListener {

    @BindView(R.id.tv_month)
    TextView tvMonth;

    @BindView(R.id.tv_gong_ying_shang)
    TextView tvGongYingShang;

    @BindView(R.id.rv_list_tui_order)
    RecyclerView rvListTuiOrder;

    @BindView(R.id.tv_add_tui_huo_order)
    TextView tvAddTuiHuoOrder;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_gong_ying_shang)
    LinearLayout ll_gong_ying_shang;

    /**
     * Month being shown, as year-month text. Each request's range runs from its first day to the
     * day DateUtil.getLastDayOfMonth returns for it, and the same text is passed to the search
     * screen.
     */
    private String yyyy_mm;
    /**
     * Order dates in row order, one per entry of the last loaded orderList. Each load replaces the
     * list rather than appending to it, and the section headers read it.
     */
    List<String> titleList;

    private TuiHuoAdapter tuiHuoAdapter;
    VendorAdapter vendorAdapter;
    private String vendor_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuihuo_main);
        ButterKnife.bind(this);

        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("退货管理");

        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.mipmap.w_search_ligth);
        ivHeadRight.setOnClickListener(this);
        tvGongYingShang.setOnClickListener(this);
        ll_gong_ying_shang.setOnClickListener(this);

        yyyy_mm = DateUtil.getCurrentYearMonth();
        // Compares against the month taken from the clock, so the label reads 本月 only for the
        // current month and shows the year-month text for any other.
        if (DateUtil.getYearMonth(System.currentTimeMillis()).equals(yyyy_mm)) {
            tvMonth.setText("本月");
        } else {
            tvMonth.setText("" + yyyy_mm);
        }

        rvListTuiOrder.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        tuiHuoAdapter = new TuiHuoAdapter(mActivity);
        rvListTuiOrder.setAdapter(tuiHuoAdapter);
        // The dialog is dismissed when the list request answers, whatever its result.
        loadingDialog.show();
        initData();
        // A pull reloads with the current month and supplier; the response callback stops the
        // spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        initDecoration();
    }

    @Override
    public void initData() {
        // The first day is formed by appending -01 to the year-month text, and the last day comes
        // from DateUtil.
        String beginTime = yyyy_mm + "-01";
        String endTime = DateUtil.getLastDayOfMonth(yyyy_mm);
        HashMap<String, Object> param = new HashMap<>();
        param.put("startdate", "" + beginTime);
        param.put("enddate", "" + endTime);
        param.put("org_id", "" + SharePreUtil.getInstance().getCurOrgId());
        param.put("store_id", "" + SharePreUtil.getInstance().getStore().getWh_id());
        // No vendor_id is sent while the filter is null or empty. That is the state at start and
        // after the 全部 entry is chosen, since that entry's id is never set.
        if (!TextUtils.isEmpty(currentSupplierId)) {
            param.put("vendor_id", currentSupplierId);
        }
        RetofitM.getInstance().post("/mapp/returnOrder/showReturnOrderList", param, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                // Refresh and loading states are cleared on every answer; a failure only adds a
                // toast.
                loadingDialog.disMiss();
                swipeRefreshLayout.setRefreshing(false);
                if (simpleDataResult.getResult() == 1) {
                    JSONObject dataJson = JSON.parseObject(simpleDataResult.getData());
                    try {
                        Tools.to2dotString(dataJson.getDouble("total_amount"));
                    } catch (Exception e) {

                    }
                    // Each order's odate becomes the group name of that row. getString turns any
                    // exception during the read into an empty string.
                    JSONArray orderList = dataJson.getJSONArray("orderList");
                    titleList = new ArrayList<>();
                    for (int i = 0; i < orderList.size(); i++) {
                        JSONObject jsonObject = orderList.getJSONObject(i);
                        String odate = getString(jsonObject, "odate");
                        titleList.add(odate);
                    }
                    // titleList is filled before the adapter gets the rows, so headers and rows
                    // describe the same data when the list redraws.
                    tuiHuoAdapter.setDataList(orderList);
                } else {
                    Tools.showTopToast(mActivity, simpleDataResult.getMessage());
                }
            }
        });
    }

    /**
     * Reads a key as text, returning an empty string if the read throws.
     */
    String getString(JSONObject jsonObject, String key) {
        String result = "";
        try {
            result = jsonObject.getString(key);
        } catch (Exception e) {

        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any action runs.
        if (Tools.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;

            // The search screen gets the shown month so it queries the same date range.
            case R.id.iv_head_right:
                startActivity(new Intent(mActivity, TuiHuoSearchActivity.class)
                    .putExtra("yyyy_mm", yyyy_mm)
                );
                break;
            case R.id.tv_gong_ying_shang:
            case R.id.ll_gong_ying_shang:
                selectSupplier();
                break;
            case R.id.ibtn_close:
                bottomDialogUtil.getBottomDialog().dismiss();
                break;
        }
    }

    /**
     * vendorJs holds the entry last tapped in the popup. It is kept across popups and is null
     * until the first tap, so confirming before any tap does nothing.
     */
    OptionsPopup optionsPopup = null;
    NameValueStatus vendorJs = null;

    /**
     * 选择供应商
     */
    private void selectSupplier() {
        // Fetches suppliers, then inserts a 全部 entry at index 0 so the popup's first row clears
        // the filter. The name list is built after the insert, so it lines up index by index with
        // vendorJsList.
        PutStoragePresenter.getVendors(true, new IBaseListener<List<VendorJs>>() {
            @Override
            public void onSuccess(List<VendorJs> vendorJsList) {
                List<String> vendorNameList = new ArrayList<>();
                VendorJs vendorJs = new VendorJs();
                vendorJs.setVendor_name("全部");
                vendorJsList.add(0, vendorJs);
                for (int i = 0; i < vendorJsList.size(); i++) {
                    vendorNameList.add(vendorJsList.get(i).getVendor_name());
                }
                showSelectVendorsView(vendorNameList, vendorJsList);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Vendor id used as the list filter; empty means all suppliers.
     */
    private String currentSupplierId = "";

    /**
     * Wraps each vendor in a NameValueStatus and marks the one whose id equals currentSupplierId,
     * so the popup reopens with the active filter selected.
     */
    private void showSelectVendorsView(final List<String> vendorNameList, List<VendorJs> vendorJsList) {
        List<NameValueStatus> statusList = new ArrayList<>();
        for (int i = 0; i < vendorJsList.size(); i++) {
            VendorJs vendorJs = vendorJsList.get(i);
            NameValueStatus nameValueStatus = new NameValueStatus();
            nameValueStatus.setValue(vendorJs.getVendor_id());
            nameValueStatus.setSelected(currentSupplierId.equals(vendorJs.getVendor_id()));
            nameValueStatus.setName(vendorJs.getVendor_name());
            statusList.add(nameValueStatus);
        }
        optionsPopup = new OptionsPopup(mActivity, statusList, new OptionsPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int position, NameValueStatus bean) {
                // A tap only records the choice; the filter changes when the confirm listener
                // runs.
                vendorJs = bean;
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming closes the popup, updates the label, stores the chosen id and reloads
                // behind a loading indicator.
                optionsPopup.dismiss();
                if (vendorJs == null) {
                    return;
                }
                tvGongYingShang.setText(vendorJs.getName());
                currentSupplierId = vendorJs.getValue();
                showLoading();
                initData();

            }
        });
        optionsPopup.show(ll_gong_ying_shang);
    }

    /**
     * Handles the month picker and the dialog for adding a return order.
     */
    @OnClick({R.id.tv_month, R.id.tv_add_tui_huo_order, R.id.ll_month})
    public void onViewClicked(View view) {
        if (Tools.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_month:
            case R.id.tv_month:
                String date = DateUtil.getCurrentDate();
                // The flags array enables only year and month in the picker, so the chosen Date is
                // turned back into year-month text for yyyy_mm before reloading.
                DateUtil.initCustomTimePicker(mActivity, date, new boolean[]{true, true, false, false, false, false}, true, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        yyyy_mm = DateUtil.getyyyyMM(DateUtil.getTimeStamp(date));
                        if (DateUtil.getYearMonth(System.currentTimeMillis()).equals(yyyy_mm)) {
                            tvMonth.setText("本月");
                        } else {
                            tvMonth.setText("" + yyyy_mm);
                        }
                        loadingDialog.show();
                        initData();

                    }
                })
                    .show();
                break;
            case R.id.tv_add_tui_huo_order:
                // Builds the choice dialog and wires its three buttons to onClickListener. The
                // dialog is kept in a field because that listener dismisses it through
                // customDialogUtil.
                customDialogUtil = new CustomDialogUtil(mActivity, R.layout.dialog_add_tui_huo_order);
                dialogview = customDialogUtil.getDialogview();
                tvDialogTitle = dialogview.findViewById(R.id.tv_dialog_title);
                tvCustomOrder = dialogview.findViewById(R.id.tv_custom_order);
                tvBelongOrder = dialogview.findViewById(R.id.tv_belong_order);
                tvCancel = dialogview.findViewById(R.id.tv_cancel);
                tvCustomOrder.setOnClickListener(onClickListener);
                tvBelongOrder.setOnClickListener(onClickListener);
                tvCancel.setOnClickListener(onClickListener);
                break;
        }
    }

    /**
     * Handles the dialog's buttons; every path, including cancel, ends by dismissing the dialog.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (Tools.isFastClick()) {
                return;
            }
            Intent intent;
            switch (view.getId()) {
                // Starting from a purchase order opens CaiGouListActivity with the same month
                // range the list uses.
                case R.id.tv_belong_order:
                    String beginTime = yyyy_mm + "-01";
                    String endTime = DateUtil.getLastDayOfMonth(yyyy_mm);
                    mActivity.startActivity(
                        new Intent(mActivity, CaiGouListActivity.class)
                            .putExtra("beginTime", beginTime + "")
                            .putExtra("endTime", endTime + "")
                    );
                    break;
                case R.id.tv_custom_order:
                    intent = new Intent(mActivity, TuiHuoOrderDetailActivity.class);
                    // Request code 5 ties this launch to the reload in onActivityResult.
                    mActivity.startActivityForResult(intent, 5);
                    break;
            }
            customDialogUtil.disMiss();
        }
    };
    CustomDialogUtil customDialogUtil;
    View dialogview;
    TextView tvDialogTitle;
    TextView tvCustomOrder;
    TextView tvBelongOrder;
    View viewDialog;
    TextView tvCancel;
    BottomDialogUtil bottomDialogUtil;
    private RecyclerView rvDialogList;
    private ImageButton ibtnClose;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 5 reloads the list; any other result is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 5) {
                initData();
            }
        }
    }

    /**
     * Installs sticky date headers. SectionDecoration asks for each position's group name and
     * header view, both read from titleList, and a position past its end gets null. Header height
     * is 40dp converted to pixels.
     */
    private void initDecoration() {
        SectionDecoration decoration = SectionDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                //获取组名，用于判断是否是同一组
                if (titleList.size() > position) {
                    return titleList.get(position);
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                //获取自定定义的组View
                if (titleList.size() > position) {
                    RelativeLayout relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_title_white, null, false);
                    TextView textView = relativeLayout.findViewById(R.id.tv_date);
                    textView.setText(titleList.get(position));
                    return relativeLayout;
                }
                return null;
            }

        }, new ArrayList<>()).setGroupHeight(ScreenUtil.dip2px(this, 40)).build();
        rvListTuiOrder.addItemDecoration(decoration);
    }

}
