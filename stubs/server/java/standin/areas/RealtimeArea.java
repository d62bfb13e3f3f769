package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Store;

/**
 * The real-time dashboard of 工作台, all computed from the orders and recharges:
 * orders (order_id, org_id, wh_id, user_id, order_amount, order_status 200 = 交易完成,
 * dinner_type/dinner_type_name, order_type/order_type_name, pay_method_id/pay_method_name,
 * machine_id/machine_name, pay_time "yyyy-MM-dd HH:mm:ss") and recharges (org_id, wh_id,
 * user_id, amount, category, pay_method_name, recharge_time). A second figure is always the change
 * against the period just before, of the same length. The meal periods come from meal_types
 * (org_id, wh_id "" = every store, meal_type 1 早餐 2 午餐 3 晚餐 4 夜宵 5 副正餐, start_time,
 * end_time). Seed: realtime.json (orders, recharges); meal_types in main.json.
 */
public class RealtimeArea implements Area {
    static final String DONE = "200";

    @Override
    public void register(Routes r) {
        r.on("/mapp/realtime/getTurnoverAndRecharge", this::turnoverAndRecharge);
        r.on("/mapp/realtime/getRechargeDetail", this::rechargeDetail);
        r.on("/mapp/realtime/getTurnoverDetail", this::turnoverDetail);
        r.on("/mapp/realtime/getTurnoverByStore", this::turnoverByStore);
        r.on("/mapp/periodHint", this::periodHint);
    }

    /** [from, to] of the request (start_date/end_date, default today) and the period before it. */
    private static String[][] periods(Request req) {
        String today = LocalDate.now().toString();
        String from = req.param("start_date").isEmpty() ? today : req.param("start_date");
        String to = req.param("end_date").isEmpty() ? from : req.param("end_date");
        LocalDate f = LocalDate.parse(from);
        long days = ChronoUnit.DAYS.between(f, LocalDate.parse(to)) + 1;
        return new String[][]{{from, to}, {f.minusDays(days).toString(), f.minusDays(1).toString()}};
    }

    /** The finished orders of the session's company in the given stores and days. */
    public static List<JSONObject> orders(Request req, List<String> whIds, String from, String to) {
        List<JSONObject> rows = req.store().find("orders", o -> Store.text(o, "org_id").equals(req.orgId())
                && whIds.contains(Store.text(o, "wh_id")) && DONE.equals(Store.text(o, "order_status")));
        return Store.between(rows, "pay_time", from, to);
    }

    private static List<JSONObject> recharges(Request req, List<String> whIds, String from, String to) {
        List<JSONObject> rows = req.store().find("recharges", o -> Store.text(o, "org_id").equals(req.orgId())
                && (Store.text(o, "wh_id").isEmpty() || whIds.contains(Store.text(o, "wh_id"))));
        return Store.between(rows, "recharge_time", from, to);
    }

    /** Meal types the stores serve. */
    private static Set<String> mealTypes(Request req, List<String> whIds) {
        Set<String> out = new LinkedHashSet<>();
        for (JSONObject m : req.store().where("meal_types", "org_id", req.orgId())) {
            if (Store.text(m, "wh_id").isEmpty() || whIds.contains(Store.text(m, "wh_id"))) {
                out.add(Store.text(m, "meal_type"));
            }
        }
        return out;
    }

    private static int countMeal(List<JSONObject> orders, String type) {
        return Store.count(orders, o -> Store.text(o, "dinner_type").equals(type));
    }

    /** TurnoverJs of the orders. */
    private static JSONObject turnover(List<JSONObject> orders, Set<String> meals) {
        JSONObject t = new JSONObject(true);
        double sum = Store.sum(orders, "order_amount");
        t.put("order_number", orders.size());
        t.put("turnover", sum);
        t.put("total_revenue", sum);
        t.put("unitprice", orders.isEmpty() ? 0 : Store.round2(sum / orders.size()));
        t.put("user_number", Store.distinct(orders, "user_id"));
        t.put("breakfast_number", countMeal(orders, "1"));
        t.put("lunch_number", countMeal(orders, "2"));
        t.put("dinner_number", countMeal(orders, "3"));
        t.put("midnight_number", meals.contains("4") ? String.valueOf(countMeal(orders, "4")) : null);
        t.put("vicemeal_number", meals.contains("5") ? String.valueOf(countMeal(orders, "5")) : null);
        return t;
    }

    /** TurnoverJs of the recharges. */
    private static JSONObject recharge(List<JSONObject> rows) {
        JSONObject t = new JSONObject(true);
        double sum = Store.sum(rows, "amount");
        t.put("total_revenue", sum);
        t.put("turnover", sum);
        t.put("order_number", rows.size());
        t.put("user_number", Store.distinct(rows, "user_id"));
        t.put("unitprice", rows.isEmpty() ? 0 : Store.round2(sum / rows.size()));
        return t;
    }

