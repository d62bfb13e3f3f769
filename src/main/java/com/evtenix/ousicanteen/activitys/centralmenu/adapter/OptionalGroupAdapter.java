/*
 * Lists optional groups with a name and a summary of their dishes, in two modes switched by
 * setOpenChoise. In normal mode a row shows a right arrow and a tap goes to the
 * OnItemClickListener. In choice mode a row shows a tick and a tap toggles that group's select
 * flag in the held list, then redraws. Binding a row in normal mode clears that group's select
 * flag, so leaving choice mode drops earlier picks for each row that gets redrawn.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.FoodBean;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.OptionalGroupBean;

import java.util.List;

public class OptionalGroupAdapter  extends RecyclerView.Adapter<OptionalGroupAdapter.OptionalViewHolder> {
    private Activity mActivity;
    /**
     * Starts in normal mode, so no ticks show until setOpenChoise(true).
     */
    private boolean isOpenChoise = false;

    public OptionalGroupAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public OptionalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionalViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_optional_group_view_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(OptionalViewHolder holder, final int position) {
        final OptionalGroupBean optionalGroupBean = mList.get(position);
        List<FoodBean> foodBeanList = optionalGroupBean.getFoodList();
        holder.tvPropertyName.setText(optionalGroupBean.getFoodgrorp_name());
        // Names are joined with a separator and the count is appended. Dishes A, B and C give
        // "A、B、C" followed by the count suffix with 3.
        if(foodBeanList != null && foodBeanList.size()>0){
            String text = "";
            for (FoodBean bean:foodBeanList){
                // An empty text marks the first name. If the first dish name is empty, the next
                // name starts the text without a separator.
                if(TextUtils.isEmpty(text)){
                    text = bean.getProduct_name();
                }else{
                    text = text +"、"+bean.getProduct_name();
                }
            }
            text = text+"等"+foodBeanList.size()+"个菜";
            holder.tvPropertyValue.setText(text);
        }else{
            // A null or empty dish list shows a dash.
            holder.tvPropertyValue.setText("-");
        }

        if(isOpenChoise){
            holder.ivRight.setVisibility(View.GONE);
            holder.ivSel.setVisibility(View.VISIBLE);
            holder.ivSel.setSelected(optionalGroupBean.isSelect());
        }else{
            mList.get(position).setSelect(false);
            holder.ivRight.setVisibility(View.VISIBLE);
            holder.ivSel.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isOpenChoise){
                    // Each tap toggles only its own group, so more than one group can be selected
                    // here, unlike the single choice in OptionalFoodGroupAdapter.
                    mList.get(position).setSelect(!optionalGroupBean.isSelect());
                    notifyDataSetChanged();
                }else {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(position,optionalGroupBean);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }

    private List<OptionalGroupBean> mList;

    public void setData(List<OptionalGroupBean> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row so each switches between arrow and tick. Switching to false clears the
     * select flag of each group whose row is bound.
     */
    public void setOpenChoise(boolean openChoise){
        isOpenChoise = openChoise;
        notifyDataSetChanged();
    }

    public class OptionalViewHolder extends RecyclerView.ViewHolder{
        private TextView tvPropertyName;
        private TextView tvPropertyValue;
        private ImageView ivRight;
        private ImageView ivSel;
        public OptionalViewHolder(View itemView) {
            super(itemView);
            tvPropertyName=itemView.findViewById(R.id.tv_property_name);
            tvPropertyValue=itemView.findViewById(R.id.tv_property_value);
            ivRight=itemView.findViewById(R.id.iv_right);
            ivSel=itemView.findViewById(R.id.iv_sel);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position, OptionalGroupBean optionalGroupBean);
    }
}
