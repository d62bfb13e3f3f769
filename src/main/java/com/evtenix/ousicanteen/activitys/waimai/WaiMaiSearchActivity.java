/*
 * Searches takeaway orders by name or phone and shows them in a list that supports pull-to-refresh
 * and load-more. doSearch stores the key and calls initData, which fetches page 1 and replaces the
 * adapter's list. loadMoreData fetches the next page and appends it. Both send the same request
 * parameters, so the shared page counter is the only difference between them. The adapter renders
 * each order's status line and routes taps on the phone, map and select icons and on the row
 * itself to a call, the map, selection and the detail screen.
 */
package com.evtenix.ousicanteen.activitys.waimai;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseSearchActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.WaiMaiDanJs;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

public class WaiMaiSearchActivity extends BaseSearchActivity {

    private MyRecyclerAdapter myRecyclerAdapter;
    private String searchKey;

    /**
     * Storing the key first matters: initData and loadMoreData both read this field, so later
     * refreshes and page loads repeat the same query.
     */
    @Override
    public void doSearch(String searchKey) {
        this.searchKey = searchKey;
        initData();
    }

    @Override
    public void cleanData() {
        // Passing null empties the list, because getItemCount treats a null list as zero rows.
        myRecyclerAdapter.setDataList(null);
    }

    /**
     * The adapter is created here, so cleanData and the response callbacks depend on this having
     * run before them.
     */
    @Override
    public void bindData() {
        getEtSearchByName().setHint("请输入姓名或手机号");
        srl_refresh.setEnableLoadMore(true);
        srl_refresh.setEnableRefresh(true);
        getRvSearchResult().setLayoutManager(new WrapContentLinearLayoutManager(this));
        myRecyclerAdapter = new MyRecyclerAdapter();
        getRvSearchResult().setAdapter(myRecyclerAdapter);
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
    }

    /**
     * Holds the next page to request. initData resets it to 1, and loadMoreData increments it
     * before sending, then decrements it again when that page comes back empty or the request
     * fails.
     */
    int page = 1;
    boolean isLoading = false;

    @Override
    public void initData() {
        // Does nothing until a search key exists, so refresh before the first search only ends
        // the spinner. The callback here has no onFailed override, so a failure leaves the refresh
        // spinner to whatever ICallBack does by default.
        if (!TextUtils.isEmpty(searchKey)) {
            // Resetting here makes a refresh restart from the first page even after several
            // load-more calls, e.g. page 4 goes back to 1.
            page = 1;
            HashMap<String, String> params = new HashMap<>();
            params.put("org_id", SharePreUtil.getInstance().getCurOrgId());
            params.put("page", "" + page);
            params.put("search_input", "" + searchKey);
            params.put("limit", "15");
            params.put("store_id", SharePreUtil.getInstance().getStore().getWh_id());
            // The takeawayman flag is "true" only when the stored delivery-man flag is exactly
            // "1"; any other value sends "false".
            if (SharePreUtil.getInstance().getIsDeliveryMan().equals("1")) {
                params.put("takeawayman", "true");
            } else {
                params.put("takeawayman", "false");
            }
            RetofitM.getInstance().request("/mapp/takeawayorder/showTakeawayOrderList", params, new ICallBack() {
                @Override
                public void response(SimpleDataResult result) {
                    disMissLoading();
                    srl_refresh.finishRefresh();
                    // Result 1 is treated as success. The rows string is parsed into orders that
                    // replace the whole list, so any pages appended earlier are dropped.
                    if (result.getResult() == 1) {
                        List<WaiMaiDanJs> data = JSON.parseArray(result.getRows(), WaiMaiDanJs.class);
                        myRecyclerAdapter.setDataList(data);
                    } else {
                        Tools.showToast(result.getMessage());
                    }
                }
            });
        } else {
            srl_refresh.finishRefresh();
        }

    }

