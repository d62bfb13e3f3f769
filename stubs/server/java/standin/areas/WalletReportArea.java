package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Store;

/**
 * The wallet and bank reports: 银行入账 (per day and its moves), 钱包实时余额,
 * 个人钱包历史快照, 历史钱包余额表 / 银行对账表 (report_type 1 / 2) and their detail tables, all worked
 * out by {@link Wallets} from the shared rows. Wallets belong to the company: the wh_id the app adds
 * does not narrow them. Seed (reports.json): wallet_openings, three_settle_configs.
 */
public class WalletReportArea implements Area {
    private static final String[] WALLETS = {Wallets.PERSONAL, Wallets.SUBSIDY};

    @Override
    public void register(Routes r) {
        r.on("/mapp/threeWithdrawal/getThreeWithdrawalList", this::bankEntries);
        r.on("/mapp/threeWithdrawal/getThreeWithdrawalDetailList", this::bankEntryDetail);
        r.on("/mapp/walletbalance/getUserBalanceAmount", this::balancesNow);
        r.on("/mapp/walletbalance/getHistoricalWalletBalance", this::personHistory);
        r.on("/mapp/walletbalance/getWalletBalance", this::walletTable);
        r.on("/mapp/walletbalance/getHistoricalRecord", this::record);
    }

    private static JSONObject diner(Request req, String userId) {
        JSONObject d = req.store().one("diners", "user_id", userId, "org_id", req.orgId());
        return d == null ? new JSONObject() : d;
    }

    // ---- bank entries (银行入账) ----

