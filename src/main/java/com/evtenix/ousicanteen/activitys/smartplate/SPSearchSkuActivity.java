/*
 * Searches the SKUs already loaded in SPBindSkuActivity and marks exactly one of them as chosen.
 * It reads and changes the static SPBindSkuActivity.spSkuAdapter, so that adapter's data list must
 * be filled before this screen opens. Choices are written onto that activity's own SKU objects,
 * and confirming only returns RESULT_OK with a "save" flag.
 */
package com.evtenix.ousicanteen.activitys.smartplate;

import android.content.Intent;
import android.view.View;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseSearchActivity;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.SpGroupSkuJs;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SPSearchSkuActivity extends BaseSearchActivity {
    /**
     * This is the item adapter of a local SPSkuAdapter built in bindData; bindData must run before
     * doSearch or cleanData use it.
     */
    private SPSkuAdapter.SPSkuItemAdapter spSkuItemAdapter;
    private View tv_commit_save;
    private View buttenLayout;

    @Override
    public void doSearch(String searchKey) {
        // Flattens every group's SKUs into one list, skipping groups whose sku list is null.
        List<SpGroupSkuJs.SkuBean> list = new ArrayList<>();
        for (int i = 0; i < SPBindSkuActivity.spSkuAdapter.getDataList().size(); i++) {
            SpGroupSkuJs spGroupSkuJs = SPBindSkuActivity.spSkuAdapter.getDataList().get(i);
            if (spGroupSkuJs.getSkuList() != null) {
                for (int j = 0; j < spGroupSkuJs.getSkuList().size(); j++) {
                    SpGroupSkuJs.SkuBean bean = spGroupSkuJs.getSkuList().get(j);
                    // The match is a case-sensitive substring test on sku_name.
                    if (bean.getSku_name().contains(searchKey)) {
                        list.add(bean);
                    }
                }
            }
        }
        // The list holds the same bean objects as the shared groups, so choose flags set in the
        // callback also show in these rows.
        spSkuItemAdapter.setDataList(list, new SmartCallBack<Integer>() {
            @Override
            public void onSuccess(Integer position) {
                SpGroupSkuJs.SkuBean skuBean = spSkuItemAdapter.getSkuList().get(position);
                for (int i = 0; i < SPBindSkuActivity.spSkuAdapter.getDataList().size(); i++) {
                    SpGroupSkuJs spGroupSkuJs = SPBindSkuActivity.spSkuAdapter.getDataList().get(i);
                    if (spGroupSkuJs.getSkuList() != null) {
                        for (int j = 0; j < spGroupSkuJs.getSkuList().size(); j++) {
                            SpGroupSkuJs.SkuBean bean = spGroupSkuJs.getSkuList().get(j);
                            // Selection is single across all groups and compares sku_id. Picking
                            // id "7" sets every bean with that id to true and every other bean to
                            // false, including beans the current filter hides.
                            if (bean.getSku_id().equals(skuBean.getSku_id())) {
                                bean.setChoose(true);
                            } else {
                                bean.setChoose(false);
                            }
                        }
                    }
                }
                spSkuItemAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void cleanData() {
        spSkuItemAdapter.setDataList(null);
    }

    @Override
    public void bindData() {
        getmRlBottom().setVisibility(View.VISIBLE);
        getMtvComfirm().setVisibility(View.VISIBLE);
        getMtvComfirm().setOnClickListener(this);
        getMtvComfirm().setText("绑定");
        getRvSearchResult().setLayoutManager(new WrapContentLinearLayoutManager(this));
        // This SPSkuAdapter exists only to obtain its item adapter over the shared group list; the
        // result list shows the item adapter, not the group adapter.
        SPSkuAdapter spSkuAdapter = new SPSkuAdapter(this, getRvSearchResult());
        spSkuAdapter.setDataList(SPBindSkuActivity.spSkuAdapter.getDataList());
        spSkuItemAdapter = spSkuAdapter.getSpSkuItemAdapter();
        getRvSearchResult().setAdapter(spSkuItemAdapter);
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first, so the base search screen still handles its own views.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_comfirm:
                // The "save" extra carries no SKU id, because the choice is already stored on the
                // shared beans.
                setResult(RESULT_OK, new Intent().putExtra("save", true));
                finish();
                // Passing 0 for both animations closes the screen without an exit transition.
                overridePendingTransition(0, 0);
                break;
            default:
                break;
        }
    }
}
