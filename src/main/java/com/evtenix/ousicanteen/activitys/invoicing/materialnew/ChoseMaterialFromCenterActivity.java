/*
 * Lets the user pick materials from a central catalog, arranged in groups, and add the chosen ones
 * to a food group. The intent supplies a JSON list of materials already present and the target
 * foodgrorp_id. initData loads every catalog group with its materials and marks each material not
 * already present as ui_status 2. GroupAdapter and MaterialAdapter share the same MaterialJs
 * objects. Binding the selected group pushes its materials into MaterialAdapter, and a tap there
 * toggles a material's ui_status between 2 and 0. On commit, the product ids of all materials at
 * status 0, across every group, are posted in one request.
 */
package com.evtenix.ousicanteen.activitys.invoicing.materialnew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.GroupJs;
import com.evtenix.ousicanteen.http.entity.MaterialJs;
import com.evtenix.ousicanteen.http.entity.NutrientJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoseMaterialFromCenterActivity extends BaseActivityNew implements View.OnClickListener, OnFragmentInteractionListener {

    private RecyclerView rvGroup;
    private RecyclerView rvMaterial;
    private LinearLayout llBtns;
    private TextView tvCommit;

    private GroupAdapter groupAdapter;
    private MaterialAdapter materialAdapter;

    /**
     * Raw JSON of the materials the caller already has, as passed under "allmaterial".
     */
    private String stringExtra;
    private String foodgrorp_id;
    /**
     * Parsed form of stringExtra; hasContains checks catalog materials against it.
     */
    private List<MaterialJs> allmaterial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_material_from_center);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.mipmap.w_search_ligth);
        ivHeadRight.setOnClickListener(this);
        tvTitle.setText("中心食材库");

        // Any exception while reading or parsing the extras is swallowed, leaving the fields as
        // they were.
        try {
            stringExtra = getIntent().getStringExtra("allmaterial");
            foodgrorp_id = getIntent().getStringExtra("foodgrorp_id");
            allmaterial = com.alibaba.fastjson.JSON.parseArray(stringExtra, MaterialJs.class);
        } catch (Exception e) {
        }

        rvGroup = findViewById(R.id.rv_group);
        rvMaterial = findViewById(R.id.rv_list_material);
        llBtns = findViewById(R.id.ll_btns);
        tvCommit = findViewById(R.id.tv_commit);
        tvCommit.setOnClickListener(this);

        rvGroup.setLayoutManager(new WrapContentLinearLayoutManager(this));
        groupAdapter = new GroupAdapter();
        rvGroup.setAdapter(groupAdapter);

        rvMaterial.setLayoutManager(new WrapContentLinearLayoutManager(this));
        materialAdapter = new MaterialAdapter();
        rvMaterial.setAdapter(materialAdapter);
        initData();
    }

    @Override
    public void initData() {
        // Page 1 with a limit of 9999 requests the whole catalog for the current warehouse in one
        // response.
        Map<String, String> mp = new HashMap<>();
        mp.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        mp.put("page", "1");
        mp.put("limit", "9999");
        showLoading();
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/material/getCenterMaterialList2", new HashMap<>(), mp, new ICallBack() {
            @Override
            public void response(SimpleDataResult data) {
                // A null result dismisses the loading indicator and returns.
                if (data == null) {
                    disMissLoading();
                    return;
                }
                // On success the rows array is parsed into groups, and a null parse result becomes
                // an empty list so the loops below are skipped.
                if (data.getResult() == 1) {
                    List<GroupJs> groupJsList = com.alibaba.fastjson.JSON.parseArray(data.getRows(), GroupJs.class);
                    if (groupJsList == null) {
                        groupJsList = new ArrayList<>();
                    }
                    // Preselecting the first group makes its materials appear in the right-hand
                    // list as soon as the group adapter binds it.
                    if (groupJsList.size() > 0) {
                        groupJsList.get(0).setSelected(true);
                    }

                    for (int i = 0; i < groupJsList.size(); i++) {
                        GroupJs groupJs = groupJsList.get(i);
                        if (groupJs.getMaterialList() != null) {
                            for (int j = 0; j < groupJs.getMaterialList().size(); j++) {
                                MaterialJs m = groupJs.getMaterialList().get(j);
                                // A catalog material whose master_product_id is not in allmaterial
                                // becomes status 2, drawn as rb_red_nor. A material already in
                                // allmaterial keeps the status it was parsed with.
                                if (!hasContains(allmaterial, m.getMaster_product_id())) {
                                    m.ui_status = 2;
                                }
                            }
                        }
                    }
                    groupAdapter.setDataList(groupJsList);
                } else {
                    Tools.showToast(data.getMessage());
                }
                // Reached on both success and failure, so the loading indicator is always cleared
                // once a non-null result arrives.
                disMissLoading();
            }
        });
    }

    /**
     * Linear scan comparing master_product_id with equals; an empty list returns false. The list
     * and each element's id must be non-null.
     */
    public boolean hasContains(List<MaterialJs> labelList, String product_id) {
        for (int i = 0; i < labelList.size(); i++) {
            if (labelList.get(i).getMaster_product_id().equals(product_id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_commit:
                List<GroupJs> dataList = groupAdapter.getDataList();
                boolean isAdd = false;
                String ids = "";

                if (dataList != null && dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        GroupJs groupJs = dataList.get(i);
                        List<MaterialJs> materialList = groupJs.getMaterialList();
                        if (materialList != null && materialList.size() > 0) {
                            for (int j = 0; j < materialList.size(); j++) {
                                MaterialJs materialJs = materialList.get(j);
                                // Status 0 marks a material the user has chosen. For chosen
                                // materials with product ids A and B, ids becomes "A,B," here.
                                if (materialJs.ui_status == 0) {
                                    isAdd = true;
                                    ids += materialJs.getProduct_id() + ",";
                                }
                            }
                        }
                    }
                }

                // Drops the trailing comma, so "A,B," becomes "A,B". With nothing chosen, ids
                // stays empty and the request below is still sent.
                if (isAdd) {
                    ids = ids.substring(0, ids.length() - 1);
                }

                HashMap<String, String> params = new HashMap<>();
                // String concatenation turns a null foodgrorp_id into the text "null".
                params.put("foodgrorp_id", "" + foodgrorp_id);
                params.put("ids", "" + ids);
                RetofitM.getInstance().request("/mapp/material/addCenterMaterial", params, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult data) {
                        // On success, RESULT_OK is set and the screen closes; the server message
                        // is shown as a toast either way.
                        if (data.getResult() == 1) {
                            setResult(RESULT_OK);
                            finish();
                        }
                        Tools.showToast(data.getMessage());
                    }
                });

                break;
            case R.id.iv_head_right:
                // Opens the search screen with request code 9.
                startActivityForResult(new Intent(mActivity, SearchMaterialActivity.class), 9);
                break;
        }
    }

    /**
     * Redrawing the groups rebinds the selected group, which pushes its materials into the
     * material list again.
     */
    @Override
    public void onFragmentInteraction(String uri) {
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * Left-hand list of groups; exactly one group is meant to be selected at a time.
     */
    class GroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        private List<GroupJs> dataList;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GroupViewHolder(getLayoutInflater().inflate(R.layout.item_select_food_group, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            GroupViewHolder groupViewHolder = ((GroupViewHolder) holder);
            groupViewHolder.tvMealGroupName.setText(dataList.get(position).getFoodgrorp_name());
            // The selected flag drives the row's selected view state.
            groupViewHolder.itemView.setSelected(dataList.get(position).isSelected());
            groupViewHolder.itemView.setTag(position);
            groupViewHolder.itemView.setOnClickListener(this);

            // Binding the selected group is what fills the material list, so every redraw of this
            // adapter resets the right pane to that group's materials.
            if (dataList.get(position).isSelected()) {
                materialAdapter.setDataList(dataList.get(position).getMaterialList());
            }

            // The count badge appears only when the group reports a non-zero selected count.
            if (dataList.get(position).getSelectedCount() != 0) {
                groupViewHolder.tv_select_count.setVisibility(View.VISIBLE);
                groupViewHolder.tv_select_count.setText(dataList.get(position).getSelectedCount() + "");
            } else {
                groupViewHolder.tv_select_count.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        public void setDataList(List<GroupJs> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        public List<GroupJs> getDataList() {
            return dataList;
        }

        /**
         * Returns the last selected group found, or null when none is selected. The list must be
         * set before this is called.
         */
        public GroupJs getSelectedFoodGroup() {
            GroupJs groupJs = null;
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isSelected()) {
                    groupJs = dataList.get(i);
                }
            }
            return groupJs;
        }

        @Override
        public void onClick(View v) {
            // The tag holds the adapter position stored during bind.
            int position = (int) v.getTag();
            GroupJs groupJs = dataList.get(position);
            // Selects only the tapped group and clears all others; the redraw then shows its
            // materials.
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setSelected(i == position);
            }
            notifyDataSetChanged();
        }

        class GroupViewHolder extends RecyclerView.ViewHolder {
            private TextView tvMealGroupName;
            private TextView tv_select_count;

            public GroupViewHolder(@NonNull View itemView) {
                super(itemView);
                tvMealGroupName = itemView.findViewById(R.id.tv_meal_group_name);
                tv_select_count = itemView.findViewById(R.id.tv_select_count);
            }
        }
    }

    /**
     * Right-hand list showing the materials of the currently selected group.
     */
    class MaterialAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        private List<MaterialJs> dataList;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MaterialViewHolder(getLayoutInflater().inflate(R.layout.item_material_, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MaterialViewHolder materialViewHolder = ((MaterialViewHolder) holder);
            MaterialJs materialJs = dataList.get(position);
            materialViewHolder.tvMaterialName.setText(materialJs.getMaterial_name());

            // Builds the energy label from every nutrient named 能量, joining each two-decimal
            // content with its unit. Several matches are joined with no separator.
            List<NutrientJs> nutrients = materialJs.getNutrients();
            String energyStr = "";
            if (nutrients != null) {
                for (int i = 0; i < nutrients.size(); i++) {
                    NutrientJs n = nutrients.get(i);
                    if (n != null) {
                        if (n.getNutrient_name() != null) {
                            if (n.getNutrient_name().equals("能量")) {
                                energyStr += Tools.to2dotString(n.getContent()) + "" + n.getNutrient_unit();
                            }
                        }
                    }
                }
            }

            materialViewHolder.tvEnergy.setText(energyStr);
            materialViewHolder.tvPrice.setText("");
            // Status 2 shows rb_red_nor, status 1 shows a right arrow, and any other value (0
            // included) shows rb_red_sel.
            if (materialJs.ui_status == 2) {
                materialViewHolder.ivRightArrow.setImageResource(R.mipmap.rb_red_nor);
            } else if (materialJs.ui_status == 1) {
                materialViewHolder.ivRightArrow.setImageResource(R.mipmap.ic_arrow_right);
            } else {
                materialViewHolder.ivRightArrow.setImageResource(R.mipmap.rb_red_sel);
            }

            materialViewHolder.itemView.setTag(position);
            materialViewHolder.itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            MaterialJs materialJs = dataList.get(position);
            // Status 1 is fixed; a tap switches between 2 and 0 only, so a tap moves 2 to 0 and a
            // second tap moves it back.
            if (materialJs.ui_status != 1) {
                if (materialJs.ui_status == 2) {
                    materialJs.ui_status = 0;
                } else {
                    materialJs.ui_status = 2;
                }
            }

            for (int i = 0; i < materialAdapter.getDataList().size(); i++) {
                int ui_status = materialAdapter.getDataList().get(i).ui_status;
            }
            // Redrawing the groups refreshes their count badges before this list redraws the
            // changed icon.
            groupAdapter.notifyDataSetChanged();
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        public List<MaterialJs> getDataList() {
            return dataList;
        }

        public void setDataList(List<MaterialJs> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }


        class MaterialViewHolder extends RecyclerView.ViewHolder {
            private TextView tvMaterialName;
            private TextView tvEnergy;
            private TextView tvPrice;
            private ImageView ivRightArrow;

            public MaterialViewHolder(@NonNull View itemView) {
                super(itemView);
                tvMaterialName = itemView.findViewById(R.id.tv_material_name);
                tvEnergy = itemView.findViewById(R.id.tv_energy);
                tvPrice = itemView.findViewById(R.id.tv_price);
                ivRightArrow = itemView.findViewById(R.id.iv_right_arrow);
            }
        }
    }
}
