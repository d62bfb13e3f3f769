/*
 * Shows a paged, sortable reconciliation table fetched from the server. startThis stores the query
 * parameters in static fields and opens the screen, onCreate builds the views, and loadData sends
 * a request whose response fills the header, the total line and the list. The first column stays
 * fixed, while the other columns of the header and of every row sit in horizontal scroll views
 * added to the base activity's mHScrollViews. The page, sort column and sort direction are
 * instance fields shared by refresh, load-more and header clicks, each of which resets or advances
 * the page and calls loadData again. The nested adapter holds the rows and appends later pages,
 * keeping a single 总计 row at the top.
 */
package com.evtenix.ousicanteen.activitys.marketrank.reconciliation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.CHScrollBaseActivity;
import com.evtenix.ousicanteen.activitys.errororder.OrderDetailNewActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.entity.NameValueJs;
import com.evtenix.ousicanteen.http.entity.OrderItemJs;
import com.evtenix.ousicanteen.http.entity.QueryJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.TableLineJs;
import com.evtenix.ousicanteen.http.entity.TotalJs;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.CHScrollViewA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

public class DataTableActivity extends CHScrollBaseActivity implements View.OnClickListener {

    /**
     * Colour values are looked up by name from ColorsStore once per instance, when the activity
     * object is built.
     */
    int common_nav_bg_color = ColorsStore.getColorByName("common_nav_bg_color");
    int common_level1_base_color = ColorsStore.getColorByName("common_level1_base_color");
    int common_level2_base_color = ColorsStore.getColorByName("common_level2_base_color");
    int common_fg_f1_color = ColorsStore.getColorByName("common_fg_f1_color");
    /**
     * These statics are written by startThis and read by onCreate and loadData, so every instance
     * sees the values from the most recent startThis call.
     */
    private static String mTitle;
    private static String mItem, mMark, mStartDate, mEndDate;
    private static int[] mType;
    private static String mUserId;
    private LinearLayout llTableTitle, llTableHead;
    private TextView tvTableDesc, tvTableDesc2;
    private SmartRefreshLayout refreshLayoutData;
    private ListView llTableBody;
    /**
     * One-based page number sent to the server; refresh and sort clicks set it back to 1.
     */
    int page = 1;
    List<NameValueJs> nameValueJsList = new ArrayList<>();
    /**
     * Empty means unsorted; otherwise "asc" or "desc". loadData sends orderfield only when this is
     * non-empty.
     */
    String ordertype = "";
    String orderfield = "";
    /**
     * Sort state cycles 0 (none), 1 ("asc", header shows ↓) and 2 ("desc", header shows ↑);
     * position is the index in nameValueJsList of the column last clicked.
     */
    int upOrDown = 0;
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_table);
        // The menu button is handled by onClick below, which finishes the activity.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText(mTitle);
        initView();
    }

    private void initView() {

        llTableTitle = findViewById(R.id.ll_table_title);
        tvTableDesc = findViewById(R.id.tv_table_desc);
        tvTableDesc2 = findViewById(R.id.tv_table_desc_2);
        refreshLayoutData = findViewById(R.id.refresh_layout_data);
        llTableHead = findViewById(R.id.ll_table_head);
        llTableBody = findViewById(R.id.ll_table_body);
        myDataAdapter = new MyDataAdapter();
        llTableBody.setAdapter(myDataAdapter);
        llTableBody.setDividerHeight(0);

        refreshLayoutData.scrollTo(0, 0);
        refreshLayoutData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
                // Closes the pull-to-refresh indicator after 2000 ms, whether or not the response
                // callback has already closed it.
                refreshLayoutData.finishRefresh(2 * 1000);
            }
        });
        refreshLayoutData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is incremented before the request; a failed load-more steps it back.
                page++;
                loadData();
                refreshLayoutData.finishLoadMore(2 * 1000);
            }
        });
        // The loading indicator shown here is dismissed in the response callback of loadData.
        showLoading();
        loadData();
    }

    private void loadData() {

        Map<String, Object> mMap = new HashMap<>();

        mMap.put("start_date", mStartDate);
        mMap.put("end_date", mEndDate);
        mMap.put("mark", mMark);
        // With upOrDown back at 0, ordertype is empty, so neither sort key is sent, even though
        // rankItemClick has set orderfield.
        if (!TextUtils.isEmpty(ordertype)) {
            mMap.put("orderfield", orderfield);
            mMap.put("ordertype", ordertype);
        }

        if (mType != null) {
            mMap.put("types", mType);
        }
        // A non-empty user id becomes a single query condition: field user_id, type Text, operator
        // Equal.
        if (!TextUtils.isEmpty(mUserId)) {
            List<QueryJs.QueryBean> querys = new ArrayList<>();
            QueryJs.QueryBean bean = new QueryJs.QueryBean();
            bean.setFieldValue(mUserId);
            bean.setFieldName("user_id");
            bean.setFieldType("Text");
            bean.setOperator("Equal");
            querys.add(bean);
            mMap.put("query", querys);
        }
        // Paging values are sent as strings, 30 rows per page.
        mMap.put("limit", "30");
        mMap.put("page", "" + page);
        HttpHelper.getHistoricalRecord(mMap, new ICallBack() {
            @Override
            public void response(SimpleDataResult info) {
                if (refreshLayoutData != null ) {
                    // Load-more is re-enabled on every response. addDataList may then disable it
                    // again when a later page comes back empty.
                    refreshLayoutData.setEnableLoadMore(true);
                    refreshLayoutData.finishRefresh();
                    refreshLayoutData.finishLoadMore();
                }
                disMissLoading();
                if (info.getResult() == 1) {
                    // A null data payload clears the list and returns early, leaving the header
                    // and total text as they were.
                    if (info.getData() == null) {
                        myDataAdapter.setDataList(null);
                        return;
                    }
                    List<TableLineJs> dataList = null;
                    TotalJs totalJs = null;
                    // The column definitions arrive either as a bare array or as an object with a
                    // "data" array and a "total" object. When parsing as an array throws, the
                    // object form is parsed, and only that form yields totalJs.
                    try {
                        nameValueJsList = JSON.parseArray(info.getData(), NameValueJs.class);
                    } catch (Exception e) {
                        JSONObject jsonObject = JSON.parseObject(info.getData());
                        nameValueJsList = JSON.parseArray(String.valueOf(jsonObject.getJSONArray("data")), NameValueJs.class);
                        totalJs = jsonObject.getObject("total", TotalJs.class);
                    }
                    dataList = JSON.parseArray(info.getRows(), TableLineJs.class);
                    //合计
                    try {
                        tvTableDesc.setText(mItem + "合计:" + totalJs.getTotal());
                    } catch (Exception e) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(info.getData());
                            nameValueJsList = JSON.parseArray(String.valueOf(jsonObject.getJSONArray("data")), NameValueJs.class);
                            totalJs = jsonObject.getObject("total", TotalJs.class);
                            tvTableDesc.setText(mItem + "合计:" + totalJs.getTotal());
                        } catch (Exception ee) {
                            if (dataList != null && dataList.size() > 0) {
                                tvTableDesc.setText(mItem + "合计:" + dataList.get(0).getValue().get(1));
                            }
                        }
                    }
                    // Some items override the generic total with a specific TotalJs field. totalJs
                    // may still be null here if data was a bare array, in which case the generic
                    // total is kept.
                    if (totalJs == null || mItem.contains("余额") || mItem.equals("钱包余额")) {
                    } else if (mItem.equals("线上充值")) {
                        tvTableDesc.setText(mItem + "合计:" + totalJs.getTotal());
                    } else if (mItem.equals("现金充值")) {
                        tvTableDesc.setText(mItem + "合计:" + totalJs.getTotal());
                    } else if (mItem.equals("退单/退款")) {
                    } else if (mItem.contains("消费")) {
                        // Any item name containing 消费 shows the real amount as the total and
                        // reveals the second line with the order and refund amounts.
                        tvTableDesc.setText(mItem + "合计:" + totalJs.getReal_amount());
                        tvTableDesc2.setVisibility(View.VISIBLE);
                        tvTableDesc2.setText("订单金额:" + totalJs.getOrder_amount() + "   退单金额:" + totalJs.getRefund_amount());
                    } else if (mItem.equals("充值提现")) {
                        tvTableDesc.setText(mItem + "合计:" + totalJs.getOnline_withdrawal());
                    } else if (mItem.equals("现金提现")) {
                        tvTableDesc.setText(mItem + "合计:" + totalJs.getCash_withdrawal());
                    } else if (mItem.equals("线上提现")) {
                        tvTableDesc.setText(mItem + "合计:" + totalJs.getOnline_withdrawal());
                    } else if (mItem.equals("三方订单")) {
                    }
                    // Only the first page rebuilds the header, because later pages are appended
                    // under the existing columns.
                    if (page == 1) {
                        llTableHead.removeAllViews();
                        AutofitTextView tvName = new AutofitTextView(getActivity());
                        tvName.setMaxLines(1);
                        // The fixed first column is 100dp wide, and its tag of 0 makes
                        // rankItemClick ignore it.
                        tvName.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(100), LinearLayout.LayoutParams.MATCH_PARENT));
                        //第一个数据不能排序
                        tvName.setText(nameValueJsList.get(0).getName());
                        tvName.setId(99);
                        tvName.setTag(0);
                        tvName.setOnClickListener(rankItemClick);
                        tvName.setGravity(Gravity.CENTER);
                        tvName.setTextColor(common_level1_base_color);
                        tvName.setBackgroundColor(common_nav_bg_color);
                        llTableHead.addView(tvName);
                        llTableHead.addView(getLineViewVer());
                        CHScrollViewA mHScrollView = new CHScrollViewA(getActivity());
                        LinearLayout.LayoutParams hParames = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, Tools.dip2pxInt(36.5F));
                        mHScrollView.setLayoutParams(hParames);
                        ((CHScrollBaseActivity) getActivity()).mHScrollViews.add(mHScrollView);
                        llTableHead.addView(mHScrollView);
                        LinearLayout linearLayout = new LinearLayout(getActivity());
                        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT));
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        mHScrollView.addView(linearLayout);
                        //动态添加头部
                        for (int x = 1; x < nameValueJsList.size(); x++) {
                            AutofitTextView tvItem = new AutofitTextView(getActivity());
                            tvItem.setMaxLines(1);
                            tvItem.setId(x);
                            tvItem.setTag(x);
                            LinearLayout.LayoutParams item_lp = new LinearLayout.LayoutParams(Tools.dip2pxInt(84f), Tools.dip2pxInt(36F));
                            //> 设置tv的属性 值和排序
                            if (nameValueJsList.get(x).getName().length() <= 6) {
                                tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                            } else {
                                tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                            }
                            tvItem.setLayoutParams(item_lp);
                            // Only the column last clicked gets the arrow for the current
                            // direction. Every other column shows its plain name.
                            if (position == x) {
                                if (upOrDown == 0) {
                                    tvItem.setText("" + nameValueJsList.get(x).getName());
                                }
                                if (upOrDown == 1) {
                                    tvItem.setText("↓" + nameValueJsList.get(x).getName());
                                }
                                if (upOrDown == 2) {
                                    tvItem.setText("↑" + nameValueJsList.get(x).getName());
                                }
                            } else {
                                tvItem.setText("" + nameValueJsList.get(x).getName());
                            }
                            tvItem.setGravity(Gravity.CENTER);
                            tvItem.setTextColor(common_level1_base_color);
                            tvItem.setBackgroundColor(common_fg_f1_color);
                            linearLayout.addView(tvItem);

                            //动态为表头设置排序功能
                            tvItem.setOnClickListener(rankItemClick);

                        }
                        // Page 1 replaces the adapter's list; later pages append through
                        // addDataList.
                        myDataAdapter.setDataList(dataList);
                    } else {
                        myDataAdapter.addDataList(dataList);
                    }
                } else {
                    // On a server-reported failure, page 1 stays at 1, so a failed refresh or sort
                    // reloads page 1 next time.
                    if (page > 1)
                        page--;
                    Tools.showToast(info.getMessage());
                }
            }
        });
    }

    /**
     * The screen is started before the statics are written, but its onCreate runs later on the
     * main thread and reads them then.
     */
    public static void startThis(Activity mActivity, String title,
                                 String item, String user_id, String mark, int[] type, String start, String end) {
        mActivity.startActivity(new Intent(mActivity, DataTableActivity.class));
        mUserId = user_id;
        mTitle = title;
        mItem = item;
        mMark = mark;
        mType = type;
        mStartDate = start;
        mEndDate = end;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_menu) {
            finish();
        }
    }

    /**
     * Handles clicks on header labels. The tag gives the column index, each click advances the
     * sort cycle, and the table reloads from page 1 sorted by that column's value.
     */
    View.OnClickListener rankItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Incremented only for a sortable column, so a click on column 0 or on an empty label
            // does not advance the cycle.
            TextView j = null;
            String text = "";
            if (v instanceof TextView) {
                j = (TextView) v;
                text = j.getText().toString();
            }
            if (!TextUtils.isEmpty(text) && j != null) {
                //获取下标
                position = (int) v.getTag();
                if (position != 0) {
                    // upOrDown is not kept per column. If one column is at 1 (ascending), a click
                    // on a different column moves the state to 2, so that column sorts descending.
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
                    // The sort field is the column's value from nameValueJsList, set after the
                    // branch above, so it is filled in even when the direction is back to 0.
                    orderfield=nameValueJsList.get(position).getValue();
                    page = 1;
                    loadData();
                }
            }
        }
    };

    boolean sortDown = true;

    public class MyDataAdapter extends BaseAdapter {

        /**
         * Null until the first setDataList call; getCount treats null as zero rows.
         */
        private List<TableLineJs> mData;

        @Override
        public int getCount() {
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

            MyBusinessViewHolder holder = null;

            // Rows are recycled. A new view gets its holder stored in its tag, and a reused view
            // gets the holder back from the tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_business_data_count2, null, false);
                //将View 传入到ViewHolder
                holder = new MyBusinessViewHolder(convertView);
                //将 holder存储在convertView 中
                convertView.setTag(holder);
            } else {
                //如果converView不为null，那么直接从convertView中读取出 xViewHolder对象
                holder = (MyBusinessViewHolder) convertView.getTag();
            }
            //holder 对控件进行初始化
            ((CHScrollBaseActivity) getActivity()).mHScrollViews.add(holder.mChscrollview);

            holder.mTvItemDate.setGravity(Gravity.CENTER);
            holder.mTvItemDate.setTextColor(common_level1_base_color);
            holder.mTvItemDate.setBackgroundColor(common_nav_bg_color);

            final TableLineJs tableLineJs = mData.get(position);
            List<Object> value = tableLineJs.getValue();
            // A missing or null first value leaves the date cell with its previous text instead of
            // failing the bind.
            try {
                holder.mTvItemDate.setText(value.get(0).toString());
            } catch (Exception ignored) {

            }
            //最后利用移除所有控件再添加的方式。。。
            holder.ll_item_data_container.removeAllViews();
            for (int x = 1; x < value.size(); x++) {
                AutofitTextView tvCount = new AutofitTextView(getActivity());
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(Tools.dip2pxInt(84), Tools.dip2pxInt(36F));
                param.gravity = Gravity.CENTER;
                tvCount.setMaxLines(1);
                tvCount.setLayoutParams(param);
                // A null cell value throws in toString and is caught, leaving that cell blank.
                try {
                    tvCount.setText(value.get(x).toString());
                } catch (NullPointerException e) {
                }
                tvCount.setGravity(Gravity.CENTER);
                tvCount.setTextColor(common_level2_base_color);
                tvCount.setBackgroundColor(common_fg_f1_color);
                holder.ll_item_data_container.addView(tvCount);
            }

            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an item named exactly 消费 opens order details, passing an OrderItemJs
                    // that carries just the row's order number under "orderItem".
                    if (mItem.equals("消费")) {
                        String order_no = tableLineJs.getOrder_no();
                        Intent intent = new Intent(DataTableActivity.this, OrderDetailNewActivity.class);
                        OrderItemJs orderItemJs = new OrderItemJs().setOrder_no(order_no);
                        intent.putExtra("orderItem", orderItemJs);
                        startActivity(intent);


                    } else {

                    }
                }
            });
            return convertView;
        }

        /**
         * Replaces the list reference, null included, and redraws.
         */
        public void setDataList(List<TableLineJs> mList) {
            this.mData = mList;
            notifyDataSetChanged();
        }

        public List<TableLineJs> getDataList() {
            return mData;
        }

        public void addDataList(List<TableLineJs> mList) {
            // An empty or null page means the end is reached, so load-more is switched off until
            // the next response re-enables it.
            if (mList == null || mList.size() == 0) {
                refreshLayoutData.setEnableLoadMore(false);
                Tools.showToast("没有更多数据了");
            } else {
                if (mList.size() > 0) {
                    try {
                        // The first cell of each page may be a 总计 row. If the current list also
                        // starts with 总计, the new one replaces it and is dropped from the page.
                        // For example, [总计A, r1..r30] plus [总计B, r31..r60] gives [总计B, r1..r60]. A
                        // non-String first cell throws and is caught, and the page is then
                        // appended as is.
                        String firstCell = (String) mList.get(0).getValue().get(0);
                        if (firstCell.equals("总计")) {
                            if (mData != null && mData.size() > 0) {
                                if (firstCell.equals(mData.get(0).getValue().get(0))) {
                                    mData.remove(0);
                                    mData.add(0,mList.get(0));
                                    mList.remove(0);
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                mData.addAll(mList);
                notifyDataSetChanged();
            }
        }

        /**
         * ButterKnife.bind fills the three annotated fields through the matching ViewBinding
         * class. mView keeps the row's root view so getView can attach the click handler to it.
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
                mView = view;
                //使用butterknife，初始化控件
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Returns the activity itself as the Context used to build the header and row views.
     */
    public Context getActivity() {
        return this;// 获取Activity方法
    }

    /**
     * Builds the 2dp vertical divider placed between the fixed header column and the scrolling
     * header columns.
     */
    @Override
    public TextView getLineViewVer() {
        TextView view = new TextView(this);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                Tools.dip2pxInt(2), LinearLayout.LayoutParams.MATCH_PARENT));
        view.setBackgroundResource(R.drawable.shape_upright_line);
        return view;
    }

    /**
     * A 0.5dp vertical line coloured with R.color.black_98.
     */
    public TextView getLineGrayViewVer() {
        TextView view = new TextView(this);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                Tools.dip2pxInt(0.5F), LinearLayout.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.black_98));
        return view;
    }

    /**
     * Created in initView before the first loadData, so response callbacks and header clicks find
     * it set.
     */
    private MyDataAdapter myDataAdapter;
}
