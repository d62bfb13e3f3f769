/*
 * Adapter for the dishes waiting to be served at a table. It inflates a row whose holder caches
 * the dish-name, quantity, status text, status icon and action views. getItemCount returns 0 and
 * onBindViewHolder does nothing, so a RecyclerView using this adapter shows no rows and does not
 * call the create or bind methods.
 */
package com.evtenix.ousicanteen.activitys.table.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;

public class TableWaitServeDishAdapter extends RecyclerView.Adapter<TableWaitServeDishAdapter.WaitViewHolder> {

    private Context mContext;

    private int Type = 0;

    @NonNull
    @Override
    public WaitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but leaves attaching to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_table_wait_serve_dish_view_layout,parent,false);
        return new WaitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WaitViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }


    /**
     * Caches the five row views by id once per inflated row, so a bind would not need to look them
     * up again.
     */
    public class WaitViewHolder extends RecyclerView.ViewHolder{

        private TextView mTvDishName, mTvQty, mTvStatus;// 菜名\数量\状态
        private ImageView mIvStatus;// 状态图标
        private TextView mTvOperation;//操作

        public WaitViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvDishName = itemView.findViewById(R.id.tv_dish_name);
            mTvQty = itemView.findViewById(R.id.tv_qty);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mIvStatus = itemView.findViewById(R.id.iv_status);
            mTvOperation = itemView.findViewById(R.id.tv_operation);
        }
    }

}
