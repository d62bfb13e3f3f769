/*
 * Shows a list of Week items as one text cell each, with a dot beside it. Whether a cell is filled
 * and whether its dot shows come only from the Week's isShowBg and isSelect, so callers change
 * those flags and pass the list to setData to redraw. A tap reports the cell's current adapter
 * position to the listener set through setRecyclerItemClickListener.
 */
package com.evtenix.ousicanteen.activitys.stopplan;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;

import java.util.List;

/**
 * The seven weekday cells of a stop-plan template. The day being edited is filled; a dot marks the
 * days that already have machines planned.
 */
public class StopPlanWeekAdpater extends RecyclerView.Adapter<StopPlanWeekAdpater.WeekViewHolder> {
    /**
     * May be null; getItemCount then reports no cells.
     */
    private List<Week> data;
    private Context context;
    private OnRecyclerItemClickListener myOnItemClickListener;

    public StopPlanWeekAdpater(List<Week> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setData(List<Week> data) {
        this.data = data;
        // Redraws every cell, since no finer change is reported.
        notifyDataSetChanged();
    }

    @Override
    public WeekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_stopplan_week, parent, false);
        return new WeekViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WeekViewHolder holder, int position) {
        Week week = data.get(position);
        holder.tvWeekName.setText(week.getName());
        // Both branches set the background and the text colour, so a reused cell never keeps the
        // previous day's fill.
        if (week.isShowBg()) {
            holder.tvWeekName.setBackgroundColor(context.getResources().getColor(R.color.common_Brand1_color_light));
            holder.tvWeekName.setTextColor(Color.WHITE);
        } else {
            holder.tvWeekName.setBackgroundColor(Color.TRANSPARENT);
            holder.tvWeekName.setTextColor(context.getResources().getColor(R.color.common_level1_base_color_light));
        }
        // INVISIBLE rather than GONE keeps the dot's space, so cells with and without a dot line
        // up.
        holder.viewDot.setVisibility(week.isSelect() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        myOnItemClickListener = listener;
    }

    public interface OnRecyclerItemClickListener {
        void onRecycerItemClick(int position);
    }

    public class WeekViewHolder extends RecyclerView.ViewHolder {
        private TextView tvWeekName;
        private View viewDot;

        public WeekViewHolder(View itemView) {
            super(itemView);
            tvWeekName = itemView.findViewById(R.id.tv_week_name);
            viewDot = itemView.findViewById(R.id.view_dot);
            // The listener is set once per holder and reads the position only when tapped, so it
            // stays right after the list changes.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps while the holder has no adapter position, or with no listener set, are
                    // ignored.
                    if (myOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        myOnItemClickListener.onRecycerItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}
