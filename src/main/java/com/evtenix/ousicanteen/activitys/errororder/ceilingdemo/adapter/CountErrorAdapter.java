/*
 * Shows the lines of an order in a RecyclerView in one of two modes fixed when the adapter is
 * built. Result mode uses a read-only layout, and the other mode lets each line be toggled as
 * selected and its refund amount tapped. isResult picks the holder type in onCreateViewHolder and
 * the cast in onBindViewHolder, so the two must agree. Both modes format the price the same way:
 * by weight for weighed items, and by unit price times quantity otherwise. Clicks go to one
 * optional OnItemClickListener, and the list given to setData is changed in place when a line's
 * selection is toggled.
 */
package com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.CountErrorLineJs;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.Tools;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class CountErrorAdapter extends RecyclerView.Adapter {
    private List<CountErrorLineJs> mList;
    private Activity mActivity;
    /**
     * Set only in the constructor, with no setter, so one adapter instance never mixes the two row
     * kinds.
     */
    private boolean isResult;
    /**
     * Resolved once per instance. The base colour is for the read-only refund amount in result
     * mode, and the brand colour is for the tappable one.
     */
    int common_level1_base_color = ColorsStore.getColorByName("common_level1_base_color");
    int common_Brand1_color = ColorsStore.getColorByName("common_Brand1_color");


    public CountErrorAdapter(Activity activity, boolean isResult) {
        mActivity = activity;
        this.isResult = isResult;
    }

    /**
     * Holder for the selectable layout. Unlike the result layout, it has a clickable dish area and
     * a selection icon.
     */
    public class CountErrorViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mRlDish;
        private View mTvLookRecord;
        private ImageView mIvSelect;
        private TextView mTvDishName;
        private TextView mTvPrice;
        private TextView mTvAppealRefund;
        private TextView mTvRefundAmount;
        private ImageView mIvDeviceLog;
        private TextView mtvLine;

        public CountErrorViewHolder(View itemView) {
            super(itemView);

            mRlDish = itemView.findViewById(R.id.rl_dish);
            mTvLookRecord = itemView.findViewById(R.id.tv_look_record);
            mIvSelect = itemView.findViewById(R.id.iv_select);
            mTvDishName = itemView.findViewById(R.id.tv_dish_name);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mTvAppealRefund = itemView.findViewById(R.id.tv_appeal_refund);
            mTvRefundAmount = itemView.findViewById(R.id.tv_refund_amount);
            mIvDeviceLog = itemView.findViewById(R.id.iv_device_log);
            mtvLine = itemView.findViewById(R.id.tv_line);
        }
    }

    /**
     * Holder for the result layout. It looks up the same view ids as the other holder, except for
     * the dish container and the selection icon.
     */
    public class CountErrorResultViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvDishName;
        private View mTvLookRecord;
        private TextView mTvPrice;
        private TextView mTvAppealRefund;
        private TextView mTvRefundAmount;
        private ImageView mIvDeviceLog;
        private TextView mtvLine;

        public CountErrorResultViewHolder(View itemView) {
            super(itemView);

            mTvDishName = itemView.findViewById(R.id.tv_dish_name);
            mTvLookRecord = itemView.findViewById(R.id.tv_look_record);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mTvAppealRefund = itemView.findViewById(R.id.tv_appeal_refund);
            mTvRefundAmount = itemView.findViewById(R.id.tv_refund_amount);
            mIvDeviceLog = itemView.findViewById(R.id.iv_device_log);
            mtvLine = itemView.findViewById(R.id.tv_line);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType is not overridden here, so isResult alone chooses which layout and
        // holder to create.
        if (isResult) {
            return new CountErrorResultViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_count_error_result_view_layout, parent, false));
        }
        return new CountErrorViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_count_error_view_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // This cast relies on onCreateViewHolder having used the same isResult value.
        if (isResult) {
            CountErrorResultViewHolder viewHolder = (CountErrorResultViewHolder) holder;
            // The divider is hidden on the first row only, so the dividers sit between rows.
            if (position == 0) {
                viewHolder.mtvLine.setVisibility(View.GONE);
            } else {
                viewHolder.mtvLine.setVisibility(View.VISIBLE);
            }
            viewHolder.mTvDishName.setText(mList.get(position).getItem_name());
            // Weighed items show the weight and a price per 50 g, derived from original_amount
            // divided by weight.
            if (mList.get(position).getWeight() > 0d) {
                final double original_amount = mList.get(position).getOriginal_amount();
                final double weight = mList.get(position).getWeight();
                double amount = mList.get(position).getAmount();
                BigDecimal bd_original_amount = new BigDecimal(original_amount);
                BigDecimal bd_weight = new BigDecimal(weight);
                // bd_amount is built but never read in this branch.
                BigDecimal bd_amount = new BigDecimal(amount);
                BigDecimal pricePerGram = new BigDecimal(0);
                try {
                    // The division keeps four decimals, rounding half up. Example: original 12.5
                    // over weight 250.0 gives 0.0500 per gram, and per50 becomes 2.5 before
                    // to2dotString formats it.
                    pricePerGram = bd_original_amount.divide(bd_weight, 4, RoundingMode.HALF_UP);
                } catch (Exception e) {
                    // keep zero as the price per gram
                }
                double per50 = pricePerGram.doubleValue() * 50d;
                String unit_price = Tools.subZeroAndDot("" + weight);
                String total_price = Tools.to2dotString(per50);
                viewHolder.mTvPrice.setText(unit_price + "g×" + total_price + "元/50g");
            } else {
                Log.d("group", "Unit_price=" + mList.get(position).getUnit_price());
                // Non-weighed items show the unit price in yuan times the quantity in portions.
                viewHolder.mTvPrice.setText(Tools.subZeroAndDot("" + mList.get(position).getUnit_price()) + "元x" + mList.get(position).getQty() + "份");
            }
            // Result mode shows amount in this column, whereas the selectable mode shows
            // shishou_amount.
            viewHolder.mTvAppealRefund.setText("¥" + Tools.subZeroAndDot("" + mList.get(position).getAmount()));
            viewHolder.mTvRefundAmount.setText("¥" + Tools.subZeroAndDot("" + mList.get(position).getRefund_amount()));
            viewHolder.mTvRefundAmount.setTextColor(common_level1_base_color);
            // The listeners are reattached on every bind and capture this bind's position, reading
            // the list again at click time.
            viewHolder.mIvDeviceLog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onDeviceLog(position, mList.get(position));
                    }
                }
            });

            // The record link appears only when both the upload start date and the upload end date
            // are non-empty.
            if (!TextUtils.isEmpty(mList.get(position).getUpload_startdate()) && !TextUtils.isEmpty(mList.get(position).getUpload_enddate())) {
                viewHolder.mTvLookRecord.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvLookRecord.setVisibility(View.GONE);
            }
            viewHolder.mTvLookRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onLookCamera(mList.get(position));
                    }
                }
            });
        } else {

            final CountErrorViewHolder viewHolder = (CountErrorViewHolder) holder;
            if (position == 0) {
                viewHolder.mtvLine.setVisibility(View.GONE);
            } else {
                viewHolder.mtvLine.setVisibility(View.VISIBLE);
            }

            // Same rule as in result mode: the record link needs both upload dates.
            if (!TextUtils.isEmpty(mList.get(position).getUpload_startdate()) && !TextUtils.isEmpty(mList.get(position).getUpload_enddate())) {
                viewHolder.mTvLookRecord.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvLookRecord.setVisibility(View.GONE);
            }
            viewHolder.mTvLookRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onLookCamera(mList.get(position));
                    }
                }
            });

            viewHolder.mTvDishName.setText(mList.get(position).getItem_name());
            if (mList.get(position).getWeight() > 0d) {
                final double original_amount = mList.get(position).getOriginal_amount();
                final double weight = mList.get(position).getWeight();
                double amount = mList.get(position).getAmount();
                BigDecimal bd_original_amount = new BigDecimal(original_amount);
                BigDecimal bd_weight = new BigDecimal(weight);
                BigDecimal bd_amount = new BigDecimal(amount);
                BigDecimal pricePerGram = new BigDecimal(0);
                try {
                    pricePerGram = bd_original_amount.divide(bd_weight, 4, RoundingMode.HALF_UP);
                } catch (Exception e) {
                    // keep zero as the price per gram
                }
                double per50 = pricePerGram.doubleValue() * 50d;
                String unit_price = Tools.subZeroAndDot("" + weight);
                String total_price = Tools.to2dotString(per50);
                viewHolder.mTvPrice.setText(unit_price + "g×" + total_price + "元/50g");
            } else {
                viewHolder.mTvPrice.setText(Tools.subZeroAndDot("" + mList.get(position).getUnit_price()) + "元x" + mList.get(position).getQty() + "份");
            }
            // This mode shows shishou_amount in this column, where result mode shows amount.
            viewHolder.mTvAppealRefund.setText("¥" + Tools.subZeroAndDot("" + mList.get(position).getShishou_amount()));
            viewHolder.mTvRefundAmount.setText("¥" + Tools.subZeroAndDot("" + mList.get(position).getRefund_amount()));
            // The brand colour sets the refund apart as the tappable field. A tap hands the line
            // and its position to onChangeRefund.
            viewHolder.mTvRefundAmount.setTextColor(common_Brand1_color);
            viewHolder.mTvRefundAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onChangeRefund(position, mList.get(position));
                    }
                }
            });
            // The icon's selected state is set from the bean flag on every bind, so a recycled row
            // never keeps the previous line's state.
            if (mList.get(position).isSelected()) {
                viewHolder.mIvSelect.setSelected(true);
            } else {
                viewHolder.mIvSelect.setSelected(false);
            }
            viewHolder.mRlDish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is flipped on the bean in the shared list first, then every row is
                    // redrawn, and only then is the listener told. So onChoise already sees the
                    // new value.
                    mList.get(position).setSelected(!mList.get(position).isSelected());
                    notifyDataSetChanged();

                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onChoise(position, mList.get(position));
                    }
                }
            });
            viewHolder.mIvDeviceLog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onDeviceLog(position, mList.get(position));
                    }
                }
            });

        }

    }

    /**
     * Null until set. Every callback checks it, so without a listener a tap does nothing beyond
     * the selection toggle.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onChoise(int pos, CountErrorLineJs data);

        void onChangeRefund(int pos, CountErrorLineJs data);

        void onDeviceLog(int pos, CountErrorLineJs data);

        /**
         * Unlike the other callbacks, onLookCamera receives no position.
         */
        void onLookCamera(CountErrorLineJs data);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind runs before setData.
        return mList == null ? 0 : mList.size();
    }


    /**
     * Stores the caller's list without copying it, so selection toggles write into that same list,
     * then redraws every row.
     */
    public void setData(List<CountErrorLineJs> list) {
        this.mList = list;
        notifyDataSetChanged();
    }
}
