/*
 * Shows the store's material stock grouped by food group, with a group list, a material list, a
 * count label and a status filter. initData posts the current organisation and store to the server
 * and, on success, caches the groups, builds a flat list of every material, and fills the group
 * list with a leading "全部" (all) entry. Picking a group runs initFoodMaterial, which takes that
 * group's materials from the cache without a new request and stores them as the base list. The
 * status popup then filters that base list through changeData. A material row opens
 * StockDetailActivity with its bean, and the header search icon opens StockSearchActivity.
 */
package com.evtenix.ousicanteen.activitys.invoicing.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.invoicing.stock.adapter.FoodGroupAdapter;
import com.evtenix.ousicanteen.activitys.invoicing.stock.adapter.StockFoodAdapter;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.GroupJs;
import com.evtenix.ousicanteen.http.entity.NameValueStatus;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.StockFoodBean;
import com.evtenix.ousicanteen.http.entity.StockGroupBean;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.ItemClickListener;
import com.evtenix.ousicanteen.widget.OptionsPopup;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockActivity extends BaseActivityNew implements View.OnClickListener {

    private RecyclerView mRvFoodClass;
    private RecyclerView mRvFood;
    private TextView mTvClassNum;
    private TextView mTvStatus;
    private LinearLayout mLlStatus;
    private RelativeLayout mRlStatus;
    /**
     * Selected stock status filter. Value 0 shows all rows, and 1 to 3 keep only materials whose
     * safe status equals it.
     */
    private int status = 0;
    private SmartRefreshLayout mRefreshLayoutSelSelectMeal;
    private FoodGroupAdapter mFoodGroupAdapter;
    private StockFoodAdapter mStockFoodAdapter;
    /**
     * List shown for the current group before status filtering. Each load or group choice assigns
     * a different list to it rather than editing the old one.
     */
    private List<StockFoodBean> mStockFoodList;
    private OptionsPopup optionsPopup;
    /**
     * Name of the picked group, used as the count label's prefix; a group with 5 materials reads
     * "name (5)".
     */
    private String CurrentFoodgrorpName = "全部";
    /**
     * Groups from the last successful load. initFoodMaterial reads only from this cache, so it
     * does nothing until initData has filled it.
     */
    private List<StockGroupBean> mStockGrouplist;
    private List<StockFoodBean> mAllStockFoodList; // 记录所有的食材
    /**
     * Base list of the picked group that the status filter works from. It is set by initData and
     * initFoodMaterial and read by changeData.
     */
    private List<StockFoodBean> mGroupStockFoodList;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_new);
        tvTitle.setText("库存管理");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.mipmap.w_search_ligth);
        ivHeadRight.setOnClickListener(this);
        initView();
        initData();
    }

    private void initView() {
        mRvFoodClass = findViewById(R.id.rv_food_class);
        mRvFoodClass.setLayoutManager(new WrapContentLinearLayoutManager(this));

        mFoodGroupAdapter = new FoodGroupAdapter(this);
        mFoodGroupAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int pos, View v) {
                // Picking a group resets the status and its label to all, because initFoodMaterial
                // shows the new group's full, unfiltered list.
                status = 0;
                mTvStatus.setText("全部");
                CurrentFoodgrorpName = mFoodGroupAdapter.getDataList().get(pos).getFoodgrorp_name();
                showLoading();
                initFoodMaterial(mFoodGroupAdapter.getDataList().get(pos).getFoodgrorp_id());
            }

        });
        mRvFoodClass.setAdapter(mFoodGroupAdapter);
        mTvClassNum = findViewById(R.id.tv_class_num);
        mTvStatus = findViewById(R.id.tv_status);

        mLlStatus = findViewById(R.id.ll_status);
        mLlStatus.setOnClickListener(this);
        mLlStatus.setVisibility(View.VISIBLE);

        mRvFood = findViewById(R.id.rv_food);
        mRvFood.setLayoutManager(new WrapContentLinearLayoutManager(this));

        mStockFoodAdapter = new StockFoodAdapter(this);
        mStockFoodAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int pos, View v) {
                Intent intent = new Intent(StockActivity.this, StockDetailActivity.class);
                // The row shown at pos: after a status filter the adapter holds the filtered list.
                intent.putExtra("food_stock", (Serializable) mStockFoodAdapter.getDataList().get(pos));
                startActivity(intent);
            }

        });
        mRvFood.setAdapter(mStockFoodAdapter);
        // Runs before any data has loaded, so mStockGrouplist is still null and the call only
        // hides the loader. Rows appear once initData's reply arrives.
        initFoodMaterial("全部");

        mRefreshLayoutSelSelectMeal = findViewById(R.id.refreshLayout_sel_select_meal);
        mRefreshLayoutSelSelectMeal.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull to refresh resets the group name and status label to all and starts a
                // reload. It then reapplies the all entry at once from whatever groups are already
                // cached, before the reload's reply comes back.
                CurrentFoodgrorpName = "全部";
                mTvStatus.setText("全部");
                initData();
                initFoodMaterial("全部");
            }
        });

    }


    /**
     * Shows one group's materials from the cached groups. The loop keeps scanning after a match,
     * so the last group whose id equals foodgrorp_id wins. When nothing matches, or the match has
     * no materials, the id "全部" falls back to mAllStockFoodList and any other id shows an empty
     * list with a count of 0.
     */
    private void initFoodMaterial(String foodgrorp_id) {
        // Nothing can be picked before the first successful load, or after one that returned no
        // groups.
        if (mStockGrouplist == null || mStockGrouplist.size() == 0) {
            disMissLoading();
            return;
        }
        mStockFoodList = new ArrayList();
        for (int i = 0; i < mStockGrouplist.size(); i++) {
            StockGroupBean stockGroupBean = mStockGrouplist.get(i);
            if (stockGroupBean.getFoodgrorp_id().equals(foodgrorp_id)) {
                // The matched group's material list may be null; the check below treats that the
                // same as an empty group.
                mStockFoodList = stockGroupBean.getMaterialList();
            }
        }
        if (mStockFoodList != null && mStockFoodList.size() > 0) {
            mTvClassNum.setText(CurrentFoodgrorpName + " (" + mStockFoodList.size() + ")");
            mStockFoodAdapter.setDataList(mStockFoodList);
        } else {
            if ("全部".equals(foodgrorp_id)) {
                mStockFoodList = mAllStockFoodList;
                mTvClassNum.setText(CurrentFoodgrorpName + " (" + mStockFoodList.size() + ")");
                mStockFoodAdapter.setDataList(mStockFoodList);
            } else {
                mTvClassNum.setText(CurrentFoodgrorpName + " (0)");
                mStockFoodAdapter.setDataList(null);
            }
        }
        // Saved as the status filter's base, even when it is the empty or null list of an empty
        // group; changeData then shows no rows.
        mGroupStockFoodList = mStockFoodList;
        disMissLoading();
    }


    /**
     * Loads every group with its materials for the current organisation and store. On success it
     * caches the groups, shows the combined list under the current group name, and rebuilds the
     * group list.
     */
    @Override
    public void initData() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        params.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        RetofitM.getInstance().post("/mapp/stock/showMaterialStockList", params, new ICallBack() {

            @Override
            public void response(SimpleDataResult result) {
                // Ends the pull-to-refresh animation for success and error replies alike.
                if (mRefreshLayoutSelSelectMeal != null) mRefreshLayoutSelSelectMeal.finishRefresh();
                if (result.getResult() == 1) {
                    mStockGrouplist = JSON.parseArray(result.getData(), StockGroupBean.class);
                    List<GroupJs> mStockGrouplistTemp = new ArrayList<>();
                    // The all entry is inserted first and marked selected, with "全部" as both its
                    // name and its id. initFoodMaterial checks for that id to fall back to the
                    // full list.
                    mStockGrouplistTemp.add(0, new GroupJs().setFoodgrorp_name("全部").setFoodgrorp_id("全部").setSelected(true));
                    if (mStockGrouplist != null && mStockGrouplist.size() > 0) {
                        // Two separate lists with the same contents are built. mStockFoodList
                        // becomes the shown list and the filter base, while mAllStockFoodList is
                        // kept as the full list. With group A holding 3 materials and group B
                        // holding 2, both lists get 5 entries and the label reads "name (5)".
                        mStockFoodList = new ArrayList();
                        mAllStockFoodList = new ArrayList();
                        for (StockGroupBean stockGroupBean : mStockGrouplist) {
                            mStockFoodList.addAll(stockGroupBean.getMaterialList());
                            mAllStockFoodList.addAll(stockGroupBean.getMaterialList());
                            GroupJs groupJs = new GroupJs();
                            groupJs.setFoodgrorp_name(stockGroupBean.getFoodgrorp_name());
                            groupJs.setFoodgrorp_id(stockGroupBean.getFoodgrorp_id());
                            mStockGrouplistTemp.add(groupJs);
                        }
                        // Makes the full list of every group the status filter's base list.
                        mGroupStockFoodList = mStockFoodList;
                        if (mStockFoodList != null && mStockFoodList.size() > 0) {
                            mTvClassNum.setText(CurrentFoodgrorpName + " (" + mStockFoodList.size() + ")");
                            mStockFoodAdapter.setDataList(mStockFoodList);
                        } else {
                            mTvClassNum.setText(CurrentFoodgrorpName + " (0)");
                            mStockFoodAdapter.setDataList(null);
                        }
                    } else {
                        mTvClassNum.setText(CurrentFoodgrorpName + " (0)");
                        mStockFoodAdapter.setDataList(null);
                    }
                    // The group list is replaced on every successful reply, and holds only the all
                    // entry when no groups came back.
                    mFoodGroupAdapter.setDataList(mStockGrouplistTemp);
                } else {
                    // On an error reply the count reads 0, but the rows already in the adapter
                    // stay in place.
                    mTvClassNum.setText(CurrentFoodgrorpName + " (0)");
                    Tools.showToast(result.getMessage());
                }
                disMissLoading();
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
                // Builds the four status options in value order 0 to 3 (all, safe stock, stock too
                // high, stock too low) and marks the current status as selected.
                List<NameValueStatus> mSelfOptionList = new ArrayList<>();
                NameValueStatus nameValueStatus = new NameValueStatus();
                nameValueStatus.setValueInt(0);
                nameValueStatus.setSelected(status == 0);
                nameValueStatus.setName("全部");
                mSelfOptionList.add(nameValueStatus);
                nameValueStatus = new NameValueStatus();
                nameValueStatus.setValueInt(1);
                nameValueStatus.setSelected(status == 1);
                nameValueStatus.setName("安全库存");
                mSelfOptionList.add(nameValueStatus);
                nameValueStatus = new NameValueStatus();
                nameValueStatus.setValueInt(2);
                nameValueStatus.setSelected(status == 2);
                nameValueStatus.setName("库存过高");
                mSelfOptionList.add(nameValueStatus);
                nameValueStatus = new NameValueStatus();
                nameValueStatus.setValueInt(3);
                nameValueStatus.setSelected(status == 3);
                nameValueStatus.setName("库存过低");
                mSelfOptionList.add(nameValueStatus);
                optionsPopup = new OptionsPopup(mActivity, mSelfOptionList, new OptionsPopup.OnItemClickListener() {

                    @Override
                    public void onItemClick(int position, NameValueStatus nameValueStatus) {
                        // Tapping an option only stores its value. The label and the list change
                        // when the second listener passed to the popup runs.
                        status = nameValueStatus.getValueInt();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPopup.dismiss();
                        if (status == 0) {
                            mTvStatus.setText("全部");
                        } else if (status == 1) {
                            mTvStatus.setText("安全库存");
                        } else if (status == 2) {
                            mTvStatus.setText("库存过高");
                        } else {
                            mTvStatus.setText("库存过低");
                        }
                        // Filters with the new status, then drops the popup reference so the next
                        // tap builds a fresh popup.
                        changeData();
                        optionsPopup = null;
                    }
                });

                optionsPopup.show(mLlStatus);
                break;
            case R.id.iv_head_right:
                startActivity(new Intent(mActivity, StockSearchActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Applies status to mGroupStockFoodList. Status 0 restores the whole group list and its count.
     * Any other value keeps only the materials whose safe status equals it; status 3 on a group
     * with safe statuses 1, 3 and 3 shows two rows. For a non-zero status the count label keeps
     * showing the group's total.
     */
    private void changeData() {
        if (status == 0) {
            // Status 0 goes back to every material of the selected group.
            mStockFoodList = mGroupStockFoodList;
            mTvClassNum.setText(CurrentFoodgrorpName + " (" + (mStockFoodList == null ? 0 : mStockFoodList.size()) + ")");
            mStockFoodAdapter.setDataList(mStockFoodList);
        } else {
            if (mGroupStockFoodList != null && mGroupStockFoodList.size() > 0) {
                // Filters the group's base list into a new list, so choosing another
                // status filters the same base list again instead of the last result.
                List<StockFoodBean> mTemp = new ArrayList<>();
                for (int i = 0; i < mGroupStockFoodList.size(); i++) {
                    if (mGroupStockFoodList.get(i).getSafe_status() == status) {
                        mTemp.add(mGroupStockFoodList.get(i));
                    }
                }
                mStockFoodAdapter.setDataList(mTemp);
            } else {
                // An empty or null base list shows no rows for any non-zero status.
                mStockFoodAdapter.setDataList(null);
            }
        }
    }

}
