/*
 * Shows the food groups fetched from "/mapp/material/getFoodgrorp" and returns the tapped group to
 * the caller as the "foodGroupJs" extra with RESULT_OK. onCreate sets up the header views
 * inherited from BaseActivityNew, the RecyclerView and the inner adapter, then calls initData. The
 * adapter keeps the list and reports taps only by position, so the activity looks the item up
 * again in the adapter's list. Opening category management and coming back from it reloads the
 * list.
 */
package com.evtenix.ousicanteen.activitys.material;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.FoodGroupJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.ItemClickListener;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

/**
 * 选择食材分类
 */

public class MaterialCategoryActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * Filled by ButterKnife.bind in onCreate through the generated binding class, so it is null
     * before that call.
     */
    @BindView(R.id.rv_material_category)
    RecyclerView rvMaterialCategory;
    private MaterialCategoryAdapter materialCategoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_category);
        ButterKnife.bind(this);
        tvTitle.setText("选择食材分类");
        // The inherited back button and right-hand header text are reused here, as back and as the
        // entry to category management; both go to onClick.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("分类管理");
        tvRefTime.setOnClickListener(this);
        rvMaterialCategory.setLayoutManager(new WrapContentLinearLayoutManager(this));
        materialCategoryAdapter = new MaterialCategoryAdapter(this);
        rvMaterialCategory.setAdapter(materialCategoryAdapter);
        materialCategoryAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int allPosition, View view) {
                List<FoodGroupJs> dataList = materialCategoryAdapter.getDataList();
                // The list is null before the first response and after a failed one; allPosition
                // is the row tag set in onBindViewHolder.
                if (dataList != null) {
                    FoodGroupJs foodGroupJs = dataList.get(allPosition);
                    setResult(RESULT_OK, new Intent().putExtra("foodGroupJs", foodGroupJs));
                    finish();
                }
            }
        });
        initData();
    }

    @Override
    public void initData() {
        showLoading();
        // The request is sent with no parameters.
        HashMap<String, String> mParams = new HashMap();
        RetofitM.getInstance().request("/mapp/material/getFoodgrorp", mParams, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // A result of 1 means success; any other value empties the list and shows the
                // server message.
                if (result.getResult() == 1) {
                    String rows = result.getRows();
                    List<FoodGroupJs> list = JSON.parseArray(rows, FoodGroupJs.class);
                    // A null parse result is accepted, because getItemCount treats null as an
                    // empty list.
                    materialCategoryAdapter.setDataList(list);
                } else {
                    materialCategoryAdapter.setDataList(null);
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * Reloads whatever the request code or result code, so even leaving category management
     * without changes refreshes the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:
                startActivityForResult(new Intent(this, MateCateManActivity.class), 4);
                break;
        }
    }

    /**
     * Holds the list it is given, not a copy; each setDataList replaces it and redraws every row.
     */
    public class MaterialCategoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private Activity mActivity;
        private List<FoodGroupJs> dataList;
        private ItemClickListener itemClickListener;

        public MaterialCategoryAdapter(Activity activity) {
            mActivity = activity;
        }

        public void setDataList(List<FoodGroupJs> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        public List<FoodGroupJs> getDataList() {
            return dataList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MaterialCategoryViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_select_food_group, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MaterialCategoryViewHolder materialCategoryViewHolder = (MaterialCategoryViewHolder) holder;
            FoodGroupJs foodGroupJs = dataList.get(position);
            materialCategoryViewHolder.tvMealGroupName.setText(foodGroupJs.getFoodgrorp_name());
            // The adapter itself handles row clicks; the position is stored as the tag and
            // rewritten on every bind, because recycled holders are reused for other rows.
            materialCategoryViewHolder.rlItemRoot.setOnClickListener(this);
            materialCategoryViewHolder.rlItemRoot.setTag(position);
        }

        public void setOnItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public void onClick(View v) {
            // The cast depends on every row root having an Integer tag, set in onBindViewHolder.
            int tag = (Integer) v.getTag();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(tag, v);
            }
        }

        private class MaterialCategoryViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout rlItemRoot;
            private TextView tvMealGroupName;

            public MaterialCategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                rlItemRoot = itemView.findViewById(R.id.rl_item_root);
                tvMealGroupName = itemView.findViewById(R.id.tv_meal_group_name);
            }
        }
    }

}
