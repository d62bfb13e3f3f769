package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.core.Reply;
import standin.core.Request;
import standin.core.Store;

/**
 * The tables of scan-code ordering (扫码点餐) and their orders.
 *
 * - "dining_tables": table_id, org_id, wh_id, region_id, table_number, seats, num_of_meal (the
 *   diners seated), ordering / callservice / urgeing (0/1, set from the diners' phones), urge_count,
 *   open_date. "table_regions": region_id, org_id, wh_id, region_name, sort.
 * - "codeorder_settings": wh_id, is_earlier_pay (1 = pay before the dishes come), seat_fee (餐位费
 *   per diner; 0 = none).
 * - A table's orders are shared "orders" rows with order_type 12 (扫码点餐), table_id,
 *   table_number, is_empty_table (1 while the order is on the table, 2 once the table is cleared),
 *   preferential, payments [pay_method_id, pay_type_name, wallet_name, pay_amount, pay_date]. Their
 *   "order_lines" carry progress (0 waiting, 1 served; the app shows -1 returned, -2 cancelled), refund_qty, member_price
 *   and seat_fee (true for the 餐位费 line, which has no item_id).
 * - "table_cash_flows": flow_id, wh_id, order_id, order_no, user_id / user_truename (the cashier),
 *   pay_method_id, direction in/out, amount, flow_time — the money taken and paid back, which the
 *   shift handover adds up.
 * Pay methods: 1 微信, 2 支付宝, 3 钱包, 4 现金.
 */
final class Tables {
    private Tables() {
    }

    static final int TYPE = 12;

    static String methodName(int id) {
        switch (id) {
            case 1: return "微信支付";
            case 2: return "支付宝支付";
            case 3: return "会员钱包";
            case 4: return "现金支付";
            default: return "其他";
        }
    }

    /** The names the handover screen knows the methods by. */
    static String methodShortName(int id) {
        switch (id) {
            case 1: return "微信";
            case 2: return "支付宝";
            case 3: return "钱包";
            case 4: return "现金";
            default: return "其他";
        }
    }

    static JSONObject settings(Store store, String whId) {
        JSONObject s = store.one("codeorder_settings", "wh_id", whId);
        if (s == null) {
            s = new JSONObject(true);
            s.put("wh_id", whId);
            s.put("is_earlier_pay", 0);
            s.put("seat_fee", 0);
        }
        return s;
    }

    static JSONObject table(Request req, String tableId) {
        JSONObject t = tableId == null || tableId.isEmpty() ? null : req.store().one("dining_tables", "table_id", tableId);
        return t != null && Store.text(t, "org_id").equals(req.orgId()) ? t : null;
    }

    static List<JSONObject> tables(Request req, String whId) {
        List<JSONObject> out = req.store().where("dining_tables", "org_id", req.orgId(), "wh_id", whId);
        out.sort(Comparator.comparing((JSONObject t) -> Store.text(t, "table_number")));
        return out;
    }

    static List<JSONObject> regions(Request req, String whId) {
        List<JSONObject> out = req.store().where("table_regions", "org_id", req.orgId(), "wh_id", whId);
        out.sort(Comparator.comparingDouble(r -> Store.num(r, "sort")));
        return out;
    }

