package standin.areas;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Sessions;
import standin.core.Store;

/**
 * Service fees, around the service_bills of BillArea (which answers shouldRemind,
 * getBill and manualDelayByBusiness):
 * - the company's bill list, a bill's breakdown (items [{name, value, date, item [{name, value,
 *   formula, remark}]}], else the bill as one item), paying: bank details (bank_configs,
 *   bank_accounts), an upload of a transfer voucher (voucherUrls, checkStatus 0 = being
 *   checked) and the creation of an Alipay / WeChat payment (bill_payments, status "created").
 *   None of these pays a bill: only StandInServer.markBillPaid does.
 * - the review of a company's fee agreement (service_checks: info_id, org_id, org_name,
 *   services, check_status 0 waiting / 1 refused / 2 passed, updating, rules [{packageName,
 *   price per store, stores}], stores [{name, openAmount, freeOpenAmount}], accountAmount...)
 *   and the preview of the bill it makes;
 * - the delay of an overdue bill by the provider (provider_delays, delay_until).
 * Seed: servicefee.json.
 */
public class ServiceFeeArea implements Area {

    @Override
    public void register(Routes r) {
        r.on("/mapp/tianjiu/billList", this::billList);
        r.on("/mapp/tianjiu/billDetail", this::billDetail);
        r.on("/mapp/tianjiu/billPreview", this::billPreview);
        r.on("/mapp/tianjiu/payByUploadVoucher", this::uploadVoucher);
        r.on("/mapp/tianjiu/createTransforAlipay", this::alipay);
        r.on("/mapp/tianjiu/createtransforWeixin", this::weixin);
        r.on("/mapp/servicebill/getBankAccount", this::bankAccount);
        r.on("/mapp/servicebill/getBankConfigByOrgid", this::bankConfig);
        r.on("/mapp/tianjiu/pendingCheckList", this::checkList);
        r.on("/mapp/tianjiu/checkInitOrgDetail", this::checkDetail);
        r.on("/mapp/tianjiu/checkInitOrg", this::check);
        r.on("/mapp/tianjiu/makeUpOrPardonExpectedAmount", this::makeUpOrPardon);
        r.on("/mapp/servicebill/getBillNeedToRepaymentByName", this::owingByName);
        r.on("/mapp/servicebill/manualDelay", this::manualDelay);
    }

    private static JSONObject bill(Request req, String billId) {
        return billId.isEmpty() ? null : req.store().one("service_bills", "billId", billId, "org_id", req.orgId());
    }

    private static boolean paid(JSONObject b) {
        return Store.num(b, "status") == 2;
    }

    /** device: data ServerChargeJs, the company's bills newest first with their year's sums. */
    private Reply billList(Request req) {
        List<JSONObject> bills = new ArrayList<>(req.store().where("service_bills", "org_id", req.orgId()));
        bills.sort((a, b) -> Store.text(b, "bill_month").compareTo(Store.text(a, "bill_month")));
        Map<String, double[]> years = new LinkedHashMap<>();
        for (JSONObject b : bills) {
            double[] y = years.computeIfAbsent(Store.text(b, "bill_month").substring(0, 4), k -> new double[3]);
            y[0] += Store.num(b, "amount");
            y[1] += Store.num(b, "paidAmount");
            y[2] += BillArea.owed(b);
        }
        JSONArray out = new JSONArray();
        for (JSONObject b : bills) {
            JSONObject js = BillArea.billJs(b);
            double[] y = years.get(Store.text(b, "bill_month").substring(0, 4));
            JSONObject j = new JSONObject(true);
            j.put("billId", js.get("billId"));
            j.put("billYear", js.get("billYear"));
            j.put("billMonth", js.get("billMonth"));
            j.put("title", b.get("title"));
            j.put("amount", Store.num(b, "amount"));
            j.put("status", (int) Store.num(b, "status"));
            j.put("payTypes", Store.text(b, "pay_way"));
            j.put("payDate", b.get("payDate"));
            j.put("billRemark", b.get("billRemark"));
            j.put("remindDate", b.containsKey("remind_date") ? b.get("remind_date")
                    : BillArea.dueDay(b).minusDays(BillArea.REMIND_DAYS).toString());
            j.put("yearTotalAmount", Store.round2(y[0]));
            j.put("paid", Store.round2(y[1]));
            j.put("owe", Store.round2(y[2]));
            j.put("canPay", !b.getBooleanValue("free"));
            out.add(j);
        }
        return Reply.ok(out);
    }

    private static JSONObject item(String name, double value, String date) {
        JSONObject j = new JSONObject(true);
        j.put("name", name);
        j.put("value", String.format("%.2f", value));
        j.put("date", date);
        return j;
    }

