/*
 * Lists the SKUs currently bound to a machine for SPDeviceDetailActivity, using the same row
 * layout as the history list but with a delete button. setDataList swaps the list and redraws
 * every row. A button tap reads the row position from the button tag, looks up that SKU's id and
 * calls the activity's bingOrDeleteOneSku with mode 0, where the history adapter passes 1 to bind.
 */
package com.evtenix.ousicanteen.activitys.smartplate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.MachineBindingSkuJs;

import java.util.List;

public class SPBindingAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private SPDeviceDetailActivity mActivity;
    private List<MachineBindingSkuJs.NowSkuBean> nowSku;

    public SPBindingAdapter(SPDeviceDetailActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void setDataList(List<MachineBindingSkuJs.NowSkuBean> nowSku) {
        this.nowSku = nowSku;
        // notifyDataSetChanged redraws every row, since the adapter cannot tell which items
        // changed when the whole list is replaced.
        notifyDataSetChanged();
    }

    public List<MachineBindingSkuJs.NowSkuBean> getNowSku() {
        return nowSku;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SPBindViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_binding, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SPBindViewHolder spBindViewHolder = (SPBindViewHolder) holder;
        MachineBindingSkuJs.NowSkuBean nowSkuBean = nowSku.get(position);
        spBindViewHolder.tvSkuName.setText(nowSkuBean.getSku_name());
        spBindViewHolder.tvBtn.setText("删除");
        spBindViewHolder.tvBtn.setOnClickListener(this);
        // onClick reads the position back from this tag, so it is rewritten on every bind as
        // recycled rows move to new positions.
        spBindViewHolder.tvBtn.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setDataList call, yields an empty list rather than an
        // error.
        return nowSku == null ? 0 : nowSku.size();
    }

    @Override
    public void onClick(View v) {
        // The tag must hold a valid index into nowSku; a list replaced while a stale tap is
        // pending would make this lookup refer to the new contents.
        int position = (int) v.getTag();
        String skuId = nowSku.get(position).getSku_id();
        switch (v.getId()) {
            case R.id.tv_btn:
                mActivity.bingOrDeleteOneSku(skuId, 0);
                break;
        }
    }

    private class SPBindViewHolder extends RecyclerView.ViewHolder {

        private TextView tvSkuName;
        private TextView tvBtn;

        public SPBindViewHolder(View itemView) {
            super(itemView);
            tvSkuName = itemView.findViewById(R.id.tv_sku_name);
            tvBtn = itemView.findViewById(R.id.tv_btn);
        }
    }
}
