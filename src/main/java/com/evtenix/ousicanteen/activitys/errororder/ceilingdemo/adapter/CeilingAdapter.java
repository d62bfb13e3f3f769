/*
 * Shows a list of CeilingBean.BaseBean in the row layout item_abnormal_order_view_layout, and only
 * FirstBean entries get their fields written. The three status colours are looked up once, when
 * the adapter is created. onBindViewHolder first attaches a click listener that reports the row's
 * position, then fills the row; the type, status and result codes choose the texts, and status 200
 * also reveals the remark lines.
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
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.bean.CeilingBean;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.ImageUtils;

import java.util.List;

/**
 * Rows of the legacy appeal list: each appeal (a FirstBean) in the same row layout as
 * CeilingNewAdapter. A row tap reports its position; other bean kinds show an empty row.
 */
public class CeilingAdapter extends RecyclerView.Adapter<CeilingAdapter.AppealViewHolder> {

    /**
     * Used only as the context for inflating rows.
     */
    private Activity mActivity;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<CeilingBean.BaseBean> mList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Resolved by name once at construction, so a colour changed in ColorsStore later does not
     * reach this adapter.
     */
    int common_orange1_tips_color = ColorsStore.getColorByName("common_orange1_tips_color");
    int common_red1_danger_color = ColorsStore.getColorByName("common_red1_danger_color");
    int common_green_tips_color = ColorsStore.getColorByName("common_green_tips_color");

    /**
     * Keeps the caller's list by reference, as setListData does.
     */
    public CeilingAdapter(Activity activity, List<CeilingBean.BaseBean> list) {
        mActivity = activity;
        mList = list;
    }

    /**
     * Keeps the list by reference.
     */
    public void setListData(List<CeilingBean.BaseBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public AppealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(mActivity).inflate(R.layout.item_abnormal_order_view_layout, parent, false);
        return new AppealViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(AppealViewHolder holder, final int position) {
        // The position is captured when the row is bound, and the listener is set before the type
        // check, so every row, FirstBean or not, reports taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // Only the index is reported; the listener has to look the item up in its own
                    // copy of the data.
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        CeilingBean.BaseBean baseBean = mList.get(position);
        // Anything that is not a FirstBean leaves the row's views as they were.
        if (!(baseBean instanceof CeilingBean.ResultBean.FirstBean)) return;
        CeilingBean.ResultBean.FirstBean bean = (CeilingBean.ResultBean.FirstBean) baseBean;
        holder.mTvUserName.setText(bean.getUser_truename());
        ImageUtils.loadPic(bean.getFace_url(), 1, holder.mIvAvater, R.mipmap.icon_user);
        // 申诉的异常类型 10：人脸异常 20：金额多结算 30：其他
        if (bean.getAppeal_type() == 10) {
            holder.mTvAppealType.setText("人脸异常");
        } else if (bean.getAppeal_type() == 20) {
            holder.mTvAppealType.setText("金额多结算");
        } else if (bean.getAppeal_type() == 30) {
            holder.mTvAppealType.setText("其他");
        }
        // Concatenating with "" turns the value into a String whatever the getter's type, so the
        // text overload of setText is used.
        holder.mTvPhoneNumber.setText("" + bean.getPhone_number());
        // The store column always shows "-" in this list.
        holder.mTvStorename.setText("-");
        holder.mTvAppealReason.setText(bean.getAppeal_description());
        holder.mTvAppealTime.setText(bean.getCreated_date());
        holder.mTvAppealNo.setText(bean.getOrder_no());
        // The remark label and value start hidden and the label is reset on every bind, because a
        // rejected row changes the label to "驳回原因：" and rows are reused.
        holder.mTvtvDescRemark.setVisibility(View.GONE);
        holder.mTvtvDescRemark.setText("审核备注：");
        holder.mTvAppealRemark.setVisibility(View.GONE);
        // The amount is printed as it comes, with no formatting: 12.5 shows as "¥12.5".
        holder.mTvAppealAmount.setText("¥" + bean.getOriginal_order_amount());
        // 申诉状态 待审核10，审核中20，已完成200
        if (bean.getAppeal_status() == 10) {
            holder.mTvAppealStatus.setText("待审核");
            holder.mTvAppealStatus.setTextColor(common_orange1_tips_color);
        } else if (bean.getAppeal_status() == 20) {
            holder.mTvAppealStatus.setText("审核中");
            holder.mTvAppealStatus.setTextColor(common_orange1_tips_color);
        } else if (bean.getAppeal_status() == 200) {
            // Under status 200 the result code chooses the text and colour: 10 is a rejection in
            // red, 21 a transfer in green, and 24 a refund in green with the amount, for example a
            // process amount of 3.5 shows "审核通过 退回金额3.5元".
            if (bean.getAppeal_result() == 10) {
                holder.mTvAppealStatus.setText("驳回审核");
                holder.mTvAppealStatus.setTextColor(common_red1_danger_color);
                holder.mTvtvDescRemark.setText("驳回原因：");
            } else if (bean.getAppeal_result() == 21) {
                holder.mTvAppealStatus.setText("审核通过 订单转移");
                holder.mTvAppealStatus.setTextColor(common_green_tips_color);
            } else if (bean.getAppeal_result() == 24) {
                holder.mTvAppealStatus.setText("审核通过 退回金额" + bean.getProcess_amount() + "元");
                holder.mTvAppealStatus.setTextColor(common_green_tips_color);
            }
            holder.mTvtvDescRemark.setVisibility(View.VISIBLE);
            holder.mTvAppealRemark.setVisibility(View.VISIBLE);
            // An empty deal reason shows "-" so the now visible remark line is never blank.
            holder.mTvAppealRemark.setText(TextUtils.isEmpty(bean.getDeal_reason()) ? "-" : bean.getDeal_reason());
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks the row's views up once, when the row is created, so binding does not search the view
     * tree again.
     */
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
