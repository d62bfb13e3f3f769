/*
 * Manages a menu of food groups and their foods in two RecyclerViews. The group list picks which
 * group's foods the product list shows, through the shared proFoodGroupJsList and
 * selectedFoodGroupIndex. Each food's ui_status sets its row icon, and the bottom bar mode sets
 * that status: mode 1 (normal) gives 1, mode 2 (drag sorting) gives 2, and modes 3 and 4 (batch
 * move and batch delete) give 3. Data is loaded by initData and edited here or in child activities
 * started with request codes 11, 22, 33 and 55. Changes are written back through
 * WebCategoryTool.upDateDataList, whose reply in iCallBack replaces the whole list and returns the
 * bar to mode 1. After every reload, isChecked is set to "1" on the entry at
 * selectedFoodGroupIndex and to "0" on the rest.
 */
package com.evtenix.ousicanteen.activitys.webcategory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.fragments.BaseContentView;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.FoodGroupFoodListJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.DialogInputFoodGroup;
import com.evtenix.ousicanteen.widget.OnRecyclerItemClickListener;
import com.evtenix.ousicanteen.widget.SelectCountryPW;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

/**
 * Handles the clicks of every bottom-bar button, the add-group image and the select-all icon in
 * one onClick switch keyed on the view id.
 */
public class WebCategoryTabCommodity extends BaseContentView implements View.OnClickListener {
    private View inflateView;
    private RecyclerView rvMealGroupList;
    private ImageView itemAddFoodGroup;
    private LinearLayout llBtnCategoryManage;
    private LinearLayout llBtnFoodManage;
    private SwipeRefreshLayout swrefresh;
    private RecyclerView rvMealList;
    private Bitmap rb_red_nor;
    private Bitmap rb_red_sel;
    private LinearLayout llBtns1;
    private LinearLayout llBtns2;
    private LinearLayout llBtns3;
    private LinearLayout llBtns4;
    private TextView tvBtnAddFood;
    private TextView tvBtnCancel2;
    private ItemTouchHelper itemTouchHelper;
    private TextView tvBtnSave;
    private MyFoodGroupAdapter myFoodGroupAdapter;
    /**
     * The whole menu, parsed from a server reply or a child activity's result and replaced as a
     * whole on each reload; both adapters read this field each time instead of keeping their own
     * copy.
     */
    private List<FoodGroupFoodListJs> proFoodGroupJsList;
    /**
     * Index of the group whose foods are listed; it survives reloads so the same group stays
     * checked, and ProductAdapter.getItemCount resets it to 0 when it no longer indexes a group.
     */
    private int selectedFoodGroupIndex = 0;
    private LinearLayout llFoodTop;
    private TextView tvFoodGroupTop;
    private LinearLayout llFoodGroupSeletcAll;
    private ImageView ivFoodGroupTop;
    private ProductAdapter productAdapter;
    private DialogInputFoodGroup dialogInputReason;
    private DialogInputFoodGroup.ViewHolder viewHolder;

