package standin.areas;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Store;

/**
 * The stop plan (停运计划): which devices of a store are stopped for which meal.
 *
 * - "outage_templates": template_id, org_id, store_id, template_type OUTAGE, template_name,
 *   start_date, end_date ("yyyy-MM-dd 00:00:00"), created_date, template_line [line_id,
 *   related_id (a "machines" id), day_of_week 1 Monday..7 Sunday, meal_type]. The template whose
 *   dates hold a day (the latest made when several do) is the day's everyday plan; it is the one
 *   "running" today.
 * - "outage_days": store_id, effect_date — a day set on its own; its lines are then the
 *   "outage_plans" rows (plan_id, store_id, effect_date, meal_type, related_id) and no template.
 * Seed: devices.json.
 */
public class StopPlanArea implements Area {

    @Override
    public void register(Routes r) {
        r.on("/mapp/mealType/get", this::mealCodes);
        r.on("/mapp/outage/getMachinesByStoreId", this::machines);
        r.on("/mapp/outage/template/get", this::templates);
        r.on("/mapp/outage/template/add", req -> saveTemplate(req, false));
        r.on("/mapp/outage/template/update", req -> saveTemplate(req, true));
        r.on("/mapp/outage/plan/get", this::plan);
        r.on("/mapp/outage/plan/getDate", this::planDates);
        r.on("/mapp/outage/plan/add", this::addPlan);
        r.on("/mapp/outage/plan/copy", this::copyPlan);
        r.on("/mapp/outage/plan/clear", this::clearPlan);
        r.on("/mapp/outage/plan/recoverTemplate", this::recoverTemplate);
    }

    /** /mapp/mealType/get (store_id): data, the store's meal codes as text ("1", "2"...). */
    private Reply mealCodes(Request req) {
        JSONArray codes = new JSONArray();
        for (JSONObject m : Devices.meals(req.store(), req.orgId(), Devices.storeId(req))) {
            codes.add(String.valueOf((int) Store.num(m, "meal_type")));
        }
        return Reply.ok(codes);
    }

    private static JSONObject machineBean(Store store, JSONObject m) {
        JSONObject o = new JSONObject(true);
        o.put("machine_id", m.get("machine_id"));
        o.put("machine_name", m.get("machine_name"));
        o.put("machine_type", Store.text(m, "machine_type_name"));
        o.put("offline", Devices.offline(store, m));
        return o;
    }

