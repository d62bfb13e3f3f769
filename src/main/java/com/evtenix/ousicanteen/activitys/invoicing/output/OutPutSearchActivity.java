/*
 * Searches the current store's outbound orders within the month handed over by the main list,
 * matching the typed key sent as search_input. The base search activity drives the calls: bindData
 * reads the month and installs the adapter, doSearch posts the query, and cleanData empties the
 * list. doSearch depends on bindData having run first, since it reads both yyyy_mm and
 * outStoreAdapter.
 */
package com.evtenix.ousicanteen.activitys.invoicing.output;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evtenix.ousicanteen.activitys.BaseSearchActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;

public class OutPutSearchActivity extends BaseSearchActivity {
    private OutStoreAdapter outStoreAdapter;
    private String yyyy_mm;

    @Override
    public void doSearch(String searchKey) {
        // Uses the same whole-month range as the main list, built from the month passed in the
        // intent extra.
        String startdate = yyyy_mm + "-01";
        String enddate = DateUtil.getLastDayOfMonth(yyyy_mm);

        HashMap params = new HashMap<>();
        params.put("org_id", "" + SharePreUtil.getInstance().getCurOrgId());
        params.put("store_id", "" + SharePreUtil.getInstance().getCurStore().getWh_id());
        // No status_id key is sent, so results cover every status.
        params.put("search_input", "" + searchKey);
        params.put("startdate", "" + startdate);
        params.put("enddate", "" + enddate);
        params.put("page", "1");
        params.put("limit", "9999");

        RetofitM.getInstance().post("/mapp/outstock/showOutStockList", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // Hides a loading state shown elsewhere; this method does not show one itself.
                disMissLoading();
                if (result.getResult() == 1) {
                    final JSONArray dataList = JSON.parseArray(result.getData());
                    // Results go to the adapter as returned; no day headers are built on this
                    // screen.
                    for (int i = 0; i < dataList.size(); i++) {
                        String orderTime = dataList.getJSONObject(i).getString("created_date");
                        String yyyymmdd_item = DateUtil.getyyyyMMdd(orderTime);

                        DateUtil.getDayInWeek(yyyymmdd_item);
                    }
                    outStoreAdapter.setDataList(dataList);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void cleanData() {
        // A null list makes the adapter report zero rows.
        outStoreAdapter.setDataList(null);
    }

    @Override
    public void bindData() {
        Intent intent = getIntent();
        // Set by the main list's search button from its current month filter.
        yyyy_mm = intent.getStringExtra("yyyy_mm");

        getEtSearchByName().setHint("按单号或者制单人搜索");
        WrapContentLinearLayoutManager wrapLayoutManager = new WrapContentLinearLayoutManager(this);
        getRvSearchResult().setLayoutManager(wrapLayoutManager);
        outStoreAdapter = new OutStoreAdapter(mActivity);
        // Row taps open the order editor, and its result is delivered back to this screen.
        getRvSearchResult().setAdapter(outStoreAdapter);
    }
}
