/*
 * Shows CentralFoodGroup entries as a single-choice list, marking the selected group and showing a
 * badge with how many of its products are chosen. The adapter is its own click listener: each row
 * root stores its position as a tag, and a tap marks that group alone as selected, redraws all
 * rows and then tells OnItemClickListener. Selection state lives on the group objects through
 * setSelect, and the counts come from each product's getChoose.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.CentralFoodGroup;

import java.util.List;

public class FoodGroupAdapter extends RecyclerView.Adapter<FoodGroupAdapter.GroupViewHolder> implements View.OnClickListener {
    private List<CentralFoodGroup> mList;
    private Activity mActivity;
    OnItemClickListener mlistener;

    public FoodGroupAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_group_sp, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        CentralFoodGroup foodGroup = mList.get(position);
        holder.tvGroupName.setText(foodGroup.getFoodGroupName());
        /**
         * 下面的操作是解决如果分组一开始就有选中的菜品，页面要有显示
         */
        int selectCount = 0;
        // A group without a product list counts as zero and shows no badge.
        if (foodGroup.getProductBeans() != null) {
            for (int i = 0; i < foodGroup.getProductBeans().size(); i++) {
                if (foodGroup.getProductBeans().get(i).getChoose()) {
                    selectCount = selectCount + 1;
                }
            }
        }
        // The badge is hidden at zero, so a group with 2 chosen products shows "2" and one with
        // none shows nothing.
        if (selectCount == 0) {
            holder.tvSelectCount.setVisibility(View.GONE);
        } else {
            holder.tvSelectCount.setVisibility(View.VISIBLE);
            holder.tvSelectCount.setText(selectCount + "");
        }
        /**
         * 选中的状态
         */
        if (foodGroup.isSelect()) {
            holder.tvGroupName.setSelected(true);
        } else {
            holder.tvGroupName.setSelected(false);
        }
        holder.rlItemRoot.setOnClickListener(this);
        // onClick reads this tag back as the position; it is set again on each bind because rows
        // are recycled.
        holder.rlItemRoot.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setDataList(List<CentralFoodGroup> data) {
        mList = data;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // Sets the flag on every group, so only the tapped group stays selected.
        for (int i = 0; i < mList.size(); i++) {
            if (position == i) {
                mList.get(i).setSelect(true);
            } else {
                mList.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
        // The listener runs after the redraw, with the tapped group already marked selected.
        if (mlistener != null) {
            mlistener.onItemClick(position, mList.get(position)); //点击的列表
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mlistener = listener;
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        private TextView tvSelectCount;
        private TextView tvGroupName;
        private RelativeLayout rlItemRoot;

        public GroupViewHolder(View itemView) {
            super(itemView);
            rlItemRoot = itemView.findViewById(R.id.rl_item_root);
            tvGroupName = itemView.findViewById(R.id.tv_group_name);
            tvSelectCount = itemView.findViewById(R.id.tv_select_count);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, CentralFoodGroup bean);
    }
}
