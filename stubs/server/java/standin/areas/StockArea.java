package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Store;

/**
 * Ingredient stock (库存管理) and inventory counts (盘点): /mapp/stock and
 * /mapp/cyclecount, with the stock movements every stock form makes.
 *
 * - "stocks": org_id, store_id, material_id, qty_on_hand (main units of the ingredient),
 *   safe_start, safe_end, unit_cost (the average cost of what came in), purchase_price (the last).
 * - "stock_transactions": org_id, store_id, material_id, form_name (入库, 出库, 退货, 报废, 盘点,
 *   排餐消耗), form_value (the form's number), qty_transaction (+ in, - out), qty_history (on hand
 *   after it), transaction_date.
 * - "cycle_counts": count_id, count_number, count_count, org_id, store_id, odate, status_id (100
 *   盘点中, 200 已更新 (submitted), 230 复盘中, 300 完成, 400 取消), count_man_name,
 *   deal_person_name, deal_reason, lineList (material_id, qty_stock, qty_actual, unit_id...).
 * "预出" (qty_estimate) is what the meal plan (paican_lines) still to be made from today on needs.
 * Seed: stock.json.
 */
public class StockArea implements Area {

    @Override
    public void register(Routes r) {
        r.on("/mapp/stock/showMaterialStockList", this::stockList);
        r.on("/mapp/stock/showMaterialStock", this::stockDetail);
        r.on("/mapp/stock/setSafeQty", this::setSafeQty);
        r.on("/mapp/cyclecount/showCycleCount", this::counts);
        r.on("/mapp/cyclecount/showInventory", this::warehouses);
        r.on("/mapp/cyclecount/showMaterials", this::countMaterials);
        r.on("/mapp/cyclecount/addCycleCount", this::saveCount);
        r.on("/mapp/cyclecount/agreeCycleCount", this::dealCount);
    }

    // ---- stock and its movements ----

    static JSONObject stock(Store store, String orgId, String whId, String materialId) {
        JSONObject s = store.one("stocks", "org_id", orgId, "store_id", whId, "material_id", materialId);
        if (s == null) {
            s = new JSONObject(true);
            s.put("org_id", orgId);
            s.put("store_id", whId);
            s.put("material_id", materialId);
            s.put("qty_on_hand", 0);
            s.put("safe_start", 0);
            s.put("safe_end", 0);
            s.put("unit_cost", 0);
            store.insert("stocks", "stock_id", s);
        }
        return s;
    }

    static double onHand(Store store, String orgId, String whId, String materialId) {
        JSONObject s = store.one("stocks", "org_id", orgId, "store_id", whId, "material_id", materialId);
        return s == null ? 0 : Dishes.num(s.get("qty_on_hand"));
    }

    /**
     * Moves qty main units of an ingredient in (+) or out (-) of a store's stock and records it;
     * what comes in at a cost (per main unit) updates the average cost.
     */
    static void move(Store store, String orgId, String whId, String materialId, double qty, String formName, String formValue, double costPerUnit) {
        if (qty == 0) {
            return;
        }
        JSONObject s = stock(store, orgId, whId, materialId);
        double before = Dishes.num(s.get("qty_on_hand"));
        double after = Kitchen.round(before + qty);
        if (qty > 0 && costPerUnit > 0) {
            double oldCost = Dishes.num(s.get("unit_cost"));
            double value = Math.max(before, 0) * oldCost + qty * costPerUnit;
            s.put("unit_cost", Kitchen.round(value / Math.max(after, qty)));
            s.put("purchase_price", Kitchen.round(costPerUnit));
        }
        s.put("qty_on_hand", after);
        JSONObject t = new JSONObject(true);
        t.put("org_id", orgId);
        t.put("store_id", whId);
        t.put("material_id", materialId);
        t.put("form_name", formName);
        t.put("form_value", formValue);
        t.put("qty_transaction", Kitchen.round(qty));
        t.put("qty_history", after);
        t.put("qty_on_hand", after);
        t.put("transaction_date", Dishes.now());
        store.insert("stock_transactions", "transaction_id", t);
    }

    /** What the plan still to be made (today on, not yet consumed) needs of each ingredient. */
    static Map<String, Double> estimates(Store store, String orgId, String whId) {
        Map<String, Double> out = new java.util.LinkedHashMap<>();
        for (JSONObject l : store.where("paican_lines", "org_id", orgId, "store_id", whId)) {
            if (Store.text(l, "odate").compareTo(Kitchen.today()) < 0 || l.getBooleanValue("consumed")) {
                continue;
            }
            for (Map.Entry<String, Double> e : Kitchen.lineNeeds(store, orgId, l, Dishes.num(l.get("qty"))).entrySet()) {
                out.merge(e.getKey(), e.getValue(), Double::sum);
            }
        }
        return out;
    }

