/*
 * Shows one row per SkuBean with its name and two editable price fields, filled from the bean's
 * final price and member price. The fields are filled on bind. No listener in this class copies
 * typed text back into the beans, so typing does not change them.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.SkuBean;
import com.evtenix.ousicanteen.widget.LastInputEditText;

import java.util.List;

public class SkuItemPriceAdapter extends RecyclerView.Adapter<SkuItemPriceAdapter.SkuPriceViewHolder> {

    private List<SkuBean> mList;
    private Activity mActivity;

    public SkuItemPriceAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public SkuPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SkuPriceViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_multi_sku_price, parent, false));
    }

    @Override
    public void onBindViewHolder(SkuPriceViewHolder holder, int position) {
        holder.tvSkuName.setText(mList.get(position).getSkuName());
        // Concatenating with an empty string turns the number into text. If the getter returns a
        // double, a price of 12 is shown as 12.0.
        holder.EtPrice.setText(""+ mList.get(position).getSkuFinalPrice());
        holder.EtMemberPrice.setText(""+ mList.get(position).getProductMemberPrice());
    }

    public  class SkuPriceViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSkuName;
        /**
         * Both price fields use the project's LastInputEditText type, so the lookups below cast to
         * it.
         */
        private LastInputEditText EtPrice,EtMemberPrice;
        public SkuPriceViewHolder(View itemView) {
            super(itemView);
            tvSkuName = (TextView) itemView.findViewById(R.id.tv_sku_name);
            EtPrice = (LastInputEditText)itemView.findViewById(R.id.et_price);
            EtMemberPrice = (LastInputEditText)itemView.findViewById(R.id.et_member_price);
        }
    }

    /**
     * Replaces the list by reference and redraws every row.
     */
    public void setData(List<SkuBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // Zero while no list has been set.
        return mList == null?0:mList.size();
    }

}
