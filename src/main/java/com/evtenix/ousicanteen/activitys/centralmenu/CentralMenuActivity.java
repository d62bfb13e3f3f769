/*
 * Shows a menu screen for the current store's wh_id: a list of food groups and, beside it, the
 * dishes of the selected group, with search, multi-select delete, a per-dish edit/delete dialog
 * and an add-group dialog. Each onResume calls initData, which loads the groups and then calls
 * initCenterFoods to load every product and sort it into per-group lists, so group data must exist
 * before products arrive. Every change made here (delete, add group) ends by calling initData
 * again. The shared field list carries the products awaiting deletion from the selection step to
 * the confirm dialog and deleteProduct. isCenter() picks the endpoints, the add/edit screen and
 * whether the settings icon appears.
 */
package com.evtenix.ousicanteen.activitys.centralmenu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.centralmenu.adapter.CentralFoodAdapter;
import com.evtenix.ousicanteen.activitys.centralmenu.adapter.FoodGroupAdapter;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.CentralFoodGroup;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.CentralProduct;
import com.evtenix.ousicanteen.activitys.centralmenu.storemenu.AddOrUpdateWhProductActivity;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.BottomDeleteTipDialog;
import com.evtenix.ousicanteen.widget.DialogInputAdderssNew;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CentralMenuActivity extends BaseActivityNew implements View.OnClickListener {

    private RecyclerView mRvMealGroupList;
    private RecyclerView mRvMealList;
    private SwipeRefreshLayout mSrlRefresh;
    private LinearLayout mLlBtnMultipleChoise;
    private LinearLayout mLlBtnAddGroup;
    private LinearLayout mLlBtnAddDish;
    private LinearLayout mLlBtnMoreOperation;
    private LinearLayout mLlChoiseOperation;
    private LinearLayout mLlNomal;
    private LinearLayout mLlBtnCancel;
    private LinearLayout mLlBtnDelete;
    private FoodGroupAdapter mFoodGroupAdapter;
    private CentralFoodAdapter mCentralFoodAdapter;
    /**
     * Groups from the last successful group fetch; index 0 acts as the "all" entry and is given
     * the whole product list, while later entries get only the products whose group id matches
     * theirs.
     */
    private List<CentralFoodGroup> mList;
    /**
     * Full product list from the last successful product fetch; it stays null until then. It feeds
     * the search screen, the first group and the multi-select scan.
     */
    private List<CentralProduct> mFoodList;
    private BottomDialogUtil bottomDialogUtil;
    private View viewDialog;
    private View viewMoreOpeationDialog;
    private BottomDialogUtil MoreOpeationDialogUtil;
    /**
     * One confirm dialog shared by batch and single deletes; it is created in onCreate, before any
     * delete path can run.
     */
    BottomDeleteTipDialog mDeleteDialog;
    /**
     * Id of the group clicked last, with "" for none. When non-empty at reload, initData replaces
     * the first returned group with a new bean named 全部 and no id, and then resets this to "".
     */
    private String foodGroup_id = "";
    /**
     * Products awaiting deletion. The delete button or a dish's delete option fills it, the
     * dialog's bottom button clears it, and deleteProduct reads it.
     */
    List<CentralProduct> list = new ArrayList<>();
    /**
     * Sent as the page number in initCenterFoods.
     */
    int page = 1;

    /**
     * true: the central menu (中心菜谱). StoreMenuActivity (菜谱管理) shows the current store's own
     * menu through this screen: the store paths, its add/edit screen, no settings.
     */
    protected boolean isCenter() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_central_menu);
        initView();

        tvTitle.setText(isCenter() ? "中心菜谱" : "菜谱管理");
        tvTitle.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        // Both icons are inflated against llRightTip only for layout params (attach is false), so
        // they are added by hand below.
        ImageView imgSet = (ImageView) mActivity.getLayoutInflater().inflate(R.layout.s_iv_setting, llRightTip, false);
        ImageView imgSearch = (ImageView) mActivity.getLayoutInflater().inflate(R.layout.s_iv_search, llRightTip, false);
        // Only the search icon gets these params: a 20dp square with a 16dp right margin. The
        // settings icon keeps the params it got from inflation.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Tools.dip2pxInt(20), Tools.dip2pxInt(20));
        params.rightMargin = Tools.dip2pxInt(16);
        imgSearch.setLayoutParams(params);
        // Existing right-side views are cleared first, so only the search and (central menu only)
        // settings icons are shown, in that order.
        llRightTip.removeAllViews();
        llRightTip.addView(imgSearch);
        if (isCenter()) {
            llRightTip.addView(imgSet);
        }
        // The listener is set in both modes, but the icon can only be tapped when isCenter() added
        // it above.
        imgSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CentralMenuActivity.this, CentralMenuSetActivity.class));
            }
        });
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search screen receives the current full product list as a JSON string under
                // "dataSource", so it searches locally loaded data.
                startActivity(new Intent(CentralMenuActivity.this, SearchProductActivity.class).putExtra("dataSource", JSON.toJSONString(mFoodList)));
            }
        });
        // The delete dialog is built here, and onCreate runs before onResume, so mDeleteDialog
        // exists before any data or delete button can be used.
        initDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made in the add/edit, settings and group
        // manager screens.
        initData();
    }

    @Override
    public void initData() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        // The store group list is paged, so it asks for page 1 with limit 999 to get the groups in
        // one call; the central call sends only wh_id.
        if (!isCenter()) {
            map.put("page", "1");
            map.put("limit", "999");
        }
        RetofitM.getPostJsonInstance().requestWithJson(isCenter() ? "/mapp/dishmenu/foodgroup/centerList" : "/mapp/dishmenu/foodgroup/list", new HashMap<>(), map, new ICallBack() {

            @Override
            public void response(SimpleDataResult response) {
                disMissLoading();
                // A result of 1 means success; any other value shows the server's message and
                // keeps the current lists.
                if (response.getResult() == 1) {
                    mList = JSON.parseArray(response.getRows(), CentralFoodGroup.class);
                    // An empty or null group list leaves both adapters on their previous data and
                    // skips the product fetch.
                    if (mList != null && mList.size() > 0) {
                        if (!TextUtils.isEmpty(foodGroup_id)) {
                            CentralFoodGroup bean = new CentralFoodGroup();
                            bean.setFoodGroupName("全部");
                            mList.set(0, bean);
                        }
                        // Each group gets a fresh empty list so products appended by
                        // initCenterFoods do not pile up across reloads.
                        for (int i = 0; i < mList.size(); i++) {
                            ArrayList<CentralProduct> productList = new ArrayList<>();
                            mList.get(i).setProductBeans(productList);
                        }
                        foodGroup_id = "";
                        // After every reload the first entry is selected and foodGroup_id is
                        // cleared, matching the full list that initCenterFoods then shows.
                        mList.get(0).setSelect(true);
                        mFoodGroupAdapter.setDataList(mList);
                        // Products are fetched only after the groups, because the product callback
                        // writes into mList and needs index 0 to exist.
                        initCenterFoods();
                    }
                } else {
                    Tools.showTopToast(CentralMenuActivity.this, response.getMessage());
                }
            }
        });
    }

    private void initCenterFoods() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("page", "" + page);
        map.put("limit", "9999");
        RetofitM.getPostJsonInstance().requestWithJson(isCenter() ? "/mapp/dishmenu/product/centerList" : "/mapp/dishmenu/product/list", new HashMap<>(), map, new ICallBack() {
            @Override
            public void response(SimpleDataResult response) {
                disMissLoading();
                if (response.getResult() == 1) {
                    mFoodList = JSON.parseArray(response.getRows(), CentralProduct.class);
                    // The first group shares the same list object as mFoodList, so it shows every
                    // product.
                    mList.get(0).setProductBeans(mFoodList);
                    // Each product goes into the first later group whose id equals its group id,
                    // and break stops the search. Example: groups [all, g2, g3] and products
                    // A(g2), B(g3), C(g9) give index 1 = [A], index 2 = [B], while C appears only
                    // under index 0.
                    for (CentralProduct product : mFoodList) {
                        for (int i = 1; i < mList.size(); i++) {
                            if (product.getFoodgrorp_id().equals(mList.get(i).getFoodGroupId())) {
                                mList.get(i).getProductBeans().add(product);
                                break;
                            }
                        }
                    }
                    // The dish list shows all products again, in line with the first group being
                    // selected by initData.
                    mCentralFoodAdapter.setData(mFoodList);
                } else {
                    Tools.showTopToast(CentralMenuActivity.this, response.getMessage());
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
            // Multi-select swaps the normal button bar for the cancel/delete bar and puts the dish
            // adapter into choose mode.
            case R.id.ll_btn_multiple_choise:
                mLlNomal.setVisibility(View.GONE);
                mLlChoiseOperation.setVisibility(View.VISIBLE);
                if (mCentralFoodAdapter != null) {
                    mCentralFoodAdapter.setOpenChoise(true);
                }
                break;
            case R.id.ll_btn_add_group:
                addGroup();
                break;
            case R.id.ll_btn_add_dish:
                // New dishes go to the central or the store add screen, the same choice used for
                // editing.
                startActivity(new Intent(this, isCenter() ? AddOrUpdataProductActivity.class : AddOrUpdateWhProductActivity.class));
                break;
            case R.id.ll_btn_more_operation:
                initMoreOpeationDialog();
                break;
            case R.id.ll_btn_cancel:
                mLlNomal.setVisibility(View.VISIBLE);
                mLlChoiseOperation.setVisibility(View.GONE);
                // Cancel clears the choose flag on every product in the full list, so no choice
                // carries into the next multi-select or delete.
                if (mFoodList != null) {
                    for (int i = 0; i < mFoodList.size(); i++) {
                        mFoodList.get(i).setChoose(false);
                    }
                }
                if (mCentralFoodAdapter != null) {
                    mCentralFoodAdapter.setOpenChoise(false);
                }
                if (mFoodGroupAdapter != null) {
                    // The group list is redrawn, as after each choose toggle in onChoiseClick.
                    mFoodGroupAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.ll_btn_delete:
                // Collects the chosen products from the full list into the shared list. The
                // confirm dialog's top button then passes them to deleteProduct.
                list.clear();
                if (mFoodList != null) {
                    for (int i = 0; i < mFoodList.size(); i++) {
                        if (mFoodList.get(i).getChoose()) {
                            list.add(mFoodList.get(i));
                        }
                    }
                }
                if (list.size() > 0) {
                    mDeleteDialog.setMessage("确认要删除选中的所有菜品吗？删除后将不可恢复");
                    mDeleteDialog.show();
                } else {
                    Tools.showTopToast(this, "请选择要删除的菜品");
                }
                break;
        }
    }

    private void initView() {
        mRvMealGroupList = (RecyclerView) findViewById(R.id.rv_meal_group_list);
        mRvMealList = (RecyclerView) findViewById(R.id.rv_meal_list);
        mSrlRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        mLlBtnMultipleChoise = (LinearLayout) findViewById(R.id.ll_btn_multiple_choise);
        mLlBtnMultipleChoise.setOnClickListener(this);
        mLlBtnAddGroup = (LinearLayout) findViewById(R.id.ll_btn_add_group);
        mLlBtnAddGroup.setOnClickListener(this);
        mLlBtnAddDish = (LinearLayout) findViewById(R.id.ll_btn_add_dish);
        mLlBtnAddDish.setOnClickListener(this);
        mLlBtnMoreOperation = (LinearLayout) findViewById(R.id.ll_btn_more_operation);
        mLlBtnMoreOperation.setOnClickListener(this);
        mLlNomal = (LinearLayout) findViewById(R.id.ll_nomal);
        mLlBtnCancel = (LinearLayout) findViewById(R.id.ll_btn_cancel);
        mLlBtnCancel.setOnClickListener(this);
        mLlBtnDelete = (LinearLayout) findViewById(R.id.ll_btn_delete);
        mLlBtnDelete.setOnClickListener(this);
        mLlChoiseOperation = (LinearLayout) findViewById(R.id.ll_choise_operation);
        // Pull-to-refresh is off; data reloads through onResume and after each change.
        mSrlRefresh.setEnabled(false);

        mFoodGroupAdapter = new FoodGroupAdapter(this);
        mFoodGroupAdapter.setOnItemClickListener(new FoodGroupAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int posiotn, CentralFoodGroup bean) {
                // A click on the already selected group does nothing. A null group id fails this
                // check, is then set and normalised to "" below, so that group is re-shown on each
                // click.
                if (!foodGroup_id.equals(bean.getFoodGroupId())) {
                    foodGroup_id = bean.getFoodGroupId();
                    if (TextUtils.isEmpty(foodGroup_id)) {
                        foodGroup_id = "";
                    }
                    // Shows the list prepared for that position in initCenterFoods, without a
                    // network call.
                    mCentralFoodAdapter.setData(mList.get(posiotn).getProductBeans());
                }
            }
        });
        mRvMealGroupList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRvMealGroupList.setAdapter(mFoodGroupAdapter);
        // The dish adapter is told which menu it shows.
        mCentralFoodAdapter = new CentralFoodAdapter(this, isCenter());
        mCentralFoodAdapter.setOnItemPicClickListener(new CentralFoodAdapter.OnItemPicClickListener() {

            @Override
            public void onMoreClick(int position, CentralProduct product) {
                // The "more" button on a dish opens that dish's edit/delete dialog.
                initDialog(product);
            }

            @Override
            public void onChoiseClick(int position, CentralProduct product) {
                // Toggling a dish's choose flag redraws the group list.
                if (mFoodGroupAdapter != null) {
                    mFoodGroupAdapter.notifyDataSetChanged();
                }
            }
        });
        mRvMealList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRvMealList.setAdapter(mCentralFoodAdapter);
    }

    /**
     * 初始化删除确认窗
     */
    public void initDialog() {
        mDeleteDialog = new BottomDeleteTipDialog(this);
        mDeleteDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
            @Override
            public void onTopClick() {
                deleteProduct();
            }

            @Override
            public void onBottomClick() {
                // Declining the confirm clears the pending products, so a later confirm cannot
                // delete a stale selection.
                list.clear();
            }
        });
    }

    private void deleteProduct() {
        // Guards against an empty pending list, for example when the confirm fires after the list
        // was cleared.
        if (list == null || list.size() == 0) {
            Tools.showTopToast(this, "请选择要删除的菜品");
            return;
        }
        String product_ids = "";

        // Joins the ids with commas; ids 11, 12 and 13 become "11,12,13" and are sent as one
        // productId value.
        for (CentralProduct itemBean : list) {
            if (TextUtils.isEmpty(product_ids)) {
                product_ids = itemBean.getProduct_id();
            } else {
                product_ids += "," + itemBean.getProduct_id();
            }
        }
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("productId", product_ids);
        // A store delete also names the store by wh_id; a central delete sends only the ids.
        if (!isCenter()) {
            map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        }
        RetofitM.getPostJsonInstance().requestWithJson(isCenter() ? "/mapp/dishmenu/product/centerDelete" : "/mapp/dishmenu/product/delete", new HashMap<>(), map, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                if (simpleDataResult.getResult() == 1) {
                    Tools.showTopToast(CentralMenuActivity.this, "删除成功！");
                    // On success choose mode is closed and initData reloads groups and products,
                    // so deleted dishes disappear from every group. The shared list is not cleared
                    // here, but each delete path refills it first.
                    mLlNomal.setVisibility(View.VISIBLE);
                    mLlChoiseOperation.setVisibility(View.GONE);
                    if (mCentralFoodAdapter != null) {
                        mCentralFoodAdapter.setOpenChoise(false);
                    }
                    initData();
                } else {
                    Tools.showTopToast(CentralMenuActivity.this, simpleDataResult.getMessage());
                }
            }
        });

    }

    private void initDialog(final CentralProduct product) {
        // A new dialog is built on each click so its listeners capture this product.
        bottomDialogUtil = new BottomDialogUtil().creatDialog(this.mActivity, R.layout.dialog_central_menu_opeation_dish);
        viewDialog = bottomDialogUtil.getViewDialog();
        LinearLayout llEditProduct = (LinearLayout) viewDialog.findViewById(R.id.ll_edit_product);
        llEditProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialogUtil.getBottomDialog().dismiss();
                Intent intent = new Intent(CentralMenuActivity.this, isCenter() ? AddOrUpdataProductActivity.class : AddOrUpdateWhProductActivity.class);
                intent.putExtra("product", product);
                startActivity(intent);
            }
        });
        LinearLayout llDeleteProduct = (LinearLayout) viewDialog.findViewById(R.id.ll_delete_product);
        llDeleteProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialogUtil.getBottomDialog().dismiss();
                // A single delete reuses the shared list with only this product, so the same
                // confirm dialog and deleteProduct handle it.
                list.clear();
                list.add(product);
                mDeleteDialog.setMessage("确定要删除" + product.getProduct_name() + "吗？删除后将不可恢复");
                mDeleteDialog.show();
            }
        });
    }

    private void initMoreOpeationDialog() {
        // The more-operations dialog is rebuilt on each click.
        MoreOpeationDialogUtil = new BottomDialogUtil().creatDialog(this.mActivity, R.layout.dialog_central_menu_more_opeation);
        viewMoreOpeationDialog = MoreOpeationDialogUtil.getViewDialog();
        LinearLayout setMeal = (LinearLayout) viewMoreOpeationDialog.findViewById(R.id.ll_add_set_meal);
        setMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The set-meal option only closes the dialog.
                MoreOpeationDialogUtil.getBottomDialog().dismiss();
            }
        });
        LinearLayout llGroupManager = (LinearLayout) viewMoreOpeationDialog.findViewById(R.id.ll_group_manager);
        llGroupManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MoreOpeationDialogUtil.getBottomDialog().dismiss();
                // is_center tells the group manager whether it works on the central menu or the store's.
                startActivity(new Intent(CentralMenuActivity.this, CentralGroupManagerActivity.class).putExtra("is_center", isCenter()));
            }
        });
    }

    /**
     * 添加分类
     */
    private void addGroup() {
        // Adds a group with the typed name for the current store and reloads on success.
        final DialogInputAdderssNew inputDialog = new DialogInputAdderssNew(this);
        inputDialog.getViewHolder().tvTitle.setText("输入分类名称");
        // Tapping outside does not close the input dialog.
        inputDialog.getAskforOutLogin().setCanceledOnTouchOutside(false);
        inputDialog.getViewHolder().tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String foodGroupName = inputDialog.getViewHolder().etAddressName.getText().toString();
                Map<String, Object> map = new HashMap<>();
                map.put("foodGroupName", foodGroupName + "");
                map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                showLoading();
                RetofitM.getPostJsonInstance().requestWithJson(isCenter() ? "/mapp/dishmenu/foodgroup/centerAdd" : "/mapp/dishmenu/foodgroup/add", new HashMap<>(), map, new ICallBack() {

                    @Override
                    public void response(SimpleDataResult response) {
                        disMissLoading();
                        if (response.getResult() == 1) {
                            Tools.showTopToast(CentralMenuActivity.this, "新增分类成功！");
                            initData();
                        } else {
                            Tools.showTopToast(CentralMenuActivity.this, response.getMessage());
                        }
                        // The input dialog closes after the response, on success and on failure
                        // alike.
                        inputDialog.disMiss();
                    }
                });
            }
        });
    }
}
