/*
 * Lists the lines of a table order so that a count can be chosen for each dish, using plus and
 * minus buttons that change choiseqty directly on the bean. Each row shows the dish name, the unit
 * price times the ordered quantity, the chosen count and the amount. The line's progress picks the
 * button icons and whether a status text or a status icon is shown. Only lines with progress 0 or
 * 1 react to the buttons, and the count is kept between 0 and qty. The adapter holds the list from
 * setData by reference, so the chosen counts end up on the caller's beans.
 */
package com.evtenix.ousicanteen.activitys.table.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.table.bean.TableOrderLineBean;

import java.util.List;

public class TableReturnDishAdapter extends RecyclerView.Adapter<TableReturnDishAdapter.ReturnDishViewHolder> {

    /**
     * This is the same list object passed to setData, and its beans carry the chosen counts.
     */
    List<TableOrderLineBean> mList;

    private Context mContext;

    public TableReturnDishAdapter(Context context) {
        mContext = context;

    }

    @NonNull
    @Override
    public ReturnDishViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_table_order_reback_dish_view_layout, parent, false);
        return new ReturnDishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ReturnDishViewHolder holder, final int position) {
        holder.mTvDishName.setText(mList.get(position).getItem_name());
        // For a unit price of 12 and a quantity of 3 this reads "12元*3份".
        holder.mTvQty.setText(mList.get(position).getUnit_price()+"元*"+mList.get(position).getQty()+"份");
        holder.mTvNum.setText(mList.get(position).getChoiseqty()+"");
        holder.mTvAmount.setText("¥"+mList.get(position).getAmount());
        // Progress 1 and 0 use the normal icons, while -1 and -2 use the alternate "_b" icons. A
        // value outside these four matches no case, so the views keep whatever the row's previous
        // bind set.
        switch (mList.get(position).getProgress()){
            case 1://已上菜
                holder.mIbtnAdd.setBackgroundResource(R.mipmap.ic_add);
                holder.mIbtnReduce.setBackgroundResource(R.mipmap.ic_reduce);
                holder.mTvStatus.setText("已上菜");
                holder.mTvStatus.setVisibility(View.VISIBLE);
                // In every case exactly one of the status text and the status icon is visible.
                holder.mIvStatus.setVisibility(View.GONE);
                break;
            case 0://等待上菜
                holder.mIbtnAdd.setBackgroundResource(R.mipmap.ic_add);
                holder.mIbtnReduce.setBackgroundResource(R.mipmap.ic_reduce);
                holder.mTvStatus.setVisibility(View.GONE);
                holder.mIvStatus.setVisibility(View.VISIBLE);
                holder.mIvStatus.setBackgroundResource(R.mipmap.ic_wait_serve);
                break;
            case -1://退菜
                holder.mIbtnAdd.setBackgroundResource(R.mipmap.ic_add_b);
                holder.mIbtnReduce.setBackgroundResource(R.mipmap.ic_reduce_b);
                holder.mTvStatus.setVisibility(View.GONE);
                holder.mIvStatus.setVisibility(View.VISIBLE);
                holder.mIvStatus.setBackgroundResource(R.mipmap.ic_back_dish);
                break;
            case -2://已取消
                holder.mIbtnAdd.setBackgroundResource(R.mipmap.ic_add_b);
                holder.mIbtnReduce.setBackgroundResource(R.mipmap.ic_reduce_b);
                holder.mTvStatus.setText("已取消");
                holder.mTvStatus.setVisibility(View.VISIBLE);
                holder.mIvStatus.setVisibility(View.GONE);
                break;
        }
        // Listeners read the bean at the position captured when the row was bound.
        holder.mIbtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button only raises the count below the ordered qty. With qty 2 and a
                // count of 1, one tap gives 2, and a further tap leaves it at 2.
                if (mList.get(position).getProgress() == 0 || mList.get(position).getProgress() == 1) {
                    if (mList.get(position).getChoiseqty() < mList.get(position).getQty()) {
                        int count = mList.get(position).getChoiseqty() +1;
                        mList.get(position).setChoiseqty(count);
                        // Only the count text is updated, with no adapter notification, so the
                        // amount text and the rest of the row stay as they were bound.
                        holder.mTvNum.setText(count+"");
                    }
                }
            }
        });
        holder.mIbtnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same progress check as the add button, so lines at -1 or -2 ignore this
                // button too.
                if (mList.get(position).getProgress() == 0 || mList.get(position).getProgress() == 1) {
                // The count never goes below 0. A count of 1 drops to 0, and a further tap leaves
                // it at 0.
                if (mList.get(position).getChoiseqty() > 0) {
                    int count = mList.get(position).getChoiseqty() -1;
                    mList.get(position).setChoiseqty(count);
                    holder.mTvNum.setText(count+"");
                }
            }}
        });
    }

    /**
     * Counts from earlier edits are kept only if the new list carries them on its beans, because
     * binding shows choiseqty as stored.
     */
    public void setData(List<TableOrderLineBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows until setData runs.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the row's child views once, so that binding and the button listeners reuse them.
     */
    public class ReturnDishViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvDishName;
        private TextView mTvQty;
        private TextView mTvAmount;
        private TextView mTvStatus;
        private ImageView mIvStatus;
        private ImageButton mIbtnReduce;
        private ImageButton mIbtnAdd;
        private TextView mTvNum;

        public ReturnDishViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvDishName = itemView.findViewById(R.id.tv_dish_name);
            mTvQty = itemView.findViewById(R.id.tv_qty);
            mTvAmount = itemView.findViewById(R.id.tv_amount);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mIvStatus = itemView.findViewById(R.id.iv_status);
            mIbtnReduce = itemView.findViewById(R.id.ibtn_reduce);
            mIbtnAdd = itemView.findViewById(R.id.ibtn_add);
            mTvNum = itemView.findViewById(R.id.tv_num);

        }
    }
}
