/*
 * Lets the user pick ingredients from a store's material library, grouped, and hands the choices
 * back to the calling screen. The left list shows groups and the right list shows materials. Both
 * adapters share mFoodgrouplist. The left adapter checks one group and records its index in
 * selectedMaterialGroupIndex, and the right adapter always reads the materials of the group at
 * that index. initData fetches the groups for the current store and pre-marks materials chosen
 * earlier. Toggling a material redraws both lists so the group's count badge follows, and commit
 * returns the whole group list as JSON.
 */
package com.evtenix.ousicanteen.activitys.taboo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.TabooFoodBean;
import com.evtenix.ousicanteen.http.entity.TabooFoodgroup;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetTabooFoodActivity extends BaseActivityNew implements View.OnClickListener{

    private RecyclerView rvMaterialGroupList;
    /**
     * Shared by both adapters. It stays null until the request answers, and the selected flags on
     * its materials are what commit sends back.
     */
    private List<TabooFoodgroup> mFoodgrouplist;
    private MaterialAdapter materialAdapter;
    private MaterialGroupAdapter materialGroupAdapter;
    private RecyclerView rvMaterialList;
    /**
     * Group passed in by the caller, whose material list holds earlier choices to pre-select; it
     * is null when the extra is absent.
     */
    private TabooFoodgroup addProductUp2;
    /**
     * Index of the group whose materials the right list shows. It starts at 0, which matches
     * refreshData checking group 0 after loading.
     */
    private int selectedMaterialGroupIndex;
    private TextView tvCommit, tvCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_taboo_food);
        tvTitle.setText("食材库");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        // Read before initData runs, because the response handler uses it to pre-select materials.
        addProductUp2 = (TabooFoodgroup) getIntent().getSerializableExtra("addProductUp2");

        rvMaterialGroupList = findViewById(R.id.rv_material_group_list);
        rvMaterialList = findViewById(R.id.rv_material_list);
        tvCommit = findViewById(R.id.tv_commit);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCommit.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        rvMaterialGroupList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvMaterialList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        materialGroupAdapter = new MaterialGroupAdapter();
        rvMaterialGroupList.setAdapter(materialGroupAdapter);
        materialAdapter = new MaterialAdapter();
        rvMaterialList.setAdapter(materialAdapter);


        initData();
    }

    @Override
    public void initData() {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        // The store id is the saved store's wh_id, made a string by concatenating it with an empty
        // string.
        params.put("store_id", "" + SharePreUtil.getInstance().getStore().getWh_id());
        RetofitM.getInstance().post("/mapp/taboo/getMaterialList", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                Log.e("taboo","food="+result.toString());
                disMissLoading();
                // Replaces the shared list, parsing rows as a JSON array of groups.
                mFoodgrouplist = JSON.parseArray(result.getRows(), TabooFoodgroup.class);
                if (addProductUp2 != null && addProductUp2.getMaterialList() != null && mFoodgrouplist != null) {
                    // mark the materials that were already chosen before opening this screen
                    Map<String, String> selectFood = new HashMap<>();
                    // Keys are the earlier choices' ids turned into strings; the names stored as
                    // values are not read again here.
                    for (int index = 0; index < addProductUp2.getMaterialList().size(); index++) {
                        TabooFoodBean material = addProductUp2.getMaterialList().get(index);
                        selectFood.put(material.getMaterial_id() + "", material.getMaterial_name() + "");
                    }
                    // Looks up each material of every group in that map by its id; a hit sets its
                    // selected flag, and a miss leaves the flag as parsed.
                    for (int i = 0; i < mFoodgrouplist.size(); i++) {
                        TabooFoodgroup tabooFoodgroup = mFoodgrouplist.get(i);
                        for (int j = 0; j < tabooFoodgroup.getMaterialList().size(); j++) {
                            TabooFoodBean material = tabooFoodgroup.getMaterialList().get(j);
                            if (selectFood.containsKey(material.getMaterial_id())) {
                                material.setSelected(true);
                            }
                        }
                    }
                }
                // Runs even when the earlier-selection data is absent. Binding the checked group
                // then redraws the right list.
                materialGroupAdapter.refreshData();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_commit:
                // Sends every group with all its materials, not only the picked ones, so the
                // selected flags travel with each material under "materialJsList".
                setResult(RESULT_OK, new Intent().putExtra("materialJsList", Tools.toJson(mFoodgrouplist, 1)));
                finish();
                break;
            // Cancel, like the menu, closes without setResult, so the caller receives
            // RESULT_CANCELED.
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    //左边分组列表
    private class MaterialGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener{

        /**
         * With no groups, nothing is checked and the right list is only redrawn. Otherwise group 0
         * is checked, and selectedMaterialGroupIndex is left as it is.
         */
        public void refreshData() {
            if (mFoodgrouplist == null || mFoodgrouplist.size() == 0) {
                if (materialAdapter != null) {
                    materialAdapter.setDataList(null);
                }
            } else {
                mFoodgrouplist.get(0).setChecked(true);
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_pro_food_group, viewGroup, false);
            return new GroupViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            TabooFoodgroup tabooFoodgroup = mFoodgrouplist.get(position);
            GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolder;
            groupViewHolder.tv_meal_group_name.setText(tabooFoodgroup.getFoodgrorp_name() + "");
            // The checked flag drives the row's selected look. The position is stored as the tag
            // so onClick knows which group was tapped.
            groupViewHolder.rl_item_root.setSelected(tabooFoodgroup.isChecked());
            groupViewHolder.rl_item_root.setTag(position);
            groupViewHolder.rl_item_root.setOnClickListener(this);
            // The badge counts this group's selected materials: 3 picked out of 10 shows "3", and
            // none hides the badge.
            int count = 0;
            for (int j = 0; j < tabooFoodgroup.getMaterialList().size(); j++) {
                if (tabooFoodgroup.getMaterialList().get(j).isSelected()) {
                    count++;
                }
            }
            if (count > 0) {
                groupViewHolder.tv_select_count.setText(count + "");
                groupViewHolder.tv_select_count.setVisibility(View.VISIBLE);
            } else {
                groupViewHolder.tv_select_count.setVisibility(View.GONE);
            }
            // setDataList ignores its argument and only redraws. The right list finds its data
            // through selectedMaterialGroupIndex, which must already point at this checked group.
            if (tabooFoodgroup.isChecked()) {
                materialAdapter.setDataList(tabooFoodgroup.getMaterialList());
            }
        }

        @Override
        public int getItemCount() {
            return mFoodgrouplist == null ? 0 : mFoodgrouplist.size();
        }

        @Override
        public void onClick(View v) {
            // Taps that Tools.isFastClick reports as too quick are dropped.
            if (Tools.isFastClick()) {
                return;
            }
            int pos = (int) v.getTag();
            // The index is set before the redraw, so the checked row's bind makes the right list
            // read the new group.
            selectedMaterialGroupIndex = pos;
            // Exactly one group ends up checked, the tapped one.
            for (int i = 0; i < mFoodgrouplist.size(); i++) {
                mFoodgrouplist.get(i).setChecked(i == pos);
            }
            notifyDataSetChanged();
        }

        public class GroupViewHolder extends RecyclerView.ViewHolder{

            View view;
            TextView tv_meal_group_name;
            RelativeLayout rl_item_root;
            TextView tv_select_count;

            public GroupViewHolder(@NonNull View itemView) {
                super(itemView);
                view=itemView;
                tv_meal_group_name = (TextView) view.findViewById(R.id.tv_meal_group_name);
                rl_item_root = (RelativeLayout) view.findViewById(R.id.rl_item_root);
                tv_select_count = (TextView) view.findViewById(R.id.tv_select_count);

            }
        }
    }


    //右边食材列表
    private class MaterialAdapter extends RecyclerView.Adapter implements View.OnClickListener{

        public MaterialAdapter() {
        }

        /**
         * Any exception, such as a null group list or an index past its end, yields null, which
         * getItemCount turns into zero rows.
         */
        public List<TabooFoodBean> getListData() {
            try {
                return mFoodgrouplist.get(selectedMaterialGroupIndex).getMaterialList();
            } catch (Exception e) {

            }
            return null;
        }

        /**
         * skuData is not read; the list always comes from getListData.
         */
        public void setDataList(List<TabooFoodBean> skuData) {
            this.notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_material_selecet_add, viewGroup, false);
            return new ProductViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            ProductViewHolder holder = (ProductViewHolder) viewHolder;
            // position indexes the current group's material list; the tag lets onClick find the
            // same material.
            TabooFoodBean material = getListData().get(position);
            holder.tvFoodName.setText(material.getMaterial_name() + "");
            holder.ivSelFood.setSelected(material.isSelected());
            holder.rlItemRoot.setTag(position);
            holder.rlItemRoot.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return getListData() == null ? 0 : getListData().size();
        }

        @Override
        public void onClick(View v) {
            if (Tools.isFastClick()) {
                return;
            }
            int index = (int) v.getTag();
            TabooFoodBean material = getListData().get(index);
            // The toggle is made on the shared model, so a choice survives switching groups and is
            // included in the commit.
            material.setSelected(!material.isSelected());
            // The group list is redrawn too so that the group's count badge updates.
            materialGroupAdapter.notifyDataSetChanged();
            notifyDataSetChanged();
        }
        public class ProductViewHolder extends RecyclerView.ViewHolder{
            private LinearLayout rlItemRoot;
            private TextView tvFoodName;
            private ImageView ivSelFood;

            ProductViewHolder(View itemview) {
                super(itemview);
                rlItemRoot = itemView.findViewById(R.id.rl_item_root);
                tvFoodName = itemView.findViewById(R.id.tv_food_name);
                ivSelFood = itemView.findViewById(R.id.iv_sel_food);
            }
        }

    }

}
