/*
 * Shows dish SKU names from one of two lists, chosen by the type given at construction. Type 1
 * reads the history list and shows the action button; any other value reads the current list and
 * shows the delete view. Each setter replaces its list reference and redraws, but a setter for the
 * list this instance does not read stores data it never displays. Taps go to one
 * OnBtnClickListener with the row's SKU id and a flag: 1 from the history button and 0 from the
 * delete view.
 */
package com.evtenix.ousicanteen.activitys.smartplate.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.MachineBindingSkuJs;

import java.util.List;

public class BindDishAdapter extends RecyclerView.Adapter<BindDishAdapter.BindViewHolder> {
    private Activity mActivity;
    private List<MachineBindingSkuJs.HistorySkuBean> historySku;
    private List<MachineBindingSkuJs.NowSkuBean> nowSku;
    /**
     * Set only in the constructor, so onBindViewHolder and getItemCount always branch the same way
     * and the count and the rows come from the same list.
     */
    private int type = 1;//1 历史绑定，其他当前绑定

    public BindDishAdapter(Activity mActivity, int type) {
        this.mActivity = mActivity;
        this.type = type;
    }

    public void setHistoryDataList(List<MachineBindingSkuJs.HistorySkuBean> historySku) {
        this.historySku = historySku;
        notifyDataSetChanged();
    }

    public void setNowDataList(List<MachineBindingSkuJs.NowSkuBean> nowSku) {
        this.nowSku = nowSku;
        notifyDataSetChanged();
    }

    @Override
    public BindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_binding, parent, false));
    }

    @Override
    public void onBindViewHolder(BindViewHolder holder, int position) {
        // Each branch sets both button visibilities because holders are recycled between rows;
        // setting only one would leave a stale button from an earlier bind.
        if (type == 1) {
            MachineBindingSkuJs.HistorySkuBean bean = historySku.get(position);
            holder.tvSkuName.setText(bean.getSku_name());
            holder.tvBtn.setVisibility(View.VISIBLE);
            holder.tvDelete.setVisibility(View.GONE);
            // The listener field is read when the tap happens, not at bind time, so a listener set
            // after the rows are shown still receives clicks.
            holder.tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBtnClick(bean.getSku_id(), 1);
                    }
                }
            });
        } else {
            MachineBindingSkuJs.NowSkuBean nowSkuBean = nowSku.get(position);
            holder.tvSkuName.setText(nowSkuBean.getSku_name());
            holder.tvBtn.setVisibility(View.GONE);
            holder.tvDelete.setVisibility(View.VISIBLE);
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBtnClick(nowSkuBean.getSku_id(), 0);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (type == 1) {
            // A null list counts as empty, so the adapter can be attached before any data arrives.
            return historySku == null ? 0 : historySku.size();
        } else {
            return nowSku == null ? 0 : nowSku.size();
        }
    }

    public class BindViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSkuName;
        private TextView tvBtn;
        private TextView tvDelete;

        public BindViewHolder(View itemView) {
            super(itemView);
            tvSkuName = (TextView) itemView.findViewById(R.id.tv_sku_name);
            tvBtn = (TextView) itemView.findViewById(R.id.tv_btn);
            tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }

    OnBtnClickListener listener;

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnBtnClickListener {
        /**
         * type is 1 for a history row's button and 0 for a current row's delete view.
         */
        void onBtnClick(String sku_id, int type);
    }
}
