/*
 * Lets the user find ingredients in a list passed in by the caller and tick them, then hands the
 * list back. bindData parses the JSON once into allMaterial. doSearch fills resultList with
 * references to objects in that same list, so a tick made on a search result changes allMaterial
 * directly. The confirm button only calls finish, and the overridden finish serializes allMaterial
 * into the result.
 */
package com.evtenix.ousicanteen.activitys.invoicing.purchaseorder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseSearchActivity;
import com.evtenix.ousicanteen.http.entity.MaterialJs;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the ingredient list handed over as JSON in "data" by name and lets rows be ticked or
 * unticked. The whole list, with its ticks, goes back under "data" with result code 8888 whenever
 * the screen closes.
 */
public class SearchFoodActivity extends BaseSearchActivity {
    /**
     * The full parsed list. It is what the caller gets back, so it must hold the same objects the
     * adapter shows.
     */
    private List<MaterialJs> allMaterial;
    /**
     * Matches of the last search. It holds references into allMaterial, not copies, which is what
     * lets ticks carry over.
     */
    private List<MaterialJs> resultList = new ArrayList<>();
    private FoodAdapter foodAdapter;

    @Override
    public void bindData() {
        tvTitle.setText("搜索食材");
        allMaterial = JSON.parseArray(getIntent().getStringExtra("data"), MaterialJs.class);
        // Falls back to an empty list when parsing gives null, so the loop in doSearch and the
        // serialization in finish still work.
        if (allMaterial == null) allMaterial = new ArrayList<>();
        getEtSearchByName().setHint("请输入食材名称");
        getRvSearchResult().setLayoutManager(new WrapContentLinearLayoutManager(this));
        foodAdapter = new FoodAdapter();
        getRvSearchResult().setAdapter(foodAdapter);
        getmRlBottom().setVisibility(View.VISIBLE);
        getMtvComfirm().setText("确定");
        getMtvComfirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is enough: the overridden finish attaches the result.
                finish();
            }
        });
    }

    @Override
    public void doSearch(String key) {
        // An empty key leaves the previous results on screen.
        if (TextUtils.isEmpty(key)) {
            Tools.showToast("请输入关键字");
            return;
        }
        // A fresh list each search. The adapter reads this field on every call, so nothing else
        // needs updating.
        resultList = new ArrayList<>();
        for (MaterialJs materialJs : allMaterial) {
            // Case-sensitive substring match on the display name. For example, "rice" matches
            // "fried rice" but not "Rice".
            if (getName(materialJs).contains(key)) {
                resultList.add(materialJs);
            }
        }
        // The adapter is still refreshed after this toast, so the old results are cleared.
        if (resultList.size() == 0) {
            Tools.showToast("没有找到该食材");
        }
        foodAdapter.notifyDataSetChanged();
    }

    @Override
    public void cleanData() {
        // Only the visible matches are dropped. allMaterial and its ticks stay.
        resultList = new ArrayList<>();
        foodAdapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        // Sends every ingredient, ticked or not, so the caller has to check isSelected itself.
        setResult(8888, new Intent().putExtra("data", JSON.toJSONString(allMaterial)));
        super.finish();
    }

    /**
     * Uses the sku name first and the product name when the sku name is empty. It returns "" when
     * both are absent, so contains() in doSearch never gets null.
     */
    private String getName(MaterialJs materialJs) {
        String name = materialJs.getSku_name();
        if (TextUtils.isEmpty(name)) name = materialJs.getProduct_name();
        return name == null ? "" : name;
    }

    class FoodAdapter extends RecyclerView.Adapter<FoodAdapter.FoodViewHolder> {

        @Override
        public FoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FoodViewHolder(getLayoutInflater().inflate(R.layout.item_search_food, parent, false));
        }

        @Override
        public void onBindViewHolder(FoodViewHolder holder, int position) {
            final MaterialJs materialJs = resultList.get(position);
            holder.tvFoodName.setText(getName(materialJs));
            holder.tvUnit.setText(materialJs.getUnit_name() == null ? "" : materialJs.getUnit_name());
            holder.cbSelect.setChecked(materialJs.isSelected());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag lives on the shared object that is also in allMaterial, so the tick
                    // survives a new search and is returned by finish.
                    materialJs.setSelected(!materialJs.isSelected());
                    // Rebinds every row, although only this row's checkbox changes.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return resultList == null ? 0 : resultList.size();
        }

        class FoodViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvFoodName;
            private final TextView tvUnit;
            private final CheckBox cbSelect;

            FoodViewHolder(View itemView) {
                super(itemView);
                tvFoodName = itemView.findViewById(R.id.tv_food_name);
                tvUnit = itemView.findViewById(R.id.tv_unit);
                cbSelect = itemView.findViewById(R.id.cb_select);
            }
        }
    }
}
