/*
 * Shows and edits the store's menu, split into food groups on the left and the products of the
 * selected group on the right. The title and the add flow depend on the menu type read from
 * SharePreUtil: "1" is the order menu, anything else the self-select menu. Groups are loaded first
 * through /mapp/product/getFoodgrorp. The selected group's products are then fetched through
 * /mapp/product/getProduct, and the group adapter's bind hands them to the product adapter. A
 * per-product ui_status value drives three bottom bars: normal, single-item edit and multi-select
 * delete. The per-group map selectedSku holds the products ticked for deletion. Add, edit and
 * group-manager screens are opened for a result, and on return the selection is reset and the
 * groups are reloaded.
 */
package com.evtenix.ousicanteen.activitys.selfselectmeallist;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.AddDishesActivity;
import com.evtenix.ousicanteen.activitys.dishesmanager.FormulaSetUpActivity;
import com.evtenix.ousicanteen.activitys.dishesmealset.AddMealSetActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.AddProductUp2;
import com.evtenix.ousicanteen.http.entity.ProFoodGroupJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.SkuJs;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves as the click listener for every bottom-bar button and for the add-group row, and uses the
 * request codes 1005 (add), 1006 (group manager), 1007 (search), 1008 (edit) and 10111 (add group)
 * to decide what to reload in onActivityResult.
 */
public class SelfSelectMealActivity extends BaseActivityNew implements View.OnClickListener {
    private static String TAG = "SelfSelectMealActivity";
    private SmartRefreshLayout refreshLayoutSelSelectMeal;
    private LinearLayout llItemRoot;
    private RecyclerView rvMealGroupList;
    private RecyclerView rvMealList;
    private LinearLayout llBtns1;
    private LinearLayout llBtnDelete;
    private LinearLayout llBtnCancle;
    private LinearLayout llBtns2;
    private LinearLayout llBtnEdit;
    private LinearLayout llBtnMultipleSelect;
    private LinearLayout llBtns3;
    private TextView tvBtnGroupManager;
    private TextView tvBtnAddFood;
    private ImageView itemAddFoodGroup;
    /**
     * 分组数据
     */
    private List<ProFoodGroupJs> proFoodGroupJsList;
    private MyFoodGroupAdapter myFoodGroupAdapter;
    private ProductAdapter productAdapter;
    private Window window;
    /**
     * 默认选中
     */
    int index = 0;
    /**
     * Menu type copied from SharePreUtil in onCreate and sent as foodgrorp_type with every group
     * request; "1" switches titles and the add flow to the order-menu variants.
     */
    private String mealListType;
    Dialog selAddTypeDialog;

    /**
     * Maps a group id to a map of product_id to product, holding the products ticked in
     * multi-select mode. A group's entry is put with a null map when its products are first
     * requested, and is replaced by a real map on the first tick. Everything is cleared whenever
     * the list returns to the normal state.
     */
    private Map<String, Map<String, SkuJs>> selectedSku;
    /**
     * Holds the three bottom bars in order, so showBottomBtn(i) can pick bar i at index i - 1.
     */
    List<LinearLayout> btnset;

