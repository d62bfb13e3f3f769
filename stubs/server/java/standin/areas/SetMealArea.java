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
 * Set meals with choice groups and the store's set-meal group menu (套餐管理):
 * /mapp/reservegroup. A set meal is a dish (products, is_reserve_meal 1, its id also its meal_id)
 * whose "meal" holds the fixed lines (reserveMealLine) and the choice groups (reserveGroupList,
 * "n选m"). The group menu (set_meal_groups, menu_type 12) is the store's list of choice groups
 * with their dishes; menu_type 1 is the store's 点餐 menu itself, to pick dishes from.
 * Seed: dishes.json.
 */
public class SetMealArea implements Area {

    @Override
    public void register(Routes r) {
        r.on("/mapp/reservegroup/getReserveGroupMenu", this::groupMenu);
        r.on("/mapp/reservegroup/updateReserveGroupMenu", this::saveGroupMenu);
        r.on("/mapp/reservegroup/getReserveWithGroupInfo", this::mealInfo);
        r.on("/mapp/reservegroup/addReserveMealWithGroup", req -> saveGroupedMeal(req, false));
        r.on("/mapp/reservegroup/updateReserveMealWithGroup", req -> saveGroupedMeal(req, true));
    }

    // ---- the set meal itself ----

    /**
     * Saves a set meal as a dish. mealId null = a new one. meal: meal_name, meal_short_name, price,
     * img_url, description, gifts, reserve_date, activity, reserveMealLine, reserveGroupList.
     */
    static Reply saveMeal(Request req, String mealId, JSONObject meal, String groupId, String unitId, String storeId) {
        String name = Dishes.text(meal, "meal_name").trim();
        if (name.isEmpty()) {
            return Reply.fail("请输入套餐名称");
        }
        JSONObject row = mealId == null ? null : DishArea.product(req, mealId);
        if (mealId != null && (row == null || Dishes.num(row.get("is_reserve_meal")) == 0)) {
            return Reply.fail("套餐不存在");
        }
        String wh = row != null ? Store.text(row, "wh_id") : Dishes.empty(storeId) ? Dishes.storeOf(req) : storeId;
        JSONObject group = Dishes.category(req.store(), groupId);
        if (group == null || !Store.text(group, "wh_id").equals(wh)) {
            return Reply.fail("请选择套餐分类");
        }
        for (JSONObject p : Dishes.products(req.store(), req.orgId(), wh, "")) {
            if (p != row && Store.text(p, "product_name").equals(name)) {
                return Reply.fail("套餐名称已存在");
            }
        }
        JSONArray groups = meal.getJSONArray("reserveGroupList");
        for (Object o : groups == null ? new JSONArray() : groups) {
            JSONObject g = (JSONObject) o;
            JSONArray lines = g.getJSONArray("reserveGroupLineList");
            int must = (int) Dishes.num(g.get("must_count"));
            if (must <= 0 || lines == null || lines.size() < must) {
                return Reply.fail("分组“" + Dishes.text(g, "foodgrorp_name") + "”的可选菜品须不少于必选数量，且至少选1个");
            }
        }
        if (row == null) {
            row = new JSONObject(true);
            row.put("org_id", req.orgId());
            row.put("wh_id", wh);
            row.put("is_reserve_meal", 1);
            row.put("product_dish_type", 1);
            row.put("master_product_id", "");
            row.put("skus", new JSONArray());
            row.put("created_date", Dishes.now());
            req.store().insert("products", "product_id", row);
        }
        String id = Store.text(row, "product_id");
        long nextGroupId = Long.parseLong(nextGroupId(req.store()));
        for (Object o : groups == null ? new JSONArray() : groups) {
            JSONObject g = (JSONObject) o;
            g.put("meal_id", id);
            if (Dishes.empty(g.get("group_id"))) {
                g.put("group_id", String.valueOf(nextGroupId++));
            }
            g.remove("ui_status");
            g.remove("selected");
        }
        row.put("product_name", name);
        row.put("product_for_short", Dishes.text(meal, "meal_short_name"));
        row.put("product_price", Dishes.number(meal.get("price")));
        row.put("product_member_price", Dishes.number(meal.get("price")));
        row.put("img_url", Dishes.text(meal, "img_url"));
        row.put("foodgrorp_id", Store.text(group, "foodgrorp_id"));
        row.put("unit_id", Dishes.empty(unitId) ? "" : unitId);
        row.put("activity", meal.containsKey("activity") ? (int) Dishes.num(meal.get("activity")) : 1);
        if (Dishes.empty(row.get("product_code"))) {
            row.put("product_code", String.format("%06d", Long.parseLong(id)));
        }
        JSONObject kept = new JSONObject(true);
        for (String k : new String[]{"description", "gifts", "reserve_date"}) {
            kept.put(k, Dishes.text(meal, k));
        }
        kept.put("reserveMealLine", meal.getJSONArray("reserveMealLine") == null ? new JSONArray() : meal.getJSONArray("reserveMealLine"));
        kept.put("reserveGroupList", groups == null ? new JSONArray() : groups);
        row.put("meal", kept);
        row.put("updated_date", Dishes.now());
        return Reply.ok(new JSONObject(true).fluentPut("meal_id", id).fluentPut("product_id", id))
                .message(mealId == null ? "添加成功" : "修改成功");
    }