    /** billId: rows BillOjb (the breakdown), data BillTitle {amount}. */
    private Reply billDetail(Request req) {
        JSONObject b = bill(req, req.param("billId"));
        if (b == null) {
            return Reply.fail("账单不存在");
        }
        JSONArray items = b.getJSONArray("items");
        if (items == null || items.isEmpty()) {
            items = new JSONArray();
            items.add(item(Store.text(b, "title"), Store.num(b, "amount"), Store.text(b, "bill_month")));
        }
        JSONObject title = new JSONObject(true);
        title.put("amount", Store.num(b, "amount"));
        return Reply.ok(title).rows(items);
    }

    private static JSONObject checkOf(Request req) {
        String id = req.param("infoId", "info_id");
        return id.isEmpty() ? null : req.store().one("service_checks", "info_id", id);
    }

    /** The bill an agreement makes for one month: one group per rule, a store each. */
    private static JSONArray preview(JSONObject check, String month) {
        JSONArray out = new JSONArray();
        JSONArray rules = check.getJSONArray("rules");
        for (Object x : rules == null ? new JSONArray() : rules) {
            JSONObject r = (JSONObject) x;
            JSONArray stores = r.getJSONArray("stores");
            double price = Store.num(r, "price");
            JSONArray children = new JSONArray();
            for (Object s : stores == null ? new JSONArray() : stores) {
                JSONObject c = item(s.toString(), price, month);
                c.put("formula", r.get("formula"));
                c.put("remark", r.get("ruleDesc"));
                children.add(c);
            }
            JSONObject g = item(Store.text(r, "packageName"), price * children.size(), month);
            g.put("item", children);
            out.add(g);
        }
        return out;
    }

    private static double total(JSONArray groups) {
        double s = 0;
        for (Object g : groups) {
            s += Double.parseDouble(Store.text((JSONObject) g, "value"));
        }
        return Store.round2(s);
    }

    private static String month(Request req) {
        int m = req.intParam("effectedMonth", LocalDate.now().getMonthValue());
        return req.param("effectedYear").isEmpty() ? LocalDate.now().toString().substring(0, 7)
                : req.param("effectedYear") + "-" + (m < 10 ? "0" + m : String.valueOf(m));
    }

    /** infoId, effectedYear, effectedMonth: rows BillOjb, data the total of the month's bill. */
    private Reply billPreview(Request req) {
        JSONObject c = checkOf(req);
        if (c == null) {
            return Reply.fail("账单信息不存在");
        }
        JSONArray groups = preview(c, month(req));
        return Reply.ok(total(groups)).rows(groups);
    }

    private static Reply unpayable(JSONObject b) {
        if (b == null) {
            return Reply.fail("账单不存在");
        }
        if (b.getBooleanValue("free")) {
            return Reply.fail("该账单免收，无需支付");
        }
        if (paid(b) || BillArea.owed(b) <= 0) {
            return Reply.fail("该账单已支付");
        }
        return null;
    }

    /** voucherUrl, billId: a bank-transfer voucher waits to be checked (checkStatus 0); still unpaid. */
    private Reply uploadVoucher(Request req) {
        JSONObject b = bill(req, req.param("billId"));
        Reply bad = unpayable(b);
        if (bad != null) {
            return bad;
        }
        if (req.param("voucherUrl").isEmpty()) {
            return Reply.fail("请上传凭证");
        }
        JSONArray urls = b.getJSONArray("voucherUrls");
        if (urls == null) {
            urls = new JSONArray();
            b.put("voucherUrls", urls);
        }
        urls.add(req.param("voucherUrl"));
        b.put("uploadVoucherDate", Orders.now());
        b.put("checkStatus", 0);
        return Reply.ok().message("上传成功，请等待审核");
    }

    private static JSONObject payment(Request req, JSONObject b, String channel) {
        JSONObject p = new JSONObject(true);
        p.put("billId", b.get("billId"));
        p.put("org_id", req.orgId());
        p.put("channel", channel);
        p.put("out_trade_no", "SF" + Store.text(b, "billId") + Sessions.randomDigits(10));
        p.put("amount", BillArea.owed(b));
        p.put("created_date", Orders.now());
        p.put("status", "created");
        req.store().insert("bill_payments", "payment_id", p);
        return p;
    }

