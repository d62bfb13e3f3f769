package standin.areas;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import standin.core.Request;
import standin.core.Store;

/**
 * The dish data shared by the dish, central-menu, set-meal, unit, material and official-account
 * areas (seed: dishes.json), and the shapes the app reads it in.
 *
 * One dish is one row of "products", whichever screen made it: the store dish lists
 * (/mapp/product, snake_case, AddProductUp2/SkuJs), the central and store menus (/mapp/dishmenu,
 * camelCase ProductBean / CentralProduct) and the set meals (is_reserve_meal 1). A row with an
 * empty wh_id belongs to the central menu (中心菜谱); a store row copied from it keeps the central
 * id in master_product_id. Dish groups are "categories" (foodgrorp_id, type 1 点餐 / 4 自选), with
 * the same rule for wh_id and master_id.
 */
final class Dishes {
    private Dishes() {
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * The app sends several bodies through its own toString(), which quotes strings with ' and
     * prints absent ones as 'null'; fastjson reads the quotes, and the text "null" becomes null.
     */
    static JSONObject parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            Object o = JSON.parse(text, Feature.OrderedField);
            return o instanceof JSONObject ? (JSONObject) clean(o) : null;
        } catch (Exception e) {
            return null;
        }
    }

    static JSONArray parseArray(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            Object o = JSON.parse(text, Feature.OrderedField);
            return o instanceof JSONArray ? (JSONArray) clean(o) : null;
        } catch (Exception e) {
            return null;
        }
    }

    static Object clean(Object o) {
        if (o instanceof JSONObject) {
            JSONObject obj = (JSONObject) o;
            for (String k : new ArrayList<>(obj.keySet())) {
                Object v = obj.get(k);
                if ("null".equals(v)) {
                    obj.put(k, null);
                } else {
                    clean(v);
                }
            }
        } else if (o instanceof JSONArray) {
            for (Object v : (JSONArray) o) {
                clean(v);
            }
        }
        return o;
    }

    /** "a,b,c" as a list, blanks dropped. */
    static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        if (csv == null) {
            return out;
        }
        for (String s : csv.split(",")) {
            if (!s.trim().isEmpty() && !"null".equals(s.trim())) {
                out.add(s.trim());
            }
        }
        return out;
    }

    static boolean empty(Object v) {
        return v == null || v.toString().trim().isEmpty() || "null".equals(v.toString());
    }

    static String text(JSONObject row, String field) {
        return row == null ? "" : Store.text(row, field);
    }

    static double num(Object v) {
        if (empty(v)) {
            return 0;
        }
        try {
            return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whole numbers as int, others as a 2-place double, for the price fields the app reads. */
    static Number number(Object v) {
        double d = Store.round2(num(v));
        return d == Math.rint(d) && Math.abs(d) < 1e9 ? (Number) (int) d : (Number) d;
    }

    /**
     * The store a request is about: its wh_id/store_id/storeId, remembered in the session because
     * a few JSON posts (optional groups, taboo edits) don't name it; else the user's first store.
     */
    static String storeOf(Request req) {
        String wh = req.whId();
        if (req.session() != null) {
            if (!wh.isEmpty()) {
                req.session().attrs.put("dishes.wh_id", wh);
                return wh;
            }
            Object remembered = req.session().attrs.get("dishes.wh_id");
            if (remembered != null) {
                return remembered.toString();
            }
        }
        if (!wh.isEmpty()) {
            return wh;
        }
        List<JSONObject> stores = Accounts.stores(req.store(), req.userId(), req.orgId());
        return stores.isEmpty() ? "" : Store.text(stores.get(0), "wh_id");
    }

    /** The highest numeric id found in a list field of a collection's rows, plus one. */
    static String nextNestedId(Store store, String collection, String listField, String idField, long floor) {
        long max = floor;
        for (JSONObject row : store.all(collection)) {
            JSONArray list = row.getJSONArray(listField);
            if (list == null) {
                continue;
            }
            for (Object o : list) {
                if (o instanceof JSONObject) {
                    try {
                        max = Math.max(max, Long.parseLong(Store.text((JSONObject) o, idField)));
                    } catch (NumberFormatException ignored) {
                        // ids that aren't numbers don't take part
                    }
                }
            }
        }
        return String.valueOf(max + 1);
    }

    static void sortBy(List<JSONObject> rows, String field) {
        rows.sort(Comparator.comparingDouble(r -> num(r.get(field))));
    }

    // ---- units, groups ----

    static JSONObject unit(Store store, String unitId) {
        return empty(unitId) ? null : store.one("units", "unit_id", unitId);
    }

    static String unitName(Store store, String unitId) {
        return text(unit(store, unitId), "unit_name");
    }

    static JSONObject category(Store store, String id) {
        return empty(id) ? null : store.one("categories", "foodgrorp_id", id);
    }

    /** The org's dish groups of one store ("" = the central menu), by custom_sort. */
    static List<JSONObject> categories(Store store, String orgId, String whId, String type) {
        List<JSONObject> out = store.find("categories", c -> Store.text(c, "org_id").equals(orgId)
                && Store.text(c, "wh_id").equals(whId)
                && (empty(type) || Store.text(c, "type").equals(type)));
        sortBy(out, "custom_sort");
        return out;
    }

    /** The org's dishes of one store ("" = central), optionally of one group. */
    static List<JSONObject> products(Store store, String orgId, String whId, String groupId) {
        return store.find("products", p -> Store.text(p, "org_id").equals(orgId)
                && Store.text(p, "wh_id").equals(whId)
                && (empty(groupId) || Store.text(p, "foodgrorp_id").equals(groupId)));
    }

    // ---- one dish, in the shapes the screens read ----

    /** The first sku's id; a dish with one spec has none and is sold under its product_id. */
    static String skuId(JSONObject p) {
        JSONArray skus = p.getJSONArray("skus");
        if (skus != null && !skus.isEmpty() && !empty(skus.getJSONObject(0).get("sku_id"))) {
            return skus.getJSONObject(0).getString("sku_id");
        }
        return Store.text(p, "product_id");
    }

    /** A set meal's line-up as the dish lists print it: "红烧肉+米饭 / 素菜2选1". */
    static String mealContent(JSONObject meal) {
        if (meal == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        JSONArray lines = meal.getJSONArray("reserveMealLine");
        if (lines != null) {
            for (Object o : lines) {
                JSONObject l = (JSONObject) o;
                if (sb.length() > 0) {
                    sb.append('+');
                }
                sb.append(Store.text(l, "sku_name"));
                if (num(l.get("qty")) > 1) {
                    sb.append('x').append((int) num(l.get("qty")));
                }
            }
        }
        JSONArray groups = meal.getJSONArray("reserveGroupList");
        if (groups != null) {
            for (Object o : groups) {
                JSONObject g = (JSONObject) o;
                JSONArray choices = g.getJSONArray("reserveGroupLineList");
                if (sb.length() > 0) {
                    sb.append(" / ");
                }
                sb.append(Store.text(g, "foodgrorp_name")).append(choices == null ? 0 : choices.size())
                        .append('选').append(Store.text(g, "must_count"));
            }
        }
        return sb.toString();
    }

    private static final String[] PRICE_FIELDS = {"product_price", "product_member_price", "product_case_price",
            "fifty_g_price", "fifty_g_member_price"};

    /** SkuJs: one row of the store dish lists (/mapp/product/getProduct). */
    static JSONObject skuRow(Store store, JSONObject p) {
        JSONObject o = new JSONObject(true);
        JSONObject group = category(store, text(p, "foodgrorp_id"));
        for (String k : new String[]{"product_id", "product_name", "product_code", "foodgrorp_id", "category_id",
                "img_url", "unit_id"}) {
            o.put(k, text(p, k));
        }
        o.put("foodgrorp_name", text(group, "foodgrorp_name"));
        o.put("unit_name", unitName(store, text(p, "unit_id")));
        o.put("sku_id", skuId(p));
        o.put("sku_name", text(p, "product_name"));
        o.put("sku_final_code", text(p, "product_code"));
        for (String k : PRICE_FIELDS) {
            o.put(k, number(p.get(k)));
        }
        o.put("sku_final_price", number(p.get("product_price")));
        o.put("product_dish_type", (int) num(p.get("product_dish_type")));
        o.put("settlement_type", (int) num(p.get("settlement_type")));
        o.put("gran_perpeice", num(p.get("gran_perpeice")));
        o.put("activity", (int) num(p.get("activity")));
        o.put("is_stock_manage", (int) num(p.get("is_stock_manage")));
        int meal = (int) num(p.get("is_reserve_meal"));
        o.put("is_reserve_meal", meal);
        if (meal != 0) {
            o.put("meal_id", text(p, "product_id"));
            o.put("meal_name", text(p, "product_name"));
            o.put("price", number(p.get("product_price")));
            o.put("reserve_meal_content", mealContent(p.getJSONObject("meal")));
        }
        o.put("boms", p.getJSONArray("boms") == null ? new JSONArray() : p.getJSONArray("boms"));
        return o;
    }

    /** AddProductUp2: the whole dish for the add/edit screen (/mapp/product/getOneProduct). */
    static JSONObject oneProduct(Store store, JSONObject p) {
        JSONObject o = Store.copy(p);
        o.remove("meal");
        o.remove("nutrients");
        JSONObject group = category(store, text(p, "foodgrorp_id"));
        o.put("foodgrorp_name", text(group, "foodgrorp_name"));
        o.put("foodgrorp_type", (int) num(group == null ? null : group.get("type")));
        o.put("unit_name", unitName(store, text(p, "unit_id")));
        o.put("store_id", text(p, "wh_id"));
        for (String k : PRICE_FIELDS) {
            o.put(k, number(p.get(k)));
        }
        JSONArray skus = new JSONArray();
        if (p.getJSONArray("skus") != null) {
            for (Object s : p.getJSONArray("skus")) {
                JSONObject sku = Store.copy((JSONObject) s);
                sku.put("product_id", text(p, "product_id"));
                sku.put("product_name", text(p, "product_name"));
                sku.put("unit_id", text(p, "unit_id"));
                sku.put("unit_name", unitName(store, text(p, "unit_id")));
                skus.add(sku);
            }
        }
        o.put("skus", skus);
        for (String k : new String[]{"boms", "flavor", "specification"}) {
            if (o.get(k) == null) {
                o.put(k, new JSONArray());
            }
        }
        return o;
    }

    /** CentralProduct: one row of the central and store menu lists (/mapp/dishmenu). */
    static JSONObject menuRow(Store store, JSONObject p) {
        JSONObject o = new JSONObject(true);
        JSONObject group = category(store, text(p, "foodgrorp_id"));
        o.put("product_id", text(p, "product_id"));
        o.put("productId", text(p, "product_id"));
        o.put("product_name", text(p, "product_name"));
        o.put("productName", text(p, "product_name"));
        o.put("foodgrorp_id", text(p, "foodgrorp_id"));
        o.put("foodgrorp_name", text(group, "foodgrorp_name"));
        o.put("sku_id", skuId(p));
        o.put("product_for_short", text(p, "product_for_short"));
        o.put("img_url", text(p, "img_url"));
        o.put("unit_id", text(p, "unit_id"));
        o.put("unit_name", unitName(store, text(p, "unit_id")));
        o.put("product_price", number(p.get("product_price")));
        o.put("product_member_price", number(p.get("product_member_price")));
        o.put("fifty_g_price", number(p.get("fifty_g_price")));
        o.put("fifty_g_member_price", number(p.get("fifty_g_member_price")));
        o.put("activity", (int) num(p.get("activity")));
        o.put("product_code", text(p, "product_code"));
        o.put("product_dish_type", (int) num(p.get("product_dish_type")));
        o.put("settlement_type", (int) num(p.get("settlement_type")));
        o.put("source", empty(p.get("master_product_id")) ? (text(p, "wh_id").isEmpty() ? "中心菜谱" : "门店") : "中心菜谱");
        o.put("created_date", text(p, "created_date"));
        return o;
    }

    /** ProductBean field (camelCase) and products field. */
    static final String[][] BEAN = {
            {"productId", "product_id"}, {"orgId", "org_id"}, {"foodGroupId", "foodgrorp_id"},
            {"productDishType", "product_dish_type"}, {"productName", "product_name"},
            {"productForShort", "product_for_short"}, {"productCode", "product_code"}, {"imgUrl", "img_url"},
            {"unitId", "unit_id"}, {"productPrice", "product_price"}, {"productMemberPrice", "product_member_price"},
            {"productCasePrice", "product_case_price"}, {"activity", "activity"}, {"settlementType", "settlement_type"},
            {"fiftyGramPrice", "fifty_g_price"}, {"fiftyGramMemberPrice", "fifty_g_member_price"},
            {"gramPerpeice", "gran_perpeice"}, {"gramMin", "gran_min"}, {"gramMax", "gran_max"},
            {"maxPrice", "max_price"}, {"weightingTime", "weighting_time"}, {"overweightAlarm", "overweight_alarm"},
            {"overweightFree", "overweight_free"}, {"limit_user_weight", "limit_user_weight"}, {"wh_id", "wh_id"},
    };
    static final String[][] SKU_BEAN = {
            {"skuId", "sku_id"}, {"skuName", "sku_name"}, {"skuFinalCode", "sku_final_code"},
            {"skuFinalPrice", "sku_final_price"}, {"productMemberPrice", "product_member_price"}, {"activity", "activity"},
    };
    private static final List<String> NUMERIC = java.util.Arrays.asList("product_dish_type", "product_price",
            "product_member_price", "product_case_price", "activity", "settlement_type", "fifty_g_price",
            "fifty_g_member_price", "sku_final_price", "max_price", "gran_perpeice", "gran_min", "gran_max",
            "weighting_time", "overweight_alarm", "overweight_free");

    /** ProductBean: the whole dish for the central/store menu editors (/mapp/dishmenu/product/getById). */
    static JSONObject productBean(JSONObject p) {
        JSONObject o = new JSONObject(true);
        for (String[] f : BEAN) {
            Object v = p.get(f[1]);
            if (NUMERIC.contains(f[1])) {
                o.put(f[0], empty(v) ? 0 : number(v));
            } else {
                o.put(f[0], v == null ? "" : v);
            }
        }
        for (String k : new String[]{"flavor", "specification", "nutrients"}) {
            o.put(k, p.getJSONArray(k) == null ? new JSONArray() : p.getJSONArray(k));
        }
        JSONArray sku = new JSONArray();
        if (p.getJSONArray("skus") != null) {
            for (Object s : p.getJSONArray("skus")) {
                JSONObject in = (JSONObject) s;
                JSONObject out = new JSONObject(true);
                for (String[] f : SKU_BEAN) {
                    out.put(f[0], in.get(f[1]));
                }
                sku.add(out);
            }
        }
        o.put("sku", sku);
        return o;
    }

    /** Writes the fields a ProductBean body carries onto a products row (absent ones stay). */
    static void applyBean(JSONObject body, JSONObject p) {
        for (String[] f : BEAN) {
            if (f[1].equals("product_id") || f[1].equals("org_id") || f[1].equals("wh_id") || !body.containsKey(f[0])) {
                continue;
            }
            Object v = body.get(f[0]);
            p.put(f[1], NUMERIC.contains(f[1]) ? (empty(v) ? 0 : number(v)) : (v == null ? "" : v));
        }
        for (String k : new String[]{"flavor", "specification", "nutrients"}) {
            if (body.containsKey(k)) {
                p.put(k, body.getJSONArray(k) == null ? new JSONArray() : body.getJSONArray(k));
            }
        }
        if (body.containsKey("sku")) {
            JSONArray skus = new JSONArray();
            JSONArray in = body.getJSONArray("sku");
            if (in != null) {
                for (Object s : in) {
                    JSONObject b = (JSONObject) s;
                    JSONObject out = new JSONObject(true);
                    for (String[] f : SKU_BEAN) {
                        Object v = b.get(f[0]);
                        out.put(f[1], NUMERIC.contains(f[1]) ? number(v) : (v == null ? "" : v));
                    }
                    skus.add(out);
                }
            }
            p.put("skus", skus);
        }
    }

    /** Gives every sku of a dish an id (new ones after the highest in "products"). */
    static void numberSkus(Store store, JSONObject p) {
        JSONArray skus = p.getJSONArray("skus");
        if (skus == null) {
            p.put("skus", new JSONArray());
            return;
        }
        for (Object s : skus) {
            JSONObject sku = (JSONObject) s;
            if (empty(sku.get("sku_id"))) {
                sku.put("sku_id", nextNestedId(store, "products", "skus", "sku_id", 60000));
            }
        }
    }

    /** FoodBean / MappFood / FoodListBean: a dish (or one spec of it) as the group menus list it, with the skus it is picked by. */
    static JSONObject menuFood(Store store, JSONObject p, JSONObject sku) {
        JSONObject o = new JSONObject(true);
        o.put("product_id", text(p, "product_id"));
        o.put("product_code", text(p, "product_code"));
        o.put("product_name", text(p, "product_name"));
        o.put("image_url", text(p, "img_url"));
        o.put("foodgrorp_id", text(p, "foodgrorp_id"));
        o.put("foodgrorp_name", text(category(store, text(p, "foodgrorp_id")), "foodgrorp_name"));
        o.put("unit_name", unitName(store, text(p, "unit_id")));
        double price = num(sku != null ? sku.get("sku_final_price") : p.get("product_price"));
        double member = num(sku != null ? sku.get("product_member_price") : p.get("product_member_price"));
        o.put("sku_id", sku != null ? text(sku, "sku_id") : skuId(p));
        o.put("sku_name", sku != null ? text(sku, "sku_name") : text(p, "product_name"));
        o.put("sku_final_code", sku != null ? text(sku, "sku_final_code") : text(p, "product_code"));
        o.put("price", number(price));
        o.put("member_price", number(member));
        o.put("sku_final_price", number(price));
        o.put("sku_product_price", number(price));
        o.put("sku_product_member_price", number(member));
        o.put("product_price", number(price));
        o.put("product_dish_type", (int) num(p.get("product_dish_type")));
        o.put("fifty_g_price", number(p.get("fifty_g_price")));
        o.put("fifty_g_member_price", number(p.get("fifty_g_member_price")));
        o.put("custom_sort", 0);
        o.put("properties", new JSONArray());
        JSONArray available = PaicanArea.availableSkus(p);
        available.removeIf(s -> sku != null && !text((JSONObject) s, "sku_id").equals(text(sku, "sku_id")));
        o.put("availableSkus", available);
        return o;
    }

    /**
     * A store's 点餐 groups with their on-sale dishes (one entry a dish, with its specs), the base
     * menu that the set-meal groups (menu_type 1) and the official-account menus pick dishes from.
     */
    static JSONArray baseMenu(Store store, String orgId, String whId, boolean withSetMeals) {
        JSONArray out = new JSONArray();
        for (JSONObject c : categories(store, orgId, whId, "1")) {
            JSONArray foods = new JSONArray();
            for (JSONObject p : products(store, orgId, whId, Store.text(c, "foodgrorp_id"))) {
                if (num(p.get("activity")) != 1 || (!withSetMeals && num(p.get("is_reserve_meal")) != 0)) {
                    continue;
                }
                foods.add(PaicanArea.mappFood(store, p));
            }
            for (int i = 0; i < foods.size(); i++) {
                foods.getJSONObject(i).put("custom_sort", i);
            }
            JSONObject g = new JSONObject(true);
            g.put("foodgrorp_id", Store.text(c, "foodgrorp_id"));
            g.put("foodgrorp_name", Store.text(c, "foodgrorp_name"));
            g.put("custom_sort", (int) num(c.get("custom_sort")));
            g.put("type", (int) num(c.get("type")));
            g.put("selected", false);
            g.put("foodList", foods);
            out.add(g);
        }
        return out;
    }
}
