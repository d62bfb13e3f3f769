package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Store;

/**
 * Delivery addresses and routes (activitys/address, which nothing opens):
 * /mapp/addressmanage/* — a store's address cascade — and the older flat list /mapp/reserve/address*.
 *
 * - "address_levels": address_id, org_id, store_id, address_name (the level's name, e.g. 楼栋),
 *   address_level 1..6.
 * - "address_lines": line_id, org_id, store_id, address_id (its level), parent_line ("" on level 1),
 *   address_name, address_number, addressname_shorthand, level_code (the parent's code and two
 *   digits), created_date, activity.
 * - "reserve_addresses": id, org_id, wh_id, name, activity (1 on, 2 off).
 * Seed: address.json.
 */
public class AddressArea implements Area {
    private static final String P = "/mapp/addressmanage/";

    @Override
    public void register(Routes r) {
        r.on(P + "showAddressList", this::list);
        r.on(P + "addOrUpdateAddress", this::saveLevel);
        r.on(P + "deleteAddress", this::deleteLevel);
        r.on(P + "addOrUpdateAddressLine", this::saveLine);
        r.on(P + "deleteAddressLine", this::deleteLines);
        r.on(P + "showAddressLinePath", this::path);
        r.on("/mapp/reserve/addressList", this::reserveList);
        r.on("/mapp/reserve/addressAdd", req -> reserveSave(req, false));
        r.on("/mapp/reserve/addressUpdate", req -> reserveSave(req, true));
        r.on("/mapp/reserve/addressDelete", this::reserveDelete);
    }

    private static JSONObject level(Request req, String storeId, int level) {
        return req.store().one("address_levels", "org_id", req.orgId(), "store_id", storeId, "address_level", level);
    }

    private static List<JSONObject> children(Request req, String parentLine, String addressId) {
        List<JSONObject> out = req.store().find("address_lines", l -> Store.text(l, "parent_line").equals(parentLine)
                && (addressId == null || Store.text(l, "address_id").equals(addressId)) && Store.text(l, "org_id").equals(req.orgId()));
        out.sort(Comparator.comparing((JSONObject l) -> Store.text(l, "level_code")));
        return out;
    }

