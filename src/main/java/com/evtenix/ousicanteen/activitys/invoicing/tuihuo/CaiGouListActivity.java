/*
 * Lists purchase orders in a date range sent by the caller, so a return can be based on one.
 * onCreate reads the range and loads the list once. initData posts the history query and flattens
 * the per-day groups into rows. A tap fetches that order with its lines, opens the return screen
 * with the first record as JSON, then closes this picker.
 */
package com.evtenix.ousicanteen.activitys.invoicing.tuihuo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.adapter.PurchaseOrderAdapter;
import com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.purchasebean.DayPurchaseBean;
import com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.purchasebean.PurchaseOrderBackBean;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the purchase orders between "beginTime" and "endTime" so a return can be based on one.
 * Picking an order loads it with its lines and opens a new return order filled from it.
 */
public class CaiGouListActivity extends BaseActivityNew {
    private RecyclerView rvList;
    private PurchaseOrderAdapter mAdapter;
    /**
     * Taken from the intent unchanged and sent as startdate and enddate.
     */
    private String beginTime;
    private String endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cai_gou_list);
        tvTitle.setText("选择采购单");
        mainMenu.setVisibility(View.VISIBLE);
        beginTime = getIntent().getStringExtra("beginTime");
        endTime = getIntent().getStringExtra("endTime");
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter = new PurchaseOrderAdapter(this);
        mAdapter.setOnItemClickListener(new PurchaseOrderAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(PurchaseOrderBackBean purchase, int position) {
                // A tap that Tools.isFastClick reports as too quick is ignored, so a double tap
                // sends one detail request.
                if (Tools.isFastClick()) return;
                openReturnOrder(purchase.getOrder_id());
            }
        });
        rvList.setAdapter(mAdapter);
        // The loading shown here is dismissed in the initData callback.
        showLoading();
        initData();
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("startdate", "" + beginTime);
        map.put("enddate", "" + endTime);
        map.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        // One page of up to 999 orders with no paging.
        map.put("page", "1");
        map.put("limit", "999");
        RetofitM.getInstance().post("/app/purchasesku/showPurchaseOrderHistoryList", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    List<PurchaseOrderBackBean> dataList = new ArrayList<>();
                    // Orders come grouped per day in each group's lineList, as in the purchase
                    // search. Groups without lines add nothing.
                    List<DayPurchaseBean> dayPurchaseBeans = JSON.parseArray(result.getRows(), DayPurchaseBean.class);
                    if (dayPurchaseBeans != null) {
                        for (DayPurchaseBean bean : dayPurchaseBeans) {
                            if (bean.getLineList() != null) dataList.addAll(bean.getLineList());
                        }
                    }
                    mAdapter.setNewDate(dataList);
                    // An empty list shows the no-data background.
                    rvList.setBackgroundResource(dataList.size() == 0 ? R.mipmap.no_data_bg : R.drawable.shape_null);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * The return screen reads the purchase order, lines included, as JSON under "cai_gou_order".
     */
    private void openReturnOrder(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("order_id", orderId);
        showLoading();
        RetofitM.getInstance().post("/app/purchasesku/showPurchaseOrders", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // Needs success and non-empty data. Otherwise the server message is shown instead.
                if (result.getResult() == 1 && !TextUtils.isEmpty(result.getData())) {
                    // data is parsed as a JSON array, and only its first element is passed on.
                    JSONArray orders = JSON.parseArray(result.getData());
                    if (orders == null || orders.size() == 0) {
                        Tools.showToast("没有找到采购单");
                        return;
                    }
                    startActivity(new Intent(mActivity, TuiHuoOrderDetailActivity.class)
                            .putExtra("cai_gou_order", orders.getJSONObject(0).toJSONString()));
                    // The picker closes after starting the return screen, so back from there skips
                    // this list.
                    finish();
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }
}
