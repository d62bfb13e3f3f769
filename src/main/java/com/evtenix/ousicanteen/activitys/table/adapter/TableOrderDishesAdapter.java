/*
 * Lists an order's lines with name, unit price times quantity, amount, and a serving-status icon
 * or label. Lines without an item_id show no status at all. The others choose the icon or the
 * label from their progress value.
 */
package com.evtenix.ousicanteen.activitys.table.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.table.bean.TableOrderLineBean;

import java.util.List;

public class TableOrderDishesAdapter extends RecyclerView.Adapter<TableOrderDishesAdapter.TableDishViewHolder> {

    private Context mContext;
    private List<TableOrderLineBean> mlist;

    public TableOrderDishesAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public TableDishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_table_order_detail_view_layout,parent,false);
        return new TableDishViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TableDishViewHolder holder, int position) {
        holder.mTvDishName.setText(mlist.get(position).getItem_name());
        // Builds text such as "12.5元*2份" from unit price 12.5 and quantity 2; the amount line gets
        // a ￥ prefix.
        holder.mTvQty.setText(mlist.get(position).getUnit_price() + "元*" + mlist.get(position).getQty() + "份");
        holder.mTvAmount.setText("￥" + mlist.get(position).getAmount());
        // Both status views are first hidden or shown together, because holders are recycled and
        // the cases below each hide only one of them.
        if (TextUtils.isEmpty(mlist.get(position).getItem_id())) {
            holder.mTvStatus.setVisibility(View.GONE);
            holder.mIvStatus.setVisibility(View.GONE);
        } else {
            holder.mTvStatus.setVisibility(View.VISIBLE);
            holder.mIvStatus.setVisibility(View.VISIBLE);
            // Progress 0 and -1 show only the icon, each with its own image; 1 and -2 show only
            // the label. Any other value leaves both views visible with whatever text and image
            // the holder last had.
            switch (mlist.get(position).getProgress()) {
                case 0:
                    holder.mTvStatus.setText("待上菜");
                    holder.mTvStatus.setVisibility(View.GONE);
                    holder.mIvStatus.setBackgroundResource(R.mipmap.ic_wait_serve);
                    break;
                case 1:
                    holder.mTvStatus.setText("已上菜");
                    holder.mIvStatus.setVisibility(View.GONE);
                    break;
                case -1:
                    holder.mTvStatus.setText("已退菜");
                    holder.mTvStatus.setVisibility(View.GONE);
                    holder.mIvStatus.setBackgroundResource(R.mipmap.ic_back_dish);
                    break;
                case -2:
                    holder.mTvStatus.setText("已取消");
                    holder.mIvStatus.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    /**
     * Keeps the caller's list reference and redraws; null shows an empty list.
     */
    public void setData(List<TableOrderLineBean> list) {
        mlist = list;
        notifyDataSetChanged();
    }

    public class TableDishViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvDishName;
        private TextView mTvQty;
        private TextView mTvAmount;
        private TextView mTvStatus;
        private ImageView mIvStatus;

        public TableDishViewHolder(View itemView) {
            super(itemView);
            mTvDishName = (TextView) itemView.findViewById(R.id.tv_dish_name);
            mTvQty = (TextView) itemView.findViewById(R.id.tv_qty);
            mTvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            mIvStatus = (ImageView) itemView.findViewById(R.id.iv_status);
        }
    }
}
