/*
 * Shows each person's historical wallet balance as a paged table whose first column stays fixed
 * while the other columns scroll sideways. loadData posts the date range, page, optional sort and
 * optional name filter. On page 1 the response rebuilds the header from the returned column list
 * and replaces the rows; later pages are appended by MyDataAdapter. The range comes from mBaseDate
 * and mark (1 day, 2 month, 3 year), which the calendar popup and setDateType change. Header
 * clicks cycle the sort through rankItemClick, the search screen's result sets searchName, and
 * tapping a row or a cell opens a detail screen for that person.
 */
package com.evtenix.ousicanteen.activitys.marketrank.reconciliation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.CHScrollBaseActivity;
import com.evtenix.ousicanteen.activitys.errororder.SearchActivity;
import com.evtenix.ousicanteen.activitys.withdraw.cash.RechargeRecordActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.NameValueJs;
import com.evtenix.ousicanteen.http.entity.QueryJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.TableLineJs;
import com.evtenix.ousicanteen.http.entity.WithDrawJs;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.CHScrollViewA;
import com.evtenix.ousicanteen.widget.DateTypeBean;
import com.evtenix.ousicanteen.widget.SelectCountryPW;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * 个人钱包历史余额
 */

public class PersonWalletHistoryBalanceActivity extends CHScrollBaseActivity implements View.OnClickListener {

    private ListView llTableBody;
    private LinearLayout llCalender;
    private TextView tvTimeStamp;
    private SmartRefreshLayout refreshLayoutData;
    private LinearLayout llTableHead;
    private ImageView ivSearch;

    /**
     * Column definitions from the last response: index 0 is the fixed name column, and each later
     * index matches the cell at the same index of a row's value list. Sort clicks and cell clicks
     * read names and sort fields from it.
     */
    private List<NameValueJs> nameValueJsList;
    private MyDataAdapter myDataAdapter;
    private TimePickerView timePickerView;

    /**
     * Page sent to the server, starting at 1; it is reset to 1 whenever the query changes, so the
     * response rebuilds the header and replaces the rows.
     */
    private int page = 1;
    /**
     * Range granularity: 1 day, 2 month, 3 year; read by setDateType, the calendar popup and cell
     * clicks.
     */
    private int mark = 1;