    /** Field by field now - before, for the numbers; text counts likewise, null stays null. */
    private static JSONObject change(JSONObject now, JSONObject before) {
        JSONObject c = new JSONObject(true);
        for (String k : now.keySet()) {
            Object a = now.get(k);
            Object b = before.get(k);
            if (a == null) {
                c.put(k, null);
            } else if (a instanceof String) {
                c.put(k, String.valueOf(Integer.parseInt((String) a) - Integer.parseInt((String) b)));
            } else if (a instanceof Integer) {
                c.put(k, (Integer) a - ((Number) b).intValue());
            } else {
                c.put(k, Store.round2(((Number) a).doubleValue() - ((Number) b).doubleValue()));
            }
        }
        return c;
    }

    /**
     * wh_id ("" = every store of the user): data {turnoverData: [today, change against
     * yesterday], rechargeData: [today, change]} of TurnoverJs.
     */
    private Reply turnoverAndRecharge(Request req) {
        List<String> whIds = Accounts.storeIds(req);
        String today = LocalDate.now().toString();
        String yesterday = LocalDate.now().minusDays(1).toString();
        Set<String> meals = mealTypes(req, whIds);
        JSONObject turnoverToday = turnover(orders(req, whIds, today, today), meals);
        JSONObject turnoverYesterday = turnover(orders(req, whIds, yesterday, yesterday), meals);
        JSONObject rechargeToday = recharge(recharges(req, whIds, today, today));
        JSONObject rechargeYesterday = recharge(recharges(req, whIds, yesterday, yesterday));
        JSONObject data = new JSONObject(true);
        data.put("turnoverData", new JSONArray().fluentAdd(turnoverToday).fluentAdd(change(turnoverToday, turnoverYesterday)));
        data.put("rechargeData", new JSONArray().fluentAdd(rechargeToday).fluentAdd(change(rechargeToday, rechargeYesterday)));
        return Reply.ok(data);
    }

    /** Group keys of both periods, in first-seen order. */
    private static Set<String> keys(List<JSONObject> a, List<JSONObject> b, Function<JSONObject, String> key) {
        Set<String> out = new LinkedHashSet<>();
        for (JSONObject o : a) {
            out.add(key.apply(o));
        }
        for (JSONObject o : b) {
            out.add(key.apply(o));
        }
        return out;
    }

