package standin.areas;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Store;

/**
 * The central menu (中心菜谱), the store menu (菜谱管理) and the optional dish
 * groups: /mapp/dishmenu and /mapp/meal. Central dishes and groups are the rows of
 * "products" and "categories" with an empty wh_id. The company's settings (dishmenu_settings)
 * act on them: a new central dish gets its code (encodeDishMenuParam) and, with the price formula
 * on, its member price (or price); with sharing and sync on it is copied to every store not
 * banned, an edit overwrites the copies (overrideDishMenuMethod 1, or 2 where the copy's price
 * still equals the old central price), a delete removes them when clearStoreDishMenuEnable is 1,
 * and a store may change a copy's price, type, unit or code only as alterProductAuth (1, 2, 4, 8)
 * allows. Seed: dishes.json (dishmenu_settings, optional_groups, nutrients).
 */
public class CentralMenuArea implements Area {

    @Override
    public void register(Routes r) {
        r.on("/mapp/dishmenu/foodgroup/centerList", req -> groupList(req, ""));
        r.on("/mapp/dishmenu/foodgroup/list", req -> groupList(req, Dishes.storeOf(req)));
        r.on("/mapp/dishmenu/foodgroup/centerAdd", req -> addGroup(req, ""));
        r.on("/mapp/dishmenu/foodgroup/add", req -> addGroup(req, Dishes.storeOf(req)));
        r.on("/mapp/dishmenu/foodgroup/centerUpdate", this::renameGroup);
        r.on("/mapp/dishmenu/foodgroup/update", this::renameGroup);
        r.on("/mapp/dishmenu/foodgroup/centerDelete", req -> DishArea.deleteCategories(req, Dishes.ids(req.param("foodGroupId"))));
        r.on("/mapp/dishmenu/foodgroup/delete", req -> DishArea.deleteCategories(req, Dishes.ids(req.param("foodGroupId"))));
        r.on("/mapp/dishmenu/product/centerList", req -> productList(req, ""));
        r.on("/mapp/dishmenu/product/list", req -> productList(req, Dishes.storeOf(req)));
        r.on("/mapp/dishmenu/product/centerAdd", req -> saveProduct(req, "", false));
        r.on("/mapp/dishmenu/product/add", req -> saveProduct(req, Dishes.storeOf(req), false));
        r.on("/mapp/dishmenu/product/centerUpdate", req -> saveProduct(req, "", true));
        r.on("/mapp/dishmenu/product/update", req -> saveProduct(req, null, true));
        r.on("/mapp/dishmenu/product/centerDelete", req -> deleteProducts(req, true));
        r.on("/mapp/dishmenu/product/delete", req -> deleteProducts(req, false));
        r.on("/mapp/dishmenu/product/getById", this::getById);
        r.on("/mapp/dishmenu/product/getUnits", this::units);
        r.on("/mapp/dishmenu/product/getNutrients", this::nutrients);
        r.on("/mapp/dishmenu/setting/getSettings", req -> Reply.ok(settingsOut(settings(req))));
        r.on("/mapp/dishmenu/setting/updateSettings", this::updateSettings);
        r.on("/mapp/meal/get", req -> Reply.ok(optionalGroups(req, Dishes.storeOf(req))));
        r.on("/mapp/meal/getCenter", req -> Reply.ok(optionalGroups(req, "")));
        r.on("/mapp/meal/addStore", req -> saveOptionalGroup(req, Dishes.storeOf(req), false));
        r.on("/mapp/meal/addCenter", req -> saveOptionalGroup(req, "", false));
        r.on("/mapp/meal/update", req -> saveOptionalGroup(req, null, true));
        r.on("/mapp/meal/delete", this::deleteOptionalGroups);
        r.on("/mapp/meal/getProduct", req -> Reply.ok().rows(dishesByGroup(req, Dishes.storeOf(req))));
        r.on("/mapp/meal/getCenterProduct", req -> Reply.ok().rows(dishesByGroup(req, "")));
    }

    // ---- groups (CentralFoodGroup) ----

