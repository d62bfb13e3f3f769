/*
 * Shows a paged list of past orders for one machine, whose id comes in as an intent extra,
 * filtered by order type (spinner), order status (radio tabs) and a chosen day. Each filter change
 * sets mPage to 1 and calls refreshData, while load-more first increments mPage; both end in
 * requestData, which sends mOrderType, the status, mDate and the page to GridOrderManager. A
 * successful reply updates the order count and goes through parseRequestData, which replaces the
 * list on page 1 and appends otherwise. A failed or row-less page rolls mPage back, and onFinish
 * shows the no-data animation whenever the adapter is left empty.
 */
package com.evtenix.ousicanteen.activitys.gridark;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.app.http.Result;
import com.app.http.adapter.Converter;
import com.app.http.callback.Listener;
import com.app.utils.DateUtil;
import com.app.utils.LottieUtil;
import com.app.view.BaseRefreshActivity;
import com.app.view.adapter.LayoutManager;
import com.app.widget.MenuConfig;
import com.app.widget.picker.DateScrollerDialog;
import com.app.widget.picker.data.Type;
import com.app.widget.picker.listener.OnDateSetListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.gridark.adapter.GridHistoryAdapter;
import com.evtenix.ousicanteen.activitys.gridark.bean.GridData;
import com.evtenix.ousicanteen.activitys.gridark.bean.OrderStatus;
import com.evtenix.ousicanteen.activitys.gridark.bean.OrderType;
import com.evtenix.ousicanteen.activitys.gridark.bean.RowData;

import java.util.ArrayList;
import java.util.List;

/**
 * 取餐柜-配送历史；
 * 
 */
public class GridHistoryActivity extends BaseRefreshActivity {

    /**
     * Extra key shared by newIntent and getMachineId; the id is read back from the intent on every
     * request rather than stored in a field.
     */
    static final String KEY_MACHINE_ID = "KEY_MACHINE_ID";
    /**
     * The dotted pattern is only for the on-screen label, while the dashed pattern is the form
     * kept in mDate and sent with requests.
     */
    static final String DATE_PATTERN_1 = "yyyy.MM.dd";
    static final String DATE_PATTERN_2 = "yyyy-MM-dd";

    public static Intent newIntent(Context context, String machineId) {
        Intent intent = new Intent(context, GridHistoryActivity.class);
        intent.putExtra(KEY_MACHINE_ID, machineId);
        return intent;
    }

