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
 * Units and their classes (单位管理): /mapp/unit. A class (unit_categories) has at most
 * one main unit (is_primary 1); to_primary_rate of any other unit of it make one main unit. The
 * units are the company's, shared with the dish and ingredient screens (/mapp/product/getUnit,
 * /mapp/material/getUnit, /mapp/dishmenu/product/getUnits). Seed: dishes.json.
 */
public class UnitArea implements Area {

    @Override
    public void register(Routes r) {
        r.on("/mapp/unit/getUnitCategory", this::categories);
        r.on("/mapp/unit/addUnitCategory", req -> saveCategory(req, false));
        r.on("/mapp/unit/updateUnitCategory", req -> saveCategory(req, true));
        r.on("/mapp/unit/deleteUnitCategory", this::deleteCategories);
        r.on("/mapp/unit/list", this::list);
        r.on("/mapp/unit/addUnit", req -> saveUnit(req, false));
        r.on("/mapp/unit/updateUnit", req -> saveUnit(req, true));
        r.on("/mapp/unit/deleteUnit", this::deleteUnit);
        r.on("/mapp/unit/updatePrimaryRate", this::updatePrimaryRate);
    }

    static JSONObject mainUnit(Store store, String orgId, String categoryId) {
        JSONObject u = Dishes.empty(categoryId) ? null
                : store.one("units", "org_id", orgId, "category_id", categoryId, "is_primary", "1");
        if (u == null) {
            return null;
        }
        JSONObject o = new JSONObject(true);
        o.put("unit_id", Store.text(u, "unit_id"));
        o.put("unit_name", Store.text(u, "unit_name"));
        o.put("to_primary_rate", 1);
        o.put("is_primary", 1);
        o.put("category_id", categoryId);
        return o;
    }

    /** UnitJs: unit_id, unit_name, to_primary_rate, is_primary, category_id, category_name, main_unit. */
    static JSONObject unitRow(Store store, JSONObject u) {
        JSONObject o = new JSONObject(true);
        String cat = Store.text(u, "category_id");
        o.put("unit_id", Store.text(u, "unit_id"));
        o.put("unit_name", Store.text(u, "unit_name"));
        o.put("to_primary_rate", Dishes.num(u.get("to_primary_rate")));
        o.put("is_primary", (int) Dishes.num(u.get("is_primary")));
        o.put("category_id", cat);
        o.put("category_name", Dishes.text(store.one("unit_categories", "category_id", cat), "category_name"));
        o.put("main_unit", mainUnit(store, Store.text(u, "org_id"), cat));
        return o;
    }

    private static JSONObject category(Request req, String id) {
        return Dishes.empty(id) ? null : req.store().one("unit_categories", "category_id", id, "org_id", req.orgId());
    }

