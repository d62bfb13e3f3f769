/*
 * Lists meal groups received as a JSON string and lets the user rename them before saving the
 * whole set to the server. Tapping a row opens EditMealGroupNameActivity with request code 22. The
 * returned name is written into the in-memory list, and the rows are refreshed. Pressing save
 * posts the full list with menu_type 12. On success the list is replaced by the server's rows,
 * passed back to the caller and the screen closes.
 */
package com.evtenix.ousicanteen.activitys.dishesmealset.groupfood;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.MealGroup;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

public class MealGroupManagerActivity extends BaseActivityNew implements View.OnClickListener {

    private RecyclerView rvListMealFoodGroup;
    private TextView tvCommitSave;
    private String stringExtra;
    private List<MealGroup> mealGroupList;
    private MealFoodGroupAdapter mealFoodGroupAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_group_manager);

        tvTitle.setText("套餐分组编辑");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);


        rvListMealFoodGroup = findViewById(R.id.rv_list_meal_food_group);
        tvCommitSave = findViewById(R.id.tv_commit_save);
        tvCommitSave.setOnClickListener(this);

        // If the extra is missing or parses to null, the adapter still works, because getItemCount
        // treats a null list as zero rows.
        stringExtra = getIntent().getStringExtra("mealGroupList");
        mealGroupList = JSON.parseArray(stringExtra, MealGroup.class);

        rvListMealFoodGroup.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mealFoodGroupAdapter = new MealFoodGroupAdapter();
        rvListMealFoodGroup.setAdapter(mealFoodGroupAdapter);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.main_menu://返回
                finish();
                break;
            case R.id.tv_commit_save:
                refreshData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the row editor (request code 22) that ended with RESULT_OK are
        // applied.
        if (RESULT_OK == resultCode && requestCode == 22) {
            String food_group_name = data.getStringExtra("food_group_name");
            int position = data.getIntExtra("position", -1);
            // A result without a position names no existing entry, so there is nothing to rename
            // and it is dropped.
            if(position==-1){
                return;
            }
            // The rename changes only the local list; nothing reaches the server until save is
            // pressed.
            mealGroupList.get(position).setFoodgrorp_name(food_group_name);
            mealFoodGroupAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Sends the whole current list in one request, serialized through the list's toString, under
     * the key foodgrouplistJson.
     */
    private void refreshData() {
        showLoading();
        HashMap<String, String> param = new HashMap<>();
        param.put("menu_type", "12");
        param.put("foodgrouplistJson", mealGroupList.toString());
        RetofitM.getInstance().request("/mapp/reservegroup/updateReserveGroupMenu", param, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // A result of 1 is success. The server's rows become the new list, and the same
                // rows go back to the caller under "mealGroupList" before finishing. Any other
                // result keeps the screen open and shows the server's message. Both branches
                // dismiss the loading indicator.
                if (result.getResult() == 1) {
                    disMissLoading();
                    mealGroupList = JSON.parseArray(result.getRows(), MealGroup.class);
                    mealFoodGroupAdapter.notifyDataSetChanged();
                    setResult(RESULT_OK,new Intent().putExtra("mealGroupList", mealGroupList.toString()));
                    finish();
                }else{
                    disMissLoading();
                    Tools.showToast(result.getMessage());
                }

            }
        });
    }

    /**
     * Reads mealGroupList straight from the enclosing activity. Reassigning that field and calling
     * notifyDataSetChanged is enough to show new data.
     */
    class MealFoodGroupAdapter extends RecyclerView.Adapter {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MealGroupViewHolder(getLayoutInflater().inflate(R.layout.item_edit_meal_group, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            MealGroupViewHolder mealGroupViewHolder = (MealGroupViewHolder) holder;
            MealGroup mealGroup = mealGroupList.get(position);
            mealGroupViewHolder.tvMealGroupName.setText(mealGroup.getFoodgrorp_name());
            // The listener captures the bind-time index, hence the suppressed lint warning. The
            // index stays valid because this screen only renames entries or replaces the whole
            // list with a full refresh; it never inserts or removes single rows.
            mealGroupViewHolder.itemView.setOnClickListener((v) -> {
                startActivityForResult(new Intent(mActivity, EditMealGroupNameActivity.class)
                        .putExtra("mealGroupList", mealGroupList.toString()).
                                putExtra("position", position)
                        , 22);
            });
        }

        @Override
        public int getItemCount() {
            return mealGroupList == null ? 0 : mealGroupList.size();
        }

        class MealGroupViewHolder extends RecyclerView.ViewHolder {

            private TextView tvMealGroupName;

            public MealGroupViewHolder(@NonNull View itemView) {
                super(itemView);

                tvMealGroupName = itemView.findViewById(R.id.tv_meal_group_name);
            }
        }
    }
}
