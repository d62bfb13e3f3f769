package standin.areas;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Store;

/**
 * The business reports of 数据: revenue per day/month and per store, dish, cash
 * register and window rankings, the window and reconciliation reports, the overdraft table and the
 * daily business check. Every figure is summed from the shared orders, order_lines, order_refunds
 * and recharges as {@link Reports} reads them (the overdraft from the wallet ledger of
 * {@link Wallets}); the windows are where the cash registers stand ("machine_windows", seed:
 * reports.json).
 */
public class ReportsArea implements Area {

    @Override
    public void register(Routes r) {
        r.on("/mapp/statistic/getTurnover", this::turnover);
        r.on("/mapp/statistic/getStoreSales", this::storeSales);
        r.on("/mapp/statistic/getFoodSales", this::foodSales);
        r.on("/mapp/statistic/getMachineSales", this::machineSales);
        r.on("/mapp/statistic/getWindowSales", this::windowSales);
        r.on("/mapp/businessWindow2/getTurnoverList", req -> income(req, false, true));
        r.on("/mapp/businessWindow2/getTurnoverListByMonth", req -> income(req, true, true));
        r.on("/mapp/businessHour2/getTurnoverList", req -> income(req, false, false));
        r.on("/mapp/businessHour2/getTurnoverListByMonth", req -> income(req, true, false));
        r.on("/mapp/businessHour2/getOverdraftStatisticsList", req -> overdraft(req, false));
        r.on("/mapp/businessHour2/getOverdraftStatisticsListByMonth", req -> overdraft(req, true));
        r.on("/mapp/accountcheckingday/list", this::dailyCheck);
    }

    // ---- revenue statistics (营收统计, 门店经营统计) ----

    /** The buckets of date (yyyy = its months, yyyy-MM = its days), each [label, from, to]. */
    private static List<String[]> buckets(String date) {
        List<String[]> out = new ArrayList<>();
        String d = date.trim();
        if (d.length() == 4) {
            int year = Integer.parseInt(d);
            for (String m : Reports.months(YearMonth.of(year, 1), YearMonth.of(year, 12))) {
                YearMonth ym = YearMonth.parse(m);
                out.add(new String[]{m, ym.atDay(1).toString(), ym.atEndOfMonth().toString()});
            }
        } else {
            YearMonth ym = Reports.monthOrNow(d);
            for (String day : Reports.days(ym.atDay(1).toString(), ym.atEndOfMonth().toString())) {
                out.add(new String[]{day, day, day});
            }
        }
        return out;
    }

    /** [from, to] of the whole date (a year or a month). */
    private static String[] span(String date) {
        String d = date.trim();
        if (d.length() == 4) {
            return new String[]{d + "-01-01", d + "-12-31"};
        }
        YearMonth ym = Reports.monthOrNow(d);
        return new String[]{ym.atDay(1).toString(), ym.atEndOfMonth().toString()};
    }

    /**
     * The column groups (BusinessGroupJs) of the revenue tables and a function giving one row's
     * values for a [from, to] period: 营业数据 (营业额, 退款, 净营业额, 订单数, 客单价, 就餐人数), 餐别营业额 by the
     * stores' meal types, 支付方式 by the pay methods of the period, 充值 (充值金额, 充值笔数).
     */
    private static final class Revenue {
        final JSONArray groups = new JSONArray();
        final Map<String, String> meals = new TreeMap<>();
        final Map<Integer, String> pays = new TreeMap<>();
        final Request req;

