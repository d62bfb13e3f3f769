package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Store;

/**
 * The store dish lists 自选菜谱 / 点餐菜谱: /mapp/product — dish groups by
 * foodgrorp_type, dishes with their specs, flavours and recipe (BOM), the recipe's nutrients
 * worked out from the ingredients, units, the spec/flavour library and the old set meals.
 * Seed: dishes.json (categories, products, properties, units, dish_names).
 */
public class DishArea implements Area {

    @Override
    public void register(Routes r) {
        r.on("/mapp/product/getFoodgrorp", this::getGroups);
        r.on("/mapp/product/addFoodgrorp", req -> saveGroup(req, false));
        r.on("/mapp/product/updateFoodgrorp", req -> saveGroup(req, true));
        r.on("/mapp/product/delFoodgrorp", this::deleteGroups);
        r.on("/mapp/product/getProduct", this::getProducts);
        r.on("/mapp/product/getOneProduct", this::getOneProduct);
        r.on("/mapp/product/addProduct", req -> saveProduct(req, false));
        r.on("/mapp/product/updateProduct", req -> saveProduct(req, true));
        r.on("/mapp/product/delProduct", this::deleteProducts);
        r.on("/mapp/product/getUnit", req -> Reply.ok().rows(units(req)));
        r.on("/mapp/product/getProperty", this::getProperties);
        r.on("/mapp/product/addProperty", req -> saveProperty(req, false));
        r.on("/mapp/product/updateProperty", req -> saveProperty(req, true));
        r.on("/mapp/product/delProperty", this::deleteProperties);
        r.on("/mapp/product/getMaterialList", this::materialsByGroup);
        r.on("/mapp/product/calculateProductByBom", this::nutrientsOfBom);
        r.on("/mapp/product/getCategory", this::dishNames);
        r.on("/mapp/product/getMaterialSku", req -> Reply.ok().rows(MaterialArea.materialRows(req.store(),
                MaterialArea.materials(req.store(), req.orgId(), "", ""))));
        r.on("/mapp/product/meal/add", req -> saveSetMeal(req, false));
        r.on("/mapp/product/meal/update", req -> saveSetMeal(req, true));
        r.on("/mapp/product/meal/getAvailableProduct", this::setMealChoices);
    }

    // ---- dish groups ----

    static JSONObject groupRow(JSONObject c) {
        JSONObject o = Store.copy(c);
        o.put("type", (int) Dishes.num(c.get("type")));
        o.put("custom_sort", (int) Dishes.num(c.get("custom_sort")));
        o.put("activity", 1);
        o.put("bean_name", "");
        // a group comes without its dishes (getProduct loads them), as an empty list, not null
        o.put("skus", new com.alibaba.fastjson.JSONArray());
        o.remove("master_id");
        return o;
    }

