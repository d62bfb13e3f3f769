/*
 * Shows a single-choice list of warehouse group names. Each WhListBean's selected flag drives its
 * row's selected state. A tap marks only the tapped bean as selected, clears the rest, redraws,
 * and then reports the position to an AdapterView.OnItemClickListener.
 */
package com.evtenix.ousicanteen.activitys.smartplate.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.SmartPlateBeanJs;

import java.util.List;

public class DeviceWhAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private BaseActivityNew mActivity;
    private List<SmartPlateBeanJs.WhListBean> mDataList;

    public DeviceWhAdapter(BaseActivityNew mActivity) {
        this.mActivity = mActivity;
    }

    public List<SmartPlateBeanJs.WhListBean> getDataList() {
        return mDataList;
    }

    /**
     * Unlike setDataList, this replaces the list without a notify call, so the screen keeps the
     * old rows until something triggers a redraw.
     */
    public void setmDataList(List<SmartPlateBeanJs.WhListBean> mDataList) {
        this.mDataList = mDataList;
    }

    public void setDataList(List<SmartPlateBeanJs.WhListBean> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceWhHolder(mActivity.getLayoutInflater().inflate(R.layout.item_select_device_group_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceWhHolder whHolder = (DeviceWhHolder) holder;
        // Concatenating with "" turns the value into a String, so a null name shows as the text
        // null.
        whHolder.tvMealGroupName.setText("" + mDataList.get(position).getWh_name());
        // The tag is rewritten on every bind, so onClick reads the position this recycled holder
        // currently shows.
        whHolder.rlItemRoot.setOnClickListener(this);
        whHolder.rlItemRoot.setTag(position);
        whHolder.rlItemRoot.setSelected(mDataList.get(position).isSelected());
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    private class DeviceWhHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlItemRoot;
        private TextView tvMealGroupName;

        public DeviceWhHolder(View itemView) {
            super(itemView);
            rlItemRoot = (RelativeLayout) itemView.findViewById(R.id.rl_item_root);
            tvMealGroupName = (TextView) itemView.findViewById(R.id.tv_meal_group_name);
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View view) {
        int pos = (int) view.getTag();
        // With four items and a tap on position 2, items 0, 1 and 3 become unselected and item 2
        // becomes selected. Tapping a row that is already selected leaves it selected.
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setSelected(pos == i);
        }
        notifyDataSetChanged();
        // The listener receives null as the parent view and the position as both the position and
        // the id.
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(null, view, pos, pos);
    }
}
