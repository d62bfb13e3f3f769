/*
 * Each bind reads one line bean and sets every changeable part of the row, showing or hiding parts
 * in both directions because holders are reused. This class always hides the change-price button
 * and the arrow. LineEditPriceAdapter calls this bind first and then shows the button again, which
 * is why the list and mActivity are protected.
 */
package com.evtenix.ousicanteen.adapters;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.OrderDetailJs;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;

/**
 * The dishes of an order: name, portions or weight times unit price, the charged amount, the
 * original amount struck through when it differs, and any refund.
 */
public class LineAdapter extends RecyclerView.Adapter<LineAdapter.LineViewHolder> {

    protected final Activity mActivity;
    protected final List<OrderDetailJs.LineInfoBean> lineInfoList;

    public LineAdapter(Activity activity, List<OrderDetailJs.LineInfoBean> lineInfoList) {
        mActivity = activity;
        this.lineInfoList = lineInfoList;
    }

    @Override
    public LineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LineViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_order_line_info, parent, false));
    }

    @Override
    public void onBindViewHolder(LineViewHolder holder, int position) {
        OrderDetailJs.LineInfoBean line = lineInfoList.get(position);
        holder.tvLineName.setText(line.getItem_name());
        // A weight above zero selects the weighed format; zero or less falls back to portions
        // times unit price.
        if (line.getWeight() > 0) {
            // Weighed dishes show grams times a price per 50g.
            holder.tvCount.setText(Tools.subZeroAndDot(line.getWeight() + "") + "g*" + Tools.subZeroAndDot(line.getUnit_price() + "") + "元/50g");
        } else {
            holder.tvCount.setText(line.getQty() + "份*" + line.getUnit_price() + "元");
        }
        holder.tvOrAmount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvOrAmount.setText("¥" + line.getOriginal_amount());
        // The struck-through original shows only when it is not exactly equal to the charged
        // amount. For example, an original of 20 and an amount of 18 show both prices, while equal
        // values hide the original.
        holder.tvOrAmount.setVisibility(line.getOriginal_amount() == line.getAmount() ? View.GONE : View.VISIBLE);
        holder.tvAmount.setText("¥" + line.getAmount());
        // A refund above zero adds the refund label and zero hides it, so a recycled row never
        // keeps an earlier line's refund.
        if (line.getRefund_amount() > 0) {
            holder.tvRefund.setVisibility(View.VISIBLE);
            holder.tvRefund.setText("退款-¥" + line.getRefund_amount());
        } else {
            holder.tvRefund.setVisibility(View.GONE);
        }
        // Hidden here for every row; the editing subclass makes the button visible again after
        // calling this method.
        holder.rlChangePrice.setVisibility(View.GONE);
        holder.ivRigth.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return lineInfoList == null ? 0 : lineInfoList.size();
    }

    public static class LineViewHolder extends RecyclerView.ViewHolder {
        TextView tvLineName;
        TextView tvCount;
        TextView tvOrAmount;
        TextView tvAmount;
        TextView tvRefund;
        ImageView ivRigth;
        RelativeLayout rlChangePrice;

        LineViewHolder(View view) {
            super(view);
            tvLineName = view.findViewById(R.id.tv_line_name);
            tvCount = view.findViewById(R.id.tv_count);
            tvOrAmount = view.findViewById(R.id.tv_or_amount);
            tvAmount = view.findViewById(R.id.tv_amount);
            tvRefund = view.findViewById(R.id.tv_refund);
            ivRigth = view.findViewById(R.id.iv_rigth);
            rlChangePrice = view.findViewById(R.id.rl_change_price);
        }
    }
}
