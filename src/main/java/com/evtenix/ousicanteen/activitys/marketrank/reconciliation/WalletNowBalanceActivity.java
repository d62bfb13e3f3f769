/*
 * Shows a paged list of users with their total wallet balance and per-wallet amounts, loaded ten
 * rows at a time from the getUserBalanceAmount endpoint. queryData reads the shared page and
 * user_name fields. Page 1 replaces the adapter's list and higher pages append, and user_name,
 * when set, is sent as the search keyword. The keyword comes back from WalletSearchActivity
 * through onActivityResult; pull-to-refresh clears it and restarts at page 1, and load-more
 * advances the page. Tapping a row opens RechargeRecordActivity with that user's id and name.
 */
package com.evtenix.ousicanteen.activitys.marketrank.reconciliation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.withdraw.cash.RechargeRecordActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.NameValueJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UserWalletJs;
import com.evtenix.ousicanteen.http.entity.WithDrawJs;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.CustomRoundAngleImageView;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WalletNowBalanceActivity extends BaseActivityNew implements View.OnClickListener {
    private RecyclerView rvListData;
    private UserWalletAdapter adapter;

    public static int llWidth;
    private String user_name;
    private SmartRefreshLayout srl_refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_now_balance);

        tvTitle.setText("钱包实时余额");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        ivHeadRight.setVisibility(View.VISIBLE);
        int img = Tools.setLightDarkImage(R.mipmap.w_search_ligth, R.mipmap.w_search_dark);
        ivHeadRight.setImageResource(img);
        ivHeadRight.setOnClickListener(this);

        // initView must run before queryData, because the response handler writes into the adapter
        // and refresh layout that initView creates.
        initView();

        // disMissLoading at the end of queryData's response handler closes this indicator.
        showLoading();

        queryData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_right:// 搜索
                // onActivityResult matches request code 0x2b to pick up the search text.
                startActivityForResult(new Intent(WalletNowBalanceActivity.this, WalletSearchActivity.class), 0x2b);
                break;
            case R.id.main_menu:// 左边返回箭头图标
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x2b && resultCode == RESULT_OK) {
            // WalletSearchActivity.doSearch returns the typed text under the "name" extra.
            user_name = data.getStringExtra("name");
            // An empty search term returns early and no query is sent.
            if (TextUtils.isEmpty(user_name)) return;
            showLoading();
            // Resetting to page 1 makes the response replace the list instead of appending to it;
            // load-more is left as it was, since only pull-to-refresh re-enables it.
            page = 1;
            queryData();
        }
    }


    /**
     * One-based page number read by queryData and its response handler; search, refresh and
     * load-more change it.
     */
    int page = 1;

    private void queryData() {
        HashMap<String, String> params = new HashMap<>();
        // Without a keyword the request covers all users; limit fixes the page size at 10.
        if (!TextUtils.isEmpty(user_name)) {
            params.put("key_word", user_name);
        }
        params.put("limit", "10");
        params.put("page", page + "");
        RetofitM.getInstance().request("/mapp/walletbalance/getUserBalanceAmount", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // Stops whichever indicator, refresh or load-more, started this request.
                if (srl_refresh != null) {
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                }
                // A result code of 1 means success. rows must hold JSON array text, which is
                // checked by its leading '[' before fastjson parses it; otherwise a toast is shown
                // and the list stays unchanged.
                if (result.getResult() == 1) {
                    if (result.getRows().startsWith("[")) {
                        List<UserWalletJs> list = JSON.parseArray(result.getRows(), UserWalletJs.class);
                        // page is read when the response arrives. Page 1 replaces the list, and
                        // later pages append; an empty later page turns off load-more inside
                        // addDataList.
                        if (page == 1) {
                            adapter.setdatalist(list);
                        } else {
                            adapter.addDataList(list);
                        }
                    } else {
                        Tools.showToast("数据异常");
                    }

                } else {
                    Tools.showToast(result.getMessage());
                }
                disMissLoading();
            }
        });
    }

    /**
     * Adapter for the user rows. datalist stays null until the first setdatalist or addDataList
     * call, and onClick uses it to look up the tapped user.
     */
    public class UserWalletAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<UserWalletJs> datalist;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UserWalletViewHolder(getLayoutInflater().inflate(R.layout.item_user_wallet, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vholder, int position) {
            UserWalletJs js = datalist.get(position);
            UserWalletViewHolder holder = (UserWalletViewHolder) vholder;
            holder.tvUserName.setText("" + js.getUser_truename());
            holder.tvPhoneNumber.setText("" + js.getPhone_number());
            holder.llItemRoot.setOnClickListener(this);
            // Stores the bound position on the row so onClick can find the user in datalist.
            holder.llItemRoot.setTag(position);
            ImageUtils.loadPic(js.getOrigin_data_url(), 1, holder.ivUserPic, R.mipmap.icon_user);
            holder.tvTotalAmount.setText("¥" + js.getTotal_amount());
            List<NameValueJs> nameValuelist = new ArrayList<>();
            String wallet_names = js.getWallet_names();
            String amounts = js.getAmounts();
            // wallet_names and amounts are parallel comma-separated strings, so "A,B" with "10,20"
            // gives the lines "A: ¥10" and "B: ¥20". amounts must split into at least as many
            // parts as the names, because it is indexed by the names' count. If either string is
            // empty the detail area is hidden; if only one contains a comma, the two whole strings
            // form a single line.
            if (TextUtils.isEmpty(wallet_names) || TextUtils.isEmpty(amounts)) {
                holder.llDataDetail.setVisibility(View.GONE);
            } else if (wallet_names.contains(",") && amounts.contains(",")) {
                String[] wallet_names_ = wallet_names.split(",");
                String[] amounts_ = amounts.split(",");
                for (int i = 0; i < wallet_names_.length; i++) {
                    NameValueJs nvj = new NameValueJs();
                    nvj.setName(wallet_names_[i]);
                    nvj.setValue(amounts_[i]);
                    nameValuelist.add(nvj);
                }
                holder.llDataDetail.setVisibility(View.VISIBLE);
            } else {
                NameValueJs nvj = new NameValueJs();
                nvj.setName(wallet_names);
                nvj.setValue(amounts);
                nameValuelist.add(nvj);
                holder.llDataDetail.setVisibility(View.VISIBLE);
            }
            // Rows are recycled, so old detail views are removed before this user's lines are
            // added; otherwise they would pile up across bindings.
            holder.llDataDetail.removeAllViews();
            for (int i = 0; i < nameValuelist.size(); i++) {
                View childView = View.inflate(mActivity, R.layout.text_view_wallet_now_balance, null);
                TextView tvDetail = childView.findViewById(R.id.tv_detail);
                tvDetail.setText(nameValuelist.get(i).getName() + ": ¥" + nameValuelist.get(i).getValue());
                holder.llDataDetail.addView(childView);
            }

        }

        @Override
        public int getItemCount() {
            return datalist == null ? 0 : datalist.size();
        }

        public void setdatalist(List<UserWalletJs> datalistt) {
            datalist = datalistt;
            notifyDataSetChanged();
        }

        public void addDataList(List<UserWalletJs> datalistt) {
            // A null or empty page marks the end of the data: load-more is disabled and the list
            // is left untouched.
            if (datalistt == null || datalistt.size() == 0) {
                srl_refresh.setEnableLoadMore(false);
                return;
            }
            if (datalist == null) {
                datalist = new ArrayList<>();
            }
            datalist.addAll(datalistt);
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_item_root:
                    // onBindViewHolder set this tag to the row's position.
                    int position = (int) v.getTag();

                    UserWalletJs js = datalist.get(position);
                    String user_id = js.getUser_id();
                    String user_truename = js.getUser_truename();
                    // The WithDrawJs passed on carries only the user's id, as applicant_user, and
                    // the user's real name.
                    RechargeRecordActivity.startThis(WalletNowBalanceActivity.this,
                            new WithDrawJs().setApplicant_user(user_id)
                                    .setUser_truename(user_truename));
                    break;
            }
        }

        public class UserWalletViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout llItemRoot;
            private CustomRoundAngleImageView ivUserPic;
            private TextView tvUserName, tvTotalAmount, tvPhoneNumber;
            private LinearLayout llDataDetail;

            public UserWalletViewHolder(View itemView) {
                super(itemView);
                llItemRoot = (LinearLayout) itemView.findViewById(R.id.ll_item_root);
                ivUserPic = (CustomRoundAngleImageView) itemView.findViewById(R.id.iv_user_pic);
                tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
                tvTotalAmount = (TextView) itemView.findViewById(R.id.tv_total_amount);
                tvPhoneNumber = (TextView) itemView.findViewById(R.id.tv_phone_number);
                llDataDetail = (LinearLayout) itemView.findViewById(R.id.ll_data_detail);
            }
        }
    }

    private View viewById;

    private void initView() {
        rvListData = (RecyclerView) findViewById(R.id.rv_list_data);
        srl_refresh = findViewById(R.id.srl_refresh);
        rvListData.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapter = new UserWalletAdapter();
        rvListData.setAdapter(adapter);

        //刷新
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh drops any search keyword so the full list reloads from page 1, and it
                // re-enables load-more in case an empty page turned it off.
                if (!TextUtils.isEmpty(user_name)) {
                    user_name = "";
                }

                page = 1;
                srl_refresh.setEnableLoadMore(true);
                queryData();
            }
        });
        // 加载更多
        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before querying, so the response handler appends instead of
                // replacing.
                page++;
                queryData();
            }
        });
    }
}
