/*
 * Lets the user choose which foods are arranged for one meal date and meal type. It reads the
 * date, the type and a JSON array of already arranged SKU ids from the launching intent. It then
 * loads the menu and shows the food groups in one list and the foods of the selected group in the
 * other. All tick state lives on the parsed group and food objects in the static
 * proFoodGroupJsList, which both adapters and the click handler read and change in place.
 * setAdapter must have created the adapters before the menu response arrives, because that
 * response calls myFoodGroupAdapter. On commit, newly ticked SKUs are saved, previously arranged
 * SKUs that are now unticked are deleted, and the screen finishes with RESULT_OK.
 */
package com.evtenix.ousicanteen.activitys.weightpaican;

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
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeightPaiCanAddFoodActivity extends BaseAddFoodActivity {
    public static final int REQUEST_CODE = 21;
    /**
     * Static, so it is shared beyond this instance; setAdapter resets it to null so a new screen
     * shows nothing until its own menu has loaded.
     */
    public static List<FoodGroupSkuJs> proFoodGroupJsList;

    /**
     * Ids arranged before this screen opened. This stays null when the extra is missing, does not
     * start with "[", or fails to parse, and null means no food counts as previously arranged.
     */
    private List<String> skuIdList;
    private String meal_date;
    private String meal_type;

    @Override
    public void initData() {
        String sku_id_list = getIntent().getStringExtra("sku_id_list");
        meal_date = getIntent().getStringExtra("meal_date");
        meal_type = getIntent().getStringExtra("meal_type");

        // Only text that looks like a JSON array is parsed, and a parse exception is swallowed,
        // leaving skuIdList null.
        if (sku_id_list != null && sku_id_list.startsWith("[")) {
            try {
                skuIdList = JSON.parseArray(sku_id_list, String.class);
            } catch (Exception e) {
            }
        }

        HashMap<String, String> bodyM = new HashMap<String, String>();
        bodyM.put("meal_date", meal_date);
        bodyM.put("meal_type", meal_type);
        showLoading();
        // The menu request sends only meal_date and meal_type; the loading overlay is hidden first
        // thing in the response, before the result code is checked.
        RetofitM.getInstance().request("/mapp/afoodPriceReserve/arrange/getReserveMenu", bodyM, new ICallBack() {
            @Override
            public void response(SimpleDataResult response) {
                disMissLoading();
                if (response.getResult() == 1) {
                    // Replaces the shared list and marks exactly one group selected: the one at
                    // selectedFoodGroupIndex, or group 0 when that index throws. For example, an
                    // index of 5 with 3 groups selects group 0.
                    proFoodGroupJsList = JSON.parseArray(response.getRows(), FoodGroupSkuJs.class);
                    if (proFoodGroupJsList.size() > 0) {
                        try {
                            proFoodGroupJsList.get(selectedFoodGroupIndex).setSelected(true);
                        } catch (Exception e) {
                            proFoodGroupJsList.get(0).setSelected(true);
                        }
                    }
                    // refreshData applies the earlier arranged ticks and redraws the groups, and
                    // binding the selected group feeds its foods to productAdapter.
                    myFoodGroupAdapter.refreshData();
                } else {
                    Tools.showToast(response.getMessage());
                }
            }
        });
    }

    @Override
    public void setAdapter() {
        // Without this reset, a list left over from an earlier instance would be drawn before the
        // new menu arrives.
        proFoodGroupJsList = null;
        myFoodGroupAdapter = new MyFoodGroupAdapter();
        rvMealGroupList.setAdapter(myFoodGroupAdapter);
        productAdapter = new ProductAdapter();
        rvMealList.setAdapter(productAdapter);
    }

    /**
     * Shows the foods of the group at selectedFoodGroupIndex. It keeps no copy of its own and
     * reads the shared list on every call, so switching groups only needs a redraw.
     */
    public class ProductAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        /**
         * Any failure, such as no list yet or an index out of range, returns null, and
         * getItemCount turns that into zero rows.
         */
        public List<FoodGroupSkuJs.MappFood> getListData() {
            try {
                return proFoodGroupJsList.get(selectedFoodGroupIndex).getFoodList();
            } catch (Exception e) {
                return null;
            }
        }

        public void setDataList(List<FoodGroupSkuJs.MappFood> dataList) {
            // A null or empty list shows the no-data background instead of a blank area.
            if (dataList == null || dataList.size() == 0) {
                rvMealList.setBackgroundResource(R.mipmap.no_data_bg);
            } else {
                rvMealList.setBackgroundResource(R.drawable.shape_null);
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_food_sel_add, parent, false);
            return new ProductAdapter.ProductViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The list is fetched again on every bind, so rows always reflect whichever group is
            // selected at bind time.
            FoodGroupSkuJs.MappFood food = getListData().get(position);
            final ProductAdapter.ProductViewHolder productViewHolder = (ProductAdapter.ProductViewHolder) holder;
            productViewHolder.tvFoodName.setText(food.getSku_name());
            productViewHolder.tvFoodPrice.setText("原价:" + Tools.to2dotString(food.getSku_final_price()));
            productViewHolder.tvFoodMemberPrice.setText("会员价:" + Tools.to2dotString(food.getMember_price()));
            productViewHolder.ivSelFood.setSelected(food.isSelected());
            // The adapter position is stored as the tag so onClick can find the food without
            // capturing the position.
            productViewHolder.itemView.setTag(position);
            productViewHolder.itemView.setOnClickListener(this);
            // Food pictures are always hidden on this screen.
            productViewHolder.ivFoodPic.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return getListData() == null ? 0 : getListData().size();
        }

        @Override
        public void onClick(View v) {
            // Flips the tapped food's tick and redraws both lists, so the group's count badge
            // follows the change.
            int index = (int) v.getTag();
            FoodGroupSkuJs.MappFood food = getListData().get(index);
            food.setSelected(!food.isSelected());
            myFoodGroupAdapter.notifyDataSetChanged();
            notifyDataSetChanged();
        }

        public class ProductViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout rlItemRoot;
            RoundedImageView ivFoodPic;
            TextView tvFoodName;
            TextView tvFoodPrice;
            TextView tvFoodMemberPrice;
            ImageView ivSelFood;

            ProductViewHolder(View itemview) {
                super(itemview);
                rlItemRoot = (RelativeLayout) itemview.findViewById(R.id.rl_item_root);
                ivFoodPic = (RoundedImageView) itemview.findViewById(R.id.iv_food_pic);
                tvFoodName = (TextView) itemview.findViewById(R.id.tv_food_name);
                tvFoodPrice = (TextView) itemview.findViewById(R.id.tv_food_price);
                tvFoodMemberPrice = (TextView) itemview.findViewById(R.id.tv_food_member_price);
                ivSelFood = (ImageView) itemview.findViewById(R.id.iv_sel_food);
            }
        }
    }

    private ProductAdapter productAdapter;
    private MyFoodGroupAdapter myFoodGroupAdapter;

    public class MyFoodGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        /**
         * Clears the product list when there are no groups, then ticks every food whose sku_id is
         * in skuIdList. It only ever sets ticks and never clears them.
         */
        public void refreshData() {
            if (proFoodGroupJsList == null || proFoodGroupJsList.size() == 0) {
                if (productAdapter != null) {
                    productAdapter.setDataList(null);
                }
            }
            // mark the foods that were already arranged as selected
            for (int i = 0; proFoodGroupJsList != null && i < proFoodGroupJsList.size(); i++) {
                List<FoodGroupSkuJs.MappFood> foodList = proFoodGroupJsList.get(i).getFoodList();
                if (foodList != null) {
                    for (int j = 0; j < foodList.size(); j++) {
                        if (skuIdList != null) {
                            FoodGroupSkuJs.MappFood mf = foodList.get(j);
                            // The arranged SKUs are added to the selection once, when the menu
                            // arrives, so a later untick by the user stays.
                            if (skuIdList.contains(mf.getSku_id())) {
                                mf.setSelected(true);
                            }
                        }
                    }
                }
            }

            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_pro_food_group, parent, false);
            return new MyFoodGroupAdapter.GroupViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding a group also counts its ticks, and for the selected group it refreshes the
            // product list.
            FoodGroupSkuJs ofuGroupJs = proFoodGroupJsList.get(position);
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            groupViewHolder.tv_meal_group_name.setText(ofuGroupJs.getFoodgrorp_name() + "");
            groupViewHolder.rl_item_root.setSelected(ofuGroupJs.isSelected());
            groupViewHolder.rl_item_root.setTag(position);
            groupViewHolder.rl_item_root.setOnClickListener(this);
            // Counts ticked foods for the badge, skipping null entries. For example, 3 of 8 ticked
            // shows "3", and 0 hides the badge.
            int selCount = 0;
            for (int i = 0; ofuGroupJs.getFoodList() != null && i < ofuGroupJs.getFoodList().size(); i++) {
                FoodGroupSkuJs.MappFood mappFood = ofuGroupJs.getFoodList().get(i);
                if (mappFood != null && mappFood.isSelected()) {
                    selCount++;
                }
            }
            if (selCount > 0) {
                groupViewHolder.tv_select_count.setText(selCount + "");
                groupViewHolder.tv_select_count.setVisibility(View.VISIBLE);
            } else {
                groupViewHolder.tv_select_count.setVisibility(View.GONE);
            }
            // This is the path by which a group tap reaches the food list: onClick redraws the
            // groups, the selected group's row is rebound, and its foods are handed to
            // productAdapter.
            if (ofuGroupJs.isSelected()) {
                productAdapter.setDataList(ofuGroupJs.getFoodList());
            }
        }

        @Override
        public int getItemCount() {
            return proFoodGroupJsList == null ? 0 : proFoodGroupJsList.size();
        }

        @Override
        public void onClick(View v) {
            // Taps that Tools.isFastClick reports as too quick are ignored.
            if (Tools.isFastClick()) return;

            int index = (int) v.getTag();

            // Updates the base-class index that getListData reads, then marks only the tapped
            // group selected before the redraw.
            selectedFoodGroupIndex = index;

            for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                FoodGroupSkuJs group = proFoodGroupJsList.get(i);
                group.setSelected(i == index);
            }

            notifyDataSetChanged();
        }

        public class GroupViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_meal_group_name;
            RelativeLayout rl_item_root;
            TextView tv_select_count;

            public GroupViewHolder(View itemView) {
                super(itemView);
                this.view = itemView;
                tv_meal_group_name = (TextView) itemView.findViewById(R.id.tv_meal_group_name);
                rl_item_root = (RelativeLayout) view.findViewById(R.id.rl_item_root);
                tv_select_count = (TextView) view.findViewById(R.id.tv_select_count);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On any return, whatever the request or result code, the lists are redrawn. This does
        // not reload from the server.
        myFoodGroupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Handles the header buttons, select-all and commit; the search screen opens with request
        // code 44, and onActivityResult redraws the lists when it returns.
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_head_right:
                intent = new Intent(this, WeightPaiCanSearchActivity.class);
                startActivityForResult(intent, 44);
                break;
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_select_all:
                // Toggles the current group only. selectall starts at 1 and drops to 0 if any food
                // is unticked, then it is inverted. With 2 of 3 ticked everything becomes ticked,
                // and with 3 of 3 ticked everything becomes unticked. An empty group ends at 0 and
                // changes nothing.
                selectall = 1;
                List<FoodGroupSkuJs.MappFood> currList = productAdapter.getListData();
                for (int i = 0; currList != null && i < currList.size(); i++) {
                    FoodGroupSkuJs.MappFood food = currList.get(i);
                    if (!food.isSelected()) {
                        selectall = 0;
                    }
                }
                selectall = (selectall == 0) ? 1 : 0;

                List<FoodGroupSkuJs.MappFood> allData = productAdapter.getListData();
                if (allData != null) {
                    for (int i = 0; i < allData.size(); i++) {
                        FoodGroupSkuJs.MappFood food = allData.get(i);
                        food.setSelected(selectall == 1);
                    }
                }
                myFoodGroupAdapter.notifyDataSetChanged();
                productAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_commit_add:
                if (Tools.isFastClick()) {
                    return;
                }
                // Collects every ticked id, old or new; checkDelete later compares it with
                // skuIdList to find what was unticked.
                final ArrayList<String> tmpSkuIdList = new ArrayList<>();

                // With no menu loaded, a toast is shown and the screen stays open.
                if (proFoodGroupJsList == null) {
                    Tools.showToast("数据为空");
                    return;
                }

                // collect all selected skus; only the newly selected ones are saved
                String skusApi = "";
                for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                    List<FoodGroupSkuJs.MappFood> foodList = proFoodGroupJsList.get(i).getFoodList();
                    if (foodList != null) {
                        for (int j = 0; j < foodList.size(); j++) {
                            FoodGroupSkuJs.MappFood mf = foodList.get(j);
                            if (mf.isSelected()) {
                                String sku_id = mf.getSku_id();
                                // Only ids absent from skuIdList go into the save request. For
                                // example, with skuIdList [a,b] and a and c ticked, skusApi
                                // becomes "c," and tmpSkuIdList becomes [a,c].
                                if (skuIdList == null || !skuIdList.contains(sku_id)) {
                                    skusApi += sku_id + ",";
                                }
                                tmpSkuIdList.add(sku_id);
                            }
                        }
                    }
                }


                // The trailing comma is stripped and the save is sent only when there is something
                // new. checkDelete runs after a success, an error result or a failure alike, so
                // the deletions and closing happen in every case.
                if (!TextUtils.isEmpty(skusApi)) {
                    if (skusApi.endsWith(",")) {
                        skusApi = skusApi.substring(0, skusApi.length() - 1);
                    }
                    Map<String, String> bodyM = new HashMap<String, String>();
                    bodyM.put("meal_date", meal_date);
                    bodyM.put("meal_type", meal_type);
                    bodyM.put("skus", skusApi);
                    RetofitM.getInstance().request("/mapp/afoodPriceReserve/arrange/saveReserveDay", bodyM, new ICallBack() {

                        @Override
                        public void response(SimpleDataResult response) {
                            checkDelete(tmpSkuIdList);
                            if (response.getResult() == 1) {
                            } else {
                                Tools.showToast(response.getMessage() + "");
                            }
                        }

                        @Override
                        public void onFailed(Throwable t) {
                            checkDelete(tmpSkuIdList);
                        }
                    });
                } else {
                    checkDelete(tmpSkuIdList);
                }
                break;
        }
    }

    // deletes the previously arranged skus that are no longer selected, then closes
    private void checkDelete(ArrayList<String> tmpSkuIdList) {
        // Builds a comma list of arranged ids that are no longer ticked. Continuing the example, b
        // is missing from [a,c], so "b" is sent to dayDelete. The screen finishes with RESULT_OK
        // on the response or on a failure, and immediately when there is nothing to delete.
        String skusApi = "";
        for (int i = 0; skuIdList != null && i < skuIdList.size(); i++) {
            String sku_id = skuIdList.get(i);
            if (tmpSkuIdList.contains(sku_id)) {
            } else {
                skusApi += sku_id + ",";
            }
        }

        if (!TextUtils.isEmpty(skusApi)) {
            if (skusApi.endsWith(",")) {
                skusApi = skusApi.substring(0, skusApi.length() - 1);
            }
            HashMap<String, String> bodyM = new HashMap<String, String>();
            bodyM.put("meal_date", meal_date);
            bodyM.put("meal_type", meal_type);
            bodyM.put("skus", skusApi + "");
            RetofitM.getInstance().request("/mapp/afoodPriceReserve/arrange/dayDelete", bodyM, new ICallBack() {
                @Override
                public void response(SimpleDataResult response) {
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailed(Throwable t) {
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
