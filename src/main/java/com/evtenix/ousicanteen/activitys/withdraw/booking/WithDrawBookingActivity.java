/*
 * Lists cancel-booking requests for the stored store in two tabs, which send status 2 or 3 to the
 * server, and pages them 10 at a time. Pull-to-refresh and tab switches reset the page to 1, and
 * load-more advances it. Page 1 replaces the adapter data and later pages append to it. Each row
 * opens the detail screen for its qrcode_id; a RESULT_OK return reloads from page 1. Whenever the
 * data changes, the adapter rebuilds decorationTitle from each row's month, and the sticky
 * SectionDecoration reads its group headers from that list by adapter position.
 */
package com.evtenix.ousicanteen.activitys.withdraw.booking;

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
import com.evtenix.ousicanteen.http.entity.WithDrawBookingBeanJs;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 取消报餐审核
 */
public class WithDrawBookingActivity extends BaseActivityNew implements View.OnClickListener {
    private TabLayout tabLayout;
    private SmartRefreshLayout srlRefreshWithdraw;
    private RecyclerView rvListWithdraw;
    /**
     * Counts from 1. It is reset to 1 by a tab change, a refresh or a RESULT_OK return, and it is
     * incremented by load-more before the request is sent.
     */
    int page = 1;
    /**
     * Sent as the status parameter. Tab 0 maps to 2 and any other tab maps to 3.
     */
    int status = 2;
    private WitDrawOrderAdapter witDrawOrderAdapter;
    /**
     * On page 1 this same list object becomes the adapter's list, so later pages are appended into
     * it.
     */
    private List<WithDrawBookingBeanJs> withDrawBookingBeanJsList;

