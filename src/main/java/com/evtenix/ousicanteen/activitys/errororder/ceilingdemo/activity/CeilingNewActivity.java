/*
 * Shows a paged, filterable list of appeal orders fetched from /mapp/appeal/list, with a two-tab
 * switch, a date-range picker, a type/result filter and a store filter. Every filter lives in
 * shared fields (appeal_status, appeal_type, appeal_result, startDay, ednDay, selWh_id) that both
 * initData and initMore read to build the same request. initData restarts at page 1 and replaces
 * the list, while initMore asks for the next page and appends to it. initView must run before any
 * request because the reply handlers use the views it binds. getStoreList fills storeJsList once
 * at creation for the store dialog. onResume reloads, so the first load and each return to the
 * screen go through initData.
 */
package com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.errororder.ErrorFaceAppealActivityNew;
import com.evtenix.ousicanteen.activitys.errororder.ErrorCountAppealFaceActivity;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.adapter.CeilingNewAdapter;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.bean.AppealOrderBean;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.bean.DateUnitDataBean;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.listener.PowerGroupListener;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.weiget.SectionDecoration;
import com.evtenix.ousicanteen.activitys.marketrank.AllRoundTimerPicker;
import com.evtenix.ousicanteen.activitys.smartplate.bean.ListStringBean;
import com.evtenix.ousicanteen.adapters.BottomDialogListAdapter;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.StoreJs;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.RecyclerViewTopDecoration;
import com.evtenix.ousicanteen.widget.TabWithIndicator;
import com.evtenix.ousicanteen.widget.TabWithIndicatorNew;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 吸顶式菜单
 */
