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
 * Dish stock for bookings and take-away (预订库存管理 / 外卖库存管理): /mapp/productstock.
 *
 * - "product_stock_settings": org_id, store_id, stock_type (0 预订, 1 外卖), isStockManageOpen,
 *   defaultStockAmount, alertStockAmount, stockControlStrategy.
 * - "product_stocks": stock_id, org_id, store_id, stock_type, stock_date, meal_type (0 for
 *   take-away), product_id, available_stock, locked_stock, sold_stock; total_stock is their sum.
 * A booking day's stock rows are the dishes of its booking plan (ReserveArea, reserve_type 0) for
 * that meal; take-away's are the store's dishes. A dish without a row yet starts at the default
 * stock. Seed: booking.json.
 */
public class DishStockArea implements Area {
    static final String[] MEAL_NAMES = {"", "早餐", "午餐", "晚餐", "宵夜"};

    @Override
    public void register(Routes r) {
        r.on("/mapp/productstock/getProductStockSettings", this::settings);
        r.on("/mapp/productstock/updateProductStockSettings", this::saveSettings);
        r.on("/mapp/productstock/getReserveMealTypes", this::mealTypes);
        r.on("/mapp/productstock/getFoodgroupList", this::groups);
        r.on("/mapp/productstock/getProductStockList", this::list);
        r.on("/mapp/productstock/updateProductStocks", this::update);
    }

