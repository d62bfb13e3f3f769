/*
 * Lists per-user meal-report status for one store, date and meal, with tabs that filter by status
 * and paged pull-to-refresh. onCreate parses the BaoCanJs passed as JSON under "itemObject"
 * together with time_type, builds the title and picks that meal's offer count. initData sends
 * store, date, meal, optional status, that count and page with a limit of 20. The response updates
 * the headcount and summary line and hands users to the adapter, which replaces its list on page 1
 * and appends otherwise. Refresh and tab changes reset page to 1, and load-more increments it.
 */
package com.evtenix.ousicanteen.activitys.booking;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.BaoCanDetailJs;
import com.evtenix.ousicanteen.http.entity.BaoCanJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;
import com.evtenix.ousicanteen.widget.WrapRecyclerView;

import java.util.HashMap;
import java.util.List;

public class BaoCanDetailActivity extends BaseActivityNew implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    /**
     * Used as an index into mealTypes, so it must be 0 to 4; 0 gives an empty meal name and skips
     * the offer-count lookup.
     */
    private int time_type;
    private TextView tvMeal;
    private TextView tvCount;
    private TextView tvJiuCanData;
    private TabLayout tabLayout;
    /**
     * Index 0 is empty so that time_type 1 to 4 maps directly to breakfast, lunch, dinner and
     * late-night snack.
     */
    private String[] mealTypes = new String[]{"", "早餐", "午餐", "晚餐", "夜宵"};
    String titleStr = "";
    String yyyy_mm_dd = "";
    private BaoCanDetailAdapter baoCanDetailAdapter;
    private WrapRecyclerView rvListBaoCanDetail;
    private SmartRefreshLayout srl_refresh;
    private String stringExtra;
    /**
     * The selected tab position; 0 sends no status filter, and any other position is sent as the
     * status value.
     */
    private int status = 0;
    private int page = 1;
    private BaoCanJs baoCanJs;
    /**
     * Stays "0" when time_type is 0 or when no odateList entry has a matching time_type.
     */
    private String offerCount = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_can_detail);

        mainMenu.setOnClickListener(this);
        mainMenu.setVisibility(View.VISIBLE);
        stringExtra = getIntent().getStringExtra("itemObject");
        time_type = getIntent().getIntExtra("time_type", 0);
        baoCanJs = JSON.parseObject(stringExtra, BaoCanJs.class);
        yyyy_mm_dd = baoCanJs.getOdate();
        // splitDate drops the year, so an odate of the form a-b-c becomes "b-c", and time_type 2
        // then appends the lunch name before the detail suffix.
        titleStr = splitDate(baoCanJs.getOdate()) + mealTypes[time_type] + "报餐详情";
        tvTitle.setText(titleStr);
        tvMeal = (TextView) findViewById(R.id.tv_meal);
        srl_refresh = findViewById(R.id.srl_refresh);
        tvCount = findViewById(R.id.tv_count);
        tvJiuCanData = findViewById(R.id.tv_jiu_can_data);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        rvListBaoCanDetail = (WrapRecyclerView) findViewById(R.id.rv_list_bao_can_detail);

        rvListBaoCanDetail.setLayoutManager(new WrapContentLinearLayoutManager(this));
        baoCanDetailAdapter = new BaoCanDetailAdapter();
        rvListBaoCanDetail.setAdapter(baoCanDetailAdapter);
        tvMeal.setText(mealTypes[time_type] + "报餐");
        if (time_type != 0) {
            List<BaoCanJs.OdateListBean> odateList = baoCanJs.getOdateList();
            // The loop does not stop at a match, so if several entries share the time_type the
            // last one's offer count wins.
            for (int i = 0; i < odateList.size(); i++) {
                if (odateList.get(i).getTime_type() == time_type) {
                    offerCount = baoCanJs.getOdateList().get(i).getOffer_count();
                }
            }
        }

        // Zero counts are shown until the first response replaces this line.
        tvJiuCanData.setText("正常就餐 0         报餐未就餐 0         就餐未报餐 0");
        showLoading();
        initData();
        tabLayout.addOnTabSelectedListener(this);
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page to 1 makes setdatalist replace the list instead of appending to
                // it.
                page = 1;
                initData();
            }
        });
        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is incremented before the request, so the response is treated as a later
                // page and appended.
                page++;
                initData();
            }
        });

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position becomes the status filter, and page returns to 1 so the filtered result
        // replaces the current rows.
        status = tab.getPosition();
        showLoading();
        page = 1;
        initData();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void initData() {
        // Load-more is re-enabled on every request because setdatalist turns it off once a later
        // page comes back empty.
        srl_refresh.setEnableLoadMore(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("store_id", SharePreUtil.getInstance().getStore().getWh_id());
        map.put("yyyy_mm_dd", yyyy_mm_dd);
        map.put("time_type", time_type + "");
        if (status != 0) {
            map.put("status", status + "");
        }
        map.put("total_count", offerCount + "");
        map.put("page", page + "");
        map.put("limit", "20");

        RetofitM.getInstance().request("/mapp/mealOffer/mealOfferMonthStoreDetailStatistics", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // Both gestures are finished because the request may have been started by either
                // one, or by a tab change.
                srl_refresh.finishLoadMore();
                srl_refresh.finishRefresh();
                if (result.getResult() == 1) {
                    BaoCanDetailJs baoCanDetailJs = JSON.parseObject(result.getData(), BaoCanDetailJs.class);
                    int noeat_count = baoCanDetailJs.getNoeat_count();
                    int noreport_count = baoCanDetailJs.getNoreport_count();
                    int normal_count = baoCanDetailJs.getNormal_count();
                    baoCanDetailJs.getTime_type();
                    int total_count = baoCanDetailJs.getTotal_count();
                    // The headline count is total minus users who ate without reporting; for
                    // example, a total of 30 with 4 unreported shows 26.
                    tvCount.setText(total_count - noreport_count + "");
                    List<BaoCanDetailJs.UserListBean> userList = baoCanDetailJs.getUserList();
                    tvJiuCanData.setText("正常就餐 " + normal_count + "         报餐未就餐 " + noeat_count + "         就餐未报餐 " + noreport_count);
                    baoCanDetailAdapter.setdatalist(userList);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * Returns an empty string for null or dash-free input; otherwise it joins the second and third
     * dash-separated parts.
     */
    public String splitDate(String date) {
        String yue_ri = "";
        if (date != null) {
            if (date.contains("-")) {
                String[] split = date.split("-");
                yue_ri = split[1] + "-" + split[2];
            }
        }
        return yue_ri;
    }


    public class BaoCanDetailAdapter extends RecyclerView.Adapter {

        private List<BaoCanDetailJs.UserListBean> datalist;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BaoCanDetailViewHolder(getLayoutInflater().inflate(R.layout.item_user_bao_can, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BaoCanDetailJs.UserListBean userListBean = datalist.get(position);
            BaoCanDetailViewHolder baoCanDetailViewHolder = (BaoCanDetailViewHolder) holder;
            ImageUtils.loadPic(userListBean.getUser_image(), 1, baoCanDetailViewHolder.ivHead);
            settext(baoCanDetailViewHolder.tvUser, userListBean.getUser_truename());
            settext(baoCanDetailViewHolder.tvPhoneNumber, userListBean.getPhone_number());
            settext(baoCanDetailViewHolder.tvStatus, userListBean.getStatus(), null);
        }

        private void settext(TextView tvStatus, String status, @Nullable Object o) {
            // Only the exact status text for normal dining gets black_98; any other text, or null,
            // gets colorPrimaryDark and null is shown as empty.
            if (status != null && status.equals("正常就餐")) {
                tvStatus.setTextColor(getResources().getColor(R.color.black_98));
            } else {
                tvStatus.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            }
            tvStatus.setText(status == null ? "" : status);
        }

        public void settext(TextView tvPhoneNumber, String phone_number) {
            // Null-safe setter for the name and phone fields, which writes an empty string in
            // place of null.
            tvPhoneNumber.setText(phone_number == null ? "" : phone_number);
        }

        @Override
        public int getItemCount() {
            return datalist == null ? 0 : datalist.size();
        }

        public class BaoCanDetailViewHolder extends RecyclerView.ViewHolder {
            private TextView tvUser;
            private TextView tvStatus;
            private ImageView ivHead;
            private TextView tvPhoneNumber;
            private CardView cvPic;

            public BaoCanDetailViewHolder(@NonNull View itemView) {
                super(itemView);
                cvPic = itemView.findViewById(R.id.cv_pic);
                ivHead = itemView.findViewById(R.id.iv_head);
                tvUser = itemView.findViewById(R.id.tv_user);
                tvPhoneNumber = itemView.findViewById(R.id.tv_phone_number);
                tvStatus = itemView.findViewById(R.id.tv_status);
            }
        }


        public void setdatalist(List<BaoCanDetailJs.UserListBean> userList) {
            // The list is replaced when the adapter is empty or page is 1; for example, page 2
            // arriving with 20 rows already held appends, while page 2 arriving with none held
            // replaces.
            if (datalist == null || datalist.size() == 0 || page == 1) {
                datalist = userList;
            } else {
                if (userList != null) {
                    datalist.addAll(userList);
                }
                // Reached only on a later page with rows already held; an empty page disables
                // load-more and toasts that there is no more data, and page keeps its incremented
                // value.
                if (userList == null || userList.size() == 0) {
                    srl_refresh.setEnableLoadMore(false);
                    Tools.showToast("没有更多数据了");
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
        }
    }
}
