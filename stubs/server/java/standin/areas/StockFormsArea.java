package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Store;

/**
 * The forms that take ingredients out of stock: stock-out (/mapp/outstock,
 * 出库), returns to vendors (/mapp/returnOrder, 退货) and scrap (/mapp/scrapOrder, 报废).
 *
 * - "out_orders": out_id, out_number, org_id, store_id, out_date, note, status_id (30 待出库, 230
 *   已出库, 300 已取消), out_amount, user_truename, created_date, lineList (OutPutDetailJs lines:
 *   sku_id = the ingredient, out_qty in unit_id, unit_price, amount...).
 * - "return_orders": return_id, return_number, org_id, store_id, vendor_id, vendor_name,
 *   purchase_id/purchase_number (a return of a purchase order), status_id (30 待退货, 300 已退货,
 *   400 取消退货), return_amount, odate, updated_date (the return date), lineList (return_qty in
 *   unit_id, unit_price, amount).
 * - "scrap_orders": scrap_id, scrap_number, org_id, store_id, scrap_date, note, status_id (40
 *   待报废, 240 已报废, 300 取消), scrap_amount, scrap_user, created_date, lineList (scrap_qty in
 *   unit_id).
 * A form confirmed (230, 300, 240) takes its quantities out of stock (StockArea.move), refused when
 * the stock is short. Amounts are computed from the lines. Seed: stock.json.
 */
public class StockFormsArea implements Area {

    @Override
    public void register(Routes r) {
        r.on("/mapp/outstock/showOutStockList", this::outList);
        r.on("/mapp/outstock/showOutStock", this::outDetail);
        r.on("/mapp/outstock/addOutStock", req -> saveOut(req, false));
        r.on("/mapp/outstock/updateOutStock", req -> saveOut(req, true));
        r.on("/mapp/returnOrder/showReturnOrderList", this::returnList);
        r.on("/mapp/returnOrder/showReturnOrder", this::returnDetail);
        r.on("/mapp/returnOrder/addReturnOrder", req -> saveReturn(req, false));
        r.on("/mapp/returnOrder/updateReturnOrder", req -> saveReturn(req, true));
        r.on("/mapp/scrapOrder/showScrapOrderList", this::scrapList);
        r.on("/mapp/scrapOrder/showScrap", this::scrapDetail);
        r.on("/mapp/scrapOrder/addScrapOrder", req -> saveScrap(req, false));
        r.on("/mapp/scrapOrder/updateScrapOrder", req -> saveScrap(req, true));
    }

    // ---- shared ----

    /** The forms of a store created in [from, to], newest first, whose number (or note) holds the search. */
    private static List<JSONObject> forms(Request req, String coll, String dateField, String numberField) {
        String whId = Kitchen.store(req);
        String search = req.param("search_input", "return_number").trim();
        List<JSONObject> rows = Store.between(req.store().where(coll, "org_id", req.orgId(), "store_id", whId,
                "status_id", req.param("status_id"), "vendor_id", req.param("vendor_id")), dateField,
                Kitchen.day(req.param("startdate")), Kitchen.day(req.param("enddate")));
        rows.removeIf(r -> !search.isEmpty() && !Store.text(r, numberField).contains(search) && !Store.text(r, "note").contains(search));
        rows.sort((a, b) -> Store.text(b, "created_date").compareTo(Store.text(a, "created_date")));
        return rows;
    }

    /** Each line's quantity (qtyField, in its unit_id) in main units; refuses what the stock can't cover. */
    private static String checkStock(Request req, String whId, JSONArray lines, String qtyField) {
        java.util.Map<String, Double> want = new java.util.LinkedHashMap<>();
        for (Object o : lines) {
            JSONObject l = (JSONObject) o;
            JSONObject m = Kitchen.material(req.store(), req.orgId(), Dishes.text(l, "sku_id"));
            if (m == null) {
                return Dishes.text(l, "sku_name") + "不存在";
            }
            want.merge(Store.text(m, "product_id"), Kitchen.toMain(m, Dishes.text(l, "unit_id"), Dishes.num(l.get(qtyField))), Double::sum);
        }
        for (java.util.Map.Entry<String, Double> e : want.entrySet()) {
            if (e.getValue() - StockArea.onHand(req.store(), req.orgId(), whId, e.getKey()) > 1e-6) {
                return Kitchen.materialName(Kitchen.material(req.store(), req.orgId(), e.getKey())) + "库存不足";
            }
        }
        return null;
    }

