package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Store;

/**
 * Purchasing (采购需求, 采购管理, 入库管理): /app/purchasesku, /mapp/receive and the
 * ingredient units (/mapp/product/getUnitsById, /mapp/receive/getUnitsById).
 *
 * - "vendors": vendor_id, vendor_name, vendor_code, contact_name, mobile_no, address, org_id,
 *   store_id ("" = every store).
 * - "purchase_orders" (PurchaseOrderJs, camelCase as the app sends it): orderId, purchaseNumber,
 *   orgId, storeId, odate, purchase_date, vendorId, vendorName, statusId (19 待采购, 20 待入库,
 *   210 部分入库, 300 采购完成, 400 采购关闭), purchase_user, createdDate, purchaseLineList
 *   (lineId, materialId, materialName, qtyPurchase, unitId, unitName, unitPrice, amount,
 *   qty_transaction = received, in the line's unit), tracks (status_id, created_date).
 * - "purchase_temps": the orders the requirement screen hands to the create screen.
 * - "receive_orders" (PutStorageManagerBean): receiveId, receiveNumber, purchaseNumber, title
 *   (vendor), vendorId, receiveTab (maker), time, receive_date, money, status (20 待入库, 220 已入库,
 *   400 取消), storeId, orgId, receiveLineList (ReceiveLineBean: materialId, qtyNeed, qtyReceive
 *   in unitId, unitPrice, amount, statusId 20/210/220/400 and the draft marks 200/399).
 * What the requirement screen lists is computed from the meal plan (Kitchen.needs) against the
 * stock and what is on order. Putting an order in stock moves the stock (StockArea.move) and
 * brings its purchase order to 210 or 300. Seed: stock.json.
 */
public class PurchaseArea implements Area {

    @Override
    public void register(Routes r) {
        r.on("/app/purchasesku/showVendors", this::vendors);
        r.on("/app/purchasesku/getFoodgrorp", this::materialGroups);
        r.on("/app/purchasesku/showPurchaseSku", this::requirements);
        r.on("/app/purchasesku/addPurchaseOrderTemp", this::addTemp);
        r.on("/app/purchasesku/addPurchaseOrder", this::saveOrder);
        r.on("/app/purchasesku/showPurchaseOrders", this::orderDetail);
        r.on("/app/purchasesku/showPurchaseOrderHistoryList", this::history);
        r.on("/app/purchasesku/cancelPurchaseOrder", this::cancelOrder);
        r.on("/app/purchasesku/showSentToWechatURL", this::shareUrl);
        r.on("/mapp/product/getUnitsById", this::units);
        r.on("/mapp/receive/getUnitsById", this::units);
        r.on("/mapp/receive/showReceiveOrder", this::receives);
        r.on("/mapp/receive/addReceiveOrder", req -> saveReceive(req, false));
        r.on("/mapp/receive/updateReceiveOrder", req -> saveReceive(req, true));
    }

    // ---- vendors, groups, units ----

    static List<JSONObject> vendorRows(Store store, String orgId, String whId) {
        return store.find("vendors", v -> Store.text(v, "org_id").equals(orgId)
                && (Dishes.empty(v.get("store_id")) || Store.text(v, "store_id").equals(whId)));
    }

    static JSONObject vendor(Store store, String orgId, String vendorId) {
        return Dishes.empty(vendorId) ? null : store.one("vendors", "org_id", orgId, "vendor_id", vendorId);
    }

