/*
 * Shows unit categories as a single-selection list, where the selected flag lives on each
 * UnitClassJs item rather than in the adapter. The adapter is itself the click listener for every
 * row, and each row's tag holds its position. A click marks that item selected and clears every
 * other item, then rebinds all rows, and only after that tells the ItemClickListener.
 */
package com.evtenix.ousicanteen.activitys.unit.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.UnitClassJs;
import com.evtenix.ousicanteen.widget.ItemClickListener;

import java.util.List;

public class UnitClassAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Activity mActivity;
    private List<UnitClassJs> dataList;
    private ItemClickListener mOnItemClickListener;

    public UnitClassAdapter(Activity activity) {
        this.mActivity = activity;
    }

    public List<UnitClassJs> getDataList() {
        return dataList;
    }

    public void setDataList(List<UnitClassJs> unitClassJsList) {
        this.dataList = unitClassJsList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View view = inflater.inflate(R.layout.item_unit_class, viewGroup, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        holder.tvUnitClassName.setText(dataList.get(position).getCategory_name());

        // One shared listener serves all rows, and the tag set next tells it which row was tapped.
        holder.rlItemRoot.setOnClickListener(this);
        holder.rlItemRoot.setTag(position);
        // Sets the row's selected state from the item, so recycled rows show the right highlight.
        holder.rlItemRoot.setSelected(dataList.get(position).isSelected());
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onClick(View v) {
        // The tag set in onBindViewHolder is an Integer position, unboxed here.
        int pos = (int) v.getTag();
        // Clicking position 1 of three items leaves their flags as false, true, false, which gives
        // exactly one selection.
        for (int i = 0; i < dataList.size(); i++) {
            if (pos == i) {
                dataList.get(i).setSelected(true);
            } else {
                dataList.get(i).setSelected(false);
            }
        }

        // Rebinding everything lets the previously selected row redraw as unselected.
        notifyDataSetChanged();
        // The listener runs after the flags change, so it sees the new selection when it reads
        // getDataList.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(pos, v);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlItemRoot;
        private TextView tvUnitClassName;

        public MyViewHolder(View itemView) {
            super(itemView);
            rlItemRoot = itemView.findViewById(R.id.rl_item_root);
            tvUnitClassName = itemView.findViewById(R.id.tv_unit_class_name);
        }
    }
}
