/*
 * Lets the user pick dishes for one date and meal type at the current store and saves the choice.
 * onCreate reads the date and meal type from the intent and calls initGroupData, which loads the
 * groups and then starts one dish request per group; each reply stores its dishes in its own
 * group. The left list picks which group's dishes the right list shows, and both adapters hold the
 * same group and dish objects that foodGroupJsList holds, so ticks made in the list are what the
 * save later collects. Saving joins the selected sku ids of all groups, posts them, and on success
 * returns RESULT_OK and closes.
 */
package com.evtenix.ousicanteen.activitys.selfood;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.FoodGroupJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.SkuJs;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：添加菜品
 */
public class SelAddFoodActivity extends BaseActivityNew {
    @BindView(R.id.main_menu)
    ImageView mainMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.tv_ref_time)
    TextView tvRefTime;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.ll_title_bar_container)
    LinearLayout llTitleBarContainer;
    @BindView(R.id.rv_meal_group_list)
    RecyclerView rvMealGroupList;
    @BindView(R.id.rv_meal_list)
    RecyclerView rvMealList;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Replaced on every group reply; each group's dish list starts unset and is filled later by
     * its own dish reply.
     */
    private List<FoodGroupJs> foodGroupJsList;
    /**
     * Both come from the starting intent and are sent with every dish request and with the save.
     */
    private String meal_type;
    private String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_add_food);
        // Must follow setContentView, because the bound views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        // The right-hand title text becomes a second save button; onViewClicked handles it the
        // same as tv_commit.
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("完成");
        meal_type = getIntent().getStringExtra("meal_type");
        date = getIntent().getStringExtra("date");
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("添加菜品");
        initGroupData();

        // Pull-to-refresh caps the indicator at 1500 ms and reloads all groups, which replaces
        // foodGroupJsList with freshly parsed objects.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(1500);
            initGroupData();
        });
    }

    /**
     * The loading indicator shown here is dismissed by the error branches below, or otherwise by a
     * successful dish reply in initFoodInfo.
     */
    private void initGroupData() {
        Map<String, String> map = new HashMap<>();
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        showLoading();
        RetofitM.getInstance().request("/mapp/paican/foodgroupInfo", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult data) {
                refreshLayout.finishRefresh();
                if (data.getResult() == 1) {
                    foodGroupJsList = JSON.parseArray(data.getData(), FoodGroupJs.class);
                    if (foodGroupJsList != null && foodGroupJsList.size() != 0) {
                        for (int i = 0; i < foodGroupJsList.size(); i++) {
                            // Passing the index lets each dish reply, whatever order it arrives
                            // in, write into its own group.
                            initFoodInfo(i, foodGroupJsList.get(i).getFoodgrorp_id(), meal_type);
                        }
                        if (foodGroupJsList.size() > 0) {
                            // The first group starts highlighted to match the dish list, which
                            // initFoodInfo builds from group 0.
                            foodGroupJsList.get(0).setSelected(true);
                        }
                        rvMealGroupList.setLayoutManager(new WrapContentLinearLayoutManager(SelAddFoodActivity.this));
                        rvMealGroupList.setAdapter(new MealGroupAdapter(foodGroupJsList));
                    } else {
                        Tools.showToast("数据为空");
                        disMissLoading();
                    }

                } else {
                    Tools.showToast("" + data.getMessage());
                    disMissLoading();
                }
            }
        });

    }

    /**
     * Fetches every dish of one group (page 1 with a limit of 10000) for the date and meal type
     * and stores the list in the group at index. After each successful reply the dish list is
     * rebuilt from group 0; if group 0's own reply has not arrived yet, its list is still unset
     * and the adapter shows no rows until it does.
     */
    private void initFoodInfo(int index, String foodgroup_id, String meal_type) {
        Map map = new HashMap<>();
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("page", "1");
        map.put("limit", "10000");
        map.put("foodgrorp_id", foodgroup_id);
        map.put("odate", date);
        map.put("meal_type", "" + meal_type);
        RetofitM.getInstance().request("/mapp/paican/foodInfo", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult data) {
                if (data.getResult() == 1) {
                    List<SkuJs> listData = JSON.parseArray(data.getData(), SkuJs.class);
                    foodGroupJsList.get(index).setSkuJsList(listData);
                    if (foodGroupJsList.size() > 0) {
                        rvMealList.setLayoutManager(new WrapContentLinearLayoutManager(SelAddFoodActivity.this));
                        rvMealList.setAdapter(new MealListAdapter(foodGroupJsList.get(0).getSkuJsList()));
                        disMissLoading();
                    }
                } else {
                    Tools.showToast("" + data.getMessage());
                }
            }
        });
    }

    @OnClick({R.id.main_menu, R.id.tv_ref_time, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_commit:
            case R.id.tv_ref_time:
                // While a save is pending, further taps on either save button are ignored; the
                // flag is reset on the empty-data exit below and when the save reply arrives.
                if (requesting) {
                    return;
                }
                requesting = true;
                if (foodGroupJsList == null) {
                    requesting = false;
                    Tools.showToast("数据为空");
                    return;
                }
                // Walks every group, not just the shown one, in group order and then dish order.
                // For example, dish 12 ticked in the first group and dishes 7 and 9 in the second
                // give 12,7,9, once the trailing comma is cut below.
                String sku_ids = "";
                for (int i = 0; i < foodGroupJsList.size(); i++) {
                    List<SkuJs> skuJsList = foodGroupJsList.get(i).getSkuJsList();
                    // Groups whose dish reply never succeeded still have no list and are skipped.
                    if (foodGroupJsList.get(i).getSkuJsList() != null) {
                        for (int j = 0; j < skuJsList.size(); j++) {
                            if (skuJsList.get(j).isSelected()) {
                                sku_ids += skuJsList.get(j).getSku_id() + ",";
                            }
                        }
                    }
                }
                if (sku_ids.contains(",")) {
                    // Cuts the single trailing comma; with nothing ticked the string stays empty
                    // and the save is still sent with an empty sku_ids.
                    sku_ids = sku_ids.substring(0, sku_ids.length() - 1);
                }
                Map<String, String> params = new HashMap<>();
                params.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                params.put("odate", date);
                params.put("meal_type", meal_type);
                params.put("sku_ids", sku_ids);
                RetofitM.getInstance().request("/mapp/paican/daySave", params, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult data) {
                        requesting = false;
                        if (data.getResult() == 1) {
                            // Reports success to the activity that started this one before
                            // closing.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Tools.showToast("" + data.getMessage());
                        }
                    }
                });
                break;
        }
    }

    /**
     * True from the moment a save starts until its reply arrives.
     */
    boolean requesting = false;

    /**
     * Shows one row per group and is itself the click listener for every row; each row's position
     * is kept as its view tag so onClick knows which group was tapped.
     */
    public class MealGroupAdapter extends RecyclerView.Adapter<MealGroupAdapter.MealGroupViewHolder> implements View.OnClickListener {
        private List<FoodGroupJs> mDataList;

        public MealGroupAdapter(List<FoodGroupJs> foodGroupJsList) {
            this.mDataList = foodGroupJsList;
        }

        @Override
        public MealGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MealGroupViewHolder(getLayoutInflater().inflate(R.layout.item_food_group_sel_add, parent, false));
        }

        @Override
        public void onBindViewHolder(MealGroupViewHolder holder, int position) {
            FoodGroupJs foodGroupJs = mDataList.get(position);
            holder.tvMealGroupName.setText("" + foodGroupJs.getFoodgrorp_name());
            holder.rlItemRoot.setSelected(foodGroupJs.isSelected());
            holder.rlItemRoot.setOnClickListener(this);
            // The tag is rewritten on every bind, so a recycled row always carries its current
            // position.
            holder.rlItemRoot.setTag(position);
        }

        @Override
        public int getItemCount() {
            // Before any group reply the list is unset, and the adapter reports zero rows.
            return mDataList == null ? 0 : mDataList.size();
        }

        public class MealGroupViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_meal_group_name)
            TextView tvMealGroupName;
            @BindView(R.id.rl_item_root)
            RelativeLayout rlItemRoot;

            public MealGroupViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Marks only the tapped group selected, clears the flag on every other group, points the
         * dish list at the tapped group's dishes and redraws all rows so the highlight moves. For
         * example, tapping row 2 of 4 selects group 2 and unselects groups 0, 1 and 3.
         */
        @Override
        public void onClick(View view) {
            int tag = (int) view.getTag();
            for (int i = 0; i < mDataList.size(); i++) {
                if (tag == i) {
                    mDataList.get(tag).setSelected(true);
                    rvMealList.setLayoutManager(new WrapContentLinearLayoutManager(SelAddFoodActivity.this));
                    // Reads foodGroupJsList, which is the same list as mDataList when the adapter
                    // was built by initGroupData.
                    rvMealList.setAdapter(new MealListAdapter(foodGroupJsList.get(tag).getSkuJsList()));
                } else {
                    mDataList.get(i).setSelected(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Shows the dishes of one group; the list it holds belongs to that group, so toggling a dish
     * here changes the object the save loop reads.
     */
    public class MealListAdapter extends RecyclerView.Adapter<MealListAdapter.MealListViewHolder> {
        private List<SkuJs> skuJsList;

        public MealListAdapter(List<SkuJs> skuJsList) {
            this.skuJsList = skuJsList;
        }

        @Override
        public MealListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MealListViewHolder(getLayoutInflater().inflate(R.layout.item_food_sel_add, parent, false));
        }

        @Override
        public void onBindViewHolder(MealListViewHolder holder, final int position) {
            SkuJs skuJs = skuJsList.get(position);
            // Every bind resets the picture, texts, tick state and all three touch handlers, so a
            // recycled row carries nothing over from the dish it showed before.
            ImageUtils.loadPicMinRound(skuJs.getImg_url(), 5, holder.ivFoodPic);
            holder.tvFoodName.setText("" + skuJs.getSku_name());
            holder.tvFoodPrice.setText("原价:" + skuJs.getSku_final_price());
            holder.tvFoodMemberPrice.setText("会员价:" + skuJs.getProduct_member_price());
            holder.ivSelFood.setSelected(skuJs.isSelected());
            // Each touch handler acts only on ACTION_UP and returns true for every event, so it
            // consumes the whole gesture itself.
            holder.ivSelFood.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            // position is captured at bind time; notifyDataSetChanged rebinds
                            // every row, so the tick shows the new state and the handlers get
                            // fresh positions.
                            skuJsList.get(position).setSelected(!skuJsList.get(position).isSelected());
                            notifyDataSetChanged();
                            break;
                    }
                    return true;
                }
            });

            // Tapping anywhere on the row toggles the dish exactly as the tick does.
            holder.rl_item_root.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            skuJsList.get(position).setSelected(!skuJsList.get(position).isSelected());
                            notifyDataSetChanged();
                            break;
                    }
                    return true;
                }
            });

            // Tapping the picture opens it in a full picture view instead of changing the
            // selection.
            holder.ivFoodPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            String img_url = skuJsList.get(position).getImg_url();
                            Tools.startViewPicActivity(SelAddFoodActivity.this, img_url);
                            break;
                    }
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            // A group whose dish reply has not arrived yet has no list, which shows as an empty
            // dish list.
            return skuJsList == null ? 0 : skuJsList.size();
        }

        /**
         * ButterKnife fills all six fields in the constructor, so every one is set before
         * onBindViewHolder runs.
         */
        public class MealListViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_food_pic)
            ImageView ivFoodPic;
            @BindView(R.id.tv_food_name)
            TextView tvFoodName;
            @BindView(R.id.tv_food_price)
            TextView tvFoodPrice;
            @BindView(R.id.tv_food_member_price)
            TextView tvFoodMemberPrice;
            @BindView(R.id.iv_sel_food)
            ImageView ivSelFood;
            @BindView(R.id.rl_item_root)
            RelativeLayout rl_item_root;

            public MealListViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
