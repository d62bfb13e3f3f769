package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Store;

/**
 * The weighed meal plan (称重排餐): /mapp/afoodPriceReserve — which dishes each weighing
 * station of a store serves, by day and meal, with week templates.
 *
 * - "weigh_meals": org_id, wh_id, meal_type, is_reserve (the meals planned; names and start times
 *   come from the shared "meal_types").
 * - "weigh_days": org_id, wh_id, meal_date, meal_type, sku_id, machine_ids (the stations that weigh
 *   it), from_template (true while the day is its recovered template).
 * - "weigh_templates": the same by day of the week (day 1 Monday .. 7 Sunday).
 * The stations are the shared "machines" of the store (machine_id, machine_name, wh_id,
 * machine_type_name; grouped by machine_group, else the type) whose machine_type is "weigh".
 * The dishes to pick are the store's weighed ones (product_dish_type 3), or all when it has none.
 * Seed: booking.json.
 */
public class WeighPlanArea implements Area {
    private static final String P = "/mapp/afoodPriceReserve";

    @Override
    public void register(Routes r) {
        r.on(P + "/timeInfo", this::timeInfo);
        r.on(P + "/timeSave", this::timeSave);
        r.on(P + "/arrange/getReserveDay", req -> planned(req, false, false));
        r.on(P + "/arrange/getReserveMenu", this::menu);
        r.on(P + "/arrange/saveReserveDay", req -> add(req, false));
        r.on(P + "/arrange/dayDelete", req -> remove(req, false));
        r.on(P + "/arrange/copyOneToMany", this::copyDays);
        r.on(P + "/arrange/getAllMachineByWh", req -> machines(req, false));
        r.on(P + "/arrange/setMachineByWh", req -> setMachines(req, false));
        r.on(P + "/arrange/template/dayStatus", this::dayStatus);
        r.on(P + "/template/getTemplateDay", this::menu);
        r.on(P + "/template/getTemplateMenu", req -> planned(req, true, true));
        r.on(P + "/template/saveTemplateDay", req -> add(req, true));
        r.on(P + "/template/dayDelete", req -> remove(req, true));
        r.on(P + "/template/copyOneToMany", this::copyTemplateDays);
        r.on(P + "/template/getAllMachineByWh", req -> machines(req, true));
        r.on(P + "/template/setMachineByWh", req -> setMachines(req, true));
        r.on(P + "/template/recoverTemplate", this::recoverTemplate);
        r.on(P + "/template/saveAsTemplate", this::saveAsTemplate);
    }

    // ---- meals ----

