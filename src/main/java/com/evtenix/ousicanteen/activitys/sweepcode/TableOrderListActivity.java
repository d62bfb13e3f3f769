/*
 * Lists the current store's table orders for one date, ten per page, with a tab splitting them
 * into unfinished (isOrderDone 0) and finished (isOrderDone 1). initData reloads page 1 and
 * loadMore asks for the next page. Both post the store id, date and a JSON query string to the
 * order list endpoint and hand successful data to setValues. setValues replaces the adapter's list
 * for page 1, appends for later pages, and updates the order count and the first tab's title. Tab
 * changes, a new date, pull-to-refresh and a RESULT_OK return from an order opened by the adapter
 * all restart from page 1.
 */
package com.evtenix.ousicanteen.activitys.sweepcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.TableOrderItemJs;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TableOrderListActivity extends BaseActivityNew implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    private TabLayout tabLayout;
    private LinearLayout llDate;
    private TextView tvDate;
    private TextView tvOrderCount;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private TableOrderAdapter tableOrderAdapter;
    private String currentDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_order_list_acitivity);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.mipmap.w_search_ligth);
        ivHeadRight.setOnClickListener(this);
        tvTitle.setText("订单列表");
        // The date starts as the current date from DateUtil and is used by every request until the
        // picker changes it.
        currentDate = DateUtil.getCurrentDate();

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        llDate = (LinearLayout) findViewById(R.id.ll_date);
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvOrderCount = (TextView) findViewById(R.id.tv_order_count);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        llDate.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(this);
        tvDate.setText(currentDate);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        tableOrderAdapter = new TableOrderAdapter(mActivity);
        recyclerView.setAdapter(tableOrderAdapter);
        // Pulling down reloads page 1 and pulling up fetches the next page. Each response closes
        // its matching refresh or load-more indicator.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        showLoading();
        initData();
    }

    /**
     * page, isOrderDone and currentDate are shared by initData, loadMore and setValues. setValues
     * reads page when a response arrives to choose between replacing and appending.
     */
    int page = 1;
    /**
     * 0 进行中
     * 1 已完成
     */
    int isOrderDone = 0;

    @Override
    public void initData() {
        // Resetting to 1 makes setValues replace the list instead of appending to it.
        page = 1;
        HashMap postData = new HashMap();
        postData.put("storeId", "" + SharePreUtil.getInstance().getStore().getWh_id());
        postData.put("queryDate", "" + currentDate);
        // The query is built by string concatenation; for example, page 1 and isOrderDone 1 give
        // {"limit":10,"page":1,"query": [{"fieldName":"isOrderDone","fieldValue": 1,...}]}, which
        // filters on isOrderDone with an Equal match.
        postData.put("queryStr", "{\"limit\":10,\"page\":" + page + ",\"query\": [{\"fieldName\":\"isOrderDone\",\"fieldValue\": " + isOrderDone + ",\"operator\": \"Equal\",\"fieldType\": \"Int\"}]}");

        RetofitM.getInstance().post("/mapp/scancode/order/list", postData, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                smartRefreshLayout.finishRefresh();
                if (result.getResult() == 1) {
                    // A success with no data shows the server message and leaves the current list
                    // unchanged.
                    if (result.getData() == null) {
                        Tools.showToast(result.getMessage());
                        return;
                    }
                    setValues(result);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    public void loadMore() {
        // page is advanced before the request, so the response reaches setValues with page above 1
        // and is appended.
        page++;
        HashMap postData = new HashMap();
        postData.put("storeId", "" + SharePreUtil.getInstance().getStore().getWh_id());
        postData.put("queryDate", "" + currentDate);
        postData.put("queryStr", "{\"limit\":10,\"page\":" + page + ",\"query\": [{\"fieldName\":\"isOrderDone\",\"fieldValue\": " + isOrderDone + ",\"operator\": \"Equal\",\"fieldType\": \"Int\"}]}");

        RetofitM.getInstance().post("/mapp/scancode/order/list", postData, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                smartRefreshLayout.finishLoadMore();
                if (result.getResult() == 1) {
                    if (result.getData() == null) {
                        Tools.showToast(result.getMessage());
                        return;
                    }
                    setValues(result);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.iv_head_right:
                startActivity(new Intent(mActivity, TableOrderSearchActivity.class));
                break;
            case R.id.ll_date:
                // The boolean array turns on only year, month and day in the picker. Choosing a
                // date stores it through DateUtil.getTime, shows it and reloads page 1.
                DateUtil.initCustomTimePicker(mActivity, currentDate, new boolean[]{true, true, true, false, false, false}, true, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        currentDate = DateUtil.getTime(date);
                        tvDate.setText(currentDate);
                        initData();
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab 0 shows unfinished orders and any other tab shows finished ones. Switching tabs
        // restarts from page 1.
        if (tab.getPosition() == 0) {
            isOrderDone = 0;
        } else {
            isOrderDone = 1;
        }
        initData();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void setValues(SimpleDataResult result) {
        JSONObject jsonObject = JSON.parseObject(result.getData());
        // fastjson's getIntValue gives 0 for a missing key, so absent counts show as 0. Only
        // total_count and active_count reach the screen: the total as, for example, "12单", and the
        // active count in the first tab's title.
        int total_count = jsonObject.getIntValue("total_count");
        int orderdone_count = jsonObject.getIntValue("orderdone_count");
        int active_count = jsonObject.getIntValue("active_count");
        tvOrderCount.setText(total_count + "单");
        tabLayout.getTabAt(0).setText("进行中(" + active_count + ")");
        // Rows come from getRows, separate from the counts read from getData.
        List<TableOrderItemJs> tableOrderItemJsList = JSON.parseArray(result.getRows(), TableOrderItemJs.class);
        if (page == 1) {
            tableOrderAdapter.setDataList(tableOrderItemJsList);
        } else {
            tableOrderAdapter.addDataList(tableOrderItemJsList);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The adapter was built with mActivity and starts order details with request code 1 on it.
        // A RESULT_OK return with that code reloads page 1.
        if (resultCode==RESULT_OK&&requestCode==1) {
            initData();
        }
    }
}
