/*
 * Loads one day's meal-type template from the server as food groups. It shows the groups in one
 * list and the foods of the selected group in another, and ticks the foods whose ids came in the
 * sku_id_list extra. Selection lives in flags on the elements of the static proFoodGroupJsList,
 * and the inherited selectedFoodGroupIndex names the shown group; both adapters read that list
 * directly. On commit, newly ticked ids go to the save endpoint. checkDelete then sends the
 * unticked ids to the delete endpoint and closes the screen with RESULT_OK.
 */
package com.evtenix.ousicanteen.activitys.weightpaican.template;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseAddFoodActivity;
import com.evtenix.ousicanteen.activitys.selpaicanjihua.FoodGroupSkuJs;
import com.evtenix.ousicanteen.activitys.weightpaican.WeightPaiCanSearchActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateWeightAddFoodActivity extends BaseAddFoodActivity {

    /**
     * Static, so it outlives this screen instance. setAdapter resets it to null, and each
     * successful load replaces it whole. The selection flags on its groups and foods are the
     * screen's only record of what is ticked.
     */
    public static List<FoodGroupSkuJs> proFoodGroupJsList;
//选中菜品id集合
    private List<String> skuIdList;
    private String day;
    private String meal_type;

    public static final int REQUEST_CODE = 21;

    @Override
    public void initData() {
        String sku_id_list = getIntent().getStringExtra("sku_id_list");
        day = getIntent().getStringExtra("day");
        meal_type = getIntent().getStringExtra("meal_type");
        // The preselected ids arrive as a JSON array string. Anything not starting with "[", or
        // failing to parse, leaves skuIdList null. In that case nothing is pre-ticked and every
        // ticked food later counts as newly added.
        if (sku_id_list != null && sku_id_list.startsWith("[")) {
            try {
                skuIdList = JSON.parseArray(sku_id_list, String.class);
            } catch (Exception e) {
            }
        }
        Map<String, String> map = new HashMap<>();
        // Concatenating with "" turns a missing extra into the text "null" rather than a null map
        // value.
        map.put("day", "" + day);
        map.put("meal_type", "" + meal_type);
        showLoading();
        RetofitM.getInstance().request("/mapp/afoodPriceReserve/template/getTemplateDay", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    proFoodGroupJsList = JSON.parseArray(result.getRows(), FoodGroupSkuJs.class);
                    if (proFoodGroupJsList.size() > 0) {
                        try {
                            // Reselects the group at the inherited selectedFoodGroupIndex. If that
                            // index is out of range, the exception falls back to the first group;
                            // for example, index 5 with three groups selects group 0.
                            proFoodGroupJsList.get(selectedFoodGroupIndex).setSelected(true);
                        } catch (Exception e) {
                            proFoodGroupJsList.get(0).setSelected(true);
                        }
                    }
                    // Pre-ticks the stored ids and redraws the groups. Binding the selected group
                    // then refreshes the food list.
                    myFoodGroupAdapter.refreshData();
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }


    public class MyFoodGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        public void refreshData() {
            // With no groups, this first switches the food list to the no-data background. The
            // loop only ever sets flags to true: a food whose sku_id is in skuIdList is ticked,
            // and other foods keep the flag they were parsed with.
            if ((proFoodGroupJsList == null || proFoodGroupJsList.size() == 0) && productAdapter != null) {
                productAdapter.setDataList(null);
            }
            for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                List<FoodGroupSkuJs.MappFood> foodList = proFoodGroupJsList.get(i).getFoodList();
                if (foodList == null) {
                    continue;
                }
                for (int j = 0; j < foodList.size(); j++) {
                    if (skuIdList != null) {
                        FoodGroupSkuJs.MappFood mappFood = foodList.get(j);
                        if (skuIdList.contains(mappFood.getSku_id())) {
                            mappFood.setSelected(true);
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layout = mActivity.getLayoutInflater().inflate(R.layout.item_pro_food_group, parent, false);
            return new GroupViewHolder(layout);
        }

        public class GroupViewHolder extends RecyclerView.ViewHolder {
            TextView tv_meal_group_name;
            RelativeLayout rl_item_root;
            View view;
            TextView tv_select_count;

            public GroupViewHolder(View itemview) {
                super(itemview);
                view = itemview;
                tv_meal_group_name = itemview.findViewById(R.id.tv_meal_group_name);
                rl_item_root = view.findViewById(R.id.rl_item_root);
                tv_select_count = view.findViewById(R.id.tv_select_count);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FoodGroupSkuJs foodGroupSkuJs = proFoodGroupJsList.get(position);
            GroupViewHolder vh = (GroupViewHolder) holder;
            vh.tv_meal_group_name.setText(foodGroupSkuJs.getFoodgrorp_name() + "");
            vh.rl_item_root.setSelected(foodGroupSkuJs.isSelected());
            vh.rl_item_root.setTag(position);
            vh.rl_item_root.setOnClickListener(this);
            int num = 0;
            // The badge counts selected foods in this group; a null food list counts as none.
            for (int i = 0; foodGroupSkuJs.getFoodList() != null && i < foodGroupSkuJs.getFoodList().size(); i++) {
                FoodGroupSkuJs.MappFood foodt=foodGroupSkuJs.getFoodList().get(i);
                if(foodt!=null && foodt.isSelected()){
                    num++;
                }
            }
            if (num > 0) {
                vh.tv_select_count.setText("" + num);
                vh.tv_select_count.setVisibility(View.VISIBLE);
            } else {
                vh.tv_select_count.setVisibility(View.GONE);
            }
            // Binding the selected group is what pushes its foods into productAdapter, so
            // redrawing the groups also refreshes the food list.
            if (foodGroupSkuJs.isSelected()) {
                productAdapter.setDataList(foodGroupSkuJs.getFoodList());
            }
        }

        @Override
        public int getItemCount() {
            return proFoodGroupJsList == null ? 0 : proFoodGroupJsList.size();
        }

        @Override
        public void onClick(View view) {
            // Taps that Tools.isFastClick rejects are dropped. Otherwise exactly the tapped group
            // is flagged, and its index is saved so ProductAdapter and later reloads read the same
            // group.
            if (Tools.isFastClick()) {
                return;
            }
            int onPos = (int) view.getTag();
            selectedFoodGroupIndex = onPos;
            for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                proFoodGroupJsList.get(i).setSelected(i == onPos);
            }
            notifyDataSetChanged();
        }
    }

    public class ProductAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        /**
         * Rows always come from the selected group in the static list. Any exception, such as a
         * null list or an index past the end, yields null and so zero rows.
         */
        public List<FoodGroupSkuJs.MappFood> getListData() {
            try {
                return proFoodGroupJsList.get(selectedFoodGroupIndex).getFoodList();
            } catch (Exception e) {
                return null;
            }
        }

        public void setDataList(List<FoodGroupSkuJs.MappFood> skuData) {
            // The argument only decides the background: the no-data image for null or empty, the
            // empty shape otherwise. It is not stored, because getListData reads the selected
            // group directly.
            if (skuData == null || skuData.size() == 0) {
                rvMealList.setBackgroundResource(R.mipmap.no_data_bg);
            } else {
                rvMealList.setBackgroundResource(R.drawable.shape_null);
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layout = mActivity.getLayoutInflater().inflate(R.layout.item_food_sel_add, parent, false);
            return new ProductViewHolder(layout);
        }

        public class ProductViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout rlItemRoot;
            RoundedImageView ivFoodPic;
            TextView tvFoodName;
            TextView tvFoodPrice, tvFoodMemberPrice;
            ImageView ivSelFood;

            ProductViewHolder(View itemview) {
                super(itemview);
                rlItemRoot = itemView.findViewById(R.id.rl_item_root);
                ivFoodPic = itemView.findViewById(R.id.iv_food_pic);
                tvFoodName = itemView.findViewById(R.id.tv_food_name);
                tvFoodPrice = itemView.findViewById(R.id.tv_food_price);
                tvFoodMemberPrice = itemView.findViewById(R.id.tv_food_member_price);
                ivSelFood = itemView.findViewById(R.id.iv_sel_food);

            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            FoodGroupSkuJs.MappFood temp = getListData().get(position);
            ProductViewHolder vh = (ProductViewHolder) holder;
            vh.tvFoodName.setText(temp.getSku_name());
            vh.tvFoodPrice.setText("原价:" + Tools.to2dotString(temp.getSku_final_price()));
            vh.tvFoodMemberPrice.setText("会员价:" + Tools.to2dotString(temp.getMember_price()));
            vh.ivSelFood.setSelected(temp.isSelected());
            vh.itemView.setTag(position);
            vh.itemView.setOnClickListener(this);
            vh.ivFoodPic.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return getListData() == null ? 0 : getListData().size();
        }

        @Override
        public void onClick(View view) {
            final int position = (int) view.getTag();
            FoodGroupSkuJs.MappFood temp = getListData().get(position);
            temp.setSelected(!temp.isSelected());
            // Group badges count ticked foods, so the group list is redrawn along with the food
            // list.
            myFoodGroupAdapter.notifyDataSetChanged();
            notifyDataSetChanged();
        }
    }

    private MyFoodGroupAdapter myFoodGroupAdapter;
    private ProductAdapter productAdapter;

    @Override
    public void setAdapter() {
        // Clears groups left by an earlier instance. initData's response calls myFoodGroupAdapter,
        // so that adapter must already have been created here.
        proFoodGroupJsList = null;
        myFoodGroupAdapter = new MyFoodGroupAdapter();
        rvMealGroupList.setAdapter(myFoodGroupAdapter);
        productAdapter = new ProductAdapter();
        rvMealList.setAdapter(productAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the search screen with request code 44 and passes the groups serialized with
            // Tools.toJson.
            case R.id.iv_head_right: {
                //搜索
                startActivityForResult(new Intent(TemplateWeightAddFoodActivity.this, WeightPaiCanSearchActivity.class)
                        .putExtra("proFoodGroupJsList", Tools.toJson(proFoodGroupJsList, 1)), 44);
                break;
            }
            case R.id.main_menu: {
                finish();
                break;
            }
            case R.id.tv_commit_add: {
                //完成选择
                if (Tools.isFastClick()) {
                    return;
                }
                // skuIds gathers every ticked id for checkDelete. skuId builds a comma list of
                // only the ticked ids not already in skuIdList. For example, stored [a, b] with a
                // and c ticked gives skuIds [a, c] and skus "c".
                final ArrayList<String> skuIds = new ArrayList<>();
                if (proFoodGroupJsList == null) {
                    Tools.showToast("数据为空");
                    return;
                }
                String skuId = "";
                for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                    List<FoodGroupSkuJs.MappFood> foodList = proFoodGroupJsList.get(i).getFoodList();
                    if (foodList == null) {
                        continue;
                    }
                    for (int j = 0; j < foodList.size(); j++) {
                        if (foodList.get(j).isSelected()) {
                            String jSkuId = foodList.get(j).getSku_id();
                            if (skuIdList == null || !skuIdList.contains(jSkuId)) {
                                skuId += jSkuId + ",";
                            }
                            skuIds.add(jSkuId);
                        }
                    }
                }
                // New ids are saved first. checkDelete runs on both the save response and a
                // failure, so removal and the screen's close always follow the save attempt. With
                // nothing new, the code goes straight to checkDelete.
                if (!TextUtils.isEmpty(skuId)) {
                    if (skuId.endsWith(",")) {
                        skuId = skuId.substring(0, skuId.length() - 1);
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("day", day);
                    map.put("meal_type", meal_type);
                    map.put("skus", skuId);
                    RetofitM.getInstance().request("/mapp/afoodPriceReserve/template/saveTemplateDay", map, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {
                            checkDelete(skuIds);
                            if (result.getResult() != 1) {
                                Tools.showToast(result.getMessage() + "");
                            }
                        }

                        @Override
                        public void onFailed(Throwable throwable) {
                            checkDelete(skuIds);
                        }
                    });
                } else {
                    checkDelete(skuIds);
                }
                break;
            }
            case R.id.tv_select_all: {
                //全选
                selectall = 1;
                List<FoodGroupSkuJs.MappFood> listData = productAdapter.getListData();
                for (int i = 0; listData != null && i < listData.size(); i++) {
                    if (!listData.get(i).isSelected()) {
                        selectall = 0;
                    }
                }
                if (selectall == 0) {
                    selectall = 1;
                } else {
                    selectall = 0;
                }
                List<FoodGroupSkuJs.MappFood> shownFoods = productAdapter.getListData();
                if (shownFoods != null) {
                    for (int i = 0; i < shownFoods.size(); i++) {
                        shownFoods.get(i).setSelected(selectall == 1);
                    }
                }
                // The group adapter is redrawn too, so the selected group's badge count follows
                // the bulk change.
                myFoodGroupAdapter.notifyDataSetChanged();
                productAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 检查删除
     *
     * @param skuIds
     */
    private void checkDelete(ArrayList<String> skuIds) {
        // Builds a comma list of stored ids that are no longer ticked. With stored [a, b] and
        // skuIds [a, c], it sends "b" to the delete endpoint. With no stored ids, or none removed,
        // the screen closes at once.
        String deleteIds = "";
        for (int i = 0; skuIdList != null && i < skuIdList.size(); i++) {
            String skuId = skuIdList.get(i);
            if (!skuIds.contains(skuId)) {
                deleteIds += skuId + ",";
            }
        }
        if (!TextUtils.isEmpty(deleteIds)) {
            if (deleteIds.endsWith(",")) {
                deleteIds = deleteIds.substring(0, deleteIds.length() - 1);
            }
            Map<String, String> map = new HashMap<>();
            map.put("day", day);
            map.put("meal_type", meal_type);
            map.put("skus", deleteIds + "");
            RetofitM.getInstance().request("/mapp/afoodPriceReserve/template/dayDelete", map, new ICallBack() {
                @Override
                public void response(SimpleDataResult result) {
                    // The result is RESULT_OK and the screen closes whether the delete succeeds or fails.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailed(Throwable throwable) {
                    setResult(RESULT_OK);
                    finish();
                }
            });
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

}