        Revenue(Request req, List<String> whIds, String from, String to) {
            this.req = req;
            for (JSONObject m : req.store().where("meal_types", "org_id", req.orgId())) {
                if (Store.text(m, "wh_id").isEmpty() || whIds.contains(Store.text(m, "wh_id"))) {
                    meals.put(Store.text(m, "meal_type"), Store.text(m, "meal_type_name"));
                }
            }
            for (JSONObject o : Reports.paidOrders(req, whIds, from, to)) {
                meals.putIfAbsent(Store.text(o, "dinner_type"), Store.text(o, "dinner_type_name"));
                pays.put((int) Store.num(o, "pay_method_id"), Store.text(o, "pay_method_name"));
            }
            group("营业数据", Arrays.asList("营业额", "退款", "净营业额", "订单数", "客单价", "就餐人数"));
            group("餐别营业额", new ArrayList<>(meals.values()));
            group("支付方式", new ArrayList<>(pays.values()));
            group("充值", Arrays.asList("充值金额", "充值笔数"));
        }

        private void group(String type, List<String> columns) {
            if (!columns.isEmpty()) {
                JSONObject g = new JSONObject(true);
                g.put("type", type);
                g.put("value", columns);
                groups.add(g);
            }
        }

        JSONArray values(List<String> whIds, String from, String to) {
            List<JSONObject> orders = Reports.paidOrders(req, whIds, from, to);
            double turnover = Store.sum(orders, "order_amount");
            double refund = 0;
            for (JSONObject[] r : Reports.refunds(req, whIds, from, to)) {
                refund += Store.num(r[0], "amount");
            }
            JSONArray v = new JSONArray();
            v.add(Reports.money(turnover));
            v.add(Reports.money(refund));
            v.add(Reports.money(turnover - refund));
            v.add(String.valueOf(orders.size()));
            v.add(Reports.money(orders.isEmpty() ? 0 : turnover / orders.size()));
            v.add(String.valueOf(Store.distinct(orders, "user_id")));
            for (String meal : meals.keySet()) {
                v.add(Reports.money(Store.sum(Store.group(orders, o -> Store.text(o, "dinner_type"))
                        .getOrDefault(meal, Collections.<JSONObject>emptyList()), "order_amount")));
            }
            for (Integer pay : pays.keySet()) {
                double s = 0;
                for (JSONObject o : orders) {
                    s += (int) Store.num(o, "pay_method_id") == pay ? Store.num(o, "order_amount") : 0;
                }
                v.add(Reports.money(s));
            }
            List<JSONObject> recharges = Reports.recharges(req, whIds, from, to);
            v.add(Reports.money(Store.sum(recharges, "amount")));
            v.add(String.valueOf(recharges.size()));
            return v;
        }
    }

    /** date (yyyy-MM or yyyy), mark, wh_id: data the column groups, rows BusinessItemJs {date, value} per day or month and a last 合计. */
    private Reply turnover(Request req) {
        List<String> whIds = Accounts.storeIds(req);
        String[] span = span(req.param("date"));
        Revenue revenue = new Revenue(req, whIds, span[0], span[1]);
        List<JSONObject> rows = new ArrayList<>();
        for (String[] b : buckets(req.param("date"))) {
            JSONObject row = new JSONObject(true);
            row.put("date", b[0]);
            row.put("value", revenue.values(whIds, b[1], b[2]));
            rows.add(row);
        }
        JSONObject total = new JSONObject(true);
        total.put("date", "合计");
        total.put("value", revenue.values(whIds, span[0], span[1]));
        rows.add(total);
        return Reply.ok(revenue.groups).rows(rows);
    }

