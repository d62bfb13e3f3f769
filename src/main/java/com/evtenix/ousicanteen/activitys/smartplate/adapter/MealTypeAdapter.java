/*
 * Shows meal-type tabs in a RecyclerView, each labelled from its bean's meal_type code and
 * underlined when the bean's choise flag is set. Tabs share the screen width evenly for up to five
 * items; with more, each takes a fixed fraction of the screen so the row scrolls. Clicking a tab
 * makes it the only chosen bean, rebinds every row so the underline moves, and then passes the
 * position and bean to the listener set through setOnItemClickListener.
 */
package com.evtenix.ousicanteen.activitys.smartplate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.smartplate.bean.DeviceLogMealTypeBean;
import com.evtenix.ousicanteen.utils.DensityUtil;

import java.util.List;

public class MealTypeAdapter extends RecyclerView.Adapter<MealTypeAdapter.MealViewHolder> {
    private Context mContext;
    /**
     * The constructor and setNewData store the caller's list itself, not a copy, so click handling
     * writes the choise flag straight into the caller's beans.
     */
    private List<DeviceLogMealTypeBean> mlist ;
    private OnItemClickListener mOnItemClickListener;

    public MealTypeAdapter(Context context, List<DeviceLogMealTypeBean> list) {
        mContext = context;
        mlist = list;
    }
    @Override
    public MealViewHolder onCreateViewHolder( ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_meal_type_tip_layout, viewGroup, false);
        return new MealViewHolder(view);
    }

    @Override
    public void onBindViewHolder( MealViewHolder mealViewHolder, final int position) {
        DeviceLogMealTypeBean mealTypeBean = mlist.get(position);
        // Up to five tabs split the full screen width, e.g. a 1080 px screen with 4 items gives
        // 270 px each. Binding only happens for a non-empty list, so the divisor is at least 1.
        if(mlist.size()<=5){
            ViewGroup.LayoutParams layoutParams =  mealViewHolder.itemView.getLayoutParams();
            layoutParams.width = DensityUtil.getScreenWidth(mContext)/mlist.size();
            mealViewHolder.itemView.setLayoutParams(layoutParams);
        }else{
            /**
             * count
             * 5.5 为5.5个按钮
             */
            float count = 5.5f;
            // Six or more items: e.g. 1080 / 5.5 = 196.36, cast down to 196 px, so five tabs and
            // half of a sixth fit on screen. New LinearLayout params replace the old ones, with
            // the height matching the parent.
            int w = (int) (mContext.getResources().getDisplayMetrics().widthPixels / count);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT);
            mealViewHolder.itemView.setLayoutParams(param);
        }

        // Codes 0 to 5 each have their own label; any other code gets the default label.
        switch (mealTypeBean.getMeal_type()){
            case 0:
                mealViewHolder.mTvMealName.setText("全部");
                break;
            case 1:
                mealViewHolder.mTvMealName.setText("早餐");
                break;
            case 2:
                mealViewHolder.mTvMealName.setText("午餐");
                break;
            case 3:
                mealViewHolder.mTvMealName.setText("晚餐");
                break;
            case 4:
                mealViewHolder.mTvMealName.setText("宵夜");
                break;
            case 5:
                mealViewHolder.mTvMealName.setText("副正餐");
                break;
            default:
                mealViewHolder.mTvMealName.setText("其他");
                break;
        }
        if(mealTypeBean.isChoise()){
            mealViewHolder.mTvLine.setVisibility(View.VISIBLE);
        }else{
            mealViewHolder.mTvLine.setVisibility(View.GONE);
        }
        //为item中的空间添加点击事件
        mealViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single selection: only the clicked position ends up with choise true. This runs
                // before the listener is called, so the listener already sees the new state.
                for(int i=0;i<mlist.size();i++){
                    if(position == i){
                        mlist.get(i).setChoise(true);
                    }else{
                        mlist.get(i).setChoise(false);
                    }
                }
                // Rebinds every row, because both the old and the new selected tab must change
                // their underline visibility.
                notifyDataSetChanged();
                if(mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(position,mealTypeBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist==null?0:mlist.size();
    }

    public void setNewData(List<DeviceLogMealTypeBean> list) {
        mlist = list;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
    public class MealViewHolder  extends RecyclerView.ViewHolder {
        private TextView mTvMealName,mTvLine;
        public MealViewHolder( View itemView) {
            super(itemView);
            mTvMealName = itemView.findViewById(R.id.tv_meal_name);
            mTvLine = itemView.findViewById(R.id.tv_line);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position, DeviceLogMealTypeBean mealTypeBean);
    }
}
