/*
 * BaseSearchActivity drives three hooks: bindData sets up the result list, doSearch sends one
 * request per keyword to /mapp/appeal/list, and cleanData empties the list. Results fill a
 * CeilingNewAdapter; a tap starts one of two appeal screens for a result. lastKey is the state
 * those hooks share: a RESULT_OK coming back is passed on to this screen's caller and reruns the
 * last keyword.
 */
package com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.activitys.BaseSearchActivity;
import com.evtenix.ousicanteen.activitys.errororder.ErrorCountAppealFaceActivity;
import com.evtenix.ousicanteen.activitys.errororder.ErrorFaceAppealActivityNew;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.adapter.CeilingNewAdapter;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.bean.AppealOrderBean;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Searches the exception orders (appeals) of the store chosen on the list screen ("selWh_id") by
 * keyword and opens one the same way the list does. When an opened appeal changes, the search runs
 * again and the list screen is told to reload.
 */
public class SearchErrorOrderActivity extends BaseSearchActivity {
    /**
     * May be missing; then no wh_id is sent and the search is not limited to one store.
     */
    private String selWh_id;
    /**
     * Empty until the first valid search, so a result that comes back before any search does not
     * trigger a rerun.
     */
    private String lastKey = "";
    private CeilingNewAdapter mAdapter;

    @Override
    public void bindData() {
        selWh_id = getIntent().getStringExtra("selWh_id");
        getEtSearchByName().setHint("请输入订单号、姓名或手机号");
        getRvSearchResult().setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter = new CeilingNewAdapter(this);
        mAdapter.setOnItemClickListener(new CeilingNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AppealOrderBean bean) {
                Intent intent;
                // Only a type-10 appeal that is not common gets the face screen. For example, type
                // 10 with ISCommon true goes to the count screen with its type untouched; type 20
                // sets type "20"; type 30 or any other value sets "30".
                if (bean.getAppeal_type() == 10 && !bean.getISCommon()) {
                    intent = new Intent(mActivity, ErrorFaceAppealActivityNew.class);
                } else {
                    intent = new Intent(mActivity, ErrorCountAppealFaceActivity.class);
                    if (bean.getAppeal_type() != 10) bean.setType(bean.getAppeal_type() == 20 ? "20" : "30");
                }
                // Passing the bean as an extra requires AppealOrderBean to be Serializable or
                // Parcelable.
                intent.putExtra("bean", bean);
                // The request code is not checked in onActivityResult; any RESULT_OK reruns the
                // search.
                startActivityForResult(intent, 100);
            }
        });
        getRvSearchResult().setAdapter(mAdapter);
    }

    @Override
    public void doSearch(String key) {
        // A blank keyword only shows a toast; the current results and lastKey stay as they are.
        if (TextUtils.isEmpty(key)) {
            Tools.showToast("请输入关键字");
            return;
        }
        lastKey = key;
        HashMap<String, String> params = new HashMap<>();
        params.put("s", key);
        params.put("page", "1");
        // Always one request for page 1 with a limit of 999, so matches past the 999th are not
        // loaded.
        params.put("limit", "999");
        if (!TextUtils.isEmpty(selWh_id)) params.put("wh_id", selWh_id);
        showLoading();
        RetofitM.getInstance().request("/mapp/appeal/list", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // The dialog is dismissed before the result is checked, so it closes on failure
                // too.
                disMissLoading();
                if (result.getResult() == 1) {
                    List<AppealOrderBean> list = JSON.parseArray(result.getRows(), AppealOrderBean.class);
                    // A null parse result is turned into an empty list, so the adapter always
                    // receives a list here.
                    if (list == null) list = new ArrayList<>();
                    if (list.size() == 0) Tools.showToast("没有找到异常订单");
                    // An empty result still replaces the list, so the previous matches do not stay
                    // on screen.
                    mAdapter.setListData(list);
                } else {
                    // On failure the old results stay on screen and only the server message is
                    // shown.
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void cleanData() {
        // Passing null drops the current results; lastKey is kept.
        mAdapter.setListData(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Passes the change on so the list screen that opened this search can reload.
            setResult(RESULT_OK);
            if (!TextUtils.isEmpty(lastKey)) doSearch(lastKey);
        }
    }
}
