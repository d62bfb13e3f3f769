/*
 * Shows a monthly business table. The chosen month is sent as a day range to a list request; the
 * response's title array becomes a header row, and its row arrays feed a ListView adapter. The
 * first column is fixed, while the other cells sit in horizontal scroll views that are all
 * collected in the inherited mHScrollViews list. Tapping a header cell reorders the adapter's live
 * row list by that column, alternating direction through the shared sortDown flag, and marks that
 * header with an arrow. Picking a month or pulling to refresh reruns initData, which rebuilds the
 * header from scratch.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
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
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.CHScrollViewA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

public class BusinessAnalysisActivity extends CHScrollBaseActivity implements View.OnClickListener {


    @BindView(R.id.ll_table_head)
    LinearLayout llTableHead;
    @BindView(R.id.ll_table_body)
    ListView llTableBody;
    @BindView(R.id.refresh_layout_business_data)
    SmartRefreshLayout refreshLayoutBusinessData;
    @BindView(R.id.tv_time_stamp)
    TextView tvTimeStamp;
    @BindView(R.id.ll_calender)
    LinearLayout llCalender;
    /**
     * Header cells in column order, filled by initData; rankItemClick rewrites their text to move
     * the sort arrow.
     */
    ArrayList<TextView> sortTextViews = new ArrayList<>();
    /**
     * Colours are looked up by name from ColorsStore once, when the activity object is
     * constructed, and are reused for every header and row cell.
     */
    int common_nav_bg_color = ColorsStore.getColorByName("common_nav_bg_color");
    int common_level1_base_color = ColorsStore.getColorByName("common_level1_base_color");
    int common_level2_base_color = ColorsStore.getColorByName("common_level2_base_color");
    int common_fg_f1_color = ColorsStore.getColorByName("common_fg_f1_color");
    private MyBusinessAdapter myBusinessAdapter;
    /**
     * Shared click handler for every header cell. The clicked view's id picks the column: 99 for
     * the first column, and 1 upward for the others, matching the row index read below. Each row
     * is wrapped in a SortJs with a long key, sorted, and written back into the adapter's own
     * list.
     */
    View.OnClickListener rankItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            List<SortJs> sortList = new ArrayList<>();
            List<List> dataList = myBusinessAdapter.getDataList();

            for (int i = 0; i < dataList.size(); i++) {
                List<String> aaItem = dataList.get(i);
                long timeDouble = 0;
                // For the first column the text is parsed with DateUtil.getDateByString2, then
                // with getDateByString3. If both throw, the key is Long.MAX_VALUE on an ascending
                // pass and stays 0 otherwise.
                if (view.getId() == 99) {//时间

                    String dateString = aaItem.get(0);
                    try {
                        timeDouble = DateUtil.getDateByString2(dateString);
                    } catch (Exception e) {
                        try {
                            timeDouble = DateUtil.getDateByString3(dateString);
                        } catch (Exception e1) {
                            if (sortDown) {
                                timeDouble = Long.MAX_VALUE;
                            }
                        }
                    }

                    // The last row is pinned: Long.MAX_VALUE sorts it last on the ascending pass
                    // and -Long.MAX_VALUE sorts it last on the descending pass, so it stays at the
                    // bottom whichever column is clicked.
                    if (i == dataList.size() - 1) {
                        if (sortDown) {
                            sortList.add(new SortJs(Long.MAX_VALUE, aaItem));
                        } else {
                            sortList.add(new SortJs(-Long.MAX_VALUE, aaItem));
                        }
                    } else {
                        sortList.add(new SortJs(timeDouble, aaItem));
                    }
                } else {
                    // For the other columns, the view id doubles as the cell's index in the row
                    // list.
                    String timedoub = aaItem.get(view.getId());
                    try {
                        // The cell is parsed, passed through Tools.to2dotString and parsed again,
                        // then scaled by 100 and truncated. A value that ends as 12.34 gives the
                        // key 1234, and any parse failure leaves the key at 0.
                        timeDouble = (long) (100 * Double.parseDouble(Tools.to2dotString(Double.parseDouble(timedoub))));
                    } catch (Exception e) {

                    }

                    if (i == dataList.size() - 1) {
                        if (sortDown) {
                            sortList.add(new SortJs(Long.MAX_VALUE, aaItem));
                        } else {
                            sortList.add(new SortJs(-Long.MAX_VALUE, aaItem));
                        }
                    } else {
                        sortList.add(new SortJs(timeDouble, aaItem));
                    }
                }
            }

            // When sortDown is true, this click sorts ascending by key and labels the column with
            // ↓. The flag then flips, so the next click on any column goes the other way.
            if (sortDown) {
                Collections.sort(sortList, new Comparator<SortJs>() {
                    @Override
                    public int compare(SortJs sortJs, SortJs sortJs2) {
                        // Equal keys compare as 0 and keep their current order.
                        return Long.compare(sortJs.getIndex(), sortJs2.getIndex());
                    }
                });
                // The adapter's list is cleared and refilled in place. The rows survive because
                // the SortJs entries still hold them, and setDataList then redraws the ListView.
                dataList.clear();
                for (int i = 0; i < sortList.size(); i++) {
                    dataList.add(sortList.get(i).getValue());
                }
                myBusinessAdapter.setDataList(dataList);

                // Arrows are stripped from every header, and only the clicked one gets the new
                // arrow, so at most one column shows a direction.
                for (int i = 0; i < sortTextViews.size(); i++) {
                    sortTextViews.get(i).setText("" + sortTextViews.get(i).getText().toString().replaceAll("↑", "").replaceAll("↓", ""));

                    if (sortTextViews.get(i).getId() == view.getId() && !sortTextViews.get(i).getText().toString().contains("↓")) {
                        sortTextViews.get(i).setText("↓" + sortTextViews.get(i).getText().toString());
                    }
                }

                sortDown = false;
            } else {
                Collections.sort(sortList, new Comparator<SortJs>() {
                    @Override
                    public int compare(SortJs sortJs, SortJs sortJs2) {
                        // The arguments are swapped here, which gives descending order by key.
                        return Long.compare(sortJs2.getIndex(), sortJs.getIndex());
                    }
                });
                dataList.clear();
                for (int i = 0; i < sortList.size(); i++) {
                    dataList.add(sortList.get(i).getValue());
                }
                myBusinessAdapter.setDataList(dataList);

                for (int i = 0; i < sortTextViews.size(); i++) {
                    sortTextViews.get(i).setText("" + sortTextViews.get(i).getText().toString().replaceAll("↑", "").replaceAll("↓", ""));

                    if (sortTextViews.get(i).getId() == view.getId() && !sortTextViews.get(i).getText().toString().contains("↑")) {
                        sortTextViews.get(i).setText("↑" + sortTextViews.get(i).getText().toString());
                    }
                }
                sortDown = true;
            }

        }
    };
    /**
     * Starts true, so the first click on any header sorts ascending.
     */
    boolean sortDown = true;// 判断是升序还是降序
    /**
     * Selected month as a year-month string; initData derives the request's day range from it.
     */
    private String yyyy_mm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_analysis);
        // Binding must come first, because the fields used below, including the inherited mainMenu
        // and tvTitle, are only set by it.
        ButterKnife.bind(this);

        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("经营分析");
        llCalender.setOnClickListener(this);
        yyyy_mm = DateUtil.getCurrentYearMonth();
        // The label shows the current-month text when the selected month equals today's month, and
        // the raw year-month string otherwise; the picker handler repeats this check.
        if (DateUtil.getYearMonth(System.currentTimeMillis()).equals(yyyy_mm)) {
            tvTimeStamp.setText("本月");
        } else {
            tvTimeStamp.setText(yyyy_mm);
        }

        // The adapter starts with no data, so getCount returns 0 until the first response arrives.
        myBusinessAdapter = new MyBusinessAdapter();

        llTableBody.setAdapter(myBusinessAdapter);
        llTableBody.setDividerHeight(0);


        initData();

        refreshLayoutBusinessData.scrollTo(0, 0);
        refreshLayoutBusinessData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                // finishRefresh(2000) ends the pull animation after a delay even if no response
                // comes; the response callback also calls finishRefresh.
                refreshLayoutBusinessData.finishRefresh(2000);
            }
        });
        // The dialog is shown after the request is sent, and the response callback dismisses it.
        loadingDialog.show();
    }


    @Override
    public void initData() {
        Map<String, String> paramsMap = new HashMap<>();
        String nowDate =yyyy_mm + "-01";
        String nextDate = DateUtil.getLastDayOfMonth((yyyy_mm));
        paramsMap.put("beginTime", nowDate);
        paramsMap.put("endTime", nextDate);
        RetofitM.getInstance().request("/mapp/accountcheckingday/list", paramsMap, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {

                // refreshLayoutBusinessData is nulled by the view binding's unbind, so it is
                // checked before use.
                if (refreshLayoutBusinessData != null)
                    refreshLayoutBusinessData.finishRefresh();
                loadingDialog.disMiss();
                if (result.getResult() == 1) {
                    // With no data the table body is cleared, and so is the header built on an
                    // earlier load, which would otherwise sort the null list.
                    if (result.getData() == null) {
                        llTableHead.removeAllViews();
                        myBusinessAdapter.setDataList(null);
                        return;
                    }
                    String string = result.getData();
                    String rowss = result.getRows();
                    // getData holds the JSON array of column titles, and getRows holds a JSON
                    // array of row arrays. Index 0 of each row is the first column, and index j
                    // matches title j.
                    List<String> titles = JSONArray.parseArray(string, String.class);

                    List<List> rows = JSONArray.parseArray(rowss, List.class);

                    // Old header cells and their sort references are dropped, so repeated loads do
                    // not duplicate columns.
                    llTableHead.removeAllViews();
                    sortTextViews.clear();

                    //添加首列
                    AutofitTextView btn = new AutofitTextView(BusinessAnalysisActivity.this);

                    // The first-column header is 100dp wide and fixed outside the scroll view; id
                    // 99 tells rankItemClick to sort by date.
                    btn.setMaxLines(1);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.dip2pxInt(100), ViewGroup.LayoutParams.MATCH_PARENT);
                    btn.setLayoutParams(layoutParams);

                    btn.setText(titles.get(0));
                    btn.setTextColor(common_level1_base_color);
                    btn.setBackgroundColor(common_nav_bg_color);
                    btn.setId(99);
                    sortTextViews.add(btn);

                    btn.setOnClickListener(rankItemClick);
                    btn.setGravity(Gravity.CENTER);
                    llTableHead.addView(btn);
                    llTableHead.addView(getLineViewVer());

                    // The remaining headers go in a horizontal scroll view registered in
                    // mHScrollViews, the same list each row's scroll view joins in getView.
                    CHScrollViewA scrollView = new CHScrollViewA(BusinessAnalysisActivity.this);

                    scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dip2pxInt(36.5f)));

                    mHScrollViews.add(scrollView);
                    llTableHead.addView(scrollView);


                    LinearLayout fh = new LinearLayout(BusinessAnalysisActivity.this);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    fh.setLayoutParams(layoutParams2);

                    fh.setOrientation(LinearLayout.HORIZONTAL);
                    scrollView.addView(fh);

                    for (int i = 1; i < titles.size(); i++) {
                        AutofitTextView btn2 = new AutofitTextView(BusinessAnalysisActivity.this);

                        btn2.setMaxLines(1);
                        sortTextViews.add(btn2);
                        // Id i is the column's index in each row list, which rankItemClick reads
                        // back.
                        btn2.setId(i);


                        // The 84dp by 36dp size matches the row cells built in getView, so header
                        // and body columns line up.
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(Tools.dip2pxInt(84), Tools.dip2pxInt(36));

                        // Titles of up to 6 characters get 14dp text, and longer ones get 12dp.
                        if (titles.get(i).length() <= 6) {
                            btn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        } else {
                            btn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        }

                        btn2.setLayoutParams(layoutParams1);
                        btn2.setText(titles.get(i) + "");
                        btn2.setGravity(Gravity.CENTER);
                        btn2.setTextColor(common_level1_base_color);
                        btn2.setBackgroundColor(common_fg_f1_color);
                        fh.addView(btn2);

                        btn2.setOnClickListener(rankItemClick);
                    }
                    myBusinessAdapter.setDataList(rows);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.ll_calender:
                // The picker shows only year and month, as selected by the first two true entries
                // of the type array. Picking a month updates yyyy_mm, refreshes the label and
                // reloads the table.
                DateUtil.initCustomTimePicker(this, DateUtil.getCurrentDate(), new boolean[]{true, true, false, false, false, false}, true, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String timeStamp = DateUtil.getTimeStamp(date);
                        yyyy_mm = DateUtil.getyyyyMM(timeStamp);
                        if (DateUtil.getYearMonth(System.currentTimeMillis()).equals(yyyy_mm)) {
                            tvTimeStamp.setText("本月");
                        } else {
                            tvTimeStamp.setText(yyyy_mm);
                        }

                        loadingDialog.show();
                        initData();
                    }
                }).show();
                break;
        }
    }

    @Override
    public TextView getLineViewVer() {
        TextView line = new TextView(this);
        line.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(2), ViewGroup.LayoutParams.MATCH_PARENT));
        line.setBackgroundResource(R.drawable.shape_upright_line);
        return line;
    }

    /**
     * A 0.5dp vertical separator in black_98.
     */
    public TextView getLineGrayViewVer() {
        TextView line = new TextView(this);
        line.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(0.5f), ViewGroup.LayoutParams.MATCH_PARENT));
        line.setBackgroundColor(ContextCompat.getColor(this, R.color.black_98));
        return line;
    }

    /**
     * A 0.5dp horizontal separator in black_98.
     */
    public TextView getLineViewHor() {
        TextView line = new TextView(this);
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2pxInt(0.5f)));
        line.setBackgroundColor(ContextCompat.getColor(this, R.color.black_98));
        return line;
    }

    /**
     * Adapter over the list of row lists. The list set here is the same object that rankItemClick
     * reads, reorders and sets back.
     */
    public class MyBusinessAdapter extends BaseAdapter {
        private List<List> mData;

        @Override
        public int getCount() {
            // Null data, which is set when a load returns no data, shows an empty table.
            if (mData == null) return 0;
            return mData.size();
        }

        @Override
        public List getItem(int i) {
            return mData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            MyBusinessViewHolder viewHolder;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_business_data_count2, null, false);
                viewHolder = new MyBusinessViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (MyBusinessViewHolder) view.getTag();
            }
            // Every call adds the row's scroll view to mHScrollViews, including calls for recycled
            // rows.
            mHScrollViews.add(viewHolder.mChscrollview);
            viewHolder.mTvItemDate.setGravity(Gravity.CENTER);
            viewHolder.mTvItemDate.setTextColor(common_level1_base_color);
            viewHolder.mTvItemDate.setBackgroundColor(common_nav_bg_color);
            List<String> one = mData.get(i);
            viewHolder.mTvItemDate.setText(one.get(0).toString());


            // Cells are rebuilt on every call, so a recycled row never keeps cells from the row it
            // showed before. Column 0 goes in mTvItemDate, and indexes 1 upward become 84dp by
            // 36dp cells.
            viewHolder.ll_item_data_container.removeAllViews();

            for (int j = 1; j < one.size(); j++) {
                TextView textView = new TextView(BusinessAnalysisActivity.this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.dip2pxInt(84), Tools.dip2pxInt(36));
                textView.setLayoutParams(layoutParams);
                textView.setText(one.get(j).toString());

                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(common_level2_base_color);
                textView.setBackgroundColor(common_fg_f1_color);
                viewHolder.ll_item_data_container.addView(textView);
            }
            return view;
        }

        /**
         * Accepts null and redraws the list at once.
         */
        public void setDataList(List data) {
            mData = data;
            notifyDataSetChanged();
        }

        public List getDataList() {
            return mData;
        }

        /**
         * Holder for the three row views, bound by ButterKnife through its generated binding. It
         * extends RecyclerView.ViewHolder only to hold the item view and is attached to ListView
         * rows with setTag.
         */
        public class MyBusinessViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_item_date)
            TextView mTvItemDate;
            @BindView(R.id.chscrollview)
            CHScrollViewA mChscrollview;
            @BindView(R.id.ll_item_data_container)
            LinearLayout ll_item_data_container;
            View mView;

            MyBusinessViewHolder(View view) {
                super(view);
                this.mView = view;
                ButterKnife.bind(this, view);
            }
        }
    }
}
