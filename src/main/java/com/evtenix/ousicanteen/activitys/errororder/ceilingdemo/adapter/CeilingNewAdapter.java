/*
 * Binds a list of appeal records to a RecyclerView, inflating one row layout per item and filling
 * it with the appellant's name, avatar, phone, store, reason, time, order number, amount and a
 * coloured status. setListData replaces the list and redraws every row, and getItemCount reports
 * zero until a list has been set. The status text and colour come from appeal_status. Once that
 * status is 200, appeal_result picks the wording and the remark rows become visible. Row taps go
 * to the listener given to setOnItemClickListener, if one is set.
 */
package com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.bean.AppealOrderBean;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.ImageUtils;

import java.util.List;

public class CeilingNewAdapter extends RecyclerView.Adapter<CeilingNewAdapter.AppealViewHolder> {


    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    private Activity mActivity;
    private List<AppealOrderBean> mList;
    /**
     * Colours are looked up once, when the adapter is built, and reused for every bind: orange for
     * the two pending states, red for a rejection, green for an approval.
     */
    int common_orange1_tips_color = ColorsStore.getColorByName("common_orange1_tips_color");
    int common_red1_danger_color = ColorsStore.getColorByName("common_red1_danger_color");
    int common_green_tips_color = ColorsStore.getColorByName("common_green_tips_color");

    /**
     * The activity is used only as the context for inflating rows.
     */
    public CeilingNewAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * The list is stored as given, not copied, and every row is redrawn. Passing null leaves the
     * adapter empty.
     */
    public void setListData(List<AppealOrderBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public AppealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the row itself, while parent still
        // supplies the layout params.
        View itemLayout = LayoutInflater.from(mActivity).inflate(R.layout.item_abnormal_order_view_layout, parent, false);
        return new AppealViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(AppealViewHolder holder, final int position) {

        AppealOrderBean bean = mList.get(position);
        holder.mTvUserName.setText(bean.getUser_truename());
        // The avatar loads from face_url, with icon_user passed as the default resource.
        ImageUtils.loadPic(bean.getFace_url(), 1, holder.mIvAvater, R.mipmap.icon_user);
//        申诉的异常类型 10：人脸异常 20：金额多结算 30：其他
        if (bean.getAppeal_type() == 10) {
            holder.mTvAppealType.setText("人脸异常");
        } else if (bean.getAppeal_type() == 20) {
            holder.mTvAppealType.setText("金额多结算");
        } else if (bean.getAppeal_type() == 30) {
            holder.mTvAppealType.setText("其他");
        }

        // Concatenating with an empty string turns the phone value into text before setText, so a
        // null object prints as "null".
        holder.mTvPhoneNumber.setText("" + bean.getPhone_number());
        String name = "";
        // A null or empty store name shows as a dash, so the cell is never blank.
        if (TextUtils.isEmpty(bean.getWh_name())) {
            name = "-";
        } else {
            name = bean.getWh_name();
        }
        holder.mTvStorename.setText("" + name);
        holder.mTvAppealReason.setText(bean.getAppeal_description());
        holder.mTvAppealTime.setText(bean.getCreated_date());
        holder.mTvAppealNo.setText(bean.getOrder_no());
        // The remark label is hidden and reset to its default wording on every bind, because a
        // recycled row may still carry the rejection wording from an earlier item. Only status 200
        // shows it again.
        holder.mTvtvDescRemark.setVisibility(View.GONE);
        holder.mTvtvDescRemark.setText("审核备注：");
        holder.mTvAppealAmount.setText("¥" + bean.getOriginal_order_amount());

/*申诉状态 待审核10，审核中20，已完成200；已完成时按处理结果显示 驳回审核(红色)/审核通过 订单转移/审核通过 退回金额*/
        if (bean.getAppeal_status() == 10) {
            holder.mTvAppealStatus.setText("待审核");
            holder.mTvAppealStatus.setTextColor(common_orange1_tips_color);
            holder.mTvAppealRemark.setVisibility(View.GONE);
        } else if (bean.getAppeal_status() == 20) {
            holder.mTvAppealStatus.setText("审核中");
            holder.mTvAppealStatus.setTextColor(common_orange1_tips_color);
            holder.mTvAppealRemark.setVisibility(View.GONE);
        } else if (bean.getAppeal_status() == 200) {
            // The results are tested with separate ifs, and at most one matches because each
            // compares the same value. Result 10 also relabels the remark as the rejection reason.
            if (bean.getAppeal_result() == 10) {
                holder.mTvAppealStatus.setText("驳回审核");
                holder.mTvAppealStatus.setTextColor(common_red1_danger_color);
                holder.mTvtvDescRemark.setText("驳回原因：");
            }
            if (bean.getAppeal_result() == 21) {
                holder.mTvAppealStatus.setText("审核通过 订单转移");
                holder.mTvAppealStatus.setTextColor(common_green_tips_color);
            }
            if (bean.getAppeal_result() == 24) {
                // Example: process 5 and refund 8 gives the partial text, naming 5 yuan returned
                // now and 8 yuan in total. Process 8 and refund 8 takes the else branch and names
                // only 8.
                if(bean.getProcess_amount()<bean.getRefund_amount()){
                    holder.mTvAppealStatus.setText("审核通过 退回" + bean.getProcess_amount() + "元,总共退回" + bean.getRefund_amount() + "元");
                }else{
                    holder.mTvAppealStatus.setText("审核通过 退回金额"+bean.getProcess_amount()+"元");
                }

                holder.mTvAppealStatus.setTextColor(common_green_tips_color);
            }

            // Both remark rows show for any finished appeal, whatever its result, and an empty
            // deal_reason falls back to a dash.
            holder.mTvtvDescRemark.setVisibility(View.VISIBLE);
            holder.mTvAppealRemark.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getDeal_reason())) {
                holder.mTvAppealRemark.setText(bean.getDeal_reason());
            } else {
                holder.mTvAppealRemark.setText("-");
            }
        }

