package standin.areas;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.core.Request;
import standin.core.Store;

/**
 * What the meal-planning, booking and stock areas share: the store a request is about, dates, the
 * dishes (Dishes: "products" with their "skus" and recipe "boms") as the planning screens show
 * them, the ingredients ("materials", product_id is the id) with their units, and what a meal plan
 * ("paican_lines") needs of each ingredient.
 */
final class Kitchen {
    private Kitchen() {
    }

    // ---- request ----

    /** The store a request names (store_id, wh_id, storeId), else the one Dishes remembers. */
    static String store(Request req) {
        String wh = req.param("store_id", "wh_id", "storeId");
        if (!Dishes.empty(wh)) {
            return wh;
        }
        return Dishes.storeOf(req);
    }

    /** reserve_type: 0 预订排餐, 1 员工排餐; "" counts as 0. */
    static String reserveType(Request req) {
        String t = req.param("reserve_type");
        return Dishes.empty(t) ? "0" : t;
    }

    static String userName(Request req) {
        JSONObject u = req.user();
        return u == null ? "" : Store.text(u, "user_name");
    }

    static String storeName(Store store, String whId) {
        return Dishes.text(store.one("stores", "wh_id", whId), "wh_name");
    }

    // ---- dates ----

    static String today() {
        return LocalDate.now().toString();
    }

