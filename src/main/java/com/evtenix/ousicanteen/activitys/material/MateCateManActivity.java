/*
 * Lists the ingredient categories and lets the user add, rename and bulk-delete them. initData
 * fetches the list into MyFoodGroupAdapter, which toggles per-row selection and enables the delete
 * button while any row is selected. Adding and renaming both open InputFoodGroupActivity; the
 * result arrives in onActivityResult under 10111 or 10222, is posted to the server, and the list
 * is then fetched again. Deletion asks for confirmation, then sends every selected id in one
 * comma-separated string. The tapped row's id is kept in renameGroupId across recreation, so a
 * rename result can still be applied.
 */
package com.evtenix.ousicanteen.activitys.material;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.InputFoodGroupActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.FoodGroupJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles its header and button clicks itself, told apart by view id.
 */
public class MateCateManActivity extends BaseActivityNew implements View.OnClickListener {

    private RecyclerView rvFoodGroup;
    private TextView tvDelete;
    private MyFoodGroupAdapter myFoodGroupAdapter;
    /**
     * This activity, kept so the inner adapter can build intents from it.
     */
    private MateCateManActivity mActivity;
    /**
     * Index of the row last tapped for renaming.
     */
    int position;
    /**
     * Id of the group last tapped for renaming. It is read back when the rename result arrives
     * under request code 10222, and kept across recreation.
     */
    private String renameGroupId;
    private TextView tvAddGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending rename target, so a result delivered after recreation still names
        // the right group.
        if (savedInstanceState != null) {
            renameGroupId = savedInstanceState.getString("renameGroupId");
        }
        mActivity = this;
        setContentView(R.layout.activity_mate_cate_man);
        tvTitle.setText("食材分类管理");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        initView();
        initData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the rename id is saved; the list itself is fetched again by initData.
        outState.putString("renameGroupId", renameGroupId);
    }

    /**
     * Fetches all categories and replaces the adapter's list. On a failed result the list is set
     * to null, which the adapter shows as zero rows, and the server message is shown. Called again
     * after every successful add, rename and delete.
     */
    @Override
    public void initData() {
        showLoading();
        RetofitM.getInstance().request("/mapp/material/getFoodgrorp", new HashMap<String, String>(), new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {

                disMissLoading();

                if (result.getResult() == 1) {
                    List<FoodGroupJs> foodGroupJss =
                            JSON.parseArray(result.getRows(), FoodGroupJs.class);
                    myFoodGroupAdapter.setDataList(foodGroupJss);
                } else {
                    myFoodGroupAdapter.setDataList(null);
                    Tools.showToast(result.getMessage());
                }
            }
        });

    }

    private void initView() {
        rvFoodGroup = (RecyclerView) findViewById(R.id.rv_food_group);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        tvAddGroup = (TextView) findViewById(R.id.tv_add_group);
        tvAddGroup.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        rvFoodGroup.setLayoutManager(new WrapContentLinearLayoutManager(this));
        myFoodGroupAdapter = new MyFoodGroupAdapter();
        rvFoodGroup.setAdapter(myFoodGroupAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The adapter enables this button only while a row is selected, but the confirm
            // handler still checks for a loaded list and an empty selection.
            case R.id.tv_delete:

                DialogUtil dialogUtil = new DialogUtil(this);
                DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                viewHolder.tvDialogContent.setText("确定要删除吗？");
                viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtil.disMiss();

                        if (myFoodGroupAdapter.getDataList() == null) {
                            return;
                        }

                        // Selected ids are joined, each followed by a comma, and the last comma is
                        // then cut off: ids 3 and 7 give "3,7," and then "3,7".
                        String ids = "";

                        for (int i = 0; i < myFoodGroupAdapter.getDataList().size(); i++) {
                            if (myFoodGroupAdapter.getDataList().get(i).isSelected()) {
                                ids += myFoodGroupAdapter.getDataList().get(i).getFoodgrorp_id() + ",";
                            }
                        }

                        // nothing selected, nothing to delete
                        if (ids.isEmpty()) {
                            return;
                        }

                        ids = ids.substring(0, ids.length() - 1);
                        HashMap<String, String> mapParams = new HashMap<>();
                        mapParams.put("ids", ids);

                        showLoading();
                        // On success the list is fetched again, replacing every row object, so no
                        // row stays selected afterwards.
                        RetofitM.getInstance().request("/mapp/material/delFoodgrorp", mapParams, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                disMissLoading();

                                if (result.getResult() == 1) {
                                    initData();
                                    Tools.showToast("删除成功");
                                } else {
                                    Tools.showToast(result.getMessage() + "");
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.main_menu:
                finish();
                break;

            case R.id.tv_add_group:
                // Request code 10111 marks the returned text as a new category name; the title
                // extra labels the input screen.
                startActivityForResult(new Intent(this, InputFoodGroupActivity.class).putExtra("title", "食材分类名称"), 10111);

                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // setResult(RESULT_OK) runs before the result code check, so this screen reports RESULT_OK
        // to its own caller once any child screen returns, even a cancelled one.
        super.onActivityResult(requestCode, resultCode, data);

        setResult(RESULT_OK);
        if (resultCode != RESULT_OK) {
            return;
        }

        // The new name comes back in the foodGroupName extra and is created under the current
        // store's wh_id.
        if (requestCode == 10111) {

            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("foodgrorp_name", data.getStringExtra("foodGroupName"));
            mapParams.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());

            showLoading();
            RetofitM.getPostJsonInstance().requestWithJson("/mapp/material/addFoodgrorp",
                    new HashMap<String, String>(), mapParams, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {

                            disMissLoading();

                            if (result.getResult() == 1) {
                                initData();
                                Tools.showToast("添加成功");
                            } else {
                                Tools.showToast(result.getMessage() + "");
                            }
                        }
                    });
        }

        // 10222 is a rename. The group comes from the id saved in renameGroupId, so it does not
        // depend on the list being loaded.
        if (requestCode == 10222) {

            HashMap<String, String> mapParams = new HashMap<>();
            mapParams.put("foodgrorp_id", renameGroupId);
            mapParams.put("foodgrorp_name", data.getStringExtra("foodGroupName"));

            showLoading();
            RetofitM.getPostJsonInstance().requestWithJson("/mapp/material/updateFoodgrorp",
                    new HashMap<String, String>(), mapParams, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {

                            disMissLoading();

                            if (result.getResult() == 1) {
                                initData();
                                Tools.showToast("修改成功");
                            } else {
                                Tools.showToast(result.getMessage() + "");
                            }
                        }
                    });
        }
    }

    /**
     * Adapter over the fetched categories. Selection state lives on each FoodGroupJs, and the
     * delete handler reads the same list directly through getDataList.
     */
    public class MyFoodGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<FoodGroupJs> mDataFoodGroup;

        public List<FoodGroupJs> getDataList() {
            return mDataFoodGroup;
        }

        /**
         * Replaces the whole list and redraws every row; null is accepted and shows as empty.
         */
        public void setDataList(List<FoodGroupJs> mDataFoodGroup) {
            this.mDataFoodGroup = mDataFoodGroup;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {

            View view = getLayoutInflater().inflate(R.layout.item_manage_food_group, parent,false);
            return new GroupViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewholder, final int position) {

            FoodGroupJs foodGroup = mDataFoodGroup.get(position);
            GroupViewHolder holder = (GroupViewHolder) viewholder;
            holder.iv_sel_food.setSelected(foodGroup.isSelected());
            holder.tv_meal_group_name.setText("" + foodGroup.getFoodgrorp_name());
            // Selection flips only on finger-up, and the listener returns true for every event, so
            // the image consumes the whole gesture. The captured position stays valid because each
            // toggle calls notifyDataSetChanged, which rebinds every row.
            holder.iv_sel_food.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_UP:
                            mDataFoodGroup.get(position).setSelected(!mDataFoodGroup.get(position).isSelected());
                            MyFoodGroupAdapter.this.notifyDataSetChanged();
                            break;
                    }
                    return true;
                }
            });

            holder.rl_item_root.setOnClickListener(this);
            // The tag holds the row index, which the shared onClick reads back to find the group
            // to rename.
            holder.rl_item_root.setTag(position);
            // The delete button's enabled state is worked out again from the whole list on every
            // bind; since each toggle rebinds all rows, clearing the last selection disables it.
            boolean lightBttn = false;
            for (int i = 0; i < mDataFoodGroup.size(); i++) {
                if (mDataFoodGroup.get(i).isSelected()) {
                    lightBttn = true;
                }
            }
            tvDelete.setEnabled(lightBttn);
        }

        @Override
        public int getItemCount() {
            return mDataFoodGroup == null ? 0 : mDataFoodGroup.size();
        }

        @Override
        public void onClick(View view) {

            // The row index stored by onBindViewHolder is saved in position, and the row's id in
            // renameGroupId for the 10222 result.
            position = (int) view.getTag();
            FoodGroupJs foodGroupJs = mDataFoodGroup.get(MateCateManActivity.this.position);
            renameGroupId = foodGroupJs.getFoodgrorp_id();
            // Unlike the add path, this passes the current name instead of a title extra, and its
            // result returns under 10222.
            MateCateManActivity.this.startActivityForResult(new Intent(mActivity, InputFoodGroupActivity.class).putExtra("food_group_name", foodGroupJs.getFoodgrorp_name()), 10222);
        }

        /**
         * Holds the three views each row binds: the root row takes the rename click, and the image
         * shows and toggles selection.
         */
        public class GroupViewHolder extends RecyclerView.ViewHolder {

            TextView tv_meal_group_name;
            LinearLayout rl_item_root;
            ImageView iv_sel_food;
            View view;

            public GroupViewHolder(View view) {
                super(view);
                this.view = view;
                tv_meal_group_name = view.findViewById(R.id.tv_meal_group_name);
                rl_item_root = view.findViewById(R.id.rl_item_root);
                iv_sel_food = view.findViewById(R.id.iv_sel_food);
            }
        }
    }
}
