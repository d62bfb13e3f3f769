/*
 * Searches the current store's materials by text and lists the matches. Tapping a match opens
 * StockDetailActivity for that material. bindData creates the adapter and its click handler, and
 * doSearch posts the query and flattens the returned groups into mStockFoodList. The adapter
 * displays that same list, and the click handler indexes it by row position, so the two stay in
 * the same order.
 */
package com.evtenix.ousicanteen.activitys.invoicing.stock;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.activitys.BaseSearchActivity;
import com.evtenix.ousicanteen.activitys.invoicing.stock.adapter.StockFoodAdapter;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.StockFoodBean;
import com.evtenix.ousicanteen.http.entity.StockGroupBean;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.ItemClickListener;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 库存搜索
 */
public class StockSearchActivity extends BaseSearchActivity {
    private StockFoodAdapter stockFoodAdapter;
    private String yyyy_mm;
    /**
     * Materials from all returned groups in one flat list, in the same order as the adapter rows.
     */
    private ArrayList<StockFoodBean> mStockFoodList;

    @Override
    public void doSearch(String query) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        data.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        data.put("search_input", "" + query);
        showLoading();
        RetofitM.getInstance().request("/mapp/stock/showMaterialStockList", data, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    List<StockGroupBean> list = JSON.parseArray(result.getData(), StockGroupBean.class);
                    if (list == null || list.size() <= 0) {
                        stockFoodAdapter.setDataList(null);
                        return;
                    }
                    // Groups are flattened in order. For example, groups of 3 and 2 materials give
                    // 5 rows, with rows 0–2 coming from the first group.
                    mStockFoodList =new ArrayList<>();
                    for (StockGroupBean stockGroupBean : list) {
                        mStockFoodList.addAll(stockGroupBean.getMaterialList());
                    }

                    if (mStockFoodList == null || mStockFoodList.size() <= 0) {
                        stockFoodAdapter.setDataList(null);
                    } else {
                        stockFoodAdapter.setDataList(mStockFoodList);
                    }
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void cleanData() {
        stockFoodAdapter.setDataList(null);
    }

    @Override
    public void bindData() {
        stockFoodAdapter = new StockFoodAdapter(mActivity);
        stockFoodAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                try {
                    // Taps before any search has filled the list are ignored. Exceptions from the
                    // lookup or the launch are swallowed.
                    if (mStockFoodList == null) {
                        return;
                    }
                    mStockFoodList.get(position);
                    Intent intent = new Intent(mActivity, StockDetailActivity.class);
                    // Passed under "food_stock", which is the key StockDetailActivity reads.
                    intent.putExtra("food_stock", (Serializable) mStockFoodList.get(position));
                    startActivity(intent);
                } catch (Exception e) {
                }

            }
        });
        yyyy_mm = getIntent().getStringExtra("yyyy_mm");
        getEtSearchByName().setHint("按单号或者制单人搜索");
        getRvSearchResult().setLayoutManager(new WrapContentLinearLayoutManager(StockSearchActivity.this));
        getRvSearchResult().setAdapter(stockFoodAdapter);
    }

}
