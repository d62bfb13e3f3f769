/*
 * Shows purchase orders grouped by day: each outer row shows a day's date and total amount and
 * holds a nested list of that day's orders. setNewDate supplies the day list and redraws, and each
 * bind builds a fresh PurchaseAdapter for the row's own order list. The order click listener is
 * copied into each nested adapter at bind time, so setOnPurhaseItemClickListener should be called
 * before data arrives. Rows bound earlier keep the old listener until they are rebound.
 */
package com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.purchasebean.DayPurchaseBean;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.List;

public class DayPurchaseAdapter extends RecyclerView.Adapter<DayPurchaseAdapter.DayPurchaseViewHolder> {

    private BaseActivityNew mActivity;
    private List<DayPurchaseBean> mData;
    private PurchaseAdapter.OnItemClickListener listener;

    public DayPurchaseAdapter(BaseActivityNew activty) {
        mActivity = activty;
    }

    @Override
    public DayPurchaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_day_purchaseorder_list_layout, viewGroup, false);
        return new DayPurchaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DayPurchaseViewHolder viewHolder, int position) {
        // The day amount is shown as "¥" joined to the bean's value with no formatting, unlike the
        // amounts in the nested rows.
        viewHolder.tv_day_amount.setText("¥" + mData.get(position).getDate_amount());
        viewHolder.tv_Date.setText(mData.get(position).getOdate());
        // A new nested adapter and layout manager replace those left on a recycled holder from its
        // previous day.
        PurchaseAdapter adapter = new PurchaseAdapter(mActivity,mData.get(position).getLineList());
        adapter.setOnItemClickListener(listener);
        viewHolder.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        viewHolder.recyclerView.setAdapter(adapter);
    }

    public void setNewDate(List<DayPurchaseBean> list){
        mData = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class DayPurchaseViewHolder extends RecyclerView.ViewHolder {

        TextView tv_day_amount;
        TextView tv_Date;
        RecyclerView recyclerView;

        public DayPurchaseViewHolder(View itemView) {
            super(itemView);
            tv_Date = itemView.findViewById(R.id.tv_date);
            tv_day_amount = itemView.findViewById(R.id.tv_day_amount);
            recyclerView = itemView.findViewById(R.id.rv_purchase_order);
        }
    }

    public void setOnPurhaseItemClickListener(PurchaseAdapter.OnItemClickListener listener){
        this.listener = listener;
    }
}
