/*
 * Shows the per-transaction breakdown of a bank reconciliation for one settlement date, with
 * summary totals above a paged list. The date comes from the launching intent. Every fetch goes
 * through initData, which posts the current page, the optional type and channel filters and the
 * organisation id. It writes the totals into the summary views and hands the rows to the inner
 * adapter. Pull-to-refresh and the two filter pickers reset page to 1 so the list is replaced,
 * while load-more increments page so rows are appended. The adapter keeps position 0 for a section
 * header and marks the end of data with a sentinel row whose order number is "foot_view".
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.marketrank.reconciliation.PickDatePopuWindow;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.BankEntryDetailDataJs;
import com.evtenix.ousicanteen.http.entity.BankEntryDetailRowsItemJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.DateTypeBean;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/*******************************************************************************
 * Description:   //银行对账详情
 *******************************************************************************/

public class BankEntryDetailActivity extends BaseActivityNew implements OnLoadMoreListener, OnRefreshListener, View.OnClickListener {


    /**
     * Summary amounts filled on every successful response, from the data object rather than the
     * rows.
     */
    private TextView tvYinhangruzhangAmount;
    private TextView tvDangtianshouruAmount;
    private TextView tvDangtianzhichuAmount;
    private TextView tvZongshouxufeiAmount;
    private TextView tvDescCustomerCount;
    private TextView tvDescMealCount;
    private TextView tvDescMealAmount;
    private TextView tvDescAverage;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView tvTimeStamp;
    private View viewVerticalLine;
    private TextView tvRankStyle;
    private RecyclerView rvListDetail;
    /**
     * Holds the row list shown under the header; initData replaces or extends it depending on
     * page.
     */
    private MyAdapter myAdapter;
    /**
     * Settlement date from the intent; it is shown under the title and sent as settle_date on
     * every request.
     */
    private String settleDate;
    /**
     * 1-based page number sent to the server; onLoadMore raises it before fetching and the failure
     * paths lower it again.
     */
    private int page = 1;
    /**
     * Index into in_type_string; 0 means no type filter, so the parameter is left out of the
     * request.
     */
    int in_type = 0;
    /**
     * Order must match the dateType values built in onClick, because the picked index is used to
     * look up the label sent to the server.
     */
    String[] in_type_string = {"全部类型", "充值", "提现", "付款", "退款"};
    /**
     * Index into in_channel_string, with 0 meaning every channel; it works the same way as
     * in_type.
     */
    int in_channel = 0;
    String[] in_channel_string = {"全部渠道", "微信", "支付宝"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_entry_detail_acitivty);
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("银行对账详情");

        // The extra key is the text of a string resource, so the sender must use the same
        // resource.
        settleDate = getIntent().getStringExtra(getString(R.string.settleData));
        tvTitleBottom.setVisibility(View.VISIBLE);
        tvTitleBottom.setText(settleDate);

