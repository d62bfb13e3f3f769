/*
 * Lists purchase orders, each row showing order number, creation time, vendor, purchaser, purchase
 * date, amount and a colored status label. The list is given to the constructor and kept as that
 * reference; a null list shows no rows. Tapping a row passes its bean and position to the optional
 * OnItemClickListener. DayPurchaseAdapter builds one of these adapters per day and also uses that
 * interface.
 */
package com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.purchasebean.PurchaseOrderBackBean;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;

public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.PurchaseViewHolder> {

    private BaseActivityNew mActivity;
    private List<PurchaseOrderBackBean> mData;

    public PurchaseAdapter(BaseActivityNew activityNew, List<PurchaseOrderBackBean> mData) {
        mActivity = activityNew;
        this.mData = mData;
    }

    @Override
    public PurchaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row view to the parent
        // itself.
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_purchase_order_layout, viewGroup, false);
        return new PurchaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PurchaseViewHolder viewHolder, final int position) {
        viewHolder.tvPurchaseNumber.setText(mData.get(position).getPurchase_number());
        // The creation date goes through DateUtil.getHHmm, while purchase_date below is shown
        // exactly as received.
        viewHolder.tvCreateDate.setText(DateUtil.getHHmm(mData.get(position).getCreated_date()));

        viewHolder.tvVendorName.setText(mData.get(position).getVendor_name());
        viewHolder.tvPurchaseUser.setText(mData.get(position).getUser_truename());

        viewHolder.tvPurchaseDate.setText(mData.get(position).getPurchase_date());
        viewHolder.tvPurchaseAmount.setText("¥" + Tools.getDoubleTwoPoint(mData.get(position).getAmount()));
        // Status ids map to fixed labels. 19, 20 and 210 use the yellow text color, while 220, 300
        // and 400 use dark grey. 220 and 300 share the same label.
        switch (mData.get(position).getStatus_id()){
            case 19:
                viewHolder.tvStatus.setText("待采购");
                viewHolder.tvStatus.setTextColor(mActivity.getResources().getColor(R.color.color_text_yellow));
                break;
            case 20:
                viewHolder.tvStatus.setText("待入库");
                viewHolder.tvStatus.setTextColor(mActivity.getResources().getColor(R.color.color_text_yellow));
                break;
            case 210:
                viewHolder.tvStatus.setText("部分入库");
                viewHolder.tvStatus.setTextColor(mActivity.getResources().getColor(R.color.color_text_yellow));
                break;
            case 220:
                viewHolder.tvStatus.setText("采购完成");
                viewHolder.tvStatus.setTextColor(mActivity.getResources().getColor(R.color.dark_666666));
                break;
            case 300:
                viewHolder.tvStatus.setText("采购完成");
                viewHolder.tvStatus.setTextColor(mActivity.getResources().getColor(R.color.dark_666666));
                break;
            case 400:
                viewHolder.tvStatus.setText("采购关闭");
                viewHolder.tvStatus.setTextColor(mActivity.getResources().getColor(R.color.dark_666666));
                break;
        }
        // A new listener is attached on each bind, replacing the one from the holder's earlier
        // row. mlistener is read at tap time, so setting it after the rows are bound still takes
        // effect.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mlistener != null){
                    mlistener.OnItemClick(mData.get(position),position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the seven text views once per inflated row, so binding does no view searches.
     */
    public class PurchaseViewHolder extends RecyclerView.ViewHolder {

        TextView tvPurchaseNumber;
        TextView tvCreateDate;
        TextView tvVendorName;
        TextView tvPurchaseUser;
        TextView tvPurchaseDate;
        TextView tvPurchaseAmount;
        TextView tvStatus;


        public PurchaseViewHolder(View itemView) {
            super(itemView);
            tvPurchaseNumber = itemView.findViewById(R.id.tv_purchase_number);
            tvCreateDate = itemView.findViewById(R.id.tv_order_date);
            tvVendorName = itemView.findViewById(R.id.tv_vendor_name);
            tvPurchaseUser = itemView.findViewById(R.id.tv_purchase_user);
            tvPurchaseDate = itemView.findViewById(R.id.tv_purchase_date);
            tvPurchaseAmount = itemView.findViewById(R.id.tv_purchase_amount);
            tvStatus = itemView.findViewById(R.id.tv_purchase_status);
        }
    }

    /**
     * Null until setOnItemClickListener is called; while null, taps do nothing.
     */
    private OnItemClickListener mlistener;

    public void setOnItemClickListener(OnItemClickListener listener){
        mlistener = listener;
    }

    /**
     * Callback for a tapped order; it receives the bound bean object from the list together with
     * its position.
     */
    public interface OnItemClickListener{
        void OnItemClick(PurchaseOrderBackBean purchaseOrder, int position);
    }
}
