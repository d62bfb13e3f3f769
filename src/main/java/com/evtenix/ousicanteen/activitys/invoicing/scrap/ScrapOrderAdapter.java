/*
 * Binds scrap orders to list rows. Each row shows the order number, creation time, scrap date,
 * note, user, amount to two decimals, and a status label and colour derived from status_id. The
 * adapter is its own click listener: each row's tag holds its position, and a click opens
 * ScrapOrderDetailActivity for that order's scrap_id, using request code 1 on the hosting
 * activity. dataList stays null until setDataList is called, and clean sets it back to null.
 */
package com.evtenix.ousicanteen.activitys.invoicing.scrap;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.ScrapOrderJs;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;

public class ScrapOrderAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    private List<ScrapOrderJs> dataList;
    private  BaseActivityNew mActivity;

    public ScrapOrderAdapter(BaseActivityNew activity) {
        this.mActivity = activity;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScrapOrderViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_scrap_order,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ScrapOrderViewHolder scrapOrderViewHolder=(ScrapOrderViewHolder)holder;
        scrapOrderViewHolder.itemView.setOnClickListener(this);
        // The position stored here is what onClick uses to find the order, so it reflects the list
        // as it was when this row was last bound.
        scrapOrderViewHolder.itemView.setTag(position);
        ScrapOrderJs scrapOrderJs=dataList.get(position);
        scrapOrderViewHolder.tvScrapNumber.setText(scrapOrderJs.getScrap_number());
        scrapOrderViewHolder.tvTime.setText(DateUtil.getHHmmss(scrapOrderJs.getCreated_date()));
        scrapOrderViewHolder.tvCreatedDate.setText(scrapOrderJs.getScrap_date());
        scrapOrderViewHolder.tvNote.setText(scrapOrderJs.getNote());


        // Only the codes 40, 240 and 300 set the status text and colour. Any other code leaves
        // tvStatus as it is.
        if(scrapOrderJs.getStatus_id()==40){
            scrapOrderViewHolder.tvStatus.setText("待报废");
            scrapOrderViewHolder.tvStatus.setTextColor(ColorsStore.getColorByName("common_orange1_tips_color"));
        }
        if(scrapOrderJs.getStatus_id()==240){
            scrapOrderViewHolder.tvStatus.setText("已报废");
            scrapOrderViewHolder.tvStatus.setTextColor(ColorsStore.getColorByName("common_green_complete_color"));
        }
        if(scrapOrderJs.getStatus_id()==300){
            scrapOrderViewHolder.tvStatus.setText("取消");
            scrapOrderViewHolder.tvStatus.setTextColor(ColorsStore.getColorByName("common_red1_danger_color"));
        }

        scrapOrderViewHolder.tvUserTruename.setText(scrapOrderJs.getScrap_user());
        scrapOrderViewHolder.tvScrapAmount.setText( Tools.to2dotString(scrapOrderJs.getScrap_amount()));
    }

    @Override
    public int getItemCount() {
        // A null list, before setDataList or after clean, shows zero rows rather than throwing.
        return dataList==null?0:dataList.size();
    }

    @Override
    public void onClick(View view) {
        // The tag is the bound position, so it indexes dataList directly.
        int tag=(Integer) view.getTag();
        ScrapOrderJs scrapOrderJs=dataList.get(tag);
        // Request code 1 is delivered to the host's onActivityResult, which reloads the list when
        // the result is RESULT_OK.
        mActivity.startActivityForResult(new Intent(mActivity,ScrapOrderDetailActivity.class).
                putExtra(ScrapOrderDetailActivity.KEY_ID,""+scrapOrderJs.getScrap_id())
                ,1);
    }

    class ScrapOrderViewHolder extends RecyclerView.ViewHolder{

        private TextView tvScrapNumber;
        private TextView tvTime;
        private TextView tvUserTruename;
        private TextView tvNote;
        private TextView tvCreatedDate;
        private TextView tvScrapAmount;
        private TextView tvStatus;

        public ScrapOrderViewHolder(View itemView){
        super(itemView);
        tvScrapNumber=itemView.findViewById(R.id.tv_scrap_number);
        tvTime=itemView.findViewById(R.id.tv_time);
        tvUserTruename=itemView.findViewById(R.id.tv_user_truename);
        tvNote=itemView.findViewById(R.id.tv_note);
        tvCreatedDate=itemView.findViewById(R.id.tv_created_date);
        tvScrapAmount=itemView.findViewById(R.id.tv_scrap_amount);
        tvStatus=itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * Keeps the given list reference and redraws every row.
     */
    public void setDataList(List<ScrapOrderJs> objects) {
        dataList=objects;
        notifyDataSetChanged();
    }
    public void clean(){
        dataList=null;
        notifyDataSetChanged();
    }

}
