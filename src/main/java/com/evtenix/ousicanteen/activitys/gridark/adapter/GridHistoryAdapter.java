/*
 * Lists the cabinet's past orders, one row per ItemData, with serial number, grid numbers, user
 * name and phone, delivery and pickup times, and status text. Tapping a row's order-info area
 * hands that row's ItemData to the optional OnClickListener. Orders in STATUS_20 get an orange
 * status colour and all others a base colour; both branches set a colour, so recycled rows never
 * keep the previous row's colour.
 */
package com.evtenix.ousicanteen.activitys.gridark.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.skin.SkinHelper;
import com.app.view.adapter.QuickAdapter;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.gridark.bean.OrderStatus;

/**
 * 格子（历史记录）
 */
public class GridHistoryAdapter extends QuickAdapter<GridHistoryAdapter.ItemData, GridHistoryAdapter.ItemHolder> {
    
    private OnClickListener mOnClickListener;
    
    public GridHistoryAdapter(Context context) {
        super(context);
    }
    
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(mInflater.inflate(R.layout.item_rcv_grid_history, parent, false));
    }
    
    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Reads the row's data from QuickAdapter's list by position.
        final ItemData itemData = getItemData(position);
        holder.tvSerialNo.setText(itemData.orderNo);
        holder.tvNumList.setText(itemData.numList);
        holder.tvUserName.setText(itemData.userName);
        holder.tvUserPhone.setText(itemData.userPhone);
        holder.tvDeliveryTime.setText(itemData.deliveryTime);
        holder.tvTakeTime.setText(itemData.takeTime);
        // orderStatus must be non-null, since its text is read directly.
        holder.tvOrderStatus.setText(itemData.orderStatus.getStr());
        // 详细
        holder.layOrderInfo.setTag(itemData);
        // The handler uses the captured item for this row. The listener is looked up at tap time,
        // so one registered after binding still works.
        holder.layOrderInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener == null) return;
                mOnClickListener.onItemClickListener(itemData);
            }
        });
        if (OrderStatus.STATUS_20 == itemData.orderStatus) {
            holder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.skin_common_orange1_tips_color));
        } else {
            holder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.skin_common_level3_base_color));
        }
    }
    
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
    
    public interface OnClickListener {
        void onItemClickListener(ItemData itemData);
    }
    
    public static class ItemHolder extends RecyclerView.ViewHolder {
        
        public LinearLayout layOrderInfo;
        public AppCompatTextView tvSerialNo;
        public AppCompatTextView tvNumList;
        public AppCompatTextView tvUserName;
        public AppCompatTextView tvUserPhone;
        public AppCompatTextView tvDeliveryTime;
        public AppCompatTextView tvTakeTime;
        public AppCompatTextView tvOrderStatus;
        
        public ItemHolder(View itemView) {
            super(itemView);
            layOrderInfo = itemView.findViewById(R.id.layOrderInfo);
            tvSerialNo = itemView.findViewById(R.id.tvSerialNo);
            tvNumList = itemView.findViewById(R.id.tvNumList);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            tvUserPhone = itemView.findViewById(R.id.tvUserPhone);
            tvDeliveryTime = itemView.findViewById(R.id.tvDeliveryTime);
            tvTakeTime = itemView.findViewById(R.id.tvTakeTime);
            tvOrderStatus = itemView.findViewById(R.id.tvOrderStatus);
            // Skinning is applied after the child views have been found.
            SkinHelper.injectSkin(itemView);
        }
    }
    
    public static class ItemData {
        
        /**
         * Not shown in the row; it lets a click handler identify the order, for example to request
         * its detail.
         */
        public String orderId;
        public String orderNo;
        public String numList;
        public String userName;
        public String userPhone;
        public String deliveryTime;
        public String takeTime;
        /**
         * Drives both the status text and its colour in onBindViewHolder.
         */
        public OrderStatus orderStatus;
    }
}
