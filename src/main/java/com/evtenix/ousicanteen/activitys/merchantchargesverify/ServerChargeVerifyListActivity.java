/*
 * Shows merchants' service-fee setting requests in a pull-to-refresh, pageable list that can be
 * filtered by two tabs. Every refresh, load-more or tab change changes `page` and `type`, then
 * calls `initData`, which posts them to the pending-check endpoint. The response either replaces
 * the adapter's list (page 1) or appends to it (later pages). On a failed or rejected request,
 * `page` is stepped back. Tapping a row opens the detail screen with that row serialized to JSON.
 */
package com.evtenix.ousicanteen.activitys.merchantchargesverify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.ServerVerifyJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.TabWithIndicator;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商家服务费设置审核的界面
 */
public class ServerChargeVerifyListActivity extends BaseActivityNew implements View.OnClickListener, OnLoadMoreListener,
        OnRefreshListener, TabWithIndicator.OnTabSelectedListener {
    private TabWithIndicator twiVerifyStatus;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvServerChargeVerifyList;
    /**
     * 1-based page number sent with each request. It is reset to 1 whenever the list must be
     * replaced rather than extended.
     */
    private int page = 1;
    /**
     * Page size sent to the server on every request.
     */
    private int limit = 30;
    /**
     * Sent as "selectType", set from whatever int the tab widget passes to onTabSelected.
     */
    private int type = 0;//选择项
    private ServerChargeVerifyAdapter serverChargeVerifyAdapter;
    private List<String> itemTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_charge_verify_list_acitivyt);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("服务费设置审核");
        twiVerifyStatus = (TabWithIndicator) findViewById(R.id.twi_verify_status);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        rvServerChargeVerifyList = (RecyclerView) findViewById(R.id.rv_server_charge_verify_list);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Tab labels handed to the tab widget below: pending and processed.
        itemTab = new ArrayList<>();
        itemTab.add("待处理");
        itemTab.add("已处理");
        twiVerifyStatus.setOnTabSelectedListener(this);
        rvServerChargeVerifyList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The adapter starts with no list, so it shows zero rows until a response arrives.
        serverChargeVerifyAdapter = new ServerChargeVerifyAdapter(this);
        rvServerChargeVerifyList.setAdapter(serverChargeVerifyAdapter);
        twiVerifyStatus.initView(itemTab);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request is sent and is rolled back if the request
        // fails, so the next attempt asks for the same page again.
        page++;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 makes the next successful response replace the list instead of
        // appending to it.
        page = 1;
        initData();
    }

    @Override
    public void onTabSelected(int i) {
        // A new filter also restarts at page 1, so the old filter's rows are replaced rather than
        // mixed with the new ones.
        type = i;
        page = 1;
        initData();
    }

    @Override
    public void initData() {
        // The callback reads `page` when the response arrives, not when the request is sent. So
        // whatever value `page` holds at that moment decides between replace and append.
        showLoading();
        HashMap<String, String> m = new HashMap<>();
        m.put("page", page + "");
        m.put("limit", limit + "");
        m.put("selectType", type + "");
        RetofitM.getInstance().post("/mapp/tianjiu/pendingCheckList", m, new ICallBack() {
            @Override
            public void response(SimpleDataResult data) {
                disMissLoading();
                // Both refresh and load-more indicators are stopped, whichever gesture started the
                // request.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // A result of 1 means success, and the rows field holds a JSON array of entries.
                if (data.getResult() == 1) {
                    List<ServerVerifyJs> serverVerifyJs = JSON.parseArray(data.getRows(), ServerVerifyJs.class);
                    if (page == 1) {
                        serverChargeVerifyAdapter.setDataList(serverVerifyJs);
                    } else {
                        serverChargeVerifyAdapter.addDataList(serverVerifyJs);
                    }
                } else {
                    // A non-success result undoes the page++ from load-more. Page 1 is never
                    // decremented, so `page` stays at least 1.
                    if (page > 1) {
                        page--;
                    }
                    Tools.showToast(data.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable t) {
                super.onFailed(t);
                disMissLoading();
                // Same rollback as a rejected response. For example, page 3 failing goes back to
                // 2, so the next load-more asks for 3 again.
                if (page > 1) {
                    page--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * Adapter that binds the fetched entries to rows and opens the detail screen when a row is
     * tapped.
     */
    class ServerChargeVerifyAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        public ServerChargeVerifyAdapter(BaseActivityNew activity) {
            mActivity = activity;
        }

        private List<ServerVerifyJs> dataList;
        private BaseActivityNew mActivity;

        public void setDataList(List<ServerVerifyJs> serverVerifyJs) {
            // Keeps the given list itself, so later addDataList calls append into that same list.
            dataList = serverVerifyJs;
            notifyDataSetChanged();
        }

        public void addDataList(List<ServerVerifyJs> serverVerifyJs) {
            // Before the first successful page-1 response, dataList is null, so an empty list is
            // created first.
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            dataList.addAll(serverVerifyJs);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_server_charge_verify, parent, false);
            return new ServerVerifyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ServerVerifyViewHolder viewHolder = (ServerVerifyViewHolder) holder;
            // The row's position indexes straight into dataList, so the two must stay in sync
            // through the notify calls.
            ServerVerifyJs serverVerifyJs = dataList.get(position);
            String createDate = serverVerifyJs.getCreated_date();
            // The creation date yields the label "month-day(weekday)". The weekday is computed
            // from the yyyyMMdd form rather than from the raw date.
            String dy = DateUtil.getyyyyMMdd(createDate);
            String mMDate = DateUtil.getMMddC(createDate);
            String dayInWeek = DateUtil.getDayInWeek(dy);
            int checkStatus = serverVerifyJs.getCheck_status();
            viewHolder.tvWeekDay.setText(mMDate + "(" + dayInWeek + ")");
            viewHolder.tvOrgName.setText(serverVerifyJs.getOrg_name());
            viewHolder.tvCreateDate.setText(createDate);
            viewHolder.tvServices.setText(serverVerifyJs.getServices());
            // Colour ranges and text values differ. For example, a status of -1 is coloured yellow
            // but labelled "其他", and a status of 3 gets the grey colour and also "其他".
            if (checkStatus <= 0) {
                viewHolder.tvStatus.setTextColor(getResources().getColor(R.color.color_text_yellow));
            }
            if (checkStatus == 1) {
                viewHolder.tvStatus.setTextColor(getResources().getColor(R.color.color_text_orange));
            }
            if (checkStatus >= 2) {
                viewHolder.tvStatus.setTextColor(getResources().getColor(R.color.black_98));
            }
            String status = checkStatus == 0 ? "待审核" : checkStatus == 1 ? "驳回申请" : checkStatus == 2 ? "审核通过" : "其他";
            viewHolder.tvStatus.setText(status);
            // The position is stored on the row so that the single shared click listener can find
            // the entry.
            viewHolder.itemView.setTag(position);
            viewHolder.itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            ServerVerifyJs serverVerifyJs = dataList.get(position);
            // The entry is passed as a JSON string extra under "serverVerifyJs" for the detail
            // screen to read.
            startActivity(new Intent(mActivity, ServerChargeVerifyDetailActivity.class)
                    .putExtra("serverVerifyJs", "" + Tools.toJson(serverVerifyJs, 1)));
        }

        @Override
        public int getItemCount() {
            // Zero rows while no response has set the list.
            return dataList == null ? 0 : dataList.size();
        }

        class ServerVerifyViewHolder extends RecyclerView.ViewHolder {

            private TextView tvWeekDay;
            private TextView tvOrgName;
            private TextView tvServices;
            private TextView tvCreateDate;
            private TextView tvStatus;

            public ServerVerifyViewHolder(View itemView) {
                super(itemView);
                tvWeekDay = (TextView) itemView.findViewById(R.id.tv_week_day);
                tvOrgName = (TextView) itemView.findViewById(R.id.tv_org_name);
                tvServices = (TextView) itemView.findViewById(R.id.tv_services);
                tvCreateDate = (TextView) itemView.findViewById(R.id.tv_create_date);
                tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            }

        }
    }
}
