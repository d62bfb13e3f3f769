/*
 * Draws a purchase order's track history as a vertical timeline in a RecyclerView, one row per
 * PurchaseTrackBean in list order. Each row gets a status icon, a label, a time, and connector
 * lines above and below. The visibility of those lines depends on whether the row is first, in the
 * middle or last. The list comes from the constructor and can be replaced through setNewData.
 */
package com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.purchasebean.PurchaseTrackBean;

import java.util.List;

public class PurchaseStatusAdapter extends RecyclerView.Adapter<PurchaseStatusAdapter.PurchaseStatusViewHolder> {
    private BaseActivityNew mActivity;
    private List<PurchaseTrackBean> mData;

    public PurchaseStatusAdapter(BaseActivityNew activity, List<PurchaseTrackBean> data) {
        mActivity = activity;
        mData = data;

    }

    @Override
    public PurchaseStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mActivity.getLayoutInflater().inflate(R.layout.dialog_track_item_layout, parent, false);
        return new PurchaseStatusViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PurchaseStatusViewHolder viewHolder, int position) {
        // The first row always reads as the purchase-created step, whatever its status_id, with no
        // line above and a line below. With a one-entry list only this branch runs, so the lone
        // row keeps its lower line.
        if (position == 0) {
            viewHolder.tvLineUp.setVisibility(View.GONE);
            viewHolder.ivStatus.setImageResource(R.mipmap.icon_xuanze);
            viewHolder.tvStatus.setText("生成采购");
            viewHolder.tvTime.setText(mData.get(position).getCreated_date());
            viewHolder.tvLineDown.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvLineUp.setVisibility(View.VISIBLE);
            viewHolder.tvTime.setText(mData.get(position).getCreated_date());
            // Rows before the last get the check icon and both lines. The last row drops its lower
            // line, and its icon is the check only for codes 300 and 400, otherwise the yellow
            // circle. For three entries, row 1 shows both lines and row 2 only the upper one; a
            // last row with code 220 shows the completed label with the yellow circle.
            if (position < mData.size() - 1) {
                viewHolder.tvLineDown.setVisibility(View.VISIBLE);
                viewHolder.ivStatus.setImageResource(R.mipmap.icon_xuanze);
            } else {
                if (mData.get(position).getStatus_id() == 300 || mData.get(position).getStatus_id() == 400) {
                    viewHolder.ivStatus.setImageResource(R.mipmap.icon_xuanze);
                } else viewHolder.ivStatus.setImageResource(R.mipmap.icon_yellow_cricle);
                viewHolder.tvLineDown.setVisibility(View.GONE);
            }
            // Sets the label for rows after the first; a code not listed here, such as 19, leaves
            // the label as the recycled view last had it.
            switch (mData.get(position).getStatus_id()) {
                case 20:
                    viewHolder.tvStatus.setText("等待供应商配送入库");
                    break;
                case 210:
                    viewHolder.tvStatus.setText("部分商品已入库");
                    break;
                case 400:
                    viewHolder.tvStatus.setText("采购关闭");
                    break;
                case 220:
                case 300:
                    viewHolder.tvStatus.setText("采购完成");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Replaces the list and redraws every row, because each row's lines and icon depend on the
     * list's size.
     */
    public void setNewData(List<PurchaseTrackBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public class PurchaseStatusViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivStatus;
        private TextView tvLineUp;
        private TextView tvLineDown;
        private TextView tvStatus;
        private TextView tvTime;

        public PurchaseStatusViewHolder(View itemView) {

            super(itemView);
            ivStatus = (ImageView) itemView.findViewById(R.id.iv_status);
            tvLineUp = (TextView) itemView.findViewById(R.id.tv_line_up);
            tvLineDown = (TextView) itemView.findViewById(R.id.tv_line_down);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
