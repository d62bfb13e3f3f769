/*
 * Shows stock-in orders page by page for one month and one status. It reloads when a filter
 * changes or when another screen posts a refresh. Each load goes through initData, which reads the
 * shared fields page, currentStatus and mDate, so callers set those first. Page 1 replaces mList
 * while later pages append to it, and load-more stays on only while pages come back full. The
 * EventBus registration made in onCreate is undone in onDestroy.
 */
package com.evtenix.ousicanteen.activitys.invoicing.putstorage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.adapter.PutStorageManagerAdapter;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.adapter.RecycleViewDivider;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.PutStorageManagerBean;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.RefreshStorageManagerBean;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.presenters.PutStoragePresenter;
import com.evtenix.ousicanteen.http.IBaseListener;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 入库管理: the stock-in orders of one month, filtered by status (全部, 待入库 20, 已入库 220,
 * 取消 400), 20 a page. A row opens the order; 新增入库 opens an empty direct entry. The list
 * reloads when an order screen posts RefreshStorageManagerBean.
 */
public class PutStorageManagerActivity extends BaseActivityNew implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Page size. A page shorter than this turns load-more off.
     */
    private static final int LIMIT = 20;
    private TextView tvMonth;
    private TextView[] statusViews;
    /**
     * statusValues[i] is the filter for statusViews[i]. -1 is the all tab.
     */
    private final int[] statusValues = new int[]{-1, 20, 220, 400};
    private SmartRefreshLayout srlRefresh;
    private RecyclerView rvList;
    private PutStorageManagerAdapter<PutStorageManagerBean> mAdapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place.
     */
    private List<PutStorageManagerBean> mList = new ArrayList<>();
    /**
     * Any date in the month shown. It starts at the current time.
     */
    private Date mDate = new Date();
    private int currentStatus = -1;
    /**
     * Page to request. Load-more raises it before loading, and a failed load steps it back.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_put_storage_manager);
        // Registered before the first load so that refresh events reach onRefreshList while the
        // screen exists.
        EventBus.getDefault().register(this);
        tvTitle.setText("入库管理");
        mainMenu.setVisibility(View.VISIBLE);
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.mipmap.w_search_ligth);
        ivHeadRight.setOnClickListener(this);
        tvMonth = findViewById(R.id.tv_month);
        tvMonth.setOnClickListener(this);
        tvMonth.setText("本月");
        statusViews = new TextView[]{findViewById(R.id.tv_status_all), findViewById(R.id.tv_status_wait),
                findViewById(R.id.tv_status_done), findViewById(R.id.tv_status_cancel)};
        for (TextView statusView : statusViews) statusView.setOnClickListener(this);
        // The all tab starts selected, matching currentStatus -1.
        statusViews[0].setSelected(true);
        findViewById(R.id.tv_add_put_storage).setOnClickListener(this);
        srlRefresh = findViewById(R.id.srl_refresh);
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Orientation 0 equals LinearLayout.HORIZONTAL, so a Tools.dip2pxInt(4)-high line is drawn
        // under each row.
        rvList.addItemDecoration(new RecycleViewDivider(this, 0, Tools.dip2pxInt(4), getResources().getColor(R.color.putstorage_title_bg)));
        mAdapter = new PutStorageManagerAdapter<>(R.layout.put_storage_manager_list_new_item, mList);
        mAdapter.setOnItemChildClickListener(this);
        rvList.setAdapter(mAdapter);
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1; mList is cleared when that reply arrives.
                page = 1;
                initData();
            }
        });
        srlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request. If it fails, onError lowers it so the same page is
                // asked for next time.
                page++;
                initData();
            }
        });
        showLoading();
        initData();
    }

    @Override
    public void initData() {
        // Captures the page at request time. page may change before the reply arrives, and this
        // captured value decides whether mList is cleared.
        final int requestPage = page;
        PutStoragePresenter.getReceive(requestPage, LIMIT, currentStatus, mDate, null, new IBaseListener<List<PutStorageManagerBean>>() {
            @Override
            public void onSuccess(List<PutStorageManagerBean> data) {
                disMissLoading();
                srlRefresh.finishRefresh();
                srlRefresh.finishLoadMore();
                // Page 1 replaces the rows and later pages append. For example, 20 rows then 7
                // rows give 27.
                if (requestPage == 1) mList.clear();
                if (data != null) mList.addAll(data);
                // Load-more stays on only after a full page. With LIMIT 20, a reply of 20 keeps it
                // on, while 7 or null turns it off.
                srlRefresh.setEnableLoadMore(data != null && data.size() >= LIMIT);
                mAdapter.setNewData(mList);
                // An empty list shows the no-data background.
                rvList.setBackgroundResource(mList.size() == 0 ? R.mipmap.no_data_bg : R.drawable.shape_null);
            }

            @Override
            public void onError(String msg) {
                disMissLoading();
                srlRefresh.finishRefresh();
                srlRefresh.finishLoadMore();
                // Undoes the load-more increment so the same page is retried. Page 1 stays at 1.
                if (page > 1) page--;
                Tools.showToast(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A tap that Tools.isFastClick reports as too quick is ignored for every view here.
        if (Tools.isFastClick()) return;
        switch (v.getId()) {
            case R.id.iv_head_right:
                startActivity(new Intent(this, PutStorageSearchActivity.class));
                return;
            case R.id.tv_add_put_storage:
                startActivity(new Intent(this, NewPutStorageInfoActivity.class));
                return;
            case R.id.tv_month:
                // The picker shows year and month only and starts at mDate.
                DateUtil.initCustomTimePicker(mActivity, new SimpleDateFormat("yyyy-MM-dd").format(mDate), new boolean[]{true, true, false, false, false, false}, true, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        mDate = date;
                        String yyyy_mm = DateUtil.getyyyyMM(DateUtil.getTimeStamp(date));
                        // Shows 本月 when the picked month is the current one, otherwise the
                        // year-month text.
                        tvMonth.setText(DateUtil.getYearMonth(System.currentTimeMillis()).equals(yyyy_mm) ? "本月" : yyyy_mm);
                        // A new month restarts at page 1.
                        page = 1;
                        showLoading();
                        initData();
                    }
                }).show();
                return;
        }
        // Views not handled above are matched against the status tabs. The matching index picks
        // the filter and highlights only that tab.
        for (int i = 0; i < statusViews.length; i++) {
            if (v == statusViews[i]) {
                currentStatus = statusValues[i];
                for (TextView statusView : statusViews) statusView.setSelected(statusView == v);
                page = 1;
                showLoading();
                initData();
                return;
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mList, which is the list the adapter shows.
        PutStorageManagerBean bean = mList.get(position);
        startActivity(new Intent(this, NewPutStorageInfoActivity.class).putExtra("receiveOrder_id", bean.getReceiveId()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(RefreshStorageManagerBean bean) {
        // Reloads from page 1 without showing the loading dialog.
        page = 1;
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
