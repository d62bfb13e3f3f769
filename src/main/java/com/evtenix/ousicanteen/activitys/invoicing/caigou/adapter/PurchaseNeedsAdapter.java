/*
 * Lists material purchase lines, each showing the material name, the purchase quantity with its
 * unit, the unit price per unit and a line total of unit price times quantity formatted by
 * Tools.getDoubleTwoPoint. Item clicks go to an optional OnItemClickListener set after
 * construction, which receives the item and its position; while none is set, clicks do nothing.
 * setNewData swaps the list reference and redraws all rows, and a null list shows no rows.
 */
package com.evtenix.ousicanteen.activitys.invoicing.caigou.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.PurcharseItemJs;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;

public class PurchaseNeedsAdapter extends RecyclerView.Adapter<PurchaseNeedsAdapter.PurchaseNeedViewHolder> {
    private BaseActivityNew mActivity;
    private List<PurcharseItemJs> dataList;
    OnItemClickListener mlistener;
    public PurchaseNeedsAdapter(BaseActivityNew activity, List<PurcharseItemJs> list) {
        this.dataList=list;
        this.mActivity=activity;
    }

    @NonNull
    @Override
    public PurchaseNeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int ViewType) {
        View v=mActivity.getLayoutInflater().inflate(R.layout.item_purchase_needs_food_layout,parent,false);
        return new PurchaseNeedViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PurchaseNeedViewHolder holder, final int position) {
        holder.tvFoodName.setText(dataList.get(position).getMaterialName() );
        // The quantity's string form is followed directly by the unit name, with no space between
        // them.
        holder.tvFoodNum.setText(dataList.get(position).getQtyPurchase() + dataList.get(position).getUnitName())  ;
        holder.tvPrice.setText("¥"+dataList.get(position).getUnitPrice()+"/"+dataList.get(position).getUnitName());
        // The unit price is a string that must parse as a number, or Double.parseDouble throws;
        // for example, price "3.5" and quantity 4 give 14.0 before two-decimal formatting.
        holder.tvFoodAmount.setText("¥"+ Tools.getDoubleTwoPoint(Double.parseDouble(dataList.get(position).getUnitPrice())* dataList.get(position).getQtyPurchase()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional, so a click before setOnItemClickListener is ignored.
                if(mlistener!=null){
                    mlistener.onItemClick(dataList.get(position),position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList==null?0:dataList.size();
    }

    public void setNewData(List<PurcharseItemJs> list){
        this.dataList=list;
        notifyDataSetChanged();
    }

    public class PurchaseNeedViewHolder extends RecyclerView.ViewHolder{
        TextView tvFoodName;
        TextView tvFoodNum;
        TextView tvPrice;
        TextView tvFoodAmount;
        public PurchaseNeedViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFoodName=itemView.findViewById(R.id.tv_food_name);
            tvPrice=itemView.findViewById(R.id.tv_unit_price);
            tvFoodNum=itemView.findViewById(R.id.tv_food_num);
            tvFoodAmount=itemView.findViewById(R.id.tv_food_amount);
        }
    }

    /**
     * Can be called at any time; rows bound earlier pick up the new listener on their next click,
     * because the field is read at click time.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mlistener=listener;
    }
    /**
     * Callback that receives the clicked purchase item together with its adapter position.
     */
    public interface OnItemClickListener{
        void onItemClick(PurcharseItemJs js, int position);
    }

}
