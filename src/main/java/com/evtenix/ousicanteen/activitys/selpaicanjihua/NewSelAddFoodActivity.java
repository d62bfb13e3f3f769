/*
 * Lets the user pick dishes for one date and meal type. It loads every food group with its dishes
 * for the current store, shows the groups in one list and the dishes of the tapped group in a
 * second list, and saves the picked ones. Both adapters read and flip the selected flags on the
 * same objects held in foodGroupJsList, so toggling a dish also updates its group's count badge.
 * Saving posts the joined sku ids and opens InputCountActivity with the foods the server returns.
 * When that screen comes back, this one reports RESULT_OK and closes.
 */
package com.evtenix.ousicanteen.activitys.selpaicanjihua;

import android.app.Activity;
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
import com.evtenix.ousicanteen.http.entity.PaiCanFoodJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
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
    @BindView(R.id.ll_title_bar_container)
    LinearLayout llTitleBarContainer;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.rv_meal_group_list)
    RecyclerView rvMealGroupList;
    @BindView(R.id.rv_meal_list)
    RecyclerView rvMealList;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Null until the first non-empty load; MealListAdapter checks it before refreshing the group
     * badges.
     */
    private MealGroupAdapter mealGroupAdapter;
    /**
     * Holds every group and, inside each group, its dishes with their selected flags; the save
     * gathers sku ids from here. Each load replaces it, so toggles made on the old objects are
     * dropped.
     */
    private List<FoodGroupSkuJs> foodGroupJsList;
    /**
     * Sent as "odate" and "meal_type" on save; taken from the "date" and "meal_type" extras the
     * opening screen passes, as PaiCanJiHuaAddFoodActivity takes them.
     */
    private String date, meal_type;

    /**
     * Left empty, so data passed through this hook is ignored.
     */
    @Override
    public void onFragmentDataBack(String tag, String data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_add_food);
        ButterKnife.bind(this);
        // The header's right-hand text becomes a second save button; onViewClicked handles
        // tv_ref_time the same way as tv_commit.
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("完成");
        // getStringExtra returns null for a missing extra, and such a null is then put into the
        // save request map as is.
        meal_type = getIntent().getStringExtra("meal_type");
        date = getIntent().getStringExtra("date");
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("添加菜品");
        initGroupData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshLayout) {
                // The pull indicator is closed after a fixed delay here and again as soon as the
                // response arrives.
                refreshLayout.finishRefresh(1500);
                initGroupData();
            }
        });
    }

    /**
     * Fetches all groups and dishes for the stored warehouse id, marks the first group selected
     * and installs a fresh MealGroupAdapter. The dish list's adapter is cleared, so no dishes from
     * replaced objects stay on screen.
     */
    private void initGroupData() {
        Map<String, String> map = new HashMap<>();
        map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        showLoading();
        RetofitM.getInstance().request("/mapp/paican/getAllFoodGroupAndProduct", map, new ICallBack() {
            @Override public void response(SimpleDataResult result) {
                refreshLayout.finishRefresh();
                if (result.getResult() == 1) {
                    foodGroupJsList = JSON.parseArray(result.getRows(), FoodGroupSkuJs.class);

                    // An empty result leaves the previous adapter in place; the loading dialog is
                    // dismissed here and on every other path of this callback.
                    if (foodGroupJsList == null || foodGroupJsList.size() == 0) {
                        Tools.showToast("数据为空");
                        disMissLoading();
                        return;
                    }
                    for (int i = 0; i < foodGroupJsList.size(); i++) {
                    }
                    // Only the first group row's highlight is set; its dishes are not loaded into
                    // rvMealList until a group row is tapped.
                    if (foodGroupJsList.size() > 0) {
                        foodGroupJsList.get(0).setSelected(true);
                    }
                    // Vertical scrolling is turned off and auto-measure on, so the list takes the
                    // height of all its rows instead of scrolling by itself.
                    WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(NewSelAddFoodActivity.this) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    manager.setAutoMeasureEnabled(true);
                    rvMealGroupList.setLayoutManager(manager);
                    mealGroupAdapter = new MealGroupAdapter(foodGroupJsList);
                    rvMealGroupList.setAdapter(mealGroupAdapter);
                    rvMealList.setAdapter(null);
                    disMissLoading();
                } else {
                    disMissLoading();
                    // Prefixing an empty string turns a null message into the text "null" instead
                    // of failing.
                    Tools.showToast("" + result.getMessage());
                }
            }
        });
    }

    /**
     * main_menu closes the screen without saving; the other two ids start the same save.
     */
    @OnClick({ R.id.tv_commit, R.id.main_menu, R.id.tv_ref_time })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_commit:
            case R.id.tv_ref_time:
                // requesting blocks a second tap while a save is in flight. It is cleared on the
                // empty-data path and when the save responds.
                if (requesting) return;
                requesting = true;
                if (foodGroupJsList == null) {
                    requesting = false;
                    Tools.showToast("数据为空");
                    return;
                }
                // Appends the sku id of every selected dish across all groups, each followed by a
                // comma. For example, selected ids 12 and 34 give "12,34,", and the trim below
                // makes "12,34". With nothing selected, the string stays empty and is sent that
                // way.
                String sku_ids = "";
                for (int i = 0; i < foodGroupJsList.size(); i++) {
                    List<FoodGroupSkuJs.MappFood> foodList = foodGroupJsList.get(i).getFoodList();
                    if (foodGroupJsList.get(i).getFoodList() != null) {//判断遍历出来的数据是否为空
                        for (int j = 0; j < foodList.size(); j++) {//遍历数量
                            if (foodList.get(j).isSelected()) {//如果此菜品是选中的状态,加入传给后台的数组
                                sku_ids = sku_ids + foodList.get(j).getSku_id() + ",";
                            }
                        }
                    }
                }
                if (sku_ids.contains(",")) {
                    sku_ids = sku_ids.substring(0, sku_ids.length() - 1);
                }
                Map<String, String> map = new HashMap<>();
                // The store key is filled from the same getWh_id call that the load request uses
                // for wh_id.
                map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                map.put("odate", date);
                map.put("meal_type", meal_type);
                map.put("sku_ids", sku_ids);

                RetofitM.getInstance().request("/mapp/paican/daySave", map, new ICallBack() {
                    @Override public void response(SimpleDataResult result) {
                        requesting = false;
                        if (result.getResult() == 1) {
                            // The returned data is parsed as PaiCanFoodJs and written back to a
                            // JSON string so it can travel as an Intent extra. Request code 10088
                            // must match the check in onActivityResult.
                            String data = JSONArray.toJSONString(JSON.parseArray(result.getData(), PaiCanFoodJs.class));
                            startActivityForResult(new Intent(NewSelAddFoodActivity.this, InputCountActivity.class)
                                .putExtra("paiCanFoodJsList", data), 10088);
                        } else {
                            Tools.showToast("" + result.getMessage());
                        }
                    }
                });

                break;
        }
    }

    /**
     * Shows one row per group with its name, a selected state and a badge counting its selected
     * dishes. Tapping a row selects only that group and loads its dishes into rvMealList.
     */
    public class MealGroupAdapter extends RecyclerView.Adapter<MealGroupAdapter.MealGroupViewHolder> implements View.OnClickListener {

        private List<FoodGroupSkuJs> mDataList;

        public MealGroupAdapter(List<FoodGroupSkuJs> foodGroupJsList) {
            // Keeps the caller's list reference, so the flags set here are the ones the save
            // reads.
            this.mDataList = foodGroupJsList;
        }

        @Override public MealGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MealGroupViewHolder(getLayoutInflater().inflate(R.layout.item_food_group_sel_add, parent, false));
        }

        @Override public void onBindViewHolder(MealGroupViewHolder holder, int position) {
            FoodGroupSkuJs foodGroupSkuJs = mDataList.get(position);
            holder.tvMealGroupName.setText("" + foodGroupSkuJs.getFoodgrorp_name());
            holder.rlItemRoot.setSelected(foodGroupSkuJs.isSelected());
            holder.rlItemRoot.setOnClickListener(this);
            // onClick reads this position tag back; every change rebinds the whole adapter, so the
            // tags stay current.
            holder.rlItemRoot.setTag(position);

            List<FoodGroupSkuJs.MappFood> foodList = foodGroupSkuJs.getFoodList();
            // Counts the group's selected dishes: 5 dishes with 2 selected shows "2". A count of 0
            // or a null dish list hides the badge.
            int selectCount = 0;
            if (foodList != null) {
                for (int i = 0; i < foodList.size(); i++) {
                    if (foodList.get(i).isSelected()) selectCount++;
                }
                if (selectCount == 0) {
                    holder.tvSelectCount.setVisibility(View.GONE);
                } else {
                    holder.tvSelectCount.setVisibility(View.VISIBLE);
                }
                holder.tvSelectCount.setText(selectCount + "");
            } else {
                holder.tvSelectCount.setVisibility(View.GONE);
            }
        }

        @Override public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override public void onClick(View view) {
            showLoading();
            // Every row is updated: the tapped one becomes selected and gets a new dish adapter,
            // and the others are cleared. All rows then rebind so the highlight and badges
            // refresh.
            int position = (int) view.getTag();
            for (int i = 0; i < mDataList.size(); i++) {
                if (position == i) {
                    mDataList.get(i).setSelected(true);
                    WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(NewSelAddFoodActivity.this) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    manager.setAutoMeasureEnabled(true);
                    rvMealList.setLayoutManager(manager);
                    // Indexes mDataList, the list this adapter's rows were built from.
                    rvMealList.setAdapter(new MealListAdapter(mDataList.get(position).getFoodList()));
                } else {
                    mDataList.get(i).setSelected(false);
                }
            }
            notifyDataSetChanged();
            disMissLoading();
        }

        public class MealGroupViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_meal_group_name)
            TextView tvMealGroupName;
            @BindView(R.id.rl_item_root)
            RelativeLayout rlItemRoot;
            @BindView(R.id.tv_select_count)
            TextView tvSelectCount;

            public MealGroupViewHolder(View inflate) {
                super(inflate);
                ButterKnife.bind(this, inflate);
            }
        }
    }

    /**
     * Shows the dishes of one group with picture, prices and a select icon; a tap on the icon or
     * on the row flips that dish's selected flag.
     */
    public class MealListAdapter extends RecyclerView.Adapter<MealListAdapter.MealListViewHolder> implements View.OnClickListener {

        private List<FoodGroupSkuJs.MappFood> skuJsList;

        public MealListAdapter(List<FoodGroupSkuJs.MappFood> skuJsList) {
            this.skuJsList = skuJsList;
            // Sets rvMealList's background to the no-data image when the group has no dishes and
            // to a plain shape otherwise, so the activity's views must already be bound when this
            // is built.
            if (skuJsList == null || skuJsList.size() == 0) {
                rvMealList.setBackgroundResource(R.mipmap.no_data_s_w_bg);
            } else {
                rvMealList.setBackgroundResource(R.drawable.shape_null);
            }
        }

        @Override public MealListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MealListViewHolder(getLayoutInflater().inflate(R.layout.item_food_sel_add, parent, false));
        }

        @Override public void onBindViewHolder(final MealListViewHolder holder, int position) {
            FoodGroupSkuJs.MappFood mappFood = skuJsList.get(position);
            ImageUtils.loadPicMinRound(mappFood.getImage_url(), 5, holder.ivFoodPic);
            holder.tvFoodName.setText("" + mappFood.getProduct_name());
            holder.tvFoodPrice.setText("原价:" + mappFood.getPrice());
            holder.tvFoodMemberPrice.setText("会员价:" + mappFood.getMember_price());
            holder.ivSelFood.setSelected(mappFood.isSelected());
            // Icon and row share this adapter as their click listener and both carry the position
            // tag, so either tap toggles the same dish.
            holder.ivSelFood.setTag(position);
            holder.rl_item_root.setTag(position);
            holder.ivSelFood.setOnClickListener(this);
            holder.rl_item_root.setOnClickListener(this);
            //点击跳查看大图
            holder.ivFoodPic.setOnTouchListener(new View.OnTouchListener() {
                // Returning true consumes every touch on the picture, so none reaches the row's
                // click handler; only the release opens the picture viewer.
                @Override public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // getAdapterPosition reads the holder's position at touch time instead of
                        // the value captured when the row was bound.
                        String image_url = skuJsList.get(holder.getAdapterPosition()).getImage_url();
                        Tools.startViewPicActivity(NewSelAddFoodActivity.this, image_url);
                    }
                    return true;
                }
            });
        }

        @Override public int getItemCount() {
            return skuJsList == null ? 0 : skuJsList.size();
        }

        /**
         * Flips the flag on the shared dish object, then refreshes this list and the group list so
         * the group's badge count follows the change.
         */
        @Override public void onClick(View v) {
            int position = (int) v.getTag();
            showLoading();
            skuJsList.get(position).setSelected(!skuJsList.get(position).isSelected());
            notifyDataSetChanged();
            if (mealGroupAdapter != null) {
                mealGroupAdapter.notifyDataSetChanged();
            }
            disMissLoading();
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

            public MealListViewHolder(View inflate) {
                super(inflate);
                ButterKnife.bind(this, inflate);
            }
        }
    }

    /**
     * A return from the screen opened with 10088 makes this screen report RESULT_OK and close,
     * whatever result code that screen set.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10088) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
    /**
     * Guards against overlapping save requests; onViewClicked sets it before posting and the save
     * callback clears it.
     */
    boolean requesting=false;
}
