/*
 * Lets the user switch per-store review parameters on or off. initData loads the parameter list
 * for the store saved in SharePreUtil and hands it to SettingAdapter, which shows each entry as a
 * named switch that is checked when its value is 2. Each tap on a switch sends the new value (2
 * when on, 1 when off) to the server at once and, on success, reloads the whole list. The save
 * label, the header back button and system back all just finish with RESULT_OK; saving itself
 * sends nothing.
 */
package com.evtenix.ousicanteen.activitys.withdraw;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SettingReviewJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开关接口，是否需要审核
 */
public class SettingReviewActivity extends BaseActivityNew implements View.OnClickListener {

    private RecyclerView rv_setting_list;
    private SettingAdapter settingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_review);
        tvTitle.setText("模块设置");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvRefTime.setText("保存");
        tvRefTime.setOnClickListener(this);
        rv_setting_list = findViewById(R.id.rv_setting_list);
        rv_setting_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        settingAdapter = new SettingAdapter();
        rv_setting_list.setAdapter(settingAdapter);
        // The loading indicator is dismissed inside the initData callback.
        showLoading();
        initData();
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        // Filters the parameter list by the warehouse id of the stored store.
        params.put("store_id", SharePreUtil.getInstance().getStore().getWh_id());
        RetofitM.getInstance().request("/mapp/withdrawal/parameterSettingsList", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult data) {
                disMissLoading();
                if (data.getResult() == 1) {
                    // The list is parsed from the data field; when parsing yields null, the table
                    // is left as it was and a toast is shown.
                    List<SettingReviewJs> dataList = JSON.parseArray(data.getData(), SettingReviewJs.class);
                    if (dataList!=null){
                        settingAdapter.setDataList(dataList);
                    }else{
                        Tools.showToast("获取不到设置数据");
                    }
                } else {
                    Tools.showToast(data.getMessage());
                }
            }
        });
    }

    /**
     * An inner class, so it can use the activity's layout inflater and call the outer initData
     * after a successful change.
     */
    public class SettingAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        /**
         * Null until the first load; getItemCount treats null as an empty list.
         */
        private List<SettingReviewJs> dataList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new SettingAdapter.SettingViewHolder(getLayoutInflater().inflate(R.layout.item_setting_review, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            SettingReviewJs settingReviewJs = dataList.get(position);
            SettingReviewActivity.SettingAdapter.SettingViewHolder settingViewHolder = (SettingReviewActivity.SettingAdapter.SettingViewHolder) viewHolder;
            settingViewHolder.tvName.setText("" + settingReviewJs.getName());
            // A value of 2 means checked; any other value binds as unchecked.
            settingViewHolder.swWithDraw.setChecked(settingReviewJs.getValue()==2);
            // The position is stored again on every bind because holders are recycled, and the
            // shared onClick reads it to find the row.
            settingViewHolder.swWithDraw.setTag(position);
            settingViewHolder.swWithDraw.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // CompoundButton toggles its state before calling its click listener, so isChecked
            // already holds the state the user chose.
            Switch swWithDraw = (Switch) v;
            int clickIndex = (int) v.getTag();
            SettingReviewJs settingReviewJs = dataList.get(clickIndex);
            Map<String, String> params = new HashMap<>();
            params.put("parameter_id", settingReviewJs.getParameter_id());
            if (swWithDraw.isChecked()){
                params.put("value", "2");
            }   else{
                params.put("value", "1");
            }

            // On success the list is fetched again so every switch is rebound from the server; on
            // failure only a toast shows, and the switch keeps its toggled position until the list
            // is next rebound.
            RetofitM.getInstance().request("/mapp/withdrawal/setParameter", params, new ICallBack() {
                @Override
                public void response(SimpleDataResult data) {
                    if (data.getResult() == 1) {
                        initData();
                    } else {
                        Tools.showToast(data.getMessage());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Stores the given list reference and redraws every row.
         */
        public void setDataList(List<SettingReviewJs> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        public class SettingViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout llSwitchWithDrawOrder;
            private TextView tvName;
            private Switch swWithDraw;

            public SettingViewHolder(View itemView) {
                super(itemView);
                llSwitchWithDrawOrder = itemView.findViewById(R.id.ll_switch_with_draw_order);
                tvName = itemView.findViewById(R.id.tv_name);
                swWithDraw = itemView.findViewById(R.id.sw_with_draw);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Only the header back view and the save label are registered with this listener.
        switch (v.getId()) {
            case R.id.main_menu:
            case R.id.tv_ref_time:
                // The entry screen gets RESULT_OK on every exit, save or back.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // System back ends the screen the same way as the header buttons.
        setResult(RESULT_OK);
        finish();
    }
}
