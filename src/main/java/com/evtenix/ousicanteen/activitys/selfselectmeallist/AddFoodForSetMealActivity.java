/*
 * Lets the user pick dishes, grouped by food group, and hands them back to the calling screen. On
 * create it fetches the current store's food groups, marks the first group as selected, and gives
 * selectedSkuWithFoodGroup an empty (null) entry for each group id. When the selected group row
 * binds, it requests that group's available products into the product list. Tapping a product's
 * check icon toggles it in the map entry for the selected group, keyed by product id, so picks
 * survive group switches and each group row shows its own count. The add button merges every
 * group's picks, in group-list order, into the "selectedSku" result extra as a JSON array string.
 */
package com.evtenix.ousicanteen.activitys.selfselectmeallist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.ProFoodGroupJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.SkuJs;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AddFoodForSetMealActivity extends BaseActivityNew implements View.OnClickListener {
    @BindView(R.id.rv_meal_group_list)
    RecyclerView rvMealGroupList;
    @BindView(R.id.rv_meal_list)
    RecyclerView rvMealList;
    private List<ProFoodGroupJs> proFoodGroupJsList;
    /**
     * Maps a food group id to that group's picked SKUs, keyed by product id. A null value means
     * nothing has been picked in that group yet. Both adapters and the add button read and write
     * this map.
     */
    Map<String, Map<String, SkuJs>> selectedSkuWithFoodGroup = new HashMap<>();
    private MyFoodGroupAdapter myFoodGroupAdapter;
    private ProductAdapter productAdapter;
    private String meal_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_food_for_set_meal);
        ButterKnife.bind(this);
        tvTitle.setText("选择菜品");
        // Optional: the product query sends meal_id only when this extra is non-empty.
        meal_id = getIntent().getStringExtra("meal_id");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("添加");
        tvRefTime.setOnClickListener(this);
        initFoodGroupData();
    }
    /**
     * Requests groups of foodgrorp_type 1 for the current store's warehouse. On failure it shows
     * the server message, leaves proFoodGroupJsList unset and creates no adapters.
     */
    private void initFoodGroupData() {
        HashMap<String, String> params = new HashMap<>();
        String wh_id = SharePreUtil.getInstance().getCurStore().getWh_id();
        params.put("wh_id", "" + wh_id);
        params.put("foodgrorp_type", "1");
        RetofitM.getInstance().request("/mapp/product/getFoodgrorp", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    proFoodGroupJsList = JSON.parseArray(result.getRows(), ProFoodGroupJs.class);
                    //显示菜品分组
                    rvMealGroupList.setLayoutManager(new WrapContentLinearLayoutManager(AddFoodForSetMealActivity.this));
                    if (null != proFoodGroupJsList && proFoodGroupJsList.size() > 0) {
                        // Selecting the first group means its row bind fires the product request,
                        // so group 0's products appear without a tap.
                        proFoodGroupJsList.get(0).setSelected(true);
                        for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                            // Each group is registered with a null value so the containsKey checks
                            // elsewhere pass for every group. The inner maps are only created on
                            // the first toggle.
                            selectedSkuWithFoodGroup.put(proFoodGroupJsList.get(i).getFoodgrorp_id(), null);
                        }
                    }
                    // Building the group adapter also installs an empty product adapter, so
                    // productAdapter exists before any product reply arrives.
                    myFoodGroupAdapter = new MyFoodGroupAdapter(proFoodGroupJsList);
                    rvMealGroupList.setAdapter(myFoodGroupAdapter);
                }else{
                    Tools.showToast("" + result.getMessage());
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            // tv_ref_time was relabelled "添加" in onCreate and acts as the confirm button.
            case R.id.tv_ref_time:
                List<SkuJs> selectedSku = new ArrayList<>();
                // Picks are gathered group by group in list order; inside a group the order
                // follows HashMap key iteration, not tap order. Example: two picks in group A and
                // one in group B give three SKUs, with A's two first.
                if (null != proFoodGroupJsList) {
                    for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                        if (null != selectedSkuWithFoodGroup) {
                            if (selectedSkuWithFoodGroup.containsKey(proFoodGroupJsList.get(i).getFoodgrorp_id())) {
                                Map<String, SkuJs> selectedSkuIds = selectedSkuWithFoodGroup.get(proFoodGroupJsList.get(i).getFoodgrorp_id());
                                if (null != selectedSkuIds) {
                                    Iterator iterator = selectedSkuIds.keySet().iterator();
                                    while (iterator.hasNext()) {
                                        String keyIndex = (String) iterator.next();
                                        selectedSku.add(selectedSkuIds.get(keyIndex));
                                    }
                                }
                            }
                        }
                    }
                }
                // With nothing picked, a toast is shown and the screen stays open without setting
                // a result.
                if (selectedSku.size() == 0) {
                    Tools.showToast("未选中菜品");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("selectedSku", JSONArray.toJSONString(selectedSku)));
                finish();
                break;
        }
    }

    /**
     * Adapter for the food group column. After a tap, exactly one row is selected, and binding
     * that row loads its products.
     */
    private class MyFoodGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<ProFoodGroupJs> mDataFoodGroup;

        public MyFoodGroupAdapter(List<ProFoodGroupJs> datas) {
            this.mDataFoodGroup = datas;
            // Side effect: the constructor also sets up the product list with an empty
            // ProductAdapter and stores it in the activity field.
            rvMealList.setLayoutManager(new WrapContentLinearLayoutManager(AddFoodForSetMealActivity.this));
            productAdapter = new ProductAdapter(null);
            rvMealList.setAdapter(productAdapter);
        }

        public List<ProFoodGroupJs> getDataList() {
            return mDataFoodGroup;
        }

        /**
         * Replaces the whole group list and redraws every row.
         */
        public void refreshData(List<ProFoodGroupJs> datas) {
            this.mDataFoodGroup = datas;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_pro_food_group, parent, false);
            return new ProGroupViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final ProFoodGroupJs dataGroupJs = mDataFoodGroup.get(position);
            ProGroupViewHolder proGroupHolder = (ProGroupViewHolder) holder;
            // The badge shows how many SKUs are picked in this group. It is hidden when the entry
            // is missing, null or empty.
            if (selectedSkuWithFoodGroup.containsKey(dataGroupJs.getFoodgrorp_id())) {
                Map<String, SkuJs> validSku = selectedSkuWithFoodGroup.get(dataGroupJs.getFoodgrorp_id());
                if (null != validSku && validSku.size() > 0) {
                    proGroupHolder.tv_select_count.setText("" + validSku.size());
                    proGroupHolder.tv_select_count.setVisibility(View.VISIBLE);
                } else {
                    proGroupHolder.tv_select_count.setVisibility(View.GONE);
                }
            } else {
                proGroupHolder.tv_select_count.setVisibility(View.GONE);
            }
            proGroupHolder.tv_meal_group_name.setText("" + dataGroupJs.getFoodgrorp_name());
            proGroupHolder.rl_item_root.setSelected(dataGroupJs.isSelected());
            // The row position is stored as a tag so the shared onClick knows which group was
            // tapped.
            proGroupHolder.rl_item_root.setTag(position);
            proGroupHolder.rl_item_root.setOnClickListener(this);
            // A new request is sent on every bind of the selected row. Any full refresh of this
            // adapter, including the one after a product toggle, therefore refetches the current
            // group's products.
            if (dataGroupJs.isSelected()) {
                HashMap<String, String> params = new HashMap<>();
                String wh_id = SharePreUtil.getInstance().getCurStore().getWh_id();
                params.put("wh_id", "" + wh_id);
                params.put("foodgroup_id", "" + dataGroupJs.getFoodgrorp_id());
                if (!TextUtils.isEmpty(meal_id)) {
                    params.put("meal_id", "" + meal_id);
                }
                RetofitM.getInstance().request("/mapp/product/meal/getAvailableProduct", params, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        // If this group is no longer selected when the reply arrives, the reply is
                        // dropped. This stops a slow response from replacing the products of a
                        // group chosen later.
                        if (!dataGroupJs.isSelected()) {
                            return;
                        }
                        if (result.getResult() == 1) {
                            List<SkuJs> skuJsList;
                            skuJsList = JSON.parseArray(result.getRows(), SkuJs.class);
                            productAdapter.setDataList(skuJsList);
                        }else{
                            Tools.showToast("" + result.getMessage());
                        }

                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // When there are no groups, no group can be selected, so the product list is cleared
            // as well.
            if (null == mDataFoodGroup || mDataFoodGroup.size() == 0) {
                if (null != productAdapter) {
                    productAdapter.setDataList(null);
                }
            }
            return null == mDataFoodGroup ? 0 : mDataFoodGroup.size();
        }

        @Override
        public void onClick(View v) {
            // Marks only the tapped row as selected. The redraw rebinds the rows, and the newly
            // selected row's bind fetches its products.
            int position = (int) v.getTag();
            for (int i = 0; i < mDataFoodGroup.size(); i++) {
                mDataFoodGroup.get(i).setSelected(i == position);
            }
            notifyDataSetChanged();
        }

        public class ProGroupViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_meal_group_name;
            TextView tv_select_count;
            RelativeLayout rl_item_root;

            public ProGroupViewHolder(@NonNull View itemView) {
                super(itemView);
                view = itemView;
                tv_meal_group_name = (TextView) itemView.findViewById(R.id.tv_meal_group_name);
                tv_select_count = (TextView) view.findViewById(R.id.tv_select_count);
                rl_item_root = (RelativeLayout) view.findViewById(R.id.rl_item_root);
            }
        }
    }

    /**
     * Adapter for the product column: the SKUs of the selected group, each with a pick toggle and
     * a tap-to-enlarge picture.
     */
    private class ProductAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<SkuJs> mSkuData;

        public List<SkuJs> getListData() {
            return mSkuData;
        }

        /**
         * Replaces the SKU list and redraws it; null shows an empty list.
         */
        public void setDataList(List<SkuJs> skuJsList) {
            this.mSkuData = skuJsList;
            notifyDataSetChanged();
        }

        public ProductAdapter(List<SkuJs> mSkuData) {
            this.mSkuData = mSkuData;

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_pro_product, parent, false);
            return new ProductViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ProductViewHolder productHolder = (ProductViewHolder) holder;
            final SkuJs skuJs = mSkuData.get(position);
            if (null != proFoodGroupJsList) {
                // Looks up the selected group's id; if several are marked, the last one in the
                // list wins. If no group is selected or the group has no entry, the check icon
                // state is not set here.
                String foodgrorp_id = "";
                for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                    if (null != proFoodGroupJsList.get(i) && proFoodGroupJsList.get(i).isSelected()) {
                        foodgrorp_id = proFoodGroupJsList.get(i).getFoodgrorp_id();
                    }
                }
                if (!TextUtils.isEmpty(foodgrorp_id) && null != selectedSkuWithFoodGroup
                        && selectedSkuWithFoodGroup.containsKey(foodgrorp_id)) {
                    Map<String, SkuJs> selectSkus = selectedSkuWithFoodGroup.get(foodgrorp_id);
                    if (null != selectSkus) {
                        // The icon is checked when this product id is in the selected group's pick
                        // map.
                        productHolder.iv_sel_food.setSelected(selectSkus.containsKey(skuJs.getProduct_id()));
                    } else {
                        productHolder.iv_sel_food.setSelected(false);
                    }
                }
            }

            productHolder.tv_food_name.setText("" + skuJs.getProduct_name());
            // The member price text is filled in but kept hidden.
            productHolder.tv_food_member_price.setVisibility(View.GONE);
            productHolder.tv_food_member_price.setText("会员价:" + skuJs.getProduct_member_price());
            productHolder.tv_food_price.setText("价格:" + skuJs.getPrice());
            ImageUtils.loadPic(skuJs.getImg_url(), 5, productHolder.iv_food_pic);
            productHolder.iv_sel_food.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Acts only when the finger lifts, and returns true so the touch is consumed.
                    // A product that is absent is added, otherwise removed. Example: two taps on
                    // the same dish add and then remove it, leaving an empty map, and the group
                    // badge hides.
                    if (event.getAction() == event.ACTION_UP) {
                        Map<String, SkuJs> selectSkus = null;
                        String foodgrorp_id = "";
                        for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                            if (proFoodGroupJsList.get(i).isSelected()) {
                                foodgrorp_id = proFoodGroupJsList.get(i).getFoodgrorp_id();
                                selectSkus = selectedSkuWithFoodGroup.get(foodgrorp_id);
                            }
                        }
                        if (null == selectSkus) {
                            selectSkus = new HashMap<>();
                        }
                        if (!selectSkus.containsKey(mSkuData.get(position).getProduct_id())) {
                            selectSkus.put(mSkuData.get(position).getProduct_id(), mSkuData.get(position));
                        } else {
                            selectSkus.remove(mSkuData.get(position).getProduct_id());
                        }
                        // The map is written back because it may have just been created for a
                        // group whose entry was null.
                        selectedSkuWithFoodGroup.put(foodgrorp_id, selectSkus);
                        // Redrawing the group list updates the badge counts, and the selected
                        // row's rebind re-requests its products. Redrawing this list updates the
                        // check icons.
                        myFoodGroupAdapter.notifyDataSetChanged();
                        notifyDataSetChanged();
                    }
                    return true;
                }
            });
            //显示大图
            productHolder.iv_food_pic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // On finger up, opens the picture viewer with the tapped SKU's image URL.
                    if (event.getAction() == event.ACTION_UP) {
                        String imgUrl = mSkuData.get(position).getImg_url();
                        Tools.startViewPicActivity(AddFoodForSetMealActivity.this, imgUrl);
                    }
                    return true;
                }
            });
            productHolder.rl_item_root.setTag(position);
            productHolder.rl_item_root.setOnClickListener(this);
            // Counts picks across all groups, so the add button is enabled only when at least one
            // dish is picked anywhere. The count is recomputed on every product bind.
            int selectedSkuCount = 0;
            if (null != proFoodGroupJsList) {
                for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                    if (null != selectedSkuWithFoodGroup &&
                            selectedSkuWithFoodGroup.containsKey(proFoodGroupJsList.get(i).getFoodgrorp_id())) {
                        Map<String, SkuJs> skuJsSelected = selectedSkuWithFoodGroup.get(proFoodGroupJsList.get(i).getFoodgrorp_id());
                        if (null != skuJsSelected) {
                            selectedSkuCount += skuJsSelected.size();
                        }
                    }
                }
            }
            tvRefTime.setEnabled(selectedSkuCount > 0);
        }

        @Override
        public int getItemCount() {
            return null == mSkuData ? 0 : mSkuData.size();
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            SkuJs skuJs = mSkuData.get(position);
        }

        public class ProductViewHolder extends RecyclerView.ViewHolder {
            View view;
            ImageView iv_food_pic;
            CardView cv_food_pic;
            TextView tv_food_name;
            TextView tv_food_price;
            TextView tv_food_member_price;
            ImageView iv_sel_food;
            RelativeLayout rl_item_root;

            ProductViewHolder(@NonNull View itemView) {
                super(itemView);
                view = itemView;
                iv_food_pic = (ImageView) itemView.findViewById(R.id.iv_food_pic);
                cv_food_pic = (CardView) view.findViewById(R.id.cv_food_pic);
                tv_food_name = (TextView) view.findViewById(R.id.tv_food_name);
                tv_food_price = (TextView) view.findViewById(R.id.tv_food_price);
                tv_food_member_price = (TextView) view.findViewById(R.id.tv_food_member_price);
                iv_sel_food = (ImageView) view.findViewById(R.id.iv_sel_food);
                rl_item_root = (RelativeLayout) view.findViewById(R.id.rl_item_root);
            }
        }
    }
}
