/*
 * A RecyclerView adapter shows meal-type tabs side by side with one selected at a time. setNewData
 * must run before any binding, because it creates the isChoise flags next to the list and selects
 * the first item. Each flag belongs to the item at the same index. Tapping a tab or calling
 * setChoiseType moves the selection, and a tap also passes its position and bean to the registered
 * listener. Up to five tabs split the screen width equally; with more, each tab takes a fixed
 * fraction of the screen.
 */
package com.evtenix.ousicanteen.activitys.inventory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.inventory.bean.MealTypeBean;
import com.evtenix.ousicanteen.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 库存餐别提示适配器
 */
public class MealTypeAdapter extends RecyclerView.Adapter<MealTypeAdapter.MealViewHolder> {

    private List<MealTypeBean> mlist;
    private Context mContext;
    /**
     * Holds one flag per item in mlist, in the same order. It is null until setNewData builds it.
     */
    private List<Boolean> isChoise;


    public MealTypeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public MealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_inventory_meal_type_tip_layout, parent, false);
        return new MealViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MealViewHolder holder, final int position) {
        int mealType = mlist.get(position).getValue();
        // Up to five tabs share the screen width equally. For example, 1080 px over 4 tabs gives
        // 270 px each. An empty list never binds, so there is no division by zero.
        if (mlist.size() <= 5) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.width = DensityUtil.getScreenWidth(mContext) / mlist.size();
            holder.itemView.setLayoutParams(layoutParams);
        } else { // 显示五个半个的宽度即可
            // More than five tabs each get the screen width divided by 5.5. For example, 1080 px
            // gives 196 px after the int cast, so five tabs and half of a sixth fit across.
            int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels / 5.5f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            holder.itemView.setLayoutParams(layoutParams);
        }
        holder.mTvMealName.setText(mlist.get(position).getName());
        // The selected tab shows the line view and yellow text; the others hide the line and use
        // dark text.
        if (isChoise.get(position)) {
            holder.mTvLine.setVisibility(View.VISIBLE);
            holder.mTvMealName.setTextColor(mContext.getResources().getColor(R.color.color_button_yellow));
        } else {
            holder.mTvLine.setVisibility(View.GONE);
            holder.mTvMealName.setTextColor(mContext.getResources().getColor(R.color.dark_333333));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks only the tapped index true, so exactly one tab stays selected. The adapter
                // redraws every row before notifying the listener.
                for (int i = 0; i < mlist.size(); i++) {
                    if (position == i) {
                        isChoise.set(i, true);
                    } else {
                        isChoise.set(i, false);
                    }
                }
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, mlist.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    public class MealViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvMealName;
        private TextView mTvLine;

        public MealViewHolder(View itemView) {
            super(itemView);
            mTvMealName = itemView.findViewById(R.id.tv_meal_name);
            mTvLine = itemView.findViewById(R.id.tv_line);
        }
    }

    /**
     * Always selects index 0 of the new list. An empty list leaves no flags and shows no tabs.
     */
    public void setNewData(List<MealTypeBean> value) {
        mlist = value;
        isChoise = new ArrayList<>();
        for (int i = 0; i < mlist.size(); i++) {
            if (i == 0) {
                isChoise.add(true);
            } else {
                isChoise.add(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * @param mealType 餐别
     */
    public void setChoiseType(int mealType) {
        // Selects the first item whose value equals mealType. If none matches, or the list is null
        // or empty, the current selection stays and nothing is redrawn.
        int choise_position = -1;
        if (mlist != null && mlist.size() > 0) {
            for (int i = 0; i < mlist.size(); i++) {
                if (mlist.get(i).getValue() == mealType) {
                    choise_position = i;
                    break;
                }
            }
        }
        if (choise_position != -1) {
            for (int i = 0; i < isChoise.size(); i++) {
                if (i == choise_position) {
                    isChoise.set(i, true);
                } else {
                    isChoise.set(i, false);
                }
            }
            notifyDataSetChanged();
        }

    }

    /**
     * Optional. Taps still move the selection when no listener is set.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, MealTypeBean bean);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