    /** store_id: VendorJs list (data). */
    private Reply vendors(Request req) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : vendorRows(req.store(), req.orgId(), Kitchen.store(req))) {
            JSONObject o = Store.copy(v);
            o.put("org_name", Dishes.text(req.store().one("orgs", "org_id", req.orgId()), "org_name"));
            o.put("activity", 1);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** wh_id, foodgrorp_type: the ingredient groups (rows). */
    private Reply materialGroups(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : MaterialArea.groups(req.store(), req.orgId())) {
            JSONObject o = new JSONObject(true);
            o.put("foodgrorp_id", Store.text(g, "foodgrorp_id"));
            o.put("foodgrorp_name", Store.text(g, "foodgrorp_name"));
            o.put("checked", false);
            rows.add(o);
        }
        return Reply.ok().rows(rows);
    }

    /** material_id: UnitJs rows, the ingredient's main unit and deputy units. */
    private Reply units(Request req) {
        JSONObject m = Kitchen.material(req.store(), req.orgId(), req.param("material_id"));
        if (m == null) {
            return Reply.fail("食材不存在");
        }
        return Reply.ok().rows(Kitchen.unitRows(req.store(), m));
    }

    // ---- requirements ----

    /** What open purchase orders (20, 210) still bring of each ingredient, in main units. */
    static Map<String, Double> onOrder(Store store, String orgId, String whId) {
        Map<String, Double> out = new LinkedHashMap<>();
        for (JSONObject o : store.where("purchase_orders", "orgId", orgId, "storeId", whId)) {
            int status = (int) Dishes.num(o.get("statusId"));
            if (status != 20 && status != 210) {
                continue;
            }
            for (Object x : lines(o)) {
                JSONObject l = (JSONObject) x;
                JSONObject m = Kitchen.material(store, orgId, Dishes.text(l, "materialId"));
                double left = Dishes.num(l.get("qtyPurchase")) - Dishes.num(l.get("qty_transaction"));
                if (m != null && left > 0) {
                    out.merge(Store.text(m, "product_id"), Kitchen.toMain(m, Dishes.text(l, "unitId"), left), Double::sum);
                }
            }
        }
        return out;
    }

    /**
     * startdate, enddate, name, foodgroup_ids, store_id: CaiGouItemJs list (data) — each
     * ingredient the meal plan of those days needs, how much (total_qty) and how much stock and open
     * orders don't cover (lack_qty), day by day.
     */
    private Reply requirements(Request req) {
        Store store = req.store();
        String whId = Kitchen.store(req);
        String from = Kitchen.day(req.param("startdate"));
        String to = Kitchen.day(req.param("enddate"));
        if (from.isEmpty() || to.isEmpty()) {
            return Reply.fail("请选择日期");
        }
        List<String> groups = Dishes.ids(req.param("foodgroup_ids"));
        String name = req.param("name").trim();
        Map<String, Double> coming = onOrder(store, req.orgId(), whId);
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Double>> e : Kitchen.needs(store, req.orgId(), whId, from, to).entrySet()) {
            JSONObject m = Kitchen.material(store, req.orgId(), e.getKey());
            if (m == null || (!groups.isEmpty() && !groups.contains(Store.text(m, "foodgrorp_id")))
                    || (!name.isEmpty() && !Kitchen.materialName(m).contains(name))) {
                continue;
            }
            String unitId = Store.text(m, "unit_id");
            String unitName = Kitchen.unitName(store, unitId);
            double have = StockArea.onHand(store, req.orgId(), whId, e.getKey()) + coming.getOrDefault(e.getKey(), 0d);
            double total = 0;
            double lack = 0;
            JSONArray days = new JSONArray();
            for (Map.Entry<String, Double> d : new TreeMap<>(e.getValue()).entrySet()) {
                double need = d.getValue();
                double covered = Math.min(Math.max(have, 0), need);
                have -= need;
                total += need;
                lack += need - covered;
                JSONObject bom = new JSONObject(true);
                bom.put("unit_id", unitId);
                bom.put("unit_name", unitName);
                bom.put("qty", Kitchen.round(need));
                JSONObject day = new JSONObject(true);
                day.put("odate", d.getKey());
                day.put("total_qty", Kitchen.round(need));
                day.put("lack_qty", Kitchen.round(need - covered));
                day.put("bomList", new JSONArray().fluentAdd(bom));
                days.add(day);
            }
            JSONObject o = new JSONObject(true);
            o.put("material_id", e.getKey());
            o.put("sku_name", Kitchen.materialName(m));
            o.put("major_unit_id", unitId);
            o.put("major_unit_name", unitName);
            o.put("sku_final_price", Dishes.num(m.get("product_price")));
            o.put("total_qty", Kitchen.round(total));
            o.put("lack_qty", Kitchen.round(lack));
            o.put("selected", false);
            o.put("odateList", days);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** purchaseTemp (PurchaseOrderJs): kept, with an id and number, for the create screen (PurcharseListJs). */
    private Reply addTemp(Request req) {
        JSONObject body = Kitchen.object(req.param("purchaseTemp"));
        JSONArray lines = body.getJSONArray("purchaseLineList");
        if (lines == null || lines.isEmpty()) {
            return Reply.fail("请选择采购材料");
        }
        JSONObject t = Store.copy(body);
        t.put("orgId", req.orgId());
        t.put("storeId", Dishes.empty(body.get("storeId")) ? Kitchen.store(req) : Dishes.text(body, "storeId"));
        t.put("odate", Dishes.empty(body.get("odate")) ? Kitchen.today() : Kitchen.day(Dishes.text(body, "odate")));
        t.put("purchaseNumber", Kitchen.number(req.store(), "purchase_temps", "CGX"));
        t.put("purchaseOrderNo", t.getString("purchaseNumber"));
        JSONArray out = new JSONArray();
        for (Object o : lines) {
            JSONObject l = Store.copy((JSONObject) o);
            if (Dishes.empty(l.get("unitPrice"))) {
                l.put("unitPrice", "0");
            }
            l.put("amount", String.valueOf(Kitchen.round(Dishes.num(l.get("unitPrice")) * Dishes.num(l.get("qtyPurchase")))));
            out.add(l);
        }
        t.put("purchaseLineList", out);
        req.store().insert("purchase_temps", "orderId", t);
        return Reply.ok(Store.copy(t));
    }

    // ---- purchase orders ----

    static JSONArray lines(JSONObject order) {
        JSONArray l = order.getJSONArray("purchaseLineList");
        return l == null ? new JSONArray() : l;
    }

    static JSONObject order(Store store, String orgId, String orderId) {
        return Dishes.empty(orderId) ? null : store.one("purchase_orders", "orgId", orgId, "orderId", orderId);
    }

    static void track(JSONObject order, int status) {
        order.put("statusId", status);
        JSONArray tracks = order.getJSONArray("tracks");
        if (tracks == null) {
            tracks = new JSONArray();
            order.put("tracks", tracks);
        }
        JSONObject t = new JSONObject(true);
        t.put("track_id", order.getString("orderId") + "-" + (tracks.size() + 1));
        t.put("purchase_number", order.getString("purchaseNumber"));
        t.put("odate", order.getString("odate"));
        t.put("status_id", status);
        t.put("created_date", Dishes.now());
        tracks.add(t);
    }

    static double amount(JSONObject order) {
        double sum = 0;
        for (Object o : lines(order)) {
            JSONObject l = (JSONObject) o;
            sum += Dishes.num(l.get("unitPrice")) * Dishes.num(l.get("qtyPurchase"));
        }
        return Kitchen.round(sum);
    }

    /** The result of a save: what both PurchaseOrderJs and PurchaseOrderBackBean read. */
    static JSONObject savedJs(JSONObject o) {
        JSONObject out = Store.copy(o);
        out.put("order_id", o.getString("orderId"));
        out.put("status_id", (int) Dishes.num(o.get("statusId")));
        out.put("purchase_number", o.getString("purchaseNumber"));
        return out;
    }

    /**
     * purchaseOrder (PurchaseOrderJs): a new order (no orderId) or a draft's changes; statusId 19
     * keeps it a draft, 20 submits it (a vendor, a date and quantities are then needed).
     */
    private Reply saveOrder(Request req) {
        JSONObject body = Kitchen.object(req.param("purchaseOrder"));
        int status = (int) Dishes.num(body.get("statusId"));
        if (status != 19 && status != 20) {
            return Reply.fail("采购单状态错误");
        }
        JSONArray in = body.getJSONArray("purchaseLineList");
        if (in == null || in.isEmpty()) {
            return Reply.fail("请先添加采购食材");
        }
        JSONObject vendor = vendor(req.store(), req.orgId(), Dishes.text(body, "vendorId"));
        if (status == 20) {
            if (vendor == null) {
                return Reply.fail("请选择供应商！");
            }
            if (Dishes.empty(body.get("purchase_date"))) {
                return Reply.fail("请选择采购日期！");
            }
            for (Object o : in) {
                if (Dishes.num(((JSONObject) o).get("qtyPurchase")) <= 0) {
                    return Reply.fail(Dishes.text((JSONObject) o, "materialName") + "采购量为0！");
                }
            }
        }
        JSONObject order = order(req.store(), req.orgId(), Dishes.text(body, "orderId"));
        if (!Dishes.empty(body.get("orderId")) && order == null) {
            return Reply.fail("采购单不存在");
        }
        if (order != null && (int) Dishes.num(order.get("statusId")) != 19) {
            return Reply.fail("采购单已提交，不能修改");
        }
        if (order == null) {
            order = new JSONObject(true);
            order.put("orgId", req.orgId());
            order.put("storeId", Dishes.empty(body.get("storeId")) ? Kitchen.store(req) : Dishes.text(body, "storeId"));
            order.put("odate", Dishes.empty(body.get("odate")) ? Kitchen.today() : Kitchen.day(Dishes.text(body, "odate")));
            order.put("purchaseNumber", Kitchen.number(req.store(), "purchase_orders", "CG"));
            order.put("purchase_user", Kitchen.userName(req));
            order.put("createdDate", Dishes.now());
            order.put("tracks", new JSONArray());
            req.store().insert("purchase_orders", "orderId", order);
            track(order, 19);
        }
        order.put("purchaseOrderNo", order.getString("purchaseNumber"));
        order.put("vendorId", vendor == null ? "" : Store.text(vendor, "vendor_id"));
        order.put("vendorName", vendor == null ? "" : Store.text(vendor, "vendor_name"));
        order.put("purchase_date", Kitchen.dateTime(Dishes.text(body, "purchase_date")));
        JSONArray out = new JSONArray();
        for (Object o : in) {
            JSONObject l = (JSONObject) o;
            JSONObject line = new JSONObject(true);
            line.put("lineId", Dishes.empty(l.get("lineId")) ? Kitchen.seq(req.store(), "purchase_line", 41000) : Dishes.text(l, "lineId"));
            line.put("materialId", Dishes.text(l, "materialId"));
            line.put("materialName", Dishes.text(l, "materialName"));
            JSONObject m = Kitchen.material(req.store(), req.orgId(), Dishes.text(l, "materialId"));
            line.put("materialNumber", Dishes.text(m, "product_code"));
            line.put("qtyPurchase", Dishes.num(l.get("qtyPurchase")));
            line.put("unitId", Dishes.text(l, "unitId"));
            line.put("unitName", Dishes.text(l, "unitName"));
            line.put("unit_name", Dishes.text(l, "unitName"));
            double price = Dishes.num(l.get("unitPrice"));
            line.put("unitPrice", String.valueOf(price));
            line.put("amount", String.valueOf(Kitchen.round(price * Dishes.num(l.get("qtyPurchase")))));
            line.put("purchase_price", price);
            line.put("product_price", Dishes.num(m == null ? null : m.get("product_price")));
            line.put("sku_final_code", Dishes.text(l, "sku_final_code"));
            line.put("qty_transaction", 0);
            line.put("statusId", status);
            out.add(line);
        }
        order.put("purchaseLineList", out);
        order.put("purchaseCount", String.valueOf(out.size()));
        order.put("amount", amount(order));
        if (status == 20) {
            track(order, 20);
        }
        return Reply.ok(savedJs(order)).message("保存成功！");
    }

    /** store_id, order_id: [PurchaseOrderJs] with its lines and status track. */
    private Reply orderDetail(Request req) {
        JSONObject o = order(req.store(), req.orgId(), req.param("order_id"));
        if (o == null) {
            return Reply.fail("采购单不存在");
        }
        JSONObject out = savedJs(o);
        out.put("purchaseTrackList", o.getJSONArray("tracks"));
        return Reply.ok(new JSONArray().fluentAdd(out));
    }

    /** PurchaseOrderBackBean of an order. */
    static JSONObject backBean(JSONObject o) {
        JSONObject b = new JSONObject(true);
        b.put("order_id", o.getString("orderId"));
        b.put("orderId", o.getString("orderId"));
        b.put("amount", Dishes.num(o.get("amount")));
        b.put("line_num", lines(o).size());
        b.put("purchase_number", o.getString("purchaseNumber"));
        StringBuilder names = new StringBuilder();
        for (Object x : lines(o)) {
            names.append(names.length() == 0 ? "" : "、").append(Dishes.text((JSONObject) x, "materialName"));
        }
        b.put("material_name", names.toString());
        b.put("status_id", (int) Dishes.num(o.get("statusId")));
        b.put("created_date", o.getString("createdDate"));
        b.put("purchase_date", o.getString("purchase_date"));
        b.put("vendor_name", o.getString("vendorName"));
        b.put("user_truename", o.getString("purchase_user"));
        return b;
    }

    /**
     * startdate, enddate, store_id, status_id, purchase_number, page, limit: the orders by day
     * (DayPurchaseBean rows: odate, date_amount, lineList), a page of days, newest first; data is
     * the amount of all of them.
     */
    private Reply history(Request req) {
        String whId = Kitchen.store(req);
        String number = req.param("purchase_number").trim();
        List<JSONObject> orders = Store.between(req.store().where("purchase_orders", "orgId", req.orgId(), "storeId", whId,
                "statusId", req.param("status_id")), "odate", Kitchen.day(req.param("startdate")), Kitchen.day(req.param("enddate")));
        orders.removeIf(o -> !number.isEmpty() && !o.getString("purchaseNumber").contains(number));
        orders.sort((a, b) -> b.getString("createdDate").compareTo(a.getString("createdDate")));
        Map<String, List<JSONObject>> byDay = new TreeMap<>(java.util.Comparator.reverseOrder());
        for (JSONObject o : orders) {
            byDay.computeIfAbsent(o.getString("odate"), k -> new ArrayList<>()).add(o);
        }
        List<JSONObject> days = new ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> e : byDay.entrySet()) {
            JSONArray list = new JSONArray();
            for (JSONObject o : e.getValue()) {
                list.add(backBean(o));
            }
            JSONObject d = new JSONObject(true);
            d.put("odate", e.getKey());
            d.put("date_amount", Store.sum(e.getValue(), "amount"));
            d.put("lineList", list);
            days.add(d);
        }
        return Reply.ok(Store.sum(orders, "amount")).page(days, Math.max(1, req.intParam("page", 1)), req.intParam("limit", 0));
    }

    /** order_id: a draft or an order not yet in stock is closed (400), with its open stock-in order. */
    private Reply cancelOrder(Request req) {
        JSONObject o = order(req.store(), req.orgId(), req.param("order_id"));
        if (o == null) {
            return Reply.fail("采购单不存在");
        }
        int status = (int) Dishes.num(o.get("statusId"));
        if (status == 400) {
            return Reply.fail("采购单已关闭");
        }
        if (status != 19 && status != 20) {
            return Reply.fail("采购单已入库，不能取消");
        }
        track(o, 400);
        for (JSONObject r : req.store().where("receive_orders", "orgId", req.orgId(), "purchaseNumber", o.getString("purchaseNumber"), "status", "20")) {
            r.put("status", "400");
            r.put("updatedDate", Dishes.now());
        }
        return Reply.ok().message("取消成功！");
    }

    /** yyyy_mm_dd, store_id, order_id: the address of the order's page to share. */
    private Reply shareUrl(Request req) {
        JSONObject o = Dishes.empty(req.param("order_id")) ? null
                : req.store().one("purchase_temps", "orderId", req.param("order_id"));
        if (o == null) {
            o = order(req.store(), req.orgId(), req.param("order_id"));
        }
        if (o == null) {
            return Reply.fail("采购单不存在");
        }
        return Reply.ok(req.baseUrl() + "/share/purchase?order_id=" + req.param("order_id") + "&store_id=" + Kitchen.store(req));
    }

    // ---- stock-in orders ----

    static JSONObject receive(Store store, String orgId, String id) {
        return Dishes.empty(id) ? null : store.one("receive_orders", "orgId", orgId, "receiveId", id);
    }

    static JSONObject receiveJs(JSONObject r) {
        JSONObject o = Store.copy(r);
        JSONArray lines = o.getJSONArray("receiveLineList");
        o.put("receiveCount", lines == null ? 0 : lines.size());
        if (lines == null) {
            o.put("receiveLineList", new JSONArray());
        }
        return o;
    }

    /**
     * page, limit, store_id, status_id, startdate, enddate (yyyy/MM/dd), vendor_id, search_input,
     * receiveOrder_id: the orders (data list, newest first, page 0 and 1 both the first), or one.
     */
    private Reply receives(Request req) {
        if (!Dishes.empty(req.param("receiveOrder_id"))) {
            JSONObject r = receive(req.store(), req.orgId(), req.param("receiveOrder_id"));
            return r == null ? Reply.fail("入库单不存在") : Reply.ok(receiveJs(r));
        }
        String whId = req.param("store_id", "wh_id");
        String search = req.param("search_input").trim();
        List<JSONObject> rows = Store.between(req.store().where("receive_orders", "orgId", req.orgId(), "storeId", whId,
                "status", req.param("status_id"), "vendorId", req.param("vendor_id")), "time",
                Kitchen.day(req.param("startdate")), Kitchen.day(req.param("enddate")));
        rows.removeIf(r -> !search.isEmpty() && !Store.text(r, "receiveNumber").contains(search)
                && !Store.text(r, "purchaseNumber").contains(search) && !Store.text(r, "title").contains(search));
        rows.sort((a, b) -> Store.text(b, "createdDate").compareTo(Store.text(a, "createdDate")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : Store.page(rows, Math.max(1, req.intParam("page", 1)), req.intParam("limit", 0))) {
            out.add(receiveJs(r));
        }
        return Reply.ok(out);
    }

    /**
     * receiveOrder (PutStorageManagerBean). add: a new order (data {receiveId}); one made from a
     * purchase order that already has an open one answers result 2 with that one's id. update: the
     * changes of an order still 待入库. Status 220 puts the received quantities in stock, 400
     * cancels.
     */
    private Reply saveReceive(Request req, boolean update) {
        JSONObject body = Kitchen.object(req.param("receiveOrder"));
        String status = Dishes.empty(body.get("status")) ? "20" : Dishes.text(body, "status");
        if (!"20".equals(status) && !"220".equals(status) && !"400".equals(status)) {
            return Reply.fail("入库单状态错误");
        }
        JSONObject r = update ? receive(req.store(), req.orgId(), Dishes.text(body, "receiveId")) : null;
        if (update && r == null) {
            return Reply.fail("入库单不存在");
        }
        if (r != null && !"20".equals(Store.text(r, "status"))) {
            return Reply.fail("入库单已处理，不能修改");
        }
        String purchaseNumber = Dishes.text(body, "purchaseNumber");
        if (r == null && !purchaseNumber.isEmpty()) {
            JSONObject open = req.store().one("receive_orders", "orgId", req.orgId(), "purchaseNumber", purchaseNumber, "status", "20");
            if (open != null) {
                return Reply.of(2, "该采购单已生成入库单").data(Store.text(open, "receiveId"));
            }
        }
        JSONArray in = body.getJSONArray("receiveLineList");
        if ("220".equals(status)) {
            if (vendor(req.store(), req.orgId(), Dishes.text(body, "vendorId")) == null) {
                return Reply.fail("请选择供应商");
            }
            if (in == null || in.isEmpty()) {
                return Reply.fail("无食材可入库，请添加食材或者取消入库。");
            }
        }
        if (r == null) {
            r = new JSONObject(true);
            r.put("orgId", req.orgId());
            r.put("storeId", Dishes.empty(body.get("storeId")) ? Kitchen.store(req) : Dishes.text(body, "storeId"));
            r.put("receiveNumber", Kitchen.number(req.store(), "receive_orders", "RK"));
            r.put("purchaseNumber", purchaseNumber);
            r.put("receiveTab", Kitchen.userName(req));
            r.put("createdDate", Dishes.now());
            r.put("time", Dishes.empty(body.get("time")) ? Kitchen.today() : Kitchen.day(Dishes.text(body, "time")));
            req.store().insert("receive_orders", "receiveId", r);
        }
        JSONObject vendor = vendor(req.store(), req.orgId(), Dishes.text(body, "vendorId"));
        if (vendor != null) {
            r.put("vendorId", Store.text(vendor, "vendor_id"));
            r.put("title", Store.text(vendor, "vendor_name"));
        } else if (!r.containsKey("vendorId")) {
            r.put("vendorId", "");
            r.put("title", "");
        }
        if (!Dishes.empty(body.get("receive_date"))) {
            r.put("receive_date", Kitchen.dateTime(Dishes.text(body, "receive_date")));
        }
        if (in != null) {
            JSONArray lines = new JSONArray();
            for (Object o : in) {
                JSONObject l = Store.copy((JSONObject) o);
                if (Dishes.empty(l.get("lineId"))) {
                    l.put("lineId", Kitchen.seq(req.store(), "receive_line", 51000));
                }
                JSONObject m = Kitchen.material(req.store(), req.orgId(), Dishes.text(l, "materialId"));
                l.put("materialNumber", Dishes.text(m, "product_code"));
                if (Dishes.empty(l.get("historyPrice"))) {
                    JSONObject s = m == null ? null : req.store().one("stocks", "org_id", req.orgId(), "store_id", Store.text(r, "storeId"), "material_id", Store.text(m, "product_id"));
                    l.put("historyPrice", String.valueOf(s == null ? Dishes.num(m == null ? null : m.get("product_price")) : Dishes.num(s.get("purchase_price"))));
                }
                int lineStatus = (int) Dishes.num(l.get("statusId"));
                double qty = Dishes.num(l.get("qtyReceive"));
                l.put("amount", String.valueOf(lineStatus == 400 || lineStatus == 399 ? 0 : Kitchen.round(qty * Dishes.num(l.get("unitPrice")))));
                lines.add(l);
            }
            r.put("receiveLineList", lines);
        }
        double money = 0;
        for (Object o : r.getJSONArray("receiveLineList") == null ? new JSONArray() : r.getJSONArray("receiveLineList")) {
            money += Dishes.num(((JSONObject) o).get("amount"));
        }
        r.put("money", String.valueOf(Kitchen.round(money)));
        r.put("status", status);
        r.put("updatedDate", Dishes.now());
        if ("220".equals(status)) {
            putInStock(req, r);
        }
        JSONObject data = new JSONObject(true);
        data.put("receiveId", Store.text(r, "receiveId"));
        String msg = "220".equals(status) ? "入库成功" : "400".equals(status) ? "取消入库成功" : "保存成功";
        return Reply.ok(data).message(msg);
    }

    /** The received lines go into stock; the purchase order counts them in. */
    private static void putInStock(Request req, JSONObject r) {
        Store store = req.store();
        String whId = Store.text(r, "storeId");
        JSONObject order = Dishes.empty(r.get("purchaseNumber")) ? null
                : store.one("purchase_orders", "orgId", req.orgId(), "purchaseNumber", Store.text(r, "purchaseNumber"));
        if (Dishes.empty(r.get("receive_date"))) {
            r.put("receive_date", Dishes.now());
        }
        for (Object o : r.getJSONArray("receiveLineList")) {
            JSONObject l = (JSONObject) o;
            int lineStatus = (int) Dishes.num(l.get("statusId"));
            double qty = Dishes.num(l.get("qtyReceive"));
            if (lineStatus == 400 || lineStatus == 399 || qty <= 0) {
                continue;
            }
            l.put("statusId", 220);
            JSONObject m = Kitchen.material(store, req.orgId(), Dishes.text(l, "materialId"));
            if (m == null) {
                continue;
            }
            String unit = Dishes.text(l, "unitId");
            double main = Kitchen.toMain(m, unit, qty);
            StockArea.move(store, req.orgId(), whId, Store.text(m, "product_id"), main, "入库", Store.text(r, "receiveNumber"),
                    Dishes.num(l.get("unitPrice")) * Kitchen.perMain(m, unit));
            if (order != null) {
                for (Object x : lines(order)) {
                    JSONObject pl = (JSONObject) x;
                    if (Dishes.text(pl, "materialId").equals(Store.text(m, "product_id"))) {
                        double got = main * Kitchen.perMain(m, Dishes.text(pl, "unitId"));
                        pl.put("qty_transaction", Kitchen.round(Dishes.num(pl.get("qty_transaction")) + got));
                        break;
                    }
                }
            }
        }
        if (order != null && (int) Dishes.num(order.get("statusId")) != 400) {
            boolean all = true;
            for (Object x : lines(order)) {
                JSONObject pl = (JSONObject) x;
                all &= Dishes.num(pl.get("qty_transaction")) >= Dishes.num(pl.get("qtyPurchase"));
            }
            track(order, all ? 300 : 210);
        }
    }
}
