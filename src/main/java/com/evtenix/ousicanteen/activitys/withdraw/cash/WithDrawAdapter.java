/*
 * Adapter for a list of withdrawal and refund records that mixes month header rows with record
 * rows. getDatatype() picks the row kind: 0 is a record, anything else is a header. Record rows
 * show the applicant, phone, reason, date, amount and a coloured status made of HTML font tags,
 * using colours looked up once in the constructor. Tapping a record opens one of two screens for
 * result, depending on its refund type. Both list setters go through dealDataList, which stamps
 * each entry's decoration title and refreshes the whole list.
 */
package com.evtenix.ousicanteen.activitys.withdraw.cash;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.WithDrawJs;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class WithDrawAdapter extends RecyclerView.Adapter
        implements View.OnClickListener {

    private List<WithDrawJs> dataList;
    private BaseActivityNew mActivity;
    /**
     * The view-type values returned by getItemViewType and checked in onCreateViewHolder.
     */
    private int DATAITEM = 0;
    private int MONTH = 1;
    private String tempDate = "";
    private final String common_orange1_tips_color;
    private final String common_green_complete_color;
    private final String common_red1_danger_color;
    private final String common_level3_base_color;

    public WithDrawAdapter(BaseActivityNew activity) {
        mActivity = activity;
        // Colours are looked up by name once and then used as font colour strings in getHtmlStr.
        common_orange1_tips_color = ColorsStore.getColorStringByName("common_orange1_tips_color");
        common_green_complete_color = ColorsStore.getColorStringByName("common_green_complete_color");
        common_red1_danger_color = ColorsStore.getColorStringByName("common_red1_danger_color");
        common_level3_base_color = ColorsStore.getColorStringByName("common_level3_base_color");
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than DATAITEM gets the month header layout.
        if (viewType == DATAITEM) {
            View view = mActivity
                    .getLayoutInflater()
                    .inflate(R.layout.item_with_draw_cash, parent, false);

            return new WithDrawViewHolder(view);
        } else  {
            View view = mActivity
                    .getLayoutInflater()
                    .inflate(R.layout.item_month_withdraw, parent, false);

            return new MonthViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type = DATAITEM;
        // Only called for positions below getItemCount, so dataList is non-null here.
        WithDrawJs withDrawJs = dataList.get(position);
        if (withDrawJs.getDatatype() == 0) {
            type = DATAITEM;
        } else {
            type = MONTH;
        }
        return type;
    }


    private class WithDrawViewHolder extends RecyclerView.ViewHolder {

        CardView cvPic;
        ImageView ivHead;
        TextView tvUser;
        TextView tvPhone;
        TextView tvApplicantWhy;
        TextView tvDate;
        TextView tvStatus;
        TextView tvPrice;

        public WithDrawViewHolder(View itemView) {
            super(itemView);

            cvPic = (CardView) itemView.findViewById(R.id.cv_pic);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tvUser = (TextView) itemView.findViewById(R.id.tv_user);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            tvApplicantWhy = (TextView) itemView.findViewById(R.id.tv_applicant_why);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }

    private class MonthViewHolder extends RecyclerView.ViewHolder {

        TextView tvMonth;

        public MonthViewHolder(View itemView) {
            super(itemView);
            tvMonth = (TextView) itemView.findViewById(R.id.tv_month);
        }
    }

    /**
     * Puts the value inside a font tag for Html.fromHtml. For example, ("待审核", "#ff9900") gives
     * <font color='#ff9900'>待审核</font>.
     */
    public String getHtmlStr(String value, String color) {
        return "<font color='" + color + "'>" + value + "</font>";
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof WithDrawViewHolder) {
            WithDrawViewHolder viewHolder = (WithDrawViewHolder) holder;

            // The adapter is the single click listener for every record row. The position stored
            // in the tag lets onClick find the entry.
            viewHolder.itemView.setOnClickListener(this);
            viewHolder.itemView.setTag(position);
            WithDrawJs withDrawJs = dataList.get(position);
            viewHolder.tvUser.setText(withDrawJs.getApplicant_name());
            viewHolder.tvPhone.setText(withDrawJs.getPhone_number());
            viewHolder.tvApplicantWhy.setText("提现原因:" + withDrawJs.getApplicant_why());
            viewHolder.tvDate.setText("申请时间:" + withDrawJs.getApplicant_date());
            // When the activity's tag is "10,20" the row shows the applied amount. Any other tag
            // shows the refund amount.
            if (mActivity.getTag().equals("10,20")) {
                viewHolder.tvPrice.setText("¥" + withDrawJs.getApplied_amount());
            }else{
                viewHolder.tvPrice.setText("¥" + withDrawJs.getRefund_amount());
            }

            ImageUtils.loadPic(withDrawJs.getOrigin_data_url(), 1, viewHolder.ivHead);

            // Each refund type sets a label and colour. Types 10, 50 and 300 show the waiting text
            // with arrived and not-arrived amounts. A type not listed here leaves tvStatus unset
            // by this bind.
            String refund_type = withDrawJs.getRefund_type();
            if (refund_type.equals("10")) {
                viewHolder.tvStatus.setText("提交退款");
                viewHolder.tvStatus.setText(Html.fromHtml(getHtmlStr("审核状态:", common_level3_base_color) + getHtmlStr("等待到账中(到账:" + withDrawJs.getAccount_amount() + "未到账:" + withDrawJs.getNot_account_amount() + ")", common_orange1_tips_color)));
            } else if (refund_type.equals("20")) { //待审核
                viewHolder.tvStatus.setText(Html.fromHtml(getHtmlStr("审核状态:", common_level3_base_color) + getHtmlStr("待审核", common_orange1_tips_color)));
            } else if (refund_type.equals("30")) { //审核通过
                viewHolder.tvStatus.setText("审核通过");
                viewHolder.tvStatus.setText(Html.fromHtml(getHtmlStr("审核状态:", common_level3_base_color) + getHtmlStr("等待到账中(到账:" + withDrawJs.getAccount_amount() + "未到账:" + withDrawJs.getNot_account_amount() + ")", common_orange1_tips_color)));
                // Only for type 30: the fully arrived label replaces the waiting text when
                // refund_amount == account_amount.
                if (withDrawJs.refund_amount == withDrawJs.account_amount) {
                    viewHolder.tvStatus.setText(Html.fromHtml(getHtmlStr("审核状态:", common_level3_base_color) + getHtmlStr("已全部到账", common_green_complete_color)));
                } else if (withDrawJs.refund_amount == withDrawJs.not_account_amount) {
                    viewHolder.tvStatus.setText(Html.fromHtml(getHtmlStr("审核状态:", common_level3_base_color) + getHtmlStr("等待到账中(到账:" + withDrawJs.getAccount_amount() + "未到账:" + withDrawJs.getNot_account_amount() + ")", common_orange1_tips_color)));
                }

            } else if (refund_type.equals("40")) { //提现驳回
                viewHolder.tvStatus.setText(Html.fromHtml(getHtmlStr("审核状态:", common_level3_base_color) + getHtmlStr("提现驳回", common_red1_danger_color)));
            } else if (refund_type.equals("50")) {
                viewHolder.tvStatus.setText("提交退款");
                viewHolder.tvStatus.setText(Html.fromHtml(getHtmlStr("审核状态:", common_level3_base_color) + getHtmlStr("等待到账中(到账:" + withDrawJs.getAccount_amount() + "未到账:" + withDrawJs.getNot_account_amount() + ")", common_orange1_tips_color)));
            } else if (refund_type.equals("60")) { //退款失败
                viewHolder.tvStatus.setText(Html.fromHtml(getHtmlStr("审核状态:", common_level3_base_color) + getHtmlStr("退款失败", common_red1_danger_color)));
            } else if (refund_type.equals("200")) { //退款成功
                viewHolder.tvStatus.setText(Html.fromHtml(getHtmlStr("审核状态:", common_level3_base_color) + getHtmlStr("退款成功", common_green_complete_color)));
            }else if (refund_type.equals("300")) {
                viewHolder.tvStatus.setText("提交退款");
                viewHolder.tvStatus.setText(Html.fromHtml(getHtmlStr("审核状态:", common_level3_base_color) + getHtmlStr("等待到账中(到账:" + withDrawJs.getAccount_amount() + "未到账:" + withDrawJs.getNot_account_amount() + ")", common_orange1_tips_color)));
            }else if (refund_type.equals("70")) { //用户取消
                viewHolder.tvStatus.setText(Html.fromHtml(getHtmlStr("审核状态:", common_level3_base_color) + getHtmlStr("用户取消", common_green_complete_color)));
            }
        } else {
            // Any holder that is not a record row is a month header, which shows the entry's
            // yyyy_mm.
            MonthViewHolder viewHolder = (MonthViewHolder) holder;
            viewHolder.tvMonth.setText(dataList.get(position).getYyyy_mm());
        }
    }

    @Override
    public int getItemCount() {

        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onClick(View view) {
        // The tag holds the position from the last bind. Only record rows get this listener, so
        // the entry is always a record.
        int position = (int) view.getTag();
        WithDrawJs withDrawJs = dataList.get(position);
        // Types 10 and 20 open the deal screen with request 103, and every other type opens the
        // result screen with 104. The activity's onActivityResult can tell the two apart by these
        // codes.
        if (withDrawJs.getRefund_type().equals("10") || withDrawJs.getRefund_type().equals("20")) {
            mActivity.startActivityForResult(new Intent(mActivity, WithDrawDealActivity.class).putExtra("withDrawJs", withDrawJs), 103);
        } else {
            mActivity.startActivityForResult(new Intent(mActivity, WithDrawResultActivity.class).putExtra("withDrawJs", withDrawJs), 104);
        }
    }

    /**
     * Keeps the given list itself, not a copy, so addDataList appends into the caller's list.
     * addDataList starts an empty list if setDataList was never called or was given null.
     */
    public void setDataList(List<WithDrawJs> dataList) {
        // Passing null is allowed: dealDataList skips the loop and still notifies, so the list
        // shows empty.
        this.dataList = dataList;
        dealDataList();
    }

    public void addDataList(List<WithDrawJs> dataList) {
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        // The argument must not be null, because addAll reads it.
        this.dataList.addAll(dataList);
        // Re-stamps every entry, old ones included, and redraws the whole list instead of only the
        // added range.
        dealDataList();
    }

    public List<WithDrawJs> getDataList() {
        return dataList;
    }

    /**
     * Copies each entry's yyyy_mm into its decoration title, so every entry carries its month
     * alongside the header rows.
     */
    private void dealDataList() {
        if (null != dataList && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                WithDrawJs entity = dataList.get(i);
                entity.setDecorationTitle(entity.getYyyy_mm());

            }
        }
        // Runs even when the list is null or empty, so clearing the data also clears the display.
        this.notifyDataSetChanged();
    }
}