    /** TimeInfoJs of each meal the store has: date_str (start), meal_name, meal_type, is_reserve. */
    private Reply timeInfo(Request req) {
        String whId = Kitchen.store(req);
        Map<String, JSONObject> byType = new LinkedHashMap<>();
        for (JSONObject m : req.store().where("meal_types", "org_id", req.orgId())) {
            if (Dishes.empty(m.get("wh_id")) || Store.text(m, "wh_id").equals(whId)) {
                byType.put(Store.text(m, "meal_type"), m);
            }
        }
        JSONArray out = new JSONArray();
        for (JSONObject m : byType.values()) {
            JSONObject on = req.store().one("weigh_meals", "org_id", req.orgId(), "wh_id", whId, "meal_type", Store.text(m, "meal_type"));
            JSONObject o = new JSONObject(true);
            o.put("meal_type", (int) Dishes.num(m.get("meal_type")));
            o.put("meal_name", Store.text(m, "meal_type_name"));
            o.put("date_str", Store.text(m, "start_time"));
            o.put("is_reserve", on == null ? 0 : (int) Dishes.num(on.get("is_reserve")));
            o.put("selected", false);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** data_str: [TimeInfoJs]; at least one meal must stay on. */
    private Reply timeSave(Request req) {
        JSONArray list = Kitchen.array(req.param("data_str"));
        boolean any = false;
        for (Object o : list) {
            any |= Dishes.num(((JSONObject) o).get("is_reserve")) == 1;
        }
        if (!any) {
            return Reply.fail("餐别设置不能为空");
        }
        String whId = Kitchen.store(req);
        for (Object o : list) {
            JSONObject t = (JSONObject) o;
            String type = Dishes.text(t, "meal_type");
            JSONObject on = req.store().one("weigh_meals", "org_id", req.orgId(), "wh_id", whId, "meal_type", type);
            if (on == null) {
                on = new JSONObject(true);
                on.put("org_id", req.orgId());
                on.put("wh_id", whId);
                on.put("meal_type", (int) Dishes.num(type));
                req.store().all("weigh_meals").add(on);
            }
            on.put("is_reserve", (int) Dishes.num(t.get("is_reserve")));
        }
        return Reply.ok().message("保存成功");
    }

    // ---- plan rows ----

    /** The rows of a day (meal_date) or template day (day), of one meal or all ("" meal). */
    private static List<JSONObject> rows(Request req, boolean template, String when, String meal) {
        return req.store().where(template ? "weigh_templates" : "weigh_days", "org_id", req.orgId(), "wh_id", Kitchen.store(req),
                template ? "day" : "meal_date", when, "meal_type", meal);
    }

    private static String when(Request req, boolean template) {
        return template ? String.valueOf((int) Dishes.num(req.param("day"))) : Kitchen.day(req.param("meal_date"));
    }

    /** A day that is edited stops being its template. */
    private static void edited(Request req, String date) {
        for (JSONObject r : rows(req, false, date, "")) {
            r.put("from_template", false);
        }
    }

    /** SkuJs of a planned dish, with the stations that weigh it. */
    private static JSONObject skuJs(Request req, JSONObject row) {
        JSONObject[] ps = Kitchen.sku(req.store(), req.orgId(), Store.text(row, "sku_id"));
        JSONObject o = ps == null ? new JSONObject(true) : Kitchen.skuRow(req.store(), ps[0], ps[1]);
        o.put("sku_id", Store.text(row, "sku_id"));
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (String id : Dishes.ids(Store.text(row, "machine_ids"))) {
            JSONObject m = req.store().one("machines", "machine_id", id);
            if (m != null) {
                ids.add(id);
                names.add(Store.text(m, "machine_name"));
            }
        }
        o.put("machine_id", String.join(",", ids));
        o.put("machine_name", String.join(",", names));
        return o;
    }

    /** The planned dishes (SkuJs): a day's as data, a template day's as rows. */
    private Reply planned(Request req, boolean template, boolean asRows) {
        String when = when(req, template);
        if (when.isEmpty() || "0".equals(when)) {
            return Reply.fail(template ? "请选择星期" : "请选择日期");
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows(req, template, when, req.param("meal_type"))) {
            out.add(skuJs(req, r));
        }
        return asRows ? Reply.ok().rows(out) : Reply.ok(out);
    }

    /** FoodGroupSkuJs rows, one entry a spec (MappFood with sku_id), to pick the dishes from. */
    private Reply menu(Request req) {
        Store store = req.store();
        String whId = Kitchen.store(req);
        List<JSONObject> products = Kitchen.storeProducts(store, req.orgId(), whId);
        if (products.stream().anyMatch(Kitchen::weighed)) {
            products.removeIf(p -> !Kitchen.weighed(p));
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : Kitchen.groupsOf(store, req.orgId(), whId, products)) {
            JSONArray foods = new JSONArray();
            for (JSONObject p : products) {
                if (!Store.text(p, "foodgrorp_id").equals(Store.text(c, "foodgrorp_id"))) {
                    continue;
                }
                for (String skuId : Kitchen.skuIds(p)) {
                    JSONObject[] ps = Kitchen.sku(store, req.orgId(), skuId);
                    JSONObject f = Dishes.menuFood(store, p, ps == null ? null : ps[1]);
                    f.put("selected", false);
                    foods.add(f);
                }
            }
            JSONObject g = new JSONObject(true);
            g.put("foodgrorp_id", Store.text(c, "foodgrorp_id"));
            g.put("foodgrorp_name", Store.text(c, "foodgrorp_name"));
            g.put("selected", false);
            g.put("foodList", foods);
            out.add(g);
        }
        return Reply.ok().rows(out);
    }

    /** meal_date or day, meal_type, skus "a,b": the dishes join the meal. */
    private Reply add(Request req, boolean template) {
        String when = when(req, template);
        String meal = req.param("meal_type");
        List<String> skus = Dishes.ids(req.param("skus"));
        if (skus.isEmpty()) {
            return Reply.fail("请选择菜品");
        }
        if (when.isEmpty() || "0".equals(when) || Dishes.empty(meal)) {
            return Reply.fail("请选择日期和餐别");
        }
        if (!template) {
            edited(req, when);
        }
        for (String sku : skus) {
            if (Kitchen.sku(req.store(), req.orgId(), sku) == null || !rows(req, template, when, meal).stream()
                    .noneMatch(r -> Store.text(r, "sku_id").equals(sku))) {
                continue;
            }
            req.store().all(template ? "weigh_templates" : "weigh_days").add(row(req, template, when, meal, sku, ""));
        }
        return Reply.ok().message("保存成功");
    }

    private static JSONObject row(Request req, boolean template, String when, String meal, String sku, String machines) {
        JSONObject r = new JSONObject(true);
        r.put("org_id", req.orgId());
        r.put("wh_id", Kitchen.store(req));
        r.put(template ? "day" : "meal_date", when);
        r.put("meal_type", (int) Dishes.num(meal));
        r.put("sku_id", sku);
        r.put("machine_ids", machines);
        if (!template) {
            r.put("from_template", false);
        }
        return r;
    }

    /** meal_date or day, meal_type (absent = every meal), skus (absent = every dish). */
    private Reply remove(Request req, boolean template) {
        String when = when(req, template);
        if (when.isEmpty() || "0".equals(when)) {
            return Reply.fail(template ? "请选择星期" : "请选择日期");
        }
        List<String> skus = Dishes.ids(req.param("skus"));
        List<JSONObject> gone = rows(req, template, when, req.param("meal_type"));
        gone.removeIf(r -> !skus.isEmpty() && !skus.contains(Store.text(r, "sku_id")));
        req.store().all(template ? "weigh_templates" : "weigh_days").removeAll(gone);
        if (!template) {
            edited(req, when);
        }
        return Reply.ok().message(gone.isEmpty() ? "没有可删除的菜品" : "删除成功");
    }

    /** The rows of "from" (one meal or all) replace those of each target day's same meals. */
    private void copyRows(Request req, boolean template, String from, List<String> targets, String meal) {
        List<JSONObject> src = rows(req, template, from, meal);
        String coll = template ? "weigh_templates" : "weigh_days";
        for (String to : targets) {
            if (to.equals(from)) {
                continue;
            }
            List<JSONObject> old = rows(req, template, to, meal);
            req.store().all(coll).removeAll(old);
            for (JSONObject r : src) {
                JSONObject c = Store.copy(r);
                c.put(template ? "day" : "meal_date", to);
                if (!template) {
                    c.put("from_template", false);
                }
                req.store().all(coll).add(c);
            }
            if (!template) {
                edited(req, to);
            }
        }
    }

    /** srcDateStr, pickedDateArrStr, meal_type (absent = the whole day). */
    private Reply copyDays(Request req) {
        List<String> targets = new ArrayList<>();
        for (String d : Kitchen.list(req.param("pickedDateArrStr"))) {
            targets.add(Kitchen.day(d));
        }
        if (targets.isEmpty()) {
            return Reply.fail("请选择粘贴日期");
        }
        copyRows(req, false, Kitchen.day(req.param("srcDateStr")), targets, req.param("meal_type"));
        return Reply.ok().message("复制成功");
    }

    /** day, days "2,4", meal_type (absent = the whole day). */
    private Reply copyTemplateDays(Request req) {
        List<String> targets = Dishes.ids(req.param("days"));
        if (targets.isEmpty()) {
            return Reply.fail("请选择粘贴日期");
        }
        copyRows(req, true, when(req, true), targets, req.param("meal_type"));
        return Reply.ok().message("复制成功");
    }

    // ---- stations ----

    static List<JSONObject> stations(Store store, String orgId, String whId) {
        return store.find("machines", m -> Store.text(m, "wh_id").equals(whId) && "weigh".equals(Store.text(m, "machine_type"))
                && (Dishes.empty(m.get("org_id")) || Store.text(m, "org_id").equals(orgId)));
    }

    /** meal_date or day, meal_type: {group: [DeviceJs {machine_id, machine_name, sku_id, sku_name}]}. */
    private Reply machines(Request req, boolean template) {
        String when = when(req, template);
        List<JSONObject> planned = rows(req, template, when, req.param("meal_type"));
        JSONObject out = new JSONObject(true);
        for (JSONObject m : stations(req.store(), req.orgId(), Kitchen.store(req))) {
            String group = Dishes.empty(m.get("machine_group")) ? Store.text(m, "machine_type_name") : Store.text(m, "machine_group");
            JSONObject d = new JSONObject(true);
            d.put("machine_id", Store.text(m, "machine_id"));
            d.put("machine_name", Store.text(m, "machine_name"));
            d.put("sku_id", "");
            d.put("sku_name", "");
            for (JSONObject r : planned) {
                if (Dishes.ids(Store.text(r, "machine_ids")).contains(Store.text(m, "machine_id"))) {
                    JSONObject[] ps = Kitchen.sku(req.store(), req.orgId(), Store.text(r, "sku_id"));
                    d.put("sku_id", Store.text(r, "sku_id"));
                    d.put("sku_name", ps == null ? "" : Kitchen.skuName(ps[0], ps[1]));
                }
            }
            JSONArray list = out.getJSONArray(group);
            if (list == null) {
                list = new JSONArray();
                out.put(group, list);
            }
            list.add(d);
        }
        return Reply.ok(out);
    }

    /** meal_date or day, meal_type, sku_id, ids "m1,m2": those stations weigh the dish, and no other dish of the meal. */
    private Reply setMachines(Request req, boolean template) {
        String when = when(req, template);
        List<JSONObject> planned = rows(req, template, when, req.param("meal_type"));
        JSONObject target = null;
        for (JSONObject r : planned) {
            if (Store.text(r, "sku_id").equals(req.param("sku_id"))) {
                target = r;
            }
        }
        if (target == null) {
            return Reply.fail("该菜品未排餐");
        }
        List<String> ids = Dishes.ids(req.param("ids"));
        for (JSONObject r : planned) {
            List<String> keep = new ArrayList<>(Dishes.ids(Store.text(r, "machine_ids")));
            keep.removeAll(ids);
            r.put("machine_ids", String.join(",", keep));
        }
        target.put("machine_ids", String.join(",", ids));
        if (!template) {
            edited(req, when);
        }
        return Reply.ok().message("设置成功");
    }

    // ---- templates of days ----

    /** queryDateArr "['d1',...]": DayJs {timestamp, isTemplateFlag} a day, in order. */
    private Reply dayStatus(Request req) {
        JSONArray out = new JSONArray();
        for (String d : Kitchen.list(req.param("queryDateArr"))) {
            String day = Kitchen.day(d);
            List<JSONObject> r = rows(req, false, day, "");
            boolean fromTemplate = !r.isEmpty() && r.stream().allMatch(x -> x.getBooleanValue("from_template"));
            JSONObject o = new JSONObject(true);
            o.put("timestamp", day);
            o.put("isTemplateFlag", fromTemplate ? "true" : "false");
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** meal_date: the day takes its weekday's template again. */
    private Reply recoverTemplate(Request req) {
        String date = Kitchen.day(req.param("meal_date"));
        if (date.isEmpty()) {
            return Reply.fail("请选择日期");
        }
        String day = String.valueOf(Kitchen.weekday(date));
        List<JSONObject> template = rows(req, true, day, "");
        if (template.isEmpty()) {
            return Reply.fail("该日没有可恢复的模板");
        }
        req.store().all("weigh_days").removeAll(rows(req, false, date, ""));
        for (JSONObject t : template) {
            JSONObject r = row(req, false, date, Store.text(t, "meal_type"), Store.text(t, "sku_id"), Store.text(t, "machine_ids"));
            r.put("from_template", true);
            req.store().all("weigh_days").add(r);
        }
        return Reply.ok().message("恢复模板成功");
    }

    /** meal_date "d1,...,d7": each day's plan becomes its weekday's template. */
    private Reply saveAsTemplate(Request req) {
        Set<String> dates = new LinkedHashSet<>();
        for (String d : Kitchen.list(req.param("meal_date"))) {
            dates.add(Kitchen.day(d));
        }
        if (dates.isEmpty()) {
            return Reply.fail("请选择日期");
        }
        for (String date : dates) {
            String day = String.valueOf(Kitchen.weekday(date));
            req.store().all("weigh_templates").removeAll(rows(req, true, day, ""));
            for (JSONObject r : rows(req, false, date, "")) {
                req.store().all("weigh_templates").add(row(req, true, day, Store.text(r, "meal_type"), Store.text(r, "sku_id"), Store.text(r, "machine_ids")));
                r.put("from_template", true);
            }
        }
        return Reply.ok().message("保存模板成功");
    }
}
