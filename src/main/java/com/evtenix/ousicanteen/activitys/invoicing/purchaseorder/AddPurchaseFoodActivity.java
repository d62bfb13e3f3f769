/*
 * Lets the user pick materials for a purchase order, grouped by food group, and hands the picks
 * back to the calling screen. initData fetches the groups and seeds an empty selection list per
 * group name in selectedStockFood. It then calls initFoodMaterial for every group: the first
 * group's materials are shown, and the rest load in the background only to preselect materials
 * whose ids occur in the incoming "dataList" extra. Clicking a group reloads and shows its
 * materials with its current picks marked, and clicking a material toggles it in the selected
 * group's list. Submit flattens every group's picks into JSON under "selectedList".
 */
package com.evtenix.ousicanteen.activitys.invoicing.purchaseorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.adapter.FoodsAdapter;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.adapter.RecycleViewDivider;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.GroupJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.StockFoodBean;
import com.evtenix.ousicanteen.http.entity.StockGroupBean;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.ItemClickListener;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AddPurchaseFoodActivity extends BaseActivityNew implements View.OnClickListener {


    private RecyclerView mRvFoodClass;
    private TextView mTvClassNum;
    private LinearLayout mLlStatus;
    private RelativeLayout mRlStatus;
    private TextView tvSubmit;
    private RecyclerView mRvFood;
    private FoodGroupAdapter mFoodGroupAdapter;
    /**
     * Groups from the server in display order; the same list object is handed to
     * mFoodGroupAdapter, so positions and selected flags are shared between them.
     */
    List<GroupJs> mGrouplist;
    private FoodsAdapter mStockFoodAdapter;
    private int status = 0;
    /**
     * Group name used in the count header; it is set before the materials request is sent, so the
     * header labels the group requested last.
     */
    private String CurrentFoodgrorpName = "\u5168\u90e8";
    Map<String, ArrayList<StockFoodBean>> selectedStockFood = new HashMap<>();//selected materials keyed by food group name
    private List<StockFoodBean> mStockFoodList;//materials shown for the current group
    /**
     * Raw text of the "dataList" extra, or null when none was passed; a material counts as
     * preselected when its id occurs anywhere in this text as a substring.
     */
    private String stringExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock);
        tvTitle.setText("\u9009\u62e9\u91c7\u8d2d\u98df\u6750");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        stringExtra = getIntent().getStringExtra("dataList");
        initView();
        initData();
    }

    private void initView() {
        mRvFoodClass = findViewById(R.id.rv_food_class);
        mRvFoodClass.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mFoodGroupAdapter = new FoodGroupAdapter(this);
        mFoodGroupAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                status = 0;
                // Only this path and initData change the header name; passing isIni false means
                // picks come from selectedStockFood rather than from the extra.
                CurrentFoodgrorpName = mGrouplist.get(position).getFoodgrorp_name();
                initFoodMaterial(mGrouplist.get(position), true, false);
            }
        });
        mRvFoodClass.setAdapter(mFoodGroupAdapter);

        mTvClassNum = findViewById(R.id.tv_class_num);
        mLlStatus = findViewById(R.id.ll_status);
        tvSubmit = findViewById(R.id.tv_submit);
        mLlStatus.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        mRvFood = findViewById(R.id.rv_food);
        mRvFood.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRvFood.addItemDecoration(new RecycleViewDivider(
                this, LinearLayout.HORIZONTAL, Tools.dip2pxInt(4), getResources().getColor(R.color.putstorage_title_bg)));
        mStockFoodAdapter = new FoodsAdapter(this);
        mStockFoodAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // position indexes mStockFoodList, which is the list last given to
                // mStockFoodAdapter by initFoodMaterial.
                StockFoodBean materialBean = mStockFoodList.get(position);
                Log.d("mStockFoodAdapter", "name=" + materialBean.getSku_name() + ":id=" + materialBean.getMaterial_id());
                // The target group is read from the adapter's selected flag, not from
                // CurrentFoodgrorpName; if no group is flagged, the empty name matches no seeded
                // key unless a group's name is empty, and the click then changes nothing.
                String currentGroup = mFoodGroupAdapter.getSelectedGroup();
                if (selectedStockFood.containsKey(currentGroup)) {
                    ArrayList<StockFoodBean> data = selectedStockFood.get(currentGroup);
                    // contains and remove rely on StockFoodBean.equals, so a bean rebuilt by a
                    // later reload must compare equal to the stored one for the toggle to remove
                    // it.
                    if (!data.contains(materialBean)) {
                        data.add(materialBean);
                    } else {
                        data.remove(materialBean);
                    }
                    // Rebinding the group list refreshes the per-group pick count badges.
                    mFoodGroupAdapter.notifyDataSetChanged();
                }

            }
        });
        mRvFood.setAdapter(mStockFoodAdapter);
    }


    /**
     * Loads the materials of a food group. When notifyDataSetChange is set the list is shown,
     * when isIni is set the materials passed in by the caller are preselected.
     */
    private void initFoodMaterial(final GroupJs mGrouplist, final boolean notifyDataSetChange, boolean isIni) {

        // The warehouse id comes from the current store in SharePreUtil; each call fetches one
        // group's materials.
        Map<String, String> itemsmap = new HashMap<String, String>();
        itemsmap.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        itemsmap.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        itemsmap.put("foodgrorp_id", mGrouplist.getFoodgrorp_id());
        RetofitM.getInstance().request("/mapp/stock/showMaterialStockList", itemsmap, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    List<StockGroupBean> stockGroupBeans = JSON.parseArray(result.getData(), StockGroupBean.class);
                    if (stockGroupBeans != null && stockGroupBeans.size() > 0) {
                        // With notifyDataSetChange false the visible list is left untouched, so
                        // background loads for other groups never replace what is on screen.
                        if (notifyDataSetChange) {
                            mStockFoodList = new ArrayList<>();
                        }
                        // Rebuilt on every response and read only inside this callback, so
                        // overlapping responses for different groups do not mix.
                        mAllStockFoodList = new ArrayList<>();
                        for (StockGroupBean stockGroupBean : stockGroupBeans) {
                            if (notifyDataSetChange) {
                                mStockFoodList.addAll(stockGroupBean.getMaterialList());
                            }
                            mAllStockFoodList.addAll(stockGroupBean.getMaterialList());
                        }
                        // This is the list seeded by initData for this group name; the add and
                        // contains calls below assume that seeding has happened.
                        ArrayList<StockFoodBean> stockFoodBeans = selectedStockFood.get(mGrouplist.getFoodgrorp_name());
                        // When notifyDataSetChange is true both lists are filled from the same
                        // materialLists in the same order, so index i in mAllStockFoodList names
                        // the same material in mStockFoodList.
                        for (int i = 0; i < mAllStockFoodList.size(); i++) {
                            StockFoodBean stockFoodBean = mAllStockFoodList.get(i);
                            if (isIni) {
                                // Initial load: the id is tested against the extra text and, if
                                // found, added to the group's picks once, even for groups that are
                                // not shown.
                                if (stringExtra != null && !"".equals(stringExtra) && stringExtra.contains(stockFoodBean.getMaterial_id())) {
                                    if (!stockFoodBeans.contains(stockFoodBean)) {
                                        stockFoodBeans.add(stockFoodBean);
                                    }
                                }
                                if (stringExtra != null && !"".equals(stringExtra) && stringExtra.contains(stockFoodBean.getMaterial_id())) {
                                    if (notifyDataSetChange) {
                                        mStockFoodList.get(i).setSelected(true);
                                    }
                                }
                            } else {
                                // Later visits: materials already picked for this group are marked
                                // selected on the freshly loaded beans.
                                if (stockFoodBeans.contains(stockFoodBean)) {
                                    if (notifyDataSetChange) {
                                        mStockFoodList.get(i).setSelected(true);
                                    }
                                }
                            }

                        }

                        // The header shows the group name and the number of materials, for example
                        // a group with 12 materials reads as the name followed by " (12)".
                        if (mStockFoodList != null && mStockFoodList.size() > 0) {
                            if (notifyDataSetChange) {

                                mTvClassNum.setText(CurrentFoodgrorpName + " (" + mStockFoodList.size() + ")");
                                mStockFoodAdapter.setDataList(mStockFoodList);
                            }
                        } else {
                            if (notifyDataSetChange) {
                                mTvClassNum.setText(CurrentFoodgrorpName + " (0)");
                                mStockFoodAdapter.setDataList(null);
                            }
                        }
                        // Runs for background groups too, so their badges update as preselected
                        // picks arrive.
                        mFoodGroupAdapter.notifyDataSetChanged();
                    } else {
                        // The count label is set only when the list is shown, so a background
                        // group with an empty response leaves the header alone.
                        if (notifyDataSetChange) {
                            mTvClassNum.setText(CurrentFoodgrorpName + " (0)");
                            mStockFoodAdapter.setDataList(null);
                        }
                    }

                } else {
                    // A failed response still resets the header count when the group is the
                    // visible one, and always shows the server message.
                    if (notifyDataSetChange)
                        mTvClassNum.setText(CurrentFoodgrorpName + " (0)");
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    private List<StockFoodBean> mAllStockFoodList;

    @Override
    public void initData() {
        // Loading is dismissed only in the success branch below.
        showLoading();
        Map<String, String> itemsmap = new HashMap<String, String>();
        RetofitM.getInstance().request("/mapp/material/getFoodgrorp", itemsmap, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    disMissLoading();
                    // Groups are read from the rows field; a null parse becomes an empty list so
                    // the loop and setDataList work on no groups.
                    mGrouplist = JSON.parseArray(result.getRows(), GroupJs.class);
                    if (mGrouplist == null) mGrouplist = new ArrayList<>();
                    for (int i = 0; i < mGrouplist.size(); i++) {
                        GroupJs groupJs = mGrouplist.get(i);
                        // Every group gets its own empty list before its material request is sent,
                        // so the response handler and material clicks find a list to update.
                        selectedStockFood.put(groupJs.getFoodgrorp_name(), new ArrayList<>());
                        if (i == 0) {
                            CurrentFoodgrorpName = mGrouplist.get(0).getFoodgrorp_name();

                        }
                        // Only the first group is displayed (i == 0); every group loads with isIni
                        // true so picks from the extra are collected up front.
                        initFoodMaterial(groupJs, i == 0, true);
                    }
                    if (mGrouplist.size() > 0) {
                        // Flagging the first group makes getSelectedGroup return its name,
                        // matching the materials shown first.
                        mGrouplist.get(0).setSelected(true);
                    }
                    mFoodGroupAdapter.setDataList(mGrouplist);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Rapid repeat clicks are ignored.
        if (Tools.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.main_menu:
                // Back closes the screen without setting a result.
                finish();
                break;
            case R.id.tv_submit:
                ArrayList<StockFoodBean> purchaseFoodList = new ArrayList<>();
                // Picks are gathered from every group, including groups never opened; order
                // follows HashMap iteration, not group display order.
                Iterator<String> iterator = selectedStockFood.keySet().iterator();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    ArrayList<StockFoodBean> stockFoodBeans = selectedStockFood.get(next);
                    purchaseFoodList.addAll(stockFoodBeans);
                }
                // The flattened picks are serialized with Tools.toJson and returned under
                // "selectedList" with RESULT_OK.
                setResult(RESULT_OK, new Intent().putExtra("selectedList", Tools.toJson(purchaseFoodList,1)));
                finish();
                break;
        }
    }

    /**
     * Inner class so binding can read the activity's selectedStockFood for the per-group badges.
     */
    class FoodGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private Activity mActivity;
        private ItemClickListener mOnItemClickListener;

        public List<GroupJs> getDataList() {
            return dataList;
        }

        private List<GroupJs> dataList;

        /**
         * Returns the first flagged group's name, or an empty string when none is flagged.
         */
        public String getSelectedGroup() {
            for (int i = 0; i < dataList.size(); i++) {
                GroupJs groupJs = dataList.get(i);
                if (groupJs.isSelected()) {
                    return groupJs.getFoodgrorp_name();
                }
            }
            return "";
        }

        public FoodGroupAdapter(Activity activity) {
            this.mActivity = activity;
        }

        public void setDataList(List<GroupJs> data) {
            this.dataList = data;
            notifyDataSetChanged();
        }

        public void setOnItemClickListener(ItemClickListener l) {
            this.mOnItemClickListener = l;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View view = mActivity.getLayoutInflater().inflate(R.layout.item_food_group_sel_add, viewGroup, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            GroupJs groupJs = dataList.get(i);
            viewHolder.tvMealGroupName.setText(dataList.get(i).getFoodgrorp_name());
            viewHolder.rlItemRoot.setOnClickListener(this);
            // The position is stored as the tag so the shared click handler below knows which
            // group was tapped.
            viewHolder.rlItemRoot.setTag(i);
            viewHolder.rlItemRoot.setSelected(dataList.get(i).isSelected());
            // The badge shows the number of picks for this group and is hidden when the group has
            // none or no entry.
            if (selectedStockFood.containsKey(groupJs.getFoodgrorp_name())) {
                ArrayList<StockFoodBean> stockFoodBeans = selectedStockFood.get(groupJs.getFoodgrorp_name());
                if (stockFoodBeans.size() > 0) {
                    viewHolder.tvSelectCount.setVisibility(View.VISIBLE);
                    viewHolder.tvSelectCount.setText(stockFoodBeans.size() + "");
                } else {
                    viewHolder.tvSelectCount.setVisibility(View.GONE);
                }
            } else {
                viewHolder.tvSelectCount.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public void onClick(View view) {
            // Single selection: the tapped group is flagged and every other is cleared before the
            // activity's listener reloads materials.
            int index = (int) view.getTag();

            for (int i = 0; i < dataList.size(); i++) {
                if (index == i) {
                    dataList.get(i).setSelected(true);
                } else {
                    dataList.get(i).setSelected(false);
                }
            }
            notifyDataSetChanged();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(index, view);
            }
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout rlItemRoot;
            private TextView tvMealGroupName;
            private TextView tvSelectCount;

            public MyViewHolder(View itemView) {
                super(itemView);
                rlItemRoot = itemView.findViewById(R.id.rl_item_root);
                tvMealGroupName = (TextView) itemView.findViewById(R.id.tv_meal_group_name);
                tvSelectCount = (TextView) itemView.findViewById(R.id.tv_select_count);
            }
        }
    }


}
