/*
 * Fetches order filter options from the server, lets the user toggle them, and returns the whole
 * option tree to the caller. The response is a list of groups, each holding child options.
 * initData parses it into btnList, pre-checks children whose type matches values passed in the
 * intent, and gives the list to SelectOrderAdapter. Each group row owns a nested CViewAdapter in a
 * three-column grid. Toggling there flips the checked flag on the same objects held in btnList, so
 * reset and commit see every change. Commit sends btnList back as a Serializable extra.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SelOrderCheckItemJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class SelOrderSearchActivity extends BaseActivityNew implements View.OnClickListener {

    @BindView(R.id.rv_sel_list)
    RecyclerView rvSelList;
    @BindView(R.id.tv_btn_reset)
    TextView tvReset;


    private SelectOrderAdapter selectOrderAdapter;
    /**
     * Group list from the server. It is null until the request succeeds. Both adapters read it and
     * change the children's checked flags in place.
     */
    private List<SelOrderCheckItemJs> btnList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_order_search);
        ButterKnife.bind(this);
        tvTitle.setText("筛选");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        rvSelList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        selectOrderAdapter = new SelectOrderAdapter();
        rvSelList.setAdapter(selectOrderAdapter);
        initData();
    }

    @Override
    public void initData() {
        showLoading();
        // The request goes out with an empty parameter map. Loading is dismissed on both the
        // success and the failure path.
        RetofitM.getInstance().request("/mapp/orderdetail/getOderFilterItems", new HashMap<String, String>(), new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // A result of 1 counts as success. Any other value shows the server message and
                // leaves the adapter without data.
                if (result.getResult() == 1) {
                    btnList = JSON.parseArray(result.getData(), SelOrderCheckItemJs.class);
                    // Each extra holds the preselected values for the group whose type has the
                    // same name. Groups of any other type keep the checked state the server sent.
                    String order_no = getIntent().getStringExtra("order_no");
                    String order_type = getIntent().getStringExtra("order_type");
                    String pay_method_id = getIntent().getStringExtra("pay_method_id");
                    String dinner_type = getIntent().getStringExtra("dinner_type");
                    String order_status = getIntent().getStringExtra("order_status");
                    for (int i = 0; i < btnList.size(); i++) {
                        SelOrderCheckItemJs itJs = btnList.get(i);
                        String key = itJs.getType();
                        if (key.equals("order_no")) {
                            checkDefault(order_no, itJs);
                        }
                        if (key.equals("order_type")) {
                            checkDefault(order_type, itJs);
                        }
                        if (key.equals("pay_method_id")) {
                            checkDefault(pay_method_id, itJs);
                        }
                        if (key.equals("dinner_type")) {
                            checkDefault(dinner_type, itJs);
                        }
                        if (key.equals("order_status")) {
                            checkDefault(order_status, itJs);
                        }
                    }
                    selectOrderAdapter.setData(btnList);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                disMissLoading();
                if (e != null) {
                    Tools.showToast(e.getMessage());
                }
            }
        });
    }

    /**
     * Marks a child of itJs checked when its type equals str or one of str's comma-separated
     * parts. For example, str "1,3" checks children typed "1" and "3" and leaves "2" as it was. It
     * only ever sets flags to true, and a null or empty str changes nothing.
     */
    private void checkDefault(String str, SelOrderCheckItemJs itJs) {
        for (int c = 0; c < itJs.getList().size(); c++) {
            SelOrderCheckItemJs cjs = itJs.getList().get(c);
            String key = cjs.getType();
            if (str != null && str.length() > 0) {
                if (str.contains(",")) {
                    String str_arry[] = str.split(",");
                    for (int s = 0; s < str_arry.length; s++) {
                        if (str_arry[s].equals(key)) {
                            cjs.setChecked(true);
                        }
                    }
                } else {
                    if (str.equals(key)) cjs.setChecked(true);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // Clears the transition animation for this screen as it goes to the background.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
        }
    }

    /**
     * Outer list with one row per filter group. Each row shows the group name and a nested grid of
     * the group's options.
     */
    public class SelectOrderAdapter extends RecyclerView.Adapter {

        private List<SelOrderCheckItemJs> data;

        public SelectOrderAdapter() {

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new PViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_parent_select_order, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            final SelOrderCheckItemJs orderJs = data.get(i);
            PViewHolder pViewHolder = (PViewHolder) viewHolder;
            pViewHolder.tvTypeName.setText(orderJs.getName());
            // Each holder keeps its own child adapter, so rebinding a recycled row only swaps in
            // the new group's option list.
            pViewHolder.cViewAdapter.setDataList(orderJs.getList());
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }

        public void setData(List<SelOrderCheckItemJs> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        /**
         * Inner grid of one group's options. It holds the group's own child list, not a copy, so
         * every toggle writes straight into btnList.
         */
        public class CViewAdapter extends RecyclerView.Adapter implements View.OnClickListener {

            private List<SelOrderCheckItemJs> dataList;

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                return new CViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_child_select_order, viewGroup, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
                CViewHolder cViewHolder = (CViewHolder) viewHolder;
                cViewHolder.tvTypeName.setText(dataList.get(i).getName());
                cViewHolder.tvTypeName.setOnClickListener(this);
                // The position is stored as the tag, so the single click listener knows which
                // option was tapped.
                cViewHolder.tvTypeName.setTag(i);
                cViewHolder.tvTypeName.setSelected(dataList.get(i).isChecked());
            }

            @Override
            public int getItemCount() {
                return dataList == null ? 0 : dataList.size();
            }

            public void setDataList(List<SelOrderCheckItemJs> dataList) {
                this.dataList = dataList;
                notifyDataSetChanged();
            }

            @Override
            public void onClick(View view) {
                int i = (int) view.getTag();
                SelOrderCheckItemJs js = dataList.get(i);
                // Flips the option's flag in place, then redraws the whole grid so every selected
                // state matches its flag.
                js.setChecked(!js.isChecked());
                notifyDataSetChanged();
            }

            class CViewHolder extends RecyclerView.ViewHolder {

                private TextView tvTypeName;

                public CViewHolder(View itemView) {
                    super(itemView);
                    tvTypeName = itemView.findViewById(R.id.tv_type_name);
                }
            }
        }

        class PViewHolder extends RecyclerView.ViewHolder {

            TextView tvTypeName;

            RecyclerView rvTypeList;

            CViewAdapter cViewAdapter;

            public PViewHolder(View itemView) {
                super(itemView);
                tvTypeName = itemView.findViewById(R.id.tv_type_name);
                rvTypeList = itemView.findViewById(R.id.rv_type_list);
                // Options are laid out three per row.
                final int column = 3;
                GridLayoutManager layoutManager = new GridLayoutManager(mActivity, column);
                rvTypeList.setLayoutManager(layoutManager);
                cViewAdapter = new CViewAdapter();
                rvTypeList.setAdapter(cViewAdapter);
            }
        }
    }

    /**
     * Unchecks every option in every group, then rebinds the list so all grids redraw cleared.
     */
    @OnClick(R.id.tv_btn_reset)
    public void onTvBtnResetClicked() {
        for (int i = 0; i < btnList.size(); i++) {
            for (int c = 0; c < btnList.get(i).getList().size(); c++) {
                btnList.get(i).getList().get(c).setChecked(false);
            }
        }
        selectOrderAdapter.setData(btnList);
    }

    @OnClick(R.id.tv_sel_commit)
    public void onTvSelCommitClicked() {
        // Returns every group with its options' current checked flags, including those set by
        // checkDefault and those the user toggled.
        setResult(RESULT_OK, new Intent().putExtra("selOrderCheckItemJs", (Serializable) btnList));
        finish();
    }
}
