/*
 * Shows a wallet-balance table for a date chosen in day or month mode. loadData sends mDate, mark
 * and the report type to the server, then builds a fixed first header plus a horizontally
 * scrolling header strip and hands the rows to MyDataAdapter, whose rows carry matching scroll
 * views registered in mHScrollViews. Tapping a header sorts the adapter's list in place, and the
 * direction flips on each tap. Tapping a cell opens DataTableActivity with a date range and search
 * codes derived from the row title and column header. The stats-mode menu and the calendar picker
 * change mark or mDate and reload; the year mode is handed to a separate screen whose result code
 * decides whether to close or reload.
 */
package com.evtenix.ousicanteen.activitys.marketrank.reconciliation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.CHScrollBaseActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.SortJs;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.CHScrollViewA;
import com.evtenix.ousicanteen.widget.SelectCountryPW;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

/**
 * 历史钱包余额表
 */
public class HistoryWalletBalanceActivity extends CHScrollBaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_table_head)
    LinearLayout llTableHead;
    @BindView(R.id.ll_table_body)
    ListView llTableBody;

    @BindView(R.id.refresh_layout_data)
    SmartRefreshLayout refreshLayoutData;
    @BindView(R.id.tv_time_stamp)
    TextView tvTimeStamp;
    /**
     * Month text from the picker's change listener, shown in the picker and copied to tvTimeStamp
     * on submit.
     */
    private String yyyy_mm;
    @BindView(R.id.ll_calender)
    LinearLayout llCalender;

    private List<String> tableHeadList;
    /**
     * Sent as the "date" parameter: starts as the current year-month and is later recomputed from
     * date by showtimestampwithmark.
     */
    private String mDate = "";
    private MyDataAdapter myDataAdapter;
    private TimePickerView timePickerView; //时间选择器
    private TextView tvTime;
    /**
     * Last date reported by the picker; showtimestampwithmark formats mDate from it.
     */
    private Date date = new Date();
    /**
     * Statistics mode: 1 by day, 2 by month, 3 by year, as the inline comments mark. It is sent to
     * the server and read by the cell click handler.
     */
    private int mark = 1;


    /**
     * Header views in column order, rebuilt on each load, so rankItemClick can strip and set the
     * sort arrows.
     */
    ArrayList<TextView> sortTextViews = new ArrayList<>();


    /**
     * Colors are read once when the activity object is constructed.
     */
    int common_nav_bg_color = ColorsStore.getColorByName("common_nav_bg_color");
    int common_level1_base_color = ColorsStore.getColorByName("common_level1_base_color");
    int common_level2_base_color = ColorsStore.getColorByName("common_level2_base_color");
    int common_fg_f1_color = ColorsStore.getColorByName("common_fg_f1_color");

    //返回按钮
    @Override
    public void onBackPressed() {
        // Clears the inherited restart flag before the default back handling.
        restart = false;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_wallet_balance);
        ButterKnife.bind(this);

        //顶部  是报表 还是 银行对账的标题栏
        if (SharePreUtil.getInstance().getReportType() == 1) {
            //报表
            tvTitle.setText("历史钱包余额表");
        } else {
            //银行对账
            tvTitle.setText("银行对账表");
        }

        // The mode button starts in day mode, matching mark = 1.
        tvRefTime.setText("按日统计");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setOnClickListener(this);

        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        llCalender.setOnClickListener(this);

        // The initial date is the current year-month, the form day mode uses.
        mDate = DateUtil.getCurrentYearMonth();
        tvTimeStamp.setText(mDate);

        myDataAdapter = new MyDataAdapter();
        llTableBody.setAdapter(myDataAdapter);
        llTableBody.setDividerHeight(0);

        refreshLayoutData.scrollTo(0, 0);
        refreshLayoutData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadData();
                // Ends the refresh animation after 2000 ms even if no response has come yet; the
                // response also calls finishRefresh.
                refreshLayoutData.finishRefresh(2000);
            }
        });

        // The loading indicator is dismissed in the response callback, on success and failure
        // alike.
        showLoading();
        loadData();
    }

    /**
     * Posts date, mark and report type. A result of 1 rebuilds the header from data and the rows
     * from rows; any other result shows the server message.
     */
    private void loadData() {
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("date", mDate);
        mapParam.put("mark", mark + "");
        mapParam.put("report_type", SharePreUtil.getInstance().getReportType() + "");
        RetofitM.getInstance().request("/mapp/walletbalance/getWalletBalance",
                mapParam, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult simpleDataResult) {
                        // The bound view is checked before use because the callback runs
                        // asynchronously.
                        if (refreshLayoutData != null) {
                            refreshLayoutData.finishRefresh();
                        }
                        if (simpleDataResult.getResult() == 1) {
                            //表头数据
                            if (simpleDataResult.getData() == null) {
                                // A null header list clears the head and the rows and ends the
                                // loading.
                                llTableHead.removeAllViews();
                                // Setting null makes getCount return 0, so the list empties.
                                myDataAdapter.setDataList(null);
                                disMissLoading();
                                return;
                            }
                            // data is a JSON array of header strings; rows is a JSON array of row
                            // arrays whose element 0 is the row title.
                            tableHeadList = JSONArray.parseArray(simpleDataResult.getData(), String.class);
                            List<List> rowData = JSONArray.parseArray(simpleDataResult.getRows(), List.class);
                            // Old headers and the arrow list are cleared so repeated loads do not
                            // stack columns.
                            llTableHead.removeAllViews();
                            sortTextViews.clear();

                            AutofitTextView firstHead = new AutofitTextView(HistoryWalletBalanceActivity.this);
                            firstHead.setMaxLines(1);

                            // The first header is 100dp wide and sits outside the scroll view, so
                            // the title column stays in place while the others scroll.
                            int dip2pxInt = Tools.dip2pxInt(100); //第一个表头和剩下的表头分开处理
                            LinearLayout.LayoutParams headLayoutParams = new LinearLayout.LayoutParams(dip2pxInt, LinearLayout.LayoutParams.MATCH_PARENT);
                            firstHead.setLayoutParams(headLayoutParams);
                            String headTitle = tableHeadList.get(0);
                            firstHead.setText(headTitle);
                            // Id 99 tells rankItemClick this is the title column and must be
                            // sorted as dates; the other headers use their column index.
                            firstHead.setId(99);
                            sortTextViews.add(firstHead);

                            firstHead.setOnClickListener(rankItemClick);
                            firstHead.setGravity(Gravity.CENTER);
                            firstHead.setTextColor(common_level1_base_color);
                            firstHead.setBackgroundColor(common_nav_bg_color);
                            llTableHead.addView(firstHead);

                            TextView lineView = getLineViewVer();
                            llTableHead.addView(lineView);

                            CHScrollViewA chScrollViewA = new CHScrollViewA(HistoryWalletBalanceActivity.this);
                            chScrollViewA.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dip2pxInt(36.5f)));
                            // The header strip joins the row scroll views in the inherited
                            // mHScrollViews list.
                            mHScrollViews.add(chScrollViewA);
                            llTableHead.addView(chScrollViewA);
                            LinearLayout linearLayout = new LinearLayout(HistoryWalletBalanceActivity.this);
                            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            linearLayout.setLayoutParams(linearLayoutParams);
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            chScrollViewA.addView(linearLayout);

                            // Starts at 1 because column 0 is the fixed title header.
                            for (int i = 1; i < tableHeadList.size(); i++) {
                                final AutofitTextView tvHead = new AutofitTextView(HistoryWalletBalanceActivity.this);
                                tvHead.setMaxLines(1);
                                sortTextViews.add(tvHead);
                                //给每个表头设置ID号 -- i

                                tvHead.setId(i);

                                // 84dp by 36dp matches the cell size in getView, so header and
                                // cell columns line up.
                                LinearLayout.LayoutParams tvHeadParams = new LinearLayout.LayoutParams(Tools.dip2pxInt(84), Tools.dip2pxInt(36.0f));

                                //如果文字长度大于6个则 缩小文字大小到12
                                if (tableHeadList.get(i).length() <= 6) {
                                    // Headers of up to 6 characters get 14dp text and longer ones
                                    // 12dp; a 7-character header gets 12.
                                    tvHead.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                                } else {
                                    tvHead.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                                }

                                tvHead.setLayoutParams(tvHeadParams);
                                tvHead.setText(tableHeadList.get(i) + "");
                                tvHead.setGravity(Gravity.CENTER);
                                tvHead.setTextColor(common_level1_base_color);
                                // 表头背景色和表头内容点击事件
                                tvHead.setBackgroundColor(common_fg_f1_color);

                                linearLayout.addView(tvHead);
                                tvHead.setOnClickListener(rankItemClick);
                            }
                            // Rows are set only after the header exists, so row columns match the
                            // header order.
                            myDataAdapter.setDataList(rowData);

                        } else {
                            Tools.showToast(simpleDataResult.getMessage());
                        }

                        disMissLoading();
                    }
                });

    }


    /**
     * Adapter over rows given as lists: element 0 is the title and the rest are cell values. It
     * also handles cell taps.
     */
    public class MyDataAdapter extends BaseAdapter implements View.OnClickListener {
        private List<List> mData;

        @Override
        public int getCount() {
            // A null list shows no rows.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public List getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyBusinessViewHolder holder = null;
            if (convertView == null) {
                // New rows inflate the layout and cache their holder in the view tag; recycled
                // rows read it back.
                convertView = getLayoutInflater().inflate(R.layout.item_business_data_count2, null);
                holder = new MyBusinessViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyBusinessViewHolder) convertView.getTag();
            }

            // Runs on every bind, recycled rows included, so the row's scroll view is registered
            // with the shared list.
            mHScrollViews.add(holder.mChscrollview);

            holder.mTvItemDate.setGravity(Gravity.CENTER);
            holder.mTvItemDate.setTextColor(common_level1_base_color);
            holder.mTvItemDate.setBackgroundColor(common_nav_bg_color);

            List data = mData.get(position);
            holder.mTvItemDate.setText(data.get(0).toString());
            // Recycled rows still hold the previous row's cells, so they are removed before new
            // ones are added.
            holder.ll_item_data_container.removeAllViews();
            for (int i = 1; i < data.size(); i++) {
                AutofitTextView tv_1 = new AutofitTextView(HistoryWalletBalanceActivity.this);

                LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(Tools.dip2pxInt(84), Tools.dip2pxInt(36.0f));
                tvParams.gravity = Gravity.CENTER;
                tv_1.setMaxLines(1);
                tv_1.setLayoutParams(tvParams);
                tv_1.setText(data.get(i).toString());

                tv_1.setGravity(Gravity.CENTER);
                tv_1.setTextColor(common_level2_base_color);
                // 表头背景色和表头内容点击事件
                tv_1.setBackgroundColor(common_fg_f1_color);
                holder.ll_item_data_container.addView(tv_1);
                tv_1.setOnClickListener(this);
                // The column index and row position are stored on the cell for onClick.
                tv_1.setTag(R.id.tv_1, i);
                tv_1.setTag(R.id.tv_2, position);
            }
            return convertView;
        }

        @Override
        public void onClick(View view) {
            // Reads back the column index and row position stored on the tapped cell.
            int i = (int) view.getTag(R.id.tv_1);
            int position = (int) view.getTag(R.id.tv_2);
            List rowList = mData.get(position);
            String leftTitle = rowList.get(0).toString();
            // The 总计 (total) row has no detail screen.
            if (leftTitle.equals("总计")) {
                return;
            }
            String startTime = "";
            String endTime = "";
            // Day mode uses the row title as both start and end. Month mode runs from the first
            // day of the month to the earlier of its last day and DateUtil.getLastDate. Year mode
            // leaves both empty.
            if (mark == 1) { //按日
                startTime = leftTitle;
                endTime = startTime;
            } else if (mark == 2) { //按月
                String tempMonth = leftTitle;
                startTime = DateUtil.getFirstDayOfMonth(tempMonth);
                //获取传入月份月末
                String tempEndTime = DateUtil.getLastDayOfMonth(tempMonth);
                //获取当前日期
                String currentTime = DateUtil.getLastDate();
                //判断当前日期是否在传入月份的月末之前，是，则结束时间为当前日期，不是，则取月末
                boolean isInDate = DateUtil.isBeforeYMD(currentTime, tempEndTime);
                if (isInDate) {
                    endTime = currentTime;
                } else {
                    endTime = tempEndTime;
                }
            }

            // Header index i matches cell index i because both skip column 0.
            String tableHeadStr = tableHeadList.get(i).toString();
            String timestamp;
            // Title for the detail screen: the row title reduced to the mode's precision, followed
            // by the header text.
            if (mark == 1) { //按日
                timestamp = leftTitle + tableHeadStr;
            } else if (mark == 2) { //按月
                timestamp = DateUtil.getyyyyMMbyYMD(leftTitle) + tableHeadStr;
            } else if (mark == 3) { //按年
                timestamp = DateUtil.getyyyybyYMD(leftTitle) + tableHeadStr;
            } else {
                timestamp = "";
            }

            String searchMark = "";
            int[] type = null;
            // Checked in order, so any header containing 余额 gets mark 1, and 消费 is tested only
            // after the exact recharge and refund names.
            if (tableHeadStr.contains("余额") || tableHeadStr.equals("钱包余额")) {
                searchMark = "1";
            } else if (tableHeadStr.equals("线上充值") || tableHeadStr.equals("线上充值金额")) {
                int a[] = {1};
                type = a;
                searchMark = "3";
            } else if (tableHeadStr.equals("现金充值") || tableHeadStr.equals("现金充值金额")) {
                int a[] = {15};
                type = a;
                searchMark = "3";
            } else if (tableHeadStr.equals("退单/退款")) {
                //不跳转
            } else if (tableHeadStr.contains("消费")) {
                int a[] = {52};
                type = a;
                searchMark = "2";
            } else if (tableHeadStr.equals("充值提现")) {
                int a[] = {1};
                type = a;
                searchMark = "4";
            } else if (tableHeadStr.equals("现金提现")) {
                int a[] = {2};
                type = a;
                searchMark = "4";
            } else if (tableHeadStr.equals("线上提现")) {
                int a[] = {1};
                type = a;
                searchMark = "4";
            } else if (tableHeadStr.equals("线上充值")) {
                int a[] = {1};
                type = a;
                searchMark = "3";
            } else if (tableHeadStr.equals("三方订单")) {
                int a[] = {1, 2, 3};
                type = a;
                searchMark = "2";
            }

            System.out.println("item:" + tableHeadStr + ";startDate:" + startTime + ";endDate:" + endTime + ";mark:" + searchMark + ";type:" + type);

            // Navigates only when a search mark or a type code was set; unmatched headers and
            // 退单/退款 do nothing.
            if (!TextUtils.isEmpty(searchMark) || type != null) {
                DataTableActivity.startThis(HistoryWalletBalanceActivity.this, timestamp, tableHeadStr, "", searchMark, type, startTime, endTime);
            }
        }

        /**
         * Replaces the list reference and redraws; rankItemClick reorders this same list and
         * passes it back in.
         */
        public void setDataList(List list) {
            mData = list;
            notifyDataSetChanged();
        }

        public List getDataList() {
            return mData;
        }

        /**
         * Holds the title view, the row's scroll view and the container for its cells.
         */
        public class MyBusinessViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_item_date)
            TextView mTvItemDate;
            @BindView(R.id.chscrollview)
            CHScrollViewA mChscrollview;
            @BindView(R.id.ll_item_data_container)
            LinearLayout ll_item_data_container;
            View mView;

            MyBusinessViewHolder(View itemView) {
                super(itemView);
                mView = itemView;
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Kept in a field so the item listener can dismiss the popup it belongs to.
     */
    private SelectCountryPW selectCountryPW;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ref_time: {
                // Rapid repeat taps are ignored.
                if (Tools.isFastClick()) {
                    return;
                }
                ArrayList<String> data = new ArrayList<>();
                data.add("按年统计");
                data.add("按月统计");
                data.add("按日统计");
                selectCountryPW = new SelectCountryPW(data, this, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectCountryPW.dismiss();

                        // The tapped item's tag is its label text.
                        String tag = (String) view.getTag();
                        tvRefTime.setText(tag);
                        // Year mode opens the year screen with the part of mDate before the first
                        // '-' (empty if there is none), with request code 1; mark is not changed
                        // here.
                        if (tag.equals("按年统计")) {
                            restart = true;
                            //按年查询
                            Intent intent = new Intent(HistoryWalletBalanceActivity.this, HistoryWalletBalanceYearActivity.class);
                            String year = "";
                            if (mDate.contains("-")) {
                                year = mDate.split("-")[0];
                            }
                            intent.putExtra("year", year);
                            startActivityForResult(intent, 1);
                            return;
                        } else if (tag.equals("按月统计")) {
                            mark = 2;
                        } else if (tag.equals("按日统计")) {
                            mark = 1;
                        }
                        // Day and month choices recompute mDate for the new mark and reload.
                        showLoading();
                        showtimestampwithmark();
                        loadData();
                    }
                });
                selectCountryPW.showPw(rlTitleBar);
                break;
            }
            case R.id.main_menu: {
                restart = false;
                finish();
                break;
            }
            case R.id.ll_calender: {
                // The month wheel is shown only in day mode; month mode picks a year only.
                boolean showMonth = mark == 1;
                Calendar instance_start = Calendar.getInstance();
                // Calendar months are zero-based, so the range starts on July 1 of the previous
                // year and ends now.
                instance_start.set(DateUtil.getCurrentYear() - 1, 6, 1);
                Calendar instance_end = Calendar.getInstance();
                String white_str = "#F2F3F9";
                String black_str = "#3A3A3C";
                // Picks the light or dark value of each color pair through Tools.setLightDarkRes.
                String day_bg_color = Tools.setLightDarkRes(white_str, black_str);
                String day_textColor = Tools.setLightDarkRes("#333333", "#CCCCCC");

                // The select callback is empty; the change listener tracks the choice and the
                // custom submit button applies it.
                timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                    }
                })
                        .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                            @Override
                            public void onTimeSelectChanged(Date date) {
                                // Updates date on each wheel change, so submit uses the last
                                // position shown.
                                HistoryWalletBalanceActivity.this.date = date;
                                String timeStamp = DateUtil.getTimeStamp(date);
                                yyyy_mm = DateUtil.getyyyyMM(timeStamp);
                                tvTime.setText(yyyy_mm);
                            }
                        })
                        .setBgColor(Color.parseColor(day_bg_color))
                        .setTextColorCenter(Color.parseColor(day_textColor))
                        .setDividerColor(Color.parseColor(day_bg_color))
                        .setItemVisibleCount(5)
                        .setLayoutRes(R.layout.pickerview_custom_time_new, new CustomListener() {

                            @Override
                            public void customLayout(View v) {
                                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_sunmit);
                                // tvTime is set up here when the picker builds its layout; the
                                // change listener writes into it later.
                                tvTime = (TextView) v.findViewById(R.id.tv_end_date_sel_month_or_day);
                                tvTime.setText(yyyy_mm);
                                TextView tvDateType = (TextView) v.findViewById(R.id.tv_date_pick_type);
                                tvDateType.setText("按月查询");
                                tvSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // showtimestampwithmark then overwrites this text with
                                        // mDate, which in month mode holds only the year.
                                        tvTimeStamp.setText(yyyy_mm);
                                        showtimestampwithmark();

                                        loadingDialog.show();
                                        loadData();

                                        // The picker closes only after the reload has been
                                        // started.
                                        timePickerView.dismiss();
                                    }
                                });
                            }
                        })
                        .setContentTextSize(18)
                        .setDate(instance_end)
                        .setRangDate(instance_start, instance_end)
                        //数组中 第一个表示启用 年， 第二个启用月，。。。
                        .setType(new boolean[]{true, showMonth, false, false, false, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setLineSpacingMultiplier(1.2f)
                        .setTextXOffset(0, 0, 0, 40, 0, -40)
                        .isCenterLabel(false)
                        .setDividerColor(0xFC846C)
                        .build();
                timePickerView.show();

                break;
            }
            default:
                break;
        }
    }

    /**
     * 显示按日/月/年统计
     */
    private void showtimestampwithmark() {
        // Mark 1 formats date with getyyyyMM; marks 2 and 3 both use getyyyy and differ only in
        // the label.
        if (mark == 1) {
            mDate = DateUtil.getyyyyMM(DateUtil.getTimeStamp(date));
            tvRefTime.setText("按日统计");
        } else if (mark == 2) {
            mDate = DateUtil.getyyyy(DateUtil.getTimeStamp(date));
            tvRefTime.setText("按月统计");
        } else {
            mDate = DateUtil.getyyyy(DateUtil.getTimeStamp(date));
            tvRefTime.setText("按年统计");
        }
        tvTimeStamp.setText(mDate);
    }

    /**
     * 加载垂直的线
     *
     * @return
     */
    @Override
    public TextView getLineViewVer() {
        // A 2dp-wide, full-height separator placed between the fixed header and the scrolling
        // strip.
        TextView lineView = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Tools.dip2pxInt(2), LinearLayout.LayoutParams.MATCH_PARENT);
        lineView.setLayoutParams(params);
        lineView.setBackgroundResource(R.drawable.shape_upright_line);
        return lineView;
    }

    /**
     * 加载垂直的线    灰色
     *
     * @return
     */
    public TextView getLineGrayViewVer() {
        // A 0.5dp gray variant of the separator.
        TextView lineView = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Tools.dip2pxInt(0.5f), LinearLayout.LayoutParams.MATCH_PARENT);
        lineView.setLayoutParams(params);
        lineView.setBackgroundColor(ContextCompat.getColor(this, R.color.black_98));
        return lineView;
    }

    /**
     * 排行表 头项 点击事件
     */

    boolean sortDown = true;

    /**
     * Builds a key for each row, sorts the adapter's own list in place, and moves the arrow to the
     * tapped header. sortDown is shared by all headers, so each tap flips the direction whichever
     * column is tapped.
     */
    View.OnClickListener rankItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<SortJs> sortJs = new ArrayList();

            List<List> dataList = myDataAdapter.getDataList();

            for (int i = 0; i < dataList.size(); i++) {

                List row = dataList.get(i);
                long index = 0;
                //数值列：保留两位小数后乘以100作为排序值
                if (v.getId() != 99) {
                    long sortValue = 0;
                    try {
                        // Rounds to two places and scales to a long key; a value that to2dotString
                        // renders as 12.50 gives 1250. A value that fails to parse or is not a
                        // String keeps key 0.
                        double amount = Double.parseDouble((String) row.get(v.getId()));
                        double cents = Double.parseDouble(Tools.to2dotString(amount)) * 100;
                        sortValue = (long) cents;
                    } catch (Exception e) {
                    }
                    index = sortValue;

                    //最后一行始终排在末尾
                    if (i == dataList.size() - 1) {
                        if (sortDown) {
                            sortJs.add(new SortJs(Long.MAX_VALUE, row));
                        } else {
                            sortJs.add(new SortJs(-Long.MAX_VALUE, row));
                        }
                    } else {
                        sortJs.add(new SortJs(index, row));
                    }
                } else {
                    //日期列：按日期排序
                    String data = (String) row.get(0);
                    try {
                        index = DateUtil.getDateByString2(data);
                    } catch (Exception e) {
                        try {
                            index = DateUtil.getDateByString3(data);
                        } catch (Exception e1) {
                            if (sortDown) {
                                index = Long.MAX_VALUE;
                            }
                        }
                    }

                    //最后一行始终排在末尾
                    if (i == dataList.size() - 1) {
                        if (sortDown) {
                            sortJs.add(new SortJs(Long.MAX_VALUE, row));
                        } else {
                            sortJs.add(new SortJs(-Long.MAX_VALUE, row));
                        }
                    } else {
                        sortJs.add(new SortJs(index, row));
                    }

                }

            }

            // sortDown true sorts keys ascending and marks the header ↓; false sorts descending
            // and marks it ↑.
            if (sortDown) {
                //进行排序
                Collections.sort(sortJs, new Comparator<SortJs>() {
                    @Override
                    public int compare(SortJs lhs, SortJs rhs) {
                        // Equal keys compare as 0 and keep their current order.
                        return Long.compare(lhs.getIndex(), rhs.getIndex());
                    }
                });
                // Refills the same list object in sorted order before handing it back to the
                // adapter.
                dataList.clear();
                for (int i = 0; i < sortJs.size(); i++) {
                    dataList.add(sortJs.get(i).getValue());
                }
                myDataAdapter.setDataList(dataList);

                //给 箭头
                TextView tvHead_1 = (TextView) v;
                // The arrow added here is stripped again in the loop below, which then re-adds it
                // to the tapped header.
                if (!tvHead_1.getText().toString().contains("↓")) {
                    tvHead_1.setText("↓" + tvHead_1.getText().toString());
                }


                for (int i = 0; i < sortTextViews.size(); i++) {
                    // Removes every arrow from every header, then matches the tapped header by id
                    // (99 for the title column).
                    sortTextViews.get(i).setText("" + sortTextViews.get(i).getText().toString().replaceAll("↑", "").replaceAll("↓", ""));
                    if (sortTextViews.get(i).getId() == v.getId() && (!sortTextViews.get(i).getText().toString().contains("↓"))) {
                        sortTextViews.get(i).setText("↓" + sortTextViews.get(i).getText().toString());
                    }
                }


                // The next tap on any header sorts descending.
                sortDown = false;
            } else {
                //进行排序
                Collections.sort(sortJs, new Comparator<SortJs>() {
                    @Override
                    public int compare(SortJs lhs, SortJs rhs) {
                        return Long.compare(rhs.getIndex(), lhs.getIndex());
                    }
                });
                dataList.clear();
                for (int i = 0; i < sortJs.size(); i++) {
                    dataList.add(sortJs.get(i).getValue());
                }
                myDataAdapter.setDataList(dataList);

                //给箭头
                TextView tvHead_1 = (TextView) v;
                // Here too the ↓ is stripped in the loop, which replaces it with ↑ on the tapped
                // header.
                if (!tvHead_1.getText().toString().contains("↓")) {
                    tvHead_1.setText("↓" + tvHead_1.getText().toString());
                }

                for (int i = 0; i < sortTextViews.size(); i++) {
                    sortTextViews.get(i).setText("" + sortTextViews.get(i).getText().toString().replaceAll("↑", "").replaceAll("↓", ""));
                    if (sortTextViews.get(i).getId() == v.getId() && (!sortTextViews.get(i).getText().toString().contains("↑"))) {
                        sortTextViews.get(i).setText("↑" + sortTextViews.get(i).getText().toString());
                    }
                }

                // The next tap on any header sorts ascending.
                sortDown = true;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1111 closes this screen as well, with restart set; 2222 reloads with the mark it
        // returns, defaulting to 1 when none is given.
        if (resultCode == 1111) {
            restart = true;
            finish();
        } else if (resultCode == 2222) {
            mark = data.getIntExtra("mark", 1);
            showtimestampwithmark();
            loadData();
        }
    }
}
