/*
 * Shows the merchant's service-fee bills as a list grouped under yearly summary headers, and sends
 * a tapped bill to a screen that matches its payment state. onCreate wires the pull-to-refresh
 * layout and the adapter, then initData posts to the bill-list endpoint, and the response fills
 * both arrayList and the adapter. The header decoration reads arrayList by position, so it and the
 * adapter must hold the same list for headers to line up with rows. A tap posts the bill id to the
 * detail endpoint and, from the returned canPay, status and checkStatus values, starts one of four
 * activities.
 */
package com.evtenix.ousicanteen.activitys.merchantcharges;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.listener.PowerGroupListener;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.util.ScreenUtil;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.weiget.SectionDecoration;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.ServerBillJs;
import com.evtenix.ousicanteen.http.entity.ServerChargeJs;
import com.evtenix.ousicanteen.http.entity.ServerObj;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 服务费支付记录
 */
public class MerchChargeListActivity extends BaseActivityNew implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout swipeRefreshLayout;
    private ServerChargeAdapter serverChargeAdapter;
    private List<ServerChargeJs> arrayList;
    private SectionDecoration decoration;

    /**
     * Both colours are looked up by name once, when the activity instance is built, and are reused
     * for the status text of every bound row.
     */
    int common_orange1_tips_color = ColorsStore.getColorByName("common_orange1_tips_color");
    int common_level3_base_color = ColorsStore.getColorByName("common_level3_base_color");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merch_charge_list);

        tvTitle.setText("账单支付记录");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        swipeRefreshLayout = (SmartRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnLoadMoreListener(this);
        // Load-more is switched off, so only a pull-down refresh reaches initData, and each
        // response replaces the whole list.
        swipeRefreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        serverChargeAdapter = new ServerChargeAdapter();
        recyclerView.setAdapter(serverChargeAdapter);

        // showLoading is paired with disMissLoading in the initData callback, which runs it on
        // success and on failure alike.
        showLoading();
        initData();
        // The group callbacks built here read arrayList each time they are called, so the headers
        // follow whichever list the latest response stored.
        initDecoration();
    }


    /**
     * 初始化头部view
     */
    private void initDecoration() {
        // Rows whose group-name strings are equal form one group, so all bills of the same
        // billYear share one header; a position past the end of arrayList yields null.
        decoration = SectionDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                //获取组名，用于判断是否是同一组
                if (arrayList != null && arrayList.size() > position) {
                    return arrayList.get(position).getBillYear() + "年账单总计";
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                //获取自定定义的组View
                if (arrayList != null && arrayList.size() > position) {
                    // The header is inflated without a parent, so it gets no LayoutParams from
                    // one; ll_root is given the full screen width and a wrap-content height here.
                    View view = getLayoutInflater().inflate(R.layout.item_year_server_fee, null, false);
                    LinearLayout ll_root = view.findViewById(R.id.ll_root);
                    ll_root.setLayoutParams(new LinearLayout.LayoutParams(Tools.getScreenWidth(mActivity), LinearLayout.LayoutParams.WRAP_CONTENT));
                    TextView tv_year = (TextView) view.findViewById(R.id.tv_year);
                    TextView tv_year_fee = (TextView) view.findViewById(R.id.tv_year_fee);
                    TextView tv_paid_amount = (TextView) view.findViewById(R.id.tv_paid_amount);
                    TextView tv_owe_amount = (TextView) view.findViewById(R.id.tv_owe_amount);
                    tv_year.setText(arrayList.get(position).getBillYear() + "年账单总计");
                    // The yearly total, paid and owed figures are read from the bill at the
                    // group's position.
                    tv_year_fee.setText("¥" + Tools.to2dotString(arrayList.get(position).getYearTotalAmount()));
                    tv_paid_amount.setText("¥" + Tools.to2dotString(arrayList.get(position).getPaid()));
                    tv_owe_amount.setText("¥" + Tools.to2dotString(arrayList.get(position).getOwe()));
                    return view;
                }
                return null;
            }
        }, new ArrayList<String>()).setGroupHeight(ScreenUtil.dip2px(this, 120)).build();
        // When the first bill cannot be paid, the header height is set to 80 dp on the shared
        // builder; this test sees data only if arrayList was filled before this method runs,
        // otherwise the 120 dp value stays.
        if (arrayList != null && arrayList.size() > 0 && !arrayList.get(0).isCanPay()) {
            SectionDecoration.getBuilder().setGroupHeight((int) Tools.dip2px(80));
        }
        recyclerView.addItemDecoration(decoration);
    }


    @Override
    public void initData() {
        // The request body carries only the device parameter.
        HashMap<String, String> parms = new HashMap<>();
        parms.put("device", "0");
        RetofitM.getInstance().post("/mapp/tianjiu/billList", parms, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                // arrayList is reset before the result check, so on a failed response it is empty
                // while the adapter keeps its previous list.
                arrayList = new ArrayList<>();
                if (simpleDataResult.getResult() == 1) {
                    // fastjson turns the data string into ServerChargeJs objects, and the same
                    // list object is then shared by the adapter and the header callbacks.
                    arrayList = JSON.parseArray(simpleDataResult.getData(), ServerChargeJs.class);
                    serverChargeAdapter.setDataList(arrayList);
                } else {
                    Tools.showToast(simpleDataResult.getMessage());
                }
                // Both indicators are finished on either outcome, so the refresh spinner stops
                // whether or not the call succeeded.
                swipeRefreshLayout.finishLoadMore();
                swipeRefreshLayout.finishRefresh();
                disMissLoading();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The visible main menu acts as a back button and closes the screen.
            case R.id.main_menu:
                finish();
                break;
        }
    }

    /**
     * page is reset to 1 on refresh and incremented on load-more; initData does not read it.
     */
    private int page = 1;  //分页

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh reloads the full list, and the response hands the adapter a new list object.
        page = 1;
        initData();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        initData();
    }


    /**
     * Binds one bill per row and handles row taps; dataList is the reference last passed to
     * setDataList.
     */
    class ServerChargeAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        /**
         * Stays null until the first successful response, and getItemCount treats null as zero
         * rows.
         */
        private List<ServerChargeJs> dataList;

        /**
         * 创建
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.item_server_charge, parent, false));
        }


        /**
         * ViewHolder
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvMonth;
            private TextView tvMonthFee;
            private TextView tvPayWay;
            private TextView tvPayStatus;
            private TextView tvPayTime;
            private TextView tvPutDate;  // 推送时间
            private TextView tvBillRemark;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvMonth = (TextView) itemView.findViewById(R.id.tv_month);
                tvMonthFee = (TextView) itemView.findViewById(R.id.tv_month_fee);
                tvPayWay = (TextView) itemView.findViewById(R.id.tv_pay_way);
                tvPayStatus = (TextView) itemView.findViewById(R.id.tv_pay_status);
                tvPayTime = (TextView) itemView.findViewById(R.id.tv_pay_time);
                tvPutDate = (TextView) itemView.findViewById(R.id.tv_put_date);
                tvBillRemark = (TextView) itemView.findViewById(R.id.tv_bill_remark);
            }
        }


        /**
         * 显示
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            ServerChargeJs serverChargeJs = dataList.get(position);
            viewHolder.tvMonth.setText(serverChargeJs.getTitle());
            viewHolder.tvMonthFee.setText("¥" + Tools.to2dotString(serverChargeJs.getAmount()));

            // Optional lines are hidden with GONE when their text is empty; the else branches
            // matter because holders are recycled, and a row reused from a bill that had this text
            // would otherwise keep showing it.
            if (!TextUtils.isEmpty(serverChargeJs.getPayTypes())) {
                viewHolder.tvPayWay.setText("支付方式: " + serverChargeJs.getPayTypes());
                viewHolder.tvPayWay.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvPayWay.setVisibility(View.GONE);
            }

            // Status 0 (pending) and 1 (partly paid) use the orange tip colour; 2 and any other
            // value use the base colour.
            if (serverChargeJs.getStatus() == 0 || serverChargeJs.getStatus() == 1) {
                viewHolder.tvPayStatus.setTextColor(common_orange1_tips_color);
            } else {
                viewHolder.tvPayStatus.setTextColor(common_level3_base_color);
            }
            viewHolder.tvPayStatus.setText("" + getStatusString(serverChargeJs.getStatus()));

            if (!TextUtils.isEmpty(serverChargeJs.getPayDate())) {
                viewHolder.tvPayTime.setText("支付时间: " + serverChargeJs.getPayDate());
                viewHolder.tvPayTime.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvPayTime.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(serverChargeJs.getBillRemark())) {
                viewHolder.tvBillRemark.setText("备注: " + serverChargeJs.getBillRemark());
                viewHolder.tvBillRemark.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvBillRemark.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(serverChargeJs.getRemindDate())) {
                viewHolder.tvPutDate.setText("推送时间: " + serverChargeJs.getRemindDate());
                viewHolder.tvPutDate.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvPutDate.setVisibility(View.GONE);
            }

            // The adapter position is stored as the tag so the shared click listener can find the
            // bill; setDataList calls notifyDataSetChanged, which rebinds rows so the tags match
            // the new list.
            viewHolder.itemView.setTag(position);
            viewHolder.itemView.setOnClickListener(this);
        }


        /**
         * 显示多少条
         */
        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * 数据赋值
         */
        public void setDataList(List<ServerChargeJs> datatList) {
            this.dataList = datatList;
            notifyDataSetChanged();
        }


        /**
         * 点击事件回调
         */
        @Override
        public void onClick(View view) {
            // This is the position stored in onBindViewHolder, used as an index into the current
            // dataList.
            int position = (int) view.getTag();
            ServerChargeJs serverChargeJs = dataList.get(position);
            mActivity.showLoading();
            HashMap<String, String> parms = new HashMap<>();
            parms.put("billId", "" + serverChargeJs.getBillId());
            RetofitM.getInstance().post("/mapp/tianjiu/getBill", parms, new ICallBack() {
                @Override
                public void response(SimpleDataResult simpleDataResult) {
                    // Loading is dismissed before the result is checked, so the early return below
                    // leaves no spinner behind.
                    mActivity.disMissLoading();
                    if (simpleDataResult.getResult() == 1) {
                        ServerObj serverObj = JSON.parseObject(simpleDataResult.getData(), ServerObj.class);
                        if (serverObj == null) {
                            return;

                        }
                        // The detail may be missing or may lack an id; in either case it takes the
                        // list row's billId, so the bill handed on always carries an id.
                        ServerBillJs serverBillJs = serverObj.getBillDetail();
                        if (serverBillJs == null) {
                            serverBillJs = new ServerBillJs();
                            serverBillJs.setBillId(serverChargeJs.getBillId());
                        }
                        if (TextUtils.isEmpty(serverBillJs.getBillId())) {
                            serverBillJs.setBillId(serverChargeJs.getBillId());
                        }

                        // A bill that cannot be paid opens the detail screen with the bill as
                        // JSON. Otherwise status 2 is tested before checkStatus, so a fully paid
                        // bill goes to the completion screen even if checkStatus is 0. For
                        // example, status 1 with checkStatus 2 falls through to the unpaid payment
                        // screen.
                        if (!serverObj.isCanPay()) {
                            Intent intent = new Intent(mActivity, ChargeDetailActivity.class);
                            intent.putExtra("serverBillJs", Tools.toJson(serverBillJs, 1));
                            mActivity.startActivity(intent);
                        } else {

                            int fqs = serverBillJs.getCheckStatus();
                            // 支付状态:0:初始,1:部分支付,2:支付完成
                            int status = serverBillJs.getStatus();
                            if (status == 2) {  //已完成
                                Intent intent = new Intent(mActivity, PayCompleteActivity.class);
                                intent.putExtra("serverObj", serverObj);
                                // Request codes 300, 200 and 100 tell apart which of the three
                                // payment screens returns a result to this activity.
                                mActivity.startActivityForResult(intent, 300);
                            } else if (fqs == 0 || fqs == 1) { // 支付中
                                Intent intent = new Intent(mActivity, PayingActivity.class);
                                intent.putExtra("serverObj", serverObj);
                                mActivity.startActivityForResult(intent, 200);
                            } else {
                                // 支付
                                Intent intent = new Intent(mActivity, ChargeNoPayActivity.class);
                                intent.putExtra("serverObj", serverObj);
                                mActivity.startActivityForResult(intent, 100);
                            }

                        }
                    } else {
                        Tools.showToast(simpleDataResult.getMessage());
                    }
                }
            });
        }

        /**
         * Maps 0, 1 and 2 to pending, partly paid and paid labels; any other status gives an empty
         * label.
         */
        public String getStatusString(int status) {
            if (status == 0) {
                return "待支付";
            } else if (status == 1) {
                return "部分支付";
            } else if (status == 2) {
                return "支付成功";
            }
            return "";
        }


    }


}
