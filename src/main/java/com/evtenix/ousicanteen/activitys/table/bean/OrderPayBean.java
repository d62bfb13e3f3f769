/*
 * Serializable breakdown of an order's payment by method: one double per method, from no-password
 * pay through cash, plus gross_amount for the spend total. Only accessors are defined. Nothing
 * here computes or checks gross_amount against the method amounts.
 */
package com.evtenix.ousicanteen.activitys.table.bean;

import java.io.Serializable;

public class OrderPayBean implements Serializable {

    /**
     * Each per-method field holds the amount paid that way and reads 0.0 unless set.
     */
    private double no_password_pay;//免密支付
    private double alipay;//支付宝支付
    private double wallet;//钱包
    private double vip_free_paycode;
    private double wechat;//微信支付
    private double his_org_pay;
    private double bankcard;//银行卡
    /**
     * Set on its own, apart from the method fields. For example, cash 30.0 and wechat 20.0 leave
     * gross_amount at whatever its setter was given, not 50.0.
     */
    private double gross_amount;//消费金额
    private double cash;// 现金支付

    public double getNo_password_pay() {
        return no_password_pay;
    }

    public void setNo_password_pay(double no_password_pay) {
        this.no_password_pay = no_password_pay;
    }

    public double getAlipay() {
        return alipay;
    }

    public void setAlipay(double alipay) {
        this.alipay = alipay;
    }

    public double getWallet() {
        return wallet;
    }

    public void setWallet(double wallet) {
        this.wallet = wallet;
    }

    public double getVip_free_paycode() {
        return vip_free_paycode;
    }

    public void setVip_free_paycode(double vip_free_paycode) {
        this.vip_free_paycode = vip_free_paycode;
    }

    public double getWechat() {
        return wechat;
    }

    public void setWechat(double wechat) {
        this.wechat = wechat;
    }

    public double getHis_org_pay() {
        return his_org_pay;
    }

    public void setHis_org_pay(double his_org_pay) {
        this.his_org_pay = his_org_pay;
    }

    public double getBankcard() {
        return bankcard;
    }

    public void setBankcard(double bankcard) {
        this.bankcard = bankcard;
    }

    public double getGross_amount() {
        return gross_amount;
    }

    public void setGross_amount(double gross_amount) {
        this.gross_amount = gross_amount;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }
}
