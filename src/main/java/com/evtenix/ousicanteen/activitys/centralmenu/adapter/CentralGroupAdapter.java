/*
 * Lists CentralFoodGroup entries by name, showing either a change button on each row or, in choice
 * mode, a select icon that toggles the group's own isSelect flag. The mode can be set at
 * construction or later through setOpenChoise, which redraws the whole list, and setNewData swaps
 * in a new list. Taps on the change button go to OnGroupChangeListener, while select taps are
 * handled inside the adapter and produce no callback.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.CentralFoodGroup;

import java.util.List;

public class CentralGroupAdapter extends RecyclerView.Adapter<CentralGroupAdapter.CentralGroupViewHolder> {
    private List<CentralFoodGroup> mList;
    private Activity mActivity;
    private boolean isOpenChoise = false;
    private OnGroupChangeListener mlistener;

    public CentralGroupAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Lets a screen open the list directly in choice mode instead of calling setOpenChoise
     * afterwards.
     */
    public CentralGroupAdapter(Activity activity, boolean isOpenChoise) {
        mActivity = activity;
        this.isOpenChoise = isOpenChoise;
    }

    @Override
    public CentralGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CentralGroupViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_central_food_group_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(CentralGroupViewHolder holder, final int position) {
        final CentralFoodGroup foodGroup = mList.get(position);
        holder.tvGroupName.setText(foodGroup.getFoodGroupName());
        if (isOpenChoise) {
            holder.llChange.setVisibility(View.GONE);
            holder.ivSelGroup.setVisibility(View.VISIBLE);
            holder.ivSelGroup.setSelected(foodGroup.isSelect());
        } else {
            // Outside choice mode the group's selection is cleared on bind, so leaving choice mode
            // drops earlier picks for every row that gets rebound.
            mList.get(position).setSelect(false);
            holder.llChange.setVisibility(View.VISIBLE);
            holder.ivSelGroup.setVisibility(View.GONE);
        }
        holder.ivSelGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the group captured at bind time, and the other groups are left as
                // they are, so several groups can be selected at once.
                mList.get(position).setSelect(!foodGroup.isSelect());
                notifyDataSetChanged();
            }
        });
        holder.llChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlistener != null)
                    mlistener.onChange(position, foodGroup);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setNewData(List<CentralFoodGroup> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setOpenChoise(boolean isOpenChoise) {
        // Always redraws, even when the mode is unchanged, so every visible row re-runs the
        // selection logic above.
        this.isOpenChoise = isOpenChoise;
        notifyDataSetChanged();
    }

    public void setOnGroupChangeListener(OnGroupChangeListener listener) {
        mlistener = listener;
    }


    public class CentralGroupViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivSelGroup;
        private TextView tvGroupName;
        private LinearLayout llChange;

        public CentralGroupViewHolder(View itemView) {
            super(itemView);
            tvGroupName = itemView.findViewById(R.id.tv_group_name);
            llChange = itemView.findViewById(R.id.ll_change);
            ivSelGroup = itemView.findViewById(R.id.iv_sel_group);
        }
    }

    public interface OnGroupChangeListener {
        void onChange(int position, CentralFoodGroup foodGroup);
    }
}
