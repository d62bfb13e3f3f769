/*
 * Binds a list of OfflineListBean entries to device rows in a RecyclerView, showing each machine's
 * name, whether its offline mode is on, and a logo and coloured type label chosen by machine type.
 * The list arrives through setDataList, and an optional OnItemCountListener is told the row count
 * every time RecyclerView asks for it.
 */
package com.evtenix.ousicanteen.activitys.offlinemodel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.OffLineModelNew;
import com.evtenix.ousicanteen.utils.ColorsStore;

import java.util.List;

public class DeviceNewAdapter extends RecyclerView.Adapter {

    private BaseActivityNew mActivity;
    /**
     * Stays null until setDataList is called; getItemCount returns 0 in that case, so
     * onBindViewHolder is not reached with a null list.
     */
    private List<OffLineModelNew.OfflineListBean> mDataList = null;

    /**
     * Colours are looked up once when the adapter is created, so later changes in ColorsStore do
     * not affect an existing adapter.
     */
    private int common_level2_base_color = ColorsStore.getColorByName("common_level2_base_color");
    private int common_orange1_tips_color = ColorsStore.getColorByName("common_orange1_tips_color");
    private int common_blue_color = ColorsStore.getColorByName("common_blue_color");

    /**
     * Optional; when set, it receives the current row count on every getItemCount call.
     */
    OnItemCountListener mOnItemCountListener = null;

    public DeviceNewAdapter(BaseActivityNew activity) {
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_device_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder mHolder = (DeviceViewHolder) holder;

        // The row reads the bean at the bound position from the list set most recently.
        OffLineModelNew.OfflineListBean offlineListBean = mDataList.get(position);
        String machine_name = offlineListBean.getMachine_name();
        int mode = offlineListBean.getMode();

        mHolder.mTvMachineName.setText(machine_name);
        // A mode of 1 shows offline mode as switched on; any other value shows it as switched off.
        mHolder.mTvOnlineOfflineStatus.setText(mode == 1 ? "开启离线模式" : "关闭离线模式");

        int machine_type = offlineListBean.getMachine_type();
        // Type 3 gets the consumer-machine logo and an orange label, and type 2 the card-binding
        // logo and a blue label; any other type leaves the logo and label as they already are.
        if (machine_type == 3) {
            mHolder.mIvMachineLogo.setImageResource(R.drawable.consumer_machine);
            mHolder.mTvMachineType.setText("消费机");
            mHolder.mTvMachineType.setTextColor(common_orange1_tips_color);
            mHolder.mTvMachineType.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_round_stroke_orange_4_radius));
        } else if (machine_type == 2) {
            mHolder.mIvMachineLogo.setImageResource(R.drawable.binding_card_machine);
            mHolder.mTvMachineType.setText("绑卡机");
            mHolder.mTvMachineType.setTextColor(common_blue_color);
            mHolder.mTvMachineType.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_round_stroke_blue_4_radius));
        }
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setDataList(List<OffLineModelNew.OfflineListBean> mDataList) {
        this.mDataList = mDataList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // getItemCount is called often by RecyclerView, so the listener can fire many times with
        // the same count.
        if (mOnItemCountListener!=null){
            mOnItemCountListener.itemCount(mDataList==null ? 0 : mDataList.size());
        }

        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Caches the four views of one row so binding does not repeat the lookups.
     */
    class DeviceViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvMachineLogo;
        private TextView mTvMachineType;
        private TextView mTvMachineName;
        private TextView mTvOnlineOfflineStatus;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            mIvMachineLogo = (ImageView) itemView.findViewById(R.id.iv_machine_logo);
            mTvMachineType = (TextView) itemView.findViewById(R.id.tv_machine_type);
            mTvMachineName = (TextView) itemView.findViewById(R.id.tv_machine_name);
            mTvOnlineOfflineStatus = (TextView) itemView.findViewById(R.id.tv_online_offline_status);
        }
    }

    /**
     * Callback that receives the current number of rows.
     */
    interface OnItemCountListener{
        void itemCount(int size);
    }

    public void setOnItemCountListener(OnItemCountListener onItemCountListener) {
        mOnItemCountListener = onItemCountListener;
    }
}
