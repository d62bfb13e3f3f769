package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.List;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Sessions;
import standin.core.Store;

/**
 * The company's service bills as the main screen checks them (shouldRemind, getBill,
 * manualDelayByBusiness). A bill (service_bills: billId, org_id, title, bill_month yyyy-MM,
 * amount, pardon, status 0 unpaid / 1 part paid / 2 paid, due_date, free, delays) stays unpaid:
 * no path pays it; only a test's own call (StandInServer.markBillPaid) does. Seed: bill.json.
 */
public class BillArea implements Area {
    /** The reminder pops up this many days before the due day. */
    static final int REMIND_DAYS = 7;
    /** Manual delays a company may ask for in one month. */
    static final int DELAYS_PER_MONTH = 5;

    @Override
    public void register(Routes r) {
        r.on("/mapp/tianjiu/shouldRemind", this::shouldRemind);
        r.on("/mapp/tianjiu/getBill", this::getBill);
        r.on("/mapp/tianjiu/manualDelayByBusiness", this::delay);
    }

    /** The company's bills not paid in full, the earliest due first. */
    public static List<JSONObject> unpaid(Store store, String orgId) {
        List<JSONObject> out = store.find("service_bills",
                b -> Store.text(b, "org_id").equals(orgId) && Store.num(b, "status") != 2);
        out.sort((a, b) -> dueDay(a).compareTo(dueDay(b)));
        return out;
    }

    /** The due day, moved on by a granted delay. */
    static LocalDate dueDay(JSONObject bill) {
        LocalDate due = LocalDate.parse(Store.text(bill, "due_date"));
        String until = Store.text(bill, "delay_until");
        if (!until.isEmpty() && LocalDate.parse(until).isAfter(due)) {
            return LocalDate.parse(until);
        }
        return due;
    }

    static int delaysThisMonth(JSONObject bill) {
        String month = LocalDate.now().toString().substring(0, 7);
        int n = 0;
        JSONArray delays = bill.getJSONArray("delays");
        for (Object d : delays == null ? new JSONArray() : delays) {
            if (Store.text((JSONObject) d, "date").startsWith(month)) {
                n++;
            }
        }
        return n;
    }

    static double owed(JSONObject bill) {
        return Store.round2(Store.num(bill, "amount") - Store.num(bill, "pardon") - Store.num(bill, "paidAmount"));
    }

    /** ServiceBillPopUpJs for the company's earliest unpaid bill. */
    private Reply shouldRemind(Request req) {
        List<JSONObject> bills = unpaid(req.store(), req.orgId());
        JSONObject js = new JSONObject(true);
        if (bills.isEmpty()) {
            js.put("popUp", false);
            js.put("closeable", true);
            js.put("deviceUsable", true);
            js.put("shortDesc", "");
            js.put("desc", "");
            return Reply.ok(js);
        }
        JSONObject b = bills.get(0);
        int limitDay = (int) ChronoUnit.DAYS.between(LocalDate.now(), dueDay(b));
        boolean free = b.getBooleanValue("free");
        boolean closeable = free || limitDay > 0;
        double total = 0;
        for (JSONObject x : bills) {
            total += owed(x);
        }
        String month = Store.text(b, "bill_month");
        js.put("popUp", limitDay <= REMIND_DAYS);
        js.put("free", free);
        js.put("isFree", free);
        js.put("closeable", closeable);
        js.put("canDelay", !closeable && delaysThisMonth(b) < DELAYS_PER_MONTH);
        js.put("manualDelayLimitDate", LocalDate.now().plusDays(1).toString());
        js.put("deviceUsable", limitDay >= 0);
        js.put("canPay", !free && owed(b) > 0);
        js.put("multy", bills.size() > 1);
        js.put("billId", Store.text(b, "billId"));
        js.put("limitDay", limitDay);
        js.put("billYear", year(month));
        js.put("billMonth", monthOf(month));
        js.put("billEndYear", year(month));
        js.put("billEndMonth", monthOf(month));
        js.put("status", 0);
        js.put("checkStatus", 0);
        js.put("shortDesc", limitDay > 0 ? "服务费将于" + limitDay + "天后到期"
                : limitDay == 0 ? "服务费今日到期" : "服务费已逾期" + (-limitDay) + "天");
        js.put("desc", bills.size() > 1
                ? "您有" + bills.size() + "笔服务费账单未缴纳，合计<font color='#FF3333'>¥" + Store.round2(total) + "</font>，最早的于" + dueDay(b) + "到期，请及时缴纳。"
                : "您的" + year(month) + "年" + monthOf(month) + "月" + Store.text(b, "title") + "<font color='#FF3333'>¥" + owed(b)
                + "</font>尚未缴纳，到期日" + dueDay(b) + "，请及时缴纳。");
        js.put("delayDesc", "");
        js.put("ruleDesc", "");
        return Reply.ok(js);
    }

