/*
 * Lists hand-over records, one row per HandOverBean. setData stores the caller's list and redraws.
 * Each row shows the user's name, the total amount, and the cash received and paid out, each
 * amount passed through Tools.getTwoBeoforePoint before display. A tap hands the row's bean to the
 * listener set with setOnItemClickListener, if one is set.
 */
package com.evtenix.ousicanteen.activitys.table.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;

public class HandOverAdapter extends RecyclerView.Adapter<HandOverAdapter.HandOverViewHolder> {

    private Context mContext;
    /**
     * Null until setData; getItemCount then reports 0.
     */
    private List<HandOverBean> mlist;

    public HandOverAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public HandOverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_table_hand_over_list_view_layout,parent,false);
        return new HandOverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HandOverViewHolder holder, final int position) {
        holder.mTvName.setText(mlist.get(position).getUser_truename());
        // Prefixing an empty string makes the argument a String, so setText receives text whatever
        // type the formatter returns.
        holder.mTvAmount.setText(""+ Tools.getTwoBeoforePoint(mlist.get(position).getTotal_amount()));
        // The income and outgoing lines carry the fixed labels 现金实收： (cash received) and 现金支出：
        // (cash paid out) ahead of the formatted amounts.
        holder.mTvIncome.setText("现金实收："+Tools.getTwoBeoforePoint(mlist.get(position).getIn_amount()));
        holder.mTvReback.setText("现金支出："+Tools.getTwoBeoforePoint(mlist.get(position).getOut_amount()));
        // Replaced on each bind. It uses the position passed to this bind and does nothing without
        // a listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlistener != null){
                    mlistener.onClick(mlist.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist==null?0:mlist.size();
    }

    /**
     * Keeps the list reference, not a copy, and redraws every row; passing null empties the view.
     */
    public void setData(List<HandOverBean> list){
        this.mlist = list;
        notifyDataSetChanged();
    }

    /**
     * Finds the four text views once per inflated row for reuse across binds.
     */
    public class HandOverViewHolder extends RecyclerView.ViewHolder{

        private TextView mTvName, mTvAmount, mTvIncome, mTvReback;

        public HandOverViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvAmount = itemView.findViewById(R.id.tv_amount);
            mTvIncome = itemView.findViewById(R.id.tv_income);
            mTvReback = itemView.findViewById(R.id.tv_reback);
        }
    }

    /**
     * Optional callback, null until setOnItemClickListener is called.
     */
    private OnItemClickListener mlistener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mlistener = listener;
    }

    public interface OnItemClickListener{
        void onClick(HandOverBean handOverBean);
    }
}
