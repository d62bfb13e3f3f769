/*
 * Searches units by keyword and lets the user open a result for editing, re-running the same
 * search when that editor returns RESULT_OK. doSearch remembers the keyword and calls searchUnit,
 * whose callback parses the rows into unitJsList and hands them to the adapter. Item clicks index
 * into that same list. bindData sets up the list and its click handling.
 */
package com.evtenix.ousicanteen.activitys.unit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.activitys.BaseSearchActivity;
import com.evtenix.ousicanteen.activitys.unit.adapter.UnitSearchAdapter;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UnitJs;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.ItemClickListener;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchUnitActivity extends BaseSearchActivity {
    private UnitSearchAdapter mAdapter;
    /**
     * Last parsed results; item clicks read from it by adapter position, so it must match what the
     * adapter shows.
     */
    private List<UnitJs> unitJsList;
    /**
     * Keyword of the last search, kept so onActivityResult can repeat it.
     */
    private String searck = "";

    @Override
    public void doSearch(String key) {

        // An empty keyword only shows a toast; the previous keyword and results are left
        // untouched.
        if (TextUtils.isEmpty(key)) {
            Tools.showToast("请输入关键字");
        } else {
            searck = key;
            searchUnit(key);
        }


    }

    @Override
    public void cleanData() {
        mAdapter.setDataList(null);
    }

    private void searchUnit(String key) {
        showLoading();
        Map<String, String> header = new HashMap<>();
        // Asks for page 1 with a limit of 999, so results come back in a single page.
        header.put("page", "1");
        header.put("search_str", key);
        header.put("limit", "999");


        Tools.mapToJson(header);
        // The same map is passed as both header and body.
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/unit/list", header, header, new ICallBack() {
            @Override
            public void response(SimpleDataResult response) {
                disMissLoading();
                if (response.getResult() == 1) {
                    // Stored in the field as well as the adapter so click positions map back to
                    // the parsed objects.
                    unitJsList = JSON.parseArray(response.getRows(), UnitJs.class);
                    mAdapter.setDataList(unitJsList);
                } else {
                    Tools.showToast(response.getMessage());
                }

            }
        });
    }

    @Override
    public void bindData() {
        getEtSearchByName().setHint("请输入单位名称");
        getRvSearchResult().setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter = new UnitSearchAdapter(this);
        getRvSearchResult().setAdapter(mAdapter);
        mAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Intent intent = new Intent(mActivity, AddUnitActivity.class);
                // The cast selects the Serializable overload of putExtra.
                intent.putExtra("unitJs", (Serializable) unitJsList.get(position));
                startActivityForResult(intent, 6);
                // Clears the list right away; it is refilled only if the editor returns RESULT_OK.
                cleanData();
            }
        });

    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 6 matches the request code used when opening the editor above.
            if (requestCode == 6) {
                searchUnit(searck);
            }
        }
    }


}