    /**
     * Trace: after a search, page is 1; the first load-more sends page 2 and a second sends page
     * 3. If page 3 returns no rows, page drops back to 2, so the next load-more asks for page 3
     * again rather than skipping ahead.
     */
    private void loadMoreData() {
        if (!TextUtils.isEmpty(searchKey)) {
            isLoading = true;
            page++;
            HashMap<String, String> params = new HashMap<>();
            params.put("org_id", SharePreUtil.getInstance().getCurOrgId());
            params.put("page", "" + page);
            params.put("search_input", "" + searchKey);
            params.put("limit", "15");
            params.put("store_id", SharePreUtil.getInstance().getStore().getWh_id());
            if (SharePreUtil.getInstance().getIsDeliveryMan().equals("1")) {
                params.put("takeawayman", "true");
            } else {
                params.put("takeawayman", "false");
            }
            RetofitM.getInstance().request("/mapp/takeawayorder/showTakeawayOrderList", params, new ICallBack() {
                @Override
                public void response(SimpleDataResult result) {
                    // The load-more spinner is stopped before the result is checked, so it ends
                    // both on success and when an error message is shown.
                    srl_refresh.finishLoadMore();
                    isLoading = false;
                    disMissLoading();
                    if (result.getResult() == 1) {
                        List<WaiMaiDanJs> data = JSON.parseArray(result.getRows(), WaiMaiDanJs.class);
                        if (data != null && data.size() > 0) {
                            myRecyclerAdapter.addDataList(data);
                        } else {
                            page--;
                        }
                    } else {
                        Tools.showToast(result.getMessage());
                    }
                }

                @Override
                public void onFailed(Throwable t) {
                    // On a network failure the increment is undone, so a retry requests the same
                    // page; no message is shown in this branch.
                    srl_refresh.finishLoadMore();
                    page--;
                    isLoading = false;
                }
            });
        } else {
            srl_refresh.finishLoadMore();
        }

    }

    /**
     * Holds the current order list and is the single click listener for every row. Each clickable
     * view carries its adapter position as a tag, so onClick can find its order.
     */
    class MyRecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<WaiMaiDanJs> waiMaiDanJsList;

        public List<WaiMaiDanJs> getWaiMaiDanJsList() {
            return waiMaiDanJsList;
        }