    private static List<JSONObject> only(List<JSONObject> rows, String field, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : rows) {
            if (Store.text(o, field).equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    /**
     * start_date, end_date: data [RechargeDetailJs {itemName (category), total_amount,
     * yes_total_amount (change), itemList [{name (pay method), amount, order_number, unitprice,
     * yes_amount, yes_order_number, yes_unitprice}]}].
     */
    private Reply rechargeDetail(Request req) {
        String[][] p = periods(req);
        List<String> whIds = Accounts.storeIds(req);
        List<JSONObject> now = recharges(req, whIds, p[0][0], p[0][1]);
        List<JSONObject> before = recharges(req, whIds, p[1][0], p[1][1]);
        JSONArray out = new JSONArray();
        for (String category : keys(now, before, o -> Store.text(o, "category"))) {
            List<JSONObject> n = only(now, "category", category);
            List<JSONObject> b = only(before, "category", category);
            JSONObject item = new JSONObject(true);
            item.put("itemName", category);
            item.put("total_amount", Store.sum(n, "amount"));
            item.put("yes_total_amount", Store.round2(Store.sum(n, "amount") - Store.sum(b, "amount")));
            JSONArray list = new JSONArray();
            for (String method : keys(n, b, o -> Store.text(o, "pay_method_name"))) {
                JSONObject rn = recharge(only(n, "pay_method_name", method));
                JSONObject rb = recharge(only(b, "pay_method_name", method));
                JSONObject e = new JSONObject(true);
                e.put("name", method);
                e.put("amount", rn.get("total_revenue"));
                e.put("order_number", rn.get("order_number"));
                e.put("unitprice", rn.get("unitprice"));
                e.put("yes_amount", Store.round2(rn.getDoubleValue("total_revenue") - rb.getDoubleValue("total_revenue")));
                e.put("yes_order_number", rn.getIntValue("order_number") - rb.getIntValue("order_number"));
                e.put("yes_unitprice", Store.round2(rn.getDoubleValue("unitprice") - rb.getDoubleValue("unitprice")));
                list.add(e);
            }
            item.put("itemList", list);
            out.add(item);
        }
        return Reply.ok(out);
    }

    /** One ListTurnoverDetailJs: the orders grouped by a field, summed (or counted as diners). */
    private static JSONObject detail(String itemName, List<JSONObject> now, List<JSONObject> before,
                                     String typeField, String nameField, boolean diners) {
        JSONObject item = new JSONObject(true);
        item.put("itemName", itemName);
        JSONArray list = new JSONArray();
        for (String type : keys(now, before, o -> Store.text(o, typeField))) {
            List<JSONObject> n = only(now, typeField, type);
            List<JSONObject> b = only(before, typeField, type);
            double vn = diners ? Store.distinct(n, "user_id") : Store.sum(n, "order_amount");
            double vb = diners ? Store.distinct(b, "user_id") : Store.sum(b, "order_amount");
            JSONObject e = new JSONObject(true);
            e.put("type", type);
            e.put("name", Store.text(n.isEmpty() ? b.get(0) : n.get(0), nameField));
            e.put("value", String.format("%.2f", vn));
            e.put("sequential", String.format("%.2f", vn - vb));
            if ("machine_id".equals(typeField)) {
                e.put("machine_id", type);
            }
            list.add(e);
        }
        item.put("list", list);
        return item;
    }

    /**
     * start_date, end_date, wh_id: data [ListTurnoverDetailJs {itemName, list [TurnoverDetailJs
     * {name, value, sequential (change), type, machine_id}]}] for 餐别金额, 餐别人数, 订单类型,
     * 支付方式, 收银终端.
     */
    private Reply turnoverDetail(Request req) {
        String[][] p = periods(req);
        List<String> whIds = Accounts.storeIds(req);
        List<JSONObject> now = orders(req, whIds, p[0][0], p[0][1]);
        List<JSONObject> before = orders(req, whIds, p[1][0], p[1][1]);
        JSONArray out = new JSONArray();
        out.add(detail("餐别金额", now, before, "dinner_type", "dinner_type_name", false));
        out.add(detail("餐别人数", now, before, "dinner_type", "dinner_type_name", true));
        out.add(detail("订单类型", now, before, "order_type", "order_type_name", false));
        out.add(detail("支付方式", now, before, "pay_method_id", "pay_method_name", false));
        out.add(detail("收银终端", now, before, "machine_id", "machine_name", false));
        return Reply.ok(out);
    }

    /**
     * start_date, end_date: data [TurnoverStoreJs {store_id, store_name, list [now, change]}] for
     * every store of the user.
     */
    private Reply turnoverByStore(Request req) {
        String[][] p = periods(req);
        JSONArray out = new JSONArray();
        for (JSONObject s : Accounts.stores(req.store(), req.userId(), req.orgId())) {
            List<String> one = new ArrayList<>();
            one.add(Store.text(s, "wh_id"));
            Set<String> meals = mealTypes(req, one);
            JSONObject now = turnover(orders(req, one, p[0][0], p[0][1]), meals);
            JSONObject before = turnover(orders(req, one, p[1][0], p[1][1]), meals);
            JSONObject e = new JSONObject(true);
            e.put("store_id", s.get("wh_id"));
            e.put("store_name", s.get("wh_name"));
            e.put("list", new JSONArray().fluentAdd(now).fluentAdd(change(now, before)));
            out.add(e);
        }
        return Reply.ok(out);
    }

    /**
     * data: the meal period now and the next one, as ["当前…", "下一…"]; plain text when the
     * stores have no meal periods.
     */
    private Reply periodHint(Request req) {
        List<String> whIds = Accounts.storeIds(req);
        List<JSONObject> meals = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (JSONObject m : req.store().where("meal_types", "org_id", req.orgId())) {
            if ((Store.text(m, "wh_id").isEmpty() || whIds.contains(Store.text(m, "wh_id"))) && seen.add(Store.text(m, "meal_type"))) {
                meals.add(m);
            }
        }
        if (meals.isEmpty()) {
            return Reply.ok("暂未设置餐别时段");
        }
        meals.sort((a, b) -> Store.text(a, "start_time").compareTo(Store.text(b, "start_time")));
        String now = LocalTime.now().toString().substring(0, 5);
        JSONObject current = null;
        JSONObject next = null;
        for (JSONObject m : meals) {
            if (Store.text(m, "start_time").compareTo(now) <= 0 && Store.text(m, "end_time").compareTo(now) >= 0) {
                current = m;
            } else if (next == null && Store.text(m, "start_time").compareTo(now) > 0) {
                next = m;
            }
        }
        JSONArray hint = new JSONArray();
        hint.add(current == null ? "当前为非营业时段" : "当前餐别：" + span(current));
        hint.add(next == null ? "今日餐别已全部结束" : "下一餐别：" + span(next));
        return Reply.ok(hint);
    }

    private static String span(JSONObject meal) {
        return Store.text(meal, "meal_type_name") + "（" + Store.text(meal, "start_time") + "-" + Store.text(meal, "end_time") + "）";
    }
}
