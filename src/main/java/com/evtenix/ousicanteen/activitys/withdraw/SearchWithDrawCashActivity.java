/*
 * Searches withdrawal records by the typed text and pages them into a WithDrawAdapter ten rows at
 * a time. doSearch stores the key, sends the current page, and either replaces the list (page 1)
 * or appends to it (later pages). Pull-to-refresh sets page to 1 and load-more increments it; both
 * then re-run doSearch with the stored key. The adapter is created in bindData, so doSearch and
 * cleanData depend on bindData having run first.
 */
package com.evtenix.ousicanteen.activitys.withdraw;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseSearchActivity;
import com.evtenix.ousicanteen.activitys.withdraw.cash.WithDrawAdapter;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.WithDrawJs;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索提现列表
 */
public class SearchWithDrawCashActivity extends BaseSearchActivity {

    /**
     * Created in bindData; both doSearch and cleanData write to it.
     */
    private WithDrawAdapter adapter;
    /**
     * One-based page index shared by the refresh and load-more listeners; only the refresh
     * listener sets it back to 1.
     */
    int page = 1;
    /**
     * Last query, kept so refresh and load-more can repeat it.
     */
    private String searchKey;

    @Override
    public void doSearch(String name) {
        searchKey = name;
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", "10");

        // A null or empty key sends no request: the spinners are stopped and the list is cleared.
        if (!TextUtils.isEmpty(name)) {
            params.put("search_str", name);
            // A fixed list of type codes is sent with every search.
            params.put("types", "10,20,30,40,50,60,70,200,300");
            RetofitM.getInstance().request("/mapp/withdrawal/getWithdrawalRecord", params, new ICallBack() {
                @Override
                public void response(SimpleDataResult data) {
                    disMissLoading();
                    // The refresh and load-more spinners are stopped whatever the server returns.
                    if (srl_refresh != null) {
                        srl_refresh.finishRefresh();
                        srl_refresh.finishLoadMore();
                    }
                    if (data.getResult() == 1) {
                        List<WithDrawJs> dataList = JSON.parseArray(data.getRows(), WithDrawJs.class);
                        // Page 1 replaces the whole list, turns load-more back on, and swaps the
                        // background to the no-data image when no rows come back.
                        if (page == 1) {
                            srl_refresh.setEnableLoadMore(true);
                            if (dataList == null || dataList.size() == 0) {
                                getRvSearchResult().setBackgroundResource(R.mipmap.no_data_bg);
                            } else {
                                getRvSearchResult().setBackgroundResource(R.drawable.shape_null);
                            }
                            adapter.setDataList(dataList);
                        } else {
                            // On later pages, an empty result turns load-more off. For example, if
                            // page 3 returns 0 rows, load-more stays off until a refresh reloads
                            // page 1.
                            if (dataList != null && dataList.size() > 0) {
                                adapter.addDataList(dataList);
                            } else {
                                srl_refresh.setEnableLoadMore(false);
                            }
                        }
                    } else {
                        Tools.showToast(data.getMessage());
                    }
                }
            });
        } else {
            if (srl_refresh != null) {
                srl_refresh.finishRefresh();
                srl_refresh.finishLoadMore();
            }
            cleanData();
        }
    }

    @Override
    public void cleanData() {
        // Passes null as the list to empty the results.
        adapter.setDataList(null);
    }

    @Override
    public void bindData() {
        // The hint asks the user for a phone number or nickname.
        getEtSearchByName().setHint("请输入手机号或昵称");
        getRvSearchResult().setLayoutManager(new LinearLayoutManager(this));
        adapter = new WithDrawAdapter(mActivity);
        getRvSearchResult().setAdapter(adapter);
        srl_refresh.setEnableLoadMore(true);
        srl_refresh.setEnableRefresh(true);
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                doSearch(searchKey);
            }
        });

        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                doSearch(searchKey);
            }
        });
    }
}
