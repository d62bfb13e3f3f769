/*
 * Shows booked meals grouped by delivery address in an expandable list. Each group row shows an
 * address and its total count, and its children list the dishes with their quantities. Paging uses
 * the same scheme as the dish view: refresh and load-more set page and the loadingMore flag and
 * ask the host to reload. onDateChange then sends page and a limit of 50 to the address endpoint.
 * On success the groups from the data field either replace the adapter's list or, past page 1, are
 * appended to it before it is set again.
 */
package com.evtenix.ousicanteen.activitys.marketrank.yudingviews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.fragments.BaseContentView;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.AddressMealJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;
import java.util.Map;

public class DiZhiTongJiView extends BaseContentView implements IFromParentActivity {
    /**
     * Created once in the constructor; onDateChange reads and grows its datalist directly when
     * appending later pages.
     */
    private final MyExpandableAdapter myExpandableAdapter;
    /**
     * One-based page number: reset to 1 on any reload but load-more, and lowered again when a
     * later page fails.
     */
    private int page = 1;
    // Set by load-more so that the next onDateChange keeps the page it moved to.
    private boolean loadingMore;
    /**
     * Runs after super(context) returns, so mActivity must already be set by the BaseContentView
     * constructor.
     */
    private View rootView = mActivity.getLayoutInflater().inflate(R.layout.view_di_zhi_tong_ji, this, false);
    private SmartRefreshLayout swipeRefreshLayout;
    private ExpandableListView expandableListView;

    public DiZhiTongJiView(Context context) {
        super(context);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        removeAllViews();
        addView(rootView);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        expandableListView = rootView.findViewById(R.id.expandable_list_view);

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mActivity.initData();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page, whose rows are appended to the current list.
                page++;
                loadingMore = true;
                mActivity.initData();
            }
        });

        myExpandableAdapter = new MyExpandableAdapter();
        expandableListView.setAdapter(myExpandableAdapter);

    }

    @Override
    public void onDateChange(Map<String, String> params) {
        // Any reload but load-more (a new date, meal or tab) starts again from page 1.
        if (!loadingMore) {
            page = 1;
        }
        loadingMore = false;
        mActivity.showLoading();
        // Only a first page turns load-more back on, undoing an earlier short page.
        if (page == 1) {
            swipeRefreshLayout.setEnableLoadMore(true);
        }
        params.put("page", page + "");
        params.put("limit", 50 + "");
        RetofitM.getInstance().request(Constants.BOOKING_MEAL_ADDRESS_URL, params, new ICallBack() {
            @Override
            public void response(SimpleDataResult rspData) {
                mActivity.disMissLoading();
                swipeRefreshLayout.finishRefresh();
                swipeRefreshLayout.finishLoadMore();
                // With a result code other than 1, the list and background stay as they were; only
                // the loading indicators are closed.
                if (rspData.getResult() == 1) {
                    // Groups come from the data field of the result, unlike the dish view, which
                    // reads rows.
                    List<AddressMealJs> addressMealJsList = JSON.parseArray(rspData.getData(), AddressMealJs.class);
                    // Past page 1 the new groups are appended to the adapter's own list, and that
                    // same list is passed back to setdatalist so the background is rechecked and
                    // the list redrawn; on page 1, or with no list yet, the parsed list replaces
                    // it, null included.
                    if (page > 1 && myExpandableAdapter.datalist != null) {
                        if (addressMealJsList != null) {
                            myExpandableAdapter.datalist.addAll(addressMealJsList);
                        }
                        myExpandableAdapter.setdatalist(myExpandableAdapter.datalist);
                    } else {
                        myExpandableAdapter.setdatalist(addressMealJsList);
                    }
                    // Only a non-null reply with fewer than 50 groups ends paging; for example, 12
                    // groups on page 1 disables load-more.
                    if (addressMealJsList != null && addressMealJsList.size() < 50) {
                        swipeRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailed(Throwable t) {
                mActivity.disMissLoading();
                swipeRefreshLayout.finishRefresh(false);
                swipeRefreshLayout.finishLoadMore(false);
                // Undoes the load-more increment so the same page is asked for again: a failed
                // page 3 leaves page at 2.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Two-level adapter: each AddressMealJs is a group, and its getData list supplies the
     * children.
     */
    public class MyExpandableAdapter extends BaseExpandableListAdapter {

        private List<AddressMealJs> datalist;


        @Override
        public int getGroupCount() {
            return datalist == null ? 0 : datalist.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A missing list, or a group without a data list, shows no children.
            if (datalist == null || datalist.get(groupPosition).getData() == null) {
                return 0;
            } else
                return datalist.get(groupPosition).getData().size();
        }

        @Override
        public AddressMealJs getGroup(int groupPosition) {
            return datalist.get(groupPosition);
        }

        @Override
        public AddressMealJs.DataBean getChild(int groupPosition, int childPosition) {
            return datalist.get(groupPosition).getData().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Group ids are the positions themselves.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Joins the decimal digits of both positions into one number: group 2, child 5 gives
            // 25.
            return Integer.parseInt("" + groupPosition + childPosition);
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Builds a new TextView on every call, and convertView is not reused. The text reads
            // the address, two spaces, then the count with 份 in brackets.
            AddressMealJs group = getGroup(groupPosition);
            TextView textView = new TextView(mActivity);
            textView.setText(group.getAddress() + "  (" + group.getNumber() + "份" + ")");
            // Left, top, right and bottom padding of 36, 15, 0 and 15 go through Tools.dip2pxInt.
            textView.setPadding(Tools.dip2pxInt(36), Tools.dip2pxInt(15), Tools.dip2pxInt(0), Tools.dip2pxInt(15));
            textView.setTextColor(DiZhiTongJiView.this.getResources().getColor(R.color.black_87));
            textView.setBackgroundResource(R.drawable.shape_top_line);
            return textView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            AddressMealJs.DataBean child = getChild(groupPosition, childPosition);
            PansBindingViewHolder viewHolder;
            // The first inflation stores a holder in the row's tag and recycled rows read it back,
            // so every tag must hold a PansBindingViewHolder.
            if (convertView == null) {
                convertView = mActivity.getLayoutInflater().inflate(R.layout.item_line_info, null, false);
                viewHolder = new PansBindingViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PansBindingViewHolder) convertView.getTag();
            }
            viewHolder.tvName.setText(child.getItem_name());
            // Quantity is shown with an X prefix, for example X3.
            viewHolder.tvCount.setText("X" + child.getNumber());
            return convertView;
        }

        public void setdatalist(List<AddressMealJs> datalist) {
            // Null or empty input shows the no-data background. The list is kept by reference, so
            // later appends in onDateChange change it in place.
            if (datalist == null || datalist.size() == 0) {
                expandableListView.setBackgroundResource(R.mipmap.no_data_bg);
            } else {
                expandableListView.setBackgroundResource(R.drawable.shape_null);
            }
            this.datalist = datalist;
            notifyDataSetChanged();
        }

        /**
         * Used here only as the object kept in each child row's tag, caching that row's views.
         */
        public class PansBindingViewHolder extends RecyclerView.ViewHolder {

            private TextView tvName;
            private TextView tvCount;
            private TextView tvPrice;
            private TextView tvRefundAmount;

            public PansBindingViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvCount = itemView.findViewById(R.id.tv_count);
                tvPrice = itemView.findViewById(R.id.tv_price);
                tvRefundAmount = itemView.findViewById(R.id.tv_refund_amount);
            }
        }
    }
}