    /** The store's regions (wh_id / storeId) as both table screens list them: rows {region_id, region_name}. */
    static Reply regionRows(Request req) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : regions(req, req.whId())) {
            JSONObject o = new JSONObject(true);
            o.put("region_id", r.get("region_id"));
            o.put("region_name", r.get("region_name"));
            out.add(o);
        }
        return Reply.ok().rows(out);
    }

    /** A table order of the company by order_no (or order_id). */
    static JSONObject order(Request req, String orderNo) {
        for (JSONObject o : req.store().all("orders")) {
            if (Store.num(o, "order_type") == TYPE && Store.text(o, "org_id").equals(req.orgId())
                    && !orderNo.isEmpty() && (orderNo.equals(Store.text(o, "order_no")) || orderNo.equals(Store.text(o, "order_id")))) {
                return o;
            }
        }
        return null;
    }

    /** The orders on a table now (not cleared, not cancelled), oldest first. */
    static List<JSONObject> openOrders(Store store, String tableId) {
        List<JSONObject> out = store.find("orders", o -> Store.num(o, "order_type") == TYPE
                && Store.text(o, "table_id").equals(tableId) && Store.num(o, "is_empty_table") == 1
                && Orders.status(o) != 301);
        out.sort(Comparator.comparing(Orders::orderDate));
        return out;
    }

    static List<JSONObject> lines(Store store, JSONObject order) {
        return Orders.lines(store, order);
    }

    static int left(JSONObject line) {
        return (int) (Store.num(line, "qty") - Store.num(line, "refund_qty"));
    }

    static boolean unserved(JSONObject line) {
        return left(line) > 0 && Store.num(line, "progress") < 1;
    }

    static boolean hasUnserved(Store store, JSONObject order) {
        int st = Orders.status(order);
        if (st == 260 || st == 301) {
            return false;
        }
        for (JSONObject l : lines(store, order)) {
            if (unserved(l)) {
                return true;
            }
        }
        return false;
    }

    /** What the order's lines still come to, at sale price (member = at member price). */
    static double linesTotal(Store store, JSONObject order, boolean member) {
        double s = 0;
        for (JSONObject l : lines(store, order)) {
            double price = member && l.containsKey("member_price") ? Store.num(l, "member_price") : Store.num(l, "unit_price");
            s += left(l) * price;
        }
        return Store.round2(s);
    }

    static boolean unpaid(JSONObject order) {
        return Orders.status(order) == 10;
    }

    static int minutesSince(String time) {
        if (time == null || time.length() < 19) {
            return 0;
        }
        return (int) Math.max(0, Devices.seconds(time, LocalDateTime.now().format(Devices.TIME)) / 60);
    }

    /** TableStatusBean: the table's flags worked out from its orders and its diners' calls. */
    static JSONObject status(Store store, JSONObject table) {
        List<JSONObject> orders = openOrders(store, Store.text(table, "table_id"));
        boolean waiting = false;
        boolean notPaying = false;
        for (JSONObject o : orders) {
            waiting |= hasUnserved(store, o);
            notPaying |= unpaid(o);
        }
        boolean seated = Store.num(table, "num_of_meal") > 0 || Store.num(table, "ordering") == 1;
        JSONObject s = new JSONObject(true);
        s.put("empty", orders.isEmpty() && !seated ? 1 : 0);
        s.put("callservice", Store.num(table, "callservice") == 1 ? 1 : 0);
        s.put("ordering", Store.num(table, "ordering") == 1 ? 1 : 0);
        s.put("waiting", waiting ? 1 : 0);
        s.put("dining", !orders.isEmpty() && !waiting ? 1 : 0);
        s.put("urgeing", waiting && Store.num(table, "urgeing") == 1 ? 1 : 0);
        s.put("yes_paying", !orders.isEmpty() && !notPaying ? 1 : 0);
        s.put("not_paying", notPaying ? 1 : 0);
        return s;
    }

    /** The status filter bits of the table screen: 1 empty, 2 calling, 4 ordering, 8 waiting, 16 dining, 32 urging. */
    static int bits(JSONObject status) {
        int b = 0;
        b |= status.getIntValue("empty") == 1 ? 1 : 0;
        b |= status.getIntValue("callservice") == 1 ? 2 : 0;
        b |= status.getIntValue("ordering") == 1 ? 4 : 0;
        b |= status.getIntValue("waiting") == 1 ? 8 : 0;
        b |= status.getIntValue("dining") == 1 ? 16 : 0;
        b |= status.getIntValue("urgeing") == 1 ? 32 : 0;
        return b;
    }

    static String orderNos(List<JSONObject> orders) {
        List<String> nos = new ArrayList<>();
        for (JSONObject o : orders) {
            nos.add(Store.text(o, "order_no"));
        }
        return String.join(",", nos);
    }

    /** TableOrdersBean: the table's open orders, minutes since the first, dishes served of all. */
    static JSONObject ordersSummary(Store store, List<JSONObject> orders) {
        if (orders.isEmpty()) {
            return null;
        }
        int total = 0;
        int served = 0;
        for (JSONObject o : orders) {
            for (JSONObject l : lines(store, o)) {
                if (Store.text(l, "item_id").isEmpty()) {
                    continue;
                }
                total += left(l);
                served += Store.num(l, "progress") >= 1 ? left(l) : 0;
            }
        }
        String first = Orders.orderDate(orders.get(0));
        JSONObject s = new JSONObject(true);
        s.put("order_nos", orderNos(orders));
        s.put("minutes", minutesSince(first));
        s.put("already_serving", served);
        s.put("total_sku", total);
        s.put("min_date", first);
        return s;
    }

    /** Clears a table: its unpaid orders are cancelled, every order leaves it, its diners' calls end. */
    static void clear(Store store, JSONObject table) {
        for (JSONObject o : openOrders(store, Store.text(table, "table_id"))) {
            if (unpaid(o)) {
                Orders.setStatus(o, 301);
            }
            o.put("is_empty_table", 2);
        }
        table.put("num_of_meal", 0);
        table.put("ordering", 0);
        table.put("callservice", 0);
        table.put("urgeing", 0);
        table.put("urge_count", 0);
        table.put("open_date", "");
    }

    /** A short list of the order's dishes, as the order lists show it. */
    static String summary(Store store, JSONObject order) {
        List<String> names = new ArrayList<>();
        int count = 0;
        for (JSONObject l : lines(store, order)) {
            if (Store.text(l, "item_id").isEmpty()) {
                continue;
            }
            count += left(l);
            if (names.size() < 3) {
                names.add(Store.text(l, "item_name"));
            }
        }
        return String.join("、", names) + (names.isEmpty() ? "" : " ") + "共" + count + "份";
    }

    /** TableOrderLineBean: the line as it stands (qty and amount less what was returned; progress -1 all returned, -2 order cancelled). */
    static JSONObject lineBean(JSONObject order, JSONObject l) {
        JSONObject o = new JSONObject(true);
        o.put("line_id", l.get("line_id"));
        o.put("item_id", Store.text(l, "item_id"));
        o.put("item_name", l.get("item_name"));
        o.put("qty", left(l));
        o.put("unit_price", Store.num(l, "unit_price"));
        o.put("amount", Store.round2(left(l) * Store.num(l, "unit_price")));
        o.put("progress", left(l) <= 0 ? -1 : Orders.status(order) == 301 ? -2 : (int) Store.num(l, "progress"));
        o.put("order_status", left(l) <= 0 ? 260 : Orders.status(order));
        o.put("choiseqty", 0);
        return o;
    }

    static JSONArray payments(JSONObject order) {
        JSONArray p = order.getJSONArray("payments");
        return p == null ? new JSONArray() : p;
    }

    /** Records money taken (in) or paid back (out) by the cashier of the request. */
    static void flow(Request req, JSONObject order, int methodId, String direction, double amount) {
        JSONObject user = req.user();
        JSONObject f = new JSONObject(true);
        f.put("wh_id", order.get("wh_id"));
        f.put("order_id", order.get("order_id"));
        f.put("order_no", order.get("order_no"));
        f.put("user_id", req.userId());
        f.put("user_truename", user == null ? "" : user.get("user_name"));
        f.put("pay_method_id", methodId);
        f.put("direction", direction);
        f.put("amount", Store.round2(amount));
        f.put("flow_time", Devices.now());
        req.store().insert("table_cash_flows", "flow_id", f);
    }

    /** The status a paid order has: waiting for dishes (20) until every dish is served (200). */
    static void afterServing(Store store, JSONObject order) {
        int st = Orders.status(order);
        boolean waiting = hasUnserved(store, order);
        if (st == 20 && !waiting) {
            Orders.setStatus(order, 200);
        } else if (st == 200 && waiting) {
            Orders.setStatus(order, 20);
        }
    }
}
