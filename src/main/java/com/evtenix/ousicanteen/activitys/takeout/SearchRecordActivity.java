/*
 * Searches one delivery machine's grid records for a typed key and shows the matches, and it
 * overrides three hooks of BaseSearchActivity. bindData sets up the RecyclerView and adapter,
 * doSearch requests matching records, and cleanData empties the results. The adapter created in
 * bindData is used by the other two hooks.
 */
package com.evtenix.ousicanteen.activitys.takeout;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseSearchActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.GridBean;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

public class SearchRecordActivity extends BaseSearchActivity {
    private GridRecordAdapter gridRecordAdapter;

    @Override
    public void doSearch(String searchKey) {
        // An empty key sends no request and just clears the results.
        if (!TextUtils.isEmpty(searchKey)) {
            HashMap map = new HashMap<>();
            map.put("delivery_machine_id", getIntent().getStringExtra("delivery_machine_id"));
            // A single page of up to 999 rows is requested, so results are not paged.
            map.put("limit", "999");
            map.put("page", "1");
            map.put("search_str", "" + searchKey);
            showLoading();
            RetofitM.getInstance().request("/mapp/deliverymachine/getGridRecordList", map, new ICallBack() {
                @Override
                public void response(SimpleDataResult result) {
                    disMissLoading();
                    if (result.getResult() == 1) {
                        List<GridBean> list = JSON.parseArray(result.getRows(), GridBean.class);
                        // The adapter gets the parsed list before the empty check, so it is given
                        // whatever parseArray returned.
                        gridRecordAdapter.setDataList(list);
                        if (list == null || list.size() == 0){
                            getRvSearchResult().setBackground(getResources().getDrawable(R.mipmap.no_data_bg));
                        }else {
                            getRvSearchResult().setBackground(getResources().getDrawable(R.drawable.shape_null));
                        }

                    } else {
                        Tools.showToast(result.getMessage());
                    }
                }
            });
        } else {
            cleanData();
        }
    }

    @Override
    public void cleanData() {
        // Clearing passes null to the adapter and shows the no-data image.
        gridRecordAdapter.setDataList(null);
        getRvSearchResult().setBackground(getResources().getDrawable(R.mipmap.no_data_bg));
    }

    @Override
    public void bindData() {
        // The hint tells the user which kinds of key the search expects.
        getEtSearchByName().setHint("输入手机号、姓名");
        getRvSearchResult().setLayoutManager(new WrapContentLinearLayoutManager(this));
        gridRecordAdapter = new GridRecordAdapter(this);
        getRvSearchResult().setAdapter(gridRecordAdapter);
    }
}
