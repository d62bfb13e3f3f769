package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.core.Request;
import standin.core.Store;

/**
 * What the report screens compute from: the shared orders, order_lines,
 * order_refunds and recharges, read the same way by every report.
 * <ul>
 * <li>A paid order has a pay_time and is not unpaid or cancelled (order_status 10, 11, 12, 301);
 * its day is the pay_time's day, its amount order_amount. Refunds are the order_refunds rows, on
 * their refund_time's day.</li>
 * <li>A booking (an order with reserve_date) is income of its meal day: paid on an earlier day it is
 * 补计前期收入 of the meal day, not 营业额 of the pay day.</li>
 * <li>The window (窗口) of an order is where its cash register stands ("machine_windows": org_id,
 * wh_id, machine_id, window_name), else the machine_group of its machine in "machines", else its
 * machine_name, else 线上订单 (orders that no cash register took).</li>
 * </ul>
 */
public final class Reports {
    private Reports() {
    }

    /** Order states that are not (yet) paid. */
    static final List<Integer> UNPAID = Arrays.asList(10, 11, 12, 301);
    /** Order states in which the eater has had the meal. */
    static final List<Integer> TAKEN = Arrays.asList(200, 201, 250);
    static final String ONLINE_WINDOW = "线上订单";

    public static String today() {
        return LocalDate.now().toString();
    }

    static String day(String dateTime) {
        return dateTime == null || dateTime.length() < 10 ? (dateTime == null ? "" : dateTime) : dateTime.substring(0, 10);
    }

