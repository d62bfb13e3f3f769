/*
 * onCreate picks the group, fills candidates with the rows to show and checkedLines with those
 * already ticked, and sets the count field; FoodAdapter then toggles rows in and out of
 * checkedLines. On save, onClick checks the count against the ticked rows and writes both into
 * mealGroup. A group taken from the set is returned at once; otherwise returnGroupMenu runs, and
 * the screen closes only after the server replies.
 */
package com.evtenix.ousicanteen.activitys.dishesmealset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.MealGroup;
import com.evtenix.ousicanteen.http.entity.MealSet;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Edits one optional group of a set meal: which of the group's dishes are offered and how many of
 * them a diner picks ("5选2"). The group comes as "position" in the set being edited (the result is
 * the group as JSON in "mealGroup"), or as JSON in "mappFoodGroupListBean" (the result is the
 * store's group menu, reloaded, with this group replaced, in "mappFoodGroupList", and its id in
 * "foodGroupIdEdit"). Without a group the screen only reloads and returns the group menu.
 */
public class MealSetGroupEditActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * Working copy of the group; it stays null when neither source gives one, which hides the
     * count row and makes save only reload the menu.
     */
    private MealGroup mealGroup;
    /**
     * True only when the group came from MealSet.instance by position; it decides whether save
     * returns the group itself or the reloaded menu.
     */
    private boolean fromMealSet;
    private List<MealGroup.GroupLine> candidates = new ArrayList<>();
    /**
     * Dishes currently ticked. FoodAdapter tests and toggles membership with contains and remove,
     * so matching goes by GroupLine equality.
     */
    private List<MealGroup.GroupLine> checkedLines = new ArrayList<>();
    private EditText etMustCount;
    private RecyclerView rvFoods;
    private FoodAdapter foodAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_set_group_edit);
        mainMenu.setVisibility(View.VISIBLE);
        etMustCount = findViewById(R.id.et_must_count);
        rvFoods = findViewById(R.id.rv_foods);
        findViewById(R.id.tv_save).setOnClickListener(this);
        int position = getIntent().getIntExtra("position", -1);
        List<MealGroup> groups = MealSet.instance == null ? null : MealSet.instance.getReserveGroupList();
        // An out-of-range position, or a missing MealSet.instance, falls through to the JSON extra
        // instead of failing.
        if (position >= 0 && groups != null && position < groups.size()) {
            fromMealSet = true;
            // Serialising and parsing back builds a separate object, so ticking dishes here leaves
            // the group inside MealSet.instance unchanged; only the returned JSON carries the
            // edits.
            mealGroup = JSON.parseObject(JSON.toJSONString(groups.get(position)), MealGroup.class);
        } else {
            mealGroup = JSON.parseObject(getIntent().getStringExtra("mappFoodGroupListBean"), MealGroup.class);
        }
        // With no group the title is generic and the count row is hidden; candidates stays empty,
        // so the list shows nothing.
        if (mealGroup == null) {
            tvTitle.setText("套餐分组");
            findViewById(R.id.ll_must_count).setVisibility(View.GONE);
        } else {
            tvTitle.setText(mealGroup.getFoodgrorp_name());
            // The full dish list is preferred, and the saved lines stand in when it is empty.
            // Example: 5 dishes and 2 saved lines give 5 rows with 2 ticked; an empty dish list
            // with 3 saved lines gives 3 rows, all ticked.
            candidates.addAll(mealGroup.getFoodList() != null && mealGroup.getFoodList().size() > 0
                    ? mealGroup.getFoodList() : mealGroup.getReserveGroupLineList());
            if (mealGroup.getReserveGroupLineList() != null && mealGroup.getReserveGroupLineList().size() > 0) {
                checkedLines.addAll(mealGroup.getReserveGroupLineList());
            } else {
                checkedLines.addAll(candidates);
            }
            // A count of zero or below shows as 1, the smallest value save accepts.
            etMustCount.setText(mealGroup.getMust_count() > 0 ? "" + mealGroup.getMust_count() : "1");
        }
        rvFoods.setLayoutManager(new WrapContentLinearLayoutManager(this));
        foodAdapter = new FoodAdapter();
        rvFoods.setAdapter(foodAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tv_save || Tools.isFastClick()) return;
        if (mealGroup != null) {
            int mustCount;
            try {
                // Empty or non-numeric text throws here and stops the save with a prompt.
                mustCount = Integer.parseInt(etMustCount.getText().toString().trim());
            } catch (Exception e) {
                Tools.showToast("请输入可选数量");
                return;
            }
            if (checkedLines.size() == 0) {
                Tools.showToast("请选择菜品");
                return;
            }
            // The count must lie between 1 and the number of ticked dishes. With 5 ticked, 6 is
            // refused and the prompt reads 可选数量应在1到5之间.
            if (mustCount < 1 || mustCount > checkedLines.size()) {
                Tools.showToast("可选数量应在1到" + checkedLines.size() + "之间");
                return;
            }
            mealGroup.setMust_count(mustCount);
            mealGroup.setReserveGroupLineList(new ArrayList<>(checkedLines));
            if (fromMealSet) {
                setResult(RESULT_OK, new Intent().putExtra("mealGroup", JSON.toJSONString(mealGroup)));
                finish();
                return;
            }
        }
        // Also reached when there is no group at all; then only the reloaded menu is returned.
        returnGroupMenu();
    }

    /**
     * Reloads the store's set-meal group menu and hands it back with the edited group in place.
     */
    private void returnGroupMenu() {
        HashMap<String, String> map = new HashMap<>();
        map.put("menu_type", "12");
        showLoading();
        RetofitM.getInstance().request("/mapp/reservegroup/getReserveGroupMenu", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // On any result other than 1, the server message is shown and the screen stays
                // open for another try.
                if (result.getResult() != 1) {
                    Tools.showToast(result.getMessage());
                    return;
                }
                ReserveGroupMenuBean bean = JSON.parseObject(result.getData(), ReserveGroupMenuBean.class);
                List<MealGroup> list = bean == null || bean.getMappFoodGroupList() == null
                        ? new ArrayList<MealGroup>() : bean.getMappFoodGroupList();
                Intent intent = new Intent();
                if (mealGroup != null) {
                    // Every entry with the same id as the edited group is replaced by it. When
                    // none matches, the list is returned as loaded, yet the id is still sent.
                    for (int i = 0; i < list.size(); i++) {
                        if (TextUtils.equals(list.get(i).getFoodgrorp_id(), mealGroup.getFoodgrorp_id())) {
                            list.set(i, mealGroup);
                        }
                    }
                    intent.putExtra("foodGroupIdEdit", mealGroup.getFoodgrorp_id());
                }
                intent.putExtra("mappFoodGroupList", JSON.toJSONString(list));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    class FoodAdapter extends RecyclerView.Adapter<FoodAdapter.FoodViewHolder> {

        @Override
        public FoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FoodViewHolder(getLayoutInflater().inflate(R.layout.item_search_food, parent, false));
        }

        @Override
        public void onBindViewHolder(FoodViewHolder holder, int position) {
            final MealGroup.GroupLine line = candidates.get(position);
            holder.tvName.setText(TextUtils.isEmpty(line.getSku_name()) ? line.getProduct_name() : line.getSku_name());
            // Only a positive surcharge is shown, as +¥ with the value from Tools.to2dotString;
            // zero or negative leaves the price blank.
            holder.tvPrice.setText(line.getAdd_price() > 0 ? "+¥" + Tools.to2dotString(line.getAdd_price()) : "");
            holder.cbSelect.setChecked(checkedLines.contains(line));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove returns false when the row was not ticked, so one tap adds it and the
                    // next removes it.
                    if (!checkedLines.remove(line)) checkedLines.add(line);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return candidates.size();
        }

        class FoodViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvName;
            private final TextView tvPrice;
            private final CheckBox cbSelect;

            FoodViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_food_name);
                tvPrice = itemView.findViewById(R.id.tv_unit);
                cbSelect = itemView.findViewById(R.id.cb_select);
            }
        }
    }
}
