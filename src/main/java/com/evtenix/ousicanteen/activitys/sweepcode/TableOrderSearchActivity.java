/*
 * Searches the current store's scan-code orders by fetching the store's whole order list from the
 * server and filtering it on the device by the typed key. The three overridden hooks share one
 * adapter: bindData creates it and attaches it to the result list, and doSearch and cleanData both
 * write into it. bindData therefore has to run before either of the others, or they would reach a
 * null adapter.
 */
package com.evtenix.ousicanteen.activitys.sweepcode;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.activitys.BaseSearchActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.TableOrderItemJs;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TableOrderSearchActivity extends BaseSearchActivity {

    /**
     * Created in bindData; holds the rows currently shown in the search result list.
     */
    private TableOrderAdapter tableOrderAdapter;

    @Override
    public void doSearch(final String searchKey) {
        HashMap<String, String> map = new HashMap<>();
        // Only the store id is sent and the search key never reaches the server, so each search
        // downloads the store's full order list again.
        map.put("storeId", SharePreUtil.getInstance().getStore().getWh_id() + "");
        RetofitM.getInstance().post("/mapp/scancode/order/list", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                if (simpleDataResult.getResult() == 1) {
                    List<TableOrderItemJs> data = new ArrayList<>();
                    List<TableOrderItemJs> all = JSON.parseArray(simpleDataResult.getRows(), TableOrderItemJs.class);
                    // Filtering keeps the server's order, so matches appear in the same relative
                    // order as in the full list.
                    for (int i = 0; i < all.size(); i++) {
                        TableOrderItemJs item = all.get(i);
                        // Case-sensitive substring match against each item's own search string;
                        // the item is kept if the key appears anywhere in it.
                        if (item.searchString().contains(searchKey)) {
                            data.add(item);
                        }
                    }
                    // Replaces the whole list with the matches; a result code other than 1 leaves
                    // the previous list on screen and only shows the server message.
                    tableOrderAdapter.setDataList(data);
                } else {
                    Tools.showToast(simpleDataResult.getMessage());
                }
            }
        });

    }

    @Override
    public void cleanData() {
        // Clears the shown results by passing null rather than an empty list.
        tableOrderAdapter.setDataList(null);
    }

    @Override
    public void bindData() {
        getEtSearchByName().setHint("输入桌台号或订单号");
        tableOrderAdapter = new TableOrderAdapter(mActivity);
        getRvSearchResult().setLayoutManager(new WrapContentLinearLayoutManager(this));
        getRvSearchResult().setAdapter(tableOrderAdapter);
    }
}
