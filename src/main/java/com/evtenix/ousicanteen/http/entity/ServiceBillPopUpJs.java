/*
 * A mutable bean describing a service-bill pop-up: whether it appears, can be closed, delayed or
 * paid, whether the device stays usable, the bill's start and end year and month, and the texts to
 * show. Most String getters return "" instead of null, so the caller can render text without null
 * checks. The int and boolean fields stay 0 or false until their setters run.
 */
package com.evtenix.ousicanteen.http.entity;

public class ServiceBillPopUpJs {

	public boolean isCanDelay() {
		return canDelay;
	}

	public void setCanDelay(boolean canDelay) {
		this.canDelay = canDelay;
	}

	/**
	 * Returns "" both for null and for the four-letter text "null", so a value that arrives as the
	 * word null is shown as blank rather than printed.
	 */
	public String getManualDelayLimitDate() {
		return  (manualDelayLimitDate == null || manualDelayLimitDate.equals("null"))?"":manualDelayLimitDate;
	}

	public void setManualDelayLimitDate(String manualDelayLimitDate) {
		this.manualDelayLimitDate = manualDelayLimitDate;
	}

	/**
	 * Stays false until setCanDelay is called.
	 */
	private boolean canDelay;	//是否可以延期

	private String manualDelayLimitDate;

	private String shortDesc;	//弹出的时候的简短描述
	private boolean multy;	//多个

	private String desc; //描述
	private String delayDesc; //延期描述
	private boolean popUp; //是否弹出
	private boolean isFree; //是否是赠送的
	private boolean closeable; //是否可以关闭窗口，不能的话必须做更改才行
	private String billId; //bill的id
	private boolean deviceUsable; //是否可用
	/**
	 * An int with no range check, so a zero or negative value passes through unchanged.
	 */
	private int limitDay; //距离到期日的天数
	private int billYear; //对应的bill的年份
	private int billMonth; //对应的bill的月份
	private int billEndYear; //对应的bill的结束年份
	private int billEndMonth; //对应的bill的结束月份
	private String ruleDesc; //优惠描述的文字
	private int status; // 0：代表当前年月订单，1：代表下月缴费通知页面 （只升级和续费该页面存在，修复故障该页面不涉及），2：代表下月自动续费发起页面
	private int checkStatus; // 当前判断的状态 0:全部检查 1:禁用和开启优惠券部分 2:检查总开关优惠券
	private boolean canPay; // 是否可支付


	/**
	 * This getter and those for desc, delayDesc, billId and ruleDesc return "" when the field was
	 * never set. The getters for int and boolean fields have no such fallback.
	 */
	public String getShortDesc() {
		return shortDesc==null?"":shortDesc;
	}

	public void setShortDesc(String shortDesc) {
		this.shortDesc = shortDesc;
	}

	public boolean isMulty() {
		return multy;
	}

	public void setMulty(boolean multy) {
		this.multy = multy;
	}

	public String getDesc() {
		return desc==null?"":desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDelayDesc(String delayDesc){
		this.delayDesc = delayDesc;
	}

	public String getDelayDesc() {
		return delayDesc==null?"":delayDesc;
	}

	public boolean isPopUp() {
		return popUp;
	}

	public void setPopUp(boolean popUp) {
		this.popUp = popUp;
	}

	public boolean isFree() {
		return isFree;
	}

	public void setFree(boolean free) {
		isFree = free;
	}

	public boolean isCloseable() {
		return closeable;
	}

	public void setCloseable(boolean closeable) {
		this.closeable = closeable;
	}

	public String getBillId() {
		return billId==null?"":billId;
	}

	public void setBillId(String billId) {
		this.billId = billId;
	}

	public boolean isDeviceUsable() {
		return deviceUsable;
	}

	public void setDeviceUsable(boolean deviceUsable) {
		this.deviceUsable = deviceUsable;
	}

	public int getLimitDay() {
		return limitDay;
	}

	public void setLimitDay(int limitDay) {
		this.limitDay = limitDay;
	}

	public int getBillYear() {
		return billYear;
	}

	public void setBillYear(int billYear) {
		this.billYear = billYear;
	}

	public int getBillMonth() {
		return billMonth;
	}

	public void setBillMonth(int billMonth) {
		this.billMonth = billMonth;
	}



	public int getBillEndYear() {
		return billEndYear;
	}

	public void setBillEndYear(int billEndYear) {
		this.billEndYear = billEndYear;
	}


	public int getBillEndMonth() {
		return billEndMonth;
	}

	public void setBillEndMonth(int billEndMonth) {
		this.billEndMonth = billEndMonth;
	}

	public String getRuleDesc() {
		return ruleDesc==null?"":ruleDesc;
	}

	public void setRuleDesc(String ruleDesc) {
		this.ruleDesc = ruleDesc;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getCheckStatus() {
		return checkStatus;
	}

	public void setCheckStatus(int checkStatus) {
		this.checkStatus = checkStatus;
	}

	public boolean isCanPay() {
		return canPay;
	}

	public void setCanPay(boolean canPay) {
		this.canPay = canPay;
	}
}
