/*
 * Shows stock items (StockFoodBean) with code, name, quantity on hand, price and an HTML-coloured
 * estimated/available line, and lets each row be toggled as selected. onBindViewHolder stores the
 * row position as a tag on the root layout and registers the adapter itself as its click listener.
 * onClick reads that tag back, flips the bean's selected flag, redraws every row and then notifies
 * the external ItemClickListener. The data list is held by reference from setDataList, and the
 * list is empty until that is called.
 */
package com.evtenix.ousicanteen.activitys.invoicing.putstorage.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.StockFoodBean;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.ItemClickListener;

import java.util.List;

public class FoodsAdapter extends RecyclerView.Adapter<FoodsAdapter.ProductViewHolder> implements View.OnClickListener {

    /**
     * Used only for its layout inflater when creating rows.
     */
    private BaseActivityNew mActivity;
    /**
     * Null until setDataList is called; getItemCount treats null as zero rows.
     */
    private List<StockFoodBean> dataList;
    private ItemClickListener mOnItemClickListener;// 点击事件

    public FoodsAdapter(BaseActivityNew activity) {
        mActivity = activity;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ProductViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_material_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        StockFoodBean info = dataList.get(position);

        //食材code条形码
        String sku_code = info.getSku_final_code();
        holder.tvFoodCode.setText(sku_code);
        //食材名称
        holder.tvFoodName.setText(info.getSku_name());
        //单位名称
        String unitName = info.getUnit_name();
        //总数量
        holder.tvTotalCount.setText(Tools.subZeroAndDot(dataList.get(position).getQty_on_hand() + "") + unitName);
        //价格
        holder.tvPrice.setText("¥" + info.getProduct_price() + "/" + (TextUtils.isEmpty(unitName) ? "-" : unitName));
        //是否被选中
        holder.ivSelFood.setSelected(info.isSelected());
        // Grey labels and orange figures: the estimated quantity (预出) and the available quantity
        // (可用), each followed by its unit, rendered through Html.fromHtml.
        String param = "<font color='#999999'> 预出</font>  <font color='#FE5621'>" + Tools.subZeroAndDot(dataList.get(position).getQty_estimate()) + "</font>" +
                " <font color='#999999'> " + dataList.get(position).getUnit_name() + " / 可用 </font>" +
                " <font color='#FE5621'>" + Tools.subZeroAndDot(dataList.get(position).getQty_remain()) + "</font>" +
                " <font color='#999999'>" + dataList.get(position).getUnit_name() + "</font>";
        holder.tvStorageInfo.setText(Html.fromHtml(param));

        // The tag is rewritten on every bind, so a recycled view always carries its current
        // position for onClick.
        holder.rlItemRoot.setTag(position);
        holder.rlItemRoot.setOnClickListener(this);

    }

    /**
     * 设置新数据
     *
     * @param newList
     */
    public void setDataList(List<StockFoodBean> newList) {
        dataList = newList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer position that onBindViewHolder stored on the root view.
        int pos = (int) v.getTag();// 用来获取点击条目的位置
        boolean isSelect = dataList.get(pos).isSelected();

        dataList.get(pos).setSelected(!isSelect);
        // The selection flag lives in the bean itself, so the redraw picks it up through
        // ivSelFood.setSelected.
        notifyDataSetChanged();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(pos, v);
        }

    }

    /**
     * Caches the row's child views, found once when the holder is created.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rlItemRoot;
        private TextView tvFoodCode;
        private TextView tvFoodName;
        private TextView tvTotalCount;
        private TextView tvPrice;
        private TextView tvStorageInfo;
        private ImageView ivSelFood;

        ProductViewHolder(View itemview) {
            super(itemview);
            rlItemRoot = itemView.findViewById(R.id.rl_item_root);
            tvFoodCode = itemView.findViewById(R.id.food_code);
            ivSelFood = itemView.findViewById(R.id.iv_sel_food);
            tvFoodName = itemView.findViewById(R.id.tv_material_name);
            tvTotalCount = itemView.findViewById(R.id.total_count);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvStorageInfo = itemView.findViewById(R.id.tv_storage_info);
        }


    }


    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