    /** A date the app sends as yyyy/MM/dd, yyyy-M-d or yyyy-MM-dd, as yyyy-MM-dd ("" stays ""). */
    static String normDay(String s) {
        if (s == null || s.trim().isEmpty()) {
            return "";
        }
        String[] p = s.trim().replace('/', '-').split("[- ]");
        if (p.length < 3) {
            return s.trim();
        }
        return String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    /** yyyy-M or yyyy-MM (or a day in it) as a YearMonth, or null when it is none. */
    static YearMonth month(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        String[] p = s.trim().replace('/', '-').split("-");
        try {
            return p.length < 2 ? null : YearMonth.of(Integer.parseInt(p[0]), Integer.parseInt(p[1].trim().split(" ")[0]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The month of s, else this month. */
    static YearMonth monthOrNow(String s) {
        YearMonth m = month(s);
        return m == null ? YearMonth.now() : m;
    }

    /** Every day from..to (yyyy-MM-dd), not past today. */
    static List<String> days(String from, String to) {
        List<String> out = new ArrayList<>();
        if (from.isEmpty() || to.isEmpty()) {
            return out;
        }
        LocalDate end = LocalDate.parse(to);
        if (end.isAfter(LocalDate.now())) {
            end = LocalDate.now();
        }
        for (LocalDate d = LocalDate.parse(from); !d.isAfter(end); d = d.plusDays(1)) {
            out.add(d.toString());
        }
        return out;
    }

    /** Every month from..to (yyyy-MM), not past this month. */
    static List<String> months(YearMonth from, YearMonth to) {
        List<String> out = new ArrayList<>();
        if (from == null || to == null) {
            return out;
        }
        YearMonth end = to.isAfter(YearMonth.now()) ? YearMonth.now() : to;
        for (YearMonth m = from; !m.isAfter(end); m = m.plusMonths(1)) {
            out.add(m.toString());
        }
        return out;
    }

    static String money(double v) {
        return String.format("%.2f", Store.round2(v));
    }

    static boolean paid(JSONObject o) {
        return !Store.text(o, "pay_time").isEmpty() && !UNPAID.contains(Orders.status(o));
    }

    /** The paid orders of the session's company in the given stores (all days). */
    static List<JSONObject> paidOrders(Request req, List<String> whIds) {
        return req.store().find("orders", o -> Store.text(o, "org_id").equals(req.orgId())
                && whIds.contains(Store.text(o, "wh_id")) && paid(o));
    }

    /** The paid orders of the stores whose pay day is within from..to. */
    static List<JSONObject> paidOrders(Request req, List<String> whIds, String from, String to) {
        return Store.between(paidOrders(req, whIds), "pay_time", from, to);
    }

    /** The day an order counts as income: its meal day for a booking, else its pay day. */
    static String incomeDay(JSONObject o) {
        String reserve = day(Store.text(o, "reserve_date"));
        return reserve.isEmpty() ? day(Store.text(o, "pay_time")) : reserve;
    }

    /** The refunds (order_refunds rows) of the stores within from..to, each with its order. */
    static List<JSONObject[]> refunds(Request req, List<String> whIds, String from, String to) {
        List<JSONObject[]> out = new ArrayList<>();
        List<JSONObject> rows = Store.between(req.store().find("order_refunds", r -> Store.text(r, "org_id").equals(req.orgId())
                && whIds.contains(Store.text(r, "wh_id"))), "refund_time", from, to);
        for (JSONObject r : rows) {
            out.add(new JSONObject[]{r, req.store().one("orders", "order_no", Store.text(r, "order_no"), "org_id", req.orgId())});
        }
        return out;
    }

    /** The recharges of the company in the stores (those of no store count for all) within from..to. */
    static List<JSONObject> recharges(Request req, List<String> whIds, String from, String to) {
        return Store.between(req.store().find("recharges", r -> Store.text(r, "org_id").equals(req.orgId())
                && (Store.text(r, "wh_id").isEmpty() || whIds.contains(Store.text(r, "wh_id")))), "recharge_time", from, to);
    }

    static String window(Store store, JSONObject order) {
        String machineId = Store.text(order, "machine_id");
        if (!machineId.isEmpty()) {
            JSONObject w = store.one("machine_windows", "machine_id", machineId, "org_id", Store.text(order, "org_id"));
            if (w != null) {
                return Store.text(w, "window_name");
            }
            JSONObject m = store.one("machines", "machine_id", machineId);
            if (m != null && !Store.text(m, "machine_group").isEmpty()) {
                return Store.text(m, "machine_group");
            }
        }
        String name = Store.text(order, "machine_name");
        return name.isEmpty() ? ONLINE_WINDOW : name;
    }

    /** Lines with qty, amount and refunds of a list of orders. */
    static List<JSONObject> lines(Store store, List<JSONObject> orders) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : orders) {
            out.addAll(Orders.lines(store, o));
        }
        return out;
    }

    static Map<String, List<JSONObject>> byDay(List<JSONObject> rows, String field) {
        Map<String, List<JSONObject>> out = new LinkedHashMap<>();
        for (JSONObject r : rows) {
            out.computeIfAbsent(day(Store.text(r, field)), k -> new ArrayList<>()).add(r);
        }
        return out;
    }

    /** The stores a report covers, wh_id/store_id/storeId or all of the user's, by id with their names. */
    static Map<String, String> storeNames(Request req) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String id : Accounts.storeIds(req)) {
            out.put(id, Orders.storeName(req.store(), id));
        }
        return out;
    }

    /** The JSON body's "query" conditions [{fieldName, operator Equal/Like, fieldValue}] hold for the row. */
    static boolean query(JSONObject body, JSONObject row) {
        JSONArray q = body.getJSONArray("query");
        if (q == null) {
            return true;
        }
        for (Object o : q) {
            JSONObject c = (JSONObject) o;
            String want = Store.text(c, "fieldValue");
            if (want.isEmpty()) {
                continue;
            }
            String have = Store.text(row, Store.text(c, "fieldName"));
            if ("Like".equalsIgnoreCase(Store.text(c, "operator")) ? !have.contains(want) : !have.equals(want)) {
                return false;
            }
        }
        return true;
    }

    /** Sorts rows by a numeric (else text) field, asc or desc; no field or type keeps the order. */
    static void sort(List<JSONObject> rows, String field, String type) {
        if (field == null || field.isEmpty() || type == null || type.isEmpty()) {
            return;
        }
        int sign = "desc".equalsIgnoreCase(type) ? -1 : 1;
        rows.sort((a, b) -> {
            try {
                return sign * Double.compare(Store.num(a, field), Store.num(b, field));
            } catch (NumberFormatException e) {
                return sign * Store.text(a, field).compareTo(Store.text(b, field));
            }
        });
    }
}
