/*
 * Renders a list of order lines as RecyclerView rows, each showing a delay-status badge, dish
 * name, combo, refund, struck-through original price, paid price and discount rule, plus either
 * machine-upload details or a portion count. setData supplies the lines together with shared
 * state: a comma-separated list of line ids to flag, an order status and the orgImgUrl image. It
 * then triggers a full rebind. isCommonFunc toggles a panel that shows the orgImgUrl image next to
 * each line's face picture with a recognition rate. onBindViewHolder reads all of this shared
 * state on every bind, so it must be set before rows are refreshed. Price-change, row and record
 * clicks are forwarded through OnItemClickListener, while clicks on the two image cards open a
 * picture viewer directly.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.PagePrivilsBean;
import com.evtenix.ousicanteen.activitys.errororder.bean.OrderLine;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.Arrays;
import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ItemViewHolder> {

    /**
     * Used both to inflate rows and as the context for starting the picture viewer.
     */
    private Activity mActivity;
    /**
     * Stays null until setData runs; getItemCount then reports 0, so no row is bound before data
     * arrives.
     */
    private List<OrderLine> mList;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Recomputed at the start of the price-change section on every bind, so it only holds the
     * result for the row bound last.
     */
    boolean hasPermission = false;
    private int order_status;
    private String orgImgUrl;
    private boolean isCommon;

    /**
     * Changing the flag does not call notify; rows already on screen keep their old panel
     * visibility until they are bound again.
     */
    public void isCommonFunc(boolean isCommon) {
        this.isCommon = isCommon;
    }

    private String warnOrderLineStr;

    /**
     * Only the activity is kept here; the panel flag is supplied through isCommonFunc.
     */
    public OrderDetailAdapter(Activity activity, Boolean isCommon) {
        mActivity = activity;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_order_line_view_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // Reads from the list given to setData; position is guaranteed in range because
        // getItemCount returns that list's size.
        final OrderLine orderLine = mList.get(position);
        int is_delayed = orderLine.getIs_delayed();
        boolean isAler = false;
        // The string is split on every bind and the pieces are compared exactly with the line id:
        // "12,34" gives "12" and "34", so line "34" is flagged, but "12, 34" gives " 34", which
        // does not match.
        if (!TextUtils.isEmpty(warnOrderLineStr)){
            List<String> warnList = Arrays.asList(warnOrderLineStr.split(","));
            if (null != warnList && warnList.size() > 0){
                isAler = warnList.contains(orderLine.getLine_id());
            }
        }
        // Both branches set visibility explicitly, so a recycled holder never keeps the alert icon
        // from a previous line.
        if (isAler){
            holder.alert_img.setVisibility(View.VISIBLE);
        }else {
            holder.alert_img.setVisibility(View.GONE);
        }
        // Values 0 and 1 choose "online" and "offline"; any other value falls through to the
        // "supplementary order" style.
        if (is_delayed == 0) {
            holder.mTvLineUpStatus.setText("在线");
            holder.mTvLineUpStatus.setBackgroundResource(R.drawable.shape_round_stroke_blue_4_radius);
            holder.mTvLineUpStatus.setTextColor(ColorsStore.getColorByName("common_Brand1_color"));
        } else if (is_delayed == 1) {
            holder.mTvLineUpStatus.setText("离线");
            holder.mTvLineUpStatus.setBackgroundResource(R.drawable.shape_round_stroke_read_4_radius);
            holder.mTvLineUpStatus.setTextColor(ColorsStore.getColorByName("common_red1_danger_color"));
        } else {
            holder.mTvLineUpStatus.setText("补单");
            holder.mTvLineUpStatus.setBackgroundResource(R.drawable.shape_round_stroke_orange_4_radius);
            holder.mTvLineUpStatus.setTextColor(ColorsStore.getColorByName("common_orange1_tips_color"));
        }
        holder.mTvDishName.setText(orderLine.getItem_name());

        if (orderLine.getIs_combo() == 1) {
            holder.mTvTipTaoCan.setVisibility(View.VISIBLE);
            holder.mTvTiaoCanDish.setVisibility(View.VISIBLE);
            holder.mTvTiaoCanDish.setText(orderLine.getCombo_name());
        } else {
            holder.mTvTipTaoCan.setVisibility(View.GONE);
            holder.mTvTiaoCanDish.setVisibility(View.GONE);
        }

        // Only a strictly positive refund is shown; zero or negative hides the label.
        if (orderLine.getRefund_amount() > 0) {
            holder.mTvRefund.setVisibility(View.VISIBLE);
            holder.mTvRefund.setText("退款-¥" + orderLine.getRefund_amount());
        } else {
            holder.mTvRefund.setVisibility(View.GONE);
        }

        // An exact equality test on the two amounts. When they match, the text is emptied, so any
        // strike-through flag left on a recycled view has nothing to draw. setFlags replaces all
        // paint flags with the strike-through flag only.
        if (orderLine.getOriginal_amount() == orderLine.getAmount()) {
            holder.mTvOrginalAmount.setText("");
        } else {
            holder.mTvOrginalAmount.setText("¥" + Tools.getDoubleTwoPoint(orderLine.getOriginal_amount()));
            holder.mTvOrginalAmount.getPaint().setAntiAlias(true);
            holder.mTvOrginalAmount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        holder.mTvAmount.setText("¥" + Tools.getDoubleTwoPoint(orderLine.getAmount()));

        if (!TextUtils.isEmpty(orderLine.getPreferential())) {
            holder.mLlDiscountRule.setVisibility(View.VISIBLE);
            holder.mTvDiscountRule.setText(orderLine.getPreferential());
        } else {
            holder.mLlDiscountRule.setVisibility(View.GONE);
        }
        //是否显示调价按钮
        hasPermission = false;
        try {
            hasPermission = PagePrivilsBean.isChange_order_amount();
        } catch (Exception e) {

        }

        // The control appears only when both conditions hold; either one failing hides it.
        if (order_status == 10 && hasPermission) {
            holder.mLlChangeAmount.setVisibility(View.VISIBLE);

        } else {
            holder.mLlChangeAmount.setVisibility(View.GONE);
        }
        // Each bind replaces the listener, so the callback receives this bind's position and line.
        // setData's notifyDataSetChanged rebinds visible rows, which refreshes these captured
        // values.
        holder.mLlChangeAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onChangePrice(position, orderLine);
                }
            }
        });

        // Type 16 rows show machine details (weight, lid open and close times, upload time,
        // machine name) in place of the portion count. Every other type reverses each of those
        // visibilities.
        if (orderLine.getOrder_type() == 16) {
            holder.mIvMachineLog.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(orderLine.getUpload_startdate()) || TextUtils.isEmpty(orderLine.getUpload_enddate())) {
                //startTime 或者 endTime 为空都不显示查看记录
                holder.mTvLookRecord.setVisibility(View.GONE);
            } else {
                holder.mTvLookRecord.setVisibility(View.VISIBLE);
            }

            holder.mLlWeight.setVisibility(View.VISIBLE);
            // The weight is turned into a string before trimming and always gets a "g" suffix.
            holder.mTvWeight.setText(Tools.subZeroAndDot(orderLine.getWeight() + "") + "g");
            holder.mLlStartTime.setVisibility(View.VISIBLE);
            // Empty start or end times show "-" instead of a blank value.
            holder.mTvStartTime.setText(TextUtils.isEmpty(orderLine.getUpload_startdate()) ? "-" : orderLine.getUpload_startdate());
            holder.mLlEndTime.setVisibility(View.VISIBLE);
            holder.mTvEndTime.setText(TextUtils.isEmpty(orderLine.getUpload_enddate()) ? "-" : orderLine.getUpload_enddate());
            holder.mLlUploadTime.setVisibility(View.VISIBLE);
            holder.mTvUploadTime.setText(orderLine.getCreated_date());
            holder.mLlMachine.setVisibility(View.VISIBLE);
            holder.mTvMachine.setText(orderLine.getMachine_name());
            holder.mLlDishNum.setVisibility(View.GONE);

            // The row click listener is set only for type 16; other types clear it, so a recycled
            // holder does not keep a listener for an old position and line.
            holder.mRlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, orderLine);
                    }
                }
            });

            // The listener is attached even when the record view is hidden; a hidden view receives
            // no taps.
            holder.mTvLookRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onLookRecord(position, orderLine);
                    }
                }
            });
        } else {
            holder.mIvMachineLog.setVisibility(View.GONE);
            holder.mLlWeight.setVisibility(View.GONE);
            holder.mLlStartTime.setVisibility(View.GONE);
            holder.mLlEndTime.setVisibility(View.GONE);
            holder.mLlUploadTime.setVisibility(View.GONE);
            holder.mLlMachine.setVisibility(View.GONE);
            holder.mLlDishNum.setVisibility(View.VISIBLE);
            holder.mTvLookRecord.setVisibility(View.GONE);
            // The quantity is concatenated with the portion unit, for example 2 becomes "2份".
            holder.mTvDishNum.setText(orderLine.getQty() + "份");
            holder.mRlItem.setOnClickListener(null);
        }

        // The recognition panel's visibility follows the adapter-wide flag, not anything on the
        // line.
        if (isCommon) {
            holder.gd_rl.setVisibility(View.VISIBLE);
        } else {
            holder.gd_rl.setVisibility(View.GONE);
        }
        // The same orgImgUrl image is loaded into every row, with the user icon as placeholder.
        ImageUtils.loadPic(orgImgUrl, 1, holder.orgImgV, R.mipmap.icon_user);
        ImageUtils.loadPic(orderLine.getFace_pic_url(), 1, holder.merImgV, R.mipmap.icon_user);
        // A missing rate shows "0%" with manual matching. Otherwise the rate is parsed as a
        // double, and 80 or more counts as automatic recognition. For example, "85" shows
        // automatic and "79.9" shows manual.
        if (null == orderLine || TextUtils.isEmpty(orderLine.getIdentification_rate())) {
            holder.gdRateTv.setText("0%");
            holder.gdTypeTv.setText("手动匹配");
        } else {
            String rate = orderLine.getIdentification_rate();
            double ra = Double.valueOf(rate);
            holder.gdRateTv.setText(Tools.to1dotString(ra) + "%");
            if (ra >= 80) {
                holder.gdTypeTv.setText("自动识别");
            } else {
                holder.gdTypeTv.setText("手动匹配");
            }
        }
        // The left card always opens the shared orgImgUrl image, and the right card opens the face
        // picture of the line bound here.
        holder.leftCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.startViewPicActivity(mActivity, orgImgUrl);
            }
        });
        holder.rightCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.startViewPicActivity(mActivity, orderLine.getFace_pic_url());
            }
        });
    }

    /**
     * Stores the list reference itself along with the shared row state, then rebinds every row.
     * This is the only path that fills mList, so it must run before any rows appear.
     */
    public void setData(List<OrderLine> list, String warnOrderLine, int order_status, String orgImgUrl) {
        mList = list;
        this.orgImgUrl = orgImgUrl;
        this.order_status = order_status;
        this.warnOrderLineStr = warnOrderLine;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks receive the bind-time position and line. onItemClick fires only for order type 16
     * rows, onLookRecord only from the record view on those rows, and onChangePrice only when the
     * price-change control is visible.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, OrderLine orderLine);

        void onLookRecord(int position, OrderLine orderLine);

        void onChangePrice(int position, OrderLine orderLine);
    }

    /**
     * Looks up every child view once per inflated row, so onBindViewHolder only updates the views
     * and does no searching.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * 在线离线status
         */
        private TextView mTvLineUpStatus;
        /**
         * 商品LAYOUT
         */
        private RelativeLayout mRlItem;
        /**
         * 商品提示套餐
         */
        private TextView mTvTipTaoCan;
        /**
         * 商品名字
         */
        private TextView mTvDishName;
        /**
         * '退款￥'
         */
        private TextView mTvRefund;
        /**
         * 原价
         */
        private TextView mTvOrginalAmount;
        /**
         * 实价
         */
        private TextView mTvAmount;

        /**
         * Looked up in the constructor but not read anywhere in the adapter.
         */
        private LinearLayout mLlDish;
        private TextView mTvTiaoCanDish;
        /**
         * 优惠规则
         */
        private TextView mTvDiscountRule;
        /**
         * 优惠规则布局
         */
        private LinearLayout mLlDiscountRule;
        /**
         * 重量
         */
        private TextView mTvWeight;
        /**
         * 重量和layout根hidden
         */
        private LinearLayout mLlWeight;
        /**
         * 开盖时间
         */
        private TextView mTvStartTime;
        /**
         * 开盖和root hidden
         */
        private LinearLayout mLlStartTime;
        /**
         * 关盖时间
         */
        private TextView mTvEndTime;
        /**
         * 关盖root hidden
         */
        private LinearLayout mLlEndTime;
        /**
         * 算账时间
         */
        private TextView mTvUploadTime;
        /**
         * 算账 root hidden
         */
        private LinearLayout mLlUploadTime;
        /**
         * 售货机名
         */
        private TextView mTvMachine;
        /**
         * 售货机root hidden
         */
        private LinearLayout mLlMachine;
        /**
         * 菜品份数
         */
        private TextView mTvDishNum;
        /**
         * 菜品份数 root hidden
         */
        private LinearLayout mLlDishNum;
        /**
         * 售货机记录
         */
        private ImageView mIvMachineLog;
        /**
         * 调价
         */
        private LinearLayout mLlChangeAmount;
        /**
         * 记录 hidden
         */
        private View mTvLookRecord;

        /**
         * Views of the recognition panel: the container, the match-type and rate labels, the two
         * clickable image cards, and the image views inside them. alert_img is the warning icon
         * shown for flagged line ids.
         */
        private RelativeLayout gd_rl;
        private TextView gdTypeTv;
        private TextView gdRateTv;
        private CardView leftCard;
        private CardView rightCard;
        private ImageView orgImgV;
        private ImageView merImgV;
        private ImageView alert_img;

        /**
         * Every id must exist in the row layout. The casts on the panel views would throw
         * ClassCastException if the layout used a different view type.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvLineUpStatus = itemView.findViewById(R.id.tv_line_up_status);
            mRlItem = itemView.findViewById(R.id.rl_item);
            mTvTipTaoCan = itemView.findViewById(R.id.tv_tip_tao_can);
            mTvDishName = itemView.findViewById(R.id.tv_dish_name);
            mTvRefund = itemView.findViewById(R.id.tv_refund);
            mTvOrginalAmount = itemView.findViewById(R.id.tv_orginal_amount);
            mTvAmount = itemView.findViewById(R.id.tv_amount);
            mLlDish = itemView.findViewById(R.id.ll_dish);
            mTvTiaoCanDish = itemView.findViewById(R.id.tv_tiao_can_dish);
            mTvDiscountRule = itemView.findViewById(R.id.tv_discount_rule);
            mLlDiscountRule = itemView.findViewById(R.id.ll_discount_rule);
            mTvWeight = itemView.findViewById(R.id.tv_weight);
            mLlWeight = itemView.findViewById(R.id.ll_weight);
            mTvStartTime = itemView.findViewById(R.id.tv_start_time);
            mLlStartTime = itemView.findViewById(R.id.ll_start_time);
            mTvEndTime = itemView.findViewById(R.id.tv_end_time);
            mLlEndTime = itemView.findViewById(R.id.ll_end_time);
            mTvUploadTime = itemView.findViewById(R.id.tv_upload_time);
            mLlUploadTime = itemView.findViewById(R.id.ll_upload_time);
            mTvMachine = itemView.findViewById(R.id.tv_machine);
            mLlMachine = itemView.findViewById(R.id.ll_machine);
            mTvDishNum = itemView.findViewById(R.id.tv_dish_num);
            mLlDishNum = itemView.findViewById(R.id.ll_dish_num);
            mIvMachineLog = itemView.findViewById(R.id.iv_machine_log);
            mLlChangeAmount = itemView.findViewById(R.id.ll_change_amount);
            mTvLookRecord = itemView.findViewById(R.id.tv_look_record);

            gd_rl = (RelativeLayout) itemView.findViewById(R.id.gd_rl);
            gdTypeTv = (TextView) itemView.findViewById(R.id.tv_recognitionTypeContent);
            gdRateTv = (TextView) itemView.findViewById(R.id.tv_recognitionRateContent);
            leftCard = (CardView) itemView.findViewById(R.id.cv_user_face);
            rightCard = (CardView) itemView.findViewById(R.id.cv_user_face1);
            orgImgV = (ImageView) itemView.findViewById(R.id.gd_leftImgV);
            merImgV = (ImageView) itemView.findViewById(R.id.gd_rightImgV);
            alert_img = itemView.findViewById(R.id.alert_img);
        }
    }


}
