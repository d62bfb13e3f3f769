/*
 * Shows region tabs where exactly one tab is selected at a time. setData pairs each RegionBean
 * with a flag in booleanList and marks the first one selected. Binding styles each tab by its
 * flag. Tapping an unselected tab moves the selection to it, redraws every row and then reports
 * that region to the listener. Tapping the tab that is already selected does nothing.
 */
package com.evtenix.ousicanteen.activitys.table.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.table.bean.RegionBean;

import java.util.ArrayList;
import java.util.List;

public class TableRegionAdapter extends RecyclerView.Adapter<TableRegionAdapter.RegionViewHolder> {

    private List<RegionBean> mlist;
    private Activity mContent;
    /**
     * Runs parallel to mlist: index i holds whether region i is selected, and the two lists always
     * have the same size after setData.
     */
    private List<Boolean> booleanList;
    OnItemClickListener mlistener;

    public TableRegionAdapter(Activity content) {
        mContent = content;

    }

    /**
     * The list must not be null, because its size is read right away; an empty list leaves no tab
     * selected.
     */
    public void setData(List<RegionBean> list) {
        mlist = list;
        booleanList = new ArrayList<>();
        // For three regions this builds [true, false, false], so the first tab starts selected.
        for (int i = 0; i < mlist.size(); i++) {
            if (i==0) {
                booleanList.add(true);
            }else {
                booleanList.add(false);
            }

        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RegionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContent).inflate(R.layout.item_table_region_view_layout, parent, false);
        return new RegionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RegionViewHolder holder, final int position) {
        holder.mTvRegion.setText(mlist.get(position).getRegion_name());
        // A selected tab is white and bold on the selected background; every other tab is dark and
        // normal on the plain background.
        if (booleanList.get(position)) {
            holder.mTvRegion.setTextColor(mContent.getResources().getColor(R.color.white));
            holder.mTvRegion.setBackgroundResource(R.drawable.shape_table_region_choise_bg);
            holder.mTvRegion.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            holder.mTvRegion.setTextColor(mContent.getResources().getColor(R.color.dark_333333));
            holder.mTvRegion.setBackgroundResource(R.drawable.shape_table_region_bg);
            holder.mTvRegion.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.mTvRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard means a repeat tap fires no callback. With flags [true, false,
                // false], tapping index 2 gives [false, false, true], refreshes the list and
                // reports region 2.
                if (!booleanList.get(position)) {
                    for (int i = 0; i < booleanList.size(); i++) {
                        if (i == position) {
                            booleanList.set(i, true);
                        } else {
                            Log.d("position", "positio  i=" + i);
                            booleanList.set(i, false);
                        }
                    }
                    // A full refresh is needed because the tab that was selected before must also
                    // be restyled.
                    notifyDataSetChanged();
                    if (mlistener != null){
                        mlistener.onItemClick(mlist.get(position));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mlistener = listener;
    }

    public class RegionViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvRegion;


        public RegionViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvRegion = itemView.findViewById(R.id.tv_region);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(RegionBean bean);
    }

}