        // initView must run before initData, since the response handler writes to the refresh
        // layout, the adapter and the summary views that it looks up.
        initView();
        showLoading();
        initData();
    }

    private void initView() {
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        tvTimeStamp = findViewById(R.id.tv_time_stamp);
        viewVerticalLine = findViewById(R.id.view_vertical_line);
        tvRankStyle = findViewById(R.id.tv_rank_style);

        tvDescMealAmount = findViewById(R.id.tv_desc_meal_amount);
        tvYinhangruzhangAmount = findViewById(R.id.tv_yinhangruzhang_amount);
        tvDescCustomerCount = findViewById(R.id.tv_desc_customer_count);
        tvDangtianzhichuAmount = findViewById(R.id.tv_dangtianzhichu_amount);
        tvDescAverage = findViewById(R.id.tv_desc_average);
        tvDangtianshouruAmount = findViewById(R.id.tv_dangtianshouru_amount);
        tvDescMealCount = findViewById(R.id.tv_desc_meal_count);
        tvZongshouxufeiAmount = findViewById(R.id.tv_zongshouxufei_amount);

        rvListDetail = findViewById(R.id.rv_list_detail);
        rvListDetail.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        myAdapter = new MyAdapter();
        rvListDetail.setAdapter(myAdapter);

        // The activity itself handles both pull gestures; each one ends up in initData with a
        // different page value.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        tvTimeStamp.setOnClickListener(this);
        tvRankStyle.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Re-enabled on every request because addFootView turns load-more off once a page comes
        // back empty; a refresh or filter change must allow paging again.
        smartRefreshLayout.setEnableLoadMore(true);
        HashMap<String, String> params = new HashMap<>();
        // Page size is fixed at 30 rows per request.
        params.put("page", page + "");
        params.put("limit", "30");
        // Filters are sent as their label text, not as the index; for example in_type 2 sends the
        // third entry of in_type_string.
        if (in_type != 0)
            params.put("in_type", in_type_string[in_type]);
        params.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        params.put("settle_date", settleDate);
        if (in_channel != 0)
            params.put("in_channel", in_channel_string[in_channel]);

        RetofitM.getInstance().post("/mapp/threeWithdrawal/getThreeWithdrawalDetailList", params, new ICallBack() {

            @Override
            public void response(SimpleDataResult result) {
                // Both spinners are finished whichever gesture started the request, because the
                // handler does not track which one it was.
                disMissLoading();
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                // A result code of 1 means success; data carries the totals and rows carries this
                // page's list.
                if (result.getResult() == 1) {
                    BankEntryDetailDataJs dataJs = JSON.parseObject(result.getData(), BankEntryDetailDataJs.class);
                    List<BankEntryDetailRowsItemJs> bankEntryDetailRowsItemList = JSON.parseArray(result.getRows(), BankEntryDetailRowsItemJs.class);

                    tvYinhangruzhangAmount.setText(Tools.to2dotString("" + dataJs.getAmount()));
                    tvDangtianshouruAmount.setText(Tools.to2dotString("" + dataJs.getIn_amount()));

                    // expenditure is shown as a negative amount
                    double out_amount = 0;
                    // Negating zero would give -0.0, so zero is left as positive 0.0; any other
                    // value, for example 250.0, is shown as -250.0.
                    if (dataJs.getOut_amount() != 0)
                        out_amount = -dataJs.getOut_amount();
                    tvDangtianzhichuAmount.setText(Tools.to2dotString(out_amount) + "");

                    tvZongshouxufeiAmount.setText(Tools.to2dotString("" + dataJs.getSettle_amount()));

                    // Page 1 replaces the whole list, dropping any earlier footer sentinel. Later
                    // pages either append rows or, when empty, add the footer and stop paging.
                    if (page == 1) {
                        myAdapter.setDataList(bankEntryDetailRowsItemList);
                    } else {
                        if (bankEntryDetailRowsItemList == null || bankEntryDetailRowsItemList.size() == 0) {
                            myAdapter.addFootView();
                        } else
                            myAdapter.addDataList(bankEntryDetailRowsItemList);

                    }
                } else {
                    // Undoes the increment from onLoadMore so the next pull asks for the same page
                    // again; for example, a failed page 3 leaves page at 2 and the next load-more
                    // retries 3.
                    if (page > 1)
                        page--;
                    Tools.showTopToast(mActivity, result.getMessage());
                }
            }


            @Override
            public void onFailed(Throwable obj) {
                super.onFailed(obj);
                disMissLoading();
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                // Same rollback as the server-error branch, applied when the request itself fails.
                if (page > 1)
                    page--;
                Tools.showTopToast(mActivity, obj.getMessage());
            }
        });
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Increments first so initData requests the next page; the response handler decrements it
        // back if that page fails.
        page++;
        showLoading();
        initData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the response replace the list instead of appending.
        page = 1;
        showLoading();
        initData();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Builds one option per entry of in_type_string, with dateType equal to its array
            // index.
            case R.id.tv_time_stamp://选择类型
                List<DateTypeBean> dateTypeBeanList = new ArrayList<>();
                DateTypeBean dateTypeBean = new DateTypeBean();
                dateTypeBean.setChoise(true);
                dateTypeBean.setDateType(0);
                // The preceding setChoise(true) is overwritten here, so only the option matching
                // the current in_type is marked chosen.
                dateTypeBean.setChoise(in_type == 0);
                dateTypeBean.setDateTypeName("全部类型");
                dateTypeBeanList.add(dateTypeBean);

                DateTypeBean dateTypeBean1 = new DateTypeBean();
                dateTypeBean1.setChoise(true);
                dateTypeBean1.setDateType(1);
                dateTypeBean1.setChoise(in_type == 1);
                dateTypeBean1.setDateTypeName("充值");
                dateTypeBeanList.add(dateTypeBean1);

                DateTypeBean dateTypeBean2 = new DateTypeBean();
                dateTypeBean2.setChoise(true);
                dateTypeBean2.setDateType(2);
                dateTypeBean2.setChoise(in_type == 2);
                dateTypeBean2.setDateTypeName("提现");
                dateTypeBeanList.add(dateTypeBean2);

                DateTypeBean dateTypeBean3 = new DateTypeBean();
                dateTypeBean3.setChoise(true);
                dateTypeBean3.setDateType(3);
                dateTypeBean3.setChoise(in_type == 3);
                dateTypeBean3.setDateTypeName("付款");
                dateTypeBeanList.add(dateTypeBean3);

                DateTypeBean dateTypeBean4 = new DateTypeBean();
                dateTypeBean4.setChoise(true);
                dateTypeBean4.setDateType(4);
                dateTypeBean4.setChoise(in_type == 4);
                dateTypeBean4.setDateTypeName("退款");
                dateTypeBeanList.add(dateTypeBean4);

                // Passes the current index so the picker opens on the active filter.
                PickDatePopuWindow pickDatePopuWindow = new PickDatePopuWindow(BankEntryDetailActivity.this, dateTypeBeanList, in_type, 0, true);
                pickDatePopuWindow.setOnTimeSelectedListener(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked option's index is read from the clicked view's tag and cast
                        // to int, then used both for the label and as the new filter index.
                        in_type = (int) v.getTag();
                        if (in_type == 0) {
                            tvTimeStamp.setText("全部类型");
                        }
                        if (in_type == 1) {
                            tvTimeStamp.setText("充值");
                        }
                        if (in_type == 2) {
                            tvTimeStamp.setText("提现");
                        }
                        if (in_type == 3) {
                            tvTimeStamp.setText("付款");
                        }
                        if (in_type == 4) {
                            tvTimeStamp.setText("退款");
                        }
                        // A filter change starts again from page 1 so results from the old filter
                        // are replaced.
                        page = 1;
                        showLoading();
                        initData();
                    }
                });
                pickDatePopuWindow.show(baselayout);
                break;
            // Channel picker built the same way as the type picker, with indices matching
            // in_channel_string.
            case R.id.tv_rank_style://选择渠道
                List<DateTypeBean> dateTypeBeanList1 = new ArrayList<>();
                DateTypeBean dateTypeBean_1 = new DateTypeBean();
                dateTypeBean_1.setChoise(true);
                dateTypeBean_1.setDateType(0);
                dateTypeBean_1.setChoise(in_channel == 0);
                dateTypeBean_1.setDateTypeName("全部渠道");
                dateTypeBeanList1.add(dateTypeBean_1);

                DateTypeBean dateTypeBean1_1 = new DateTypeBean();
                dateTypeBean1_1.setChoise(true);
                dateTypeBean1_1.setDateType(1);
                dateTypeBean1_1.setChoise(in_channel == 1);
                dateTypeBean1_1.setDateTypeName("微信");
                dateTypeBeanList1.add(dateTypeBean1_1);

                DateTypeBean dateTypeBean2_1 = new DateTypeBean();
                dateTypeBean2_1.setChoise(true);
                dateTypeBean2_1.setDateType(2);
                dateTypeBean2_1.setChoise(in_channel == 2);
                dateTypeBean2_1.setDateTypeName("支付宝");
                dateTypeBeanList1.add(dateTypeBean2_1);

                PickDatePopuWindow pickDatePopuWindow_2 = new PickDatePopuWindow(BankEntryDetailActivity.this, dateTypeBeanList1, in_channel, 0, true);
                pickDatePopuWindow_2.setOnTimeSelectedListener(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Same index-from-tag handling as the type picker, stored in in_channel.
                        in_channel = (int) v.getTag();
                        if (in_channel == 0) {
                            tvRankStyle.setText("全部渠道");
                        }
                        if (in_channel == 1) {
                            tvRankStyle.setText("微信");
                        }
                        if (in_channel == 2) {
                            tvRankStyle.setText("支付宝");
                        }
                        page = 1;
                        showLoading();
                        initData();
                    }
                });
                pickDatePopuWindow_2.show(baselayout);
                break;
        }
    }

    /**
     * Position 0 is the header, positions 1..n map to dataList[0..n-1], and the last row may be
     * the "foot_view" sentinel. View types are 1 for the header, 2 for a transaction and 3 for the
     * end-of-list marker.
     */
    class MyAdapter extends RecyclerView.Adapter {

        private List<BankEntryDetailRowsItemJs> dataList;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Types 1 and 3 both use the header layout; onBindViewHolder tells them apart by view
            // type to set the text and alignment.
            if (i == 1) {
                return new MyHeaderHolder(getLayoutInflater().inflate(R.layout.item_bank_entry_header, viewGroup, false));
            }

            if (i == 2) {
                return new MyViewHolder(getLayoutInflater().inflate(R.layout.item_bank_entry_detail, viewGroup, false));
            }

            return new MyHeaderHolder(getLayoutInflater().inflate(R.layout.item_bank_entry_header, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            if (viewHolder instanceof MyViewHolder) {
                MyViewHolder myViewHolder = (MyViewHolder) viewHolder;

                // Offset by one because position 0 is taken by the header.
                BankEntryDetailRowsItemJs bankEntryDetailRowsItemJs = dataList.get(i - 1);
                // Positive amounts show in the red colour with a plus sign. Zero and negatives
                // show in green with a minus sign and the value negated; for example, -12.5 is
                // printed as "-¥" followed by the formatted 12.5.
                if (bankEntryDetailRowsItemJs.getAmount() > 0) {
                    myViewHolder.tvAmount.setTextColor(ColorsStore.getColorByName("common_red1_danger_color"));
                    myViewHolder.tvAmount.setText("+¥" + Tools.to2dotString(bankEntryDetailRowsItemJs.getAmount()));
                } else {
                    myViewHolder.tvAmount.setTextColor(ColorsStore.getColorByName("common_green_complete_color"));
                    myViewHolder.tvAmount.setText("-¥" + Tools.to2dotString(0 - bankEntryDetailRowsItemJs.getAmount()));
                }

                myViewHolder.tvInType.setText(bankEntryDetailRowsItemJs.getIn_type());
                myViewHolder.tvDateInChannel.setText(bankEntryDetailRowsItemJs.getTransaction_date() + " | " + bankEntryDetailRowsItemJs.getIn_channel());
                // The rate is multiplied by 1000 to show it per mille, so 0.006 shows as about 6‰.
                // The product and the fee are concatenated as raw numbers without rounding.
                myViewHolder.tvSettlement.setText("费率/手续费: " + bankEntryDetailRowsItemJs.getSettle() * 1000 + "‰ / " + bankEntryDetailRowsItemJs.getSettle_amount());

                myViewHolder.tvOrderNo.setText("订单流水号: " + bankEntryDetailRowsItemJs.getOrder_no());
                myViewHolder.tvThreeNo.setText("三方流水号: " + bankEntryDetailRowsItemJs.getThree_no());

            }

            if (viewHolder instanceof MyHeaderHolder) {
                // Type 1 is the left-aligned section title; any other header-layout row is the
                // centred end-of-list marker.
                if (getItemViewType(i) == 1) {
                    ((MyHeaderHolder) viewHolder).tvDesc.setText("对账明细");
                    ((MyHeaderHolder) viewHolder).tvDesc.setGravity(Gravity.LEFT);
                } else {
                    ((MyHeaderHolder) viewHolder).tvDesc.setText("----------------我也是有底线的----------------");
                    ((MyHeaderHolder) viewHolder).tvDesc.setGravity(Gravity.CENTER);
                }
            }
        }

        @Override
        public int getItemCount() {
            // One extra slot for the header, so an empty or null list still shows just the title
            // row.
            return dataList != null ? dataList.size() + 1 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (dataList != null && dataList.size() > 0) {
                // The check starts at position 2, so a sentinel in the first data slot is typed as
                // a normal row.
                if (position > 1 && dataList.get(position - 1).getOrder_no().equals("foot_view")) {
                    return 3;
                }
                // Position 0 is always the header; every other non-sentinel position is a
                // transaction row.
                return position == 0 ? 1 : 2;
            } else {
                return position == 0 ? 1 : 2;
            }

        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView tvInType;
            private TextView tvAmount;
            private TextView tvDateInChannel;
            private TextView tvOrderNo;
            private TextView tvThreeNo;
            private TextView tvSettlement;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                tvInType = itemView.findViewById(R.id.tv_in_type);
                tvAmount = itemView.findViewById(R.id.tv_amount);
                tvDateInChannel = itemView.findViewById(R.id.tv_date_in_channel);
                tvOrderNo = itemView.findViewById(R.id.tv_order_no);
                tvThreeNo = itemView.findViewById(R.id.tv_three_no);
                tvSettlement = itemView.findViewById(R.id.tv_settlement);
            }
        }

        class MyHeaderHolder extends RecyclerView.ViewHolder {

            private TextView tvDesc;

            public MyHeaderHolder(@NonNull View itemView) {
                super(itemView);
                tvDesc = itemView.findViewById(R.id.tv_desc);
            }
        }

        /**
         * Keeps the parsed list itself, which addDataList and addFootView later modify in place.
         */
        public void setDataList(List<BankEntryDetailRowsItemJs> bankEntryDetailRowsItemList) {
            this.dataList = bankEntryDetailRowsItemList;
            notifyDataSetChanged();
        }

        /**
         * Appends to the current list, so setDataList must have supplied a list first.
         */
        public void addDataList(List<BankEntryDetailRowsItemJs> bankEntryDetailRowsItemList) {
            this.dataList.addAll(bankEntryDetailRowsItemList);
            notifyDataSetChanged();
        }

        /**
         * Adds a blank row tagged "foot_view" that getItemViewType turns into the end-of-list
         * marker.
         */
        public void addFootView() {
            BankEntryDetailRowsItemJs detailRowsItemJs = new BankEntryDetailRowsItemJs();
            detailRowsItemJs.setOrder_no("foot_view");
            dataList.add(detailRowsItemJs);
            // Stops further load-more pulls; initData turns this back on for the next request.
            smartRefreshLayout.setEnableLoadMore(false);
            notifyDataSetChanged();
        }
    }
}
