/*
 * Searches the dishes already loaded by PaiCanJiHuaAddFoodActivity and lets the user pick dishes
 * from the hits. doSearch walks that activity's static proFoodGroupJsList and collects every
 * MappFood whose product name contains the keyword. It hands that list to ProductAdapter, which
 * renders each dish with its spec status and a selection tick. The adapter holds the same MappFood
 * objects as that shared list, so selecting, deselecting or unchecking specs here changes the data
 * the adding screen sees. bindData has to run before doSearch or cleanData, since it is the only
 * place the adapter is created.
 */
package com.evtenix.ousicanteen.activitys.selpaicanjihua;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseSearchActivity;
import com.evtenix.ousicanteen.activitys.dishesmealset.Property;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PaiCanJiHuaAddSearchActivity extends BaseSearchActivity {
    /**
     * Assigned only in bindData and null until then.
     */
    private ProductAdapter productAdapter;

    @Override
    public void doSearch(String keyWord) {
        // The match is a plain case-sensitive substring test. A dish listed in two groups is added
        // twice, once for each group. With a null source list the result stays empty and the
        // no-data background appears.
        List<FoodGroupSkuJs.MappFood> searchResultFoods = new ArrayList<>();
        if (PaiCanJiHuaAddFoodActivity.proFoodGroupJsList != null) {
            for (int i = 0; i < PaiCanJiHuaAddFoodActivity.proFoodGroupJsList.size(); i++) {
                List<FoodGroupSkuJs.MappFood> foodList = PaiCanJiHuaAddFoodActivity.proFoodGroupJsList.get(i).getFoodList();
                if (foodList != null && foodList.size() > 0) {
                    for (int j = 0; j < foodList.size(); j++) {
                        FoodGroupSkuJs.MappFood food = foodList.get(j);
                        if (food.getProduct_name().contains(keyWord)) {
                            searchResultFoods.add(food);
                        }
                    }
                }
            }
        }
        productAdapter.setDataList(searchResultFoods);
    }

    @Override
    public void cleanData() {
        // Passing null empties the list, so getItemCount returns 0, and switches the list to the
        // no-data background.
        productAdapter.setDataList(null);
    }

    @Override
    public void bindData() {
        // The adapter is built here and nowhere else, so every later search or clear depends on
        // this having run.
        productAdapter = new ProductAdapter();
        getRvSearchResult().setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        getRvSearchResult().setAdapter(productAdapter);
    }

    /**
     * Adapter for the search hits. It is also the one click listener shared by every row root, and
     * it reads the row index back from the view tag.
     */
    public class ProductAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        /**
         * The list passed to setDataList, kept by reference, so rows show and change the caller's
         * MappFood objects.
         */
        private List<FoodGroupSkuJs.MappFood> mSkuData;

        public List<FoodGroupSkuJs.MappFood> getListData() {
            try {
                return mSkuData;
            } catch (Exception e) {
                return null;
            }
        }

        public void setDataList(List<FoodGroupSkuJs.MappFood> listData) {
            // Null and empty lists both show the no-data image behind the RecyclerView; any hit
            // swaps in the plain shape.
            if (listData == null || listData.size() == 0) {
                getRvSearchResult().setBackgroundResource(R.mipmap.no_data_bg);
            } else {
                getRvSearchResult().setBackgroundResource(R.drawable.shape_null);
            }
            mSkuData = listData;
            // A full refresh, because the whole list is replaced at once.
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_pro_product_no_delete, parent, false);
            return new ProductViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            FoodGroupSkuJs.MappFood data = getListData().get(position);
            productViewHolder.tvFoodName.setText("" + data.getProduct_name());
            productViewHolder.tvFoodMemberPrice.setText("会员价:" + data.getMember_price());
            productViewHolder.tvFoodPrice.setText("原价:" + data.getPrice());
            ImageUtils.loadPic(data.getImage_url(), 5, productViewHolder.ivFoodPic, R.mipmap.ic_default_bg);

            List<Property> properties = data.getProperties();
            // Holders are reused, so the tick is reset to visible, unselected and enabled before
            // the branches below set the real state for this dish.
            productViewHolder.tvSelectGuige.setVisibility(View.VISIBLE);
            productViewHolder.ivSelFood.setVisibility(View.VISIBLE);
            productViewHolder.ivSelFood.setSelected(false);
            productViewHolder.ivSelFood.setEnabled(true);
            // Dishes with properties get a spec summary and a status label. Dishes without
            // properties get the fixed 无规格 label and a tick driven by their first available sku.
            if (properties != null && properties.size() > 0) {//有规格
                productViewHolder.rlItemRoot.setClickable(false);
                productViewHolder.tvSelectGuige.setVisibility(View.VISIBLE);
                // This reads the selected flag before propertyEnable below may set it. A dish that
                // becomes selected during this bind therefore only shows tvGuige on a later bind.
                if (data.isSelected()) {
                    productViewHolder.tvGuige.setVisibility(View.VISIBLE);
                } else {
                    productViewHolder.tvGuige.setVisibility(View.GONE);
                }
                // Maps each property name to the names of its checked values. A repeated property
                // name resets its list, so only the last such property's values survive. HashMap
                // gives no fixed order, so the parts of the summary may come out in any order.
                Map<String /*规格key*/, List<String> /*选中的规格名称*/> map = new HashMap<>();
                for (int i = 0; i < properties.size(); i++) {
                    Property property = properties.get(i);
                    String propertyName = property.getProperty_name();
                    List<Property.ProductPropertyValuesBean> productPropertyValues = property.getProductPropertyValues();
                    map.put(propertyName, new ArrayList<>());
                    for (int j = 0; j < productPropertyValues.size(); j++) {
                        Property.ProductPropertyValuesBean productPropertyValuesBean = productPropertyValues.get(j);
                        if (productPropertyValuesBean.getIsChecked() == 1) {
                            String valuePropertyName = productPropertyValuesBean.getValue_name();
                            List<String> strings = map.get(propertyName);
                            strings.add(valuePropertyName);
                        }
                    }
                }
                if (map.size() > 0) {
                    String specInfoStr = "";
                    //将map遍历出来
                    Set<Map.Entry<String, List<String>>> entries = map.entrySet();
                    for (Map.Entry<String, List<String>> entry : entries) {
                        List<String> strings = entry.getValue();
                        String key = entry.getKey();
                        if (strings.size() > 0) {
                            // A property Size with checked values S and M appends Size(S/M). Each
                            // value is followed by a slash and the last slash is replaced by the
                            // closing bracket. Properties with nothing checked add no text.
                            specInfoStr += key + "(";
                            for (int i = 0; i < strings.size(); i++) {
                                specInfoStr += strings.get(i) + "/";
                            }
                            specInfoStr = specInfoStr.substring(0, specInfoStr.length() - 1) + ")";
                        }
                    }
                    productViewHolder.tvGuige.setText(specInfoStr);
                    productViewHolder.tvGuige.setText("");

                    // A rating of 1 (partial) or 2 (full) marks the dish selected as a side effect
                    // of binding. A rating of 0 leaves the flag as it was, so an already selected
                    // dish keeps its tick.
                    if (propertyEnable(data) == 1) {//部分规格
                        productViewHolder.tvSelectGuige.setText("部分规格");
                        data.setSelected(true);
                    } else if (propertyEnable(data) == 2) {//全规格
                        productViewHolder.tvSelectGuige.setText("全规格");
                        data.setSelected(true);
                    } else {//没有选择
                        productViewHolder.tvSelectGuige.setText("选择规格");
                    }
                    if (data.isSelected()) {
                        productViewHolder.ivSelFood.setSelected(true);
                    } else {
                        productViewHolder.ivSelFood.setSelected(false);
                    }
                } else {
                    productViewHolder.tvGuige.setText("");
                    productViewHolder.tvSelectGuige.setText("选择规格");
                }
                // Dishes with specs get the pressable button look; the no-spec branch below uses
                // the enabled look and a different text color.
                productViewHolder.tvSelectGuige.setTextColor(getResources().getColor(R.color.black_98));
                productViewHolder.tvSelectGuige.setBackgroundResource(R.drawable.shape_round_button_press);
            } else {//无规格
                productViewHolder.tvSelectGuige.setText("无规格");
                productViewHolder.tvGuige.setText("");
                productViewHolder.tvSelectGuige.setBackgroundResource(R.drawable.shape_round_button_enable);
                productViewHolder.tvSelectGuige.setTextColor(getResources().getColor(R.color.black_26));
                try {
                    //当前是否可选择
                    boolean enable = data.getAvailableSkus().get(0).isEnable();
                    productViewHolder.ivSelFood.setEnabled(enable);
                } catch (Exception e) {
                    productViewHolder.ivSelFood.setEnabled(false);
                }
                // This reuses the enabled state set in the try, so a null or empty sku list counts
                // as disabled. When the sku is disabled the tick keeps the false state set above.
                if (productViewHolder.ivSelFood.isEnabled()) {
                    if (data.isSelected()) {
                        productViewHolder.ivSelFood.setSelected(true);
                    } else {
                        productViewHolder.ivSelFood.setSelected(false);
                    }
                }
            }
            // The listener captures the position from bind time and consumes every touch. The
            // picture viewer opens only on ACTION_UP, with that row's image URL.
            productViewHolder.ivFoodPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        String img_url = getListData().get(position).getImage_url();
                        Tools.startViewPicActivity(mActivity, img_url);
                    }
                    return true;
                }
            });
            // onClick reads this tag to find the row, because the adapter itself is the single
            // listener for all rows.
            productViewHolder.rlItemRoot.setTag(position);
            productViewHolder.rlItemRoot.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            // Zero rows before any search and after cleanData, because the list is null then.
            return getListData() == null ? 0 : getListData().size();
        }

        @Override
        public void onClick(final View v) {
            // Tools.isFastClick decides whether this tap is dropped as a repeat.
            if(Tools.isFastClick()){
                return;
            }
            final int position = (int) v.getTag();
            // There are four cases. A selected dish with properties opens a dialog offering edit
            // or deselect, and a selected dish without properties is deselected at once. An
            // unselected dish with properties opens SelectPropertyActivity, and an unselected dish
            // without properties is selected only when its first sku is enabled.
            if (getListData().get(position).isSelected()) {
                if (getListData().get(position).getProperties() != null && getListData().get(position).getProperties().size() > 0) {
                    // Nothing changes on the item until one of the dialog's buttons is pressed.
                    DialogUtil dialogUtil = new DialogUtil(mActivity);
                    DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                    viewHolder.tvDialogContent.setText("请问你想要做什么操作?");
                    viewHolder.tvDialogCommit.setText("编辑");
                    viewHolder.tvDialogCancel.setText("取消选中");
                    viewHolder.tvDialogCancel.setOnClickListener(new View.OnClickListener() {//取消
                        @Override
                        public void onClick(View v) {
                            dialogUtil.disMiss();
                            // The call at the end of onClick runs before either button is
                            // pressed, so this handler refreshes the list itself.
                            getListData().get(position).setSelected(false);
                            // If the spec choices were kept, the next bind could select the dish
                            // again whenever propertyEnable still rated them 1 or 2.
                            getListData().get(position).uncheckProperties();
                            notifyDataSetChanged();
                        }
                    });
                    viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {//编辑
                        @Override
                        public void onClick(View v) {
                            dialogUtil.disMiss();
                            // Follows the same path as tapping an unselected dish, so a dish with
                            // properties reopens SelectPropertyActivity for editing.
                            if (getListData().get(position) != null && getListData().get(position).getProperties() != null && getListData().get(position).getProperties().size() != 0) {
                                SelectPropertyActivity.start(PaiCanJiHuaAddSearchActivity.this.mActivity, getListData().get(position));
                            } else {
                                try {
                                    //当前是否可选择
                                    boolean enable = getListData().get(position).getAvailableSkus().get(0).isEnable();
                                    if (enable) {
                                        getListData().get(position).setSelected(true);
                                    }
                                } catch (Exception e) {
                                    Tools.showToast("当前菜品sku不可用");
                                }
                            }
                        }
                    });
                } else {
                    // Dishes without specs need no dialog, so deselection happens directly.
                    getListData().get(position).setSelected(false);
                }
            } else {
                if (getListData().get(position) != null && getListData().get(position).getProperties() != null && getListData().get(position).getProperties().size() != 0) {
                    SelectPropertyActivity.start(PaiCanJiHuaAddSearchActivity.this.mActivity, getListData().get(position));
                } else {
                    try {
                        //当前是否可选择
                        boolean enable = getListData().get(position).getAvailableSkus().get(0).isEnable();
                        if (enable) {
                            getListData().get(position).setSelected(true);
                        }
                    } catch (Exception e) {
                        Tools.showToast("当前菜品sku不可用");
                    }
                }
            }
            // Redraws every row so the ticks and labels match the updated flags.
            notifyDataSetChanged();
        }

        public class ProductViewHolder extends RecyclerView.ViewHolder {
            View view;
            private RelativeLayout rlItemRoot;
            private CardView cvFoodPic;
            private ImageView ivFoodPic;
            private TextView tvFoodName;
            private TextView tvGuige;
            private TextView tvFoodPrice;
            private TextView tvFoodMemberPrice;
            private ImageView ivSelFood;
            private TextView tvSelectGuige;

            ProductViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                rlItemRoot = itemView.findViewById(R.id.rl_item_root);
                cvFoodPic = itemView.findViewById(R.id.cv_food_pic);
                ivFoodPic = itemView.findViewById(R.id.iv_food_pic);
                tvFoodName = itemView.findViewById(R.id.tv_food_name);
                tvGuige = itemView.findViewById(R.id.tv_guige);
                tvFoodPrice = itemView.findViewById(R.id.tv_food_price);
                tvFoodMemberPrice = itemView.findViewById(R.id.tv_food_member_price);
                ivSelFood = itemView.findViewById(R.id.iv_sel_food);
                tvSelectGuige = itemView.findViewById(R.id.tv_select_guige);
            }
        }
    }

    /**
     * 规格是否全部启用
     *
     * @return 0: 未选中  1: 部分规格选中  2:全选
     */
    public static int propertyEnable(FoodGroupSkuJs.MappFood skuJs) {
        // ret starts at 0, so a null dish or a null property list reports nothing selected.
        int ret = 0;
        if (skuJs != null) {
            List<Property> properties = skuJs.getProperties();
            if (properties != null) {
                // When properties exist the result starts at 2, so an empty property list returns
                // 2.
                ret = 2;
                int[] propertyStatus = new int[properties.size()];
                for (int i = 0; i < properties.size(); i++) {
                    List<Property.ProductPropertyValuesBean> productPropertyValues = properties.get(i).getProductPropertyValues();
                    // Each property gets a flag: 0 when no value is checked, 2 when all are, and 1
                    // when some are. For checks [1,0,1] the first pass sets 2 and the second finds
                    // the 0 and lowers it to 1. A property with no values stays at 0.
                    int flag = 0;
                    for (int j = 0; j < productPropertyValues.size(); j++) {
                        if (productPropertyValues.get(j).getIsChecked() == 1) {
                            flag = 2;
                        }
                    }
                    for (int j = 0; j < productPropertyValues.size(); j++) {
                        Property.ProductPropertyValuesBean bean = productPropertyValues.get(j);
                        if (flag == 2 && bean.getIsChecked() == 0) {
                            flag = 1;
                        }
                    }
                    propertyStatus[i] = flag;
                }
                for (int i = 0; i < propertyStatus.length; i++) {
                    int status = propertyStatus[i];
                }
                // Any partial property makes the result 1, but the loop after it runs last, and
                // any property with nothing checked forces 0. For example, statuses [2,1] give 1,
                // [2,2] give 2 and [1,0] give 0.
                for (int i = 0; i < propertyStatus.length; i++) {
                    if (propertyStatus[i] == 1) {
                        ret = 1;
                    }
                }
                for (int i = 0; i < propertyStatus.length; i++) {
                    if (propertyStatus[i] == 0) {
                        ret = 0;
                    }
                }
            }
        }
        return ret;
    }
}
