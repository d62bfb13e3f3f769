/*
 * Serves the official-account category and notice routes from in-memory store rows. Asking for
 * menu_type 1 builds groups from the store's base dish menu through Dishes, while other types read
 * the saved wechat_menus rows of the company and store, sorted by custom_sort. groupOut reshapes
 * either kind and sets isDelete 0 and isChecked "0" as fixed values. updateMenu rejects types 0
 * and 1 and checks the group names. It then replaces every saved group of that type and store with
 * the posted list, numbering custom_sort from 0 and giving groups without an id new ids counted up
 * from nextId. A notice is one announcements row per company, store and type, created on its first
 * save and updated in place after that.
 */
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
 * The official-account categories and notices (公众号类目管理): /mapp/categorymng. Each
 * category kind (wechat_menu_types: 微信预订, 扫码点餐, 挂式收银类目) keeps, per store, its own list
 * of dish groups (wechat_menus); menu_type 1 is the store's 点餐 menu to pick dishes from. The
 * notice of a store is a row of "announcements". Seed: wechat.json.
 */
public class WeChatCategoryArea implements Area {

    @Override
    public void register(Routes r) {
        r.on("/mapp/categorymng/getMetaMenu", this::metaMenu);
        r.on("/mapp/categorymng/getMenu", this::menu);
        r.on("/mapp/categorymng/updateMenu", this::updateMenu);
        r.on("/mapp/categorymng/getAnnouncement", this::announcement);
        r.on("/mapp/categorymng/setAnnouncement", this::setAnnouncement);
        r.on("/mapp/categorymng/delAnnouncement", this::delAnnouncement);
    }

    /** data: [WeChatItemBean {typeName, menu_type, icon 0 (the app's own icon)}]. */
    private Reply metaMenu(Request req) {
        JSONArray out = new JSONArray();
        for (JSONObject t : req.store().all("wechat_menu_types")) {
            JSONObject o = new JSONObject(true);
            o.put("typeName", Store.text(t, "typeName"));
            o.put("menu_type", (int) Dishes.num(t.get("menu_type")));
            o.put("icon", 0);
            out.add(o);
        }
        return Reply.ok(out);
    }

    private static List<JSONObject> saved(Request req, String wh, String type) {
        List<JSONObject> rows = req.store().where("wechat_menus", "org_id", req.orgId(), "wh_id", wh, "menu_type", type);
        Dishes.sortBy(rows, "custom_sort");
        return rows;
    }

    /** FoodGroupFoodListJs: foodgrorp_id, foodgrorp_name, custom_sort, type, isDelete, isChecked, foodList. */
    private static JSONObject groupOut(JSONObject g) {
        JSONObject o = new JSONObject(true);
        o.put("foodgrorp_id", Store.text(g, "foodgrorp_id"));
        o.put("foodgrorp_name", Store.text(g, "foodgrorp_name"));
        o.put("custom_sort", (int) Dishes.num(g.get("custom_sort")));
        o.put("type", (int) Dishes.num(g.get("type")));
        o.put("isDelete", 0);
        o.put("isChecked", "0");
        JSONArray foods = new JSONArray();
        JSONArray in = g.getJSONArray("foodList");
        for (Object f : in == null ? new JSONArray() : in) {
            JSONObject food = (JSONObject) f;
            JSONObject line = new JSONObject(true);
            for (String k : new String[]{"product_id", "product_name", "image_url", "foodgrorp_name"}) {
                line.put(k, Dishes.text(food, k));
            }
            line.put("price", Dishes.number(food.get("price")));
            line.put("member_price", Dishes.number(food.get("member_price")));
            line.put("custom_sort", (int) Dishes.num(food.get("custom_sort")));
            line.put("ui_status", 1);
            line.put("isChecked", "0");
            foods.add(line);
        }
        o.put("foodList", foods);
        return o;
    }

