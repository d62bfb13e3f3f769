/*
 * Lists stock movement records for one item, with one row per record showing the form name, the
 * transaction quantity, the resulting stock quantity, the order number and the date. A single unit
 * name given at construction is appended to both quantity fields of every row. The transaction
 * quantity's color reflects its sign. Row taps are turned into adapter positions through the view
 * tag and passed to an optional ItemClickListener.
 */
package com.evtenix.ousicanteen.activitys.invoicing.stock.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.FoodStockChangeListBean;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.ItemClickListener;

import java.util.List;

public class StockChangeAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    private Activity mActivity;
    private List<FoodStockChangeListBean> datalist;
    /**
     * The same unit label applies to the whole list, so this adapter assumes every record belongs
     * to one stock item.
     */
    private String unit_name;

    public StockChangeAdapter(Activity activity,String unitName){
        this.mActivity=activity;
        this.unit_name=unitName;
    }

    private ItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(ItemClickListener listener){
        this.mOnItemClickListener=listener;
    }

    /**
     * Holds the list by reference and rebinds everything; a null list yields zero rows through
     * getItemCount.
     */
    public void setDataList(List<FoodStockChangeListBean> dataList) {
        this.datalist = dataList;
        notifyDataSetChanged();

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_stock_change_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder= (MyViewHolder) viewHolder;
        holder.tvChangeName.setText(datalist.get(position).getForm_name());
        // The transaction quantity is made a string by concatenation before formatting, and the
        // unit name is added as a plain suffix with no separator.
        holder.tvChangeNum.setText(Tools.subZeroAndDot(""+datalist.get(position).getQty_transaction())+unit_name);
        // Only strictly positive quantities get the green color; zero and negative quantities both
        // get the other color.
        if (datalist.get(position).getQty_transaction()>0){
            holder.tvChangeNum.setTextColor(mActivity.getResources().getColor(R.color.green_text));
        }else {
            holder.tvChangeNum.setTextColor(mActivity.getResources().getColor(R.color.yellow_fe5621));
        }

        // The stock quantity recorded with the movement uses the same unit suffix as the change
        // amount.
        holder.tvStockQty.setText(Tools.subZeroAndDot(datalist.get(position).getQty_history())+unit_name);
        holder.tvStockOrderNo.setText("单号 "+datalist.get(position).getForm_value());
        holder.tvChangeTime.setText(datalist.get(position).getTransaction_date());
        // The position tag on the whole item view is the only link between a tapped view and its
        // record in onClick.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return datalist==null?0:datalist.size();
    }

    @Override
    public void onClick(View v) {
        // The cast assumes the tag set in onBindViewHolder; this handler is attached only to views
        // that were given that tag.
        int position= (int) v.getTag();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position, v);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tvChangeName;
        private TextView tvChangeNum;
        private TextView tvStockQty;
        private TextView tvStockOrderNo;
        private TextView tvChangeTime;


        public MyViewHolder(View itemView) {
            super(itemView);
            tvChangeName=itemView.findViewById(R.id.tv_change_name);
            tvChangeNum=itemView.findViewById(R.id.tv_change_num);
            tvStockQty=itemView.findViewById(R.id.tv_stock_qty);
            tvStockOrderNo=itemView.findViewById(R.id.tv_stock_order_no);
            tvChangeTime=itemView.findViewById(R.id.tv_change_time);
        }

    }
}