        // A new listener is set on each bind and captures this bind's position and bean. It checks
        // mOnItemClickListener at click time, so a listener registered later still receives the
        // click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind runs before setListData supplies data.
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, AppealOrderBean bean);
    }

    /**
     * Package-private and null until setOnItemClickListener is called. Clicks are ignored while it
     * is null.
     */
    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    public class AppealViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvAvater;
        private TextView mTvUserName;
        private TextView mTvAppealType;
        private TextView mTvPhoneNumber;
        private TextView mTvAppealReason;
        private TextView mTvAppealTime;
        private TextView mTvStorename;
        private TextView mTvAppealNo;
        private TextView mTvAppealStatus;
        private TextView mTvAppealRemark;
        private TextView mTvtvDescRemark;
        private TextView mTvAppealAmount;

        /**
         * The views are looked up once per holder and cached, so later binds reuse them without
         * calling findViewById again.
         */
        public AppealViewHolder(View itemView) {
            super(itemView);
            mIvAvater = itemView.findViewById(R.id.iv_user_avatar);
            mTvUserName = itemView.findViewById(R.id.tv_user_name);
            mTvAppealType = itemView.findViewById(R.id.tv_appeal_type);
            mTvPhoneNumber = itemView.findViewById(R.id.tv_phone_number);
            mTvAppealReason = itemView.findViewById(R.id.tv_appeal_reason);
            mTvAppealTime = itemView.findViewById(R.id.tv_appeal_time);
            mTvStorename = itemView.findViewById(R.id.tv_storeName);
            mTvAppealNo = itemView.findViewById(R.id.tv_appeal_no);
            mTvAppealStatus = itemView.findViewById(R.id.tv_appeal_status);
            mTvAppealRemark = itemView.findViewById(R.id.tv_appeal_remark);
            mTvtvDescRemark = itemView.findViewById(R.id.tv_desc_remark);
            mTvAppealAmount = itemView.findViewById(R.id.tv_appeal_amount);
        }
    }
}