    /** wh_id, foodgrorp_type: the store's groups of that list (ProFoodGroupJs). */
    private Reply getGroups(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : Dishes.categories(req.store(), req.orgId(), Dishes.storeOf(req), req.param("foodgrorp_type"))) {
            rows.add(groupRow(c));
        }
        return Reply.ok().rows(rows);
    }

    /** data: {foodgrorp_id, foodgrorp_name, wh_id, type}. */
    private Reply saveGroup(Request req, boolean update) {
        JSONObject data = Dishes.parse(req.param("data"));
        if (data == null) {
            return Reply.fail("数据格式错误");
        }
        String name = Dishes.text(data, "foodgrorp_name").trim();
        if (name.isEmpty()) {
            return Reply.fail("请输入分类名称");
        }
        String wh = Dishes.empty(data.get("wh_id")) ? Dishes.storeOf(req) : data.getString("wh_id");
        String type = Dishes.empty(data.get("type")) ? "1" : data.getString("type");
        JSONObject row = update ? Dishes.category(req.store(), data.getString("foodgrorp_id")) : null;
        if (update && (row == null || !Store.text(row, "org_id").equals(req.orgId()))) {
            return Reply.fail("分类不存在");
        }
        String selfId = row == null ? "" : Store.text(row, "foodgrorp_id");
        for (JSONObject c : Dishes.categories(req.store(), req.orgId(), wh, type)) {
            if (Store.text(c, "foodgrorp_name").equals(name) && !Store.text(c, "foodgrorp_id").equals(selfId)) {
                return Reply.fail("分类名称已存在");
            }
        }
        if (row == null) {
            row = new JSONObject(true);
            row.put("org_id", req.orgId());
            row.put("wh_id", wh);
            row.put("type", Integer.parseInt(type));
            row.put("custom_sort", Dishes.categories(req.store(), req.orgId(), wh, type).size() + 1);
            row.put("master_id", "");
            row.put("created_date", Dishes.now());
            row.put("foodgrorp_name", name);
            req.store().insert("categories", "foodgrorp_id", row);
        }
        row.put("foodgrorp_name", name);
        row.put("updated_date", Dishes.now());
        return Reply.ok(groupRow(row)).message(update ? "修改成功" : "添加成功");
    }

    /** data: "id,id". A group that still holds dishes stays. */
    private Reply deleteGroups(Request req) {
        return deleteCategories(req, Dishes.ids(req.param("data")));
    }

    static Reply deleteCategories(Request req, List<String> ids) {
        if (ids.isEmpty()) {
            return Reply.fail("请选择分类");
        }
        for (String id : ids) {
            JSONObject c = Dishes.category(req.store(), id);
            if (c != null && !req.store().where("products", "foodgrorp_id", id).isEmpty()) {
                return Reply.fail("分类“" + Store.text(c, "foodgrorp_name") + "”下还有菜品，不能删除");
            }
        }
        for (String id : ids) {
            req.store().delete("categories", "foodgrorp_id", id, "org_id", req.orgId());
        }
        return Reply.ok().message("删除成功");
    }

    // ---- dishes ----

    /** wh_id, foodgrorp_id (none = every group of the list), foodgrorp_type: SkuJs rows. */
    private Reply getProducts(Request req) {
        String wh = Dishes.storeOf(req);
        String type = req.param("foodgrorp_type");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : Dishes.categories(req.store(), req.orgId(), wh, req.param("foodgrorp_id").isEmpty() ? type : "")) {
            if (!req.param("foodgrorp_id").isEmpty() && !Store.text(c, "foodgrorp_id").equals(req.param("foodgrorp_id"))) {
                continue;
            }
            for (JSONObject p : Dishes.products(req.store(), req.orgId(), wh, Store.text(c, "foodgrorp_id"))) {
                rows.add(Dishes.skuRow(req.store(), p));
            }
        }
        return Reply.ok().rows(rows);
    }

    static JSONObject product(Request req, String id) {
        JSONObject p = Dishes.empty(id) ? null : req.store().one("products", "product_id", id);
        return p != null && Store.text(p, "org_id").equals(req.orgId()) ? p : null;
    }

    private Reply getOneProduct(Request req) {
        JSONObject p = product(req, req.param("product_id"));
        if (p == null) {
            return Reply.fail("菜品不存在");
        }
        return Reply.ok(Dishes.oneProduct(req.store(), p));
    }

    /** What the add/edit screen may set on a dish (AddProductUp2.toString). */
    private static final String[] DISH_FIELDS = {"product_name", "product_code", "product_for_short", "foodgrorp_id",
            "category_id", "unit_id", "img_url", "product_dish_type", "settlement_type", "product_price",
            "product_member_price", "product_case_price", "fifty_g_price", "fifty_g_member_price", "error_rate",
            "gran_perpeice", "gran_max", "gran_min", "max_price", "weighting_time", "overweight_alarm",
            "overweight_free", "primary_material", "flavor_short", "activity", "discount_type", "is_allcode",
            "is_booking", "is_enjoy_member", "is_reserve", "is_stock_manage"};

    /** data: the dish (AddProductUp2.toString, store_id set); the same name twice in a store is refused. */
    private Reply saveProduct(Request req, boolean update) {
        JSONObject data = Dishes.parse(req.param("data"));
        if (data == null) {
            return Reply.fail("数据格式错误");
        }
        String name = Dishes.text(data, "product_name").trim();
        if (name.isEmpty()) {
            return Reply.fail("请填写菜品名称");
        }
        JSONObject group = Dishes.category(req.store(), data.getString("foodgrorp_id"));
        if (group == null) {
            return Reply.fail("请选择菜品分类");
        }
        JSONObject row = update ? product(req, data.getString("product_id")) : null;
        if (update && row == null) {
            return Reply.fail("菜品不存在");
        }
        String wh = row != null ? Store.text(row, "wh_id")
                : Dishes.empty(data.get("store_id")) ? Dishes.storeOf(req) : data.getString("store_id");
        String selfId = row == null ? "" : Store.text(row, "product_id");
        for (JSONObject p : Dishes.products(req.store(), req.orgId(), wh, "")) {
            if (Store.text(p, "product_name").equals(name) && !Store.text(p, "product_id").equals(selfId)) {
                return Reply.fail("菜品名称已存在");
            }
        }
        if (row == null) {
            row = new JSONObject(true);
            row.put("org_id", req.orgId());
            row.put("wh_id", wh);
            row.put("is_reserve_meal", 0);
            row.put("master_product_id", "");
            row.put("created_date", Dishes.now());
            req.store().insert("products", "product_id", row);
        }
        for (String k : DISH_FIELDS) {
            if (data.containsKey(k)) {
                Object v = data.get(k);
                row.put(k, v instanceof Number ? Dishes.number(v) : v == null ? "" : v);
            }
        }
        row.put("product_name", name);
        if ((int) Dishes.num(row.get("product_dish_type")) == 0) {
            row.put("product_dish_type", 1);
        }
        if (Dishes.empty(row.get("product_code"))) {
            row.put("product_code", String.format("%06d", Long.parseLong(Store.text(row, "product_id"))));
        }
        row.put("flavor", data.getJSONArray("flavor") == null ? new JSONArray() : data.getJSONArray("flavor"));
        row.put("specification", data.getJSONArray("specification") == null ? new JSONArray() : data.getJSONArray("specification"));
        row.put("boms", boms(data.getJSONArray("boms")));
        row.put("skus", skus(data.getJSONArray("skus"), (int) Dishes.num(row.get("product_dish_type"))));
        Dishes.numberSkus(req.store(), row);
        row.put("updated_date", Dishes.now());
        return Reply.ok(Dishes.oneProduct(req.store(), row)).message(update ? "修改成功" : "添加成功");
    }

    private static JSONArray boms(JSONArray in) {
        JSONArray out = new JSONArray();
        if (in == null) {
            return out;
        }
        for (Object o : in) {
            JSONObject b = (JSONObject) o;
            if (Dishes.empty(b.get("material_id"))) {
                continue;
            }
            JSONObject line = new JSONObject(true);
            for (String k : new String[]{"material_id", "material_name", "unit_id", "unit_name"}) {
                line.put(k, Dishes.text(b, k));
            }
            line.put("qty", Dishes.num(b.get("qty")));
            out.add(line);
        }
        return out;
    }

    /** The specs of a multi-spec dish (type 2); other dishes sell under their product id. */
    private static JSONArray skus(JSONArray in, int dishType) {
        JSONArray out = new JSONArray();
        if (in == null || dishType != 2) {
            return out;
        }
        for (Object o : in) {
            JSONObject s = (JSONObject) o;
            JSONObject sku = new JSONObject(true);
            sku.put("sku_id", Dishes.empty(s.get("sku_id")) ? "" : s.getString("sku_id"));
            sku.put("sku_name", Dishes.text(s, "sku_name"));
            sku.put("sku_final_code", Dishes.text(s, "sku_final_code"));
            double price = Dishes.num(s.get("sku_final_price")) > 0 ? Dishes.num(s.get("sku_final_price")) : Dishes.num(s.get("product_price"));
            sku.put("sku_final_price", Dishes.number(price));
            sku.put("product_price", Dishes.number(price));
            sku.put("product_member_price", Dishes.number(s.get("product_member_price")));
            sku.put("activity", s.containsKey("activity") ? (int) Dishes.num(s.get("activity")) : 1);
            out.add(sku);
        }
        return out;
    }

    /** data: "id,id". */
    private Reply deleteProducts(Request req) {
        List<String> ids = Dishes.ids(req.param("data"));
        if (ids.isEmpty()) {
            return Reply.fail("请选择要删除的菜品");
        }
        int n = 0;
        for (String id : ids) {
            n += req.store().delete("products", "product_id", id, "org_id", req.orgId());
        }
        return n == 0 ? Reply.fail("菜品不存在") : Reply.ok().message("删除成功");
    }

    // ---- units ----

    /** UnitJs rows of the org's units. */
    static List<JSONObject> units(Request req) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : req.store().where("units", "org_id", req.orgId())) {
            out.add(UnitArea.unitRow(req.store(), u));
        }
        return out;
    }

    // ---- spec / flavour library (is_attach 2 规格, 1 口味) ----

    static JSONObject propertyRow(JSONObject p) {
        JSONObject o = Store.copy(p);
        JSONArray values = p.getJSONArray("productPropertyValues");
        o.put("productPropertyValues", values == null ? new JSONArray() : values);
        o.put("propertyValue", values == null ? new JSONArray() : values);
        o.put("activity", 1);
        return o;
    }

    /** property_type "2" specs, else flavours. */
    private Reply getProperties(Request req) {
        String attach = "2".equals(req.param("property_type")) ? "2" : "1";
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : req.store().where("properties", "org_id", req.orgId(), "is_attach", attach)) {
            rows.add(propertyRow(p));
        }
        return Reply.ok().rows(rows);
    }

    /** data: PropertyJs {property_id, property_name, is_attach, productPropertyValues: [{value_name}]}. */
    private Reply saveProperty(Request req, boolean update) {
        JSONObject data = Dishes.parse(req.param("data"));
        if (data == null) {
            return Reply.fail("数据格式错误");
        }
        String attach = "2".equals(Dishes.text(data, "is_attach")) ? "2" : "1";
        String what = "2".equals(attach) ? "规格" : "口味";
        String name = Dishes.text(data, "property_name").trim();
        if (name.isEmpty()) {
            return Reply.fail("请输入" + what + "名称");
        }
        JSONObject row = update ? req.store().one("properties", "property_id", Dishes.text(data, "property_id"), "org_id", req.orgId()) : null;
        if (update && row == null) {
            return Reply.fail(what + "不存在");
        }
        for (JSONObject p : req.store().where("properties", "org_id", req.orgId(), "is_attach", attach)) {
            if (Store.text(p, "property_name").equals(name) && p != row) {
                return Reply.fail(what + "名称已存在");
            }
        }
        List<String> names = new ArrayList<>();
        JSONArray values = data.getJSONArray("productPropertyValues");
        for (Object o : values == null ? new JSONArray() : values) {
            String v = Dishes.text((JSONObject) o, "value_name").trim();
            if (v.isEmpty()) {
                return Reply.fail("请输入" + what + "值");
            }
            if (names.contains(v)) {
                return Reply.fail(what + "值“" + v + "”重复");
            }
            names.add(v);
        }
        if (row == null) {
            row = new JSONObject(true);
            row.put("org_id", req.orgId());
            row.put("is_attach", Integer.parseInt(attach));
            row.put("created_date", Dishes.now());
            req.store().insert("properties", "property_id", row);
            row.put("property_code", "P" + Store.text(row, "property_id"));
        }
        row.put("property_name", name);
        row.put("productPropertyValues", PropertyLibrary.withNames(req.store(), row, names));
        return Reply.ok(propertyRow(row)).message(update ? "修改成功" : "添加成功");
    }

    /** data: "id,id". */
    private Reply deleteProperties(Request req) {
        return PropertyLibrary.delete(req, Dishes.ids(req.param("data")), "");
    }

    // ---- recipe ----

    /**
     * The org's ingredients by group (MaterialListBean: foodgrorp_id, foodgrorp_name, custom_sort,
     * materialList of MaterialJs), for the recipe picker. query (JSON text) may name a page and a
     * limit; they page the groups.
     */
    private Reply materialsByGroup(Request req) {
        JSONObject query = Dishes.parse(req.param("query"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : MaterialArea.groups(req.store(), req.orgId())) {
            JSONObject o = new JSONObject(true);
            o.put("foodgrorp_id", Store.text(g, "foodgrorp_id"));
            o.put("foodgrorp_name", Store.text(g, "foodgrorp_name"));
            o.put("custom_sort", (int) Dishes.num(g.get("custom_sort")));
            o.put("materialList", MaterialArea.materialRows(req.store(),
                    MaterialArea.materials(req.store(), req.orgId(), Store.text(g, "foodgrorp_id"), "")));
            rows.add(o);
        }
        int page = query == null ? 1 : (int) Dishes.num(query.get("page"));
        int limit = query == null ? 0 : (int) Dishes.num(query.get("limit"));
        return Reply.ok().page(rows, page, limit);
    }

    /**
     * data: [{bom_id (the ingredient), unit_id, content (quantity)}]: the dish's nutrients, the sum
     * over its ingredients of the ingredient's nutrient per unit of its main unit times the
     * quantity in that unit (to_primary_rate of a deputy unit make one main unit).
     */
    private Reply nutrientsOfBom(Request req) {
        JSONArray lines = Dishes.parseArray(req.param("data"));
        if (lines == null) {
            return Reply.fail("数据格式错误");
        }
        Map<String, JSONObject> sums = new LinkedHashMap<>();
        for (Object o : lines) {
            JSONObject line = (JSONObject) o;
            JSONObject m = req.store().one("materials", "product_id", Dishes.text(line, "bom_id"));
            if (m == null) {
                return Reply.fail("食材不存在");
            }
            double qty = Dishes.num(line.get("content")) * MaterialArea.toMainUnit(m, Dishes.text(line, "unit_id"));
            JSONArray nutrients = m.getJSONArray("nutrients");
            for (Object n : nutrients == null ? new JSONArray() : nutrients) {
                JSONObject nu = (JSONObject) n;
                JSONObject sum = sums.computeIfAbsent(Dishes.text(nu, "nutrient_name"), k -> {
                    JSONObject s = new JSONObject(true);
                    s.put("nutrient_id", Dishes.text(nu, "nutrient_id"));
                    s.put("nutrient_name", k);
                    s.put("nutrient_unit", Dishes.text(nu, "nutrient_unit"));
                    s.put("content", 0d);
                    return s;
                });
                sum.put("content", Store.round2(sum.getDoubleValue("content") + Dishes.num(nu.get("content")) * qty));
            }
        }
        return Reply.ok().rows(new ArrayList<>(sums.values()));
    }

    /** category_type 1: the dish-name classes; 2 with parent_category: the names in one class. */
    private Reply dishNames(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : req.store().where("dish_names", "category_type", req.param("category_type"))) {
            if ("2".equals(req.param("category_type")) && !Store.text(c, "parent_category").equals(req.param("parent_category"))) {
                continue;
            }
            rows.add(Store.copy(c));
        }
        return Reply.ok().rows(rows);
    }

    // ---- old set meals (SelAddSetMealActivity) ----

    /**
     * store_id, foodgroup_id, unit_id, data: SetMealUpJs {meal_id, meal_name, price, img_url,
     * description, gifts, reserveMealLine: [{sku_id, sku_name, code, original_price}]}. A set meal
     * is a dish with is_reserve_meal 1, its line-up kept in "meal".
     */
    private Reply saveSetMeal(Request req, boolean update) {
        JSONObject data = Dishes.parse(req.param("data"));
        if (data == null) {
            return Reply.fail("数据格式错误");
        }
        JSONObject meal = new JSONObject(true);
        for (String k : new String[]{"meal_name", "description", "gifts", "img_url", "reserve_date", "meal_short_name"}) {
            meal.put(k, Dishes.text(data, k));
        }
        meal.put("price", Dishes.num(data.get("price")));
        meal.put("activity", data.containsKey("activity") ? (int) Dishes.num(data.get("activity")) : 1);
        JSONArray lines = new JSONArray();
        JSONArray in = data.getJSONArray("reserveMealLine");
        for (Object o : in == null ? new JSONArray() : in) {
            JSONObject l = Store.copy((JSONObject) o);
            if (!l.containsKey("qty")) {
                l.put("qty", 1);
            }
            lines.add(l);
        }
        meal.put("reserveMealLine", lines);
        meal.put("reserveGroupList", new JSONArray());
        return SetMealArea.saveMeal(req, update ? Dishes.text(data, "meal_id") : null, meal,
                req.param("foodgroup_id"), req.param("unit_id"), req.param("store_id"));
    }

    /** wh_id, foodgroup_id, meal_id: the group's single dishes, the ones already in the meal selected. */
    private Reply setMealChoices(Request req) {
        List<String> inMeal = new ArrayList<>();
        JSONObject meal = product(req, req.param("meal_id"));
        if (meal != null && meal.getJSONObject("meal") != null && meal.getJSONObject("meal").getJSONArray("reserveMealLine") != null) {
            for (Object o : meal.getJSONObject("meal").getJSONArray("reserveMealLine")) {
                inMeal.add(Dishes.text((JSONObject) o, "sku_id"));
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : Dishes.products(req.store(), req.orgId(), Dishes.storeOf(req), req.param("foodgroup_id"))) {
            if (Dishes.num(p.get("is_reserve_meal")) != 0 || Dishes.num(p.get("activity")) != 1) {
                continue;
            }
            JSONObject row = Dishes.skuRow(req.store(), p);
            row.put("isSelected", inMeal.contains(row.getString("sku_id")));
            rows.add(row);
        }
        return Reply.ok().rows(rows);
    }
}