    /** 0 no safe range set, 1 safe, 2 too high, 3 too low. */
    static int safeStatus(double qty, double start, double end) {
        if (start == 0 && end == 0) {
            return 0;
        }
        if (end > 0 && qty > end) {
            return 2;
        }
        if (qty < start) {
            return 3;
        }
        return 1;
    }

    /** StockFoodBean of an ingredient in a store. */
    static JSONObject stockFood(Store store, String orgId, String whId, JSONObject m, Map<String, Double> estimates) {
        String id = Store.text(m, "product_id");
        JSONObject s = store.one("stocks", "org_id", orgId, "store_id", whId, "material_id", id);
        double qty = s == null ? 0 : Dishes.num(s.get("qty_on_hand"));
        double start = s == null ? 0 : Dishes.num(s.get("safe_start"));
        double end = s == null ? 0 : Dishes.num(s.get("safe_end"));
        double estimate = Kitchen.round(estimates.getOrDefault(id, 0d));
        JSONObject o = new JSONObject(true);
        o.put("material_id", id);
        o.put("sku_name", Kitchen.materialName(m));
        o.put("sku_final_code", Store.text(m, "product_code"));
        o.put("material_specification", Store.text(m, "material_specification"));
        o.put("unit_id", Store.text(m, "unit_id"));
        o.put("unit_name", Kitchen.unitName(store, Store.text(m, "unit_id")));
        o.put("qty_on_hand", qty);
        o.put("qty_estimate", String.valueOf(estimate));
        o.put("qty_remain", String.valueOf(Kitchen.round(qty - estimate)));
        o.put("safe_start", start);
        o.put("safe_end", end);
        o.put("safe_status", safeStatus(qty, start, end));
        o.put("unit_cost", s == null ? 0 : Dishes.num(s.get("unit_cost")));
        o.put("product_price", Dishes.num(m.get("product_price")));
        o.put("purchase_price", s == null || Dishes.empty(s.get("purchase_price")) ? Dishes.num(m.get("product_price")) : Dishes.num(s.get("purchase_price")));
        o.put("selected", false);
        return o;
    }

    // ---- stock query ----

    /** store_id, foodgrorp_id, search_input: StockGroupBean list (data), the groups that hold a matching ingredient. */
    private Reply stockList(Request req) {
        Store store = req.store();
        String whId = Kitchen.store(req);
        String search = req.param("search_input").trim();
        Map<String, Double> estimates = estimates(store, req.orgId(), whId);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : MaterialArea.groups(store, req.orgId())) {
            if (!Dishes.empty(req.param("foodgrorp_id")) && !Store.text(g, "foodgrorp_id").equals(req.param("foodgrorp_id"))) {
                continue;
            }
            JSONArray list = new JSONArray();
            for (JSONObject m : MaterialArea.materials(store, req.orgId(), Store.text(g, "foodgrorp_id"), whId)) {
                if (!search.isEmpty() && !Kitchen.materialName(m).contains(search) && !Store.text(m, "product_code").contains(search)) {
                    continue;
                }
                list.add(stockFood(store, req.orgId(), whId, m, estimates));
            }
            if (list.isEmpty()) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.put("foodgrorp_id", Store.text(g, "foodgrorp_id"));
            o.put("foodgrorp_name", Store.text(g, "foodgrorp_name"));
            o.put("materialList", list);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** store_id, sku_id (the ingredient), startdate, enddate: FoodStockDetailBean with its movements, newest first. */
    private Reply stockDetail(Request req) {
        String whId = Kitchen.store(req);
        JSONObject m = Kitchen.material(req.store(), req.orgId(), req.param("sku_id"));
        if (m == null) {
            return Reply.fail("食材不存在");
        }
        JSONObject s = req.store().one("stocks", "org_id", req.orgId(), "store_id", whId, "material_id", req.param("sku_id"));
        List<JSONObject> moves = Store.between(req.store().where("stock_transactions", "org_id", req.orgId(), "store_id", whId,
                "material_id", req.param("sku_id")), "transaction_date", Kitchen.day(req.param("startdate")), Kitchen.day(req.param("enddate")));
        moves.sort((a, b) -> Store.text(b, "transaction_date").compareTo(Store.text(a, "transaction_date")));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : moves) {
            JSONObject o = new JSONObject(true);
            o.put("form_name", Store.text(t, "form_name"));
            o.put("form_value", Store.text(t, "form_value"));
            o.put("qty_transaction", Dishes.num(t.get("qty_transaction")));
            o.put("qty_history", String.valueOf(Dishes.num(t.get("qty_history"))));
            o.put("qty_on_hand", String.valueOf(Dishes.num(t.get("qty_on_hand"))));
            o.put("transaction_date", Store.text(t, "transaction_date"));
            list.add(o);
        }
        JSONObject o = new JSONObject(true);
        o.put("org_id", req.orgId());
        o.put("store_id", whId);
        o.put("wh_id", whId);
        o.put("wh_name", Kitchen.storeName(req.store(), whId));
        o.put("sku_id", req.param("sku_id"));
        o.put("sku_name", Kitchen.materialName(m));
        o.put("stock_id", s == null ? "" : Store.text(s, "stock_id"));
        o.put("safe_start", s == null ? 0 : Dishes.num(s.get("safe_start")));
        o.put("safe_end", s == null ? 0 : Dishes.num(s.get("safe_end")));
        o.put("stockTransactionList", list);
        return Reply.ok(o);
    }

