/*
 * Lists the lines of one purchase order with code, name, quantity, unit, price per unit and
 * amount. Edit markers and brand-colored price text appear only for lines whose status is -1 or
 * 19. setNewData supplies the list and redraws, and a null list shows no rows. A tap reports the
 * line and position to OnItemClickListener and a long press reports them to
 * OnLongItemClickListener; both listeners are optional and are read when the gesture happens. The
 * two highlight colors are looked up by name from ColorsStore once in the constructor and reused
 * for every bind.
 */
package com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.PurchaseLine;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;

public class PurchaseFoodAdapter extends RecyclerView.Adapter {

    private List<PurchaseLine> dataList;
    int common_level1_base_color;
    int common_Brand1_color;
    private BaseActivityNew mActivity;

    public PurchaseFoodAdapter(BaseActivityNew activity) {
        this.mActivity = activity;
        common_Brand1_color = ColorsStore
                .getColorByName("common_Brand1_color");
        common_level1_base_color = ColorsStore
                .getColorByName("common_level1_base_color");
    }

    public PurchaseFoodAdapter(BaseActivityNew activity, boolean isCanEdit) {
        this.mActivity = activity;
        common_Brand1_color = ColorsStore
                .getColorByName("common_Brand1_color");
        common_level1_base_color = ColorsStore
                .getColorByName("common_level1_base_color");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // The adapter reports a single view type, so every row uses the same layout and holder;
        // the type value is only logged.
        Log.d("type", "onCreateViewHolder=" + type);
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_purchase_food_detail_layout, viewGroup, false);
        return new PurchaseProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        Log.d("type", "onBindViewHolder=" + position);
        // The cast holds because onCreateViewHolder only ever creates PurchaseProductViewHolder.
        PurchaseProductViewHolder holder = (PurchaseProductViewHolder) viewHolder;

        // TextUtils.isEmpty is true for both null and "", so lines without a final SKU code show
        // the placeholder text instead of a "No." code.
        if (!TextUtils.isEmpty(dataList.get(position).getSku_final_code())) {
            holder.tvProductCode.setText("No." + dataList.get(position).getSku_final_code());
        } else {
            holder.tvProductCode.setText("无编号");
        }

        // Edit markers and highlight colors only for status -1 or 19
        if (dataList.get(position).getStatusId() == -1 || dataList.get(position).getStatusId() == 19) {
            // Both branches set all three markers and both colors, so a holder recycled between an
            // editable and a locked line never keeps the other line's look.
            holder.mIvPurchaseNum.setVisibility(View.VISIBLE);
            holder.ivDrawableEdit.setVisibility(View.VISIBLE);
            holder.ivDrawablePen.setVisibility(View.VISIBLE);
            holder.tvPurchasePrice.setTextColor(common_Brand1_color);
            holder.tvPurchaseUnit.setTextColor(common_Brand1_color);
        } else {
            holder.mIvPurchaseNum.setVisibility(View.GONE);
            holder.ivDrawableEdit.setVisibility(View.GONE);
            holder.ivDrawablePen.setVisibility(View.GONE);
            holder.tvPurchasePrice.setTextColor(common_level1_base_color);
            holder.tvPurchaseUnit.setTextColor(common_level1_base_color);
        }

        holder.tvProductName.setText(dataList.get(position).getMaterialName());
        // The quantity is turned into a string by concatenation before Tools.subZeroAndDot trims
        // it; the unit goes into its own view next to it.
        holder.tvPurchaseNum.setText(Tools.subZeroAndDot(dataList.get(position).getQtyPurchase() + ""));
        holder.tvPurchaseUnit.setText(dataList.get(position).getUnit_name());
        holder.tvPurchasePrice.setText("¥" + Tools.subZeroAndTwo(dataList.get(position).getUnitPrice()) + "/" + dataList.get(position).getUnit_name());
        // The amount is read from the line here, not computed from price and quantity as
        // FoodAdapter does.
        holder.tvPurchaseAmount.setText("¥" + Tools.subZeroAndTwo(dataList.get(position).getAmount()));

        // Replaced on each bind. The listener field is checked only when tapped, so it may be set
        // after the list is shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(dataList.get(position), position,false);
                }
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onLongItemClickListener != null) {
                    onLongItemClickListener.onLongItemClick(dataList.get(position), position);
                }
                // Returning true consumes the long press, so Android does not also deliver the
                // ordinary click to the listener above.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Caches the row's ten views once per inflated layout so binding only sets their content.
     */
    public class PurchaseProductViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lLItemRoot;
        TextView tvProductCode;
        TextView tvProductName;
        TextView tvPurchaseNum;
        TextView tvPurchaseUnit;
        TextView tvPurchasePrice;
        TextView tvPurchaseAmount;
        ImageView mIvPurchaseNum;
        ImageView ivDrawableEdit;
        ImageView ivDrawablePen;

        PurchaseProductViewHolder(View itemview) {
            super(itemview);
            lLItemRoot = itemview.findViewById(R.id.ll_item_root);
            tvProductCode = itemview.findViewById(R.id.tv_product_code);
            tvProductName = itemview.findViewById(R.id.tv_product_name);
            tvPurchaseNum = itemview.findViewById(R.id.tv_purchase_num);
            tvPurchaseUnit = itemview.findViewById(R.id.tv_product_unit);
            tvPurchasePrice = itemview.findViewById(R.id.tv_pirce);
            tvPurchaseAmount = itemview.findViewById(R.id.tv_purchase_amount);
            mIvPurchaseNum = itemview.findViewById(R.id.mIvPurchaseNum);
            ivDrawableEdit = itemview.findViewById(R.id.iv_drawable_edit);
            ivDrawablePen = itemview.findViewById(R.id.iv_drawable_pen);
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {
        TextView tvAddFood;

        AddViewHolder(View itemview) {
            super(itemview);
            tvAddFood = itemview.findViewById(R.id.tv_add_food);
        }


    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list need
     * another notify call before they are drawn.
     */
    public void setNewData(List<PurchaseLine> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        /**
         *
         * @param data 点击的数据
         * @param position 点击的位置
         * @param isAdd 当前总是 false
         */
        void onItemClick(PurchaseLine data, int position, boolean isAdd);
    }

    /**
     * Package-private and set through setOnItemClickListener; while null, taps do nothing.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        this.onItemClickListener = l;
    }

    public interface OnLongItemClickListener {
        void onLongItemClick(PurchaseLine data, int position);
    }

    /**
     * While null, a long press does nothing except being consumed.
     */
    OnLongItemClickListener onLongItemClickListener;

    public void setOnLongItemClickListener(OnLongItemClickListener l) {
        this.onLongItemClickListener = l;
    }


}
