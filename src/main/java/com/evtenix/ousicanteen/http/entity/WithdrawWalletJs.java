/*
 * Holds withdrawal wallet data: the available and minimum amounts, the applied and refund amounts,
 * a creation time, a review reason, a withdrawal id and several int flags. The amount fields are
 * public doubles, but their getters return text made by Tools.to2dotString while the setters take
 * a double. Reading the raw number therefore means using the field directly. The getters for
 * created_date and reviewer_why replace null with an empty string, but getWithdrawal_id does not.
 */
package com.evtenix.ousicanteen.http.entity;

import com.evtenix.ousicanteen.utils.Tools;

/**
 * 提现钱包
 */
public class WithdrawWalletJs {

    /// <summary>
    /// 可提现金额
    /// </summary>
    public double effective_amount;
    /// <summary>
    /// 最低提现金额
    /// </summary>
    public double limit_amount;
    /// <summary>
    /// 创建时间
    /// </summary>
    public String created_date;
    /// <summary>
    /// 审核原因
    /// </summary>
    public String reviewer_why;
    /// <summary>
    /// 申请套餐卡额度
    /// </summary>
    public double applied_amount;
    /// <summary>
    /// 申请退款金额
    /// </summary>
    public double refund_amount;
    /**
     * This field is public and its getter returns it raw, so it may be null.
     */
    public String withdrawal_id;
    /// 是否申请额度
    public int is_apply;
    /// 是否可申请提现
    public int is_withrawal;
    /**
     * These int flags default to 0 when never set, and no getter here maps their values to a
     * meaning.
     */
    public int refund_type;
    public int record_type;

    public String getWithdrawal_id() {
        return withdrawal_id;
    }

    public void setWithdrawal_id(String withdrawal_id) {
        this.withdrawal_id = withdrawal_id;
    }

    public int getRecord_type() {
        return record_type;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }

    public int getIs_apply() {
        return is_apply;
    }

    public void setIs_apply(int is_apply) {
        this.is_apply = is_apply;
    }

    public int getIs_withrawal() {
        return is_withrawal;
    }

    public void setIs_withrawal(int is_withrawal) {
        this.is_withrawal = is_withrawal;
    }

    /**
     * This property is read as a String but set as a double. The mismatch matters to any tool that
     * pairs getters and setters by bean property type.
     */
    public String getEffective_amount() {
        return Tools.to2dotString(effective_amount);
    }

    public void setEffective_amount(double effective_amount) {
        this.effective_amount = effective_amount;
    }

    public String getLimit_amount() {
        return Tools.to2dotString(limit_amount);
    }

    public void setLimit_amount(double limit_amount) {
        this.limit_amount = limit_amount;
    }

    public String getCreated_date() {
        return created_date == null ? "" : created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getReviewer_why() {
        return reviewer_why == null ? "" : reviewer_why;
    }

    public void setReviewer_why(String reviewer_why) {
        this.reviewer_why = reviewer_why;
    }

    /**
     * Follows the same pattern as getEffective_amount, String out and double in; formatting leaves
     * the stored double unchanged.
     */
    public String getApplied_amount() {
        return Tools.to2dotString(applied_amount);
    }

    public void setApplied_amount(double applied_amount) {
        this.applied_amount = applied_amount;
    }

    public String getRefund_amount() {
        return Tools.to2dotString(refund_amount);
    }

    public void setRefund_amount(double refund_amount) {
        this.refund_amount = refund_amount;
    }

    public int getRefund_type() {
        return refund_type;
    }

    public void setRefund_type(int refund_type) {
        this.refund_type = refund_type;
    }
}
