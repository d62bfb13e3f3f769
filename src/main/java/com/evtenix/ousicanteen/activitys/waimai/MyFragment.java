/*
 * Shows one status tab of takeaway orders as a paged, pull-to-refresh list, and lets the user
 * assign a delivery person to several orders at once. The two arguments set the server status
 * filter and the tab title. When the tab becomes visible, and on each pull-down, page 1 is
 * reloaded and replaces the list. Load-more appends the next page of 15 rows, and the shared page
 * counter steps back when a page fails or comes back empty. Only in the tab whose status is "22"
 * and whose title is "待配送" can rows be selected. There the bottom bar counts the selected rows and
 * opens a dialog that posts the chosen order ids with one person's id, then reloads.
 */
package com.evtenix.ousicanteen.activitys.waimai;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.TakeOutPersonJs;
import com.evtenix.ousicanteen.http.entity.WaiMaiDanJs;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.LoadingDialog;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle key for statusName; ARG_PARAM2 below carries status. Both are written by newInstance
     * and read back in onCreate.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    /**
     * Tab title; it is compared with "待配送" to switch selection mode on.
     */
    private String statusName;
    /**
     * Server status code sent as the "status" filter; null or empty means no filter is sent.
     * Selection mode needs it to equal "22".
     */
    private String status;

    private OnFragmentInteractionListener mListener;
    private RecyclerView recycler_view;
    private SmartRefreshLayout smart_refresh_layout;
    private MyRecyclerAdapter myRecyclerAdapter;
    /**
     * Number of the last page requested. initData resets it to 1; loadMoreData raises it before
     * sending and lowers it again on an empty page or an error.
     */
    int page = 1;//page页
    /**
     * True only while a load-more request is in flight, so a second pull-up cannot advance page
     * twice.
     */
    boolean isLoading = false;
    private TextView tvSelectedCount;
    private TextView tvBtnChoiceTakePerson;
    private LinearLayout llBottomBtns;
    /**
     * Created in onViewCreated and null before that; showLoading and disMissLoading both check for
     * null.
     */
    public LoadingDialog loadingDialog;

    public MyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param statusName Tab title, for example "待配送".
     * @param status Order status code sent as the filter, for example "22"; empty for all.
     * @return A new instance of fragment MyFragment.
     */
    public static MyFragment newInstance(String statusName, String status) {
        // Arguments survive fragment re-creation, which plain fields set here would not.
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, statusName);
        args.putString(ARG_PARAM2, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null. The list then loads with no status filter, and
        // selection mode stays off.
        if (getArguments() != null) {
            statusName = getArguments().getString(ARG_PARAM1);
            status = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    /**
     * Wires the views, the adapter and both SmartRefreshLayout listeners. The first data load is
     * not started here but from setUserVisibleHint.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingDialog = new LoadingDialog(getActivity());
        // getView() returns the view that onCreateView just inflated, the same object as the view
        // parameter.
        recycler_view = (RecyclerView) getView().findViewById(R.id.recycler_view);
        smart_refresh_layout = (SmartRefreshLayout) getView().findViewById(R.id.smart_refresh_layout);
        llBottomBtns = (LinearLayout) getView().findViewById(R.id.ll_bottom_btns);
        tvSelectedCount = (TextView) getView().findViewById(R.id.tv_selected_count);
        tvBtnChoiceTakePerson = (TextView) getView().findViewById(R.id.tv_btn_choice_take_person);
        tvBtnChoiceTakePerson.setOnClickListener(this);
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        myRecyclerAdapter = new MyRecyclerAdapter();
        recycler_view.setAdapter(myRecyclerAdapter);
        // A pull-down reloads page 1. initData's callbacks call finishRefresh to stop the header
        // animation.
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // While an earlier load-more is pending, the footer is closed at once so that page
                // is not incremented a second time.
                if (isLoading) {
                    smart_refresh_layout.finishLoadMore();
                    return;
                }
                loadMoreData();
            }
        });
    }

    /**
     * The pager calls this on every tab switch. After a 200 ms delay on the application handler, a
     * visible tab reloads page 1 and shows or hides the bottom bar. A hidden tab does nothing.
     */
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The Runnable reads isVisibleToUser as captured at call time, so a tab that becomes
        // visible and then hidden again within 200 ms does not load.
        OusiApplication.baseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisibleToUser) {
                    initData();
                    // Any exception thrown while setting the bar's visibility is caught and
                    // dropped, and the rest of the Runnable is skipped.
                    try {
                        if (!TextUtils.isEmpty(statusName)
                                && !TextUtils.isEmpty(status)) {
                            // Example: status "22" with title "待配送" shows the bar. Status "23", or
                            // an empty status for the all-orders tab, hides it.
                            if (status.equals("22") && statusName.equals("待配送")) {
                                llBottomBtns.setVisibility(View.VISIBLE);
                            } else {
                                llBottomBtns.setVisibility(View.GONE);
                            }
                        } else {
                            llBottomBtns.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }, 200);

    }

    /**
     * Reloads from page 1 and replaces the adapter list with 15 rows. The status filter is sent
     * only when status is set; otherwise orders of every status come back.
     */
    private void initData() {
        // The loading dialog stays up until either callback dismisses it.
        showLoading();
        page = 1;
        Map<String, String> map = new HashMap<>();
        // Query parameters: current org, optional status, page, a page size of 15, store id and
        // the delivery-man flag. loadMoreData builds the same map.
        map.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        if (!TextUtils.isEmpty(status)) {
            map.put("status", "" + status);
        }
        map.put("page", "" + page);
        map.put("limit", "" + 15);
        map.put("store_id",SharePreUtil.getInstance().getStore().getWh_id());
        //是否是外卖员(0否1是)
        if (SharePreUtil.getInstance().getIsDeliveryMan().equals("1")) {
            map.put("takeawayman", "true");
        }else {
            map.put("takeawayman", "false");
        }
        RetofitM.getInstance().post("/mapp/takeawayorder/showTakeawayOrderList", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                smart_refresh_layout.finishRefresh();
                // A result code of 1 means success. The parsed rows replace the whole adapter
                // list, which drops any selection the user had made.
                if (result.getResult() == 1) {
                    List<WaiMaiDanJs> waiMaiDanJsList = JSON.parseArray(result.getRows(), WaiMaiDanJs.class);
                    myRecyclerAdapter.setDataList(waiMaiDanJsList);
                } else {
                    // On a non-1 result the old rows stay in place and the server message is
                    // shown.
                    Tools.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable t) {
                disMissLoading();
                smart_refresh_layout.finishRefresh();
                // A network failure leaves the current rows untouched and shows the throwable's
                // message.
                Tools.showToast("" + t.getMessage());
            }
        });
    }

    /**
     * Appends the next page. Example: after page 1 is shown, page becomes 2 and is requested. If
     * page 2 comes back empty or fails, page returns to 1, so the next pull-up asks for page 2
     * again.
     */
    private void loadMoreData() {
        isLoading = true;
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        if (!TextUtils.isEmpty(status)) {
            map.put("status", "" + status);
        }
        map.put("page", "" + page);
        map.put("limit", "" + 15);
        map.put("store_id",SharePreUtil.getInstance().getStore().getWh_id());
        //是否是外卖员(0否1是)
        if (SharePreUtil.getInstance().getIsDeliveryMan().equals("1")) {
            map.put("takeawayman", "true");
        }else {
            map.put("takeawayman", "false");
        }
        RetofitM.getInstance().post("/mapp/takeawayorder/showTakeawayOrderList", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // The footer closes and isLoading clears before the rows are handled, so a later
                // pull-up is accepted.
                smart_refresh_layout.finishLoadMore();
                isLoading = false;
                // This call has no effect unless a dialog from initData is still showing, because
                // disMissLoading checks isShowing.
                disMissLoading();
                if (result.getResult() == 1) {
                    List<WaiMaiDanJs> waiMaiDanJsList = JSON.parseArray(result.getRows(), WaiMaiDanJs.class);
                    // A null or empty page means there are no more rows. Nothing is appended, and
                    // the counter is rolled back.
                    if (waiMaiDanJsList != null && waiMaiDanJsList.size() > 0) {
                        myRecyclerAdapter.addDataList(waiMaiDanJsList);
                    } else {
                        page--;
                    }
                } else {
                    page--;
                    Tools.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable t) {
                smart_refresh_layout.finishLoadMore();
                // A failure rolls back page with no toast, unlike a non-1 result.
                page--;
                isLoading = false;
            }
        });
    }


    /**
     * Forwards the uri to the host activity, but only while the fragment is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * The host activity must implement OnFragmentInteractionListener; if it does not, attaching
     * throws a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the host reference so that onButtonPressed does nothing after detach.
        mListener = null;
    }

    /**
     * Holds the order rows and their selection flags, and binds each row. Its getItemCount also
     * refreshes the fragment's selected-count text, the assign button and the bottom bar each time
     * RecyclerView asks for the size.
     */
    class MyRecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        /**
         * Returns the adapter's own list object, not a copy; the assign dialog reads the selection
         * flags from it.
         */
        public List<WaiMaiDanJs> getWaiMaiDanJsList() {
            return waiMaiDanJsList;
        }

        private List<WaiMaiDanJs> waiMaiDanJsList;

        /**
         * Stores the given list as it is, and may be given null. addDataList later appends into
         * this same object.
         */
        public void setDataList(List<WaiMaiDanJs> waiMaiDanJsList) {
            this.waiMaiDanJsList = waiMaiDanJsList;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(getLayoutInflater().inflate(R.layout.item_wai_mai_dan, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // position indexes straight into the list, so the list must not change between notify
            // calls.
            final WaiMaiDanJs item = waiMaiDanJsList.get(position);
            int order_status = item.getOrder_status();
            //配送人名称
            if (!TextUtils.isEmpty(item.getTakeaway_man_name())) {
                viewHolder.tvSendPerson.setText("配送人:" + item.getTakeaway_man_name());
            } else {
                viewHolder.tvSendPerson.setText("");
            }
            //配送地址(外卖柜或用户)
            if (TextUtils.isEmpty(item.getDelivery_machine_id())) {
                viewHolder.tvAddressType.setText("用户");
            } else {
                viewHolder.tvAddressType.setText("外卖柜");
            }
            // Maps server status codes to labels. Only 22, 23 and 200 set a time text from the
            // stored timestamps. Other codes leave tvTimeStatus blank, and unknown codes leave
            // tvStatus as the recycled holder last had it.
            viewHolder.tvTimeStatus.setText("");
            if (order_status == 21) {
                viewHolder.tvStatus.setText("待接单");
                viewHolder.tvTimeStatus.setText("尽快送达");
            } else if (order_status == 22) {
                viewHolder.tvStatus.setText("待配送");
                viewHolder.tvTimeStatus.setText("预计" + DateUtil.getMMddByYYYYMMDDHHmmss(item.getTakeaway_time()) + " 送达");
            } else if (order_status == 23) {
                viewHolder.tvStatus.setText("配送中");
                viewHolder.tvTimeStatus.setText("预计" + DateUtil.getMMddByYYYYMMDDHHmmss(item.getTakeaway_time()) + " 送达");
            } else if (order_status == 200) {
                // Completed orders show delivery_time, while codes 22 and 23 show takeaway_time.
                viewHolder.tvTimeStatus.setText(DateUtil.getMMddByYYYYMMDDHHmmss(item.getDelivery_time()) + " 已送达");
                viewHolder.tvStatus.setText("已完成");
            } else if (order_status == 260) {
                viewHolder.tvStatus.setText("已退款");
            } else if (order_status == 250) {
                viewHolder.tvStatus.setText("部分退款");
            } else if (order_status == 300) {
                viewHolder.tvStatus.setText("异常订单");
            } else if (order_status == 301) {
                viewHolder.tvStatus.setText("取消订单");
            } else if (order_status == 10) {
                viewHolder.tvStatus.setText("未付款");
            }


            // Selection mode needs both the status "22" and the title "待配送".
            if ("22".equals(status) && "待配送".equals(statusName)) {
                //选中状态的展示
                viewHolder.ivSelect.setVisibility(View.VISIBLE);
                llBottomBtns.setVisibility(View.VISIBLE);
                viewHolder.ivSelect.setSelected(item.isSelected());
                viewHolder.ivPhone.setVisibility(View.GONE);
            } else {
                //不是展示待配送的则设置为未选中状态
                viewHolder.ivSelect.setVisibility(View.GONE);
                llBottomBtns.setVisibility(View.GONE);
                // Outside selection mode the row's flag is cleared, so getItemCount counts zero
                // and the assign button stays disabled.
                item.setSelected(false);
                viewHolder.ivSelect.setSelected(false);
            }

            //订单流水号
            viewHolder.tvOrderCode.setText(item.getSerial_no());
            //姓名
            viewHolder.tvName.setText(item.getContact_name());
            //地址
            viewHolder.tvAddress.setText(item.getTake_address_name());
            //商品
            viewHolder.tvGoods.setText(item.getSummary());
            // Each clickable view carries its adapter position as its tag; the shared onClick
            // reads the tag back to find the row.
            viewHolder.ivPhone.setOnClickListener(this);
            viewHolder.ivPhone.setTag(position);
            viewHolder.ivSelect.setTag(position);
            viewHolder.ivSelect.setOnClickListener(this);
            viewHolder.itemView.setOnClickListener(this);
            viewHolder.itemView.setTag(position);
        }

        /**
         * Dispatches on the clicked view's id. The phone icon asks for CALL_PHONE through
         * RxPermissions and, only if it is granted, starts a call to the contact's number. The
         * select icon toggles the row. Any other tagged view, that is the row itself, opens the
         * order detail.
         */
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            final WaiMaiDanJs waiMaiDanJs = waiMaiDanJsList.get(position);
            switch (v.getId()) {
                case R.id.iv_phone:
                    new RxPermissions(getActivity()).request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // A denied permission emits false, and nothing happens.
                            if (aBoolean) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.CALL");
                                intent.setData(Uri.parse("tel:" + waiMaiDanJs.getContact_phone()));
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case R.id.iv_select:
                    waiMaiDanJs.setSelected(!waiMaiDanJs.isSelected());
                    // A full refresh rebinds the rows and makes RecyclerView call getItemCount
                    // again, which recounts the selection and updates the bar.
                    notifyDataSetChanged();
                    break;
                default:
                    WaiMaiDanDetailActivity.start(getActivity(), waiMaiDanJs.getOrder_id());
                    break;
            }
        }

        /**
         * Besides returning the size, this counts the selected rows into tvSelectedCount and
         * enables the assign button only for a count above zero. Example: 3 of 15 rows selected
         * shows "3" and enables the button; 0 selected disables it.
         */
        @Override
        public int getItemCount() {
            // With no list yet, the count shows "0" and the button is disabled. The bar's
            // visibility is left unchanged.
            if (waiMaiDanJsList == null) {
                tvSelectedCount.setText("0");
                tvBtnChoiceTakePerson.setEnabled(false);
                return 0;
            } else {
                int size = 0;
                for (int i = 0; i < waiMaiDanJsList.size(); i++) {
                    if (waiMaiDanJsList.get(i).isSelected()) {
                        size++;
                    }
                }
                tvSelectedCount.setText("" + size);
                tvBtnChoiceTakePerson.setEnabled(size > 0);
                if ("22".equals(status) && "待配送".equals(statusName)) {
                    llBottomBtns.setVisibility(View.VISIBLE);
                } else {
                    llBottomBtns.setVisibility(View.GONE);
                }
                return waiMaiDanJsList.size();
            }

        }

        /**
         * Appends into the current list. With no list yet, it adopts the incoming list as is.
         */
        public void addDataList(List<WaiMaiDanJs> waiMaiDanJsList) {
            if (this.waiMaiDanJsList != null) {
                this.waiMaiDanJsList.addAll(waiMaiDanJsList);
            } else {
                this.waiMaiDanJsList = waiMaiDanJsList;
            }
            notifyDataSetChanged();
        }

        /**
         * Caches the row's views so binding skips repeated findViewById calls.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView tvOrderCode;
            private TextView tvStatus;
            private TextView tvSendPerson;
            private TextView tvName;
            private TextView tvAddress;
            private TextView tvGoods;
            private TextView tvTimeStatus;
            private TextView tvAddressType;
            private ImageView ivPhone;
            private ImageView ivSelect;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvOrderCode = (TextView) itemView.findViewById(R.id.tv_order_code);
                tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
                tvSendPerson = (TextView) itemView.findViewById(R.id.tv_send_person);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
                tvGoods = (TextView) itemView.findViewById(R.id.tv_goods);
                tvTimeStatus = (TextView) itemView.findViewById(R.id.tv_time_status);
                tvAddressType = (TextView) itemView.findViewById(R.id.tv_address_type);
                ivPhone = (ImageView) itemView.findViewById(R.id.iv_phone);
                ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            }
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Implemented by the host activity; onAttach enforces it.
         */
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Handles only the assign button. It fetches up to 99 delivery people for the current org and
     * store, then opens a bottom dialog to pick one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn_choice_take_person:
                showLoading();
                Map<String, String> map = new HashMap<>();
                map.put("org_id", "" + SharePreUtil.getInstance().getCurOrgId());
                map.put("page", "1");
                map.put("limit", "99");
                map.put("store_id",SharePreUtil.getInstance().getStore().getWh_id());
                RetofitM.getInstance().post("/mapp/takeawayorder/showTakeawayMan", map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        // The loading dialog is dismissed on any result. A non-1 result shows the
                        // message.
                        disMissLoading();
                        // On success it builds the picker dialog; on any other code it only shows
                        // the message.
                        if (result.getResult() == 1) {
                            String rows = result.getRows();
                            // A one-element array, so the anonymous listeners below can store the
                            // picked user id. It starts empty, which the confirm step reads as
                            // nothing picked.
                            final String[] personId = {""};
                            // The parsed people are the picker's backing list, and their selected
                            // flags hold the single choice.
                            final List<TakeOutPersonJs> takeOutPersonJsList = JSON.parseArray(rows, TakeOutPersonJs.class);
                            final BottomDialogUtil bottomDialogUtil = new BottomDialogUtil();
                            // Builds the dialog from the person-list layout; getViewDialog then
                            // returns its root view, where the child views are looked up.
                            bottomDialogUtil.creatDialog(getActivity(), R.layout.layout_take_out_person_list);
                            View viewDialog = bottomDialogUtil.getViewDialog();
                            TextView tv_length = (TextView) viewDialog.findViewById(R.id.tv_length);
                            ImageView ivCancel = (ImageView) viewDialog.findViewById(R.id.iv_cancel);
                            RecyclerView rvList = (RecyclerView) viewDialog.findViewById(R.id.rv_list_lines);
                            TextView tvBtnChoice = (TextView) viewDialog.findViewById(R.id.tv_btn_choice_take_person);
                            rvList.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
                            // A throwaway adapter for the people list. One shared click listener
                            // keeps exactly one person selected.
                            rvList.setAdapter(new RecyclerView.Adapter() {
                                class MyViewHolder extends RecyclerView.ViewHolder {
                                    private TextView tvTakeOutPersonName;
                                    private ImageView ivSelect;

                                    public MyViewHolder(View itemView) {
                                        super(itemView);
                                        tvTakeOutPersonName = (TextView) itemView.findViewById(R.id.tv_take_out_person_name);
                                        ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
                                    }
                                }

                                @Override
                                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                    return new MyViewHolder(getLayoutInflater().inflate(R.layout.item_take_out_person, parent, false));
                                }

                                // Single choice: the tapped position is selected and every other
                                // person is cleared. Example: tapping position 2 of 4 stores
                                // person 2's user_id and leaves only index 2 selected.
                                private View.OnClickListener onClickListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        int position = (int) v.getTag();
                                        for (int i = 0; i < takeOutPersonJsList.size(); i++) {
                                            if (i == position) {
                                                personId[0] = takeOutPersonJsList.get(position).getUser_id();
                                            }
                                            takeOutPersonJsList.get(i).setSelected(i == position);
                                        }
                                        notifyDataSetChanged();
                                    }
                                };

                                @Override
                                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                                    TakeOutPersonJs takeOutPersonJs = takeOutPersonJsList.get(position);
                                    MyViewHolder viewHolder = (MyViewHolder) holder;
                                    viewHolder.tvTakeOutPersonName.setText(takeOutPersonJs.getUser_truename());
                                    viewHolder.itemView.setOnClickListener(onClickListener);
                                    // The tag holds the position that the shared click listener
                                    // reads back.
                                    viewHolder.itemView.setTag(position);
                                    viewHolder.ivSelect.setSelected(takeOutPersonJs.isSelected());
                                }

                                @Override
                                public int getItemCount() {
                                    // If the rows fail to parse into a list, the picker is shown
                                    // empty instead of crashing.
                                    return takeOutPersonJsList == null ? 0 : takeOutPersonJsList.size();
                                }
                            });

                            ivCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancelling only closes the dialog; personId lives in this
                                    // response callback and is discarded with it.
                                    bottomDialogUtil.getBottomDialog().dismiss();
                                }
                            });
                            // Confirm closes the dialog first. It then joins the ids of the
                            // selected orders, checks that both an order and a person were picked,
                            // and posts the assignment.
                            tvBtnChoice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomDialogUtil.getBottomDialog().dismiss();
                                    Map<String, String> params = new HashMap<String, String>();
                                    String ids = "";
                                    boolean isChoice = false;
                                    List<WaiMaiDanJs> waiMaiDanJsList = myRecyclerAdapter.getWaiMaiDanJsList();
                                    for (int i = 0; i < waiMaiDanJsList.size(); i++) {
                                        WaiMaiDanJs waiMaiDanJs = waiMaiDanJsList.get(i);
                                        if (waiMaiDanJs.isSelected()) {
                                            // Each selected id is followed by a comma; the
                                            // trailing comma is removed below. Example: orders 101
                                            // and 102 give "101,102," and then "101,102".
                                            ids = ids + waiMaiDanJs.getOrder_id() + ",";
                                            isChoice = true;
                                        }
                                    }
                                    // A failed check shows a toast and returns, and the dialog is
                                    // already closed, so the user must press the assign button
                                    // again.
                                    if (!isChoice) {
                                        Tools.showToast("请选择外卖单");
                                        return;
                                    }
                                    if (TextUtils.isEmpty(personId[0])) {
                                        Tools.showToast("请选择配送人员");
                                        return;
                                    }
                                    if (ids.endsWith(",")) {
                                        ids = ids.substring(0, ids.length() - 1);
                                    }
                                    params.put("order_id", "" + ids);
                                    params.put("user_id", "" + personId[0]);
                                    RetofitM.getInstance().post("/mapp/takeawayorder/chooseTakeawayMan", params, new ICallBack() {
                                        @Override
                                        public void response(SimpleDataResult result) {
                                            if (result.getResult() == 1) {
                                                // Reloading page 1 replaces the list, so the
                                                // assigned orders and their selection flags go away
                                                // with the old rows.
                                                initData();
                                            } else {
                                                Tools.showToast(result.getMessage());
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            Tools.showToast(result.getMessage());
                        }
                    }

                    // On a failed people request the message is shown and the dialog closed; no
                    // picker is built.
                    @Override
                    public void onFailed(Throwable t) {
                        Tools.showToast("" + t.getMessage());
                        disMissLoading();
                    }
                });


                break;
        }
    }

    /**
     * Does nothing before onViewCreated, or when the dialog is already showing.
     */
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Only an open dialog is dismissed, so callbacks may call this even when no loading dialog was
     * shown.
     */
    public void disMissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.disMiss();
        }
    }
}
