/*
 * Holds one bank account record: bank and account names, account number, config id and name, pay
 * type and three int fields. It implements Serializable, and every field is a String or an int.
 * Each String getter maps null to an empty string, and the int fields start at 0.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;

public class BankInfoJs implements Serializable {

    private String account_bank;
    private String account_name;
    /**
     * activity, cannotdelete and org_nums are plain ints with no range check; any value set is
     * returned unchanged, and an unset one reads 0.
     */
    private int activity;
    private String bank_account;
    private String bank_config_id;
    private String bank_config_name;
    private int cannotdelete;
    private int org_nums;
    private String paytype;

    /**
     * Returning "" rather than null lets callers concatenate or compare without a null check, but
     * it also hides whether the value was ever set.
     */
    public String getAccount_bank() {
        return account_bank==null?"":account_bank;
    }

    public void setAccount_bank(String account_bank) {
        this.account_bank = account_bank;
    }

    public String getAccount_name() {
        return account_name==null?"":account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public String getBank_account() {
        return bank_account==null?"":bank_account;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public String getBank_config_id() {
        return bank_config_id==null?"":bank_config_id;
    }

    public void setBank_config_id(String bank_config_id) {
        this.bank_config_id = bank_config_id;
    }

    public String getBank_config_name() {
        return bank_config_name==null?"":bank_config_name;
    }

    public void setBank_config_name(String bank_config_name) {
        this.bank_config_name = bank_config_name;
    }

    public int getCannotdelete() {
        return cannotdelete;
    }

    public void setCannotdelete(int cannotdelete) {
        this.cannotdelete = cannotdelete;
    }

    public int getOrg_nums() {
        return org_nums;
    }

    public void setOrg_nums(int org_nums) {
        this.org_nums = org_nums;
    }

    public String getPaytype() {
        return paytype==null?"":paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }
}
