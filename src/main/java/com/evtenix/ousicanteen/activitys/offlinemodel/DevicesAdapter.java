/*
 * Binds DeviceJs entries to settings rows that show each device's name with an online/offline tag,
 * its disconnect time, a shortened version and an offline-binding switch. Taps on the whole row
 * and on the tvSwForeground view are both passed to one OnItemClickListener together with the row
 * position and the full list, so the caller decides what to do, for example toggling the binding.
 * An optional length listener is told the row count each time RecyclerView asks for it.
 */
package com.evtenix.ousicanteen.activitys.offlinemodel;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.utils.ColorsStore;

import java.util.ArrayList;
import java.util.List;

public class DevicesAdapter extends RecyclerView.Adapter {


    private OnItemClickListener onItemClickListener;
    private OnDataListLengthChangeListener onDataLengthChangeListener;
    private BaseActivityNew mActivity;
    /**
     * Colours are kept as strings and parsed with Color.parseColor on every bind.
     */
    private String common_level2_base_color = ColorsStore.getColorStringByName("common_level2_base_color");
    private String common_orange1_tips_color = ColorsStore.getColorStringByName("common_orange1_tips_color");
    /**
     * Starts empty rather than null, so the adapter shows zero rows before any data is set.
     */
    private List<DeviceJs> dataList = new ArrayList<>();

    public DevicesAdapter(BaseActivityNew mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_device_setting_offline, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DeviceViewHolder mHolder = (DeviceViewHolder) holder;

        // Relies on DeviceJs getters returning "" rather than null for the string fields used
        // below.
        DeviceJs js = dataList.get(position);

        // The state tag follows isOffline; for example a device named A that is offline shows "A
        // (离线)".
        mHolder.tvDeviceNameAndLineStatus.setText(js.getMachine_name() + (js.isOffline() ? " (离线)" : " (在线)"));
        mHolder.tvDisConnectTime.setText(js.getTime_str());
        mHolder.tvVersion.setText(js.getVersion().length() > 7 ? js.getVersion().substring(0, 7) : (js.getVersion() + (js.getVersion().length()>7?"...":"")));

        // Only 0 counts as binding off; any other value shows the enabled text in orange and
        // checks the switch.
        if (js.getOffline_bind() == 0) {
            mHolder.tvOffOrOn.setText("已关闭离线绑定");
            mHolder.tvOffOrOn.setTextColor(Color.parseColor(common_level2_base_color));
            mHolder.swOffOrOnLine.setChecked(false);
        } else {
            mHolder.tvOffOrOn.setText("已开启离线绑定");
            mHolder.tvOffOrOn.setTextColor(Color.parseColor(common_orange1_tips_color));
            mHolder.swOffOrOnLine.setChecked(true);
        }

        // getAdapterPosition is read at click time, so the position stays current if rows move
        // after binding.
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The clicked view is passed along so the listener can tell a row tap from a
                    // switch-area tap.
                    onItemClickListener.onClickItem(v, mHolder.getAdapterPosition(), dataList);
                }
            }
        });

        // Taps on tvSwForeground go to the same listener as row taps, with this view as the
        // source.
        mHolder.tvSwForeground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickItem(v, mHolder.getAdapterPosition(), dataList);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fires on every getItemCount call, so the listener may receive the same length many
        // times.
        if (onDataLengthChangeListener != null) {
            onDataLengthChangeListener.dataLengthChange(dataList == null ? 0 : dataList.size());
        }

        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Keeps the caller's list itself rather than a copy; later changes to it appear after the next
     * notify.
     */
    public void setDataList(List<DeviceJs> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    public List<DeviceJs> getDataList() {
        return dataList;
    }

    /**
     * Replaces any earlier listener; with none set, taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener<DeviceJs> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBindingMachine;
        private TextView tvDeviceNameAndLineStatus;
        private TextView tvVersion;
        private TextView tvDisConnectTime;
        private TextView tvOffOrOn;
        private Switch swOffOrOnLine;
        private TextView tvSwForeground;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            tvBindingMachine = (TextView) itemView.findViewById(R.id.tv_binding_machine);
            tvDeviceNameAndLineStatus = (TextView) itemView.findViewById(R.id.tv_device_name_and_line_status);
            tvVersion = (TextView) itemView.findViewById(R.id.tv_version);
            tvDisConnectTime = (TextView) itemView.findViewById(R.id.tv_dis_connect_time);
            tvOffOrOn = (TextView) itemView.findViewById(R.id.tv_off_or_on);
            swOffOrOnLine = (Switch) itemView.findViewById(R.id.sw_off_or_on_line);
            tvSwForeground = (TextView) itemView.findViewById(R.id.tv_sw_foreground);
        }
    }

    public void setOnDataLengthChangeListener(OnDataListLengthChangeListener onDataListLengthChangeListener) {
        this.onDataLengthChangeListener = onDataListLengthChangeListener;
    }

    /**
     * Callback that receives the current number of rows.
     */
    interface OnDataListLengthChangeListener {
        void dataLengthChange(int length);
    }
}
