/*
 * Shows stop-plan templates as rows of stopplanmaincell, one row per StopPlanModelBean, with the
 * template name, creation date and machine type. Row clicks go to an optional listener as the
 * row's adapter position.
 */
package com.evtenix.ousicanteen.activitys.stopplan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;

import java.util.List;

public class StopPlanMainAdpater extends RecyclerView.Adapter<StopPlanMainAdpater.MyViewHolder> {
    private List<StopPlanModelBean> data ;
    private Context context;
    private StopPlanMainAdpater.OnRecyclerItemClickListener mOnItemClickListener;
    /**
     * Keeps the caller's list itself, so the row count follows that list's current size.
     */
    public StopPlanMainAdpater(List<StopPlanModelBean> data,Context context){
        this.data  = data;
        this.context = context;
    }
    /**
     * Receives the adapter position of a tapped row.
     */
    public interface OnRecyclerItemClickListener{
        void onRecycerItemClick(int postion);
    }

    @Override
    public StopPlanMainAdpater.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(context, R.layout.stopplanmaincell, null);
        return new StopPlanMainAdpater.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StopPlanMainAdpater.MyViewHolder myViewHolder, int position) {
        // The name and date come straight from the bean's public fields, the type through
        // getMactype.
        myViewHolder.tv.setText(data.get(position).template_name);
        myViewHolder.datetextv.setText(data.get(position).created_date);
        myViewHolder.typetextV.setText(data.get(position).getMactype());
        // The bottom line view is always given empty text.
        myViewHolder.lineBtm.setText("");

    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView tv;
        private TextView datetextv;
        private TextView typetextV;
        private TextView lineBtm;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_modleName);
            datetextv = (TextView)itemView.findViewById(R.id.tv_modleDate);
            typetextV = (TextView)itemView.findViewById(R.id.tv_modletype);
            lineBtm = (TextView)itemView.findViewById(R.id.tv_addmodleBottomLine);
            // The listener is read at click time, so one set after the holders exist still
            // receives taps; with none set, a tap does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener!=null){
                        mOnItemClickListener.onRecycerItemClick(getAdapterPosition());
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setRecyclerItemClickListener(StopPlanMainAdpater.OnRecyclerItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
}
