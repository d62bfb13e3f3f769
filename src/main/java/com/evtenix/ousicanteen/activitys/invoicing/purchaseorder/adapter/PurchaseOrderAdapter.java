/*
 * Binds a list of purchase orders to RecyclerView rows and reports row taps to a registered
 * listener. Each row shows the order number, dates, vendor, buyer, amount and a colored status
 * label. The list comes from the constructor or from setNewDate, which replaces it and redraws
 * every row; until one of these supplies a list, the adapter shows no rows. Rows are inflated with
 * the hosting activity's inflater, and the three status colors are fetched once, when the adapter
 * is built.
 */
package com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.purchasebean.PurchaseOrderBackBean;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;

public class PurchaseOrderAdapter extends RecyclerView.Adapter<PurchaseOrderAdapter.PurchaseOrderViewHolder> {

    private BaseActivityNew mActivity;
    private List<PurchaseOrderBackBean> mData;
    /**
     * Optional tap callback; taps do nothing while it is null.
     */
    private PurchaseOrderAdapter.OnItemClickListener mlistener;
    /**
     * Status colors looked up by name from ColorsStore in either constructor, so binding a row
     * never looks them up again.
     */
    int common_red1_danger_color;
    int common_orange1_tips_color;
    int common_green_complete_color;

    /**
     * Leaves the list null, so getItemCount reports zero until setNewDate is called.
     */
    public PurchaseOrderAdapter(BaseActivityNew activity) {
        mActivity = activity;
        common_red1_danger_color = ColorsStore.getColorByName("common_red1_danger_color");
        common_orange1_tips_color = ColorsStore.getColorByName("common_orange1_tips_color");
        common_green_complete_color = ColorsStore.getColorByName("common_green_complete_color");
    }

    public PurchaseOrderAdapter(BaseActivityNew activity, List<PurchaseOrderBackBean> data) {
        mActivity = activity;
        mData = data;
        common_red1_danger_color = ColorsStore.getColorByName("common_red1_danger_color");
        common_orange1_tips_color = ColorsStore.getColorByName("common_orange1_tips_color");
        common_green_complete_color = ColorsStore.getColorByName("common_green_complete_color");
    }

    @Override
    public PurchaseOrderAdapter.PurchaseOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mActivity.getLayoutInflater().inflate(R.layout.item_purchase_order_layout, parent, false);
        return new PurchaseOrderAdapter.PurchaseOrderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final PurchaseOrderAdapter.PurchaseOrderViewHolder viewHolder, int position) {
        // The bean getters for these text fields return "-" instead of null, so a missing value
        // shows as a dash.
        viewHolder.tvPurchaseNumber.setText(mData.get(position).getPurchase_number());
        viewHolder.tvCreateDate.setText(mData.get(position).getCreated_date());
        viewHolder.tvVendorName.setText(mData.get(position).getVendor_name());
        viewHolder.tvPurchaseUser.setText(mData.get(position).getUser_truename());
        viewHolder.tvPurchaseDate.setText(mData.get(position).getPurchase_date());
        // The amount is formatted by Tools.subZoDoubleFourPoint and prefixed with the ¥ sign.
        viewHolder.tvPurchaseAmount.setText("¥" + Tools.subZoDoubleFourPoint(mData.get(position).getAmount()));
        // status code -> label and color
        switch (mData.get(position).getStatus_id()) {
            // Codes 220 and 300 share the completed label in green; 19, 20 and 210 each get their
            // own label in orange; 400 gets the closed label in red. Any other code sets nothing,
            // so the status view keeps the text and color of its last binding.
            case 220:
            case 300:
                viewHolder.tvStatus.setText("采购完成");
                viewHolder.tvStatus.setTextColor(common_green_complete_color);
                break;
            case 19:
                viewHolder.tvStatus.setText("待采购");
                viewHolder.tvStatus.setTextColor(common_orange1_tips_color);
                break;
            case 20:
                viewHolder.tvStatus.setText("待入库");
                viewHolder.tvStatus.setTextColor(common_orange1_tips_color);
                break;
            case 210:
                viewHolder.tvStatus.setText("部分入库");
                viewHolder.tvStatus.setTextColor(common_orange1_tips_color);
                break;
            case 400:
                viewHolder.tvStatus.setText("采购关闭");
                viewHolder.tvStatus.setTextColor(common_red1_danger_color);
                break;
        }
        // A new listener is set on every bind, and it reads getAdapterPosition at tap time. It
        // therefore reports the row's current position and the bean now at that position, not the
        // position captured at bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mlistener != null) {
                    mlistener.OnItemClick(mData.get(viewHolder.getAdapterPosition()), viewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never calls onBindViewHolder against it.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Stores the given list reference itself and redraws all rows, so later changes to that list
     * show up on the next bind.
     */
    public void setNewDate(List<PurchaseOrderBackBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's seven TextViews, found by id once per inflated view.
     */
    public class PurchaseOrderViewHolder extends RecyclerView.ViewHolder {
        TextView tvPurchaseNumber, tvCreateDate, tvVendorName, tvPurchaseUser, tvPurchaseDate, tvPurchaseAmount, tvStatus;

        public PurchaseOrderViewHolder(View view) {
            super(view);
            tvPurchaseNumber = (TextView) view.findViewById(R.id.tv_purchase_number);
            tvCreateDate = (TextView) view.findViewById(R.id.tv_order_date);
            tvVendorName = (TextView) view.findViewById(R.id.tv_vendor_name);
            tvPurchaseUser = view.findViewById(R.id.tv_purchase_user);
            tvPurchaseDate = view.findViewById(R.id.tv_purchase_date);
            tvPurchaseAmount = (TextView) view.findViewById(R.id.tv_purchase_amount);
            tvStatus = (TextView) view.findViewById(R.id.tv_purchase_status);
        }
    }

    public void setOnItemClickListener(PurchaseOrderAdapter.OnItemClickListener listener) {
        mlistener = listener;
    }

    /**
     * Receives the tapped row's bean and its adapter position.
     */
    public interface OnItemClickListener {
        public void OnItemClick(PurchaseOrderBackBean backBean, int position);
    }
}
