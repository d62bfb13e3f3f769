/*
 * Searches the food groups held in WeightPaiCanAddFoodActivity.proFoodGroupJsList by dish name and
 * shows the matches in the base class's result list. Tapping a row flips that food's selection.
 * bindData creates the adapter, so it must run before doSearch or cleanData, because both of those
 * go through productAdapter. The matched rows are the same MappFood objects held in that static
 * list, so a toggle here changes the selection state of those objects, not of copies.
 */
package com.evtenix.ousicanteen.activitys.weightpaican;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseSearchActivity;
import com.evtenix.ousicanteen.activitys.selpaicanjihua.FoodGroupSkuJs;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class WeightPaiCanSearchActivity extends BaseSearchActivity {
    private ProductAdapter productAdapter;

    @Override
    public void doSearch(String searchKey) {
        // Walks every group and every food in the static list and keeps each food whose name
        // contains searchKey as a case-sensitive substring. For example, the key "rice" keeps
        // "fried rice" but not "Rice bowl". Groups with a null or empty food list are skipped, as
        // are null foods and foods with no name. A null static list yields an empty result.
        List<FoodGroupSkuJs.MappFood> list = new ArrayList<>();
        if (WeightPaiCanAddFoodActivity.proFoodGroupJsList != null) {
            for (int i = 0; i < WeightPaiCanAddFoodActivity.proFoodGroupJsList.size(); i++) {
                List<FoodGroupSkuJs.MappFood> foodList = WeightPaiCanAddFoodActivity.proFoodGroupJsList.get(i).getFoodList();
                if (foodList != null && foodList.size() > 0) {
                    for (int j = 0; j < foodList.size(); j++) {
                        FoodGroupSkuJs.MappFood mappFood = foodList.get(j);
                        if (mappFood != null && mappFood.getSku_name() != null && mappFood.getSku_name().contains(searchKey)) {
                            list.add(mappFood);
                        }
                    }
                }

            }
        }
        // An empty result still goes through setDataList, which switches the list background to
        // the no-data image.
        productAdapter.setDataList(list);
    }

    @Override
    public void cleanData() {
        // Null empties the adapter: getItemCount returns 0 and the no-data background is shown.
        productAdapter.setDataList(null);
    }


    @Override
    public void bindData() {
        // doSearch and cleanData both dereference productAdapter, so this must run before any
        // search.
        getRvSearchResult().setLayoutManager(new WrapContentLinearLayoutManager(this));
        productAdapter = new ProductAdapter();
        getRvSearchResult().setAdapter(productAdapter);
    }

    public class ProductAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<FoodGroupSkuJs.MappFood> dataList;

        public List<FoodGroupSkuJs.MappFood> getListData() {
            return this.dataList;
        }

        /**
         * Keeps the caller's list by reference rather than copying it. It then picks the
         * background: the no-data image for null or empty, the empty shape otherwise. Finally it
         * redraws every row.
         */
        public void setDataList(List<FoodGroupSkuJs.MappFood> skuData) {
            this.dataList = skuData;
            if (skuData == null || skuData.size() == 0) {
                getRvSearchResult().setBackgroundResource(R.mipmap.no_data_bg);
            } else {
                getRvSearchResult().setBackgroundResource(R.drawable.shape_null);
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
            // The row's adapter position is stored as its tag so onClick can find the food. The
            // picture view is hidden for every row.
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
            // Flips the tapped food's flag in place and redraws the whole list so the check image
            // reflects the change.
            final int position = (int) view.getTag();
            FoodGroupSkuJs.MappFood temp = getListData().get(position);
            temp.setSelected(!temp.isSelected());
            notifyDataSetChanged();
        }
    }
}
