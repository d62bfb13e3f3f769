/*
 * Aggregates the full detail of one order: a BasicInformation header, user info, payment entries,
 * order lines, two lists of ValueBean entries, appeal info, an OrderDetailBoxVO, a common flag and
 * a warning-line string. Every getter returns the stored reference as is, with no null fallback,
 * so callers must check each part and each list for null before use. The lists are shared with the
 * caller, not copied.
 */
package com.evtenix.ousicanteen.activitys.errororder.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 详情返回实体
 */
public class OrderDetailAllBean implements Serializable {

    /**
     * Java serialization of this object also writes every non-null nested object, so each nested
     * type must itself be Serializable or writing fails with NotSerializableException.
     */
    private BasicInformation basicInformation;
    private OrderUserInfo userInfo;
    private List<PayMentBean> payment;
    private List<OrderLine> lines;
    private List<ValueBean> billingInfos;
    private List<ValueBean> shippingInfos;
    private AppealInfo appealInfo;
    private OrderDetailBoxVO orderDetailBoxVO;

    /**
     * Accessed through getIsCommon and setIsCommon; defaults to false.
     */
    private boolean isCommon;
    //是否是预警订单
    private String warnOrderLine;

    public void setWarnOrderLine(String warnOrderLine) {
        this.warnOrderLine = warnOrderLine;
    }

    public String getWarnOrderLine() {
        return warnOrderLine;
    }

    public void setOrderDetailBoxVO(OrderDetailBoxVO orderDetailBoxVO) {
        this.orderDetailBoxVO = orderDetailBoxVO;
    }

    public OrderDetailBoxVO getOrderDetailBoxVO() {
        return orderDetailBoxVO;
    }

    public void setIsCommon(boolean isCommon) {
        this.isCommon = isCommon;
    }

    public boolean getIsCommon() {
        return isCommon;
    }

    public BasicInformation getBasicInformation() {
        return basicInformation;
    }

    public void setBasicInformation(BasicInformation basicInformation) {
        this.basicInformation = basicInformation;
    }

    public OrderUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(OrderUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<PayMentBean> getPayment() {
        return payment;
    }

    public void setPayment(List<PayMentBean> payment) {
        this.payment = payment;
    }

    public List<OrderLine> getLines() {
        return lines;
    }

    public void setLines(List<OrderLine> lines) {
        this.lines = lines;
    }

    public List<ValueBean> getBillingInfos() {
        return billingInfos;
    }

    public void setBillingInfos(List<ValueBean> billingInfos) {
        this.billingInfos = billingInfos;
    }

    public List<ValueBean> getShippingInfos() {
        return shippingInfos;
    }

    public void setShippingInfos(List<ValueBean> shippingInfos) {
        this.shippingInfos = shippingInfos;
    }

    public AppealInfo getAppealInfo() {
        return appealInfo;
    }

    public void setAppealInfo(AppealInfo appealInfo) {
        this.appealInfo = appealInfo;
    }

}
