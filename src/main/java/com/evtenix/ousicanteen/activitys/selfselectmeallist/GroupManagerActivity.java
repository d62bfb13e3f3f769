/*
 * Lets the user manage the current store's dish groups. It fetches the groups from the server into
 * a RecyclerView, then lets the user pick one row for editing, tick several for deletion, or add a
 * new group. Row taps in MyFoodGroupAdapter rewrite each item's ui_status and isSelected flags and
 * switch which of three bottom button bars is visible through showBottomBtn, which slides the
 * shown bar up. The activity's click handler reads those flags back to open the edit screen or
 * send a delete request. Every return from the add or edit screen, and every successful delete,
 * calls initData again, which replaces the adapter with freshly parsed data.
 */
package com.evtenix.ousicanteen.activitys.selfselectmeallist;

import android.app.Activity;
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
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.ProFoodGroupJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each row carries a ui_status: 1 is normal, 2 is the one row singled out, 3 is unticked in
 * multi-select and 4 is ticked in multi-select. isSelected separately marks the rows a delete will
 * send.
 */
public class GroupManagerActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * 菜品分组
     */

    private RecyclerView rv_food_group;
    private LinearLayout ll_btn_delete;
    private LinearLayout ll_btn_cancle;
    /**
     * ll_btns_1, ll_btns_2 and ll_btns_3 are the three bottom bars. showBottomBtn keeps one of
     * them visible: bar 1 for multi-select, bar 2 while a single row is picked and bar 3
     * otherwise.
     */
    private LinearLayout ll_btns_1;
    private LinearLayout ll_btn_edit;
    private LinearLayout ll_btn_multiple_select;
    private LinearLayout ll_btns_2;
    private TextView tv_btn_add_food;
    private LinearLayout ll_btns_3;
    /**
     * Null until the first successful initData response. Each later success replaces it with a new
     * adapter over a freshly parsed list, so per-row flags held in memory do not survive a reload.
     */
    private MyFoodGroupAdapter myFoodGroupAdapter;
    /**
     * Index of the last tapped row, written by the adapter's click handler.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manager);
        tvTitle.setText("菜品分类管理");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        // initView must run first so that rv_food_group is found before the initData response
        // tries to attach the adapter to it.
        initView();
        initData();
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        // wh_id comes from the store saved in preferences; the "" prefix turns it into a String
        // for the map.
        map.put("wh_id", "" + SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("foodgrorp_type", SharePreUtil.getInstance().getMealListType());
        RetofitM.getInstance().request("/mapp/product/getFoodgrorp", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult dataResult) {
                // Result 1 means success, and rows holds a JSON array that fastjson maps onto
                // ProFoodGroupJs. A new layout manager and adapter are set on each success, so
                // flags from the previous list are dropped.
                if (dataResult.getResult() == 1) {
                    List<ProFoodGroupJs> dataList = JSON.parseArray(dataResult.getRows(), ProFoodGroupJs.class);
                    rv_food_group.setLayoutManager(new WrapContentLinearLayoutManager(GroupManagerActivity.this));
                    myFoodGroupAdapter = new MyFoodGroupAdapter(dataList);
                    rv_food_group.setAdapter(myFoodGroupAdapter);
                } else {
                    Tools.showToast("" + dataResult.getMessage());
                }
            }
        });
    }

    /**
     * Bottom bars in order, so showBottomBtn maps index 1..3 to btnset.get(index - 1). It must be
     * filled before showBottomBtn first runs.
     */
    private ArrayList<LinearLayout> btnset;

    private void initView() {
        rv_food_group = (RecyclerView) findViewById(R.id.rv_food_group);
        ll_btn_delete = (LinearLayout) findViewById(R.id.ll_btn_delete);
        ll_btn_cancle = (LinearLayout) findViewById(R.id.ll_btn_cancle);
        ll_btns_1 = (LinearLayout) findViewById(R.id.ll_btns_1);
        ll_btn_edit = (LinearLayout) findViewById(R.id.ll_btn_edit);
        ll_btn_multiple_select = (LinearLayout) findViewById(R.id.ll_btn_multiple_select);
        ll_btns_2 = (LinearLayout) findViewById(R.id.ll_btns_2);
        tv_btn_add_food = (TextView) findViewById(R.id.tv_btn_add_food);
        ll_btns_3 = (LinearLayout) findViewById(R.id.ll_btns_3);

        tv_btn_add_food.setOnClickListener(this);
        ll_btn_edit.setOnClickListener(this);
        ll_btn_multiple_select.setOnClickListener(this);
        ll_btn_delete.setOnClickListener(this);
        ll_btn_cancle.setOnClickListener(this);

        btnset = new ArrayList<>();
        btnset.add(ll_btns_1);
        btnset.add(ll_btns_2);
        btnset.add(ll_btns_3);

        //显示最后一个view
        showBottomBtn(3);
    }

    /**
     * 显示底部按钮 默认显示第三个
     */
    private void showBottomBtn(int index) {
        // Only the bar whose number matches index becomes visible. index must be 1, 2 or 3, since
        // btnset.get(index - 1) throws for anything else; 0, for example, asks for get(-1).
        ll_btns_1.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        ll_btns_2.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        ll_btns_3.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
        LinearLayout btnview = btnset.get(index - 1);
        initAnimation(btnview);   //处理动画逻辑
    }

    private void initAnimation(final LinearLayout llbtn) {
        // Y runs from 1.0 to 0.0 of the view's own height, so the bar starts one bar-height below
        // its place and slides up into it while X stays put.
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);//初始化动画

        translateAnimation.setDuration(200);

        llbtn.setAnimation(translateAnimation);
        translateAnimation.setFillEnabled(true);//启用fillAfter属性
        translateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        translateAnimation.startNow();  //执行动画 动画结束后实现显示view效果
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes the finished animation so the view draws from its own layout again
                // rather than from the held end state.
                llbtn.clearAnimation();//清除动画
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 改变list数据状态
     *
     * @param stauts 1:普通默认，2：选中，3:多选
     */
    private void changeListStatus(int stauts) {
        // If this runs before initData's callback has built the adapter, myFoodGroupAdapter is
        // null and this does nothing.
        if (myFoodGroupAdapter == null) {
            return;
        }
        // Writes the same ui_status into every row and redraws. isSelected is left untouched, so
        // rows ticked for deletion stay marked through this reset.
        List<ProFoodGroupJs> dataList = myFoodGroupAdapter.getDataList();
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setUi_status(stauts);
            }
        }
        myFoodGroupAdapter.notifyDataSetChanged();
    }

    /**
     * 获取 list 某个状态  多状态已经做了限制 一个界面只存在一个 status =2状态item
     */
    private ProFoodGroupJs getListStatus(int stauts) {
        // Returns the first row whose ui_status equals stauts, or null when none matches or the
        // list is null. myFoodGroupAdapter is read without a check, so it must already exist.
        List<ProFoodGroupJs> dataList = myFoodGroupAdapter.getDataList();
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                ProFoodGroupJs foodGroupJs = dataList.get(i);
                if (foodGroupJs.getUi_status() == stauts)
                    return foodGroupJs;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_btn_cancle:      //multiple btn part
                // Leaves multi-select by returning every row to status 1 and showing bar 3.
                // isSelected flags stay set until the next multi-select clears them.
                changeListStatus(1);
                showBottomBtn(3);
                break;
            case R.id.ll_btn_delete:        //1 menu part 删除
                // tvTitle's enabled state serves as the flag for at least one row being selected;
                // onBindViewHolder sets it after each bind.
                if (!tvTitle.isEnabled()) {
                    Tools.showToast("请选择要删除的菜品分类");
                    return;
                }
                final DialogUtil dialogUtil = new DialogUtil(this);
                DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                viewHolder.tvDialogContent.setText("确定要删除吗？");

                //蒙层点击或关闭前，复原tv-和 底部按钮状态
                dialogUtil.getCDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        //点击蒙层复原状态
                        changeListStatus(1);
                        showBottomBtn(3);
                    }
                });
                //提交-删除操作
                viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is closed before the ids are gathered. Any reset run by the
                        // dismiss listener only changes ui_status, so isSelected still marks the
                        // chosen rows for the loop below.
                        dialogUtil.disMiss();
                        String foodgrorp_id = "";
                        for (int i = 0; i < myFoodGroupAdapter.getDataList().size(); i++) {
                            if (myFoodGroupAdapter.getDataList().get(i).isSelected())
                                foodgrorp_id += myFoodGroupAdapter.getDataList().get(i).getFoodgrorp_id() + ",";
                        }
                        // foodgrorp_id ends with a trailing comma that this cuts off, e.g.
                        // "12,15," becomes "12,15". With no selection the string is empty and
                        // substring(0, -1) would throw, so an empty string returns early.
                        if (foodgrorp_id.isEmpty()) {
                            Tools.showToast("请选择要删除的菜品分类");
                            return;
                        }
                        String dataString = foodgrorp_id.substring(0, foodgrorp_id.length() - 1);
                        Map<String,String> params=new HashMap<>();
                        params.put("data", dataString);
                        // All ids go to the server in the single data parameter. On success the
                        // list is reloaded, which also replaces the adapter and its flags.
                        RetofitM.getInstance().request("/mapp/product/delFoodgrorp", params, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult dataResult) {
                                if (dataResult.getResult() == 1)
                                    initData();
                                else
                                    Tools.showToast("" + dataResult.getMessage());
                            }
                        });
                    }
                });
                break;
            case R.id.ll_btn_edit:                   //1 menu part 编辑
                //get edit group
                ProFoodGroupJs foodGroupJs = null;
                // Takes the row in status 2; if several matched, the last would win, though the
                // row click logic leaves at most one. An exception here, such as a null adapter
                // before the first load, is caught and the case ends without touching the bars.
                try {
                    for (int i = 0; i < myFoodGroupAdapter.getDataList().size(); i++) {
                        ProFoodGroupJs foodGroupEdit = myFoodGroupAdapter.getDataList().get(i);
                        if (foodGroupEdit.getUi_status() == 2)
                            foodGroupJs = foodGroupEdit;
                    }
                    // Nothing opens when no row is picked, but either way the screen returns to
                    // bar 3 and all rows to status 1. Request code 10222 marks an edit and 10111
                    // an add, yet onActivityResult reloads for both.
                    if (foodGroupJs != null)
                        startActivityForResult(new Intent(this, InputFoodGroupOnlyActivity.class)
                                .putExtra("food_group_id", foodGroupJs.getFoodgrorp_id())
                                .putExtra("food_group_name", foodGroupJs.getFoodgrorp_name()), 10222);
                    showBottomBtn(3);
                    changeListStatus(1);
                } catch (Exception e) { }
                break;
            case R.id.ll_btn_multiple_select:
                // Clears every isSelected first so a delete counts only rows ticked in this round.
                // It then turns each row into an unticked checkbox (status 3) and shows bar 1.
                List<ProFoodGroupJs> multiList = myFoodGroupAdapter.getDataList();
                if (multiList != null) {
                    for (int i = 0; i < multiList.size(); i++) {
                        multiList.get(i).setSelected(false);
                    }
                }
                changeListStatus(3);
                showBottomBtn(1);
                break;
            case R.id.tv_btn_add_food:            //menu 添加按钮
                startActivityForResult(new Intent(this, InputFoodGroupOnlyActivity.class), 10111);
                break;
            case R.id.main_menu:
                // Same result as onBackPressed.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_OK rather than RESULT_CANCELED, matching the main_menu case.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any return, whatever requestCode or resultCode, so the list is refetched
        // even when the child screen reports cancel.
        initData();
    }

    /**
     * Renders the group list and turns row taps into ui_status and isSelected changes. It keeps
     * the list it was given, so the activity reads and changes the same objects through
     * getDataList.
     */
    public class MyFoodGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<ProFoodGroupJs> mDataFoodGroup;

        public MyFoodGroupAdapter(List<ProFoodGroupJs> proFoodGroupJsList) {
            this.mDataFoodGroup = proFoodGroupJsList;
        }

        public List<ProFoodGroupJs> getDataList() {
            return mDataFoodGroup;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view_mealgroup = getLayoutInflater().inflate(R.layout.item_manage_food_group, parent, false);
            return new GroupViewHolder(view_mealgroup);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position1) {
            ProFoodGroupJs foodGroupJs = this.mDataFoodGroup.get(position1);
            GroupViewHolder groupVH = (GroupViewHolder) holder;
            //onbind 是条目出现复用机制 知道背景颜色->item view status ui change
            groupVH.tvMealGroupName.setText("" + foodGroupJs.getFoodgrorp_name());
            // The background is reset to white on every bind before status 2 may paint it grey;
            // without this a reused view would keep the grey of a row picked earlier.
            groupVH.view.setBackgroundColor(getResources().getColor(R.color.white));
            if (foodGroupJs.getUi_status() == 1)   //normal
                groupVH.ivIconRight.setImageResource(R.mipmap.arrow_down);
            else if (foodGroupJs.getUi_status() == 2) {  //选中
                groupVH.ivIconRight.setImageResource(R.mipmap.arrow_up);
                groupVH.view.setBackgroundColor(getResources().getColor(R.color.gray_border));
            } else if (foodGroupJs.getUi_status() == 3) {//多选normal 组
                groupVH.ivIconRight.setImageResource(R.mipmap.rb_red_nor);
            } else if (foodGroupJs.getUi_status() == 4) {//多选select gorup
                groupVH.ivIconRight.setImageResource(R.mipmap.rb_red_sel);
            }
            // The adapter itself is the one listener for all rows. The tag carries the bound
            // position, which onClick reads back to find the row.
            groupVH.rlItemRoot.setOnClickListener(this);
            groupVH.rlItemRoot.setTag(position1);

            // Scans every row on each bind and enables tvTitle when any row has isSelected set.
            // The delete case checks this flag, and the full redraw after each tick keeps it
            // current.
            boolean btnEnable = false;
            for (int i = 0; i < mDataFoodGroup.size(); i++) {
                if (mDataFoodGroup.get(i).isSelected()) {
                    btnEnable = true;
                }
            }
            tvTitle.setEnabled(btnEnable);
        }

        @Override
        public int getItemCount() {
            // A null list shows zero rows.
            return this.mDataFoodGroup == null ? 0 : mDataFoodGroup.size();
        }

        /**
         * 设置点击事件
         */
        @Override
        public void onClick(View v) {
            //点击取出选中item status-3 --> true  status-4 --> false
            position = (int) v.getTag();
            int positionPre = (int) v.getTag();
            // A row in status 3 or 4 is in multi-select and toggles between them. Otherwise it is
            // a single pick: the tapped row flips between 1 and 2 and every other row goes to 1.
            // For example, statuses [1,2,1] with a tap on row 0 become [2,1,1] and show bar 2;
            // tapping row 0 again gives [1,1,1] and bar 3.
            if (mDataFoodGroup.get(positionPre).getUi_status() == 3
                    || mDataFoodGroup.get(positionPre).getUi_status() == 4) {
                if (mDataFoodGroup.get(positionPre).getUi_status() == 3)
                    mDataFoodGroup.get(positionPre).setUi_status(4); //select
                else
                    mDataFoodGroup.get(positionPre).setUi_status(3); //none
                // isSelected mirrors status 4 only here. Entering multi-select clears it, so a
                // delete sees only the items ticked since.
                mDataFoodGroup.get(positionPre).setSelected(mDataFoodGroup.get(positionPre).getUi_status() == 4);
                myFoodGroupAdapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < mDataFoodGroup.size(); i++) {
                    ProFoodGroupJs otherFoodGroup = mDataFoodGroup.get(i);
                    if (positionPre == i) {
                        if (otherFoodGroup.getUi_status() == 1) {
                            mDataFoodGroup.get(positionPre).setUi_status(2);
                            showBottomBtn(2);
                        } else {
                            mDataFoodGroup.get(positionPre).setUi_status(1);
                            showBottomBtn(3);
                        }
                    } else
                        otherFoodGroup.setUi_status(1);
                }
            }
            // Redraws all rows, which also reruns the tvTitle scan in onBindViewHolder.
            notifyDataSetChanged();
        }

        /**
         * Holds a row's views, looked up once when the holder is created so later binds do not
         * search the layout again.
         */
        public class GroupViewHolder extends RecyclerView.ViewHolder {
            View view;
            private LinearLayout rlItemRoot;
            private TextView tvMealGroupName;
            private ImageView ivIconRight;
            private View viewBottomLine;

            public GroupViewHolder(View itemview) {
                super(itemview);
                view = itemview;
                rlItemRoot = (LinearLayout) itemview.findViewById(R.id.rl_item_root);
                tvMealGroupName = (TextView) itemview.findViewById(R.id.tv_meal_group_name);
                ivIconRight = (ImageView) itemview.findViewById(R.id.iv_icon_right);
                viewBottomLine = itemview.findViewById(R.id.view_bottom_line);
            }
        }
    }
}
