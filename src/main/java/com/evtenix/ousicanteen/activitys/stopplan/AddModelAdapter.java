/*
 * RecyclerView adapter that shows each StopPlanModelBean as a row with its template name, a
 * start-to-end date range and a running or not-running label. The list is held by reference and
 * replaced through setData. A tap on a row goes from the holder's click listener to the optional
 * OnRecyclerItemClickListener, carrying the row's adapter position.
 */
package com.evtenix.ousicanteen.activitys.stopplan;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.utils.DateUtil;

import java.util.Date;
import java.util.List;

public class AddModelAdapter extends RecyclerView.Adapter<AddModelAdapter.MyViewHolder> {
    private List<StopPlanModelBean> data;
    private Context context;

    public AddModelAdapter(List<StopPlanModelBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Redraws every row. The list must not be null, because getItemCount calls size on it.
     */
    public void setData(List<StopPlanModelBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.stopplanrightrecyclerview,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        StopPlanModelBean bean = data.get(position);
        // Appending "" turns a null template name into the text "null" instead of an empty label.
        holder.tv.setText(bean.template_name + "");

        String sta =bean.start_date + "";
         String end =bean.end_date + "";
        System.out.println("AAAAAAAA" + bean.running_flag );
        String tday = DateUtil.getTimeyyyyMMdd(new Date());
        // Keep only the date part (yyyy-MM-dd) of the timestamps
        if (!TextUtils.isEmpty(sta )&&sta .length() > 10) {
            // A 19-character "yyyy-MM-dd HH:mm:ss" value keeps its first 10 characters. Shorter
            // values pass through unchanged, including the "null" text that a null date becomes.
            sta  = sta .substring(0,10);
        }
        if (!TextUtils.isEmpty(end)&&end.length() > 10) {
         end= end.substring(0,10);
        }
        holder.datetextv.setText(sta + "  -  "+ end);


        // A null running flag counts as not running. Both branches set the selected state and the
        // colour, so a recycled row never keeps the previous bean's look.
        if(bean.getRunning_flag() !=null && bean.getRunning_flag()){

            holder.typetextV.setSelected(true);
            holder.typetextV.setTextColor(context.getResources().getColor(R.color.common_Brand1_color_light));
            holder.typetextV.setText("当前执行");


        }
        else{

            holder.typetextV.setSelected(false);
            holder.typetextV.setTextColor(context.getResources().getColor(R.color.common_level1_base_color_light));
            holder.typetextV.setText("未执行");

        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;
        private TextView datetextv;
        private TextView typetextV;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_modleName);
            datetextv = (TextView) itemView.findViewById(R.id.tv_modleDate);
            typetextV = (TextView) itemView.findViewById(R.id.tv_modletype);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Until setRecyclerItemClickListener is called, taps are ignored.
                    if (myOnItemClickListener != null) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is
                        // being removed or the data is changing, so receivers should check the
                        // position before indexing the list.
                        myOnItemClickListener.onRecycerItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    private OnRecyclerItemClickListener myOnItemClickListener;

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        myOnItemClickListener = listener;
    }

    public interface OnRecyclerItemClickListener {
        void onRecycerItemClick(int position);
    }

}
