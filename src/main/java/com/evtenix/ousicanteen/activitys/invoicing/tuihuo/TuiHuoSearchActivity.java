/*
 * Searches one month's return orders by a keyword, using the same list endpoint, organisation and
 * store parameters as the main list. bindData must run before doSearch or cleanData, because it
 * reads the month from the launching intent and creates the adapter both methods use. A successful
 * answer replaces the adapter's rows with the returned order array, and a failed one only shows
 * the server message.
 */
package com.evtenix.ousicanteen.activitys.invoicing.tuihuo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.activitys.BaseSearchActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;

/**
 * 退货单搜索
 */
public class TuiHuoSearchActivity extends BaseSearchActivity {


    private TuiHuoAdapter tuiHuoAdapter;
    /**
     * Year-month text from the yyyy_mm extra; it is null if the launcher did not supply that
     * extra.
     */
    private String yyyy_mm;

    @Override
    public void doSearch(String keyword) {
        // The range runs from the first to the last day of yyyy_mm, matching the main list.
        String beginTime = yyyy_mm + "-01";
        String endTime = DateUtil.getLastDayOfMonth(yyyy_mm);
        HashMap<String, Object> param = new HashMap<>();
        param.put("startdate", "" + beginTime);
        param.put("enddate", "" + endTime);
        param.put("org_id", "" + SharePreUtil.getInstance().getCurOrgId());
        param.put("store_id", "" + SharePreUtil.getInstance().getStore().getWh_id());
        // The keyword is concatenated onto an empty string, so a null keyword is sent as the text
        // null.
        param.put("return_number", "" + keyword);
        RetofitM.getInstance().post("/mapp/returnOrder/showReturnOrderList", param, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                if (simpleDataResult.getResult() == 1) {
                    loadingDialog.disMiss();
                    JSONObject dataJson = JSON.parseObject(simpleDataResult.getData());
                    try {
                        Tools.to2dotString(dataJson.getDouble("total_amount"));
                    } catch (Exception e) {

                    }
                    JSONArray orderList = dataJson.getJSONArray("orderList");
                    tuiHuoAdapter.setDataList(orderList);
                } else {
                    Tools.showToast(simpleDataResult.getMessage());
                }
            }
        });
    }

    @Override
    public void cleanData() {
        // Clears the results by handing the adapter null instead of a list.
        tuiHuoAdapter.setDataList(null);

    }

    @Override
    public void bindData() {
        getEtSearchByName().setHint("输入退货单号或者供应商名称");
        // Read here, in bindData, so the month is in place before any search builds its range.
        yyyy_mm = getIntent().getStringExtra("yyyy_mm");
        getRvSearchResult().setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        tuiHuoAdapter = new TuiHuoAdapter(mActivity);
        getRvSearchResult().setAdapter(tuiHuoAdapter);
    }

}
