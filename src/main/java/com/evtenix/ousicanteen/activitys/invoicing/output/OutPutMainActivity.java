/*
 * Lists the current store's outbound stock orders for one month, and lets the user change the
 * month or status filter, search, or create an order. Every change ends in initData: a swipe
 * refresh, a month pick, a status pick, or an OK result from a screen this one started. initData
 * posts the month range, org, store and an optional status to the order list endpoint. The
 * response feeds two things that must stay index-aligned: the adapter's row data and titleList,
 * the per-row day labels that the section decoration reads to draw date headers. yyyy_mm and
 * status_id are the shared filter state, read on each reload.
 */
package com.evtenix.ousicanteen.activitys.invoicing.output;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.listener.PowerGroupListener;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.util.ScreenUtil;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.weiget.SectionDecoration;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class OutPutMainActivity extends BaseActivityNew implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    private TextView tvDate;
    private TextView tvStatus;
    private RecyclerView rvList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tvAddOutPutOrder;
    private TimePickerView timePickerView;
    private PopupMenu mPopupMenu;
    private Calendar instance_end;
    private Calendar instance_start;
    /**
     * Month filter held as year-month text. It starts at the current month and is also handed to
     * the search screen.
     */
    private String yyyy_mm;
    private OutStoreAdapter outStoreAdapter;
    /**
     * Status filter sent to the server; 0 means no filter.
     */
    int status_id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_put_main);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("出库管理");
        //右上角资源
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.mipmap.w_search_ligth);
        ivHeadRight.setOnClickListener(this);

        tvDate = (TextView) findViewById(R.id.tv_date);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        tvAddOutPutOrder = (TextView)findViewById(R.id.tv_add_out_put_order);

        tvDate.setOnClickListener(this);
        tvStatus.setOnClickListener(this);
        tvAddOutPutOrder.setOnClickListener(this);

        WrapContentLinearLayoutManager wrapLayoutManager = new WrapContentLinearLayoutManager(this);
        rvList.setLayoutManager(wrapLayoutManager);
        outStoreAdapter = new OutStoreAdapter(mActivity);
        rvList.setAdapter(outStoreAdapter);
        // Must be set before the first initData call below, which builds its date range from it.
        yyyy_mm = DateUtil.getCurrentYearMonth();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        // The decoration is added after the first request is issued; its listener reads titleList
        // only when the list draws.
        initData();
        initDecoration();
    }

    @Override
    public void initData() {
        showLoading();
        // The range covers the whole month: for "YYYY-MM" the start is "YYYY-MM-01" and the end is
        // whatever DateUtil.getLastDayOfMonth returns for that month.
        String startdate = yyyy_mm + "-01";
        String enddate = DateUtil.getLastDayOfMonth(yyyy_mm);

        HashMap params = new HashMap<>();
        params.put("org_id", "" + SharePreUtil.getInstance().getCurOrgId());
        params.put("store_id", "" + SharePreUtil.getInstance().getCurStore().getWh_id());
        params.put("startdate", "" + startdate);
        params.put("enddate", "" + enddate);
        // With the all choice (0) the key is left out of the request rather than sent as zero.
        if (status_id != 0) {
            params.put("status_id", "" + status_id);
        }
        // A single page with a 9999 limit loads the month's orders in one request, with no paging.
        params.put("page", "1");
        params.put("limit", "9999");

        RetofitM.getInstance().post("/mapp/outstock/showOutStockList", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    JSONArray dataList = JSON.parseArray(result.getData());
                    // A fresh list is built for each response, so titles from an earlier filter
                    // never outlive their rows.
                    titleList = new ArrayList<>();
                    // The refresh spinner is stopped only on a successful result.
                    swipeRefreshLayout.setRefreshing(false);
                    for (int i = 0; i < dataList.size(); i++) {
                        String orderTime = dataList.getJSONObject(i).getString("created_date");
                        String yyyymmdd_item = DateUtil.getyyyyMMdd(orderTime);

                        String dayInWeek = DateUtil.getDayInWeek(yyyymmdd_item);
                        // Each label is the row's created day followed by its weekday in brackets;
                        // entry i describes row i.
                        yyyymmdd_item = yyyymmdd_item+"("+dayInWeek+")";
                        titleList.add(yyyymmdd_item);
                    }
                    // Called after titleList is complete, so the redraw triggered here finds a
                    // title for every row.
                    outStoreAdapter.setDataList(dataList);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * Holds one day label per adapter row, in the same order. It stays null until the first
     * successful response.
     */
    ArrayList<String> titleList;

    private void initDecoration() {
        // Passed empty to the builder; group names come from titleList through the listener
        // instead.
        ArrayList<String> data = new ArrayList<>();

        // Header height is 40dp, converted to pixels with ScreenUtil.dip2px before build.
        SectionDecoration decoration = SectionDecoration.Builder.init(new PowerGroupListener() {
            // Rows whose labels are equal form one group, so orders created on the same day share
            // a header. Positions past the end of titleList return null.
            @Override
            public String getGroupName(int position) {
                //获取组名，用于判断是否是同一组
                if (titleList.size() > position) {
                    return titleList.get(position);
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                //获取自定定义的组View
                if (titleList.size() > position) {
                    // A header view is inflated fresh on each call from item_title_white and
                    // filled with that row's day label.
                    RelativeLayout view = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_title_white, null, false);
                    TextView tvMileage = view.findViewById(R.id.tv_date);
                    tvMileage.setText(titleList.get(position));
                    return view;
                } else {
                    return null;
                }
            }
        }, data).setGroupHeight(ScreenUtil.dip2px(this, 40f)).build();
        rvList.addItemDecoration(decoration);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_date:
                // Only the first two of the six field flags are on, matching the year-month kept
                // in yyyy_mm; the picker opens on today's date.
                DateUtil.initCustomTimePicker(mActivity, DateUtil.getCurrentDate(),
                        new boolean[]{true, true, false, false, false, false}, true, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen date is reduced to year-month, so picking any day of a month
                        // selects the whole month.
                        yyyy_mm = DateUtil.getyyyyMM(DateUtil.getTimeStamp(date));
                        // The current month is shown as the "本月" label instead of its number.
                        if (DateUtil.getYearMonth(System.currentTimeMillis()).equals(yyyy_mm)) {
                            tvDate.setText("本月");
                        } else {
                            tvDate.setText("" + yyyy_mm);
                        }
                        loadingDialog.show();
                        initData();
                    }
                }).show();
                break;
            case R.id.tv_status:
                // A new popup is built on each tap from R.menu.main; the choice is handled in
                // onMenuItemClick.
                mPopupMenu = new PopupMenu(this, tvStatus);
                mPopupMenu.inflate(R.menu.main);
                mPopupMenu.setOnMenuItemClickListener(this);
                mPopupMenu.show();
                break;
            case R.id.tv_add_out_put_order:
                // Uses request code 1; an OK result from the add screen triggers a reload in
                // onActivityResult.
                mActivity.startActivityForResult( new Intent(mActivity, AddOutPutActivity.class),1);
                break;
            // The search screen receives the current month so it searches the same range; the
            // status filter is not passed.
            case R.id.iv_head_right:
                //点击搜索
                startActivity(new Intent(mActivity, OutPutSearchActivity.class)
                        .putExtra("yyyy_mm", yyyy_mm));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so an OK result from either the add button or a tapped
        // row (both use code 1) reloads the list.
        if (resultCode == Activity.RESULT_OK) {
            initData();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // An unmatched item id leaves status_id unchanged; the label update and reload still run.
        switch (menuItem.getItemId()) {
            case R.id.item_all:
                status_id = 0;
                break;
            case R.id.item_wait_out:
                // For example, picking item_wait_out sets 30, which getStatusName shows as "待出库"
                // and the request sends as status_id=30.
                status_id = 30;
                break;
            case R.id.item_already_out:
                status_id = 230;
                break;
            case R.id.item_already_cancel:
                status_id = 300;
                break;
        }
        tvStatus.setText(getStatusName(status_id));
        initData();
        return true;
    }

    /**
     * Maps the three filter codes to their labels; 0 and any other value fall back to the "全部"
     * label.
     */
    public String getStatusName(int status_id) {
        if (status_id == 30) {
            return "待出库";
        } else if (status_id == 230) {
            return "已出库";
        } else if (status_id == 300) {
            return "已取消";
        } else {
            return "全部";
        }
    }
}
