/*
 * Shows one store's operations totals and per-dish lines for a chosen month. monthTime is the only
 * state that picks the data. onCreate and each pick from the month picker set it and call
 * initData, which relabels the month and requests the report for the month's first-to-last-day
 * range. The response rewrites the six summary texts and refills lineList in place. LineAdapter
 * reads lineList directly, so a notifyDataSetChanged after the refill is all the list needs.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.DayOperateJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 月经营: the daily operations report summed over a month. The month (this one at first, another
 * picked from the title) is sent as its first and last day; the totals and the per-dish lines are
 * shown as on the daily screen.
 */
public class MonthOperateActivity extends BaseActivityNew implements View.OnClickListener {
    private TextView tvMonth;
    private TextView tvQtyActual, tvQtySale, tvQtyBalance, tvQtyStock, tvRateLoss, tvRateDeviation;
    private RecyclerView rvLines;
    /**
     * Shared with LineAdapter, which keeps no copy; it is cleared and refilled on each response
     * instead of being replaced.
     */
    private List<DayOperateJs.LineListBean> lineList = new ArrayList<>();
    /**
     * Any instant inside the chosen month; only its year and month matter, because both ends of
     * the date range come from it.
     */
    private long monthTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_operate);
        tvTitle.setText("月经营");
        mainMenu.setVisibility(View.VISIBLE);
        tvMonth = findViewById(R.id.tv_month);
        tvMonth.setOnClickListener(this);
        tvQtyActual = findViewById(R.id.tv_qty_actual);
        tvQtySale = findViewById(R.id.tv_qty_sale);
        tvQtyBalance = findViewById(R.id.tv_qty_balance);
        tvQtyStock = findViewById(R.id.tv_qty_stock);
        tvRateLoss = findViewById(R.id.tv_rate_loss);
        tvRateDeviation = findViewById(R.id.tv_rate_deviation);
        rvLines = findViewById(R.id.rv_lines);
        rvLines.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The adapter is attached before the first request, so the response can always call
        // notifyDataSetChanged on it.
        rvLines.setAdapter(new LineAdapter());
        // initData does not show the loading view itself, so each caller shows it first, and the
        // response dismisses it.
        showLoading();
        initData();
    }

    @Override
    public void initData() {
        // The label changes before the request, so it shows the picked month even when the request
        // fails.
        tvMonth.setText(DateUtil.getYearMonth(monthTime));
        Map<String, String> param = new HashMap<>();
        param.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        // For a time in a 30-day month, startdate is that month's day 01 and enddate its day 30.
        param.put("startdate", MonthOperateTool.getFirstYearMonthDayOfMonth(monthTime));
        param.put("enddate", MonthOperateTool.getLastYearMonthDayOfMonth(monthTime));
        RetofitM.getInstance().request("/mapp/dayreport/showDayreport", param, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // Clearing first means a failed or empty response leaves an empty list and the
                // no-data background.
                lineList.clear();
                // Only a result of 1 is parsed; any other result leaves js null and takes the
                // toast branch.
                DayOperateJs js = result.getResult() == 1 ? JSON.parseObject(result.getData(), DayOperateJs.class) : null;
                if (js != null) {
                    tvQtyActual.setText("实做统计: " + js.getQty_actual() + "份");
                    tvQtySale.setText("销售统计: " + js.getQty_sale() + "份");
                    tvQtyBalance.setText("结余统计: " + js.getQty_balance() + "份");
                    tvQtyStock.setText("库存: " + js.getQty_stock() + "份");
                    // Rates arrive as fractions: a rate_loss of 0.125 becomes 12.5 before
                    // formatting and the percent sign.
                    tvRateLoss.setText("报损率统计: " + Tools.to2dotString(js.getRate_loss() * 100) + "%");
                    tvRateDeviation.setText("偏差率统计: " + Tools.to2dotString(js.getRate_deviation() * 100) + "%");
                    // A report without lineList leaves the list empty.
                    if (js.getLineList() != null) lineList.addAll(js.getLineList());
                } else if (result.getResult() != 1) {
                    Tools.showToast(result.getMessage());
                }
                rvLines.getAdapter().notifyDataSetChanged();
                // An empty list gets the no-data image as background, and any other list a plain
                // shape.
                rvLines.setBackgroundResource(lineList.size() == 0 ? R.mipmap.no_data_bg : R.drawable.shape_null);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks from any other view and returns early while Tools.isFastClick() reports a
        // repeat.
        if (v.getId() != R.id.tv_month || Tools.isFastClick()) return;
        // The picker opens on the current month's first day, and the flags enable only the first
        // two of six columns, year and month in the pickerview library's order.
        DateUtil.initCustomTimePicker(mActivity, MonthOperateTool.getFirstYearMonthDayOfMonth(monthTime),
                new boolean[]{true, true, false, false, false, false}, true, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        // The picked time is kept as is; any day in the month gives the same
                        // range.
                        monthTime = date.getTime();
                        showLoading();
                        initData();
                    }
                }).show();
    }

    class LineAdapter extends RecyclerView.Adapter<LineAdapter.LineViewHolder> {

        @Override
        public LineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LineViewHolder(getLayoutInflater().inflate(R.layout.item_month_operate_line, parent, false));
        }

        @Override
        public void onBindViewHolder(LineViewHolder holder, int position) {
            DayOperateJs.LineListBean line = lineList.get(position);
            // The unit is added after "/" only when the line has one.
            holder.tvSkuName.setText(line.getSku_name() + (line.getUnit_name() == null ? "" : "/" + line.getUnit_name()));
            // Stock, actual and sale are printed as returned, while balance and loss go through
            // Tools.subZeroAndDot on their string form.
            holder.tvValues.setText("库存" + line.getQty_stock() + "  实做" + line.getQty_actual() + "  销售" + line.getQty_sale()
                    + "  结余" + Tools.subZeroAndDot(line.getQty_balance() + "") + "  报损" + Tools.subZeroAndDot(line.getQty_loss() + ""));
            // Both rates are multiplied by 100, as in the summary texts.
            holder.tvRates.setText("报损率" + Tools.to2dotString(line.getRate_loss() * 100) + "%  偏差率" + Tools.to2dotString(line.getRate_deviation() * 100) + "%");
        }

        @Override
        public int getItemCount() {
            return lineList.size();
        }

        class LineViewHolder extends RecyclerView.ViewHolder {
            TextView tvSkuName;
            TextView tvValues;
            TextView tvRates;

            LineViewHolder(View itemView) {
                super(itemView);
                tvSkuName = itemView.findViewById(R.id.tv_sku_name);
                tvValues = itemView.findViewById(R.id.tv_values);
                tvRates = itemView.findViewById(R.id.tv_rates);
            }
        }
    }
}
