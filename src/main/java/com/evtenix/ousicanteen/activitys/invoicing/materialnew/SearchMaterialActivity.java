/*
 * Runs a product-name search for materials in the current store's warehouse and shows the matches
 * in a list. The three overrides share one adapter. bindData creates it and attaches it to the
 * list from getRvSearchResult, doSearch fills it, and cleanData empties it. bindData therefore has
 * to run before either of the other two.
 */
package com.evtenix.ousicanteen.activitys.invoicing.materialnew;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.activitys.BaseSearchActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.MaterialJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMaterialActivity extends BaseSearchActivity {

    private MaterialAdapter materialAdapter;

    @Override
    public void doSearch(String searchKey) {
        // The body nests a filter map under "query": a Like match of the key against the
        // product_name text field, scoped by the store's wh_id. Page "1" with limit "999" fetches
        // one page of at most 999 rows, so matches past that count are not loaded.
        Map<String, Object> params = new HashMap<>();
        Map<String,String> query= new HashMap<>();
        params.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        query.put("fieldValue",searchKey);
        query.put("operator", "Like");
        query.put("fieldType", "Text");
        query.put("fieldName", "product_name");
        params.put("query",query);
        params.put("page","1");
        params.put("limit","999");

        showLoading();
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/material/getMaterialList", new HashMap<String, Object>(), params, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                // The loading indicator is hidden first. The parsed rows then replace whatever the
                // adapter held from an earlier search.
                disMissLoading();
                List<MaterialJs> materialJsList = JSON.parseArray(simpleDataResult.getRows(),MaterialJs.class);
                materialAdapter.setDataList(materialJsList);
            }
        });
    }

    @Override
    public void cleanData() {
        materialAdapter.setDataList(null);
    }

    @Override
    public void bindData() {
        materialAdapter = new MaterialAdapter(mActivity);
        getRvSearchResult().setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        getRvSearchResult().setAdapter(materialAdapter);
    }
}
