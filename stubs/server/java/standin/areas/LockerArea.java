package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Store;

/**
 * Pick-up lockers (取餐柜): /mapp/deliverymachine/*, read by the RxHttp screens
 * (activitys/gridark, envelope com.app.http.Result) and the old activitys/takeout ones.
 *
 * - "delivery_machines": delivery_machine_id, org_id, wh_id, delivery_machine_name, place_name,
 *   timeout_remind (minutes), vice_machines [vice_machine_id, sequence_main, is_main, row_number,
 *   column_number, grid_number, placeposition (JSON text of the cells the main unit's screen
 *   takes; a unit without a screen names a cell outside its grid), open_grids (doors open now)].
 * - "locker_records": record_id, delivery_machine_id, vice_machine_id, grid_no (1.. per unit),
 *   order_id (a shared "orders" row), put_in_date, take_out_date ("" while it is still inside),
 *   take_out_user, takeaway_man. A grid is in use while a record of it has no take_out_date.
 * Seed: takeaway.json.
 */
public class LockerArea implements Area {
    private static final String P = "/mapp/deliverymachine/";

    @Override
    public void register(Routes r) {
        r.on(P + "getMmachineList", this::machines);
        r.on(P + "getGridList", this::grids);
        r.on(P + "getGridRecordList", this::records);
        r.on(P + "getOrderDetail", this::orderDetail);
    }

    private static JSONObject machine(Request req, String id) {
        JSONObject m = id.isEmpty() ? null : req.store().one("delivery_machines", "delivery_machine_id", id);
        return m != null && Store.text(m, "org_id").equals(req.orgId()) ? m : null;
    }

