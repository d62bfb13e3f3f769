/*
 * Shows a paged ranking of dishes for a date range, ranked by a group type of 1, 2 or 3, with
 * values shown as portions, yuan or grams. onCreate sets the range to yesterday, wires the
 * refresh, load-more and tab listeners, and calls initData. initData fetches page 1 of
 * /mapp/statistic/getFoodSales and replaces the adapter list, while loadMore fetches the next page
 * and appends it. The range picker, the type popup, the tabs and onActivityResult each update
 * startDay, ednDay or group_type and then call initData. page, loadGen and loadingMore keep the
 * two request paths in step.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.marketrank.reconciliation.PickDatePopuWindow;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.MarketRankJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.DateTypeBean;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketRankingActivity extends BaseActivityNew implements View.OnClickListener {
    @BindView(R.id.tl_type)
    SegmentTabLayout tlType;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_market_ranking)
    RecyclerView rv_market_ranking;
    @BindView(R.id.tv_date_stamp)
    TextView tv_date_stamp;
    @BindView(R.id.rl_time_stamp)
    RelativeLayout rl_time_stamp;
    @BindView(R.id.view_vertical_line)
    View viewVerticalLine;
    @BindView(R.id.tv_rank_style)
    TextView tvRankStyle;

    /**
     * startDay and ednDay are sent as start_date and end_date on every request, and mark is kept
     * from the picker or result data.
     */
    private String startDay, ednDay, mark;
    private int showType = 0;
    /**
     * Holds the last requested page, starting at 1. initData resets it, loadMore increments it
     * before sending, and loadMore rolls it back when that page comes back empty or fails.
     */
    private int page = 1;
    int common_fg_f1_color = ColorsStore.getColorByName("common_fg_f1_color");
    /**
     * group_type is sent with each request and decides each row's value and unit: 1 gives portions
     * (份), 2 gives turnover (元), and any other value gives weight (克).
     */
    int group_type = 1;
    /**
     * Set on a load-more gesture so that later gestures start no new request until loadMore's
     * reply or failure clears it.
     */
    boolean loadingMore = false;
    /**
     * Bumped on every page-1 reload so that load-more replies from an earlier list are ignored.
     */
    private int loadGen = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_ranking);
        ButterKnife.bind(this);
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("菜品统计排名");

        startDay = DateUtil.getCurrentDate();
        // 24 * 3600 * 1000 is 86,400,000 ms, which is within int range, and the subtraction from
        // getTime() is done in long.
        ednDay = DateUtil.getYearMonthDay(new Date().getTime() - 24 * 3600 * 1000);
        // The initial range is the single day before today
        startDay = "" + ednDay.toString();
        // Equal dates show as a single date, otherwise as "start  至  end". The picker callback and
        // onActivityResult use the same rule.
        if (startDay.equals(ednDay)) {
            tv_date_stamp.setText(startDay);
        } else {
            tv_date_stamp.setText(startDay + "  至  " + ednDay);
        }
        viewVerticalLine.setVisibility(View.VISIBLE);
        tvRankStyle.setVisibility(View.VISIBLE);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh closes any load-more footer after 2000 ms and reloads from
                // page 1.
                refreshLayout.finishLoadMore(2000);
                initData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only the first gesture of a burst sends a request.
                if (!loadingMore) {
                    loadMore();
                }
                loadingMore = true;
            }
        });

        rv_market_ranking.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The adapter must exist before initData runs, because the reply callback writes into
        // marketRankAdapter.
        marketRankAdapter = new MarketRankAdapter();
        rv_market_ranking.setAdapter(marketRankAdapter);
        tlType.setTabData(new String[]{"份数", "金额", "重量"});
        // Tab positions 0, 1 and 2 map to group_type 1, 2 and 3. For example, the 金额 tab at
        // position 1 requests group_type 2. Each change reloads from page 1.
        tlType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showType = position;
                group_type = position + 1;
                initData();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        showLoading();
        initData();
    }

    MarketRankAdapter marketRankAdapter;

    /**
     * Sends page 1 with the current range and group type, 20 rows per page, and replaces the whole
     * list with the reply.
     */
    @Override
    public void initData() {
        page = 1;
        // Incrementing loadGen marks any load-more still in flight as stale, so its reply drops
        // itself.
        loadGen++;
        Map<String, String> map = new HashMap<>();
        map.put("start_date", startDay);
        map.put("end_date", ednDay);
        map.put("group_type", "" + group_type);
        map.put("limit", "20");
        map.put("page", "" + page);
        RetofitM.getInstance().request("/mapp/statistic/getFoodSales", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
                // A result of 1 means success. Any other code shows the server message and leaves
                // the current list unchanged.
                if (result.getResult() == 1) {
                    List<MarketRankJs> list = JSON.parseArray(result.getRows(), MarketRankJs.class);
                    // A missing or empty rows list clears the adapter, so getItemCount returns 0.
                    if (list == null || list.size() == 0) {
                        marketRankAdapter.setDataList(null);
                    } else {
                        marketRankAdapter.setDataList(list);
                    }

                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * Requests the page after the last one and appends it. For example, after page 1 loads,
     * loadMore sends page 2. If page 2 has no rows, page drops back to 1, so the next gesture asks
     * for page 2 again.
     */
    public void loadMore() {
        page++;
        // Captures the generation at send time. If initData runs before the reply arrives (gen 3
        // captured, loadGen now 4), the reply is discarded instead of being appended to the new
        // list.
        final int gen = loadGen;
        Map<String, String> map = new HashMap<>();
        map.put("start_date", startDay);
        map.put("end_date", ednDay);
        map.put("limit", "20");
        map.put("group_type", "" + group_type);
        map.put("page", "" + page);
        RetofitM.getInstance().request("/mapp/statistic/getFoodSales", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // The footer and loadingMore are reset before the staleness check, so even a stale
                // reply unblocks the next load-more.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    loadingMore = false;
                }
                if (gen != loadGen) {
                    return;
                }
                if (result.getResult() == 1) {
                    List<MarketRankJs> list = JSON.parseArray(result.getRows(), MarketRankJs.class);
                    if (list == null || list.size() == 0) {
                        --page;
                    } else {
                        marketRankAdapter.addData(list);
                    }
                } else {
                    Tools.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable t) {
                super.onFailed(t);
                refreshLayout.finishLoadMore();
                loadingMore = false;
                // page is rolled back only for the current generation, because a newer initData
                // has already set it to 1.
                if (gen == loadGen) {
                    --page;
                }
            }
        });
    }

    @Override
    @OnClick({R.id.tv_date_stamp, R.id.rv_market_ranking, R.id.refreshLayout, R.id.tv_rank_style})
    public void onClick(View view) {
        // Picks the action by the clicked view's id: the date label opens the range picker and the
        // rank-style label opens the type popup.
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_date_stamp:
                String today = DateUtil.getYearMonthDay(new Date().getTime() - 24 * 3600 * 1000);
                AllRoundTimerPicker allRoundTimerPicker = new AllRoundTimerPicker(mActivity, startDay, ednDay, today);
                allRoundTimerPicker.setOnSummitListener(new SmartCallBack<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> object) {
                        // The picker result map supplies start_date, end_date and mark. The label
                        // is updated by the single-date or range rule before reloading.
                        startDay = object.get("start_date");
                        ednDay = object.get("end_date");
                        mark = object.get("mark");
                        if (startDay.equals(ednDay)) {
                            tv_date_stamp.setText(startDay);
                        } else {
                            tv_date_stamp.setText(startDay + "  至  " + ednDay);
                        }
                        initData();
                    }
                });
                break;
            case R.id.tv_rank_style:
                // Builds one entry for each group type from 1 to 3. The setChoise call after
                // setDateType leaves only the entry equal to the current group_type marked as
                // chosen.
                List<DateTypeBean> dateTypeBeans = new ArrayList<>();
                DateTypeBean dateTypeBean = new DateTypeBean();
                dateTypeBean.setChoise(true);
                dateTypeBean.setDateType(1);
                dateTypeBean.setChoise(group_type == 1 ? true : false);
                dateTypeBean.setDateTypeName("按份数");
                dateTypeBeans.add(dateTypeBean);
                dateTypeBean = new DateTypeBean();
                dateTypeBean.setChoise(true);
                dateTypeBean.setDateType(2);
                dateTypeBean.setChoise(group_type == 2 ? true : false);
                dateTypeBean.setDateTypeName("按金额");
                dateTypeBeans.add(dateTypeBean);
                dateTypeBean = new DateTypeBean();
                dateTypeBean.setChoise(true);
                dateTypeBean.setDateType(3);
                dateTypeBean.setChoise(group_type == 3 ? true : false);
                dateTypeBean.setDateTypeName("按数量");
                dateTypeBeans.add(dateTypeBean);
                PickDatePopuWindow pickDatePopuWindow = new PickDatePopuWindow(this, dateTypeBeans, group_type, 0L, true);
                pickDatePopuWindow.setOnTimeSelectedListener(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        // The selected view's tag holds the chosen type as an Integer. It is
                        // unboxed into group_type, the label is updated, and page 1 reloads with
                        // the new type.
                        group_type = (int) view.getTag();
                        if (group_type == 1) {
                            tvRankStyle.setText("按份数");
                        } else if (group_type == 2) {
                            tvRankStyle.setText("按金额");
                        } else {
                            tvRankStyle.setText("按数量");
                        }
                        initData();
                    }
                });
                pickDatePopuWindow.show(baselayout);
                break;
        }
    }


    public class MarketRankAdapter extends RecyclerView.Adapter {
        /**
         * Null until the first reply and after an empty page-1 reply. The adapter keeps the list
         * reference it is given instead of copying it.
         */
        private List<MarketRankJs> dataList;


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_market_rank, parent, false);
            return new MarketRankViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MarketRankViewHolder holder1 = (MarketRankViewHolder) holder;
            // The value and unit come from the activity's current group_type at bind time and are
            // not stored per row.
            MarketRankJs marketRankJs = dataList.get(position);
            holder1.tv_rank_name.setText(marketRankJs.getSku_name());
            if (group_type == 1) {
                holder1.tv_rank_count.setText("" + marketRankJs.getNumber());
                holder1.tv_unit.setText("份");
            } else if (group_type == 2) {
                holder1.tv_rank_count.setText("" + Tools.to2dotString(marketRankJs.getTurnover()));
                holder1.tv_unit.setText("元");
            } else {
                holder1.tv_rank_count.setText("" + Tools.to2dotString(marketRankJs.getWeight()));
                holder1.tv_unit.setText("克");
            }
            // getItemId returns the position, so rows 0, 1 and 2 get the rank_1, rank_2 and rank_3
            // medal backgrounds with empty text.
            if (getItemId(position) == 0) {
                holder1.fl_rank_no.setBackgroundResource(R.mipmap.rank_1);
                holder1.tv_rank_no.setText("");
            } else if (getItemId(position) == 1) {
                holder1.fl_rank_no.setBackgroundResource(R.mipmap.rank_2);
                holder1.tv_rank_no.setText("");
            } else if (getItemId(position) == 2) {
                holder1.fl_rank_no.setBackgroundResource(R.mipmap.rank_3);
                holder1.tv_rank_no.setText("");
            } else {
                // Clears any medal background that a recycled top-three row left on fl_rank_no.
                holder1.fl_rank_no.setBackgroundResource(0);
                holder1.tv_rank_no.setBackgroundColor(common_fg_f1_color);

                // Other rows show their 1-based rank padded to two digits: position 4 shows 05 and
                // position 9 shows 10.
                if (getItemId(position) + 1 < 10) {
                    holder1.tv_rank_no.setText("0" + (getItemId(position) + 1));
                } else {
                    holder1.tv_rank_no.setText("" + (getItemId(position) + 1));
                }
            }
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        public void setDataList(List<MarketRankJs> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        public void addData(List<MarketRankJs> dataList) {
            // When the list is null or empty, the appended page becomes the list itself. Otherwise
            // its rows are added into the list object received earlier.
            if (this.dataList == null || this.dataList.size() == 0) {
                this.dataList = dataList;
            } else {
                this.dataList.addAll(dataList);
            }
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class MarketRankViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_rank_name)
            TextView tv_rank_name;
            @BindView(R.id.tv_rank_count)
            TextView tv_rank_count;
            @BindView(R.id.tv_rank_no)
            TextView tv_rank_no;
            @BindView(R.id.fl_rank_no)
            FrameLayout fl_rank_no;
            @BindView(R.id.tv_unit)
            TextView tv_unit;

            MarketRankViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

        }
    }

    /**
     * For request code 1001 with RESULT_OK, reads the start_date, end_date and mark extras,
     * updates the date label and reloads page 1. Any other result only reaches the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1001) {
            startDay = data.getStringExtra("start_date");
            ednDay = data.getStringExtra("end_date");
            mark = data.getStringExtra("mark");
            if (startDay.equals(ednDay)) {
                tv_date_stamp.setText(startDay);
            } else {
                tv_date_stamp.setText(startDay + "  至  " + ednDay);
            }
            initData();
        }
    }
}