    public WebCategoryTabCommodity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebCategoryTabCommodity(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WebCategoryTabCommodity(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only this constructor inflates the layout and wires the views; the three attribute
     * constructors above just pass through to the superclass.
     */
    public WebCategoryTabCommodity(BaseActivityNew activityNew) {
        super(activityNew);
        mActivity = activityNew;
        setOrientation(VERTICAL);
        inflateView = inflate(mActivity, R.layout.ll_web_category_tab_commodity, null);
        addView(inflateView);
        initViews();
    }

    private void initViews() {
        tvFoodGroupTop = (TextView) findViewById(R.id.tv_food_group_top);
        ivFoodGroupTop = (ImageView) findViewById(R.id.iv_food_group_top);
        llFoodGroupSeletcAll = (LinearLayout) findViewById(R.id.ll_food_group_select_all);
        llFoodTop = (LinearLayout) findViewById(R.id.ll_food_top);
        rvMealGroupList = (RecyclerView) inflateView.findViewById(R.id.rv_meal_group_list);
        itemAddFoodGroup = (ImageView) inflateView.findViewById(R.id.item_add_food_group);
        rvMealList = (RecyclerView) inflateView.findViewById(R.id.rv_meal_list);
        llBtns4 = (LinearLayout) inflateView.findViewById(R.id.ll_btns_4);
        tvBtnCancel4 = (TextView) inflateView.findViewById(R.id.tv_btn_cancel_4);
        tvBtnDeleteSelected = (TextView) inflateView.findViewById(R.id.tv_btn_delete_selected);
        llBtns3 = (LinearLayout) inflateView.findViewById(R.id.ll_btns_3);
        tvBtnCancel3 = (TextView) inflateView.findViewById(R.id.tv_btn_cancel_3);
        tvBtnMoveTo = (TextView) inflateView.findViewById(R.id.tv_btn_move_to);
        llBtns2 = (LinearLayout) inflateView.findViewById(R.id.ll_btns_2);
        tvBtnCancel2 = (TextView) inflateView.findViewById(R.id.tv_btn_cancel_2);
        tvBtnSave = (TextView) inflateView.findViewById(R.id.tv_btn_save);
        llBtns1 = (LinearLayout) inflateView.findViewById(R.id.ll_btns_1);
        llBtnCategoryManage = (LinearLayout) inflateView.findViewById(R.id.ll_btn_category_manage);
        llBtnFoodManage = (LinearLayout) inflateView.findViewById(R.id.ll_btn_food_manage);
        tvBtnAddFood = (TextView) inflateView.findViewById(R.id.tv_btn_add_food);
        swrefresh = (SwipeRefreshLayout) inflateView.findViewById(R.id.swrefresh);
        // Pull-to-refresh reloads from the server, so any local status changes are dropped;
        // showBottomBtn enables it only in mode 1.
        swrefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        llBtnCategoryManage.setOnClickListener(this);
        llBtnFoodManage.setOnClickListener(this);
        tvBtnAddFood.setOnClickListener(this);
        tvBtnCancel2.setOnClickListener(this);
        tvBtnCancel3.setOnClickListener(this);
        tvBtnCancel4.setOnClickListener(this);
        tvBtnDeleteSelected.setOnClickListener(this);
        tvBtnMoveTo.setOnClickListener(this);
        tvBtnSave.setOnClickListener(this);
        itemAddFoodGroup.setOnClickListener(this);
        // The order here matters: showBottomBtn picks the bar to animate with btnset.get(mode -
        // 1), so mode 1 must map to llBtns1, and so on.
        btnset = new ArrayList<>();
        btnset.add(llBtns1);
        btnset.add(llBtns2);
        btnset.add(llBtns3);
        btnset.add(llBtns4);
        // The helper is built once but only attached in mode 2 by showBottomBtn, so dragging works
        // only while sorting.
        itemTouchHelper = new ItemTouchHelper(callback);
        // Long-press drag is turned off in callback, so a tap on a row, passed on by
        // OnRecyclerItemClickListener, is what starts the drag.
        rvMealList.addOnItemTouchListener(new OnRecyclerItemClickListener(rvMealList) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                itemTouchHelper.startDrag(vh);
            }
        });
        // Starts in mode 1, which also sets bottomStatus before getItemCount first reads it.
        showBottomBtn(1);
        rvMealList.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        rvMealGroupList.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        myFoodGroupAdapter = new MyFoodGroupAdapter();
        rvMealGroupList.setAdapter(myFoodGroupAdapter);
        productAdapter = new ProductAdapter();
        rvMealList.setAdapter(productAdapter);
        ivFoodGroupTop.setOnClickListener(this);
        initData();
    }

    List<LinearLayout> btnset;