    private static String nextGroupId(Store store) {
        long max = 0;
        for (JSONObject p : store.all("products")) {
            JSONObject meal = p.getJSONObject("meal");
            JSONArray groups = meal == null ? null : meal.getJSONArray("reserveGroupList");
            for (Object o : groups == null ? new JSONArray() : groups) {
                try {
                    max = Math.max(max, Long.parseLong(Dishes.text((JSONObject) o, "group_id")));
                } catch (NumberFormatException ignored) {
                    // ids that aren't numbers don't take part
                }
            }
        }
        return String.valueOf(Math.max(max, 9000) + 1);
    }

    /** store_id, foodgroup_id, unit_id, data (MealSet.toString). */
    private Reply saveGroupedMeal(Request req, boolean update) {
        JSONObject data = Dishes.parse(req.param("data"));
        if (data == null) {
            return Reply.fail("数据格式错误");
        }
        String groupId = req.param("foodgroup_id", "foodgrorp_id");
        if (groupId.isEmpty()) {
            groupId = Dishes.text(data, "foodgroup_id");
        }
        String unitId = req.param("unit_id").isEmpty() ? Dishes.text(data, "unit_id") : req.param("unit_id");
        return saveMeal(req, update ? Dishes.text(data, "meal_id") : null, data, groupId, unitId, req.param("store_id"));
    }

    /** product_id: the MealSet the editor fills itself from. */
    private Reply mealInfo(Request req) {
        JSONObject p = DishArea.product(req, req.param("product_id"));
        if (p == null || Dishes.num(p.get("is_reserve_meal")) == 0) {
            return Reply.fail("套餐不存在");
        }
        JSONObject meal = p.getJSONObject("meal") == null ? new JSONObject() : p.getJSONObject("meal");
        JSONObject o = new JSONObject(true);
        o.put("meal_id", Store.text(p, "product_id"));
        o.put("meal_name", Store.text(p, "product_name"));
        o.put("meal_short_name", Store.text(p, "product_for_short"));
        o.put("gifts", Dishes.text(meal, "gifts"));
        o.put("description", Dishes.text(meal, "description"));
        o.put("reserve_date", Dishes.text(meal, "reserve_date"));
        o.put("price", Dishes.number(p.get("product_price")));
        o.put("img_url", Store.text(p, "img_url"));
        o.put("foodgroup_id", Store.text(p, "foodgrorp_id"));
        o.put("foodgroup_name", Dishes.text(Dishes.category(req.store(), Store.text(p, "foodgrorp_id")), "foodgrorp_name"));
        o.put("unit_id", Store.text(p, "unit_id"));
        o.put("unit_name", Dishes.unitName(req.store(), Store.text(p, "unit_id")));
        o.put("activity", (int) Dishes.num(p.get("activity")));
        o.put("reserveMealLine", meal.getJSONArray("reserveMealLine") == null ? new JSONArray() : meal.getJSONArray("reserveMealLine"));
        o.put("reserveGroupList", meal.getJSONArray("reserveGroupList") == null ? new JSONArray() : meal.getJSONArray("reserveGroupList"));
        return Reply.ok(o);
    }

