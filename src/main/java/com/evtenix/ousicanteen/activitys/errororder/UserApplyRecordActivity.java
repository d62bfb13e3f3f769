/*
 * Shows one user's appeal history as a paged list grouped by month, with sticky section headers
 * that summarise each month. onCreate wires the views, the item click routing, the refresh
 * listeners and the header decoration, then shows the loading indicator and calls initData for
 * page 1. initData posts the page number, a fixed limit of 100 and the user_id, then splits the
 * reply into month summaries and appeal rows. Each row is tagged with its year-month group and the
 * matching summary, and the rows are passed to the list adapter. The shared page counter and the
 * accumulated mlist tie the refresh listeners, initData and the header decoration together, and
 * the decoration reads group names and summaries from mlist by position.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.adapter.CeilingNewAdapter;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.bean.AppealOrderBean;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.bean.DateUnitDataBean;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.listener.PowerGroupListener;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.util.ScreenUtil;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.weiget.SectionDecoration;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.ErrorOrderAppealJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserApplyRecordActivity extends BaseActivityNew implements View.OnClickListener {

    private TextView tvAppealTimes;
    private TextView tvTransferTotal;
    private TextView tvTransferSum;
    private TextView tvSysrefundTotal;
    private TextView tvSysrefundSum;
    private TextView tvRefuseTotal;
    private TextView tvRefuseSum;
    private TextView tvWaitTotal;
    private TextView tvWaitSum;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvAppealHistory;
    private SectionDecoration decoration;
    /**
     * Read from the "user_id" extra in onCreate and sent with every page request. If the extra is
     * missing, the request carries the text "null", because the value is concatenated into a
     * string.
     */
    private String user_id;

    /**
     * Static, so every instance of this screen shares it; start() overwrites it before each
     * launch.
     */
    private static int applyTimes = 0;

    private CeilingNewAdapter mCeilingNewAdapter;

    /**
     * Holds every row loaded since the last page-1 reply, in load order. The header decoration
     * indexes into it by adapter position, and it stays null until the first successful reply.
     */
    List<AppealOrderBean> mlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_apply_record);
        user_id = getIntent().getStringExtra("user_id");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("用户申诉历史");
        tvAppealTimes = findViewById(R.id.tv_appeal_times);
        tvTransferTotal = findViewById(R.id.tv_transfer_total);
        tvTransferSum = findViewById(R.id.tv_transfer_sum);
        tvSysrefundTotal = findViewById(R.id.tv_sysrefund_total);
        tvSysrefundSum = findViewById(R.id.tv_sysrefund_sum);
        tvRefuseTotal = findViewById(R.id.tv_refuse_total);
        tvRefuseSum = findViewById(R.id.tv_refuse_sum);
        tvWaitTotal = findViewById(R.id.tv_wait_total);
        tvWaitSum = findViewById(R.id.tv_wait_sum);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rvAppealHistory = findViewById(R.id.rv_appeal_history);
        rvAppealHistory.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mCeilingNewAdapter = new CeilingNewAdapter(this);
        // Opens a detail screen chosen by appeal_type, with request code 100. Type 10 goes to the
        // face appeal screen and 20 to the payment-count appeal screen; any other type does
        // nothing.
        mCeilingNewAdapter.setOnItemClickListener(new CeilingNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AppealOrderBean datas) {
                if (datas.getAppeal_type() == 10) {
                    Intent intent = new Intent(UserApplyRecordActivity.this, ErrorFaceAppealActivityNew.class);
                    intent.putExtra("bean", datas);
                    startActivityForResult(intent, 100);
                } else if (datas.getAppeal_type() == 20) {
                    //支付错误
                    Intent intent = new Intent(UserApplyRecordActivity.this, ErrorCountAppealFaceActivity.class);
                    intent.putExtra("bean", datas);
                    startActivityForResult(intent, 100);
                }

            }
        });
        rvAppealHistory.setAdapter(mCeilingNewAdapter);

        // Load-more advances the shared page counter before requesting, so the reply is appended
        // to mlist instead of replacing it.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                page++;
                initData();

            }
        });
        // Pull-to-refresh resets to page 1, which makes initData rebuild mlist from scratch.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                page = 1;
                initData();
            }
        });

        // The decoration is attached before any data arrives; until mlist is filled, its callbacks
        // return null for every position.
        initDecoration();

        // Shown only for this first load; initData dismisses it on both success and failure.
        showLoading();
        initData();
    }

    /**
     * Builds the sticky section header. getGroupName gives the key that marks where a new month
     * starts, and getGroupView builds that month's header from the summary attached to the row at
     * the given position.
     */
    private void initDecoration() {
        decoration = SectionDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                // Positions beyond mlist, and any call before the first reply, yield null instead
                // of throwing.
                if (mlist != null && mlist.size() > position) {
                    return mlist.get(position).getGname();
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                if (mlist != null && mlist.size() > position) {
                    // A new header view is inflated on every call, with no parent root.
                    View view = mActivity.getLayoutInflater().inflate(R.layout.head_error_appeal, null, false);
                    LinearLayout relativeLayout = view.findViewById(R.id.rl_root);
                    // Because the view has no parent, its root width is set explicitly to the
                    // screen width so the header spans the list.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Tools.getScreenWidth(mActivity), ViewGroup.LayoutParams.WRAP_CONTENT);
                    relativeLayout.setLayoutParams(params);
                    //数据
                    TextView tvAppealTimes = view.findViewById(R.id.tv_appeal_times);
                    TextView tvTransferTotal = view.findViewById(R.id.tv_transfer_total);
                    TextView tvTransferSum = view.findViewById(R.id.tv_transfer_sum);
                    TextView tvSysrefundTotal = view.findViewById(R.id.tv_sysrefund_total);
                    TextView tvSysrefundSum = view.findViewById(R.id.tv_sysrefund_sum);
                    TextView tvRefuseTotal = view.findViewById(R.id.tv_refuse_total);
                    TextView tvRefuseSum = view.findViewById(R.id.tv_refuse_sum);
                    TextView tvWaitTotal = view.findViewById(R.id.tv_wait_total);
                    TextView tvWaitSum = view.findViewById(R.id.tv_wait_sum);

                    // The summary was attached during grouping in initData. A row whose month had
                    // no matching summary has null here, and its header fields are left unset.
                    DateUnitDataBean dateUnitDataBean = mlist.get(position).getData();
                    if (dateUnitDataBean != null) {
                        // Counts get the 单 suffix, and amounts go through to2dotString and get the
                        // 元 suffix; for example, a transfer total of 3 shows as "3单".
                        tvAppealTimes.setText("" + dateUnitDataBean.getMonth());
                        tvTransferTotal.setText(dateUnitDataBean.getTransfer_total() + "单");
                        tvTransferSum.setText(Tools.to2dotString(dateUnitDataBean.getTransfer_sum()) + "元");
                        tvSysrefundTotal.setText(dateUnitDataBean.getSysrefund_total() + "单");
                        tvSysrefundSum.setText(Tools.to2dotString(dateUnitDataBean.getSysrefund_sum()) + "元");
                        tvRefuseTotal.setText(dateUnitDataBean.getRefuse_total() + "单");
                        tvRefuseSum.setText(Tools.to2dotString(dateUnitDataBean.getRefuse_sum()) + "元");
                        tvWaitTotal.setText(dateUnitDataBean.getWait_total() + "单");
                        tvWaitSum.setText(Tools.to2dotString(dateUnitDataBean.getWait_sum()) + "元");
                    }
                    return view;
                }
                return null;
            }
        }, new ArrayList<>())
                .setGroupHeight(ScreenUtil.dip2px(mActivity, 127))
                .build();
        rvAppealHistory.addItemDecoration(decoration);
    }

    /**
     * Stores appeal_times in the static field, then launches this screen with the user_id extra,
     * using the caller as the Intent context.
     */
    public static void start(BaseActivityNew fromActivity, String user_id, int appeal_times) {
        applyTimes = appeal_times;
        fromActivity.startActivity(new Intent(fromActivity, UserApplyRecordActivity.class).putExtra("user_id", user_id));
    }

    /**
     * Current page number, starting at 1. The refresh listeners change it, and initData and the
     * inner adapter's setDataList read it.
     */
    int page = 1;

    @Override
    public void initData() {
        // Load-more is re-enabled on each request, so a short page from an earlier request does
        // not block loading after a refresh.
        smartRefreshLayout.setEnableLoadMore(true);
        HashMap map = new HashMap<>();
        map.put("page", "" + page);
        // This limit of 100 must match the size check on the reply below, which decides whether
        // more pages exist.
        map.put("limit", "100");
        map.put("user_id", "" + user_id);
        RetofitM.getInstance().post("/mapp/appeal/showUserHistoryAppealList", map, new ICallBack() {
            @Override
            public void onFailed(Throwable t) {
                super.onFailed(t);
                // Both indicators are finished because the request may have come from either
                // gesture or from onCreate.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                disMissLoading();
            }

            @Override
            public void response(SimpleDataResult s) {

                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

                if (s.getResult() == 1) {
                    // data carries the per-month summaries, and rows carries this page's appeal
                    // rows.
                    List<DateUnitDataBean> dateUnitDataBeanList = JSON.parseArray(s.getData(), DateUnitDataBean.class);
                    List<AppealOrderBean> appealOrderBeans = JSON.parseArray(s.getRows(), AppealOrderBean.class);
                    // A short page means the last page has been reached; for example, 37 rows on
                    // page 2 turns load-more off. A full page of exactly 100 keeps it on, so the
                    // next request may return no rows.
                    if (appealOrderBeans.size() < 100) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    //进行分组
                    for (int i = 0; i < appealOrderBeans.size(); i++) {
                        for (int j = 0; j < dateUnitDataBeanList.size(); j++) {
                            String gname = DateUtil.getYearMonth3(appealOrderBeans.get(i).getCreated_date());
                            Log.d("group", "gname=" + gname);
                            appealOrderBeans.get(i).setGname(gname);
                            if (gname.equals(dateUnitDataBeanList.get(j).getMonth())) {
                                appealOrderBeans.get(i).setData(dateUnitDataBeanList.get(j));
                                break;
                            }
                        }
                    }
                    // Page 1 replaces mlist; later pages append to it, so a later page relies on
                    // mlist already existing from an earlier page-1 reply.
                    if (page == 1) {
                        mlist = new ArrayList<>();
                    }
                    mlist.addAll(appealOrderBeans);
                    // Only this page's rows are handed to the adapter, while the decoration reads
                    // the accumulated mlist.
                    mCeilingNewAdapter.setListData(appealOrderBeans);

                } else {
                    // Any result other than 1 shows the server message and leaves the list
                    // unchanged.
                    Tools.showToast(s.getMessage());

                }
                // The loading indicator is dismissed here on a response, and in onFailed when the
                // request fails.
                disMissLoading();
            }
        });
    }

    /**
     * Only the title bar's menu view is registered with this listener, and a tap on it closes the
     * screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
        }
    }


    /**
     * Binds ErrorOrderAppealJs rows into scrolling_item_layout. It shares the activity's page
     * counter and refresh layout, so its paging rule follows the same page numbers as initData.
     */
    class UserAppealAdapter extends RecyclerView.Adapter {

        private List<ErrorOrderAppealJs> dataList;

        public List<ErrorOrderAppealJs> getDataList() {
            return dataList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            final View view = getLayoutInflater().inflate(R.layout.scrolling_item_layout, parent, false);
            return new UserAppealViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UserAppealViewHolder userAppealViewHolder = (UserAppealViewHolder) holder;
            userAppealViewHolder.setData(position);
        }

        @Override
        public int getItemCount() {
            return dataList == null ?0: dataList.size();
        }


        /**
         * On page 1 the given list replaces the current one and is held as is, not copied. On
         * later pages a non-empty list is appended, while an empty or null list disables load-more
         * and steps page back by one; for example, page 3 returning nothing leaves page at 2.
         * Every call ends with a full notifyDataSetChanged.
         */
        public void setDataList(List<ErrorOrderAppealJs> dataList) {

            if (page == 1) {
                this.dataList = dataList;

            } else {
                if (dataList != null && dataList.size() > 0) {
                    this.dataList.addAll(dataList);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                    page--;
                }
            }
            notifyDataSetChanged();
        }

        class UserAppealViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private RelativeLayout llItemRoot;
            private CardView cvHead;
            private ImageView ivHead;
            private TextView tvPhoneNumber;
            private ImageView ivType;
            private TextView tvCreateTime;
            private TextView tvPrice;
            private TextView tv_reason_result;//申诉原因/退回金额
            private TextView tvStatus;

            public UserAppealViewHolder(@NonNull View itemView) {
                super(itemView);
                llItemRoot = itemView.findViewById(R.id.ll_item_root);
                cvHead = itemView.findViewById(R.id.cv_head);
                ivHead = itemView.findViewById(R.id.iv_head);
                tvPhoneNumber = itemView.findViewById(R.id.tv_phone_number);
                ivType = itemView.findViewById(R.id.iv_type);
                tvCreateTime = itemView.findViewById(R.id.tv_create_time);
                tvPrice = itemView.findViewById(R.id.tv_price);
                tv_reason_result = itemView.findViewById(R.id.tv_reason_result);
                tvStatus = itemView.findViewById(R.id.tv_status);

            }

            /**
             * Settled appeals (status 200) show the deal time; all other statuses show the
             * creation time.
             */
            public void setData(int position) {

                ErrorOrderAppealJs appealJs = dataList.get(position);
                if (appealJs.getAppeal_status() == 200) {
                    tvCreateTime.setText(appealJs.getDeal_time());
                } else {
                    tvCreateTime.setText(appealJs.getCreated_date());
                }
                tvPhoneNumber.setText("" + appealJs.getUser_truename());
                tvPrice.setText("申诉金额:" + appealJs.getOriginal_order_amount());
                ImageUtils.loadPic(appealJs.getFace_url(), 1, ivHead);

                // For types other than 10, 20 and 30 no image is set, so a recycled holder keeps
                // whatever image it showed before.
                if (appealJs.getAppeal_type() == 10) {
                    ivType.setImageResource(R.mipmap.type_face_error);
                } else if (appealJs.getAppeal_type() == 20) {
                    ivType.setImageResource(R.mipmap.type_pans_error);
                } else if (appealJs.getAppeal_type() == 30) {
                    ivType.setImageResource(R.mipmap.type_other_error);
                }

                // Statuses 10 and 20 render the same way: the unprocessed label with the appeal
                // description.
                if (appealJs.getAppeal_status() == 10) {
                    tvStatus.setTextColor(mActivity.getResources().getColor(R.color.colorPrimaryDark));
                    tvStatus.setText("未处理");
                    tv_reason_result.setText("申诉原因:" + appealJs.getAppeal_description());
                } else if (appealJs.getAppeal_status() == 20) {
                    tvStatus.setTextColor(mActivity.getResources().getColor(R.color.colorPrimaryDark));
                    tvStatus.setText("未处理");
                    tv_reason_result.setText("申诉原因:" + appealJs.getAppeal_description());
                } else if (appealJs.getAppeal_status() == 200) {
                    if (appealJs.getAppeal_result() == 1) {
                        tvStatus.setText("处理中");
                        tv_reason_result.setText("申诉原因:" + appealJs.getAppeal_description());
                    }
                    if (appealJs.getAppeal_result() == 10) {
                        tvStatus.setText("驳回");
                        tv_reason_result.setText("退回金额:" + appealJs.getProcess_amount());
                    }
                    if (appealJs.getAppeal_result() == 21) {
                        tvStatus.setText("转移");
                        tv_reason_result.setText("退回金额:" + appealJs.getProcess_amount());
                    }
                    if (appealJs.getAppeal_result() == 24) {
                        tvStatus.setText("退回");
                        tv_reason_result.setText("退回金额:" + appealJs.getProcess_amount());
                    }
                    tvStatus.setTextColor(mActivity.getResources().getColor(R.color.black_54));
                }
                // The position is stored as the view's tag so the shared click handler can find
                // the row again.
                llItemRoot.setOnClickListener(this);
                llItemRoot.setTag(position);
            }

            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped before any screen is opened.
                if (Tools.isFastClick()) {
                    return;
                }
                // The tag holds the position captured at bind time, not the holder's current
                // adapter position.
                int position = (int) v.getTag();
                ErrorOrderAppealJs errorOrderAppealJs = dataList.get(position);
                // A face-type appeal opens the step-1 handling screen until it is settled, and the
                // result screen once its status is 200. Both are keyed by appeal_no, and every
                // launch here uses request code 1.
                if (errorOrderAppealJs.getAppeal_type() == 10) {
                    //刷脸错误
                    if (errorOrderAppealJs.getAppeal_status() != 200) {
                        startActivityForResult(
                                new Intent(mActivity, FaceErrorHandleStep1Activity.class)
                                        .putExtra("appeal_no", errorOrderAppealJs.getAppeal_no()), 1);
                    } else {
                        startActivityForResult(
                                new Intent(mActivity, FaceErrorHandleResultActivity.class)
                                        .putExtra("appeal_no", errorOrderAppealJs.getAppeal_no())
                                        .putExtra("appeal_user", "" + errorOrderAppealJs.getUser_truename()), 1);
                    }
                }
                // A payment-type appeal follows the same status split but passes the whole row as
                // the "bean" extra.
                if (errorOrderAppealJs.getAppeal_type() == 20) {
                    if (errorOrderAppealJs.getAppeal_status() != 200) {
                        //支付错误
                        startActivityForResult(
                                new Intent(mActivity, CountErrorHandleStep1Activity.class)
                                        .putExtra("bean", errorOrderAppealJs), 1);
                    } else {
                        startActivityForResult(
                                new Intent(mActivity, CountErrorHandleResultActivity.class)
                                        .putExtra("bean", errorOrderAppealJs), 1);

                    }
                }
            }
        }
    }
}
