/*
 * Shows a sales ranking per cash register for a chosen date range, and reloads it from the server
 * whenever that range changes or the list is pulled down. onCreate binds the views, sets the range
 * to today, installs the adapter and starts the first load. initData posts the range and hands the
 * parsed rows to MarketRankAdapter, which renders one row per machine. The date picker and
 * onActivityResult both rewrite startDay and ednDay, rebuild the label and call initData again, so
 * these two fields are the state that every load reads.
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
import com.flyco.tablayout.SegmentTabLayout;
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

public class MachinesRankingActivity extends BaseActivityNew implements View.OnClickListener {

    @BindView(R.id.rv_market_ranking)
    RecyclerView rv_market_ranking;

    MarketRankAdapter marketRankAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tl_type)
    SegmentTabLayout tlType;

    @BindView(R.id.tv_date_stamp)
    TextView tv_date_stamp;
    @BindView(R.id.rl_time_stamp)
    RelativeLayout rl_time_stamp;

    /**
     * Sent as start_date and end_date on every load. Both start as today and are replaced only by
     * the picker or by an activity result.
     */
    private String startDay;
    private String ednDay;
    private String mark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_ranking);
        ButterKnife.bind(this);
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("收银机统计排名");

        startDay = DateUtil.getCurrentDate();
        ednDay = DateUtil.getCurrentDate();
        // Both values come from the same call here, so the single-date label is the one normally
        // shown at start. A real range reads as the start date, the separator, then the end date.
        if (startDay.equals(ednDay)) {
            tv_date_stamp.setText(startDay);
        } else {
            tv_date_stamp.setText(startDay + "  至  " + ednDay);
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
            }
        });
        rv_market_ranking.setLayoutManager(new WrapContentLinearLayoutManager(this));
        marketRankAdapter = new MarketRankAdapter();
        rv_market_ranking.setAdapter(marketRankAdapter);
        // The loading indicator shown here is dismissed in initData's callback, whatever result
        // code comes back.
        showLoading();
        initData();

        // Pull-to-refresh re-runs the same query for the current range. The network callback also
        // ends the refresh when the response arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                refreshLayout.finishRefresh(2000);
            }
        });
    }

    /**
     * Holds the last list that initData handed over. A null list counts as empty, and that is how
     * the no-data case clears the rows.
     */
    public class MarketRankAdapter extends RecyclerView.Adapter {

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
                ButterKnife.bind(this, view);
            }
        }

        private List<MachineRankJs> dataList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_machine_rank, parent, false);
            return new MarketRankViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MarketRankViewHolder marketRankViewHolder = (MarketRankViewHolder) holder;
            MachineRankJs machineRankJs = dataList.get(position);

            marketRankViewHolder.tvMachineName.setText(machineRankJs.getMaceine_name());
            marketRankViewHolder.tvZongE.setText(machineRankJs.getTurnover());
            // The order count is turned into text by concatenation, because an int passed to
            // setText would be taken as a string resource id.
            marketRankViewHolder.tvJunDanShu.setText(machineRankJs.getOrder_number() + "");
            marketRankViewHolder.tvJunDanJia.setText(machineRankJs.getUnitprice());
        }

        @Override
        public int getItemCount() {
            // Null is allowed here, so setDataList(null) leaves zero rows instead of failing in
            // onBindViewHolder.
            return dataList == null ? 0 : dataList.size();
        }

        public void setDataList(List<MachineRankJs> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("start_date", startDay);
        params.put("end_date", ednDay);
        // Posts the current range to the machine sales endpoint. The callback reads the adapter
        // and view fields as they are when the reply arrives.
        RetofitM.getInstance().request("/mapp/statistic/getMachineSales", params, new ICallBack() {

            @Override
            public void response(SimpleDataResult simpleDataResult) {
                disMissLoading();
                // Unbinding can clear this field if the screen closed before the reply came back,
                // so it is checked before use.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // A result of 1 is the case that reads rows as a JSON array of machine records.
                // Any other result only shows the server message and leaves the current rows on
                // screen.
                if (simpleDataResult.getResult() == 1) {
                    List<MachineRankJs> list = JSON.parseArray(simpleDataResult.getRows(), MachineRankJs.class);
                    // An empty array clears the rows and shows the no-data image behind the list.
                    // A non-empty one switches back to the plain background before the rows are
                    // shown.
                    if (list.size() == 0) {
                        marketRankAdapter.setDataList(null);
                        rv_market_ranking.setBackgroundResource(R.mipmap.no_data_bg);
                        return;
                    } else {
                        rv_market_ranking.setBackgroundResource(R.drawable.shape_null);
                    }
                    marketRankAdapter.setDataList(list);
                } else {
                    Tools.showToast(simpleDataResult.getMessage());
                }
            }
        });
    }

    @OnClick({R.id.tv_date_stamp, R.id.rl_time_stamp, R.id.rv_market_ranking, R.id.refreshLayout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_date_stamp:
            case R.id.rl_time_stamp:
                String upLyLastDate = DateUtil.getYearMonthDay(new Date().getTime());
                new AllRoundTimerPicker(mActivity, startDay, ednDay, upLyLastDate).setOnSummitListener(new SmartCallBack<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> result) {
                        // On submit, the picker's map supplies the new range and mark. The label
                        // is rebuilt with the same equal-or-range rule as in onCreate, and the
                        // list is reloaded.
                        startDay = result.get("start_date");
                        ednDay = result.get("end_date");
                        mark = result.get("mark");

                        if (startDay.equals(ednDay)) {
                            tv_date_stamp.setText(startDay);
                        } else {
                            tv_date_stamp.setText(startDay + "  至  " + ednDay);
                        }
                        initData();
                    }
                });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1001 is read. It carries the same three extras as the
        // picker's map and leads to the same label update and reload.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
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
    }
}
