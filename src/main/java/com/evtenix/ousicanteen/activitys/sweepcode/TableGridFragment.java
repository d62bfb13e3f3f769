/*
 * Shows the tables of one region as a three-column grid, loaded from the table list endpoint for
 * the region id given to newInstance and the stored store id. Loading follows visibility:
 * setUserVisibleHint schedules initData 200 ms later when the page becomes visible. doSearch and
 * cleanSearch store the key but reload only while the page is visible, so a hidden page applies a
 * new key when it is next shown. Results are filtered by table number before they reach
 * TableAdapter, and clicking an open table starts ListTableOrderActivity. A LoadingDialog created
 * in onViewCreated is shown during each request.
 */
package com.evtenix.ousicanteen.activitys.sweepcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.invoicing.materialnew.OnFragmentInteractionListener;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.TableStatusJs;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.LoadingDialog;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Needs a host that implements OnFragmentInteractionListener; onAttach throws otherwise.
 */
public class TableGridFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String regionName;
    /**
     * Read from the arguments in onCreate; the all-regions page receives an empty id here.
     */
    private String regionId;
    private RecyclerView recycler_view;
    private TableAdapter tableAdapter;
    /**
     * The last key from doSearch, or empty after cleanSearch; null before either call, which means
     * no filter.
     */
    private String searchKey;
    /**
     * Holds the latest setUserVisibleHint value and decides whether doSearch and cleanSearch
     * reload.
     */
    private boolean isVisibleToUser;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Only a RESULT_OK result reloads the grid.
        if (resultCode == Activity.RESULT_OK) {
            initData();
        }
    }

    /**
     * The arguments go in a Bundle so they are restored when the system recreates the fragment.
     */
    public static TableGridFragment newInstance(String regionName, String regionId) {
        TableGridFragment fragment = new TableGridFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, regionName);
        args.putString(ARG_PARAM2, regionId);
        fragment.setArguments(args);
        return fragment;
    }

    public TableGridFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            regionName = getArguments().getString(ARG_PARAM1);
            regionId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_table_grid, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycler_view = getView().findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Three columns, separated by an item decoration sized from 10dp through Tools.dip2pxInt.
        recycler_view.addItemDecoration(new MyItemDecoration(Tools.dip2pxInt(10)));
        tableAdapter = new TableAdapter();
        recycler_view.setAdapter(tableAdapter);
        // The dialog exists only from this point on; showLoading and disMissLoading skip it while
        // it is null.
        loadingDialog = new LoadingDialog(getActivity());

    }

    void initData() {
        showLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        // Concatenating with an empty string sends a null id as the text null instead of leaving
        // the parameter out.
        params.put("regionId", "" + regionId);
        params.put("storeId", "" + SharePreUtil.getInstance().getStore().getWh_id());
        RetofitM.getInstance().post("/mapp/scancode/table/list", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult datas) {
                // Dismissed before the result is checked, so the dialog also closes on failure
                // responses.
                disMissLoading();
                if (datas.getResult() == 1) {
                    List<TableStatusJs> list = JSON.parseArray(datas.getRows(), TableStatusJs.class);
                    List<TableStatusJs> tmpList = new ArrayList<>();
                    // Case-sensitive substring match on the table number: key 1 keeps A12 and 10
                    // but drops B3. A null or empty key keeps the full list.
                    if (searchKey != null && !"".equals(searchKey)) {
                        for (int i = 0; i< list.size(); i++) {
                            if ((list.get(i).getTable_number()).contains(searchKey)) {
                                tmpList.add(list.get(i));
                            }
                        }
                        tableAdapter.setDataList(tmpList);
                    } else {
                        tableAdapter.setDataList(list);
                    }
                } else {
                    Tools.showToast(datas.getMessage());
                }
            }
        });
    }

    @Override
    public void doSearch(String searchKey) {
        this.searchKey = searchKey;
        // A hidden page keeps the key and applies it when setUserVisibleHint next makes it
        // visible.
        if (isVisibleToUser) {
            initData();
        }
    }

    @Override
    public void cleanSearch() {
        this.searchKey = "";
        if (isVisibleToUser) {
            initData();
        }
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // The delayed check reads the captured parameter, not the field, so a true hint still
        // loads even if a false hint follows within 200 ms.
        OusiApplication.baseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisibleToUser) {
                    initData();
                }
            }
        }, 200);
    }

    public void onButtonPressed(String uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    private OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Fails fast when attached to a host that cannot receive interactions.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Binds TableStatusJs rows to grid cells and handles clicks itself, through one listener
     * shared by every cell.
     */
    class TableAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<TableStatusJs> dataList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_table_status, parent, false);
            return new TableViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TableStatusJs tableStatusJs = dataList.get(position);
            TableViewHolder tableViewHolder = (TableViewHolder) holder;
            tableViewHolder.tvTableNo.setText(tableStatusJs.getTable_number());
            String openInterval = DateUtil.getDescriptionTimeFromTimestamp(DateUtil.getDateByString(tableStatusJs.getOpen_date()));
            tableViewHolder.tvOpenLong.setText(openInterval);
            // Each bind calls setEmpty or setOpen, so a recycled holder never keeps the background
            // or visibility of its previous state.
            if (tableStatusJs.getIsEmpty() == 1) {
                tableViewHolder.setEmpty();
            } else {
                tableViewHolder.setOpen();
                // The calling and urging badges are set only for open tables; for empty tables
                // their container is hidden by setEmpty.
                if (tableStatusJs.getIsCallingService() == 1) {
                    tableViewHolder.tvHu.setVisibility(View.VISIBLE);
                } else {
                    tableViewHolder.tvHu.setVisibility(View.GONE);
                }
                if (tableStatusJs.getIsUrgingOrder() == 1) {
                    tableViewHolder.tvCui.setVisibility(View.VISIBLE);
                } else {
                    tableViewHolder.tvCui.setVisibility(View.GONE);
                }
            }

            tableViewHolder.itemView.setOnClickListener(this);
            // The position is stored as a tag so the shared onClick can look up the row.
            tableViewHolder.itemView.setTag(position);

        }

        @Override
        public int getItemCount() {
            // dataList is null before the first load, so the grid shows no cells until setDataList
            // runs.
            return dataList == null ? 0 : dataList.size();
        }

        public void setDataList(List<TableStatusJs> dataList) {
            this.dataList = dataList;
            // The whole list is replaced, so every cell is redrawn.
            notifyDataSetChanged();
        }

        private class TableViewHolder extends RecyclerView.ViewHolder {
            private TextView tvTableNo;
            private TextView tvOpenLong;
            private LinearLayout llStatusIconContainer;
            private TextView tvCui;
            private TextView tvHu;

            public TableViewHolder(View itemView) {
                super(itemView);
                tvTableNo = itemView.findViewById(R.id.tv_table_no);
                tvOpenLong = itemView.findViewById(R.id.tv_open_long);
                llStatusIconContainer = itemView.findViewById(R.id.ll_status_icon_container);
                tvCui = itemView.findViewById(R.id.tv_cui);
                tvHu = itemView.findViewById(R.id.tv_hu);
            }

            public void setEmpty() {
                itemView.setBackgroundResource(R.drawable.shape_window_storke_corner_bg);
                tvOpenLong.setVisibility(View.GONE);
                llStatusIconContainer.setVisibility(View.GONE);
            }

            public void setOpen() {
                itemView.setBackgroundResource(R.drawable.shape_window_solid_corner_bg);
                tvOpenLong.setVisibility(View.VISIBLE);
                llStatusIconContainer.setVisibility(View.VISIBLE);

            }
        }

        @Override
        public void onClick(View v) {
            // Returns early when Tools.isFastClick reports a rapid repeat.
            if (Tools.isFastClick()) return;
            int pos = (int) v.getTag();
            TableStatusJs tableStatusJs = dataList.get(pos);
            // Empty tables ignore clicks; any other table opens its order list by table id.
            if (tableStatusJs.getIsEmpty() == 1) {
                return;
            }
            ListTableOrderActivity.start(getActivity(), tableStatusJs.getTable_id());
        }
    }

    public LoadingDialog loadingDialog;

    public void showLoading() {
        // The isShowing checks keep repeated calls from showing the dialog twice or dismissing a
        // dialog that is not showing.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }


    }

    public void disMissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.disMiss();
        }
    }

}
