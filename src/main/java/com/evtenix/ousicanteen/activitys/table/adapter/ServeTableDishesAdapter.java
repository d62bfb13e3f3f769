/*
 * Shows a table's order lines with name, quantity, a status icon or label, and an operation button
 * whose look depends on a Type fixed at construction. Binding first sets the status views and
 * button text from the line's progress. The Type switch then restyles the button; for Type 2 it
 * also switches to the text label and may replace it with an order-status label. Button taps go to
 * OnOperationClickListener with the bean and its position.
 */
package com.evtenix.ousicanteen.activitys.table.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.table.bean.TableOrderLineBean;

import java.util.List;

public class ServeTableDishesAdapter extends RecyclerView.Adapter<ServeTableDishesAdapter.ServeTableDishViewHolder> {

    private Context mContext;
    private List<TableOrderLineBean> mlist;
    /**
     * Button mode chosen by the caller. Types 0 and 1 override the progress-based button text;
     * Type 2 keeps it and dims the button.
     */
    private int Type = 0;
    OnOperationClickListener mOnOperationClickListener;

    public ServeTableDishesAdapter(Context context, int type) {
        this.mContext = context;
        this.Type = type;
    }

    @Override
    public ServeTableDishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_table_wait_serve_dish_view_layout, parent, false);
        return new ServeTableDishViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ServeTableDishViewHolder holder, final int position) {
        holder.mTvDishName.setText(mlist.get(position).getItem_name());
        holder.mTvQty.setText(mlist.get(position).getQty() + "份");
        // Each listed progress value sets both status views, so a recycled row keeps no leftover
        // status. A value outside 0, 1, -1 and -2 leaves the views as the previous bind left them.
        switch (mlist.get(position).getProgress()) {
            case 0:
                holder.mTvStatus.setText("待上菜");
                holder.mTvStatus.setVisibility(View.GONE);
                holder.mIvStatus.setBackgroundResource(R.mipmap.ic_wait_serve);
                holder.mIvStatus.setVisibility(View.VISIBLE);
                holder.mTvOperation.setText("上菜");
                break;
            case 1:
                holder.mTvStatus.setText("已上菜");
                holder.mIvStatus.setVisibility(View.GONE);
                holder.mTvStatus.setVisibility(View.VISIBLE);
                holder.mTvOperation.setText("已上菜");
                break;
            case -1:
                holder.mTvStatus.setText("已退菜");
                holder.mTvStatus.setVisibility(View.GONE);
                holder.mIvStatus.setBackgroundResource(R.mipmap.ic_back_dish);
                holder.mIvStatus.setVisibility(View.VISIBLE);
                holder.mTvOperation.setText("已退菜");
                break;
            case -2:
                holder.mTvStatus.setText("已取消");
                holder.mIvStatus.setVisibility(View.GONE);
                holder.mTvStatus.setVisibility(View.VISIBLE);
                holder.mTvOperation.setText("已取消");
                break;
        }
        // Runs after the progress switch, so for Types 0 and 1 its button text wins. For example,
        // a line with progress 1 in a Type 0 adapter still shows 上菜.
        switch (Type) {
            case 0:
                holder.mTvOperation.setText("上菜");
                holder.mTvOperation.setBackgroundResource(R.drawable.shape_btn_table_shangcai_bg);
                break;
            case 1:
                holder.mTvOperation.setText("取消上菜");
                // Colour and background are set on every bind, so this styling holds for all rows
                // of a Type 1 adapter.
                holder.mTvOperation.setTextColor(mContext.getResources().getColor(R.color.color_ffa422));
                holder.mTvOperation.setBackgroundResource(R.drawable.shape_btn_table_cancel_shangcai_bg);
                break;
            case 2:
                holder.mTvOperation.setBackgroundResource(R.drawable.shape_btn_table_shangcai_bg);
                // Alpha 100 out of 255 dims the button, and the text label replaces the icon for
                // every progress value.
                holder.mTvOperation.getBackground().setAlpha(100);
                holder.mTvStatus.setVisibility(View.VISIBLE);
                holder.mIvStatus.setVisibility(View.GONE);
                // Only lines with progress 0 get an order-status label: 10 shows 未付款, 301 shows
                // 已取消 and 260 shows 已退款. Any other status keeps the 待上菜 text set earlier.
                if (mlist.get(position).getProgress() == 0) {
                    if (mlist.get(position).getOrder_status() == 10) {
                        holder.mTvStatus.setText("未付款");
                    } else if (mlist.get(position).getOrder_status() == 301)
                        holder.mTvStatus.setText("已取消");
                    else if (mlist.get(position).getOrder_status() == 260)
                        holder.mTvStatus.setText("已退款");
                }
                break;
        }
        holder.mTvOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap does nothing; the position passed on is the one
                // captured at bind time.
                if (mOnOperationClickListener != null) {
                    mOnOperationClickListener.onOperation(mlist.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    /**
     * Keeps the caller's list reference and redraws all rows; a null list shows nothing.
     */
    public void setData(List<TableOrderLineBean> list) {
        mlist = list;
        notifyDataSetChanged();
    }

    public class ServeTableDishViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvDishName;
        private TextView mTvQty;
        private ImageView mIvStatus;
        private TextView mTvStatus;
        private TextView mTvOperation;

        public ServeTableDishViewHolder(View itemView) {
            super(itemView);
            mTvDishName = (TextView) itemView.findViewById(R.id.tv_dish_name);
            mTvQty = (TextView) itemView.findViewById(R.id.tv_qty);
            mIvStatus = (ImageView) itemView.findViewById(R.id.iv_status);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            mTvOperation = (TextView) itemView.findViewById(R.id.tv_operation);
        }
    }

    public void setOnOperationClickListener(OnOperationClickListener onOperationClickListener) {
        mOnOperationClickListener = onOperationClickListener;
    }

    /**
     * Callback for the operation button, given the row's bean and adapter position.
     */
    public interface OnOperationClickListener {
        void onOperation(TableOrderLineBean bean, int position);
    }

}
