/*
 * Lets the user pick dishes for one meal type across food groups, then saves or returns those
 * picks. onCreate reads the prior picks, the meal type and the date from the intent. initGroupData
 * loads the groups and calls initFoodInfo once per group to load its SKUs, mark prior picks and
 * store them on that group. MealGroupAdapter lists the groups with selected counts and switches
 * the SKU list on tap, while MealListAdapter toggles selection on the same FoodGroupJs objects. On
 * commit every selected SKU is gathered and posted to the server when a date is set, or returned
 * in the result intent otherwise.
 */
package com.evtenix.ousicanteen.activitys.booking;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.alibaba.fastjson.JSONArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.FoodGroupJs;
import com.evtenix.ousicanteen.http.entity.MealSku;
import com.evtenix.ousicanteen.http.entity.PaiCanFoodJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.SkuJs;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelAddBookingFoodActivity extends BaseActivityNew {

    @BindView(R.id.main_menu)
    ImageView mainMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tv_ref_time)
    TextView tvRefTime;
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
     * Groups from the last successful load, and the same list object mealGroupAdapter holds, so
     * selection flags set through either are seen by both; null until a group response succeeds.
     */
    private List<FoodGroupJs> foodGroupJsList;
    /**
     * Assigned only once the group response arrives, which is why the touch handlers check it for
     * null.
     */
    private MealGroupAdapter mealGroupAdapter;
    private String meal_type;
    private String date;
    /**
     * Prior picks parsed from the intent; null when parsing throws, in which case no SKU gets
     * pre-marked.
     */
    private List<PaiCanFoodJs> selectedPaiCanFoodList;
    private String stringExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_add_food);
        ButterKnife.bind(this);
        stringExtra = getIntent().getStringExtra("mDataList");
        // A malformed extra is swallowed so the screen still opens, only without pre-selection.
        try {
            selectedPaiCanFoodList = JSON.parseArray(stringExtra, PaiCanFoodJs.class);
        } catch (Exception e) {

        }
        // tvRefTime serves as a second commit button, handled the same as tv_commit in
        // onViewClicked.
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("完成");
        // meal_type is sent as dinner_type in both the SKU query and the save request.
        meal_type = getIntent().getStringExtra("meal_type");
        // date decides whether SKU queries carry a date, and whether commit saves to the server or
        // returns the picks to the caller.
        date = getIntent().getStringExtra("date");
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("添加菜品");

        initGroupData();

        // Pull-to-refresh reloads everything and builds new SKU objects, so only the picks passed
        // in the intent are re-marked; ticks made since the screen opened are lost.
        // finishRefresh(1500) schedules the spinner to stop, and the group response also stops it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(1500);
                initGroupData();
            }
        });
    }

    /**
     * Loads the food groups of the current store, then sends one SKU request per group. The
     * loading indicator is hidden here only when the group list is empty or the request fails;
     * otherwise the SKU responses hide it.
     */
    private void initGroupData() {
        Map<String, String> map = new HashMap<>();
        map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());

        showLoading();
        RetofitM.getInstance().request("/mapp/reserve/arrange/foodgroup", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                refreshLayout.finishRefresh();
                if (result.getResult() == 1) {
                    // A result of 1 is the only case treated as success; any other value shows the
                    // server message.
                    foodGroupJsList = JSON.parseArray(result.getRows(), FoodGroupJs.class);
                    if (foodGroupJsList == null || foodGroupJsList.size() == 0) {
                        Tools.showToast("数据为空");
                        disMissLoading();
                        return;
                    }
                    // The SKU requests are sent one after another without waiting, so replies can
                    // come back in any order; each carries its own index so its SKUs land on the
                    // right group. For example, three groups start three requests with indexes 0,
                    // 1 and 2.
                    for (int i = 0; i < foodGroupJsList.size(); i++) {
                        initFoodInfo(i, foodGroupJsList.get(i).getFoodgrorp_id(), meal_type);
                    }
                    // Always true here, since the empty case returned above; the first group
                    // starts highlighted, matching the SKU pane that initFoodInfo fills from group
                    // 0.
                    if (foodGroupJsList.size() > 0) {
                        foodGroupJsList.get(0).setSelected(true);
                    }
                    rvMealGroupList.setLayoutManager(new WrapContentLinearLayoutManager(SelAddBookingFoodActivity.this));
                    // The adapter keeps this same list, so SKU lists attached later by
                    // initFoodInfo show up when its rows are rebound.
                    mealGroupAdapter = new MealGroupAdapter(foodGroupJsList);
                    rvMealGroupList.setAdapter(mealGroupAdapter);
                } else {
                    Tools.showToast("" + result.getMessage());
                    disMissLoading();
                }
            }
        });
    }

    /**
     * Fetches every SKU of one group in a single request (page 1, limit 10000), marks those whose
     * sku_id matches a prior pick, and attaches the list to the group at index.
     */
    private void initFoodInfo(final int index, String foodgroup_id, String meal_type) {
        Map<String, String> map = new HashMap<>();
        map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("page", "1");
        map.put("limit", "10000");
        map.put("foodgrorp_id", foodgroup_id);
        // Without a date the date parameter is left out of the request.
        if (!TextUtils.isEmpty(date)) {
            map.put("date", date);
        }
        map.put("dinner_type", "" + meal_type);

        RetofitM.getInstance().request("/mapp/reserve/arrange/mealInfo", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    List<SkuJs> skuJsList = JSON.parseArray(result.getRows(), SkuJs.class);
                    // Compares every prior pick with every SKU, so the work is their product, e.g.
                    // 5 picks and 40 SKUs make 200 comparisons; a pick matching no SKU is simply
                    // ignored.
                    if (selectedPaiCanFoodList != null && selectedPaiCanFoodList.size() > 0 && skuJsList != null && skuJsList.size() > 0) {
                        for (int i = 0; i < selectedPaiCanFoodList.size(); i++) {
                            for (int j = 0; j < skuJsList.size(); j++) {
                                PaiCanFoodJs streepFoodJs = selectedPaiCanFoodList.get(i);
                                SkuJs skuJs = skuJsList.get(j);

                                if (streepFoodJs.getSku_id().equals(skuJs.getSku_id())) {
                                    skuJs.setSelected(true);
                                }
                            }
                        }
                    }
                    // Stores the list even when it is null or empty; the group row then shows no
                    // count badge.
                    foodGroupJsList.get(index).setSkuJsList(skuJsList);
                    // Each successful response rebuilds the SKU pane from group 0, so whatever
                    // order the replies arrive in, the pane ends up on the first group, matching
                    // its highlight. Until group 0's own reply arrives its list is null, and
                    // MealListAdapter shows the no-data background.
                    if (foodGroupJsList.size() > 0) {
                        rvMealList.setLayoutManager(new WrapContentLinearLayoutManager(SelAddBookingFoodActivity.this));
                        MealListAdapter mealListAdapter = new MealListAdapter(foodGroupJsList.get(0).getSkuJsList());
                        rvMealList.setAdapter(mealListAdapter);
                    }
                } else {
                    Tools.showToast("" + result.getMessage());
                }
                // Called on every SKU response, success or failure, not only on the last one.
                disMissLoading();
            }
        });
    }

    /**
     * Blocks a second daySave while one is in flight; reset only when that save's response
     * arrives.
     */
    boolean requesting = false;

    @OnClick({R.id.main_menu, R.id.tv_commit, R.id.tv_ref_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:
            case R.id.tv_commit:
                // Null before any group load has succeeded, so there is nothing to commit.
                if (foodGroupJsList == null) {
                    Tools.showToast("数据为空");
                    return;
                }

                // Gathers selected SKUs from all groups, not just the one on screen, skipping
                // groups whose SKUs never loaded. Example: two picks in group 0 and one in group 2
                // give three MealSku entries, in group order.
                List<MealSku> mealSkuList = new ArrayList<>();
                for (int i = 0; i < foodGroupJsList.size(); i++) {
                    List<SkuJs> skuJsList = foodGroupJsList.get(i).getSkuJsList();
                    if (foodGroupJsList.get(i).getSkuJsList() == null) {
                        continue;
                    }
                    for (int j = 0; j < skuJsList.size(); j++) {
                        if (skuJsList.get(j).isSelected()) {
                            mealSkuList.add(new MealSku(skuJsList.get(j).getSku_id(), skuJsList.get(j).getMeal_id()));
                        }
                    }
                }

                // With a date, the picks are saved for that day and meal type through daySave, the
                // list sent as a JSON array string in the data field; an empty selection is sent
                // as well.
                if (!TextUtils.isEmpty(date)) {
                    if (requesting) return;
                    requesting = true;
                    Map<String, String> map = new HashMap<>();
                    map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                    map.put("date", date);
                    map.put("dinner_type", meal_type);
                    map.put("data", JSONArray.toJSONString(mealSkuList));

                    RetofitM.getInstance().request("/mapp/reserve/arrange/daySave", map, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {
                            // Cleared before the result is checked, so a failed save can be tried
                            // again.
                            requesting = false;
                            if (result.getResult() == 1) {
                                Tools.showToast("添加成功");
                                // On success the caller gets only RESULT_OK, with no data
                                // attached.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Tools.showToast("" + result.getMessage());
                            }
                        }
                    });
                } else {
                    // Without a date nothing is sent to the server; the picks go back to the
                    // caller as JSON under the data extra.
                    setResult(RESULT_OK, new Intent().putExtra("data", Tools.toJson(mealSkuList, 1)));
                    finish();
                }

                break;
        }
    }

    /**
     * Shows one group's SKUs and flips their isSelected flags in place, so a pick stays on the
     * FoodGroupJs that owns the list and survives switching groups.
     */
    public class MealListAdapter extends RecyclerView.Adapter<MealListAdapter.MealListViewHolder> {

        private List<SkuJs> skuJsList;

        /**
         * The RecyclerView background acts as the empty state, a no-data image for a null or empty
         * list and a blank shape otherwise, set once when the adapter is built.
         */
        public MealListAdapter(List<SkuJs> skuJsList) {
            this.skuJsList = skuJsList;
            if (skuJsList == null || skuJsList.size() == 0) {
                rvMealList.setBackgroundResource(R.mipmap.no_data_s_w_bg);
            } else {
                rvMealList.setBackgroundResource(R.drawable.shape_null);
            }
        }

        @Override
        public MealListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new MealListViewHolder(getLayoutInflater().inflate(R.layout.item_food_sel_add, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(MealListViewHolder viewHolder, final int i) {
            final SkuJs skuJs = skuJsList.get(i);
            ImageUtils.loadPicMinRound(skuJs.getImg_url(), 5, viewHolder.ivFoodPic);
            // The meal name is shown only when it equals the product name; otherwise the product
            // name is shown.
            if (skuJs.getMeal_name().equals(skuJs.getProduct_name())) {
                viewHolder.tvFoodName.setText("" + skuJs.getMeal_name());
            } else {
                viewHolder.tvFoodName.setText("" + skuJs.getProduct_name());
            }
            viewHolder.tvFoodPrice.setText("原价:" + skuJs.getPrice());
            viewHolder.tvFoodMemberPrice.setText("会员价:" + skuJs.getProduct_member_price());
            viewHolder.ivSelFood.setSelected(skuJs.isSelected());
            // Refreshes the group list so the count badges take in pre-marked SKUs as they are
            // bound.
            if (skuJs.isSelected()) {
                mealGroupAdapter.notifyDataSetChanged();
            }

            // On finger lift the tick icon toggles selection; returning true consumes every touch
            // event, so no click handling follows. The group list is then redrawn so its badge
            // follows, e.g. ticking a second SKU in a group moves the badge from 1 to 2.
            viewHolder.ivSelFood.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        skuJsList.get(i).setSelected(!skuJsList.get(i).isSelected());
                        notifyDataSetChanged();
                        if (mealGroupAdapter != null) {
                            mealGroupAdapter.notifyDataSetChanged();
                        }
                    }
                    return true;
                }
            });

            // The same toggle, for a tap anywhere on the row.
            viewHolder.rl_item_root.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        skuJsList.get(i).setSelected(!skuJsList.get(i).isSelected());
                        notifyDataSetChanged();
                        if (mealGroupAdapter != null) {
                            mealGroupAdapter.notifyDataSetChanged();
                        }
                    }
                    return true;
                }
            });

            // Lifting on the picture opens a viewer for that image instead of toggling selection.
            viewHolder.ivFoodPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        String img_url = skuJsList.get(i).getImg_url();
                        Tools.startViewPicActivity(SelAddBookingFoodActivity.this, img_url);
                    }
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return skuJsList == null ? 0 : skuJsList.size();
        }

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

    /**
     * Lists the food groups with a badge of selected SKUs, marks the tapped group selected, clears
     * the rest, and decides which SKU list the dish pane shows.
     */
    public class MealGroupAdapter extends RecyclerView.Adapter<MealGroupAdapter.MealGroupViewHolder> implements View.OnClickListener {

        private List<FoodGroupJs> mDataList;

        public MealGroupAdapter(List<FoodGroupJs> foodGroupJsList) {
            this.mDataList = foodGroupJsList;
        }

        @Override
        public MealGroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new MealGroupViewHolder(getLayoutInflater().inflate(R.layout.item_food_group_sel_add, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(MealGroupViewHolder holder, int i) {
            FoodGroupJs foodGroupJs = mDataList.get(i);
            holder.tvMealGroupName.setText("" + foodGroupJs.getFoodgrorp_name());
            holder.rlItemRoot.setSelected(foodGroupJs.isSelected());
            holder.rlItemRoot.setOnClickListener(this);
            // The position stored in the tag is what onClick reads to know which group was tapped.
            holder.rlItemRoot.setTag(i);

            List<SkuJs> skuJsList = foodGroupJs.getSkuJsList();
            if (skuJsList != null) {
                // Counts the group's selected SKUs and hides the badge at zero; e.g. 3 of 8
                // selected shows 3.
                int count = 0;
                for (int j = 0; j < skuJsList.size(); j++) {
                    if (skuJsList.get(j).isSelected()) {
                        count = count + 1;
                    }
                }
                if (count == 0) {
                    holder.tvSelectCount.setVisibility(View.GONE);
                } else {
                    holder.tvSelectCount.setVisibility(View.VISIBLE);
                }
                holder.tvSelectCount.setText("" + count);
            } else {
                // A group whose SKUs have not loaded shows no badge.
                holder.tvSelectCount.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public void onClick(View v) {
            // The tag holds the position stored when the row was last bound.
            int pos = (int) v.getTag();
            for (int i = 0; i < mDataList.size(); i++) {
                if (pos == i) {
                    mDataList.get(i).setSelected(true);
                    rvMealList.setLayoutManager(new WrapContentLinearLayoutManager(SelAddBookingFoodActivity.this));
                    // Reads foodGroupJsList, the same list object as mDataList when the adapter
                    // comes from initGroupData.
                    MealListAdapter mealListAdapter = new MealListAdapter(foodGroupJsList.get(pos).getSkuJsList());
                    rvMealList.setAdapter(mealListAdapter);
                } else {
                    mDataList.get(i).setSelected(false);
                }
            }
            // Rebinds every row so the highlight moves to the tapped group.
            notifyDataSetChanged();

        }

        public class MealGroupViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_select_count)
            TextView tvSelectCount;
            @BindView(R.id.tv_meal_group_name)
            TextView tvMealGroupName;
            @BindView(R.id.rl_item_root)
            RelativeLayout rlItemRoot;

            public MealGroupViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 10088 closes this screen with RESULT_OK, whatever result
        // code came back.
        if (requestCode == 10088) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
