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
 * The spec (规格, /mapp/property/value) and flavour (口味, /mapp/property/smell) groups of the
 * dish attributes screens. They are the rows of "properties" that the store dish
 * editor reads through /mapp/product/getProperty: is_attach 2 specs, 1 flavours, each with its
 * values in productPropertyValues (value_id, value_name, value_code, value_money, activity).
 */
public class PropertyLibrary implements Area {

    @Override
    public void register(Routes r) {
        for (String[] kind : new String[][]{{"value", "2"}, {"smell", "1"}}) {
            String base = "/mapp/property/" + kind[0] + "/";
            String attach = kind[1];
            r.on(base + "list", req -> list(req, attach));
            r.on(base + "addProperty", req -> add(req, attach));
            r.on(base + "updateProperty", req -> rename(req, attach));
            r.on(base + "delProperty", req -> delete(req, Dishes.ids(req.param("property_ids")), attach));
            r.on(base + "getPropertyOrSmell", this::values);
            r.on(base + "addPropertyValue", this::addValue);
            r.on(base + "updatePropertyValue", this::renameValue);
            r.on(base + "deletePropertyValue", this::deleteValue);
        }
    }

    private static String what(String attach) {
        return "2".equals(attach) ? "规格" : "口味";
    }

    private static JSONObject property(Request req, String id) {
        return Dishes.empty(id) ? null : req.store().one("properties", "property_id", id, "org_id", req.orgId());
    }

    /** The values for these names: an existing value keeps its id, a new name gets the next one. */
    static JSONArray withNames(Store store, JSONObject property, List<String> names) {
        JSONArray old = property.getJSONArray("productPropertyValues");
        JSONArray out = new JSONArray();
        long next = Long.parseLong(Dishes.nextNestedId(store, "properties", "productPropertyValues", "value_id", 0));
        for (String name : names) {
            JSONObject kept = null;
            for (Object o : old == null ? new JSONArray() : old) {
                if (Dishes.text((JSONObject) o, "value_name").equals(name)) {
                    kept = (JSONObject) o;
                }
            }
            out.add(kept != null ? kept : newValue(String.valueOf(next++), property, name));
        }
        return out;
    }

    private static JSONObject newValue(String id, JSONObject property, String name) {
        JSONObject v = new JSONObject(true);
        v.put("value_id", id);
        v.put("value_name", name);
        v.put("value_code", v.getString("value_id"));
        v.put("value_money", "0");
        v.put("activity", 1);
        v.put("property_id", Store.text(property, "property_id"));
        return v;
    }

