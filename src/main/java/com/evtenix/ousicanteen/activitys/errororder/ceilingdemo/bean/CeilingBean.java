/*
 * Models a nested Serializable result. CeilingBean wraps one ResultBean, which holds three lists
 * of FirstBean, SecondBean and ThirdBean rows, each extending BaseBean for shared sums, counts and
 * identity strings. FirstBean carries the appeal details and does most of the work. Its getters
 * turn null strings into "", decode img_url from a JSON array, and format stored dates through
 * DateUtil and the amount through Tools. It also derives a month label from deal_time or
 * created_date, depending on appeal_status. The raw strings stay stored as given and formatting
 * happens on every read, so getters can return different text from what the setters received.
 */
package com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CeilingBean implements Serializable {

    /**
     * Null until setResult is called; getResult returns it without a default.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The three lists are stored and returned by reference, with no copies and no null defaults,
     * so getFirst, getSecond and getThird return null when the matching setter was never called.
     * The accessors are named first, second and third, while the fields are firsts, seconds and
     * thirds.
     */
    public static class ResultBean implements Serializable {
        private List<SecondBean> seconds;

        public List<ThirdBean> getThird() {
            return thirds;
        }

        public void setThird(List<ThirdBean> thirds) {
            this.thirds = thirds;
        }

        private List<ThirdBean> thirds;

        private List<FirstBean> firsts;

        public List<FirstBean> getFirst() {
            return firsts;
        }

        public void setFirst(List<FirstBean> firsts) {
            this.firsts = firsts;
        }

        public List<SecondBean> getSecond() {
            return seconds;
        }

        public void setSecond(List<SecondBean> seconds) {
            this.seconds = seconds;
        }

        /**
         * Adds only tid to BaseBean; getTid returns "" instead of null.
         */
        public static class ThirdBean extends BaseBean {
            private String tid;

            public String getTid() {
                return tid == null ? "" : tid;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }
        }

        /**
         * Adds only sid to BaseBean, with the same null-to-empty getter.
         */
        public static class SecondBean extends BaseBean {
            private String sid;

            public String getSid() {
                return sid == null ? "" : sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }
        }

        /**
         * An appeal detail row built on BaseBean's sums. String getters return "" for null and
         * numeric fields default to 0. Several getters return transformed values rather than the
         * raw field.
         */
        public static class FirstBean extends BaseBean implements Serializable {

            private String fid;
            private String appeal_no;
            private String order_no;
            private String nickname;
            private String user_truename;
            private String deal_reason;
            private double process_amount;
            private String img_url;
            private String appeal_description;
            private String face_url;
            private String deal_time;
            private String phone_number;
            private int appeal_type;
            private String yyyy_mm;
            private String created_date;
            /**
             * Set only through the two-argument constructor or setType, and read only by getType.
             */
            private int type;
            private String consume_time;
            /**
             * 原账单总金额
             */
            private int original_orderline_total;
            /**
             * 原订单金额
             */
            public double original_order_amount;
            /**
             * 退款金额
             */
            private double refund_amount;

            /**
             * Decides which timestamp getYyyy_mm and getRealYyyy_mm use: 200 selects deal_time,
             * and any other value, including the default 0, selects created_date.
             */
            private int appeal_status;
            /**
             * 申诉结果
             */
            private int appeal_result;

            public String getFid() {
                return fid == null ? "" : fid;
            }

            public double getRefund_amount() {
                return refund_amount;
            }

            public void setRefund_amount(double refund_amount) {
                this.refund_amount = refund_amount;
            }

            public String getDeal_reason() {
                return deal_reason == null ? "" : deal_reason;
            }

            public void setDeal_reason(String deal_reason) {
                this.deal_reason = deal_reason;
            }

            /**
             * Returns a decoded list, not the stored string. Only a non-null img_url starting with
             * "[" goes to JSON.parseArray; anything else yields a new empty list. Parse errors are
             * not caught here. setImg_url still takes the raw string.
             */
            public List<String> getImg_url() {
                if (img_url != null && img_url.startsWith("[")) {
                    return JSON.parseArray(img_url, String.class);
                } else {
                    return new ArrayList<>();
                }
            }

            public double getProcess_amount() {
                return process_amount;
            }

            public void setProcess_amount(double process_amount) {
                this.process_amount = process_amount;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getUser_truename() {
                return user_truename == null ? "" : user_truename;
            }

            public void setUser_truename(String user_truename) {
                this.user_truename = user_truename;
            }

            public String getAppeal_description() {
                return appeal_description == null ? "" : appeal_description;
            }

            public void setAppeal_description(String appeal_description) {
                this.appeal_description = appeal_description;
            }

            public String getOrder_no() {
                return order_no == null ? "" : order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getNickname() {
                return nickname == null ? "" : nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getAppeal_result() {
                return appeal_result;
            }

            public void setAppeal_result(int appeal_result) {
                this.appeal_result = appeal_result;
            }

            public String getConsume_time() {
                return consume_time == null ? "" : consume_time;
            }

            public void setConsume_time(String consume_time) {
                this.consume_time = consume_time;
            }

            public int getAppeal_status() {
                return appeal_status;
            }

            public void setAppeal_status(int appeal_status) {
                this.appeal_status = appeal_status;
            }

            public String getFace_url() {
                return face_url == null ? "" : face_url;
            }

            public void setFace_url(String face_url) {
                this.face_url = face_url;
            }

            public FirstBean() {

            }

            /**
             * Builds a row carrying only a raw created_date and a type. appeal_status stays 0, so
             * both month methods will read created_date, which must be in yyyy-MM-dd HH:mm:ss form
             * for them to yield a month.
             */
            public FirstBean(String date, int type) {
                created_date = date;
                this.type = type;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Derives a label on each call and does not read the yyyy_mm field that setYyyy_mm
             * writes. With appeal_status 200 it uses deal_time, otherwise created_date. An empty
             * chosen string returns "", with no fallback to the other field. The text is parsed
             * with yyyy-MM-dd HH:mm:ss and reformatted as yyyy-MM, so a full timestamp keeps only
             * its year and month. Text lacking the time part fails to parse and returns "".
             */
            public String getYyyy_mm() {
                if (appeal_status==200){
                    if (TextUtils.isEmpty(deal_time))
                        return "";
                    String yyyy_mm;
                    try {
                        // A new SimpleDateFormat is built per call, so no formatter instance is
                        // shared; parsing uses the default locale and time zone.
                        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(deal_time);
                        yyyy_mm = new SimpleDateFormat("yyyy-MM").format(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                    // When the month equals DateUtil.getCurrentYearMonth(), the literal "本月" is
                    // returned in place of the year-month. The match needs DateUtil to produce the
                    // same yyyy-MM shape.
                    if (DateUtil.getCurrentYearMonth().equals(yyyy_mm)) {
                        return "本月";
                    }
                    return yyyy_mm != null ? yyyy_mm : "";
                }else   {
                    if (TextUtils.isEmpty(created_date))
                        return "";
                    String yyyy_mm;
                    try {
                        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(created_date);
                        yyyy_mm = new SimpleDateFormat("yyyy-MM").format(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                    // Same current-month substitution for the created_date branch, so both
                    // branches label the current month identically.
                    if (DateUtil.getCurrentYearMonth().equals(yyyy_mm)) {
                        return "本月";
                    }
                    return yyyy_mm != null ? yyyy_mm : "";
                }
            }

            /**
             * Returns the plain yyyy-MM month, with no current-month label. It returns "" at once
             * when created_date is null or empty, even if appeal_status is 200 and deal_time is
             * set. Unlike getYyyy_mm, a failed deal_time parse falls back to created_date; a null
             * deal_time also fails, because parse throws on null. A failure on created_date as
             * well yields "".
             */
            public String getRealYyyy_mm() {
                if (TextUtils.isEmpty(created_date))
                    return "";
                String yyyy_mm = null;
                if (appeal_status==200){
                    //取申诉处理日期，解析失败时退回创建时间
                    try {
                        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(deal_time);
                        yyyy_mm = new SimpleDateFormat("yyyy-MM").format(date);
                    } catch (Exception e) {
                        try {
                            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(created_date);
                            yyyy_mm = new SimpleDateFormat("yyyy-MM").format(date);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    return yyyy_mm != null ? yyyy_mm : "";
                }else   {
                    //其他状态取创建时间
                    try {
                        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(created_date);
                        yyyy_mm = new SimpleDateFormat("yyyy-MM").format(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return yyyy_mm != null ? yyyy_mm : "";
                }
            }

            public void setYyyy_mm(String yyyy_mm) {
                this.yyyy_mm = yyyy_mm;
            }

            public int getOriginal_orderline_total() {
                return original_orderline_total;
            }

            public int getAppeal_type() {
                return appeal_type;
            }

            public void setAppeal_type(int appeal_type) {
                this.appeal_type = appeal_type;
            }

            public void setOriginal_orderline_total(int original_orderline_total) {
                this.original_orderline_total = original_orderline_total;
            }

            /**
             * Returns text, not the double: the public field is passed to Tools.to2dotString, and
             * any exception gives "". Code that reads the public field directly gets the raw
             * number.
             */
            public String getOriginal_order_amount() {
                try {
                    return Tools.to2dotString(original_order_amount);
                } catch (Exception e) {
                    return "";
                }
            }

            public void setOriginal_order_amount(double original_order_amount) {
                this.original_order_amount = original_order_amount;
            }

            public String getPhone_number() {
                return phone_number == null ? "" : phone_number;
            }

            public void setPhone_number(String phone_number) {
                this.phone_number = phone_number;
            }

            /**
             * Returns created_date parsed by DateUtil.getDateByString and formatted by
             * getFromateDate, or "" if either throws. The raw string stays stored because the
             * month methods parse it themselves.
             */
            public String getCreated_date() {
                try {
                    return DateUtil.getFromateDate(DateUtil.getDateByString(created_date));
                } catch (Exception e) {
                    return "";
                }
            }

            public void setCreated_date(String created_date) {
                this.created_date = created_date;
            }

            /**
             * Same DateUtil conversion for deal_time, with "" on any exception; the unconverted
             * value is what the month methods parse.
             */
            public String getDeal_time() {
                try {
                    return DateUtil.getFromateDate(DateUtil.getDateByString(deal_time));
                } catch (Exception e) {
                    return "";
                }
            }

            public void setDeal_time(String deal_time) {
                this.deal_time = deal_time;
            }

            public String getAppeal_no() {
                return appeal_no == null ? "" : appeal_no;
            }

            public void setAppeal_no(String appeal_no) {
                this.appeal_no = appeal_no;
            }

            public void setFid(String fid) {
                this.fid = fid;
            }
        }
    }

    /**
     * Shared base of all three row types. It pairs double sums with int counts for refuse,
     * sysrefund and transfer, and adds date, createTime, uname, gName and gid. String getters turn
     * null into "", and numbers default to 0.
     */
    public static class BaseBean implements Serializable {
        private double refuse_sum;

        public double getRefuse_sum() {
            return refuse_sum;
        }

        public void setRefuse_sum(double refuse_sum) {
            this.refuse_sum = refuse_sum;
        }

        public int getRefuse_total() {
            return refuse_total;
        }

        public void setRefuse_total(int refuse_total) {
            this.refuse_total = refuse_total;
        }

        private int refuse_total;

        private String date;

        private double sysrefund_sum;
        private int sysrefund_total;
        private double transfer_sum;
        private int transfer_total;

        public String getDate() {
            return date == null ? "" : date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getSysrefund_sum() {
            return sysrefund_sum;
        }

        public void setSysrefund_sum(double sysrefund_sum) {
            this.sysrefund_sum = sysrefund_sum;
        }

        public int getSysrefund_total() {
            return sysrefund_total;
        }

        public void setSysrefund_total(int sysrefund_total) {
            this.sysrefund_total = sysrefund_total;
        }

        public double getTransfer_sum() {
            return transfer_sum;
        }

        public void setTransfer_sum(double transfer_sum) {
            this.transfer_sum = transfer_sum;
        }

        public int getTransfer_total() {
            return transfer_total;
        }

        public void setTransfer_total(int transfer_total) {
            this.transfer_total = transfer_total;
        }

        /**
         * A long, unlike the string date field; nothing here converts between the two.
         */
        private long createTime;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        private String uname;

        public String getUname() {
            return uname == null ? "" : uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        private String gName;

        private String gid;

        public String getGid() {
            return gid == null ? "" : gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        /**
         * The gName accessors are setgName and getgName, with a lowercase g after set and get.
         */
        public void setgName(String gName) {
            this.gName = gName;
        }

        public String getgName() {
            return gName == null ? "" : gName;
        }

    }


}
