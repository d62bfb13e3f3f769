/*
 * Renders CentralProduct items as dish cards and lets the screen switch between a browse mode and
 * a multi-select mode. setData supplies the list, setOpenChoise flips the mode, and
 * OnItemPicClickListener receives taps on the select icon or the more icon, while a tap on the
 * picture opens a picture viewer through Tools. The product objects themselves carry the selection
 * state: bind reads getChoose in select mode and clears it in browse mode, and the select icon
 * toggles it before notifying the listener. Prices and labels depend on the product dish type, and
 * one type adds a second price row.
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
import com.evtenix.ousicanteen.activitys.centralmenu.bean.CentralProduct;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;

public class CentralFoodAdapter extends RecyclerView.Adapter {
    private List<CentralProduct> mlist;
    private Activity mActivity;
    OnItemPicClickListener mListener;
    /**
     * Starts false so the list opens in browse mode; only setOpenChoise changes it.
     */
    private boolean isOpenChoise = false;
    /**
     * Fixed at construction; when true the source badge is hidden for every row regardless of the
     * product.
     */
    private boolean isCenter;

    public CentralFoodAdapter(Activity activity, boolean isCenter) {
        mActivity = activity;
        this.isCenter = isCenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_central_dish_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final CentralProduct product = mlist.get(position);
        if(isCenter){
            itemHolder.tvCenter.setVisibility(View.GONE);
        }else{
            // The badge appears only when the source string equals this exact label; getSource
            // must return a non-null value here or equals throws.
            if (product.getSource().equals("中心菜谱")) {
                itemHolder.tvCenter.setVisibility(View.VISIBLE);
            } else {
                itemHolder.tvCenter.setVisibility(View.GONE);
            }
        }
        // Hidden on every bind because rows are recycled; only dish type 4 makes it visible again
        // below.
        itemHolder.llWeight.setVisibility(View.GONE);
        itemHolder.tvProductName.setText(product.getProduct_name());
        itemHolder.tvFoodPrice.setText("售价 " + product.getProduct_price());
        itemHolder.tvFoodMemberPrice.setText("会员价 " + product.getProduct_member_price());
        itemHolder.ivFoodPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.startViewPicActivity(mActivity, product.getImg_url());
            }
        });
        // In select mode the check icon replaces the more icon and shows the choice stored on the
        // product.
        if (isOpenChoise) {
            itemHolder.ivSelFood.setVisibility(View.VISIBLE);
            itemHolder.ivMore.setVisibility(View.GONE);
            itemHolder.ivSelFood.setSelected(product.getChoose());
        } else {
            itemHolder.ivSelFood.setVisibility(View.GONE);
            itemHolder.ivMore.setVisibility(View.VISIBLE);
            // Leaving select mode clears the stored choice of each row as it is bound, so
            // reopening select mode starts those rows unselected.
            mlist.get(position).setChoose(false);
        }
        // Loads the product image through ImageUtils, falling back to the default dish picture
        // resource.
        ImageUtils.loadPic(product.getImg_url(), 5, itemHolder.ivFoodPic, R.mipmap.ic_dishes_default);
        switch (product.getProduct_dish_type()) {
            case 1://标准
                itemHolder.tvProductType.setText("标准");
                break;
            case 2://多规格
                itemHolder.tvProductType.setText("多规格");
                break;
            case 3://称重
                itemHolder.tvProductType.setText("称重");
                // Weighed dishes overwrite the prices set above with the getFifty_g_price and
                // getFifty_g_member_price values.
                itemHolder.tvFoodPrice.setText("售价 " + product.getFifty_g_price());
                itemHolder.tvFoodMemberPrice.setText("会员价 " + product.getFifty_g_member_price());
                break;
            case 4://标准＋称重
                // Type 4 keeps the normal prices in the first row and puts the getFifty_g prices
                // in the second row, which is shown only for this type.
                itemHolder.tvProductType.setText("标准");
                itemHolder.tvProductType2.setText("称重");
                itemHolder.tvFoodPrice2.setText("售价 " + product.getFifty_g_price());
                itemHolder.tvFoodMemberPrice2.setText("会员价 " + product.getFifty_g_member_price());
                itemHolder.llWeight.setVisibility(View.VISIBLE);
                break;
            case 5://套餐
                itemHolder.tvProductType.setText("套餐");
                break;
            default:
                itemHolder.tvProductType.setText("其他");
                break;
        }
        itemHolder.ivSelFood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored choice on the product, then redraws the whole list so the icon
                // reflects it; the listener sees the product after the flip.
                boolean isSel = mlist.get(position).getChoose();
                mlist.get(position).setChoose(!isSel);
                notifyDataSetChanged();
                if (mListener != null)
                    mListener.onChoiseClick(position, product);
            }
        });
        itemHolder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onMoreClick(position, product);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    public void setData(List<CentralProduct> list) {
        mlist = list;
        notifyDataSetChanged();
    }

    public void setOpenChoise(boolean isOpen) {
        // Redraws only when the mode actually changes, so repeated calls with the same value leave
        // the list alone.
        if (isOpenChoise != isOpen) {
            isOpenChoise = isOpen;
            notifyDataSetChanged();
        }
    }

    public void setOnItemPicClickListener(OnItemPicClickListener listener) {
        mListener = listener;
    }

    /**
     * Both callbacks receive the position captured at bind time and the product object bound to
     * that row.
     */
    public interface OnItemPicClickListener {
        void onChoiseClick(int position, CentralProduct product);

        void onMoreClick(int position, CentralProduct product);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivMore;
        public ImageView ivSelFood;
        public TextView tvFoodMemberPrice2;
        public TextView tvFoodPrice2;
        public TextView tvProductType2;
        public LinearLayout llWeight;
        public TextView tvFoodMemberPrice;
        public TextView tvFoodPrice;
        public TextView tvProductType;
        public TextView tvProductName;
        public ImageView ivFoodPic;
        public CardView cvFoodPic;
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
}