    /** store_id, sku_id, safe_start, safe_end. */
    private Reply setSafeQty(Request req) {
        JSONObject m = Kitchen.material(req.store(), req.orgId(), req.param("sku_id"));
        if (m == null) {
            return Reply.fail("食材不存在");
        }
        double start;
        double end;
        try {
            start = Double.parseDouble(req.param("safe_start").trim());
            end = Double.parseDouble(req.param("safe_end").trim());
        } catch (NumberFormatException e) {
            return Reply.fail("请输入正确的数量");
        }
        if (start < 0 || end < 0) {
            return Reply.fail("安全库存不能小于0");
        }
        if (start > end) {
            return Reply.fail("安全下限不能大于安全上限");
        }
        JSONObject s = stock(req.store(), req.orgId(), Kitchen.store(req), req.param("sku_id"));
        s.put("safe_start", start);
        s.put("safe_end", end);
        return Reply.ok().message("保存成功");
    }

    // ---- inventory counts ----

    static JSONObject countJs(JSONObject c) {
        JSONObject o = Store.copy(c);
        if (o.get("lineList") == null) {
            o.put("lineList", new JSONArray());
        }
        return o;
    }

    /** store_id, status_id, privilege, count_id, page, limit: PanDianOrder rows, or one (data) when count_id is given. */
    private Reply counts(Request req) {
        if (!Dishes.empty(req.param("count_id"))) {
            JSONObject c = req.store().one("cycle_counts", "count_id", req.param("count_id"), "org_id", req.orgId());
            return c == null ? Reply.fail("盘点单不存在") : Reply.ok(countJs(c));
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : req.store().where("cycle_counts", "org_id", req.orgId(), "store_id", Kitchen.store(req), "status_id", req.param("status_id"))) {
            JSONObject o = countJs(c);
            o.remove("lineList");
            rows.add(o);
        }
        rows.sort((a, b) -> Store.text(b, "odate").compareTo(Store.text(a, "odate")));
        int page = req.intParam("page", 1);
        return Reply.ok().page(rows, Math.max(1, page), req.intParam("limit", 0));
    }

