/*
 * Serves meal-plan and tray requests against the Store each Request carries, registering sixteen
 * route handlers that read and change its collections in place. Plan lines are rows keyed by org,
 * store, date and meal. daySave adds qty-0 lines only for skus Kitchen.sku finds and that are not
 * yet planned, and saveQty checks every quantity before writing any. copy clears each target day's
 * matching lines, then inserts copies without line_id or tray_id. setLineTray gives a tray to one
 * line per meal, and bindTray gives a store one binding per tray and per sku.
 */
package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Store;

/**
 * Meal plans (自选排餐, 排餐计划) and dishes bound to trays (商品绑定):
 * /mapp/paican and /mapp/tray.
 *
 * - "paican_configs": org_id, store_id and the meals a store plans (breakfast, lunch, dinner,
 *   midnight, vicemeal as booleans, PaiCanConfigJs).
 * - "paican_lines": line_id, org_id, store_id, odate, meal_type (1-5), sku_id, qty (portions to
 *   make) and the tray a self-select line is served on (tray_id). The ingredient screens read
 *   them (what the plan needs, what it consumed).
 * - "trays": tray_id, tray_code, tray_name, tray_img, org_id, wh_id ("" = every store);
 *   "tray_bindings": wh_id, tray_code, sku_id (one tray a dish, one dish a tray).
 * Seed: booking.json.
 */
public class PaicanArea implements Area {

    @Override
    public void register(Routes r) {
        r.on("/mapp/paican/configInfo", this::configInfo);
        r.on("/mapp/paican/configSave", this::configSave);
        r.on("/mapp/paican/dayInfo", this::dayInfo);
        r.on("/mapp/paican/daySave", this::daySave);
        r.on("/mapp/paican/dayDelete", this::dayDelete);
        r.on("/mapp/paican/emptyPaican", this::empty);
        r.on("/mapp/paican/copyPaican", this::copy);
        r.on("/mapp/paican/skuSaveNum", this::saveQty);
        r.on("/mapp/paican/getAllFoodGroupAndProduct", this::menu);
        r.on("/mapp/paican/foodgroupInfo", this::groups);
        r.on("/mapp/paican/foodInfo", this::groupSkus);
        r.on("/mapp/paican/setPaicanTray", this::setLineTray);
        r.on("/mapp/tray/getAllTray", this::trays);
        r.on("/mapp/tray/getSearchSku", this::searchSkus);
        r.on("/mapp/tray/getWhTray", this::trayBinding);
        r.on("/mapp/tray/addWhTray", this::bindTray);
    }

    // ---- config ----

    /** store_id: PaiCanConfigJs, or no data when the store has none. */
    private Reply configInfo(Request req) {
        JSONObject c = req.store().one("paican_configs", "org_id", req.orgId(), "store_id", Kitchen.store(req));
        return c == null ? Reply.ok().message("未设置餐别") : Reply.ok(Store.copy(c));
    }

    /** store_id, config {"breakfast": true, ...}. */
    private Reply configSave(Request req) {
        JSONObject body = Kitchen.object(req.param("config"));
        String whId = Kitchen.store(req);
        JSONObject c = req.store().one("paican_configs", "org_id", req.orgId(), "store_id", whId);
        if (c == null) {
            c = new JSONObject(true);
            c.put("org_id", req.orgId());
            c.put("store_id", whId);
            req.store().all("paican_configs").add(c);
        }
        for (String k : new String[]{"breakfast", "lunch", "dinner", "midnight", "vicemeal"}) {
            if (body.containsKey(k)) {
                c.put(k, body.getBooleanValue(k));
            } else if (!c.containsKey(k)) {
                c.put(k, false);
            }
        }
        return Reply.ok(Store.copy(c)).message("保存成功");
    }

    // ---- plan lines ----

    static List<JSONObject> lines(Store store, String orgId, String whId, String date, String meal) {
        List<JSONObject> out = store.where("paican_lines", "org_id", orgId, "store_id", whId, "odate", date, "meal_type", meal);
        Dishes.sortBy(out, "line_id");
        return out;
    }

