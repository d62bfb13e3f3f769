/*
 * Shows a yearly table that is either the historical wallet balance or the bank reconciliation,
 * chosen by the stored report type. onCreate takes the year from the intent, using "2018" when it
 * is missing. It then binds the adapter and pull-to-refresh and calls initData, which posts the
 * year, mark 3 and the report type and feeds the parsed JSON rows to MyDataAdapter. Row 0 is a
 * header that opens a year picker; its submit button replaces mDate and reloads. Other rows map
 * their name to a mark and type array and open DataTableActivity. Choosing month or day statistics
 * in the title menu finishes with result 2222 carrying the new mark, while back or the menu icon
 * finishes with 1111.
 */
package com.evtenix.ousicanteen.activitys.marketrank.reconciliation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.WallentBalanceJs;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.SelectCountryPW;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryWalletBalanceYearActivity extends BaseActivityNew implements View.OnClickListener {

    @BindView(R.id.ll_table_body)
    ListView llTableBody;
    @BindView(R.id.refresh_layout_data)
    SmartRefreshLayout refreshLayoutData;
    private MyDataAdapter myDataAdapter;
    private SelectCountryPW selectCountryPW;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_wallet_balance_year);
        ButterKnife.bind(this);
        restart = true;//重新启动了
        // The same stored report type picks the title here and is sent as report_type in initData,
        // so the title and the data always match.
        if (SharePreUtil.getInstance().getReportType() == 1) {
            tvTitle.setText("历史钱包余额表");
        } else {
            tvTitle.setText("银行对账表");
        }
        tvRefTime.setText("按年统计");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setOnClickListener(this);

        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        mDate = getIntent().getStringExtra("year");
        // An empty or missing extra falls back to "2018". The header later runs Integer.parseInt
        // on mDate, so any year passed in must be purely numeric.
        mDate = TextUtils.isEmpty(mDate) ? "2018" : mDate;

        // The response callback updates the table through the field.
        myDataAdapter = new MyDataAdapter();
        llTableBody.setAdapter(myDataAdapter);
        llTableBody.setDividerHeight(1);

        refreshLayoutData.scrollTo(0, 0);
        refreshLayoutData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                // This closes the spinner after 2000 ms whether or not the reply has come. The
                // response callback also calls finishRefresh, so whichever happens first ends the
                // animation.
                refreshLayoutData.finishRefresh(2000);
            }
        });
        // The dialog is only shown for the first load and for picker submits. Pull-to-refresh uses
        // the refresh header instead. Every response dismisses it.
        loadingDialog.show();
        initData();
    }

    @Override
    public void initData() {
        // The year comes from mDate and can be changed by the picker. Mark is fixed at "3" on this
        // screen, and report_type repeats the value that chose the title.
        Map<String, String> params = new HashMap<>();
        params.put("date", mDate);
        params.put("mark", "3");
        params.put("report_type", SharePreUtil.getInstance().getReportType() + "");
        RetofitM.getInstance().request("/mapp/walletbalance/getWalletBalance", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult mSimpleResult) {
                // The view binding's unbind sets refreshLayoutData to null, so a reply arriving
                // after teardown would otherwise fail on this call.
                if (refreshLayoutData != null)
                    refreshLayoutData.finishRefresh();
                loadingDialog.disMiss();
                // A result of 1 is treated as success. Any other value only shows the server
                // message and leaves the table as it was.
                if (mSimpleResult.getResult() == 1) {
                    String monthJsonList = mSimpleResult.getData();
                    // Null data clears the adapter, so getCount returns 0, and a no-data image
                    // becomes the list background. The return skips the background reset below.
                    if (monthJsonList == null) {
                        myDataAdapter.setDataList(null);
                        llTableBody.setBackgroundResource(R.mipmap.no_data_bg);
                        return;
                    }
                    llTableBody.setBackgroundResource(R.drawable.shape_null);
                    // The same data string is parsed into WallentBalanceJs rows. Row 0 becomes the
                    // header and the rest become item rows in MyDataAdapter.getView.
                    List<WallentBalanceJs> list = JSON.parseArray(mSimpleResult.getData(), WallentBalanceJs.class);
                    myDataAdapter.setDataList(list);
                } else {
                    Tools.showToast(mSimpleResult.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                colseactivity();
                break;
            case R.id.tv_ref_time:
                // Ignores rapid repeated taps, so a second popup is not built on top of the first.
                if (Tools.isFastClick()) {
                    return;
                }
                ArrayList<String> dataList = new ArrayList<>();
                dataList.add("按年统计");
                dataList.add("按月统计");
                dataList.add("按日统计");

                selectCountryPW = new SelectCountryPW(dataList, HistoryWalletBalanceYearActivity.this, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCountryPW.dismiss();
                        String title = (String) v.getTag();
                        tvRefTime.setText(title);
                        // Choosing the year option only updates the label, because this screen
                        // already shows year statistics.
                        if (title.equals("按年统计")) {
                            return;
                        } else if (title.equals("按月统计")) {
                            mark = 2;
                        } else if (title.equals("按日统计")) {
                            mark = 1;
                        }
                        // The month option sets mark 2 and the day option sets mark 1. The
                        // activity then closes with result 2222 and the mark in the intent, so it
                        // never loads month or day data itself.
                        setResult(2222, new Intent().putExtra("mark", mark));
                        finish();
                    }
                });
                selectCountryPW.showPw(rlTitleBar);
                break;
        }
    }

    /**
     * Starts at 3, the year mode. Only the popup handler changes it, and it finishes the activity
     * right after. Row clicks in getView therefore normally take the mark == 3 branch.
     */
    private int mark = 3;

    /**
     * Both the menu icon and the back button end here, so the caller always gets 1111 for a plain
     * close.
     */
    private void colseactivity() {
        setResult(1111);
        finish();
    }

    @Override
    public void onBackPressed() {
        colseactivity();
    }

    /**
     * Kept as a field so the submit button inside the picker's custom layout can dismiss the
     * picker it belongs to. instance_start and instance_end bound the picker's range.
     */
    TimePickerView timePickerView;
    private Calendar instance_start, instance_end;
    private String mDate = "";

    /**
     * Position 0 is rendered as a year summary header, and every later position as a clickable
     * detail row.
     */
    public class MyDataAdapter extends BaseAdapter {
        private List<WallentBalanceJs> mData;

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getCount() {
            // A null list, set after empty data, yields zero rows, so getItem is never reached.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public WallentBalanceJs getItem(int i) {
            return mData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final WallentBalanceJs itemData = getItem(i);

            MyHeadViewHolder myHeadViewHolder = null;
            MyItemViewHolder myItemViewHolder = null;
            // A new view is inflated on every call, and the holder is created right here. Because
            // of this, the holder is never null in the branch below that matches the same position
            // check.
            if (i == 0) {
                view = getLayoutInflater().inflate(R.layout.item_wallet_year_head, null, false);
                myHeadViewHolder = new MyHeadViewHolder(view);
                view.setTag(R.layout.item_wallet_year_head, myHeadViewHolder);
            } else {
                view = getLayoutInflater().inflate(R.layout.item_wallet_year_item, null, false);
                myItemViewHolder = new MyItemViewHolder(view);
                view.setTag(R.layout.item_wallet_year_item, myItemViewHolder);
            }
            if (i == 0) {
                myHeadViewHolder.tvYearDesc.setText(mDate + itemData.getName());
                myHeadViewHolder.tvValue.setText(itemData.getValue() + "");
                // The previous year is derived from mDate. For example, mDate "2018" gives "2017"
                // + name + ":" + yes_value.
                myHeadViewHolder.tvLastYearDesc.setText((Integer.parseInt(mDate) - 1) + itemData.getName() + ":" + itemData.getYes_value());
                myHeadViewHolder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //时间选择器
                        instance_start = Calendar.getInstance();
                        // Calendar months are zero-based, so 6 is July. The wheel can go back to 1
                        // July of last year and forward to now.
                        instance_start.set(DateUtil.getCurrentYear() - 1, 6, 1);
                        instance_end = Calendar.getInstance();
                        // Cleared so that submitting without touching the wheel leaves mDate
                        // unchanged.
                        selYear = null;
                        String pri = "#F2F3F9", deep = "#3A3A3C";

                        // Picks the background and text colours for light or dark mode.
                        String bgColor = Tools.setLightDarkRes(pri, deep);
                        String textColor = Tools.setLightDarkRes("#333333", "#CCCCCC");

                        // The built-in select callback is empty. The year is captured by the
                        // change listener, and the picker is closed by the custom submit button in
                        // the layout.
                        timePickerView = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {//选中事件回调

                            }
                        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                            @Override
                            public void onTimeSelectChanged(Date date) {
                                // Scrolling the wheel only records the year; mDate changes when
                                // the user presses submit.
                                selYear = DateUtil.getyyyy(DateUtil.getTimeStamp(date));
                                // The year-month of the wheel position is shown in tvTime from the
                                // custom layout.
                                yyyy_mm = DateUtil.getyyyyMM(DateUtil.getTimeStamp(date));
                                tvTime.setText(yyyy_mm);
                            }
                        })
                                .setBgColor(Color.parseColor(bgColor))
                                .setTextColorCenter(Color.parseColor(textColor))
                                .setDividerColor(Color.parseColor(bgColor))
                                .setItemVisibleCount(5)
                                .setLayoutRes(R.layout.pickerview_custom_time_new, new CustomListener() {

                                    @Override
                                    public void customLayout(View v) {
                                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_sunmit);
                                        // tvTime is stored on the adapter so that the change
                                        // listener can update the label after the layout is built.
                                        tvTime = v.findViewById(R.id.tv_end_date_sel_month_or_day);
                                        tvTime.setText(yyyy_mm);
                                        ((TextView) v.findViewById(R.id.tv_date_pick_type)).setText("按年查询");
                                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                loadingDialog.show();
                                                // mDate is only replaced if the wheel moved.
                                                // initData then reloads the table for that year.
                                                if (selYear != null) mDate = selYear;
                                                initData();
                                                timePickerView.dismiss();
                                            }
                                        });
                                    }
                                })
                                .setContentTextSize(18)
                                .setDate(instance_end)//系统时间
                                .setRangDate(instance_start, instance_end)
                                .setType(new boolean[]{true, false, false, false, false, false})
                                .setLabel("年", "月", "日", "时", "分", "秒")
                                .setLineSpacingMultiplier(1.2f)
                                .setTextXOffset(0, 0, 0, 40, 0, -40)
                                .isCenterLabel(false)
                                .setDividerColor(0xFC846C)
                                .build();
                        timePickerView.show();
                    }
                });
            } else {
                myItemViewHolder.tvName.setText(itemData.getName() + "");
                myItemViewHolder.tvValue.setText(itemData.getValue() + "");
                myItemViewHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the detail query range from mark: a single day for 1, one month
                        // for 2, and one whole year for 3.
                        String startdate = "";
                        String enddate = "";
                        if (mark == 1) {
                            startdate = mDate;
                            enddate = mDate;
                        } else if (mark == 2) {
                            startdate = DateUtil.getFirstDayOfMonth(mDate);
                            enddate = DateUtil.getLastDayOfMonth(mDate);
                            String today = DateUtil.getLastDate();
                            // If today, as given by getLastDate, is before the month's last day,
                            // the range ends today. This stops it from reaching into the future.
                            boolean todayBeforeEnd = DateUtil.isBeforeYMD(today, enddate);//当前时间小于结束时间
                            if (todayBeforeEnd) {
                                enddate = today;
                            }
                        } else if (mark == 3) {
                            //按年
                            startdate = DateUtil.getFirstDayOfYear(mDate);
                            enddate = DateUtil.getLastDayOfYear(mDate);
                            // The same clamp applies to the year. For the current year, the range
                            // ends at getLastDate instead of the year's last day.
                            String today = DateUtil.getLastDate();
                            boolean todayBeforeEnd = DateUtil.isBeforeYMD(today, enddate);//当前时间小于结束时间
                            if (todayBeforeEnd) {
                                enddate = today;
                            }
                        }
                        // Maps the row name to a query mark and a type array. This local mark
                        // hides the activity field of the same name.
                        String title = itemData.getName();
                        String indata = mDate + title;
                        String mark = "";
                        int type[] = null;
                        if (title.equals("用户钱包余额") || title.equals("钱包余额")) {
                            mark = "1";
                        } else if (title.equals("线上充值") || title.equals("线上充值金额")) {
                            mark = "3";
                            type = new int[]{1};
                        } else if (title.equals("现金充值") || title.equals("现金充值金额")) {
                            mark = "3";
                            type = new int[]{15};
                        } else if (title.equals("退单/退款")) {
                        } else if (title.equals("消费")) {
                            mark = "2";
                            type = new int[]{1, 2, 3, 4, 5};
                        } else if (title.equals("充值提现")) {
                            mark = "4";
                            type = new int[]{1};
                        } else if (title.equals("现金提现")) {
                            mark = "4";
                            type = new int[]{2};
                        } else if (title.equals("线上提现")) {
                            mark = "4";
                            type = new int[]{1};
                        } else if (title.equals("线上充值")) {
                            mark = "3";
                            type = new int[]{1};
                        } else if (title.equals("三方订单")) {
                            mark = "2";
                            type = new int[]{1, 2, 3};
                        }
                        System.out.println("item:" + title + ";startDate:" + startdate + ";endDate:" + enddate + ";mark:" + mark + ";type:" + type);
                        // Rows whose name matches no branch, or that set neither value, open
                        // nothing.
                        if (!TextUtils.isEmpty(mark) || type != null) {
                            // Passes mDate plus the title, the title, an empty string, the mark,
                            // the type array and the computed date range.
                            DataTableActivity.startThis(HistoryWalletBalanceYearActivity.this, indata, title, "", mark, type, startdate, enddate);
                        }
                    }
                });
            }
            return view;
        }

        /**
         * Replaces the list reference and redraws, so the whole table is rebuilt from the new
         * rows.
         */
        public void setDataList(List<WallentBalanceJs> mData) {
            this.mData = mData;
            notifyDataSetChanged();
        }

        public List<WallentBalanceJs> getDataList() {
            return mData;
        }

        /**
         * Picker state lives on the adapter so that the change listener, the custom layout and the
         * submit button all share it.
         */
        private String yyyy_mm;
        private String selYear;
        private TextView tvTime;

        /**
         * Holds the header row's views. mView is the whole row, so a tap anywhere on it opens the
         * picker.
         */
        public class MyHeadViewHolder {
            private View mView;
            private TextView tvYearDesc;
            private TextView tvValue;
            private TextView tvLastYearDesc;

            MyHeadViewHolder(View view) {
                this.mView = view;
                tvYearDesc = view.findViewById(R.id.tv_year_desc);
                tvValue = view.findViewById(R.id.tv_value);
                tvLastYearDesc = view.findViewById(R.id.tv_last_year_desc);
            }
        }

        /**
         * Holds a detail row's views. llRoot is the inflated root, which makes the entire row
         * respond to taps.
         */
        public class MyItemViewHolder {
            private View llRoot;
            private TextView tvName;
            private TextView tvValue;

            MyItemViewHolder(View view) {
                this.llRoot = view;
                tvName = view.findViewById(R.id.tv_name);
                tvValue = view.findViewById(R.id.tv_value);
            }
        }
    }
}