    private static int year(String yyyyMM) {
        return yyyyMM.length() >= 4 ? Integer.parseInt(yyyyMM.substring(0, 4)) : 0;
    }

    private static int monthOf(String yyyyMM) {
        return yyyyMM.length() >= 7 ? Integer.parseInt(yyyyMM.substring(5, 7)) : 0;
    }

    /** ServerBillJs. checkStatus: -1 no payment voucher, 0 voucher being checked, 1 refused. */
    public static JSONObject billJs(JSONObject b) {
        String month = Store.text(b, "bill_month");
        JSONObject o = new JSONObject(true);
        o.put("billId", Store.text(b, "billId"));
        o.put("infoId", Store.text(b, "billId"));
        o.put("title", b.get("title"));
        o.put("billYear", year(month));
        o.put("billMonth", monthOf(month));
        o.put("effectedYear", String.valueOf(year(month)));
        o.put("effectedMonth", String.valueOf(monthOf(month)));
        o.put("status", (int) Store.num(b, "status"));
        o.put("amount", Store.num(b, "amount"));
        o.put("pardon", Store.num(b, "pardon"));
        o.put("paidAmount", Store.num(b, "paidAmount"));
        o.put("oweAmount", owed(b));
        o.put("payTypes", b.get("payTypes"));
        o.put("payDate", b.get("payDate"));
        o.put("flowNo", b.get("flowNo"));
        o.put("voucherUrls", b.get("voucherUrls"));
        o.put("uploadVoucherDate", b.get("uploadVoucherDate"));
        o.put("uploadVoucherCheckedDate", b.get("uploadVoucherCheckedDate"));
        o.put("checkStatus", b.containsKey("checkStatus") ? (int) Store.num(b, "checkStatus") : -1);
        o.put("payRemark", b.get("payRemark"));
        o.put("billRemark", b.get("billRemark"));
        return o;
    }

    /**
     * billId: ServerObj {canPay, billDetail, payTerm}. canPay says the bill goes through the pay
     * screens (a free bill doesn't): the app then opens them by the bill's state, the paid one too.
     */
    private Reply getBill(Request req) {
        JSONObject b = req.store().one("service_bills", "billId", req.param("billId"), "org_id", req.orgId());
        if (b == null || req.param("billId").isEmpty()) {
            return Reply.fail("账单不存在");
        }
        JSONObject o = new JSONObject(true);
        o.put("canPay", !b.getBooleanValue("free"));
        o.put("billDetail", billJs(b));
        o.put("payTerm", Store.text(b, "due_date"));
        return Reply.ok(o);
    }

    /** remark: one more day for the earliest bill that is due (at most 5 a month). */
    private Reply delay(Request req) {
        if (req.param("remark").trim().isEmpty()) {
            return Reply.fail("请填写延期原因");
        }
        for (JSONObject b : unpaid(req.store(), req.orgId())) {
            if (b.getBooleanValue("free") || ChronoUnit.DAYS.between(LocalDate.now(), dueDay(b)) > 0) {
                continue;
            }
            if (delaysThisMonth(b) >= DELAYS_PER_MONTH) {
                return Reply.fail("本月延期次数已用完");
            }
            JSONArray delays = b.getJSONArray("delays");
            if (delays == null) {
                delays = new JSONArray();
                b.put("delays", delays);
            }
            JSONObject d = new JSONObject(true);
            d.put("date", LocalDate.now().toString());
            d.put("remark", req.param("remark"));
            d.put("user_id", req.userId());
            delays.add(d);
            b.put("delay_until", LocalDate.now().plusDays(1).toString());
            return Reply.ok().message("延期申请成功");
        }
        return Reply.fail("当前没有需要延期的账单");
    }

    /** Pays a bill in full (StandInServer.markBillPaid; no HTTP path does this). */
    public static void markPaid(Store store, String billId) {
        JSONObject b = store.one("service_bills", "billId", billId);
        if (b == null || billId == null || billId.isEmpty()) {
            throw new IllegalArgumentException("no bill " + billId);
        }
        b.put("paidAmount", Store.round2(Store.num(b, "amount") - Store.num(b, "pardon")));
        b.put("status", 2);
        b.put("checkStatus", 2);
        b.put("payDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        b.put("flowNo", Sessions.randomDigits(16));
    }
}
