/*
 * Lets the user pick materials for a recipe from groups loaded from the server, then returns the
 * full group list with its selection flags to the caller. onCreate reads the recipe's current
 * AddProductUp2 from the intent, sets up a group list and a material list, and initData fetches
 * the groups. On response, materials already in the recipe's boms are pre-selected and the first
 * group is checked. The material list shows the group at selectedMaterialGroupIndex. Both adapters
 * read and modify the shared materialJsList, so a toggle in the material list shows up in the
 * group badges.
 */
package com.evtenix.ousicanteen.activitys.dishesmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.AddProductUp2;
import com.evtenix.ousicanteen.http.entity.BomsBean;
import com.evtenix.ousicanteen.http.entity.MaterialJs;
import com.evtenix.ousicanteen.http.entity.MaterialListBean;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecipeAddMaterialActivity extends BaseActivityNew implements View.OnClickListener {
    private RecyclerView rvMaterialGroupList;
    private RecyclerView rvMaterialList;
    private TextView tvCommit;
    private AddProductUp2 addProductUp2;
    /**
     * Groups returned by the server, each holding its materials. Null until the response arrives,
     * and the only data source for both adapters.
     */
    private List<MaterialListBean> materialJsList;
    private MaterialGroupAdapter materialGroupAdapter;
    private MaterialAdapter materialAdapter;
    /**
     * Index of the group whose materials are shown. Starts at 0, matching the group that
     * refreshData checks first.
     */
    private int selectedMaterialGroupIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_add_material);
        tvTitle.setText("食材库");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        // May be null when the caller passes no recipe; the response handler then skips
        // pre-selection.
        addProductUp2 = (AddProductUp2) getIntent().getSerializableExtra("addProductUp2");

        rvMaterialGroupList = findViewById(R.id.rv_material_group_list);
        rvMaterialList = findViewById(R.id.rv_material_list);
        tvCommit = findViewById(R.id.tv_commit);
        tvCommit.setOnClickListener(this);

        rvMaterialGroupList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvMaterialList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        materialGroupAdapter = new MaterialGroupAdapter();
        rvMaterialGroupList.setAdapter(materialGroupAdapter);
        materialAdapter = new MaterialAdapter();
        rvMaterialList.setAdapter(materialAdapter);
        showLoading();
        initData();
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        Map<String, Object> query = new HashMap<>();
        // Asks for a single page of up to 10000 rows sorted by custom_sort ascending, so the
        // groups arrive in one response. The warehouse id comes from the stored store.
        query.put("limit", "10000");
        query.put("page", "1");
        query.put("query", new ArrayList<>());
        query.put("orderfield", "custom_sort");
        query.put("ordertype", "asc");
        params.put("wh_id", SharePreUtil.getInstance().getStore().getWh_id());
        params.put("query", Tools.toJson(query, 1));
        RetofitM.getInstance().post("/mapp/product/getMaterialList", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                // The loading indicator is dismissed before parsing, so it closes even when the
                // response holds no groups.
                disMissLoading();
                materialJsList = JSON.parseArray(simpleDataResult.getRows(), MaterialListBean.class);
                if (addProductUp2 != null && addProductUp2.getBoms() != null && materialJsList != null) {
                    //已选择的食材
                    Map<String, String> material = new HashMap<>();
                    // Keys are the BOM material ids as strings. A material whose sku id is among
                    // those keys is marked selected, so reopening the picker shows the recipe's
                    // current materials ticked.
                    for (int i = 0; i < addProductUp2.getBoms().size(); i++) {
                        BomsBean bomsBean = addProductUp2.getBoms().get(i);
                        material.put(bomsBean.getMaterial_id() + "", bomsBean.getMaterial_name() + "");
                    }
                    for (int i = 0; i < materialJsList.size(); i++) {
                        MaterialListBean materialListBean = materialJsList.get(i);
                        for (int j = 0; j < materialListBean.getMaterialList().size(); j++) {
                            MaterialJs materialJs = materialListBean.getMaterialList().get(j);
                            if (material.containsKey(materialJs.getSku_id())) {
                                materialJs.setSelected(true);
                            }
                        }
                    }
                }
                // Checks the first group and rebinds; binding that checked group in turn fills the
                // material list.
                materialGroupAdapter.refreshData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.main_menu) {
            finish();
        } else if (id == R.id.tv_commit) {
            // The whole group list is serialized, unselected materials included, so the caller
            // must read the selected flags. Leaving through the menu button sets no result.
            setResult(RESULT_OK, new Intent().putExtra("materialJsList", Tools.toJson(materialJsList, 1)));
            finish();
        }
    }

    private class MaterialGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        public MaterialGroupAdapter() {
        }

        public void refreshData() {
            // With no groups, the material list gets the empty-data background. Otherwise group 0
            // is checked so a group's materials appear after loading.
            if (materialJsList == null || materialJsList.size() == 0) {
                if (materialAdapter != null) {
                    materialAdapter.setDataList(null);
                }
            } else {
                materialJsList.get(0).setChecked(true);
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 给ViewHolder设置布局文件
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_pro_food_group, parent, false);
            return new GroupViewHolder(view);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // 给ViewHolder设置元素
            MaterialListBean materialListBean = materialJsList.get(position);
            GroupViewHolder mholder = (GroupViewHolder) holder;
            mholder.tv_meal_group_name.setText(materialListBean.getFoodgrorp_name() + "");
            mholder.rl_item_root.setSelected(materialListBean.isChecked());
            mholder.rl_item_root.setTag(position);
            mholder.rl_item_root.setOnClickListener(this);
            // Counts the selected materials in this group for the badge; for example, 3 ticked
            // shows "3", and zero hides the badge.
            int selectedCount = 0;
            for (int i = 0; i < materialListBean.getMaterialList().size(); i++) {
                if (materialListBean.getMaterialList().get(i).isSelected()) {
                    selectedCount++;
                }
            }
            if (selectedCount >= 1) {
                mholder.tv_select_count.setText(selectedCount + "");
                mholder.tv_select_count.setVisibility(View.VISIBLE);
            } else {
                mholder.tv_select_count.setVisibility(View.GONE);
            }
            // Binding the checked group refreshes the material list, which is how a group tap
            // reaches the right-hand list.
            if (materialListBean.isChecked()) {
                materialAdapter.setDataList(materialListBean.getMaterialList());
            }
        }

        // 获取数据的数量
        @Override
        public int getItemCount() {
            return materialJsList == null ? 0 : materialJsList.size();
        }

        @Override
        public void onClick(View v) {
            // Rapid repeat taps are dropped via Tools.isFastClick.
            if (Tools.isFastClick()) return;
            int position = (int) v.getTag();
            // The tapped group becomes both the shown index and the only checked group. The full
            // rebind then redraws the highlight and refreshes the material list.
            selectedMaterialGroupIndex = position;
            for (int i = 0; i < materialJsList.size(); i++) {
                materialJsList.get(i).setChecked(i == position);
            }
            notifyDataSetChanged();
        }

        // 自定义的ViewHolder，持有每个Item的的所有界面元素
        public class GroupViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_meal_group_name;
            RelativeLayout rl_item_root;
            TextView tv_select_count;

            public GroupViewHolder(View view) {
                super(view);
                this.view = view;
                tv_meal_group_name = view.findViewById(R.id.tv_meal_group_name);
                rl_item_root = view.findViewById(R.id.rl_item_root);
                tv_select_count = view.findViewById(R.id.tv_select_count);
            }

        }
    }

    private class MaterialAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        public MaterialAdapter() {

        }

        public List<MaterialJs> getListData() {
            // Any failure, such as no groups loaded yet or an index past the end, yields null,
            // which getItemCount treats as an empty list.
            try {
                return materialJsList.get(selectedMaterialGroupIndex).getMaterialList();
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Only the background depends on the argument: a null or empty list shows the no-data
         * image. The rows themselves come from getListData, that is, the group at
         * selectedMaterialGroupIndex.
         */
        public void setDataList(List<MaterialJs> listData) {
            if ((listData == null || listData.size() == 0)) {//无数据时显示空数据背景
                rvMaterialList.setBackgroundResource(R.mipmap.no_data_bg);
            } else {
                rvMaterialList.setBackgroundResource(R.drawable.shape_null);
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 给ViewHolder设置布局文件
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_material_selecet_add, parent, false);
            return new ProductViewHolder(view);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // 给ViewHolder设置元素
            ProductViewHolder mHolder = (ProductViewHolder) holder;
            // position indexes the selected group's list, matching the count returned by
            // getItemCount.
            MaterialJs item = getListData().get(position);
            mHolder.tvFoodName.setText(item.getSku_name() + "");
            mHolder.ivSelFood.setSelected(item.isSelected());
            mHolder.rlItemRoot.setTag(position);
            mHolder.rlItemRoot.setOnClickListener(this);
        }

        // 获取数据的数量
        @Override
        public int getItemCount() {
            return getListData() == null ? 0 : getListData().size();
        }

        // 自定义的ViewHolder，持有每个Item的的所有界面元素
        public class ProductViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout rlItemRoot;
            private TextView tvFoodName;
            private ImageView ivSelFood;

            ProductViewHolder(View itemview) {
                super(itemview);
                this.rlItemRoot = itemview.findViewById(R.id.rl_item_root);
                this.tvFoodName = itemview.findViewById(R.id.tv_food_name);
                this.ivSelFood = itemview.findViewById(R.id.iv_sel_food);
            }
        }

        @Override
        public void onClick(View v) {
            if (Tools.isFastClick()) {
                return;
            }
            int index = (int) v.getTag();
            // Flips the tapped material, then copies its new state onto every material in any
            // group that equals it by MaterialJs.equals, so entries that compare equal across
            // groups share one state.
            getListData().get(index).setSelected(!getListData().get(index).isSelected());
            for (int i = 0; i < materialJsList.size(); i++) {
                List<MaterialJs> materialList = materialJsList.get(i).getMaterialList();
                for (int j = 0; j < materialList.size(); j++) {
                    MaterialJs materialJs = materialList.get(j);
                    if (getListData().get(index).equals(materialJs)) {
                        materialJs.setSelected(getListData().get(index).isSelected());
                    }
                }
            }
            // The group adapter is rebound too, so its selected-count badges follow the change.
            materialGroupAdapter.notifyDataSetChanged();
            notifyDataSetChanged();
        }

    }

}
