/*
 * Shows a pull-to-refresh list of offline history rows and sends a tapped row to one of two
 * follow-up screens. onCreate wires the SmartRefreshLayout listeners and the adapter, then calls
 * initData. Pull-down and pull-up both close their indicator at once and call initData again. The
 * inner adapter inflates item_d_error rows and tags each row view with its position. On a tap it
 * starts DeviceListActivity or DErrorTimeActivity for a result, chosen by whether that position is
 * even or odd.
 */
package com.evtenix.ousicanteen.activitys.deviceerror;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;

import java.util.List;

/**
 * Acts as its own listener for the back menu click, the pull-down refresh and the pull-up
 * load-more.
 */
public class DErrorListActivity extends BaseActivityNew implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    private SmartRefreshLayout swipeRefreshLayout;
    private RecyclerView rvListError;
    private DeviceErrorAdapter deviceErrorAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_error_list);
        mainMenu.setVisibility(View.VISIBLE);
        // The back menu is handled in onClick, which finishes the activity.
        mainMenu.setOnClickListener(this);
        tvTitle.setText("离线历史数据");
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        rvListError = findViewById(R.id.rv_list_error);
        // Both gestures report to this activity; see onRefresh and onLoadMore.
        swipeRefreshLayout.setOnLoadMoreListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        rvListError.setLayoutManager(new LinearLayoutManager(this));
        deviceErrorAdapter = new DeviceErrorAdapter();
        rvListError.setAdapter(deviceErrorAdapter);

        initData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.main_menu:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The load-more indicator is closed before initData runs, so it does not wait for the
        // reload.
        swipeRefreshLayout.finishLoadMore();
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // As with load-more, the refresh spinner is closed first and initData runs after it.
        swipeRefreshLayout.finishRefresh();
        initData();

    }

    class DeviceErrorAdapter extends RecyclerView.Adapter implements View.OnClickListener{

        private List dataList;
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.item_d_error, viewGroup,false));
        }

        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // One adapter instance listens for every row; the tag set next is what tells the rows
            // apart in onClick.
            holder.itemView.setOnClickListener(this);
            // The tag is reset on every bind, so a recycled view carries the position it now
            // shows, not the one it was created for.
            holder.itemView.setTag(pos);

        }

        public void setDataList(List dataList) {
            this.dataList = dataList;
            // notifyDataSetChanged redraws every row after the list is swapped.
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View view) {
            int tag = (Integer) view.getTag();
            // Even positions (0, 2, 4) open DeviceListActivity with request code 1575; odd
            // positions open DErrorTimeActivity with 1675, e.g. row 3 gives 3 % 2 = 1.
            if (tag % 2 == 0) {
                startActivityForResult(new Intent(mActivity, DeviceListActivity.class), 1575);
            } else {
                startActivityForResult(new Intent(mActivity, DErrorTimeActivity.class), 1675);
            }
        }

        @Override
        public int getItemCount() {
            // The row count is fixed at 15 and does not depend on dataList.
            return 15;
        }

        class ViewHolder extends RecyclerView.ViewHolder{

            private TextView tvDateMealType;
            private TextView tvCause;
            private TextView tvStatus;

            public ViewHolder(View itemView) {
                super(itemView);
                tvDateMealType = itemView.findViewById(R.id.tv_date_meal_type);
                tvCause = itemView.findViewById(R.id.tv_cause);
                tvStatus = itemView.findViewById(R.id.tv_status);
            }
        }
    }
}