    /**
     * Date the range is built around; setDateType derives mStartDate and mEndDate from it.
     */
    private String mBaseDate;
    private String mStartDate;
    private String mEndDate;
    private Calendar instance_start,instance_end;
    /**
     * Name filter from the search screen; empty means no filter, and pull-to-refresh clears it.
     */
    private String searchName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_wallet_history_balance);
        tvTitle.setText("个人钱包历史余额");
        ivHeadRight.setVisibility(View.VISIBLE);
        int imageRes = Tools.setLightDarkImage(R.mipmap.w_search_ligth,R.mipmap.w_search_dark);
        ivHeadRight.setImageResource(imageRes);
        ivHeadRight.setOnClickListener(this);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        // All three dates start as DateUtil.getLastDate(), so the first load asks for a single-day
        // range on that date.
        mBaseDate = DateUtil.getLastDate();
        mStartDate = DateUtil.getLastDate();
        mEndDate = DateUtil.getLastDate();
        initView();
        showLoading();
        loadData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        llCalender = (LinearLayout) findViewById(R.id.ll_calender);
        tvTimeStamp = (TextView) findViewById(R.id.tv_time_stamp);
        refreshLayoutData = (SmartRefreshLayout) findViewById(R.id.refresh_layout_data);
        llTableHead = (LinearLayout) findViewById(R.id.ll_table_head);
        llTableBody = (ListView) findViewById(R.id.ll_table_body);
        ivSearch = (ImageView) findViewById(R.id.iv_search);


        llCalender.setOnClickListener(this);
        tvTimeStamp.setText(mBaseDate);

        myDataAdapter = new MyDataAdapter();
        llTableBody.setAdapter(myDataAdapter);
        llTableBody.setDividerHeight(0);
        refreshLayoutData.scrollTo(0, 0);

        refreshLayoutData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh drops the name filter as well as going back to the first page.
                page = 1;
                searchName = "";
                loadData();
            }
        });

        refreshLayoutData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page; the response appends it, or disables load-more
                // when the page is empty.
                page++;
                loadData();
            }
        });
        ivSearch.setOnClickListener(this);
    }

    /**
     * Recomputes mStartDate and mEndDate from mBaseDate for the given granularity, updates the
     * date label and reloads from page 1. Any value other than 1 or 2 takes the yearly branch.
     */
    public void setDateType(int mark){
        this.mark = mark ;
        if(mark == 1) {
            mStartDate = mEndDate = mBaseDate;
            tvTimeStamp.setText(mStartDate);
        }else if(mark == 2){
            mStartDate = DateUtil.getFirstDayOfMonth(mBaseDate);
            mEndDate = DateUtil.getLastDayOfMonth(mBaseDate);
            tvTimeStamp.setText(DateUtil.getyyyyMMbyYMD(mBaseDate));

        }else{
            mStartDate = DateUtil.getFirstDayOfYear(mBaseDate);
            mEndDate = DateUtil.getLastDayOfYear(mBaseDate);
            tvTimeStamp.setText(DateUtil.getyyyybyYMD(mBaseDate));
        }
        // The end is capped at DateUtil.getLastDate(): a monthly range for the month that contains
        // that date ends on it, not on the month's last day.
        String nowEndDate = DateUtil.getLastDate();

        if(DateUtil.isBeforeYMD(nowEndDate,mEndDate)){
            mEndDate = nowEndDate;
        }
        page = 1;
        loadData();
    }

    public void loadData() {

        QueryJs queryJs = new QueryJs();
        // 30 rows per page.
        queryJs.setLimit(30);
        queryJs.setPage(page);
        queryJs.setStart_date(mStartDate);
        queryJs.setEnd_date(mEndDate);
        // Sort is sent only while ordertype is set, so in the unsorted state the orderfield left
        // by rankItemClick is not sent.
        if (!TextUtils.isEmpty(ordertype)) {
            queryJs.setOrderfield(orderfield);
            queryJs.setOrdertype(ordertype);
        }
        // The search text becomes a single Like condition on user_truename.
        if (!TextUtils.isEmpty(searchName)) {
            List<QueryJs.QueryBean> queryBeans = new ArrayList<>();
            QueryJs.QueryBean queryBean = new QueryJs.QueryBean();
            queryBean.setFieldName("user_truename");//fullname
            queryBean.setFieldType("Text");
            queryBean.setOperator("Like");
            queryBean.setFieldValue(searchName);
            queryBeans.add(queryBean);
            queryJs.setQuery(queryBeans);
        }
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/walletbalance/getHistoricalWalletBalance", new HashMap<String, Object>(), queryJs, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                // Load-more is enabled again on each response, so a page-1 reload undoes a disable
                // caused by an earlier empty page.
                if (refreshLayoutData != null) {
                    refreshLayoutData.setEnableLoadMore(true);
                    refreshLayoutData.finishRefresh();
                    refreshLayoutData.finishLoadMore();
                }
                if (simpleDataResult.getResult() == 1) {
                    // When data is null, the table is cleared, the loading indicator is dismissed
                    // and the method returns.
                    if (simpleDataResult.getData() == null) {
                        myDataAdapter.setDataList(null);
                        disMissLoading();
                        return;
                    }
                    nameValueJsList = JSON.parseArray(simpleDataResult.getData(), NameValueJs.class);
                    List<TableLineJs> tableLineJsList = JSON.parseArray(simpleDataResult.getRows(), TableLineJs.class);
                    // Only page 1 rebuilds the header; later pages only add rows.
                    if (page == 1) {
                        llTableHead.removeAllViews();
                        // Column 0 gets its own fixed 100dp title outside the scrolling area; its
                        // tag 0 makes rankItemClick skip it for sorting.
                        AutofitTextView tvTableHeadTitle = new AutofitTextView(getActivity());
                        tvTableHeadTitle.setMaxLines(1);
                        tvTableHeadTitle.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(100), ViewGroup.LayoutParams.MATCH_PARENT));
                        tvTableHeadTitle.setText(nameValueJsList.get(0).getName());
                        tvTableHeadTitle.setId(99);
                        tvTableHeadTitle.setOnClickListener(rankItemClick);
                        tvTableHeadTitle.setTag(0);
                        tvTableHeadTitle.setGravity(Gravity.CENTER);

                        tvTableHeadTitle.setTextColor(common_level1_base_color);
                        tvTableHeadTitle.setBackgroundColor(common_nav_bg_color);
                        llTableHead.addView(tvTableHeadTitle);

                        llTableHead.addView(getLineViewVer());


                        // The remaining titles sit in a horizontal scroll view added to the base
                        // activity's mHScrollViews list, the same list each row's scroll view
                        // joins in getView.
                        final CHScrollViewA mHead = new CHScrollViewA(getActivity());

                        mHead.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2pxInt(36.5f)));
                        ((CHScrollBaseActivity) getActivity()).mHScrollViews.add(mHead);

                        llTableHead.addView(mHead);
                        LinearLayout llTitleContainer = new LinearLayout(getActivity());
                        llTitleContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        llTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
                        mHead.addView(llTitleContainer);

                        // Titles start at index 1 because index 0 is the fixed column; each is
                        // 84dp wide like the data cells, so the columns line up.
                        for (int i = 1; i < nameValueJsList.size(); i++) {
                            AutofitTextView tvItemTitle = new AutofitTextView(getActivity());
                            tvItemTitle.setMaxLines(1);
                            tvItemTitle.setId(i);
                            tvItemTitle.setTag(i);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.dip2pxInt(84), Tools.dip2pxInt(36));

                            // Names longer than six characters drop to 12dp text to fit the cell.
                            if (nameValueJsList.get(i).getName().length()<=6){
                                tvItemTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                            }else {
                                tvItemTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                            }
                            tvItemTitle.setLayoutParams(layoutParams);

                            // Only the column clicked last shows an arrow: ↓ for state 1 (asc), ↑
                            // for state 2 (desc), none for state 0.
                            if (position == i) {
                                if (upOrDown == 0) {
                                    tvItemTitle.setText("" + nameValueJsList.get(i).getName());
                                }
                                if (upOrDown == 1) {
                                    tvItemTitle.setText("↓" + nameValueJsList.get(i).getName());
                                }
                                if (upOrDown == 2) {
                                    tvItemTitle.setText("↑" + nameValueJsList.get(i).getName());
                                }
                            } else {
                                tvItemTitle.setText("" + nameValueJsList.get(i).getName());
                            }

                            tvItemTitle.setGravity(Gravity.CENTER);
                            llTitleContainer.addView(tvItemTitle);


                            tvItemTitle.setTextColor(common_level1_base_color);
                            tvItemTitle.setBackgroundColor(common_fg_f1_color);
                            tvItemTitle.setOnClickListener(rankItemClick);


                        }
                        // Page 1 replaces the list, which also drops rows from any earlier filter
                        // or range.
                        myDataAdapter.setDataList(tableLineJsList);
                    } else {
                        myDataAdapter.addDataList(tableLineJsList);
                    }
                } else {
                    // A failing result keeps the current rows and shows the server message.
                    Tools.showToast(simpleDataResult.getMessage());
                }
                // Reached after both success and error results.
                disMissLoading();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 is the one used when the header search icon starts SearchActivity; its
        // "etSearchByCode" extra becomes the name filter.
        if (resultCode == getActivity().RESULT_OK && requestCode == 11) {
            searchName = data.getStringExtra("etSearchByCode");
            page = 1;
            showLoading();
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too close together are ignored.
        if (Tools.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_head_right:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("searchType","history_wallet");
                getActivity().startActivityForResult(intent, 11);
                break;
            case R.id.main_menu:
                finish();
                break;
            case R.id.ll_calender:
                // Offers day, month and year choices with the current mark selected, and starts
                // the picker from mBaseDate.
                Integer dateType = mark;
                List<DateTypeBean> dateTypes = new ArrayList<DateTypeBean>();
                DateTypeBean dateTypeBean = new DateTypeBean();
                dateTypeBean.setChoise(true);
                dateTypeBean.setDateType(1);
                // The setChoise(true) call above is overwritten here, so only the entry that
                // matches mark ends up chosen.
                dateTypeBean.setChoise(mark == 1);
                dateTypeBean.setDateTypeName("按天");
                dateTypes.add(dateTypeBean);

                DateTypeBean dateTypeBean2 = new DateTypeBean();
                dateTypeBean2.setChoise(true);
                dateTypeBean2.setDateType(2);
                dateTypeBean2.setChoise(mark == 2);
                dateTypeBean2.setDateTypeName("按月");
                dateTypes.add(dateTypeBean2);

                DateTypeBean dateTypeBean3 = new DateTypeBean();
                dateTypeBean3.setChoise(true);
                dateTypeBean3.setDateType(3);
                dateTypeBean3.setChoise(mark == 3);
                dateTypeBean3.setDateTypeName("按年");
                dateTypes.add(dateTypeBean3);

                PickDatePopuWindow dateTypePopuWindow = new PickDatePopuWindow(PersonWalletHistoryBalanceActivity.this,
                        dateTypes, dateType, DateUtil.getDateByString2(mBaseDate),true);
                dateTypePopuWindow.setOnTimeSelectedListener(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The view tag carries the chosen granularity; the picked date becomes the
                        // new base date, and setDateType derives the range and loads page 1.
                        mark = (int)v.getTag();
                        mBaseDate = DateUtil.getyyyyMMdd(DateUtil.getTimeStamp(date));
                        setDateType(mark);
                        showLoading();
                        loadData();
                    }
                });
                dateTypePopuWindow.show(baselayout);
                break;
            case R.id.tv_ref_time:
                // Each picked label maps to a mark: year 3, month 2, day 1.
                ArrayList<String> refreshCountry = new ArrayList<>();
                refreshCountry.add("按年统计");
                refreshCountry.add("按月统计");
                refreshCountry.add("按日统计");
                selectCountryPW = new SelectCountryPW(refreshCountry ,PersonWalletHistoryBalanceActivity.this, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCountryPW.dismiss();
                        String tag = (String) v.getTag();
                        tvRefTime.setText(tag);
                        int mmark=0;
                        if ( tag.equals("按年统计")){
                            mmark=3;
                        }else if (tag.equals("按月统计")){
                            mmark=2;
                        }else if (tag.equals("按日统计")){
                            mmark=1;
                        }

                        showLoading();
                        setDateType(mmark);
                    }
                });
                selectCountryPW.showPw(rlTitleBar);
                break;
        }

    }

    SelectCountryPW selectCountryPW;


    // 点击标题进行排序
    int common_nav_bg_color= ColorsStore.getColorByName("common_nav_bg_color");
    int common_level1_base_color= ColorsStore.getColorByName("common_level1_base_color");
    int common_level2_base_color= ColorsStore.getColorByName("common_level2_base_color");
    int common_fg_f1_color= ColorsStore.getColorByName("common_fg_f1_color");
    String ordertype = "";// 排序类型 正序还是反序
    String orderfield = "";
    /**
     * Cycles 0, 1, 2 and back to 0 on each sortable click. It is shared by all columns, so
     * switching to another column continues the cycle instead of restarting it.
     */
    int upOrDown = 0; // 是升序还是降序还是原始序
    /**
     * Index of the column clicked last; used to place the arrow when the header is rebuilt.
     */
    int position = 0;
    /**
     * Header click handler: each click on a titled, non-fixed column advances the sort state and
     * reloads page 1. For example, three clicks on column 3 give asc, then desc, then the server's
     * own order.
     */
    View.OnClickListener rankItemClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The counter is increased only for a sortable column, so a click on the fixed column
            // or on an empty label does not move the cycle forward.

            String tv = "";
            TextView textView = null;
            if (v instanceof TextView) {
                textView = ((TextView) v);

                tv = textView.getText().toString();
            }
            if (TextUtils.isEmpty(tv)) {
                return;
            }
            if (textView == null) {
                return;
            }
            position = (int) v.getTag();
            if (position != 0) {
                upOrDown++;

                if (upOrDown == 3) {
                    upOrDown = 0;
                }

                if (upOrDown == 0) {

                    ordertype = "";
                    orderfield = "";

                } else if (upOrDown == 1) {

                    ordertype = "asc";
                    orderfield = "";
                } else {
                    ordertype = "desc";
                    orderfield = "";
                }

                // The field name comes from the column's value. In state 0 it is still set, but
                // loadData leaves it out because ordertype is empty.
                orderfield = nameValueJsList.get(position).getValue();
                page = 1;
                loadData();
            }

        }
    };
    boolean sortDown = true;      // 标记排序的方式


    @Override
    public TextView getLineViewVer() {
        TextView mTvLineVer = new TextView(getActivity());
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(Tools.dip2pxInt(2), ViewGroup.LayoutParams.MATCH_PARENT);
        mTvLineVer.setLayoutParams(lp1);
        mTvLineVer.setBackgroundResource(R.drawable.shape_upright_line);
        return mTvLineVer;
    }


    /**
     * A thinner 0.5dp gray vertical divider.
     */
    public TextView getLineGrayViewVer() {
        TextView mTvLineVer = new TextView(getActivity());
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(Tools.dip2pxInt(0.5f), ViewGroup.LayoutParams.MATCH_PARENT);
        mTvLineVer.setLayoutParams(lp1);
        mTvLineVer.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.black_98));
        return mTvLineVer;
    }

    /**
     * Returns this activity, so inner classes and listeners can pass it as a context.
     */
    public Activity getActivity() {
        return this;
    }


    /**
     * Backs the table body: each TableLineJs row shows value[0] in the fixed column and its later
     * values as scrolling cells. The activity's page-1 response replaces the list, and later pages
     * append to it.
     */
    public class MyDataAdapter extends BaseAdapter implements View.OnClickListener {
        private List<TableLineJs> mData;


        @Override
        public int getCount() {
            // A null list counts as empty, which is how a null-data response clears the table.
            return mData == null ? 0 : mData.size();

        }

        @Override
        public TableLineJs getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            MyBusinessViewHolder viewHolder = null;

            // A row view is inflated only when none is recycled; its holder travels in the view's
            // tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_business_data_count2, null, false);
                viewHolder = new MyBusinessViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MyBusinessViewHolder) convertView.getTag();
            }
            ((CHScrollBaseActivity) getActivity()).mHScrollViews.add(viewHolder.mChscrollview);
            viewHolder.mTvItemDate.setGravity(Gravity.CENTER);
            viewHolder.mTvItemDate.setTextIsSelectable(true);
            final TableLineJs tableLineJs = mData.get(position);
            List<?> value = tableLineJs.getValue();

            viewHolder.mTvItemDate.setTextColor(common_level1_base_color);

            viewHolder.mTvItemDate.setBackgroundColor(common_nav_bg_color);
            // A row with no values returns before its name and cells are set.
            if (value == null || value.size() <= 0) {
                return convertView;
            }
            String name ="";
            try {
                name = value.get(0).toString();
                viewHolder.mTvItemDate.setText(name);
            } catch (Exception e) {
                viewHolder.mTvItemDate.setText("");
            }

            // Cells are rebuilt on every bind because the column count comes from the row's own
            // value list.
            viewHolder.ll_item_data_container.removeAllViews();
            for (int i = 1; i < value.size(); i++) {
                AutofitTextView tvItemData = new AutofitTextView(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.dip2pxInt(84), Tools.dip2pxInt(36));
                layoutParams.gravity = Gravity.CENTER;
                tvItemData.setMaxLines(1);
                tvItemData.setLayoutParams(layoutParams);
                try {
                    tvItemData.setText(value.get(i).toString());
                } catch (Exception e) {
                    tvItemData.setText("");
                }
                tvItemData.setGravity(Gravity.CENTER);

                tvItemData.setTextColor(common_level2_base_color);
                tvItemData.setBackgroundColor(common_fg_f1_color);

                viewHolder.ll_item_data_container.addView(tvItemData);

                tvItemData.setOnClickListener(this);
                // These two keyed tags record the column index and the row position, so the shared
                // onClick can find the cell's column name and its row.
                tvItemData.setTag(R.id.tv_1, i);
                tvItemData.setTag(R.id.tv_2, position);
            }
            String finalName = name;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The total row, named 总计, opens nothing; any other row opens that user's
                        // recharge records with the name shown in the fixed column.
                        if (!value.get(0).toString().equals("总计")) {
                            RechargeRecordActivity.startThis(getActivity(), new WithDrawJs().setApplicant_user(tableLineJs.getUser_id()).setUser_truename(finalName));

                        }
                    } catch (Exception e) {
                    }
                }
            });
            return convertView;
        }

        /**
         * Opens a detail table for a clicked cell. The date range is recomputed here as in
         * setDateType. The column's name picks a detail mark and type codes, and nothing opens
         * when neither is set, as for 退单/退款 or a name not listed.
         */
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag(R.id.tv_1);
            int listPosition = (int) v.getTag(R.id.tv_2);
            List<?> value = mData.get(listPosition).getValue();
            // These locals shadow the activity's range fields; only the detail screen uses them.
            String mStartDate = "";
            String mEndDate = "";
            try {
                if (value.get(0).toString().equals("总计")) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
            // These branches read the activity's mark; the local String mark declared below
            // shadows it only from that point on.
            if (mark == 1){
                mStartDate = mBaseDate;
                mEndDate = mBaseDate;
            }else if (mark == 2){

                mStartDate = DateUtil.getFirstDayOfMonth(mBaseDate);
                mEndDate = DateUtil.getLastDayOfMonth(mBaseDate);
                String now = DateUtil.getLastDate();

                if(DateUtil.isBeforeYMD(now,mEndDate)){
                    mEndDate = now;
                }
            }else if (mark == 3){
                mStartDate = DateUtil.getFirstDayOfYear(mBaseDate);
                mEndDate = DateUtil.getLastDayOfYear(mBaseDate);
                String now = DateUtil.getLastDate();

                if(DateUtil.isBeforeYMD(now,mEndDate)){
                    mEndDate = now;
                }
            }



            String item = nameValueJsList.get(pos).getName();

            // The title joins the row name, the date label for the granularity and the column
            // name; it falls back to the column name alone.
            String title = "";

            try {
                if (mark == 1) {
                    title = value.get(0).toString() + mBaseDate + item;
                } else if (mark == 2) {
                    title = value.get(0).toString() + DateUtil.getyyyyMMbyYMD(mBaseDate) + item;
                }else if (mark == 3){
                    title = value.get(0).toString() + DateUtil.getyyyybyYMD(mBaseDate) + item;
                }else {
                    title = item;
                }
            }catch (Exception e){
                title = item;
            }

            String mark = "";
            int[] type = null;
            if (item.equals("用户钱包余额")) {
                mark = "1";
            } else if (item.equals("钱包余额")) {
                mark = "1";
            } else if (item.equals("线上充值")) {
                type = new int[]{1};
                mark = "3";
            } else if (item.equals("现金充值")) {
                type = new int[]{15};
                mark = "3";
            } else if (item.equals("退单/退款")) {
                // 退单/退款不打开明细
            } else if (item.equals("消费")) {
                type = new int[]{1, 2, 3, 4, 5};
                mark = "2";
            } else if (item.equals("充值提现")) {
                type = new int[]{1};
                mark = "4";
            } else if (item.equals("现金提现")) {
                type = new int[]{2};
                mark = "4";
            } else if (item.equals("线上提现")) {
                type = new int[]{1};
                mark = "4";
            } else if (item.equals("线上充值")) {
                type = new int[]{1};
                mark = "3";
            } else if (item.equals("三方订单")) {
                type = new int[]{1, 2, 3};
                mark = "2";
            }
            System.out.println("item:" + item + ";startDate:" + mStartDate + ";endDate:" + mEndDate + ";mark:" + mark + ";type:" + type);

            // Opens DataTableActivity with the row's user id, the detail mark, the type codes and
            // the range.
            if (!TextUtils.isEmpty(mark) || type != null) {
                DataTableActivity.startThis(getActivity(), title, item, mData.get(listPosition).getUser_id() + "", mark, type, mStartDate, mEndDate);
            }
        }

        /**
         * Stores the given list as the adapter's list; null leaves an empty table.
         */
        public void setDataList(List<TableLineJs> mData) {
            this.mData = mData;
            this.notifyDataSetChanged();
        }

        public List<TableLineJs> getDataList() {
            return mData;
        }

        /**
         * Appends a later page. An empty page disables load-more and shows a no-more-data toast. A
         * row whose user_id is total replaces row 0 of the current list instead of being appended:
         * for a page of [total, A, B], the top row is replaced and A and B are added at the end.
         */
        public void addDataList(List<TableLineJs> tableLineJsList) {
            if (tableLineJsList == null || tableLineJsList.size() == 0) {
                refreshLayoutData.setEnableLoadMore(false);
                Tools.showToast("没有更多数据了");
                return;
            }
            for (int i = 0; i < tableLineJsList.size(); i++) {
                if (tableLineJsList.get(i).getUser_id().equals("total")) {
                    if (mData != null && mData.size() > 0) {
                        mData.set(0, tableLineJsList.get(i));
                    }
                    tableLineJsList.remove(i);
                }
            }
            mData.addAll(tableLineJsList);
            this.notifyDataSetChanged();
        }


        /**
         * Holds one row's fixed-column label, its scroll view and the container for its cells,
         * bound by ButterKnife from the row layout.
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
}
