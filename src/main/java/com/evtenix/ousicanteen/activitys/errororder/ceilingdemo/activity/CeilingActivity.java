/*
 * Shows a paged list of abnormal-order appeals for the current warehouse, grouped under floating
 * section headers. The bottom tabs set appeal_status, the top filter dialog sets appeal_type and
 * appeal_result, and the date picker sets startDay and ednDay. Each of these changes reloads page
 * 1 through initData, which posts to /mapp/appeal/list and replaces beanList. Pulling up calls
 * loadmoreData, which appends the next page to beanList. After every successful load,
 * initDecoration rebuilds the SectionDecoration from beanList, and tapping a row opens a handling
 * or result screen chosen by the row's appeal type and status.
 */
package com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.errororder.CountErrorHandleResultActivity;
import com.evtenix.ousicanteen.activitys.errororder.CountErrorHandleStep1Activity;
import com.evtenix.ousicanteen.activitys.errororder.FaceErrorHandleResultActivity;
import com.evtenix.ousicanteen.activitys.errororder.FaceErrorHandleStep1Activity;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.adapter.CeilingAdapter;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.bean.CeilingBean;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.bean.DateUnitDataBean;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.listener.PowerGroupListener;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.weiget.SectionDecoration;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.SelectCountryPW;
import com.evtenix.ousicanteen.widget.TimePickerViewHolder;
import com.evtenix.ousicanteen.widget.TopDialogPw;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Row taps from CeilingAdapter arrive in onItemClick, which looks the row up by position in
 * beanList, so the adapter and beanList must hold the same rows in the same order.
 */
public class CeilingActivity extends BaseActivityNew implements CeilingAdapter.OnItemClickListener {



    /**
     * The four bottom tab views; selHandleType marks exactly one of them as selected and derives
     * appeal_status from it.
     */
    @BindView(R.id.tv_has_handle)
    TextView tvHasHandle;
    @BindView(R.id.tv_no_handle)
    TextView tvNoHandle;
    @BindView(R.id.tv_handling)
    TextView tvHandling;
    @BindView(R.id.tv_all_handle)
    TextView tvAllHandle;
    /**
     * Rebuilt by initDecoration after each successful load; the loaders set its refresh flag to
     * true before a request and back to false once the new rows are in.
     */
    private SectionDecoration decoration;
    /**
     * Tapping this view opens the date-range picker inside a top dialog.
     */
    @BindView(R.id.iv_rili)
    TextView ivRili;

    @BindView(R.id.rl_order_search_head)
    RelativeLayout rlOrderSearchHead;


    /**
     * Not bound by ButterKnife; initRecyclerView assigns it with findViewById, so it is null until
     * that method runs.
     */
    RecyclerView mRecyclerView;
    /**
     * Replaced on every initRecyclerView call and built from whatever beanList holds at that
     * moment.
     */
    CeilingAdapter mAdapter;


    private CeilingActivity mAtvitity;
    /**
     * Holds whichever top dialog was opened last, either the date picker or the filter panel; the
     * confirm callbacks dismiss the dialog through this field.
     */
    private TopDialogPw topDialogPw;
    /**
     * 页码
     */
    private int page;

    private SelectCountryPW selectCountryPW;
    private SmartRefreshLayout srl_refresh;

    /**
     * Set by refreshStatus to "", "10" or "20", and null until the filter dialog is first
     * confirmed; any non-null value is sent, including "".
     */
    private String appeal_type;
    /**
     * Set by selHandleType to "200", "10,20", "20" or null (all); it also decides header height
     * and header layout in initDecoration.
     */
    public String appeal_status;
    /**
     * A comma-separated list built from "21", "24" and "10" by refreshStatus; selHandleType sets
     * it back to null unless appeal_status is "200".
     */
    private String appeal_result;

    /**
     * Both dates come from the picker; a date filter is sent only when both are non-empty, and
     * startDay alone decides how rows are grouped.
     */
    private String startDay;
    private String ednDay;

    /**
     * The rows on screen: initData replaces this list and loadmoreData appends to it; the group
     * listener and onItemClick index into it by adapter position.
     */
    private List<CeilingBean.BaseBean> beanList;

    /**
     * Starts as "" and takes the current store's warehouse id when one is stored; every request
     * sends it as wh_id.
     */
    private String selWh_id = "";
    /**
     * Header height in dp; initDecoration resets it on every load, to 40 for pending and 90
     * otherwise.
     */
    int decorationHeight = 40;