    @BindView(R.id.layDate)
    LinearLayout layDate;
    @BindView(R.id.tvDate)
    AppCompatTextView tvDate;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.tvOrderType)
    AppCompatTextView tvOrderType;
    @BindView(R.id.tvOrderCount)
    AppCompatTextView tvOrderCount;
    @BindView(R.id.layOrderStatus)
    RadioGroup layOrderStatus;
    @BindView(R.id.rcv)
    RecyclerView recyclerView;

    /**
     * mPage counts from 1; mOrderType and mOrderStatus hold enum codes and keep the int default 0
     * until a spinner item or a tab is chosen.
     */
    int mOrderType, mOrderStatus, mPage;
    String mDate;
    GridHistoryAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grid_history;
    }

    @Override
    protected String initTitle() {
        return "配送历史";
    }

    @Override
    protected void initUI() {
        hideStatusBarDivider();

        // Checking the All tab from code does not run onClickTabEvent, so mOrderStatus is not set
        // here.
        layOrderStatus.clearCheck();
        layOrderStatus.check(R.id.rdbOrderStatusAll);

        mAdapter = new GridHistoryAdapter(getActivity());
        mAdapter.setOnClickListener(new GridHistoryAdapter.OnClickListener() {
            @Override
            public void onItemClickListener(GridHistoryAdapter.ItemData itemData) {
                // Opens the detail screen for the tapped row, keyed only by its orderId.
                startActivity(GridOrderDetailActivity.newIntent(getActivity(), itemData.orderId));
            }
        });
        layDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog();
            }
        });

        LayoutManager.createLinearLayoutManager(getActivity(), LayoutManager.Orientation.VERTICAL)
            .bind(recyclerView, mAdapter);
    }

    @Override
    protected void initData() {
        // Sets the request date, the label and the picker's starting point to the current time
        // before the spinner is configured.
        setDate(System.currentTimeMillis());
        configSpinner();
    }

    @Override
    protected void onRefreshData() {
        // Pull-to-refresh always restarts from the first page.
        mPage = 1;
        refreshData();
    }

    @Override
    protected void onLoadMoreData() {
        loadData();
    }

    @Override
    public boolean isEnableLoadMore() {
        return true;
    }

    @OnClick({
            R.id.rdbOrderStatusAll, R.id.rdbOrderStatusComplete, R.id.rdbOrderStatusWait
    })
    protected void onClickTabEvent(View view) {
        // An id other than the three tabs leaves mOrderStatus unchanged, but the list is still
        // reloaded from page 1.
        switch (view.getId()) {
            case R.id.rdbOrderStatusAll:
                mOrderStatus = OrderStatus.STATUS_0.getCode();
                break;
            case R.id.rdbOrderStatusComplete:
                mOrderStatus = OrderStatus.STATUS_200.getCode();
                break;
            case R.id.rdbOrderStatusWait:
                mOrderStatus = OrderStatus.STATUS_20.getCode();
                break;
        }
        mPage = 1;
        refreshData();
    }

    private String getMachineId() {
        return getIntent().getStringExtra(KEY_MACHINE_ID);
    }

    private void configSpinner() {
        final String[] data = new String[]{
                OrderType.TYPE_0.getStr(), OrderType.TYPE_11.getStr(), OrderType.TYPE_19.getStr(),
        };
        MenuConfig.config(getActivity(), spinner, data, new MenuConfig.OnItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                tvOrderType.setText(data[position]);
                // The chosen label is matched back to its enum by string comparison; if none
                // matches, mOrderType keeps its earlier value and the reload still happens.
                if (OrderType.TYPE_0.getStr().equals(data[position])) {
                    setOrderType(OrderType.TYPE_0);
                } else if (OrderType.TYPE_11.getStr().equals(data[position])) {
                    setOrderType(OrderType.TYPE_11);
                } else if (OrderType.TYPE_19.getStr().equals(data[position])) {
                    setOrderType(OrderType.TYPE_19);
                }
                mPage = 1;
                refreshData();
            }
        });
    }

    private void refreshData() {
        // Requests mPage as it stands; every caller resets it to 1 beforehand.
        requestData(mOrderStatus, mDate, mPage);
    }

    private void loadData() {
        // Incremented before the request so mPage already names the page in flight; requestData's
        // callbacks undo this if that page fails or has no rows.
        mPage += 1;
        requestData(mOrderStatus, mDate, mPage);
    }

    private void setOrderType(OrderType type) {
        mOrderType = type.getCode();
    }

    private void setDate(long millisecond) {
        // Kept so the date picker opens on the day last chosen.
        mLastTime = millisecond;
        mDate = DateUtil.dateToString(millisecond, DATE_PATTERN_2);
        tvDate.setText(DateUtil.dateToString(millisecond, DATE_PATTERN_1));
    }

    private void setOrderCount(int count) {
        String text = String.format("%d单", count);
        tvOrderCount.setText(text);
    }

    long mLastTime;

    public void showDateDialog() {
        int textNormalColor = getActivity().getResources().
                getColor(R.color.skin_common_level5_base_color);
        int textSelectorColor = getActivity().getResources().
                getColor(R.color.skin_common_Brand1_color_dark);

        DateScrollerDialog dateScrollerDialog = new DateScrollerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("请选择日期")
                .setMinMilliseconds(System.currentTimeMillis() - 100 * (365L * 24L * 3600000L))
                .setMaxMilliseconds(System.currentTimeMillis())
                .setCurMilliseconds(mLastTime)
                .setWheelItemTextNormalColor(textNormalColor)
                .setWheelItemTextSelectorColor(textSelectorColor)
                .setCallback(new OnDateSetListener() {
                    @Override
                    public void onDateSet(DateScrollerDialog timePickerView, long millSeconds) {
                        // A newly picked day restarts paging, since earlier pages belong to the
                        // old date.
                        setDate(millSeconds);
                        mPage = 1;
                        refreshData();
                    }
                }).build();

        if (!dateScrollerDialog.isAdded()) {
            dateScrollerDialog.show(getSupportFragmentManager(), "year_month_day");
        }
    }

    private void requestData(int orderStatus, String date, final int page) {
        // mOrderType is read from the field while status and date arrive as arguments; page is
        // final so the callbacks can compare it with mPage once the reply arrives.
        GridOrderManager.requestOrderList(GridOrderManager.buildSearch(mOrderType, orderStatus, date, page,
                getMachineId()), new Listener<Result<GridData, RowData>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Result<GridData, RowData> result) {
                final GridData data = result.data;
                final List<RowData> dataList = result.rows;
                if (dataList == null) {
                    // Rolls back only if no newer request has moved mPage: a failed page 3 sets
                    // mPage back to 2 so the next load-more asks for 3 again, but if a refresh has
                    // already set mPage to 1 it is left alone.
                    if (page > 1 && mPage == page) {
                        mPage = page - 1;
                    }
                    return;
                }
                // The reply's records value is shown as the count text, separate from how many
                // rows this page holds.
                setOrderCount(result.records);
                parseRequestData(data, dataList);
            }

            @Override
            public void onFailure(Exception error) {
                if (page > 1 && mPage == page) {
                    mPage = page - 1;
                }
                showToast(error.getMessage());
            }

            @Override
            public void onFinish() {
                // Ends both the refresh and the load-more indicators, whichever one started the
                // request.
                refreshComplete();
                finishLoadMore();
                // Decides on the adapter's total, not on this page, so an empty later page does
                // not show the no-data view over existing rows.
                if (mAdapter.getItemCount() == 0) {
                    playAnimation();
                } else {
                    pauseAnimation();
                }
            }
        }, getLifecycle());
    }

    private void parseRequestData(GridData gridData, List<RowData> rowDataList) {
        List<GridHistoryAdapter.ItemData> itemDataList = new ArrayList<>();
        for (RowData rowData : rowDataList) {
            GridHistoryAdapter.ItemData itemData = new GridHistoryAdapter.ItemData();
            itemData.orderId = rowData.order_id;
            itemData.orderNo = rowData.serial_no;
            itemData.numList = rowData.grid_no;
            itemData.userName = rowData.user_truename;
            itemData.userPhone = rowData.phone_number;
            itemData.deliveryTime = rowData.put_in_date;
            itemData.takeTime = rowData.take_out_date;
            itemData.orderStatus = OrderStatus.getStatusEnum(rowData.order_status);

            // Each item is rebuilt from its JSON form, and the time fields are then rewritten on
            // that rebuilt object.
            String json = Converter.toJson(itemData);
            GridHistoryAdapter.ItemData tempItem = Converter.fromJson(json,
                    GridHistoryAdapter.ItemData.class);

            String deliveryTime = "";
            try {
                // A time that parses is re-formatted with DateUtil's default pattern; if parsing
                // throws, the raw string is kept, and a null or empty result becomes the label
                // followed by "-".
                deliveryTime = DateUtil.dateToString(DateUtil.stringToDate(tempItem.deliveryTime));
            } catch (Exception e) {
                deliveryTime = tempItem.deliveryTime;
            }
            if (TextUtils.isEmpty(deliveryTime)) {
                tempItem.deliveryTime = "送餐时间：-";
            } else {
                tempItem.deliveryTime = "送餐时间：" + deliveryTime;
            }

            String takeTime = "";
            try {
                takeTime = DateUtil.dateToString(DateUtil.stringToDate(tempItem.takeTime));
            } catch (Exception e) {
                takeTime = tempItem.takeTime;
            }
            if (TextUtils.isEmpty(takeTime)) {
                tempItem.takeTime = "取餐时间：-";
            } else {
                tempItem.takeTime = "取餐时间：" + takeTime;
            }

            itemDataList.add(tempItem);

        }

        // A page with fewer than 100 rows is taken as the last one: 100 rows keep load-more on,
        // and a following page of 37 turns it off.
        if (itemDataList.size() < 100) {
            setEnableLoadMore(false);
        } else {
            setEnableLoadMore(true);
        }

        // Page 1 clears the list even when it brings no rows, so an empty first page empties the
        // screen and onFinish then shows the animation.
        if (mPage == 1) {
            mAdapter.removeAllItems();
        }
        if (itemDataList.isEmpty()) {
            return;
        }
        mAdapter.addItems(itemDataList);
    }

    private void playAnimation() {
        // The animation and no-data views are looked up on every call rather than held in fields.
        LottieAnimationView animationView = findViewById(R.id.animationView);
        animationView.setVisibility(View.VISIBLE);
        LottieUtil.playAnimation(animationView);
        AppCompatTextView noData = findViewById(R.id.tvNoData);
        noData.setVisibility(View.VISIBLE);
    }

    private void pauseAnimation() {
        LottieAnimationView animationView = findViewById(R.id.animationView);
        animationView.setVisibility(View.GONE);
        LottieUtil.pauseAnimation(animationView);
        AppCompatTextView noData = findViewById(R.id.tvNoData);
        noData.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Stops the animation before the base class tears the activity down.
        pauseAnimation();
        super.onDestroy();
    }

}
