/*
 * Shows the dishes of one group as cards with a picture, a name, a type label and sale and member
 * prices, and lets the user tick dishes on and off. Tapping the picture passes its image url to
 * Tools.startViewPicActivity. Tapping the tick flips the dish's checked flag in the held list,
 * redraws every row and reports the dish to the OnItemPicClickListener. isOpenChoise decides
 * whether a row shows the tick or the more icon.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.FoodBean;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;

public class OptionalFoodAdapter extends RecyclerView.Adapter<OptionalFoodAdapter.ItemViewHolder> {

    /**
     * When true, rows show the tick, bound to each dish's checked flag. When false, they show the
     * more icon and each bound dish is marked unchecked in the list.
     */
    private boolean isOpenChoise = true;
    private Activity mActivity;

    public OptionalFoodAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public CardView cvFoodPic;
        public ImageView ivFoodPic;
        public TextView tvProductName;
        public TextView tvProductType;
        public TextView tvFoodPrice;
        public TextView tvFoodMemberPrice;
        public LinearLayout llWeight;
        public TextView tvProductType2;
        public TextView tvFoodPrice2;
        public TextView tvFoodMemberPrice2;
        public ImageView ivSelFood;
        public ImageView ivMore;
        private TextView tvCenter;

        public ItemViewHolder(View itemView) {
            super(itemView);
            cvFoodPic = itemView.findViewById(R.id.cv_food_pic);
            ivFoodPic = itemView.findViewById(R.id.iv_food_pic);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
            tvProductType = itemView.findViewById(R.id.tv_product_type);
            tvFoodPrice = itemView.findViewById(R.id.tv_pirce);
            tvFoodMemberPrice = itemView.findViewById(R.id.tv_member_price);

            llWeight = itemView.findViewById(R.id.ll_weight);
            tvProductType2 = itemView.findViewById(R.id.tv_product_type2);
            tvFoodPrice2 = itemView.findViewById(R.id.tv_pirce2);
            tvFoodMemberPrice2 = itemView.findViewById(R.id.tv_member_price2);

            ivSelFood = itemView.findViewById(R.id.iv_sel_food);
            ivMore = itemView.findViewById(R.id.iv_more);
            tvCenter = itemView.findViewById(R.id.tv_center);

        }
    }

    private List<FoodBean> mList;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_central_dish_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // The weighed-price row is hidden on every bind and shown again only for dish type 4
        // below, so a recycled holder never keeps it from an earlier row.
        final FoodBean foodBean = mList.get(position);
        // weight 布局属性
        holder.llWeight.setVisibility(View.GONE);

        holder.tvProductName.setText(foodBean.getProduct_name());
        // Both prices are shown after a text label, with the value appended as it comes from the
        // bean.
        holder.tvFoodPrice.setText("售价 "+foodBean.getProduct_price());
        holder.tvFoodMemberPrice.setText("会员价 "+foodBean.getProduct_member_price());
        holder.ivFoodPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.startViewPicActivity(mActivity,foodBean.getImage_url());
            }
        });
        if(isOpenChoise){
            holder.ivSelFood.setVisibility(View.VISIBLE);
            holder.ivMore.setVisibility(View.GONE);
            // The selected state drives the tick's drawable, so checked dishes show the selected
            // image.
            holder.ivSelFood.setSelected(foodBean.getIsChecked());
        }else {
            holder.ivSelFood.setVisibility(View.GONE);
            holder.ivMore.setVisibility(View.VISIBLE);
            mList.get(position).setIsChecked(false);
        }
        // The default dish image resource is passed along with the url, the number 5 and the
        // target view.
        ImageUtils.loadPic(foodBean.getImage_url(),5,holder.ivFoodPic,R.mipmap.ic_dishes_default);

        // Type codes 1 to 5 each set a label, and any other code gets the fallback label. Code 4
        // also fills the second row with a weighed label and the fifty-gram prices and makes that
        // row visible. The second-row texts are set only in case 4; other codes leave that row
        // hidden.
        switch (foodBean.getProduct_dish_type()) {
            case 1:
                holder.tvProductType.setText("标准");
                break;
            case 2:
                holder.tvProductType.setText("多规格");
                break;
            case 3:
                holder.tvProductType.setText("称重");
                break;
            case 4:
                holder.tvProductType.setText("标准");
                holder.tvProductType2.setText("称重");
                holder.tvFoodPrice2.setText("售价 "+foodBean.getFifty_g_price());
                holder.tvFoodMemberPrice2.setText("会员价 "+foodBean.getFifty_g_member_price());
                // 显示称重的布局
                holder.llWeight.setVisibility(View.VISIBLE);
                break;
            case 5:
                holder.tvProductType.setText("套餐");
                break;
            default:
                holder.tvProductType.setText("其他");
                break;
        }
        holder.ivSelFood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped in the list before the listener runs, so the listener sees
                // the new value. The full redraw makes the tick match the flag.
                boolean isChecked = mList.get(position).getIsChecked();
                mList.get(position).setIsChecked(!isChecked);
                notifyDataSetChanged();
                if(mListener != null){
                    mListener.onChoiseClick(position,foodBean);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }

    /**
     * The list is held by reference, so checked flags changed here are visible to whoever else
     * holds it.
     */
    public void setData(List<FoodBean> itemBeans){
        mList = itemBeans;
        notifyDataSetChanged();
    }

    /**
     * One listener at most. With none set, a tick tap only changes the list and redraws.
     */
    OnItemPicClickListener mListener;

    public void setOnItemPicClickListener(OnItemPicClickListener listener){
        this.mListener = listener;
    }

    public interface OnItemPicClickListener{
        void onChoiseClick(int pos, FoodBean foodBean);
    }
}