    //悬停栏：
    private SectionDecoration decoration;
    /**
     * Holds one entry per row in adapter order, so index i is the month of row i. The decoration
     * listener reads it by position.
     */
    private List<String> decorationTitle = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter's row click uses mActivity to build the detail intent.
        mActivity = this;
        setContentView(R.layout.activity_with_draw_booking);
        tvTitle.setText("取消报餐审核");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tabLayout = findViewById(R.id.tab_layout);
        srlRefreshWithdraw = findViewById(R.id.srl_refresh_withdraw);
        rvListWithdraw = findViewById(R.id.rv_list_withdraw);
        //tabLayout
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The page is reset before the fetch, so the newly selected tab starts again from
                // its first page.
                page = 1;
                if (position == 0) {
                    status = 2;
                } else {
                    status = 3;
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
        //刷新加载
        srlRefreshWithdraw.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initData();
            }
        });
        srlRefreshWithdraw.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                initData();
            }
        });
        rvListWithdraw.setLayoutManager(new WrapContentLinearLayoutManager(this));
        witDrawOrderAdapter = new WitDrawOrderAdapter();
        rvListWithdraw.setAdapter(witDrawOrderAdapter);
        initDecoration();
        // The loading view is shown only for the first load. Each response dismisses it anyway.
        showLoading();
        initData();
    }

    @Override
    public void initData() {
        Map params = new HashMap<>();
        params.put("store_id", SharePreUtil.getInstance().getStore().getWh_id());
        params.put("page", "" + page);
        // Each request asks for 10 rows per page.
        params.put("limit", "" + 10);
        params.put("status", "" + status);
        RetofitM.getInstance().request("/mapp/mealOffer/showMealOfferOrderBackList", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // Both the refresh and the load-more indicators are stopped on every response,
                // success or failure.
                if (srlRefreshWithdraw != null) {
                    srlRefreshWithdraw.finishRefresh();
                    srlRefreshWithdraw.finishLoadMore();
                }
                if (result.getResult() == 1) {
                    withDrawBookingBeanJsList = JSON.parseArray(result.getRows(), WithDrawBookingBeanJs.class);
                    // Page 1 replaces the data and turns load-more back on. addDataList turns it
                    // off when a later page comes back empty.
                    if (page == 1) {
                        srlRefreshWithdraw.setEnableLoadMore(true);
                        witDrawOrderAdapter.setDataList(withDrawBookingBeanJsList);
                    } else {
                        witDrawOrderAdapter.addDataList(withDrawBookingBeanJsList);
                    }
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK return reloads the list.
        if (resultCode == RESULT_OK) {
            // A decision was made in the detail screen, so the list is reloaded from page 1.
            page = 1;
            initData();
        }
    }

    /**
     * Holds the rows shown in the list and, through dealDataList, keeps decorationTitle aligned
     * with them. Row clicks open the detail screen.
     */
    public class WitDrawOrderAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<WithDrawBookingBeanJs> dataList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // The item is inflated against the parent for its layout parameters but not attached,
            // as RecyclerView requires.
            return new WitDrawOrderViewHolder(getLayoutInflater().inflate(R.layout.item_with_draw_booking, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
//0审核未通过，1审核通过，2未审核
            WitDrawOrderViewHolder witDrawOrderViewHolder = (WitDrawOrderViewHolder) viewHolder;
            WithDrawBookingBeanJs withDrawBookingBeanJs = dataList.get(position);
            // The view named tvPhoneNumber receives the applicant's true name.
            witDrawOrderViewHolder.tvPhoneNumber.setText(withDrawBookingBeanJs.getUser_truename());
            String apply_backtime = withDrawBookingBeanJs.getApply_backtime();
            String deal_time = withDrawBookingBeanJs.getDeal_time();
            String deal_result = withDrawBookingBeanJs.getDeal_result();

            // A pending row ("2") shows the application time, and a handled row ("0" or "1") shows
            // the deal time. Any other value is shown as is and the time view is left untouched.
            if (deal_result.equals("2")) {//处理中
                witDrawOrderViewHolder.tvStatus.setText("处理中");
                witDrawOrderViewHolder.tvTime.setText(apply_backtime);
            } else if (deal_result.equals("0")) {//0被驳回
                witDrawOrderViewHolder.tvStatus.setText("驳回");
                witDrawOrderViewHolder.tvTime.setText(deal_time);
            } else if (deal_result.equals("1")) {//1同意
                witDrawOrderViewHolder.tvStatus.setText("同意");
                witDrawOrderViewHolder.tvTime.setText(deal_time);
            } else {
                witDrawOrderViewHolder.tvStatus.setText("" + deal_result);
            }
            witDrawOrderViewHolder.itemview.setOnClickListener(this);
            // The bound position is stored as the tag, so the shared click handler can find the
            // row.
            witDrawOrderViewHolder.itemview.setTag(position);
        }

        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            WithDrawBookingBeanJs withDrawBookingBeanJs = dataList.get(position);
            // Uses request code 1. The return is handled in onActivityResult, which reloads on
            // RESULT_OK.
            startActivityForResult(new Intent(mActivity, WithBookingDealActivity.class).putExtra("qrcode_id", "" + withDrawBookingBeanJs.getQrcode_id()), 1);
        }

        @Override
        public int getItemCount() {
            // Before the first successful load the list is null, so the adapter reports zero rows.
            return dataList == null ? 0 : dataList.size();
        }

        public void setDataList(List<WithDrawBookingBeanJs> dataList) {
            // A null or empty page 1 switches the list background to the no-data image.
            if (dataList != null && dataList.size() != 0) {
                rvListWithdraw.setBackgroundResource(R.drawable.shape_null);
            } else {
                rvListWithdraw.setBackgroundResource(R.mipmap.no_data_bg);
            }
            this.dataList = dataList;
            dealDataList();
        }

        public List<WithDrawBookingBeanJs> getDataList() {
            return dataList;
        }

        public void addDataList(List<WithDrawBookingBeanJs> dataList) {
            // An empty or null later page means there is nothing more to load, so load-more is
            // disabled.
            if (dataList != null && dataList.size() > 0) {
                // Starts an empty list if no first page has set dataList yet.
                if (this.dataList == null) {
                    this.dataList = new ArrayList<>();
                }
                this.dataList.addAll(dataList);
            } else {
                srlRefreshWithdraw.setEnableLoadMore(false);
            }
            dealDataList();
        }

        //处理CeilingDemo
        private void dealDataList() {  //处理月份
            // The titles are rebuilt from scratch on every change, so their indexes match dataList
            // exactly.
            decorationTitle.clear();
            if (dataList != null) {
                for (int i = 0; i < dataList.size(); i++) {
                    String yyyy_mm = dataList.get(i).getYyyy_mm();
                    decorationTitle.add(yyyy_mm);
                }
            }
            //添加悬停栏数据更新逻辑
            notifyDataSetChanged();
        }

        private class WitDrawOrderViewHolder extends RecyclerView.ViewHolder {
            private TextView tvPhoneNumber;//申请人名称
            private TextView tvStatus;//状态
            private TextView tvTime;//时间
            private View itemview;

            public WitDrawOrderViewHolder(View itemView) {
                super(itemView);
                // The root view is kept so that onBindViewHolder can attach the click listener and
                // the position tag to it.
                itemview = itemView;
                tvPhoneNumber = itemView.findViewById(R.id.tv_phone_number);
                tvStatus = itemView.findViewById(R.id.tv_status);
                tvTime = itemView.findViewById(R.id.tv_time);
            }
        }
    }

    //添加悬停栏
    private void initDecoration() {
//设置分组间隔
        decoration = SectionDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                //获取组名
                if (decorationTitle != null && decorationTitle.size() > position) {
                    return decorationTitle.get(position);
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                //获取自定定义的组View
                if (decorationTitle != null && decorationTitle.size() > position) {
                    // A fresh header view showing the month title is inflated for each call, with
                    // no parent.
                    View view = getLayoutInflater().inflate(R.layout.item_month_withdraw, null, false);
                    ((TextView) view.findViewById(R.id.tv_month)).setText(decorationTitle.get(position));
                    return view;
                } else {
                    return null;
                }
            }
        }, new ArrayList<>())
                .setGroupHeight(ScreenUtil.dip2px(this, 40))
                .build();
        rvListWithdraw.addItemDecoration(decoration);
    }
}
