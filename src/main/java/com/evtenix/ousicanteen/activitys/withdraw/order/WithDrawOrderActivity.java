/*
 * Shows a paged list of refund orders for review, split by two tabs into status 20 and status 200,
 * with pull-to-refresh, load-more and month section headers. The fields page and status are shared
 * state: tab changes, refresh and a RESULT_OK return from the detail screen reset page to 1,
 * load-more increments it, and initData sends whatever values they hold. The response callback
 * replaces the adapter's list on page 1 and appends on later pages. After each change the adapter
 * rebuilds a parallel list of month titles that the item decoration reads by position. Tapping an
 * order opens the deal screen for a result.
 */
package com.evtenix.ousicanteen.activitys.withdraw.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.listener.PowerGroupListener;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.util.ScreenUtil;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.weiget.SectionDecoration;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.WithDrawOrderBeanJs;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithDrawOrderActivity extends BaseActivityNew implements View.OnClickListener {
    private TabLayout tabLayout;
    private SmartRefreshLayout srlRefreshWithdraw;
    private RecyclerView rvListWithdraw;
    private WitDrawOrderAdapter witDrawOrderAdapter;
    private List<WithDrawOrderBeanJs> withDrawOrderBeanJsList;
    /**
     * Page numbers start at 1; initData sends them with a fixed limit of 10 rows per request.
     */
    int page = 1;
    /**
     * Starts at 20, the same value that selecting tab position 0 sets.
     */
    int status = 20;
    private SectionDecoration decoration;
    /**
     * Month title of each loaded order, kept index-for-index with the adapter's data list so the
     * decoration can look up a header by adapter position.
     */
    private List<String> decorationTitle = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_order);
        tvTitle.setText("退单审核");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tabLayout = findViewById(R.id.tab_layout);
        srlRefreshWithdraw = findViewById(R.id.srl_refresh_withdraw);
        rvListWithdraw = findViewById(R.id.rv_list_withdraw);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 asks for status 20 and every other position for 200, e.g. selecting
                // the second tab (position 1) sends status 200 with page 1.
                int position = tab.getPosition();
                page = 1;
                if (position == 0) {
                    status = 20;
                } else {
                    status = 200;
                }
                initData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        srlRefreshWithdraw.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });

        srlRefreshWithdraw.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page, e.g. page 2 after the first 10 rows, and its
                // response is appended instead of replacing the list.
                page++;
                initData();
            }
        });

        rvListWithdraw.setLayoutManager(new WrapContentLinearLayoutManager(this));
        witDrawOrderAdapter = new WitDrawOrderAdapter();
        rvListWithdraw.setAdapter(witDrawOrderAdapter);
        // The decoration is added before the first load so headers can be drawn as soon as data
        // arrives.
        initDecoration();
        showLoading();
        initData();
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("limit", "10");
        params.put("status", "" + status);
        RetofitM.getInstance().request("/mapp/reserve/refund/list", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // Both the refresh and load-more indicators are finished on every response,
                // success or not, since this one callback serves both gestures.
                disMissLoading();
                if (srlRefreshWithdraw != null) {
                    srlRefreshWithdraw.finishRefresh();
                    srlRefreshWithdraw.finishLoadMore();
                }

                if (result.getResult() == 1) {
                    withDrawOrderBeanJsList = JSON.parseArray(result.getRows(), WithDrawOrderBeanJs.class);
                    // Page 1 replaces the list and re-enables load-more, which an earlier empty
                    // page may have switched off.
                    if (page == 1) {
                        srlRefreshWithdraw.setEnableLoadMore(true);
                        witDrawOrderAdapter.setDataList(withDrawOrderBeanJsList);
                    } else {
                        witDrawOrderAdapter.addDataList(withDrawOrderBeanJsList);
                    }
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
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A returning detail screen reloads the list from page 1.
            page = 1;
            initData();
        }
    }


    public class WitDrawOrderAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<WithDrawOrderBeanJs> dataList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WitDrawOrderViewHolder(getLayoutInflater().inflate(R.layout.item_with_draw_order, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WitDrawOrderViewHolder viewHolder = (WitDrawOrderViewHolder) holder;
            WithDrawOrderBeanJs withDrawOrderBeanJs = dataList.get(position);
            viewHolder.tvPhoneNumber.setText(withDrawOrderBeanJs.getPhone_number());
            viewHolder.tvNote.setText(withDrawOrderBeanJs.getNote());
            viewHolder.tvDate.setText(withDrawOrderBeanJs.getOrder_date());
            // The order's result code picks the status label: 1, 10 and 24 have fixed texts, and
            // any other code is shown as its number, e.g. a code of 5 is displayed as 5.
            int result = withDrawOrderBeanJs.getResult();
            if (result == 1) {
                viewHolder.tvStatus.setText("处理中");
            } else if (result == 10) {
                viewHolder.tvStatus.setText("驳回");
            } else if (result == 24) {
                viewHolder.tvStatus.setText("退款");
            } else {
                viewHolder.tvStatus.setText("" + result);
            }

            viewHolder.tvOrderAmount.setText(Tools.to2dotString(withDrawOrderBeanJs.getOrder_amount()));
            viewHolder.itemview.setOnClickListener(this);
            // The adapter position is stored on the row so the shared onClick can fetch the
            // matching order from dataList.
            viewHolder.itemview.setTag(position);
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            WithDrawOrderBeanJs withDrawOrderBeanJs = dataList.get(position);
            // The order id is passed as a string extra with request code 1; a RESULT_OK return
            // triggers the page-1 reload in onActivityResult.
            startActivityForResult(new Intent(WithDrawOrderActivity.this, WithDrawOrderDealActivity.class).putExtra("id", "" + withDrawOrderBeanJs.getId()), 1);
        }


        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        public void setDataList(List<WithDrawOrderBeanJs> dataList) {
            // A null or empty first page shows the no-data background on the RecyclerView;
            // otherwise the background is cleared.
            if (dataList == null || dataList.size() == 0) {
                rvListWithdraw.setBackgroundResource(R.mipmap.no_data_bg);
            } else {
                rvListWithdraw.setBackgroundResource(R.drawable.shape_null);
            }
            this.dataList = dataList;
            dealDataList();
        }

        public List<WithDrawOrderBeanJs> getDataList() {
            return dataList;
        }

        public void addDataList(List<WithDrawOrderBeanJs> dataList) {
            if (dataList != null && dataList.size() > 0) {
                // An empty or null page turns off load-more; an empty list is started if no first
                // page has set dataList yet.
                if (this.dataList == null) {
                    this.dataList = new ArrayList<>();
                }
                this.dataList.addAll(dataList);
            } else {
                srlRefreshWithdraw.setEnableLoadMore(false);
            }
            dealDataList();
        }

        // Rebuilds the month section headers, one entry per item
        private void dealDataList() {
            // Cleared first so titles never outlive the items they belonged to; a null dataList
            // leaves the title list empty.
            decorationTitle.clear();
            for (int i = 0; dataList != null && i < dataList.size(); i++) {
                WithDrawOrderBeanJs withDrawOrderBeanJs = dataList.get(i);
                String yyyy_mm = withDrawOrderBeanJs.getYyyy_mm();
                decorationTitle.add(yyyy_mm);
            }
            notifyDataSetChanged();
        }

        /**
         * Looks up the row's views once per inflated row so binding only has to set text and the
         * click listener.
         */
        private class WitDrawOrderViewHolder extends RecyclerView.ViewHolder {

            private View itemview;
            private TextView tvStatus;
            private TextView tvOrderAmount;
            private TextView tvDate;
            private TextView tvNote;
            private TextView tvPhoneNumber;

            public WitDrawOrderViewHolder(View itemView) {
                super(itemView);
                itemview = itemView;
                tvPhoneNumber = itemView.findViewById(R.id.tv_phone_number);
                tvNote = itemView.findViewById(R.id.tv_note);
                tvDate = itemView.findViewById(R.id.tv_date);
                tvOrderAmount = itemView.findViewById(R.id.tv_order_amount);
                tvStatus = itemView.findViewById(R.id.tv_status);
            }
        }
    }

    private void initDecoration() {
        decoration = SectionDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int pos) {
                if (decorationTitle != null && decorationTitle.size() > pos) {
                    return decorationTitle.get(pos);
                }
                return null;
            }

            @Override
            public View getGroupView(int pos) {
                if (decorationTitle != null && decorationTitle.size() > pos) {
                    // A fresh header view is inflated on each call and filled with the month title
                    // stored for that position.
                    View view = getLayoutInflater().inflate(R.layout.item_month_withdraw, null, false);
                    TextView textView = view.findViewById(R.id.tv_month);
                    textView.setText(decorationTitle.get(pos));
                    return view;
                }
                return null;
            }
        }, new ArrayList<>())
                .setGroupHeight(ScreenUtil.dip2px(this, 40.0F))
                .build();
        rvListWithdraw.addItemDecoration(decoration);
    }
}
