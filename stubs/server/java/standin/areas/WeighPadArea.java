/*
 * Serves the weighing-pad routes from in-memory rows shared with Devices and Dishes. A pad is a
 * machines row of type weigh that also has a pad row, and the company sees it when its org_id is
 * empty or matches; padBean joins it with its boards and the skus bound to each board. Binding
 * moves rows between pad_skus and pad_sku_history: unbinding records the sku in the history with
 * the current time, and binding removes it from the history. bindList first unbinds each current
 * sku that was not chosen, then binds each chosen one, skipping any that is already bound. Tray
 * parameters are one row per company, stored as sent and read back with pressDuration divided by
 * 1000 using integer division. The log routes first check that the machine belongs to the company
 * and sort its logs by start_date; the list returns them newest first, and the detail finds a
 * log's neighbours on the same board.
 */
package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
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
 * Weighing pads (称重平板管理), their weight-change log and the dishes bound to
 * them. A pad is a "weigh" row of the shared "machines" with its "weigh_pads" row and
 * boards ("pad_boards", see Devices); the pads of a store are grouped by machine_group (the whList
 * of the screens, wh_id = the group's name).
 *
 * - "pad_skus": heartbeat_id, sku_id, sku_name, bound_date — what each board weighs now.
 * - "pad_sku_history": heartbeat_id, sku_id, sku_name, unbound_date — what it weighed before.
 * - "volatilities": volatility_id, machine_id, is_place (0 single, 1 left, 2 right),
 *   volatility_type (0 开机 1 待机 2 消费 ... 9 待机告警), start_date, end_date, start_value,
 *   end_value, sku_name, sku_name_new, order_no, line_id (a consumption's order line), details
 *   [volatility_date, sb_value, use_value, is_stable, operation, warne_type]. duration,
 *   max_volatility and warne_count are worked out from them.
 * - "tray_params": org_id and the TrayParamJs fields (the tray sign-in parameters); pressDuration
 *   in milliseconds, as the app sends it (TrayParamJs keeps it times 1000), read back in seconds.
 * The dishes to bind are the store's "products" (Dishes). Seed: devices.json.
 */
public class WeighPadArea implements Area {
    private static final String HB = "/mapp/machineHeartbeat/";
    private static final String VOL = "/mapp/machinevolatility/";

    @Override
    public void register(Routes r) {
        r.on(HB + "showMachineStatus", this::status);
        r.on(HB + "getMachineHeartbeatList", this::list);
        r.on(HB + "showMachineHeartbeatList", this::list);
        r.on(HB + "getMachineByIdentity", this::byIdentity);
        r.on(HB + "showMachineSkuHistory", this::skuHistory);
        r.on(HB + "addOrDeleteMachineSku", this::bindOne);
        r.on(HB + "emptyMachineSkuHistory", this::emptyHistory);
        r.on(HB + "showMachineSku", this::skuGroups);
        r.on(HB + "addMachineSkuList", this::bindList);
        r.on("/bapp/weightingTray/updateMachineName", this::rename);
        r.on("/mapp/tray/getLoginParam", this::trayParams);
        r.on("/mapp/tray/setLoginParam", this::setTrayParams);
        r.on(VOL + "getVolatilityDate", this::logDates);
        r.on(VOL + "queryVolatilityMealType", this::logMeals);
        r.on(VOL + "getLocalDateVolatilityList", this::logList);
        r.on(VOL + "getVolatilityDetail", this::logDetail);
    }

    // ---- pads ----

    /** The company's pads of a store ("" = every store it has). */
    private static List<JSONObject> pads(Request req, String storeId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : req.store().where("machines", "machine_type", "weigh", "wh_id", storeId)) {
            if ((Store.text(m, "org_id").isEmpty() || Store.text(m, "org_id").equals(req.orgId()))
                    && Devices.pad(req.store(), Store.text(m, "machine_id")) != null) {
                out.add(m);
            }
        }
        return out;
    }

    private static String group(JSONObject m) {
        String g = Store.text(m, "machine_group");
        return g.isEmpty() ? Store.text(m, "machine_type_name") : g;
    }

    private static List<JSONObject> skus(Store store, String heartbeatId) {
        return store.where("pad_skus", "heartbeat_id", heartbeatId);
    }

    private static String skuNames(Store store, JSONObject board) {
        if (board == null) {
            return "";
        }
        List<String> names = new ArrayList<>();
        for (JSONObject s : skus(store, Dishes.text(board, "heartbeat_id"))) {
            names.add(Store.text(s, "sku_name"));
        }
        return String.join("、", names);
    }

    private static boolean bound(Store store, JSONObject m) {
        for (JSONObject b : Devices.boards(store, Store.text(m, "machine_id"))) {
            if (!skus(store, Store.text(b, "heartbeat_id")).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** DeviceStatusJs: one pad with its boards (simple_* for one board, left_/right_ for two). */
    private static JSONObject padBean(Store store, JSONObject m) {
        String id = Store.text(m, "machine_id");
        JSONObject pad = Devices.pad(store, id);
        boolean multiple = Store.num(pad, "is_multiple") == 1;
        JSONObject o = new JSONObject(true);
        o.put("machine_id", id);
        o.put("machine_no", Store.text(pad, "machine_no"));
        o.put("machine_name", m.get("machine_name"));
        o.put("machine_identity", Devices.identity(store, m));
        o.put("org_id", m.get("org_id"));
        o.put("store_id", m.get("wh_id"));
        o.put("is_multiple", multiple ? 1 : 0);
        o.put("online", !Devices.offline(store, m));
        JSONArray skuList = new JSONArray();
        double total = 0;
        String updated = "";
        for (JSONObject b : Devices.boards(store, id)) {
            total += Store.num(b, "total_weight");
            if (Store.text(b, "updated_date").compareTo(updated) > 0) {
                updated = Store.text(b, "updated_date");
            }
            for (JSONObject s : skus(store, Store.text(b, "heartbeat_id"))) {
                JSONObject p = new JSONObject(true);
                JSONObject sku = skuOf(store, Store.text(m, "org_id"), Store.text(s, "sku_id"));
                p.put("sku_id", s.get("sku_id"));
                p.put("org_id", m.get("org_id"));
                p.put("store_id", m.get("wh_id"));
                p.put("sku_name", s.get("sku_name"));
                p.put("sku_price", sku == null ? "" : String.valueOf(sku.get("price")));
                p.put("unit_id", sku == null ? "" : Store.text(sku, "unit_id"));
                p.put("weight", String.valueOf((int) Store.num(b, "weight")));
                skuList.add(p);
            }
        }
        o.put("total_weight", total);
        o.put("updated_date", updated);
        o.put("skuList", skuList);
        if (multiple) {
            JSONObject left = Devices.board(store, id, "left");
            JSONObject right = Devices.board(store, id, "right");
            o.put("left_heartbeat_id", Dishes.text(left, "heartbeat_id"));
            o.put("right_heartbeat_id", Dishes.text(right, "heartbeat_id"));
            o.put("left_weight", (int) Dishes.num(left == null ? null : left.get("weight")));
            o.put("right_weight", (int) Dishes.num(right == null ? null : right.get("weight")));
            o.put("left_sku_name", skuNames(store, left));
            o.put("right_sku_name", skuNames(store, right));
            o.put("left_updated_date", Dishes.text(left, "updated_date"));
            o.put("right_updated_date", Dishes.text(right, "updated_date"));
            o.put("double_online", !Devices.offline(store, m));
        } else {
            JSONObject board = Devices.board(store, id, "");
            o.put("heartbeat_id", Dishes.text(board, "heartbeat_id"));
            o.put("simple_weight", (int) Dishes.num(board == null ? null : board.get("weight")));
            o.put("simple_sku_name", skuNames(store, board));
            o.put("simple_online", board != null && board.getBooleanValue("online"));
            o.put("updated_date", Dishes.text(board, "updated_date"));
        }
        return o;
    }

    /**
     * /mapp/machineHeartbeat/showMachineStatus (org_id, store_id): SmartPlateBeanJs — the store's
     * pads counted as bound/unbound and online/offline, and its groups (whList) with their counts.
     */
    private Reply status(Request req) {
        String storeId = Devices.storeId(req);
        List<JSONObject> pads = pads(req, storeId);
        int bound = 0;
        int online = 0;
        Map<String, Integer> groups = new LinkedHashMap<>();
        for (JSONObject m : pads) {
            bound += bound(req.store(), m) ? 1 : 0;
            online += Devices.offline(req.store(), m) ? 0 : 1;
            groups.merge(group(m), 1, Integer::sum);
        }
        JSONArray whList = new JSONArray();
        for (Map.Entry<String, Integer> g : groups.entrySet()) {
            JSONObject o = new JSONObject(true);
            o.put("wh_id", g.getKey());
            o.put("wh_name", g.getKey());
            o.put("machine_num", g.getValue());
            whList.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("store_id", storeId);
        data.put("bind_num", bound);
        data.put("unbind_num", pads.size() - bound);
        data.put("online_num", online);
        data.put("offline_num", pads.size() - online);
        data.put("whList", whList);
        return Reply.ok(data);
    }

    /**
     * /mapp/machineHeartbeat/getMachineHeartbeatList (JSON) and showMachineHeartbeatList (form):
     * org_id, store_id, wh_id (a group), online (true/false), skuStatus (2 bound, 1 unbound),
     * page, limit. rows DeviceStatusJs.
     */
    private Reply list(Request req) {
        String group = req.param("wh_id");
        String online = req.param("online");
        int skuStatus = req.intParam("skuStatus", 0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : pads(req, req.param("store_id"))) {
            if (!group.isEmpty() && !group.equals(group(m))) {
                continue;
            }
            if (!online.isEmpty() && Boolean.parseBoolean(online) == Devices.offline(req.store(), m)) {
                continue;
            }
            if (skuStatus != 0 && (skuStatus == 2) != bound(req.store(), m)) {
                continue;
            }
            out.add(padBean(req.store(), m));
        }
        return Reply.ok().page(out, req.intParam("page", 1), req.intParam("limit", 0));
    }

    /**
     * /mapp/machineHeartbeat/getMachineByIdentity (machine_identity): data, the pad; no data when
     * the device is not a weighing pad.
     */
    private Reply byIdentity(Request req) {
        String identity = req.param("machine_identity");
        for (JSONObject m : req.store().all("machines")) {
            if (!identity.isEmpty() && identity.equals(Devices.identity(req.store(), m))
                    && Store.text(m, "org_id").equals(req.orgId())) {
                if (Devices.isPad(m) && Devices.pad(req.store(), Store.text(m, "machine_id")) != null) {
                    return Reply.ok(padBean(req.store(), m));
                }
                return Reply.ok();
            }
        }
        return Reply.fail("未找到该设备");
    }

    private static JSONObject boardOf(Request req, String heartbeatId) {
        JSONObject b = heartbeatId.isEmpty() ? null : req.store().one("pad_boards", "heartbeat_id", heartbeatId);
        if (b == null) {
            return null;
        }
        JSONObject m = Devices.machine(req.store(), Store.text(b, "machine_id"));
        return m != null && Store.text(m, "org_id").equals(req.orgId()) ? b : null;
    }

    private static JSONObject nameRow(JSONObject s) {
        JSONObject o = new JSONObject(true);
        o.put("sku_id", s.get("sku_id"));
        o.put("sku_name", s.get("sku_name"));
        return o;
    }

    /** /mapp/machineHeartbeat/showMachineSkuHistory (heartbeat_id): MachineBindingSkuJs {nowSku, historySku}. */
    private Reply skuHistory(Request req) {
        JSONObject b = boardOf(req, req.param("heartbeat_id"));
        if (b == null) {
            return Reply.fail("设备不存在");
        }
        String hb = Store.text(b, "heartbeat_id");
        JSONArray now = new JSONArray();
        for (JSONObject s : skus(req.store(), hb)) {
            now.add(nameRow(s));
        }
        List<JSONObject> history = req.store().where("pad_sku_history", "heartbeat_id", hb);
        history.sort(Comparator.comparing((JSONObject s) -> Store.text(s, "unbound_date")).reversed());
        JSONArray before = new JSONArray();
        for (JSONObject s : history) {
            before.add(nameRow(s));
        }
        JSONObject data = new JSONObject(true);
        data.put("nowSku", now);
        data.put("historySku", before);
        return Reply.ok(data);
    }

    /** The store's dishes as the pads sell them: one per sku (a multi-spec dish has several). */
    private static List<JSONObject> storeSkus(Store store, String orgId, String whId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : Dishes.products(store, orgId, whId, "")) {
            if (Store.num(p, "is_reserve_meal") != 0) {
                continue;
            }
            JSONArray skus = p.getJSONArray("skus");
            if (skus != null && !skus.isEmpty()) {
                for (Object x : skus) {
                    JSONObject s = (JSONObject) x;
                    out.add(skuBean(store, p, Store.text(s, "sku_id"), Store.text(s, "sku_name"),
                            Store.num(s, "product_price"), Store.num(s, "product_member_price")));
                }
            } else {
                out.add(skuBean(store, p, Dishes.skuId(p), Store.text(p, "product_name"),
                        Store.num(p, "product_price"), Store.num(p, "product_member_price")));
            }
        }
        return out;
    }

    /** SpGroupSkuJs.SkuBean; price is the sale price (per 50 g for a weighed dish). */
    private static JSONObject skuBean(Store store, JSONObject p, String skuId, String name, double price, double member) {
        JSONObject o = new JSONObject(true);
        o.put("choose", false);
        o.put("product_id", p.get("product_id"));
        o.put("sku_id", skuId);
        o.put("sku_name", name);
        o.put("unit_id", Store.text(p, "unit_id"));
        o.put("store_id", p.get("wh_id"));
        o.put("org_id", p.get("org_id"));
        o.put("img_url", Store.text(p, "img_url"));
        o.put("product_price", price);
        o.put("product_member_price", member);
        o.put("settlement_type", (int) Store.num(p, "settlement_type"));
        o.put("error_rate", (int) Store.num(p, "error_rate"));
        o.put("fifty_g_price", Store.num(p, "fifty_g_price"));
        o.put("fifty_g_member_price", Store.num(p, "fifty_g_member_price"));
        o.put("gran_perpeice", Store.num(p, "gran_perpeice"));
        o.put("foodgrorp_id", Store.text(p, "foodgrorp_id"));
        o.put("price", Store.num(p, "settlement_type") == 2 ? Store.num(p, "fifty_g_price") : price);
        return o;
    }

    /** The company's store dish sold under this sku id, as a SkuBean. */
    private static JSONObject skuOf(Store store, String orgId, String skuId) {
        for (JSONObject p : store.where("products", "org_id", orgId)) {
            if (Store.text(p, "wh_id").isEmpty()) {
                continue;
            }
            JSONArray skus = p.getJSONArray("skus");
            if (skus == null || skus.isEmpty()) {
                if (Store.text(p, "product_id").equals(skuId)) {
                    return skuBean(store, p, skuId, Store.text(p, "product_name"),
                            Store.num(p, "product_price"), Store.num(p, "product_member_price"));
                }
                continue;
            }
            for (Object x : skus) {
                JSONObject s = (JSONObject) x;
                if (Store.text(s, "sku_id").equals(skuId)) {
                    return skuBean(store, p, skuId, Store.text(s, "sku_name"),
                            Store.num(s, "product_price"), Store.num(s, "product_member_price"));
                }
            }
        }
        return null;
    }

    private static void unbind(Store store, String heartbeatId, JSONObject s) {
        store.delete("pad_skus", "heartbeat_id", heartbeatId, "sku_id", Store.text(s, "sku_id"));
        store.delete("pad_sku_history", "heartbeat_id", heartbeatId, "sku_id", Store.text(s, "sku_id"));
        JSONObject h = new JSONObject(true);
        h.put("heartbeat_id", heartbeatId);
        h.put("sku_id", s.get("sku_id"));
        h.put("sku_name", s.get("sku_name"));
        h.put("unbound_date", Devices.now());
        store.insert("pad_sku_history", null, h);
    }

    private static void bind(Store store, String heartbeatId, JSONObject sku) {
        store.delete("pad_sku_history", "heartbeat_id", heartbeatId, "sku_id", Store.text(sku, "sku_id"));
        if (store.one("pad_skus", "heartbeat_id", heartbeatId, "sku_id", Store.text(sku, "sku_id")) == null) {
            JSONObject s = new JSONObject(true);
            s.put("heartbeat_id", heartbeatId);
            s.put("sku_id", sku.get("sku_id"));
            s.put("sku_name", sku.get("sku_name"));
            s.put("bound_date", Devices.now());
            store.insert("pad_skus", null, s);
        }
    }

    private static String boardStore(Request req, JSONObject board) {
        JSONObject m = Devices.machine(req.store(), Store.text(board, "machine_id"));
        return Dishes.text(m, "wh_id");
    }

    /** /mapp/machineHeartbeat/addOrDeleteMachineSku (heartbeat_id, sku_id, flag 1 bind / 0 unbind). */
    private Reply bindOne(Request req) {
        JSONObject b = boardOf(req, req.param("heartbeat_id"));
        if (b == null) {
            return Reply.fail("设备不存在");
        }
        String hb = Store.text(b, "heartbeat_id");
        String skuId = req.param("sku_id");
        if ("1".equals(req.param("flag"))) {
            JSONObject sku = null;
            for (JSONObject s : storeSkus(req.store(), req.orgId(), boardStore(req, b))) {
                if (Store.text(s, "sku_id").equals(skuId)) {
                    sku = s;
                }
            }
            if (sku == null) {
                return Reply.fail("菜品不存在");
            }
            bind(req.store(), hb, sku);
        } else {
            JSONObject s = req.store().one("pad_skus", "heartbeat_id", hb, "sku_id", skuId);
            if (s == null || skuId.isEmpty()) {
                return Reply.fail("该菜品未绑定");
            }
            unbind(req.store(), hb, s);
        }
        return Reply.ok();
    }

    /** /mapp/machineHeartbeat/emptyMachineSkuHistory (heartbeat_id). */
    private Reply emptyHistory(Request req) {
        JSONObject b = boardOf(req, req.param("heartbeat_id"));
        if (b == null) {
            return Reply.fail("设备不存在");
        }
        req.store().delete("pad_sku_history", "heartbeat_id", Store.text(b, "heartbeat_id"));
        return Reply.ok();
    }

    /**
     * /mapp/machineHeartbeat/showMachineSku (store_id, heartbeat_id): data, the store's dish groups
     * (SpGroupSkuJs) with their dishes, choose = bound to this board now.
     */
    private Reply skuGroups(Request req) {
        JSONObject b = boardOf(req, req.param("heartbeat_id"));
        if (b == null) {
            return Reply.fail("设备不存在");
        }
        String wh = boardStore(req, b);
        Set<String> boundIds = new LinkedHashSet<>();
        for (JSONObject s : skus(req.store(), Store.text(b, "heartbeat_id"))) {
            boundIds.add(Store.text(s, "sku_id"));
        }
        List<JSONObject> all = storeSkus(req.store(), req.orgId(), wh);
        JSONArray out = new JSONArray();
        for (JSONObject g : Dishes.categories(req.store(), req.orgId(), wh, "")) {
            JSONArray list = new JSONArray();
            for (JSONObject s : all) {
                if (Store.text(s, "foodgrorp_id").equals(Store.text(g, "foodgrorp_id"))) {
                    JSONObject c = Store.copy(s);
                    c.put("choose", boundIds.contains(Store.text(s, "sku_id")));
                    list.add(c);
                }
            }
            if (!list.isEmpty()) {
                JSONObject o = new JSONObject(true);
                o.put("select", false);
                o.put("foodgrorp_id", g.get("foodgrorp_id"));
                o.put("foodgrorp_name", g.get("foodgrorp_name"));
                o.put("skuList", list);
                out.add(o);
            }
        }
        return Reply.ok(out);
    }

    /**
     * /mapp/machineHeartbeat/addMachineSkuList (heartbeat_id, skuListJson [SkuBean...]): the board
     * weighs exactly the chosen dishes; the ones it no longer weighs go to its history.
     */
    private Reply bindList(Request req) {
        JSONObject b = boardOf(req, req.param("heartbeat_id"));
        if (b == null) {
            return Reply.fail("设备不存在");
        }
        JSONArray chosen = Dishes.parseArray(req.param("skuListJson"));
        if (chosen == null || chosen.isEmpty()) {
            return Reply.fail("请选择要绑定的菜品");
        }
        String hb = Store.text(b, "heartbeat_id");
        List<JSONObject> all = storeSkus(req.store(), req.orgId(), boardStore(req, b));
        List<JSONObject> picked = new ArrayList<>();
        for (Object x : chosen) {
            String id = Store.text((JSONObject) x, "sku_id");
            JSONObject sku = null;
            for (JSONObject s : all) {
                if (Store.text(s, "sku_id").equals(id)) {
                    sku = s;
                }
            }
            if (sku == null) {
                return Reply.fail("菜品不存在");
            }
            picked.add(sku);
        }
        Set<String> keep = new LinkedHashSet<>();
        for (JSONObject s : picked) {
            keep.add(Store.text(s, "sku_id"));
        }
        for (JSONObject s : new ArrayList<>(skus(req.store(), hb))) {
            if (!keep.contains(Store.text(s, "sku_id"))) {
                unbind(req.store(), hb, s);
            }
        }
        for (JSONObject s : picked) {
            bind(req.store(), hb, s);
        }
        return Reply.ok();
    }

    /** /bapp/weightingTray/updateMachineName (machine_identity, org_id, name). */
    private Reply rename(Request req) {
        String name = req.param("name").trim();
        if (name.isEmpty()) {
            return Reply.fail("设备名称不能为空");
        }
        for (JSONObject m : req.store().all("machines")) {
            if (Devices.identity(req.store(), m).equals(req.param("machine_identity"))
                    && Store.text(m, "org_id").equals(Devices.org(req))) {
                m.put("machine_name", name);
                return Reply.ok();
            }
        }
        return Reply.fail("未找到该设备");
    }

    // ---- tray parameters ----

    private static final String[] TRAY_FIELDS = {"pressDuration", "warningWeight", "notCountOverThisWeight",
            "limit_user_weight", "maxBindTrays", "autoCommitOrderTime", "autoUnbindTime"};

    /** /mapp/tray/getLoginParam: data TrayParamJs, the company's (pressDuration in seconds, which the app reads times 1000). */
    private Reply trayParams(Request req) {
        JSONObject row = req.store().one("tray_params", "org_id", req.orgId());
        JSONObject data = new JSONObject(true);
        for (String f : TRAY_FIELDS) {
            data.put(f, row == null ? 0 : (int) Store.num(row, f) / ("pressDuration".equals(f) ? 1000 : 1));
        }
        return Reply.ok(data);
    }

    /** /mapp/tray/setLoginParam (JSON TrayParamJs): stored for the company, read back by getLoginParam. */
    private Reply setTrayParams(Request req) {
        JSONObject body = req.json();
        JSONObject row = req.store().one("tray_params", "org_id", req.orgId());
        if (row == null) {
            row = new JSONObject(true);
            row.put("org_id", req.orgId());
            req.store().insert("tray_params", null, row);
        }
        for (String f : TRAY_FIELDS) {
            if (body.containsKey(f)) {
                int v = Devices.intOf(body.getString(f), -1);
                if (v < 0) {
                    return Reply.fail("参数不能为负数");
                }
                row.put(f, v);
            }
        }
        return Reply.ok();
    }

    // ---- the weight-change log ----

    private static JSONObject padOf(Request req, String machineId) {
        JSONObject m = Devices.machine(req.store(), machineId);
        return m != null && Store.text(m, "org_id").equals(req.orgId()) ? m : null;
    }

    /** /mapp/machinevolatility/getVolatilityDate (machine_id): rows, the last four weeks up to today, is_exist_volatility 1 on days with a log. */
    private Reply logDates(Request req) {
        if (padOf(req, req.param("machine_id")) == null) {
            return Reply.fail("设备不存在");
        }
        Set<String> days = new LinkedHashSet<>();
        for (JSONObject v : req.store().where("volatilities", "machine_id", req.param("machine_id"))) {
            days.add(Store.text(v, "start_date").substring(0, 10));
        }
        List<JSONObject> out = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = 27; i >= 0; i--) {
            String d = today.minusDays(i).format(Devices.DAY);
            JSONObject o = new JSONObject(true);
            o.put("date", d);
            o.put("is_exist_volatility", days.contains(d) ? 1 : 0);
            out.add(o);
        }
        return Reply.ok().rows(out);
    }

    /** /mapp/machinevolatility/queryVolatilityMealType (machine_id): rows, 全天 then the store's meals, with their hours. */
    private Reply logMeals(Request req) {
        JSONObject m = padOf(req, req.param("machine_id"));
        if (m == null) {
            return Reply.fail("设备不存在");
        }
        List<JSONObject> out = new ArrayList<>();
        JSONObject all = new JSONObject(true);
        all.put("meal_type", 0);
        all.put("meal_name", "全天");
        all.put("hours", hours(0, 23));
        out.add(all);
        for (JSONObject meal : Devices.meals(req.store(), req.orgId(), Store.text(m, "wh_id"))) {
            JSONObject o = new JSONObject(true);
            o.put("meal_type", (int) Store.num(meal, "meal_type"));
            o.put("meal_name", meal.get("meal_type_name"));
            o.put("hours", hours(Devices.hour(Store.text(meal, "start_time")), Devices.hour(Store.text(meal, "end_time"))));
            out.add(o);
        }
        return Reply.ok().rows(out);
    }

    private static String hours(int from, int to) {
        StringBuilder sb = new StringBuilder();
        for (int h = from; h <= to; h++) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(String.format("%02d", h));
        }
        return sb.toString();
    }

    /** DeviceLogDetailBean / VolatilityBean: the row with its duration, largest swing and warnings. */
    private static JSONObject logBean(JSONObject v, boolean withDetails) {
        JSONObject o = new JSONObject(true);
        o.put("volatility_id", v.get("volatility_id"));
        o.put("volatility_type", (int) Store.num(v, "volatility_type"));
        o.put("start_date", v.get("start_date"));
        o.put("end_date", v.get("end_date"));
        o.put("duration", Devices.seconds(Store.text(v, "start_date"), Store.text(v, "end_date")));
        o.put("start_value", (int) Store.num(v, "start_value"));
        o.put("end_value", (int) Store.num(v, "end_value"));
        JSONArray details = v.getJSONArray("details");
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        int warnings = 0;
        for (Object x : details == null ? new JSONArray() : details) {
            JSONObject d = (JSONObject) x;
            min = Math.min(min, Store.num(d, "sb_value"));
            max = Math.max(max, Store.num(d, "sb_value"));
            warnings += Store.num(d, "warne_type") != 0 ? 1 : 0;
        }
        o.put("max_volatility", details == null || details.isEmpty() ? 0 : (int) (max - min));
        o.put("warne_count", warnings);
        if (withDetails) {
            for (String k : new String[]{"sku_name", "sku_name_new", "order_no", "line_id"}) {
                o.put(k, Store.text(v, k));
            }
            o.put("details", details == null ? new JSONArray() : details);
        }
        return o;
    }

    private static List<JSONObject> logs(Request req, String machineId, String place) {
        List<JSONObject> out = req.store().where("volatilities", "machine_id", machineId, "is_place", place);
        out.sort(Comparator.comparing((JSONObject v) -> Store.text(v, "start_date")));
        return out;
    }

    /**
     * /mapp/machinevolatility/getLocalDateVolatilityList (JSON: machine_id, start_date, end_date,
     * is_place, volatility_type -1 = all, page, limit): rows, the logs that start in the range,
     * newest first; data {standby, consume}, how many 待机 and 消费 logs the range holds.
     */
    private Reply logList(Request req) {
        String machineId = req.param("machine_id");
        if (padOf(req, machineId) == null) {
            return Reply.fail("设备不存在");
        }
        String from = req.param("start_date");
        String to = req.param("end_date");
        int type = req.intParam("volatility_type", -1);
        List<JSONObject> inRange = new ArrayList<>();
        for (JSONObject v : logs(req, machineId, req.param("is_place"))) {
            String s = Store.text(v, "start_date");
            if ((from.isEmpty() || s.compareTo(from) >= 0) && (to.isEmpty() || s.compareTo(to) <= 0)) {
                inRange.add(v);
            }
        }
        JSONObject counts = new JSONObject(true);
        counts.put("standby", Store.count(inRange, v -> Store.num(v, "volatility_type") == 1));
        counts.put("consume", Store.count(inRange, v -> Store.num(v, "volatility_type") == 2));
        List<JSONObject> out = new ArrayList<>();
        for (int i = inRange.size() - 1; i >= 0; i--) {
            if (type < 0 || Store.num(inRange.get(i), "volatility_type") == type) {
                out.add(logBean(inRange.get(i), false));
            }
        }
        return Reply.ok(counts).page(out, req.intParam("page", 1), req.intParam("limit", 20));
    }

    /**
     * /mapp/machinevolatility/getVolatilityDetail (volatility_id): VolatilityDataBean — the log with
     * its readings, and adjacet {last_id, next_id}, its neighbours on the same board.
     */
    private Reply logDetail(Request req) {
        JSONObject v = req.store().one("volatilities", "volatility_id", req.param("volatility_id"));
        if (v == null || req.param("volatility_id").isEmpty() || padOf(req, Store.text(v, "machine_id")) == null) {
            return Reply.fail("日志不存在");
        }
        List<JSONObject> same = logs(req, Store.text(v, "machine_id"), Store.text(v, "is_place"));
        int i = same.indexOf(v);
        JSONObject adjacent = new JSONObject(true);
        adjacent.put("last_id", i > 0 ? Store.text(same.get(i - 1), "volatility_id") : "");
        adjacent.put("next_id", i >= 0 && i < same.size() - 1 ? Store.text(same.get(i + 1), "volatility_id") : "");
        JSONObject data = new JSONObject(true);
        data.put("adjacet", adjacent);
        data.put("volatility", logBean(v, true));
        return Reply.ok(data);
    }
}
