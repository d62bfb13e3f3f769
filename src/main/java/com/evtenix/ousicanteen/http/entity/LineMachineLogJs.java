/*
 * Holds one record as plain mutable state, with no logic beyond null handling in a few getters.
 * Its fields form three parallel groups named put, take and upload, each with a time, status, unit
 * and weight; take and upload also carry an amount and a balance. A further group of pre and next
 * fields holds values about neighbouring line ids. Two nested types hold list entries: AlarmBean
 * for errList and ApplyBean for appearHistory. All three types implement Serializable, so nested
 * entries serialize with their parent as long as the List implementation does too.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Setters store whatever they are given without checks. Only the getters for item_name,
 * machine_name, phone_number and user_truename turn null into an empty string, so every other
 * String getter can return null.
 */
public class LineMachineLogJs implements Serializable {

    private String face_url;
    private String item_id;
    private String item_name;
    private String machine_id;
    private String machine_name;
    private String order_date;
    private String phone_number;
    private String putStatus;
    private String putTime;
    private String putUnit;
    /**
     * Numeric fields like this one default to 0 or 0.0 when never set, so a zero weight cannot be
     * told apart from a missing one through the getter alone.
     */
    private double putWeight;
    private int rank;
    private String set_time;
    private double takeAmount;
    private String takeBalance;
    private String takeStatus;
    private String takeTime;
    private String takeUnit;
    private double takeWeight;
    private int total_num;
    private double unit_price;
    private double uploadAmount;
    private String uploadBalance;
    private String uploadStatus;
    private String uploadTime;
    private String uploadUnit;
    private double uploadWeight;
    private int useTime;
    private int appeal_times;
    /**
     * Not initialised, so getErrList returns null rather than an empty list until setErrList is
     * called, and callers iterating it must check for null.
     */
    private List<AlarmBean> errList;

    /**
     * One errList entry: a type plus a start and end time, all kept as raw strings with no parsing
     * and no check that start precedes end. The fields are public and also have accessors, so both
     * paths read and write the same values.
     */
    public static class AlarmBean implements Serializable {
        public String errorType;
        public String startTime;
        public String endTime;

        public String getErrorType() {
            return errorType;
        }

