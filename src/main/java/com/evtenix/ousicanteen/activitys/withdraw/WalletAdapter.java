/*
 * Binds withdrawal wallet records to rows. The main amount shown depends on click_id, the view id
 * the host passes in. Each row also gets a subtitle with the recharge amount and a used amount,
 * computed as limit_amount minus effective_amount. The bind then rebuilds an icon strip: an
 * online-recharge or cash-recharge icon, plus an applied-withdrawal icon when is_apply is 1.
 * Finally it chooses the status text and the visibility of the reason line. Every field the bind
 * writes is reset on each call, because holders are recycled.
 */
package com.evtenix.ousicanteen.activitys.withdraw;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.WithdrawWalletJs;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;

public class WalletAdapter extends RecyclerView.Adapter {

    private List<WithdrawWalletJs> dataList;
    private BaseActivityNew mActivity;
    /**
     * A view id compared with R.id.tv_applied_amount and R.id.tv_refund_amount; any other value
     * selects the effective amount.
     */
    private int click_id;

    /**
     * Keeps the given list reference as is; nothing here copies it.
     */
    public WalletAdapter(BaseActivityNew mActivity, List<WithdrawWalletJs> dataList, int click_id) {
        this.mActivity = mActivity;
        this.dataList = dataList;
        this.click_id = click_id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new WalletAdapter.WalletViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_wallet_detail, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WithdrawWalletJs withdrawWalletJs = dataList.get(position);
        WalletAdapter.WalletViewHolder walletViewHolder = (WalletAdapter.WalletViewHolder) viewHolder;
        // The first two branches differ only in the main amount. The third branch shows
        // effective_amount and uses limit_amount as the recharge figure. In every branch the used
        // figure is limit_amount minus effective_amount, formatted by Tools.to2dotString; for
        // example 100 minus 30 gives 70.
        if (R.id.tv_applied_amount == click_id){
            walletViewHolder.tvAmount.setText(withdrawWalletJs.getApplied_amount());
            walletViewHolder.tvCountUp.setText("充值:"+withdrawWalletJs.getApplied_amount() + "元"+ "   已使用:" + Tools.to2dotString(withdrawWalletJs.limit_amount - withdrawWalletJs.effective_amount) + "元");
        }else if(R.id.tv_refund_amount == click_id){
            walletViewHolder.tvAmount.setText(withdrawWalletJs.getRefund_amount());
            walletViewHolder.tvCountUp.setText("充值:"+withdrawWalletJs.getApplied_amount() + "元"+ "   已使用:" + Tools.to2dotString(withdrawWalletJs.limit_amount - withdrawWalletJs.effective_amount) + "元");
        }else{
            walletViewHolder.tvAmount.setText(withdrawWalletJs.getEffective_amount());
            walletViewHolder.tvCountUp.setText("充值:"+withdrawWalletJs.getLimit_amount()  + "元"+ "   已使用:" + Tools.to2dotString(withdrawWalletJs.limit_amount - withdrawWalletJs.effective_amount) + "元");
        }
        // Clears icons added to this holder by a previous bind; without this, a recycled row would
        // pile up icons.
        walletViewHolder.llIvContainer.removeAllViews();
        // The reason line is hidden only when is_withrawal is 1. Refund types 40 and 60 below show
        // it again even in that case.
        if (withdrawWalletJs.getIs_withrawal() == 1) {
            walletViewHolder.tvDetail.setVisibility(View.GONE);
        } else {
            walletViewHolder.tvDetail.setVisibility(View.VISIBLE);
            walletViewHolder.tvDetail.setText(withdrawWalletJs.getReviewer_why());
        }
        //记录来源：1是线上充值，其他为线下充值
        if (withdrawWalletJs.getRecord_type() == 1){
            ImageView imageView = new ImageView(mActivity);
            imageView.setPadding(0,0, Tools.dip2pxInt(10),0);
            imageView.setImageResource(R.mipmap.ic_online_recharge);
            walletViewHolder.llIvContainer.addView(imageView);
        }else{
            ImageView imageView = new ImageView(mActivity);
            imageView.setPadding(0,0, Tools.dip2pxInt(10),0);
            imageView.setImageResource(R.mipmap.ic_cash_recharge);
            walletViewHolder.llIvContainer.addView(imageView);
        }

        // The status text depends on refund_type only when is_apply is 1. Unknown refund types,
        // and rows that have not applied, get an empty status so old text from a recycled row does
        // not remain.
        if (withdrawWalletJs.getIs_apply() == 1){
            ImageView imageView2 = new ImageView(mActivity);
            imageView2.setPadding(0,0, Tools.dip2pxInt(10),0);
            imageView2.setImageResource(R.mipmap.ic_apply_withdrawal);
            walletViewHolder.llIvContainer.addView(imageView2);
            if (withdrawWalletJs.getRefund_type() == 200){
                walletViewHolder.tvStatus.setText("退款成功");
            }else if (withdrawWalletJs.getRefund_type() == 300){
                walletViewHolder.tvStatus.setText("用户未收到钱");
            }else if (withdrawWalletJs.getRefund_type() == 10){
                walletViewHolder.tvStatus.setText("提交退款");
            }else if (withdrawWalletJs.getRefund_type() == 20){
                walletViewHolder.tvStatus.setText("正在审核");
            }else if (withdrawWalletJs.getRefund_type() == 30){
                walletViewHolder.tvStatus.setText("审核通过");
            }else if (withdrawWalletJs.getRefund_type() == 40){
                walletViewHolder.tvStatus.setText("审核驳回");
                walletViewHolder.tvDetail.setVisibility(View.VISIBLE);
                walletViewHolder.tvDetail.setText(withdrawWalletJs.getReviewer_why());
            }else if (withdrawWalletJs.getRefund_type() == 50){
                walletViewHolder.tvStatus.setText("发起向微信退款");
            }else if (withdrawWalletJs.getRefund_type() == 60){
                walletViewHolder.tvStatus.setText("退款失败");
                walletViewHolder.tvDetail.setVisibility(View.VISIBLE);
                walletViewHolder.tvDetail.setText(withdrawWalletJs.getReviewer_why());
            }else if (withdrawWalletJs.getRefund_type() == 70){
                walletViewHolder.tvStatus.setText("用户取消");
            }else {
                walletViewHolder.tvStatus.setText("");
            }
        }else{
            walletViewHolder.tvStatus.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Caches the five views of one row so the bind does not look them up again.
     */
    private class WalletViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAmount;
        private LinearLayout llIvContainer;
        private TextView tvDetail;
        private TextView tvStatus;
        private TextView tvCountUp;

        public WalletViewHolder(View itemView) {
            super(itemView);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            llIvContainer = itemView.findViewById(R.id.ll_iv_container);
            tvDetail = itemView.findViewById(R.id.tv_detail);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvCountUp = itemView.findViewById(R.id.tv_count_up);
        }
    }
}
