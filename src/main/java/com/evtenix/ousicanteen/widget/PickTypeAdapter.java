/*
 * Shows DateTypeBean names as RecyclerView rows and marks the tapped row as the only chosen one.
 * Each bind writes the row's name, mirrors its chosen flag as the text view's selected state and
 * stores its position as a tag on the row root. A tap reads that tag in onClick, rewrites the
 * chosen flag of every bean, redraws all rows and then reports the position and bean to the
 * listener, if one is set.
 */
package com.evtenix.ousicanteen.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;

import java.util.List;

public class PickTypeAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    private Context mContext;
    /**
     * Held by reference, so onClick changes the chosen flags on the caller's own beans.
     */
    private List<DateTypeBean> mDataList;
    private OnItemClickListener onItemClickListener;

    public PickTypeAdapter(Context activity) {
        this.mContext = activity;
    }

    public void setDataList(List<DateTypeBean> whList) {
        this.mDataList = whList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListNameHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dialog_bottom_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ListNameHolder listNameHolder = (ListNameHolder) holder;
        listNameHolder.tvListName.setText(mDataList.get(position).getDateTypeName());
        listNameHolder.rlItemRoot.setOnClickListener(this);
        // The shared click listener reads this tag back to learn which row was tapped.
        listNameHolder.rlItemRoot.setTag(position);
        listNameHolder.tvListName.setSelected(mDataList.get(position).isChoise());
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so no rows exist before setDataList.
        return mDataList == null ?0: mDataList.size();
    }

    private class ListNameHolder extends RecyclerView.ViewHolder {
        private TextView tvListName;
        private RelativeLayout rlItemRoot;

        public ListNameHolder(View itemView) {
            super(itemView);
            rlItemRoot=itemView.findViewById(R.id.rl_item_root);
            tvListName = itemView.findViewById(R.id.tv_list_name);
        }
    }

    @Override
    public void onClick(View v) {
        int index= (int) v.getTag();
        // With three beans and a tap on row 1, the flags become false, true, false, so any earlier
        // choice is cleared.
        for(int i=0;i<mDataList.size();i++){
            DateTypeBean dateTypeBean=mDataList.get(i);
            if(index==i){
                dateTypeBean.setChoise(true);
            }else{
                dateTypeBean.setChoise(false);
            }
        }
        // A full refresh also redraws the row that just lost its selection.
        notifyDataSetChanged();
        if (null != onItemClickListener) {
            // Runs after the flags are updated, so the bean passed here already reports itself as
            // chosen.
            onItemClickListener.onItemClick(index,mDataList.get(index));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position,DateTypeBean dateTypeBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
