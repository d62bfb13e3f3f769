/*
 * Shows group names as a single-choice list, each with a badge counting the checked dishes in that
 * group's food list. Tapping a row marks that group selected and every other group unselected,
 * redraws all rows, and reports the group to the OnItemClickListener. The adapter itself is the
 * click listener for every row, and the row's position travels in the root view's tag.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.OptionalGroupBean;

import java.util.List;

public class OptionalFoodGroupAdapter extends RecyclerView.Adapter<OptionalFoodGroupAdapter.GroupViewHolder> implements View.OnClickListener {

    private Activity mActivity;

    public OptionalFoodGroupAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private TextView tvGroupName;
        private RelativeLayout rlItemRoot;
        private TextView tvSelectCount;

        public GroupViewHolder(View itemView) {
            super(itemView);
            rlItemRoot =  itemView.findViewById(R.id.rl_item_root);
            tvGroupName =  itemView.findViewById(R.id.tv_group_name);
            tvSelectCount =  itemView.findViewById(R.id.tv_select_count);
        }
    }

    private List<OptionalGroupBean> mList;

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_group_sp, parent,false));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        OptionalGroupBean optionalGroupBean = mList.get(position);
        holder.tvGroupName.setText(optionalGroupBean.getFoodgrorp_name());
        // Counts the checked dishes. A group with 5 dishes, 2 of them checked, shows "2". A null
        // list, or a list with none checked, hides the badge.
        int select = 0;
        if(optionalGroupBean.getFoodList() != null)
        for(int i=0;i<optionalGroupBean.getFoodList().size();i++){
            if(optionalGroupBean.getFoodList().get(i).getIsChecked()){
                select++;
            }
        }
        if(select ==0){
            holder.tvSelectCount.setVisibility(View.GONE);
        }else {
            holder.tvSelectCount.setVisibility(View.VISIBLE);
            // Appending "" makes the count a string; passing an int to setText would be read as a
            // string resource id.
            holder.tvSelectCount.setText(select+"");
        }
        if(optionalGroupBean.isSelect()){
            holder.tvGroupName.setSelected(true);
        }else{
            holder.tvGroupName.setSelected(false);
        }
        holder.rlItemRoot.setOnClickListener(this);
        // The tag is rewritten on every bind, so a recycled row reports its current position.
        holder.rlItemRoot.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }

    public void setDataList(List<OptionalGroupBean> optionalGroupBeanList){
        this.mList = optionalGroupBeanList;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // This relies on the Integer tag set in onBindViewHolder, which is unboxed here.
        int position = (int) v.getTag();
        // After any click exactly the clicked group is selected. Tapping a group that is already
        // selected keeps it selected rather than toggling it off.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelect((i==position));
        }
        notifyDataSetChanged();
        if(mlistener != null){
            mlistener.onItemClick(position,mList.get(position));
        }
    }

    OnItemClickListener mlistener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mlistener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position, OptionalGroupBean optionalGroupBean);
    }
}
