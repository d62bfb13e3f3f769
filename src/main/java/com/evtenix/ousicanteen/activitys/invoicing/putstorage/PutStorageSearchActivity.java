/*
 * Searches stock-in receipts on top of BaseSearchActivity. bindData wires the result list, its
 * divider and the adapter, which shares putStorageManagerBeanList. doSearch queries
 * PutStoragePresenter.searchReceiveData with the typed key (order number or creator) and refills
 * that list in place. A tap on an item's child view opens NewPutStorageInfoActivity for that
 * receipt.
 */
package com.evtenix.ousicanteen.activitys.invoicing.putstorage;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseSearchActivity;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.adapter.PutStorageManagerAdapter;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.adapter.RecycleViewDivider;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.PutStorageManagerBean;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.presenters.PutStoragePresenter;
import com.evtenix.ousicanteen.http.IBaseListener;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class PutStorageSearchActivity extends BaseSearchActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Shared with the adapter; doSearch clears and refills this same list rather than replacing
     * it.
     */
    private List<PutStorageManagerBean > putStorageManagerBeanList = new ArrayList<>();
    private PutStorageManagerAdapter mPutStorageManagerAdapter;

    @Override
    public void doSearch(String searchKey) {
        PutStoragePresenter.searchReceiveData(searchKey, new IBaseListener<List<PutStorageManagerBean>>() {
            @Override
            public void onSuccess(List<PutStorageManagerBean> result) {
                // Both load-more and refresh are stopped, whichever one started the search.
                if (srl_refresh != null) {
                    srl_refresh.finishLoadMore();
                    srl_refresh.finishRefresh();
                }
                // Cleared first, so a null or empty result shows an empty list instead of the
                // previous results.
                putStorageManagerBeanList.clear();
                if (result != null && result.size() > 0) {
                    putStorageManagerBeanList.addAll(result);
                }
                mPutStorageManagerAdapter.setNewData(putStorageManagerBeanList);
            }

            @Override
            public void onError(String text) {
                // On failure only a toast is shown; the previous results stay in the list.
                Tools.showToast(text);
            }
        });
    }

    @Override
    public void cleanData() {
        // The adapter is given null; putStorageManagerBeanList itself keeps its contents until the
        // next successful search clears it.
        mPutStorageManagerAdapter.setNewData(null);
    }

    @Override
    public void bindData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mPutStorageManagerAdapter = new PutStorageManagerAdapter(R.layout.put_storage_manager_list_new_item,
                putStorageManagerBeanList);
        mPutStorageManagerAdapter.setOnItemChildClickListener(this);
        getEtSearchByName().setHint("按单号或者制单人搜索");
        getRvSearchResult().setLayoutManager(linearLayoutManager);
        // Adds a 4dp divider between results in the title background colour.
        getRvSearchResult().addItemDecoration(new RecycleViewDivider(this,
                0, Tools.dip2pxInt(4), getResources().getColor(R.color.putstorage_title_bg)));
        getRvSearchResult().setAdapter(mPutStorageManagerAdapter);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the field list because it is the list the adapter was built on; any
        // child view click opens the details.
        PutStorageManagerBean putStorageManagerBean =  putStorageManagerBeanList.get(position);
        if (putStorageManagerBean != null) {
            Intent i = new Intent(this, NewPutStorageInfoActivity.class);
            // The detail screen reads the receipt id under the key receiveOrder_id.
            i.putExtra("receiveOrder_id", putStorageManagerBean.getReceiveId());
            startActivity(i);
        } else {
            Tools.showToast("该入库数据异常，请刷新后再试。");
        }
    }
}
