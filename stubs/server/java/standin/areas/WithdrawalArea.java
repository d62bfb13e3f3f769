package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Store;

/**
 * The audits of 提现审核.
 * - Withdrawals (withdrawals: WithDrawJs fields, org_id; refund_type 20 waiting for review, 10
 *   submitted, 30 approved, 40 rejected, 50/300 paying, 60 failed, 70 cancelled by the eater,
 *   200 paid) with the wallets they draw on (withdraw_wallets: withdrawal_id, user_id and the
 *   WithdrawWalletJs fields), the review phrases (withdraw_phrases) and the store switches of
 *   the audit (withdraw_params: store_id, parameter_id, name, value 2 on / 1 off).
 * - Meal-report cancellations (meal_offer_backs: qrcode_id, org_id, store_id, user_id,
 *   user_truename, phone_number, odate, qrcode_no, qrcode_type, deal_result 2 waiting / 1
 *   agreed / 0 refused, apply_backtime, deal_username, deal_time, deal_reason).
 * - Booking refunds (reserve_refunds: id, org_id, wh_id, order_no, user_truename, phone_number,
 *   order_amount, order_date, note, status 20 waiting / 200 handled, result 1 / 24 refunded / 10
 *   refused, deal_username, deal_time, deal_reason); a refund goes back through the order.
 * Seed: withdraw.json.
 */
public class WithdrawalArea implements Area {
    private static final List<String> PENDING = Arrays.asList("10", "20");

    @Override
    public void register(Routes r) {
        r.on("/mapp/withdrawal/getWithdrawalNumber", this::pendingCount);
        r.on("/mapp/withdrawal/getWithdrawalRecord", this::records);
        r.on("/mapp/withdrawal/getOne", this::one);
        r.on("/mapp/withdrawal/getWalletList", this::wallets);
        r.on("/mapp/withdrawal/audit", this::audit);
        r.on("/mapp/withdrawal/listPhrase", this::phrases);
        r.on("/mapp/withdrawal/addPhrase", this::addPhrase);
        r.on("/mapp/withdrawal/delPhrase", this::delPhrase);
        r.on("/mapp/withdrawal/parameterSettingsList", this::params);
        r.on("/mapp/withdrawal/setParameter", this::setParam);
        r.on("/mapp/mealOffer/showMealOfferOrderBackList", this::mealBacks);
        r.on("/mapp/mealOffer/showMealOfferOrderBack", this::mealBack);
        r.on("/mapp/mealOffer/agreeOrDisagreeMealOfferOrderBack", this::dealMealBack);
        r.on("/mapp/reserve/refund/list", this::refunds);
        r.on("/mapp/reserve/refund/processdResult", this::refundOne);
        r.on("/mapp/reserve/refund/process", this::processRefund);
    }

    private static String userName(Request req) {
        JSONObject u = req.user();
        return u == null ? "" : Store.text(u, "user_name");
    }

    // ---- withdrawals ----

    /** data: how many withdrawals of the company wait (refund_type 10 or 20). */
    private Reply pendingCount(Request req) {
        return Reply.ok(Store.count(req.store().where("withdrawals", "org_id", req.orgId()),
                w -> PENDING.contains(Store.text(w, "refund_type"))));
    }

