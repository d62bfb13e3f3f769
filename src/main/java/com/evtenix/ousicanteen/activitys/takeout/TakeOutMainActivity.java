/*
 * Shows a pull-to-refresh list of delivery machines loaded from the server, and opens a machine's
 * grid screen when its row is tapped. onCreate wires up the refresh layout and the inner adapter,
 * then calls initData at startup and again on each pull. The request callback clears the loading
 * indicators, parses the returned rows and hands them to the adapter. The adapter keeps the list
 * that its row click handler also reads: the tapped view's tag gives back a position, which is
 * used to look up the machine id.
 */
package com.evtenix.ousicanteen.activitys.takeout;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.gridark.GridArkActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.TakeOutMachineListBean;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

public class TakeOutMainActivity extends BaseActivityNew implements View.OnClickListener {
    private SmartRefreshLayout srlRefresh;
    private RecyclerView rvGridMachine;

    /**
     * Built once in onCreate before the first request, because every response callback passes its
     * list to this adapter.
     */
    private TakeOutMachineAdapter takeOutMachineAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_take_out_main);

        // mainMenu and tvTitle are inherited from BaseActivityNew; a click on mainMenu reaches
        // onClick below, which closes this screen.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        tvTitle.setText("取餐柜管理");

        srlRefresh = findViewById(R.id.srl_refresh);
        rvGridMachine = findViewById(R.id.rv_grid_machine);
        // A pull reruns the same request; the response calls finishRefresh whatever the result, so
        // the spinner stops even after a server error.
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        takeOutMachineAdapter = new TakeOutMachineAdapter();
        rvGridMachine.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvGridMachine.setAdapter(takeOutMachineAdapter);

        // Only the first load shows the loading dialog, while pulls rely on the refresh spinner;
        // disMissLoading in the callback is harmless in both cases.
        showLoading();
        initData();
    }

    @Override
    public void initData() {
        // The machine list request is sent with no parameters.
        HashMap<String, String> map = new HashMap<>();

        RetofitM.getInstance().request("/mapp/deliverymachine/getMmachineList", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // Both indicators are cleared before the result check so neither stays visible
                // when the server reports failure.
                srlRefresh.finishRefresh();
                if (result.getResult() == 1) {
                    // On success fastjson turns the rows JSON array into beans; on any other
                    // result the previously shown list stays and only the message is toasted.
                    List<TakeOutMachineListBean> takeOutMachineListBeanList = JSON.parseArray(result.getRows(), TakeOutMachineListBean.class);
                    takeOutMachineAdapter.setDataList(takeOutMachineListBeanList);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.main_menu) {
            finish();
        }
    }

    /**
     * dataList stays null until the first successful response, and getItemCount treats that as
     * zero rows.
     */
    public class TakeOutMachineAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<TakeOutMachineListBean> dataList;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new TakeOutMachineViewHolder(getLayoutInflater().inflate(R.layout.item_take_out_machine, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TakeOutMachineListBean bean = dataList.get(position);
            TakeOutMachineViewHolder viewHolder = (TakeOutMachineViewHolder) holder;

            // Text views are filled through the Tools helper, and the counts are split over three
            // views: with 3 usable of 10 grids the row reads "剩余", "3门", "  /  总10门".
            Tools.setText(viewHolder.tvTakeOutMachineName, bean.getDelivery_machine_name());
            Tools.setText(viewHolder.tvTakeOutMachineAddress, bean.getPlace_name());
            viewHolder.tvTextCount1.setText("剩余");
            viewHolder.tvTextCount2.setText(bean.getUsable_grid_number() + "门");
            viewHolder.tvTextCount3.setText("  /  总" + bean.getGrid_number() + "门");
            // A single listener, this adapter, serves every row; the position is stored as the tag
            // on every bind because recycled holders move to new positions.
            viewHolder.itemView.setOnClickListener(this);
            viewHolder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Replaces the whole list and redraws all rows; a null or empty list puts the no-data
         * image on the RecyclerView background instead.
         */
        public void setDataList(List<TakeOutMachineListBean> dataList) {
            this.dataList = dataList;

            if (dataList == null || dataList.size() == 0) {
                rvGridMachine.setBackground(getResources().getDrawable(R.mipmap.no_data_bg));
            } else {
                rvGridMachine.setBackground(null);
            }

            notifyDataSetChanged();
        }

        @Override
        public void onClick(View view) {
            // The tag is the Integer set in onBindViewHolder, and it picks the bean whose
            // delivery_machine_id is passed to GridArkActivity.newIntent.
            int position = (int) view.getTag();
            TakeOutMachineListBean bean = dataList.get(position);
            startActivity(GridArkActivity.newIntent(TakeOutMainActivity.this, bean.getDelivery_machine_id()));
        }

        /**
         * Caches the five text views once per inflated row so binding does not search the layout
         * again.
         */
        private class TakeOutMachineViewHolder extends RecyclerView.ViewHolder {
            private TextView tvTakeOutMachineName;
            private TextView tvTakeOutMachineAddress;
            private TextView tvTextCount1;
            private TextView tvTextCount2;
            private TextView tvTextCount3;

            public TakeOutMachineViewHolder(@NonNull View itemView) {
                super(itemView);
                tvTakeOutMachineName = itemView.findViewById(R.id.tv_take_out_machine_name);
                tvTakeOutMachineAddress = itemView.findViewById(R.id.tv_take_out_machine_address);
                tvTextCount1 = itemView.findViewById(R.id.tv_text_count_1);
                tvTextCount2 = itemView.findViewById(R.id.tv_text_count_2);
                tvTextCount3 = itemView.findViewById(R.id.tv_text_count_3);
            }
        }
    }
}
