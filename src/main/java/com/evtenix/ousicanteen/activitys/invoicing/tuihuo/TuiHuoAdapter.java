/*
 * Turns a JSON array of return orders into list rows and opens the tapped order's detail screen.
 * setDataList swaps in the array and refreshes, and getItemCount treats a null array as empty.
 * onBindViewHolder reads six fields from each order, formats them into the row's six TextViews and
 * stores the row position as the row's view tag. The adapter is also the click listener of every
 * row: onClick reads that tag back, looks up the same order and starts the detail screen through
 * the host activity, so the result returns to that activity.
 */
package com.evtenix.ousicanteen.activitys.invoicing.tuihuo;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;

/**
 * One row per return order from /mapp/returnOrder/showReturnOrderList. A tap opens the order's
 * detail; request code 5 makes the list screen reload when the detail reports a change.
 */
public class TuiHuoAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Supplies the layout inflater for new rows and is the activity that receives the detail
     * screen's result.
     */
    private BaseActivityNew mActivity;
    /**
     * Null until setDataList is called; the adapter reads it live on every bind and click.
     */
    private JSONArray dataList;

    public TuiHuoAdapter(BaseActivityNew activity) {
        this.mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TuiHuoViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_tui_huo_order, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TuiHuoViewHolder viewHolder = (TuiHuoViewHolder) holder;
        // position is always below dataList.size(), because getItemCount reports that size.
        JSONObject jsonObject = dataList.getJSONObject(position);
        String return_number = jsonObject.getString("return_number");
        String vendor_name = jsonObject.getString("vendor_name");
        String user_truename = jsonObject.getString("user_truename");
        String created_date = jsonObject.getString("created_date");
        // fastjson's getIntValue and getDoubleValue return 0 for a missing key, so an order
        // without status_id reaches the last branch of getStatusName and shows "全部".
        int status_id = jsonObject.getIntValue("status_id");
        double return_amount = jsonObject.getDoubleValue("return_amount");

        viewHolder.tvOrderNo.setText(return_number);
        // A null vendor or maker shows "-" instead of an empty cell.
        viewHolder.tvVendorName.setText(vendor_name == null ? "-" : vendor_name);
        viewHolder.tvMakePerson.setText(user_truename == null ? "-" : user_truename);
        viewHolder.tvTime.setText(DateUtil.getHHmmss(created_date));
        viewHolder.tvOrderStatus.setText(getStatusName(status_id));
        viewHolder.tvReturnAmount.setText("¥" + Tools.to2dotString(return_amount));

        // The listener and tag are set again on each bind, so a recycled row view always carries
        // the position it currently shows.
        viewHolder.itemView.setOnClickListener(this);
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Keeps the array by reference; null clears the list.
     */
    public void setDataList(JSONArray dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // The tag is the Integer stored in onBindViewHolder, so the cast matches the row that was
        // tapped.
        int position = (int) view.getTag();
        JSONObject jsonObject = dataList.getJSONObject(position);
        // The string concatenation makes the return_id extra a String in every case.
        mActivity.startActivityForResult(new Intent(mActivity, TuiHuoOrderDetailActivity.class)
                .putExtra("return_id", "" + jsonObject.getString("return_id")), 5);
    }

    /**
     * The codes TuiHuoOrderDetailActivity shows: 30 to return, 300 returned, 400 cancelled (取消退货).
     */
    public String getStatusName(int status_id) {
        // Any code other than 30, 300 or 400, including 0 for a missing field, falls through to
        // "全部".
        if (status_id == 30) {
            return "待退货";
        } else if (status_id == 300) {
            return "已退货";
        } else if (status_id == 400) {
            return "取消退货";
        } else {
            return "全部";
        }
    }

    /**
     * Looks up the six TextViews once when the row is created, so binding only sets text.
     */
    class TuiHuoViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvOrderNo;
        private final TextView tvVendorName;
        private final TextView tvMakePerson;
        private final TextView tvTime;
        private final TextView tvReturnAmount;
        private final TextView tvOrderStatus;

        public TuiHuoViewHolder(View itemView) {
            super(itemView);
            tvOrderNo = (TextView) itemView.findViewById(R.id.tv_order_no);
            tvVendorName = (TextView) itemView.findViewById(R.id.tv_vendor_name);
            tvMakePerson = (TextView) itemView.findViewById(R.id.tv_make_person);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvReturnAmount = (TextView) itemView.findViewById(R.id.tv_return_amount);
            tvOrderStatus = (TextView) itemView.findViewById(R.id.tv_order_status);
        }
    }
}