    private static List<JSONObject> units(JSONObject m) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray v = m.getJSONArray("vice_machines");
        for (Object x : v == null ? new JSONArray() : v) {
            out.add((JSONObject) x);
        }
        out.sort(Comparator.comparingDouble(u -> Store.num(u, "sequence_main")));
        return out;
    }

    private static JSONObject current(Request req, String unitId, int grid) {
        for (JSONObject r : req.store().where("locker_records", "vice_machine_id", unitId, "grid_no", grid)) {
            if (Store.text(r, "take_out_date").isEmpty()) {
                return r;
            }
        }
        return null;
    }

    /** TakeOutMachineListBean: the locker with its grid count and free grids. */
    private static JSONObject machineBean(Request req, JSONObject m) {
        JSONObject o = new JSONObject(true);
        int grids = 0;
        int free = 0;
        int columns = 0;
        JSONArray units = new JSONArray();
        for (JSONObject u : units(m)) {
            int n = (int) Store.num(u, "grid_number");
            grids += n;
            columns += (int) Store.num(u, "column_number");
            for (int g = 1; g <= n; g++) {
                free += current(req, Store.text(u, "vice_machine_id"), g) == null ? 1 : 0;
            }
            JSONObject c = Store.copy(u);
            c.put("delivery_machine_id", m.get("delivery_machine_id"));
            c.remove("open_grids");
            units.add(c);
        }
        for (String k : new String[]{"delivery_machine_id", "delivery_machine_name", "place_name", "machine_code", "org_id",
                "administrator"}) {
            o.put(k, Store.text(m, k));
        }
        o.put("stroe_id", m.get("wh_id"));
        o.put("stroe_name", Orders.storeName(req.store(), Store.text(m, "wh_id")));
        o.put("column_number", columns);
        o.put("grid_number", grids);
        o.put("usable_grid_number", free);
        o.put("timeout_remind", (int) Store.num(m, "timeout_remind"));
        o.put("type_mark", (int) Store.num(m, "type_mark"));
        o.put("place_x", Store.num(m, "place_x"));
        o.put("place_y", Store.num(m, "place_y"));
        o.put("activity", (int) Store.num(m, "activity"));
        o.put("vice_machines", units);
        return o;
    }

    /** /mapp/deliverymachine/getMmachineList (wh_id): rows, the store's lockers. */
    private Reply machines(Request req) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : req.store().where("delivery_machines", "org_id", req.orgId(), "wh_id", req.whId())) {
            out.add(machineBean(req, m));
        }
        return Reply.ok().rows(out);
    }

    private static String typeName(JSONObject o) {
        int t = o == null ? 0 : (int) Store.num(o, "order_type");
        return t == TakeawayArea.TYPE ? "外卖" : o == null ? "" : Store.text(o, "order_type_name");
    }

    /** RowData / GridBean: one grid, or one record of it, with its order. */
    private static JSONObject gridRow(Request req, JSONObject m, JSONObject unit, int grid, JSONObject record, List<Integer> open) {
        JSONObject order = record == null ? null : req.store().one("orders", "order_id", Store.text(record, "order_id"));
        JSONObject diner = order == null ? null : Orders.diner(req.store(), order);
        JSONObject o = new JSONObject(true);
        o.put("delivery_machine_id", m.get("delivery_machine_id"));
        o.put("grid_id", Store.text(unit, "vice_machine_id") + "-" + grid);
        o.put("grid_no", String.valueOf(grid));
        o.put("grid_machine_no", unit.get("vice_machine_id"));
        o.put("door_type", open != null && open.contains(grid) ? 1 : 0);
        o.put("use_type", record == null ? 1 : 2);
        o.put("order_id", order == null ? null : order.get("order_id"));
        o.put("order_no", order == null ? "" : Store.text(order, "order_no"));
        o.put("serial_no", order == null ? "" : Store.text(order, "serial_no"));
        o.put("order_short_no", order == null ? "" : Store.text(order, "order_short_no"));
        o.put("order_status", order == null ? 0 : Orders.status(order));
        o.put("order_type", order == null ? 0 : (int) Store.num(order, "order_type"));
        o.put("type_name", typeName(order));
        o.put("user_truename", order == null ? "" : Store.text(order, "contact_name").isEmpty()
                ? Dishes.text(diner, "user_truename") : Store.text(order, "contact_name"));
        o.put("phone_number", order == null ? "" : Store.text(order, "contact_phone").isEmpty()
                ? Dishes.text(diner, "phone_number") : Store.text(order, "contact_phone"));
        o.put("put_in_date", record == null ? "" : Store.text(record, "put_in_date"));
        o.put("take_out_date", record == null ? "" : Store.text(record, "take_out_date"));
        o.put("take_out_user", record == null ? "" : Store.text(record, "take_out_user"));
        o.put("takeaway_man", record == null ? "" : Store.text(record, "takeaway_man"));
        o.put("is_mine", 0);
        o.put("summary", order == null ? "" : Tables.summary(req.store(), order));
        o.put("status_name", order == null ? "" : Orders.statusName(Orders.status(order)));
        o.put("orderLines", new JSONArray());
        return o;
    }

    private static List<Integer> open(JSONObject unit) {
        List<Integer> out = new ArrayList<>();
        JSONArray a = unit.getJSONArray("open_grids");
        for (Object x : a == null ? new JSONArray() : a) {
            out.add(Integer.parseInt(String.valueOf(x)));
        }
        return out;
    }

    /**
     * /mapp/deliverymachine/getGridList (delivery_machine_id): data GridData (the locker and its
     * units), rows one per grid, unit by unit, grid 1 first: use_type 2 with its order while in use.
     */
    private Reply grids(Request req) {
        JSONObject m = machine(req, req.param("delivery_machine_id"));
        if (m == null) {
            return Reply.fail("取餐柜不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : units(m)) {
            List<Integer> open = open(u);
            for (int g = 1; g <= (int) Store.num(u, "grid_number"); g++) {
                rows.add(gridRow(req, m, u, g, current(req, Store.text(u, "vice_machine_id"), g), open));
            }
        }
        JSONObject data = machineBean(req, m);
        return Reply.ok(data).rows(rows);
    }

    private static JSONObject unitOf(JSONObject m, String unitId) {
        for (JSONObject u : units(m)) {
            if (Store.text(u, "vice_machine_id").equals(unitId)) {
                return u;
            }
        }
        return null;
    }

    /**
     * /mapp/deliverymachine/getGridRecordList (delivery_machine_id, page, limit, date_str: the day
     * put in, order_status, order_type, search_str): rows, what was put in the locker, newest first;
     * records = how many match.
     */
    private Reply records(Request req) {
        JSONObject m = machine(req, req.param("delivery_machine_id"));
        if (m == null) {
            return Reply.fail("取餐柜不存在");
        }
        String day = req.param("date_str");
        int status = req.intParam("order_status", 0);
        int type = req.intParam("order_type", 0);
        String key = req.param("search_str").trim();
        List<JSONObject> records = req.store().where("locker_records", "delivery_machine_id", Store.text(m, "delivery_machine_id"));
        records.sort(Comparator.comparing((JSONObject r) -> Store.text(r, "put_in_date")).reversed());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : records) {
            JSONObject u = unitOf(m, Store.text(r, "vice_machine_id"));
            if (u == null || (!day.isEmpty() && !Store.text(r, "put_in_date").startsWith(day))) {
                continue;
            }
            JSONObject row = gridRow(req, m, u, (int) Store.num(r, "grid_no"), r, null);
            if ((status != 0 && row.getIntValue("order_status") != status) || (type != 0 && row.getIntValue("order_type") != type)) {
                continue;
            }
            if (!key.isEmpty() && !(row.getString("serial_no").contains(key) || row.getString("user_truename").contains(key)
                    || row.getString("phone_number").contains(key) || row.getString("order_short_no").contains(key))) {
                continue;
            }
            rows.add(row);
        }
        return Reply.ok().page(rows, req.intParam("page", 1), req.intParam("limit", 100)).put("records", rows.size());
    }

    /** /mapp/deliverymachine/getOrderDetail (order_id): data OrderData, the order and the grid it was put in. */
    private Reply orderDetail(Request req) {
        JSONObject order = req.store().one("orders", "order_id", req.param("order_id"));
        if (order == null || req.param("order_id").isEmpty() || !Store.text(order, "org_id").equals(req.orgId())) {
            return Reply.fail("订单不存在");
        }
        JSONObject record = null;
        for (JSONObject r : req.store().where("locker_records", "order_id", Store.text(order, "order_id"))) {
            record = r;
        }
        JSONObject m = record == null ? null : machine(req, Store.text(record, "delivery_machine_id"));
        JSONObject unit = m == null ? null : unitOf(m, Store.text(record, "vice_machine_id"));
        JSONObject row = gridRow(req, m == null ? new JSONObject() : m, unit == null ? new JSONObject() : unit,
                record == null ? 0 : (int) Store.num(record, "grid_no"), record, null);
        JSONArray lines = new JSONArray();
        for (JSONObject l : Orders.lines(req.store(), order)) {
            JSONObject line = new JSONObject(true);
            line.put("item_name", l.get("item_name"));
            line.put("qty", String.valueOf((int) Store.num(l, "qty")));
            line.put("unit_name", "份");
            lines.add(line);
        }
        if (unit != null) {
            row.put("grid_no", (int) Store.num(unit, "sequence_main") + "号柜 " + String.format("%03d", (int) Store.num(record, "grid_no")));
        }
        row.put("orderLines", lines);
        return Reply.ok(row);
    }
}