    /**
     * Steps run in this order: bind the views, configure the title bar, build the list, then
     * select the pending tab. Selecting the tab fires the first request, and its response uses
     * srl_refresh and mAdapter, so both must already exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAtvitity = this;
        setContentView(R.layout.activity_scrolling);
        ButterKnife.bind(this);
        tvTitle.setText("异常订单处理");
        //当前仓库ID
        if (!TextUtils.isEmpty(SharePreUtil.getInstance().getCurStore().getWh_id())) {
            selWh_id = SharePreUtil.getInstance().getCurStore().getWh_id();
        }

        // The refresh-time view is turned into a filter button: the blank text gives it width so
        // the filter icon background can show.
        mainMenu.setVisibility(View.VISIBLE);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("      ");
        tvRefTime.setBackgroundResource(R.mipmap.ic_saixuan_error_order);

        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.mipmap.w_search_ligth);
        // The search icon is sized to 30dp square with 5dp padding and a 15dp right margin; the
        // LinearLayout params assume the icon's parent is a LinearLayout.
        int padding = Tools.dip2pxInt(5);
        ivHeadRight.setPadding(padding, padding, padding, padding);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Tools.dip2pxInt(30), Tools.dip2pxInt(30));
        params.rightMargin = Tools.dip2pxInt(15);
        ivHeadRight.setLayoutParams(params);


        // Must run before selHandleType, because the request that selHandleType starts needs the
        // adapter and the refresh layout.
        initRecyclerView();

        //默认选中待处理 (申诉状态：10,20)
        selHandleType(R.id.tv_no_handle);

        // Load-more stays off until the first successful response turns it on by comparing total
        // with page.
        srl_refresh.setEnableLoadMore(false);
        loadingDialog.setCancelOnTouchOutSide(false);

    }

    @OnClick({R.id.main_menu, R.id.iv_rili, R.id.tv_ref_time, R.id.iv_head_right, R.id.tv_all_handle, R.id.tv_handling, R.id.tv_has_handle, R.id.tv_no_handle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            // The picker opens with the current range. On confirm it stores the new start and end
            // dates, removes the old decoration, rebuilds the RecyclerView setup and reloads page
            // 1.
            case R.id.iv_rili:

                TimePickerViewHolder timePickerViewHolder = new TimePickerViewHolder(mActivity, startDay, ednDay, "", new SmartCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        topDialogPw.dismiss();
                        Intent data = (Intent) object;
                        startDay = data.getStringExtra("start_date");
                        ednDay = data.getStringExtra("end_date");
                        String mark = data.getStringExtra("mark");
                        page = 1;
                        // The RecyclerView instance is reused by initRecyclerView, so the old
                        // decoration is removed here or its headers would stay attached.
                        mRecyclerView.removeItemDecoration(decoration);
                        initRecyclerView();
                        initData();
                    }
                });
                topDialogPw = new TopDialogPw(mActivity, timePickerViewHolder.getRootView());
                topDialogPw.showPw(llTitleBarContainer);
                break;
            case R.id.iv_head_right:
                startActivity(new Intent(mActivity, SearchErrorOrderActivity.class));
                break;
            /**
             * 底下的tab条
             */
            case R.id.tv_all_handle:
            case R.id.tv_handling:
            case R.id.tv_has_handle:
            case R.id.tv_no_handle:
                selHandleType(view.getId());
                break;

            // A new filter dialog is created on every open; setStatus fills in its selections from
            // the current appeal_type, appeal_result and appeal_status.
            case R.id.tv_ref_time:
                topDialogPw = new TopDialogPw(mActivity, R.layout.top_dialog_select_error_order);
                LinearLayout dialogViews = topDialogPw.getmRootView();

                TopDialogViewHolder topDialogViewHolder = new TopDialogViewHolder(dialogViews);
                topDialogViewHolder.setStatus();

