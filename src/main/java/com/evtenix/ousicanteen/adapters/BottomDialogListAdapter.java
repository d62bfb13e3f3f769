/*
 * Each row is bound with its position stored as the view tag and the adapter itself as the click
 * listener, so one onClick serves every row by reading that tag back. The selection lives only in
 * selectedIndex. A tap or setSelectedIndex changes it and redraws all rows, and binding marks only
 * the row whose position equals it; an index outside the list marks none.
 */
package com.evtenix.ousicanteen.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.smartplate.bean.ListStringBean;

import java.util.List;

/**
 * Option list of a bottom dialog: one row per name, the selected row highlighted. A tap selects the
 * row and reports it with its bean.
 */
public class BottomDialogListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context mContext;
    private List<ListStringBean> mDataList;

    /**
     * The row at this index is drawn as selected; it starts at the constructor's value and follows
     * the last tap.
     */
    private int selectedIndex;

    private OnItemClickListener onItemClickListener;

    /**
     * selected is the row to highlight first. For example, 2 highlights the third name once a list
     * is set.
     */
    public BottomDialogListAdapter(Context context, int selected) {
        this.mContext = context;
        selectedIndex = selected;
    }

    /**
     * Sets the rows without a refresh; setDataList refreshes.
     */
    public void setmDataList(List<ListStringBean> mDataList) {
        this.mDataList = mDataList;
    }

    public void setDataList(List<ListStringBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListNameHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dialog_bottom_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ListNameHolder holder = (ListNameHolder) viewHolder;
        holder.tvListName.setText(mDataList.get(position).getName());
        holder.rlItemRoot.setOnClickListener(this);
        holder.rlItemRoot.setTag(position);
        // Set on every bind, true or false, because a recycled holder keeps the state of the row
        // it showed before.
        holder.tvListName.setSelected(position == selectedIndex);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public void onClick(View view) {
        // The tag is the position stored at bind time. For example, a tap on row 3 while
        // selectedIndex is 1 sets it to 3 and rebinds every row. The listener then receives 3 and
        // the fourth bean.
        int pos = (int) view.getTag();
        selectedIndex = pos;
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
        void onItemClick(int position, ListStringBean bean);
    }
}
