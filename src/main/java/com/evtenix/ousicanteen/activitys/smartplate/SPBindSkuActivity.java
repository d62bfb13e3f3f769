package com.evtenix.ousicanteen.activitys.smartplate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.SpGroupSkuJs;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lets the user choose grouped SKUs to bind to the machine named by the heartbeat_id intent extra,
 * then submits the choices. onCreate wires the views and calls initData, which loads the machine's
 * groups from showMachineSku into the shared SPSkuAdapter. commitAdd walks every group's SKU list,
 * collects the SKUs marked chosen, posts them to addMachineSkuList and finishes with RESULT_OK on
 * success. A search screen opened from the title bar can return a "save" flag, and
 * onActivityResult then submits right after refreshing the adapter.
 */
public class SPBindSkuActivity extends BaseActivityNew implements View.OnClickListener {

    private String machine_name;
    private String heartbeat_id;
    private RecyclerView rvMealGroupList;
    private RecyclerView rvMealList;
    /**
     * Being static, it is reachable through the class without an activity instance; each onCreate
     * replaces it with a fresh adapter.
     */
    public static SPSkuAdapter spSkuAdapter;
    private SwipeRefreshLayout srl_refresh;
    private TextView tvCommitAdd;
    private TextView tv_now_binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spbind_sku);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        machine_name = getIntent().getStringExtra("machine_name");
        heartbeat_id = getIntent().getStringExtra("heartbeat_id");
        // Concatenation turns a missing machine_name into the text "null" rather than leaving the
        // title empty.
        tvTitle.setText(machine_name + "");

        // The search icon replaces whatever views the inherited right-side title container held.
        ImageView ivSearch = (ImageView) mActivity.getLayoutInflater().inflate(R.layout.s_iv_search, llRightTip, false);
        llRightTip.removeAllViews();
        llRightTip.addView(ivSearch);

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 is not checked on return; onActivityResult reacts to every
                // result.
                startActivityForResult(new Intent(SPBindSkuActivity.this, SPSearchSkuActivity.class), 2);
            }
        });

        rvMealGroupList = findViewById(R.id.rv_meal_group_list);
        rvMealList = findViewById(R.id.rv_meal_list);
        srl_refresh = findViewById(R.id.srl_refresh);
        tv_now_binding = findViewById(R.id.tv_now_binding);

        // The pull gesture is disabled, but the listener stays attached, and initData's callback
        // clears the refresh indicator on every response.
        srl_refresh.setEnabled(false);
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        rvMealGroupList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvMealList.setLayoutManager(new WrapContentLinearLayoutManager(this));

        // The adapter shown in the group list is also handed the meal list view; rvMealList gets
        // no adapter of its own in this class.
        spSkuAdapter = new SPSkuAdapter(this, rvMealList);
        rvMealGroupList.setAdapter(spSkuAdapter);

        tvCommitAdd = findViewById(R.id.tv_commit_add);
        tvCommitAdd.setOnClickListener(this);

        showLoading();
        initData();
    }

    @Override
    public void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        map.put("store_id", SharePreUtil.getInstance().getStore().getWh_id());
        map.put("heartbeat_id", heartbeat_id);

        RetofitM.getInstance().post("/mapp/machineHeartbeat/showMachineSku", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult rs) {
                // The swipe indicator and the loading overlay are both cleared before the result
                // code is checked, so a failed call does not leave either showing.
                srl_refresh.setRefreshing(false);
                disMissLoading();
                if (rs.getResult() == 1) {
                    List<SpGroupSkuJs> skuJsList = JSON.parseArray(rs.getData(), SpGroupSkuJs.class);
                    // 默认选中第一个分组
                    if (skuJsList != null && skuJsList.size() > 0) {
                        skuJsList.get(0).setSelect(true);
                    }
                    spSkuAdapter.setDataList(skuJsList);
                } else {
                    Tools.showToast(rs.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_commit_add:
                commitAdd();
                break;
        }
    }

    private void commitAdd() {
        List<SpGroupSkuJs.SkuBean> skuBeanList = new ArrayList<>();

        // Every group is scanned, not just the selected one, so choices made in other groups are
        // submitted too; a group whose SKU list is null is skipped.
        for (int i = 0; i < spSkuAdapter.getDataList().size(); i++) {
            List<SpGroupSkuJs.SkuBean> skuList = spSkuAdapter.getDataList().get(i).getSkuList();
            if (skuList != null) {
                for (int j = 0; j < skuList.size(); j++) {
                    SpGroupSkuJs.SkuBean bean = skuList.get(j);
                    if (bean.getChoose()) {
                        skuBeanList.add(bean);
                    }
                }
            }
        }

        HashMap<String, String> map = new HashMap<>();
        // If nothing is chosen, the request still goes out carrying the JSON of an empty list.
        map.put("skuListJson", "" + Tools.toJson(skuBeanList, 1));
        // Concatenation turns a null heartbeat_id into the text "null" instead of a null value.
        map.put("heartbeat_id", heartbeat_id + "");
        map.put("store_id", SharePreUtil.getInstance().getStore().getWh_id() + "");

        RetofitM.getInstance().post("/mapp/machineHeartbeat/addMachineSkuList", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult rs) {
                if (rs.getResult() == 1) {
                    // The result is set before finish so the starting screen receives RESULT_OK;
                    // the zero arguments to overridePendingTransition suppress the closing
                    // animation.
                    SPBindSkuActivity.this.setResult(RESULT_OK);
                    finish();
                    overridePendingTransition(0, 0);
                } else {
                    Tools.showToast(rs.getMessage());
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // refresh runs on every return from a child screen, whatever the request or result code.
        spSkuAdapter.refresh();

        if (resultCode == RESULT_OK) {
            // Submitting needs both RESULT_OK and a true "save" extra; a missing intent or extra
            // leaves the user on this screen without posting.
            if (data != null && data.getBooleanExtra("save", false)) {
                commitAdd();
            }
        }
    }
}
