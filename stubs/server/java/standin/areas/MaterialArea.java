package standin.areas;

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
 * Ingredients (食材管理 and the old ingredient screens) and dietary taboos:
 * /mapp/material and /mapp/taboo. An ingredient is a row of "materials" (product_id is its id,
 * the name product_name, as MaterialJs has them), grouped in "material_groups"; the platform's
 * master library is "center_materials" in "center_material_groups", and an ingredient taken from
 * it keeps the master's id in master_product_id. Nutrients are per one main unit of the
 * ingredient. Seed: materials.json.
 */
public class MaterialArea implements Area {

    @Override
    public void register(Routes r) {
        r.on("/mapp/material/getFoodgrorp", req -> Reply.ok().rows(groupRows(req)));
        r.on("/mapp/material/addFoodgrorp", req -> saveGroup(req, false));
        r.on("/mapp/material/updateFoodgrorp", req -> saveGroup(req, true));
        r.on("/mapp/material/delFoodgrorp", this::deleteGroups);
        r.on("/mapp/material/getMaterialList", this::list);
        r.on("/mapp/material/getOneMaterial", this::getOne);
        r.on("/mapp/material/addMaterial", req -> save(req, false));
        r.on("/mapp/material/updateMaterial", req -> save(req, true));
        r.on("/mapp/material/delMaterial", this::delete);
        r.on("/mapp/material/getAllNutrient", this::nutrients);
        r.on("/mapp/material/getCenterMaterialList2", this::centerLibrary);
        r.on("/mapp/material/addCenterMaterial", this::addFromCenter);
        r.on("/mapp/material/getUnit", req -> Reply.ok().rows(DishArea.units(req)));
        r.on("/mapp/taboo/list", this::taboos);
        r.on("/mapp/taboo/add", req -> saveTaboo(req, false));
        r.on("/mapp/taboo/updateTaboo", req -> saveTaboo(req, true));
        r.on("/mapp/taboo/deleteTaboo", this::deleteTaboos);
        r.on("/mapp/taboo/getMaterialList", this::tabooPicker);
    }

    // ---- shared with the dish screens ----

    static List<JSONObject> groups(Store store, String orgId) {
        List<JSONObject> out = store.where("material_groups", "org_id", orgId);
        Dishes.sortBy(out, "custom_sort");
        return out;
    }

    /** The org's ingredients, of one group and one store ("" = any); a store's own ones and the shared ones. */
    static List<JSONObject> materials(Store store, String orgId, String groupId, String whId) {
        return store.find("materials", m -> Store.text(m, "org_id").equals(orgId)
                && (Dishes.empty(groupId) || Store.text(m, "foodgrorp_id").equals(groupId))
                && (Dishes.empty(whId) || Dishes.empty(m.get("store_id")) || Store.text(m, "store_id").equals(whId)));
    }

    /** MaterialJs, with the names other screens know the ingredient by (sku_id/sku_name, material_name). */
    static JSONObject materialRow(Store store, JSONObject m, String groupCollection) {
        JSONObject o = Store.copy(m);
        o.put("foodgrorp_name", Dishes.text(store.one(groupCollection, "foodgrorp_id", Store.text(m, "foodgrorp_id")), "foodgrorp_name"));
        o.put("unit_name", Dishes.unitName(store, Store.text(m, "unit_id")));
        o.put("sku_id", Store.text(m, "product_id"));
        o.put("sku_name", Store.text(m, "product_name"));
        o.put("material_name", Store.text(m, "product_name"));
        o.put("master_product_id", Store.text(m, "master_product_id"));
        o.put("product_price", Dishes.number(m.get("product_price")));
        o.put("ui_status", 1);
        for (String k : new String[]{"deputyUnits", "nutrients"}) {
            if (o.get(k) == null) {
                o.put(k, new JSONArray());
            }
        }
        return o;
    }

