package standin.areas;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.core.Store;

/**
 * The eaters' wallets and the money that went through the payment channels, worked out from the
 * shared rows (the overdraft, wallet and bank reports read them):
 * <ul>
 * <li>Each eater has a 个人钱包 and a 补贴钱包. Their balances start from "wallet_openings" (org_id,
 * user_id, wallet_name, amount, as_of: what was carried over; movements before as_of are in it)
 * and move with: recharges (+个人钱包; 现金充值 when paid in cash, else 线上充值), wallet_grants
 * (+补贴钱包, 补贴发放), the paid orders paid from a wallet (pay_method_id 3 会员钱包 from the 个人钱包,
 * 51 补贴支付 from the 补贴钱包: 消费), their order_refunds (back to that wallet: 退单/退款) and the
 * withdrawals paid out (refund_type 10/30/50/200/300, on reviewer_date: -个人钱包, 充值提现).</li>
 * <li>A wallet below zero is overdrawn (透支); money coming in pays the oldest overdraft first, and
 * both count for the store where the overdraft was run up.</li>
 * <li>The channel moves are what went through WeChat Pay (微信) and Alipay (支付宝): orders paid and
 * recharges made through them (付款, 充值), their refunds (退款) and the withdrawals paid out
 * (提现, to WeChat). The provider keeps its rate (three_settle_configs: org_id, three_name,
 * settlement = WeChat rate, ali_settlement = Alipay rate) of what comes in, and enters the rest in
 * the bank on the day (银行入账).</li>
 * </ul>
 */
public final class Wallets {
    private Wallets() {
    }

    static final String PERSONAL = "个人钱包";
    static final String SUBSIDY = "补贴钱包";
    static final String OPENING = "期初余额";
    static final String ONLINE = "线上充值";
    static final String CASH = "现金充值";
    static final String GRANT = "补贴发放";
    static final String CONSUME = "消费";
    static final String REFUND = "退单/退款";
    static final String WITHDRAW = "充值提现";

    /** The wallet an order was paid from, or null. */
    static String walletOf(JSONObject order) {
        if (order == null) {
            return null;
        }
        int pay = (int) Store.num(order, "pay_method_id");
        return pay == 3 ? PERSONAL : pay == 51 ? SUBSIDY : null;
    }

    private static JSONObject move(String userId, String wallet, String kind, double amount, String time, String whId, String no) {
        JSONObject m = new JSONObject(true);
        m.put("user_id", userId);
        m.put("wallet", wallet);
        m.put("kind", kind);
        m.put("amount", Store.round2(amount));
        m.put("time", time);
        m.put("wh_id", whId);
        m.put("no", no);
        return m;
    }

