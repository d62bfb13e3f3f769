/*
 * Searches purchase orders by number within one month and opens the chosen one. bindData fixes the
 * month and wires the adapter. doSearch builds the month's date range, posts the history query and
 * flattens the server's per-day groups into a single list for the adapter. cleanData empties that
 * list.
 */
package com.evtenix.ousicanteen.activitys.invoicing.purchaseorder;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.activitys.BaseSearchActivity;
import com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.adapter.PurchaseOrderAdapter;
import com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.purchasebean.DayPurchaseBean;
import com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.purchasebean.PurchaseOrderBackBean;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches the purchase orders of the month the list screen shows ("mDate") by order number, with
 * the list screen's request; a row opens the order.
 */
public class SearchPurchaseActivity extends BaseSearchActivity {
    private String mDate;
    private PurchaseOrderAdapter mAdapter;

    @Override
    public void bindData() {
        // Any date inside the month to search. DateUtil.getCurrentDate() is used when the caller
        // sends none.
        mDate = getIntent().getStringExtra("mDate");
        if (TextUtils.isEmpty(mDate)) mDate = DateUtil.getCurrentDate();
        getEtSearchByName().setHint("请输入采购单号");
        getRvSearchResult().setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter = new PurchaseOrderAdapter(this);
        mAdapter.setOnItemClickListener(new PurchaseOrderAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(PurchaseOrderBackBean purchase, int position) {
                Intent intent = new Intent(SearchPurchaseActivity.this, AddPurchaseOrderActivity.class);
                // Only the order id and status are passed on, not the row object.
                intent.putExtra("purchase", purchase.getOrder_id());
                intent.putExtra("status_id", purchase.getStatus_id());
                startActivity(intent);
            }
        });
        getRvSearchResult().setAdapter(mAdapter);
    }

    @Override
    public void doSearch(String key) {
        // An empty key sends no request.
        if (TextUtils.isEmpty(key)) {
            Tools.showToast("请输入关键字");
            return;
        }
        // The range runs from the first to the last day of mDate's month.
        String firstDayInMonth = DateUtil.getFirstDayInMonth(mDate);
        String lastDayInMonth = DateUtil.getLastDayInMonth(mDate);
        // In the current month the range ends at mDate itself. For example, a date on the 15th
        // ends the range on the 15th, not on the month's last day.
        if (DateUtil.isCurrentMonth(mDate)) {
            lastDayInMonth = mDate;
        }
        Map<String, String> map = new HashMap<>();
        map.put("startdate", firstDayInMonth);
        map.put("enddate", lastDayInMonth);
        map.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("purchase_number", key);
        // One page of up to 999 rows with no paging, so any matches beyond that are not shown.
        map.put("page", "1");
        map.put("limit", "999");
        showLoading();
        RetofitM.getInstance().post("/app/purchasesku/showPurchaseOrderHistoryList", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // Result 1 is success. Otherwise the server message is shown and the list keeps
                // its previous rows.
                if (result.getResult() == 1) {
                    List<PurchaseOrderBackBean> dataList = new ArrayList<>();
                    // Rows come grouped per day, with the orders in each group's lineList. Groups
                    // without lines add nothing.
                    List<DayPurchaseBean> dayPurchaseBeans = JSON.parseArray(result.getRows(), DayPurchaseBean.class);
                    if (dayPurchaseBeans != null) {
                        for (DayPurchaseBean bean : dayPurchaseBeans) {
                            if (bean.getLineList() != null) dataList.addAll(bean.getLineList());
                        }
                    }
                    if (dataList.size() == 0) Tools.showToast("没有找到采购单");
                    mAdapter.setNewDate(dataList);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void cleanData() {
        mAdapter.setNewDate(new ArrayList<PurchaseOrderBackBean>());
    }
}
