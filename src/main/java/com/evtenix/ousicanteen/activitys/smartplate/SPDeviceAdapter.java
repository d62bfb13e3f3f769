/*
 * Renders one row per device with its name, online marker, total weight, last update time and the
 * names of its bound SKUs. The host activity supplies the devices through setDataList and
 * registers a BaseQuickAdapter.OnItemClickListener. A row click reaches this adapter's onClick,
 * which recovers the position from the item view's tag and forwards it to that listener.
 */
package com.evtenix.ousicanteen.activitys.smartplate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.DeviceStatusJs;
import com.evtenix.ousicanteen.utils.DateUtil;

import java.text.ParseException;
import java.util.List;

public class SPDeviceAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private BaseActivityNew mActivity;
    private List<DeviceStatusJs> dataList;
    private BaseQuickAdapter.OnItemClickListener onItemClickListener;

    public SPDeviceAdapter(BaseActivityNew mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SPDeviceViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_sp_device, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceStatusJs deviceData = dataList.get(position);
        SPDeviceViewHolder spDeviceViewHolder = (SPDeviceViewHolder) holder;
        spDeviceViewHolder.tvDeviceName.setText(deviceData.getMachine_name());
        // Weight is shown in grams by appending "g" to the total, so 350 becomes "350g"; the text
        // is cleared further down when no SKU is bound.
        spDeviceViewHolder.tvWeight.setText(deviceData.getTotal_weight() + "g");
        try {
            // Timestamps DateUtil places in the current year are shortened to its month-day form,
            // and all others are shown as received; a ParseException leaves the time blank.
            if (DateUtil.isCurrentYearwithHHmmss(deviceData.getUpdated_date())) {
                spDeviceViewHolder.tvTime.setText("" + DateUtil.getMMddByYYYYMMDDHHmmss(deviceData.getUpdated_date()));
            } else {
                spDeviceViewHolder.tvTime.setText("" + deviceData.getUpdated_date());
            }
        } catch (ParseException e) {
            e.printStackTrace();
            spDeviceViewHolder.tvTime.setText("");
        }

        // The circle's selected state mirrors isOnline, so any difference between online and
        // offline comes from how the image draws that state.
        spDeviceViewHolder.ivCircle.setSelected(deviceData.isOnline());

        List<DeviceStatusJs.SkuListBean> skuList = deviceData.getSkuList();
        String skuLi = "";
        // Each name is followed by a slash, then the trailing slash is cut off: ["A","B"] builds
        // "A/B/", which becomes "A/B". An empty list shows the unbound text instead and blanks the
        // weight.
        for (int i = 0; i < skuList.size(); i++) {
            skuLi += skuList.get(i).getSku_name() + "/";
        }
        if (skuLi.length() > 0) {
            skuLi = skuLi.substring(0, skuLi.length() - 1);
        } else {
            skuLi = "未绑定";
            spDeviceViewHolder.tvWeight.setText("");
        }
        spDeviceViewHolder.tvBindFood.setText(skuLi);

        // One click handler serves all rows, so the position is stored on the item view for
        // onClick to read back.
        spDeviceViewHolder.itemView.setTag(position);
        spDeviceViewHolder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setDataList(List<DeviceStatusJs> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }

    public List<DeviceStatusJs> getDataList() {
        return dataList;
    }

    public BaseActivityNew getmActivity() {
        return mActivity;
    }

    /**
     * Only one listener is kept, and setting a new one replaces the previous one; with none set,
     * row clicks are ignored.
     */
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (onItemClickListener != null) {
            // The adapter argument is passed as null, so a listener may rely only on the view and
            // the position.
            onItemClickListener.onItemClick(null, v, position);
        }
    }

    private class SPDeviceViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivCircle;
        private TextView tvDeviceName;
        private TextView tvBindFood;
        private TextView tvWeight;
        private TextView tvTime;

        public SPDeviceViewHolder(View itemView) {
            super(itemView);
            ivCircle = itemView.findViewById(R.id.iv_circle);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
            tvBindFood = itemView.findViewById(R.id.tv_bind_food);
            tvWeight = itemView.findViewById(R.id.tv_weight);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
