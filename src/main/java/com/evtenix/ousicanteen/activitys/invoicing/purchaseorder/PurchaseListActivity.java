/*
 * Shows one month of purchase orders for the current organisation and store, with a status filter,
 * pull-to-refresh, paged load-more and sticky day headers. initData resets to page 1 and rebuilds
 * the lists, while loadMore fetches the next page and appends to them. Both fill mDataList and
 * grouplist in step, one date string per order, so the adapter and the header decoration agree on
 * positions. The status popup and the month picker only change status or mDate and then call
 * initData. onResume reloads as well, so returning from the add, detail or search screens shows
 * fresh data.
 */
package com.evtenix.ousicanteen.activitys.invoicing.purchaseorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.listener.PowerGroupListener;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.util.ScreenUtil;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.weiget.SectionDecoration;
import com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.adapter.PurchaseOrderAdapter;
import com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.purchasebean.DayPurchaseBean;
import com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.purchasebean.PurchaseOrderBackBean;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.PopwinOrder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseListActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * Status codes sent to the server as status_id when a filter is picked in the popup; the value
     * 0 used for status means no filter.
     */
    private static final int Wait_Purchase = 19;
    private static final int Wait_In_Storage = 20;
    private static final int Some_In_Storage = 210;
    private static final int All_Finish = 300;
    private static final int All_Close = 400;
    private TextView mTvMonth;
    private LinearLayout mLlMonth;
    /**
     * Date string whose month sets the query range; it starts as today and is replaced by the
     * month picker.
     */
    private String mDate;
    private TextView mTvAmount;
    private TextView mTvStatus;
    private LinearLayout mLlStatus;
    private RecyclerView mRvPurchase;
    private PurchaseOrderAdapter mAdapter;
    private SmartRefreshLayout mSrlRefresh;
    private TextView mTvAddNew;
    /**
     * 0 means all statuses, and in that case initData and loadMore omit status_id from the
     * request.
     */
    private int status = 0;
    /**
     * One-based page index: initData sets it to 1 and loadMore increments it before each request.
     */
    int page = 1;
    private PopwinOrder mPopwin;
    /**
     * Flattened orders from every loaded day. grouplist below holds the matching day date at the
     * same index, and both lists must be changed together or the headers will label the wrong
     * rows.
     */
    private List<PurchaseOrderBackBean> mDataList = new ArrayList<>();

    //头部悬浮
    private List<String> grouplist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_list);
        tvTitle.setText("采购单管理");
        // The menu button acts as back; onClick finishes the activity for it.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        ivHeadRight.setVisibility(View.VISIBLE);
        // Picks the search icon variant that suits the current light or dark look.
        int res = Tools.setLightDarkImage(R.mipmap.w_search_ligth, R.mipmap.w_search_dark);
        ivHeadRight.setImageResource(res);
        ivHeadRight.setOnClickListener(this);
        // Defaults to today, so the first load covers the current month up to today.
        mDate = DateUtil.getCurrentDate();
        initView();

    }

    private void initView() {
        mTvMonth = findViewById(R.id.tv_month);
        mLlMonth = findViewById(R.id.ll_month);
        mLlMonth.setOnClickListener(this);
        mTvAmount = findViewById(R.id.tv_amount);
        mTvStatus = findViewById(R.id.tv_status);
        mLlStatus = findViewById(R.id.ll_status);
        mLlStatus.setOnClickListener(this);
        mRvPurchase = findViewById(R.id.rv_day_purchase);
        mRvPurchase.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PurchaseOrderAdapter(this);
        // Opening an existing order reuses the add screen, passing the order id and its status as
        // extras.
        mAdapter.setOnItemClickListener(new PurchaseOrderAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(PurchaseOrderBackBean purchase, int position) {
                Intent intent = new Intent(PurchaseListActivity.this, AddPurchaseOrderActivity.class);
                intent.putExtra("purchase", purchase.getOrder_id());
                intent.putExtra("status_id", purchase.getStatus_id());
                startActivity(intent);
            }
        });
        mRvPurchase.setAdapter(mAdapter);
        mSrlRefresh = findViewById(R.id.srl_refresh);
        // A pull-down reloads from page 1; a pull-up fetches the next page.
        mSrlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        mSrlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });

        mTvAddNew = findViewById(R.id.tv_add_new);
        mTvAddNew.setOnClickListener(this);
        // The decoration reads grouplist lazily on each draw, so it can be attached before any
        // data has arrived.
        initPopu();
        initDecoration();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so this is where the first load happens.
        initData();
    }

    @Override
    public void initData() {
        page = 1;
        // The range runs from the first to the last day of mDate's month. For the current month
        // the end is cut to mDate, so if mDate is day 15 the query covers days 1 to 15.
        String firstDayInMonth = DateUtil.getFirstDayInMonth(mDate);
        String lastDayInMonth = DateUtil.getLastDayInMonth(mDate);
        if (DateUtil.isCurrentMonth(mDate)) {
            lastDayInMonth = mDate;
        }
        Map<String, String> map = new HashMap<>();
        map.put("startdate", firstDayInMonth);
        map.put("enddate", lastDayInMonth);
        map.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        // The status is only sent when a filter is active.
        if (status != 0) {
            map.put("status_id", status + "");
        }
        map.put("page", page + "");
        // Ten day groups or rows per page, as the server interprets the limit.
        map.put("limit", 10 + "");
        RetofitM.getInstance().post("/app/purchasesku/showPurchaseOrderHistoryList", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // Both spinners are stopped because the same callback serves a pull-to-refresh and
                // a direct reload.
                if (mSrlRefresh != null) {
                    mSrlRefresh.finishLoadMore();
                    mSrlRefresh.finishRefresh();
                }
                if (result.getResult() == 1) {
                    if (!TextUtils.isEmpty(result.getData())) {
                        // data carries the total amount for the query, parsed as a double and
                        // formatted; an empty value shows 0.0.
                        mTvAmount.setText(Tools.subZoDoubleFourPoint(Double.parseDouble(result.getData())));
                    } else {
                        mTvAmount.setText("0.0");
                    }
                    // Both lists are cleared together so the page-1 rebuild keeps them the same
                    // length.
                    mDataList.clear();
                    grouplist.clear();
                    List<DayPurchaseBean> dayPurchaseBeans = JSON.parseArray(result.getRows(), DayPurchaseBean.class);
                    // An empty first page disables load-more; any returned days re-enable it after
                    // an earlier empty result.
                    if (dayPurchaseBeans == null || dayPurchaseBeans.size() == 0) {
                        mSrlRefresh.setEnableLoadMore(false);
                    } else {
                        mSrlRefresh.setEnableLoadMore(true);
                        // Each day's orders are appended, with that day's date added once per
                        // order. For example, day A with two orders and day B with one gives
                        // mDataList [a1, a2, b1] and grouplist [A, A, B], so headers are drawn
                        // above positions 0 and 2.
                        for (DayPurchaseBean bean : dayPurchaseBeans) {
                            if (bean.getLineList() != null && bean.getLineList().size() > 0) {
                                mDataList.addAll(bean.getLineList());
                                for (PurchaseOrderBackBean purchaseOrderBackBean : bean.getLineList()) {
                                    grouplist.add(bean.getOdate());
                                }
                            }
                        }

                    }
                    // The adapter receives the same list instance each time, so it sees later
                    // appends too.
                    mAdapter.setNewDate(mDataList);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    public void loadMore() {
        // The page is advanced before the request, so the page number already points at the one
        // being fetched.
        page++;
        String firstDayInMonth = DateUtil.getFirstDayInMonth(mDate);
        String lastDayInMonth = DateUtil.getLastDayInMonth(mDate);
        if (DateUtil.isCurrentMonth(mDate)) {
            lastDayInMonth = mDate;
        }
        Map<String, String> map = new HashMap<>();
        map.put("startdate", firstDayInMonth);
        map.put("enddate", lastDayInMonth);
        map.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        if (status != 0) {
            map.put("status_id", status + "");
        }
        map.put("page", page + "");
        map.put("limit", 10 + "");
        RetofitM.getInstance().post("/app/purchasesku/showPurchaseOrderHistoryList", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (mSrlRefresh != null) {
                    mSrlRefresh.finishLoadMore();
                    mSrlRefresh.finishRefresh();
                }
                if (result.getResult() == 1) {
                    if (!TextUtils.isEmpty(result.getData())) {
                        // The total amount is refreshed from each page response as well.
                        mTvAmount.setText(Tools.subZoDoubleFourPoint(Double.parseDouble(result.getData())));
                    } else {
                        mTvAmount.setText("0.0");
                    }
                    // Unlike initData, nothing is cleared; the new orders and their dates are
                    // appended to the end of both lists so indexes stay aligned.
                    List<DayPurchaseBean> dayPurchaseBeans = JSON.parseArray(result.getRows(), DayPurchaseBean.class);
                    // Sums the orders in this page across all of its days.
                    int count = 0;
                    for (DayPurchaseBean bean : dayPurchaseBeans) {
                        count = (bean.getLineList() == null ? 0 : bean.getLineList().size()) + count;
                        if (bean.getLineList() != null && bean.getLineList().size() > 0) {
                            mDataList.addAll(bean.getLineList());
                            for (PurchaseOrderBackBean purchaseOrderBackBean : bean.getLineList()) {
                                grouplist.add(bean.getOdate());
                            }
                        }
                    }
                    if (count < 0) {
                        mSrlRefresh.setEnableLoadMore(false);
                    }

                    mAdapter.setNewDate(mDataList);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    private void initPopu() {
        mPopwin = new PopwinOrder(this);
        mPopwin.setFocusable(true);
        // Restores full window opacity, undoing the dimming applied when the popup is shown in
        // onClick.
        mPopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        mPopwin.setItemOnclick(new PopwinOrder.OnItemClick() {
            @Override
            public void onItemClick(View v) {
                // Ignores taps that come too soon after the previous one.
                if (Tools.isFastClick()) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.tv_wait_purchase: //待采购
                        status = Wait_Purchase;
                        mTvStatus.setText("待采购");
                        break;
                    case R.id.tv_wait_in: //待入库
                        status = Wait_In_Storage;
                        mTvStatus.setText("待入库");
                        break;
                    case R.id.tv_some_in: //部分入库
                        status = Some_In_Storage;
                        mTvStatus.setText("部分入库");
                        break;
                    case R.id.tv_purchase_finish: //采购完成
                        status = All_Finish;
                        mTvStatus.setText("采购完成");
                        break;
                    case R.id.tv_purchase_close: //采购关闭
                        status = All_Close;
                        mTvStatus.setText("采购关闭");
                        break;
                    case R.id.tv_all: //全部
                        status = 0;
                        mTvStatus.setText("全部");
                        break;
                }
                // Any pick, including All, closes the popup and reloads from page 1 with the new
                // filter.
                mPopwin.dismiss();
                initData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The same rapid-tap guard covers every view routed through this handler.
        if (Tools.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_status: //状态筛选
                int[] locations1 = new int[2];
                mLlStatus.getLocationOnScreen(locations1);
                // Places the popup 70 px from the left, just below the status row and pulled up by
                // 25 px, using the row's on-screen position.
                mPopwin.showAtLocation(mLlStatus, Gravity.TOP | Gravity.LEFT, 70, locations1[1] + mLlStatus.getHeight() - 25);
                WindowManager.LayoutParams lp1 = getWindow().getAttributes();
                // Dims the window while the popup is open; the dismiss listener set in initPopu
                // sets it back to 1.
                lp1.alpha = 0.6f;
                getWindow().setAttributes(lp1);
                break;
            case R.id.ll_month:
                // Opens the month picker seeded with mDate; only the first two field flags are
                // enabled.
                DateUtil.initCustomTimePicker(this, mDate, new boolean[]{true, true, false, false, false, false}, false, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mDate = DateUtil.getTime(date);
                        // The label reads 本月 for the current month, "N月" within the current year,
                        // and a year-month string otherwise. If formatting throws, the label falls
                        // back to 本月 while mDate keeps the picked value.
                        if (DateUtil.isCurrentMonth(mDate)) {
                            mTvMonth.setText("本月");
                        } else {
                            try {
                                if (DateUtil.isCurrentYear(mDate)) {
                                    String month = DateUtil.getMonth(mDate);
                                    mTvMonth.setText(month + "月");
                                } else {
                                    String yearMonth = DateUtil.getYearMonth(mDate);
                                    mTvMonth.setText(yearMonth);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                mTvMonth.setText("本月");

                            }
                        }
                        // Reloads from page 1 for the newly picked month.
                        initData();
                    }
                }).show();
                break;
            case R.id.tv_add_new:
                startActivity(new Intent(this, AddPurchaseOrderActivity.class));
                break;
            case R.id.iv_head_right:
                // The search screen receives mDate as a string extra.
                startActivity(new Intent(mActivity, SearchPurchaseActivity.class).putExtra("mDate", mDate));
                break;
            case R.id.main_menu:
                finish();
                break;
        }
    }


    //设置头部悬浮View
    private void initDecoration() {

        // Orders are grouped by the date stored at the same index in grouplist. Positions past its
        // end return null, so no group is reported for them.
        SectionDecoration decoration = SectionDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                //获取组名，用于判断是否是同一组
                if (grouplist.size() > position) {
                    return grouplist.get(position);
                }

                return null;
            }

            @Override
            public View getGroupView(int position) {
                //获取自定义的组View
                if (grouplist.size() > position) {
                    // A fresh header view is inflated on each call and filled with the date for
                    // that position.
                    View view = getLayoutInflater().inflate(R.layout.put_storage_manager_list_itemtitle, null, false);
                    TextView textView = (TextView) view.findViewById(R.id.putstorage_manager_title);
                    textView.setText(grouplist.get(position));

                    return view;
                } else {
                    return null;
                }

            }
        }, new ArrayList<String>())
                .setGroupHeight(ScreenUtil.dip2px(this, 45))
                .build();
        // Attached once in initView; it reads grouplist at draw time, so later reloads update the
        // headers without re-adding it.
        mRvPurchase.addItemDecoration(decoration);
    }
}
