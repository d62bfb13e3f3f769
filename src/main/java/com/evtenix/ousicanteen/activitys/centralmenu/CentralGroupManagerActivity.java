/*
 * Shows the food groups (categories) in a list and lets the user add, rename and delete them. Each
 * request goes to either the central endpoints or the current store's endpoints, chosen by the
 * is_center intent extra read at creation. The list comes from one of two fetch methods. After
 * each successful add, rename or delete, the same fetch runs again, so the adapter is refilled
 * from the server rather than patched locally. Renames start from the adapter's change listener.
 * Deletes use a multi-select mode that copies checked rows from mList into list, and the server is
 * called only after the confirmation dialog's top button is pressed.
 */
package com.evtenix.ousicanteen.activitys.centralmenu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.centralmenu.adapter.CentralGroupAdapter;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.CentralFoodGroup;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.BottomDeleteTipDialog;
import com.evtenix.ousicanteen.widget.DialogInputAdderssNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类管理
 */
public class CentralGroupManagerActivity extends BaseActivityNew implements View.OnClickListener {
    private RecyclerView mRvGroupList;
    private LinearLayout mLlBtnMultipleChoise;
    private LinearLayout mLlBtnAddGroup;
    private LinearLayout mLlNomal;
    private LinearLayout mLlBtnCancel;
    private LinearLayout mLlBtnDelete;
    private LinearLayout mLlChoiseOperation;

