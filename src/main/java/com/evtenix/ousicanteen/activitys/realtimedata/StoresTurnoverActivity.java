/*
 * Shows one row of turnover figures per store for a chosen date range and opens a per-store detail
 * screen when a row is tapped. Creation sets the range to today, fills the header and calls
 * initData, which posts start_date, end_date and an optional mark to the turnover endpoint and
 * hands the parsed list to the adapter. Tapping the date area opens AllRoundTimerPicker; its
 * result overwrites startDay, ednDay and mark, refreshes the header and reloads. The adapter reads
 * startDay and ednDay again when a row is tapped, so the detail screen receives whatever range is
 * current at that moment.
 */
package com.evtenix.ousicanteen.activitys.realtimedata;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.marketrank.AllRoundTimerPicker;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.TurnoverStoreJs;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoresTurnoverActivity extends BaseActivityNew {

    @BindView(R.id.tv_date_stamp)
    TextView tv_date_stamp;
    @BindView(R.id.rv_market_ranking)
    RecyclerView rv_market_ranking;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_week_day)
    TextView tvWeekDay;


    private MarketRankAdapter adapter;
    /**
     * Both hold dates as text in the form DateUtil returns and are sent unchanged as start_date
     * and end_date.
     */
    private String startDay, ednDay;
    /**
     * Sent as the mark parameter; it starts as "1" and is replaced by whatever the picker returns,
     * including null.
     */
    private String mark = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stores_turnover);
        ButterKnife.bind(this);
        tvTitle.setText("营业数据");
        mainMenu.setVisibility(View.VISIBLE);
        // Both ends are set to today, so the same-day branch below always runs on creation and the
        // week-day label ends up visible.
        startDay = DateUtil.getCurrentDate();
        ednDay = DateUtil.getCurrentDate();
        adapter = new MarketRankAdapter();
        rv_market_ranking.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rv_market_ranking.setAdapter(adapter);
        // Hidden first so only the same-day branch decides whether the label shows.
        tvWeekDay.setVisibility(View.GONE);

        if (ednDay.equals(startDay)) {
            tv_date_stamp.setText(startDay);
            tvWeekDay.setVisibility(View.VISIBLE);
            tvWeekDay.setText(DateUtil.getDayInWeek(startDay));
        } else {
            // A range is shown as the two dates joined by a separator.
            tv_date_stamp.setText(startDay + "  至  " + ednDay);
        }
        // Loads once on creation; later loads come only from the picker callback.
        initData();
    }

    /**
     * Sends a request for the current range and fills the list from the reply, with the loading
     * indicator shown until the callback runs.
     */
    @Override
    public void initData() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("start_date", startDay);
        map.put("end_date", ednDay);
        // TextUtils.isEmpty is true for null as well as "", so a picker result without a mark
        // leaves the parameter out of the request entirely.
        if (!TextUtils.isEmpty(mark))
            map.put("mark", mark);

        RetofitM.getInstance().request("/mapp/realtime/getTurnoverByStore", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // A result code of 1 means success; data is a JSON array of store records, and any
                // other code only shows the server message while the old rows stay on screen.
                if (result.getResult() == 1) {
                    List<TurnoverStoreJs> list = JSON.parseArray(result.getData(), TurnoverStoreJs.class);
                    // Replaces the whole list and redraws every row.
                    adapter.setDataList(list);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });

    }

    /**
     * Clicks on the list and refresh layout are delivered here too but match no branch, so they do
     * nothing.
     */
    @OnClick({R.id.tv_date_stamp, R.id.rl_time_stamp, R.id.rv_market_ranking, R.id.refreshLayout, R.id.main_menu})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.main_menu) {
            finish();

        } else if (i == R.id.tv_date_stamp || i == R.id.rl_time_stamp) {
            // Today's date is passed to the picker together with the current range.
            String s = DateUtil.getYearMonthDay(new Date().getTime());
            new AllRoundTimerPicker(mActivity, startDay, ednDay, s)
                    .setOnSummitListener(new SmartCallBack<Map<String, String>>() {
                        @Override
                        public void onSuccess(Map<String, String> object) {
                            // The picker reports its choice as a map with start_date, end_date and
                            // mark keys.
                            startDay = object.get("start_date");
                            ednDay = object.get("end_date");
                            mark = object.get("mark");

                            // Unlike onCreate, the range branch must hide the week-day label,
                            // because an earlier single-day choice may have made it visible.
                            if (ednDay.equals(startDay)) {
                                tv_date_stamp.setText(startDay);
                                tvWeekDay.setVisibility(View.VISIBLE);
                                tvWeekDay.setText(DateUtil.getDayInWeek(startDay));
                            } else {
                                tv_date_stamp.setText(startDay + "  至  " + ednDay);
                                tvWeekDay.setVisibility(View.GONE);
                            }
                            // Reloads with the new range so the list matches the header.
                            initData();
                        }
                    });

        }
    }

    @Override
    public void onFragmentDataBack(String name, String value) {

    }


    /**
     * Binds one store per row and also serves as the click listener for every row, so taps are
     * handled in one place.
     */
    public class MarketRankAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        /**
         * Null until the first successful load; getItemCount reports zero rows until then.
         */
        private List<TurnoverStoreJs> dataList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_stroes_rank, parent, false);
            return new MarketRankViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MarketRankViewHolder viewHolder = (MarketRankViewHolder) holder;
            TurnoverStoreJs data = dataList.get(position);
            viewHolder.tvMachineName.setText(data.getStore_name());
            // Each store needs at least two entries in its list: index 0 gives the shown values
            // and index 1 gives the signed change shown beside each of them.
            TurnoverStoreJs.ListBean today = data.getList().get(0);
            TurnoverStoreJs.ListBean before = data.getList().get(1);
            viewHolder.tvTotal.setText("" + Tools.to2dotString(today.getTurnover()));    //营业额
            setDataValue(viewHolder.tvTotalChange, before.getTurnover());

            viewHolder.tvOrderCount.setText("" + today.getOrder_number());   //订单量
            setDataValueInteger(viewHolder.tvOrderCountChange, before.getOrder_number());

            viewHolder.tvCustomer.setText("" + today.getUser_number());    //客户数
            setDataValueInteger(viewHolder.tvCustomerChange, before.getUser_number());

            // The per-order price is formatted to two decimals like the turnover.
            viewHolder.tvPreOrderPrice.setText("" + Tools.to2dotString(today.getUnitprice()));  //客单价

            setDataValue(viewHolder.tvPreOrderPriceChange, before.getUnitprice());

            // The position is stored as the row's tag so the shared onClick can find the store;
            // rebinding a recycled row overwrites the tag.
            viewHolder.itemView.setOnClickListener(this);
            viewHolder.itemView.setTag(position);
        }

        /**
         * A negative change is shown as formatted, keeping its own minus sign, in one colour; zero
         * or more gets a "+" and the other colour, so -1.5 shows with its minus sign and 0 shows
         * as "+" followed by the formatted zero.
         */
        private void setDataValue(TextView textView, double temp) {
            if (temp < 0) {
                textView.setTextColor(Color.parseColor("#36C536"));
                textView.setText("" + Tools.to2dotString(temp));
            } else {
                textView.setTextColor(Color.parseColor("#FF3333"));
                textView.setText("+" + Tools.to2dotString(temp));
            }
        }

        /**
         * The same sign rule for whole numbers: -3 shows as "-3", 0 as "+0" and 7 as "+7".
         */
        private void setDataValueInteger(TextView textView, int temp) {
            if (temp < 0) {
                textView.setTextColor(Color.parseColor("#36C536"));
                textView.setText("" + temp);
            } else {
                textView.setTextColor(Color.parseColor("#FF3333"));
                textView.setText("+" + temp);
            }
        }


        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        public void setDataList(List<TurnoverStoreJs> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        /**
         * Opens the detail screen for the tapped store with its name, its id under the key wh_id
         * and the current range; mark is not passed on.
         */
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            TurnoverStoreJs item = dataList.get(position);
            startActivity(new Intent(StoresTurnoverActivity.this, TurnoverDetailActivity.class)
                    .putExtra("store_name", item.getStore_name())
                    .putExtra("start_date", startDay)
                    .putExtra("end_date", ednDay)
                    .putExtra("wh_id", item.getStore_id()));
        }


        /**
         * Looks up the nine text views once per inflated row so binding never searches the layout
         * again.
         */
        public class MarketRankViewHolder extends RecyclerView.ViewHolder {
            private TextView tvMachineName, tvTotal, tvTotalChange, tvOrderCount, tvOrderCountChange,
                    tvCustomer, tvCustomerChange, tvPreOrderPrice, tvPreOrderPriceChange;
            private View itemView;

            MarketRankViewHolder(View itemview) {
                super(itemview);
                itemView = itemview;
                tvMachineName = itemView.findViewById(R.id.tv_machine_name);
                tvTotal = itemView.findViewById(R.id.tv_total);
                tvTotalChange = itemView.findViewById(R.id.tv_total_change);
                tvOrderCount = itemView.findViewById(R.id.tv_order_count);
                tvOrderCountChange = itemView.findViewById(R.id.tv_order_count_change);
                tvCustomer = itemView.findViewById(R.id.tv_customer);
                tvCustomerChange = itemView.findViewById(R.id.tv_customer_change);
                tvPreOrderPrice = itemView.findViewById(R.id.tv_pre_order_price);
                tvPreOrderPriceChange = itemView.findViewById(R.id.tv_pre_order_price_change);

            }
        }
    }
}