    /** "2024/3/5", "2024-03-05 10:00:00" and the like as yyyy-MM-dd ("" stays ""). */
    static String day(String s) {
        if (Dishes.empty(s)) {
            return "";
        }
        String t = s.trim().replace('/', '-');
        if (t.length() > 10) {
            t = t.substring(0, 10).trim();
        }
        String[] p = t.split("-");
        if (p.length != 3) {
            return t;
        }
        try {
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2].trim())).toString();
        } catch (Exception e) {
            return t;
        }
    }

    /** A date the app reads back through DateUtil.getyyyyMMdd: "yyyy-MM-dd HH:mm:ss" (midnight when no time was given). */
    static String dateTime(String s) {
        String d = day(s);
        if (d.isEmpty()) {
            return "";
        }
        String t = s.trim();
        return t.length() >= 19 ? d + t.substring(10, 19).replace('T', ' ') : d + " 00:00:00";
    }

    /** 1 Monday .. 7 Sunday, as the template screens number the week. */
    static int weekday(String date) {
        return LocalDate.parse(day(date)).getDayOfWeek().getValue();
    }

    /** A form number: prefix, yyyyMMdd and a 3-digit count of the collection's rows. */
    static String number(Store store, String collection, String prefix) {
        return prefix + today().replace("-", "") + String.format("%03d", store.all(collection).size() + 1);
    }

    /** The next number of a named sequence (kept in "id_sequences"), from floor + 1 on. */
    static String seq(Store store, String name, long floor) {
        JSONObject row = store.one("id_sequences", "name", name);
        if (row == null) {
            row = new JSONObject(true);
            row.put("name", name);
            row.put("value", floor);
            store.all("id_sequences").add(row);
        }
        long next = Math.max(floor, row.getLongValue("value")) + 1;
        row.put("value", next);
        return String.valueOf(next);
    }

    // ---- lenient JSON (the app sends Gson, fastjson and hand-built text, some with ' quotes) ----

    static JSONObject object(String text) {
        JSONObject o = Dishes.parse(text);
        return o == null ? new JSONObject(true) : o;
    }

    static JSONArray array(String text) {
        JSONArray a = Dishes.parseArray(text);
        return a == null ? new JSONArray() : a;
    }

    /** "['a','b']", "[1, 3]", "a,b" as a list of strings. */
    static List<String> list(String text) {
        List<String> out = new ArrayList<>();
        if (Dishes.empty(text)) {
            return out;
        }
        String t = text.trim();
        if (t.startsWith("[")) {
            try {
                for (Object o : JSON.parseArray(t, Object.class)) {
                    if (!Dishes.empty(o)) {
                        out.add(o.toString().trim());
                    }
                }
                return out;
            } catch (Exception e) {
                t = t.substring(1, t.endsWith("]") ? t.length() - 1 : t.length());
            }
        }
        for (String s : Dishes.ids(t)) {
            out.add(s.replace("'", "").replace("\"", "").trim());
        }
        return out;
    }

    /** A deep copy of a list field (an empty list when it isn't one). */
    static JSONArray copyList(Object list) {
        if (!(list instanceof JSONArray)) {
            return new JSONArray();
        }
        return (JSONArray) JSON.parse(((JSONArray) list).toJSONString(), Feature.OrderedField);
    }

    // ---- dishes ----

    static JSONObject product(Store store, String orgId, String productId) {
        return Dishes.empty(productId) ? null : store.one("products", "org_id", orgId, "product_id", productId);
    }

    /** The dish and spec of a sku id: [product, sku]; sku is null when the id is the dish's own (one spec). */
    static JSONObject[] sku(Store store, String orgId, String skuId) {
        if (Dishes.empty(skuId)) {
            return null;
        }
        for (JSONObject p : store.where("products", "org_id", orgId)) {
            JSONArray skus = p.getJSONArray("skus");
            for (Object o : skus == null ? new JSONArray() : skus) {
                if (skuId.equals(Dishes.text((JSONObject) o, "sku_id"))) {
                    return new JSONObject[]{p, (JSONObject) o};
                }
            }
        }
        for (JSONObject p : store.where("products", "org_id", orgId, "product_id", skuId)) {
            return new JSONObject[]{p, null};
        }
        return null;
    }

    /** The sku ids a dish is sold under: each spec's, or its own id for a one-spec dish. */
    static List<String> skuIds(JSONObject p) {
        List<String> out = new ArrayList<>();
        JSONArray skus = p.getJSONArray("skus");
        if (Dishes.num(p.get("product_dish_type")) == 2 && skus != null && !skus.isEmpty()) {
            for (Object o : skus) {
                out.add(Dishes.text((JSONObject) o, "sku_id"));
            }
        } else {
            out.add(Dishes.skuId(p));
        }
        return out;
    }

    static String skuName(JSONObject p, JSONObject sku) {
        return sku == null || Dishes.empty(sku.get("sku_name")) ? Store.text(p, "product_name") : Store.text(sku, "sku_name");
    }

    static double skuPrice(JSONObject p, JSONObject sku) {
        return Dishes.num(sku == null || Dishes.empty(sku.get("sku_final_price")) ? p.get("product_price") : sku.get("sku_final_price"));
    }

    static double skuMemberPrice(JSONObject p, JSONObject sku) {
        return Dishes.num(sku == null || Dishes.empty(sku.get("product_member_price")) ? p.get("product_member_price") : sku.get("product_member_price"));
    }

    /** SkuJs of one spec: the dish row of the dish lists with this spec's id, name and price. */
    static JSONObject skuRow(Store store, JSONObject p, JSONObject sku) {
        JSONObject o = Dishes.skuRow(store, p);
        o.put("sku_id", sku == null ? Dishes.skuId(p) : Store.text(sku, "sku_id"));
        o.put("sku_name", skuName(p, sku));
        if (sku != null && !Dishes.empty(sku.get("sku_final_code"))) {
            o.put("sku_final_code", Store.text(sku, "sku_final_code"));
        }
        o.put("sku_final_price", Dishes.number(skuPrice(p, sku)));
        o.put("product_member_price", Dishes.number(skuMemberPrice(p, sku)));
        o.put("img_url", Store.text(p, "img_url"));
        return o;
    }

    /** The dishes a store sells (on sale), by its dish groups. */
    static List<JSONObject> storeProducts(Store store, String orgId, String whId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : store.find("products", x -> Store.text(x, "org_id").equals(orgId) && Store.text(x, "wh_id").equals(whId))) {
            if (p.get("activity") == null || Dishes.num(p.get("activity")) == 1) {
                out.add(p);
            }
        }
        return out;
    }

    /** A dish sold by weight (product_dish_type 3), served by the weighing stations. */
    static boolean weighed(JSONObject p) {
        return Dishes.num(p.get("product_dish_type")) == 3;
    }

    /** The store's dish groups that hold a dish of the list, in their order. */
    static List<JSONObject> groupsOf(Store store, String orgId, String whId, List<JSONObject> products) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : Dishes.categories(store, orgId, whId, "")) {
            for (JSONObject p : products) {
                if (Store.text(p, "foodgrorp_id").equals(Store.text(c, "foodgrorp_id"))) {
                    out.add(c);
                    break;
                }
            }
        }
        return out;
    }

    /** A dish's specs and flavours as the pickers read them (Property: property_name, productPropertyValues with isChecked 0). */
    static JSONArray properties(JSONObject p) {
        return properties(p, true);
    }

    /** The same, of its specs only (the properties its skus are made of) or with its flavours too. */
    static JSONArray properties(JSONObject p, boolean withFlavor) {
        JSONArray out = new JSONArray();
        for (String field : withFlavor ? new String[]{"specification", "flavor"} : new String[]{"specification"}) {
            JSONArray list = p.getJSONArray(field);
            for (Object o : list == null ? new JSONArray() : list) {
                JSONObject prop = (JSONObject) o;
                JSONArray values = new JSONArray();
                JSONArray in = prop.getJSONArray("productPropertyValues");
                for (Object v : in == null ? new JSONArray() : in) {
                    JSONObject value = (JSONObject) v;
                    JSONObject ov = new JSONObject(true);
                    ov.put("value_id", Dishes.text(value, "value_id"));
                    ov.put("value_code", Dishes.empty(value.get("value_code")) ? Dishes.text(value, "value_id") : Dishes.text(value, "value_code"));
                    ov.put("value_name", Dishes.text(value, "value_name"));
                    ov.put("isChecked", 0);
                    values.add(ov);
                }
                if (values.isEmpty()) {
                    continue;
                }
                JSONObject op = new JSONObject(true);
                op.put("property_id", Dishes.text(prop, "property_id"));
                op.put("property_name", Dishes.text(prop, "property_name"));
                op.put("productPropertyValues", values);
                out.add(op);
            }
        }
        return out;
    }

    // ---- ingredients ----

    static JSONObject material(Store store, String orgId, String id) {
        return Dishes.empty(id) ? null : store.one("materials", "org_id", orgId, "product_id", id);
    }

    static String materialName(JSONObject m) {
        return Dishes.text(m, "product_name");
    }

    static String unitName(Store store, String unitId) {
        return Dishes.unitName(store, unitId);
    }

    /** How many of a unit make one main unit of the ingredient (the main unit 1; a deputy unit to_primary_rate / primary_qty). */
    static double perMain(JSONObject m, String unitId) {
        if (m == null || Dishes.empty(unitId) || unitId.equals(Store.text(m, "unit_id"))) {
            return 1;
        }
        JSONArray deputies = m.getJSONArray("deputyUnits");
        for (Object o : deputies == null ? new JSONArray() : deputies) {
            JSONObject d = (JSONObject) o;
            if (Dishes.text(d, "deputy_unit").equals(unitId)) {
                double rate = Dishes.num(d.get("to_primary_rate"));
                double primary = Dishes.num(d.get("primary_qty"));
                if (rate <= 0) {
                    return 1;
                }
                return rate / (primary <= 0 ? 1 : primary);
            }
        }
        return 1;
    }

    /** qty of unitId in main units of the ingredient. */
    static double toMain(JSONObject m, String unitId, double qty) {
        return qty / perMain(m, unitId);
    }

    /** UnitJs rows of an ingredient: its main unit (rate 1) and its deputy units. */
    static List<JSONObject> unitRows(Store store, JSONObject m) {
        List<JSONObject> out = new ArrayList<>();
        if (m == null) {
            return out;
        }
        JSONObject main = new JSONObject(true);
        main.put("unit_id", Store.text(m, "unit_id"));
        main.put("unit_name", unitName(store, Store.text(m, "unit_id")));
        main.put("to_primary_rate", 1);
        main.put("is_primary", 1);
        out.add(main);
        JSONArray deputies = m.getJSONArray("deputyUnits");
        for (Object o : deputies == null ? new JSONArray() : deputies) {
            JSONObject d = (JSONObject) o;
            String id = Dishes.text(d, "deputy_unit");
            if (id.isEmpty() || id.equals(Store.text(m, "unit_id"))) {
                continue;
            }
            JSONObject u = new JSONObject(true);
            u.put("unit_id", id);
            u.put("unit_name", Dishes.empty(d.get("deputy_unit_name")) ? unitName(store, id) : Dishes.text(d, "deputy_unit_name"));
            u.put("to_primary_rate", perMain(m, id));
            u.put("is_primary", 0);
            out.add(u);
        }
        return out;
    }

    // ---- what the meal plan needs ----

    /**
     * The ingredients the meal plan ("paican_lines": store_id, odate, meal_type, sku_id, qty) of a
     * store needs from..to, by the dishes' recipes (boms: material_id, qty per portion, unit_id):
     * material_id -> odate -> main units.
     */
    static Map<String, Map<String, Double>> needs(Store store, String orgId, String whId, String from, String to) {
        Map<String, Map<String, Double>> out = new LinkedHashMap<>();
        List<JSONObject> lines = Store.between(store.where("paican_lines", "org_id", orgId, "store_id", whId), "odate", from, to);
        for (JSONObject line : lines) {
            for (Map.Entry<String, Double> e : lineNeeds(store, orgId, line, Dishes.num(line.get("qty"))).entrySet()) {
                out.computeIfAbsent(e.getKey(), k -> new LinkedHashMap<>())
                        .merge(Store.text(line, "odate"), e.getValue(), Double::sum);
            }
        }
        return out;
    }

    /** material_id -> main units that portions of a plan line's dish take. */
    static Map<String, Double> lineNeeds(Store store, String orgId, JSONObject line, double portions) {
        Map<String, Double> out = new LinkedHashMap<>();
        JSONObject[] ps = sku(store, orgId, Store.text(line, "sku_id"));
        if (ps == null || portions == 0) {
            return out;
        }
        JSONArray boms = ps[0].getJSONArray("boms");
        for (Object o : boms == null ? new JSONArray() : boms) {
            JSONObject b = (JSONObject) o;
            JSONObject m = material(store, orgId, Dishes.text(b, "material_id"));
            if (m == null) {
                continue;
            }
            out.merge(Store.text(m, "product_id"), toMain(m, Dishes.text(b, "unit_id"), Dishes.num(b.get("qty"))) * portions, Double::sum);
        }
        return out;
    }

    static double round(double v) {
        return Store.round2(v);
    }
}
