/*
 * Shows the food groups of the current store so the user can pick one, and returns the chosen
 * ProFoodGroupJs to the caller under "proFoodGroupJs". initData posts the store's wh_id and the
 * meal list type from SharePreUtil to "/mapp/product/getFoodgrorp". On success it installs a fresh
 * MyFoodGroupAdapter over the parsed rows. The tv_ref_time header button opens
 * GroupManagerActivity with request code 1006, and when that screen returns, initData runs again
 * so changes made there are shown. Row clicks are handled by the adapter itself, which sets the
 * result and finishes the activity.
 */
package com.evtenix.ousicanteen.activitys.selfselectmeallist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.ProFoodGroupJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectFoodGroupActivity extends BaseActivityNew {


    private RecyclerView rv_food_group;
    /**
     * Replaced on every successful load; it holds the list currently on screen.
     */
    private MyFoodGroupAdapter myFoodGroupAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_food_group);
        mainMenu.setVisibility(View.VISIBLE);

        tvTitle.setText("选择菜品分类");

        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("菜品分类管理");




        rv_food_group = findViewById(R.id.rv_food_group);
        initData();
    }


    /**
     * Reached through the click listeners that SelectFoodGroupActivity_ViewBinding attaches to
     * main_menu and tv_ref_time; main_menu closes the screen without setting a result.
     */
    @OnClick({R.id.main_menu, R.id.tv_ref_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();

                break;
            case R.id.tv_ref_time:


                //跳转页面
                Intent intent = new Intent(this, GroupManagerActivity.class);
                startActivityForResult(intent, 1006);


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The reload runs for request code 1006 whatever the result code is, so even backing out
        // of GroupManagerActivity fetches the list again.
        if (requestCode == 1006) {//刷新分类
            initData();
        }

    }

    @Override
    public void initData() {
        // Raw map; prefixing with "" turns whatever getWh_id returns into a string before it is
        // sent.
        Map params = new HashMap<>();
        params.put("wh_id", "" + SharePreUtil.getInstance().getCurStore().getWh_id());
        params.put("foodgrorp_type", SharePreUtil.getInstance().getMealListType());


        String url = "/mapp/product/getFoodgrorp";
        RetofitM.getInstance().request(url, params, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                int result = simpleDataResult.getResult();
                if (result == 1) {
                    String rows = simpleDataResult.getRows();
                    List<ProFoodGroupJs> proFoodGroupJsList = JSON.parseArray(rows, ProFoodGroupJs.class);
                    // The layout manager and adapter are both recreated on each successful load,
                    // so a refresh replaces the whole list instead of updating single rows.
                    rv_food_group.setLayoutManager(new WrapContentLinearLayoutManager(SelectFoodGroupActivity.this));
                    myFoodGroupAdapter = new MyFoodGroupAdapter(proFoodGroupJsList);
                    rv_food_group.setAdapter(myFoodGroupAdapter);

                } else {
                    // Any result other than 1 shows the server message and leaves the previous
                    // adapter, if any, in place.
                    Tools.showToast("" + simpleDataResult.getMessage());
                }


            }
        });


    }


    /**
     * An inner class, so it can inflate rows through the activity's getLayoutInflater and call
     * setResult and finish on the activity directly; the adapter is itself the one click listener
     * for every row.
     */
    public class MyFoodGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {


        private List<ProFoodGroupJs> mDataFoodGroup;

        public MyFoodGroupAdapter(List<ProFoodGroupJs> mDataList) {
            this.mDataFoodGroup = mDataList;
        }

        public List<ProFoodGroupJs> getDataList() {
            return this.mDataFoodGroup;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = getLayoutInflater().inflate(R.layout.item_select_food_group, viewGroup, false);
            return new MyFoodGroupAdapter.GroupViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

            ProFoodGroupJs proFoodGroupJs = mDataFoodGroup.get(position);
            GroupViewHolder myFoodGroupViewHolder = (GroupViewHolder) viewHolder;
            myFoodGroupViewHolder.tv_meal_group_name.setText("" + proFoodGroupJs.getFoodgrorp_name());
            myFoodGroupViewHolder.rl_item_root.setOnClickListener(this);
            // The tag stores the bound position so onClick can find the row's item. It is set
            // again on every bind because holders are recycled across positions.
            myFoodGroupViewHolder.rl_item_root.setTag(position);
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of a NullPointerException.
            return mDataFoodGroup == null ? 0 : mDataFoodGroup.size();
        }

        @Override
        public void onClick(View v) {
            // Unboxes the Integer position stored in onBindViewHolder.
            int position = (int) v.getTag();
            ProFoodGroupJs proFoodGroupJs = mDataFoodGroup.get(position);
            setResult(RESULT_OK, new Intent().putExtra("proFoodGroupJs", proFoodGroupJs));
            SelectFoodGroupActivity.this.finish();
        }

        /**
         * Holds the name label and the clickable root view of item_select_food_group.
         */
        public class GroupViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_meal_group_name;
            RelativeLayout rl_item_root;

            public GroupViewHolder(View view) {
                super(view);
                this.view = view;
                tv_meal_group_name = view.findViewById(R.id.tv_meal_group_name);
                rl_item_root = view.findViewById(R.id.rl_item_root);

            }


        }


    }
}