    /** Every movement of the company's wallets (user_id, wallet, kind, signed amount, time, wh_id, no), oldest first. */
    static List<JSONObject> movements(Store store, String orgId) {
        List<JSONObject> out = new ArrayList<>();
        Map<String, String> since = new LinkedHashMap<>();
        for (JSONObject o : store.where("wallet_openings", "org_id", orgId)) {
            since.put(Store.text(o, "user_id") + "|" + Store.text(o, "wallet_name"), Store.text(o, "as_of"));
            out.add(move(Store.text(o, "user_id"), Store.text(o, "wallet_name"), OPENING, Store.num(o, "amount"), Store.text(o, "as_of"), "", ""));
        }
        for (JSONObject r : store.where("recharges", "org_id", orgId)) {
            out.add(move(Store.text(r, "user_id"), PERSONAL, Store.text(r, "pay_method_name").contains("现金") ? CASH : ONLINE,
                    Store.num(r, "amount"), Store.text(r, "recharge_time"), Store.text(r, "wh_id"), Store.text(r, "recharge_id")));
        }
        for (JSONObject g : store.where("wallet_grants", "org_id", orgId)) {
            out.add(move(Store.text(g, "user_id"), SUBSIDY, GRANT, Store.num(g, "amount"), Store.text(g, "grant_time"), Store.text(g, "wh_id"), ""));
        }
        for (JSONObject o : store.where("orders", "org_id", orgId)) {
            String wallet = walletOf(o);
            if (wallet != null && Reports.paid(o)) {
                out.add(move(Store.text(o, "user_id"), wallet, CONSUME, -Store.num(o, "order_amount"), Store.text(o, "pay_time"),
                        Store.text(o, "wh_id"), Store.text(o, "order_no")));
            }
        }
        for (JSONObject r : store.where("order_refunds", "org_id", orgId)) {
            String wallet = walletOf(store.one("orders", "order_no", Store.text(r, "order_no"), "org_id", orgId));
            if (wallet != null) {
                out.add(move(Store.text(r, "user_id"), wallet, REFUND, Store.num(r, "amount"), Store.text(r, "refund_time"),
                        Store.text(r, "wh_id"), Store.text(r, "order_no")));
            }
        }
        for (JSONObject w : store.where("withdrawals", "org_id", orgId)) {
            if (UserBillArea.PAID_OUT.contains(Store.text(w, "refund_type"))) {
                out.add(move(Store.text(w, "applicant_user"), PERSONAL, WITHDRAW, -Store.num(w, "refund_amount"), Store.text(w, "reviewer_date"),
                        "", Store.text(w, "withdrawal_id")));
            }
        }
        out.removeIf(m -> {
            String from = since.get(Store.text(m, "user_id") + "|" + Store.text(m, "wallet"));
            return from != null && !OPENING.equals(Store.text(m, "kind")) && Store.text(m, "time").compareTo(from) < 0;
        });
        out.sort((a, b) -> Store.text(a, "time").compareTo(Store.text(b, "time")));
        return out;
    }

    /** The eaters that have a wallet (an opening or a movement), in user_id order. */
    static List<String> users(List<JSONObject> moves) {
        List<String> out = new ArrayList<>();
        for (JSONObject m : moves) {
            if (!out.contains(Store.text(m, "user_id"))) {
                out.add(Store.text(m, "user_id"));
            }
        }
        out.sort(null);
        return out;
    }

    /** The balance of the moves (of one eater, one wallet, or all) at the end of a day (yyyy-MM-dd). */
    static double balance(List<JSONObject> moves, String userId, String wallet, String day) {
        double s = 0;
        for (JSONObject m : moves) {
            if ((userId == null || userId.equals(Store.text(m, "user_id"))) && (wallet == null || wallet.equals(Store.text(m, "wallet")))
                    && Reports.day(Store.text(m, "time")).compareTo(day) <= 0) {
                s += Store.num(m, "amount");
            }
        }
        return Store.round2(s);
    }

    /**
     * A wallet statement over from..to for one eater (or all, userId null): 期初余额 (the balance
     * before from, and what was carried over within the range), 线上充值, 现金充值, 补贴发放, 消费
     * (positive), 退单/退款, 充值提现 (positive) and the closing balance under "钱包余额";
     * 期初余额 + 线上充值 + 现金充值 + 补贴发放 - 消费 + 退单/退款 - 充值提现 = 钱包余额.
     */
    static Map<String, Double> statement(List<JSONObject> moves, String userId, String from, String to) {
        Map<String, Double> s = new LinkedHashMap<>();
        for (String k : new String[]{OPENING, ONLINE, CASH, GRANT, CONSUME, REFUND, WITHDRAW}) {
            s.put(k, 0.0);
        }
        double close = 0;
        for (JSONObject m : moves) {
            String day = Reports.day(Store.text(m, "time"));
            if ((userId != null && !userId.equals(Store.text(m, "user_id"))) || day.compareTo(to) > 0) {
                continue;
            }
            double a = Store.num(m, "amount");
            close += a;
            String kind = Store.text(m, "kind");
            if (day.compareTo(from) < 0 || OPENING.equals(kind)) {
                s.put(OPENING, s.get(OPENING) + a);
            } else {
                s.put(kind, s.get(kind) + (CONSUME.equals(kind) || WITHDRAW.equals(kind) ? -a : a));
            }
        }
        for (Map.Entry<String, Double> e : s.entrySet()) {
            e.setValue(Store.round2(e.getValue()));
        }
        s.put("钱包余额", Store.round2(close));
        return s;
    }

