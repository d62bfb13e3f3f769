/*
 * Binds a caller-owned list of MachineBean rows into item_stopplan_machine views, one row per
 * entry, with zero rows while the list is null. Each bind sets the name, the status text and the
 * tick, so recycled rows never show an earlier machine's state. After a tap, the adapter redraws
 * the tapped row itself, so whatever the listener changed in that bean shows at once without the
 * caller notifying.
 */
package com.evtenix.ousicanteen.activitys.stopplan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.stopplan.Bean.MachineBean;

import java.util.ArrayList;

/**
 * Machines of a stop plan, each with its name, whether it is offline and a tick for its selection
 * flag (a null flag shows unticked). A tap goes to the listener, which flips the flag, and the row
 * is redrawn.
 */
public class StopplanAddModelAdpater extends RecyclerView.Adapter<StopplanAddModelAdpater.MachineViewHolder> {
    /**
     * Read on every bind and count; the beans in it are the ones the click listener sees by
     * position.
     */
    private ArrayList<MachineBean> data;
    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context context;
    private OnRecyclerItemClickListener myOnItemClickListener;

    public StopplanAddModelAdpater(ArrayList<MachineBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Holds the passed list, not a copy.
     */
    public void setData(ArrayList<MachineBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public MachineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_stopplan_machine, parent, false);
        return new MachineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MachineViewHolder holder, int position) {
        MachineBean bean = data.get(position);
        // Concatenating with an empty string makes a null name show as the text "null" instead of
        // throwing.
        holder.tvMachineName.setText(bean.getMachine_name() + "");
        // Both flags are Boolean objects that may be null; null counts as online, so only an
        // explicit true shows 离线.
        boolean offline = bean.getOffline() != null && bean.getOffline();
        holder.tvMachineStatus.setText(offline ? "离线" : "在线");
        // Set on every bind because a recycled CheckBox would otherwise keep the previous row's
        // tick.
        holder.cbSelect.setChecked(bean.getSelectMac() != null && bean.getSelectMac());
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

    public class MachineViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMachineName;
        private TextView tvMachineStatus;
        private CheckBox cbSelect;

        public MachineViewHolder(View itemView) {
            super(itemView);
            tvMachineName = itemView.findViewById(R.id.tv_machine_name);
            tvMachineStatus = itemView.findViewById(R.id.tv_machine_status);
            cbSelect = itemView.findViewById(R.id.cb_select);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time rather than captured at bind, so the index stays right
                    // after rows move; NO_POSITION means the row is being removed or the data was
                    // just reset.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    if (myOnItemClickListener != null) {
                        myOnItemClickListener.onRecycerItemClick(position);
                    }
                    // Runs with or without a listener, rebinding this row so the tick reflects the
                    // bean after the listener has run.
                    notifyItemChanged(position);
                }
            });
        }
    }
}
