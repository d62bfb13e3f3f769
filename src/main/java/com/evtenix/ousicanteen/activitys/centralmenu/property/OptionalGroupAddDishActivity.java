/*
 * Dish picker for a self-selected group: depending on the "is_center" extra it loads the center or
 * the current store's catalogue, which arrives as a list of groups each holding its dishes. The
 * left list shows the groups and the right list shows the dishes of the tapped group, both fed
 * from mList. On confirm it gathers every checked dish across all groups in mList, serialises them
 * to JSON and returns them under "data" with RESULT_OK, which AddOptionalGroupActivity parses and
 * appends. Checked flags are read from the FoodBean objects held in mList, so a selection counts
 * no matter which group is on screen when confirming.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.property;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.centralmenu.adapter.OptionalFoodAdapter;
import com.evtenix.ousicanteen.activitys.centralmenu.adapter.OptionalFoodGroupAdapter;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.FoodBean;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.OptionalGroupBean;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionalGroupAddDishActivity extends BaseActivityNew implements View.OnClickListener {

    private RecyclerView mRvMealGroupList;
    private RecyclerView mRvMealList;
    private SwipeRefreshLayout mSrlRefresh;
    private OptionalFoodGroupAdapter mOptionalFoodGroupAdapter;
    private OptionalFoodAdapter mOptionalFoodAdapter;
    /**
     * Null until a load succeeds; the confirm handler returns early while it is null.
     */
    private List<OptionalGroupBean> mList;
    private boolean isCenter = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optional_group_add_dish);
        isCenter = getIntent().getBooleanExtra("is_center", false);
        tvTitle.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("添加菜品");
        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.s_btn_right_tip, llRightTip, false);
        tv.setText("确定");
        llRightTip.removeAllViews();
        llRightTip.addView(tv);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<FoodBean> dishlist = new ArrayList<>();

                if (mList == null) {
                    return;
                }
                // Walks every group, not only the visible one; e.g. two checked dishes in one
                // group and one in another yield a list of three.
                for (OptionalGroupBean group : mList) {
                    List<FoodBean> dishs = group.getFoodList();
                    if (dishs != null && dishs.size() > 0) {
                        for (FoodBean item : dishs) {
                            if (item.getIsChecked()) dishlist.add(item);
                        }
                    }
                }

                // With nothing checked the screen stays open and no result is set.
                if (dishlist.size() == 0) {
                    return;
                }

                // The caller's onActivityResult reads this exact "data" extra and parses it as a
                // FoodBean array.
                String json = JSON.toJSONString(dishlist);
                Log.e("Optional", "json=" + json);

                Intent intent = new Intent();
                intent.putExtra("data", json);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Adapters are created here before initData starts the request whose callback fills them.
        initView();
        initData();
    }

    private void initView() {
        mRvMealGroupList = (RecyclerView) findViewById(R.id.rv_meal_group_list);
        mRvMealList = (RecyclerView) findViewById(R.id.rv_meal_list);
        mSrlRefresh = findViewById(R.id.srl_refresh);

        mRvMealGroupList.setLayoutManager(new LinearLayoutManager(this));
        mOptionalFoodGroupAdapter = new OptionalFoodGroupAdapter(this);
        mOptionalFoodGroupAdapter.setOnItemClickListener(new OptionalFoodGroupAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int posiotn, OptionalGroupBean group) {
                // Indexes mList by the clicked position, which relies on the group adapter having
                // been given mList in the same order.
                mOptionalFoodAdapter.setData(mList.get(posiotn).getFoodList());
            }
        });
        mRvMealGroupList.setAdapter(mOptionalFoodGroupAdapter);


        mOptionalFoodAdapter = new OptionalFoodAdapter(this);
        mOptionalFoodAdapter.setOnItemPicClickListener(new OptionalFoodAdapter.OnItemPicClickListener() {
            @Override
            public void onChoiseClick(int position, FoodBean dishsBean) {
            }
        });


        mRvMealList.setLayoutManager(new LinearLayoutManager(this));
        mRvMealList.setAdapter(mOptionalFoodAdapter);
    }

    @Override
    public void initData() {
        // Center mode asks for the center catalogue; otherwise the current store's catalogue is
        // requested.
        if (isCenter)
            getCenterDishs();
        else
            getStoreDishs();
    }

    private void getCenterDishs() {
        Map<String, String> paramsMap = new HashMap<>();
        // The center request sends an empty JSON body.
        Map<String, String> pMap = new HashMap<>();

        showLoading();
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/meal/getCenterProduct", paramsMap, pMap, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                disMissLoading();
                if (simpleDataResult.getResult() == 1) {
                    mList = JSON.parseArray(simpleDataResult.getRows(), OptionalGroupBean.class);
                    if (mList != null && mList.size() > 0) {
                        // The first group is marked selected and its dishes shown, so the right
                        // list is filled without a tap; an empty result leaves the dish list as it
                        // was.
                        mList.get(0).setSelect(true);
                        mOptionalFoodAdapter.setData(mList.get(0).getFoodList());

                    }
                    mOptionalFoodGroupAdapter.setDataList(mList);
                } else
                    Tools.showTopToast(OptionalGroupAddDishActivity.this, simpleDataResult.getMessage());

            }
        });
    }

    private void getStoreDishs() {
        Map<String, String> paramsMap = new HashMap<>();

        Map<String, String> pMap = new HashMap<>();
        // The store request is scoped to the currently selected store's wh_id.
        pMap.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());

        showLoading();
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/meal/getProduct", paramsMap, pMap, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                disMissLoading();
                if (simpleDataResult.getResult() == 1) {
                    mList = JSON.parseArray(simpleDataResult.getRows(), OptionalGroupBean.class);
                    if (mList != null && mList.size() > 0) {
                        mList.get(0).setSelect(true);
                        mOptionalFoodAdapter.setData(mList.get(0).getFoodList());

                    }
                    mOptionalFoodGroupAdapter.setDataList(mList);
                } else
                    Tools.showTopToast(OptionalGroupAddDishActivity.this, simpleDataResult.getMessage());

            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.main_menu:
                // Finishing without setResult returns RESULT_CANCELED, which the caller's
                // onActivityResult ignores.
                finish();
                break;
        }
    }
}