    /** PaiCanFoodJs of a plan line. */
    static JSONObject lineJs(Store store, String orgId, JSONObject l) {
        JSONObject o = new JSONObject(true);
        o.put("line_id", Store.text(l, "line_id"));
        o.put("paican_id", Store.text(l, "store_id") + "-" + Store.text(l, "odate"));
        o.put("day_id", Store.text(l, "odate"));
        o.put("meal_type", (int) Dishes.num(l.get("meal_type")));
        o.put("dinner_type", (int) Dishes.num(l.get("meal_type")));
        o.put("sku_id", Store.text(l, "sku_id"));
        o.put("qty", Dishes.num(l.get("qty")));
        o.put("activity", 1);
        o.put("created_date", Store.text(l, "created_date"));
        JSONObject[] ps = Kitchen.sku(store, orgId, Store.text(l, "sku_id"));
        JSONArray info = new JSONArray();
        if (ps != null) {
            JSONObject p = ps[0];
            o.put("sku_name", Kitchen.skuName(p, ps[1]));
            o.put("product_name", Store.text(p, "product_name"));
            o.put("meal_id", Store.text(p, "product_id"));
            o.put("meal_name", Store.text(p, "product_name"));
            o.put("img_url", Store.text(p, "img_url"));
            o.put("unit_name", Kitchen.unitName(store, Store.text(p, "unit_id")));
            o.put("price", Dishes.number(Kitchen.skuPrice(p, ps[1])));
            o.put("sku_final_price", Dishes.number(Kitchen.skuPrice(p, ps[1])));
            o.put("product_member_price", Dishes.number(Kitchen.skuMemberPrice(p, ps[1])));
            info.add(Kitchen.skuRow(store, p, ps[1]));
        }
        JSONObject tray = Dishes.empty(l.get("tray_id")) ? null : store.one("trays", "tray_id", Store.text(l, "tray_id"));
        o.put("tray_id", Dishes.text(tray, "tray_id"));
        o.put("tray_name", Dishes.text(tray, "tray_name"));
        o.put("tray_code", Dishes.text(tray, "tray_code"));
        o.put("tray_img", Dishes.text(tray, "tray_img"));
        o.put("sku_info", info);
        return o;
    }

    /** store_id, odate, meal_type: PaiCanFoodJs rows. */
    private Reply dayInfo(Request req) {
        String date = Kitchen.day(req.param("odate", "date"));
        if (date.isEmpty()) {
            return Reply.fail("请选择日期");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject l : lines(req.store(), req.orgId(), Kitchen.store(req), date, req.param("meal_type"))) {
            rows.add(lineJs(req.store(), req.orgId(), l));
        }
        return Reply.ok().rows(rows);
    }

    /** store_id, odate, meal_type, sku_ids "a,b": new lines (qty 0) for the dishes not yet planned; data is the lines of those dishes, for the count screen. */
    private Reply daySave(Request req) {
        String date = Kitchen.day(req.param("odate", "date"));
        String meal = req.param("meal_type");
        List<String> skus = Dishes.ids(req.param("sku_ids"));
        if (skus.isEmpty()) {
            return Reply.fail("请选择菜品");
        }
        if (date.isEmpty() || Dishes.empty(meal)) {
            return Reply.fail("请选择日期和餐别");
        }
        String whId = Kitchen.store(req);
        JSONArray out = new JSONArray();
        for (String sku : new LinkedHashSet<>(skus)) {
            if (Kitchen.sku(req.store(), req.orgId(), sku) == null) {
                continue;
            }
            JSONObject l = req.store().one("paican_lines", "org_id", req.orgId(), "store_id", whId, "odate", date, "meal_type", meal, "sku_id", sku);
            if (l == null) {
                l = new JSONObject(true);
                l.put("org_id", req.orgId());
                l.put("store_id", whId);
                l.put("odate", date);
                l.put("meal_type", (int) Dishes.num(meal));
                l.put("sku_id", sku);
                l.put("qty", 0);
                l.put("created_date", Dishes.now());
                req.store().insert("paican_lines", "line_id", l);
            }
            out.add(lineJs(req.store(), req.orgId(), l));
        }
        return Reply.ok(out).message("添加成功");
    }

