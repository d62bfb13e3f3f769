/*
 * Lists scrap orders for the current organisation and store within one month, optionally filtered
 * by status, under sticky date headers. initData posts the filters to the server. On success it
 * rebuilds titleList, one header label per order at the same index, and then hands the orders to
 * ScrapOrderAdapter. The month picker changes startDay and endDay, and the status popup changes
 * status_id. Each resets page and reloads. Pull-to-refresh, and any child screen that returns
 * RESULT_OK, reload with the current filters.
 */
package com.evtenix.ousicanteen.activitys.invoicing.scrap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.evtenix.ousicanteen.activitys.marketrank.MonthOperateTool;
import com.evtenix.ousicanteen.activitys.marketrank.reconciliation.PickDatePopuWindow;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.ScrapOrderJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.DateTypeBean;
import com.evtenix.ousicanteen.widget.SelectCountryPW;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ScrapOrderListMainActivity extends BaseActivityNew implements View.OnClickListener {

    private LinearLayout llMonth;
    private TextView tvMonth;
    private LinearLayout llStatus;
    private TextView tvStatus;
    private TextView tvAddScrapOrder;
    private RecyclerView rvListScrap;
    private ScrapOrderAdapter scrapOrderAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SelectCountryPW selectCountryPW;

    /**
     * Holds the month chosen in the picker; it seeds the picker and decides whether the label
     * reads "本月".
     */
    private String yyyy_mm;
    /**
     * Reset to 1 on each filter change, but nothing here ever increments it; combined with limit
     * 9999, one request fetches the whole month.
     */
    int page = 1;
    private String startDay;
    private String endDay;
    /**
     * 0 means no status filter. 40, 240 and 300 are the codes the adapter maps to labels.
     */
    int status_id=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrap_order_list_main);

        tvTitle.setText("报废单");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        ivHeadRight.setImageResource(R.mipmap.w_search_ligth);
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setOnClickListener(this);


        llMonth = findViewById(R.id.ll_month);
        tvMonth = findViewById(R.id.tv_month);
        llStatus = findViewById(R.id.ll_status);
        tvStatus = findViewById(R.id.tv_status);
        tvAddScrapOrder = findViewById(R.id.tv_add_scrap_order);
        rvListScrap = findViewById(R.id.rv_list_scrap);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);

        llMonth.setOnClickListener(this);
        llStatus.setOnClickListener(this);
        tvAddScrapOrder.setOnClickListener(this);


        // Both values come from the current date, so on first load the label is always "本月".
        yyyy_mm = DateUtil.getCurrent("yyyy-MM", new Date());
        String nowyyyyMM = DateUtil.getCurrent("yyyy-MM", new Date());
        if (yyyy_mm.equals(nowyyyyMM)) {
            tvMonth.setText("本月");
        } else {
            tvMonth.setText(yyyy_mm);
        }
        // Limits the first query to the first and last day of the current month.
        startDay = MonthOperateTool.getFirstYearMonthDayOfMonth(System.currentTimeMillis());
        endDay = MonthOperateTool.getLastYearMonthDayOfMonth(System.currentTimeMillis());

        scrapOrderAdapter = new ScrapOrderAdapter(mActivity);
        rvListScrap.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        rvListScrap.setAdapter(scrapOrderAdapter);

        // The first request goes out before the decoration is attached. titleList stays null until
        // a successful response assigns it.
        initData();
        initDecoration();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    /**
     * Any request code counts here, so both the detail screen (1) and the search screen (2)
     * trigger a reload when they return RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK){
               initData();
        }
    }

    @Override
    public void initData() {
        showLoading();
        HashMap hashMap = new HashMap();
        hashMap.put("org_id", "" + SharePreUtil.getInstance().getCurOrgId());
        hashMap.put("store_id", "" + SharePreUtil.getInstance().getStore().getWh_id());
        hashMap.put("startdate", "" + startDay);
        hashMap.put("enddate", "" + endDay);
        // The parameter is sent only for a non-zero code, so 0 leaves the server unfiltered by
        // status.
        if(this.status_id!=0)
        hashMap.put("status_id", "" + this.status_id);
        hashMap.put("page", "" + page);
        hashMap.put("limit", "9999");
        RetofitM.getInstance().post("/mapp/scrapOrder/showScrapOrderList", hashMap, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                disMissLoading();
                swipeRefreshLayout.setRefreshing(false);
                if (simpleDataResult.getResult() == 1) {
                    // The same payload is parsed twice: once as typed orders for the adapter, and
                    // once as raw JSON to read created_date for the headers.
                    List<ScrapOrderJs> objects = JSON.parseArray(simpleDataResult.getData(), ScrapOrderJs.class);
                    JSONArray jsonArray =  JSON.parseArray(simpleDataResult.getData());
                    // A fresh list is built with one entry per order, so header index i matches
                    // adapter position i. Each label is the day's date followed by its weekday in
                    // parentheses.
                    titleList = new ArrayList();
                    for (int i=0;i<jsonArray.size();i++) {
                        String date = DateUtil.getyyyyMMdd(jsonArray.getJSONObject(i).getString("created_date"));
                        String date2 = date + "(" + DateUtil.getDayInWeek(date) + ")";
                        titleList.add(date2);
                    }
                    scrapOrderAdapter.setDataList(objects);
                    return;
                }
                // Any result other than 1 only shows the server's message. The current list and
                // headers are left as they were.
                Tools.showToast(simpleDataResult.getMessage());
            }

            @Override
            public void onFailed(Throwable throwable) {
                super.onFailed(throwable);
                disMissLoading();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    ArrayList<String> titleList;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.ll_month:
                //时间选择器
                TimePickerView pvCustomTime = DateUtil.initCustomTimePicker(mActivity, yyyy_mm + "-01", new boolean[]{true, true, false, false, false, false}, false, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                        yyyy_mm = DateUtil.getCurrent("yyyy-MM", date);
                        String nowyyyyMM = DateUtil.getCurrent("yyyy-MM", new Date());

                        if (yyyy_mm.equals(nowyyyyMM)) {
                            tvMonth.setText("本月");
                        } else {
                            tvMonth.setText(yyyy_mm);
                        }
                        // The range is taken from the picked date, so it covers the whole chosen
                        // month.
                        startDay = MonthOperateTool.getFirstYearMonthDayOfMonth(date.getTime());
                        endDay = MonthOperateTool.getLastYearMonthDayOfMonth(date.getTime());
                        page = 1;
                        initData();
                    }
                });
                pvCustomTime.show();

                break;
            case R.id.ll_status:
                // Builds the four status choices with codes 0, 40, 240 and 300. Each
                // setChoise(true) is overwritten by the comparison that follows, so only the
                // current status_id is marked.
                List<DateTypeBean> dateTypeBeans = new ArrayList<>();
                DateTypeBean dateType = new DateTypeBean();
                dateType.setChoise(true);
                dateType.setDateType(0);
                dateType.setChoise(status_id==0);
                dateType.setDateTypeName("全部");
                dateTypeBeans.add(dateType);
                DateTypeBean dateType1 = new DateTypeBean();
                dateType1.setChoise(true);
                dateType1.setDateType(40);
                dateType1.setChoise(status_id==40);
                dateType1.setDateTypeName("待报废");
                dateTypeBeans.add(dateType1);
                DateTypeBean dateType2 = new DateTypeBean();
                dateType2.setChoise(true);
                dateType2.setDateType(240);
                dateType2.setChoise(status_id==240);
                dateType2.setDateTypeName("已报废");
                dateTypeBeans.add(dateType2);
                DateTypeBean dateType3 = new DateTypeBean();
                dateType3.setChoise(true);
                dateType3.setDateType(300);
                dateType3.setChoise(status_id==300);
                dateType3.setDateTypeName("取消报废");
                dateTypeBeans.add(dateType3);
                PickDatePopuWindow timePopuWindow = new PickDatePopuWindow(mActivity, dateTypeBeans, status_id,0L,true);
                timePopuWindow.setOnTimeSelectedListener(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen option's code is read from the tag of the view the popup
                        // passes back, not from the date argument.
                        status_id=(Integer) v.getTag();
                        String lable="";
                        if(status_id==0){
                            lable="全部";
                        }
                        else if(status_id==40){
                            lable="待报废";
                        }
                        else if(status_id==240){
                            lable="已报废";
                        }
                        else{
                            lable="取消报废";
                        }

                       tvStatus.setText(lable);
                        page = 1;
                        initData();
                    }
                });
                timePopuWindow.show(llStatus);

                break;
            case R.id.iv_head_right:
                // Request code 2. On return with RESULT_OK, onActivityResult reloads this list.
                startActivityForResult(new Intent(mActivity,ScrapOrderSearchActivity.class),2);

                break;
            case R.id.tv_add_scrap_order:
                // An empty KEY_ID opens the detail screen without an existing order id, and a
                // RESULT_OK return reloads the list.
                startActivityForResult(new Intent(mActivity, ScrapOrderDetailActivity.class).putExtra(ScrapOrderDetailActivity.KEY_ID, ""), 1);
                break;
        }
    }

    private void initDecoration() {
        // Both callbacks look up titleList by adapter position. A position past the end of the
        // list returns null.
        SectionDecoration decoration = SectionDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                if(titleList.size()>position)
                    return titleList.get(position);
                else
                    return null;
            }

            @Override
            public View getGroupView(int position) {
                if(titleList.size()>position){
                    //获取自定定义的组View
                    RelativeLayout contentView = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_title_white, null);
                    ((TextView) contentView.findViewById(R.id.tv_date)).setText(titleList.get(position));
                    return contentView;
                }
                else
                    return null;

            }
        }, new ArrayList()).setGroupHeight(ScreenUtil.dip2px(this, 40f)).build();
        rvListScrap.addItemDecoration(decoration);
    }

}
