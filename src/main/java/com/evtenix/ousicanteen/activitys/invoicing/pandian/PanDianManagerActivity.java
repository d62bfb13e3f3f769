/*
 * Lists stock-count orders grouped by month and opens an order's detail screen when an item child
 * is tapped. The intent's privilege extra chooses the title, decides whether the add button shows,
 * and is passed on to the detail screen. The list loads on the first onResume and again on each
 * RefreshPandianManagerList event, which AddPanDianOrderActivity posts after a successful submit.
 * Each load sorts the orders and fills two lists that share indexes: the orders shown by the
 * adapter, and the month string of each order, which a SectionDecoration reads by position to draw
 * group headers.
 */
package com.evtenix.ousicanteen.activitys.invoicing.pandian;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.listener.PowerGroupListener;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.util.ScreenUtil;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.weiget.SectionDecoration;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.adapter.PanDianListAdapter;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.bean.PanDianOrder;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.bean.RefreshPandianManagerList;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.presenters.PanDianPresenters;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.tools.PanDianOrderComparator;
import com.evtenix.ousicanteen.http.IBaseListener;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 盘点管理（包括审核）
 */
public class PanDianManagerActivity extends BaseActivityNew implements
        BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.tv_add_order)
    protected View tv_add_order;
    @BindView(R.id.content_list)
    protected RecyclerView content_list;

    private PanDianListAdapter mPanDianListAdapter;
    /**
     * Limits the automatic load to the first onResume. Later refreshes come only through the
     * EventBus subscription.
     */
    private boolean isFirst = true;
    private List<PanDianOrder> mPanDianManagerBeanList = new ArrayList<>();

    boolean isApprove = false;
    /**
     * Defaults to 12 when the extra is absent. Any value other than 12 or 14 leaves isApprove
     * false.
     */
    private int privilege = 12;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pandian_manger_layout);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so refresh events can arrive even while
        // another screen is on top.
        EventBus.getDefault().register(this);
        privilege = getIntent().getIntExtra("privilege", 12);
        if (privilege == 12) {
            isApprove = false;
        } else if (privilege == 14)
            isApprove = true;
        initView();
    }

    private void initView() {
        mainMenu.setVisibility(View.VISIBLE);
        // Privilege 14 (approval) shows the add-order button; every other value hides it.
        if (isApprove) {
            tvTitle.setText("盘点审批");
            tv_add_order.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("盘点管理");
            tv_add_order.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        content_list.setLayoutManager(linearLayoutManager);
        mPanDianListAdapter = new PanDianListAdapter(R.layout.pandian_manager_list_item, mPanDianManagerBeanList);
        content_list.setAdapter(mPanDianListAdapter);
        mPanDianListAdapter.setOnItemChildClickListener(this);
        // The decoration is added before any data arrives and reads the title list on demand, so
        // it sees each later load without being rebuilt.
        initDecoration();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            loadData(true);
            isFirst = false;
        }

    }

    private void loadData(final boolean isShowDialog) {
        if (isShowDialog)
            showLoading();

        PanDianPresenters.loadCycleCountData(-1, 14, "", new IBaseListener<List<PanDianOrder>>() {
            @Override
            public void onSuccess(List<PanDianOrder> data) {
                if (isShowDialog)
                    disMissLoading();
                // Both lists are cleared together so index i in each always refers to the same
                // order. A null or empty result leaves both empty and the adapter shows nothing.
                mPanDianManagerBeanList.clear();
                mPanDianOrderTitleList.clear();
                if (data != null && data.size() > 0)
                    srotList(data);
                // This passes the same list instance the adapter was built with, after it has been
                // refilled in place.
                mPanDianListAdapter.setNewData(mPanDianManagerBeanList);
            }

            @Override
            public void onError(String msg) {
                Tools.showToast(msg);
                if (isShowDialog)
                    disMissLoading();
            }
        });

    }


    @OnClick({R.id.main_menu, R.id.tv_add_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:
            case R.id.tv_add_order:
                startActivity(new Intent(this, AddPanDianOrderActivity.class));
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mPanDianManagerBeanList, which is the same list the adapter displays.
        PanDianOrder panDianOrder = mPanDianManagerBeanList.get(position);
        // Month-title rows carry no order details, so taps on them are ignored.
        if (panDianOrder == null || panDianOrder.isMonTitle()) {
            return;
        }
        String cycle_count_id = panDianOrder.getCount_id();
        // An order without a count id cannot be opened; the user gets a toast instead.
        if (TextUtils.isEmpty(cycle_count_id)) {
            Tools.showTopToast(mActivity, "缺少id");
            return;
        }
        Intent intent = new Intent(this, PanDianOrderInfoActivity.class);
        // The privilege is forwarded so the detail screen opens in the same management or approval
        // mode.
        intent.putExtra("privilege", privilege);
        intent.putExtra("count_id", cycle_count_id);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataMessage(RefreshPandianManagerList msg) {
        // Runs on the main thread as the subscription requires, because loadData touches the
        // loader and the adapter.
        loadData(true);
    }

    /**
     * Holds the month of each order at the same index as mPanDianManagerBeanList; getGroupName and
     * getGroupView read it by position.
     */
    private List<String> mPanDianOrderTitleList = new ArrayList<>();

    private void srotList(List<PanDianOrder> mPanDianOrderList) {
        // The server list is sorted in place before the two lists are built from it.
        Collections.sort(mPanDianOrderList, new PanDianOrderComparator());
        String tempDate = "";
        for (PanDianOrder panDianOrder : mPanDianOrderList) {
            String odate = panDianOrder.getOdate();
            // Drops the last "-" segment, e.g. "2020-05-17" gives "2020-05", grouping orders by
            // month; an odate with no "-" gives an empty month.
            String date = odate.substring(0, Math.max(0, odate.lastIndexOf("-")));
            if (!TextUtils.equals(tempDate, date))
                tempDate = date;
            // One entry is added for each order, not for each month, so the decoration gets a
            // month for every position.
            mPanDianOrderTitleList.add(date);
            mPanDianManagerBeanList.add(panDianOrder);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }


    private void initDecoration() {

        SectionDecoration decoration = SectionDecoration.Builder.init(
                new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        // Positions past the end of the title list return null instead of
                        // throwing. For example, with 3 titles, position 3 gives null.
                        if (mPanDianOrderTitleList.size() > position) {
                            return mPanDianOrderTitleList.get(position);//注意：需要判断index值，崩溃概率很大
                        } else
                            return null;
                    }

                    @Override
                    public View getGroupView(int position) {
                        if (mPanDianOrderTitleList.size() > position) {//注意：需要判断index值，崩溃概率很大
                            View view = getLayoutInflater().inflate(R.layout.pandian_manager_list_itemtitle, null, false);
                            ((TextView) view.findViewById(R.id.pandian_manager_title)).setText(mPanDianOrderTitleList.get(position));
                            return view;
                        } else return null;

                    }
                }, new ArrayList<>()).setGroupHeight(ScreenUtil.dip2px(PanDianManagerActivity.this, 40))
                .build();
        content_list.addItemDecoration(decoration);
    }


}
