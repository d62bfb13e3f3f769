/*
 * RecyclerView adapter that lists meal-type names in item_dialog_bottom_list rows and highlights
 * the row at SelectedIndex. Each bound row carries its position in its tag, and the adapter itself
 * handles row clicks. A click stores that position as the new selection and rebinds every row so
 * the highlight moves. It then reports the position and its bean to the optional listener.
 */
package com.evtenix.ousicanteen.widget.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.smartplate.bean.DeviceLogMealTypeBean;

import java.util.List;

public class MealTypeAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private Context mContext;
    private List<DeviceLogMealTypeBean> mDataList;

    /**
     * Set from the constructor and not checked against the list size, so an out-of-range value
     * highlights no row.
     */
    private int SelectedIndex = 0;

    private OnItemClickListener onItemClickListener;

    public MealTypeAdapter(Context activity,int selected) {
        this.mContext = activity;
        SelectedIndex = selected;
    }

    /**
     * Replaces the list without notifying, so the caller must refresh the view. setDataList below
     * does notify.
     */
    public void setmDataList(List<DeviceLogMealTypeBean> mDataList) {
        this.mDataList = mDataList;
    }

    public void setDataList(List<DeviceLogMealTypeBean> whList) {
        mDataList = whList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params, but not attached, because RecyclerView
        // attaches the row itself.
        return new MealTypeAdapter.ListNameHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dialog_bottom_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ListNameHolder holder = (ListNameHolder) viewHolder;
        holder.tvListName.setText(mDataList.get(position).getMeal_name());
        // The tag holds this row's position, which onClick reads back.
        holder.rlItemRoot.setOnClickListener(this);
        holder.rlItemRoot.setTag(position);
        // Both branches are needed because a recycled row keeps its earlier selected state.
        if (position == SelectedIndex) {
            holder.tvListName.setSelected(true);
        } else {
            holder.tvListName.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public void onClick(View view) {
        // Unboxes the Integer tag set in onBindViewHolder.
        int pos=(int)view.getTag();
        SelectedIndex = pos;
        // A full rebind clears the old highlight. For example, with 0 selected, a click on row 2
        // sets SelectedIndex to 2, so row 0 unselects and row 2 selects.
        notifyDataSetChanged();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(pos, mDataList.get(pos));
        }
    }

    private class ListNameHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlItemRoot;
        private TextView tvListName;

        public ListNameHolder(View itemView) {
            super(itemView);
            rlItemRoot = (RelativeLayout) itemView.findViewById(R.id.rl_item_root);
            tvListName = (TextView) itemView.findViewById(R.id.tv_list_name);
        }

    }

    public interface OnItemClickListener {
        public void onItemClick(int position, DeviceLogMealTypeBean bean);
    }

}
