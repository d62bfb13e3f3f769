/*
 * Lists grid order records. setDataList swaps in a new list and refreshes the view.
 * onBindViewHolder fills each row with the customer, phone, serial number, grid and the put-in and
 * take-out times. A tap opens TakeOutOrderDetailActivity for that row's order. The status text
 * follows the same use_type rule as the cabinet dialog: 4 or 6 means done and any other value
 * means awaiting pickup.
 */
package com.evtenix.ousicanteen.activitys.takeout;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.GridBean;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class GridRecordAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    /**
     * Starts empty, so getItemCount is 0 before any data arrives; setDataList replaces the
     * reference, and a null list passed in also counts as empty.
     */
    private List<GridBean> gridOrderBeans = new ArrayList<>();
    /**
     * Supplies the layout inflater for the rows and the context for starting the detail screen.
     */
    private BaseActivityNew mActivity;

    public GridRecordAdapter(BaseActivityNew mActivity) {
        this.mActivity = mActivity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new GridRecordViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_grid_record, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        GridBean gridBean = gridOrderBeans.get(position);
        GridRecordViewHolder holder = (GridRecordViewHolder) viewHolder;
        Tools.setText(holder.tvUserTrueName, gridBean.getUser_truename());
        Tools.setText(holder.tvPhoneNumber, gridBean.getPhone_number());
        Tools.setText(holder.tvOrderSerialNo, gridBean.getSerial_no());
        Tools.setText(holder.tvGridNum, gridBean.getGrid_no());
        String putInDate;
        try {
            // Cuts each time to its first 19 characters, down to the second for a "yyyy-MM-dd
            // HH:mm:ss" form. A shorter or null value throws inside substring, and the raw value
            // is used instead, null included.
            putInDate = gridBean.getPut_in_date().substring(0, 19);
        } catch (Exception e) {
            putInDate = gridBean.getPut_in_date();
        }
        String takeOutDate;
        try {
            takeOutDate = gridBean.getTake_out_date().substring(0, 19);
        } catch (Exception e) {
            takeOutDate = gridBean.getTake_out_date();
        }

        // The labels read "送餐时间" (delivery time) and "取餐时间" (pickup time).
        Tools.setText(holder.tvPutInDate, "送餐时间：" + putInDate);
        Tools.setText(holder.takeOutDate, "取餐时间：" + takeOutDate);
        if (gridBean.getUse_type() == 4 || gridBean.getUse_type() == 6) {
            //已取餐
            holder.tvOrderStatus.setText("已完成");
        } else {
            holder.tvOrderStatus.setText("待取餐");
        }
        // The position tag lets the shared onClick find this row's bean.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(position);
    }


    @Override
    public void onClick(View view) {
        int tag = (int) view.getTag();
        // The tag holds the position at bind time, and the order id is passed to the detail screen
        // under the extra key "order_id".
        mActivity.startActivity(new Intent(mActivity, TakeOutOrderDetailActivity.class).putExtra("order_id",gridOrderBeans.get(tag).getOrder_id()));
    }

    @Override
    public int getItemCount() {
        return gridOrderBeans==null?0:gridOrderBeans.size();
    }

    public void setDataList(List<GridBean> gridBeanList) {
        this.gridOrderBeans = gridBeanList;
        notifyDataSetChanged();
    }

    private class GridRecordViewHolder extends RecyclerView.ViewHolder {
        private TextView tvUserTrueName;
        private TextView tvPhoneNumber;
        private TextView tvGridNum;
        private TextView tvOrderSerialNo;
        private TextView tvPutInDate;
        private TextView takeOutDate;
        private TextView tvOrderStatus;

        public GridRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            tvUserTrueName = itemView.findViewById(R.id.tv_user_true_name);
            tvPhoneNumber = itemView.findViewById(R.id.tv_phone_number);
            tvGridNum = itemView.findViewById(R.id.tv_grid_num);
            tvOrderSerialNo = itemView.findViewById(R.id.tv_order_serial_no);
            tvPutInDate = itemView.findViewById(R.id.tv_put_in_date);
            takeOutDate = itemView.findViewById(R.id.take_out_date);
            tvOrderStatus = itemView.findViewById(R.id.tv_order_status);
        }
    }
}