    /** page, limit, types (refund_type list), search_str (name or mobile): rows WithDrawJs, newest first. */
    private Reply records(Request req) {
        List<String> types = Arrays.asList(req.param("types").split(","));
        String s = req.param("search_str");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject w : req.store().where("withdrawals", "org_id", req.orgId())) {
            if ((req.param("types").isEmpty() || types.contains(Store.text(w, "refund_type")))
                    && (s.isEmpty() || Store.text(w, "applicant_name").contains(s) || Store.text(w, "phone_number").contains(s))) {
                rows.add(w);
            }
        }
        rows.sort((a, b) -> Store.text(b, "applicant_date").compareTo(Store.text(a, "applicant_date")));
        return Reply.ok().page(rows, req.intParam("page", 1), req.intParam("limit", 10));
    }

    private static JSONObject withdrawal(Request req, String id) {
        return id.isEmpty() ? null : req.store().one("withdrawals", "withdrawal_id", id, "org_id", req.orgId());
    }

    /** withdrawal_id: data WithDrawJs. */
    private Reply one(Request req) {
        JSONObject w = withdrawal(req, req.param("withdrawal_id"));
        return w == null ? Reply.fail("提现申请不存在") : Reply.ok(w);
    }

    /** withdrawal_id, user_id: rows WithdrawWalletJs, the wallets of the eater. */
    private Reply wallets(Request req) {
        JSONObject w = withdrawal(req, req.param("withdrawal_id"));
        if (w == null) {
            return Reply.fail("提现申请不存在");
        }
        String user = req.param("user_id").isEmpty() ? Store.text(w, "applicant_user") : req.param("user_id");
        return Reply.ok().rows(req.store().where("withdraw_wallets", "user_id", user, "org_id", req.orgId()));
    }

    /** ids (comma list), reviewer_verdict 1 approve / 2 reject, reviewer_why (needed to reject). */
    private Reply audit(Request req) {
        String verdict = req.param("reviewer_verdict");
        if (!verdict.equals("1") && !verdict.equals("2")) {
            return Reply.fail("审核结果错误");
        }
        if (verdict.equals("2") && req.param("reviewer_why").trim().isEmpty()) {
            return Reply.fail("请输入驳回原因");
        }
        List<JSONObject> list = new ArrayList<>();
        for (String id : req.param("ids").split(",")) {
            JSONObject w = withdrawal(req, id.trim());
            if (w == null) {
                return Reply.fail("提现申请不存在");
            }
            if (!PENDING.contains(Store.text(w, "refund_type"))) {
                return Reply.fail("该申请已审核");
            }
            list.add(w);
        }
        for (JSONObject w : list) {
            w.put("reviewer_user", req.userId());
            w.put("reviewer_name", userName(req));
            w.put("reviewer_date", Orders.now());
            w.put("reviewer_verdict", verdict);
            w.put("reviewer_why", req.param("reviewer_why"));
            if (verdict.equals("1")) {
                double amount = Store.num(w, "applied_amount");
                w.put("refund_type", "30");
                w.put("refund_amount", amount);
                w.put("not_account_amount", amount);
                w.put("account_amount", 0);
                w.put("remain_amount", Store.round2(Store.num(w, "remain_amount") - amount));
            } else {
                w.put("refund_type", "40");
                w.put("refund_amount", 0);
            }
            for (JSONObject wallet : req.store().where("withdraw_wallets", "withdrawal_id", Store.text(w, "withdrawal_id"))) {
                wallet.put("refund_type", Integer.parseInt(Store.text(w, "refund_type")));
                wallet.put("reviewer_why", req.param("reviewer_why"));
            }
        }
        return Reply.ok().message("审核成功");
    }

    /** rows WithDrawReasonJs, the company's review phrases. */
    private Reply phrases(Request req) {
        return Reply.ok().rows(req.store().where("withdraw_phrases", "org_id", req.orgId()));
    }

    /** phrase_name: a new phrase. */
    private Reply addPhrase(Request req) {
        String name = req.param("phrase_name").trim();
        if (name.isEmpty()) {
            return Reply.fail("请输入常用语");
        }
        if (req.store().one("withdraw_phrases", "org_id", req.orgId(), "phrase_name", name) != null) {
            return Reply.fail("该常用语已存在");
        }
        JSONObject p = new JSONObject(true);
        p.put("org_id", req.orgId());
        p.put("phrase_name", name);
        p.put("meta_type", 1);
        p.put("created_by", req.userId());
        p.put("created_date", Orders.now());
        req.store().insert("withdraw_phrases", "phrase_id", p);
        return Reply.ok(p);
    }

    /** ids (comma list): phrases removed. */
    private Reply delPhrase(Request req) {
        int n = 0;
        for (String id : req.param("ids").split(",")) {
            if (!id.trim().isEmpty()) {
                n += req.store().delete("withdraw_phrases", "phrase_id", id.trim(), "org_id", req.orgId());
            }
        }
        return n == 0 ? Reply.fail("常用语不存在") : Reply.ok().message("删除成功");
    }

    /** store_id: data SettingReviewJs, the audit switches of the store. */
    private Reply params(Request req) {
        String store = req.param("store_id", "wh_id");
        if (!Accounts.storeIds(req).contains(store)) {
            return Reply.fail("无权访问该门店");
        }
        return Reply.ok(req.store().where("withdraw_params", "store_id", store));
    }

    /** parameter_id, value (2 on, 1 off). */
    private Reply setParam(Request req) {
        JSONObject p = req.store().one("withdraw_params", "parameter_id", req.param("parameter_id"));
        if (p == null || req.param("parameter_id").isEmpty() || !Accounts.storeIds(req).contains(Store.text(p, "store_id"))) {
            return Reply.fail("设置项不存在");
        }
        String v = req.param("value");
        if (!v.equals("1") && !v.equals("2")) {
            return Reply.fail("设置值错误");
        }
        p.put("value", Integer.parseInt(v));
        return Reply.ok().message("设置成功");
    }

    // ---- meal-report cancellations ----

    /** store_id, page, limit, status (2 waiting, 3 handled): rows WithDrawBookingBeanJs. */
    private Reply mealBacks(Request req) {
        String st = req.param("status");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject b : req.store().where("meal_offer_backs", "org_id", req.orgId(), "store_id", req.param("store_id", "wh_id"))) {
            boolean waiting = "2".equals(Store.text(b, "deal_result"));
            if (st.isEmpty() || (st.equals("2") == waiting)) {
                rows.add(b);
            }
        }
        rows.sort((a, b) -> Store.text(b, "apply_backtime").compareTo(Store.text(a, "apply_backtime")));
        return Reply.ok().page(rows, req.intParam("page", 1), req.intParam("limit", 10));
    }

    private static JSONObject mealBackOf(Request req) {
        String id = req.param("qrcode_id");
        JSONObject b = id.isEmpty() ? null : req.store().one("meal_offer_backs", "qrcode_id", id, "org_id", req.orgId());
        return b != null && Accounts.storeIds(req).contains(Store.text(b, "store_id")) ? b : null;
    }

    /** qrcode_id: data WithDrawBookingResultJs. */
    private Reply mealBack(Request req) {
        JSONObject b = mealBackOf(req);
        return b == null ? Reply.fail("退订申请不存在") : Reply.ok(b);
    }

    /** qrcode_id, status 1 agree / 0 refuse, reason (needed to refuse). */
    private Reply dealMealBack(Request req) {
        JSONObject b = mealBackOf(req);
        if (b == null) {
            return Reply.fail("退订申请不存在");
        }
        if (!"2".equals(Store.text(b, "deal_result"))) {
            return Reply.fail("该申请已处理");
        }
        String st = req.param("status");
        if (!st.equals("0") && !st.equals("1")) {
            return Reply.fail("审核结果错误");
        }
        if (st.equals("0") && req.param("reason").trim().isEmpty()) {
            return Reply.fail("请输入驳回理由");
        }
        b.put("deal_result", st);
        b.put("deal_reason", req.param("reason"));
        b.put("deal_username", userName(req));
        b.put("deal_time", Orders.now());
        return Reply.ok().message("处理成功");
    }

    // ---- booking refunds ----

    /** page, limit, status (20 waiting, 200 handled): rows WithDrawOrderBeanJs of the user's stores. */
    private Reply refunds(Request req) {
        List<String> whIds = Accounts.storeIds(req);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : req.store().where("reserve_refunds", "org_id", req.orgId(), "status", req.param("status"))) {
            if (whIds.contains(Store.text(r, "wh_id"))) {
                rows.add(r);
            }
        }
        rows.sort((a, b) -> Store.text(b, "order_date").compareTo(Store.text(a, "order_date")));
        return Reply.ok().page(rows, req.intParam("page", 1), req.intParam("limit", 10));
    }

    private static JSONObject refundOf(Request req) {
        String id = req.param("id");
        JSONObject r = id.isEmpty() ? null : req.store().one("reserve_refunds", "id", id, "org_id", req.orgId());
        return r != null && Accounts.storeIds(req).contains(Store.text(r, "wh_id")) ? r : null;
    }

    /** id: data the refund request. */
    private Reply refundOne(Request req) {
        JSONObject r = refundOf(req);
        return r == null ? Reply.fail("退款申请不存在") : Reply.ok(r);
    }

    /** id, result 24 refund / 10 refuse, reason (needed to refuse): the booking's money goes back. */
    private Reply processRefund(Request req) {
        JSONObject r = refundOf(req);
        if (r == null) {
            return Reply.fail("退款申请不存在");
        }
        if (Store.num(r, "status") == 200) {
            return Reply.fail("该申请已处理");
        }
        String result = req.param("result");
        if (!result.equals("24") && !result.equals("10")) {
            return Reply.fail("处理结果错误");
        }
        if (result.equals("10") && req.param("reason").trim().isEmpty()) {
            return Reply.fail("请输入驳回理由");
        }
        if (result.equals("24")) {
            JSONObject o = Orders.find(req, "order_no", Store.text(r, "order_no"));
            if (o != null && Orders.realPay(o) > 0) {
                Orders.refund(req.store(), o, null, Orders.realPay(o), "预订退款：" + Store.text(r, "note"));
            }
        }
        r.put("status", 200);
        r.put("result", Integer.parseInt(result));
        r.put("deal_reason", req.param("reason"));
        r.put("deal_username", userName(req));
        r.put("deal_time", Orders.now());
        return Reply.ok().message("处理成功");
    }
}
