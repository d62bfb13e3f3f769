/*
 * Shows per-day counts for one month for the current store. initData posts the month in yyyy_mm
 * with the saved store id, parses the returned rows into BaoCanJs items and hands them to a fresh
 * BaoCanAdapter. The month changes only through the picker in onClick, which rewrites yyyy_mm and
 * calls initData again; pull-to-refresh calls initData with the same month. The adapter fills
 * three slots per day for time_type 1, 2 and 3. A tap on a filled slot opens BaoCanDetailActivity
 * with that day's item as JSON and the slot's time_type.
 */
package com.evtenix.ousicanteen.activitys.booking;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.BaoCanJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;
import com.evtenix.ousicanteen.widget.WrapRecyclerView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaoCanTongJiActivity extends BaseActivityNew implements View.OnClickListener {


    private TextView tvDate;
    private SmartRefreshLayout srl_refresh;
    private WrapRecyclerView rvListBaoCan;
    /**
     * Month string that is both shown in tvDate and sent as "month". It starts at
     * DateUtil.getCurrentYearMonth and is replaced only by the picker's selection.
     */
    private String yyyy_mm;
    private BaoCanAdapter baoCanAdapter;
    private TimePickerView timePickerView;
    private Calendar instance_start;
    private Calendar instance_end;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_can_tong_ji);
        tvTitle.setText("报餐统计");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.mipmap.menu_sel_calendar);
        ivHeadRight.setOnClickListener(this);
        tvDate = (TextView) findViewById(R.id.tv_date);
        srl_refresh = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        // Load-more is off because one request returns the whole month, so only pull-to-refresh is
        // active.
        srl_refresh.setEnableLoadMore(false);
        tvDate.setOnClickListener(this);
        rvListBaoCan = (WrapRecyclerView) findViewById(R.id.rv_list_bao_can);
        yyyy_mm = DateUtil.getCurrentYearMonth();
        // The loading dialog opened here is closed in initData's response callback.
        // Pull-to-refresh does not open it and uses the refresh layout's indicator, which
        // finishRefresh closes.
        showLoading();
        initData();
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    @Override
    public void initData() {
        // The label is updated before the request, so it already shows the month being loaded even
        // if the request then fails.
        tvDate.setText(yyyy_mm);
        Map<String, String> postData = new HashMap<>();
        // If reading the saved store throws, the exception is swallowed and the request goes out
        // without store_id.
        try {
            postData.put("store_id", SharePreUtil.getInstance().getStore().getWh_id());
        } catch (Exception e) {
        }
        postData.put("month", yyyy_mm);
        RetofitM.getInstance().request("/mapp/mealOffer/mealOfferMonthStoreStatistics", postData, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                // Both the dialog and the refresh indicator are closed before the result check, so
                // they stop on success and on a server-side failure alike.
                disMissLoading();
                srl_refresh.finishRefresh();
                if (simpleDataResult.getResult() == 1) {
                    List<BaoCanJs> baoCanJsList = JSON.parseArray(simpleDataResult.getRows(), BaoCanJs.class);
                    // An empty TextView with 50dp top padding is added as a footer to leave blank
                    // space below the last day row.
                    TextView textView = new TextView(mActivity);
                    textView.setPadding(0, Tools.dip2pxInt(50), 0, 0);
                    rvListBaoCan.addFootView(textView);
                    // Each successful load builds a new adapter and layout manager, so the list is
                    // fully rebound with the new month's rows.
                    baoCanAdapter = new BaoCanAdapter(baoCanJsList);
                    rvListBaoCan.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
                    rvListBaoCan.setAdapter(baoCanAdapter);

                } else {
                    Tools.showToast(simpleDataResult.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped before any case runs, so a double tap cannot open two
        // pickers.
        if (Tools.isFastClick()) return;
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_date:
            // The date label and the header calendar icon share the same handler.
            case R.id.iv_head_right:
                // Month picker: only year and month are selectable
                DateUtil.initCustomTimePicker(mActivity, DateUtil.getCurrentDate(), new boolean[]{true, true, false, false, false, false}, false, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picker opens at today's date. On selection, the chosen date's
                        // milliseconds become the new month string and the list is reloaded for
                        // it.
                        showLoading();
                        yyyy_mm = DateUtil.getYearMonth(date.getTime());
                        initData();
                    }
                }).show();
                break;
        }
    }

    /**
     * Adapter holding one BaoCanJs per day; each row shows the day as month-day and three slots
     * keyed by time_type 1, 2 and 3.
     */
    public class BaoCanAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<BaoCanJs> dataList;

        public BaoCanAdapter(List<BaoCanJs> baoCanJsList) {
            this.dataList = baoCanJsList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MViewHolder(getLayoutInflater().inflate(R.layout.item_bao_can_month, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BaoCanJs baoCanJs = dataList.get(position);
            MViewHolder mViewHolder = (MViewHolder) holder;
            // Every slot is reset to "/", its marker hidden and its click listener removed first,
            // because recycled holders still carry the previous day's state. A slot with no
            // matching entry keeps this empty look and cannot be tapped.
            mViewHolder.tvDate.setText(splitDate(baoCanJs.getOdate()));
            mViewHolder.tvBreakfastCount.setText("/");
            mViewHolder.tvLunchCount.setText("/");
            mViewHolder.tvDinnerCount.setText("/");
            mViewHolder.tvRen1.setVisibility(View.GONE);
            mViewHolder.tvRen2.setVisibility(View.GONE);
            mViewHolder.tvRen3.setVisibility(View.GONE);
            mViewHolder.llBreakfast.setOnClickListener(null);
            mViewHolder.llLunch.setOnClickListener(null);
            mViewHolder.llDinner.setOnClickListener(null);
            // Only time_type 1, 2 and 3 fill a slot and other values are ignored. If a type
            // appears twice, the later entry's count wins.
            for (int i = 0; i < baoCanJs.getOdateList().size(); i++) {
                BaoCanJs.OdateListBean odateListBean = baoCanJs.getOdateList().get(i);
                int time_type = odateListBean.getTime_type();
                if (time_type == 1) {
                    // The count is wrapped in a font tag so Html.fromHtml renders it in the
                    // highlight color.
                    mViewHolder.tvBreakfastCount.setText(Html.fromHtml("<font color='#fc846c'>" + odateListBean.getOffer_count() + "</font>"));
                    mViewHolder.tvRen1.setVisibility(View.VISIBLE);
                    mViewHolder.llBreakfast.setOnClickListener(this);
                    // The tags store the row position and time_type, so the shared onClick can
                    // find the day and slot without a reference to the holder.
                    mViewHolder.llBreakfast.setTag(R.string.tag_1, position);
                    mViewHolder.llBreakfast.setTag(R.string.tag_2, time_type);
                }
                if (time_type == 2) {
                    mViewHolder.tvLunchCount.setText(Html.fromHtml("<font color='#fc846c'>" + odateListBean.getOffer_count() + "</font>"));
                    mViewHolder.tvRen2.setVisibility(View.VISIBLE);
                    mViewHolder.llLunch.setOnClickListener(this);
                    mViewHolder.llLunch.setTag(R.string.tag_1, position);
                    mViewHolder.llLunch.setTag(R.string.tag_2, time_type);
                }
                if (time_type == 3) {
                    mViewHolder.tvDinnerCount.setText(Html.fromHtml("<font color='#fc846c'>" + odateListBean.getOffer_count() + "</font>"));
                    mViewHolder.tvRen3.setVisibility(View.VISIBLE);
                    mViewHolder.llDinner.setOnClickListener(this);
                    mViewHolder.llDinner.setTag(R.string.tag_1, position);
                    mViewHolder.llDinner.setTag(R.string.tag_2, time_type);
                }
            }
        }

        /**
         * Keeps the second and third dash-separated parts, so a "yyyy-MM-dd" value becomes
         * "MM-dd". Null, or a value without a dash, yields an empty string.
         */
        public String splitDate(String monthDate) {
            String result = "";
            if (monthDate != null && monthDate.contains("-")) {
                String strings[] = monthDate.split("-");
                result = strings[1] + "-" + strings[2];
            }
            return result;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Replaces the rows and redraws every item.
         */
        public void setDataList(List<BaoCanJs> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            if (Tools.isFastClick()) return;
            // Tags are set in onBindViewHolder on exactly the slots that get this listener, so
            // both casts find an Integer.
            int index = (int) v.getTag(R.string.tag_1);
            int time_type = (int) v.getTag(R.string.tag_2);
            Intent intent = new Intent(BaoCanTongJiActivity.this, BaoCanDetailActivity.class);
            // The whole day item is serialized with Tools.toJson, not just the tapped slot; the
            // detail screen learns the slot through "time_type".
            intent.putExtra("itemObject", Tools.toJson(dataList.get(index), 1));
            intent.putExtra("time_type", time_type);
            startActivity(intent);
        }

        /**
         * Holds the row's date label and, for each of the three slots, its clickable container,
         * count text and marker view.
         */
        public class MViewHolder extends RecyclerView.ViewHolder {
            private TextView tvDate;
            private LinearLayout llBreakfast;
            private TextView tvBreakfastCount;
            private TextView tvRen1;
            private LinearLayout llLunch;
            private TextView tvLunchCount;
            private TextView tvRen2;
            private LinearLayout llDinner;
            private TextView tvDinnerCount;
            private TextView tvRen3;

            public MViewHolder(@NonNull View itemView) {
                super(itemView);
                tvDate = (TextView) itemView.findViewById(R.id.tv_date);
                llBreakfast = (LinearLayout) itemView.findViewById(R.id.ll_breakfast);
                tvBreakfastCount = (TextView) itemView.findViewById(R.id.tv_breakfast_count);
                tvRen1 = (TextView) itemView.findViewById(R.id.tv_ren_1);
                llLunch = (LinearLayout) itemView.findViewById(R.id.ll_lunch);
                tvLunchCount = (TextView) itemView.findViewById(R.id.tv_lunch_count);
                tvRen2 = (TextView) itemView.findViewById(R.id.tv_ren_2);
                llDinner = (LinearLayout) itemView.findViewById(R.id.ll_dinner);
                tvDinnerCount = (TextView) itemView.findViewById(R.id.tv_dinner_count);
                tvRen3 = (TextView) itemView.findViewById(R.id.tv_ren_3);
            }
        }
    }

}