    /** store_id, odate, meal_type, lines "id,id". */
    private Reply dayDelete(Request req) {
        List<String> ids = Dishes.ids(req.param("lines"));
        if (ids.isEmpty()) {
            return Reply.fail("请选择要删除的菜品");
        }
        int n = 0;
        for (String id : ids) {
            n += req.store().delete("paican_lines", "line_id", id, "org_id", req.orgId());
        }
        return n == 0 ? Reply.fail("菜品不存在") : Reply.ok().message("删除成功");
    }

    /** store_id, date, meal_type (absent = the whole day). */
    private Reply empty(Request req) {
        String date = Kitchen.day(req.param("date", "odate"));
        if (date.isEmpty()) {
            return Reply.fail("请选择日期");
        }
        int n = req.store().delete("paican_lines", "org_id", req.orgId(), "store_id", Kitchen.store(req), "odate", date, "meal_type", req.param("meal_type"));
        return Reply.ok().message(n == 0 ? "没有可清空的排餐" : "清空成功");
    }

    /**
     * data_str {copy_store, copy_date, paste_store, paste_dates [], copy_meal_type, paste_meal_type []}:
     * each pasted day (and meal) gets the copied day's (meal's) lines in place of its own.
     */
    private Reply copy(Request req) {
        JSONObject d = Kitchen.object(req.param("data_str"));
        String from = Kitchen.day(Dishes.text(d, "copy_date"));
        String fromStore = Dishes.empty(d.get("copy_store")) ? Kitchen.store(req) : Dishes.text(d, "copy_store");
        String toStore = Dishes.empty(d.get("paste_store")) ? fromStore : Dishes.text(d, "paste_store");
        List<String> dates = Kitchen.list(d.getString("paste_dates"));
        if (dates.isEmpty()) {
            return Reply.fail("请选择粘贴目标日期");
        }
        String copyMeal = Dishes.text(d, "copy_meal_type");
        List<String> pasteMeals = Kitchen.list(d.getString("paste_meal_type"));
        List<JSONObject> src = lines(req.store(), req.orgId(), fromStore, from, copyMeal);
        if (src.isEmpty()) {
            return Reply.fail("所选日期没有排餐");
        }
        for (String date : dates) {
            String day = Kitchen.day(date);
            if (day.equals(from) && fromStore.equals(toStore)) {
                continue;
            }
            Set<String> meals = new LinkedHashSet<>();
            if (!Dishes.empty(copyMeal)) {
                meals.addAll(pasteMeals.isEmpty() ? java.util.Collections.singletonList(copyMeal) : pasteMeals);
            }
            req.store().all("paican_lines").removeIf(l -> Store.text(l, "org_id").equals(req.orgId())
                    && Store.text(l, "store_id").equals(toStore) && Store.text(l, "odate").equals(day)
                    && (meals.isEmpty() || meals.contains(Store.text(l, "meal_type"))));
            for (JSONObject l : src) {
                for (String meal : meals.isEmpty() ? java.util.Collections.singletonList(Store.text(l, "meal_type")) : meals) {
                    JSONObject c = Store.copy(l);
                    c.remove("line_id");
                    c.remove("tray_id");
                    c.put("store_id", toStore);
                    c.put("odate", day);
                    c.put("meal_type", (int) Dishes.num(meal));
                    c.put("created_date", Dishes.now());
                    req.store().insert("paican_lines", "line_id", c);
                }
            }
        }
        return Reply.ok().message("复制成功");
    }

