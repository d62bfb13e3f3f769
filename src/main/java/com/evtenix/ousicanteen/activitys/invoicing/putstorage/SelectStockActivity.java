/*
 * Lets the user pick stock materials, grouped by food group, to add to an inbound stock receipt,
 * and returns the picks to the calling screen. On load it fetches the food groups, then fetches
 * the materials of every group. Only the first group's materials fill the list; the others are
 * fetched just to pre-select materials named in the incoming "dataList" extra. Picks are kept per
 * group name in selectedStockFood, which drives the count badge on each group row. A popup filters
 * the visible list by safe status, and submit flattens all picks into JSON for the caller.
 */
package com.evtenix.ousicanteen.activitys.invoicing.putstorage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.adapter.FoodsAdapter;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.GroupJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.StockFoodBean;
import com.evtenix.ousicanteen.http.entity.StockGroupBean;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.ItemClickListener;
import com.evtenix.ousicanteen.widget.PopwinStockStatus;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 添加入库单选库存
 */
public class SelectStockActivity extends BaseActivityNew implements View.OnClickListener {


    /**
     * Safe-status filter for the material list: 0 shows everything, 1 to 3 keep only materials
     * whose getSafe_status() equals this value; a group click resets it to 0.
     */
    private int status = 0;
    private RecyclerView mRvFoodClass;
    private LinearLayout mLlStatus;
    private TextView mTvClassNum;
    private RecyclerView mRvFood;
    List<GroupJs> mGrouplist;
    /**
     * Materials currently shown, either the full group list or a filtered copy built by
     * changeData.
     */
    private List<StockFoodBean> mStockFoodList;
    /**
     * Unfiltered materials of the group on display; changeData always filters from this list, so
     * it must be replaced whenever a new group is shown.
     */
    private List<StockFoodBean> mAllStockFoodList = new ArrayList<>();
    private FoodGroupAdapter mFoodGroupAdapter;
    private FoodsAdapter mStockFoodAdapter;
    PopwinStockStatus mPopwin;
    private RelativeLayout mRlStatus;
    /**
     * Header label until the group list arrives, then the name of the group on display.
     */
    private String CurrentFoodgrorpName = "全部";
    //key : foodgroup_name ,value :list data
    Map<String, ArrayList<StockFoodBean>> selectedStockFood = new HashMap<>();
    private TextView tvSubmit;
    /**
     * Raw "dataList" extra from the caller, tested only by substring against material ids.
     */
    private String stringExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock);
        tvTitle.setText("选择入库食材");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        stringExtra = getIntent().getStringExtra("dataList");

        // Views and adapters must exist before initData, because its callbacks write to the header
        // text and both adapters.
        initView();
        initData();
        initPopu();
    }


    private void initView() {
        mRvFoodClass = (RecyclerView) findViewById(R.id.rv_food_class);
        mRvFoodClass.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mFoodGroupAdapter = new FoodGroupAdapter(this);
        mFoodGroupAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                status = 0;
                // Stores the name before the request so the header built in the response shows the
                // clicked group.
                CurrentFoodgrorpName = mGrouplist.get(position).getFoodgrorp_name();
                initFoodMaterial(mGrouplist.get(position), true);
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
        mStockFoodAdapter = new FoodsAdapter(this);
        mStockFoodAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

            }
        });
        mRvFood.setAdapter(mStockFoodAdapter);
    }


    /**
     * Requests the materials of one group and flattens the material lists of every returned
     * StockGroupBean into one list. Only when NofityDataChange is true does it replace the shown
     * and unfiltered lists, update the header count and refill the list. It always runs the
     * pre-select pass and redraws the group list so badge counts change.
     */
    private void initFoodMaterial(final GroupJs groupJs, final boolean NofityDataChange) {
        Map<String, String> map = new HashMap<>();
        map.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("foodgrorp_id", groupJs.getFoodgrorp_id());
        RetofitM.getInstance().request("/mapp/stock/showMaterialStockList", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    List<StockGroupBean> stockGroupBeanGroupBean = JSON.parseArray(result.getData(), StockGroupBean.class);
                    if (stockGroupBeanGroupBean != null && stockGroupBeanGroupBean.size() > 0) {
                        List<StockFoodBean> foodList = new ArrayList<>();
                        for (StockGroupBean stockGroupBean : stockGroupBeanGroupBean) {
                            foodList.addAll(stockGroupBean.getMaterialList());
                        }
                        if (NofityDataChange) {
                            mStockFoodList = foodList;
                            // A separate copy, so later filtering builds mStockFoodList without
                            // changing the full list.
                            mAllStockFoodList = new ArrayList<>(foodList);
                        }
                        if (foodList.size() > 0) {
                            if (NofityDataChange) {
                                mTvClassNum.setText(CurrentFoodgrorpName + " (" + foodList.size() + ")");
                                mStockFoodAdapter.setDataList(mStockFoodList);
                            }
                        } else {
                            if (NofityDataChange) {
                                mTvClassNum.setText(CurrentFoodgrorpName + " (0)");
                                mStockFoodAdapter.setDataList(null);
                            }
                        }
                        // The pick list for this group, looked up by name; the pre-select loop
                        // adds to it in place, so the map sees the change.
                        ArrayList<StockFoodBean> stockFoodBeans = selectedStockFood.get(groupJs.getFoodgrorp_name());

                        // pre-select materials already passed in through the intent
                        for (int k = 0; k < foodList.size(); k++) {
                            StockFoodBean stockFoodBean = foodList.get(k);
                            if (stringExtra != null && !"".equals(stringExtra)) {
                                // A plain substring test on the raw extra, not a parsed
                                // comparison: any material whose id appears anywhere in the string
                                // is picked.
                                if (stringExtra.contains(stockFoodBean.getMaterial_id())) {
                                    // The guard relies on StockFoodBean equality; it stops
                                    // duplicates when the same group is fetched again after a
                                    // click.
                                    if (!stockFoodBeans.contains(stockFoodBean)) {
                                        stockFoodBeans.add(stockFoodBean);
                                    }
                                }
                            }

                        }

                        // Badge counts come from selectedStockFood during binding, so the group
                        // list is redrawn after picks change.
                        mFoodGroupAdapter.notifyDataSetChanged();
                    } else {
                        if (NofityDataChange) {
                            mStockFoodList = new ArrayList<>();
                            mAllStockFoodList = new ArrayList<>();
                            mTvClassNum.setText(CurrentFoodgrorpName + " (0)");
                            mStockFoodAdapter.setDataList(null);
                        }
                    }
                } else {
                    // On a failed request the header shows zero, but the previous list stays on
                    // screen.
                    if (NofityDataChange)
                        mTvClassNum.setText(CurrentFoodgrorpName + " (0)");
                    Tools.showToast(result.getMessage());
                }


            }
        });
    }

    @Override
    public void initData() {
        showLoading();
        RetofitM.getInstance().request("/mapp/material/getFoodgrorp", new HashMap(), new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    disMissLoading();
                    mGrouplist = JSON.parseArray(result.getRows(), GroupJs.class);
                    if (mGrouplist == null) {
                        mGrouplist = new ArrayList<>();
                    }
                    for (int i = 0; i < mGrouplist.size(); i++) {
                        GroupJs groupJs = mGrouplist.get(i);
                        selectedStockFood.put(groupJs.getFoodgrorp_name(), new ArrayList<StockFoodBean>());
                        if (i == 0) {
                            CurrentFoodgrorpName = mGrouplist.get(0).getFoodgrorp_name();
                        }
                        // Example with three groups: three requests start, only the first (i == 0)
                        // sets the header and list, and all three can pre-select materials.
                        initFoodMaterial(groupJs, i == 0);

                    }
                    if (mGrouplist.size() > 0) {
                        // Marks the first group as highlighted, matching the group whose materials
                        // are shown.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.ll_status:
                mPopwin.showAsDropDown(mLlStatus);
                break;
            // Collects picks from every group, not just the visible one, in HashMap key order
            // rather than the order of the group list.
            case R.id.tv_submit:
                ArrayList<StockFoodBean> selectedStockFoods = new ArrayList<>();
                Iterator<String> iterator = selectedStockFood.keySet().iterator();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    selectedStockFoods.addAll(selectedStockFood.get(next));
                }
                // The caller reads the picks from the "selectedList" extra as a JSON string.
                setResult(RESULT_OK, new Intent().putExtra("selectedList", Tools.toJson(selectedStockFoods, 1)));
                finish();
                break;

        }
    }


    /**
     * Builds the status popup once. Picking an entry sets status, closes the popup and re-filters
     * the current group's list.
     */
    private void initPopu() {
        mPopwin = new PopwinStockStatus(SelectStockActivity.this);
        mPopwin.setFocusable(true);
        mPopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity when the popup closes.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        mPopwin.setItemOnclick(new PopwinStockStatus.OnItemClick() {
            @Override
            public void onItemClick(View v) {

                switch (v.getId()) {
                    case R.id.tv_all:
                        status = 0;
                        break;
                    // Filter codes: normal is 1, too high is 2, too low is 3; "all" is 0 and skips
                    // filtering.
                    case R.id.tv_stock_nomal:
                        status = 1;
                        break;
                    case R.id.tv_stock_too_high:
                        status = 2;
                        break;
                    case R.id.tv_stock_too_low:
                        status = 3;
                        break;

                }

                // Dismissing first also runs the dismiss listener that resets window opacity.
                mPopwin.dismiss();
                changeData();

            }
        });
    }

    /**
     * Rebuilds the visible list from mAllStockFoodList for the current status and refreshes the
     * header count. For example, with status 3 and five materials of which two have safe status 3,
     * the header reads "name (2)".
     */
    private void changeData() {
        if (status == 0) {
            // Status 0 points the visible list at the full list itself rather than at a copy.
            mStockFoodList = mAllStockFoodList;
            mTvClassNum.setText(CurrentFoodgrorpName + " (" + mStockFoodList.size() + ")");
            mStockFoodAdapter.setDataList(mStockFoodList);
        } else {
            mStockFoodList = new ArrayList<>();
            for (StockFoodBean foodBean : mAllStockFoodList) {
                if (foodBean.getSafe_status() == status) {
                    mStockFoodList.add(foodBean);
                }
            }
            mTvClassNum.setText(CurrentFoodgrorpName + " (" + mStockFoodList.size() + ")");
            mStockFoodAdapter.setDataList(mStockFoodList);
        }

    }


    /**
     * Lists the food groups with single selection and a badge showing how many materials are
     * picked in each group. It reads the outer activity's selectedStockFood while binding. Clicks
     * go through one shared listener that finds the row by the position stored as the view tag.
     */
    class FoodGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        private List<GroupJs> dataList;
        private Activity mActivity;
        private ItemClickListener mOnItemClickListener;

        public List<GroupJs> getDataList() {
            return dataList;
        }

        /**
         * Returns the name of the first selected group, or an empty string if none is selected.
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
            mActivity = activity;
        }

        public void setDataList(List<GroupJs> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();

        }

        public void setOnItemClickListener(ItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            view = mActivity.getLayoutInflater().inflate(R.layout.item_food_group_sel_add, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;

            GroupJs groupJs = dataList.get(position);
            myViewHolder.tvMealGroupName.setText(dataList.get(position).getFoodgrorp_name());
            myViewHolder.rlItemRoot.setOnClickListener(this);
            // The position is stored as the tag because one listener serves every row; onClick
            // reads it back to know which row was tapped.
            myViewHolder.rlItemRoot.setTag(position);
            myViewHolder.rlItemRoot.setSelected(dataList.get(position).isSelected());
            // The badge is hidden when the group has no entry in the map or its list is empty;
            // otherwise it shows the list size, such as "3".
            if (SelectStockActivity.this.selectedStockFood.containsKey(groupJs.getFoodgrorp_name())) {
                ArrayList<StockFoodBean> stockFoodBeans = SelectStockActivity.this.selectedStockFood.get(groupJs.getFoodgrorp_name());
                if (stockFoodBeans.size() > 0) {
                    myViewHolder.tvSelectCount.setVisibility(View.VISIBLE);
                    myViewHolder.tvSelectCount.setText(stockFoodBeans.size() + "");
                } else {
                    myViewHolder.tvSelectCount.setVisibility(View.GONE);
                }
            } else {
                myViewHolder.tvSelectCount.setVisibility(View.GONE);
            }

        }


        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public void onClick(View v) {
            // Tags are set in onBindViewHolder, so the tag holds the position of the last bind.
            int position = (int) v.getTag();

            // Keeps exactly one group selected: the tapped row is set and every other row is
            // cleared.
            for (int i = 0; i < dataList.size(); i++) {
                if (position == i) {
                    dataList.get(i).setSelected(true);
                } else {
                    dataList.get(i).setSelected(false);
                }
            }
            // Redraws before calling the listener, so the highlight moves right away while the
            // material request is still pending.
            notifyDataSetChanged();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, v);
            }
        }

        /**
         * Holds the name label, the pick-count badge and the clickable root of one group row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tvMealGroupName;
            private TextView tvSelectCount;
            private RelativeLayout rlItemRoot;

            public MyViewHolder(View itemView) {
                super(itemView);
                rlItemRoot = itemView.findViewById(R.id.rl_item_root);
                tvMealGroupName = (TextView) itemView.findViewById(R.id.tv_meal_group_name);
                tvSelectCount = (TextView) itemView.findViewById(R.id.tv_select_count);
            }


        }


    }
}