    /**
     * initView runs before ButterKnife.bind so the listeners and the initial bottom bar are set
     * from the layout views, while the header views used below come from the base class after
     * binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_select_meal);
        initView();

        ButterKnife.bind(this);

        selectedSku = new HashMap<>();

        // The stored menu type picks the header title: "1" gives the order-menu title, any other
        // value (including null) the self-select title.
        String type = com.evtenix.ousicanteen.utils.SharePreUtil.getInstance().getMealListType();
        this.mealListType = type;
        if ("1".equals(type)) {
            tvTitle.setText("点餐菜谱管理");
        } else {
            tvTitle.setText("自选菜谱管理");
        }
        mainMenu.setVisibility(View.VISIBLE);

        // The refresh-time text view is reused as a search button: blank spaces give it width and
        // the search icon is its background; its clicks are handled in onViewClicked.
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("      ");
        tvRefTime.setBackgroundResource(R.mipmap.w_search_ligth);
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.mipmap.w_setting_light);
        // Gives the settings icon a fixed 30 dp square with 3 dp padding and a 15 dp right margin,
        // replacing whatever layout params it had.
        ivHeadRight.setPadding(Tools.dip2pxInt(3), Tools.dip2pxInt(3), Tools.dip2pxInt(3), Tools.dip2pxInt(3));
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(Tools.dip2pxInt(30), Tools.dip2pxInt(30));
        llp.rightMargin = Tools.dip2pxInt(15);
        ivHeadRight.setLayoutParams(llp);

        // Shows the loading indicator. It is hidden in initFoodGroupData when there is no group or
        // the request fails, or in initProducts once the selected group's products arrive.
        showLoading();
        initFoodGroupData();

        Log.e(TAG, "protected onCreate");
        myFoodGroupAdapter = new MyFoodGroupAdapter();
        rvMealGroupList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvMealGroupList.setAdapter(myFoodGroupAdapter);

        rvMealList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        productAdapter = new ProductAdapter(null);
        rvMealList.setAdapter(productAdapter);
    }

    /**
     * A new intent delivered to an existing instance only reloads the groups; the menu type read
     * in onCreate stays unchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initFoodGroupData();
    }

    /**
     * 初始化分组数据
     */
    private void initFoodGroupData() {
         // The store id and menu type form the request; the response replaces the group list and,
         // when non-empty, triggers the product request for the group that should stay selected.
         Map<String,String> data = new HashMap<>();
        data.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id() + "");
        data.put("foodgrorp_type", mealListType);
        RetofitM.getInstance().request("/mapp/product/getFoodgrorp", data, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // The pull-to-refresh spinner is stopped on every response, success or failure.
                if (refreshLayoutSelSelectMeal != null) {
                    refreshLayoutSelSelectMeal.finishRefresh();
                }
                if (result.getResult() == 1) {
                    // Before the old list is replaced, index takes the position of its last
                    // selected group, so the same position is selected in the new list; with no
                    // old list it stays 0.
                    index = 0;
                    if (proFoodGroupJsList != null && proFoodGroupJsList.size() > 0) {

                        for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                            if (proFoodGroupJsList.get(i).isSelected()) {
                                index = i;
                            }
                        }
                    }
                    // The parsed list replaces the old one entirely, so product lists and
                    // selection flags from the previous load are dropped.
                    proFoodGroupJsList = JSON.parseArray(result.getRows(), ProFoodGroupJs.class);


                    if (proFoodGroupJsList != null && proFoodGroupJsList.size() > 0) {
                        // If the remembered position is past the end of the new list, get throws
                        // and the first group is selected instead. For example, old list of 5 with
                        // position 3 selected and a new list of 2 means get(3) fails and group 0
                        // is selected.
                        try {
                            proFoodGroupJsList.get(index).setSelected(true);
                        } catch (Exception e) {
                            proFoodGroupJsList.get(0).setSelected(true);
                        }
                        // Repeats the same bounds choice so the group whose products are requested
                        // is the one just marked selected.
                        ProFoodGroupJs selectedFoodGroup = index < proFoodGroupJsList.size() ? proFoodGroupJsList.get(index) : proFoodGroupJsList.get(0);
                        initProducts(selectedFoodGroup);
                        // Registers the group in selectedSku with a null map, meaning "loaded,
                        // nothing ticked yet"; the group adapter shows no count badge for it.
                        selectedSku.put(selectedFoodGroup.getFoodgrorp_id(), null);
                    } else {
                        // With no groups both lists are emptied and the loading indicator is
                        // closed here, because no product request follows.
                        myFoodGroupAdapter.refreshData(null);
                        productAdapter.setDataList(null);
                        disMissLoading();
                    }
                } else {
                    disMissLoading();
                    Tools.showToast(result.getMessage() + "");
                }

            }
        });
    }

    /**
     * Fetches one group's products by store, group id and group type, stores them on that group
     * object, then rebinds the group list. During that rebind the selected group pushes its
     * products into the product adapter, so the right-hand list only changes through the group
     * adapter.
     */
    private void initProducts(final ProFoodGroupJs proFoodGroupJs) {
         Map<String,String> data = new HashMap<>();
        data.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id() + "");
        data.put("foodgrorp_id", proFoodGroupJs.getFoodgrorp_id() + "");
        data.put("foodgrorp_type", proFoodGroupJs.getType() + "");
        RetofitM.getInstance().request("/mapp/product/getProduct", data, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // The loading indicator is closed before the result is checked, so it also closes
                // on failure.
                disMissLoading();
                if (result.getResult() == 1) {
                    List<SkuJs> skuJsList = JSON.parseArray(result.getRows(), SkuJs.class);
                    proFoodGroupJs.setSkus(skuJsList);
                } else {
                    Tools.showToast(result.getMessage() + "");
                }
                // The group list is rebound even when the request failed, so the list still
                // reflects the newly loaded groups.
                myFoodGroupAdapter.refreshData(proFoodGroupJsList);
            }
        });
    }

    /**
     * Header clicks: the settings icon opens the formula setup screen, the menu button closes this
     * screen, and the search button opens the search screen with request 1007.
     */
    @OnClick({R.id.iv_head_right, R.id.main_menu, R.id.tv_ref_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_right:
                startActivity(new Intent(this, FormulaSetUpActivity.class));
                break;
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:
                Intent searchIntent = new Intent(this, SearchSelSelectFoodActivity.class);
                startActivityForResult(searchIntent, 1007);
                break;
        }
    }

    /**
     * Builds a bottom-anchored sheet from dialog_add_meal_type whose three buttons all share the
     * given listener; the caller's listener tells them apart by view id. Touching outside cancels
     * the sheet.
     */
    public void creatBottomDialog(Context mContext, View.OnClickListener itemsOnClick) {
        selAddTypeDialog = new Dialog(mContext, R.style.trans_dialog);
        if (selAddTypeDialog != null && selAddTypeDialog.isShowing()) {
            return;
        }
        view = View.inflate(mContext, R.layout.dialog_add_meal_type, null);
        btn_dialog_add_food = view.findViewById(R.id.btn_dialog_add_food);
        btn_dialog_add_foods = view.findViewById(R.id.btn_dialog_add_foods);
        btn_cancel = view.findViewById(R.id.btn_dialog_cancel);
        btn_dialog_add_food.setOnClickListener(itemsOnClick);
        btn_dialog_add_foods.setOnClickListener(itemsOnClick);
        btn_cancel.setOnClickListener(itemsOnClick);
        window = selAddTypeDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_in_out);
        selAddTypeDialog.setContentView(view);
        selAddTypeDialog.setCanceledOnTouchOutside(true);
        selAddTypeDialog.show();


    }

    /**
     * Looks up the list and bottom-bar views, wires pull-to-refresh to a full group reload and
     * routes every bar button to onClick.
     */
    private void initView() {
        refreshLayoutSelSelectMeal = findViewById(R.id.refreshLayout_sel_select_meal);
        refreshLayoutSelSelectMeal = findViewById(R.id.refreshLayout_sel_select_meal);
        refreshLayoutSelSelectMeal.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initFoodGroupData();
            }
        });
        llItemRoot = findViewById(R.id.ll_item_root);
        rvMealGroupList = findViewById(R.id.rv_meal_group_list);
        rvMealList = findViewById(R.id.rv_meal_list);
        llBtns1 = findViewById(R.id.ll_btns_1);
        llBtnDelete = findViewById(R.id.ll_btn_delete);
        llBtnCancle = findViewById(R.id.ll_btn_cancle);
        llBtns2 = findViewById(R.id.ll_btns_2);
        llBtnEdit = findViewById(R.id.ll_btn_edit);
        llBtnMultipleSelect = findViewById(R.id.ll_btn_multiple_select);
        llBtns3 = findViewById(R.id.ll_btns_3);
        tvBtnGroupManager = findViewById(R.id.tv_btn_group_manager);
        tvBtnAddFood = findViewById(R.id.tv_btn_add_food);
        itemAddFoodGroup = findViewById(R.id.item_add_food_group);

        tvBtnAddFood.setOnClickListener(this);
        tvBtnGroupManager.setOnClickListener(this);
        llBtnEdit.setOnClickListener(this);
        llBtnMultipleSelect.setOnClickListener(this);
        llBtnDelete.setOnClickListener(this);
        llBtnCancle.setOnClickListener(this);
        itemAddFoodGroup.setOnClickListener(this);

        // The bars are added in the order 1, 2, 3 to match the numbers used by showBottomBtn.
        btnset = new ArrayList<>();
        btnset.add(llBtns1);
        btnset.add(llBtns2);
        btnset.add(llBtns3);
        // The screen starts in the normal state, with the group-manager and add-food bar showing.
        showBottomBtn(3);
    }

    /**
     * Shows only bar i (1 = delete/cancel, 2 = edit/multi-select, 3 = group manager/add food) and
     * slides it up. i must be 1 to 3, because btnset.get(i - 1) throws for any other value.
     */
    private void showBottomBtn(int i) {
        llBtns1.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
        llBtns2.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
        llBtns3.setVisibility(i == 3 ? View.VISIBLE : View.GONE);
        LinearLayout llbtn = btnset.get(i - 1);
        initAnimation(llbtn);
    }

    /**
     * Slides the bar up from one full own height below its place to its resting position over 200
     * ms. The animation is removed when it ends, so the view keeps its normal position afterwards.
     */
    private void initAnimation(final LinearLayout llbtn) {
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,  // fromXType="left left:Animation.RELATIVE_TO_SELF:0.0"
                Animation.RELATIVE_TO_SELF, 0f,  // toXType right:Animation.RELATIVE_TO_SELF:0.0"
                Animation.RELATIVE_TO_SELF, 1f, // fromYType="bottom bottom:Animation.RELATIVE_TO_SELF:1.0"
                Animation.RELATIVE_TO_SELF, 0f);  // toYType="top top:Animation.RELATIVE_TO_SELF:0.0"

        translateAnimation.setDuration(200);
        llbtn.setAnimation(translateAnimation);
        translateAnimation.setFillEnabled(true);//使其可以填充效果从而不回到原地
        translateAnimation.setFillAfter(true);//不回到起始位置
        translateAnimation.startNow();
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llbtn.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    /**
     * Buttons of the add-type sheet, assigned each time creatBottomDialog builds it.
     */
    Button btn_dialog_add_food;
    Button btn_dialog_add_foods;

    Button btn_cancel;

    /**
     * Handles the bottom-bar buttons and the add-group row; each branch moves the product list
     * between the normal state (ui_status 1), the single-item state (2) and multi-select (3 and
     * 4).
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn_group_manager:
                Intent intent = new Intent(this, GroupManagerActivity.class);
                startActivityForResult(intent, 1006);
                break;
            case R.id.tv_btn_add_food:
                // The order menu offers a choice between adding a single dish and adding a set
                // meal, while the self-select menu goes straight to the dish screen.
                if ("1".equals(mealListType)) {
                    creatBottomDialog(SelfSelectMealActivity.this, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The sheet is dismissed before acting, so every choice, including
                            // cancel, closes it.
                            selAddTypeDialog.dismiss();
                            switch (v.getId()) {
                                case R.id.btn_dialog_add_food:
                                    try {
                                        ProFoodGroupJs selectedFoodGroup = myFoodGroupAdapter.getSelectedFoodGroup();
                                        // A selected group without an id stops the add; if no
                                        // group has been bound as selected yet, the null group
                                        // makes the call throw and the catch stops it as well.
                                        if (TextUtils.isEmpty(selectedFoodGroup.getFoodgrorp_id())) {
                                            return;
                                        }
                                        AddDishesActivity.start(mActivity, null, selectedFoodGroup, "点餐菜谱菜品添加", 1005);
                                    } catch (Exception e) {

                                    }
                                    break;
                                case R.id.btn_dialog_add_foods:
                                    try {
                                        ProFoodGroupJs selectedFoodGroup = myFoodGroupAdapter.getSelectedFoodGroup();
                                        if (TextUtils.isEmpty(selectedFoodGroup.getFoodgrorp_id())) {
                                            return;
                                        }
                                        AddMealSetActivity.start(mActivity, "点餐菜谱套餐添加", selectedFoodGroup, 1005);

                                    } catch (Exception e) {
                                        System.out.println(e.toString());
                                    }
                                    break;
                            }

                        }
                    });
                } else {
                    try {
                        ProFoodGroupJs selectedFoodGroup = myFoodGroupAdapter.getSelectedFoodGroup();
                        if (TextUtils.isEmpty(selectedFoodGroup.getFoodgrorp_id())) {
                            return;
                        }
                        AddDishesActivity.start(mActivity, null, selectedFoodGroup, "自选菜谱菜品添加", 1005);
                    } catch (Exception e) {

                    }
                }
                break;
            case R.id.ll_btn_edit:

                // The single item in state 2 is found before the list is reset to state 1 and bar
                // 3 is restored. Without an item in state 2 the click only performs that reset.
                final SkuJs skuJs2 = getListStatus(2);
                showBottomBtn(3);
                changeListStatus(1);
                if (skuJs2 == null) {
                    break;
                }
                // is_reserve_meal 0 marks a plain dish: its full record is fetched by product id
                // and the dish editor opens with request 1008. Any other value marks a set meal,
                // whose editor gets only the product id.
                if (skuJs2.getIs_reserve_meal() == 0) {
                    Map<String,String> data = new HashMap<>();
                    data.put("product_id", skuJs2.getProduct_id());
                    showLoading();
                    RetofitM.getInstance().request("/mapp/product/getOneProduct", data, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {
                            disMissLoading();
                            if (result.getResult() == 1) {
                                String editTitle = "1".equals(mealListType) ? "点餐菜谱菜品修改" : "自选菜谱菜品修改";
                                ProFoodGroupJs selectedFoodGroup = myFoodGroupAdapter.getSelectedFoodGroup();
                                if (TextUtils.isEmpty(selectedFoodGroup.getFoodgrorp_id())) {
                                    return;
                                }
                                // The returned data is parsed into the upload shape that the dish
                                // editor takes as the product to edit.
                                AddProductUp2 skuJs = JSON.parseObject(result.getData(), AddProductUp2.class);
                                AddDishesActivity.start(mActivity, skuJs, selectedFoodGroup, editTitle, 1008);
                            } else {
                                Tools.showToast(result.getMessage() + "");
                            }
                        }
                    });
                } else {
                    String editTitle = "1".equals(mealListType) ? "点餐菜谱套餐修改" : "自选菜谱套餐修改";
                    ProFoodGroupJs selectedFoodGroup = myFoodGroupAdapter.getSelectedFoodGroup();
                    AddMealSetActivity.start(mActivity, skuJs2.getProduct_id(), editTitle, selectedFoodGroup);

                }

                break;
            // Switches every product to state 3, an unticked multi-select box, and shows the
            // delete/cancel bar.
            case R.id.ll_btn_multiple_select:
                changeListStatus(3);
                showBottomBtn(1);
                break;
            case R.id.ll_btn_delete:
                // The title view's enabled flag is used as "something is ticked": the product
                // adapter sets it from the total ticked count on every bind, so delete only opens
                // the confirm dialog when that count is above zero.
                if (tvTitle.isEnabled()) {
                    final DialogUtil dialog = new DialogUtil(this);
                    // However the confirm dialog closes, the ticks are cleared and the list and
                    // bar return to the normal state.
                    dialog.getCDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            selectedSku.clear();
                            changeListStatus(1);
                            showBottomBtn(3);
                        }
                    });
                    DialogUtil.ViewHolder holder = dialog.getViewHolder();
                    holder.tvDialogContent.setText("确定要删除吗？");
                    holder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.disMiss();
                            // Collects the ticked products of every currently loaded group by
                            // walking the group list and reading each group's map in selectedSku;
                            // groups still holding a null map add nothing.
                            List<SkuJs> skuJsList = new ArrayList<>();
                            if (proFoodGroupJsList != null) {

                                for (int k = 0; k < proFoodGroupJsList.size(); k++) {
                                    if (selectedSku != null && selectedSku.containsKey(proFoodGroupJsList.get(k).getFoodgrorp_id())) {


                                        Map<String, SkuJs> stringSkuJsMap = selectedSku.get(proFoodGroupJsList.get(k).getFoodgrorp_id());
                                        if (stringSkuJsMap != null) {
                                            Set<String> strings = stringSkuJsMap.keySet();
                                            for (String str : strings) {
                                                skuJsList.add(stringSkuJsMap.get(str));
                                            }
                                        }
                                    }
                                }
                            }


                            // Stopping on an empty list also keeps the trailing-comma trim below
                            // from running on an empty string.
                            if (skuJsList.size() == 0) {
                                Tools.showToast("列表数据为空");
                                return;
                            }
                            // Joins the product ids with commas and drops the last comma; ids 12
                            // and 15 give "12,15,", which becomes "12,15".
                            String skus = "";
                            for (int i = 0; i < skuJsList.size(); i++) {
                                SkuJs skuJs1 = skuJsList.get(i);
                                skus += skuJs1.getProduct_id() + ",";
                            }
                            skus = skus.substring(0, skus.length() - 1);
                            Map<String,String> data = new HashMap<>();
                            data.put("data", skus);
                            RetofitM.getInstance().request("/mapp/product/delProduct", data, new ICallBack() {
                                @Override
                                public void response(SimpleDataResult result) {
                                    if (result.getResult() == 1) {
                                        // A successful delete reloads the groups, which refetches
                                        // the products of the selected group.
                                        initFoodGroupData();
                                        Tools.showToast("删除成功");
                                    } else {
                                        Tools.showToast(result.getMessage());
                                    }
                                }
                            });
                        }
                    });

                } else {
                    Tools.showToast("请选择要删除的菜品/套餐");
                    return;
                }
                break;
            // Leaving multi-select drops all ticks and returns to the normal list and bar.
            case R.id.ll_btn_cancle:
                selectedSku.clear();
                changeListStatus(1);
                showBottomBtn(3);
                break;
            // Opens the add-group screen; a RESULT_OK return (request 10111) reloads the groups.
            case R.id.item_add_food_group:
                startActivityForResult(new Intent(this, InputFoodGroupOnlyActivity.class), 10111);
                break;

        }
    }

    /**
     * Writes the same ui_status to every loaded product of every group, then rebinds both lists so
     * the icons, badges and current product list follow. Every group in the list is expected to
     * hold a product list.
     */
    private void changeListStatus(int status) {
        if (proFoodGroupJsList != null) {
            for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                List<SkuJs> skuJsList = proFoodGroupJsList.get(i).getSkus();
                for (int j = 0; j < skuJsList.size(); j++) {
                    skuJsList.get(j).setUi_status(status);
                }
            }
        }
        productAdapter.notifyDataSetChanged();
        myFoodGroupAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the first product, scanning groups and then products in list order, whose ui_status
     * equals the given value, or null when none does or no groups are loaded.
     */
    private SkuJs getListStatus(int status) {
        if (proFoodGroupJsList != null) {
            for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                List<SkuJs> skuJsList = proFoodGroupJsList.get(i).getSkus();
                for (int j = 0; j < skuJsList.size(); j++) {
                    SkuJs skuJs = skuJsList.get(j);
                    if (skuJs.getUi_status() == status) {
                        return skuJs;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Any return, including a cancelled one, first resets ticks, product states and the bottom
     * bar; only RESULT_OK goes on to reload, and each request code triggers at most one reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The reset is wrapped in a catch so a failure here, such as a group whose product
            // list is missing, cannot stop the result handling below.
            selectedSku.clear();
            changeListStatus(1);
            showBottomBtn(3);
        } catch (Exception e) {

        }
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 10111) {
            initFoodGroupData();
        }
        if (requestCode == 1007) {
            initFoodGroupData();
        }
        // For the add, edit and group-manager screens, the position of the currently selected
        // group is saved to index, or 0 if none is selected. The reload then keeps that position
        // selected.
        if (requestCode == 1006 || requestCode == 1008 || requestCode == 1005) {
            boolean select = false;
            if (proFoodGroupJsList != null && proFoodGroupJsList.size() > 0) {
                for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                    if (proFoodGroupJsList.get(i).isSelected()) {
                        index = i;
                        select = true;
                    }
                }
                if (!select) {
                    index = 0;
                }
            }
            initFoodGroupData();
            // A non-empty "continue" extra reopens an add screen right away for the group that was
            // selected before the reload. In the order menu "continue_add_meal_set" reopens the
            // set-meal screen and any other value the dish screen. In the self-select menu any
            // value reopens the dish screen.
            if (data != null) {
                try {
                    if (!TextUtils.isEmpty(data.getStringExtra("continue"))) {
                        if ("1".equals(mealListType)) {
                            if (data.getStringExtra("continue").equals("continue_add_meal_set")) {
                                try {
                                    ProFoodGroupJs selectedFoodGroup = myFoodGroupAdapter.getSelectedFoodGroup();
                                    if (TextUtils.isEmpty(selectedFoodGroup.getFoodgrorp_id())) {
                                        return;
                                    }
                                    AddMealSetActivity.start(mActivity, "点餐菜谱套餐添加", selectedFoodGroup, 1005);

                                } catch (Exception e) {
                                    System.out.println(e.toString());
                                }
                            } else {
                                ProFoodGroupJs selectedFoodGroup = myFoodGroupAdapter.getSelectedFoodGroup();
                                if (TextUtils.isEmpty(selectedFoodGroup.getFoodgrorp_id())) {
                                    return;
                                }
                                AddDishesActivity.start(mActivity, null, selectedFoodGroup, "点餐菜谱菜品添加", 1005);


                            }
                        } else {
                            ProFoodGroupJs selectedFoodGroup = myFoodGroupAdapter.getSelectedFoodGroup();
                            if (TextUtils.isEmpty(selectedFoodGroup.getFoodgrorp_id())) {
                                return;
                            }
                            AddDishesActivity.start(mActivity, null, selectedFoodGroup, "自选菜谱菜品添加", 1005);


                        }
                    }

                } catch (Exception e) {

                }
            }
        }
        Log.e(TAG, "onActivityResult");
    }


    /**
     * 菜单分组数据适配器
     */
    private class MyFoodGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        /**
         * Set during bind to the group whose selected flag is on, so it names the group drawn
         * selected most recently, and stays null until a selected group has been bound.
         */
        ProFoodGroupJs selectedFoodGroup = null;

        public List<ProFoodGroupJs> getDataList() {
            return mDataFoodGroup;
        }

        private List<ProFoodGroupJs> mDataFoodGroup;

        /**
         * Replaces the whole list reference and redraws; passing null empties the list.
         */
        public void refreshData(List<ProFoodGroupJs> dataFoodGroup) {
            this.mDataFoodGroup = dataFoodGroup;
            notifyDataSetChanged();

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_pro_food_group, parent, false);
            return new GroupViewHolder(view);
        }

        public ProFoodGroupJs getSelectedFoodGroup() {
            return selectedFoodGroup;
        }

        /**
         * Binds one group row: its name, its selected look, a count badge of ticked products, and,
         * for the selected group, the push of its products into the product adapter.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ProFoodGroupJs proFoodGroupJs = mDataFoodGroup.get(position);
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            groupViewHolder.tv_meal_group_name.setText(proFoodGroupJs.getFoodgrorp_name() + "");
            groupViewHolder.rl_item_root.setSelected(proFoodGroupJs.isSelected());
            groupViewHolder.rl_item_root.setTag(position);
            groupViewHolder.rl_item_root.setOnClickListener(this);

            // The badge shows the size of the group's ticked map and is hidden when the group is
            // absent from selectedSku or its map is null or empty; for example, 3 ticked products
            // show "3".
            if (selectedSku.containsKey(proFoodGroupJs.getFoodgrorp_id())) {
                Map<String, SkuJs> stringSkuJsMap = selectedSku.get(proFoodGroupJs.getFoodgrorp_id());
                if (stringSkuJsMap != null && stringSkuJsMap.size() > 0) {
                    groupViewHolder.tv_select_count.setText(stringSkuJsMap.size() + "");
                    groupViewHolder.tv_select_count.setVisibility(View.VISIBLE);
                } else {
                    groupViewHolder.tv_select_count.setVisibility(View.GONE);
                }
            } else {
                groupViewHolder.tv_select_count.setVisibility(View.GONE);
            }
            // The selected group's products become the right-hand list; a null or empty product
            // list shows the no-data background instead.
            if (proFoodGroupJs.isSelected()) {
                selectedFoodGroup = proFoodGroupJs;
                if (proFoodGroupJs.getSkus() != null && proFoodGroupJs.getSkus().size() != 0) {
                    productAdapter.setDataList(proFoodGroupJs.getSkus());
                } else {
                    productAdapter.setDataList(null);
                }

            }
            // Before each draw, places the floating add-group row against the group list using
            // their measured heights, and returns true so drawing continues.
            groupViewHolder.rl_item_root.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    //获取添加项的高度
                    int itemViewHeight = itemAddFoodGroup.getHeight();
                    //列表的高度
                    int listViewHeight = rvMealGroupList.getHeight();
                    int scrollViewHeight = rvMealGroupList.getHeight();
                    // In this branch the list gets bottom padding equal to the add row's height so
                    // the last group can scroll clear of it, and the row is moved to list height
                    // minus row height; for a 600 px list and an 80 px row, Y becomes 520.
                    if (scrollViewHeight >= (listViewHeight - itemViewHeight)) {
                        rvMealGroupList.setPadding(0, 0, 0, itemViewHeight);
                        itemAddFoodGroup.setY(listViewHeight - itemViewHeight);
                    } else {
                        itemAddFoodGroup.setY(rvMealGroupList.getHeight());
                    }
                    return true;
                }
            });
        }

        /**
         * Besides counting, an empty or missing group list also clears the product list, so stale
         * products do not stay visible.
         */
        @Override
        public int getItemCount() {
            if ((mDataFoodGroup == null || mDataFoodGroup.size() == 0)) {
                if (productAdapter != null) {
                    productAdapter.setDataList(null);
                }
            }
            return mDataFoodGroup == null ? 0 : mDataFoodGroup.size();
        }

        /**
         * Makes the tapped group the only selected one. If its products are not loaded yet (null
         * or empty), it requests them and registers the group in selectedSku with a null map. The
         * redraw then shows whatever the group already holds, and the fetch result arrives through
         * initProducts.
         */
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            ProFoodGroupJs proFoodGroupJs = mDataFoodGroup.get(position);
            for (int i = 0; i < mDataFoodGroup.size(); i++) {
                mDataFoodGroup.get(i).setSelected(i == position);
            }
            if (proFoodGroupJs.getSkus() == null || proFoodGroupJs.getSkus().size() == 0) {
                ProFoodGroupJs selectedFoodGroup = proFoodGroupJsList.get(position);
                initProducts(selectedFoodGroup);
                selectedSku.put(proFoodGroupJsList.get(position).getFoodgrorp_id(), null);
            }
            notifyDataSetChanged();

        }


        public class GroupViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_meal_group_name;
            RelativeLayout rl_item_root;
            TextView tv_select_count;

            public GroupViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                tv_meal_group_name = view.findViewById(R.id.tv_meal_group_name);
                rl_item_root = view.findViewById(R.id.rl_item_root);
                tv_select_count = view.findViewById(R.id.tv_select_count);
            }
        }
    }

    /**
     * Draws the products of the selected group. Each row's arrow or tick icon reflects its
     * ui_status, and taps either toggle one item for editing or toggle ticks in multi-select. Each
     * row also has a delete button for that single product.
     */
    private class ProductAdapter extends RecyclerView.Adapter implements View.OnClickListener {


        private List<SkuJs> mSkuData;

        /**
         * An empty or null list shows the no-data background on the list itself; a non-empty one
         * clears it.
         */
        public ProductAdapter(List<SkuJs> skuData) {
            if (skuData == null || skuData.size() == 0) {
                rvMealList.setBackgroundResource(R.mipmap.no_data_bg);
            } else {
                rvMealList.setBackgroundResource(R.drawable.shape_null);
            }

            mSkuData = skuData;
        }

        public List<SkuJs> getListData() {
            return mSkuData;
        }

        /**
         * Same background rule as the constructor, then replaces the list reference and redraws.
         */
        public void setDataList(List<SkuJs> skuData) {
            if (skuData == null || skuData.size() == 0) {
                rvMealList.setBackgroundResource(R.mipmap.no_data_bg);
            } else {
                rvMealList.setBackgroundResource(R.drawable.shape_null);
            }
            mSkuData = skuData;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_pro_product_dish_m, parent, false);

            return new ProductViewHolder(view);
        }

        /**
         * Fills one product row and, as a side effect, recomputes the total ticked count over all
         * groups and stores it in the title view's enabled flag, which the bottom-bar delete
         * reads.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            final SkuJs skuJs = this.mSkuData.get(position);
            String foodGroupId = "";

            if (proFoodGroupJsList != null) {
                for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                    if (proFoodGroupJsList.get(i) != null && proFoodGroupJsList.get(i).isSelected()) {
                        foodGroupId = proFoodGroupJsList.get(i).getFoodgrorp_id();
                    }
                }
                if (!TextUtils.isEmpty(foodGroupId)) {
                    if (selectedSku != null && selectedSku.containsKey(foodGroupId)) {
                        Map<String, SkuJs> selectedSkuJsMap = selectedSku.get(foodGroupId);
                    }

                }
            }

            productViewHolder.tvFoodName.setText(skuJs.getProduct_name() + "");
            ImageUtils.loadPic(skuJs.getImg_url(), 5, productViewHolder.ivFoodPic, R.mipmap.ic_default_bg);
            // The second price row is hidden first because holders are reused; only the
            // standard-plus-weighed type shows it again.
            productViewHolder.ll2.setVisibility(View.GONE);
            // Any non-zero is_reserve_meal marks a set meal, which shows its original price and
            // content text. Otherwise product_dish_type picks the label: 1 standard, 2 multi-spec
            // with "from" prices, 3 weighed, 4 standard plus weighed, anything else "other".
            if (skuJs.getIs_reserve_meal() != 0) {
                productViewHolder.tvMealType.setText("套餐");
                productViewHolder.tvFoodMemberPrice.setText("原价:" + skuJs.getProduct_price());
                productViewHolder.tvFoodPrice.setText(skuJs.getReserve_meal_content() + "");
            } else if (skuJs.getProduct_dish_type() == 1) {
                productViewHolder.tvMealType.setText("标准");
                productViewHolder.tvFoodMemberPrice.setText("会员价:" + skuJs.getProduct_member_price());
                productViewHolder.tvFoodPrice.setText("原价:" + skuJs.getProduct_price());
            } else if (skuJs.getProduct_dish_type() == 2) {
                productViewHolder.tvMealType.setText("多规格");
                productViewHolder.tvFoodMemberPrice.setText("会员价:" + skuJs.getProduct_member_price() + "起");
                productViewHolder.tvFoodPrice.setText("原价:" + skuJs.getProduct_price() + "起");
            } else if (skuJs.getProduct_dish_type() == 3) {
                productViewHolder.tvMealType.setText("称重");
                // Weighed pricing: settlement type 1 prices per gran_perpeice grams, formatted to
                // one decimal place; type 2 per 50 g; any other value per portion.
                if (skuJs.getSettlement_type() == 1) {
                    productViewHolder.tvFoodMemberPrice.setText("会员价:" + skuJs.getFifty_g_member_price() + "/" + Tools.to1dotString(skuJs.getGran_perpeice()) + "克");
                    productViewHolder.tvFoodPrice.setText("原价:" + skuJs.getFifty_g_price() + "/" + Tools.to1dotString(skuJs.getGran_perpeice()) + "克");
                } else if (skuJs.getSettlement_type() == 2) {
                    productViewHolder.tvFoodMemberPrice.setText("会员价:" + skuJs.getFifty_g_member_price() + "/50克");
                    productViewHolder.tvFoodPrice.setText("原价:" + skuJs.getFifty_g_price() + "/50克");
                } else {
                    productViewHolder.tvFoodMemberPrice.setText("会员价:" + skuJs.getFifty_g_member_price() + "/份");
                    productViewHolder.tvFoodPrice.setText("原价:" + skuJs.getFifty_g_price() + "/份");
                }
            } else if (skuJs.getProduct_dish_type() == 4) {
                productViewHolder.tvMealType.setText("标准+称重");
                productViewHolder.tvMealType.setText("标准");
                productViewHolder.tvFoodMemberPrice.setText("会员价:" + skuJs.getProduct_member_price());
                productViewHolder.tvFoodPrice.setText("原价:" + skuJs.getProduct_price());
                productViewHolder.ll2.setVisibility(View.VISIBLE);
                productViewHolder.tvMealType2.setText("称重");
                if (skuJs.getSettlement_type() == 1) {
                    productViewHolder.tvFoodMemberPrice2.setText("会员价:" + skuJs.getFifty_g_member_price() + "/" + Tools.to1dotString(skuJs.getGran_perpeice()) + "克");
                    productViewHolder.tvFoodPrice2.setText("原价:" + skuJs.getFifty_g_price() + "/" + Tools.to1dotString(skuJs.getGran_perpeice()) + "克");
                } else if (skuJs.getSettlement_type() == 2) {
                    productViewHolder.tvFoodMemberPrice2.setText("会员价:" + skuJs.getFifty_g_member_price() + "/50克");
                    productViewHolder.tvFoodPrice2.setText("原价:" + skuJs.getFifty_g_price() + "/50克");
                } else {
                    productViewHolder.tvFoodMemberPrice2.setText("会员价:" + skuJs.getFifty_g_member_price() + "/份");
                    productViewHolder.tvFoodPrice2.setText("原价:" + skuJs.getFifty_g_price() + "/份");
                }

            } else {
                productViewHolder.tvMealType.setText("其他");
                productViewHolder.tvFoodMemberPrice.setText("会员价:" + skuJs.getProduct_member_price());
                productViewHolder.tvFoodPrice.setText("原价:" + skuJs.getProduct_price());
            }

            // The background is reset to white on every bind so a reused holder does not keep the
            // grey of an item in state 2.
            productViewHolder.view.setBackgroundColor(getResources().getColor(R.color.white));

            // State 1 shows a down arrow, 2 an up arrow on grey (the item chosen for editing), 3
            // an empty red radio and 4 a filled one (unticked and ticked in multi-select).
            if (skuJs.getUi_status() == 1) {
                productViewHolder.ivSelFood.setImageResource(R.mipmap.arrow_down);

            } else if (skuJs.getUi_status() == 2) {
                productViewHolder.ivSelFood.setImageResource(R.mipmap.arrow_up);
                productViewHolder.view.setBackgroundColor(getResources().getColor(R.color.gray_border));

            } else if (skuJs.getUi_status() == 3) {
                productViewHolder.ivSelFood.setImageResource(R.mipmap.rb_red_nor);

            } else if (skuJs.getUi_status() == 4) {
                productViewHolder.ivSelFood.setImageResource(R.mipmap.rb_red_sel);

            }


            // Releasing a touch on the picture opens the image viewer for that row's image;
            // returning true consumes the touch, so a tap on the picture is not handled as a row
            // tap.
            productViewHolder.ivFoodPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        String imgUrl = mSkuData.get(position).getImg_url();
                        Tools.startViewPicActivity(SelfSelectMealActivity.this, imgUrl);
                    }
                    return true;
                }
            });
            productViewHolder.rlItemRoot.setTag(position);
            productViewHolder.rlItemRoot.setOnClickListener(this);
            // Sums the sizes of the ticked maps of every loaded group, skipping groups with a null
            // map; for example, 2 ticked in one group and 1 in another give 3.
            int orderCount = 0;
            if (proFoodGroupJsList != null) {
                for (int k = 0; k < proFoodGroupJsList.size(); k++) {
                    if (selectedSku != null && selectedSku.containsKey(proFoodGroupJsList.get(k).getFoodgrorp_id())) {
                        Map<String, SkuJs> selectedSku3 = selectedSku.get(proFoodGroupJsList.get(k).getFoodgrorp_id());
                        if (selectedSku3 != null) {
                            orderCount += selectedSku3.size();
                        }
                    }
                }
            }

            tvTitle.setEnabled(orderCount > 0);
            // The per-row delete confirms first and sends only this row's product id. Closing the
            // dialog by any route also clears ticks and returns the list to the normal state.
            productViewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final DialogUtil dialog = new DialogUtil(mActivity);
                    dialog.getCDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            selectedSku.clear();
                            changeListStatus(1);
                            showBottomBtn(3);
                        }
                    });
                    DialogUtil.ViewHolder holder = dialog.getViewHolder();
                    holder.tvDialogContent.setText("确定要删除吗？");
                    holder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.disMiss();
                            List<SkuJs> skuJsList = new ArrayList<>();
                            skuJsList.add(skuJs);
                            String skus = "";
                            for (int i = 0; i < skuJsList.size(); i++) {
                                SkuJs skuJs1 = skuJsList.get(i);
                                skus += skuJs1.getProduct_id() + ",";
                            }
                            // With a single product the comma join leaves just its id, for example
                            // "12," trimmed to "12".
                            skus = skus.substring(0, skus.length() - 1);
                            Map<String,String> data = new HashMap<>();
                            data.put("data", skus);
                            RetofitM.getInstance().request("/mapp/product/delProduct", data, new ICallBack() {
                                @Override
                                public void response(SimpleDataResult result) {
                                    if (result.getResult() == 1) {
                                        initFoodGroupData();
                                        Tools.showToast("删除成功");
                                    } else {
                                        Tools.showToast(result.getMessage());
                                    }
                                }
                            });
                        }
                    });
                }
            });


        }

        @Override
        public int getItemCount() {

            return mSkuData == null ? 0 : mSkuData.size();
        }

        /**
         * Handles a row tap in one of two modes, chosen by the tapped item's current ui_status.
         */
        @Override
        public void onClick(View v) {
            final int position = (int) v.getTag();
            // Multi-select mode: the tap flips the item between 3 and 4, and the item's selected
            // flag follows the ticked state.
            if (mSkuData.get(position).getUi_status() == 3 || mSkuData.get(position).getUi_status() == 4) { //多选
                if (mSkuData.get(position).getUi_status() == 3) {
                    mSkuData.get(position).setUi_status(4);
                } else {
                    mSkuData.get(position).setUi_status(3);
                }
                mSkuData.get(position).setSelected(mSkuData.get(position).getUi_status() == 4);

                String foodGroupId = "";
                Map<String, SkuJs> selectedSkuJsMap = null;
                // Finds the currently selected group and takes its ticked map; a group registered
                // with null, or missing from selectedSku, gets a fresh map.
                for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                    if (proFoodGroupJsList.get(i).isSelected()) {
                        foodGroupId = proFoodGroupJsList.get(i).getFoodgrorp_id();
                        selectedSkuJsMap = selectedSku.get(foodGroupId);

                    }
                }
                if (selectedSkuJsMap == null) {
                    selectedSkuJsMap = new HashMap<>();

                }
                // Ticks are toggled by product id: an absent id is added and a present one
                // removed. The map is then stored back under the group id so the badge and the
                // delete collection see it.
                if (!selectedSkuJsMap.containsKey(mSkuData.get(position).getProduct_id())) {
                    selectedSkuJsMap.put(mSkuData.get(position).getProduct_id(), mSkuData.get(position));
                } else {
                    selectedSkuJsMap.remove(mSkuData.get(position).getProduct_id());
                }
                selectedSku.put(foodGroupId, selectedSkuJsMap);
                myFoodGroupAdapter.notifyDataSetChanged();
            } else {
                // Single mode: tapping an item in state 1 makes it the only item in state 2 and
                // shows the edit bar. Tapping it again returns it to 1 and restores the default
                // bar, and every other item in the list is set to 1.
                for (int i = 0; i < mSkuData.size(); i++) {
                    SkuJs skuJs1 = mSkuData.get(i);
                    if (position == i) { //备选每个菜品选中
                        if (skuJs1.getUi_status() == 1) {
                            mSkuData.get(position).setUi_status(2);
                            showBottomBtn(2);

                        } else {
                            mSkuData.get(position).setUi_status(1);
                            showBottomBtn(3);
                        }
                    } else {
                        skuJs1.setUi_status(1);
                    }
                }
            }

            // Redraws the whole product list so the icons and backgrounds of every row, not just
            // the tapped one, match their new states.
            notifyDataSetChanged();
        }


        /**
         * Holds the views of one product row, including the second price row used only by the
         * standard-plus-weighed type and the per-row delete button.
         */
        public class ProductViewHolder extends RecyclerView.ViewHolder {
            View view;
            public RelativeLayout rlItemRoot;
            public CardView cvFoodPic;
            public ImageView ivFoodPic;
            public TextView tvFoodName;
            public TextView tvMealType;
            public TextView tvFoodPrice;
            public TextView tvFoodMemberPrice;
            public LinearLayout ll2;
            public TextView tvMealType2;
            public TextView tvFoodPrice2;
            public TextView tvFoodMemberPrice2;
            public ImageView ivSelFood;
            public Button btnDelete;

            ProductViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                rlItemRoot = itemView.findViewById(R.id.rl_item_root);
                cvFoodPic = itemView.findViewById(R.id.cv_food_pic);
                ivFoodPic = itemView.findViewById(R.id.iv_food_pic);
                tvFoodName = itemView.findViewById(R.id.tv_food_name);
                tvMealType = itemView.findViewById(R.id.tv_meal_type);
                tvFoodPrice = itemView.findViewById(R.id.tv_food_price);
                tvFoodMemberPrice = itemView.findViewById(R.id.tv_food_member_price);
                ll2 = itemView.findViewById(R.id.ll_2);
                tvMealType2 = itemView.findViewById(R.id.tv_meal_type_2);
                tvFoodPrice2 = itemView.findViewById(R.id.tv_food_price_2);
                tvFoodMemberPrice2 = itemView.findViewById(R.id.tv_food_member_price_2);
                ivSelFood = itemView.findViewById(R.id.iv_sel_food);
                btnDelete = itemView.findViewById(R.id.btnDelete);
            }
        }
    }


}
