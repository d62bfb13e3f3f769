/*
 * Lets the user browse, add, edit and delete the groups of the current store, loaded from the
 * server by the store's wh_id. Each item carries a ui_status that the adapter draws and changes: 1
 * normal, 2 picked for editing, 3 and 4 unchecked and checked during multi-select, with the
 * selected flag mirroring 4. Item taps and bottom buttons set these states and switch among three
 * bottom panels, always through showBottomBtn, so that exactly one panel is visible. Adding or
 * editing opens another screen, and any return from it, like a successful delete, reloads the list
 * and replaces the adapter.
 */
package com.evtenix.ousicanteen.activitys.invoicing.materialnew;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.InputFoodGroupOnlyActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.FoodGroupJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 食材分类管理界面
 */
public class MaterialGroupManagerActivity extends BaseActivityNew implements View.OnClickListener {

    private RecyclerView rv_food_group;
    private LinearLayout ll_btn_delete, ll_btn_cancle, ll_btns_1, ll_btn_edit, ll_btn_multiple_select, ll_btns_2, ll_btns_3;
    private TextView tv_btn_add_food;
    /**
     * Holds the three panels in order, so showBottomBtn can map its 1-based argument to index
     * position - 1.
     */
    private ArrayList<LinearLayout> btnset;
    /**
     * Null until the first successful load; each reload replaces it with a new adapter over the
     * freshly parsed list.
     */
    private MyFoodGroupAdapter myFoodGroupAdapter;
    /**
     * Index of the last tapped item, written by the adapter's click handler; the parameter of the
     * same name in showBottomBtn shadows it.
     */
    private int position;