    /** lines [{qty, line_id}]. */
    private Reply saveQty(Request req) {
        JSONArray lines = Kitchen.array(req.param("lines"));
        if (lines.isEmpty()) {
            return Reply.fail("没有要保存的菜品");
        }
        for (Object o : lines) {
            JSONObject in = (JSONObject) o;
            if (Dishes.num(in.get("qty")) < 0) {
                return Reply.fail("数量不能小于0");
            }
        }
        for (Object o : lines) {
            JSONObject in = (JSONObject) o;
            JSONObject l = req.store().one("paican_lines", "line_id", Dishes.text(in, "line_id"), "org_id", req.orgId());
            if (l != null) {
                l.put("qty", Dishes.num(in.get("qty")));
                l.put("updated_date", Dishes.now());
            }
        }
        return Reply.ok().message("保存成功");
    }

    // ---- dishes to plan ----

    /** FoodGroupSkuJs rows: the store's dish groups, a dish each with its specs and the skus the specs make. */
    private Reply menu(Request req) {
        Store store = req.store();
        String whId = Kitchen.store(req);
        List<JSONObject> products = Kitchen.storeProducts(store, req.orgId(), whId);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : Kitchen.groupsOf(store, req.orgId(), whId, products)) {
            JSONArray foods = new JSONArray();
            for (JSONObject p : products) {
                if (Store.text(p, "foodgrorp_id").equals(Store.text(c, "foodgrorp_id"))) {
                    foods.add(mappFood(store, p));
                }
            }
            JSONObject g = new JSONObject(true);
            g.put("foodgrorp_id", Store.text(c, "foodgrorp_id"));
            g.put("foodgrorp_name", Store.text(c, "foodgrorp_name"));
            g.put("selected", false);
            g.put("foodList", foods);
            rows.add(g);
        }
        return Reply.ok().rows(rows);
    }

    /** MappFood: one dish with its specs (properties; flavours make no sku) and the skus they make (availableSkus). */
    static JSONObject mappFood(Store store, JSONObject p) {
        JSONObject o = Dishes.menuFood(store, p, null);
        o.put("selected", false);
        o.put("properties", multi(p) ? Kitchen.properties(p, false) : new JSONArray());
        return o;
    }

    private static boolean multi(JSONObject p) {
        JSONArray skus = p.getJSONArray("skus");
        return Dishes.num(p.get("product_dish_type")) == 2 && skus != null && !skus.isEmpty();
    }

    /** The skus a dish is picked by (MappFood's availableSkus): each spec's, or the dish itself. */
    static JSONArray availableSkus(JSONObject p) {
        JSONArray available = new JSONArray();
        JSONArray skus = p.getJSONArray("skus");
        if (multi(p)) {
            // The picker finds a spec's sku by "<product_code>-<value_code>-..." (the specs' values
            // combined in order, the last fastest); skus coded otherwise take those codes in order.
            List<String> combos = combos(p, Kitchen.properties(p, false));
            boolean coded = true;
            for (Object s : skus) {
                coded &= combos.contains(Store.text((JSONObject) s, "sku_final_code"));
            }
            for (int i = 0; i < skus.size(); i++) {
                JSONObject sku = skus.getJSONObject(i);
                String code = coded || combos.size() != skus.size() ? Store.text(sku, "sku_final_code") : combos.get(i);
                available.add(reserveSku(p, Store.text(sku, "sku_id"), Kitchen.skuName(p, sku),
                        Dishes.empty(code) ? Store.text(p, "product_code") : code));
            }
        } else {
            available.add(reserveSku(p, Dishes.skuId(p), Store.text(p, "product_name"), Store.text(p, "product_code")));
        }
        return available;
    }

    /** The spec value combinations of a dish as the picker builds them: code-v1-v2, the last spec fastest. */
    static List<String> combos(JSONObject p, JSONArray properties) {
        List<String> out = new ArrayList<>();
        out.add(Store.text(p, "product_code"));
        for (Object o : properties) {
            List<String> next = new ArrayList<>();
            JSONArray values = ((JSONObject) o).getJSONArray("productPropertyValues");
            for (String prefix : out) {
                for (Object v : values) {
                    next.add(prefix + "-" + Dishes.text((JSONObject) v, "value_code"));
                }
            }
            out = next;
        }
        return out;
    }

    private static JSONObject reserveSku(JSONObject p, String skuId, String name, String code) {
        JSONObject s = new JSONObject(true);
        s.put("sku_id", skuId);
        s.put("sku_name", name);
        s.put("product_id", Store.text(p, "product_id"));
        s.put("sku_final_code", code);
        s.put("isChecked", 0);
        s.put("enable", true);
        return s;
    }

    /** store_id: FoodGroupJs list (data) of the groups that hold dishes. */
    private Reply groups(Request req) {
        String whId = Kitchen.store(req);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : Kitchen.groupsOf(req.store(), req.orgId(), whId, Kitchen.storeProducts(req.store(), req.orgId(), whId))) {
            rows.add(Store.copy(c));
        }
        return Reply.ok(rows);
    }

    /** store_id, foodgrorp_id, odate, meal_type, page, limit: SkuJs list (data), one a spec, those planned marked isSelected. */
    private Reply groupSkus(Request req) {
        String whId = Kitchen.store(req);
        Set<String> planned = new LinkedHashSet<>();
        for (JSONObject l : lines(req.store(), req.orgId(), whId, Kitchen.day(req.param("odate")), req.param("meal_type"))) {
            planned.add(Store.text(l, "sku_id"));
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : Kitchen.storeProducts(req.store(), req.orgId(), whId)) {
            if (!Dishes.empty(req.param("foodgrorp_id")) && !Store.text(p, "foodgrorp_id").equals(req.param("foodgrorp_id"))) {
                continue;
            }
            for (String skuId : Kitchen.skuIds(p)) {
                JSONObject[] ps = Kitchen.sku(req.store(), req.orgId(), skuId);
                JSONObject o = Kitchen.skuRow(req.store(), p, ps == null ? null : ps[1]);
                o.put("isSelected", planned.contains(skuId));
                rows.add(o);
            }
        }
        return Reply.ok(Store.page(rows, req.intParam("page", 1), req.intParam("limit", 0)));
    }

    // ---- trays ----

    static JSONObject trayJs(JSONObject t) {
        JSONObject o = Store.copy(t);
        o.put("isSelected", false);
        o.put("activity", 1);
        return o;
    }

    /** tray_id, line_id, old_code: the plan line is served on the tray (the tray leaves any other line of that meal). */
    private Reply setLineTray(Request req) {
        JSONObject l = req.store().one("paican_lines", "line_id", req.param("line_id"), "org_id", req.orgId());
        JSONObject tray = req.store().one("trays", "tray_id", req.param("tray_id"));
        if (l == null) {
            return Reply.fail("排餐菜品不存在");
        }
        if (tray == null || req.param("tray_id").isEmpty()) {
            return Reply.fail("请选择餐盘");
        }
        for (JSONObject other : lines(req.store(), req.orgId(), Store.text(l, "store_id"), Store.text(l, "odate"), Store.text(l, "meal_type"))) {
            if (Store.text(other, "tray_id").equals(req.param("tray_id"))) {
                other.remove("tray_id");
            }
        }
        l.put("tray_id", req.param("tray_id"));
        return Reply.ok(lineJs(req.store(), req.orgId(), l)).message("绑定成功");
    }

    /** wh_id: PansJs rows, the org's trays that serve the store. */
    private Reply trays(Request req) {
        String whId = Kitchen.store(req);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : req.store().find("trays", t -> Store.text(t, "org_id").equals(req.orgId())
                && (Dishes.empty(t.get("wh_id")) || Store.text(t, "wh_id").equals(whId)))) {
            rows.add(trayJs(t));
        }
        return Reply.ok().rows(rows);
    }

    static JSONObject boundTray(Store store, String whId, String skuId) {
        JSONObject b = store.one("tray_bindings", "wh_id", whId, "sku_id", skuId);
        return b == null ? null : store.one("trays", "tray_code", Store.text(b, "tray_code"));
    }

    /** wh_id, search_str: the store's dish groups with their skus and the tray each is bound to. */
    private Reply searchSkus(Request req) {
        String whId = Kitchen.store(req);
        String search = req.param("search_str").trim();
        List<JSONObject> products = Kitchen.storeProducts(req.store(), req.orgId(), whId);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : Kitchen.groupsOf(req.store(), req.orgId(), whId, products)) {
            JSONArray skus = new JSONArray();
            for (JSONObject p : products) {
                if (!Store.text(p, "foodgrorp_id").equals(Store.text(c, "foodgrorp_id"))) {
                    continue;
                }
                for (String skuId : Kitchen.skuIds(p)) {
                    JSONObject[] ps = Kitchen.sku(req.store(), req.orgId(), skuId);
                    JSONObject o = Kitchen.skuRow(req.store(), p, ps == null ? null : ps[1]);
                    JSONObject tray = boundTray(req.store(), whId, skuId);
                    o.put("tray_code", Dishes.text(tray, "tray_code"));
                    o.put("tray_name", Dishes.text(tray, "tray_name"));
                    o.put("tray_img", Dishes.text(tray, "tray_img"));
                    if (!search.isEmpty() && !o.getString("sku_name").contains(search)
                            && !o.getString("tray_code").contains(search) && !Store.text(p, "product_code").contains(search)) {
                        continue;
                    }
                    skus.add(o);
                }
            }
            if (skus.isEmpty() && !search.isEmpty()) {
                continue;
            }
            JSONObject g = new JSONObject(true);
            g.put("foodgrorp_id", Store.text(c, "foodgrorp_id"));
            g.put("foodgrorp_name", Store.text(c, "foodgrorp_name"));
            g.put("skus", skus);
            rows.add(g);
        }
        return Reply.ok().rows(rows);
    }

    /** tray_code, wh_id: the dish the tray is bound to (result 1, SkuJs list), or result 10 when it is free. */
    private Reply trayBinding(Request req) {
        String whId = Kitchen.store(req);
        JSONObject b = req.store().one("tray_bindings", "wh_id", whId, "tray_code", req.param("tray_code"));
        if (b == null || req.param("tray_code").isEmpty()) {
            return Reply.of(10, "该餐盘未绑定商品");
        }
        JSONObject[] ps = Kitchen.sku(req.store(), req.orgId(), Store.text(b, "sku_id"));
        JSONArray out = new JSONArray();
        JSONObject o = ps == null ? new JSONObject(true) : Kitchen.skuRow(req.store(), ps[0], ps[1]);
        o.put("sku_id", Store.text(b, "sku_id"));
        o.put("tray_code", Store.text(b, "tray_code"));
        out.add(o);
        return Reply.ok(out).message("该餐盘已绑定" + Dishes.text(o, "sku_name"));
    }

    /** tray_code, wh_id, sku_id, old_code: the tray now holds the dish (its old binding and the dish's old tray go). */
    private Reply bindTray(Request req) {
        String whId = Kitchen.store(req);
        String code = req.param("tray_code");
        String sku = req.param("sku_id");
        if (req.store().one("trays", "tray_code", code) == null || code.isEmpty()) {
            return Reply.fail("餐盘不存在");
        }
        if (Kitchen.sku(req.store(), req.orgId(), sku) == null) {
            return Reply.fail("商品不存在");
        }
        req.store().all("tray_bindings").removeIf(b -> Store.text(b, "wh_id").equals(whId)
                && (Store.text(b, "tray_code").equals(code) || Store.text(b, "tray_code").equals(req.param("old_code"))
                || Store.text(b, "sku_id").equals(sku)));
        JSONObject b = new JSONObject(true);
        b.put("wh_id", whId);
        b.put("tray_code", code);
        b.put("sku_id", sku);
        req.store().all("tray_bindings").add(b);
        return Reply.ok().message("绑定成功");
    }
}
