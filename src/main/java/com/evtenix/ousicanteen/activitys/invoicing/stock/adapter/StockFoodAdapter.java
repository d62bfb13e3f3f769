/*
 * Lists stock items as cards showing the item name with an optional specification, the code, the
 * quantity on hand, the remaining quantity, the estimated quantity and a safety-status badge.
 * Unlike the change list, each item carries its own unit name, which is appended to all three
 * quantities. The status code chooses both the badge text and its background drawable. Taps on the
 * card root send the row position to an optional ItemClickListener, and getDataList gives callers
 * the same list object so they can look up the tapped item.
 */
package com.evtenix.ousicanteen.activitys.invoicing.stock.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.StockFoodBean;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.ItemClickListener;

import java.util.List;

public class StockFoodAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    private Activity mActivity;
    private List<StockFoodBean> datalist;

    public StockFoodAdapter(Activity activity){
        this.mActivity=activity;
    }

    public void setDataList(List<StockFoodBean> dataList) {
        // Replaces the list reference and redraws every row; until this is called the adapter
        // reports zero items.
        this.datalist = dataList;
        notifyDataSetChanged();

    }

    private ItemClickListener mOnItemClickListener;

    /**
     * Returns the live list, not a copy, so a position from the click listener indexes straight
     * into it.
     */
    public List<StockFoodBean> getDataList() {
        return datalist;
    }

    public void setOnItemClickListener(ItemClickListener listener){
        this.mOnItemClickListener=listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_stock_food_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder= (MyViewHolder) viewHolder;
        // The click target is the inner root layout rather than itemView, so only taps on that
        // layout reach onClick.
        holder. rlItemRoot.setTag(position);
        holder. rlItemRoot.setOnClickListener(this);
        // TextUtils.isEmpty treats null and "" alike. For example, name "Rice" with a null
        // specification shows "Rice", while specification "25kg" shows "Rice/25kg".
        if (TextUtils.isEmpty(datalist.get(position).getMaterial_specification())){
            holder. tvFoodName.setText(datalist.get(position).getSku_name());
        }else {
            holder. tvFoodName.setText(datalist.get(position).getSku_name()+"/"+datalist.get(position).getMaterial_specification());
        }

        // The quantity on hand is concatenated into a string before formatting, and the item's own
        // unit name is appended with no space.
        holder.tvStockQty.setText(Tools.subZeroAndDot(""+datalist.get(position).getQty_on_hand())+datalist.get(position).getUnit_name());
        holder.tvFoodNumber.setText("No."+datalist.get(position).getSku_final_code());
        // 库存 状态 1.  安全库存 2库存过高 3 库存过低
        if (datalist.get(position).getSafe_status()==1){
            holder.tvStatus.setText("安全库存");
            // Each status branch sets the label and a matching stroke drawable together, so a
            // recycled view never keeps the previous row's badge.
            holder.tvStatus.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_stroke_green_radius4));
        }else if (datalist.get(position).getSafe_status()==2){
            holder.tvStatus.setText("库存过高");
            holder.tvStatus.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_stroke_red1_radius4));
        }else if (datalist.get(position).getSafe_status()==3){
            holder.tvStatus.setText("库存过低");
            holder.tvStatus.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_stroke_yellow_radius4));
        }else {
            // Any status code other than 1, 2 or 3 falls back to a dash with a neutral drawable.
            holder.tvStatus.setText("-");
            holder.tvStatus.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_stroke_level3_radius4));
        }

        // The remaining and estimated quantities are formatted the same way as the on-hand
        // quantity and use the same per-item unit.
        holder.tvStockAvailable.setText(Tools.subZeroAndDot(datalist.get(position).getQty_remain())+datalist.get(position).getUnit_name());
        holder.tvStockYuChu.setText(Tools.subZeroAndDot(datalist.get(position).getQty_estimate())+datalist.get(position).getUnit_name());
    }

    @Override
    public int getItemCount() {
        return datalist==null?0:datalist.size();
    }

    @Override
    public void onClick(View v) {
        // The position comes from the tag stored on the root layout during binding.
        int position= (int) v.getTag();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position, v);
        }
    }

    /**
     * Looks up the card's child views once per created view, so binding only sets their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout rlItemRoot;
        private ImageView ivPicFood;
        private TextView tvFoodNumber;
        private TextView tvFoodName;
        private TextView tvStatus;
        private TextView tvStockQty;
        private TextView tvStockYuChu;
        private TextView tvStockAvailable;


        public MyViewHolder(View itemView) {
            super(itemView);
            rlItemRoot=itemView.findViewById(R.id.rl_item_root);
            ivPicFood=itemView.findViewById(R.id.iv_pic_food);
            tvFoodNumber=itemView.findViewById(R.id.tv_food_number);
            tvFoodName=itemView.findViewById(R.id.tv_food_name);
            tvStatus=itemView.findViewById(R.id.tv_status);
            tvStockQty=itemView.findViewById(R.id.tv_stock_qty);
            tvStockYuChu=itemView.findViewById(R.id.tv_stock_yu_chu);
            tvStockAvailable=itemView.findViewById(R.id.tv_stock_available);
        }

    }
}