    /** billId: data an Alipay order string for the amount owed (the payment SDK is a stand-in). */
    private Reply alipay(Request req) {
        JSONObject b = bill(req, req.param("billId"));
        Reply bad = unpayable(b);
        if (bad != null) {
            return bad;
        }
        JSONObject p = payment(req, b, "alipay");
        JSONObject biz = new JSONObject(true);
        biz.put("out_trade_no", p.get("out_trade_no"));
        biz.put("total_amount", String.format("%.2f", Store.num(p, "amount")));
        biz.put("subject", Store.text(b, "title"));
        try {
            // This order string carries no sign or sign_type, whereas Alipay's app payment
            // requires the request to be signed with the merchant's private key, so the Alipay SDK
            // cannot complete a payment from it.
            return Reply.ok("app_id=standin&biz_content=" + URLEncoder.encode(biz.toJSONString(), "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + URLEncoder.encode(Orders.now(), "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** billId: data WeixinPayEntity for the amount owed (the payment SDK is a stand-in). */
    private Reply weixin(Request req) {
        JSONObject b = bill(req, req.param("billId"));
        Reply bad = unpayable(b);
        if (bad != null) {
            return bad;
        }
        JSONObject p = payment(req, b, "weixin");
        JSONObject j = new JSONObject(true);
        j.put("appid", "standin");
        j.put("partnerid", "standin");
        j.put("prepayid", "wx" + Sessions.randomHex(12));
        j.put("noncestr", Sessions.randomHex(8));
        j.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign here is random hex and no package field is sent, whereas a WeChat Pay app
        // payment needs a sign computed over these fields with the merchant key, so the WeChat SDK
        // would not accept this object as a real payment request.
        j.put("sign", Sessions.randomHex(16));
        j.put("out_trade_no", p.get("out_trade_no"));
        return Reply.ok(j);
    }

    /** rows [{fieldName, fieldValue}], the account the company pays into. */
    private Reply bankAccount(Request req) {
        List<JSONObject> rows = req.store().where("bank_accounts", "org_id", req.orgId());
        return rows.isEmpty() ? Reply.fail("未配置银行信息") : Reply.ok().rows(rows);
    }

    /** data BankInfoJs of the company (paytype lists 1 WeChat, 2 Alipay, 3 bank). */
    private Reply bankConfig(Request req) {
        JSONObject c = req.store().one("bank_configs", "org_id", req.orgId());
        return c == null ? Reply.fail("未配置银行信息") : Reply.ok(c);
    }

    // ---- agreement review ----

    /** page, limit, selectType (0 waiting, 1 handled): rows ServerVerifyJs, newest first. */
    private Reply checkList(Request req) {
        boolean waiting = "0".equals(req.param("selectType"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : req.store().all("service_checks")) {
            if ((Store.num(c, "check_status") == 0) == waiting) {
                JSONObject j = new JSONObject(true);
                for (String k : new String[]{"info_id", "org_id", "org_name", "services", "check_status", "created_date"}) {
                    j.put(k, c.get(k));
                }
                rows.add(j);
            }
        }
        rows.sort((a, b) -> Store.text(b, "created_date").compareTo(Store.text(a, "created_date")));
        return Reply.ok().page(rows, req.intParam("page", 1), req.intParam("limit", 30));
    }

    /** infoId: data ServerVerifyDetailJs. */
    private Reply checkDetail(Request req) {
        JSONObject c = checkOf(req);
        if (c == null) {
            return Reply.fail("审核信息不存在");
        }
        JSONObject j = new JSONObject(true);
        j.put("checkStatus", (int) Store.num(c, "check_status"));
        for (String k : new String[]{"updating", "effectedYear", "effectedMonth", "salesman", "checkedDate", "checker",
                "creator", "remark", "ruleStartDate", "accountAmount", "freeAccountAmount", "stores", "rules"}) {
            j.put(k, c.get(k));
        }
        j.put("createdDate", c.get("created_date"));
        j.put("defaultRuleStartDay", (int) Store.num(c, "defaultRuleStartDay"));
        j.put("ruleStartDay", c.containsKey("ruleStartDay") ? (int) Store.num(c, "ruleStartDay") : (int) Store.num(c, "defaultRuleStartDay"));
        double open = 0;
        JSONArray stores = c.getJSONArray("stores");
        for (Object x : stores == null ? new JSONArray() : stores) {
            JSONObject s = (JSONObject) x;
            if (!s.getBooleanValue("freeOpenAmount")) {
                open += Store.num(s, "openAmount");
            }
        }
        j.put("totalOpenAmount", Store.round2(open));
        return Reply.ok(j);
    }

    /**
     * infoId, result (1 refuse, 2 pass), remark, effectedYear/effectedMonth (an updated
     * agreement) or ruleStartDay (a new one): the agreement is reviewed.
     */
    private Reply check(Request req) {
        JSONObject c = checkOf(req);
        if (c == null) {
            return Reply.fail("审核信息不存在");
        }
        if (Store.num(c, "check_status") != 0) {
            return Reply.fail("该申请已审核");
        }
        String result = req.param("result");
        if (!result.equals("1") && !result.equals("2")) {
            return Reply.fail("审核结果错误");
        }
        if (result.equals("2") && !c.getBooleanValue("updating")) {
            int day = req.intParam("ruleStartDay", 0);
            if (day < 1 || day > 28) {
                return Reply.fail("规则启用日须在1-28日之间");
            }
            c.put("ruleStartDay", day);
            c.put("ruleStartDate", LocalDate.now().withDayOfMonth(day).toString());
        }
        if (c.getBooleanValue("updating") && !req.param("effectedYear").isEmpty()) {
            c.put("effectedYear", req.param("effectedYear"));
            c.put("effectedMonth", req.param("effectedMonth"));
        }
        JSONObject u = req.user();
        c.put("check_status", Integer.parseInt(result));
        c.put("checker", u == null ? "" : Store.text(u, "user_name"));
        c.put("checkedDate", Orders.now());
        c.put("remark", req.param("remark"));
        return Reply.ok().message(result.equals("2") ? "审核通过" : "驳回申请");
    }

    /**
     * infoId, effectedYear, effectedMonth: data PardonJs; popUp when the company already has a
     * bill for that month whose amount differs from what the new agreement makes.
     */
    private Reply makeUpOrPardon(Request req) {
        JSONObject c = checkOf(req);
        if (c == null) {
            return Reply.fail("审核信息不存在");
        }
        String month = month(req);
        double expected = total(preview(c, month));
        JSONObject b = req.store().one("service_bills", "org_id", Store.text(c, "org_id"), "bill_month", month);
        JSONObject j = new JSONObject(true);
        double diff = b == null ? 0 : Store.round2(expected - Store.num(b, "amount"));
        j.put("popUp", diff != 0);
        j.put("desc", diff == 0 ? "" : month + "账单已出¥" + String.format("%.2f", Store.num(b, "amount")) + "，按新规则应为¥"
                + String.format("%.2f", expected) + "，差额¥" + String.format("%.2f", Math.abs(diff))
                + (diff > 0 ? "将在下期账单中补收" : "将在下期账单中减免") + "。");
        return Reply.ok(j);
    }

    // ---- delay by the provider ----

    /** The name a bill's company goes by. */
    private static String orgName(Request req, JSONObject b) {
        JSONObject o = req.store().one("orgs", "org_id", Store.text(b, "org_id"));
        return o != null ? Store.text(o, "org_name") : Store.text(b, "org_name");
    }

    /** name: rows DelayTimeBean, the earliest unpaid bill of each company whose name holds it. */
    private Reply owingByName(Request req) {
        String name = req.param("name").trim();
        if (name.isEmpty()) {
            return Reply.fail("请输入组织名称搜索");
        }
        Map<String, JSONObject> first = new LinkedHashMap<>();
        for (JSONObject b : req.store().all("service_bills")) {
            if (paid(b) || b.getBooleanValue("free") || BillArea.owed(b) <= 0 || !orgName(req, b).contains(name)) {
                continue;
            }
            JSONObject cur = first.get(Store.text(b, "org_id"));
            if (cur == null || BillArea.dueDay(b).isBefore(BillArea.dueDay(cur))) {
                first.put(Store.text(b, "org_id"), b);
            }
        }
        JSONArray rows = new JSONArray();
        for (JSONObject b : first.values()) {
            JSONObject j = new JSONObject(true);
            j.put("org_id", b.get("org_id"));
            j.put("org_name", orgName(req, b));
            j.put("billId", b.get("billId"));
            j.put("firstLimitDate", BillArea.dueDay(b).toString());
            rows.add(j);
        }
        return Reply.ok().rows(rows);
    }

    /** JSON {billId, delayDate (yyyy-MM-dd), remark}: the bill falls due on that day. */
    private Reply manualDelay(Request req) {
        String id = req.param("billId");
        JSONObject b = id.isEmpty() ? null : req.store().one("service_bills", "billId", id);
        if (b == null) {
            return Reply.fail("账单不存在");
        }
        if (paid(b)) {
            return Reply.fail("该账单已支付");
        }
        if (req.param("remark").trim().isEmpty()) {
            return Reply.fail("请输入备注");
        }
        LocalDate day;
        try {
            day = LocalDate.parse(req.param("delayDate").length() >= 10 ? req.param("delayDate").substring(0, 10) : req.param("delayDate"));
        } catch (Exception e) {
            return Reply.fail("延期日期格式错误");
        }
        if (!day.isAfter(BillArea.dueDay(b))) {
            return Reply.fail("延期日期须晚于当前到期日" + BillArea.dueDay(b));
        }
        JSONArray delays = b.getJSONArray("provider_delays");
        if (delays == null) {
            delays = new JSONArray();
            b.put("provider_delays", delays);
        }
        JSONObject d = new JSONObject(true);
        d.put("date", Orders.now());
        d.put("from", BillArea.dueDay(b).toString());
        d.put("to", day.toString());
        d.put("remark", req.param("remark"));
        d.put("user_id", req.userId());
        delays.add(d);
        b.put("delay_until", day.toString());
        return Reply.ok(JSON.parseObject(d.toJSONString())).message("设置延期成功");
    }
}
