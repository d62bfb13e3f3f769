/*
 * Lists a machine's previously bound SKUs for SPDeviceDetailActivity, each row showing the SKU
 * name and a bind button. The activity supplies the list through setDataList, which swaps the
 * reference and redraws every row. Tapping a row's button reads the row position from the button
 * tag and asks the activity to bind that SKU by calling bingOrDeleteOneSku with mode 1.
 */
package com.evtenix.ousicanteen.activitys.smartplate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.MachineBindingSkuJs;

import java.util.List;

public class SPBHistoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private SPDeviceDetailActivity mActivity;
    private List<MachineBindingSkuJs.HistorySkuBean> historySku;

    public SPBHistoryAdapter(SPDeviceDetailActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void setDataList(List<MachineBindingSkuJs.HistorySkuBean> historySku) {
        this.historySku = historySku;
        // A null list is accepted and shows nothing, because getItemCount returns 0 for it.
        notifyDataSetChanged();
    }

    public List<MachineBindingSkuJs.HistorySkuBean> getHistorySku() {
        return historySku;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SPBindViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_binding, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SPBindViewHolder spBindViewHolder = (SPBindViewHolder) holder;
        MachineBindingSkuJs.HistorySkuBean historySkuBean = historySku.get(position);
        spBindViewHolder.tvSkuName.setText(historySkuBean.getSku_name());
        spBindViewHolder.tvBtn.setText("绑定");
        // One listener, the adapter itself, serves every row's button, so the position stored as
        // the tag is how onClick tells rows apart; the tag is reset on each bind because rows are
        // recycled.
        spBindViewHolder.tvBtn.setOnClickListener(this);
        spBindViewHolder.tvBtn.setTag(position);
    }

    @Override
    public int getItemCount() {
        return historySku == null ? 0 : historySku.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        String skuId = historySku.get(position).getSku_id();
        switch (v.getId()) {
            case R.id.tv_btn:
                // Mode 1 sets this call apart from the delete button in SPBindingAdapter, which
                // passes 0 to the same activity method.
                mActivity.bingOrDeleteOneSku(skuId, 1);
                break;
        }
    }

    private class SPBindViewHolder extends RecyclerView.ViewHolder {

        private TextView tvSkuName;
        private TextView tvBtn;

        public SPBindViewHolder(View itemView) {
            super(itemView);
            tvSkuName = itemView.findViewById(R.id.tv_sku_name);
            tvBtn = itemView.findViewById(R.id.tv_btn);
        }
    }
}
