/*
 * Manages either flavor groups or spec groups, depending on the "is_flavor" extra. That flag
 * chooses the labels, the list and delete endpoints, and the "type" passed to AddPropertyActivity,
 * where 1 means flavor and 2 means spec. The list reloads in onResume, and tapping a row opens the
 * editor with that bean. Bulk delete works in stages: choice mode is entered first, then the
 * delete button copies the selected beans from mList into the pending list. The dialog's top
 * button sends their ids joined by commas, and success clears the list and reloads.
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
import com.evtenix.ousicanteen.activitys.centralmenu.AddPropertyActivity;
import com.evtenix.ousicanteen.activitys.centralmenu.adapter.PropertyAdapter;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.PropertyBean;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.BottomDeleteTipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropertyManagerActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * Fixed in onCreate; every endpoint, label and editor type below branches on it.
     */
    private boolean is_flavor = false;
    private LinearLayout mLlBtnMultipleChoise;
    private LinearLayout mLlBtnAddGroup;
    private LinearLayout mLlNomal;
    private LinearLayout mLlBtnCancel;
    private LinearLayout mLlBtnDelete;
    private LinearLayout mLlChoiseOperation;
    private RecyclerView mRvProperty;
    private TextView mTvAddDesc;
    private TextView mTvDeleteDesc;
    private TextView mTvTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_manager);
        initView();
        // Read after initView because the label setters below need mTvTip, mTvAddDesc and
        // mTvDeleteDesc to be found first.
        is_flavor = getIntent().getBooleanExtra("is_flavor", false);
        if (is_flavor) {
            tvTitle.setText("口味组管理");
            mTvTip.setText("口味组");
            mTvAddDesc.setText("新增口味组");
            mTvDeleteDesc.setText("删除口味组");
        } else {
            tvTitle.setText("规格组管理");
            mTvTip.setText("规格组");
            mTvAddDesc.setText("新增规格组");
            mTvDeleteDesc.setText("删除规格组");
        }

        tvTitle.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        initDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, which covers the first display and changes made in
        // AddPropertyActivity.
        getProperty();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_btn_add_group:
                // Type 1 means flavor and 2 means spec; the row listener in initView repeats this
                // mapping, so the two must change together.
                Intent intent = new Intent(this, AddPropertyActivity.class);
                if (is_flavor) {
                    intent.putExtra("type", 1);
                } else {
                    intent.putExtra("type", 2);
                }
                startActivity(intent);
                break;

            case R.id.ll_btn_cancel:
                mLlNomal.setVisibility(View.VISIBLE);
                mLlChoiseOperation.setVisibility(View.GONE);
                mPropertyAdapter.setOpenChoise(false);
                // Leaves choice mode and drops the pending selection so a later delete starts
                // empty.
                list.clear();
                break;

            case R.id.ll_btn_delete:
                // Appends each selected bean from mList; the pending list keeps its contents until
                // cancel, the dialog's bottom button or a successful delete clears it.
                if (mList != null) {
                    for (PropertyBean bean : mList) {
                        if (bean.isSelect()) {
                            list.add(bean);
                        }
                    }
                }
                // The confirm dialog opens only when something is pending; otherwise a toast is
                // shown.
                if (list.size() > 0) {
                    mDeleteDialog.setMessage("确认要删除选中的所有规格组吗？删除后将不可恢复");
                    mDeleteDialog.show();
                } else {
                    Tools.showTopToast(this, "请选择要删除的规格组！");
                }
                break;

            case R.id.ll_btn_multiple_choise:
                mLlNomal.setVisibility(View.GONE);
                mLlChoiseOperation.setVisibility(View.VISIBLE);
                mPropertyAdapter.setOpenChoise(true);
                break;

            case R.id.main_menu:
                finish();
                break;
        }
    }

    BottomDeleteTipDialog mDeleteDialog;

    public void initDialog() {
        mDeleteDialog = new BottomDeleteTipDialog(this);
        mDeleteDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
            @Override
            public void onTopClick() {
                deleteProperty();
            }

            @Override
            public void onBottomClick() {
                // Declining empties the pending list so the next delete click rebuilds it.
                list.clear();
            }
        });
    }

    private void initView() {
        mTvTip = findViewById(R.id.tv_tip);
        mRvProperty = findViewById(R.id.rv_property);
        mLlBtnMultipleChoise = findViewById(R.id.ll_btn_multiple_choise);
        mLlBtnMultipleChoise.setOnClickListener(this);
        mLlBtnAddGroup = findViewById(R.id.ll_btn_add_group);
        mLlBtnAddGroup.setOnClickListener(this);
        mLlNomal = findViewById(R.id.ll_nomal);
        mLlBtnCancel = findViewById(R.id.ll_btn_cancel);
        mLlBtnCancel.setOnClickListener(this);
        mLlBtnDelete = findViewById(R.id.ll_btn_delete);
        mLlBtnDelete.setOnClickListener(this);
        mLlChoiseOperation = findViewById(R.id.ll_choise_operation);
        mTvAddDesc = findViewById(R.id.tv_add_desc);
        mTvDeleteDesc = findViewById(R.id.tv_delete_desc);

        mRvProperty.setLayoutManager(new LinearLayoutManager(this));

        mPropertyAdapter = new PropertyAdapter(this);
        // Editing an existing group opens the same editor as adding one, with the bean added as
        // the "property" extra and the same type mapping.
        mPropertyAdapter.setOnPropertyChangeListener(new PropertyAdapter.OnPropertyChangeListener() {
            @Override
            public void onChange(int position, PropertyBean bean) {
                Intent intent = new Intent(PropertyManagerActivity.this, AddPropertyActivity.class);
                if (is_flavor) {
                    intent.putExtra("type", 1);
                } else {
                    intent.putExtra("type", 2);
                }

                intent.putExtra("property", bean);
                startActivity(intent);
            }
        });
        mRvProperty.setAdapter(mPropertyAdapter);
    }


    /**
     * Posts empty params to the list endpoint for the current mode and parses the response's rows
     * field.
     */
    private void getProperty() {
        String propertyUrl;
        if (is_flavor) {
            propertyUrl = "/mapp/property/smell/list";
        } else {
            propertyUrl = "/mapp/property/value/list";
        }
        Map<String, String> params = new HashMap();
        showLoading();
        RetofitM.getInstance().request(propertyUrl, params, new ICallBack() {
            @Override
            public void response(SimpleDataResult bean) {
                disMissLoading();
                // Result 1 means success; otherwise the server message is shown and the adapter
                // keeps its old data.
                if (bean.getResult() == 1) {
                    mList = JSON.parseArray(bean.getRows(), PropertyBean.class);

                    // The parsed list is handed to the adapter as is and also kept in mList, so
                    // the delete button sees the same beans whose selection flags the adapter
                    // sets.
                    mPropertyAdapter.setNewData(mList);
                } else {
                    Tools.showTopToast(PropertyManagerActivity.this, bean.getMessage());
                }
            }

        });
    }


    private PropertyAdapter mPropertyAdapter;
    List<PropertyBean> mList;
    /**
     * Pending deletions, shared by onClick, the dialog callbacks and deleteProperty.
     */
    List<PropertyBean> list = new ArrayList<>();

    /**
     * Joins the pending property ids with commas. For example, "p1" and "p2" give "p1,p2". When
     * the string so far is null or empty, the next id replaces it instead of being appended.
     */
    private void deleteProperty() {
        if (list != null && list.size() != 0) {
            String ids = "";
            for (PropertyBean bean : list) {
                if (TextUtils.isEmpty(ids)) {
                    ids = bean.getProperty_id();
                } else {
                    ids = ids + "," + bean.getProperty_id();
                }

            }
            Map<String, String> params = new HashMap<>();
            params.put("property_ids", ids);
            String delPropertyUrl = "";
            if (is_flavor) {
                delPropertyUrl = "/mapp/property/smell/delProperty";
            } else {
                delPropertyUrl = "/mapp/property/value/delProperty";
            }
            // The spinner is dismissed in the callback on both outcomes.
            showLoading();
            RetofitM.getInstance().request(delPropertyUrl, params, new ICallBack() {
                @Override
                public void response(SimpleDataResult bean) {
                    disMissLoading();
                    // On success only the pending list is cleared and the list reloaded; the
                    // choice-mode bars and the adapter's choice flag are left as they are.
                    if (bean.getResult() == 1) {
                        Tools.showTopToast(PropertyManagerActivity.this, "删除成功！");
                        list.clear();
                        getProperty();
                    } else {
                        Tools.showTopToast(PropertyManagerActivity.this, bean.getMessage());
                    }
                }
            });
        } else {
            Tools.showTopToast(this, "请选择要删除的菜品");
        }
    }
}
