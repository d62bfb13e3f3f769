/*
 * Shows table orders in a RecyclerView, one row per TableOrderBean, with the order's status and
 * progress deciding which status label and action buttons appear. Data comes in through setData,
 * which replaces the list, or addData, which appends to it, and each is followed by a full
 * refresh. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder. Taps on the
 * row, the serve button and the pay button go to a single OnItemClickListener, which may be left
 * unset. addData appends to the list last given to setData, so setData must run first.
 */
package com.evtenix.ousicanteen.activitys.table.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.table.bean.TableOrderBean;

import java.util.List;

public class TableOrderListAdapter extends RecyclerView.Adapter<TableOrderListAdapter.TableOrderViewHolder> {

    /**
     * This is the list object the caller passed to setData; it is not copied, so addData also
     * grows the caller's list.
     */
    private List<TableOrderBean> mlist;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;


    public TableOrderListAdapter(Context content) {
        mContext = content;
    }

    @NonNull
    @Override
    public TableOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_table_order_view_layout, parent, false);
        return new TableOrderListAdapter.TableOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TableOrderViewHolder holder, final int position) {
        holder.mTvTableNumber.setText(mlist.get(position).getTable_number());
        holder.mTvNumDishes.setText(mlist.get(position).getSummary());
        holder.mTvOrderNo.setText("订单号:" + mlist.get(position).getOrder_no());
        holder.mTvOrderTime.setText("下单时间:" + mlist.get(position).getOrder_date());
        holder.mTvAmount.setText("¥" + mlist.get(position).getOrder_amount());

        // The serve button shows only while progress is 0; any other progress hides it, so a
        // recycled row never keeps a stale button.
        if (mlist.get(position).getProgress() == 0) {
            holder.mTvServeDishes.setVisibility(View.VISIBLE);
        } else {
            holder.mTvServeDishes.setVisibility(View.GONE);
        }

        holder.mTvOrderStatus.setVisibility(View.VISIBLE);
        // Status codes pick the label and the operation area. For example, status 20 shows the
        // waiting-to-serve label with the pay button hidden, while status 10 depends on the
        // early-pay flag below.
        switch (mlist.get(position).getOrder_status()) {
            case 10:
                // With status 10 and is_earlier_pay 1 the label is the awaiting-payment text. Any
                // other flag value shows the waiting-to-serve label, but the pay button stays
                // visible in both branches.
                if (mlist.get(position).getIs_earlier_pay() == 1) {
                    holder.mTvOrderStatus.setText("待支付");
                    holder.mTvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_ffa422));
                    holder.mTvShouYin.setVisibility(View.VISIBLE);
                    holder.mRlOperation.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvOrderStatus.setText("待上菜");
                    holder.mTvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_ffa422));
                    holder.mTvShouYin.setVisibility(View.VISIBLE);
                    holder.mRlOperation.setVisibility(View.VISIBLE);
                }
                break;
            case 20://待上菜
                holder.mTvOrderStatus.setText("待上菜");
                holder.mTvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_ffa422));
                holder.mTvShouYin.setVisibility(View.GONE);
                holder.mRlOperation.setVisibility(View.VISIBLE);
                break;
            // The cases from here down never set the label colour, so it keeps whatever the row
            // last showed when a view is recycled.
            case 200://已完成
                holder.mTvOrderStatus.setText("已完成");
                holder.mRlOperation.setVisibility(View.GONE);
                break;
            // Partial refund hides the pay button but keeps the operation area, so dishes still
            // waiting can be served.
            case 250://部分退款
                holder.mTvOrderStatus.setText("部分退款");
                holder.mTvShouYin.setVisibility(View.GONE);
                holder.mRlOperation.setVisibility(View.VISIBLE);
                break;
            case 260://已退款
                holder.mTvOrderStatus.setText("已退款");
                holder.mRlOperation.setVisibility(View.GONE);
                break;
            case 301://已取消
                holder.mTvOrderStatus.setText("已取消");
                holder.mRlOperation.setVisibility(View.GONE);
                break;

            // Unknown statuses hide the status label; it is made visible again before the switch
            // on every bind.
            default:
                holder.mTvOrderStatus.setVisibility(View.GONE);
                holder.mRlOperation.setVisibility(View.GONE);
        }

        // All three listeners are rebuilt on every bind and look up the item at the position
        // captured when this row was bound; each tap is ignored while no listener is set.
        holder.mRlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mlist.get(position));
                }
            }
        });

        holder.mTvServeDishes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onServeDish(mlist.get(position));
                }
            }
        });

        holder.mTvShouYin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onPay(mlist.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setData runs the list is null, so the adapter reports zero rows and
        // onBindViewHolder is never called.
        return mlist == null ? 0 : mlist.size();
    }

    /**
     * Every row is redrawn because no finer change events are sent.
     */
    public void setData(List<TableOrderBean> list) {
        mlist = list;
        notifyDataSetChanged();
    }

    /**
     * The current list must be non-null and mutable, since the new items are added to it in place.
     */
    public void addData(List<TableOrderBean> list) {
        mlist.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets values.
     */
    public class TableOrderViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTableNumber;
        private TextView mTvNumDishes;
        private TextView mTvOrderNo;
        private TextView mTvOrderTime;
        private TextView mTvAmount;
        private TextView mTvOrderStatus;
        private TextView mTvShouYin;
        private TextView mTvServeDishes;
        private RelativeLayout mRlOperation;
        private RelativeLayout mRlItem;


        public TableOrderViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTableNumber = itemView.findViewById(R.id.tv_table_number);
            mTvNumDishes = itemView.findViewById(R.id.tv_num_dishes);
            mTvOrderNo = itemView.findViewById(R.id.tv_order_no);
            mTvOrderTime = itemView.findViewById(R.id.tv_order_time);
            mTvAmount = itemView.findViewById(R.id.tv_amount);
            mTvOrderStatus = itemView.findViewById(R.id.tv_order_status);
            mTvShouYin = itemView.findViewById(R.id.tv_shou_yin);
            mTvServeDishes = itemView.findViewById(R.id.tv_serve_dishes);
            mRlOperation = itemView.findViewById(R.id.rl_operation);
            mRlItem = itemView.findViewById(R.id.rl_item);

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Each callback receives the bean of the tapped row.
     */
    public interface OnItemClickListener {

        void onItemClick(TableOrderBean bean);

        /**
         * Fired by the serve button, which is shown only when the order's progress is 0.
         */
        void onServeDish(TableOrderBean bean);//上菜

        /**
         * Fired by the pay button, whose visibility onBindViewHolder sets from the order status.
         */
        void onPay(TableOrderBean bean);
    }
}
