/*
 * Lists device weight-change log records in a RecyclerView, one row per DeviceLogDetailBean. Each
 * row shows a type label and icon, the start time, the start and end weight with a "g" suffix, and
 * the duration with an "s" suffix. setNewData replaces the list and addData appends to it, and
 * both redraw every row. A tapped row's position and bean go to the listener set through
 * setmOnItemClickListener.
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

public class VolatilityLogAdapter extends RecyclerView.Adapter<VolatilityLogAdapter.VolatilityViewHolder> {
    private Context mContext;
    /**
     * Holds the caller's list object, so addData appends into the caller's list as well.
     */
    private List<DeviceLogDetailBean> mlist ;
    OnItemClickListener mOnItemClickListener;
    public VolatilityLogAdapter(Context context, List<DeviceLogDetailBean> list) {
        mContext = context;
        mlist =  list;
    }

    @Override
    public VolatilityViewHolder onCreateViewHolder( ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_device_log_detail_layout, viewGroup, false);
        return new VolatilityViewHolder(view);
    }

    @Override
    public void onBindViewHolder( VolatilityViewHolder viewHolder, final int position) {
        DeviceLogDetailBean bean = mlist.get(position);
        // Types 1, 2 and 3 each set a label and an icon; other values set neither.
        switch (bean.getVolatility_type()){
            case 1:
                viewHolder.mTvType.setText("待机");
                viewHolder.mIvType.setImageResource(R.mipmap.icon_daiji);
                break;
            case 2:
                viewHolder.mTvType.setText("消费");
                viewHolder.mIvType.setImageResource(R.mipmap.icon_xiaofei);
                break;
            case 3:
                viewHolder.mTvType.setText("设置");
                viewHolder.mIvType.setImageResource(R.mipmap.icon_shezhi);
                break;
        }
        // The start time is formatted with DateUtil.getTimeHHmmss. The numeric fields get a unit
        // suffix, e.g. a start value of 120 shows as "120g".
        viewHolder.mTvTime.setText(DateUtil.getTimeHHmmss(bean.getStart_date()));
        viewHolder.mTvStartWeigth.setText(bean.getStart_value()+"g");
        viewHolder.mTvEndWeigth.setText(bean.getEnd_value()+"g");
        viewHolder.mTvLogTime.setText(bean.getDuration()+"s");
        //为item中的空间添加点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener!=null){
                    // Passes the bean fetched when this row was bound, together with the position
                    // it was bound at.
                    mOnItemClickListener.onItemClick(position,bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist==null?0:mlist.size();
    }

    public void setNewData(List<DeviceLogDetailBean> logBeans){
        mlist = logBeans;
        notifyDataSetChanged();
    }
    /**
     * Appends to the current list in place, so a list must already be set. All rows are refreshed,
     * not only the added range.
     */
    public void  addData(List<DeviceLogDetailBean> logBeans){
        mlist.addAll(logBeans);
        notifyDataSetChanged();
    }

    public class VolatilityViewHolder  extends RecyclerView.ViewHolder {
        private ImageView mIvType;
        private TextView mTvTime,mTvType,mTvStartWeigth,mTvEndWeigth,mTvLogTime;


        public VolatilityViewHolder( View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mIvType =  itemView.findViewById(R.id.iv_log_type);
            mTvType =  itemView.findViewById(R.id.tv_log_type);
            mTvLogTime = itemView.findViewById(R.id.tv_log_time);
            mTvStartWeigth = itemView.findViewById(R.id.tv_start_weigth);
            mTvEndWeigth = itemView.findViewById(R.id.tv_end_weigth);
        }
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick( int position, DeviceLogDetailBean bean);
    }
}