public class CeilingNewActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * Start of the query range, stored with " 00:00:00" appended; it is sent as start_date.
     */
    private String startDay;
    /**
     * End of the query range, sent as end_date. It starts as the current time and becomes a picked
     * day plus " 23:59:59" after the picker is used.
     */
    private String ednDay;
    /**
     * Sticky section-header decoration built by initDecoration.
     */
    private SectionDecoration decoration;
    /**
     * Rows shown by the adapter. It stays null until a successful non-empty first-page reply;
     * initData replaces it with a new list, and initMore appends to that list.
     */
    List<AppealOrderBean> AppealList;
    private TextView mTvMonth,mTvStatus,mTvStoreStatus;
    private ImageView mIvMonthDown,mIvStatus,mIvStoreStatus;
    private LinearLayout mLlMonth,mLlStatus,mLlStoreStatus,mLlData;
    private RecyclerView mRvOrderList;

    TextView tvTransferNumber;
    TextView tvTransferAmount;
    TextView tvSysrefundNumber;
    TextView tvSysrefundAmount;
    TextView tvRefuseNumber;
    TextView tvRefuseAmount;
    private CeilingNewAdapter mCeilingNewAdapter;
    /**
     * One-based page number sent as "page"; initData sets it to 1 and initMore increments it
     * before each request.
     */
    private int page;
    private SmartRefreshLayout srl_refresh;
    private String mDate;
    private TextView mTvNoDataMsg;
    private LottieAnimationView mLottieView;
    /**
     * "10,20" while the first tab is active and "200" for the second tab; "200" also selects the
     * six-entry filter list and the summary panel.
     */
    public String appeal_status = "10,20";
    /**
     * appeal_type and appeal_result are null when no filter applies, and a null value is left out
     * of the request.
     */
    private String appeal_type;
    private String appeal_result;
    private TabWithIndicatorNew tabWithIndicator;
    /**
     * Label of the current type filter; tab switches and dialog picks overwrite it.
     */
    private String status = "全部";//状态
    private ArrayList<String> tabString = new ArrayList<>();
    private String mark = "2";

    /**
     * Reloads page 1 with the current filters every time the activity resumes. This includes the
     * first display, because onCreate only sets the filters and requests the store list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Binds the views, takes the stored current store as the initial store filter, and sets the
     * default range from the first day of the current month at 00:00:00 to now. The month label
     * shows the year-month of that moment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceiling_new);
        initView();
        // With no stored wh_id, selWh_id stays "" and selWh_name stays "全部门店", so the request
        // covers all stores.
        if (!TextUtils.isEmpty(SharePreUtil.getInstance().getCurStore().getWh_id())) {
            selWh_id = SharePreUtil.getInstance().getCurStore().getWh_id();
            selWh_name = SharePreUtil.getInstance().getCurStore().getWh_name();
        }
        mDate = DateUtil.getCurrentTime();
        startDay = DateUtil.getFirstDayInMonth(mDate) + " 00:00:00";
        mTvMonth.setText(DateUtil.getYearMonth2(mDate));
        ednDay = mDate;
        tvTitle.setText("异常订单管理");
        tvTitle.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        // Replaces the right side of the title bar with a search icon. It opens
        // SearchErrorOrderActivity with the current store id under request code 100, so a
        // RESULT_OK return reloads through onActivityResult.
        View serachView = mActivity.getLayoutInflater().inflate(R.layout.s_iv_search, llRightTip, false);
        llRightTip.removeAllViews();
        llRightTip.addView(serachView);
        serachView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CeilingNewActivity.this,SearchErrorOrderActivity.class);
                intent.putExtra("selWh_id",selWh_id);
                startActivityForResult(intent,100);
            }
        });
        // Fetched once per creation; the store dialog builds its entries from the result.
        getStoreList();
    }

    /**
     * Handles the title menu (closes the screen), the date picker, and the two filter dialogs;
     * isSelStore tells the shared dialog which filter a pick belongs to.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //主界面左上角菜单
            case R.id.main_menu:
                finish();
                break;
            case R.id.ll_month:
                String currentTime =  DateUtil.getYearMonthDay(new Date().getTime());
                // The picker receives the current range, which already carries time suffixes, and
                // today's date as an upper bound. On submit it returns start_date, end_date and
                // mark.
                new AllRoundTimerPicker(mActivity, startDay, ednDay, currentTime).setOnSummitListener(new SmartCallBack<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> object) {
                        startDay = object.get("start_date");
                        ednDay = object.get("end_date");
                        // Label rule: a single day shows that day; otherwise mark "2" shows the
                        // start's year-month, and any other mark shows "start  至  end". The time
                        // suffixes are appended only after the label is set, so they never appear
                        // on screen.
                        String mark = object.get("mark");
                        //显示时间
                        if (startDay.equals(ednDay)) {
                            mTvMonth.setText(startDay);
                        } else {
                            if (mark.equals("2")) {
                                mTvMonth.setText(DateUtil.getYearMonth2(startDay));
                            } else {
                                mTvMonth.setText(startDay + "  至  " + ednDay);
                            }
                        }
                        startDay = startDay + " 00:00:00";
                        ednDay = ednDay + " 23:59:59";

                        initData();
                    }
                });
                break;
            case R.id.ll_status:
                // Second tab ("200"): six combined type-and-result entries, for example "人脸异常-转移".
                // First tab: only the three type entries. Each list starts with "全部类型" at id -1.
                isSelStore = false;
                if (appeal_status.equals("200")) {
                    ArrayList<ListStringBean> selStatusList = new ArrayList<>();
                    selStatusList.add(new ListStringBean(-1,"全部类型"));
                    selStatusList.add(new ListStringBean(0,"人脸异常-转移"));
                    selStatusList.add(new ListStringBean(1,"人脸异常-退款"));
                    selStatusList.add(new ListStringBean(2,"人脸异常-驳回"));
                    selStatusList.add(new ListStringBean(3,"金额多结算-退款"));
                    selStatusList.add(new ListStringBean(4,"金额多结算-驳回"));
                    initStatusDialog(selStatusList);
                } else {
                    ArrayList<ListStringBean> selStatusList = new ArrayList<>();
                    selStatusList.add(new ListStringBean(-1,"全部类型"));
                    selStatusList.add(new ListStringBean(0,"人脸异常"));
                    selStatusList.add(new ListStringBean(1,"金额多结算"));
                    initStatusDialog(selStatusList);
                }
                break;

            case R.id.ll_storeStatus:
                // The store list has "全部门店" first and then one entry per loaded store, with its
                // list index as id and its wh_id attached. If the store request failed or returned
                // nothing, only "全部门店" is offered.
                isSelStore = true;
                ArrayList<ListStringBean> selStatusList = new ArrayList<>();
                selStatusList.add(new ListStringBean(-1,"","全部门店"));
                if (storeJsList != null && storeJsList.size() != 0) {
                    for (int i = 0; i < storeJsList.size(); i++) {
                        StoreJs storeJs = storeJsList.get(i);
                        selStatusList.add(new ListStringBean(i,storeJs.getWh_id(),storeJs.getWh_name()));
                    }
                }
                initStatusDialog(selStatusList);
                break;
        }
    }

    /**
     * Index of the active tab. It is compared in the listener so that tapping the already-active
     * tab sends no request.
     */
    private int tabIndex = 0;
    /**
     * Sets up the two tabs, filter bars, order list, pull-to-refresh and summary views.
     */
    private void initView() {
        tabString.add("待审核");
        tabString.add("已审核");
        tabWithIndicator = findViewById(R.id.twi_tip);
        tabWithIndicator.initView(tabString, tabIndex);
        tabWithIndicator.setOnTabSelectedListener(new TabWithIndicator.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Switching tabs clears the type and result filters and resets the label to
                // "全部类型", but keeps the date and store filters. The first tab hides the summary
                // panel; on the second tab the reply decides whether it shows.
                if (index != tabIndex) {
                    tabIndex = index;
                    if (tabIndex == 0){
                        appeal_status = "10,20";
                        appeal_result = null;
                        appeal_type = null;
                        status = "全部类型";
                        mLlData.setVisibility(View.GONE);
                    } else {
                        appeal_result = null;
                        appeal_type = null;
                        appeal_status = "200";
                        status = "全部类型";
                    }
                     mTvStatus.setText(status);
                     initData();
                }

            }
        });

        mTvMonth = findViewById(R.id.tv_month);
        mIvMonthDown = findViewById(R.id.iv_month_down);
        mLlMonth = findViewById(R.id.ll_month);
        mLlMonth.setOnClickListener(this);
        mTvStatus = findViewById(R.id.tv_status);
        mIvStatus = findViewById(R.id.iv_status);
        mLlStatus = findViewById(R.id.ll_status);
        mLlStatus.setOnClickListener(this);
        mTvStoreStatus = findViewById(R.id.tv_storeStatus);
        mIvStoreStatus = findViewById(R.id.iv_storeStatus);
        mLlStoreStatus = findViewById(R.id.ll_storeStatus);
        mLlStoreStatus.setOnClickListener(this);
        mRvOrderList = findViewById(R.id.rv_order_list);

        srl_refresh = findViewById(R.id.srl_refresh);
        // Load-more stays off until an initData reply reports more pages than the current one.
        srl_refresh.setEnableLoadMore(false);
        mCeilingNewAdapter = new CeilingNewAdapter(this);
        mCeilingNewAdapter.setOnItemClickListener(new CeilingNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AppealOrderBean bean) {
                // Routes by appeal_type. Type 10 opens ErrorCountAppealFaceActivity when
                // getISCommon() is true, otherwise ErrorFaceAppealActivityNew. Type 20 and every
                // other type open ErrorCountAppealFaceActivity after setType("20") or
                // setType("30") on the bean itself. All use request code 100, so a RESULT_OK
                // return reloads the list.
                if (bean.getAppeal_type() == 10){
                    if(bean.getISCommon()){
                        Intent intent = new Intent(CeilingNewActivity.this, ErrorCountAppealFaceActivity.class);
                        intent.putExtra("bean",bean);
                        startActivityForResult(intent,100);
                    }else {
                        Intent intent = new Intent(CeilingNewActivity.this, ErrorFaceAppealActivityNew.class);
                        intent.putExtra("bean",bean);
                        startActivityForResult(intent,100);
                    }
                } else if (bean.getAppeal_type() == 20){
                    Intent intent = new Intent(CeilingNewActivity.this, ErrorCountAppealFaceActivity.class);
                    bean.setType("20");
                    intent.putExtra("bean",bean);
                    startActivityForResult(intent,100);
                } else  {
                    Intent intent = new Intent(CeilingNewActivity.this, ErrorCountAppealFaceActivity.class);
                    bean.setType("30");
                    intent.putExtra("bean",bean);
                    startActivityForResult(intent,100);
                }
            }
        });
        mRvOrderList.setLayoutManager(new LinearLayoutManager(this));
        mRvOrderList.setAdapter(mCeilingNewAdapter);
        // Pull-to-refresh restarts from page 1 through initData; load-more fetches the following
        // page through initMore.
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initMore();
            }
        });

        mLlData = findViewById(R.id.ll_data);
        tvTransferNumber = findViewById(R.id.tv_transfer_number);
        tvTransferAmount = findViewById(R.id.tv_transfer_amount);
        tvSysrefundNumber = findViewById(R.id.tv_sysrefund_number);
        tvSysrefundAmount = findViewById(R.id.tv_sysrefund_amount);
        tvRefuseNumber = findViewById(R.id.tv_refuse_number);
        tvRefuseAmount = findViewById(R.id.tv_refuse_amount);

        mLottieView = findViewById(R.id.lottie_view);
        mTvNoDataMsg = findViewById(R.id.tv_no_data_msg);
    }

    /**
     * Requests the next page with the same filters as initData and appends its rows. page is
     * incremented first, so the first load-more after a fresh load asks for page 2.
     */
    private void initMore() {
        page++;
        Map<String, String> params = new HashMap<>();
        if (appeal_type != null) {
            params.put("appeal_type", appeal_type);
        }
        if (appeal_status != null) {
            params.put("appeal_status", appeal_status);
        }
        if (appeal_result != null){
            params.put("appeal_result", appeal_result+"");
        }
        if (!TextUtils.isEmpty(startDay) && !TextUtils.isEmpty(ednDay)) {
            params.put("start_date", startDay);
            params.put("end_date", ednDay);
        }
        params.put("page", page +"");
        params.put("limit", "10");
        // wh_id is always sent; it is "" when all stores are selected.
        params.put("wh_id", selWh_id+"");

        showLoading();
        RetofitM.getInstance().request("/mapp/appeal/list",params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // Both indicators are finished because this callback does not know whether a
                // load-more or a refresh started the request.
                if (srl_refresh != null){
                    srl_refresh.finishLoadMore();
                    srl_refresh.finishRefresh();
                }

                if (result.getResult() == 1){
                    List<DateUnitDataBean> dataBeans = JSON.parseArray(result.getData(), DateUnitDataBean.class);
                    List<AppealOrderBean> list = JSON.parseArray(result.getRows(), AppealOrderBean.class);
                    // An empty page turns load-more off and shows the no-data background. A page
                    // shorter than the limit of 10 also turns load-more off. For example, 7 rows
                    // means this is the last page.
                    if (list == null || list.size() == 0){
                        srl_refresh.setEnableLoadMore(false);
                        mRvOrderList.setBackgroundResource(R.mipmap.no_data_bg);
                    } else {
                        mRvOrderList.setBackgroundResource(R.drawable.shape_null);
                        if (list.size() < 10){
                            srl_refresh.setEnableLoadMore(false);
                        }
                    }
                    if (list != null) {
                        AppealList.addAll(list);
                    }
                    // The adapter is given the whole accumulated list, not just the new rows.
                    mCeilingNewAdapter.setListData(AppealList);
                    // On the second tab, the summary panel is refreshed from the first data entry
                    // of this reply.
                    if (appeal_status.equals("200")){
                        if (dataBeans != null && dataBeans.size() > 0) {
                            DateUnitDataBean object = dataBeans.get(0);
                            double sysrefund_sum = object.getSysrefund_sum();
                            int sysrefund_total = object.getSysrefund_total();
                            double transfer_sum = object.getTransfer_sum();
                            int transfer_total = object.getTransfer_total();
                            int refuse_total = object.getRefuse_total();
                            double refuse_sum = object.getRefuse_sum();
                            mLlData.setVisibility(View.VISIBLE);
                            tvTransferNumber.setText(transfer_total+"单");
                            tvTransferAmount.setText(transfer_sum+"元");
                            tvSysrefundNumber.setText(sysrefund_total+"单");
                            tvSysrefundAmount.setText(sysrefund_sum+"元");
                            tvRefuseNumber.setText(refuse_total+"单");
                            tvRefuseAmount.setText(refuse_sum+"元");
                        }
                    }
                } else {
                    Tools.showTopToast(CeilingNewActivity.this,result.getMessage());
                }
            }
        });
    }

    private BottomDialogUtil bottomListDialogUtil;
    private View viewListDialog;
    /**
     * Builds a new bottom dialog on each call and fills it with slist. Picking an entry updates
     * the matching filter and reloads page 1.
     */
    private void initStatusDialog(ArrayList<ListStringBean> slist){
        bottomListDialogUtil = new BottomDialogUtil();
        bottomListDialogUtil.creatDialog(mActivity, R.layout.dialog_bottom_list_layout_new);
        viewListDialog = bottomListDialogUtil.getViewDialog();

        RecyclerView rv_list = viewListDialog.findViewById(R.id.rv_list);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        rv_list.setLayoutManager(layoutManager);

        RecyclerViewTopDecoration itemViewTopDecoration = new RecyclerViewTopDecoration(Tools.dip2pxInt(10));
        rv_list.addItemDecoration(itemViewTopDecoration);
        // Position highlighted when the dialog opens; it stays 0 when nothing matches. Type mode
        // matches the status label's text and stops at the first hit. Store mode matches
        // selWh_name and keeps the last hit.
        int curSelPos = 0;
        if (!isSelStore) {
            for (int i = 0; i < slist.size(); i++) {
                if (slist.get(i).getName().equals(mTvStatus.getText().toString().trim())) {
                    curSelPos = i;
                    break;
                }
            }
        } else {
            for (int i = 0; i < slist.size(); i++) {
                ListStringBean store = slist.get(i);
                if (selWh_name.equals(store.getName())) {
                    curSelPos = i;
                }
            }
        }
        BottomDialogListAdapter adapter = new BottomDialogListAdapter(CeilingNewActivity.this,curSelPos);
        adapter.setmDataList(slist);
        adapter.setOnItemClickListener(new BottomDialogListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ListStringBean bean) {
                // Picking "全部门店" clears selWh_id to "", which drops the store restriction; any
                // other store sets its wh_id.
                if (isSelStore){
                    mTvStoreStatus.setText(bean.getName());
                    selWh_name = bean.getName();
                    if (selWh_name.equals("全部门店")) selWh_id = "";
                    else selWh_id = bean.getWh_id();
                    bottomListDialogUtil.getBottomDialog().dismiss();
                } else {
                    mTvStatus.setText(bean.getName());
                    status = bean.getName();
                    bottomListDialogUtil.getBottomDialog().dismiss();
                    if (status.equals("全部类型")) {
                        appeal_type = null;
                        appeal_result = null;
                    } else {
                        // Each substring check runs in turn, so an entry can set both fields.
                        // "人脸异常-退款" gives type 10 with result 24, and "金额多结算-驳回" gives type 20
                        // with result 10. Type-only entries such as "人脸异常" set appeal_type and
                        // leave appeal_result as it was.
                        if (status.contains("人脸异常")) {
                            appeal_type = "10";
                        }
                        if (status.contains("金额多结算")) {
                            appeal_type = "20";
                        }
                        if (status.contains("转移")) {
                            appeal_result = "21";
                        }
                        if (status.contains("退款")) {
                            appeal_result = "24";
                        }
                        if (status.contains("驳回")) {
                            appeal_result = "10";
                        }
                    }
                }
                // Both the store and the type branch reload page 1 with the updated filters.
                initData();
            }
        });
        rv_list.setAdapter(adapter);
    }

    /**
     * Store filter shared by both requests; "" with the name "全部门店" means no store restriction.
     */
    private String selWh_id = "";
    private String selWh_name = "全部门店";
    private List<StoreJs> storeJsList = new ArrayList<>();
    private boolean isSelStore = false;
    /**
     * Loads the stores of the current organisation into storeJsList and resolves selWh_name from
     * the preselected selWh_id. When several stores share that id, the last one wins. The store
     * label is set inside a runOnUiThread post.
     */
    private void getStoreList() {
        String curOrgId = SharePreUtil.getInstance().getCurOrgId();
        Map<String, String> params = new HashMap<>();
        params.put("org_id", curOrgId);
        showLoading();
        RetofitM.getInstance().request("/mapp/wh/getWhByOrgId", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    storeJsList = JSON.parseArray(result.getRows(), StoreJs.class);
                    if (storeJsList != null && storeJsList.size() > 0) {
                        if(SharePreUtil.getInstance().getCurStore() != null){
                            for (int i = 0; i < storeJsList.size(); i++) {
                                if (selWh_id.equals(storeJsList.get(i).getWh_id())) {
                                    selWh_name = storeJsList.get(i).getWh_name();
                                }
                            }
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvStoreStatus.setText(selWh_name);
                        }
                    });
                } else {
                    // The replies "无数据" and "无可管理门店" are silently ignored; any other failure
                    // message is shown as a toast.
                    if (!result.getMessage().equals("无数据") && !result.getMessage().equals("无可管理门店")) {
                        Tools.showToast(""+result.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                disMissLoading();
            }
        });
    }

    //获取异常订单报表数据
    @Override
    public void initData() {
        // A new query always restarts at page 1 and keeps load-more off until the reply decides
        // otherwise.
        page = 1;
        srl_refresh.setEnableLoadMore(false);
        // Same parameter set as initMore. Null type and result filters and an incomplete date
        // range are left out, and page and the limit of 10 are always sent.
        Map<String, String> params = new HashMap<>();
        if (appeal_type != null) {
            params.put("appeal_type", appeal_type);
        }
        if (appeal_status != null) {
            params.put("appeal_status", appeal_status);
        }
        if (appeal_result != null){
            params.put("appeal_result", appeal_result+"");
        }
        if (!TextUtils.isEmpty(startDay) && !TextUtils.isEmpty(ednDay)) {
            params.put("start_date", startDay);
            params.put("end_date", ednDay);
        }
        params.put("page", page +"");
        params.put("limit", "10");
        params.put("wh_id", selWh_id+"");

        showLoading();
        RetofitM.getInstance().request("/mapp/appeal/list", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (srl_refresh != null){
                    srl_refresh.finishLoadMore();
                    srl_refresh.finishRefresh();
                }

                if (result.getResult() == 1) {
                    // Load-more is enabled only when getTotal() exceeds the current page number,
                    // which is 1 here.
                    if (result.getTotal() > page) {
                        srl_refresh.setEnableLoadMore(true);
                    } else {
                        srl_refresh.setEnableLoadMore(false);
                    }

                    List<DateUnitDataBean> dataBeans = JSON.parseArray(result.getData(), DateUnitDataBean.class);
                    List<AppealOrderBean> list = JSON.parseArray(result.getRows(), AppealOrderBean.class);
                    // An empty reply clears the adapter, hides the summary panel and shows the
                    // no-data text with a looping Lottie animation (data.json, images under
                    // "lsj/"). It then returns before the list and summary code.
                    if (list == null || list.size() == 0){
                        srl_refresh.setEnableLoadMore(false);
                        mCeilingNewAdapter.setListData(null);
                        mRvOrderList.setBackgroundResource(R.mipmap.no_data_bg);
                        srl_refresh.setEnableLoadMore(false);
                        mLlData.setVisibility(View.GONE);

                        mTvNoDataMsg.setVisibility(View.VISIBLE);
                        mLottieView.setVisibility(View.VISIBLE);
                        mLottieView.setImageAssetsFolder("lsj/");
                        mLottieView.setAnimation("data.json");
                        mLottieView.loop(true);
                        mLottieView.playAnimation();
                        return;
                    }
                    // A first page with fewer than 10 rows turns load-more off even when the total
                    // allowed it.
                    if (list.size() < 10){
                        srl_refresh.setEnableLoadMore(false);
                    }
                    mLottieView.pauseAnimation();
                    mLottieView.setVisibility(View.GONE);
                    mTvNoDataMsg.setVisibility(View.GONE);
                    mRvOrderList.setBackgroundResource(R.drawable.shape_null);
                    // A new list replaces the previous rows, so later initMore calls append to
                    // this page.
                    AppealList = new ArrayList<>();
                    AppealList.addAll(list);
                    mCeilingNewAdapter.setListData(AppealList);
                    // The summary panel is shown only on the second tab and only when the reply
                    // carries data. On the first tab it keeps its current visibility, which the
                    // tab switch sets to hidden.
                    if (appeal_status.equals("200")){
                        if (dataBeans != null && dataBeans.size() > 0) {
                            mLlData.setVisibility(View.VISIBLE);
                            DateUnitDataBean object = dataBeans.get(0);
                            double sysrefund_sum = object.getSysrefund_sum();
                            int sysrefund_total = object.getSysrefund_total();
                            double transfer_sum = object.getTransfer_sum();
                            int transfer_total = object.getTransfer_total();
                            int refuse_total = object.getRefuse_total();
                            double refuse_sum = object.getRefuse_sum();
                            tvTransferNumber.setText(transfer_total+"单");
                            tvTransferAmount.setText(transfer_sum+"元");
                            tvSysrefundNumber.setText(sysrefund_total+"单");
                            tvSysrefundAmount.setText(sysrefund_sum+"元");
                            tvRefuseNumber.setText(refuse_total+"单");
                            tvRefuseAmount.setText(refuse_sum+"元");
                        } else {
                            mLlData.setVisibility(View.GONE);
                        }
                    }
                } else {
                    Tools.showTopToast(CeilingNewActivity.this,result.getMessage());
                }
            }
        });
    }

    /**
     * Builds a sticky group-header decoration over mRvOrderList. Each header is 88dp high and is
     * inflated per row from that row's DateUnitDataBean counts and sums.
     */
    private void initDecoration() {
        decoration = SectionDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                if (position < AppealList.size()) {
                    AppealList.get(position).getGname();
                }
                return "";
            }

            @Override
            public View getGroupView(int position) {
                // Positions at or beyond the end of AppealList get no header view (null).
                if (AppealList.size() > position){
                        DateUnitDataBean data = AppealList.get(position).getData();
                        double sysrefund_sum = data.getSysrefund_sum();
                        int sysrefund_total = data.getSysrefund_total();
                        double transfer_sum = data.getTransfer_sum();
                        int transfer_total = data.getTransfer_total();
                        int refuse_total = data.getRefuse_total();
                        double refuse_sum = data.getRefuse_sum();

                        //获取一个布局文件的view
                        final View customerView = getLayoutInflater().inflate(R.layout.item_group_appeal_order_data, null, false);
                       RelativeLayout rlRoot = customerView.findViewById(R.id.rl_root);
                        // The header root is sized to the full screen width because it is inflated
                        // without a parent.
                        ConstraintLayout.LayoutParams paramCurrentSibling = new ConstraintLayout.LayoutParams(Tools.getScreenWidth(mActivity), ViewGroup.LayoutParams.WRAP_CONTENT);
                        rlRoot.setLayoutParams(paramCurrentSibling);
                        TextView tvTransferNumber = customerView.findViewById(R.id.tv_transfer_number);
                        TextView tvTransferAmount = customerView.findViewById(R.id.tv_transfer_amount);
                        TextView tvSysrefundNumber = customerView.findViewById(R.id.tv_sysrefund_number);
                        TextView tvSysrefundAmount = customerView.findViewById(R.id.tv_sysrefund_amount);
                        TextView tvRefuseNumber = customerView.findViewById(R.id.tv_refuse_number);
                        TextView tvRefuseAmount = customerView.findViewById(R.id.tv_refuse_amount);
                    tvTransferNumber.setText(transfer_total+"单");
                    tvTransferAmount.setText(transfer_sum+"元");
                    tvSysrefundNumber.setText(sysrefund_total+"单");
                    tvSysrefundAmount.setText(sysrefund_sum+"元");
                    tvRefuseNumber.setText(refuse_total+"单");
                    tvRefuseAmount.setText(refuse_sum+"元");
                    return customerView;
                }
            return null;
            }
        }, new ArrayList<>()).build();
        decoration.getBuilder().setGroupHeight((int) Tools.dip2px(88));
        mRvOrderList.addItemDecoration(decoration);
    }

    /**
     * Any RESULT_OK return reloads page 1, whatever the request code; the search screen and all
     * detail screens use code 100.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            initData();
        }
    }
}