    static List<JSONObject> materialRows(Store store, List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : rows) {
            out.add(materialRow(store, m, "material_groups"));
        }
        return out;
    }

    /**
     * How many main units one of unitId is for this ingredient: its own unit 1, a deputy unit the
     * inverse of its rate, as the app reads to_primary_rate ("X副单位=1主单位", Kitchen.perMain).
     */
    static double toMainUnit(JSONObject m, String unitId) {
        return 1 / Kitchen.perMain(m, unitId);
    }

    // ---- groups ----

    private static List<JSONObject> groupRows(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : groups(req.store(), req.orgId())) {
            JSONObject o = Store.copy(g);
            o.put("custom_sort", (int) Dishes.num(g.get("custom_sort")));
            o.put("bean_name", "");
            rows.add(o);
        }
        return rows;
    }

    /** foodgrorp_name (foodgrorp_id to rename), wh_id. */
    private Reply saveGroup(Request req, boolean update) {
        String name = req.param("foodgrorp_name").trim();
        if (name.isEmpty()) {
            return Reply.fail("请输入分类名称");
        }
        JSONObject row = update ? req.store().one("material_groups", "foodgrorp_id", req.param("foodgrorp_id"), "org_id", req.orgId()) : null;
        if (update && (row == null || req.param("foodgrorp_id").isEmpty())) {
            return Reply.fail("分类不存在");
        }
        JSONObject same = req.store().one("material_groups", "org_id", req.orgId(), "foodgrorp_name", name);
        if (same != null && same != row) {
            return Reply.fail("分类名称已存在");
        }
        if (row == null) {
            row = new JSONObject(true);
            row.put("org_id", req.orgId());
            row.put("custom_sort", groups(req.store(), req.orgId()).size() + 1);
            row.put("created_date", Dishes.now());
            req.store().insert("material_groups", "foodgrorp_id", row);
        }
        row.put("foodgrorp_name", name);
        return Reply.ok(row).message(update ? "修改成功" : "添加成功");
    }

    /** ids: a group goes only when it holds no ingredient. */
    private Reply deleteGroups(Request req) {
        List<String> ids = Dishes.ids(req.param("ids"));
        if (ids.isEmpty()) {
            return Reply.fail("请选择要删除的分类");
        }
        for (String id : ids) {
            JSONObject g = req.store().one("material_groups", "foodgrorp_id", id, "org_id", req.orgId());
            if (g != null && !materials(req.store(), req.orgId(), id, "").isEmpty()) {
                return Reply.fail("分类“" + Store.text(g, "foodgrorp_name") + "”下还有食材，不能删除");
            }
        }
        for (String id : ids) {
            req.store().delete("material_groups", "foodgrorp_id", id, "org_id", req.orgId());
        }
        return Reply.ok().message("删除成功");
    }

    // ---- ingredients ----

    /**
     * wh_id, foodgrorp_id, query ({fieldName, fieldValue, operator "Like"|...} or a list of them),
     * page, limit.
     */
    private Reply list(Request req) {
        List<JSONObject> conditions = new ArrayList<>();
        Object query = req.json().get("query");
        if (query == null && !req.param("query").isEmpty()) {
            query = Dishes.parse(req.param("query"));
            if (query == null) {
                query = Dishes.parseArray(req.param("query"));
            }
        }
        if (query instanceof JSONObject) {
            conditions.add((JSONObject) query);
        } else if (query instanceof JSONArray) {
            for (Object o : (JSONArray) query) {
                if (o instanceof JSONObject) {
                    conditions.add((JSONObject) o);
                }
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : materials(req.store(), req.orgId(), req.param("foodgrorp_id"), req.whId())) {
            boolean ok = true;
            for (JSONObject c : conditions) {
                String field = Dishes.text(c, "fieldName");
                String want = Dishes.text(c, "fieldValue");
                if (field.isEmpty() || want.isEmpty()) {
                    continue;
                }
                String have = Store.text(m, field);
                ok &= "Like".equalsIgnoreCase(Dishes.text(c, "operator")) ? have.contains(want) : have.equals(want);
            }
            if (ok) {
                rows.add(materialRow(req.store(), m, "material_groups"));
            }
        }
        return Reply.ok().page(rows, req.intParam("page", 1), req.intParam("limit", 0));
    }

    private static JSONObject material(Request req, String id) {
        return Dishes.empty(id) ? null : req.store().one("materials", "product_id", id, "org_id", req.orgId());
    }

    private Reply getOne(Request req) {
        JSONObject m = material(req, req.param("product_id"));
        return m == null ? Reply.fail("食材不存在") : Reply.ok(materialRow(req.store(), m, "material_groups"));
    }

    private static final String[] FIELDS = {"product_name", "product_code", "foodgrorp_id", "unit_id", "product_price",
            "purchase_lot", "stock_type", "product_type", "is_bom", "material_specification", "activity",
            "custom_sort", "category_id", "parent_category", "store_id"};

    /** MaterialJs (or the old screen's form-like JSON): the ingredient; a taken code is refused. */
    private Reply save(Request req, boolean update) {
        JSONObject body = req.json();
        String name = Dishes.text(body, "product_name").trim();
        if (name.isEmpty()) {
            return Reply.fail("请填写食材名称");
        }
        if (req.store().one("material_groups", "foodgrorp_id", Dishes.text(body, "foodgrorp_id"), "org_id", req.orgId()) == null
                || Dishes.empty(body.get("foodgrorp_id"))) {
            return Reply.fail("请选择食材分类");
        }
        JSONObject row = update ? material(req, Dishes.text(body, "product_id")) : null;
        if (update && row == null) {
            return Reply.fail("食材不存在");
        }
        String code = Dishes.text(body, "product_code").trim();
        if (!code.isEmpty()) {
            JSONObject same = req.store().one("materials", "org_id", req.orgId(), "product_code", code);
            if (same != null && same != row) {
                return Reply.fail("食材编号已存在");
            }
        }
        if (row == null) {
            row = new JSONObject(true);
            row.put("org_id", req.orgId());
            row.put("master_product_id", "");
            row.put("activity", 1);
            row.put("created_date", Dishes.now());
            req.store().insert("materials", "product_id", row);
        }
        for (String k : FIELDS) {
            if (body.containsKey(k)) {
                Object v = body.get(k);
                row.put(k, v == null ? "" : v);
            }
        }
        row.put("product_name", name);
        for (String k : new String[]{"product_price", "purchase_lot", "stock_type", "product_type", "is_bom", "activity", "custom_sort"}) {
            if (row.containsKey(k)) {
                row.put(k, Dishes.number(row.get(k)));
            }
        }
        if (Dishes.empty(row.get("product_code"))) {
            row.put("product_code", "SC" + Store.text(row, "product_id"));
        }
        if (body.containsKey("deputyUnits")) {
            JSONArray deputies = new JSONArray();
            for (Object o : body.getJSONArray("deputyUnits") == null ? new JSONArray() : body.getJSONArray("deputyUnits")) {
                JSONObject d = (JSONObject) o;
                JSONObject line = new JSONObject(true);
                line.put("deputy_unit", Dishes.text(d, "deputy_unit"));
                line.put("deputy_unit_name", Dishes.text(d, "deputy_unit_name"));
                line.put("to_primary_rate", Dishes.num(d.get("to_primary_rate")));
                line.put("primary_qty", Dishes.num(d.get("primary_qty")));
                deputies.add(line);
            }
            row.put("deputyUnits", deputies);
        }
        if (body.containsKey("nutrients")) {
            row.put("nutrients", body.getJSONArray("nutrients") == null ? new JSONArray() : body.getJSONArray("nutrients"));
        }
        row.put("updated_date", Dishes.now());
        return Reply.ok(materialRow(req.store(), row, "material_groups")).message(update ? "修改成功" : "添加成功");
    }

    /** ids: refused while a dish's recipe uses one. */
    private Reply delete(Request req) {
        List<String> ids = Dishes.ids(req.param("ids"));
        if (ids.isEmpty()) {
            return Reply.fail("请选择要删除的食材");
        }
        for (String id : ids) {
            for (JSONObject dish : req.store().where("products", "org_id", req.orgId())) {
                JSONArray boms = dish.getJSONArray("boms");
                for (Object o : boms == null ? new JSONArray() : boms) {
                    if (Dishes.text((JSONObject) o, "material_id").equals(id)) {
                        return Reply.fail("食材“" + Dishes.text((JSONObject) o, "material_name") + "”已用于菜品“"
                                + Store.text(dish, "product_name") + "”的配方，不能删除");
                    }
                }
            }
        }
        for (String id : ids) {
            req.store().delete("materials", "product_id", id, "org_id", req.orgId());
        }
        return Reply.ok().message("删除成功");
    }

    /** NutrientJs rows: nutrient_id, nutrient_name, nutrient_unit, content 0. */
    private Reply nutrients(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject n : req.store().all("nutrients")) {
            JSONObject o = new JSONObject(true);
            o.put("nutrient_id", Store.text(n, "nutrient_id"));
            o.put("nutrient_name", Store.text(n, "nutrient_name"));
            o.put("nutrient_unit", Store.text(n, "unit"));
            o.put("unit", Store.text(n, "unit"));
            o.put("content", 0);
            o.put("is_main", 1);
            rows.add(o);
        }
        return Reply.ok().rows(rows);
    }

    /**
     * The master library by group (GroupJs with materialList); each entry carries its own id as
     * master_product_id, with ui_status 1 when the company already has it, else 2.
     */
    private Reply centerLibrary(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        List<JSONObject> groups = new ArrayList<>(req.store().all("center_material_groups"));
        Dishes.sortBy(groups, "custom_sort");
        for (JSONObject g : groups) {
            JSONArray list = new JSONArray();
            for (JSONObject c : req.store().where("center_materials", "foodgrorp_id", Store.text(g, "foodgrorp_id"))) {
                JSONObject o = materialRow(req.store(), c, "center_material_groups");
                o.put("master_product_id", Store.text(c, "product_id"));
                boolean taken = req.store().one("materials", "org_id", req.orgId(), "master_product_id", Store.text(c, "product_id")) != null;
                o.put("ui_status", taken ? 1 : 2);
                list.add(o);
            }
            JSONObject o = new JSONObject(true);
            o.put("foodgrorp_id", Store.text(g, "foodgrorp_id"));
            o.put("foodgrorp_name", Store.text(g, "foodgrorp_name"));
            o.put("custom_sort", Store.text(g, "custom_sort"));
            o.put("materialList", list);
            rows.add(o);
        }
        return Reply.ok().page(rows, req.intParam("page", 1), req.intParam("limit", 0));
    }

    /** foodgrorp_id (the company's group), ids (master ids): copies the ones not yet taken. */
    private Reply addFromCenter(Request req) {
        JSONObject group = req.store().one("material_groups", "foodgrorp_id", req.param("foodgrorp_id"), "org_id", req.orgId());
        if (group == null || req.param("foodgrorp_id").isEmpty()) {
            return Reply.fail("请选择食材分类");
        }
        List<String> ids = Dishes.ids(req.param("ids"));
        if (ids.isEmpty()) {
            return Reply.fail("请选择食材");
        }
        int added = 0;
        for (String id : ids) {
            JSONObject c = req.store().one("center_materials", "product_id", id);
            if (c == null || req.store().one("materials", "org_id", req.orgId(), "master_product_id", id) != null) {
                continue;
            }
            JSONObject row = Store.copy(c);
            row.remove("product_id");
            row.put("org_id", req.orgId());
            row.put("foodgrorp_id", Store.text(group, "foodgrorp_id"));
            row.put("master_product_id", id);
            row.put("store_id", "");
            row.put("activity", 1);
            row.put("created_date", Dishes.now());
            if (req.store().one("materials", "org_id", req.orgId(), "product_code", Store.text(c, "product_code")) != null) {
                row.put("product_code", "");
            }
            req.store().insert("materials", "product_id", row);
            if (Dishes.empty(row.get("product_code"))) {
                row.put("product_code", "SC" + Store.text(row, "product_id"));
            }
            added++;
        }
        return Reply.ok().message(added == 0 ? "所选食材已在食材库中" : "成功添加" + added + "种食材");
    }

    // ---- taboos ----

    private static JSONObject tabooRow(JSONObject t) {
        JSONObject o = Store.copy(t);
        if (o.get("tabooLines") == null) {
            o.put("tabooLines", new JSONArray());
        }
        return o;
    }

    /** TabooBean rows: id, name, status (0: the list shows it plainly), tabooLines [{material_id, material_name, taboo_level}]. */
    private Reply taboos(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : req.store().where("taboos", "org_id", req.orgId())) {
            rows.add(tabooRow(t));
        }
        return Reply.ok().rows(rows);
    }

    private static JSONObject tabooLine(Object o) {
        JSONObject l = (JSONObject) o;
        JSONObject line = new JSONObject(true);
        line.put("material_id", Dishes.text(l, "material_id"));
        line.put("material_name", Dishes.text(l, "material_name"));
        line.put("taboo_level", (int) Dishes.num(l.get("taboo_level")));
        return line;
    }

    /**
     * add: name, tabooLines (wh_id in the query). updateTaboo: id, name, tabooLines (added or
     * changed lines), tabooLines_del (the lines they replace or that went).
     */
    private Reply saveTaboo(Request req, boolean update) {
        JSONObject body = req.json();
        String name = Dishes.text(body, "name").trim();
        if (name.isEmpty()) {
            return Reply.fail("请输入禁忌名称");
        }
        JSONObject row = update ? req.store().one("taboos", "id", Dishes.text(body, "id"), "org_id", req.orgId()) : null;
        if (update && (row == null || Dishes.empty(body.get("id")))) {
            return Reply.fail("禁忌不存在");
        }
        JSONObject same = req.store().one("taboos", "org_id", req.orgId(), "name", name);
        if (same != null && same != row) {
            return Reply.fail("禁忌名称已存在");
        }
        if (row == null) {
            row = new JSONObject(true);
            row.put("org_id", req.orgId());
            row.put("wh_id", Dishes.storeOf(req));
            row.put("status", 0);
            row.put("tabooLines", new JSONArray());
            req.store().insert("taboos", "id", row);
        }
        row.put("name", name);
        JSONArray lines = row.getJSONArray("tabooLines");
        JSONArray removed = body.getJSONArray("tabooLines_del");
        for (Object o : removed == null ? new JSONArray() : removed) {
            JSONObject gone = tabooLine(o);
            lines.removeIf(l -> Dishes.text((JSONObject) l, "material_id").equals(gone.getString("material_id")));
        }
        JSONArray added = body.getJSONArray("tabooLines");
        for (Object o : added == null ? new JSONArray() : added) {
            JSONObject line = tabooLine(o);
            lines.removeIf(l -> Dishes.text((JSONObject) l, "material_id").equals(line.getString("material_id")));
            lines.add(line);
        }
        return Reply.ok(tabooRow(row)).message(update ? "修改成功" : "新增成功");
    }

    /** ids: "2039,21039". */
    private Reply deleteTaboos(Request req) {
        List<String> ids = Dishes.ids(req.param("ids"));
        int n = 0;
        for (String id : ids) {
            n += req.store().delete("taboos", "id", id, "org_id", req.orgId());
        }
        return n == 0 ? Reply.fail("禁忌不存在") : Reply.ok().message("删除成功");
    }

    /** store_id: the ingredients by group for the taboo picker (TabooFoodgroup). */
    private Reply tabooPicker(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : groups(req.store(), req.orgId())) {
            JSONArray list = new JSONArray();
            for (JSONObject m : materials(req.store(), req.orgId(), Store.text(g, "foodgrorp_id"), req.whId())) {
                JSONObject o = new JSONObject(true);
                o.put("material_id", Store.text(m, "product_id"));
                o.put("material_name", Store.text(m, "product_name"));
                list.add(o);
            }
            JSONObject o = new JSONObject(true);
            o.put("foodgrorp_id", Store.text(g, "foodgrorp_id"));
            o.put("foodgrorp_name", Store.text(g, "foodgrorp_name"));
            o.put("materialList", list);
            rows.add(o);
        }
        return Reply.ok().rows(rows);
    }
}
