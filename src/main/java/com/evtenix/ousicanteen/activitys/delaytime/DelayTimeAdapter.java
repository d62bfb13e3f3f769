/*
 * Shows each DelayTimeBean as one text row holding its org_name, and forwards row taps to a
 * listener as an adapter position. The owning screen builds the adapter with its list, later swaps
 * lists through setDataList, and registers the listener that turns a position back into a bean.
 */
package com.evtenix.ousicanteen.activitys.delaytime;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;

import java.util.List;

public class DelayTimeAdapter extends RecyclerView.Adapter<DelayTimeAdapter.MyViewHolder> {

    private List<DelayTimeBean> data;
    private Context context;

    /**
     * The list is kept only when it has items. Given an empty list the field stays null, and
     * getItemCount reports zero through its null check until setDataList receives a non-empty
     * list.
     */
    public DelayTimeAdapter(List<DelayTimeBean> data, Context context) {
        if (data.size() > 0) {
            this.data = data;
        }
        this.context = context;
    }

    public void setDataList(List<DelayTimeBean> dataList) {
        if (dataList.size() > 0) {
            this.data = dataList;
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.delaytimecell, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DelayTimeBean dataBean = data.get(position);
        String orgName = "";
        // A null or empty name shows "-" so a row never renders blank; for example, org_name ""
        // displays "-".
        if (TextUtils.isEmpty(dataBean.org_name)) {
            orgName = "-";
        } else {
            orgName = dataBean.org_name;
        }
        holder.tv.setText(orgName);

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.delaytimecell_text);
            // The listener reads getAdapterPosition at click time rather than the position from
            // binding, so it reflects any moves since the row was bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onRecycerItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * 设置子view的点击事件
     * @param mOnItemClickListener
     */
    public void setRecyclerItemClickListener(OnRecyclerItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Stays null until set; until then the null check in the holder ignores clicks.
     */
    private OnRecyclerItemClickListener mOnItemClickListener;

    public interface OnRecyclerItemClickListener {
        void onRecycerItemClick(int position);
    }
}