    static JSONObject setting(Store store, String orgId, String whId, String type) {
        JSONObject s = store.one("product_stock_settings", "org_id", orgId, "store_id", whId, "stock_type", type);
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"isStockManageOpen", "defaultStockAmount", "alertStockAmount", "stockControlStrategy"}) {
            o.put(k, s == null ? 0 : (int) Dishes.num(s.get(k)));
        }
        return o;
    }

    /** store_id: {reserveStockSetting, takeAwayStockSetting}. */
    private Reply settings(Request req) {
        String whId = Kitchen.store(req);
        JSONObject o = new JSONObject(true);
        o.put("reserveStockSetting", setting(req.store(), req.orgId(), whId, "0"));
        o.put("takeAwayStockSetting", setting(req.store(), req.orgId(), whId, "1"));
        return Reply.ok(o);
    }

    /** store_id, stockType, data (ProductStockSettingBean). */
    private Reply saveSettings(Request req) {
        String type = req.param("stockType");
        if (!"0".equals(type) && !"1".equals(type)) {
            return Reply.fail("库存类型错误");
        }
        JSONObject data = Kitchen.object(req.param("data"));
        if (Dishes.num(data.get("alertStockAmount")) > Dishes.num(data.get("defaultStockAmount"))) {
            return Reply.fail("库存预警值不能大于默认库存");
        }
        String whId = Kitchen.store(req);
        JSONObject s = req.store().one("product_stock_settings", "org_id", req.orgId(), "store_id", whId, "stock_type", type);
        if (s == null) {
            s = new JSONObject(true);
            s.put("org_id", req.orgId());
            s.put("store_id", whId);
            s.put("stock_type", type);
            req.store().all("product_stock_settings").add(s);
        }
        for (String k : new String[]{"isStockManageOpen", "defaultStockAmount", "alertStockAmount", "stockControlStrategy"}) {
            if (data.containsKey(k)) {
                s.put(k, (int) Dishes.num(data.get(k)));
            }
        }
        return Reply.ok(setting(req.store(), req.orgId(), whId, type)).message("更改设置成功");
    }

    /** store_id, stockType, date: MealTypeBean {name, value} of the meals the store takes bookings for. */
    private Reply mealTypes(Request req) {
        JSONObject t = ReserveArea.times(req.store(), req.orgId(), Kitchen.store(req));
        JSONArray out = new JSONArray();
        String[] flags = {"", "is_breakfast", "is_lunch", "is_dinner", "is_midnight"};
        for (int i = 1; i < flags.length && t != null; i++) {
            if (Dishes.num(t.get(flags[i])) == 1) {
                JSONObject m = new JSONObject(true);
                m.put("name", MEAL_NAMES[i]);
                m.put("value", i);
                out.add(m);
            }
        }
        return Reply.ok(out);
    }

    /** The stock rows of a day and meal (created at the default stock for dishes that have none). */
    static List<JSONObject> stocks(Store store, String orgId, String whId, String type, String date, String meal) {
        String mealType = "1".equals(type) ? "0" : (Dishes.empty(meal) ? "0" : meal);
        Set<String> dishes = new LinkedHashSet<>();
        if ("1".equals(type)) {
            for (JSONObject p : Kitchen.storeProducts(store, orgId, whId)) {
                dishes.add(Store.text(p, "product_id"));
            }
        } else {
            int m = (int) Dishes.num(mealType);
            JSONObject day = ReserveArea.effectiveDay(store, orgId, whId, "0", date);
            for (int i = 0; i < ReserveArea.MEALS.length; i++) {
                if (m == 0 || m == i + 1) {
                    for (Object f : day.getJSONArray(ReserveArea.MEALS[i])) {
                        dishes.add(Dishes.text((JSONObject) f, "product_id"));
                    }
                }
            }
        }
        int def = (int) Dishes.num(setting(store, orgId, whId, type).get("defaultStockAmount"));
        List<JSONObject> out = new ArrayList<>();
        for (String productId : dishes) {
            JSONObject p = Kitchen.product(store, orgId, productId);
            if (p == null) {
                continue;
            }
            JSONObject s = store.one("product_stocks", "org_id", orgId, "store_id", whId, "stock_type", type,
                    "stock_date", date, "meal_type", mealType, "product_id", productId);
            if (s == null) {
                s = new JSONObject(true);
                s.put("org_id", orgId);
                s.put("store_id", whId);
                s.put("stock_type", (int) Dishes.num(type));
                s.put("stock_date", date);
                s.put("meal_type", (int) Dishes.num(mealType));
                s.put("product_id", productId);
                s.put("available_stock", def);
                s.put("locked_stock", 0);
                s.put("sold_stock", 0);
                store.insert("product_stocks", "stock_id", s);
            }
            out.add(s);
        }
        return out;
    }

    static JSONObject stockJs(Store store, String orgId, JSONObject s) {
        JSONObject p = Kitchen.product(store, orgId, Store.text(s, "product_id"));
        JSONObject o = new JSONObject(true);
        o.put("stock_id", Store.text(s, "stock_id"));
        o.put("stock_type", (int) Dishes.num(s.get("stock_type")));
        o.put("stock_date", Store.text(s, "stock_date"));
        o.put("foodgrorp_id", Dishes.text(p, "foodgrorp_id"));
        o.put("product_id", Store.text(s, "product_id"));
        o.put("product_name", Dishes.text(p, "product_name"));
        o.put("meal_type", (int) Dishes.num(s.get("meal_type")));
        int available = (int) Dishes.num(s.get("available_stock"));
        int locked = (int) Dishes.num(s.get("locked_stock"));
        int sold = (int) Dishes.num(s.get("sold_stock"));
        o.put("available_stock", available);
        o.put("locked_stock", locked);
        o.put("sold_stock", sold);
        o.put("total_stock", available + locked + sold);
        return o;
    }

    private static String date(Request req) {
        String d = Kitchen.day(req.param("date"));
        return d.isEmpty() ? Kitchen.today() : d;
    }

    /** store_id, stockType, date, mealType: DishGroupBean rows of the groups that have stock rows. */
    private Reply groups(Request req) {
        String whId = Kitchen.store(req);
        Set<String> ids = new LinkedHashSet<>();
        for (JSONObject s : stocks(req.store(), req.orgId(), whId, req.param("stockType"), date(req), req.param("mealType"))) {
            ids.add(Dishes.text(Kitchen.product(req.store(), req.orgId(), Store.text(s, "product_id")), "foodgrorp_id"));
        }
        List<JSONObject> rows = new ArrayList<>();
        for (String id : ids) {
            JSONObject c = Dishes.category(req.store(), id);
            if (c != null) {
                JSONObject o = new JSONObject(true);
                o.put("foodgrorp_id", id);
                o.put("foodgrorp_name", Store.text(c, "foodgrorp_name"));
                rows.add(o);
            }
        }
        return Reply.ok().rows(rows);
    }

    /** store_id, stockType, date, mealType, query {limit, page}: StockDishBean rows. */
    private Reply list(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : stocks(req.store(), req.orgId(), Kitchen.store(req), req.param("stockType"), date(req), req.param("mealType"))) {
            rows.add(stockJs(req.store(), req.orgId(), s));
        }
        JSONObject q = Kitchen.object(req.param("query"));
        return Reply.ok().page(rows, (int) Math.max(1, Dishes.num(q.get("page"))), (int) Dishes.num(q.get("limit")));
    }

    /** productStocks [{stock_id, available_stock}]. */
    private Reply update(Request req) {
        JSONArray list = Kitchen.array(req.param("productStocks"));
        if (list.isEmpty()) {
            return Reply.fail("无已编辑数据可更改！");
        }
        for (Object o : list) {
            if (Dishes.num(((JSONObject) o).get("available_stock")) < 0) {
                return Reply.fail("库存不能小于0");
            }
        }
        for (Object o : list) {
            JSONObject in = (JSONObject) o;
            JSONObject s = req.store().one("product_stocks", "stock_id", Dishes.text(in, "stock_id"), "org_id", req.orgId());
            if (s != null) {
                s.put("available_stock", (int) Dishes.num(in.get("available_stock")));
            }
        }
        return Reply.ok().message("保存成功");
    }
}
