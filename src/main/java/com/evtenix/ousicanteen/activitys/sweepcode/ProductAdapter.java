/*
 * Fills item_sweepcode_product rows from an order's product lines, one row per list entry,
 * inflated with the activity's layout inflater. Every bind sets each view's text and visibility,
 * so a recycled row never keeps a previous dish's struck price, discount label or refund note on
 * screen. Amounts are derived from the line's original and discount amounts rather than read as a
 * ready total.
 */
package com.evtenix.ousicanteen.activitys.sweepcode;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.TableOrderJs;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;

/**
 * The dishes of a scan-code order: name and spec, count, the amount paid with the original price
 * struck through when a discount applies, the discount name and any refund note.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
    private BaseActivityNew mActivity;
    /**
     * May be null, which shows no rows; it is held by reference, so a caller that changes it has
     * to notify the adapter.
     */
    private List<TableOrderJs.OrderProductInfoItem> dataList;

    public ProductAdapter(BaseActivityNew activity, List<TableOrderJs.OrderProductInfoItem> dataList) {
        this.mActivity = activity;
        this.dataList = dataList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_sweepcode_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        TableOrderJs.OrderProductInfoItem item = dataList.get(position);
        holder.tvProductName.setText(item.getProduct_name());
        // A null or empty spec name becomes blank text.
        holder.tvItemName.setText(TextUtils.isEmpty(item.getItem_name()) ? "" : item.getItem_name());
        holder.tvQty.setText("x" + item.getQty());
        // Paid amount is original minus discount, formatted by Tools.to2dotString; for example, an
        // original of 28.00 with a discount of 5.00 shows ¥23.00.
        holder.tvAmount.setText("¥" + Tools.to2dotString(item.getOriginal_amount() - item.getDiscount_amount()));
        // The struck original price appears only for a positive discount; zero leaves just the
        // paid amount, which then equals the original.
        if (item.getDiscount_amount() > 0) {
            holder.tvOriginalAmount.setVisibility(View.VISIBLE);
            holder.tvOriginalAmount.setText("¥" + Tools.to2dotString(item.getOriginal_amount()));
            // OR-ing adds the strike-through while keeping the view's other paint flags.
            holder.tvOriginalAmount.setPaintFlags(holder.tvOriginalAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.tvOriginalAmount.setVisibility(View.GONE);
        }
        // Visibility follows whether a discount name exists; the text is set either way, so a null
        // name only blanks a hidden view.
        holder.tvDiscountName.setVisibility(TextUtils.isEmpty(item.getDiscount_name()) ? View.GONE : View.VISIBLE);
        holder.tvDiscountName.setText(item.getDiscount_name());
        // Same rule for the refund note: the view shows only when the line carries a refund
        // description.
        holder.tvRefund.setVisibility(TextUtils.isEmpty(item.getRefund_description()) ? View.GONE : View.VISIBLE);
        holder.tvRefund.setText(item.getRefund_description());
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvProductName;
        private final TextView tvItemName;
        private final TextView tvQty;
        private final TextView tvAmount;
        private final TextView tvOriginalAmount;
        private final TextView tvDiscountName;
        private final TextView tvRefund;

        ProductViewHolder(View itemView) {
            super(itemView);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            tvQty = itemView.findViewById(R.id.tv_qty);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvOriginalAmount = itemView.findViewById(R.id.tv_original_amount);
            tvDiscountName = itemView.findViewById(R.id.tv_discount_name);
            tvRefund = itemView.findViewById(R.id.tv_refund);
        }
    }
}
