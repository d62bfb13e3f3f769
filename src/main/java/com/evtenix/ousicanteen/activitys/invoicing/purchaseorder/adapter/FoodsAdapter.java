/*
 * Selectable list of materials: each row shows code, name, quantity with unit and price per unit,
 * plus a marker that mirrors the item's selected flag. The adapter itself is the click listener
 * for every row. The row's position is stored as the view tag during binding, so onClick can find
 * the item, flip its flag, redraw, and then notify the optional ItemClickListener. Selection state
 * lives on the MaterialJs objects in the list passed to setDataList, so the caller sees the
 * changes in its own list.
 */
package com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.MaterialJs;
import com.evtenix.ousicanteen.widget.ItemClickListener;

import java.util.List;

public class FoodsAdapter extends RecyclerView.Adapter<FoodsAdapter.ProductViewHolder> implements View.OnClickListener {

    private BaseActivityNew mActivity;
    private List<MaterialJs> dataList;

    public FoodsAdapter(BaseActivityNew activity) {
        this.mActivity = activity;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ProductViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_material_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        MaterialJs materialJs = dataList.get(position);
        String skuCode = materialJs.getProduct_code();
        holder.tvFoodCode.setText(skuCode);
        holder.tvFoodName.setText(materialJs.getProduct_name());
        String unit = materialJs.getUnit_name();
        // With no unit name the quantity is shown alone, while the price below puts "-" in its
        // place, so a price of 12.5 with no unit reads "¥12.5/-".
        holder.tvTotalCount.setText(materialJs.getQty()+ (TextUtils.isEmpty(unit) ? "" : unit));
        holder.tvPrice.setText("¥"+materialJs.getProduct_price()+"/"+(TextUtils.isEmpty(unit)?"-":unit));

        holder.ivSelFood.setSelected(materialJs.isSelected());
        // Cleared on every bind so a recycled row never keeps storage text from an earlier item.
        holder.tvStorageInfo.setText("");
        holder.rlItemRoot.setTag(position);
        holder.rlItemRoot.setOnClickListener(this);

    }

    public void setDataList(List<MaterialJs> data) {
        dataList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder{


        private LinearLayout rlItemRoot;
        private TextView tvStorageInfo;
        private TextView tvFoodCode;
        private ImageView ivSelFood;
        private TextView tvFoodName;
        private TextView tvTotalCount;
        private TextView tvPrice;

        ProductViewHolder(View itemview) {
            super(itemview);
            rlItemRoot = itemview.findViewById(R.id.rl_item_root);
            tvFoodCode = itemview.findViewById(R.id.food_code);
            ivSelFood = itemview.findViewById(R.id.iv_sel_food);
            tvFoodName = itemview.findViewById(R.id.tv_material_name);
            tvTotalCount = itemview.findViewById(R.id.total_count);
            tvPrice = itemview.findViewById(R.id.tv_price);
            tvStorageInfo = itemview.findViewById(R.id.tv_storage_info);

        }

    }

    @Override
    public void onClick(View view) {
        // The tag holds the adapter position set in onBindViewHolder. The full redraw below
        // rebinds every row, which refreshes both the selection markers and the tags. The listener
        // runs after the flag has changed, so it reads the new state.
        int tagPosition = (int)view.getTag();
        boolean selected = dataList.get(tagPosition).isSelected();
        dataList.get(tagPosition).setSelected(!selected);
        notifyDataSetChanged();
        if (mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(tagPosition,view);
        }
    }

    private ItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
