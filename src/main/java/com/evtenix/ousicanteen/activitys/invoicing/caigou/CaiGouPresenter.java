/*
 * Issues the two network requests the procurement screen needs and pushes the parsed results back
 * into it: getPurChaseSku loads items for a date range with optional name and food-group filters,
 * and getFoodgrorp loads the filter groups. Both post through RetofitM with the current store's
 * warehouse id, act only when the result code is 1, and otherwise show the server message.
 */
package com.evtenix.ousicanteen.activitys.invoicing.caigou;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.CaiGouFoodGroupJs;
import com.evtenix.ousicanteen.http.entity.CaiGouItemJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaiGouPresenter {

    private CaiGouGuanLiActivity mCaiGouGuanLiActivity;
    private List<CaiGouFoodGroupJs> caiGouFoodGroupJs;

    public CaiGouPresenter(CaiGouGuanLiActivity caiGouGuanLiActivity) {
        mCaiGouGuanLiActivity = caiGouGuanLiActivity;
    }


    public void getPurChaseSku(String startDate,String endDate,String searchName,List<String> foodGroupIdList){
        Map<String, String> params = new HashMap<String, String>();
        params.put("startdate",startDate);
        params.put("enddate",endDate);

        // An empty or null name adds no name parameter, so the search is unfiltered.
        if (!TextUtils.isEmpty(searchName)) {
            params.put("name",searchName);
        }
        // Ids are joined with commas: ["3","7"] builds "3,7," and the trailing comma is then cut,
        // giving "3,7".
        if (foodGroupIdList != null && foodGroupIdList.size() > 0) {
            String ids="";
            for (int i = 0; i < foodGroupIdList.size(); i++) {
                ids+= foodGroupIdList.get(i)+",";
            }
            // Cannot run on an empty string, because the size check guarantees at least one id was
            // appended.
            ids = ids.substring(0, ids.length() - 1);
            params.put("foodgroup_ids",ids);
        }
        params.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());

        RetofitM.getInstance().request("/app/purchasesku/showPurchaseSku", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // The data is parsed into items, the raw JSON is also cached in SharePreUtil, and
                // the list is then handed to the activity.
                if (result.getResult() == 1) {
                    List<CaiGouItemJs> caiGouItemJs = JSON.parseArray(result.getData(), CaiGouItemJs.class);
                    SharePreUtil.getInstance().setCaiGouItemListStr(result.getData());
                    mCaiGouGuanLiActivity.setDataList(caiGouItemJs);
                } else {
                    // The empty-string prefix makes a null message show as the text "null".
                    Tools.showToast(""+result.getMessage());
                }
            }
        });

     }

    public void getFoodgrorp() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        // The group type is always sent as 5.
        params.put("foodgrorp_type",5+"");
        RetofitM.getInstance().request("/app/purchasesku/getFoodgrorp", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    // Groups are read from rows rather than data, kept in the field, and passed to
                    // the list view's filter menu.
                    caiGouFoodGroupJs = JSON.parseArray(result.getRows(), CaiGouFoodGroupJs.class);
                    mCaiGouGuanLiActivity.caiGouListView.initSelectFoodGroup(caiGouFoodGroupJs);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

}
