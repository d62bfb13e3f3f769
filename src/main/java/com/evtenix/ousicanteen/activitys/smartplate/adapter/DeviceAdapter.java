/*
 * Renders one row per DeviceStatusJs machine in one of two layouts chosen by is_multiple. A value
 * of 1 shows left and right scales, each with its bound dish name, weight and last sync time, plus
 * one shared online status. Any other value hides the right side and fills the left side from the
 * single-scale fields. Sync times go through DateUtil, with the raw string as a fallback. The
 * adapter is its own click handler: each bind stores the row position as the item view's tag, and
 * onClick reads it back and passes it to a BaseQuickAdapter.OnItemClickListener.
 */
package com.evtenix.ousicanteen.activitys.smartplate.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.DeviceStatusJs;
import com.evtenix.ousicanteen.utils.DateUtil;

import java.text.ParseException;
import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Activity mActivity;
    private List<DeviceStatusJs> dataList;
    private boolean online = true;

    public DeviceAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public DeviceAdapter(BaseActivityNew activity) {
        this.mActivity = activity;
    }

    public void setonline(boolean online) {
        this.online = online;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_device_weigher, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceStatusJs js = dataList.get(position);
        DeviceViewHolder deviceHolder = ((DeviceViewHolder) holder);
        deviceHolder.tvDeviceName.setText(js.getMachine_name());
        // Only the exact value 1 selects the double layout. In the single branch the right-side
        // views keep text from any earlier bind, but they stay hidden because rlRight is set to
        // GONE.
        if (js.getIs_multiple() == 1) {
            deviceHolder.tvDoubleWeigher.setVisibility(View.VISIBLE);
            deviceHolder.rlRight.setVisibility(View.VISIBLE);
            // TextUtils.isEmpty is true for both null and "", so either case shows the fixed
            // left-scale unbound label instead of the prefix plus the name.
            if (!TextUtils.isEmpty(js.getLeft_sku_name())) {
                deviceHolder.tvLeftBindFood.setText("左秤-" + js.getLeft_sku_name());
            } else {
                deviceHolder.tvLeftBindFood.setText("左秤-未绑定");
            }
            // The weight is joined with "g", so a weight of 250 shows as 250g.
            deviceHolder.tvLeftWeight.setText(js.getLeft_weight() + "g");
            if (!TextUtils.isEmpty(js.getRight_sku_name())) {
                deviceHolder.tvRightBindFood.setText("右秤-" + js.getRight_sku_name());
            } else {
                deviceHolder.tvRightBindFood.setText("右秤-未绑定");
            }
            deviceHolder.tvRightWeight.setText(js.getRight_weight() + "g");
            // If DateUtil's current-year and current-day checks both pass, the text is the 今天
            // prefix plus getHHmmss. If only the year check passes, the text is
            // getMMddByYYYYMMDDHHmmss. Otherwise the raw string is shown unchanged. A
            // ParseException from any of these calls also falls back to the raw string, and an
            // empty value shows "-". The same rule is repeated below for the right scale and for
            // the single-scale time.
            if (!TextUtils.isEmpty(js.getLeft_updated_date())) {
                try {
                    if (DateUtil.isCurrentYearwithHHmmss(js.getLeft_updated_date())) {
                        if (DateUtil.isCurrentDaywithHHmmss(js.getLeft_updated_date())) {
                            deviceHolder.tvLeftSycnTime.setText("今天" + DateUtil.getHHmmss(js.getLeft_updated_date()));
                        } else {
                            deviceHolder.tvLeftSycnTime.setText(DateUtil.getMMddByYYYYMMDDHHmmss(js.getLeft_updated_date()));
                        }
                    } else {
                        deviceHolder.tvLeftSycnTime.setText(js.getLeft_updated_date());
                    }
                } catch (ParseException e) {
                    deviceHolder.tvLeftSycnTime.setText(js.getLeft_updated_date());

                }
            } else {
                deviceHolder.tvLeftSycnTime.setText("-");
            }

            if (!TextUtils.isEmpty(js.getRight_updated_date())) {
                try {
                    if (DateUtil.isCurrentYearwithHHmmss(js.getRight_updated_date())) {
                        if (DateUtil.isCurrentDaywithHHmmss(js.getRight_updated_date())) {
                            deviceHolder.tvRightSycnTime.setText("今天" + DateUtil.getHHmmss(js.getRight_updated_date()));
                        } else {
                            deviceHolder.tvRightSycnTime.setText(DateUtil.getMMddByYYYYMMDDHHmmss(js.getRight_updated_date()));
                        }
                    } else {
                        deviceHolder.tvRightSycnTime.setText(js.getRight_updated_date());
                    }
                } catch (ParseException e) {
                    deviceHolder.tvRightSycnTime.setText(js.getRight_updated_date());
                }
            } else {
                deviceHolder.tvRightSycnTime.setText("-");
            }
            // Double rows take their status from isDouble_online and single rows from
            // isSimple_online. setSelected mirrors the flag so the view's selected state can
            // follow it.
            if (js.isDouble_online()) {
                deviceHolder.tvMachineStatus.setText("在线");
                deviceHolder.tvMachineStatus.setSelected(true);
            } else {
                deviceHolder.tvMachineStatus.setText("离线");
                deviceHolder.tvMachineStatus.setSelected(false);
            }

        } else {
            // Both views are hidden here because a recycled holder may last have shown a
            // double-scale row.
            deviceHolder.rlRight.setVisibility(View.GONE);
            deviceHolder.tvDoubleWeigher.setVisibility(View.GONE);

            // Single-scale rows reuse the left-side views and show the name without the left-scale
            // prefix.
            if (!TextUtils.isEmpty(js.getSimple_sku_name())) {
                deviceHolder.tvLeftBindFood.setText(js.getSimple_sku_name());
            } else {
                deviceHolder.tvLeftBindFood.setText("未绑定");
            }
            if (js.isSimple_online()) {
                deviceHolder.tvMachineStatus.setText("在线");
                deviceHolder.tvMachineStatus.setSelected(true);
            } else {
                deviceHolder.tvMachineStatus.setSelected(false);
                deviceHolder.tvMachineStatus.setText("离线");
            }
            deviceHolder.tvLeftWeight.setText(js.getSimple_weight() + "g");
            if (!TextUtils.isEmpty(js.getUpdated_date())) {
                try {
                    if (DateUtil.isCurrentYearwithHHmmss(js.getUpdated_date())) {
                        if (DateUtil.isCurrentDaywithHHmmss(js.getUpdated_date())) {
                            deviceHolder.tvLeftSycnTime.setText("今天" + DateUtil.getHHmmss(js.getUpdated_date()));
                        } else {
                            deviceHolder.tvLeftSycnTime.setText(DateUtil.getMMddByYYYYMMDDHHmmss(js.getUpdated_date()));
                        }
                    } else {
                        deviceHolder.tvLeftSycnTime.setText(js.getUpdated_date());
                    }
                } catch (ParseException e) {
                    deviceHolder.tvLeftSycnTime.setText(js.getUpdated_date());

                }
            } else {
                deviceHolder.tvLeftSycnTime.setText("-");
            }

        }
        // The tag is rewritten on every bind, so after recycling it holds the position this holder
        // now shows. onClick casts it back to int.
        deviceHolder.itemView.setTag(position);
        deviceHolder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    public void setDataList(List<DeviceStatusJs> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Returns the list object the adapter holds, not a copy. Changes made through it appear on
     * screen only after a notify call.
     */
    public List<DeviceStatusJs> getDataList() {
        return dataList;
    }

    public Activity getmActivity() {
        return mActivity;
    }

    private class DeviceViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDeviceName, tvDoubleWeigher, tvMachineStatus,
                tvLeftBindFood, tvRightBindFood, tvLeftWeight,
                tvRightWeight, tvLeftSycnTime, tvRightSycnTime;
        private RelativeLayout rlLeft, rlRight;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            tvDeviceName = (TextView) itemView.findViewById(R.id.tv_device_name);
            tvDoubleWeigher = (TextView) itemView.findViewById(R.id.tv_double);
            tvMachineStatus = (TextView) itemView.findViewById(R.id.tv_machine_status);
            tvLeftBindFood = (TextView) itemView.findViewById(R.id.tv_left_bind_food);
            tvRightBindFood = (TextView) itemView.findViewById(R.id.tv_right_bind_food);
            tvLeftWeight = (TextView) itemView.findViewById(R.id.tv_left_weight);
            tvRightWeight = (TextView) itemView.findViewById(R.id.tv_right_weight);
            tvLeftSycnTime = (TextView) itemView.findViewById(R.id.tv_left_sycn_time);
            tvRightSycnTime = (TextView) itemView.findViewById(R.id.tv_right_sycn_time);
            rlLeft = (RelativeLayout) itemView.findViewById(R.id.rl_left);
            rlRight = (RelativeLayout) itemView.findViewById(R.id.rl_right);
        }
    }

    /**
     * Used only as a callback type. This class is not a BaseQuickAdapter, so onClick passes null
     * as the adapter argument.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View view) {
        // This is the position from the most recent bind of the tapped row.
        int pos = (int) view.getTag();
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(null, view, pos);
    }
}