    private static void takeOut(Request req, String whId, JSONArray lines, String qtyField, String formName, String number) {
        for (Object o : lines) {
            JSONObject l = (JSONObject) o;
            JSONObject m = Kitchen.material(req.store(), req.orgId(), Dishes.text(l, "sku_id"));
            if (m != null) {
                StockArea.move(req.store(), req.orgId(), whId, Store.text(m, "product_id"),
                        -Kitchen.toMain(m, Dishes.text(l, "unit_id"), Dishes.num(l.get(qtyField))), formName, number, 0);
            }
        }
    }

    /** The line list as sent, each line given an id and its amount (qty x unit price, else x the stock's cost). */
    private static JSONArray lines(Request req, String whId, JSONArray in, String qtyField, String priceField) {
        JSONArray out = new JSONArray();
        for (Object o : in == null ? new JSONArray() : in) {
            JSONObject l = Store.copy((JSONObject) o);
            if (Dishes.empty(l.get("line_id"))) {
                l.put("line_id", Kitchen.seq(req.store(), "stock_form_line", 61000));
            }
            JSONObject m = Kitchen.material(req.store(), req.orgId(), Dishes.text(l, "sku_id"));
            double qty = Dishes.num(l.get(qtyField));
            double price = Dishes.num(l.get(priceField));
            double amount = price > 0 ? qty * price : 0;
            if (price <= 0 && m != null) {
                JSONObject s = req.store().one("stocks", "org_id", req.orgId(), "store_id", whId, "material_id", Store.text(m, "product_id"));
                amount = Kitchen.toMain(m, Dishes.text(l, "unit_id"), qty) * (s == null ? 0 : Dishes.num(s.get("unit_cost")));
            }
            l.put("amount", Kitchen.round(amount));
            out.add(l);
        }
        return out;
    }

    private static double sumAmount(JSONArray lines) {
        double sum = 0;
        for (Object o : lines) {
            sum += Dishes.num(((JSONObject) o).get("amount"));
        }
        return Kitchen.round(sum);
    }

    /** The lines with the stock each ingredient has now (hand_on_qty, in its main unit). */
    private static JSONArray withStock(Request req, String whId, JSONArray lines) {
        JSONArray out = Kitchen.copyList(lines);
        for (Object o : out) {
            JSONObject l = (JSONObject) o;
            l.put("hand_on_qty", StockArea.onHand(req.store(), req.orgId(), whId, Dishes.text(l, "sku_id")));
            l.put("remain_stock", StockArea.onHand(req.store(), req.orgId(), whId, Dishes.text(l, "sku_id")));
        }
        return out;
    }

    /** The forms without their lines, as the lists show them. */
    private static JSONArray withoutLines(List<JSONObject> rows) {
        JSONArray out = new JSONArray();
        for (JSONObject o : rows) {
            JSONObject r = Store.copy(o);
            r.remove("lineList");
            out.add(r);
        }
        return out;
    }

    /** The form of that id (idField) with its lines and their stock now; missing: the failure. */
    private static Reply detail(Request req, String coll, String idField, String missing) {
        JSONObject o = req.store().one(coll, idField, req.param(idField), "org_id", req.orgId());
        if (o == null || req.param(idField).isEmpty()) {
            return Reply.fail(missing);
        }
        JSONObject r = Store.copy(o);
        r.put("lineList", withStock(req, Store.text(o, "store_id"), o.getJSONArray("lineList")));
        return Reply.ok(r);
    }

    /**
     * Why a form can't be saved, or null: its status must be one of statuses, and an update names a
     * stored form (o) that is still open; name (出库单...) is said in the failures.
     */
    private static String refused(String name, int status, boolean update, JSONObject o, int open, int... statuses) {
        if (java.util.stream.IntStream.of(statuses).noneMatch(st -> st == status)) {
            return name + "状态错误";
        }
        if (update && o == null) {
            return name + "不存在";
        }
        if (o != null && (int) Dishes.num(o.get("status_id")) != open) {
            return name + "已处理，不能修改";
        }
        return null;
    }

    /** The store of a form: the stored one's (o), else the one sent, else the current store. */
    private static String store(Request req, JSONObject o, JSONObject body) {
        return o != null ? Store.text(o, "store_id") : Dishes.empty(body.get("store_id")) ? Kitchen.store(req) : Dishes.text(body, "store_id");
    }

    // ---- stock-out ----