    @Override
    public void onClick(View v) {
        // Drops a second tap that comes too soon, as every click handler in this class does.
        if (Tools.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.iv_food_group_top:
                //菜品管理底部层，选择全部
                if (proFoodGroupJsList == null || proFoodGroupJsList.size() == 0)
                    break;
                //得到选中的菜谱
                List<FoodGroupFoodListJs.FoodListBean> foodList = null;
                try {
                    // An out-of-range index falls into the catch and leaves foodList null, so the
                    // status loops below are skipped.
                    foodList = proFoodGroupJsList.get(selectedFoodGroupIndex).getFoodList();
                } catch (Exception e) {
                }
                // Toggle rule: if any food is still 3, all become 4 and the icon is selected; if
                // none is 3, all become 3. For example, [4,3,4] becomes [4,4,4] and [4,4] becomes
                // [3,3]. An empty list also ends at 3 with the icon cleared.
                allselected = 4;
                if (foodList != null) {
                    for (int i = 0; i < foodList.size(); i++) {
                        if (foodList.get(i).getUi_status() == 3) {
                            allselected = 3;
                        }
                    }
                }
                if (allselected == 3) {
                    allselected = 4;
                    ivFoodGroupTop.setSelected(true);
                } else {
                    allselected = 3;
                    ivFoodGroupTop.setSelected(false);
                }
                if (foodList != null)
                    for (int i = 0; i < foodList.size(); i++) {
                        foodList.get(i).setUi_status(allselected);
                    }
                // Both adapters refresh: the product rows redraw their icons, and the group rows
                // recount their selected badges.
                productAdapter.notifyDataSetChanged();
                myFoodGroupAdapter.notifyDataSetChanged();
                break;
            case R.id.item_add_food_group:
                //添加菜谱
                showBottomBtn(1);
                setProductListStatus(1);
                showDialogAddFoodGroup();
                break;
            case R.id.ll_btn_category_manage:
                //类目管理
                showBottomBtn(1);
                setProductListStatus(1);
                mActivity.startActivityForResult(new Intent(mActivity, WebCategoryGroupMActivity.class)
                        .putExtra("proFoodGroupJsList", Tools.toJson(proFoodGroupJsList, 1)), 22);
                break;
            case R.id.ll_btn_food_manage:
                //菜品管理
                showPopupWin();
                break;
            case R.id.tv_btn_add_food:
                //新增菜品
                showBottomBtn(1);
                setProductListStatus(1);
                // A new food needs a group to belong to: an empty menu, a bad index or an empty
                // group id each stops here with a toast.
                if (proFoodGroupJsList == null || proFoodGroupJsList.size() == 0) {
                    Tools.showToast("请先添加类目");
                } else {
                    String curFoodgroupId = "";
                    try {
                        curFoodgroupId = proFoodGroupJsList.get(selectedFoodGroupIndex).getFoodgrorp_id();
                    } catch (Exception e) {
                        Tools.showToast("请选择类目");
                        return;
                    }
                    if (curFoodgroupId.length() == 0) {
                        Tools.showToast("请选择类目");
                        return;
                    }
                    // Under code 11 the child returns a full list as foodGroupJsList, which
                    // onActivityResult uploads directly.
                    mActivity.startActivityForResult(new Intent(mActivity, WebCategoryAddFoodActivity.class)
                            .putExtra("cur_foodgroup_id", curFoodgroupId)
                            .putExtra("proFoodGroupJsList", Tools.toJson(proFoodGroupJsList, 1)), 11);
                }

                break;
            case R.id.tv_btn_cancel_2:
                //排序取消
                showBottomBtn(1);
                setProductListStatus(1);
                // Dragging swapped entries inside the list itself, so resetting statuses alone
                // would keep the new order; reloading from the server restores the saved order.
                initData();
                break;
            case R.id.tv_btn_delete_selected:
                //删除选中的菜品
                showDeleteMultiItem();
                break;
            case R.id.tv_btn_cancel_3:
            case R.id.tv_btn_cancel_4:
                //取消移动，删除
                showBottomBtn(1);
                setProductListStatus(1);
                productAdapter.notifyDataSetChanged();
                myFoodGroupAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_btn_move_to:
                // Counts status-4 foods across all groups, so foods marked in a group that is no
                // longer shown still count.
                int selecteditem = 0;
                for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                    FoodGroupFoodListJs foodGroupFoodListJs = proFoodGroupJsList.get(i);
                    List<FoodGroupFoodListJs.FoodListBean> foodLists = foodGroupFoodListJs.getFoodList();
                    for (int j = 0; j < foodLists.size(); j++) {
                        if (foodLists.get(j).getUi_status() == 4) {
                            selecteditem++;
                        }
                    }
                }
                if (selecteditem == 0) {
                    //当已选数为0时 提示"请选择要移动的菜品"
                    Tools.showToast("请选择要移动的菜品");
                    break;
                }
                //选择目标分组
                mActivity.startActivityForResult(new Intent(mActivity, WebCategoryMoveItemToGroupActivity.class)
                        .putExtra("proFoodGroupJsList", Tools.toJson(proFoodGroupJsList, 1)), 33);
                break;
            case R.id.tv_btn_save:
                // Save uploads the list in its current order, including the swaps made by drag.
                // Mode 1 is set first, so every status sent is 1.
                showBottomBtn(1);
                setProductListStatus(1);
                mActivity.showLoading();
                swrefresh.setEnabled(true);
                WebCategoryTool.upDateDataList(proFoodGroupJsList, iCallBack);
                break;
        }
    }

    private DialogUtil deletedialogUtil;
    private DialogUtil.ViewHolder deleteViewHolder;
    private TextView tvBtnDeleteSelected;

    /**
     * Asks to confirm before deleting every food marked 4 in any group. The count shown is taken
     * when the dialog opens; the removal runs only on the confirm tap.
     */
    private void showDeleteMultiItem() {
        if (proFoodGroupJsList == null)
            return;
        int selecteditem = 0;
        for (int i = 0; i < proFoodGroupJsList.size(); i++) {
            FoodGroupFoodListJs foodGroupFoodListJs = proFoodGroupJsList.get(i);
            // Counts the marked foods in every group for the dialog text.
            ListIterator<FoodGroupFoodListJs.FoodListBean> iterator = foodGroupFoodListJs.getFoodList().listIterator();
            while (iterator.hasNext()) {
                if (iterator.next().getUi_status() == 4) {
                    selecteditem++;
                }
            }
        }
        deletedialogUtil = new DialogUtil(mActivity);
        deleteViewHolder = deletedialogUtil.getViewHolder();
        deleteViewHolder.tvDialogContent.setText("已选中" + selecteditem + "个菜品，是否确定删除？");
        //确定按钮
        deleteViewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isFastClick())
                    return;
                // Loading is shown here and dismissed by iCallBack when the upload reply arrives.
                mActivity.showLoading();
                deletedialogUtil.disMiss();
                for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                    // Removes through the iterator so the list can shrink during the walk without
                    // skipping entries or throwing.
                    ListIterator<FoodGroupFoodListJs.FoodListBean> iterator = proFoodGroupJsList.get(i).getFoodList().listIterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getUi_status() == 4) {
                            iterator.remove();
                        }
                    }
                }
                ///刷新数据
                WebCategoryTool.upDateDataList(proFoodGroupJsList, iCallBack);
            }
        });

    }

    /**
     * Lists the foods of the selected group, read each time through getListData, and handles taps
     * on rows and their delete buttons.
     */
    private class ProductAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        public ProductAdapter() {
        }

        /**
         * Returns the live list of the selected group, not a copy, so removals and swaps made
         * through it change proFoodGroupJsList. It returns null for an empty menu or a bad index.
         */
        public List<FoodGroupFoodListJs.FoodListBean> getListData() {
            if (proFoodGroupJsList != null && proFoodGroupJsList.size() > 0) {
                try {
                    return proFoodGroupJsList.get(selectedFoodGroupIndex).getFoodList();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            } else
                return null;
        }

        /**
         * Shows the no-data background when the selected group has no foods, otherwise a plain
         * one, then redraws.
         */
        public void setDataList() {
            if (getListData() == null || getListData().size() == 0) {
                rvMealList.setBackgroundResource(R.mipmap.no_data_bg);
            } else {
                rvMealList.setBackgroundResource(R.drawable.shape_null);
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            final View itemView = mActivity.getLayoutInflater().inflate(R.layout.item_pro_product, viewGroup, false);
            return new ProductViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            ProductViewHolder holder = (ProductViewHolder) viewHolder;
            // Guards the get below; with no data getItemCount is 0 anyway.
            if (getListData() == null || getListData().size() == 0)//无数据
                return;
            FoodGroupFoodListJs.FoodListBean mfoodListBean = getListData().get(position);
            holder.tv_food_name.setText("" + mfoodListBean.getProduct_name());
            holder.tv_food_member_price.setText("会员价:" + mfoodListBean.getMember_price());
            holder.tv_food_price.setText("原价:" + mfoodListBean.getPrice());
            if (!TextUtils.isEmpty(mfoodListBean.getImage_url())) {
                ImageUtils.loadPic(mfoodListBean.getImage_url(), 5,
                        holder.iv_food_pic, R.mipmap.ic_default_bg);
            }
            // Status 0 or 1 hides the icon, 2 shows the drag handle, and 3 and 4 show the two
            // select-circle images for unmarked and marked.
            if (mfoodListBean.getUi_status() == 1 || mfoodListBean.getUi_status() == 0) {
                holder.iv_sel_food.setVisibility(View.INVISIBLE);
            } else if (mfoodListBean.getUi_status() == 2) {//菜品排序模式下，显示拖动图标
                holder.iv_sel_food.setVisibility(View.VISIBLE);
                holder.iv_sel_food.setImageResource(R.mipmap.ic_sort);
            } else if (mfoodListBean.getUi_status() == 3) {
                holder.iv_sel_food.setVisibility(View.VISIBLE);
                holder.iv_sel_food.setImageResource(R.mipmap.rb_red_nor);
            } else if (mfoodListBean.getUi_status() == 4) {
                holder.iv_sel_food.setVisibility(View.VISIBLE);
                holder.iv_sel_food.setImageResource(R.mipmap.rb_red_sel);
            }
            // Opens the image viewer on finger-up. Returning true takes every touch on the
            // picture, so it never reaches the row's click handler.
            holder.iv_food_pic.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Uses the position captured when the row was bound.
                        String imageurl = getListData().get(position).getImage_url();
                        Tools.startViewPicActivity(mActivity, imageurl);
                    }
                    return true;
                }
            });
            // The position goes into the tags so the shared onClick below knows which food was
            // tapped.
            holder.rl_item_root.setTag(position);
            holder.btnDelete.setTag(position);
            holder.rl_item_root.setOnClickListener(this);
            holder.btnDelete.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            // Besides the count, this keeps the header in step with the data: it hides the header
            // for an empty group, sets the group name, and shows the select-all row only in modes
            // 3 and 4. It runs on every notify, so these follow each refresh.
            if (getListData() == null || getListData().size() == 0) {
                llFoodTop.setVisibility(View.GONE);
            } else {
                llFoodTop.setVisibility(View.VISIBLE);
                String food_group_name = "";
                try {
                    food_group_name = "" + proFoodGroupJsList.get(selectedFoodGroupIndex).getFoodgrorp_name();
                } catch (Exception e) {
                    // A stale index is reset to 0 here; the name stays empty for this pass.
                    selectedFoodGroupIndex = 0;
                }
                tvFoodGroupTop.setText(food_group_name);
                // The select-all icon is selected only when no food in the group is still 3. For
                // example, [4,4] selects it and [4,3] clears it.
                if (bottomStatus == 3 || bottomStatus == 4) {
                    llFoodGroupSeletcAll.setVisibility(View.VISIBLE);
                    List<FoodGroupFoodListJs.FoodListBean> foodList = getListData();
                    boolean flag = true;
                    for (int i = 0; i < foodList.size(); i++) {
                        if (foodList.get(i).getUi_status() == 3) {
                            flag = false;
                        }
                    }
                    ivFoodGroupTop.setSelected(flag);
                } else {
                    llFoodGroupSeletcAll.setVisibility(View.GONE);
                }
            }
            return getListData() == null ? 0 : getListData().size();
        }

        @Override
        public void onClick(View v) {
            if (Tools.isFastClick())
                return;
            // The position was set as the tag in onBindViewHolder.
            final int position = (int) v.getTag();
            switch (v.getId()) {
                case R.id.btnDelete:
                    final DialogUtil dialogUtil = new DialogUtil(mActivity);
                    DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                    viewHolder.tvDialogTitle.setText("温馨提示");
                    viewHolder.tvDialogContent.setText("是否确定删除?");
                    //确定按钮
                    viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Tools.isFastClick())
                                return;
                            dialogUtil.disMiss();
                            // Removes the food at the tapped position from the selected group's
                            // list, then uploads the whole menu; iCallBack later replaces the list
                            // with the server's copy.
                            getListData().remove(position);
                            ///刷新数据
                            WebCategoryTool.upDateDataList(proFoodGroupJsList, iCallBack);
                            notifyDataSetChanged();
                        }
                    });
                    break;
                default:
                    // Only rows in move or delete mode (status 3 or 4) toggle; in modes 1 and 2 a
                    // row tap does nothing here.
                    if (getListData().get(position).getUi_status() == 3
                            || getListData().get(position).getUi_status() == 4) {
                        if (getListData().get(position).getUi_status() == 3) {
                            getListData().get(position).setUi_status(4);
                        } else {
                            getListData().get(position).setUi_status(3);
                        }
                        // Group rows are redrawn so their badges show the new count of marked
                        // foods.
                        myFoodGroupAdapter.notifyDataSetChanged();
                        List<FoodGroupFoodListJs.FoodListBean> foodList = getListData();
                        boolean flag = true;
                        for (int i = 0; i < foodList.size(); i++) {
                            if (foodList.get(i).getUi_status() == 3) {
                                flag = false;
                            }
                        }
                        ivFoodGroupTop.setSelected(flag);
                        notifyDataSetChanged();
                    }
                    break;
            }
        }

        //产品列表
        public class ProductViewHolder extends RecyclerView.ViewHolder {
            View view;
            ImageView iv_food_pic;
            Button btnDelete;
            CardView cv_food_pic;
            TextView tv_food_name;
            TextView tv_food_price;
            TextView tv_food_member_price;
            ImageView iv_sel_food;
            RelativeLayout rl_item_root;

            ProductViewHolder(View v) {
                super(v);
                view = v;
                iv_food_pic = (ImageView) v.findViewById(R.id.iv_food_pic);
                btnDelete = (Button) view.findViewById(R.id.btnDelete);
                cv_food_pic = (CardView) view.findViewById(R.id.cv_food_pic);
                tv_food_name = (TextView) view.findViewById(R.id.tv_food_name);
                tv_food_price = (TextView) view.findViewById(R.id.tv_food_price);
                tv_food_member_price = (TextView) view.findViewById(R.id.tv_food_member_price);
                iv_sel_food = (ImageView) view.findViewById(R.id.iv_sel_food);
                rl_item_root = (RelativeLayout) view.findViewById(R.id.rl_item_root);
            }
        }
    }

    /**
     * Current bottom bar mode, from 1 to 4; set only in showBottomBtn and read by
     * ProductAdapter.getItemCount to decide whether the select-all row shows.
     */
    int bottomStatus = 1;
    /**
     * Drag rules for the food list, in use only while showBottomBtn has attached itemTouchHelper,
     * that is in mode 2.
     */
    ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

        //设置支持拖动的方向
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Vertical drag only, with no swipe, so onSwiped is never reached.
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        //拖动切换位置时

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            productAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            //交换数据的位置
            Collections.swap(productAdapter.getListData(), viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }


        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }


        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {}


        @Override
        public boolean isLongPressDragEnabled() {
            // Long-press dragging is off; drags start from the tap listener set up in initViews.
            return false;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            final Vibrator vib = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
            super.onSelectedChanged(viewHolder, actionState);
        }
    };


    /**
     * Scratch value for the select-all toggle in onClick, holding the status that was last given
     * to every food.
     */
    int allselected = 3;
    /**
     * Shared reply handler for every upload through WebCategoryTool.upDateDataList. On success it
     * replaces the menu with the returned rows and goes back to mode 1. On failure it only shows
     * the message and leaves the local list as it was.
     */
    ICallBack iCallBack = new ICallBack() {
        @Override
        public void response(SimpleDataResult result) {
            mActivity.disMissLoading();
            mActivity.disMissLoading();
            if (result.getResult() == 1) {
                proFoodGroupJsList = JSON.parseArray(result.getRows(), FoodGroupFoodListJs.class);
                if (proFoodGroupJsList != null && proFoodGroupJsList.size() > 0) {
                    for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                        try {
                            // Re-marks the group at selectedFoodGroupIndex, so the same group
                            // stays shown after the reload.
                            proFoodGroupJsList.get(i).setIsChecked(i == selectedFoodGroupIndex ? "1" : "0");
                        } catch (Exception e) {
                            proFoodGroupJsList.get(0).setIsChecked("1");
                        }
                    }
                }
                // Mode 1 after an upload drops any open move, delete or sort bar.
                showBottomBtn(1);
                // refreshData rebinds the group rows, and binding the checked row refreshes the
                // product list.
                myFoodGroupAdapter.refreshData();
            } else {
                Tools.showToast(result.getMessage());
            }
        }
    };

    /**
     * Opens the add-group activity with the menu as JSON; its result is handled under code 55.
     */
    private void showDialogAddFoodGroup() {
        //打开新增菜品分组页面
        Intent intent = new Intent(mActivity, AddOrUpdateFoodGroupActivity.class);
        intent.putExtra("proFoodGroupJsList", Tools.toJson(proFoodGroupJsList, 1));
        mActivity.startActivityForResult(intent, 55);
    }

    //设置菜品的状态（一列表）
    private void setProductListStatus(int ui_status) {
        if (proFoodGroupJsList == null)
            return;
        for (int i = 0; i < proFoodGroupJsList.size(); i++) {
            FoodGroupFoodListJs foodGroupFoodListJs = proFoodGroupJsList.get(i);
            List<FoodGroupFoodListJs.FoodListBean> foodLists = foodGroupFoodListJs.getFoodList();
            for (int j = 0; j < foodLists.size(); j++) {
                foodLists.get(j).setUi_status(ui_status);
            }
        }
    }

    SelectCountryPW selectCountryPW;

    /**
     * Shows three labels above the food-manage button. The first opens sort mode 2, the second
     * move mode 3 and the third delete mode 4.
     */
    private void showPopupWin() {
        ArrayList<String> strings = new ArrayList<>();
        strings.add("修改排序");
        strings.add("批量移动");
        strings.add("批量删除");
        selectCountryPW = new SelectCountryPW(strings, mActivity, 100, new
                View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tools.isFastClick())
                            return;
                        selectCountryPW.dismiss();
                        // The tapped view's tag holds the label string, which is matched against
                        // the three labels built above.
                        String txt = (String) v.getTag();
                        // With an empty menu a choice does nothing besides closing the popup.
                        if (proFoodGroupJsList != null && proFoodGroupJsList.size() != 0) {
                            if (txt.equals("修改排序")) {
                                showBottomBtn(2);
                                setProductListStatus(2);
                                swrefresh.setEnabled(false);
                                productAdapter.notifyDataSetChanged();
                            } else if (txt.equals("批量移动")) {
                                showBottomBtn(3);
                                setProductListStatus(3);
                                productAdapter.notifyDataSetChanged();
                            } else if (txt.equals("批量删除")) {
                                showBottomBtn(4);
                                // Delete mode starts the foods at 3 just as move mode does; only
                                // bottomStatus and the visible bar tell the two apart.
                                setProductListStatus(3);
                                productAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        selectCountryPW.showPwUp(llBtnFoodManage);
    }

    /**
     * Fetches the menu for the menu type saved in SharePreUtil and replaces the local list. It
     * does not change the bar mode.
     */
    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("menu_type", String.valueOf(SharePreUtil.getInstance().getWeChatMenutype()));
        RetofitM.getInstance().request("/mapp/categorymng/getMenu", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // Stops the pull-to-refresh spinner on success and on failure alike.
                swrefresh.setRefreshing(false);
                if (result.getResult() == 1) {
                    proFoodGroupJsList = JSON.parseArray(result.getRows(), FoodGroupFoodListJs.class);
                    if (proFoodGroupJsList != null && proFoodGroupJsList.size() > 0) {
                        for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                            try {
                                proFoodGroupJsList.get(i).setIsChecked(i == selectedFoodGroupIndex ? "1" : "0");
                            } catch (Exception e) {
                                proFoodGroupJsList.get(0).setIsChecked("1");
                            }
                        }
                    }
                    myFoodGroupAdapter.refreshData();
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed child activities change nothing.
        if (resultCode == mActivity.RESULT_OK) {
            if (requestCode == 11) {
                //数据回传到主界面用于保存
                mActivity.showLoading();
                // Code 11 (add food): the returned list is uploaded, and the local list is
                // replaced only when iCallBack gets the reply.
                List<FoodGroupFoodListJs> proFoodGroupJsList1 = JSON
                        .parseArray(data.getStringExtra("foodGroupJsList"), FoodGroupFoodListJs.class);
                WebCategoryTool.upDateDataList(proFoodGroupJsList1, iCallBack);
            }
            if (requestCode == 22) {
                //回传更新分组数据
                proFoodGroupJsList = JSON.parseArray(data.getStringExtra("proFoodGroupJsList"), FoodGroupFoodListJs.class);
                if (proFoodGroupJsList != null && proFoodGroupJsList.size() > 0) {
                    for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                        try {
                            proFoodGroupJsList.get(i).setIsChecked(i == selectedFoodGroupIndex ? "1" : "0");

                        } catch (Exception e) {
                            proFoodGroupJsList.get(0).setIsChecked("1");
                        }
                    }
                }
                myFoodGroupAdapter.refreshData();
            }
            if (requestCode == 33) {
                //回传移动分组数据
                proFoodGroupJsList = JSON.parseArray(data.getStringExtra("proFoodGroupJsList"), FoodGroupFoodListJs.class);
                WebCategoryTool.upDateDataList(proFoodGroupJsList, iCallBack);
                showBottomBtn(1);
                setProductListStatus(1);
            }
            if (requestCode == 55) {
                //添加分组，回传数据
                proFoodGroupJsList = JSON.parseArray(data.getStringExtra("proFoodGroupJsList"), FoodGroupFoodListJs.class);
                if (proFoodGroupJsList != null && proFoodGroupJsList.size() > 0) {
                    for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                        try {
                            proFoodGroupJsList.get(i).setIsChecked(i == selectedFoodGroupIndex ? "1" : "0");
                        } catch (Exception e) {
                            proFoodGroupJsList.get(0).setIsChecked("1");
                        }
                    }
                }
                myFoodGroupAdapter.refreshData();
            }
        }
    }

    /**
     * Shows only the bar for mode (1 to 4) and slides it in. Any other value makes
     * btnset.get(mode - 1) throw.
     */
    private void showBottomBtn(int mode) {
        bottomStatus = mode;
        llBtns1.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        llBtns2.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        llBtns3.setVisibility(mode == 3 ? View.VISIBLE : View.GONE);
        llBtns4.setVisibility(mode == 4 ? View.VISIBLE : View.GONE);
        initAnimation(btnset.get(mode - 1));
        // Only sorting mode lets rows be dragged; passing null detaches the helper in every other
        // mode.
        if (bottomStatus == 2) {
            itemTouchHelper.attachToRecyclerView(rvMealList);
        } else {
            itemTouchHelper.attachToRecyclerView(null);
        }
        // Pull-to-refresh is allowed only in normal mode, so a reload cannot wipe marks or an
        // unsaved order.
        swrefresh.setEnabled(mode == 1);
    }

    //菜谱分组列表
    private class MyFoodGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        public MyFoodGroupAdapter() {
        }

        public List<FoodGroupFoodListJs> getDataList() {
            // Gives an empty list instead of null when nothing is loaded yet.
            return proFoodGroupJsList == null ? new ArrayList<FoodGroupFoodListJs>() : proFoodGroupJsList;
        }

        public void refreshData() {
            // With an empty menu no group row gets bound, so the product list is told directly to
            // show its no-data state; otherwise binding the checked row does it.
            if (proFoodGroupJsList == null || proFoodGroupJsList.size() == 0) {
                if (productAdapter != null) {
                    productAdapter.setDataList();
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View v = mActivity.getLayoutInflater().inflate(R.layout.item_pro_food_group, viewGroup, false);
            return new GroupViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Any failure while binding is caught and printed, leaving that row as it was.
            try {
                FoodGroupFoodListJs foodGroupFoodListJs = proFoodGroupJsList.get(position);
                GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolder;
                groupViewHolder.tv_meal_group_name.setText("" + foodGroupFoodListJs.getFoodgrorp_name());
                boolean checked = foodGroupFoodListJs.getIsChecked().equals("1");
                groupViewHolder.rl_item_root.setSelected(checked);
                groupViewHolder.rl_item_root.setTag(position);
                groupViewHolder.rl_item_root.setOnClickListener(this);
                // Counts the foods marked 4 in this group; the badge is hidden at 0.
                int count = 0;
                if (foodGroupFoodListJs.getFoodList() != null && foodGroupFoodListJs.getFoodList().size() > 0) {
                    for (int f = 0; f < foodGroupFoodListJs.getFoodList().size(); f++) {
                        if (foodGroupFoodListJs.getFoodList().get(f).getUi_status() == 4) {
                            count++;
                        }
                    }
                }
                if (count > 0) {
                    groupViewHolder.tv_select_count.setText(count + "");
                    groupViewHolder.tv_select_count.setVisibility(View.VISIBLE);
                } else {
                    groupViewHolder.tv_select_count.setVisibility(View.GONE);
                }
                //刷新列表数据
                if (foodGroupFoodListJs.getIsChecked().equals("1")) {
                    productAdapter.setDataList();
                }
                // Before each draw, places the add-group button and the list's bottom padding from
                // the measured heights.
                groupViewHolder.rl_item_root.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        //获取指定按钮的高度 和 根布局的高度
                        int mrvHeight = rvMealGroupList.getHeight();
                        int h1 = itemAddFoodGroup.getHeight();
                        int rvh1 = rvMealGroupList.getHeight();
                        // Example: a list 800 px high with a 100 px button gives h2 = 700, so the
                        // list gets 100 px of bottom padding and the button is placed at y = 700.
                        int h2 = mrvHeight - h1;
                        if (rvh1 >= h2) {//如果填满了全屏，则RecyclerView填充h1差值的高度，并且FloatLayout的y的位置为h2值
                            rvMealGroupList.setPadding(0, 0, 0, h1);//使得列表滚动时，底部有h1高的间距
                            itemAddFoodGroup.setY(h2);//新增菜谱分组按钮位置为h2高度
                        } else {
                            itemAddFoodGroup.setY(rvMealGroupList.getHeight());
                        }
                        return true;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return proFoodGroupJsList == null ? 0 : proFoodGroupJsList.size();
        }

        @Override
        public void onClick(View v) {
            if (Tools.isFastClick())
                return;
            // The position comes from the tag set in onBindViewHolder. Marking only that group as
            // checked and rebinding refreshes the product list through the isChecked check in
            // binding.
            int position = (int) v.getTag();
            selectedFoodGroupIndex = position;
            for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                proFoodGroupJsList.get(i).setIsChecked(i == selectedFoodGroupIndex ? "1" : "0");
            }
            notifyDataSetChanged();
        }

        //菜谱分组
        public class GroupViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_meal_group_name;
            RelativeLayout rl_item_root;
            TextView tv_select_count;

            public GroupViewHolder(View v) {
                super(v);
                view = v;
                tv_meal_group_name = (TextView) view.findViewById(R.id.tv_meal_group_name);
                rl_item_root = (RelativeLayout) view.findViewById(R.id.rl_item_root);
                tv_select_count = (TextView) view.findViewById(R.id.tv_select_count);
            }
        }
    }

    /**
     * Slides the given bar up from one parent height below into place over 200 ms. It is called on
     * each mode change through showBottomBtn.
     */
    private void initAnimation(final LinearLayout llbtn) {
        Animation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT,
                0.0F,
                Animation.RELATIVE_TO_PARENT, 1.0F, Animation.RELATIVE_TO_PARENT, 0.0F);
        mShowAction.setDuration(200);
        llbtn.setAnimation(mShowAction);
        mShowAction.setFillEnabled(true);
        mShowAction.setFillAfter(true);
        mShowAction.startNow();
        mShowAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing at the end leaves the bar at its laid-out place, with no animation
                // still held on the view.
                llbtn.clearAnimation();
            }
        });
    }
    private TextView tvBtnCancel3;
    private TextView tvBtnMoveTo;
    private TextView tvBtnCancel4;

}
