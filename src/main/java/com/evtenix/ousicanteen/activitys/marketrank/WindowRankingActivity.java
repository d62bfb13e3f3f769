/*
 * Shows per-window sales figures for a date range in a pull-to-refresh list. onCreate sets both
 * ends of the range to today, shows the range, attaches MarketRankAdapter and calls initData.
 * initData posts the range to the sales endpoint and gives the parsed rows to the adapter, or
 * shows an empty background. The date picker callback and onActivityResult both rewrite startDay
 * and ednDay, redraw the label and call initData again, so the label matches the requested range.
 * The view fields are filled by ButterKnife.bind and exist only after onCreate binds them.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.MachineRankJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WindowRankingActivity extends BaseActivityNew implements View.OnClickListener {


    @BindView(R.id.tv_date_stamp)
    TextView tv_date_stamp;
    @BindView(R.id.rl_time_stamp)
    RelativeLayout rl_time_stamp;
    /**
     * Range ends are text from DateUtil. They are sent unchanged as start_date and end_date.
     */
    private String startDay;
    private String ednDay;
    private String mark;
    @BindView(R.id.rv_market_ranking)
    RecyclerView rv_market_ranking;
    MarketRankAdapter marketRankAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_ranking);
        // Binding must follow setContentView because it looks views up in the layout just set. The
        // label, list and refresh calls below depend on these fields.
        ButterKnife.bind(this);
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("窗口统计");
        startDay = DateUtil.getCurrentDate();
        ednDay = DateUtil.getCurrentDate();
        // One date is shown when both ends match. Otherwise the two dates are joined with a
        // separator. The same rule is repeated wherever the range changes.
        if (startDay.equals(ednDay)) {
            tv_date_stamp.setText(startDay);
        } else {
            tv_date_stamp.setText(startDay + "  至  " + ednDay);
        }
        rv_market_ranking.setLayoutManager(new WrapContentLinearLayoutManager(this));
        marketRankAdapter = new MarketRankAdapter();
        rv_market_ranking.setAdapter(marketRankAdapter);
        // Dismissed in initData's response callback, which runs for success and error results
        // alike.
        showLoading();
        initData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                // SmartRefreshLayout ends the pull animation after 2000 ms at the latest. The
                // response callback may finish it sooner.
                refreshLayout.finishRefresh(2000);
            }
        });
    }


    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("start_date", startDay);
        map.put("end_date", ednDay);
        // The request goes through the shared RetofitM instance. The map keys are the server's
        // parameter names.
        RetofitM.getInstance().request("/mapp/statistic/getWindowSales", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult responst) {
                disMissLoading();
                // The null check covers a response arriving after unbind has cleared the bound
                // fields.
                if(refreshLayout != null){
                    refreshLayout.finishRefresh();
                }
                // Only result 1 counts as success. rows is JSON array text parsed into
                // MachineRankJs items.
                if (responst.getResult() == 1) {
                    List<MachineRankJs> machineRankJsList = JSON.parseArray(responst.getRows(), MachineRankJs.class);
                    // An empty list clears the adapter (item count 0) and shows the no-data
                    // background. Otherwise the background is reset before the rows are shown.
                    if (machineRankJsList.size() == 0) {
                        marketRankAdapter.setDataList(null);
                        rv_market_ranking.setBackgroundResource(R.mipmap.no_data_bg);
                    } else {
                        rv_market_ranking.setBackgroundResource(R.drawable.shape_null);
                        marketRankAdapter.setDataList(machineRankJsList);
                    }
                } else {
                    Tools.showToast(responst.getMessage());
                }
            }
        });
    }

    @OnClick({R.id.tv_date_stamp, R.id.rv_market_ranking,R.id.refreshLayout,R.id.rl_time_stamp})
    @Override
    public void onClick(View v) {
        // The label and its container open the same picker. The list and refresh layout ids are
        // also routed here but match no case, so their clicks do nothing.
        switch (v.getId()) {
            case R.id.rl_time_stamp:
            case R.id.tv_date_stamp:
                // Today is the latest date the picker allows, so no future range can be chosen.
                String maxDate = DateUtil.getYearMonthDay(new Date().getTime());
                AllRoundTimerPicker allRoundTimerPicker = new AllRoundTimerPicker(mActivity, startDay, ednDay, maxDate);
                allRoundTimerPicker.setOnSummitListener(new SmartCallBack<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> obj) {
                        // The picker's map uses the same keys as the request map, so the picked
                        // values go straight into the next initData.
                        startDay = obj.get("start_date");
                        ednDay = obj.get("end_date");
                        mark = obj.get("mark");
                        if (startDay.equals(ednDay)) {
                            tv_date_stamp.setText(startDay);
                        } else {
                            tv_date_stamp.setText(startDay + "  至  " + ednDay);
                        }
                        initData();
                    }
                });
                break;
            case R.id.main_menu:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled only for RESULT_OK with request code 1001. The intent carries the range under
        // the same keys as the picker map.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            startDay = data.getStringExtra("start_date");
            ednDay = data.getStringExtra("end_date");
            mark = data.getStringExtra("mark");
            if (startDay.equals(ednDay)) {
                tv_date_stamp.setText(startDay);
            } else {
                tv_date_stamp.setText(startDay + "  至  " + ednDay);
            }
            initData();
        }
    }


    /**
     * Inner class so it can use the activity's layout inflater. dataList is whatever initData last
     * set, and may be null.
     */
    public class MarketRankAdapter extends RecyclerView.Adapter {

        private List<MachineRankJs> dataList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_machine_rank, parent, false);
            return new MarketRankViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            MarketRankViewHolder marketRankViewHolder = (MarketRankViewHolder) holder;
            // RecyclerView binds only positions below getItemCount, so a null dataList never
            // reaches this line.
            MachineRankJs machineRankJs = dataList.get(position);
            marketRankViewHolder.tvMachineName.setText(machineRankJs.getWh_name());
            marketRankViewHolder.tvZongE.setText(machineRankJs.getTurnover());
            // Appending an empty string turns the order number into text. The other values go to
            // setText as returned.
            marketRankViewHolder.tvJunDanShu.setText(machineRankJs.getOrder_number() + "");
            marketRankViewHolder.tvJunDanJia.setText(machineRankJs.getUnitprice());
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, which is how setDataList(null) clears the rows.
            return dataList == null ? 0 : dataList.size();
        }


        public void setDataList(final List<MachineRankJs> dataList) {
            this.dataList = dataList;
            // The whole list is replaced, so all rows are redrawn rather than single items.
            notifyDataSetChanged();
        }

        public class MarketRankViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_machine_name)
            TextView tvMachineName;
            @BindView(R.id.tv_zong_e)
            TextView tvZongE;
            @BindView(R.id.tv_jun_dan_shu)
            TextView tvJunDanShu;
            @BindView(R.id.tv_jun_dan_jia)
            TextView tvJunDanJia;

            MarketRankViewHolder(View view) {
                super(view);
                // Fills the four fields from this row's view through the holder's binding class.
                ButterKnife.bind(this, view);
            }
        }
    }
}