    /** /mapp/outage/getMachinesByStoreId (store_id): rows MachineBean, the store's devices. */
    private Reply machines(Request req) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : Devices.machines(req.store(), req.orgId(), Devices.storeId(req))) {
            out.add(machineBean(req.store(), m));
        }
        return Reply.ok().rows(out);
    }

    private static String day(String dateTime) {
        return dateTime == null || dateTime.length() < 10 ? "" : dateTime.substring(0, 10);
    }

    private static List<JSONObject> storeTemplates(Request req, String storeId) {
        List<JSONObject> out = req.store().find("outage_templates", t -> Store.text(t, "store_id").equals(storeId)
                && Store.text(t, "org_id").equals(req.orgId()));
        out.sort(Comparator.comparing((JSONObject t) -> Store.text(t, "created_date")).reversed());
        return out;
    }

    /** The template that plans a day: the latest made whose dates hold it. */
    private static JSONObject templateOf(Request req, String storeId, String day) {
        for (JSONObject t : storeTemplates(req, storeId)) {
            if (day.compareTo(day(Store.text(t, "start_date"))) >= 0 && day.compareTo(day(Store.text(t, "end_date"))) <= 0) {
                return t;
            }
        }
        return null;
    }

    /** StopPlanModelBean: the template, running_flag, the device kinds (mactype) and named lines. */
    private static JSONObject templateBean(Request req, JSONObject t, JSONObject running) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"template_id", "template_name", "start_date", "end_date", "created_date"}) {
            o.put(k, t.get(k));
        }
        o.put("running_flag", running == t);
        Set<String> kinds = new LinkedHashSet<>();
        JSONArray lines = new JSONArray();
        JSONArray given = t.getJSONArray("template_line");
        for (Object x : given == null ? new JSONArray() : given) {
            JSONObject l = (JSONObject) x;
            JSONObject m = Devices.machine(req.store(), Store.text(l, "related_id"));
            JSONObject line = new JSONObject(true);
            line.put("line_id", l.get("line_id"));
            line.put("template_id", t.get("template_id"));
            line.put("related_id", l.get("related_id"));
            line.put("related_name", m == null ? "" : m.get("machine_name"));
            line.put("machine_type", m == null ? "" : Store.text(m, "machine_type_name"));
            line.put("offline", m != null && Devices.offline(req.store(), m));
            line.put("day_of_week", (int) Store.num(l, "day_of_week"));
            line.put("meal_type", (int) Store.num(l, "meal_type"));
            line.put("created_date", t.get("created_date"));
            lines.add(line);
            if (m != null) {
                kinds.add(Store.text(m, "machine_type_name"));
            }
        }
        o.put("mactype", String.join("/", kinds));
        o.put("template_line", lines);
        return o;
    }

    /** /mapp/outage/template/get (store_id, template_type OUTAGE): data, the store's templates, newest first. */
    private Reply templates(Request req) {
        String storeId = Devices.storeId(req);
        JSONObject running = templateOf(req, storeId, Devices.today());
        JSONArray out = new JSONArray();
        for (JSONObject t : storeTemplates(req, storeId)) {
            out.add(templateBean(req, t, running));
        }
        return Reply.ok(out);
    }

    /**
     * /mapp/outage/template/add and /update (JSON: store_id, template_type, template_name,
     * template_id when updating, start_date, end_date, template_line [related_id, meal_type,
     * day_of_week]). The app adds a space after the name and the id; they are trimmed.
     */
    private Reply saveTemplate(Request req, boolean update) {
        JSONObject body = req.json();
        String storeId = Devices.storeId(req);
        String name = req.param("template_name").trim();
        if (name.isEmpty()) {
            return Reply.fail("请输入模版名称");
        }
        String start = day(req.param("start_date"));
        String end = day(req.param("end_date"));
        if (start.isEmpty() || end.isEmpty()) {
            return Reply.fail("请选择开始和结束时间");
        }
        if (end.compareTo(start) < 0) {
            return Reply.fail("结束时间不能早于开始时间");
        }
        JSONArray given = body.getJSONArray("template_line");
        if (given == null || given.isEmpty()) {
            return Reply.fail("请添加设备后再提交");
        }
        JSONObject t;
        if (update) {
            t = req.store().one("outage_templates", "template_id", req.param("template_id").trim());
            if (t == null || req.param("template_id").trim().isEmpty() || !Store.text(t, "org_id").equals(req.orgId())) {
                return Reply.fail("模版不存在");
            }
        } else {
            t = new JSONObject(true);
            t.put("org_id", req.orgId());
            t.put("store_id", storeId);
            t.put("template_type", req.param("template_type").isEmpty() ? "OUTAGE" : req.param("template_type"));
            t.put("created_date", Devices.now());
        }
        JSONArray lines = new JSONArray();
        long nextLine = Long.parseLong(Dishes.nextNestedId(req.store(), "outage_templates", "template_line", "line_id", 0));
        Set<String> seen = new LinkedHashSet<>();
        for (Object x : given) {
            JSONObject l = (JSONObject) x;
            String relatedId = Store.text(l, "related_id");
            JSONObject m = Devices.machine(req.store(), relatedId);
            if (m == null || !Store.text(m, "wh_id").equals(Store.text(t, "store_id"))) {
                return Reply.fail("设备不存在");
            }
            int dow = Devices.intOf(Store.text(l, "day_of_week"), 0);
            int meal = Devices.intOf(Store.text(l, "meal_type"), 0);
            if (!seen.add(relatedId + "/" + dow + "/" + meal)) {
                continue;
            }
            JSONObject line = new JSONObject(true);
            line.put("line_id", String.valueOf(nextLine++));
            line.put("related_id", relatedId);
            line.put("day_of_week", dow);
            line.put("meal_type", meal);
            lines.add(line);
        }
        t.put("template_name", name);
        t.put("start_date", start + " 00:00:00");
        t.put("end_date", end + " 00:00:00");
        t.put("template_line", lines);
        t.put("updated_date", Devices.now());
        if (!update) {
            req.store().insert("outage_templates", "template_id", t);
        }
        return Reply.ok(t.get("template_id"));
    }

    // ---- the plan by day ----

    private static boolean setAlone(Request req, String storeId, String day) {
        return req.store().one("outage_days", "store_id", storeId, "effect_date", day) != null;
    }

    /** The day's stopped devices: {related_id, meal_type} from its own plan, else its template. */
    private static List<JSONObject> dayLines(Request req, String storeId, String day) {
        List<JSONObject> out = new ArrayList<>();
        if (setAlone(req, storeId, day)) {
            for (JSONObject p : req.store().where("outage_plans", "store_id", storeId, "effect_date", day)) {
                out.add(line(Store.text(p, "related_id"), (int) Store.num(p, "meal_type")));
            }
            return out;
        }
        return templateLines(req, storeId, day);
    }

    /** The day's stopped devices by its template. */
    private static List<JSONObject> templateLines(Request req, String storeId, String day) {
        List<JSONObject> out = new ArrayList<>();
        JSONObject t = templateOf(req, storeId, day);
        JSONArray lines = t == null ? null : t.getJSONArray("template_line");
        int dow = Devices.dayOfWeek(day);
        for (Object x : lines == null ? new JSONArray() : lines) {
            JSONObject l = (JSONObject) x;
            if ((int) Store.num(l, "day_of_week") == dow) {
                out.add(line(Store.text(l, "related_id"), (int) Store.num(l, "meal_type")));
            }
        }
        return out;
    }

    /** The lines of that meal (of every meal when 0), or with others the lines of the other meals. */
    private static List<JSONObject> ofMeal(List<JSONObject> lines, int meal, boolean others) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject l : lines) {
            if ((meal == 0 || (int) Store.num(l, "meal_type") == meal) != others) {
                out.add(l);
            }
        }
        return out;
    }

    private static JSONObject line(String relatedId, int meal) {
        JSONObject o = new JSONObject(true);
        o.put("related_id", relatedId);
        o.put("meal_type", meal);
        return o;
    }

    /** Sets a day on its own with the given lines (replacing what it had). */
    private static void setDay(Request req, String storeId, String day, List<JSONObject> lines) {
        req.store().delete("outage_plans", "store_id", storeId, "effect_date", day);
        if (!setAlone(req, storeId, day)) {
            JSONObject d = new JSONObject(true);
            d.put("store_id", storeId);
            d.put("effect_date", day);
            req.store().insert("outage_days", null, d);
        }
        Set<String> seen = new LinkedHashSet<>();
        for (JSONObject l : lines) {
            if (seen.add(Store.text(l, "related_id") + "/" + Store.text(l, "meal_type"))) {
                JSONObject p = new JSONObject(true);
                p.put("store_id", storeId);
                p.put("effect_date", day);
                p.put("meal_type", (int) Store.num(l, "meal_type"));
                p.put("related_id", l.get("related_id"));
                req.store().insert("outage_plans", "plan_id", p);
            }
        }
    }

    /** The day of effect_date, or its whole week (Monday..Sunday) when operate_type is 0. */
    private static List<String> days(Request req) {
        String day = day(req.param("effect_date"));
        List<String> out = new ArrayList<>();
        if (day.isEmpty()) {
            return out;
        }
        if ("1".equals(req.param("operate_type"))) {
            out.add(day);
            return out;
        }
        LocalDate monday = LocalDate.parse(day, Devices.DAY).minusDays(Devices.dayOfWeek(day) - 1);
        for (int i = 0; i < 7; i++) {
            out.add(monday.plusDays(i).format(Devices.DAY));
        }
        return out;
    }

    private static JSONArray named(Request req, List<JSONObject> lines) {
        JSONArray out = new JSONArray();
        for (JSONObject l : lines) {
            JSONObject m = Devices.machine(req.store(), Store.text(l, "related_id"));
            JSONObject o = Store.copy(l);
            o.put("related_name", m == null ? "" : m.get("machine_name"));
            o.put("machine_type", m == null ? "" : Store.text(m, "machine_type_name"));
            o.put("offline", m != null && Devices.offline(req.store(), m));
            out.add(o);
        }
        return out;
    }

    /** /mapp/outage/plan/get (store_id, effect_date, meal_type): data, the day's stopped devices (of that meal when given). */
    private Reply plan(Request req) {
        String day = day(req.param("effect_date"));
        if (day.isEmpty()) {
            return Reply.fail("请选择日期");
        }
        int meal = Devices.intOf(req.param("meal_type"), 0);
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject l : dayLines(req, Devices.storeId(req), day)) {
            if (meal == 0 || (int) Store.num(l, "meal_type") == meal) {
                lines.add(l);
            }
        }
        return Reply.ok(named(req, lines));
    }

    /** /mapp/outage/plan/getDate (store_id, startdate, enddate): data, the days that stop any device. */
    private Reply planDates(Request req) {
        String from = day(req.param("startdate"));
        String to = day(req.param("enddate"));
        JSONArray out = new JSONArray();
        if (from.isEmpty() || to.isEmpty()) {
            return Reply.ok(out);
        }
        String storeId = Devices.storeId(req);
        for (LocalDate d = LocalDate.parse(from, Devices.DAY); !d.isAfter(LocalDate.parse(to, Devices.DAY)); d = d.plusDays(1)) {
            if (!dayLines(req, storeId, d.format(Devices.DAY)).isEmpty()) {
                out.add(d.format(Devices.DAY));
            }
        }
        return Reply.ok(out);
    }

    /**
     * /mapp/outage/plan/add (JSON: store_id, effect_date, operate_type 1 the day / 0 its week,
     * related_ids [related_id, meal_type, day_of_week]): adds the devices to the day, or to each
     * day of the week whose day_of_week they name.
     */
    private Reply addPlan(Request req) {
        String storeId = Devices.storeId(req);
        JSONArray given = req.json().getJSONArray("related_ids");
        if (given == null || given.isEmpty()) {
            return Reply.fail("请添加设备后再提交");
        }
        List<String> days = days(req);
        if (days.isEmpty()) {
            return Reply.fail("请选择日期");
        }
        for (String day : days) {
            List<JSONObject> lines = dayLines(req, storeId, day);
            for (Object x : given) {
                JSONObject g = (JSONObject) x;
                JSONObject m = Devices.machine(req.store(), Store.text(g, "related_id"));
                if (m == null || !Store.text(m, "wh_id").equals(storeId)) {
                    return Reply.fail("设备不存在");
                }
                int dow = Devices.intOf(Store.text(g, "day_of_week"), 0);
                if (days.size() == 1 || dow == 0 || dow == Devices.dayOfWeek(day)) {
                    lines.add(line(Store.text(g, "related_id"), Devices.intOf(Store.text(g, "meal_type"), 0)));
                }
            }
            setDay(req, storeId, day, lines);
        }
        return Reply.ok();
    }

    /**
     * /mapp/outage/plan/copy (store_id, effect_date, operate_type, meal_type): the day (or week) is
     * copied onto the next week, only that meal when meal_type is given.
     */
    private Reply copyPlan(Request req) {
        String storeId = Devices.storeId(req);
        List<String> days = days(req);
        if (days.isEmpty()) {
            return Reply.fail("请选择日期");
        }
        int meal = Devices.intOf(req.param("meal_type"), 0);
        for (String day : days) {
            String target = LocalDate.parse(day, Devices.DAY).plusDays(7).format(Devices.DAY);
            List<JSONObject> lines = ofMeal(dayLines(req, storeId, target), meal, true);
            lines.addAll(ofMeal(dayLines(req, storeId, day), meal, false));
            setDay(req, storeId, target, lines);
        }
        return Reply.ok();
    }

    /** /mapp/outage/plan/clear (store_id, effect_date, operate_type, meal_type): the day (or week) stops nothing at that meal (at any when not given). */
    private Reply clearPlan(Request req) {
        String storeId = Devices.storeId(req);
        List<String> days = days(req);
        if (days.isEmpty()) {
            return Reply.fail("请选择日期");
        }
        int meal = Devices.intOf(req.param("meal_type"), 0);
        for (String day : days) {
            setDay(req, storeId, day, ofMeal(dayLines(req, storeId, day), meal, true));
        }
        return Reply.ok();
    }

    /**
     * /mapp/outage/plan/recoverTemplate (store_id, effect_date, operate_type, meal_type): the day (or
     * week) follows its template again; with meal_type, a day set on its own takes that meal's
     * devices from its template and keeps its other meals.
     */
    private Reply recoverTemplate(Request req) {
        String storeId = Devices.storeId(req);
        List<String> days = days(req);
        if (days.isEmpty()) {
            return Reply.fail("请选择日期");
        }
        int meal = Devices.intOf(req.param("meal_type"), 0);
        for (String day : days) {
            if (meal != 0 && setAlone(req, storeId, day)) {
                List<JSONObject> lines = ofMeal(dayLines(req, storeId, day), meal, true);
                lines.addAll(ofMeal(templateLines(req, storeId, day), meal, false));
                setDay(req, storeId, day, lines);
                continue;
            }
            req.store().delete("outage_plans", "store_id", storeId, "effect_date", day);
            req.store().delete("outage_days", "store_id", storeId, "effect_date", day);
        }
        return Reply.ok(JSON.toJSON(days));
    }
}
