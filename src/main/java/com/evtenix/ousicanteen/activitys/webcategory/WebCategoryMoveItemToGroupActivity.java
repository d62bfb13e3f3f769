/*
 * Lets the user pick a target food group for every item currently marked with ui_status 4, then
 * returns the regrouped list to the caller. The group list arrives as a JSON string in the
 * "proFoodGroupJsList" intent extra and is parsed into foodGroupFoodListJs. The inner adapter
 * reads that field directly, so each time the field is replaced notifyDataSetChanged must follow.
 * The "管理" button opens WebCategoryGroupMActivity with request code 11 and reloads the list from
 * its result. Tapping a group moves the marked items, sends the whole list back as JSON under the
 * same extra key with RESULT_OK, and finishes.
 */
package com.evtenix.ousicanteen.activitys.webcategory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.FoodGroupFoodListJs;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WebCategoryMoveItemToGroupActivity extends BaseActivityNew implements View.OnClickListener {

    private RecyclerView rvCategoryList;
    /**
     * Parsed group list that the adapter reads; getItemCount treats null as an empty list.
     */
    private List<FoodGroupFoodListJs> foodGroupFoodListJs;
    private CategoryMoveItemAdapter categoryMoveItem;
    /**
     * Raw JSON kept beside the parsed list and reassigned on each result from request 11.
     */
    private String stringExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_category_move_item_to_group);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("选择类目");
        stringExtra = getIntent().getStringExtra("proFoodGroupJsList");
        foodGroupFoodListJs = JSON.parseArray(stringExtra, FoodGroupFoodListJs.class);
        rvCategoryList = findViewById(R.id.rv_category_list);
        rvCategoryList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        categoryMoveItem = new CategoryMoveItemAdapter();
        rvCategoryList.setAdapter(categoryMoveItem);


        // The title-bar refresh-time view is reused as the "管理" button and routed through onClick
        // by its id tv_ref_time.
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("管理");
        tvRefTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (Tools.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:
                startActivityForResult(new Intent(this, WebCategoryGroupMActivity.class), 11);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 11 (the group manager) is handled here. The returned JSON replaces the list
        // wholesale, and the adapter is refreshed because it reads the field, not a copy.
        if (requestCode == 11) {
            stringExtra = data.getStringExtra("proFoodGroupJsList");
            foodGroupFoodListJs = JSON.parseArray(stringExtra, FoodGroupFoodListJs.class);
            categoryMoveItem.notifyDataSetChanged();
        }
    }

    public class CategoryMoveItemAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MoveItemViewHolder(getLayoutInflater().inflate(R.layout.item_move_to_category, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String foodgrorpName = foodGroupFoodListJs.get(position).getFoodgrorp_name();
            MoveItemViewHolder moveItemViewHolder = (MoveItemViewHolder) holder;
            moveItemViewHolder.tvFoodGroup.setText(foodgrorpName);
            // The position is stored as the row's tag so the single shared onClick knows which
            // group was chosen.
            moveItemViewHolder.itemView.setTag(position);
            moveItemViewHolder.itemView.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return foodGroupFoodListJs == null ? 0 : foodGroupFoodListJs.size();
        }

        @Override
        public void onClick(View v) {
            if (Tools.isFastClick()) {
                return;
            }
            // The tag set in onBindViewHolder is the index of the chosen target group.
            int tag = (int) v.getTag();
            // Each group gets two passes: the first copies its ui_status 4 items into list_del,
            // the second removes them through the iterator so the list can shrink while being
            // walked. Marked items already in the target are removed and re-appended too, ending
            // up at its end. Example: A=[x(4), y], B=[z(4)], tap B gives list_del=[x, z], A=[y],
            // B=[x, z].
            List<FoodGroupFoodListJs.FoodListBean> list_del = new ArrayList<>();
            for (int i = 0; i < foodGroupFoodListJs.size(); i++) {
                FoodGroupFoodListJs group = foodGroupFoodListJs.get(i);
                List<FoodGroupFoodListJs.FoodListBean> foodList = group.getFoodList();
                for (int j = 0; j < foodList.size(); j++) {
                    FoodGroupFoodListJs.FoodListBean foodListBean = foodList.get(j);
                    if (foodListBean.getUi_status() == 4) {
                        list_del.add(foodListBean);
                    }
                }
                for (Iterator<FoodGroupFoodListJs.FoodListBean> it = foodList.iterator(); it.hasNext(); ) {
                    FoodGroupFoodListJs.FoodListBean foodListBean = it.next();
                    if (foodListBean.getUi_status() == 4) {
                        it.remove();
                    }
                }
            }
            foodGroupFoodListJs.get(tag).getFoodList().addAll(list_del);
            // Moved items keep ui_status 4 in the returned JSON, which goes back under the same
            // key the activity was started with.
            setResult(RESULT_OK, new Intent().putExtra("proFoodGroupJsList", Tools.toJson(foodGroupFoodListJs, 1)));
            finish();
        }

        private class MoveItemViewHolder extends RecyclerView.ViewHolder {

            private TextView tvFoodGroup;

            public MoveItemViewHolder(View view) {
                super(view);
                tvFoodGroup = view.findViewById(R.id.tv_food_group);
            }
        }
    }
}
