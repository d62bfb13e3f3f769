/*
 * Shows booked dishes with their sold counts in a list that is paged 50 rows at a time, with
 * pull-to-refresh and load-more. The refresh and load-more listeners only change page and the
 * loadingMore flag, then ask the host activity to reload through initData. The request itself is
 * built in onDateChange from the parameters the host passes in. The response handler tags each row
 * with the request's meal type and hands the rows to the adapter, which replaces its list on page
 * 1 and appends on later pages. So page is state shared by the view and its adapter.
 */
package com.evtenix.ousicanteen.activitys.marketrank.yudingviews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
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
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.YuDingCaiPinJs;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.List;
import java.util.Map;

public class CaiPinTongJiView extends BaseContentView implements IFromParentActivity {
    /**
     * Created once in the constructor and kept for the view's life; its setDataList reads the
     * outer page to choose between replacing and appending.
     */
    private final MealSellAdapter mealSellAdapter;
    /**
     * One-based page number sent with each request: raised by load-more, reset to 1 by any other
     * reload, and lowered again when a later page fails.
     */
    private int page = 1;
    // Set by load-more so that the next onDateChange keeps the page it moved to.
    private boolean loadingMore;
    /**
     * Field initializers run after super(context) returns, so mActivity must already be set by the
     * BaseContentView constructor for this inflate to work.
     */
    private View rootView = mActivity.getLayoutInflater().inflate(R.layout.view_cai_pin_tong_ji, this, false);
    private SmartRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    public CaiPinTongJiView(Context context) {
        super(context);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Clears existing children so the inflated layout becomes the only child.
        removeAllViews();
        addView(rootView);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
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
                // Raises the page before reloading; onDateChange sees loadingMore and sends this
                // page instead of resetting it.
                page++;
                loadingMore = true;
                mActivity.initData();
            }
        });

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        mealSellAdapter = new MealSellAdapter();
        recyclerView.setAdapter(mealSellAdapter);
    }

    @Override
    public void onDateChange(Map<String, String> params) {
        // Any reload but load-more (a new date, meal or tab) starts again from page 1.
        if (!loadingMore) {
            page = 1;
        }
        loadingMore = false;
        mActivity.showLoading();
        // Page and the fixed limit of 50 are written into the host's map, so they overwrite any
        // values left there by an earlier call.
        params.put("page", page + "");
        params.put("limit", 50 + "");
        // A fresh first page turns load-more back on, since an earlier short page may have
        // switched it off.
        if (page == 1) {
            swipeRefreshLayout.setEnableLoadMore(true);
        }
        RetofitM.getInstance().request(Constants.BOOKING_MEAL_COUNT_URL, params, new ICallBack() {
            @Override
            public void response(SimpleDataResult rspData) {
                mActivity.disMissLoading();
                swipeRefreshLayout.finishRefresh();
                swipeRefreshLayout.finishLoadMore();
                if (rspData.getResult() == 1) {
                    // Rows come from the rows field of the result; a null or empty list is handled
                    // as no data.
                    List<YuDingCaiPinJs> yuDingCaiPinJs = JSON.parseArray(rspData.getRows(), YuDingCaiPinJs.class);
                    if (yuDingCaiPinJs == null || yuDingCaiPinJs.size() == 0) {
                        mealSellAdapter.setDataList(null);
                        recyclerView.setBackgroundResource(R.mipmap.no_data_bg);
                    } else {
                        recyclerView.setBackgroundResource(R.drawable.shape_null);
                        for (int i = 0; i < yuDingCaiPinJs.size(); i++) {
                            // Copies the request's dinner_type onto every row as its meal type;
                            // only "1", "2" and "3" set a value, and params must contain
                            // dinner_type here or the equals call throws a NullPointerException.
                            if (params.get("dinner_type").equals("1")) {
                                yuDingCaiPinJs.get(i).setMeal_type(1);
                            }
                            if (params.get("dinner_type").equals("2")) {
                                yuDingCaiPinJs.get(i).setMeal_type(2);
                            }
                            if (params.get("dinner_type").equals("3")) {
                                yuDingCaiPinJs.get(i).setMeal_type(3);
                            }
                        }
                        mealSellAdapter.setDataList(yuDingCaiPinJs);
                        // A page shorter than the limit is taken as the last one: if page 2
                        // returns 37 rows, load-more is disabled and page 3 is never requested.
                        if (yuDingCaiPinJs.size() < 50) {
                            swipeRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                } else {
                    // A result code other than 1 is handled like an empty reply.
                    mealSellAdapter.setDataList(null);
                    recyclerView.setBackgroundResource(R.mipmap.no_data_bg);
                }
            }

            @Override
            public void onFailed(Throwable t) {
                mActivity.disMissLoading();
                swipeRefreshLayout.finishRefresh(false);
                swipeRefreshLayout.finishLoadMore(false);
                // Undoes the load-more increment so that the next attempt asks for the same page:
                // a failed page 3 leaves page at 2, and the next load-more tries 3 again.
                if (page > 1) {
                    page--;
                }
            }
        });
    }



    /**
     * Adapter for the dish rows; on later pages its list grows in place.
     */
    class MealSellAdapter extends RecyclerView.Adapter {

        private List<YuDingCaiPinJs> dataList;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MealSellViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_meal_sell_count, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            YuDingCaiPinJs yuDingCaiPinJs = dataList.get(position);
            MealSellViewHolder viewHolder = (MealSellViewHolder) holder;
            viewHolder.tvItemName.setText(yuDingCaiPinJs.getItem_name());
            // Shows the count followed by the unit 份.
            viewHolder.tvSellCount.setText(yuDingCaiPinJs.getSellCount() + "份");
        }

        @Override
        public int getItemCount() {
            // A null list, as after an empty first page, shows zero rows.
            return dataList == null ? 0 : dataList.size();
        }

        public void setDataList(List<YuDingCaiPinJs> dataList) {
            // Page 1 replaces the list by reference, possibly with null; later pages append in
            // place only when both lists exist, so a null or empty later page leaves the rows
            // unchanged.
            if (page == 1) {
                this.dataList = dataList;
            } else if (dataList != null && this.dataList != null) {
                this.dataList.addAll(dataList);
            }
            // An empty or null batch means there is nothing more to load, so load-more is switched
            // off.
            if (dataList == null || dataList.size() == 0) {
                swipeRefreshLayout.setEnableLoadMore(false);
            }
            notifyDataSetChanged();
        }

        class MealSellViewHolder extends RecyclerView.ViewHolder {

            private TextView tvItemName;
            private TextView tvSellCount;

            public MealSellViewHolder(View itemView) {
                super(itemView);
                tvItemName = itemView.findViewById(R.id.tv_item_name);
                tvSellCount = itemView.findViewById(R.id.tv_sell_count);
            }
        }
    }

}
