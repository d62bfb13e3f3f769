/*
 * Store search for one month, built on BaseSearchActivity's three hooks. bindData reads the month
 * from the intent, sets the hint and attaches StoreAdapter. doSearch rejects an empty key, posts
 * the name query and replaces dataList with the rows it gets back. cleanData swaps in an empty
 * list. StoreAdapter reads the dataList field on each call, so replacing the reference and
 * notifying refreshes the rows, and tapping a row opens POSBusinessDataActivity for that store.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseSearchActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.PosBusinessJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches the merchant stores of the month ("date", yyyy-MM) by store name, with the month view
 * of the store data list; a row opens that store's data.
 */
public class POSSearchActivity extends BaseSearchActivity {
    /**
     * Taken from the intent as given and passed unchanged to the query and to the detail screen.
     */
    private String yyyyMM;
    /**
     * Replaced, never changed in place, by doSearch and cleanData.
     */
    private List<PosBusinessJs> dataList = new ArrayList<>();
    private StoreAdapter storeAdapter;

    @Override
    public void bindData() {
        yyyyMM = getIntent().getStringExtra("date");
        getEtSearchByName().setHint("请输入门店名称");
        getRvSearchResult().setLayoutManager(new WrapContentLinearLayoutManager(this));
        storeAdapter = new StoreAdapter();
        getRvSearchResult().setAdapter(storeAdapter);
    }

    @Override
    public void doSearch(String key) {
        // TextUtils.isEmpty also covers null, so no request is sent without a key.
        if (TextUtils.isEmpty(key)) {
            Tools.showToast("请输入关键字");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Asks for one page of up to 999 rows, sorted by total_turnover descending, so the first
        // row is the store with the highest turnover.
        map.put("dateType", "0");
        map.put("month", "" + yyyyMM);
        map.put("store_name", key);
        map.put("page", "1");
        map.put("limit", "999");
        map.put("orderfield", "total_turnover");
        map.put("ordertype", "desc");
        // The loading view is dismissed on every response, successful or not.
        showLoading();
        RetofitM.getInstance().post("/mapp/businessMachineActiveStatistics/getByMonth", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    List<PosBusinessJs> list = JSON.parseArray(result.getRows(), PosBusinessJs.class);
                    // A null parse result becomes an empty list, so the adapter always has a list
                    // to read.
                    dataList = list == null ? new ArrayList<PosBusinessJs>() : list;
                    if (dataList.size() == 0) Tools.showToast("没有找到门店");
                    storeAdapter.notifyDataSetChanged();
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void cleanData() {
        // An empty list, not null, is kept after clearing.
        dataList = new ArrayList<>();
        storeAdapter.notifyDataSetChanged();
    }

    class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreViewHolder> {

        @Override
        public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StoreViewHolder(getLayoutInflater().inflate(R.layout.item_pos_search_store, parent, false));
        }

        @Override
        public void onBindViewHolder(StoreViewHolder holder, int position) {
            // final so the click listener below can capture this row's store.
            final PosBusinessJs js = dataList.get(position);
            holder.tvStoreName.setText(js.getStore_name());
            holder.tvOrgName.setText(js.getOrg_name());
            holder.tvTurnover.setText("¥" + Tools.to2dotString(js.getTotal_turnover()));
            // A new listener on each bind captures the store currently shown in the recycled row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // org_id and store_id are passed as strings through concatenation, with the
                    // month unchanged.
                    startActivity(new Intent(mActivity, POSBusinessDataActivity.class).putExtra("date", yyyyMM)
                            .putExtra("org_id", "" + js.getOrg_id()).putExtra("store_id", "" + js.getStore_id()));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Guards against a null list, although every assignment in this class gives a non-null
            // one.
            return dataList == null ? 0 : dataList.size();
        }

        class StoreViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvStoreName;
            private final TextView tvOrgName;
            private final TextView tvTurnover;

            StoreViewHolder(View itemView) {
                super(itemView);
                tvStoreName = itemView.findViewById(R.id.tv_store_name);
                tvOrgName = itemView.findViewById(R.id.tv_org_name);
                tvTurnover = itemView.findViewById(R.id.tv_turnover);
            }
        }
    }
}