                topDialogPw.showPw(llTitleBarContainer);
                break;
        }

    }

    /**
     * 底部tab点击后的过滤
     *
     * @param id
     */
    private void selHandleType(int id) {

        // The tab states are computed from the same id, so exactly one tab is marked selected.
        tvHasHandle.setSelected(id == R.id.tv_has_handle);
        tvNoHandle.setSelected(id == R.id.tv_no_handle);
        tvHandling.setSelected(id == R.id.tv_handling);
        tvAllHandle.setSelected(id == R.id.tv_all_handle);
        // Mapping: handled sends "200", pending sends "10,20", in progress sends "20", and all
        // sends no status. Any other id falls into the all branch.
        if (id == R.id.tv_has_handle) {//已处理
            appeal_status = "200";
        } else
            if (id == R.id.tv_no_handle) {//未处理
                appeal_status = "10,20";
            } else if (id == R.id.tv_handling) {//处理中
                appeal_status = "20";
            } else {
                //全部，不传appeal_status
                appeal_status = null;
            }
        // The result filter only applies to the handled tab. For example, after choosing refund on
        // the handled tab, switching to pending sets appeal_result to null and the query drops it,
        // while appeal_type is kept.
        if (!"200".equals(appeal_status)) appeal_result = null;
        initData();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    public void initData() {
        // Sets the existing decoration's refresh flag while the list is reloaded; the response
        // clears it again after the new rows are set.
        if (decoration != null) decoration.setRefresh(true);
        page = 1;
        HashMap<String, String> queryMap = new HashMap<>();

        //申诉类型：10、20
        if (appeal_type != null) queryMap.put("appeal_type", appeal_type);
        //申诉状态：10,20:未处理；20:处理中；200:已处理
        if (appeal_status != null) {
            queryMap.put("appeal_status", appeal_status);
        }
        //处理结果：21:转移；24:退款；10:驳回
        if (appeal_result != null) {
            queryMap.put("appeal_result", "" + appeal_result);
        }
        // The date range is sent only when both ends are set; one date alone adds nothing to the
        // query.
        if (!TextUtils.isEmpty(startDay) && !TextUtils.isEmpty(ednDay)) {
            queryMap.put("start_date", startDay);
            queryMap.put("end_date", ednDay);
        }

        // The first page is always requested here whatever page held before, with 10 rows per
        // page.
        queryMap.put("page", "1");
        queryMap.put("limit", "" + 10);
        queryMap.put("wh_id", selWh_id + "");
        if(!TextUtils.isEmpty(appeal_type)&&!TextUtils.isEmpty(appeal_status)){

        }
        // The loading dialog, which cannot be dismissed by touching outside, is shown only for
        // full reloads; the response hides it first thing.
        showLoading();
        RetofitM.getInstance().request("/mapp/appeal/list", queryMap, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (srl_refresh != null) {
                    srl_refresh.finishLoadMore();
                    srl_refresh.finishRefresh();
                }
                // A result code of 1 means success; any other code only shows the server message,
                // and the list stays as it was.
                if (result.getResult() == 1) {
                    if (result.getTotal() > page) {
                        srl_refresh.setEnableLoadMore(true);
                    } else {
                        srl_refresh.setEnableLoadMore(false);
                    }

                    // The rows array becomes list items, and the separate data array holds the
                    // per-date totals that are copied into the section headers.
                    List<CeilingBean.ResultBean.FirstBean> listData = JSON.parseArray(result.getRows(), CeilingBean.ResultBean.FirstBean.class);
                    List<DateUnitDataBean> unitDataBeans = JSON.parseArray(result.getData(), DateUnitDataBean.class);

                    // With no rows, the adapter is cleared and the empty background is shown. The
                    // method returns before beanList and the decoration are rebuilt, so both keep
                    // their earlier values.
                    if(listData==null||listData.size()==0){
                        mAdapter.setListData(null);
                        mRecyclerView.setBackgroundResource(R.mipmap.no_data_bg);
                        srl_refresh.setEnableLoadMore(false);
                        return;
                    }else{
                        mRecyclerView.setBackgroundResource(R.drawable.shape_null);
                    }
                    beanList = new ArrayList<>();
                    for (int i = 0; i < listData.size(); i++) {
                        CeilingBean.ResultBean.FirstBean firstBean = listData.get(i);


                        // Group name rules: with no date filter each row uses its own yyyy_mm, so
                        // rows split by month. With one day, that day is used; with a whole-month
                        // range, the year-month from DateUtil is used; otherwise the name is
                        // "start～end". With a date filter every row gets the same name, so all
                        // rows fall under one header.
                        if (TextUtils.isEmpty(startDay)) {
                            firstBean.setgName(firstBean.getYyyy_mm());
                        } else {
                            if (TextUtils.equals(startDay, ednDay)) {
                                firstBean.setgName(startDay);
                            } else {
                                if (DateUtil.isAllMonth(startDay, ednDay)) {
                                    firstBean.setgName(DateUtil.getYearMonth2(startDay));
                                } else {
                                    firstBean.setgName(startDay + "～" + ednDay);
                                }
                            }
                        }

                        //每一个小条都遍历一遍，找到显示在header上的数值
                        for (int j = 0; j < unitDataBeans.size(); j++) {
                            DateUnitDataBean unitDataBean = unitDataBeans.get(j);

                            String date = unitDataBean.getDate();
                            double sysrefund_sum = unitDataBean.getSysrefund_sum();
                            int sysrefund_total = unitDataBean.getSysrefund_total();
                            double transfer_sum = unitDataBean.getTransfer_sum();
                            int transfer_total = unitDataBean.getTransfer_total();
                            int refuse_total = unitDataBean.getRefuse_total();
                            double refuse_sum = unitDataBean.getRefuse_sum();
                            if (!TextUtils.isEmpty(startDay)) {
                                firstBean.setSysrefund_sum(sysrefund_sum);
                                firstBean.setSysrefund_total(sysrefund_total);
                                firstBean.setTransfer_sum(transfer_sum);
                                firstBean.setTransfer_total(transfer_total);
                                firstBean.setRefuse_total(refuse_total);
                                firstBean.setRefuse_sum(refuse_sum);
                            } else {
                                if (date.equals(firstBean.getRealYyyy_mm())) {
                                    firstBean.setSysrefund_sum(sysrefund_sum);
                                    firstBean.setSysrefund_total(sysrefund_total);
                                    firstBean.setTransfer_sum(transfer_sum);
                                    firstBean.setTransfer_total(transfer_total);
                                    firstBean.setRefuse_total(refuse_total);
                                    firstBean.setRefuse_sum(refuse_sum);
                                }
                            }

                        }
                        firstBean.setUname("u1");
                        beanList.add(firstBean);
                    }


                    // The adapter gets the new list before initDecoration runs, because the group
                    // listener reads beanList to name and draw the headers.
                    mAdapter.setListData(beanList);

                    initDecoration();

                    if (decoration != null) decoration.setRefresh(false);

                    //如果没有数据，就显示没有数据UI
                    if(listData==null||listData.size()==0){
                        mRecyclerView.setBackgroundResource(R.mipmap.no_data_bg);
                    }else{
                        mRecyclerView.setBackgroundResource(R.drawable.shape_null);
                    }

                } else {
                    // Concatenating with "" turns a null message into the text "null" rather than
                    // failing.
                    Tools.showToast(result.getMessage() + "");
                }

            }
        });
    }

    /**
     * Appends the next page using the same filters as initData. page is incremented before the
     * call, no loading dialog is shown, and the new rows are added to the existing beanList.
     */
    private void loadmoreData() {
        if (decoration != null) decoration.setRefresh(true);
        page++;
        HashMap<String, String> queryMap = new HashMap<>();

        //申诉类型：10、20
        if (appeal_type != null) queryMap.put("appeal_type", appeal_type);
        //申诉状态：10,20:未处理；20:处理中；200:已处理
        if (appeal_status != null) queryMap.put("appeal_status", appeal_status);
        //处理结果：21:转移；24:退款；10:驳回
        if (appeal_result != null) {
            queryMap.put("appeal_result", "" + appeal_result);
        }
        if (!TextUtils.isEmpty(startDay) && !TextUtils.isEmpty(ednDay)) {
            queryMap.put("start_date", startDay);
            queryMap.put("end_date", ednDay);
        }

        // Unlike initData, this sends the incremented page number.
        queryMap.put("page", "" + page);
        queryMap.put("limit", "" + 10);
        queryMap.put("wh_id", selWh_id + "");

        if(!TextUtils.isEmpty(appeal_type)&&!TextUtils.isEmpty(appeal_status)){

        }

        RetofitM.getInstance().request("/mapp/appeal/list", queryMap, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {

                if (srl_refresh != null) {
                    // Closes the load-more footer after a 1000 ms delay rather than at once.
                    srl_refresh.finishLoadMore(1000);
                    srl_refresh.finishRefresh();
                }

                if (result.getResult() == 1) {


                    if (result.getTotal() > page) {
                        srl_refresh.setEnableLoadMore(true);
                    } else {
                        srl_refresh.setEnableLoadMore(false);
                    }

                    List<CeilingBean.ResultBean.FirstBean> listData = JSON.parseArray(result.getRows(), CeilingBean.ResultBean.FirstBean.class);
                    List<DateUnitDataBean> unitDataBeans = JSON.parseArray(result.getData(), DateUnitDataBean.class);
                    // A null rows array is treated as the end: a toast is shown and load-more is
                    // disabled. An empty but non-null array continues, adds nothing and rebuilds
                    // the decoration.
                    if (listData == null) {
                        Tools.showToast("没有更多数据");
                        srl_refresh.setEnableLoadMore(false);
                        return;
                    }

                    for (int i = 0; i < listData.size(); i++) {

                        CeilingBean.ResultBean.FirstBean firstBean = listData.get(i);

                        // Uses the same group-name rules as initData, so appended rows join the
                        // existing header when the name matches.
                        if (TextUtils.isEmpty(startDay)) {
                            firstBean.setgName(firstBean.getYyyy_mm());
                        } else {
                            if (TextUtils.equals(startDay, ednDay)) {
                                firstBean.setgName(startDay);
                            } else {
                                if (DateUtil.isAllMonth(startDay, ednDay)) {
                                    firstBean.setgName(DateUtil.getYearMonth2(startDay));
                                } else {
                                    firstBean.setgName(startDay + "～" + ednDay);
                                }
                            }
                        }

                        //每一个小条都遍历一遍，找到显示在header上的数值
                        for (int j = 0; j < unitDataBeans.size(); j++) {
                            DateUnitDataBean unitDataBean = unitDataBeans.get(j);

                            String date = unitDataBean.getDate();
                            double sysrefund_sum = unitDataBean.getSysrefund_sum();
                            int sysrefund_total = unitDataBean.getSysrefund_total();
                            double transfer_sum = unitDataBean.getTransfer_sum();
                            int transfer_total = unitDataBean.getTransfer_total();
                            int refuse_total = unitDataBean.getRefuse_total();
                            double refuse_sum = unitDataBean.getRefuse_sum();
                            if (!TextUtils.isEmpty(startDay)) {
                                firstBean.setSysrefund_sum(sysrefund_sum);
                                firstBean.setSysrefund_total(sysrefund_total);
                                firstBean.setTransfer_sum(transfer_sum);
                                firstBean.setTransfer_total(transfer_total);
                                firstBean.setRefuse_total(refuse_total);
                                firstBean.setRefuse_sum(refuse_sum);
                            } else {
                                if (date.equals(firstBean.getRealYyyy_mm())) {
                                    firstBean.setSysrefund_sum(sysrefund_sum);
                                    firstBean.setSysrefund_total(sysrefund_total);
                                    firstBean.setTransfer_sum(transfer_sum);
                                    firstBean.setTransfer_total(transfer_total);
                                    firstBean.setRefuse_total(refuse_total);
                                    firstBean.setRefuse_sum(refuse_sum);
                                }
                            }

                        }
                        firstBean.setUname("u1");
                        // Appends to the list created by the last successful initData, so beanList
                        // must already be a list.
                        beanList.add(firstBean);
                    }
                    // The whole list is set again and the decoration is rebuilt, so headers cover
                    // both old and new rows.
                    mAdapter.setListData(beanList);
                    initDecoration();
                    if (decoration != null) {
                        decoration.setRefresh(false);
                    }

                    //如果没有数据，就显示没有数据UI
                    if(listData==null||listData.size()==0){
                        mRecyclerView.setBackgroundResource(R.mipmap.no_data_bg);
                    }else{
                        mRecyclerView.setBackgroundResource(R.drawable.shape_null);
                    }
                } else {
                    Tools.showToast(result.getMessage() + "");
                }
            }
        });
    }


    /**
     * Finds the list and refresh layout, creates a new adapter over the current beanList, and
     * wires pull-down to initData and pull-up to loadmoreData. It runs in onCreate and after each
     * date pick, each time replacing the adapter and both listeners.
     */
    private void initRecyclerView() {

        mRecyclerView = findViewById(R.id.rlv);
        srl_refresh = findViewById(R.id.srl_refresh);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CeilingAdapter(this, beanList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);


        //下拉刷新
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();

            }
        });
        //上拉加载
        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadmoreData();
            }
        });

    }

    /**
     * Header height depends on the status text: "10,20" contains "1" and gets 40. "20", "200" and
     * null get 90, because those headers show three total lines under the date.
     */
    private void initDecoration() {
        //全部、处理中和已处理时头部高度传入90，否则传入40
        if (appeal_status != null) {
            if (!appeal_status.contains("1")) {
                decorationHeight = 90;
            } else {
                decorationHeight = 40;
            }
        } else {
            decorationHeight = 90;
        }
        // Only one decoration is kept; without this removal each reload would stack another set of
        // headers.
        if (decoration != null) mRecyclerView.removeItemDecoration(decoration);
        decoration = SectionDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                //获取组名，用于判断是否是同一组
                if (beanList.size() > position) {
                    CeilingBean.BaseBean bean = beanList.get(position);
                    return bean.getgName();
                }
                return "";
            }

            @Override
            public View getGroupView(int position) {

                //获取自定定义的组View
                //静态头布局
                if (beanList.size() > position) {
                    CeilingBean.BaseBean bean = beanList.get(position);
                    View view;
                    // Uses the same contains("1") test as the height choice, so the 40dp header
                    // always gets the date-only layout and the 90dp header gets the totals layout.
                    if (appeal_status != null && appeal_status.contains("1")) {//未处理的情况，头布局只有一个日期
                        view = getLayoutInflater().inflate(R.layout.item_group, null, false);
                        TextView tvDateStamp = view.findViewById(R.id.tv_date_stamp);
                        tvDateStamp.setText(beanList.get(position).getgName());
                    } else {//其余情况：全部、处理中、已处理
                        view = getLayoutInflater().inflate(R.layout.item_group_with_data, null, false);
                        TextView tvDateStamp = view.findViewById(R.id.tv_date_stamp);
                        tvDateStamp.setText(beanList.get(position).getgName());

                        double sysrefund_sum = bean.getSysrefund_sum();
                        int sysrefund_total = bean.getSysrefund_total();
                        double transfer_sum = bean.getTransfer_sum();
                        int transfer_total = bean.getTransfer_total();
                        int refuse_total = bean.getRefuse_total();
                        double refuse_sum = bean.getRefuse_sum();

                        // The amounts are doubles concatenated directly, so Java's default
                        // formatting applies; for example, 12.0 shows as "12.0" and 12.5 as
                        // "12.5".
                        String transferLine = "转移:" + bean.getTransfer_total() + "单       转移金额:" + (bean.getTransfer_sum()) + "元";
                        String refundLine = "退款:" + bean.getSysrefund_total() + "单       退款金额:" + (bean.getSysrefund_sum()) + "元";
                        String rejectLine = "驳回:" + bean.getRefuse_total() + "单       驳回金额:" + (bean.getRefuse_sum()) + "元";
                        TextView tvLine1 = view.findViewById(R.id.tv_line_1);
                        tvLine1.setText(transferLine);
                        TextView tvLine2 = view.findViewById(R.id.tv_line_2);
                        tvLine2.setText(refundLine);
                        TextView tvLine3 = view.findViewById(R.id.tv_line_3);
                        tvLine3.setText(rejectLine);
                    }
                    return view;
                }
                // Positions past the end of beanList have no header view.
                return null;
            }

        }, new ArrayList<>()).build();
        //悬浮标题的高度
        SectionDecoration.getBuilder().setGroupHeight((int) Tools.dip2px(decorationHeight));
        mRecyclerView.addItemDecoration(decoration);

    }


    /**
     * Fast repeat taps are ignored. Type 10 opens the Face screens with appeal_no, and type 20
     * opens the Count screens with the whole row as "bean". Status 200 opens the result screen,
     * and any other status opens step 1. Other types open nothing, and all launches use request
     * code 1.
     */
    @Override
    public void onItemClick(int position) {
        if (Tools.isFastClick()) return;

        CeilingBean.BaseBean b = beanList.get(position);
        if (b instanceof CeilingBean.ResultBean.FirstBean) {
            CeilingBean.ResultBean.FirstBean mBean = (CeilingBean.ResultBean.FirstBean) b;
            if (mBean.getAppeal_type() == 10) {
                //未处理完成进入处理界面，已处理进入结果界面
                if (mBean.getAppeal_status() != 200) {
                    startActivityForResult(new Intent(mAtvitity, FaceErrorHandleStep1Activity.class).putExtra("appeal_no", mBean.getAppeal_no()), 1);
                } else {
                    // The result screen also gets the user's real name, which "" + turns into the
                    // text "null" when it is missing.
                    startActivityForResult(new Intent(mAtvitity, FaceErrorHandleResultActivity.class).putExtra("appeal_no", mBean.getAppeal_no()).putExtra("appeal_user", "" + mBean.getUser_truename()), 1);

                }

            }
            //未处理完成进入处理界面，已处理进入结果界面
            if (mBean.getAppeal_type() == 20) {
                if (mBean.getAppeal_status() != 200) {
                    startActivityForResult(new Intent(mAtvitity, CountErrorHandleStep1Activity.class).putExtra("bean", mBean), 1);
                } else {
                    startActivityForResult(new Intent(mAtvitity, CountErrorHandleResultActivity.class).putExtra("bean", mBean), 1);
                }
            }

        }

    }

    /**
     * Any child that returns RESULT_OK triggers a reload from page 1, whatever the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            initData();
        }
    }


    /**
     * Controls the filter dialog. The first row picks all, type 10 or type 20; the second row is a
     * multi-select of results whose labels depend on the type, and it shows only on the handled
     * tab. Commit writes the choices back to the activity fields and reloads.
     */
    class TopDialogViewHolder {

        private TextView tvFirstOne;
        private TextView tvFirstTwo;
        private TextView tvFirstThree;
        private LinearLayout llSecondLine;
        private TextView secondOne;
        private TextView secondTwo;
        private TextView secondThree;
        private TextView tvBtnCommit;
        private View view_bottom;

        public TopDialogViewHolder(LinearLayout top_dialog_view) {
            tvFirstOne = top_dialog_view.findViewById(R.id.tv_first_one);
            tvFirstTwo = top_dialog_view.findViewById(R.id.tv_first_two);
            tvFirstThree = top_dialog_view.findViewById(R.id.tv_first_three);
            llSecondLine = top_dialog_view.findViewById(R.id.ll_second_line);
            secondOne = top_dialog_view.findViewById(R.id.second_one);
            secondTwo = top_dialog_view.findViewById(R.id.second_two);
            secondThree = top_dialog_view.findViewById(R.id.second_three);
            tvBtnCommit = top_dialog_view.findViewById(R.id.tv_btn_commit);
            view_bottom = top_dialog_view.findViewById(R.id.view_bottom);


            tvFirstOne.setOnClickListener(firstOnClick);
            tvFirstTwo.setOnClickListener(firstOnClick);
            tvFirstThree.setOnClickListener(firstOnClick);


            secondOne.setOnClickListener(secondOnClick);
            secondTwo.setOnClickListener(secondOnClick);
            secondThree.setOnClickListener(secondOnClick);

            tvBtnCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    refreshStatus();

                    topDialogPw.dismiss();
                }
            });

        }


        /**
         * Restores the dialog from the current fields. Type "10" selects the second button with
         * transfer, refund and reject. Any other non-empty type selects the third button with
         * refund and reject, where the third slot is INVISIBLE so the layout keeps its place.
         */
        public void setStatus() {

            if (TextUtils.isEmpty(appeal_type)) {
                tvFirstOne.setSelected(true);
                tvFirstTwo.setSelected(false);
                tvFirstThree.setSelected(false);
                llSecondLine.setVisibility(View.GONE);
            } else if (appeal_type.contains("10")) {
                tvFirstOne.setSelected(false);
                tvFirstTwo.setSelected(true);
                tvFirstThree.setSelected(false);
                llSecondLine.setVisibility(View.VISIBLE);

                secondOne.setText("转移");
                secondTwo.setText("退款");
                secondThree.setText("驳回");
                secondThree.setVisibility(View.VISIBLE);

                // Each result code found in appeal_result selects its button; for example, "24,10"
                // selects refund and reject.
                if (!TextUtils.isEmpty(appeal_result)) {
                    if (appeal_result.contains("21")) {
                        secondOne.setSelected(true);
                    }
                    if (appeal_result.contains("24")) {
                        secondTwo.setSelected(true);
                    }
                    if (appeal_result.contains("10")) {
                        secondThree.setSelected(true);
                    }
                } else {
                    secondOne.setSelected(false);
                    secondTwo.setSelected(false);
                    secondThree.setSelected(false);
                }

            } else {
                tvFirstOne.setSelected(false);
                tvFirstTwo.setSelected(false);
                tvFirstThree.setSelected(true);
                llSecondLine.setVisibility(View.VISIBLE);

                secondOne.setText("退款");
                secondTwo.setText("驳回");
                secondThree.setVisibility(View.INVISIBLE);

                if (!TextUtils.isEmpty(appeal_result)) {
                    if (appeal_result.contains("24")) {
                        secondOne.setSelected(true);
                    }
                    if (appeal_result.contains("10")) {
                        secondTwo.setSelected(true);
                    }
                } else {
                    secondOne.setSelected(false);
                    secondTwo.setSelected(false);
                    secondThree.setSelected(false);
                }

            }
            // The result row is hidden unless the handled tab ("200") is active, even when a type
            // is chosen.
            if (!"200".equals(appeal_status)) {
                llSecondLine.setVisibility(View.GONE);
            }
        }

        /**
         * Both fields are reset to "" first, then rebuilt from the selected buttons. Results are
         * joined with leading commas and one leading comma is removed at the end. For example,
         * type 10 with refund and reject gives ",24" then ",24,10", which becomes "24,10"; all
         * three give "21,24,10"; type 20 with reject only gives "10".
         */
        public void refreshStatus() {
            appeal_type = "";
            appeal_result = "";
            if (tvFirstOne.isSelected()) {
                appeal_type = "";
                appeal_result = "";
            }
            if (tvFirstTwo.isSelected()) {
                appeal_type = "10";
                if (secondOne.isSelected()) {
                    appeal_result = "21";
                }
                if (secondTwo.isSelected()) {
                    appeal_result += ",24";
                }
                if (secondThree.isSelected()) {
                    appeal_result += ",10";
                }
            }

            if (tvFirstThree.isSelected()) {
                appeal_type = "20";
                if (secondOne.isSelected()) {
                    appeal_result = "24";
                }
                if (secondTwo.isSelected()) {
                    appeal_result += ",10";
                }
            }

            // Only the first comma is removed, which is enough because the first result added is
            // never prefixed with a comma.
            if (!TextUtils.isEmpty(appeal_result) && appeal_result.startsWith(",")) {
                appeal_result = appeal_result.substring(appeal_result.indexOf(",") + 1, appeal_result.length());
            }

            // Empty strings are not null, so choosing "all" sends appeal_type and appeal_result as
            // empty parameters.
            initData();
        }

        /**
         * Any first-row tap clears every result selection, even a tap on the already selected
         * type. It then relabels the result row for the chosen type and hides the row unless the
         * handled tab is active.
         */
        View.OnClickListener firstOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                secondOne.setSelected(false);
                secondTwo.setSelected(false);
                secondThree.setSelected(false);
                switch (v.getId()) {
                    case R.id.tv_first_one:
                        tvFirstOne.setSelected(true);
                        tvFirstTwo.setSelected(false);
                        tvFirstThree.setSelected(false);
                        llSecondLine.setVisibility(View.GONE);
                        break;
                    case R.id.tv_first_two:

                        tvFirstOne.setSelected(false);
                        tvFirstTwo.setSelected(true);
                        tvFirstThree.setSelected(false);
                        llSecondLine.setVisibility(View.VISIBLE);

                        secondOne.setText("转移");
                        secondTwo.setText("退款");
                        secondThree.setText("驳回");
                        secondThree.setVisibility(View.VISIBLE);
                        break;
                    case R.id.tv_first_three:

                        tvFirstOne.setSelected(false);
                        tvFirstTwo.setSelected(false);
                        tvFirstThree.setSelected(true);
                        llSecondLine.setVisibility(View.VISIBLE);

                        secondOne.setText("退款");
                        secondTwo.setText("驳回");
                        secondThree.setVisibility(View.INVISIBLE);
                        break;

                }
                if (!"200".equals(appeal_status)) {
                    llSecondLine.setVisibility(View.GONE);
                }

            }
        };
        /**
         * Each result button toggles on its own, so several results can be selected at once.
         */
        View.OnClickListener secondOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
            }
        };

    }


}
