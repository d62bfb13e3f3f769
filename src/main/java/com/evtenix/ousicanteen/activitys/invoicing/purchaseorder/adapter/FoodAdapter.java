/*
 * Read-only list of purchase lines, each showing the material name, the quantity with its unit,
 * the unit price per unit, and a line total computed on the device. setNewData swaps in the list
 * reference and redraws; a null list shows no rows.
 */
package com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.PurchaseLine;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;

public class FoodAdapter  extends RecyclerView.Adapter<FoodAdapter.PurchaseFoodViewHolder>{

    private BaseActivityNew mActivity;
    private List<PurchaseLine> dataList;

    public FoodAdapter(BaseActivityNew activity){
        this.mActivity = activity;
    }

    @Override
    public PurchaseFoodViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_purchase_needs_food_layout, viewGroup, false);
        return new PurchaseFoodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PurchaseFoodViewHolder holder, int position) {
        holder.tvFoodName.setText(dataList.get(position).getMaterialName());
        // The unit name is appended straight after the formatted quantity, with no space between
        // them.
        holder.tvFoodNum.setText(Tools.getDoubleTwoPoint(dataList.get(position).getQtyPurchase())+dataList.get(position).getUnitName());
        holder.tvPrice.setText("¥" + Tools.getDoubleTwoPoint(dataList.get(position).getUnitPrice())+"/"+dataList.get(position).getUnitName());
        // The total is recomputed from unit price times purchased quantity rather than read from
        // the line: a price string "3.5" and a quantity of 2 give 7.0 before formatting.
        // Double.parseDouble throws for a null or non-numeric price string, which would fail this
        // bind.
        holder.tvFoodAmount.setText("¥"+Tools.getDoubleTwoPoint(Double.parseDouble(dataList.get(position).getUnitPrice()) * dataList.get(position).getQtyPurchase()));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public  class PurchaseFoodViewHolder extends RecyclerView.ViewHolder{
        TextView tvFoodName;
        TextView tvPrice;
        TextView tvFoodNum;
        TextView tvFoodAmount;

        public PurchaseFoodViewHolder(View itemView) {
            super(itemView);
            tvFoodName =  itemView.findViewById(R.id.tv_food_name);
            tvPrice = itemView.findViewById(R.id.tv_unit_price);
            tvFoodNum = itemView.findViewById(R.id.tv_food_num);
            tvFoodAmount = itemView.findViewById(R.id.tv_food_amount);
        }
    }

    public void setNewData(List<PurchaseLine> list){
        dataList = list;
        notifyDataSetChanged();
    }
}