    // ---- the store's group menu ----

    private static List<JSONObject> savedGroups(Request req, String wh, String menuType) {
        List<JSONObject> rows = req.store().where("set_meal_groups", "org_id", req.orgId(), "wh_id", wh, "menu_type", menuType);
        Dishes.sortBy(rows, "custom_sort");
        return rows;
    }

    private static JSONObject groupOut(JSONObject g) {
        JSONObject o = Store.copy(g);
        o.remove("org_id");
        o.remove("wh_id");
        o.remove("menu_type");
        if (o.get("foodList") == null) {
            o.put("foodList", new JSONArray());
        }
        if (o.get("reserveGroupLineList") == null) {
            o.put("reserveGroupLineList", new JSONArray());
        }
        return o;
    }

    /** A group's dish line as sent (product_id, sku_id, sku_name) gets its dish's name, code, prices and group from the sku it names. */
    private static void fillLine(Request req, JSONObject line) {
        JSONObject[] ps = Kitchen.sku(req.store(), req.orgId(), Store.text(line, "sku_id"));
        if (ps == null) {
            return;
        }
        JSONObject p = ps[0];
        double price = Kitchen.skuPrice(p, ps[1]);
        double member = Kitchen.skuMemberPrice(p, ps[1]);
        line.put("product_id", Store.text(p, "product_id"));
        line.put("product_name", Store.text(p, "product_name"));
        line.put("product_code", Store.text(p, "product_code"));
        line.put("sku_name", Kitchen.skuName(p, ps[1]));
        line.put("price", Dishes.number(price));
        line.put("member_price", Dishes.number(member));
        line.put("sku_product_price", Dishes.number(price));
        line.put("sku_product_member_price", Dishes.number(member));
        line.put("foodgrorp_id", Store.text(p, "foodgrorp_id"));
        line.put("image_url", Store.text(p, "img_url"));
        line.put("activity", (int) Dishes.num(p.get("activity")));
    }

    /** menu_type (1 the store's dishes, 12 the group menu), wh_id: data.mappFoodGroupList. */
    private Reply groupMenu(Request req) {
        String wh = Dishes.storeOf(req);
        String type = req.param("menu_type");
        JSONArray list = new JSONArray();
        if ("1".equals(type)) {
            list = Dishes.baseMenu(req.store(), req.orgId(), wh, false);
        } else {
            for (JSONObject g : savedGroups(req, wh, type)) {
                list.add(groupOut(g));
            }
        }
        return Reply.ok(new JSONObject(true).fluentPut("mappFoodGroupList", list));
    }

    /** menu_type, foodgrouplistJson (the whole list of MealGroup, in order): replaces the store's list. */
    private Reply saveGroupMenu(Request req) {
        JSONArray list = Dishes.parseArray(req.param("foodgrouplistJson"));
        String type = req.param("menu_type");
        if (list == null || type.isEmpty() || "1".equals(type)) {
            return Reply.fail("数据格式错误");
        }
        for (Object o : list) {
            if (Dishes.text((JSONObject) o, "foodgrorp_name").trim().isEmpty()) {
                return Reply.fail("请输入分组名称");
            }
        }
        String wh = Dishes.storeOf(req);
        long next = Long.parseLong(req.store().nextId("set_meal_groups", "foodgrorp_id"));
        req.store().all("set_meal_groups").removeAll(savedGroups(req, wh, type));
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            JSONObject g = Store.copy(list.getJSONObject(i));
            g.remove("ui_status");
            g.put("org_id", req.orgId());
            g.put("wh_id", wh);
            g.put("menu_type", type);
            g.put("custom_sort", i);
            if (Dishes.empty(g.get("foodgrorp_id"))) {
                g.put("foodgrorp_id", String.valueOf(next++));
            }
            JSONArray foods = g.getJSONArray("foodList");
            for (Object f : foods == null ? new JSONArray() : foods) {
                fillLine(req, (JSONObject) f);
            }
            req.store().insert("set_meal_groups", "foodgrorp_id", g);
            rows.add(groupOut(g));
        }
        return Reply.ok().rows(rows).message("保存成功");
    }
}
