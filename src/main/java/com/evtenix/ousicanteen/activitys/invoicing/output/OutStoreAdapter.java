/*
 * Binds outbound order JSON objects to list rows and opens an order for editing when a row is
 * tapped. The hosting screen swaps the whole JSONArray through setDataList, which redraws every
 * row; a null array shows an empty list. Each bound row stores its position as a view tag, and the
 * single click handler reads it back to find that row's out_id. The editor is launched through the
 * host activity with request code 1, so the result goes to that activity.
 */
package com.evtenix.ousicanteen.activitys.invoicing.output;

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

public class OutStoreAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private BaseActivityNew mActivity;
    /**
     * Server rows as returned. May be null before the first load or after a search is cleared.
     */
    private JSONArray dataList;

    public OutStoreAdapter(BaseActivityNew activity) {
        this.mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the RecyclerView adds the view itself.
        return new OutStoreViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_out_store_main, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OutStoreViewHolder viewHolder = (OutStoreViewHolder) holder;
        JSONObject jsonObject = dataList.getJSONObject(position);
        String out_number = jsonObject.getString("out_number");
        String user_truename = jsonObject.getString("user_truename");
        String created_date = jsonObject.getString("created_date");
        String out_date = jsonObject.getString("out_date");
        // fastjson's getIntValue gives 0 for a missing field, which getStatusName shows as the
        // "全部" label.
        int status_id = jsonObject.getIntValue("status_id");
        String note = jsonObject.getString("note");
        // Likewise, a missing amount becomes 0.0.
        double out_amount = jsonObject.getDoubleValue("out_amount");

        viewHolder.tvMakePerson.setText(user_truename);
        viewHolder.tvOrderNo.setText(out_number);
        viewHolder.tvOrderStatus.setText(getStatusName(status_id));
        viewHolder.tvOutDate.setText(out_date);
        // Only the time part of the creation timestamp is shown; on the main list the day appears
        // in the section header.
        viewHolder.tvTime.setText(DateUtil.getHHmmss(created_date));
        // A missing note shows as blank rather than as the text "null".
        viewHolder.tvNote.setText((note == null ? "" : note));
        viewHolder.tvOutAmount.setText("¥" + Tools.to2dotString(out_amount));

        viewHolder.itemView.setOnClickListener(this);
        // The position is re-tagged on each bind, so a recycled view always points at its current
        // row.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return dataList==null?0:dataList.size();
    }

    /**
     * 刷新
     */
    public void setDataList(JSONArray dataList) {
        this.dataList = dataList;
        // Redraws every row; no item-level change tracking is done.
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Reads back the position set in onBindViewHolder.
        int position = (int) view.getTag();
        JSONObject jsonObject = dataList.getJSONObject(position);
        String out_id = jsonObject.getString("out_id");

        // Launched through the host activity, so the host receives the result rather than the
        // adapter; the main list reloads on an OK result.
        mActivity.startActivityForResult(new Intent(mActivity, AddOutPutActivity.class)
                .putExtra("out_id", "" + out_id), 1);
    }

    /**
     * Looks up the row's text views once per inflated view, so binding does not search for them
     * again.
     */
    class OutStoreViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvOrderNo;
        private final TextView tvMakePerson;
        private final TextView tvOutDate;
        private final TextView tvTime;
        private final TextView tvNote;
        private final TextView tvOutAmount;
        private final TextView tvOrderStatus;

        public OutStoreViewHolder(View itemView) {
            super(itemView);

            tvOrderNo = (TextView)itemView.findViewById(R.id.tv_order_no);
            tvTime = (TextView)itemView.findViewById(R.id.tv_time);
            tvMakePerson = (TextView)itemView.findViewById(R.id.tv_make_person);
            tvNote = (TextView)itemView.findViewById(R.id.tv_note);
            tvOutDate = (TextView)itemView.findViewById(R.id.tv_out_date);
            tvOutAmount = (TextView)itemView.findViewById(R.id.tv_out_amount);
            tvOrderStatus = (TextView)itemView.findViewById(R.id.tv_order_status);
        }
    }

    /**
     * Uses the same code-to-label mapping as OutPutMainActivity.getStatusName: 30, 230 and 300
     * have their own labels, and anything else gets the "全部" label.
     */
    public String getStatusName(int status_id){
        if( status_id == 30){
            return "待出库";
        } else if( status_id == 230){
            return "已出库";
        } else if( status_id == 300){
            return "已取消";
        } else {
            return "全部";
        }
    }

}