    /**
     * /mapp/addressmanage/showAddressList (store_id, level 0.., line_id: the parent line):
     * AddressListBeanJs — level+1 of the store's cascade with the lines under that parent and how
     * many lines each has below it; no data while that level doesn't exist.
     */
    private Reply list(Request req) {
        String storeId = req.param("store_id", "wh_id");
        JSONObject lv = level(req, storeId, req.intParam("level", 0) + 1);
        if (lv == null) {
            return Reply.ok();
        }
        JSONArray lines = new JSONArray();
        for (JSONObject l : children(req, req.param("line_id"), Store.text(lv, "address_id"))) {
            JSONObject o = new JSONObject(true);
            for (String k : new String[]{"line_id", "address_name", "address_number", "addressname_shorthand", "level_code"}) {
                o.put(k, Store.text(l, k));
            }
            o.put("lowerCount", children(req, Store.text(l, "line_id"), null).size());
            o.put("selected", false);
            lines.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("address_id", lv.get("address_id"));
        data.put("address_name", lv.get("address_name"));
        data.put("address_level", (int) Store.num(lv, "address_level"));
        data.put("lineList", lines);
        return Reply.ok(data);
    }

    /**
     * /mapp/addressmanage/addOrUpdateAddress (address: JSON {address_id?, address_name, store_id}):
     * renames a level, or adds the store's next one (six at most).
     */
    private Reply saveLevel(Request req) {
        JSONObject a = Dishes.parse(req.param("address"));
        if (a == null) {
            return Reply.fail("参数错误");
        }
        String name = Store.text(a, "address_name").trim();
        if (name.isEmpty()) {
            return Reply.fail("请填写级联名称");
        }
        String id = Store.text(a, "address_id");
        if (!id.isEmpty()) {
            JSONObject lv = req.store().one("address_levels", "address_id", id, "org_id", req.orgId());
            if (lv == null) {
                return Reply.fail("级联不存在");
            }
            lv.put("address_name", name);
            return Reply.ok();
        }
        String storeId = Store.text(a, "store_id");
        if (storeId.isEmpty()) {
            return Reply.fail("请选择门店");
        }
        int next = 1;
        while (level(req, storeId, next) != null) {
            next++;
        }
        if (next > 6) {
            return Reply.fail("最多只能设置六级级联");
        }
        JSONObject lv = new JSONObject(true);
        lv.put("org_id", req.orgId());
        lv.put("store_id", storeId);
        lv.put("address_name", name);
        lv.put("address_level", next);
        req.store().insert("address_levels", "address_id", lv);
        return Reply.ok(lv.get("address_id"));
    }

    private static void deleteLine(Request req, JSONObject line) {
        for (JSONObject c : children(req, Store.text(line, "line_id"), null)) {
            deleteLine(req, c);
        }
        req.store().all("address_lines").remove(line);
    }

    /** /mapp/addressmanage/deleteAddress (address_id): the level, every level below it and all their lines. */
    private Reply deleteLevel(Request req) {
        JSONObject lv = req.store().one("address_levels", "address_id", req.param("address_id"), "org_id", req.orgId());
        if (lv == null || req.param("address_id").isEmpty()) {
            return Reply.fail("级联不存在");
        }
        String storeId = Store.text(lv, "store_id");
        for (JSONObject l : new ArrayList<>(req.store().where("address_levels", "org_id", req.orgId(), "store_id", storeId))) {
            if (Store.num(l, "address_level") >= Store.num(lv, "address_level")) {
                req.store().delete("address_lines", "address_id", Store.text(l, "address_id"));
                req.store().all("address_levels").remove(l);
            }
        }
        return Reply.ok();
    }

    /**
     * /mapp/addressmanage/addOrUpdateAddressLine (addressLine: JSON AddressLineJs): edits the line
     * named by line_id, else adds one under parent_line on level address_id. The number must be
     * unique among its siblings.
     */
    private Reply saveLine(Request req) {
        JSONObject a = Dishes.parse(req.param("addressLine"));
        if (a == null) {
            return Reply.fail("参数错误");
        }
        String name = Store.text(a, "address_name").trim();
        String number = Store.text(a, "address_number").trim();
        if (name.isEmpty() || number.isEmpty()) {
            return Reply.fail("请输入地址信息");
        }
        JSONObject line = null;
        String parent;
        String levelId;
        if (!Store.text(a, "line_id").isEmpty()) {
            line = req.store().one("address_lines", "line_id", Store.text(a, "line_id"), "org_id", req.orgId());
            if (line == null) {
                return Reply.fail("地址不存在");
            }
            parent = Store.text(line, "parent_line");
            levelId = Store.text(line, "address_id");
        } else {
            parent = Store.text(a, "parent_line");
            levelId = Store.text(a, "address_id");
            JSONObject lv = req.store().one("address_levels", "address_id", levelId, "org_id", req.orgId());
            if (lv == null || levelId.isEmpty()) {
                return Reply.fail("级联不存在");
            }
            if (Store.num(lv, "address_level") > 1 && req.store().one("address_lines", "line_id", parent) == null) {
                return Reply.fail("上级地址不存在");
            }
        }
        for (JSONObject s : children(req, parent, levelId)) {
            if (s != line && Store.text(s, "address_number").equals(number)) {
                return Reply.fail("地址编号已存在");
            }
        }
        if (line == null) {
            JSONObject p = parent.isEmpty() ? null : req.store().one("address_lines", "line_id", parent);
            line = new JSONObject(true);
            line.put("org_id", req.orgId());
            line.put("store_id", Store.text(a, "store_id"));
            line.put("address_id", levelId);
            line.put("parent_line", parent);
            line.put("level_code", Dishes.text(p, "level_code") + String.format("%02d", children(req, parent, null).size() + 1));
            line.put("created_date", Devices.now());
            line.put("activity", 1);
            req.store().insert("address_lines", "line_id", line);
        }
        line.put("address_name", name);
        line.put("address_number", number);
        line.put("addressname_shorthand", Store.text(a, "addressname_shorthand"));
        line.put("updated_date", Devices.now());
        return Reply.ok(line.get("line_id"));
    }

    /** /mapp/addressmanage/deleteAddressLine (line_id: one or several): the lines and all below them. */
    private Reply deleteLines(Request req) {
        int n = 0;
        for (String id : req.param("line_id").split(",")) {
            JSONObject l = id.trim().isEmpty() ? null : req.store().one("address_lines", "line_id", id.trim(), "org_id", req.orgId());
            if (l != null) {
                deleteLine(req, l);
                n++;
            }
        }
        return n == 0 ? Reply.fail("请选择要删除的地址") : Reply.ok();
    }

    /** /mapp/addressmanage/showAddressLinePath (line_id): data, the line and its parents up to level 1 (AddressRouteJs). */
    private Reply path(Request req) {
        JSONArray out = new JSONArray();
        JSONObject l = req.store().one("address_lines", "line_id", req.param("line_id"), "org_id", req.orgId());
        while (l != null && out.size() < 6) {
            JSONObject o = Store.copy(l);
            o.put("lowerCount", String.valueOf(children(req, Store.text(l, "line_id"), null).size()));
            out.add(o);
            String parent = Store.text(l, "parent_line");
            l = parent.isEmpty() ? null : req.store().one("address_lines", "line_id", parent);
        }
        return Reply.ok(out);
    }

    // ---- the flat list ----

    /** /mapp/reserve/addressList (wh_id): data AddressJs {id, name, activity}. */
    private Reply reserveList(Request req) {
        JSONArray out = new JSONArray();
        for (JSONObject a : req.store().where("reserve_addresses", "org_id", req.orgId(), "wh_id", req.whId())) {
            JSONObject o = new JSONObject(true);
            o.put("id", a.get("id"));
            o.put("name", a.get("name"));
            o.put("activity", (int) Store.num(a, "activity"));
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** /mapp/reserve/addressAdd and addressUpdate (wh_id, name, activity, id). */
    private Reply reserveSave(Request req, boolean update) {
        String name = req.param("name").trim();
        if (name.isEmpty()) {
            return Reply.fail("请输入地址");
        }
        JSONObject a;
        if (update) {
            a = req.store().one("reserve_addresses", "id", req.param("id"), "org_id", req.orgId());
            if (a == null || req.param("id").isEmpty()) {
                return Reply.fail("地址不存在");
            }
        } else {
            a = new JSONObject(true);
            a.put("org_id", req.orgId());
            a.put("wh_id", req.whId());
        }
        for (JSONObject o : req.store().where("reserve_addresses", "org_id", req.orgId(), "wh_id", Store.text(a, "wh_id"))) {
            if (o != a && Store.text(o, "name").equals(name)) {
                return Reply.fail("地址已存在");
            }
        }
        a.put("name", name);
        a.put("activity", "2".equals(req.param("activity")) ? 2 : 1);
        if (!update) {
            req.store().insert("reserve_addresses", "id", a);
        }
        return Reply.ok(a.get("id"));
    }

    /** /mapp/reserve/addressDelete (ids). */
    private Reply reserveDelete(Request req) {
        int n = 0;
        for (String id : req.param("ids").split(",")) {
            if (!id.trim().isEmpty()) {
                n += req.store().delete("reserve_addresses", "id", id.trim(), "org_id", req.orgId());
            }
        }
        return n == 0 ? Reply.fail("地址不存在") : Reply.ok();
    }
}
