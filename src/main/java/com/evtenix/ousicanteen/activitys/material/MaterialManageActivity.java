/*
 * Lists the current store's materials, optionally filtered by one food group. From a grid overlay
 * the user can pick the group, delete selected materials, add or edit a material, or open category
 * management. foodgrorp_id holds the active filter and is reused by pull-to-refresh, delete and
 * onActivityResult; fid_fname maps group ids to names for the filter label. isShowingList records
 * whether the list or the group picker is visible, and onClick and the grid click swap the two.
 * The adapter gets this activity through setActivityView, and its setDeleteStatu callback turns
 * the delete button on or off.
 */
package com.evtenix.ousicanteen.activitys.material;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.invoicing.caigou.SelFoodGroupAdapter;
import com.evtenix.ousicanteen.activitys.material.adapter.MaterialMAdapter;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.CaiGouFoodGroupJs;
import com.evtenix.ousicanteen.http.entity.MaterialJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.ItemClickListener;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialManageActivity extends BaseActivityNew implements View.OnClickListener, IMaterialView {

    /**
     * Set to this before initView runs, because initView passes it as the click listener and
     * context.
     */
    private MaterialManageActivity mActivity;
    private LinearLayout llSelectFoodGroupRoot;
    private GridView gvSelFoodGroup;
    private TextView tvCommitSelect;
    private LinearLayout llMaterialGroup;
    private TextView tvMaterialGroup;
    private RecyclerView rvMaterial;
    private LinearLayout llBtns;
    private TextView tvDelete;
    private TextView tvAddMaterial;
    private SelFoodGroupAdapter selFoodGroupAdapter;
    private MaterialMAdapter materialMAdapter;
    /**
     * An empty string means no filter: initFoodMaterial then leaves foodgrorp_id out of the
     * request.
     */
    private String foodgrorp_id = "";
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Filled from each successful group load; entries are only added or overwritten, never
     * removed.
     */
    Map<String, String> fid_fname = new HashMap<>();
    /**
     * True while the material list is shown, false while the group picker overlay is shown.
     */
    boolean isShowingList = true;//是否正在显示列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.activity_material_manage);
        initView();
        // The group and material requests run at the same time; until groups arrive fid_fname is
        // empty, so the label reads "全部".
        initFoodGroup();
        initFoodMaterial("");
    }

    private void initFoodMaterial(String foodgroup_id) {
        HashMap<String, String> param = new HashMap();
        param.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        if (!TextUtils.isEmpty(foodgroup_id)) {
            param.put("foodgrorp_id", foodgroup_id);
        }
        // Page 1 with a limit of 999 loads the whole list in one page; no further pages are
        // requested.
        param.put("page", "1");
        param.put("limit", "999");
        showLoading();
        // The filter parameters go in the JSON body, and the first map is passed empty.
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/material/getMaterialList", new HashMap<String, String>(), param, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (smartRefreshLayout != null) {
                    // Stops the pull-to-refresh spinner whether or not the request succeeded.
                    smartRefreshLayout.finishRefresh();
                }
                if (result.getResult() == 1) {
                    String rows = result.getRows();
                    List<MaterialJs> materialJs = JSON.parseArray(rows, MaterialJs.class);
                    materialMAdapter.setDataList(materialJs);
                    rvMaterial.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    materialMAdapter.setDataList(null);
                    Tools.showToast(result.getMessage());
                }
            }
        });
        // Runs right away, before the response arrives; an id not in fid_fname, including the
        // empty "no filter" id, shows "全部".
        if (fid_fname.containsKey(foodgroup_id)) {
            tvMaterialGroup.setText(fid_fname.get(foodgroup_id));
        } else {
            tvMaterialGroup.setText("全部");
        }
    }


    /**
     * Builds the id-to-name map and the picker grid from the server; the current filter is reset
     * to "all", matching the option the rebuilt picker shows as checked.
     */
    private void initFoodGroup() {
        HashMap<String, String> param = new HashMap();
        param.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        showLoading();
        RetofitM.getInstance().request("/mapp/material/getFoodgrorp", param, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    String rows = result.getRows();
                    List<CaiGouFoodGroupJs> foodGroupJs = JSON.parseArray(rows, CaiGouFoodGroupJs.class);
                    // The null check in the loop condition skips the loop when parsing gave no
                    // list.
                    for (int i = 0; foodGroupJs != null && i < foodGroupJs.size(); i++) {
                        fid_fname.put(foodGroupJs.get(i).getFoodgrorp_id(), foodGroupJs.get(i).getFoodgrorp_name());
                    }
                    // An empty or missing list leaves the current grid and filter as they are.
                    if (foodGroupJs != null && foodGroupJs.size() != 0) {
                        foodgrorp_id = "";
                        initSelectFoodGroup(foodGroupJs);
                    }
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    private void initView() {
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(mActivity);
        tvTitle.setText("食材管理");
        tvRefTime.setText("分类管理");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setOnClickListener(mActivity);
        llSelectFoodGroupRoot = findViewById(R.id.ll_select_food_group_root);
        gvSelFoodGroup = findViewById(R.id.gv_sel_food_group);
        tvCommitSelect = findViewById(R.id.tv_commit_select);
        smartRefreshLayout = findViewById(R.id.srl_refresh_material);
        llSelectFoodGroupRoot.setVisibility(View.GONE);
        // With three columns, the "全部" entry and the two blanks added in initSelectFoodGroup fill
        // the first row, so real groups start on row two.
        gvSelFoodGroup.setNumColumns(3);
        selFoodGroupAdapter = new SelFoodGroupAdapter(mActivity);
        gvSelFoodGroup.setAdapter(selFoodGroupAdapter);
        llMaterialGroup = findViewById(R.id.ll_material_group);
        tvMaterialGroup = findViewById(R.id.tv_material_group);
        llMaterialGroup.setOnClickListener(mActivity);
        rvMaterial = findViewById(R.id.rv_material);
        llBtns = findViewById(R.id.ll_btns);
        tvDelete = findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(mActivity);
        tvAddMaterial = findViewById(R.id.tv_add_material);
        tvAddMaterial.setOnClickListener(mActivity);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        rvMaterial.setLayoutManager(wrapContentLinearLayoutManager);
        materialMAdapter = new MaterialMAdapter(mActivity);
        // Lets the adapter call setDeleteStatu when row selection changes.
        materialMAdapter.setActivityView(this);
        rvMaterial.setAdapter(materialMAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refreshing keeps the active group filter.
                initFoodMaterial(foodgrorp_id);
            }
        });
        materialMAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                List<MaterialJs> dataList = materialMAdapter.getDataList();
                // The tapped material goes to AddMaterialActivity as the "materialJs" extra;
                // request code 1 triggers a reload when the result is RESULT_OK.
                if (dataList != null && dataList.size() != 0) {
                    MaterialJs materialJs = dataList.get(position);
                    startActivityForResult(new Intent(mActivity, AddMaterialActivity.class).putExtra("materialJs", materialJs), 1);
                }
            }
        });
    }

    /**
     * Changes the list it is given, and a null list becomes a new empty list before the three
     * entries at the head are added.
     */
    public void initSelectFoodGroup(List<CaiGouFoodGroupJs> listfoodgroup) {
        if (listfoodgroup == null) {
            listfoodgroup = new ArrayList<>();
        }
        // Each add at index 0 pushes the earlier ones right, so the final order is the checked
        // "全部" entry at 0, blanks at 1 and 2, then the server groups from 3.
        listfoodgroup.add(0, new CaiGouFoodGroupJs("", "", false));
        listfoodgroup.add(0, new CaiGouFoodGroupJs("", "", false));
        listfoodgroup.add(0, new CaiGouFoodGroupJs("全部", "", true));
        selFoodGroupAdapter.setDataList(listfoodgroup);
        gvSelFoodGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 1 and 2 are the blank entries, so taps on them are ignored.
                if (position == 1 || position == 2) {
                    return;
                }
                List<CaiGouFoodGroupJs> dataList = selFoodGroupAdapter.getDataList();
                // Single selection: only the tapped entry is left checked.
                for (int i = 0; i < dataList.size(); i++) {
                    if (i == position) {
                        dataList.get(i).setChecked(true);
                    } else {
                        dataList.get(i).setChecked(false);
                    }
                }
                selFoodGroupAdapter.notifyDataSetChanged();
                CaiGouFoodGroupJs caiGouFoodGroupJs = dataList.get(position);
                tvMaterialGroup.setText(caiGouFoodGroupJs.getFoodgrorp_name());
                foodgrorp_id = caiGouFoodGroupJs.getFoodgrorp_id();
                // initFoodMaterial sets the label again from fid_fname, or "全部" for an unknown or
                // empty id, so the text set just above is overwritten at once.
                initFoodMaterial(caiGouFoodGroupJs.getFoodgrorp_id());
                isShowingList = true;
                // The scale animation uses fillAfter, so it is cleared before the overlay is
                // hidden.
                llSelectFoodGroupRoot.clearAnimation();
                rvMaterial.setVisibility(View.VISIBLE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
                llSelectFoodGroupRoot.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.ll_material_group:
                if (isShowingList) {
                    isShowingList = false;
                    rvMaterial.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.GONE);
                    if (llSelectFoodGroupRoot == null) {
                        return;
                    }
                    llSelectFoodGroupRoot.setVisibility(View.VISIBLE);
                    // Grows from 0 to full size on both axes around the top-left corner, over 100
                    // ms; fillAfter keeps the final full size.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
                    scaleAnimation.setDuration(100);
                    scaleAnimation.setFillAfter(true);
                    llSelectFoodGroupRoot.setAnimation(scaleAnimation);
                } else {
                    isShowingList = true;
                    llSelectFoodGroupRoot.clearAnimation();
                    rvMaterial.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    llSelectFoodGroupRoot.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_delete:
                DialogUtil dialogUtil = new DialogUtil(this);
                DialogUtil.ViewHolder deleteViewHolder = dialogUtil.getViewHolder();
                deleteViewHolder.tvDialogTitle.setText("温馨提示");
                deleteViewHolder.tvDialogContent.setText("是否确定删除？");
                deleteViewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtil.disMiss();
                        List<MaterialJs> dataList = materialMAdapter.getDataList();
                        if (dataList == null || dataList.size() == 0) {
                            return;
                        }
                        // Builds a comma-separated id list from the selected rows, e.g. selected
                        // products 12 and 15 give "12,15," and then "12,15" once trimmed.
                        boolean deleted = false;
                        String ids = "";
                        for (int i = 0; i < dataList.size(); i++) {
                            MaterialJs materialJs = dataList.get(i);
                            if (materialJs.isSelected()) {
                                ids += materialJs.getProduct_id() + ",";
                                deleted = true;
                            }
                        }
                        // The trailing comma is cut only if an id was appended; on an empty
                        // string, substring with length minus one would throw.
                        if (deleted) {
                            ids = ids.substring(0, ids.length() - 1);
                        }
                        HashMap<String, String> params = new HashMap();
                        params.put("ids", ids);
                        showLoading();
                        // The same map is passed as both arguments.
                        RetofitM.getPostJsonInstance().requestWithJson("/mapp/material/delMaterial", params, params, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                disMissLoading();
                                if (result.getResult() == 1) {
                                    // On success the list is reloaded with the active filter,
                                    // which also clears the deleted rows.
                                    initFoodMaterial(foodgrorp_id);
                                    Tools.showToast("删除成功");
                                } else {
                                    Tools.showToast(result.getMessage());
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.tv_add_material:
                // Without a "materialJs" extra, AddMaterialActivity is opened to add a new
                // material.
                startActivityForResult(new Intent(mActivity, AddMaterialActivity.class), 1);
                break;
            case R.id.tv_ref_time:
                // Request code 5 also reloads the groups in onActivityResult.
                startActivityForResult(new Intent(mActivity, MateCateManActivity.class), 5);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads. For code 5 the list is first reloaded with the old filter, and
        // foodgrorp_id is reset later, when the group response arrives.
        if (resultCode == RESULT_OK) {
            initFoodMaterial(foodgrorp_id);
            if (requestCode == 5) {
                initFoodGroup();
            }
        }
    }

    @Override
    public void setDeleteStatu(boolean hasChecked) {
        // The delete button is enabled only while the adapter reports at least one checked
        // material.
        tvDelete.setEnabled(hasChecked);
    }
}
