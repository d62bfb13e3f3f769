/*
 * Lists tables waiting for dishes, each showing table number, waiting minutes and dish count.
 * Tapping a row slides it sideways to reveal a serve button. listboolean holds one open flag per
 * row and allows at most one open row: a tap while any row is open rebinds every row, and binding
 * resets each row's scroll and flag. The serve button slides its row back and passes the row's
 * bean to OnServeClickListener.
 */
package com.evtenix.ousicanteen.activitys.table.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.table.bean.ServeDishTableBean;
import com.evtenix.ousicanteen.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ServeDishTableAdapter extends RecyclerView.Adapter<ServeDishTableAdapter.DishServeTableViewHolder> {
    List<ServeDishTableBean> mlist;
    OnServeClickListener mOnServeClickListener;
    private Context mContext;
    /**
     * One flag per item, true while that row is slid open; setData rebuilds it to match mlist.
     */
    List<Boolean> listboolean;
    /**
     * Pixel offset a row slides by, the value DensityUtil.dip2px returns for 70.
     */
    int count = 0;

    public ServeDishTableAdapter(Context mContext) {
        this.mContext = mContext;
        count = DensityUtil.dip2px(mContext, 70);
    }

    @Override
    public DishServeTableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_table_serve_dish_table_view_layout, parent, false);
        return new DishServeTableViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final DishServeTableViewHolder holder, final int position) {
        holder.mTvTableNumber.setText(mlist.get(position).getTable_number());
        holder.mTvWaitTime.setText("已等待：" + mlist.get(position).getMinutes() + "分钟");
        holder.mTvDishNum.setText(mlist.get(position).getQty() + "");
        // Recycled views may still be scrolled, so every bind starts the row closed and clears its
        // flag.
        holder.itemView.scrollTo(0, 0);
        if (listboolean.get(position)) {
            listboolean.set(position, false);
        }
        holder.mRlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row opens only when no flag is set. Otherwise notifyDataSetChanged rebinds all
                // rows and closes the open one, so the tap closes rather than opens.
                boolean isStart = true;
                for (int i = 0; i < listboolean.size(); i++) {
                    if (listboolean.get(i)) {
                        isStart = false;
                        break;
                    }
                }
                if (isStart) {
                    holder.itemView.scrollTo(count, 0);
                    listboolean.set(position, true);
                } else {
                    notifyDataSetChanged();
                }
            }
        });
        holder.mTvServeDish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnServeClickListener != null) {
                    // Slides back by count but leaves this row's flag set, so the next row tap
                    // rebinds all rows instead of opening one. Without a listener the tap does
                    // nothing.
                    holder.itemView.scrollBy(-count, 0);
                    mOnServeClickListener.onServeClick(mlist.get(position));
                }
            }
        });
    }

    /**
     * The list must be non-null because its size sets the flag count. Until this runs,
     * getItemCount reports 0, so no bind reads the still-null listboolean.
     */
    public void setData(List<ServeDishTableBean> list) {
        mlist = list;
        listboolean = new ArrayList<>();
        for (int i = 0; i < mlist.size(); i++) {
            listboolean.add(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    public class DishServeTableViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvTableNumber;
        private TextView mTvWaitTime;
        private TextView mTvDishNum;
        private TextView mTvServeDish;
        private RelativeLayout mRlItem;

        public DishServeTableViewHolder(View itemView) {
            super(itemView);
            mTvTableNumber = (TextView) itemView.findViewById(R.id.tv_table_number);
            mTvWaitTime = (TextView) itemView.findViewById(R.id.tv_wait_time);
            mTvDishNum = (TextView) itemView.findViewById(R.id.tv_dish_num);
            mTvServeDish = (TextView) itemView.findViewById(R.id.tv_serve_dishes);
            mRlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }


    public void setOnServeClickListener(OnServeClickListener onServeClickListener) {
        mOnServeClickListener = onServeClickListener;
    }

    /**
     * Callback receiving the bean of the row whose serve button was tapped.
     */
    public interface OnServeClickListener {
        void onServeClick(ServeDishTableBean bean);
    }
}
