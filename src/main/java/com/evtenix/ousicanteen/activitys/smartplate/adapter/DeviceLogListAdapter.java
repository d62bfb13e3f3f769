/*
 * Lists device log entries, one DeviceLogDetailBean per row. The volatility type picks a label, an
 * icon and a duration caption, and the row also shows start and end weights, the peak fluctuation
 * and the time span. The adapter holds the list passed to its constructor by reference. setNewData
 * swaps that list and addData appends to it, and both redraw everything. A row tap passes its
 * bind-time position and bean to the listener set through setmOnItemClickListener.
 */
package com.evtenix.ousicanteen.activitys.smartplate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.smartplate.bean.DeviceLogDetailBean;
import com.evtenix.ousicanteen.utils.DateUtil;

import java.util.List;

public class DeviceLogListAdapter extends RecyclerView.Adapter<DeviceLogListAdapter.DeviceLogViewHolder> {

    private Context mContext;
    private List<DeviceLogDetailBean> mlist;

    public DeviceLogListAdapter(Context context, List<DeviceLogDetailBean> list) {
        this.mContext = context;
        this.mlist = list;
    }


    @Override
    public DeviceLogViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_device_log_detail_new_layout, viewGroup, false);
        return new DeviceLogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceLogViewHolder viewHolder, final int position) {
        final DeviceLogDetailBean bean = mlist.get(position);
        // This is computed for every row, even though types 0 and 6 show "-" in place of a
        // duration.
        String durationStr = DateUtil.secondToTime(bean.getDuration());
        // Types 0 to 9 each get their own label, icon and caption. Any other value falls to
        // default, which shows a fixed unknown label, reuses the normal standby icon and uses the
        // plain duration caption.
        switch (bean.getVolatility_type()) {
            case 0:
                viewHolder.mTvLogType.setText("开机");
                viewHolder.mIvLogType.setImageResource(R.mipmap.ic_power_no);
                viewHolder.mTvDuration.setText("-");
                break;
            case 1:
                viewHolder.mTvLogType.setText("待机");
                viewHolder.mIvLogType.setImageResource(R.mipmap.ic_stand_by_normal);
                viewHolder.mTvDuration.setText("待机时长" + durationStr);
                break;
            case 2:
                viewHolder.mTvLogType.setText("消费");
                viewHolder.mIvLogType.setImageResource(R.mipmap.ic_consumption);
                viewHolder.mTvDuration.setText("消费时长" + durationStr);
                break;
            case 3:
                viewHolder.mTvLogType.setText("设置");
                viewHolder.mIvLogType.setImageResource(R.mipmap.ic_shezhi);
                viewHolder.mTvDuration.setText("设置时长" + durationStr);
                break;
            case 4:
                viewHolder.mTvLogType.setText("加菜");
                viewHolder.mIvLogType.setImageResource(R.mipmap.ic_add_dishes);
                viewHolder.mTvDuration.setText("加菜时长" + durationStr);
                break;
            case 5:
                viewHolder.mTvLogType.setText("换菜");
                viewHolder.mIvLogType.setImageResource(R.mipmap.ic_change_dishes);
                viewHolder.mTvDuration.setText("换菜时长" + durationStr);
                break;
            case 6:
                viewHolder.mTvLogType.setText("关机");
                viewHolder.mIvLogType.setImageResource(R.mipmap.ic_shut_down);
                viewHolder.mTvDuration.setText("-");
                break;
            case 7:
                viewHolder.mTvLogType.setText("待机波动");
                viewHolder.mIvLogType.setImageResource(R.mipmap.ic_stand_by_wave);
                viewHolder.mTvDuration.setText("待机波动时长" + durationStr);
                break;
            case 8:
                viewHolder.mTvLogType.setText("获取托盘信息");
                viewHolder.mIvLogType.setImageResource(R.mipmap.ic_get_tray_message);
                viewHolder.mTvDuration.setText("获取托盘信息时长" + durationStr);

                break;
            case 9:
                viewHolder.mTvLogType.setText("待机告警");
                viewHolder.mIvLogType.setImageResource(R.mipmap.ic_stand_by_warn);
                viewHolder.mTvDuration.setText("待机告警时长" + durationStr);
                break;
            default:
                viewHolder.mTvLogType.setText("未知");
                viewHolder.mIvLogType.setImageResource(R.mipmap.ic_stand_by_normal);
                viewHolder.mTvDuration.setText("时长" + durationStr);
        }
        viewHolder.mTvStartWeigth.setText(bean.getStart_value() + "g"); //起始重量
        viewHolder.mTvEndWeigth.setText(bean.getEnd_value() + "g");     //结束重量
        // A zero peak clears the text instead of showing 0g. Setting it on every bind also removes
        // a value left in a recycled holder.
        if (bean.getMax_volatility() != 0) {
            viewHolder.mTvWeigth.setText(bean.getMax_volatility() + "g");//波动重量
        } else {
            viewHolder.mTvWeigth.setText("");//波动重量
        }

        String start_date = bean.getStart_date();
        String end_date = bean.getEnd_date();
        // Each timestamp keeps only its second space-separated token. For example, "d 08:00:00"
        // becomes 08:00:00, and a value with no space is kept whole. If start and end then match,
        // a single time is shown; otherwise the row shows a range such as 08:00:00-08:05:00.
        String[] startParts = start_date.split(" ");
        String[] endParts = end_date.split(" ");
        if (startParts.length > 1) {
            start_date = startParts[1];
        }
        if (endParts.length > 1) {
            end_date = endParts[1];
        }

        if (start_date.equals(end_date)) {
            viewHolder.mTvSlotTime.setText(start_date);
        } else {
            viewHolder.mTvSlotTime.setText(start_date + "-" + end_date);
        }
        // position and bean are captured when the row binds, while the listener field is read when
        // the tap happens.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, bean);
                }
            }
        });

    }

    public void setNewData(List<DeviceLogDetailBean> list) {
        this.mlist = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into the held list, which is the same object the caller passed to the constructor or
     * setNewData, so the caller's list grows too. The held list must not be null and must support
     * addAll.
     */
    public void addData(List<DeviceLogDetailBean> list) {
        this.mlist.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mlist == null ? 0 : mlist.size();
    }

    /**
     * Item点击事件回调
     */
    public interface OnItemClickListener {
        void onItemClick(int position, DeviceLogDetailBean bean);
    }

    OnItemClickListener mOnItemClickListener;

    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public class DeviceLogViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvLogType;
        private TextView mTvLogType;
        private TextView mTvSlotTime;
        private TextView mTvDuration;
        private TextView mTvStartWeigth;
        private TextView mTvEndWeigth;
        private TextView mTvWeigth;

        public DeviceLogViewHolder(View itemView) {
            super(itemView);
            mIvLogType = (ImageView) itemView.findViewById(R.id.iv_log_type);
            mTvLogType = (TextView) itemView.findViewById(R.id.tv_log_type);
            mTvSlotTime = (TextView) itemView.findViewById(R.id.tv_time_slot);
            mTvDuration = (TextView) itemView.findViewById(R.id.tv_duration);
            mTvStartWeigth = (TextView) itemView.findViewById(R.id.tv_start_weigth);
            mTvEndWeigth = (TextView) itemView.findViewById(R.id.tv_end_weigth);
            mTvWeigth = (TextView) itemView.findViewById(R.id.tv_weight);
        }
    }
}
