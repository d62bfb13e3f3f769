/*
 * Shows an overdraft statistics table fetched from a server for the current store, or for all
 * stores when none is set: daily rows for one month, or monthly rows for one year. initView sets
 * the default period and calls initData, which posts the period, fills MyDataAdapter with rows of
 * string cells and rebuilds the clickable header. The same column index links each header cell's
 * id to the cell it sorts in every row. Header clicks reorder the adapter's own list in place and
 * flip sortDown, one direction shared by all columns. The calendar button opens a bottom dialog
 * whose wheel (buildPicker, setviewdata) edits mDate and mark, and submitting the dialog reloads
 * the table.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.content.DialogInterface;
import android.graphics.Color;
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
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.BusinessReportJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.SortJs;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.CHScrollViewA;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class OverdraftTableActivity extends CHScrollBaseActivity implements View.OnClickListener {
    private LinearLayout llCalender;
    private TextView tvTimeStamp;
    private ImageView ivSearch;
    private SmartRefreshLayout refreshLayoutData;
    private LinearLayout llTableHead;
    private ListView llTableBody;
    private MyDataAdapter myDataAdapter;
    private TimePickerView pvTime;
    private TextView tvTime;
    private View itemMonth;
    private View itemYear;
    private TimePickerView timePickerView;
    /**
     * Selected period: "yyyy-MM" in month mode, "yyyy" in year mode; initData and buildPicker both
     * parse it in that shape.
     */
    private String mDate = "";
    private Date date = new Date();
    private Calendar instance_start;
    private Calendar instance_end;
    BottomDialogUtil bottomDialogUtil;
    View viewDialog;
    TextView tvSubmit;
    TextView tv_date_pick_type;
    /**
     * Query mode: 2 means daily rows within the month in mDate, 3 means monthly rows within the
     * year in mDate; the dialog's submit sets it from whichever tab is selected.
     */
    private int mark = 2;
    /**
     * Header cells in column order, date cell first; rebuilt together with the header in initData
     * and walked by rankItemClick to move the arrow mark.
     */
    ArrayList<TextView> sortTextViews = new ArrayList<>();
    /**
     * These colours are read from ColorsStore once, when the activity object is created.
     */
    int common_nav_bg_color = ColorsStore.getColorByName("common_nav_bg_color");
    int common_level1_base_color = ColorsStore.getColorByName("common_level1_base_color");
    int common_level2_base_color = ColorsStore.getColorByName("common_level2_base_color");
    int common_fg_f1_color = ColorsStore.getColorByName("common_fg_f1_color");
    private List<String> tableHeadList;
    /**
     * Overwritten by initData on each load, according to mark.
     */
    String requestUrl = "/mapp/businessHour2/getOverdraftStatisticsList";

    /**
     * 表头单击
     */
    View.OnClickListener rankItemClick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Pairs every row with a long key taken from the clicked column, sorts the pairs, then
            // writes the rows back into the adapter's list in the new order.
            List<SortJs> midList=new ArrayList<>();
            // This is the adapter's own list, so the clear and refill below change what the
            // adapter holds before setDataList redraws it.
            List tData = myDataAdapter.getDataList();
            for (int i = 0; i < tData.size(); i++) {
                List<String> tempSortList = (List<String>) tData.get(i);

                //日期排序
                if (view.getId()==99){
                    // Id 99 marks the fixed date header; its key comes from cell 0 parsed with one
                    // date pattern, then with a second; if both fail, the key is Long.MAX_VALUE
                    // when sorting ascending and stays 0 otherwise.
                    String disDate=tempSortList.get(0);
                    long larger=0L;
                    try {
                        larger =DateUtil.getDateByString2(disDate);
                    }catch (Exception e){
                        try {
                            larger =DateUtil.getDateByString3(disDate);
                        }catch (Exception e1){
                            if (sortDown){
                                larger=Long.MAX_VALUE;
                            }
                        }
                    }
                    // The final row is pinned: it gets Long.MAX_VALUE for an ascending sort and
                    // -Long.MAX_VALUE for a descending one, so it stays at the bottom either way.
                    if (i==tData.size()-1){
                        if (sortDown){
                            midList.add(new SortJs(Long.MAX_VALUE,tempSortList));
                        }else midList.add(new SortJs(-Long.MAX_VALUE,tempSortList));

                    }else midList.add(new SortJs(larger,tempSortList));


                }else {
                    // Other headers carry their column index as id, so the id picks the same cell
                    // in every row; the cell is parsed, reformatted by Tools.to2dotString, parsed
                    // again and scaled by 100 into a long, so a cell whose two-decimal form is
                    // 12.50 gets key 1250. Any parse failure leaves the key at 0.
                    long larger =0;
                    try {
                        double disAmount = Double.parseDouble(Tools.to2dotString(Double.parseDouble(
                                tempSortList.get(view.getId()))
                        ));
                        larger=(long)(disAmount*100);
                    }catch (Exception e){

                    }
                    if (i==tData.size()-1){
                        if (sortDown){
                            midList.add(new SortJs(Long.MAX_VALUE,tempSortList));
                        }else midList.add(new SortJs(-Long.MAX_VALUE,tempSortList));
                    }else midList.add(new SortJs(larger,tempSortList));
                }
            }

            //升序
            if (sortDown){
                Collections.sort(midList, new Comparator<SortJs>() {
                    @Override
                    public int compare(SortJs sortJs, SortJs t1) {
                        // Equal keys compare as 0 and keep their current order.
                        return Long.compare(sortJs.getIndex(), t1.getIndex());
                    }
                });
                tData.clear();
                for (int i = 0; i < midList.size(); i++) {
                    tData.add(midList.get(i).getValue());
                }
                myDataAdapter.setDataList(tData);
                String toSetText=((TextView)view).getText().toString();
                // The clicked cell gets ↓ here; the loop below then strips both arrows from every
                // header and puts ↓ back only on the header whose id matches, so only one column
                // shows a mark.
                if (!toSetText.contains("↓")){
                    ((TextView)view).setText("↓"+((TextView)view).getText().toString());
                }
                for (int i = 0; i < sortTextViews.size(); i++) {
                    sortTextViews.get(i).setText(""+sortTextViews.get(i).getText().toString().replaceAll("↑","").replaceAll("↓",""));
                    if (sortTextViews.get(i).getId() == view.getId()) {
                        if (!sortTextViews.get(i).getText().toString().contains("↓"))
                            sortTextViews.get(i).setText("↓" + sortTextViews.get(i).getText().toString());
                    }
                }

                // Flipping the shared flag means the next click, on this or any other column,
                // sorts the opposite way.
                sortDown=false;
            }else {
                Collections.sort(midList, new Comparator<SortJs>() {
                    @Override
                    public int compare(SortJs sortJs, SortJs t1) {
                        // Descending: the arguments are swapped, so larger keys come first and the
                        // pinned last row with -Long.MAX_VALUE stays at the bottom.
                        return Long.compare(t1.getIndex(), sortJs.getIndex());
                    }
                });
                tData.clear();
                for (int i = 0; i < midList.size(); i++) {
                    tData.add(midList.get(i).getValue());
                }
                myDataAdapter.setDataList(tData);
                String toSetText=((TextView)view).getText().toString();
                if (!toSetText.contains("↓")){
                    ((TextView)view).setText("↓"+((TextView)view).getText().toString());
                }
                // Same clearing pass as above, but the matching header ends up with ↑, replacing
                // the ↓ added just before.
                for (int i = 0; i < sortTextViews.size(); i++) {
                    sortTextViews.get(i).setText(""+sortTextViews.get(i).getText().toString().replaceAll("↑","").replaceAll("↓",""));
                    if (sortTextViews.get(i).getId() == view.getId()) {
                        if (!sortTextViews.get(i).getText().toString().contains("↑"))
                            sortTextViews.get(i).setText("↑"+sortTextViews.get(i).getText().toString());
                    }
                }

                sortDown=true;
            }
        }
    };
    /**
     * True means the next header click sorts ascending; each click flips it.
     */
    boolean sortDown = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overdraft_table);
        // mainMenu and tvTitle come from the base class; the menu button closes the screen through
        // onClick.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("透支对账表");
        initView();
    }

    @Override
    public void initData() {
        // Builds the request from mDate and mark, posts it, and on success rebuilds both the body
        // rows and the header; the loading dialog is hidden on every response and on failure.
        HashMap params=new HashMap<>();
        // Without a store id no storeId parameter is sent, and the subtitle below shows a fixed
        // label instead of a store name.
        if (!TextUtils.isEmpty(SharePreUtil.getInstance().getStore().getWh_id())){
            params.put("storeId", SharePreUtil.getInstance().getStore().getWh_id());
        }
        // Year mode: mDate is "yyyy", so the request spans months "yyyy-01" to "yyyy-12". Month
        // mode: mDate is "yyyy-MM", so it spans day "yyyy-MM-01" to the day given by
        // DateUtil.getLastDayOfMonth.
        if (mark==3){
            requestUrl= "/mapp/businessHour2/getOverdraftStatisticsListByMonth";
            params.put("startMonth",mDate+"-01");
            params.put("endMonth",mDate+"-12");

        }else {
            requestUrl="/mapp/businessHour2/getOverdraftStatisticsList";
            params.put("startDate",mDate+"-01");

            params.put("endDate",DateUtil.getLastDayOfMonth(mDate));
        }

        RetofitM.getInstance().post(requestUrl, params, new ICallBack() {
            @Override
            public void response(SimpleDataResult response) {
                disMissLoading();
                // Result 1 is treated as success; anything else shows the server message as a top
                // toast and leaves the table as it was.
                if (response.getResult()==1){
                    List<List> mDateList=new ArrayList<>();
                    List<BusinessReportJs> list=JSON.parseArray(response.getRows(),BusinessReportJs.class);
                    // Each report entry becomes one row of five cells: the period label, then four
                    // amounts formatted by Tools.to2dotString, in the same order as the header
                    // labels.
                    for (int i = 0; list != null && i < list.size(); i++) {
                        BusinessReportJs businessReportJs =list.get(i);
                        List<Object> tempData=new ArrayList<>();
                        // An entry with an empty day (month mode) or an empty month (year mode) is
                        // labelled 总计.
                        if (mark == 2) {
                            if (TextUtils.isEmpty(businessReportJs.getStatistics_day()))tempData.add("总计");
                            else tempData.add(businessReportJs.getStatistics_day());
                        }else {
                            if (TextUtils.isEmpty(businessReportJs.getStatistics_month()))tempData.add("总计");
                            else tempData.add(businessReportJs.getStatistics_month());
                        }
                        // The subtitle is set inside the loop, so it is only updated when at least
                        // one entry comes back.
                        if (!TextUtils.isEmpty(SharePreUtil.getInstance().getStore().getWh_id())){
                            tvTitleBottom.setVisibility(View.VISIBLE);
                            tvTitleBottom.setText(SharePreUtil.getInstance().getStore().getWh_name());
                        }else {
                            tvTitleBottom.setVisibility(View.VISIBLE);
                            tvTitleBottom.setText("门店总汇");
                        }
                        tempData.add(Tools.to2dotString(businessReportJs.getLast_sum()));//期初透支
                        tempData.add(Tools.to2dotString(businessReportJs.getPaid_amount())); //本期透支
                        tempData.add(Tools.to2dotString(businessReportJs.getRepay_overdraft_amount())); //本期还款
                        tempData.add(Tools.to2dotString(businessReportJs.getSum_amount())); //期末透支
                        mDateList.add(tempData);
                    }
                    if (response.getRows()!=null){
                        if (!TextUtils.isEmpty(SharePreUtil.getInstance().getStore().getWh_id())) {
                            tableHeadList = JSONArray.parseArray("[\"日期\",\"期初透支\",\"本期透支\",\"本期还款\",\"期末透支\"]",String.class);
                        }else {
                            tableHeadList = JSONArray.parseArray("[\"日期\",\"期初透支\",\"本期透支\",\"本期还款\",\"期末透支\"]",String.class);
                        }

                        // Old header cells and their references in sortTextViews are dropped
                        // first, so clicks only reach the cells made now.
                        llTableHead.removeAllViews();
                        sortTextViews.clear();
                        //set head
                        AutofitTextView textView1=new AutofitTextView(mActivity);
                        // The date header is a fixed 100dp cell with id 99, placed outside the
                        // horizontal scroller, so it stays in view while the amount columns
                        // scroll.
                        textView1.setMaxLines(1);
                        LinearLayout.LayoutParams layoutParams1=new LinearLayout.LayoutParams(
                                Tools.dip2pxInt(100),
                                ViewGroup.LayoutParams.MATCH_PARENT
                        );
                        textView1.setLayoutParams(layoutParams1);
                        textView1.setText(tableHeadList.get(0));
                        textView1.setId(99);
                        sortTextViews.add(textView1);
                        textView1.setOnClickListener(rankItemClick);
                        textView1.setGravity(Gravity.CENTER);
                        textView1.setTextColor(common_level1_base_color);
                        textView1.setBackgroundColor(common_nav_bg_color);
                        llTableHead.addView(textView1);
                        llTableHead.addView(getLineViewVer());
                        // The amount headers sit in a CHScrollViewA added to the base class's
                        // mHScrollViews list, the same list each row's scroller is added to in
                        // getView.
                        CHScrollViewA mHead= new CHScrollViewA(mActivity);
                        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                Tools.dip2pxInt(36.5f)
                        );
                        mHead.setLayoutParams(layoutParams);
                        mHScrollViews.add(mHead);
                        llTableHead.addView(mHead);
                        LinearLayout linearLayout=new LinearLayout(mActivity);
                        LinearLayout.LayoutParams layoutParams11=new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        );
                        linearLayout.setLayoutParams(layoutParams11);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        mHead.addView(linearLayout);
                        AutofitTextView textView;
                        // Starts at 1 because label 0 is the date header; ids 1..n-1 equal the
                        // cell index in each row, which rankItemClick relies on.
                        for (int i = 1; i < tableHeadList.size(); i++) {
                            textView=new AutofitTextView(mActivity);
                            textView.setMaxLines(1);
                            sortTextViews.add(textView);
                            textView.setId(i);
                            // 84dp by 36dp, the same size getView gives each body cell, so header
                            // and body columns line up.
                            LinearLayout.LayoutParams layoutParams2=new LinearLayout.LayoutParams(
                                    Tools.dip2pxInt(84),
                                    Tools.dip2pxInt(36)
                            );
                            // Labels of up to 6 characters use 14dip text, longer ones 12dip.
                            if (tableHeadList.get(i).length()<=6){
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                            }else{
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
                            }
                            textView.setLayoutParams(layoutParams2);
                            textView.setText(""+tableHeadList.get(i));
                            textView.setGravity(Gravity.CENTER);
                            textView.setTextColor(common_level1_base_color);
                            textView.setBackgroundColor(common_fg_f1_color);
                            linearLayout.addView(textView);
                            textView.setOnClickListener(rankItemClick);
                        }
                        // The adapter keeps this very list, so later sorts reorder it in place.
                        myDataAdapter.setDataList(mDateList);
                    }else {
                        // Null rows clear the table and its head; getCount then reports 0.
                        llTableHead.removeAllViews();
                        myDataAdapter.setDataList(null);
                    }
                }
                else Tools.showTopToast(mActivity,response.getMessage());
            }

            @Override
            public void onFailed(Throwable t) {
                // A failure only hides the loading dialog; the table keeps its previous rows.
                super.onFailed(t);
                disMissLoading();
            }
        });
    }

    private void initView() {
        llCalender = findViewById(R.id.ll_calender);
        tvTimeStamp = findViewById(R.id.tv_time_stamp);
        ivSearch = findViewById(R.id.iv_search);
        refreshLayoutData = findViewById(R.id.refresh_layout_data);
        llTableHead = findViewById(R.id.ll_table_head);
        llTableBody = findViewById(R.id.ll_table_body);
        llCalender.setOnClickListener(this);
        //默认时间
        mDate= DateUtil.getCurrentYearMonth();
        tvTimeStamp.setText(mDate);
        myDataAdapter=new MyDataAdapter();
        llTableBody.setAdapter(myDataAdapter);
        llTableBody.setDividerHeight(0);
        refreshLayoutData.scrollTo(0,0);
        // A pull reloads the data; finishRefresh(2000) ends the pull animation after 2000 ms,
        // whether or not the response has come back.
        refreshLayoutData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                refreshLayoutData.finishRefresh(2000);
            }
        });
        // The loading dialog is hidden by the response or failure callback in initData.
        showLoading();
        initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.ll_calender: {
                //设置时间显示
                bottomDialogUtil = new BottomDialogUtil();
                bottomDialogUtil.creatDialog(OverdraftTableActivity.this, R.layout.pickerview_custom_time_year_month,false);
                viewDialog = bottomDialogUtil.getViewDialog();
                tvSubmit = viewDialog.findViewById(R.id.tv_sunmit);
                tvTime = viewDialog.findViewById(R.id.tv_end_date_sel_month_or_day);
                itemMonth = viewDialog.findViewById(R.id.rl_item_month);
                itemYear = viewDialog.findViewById(R.id.rl_item_year);

                tvTime.setText(mDate);
                tv_date_pick_type = viewDialog.findViewById(R.id.tv_date_pick_type);
                if (mark == 2) {
                    tv_date_pick_type.setText("按月查询");
                } else tv_date_pick_type.setText("按年查询");
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // mDate already follows the wheel through setviewdata; reading tvTime here
                        // also picks up the text set when switching tabs. The selected tab becomes
                        // the query mode.
                        mDate = tvTime.getText().toString();
                        if (itemYear.isSelected()) mark=3;
                        else mark=2;


                        tvTimeStamp.setText(mDate);
                        loadingDialog.show();

                        initData();
                        bottomDialogUtil.getBottomDialog().dismiss();
                    }
                });
                bottomDialogUtil.getBottomDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Left without submitting: the wheel's value is dropped for the period shown.
                        mDate = tvTimeStamp.getText().toString();
                    }
                });
                itemMonth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemYear.setSelected(false);
                        itemMonth.setSelected(true);
                        // On switching back to month mode, a year-only value is swapped for mDate;
                        // a year turned on the year wheel becomes that year's January, the month the
                        // picker then shows, so the value keeps the "yyyy-MM" shape.
                        if (!mDate.contains("-")) mDate=mDate+"-01";
                        if (!tvTime.getText().toString().contains("-"))
                            tvTime.setText(mDate);
                        tv_date_pick_type.setText("按月查询");
                        buildPicker();

                    }
                });
                itemYear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemMonth.setSelected(false);
                        itemYear.setSelected(true);
                        // mDate keeps its "yyyy-MM" value here; only the shown text drops to the
                        // year, and buildPicker still reads the year from mDate's first part.
                        if (tvTime.getText().toString().contains("-"))
                            tvTime.setText(mDate.split("-")[0]);
                        tv_date_pick_type.setText("按年查询");
                        buildPicker();
                    }
                });
                // Tab selection must be set before buildPicker, which reads itemMonth to decide
                // whether to show the month wheel.
                if (mark == 2) {
                    itemYear.setSelected(false);
                    itemMonth.setSelected(true);

                } else {
                    itemMonth.setSelected(false);
                    itemYear.setSelected(true);

                }
                buildPicker();
                bottomDialogUtil.getBottomDialog().show();
                break;

            }
            default:
                break;
        }
    }
    /**
     * Holds rows as lists of cell values: cell 0 is the period label, the rest are amounts.
     * rankItemClick reorders the same list object that getDataList returns.
     */
    public class MyDataAdapter extends BaseAdapter implements View.OnClickListener {
        private List<List> mData;

        @Override
        public int getCount() {
            // A null list, as set when the server returns no rows, counts as empty.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public List getItem(int i) {
            // Assumes a list is set; ListView only asks for positions below getCount.
            return mData.get(i);
        }

        @Override
        public View getView(int i, View inflate, ViewGroup viewGroup) {
            MyBusinessViewHolder holder;
            // Recycled rows carry their holder in the tag, so the row layout is inflated and bound
            // only once per reused view.
            if (inflate == null) {
                inflate = getLayoutInflater().inflate(R.layout.item_business_data_count2, null, false);
                holder = new MyBusinessViewHolder(inflate);
                inflate.setTag(holder);
            } else {
                holder = (MyBusinessViewHolder) inflate.getTag();
            }
            // Every bind adds the row's scroller to the base class's mHScrollViews, recycled rows
            // included.
            mHScrollViews.add(holder.mChscrollview);
            holder.mTvItemDate.setGravity(Gravity.CENTER);
            holder.mTvItemDate.setTextColor(common_level1_base_color);
            holder.mTvItemDate.setBackgroundColor(common_nav_bg_color);
            List data = mData.get(i);
            holder.mTvItemDate.setText(data.get(0).toString());
            // Cells are rebuilt from scratch on each bind because a recycled row may hold a
            // different number of cells.
            holder.ll_item_data_container.removeAllViews();
            for (int j = 1; j < data.size(); j++) {
                AutofitTextView textView = new AutofitTextView(mActivity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        Tools.dip2pxInt(84),
                        Tools.dip2pxInt(36)
                );
                layoutParams.gravity=Gravity.CENTER;
                textView.setMaxLines(1);
                textView.setLayoutParams(layoutParams);
                textView.setText(data.get(j).toString());
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(common_level2_base_color);
                textView.setBackgroundColor(common_fg_f1_color);
                holder.ll_item_data_container.addView(textView);
                textView.setOnClickListener(this);
                // Each cell records its column j under R.id.tv_1 and its row position i under
                // R.id.tv_2, with the adapter as its click listener.
                textView.setTag(R.id.tv_1,j);
                textView.setTag(R.id.tv_2,i);
            }

            return inflate;
        }

        /**
         * Replaces the list reference (null allowed) and redraws the ListView.
         */
        public void setDataList(List mData) {
            this.mData = mData;
            this.notifyDataSetChanged();
        }
        public List getDataList() {
            return mData;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public void onClick(View view) {

        }

        public class MyBusinessViewHolder extends RecyclerView.ViewHolder {
            View mView;
            @BindView(R.id.tv_item_date)
            TextView mTvItemDate;
            @BindView(R.id.chscrollview)
            CHScrollViewA mChscrollview;
            @BindView(R.id.ll_item_data_container)
            LinearLayout ll_item_data_container;
            MyBusinessViewHolder(View view){
                super(view);
                mView=view;
                ButterKnife.bind(this,view);
            }
        }
    }
    private void buildPicker() {
        //设置选中时间
        Calendar selectedDate = Calendar.getInstance();
        // "yyyy-MM" selects that month and a bare year selects its January; Calendar months are
        // 0-based, hence the -1, and the day is always 1. A value that is not a number throws
        // NumberFormatException.
        if (mDate.contains("-")) {
            String[] split = mDate.split("-");
            selectedDate.set(Integer.parseInt(split[0]), Integer.parseInt(split[1])-1, 1);
        } else {
            selectedDate.set(Integer.parseInt(mDate), 0, 1);
        }

        //设置可选时间范围
        Calendar startDate = Calendar.getInstance();
        // The earliest choosable date is fixed; the latest falls in the current month, on the day
        // read from the third "-"-separated part of DateUtil.getLastDate().
        startDate.set(2018, 0, 23);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(DateUtil.getCurrentYear(), DateUtil.getCurrentMonth()-1, Integer.parseInt(DateUtil.getLastDate().split("-")[2]));

        // Tools.setLightDarkRes picks one of each pair of colour strings, for the wheel background
        // and dividers and for the centre text.
        final String bgColor = Tools.setLightDarkRes("#F2F3F9", "#3A3A3C");
        final String color = Tools.setLightDarkRes("#333333", "#CCCCCC");
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {//选中事件回调
            @Override
            public void onTimeSelect(Date date, View v) {
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(final View v) {

                    }
                })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        setviewdata(date);
                    }
                })
                .setBgColor(Color.parseColor(bgColor))
                .setTextColorCenter(Color.parseColor(color))
                .setDividerColor(Color.parseColor(bgColor))
                .setItemVisibleCount(5)
                .setType(new boolean[]{true, itemMonth.isSelected(), false, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(viewDialog.findViewById(R.id.fl_picker_container))
                .setOutSideCancelable(false)
                .build();
        // The picker is drawn inside the dialog's fl_picker_container and cannot be closed by back
        // or by an outside tap; show(view, false) opens it without animation.
        pvTime.setKeyBackCancelable(false);
        if (pvTime.isShowing()) pvTime.dismiss();
        pvTime.show(viewDialog.findViewById(R.id.ll_picker_type_container), false);
    }

    /**
     * Each wheel change writes straight to mDate; leaving the dialog without submitting puts back
     * the period shown.
     */
    private void setviewdata(Date date) {
        // Only one tab is selected at a time, so exactly one format applies: "yyyy" in year mode,
        // "yyyy-MM" in month mode.
        if (itemYear.isSelected()) mDate = getYear(date);
        if (itemMonth.isSelected()) mDate = getMonth(date);
        tvTime.setText(mDate);
    }

    private String getMonth(Date date) {
        // A new SimpleDateFormat per call, using the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    private String getYear(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }
    @Override
    public TextView getLineViewVer(){
        TextView textView=new TextView(this);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
                Tools.dip2pxInt(2),
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.shape_upright_line);
        return textView;
    }
    /**
     * Same as getLineViewVer, but 0.5dp wide and filled with the black_98 colour.
     */
    public TextView getLineGrayViewVer(){
        TextView textView=new TextView(this);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
                Tools.dip2pxInt(0.5f),
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundColor(ContextCompat.getColor(this, R.color.black_98));
        return textView;
    }
}