    // ---- overdraft ----

    /**
     * The overdraft events of the company's wallets (time, wh_id, overdraft or repay amount) at a
     * store (whId "" = all): each wallet's movements in order; what takes it below zero is
     * overdrawn at the movement's store, what comes in pays the oldest overdraft back first.
     */
    static List<JSONObject> overdraftEvents(Store store, String orgId, String whId) {
        Map<String, List<JSONObject>> byWallet = Store.group(movements(store, orgId),
                m -> Store.text(m, "user_id") + "|" + Store.text(m, "wallet"));
        List<JSONObject> out = new ArrayList<>();
        for (List<JSONObject> moves : byWallet.values()) {
            double balance = 0;
            Deque<Object[]> owed = new ArrayDeque<>();
            for (JSONObject m : moves) {
                double before = balance;
                balance = Store.round2(balance + Store.num(m, "amount"));
                double overdrawn = Math.max(0, -balance) - Math.max(0, -before);
                if (overdrawn > 0) {
                    owed.addLast(new Object[]{Store.text(m, "wh_id"), overdrawn});
                    out.add(event(m, Store.text(m, "wh_id"), overdrawn, 0));
                }
                double repaid = Store.round2(-overdrawn);
                while (repaid > 0 && !owed.isEmpty()) {
                    Object[] first = owed.peekFirst();
                    double part = Math.min(repaid, (Double) first[1]);
                    out.add(event(m, (String) first[0], 0, part));
                    repaid = Store.round2(repaid - part);
                    first[1] = Store.round2((Double) first[1] - part);
                    if ((Double) first[1] <= 0) {
                        owed.removeFirst();
                    }
                }
            }
        }
        out.removeIf(e -> !whId.isEmpty() && !whId.equals(Store.text(e, "wh_id")));
        return out;
    }

    private static JSONObject event(JSONObject move, String whId, double overdraft, double repay) {
        JSONObject e = new JSONObject(true);
        e.put("time", Store.text(move, "time"));
        e.put("wh_id", whId);
        e.put("user_id", Store.text(move, "user_id"));
        e.put("overdraft", Store.round2(overdraft));
        e.put("repay", Store.round2(repay));
        return e;
    }

    /** The overdraft still owed before a day. */
    static double outstanding(List<JSONObject> events, String day) {
        double s = 0;
        for (JSONObject e : events) {
            if (Reports.day(Store.text(e, "time")).compareTo(day) < 0) {
                s += Store.num(e, "overdraft") - Store.num(e, "repay");
            }
        }
        return Store.round2(s);
    }

    /** [overdrawn, repaid] within from..to. */
    static double[] overdraftMoves(List<JSONObject> events, String from, String to) {
        double[] s = new double[2];
        for (JSONObject e : Store.between(events, "time", from, to)) {
            s[0] += Store.num(e, "overdraft");
            s[1] += Store.num(e, "repay");
        }
        return new double[]{Store.round2(s[0]), Store.round2(s[1])};
    }

    // ---- payment channels and the bank ----

    static String channel(String payMethodName) {
        return payMethodName.contains("微信") ? "微信" : payMethodName.contains("支付宝") ? "支付宝" : null;
    }

    static JSONObject settleConfig(Store store, String orgId) {
        JSONObject c = store.one("three_settle_configs", "org_id", orgId);
        return c == null ? new JSONObject() : c;
    }