    /** org_id, store_id, startdate, enddate, status_id, search_input, page, limit: the orders (data), newest first. */
    private Reply outList(Request req) {
        return Reply.ok(withoutLines(Store.page(forms(req, "out_orders", "created_date", "out_number"), Math.max(1, req.intParam("page", 1)), req.intParam("limit", 0))));
    }

    /** out_id: OutPutDetailJs with its lines. */
    private Reply outDetail(Request req) {
        return detail(req, "out_orders", "out_id", "出库单不存在");
    }

    /** strOutStockOrder {out_id (update), org_id, store_id, status_id (30 save, 230 confirm, 300 cancel), out_date, note, lineList}. */
    private Reply saveOut(Request req, boolean update) {
        JSONObject body = Kitchen.object(req.param("strOutStockOrder"));
        int status = (int) Dishes.num(body.get("status_id"));
        JSONObject o = update ? req.store().one("out_orders", "out_id", Dishes.text(body, "out_id"), "org_id", req.orgId()) : null;
        String refused = refused("出库单", status, update, o, 30, 30, 230, 300);
        if (refused != null) {
            return Reply.fail(refused);
        }
        String whId = store(req, o, body);
        JSONArray lines = lines(req, whId, body.getJSONArray("lineList"), "out_qty", "unit_price");
        if (lines.isEmpty()) {
            return Reply.fail("请添加出库食材");
        }
        if (Dishes.empty(body.get("out_date"))) {
            return Reply.fail("请选择出库时间");
        }
        if (status == 230) {
            String shortOf = checkStock(req, whId, lines, "out_qty");
            if (shortOf != null) {
                return Reply.fail(shortOf);
            }
        }
        if (o == null) {
            o = new JSONObject(true);
            o.put("org_id", req.orgId());
            o.put("store_id", whId);
            o.put("wh_id", whId);
            o.put("out_number", Kitchen.number(req.store(), "out_orders", "CK"));
            o.put("user_truename", Kitchen.userName(req));
            o.put("created_date", Dishes.now());
            o.put("activity", 1);
            req.store().insert("out_orders", "out_id", o);
        }
        o.put("out_date", Kitchen.day(Dishes.text(body, "out_date")));
        o.put("odate", Store.text(o, "out_date"));
        o.put("note", Dishes.text(body, "note"));
        o.put("lineList", lines);
        o.put("out_amount", sumAmount(lines));
        o.put("status_id", status);
        o.put("updated_date", Dishes.now());
        if (status == 230) {
            takeOut(req, whId, lines, "out_qty", "出库", Store.text(o, "out_number"));
        }
        return Reply.ok(Store.copy(o)).message(status == 230 ? "出库成功" : status == 300 ? "取消成功" : "保存成功");
    }

    // ---- returns ----

    /** startdate, enddate, store_id, vendor_id, return_number: {total_amount, orderList}; refused for a store the user may not see. */
    private Reply returnList(Request req) {
        if (!Accounts.storeIds(req).contains(Kitchen.store(req))) {
            return Reply.fail("无权访问该门店");
        }
        List<JSONObject> rows = forms(req, "return_orders", "odate", "return_number");
        JSONObject data = new JSONObject(true);
        data.put("total_amount", Store.sum(rows, "return_amount"));
        data.put("orderList", withoutLines(rows));
        return Reply.ok(data);
    }

    /** return_id: TuiHuoOrderJs with its lines. */
    private Reply returnDetail(Request req) {
        return detail(req, "return_orders", "return_id", "退货单不存在");
    }

