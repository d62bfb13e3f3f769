/*
 * Lists the dishes chosen for an optional group, each row showing the dish name and its surcharge
 * in a MyProductItemLayout, with a remove icon. When a row's input ends, the typed text becomes
 * that dish's add_price in the held list and the registered OnRemoveListener gets onDataChange.
 * Tapping the remove icon calls onRemove. The adapter never removes items itself, so the
 * listener's owner has to change the list and call setData again.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.FoodBean;
import com.evtenix.ousicanteen.activitys.centralmenu.pagerviews.MyProductItemLayout;

import java.util.List;

public class OptionalDishAdapter extends RecyclerView.Adapter<OptionalDishAdapter.DishViewHolder> {
    private Activity mActivity;
    private List<FoodBean> mList;

    public OptionalDishAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public DishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DishViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_optional_group_dish_view_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(DishViewHolder holder, final int position) {
        final FoodBean foodBean = mList.get(position);
        // The separator line is hidden on the first row only, so lines appear only between dishes.
        if(position == 0){
            holder.mtvLine.setVisibility(View.GONE);
        }else {
            holder.mtvLine.setVisibility(View.VISIBLE);
        }
        holder.mMIOptionalDish.setDescName(foodBean.getProduct_name());
        // The surcharge is shown after a plus sign and a yen sign.
        holder.mMIOptionalDish.setInputString("+¥"+foodBean.getAdd_price());
        holder.mMIOptionalDish.showBottomLine(false);
        holder.mMIOptionalDish.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String s) {
                // Text that does not parse as a number sets the surcharge to 0 instead of failing,
                // so "3.5" gives 3.5 and "abc" gives 0.
                double parseDouble;
                try {
                    parseDouble = Double.parseDouble(s);
                } catch (Exception e) {
                    e.printStackTrace();
                    parseDouble = 0;
                }
                mList.get(position).setAdd_price(parseDouble);
                // The listener is told only after the list is updated, and foodBean is the same
                // object that was just changed, so it already carries the new price.
                if(mOnRemoveListener != null){
                    mOnRemoveListener.onDataChange(position,foodBean);
                }
            }
        });
        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnRemoveListener != null){
                    mOnRemoveListener.onRemove(position,foodBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }

    public void setData(List<FoodBean> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * One listener serves both removal and price edits. With none set, remove taps do nothing and
     * price edits only update the list.
     */
    private OnRemoveListener mOnRemoveListener;

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.mOnRemoveListener = onRemoveListener;
    }

    public interface OnRemoveListener{
        void onRemove(int position, FoodBean foodBean);
        void onDataChange(int position, FoodBean foodBean);
    }

    public class DishViewHolder extends RecyclerView.ViewHolder{
        private MyProductItemLayout mMIOptionalDish;
        private TextView mtvLine;
        private ImageView ivRemove;

        public DishViewHolder(View itemView) {
            super(itemView);
            mMIOptionalDish = (MyProductItemLayout) itemView.findViewById(R.id.my_optional_dish);
            mtvLine = (TextView) itemView.findViewById(R.id.tv_line);
            ivRemove = (ImageView) itemView.findViewById(R.id.iv_remove);
        }
    }
}