    /** UnitClassJs rows: category_id, category_name, main_unit. */
    private Reply categories(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : req.store().where("unit_categories", "org_id", req.orgId())) {
            JSONObject o = new JSONObject(true);
            o.put("category_id", Store.text(c, "category_id"));
            o.put("category_name", Store.text(c, "category_name"));
            o.put("main_unit", mainUnit(req.store(), req.orgId(), Store.text(c, "category_id")));
            rows.add(o);
        }
        return Reply.ok().rows(rows);
    }

    /** category_name (and category_id to rename). */
    private Reply saveCategory(Request req, boolean update) {
        String name = req.param("category_name").trim();
        if (name.isEmpty()) {
            return Reply.fail("请输入分类名称");
        }
        JSONObject row = update ? category(req, req.param("category_id")) : null;
        if (update && row == null) {
            return Reply.fail("单位分类不存在");
        }
        JSONObject same = req.store().one("unit_categories", "org_id", req.orgId(), "category_name", name);
        if (same != null && same != row) {
            return Reply.fail("分类名称已存在");
        }
        if (row == null) {
            row = new JSONObject(true);
            row.put("org_id", req.orgId());
            req.store().insert("unit_categories", "category_id", row);
        }
        row.put("category_name", name);
        return Reply.ok(row).message(update ? "修改成功" : "添加成功");
    }

    /** ids: a class goes only when no unit is left in it. */
    private Reply deleteCategories(Request req) {
        List<String> ids = Dishes.ids(req.param("ids"));
        if (ids.isEmpty()) {
            return Reply.fail("请选择要删除的分类");
        }
        for (String id : ids) {
            JSONObject c = category(req, id);
            if (c != null && !req.store().where("units", "org_id", req.orgId(), "category_id", id).isEmpty()) {
                return Reply.fail("分类“" + Store.text(c, "category_name") + "”下还有单位，不能删除");
            }
        }
        for (String id : ids) {
            req.store().delete("unit_categories", "category_id", id, "org_id", req.orgId());
        }
        return Reply.ok().message("删除成功");
    }

    /** category_id, search_str (name contains), page, limit: the main unit first. */
    private Reply list(Request req) {
        String cat = req.param("category_id");
        String search = req.param("search_str").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : req.store().where("units", "org_id", req.orgId(), "category_id", cat)) {
            if (search.isEmpty() || Store.text(u, "unit_name").contains(search)) {
                rows.add(unitRow(req.store(), u));
            }
        }
        rows.sort((a, b) -> b.getIntValue("is_primary") - a.getIntValue("is_primary"));
        return Reply.ok().page(rows, req.intParam("page", 1), req.intParam("limit", 0));
    }

    /** category_id, unit_name, is_primary, to_primary_rate (when the class has a main unit), unit_id. */
    private Reply saveUnit(Request req, boolean update) {
        String name = req.param("unit_name").trim();
        JSONObject cat = category(req, req.param("category_id"));
        if (cat == null) {
            return Reply.fail("请选择单位类型");
        }
        if (name.isEmpty()) {
            return Reply.fail("请输入单位名称");
        }
        JSONObject row = update ? req.store().one("units", "unit_id", req.param("unit_id"), "org_id", req.orgId()) : null;
        if (update && row == null) {
            return Reply.fail("单位不存在");
        }
        JSONObject same = req.store().one("units", "org_id", req.orgId(), "unit_name", name);
        if (same != null && same != row) {
            return Reply.fail("单位名称已存在");
        }
        boolean primary = "1".equals(req.param("is_primary"));
        JSONObject main = mainUnit(req.store(), req.orgId(), Store.text(cat, "category_id"));
        if (primary && main != null && (row == null || !Store.text(row, "unit_id").equals(main.getString("unit_id")))) {
            return Reply.fail("该分类已有主单位");
        }
        if (row == null) {
            row = new JSONObject(true);
            row.put("org_id", req.orgId());
            req.store().insert("units", "unit_id", row);
        }
        row.put("unit_name", name);
        row.put("category_id", Store.text(cat, "category_id"));
        row.put("is_primary", primary ? 1 : 0);
        if (primary) {
            row.put("to_primary_rate", 1);
        } else if (!req.param("to_primary_rate").isEmpty()) {
            row.put("to_primary_rate", Dishes.num(req.param("to_primary_rate")));
        } else if (!row.containsKey("to_primary_rate")) {
            row.put("to_primary_rate", 0);
        }
        return Reply.ok(unitRow(req.store(), row)).message(update ? "修改成功" : "添加成功");
    }

    /** unit_id: refused while a dish or an ingredient is counted in it. */
    private Reply deleteUnit(Request req) {
        JSONObject row = req.store().one("units", "unit_id", req.param("unit_id"), "org_id", req.orgId());
        if (row == null || req.param("unit_id").isEmpty()) {
            return Reply.fail("单位不存在");
        }
        String id = req.param("unit_id");
        if (!req.store().where("products", "unit_id", id).isEmpty() || !req.store().where("materials", "unit_id", id).isEmpty()) {
            return Reply.fail("单位“" + Store.text(row, "unit_name") + "”已被使用，不能删除");
        }
        req.store().delete("units", "unit_id", id);
        return Reply.ok().message("删除成功");
    }

    /** units: [{unit_id, is_primary, to_primary_rate}], one class's new main unit and rates. */
    private Reply updatePrimaryRate(Request req) {
        JSONArray units = Dishes.parseArray(req.param("units"));
        if (units == null || units.isEmpty()) {
            return Reply.fail("数据格式错误");
        }
        List<JSONObject> rows = new ArrayList<>();
        int primaries = 0;
        for (Object o : units) {
            JSONObject u = (JSONObject) o;
            JSONObject row = req.store().one("units", "unit_id", Dishes.text(u, "unit_id"), "org_id", req.orgId());
            if (row == null) {
                return Reply.fail("单位不存在");
            }
            if (Dishes.num(u.get("is_primary")) == 1) {
                primaries++;
            } else if (Dishes.num(u.get("to_primary_rate")) <= 0) {
                return Reply.fail("请填写“" + Store.text(row, "unit_name") + "”的换算系数");
            }
            rows.add(row);
        }
        if (primaries != 1) {
            return Reply.fail("请设置一个主单位");
        }
        String cat = Store.text(rows.get(0), "category_id");
        for (JSONObject other : req.store().where("units", "org_id", req.orgId(), "category_id", cat)) {
            other.put("is_primary", 0);
        }
        for (int i = 0; i < rows.size(); i++) {
            JSONObject u = units.getJSONObject(i);
            boolean primary = Dishes.num(u.get("is_primary")) == 1;
            rows.get(i).put("is_primary", primary ? 1 : 0);
            rows.get(i).put("to_primary_rate", primary ? 1 : Dishes.num(u.get("to_primary_rate")));
        }
        return Reply.ok().message("保存成功");
    }
}
