/*
 * Shows one store's daily operating report for a chosen date, fetched from
 * /mapp/dayreport/showDayreport. A successful load fills the summary labels, rebuilds a header row
 * (a fixed dish column plus six columns in a horizontal scroll view) and hands the line list to
 * TableBodyAdapter. The adapter draws one row per dish plus a trailing totals row, and drawing
 * that totals row writes the sums back into the shared dayOperateJs. When editing is enabled, a
 * dish whose balance/loss cell still holds the placeholder can be filled in through a dialog. The
 * whole report is then uploaded to /mapp/dayreport/addOrUpdateDayreport and reloaded on success.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.CHScrollBaseActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.DayOperateJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.CHScrollViewA;
import com.evtenix.ousicanteen.widget.DialogInputYuSun;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every header and row scroll view is added to mHScrollViews, the list inherited from
 * CHScrollBaseActivity.
 */
public class DayOperateActivity extends CHScrollBaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitleText;
    private TextView tvHeadRight1;
    private ImageView tvHeadRight2;
    private SmartRefreshLayout refreshLayout;
    private TextView tvQtyActual;
    private TextView tvQtySale;
    private TextView tvQtyBalance;
    private TextView tvQtyStock;
    private TextView tvRateLoss;
    private TextView tvRateDeviation;
    private LinearLayout llTableHead;
    private ListView llTableBody;
    /**
     * Shared by every load; initData replaces its data instead of creating a new adapter.
     */
    private TableBodyAdapter adapter;
    /**
     * Report date as yyyy-MM-dd; sent as the request parameter, shown in the header label and used
     * as the picker's starting date.
     */
    private String yyyy_mm_dd;
    /**
     * Taken from the launching intent and false when the extra is absent, so the balance/loss
     * cells stay read-only unless the caller asks otherwise.
     */
    private boolean edit_enable;
    /**
     * Last successfully parsed report; null until the first load succeeds, and the adapter's
     * totals row and the upload both read and write it.
     */
    private DayOperateJs dayOperateJs;

    /**
     * Binds the views, defaults the date to today and starts the first load; pull-to-refresh and
     * date changes reload through the same initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_operate);
        edit_enable = getIntent().getBooleanExtra("edit_enable", false);
        // The base class title bar is hidden because this layout supplies its own back button,
        // title and date controls.
        rlTitleBar.setVisibility(View.GONE);
        ivBack = findViewById(R.id.iv_back);
        tvTitleText = findViewById(R.id.tv_title_text);
        tvHeadRight1 = findViewById(R.id.tv_head_right_1);
        tvHeadRight2 = findViewById(R.id.tv_head_right_2);
        refreshLayout = findViewById(R.id.refresh_layout);
        tvQtyActual = findViewById(R.id.tv_qty_actual);
        tvQtySale = findViewById(R.id.tv_qty_sale);
        tvQtyBalance = findViewById(R.id.tv_qty_balance);
        tvQtyStock = findViewById(R.id.tv_qty_stock);
        tvRateLoss = findViewById(R.id.tv_rate_loss);
        tvRateDeviation = findViewById(R.id.tv_rate_deviation);
        llTableHead = findViewById(R.id.ll_table_head);
        llTableBody = findViewById(R.id.ll_table_body);

        tvTitleText.setText("日经营");
        ivBack.setOnClickListener(this);
        this.yyyy_mm_dd = DateUtil.getCurrent("yyyy-MM-dd", new Date());
        tvHeadRight1.setText(yyyy_mm_dd);
        tvHeadRight2.setOnClickListener(this);
        tvHeadRight1.setOnClickListener(this);
        adapter = new TableBodyAdapter();
        llTableBody.setAdapter(adapter);
        // Divider height is in pixels here, so rows are separated by a 1px line.
        llTableBody.setDividerHeight(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });


        initData();
    }

    /**
     * Asks for the current store's report on yyyy_mm_dd. The refresh spinner is stopped on every
     * response, success or not, and a failed response leaves the previously drawn data on screen.
     */
    @Override
    public void initData() {
        Map<String, String> param = new HashMap<>();
        param.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        param.put("yyyy_mm_dd", this.yyyy_mm_dd);
        RetofitM.getInstance().request("/mapp/dayreport/showDayreport", param, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

                // Rates arrive as fractions and are multiplied by 100 for display, so a rate_loss
                // of 0.125 is passed to to2dotString as 12.5.
                if (result.getResult() == 1) {
                    dayOperateJs = JSON.parseObject(result.getData(), DayOperateJs.class);
                    tvQtyActual.setText("实做统计: " + dayOperateJs.getQty_actual() + "份");
                    tvQtySale.setText("销售统计: " + dayOperateJs.getQty_sale() + "份");
                    tvQtyBalance.setText("结余统计: " + dayOperateJs.getQty_balance() + "份");
                    tvQtyStock.setText("库存: " + dayOperateJs.getQty_stock() + "份");
                    tvRateLoss.setText("报损率统计: " + Tools.to2dotString(dayOperateJs.getRate_loss() * 100) + "%");
                    tvRateDeviation.setText("偏差率统计: " + Tools.to2dotString(dayOperateJs.getRate_deviation() * 100) + "%");


                    //绘制表头
                    llTableHead.removeAllViews();
                    // The header is cleared first so that repeated loads do not stack duplicate
                    // columns.
                    llTableHead.setMinimumHeight(Tools.dip2pxInt(42.5f));

                    TextView tv0 = new TextView(DayOperateActivity.this);
                    tv0.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(100), ViewGroup.LayoutParams.MATCH_PARENT));
                    tv0.setText("菜品");
                    tv0.setId(99);
                    tv0.setGravity(Gravity.CENTER);
                    tv0.setTextColor(getResources().getColor(R.color.white));
                    llTableHead.addView(tv0);

                    llTableHead.addView(getLineViewVer());

                    // The six columns must stay in the same order and 84dp width as the cells the
                    // adapter adds (stock, actual, sale, balance/loss, loss rate, deviation), or
                    // the header and rows fall out of line.
                    CHScrollViewA chScrollViewHead = new CHScrollViewA(DayOperateActivity.this);
                    chScrollViewHead.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2pxInt(42.5f)));
                    mHScrollViews.add(chScrollViewHead);
                    llTableHead.addView(chScrollViewHead);
                    LinearLayout linearLayout = new LinearLayout(DayOperateActivity.this);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                    linearLayout.addView(addTextView("库存", 84));
                    linearLayout.addView(getLineViewVer());

                    linearLayout.addView(addTextView("实做", 84));
                    linearLayout.addView(getLineViewVer());

                    linearLayout.addView(addTextView("销售", 84));
                    linearLayout.addView(getLineViewVer());

                    linearLayout.addView(addTextView("结余/报损", 84));
                    linearLayout.addView(getLineViewVer());

                    linearLayout.addView(addTextView("报损率", 84));
                    linearLayout.addView(getLineViewVer());

                    linearLayout.addView(addTextView("偏差率", 84));
                    chScrollViewHead.addView(linearLayout);

                    // Handing the list to the adapter redraws the table, including the totals row
                    // that overwrites the totals held in dayOperateJs.
                    List<DayOperateJs.LineListBean> lineList = dayOperateJs.getLineList();
                    adapter.setDataList(lineList);
                } else {
                    // Result 2 is shown as a toast unless it is the specific
                    // no-consumption-data-for-that-day message, so an empty day loads silently.
                    if (result.getResult() == 2) {
                        if (result != null && result.getMessage() != null) {
                            if (!"该天没有食材消耗的数据".equals(result.getMessage())) {
                                Tools.showToast(result.getMessage());
                            }
                        }
                    } else {
                        Tools.showToast(result.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Header cell: white text, centred, width given in dp.
     */
    public TextView addTextView(String content, int width) {
        TextView textView = new TextView(DayOperateActivity.this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(width), ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setText(content);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.white));
        return textView;
    }

    /**
     * Body cell: fixed 84dp width to match the header columns, in the darker body text colour.
     */
    public TextView addTextView(String content) {
        TextView textView = new TextView(DayOperateActivity.this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(84f), ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setText(content);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.black_98));
        return textView;
    }

    /**
     * 加载垂直分割线
     */
    @Override
    public TextView getLineViewVer() {
        // A 2dp separator drawn with the upright-line drawable; it overrides the base class method
        // and is used only between header columns.
        TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(2), ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setBackgroundResource(R.drawable.shape_upright_line);
        return textView;
    }

    /**
     * A 0.5dp grey separator placed between cells of the body rows.
     */
    public TextView getLineGrayViewVer() {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(0.5f), ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setBackgroundColor(ContextCompat.getColor(this, R.color.black_26));
        return textView;
    }

    /**
     * 加载水平分割线
     */
    public TextView getLineViewHor() {
        // A 0.5dp white line spanning the full width, for use between stacked views.
        TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2pxInt(0.5f)));
        textView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        return textView;
    }

    @Override
    public void onClick(View v) {
        // Both the date text and the icon beside it open the same date picker.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();

                break;
            case R.id.tv_head_right_1:
            case R.id.tv_head_right_2:
                // Flags passed unchanged to DateUtil.initCustomTimePicker together with the
                // current date.
                boolean type[] = {true, true, true, false, false, false};
                DateUtil.initCustomTimePicker(DayOperateActivity.this, yyyy_mm_dd, type, false, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date replaces yyyy_mm_dd and updates the label before
                        // reloading, so the request uses the new day.
                        yyyy_mm_dd = DateUtil.getTime(date);
                        tvHeadRight1.setText(yyyy_mm_dd);
                        initData();
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    /**
     * Adapts the report's line list to rows; the extra last position is a computed totals row and
     * not a list element.
     */
    public class TableBodyAdapter extends BaseAdapter {
        private List<DayOperateJs.LineListBean> dataList;

        public void setDataList(List<DayOperateJs.LineListBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Null data means nothing has loaded yet, so no rows; an empty list still gives one
            // row, the totals row, with all zeros.
            return dataList == null ? 0 : dataList.size() + 1;
        }

        @Override
        public DayOperateJs.LineListBean getItem(int position) {
            // Valid only for positions below dataList.size(); getView handles the totals position
            // before it would call this.
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TableBodyViewHolder holder = null;
            if (convertView == null) {
                // Recycles row views through the holder; because a recycled row keeps its old
                // cells, each branch below clears the container before adding new ones.
                convertView = getLayoutInflater().inflate(R.layout.item_table_day_operate, parent, false);
                holder = new TableBodyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (TableBodyViewHolder) convertView.getTag();
            }

            // The position one past the last dish is the totals row.
            if (position == dataList.size()) {
                //合计row
                holder.tvItemDate.setText("合计");
                // Integer sums of every dish's columns; they feed both the totals cells and the
                // rates below.
                int stockSum = 0;
                int actualSum = 0;
                int saleSum = 0;
                int balanceSum = 0;
                int lossSum = 0;
                if (dataList != null && dataList.size() > 0) {
                    for (int row = 0; row < dataList.size(); row++) {
                        DayOperateJs.LineListBean bean = dataList.get(row);
                        stockSum += bean.getQty_stock();
                        actualSum += bean.getQty_actual();
                        saleSum += bean.getQty_sale();
                        balanceSum += bean.getQty_balance();
                        lossSum += bean.getQty_loss();
                    }
                }


                //加水平滚动监听
                mHScrollViews.add(holder.chscrollview);
                // Cells are appended in the same order as the header columns.
                holder.llItemDataContainer.removeAllViews();

                holder.llItemDataContainer.addView(addTextView(stockSum + ""));
                holder.llItemDataContainer.addView(getLineGrayViewVer());

                holder.llItemDataContainer.addView(addTextView(actualSum + ""));
                holder.llItemDataContainer.addView(getLineGrayViewVer());

                holder.llItemDataContainer.addView(addTextView(saleSum + ""));
                holder.llItemDataContainer.addView(getLineGrayViewVer());

                holder.llItemDataContainer.addView(addTextView(balanceSum + "/" + lossSum));
                holder.llItemDataContainer.addView(getLineGrayViewVer());


                // Loss rate = loss / (stock + actual). For stock 10, actual 30, loss 4 this gives
                // 4/40 = 0.1, shown as 10. With stock and actual both 0 the double division yields
                // NaN.
                final double rateLoss = (lossSum * 1.0) / (stockSum + actualSum);
                holder.llItemDataContainer.addView(addTextView(Tools.to2dotString(rateLoss * 100) + "%"));
                holder.llItemDataContainer.addView(getLineGrayViewVer());

                // Deviation = (stock + actual − sale − balance − loss) / (stock + actual). For
                // stock 10, actual 30, sale 25, balance 8, loss 4: (40 − 37)/40 = 0.075, shown as
                // 7.5.
                double rateDeviation = (((stockSum + actualSum) - (saleSum + balanceSum + lossSum)) * 1.0) / (stockSum + actualSum);
                holder.llItemDataContainer.addView(addTextView(Tools.to2dotString(rateDeviation * 100) + "%"));

                // Drawing the totals row overwrites the report's totals with these sums, so the
                // values later uploaded and used in the dialog depend on this row having been
                // bound.
                dayOperateJs.setQty_stock(stockSum);
                dayOperateJs.setQty_actual(actualSum);
                dayOperateJs.setQty_balance(balanceSum);
                dayOperateJs.setQty_sale(saleSum);
                dayOperateJs.setRate_loss(rateLoss);
                dayOperateJs.setRate_deviation(rateDeviation);

            } else {
                // Dish row: name in the fixed column, then the dish's own values.
                final DayOperateJs.LineListBean item = getItem(position);
                holder.tvItemDate.setText(item.getSku_name());
                //加水平滚动监听
                mHScrollViews.add(holder.chscrollview);
                holder.llItemDataContainer.removeAllViews();

                holder.llItemDataContainer.addView(addTextView(item.getQty_stock() + ""));
                holder.llItemDataContainer.addView(getLineGrayViewVer());

                holder.llItemDataContainer.addView(addTextView(item.getQty_actual() + ""));
                holder.llItemDataContainer.addView(getLineGrayViewVer());

                holder.llItemDataContainer.addView(addTextView(item.getQty_sale() + ""));
                holder.llItemDataContainer.addView(getLineGrayViewVer());

                // The balance/loss cell starts with the text from getYuSun.
                TextView tvYuSun = addTextView(item.getYuSun());

                // Only an editable screen whose cell still shows the "请输入" placeholder gets an
                // input cell. Otherwise the cell is read-only, the placeholder is replaced by
                // "0/0", and the underline and click handler are cleared.
                if (!edit_enable || !item.getYuSun().equals("请输入")) {
                    if (item.getYuSun().equals("请输入")) {
                        tvYuSun.setText("0/0");
                    }
                    tvYuSun.setBackgroundColor(getResources().getColor(R.color.window_bg));
                    tvYuSun.setPaintFlags(TextPaint.ANTI_ALIAS_FLAG);
                    tvYuSun.setOnClickListener(null);
                } else {
                    tvYuSun.setBackgroundColor(getResources().getColor(R.color.white));
                    tvYuSun.setPaintFlags(TextPaint.UNDERLINE_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG);
                    tvYuSun.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Remaining portions = stock + actual − sale, e.g. 10 + 30 − 25 = 15;
                            // this is passed to the dialog and shown to the user.
                            int countRemain = item.getQty_stock() + item.getQty_actual() - item.getQty_sale();
                            final DialogInputYuSun inputYuSun = new DialogInputYuSun(DayOperateActivity.this,countRemain);
                            final DialogInputYuSun.ViewHolder dialogholder = inputYuSun.getViewHolder();
                            dialogholder.tvRemain.setText("一共剩余:" + countRemain+"份");
                            dialogholder.tvMaterialName.setText(item.getSku_name());

                            dialogholder.tvSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog closes before parsing. If the balance text is not
                                    // an integer neither value changes; if only the loss text
                                    // fails, the new balance is already stored.
                                    inputYuSun.disMiss();
                                    String yuText = dialogholder.etQytYu.getText().toString();
                                    String sunText = dialogholder.etQytSun.getText().toString();
                                    try {
                                        item.setQty_balance(Integer.parseInt(yuText));
                                        item.setQty_loss(Integer.parseInt(sunText));
                                    } catch (Exception e) {

                                    }

                                    // Re-sums loss, actual and balance over all dishes as doubles
                                    // after the edited item changed.
                                    double lossSum = 0;
                                    double actualSum = 0;
                                    double balanceSum = 0;
                                    for (int row = 0; row < dataList.size(); row++) {
                                        DayOperateJs.LineListBean bean = dataList.get(row);
                                        lossSum += bean.getQty_loss();
                                        actualSum += bean.getQty_actual();
                                        balanceSum += bean.getQty_balance();
                                    }


                                    // The loss rate is divided by the report's actual and stock
                                    // totals as they stand before setQty_actual on the next line,
                                    // i.e. the values written by the totals row or received from
                                    // the server.
                                    dayOperateJs.setRate_loss(lossSum / (dayOperateJs.getQty_actual() + dayOperateJs.getQty_stock()));
                                    dayOperateJs.setQty_actual(actualSum);
                                    dayOperateJs.setQty_balance(balanceSum);
                                    //更新本地
                                    List<DayOperateJs.LineListBean> lineList = dayOperateJs.getLineList();
                                    // Copies the edited item's quantities into the entry at the
                                    // same position in the report's line list, which is the list
                                    // serialised for upload.
                                    lineList.get(position).setQty_loss(item.qty_loss);
                                    lineList.get(position).setQty_balance(item.qty_balance);
                                    lineList.get(position).setQty_actual(item.qty_actual);
                                    lineList.get(position).setQty_sale(item.qty_sale);
                                    lineList.get(position).setQty_stock(item.qty_stock);

                                    // Per-dish deviation and loss rate use the same formulas as
                                    // the totals row. Stock 10, actual 30, sale 25, balance 8,
                                    // loss 4 gives 3/40 = 0.075 and 4/40 = 0.1. With a zero
                                    // denominator the result is NaN or Infinity.
                                    double rate_stock = (item.qty_actual + item.qty_stock) - (item.qty_sale + (item.qty_balance * 1.0) + (item.qty_loss * 1.0));
                                    item.setRate_deviation(rate_stock / (item.qty_actual + item.qty_stock));

                                    lineList.get(position).setRate_deviation(rate_stock / (item.qty_actual + item.qty_stock));

                                    double RateLoss = item.qty_loss * 1.0 / (item.qty_actual + item.qty_stock);
                                    item.setRate_loss(RateLoss);
                                    lineList.get(position).setRate_loss(RateLoss);

                                    // The whole report is serialised now, before confirmation. The
                                    // edits above are already applied in memory, so if the upload
                                    // is not confirmed or fails they stay until the next load
                                    // replaces the data.
                                    final Map<String, String> params = new HashMap<>();
                                    params.put("dayreport", JSON.toJSONString(dayOperateJs));

                                    final DialogUtil dialogUtil = new DialogUtil(DayOperateActivity.this);

                                    DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                                    // Asks for confirmation and warns that the uploaded balance
                                    // and loss cannot be modified afterwards.
                                    viewHolder.tvDialogContent.setText(Html.fromHtml("即将上传结余、报损数据,<br/>上传后将<font color='#ff0000'>不能修改</font>,是否确定？"));
                                    viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogUtil.disMiss();
                                            showLoading();
                                            // Upload shows a loading indicator until the response
                                            // arrives; success reloads the day from the server,
                                            // failure shows the server message.
                                            RetofitM.getInstance().request("/mapp/dayreport/addOrUpdateDayreport", params, new ICallBack() {
                                                @Override
                                                public void response(SimpleDataResult result) {
                                                    disMissLoading();
                                                    if (result.getResult() == 1) {
                                                        initData();
                                                    } else {
                                                        Tools.showToast(result.getMessage());
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                            });

                        }
                    });

                }

                // The configured cell is added after its state is set; the rates that follow come
                // from the item as fractions, scaled by 100.
                holder.llItemDataContainer.addView(tvYuSun);
                holder.llItemDataContainer.addView(getLineGrayViewVer());

                holder.llItemDataContainer.addView(addTextView(Tools.to2dotString(item.rate_loss * 100) + "%"));
                holder.llItemDataContainer.addView(getLineGrayViewVer());

                holder.llItemDataContainer.addView(addTextView(Tools.to2dotString(item.rate_deviation * 100) + "%"));
            }
            return convertView;
        }

        /**
         * Caches the name label, the row's horizontal scroll view and the cell container so
         * recycled rows skip repeated lookups.
         */
        public class TableBodyViewHolder {
            private TextView tvItemDate;
            private CHScrollViewA chscrollview;
            private LinearLayout llItemDataContainer;

            public TableBodyViewHolder(View itemView) {
                tvItemDate = itemView.findViewById(R.id.tv_item_date);
                chscrollview = itemView.findViewById(R.id.chscrollview);
                llItemDataContainer = itemView.findViewById(R.id.ll_item_data_container);
            }
        }
    }

}
