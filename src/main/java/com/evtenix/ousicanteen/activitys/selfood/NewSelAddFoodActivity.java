/*
 * Screen for picking dishes to add to a meal, identified by the meal_type and date extras. It
 * first loads the store's food groups, then requests each group's foods in parallel and attaches
 * each result to its group by index. A left list of groups switches which group's foods the right
 * list shows, and tapping a food toggles its selected flag, which also refreshes the per-group
 * selected counts. Submitting gathers every selected sku id into one comma-separated string, saves
 * it, and opens a quantity screen; when that screen returns, this one finishes with RESULT_OK.
 */
package com.evtenix.ousicanteen.activitys.selfood;

import android.content.Intent;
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
import com.alibaba.fastjson.JSONArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.FoodGroupJs;
import com.evtenix.ousicanteen.http.entity.PaiCanFoodJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.SkuJs;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewSelAddFoodActivity extends BaseActivityNew {
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.main_menu)
    ImageView mainMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ref_time)
    TextView tvRefTime;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.rv_meal_group_list)
    RecyclerView rvMealGroupList;
    @BindView(R.id.ll_title_bar_container)
    LinearLayout llTitleBarContainer;
    @BindView(R.id.rv_meal_list)
    RecyclerView rvMealList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Shared by both adapters and the submit handler; replaced on every group load, and each
     * group's food list is filled in later by its own request.
     */
    private List<FoodGroupJs> foodGroupJsList;
    /**
     * Kept so food toggles in the right list can refresh the group counts; stays null until the
     * first successful group load.
     */
    private MealGroupAdapter mealGroupAdapter;
    /**
     * Passed through unchanged to both the food query and the save request.
     */
    private String meal_type;
    private String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_add_food);
        ButterKnife.bind(this);

        // The right-hand title text is reused as a second "done" button, handled with the same
        // submit logic as the commit button.
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("完成");

        meal_type = getIntent().getStringExtra("meal_type");
        date = getIntent().getStringExtra("date");

        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("添加菜品");
        initGroupData();
        // Pulling to refresh closes the indicator after 1500 ms regardless of the outcome and
        // reloads everything from the group list down.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(1500);
                initGroupData();
            }
        });
    }


    /**
     * Loads the groups of the current store, then starts one food request per group and installs
     * the group adapter without waiting for those requests. Example: three groups returned means
     * three foodInfo calls, and group 0 starts highlighted.
     */
    private void initGroupData() {
        Map<String, String> params = new HashMap<>();
        params.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        showLoading();
        RetofitM.getInstance().request("/mapp/paican/foodgroupInfo", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                refreshLayout.finishRefresh();
                // On an empty group list or an error the loading indicator is dismissed here; on
                // success it is left for the food responses to dismiss.
                if (simpleDataResult.getResult() == 1) {
                    foodGroupJsList = JSON.parseArray(simpleDataResult.getData(), FoodGroupJs.class);
                    if (foodGroupJsList == null || foodGroupJsList.size() == 0) {
                        Tools.showToast("数据为空");
                        disMissLoading();
                        return;
                    }
                    // The index is passed along so each response, whatever order it arrives in,
                    // writes into its own group.
                    for (int i = 0; i < foodGroupJsList.size(); i++) {
                        initFoodInfo(i, foodGroupJsList.get(i).getFoodgrorp_id(), meal_type);
                    }
                    // Group 0 starts highlighted, matching the food list that each food response
                    // shows.
                    if (foodGroupJsList.size() > 0) {
                        foodGroupJsList.get(0).setSelected(true);
                    }

                    rvMealGroupList.setLayoutManager(new WrapContentLinearLayoutManager(NewSelAddFoodActivity.this));
                    mealGroupAdapter = new MealGroupAdapter(foodGroupJsList);
                    rvMealGroupList.setAdapter(mealGroupAdapter);

                } else {
                    disMissLoading();
                    Tools.showToast(simpleDataResult.getMessage() + "");
                }
            }
        });
    }

    //获取菜品信息
    private void initFoodInfo(final int position, String foodGroupId, String meal_type) {
        // Asks for page 1 with a limit of 10000, so a group's foods arrive in a single response
        // filtered by store, date and meal type.
        Map<String, String> params = new HashMap<>();
        params.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        params.put("page", "1");
        params.put("limit", "10000");
        params.put("foodgrorp_id", foodGroupId);
        params.put("odate", date);
        params.put("meal_type", meal_type + "");
        RetofitM.getInstance().request("/mapp/paican/foodInfo", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                if (simpleDataResult.getResult() == 1) {
                    List<SkuJs> skuJsList = JSON.parseArray(simpleDataResult.getData(), SkuJs.class);
                    // The captured position ties this response to the group that asked for it; the
                    // group adapter reads this list later to count selections.
                    foodGroupJsList.get(position).setSkuJsList(skuJsList);
                    disMissLoading();
                    // Every successful response rebuilds the right list from group 0, so the first
                    // group's foods are shown once its own response has arrived, whichever group
                    // answered.
                    if (foodGroupJsList.size() > 0) {
                        rvMealList.setLayoutManager(new WrapContentLinearLayoutManager(NewSelAddFoodActivity.this));
                        rvMealList.setAdapter(new MealListAdapter(foodGroupJsList.get(0).getSkuJsList()));
                    }
                } else {
                    Tools.showToast(simpleDataResult.getMessage() + "");
                }
            }
        });
    }

    /**
     * Back closes the screen; both the title "done" text and the commit button run the same submit
     * path.
     */
    @OnClick({R.id.main_menu, R.id.tv_commit,R.id.tv_ref_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time://完成或提交
            case R.id.tv_commit:
                // The flag blocks a second submit while a save is in flight; it is cleared when
                // the save response arrives, or at once if there is nothing loaded.
                if(requesting){
                    return;
                }
                requesting=true;
                if (foodGroupJsList == null) {
                    requesting=false;
                    Tools.showToast("数据为空");
                    return;
                }
                // Walks every group, skipping those whose foods have not loaded, and appends each
                // selected sku id followed by a comma.
                String sku_ids = "";
                for (int i = 0; i < foodGroupJsList.size(); i++) {
                    List<SkuJs> skuJsList = foodGroupJsList.get(i).getSkuJsList();
                    if (foodGroupJsList.get(i).getSkuJsList() == null) {
                        continue;
                    }
                    for (int j = 0; j < skuJsList.size(); j++) {
                        if (skuJsList.get(j).isSelected()) {
                            sku_ids += skuJsList.get(j).getSku_id() + ",";
                        }
                    }
                }
                // Drops the trailing comma. Example: selected ids 12 and 30 build "12,30," which
                // becomes "12,30"; with nothing selected the empty string is sent.
                if (sku_ids.contains(",")) {
                    sku_ids = sku_ids.substring(0, sku_ids.length() - 1);
                }
                Map<String, String> params = new HashMap<>();
                params.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                params.put("odate", date);
                params.put("meal_type", meal_type);
                params.put("sku_ids", sku_ids);
                // On success the returned dishes are serialized back to a JSON string and handed
                // to the quantity screen under request code 10088.
                RetofitM.getInstance().request("/mapp/paican/daySave", params, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult simpleDataResult) {
                        requesting=false;
                        if (simpleDataResult.getResult() == 1) {
                            List<PaiCanFoodJs> paiCanFoodJs = JSON.parseArray(simpleDataResult.getData(), PaiCanFoodJs.class);
                            String json = JSONArray.toJSONString(paiCanFoodJs);
                            startActivityForResult(new Intent(NewSelAddFoodActivity.this, InputCountActivity.class).putExtra("paiCanFoodJsList", json), 10088);
                        } else {
                            Tools.showToast(simpleDataResult.getMessage() + "");
                        }
                    }
                });
                break;
        }
    }


    //菜品分组
    public class MealGroupAdapter extends RecyclerView.Adapter<MealGroupAdapter.MealGroupViewHolder> implements View.OnClickListener {

        /**
         * Holds the activity's group list itself, so the selected flags changed here are the ones
         * the list shows.
         */
        private List<FoodGroupJs> mDataList;

        public MealGroupAdapter(List<FoodGroupJs> mDataList) {
            this.mDataList = mDataList;
        }

        public class MealGroupViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_meal_group_name)
            TextView tvMealGroupName;
            @BindView(R.id.rl_item_root)
            RelativeLayout rlItemRoot;
            @BindView(R.id.tv_select_count)
            TextView tvSelectCount;

            public MealGroupViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

        }

        @Override
        public MealGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = getLayoutInflater()
                    .inflate(R.layout.item_food_group_sel_add, parent, false);
            return new MealGroupViewHolder(itemView);
        }

        /**
         * The row's position is stored as its tag so the shared click handler knows which group
         * was tapped.
         */
        @Override
        public void onBindViewHolder(MealGroupViewHolder holder, int position) {
            FoodGroupJs foodGroupJs = mDataList.get(position);
            holder.tvMealGroupName.setText("" + foodGroupJs.getFoodgrorp_name());

            holder.rlItemRoot.setSelected(foodGroupJs.isSelected());
            holder.rlItemRoot.setOnClickListener(this);
            holder.rlItemRoot.setTag(position);

            List<SkuJs> skuJsList = foodGroupJs.getSkuJsList();
            if (skuJsList != null) {
                int count = 0;
                for (int i = 0; i < skuJsList.size(); i++) {
                    if (skuJsList.get(i).isSelected()) {
                        count++;
                    }
                }
                // The count badge is hidden when no food in the group is selected or its foods
                // have not loaded yet.
                if (count == 0) {
                    holder.tvSelectCount.setVisibility(View.GONE);
                } else {
                    holder.tvSelectCount.setVisibility(View.VISIBLE);
                }
                holder.tvSelectCount.setText(count + "");
            } else {
                holder.tvSelectCount.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        /**
         * Marks only the tapped group as selected and swaps the right list to that group's foods,
         * then redraws every group row to move the highlight.
         */
        @Override
        public void onClick(View view) {
            int pos = (int) view.getTag();
            for (int i = 0; i < mDataList.size(); i++) {
                if (pos == i) {
                    mDataList.get(i).setSelected(true);
                    rvMealList.setLayoutManager(new WrapContentLinearLayoutManager(NewSelAddFoodActivity.this));
                    rvMealList.setAdapter(new MealListAdapter(mDataList.get(pos).getSkuJsList()));
                } else {
                    mDataList.get(i).setSelected(false);
                }
            }
            this.notifyDataSetChanged();
        }

    }


    /**
     * Shows one group's foods and toggles their selection; every toggle also redraws the group
     * list so its counts stay in step.
     */
    public class MealListAdapter extends RecyclerView.Adapter<MealListAdapter.MealListViewHolder> {

        private List<SkuJs> skuJsList;

        /**
         * Swaps the list background to an empty-state image when the group has no foods, and to a
         * plain shape otherwise.
         */
        public MealListAdapter(List<SkuJs> skuJsList) {
            this.skuJsList = skuJsList;
            if (skuJsList == null || skuJsList.size() == 0) {
                rvMealList.setBackgroundResource(R.mipmap.no_data_s_w_bg);
            } else {
                rvMealList.setBackgroundResource(R.drawable.shape_null);
            }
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

            public MealListViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public MealListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = getLayoutInflater()
                    .inflate(R.layout.item_food_sel_add, parent, false);
            return new MealListViewHolder(itemView);
        }

        /**
         * Each touch listener captures the bound position, and a full notifyDataSetChanged rebinds
         * them after every toggle.
         */
        @Override
        public void onBindViewHolder(final MealListViewHolder holder, final int position) {
            SkuJs skuJs = skuJsList.get(position);
            ImageUtils.loadPicMinRound(skuJs.getImg_url(), 5, holder.ivFoodPic);
            holder.tvFoodName.setText(skuJs.getSku_name() + "");
            holder.tvFoodPrice.setText("原价:" + skuJs.getSku_final_price());
            holder.tvFoodMemberPrice.setText("会员价:" + skuJs.getProduct_member_price());
            holder.ivSelFood.setSelected(skuJs.isSelected());

            // Toggling happens on ACTION_UP; returning true consumes the whole gesture so no other
            // touch handling runs on the icon.
            holder.ivSelFood.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_UP){
                        skuJsList.get(position).setSelected(!skuJsList.get(position).isSelected());
                        NewSelAddFoodActivity.MealListAdapter.this.notifyDataSetChanged();
                        if (mealGroupAdapter != null) {
                            mealGroupAdapter.notifyDataSetChanged();
                        }
                    }
                    return true;
                }
            });

            // A tap anywhere on the row toggles the same flag as the icon.
            holder.rl_item_root.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_UP){
                        skuJsList.get(position).setSelected(!skuJsList.get(position).isSelected());
                        NewSelAddFoodActivity.MealListAdapter.this.notifyDataSetChanged();
                        if (mealGroupAdapter != null) {
                            mealGroupAdapter.notifyDataSetChanged();
                        }
                    }
                    return true;
                }
            });

            // A tap on the picture opens a full image view instead of toggling selection.
            holder.ivFoodPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_UP){
                        String viewImg=skuJsList.get(position).getImg_url();
                        Tools.startViewPicActivity(NewSelAddFoodActivity.this,viewImg);
                    }
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return skuJsList == null ? 0 : skuJsList.size();
        }
    }

    /**
     * Any result from the quantity screen, whatever its code, ends this screen with RESULT_OK for
     * its caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10088) {
            setResult(RESULT_OK);
            finish();
        }
    }
    /**
     * Guards the submit path against overlapping save requests.
     */
    boolean requesting=false;
}