    private static JSONObject groupBean(JSONObject c) {
        JSONObject o = new JSONObject(true);
        o.put("orgId", Store.text(c, "org_id"));
        o.put("foodGroupId", Store.text(c, "foodgrorp_id"));
        o.put("foodGroupName", Store.text(c, "foodgrorp_name"));
        o.put("masterFoodGroupId", Store.text(c, "master_id"));
        o.put("customSort", (int) Dishes.num(c.get("custom_sort")));
        return o;
    }

    /** The groups of the central menu ("") or a store, after a first 全部 entry (no id) that stands for all. */
    private Reply groupList(Request req, String whId) {
        List<JSONObject> groups = new ArrayList<>();
        for (JSONObject c : Dishes.categories(req.store(), req.orgId(), whId, "")) {
            groups.add(groupBean(c));
        }
        List<JSONObject> rows = new ArrayList<>();
        JSONObject all = new JSONObject(true);
        all.put("orgId", req.orgId());
        all.put("foodGroupId", "");
        all.put("foodGroupName", "全部");
        all.put("masterFoodGroupId", "");
        all.put("customSort", 0);
        rows.add(all);
        rows.addAll(Store.page(groups, req.intParam("page", 1), req.intParam("limit", 0)));
        return Reply.ok().rows(rows, groups.size());
    }

    private Reply addGroup(Request req, String whId) {
        String name = req.param("foodGroupName").trim();
        if (name.isEmpty()) {
            return Reply.fail("请输入分类名称");
        }
        for (JSONObject c : Dishes.categories(req.store(), req.orgId(), whId, "")) {
            if (Store.text(c, "foodgrorp_name").equals(name)) {
                return Reply.fail("分类名称已存在");
            }
        }
        return Reply.ok(groupBean(newGroup(req.store(), req.orgId(), whId, name, ""))).message("新增成功");
    }

    static JSONObject newGroup(Store store, String orgId, String whId, String name, String masterId) {
        JSONObject row = new JSONObject(true);
        row.put("org_id", orgId);
        row.put("wh_id", whId);
        row.put("foodgrorp_name", name);
        row.put("type", 1);
        row.put("custom_sort", Dishes.categories(store, orgId, whId, "").size() + 1);
        row.put("master_id", masterId);
        row.put("created_date", Dishes.now());
        return store.insert("categories", "foodgrorp_id", row);
    }

    /** foodGroupId, foodGroupName. */
    private Reply renameGroup(Request req) {
        JSONObject row = Dishes.category(req.store(), req.param("foodGroupId"));
        String name = req.param("foodGroupName").trim();
        if (row == null || !Store.text(row, "org_id").equals(req.orgId())) {
            return Reply.fail("分类不存在");
        }
        if (name.isEmpty()) {
            return Reply.fail("请输入分类名称");
        }
        for (JSONObject c : Dishes.categories(req.store(), req.orgId(), Store.text(row, "wh_id"), "")) {
            if (c != row && Store.text(c, "foodgrorp_name").equals(name)) {
                return Reply.fail("分类名称已存在");
            }
        }
        row.put("foodgrorp_name", name);
        return Reply.ok(groupBean(row)).message("修改成功");
    }

    // ---- dishes ----