    /**
     * startDate, endDate (yyyy/MM/dd): rows BankEntryJs {settle_date, settle_amt (银行入账),
     * settlement_amount (手续费), settlement, ali_settlement, three_name} per day with moves, newest
     * first, and one without settle_date whose settle_amt is the range's total.
     */
    private Reply bankEntries(Request req) {
        String from = Reports.normDay(req.param("startDate", "start_date"));
        String to = Reports.normDay(req.param("endDate", "end_date"));
        JSONObject config = Wallets.settleConfig(req.store(), req.orgId());
        List<JSONObject> moves = Store.between(Wallets.channelMoves(req.store(), req.orgId()), "transaction_date", from, to);
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> day : Reports.byDay(moves, "transaction_date").entrySet()) {
            Map<String, Double> bank = Wallets.bank(day.getValue());
            JSONObject r = entry(config, bank);
            r.put("settle_date", day.getKey());
            rows.add(0, r);
        }
        JSONObject total = entry(config, Wallets.bank(moves));
        total.put("settle_date", "");
        rows.add(total);
        return Reply.ok().rows(rows);
    }

    private static JSONObject entry(JSONObject config, Map<String, Double> bank) {
        JSONObject r = new JSONObject(true);
        r.put("settle_amt", bank.get("银行入账"));
        r.put("settlement_amount", bank.get("手续费"));
        r.put("settlement", Store.num(config, "settlement"));
        r.put("ali_settlement", Store.num(config, "ali_settlement"));
        r.put("three_name", Store.text(config, "three_name"));
        return r;
    }

    /**
     * settle_date, in_type (充值/提现/付款/退款), in_channel (微信/支付宝), page, limit: data
     * BankEntryDetailDataJs {amount (银行入账), in_amount, out_amount, settle_amount} of the chosen
     * moves, rows the moves (BankEntryDetailRowsItemJs), oldest first.
     */
    private Reply bankEntryDetail(Request req) {
        String day = Reports.normDay(req.param("settle_date"));
        List<JSONObject> moves = new ArrayList<>();
        for (JSONObject m : Store.between(Wallets.channelMoves(req.store(), req.orgId()), "transaction_date", day, day)) {
            if (Store.matches(m, "in_type", req.param("in_type"), "in_channel", req.param("in_channel"))) {
                moves.add(m);
            }
        }
        double in = 0;
        double out = 0;
        double fee = 0;
        for (JSONObject m : moves) {
            double a = Store.num(m, "amount");
            in += Math.max(a, 0);
            out += Math.max(-a, 0);
            fee += Store.num(m, "settle_amount");
        }
        JSONObject data = new JSONObject(true);
        data.put("amount", Store.round2(in - out - fee));
        data.put("in_amount", Store.round2(in));
        data.put("out_amount", Store.round2(out));
        data.put("settle_amount", Store.round2(fee));
        return Reply.ok(data).page(moves, req.intParam("page", 1), req.intParam("limit", 30));
    }

    // ---- balances now (钱包实时余额) ----

    /**
     * key_word (name or phone), page, limit: rows UserWalletJs {user_id, user_truename,
     * phone_number, origin_data_url, total_amount, wallet_names "个人钱包,补贴钱包", amounts}.
     */
    private Reply balancesNow(Request req) {
        List<JSONObject> moves = Wallets.movements(req.store(), req.orgId());
        String today = Reports.today();
        String word = req.param("key_word").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (String userId : Wallets.users(moves)) {
            JSONObject d = diner(req, userId);
            if (!word.isEmpty() && !Store.text(d, "user_truename").contains(word) && !Store.text(d, "phone_number").contains(word)) {
                continue;
            }
            List<String> amounts = new ArrayList<>();
            for (String w : WALLETS) {
                amounts.add(Reports.money(Wallets.balance(moves, userId, w, today)));
            }
            JSONObject r = new JSONObject(true);
            r.put("user_id", userId);
            r.put("user_truename", Store.text(d, "user_truename"));
            r.put("phone_number", Store.text(d, "phone_number"));
            r.put("origin_data_url", Store.text(d, "origin_data_url"));
            r.put("total_amount", Wallets.balance(moves, userId, null, today));
            r.put("wallet_names", String.join(",", WALLETS));
            r.put("amounts", String.join(",", amounts));
            rows.add(r);
        }
        return Reply.ok().page(rows, req.intParam("page", 1), req.intParam("limit", 10));
    }

    // ---- personal wallet history (个人钱包历史快照) ----

    private static final String[][] PERSON_COLUMNS = {
            {"姓名", "user_truename"}, {"期初余额", "start_balance"}, {"线上充值", "online_recharge"}, {"现金充值", "cash_recharge"},
            {"补贴发放", "grant_amount"}, {"消费", "consume_amount"}, {"退单/退款", "refund_amount"}, {"充值提现", "withdraw_amount"},
            {"钱包余额", "end_balance"}};

    private static JSONArray columns(String[][] cols) {
        JSONArray out = new JSONArray();
        for (String[] c : cols) {
            JSONObject o = new JSONObject(true);
            o.put("name", c[0]);
            o.put("value", c[1]);
            out.add(o);
        }
        return out;
    }

    /** A TableLineJs whose value lists the fields of the columns, as text. */
    private static JSONObject line(JSONObject row, String[][] cols, String userId, String orderNo) {
        JSONArray value = new JSONArray();
        for (String[] c : cols) {
            Object v = row.get(c[1]);
            value.add(v instanceof Number ? Reports.money(((Number) v).doubleValue()) : Store.text(row, c[1]));
        }
        JSONObject l = new JSONObject(true);
        l.put("user_id", userId);
        l.put("order_no", orderNo);
        l.put("value", value);
        return l;
    }

    private static void putStatement(JSONObject row, Map<String, Double> s) {
        row.put("start_balance", s.get(Wallets.OPENING));
        row.put("online_recharge", s.get(Wallets.ONLINE));
        row.put("cash_recharge", s.get(Wallets.CASH));
        row.put("grant_amount", s.get(Wallets.GRANT));
        row.put("consume_amount", s.get(Wallets.CONSUME));
        row.put("refund_amount", s.get(Wallets.REFUND));
        row.put("withdraw_amount", s.get(Wallets.WITHDRAW));
        row.put("end_balance", s.get("钱包余额"));
    }

    /**
     * JSON QueryJs {start_date, end_date, page, limit, orderfield, ordertype, query (user_truename
     * Like)}: data the columns [{name, value (the sort field)}], rows TableLineJs per eater (the
     * statement of Wallets.statement), with a first row "总计" (user_id "total") on every page.
     */
    private Reply personHistory(Request req) {
        JSONObject body = req.json();
        String to = Reports.normDay(Store.text(body, "end_date"));
        to = to.isEmpty() ? Reports.today() : to;
        String from = Reports.normDay(Store.text(body, "start_date"));
        from = from.isEmpty() ? to : from;
        List<JSONObject> moves = Wallets.movements(req.store(), req.orgId());
        List<JSONObject> rows = new ArrayList<>();
        for (String userId : Wallets.users(moves)) {
            JSONObject d = diner(req, userId);
            JSONObject row = new JSONObject(true);
            row.put("user_id", userId);
            row.put("user_truename", Store.text(d, "user_truename"));
            row.put("phone_number", Store.text(d, "phone_number"));
            if (!Reports.query(body, row)) {
                continue;
            }
            putStatement(row, Wallets.statement(moves, userId, from, to));
            rows.add(row);
        }
        Reports.sort(rows, Store.text(body, "orderfield"), Store.text(body, "ordertype"));
        JSONObject total = new JSONObject(true);
        total.put("user_truename", "总计");
        for (String[] c : PERSON_COLUMNS) {
            if (!"user_truename".equals(c[1])) {
                double s = 0;
                for (JSONObject r : rows) {
                    s += Store.num(r, c[1]);
                }
                total.put(c[1], Store.round2(s));
            }
        }
        List<JSONObject> page = Store.page(rows, (int) Store.num(body, "page"), (int) Store.num(body, "limit"));
        List<JSONObject> lines = new ArrayList<>();
        if (!page.isEmpty()) {
            lines.add(line(total, PERSON_COLUMNS, "total", ""));
        }
        for (JSONObject r : page) {
            lines.add(line(r, PERSON_COLUMNS, Store.text(r, "user_id"), ""));
        }
        return Reply.ok(columns(PERSON_COLUMNS)).rows(lines, rows.size());
    }

    // ---- historic wallet balance / bank reconciliation (历史钱包余额表 / 银行对账表) ----

    private static final List<String> WALLET_HEAD = Arrays.asList("日期", Wallets.OPENING, Wallets.ONLINE, Wallets.CASH, Wallets.GRANT,
            Wallets.CONSUME, Wallets.REFUND, Wallets.WITHDRAW, "期末余额");
    private static final List<String> BANK_HEAD = Arrays.asList("日期", "线上充值", "三方订单", "退单/退款", "线上提现", "手续费", "银行入账");

    /** The figures of one period: the wallet statement (期末余额 = 钱包余额) or the bank statement. */
    private static Map<String, Double> figures(boolean bank, List<JSONObject> moves, String from, String to) {
        if (bank) {
            return Wallets.bank(Store.between(moves, "transaction_date", from, to));
        }
        Map<String, Double> s = Wallets.statement(moves, null, from, to);
        s.put("期末余额", s.remove("钱包余额"));
        return s;
    }

    /**
     * date, mark (1 by day of the month date = yyyy-MM, 2 by month of the year date = yyyy, 3 the
     * year), report_type (1 钱包余额, 2 银行对账). Marks 1 and 2: data the column titles, rows [label,
     * figures...] as text up to today, and a last 总计 row (a range without moves: no data, no rows).
     * Mark 3: data WallentBalanceJs [{name 钱包余额 / 银行入账, value (the year), yes_value (the year
     * before)}, then {name, value} per figure of the year].
     */
    private Reply walletTable(Request req) {
        boolean bank = "2".equals(req.param("report_type"));
        List<JSONObject> moves = bank ? Wallets.channelMoves(req.store(), req.orgId()) : Wallets.movements(req.store(), req.orgId());
        String date = req.param("date").trim();
        String mark = req.param("mark");
        if ("3".equals(mark)) {
            int year = date.length() >= 4 ? Integer.parseInt(date.substring(0, 4)) : YearMonth.now().getYear();
            Map<String, Double> now = figures(bank, moves, year + "-01-01", year + "-12-31");
            Map<String, Double> before = figures(bank, moves, (year - 1) + "-01-01", (year - 1) + "-12-31");
            String head = bank ? "银行入账" : "期末余额";
            JSONArray out = new JSONArray();
            out.add(yearItem(bank ? "银行入账" : "钱包余额", now.get(head), before.get(head)));
            for (Map.Entry<String, Double> e : now.entrySet()) {
                if (!e.getKey().equals(head) && !e.getKey().equals(Wallets.OPENING)) {
                    out.add(yearItem(e.getKey(), e.getValue(), null));
                }
            }
            return Reply.ok(out);
        }
        List<String[]> periods = new ArrayList<>();
        if ("2".equals(mark)) {
            int year = date.length() >= 4 ? Integer.parseInt(date.substring(0, 4)) : YearMonth.now().getYear();
            for (String m : Reports.months(YearMonth.of(year, 1), YearMonth.of(year, 12))) {
                YearMonth ym = YearMonth.parse(m);
                periods.add(new String[]{m, ym.atDay(1).toString(), ym.atEndOfMonth().toString()});
            }
        } else {
            YearMonth ym = Reports.monthOrNow(date);
            for (String d : Reports.days(ym.atDay(1).toString(), ym.atEndOfMonth().toString())) {
                periods.add(new String[]{d, d, d});
            }
        }
        if (periods.isEmpty() || Store.between(moves, bank ? "transaction_date" : "time", periods.get(0)[1],
                periods.get(periods.size() - 1)[2]).isEmpty()) {
            return Reply.ok();
        }
        List<String> head = bank ? BANK_HEAD : WALLET_HEAD;
        List<List<String>> rows = new ArrayList<>();
        for (String[] p : periods) {
            rows.add(tableRow(p[0], figures(bank, moves, p[1], p[2]), head));
        }
        if (!periods.isEmpty()) {
            rows.add(tableRow("总计", figures(bank, moves, periods.get(0)[1], periods.get(periods.size() - 1)[2]), head));
        }
        return Reply.ok(head).rows(rows);
    }

    private static List<String> tableRow(String label, Map<String, Double> f, List<String> head) {
        List<String> row = new ArrayList<>();
        row.add(label);
        for (String h : head.subList(1, head.size())) {
            row.add(Reports.money(f.get(h)));
        }
        return row;
    }

    private static JSONObject yearItem(String name, Double value, Double before) {
        JSONObject o = new JSONObject(true);
        o.put("name", name);
        o.put("value", Reports.money(value));
        o.put("yes_value", before == null ? "" : Reports.money(before));
        return o;
    }

    // ---- the detail tables (DataTableActivity) ----

    private static final String[][] BALANCE_COLUMNS = {{"姓名", "user_truename"}, {"手机号", "phone_number"},
            {Wallets.PERSONAL, "personal"}, {Wallets.SUBSIDY, "subsidy"}, {"钱包余额", "total_amount"}};
    private static final String[][] ORDER_COLUMNS = {{"姓名", "user_truename"}, {"订单号", "order_no"}, {"门店", "store_name"},
            {"支付方式", "pay_method_name"}, {"订单金额", "order_amount"}, {"退款金额", "refund_amount"}, {"实收金额", "real_amount"},
            {"支付时间", "pay_time"}};
    private static final String[][] RECHARGE_COLUMNS = {{"姓名", "user_truename"}, {"手机号", "phone_number"}, {"充值金额", "amount"},
            {"支付方式", "pay_method_name"}, {"充值类别", "category"}, {"充值时间", "recharge_time"}};
    private static final String[][] WITHDRAW_COLUMNS = {{"姓名", "user_truename"}, {"手机号", "phone_number"}, {"提现金额", "refund_amount"},
            {"提现原因", "applicant_why"}, {"到账时间", "reviewer_date"}};

    /** The consumption code of an order for "types": 1 微信, 2 支付宝, 4 会员钱包, 5 补贴支付 (52 = 4 and 5), else 0. */
    private static int payCode(JSONObject o) {
        String ch = Wallets.channel(Store.text(o, "pay_method_name"));
        if (ch != null) {
            return "微信".equals(ch) ? 1 : 2;
        }
        String w = Wallets.walletOf(o);
        return Wallets.PERSONAL.equals(w) ? 4 : Wallets.SUBSIDY.equals(w) ? 5 : 0;
    }

    /**
     * JSON {start_date, end_date, mark, types [..], query [user_id Equal], orderfield, ordertype,
     * page, limit}: data {data: the columns [{name, value}], total: TotalJs}, rows TableLineJs. mark
     * 1 the eaters' balances at end_date; 2 the orders paid (types: see payCode); 3 the recharges
     * (types 1 online, 15 cash); 4 the withdrawals paid out (types 1 online, 2 cash: none are cash).
     */
    private Reply record(Request req) {
        JSONObject body = req.json();
        String from = Reports.normDay(Store.text(body, "start_date"));
        String to = Reports.normDay(Store.text(body, "end_date"));
        to = to.isEmpty() ? Reports.today() : to;
        List<Integer> types = new ArrayList<>();
        JSONArray t = body.getJSONArray("types");
        if (t != null) {
            for (Object o : t) {
                types.add(Integer.parseInt(o.toString()));
            }
        }
        if (types.contains(52)) {
            types.addAll(Arrays.asList(4, 5));
        }
        String mark = Store.text(body, "mark");
        List<JSONObject> rows = new ArrayList<>();
        String[][] cols;
        if ("2".equals(mark)) {
            cols = ORDER_COLUMNS;
            List<String> whIds = new ArrayList<>();
            for (JSONObject s : req.store().where("stores", "org_id", req.orgId())) {
                whIds.add(Store.text(s, "wh_id"));
            }
            for (JSONObject o : Reports.paidOrders(req, whIds, from, to)) {
                if (!types.isEmpty() && !types.contains(payCode(o))) {
                    continue;
                }
                JSONObject r = person(req, Store.text(o, "user_id"));
                for (String k : new String[]{"order_no", "pay_method_name", "order_amount", "pay_time"}) {
                    r.put(k, o.get(k));
                }
                r.put("store_name", Orders.storeName(req.store(), Store.text(o, "wh_id")));
                r.put("refund_amount", Orders.refunded(o));
                r.put("real_amount", Store.round2(Store.num(o, "order_amount") - Orders.refunded(o)));
                rows.add(r);
            }
        } else if ("3".equals(mark)) {
            cols = RECHARGE_COLUMNS;
            for (JSONObject rc : Store.between(req.store().where("recharges", "org_id", req.orgId()), "recharge_time", from, to)) {
                boolean isCash = Store.text(rc, "pay_method_name").contains("现金");
                if (!types.isEmpty() && !types.contains(isCash ? 15 : 1)) {
                    continue;
                }
                JSONObject r = person(req, Store.text(rc, "user_id"));
                for (String k : new String[]{"amount", "pay_method_name", "category", "recharge_time", "recharge_id"}) {
                    r.put(k, rc.get(k));
                }
                r.put("cash", isCash);
                rows.add(r);
            }
        } else if ("4".equals(mark)) {
            cols = WITHDRAW_COLUMNS;
            for (JSONObject w : Store.between(req.store().where("withdrawals", "org_id", req.orgId()), "reviewer_date", from, to)) {
                if (!UserBillArea.PAID_OUT.contains(Store.text(w, "refund_type")) || (!types.isEmpty() && !types.contains(1))) {
                    continue;
                }
                JSONObject r = person(req, Store.text(w, "applicant_user"));
                for (String k : new String[]{"refund_amount", "applicant_why", "reviewer_date", "withdrawal_id"}) {
                    r.put(k, w.get(k));
                }
                rows.add(r);
            }
        } else {
            cols = BALANCE_COLUMNS;
            List<JSONObject> moves = Wallets.movements(req.store(), req.orgId());
            for (String userId : Wallets.users(moves)) {
                JSONObject r = person(req, userId);
                r.put("personal", Wallets.balance(moves, userId, Wallets.PERSONAL, to));
                r.put("subsidy", Wallets.balance(moves, userId, Wallets.SUBSIDY, to));
                r.put("total_amount", Wallets.balance(moves, userId, null, to));
                rows.add(r);
            }
        }
        rows.removeIf(r -> !Reports.query(body, r));
        JSONObject total = new JSONObject(true);
        if ("2".equals(mark)) {
            total.put("order_amount", Store.sum(rows, "order_amount"));
            total.put("refund_amount", Store.sum(rows, "refund_amount"));
            total.put("real_amount", Store.sum(rows, "real_amount"));
            total.put("total", Store.sum(rows, "real_amount"));
        } else if ("3".equals(mark)) {
            double cash = 0;
            for (JSONObject r : rows) {
                cash += r.getBooleanValue("cash") ? Store.num(r, "amount") : 0;
            }
            total.put("online_recharge", Store.round2(Store.sum(rows, "amount") - cash));
            total.put("cash_recharge", Store.round2(cash));
            total.put("total", Store.sum(rows, "amount"));
        } else if ("4".equals(mark)) {
            total.put("online_withdrawal", Store.sum(rows, "refund_amount"));
            total.put("cash_withdrawal", 0.0);
            total.put("total", Store.sum(rows, "refund_amount"));
        } else {
            total.put("total", Store.sum(rows, "total_amount"));
        }
        Reports.sort(rows, Store.text(body, "orderfield"), Store.text(body, "ordertype"));
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject r : Store.page(rows, (int) Store.num(body, "page"), (int) Store.num(body, "limit"))) {
            lines.add(line(r, cols, Store.text(r, "user_id"), Store.text(r, "order_no")));
        }
        JSONObject data = new JSONObject(true);
        data.put("data", columns(cols));
        data.put("total", total);
        return Reply.ok(data).rows(lines, rows.size());
    }

    private static JSONObject person(Request req, String userId) {
        JSONObject d = diner(req, userId);
        JSONObject r = new JSONObject(true);
        r.put("user_id", userId);
        r.put("user_truename", Store.text(d, "user_truename"));
        r.put("phone_number", Store.text(d, "phone_number"));
        return r;
    }
}