    /**
     * initView must run before initData, because the load callback uses rv_food_group. The menu
     * button is shown here and handled in onClick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_group_manager);
        tvTitle.setText("食材分类管理");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        initView();
        initData();
    }

    /**
     * Asks for the groups of the store saved as current. On result 1 it parses the rows and
     * installs a new layout manager and adapter, so any ui_status or selection on the old list is
     * dropped. Any other result only shows the server message, and the previous list stays on
     * screen.
     */
    @Override
    public void initData() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("wh_id", "" + SharePreUtil.getInstance().getCurStore().getWh_id());
        RetofitM.getInstance().request("/mapp/material/getFoodgrorp", paramsMap, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    //成功
                    List<FoodGroupJs> foodGroupList = JSON.parseArray(result.getRows(), FoodGroupJs.class);
                    rv_food_group.setLayoutManager(new WrapContentLinearLayoutManager(MaterialGroupManagerActivity.this));
                    myFoodGroupAdapter = new MyFoodGroupAdapter(foodGroupList);
                    rv_food_group.setAdapter(myFoodGroupAdapter);
                } else {
                    Tools.showToast("" + result.getMessage());
                }
            }
        });
    }

    private void initView() {
        rv_food_group = findViewById(R.id.rv_food_group);
        ll_btn_delete = findViewById(R.id.ll_btn_delete);
        ll_btn_cancle = findViewById(R.id.ll_btn_cancle);
        ll_btns_1 = findViewById(R.id.ll_btns_1);
        ll_btn_edit = findViewById(R.id.ll_btn_edit);
        ll_btn_multiple_select = findViewById(R.id.ll_btn_multiple_select);
        ll_btns_2 = findViewById(R.id.ll_btns_2);
        tv_btn_add_food = findViewById(R.id.tv_btn_add_food);
        ll_btns_3 = findViewById(R.id.ll_btns_3);

        tv_btn_add_food.setOnClickListener(this);
        ll_btn_edit.setOnClickListener(this);
        ll_btn_multiple_select.setOnClickListener(this);
        ll_btn_delete.setOnClickListener(this);
        ll_btn_cancle.setOnClickListener(this);

        // The order matters, because showBottomBtn picks a panel by its place in this list.
        btnset = new ArrayList<>();
        btnset.add(ll_btns_1);
        btnset.add(ll_btns_2);
        btnset.add(ll_btns_3);
        // Starts in the default state, with only the third panel shown.
        showBottomBtn(3);
    }

    /**
     * 显示需要显示的底部按钮
     */
    private void showBottomBtn(int position) {
        // Exactly one panel ends up visible. position must be 1 to 3, since btnset.get(position -
        // 1) throws for any other value; e.g. 2 shows ll_btns_2 and animates btnset index 1.
        ll_btns_1.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        ll_btns_2.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        ll_btns_3.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
        LinearLayout llbtn = btnset.get(position - 1);
        initAnimation(llbtn);
    }

    /**
     * 底部按钮自下而上滑入动画
     */
    private void initAnimation(final LinearLayout llbtn) {
        // Slides the panel from one full height of itself below its place (Y from 1.0) up to its
        // place (0), with no horizontal offset, over 200 ms.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(200);
        llbtn.setAnimation(animation);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.startNow();
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing on end detaches the finished animation, so the view no longer holds the
                // filled-after transform.
                llbtn.clearAnimation();
            }
        });
    }

    /**
     * 更改列表子Item显示状态[多选、更多、正常]
     */
    private void changeListStatus(int status) {
        // This needs myFoodGroupAdapter, which is only created after the first successful load, so
        // it does nothing if called before that.
        if (myFoodGroupAdapter == null) {
            return;
        }
        // Sets every item to the same status. Entering multi-select (3) also clears each selected
        // flag, so no earlier choice carries into a new delete. Other statuses leave selected
        // untouched, and the delete flow relies on that.
        List<FoodGroupJs> proFoodGroupJsList = myFoodGroupAdapter.getDataList();
        if (proFoodGroupJsList != null) {
            for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                proFoodGroupJsList.get(i).setUi_status(status);
                if (status == 3) {
                    proFoodGroupJsList.get(i).setSelected(false);
                }
            }
        }
        // Redraws all rows, which also recomputes tvTitle's enabled state in onBindViewHolder.
        myFoodGroupAdapter.notifyDataSetChanged();
    }

    /**
     * 获取列表数据对应显示状态选项
     */
    private FoodGroupJs getListStatus(int status) {
        // Returns the first item whose ui_status matches, or null if none matches or the list is
        // null. It reads myFoodGroupAdapter directly, so it needs a loaded list.
        List<FoodGroupJs> proFoodGroupJsList = myFoodGroupAdapter.getDataList();
        if (proFoodGroupJsList != null) {
            for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                FoodGroupJs foodGroup = proFoodGroupJsList.get(i);
                if (foodGroup.getUi_status() == status) {
                    return foodGroup;
                }
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        FoodGroupJs foodGroup;
        switch (v.getId()) {
            case R.id.tv_btn_add_food://添加分类
                // Request code 10111 is not checked on return, because onActivityResult reloads
                // for every code.
                startActivityForResult(new Intent(MaterialGroupManagerActivity.this, InputMaterialGroupActivity.class), 10111);
                break;
            case R.id.ll_btn_edit:
                // If the list has not loaded, getDataList on the null adapter throws, and the
                // catch leaves the screen unchanged.
                try {
                    FoodGroupJs tempEditGroup = null;
                    // Keeps the last item in status 2; the adapter's click handler leaves at most
                    // one such item.
                    for (int i = 0; i < myFoodGroupAdapter.getDataList().size(); i++) {
                        foodGroup = myFoodGroupAdapter.getDataList().get(i);
                        if (foodGroup.getUi_status() == 2) {
                            tempEditGroup = foodGroup;
                        }
                    }
                    // With no item in status 2 no screen is opened, but the panels and statuses
                    // below are still reset.
                    if (tempEditGroup != null) {
                        startActivityForResult(new Intent(MaterialGroupManagerActivity.this, InputFoodGroupOnlyActivity.class)
                                .putExtra("food_group_id", tempEditGroup.getFoodgrorp_id())
                                .putExtra("food_group_name", tempEditGroup.getFoodgrorp_name()), 10222);
                    }
                    showBottomBtn(3);
                    changeListStatus(1);
                } catch (Exception e) {
                }
                break;
            case R.id.ll_btn_multiple_select://多选
                changeListStatus(3);
                showBottomBtn(1);
                break;
            case R.id.ll_btn_delete://删除
                // tvTitle's enabled flag serves as the marker that something is selected;
                // onBindViewHolder sets it on every bind.
                if (!tvTitle.isEnabled() || myFoodGroupAdapter == null) {
                    Tools.showToast("请选择要删除的菜品分类");
                    return;
                }
                final DialogUtil dialogUtil = new DialogUtil(MaterialGroupManagerActivity.this);
                DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                viewHolder.tvDialogContent.setText("确定要删除吗？");
                // Closing the dialog in any way returns the list to normal mode and shows the
                // third panel.
                dialogUtil.getCDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        changeListStatus(1);
                        showBottomBtn(3);
                    }
                });
                viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first runs the listener above. That listener sets ui_status
                        // to 1 but keeps the selected flags, so the loop below still sees the
                        // user's choices.
                        dialogUtil.disMiss();
                        String grIds = "";
                        for (int i = 0; i < myFoodGroupAdapter.getDataList().size(); i++) {
                            if (myFoodGroupAdapter.getDataList().get(i).isSelected()) {
                                grIds += myFoodGroupAdapter.getDataList().get(i).getFoodgrorp_id() + ",";
                            }
                        }
                        // This drops the trailing comma, e.g. ids 5 and 9 give "5,9," and then
                        // "5,9". The string must be non-empty here: with no selected group,
                        // substring(0, -1) would throw, so an empty string returns early.
                        if (grIds.isEmpty()) {
                            Tools.showToast("请选择要删除的菜品分类");
                            return;
                        }
                        grIds = grIds.substring(0, grIds.length() - 1);
                        HashMap<String, String> paramsMap = new HashMap<>();
                        paramsMap.put("ids", grIds);
                        RetofitM.getInstance().request("/mapp/material/delFoodgrorp", paramsMap, new ICallBack() {

                            @Override
                            public void response(SimpleDataResult result) {
                                // On success the list is reloaded, which replaces the adapter and
                                // with it all selection state.
                                if (result.getResult() == 1) {
                                    //成功
                                    initData();
                                } else {
                                    Tools.showToast("" + result.getMessage());
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.ll_btn_cancle://取消
                changeListStatus(1);
                showBottomBtn(3);
                break;
            // Closing through the menu returns RESULT_OK, the same as the back key below.
            case R.id.main_menu:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    //从其他页面返回后刷新列表
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Reloads after every return, whatever the request or result code, including a cancelled
        // edit.
        super.onActivityResult(requestCode, resultCode, data);
        initData();
    }

    /**
     * Shows the group list and owns the tap logic that switches item states. It keeps a reference
     * to the list it was built with, so getDataList hands back the same objects the activity
     * changes.
     */
    public class MyFoodGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        private List<FoodGroupJs> mDataFoodGroup;

        public MyFoodGroupAdapter(List<FoodGroupJs> proFoodGroupJsList) {
            this.mDataFoodGroup = proFoodGroupJsList;
        }

        public List<FoodGroupJs> getDataList() {
            return mDataFoodGroup;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_manage_food_group, parent, false);
            return new GroupViewHolder(view);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FoodGroupJs foodGroupJs = mDataFoodGroup.get(position);
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            groupViewHolder.tvMealGroupName.setText("" + foodGroupJs.getFoodgrorp_name());
            // White is reset on every bind because a recycled row may still carry the gray of a
            // status-2 item.
            groupViewHolder.view.setBackgroundColor(getResources().getColor(R.color.white));
            if (foodGroupJs.getUi_status() == 1) {
                groupViewHolder.ivIconRight.setImageResource(R.mipmap.arrow_down);
            } else if (foodGroupJs.getUi_status() == 2) {
                groupViewHolder.ivIconRight.setImageResource(R.mipmap.arrow_up);
                groupViewHolder.view.setBackgroundColor(getResources().getColor(R.color.gray_border));
            } else if (foodGroupJs.getUi_status() == 3) {
                // Statuses 3 and 4 show the unchecked and checked icons of multi-select.
                groupViewHolder.ivIconRight.setImageResource(R.mipmap.rb_red_nor);
            } else if (foodGroupJs.getUi_status() == 4) {
                groupViewHolder.ivIconRight.setImageResource(R.mipmap.rb_red_sel);
            }

            groupViewHolder.rlItemRoot.setOnClickListener(this);
            // The tag carries the bound position, which onClick reads back.
            groupViewHolder.rlItemRoot.setTag(position);

            // Scans the whole list on each bind and enables tvTitle when any item is selected; the
            // delete button checks that flag.
            boolean hasSelect = false;
            for (int i = 0; i < mDataFoodGroup.size(); i++) {
                if (mDataFoodGroup.get(i).isSelected()) {
                    hasSelect = true;
                }
            }
            tvTitle.setEnabled(hasSelect);
        }

        @Override
        public int getItemCount() {
            // A null list shows zero rows.
            return mDataFoodGroup == null ? 0 : mDataFoodGroup.size();
        }

        @Override
        public void onClick(View v) {
            position = (int) v.getTag();
            int tag = (int) v.getTag();
            // In multi-select each tap toggles the status between 3 and 4 and copies the result
            // into selected; e.g. status 3 becomes 4 with selected true, and another tap gives 3
            // with selected false.
            if (mDataFoodGroup.get(tag).getUi_status() == 3 || mDataFoodGroup.get(tag).getUi_status() == 4) {
                //多选状态
                if (mDataFoodGroup.get(tag).getUi_status() == 3) {
                    mDataFoodGroup.get(tag).setUi_status(4);
                } else {
                    mDataFoodGroup.get(tag).setUi_status(3);
                }
                mDataFoodGroup.get(tag).setSelected(mDataFoodGroup.get(tag).getUi_status() == 4);
                myFoodGroupAdapter.notifyDataSetChanged();
            } else {
                //正常状态
                for (int i = 0; i < mDataFoodGroup.size(); i++) {
                    FoodGroupJs foodGroup = mDataFoodGroup.get(i);
                    if (tag == i) {
                        if (foodGroup.getUi_status() == 1) {
                            foodGroup.setUi_status(2);
                            showBottomBtn(2);//显示编辑按钮
                        } else {
                            foodGroup.setUi_status(1);
                            //恢复默认底部按钮
                            showBottomBtn(3);
                        }
                    } else {
                        foodGroup.setUi_status(1);
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Caches the row's views; view is the whole row, and its background marks status 2.
         */
        public class GroupViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout rlItemRoot;
            private TextView tvMealGroupName;
            private ImageView ivIconRight;
            private View viewBottomLine;
            View view;

            public GroupViewHolder(View itemview) {
                super(itemview);
                this.view = itemview;
                rlItemRoot = itemview.findViewById(R.id.rl_item_root);
                tvMealGroupName = itemview.findViewById(R.id.tv_meal_group_name);
                ivIconRight = itemview.findViewById(R.id.iv_icon_right);
                viewBottomLine = itemview.findViewById(R.id.view_bottom_line);
            }
        }
    }

}