    /** menu_type, wh_id: that category's groups of the store (1: the store's 点餐 groups and dishes). */
    private Reply menu(Request req) {
        String wh = Dishes.storeOf(req);
        String type = req.param("menu_type");
        List<JSONObject> rows = new ArrayList<>();
        if ("1".equals(type)) {
            for (Object g : Dishes.baseMenu(req.store(), req.orgId(), wh, true)) {
                rows.add(groupOut((JSONObject) g));
            }
        } else {
            for (JSONObject g : saved(req, wh, type)) {
                rows.add(groupOut(g));
            }
        }
        return Reply.ok().rows(rows);
    }

    /**
     * menu_type, foodgrouplistJson: the category's whole list in its order; groups marked
     * isDelete 1 go, groups without an id are new. rows: the saved list.
     */
    private Reply updateMenu(Request req) {
        JSONArray list = Dishes.parseArray(req.param("foodgrouplistJson"));
        String type = req.param("menu_type");
        if (list == null || type.isEmpty() || "1".equals(type) || "0".equals(type)) {
            return Reply.fail("数据格式错误");
        }
        for (Object o : list) {
            JSONObject g = (JSONObject) o;
            if (Dishes.num(g.get("isDelete")) != 1 && Dishes.text(g, "foodgrorp_name").trim().isEmpty()) {
                return Reply.fail("请输入分组名称");
            }
        }
        String wh = Dishes.storeOf(req);
        long next = Long.parseLong(req.store().nextId("wechat_menus", "foodgrorp_id"));
        req.store().all("wechat_menus").removeAll(saved(req, wh, type));
        List<JSONObject> rows = new ArrayList<>();
        int sort = 0;
        for (Object o : list) {
            JSONObject in = (JSONObject) o;
            if (Dishes.num(in.get("isDelete")) == 1) {
                continue;
            }
            JSONObject g = new JSONObject(true);
            g.put("org_id", req.orgId());
            g.put("wh_id", wh);
            g.put("menu_type", type);
            g.put("foodgrorp_id", Dishes.empty(in.get("foodgrorp_id")) ? String.valueOf(next++) : in.getString("foodgrorp_id"));
            g.put("foodgrorp_name", Dishes.text(in, "foodgrorp_name").trim());
            g.put("custom_sort", sort++);
            g.put("type", (int) Dishes.num(in.get("type")));
            g.put("foodList", in.getJSONArray("foodList") == null ? new JSONArray() : in.getJSONArray("foodList"));
            req.store().insert("wechat_menus", "foodgrorp_id", g);
            rows.add(groupOut(g));
        }
        return Reply.ok().rows(rows).message("保存成功");
    }

    private static JSONObject notice(Request req) {
        return req.store().one("announcements", "org_id", req.orgId(), "store_id", req.param("store_id"),
                "announcement_type", req.param("announcement_type"));
    }

    /** store_id, announcement_type: data NoticeJs {announcement_id, content}, none when there is no notice. */
    private Reply announcement(Request req) {
        JSONObject n = req.param("store_id").isEmpty() ? null : notice(req);
        return n == null ? Reply.ok() : Reply.ok(n);
    }

    /** store_id, announcement_type, content. */
    private Reply setAnnouncement(Request req) {
        String content = req.param("content").trim();
        if (content.isEmpty()) {
            return Reply.fail("请输入公告内容");
        }
        if (req.param("store_id").isEmpty()) {
            return Reply.fail("请选择门店");
        }
        JSONObject n = notice(req);
        if (n == null) {
            n = new JSONObject(true);
            n.put("org_id", req.orgId());
            n.put("store_id", req.param("store_id"));
            n.put("announcement_type", req.param("announcement_type"));
            req.store().insert("announcements", "announcement_id", n);
        }
        n.put("content", content);
        n.put("updated_date", Dishes.now());
        return Reply.ok(n).message("保存成功");
    }

    /** announcement_id. */
    private Reply delAnnouncement(Request req) {
        int n = req.param("announcement_id").isEmpty() ? 0
                : req.store().delete("announcements", "announcement_id", req.param("announcement_id"), "org_id", req.orgId());
        return n == 0 ? Reply.fail("公告不存在") : Reply.ok().message("删除成功");
    }
}
