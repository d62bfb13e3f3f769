/*
 * Holds the detail of a service verification. It has review state, creator and checker, effective
 * period, salesman, rule start settings, account amounts, the stores it applies to and the charge
 * rules. String fields start as "", and getters map a later null to "". RulesBean describes one
 * rule. StoresChargeJs describes one store's opening amount.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.ArrayList;
import java.util.List;

public class ServerVerifyDetailJs {
    private int checkStatus=0;
    private boolean updating=false;
    private String effectedYear="";
    private String effectedMonth="";
    private String salesman="";
    private String checkedDate="";
    private String checker="";
    private String createdDate="";
    private String creator="";
    private String remark="";
    private String ruleStartDate="";
    private int ruleStartDay=0;
    private int defaultRuleStartDay=0;
    /**
     * accountAmount and totalOpenAmount are doubles, while each store's openAmount is kept as a
     * String.
     */
    private double accountAmount = 0;
    private boolean freeAccountAmount;
    private double totalOpenAmount = 0;
    /**
     * Left null until setStores is called. getStores then hands back a new empty list that is not
     * stored, so items added to that list are not kept.
     */
    private List<StoresChargeJs> stores;
    /**
     * Starts as an empty list. After setRules(null), getRules returns a fresh empty list each
     * call, and additions to it are lost.
     */
    private List<RulesBean> rules=new ArrayList<>();

    public boolean isFreeAccountAmount() {
        return freeAccountAmount;
    }

    public void setFreeAccountAmount(boolean freeAccountAmount) {
        this.freeAccountAmount = freeAccountAmount;
    }

    /**
     * Returns the stored list itself when one exists, so changes to it change this object.
     */
    public List<StoresChargeJs> getStores() {
        return stores == null ? new ArrayList<>() : stores;
    }

    public void setStores(List<StoresChargeJs> stores) {
        this.stores = stores;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public double getTotalOpenAmount() {
        return totalOpenAmount;
    }

    public void setTotalOpenAmount(double totalOpenAmount) {
        this.totalOpenAmount = totalOpenAmount;
    }

    public int getRuleStartDay() {
        return ruleStartDay;
    }

    public void setRuleStartDay(int ruleStartDay) {
        this.ruleStartDay = ruleStartDay;
    }

    public String getRuleStartDate() {
        return ruleStartDate == null ? "" : ruleStartDate;
    }

    public void setRuleStartDate(String ruleStartDate) {
        this.ruleStartDate = ruleStartDate;
    }

    public int getDefaultRuleStartDay() {
        return defaultRuleStartDay;
    }

    public void setDefaultRuleStartDay(int defaultRuleStartDay) {
        this.defaultRuleStartDay = defaultRuleStartDay;
    }

    public boolean isUpdating() {
        return updating;
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    public String getEffectedYear() {
        return effectedYear == null?"":effectedYear;
    }

    public void setEffectedYear(String effectedYear) {
        this.effectedYear = effectedYear;
    }

    public String getEffectedMonth() {
        return effectedMonth == null?"":effectedMonth;
    }

    public void setEffectedMonth(String effectedMonth) {
        this.effectedMonth = effectedMonth;
    }

    public String getSalesman() {
        return salesman == null?"":salesman;
    }

    public void setSalesman(String salesman) {
        this.salesman = salesman;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCheckedDate() {
        return checkedDate == null?"":checkedDate;
    }

    public void setCheckedDate(String checkedDate) {
        this.checkedDate = checkedDate;
    }

    public String getChecker() {
        return checker == null?"":checker;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public String getCreatedDate() {
        return createdDate == null?"":createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreator() {
        return creator == null?"":creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getRemark() {
        return remark == null?"":remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<RulesBean> getRules() {
        return rules == null ? new ArrayList<>() : rules;
    }

    public void setRules(List<RulesBean> rules) {
        this.rules = rules;
    }

    /**
     * Static nested class, so it can be created without an enclosing ServerVerifyDetailJs; its
     * string getters also map null to "".
     */
    public static class RulesBean {
        private String packageName;//规则名称
        private int billPeriod;//规则周期
        private String remindDate;//提醒日期
        private String ruleDesc;//规则描述
        private String formula;//规则计算公式
        private int startDay;//规则启用时间
        private int billType;//缴费方式
        /**
         * Starts as "" so the getter has a value even before any setter runs; setting null still
         * reads back as "".
         */
        private String applyStoreStr="";//应用门店

        public String getApplyStoreStr() {
            return applyStoreStr == null ? "" : applyStoreStr;
        }

        public void setApplyStoreStr(String applyStoreStr) {
            this.applyStoreStr = applyStoreStr;
        }

        public int getBillPeriod() {
            return billPeriod;
        }

        public void setBillPeriod(int billPeriod) {
            this.billPeriod = billPeriod;
        }

        public int getBillType() {
            return billType;
        }

        public void setBillType(int billType) {
            this.billType = billType;
        }

        public String getFormula() {
            return formula == null ? "" : formula;
        }

        public void setFormula(String formula) {
            this.formula = formula;
        }

        public String getPackageName() {
            return packageName == null ? "" : packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getRemindDate() {
            return remindDate == null ? "" : remindDate;
        }

        public void setRemindDate(String remindDate) {
            this.remindDate = remindDate;
        }

        public String getRuleDesc() {
            return ruleDesc == null ? "" : ruleDesc;
        }

        public void setRuleDesc(String ruleDesc) {
            this.ruleDesc = ruleDesc;
        }

        public int getStartDay() {
            return startDay;
        }

        public void setStartDay(int startDay) {
            this.startDay = startDay;
        }
    }

    /**
     * Declared as an inner, non-static class, so by Java rules each instance needs an enclosing
     * ServerVerifyDetailJs, created as outer.new StoresChargeJs().
     */
    public class StoresChargeJs{
        private String name;
        private boolean freeOpenAmount;
        private String openAmount;

        public boolean isFreeOpenAmount() {
            return freeOpenAmount;
        }

        public void setFreeOpenAmount(boolean freeOpenAmount) {
            this.freeOpenAmount = freeOpenAmount;
        }

        public String getName() {
            return name == null? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Kept as text; callers must parse it themselves to use it as a number.
         */
        public String getOpenAmount() {
            return openAmount == null? "" : openAmount;
        }

        public void setOpenAmount(String openAmount) {
            this.openAmount = openAmount;
        }
    }
}
