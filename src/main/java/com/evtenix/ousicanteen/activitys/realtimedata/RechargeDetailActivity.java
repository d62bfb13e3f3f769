/*
 * Shows recharge figures for a chosen date range as a two-level list. Each top-level row is one
 * recharge category with its total and change figure, and it holds a nested list of payment
 * channels showing amount, order count and unit price. initData posts start_date, end_date and an
 * optional mark to the getRechargeDetail endpoint. On result 1 it parses the data into
 * RechargeDetailJs rows and installs a fresh adapter. Refresh, load-more, the date picker and a
 * 1001 activity result all end in initData, so startDay, ednDay and mark must be set before it
 * runs.
 */
package com.evtenix.ousicanteen.activitys.realtimedata;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.marketrank.AllRoundTimerPicker;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.RechargeDetailJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeDetailActivity extends BaseActivityNew {


    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.main_menu)
    ImageView mainMenu;
    @BindView(R.id.tv_ref_time)
    TextView tvRefTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ll_title_bar_container)
    LinearLayout llTitleBarContainer;
    @BindView(R.id.rv_list_recharge)
    RecyclerView rvListRecharge;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_date_stamp)
    TextView tvDateStamp;


    /**
     * Kept as the Context for layout managers and the date picker, because inside the anonymous
     * callbacks below this refers to the callback, not the activity.
     */
    private RechargeDetailActivity mActivity;
    /**
     * Range sent as start_date and end_date; both start as DateUtil.getCurrentDate(), so the first
     * load covers a single day.
     */
    private String startDay, ednDay;
    /**
     * Optional filter taken from the picker or an activity result; it is sent only when non-empty,
     * so the first load carries no mark.
     */
    private String mark;
    /**
     * Maps a display name to a mipmap icon id and is read by both adapters; a name with no entry
     * leaves the icon as the layout gives it.
     */
    Map<String, Integer> resMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_detail);

        this.mActivity = this;
        // Binding must follow setContentView, and every @BindView field used below is null until
        // this call.
        ButterKnife.bind(this);

        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("充值数据");


        startDay = DateUtil.getCurrentDate();
        ednDay = DateUtil.getCurrentDate();
        // One date is shown because start and end are equal at startup.
        tvDateStamp.setText(startDay);

        initData();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the spinner after 1500 ms at the latest; the response handler also ends it
                // when data arrives.
                refreshLayout.finishRefresh(1500);
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more runs the same full query as refresh and replaces the adapter, so it
                // reloads the current range rather than appending a page.
                refreshLayout.finishLoadMore(1500);
                initData();
            }
        });
    }


    @Override
    public void initData() {
        // Rebuilt on every call; rows read this map when they bind, not when it is filled.
        resMap = new HashMap<>();

        resMap.put("微信支付", R.mipmap.icon_wechat);
        resMap.put("支付宝", R.mipmap.icon_zhifubao);
        resMap.put("现金", R.mipmap.icon_money);
        resMap.put("银联卡", R.mipmap.icon_union_pay);
        resMap.put("VIP免单码", R.mipmap.icon_vip_miandanma);
        resMap.put("APP钱包", R.mipmap.icon_app_qianbao);
        resMap.put("扫码支付", R.mipmap.icon_zhifu_scan_recharge);
        resMap.put("会员充值", R.mipmap.icon_member_recharge);


        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("start_date", startDay);
        map.put("end_date", ednDay);
        // TextUtils.isEmpty is true for both null and an empty string, so an unset mark adds no
        // key at all.
        if (!TextUtils.isEmpty(mark)) {
            map.put("mark", mark);
        }
        RetofitM.getInstance().request("/mapp/realtime/getRechargeDetail", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // Both indicators are closed whichever gesture started the load; the null check
                // keeps this from failing if the layout reference is gone.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                // Only result code 1 counts as success; the data is then a JSON array parsed into
                // one RechargeDetailJs per category row.
                if (result.getResult() == 1) {
                    List<RechargeDetailJs> rechargeDetailJsList = JSON.parseArray(result.getData(), RechargeDetailJs.class);


                    // A new layout manager and adapter replace the old ones on each success, so
                    // the list shows only the latest response.
                    rvListRecharge.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
                    rvListRecharge.setAdapter(new RecyclerView.Adapter() {
                        @Override
                        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                            View view = getLayoutInflater().inflate(R.layout.item_recharge_big, parent, false);
                            return new MyBigViewHolder(view);
                        }

                        @Override
                        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                            MyBigViewHolder myBigViewHolder = (MyBigViewHolder) holder;
                            myBigViewHolder.mTvItemName.setText("" + rechargeDetailJsList.get(position).getItemName());
                            myBigViewHolder.mTvWechatRecharge.setText(rechargeDetailJsList.get(position).getTotal_amount());

                            // Change vs. previous day: negative in green, otherwise "+" prefixed in red
                            String changeMoney = "(" + rechargeDetailJsList.get(position).getYes_total_amount() + ")";
                            // The sign is read from the text: a value of -12.5 becomes "(-12.5)"
                            // and keeps its own minus, while 8 has none and is shown as "(+8)".
                            if (changeMoney.contains("-")) {
                                myBigViewHolder.mTvWechatRechargeChange.setTextColor(Color.parseColor("#36C536"));
                                myBigViewHolder.mTvWechatRechargeChange.setText(changeMoney);
                            } else {
                                myBigViewHolder.mTvWechatRechargeChange.setTextColor(Color.parseColor("#FF3333"));
                                myBigViewHolder.mTvWechatRechargeChange.setText("(+" + rechargeDetailJsList.get(position).getYes_total_amount() + ")");
                            }

                            myBigViewHolder.mRvItemItemBig.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
                            // Each category row gets its own nested adapter over that row's item
                            // list.
                            myBigViewHolder.mRvItemItemBig.setAdapter(new MySmallAdapter(rechargeDetailJsList.get(position).getItemList()));

                            // The icon is looked up by category name; the small adapter uses the
                            // same map for channel names.
                            if (resMap.containsKey(rechargeDetailJsList.get(position).getItemName())) {
                                myBigViewHolder.mIvItemIcon.setImageResource(resMap.get(rechargeDetailJsList.get(position).getItemName()));
                            }
                        }

                        @Override
                        public int getItemCount() {
                            // A null parse result gives zero rows.
                            return rechargeDetailJsList == null ? 0 : rechargeDetailJsList.size();
                        }
                    });

                } else {
                    // On failure only the numeric result code is shown as text.
                    Tools.showToast("" + result.getResult());
                }
            }
        });
    }


    @OnClick({R.id.main_menu, R.id.rl_time_stamp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.rl_time_stamp:

                // Today's date is passed to the picker along with the current range.
                String currentDate = DateUtil.getYearMonthDay(new Date().getTime());
                AllRoundTimerPicker picker = new AllRoundTimerPicker(mActivity, startDay, ednDay, currentDate);
                picker.setOnSummitListener(new SmartCallBack<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> map) {

                        // The picker hands back the range and mark under the same keys the request
                        // uses, so they can be posted unchanged.
                        startDay = map.get("start_date");
                        ednDay = map.get("end_date");
                        mark = map.get("mark");

                        // Equal ends show a single date; otherwise the label reads start, then 至,
                        // then end, with two spaces on each side.
                        if (startDay.equals(ednDay)) {
                            tvDateStamp.setText(startDay);
                        } else {
                            tvDateStamp.setText(startDay + "  至  " + ednDay);
                        }

                        // Reloads with the new range right away; the adapter is replaced when the
                        // response arrives.
                        initData();
                    }
                });
                break;
        }
    }

    /**
     * Caches the views of item_recharge_big once per holder, so binding does not search the view
     * tree for each row.
     */
    public class MyBigViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView mIvItemIcon;
        TextView mTvItemName;
        TextView mTvWechatRecharge;
        RecyclerView mRvItemItemBig;
        TextView mTvWechatRechargeChange;

        public MyBigViewHolder(View view) {
            super(view);
            this.view = view;

            mIvItemIcon = view.findViewById(R.id.iv_item_icon);
            mTvItemName = view.findViewById(R.id.tv_item_name);
            mTvWechatRecharge = view.findViewById(R.id.tv_wechat_recharge);
            mRvItemItemBig = view.findViewById(R.id.rv_item_item_big);
            mTvWechatRechargeChange = view.findViewById(R.id.tv_wechat_recharge_change);
        }
    }

    /**
     * Binds one category's channel list; as an inner class it reads the activity's resMap and
     * getLayoutInflater.
     */
    private class MySmallAdapter extends RecyclerView.Adapter {
        private List<RechargeDetailJs.DirectPaymentBean> mData;

        public MySmallAdapter(List<RechargeDetailJs.DirectPaymentBean> data) {
            this.mData = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_recharge_small, parent, false);
            return new MySmallViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            MySmallViewHolder smallViewHolder = (MySmallViewHolder) holder;
            // The row's channel entry supplies the three current values and their three change
            // values.
            RechargeDetailJs.DirectPaymentBean entity = mData.get(position);

            // Each value is joined to an empty string so that non-text values can be passed to
            // setText.
            smallViewHolder.mTvWechatHuiYuanZongE.setText("" + entity.getAmount());
            smallViewHolder.mTvWechatHuiYuanBiShu.setText("" + entity.getOrder_number());
            smallViewHolder.mTvWechatHuiYuanJunDan.setText("" + entity.getUnitprice());
            smallViewHolder.mTvItemItemName.setText("" + entity.getName());

            // The name is turned into text first because resMap is keyed by display strings.
            if (resMap.containsKey("" + entity.getName())) {
                smallViewHolder.mIvItemItemIcon.setImageResource(resMap.get("" + entity.getName()));
            }

            // Amount, order count and unit price each follow the category sign rule: "-3" shows as
            // "(-3)" in green, and 5 as "(+5)" in red.
            String change_zong_e = "(" + entity.getYes_amount() + ")";
            if (change_zong_e.contains("-")) {
                smallViewHolder.mTvWechatHuiYuanZongEChange.setTextColor(Color.parseColor("#36C536"));
                smallViewHolder.mTvWechatHuiYuanZongEChange.setText(change_zong_e);
            } else {
                smallViewHolder.mTvWechatHuiYuanZongEChange.setTextColor(Color.parseColor("#FF3333"));
                smallViewHolder.mTvWechatHuiYuanZongEChange.setText("(+" + entity.getYes_amount() + ")");
            }

            String change_biShu = "(" + entity.getYes_order_number() + ")";
            if (change_biShu.contains("-")) {
                smallViewHolder.mTvWechatHuiYuanBiShuChange.setTextColor(Color.parseColor("#36C536"));
                smallViewHolder.mTvWechatHuiYuanBiShuChange.setText(change_biShu);
            } else {
                smallViewHolder.mTvWechatHuiYuanBiShuChange.setTextColor(Color.parseColor("#FF3333"));
                smallViewHolder.mTvWechatHuiYuanBiShuChange.setText("(+" + entity.getYes_order_number() + ")");
            }

            String change_junDan = "(" + entity.getYes_unitprice() + ")";
            if (change_junDan.contains("-")) {
                smallViewHolder.mTvWechatHuiYuanJunDanChange.setTextColor(Color.parseColor("#36C536"));
                smallViewHolder.mTvWechatHuiYuanJunDanChange.setText(change_junDan);
            } else {
                smallViewHolder.mTvWechatHuiYuanJunDanChange.setTextColor(Color.parseColor("#FF3333"));
                smallViewHolder.mTvWechatHuiYuanJunDanChange.setText("(+" + entity.getYes_unitprice() + ")");
            }

        }

        @Override
        public int getItemCount() {
            // A row whose item list is null shows no channels.
            return mData == null ? 0 : mData.size();
        }

        /**
         * Caches the views of item_recharge_small once per holder for the channel rows.
         */
        private class MySmallViewHolder extends RecyclerView.ViewHolder {
            View view;
            ImageView mIvItemItemIcon;
            TextView mTvItemItemName;
            TextView mTvWechatHuiYuanZongE;
            TextView mTvWechatHuiYuanZongEChange;
            TextView mTvWechatHuiYuanBiShu;
            TextView mTvWechatHuiYuanBiShuChange;
            TextView mTvWechatHuiYuanJunDan;
            TextView mTvWechatHuiYuanJunDanChange;
            LinearLayout mLlWechatMember;

            public MySmallViewHolder(View view) {
                super(view);
                this.view = view;

                mIvItemItemIcon = view.findViewById(R.id.iv_item_item_icon);
                mTvItemItemName = view.findViewById(R.id.tv_item_item_name);
                mTvWechatHuiYuanZongE = view.findViewById(R.id.tv_wechat_hui_yuan_zong_e);
                mTvWechatHuiYuanZongEChange = view.findViewById(R.id.tv_wechat_hui_yuan_zong_e_change);
                mTvWechatHuiYuanBiShu = view.findViewById(R.id.tv_wechat_hui_yuan_bi_shu);
                mTvWechatHuiYuanBiShuChange = view.findViewById(R.id.tv_wechat_hui_yuan_bi_shu_change);
                mTvWechatHuiYuanJunDan = view.findViewById(R.id.tv_wechat_hui_yuan_jun_dan);
                mTvWechatHuiYuanJunDanChange = view.findViewById(R.id.tv_wechat_hui_yuan_jun_dan_change);
                mLlWechatMember = view.findViewById(R.id.ll_wechat_member);
            }
        }
    }


    /**
     * activity 返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 1001 is handled; its extras use the same
        // three keys as the picker map, and the handling after that matches the picker path.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                startDay = data.getStringExtra("start_date");
                ednDay = data.getStringExtra("end_date");
                mark = data.getStringExtra("mark");

                if (startDay.equals(ednDay)) {
                    tvDateStamp.setText(startDay);
                } else {
                    tvDateStamp.setText(startDay + "  至  " + ednDay);
                }

                initData();
            }
        }
    }
}