    /** store_id: WarehouseInfo list (the store's stock room). */
    private Reply warehouses(Request req) {
        JSONArray out = new JSONArray();
        JSONObject s = req.store().one("stores", "wh_id", Kitchen.store(req));
        if (s != null) {
            JSONObject o = new JSONObject(true);
            o.put("wh_id", Store.text(s, "wh_id"));
            o.put("wh_name", Store.text(s, "wh_name"));
            o.put("wh_code", Store.text(s, "wh_code"));
            o.put("parent_wh", "");
            o.put("device_type", "");
            o.put("activity", 1);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** store_id, location_id: WarehoouseIngredients list, the store's ingredients with their stock. */
    private Reply countMaterials(Request req) {
        String whId = Kitchen.store(req);
        JSONArray out = new JSONArray();
        for (JSONObject m : MaterialArea.materials(req.store(), req.orgId(), "", whId)) {
            JSONObject s = req.store().one("stocks", "org_id", req.orgId(), "store_id", whId, "material_id", Store.text(m, "product_id"));
            double qty = s == null ? 0 : Dishes.num(s.get("qty_on_hand"));
            double cost = s == null ? 0 : Dishes.num(s.get("unit_cost"));
            JSONObject o = new JSONObject(true);
            o.put("material_number", Store.text(m, "product_code"));
            o.put("material_id", Store.text(m, "product_id"));
            o.put("material_name", Kitchen.materialName(m));
            o.put("qty_stock", String.valueOf(qty));
            o.put("unit_id", Store.text(m, "unit_id"));
            o.put("unit_name", Kitchen.unitName(req.store(), Store.text(m, "unit_id")));
            o.put("unit_cost", String.valueOf(cost));
            o.put("total_cost", String.valueOf(Kitchen.round(qty * cost)));
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** cycleCount (PanDianOrder): a new count (no count_id, status 100), or the counted lines of one (status 200 submits it); data is its count_id. */
    private Reply saveCount(Request req) {
        JSONObject body = Kitchen.object(req.param("cycleCount"));
        String whId = Dishes.empty(body.get("store_id")) ? Kitchen.store(req) : Dishes.text(body, "store_id");
        JSONObject c;
        if (Dishes.empty(body.get("count_id"))) {
            if (Dishes.empty(body.get("odate"))) {
                return Reply.fail("请选择盘点日期");
            }
            JSONArray lines = body.getJSONArray("lineList");
            if (lines == null || lines.isEmpty()) {
                return Reply.fail("没有可盘点的食材");
            }
            c = new JSONObject(true);
            c.put("org_id", req.orgId());
            c.put("store_id", whId);
            c.put("wh_id", whId);
            c.put("wh_name", Kitchen.storeName(req.store(), whId));
            c.put("count_number", Kitchen.number(req.store(), "cycle_counts", "PD"));
            c.put("count_count", "1");
            c.put("odate", Kitchen.day(Dishes.text(body, "odate")));
            c.put("status_id", "100");
            c.put("count_man_name", Kitchen.userName(req));
            c.put("created_date", Dishes.now());
            req.store().insert("cycle_counts", "count_id", c);
        } else {
            c = req.store().one("cycle_counts", "count_id", Dishes.text(body, "count_id"), "org_id", req.orgId());
            if (c == null) {
                return Reply.fail("盘点单不存在");
            }
            String status = Store.text(c, "status_id");
            if (!"100".equals(status) && !"230".equals(status)) {
                return Reply.fail("盘点单已提交，不能修改");
            }
            if ("200".equals(Dishes.text(body, "status_id"))) {
                c.put("status_id", "200");
            }
        }
        JSONArray lines = new JSONArray();
        JSONArray in = body.getJSONArray("lineList");
        for (Object o : in == null ? new JSONArray() : in) {
            JSONObject l = (JSONObject) o;
            JSONObject line = new JSONObject(true);
            for (String k : new String[]{"material_number", "material_id", "material_name", "qty_stock", "unit_name", "unit_id", "unit_cost", "total_cost", "qty_actual"}) {
                line.put(k, Dishes.text(l, k));
            }
            line.put("line_id", Dishes.empty(l.get("line_id")) ? Kitchen.seq(req.store(), "cycle_count_line", 71000) : Dishes.text(l, "line_id"));
            lines.add(line);
        }
        if (!lines.isEmpty()) {
            c.put("lineList", lines);
        }
        c.put("updated_date", Dishes.now());
        return Reply.ok(Store.text(c, "count_id")).message("保存成功");
    }

    /** count_id, status (300 passes: the stock becomes what was counted; 230 recount), reason. */
    private Reply dealCount(Request req) {
        JSONObject c = req.store().one("cycle_counts", "count_id", req.param("count_id"), "org_id", req.orgId());
        if (c == null) {
            return Reply.fail("盘点单不存在");
        }
        if (!"200".equals(Store.text(c, "status_id"))) {
            return Reply.fail("该盘点单不在待审批状态");
        }
        String status = req.param("status");
        if ("230".equals(status)) {
            if (req.param("reason").trim().isEmpty()) {
                return Reply.fail("请输入复盘原因");
            }
            c.put("count_count", String.valueOf((int) Dishes.num(c.get("count_count")) + 1));
        } else if ("300".equals(status)) {
            String whId = Store.text(c, "store_id");
            JSONArray lines = c.getJSONArray("lineList");
            for (Object o : lines == null ? new JSONArray() : lines) {
                JSONObject l = (JSONObject) o;
                String id = Dishes.text(l, "material_id");
                if (Dishes.empty(l.get("qty_actual")) || Kitchen.material(req.store(), req.orgId(), id) == null) {
                    continue;
                }
                double diff = Dishes.num(l.get("qty_actual")) - onHand(req.store(), req.orgId(), whId, id);
                move(req.store(), req.orgId(), whId, id, diff, "盘点", Store.text(c, "count_number"), 0);
            }
        } else {
            return Reply.fail("审批状态错误");
        }
        c.put("status_id", status);
        c.put("deal_person_name", Kitchen.userName(req));
        c.put("deal_reason", req.param("reason"));
        c.put("updated_date", Dishes.now());
        return Reply.ok(Store.text(c, "count_id")).message("操作成功");
    }
}