    /** returnOrderStr {return_id (update), org_id, store_id, vendor_id, return_date, status_id (30, 300, 400), purchase_id, lineList}. */
    private Reply saveReturn(Request req, boolean update) {
        JSONObject body = Kitchen.object(req.param("returnOrderStr"));
        int status = (int) Dishes.num(body.get("status_id"));
        JSONObject o = update ? req.store().one("return_orders", "return_id", Dishes.text(body, "return_id"), "org_id", req.orgId()) : null;
        String refused = refused("退货单", status, update, o, 30, 30, 300, 400);
        if (refused != null) {
            return Reply.fail(refused);
        }
        JSONObject vendor = PurchaseArea.vendor(req.store(), req.orgId(), Dishes.text(body, "vendor_id"));
        if (vendor == null && status != 400) {
            return Reply.fail("请选择供应商");
        }
        String whId = store(req, o, body);
        JSONArray lines = lines(req, whId, body.getJSONArray("lineList"), "return_qty", "unit_price");
        if (lines.isEmpty()) {
            return Reply.fail("请添加退货食材");
        }
        if (status == 300) {
            String shortOf = checkStock(req, whId, lines, "return_qty");
            if (shortOf != null) {
                return Reply.fail(shortOf);
            }
        }
        if (o == null) {
            o = new JSONObject(true);
            o.put("org_id", req.orgId());
            o.put("store_id", whId);
            o.put("return_number", Kitchen.number(req.store(), "return_orders", "TH"));
            o.put("user_truename", Kitchen.userName(req));
            o.put("created_date", Dishes.now());
            o.put("odate", Kitchen.today());
            o.put("activity", 1);
            JSONObject purchase = PurchaseArea.order(req.store(), req.orgId(), Dishes.text(body, "purchase_id"));
            o.put("purchase_id", purchase == null ? "" : purchase.getString("orderId"));
            o.put("purchase_number", purchase == null ? "" : purchase.getString("purchaseNumber"));
            req.store().insert("return_orders", "return_id", o);
        }
        if (vendor != null) {
            o.put("vendor_id", Store.text(vendor, "vendor_id"));
            o.put("vendor_name", Store.text(vendor, "vendor_name"));
        }
        String date = Kitchen.day(Dishes.text(body, "return_date"));
        o.put("updated_date", date.isEmpty() ? Kitchen.today() : date);
        o.put("lineList", lines);
        o.put("return_amount", sumAmount(lines));
        o.put("status_id", status);
        o.put("statusId", String.valueOf(status));
        if (status == 300) {
            takeOut(req, whId, lines, "return_qty", "退货", Store.text(o, "return_number"));
        }
        return Reply.ok(Store.copy(o)).message(status == 300 ? "退货成功" : status == 400 ? "取消退货成功" : "保存成功");
    }

    // ---- scrap ----

    /** org_id, store_id, startdate, enddate, status_id, search_input, page, limit: ScrapOrderJs list (data). */
    private Reply scrapList(Request req) {
        return Reply.ok(withoutLines(Store.page(forms(req, "scrap_orders", "created_date", "scrap_number"), Math.max(1, req.intParam("page", 1)), req.intParam("limit", 0))));
    }

    /** scrap_id: ScrapOrderJs with its lines. */
    private Reply scrapDetail(Request req) {
        return detail(req, "scrap_orders", "scrap_id", "报废单不存在");
    }

    /** strScrapOrder {scrap_id/scrap_number (update), org_id, store_id, status_id (40 save, 240 done, 300 cancel), scrap_date, note, lineList}. */
    private Reply saveScrap(Request req, boolean update) {
        JSONObject body = Kitchen.object(req.param("strScrapOrder"));
        int status = (int) Dishes.num(body.get("status_id"));
        JSONObject o = update ? req.store().one("scrap_orders", "scrap_id", Dishes.text(body, "scrap_id"), "org_id", req.orgId()) : null;
        String refused = refused("报废单", status, update, o, 40, 40, 240, 300);
        if (refused != null) {
            return Reply.fail(refused);
        }
        String whId = store(req, o, body);
        JSONArray lines = lines(req, whId, body.getJSONArray("lineList"), "scrap_qty", "unit_price");
        if (lines.isEmpty()) {
            return Reply.fail("请添加报废食材");
        }
        if (status == 240) {
            String shortOf = checkStock(req, whId, lines, "scrap_qty");
            if (shortOf != null) {
                return Reply.fail(shortOf);
            }
        }
        if (o == null) {
            o = new JSONObject(true);
            o.put("org_id", req.orgId());
            o.put("store_id", whId);
            o.put("scrap_number", Kitchen.number(req.store(), "scrap_orders", "BF"));
            o.put("user_truename", Kitchen.userName(req));
            o.put("scrap_user", Kitchen.userName(req));
            o.put("created_date", Dishes.now());
            req.store().insert("scrap_orders", "scrap_id", o);
        }
        String date = Kitchen.dateTime(Dishes.text(body, "scrap_date"));
        o.put("scrap_date", date.isEmpty() ? Dishes.now() : date);
        String note = Dishes.text(body, "note");
        o.put("note", "null".equals(note) ? "" : note);
        o.put("lineList", lines);
        o.put("scrap_amount", sumAmount(lines));
        o.put("status_id", status);
        if (status == 240) {
            takeOut(req, whId, lines, "scrap_qty", "报废", Store.text(o, "scrap_number"));
        }
        return Reply.ok(Store.copy(o)).message(status == 240 ? "报废成功" : status == 300 ? "取消成功" : "保存成功");
    }
}