    private CentralGroupAdapter mAdapter;
    /**
     * Holds the rows from the last successful fetch and is replaced on every reload. The delete
     * button reads each item's isSelect flag from here.
     */
    private List<CentralFoodGroup> mList;
    /**
     * Chooses the endpoint family for every request in this screen. It defaults to false, so the
     * store endpoints are used unless the caller passes true.
     */
    private boolean is_center = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_central_group_manager);
        // This must be read before the fetch below, because the fetch branches on it.
        is_center = getIntent().getBooleanExtra("is_center", false);
        initView();
        tvTitle.setText("分类管理");
        tvTitle.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        if (is_center) {
            getCenterFoodGroup();
        } else {
            getWhFoodGroup();

        }

        // The delete dialog is built here, before any delete click can call mDeleteDialog.show, so
        // that field is set by then.
        initDialog();
    }

    private void initView() {
        mRvGroupList = (RecyclerView) findViewById(R.id.rv_group_list);
        mLlBtnMultipleChoise = (LinearLayout) findViewById(R.id.ll_btn_multiple_choise);
        mLlBtnMultipleChoise.setOnClickListener(this);
        mLlBtnAddGroup = (LinearLayout) findViewById(R.id.ll_btn_add_group);
        mLlBtnAddGroup.setOnClickListener(this);
        mLlNomal = (LinearLayout) findViewById(R.id.ll_nomal);
        mLlBtnCancel = (LinearLayout) findViewById(R.id.ll_btn_cancel);
        mLlBtnCancel.setOnClickListener(this);
        mLlBtnDelete = (LinearLayout) findViewById(R.id.ll_btn_delete);
        mLlBtnDelete.setOnClickListener(this);
        mLlChoiseOperation = (LinearLayout) findViewById(R.id.ll_choise_operation);
        mRvGroupList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CentralGroupAdapter(this);
        // The adapter reports an edited row with its bean. Position is not used, and only the
        // bean's name and id feed the rename dialog.
        mAdapter.setOnGroupChangeListener(new CentralGroupAdapter.OnGroupChangeListener() {
            @Override
            public void onChange(int position, CentralFoodGroup bean) {
                updataGroupName(bean);
            }
        });
        mRvGroupList.setAdapter(mAdapter);
    }

    private void getCenterFoodGroup() {
        showLoading();
        // The central list takes no parameters: both maps passed here are empty.
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/dishmenu/foodgroup/centerList", new HashMap<String, String>(), new HashMap<String, String>(), new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    // The null check below covers the case where parsing yields no list.
                    mList = JSON.parseArray(result.getRows(), CentralFoodGroup.class);
                    // 去掉列表开头的“全部”分类，它不可编辑
                    if (mList != null && mList.size() > 0) {
                        // Only the first row is checked, so a group named "全部" in any other
                        // position stays in the list.
                        if (mList.get(0).getFoodGroupName().equals("全部")) {
                            mList.remove(0);
                        }

                    }
                    // The same list instance goes to the adapter, which is why the delete handler
                    // can read selection flags back from mList.
                    mAdapter.setNewData(mList);
                } else {
                    Tools.showTopToast(CentralGroupManagerActivity.this, result.getMessage());
                }
            }
        });
    }

    private void getWhFoodGroup() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        // The store id comes from the current store saved in preferences. Page 1 with a limit of
        // 999 loads up to 999 groups in one request.
        map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("page", "1");
        map.put("limit", "999");
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/dishmenu/foodgroup/list", new HashMap<String, String>(), map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    mList = JSON.parseArray(result.getRows(), CentralFoodGroup.class);
                    // 去掉列表开头的“全部”分类，它不可编辑
                    if (mList != null && mList.size() > 0) {
                        if (mList.get(0).getFoodGroupName().equals("全部")) {
                            mList.remove(0);
                        }

                    }
                    mAdapter.setNewData(mList);
                } else {
                    Tools.showTopToast(CentralGroupManagerActivity.this, result.getMessage());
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
            // Multi-select mode swaps the normal bottom bar for the cancel/delete bar and tells
            // the adapter to show its selection controls. Cancel reverses all three steps.
            case R.id.ll_btn_multiple_choise:
                mLlNomal.setVisibility(View.GONE);
                mLlChoiseOperation.setVisibility(View.VISIBLE);
                mAdapter.setOpenChoise(true);
                break;
            case R.id.ll_btn_cancel:
                mLlNomal.setVisibility(View.VISIBLE);
                mLlChoiseOperation.setVisibility(View.GONE);
                mAdapter.setOpenChoise(false);
                break;
            case R.id.ll_btn_delete:
                // The shared list is cleared first so that groups picked on an earlier attempt do
                // not carry over. For example, with groups A, B and C loaded and B and C checked,
                // list ends up as [B, C].
                list.clear();
                if (mList != null)
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).isSelect()) {
                            list.add(mList.get(i));
                        }
                    }
                // With nothing selected, the user sees a toast and the confirmation dialog does
                // not open, so deleteFoodGroup never runs with an empty list.
                if (list.size() > 0) {
                    mDeleteDialog.setMessage("删除分类会将分类下所有菜品一起删除，且不可恢复，确认删除吗？");
                    mDeleteDialog.show();
                } else {
                    Tools.showTopToast(this, "请选择要删除的分类");
                }
                break;
            case R.id.ll_btn_add_group:
                addGroup();
                break;
            default:
                break;
        }
    }

    private void addGroup() {
        // A new dialog is built on each add click, and the submit handler captures it so it can
        // close this dialog once the server answers.
        DialogInputAdderssNew inputDialog =new DialogInputAdderssNew(this);
        inputDialog.getViewHolder().tvTitle.setText("输入分类名称");
        inputDialog.getAskforOutLogin().setCanceledOnTouchOutside(false);
        inputDialog.getViewHolder().tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is sent exactly as typed.
                String name=inputDialog.getViewHolder().etAddressName.getText().toString();
                HashMap<String, String> map = new HashMap<>();

                map.put("foodGroupName", "" + name);
                // The add request includes the store id for both the central and the store
                // endpoint.
                map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                String url = "";
                if (is_center) {
                    url = "/mapp/dishmenu/foodgroup/centerAdd";
                } else {
                    url = "/mapp/dishmenu/foodgroup/add";
                }
                showLoading();
                RetofitM.getPostJsonInstance().requestWithJson(url, new HashMap<String, String>(), map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        disMissLoading();
                        if (result.getResult() == 1) {
                            Tools.showTopToast(CentralGroupManagerActivity.this, "新增分类成功！");
                            if (is_center) {
                                getCenterFoodGroup();
                            } else {
                                getWhFoodGroup();
                            }
                        } else {
                            Tools.showTopToast(CentralGroupManagerActivity.this, result.getMessage());
                        }
                        // The dialog is dismissed after any response, so a failed add closes the
                        // input as well, once the error toast has shown.
                        inputDialog.disMiss();
                    }
                });
            }
        });


    }

    /**
     * Works like addGroup, but pre-fills the field with the current name and identifies the group
     * by foodGroupId. The rename request carries no store id.
     */
    private void updataGroupName(final CentralFoodGroup bean) {

        DialogInputAdderssNew inputDialog =new DialogInputAdderssNew(this);
        inputDialog.getViewHolder().tvTitle.setText("编辑分类名称");
        inputDialog.getAskforOutLogin().setCanceledOnTouchOutside(false);
        inputDialog.getViewHolder().etAddressName.setText(bean.getFoodGroupName());
        inputDialog.getViewHolder().tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name=inputDialog.getViewHolder().etAddressName.getText().toString();
                HashMap<String, String> map = new HashMap<>();
                map.put("foodGroupName", "" + name);
                map.put("foodGroupId", bean.getFoodGroupId());
                String url = "";
                if (is_center) {
                    url = "/mapp/dishmenu/foodgroup/centerUpdate";
                } else {
                    url = "/mapp/dishmenu/foodgroup/update";
                }

                showLoading();
                // On success the whole list is fetched again rather than changing the name in
                // place, so the row shows whatever name the server stored.
                RetofitM.getPostJsonInstance().requestWithJson(url, new HashMap<String, String>(), map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        disMissLoading();
                        if (result.getResult() == 1) {

                            Tools.showTopToast(CentralGroupManagerActivity.this, "修改分类成功！");
                            if (is_center) {
                                getCenterFoodGroup();
                            } else {
                                getWhFoodGroup();
                            }
                        } else {
                            Tools.showTopToast(CentralGroupManagerActivity.this, result.getMessage());
                        }

                        inputDialog.disMiss();
                    }
                });
            }
        });


    }

    /**
     * Created once in initDialog and reused for every delete confirmation.
     */
    BottomDeleteTipDialog mDeleteDialog;
    /**
     * Holds the groups picked for deletion between the delete click and the confirmation.
     * deleteFoodGroup reads it, so it must be filled by the delete click handler first.
     */
    List<CentralFoodGroup> list = new ArrayList<>();

    /**
     * 删除分类的确认弹窗
     */
    public void initDialog() {
        mDeleteDialog = new BottomDeleteTipDialog(this);
        mDeleteDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
            @Override
            public void onTopClick() {
                // Only the top button triggers deletion. The bottom button's handler does nothing.
                deleteFoodGroup();
            }

            @Override
            public void onBottomClick() {

            }

        });
    }

    private void deleteFoodGroup() {
        HashMap<String, String> map = new HashMap<>();
        String ids = "";
        // Joins the selected ids with commas. For example, ids "3", "7" and "9" produce "3,7,9":
        // the first id starts the string, and each later id is appended with a leading comma.
        for (CentralFoodGroup group : list) {
            if (TextUtils.isEmpty(ids)) {
                ids = group.getFoodGroupId();

            } else {
                ids += "," + group.getFoodGroupId();

            }
        }
        // All selected groups are deleted in one request, with the joined string as the single
        // foodGroupId value.
        map.put("foodGroupId", ids);
        map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        String url = "";
        if (is_center) {
            url = "/mapp/dishmenu/foodgroup/centerDelete";
        } else {
            url = "/mapp/dishmenu/foodgroup/delete";
        }
        showLoading();
        RetofitM.getPostJsonInstance().requestWithJson(url, new HashMap<String, String>(), map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // After a successful delete the list is reloaded, which replaces mList with fresh
                // items. Multi-select mode stays open, because the bars are not switched back
                // here.
                if (result.getResult() == 1) {
                    Tools.showTopToast(CentralGroupManagerActivity.this, "删除分类成功！");
                    if (is_center) {
                        getCenterFoodGroup();
                    } else {
                        getWhFoodGroup();
                    }
                } else {
                    Tools.showTopToast(CentralGroupManagerActivity.this, result.getMessage());
                }
            }
        });
    }

}
