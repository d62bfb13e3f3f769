/*
 * Shows the optional dish groups for either the central menu or the current store, depending on
 * the "is_center" extra, and lets the user open, add or bulk-delete groups. The "is_center" flag
 * picks the load endpoint and the title, and it is passed on to AddOptionalGroupActivity so the
 * editor works in the same mode. The list reloads in onResume, so it refreshes after returning
 * from the editor. To delete, the user enters choice mode, and the delete button copies the
 * selected beans from mList into the pending list. The dialog's top button then sends their ids to
 * the server. Cancel, the dialog's bottom button and a successful delete each empty the pending
 * list.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.property;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.centralmenu.adapter.OptionalGroupAdapter;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.OptionalGroupBean;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.BottomDeleteTipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionalGroupDishActivity extends BaseActivityNew implements View.OnClickListener {
    private TextView mTvTip;
    private TextView mTvNoData;
    private RecyclerView mRvProperty;
    private LinearLayout mLlBtnMultipleChoise;
    private TextView mTvLine;
    private TextView mTvAddDesc;
    private LinearLayout mLlBtnAddGroup;
    private LinearLayout mLlNomal;
    private LinearLayout mLlBtnCancel;
    private TextView mTvDeleteDesc;
    private LinearLayout mLlBtnDelete;
    private LinearLayout mLlChoiseOperation;
    private OptionalGroupAdapter mOptionalGroupAdapter;
    /**
     * Read once in onCreate and fixed for the life of the screen; it decides the endpoint, the
     * title and the extra passed to the editor.
     */
    private boolean isCenter = false;
    /**
     * Holds the last parsed server list and stays null until a load succeeds; the delete button
     * scans it for selected beans.
     */
    private List<OptionalGroupBean> mList;
    BottomDeleteTipDialog mDeleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optional_group_dish);
        // Defaults to false when the extra is absent, so the store endpoint and the second title
        // are used.
        isCenter = getIntent().getBooleanExtra("is_center", false);
        initView();
        tvTitle.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        if (isCenter) {
            tvTitle.setText("中心套餐自选菜品组");
        } else {
            tvTitle.setText("选择自选菜品组");
        }
        // Must run in onCreate because the delete button and its callbacks use mDeleteDialog
        // without a null check.
        initDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of onCreate also covers the first display, since onResume always
        // follows onCreate, and it picks up edits made in AddOptionalGroupActivity.
        initData();
    }

    @Override
    public void initData() {
        if (isCenter) {
            getCenterOptionalDishesGroup();
        } else {
            getOptionalDishesGroup();
        }

    }

    private void initView() {
        mTvTip = findViewById(R.id.tv_tip);
        mTvNoData = findViewById(R.id.tv_no_data);
        mRvProperty = findViewById(R.id.rv_property);
        mLlBtnMultipleChoise = findViewById(R.id.ll_btn_multiple_choise);
        mLlBtnMultipleChoise.setOnClickListener(this);
        mTvLine = findViewById(R.id.tv_line);
        mTvAddDesc = findViewById(R.id.tv_add_desc);
        mLlBtnAddGroup = findViewById(R.id.ll_btn_add_group);
        mLlBtnAddGroup.setOnClickListener(this);
        mLlNomal = findViewById(R.id.ll_nomal);
        mLlBtnCancel = findViewById(R.id.ll_btn_cancel);
        mLlBtnCancel.setOnClickListener(this);
        mTvDeleteDesc = findViewById(R.id.tv_delete_desc);
        mLlBtnDelete = findViewById(R.id.ll_btn_delete);
        mLlBtnDelete.setOnClickListener(this);
        mLlChoiseOperation = findViewById(R.id.ll_choise_operation);

        mRvProperty.setLayoutManager(new LinearLayoutManager(this));
        mOptionalGroupAdapter = new OptionalGroupAdapter(this);
        // A row tap opens the editor with the tapped bean as "group", so OptionalGroupBean must be
        // Serializable or Parcelable for putExtra to accept it.
        mOptionalGroupAdapter.setOnItemClickListener(new OptionalGroupAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, OptionalGroupBean bean) {
                Intent intent = new Intent(OptionalGroupDishActivity.this, AddOptionalGroupActivity.class);
                intent.putExtra("is_center", isCenter);
                intent.putExtra("group", bean);
                startActivity(intent);
            }
        });
        mRvProperty.setAdapter(mOptionalGroupAdapter);
    }

    public void initDialog() {
        mDeleteDialog = new BottomDeleteTipDialog(this);
        mDeleteDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
            @Override
            public void onTopClick() {
                deleteOptionalGroup();
            }

            @Override
            public void onBottomClick() {
                // Declining discards the pending selection, so the next delete click rebuilds it
                // from mList.
                list.clear();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_btn_add_group:
                startActivity(new Intent(this, AddOptionalGroupActivity.class).putExtra("is_center", isCenter));
                break;

            case R.id.ll_btn_cancel:
                // Leaves choice mode: shows the normal bar again, hides the choice bar, turns off
                // selection in the adapter and drops any pending beans.
                mLlNomal.setVisibility(View.VISIBLE);
                mLlChoiseOperation.setVisibility(View.GONE);
                mOptionalGroupAdapter.setOpenChoise(false);
                list.clear();
                break;

            case R.id.ll_btn_delete:
                // Appends every bean flagged as selected to the pending list, which keeps its
                // contents until cancel, the dialog's bottom button or a successful delete clears
                // it.
                if (mList != null) {
                    for (OptionalGroupBean bean : mList) {
                        if (bean.isSelect()) {
                            list.add(bean);
                        }
                    }
                }
                // The dialog opens only when at least one group is pending; otherwise a toast asks
                // the user to select groups.
                if (list.size() > 0) {
                    mDeleteDialog.setMessage("确认要删除选中的所有菜品组吗？删除后将不可恢复");
                    mDeleteDialog.show();
                } else {
                    Tools.showTopToast(this, "请选择要删除的菜品组！");
                }
                break;

            case R.id.ll_btn_multiple_choise:
                mLlNomal.setVisibility(View.GONE);
                mLlChoiseOperation.setVisibility(View.VISIBLE);
                mOptionalGroupAdapter.setOpenChoise(true);
                break;

            case R.id.main_menu:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Loads the current store's groups by posting JSON with the store's wh_id in the outer map and
     * an empty inner map.
     */
    private void getOptionalDishesGroup() {
        Map<String, String> params = new HashMap();
        Map<String, String> parentParams = new HashMap();
        parentParams.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        showLoading();
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/meal/get", params, parentParams, new ICallBack() {
            @Override
            public void response(SimpleDataResult bean) {

                // Dismissed before the result check so the spinner closes on success and on
                // failure alike.
                disMissLoading();
                // Result 1 means success; any other value shows the server message and leaves the
                // previous list on screen.
                if (bean.getResult() == 1) {
                    mList = JSON.parseArray(bean.getData(),OptionalGroupBean.class);
                    if (mList != null && mList.size() > 0) {
                        mOptionalGroupAdapter.setData(mList);
                        mTvNoData.setVisibility(View.GONE);
                        mTvLine.setVisibility(View.VISIBLE);
                        mLlBtnMultipleChoise.setVisibility(View.VISIBLE);
                    } else {
                        // An empty or null parse clears the adapter with a fresh list and hides
                        // the multi-choice button and its divider, so choice mode can't be entered
                        // with nothing to select.
                        mOptionalGroupAdapter.setData(new ArrayList<OptionalGroupBean>());
                        mTvNoData.setVisibility(View.VISIBLE);
                        mTvLine.setVisibility(View.GONE);
                        mLlBtnMultipleChoise.setVisibility(View.GONE);
                    }
                } else {
                    Tools.showTopToast(OptionalGroupDishActivity.this, bean.getMessage());
                }
            }
        });
    }

    /**
     * Same flow as getOptionalDishesGroup, but it hits the central endpoint and sends no wh_id.
     */
    public void getCenterOptionalDishesGroup() {
        Map<String, String> params = new HashMap();
        Map<String, String> parentParams = new HashMap();
        showLoading();
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/meal/getCenter", params, parentParams, new ICallBack() {
            @Override
            public void response(SimpleDataResult bean) {
                disMissLoading();
                if (bean.getResult() == 1) {
                    mList = JSON.parseArray(bean.getData(),OptionalGroupBean.class);
                    if (mList != null && mList.size() > 0) {
                        mOptionalGroupAdapter.setData(mList);
                        mTvNoData.setVisibility(View.GONE);
                        mTvLine.setVisibility(View.VISIBLE);
                        mLlBtnMultipleChoise.setVisibility(View.VISIBLE);
                    } else {
                        mOptionalGroupAdapter.setData(new ArrayList<OptionalGroupBean>());
                        mTvNoData.setVisibility(View.VISIBLE);
                        mTvLine.setVisibility(View.GONE);
                        mLlBtnMultipleChoise.setVisibility(View.GONE);
                    }
                } else {
                    Tools.showTopToast(OptionalGroupDishActivity.this, bean.getMessage());
                }
            }
        });
    }

    /**
     * Pending deletions; it is shared by the delete button, both dialog callbacks and
     * deleteOptionalGroup.
     */
    List<OptionalGroupBean> list = new ArrayList<>();

    /**
     * Joins the pending ids with commas. For example, ids "a", "b" and "c" give "a,b,c". When the
     * string so far is null or empty, the next id replaces it rather than being appended.
     */
    private void deleteOptionalGroup() {
        if (list != null && list.size() != 0) {
            String ids = "";
            for (OptionalGroupBean bean : list) {
                if (TextUtils.isEmpty(ids)) {
                    ids = bean.getFoodgrorp_id();
                } else {
                    ids += "," + bean.getFoodgrorp_id();
                }
            }
            Map<String, String> params = new HashMap<>();
            params.put("foodgroup_id", ids);
            // Sends the ids as a form parameter through getInstance().request rather than the JSON
            // post used for loading. On success it resets the screen the same way cancel does and
            // then reloads through initData.
            RetofitM.getInstance().request("/mapp/meal/delete", params, new ICallBack() {
                @Override
                public void response(SimpleDataResult bean) {
                    if (bean.getResult() == 1) {
                        Tools.showTopToast(OptionalGroupDishActivity.this, "删除成功！");
                        mLlNomal.setVisibility(View.VISIBLE);
                        mLlChoiseOperation.setVisibility(View.GONE);
                        mOptionalGroupAdapter.setOpenChoise(false);
                        list.clear();
                        initData();
                    } else {
                        Tools.showTopToast(OptionalGroupDishActivity.this, bean.getMessage());
                    }
                }
            });
        } else {
            // Reached only when the pending list is empty; onClick already checks this before
            // showing the dialog.
            Tools.showTopToast(this, "请选择要删除的菜品组");
        }
    }
}
