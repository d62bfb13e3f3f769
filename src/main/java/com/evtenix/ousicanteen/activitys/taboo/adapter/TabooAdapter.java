/*
 * Shows taboo entries, each with its name, a line listing its taboo foods, and a right-side icon
 * chosen by status. Rows with status 0 show an arrow and pass taps to the registered listener.
 * Rows with status 1 or 2 act as a checkbox that flips between 1 (unchecked) and 2 (checked) on
 * each tap. The adapter reads and edits the list it holds, so status changes show in the caller's
 * list.
 */
package com.evtenix.ousicanteen.activitys.taboo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.TabooBean;
import com.evtenix.ousicanteen.http.entity.TabooFood;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;

public class TabooAdapter extends RecyclerView.Adapter<TabooAdapter.TabooItemViewHolder>{
    private BaseActivityNew mActivity;
    private List<TabooBean> mData;
    private OnItemClickListener mlistener ;

    private int drawableUnSelected;
    private int drawableSelected;
    private int drawableArrowRight;

    public TabooAdapter(BaseActivityNew mActivity, List<TabooBean> mData) {
        this.mActivity = mActivity;
        this.mData = mData;

        // Each icon is chosen once per adapter by Tools.setLightDarkImage from a light and a dark
        // variant.
        drawableSelected = Tools.setLightDarkImage(R.mipmap.ic_check_blue_light, R.mipmap.ic_check_blue_dark);
        drawableUnSelected = Tools.setLightDarkImage(R.mipmap.ic_not_check_light, R.mipmap.ic_not_check_dark);
        drawableArrowRight = Tools.setLightDarkImage(R.mipmap.ic_right_min_light, R.mipmap.ic_right_min_dark);
    }

    @Override
    public TabooItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_taboo_view_layout, parent, false);
        return new TabooItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TabooItemViewHolder viewHolder, int position) {
        viewHolder.mTvTableName.setText(mData.get(position).getName());
        String tabooFoodName = "禁忌：";
        for (TabooFood tabooFood : mData.get(position).getTabooLines()) {
            tabooFoodName += tabooFood.getMaterial_name() + "、";
        }
        // Cuts the trailing separator: foods A and B give "禁忌：A、B、", which becomes "禁忌：A、B". With
        // no foods the colon is cut instead, leaving "禁忌".
        tabooFoodName = tabooFoodName.substring(0, tabooFoodName.length() - 1);
        viewHolder.mTvTabooFood.setText(tabooFoodName);
        //选中禁忌单
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until a listener is set, taps do nothing at all, including checkbox toggles.
                if(mlistener !=null){
                    // A row with no adapter position, such as one being removed, ignores the tap.
                    if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (mData.get(viewHolder.getAdapterPosition()).getStatus() == 0) {
                        mlistener.OnItemClick(mData.get(viewHolder.getAdapterPosition()), viewHolder.getAdapterPosition());
                    } else {
                        // Any status other than 0 or 1 becomes 1 on tap.
                        if (mData.get(viewHolder.getAdapterPosition()).getStatus() == 1) {
                            mData.get(viewHolder.getAdapterPosition()).setStatus(2);
                        } else {
                            mData.get(viewHolder.getAdapterPosition()).setStatus(1);
                        }
                        notifyDataSetChanged();
                    }
                }
            }
        });
        // Icon: status 1 shows unchecked, 2 shows checked, and any other status shows the arrow.
        if (mData.get(viewHolder.getAdapterPosition()).getStatus() == 1) {
            viewHolder.ivIconSelected.setImageResource(drawableUnSelected);
        } else {
            if (mData.get(viewHolder.getAdapterPosition()).getStatus() == 2) {
                viewHolder.ivIconSelected.setImageResource(drawableSelected);
            } else {
                viewHolder.ivIconSelected.setImageResource(drawableArrowRight);
            }
        }
    }



    /**
     * Replaces the held list with the given reference, unlike setNewDate.
     */
    public void setmData(List<TabooBean> mData) { this.mData = mData; notifyDataSetChanged(); }
    public List<TabooBean> getmData() { return mData; }



    @Override
    public int getItemCount() {
        return mData == null ? 0: mData.size();
    }

    /**
     * Copies into the list already held, so the caller's list from the constructor or setmData
     * changes in place. A null held list makes this throw.
     */
    public void setNewDate(List<TabooBean> date){
        mData.clear();
        mData.addAll(date);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(TabooAdapter.OnItemClickListener listener) {
        this.mlistener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(TabooBean bean, int position);
    }
    /**
     * 缓存型VIewHolder
     */
    public class TabooItemViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTableName;
        TextView mTvTabooFood;
        ImageView ivIconSelected;

        public TabooItemViewHolder(View itemView) {
            super(itemView);
            mTvTableName = (TextView) itemView.findViewById(R.id.tv_taboo_name);
            mTvTabooFood = (TextView) itemView.findViewById(R.id.tv_taboo_food);
            ivIconSelected = (ImageView) itemView.findViewById(R.id.iv_icon_selected);
        }

    }
}
