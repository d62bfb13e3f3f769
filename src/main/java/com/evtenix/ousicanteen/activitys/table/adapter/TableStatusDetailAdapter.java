/*
 * Renders the table-status cards. setData stores the caller's list of TableBean and redraws.
 * getItemCount reports the list's size, or 0 before setData. onBindViewHolder turns each bean's
 * status flags and order figures into a table number, either a free label or a message line, an
 * optional payment label and up to five coloured badges. Tapping a card passes that row's bean to
 * the listener set through setmOnItemClickListener, if one is set. The adapter keeps the caller's
 * list reference rather than a copy, so later edits to that list appear only after another setData
 * or notify call.
 */
package com.evtenix.ousicanteen.activitys.table.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.table.bean.TableBean;

import java.util.ArrayList;
import java.util.List;

public class TableStatusDetailAdapter extends RecyclerView.Adapter<TableStatusDetailAdapter.TableViewHolder> {

    /**
     * Activity used both to inflate rows and to resolve colour resources while binding.
     */
    private Activity mContent;
    /**
     * Rows to show; null until setData is called, which getItemCount treats as an empty list.
     */
    private List<TableBean> mlist;

    public TableStatusDetailAdapter(Activity content) {
        this.mContent = content;
    }


    @NonNull
    @Override
    public TableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving it to RecyclerView to add the view.
        View view = LayoutInflater.from(mContent).inflate(R.layout.item_table_status_view_layout,parent,false);
        return new TableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TableViewHolder holder, final int position) {
        holder.mTvTableNumber.setText(mlist.get(position).getTable_number());
        // An empty flag of 1 shows the free label and hides every other status view. Holders are
        // recycled, so both branches set each view's visibility explicitly to keep a previous
        // table's state from showing on this row.
        if (mlist.get(position).getTableStatus().getEmpty() == 1){
            holder.mTvFree.setVisibility(View.VISIBLE);
            holder.mTvMessage.setVisibility(View.GONE);
            holder.mTvStatusIc1.setVisibility(View.GONE);
            holder.mTvStatusIc2.setVisibility(View.GONE);
            holder.mTvStatusIc3.setVisibility(View.GONE);
            holder.mTvStatusIc4.setVisibility(View.GONE);
            holder.mTvStatusIc5.setVisibility(View.GONE);
            // A free table's number is drawn in gray; the occupied branch below switches it back
            // to dark text.
            holder.mTvTableNumber.setTextColor(mContent.getResources().getColor(R.color.border_gray));
            holder.mTvPayStatus.setVisibility(View.GONE);
        }else {
            // The payment label shows only when a paying flag is set, and not_paying 1 wins. With
            // not_paying 0 and yes_paying 1 it reads 已支付 (paid) in light gray. With not_paying 1
            // it reads 待支付 (awaiting payment) in dark text, whatever yes_paying holds.
            if (mlist.get(position).getTableStatus().getNot_paying() == 0 && mlist.get(position).getTableStatus().getYes_paying() == 0 ){
                holder.mTvPayStatus.setVisibility(View.GONE);
            }else {
                holder.mTvPayStatus.setVisibility(View.VISIBLE);
                if (mlist.get(position).getTableStatus().getNot_paying() == 1){
                    holder.mTvPayStatus.setTextColor(mContent.getResources().getColor(R.color.dark_333333));
                    holder.mTvPayStatus.setText("待支付");
                }else {
                    holder.mTvPayStatus.setTextColor(mContent.getResources().getColor(R.color.color_cccccc));
                    holder.mTvPayStatus.setText("已支付");
                }
            }
            holder.mTvFree.setVisibility(View.GONE);
            holder.mTvMessage.setVisibility(View.VISIBLE);
            // Clearing the message first means a table with none of the dining, ordering or
            // waiting flags shows an empty line instead of text left by a recycled row.
            holder.mTvMessage.setText("");
            holder.mTvTableNumber.setTextColor(mContent.getResources().getColor(R.color.dark_333333));
            // The five badge views in display order; badges are packed from the first slot onward
            // rather than tied to fixed positions.
            List<TextView> badgeSlots = new ArrayList<>();
            badgeSlots.add(holder.mTvStatusIc1);
            badgeSlots.add(holder.mTvStatusIc2);
            badgeSlots.add(holder.mTvStatusIc3);
            badgeSlots.add(holder.mTvStatusIc4);
            badgeSlots.add(holder.mTvStatusIc5);
            // Badge codes are appended in a fixed priority: dining, ordering, waiting, call
            // service, urging. With at most five flags the list never outgrows the five slots.
            List<String> list = new ArrayList<>();
            if (mlist.get(position).getTableStatus().getDining() == 1){
                list.add("餐");
                // Minutes, then served over total dishes with the served count wrapped in an
                // orange font tag, parsed by Html.fromHtml. For example, minutes 12,
                // already_serving 3 and total_sku 5 give 12分钟(3/5菜) with the 3 coloured.
                String s = mlist.get(position).getOrders().getMinutes()+"分钟(<font color='#fc846c'>"+mlist.get(position).getOrders().getAlready_serving()+"</font>/" +mlist.get(position).getOrders().getTotal_sku()+"菜)";
                holder.mTvMessage.setText(Html.fromHtml(s));
            }
            if (mlist.get(position).getTableStatus().getOrdering() == 1){
                list.add("点");
                // Ordering and waiting write the message only when dining is 0, so the dining
                // progress text takes precedence. When ordering and waiting are both set without
                // dining, waiting's progress text overwrites 点餐中....
                if (mlist.get(position).getTableStatus().getDining() == 0){
                    holder.mTvMessage.setText("点餐中...");
                }
            }
            if (mlist.get(position).getTableStatus().getWaiting() == 1){
                list.add("等");
                if (mlist.get(position).getTableStatus().getDining() == 0){
                    String s = mlist.get(position).getOrders().getMinutes()+"分钟(<font color='#fc846c'>"+mlist.get(position).getOrders().getAlready_serving()+"</font>/" +mlist.get(position).getOrders().getTotal_sku()+"菜)";
                    holder.mTvMessage.setText(Html.fromHtml(s));
                }
            }
            if (mlist.get(position).getTableStatus().getCallservice() == 1){
                list.add("呼");
            }
            if (mlist.get(position).getTableStatus().getUrgeing() == 1){
                list.add("催");
            }
            // Slot i takes the i-th collected code and gets that code's text and outlined-circle
            // background; slots past the list size are hidden. For example, dining plus urging
            // puts 餐 in slot 1 with the black circle and 催 in slot 2 with the yellow one, and
            // slots 3 to 5 are gone.
            for (int i = 0;i<badgeSlots.size();i++){
                if (i < list.size()){
                    switch (list.get(i)){
                        case "餐":
                            badgeSlots.get(i).setVisibility(View.VISIBLE);
                            badgeSlots.get(i).setBackgroundResource(R.drawable.shape_stroke_circle_black_table_status);
                            badgeSlots.get(i).setText("餐");
                            break;
                        case "呼":
                            badgeSlots.get(i).setVisibility(View.VISIBLE);
                            badgeSlots.get(i).setBackgroundResource(R.drawable.shape_stroke_circle_red_table_status);
                            badgeSlots.get(i).setText("呼");
                            break;
                        case "等":
                            badgeSlots.get(i).setVisibility(View.VISIBLE);
                            badgeSlots.get(i).setBackgroundResource(R.drawable.shape_stroke_circle_blue_table_status);
                            badgeSlots.get(i).setText("等");
                            break;
                        case "点":
                            badgeSlots.get(i).setVisibility(View.VISIBLE);
                            badgeSlots.get(i).setBackgroundResource(R.drawable.shape_stroke_circle_green_table_status);
                            badgeSlots.get(i).setText("点");
                            break;
                        case "催":
                            badgeSlots.get(i).setVisibility(View.VISIBLE);
                            badgeSlots.get(i).setBackgroundResource(R.drawable.shape_stroke_circle_yellow_table_status);
                            badgeSlots.get(i).setText("催");
                            break;
                    }
                }else {
                    badgeSlots.get(i).setVisibility(View.GONE);
                }
            }
        }
        // A new listener is set on every bind. It reads the bean at the position passed to this
        // bind and does nothing while no listener is registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(mlist.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist==null?0:mlist.size();
    }

    /**
     * Replaces the list reference and redraws every row; passing null empties the view.
     */
    public void setData(List<TableBean> list){
        this.mlist = list;
        notifyDataSetChanged();
    }


    /**
     * Finds the row's views once per inflated row, so binding does not repeat findViewById calls.
     */
    public class TableViewHolder extends RecyclerView.ViewHolder{

        private TextView mTvTableNumber;// 桌号
        private TextView mTvMessage; // 就餐时间以及上菜进度
        private TextView mTvStatusIc1,mTvStatusIc2,mTvStatusIc3,mTvStatusIc4,mTvStatusIc5; // 状态
        private TextView mTvFree;  // 空闲
        private TextView mTvPayStatus;// 支付状态

        public TableViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTableNumber = itemView.findViewById(R.id.tv_table_number);
            mTvMessage = itemView.findViewById(R.id.tv_table_message);
            mTvStatusIc1 = itemView.findViewById(R.id.status_ic1);
            mTvStatusIc2 = itemView.findViewById(R.id.status_ic2);
            mTvStatusIc3 = itemView.findViewById(R.id.status_ic3);
            mTvStatusIc4 = itemView.findViewById(R.id.status_ic4);
            mTvStatusIc5 = itemView.findViewById(R.id.status_ic5);
            mTvFree = itemView.findViewById(R.id.tv_free);
            mTvPayStatus = itemView.findViewById(R.id.tv_pay_status);
        }
    }

    /**
     * Optional click callback, null until setmOnItemClickListener is called.
     */
    OnItemClickListener mOnItemClickListener;

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Receives the TableBean of the tapped card.
     */
    public interface OnItemClickListener{
        void onItemClick(TableBean bean);
    }
}