        public void setErrorType(String errorType) {
            this.errorType = errorType;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up here.
     */
    public void setAppearHistory(List<ApplyBean> appearHistory) {
        this.appearHistory = appearHistory;
    }

    public List<ApplyBean> getAppearHistory() {
        return appearHistory;
    }

    /**
     * One appearHistory entry with two amounts, a deal_user and a created_date. Its fields are
     * public and declared after their accessors, which Java allows, so direct field access and the
     * accessors act on the same values.
     */
    public static class ApplyBean implements Serializable {
        public void setRefund_amount(double refund_amount) {
            this.refund_amount = refund_amount;
        }

        public double getRefund_amount() {
            return refund_amount;
        }

        public double getOrigin_amount() {
            return origin_amount;
        }

        public void setOrigin_amount(double origin_amount) {
            this.origin_amount = origin_amount;
        }

        public String getDeal_user() {
            return deal_user;
        }

        public void setDeal_user(String deal_user) {
            this.deal_user = deal_user;
        }

        public String getCreated_date() {
            return created_date;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        public double refund_amount;
        public double origin_amount;
        public String deal_user;
        public String created_date;
    }

    /**
     * Declared after the methods that use it; the position does not affect initialisation, and the
     * field stays null until setAppearHistory is called.
     */
    private List<ApplyBean> appearHistory;

    public int getAppeal_times() {
        return appeal_times;
    }

    /**
     * Kept separately from appeal_times, and nothing here derives one count from the other, so
     * each must be set on its own.
     */
    public int getLast_month_appeal_times() {
        return last_month_appeal_times;
    }

    public void setLast_month_appeal_times(int last_month_appeal_times) {
        this.last_month_appeal_times = last_month_appeal_times;
    }

    private int last_month_appeal_times;

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    private String suggest;

    /**
     * Returns the raw int with no range check, so any value comes back unchanged, including 0 when
     * the field was never set; the codes in use are listed beside the field.
     */
    public int getSettlement_type() {
        return settlement_type;
    }

    public void setSettlement_type(int settlement_type) {
        this.settlement_type = settlement_type;
    }

    private int settlement_type;// 1-零售；2-团餐；3-食堂
    private String stable;

    public String getStable() {
        return stable;
    }

    public void setStable(String stable) {
        this.stable = stable;
    }

    /**
     * The is prefix makes this the JavaBeans-style getter for a boolean property named appealing,
     * paired with setAppealing.
     */
    public boolean isAppealing() {
        return appealing;
    }

    public void setAppealing(boolean appealing) {
        this.appealing = appealing;
    }

    private boolean appealing;

    public void setAppeal_times(int appeal_times) {
        this.appeal_times = appeal_times;
    }

    public String getFace_url() {
        return face_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    /**
     * Returns an empty string instead of null, so an unset item_name reads as "" and display or
     * string concatenation never shows the word null. The field itself is left unchanged.
     */
    public String getItem_name() {
        return item_name == null ? "" : item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getMachine_id() {
        return machine_id;
    }

    public void setMachine_id(String machine_id) {
        this.machine_id = machine_id;
    }

    public String getMachine_name() {
        return machine_name == null ? "" : machine_name;
    }

    public void setMachine_name(String machine_name) {
        this.machine_name = machine_name;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getPhone_number() {
        return phone_number == null ? "" : phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getPutStatus() {
        return putStatus;
    }

    public void setPutStatus(String putStatus) {
        this.putStatus = putStatus;
    }

    public String getPutTime() {
        return putTime;
    }

    public void setPutTime(String putTime) {
        this.putTime = putTime;
    }

    public String getPutUnit() {
        return putUnit;
    }

    public void setPutUnit(String putUnit) {
        this.putUnit = putUnit;
    }

    public double getPutWeight() {
        return putWeight;
    }

    public void setPutWeight(double putWeight) {
        this.putWeight = putWeight;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getSet_time() {
        return set_time;
    }

    public void setSet_time(String set_time) {
        this.set_time = set_time;
    }

    public double getTakeAmount() {
        return takeAmount;
    }

    public void setTakeAmount(double takeAmount) {
        this.takeAmount = takeAmount;
    }

    public String getTakeBalance() {
        return takeBalance;
    }

    public void setTakeBalance(String takeBalance) {
        this.takeBalance = takeBalance;
    }

    public String getTakeStatus() {
        return takeStatus;
    }

    public void setTakeStatus(String takeStatus) {
        this.takeStatus = takeStatus;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    public String getTakeUnit() {
        return takeUnit;
    }

    public void setTakeUnit(String takeUnit) {
        this.takeUnit = takeUnit;
    }

    public double getTakeWeight() {
        return takeWeight;
    }

    public void setTakeWeight(double takeWeight) {
        this.takeWeight = takeWeight;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public double getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(double unit_price) {
        this.unit_price = unit_price;
    }

    public double getUploadAmount() {
        return uploadAmount;
    }

    public void setUploadAmount(double uploadAmount) {
        this.uploadAmount = uploadAmount;
    }

    public String getUploadBalance() {
        return uploadBalance;
    }

    public void setUploadBalance(String uploadBalance) {
        this.uploadBalance = uploadBalance;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getUploadUnit() {
        return uploadUnit;
    }

    public void setUploadUnit(String uploadUnit) {
        this.uploadUnit = uploadUnit;
    }

    public double getUploadWeight() {
        return uploadWeight;
    }

    public void setUploadWeight(double uploadWeight) {
        this.uploadWeight = uploadWeight;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    /**
     * Same null-to-empty rule as getItem_name; the field is declared below its accessors.
     */
    public String getUser_truename() {
        return user_truename == null ? "" : user_truename;
    }

    public void setUser_truename(String user_truename) {
        this.user_truename = user_truename;
    }

    private String user_truename;

    public String getPreLineId() {
        return preLineId;
    }

    public void setPreLineId(String preLineId) {
        this.preLineId = preLineId;
    }

    public String getPreUploadTime() {
        return preUploadTime;
    }

    public void setPreUploadTime(String preUploadTime) {
        this.preUploadTime = preUploadTime;
    }

    public String getPreUploadStatus() {
        return preUploadStatus;
    }

    public void setPreUploadStatus(String preUploadStatus) {
        this.preUploadStatus = preUploadStatus;
    }

    public String getNextLineId() {
        return nextLineId;
    }

    public void setNextLineId(String nextLineId) {
        this.nextLineId = nextLineId;
    }

    public double getPreUploadWeight() {
        return preUploadWeight;
    }

    public void setPreUploadWeight(double preUploadWeight) {
        this.preUploadWeight = preUploadWeight;
    }

    public double getNextPutWeight() {
        return nextPutWeight;
    }

    public void setNextPutWeight(double nextPutWeight) {
        this.nextPutWeight = nextPutWeight;
    }

    public String getNextPutTime() {
        return nextPutTime;
    }

    public void setNextPutTime(String nextPutTime) {
        this.nextPutTime = nextPutTime;
    }

    public String getNextPutStatus() {
        return nextPutStatus;
    }

    public void setNextPutStatus(String nextPutStatus) {
        this.nextPutStatus = nextPutStatus;
    }

    private String preLineId;//前一台的lineId.
    private String preUploadTime;//前一台的uploadtime.
    private String preUploadStatus;//前一台的uploadstatus.

    /**
     * The next group pairs nextLineId with put-stage values (nextPutWeight, nextPutTime,
     * nextPutStatus), whereas the pre group pairs preLineId with upload-stage values. Nothing here
     * links either group to this record's own fields.
     */
    private String nextLineId;

    private double preUploadWeight;
    private double nextPutWeight;
    private String nextPutTime;
    private String nextPutStatus;

    public List<AlarmBean> getErrList() {
        return errList;
    }

    /**
     * Keeps the caller's list reference; passing null makes getErrList return null again.
     */
    public void setErrList(List<AlarmBean> errList) {
        this.errList = errList;
    }


}
