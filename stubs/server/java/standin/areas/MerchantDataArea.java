package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Store;

/**
 * 商户门店数据: the stores of every company of the user with their devices and takings,
 * per month or per day, from the shared stores, machines (machine_type_name; active_date, else
 * created_date, else the store's created_date, is when it was put to work) and the paid orders
 * (see {@link Reports}). A device is active in a period when an order or an order line of the
 * period names it; 净营业额 is what the period's orders took less their refunds. A store's 开业时间
 * is the day of its first paid order. Own rows: store_regions (wh_id, code_prov, name_prov,
 * city_code, city_name) and store_cares (user_id, store_id: the stores the user follows).
 */
public class MerchantDataArea implements Area {
    private static final String P = "/mapp/businessMachineActiveStatistics";

    @Override
    public void register(Routes r) {
        r.on(P + "/getByMonth", this::byMonth);
        r.on(P + "/getByDate", this::byDate);
        r.on(P + "/getStoreProvince", this::provinces);
        r.on(P + "/addUsercareStore", this::care);
        r.on(P + "/deleteByStoreAndUser", this::uncare);
    }

    /** Every store of every company the user belongs to. */
    private static List<JSONObject> stores(Request req) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : Accounts.memberships(req.store(), req.userId())) {
            out.addAll(Accounts.stores(req.store(), req.userId(), Store.text(m, "org_id")));
        }
        return out;
    }

    private static List<JSONObject> machines(Request req, JSONObject s) {
        return req.store().where("machines", "wh_id", Store.text(s, "wh_id"), "org_id", Store.text(s, "org_id"));
    }

    private static List<String> machineTypes(Request req, List<JSONObject> stores) {
        Set<String> out = new LinkedHashSet<>();
        for (JSONObject s : stores) {
            for (JSONObject m : machines(req, s)) {
                out.add(Store.text(m, "machine_type_name"));
            }
        }
        return new ArrayList<>(out);
    }

    private static List<String> orderTypes(Request req, List<JSONObject> stores) {
        Map<Integer, String> out = new java.util.TreeMap<>();
        for (JSONObject s : stores) {
            for (JSONObject o : paid(req, s)) {
                out.put((int) Store.num(o, "order_type"), Store.text(o, "order_type_name"));
            }
        }
        return new ArrayList<>(out.values());
    }

    private static List<JSONObject> paid(Request req, JSONObject s) {
        return req.store().find("orders", o -> Store.text(o, "org_id").equals(Store.text(s, "org_id"))
                && Store.text(o, "wh_id").equals(Store.text(s, "wh_id")) && Reports.paid(o));
    }

    /** PosHeaderJs groups: 设备数量 and 活跃设备 by machine type, 净营业额 by order type. */
    private static JSONArray header(List<String> types, List<String> orderTypes) {
        JSONArray out = new JSONArray();
        out.add(headerGroup("设备数量", "machine_", types));
        out.add(headerGroup("活跃设备", "active_", types));
        out.add(headerGroup("净营业额", "turnover_", orderTypes));
        return out;
    }

    private static JSONObject headerGroup(String name, String code, List<String> details) {
        JSONArray list = new JSONArray();
        for (String d : details) {
            JSONObject o = new JSONObject(true);
            o.put("header_code", code + d);
            o.put("header_name", d);
            o.put("number", 0);
            list.add(o);
        }
        JSONObject g = new JSONObject(true);
        g.put("header_name", name);
        g.put("detailList", list);
        g.put("detailNames", details);
        return g;
    }

    private static String createdDay(JSONObject s) {
        return Reports.day(Store.text(s, "created_date"));
    }

    private static String startDay(Request req, JSONObject s) {
        String first = "";
        for (JSONObject o : paid(req, s)) {
            String d = Reports.day(Store.text(o, "pay_time"));
            if (first.isEmpty() || d.compareTo(first) < 0) {
                first = d;
            }
        }
        return first;
    }

    private static String activeSince(JSONObject store, JSONObject machine) {
        String d = Reports.day(Store.text(machine, "active_date"));
        d = d.isEmpty() ? Reports.day(Store.text(machine, "created_date")) : d;
        return d.isEmpty() ? createdDay(store) : d;
    }

    /** The ids of the store's machines named by an order or order line paid within from..to. */
    private static Set<String> activeMachines(Request req, JSONObject s, List<JSONObject> orders) {
        Set<String> out = new LinkedHashSet<>();
        for (JSONObject o : orders) {
            out.add(Store.text(o, "machine_id"));
            for (JSONObject l : Orders.lines(req.store(), o)) {
                out.add(Store.text(l, "machine_id"));
            }
        }
        Set<String> ids = new LinkedHashSet<>();
        for (JSONObject m : machines(req, s)) {
            if (out.contains(Store.text(m, "machine_id"))) {
                ids.add(Store.text(m, "machine_id"));
            }
        }
        return ids;
    }

    private static boolean cared(Request req, JSONObject s) {
        return req.store().one("store_cares", "user_id", req.userId(), "store_id", Store.text(s, "wh_id")) != null;
    }

    /** PosBusinessJs of a store over from..to (its figures, the lists by type and valueList). */
    private static JSONObject storeRow(Request req, JSONObject s, String label, String from, String to, List<String> types, List<String> orderTypes) {
        List<JSONObject> orders = Store.between(paid(req, s), "pay_time", from, to);
        double turnover = Store.sum(orders, "order_amount");
        double refunds = 0;
        for (JSONObject o : orders) {
            refunds += Orders.refunded(o);
        }
        List<JSONObject> machines = machines(req, s);
        Set<String> active = activeMachines(req, s, orders);
        JSONObject org = req.store().one("orgs", "org_id", Store.text(s, "org_id"));
        JSONObject row = new JSONObject(true);
        row.put("business_date", label);
        row.put("org_id", Store.text(s, "org_id"));
        row.put("org_name", org == null ? "" : Store.text(org, "org_name"));
        row.put("store_id", Store.text(s, "wh_id"));
        row.put("store_name", Store.text(s, "wh_name"));
        row.put("device_address", Store.text(s, "device_address"));
        row.put("created_date", createdDay(s));
        row.put("start_day", startDay(req, s));
        row.put("care_store", cared(req, s));
        row.put("order_number", orders.size());
        row.put("user_number", Store.distinct(orders, "user_id"));
        row.put("total_turnover", turnover);
        row.put("net_turnover", Store.round2(turnover - refunds));
        row.put("total_number", machines.size());
        row.put("total_active_number", active.size());
        row.put("avg_machine_turnover", active.isEmpty() ? 0 : Store.round2(turnover / active.size()));
        JSONArray all = new JSONArray();
        JSONArray act = new JSONArray();
        JSONArray byType = new JSONArray();
        List<String> values = new ArrayList<>();
        for (String t : types) {
            int n = 0;
            int a = 0;
            for (JSONObject m : machines) {
                if (t.equals(Store.text(m, "machine_type_name"))) {
                    n++;
                    a += active.contains(Store.text(m, "machine_id")) ? 1 : 0;
                }
            }
            all.add(typeValue(label, s, t, n));
            act.add(typeValue(label, s, t, a));
            values.add(String.valueOf(n));
        }
        for (Object a : act) {
            values.add(String.valueOf(((JSONObject) a).getIntValue("value")));
        }
        double net = 0;
        for (String t : orderTypes) {
            double v = 0;
            for (JSONObject o : orders) {
                v += t.equals(Store.text(o, "order_type_name")) ? Store.num(o, "order_amount") - Orders.refunded(o) : 0;
            }
            net += v;
            byType.add(typeValue(label, s, t, Store.round2(v)));
            values.add(Reports.money(v));
        }
        byType.add(typeValue(label, s, "总计", Store.round2(net)));
        row.put("machineTypeNumberList", all);
        row.put("acitveMachineTypeNumberList", act);
        row.put("orderTypeNetTurnoverList", byType);
        row.put("valueList", values);
        return row;
    }

    private static JSONObject typeValue(String label, JSONObject s, String type, double value) {
        JSONObject o = new JSONObject(true);
        o.put("business_date", label);
        o.put("org_id", Store.text(s, "org_id"));
        o.put("store_id", Store.text(s, "wh_id"));
        o.put("type_name", type);
        o.put("value", value);
        return o;
    }

    private static double num(Request req, String name, double def) {
        try {
            return req.param(name).isEmpty() ? def : Double.parseDouble(req.param(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * month (yyyy-MM) or start_date/end_date (yyyy/MM/dd), store_name, org_name, createStartDate/
     * createEndDate, avtiveNumberStart/activeNumberEnd, totalTurnoverStart/End, avgTurnoverStart/End,
     * care_store, code_prov (a, b), city_code, orderfield (total_turnover, total_active_number,
     * total_number), ordertype, page, limit: data the header groups, rows PosBusinessJs per store,
     * extraData PosBusinessTitleJs of all the stores that pass.
     */
    private Reply byMonth(Request req) {
        YearMonth ym = Reports.month(req.param("month"));
        ym = ym == null ? YearMonth.now() : ym;
        String from = Reports.normDay(req.param("start_date"));
        String to = Reports.normDay(req.param("end_date"));
        if (from.isEmpty() || to.isEmpty()) {
            from = ym.atDay(1).toString();
            to = ym.atEndOfMonth().toString();
        }
        String createFrom = Reports.normDay(req.param("createStartDate"));
        String createTo = Reports.normDay(req.param("createEndDate"));
        List<String> provinces = new ArrayList<>();
        for (String c : req.param("code_prov").split(",")) {
            if (!c.trim().isEmpty()) {
                provinces.add(c.trim());
            }
        }
        String city = req.param("city_code");
        List<JSONObject> stores = new ArrayList<>();
        for (JSONObject s : stores(req)) {
            JSONObject org = req.store().one("orgs", "org_id", Store.text(s, "org_id"));
            JSONObject region = req.store().one("store_regions", "wh_id", Store.text(s, "wh_id"));
            if ((!req.param("store_name").isEmpty() && !Store.text(s, "wh_name").contains(req.param("store_name")))
                    || (!req.param("org_name").isEmpty() && (org == null || !Store.text(org, "org_name").contains(req.param("org_name"))))
                    || (!createFrom.isEmpty() && createdDay(s).compareTo(createFrom) < 0)
                    || (!createTo.isEmpty() && createdDay(s).compareTo(createTo) > 0)
                    || ("true".equals(req.param("care_store")) && !cared(req, s))
                    || (!provinces.isEmpty() && (region == null || !provinces.contains(Store.text(region, "code_prov"))))
                    || (!city.isEmpty() && (region == null || city.length() < 4 || !Store.text(region, "city_code").startsWith(city.substring(0, 4))))) {
                continue;
            }
            stores.add(s);
        }
        List<String> types = machineTypes(req, stores);
        List<String> orderTypes = orderTypes(req, stores);
        String label = req.param("start_date").isEmpty() ? ym.toString() : from + "~" + to;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : stores) {
            JSONObject row = storeRow(req, s, label, from, to, types, orderTypes);
            if (row.getIntValue("total_active_number") < num(req, "avtiveNumberStart", 0)
                    || row.getIntValue("total_active_number") > num(req, "activeNumberEnd", Double.MAX_VALUE)
                    || row.getDoubleValue("total_turnover") < num(req, "totalTurnoverStart", 0)
                    || row.getDoubleValue("total_turnover") > num(req, "totalTurnoverEnd", Double.MAX_VALUE)
                    || row.getDoubleValue("avg_machine_turnover") < num(req, "avgTurnoverStart", 0)
                    || row.getDoubleValue("avg_machine_turnover") > num(req, "avgTurnoverEnd", Double.MAX_VALUE)) {
                continue;
            }
            rows.add(row);
        }
        Reports.sort(rows, req.param("orderfield").isEmpty() ? "total_turnover" : req.param("orderfield"),
                req.param("ordertype").isEmpty() ? "desc" : req.param("ordertype"));
        JSONObject title = new JSONObject(true);
        Set<String> orgs = new LinkedHashSet<>();
        double turnover = 0;
        int machines = 0;
        int active = 0;
        int opened = 0;
        int added = 0;
        for (JSONObject row : rows) {
            orgs.add(row.getString("org_id"));
            turnover += row.getDoubleValue("total_turnover");
            machines += row.getIntValue("total_number");
            active += row.getIntValue("total_active_number");
            String start = row.getString("start_day");
            opened += !start.isEmpty() && start.compareTo(from) >= 0 && start.compareTo(to) <= 0 ? 1 : 0;
            for (JSONObject s : stores) {
                if (Store.text(s, "wh_id").equals(row.getString("store_id"))) {
                    for (JSONObject m : machines(req, s)) {
                        String since = activeSince(s, m);
                        added += since.compareTo(from) >= 0 && since.compareTo(to) <= 0 ? 1 : 0;
                    }
                }
            }
        }
        title.put("total_turnover", Store.round2(turnover));
        title.put("total_org_number", orgs.size());
        title.put("total_store_number", rows.size());
        title.put("start_store_number", opened);
        title.put("total_machine_number", machines);
        title.put("total_active_number", active);
        title.put("new_machine_number", added);
        title.put("statistics_time", Orders.now());
        return Reply.ok(header(types, orderTypes)).page(rows, req.intParam("page", 1), req.intParam("limit", 20)).extra(title);
    }

    /** month, org_id, store_id: data the header groups, rows PosBusinessJs of the store per day of the month up to today. */
    private Reply byDate(Request req) {
        JSONObject store = null;
        for (JSONObject s : stores(req)) {
            if (Store.text(s, "wh_id").equals(req.param("store_id"))) {
                store = s;
            }
        }
        if (store == null) {
            return Reply.fail("门店不存在");
        }
        YearMonth ym = Reports.month(req.param("month"));
        ym = ym == null ? YearMonth.now() : ym;
        List<JSONObject> one = new ArrayList<>();
        one.add(store);
        List<String> types = machineTypes(req, one);
        List<String> orderTypes = orderTypes(req, one);
        List<JSONObject> rows = new ArrayList<>();
        for (String d : Reports.days(ym.atDay(1).toString(), ym.atEndOfMonth().toString())) {
            rows.add(storeRow(req, store, d, d, d, types, orderTypes));
        }
        return Reply.ok(header(types, orderTypes)).rows(rows);
    }

    /** data ProvinceJs {name_prov, code_prov} of the provinces the user's stores are in. */
    private Reply provinces(Request req) {
        Map<String, JSONObject> out = new LinkedHashMap<>();
        for (JSONObject s : stores(req)) {
            JSONObject region = req.store().one("store_regions", "wh_id", Store.text(s, "wh_id"));
            if (region != null && !out.containsKey(Store.text(region, "code_prov"))) {
                JSONObject p = new JSONObject(true);
                p.put("name_prov", Store.text(region, "name_prov"));
                p.put("code_prov", Store.text(region, "code_prov"));
                p.put("checked", false);
                out.put(Store.text(region, "code_prov"), p);
            }
        }
        return Reply.ok(new ArrayList<>(out.values()));
    }

    private JSONObject visibleStore(Request req) {
        for (JSONObject s : stores(req)) {
            if (Store.text(s, "wh_id").equals(req.param("store_id"))) {
                return s;
            }
        }
        return null;
    }

    /** store_id: the user follows the store. */
    private Reply care(Request req) {
        if (visibleStore(req) == null) {
            return Reply.fail("门店不存在");
        }
        if (!cared(req, visibleStore(req))) {
            JSONObject c = new JSONObject(true);
            c.put("user_id", req.userId());
            c.put("store_id", req.param("store_id"));
            c.put("created_date", Orders.now());
            req.store().insert("store_cares", null, c);
        }
        return Reply.ok().message("关注成功");
    }

    /** store_id: the user no longer follows the store. */
    private Reply uncare(Request req) {
        if (visibleStore(req) == null) {
            return Reply.fail("门店不存在");
        }
        req.store().delete("store_cares", "user_id", req.userId(), "store_id", req.param("store_id"));
        return Reply.ok().message("取消关注成功");
    }
}
