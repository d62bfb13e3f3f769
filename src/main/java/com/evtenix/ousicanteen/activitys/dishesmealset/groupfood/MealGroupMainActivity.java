/*
 * Lets staff manage meal-set groups: the left list shows the groups and the right list shows the
 * dishes of the one selected group. initData() loads the groups for menu type 12 from the server.
 * Each later edit (adding a group, reordering, adding or deleting dishes) changes the in-memory
 * lists and then refreshData() sends the whole group list to the update endpoint, whose reply
 * replaces the local list. mappFoodGroupList and the group adapter's list are usually the same
 * object, and the dish adapter shows the selected group's food list. Each dish's ui_status drives
 * a delete mode, and selectedSku records the ticked dishes for each group.
 */
package com.evtenix.ousicanteen.activitys.dishesmealset.groupfood;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmealset.AddGroupFoodActivity;
import com.evtenix.ousicanteen.activitys.dishesmealset.ReserveGroupMenuBean;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.MealGroup;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MealGroupMainActivity extends BaseActivityNew implements View.OnClickListener {
    private RecyclerView rvMealGroupList;
    private ImageView itemAddMealGroup;
    private RecyclerView rvMealGroupFood;
    private FrameLayout llBtns;
    private LinearLayout llBtns2;
    private TextView tvBtnCancel2;
    private TextView tvBtnDeleteSelected;
    private LinearLayout llBtns1;
    private TextView tvGroupManager;
    private TextView tvDelete;
    private TextView tvAddGroupFood;
    private MyFoodGroupAdapter foodGroupAdapter;
    private ProductAdapter productAdapter;
    private String selGroupId = "";
    /**
     * Position of the group that was selected, found by scanning for the last entry whose
     * isSelected() is true; used to keep the same position selected after a list is replaced.
     */
    private int index;
    /**
     * Current group list as last parsed from the server or the manager screen; changeListStatus(),
     * the dish adapter and the selection lookup all read it.
     */
    private List<MealGroup> mappFoodGroupList;
    /**
     * Ticked dishes in delete mode: group id maps to (product id maps to dish). It is rebuilt
     * empty on each successful load, with every group id present and a null value. It feeds the
     * per-group count badge and the total that enables the title.
     */
    private Map<String, Map<String, MealGroup.GroupLine>> selectedSku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_group_main);
        tvTitle.setText("套餐分组管理");
        mainMenu.setOnClickListener(this);
        mainMenu.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.mipmap.w_search_ligth);
        ivHeadRight.setOnClickListener(this);

        rvMealGroupList = (RecyclerView) findViewById(R.id.rv_meal_group_list);
        itemAddMealGroup = (ImageView) findViewById(R.id.item_add_meal_group);
        rvMealGroupFood = (RecyclerView) findViewById(R.id.rv_meal_group_food);
        llBtns = (FrameLayout) findViewById(R.id.ll_btns);
        llBtns2 = (LinearLayout) findViewById(R.id.ll_btns_2);
        tvBtnCancel2 = (TextView) findViewById(R.id.tv_btn_cancel_2);
        tvBtnDeleteSelected = (TextView) findViewById(R.id.tv_btn_delete_selected);
        llBtns1 = (LinearLayout) findViewById(R.id.ll_btns_1);
        tvGroupManager = (TextView) findViewById(R.id.tv_group_manager);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        tvAddGroupFood = (TextView) findViewById(R.id.tv_add_group_food);
        tvGroupManager.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvAddGroupFood.setOnClickListener(this);
        tvBtnDeleteSelected.setOnClickListener(this);
        tvBtnCancel2.setOnClickListener(this);
        itemAddMealGroup.setOnClickListener(this);

        rvMealGroupList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvMealGroupFood.setLayoutManager(new WrapContentLinearLayoutManager(this));

        foodGroupAdapter = new MyFoodGroupAdapter();
        productAdapter = new ProductAdapter();
        rvMealGroupList.setAdapter(foodGroupAdapter);
        rvMealGroupFood.setAdapter(productAdapter);

        // The loading indicator shown here is dismissed in initData()'s callback.
        showLoading();
        initData();
    }

    @Override
    public void onClick(View v) {
        // Request codes 22, 33 and 98 started here are handled in onActivityResult(). Each branch
        // either opens a sub-screen or switches the bottom bar between normal mode (llBtns1,
        // ui_status 1) and delete mode (llBtns2, ui_status 2/3).
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.item_add_meal_group:  //添加分组按键  跳到添加页面
                startActivityForResult(new Intent(mActivity, EditMealGroupNameActivity.class), 22);
                break;
            case R.id.tv_group_manager: //分组管理
                // Sends the adapter's current group list in its string form; the manager screen
                // returns a possibly edited list under the same key.
                startActivityForResult(new Intent(mActivity, MealGroupManagerActivity.class).putExtra("mealGroupList", foodGroupAdapter.getDataList().toString()), 33);
                break;
            case R.id.tv_delete: //分组管理里面的删除
                // Enters delete mode: every dish of every group gets ui_status 2, so each row
                // shows an empty tick mark and becomes tappable for selection.
                showBottomBtn(llBtns2);
                changeListStatus(2);
                break;
            case R.id.tv_add_group_food: //分组管理添加套餐
                // selectedFoodGroup is assigned only while a selected group row is bound, so this
                // stays null until the group list has bound a selected row.
                if (foodGroupAdapter.getSelectedFoodGroup() == null) {
                    Tools.showToast("请选择分组");
                    return;
                }
                //添加过的套餐，添加的时候要去掉
                ArrayList<String> arrayList = new ArrayList<>();
                // dataList is the selected group's food list, as set during group binding, so only
                // that group's sku ids are collected.
                List<MealGroup.GroupLine> dataList = productAdapter.getDataList();
                if (dataList != null && dataList.size()>0){
                    for (int i = 0; i < dataList.size(); i++) {
                        MealGroup.GroupLine groupLine = dataList.get(i);
                        arrayList.add(groupLine.getSku_id());
                    }
                }
                startActivityForResult(new Intent(mActivity, AddGroupFoodActivity.class).putExtra("arrayList",arrayList.toString()), 98);
                break;
            case R.id.tv_btn_delete_selected: //分组管理里面的删除的删除按键
                if (foodGroupAdapter == null) {
                    return;
                }
                List<MealGroup> groups = foodGroupAdapter.getDataList();
                if (groups == null) {
                    return;
                }
                // Removes ticked lines (ui_status 3) from every group, not only the visible one,
                // because ticks made before switching groups keep their status. Example: one
                // ticked dish in group A and two in group B removes all three.
                for (int i = 0; i < groups.size(); i++) {
                    MealGroup mealGroup = groups.get(i);
                    List<MealGroup.GroupLine> foodList = mealGroup.getFoodList();
                    Iterator<MealGroup.GroupLine> iterator = foodList.iterator();
                    while (iterator.hasNext()) {
                        MealGroup.GroupLine next = iterator.next();
                        if (next.getUi_status() == 3) {
                            iterator.remove();
                        }
                    }
                }
                // The ticked dishes are gone, so their entries are dropped to keep the count
                // badges at zero.
                if (selectedSku != null) {
                    selectedSku.clear();
                }
                foodGroupAdapter.notifyDataSetChanged();
                // Pushes the reduced lists to the server. refreshData() also shows the normal
                // bottom bar, which ends delete mode.
                refreshData();
                break;
            case R.id.tv_btn_cancel_2:
                // Cancel drops all ticks and returns every dish to ui_status 1, which hides the
                // tick mark.
                if (selectedSku != null) {
                    selectedSku.clear();
                }
                showBottomBtn(llBtns1);
                changeListStatus(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result is handled. A cancelled sub-screen leaves the lists untouched.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 33) {  //分组管理界面的添加
                // Remembers which position was selected before the returned list replaces the old
                // one. Example: old list with the third group selected gives index 2.
                index = 0;
                if (this.mappFoodGroupList != null && this.mappFoodGroupList.size() > 0) {
                    for (int i = 0; i < this.mappFoodGroupList.size(); i++) {
                        if (this.mappFoodGroupList.get(i).isSelected()){
                            index = i;
                        }
                    }
                }
                mappFoodGroupList = JSON.parseArray(data.getStringExtra("mealGroupList"), MealGroup.class);
                // If the returned list is shorter than index, the exception is swallowed and no
                // group is selected.
                try {
                    mappFoodGroupList.get(index).setSelected(true);
                }catch (Exception e){

                }
                // This branch only redisplays the returned list; it does not call refreshData().
                foodGroupAdapter.refreshData(mappFoodGroupList);
            }
            if (requestCode == 22) {//添加分组界面的添加
                String food_group_name = data.getStringExtra("food_group_name");
                List<MealGroup> dataList = foodGroupAdapter.getDataList();
                // getDataList() hands back a fresh empty list when the adapter holds none, so
                // appending to it would not reach the adapter. That case takes the else branch.
                if (dataList.size() > 0) {
                    dataList.add(new MealGroup().setFoodgrorp_name(food_group_name));
                } else {
                    // When the adapter has no data, a new list is created and handed to it, so
                    // refreshData() sends it to the server.
                    mappFoodGroupList = new ArrayList<>();
                    mappFoodGroupList.add(new MealGroup().setFoodgrorp_name(food_group_name));
                    foodGroupAdapter.refreshData(mappFoodGroupList);
                }
                // The new group exists only locally until this call sends the list and replaces it
                // with the server's reply.
                refreshData();
            }
            if (requestCode == 98) { //添加商品的返回界面的添加。
                // The picker returns the chosen dishes; they are merged into the selected group
                // before the update is sent.
                List<MealGroup.GroupLine> groupLineList = JSON.parseArray(data.getStringExtra("groupLineList"), MealGroup.GroupLine.class);
                for (int i = 0; i < groupLineList.size(); i++) {
                    MealGroup.GroupLine groupLine = groupLineList.get(i);
                    // A non-empty dish list is the selected group's own food list, so adding to it
                    // adds to that group. contains() relies on GroupLine's equality to skip dishes
                    // already present.
                    if (productAdapter.getDataList() != null && productAdapter.getDataList().size() > 0) {
                        if (!productAdapter.getDataList().contains(groupLine)) {
                            productAdapter.getDataList().add(groupLine);
                        }
                    } else {//无数据  全部添加
                        // With an empty dish list, each returned dish is added straight to every
                        // group flagged selected, creating its food list if needed. If no group is
                        // flagged, nothing is added.
                        List<MealGroup> dataList = foodGroupAdapter.getDataList();
                        for (int j = 0; j < dataList.size(); j++) {
                            MealGroup mealGroup = dataList.get(j);
                            if (mealGroup.isSelected()) {
                                if (mealGroup.getFoodList() == null) {
                                    mealGroup.setFoodList(new ArrayList<MealGroup.GroupLine>());
                                }
                                mealGroup.getFoodList().add(groupLine);
                            }
                        }
                    }
                }
                productAdapter.notifyDataSetChanged();
                // Sends every group, including the new dishes, to the server.
                refreshData();
            }
        }
    }

    /**
     * Sets one ui_status on every dish of every group in mappFoodGroupList, then redraws both
     * lists. 1 hides the tick mark and 2 shows it unticked. Any ticked state (3) is overwritten.
     */
    private void changeListStatus(int stauts) {
        if (mappFoodGroupList != null) {
            for (int i = 0; i < mappFoodGroupList.size(); i++) {
                MealGroup mMealGroup = mappFoodGroupList.get(i);
                List<MealGroup.GroupLine> foodList = mMealGroup.getFoodList();
                for (int j = 0; j < foodList.size(); j++) {
                    MealGroup.GroupLine mGroupLine = foodList.get(j);
                    mGroupLine.setUi_status(stauts);
                }
            }
        }
        productAdapter.notifyDataSetChanged();
        foodGroupAdapter.notifyDataSetChanged();
    }


    /**
     * Shows exactly one of the two bottom bars and hides the other, then slides the shown one in.
     */
    private void showBottomBtn(LinearLayout btn) {
        llBtns1.setVisibility(btn.equals(llBtns1) ? View.VISIBLE : View.GONE);
        llBtns2.setVisibility(btn.equals(llBtns2) ? View.VISIBLE : View.GONE);
        initAnimation(btn);
    }

    private void initAnimation(final LinearLayout llbtn) {
        // Starts one full own-height below its resting place (Y from 1.0 to 0.0 of its own height)
        // and slides up with no horizontal move.
        final Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(200);
        llbtn.setAnimation(animation);
        animation.setFillEnabled(true);
        // Fill-after holds the end position until the listener clears the animation.
        animation.setFillAfter(true);
        animation.startNow();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the animation when it ends leaves the bar at its normal layout
                // position.
                llbtn.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void initData() {
        HashMap<String, String> params = new HashMap<>();
        // Menu type 12 is sent on both the load and the update request.
        params.put("menu_type", "12");
        RetofitM.getInstance().request("/mapp/reservegroup/getReserveGroupMenu", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // Dismissed before the result is checked, so failures and early returns also hide
                // the loader.
                disMissLoading();
                if (result.getResult() == 1) {
                    // Recreated on every successful load, which discards any earlier ticks.
                    selectedSku = new HashMap<>();
                    ReserveGroupMenuBean menuBean = JSON.parseObject(result.getData(), ReserveGroupMenuBean.class);
                    if (menuBean == null) {
                        return;
                    }
                    mappFoodGroupList = menuBean.getMappFoodGroupList();
                    // No groups: both lists are cleared, and the dish list shows its no-data
                    // background.
                    if (mappFoodGroupList == null || mappFoodGroupList.size() == 0) {
                        foodGroupAdapter.refreshData(null);
                        productAdapter.setDataList(null);
                        return;
                    }
                    // Keeps the last group the server flags as selected. Example: flags [false,
                    // true, true] give index 2 and that group's id in selGroupId. With no flag
                    // set, index stays 0.
                    index = 0;
                    if (mappFoodGroupList != null && mappFoodGroupList.size()>0){
                        for (int i = 0; i < mappFoodGroupList.size(); i++) {
                            if (mappFoodGroupList.get(i).isSelected()){
                                selGroupId = mappFoodGroupList.get(i).getFoodgrorp_id();
                                index = i;
                            }
                        }
                    }


                    if (mappFoodGroupList != null && mappFoodGroupList.size() > 0) {
                        try {
                            // Marks the chosen group selected so binding pushes its dishes to the
                            // right list. If index were out of range, the first group would be
                            // used.
                            mappFoodGroupList.get(index).setSelected(true);
                        }catch (Exception e){
                            mappFoodGroupList.get(0).setSelected(true);
                        }
                        // 初始化所有分组套餐
                        for (int i = 0; i < mappFoodGroupList.size(); i++) {
                            MealGroup mMealGroup = mappFoodGroupList.get(i);
                            // Seeds every group id with a null map, so the badge for each group
                            // starts hidden.
                            selectedSku.put(mMealGroup.getFoodgrorp_id(), null);
                            List<MealGroup.GroupLine> foodList = mMealGroup.getFoodList();
                             for (int j = 0; j < foodList.size(); j++) {
                                 MealGroup.GroupLine groupLine = foodList.get(j);
                                 // Every dish starts in normal mode (ui_status 1), with no tick
                                 // mark.
                                 groupLine.setUi_status(1);
                            }
                        }
                        // Binding the rows then sets selectedFoodGroup and the dish list from the
                        // selected group.
                        foodGroupAdapter.refreshData(mappFoodGroupList);
                    } else {
                        foodGroupAdapter.refreshData(null);
                        productAdapter.setDataList(null);
                    }
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    private void refreshData() {
        // Any save leaves delete mode by showing the normal bottom bar first.
        showBottomBtn(llBtns1);
        showLoading();
        List<MealGroup> meals = foodGroupAdapter.getDataList();
        HashMap<String, String> params = new HashMap<>();
        params.put("menu_type", "12");
        // The full group list, with each group's dishes, is sent in its string form, so each
        // update replaces the server's whole menu for this type.
        params.put("foodgrouplistJson", meals.toString());
        RetofitM.getInstance().request("/mapp/reservegroup/updateReserveGroupMenu", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // The loading indicator is dismissed on every reply. A failed reply shows a toast.
                disMissLoading();
                if (result.getResult() == 1) {
                    // The server's rows become the new group list. The old ui_status and selected
                    // flags survive only as far as the reply carries them.
                    mappFoodGroupList = JSON.parseArray(result.getRows(), MealGroup.class);
                    if (mappFoodGroupList == null || mappFoodGroupList.size() == 0) {
                        foodGroupAdapter.refreshData(null);
                        productAdapter.setDataList(null);
                        return;
                    }
                    // Records in index the last group the reply flags as selected, with 0 when
                    // none is flagged.
                    index = 0;
                    if (mappFoodGroupList != null && mappFoodGroupList.size()>0){
                        for (int i = 0; i < mappFoodGroupList.size(); i++) {
                            if (mappFoodGroupList.get(i).isSelected()){
                                index = i;
                            }
                        }
                    }
                    if (mappFoodGroupList != null && mappFoodGroupList.size() > 0) {
                        foodGroupAdapter.refreshData(mappFoodGroupList);
                    } else {
                        foodGroupAdapter.refreshData(null);
                        productAdapter.setDataList(null);
                    }
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }


    /**
     * 套餐分组
     */
    private class MyFoodGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        /**
         * Group list shown on the left; null means empty.
         */
        private List<MealGroup> mDataFoodGroup;
        /**
         * Set during binding to the group flagged selected, and read by the add-dish button.
         */
        MealGroup selectedFoodGroup = null;

        /**
         * Never returns null; when the adapter has no list, callers get a new empty list that is
         * not stored.
         */
        public List<MealGroup> getDataList() {
            if (mDataFoodGroup == null) {
                return new ArrayList<>();
            }
            return mDataFoodGroup;
        }

        /**
         * Stores the list itself, not a copy, so later changes through getDataList() or
         * mappFoodGroupList show on the next redraw.
         */
        public void refreshData(List<MealGroup> data) {
            this.mDataFoodGroup = data;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_pro_food_group, parent, false);
            return new GroupViewHolder(view);
        }

        public MealGroup getSelectedFoodGroup() {
            return selectedFoodGroup;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MealGroup mealGroup = mDataFoodGroup.get(position);
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            groupViewHolder.tv_meal_group_name.setText(mealGroup.getFoodgrorp_name() + "");
            groupViewHolder.rl_item_root.setSelected(mealGroup.isSelected());
            groupViewHolder.rl_item_root.setTag(position);
            groupViewHolder.rl_item_root.setOnClickListener(this);
            // The badge shows how many dishes are ticked in this group and is hidden when there is
            // no entry or it is empty.
            if (selectedSku != null && selectedSku.containsKey(mealGroup.getFoodgrorp_id())) {
                Map<String, MealGroup.GroupLine> map = selectedSku.get(mealGroup.getFoodgrorp_id());
                if (map != null && map.size() > 0){
                    groupViewHolder.tv_select_count.setText(map.size() + "");
                    groupViewHolder.tv_select_count.setVisibility(View.VISIBLE);
                }else {
                    groupViewHolder.tv_select_count.setVisibility(View.GONE);
                }
            } else {
                groupViewHolder.tv_select_count.setVisibility(View.GONE);
            }

            // Binding the selected row is what moves the selected group's food list into the dish
            // adapter. Any redraw of the group list therefore refreshes the right list.
            if (mealGroup.isSelected()) {
                selectedFoodGroup = mealGroup;
                productAdapter.setDataList(mealGroup.getFoodList());
            }
            //随着数据长度变化而变化,界面从下到上的添加按钮
            groupViewHolder.rl_item_root.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    int itemAddMealGroupHeight = itemAddMealGroup.getHeight();
                    int mealGroupListHeight = rvMealGroupList.getHeight();
                    int mealGroupListHeightCopy = rvMealGroupList.getHeight();
                    // Example: list height 800 and button height 100 give height 700, so the list
                    // gets bottom padding 100 and the button is placed at y 700.
                    int height = mealGroupListHeight - itemAddMealGroupHeight;
                    if (mealGroupListHeightCopy >= height) {
                        rvMealGroupList.setPadding(0, 0, 0, itemAddMealGroupHeight);
                        itemAddMealGroup.setY(height);
                    } else {
                        itemAddMealGroup.setY(rvMealGroupList.getHeight());
                    }
                    // Returning true lets the pending draw go ahead.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            // With no groups there is no selected food list, so the dish list is emptied here as
            // well.
            if ((mDataFoodGroup == null || mDataFoodGroup.size() == 0) && productAdapter != null) {
                productAdapter.setDataList(null);
            }
            return mDataFoodGroup == null ? 0 : mDataFoodGroup.size();
        }

        @Override
        public void onClick(View v) {
            // The row's tag holds its position from binding. Only that group stays selected, and
            // the full redraw then rebinds it as selectedFoodGroup.
            int position = (int) v.getTag();
            for (int i = 0; i < mDataFoodGroup.size(); i++) {
                mDataFoodGroup.get(i).setSelected(i == position);
                if (mDataFoodGroup.get(i).isSelected()){
                    selGroupId = mDataFoodGroup.get(i).getFoodgrorp_id();
                }
            }
            notifyDataSetChanged();
        }

        public class GroupViewHolder extends RecyclerView.ViewHolder {
            TextView tv_meal_group_name;
            RelativeLayout rl_item_root;
            View view;
            TextView tv_select_count;

            public GroupViewHolder(View itemview) {
                super(itemview);
                view = itemview;
                tv_meal_group_name = itemview.findViewById(R.id.tv_meal_group_name);
                rl_item_root = view.findViewById(R.id.rl_item_root);
                tv_select_count = view.findViewById(R.id.tv_select_count);
            }

        }
    }

    /**
     * Shows the selected group's dishes. In delete mode a row tap toggles that dish between
     * ui_status 2 and 3 and records it in selectedSku.
     */
    private class ProductAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<MealGroup.GroupLine> mSkuData;

        public ProductAdapter() {
        }

        public List<MealGroup.GroupLine> getListData() {
            return mSkuData;
        }

        /**
         * Holds the given list by reference, usually a group's own food list, so removals here
         * change the group. An empty or null list shows the no-data background.
         */
        public void setDataList(List<MealGroup.GroupLine> mSkuData) {
            if (mSkuData == null || mSkuData.size() == 0) {
                rvMealGroupFood.setBackgroundResource(R.mipmap.no_data_bg);
            } else {
                rvMealGroupFood.setBackgroundResource(R.drawable.shape_null);
            }
            this.mSkuData = mSkuData;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_pro_product_dish_m, parent, false);
            return new ProductViewHolder(view);
        }

        public class ProductViewHolder extends RecyclerView.ViewHolder {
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
            View view;

            ProductViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                rlItemRoot = (RelativeLayout) view.findViewById(R.id.rl_item_root);
                cvFoodPic = (CardView) view.findViewById(R.id.cv_food_pic);
                ivFoodPic = (ImageView) view.findViewById(R.id.iv_food_pic);
                tvFoodName = (TextView) view.findViewById(R.id.tv_food_name);
                tvMealType = (TextView) view.findViewById(R.id.tv_meal_type);
                tvFoodPrice = (TextView) view.findViewById(R.id.tv_food_price);
                tvFoodMemberPrice = (TextView) view.findViewById(R.id.tv_food_member_price);

                ll2 = (LinearLayout) view.findViewById(R.id.ll_2);
                tvMealType2 = (TextView) view.findViewById(R.id.tv_meal_type_2);
                tvFoodPrice2 = (TextView) view.findViewById(R.id.tv_food_price_2);
                tvFoodMemberPrice2 = (TextView) view.findViewById(R.id.tv_food_member_price_2);

                ivSelFood = (ImageView) view.findViewById(R.id.iv_sel_food);
                btnDelete = (Button) view.findViewById(R.id.btnDelete);
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            // The row's data is read by position; the click listeners below read the current
            // position again when they fire.
            MealGroup.GroupLine groupLine = mSkuData.get(position);//商品项

            String foodgrorp_id = "";
            if (mappFoodGroupList != null ) {
                for (int i = 0; i < mappFoodGroupList.size(); i++) {
                    if (mappFoodGroupList != null && mappFoodGroupList.get(i) != null){
                        if (mappFoodGroupList.get(i).isSelected()){
                            foodgrorp_id = mappFoodGroupList.get(i).getFoodgrorp_id();
                        }
                    }
                }
                if (!TextUtils.isEmpty(foodgrorp_id)){
                    if (selectedSku != null && selectedSku.containsKey(foodgrorp_id)){
                        Map<String, MealGroup.GroupLine> skuMap = selectedSku.get(foodgrorp_id);
                    }
                }

            }

            productViewHolder.tvFoodName.setText(groupLine.getSku_name() + "");
            productViewHolder.tvFoodMemberPrice.setText(Tools.to2dotString(groupLine.getPrice()) + "元");
            ImageUtils.loadPic(groupLine.getImage_url(), 5, productViewHolder.ivFoodPic, R.mipmap.ic_default_bg);

            // Only the name, member price and picture are shown for a dish; the second price
            // block, the plain price and the meal type are hidden.
            productViewHolder.ll2.setVisibility(View.GONE);
            productViewHolder.tvFoodPrice.setVisibility(View.INVISIBLE);
            productViewHolder.tvMealType.setVisibility(View.INVISIBLE);
            productViewHolder.view.setBackgroundColor(getResources().getColor(R.color.white));

            // ui_status 0 or 1 hides the tick mark, 2 shows it empty and any other value shows it
            // ticked.
            if (groupLine.getUi_status() == 1 || groupLine.getUi_status() == 0) {
                productViewHolder.ivSelFood.setVisibility(View.INVISIBLE);
            } else if (groupLine.getUi_status() == 2) {
                productViewHolder.ivSelFood.setVisibility(View.VISIBLE);
                productViewHolder.ivSelFood.setImageResource(R.mipmap.rb_red_nor);
            } else {
                productViewHolder.ivSelFood.setVisibility(View.VISIBLE);
                productViewHolder.ivSelFood.setImageResource(R.mipmap.rb_red_sel);
            }

            // On finger-up, opens the picture viewer for the dish at the holder's current
            // position. Returning true consumes the touch so it does not reach the row.
            productViewHolder.ivFoodPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        int adapterPosition = holder.getAdapterPosition();
                        MealGroup.GroupLine groupLine = mSkuData.get(adapterPosition);
                        String image_url = groupLine.getImage_url();
                        Tools.startViewPicActivity(mActivity,image_url);
                    }
                    return true;
                }
            });

            productViewHolder.rlItemRoot.setTag(position);
            productViewHolder.rlItemRoot.setOnClickListener(this);
            // Sums the ticked dishes over every group; the title is enabled only when at least one
            // dish is ticked.
            int createOrderCount = 0;
            if (mappFoodGroupList != null ) {
                for (int i = 0; i < mappFoodGroupList.size(); i++) {
                    if (selectedSku != null && selectedSku.containsKey(mappFoodGroupList.get(i).getFoodgrorp_id())) {
                        Map<String, MealGroup.GroupLine> selectedLines = selectedSku.get(mappFoodGroupList.get(i).getFoodgrorp_id());
                        if (selectedLines != null){
                            createOrderCount = createOrderCount + selectedLines.size();
                        }
                    }
                }
            }
            tvTitle.setEnabled(createOrderCount > 0);
            productViewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final DialogUtil dialogUtil = new DialogUtil(mActivity);
                    // The listener sits on the dialog itself, so every dismissal of that dialog
                    // clears the ticks, returns all dishes to ui_status 1 and shows the normal
                    // bar.
                    dialogUtil.getCDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            selectedSku.clear();
                            changeListStatus(1);
                            showBottomBtn(llBtns1);
                        }
                    });
                    DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                    viewHolder.tvDialogContent.setText("确定要删除吗？");
                    viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogUtil.disMiss();
                            //从集合中移除
                            getListData().remove(holder.getAdapterPosition());
                            notifyDataSetChanged();
                            refreshData();
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            return mSkuData == null ? 0 : mSkuData.size();
        }

        @Override
        public void onClick(View v) {
            int tag = (int) v.getTag();
            // Taps matter only in delete mode; in normal mode (0 or 1) the row is just redrawn.
            if (mSkuData.get(tag).getUi_status() == 2 || mSkuData.get(tag).getUi_status() == 3) {
                if (mSkuData.get(tag).getUi_status() == 2){
                    mSkuData.get(tag).setUi_status(3);
                }else {
                    mSkuData.get(tag).setUi_status(2);
                }
                // The map belongs to the last group flagged selected, and a new map is used when
                // that group has no entry yet.
                Map<String, MealGroup.GroupLine> map = null;
                String foodgrorp_id = "";
                for (int i = 0; i < mappFoodGroupList.size(); i++) {
                    if (mappFoodGroupList.get(i).isSelected()){
                        foodgrorp_id = mappFoodGroupList.get(i).getFoodgrorp_id();
                        map = selectedSku.get(foodgrorp_id);
                    }
                }
                if (map == null) {
                    map = new HashMap<>();
                }

                // Ticks are keyed by product id. The key is toggled alongside ui_status, so a
                // second tap removes what the first added. Example: 2 becomes 3 and the dish is
                // added; the next tap makes it 2 and removes it.
                if (!map.containsKey(mSkuData.get(tag).getProduct_id())){
                    map.put(mSkuData.get(tag).getProduct_id(),mSkuData.get(tag));
                }else {
                    map.remove(mSkuData.get(tag).getProduct_id());
                }
                // Storing the map back also covers a newly created one; the group list is then
                // redrawn so its count badge updates.
                selectedSku.put(foodgrorp_id,map);

                foodGroupAdapter.notifyDataSetChanged();
            }
            // Redraws the dishes so the tick mark follows the new status.
            notifyDataSetChanged();
        }

        public List<MealGroup.GroupLine> getDataList() {
            return mSkuData;
        }
    }
}