    private Reply list(Request req, String attach) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : req.store().where("properties", "org_id", req.orgId(), "is_attach", attach)) {
            rows.add(DishArea.propertyRow(p));
        }
        return Reply.ok().rows(rows);
    }

    /** property_name, productPropertyValues: [{value_name}]. */
    private Reply add(Request req, String attach) {
        String name = req.param("property_name").trim();
        if (name.isEmpty()) {
            return Reply.fail("请输入" + what(attach) + "组名称");
        }
        if (req.store().one("properties", "org_id", req.orgId(), "is_attach", attach, "property_name", name) != null) {
            return Reply.fail(what(attach) + "组名称已存在");
        }
        JSONObject row = new JSONObject(true);
        row.put("org_id", req.orgId());
        row.put("is_attach", Integer.parseInt(attach));
        row.put("property_name", name);
        row.put("created_date", Dishes.now());
        req.store().insert("properties", "property_id", row);
        row.put("property_code", "P" + Store.text(row, "property_id"));
        List<String> names = new ArrayList<>();
        JSONArray values = req.json().getJSONArray("productPropertyValues");
        for (Object o : values == null ? new JSONArray() : values) {
            String v = Dishes.text((JSONObject) o, "value_name").trim();
            if (!v.isEmpty() && !names.contains(v)) {
                names.add(v);
            }
        }
        row.put("productPropertyValues", withNames(req.store(), row, names));
        return Reply.ok(DishArea.propertyRow(row)).message("新增成功");
    }

    /** property_id, property_name. */
    private Reply rename(Request req, String attach) {
        JSONObject row = property(req, req.param("property_id"));
        String name = req.param("property_name").trim();
        if (row == null) {
            return Reply.fail(what(attach) + "组不存在");
        }
        if (name.isEmpty()) {
            return Reply.fail("请输入" + what(attach) + "组名称");
        }
        JSONObject same = req.store().one("properties", "org_id", req.orgId(), "is_attach", attach, "property_name", name);
        if (same != null && same != row) {
            return Reply.fail(what(attach) + "组名称已存在");
        }
        row.put("property_name", name);
        return Reply.ok(DishArea.propertyRow(row)).message("修改成功");
    }

    /** The groups, unless a dish still uses one as its spec or flavour. */
    static Reply delete(Request req, List<String> ids, String attach) {
        if (ids.isEmpty()) {
            return Reply.fail("请选择要删除的属性");
        }
        for (String id : ids) {
            JSONObject p = property(req, id);
            if (p == null) {
                continue;
            }
            for (JSONObject dish : req.store().where("products", "org_id", req.orgId())) {
                for (String field : new String[]{"flavor", "specification"}) {
                    JSONArray used = dish.getJSONArray(field);
                    for (Object o : used == null ? new JSONArray() : used) {
                        if (Dishes.text((JSONObject) o, "property_id").equals(id)) {
                            return Reply.fail("“" + Store.text(p, "property_name") + "”已被菜品“"
                                    + Store.text(dish, "product_name") + "”使用，不能删除");
                        }
                    }
                }
            }
        }
        for (String id : ids) {
            req.store().delete("properties", "property_id", id, "org_id", req.orgId(), "is_attach", attach);
        }
        return Reply.ok().message("删除成功");
    }

    /** property_id: its values (PropertyValue rows). */
    private Reply values(Request req) {
        JSONObject row = property(req, req.param("property_id"));
        if (row == null) {
            return Reply.fail("属性组不存在");
        }
        JSONArray values = row.getJSONArray("productPropertyValues");
        return Reply.ok().rows(values == null ? new JSONArray() : values);
    }

    private static JSONObject valueOf(Request req, String valueId) {
        for (JSONObject p : req.store().where("properties", "org_id", req.orgId())) {
            JSONArray values = p.getJSONArray("productPropertyValues");
            for (Object o : values == null ? new JSONArray() : values) {
                if (Dishes.text((JSONObject) o, "value_id").equals(valueId)) {
                    JSONObject found = (JSONObject) o;
                    found.put("property_id", Store.text(p, "property_id"));
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean nameTaken(JSONObject property, String name, JSONObject self) {
        JSONArray values = property.getJSONArray("productPropertyValues");
        for (Object o : values == null ? new JSONArray() : values) {
            if (o != self && Dishes.text((JSONObject) o, "value_name").equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** property_id, value_name. */
    private Reply addValue(Request req) {
        JSONObject row = property(req, req.param("property_id"));
        String name = req.param("value_name").trim();
        if (row == null) {
            return Reply.fail("属性组不存在");
        }
        if (name.isEmpty()) {
            return Reply.fail("请输入属性值");
        }
        if (nameTaken(row, name, null)) {
            return Reply.fail("属性值已存在");
        }
        if (row.getJSONArray("productPropertyValues") == null) {
            row.put("productPropertyValues", new JSONArray());
        }
        JSONObject v = newValue(Dishes.nextNestedId(req.store(), "properties", "productPropertyValues", "value_id", 0), row, name);
        row.getJSONArray("productPropertyValues").add(v);
        return Reply.ok(v).message("添加成功");
    }

    /** value_id, value_name. */
    private Reply renameValue(Request req) {
        JSONObject v = valueOf(req, req.param("value_id"));
        String name = req.param("value_name").trim();
        if (v == null) {
            return Reply.fail("属性值不存在");
        }
        if (name.isEmpty()) {
            return Reply.fail("请输入属性值");
        }
        if (nameTaken(property(req, v.getString("property_id")), name, v)) {
            return Reply.fail("属性值已存在");
        }
        v.put("value_name", name);
        return Reply.ok(v).message("修改成功");
    }

    /** value_id. */
    private Reply deleteValue(Request req) {
        JSONObject v = valueOf(req, req.param("value_id"));
        if (v == null) {
            return Reply.fail("属性值不存在");
        }
        property(req, v.getString("property_id")).getJSONArray("productPropertyValues").remove(v);
        return Reply.ok().message("删除成功");
    }
}