    private Reply productList(Request req, String whId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : Dishes.products(req.store(), req.orgId(), whId, "")) {
            rows.add(Dishes.menuRow(req.store(), p));
        }
        return Reply.ok().page(rows, req.intParam("page", 1), req.intParam("limit", 0));
    }

    private Reply getById(Request req) {
        JSONObject p = DishArea.product(req, req.param("productId"));
        return p == null ? Reply.fail("菜品不存在") : Reply.ok(Dishes.productBean(p));
    }

    /**
     * A ProductBean body. whId "" = a central dish, a store id = a new store dish, null = edit a
     * store dish (the store is the dish's own).
     */
    private Reply saveProduct(Request req, String whId, boolean update) {
        JSONObject body = req.json();
        JSONObject row = update ? DishArea.product(req, Dishes.text(body, "productId")) : null;
        if (update && row == null) {
            return Reply.fail("菜品不存在");
        }
        String wh = row != null ? Store.text(row, "wh_id") : whId;
        if (update && whId != null && !wh.isEmpty()) {
            return Reply.fail("菜品不存在");
        }
        String name = body.containsKey("productName") ? Dishes.text(body, "productName").trim() : Dishes.text(row, "product_name");
        if (name.isEmpty()) {
            return Reply.fail("请输入菜品名称");
        }
        String groupId = body.containsKey("foodGroupId") ? Dishes.text(body, "foodGroupId") : Dishes.text(row, "foodgrorp_id");
        JSONObject group = Dishes.category(req.store(), groupId);
        if (group == null || !Store.text(group, "wh_id").equals(wh)) {
            return Reply.fail("请选择菜品分类");
        }
        for (JSONObject p : Dishes.products(req.store(), req.orgId(), wh, "")) {
            if (p != row && Store.text(p, "product_name").equals(name)) {
                return Reply.fail("菜品名称已存在");
            }
        }
        JSONObject settings = settings(req);
        JSONObject edited = row == null ? new JSONObject(true) : Store.copy(row);
        Dishes.applyBean(body, edited);
        edited.put("product_name", name);
        if (wh.isEmpty()) {
            String refused = encode(req, settings, edited, row);
            if (refused != null) {
                return Reply.fail(refused);
            }
            priceFormula(settings, edited);
        } else if (row != null && !Dishes.empty(row.get("master_product_id"))) {
            String refused = storeMayChange(settings, row, edited);
            if (refused != null) {
                return Reply.fail(refused);
            }
        }
        double oldPrice = row == null ? 0 : Dishes.num(row.get("product_price"));
        if (row == null) {
            row = new JSONObject(true);
            row.put("org_id", req.orgId());
            row.put("wh_id", wh);
            row.put("is_reserve_meal", 0);
            row.put("master_product_id", "");
            row.put("created_date", Dishes.now());
            req.store().insert("products", "product_id", row);
            if (!body.containsKey("activity")) {
                edited.put("activity", 1);
            }
        }
        for (String k : edited.keySet()) {
            if (!k.equals("product_id") && !k.equals("org_id") && !k.equals("wh_id")) {
                row.put(k, edited.get(k));
            }
        }
        if ((int) Dishes.num(row.get("product_dish_type")) == 0) {
            row.put("product_dish_type", 1);
        }
        if (Dishes.empty(row.get("product_code"))) {
            row.put("product_code", String.format("%06d", Long.parseLong(Store.text(row, "product_id"))));
        }
        Dishes.numberSkus(req.store(), row);
        row.put("updated_date", Dishes.now());
        if (wh.isEmpty()) {
            if (!update) {
                syncNew(req, settings, row);
            } else {
                overrideCopies(req, settings, row, oldPrice);
            }
        }
        return Reply.ok(Dishes.productBean(row)).message(update ? "修改菜品成功" : "新增菜品成功");
    }

    /**
     * Auto codes (encodeType 0): a new dish gets the next number, encodeLengthLimit digits wide;
     * manual codes (1) must be given and fit the limit. Codes are unique in the central menu.
     */
    private static String encode(Request req, JSONObject settings, JSONObject edited, JSONObject row) {
        JSONObject enc = settings.getJSONObject("encodeDishMenuParam");
        int type = enc == null ? 0 : enc.getIntValue("encodeType");
        int limit = enc == null ? 0 : enc.getIntValue("encodeLengthLimit");
        String code = Dishes.text(edited, "product_code").trim();
        if (type == 1) {
            if (code.isEmpty()) {
                return "请输入菜品编号";
            }
            if (limit > 0 && code.length() > limit) {
                return "菜品编号不能超过" + limit + "位";
            }
        } else if (code.isEmpty() || row == null) {
            long max = 0;
            for (JSONObject p : Dishes.products(req.store(), req.orgId(), "", "")) {
                String c = Store.text(p, "product_code");
                if (c.matches("\\d{1,18}")) {
                    max = Math.max(max, Long.parseLong(c));
                }
            }
            code = String.format("%0" + Math.max(1, limit) + "d", max + 1);
        }
        for (JSONObject p : Dishes.products(req.store(), req.orgId(), "", "")) {
            if (p != row && Store.text(p, "product_code").equals(code)) {
                return "菜品编号已存在";
            }
        }
        edited.put("product_code", code);
        return null;
    }

    /** calculateType 0: member = input0 x price - input1; 1: price = input0 x member - input1. */
    private static void priceFormula(JSONObject settings, JSONObject p) {
        JSONObject f = settings.getJSONObject("calculateDishMenuPriceParam");
        if (settings.getIntValue("calculateDishMenuPriceEnable") != 1 || f == null) {
            return;
        }
        if (f.getIntValue("calculateType") == 0) {
            double member = f.getDoubleValue("calOriginalPriceInput0") * Dishes.num(p.get("product_price")) - f.getDoubleValue("calOriginalPriceInput1");
            p.put("product_member_price", Dishes.number(Math.max(0, member)));
        } else {
            double price = f.getDoubleValue("calMemberPriceInput0") * Dishes.num(p.get("product_member_price")) - f.getDoubleValue("calMemberPriceInput1");
            p.put("product_price", Dishes.number(Math.max(0, price)));
        }
    }

    private static final Object[][] AUTH = {
            {1, "价格", new String[]{"product_price", "product_member_price", "fifty_g_price", "fifty_g_member_price"}},
            {2, "类型", new String[]{"product_dish_type"}},
            {4, "单位", new String[]{"unit_id"}},
            {8, "编号", new String[]{"product_code"}},
    };

    private static String storeMayChange(JSONObject settings, JSONObject before, JSONObject after) {
        JSONArray allowed = settings.getJSONArray("alterProductAuth");
        for (Object[] a : AUTH) {
            if (allowed != null && allowed.contains(a[0])) {
                continue;
            }
            for (String f : (String[]) a[2]) {
                if (!Dishes.text(before, f).equals(Dishes.text(after, f))
                        && Dishes.num(before.get(f)) != Dishes.num(after.get(f))) {
                    return "中心菜谱菜品，门店无权修改" + a[1];
                }
            }
        }
        return null;
    }

    private List<String> syncStores(Request req, JSONObject settings) {
        List<String> out = new ArrayList<>();
        if (settings.getIntValue("centerDishMenuEnable") != 1 || settings.getIntValue("syncDishMenuEnable") != 1) {
            return out;
        }
        JSONArray banned = settings.getJSONArray("centerDishMenuBannedStores");
        for (JSONObject s : req.store().where("stores", "org_id", req.orgId())) {
            String wh = Store.text(s, "wh_id");
            if (banned == null || !banned.contains(wh)) {
                out.add(wh);
            }
        }
        return out;
    }

    private static void copyInto(Store store, JSONObject central, JSONObject copy, String whId) {
        for (String k : central.keySet()) {
            if (!k.equals("product_id") && !k.equals("wh_id") && !k.equals("created_date") && !k.equals("master_product_id")) {
                Object v = central.get(k);
                copy.put(k, v instanceof JSONArray ? JSON.parseArray(((JSONArray) v).toJSONString()) : v);
            }
        }
        JSONObject centralGroup = Dishes.category(store, Store.text(central, "foodgrorp_id"));
        JSONObject group = store.one("categories", "wh_id", whId, "master_id", Store.text(centralGroup, "foodgrorp_id"));
        if (group == null && centralGroup != null) {
            group = newGroup(store, Store.text(central, "org_id"), whId, Store.text(centralGroup, "foodgrorp_name"), Store.text(centralGroup, "foodgrorp_id"));
        }
        copy.put("foodgrorp_id", Dishes.text(group, "foodgrorp_id"));
        JSONArray skus = copy.getJSONArray("skus");
        if (skus != null) {
            for (Object s : skus) {
                ((JSONObject) s).put("sku_id", "");
            }
        }
    }

    private void syncNew(Request req, JSONObject settings, JSONObject central) {
        for (String wh : syncStores(req, settings)) {
            JSONObject copy = new JSONObject(true);
            copy.put("org_id", req.orgId());
            copy.put("wh_id", wh);
            copy.put("master_product_id", Store.text(central, "product_id"));
            copy.put("created_date", Dishes.now());
            req.store().insert("products", "product_id", copy);
            copyInto(req.store(), central, copy, wh);
            Dishes.numberSkus(req.store(), copy);
        }
    }

    private void overrideCopies(Request req, JSONObject settings, JSONObject central, double oldPrice) {
        int method = settings.getIntValue("overrideDishMenuMethod");
        if (method == 0) {
            return;
        }
        for (JSONObject copy : req.store().where("products", "master_product_id", Store.text(central, "product_id"))) {
            if (method == 2 && Dishes.num(copy.get("product_price")) != oldPrice) {
                continue;
            }
            copyInto(req.store(), central, copy, Store.text(copy, "wh_id"));
            Dishes.numberSkus(req.store(), copy);
        }
    }

    /** productId: "a,b,c" (wh_id for a store's). */
    private Reply deleteProducts(Request req, boolean central) {
        List<String> ids = Dishes.ids(req.param("productId"));
        if (ids.isEmpty()) {
            return Reply.fail("请选择要删除的菜品");
        }
        boolean clear = central && settings(req).getIntValue("clearStoreDishMenuEnable") == 1;
        int n = 0;
        for (String id : ids) {
            JSONObject p = DishArea.product(req, id);
            if (p == null || Store.text(p, "wh_id").isEmpty() != central) {
                continue;
            }
            req.store().all("products").remove(p);
            n++;
            if (clear) {
                req.store().delete("products", "master_product_id", id, "org_id", req.orgId());
            }
        }
        return n == 0 ? Reply.fail("菜品不存在") : Reply.ok().message("删除成功");
    }

    /** ProductUnitBean rows: unit_id, unit_name. */
    private Reply units(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : req.store().where("units", "org_id", req.orgId())) {
            JSONObject o = new JSONObject(true);
            o.put("unit_id", Store.text(u, "unit_id"));
            o.put("unit_name", Store.text(u, "unit_name"));
            rows.add(o);
        }
        return Reply.ok().rows(rows);
    }

    /** Nutrient rows: nutrient_id, nutrient_name, unit. */
    private Reply nutrients(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject n : req.store().all("nutrients")) {
            JSONObject o = new JSONObject(true);
            o.put("nutrient_id", Store.text(n, "nutrient_id"));
            o.put("nutrient_name", Store.text(n, "nutrient_name"));
            o.put("unit", Store.text(n, "unit"));
            rows.add(o);
        }
        return Reply.ok().rows(rows);
    }

    // ---- settings ----

    /** The company's row of dishmenu_settings, made with everything off when it has none. */
    static JSONObject settings(Request req) {
        JSONObject s = req.store().one("dishmenu_settings", "org_id", req.orgId());
        if (s == null) {
            s = new JSONObject(true);
            s.put("org_id", req.orgId());
            s.put("centerDishMenuEnable", 0);
            s.put("syncDishMenuEnable", 0);
            s.put("overrideDishMenuMethod", 0);
            s.put("calculateDishMenuPriceEnable", 0);
            s.put("clearStoreDishMenuEnable", 0);
            s.put("calculateDishMenuPriceParam", new JSONObject().fluentPut("calculateType", 0));
            s.put("encodeDishMenuParam", new JSONObject().fluentPut("encodeType", 0).fluentPut("encodeLengthLimit", 6));
            s.put("alterProductAuth", new JSONArray());
            s.put("centerDishMenuBannedStores", new JSONArray());
            req.store().insert("dishmenu_settings", "settingId", s);
        }
        return s;
    }

    private static JSONObject settingsOut(JSONObject s) {
        JSONObject o = Store.copy(s);
        o.remove("org_id");
        return o;
    }

    private static final String[] SETTING_FIELDS = {"centerDishMenuEnable", "syncDishMenuEnable", "overrideDishMenuMethod",
            "calculateDishMenuPriceEnable", "clearStoreDishMenuEnable", "calculateDishMenuPriceParam",
            "encodeDishMenuParam", "alterProductAuth", "centerDishMenuBannedStores"};

    /** CentralSettingBean body: each field it carries replaces the saved one. */
    private Reply updateSettings(Request req) {
        JSONObject body = req.json();
        JSONObject enc = body.getJSONObject("encodeDishMenuParam");
        if (enc != null && enc.getIntValue("encodeType") == 0 && (enc.getIntValue("encodeLengthLimit") < 1 || enc.getIntValue("encodeLengthLimit") > 18)) {
            return Reply.fail("编码位数须在1到18之间");
        }
        JSONObject s = settings(req);
        for (String k : SETTING_FIELDS) {
            if (body.containsKey(k)) {
                s.put(k, body.get(k));
            }
        }
        return Reply.ok(settingsOut(s)).message("修改成功");
    }

    // ---- optional dish groups (OptionalGroupBean) ----

    private static JSONObject optionalBean(JSONObject g) {
        JSONObject o = Store.copy(g);
        if (o.get("foodList") == null) {
            o.put("foodList", new JSONArray());
        }
        return o;
    }

    private JSONArray optionalGroups(Request req, String whId) {
        JSONArray out = new JSONArray();
        for (JSONObject g : req.store().where("optional_groups", "org_id", req.orgId())) {
            if (Store.text(g, "wh_id").equals(whId)) {
                out.add(optionalBean(g));
            }
        }
        return out;
    }

    /** OptionalGroupBean body: foodgrorp_name, foodList (foodgrorp_id to edit). */
    private Reply saveOptionalGroup(Request req, String whId, boolean update) {
        JSONObject body = req.json();
        JSONObject row = update ? req.store().one("optional_groups", "foodgrorp_id", Dishes.text(body, "foodgrorp_id"), "org_id", req.orgId()) : null;
        if (update && (row == null || Dishes.empty(body.get("foodgrorp_id")))) {
            return Reply.fail("套餐分组不存在");
        }
        String wh = row != null ? Store.text(row, "wh_id") : whId;
        String name = Dishes.text(body, "foodgrorp_name").trim();
        if (name.isEmpty()) {
            return Reply.fail("请输入分组名称");
        }
        for (JSONObject g : req.store().where("optional_groups", "org_id", req.orgId())) {
            if (g != row && Store.text(g, "wh_id").equals(wh) && Store.text(g, "foodgrorp_name").equals(name)) {
                return Reply.fail("分组名称已存在");
            }
        }
        JSONArray foods = body.getJSONArray("foodList");
        if (foods == null || foods.isEmpty()) {
            return Reply.fail("请添加菜品");
        }
        JSONArray kept = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (Object o : foods) {
            JSONObject f = Store.copy((JSONObject) o);
            String key = Dishes.text(f, "product_id") + "/" + Dishes.text(f, "sku_id");
            if (!seen.contains(key)) {
                seen.add(key);
                f.remove("isChecked");
                kept.add(f);
            }
        }
        if (row == null) {
            row = new JSONObject(true);
            row.put("org_id", req.orgId());
            row.put("wh_id", wh);
            req.store().insert("optional_groups", "foodgrorp_id", row);
        }
        row.put("foodgrorp_name", name);
        row.put("foodList", kept);
        return Reply.ok(optionalBean(row)).message(update ? "修改成功" : "新增成功");
    }

    /** foodgroup_id: "a,b". */
    private Reply deleteOptionalGroups(Request req) {
        int n = 0;
        for (String id : Dishes.ids(req.param("foodgroup_id"))) {
            n += req.store().delete("optional_groups", "foodgrorp_id", id, "org_id", req.orgId());
        }
        return n == 0 ? Reply.fail("请选择要删除的菜品组") : Reply.ok().message("删除成功");
    }

    /** The dishes to pick from, by group (OptionalGroupBean with foodList of FoodBean). */
    private List<JSONObject> dishesByGroup(Request req, String whId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : Dishes.categories(req.store(), req.orgId(), whId, "")) {
            JSONArray foods = new JSONArray();
            for (JSONObject p : Dishes.products(req.store(), req.orgId(), whId, Store.text(c, "foodgrorp_id"))) {
                if (Dishes.num(p.get("is_reserve_meal")) == 0 && Dishes.num(p.get("activity")) == 1) {
                    foods.add(Dishes.menuFood(req.store(), p, null));
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("foodgrorp_id", Store.text(c, "foodgrorp_id"));
            o.put("foodgrorp_name", Store.text(c, "foodgrorp_name"));
            o.put("wh_id", whId);
            o.put("org_id", req.orgId());
            o.put("foodList", foods);
            rows.add(o);
        }
        return rows;
    }
}
