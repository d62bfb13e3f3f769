/*
 * Lists suppliers as single lines of text and reports a tapped VendorJs through an OnItemClick
 * callback. setDataList replaces the whole list and redraws it, and a null list shows no rows. The
 * callback must be set before any row is tapped, because each row's click handler calls it
 * directly.
 */
package com.evtenix.ousicanteen.activitys.invoicing.tuihuo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.VendorJs;

import java.util.List;

public class VendorAdapter extends RecyclerView.Adapter {

    private BaseActivityNew mActivity;
    private List<VendorJs> dataList;
    private OnItemClick onItemClick;

    public List<VendorJs> getDataList() {
        return dataList;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public VendorAdapter(BaseActivityNew activity) {
        mActivity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VendorViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_only_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each row's listener captures its own VendorJs, so a tap reports the vendor that was
        // bound at that position.
        final VendorJs vendorJs = dataList.get(position);
        VendorViewHolder vendorViewHolder = (VendorViewHolder) holder;
        vendorViewHolder.tvTextView.setText(vendorJs.getVendor_name());
        vendorViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onClickItem(vendorJs);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return dataList == null ? 0 : dataList.size();
    }


    public void setDataList(List<VendorJs> dataList) {
        // Stores the caller's list and rebinds every row.
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    class VendorViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTextView;

        public VendorViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTextView = itemView.findViewById(R.id.tv_text_view);
        }
    }

    /**
     * Package-private callback that receives the tapped vendor.
     */
    interface OnItemClick {
        void onClickItem(VendorJs vendorJs);
    }
}
