/*
 * Shows the material groups loaded from the server as a tappable list and hands the tapped group
 * back to the screen that opened this one. onCreate sets up the header, attaches GroupAdapter to
 * the RecyclerView and calls initData, which fetches the groups and gives them to the adapter.
 * Tapping a row puts that group, as JSON under the "groupJs" extra, into a RESULT_OK result and
 * closes the screen. The header link opens the group management screen with request code 1006. On
 * return from that screen the list is fetched again, so changes made there appear here.
 */
package com.evtenix.ousicanteen.activitys.invoicing.materialnew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.GroupJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectMaterialGroupActivity extends BaseActivityNew {

    private RecyclerView rv_food_group;
    private GroupAdapter groupAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_food_group);
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("选择食材分类");
        // The tvRefTime header view is shown and labelled as the link to the group management
        // screen. Its click is handled in onViewClicked.
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("食材分类管理");
        rv_food_group = findViewById(R.id.rv_food_group);
        groupAdapter = new GroupAdapter();
        rv_food_group.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rv_food_group.setAdapter(groupAdapter);
        // initData runs only after the adapter is attached, because its callback writes into
        // groupAdapter.
        initData();
    }

    /**
     * The menu button closes the screen without setting a result. The caller then sees no
     * "groupJs" extra.
     */
    @OnClick({R.id.main_menu, R.id.tv_ref_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:
                startActivityForResult(new Intent(SelectMaterialGroupActivity.this, MaterialGroupManagerActivity.class), 1006);
                break;
        }
    }

    /**
     * dataList is null until the first load. getItemCount reports 0 for null, so the list starts
     * empty.
     */
    class GroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<GroupJs> dataList;


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GroupViewHolder(getLayoutInflater().inflate(R.layout.item_select_food_group, parent, false));

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            groupViewHolder.tvMealGroupName.setText(dataList.get(position).getFoodgrorp_name());
            // The item view's selected state mirrors isSelected on the group.
            groupViewHolder.itemView.setSelected(dataList.get(position).isSelected());
            // The adapter position is kept in the tag because every row shares this adapter as its
            // click listener, and onClick needs the tag to find the tapped group.
            groupViewHolder.itemView.setTag(position);
            groupViewHolder.itemView.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        public void setDataList(List<GroupJs> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        /**
         * Scans the whole list and returns the last group whose isSelected is true, or null if
         * none is. The list must already be loaded, since the loop reads dataList without a null
         * check.
         */
        public GroupJs getSelectedFoodGroup() {
            GroupJs selectedGroup = null;
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isSelected()) {
                    selectedGroup = dataList.get(i);
                }
            }
            return selectedGroup;
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            GroupJs groupJs = dataList.get(position);
            setResult(RESULT_OK, new Intent().putExtra("groupJs", Tools.toJson(groupJs, 1)));
            finish();

        }

        class GroupViewHolder extends RecyclerView.ViewHolder {
            private TextView tvMealGroupName;

            public GroupViewHolder(View itemView) {
                super(itemView);
                tvMealGroupName = itemView.findViewById(R.id.tv_meal_group_name);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload runs for any result code from request 1006, including a cancel.
        if (requestCode == 1006) {
            initData();
        }
    }

    @Override
    public void initData() {
        Map<String, Object> params = new HashMap<>();
        RetofitM.getInstance().request("/mapp/material/getFoodgrorp", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                // Only a result of 1 counts as success. Any other value shows the server's message
                // as a toast and leaves the current list as it is.
                if (simpleDataResult.getResult()==1) {
                    List<GroupJs> groupJsList = JSON.parseArray( simpleDataResult.getRows(),GroupJs.class);
                    // When parseArray yields null, an empty list is used instead, so later loops
                    // over dataList never see null.
                    if (groupJsList == null) {
                        groupJsList = new ArrayList<>();
                    }
                    groupAdapter.setDataList(groupJsList);
                }else{
                    Tools.showToast(simpleDataResult.getMessage());
                }
            }

        });
    }
}