    private static JSONObject channelMove(JSONObject config, String type, String channel, double amount, String no, String threeNo, String time) {
        double rate = "支付宝".equals(channel) ? Store.num(config, "ali_settlement") : Store.num(config, "settlement");
        boolean in = amount > 0;
        JSONObject m = new JSONObject(true);
        m.put("in_type", type);
        m.put("in_channel", channel);
        m.put("amount", Store.round2(amount));
        m.put("order_no", no);
        m.put("three_no", threeNo);
        m.put("transaction_date", time);
        m.put("settle", in ? rate : 0);
        m.put("settle_amount", in ? Store.round2(amount * rate) : 0);
        return m;
    }

    /** Every move through the payment channels (BankEntryDetailRowsItemJs fields), oldest first. */
    static List<JSONObject> channelMoves(Store store, String orgId) {
        JSONObject config = settleConfig(store, orgId);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : store.where("orders", "org_id", orgId)) {
            String ch = channel(Store.text(o, "pay_method_name"));
            if (ch != null && Reports.paid(o)) {
                String three = Store.text(o, "three_order_no");
                out.add(channelMove(config, "付款", ch, Store.num(o, "order_amount"), Store.text(o, "order_no"),
                        three.isEmpty() ? "T" + Store.text(o, "order_no") : three, Store.text(o, "pay_time")));
            }
        }
        for (JSONObject r : store.where("recharges", "org_id", orgId)) {
            String ch = channel(Store.text(r, "pay_method_name"));
            if (ch != null) {
                out.add(channelMove(config, "充值", ch, Store.num(r, "amount"), "CZ" + Store.text(r, "recharge_id"),
                        "T" + Store.text(r, "recharge_id"), Store.text(r, "recharge_time")));
            }
        }
        for (JSONObject r : store.where("order_refunds", "org_id", orgId)) {
            JSONObject o = store.one("orders", "order_no", Store.text(r, "order_no"), "org_id", orgId);
            String ch = o == null ? null : channel(Store.text(o, "pay_method_name"));
            if (ch != null) {
                out.add(channelMove(config, "退款", ch, -Store.num(r, "amount"), Store.text(r, "order_no"),
                        "TK" + Store.text(r, "refund_id"), Store.text(r, "refund_time")));
            }
        }
        for (JSONObject w : store.where("withdrawals", "org_id", orgId)) {
            if (UserBillArea.PAID_OUT.contains(Store.text(w, "refund_type"))) {
                out.add(channelMove(config, "提现", "微信", -Store.num(w, "refund_amount"), "TX" + Store.text(w, "withdrawal_id"),
                        "TX" + Store.text(w, "withdrawal_id"), Store.text(w, "reviewer_date")));
            }
        }
        out.sort((a, b) -> Store.text(a, "transaction_date").compareTo(Store.text(b, "transaction_date")));
        return out;
    }

    /**
     * The bank statement of channel moves: 线上充值, 三方订单 (orders paid), 退单/退款 and 线上提现
     * (positive), 手续费 and 银行入账 = 线上充值 + 三方订单 - 退单/退款 - 线上提现 - 手续费.
     */
    static Map<String, Double> bank(List<JSONObject> moves) {
        Map<String, Double> s = new LinkedHashMap<>();
        for (String k : new String[]{"线上充值", "三方订单", "退单/退款", "线上提现", "手续费", "银行入账"}) {
            s.put(k, 0.0);
        }
        for (JSONObject m : moves) {
            double a = Store.num(m, "amount");
            String type = Store.text(m, "in_type");
            String k = "充值".equals(type) ? "线上充值" : "付款".equals(type) ? "三方订单" : "退款".equals(type) ? "退单/退款" : "线上提现";
            s.put(k, s.get(k) + Math.abs(a));
            s.put("手续费", s.get("手续费") + Store.num(m, "settle_amount"));
            s.put("银行入账", s.get("银行入账") + a - Store.num(m, "settle_amount"));
        }
        for (Map.Entry<String, Double> e : s.entrySet()) {
            e.setValue(Store.round2(e.getValue()));
        }
        return s;
    }
}
