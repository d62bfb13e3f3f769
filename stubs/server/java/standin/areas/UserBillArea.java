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
 * An eater's account record (RechargeRecordActivity): every movement of the eater's
 * wallets in a month, from the shared recharges (充值), wallet_grants (org_id, user_id, kind 补贴 /
 * 福利, amount, grant_time, summary), the paid orders (消费), order_refunds (退款) and the
 * withdrawals paid out (提现). The app sends no wh_id here (RetofitM leaves it out for these
 * paths): the record covers the whole company.
 */
public class UserBillArea implements Area {
    /** bill_type: 1 充值, 2 补贴, 3 福利, 4 消费, 5 退款, 6 提现 (0 = all). */
    private static final List<String> TYPES = Arrays.asList("", "充值", "补贴", "福利", "消费", "退款", "提现");
    /** Withdrawal states in which the money has left the wallet. */
    static final List<String> PAID_OUT = Arrays.asList("10", "30", "50", "200", "300");

    @Override
    public void register(Routes r) {
        r.on("/mapp/withdrawal/wxMyBill", this::bills);
        r.on("/mapp/withdrawal/wxMyBillCount", this::count);
    }

    private static JSONObject bill(int type, boolean in, double amount, String date, String summary, String orderNo) {
        JSONObject j = new JSONObject(true);
        j.put("type", type);
        j.put("type_name", TYPES.get(type));
        j.put("payment_type", in ? 1 : 2);
        j.put("amount", Store.round2(amount));
        j.put("transaction_date", date);
        j.put("summary", summary);
        j.put("splice_summary", summary);
        j.put("order_no", orderNo);
        return j;
    }

    /** Every movement of the eater in the month (yyyy-MM), newest first. */
    static List<JSONObject> movements(Store store, String orgId, String userId, String month) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : store.where("recharges", "org_id", orgId, "user_id", userId)) {
            out.add(bill(1, true, Store.num(r, "amount"), Store.text(r, "recharge_time"),
                    Store.text(r, "category") + "（" + Store.text(r, "pay_method_name") + "）", Store.text(r, "recharge_id")));
        }
        for (JSONObject g : store.where("wallet_grants", "org_id", orgId, "user_id", userId)) {
            int type = "福利".equals(Store.text(g, "kind")) ? 3 : 2;
            out.add(bill(type, true, Store.num(g, "amount"), Store.text(g, "grant_time"), Store.text(g, "summary"), ""));
        }
        for (JSONObject o : store.where("orders", "org_id", orgId, "user_id", userId)) {
            int st = Orders.status(o);
            if (st == 10 || st == 11 || st == 301) {
                continue;
            }
            out.add(bill(4, false, Store.num(o, "order_amount"), Store.text(o, "pay_time").isEmpty() ? Orders.orderDate(o) : Store.text(o, "pay_time"),
                    Orders.storeName(store, Store.text(o, "wh_id")) + "-" + Store.text(o, "dinner_type_name") + Store.text(o, "order_type_name"),
                    Store.text(o, "order_no")));
        }
        for (JSONObject r : store.where("order_refunds", "org_id", orgId, "user_id", userId)) {
            out.add(bill(5, true, Store.num(r, "amount"), Store.text(r, "refund_time"), Store.text(r, "summary"), Store.text(r, "order_no")));
        }
        for (JSONObject w : store.where("withdrawals", "org_id", orgId, "applicant_user", userId)) {
            if (PAID_OUT.contains(Store.text(w, "refund_type"))) {
                out.add(bill(6, false, Store.num(w, "refund_amount"), Store.text(w, "reviewer_date"),
                        "提现：" + Store.text(w, "applicant_why"), Store.text(w, "withdrawal_id")));
            }
        }
        List<JSONObject> inMonth = new ArrayList<>();
        for (JSONObject b : out) {
            if (month.isEmpty() || Store.text(b, "transaction_date").startsWith(month)) {
                inMonth.add(b);
            }
        }
        inMonth.sort((a, b) -> Store.text(b, "transaction_date").compareTo(Store.text(a, "transaction_date")));
        return inMonth;
    }

    /** user_id, bill_type, date (yyyy-MM), page, limit: data one page of MyBillJs. */
    private Reply bills(Request req) {
        if (req.param("user_id").isEmpty()) {
            return Reply.fail("用户信息获取失败");
        }
        int type = req.intParam("bill_type", 0);
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject b : movements(req.store(), req.orgId(), req.param("user_id"), req.param("date"))) {
            if (type == 0 || Store.num(b, "type") == type) {
                all.add(b);
            }
        }
        return Reply.ok(new JSONArray(new ArrayList<>(Store.page(all, req.intParam("page", 1), req.intParam("limit", 10)))));
    }

    /** user_id, date: data MyBillCountJs, the month's sums by kind. */
    private Reply count(Request req) {
        if (req.param("user_id").isEmpty()) {
            return Reply.fail("用户信息获取失败");
        }
        double[] sum = new double[7];
        double subsidyPaid = 0;
        double welfarePaid = 0;
        for (JSONObject b : movements(req.store(), req.orgId(), req.param("user_id"), req.param("date"))) {
            sum[(int) Store.num(b, "type")] += Store.num(b, "amount");
        }
        for (JSONObject o : req.store().where("orders", "org_id", req.orgId(), "user_id", req.param("user_id"))) {
            int st = Orders.status(o);
            String when = Store.text(o, "pay_time").isEmpty() ? Orders.orderDate(o) : Store.text(o, "pay_time");
            if (st == 10 || st == 11 || st == 301 || !when.startsWith(req.param("date"))) {
                continue;
            }
            for (Object x : Orders.payments(o)) {
                JSONObject p = (JSONObject) x;
                String wallet = Store.text(p, "wallet_name") + Store.text(p, "pay_type_name");
                if (wallet.contains("补贴")) {
                    subsidyPaid += Store.num(p, "pay_amount");
                } else if (wallet.contains("福利")) {
                    welfarePaid += Store.num(p, "pay_amount");
                }
            }
        }
        JSONObject j = new JSONObject(true);
        j.put("in_recharge", Store.round2(sum[1]));
        j.put("in_wallet_subsidy", Store.round2(sum[2]));
        j.put("in_welfare", Store.round2(sum[3]));
        j.put("in_refund", Store.round2(sum[5]));
        j.put("in_amount", Store.round2(sum[1] + sum[2] + sum[3] + sum[5]));
        j.put("out_wallet_subsidy", Store.round2(subsidyPaid));
        j.put("out_welfare", Store.round2(welfarePaid));
        j.put("out_wallet_person", Store.round2(sum[4] - subsidyPaid - welfarePaid));
        j.put("out_withdrawal", Store.round2(sum[6]));
        j.put("out_amount", Store.round2(sum[4] + sum[6]));
        return Reply.ok(j);
    }
}