    /** date (yyyy-MM or yyyy), mark: data the column groups, rows BusinessItemJs {store_id, store_name, value} per store and a last 合计. */
    private Reply storeSales(Request req) {
        Map<String, String> stores = Reports.storeNames(req);
        List<String> all = new ArrayList<>(stores.keySet());
        String[] span = span(req.param("date"));
        Revenue revenue = new Revenue(req, all, span[0], span[1]);
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, String> s : stores.entrySet()) {
            JSONObject row = new JSONObject(true);
            row.put("date", req.param("date"));
            row.put("org_id", req.orgId());
            row.put("store_id", s.getKey());
            row.put("store_name", s.getValue());
            row.put("value", revenue.values(Collections.singletonList(s.getKey()), span[0], span[1]));
            rows.add(row);
        }
        JSONObject total = new JSONObject(true);
        total.put("date", req.param("date"));
        total.put("store_id", "");
        total.put("store_name", "合计");
        total.put("value", revenue.values(all, span[0], span[1]));
        rows.add(total);
        return Reply.ok(revenue.groups).rows(rows);
    }

    /** start_date, end_date (default today). */
    private static String[] range(Request req) {
        String from = Reports.normDay(req.param("start_date"));
        String to = Reports.normDay(req.param("end_date"));
        from = from.isEmpty() ? Reports.today() : from;
        return new String[]{from, to.isEmpty() ? from : to};
    }

    /**
     * start_date, end_date, group_type (1 份数, 2 金额, 3 重量), page, limit: rows MarketRankJs
     * {sku_name, number, turnover, weight (g)} of the dishes sold, best first. A line counts with its
     * qty unless wholly refunded, with its amount less its refunds.
     */
    private Reply foodSales(Request req) {
        String[] range = range(req);
        Map<String, JSONObject> byName = new LinkedHashMap<>();
        for (JSONObject l : Reports.lines(req.store(), Reports.paidOrders(req, Accounts.storeIds(req), range[0], range[1]))) {
            double left = Store.num(l, "amount") - Store.num(l, "refund_amount");
            JSONObject r = byName.computeIfAbsent(Store.text(l, "item_name"), k -> {
                JSONObject n = new JSONObject(true);
                n.put("sku_name", k);
                n.put("number", 0);
                n.put("turnover", 0.0);
                n.put("weight", 0.0);
                return n;
            });
            if (Store.num(l, "amount") == 0 || left > 0) {
                r.put("number", r.getIntValue("number") + (int) Store.num(l, "qty"));
            }
            r.put("turnover", Store.round2(r.getDoubleValue("turnover") + left));
            r.put("weight", Store.round2(r.getDoubleValue("weight") + Store.num(l, "weight")));
        }
        String key = "2".equals(req.param("group_type")) ? "turnover" : "3".equals(req.param("group_type")) ? "weight" : "number";
        List<JSONObject> rows = new ArrayList<>(byName.values());
        rows.removeIf(r -> r.getIntValue("number") == 0 && r.getDoubleValue("turnover") == 0);
        rows.sort((a, b) -> {
            int c = Double.compare(b.getDoubleValue(key), a.getDoubleValue(key));
            return c != 0 ? c : a.getString("sku_name").compareTo(b.getString("sku_name"));
        });
        return Reply.ok().page(rows, req.intParam("page", 1), req.intParam("limit", 20));
    }

    /** MachineRankJs rows of the paid orders grouped by a key, biggest turnover first. */
    private static List<JSONObject> ranking(List<JSONObject> orders, Function<JSONObject, String> key, Function<JSONObject, String[]> names) {
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> g : Store.group(orders, key).entrySet()) {
            double sum = Store.sum(g.getValue(), "order_amount");
            String[] n = names.apply(g.getValue().get(0));
            JSONObject r = new JSONObject(true);
            r.put("maceine_name", n[0]);
            r.put("wh_name", n[1]);
            r.put("turnover", sum);
            r.put("order_number", g.getValue().size());
            r.put("unitprice", Store.round2(sum / g.getValue().size()));
            rows.add(r);
        }
        rows.sort((a, b) -> Double.compare(b.getDoubleValue("turnover"), a.getDoubleValue("turnover")));
        return rows;
    }

    /** start_date, end_date, wh_id: rows MachineRankJs {maceine_name, wh_name (store), turnover, order_number, unitprice} per cash register. */
    private Reply machineSales(Request req) {
        String[] range = range(req);
        List<JSONObject> orders = Reports.paidOrders(req, Accounts.storeIds(req), range[0], range[1]);
        orders.removeIf(o -> Store.text(o, "machine_id").isEmpty());
        return Reply.ok().rows(ranking(orders, o -> Store.text(o, "machine_id"),
                o -> new String[]{Store.text(o, "machine_name"), Orders.storeName(req.store(), Store.text(o, "wh_id"))}));
    }

    /** start_date, end_date, wh_id: rows MachineRankJs {wh_name = the window, turnover, order_number, unitprice} per window. */
    private Reply windowSales(Request req) {
        String[] range = range(req);
        List<String> whIds = Accounts.storeIds(req);
        boolean many = whIds.size() > 1;
        List<JSONObject> orders = Reports.paidOrders(req, whIds, range[0], range[1]);
        return Reply.ok().rows(ranking(orders, o -> Store.text(o, "wh_id") + "|" + Reports.window(req.store(), o), o -> {
            String w = (many ? Orders.storeName(req.store(), Store.text(o, "wh_id")) + "·" : "") + Reports.window(req.store(), o);
            return new String[]{w, w};
        }));
    }

    // ---- window report and business reconciliation (窗口报表, 营业对账报表) ----

    private static String[] payMethod(JSONObject order) {
        return order == null ? new String[]{"", ""} : new String[]{Store.text(order, "pay_method_id"), Store.text(order, "pay_method_name")};
    }

    /**
     * The day (or month) report per window (byWindow) or per pay method: start_date/end_date or
     * startDate/endDate (start_month/end_month or startMonth/endMonth by month), store_id/storeId,
     * payMethodIds ("[51]"): rows BusinessReportJs {business_day or business_month, store_name,
     * wh_name (window) or pay_method_name, turnover, last_turnover, refund_amount, welfare_amount,
     * net_turnover} and a last row without day, the totals (a range with no sale or refund: no
     * rows). 营业额 is the original price of the orders that are income of the day (bookings on their
     * meal day), 补计前期收入 that of bookings paid on an earlier day, 福利折扣 what they were given
     * off, 退款 the refunds made that day; 净营业额 = 营业额 + 补计前期收入 - 福利折扣 - 退款.
     */
    private Reply income(Request req, boolean byMonth, boolean byWindow) {
        String from;
        String to;
        if (byMonth) {
            YearMonth a = Reports.month(req.param("start_month", "startMonth"));
            YearMonth b = Reports.month(req.param("end_month", "endMonth"));
            a = a == null ? YearMonth.now() : a;
            b = b == null ? a : b;
            from = a.atDay(1).toString();
            to = b.atEndOfMonth().toString();
        } else {
            from = Reports.normDay(req.param("start_date", "startDate"));
            from = from.isEmpty() ? YearMonth.now().atDay(1).toString() : from;
            to = Reports.normDay(req.param("end_date", "endDate"));
            to = to.isEmpty() ? from : to;
        }
        if (to.compareTo(Reports.today()) > 0) {
            to = Reports.today();
        }
        List<String> payIds = new ArrayList<>();
        String pays = req.param("payMethodIds");
        if (pays.startsWith("[")) {
            for (Object o : JSON.parseArray(pays)) {
                payIds.add(String.valueOf(o));
            }
        } else if (!pays.isEmpty()) {
            payIds.addAll(Arrays.asList(pays.split(",")));
        }
        List<String> whIds = Accounts.storeIds(req);
        Store store = req.store();
        Map<String, JSONObject> rows = new TreeMap<>();
        for (JSONObject o : Reports.paidOrders(req, whIds)) {
            String day = Reports.incomeDay(o);
            if (day.compareTo(from) < 0 || day.compareTo(to) > 0 || (!payIds.isEmpty() && !payIds.contains(payMethod(o)[0]))) {
                continue;
            }
            JSONObject row = row(rows, store, o, byMonth ? day.substring(0, 7) : day, byMonth, byWindow);
            double original = Orders.originalAmount(store, o);
            boolean earlier = !Store.text(o, "reserve_date").isEmpty() && Reports.day(Store.text(o, "pay_time")).compareTo(day) < 0;
            add(row, earlier ? "last_turnover" : "turnover", original);
            add(row, "welfare_amount", original - Store.num(o, "order_amount"));
        }
        for (JSONObject[] r : Reports.refunds(req, whIds, from, to)) {
            if (r[1] == null || (!payIds.isEmpty() && !payIds.contains(payMethod(r[1])[0]))) {
                continue;
            }
            String day = Reports.day(Store.text(r[0], "refund_time"));
            add(row(rows, store, r[1], byMonth ? day.substring(0, 7) : day, byMonth, byWindow), "refund_amount", Store.num(r[0], "amount"));
        }
        if (rows.isEmpty()) {
            return Reply.ok();
        }
        List<JSONObject> out = new ArrayList<>(rows.values());
        JSONObject total = new JSONObject(true);
        total.put(byMonth ? "business_month" : "business_day", "");
        total.put("store_name", "");
        total.put(byWindow ? "wh_name" : "pay_method_name", "合计");
        for (String k : new String[]{"turnover", "last_turnover", "refund_amount", "welfare_amount", "net_turnover"}) {
            total.put(k, 0.0);
        }
        for (JSONObject r : out) {
            r.put("net_turnover", Store.round2(r.getDoubleValue("turnover") + r.getDoubleValue("last_turnover")
                    - r.getDoubleValue("welfare_amount") - r.getDoubleValue("refund_amount")));
            for (String k : new String[]{"turnover", "last_turnover", "refund_amount", "welfare_amount", "net_turnover"}) {
                add(total, k, r.getDoubleValue(k));
            }
        }
        out.add(total);
        return Reply.ok().rows(out);
    }

    private static void add(JSONObject row, String key, double v) {
        row.put(key, Store.round2(row.getDoubleValue(key) + v));
    }

    private static JSONObject row(Map<String, JSONObject> rows, Store store, JSONObject order, String when, boolean byMonth, boolean byWindow) {
        String whId = Store.text(order, "wh_id");
        String what = byWindow ? Reports.window(store, order) : payMethod(order)[1];
        String key = when + "|" + whId + "|" + (byWindow ? what : String.format("%06d", (int) Store.num(order, "pay_method_id")));
        return rows.computeIfAbsent(key, k -> {
            JSONObject r = new JSONObject(true);
            r.put(byMonth ? "business_month" : "business_day", when);
            r.put("store_id", whId);
            r.put("store_name", Orders.storeName(store, whId));
            r.put(byWindow ? "wh_name" : "pay_method_name", what);
            if (!byWindow) {
                r.put("pay_method_id", Store.text(order, "pay_method_id"));
            }
            for (String f : new String[]{"turnover", "last_turnover", "refund_amount", "welfare_amount"}) {
                r.put(f, 0.0);
            }
            return r;
        });
    }

    // ---- overdraft table (透支对账表) ----

    /**
     * startDate/endDate (startMonth/endMonth by month), storeId: rows BusinessReportJs
     * {statistics_day or statistics_month, last_sum (期初透支), paid_amount (本期透支),
     * repay_overdraft_amount (本期还款), sum_amount (期末透支)} per day or month up to today, and a
     * last row without date for the whole range.
     */
    private Reply overdraft(Request req, boolean byMonth) {
        List<String[]> periods = new ArrayList<>();
        if (byMonth) {
            YearMonth a = Reports.month(req.param("startMonth", "start_month"));
            YearMonth b = Reports.month(req.param("endMonth", "end_month"));
            a = a == null ? YearMonth.now() : a;
            for (String m : Reports.months(a, b == null ? a : b)) {
                YearMonth ym = YearMonth.parse(m);
                periods.add(new String[]{m, ym.atDay(1).toString(), ym.atEndOfMonth().toString()});
            }
        } else {
            String from = Reports.normDay(req.param("startDate", "start_date"));
            from = from.isEmpty() ? YearMonth.now().atDay(1).toString() : from;
            String to = Reports.normDay(req.param("endDate", "end_date"));
            for (String d : Reports.days(from, to.isEmpty() ? from : to)) {
                periods.add(new String[]{d, d, d});
            }
        }
        String whId = req.whId();
        if (!whId.isEmpty() && !Accounts.storeIds(req).contains(whId)) {
            return Reply.ok().rows(new ArrayList<>());
        }
        List<JSONObject> events = Wallets.overdraftEvents(req.store(), req.orgId(), whId);
        String dayKey = byMonth ? "statistics_month" : "statistics_day";
        List<JSONObject> rows = new ArrayList<>();
        double first = 0;
        double last = 0;
        double paid = 0;
        double repaid = 0;
        for (int i = 0; i < periods.size(); i++) {
            String[] p = periods.get(i);
            double open = Wallets.outstanding(events, p[1]);
            double[] moved = Wallets.overdraftMoves(events, p[1], p[2]);
            JSONObject r = new JSONObject(true);
            r.put(dayKey, p[0]);
            r.put("store_id", whId);
            r.put("last_sum", Store.round2(open));
            r.put("paid_amount", Store.round2(moved[0]));
            r.put("repay_overdraft_amount", Store.round2(moved[1]));
            r.put("sum_amount", Store.round2(open + moved[0] - moved[1]));
            rows.add(r);
            if (i == 0) {
                first = open;
            }
            last = open + moved[0] - moved[1];
            paid += moved[0];
            repaid += moved[1];
        }
        JSONObject total = new JSONObject(true);
        total.put(dayKey, "");
        total.put("store_id", whId);
        total.put("last_sum", Store.round2(first));
        total.put("paid_amount", Store.round2(paid));
        total.put("repay_overdraft_amount", Store.round2(repaid));
        total.put("sum_amount", Store.round2(last));
        rows.add(total);
        return Reply.ok().rows(rows);
    }

    // ---- business check by day (经营分析) ----

    /**
     * beginTime, endTime, wh_id: data the column titles, rows [date, 营业额, 订单数, 客单价, 就餐人数,
     * 退款, 净营业额, 充值金额] (as text) per day up to today, and a last 合计 row; a range with no
     * sale, refund or recharge: no data and no rows.
     */
    private Reply dailyCheck(Request req) {
        String from = Reports.normDay(req.param("beginTime"));
        from = from.isEmpty() ? YearMonth.now().atDay(1).toString() : from;
        String to = Reports.normDay(req.param("endTime"));
        to = to.isEmpty() ? LocalDate.parse(from).plusMonths(1).minusDays(1).toString() : to;
        List<String> whIds = Accounts.storeIds(req);
        if (Reports.paidOrders(req, whIds, from, to).isEmpty() && Reports.refunds(req, whIds, from, to).isEmpty()
                && Reports.recharges(req, whIds, from, to).isEmpty()) {
            return Reply.ok();
        }
        List<Object> rows = new ArrayList<>();
        List<String> days = Reports.days(from, to);
        for (String d : days) {
            rows.add(check(req, whIds, d, d, d));
        }
        if (!days.isEmpty()) {
            rows.add(check(req, whIds, "合计", days.get(0), days.get(days.size() - 1)));
        }
        List<String> titles = Arrays.asList("日期", "营业额", "订单数", "客单价", "就餐人数", "退款", "净营业额", "充值金额");
        return Reply.ok(titles).rows(rows);
    }

    private static List<String> check(Request req, List<String> whIds, String label, String from, String to) {
        List<JSONObject> orders = Reports.paidOrders(req, whIds, from, to);
        double turnover = Store.sum(orders, "order_amount");
        double refund = 0;
        for (JSONObject[] r : Reports.refunds(req, whIds, from, to)) {
            refund += Store.num(r[0], "amount");
        }
        return Arrays.asList(label, Reports.money(turnover), String.valueOf(orders.size()),
                Reports.money(orders.isEmpty() ? 0 : turnover / orders.size()), String.valueOf(Store.distinct(orders, "user_id")),
                Reports.money(refund), Reports.money(turnover - refund), Reports.money(Store.sum(Reports.recharges(req, whIds, from, to), "amount")));
    }
}