        public void setDataList(List<WaiMaiDanJs> waiMaiDanJsList) {
            this.waiMaiDanJsList = waiMaiDanJsList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(getLayoutInflater().inflate(R.layout.item_wai_mai_dan, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            WaiMaiDanJs waiMaiDanJs = waiMaiDanJsList.get(position);
            int order_status = waiMaiDanJs.getOrder_status();
            // The send-person line is first set from the courier name, then the status branches
            // below override it. For example, status 21 always shows its waiting text whatever the
            // name holds. Statuses 22 and 23 format takeaway_time through DateUtil, while 200 uses
            // delivery_time instead.
            if (!TextUtils.isEmpty(waiMaiDanJs.getTakeaway_man_name())) {
                myViewHolder.tvSendPerson.setText("由" + waiMaiDanJs.getTakeaway_man_name() + " 配送");
            } else {
                myViewHolder.tvSendPerson.setText("");
            }

            if (order_status == 21) {
                myViewHolder.tvStatus.setText("尽快送达");
                myViewHolder.tvSendPerson.setText("待接单");
            } else if (order_status == 22) {
                myViewHolder.tvStatus.setText("预计" + DateUtil.getMMddByYYYYMMDDHHmmss(waiMaiDanJs.getTakeaway_time()) + " 送达");
                myViewHolder.tvSendPerson.setText("待配送");
            } else if (order_status == 23) {
                myViewHolder.tvStatus.setText("预计" + DateUtil.getMMddByYYYYMMDDHHmmss(waiMaiDanJs.getTakeaway_time()) + " 送达");
                myViewHolder.tvSendPerson.setText("由" + waiMaiDanJs.getTakeaway_man_name() + " 配送中");
            } else if (order_status == 200) {
                myViewHolder.tvStatus.setText(DateUtil.getMMddByYYYYMMDDHHmmss(waiMaiDanJs.getDelivery_time()) + " 已送达");
                myViewHolder.tvSendPerson.setText("由" + waiMaiDanJs.getTakeaway_man_name() + " 配送");
            } else if (order_status == 260) {
                myViewHolder.tvSendPerson.setText("");
                myViewHolder.tvStatus.setText("等待退款");
            } else if (order_status == 250) {
                myViewHolder.tvSendPerson.setText("");
                myViewHolder.tvStatus.setText("部分退款");
            } else if (order_status == 300) {
                myViewHolder.tvSendPerson.setText("");
                myViewHolder.tvStatus.setText("异常订单");
            } else if (order_status == 301) {
                myViewHolder.tvSendPerson.setText("");
                myViewHolder.tvStatus.setText("取消订单");
            } else if (order_status == 10) {
                myViewHolder.tvSendPerson.setText("");
                myViewHolder.tvStatus.setText("未付款");
            }

            myViewHolder.tvOrderCode.setText(waiMaiDanJs.getSerial_no());
            myViewHolder.tvName.setText(waiMaiDanJs.getContact_name());
            myViewHolder.tvAddress.setText(waiMaiDanJs.getTake_address_name());
            myViewHolder.tvGoods.setText(waiMaiDanJs.getSummary());
            // Tags are reset on every bind, so a recycled view always points at the position it
            // currently shows.
            myViewHolder.ivPhone.setOnClickListener(this);
            myViewHolder.ivPhone.setTag(position);
            myViewHolder.ivAddress.setTag(position);
            myViewHolder.ivAddress.setOnClickListener(this);
            myViewHolder.ivSelect.setTag(position);
            myViewHolder.ivSelect.setOnClickListener(this);
            myViewHolder.itemView.setOnClickListener(this);
            myViewHolder.itemView.setTag(position);

        }

        @Override
        public void onClick(View v) {
            // The tag is the position stored at bind time. The default branch handles the row
            // itself, whose id matches none of the icons.
            int position = (int) v.getTag();
            WaiMaiDanJs waiMaiDanJs = waiMaiDanJsList.get(position);
            switch (v.getId()) {
                case R.id.iv_phone:
                    Intent intent = new Intent();
                    // ACTION_CALL places the call directly rather than opening the dialer, which
                    // Android allows only when the app holds the CALL_PHONE permission.
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + waiMaiDanJs.getContact_phone()));
                    startActivity(intent);
                    break;
                case R.id.iv_address:
                    WaiMaiAddressMapActivity.start(mActivity, waiMaiDanJs);
                    break;
                case R.id.iv_select:
                    // The selection flag lives on the order object itself, so it survives
                    // rebinding; the whole list is redrawn to show the new state.
                    waiMaiDanJs.setSelected(!waiMaiDanJs.isSelected());
                    notifyDataSetChanged();
                    break;
                default:
                    WaiMaiDanDetailActivity.start(mActivity, waiMaiDanJs.getOrder_id());
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return waiMaiDanJsList == null ? 0 : waiMaiDanJsList.size();
        }

        /**
         * Appends into the existing list object, which is the list parsed from an earlier
         * response. With no list yet, the new page becomes the list. The whole list is redrawn
         * either way.
         */
        public void addDataList(List<WaiMaiDanJs> data) {
            if (waiMaiDanJsList != null) {
                waiMaiDanJsList.addAll(data);
            } else {
                waiMaiDanJsList = data;
            }
            notifyDataSetChanged();
        }

        /**
         * Looks up every child view once when the row is created, so binding only sets text, tags
         * and listeners.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tvOrderCode;
            private TextView tvStatus;
            private TextView tvSendPerson;
            private TextView tvName;
            private TextView tvAddress;
            private TextView tvGoods;
            private ImageView ivAddress;
            private ImageView ivPhone;
            private ImageView ivSelect;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                tvOrderCode = itemView.findViewById(R.id.tv_order_code);
                tvStatus = itemView.findViewById(R.id.tv_status);
                tvSendPerson = itemView.findViewById(R.id.tv_send_person);
                tvName = itemView.findViewById(R.id.tv_name);
                tvAddress = itemView.findViewById(R.id.tv_address);
                tvGoods = itemView.findViewById(R.id.tv_goods);
                ivAddress = itemView.findViewById(R.id.iv_address);
                ivPhone = itemView.findViewById(R.id.iv_phone);
                ivSelect = itemView.findViewById(R.id.iv_select);
            }
        }
    }
}
