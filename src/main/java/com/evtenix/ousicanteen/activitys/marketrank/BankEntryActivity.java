/*
 * Shows one month of bank settlement entries from a server list, with a month total and one row
 * per settled entry. onCreate puts the current year-month into tvMonth and calls initData, which
 * builds the date range from that text. The month picker and pull-to-refresh both call initData
 * again, so tvMonth is the shared record of the chosen month. On a successful response the total
 * is taken from the entry that has no settle date, and the adapter then drops that entry from the
 * rows. Tapping a row opens the detail screen for that entry's settle date.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.BankEntryJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 银行入账
 */
public class BankEntryActivity extends BaseActivityNew implements View.OnClickListener, OnRefreshListener {

    /**
     * Holds the chosen month as text; initData parses it back for the query, and the picker writes
     * it as yyyy-MM.
     */
    private TextView tvMonth;
    private TextView tvTotalAmount;
    private RecyclerView rvListBankEntry;
    private MyAdapter myAdapter;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_entry);
        tvMonth = findViewById(R.id.tv_month);
        tvTotalAmount = findViewById(R.id.tv_total_amount);
        rvListBankEntry = findViewById(R.id.rv_list_bank_entry);
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("银行入账");
        rvListBankEntry.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        myAdapter = new MyAdapter();
        rvListBankEntry.setAdapter(myAdapter);
        tvMonth.setOnClickListener(this);
        refreshLayout = findViewById(R.id.refresh_layout);
        // Must be set before initData runs, because initData reads this text to build the date
        // range.
        tvMonth.setText(DateUtil.getCurrentYearMonth());
        refreshLayout.setOnRefreshListener(this);
        showLoading();
        initData();
    }

    @Override
    public void initData() {
        HashMap<String, Object> params = new HashMap<>();
        String month = tvMonth.getText().toString();
        String monthEnd = DateUtil.getLastDayOfMonth(month);
        // The first day is made by appending "-01" to the month, then every hyphen becomes a
        // slash, so "yyyy-MM" becomes "yyyy/MM/01"; the month end from DateUtil gets the same
        // hyphen-to-slash change.
        params.put("startDate", (month + "-01").replaceAll("-", "/"));
        params.put("endDate", monthEnd.replaceAll("-", "/"));
        RetofitM.getInstance().post("/mapp/threeWithdrawal/getThreeWithdrawalList", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // The loading view and the refresh spinner are stopped before the result is
                // checked, so neither stays visible when the server reports an error.
                disMissLoading();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // A result of 1 is success; any other value shows the server's message and leaves
                // the list as it was.
                if (result.getResult() == 1) {
                    List<BankEntryJs> bankEntryJsList = JSON.parseArray(result.getRows(), BankEntryJs.class);
                    // Returning here leaves both the old total and the old rows on screen.
                    if (bankEntryJsList == null) {
                        return;
                    }
                    // the entry without a settle date carries the total amount
                    double totalAmount = 0;
                    // If several entries lack a settle date, the last one wins; if none does, the
                    // total stays 0.
                    for (int i = 0; i < bankEntryJsList.size(); i++) {
                        BankEntryJs bankEntryJs = bankEntryJsList.get(i);
                        if (Tools.isEmpty(bankEntryJs.getSettle_date())) {
                            totalAmount = bankEntryJs.getSettle_amt();
                        }
                    }
                    tvTotalAmount.setText("¥" + Tools.to2dotString(totalAmount));
                    // The adapter removes the undated entry from this same list, so the total must
                    // be read before this call.
                    myAdapter.setDataList(bankEntryJsList);
                } else {
                    Tools.showTopToast(mActivity, result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                // Failure stops the loading view and the spinner the same way as a response, and
                // shows a toast only when the throwable carries a message.
                super.onFailed(throwable);
                disMissLoading();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (throwable != null && throwable.getMessage() != null) {
                    Tools.showTopToast(mActivity, throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_month) {
            // Only the first two of the six picker flags are on, and the picker always opens at
            // today's date rather than the month already chosen.
            DateUtil.initCustomTimePicker(mActivity, DateUtil.getCurrentDate(), new boolean[]{true, true, false, false, false, false}, true, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The yyyy-MM form is needed because initData appends "-01" to this text.
                    String dataDt = DateUtil.getCurrent("yyyy-MM", date);
                    tvMonth.setText(dataDt);
                    showLoading();
                    initData();
                }
            }).show();

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads the month currently in tvMonth; finishRefresh is called in both callbacks of
        // initData.
        showLoading();
        initData();
    }


    /**
     * 银行入账列表适配器
     */
    class MyAdapter extends RecyclerView.Adapter {
        /**
         * Null until the first successful response; getItemCount treats null as an empty list.
         */
        private List<BankEntryJs> dataList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new MyViewHolder(getLayoutInflater().inflate(R.layout.item_bank_entry, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int i) {
            BankEntryJs bankEntryJs = dataList.get(i);
            MyViewHolder holder = (MyViewHolder) recyclerViewHolder;
            holder.tvMonth.setText(bankEntryJs.getSettle_date());
            // Rates are shown per mille by multiplying by 1000, so 0.006 shows as about 6‰; the
            // double is joined to the text without formatting.
            double weChatSettle = bankEntryJs.getSettlement() * 1000;
            holder.tvSettleAmt.setText("微信费率:"+weChatSettle+"‰");
            double aliPaySettle = bankEntryJs.getAli_settlement() * 1000;
            holder.tvAliSettlement.setText("支付宝费率"+aliPaySettle+"‰");
            holder.tvCompanyName.setText(bankEntryJs.getThree_name());
            // Zero and gains show in red with "+¥". A loss shows in green, and its amount is
            // negated so the minus sign is not printed twice: -12.5 becomes "-¥" plus
            // to2dotString(12.5).
            if (bankEntryJs.getSettle_amt() >= 0) {
                holder.tvAmount.setTextColor(ColorsStore.getColorByName("common_red1_danger_color"));
                holder.tvAmount.setText("+¥" + Tools.to2dotString(bankEntryJs.getSettle_amt()));
            } else {
                holder.tvAmount.setTextColor(ColorsStore.getColorByName("common_green_complete_color"));
                holder.tvAmount.setText("-¥" + Tools.to2dotString(0 - bankEntryJs.getSettle_amt()));
            }
            // A new listener is set on every bind, so a recycled row opens the date of the entry
            // it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String month = bankEntryJs.getSettle_date();
                    startActivity(new Intent(mActivity, BankEntryDetailActivity.class)
                            .putExtra("settle_date", month));
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Keeps the caller's list and removes undated entries from it in place, through the
         * iterator, so no concurrent-modification error arises during removal.
         */
        public void setDataList(List<BankEntryJs> dataList) {
            this.dataList = dataList;
            if (dataList != null && dataList.size() > 0) {
                Iterator<BankEntryJs> iterator = this.dataList.iterator();
                while (iterator.hasNext()) {
                    BankEntryJs bankEntryJs = iterator.next();
                    if (Tools.isEmpty(bankEntryJs.getSettle_date())) {
                        iterator.remove();
                    }
                }
            }
            // Also called for a null or empty list, which clears every row.
            notifyDataSetChanged();
        }

        /**
         * Looks up the five text views once per row view, so each bind only sets their text.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tvMonth;
            private TextView tvAmount;
            private TextView tvCompanyName;
            private TextView tvSettleAmt;
            private TextView tvAliSettlement;

            public MyViewHolder(View view) {
                super(view);
                tvMonth = view.findViewById(R.id.tv_month);
                tvAmount = view.findViewById(R.id.tv_amount);
                tvCompanyName = view.findViewById(R.id.tv_company_name);
                tvSettleAmt = view.findViewById(R.id.tv_settle_amt);
                tvAliSettlement = view.findViewById(R.id.tv_ali_settlement);
            }
        }
    }

}
