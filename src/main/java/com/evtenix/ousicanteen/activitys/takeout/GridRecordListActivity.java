/*
 * Shows the grid records of one delivery machine for a chosen date, 30 per page, and filters them
 * by tab on the client. onCreate sets the date to today, wires pull-to-refresh and load-more, and
 * makes the first request. Each response from initData replaces the list on page 1 or appends to
 * it on later pages, then calls onTabSelected to rebuild the adapter's list for the current tab.
 * The fields page, position and mDate are shared by the refresh callbacks, the date picker and the
 * request. Changing the date resets page to 1 and reloads.
 */
package com.evtenix.ousicanteen.activitys.takeout;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.GridBean;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.TabWithIndicator;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class GridRecordListActivity extends BaseActivityNew implements View.OnClickListener, TabWithIndicator.OnTabSelectedListener {

    private RelativeLayout rlRecordHead;
    private TextView tvDate;
    private TextView tvOrderCount;
    private TabWithIndicator tabWithIndicator;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvGridRecord;
    /**
     * Date string sent as date_str and shown by setDateText; it starts as today's date from
     * DateUtil.
     */
    private String mDate;
    private GridRecordAdapter gridRecordAdapter;
    private String search_str;
    /**
     * Holds every page loaded so far and stays null until the first successful response; the tab
     * filter always reads from it.
     */
    private List<GridBean> gridOrderBeanList;
    /**
     * One-based page sent with each request: refresh and a date change reset it to 1, and
     * load-more increments it.
     */
    int page = 1;
    /**
     * Index of the selected tab, kept so that a reload applies the same filter again.
     */
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_record_list);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        rlRecordHead = (RelativeLayout) findViewById(R.id.rl_record_head);
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvOrderCount = (TextView) findViewById(R.id.tv_order_count);
        tabWithIndicator = (TabWithIndicator) findViewById(R.id.tab_with_indicator);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        rvGridRecord = (RecyclerView) findViewById(R.id.rv_grid_record);
        tvTitle.setText("配送历史");
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.mipmap.w_search_ligth);
        ivHeadRight.setOnClickListener(this);
        rlRecordHead.setOnClickListener(this);
        mDate = DateUtil.getCurrentDate();
        search_str = "";
        rvGridRecord.setLayoutManager(new WrapContentLinearLayoutManager(this));
        gridRecordAdapter = new GridRecordAdapter(this);
        rvGridRecord.setAdapter(gridRecordAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the response replace the list rather than append to
                // it.
                page = 1;
                initData();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; if that page comes back empty, load-more
                // is disabled and page is not lowered again.
                page++;
                initData();
            }
        });
        setDateText();
        setTabList();
        initData();
    }

    private void setTabList() {
        ArrayList<String> list = new ArrayList<>();
        list.add("全部");
        list.add("待取餐");
        list.add("已完成");
        // Tab order matters: onTabSelected treats index 0 as all records and splits indexes 1 and
        // 2 by use_type.
        tabWithIndicator.initView(list);
        tabWithIndicator.setOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(int position) {
        // Stored before the null check, so a tab picked before the data arrives still applies when
        // initData calls back.
        this.position = position;
        // records not loaded yet
        if (gridOrderBeanList == null) {
            return;
        }
        List<GridBean> list = new ArrayList<>();
        // Filtering runs only over the pages loaded so far; for example, loaded use_type values 4,
        // 2 and 6 give tab 1 the 2, and tab 2 the 4 and 6.
        if (position == 0) {
            for (int i = 0; i < gridOrderBeanList.size(); i++) {
                list.add(gridOrderBeanList.get(i));
            }
        } else if (position == 1) {
            for (int i = 0; i < gridOrderBeanList.size(); i++) {
                GridBean gridBean = gridOrderBeanList.get(i);
                if (gridBean.getUse_type() != 4 && gridBean.getUse_type() != 6) {
                    list.add(gridBean);
                }
            }
        } else {
            for (int i = 0; i < gridOrderBeanList.size(); i++) {
                GridBean gridBean = gridOrderBeanList.get(i);
                if (gridBean.getUse_type() == 4 || gridBean.getUse_type() == 6) {
                    list.add(gridBean);
                }
            }
        }
        // An empty filtered list shows the no-data image behind the RecyclerView, and a non-empty
        // one clears it.
        if (list.size() == 0) {
            rvGridRecord.setBackground(getResources().getDrawable(R.mipmap.no_data_bg));
        } else {
            rvGridRecord.setBackground(getResources().getDrawable(R.drawable.shape_null));
        }
        gridRecordAdapter.setDataList(list);
    }

    private void setDateText() {
        try {
            // Dates in the current year are shown in a shorter form; other dates, or any parse
            // failure, show the raw string.
            if (DateUtil.isCurrentYear(mDate)) {
                tvDate.setText(DateUtil.getMMddByYYYYMMDD(mDate));
            } else {
                tvDate.setText(mDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvDate.setText("" + mDate);
        }
    }

    @Override
    public void initData() {
        HashMap map = new HashMap<>();
        map.put("delivery_machine_id", getIntent().getStringExtra("delivery_machine_id"));
        // The page size here must match the paging logic: a page that returns no rows is what
        // stops load-more.
        map.put("limit", "30");
        map.put("page", "" + page);
        map.put("date_str", "" + mDate);
        // search_str is set to an empty string in onCreate, so this key is left out of the request
        // unless that field changes.
        if (!TextUtils.isEmpty(search_str)) {
            map.put("search_str", "" + search_str);
        }
        RetofitM.getInstance().request("/mapp/deliverymachine/getGridRecordList", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // Both indicators are finished, whichever gesture started the request, so neither
                // stays spinning.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (result.getResult() == 1) {
                    if (gridOrderBeanList == null) {
                        gridOrderBeanList = new ArrayList<>();
                    }
                    // Pages after the first are appended, and an empty page ends paging by turning
                    // load-more off.
                    if (page != 1)
                    {
                        List<GridBean> moreList = JSON.parseArray(result.getRows(),GridBean.class);
                        if (moreList == null || moreList.size() == 0)
                        {
                            smartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            gridOrderBeanList.addAll(moreList);
                        }
                    }else {
                        // Page 1 turns load-more back on, because a new date or a refresh may have
                        // more pages again.
                        smartRefreshLayout.setEnableLoadMore(true);
                        gridOrderBeanList = JSON.parseArray(result.getRows(),GridBean.class);
                    }
                    // The count comes from the server's records field, so it can exceed the number
                    // of rows loaded so far.
                    tvOrderCount.setText("共: " + result.getRecords() + "条记录");
                    // Rebuilds the visible list from the updated data with the current tab's
                    // filter.
                    onTabSelected(position);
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
            case R.id.iv_head_right:
                // The search screen gets the same machine id so that it queries the same record
                // list.
                startActivity(new Intent(this, SearchRecordActivity.class).putExtra("delivery_machine_id", "" + getIntent().getStringExtra("delivery_machine_id")));
                break;
            case R.id.rl_record_head:
                // The picker opens at mDate; the selected date is only applied in the delayed
                // runnable below.
                DateUtil.initCustomTimePicker(this, mDate, new boolean[]{true, true, true, false, false, false}, true, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(final Date date, View v) {
                        showLoading();
                        // Loading is shown at once, and the reload runs 1500 ms later on the
                        // application's shared handler.
                        OusiApplication.baseHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Converts the picked Date into the string form sent as date_str
                                // and shown in the header.
                                mDate = DateUtil.getTime(date);
                                page = 1;
                                setDateText();
                                initData();
                            }
                        }, 1500);
                    }
                }).show();
                break;
        }
    }
}
