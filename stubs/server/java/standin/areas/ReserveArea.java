package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Store;

/**
 * Booking meal plans: /mapp/reserve — the dishes that can be booked each day and
 * meal (预订排餐 reserve_type 0, 员工排餐 1), the week templates they can follow, the exception
 * menus, the booking times, and the old per-day booking lists.
 *
 * - "reserve_times": a store's booking times (BookingConfigJs fields, by org_id and wh_id).
 * - "reserve_days": org_id, wh_id, reserve_type, meal_date, the four dish lists
 *   (breakfastFoodList, lunchFoodList, dinnerFoodList, midnightFoodList of FoodListBean) and
 *   isTemplateFlag ("true" while the day is its weekday's template as it was recovered).
 * - "reserve_templates": the same four lists for a day of the week (day 1 Monday .. 7 Sunday);
 *   "reserve_template_status": applyStatus 1 when days without a plan of their own follow them.
 * - "reserve_extras": exception menus (ExtraMealArrayJs, extra_id).
 * - "reserve_day_skus": the old booking lists (line_id, wh_id, date, dinner_type, sku_id, meal_id).
 * Dishes come from "products"/"categories" (Dishes). Seed: booking.json.
 */
public class ReserveArea implements Area {
    static final String[] MEALS = {"breakfastFoodList", "lunchFoodList", "dinnerFoodList", "midnightFoodList"};
    static final String[] COUNTS = {"breakfast", "lunch", "dinner", "midnight"};

    @Override
    public void register(Routes r) {
        r.on("/mapp/reserve/timeInfo", this::timeInfo);
        r.on("/mapp/reserve/timeSave", this::timeSave);
        r.on("/mapp/reserve/arrange/getReserveDay", this::getDay);
        r.on("/mapp/reserve/arrange/saveReserveDay", this::saveDay);
        r.on("/mapp/reserve/arrange/getReserveMenu", this::menu);
        r.on("/mapp/reserve/template/getTemplateMenu", this::menu);
        r.on("/mapp/reserve/arrange/batchAddProduct", this::batchAdd);
        r.on("/mapp/reserve/arrange/copyOneToMany", this::copyOneToMany);
        r.on("/mapp/reserve/arrange/template/dayStatus", this::dayStatus);
        r.on("/mapp/reserve/template/recoverTemplate", this::recoverTemplate);
        r.on("/mapp/reserve/template/saveAsTemplate", this::saveAsTemplate);
        r.on("/mapp/reserve/arrange/template/status", this::templateStatus);
        r.on("/mapp/reserve/arrange/template/apply", this::templateApply);
        r.on("/mapp/reserve/arrange/template/copy", this::templateCopy);
        r.on("/mapp/reserve/arrange/template/dayInfo", this::templateWeek);
        r.on("/mapp/reserve/template/getTemplateDay", this::getTemplateDay);
        r.on("/mapp/reserve/template/saveTemplateDay", this::saveTemplateDay);
        r.on("/mapp/reserve/template/batchAddProduct", this::templateBatchAdd);
        r.on("/mapp/reserve/arrange/extra/getExtraReserveInfo", this::extras);
        r.on("/mapp/reserve/arrange/extra/saveExtraReserve", this::saveExtra);
        r.on("/mapp/reserve/arrange/extra/delExtraReserve", this::deleteExtras);
        r.on("/mapp/reserve/extramealarrange/geAvailableProduct", this::availableProducts);
        // the old per-day booking lists (SelBookingFoodActivity, SelAddBookingFoodActivity)
        r.on("/mapp/reserve/arrange/dayInfo", this::oldDayInfo);
        r.on("/mapp/reserve/arrange/daySave", this::oldDaySave);
        r.on("/mapp/reserve/arrange/dayDelete", this::oldDayDelete);
        r.on("/mapp/reserve/arrange/template/batchDelete", this::oldBatchDelete);
        r.on("/mapp/reserve/arrange/foodgroup", this::oldGroups);
        r.on("/mapp/reserve/arrange/mealInfo", this::oldMealInfo);
    }

    // ---- booking times ----

    static JSONObject times(Store store, String orgId, String whId) {
        return store.one("reserve_times", "org_id", orgId, "wh_id", whId);
    }

    /** wh_id: BookingConfigJs; result 10 when the store has none yet (the plan screen then opens the settings). */
    private Reply timeInfo(Request req) {
        JSONObject t = times(req.store(), req.orgId(), Kitchen.store(req));
        if (t == null) {
            return Reply.of(10, "请先设置预订餐别");
        }
        return Reply.ok(Store.copy(t));
    }

    /** data: BookingConfigJs as JSON text; the fields sent replace the stored ones. */
    private Reply timeSave(Request req) {
        JSONObject data = Kitchen.object(req.param("data"));
        String whId = Dishes.empty(data.get("wh_id")) ? Kitchen.store(req) : Dishes.text(data, "wh_id");
        JSONObject t = times(req.store(), req.orgId(), whId);
        if (t == null) {
            t = new JSONObject(true);
            t.put("org_id", req.orgId());
            t.put("wh_id", whId);
            t.put("created_by", req.userId());
            req.store().insert("reserve_times", "time_id", t);
        }
        for (String k : data.keySet()) {
            if (!k.equals("time_id") && !k.equals("org_id") && !k.equals("wh_id")) {
                t.put(k, data.get(k));
            }
        }
        t.put("updated_by", req.userId());
        return Reply.ok(Store.copy(t)).message("修改成功");
    }

    // ---- day plans ----

    static JSONObject emptyDay(String orgId, String whId) {
        JSONObject d = new JSONObject(true);
        d.put("org_id", orgId);
        d.put("wh_id", whId);
        for (String m : MEALS) {
            d.put(m, new JSONArray());
        }
        return d;
    }

    static JSONObject template(Store store, String orgId, String whId, String type, int day) {
        return store.one("reserve_templates", "org_id", orgId, "wh_id", whId, "reserve_type", type, "day", String.valueOf(day));
    }

    static boolean templateApplied(Store store, String orgId, String whId, String type) {
        JSONObject s = store.one("reserve_template_status", "org_id", orgId, "wh_id", whId, "reserve_type", type);
        return s != null && Dishes.num(s.get("applyStatus")) == 1;
    }

    static JSONObject ownDay(Store store, String orgId, String whId, String type, String date) {
        return store.one("reserve_days", "org_id", orgId, "wh_id", whId, "reserve_type", type, "meal_date", date);
    }

    /**
     * The plan a day has: its own, else (while templates apply) its weekday's template, else
     * nothing.
     */
    static JSONObject effectiveDay(Store store, String orgId, String whId, String type, String date) {
        JSONObject own = ownDay(store, orgId, whId, type, date);
        JSONObject out = emptyDay(orgId, whId);
        out.put("meal_date", date);
        out.put("reserve_type", type);
        JSONObject source = own;
        String flag = own == null ? "false" : Dishes.text(own, "isTemplateFlag");
        if (own == null && templateApplied(store, orgId, whId, type)) {
            source = template(store, orgId, whId, type, Kitchen.weekday(date));
            flag = "true";
        }
        if (source != null) {
            for (String m : MEALS) {
                out.put(m, Kitchen.copyList(source.get(m)));
            }
        }
        out.put("isTemplateFlag", "true".equals(flag) ? "true" : "false");
        return out;
    }

    /** UpdateReserveDayJs: the lists with every food's is_checked set, and their sizes. */
    static JSONObject dayJs(JSONObject d) {
        JSONObject o = Store.copy(d);
        o.put("activity", 1);
        for (int i = 0; i < MEALS.length; i++) {
            JSONArray list = Kitchen.copyList(d.get(MEALS[i]));
            for (Object f : list) {
                JSONObject food = (JSONObject) f;
                if (Dishes.empty(food.get("is_checked"))) {
                    food.put("is_checked", "1");
                }
                if (food.get("propertyList") == null) {
                    food.put("propertyList", new JSONArray());
                }
            }
            o.put(MEALS[i], list);
            o.put(COUNTS[i], list.size());
        }
        return o;
    }

    /** A dish list as sent (FoodListBean, Gson), each food given a line id and without repeats of a dish. */
    static JSONArray foods(Store store, Object list) {
        JSONArray out = new JSONArray();
        Set<String> seen = new LinkedHashSet<>();
        for (Object o : list instanceof JSONArray ? (JSONArray) list : new JSONArray()) {
            if (!(o instanceof JSONObject)) {
                continue;
            }
            JSONObject f = Store.copy((JSONObject) o);
            if (!seen.add(Dishes.text(f, "product_id"))) {
                continue;
            }
            f.remove("selected");
            f.remove("ui_status");
            if (Dishes.empty(f.get("line_id"))) {
                f.put("line_id", Kitchen.seq(store, "reserve_food_line", 91000));
            }
            if (Dishes.empty(f.get("is_checked"))) {
                f.put("is_checked", "1");
            }
            out.add(f);
        }
        return out;
    }

    /** Adds the foods of "from" that the list doesn't hold yet. */
    static void merge(JSONArray into, JSONArray from) {
        Set<String> have = new LinkedHashSet<>();
        for (Object o : into) {
            have.add(Dishes.text((JSONObject) o, "product_id"));
        }
        for (Object o : from) {
            if (have.add(Dishes.text((JSONObject) o, "product_id"))) {
                into.add(Store.copy((JSONObject) o));
            }
        }
    }

    /** The day's own row, made from what it shows now (so editing a template day starts from the template). */
    static JSONObject ownDayForEdit(Store store, String orgId, String whId, String type, String date) {
        JSONObject own = ownDay(store, orgId, whId, type, date);
        if (own == null) {
            own = effectiveDay(store, orgId, whId, type, date);
            store.all("reserve_days").add(own);
        }
        own.put("isTemplateFlag", "false");
        own.put("updated_date", Dishes.now());
        return own;
    }

    /** meal_date, reserve_type (wh_id): UpdateReserveDayJs. */
    private Reply getDay(Request req) {
        String date = Kitchen.day(req.param("meal_date"));
        if (date.isEmpty()) {
            return Reply.fail("请选择日期");
        }
        return Reply.ok(dayJs(effectiveDay(req.store(), req.orgId(), Kitchen.store(req), Kitchen.reserveType(req), date)));
    }

    /** meal_date, reserveDayJson (the whole day), reserve_type: the day as saved. */
    private Reply saveDay(Request req) {
        String date = Kitchen.day(req.param("meal_date"));
        if (date.isEmpty()) {
            return Reply.fail("请选择日期");
        }
        JSONObject body = Kitchen.object(req.param("reserveDayJson"));
        JSONObject own = ownDayForEdit(req.store(), req.orgId(), Kitchen.store(req), Kitchen.reserveType(req), date);
        for (String m : MEALS) {
            own.put(m, foods(req.store(), body.get(m)));
        }
        return Reply.ok(dayJs(own)).message("保存成功");
    }

    /** UpFoodGroupFoodListJs rows: the store's dish groups with their dishes (FoodListBean, none checked). */
    private Reply menu(Request req) {
        Store store = req.store();
        String whId = Kitchen.store(req);
        List<JSONObject> products = Kitchen.storeProducts(store, req.orgId(), whId);
        products.removeIf(Kitchen::weighed);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : Kitchen.groupsOf(store, req.orgId(), whId, products)) {
            JSONArray foods = new JSONArray();
            for (JSONObject p : products) {
                if (Store.text(p, "foodgrorp_id").equals(Store.text(c, "foodgrorp_id"))) {
                    foods.add(food(store, p));
                }
            }
            JSONObject g = new JSONObject(true);
            g.put("foodgrorp_id", Store.text(c, "foodgrorp_id"));
            g.put("foodgrorp_name", Store.text(c, "foodgrorp_name"));
            g.put("custom_sort", (int) Dishes.num(c.get("custom_sort")));
            g.put("meal_date", Kitchen.day(req.param("meal_date")));
            g.put("dinner_type", (int) Dishes.num(req.param("dinner_type")));
            g.put("wh_id", whId);
            g.put("isChecked", "0");
            g.put("foodList", foods);
            rows.add(g);
        }
        return Reply.ok().rows(rows);
    }

    /** FoodListBean of a dish, not yet picked. */
    static JSONObject food(Store store, JSONObject p) {
        JSONObject f = new JSONObject(true);
        f.put("product_id", Store.text(p, "product_id"));
        f.put("product_name", Store.text(p, "product_name"));
        f.put("foodgrorp_id", Store.text(p, "foodgrorp_id"));
        f.put("image_url", Store.text(p, "img_url"));
        f.put("price", Dishes.number(p.get("product_price")));
        f.put("member_price", Dishes.number(p.get("product_member_price")));
        f.put("is_reserve_meal", (int) Dishes.num(p.get("is_reserve_meal")));
        f.put("is_checked", "0");
        f.put("isChecked", "0");
        f.put("line_id", "");
        f.put("propertyList", Kitchen.properties(p));
        return f;
    }

    /** pickedDateArrStr "d1,d2", foodListJson (the lists to add), reserve_type. */
    private Reply batchAdd(Request req) {
        List<String> dates = Kitchen.list(req.param("pickedDateArrStr"));
        if (dates.isEmpty()) {
            return Reply.fail("请选择日期");
        }
        JSONObject body = Kitchen.object(req.param("foodListJson"));
        for (String d : dates) {
            JSONObject own = ownDayForEdit(req.store(), req.orgId(), Kitchen.store(req), Kitchen.reserveType(req), Kitchen.day(d));
            for (String m : MEALS) {
                JSONArray list = own.getJSONArray(m);
                if (list == null) {
                    list = new JSONArray();
                    own.put(m, list);
                }
                merge(list, foods(req.store(), body.get(m)));
            }
        }
        return Reply.ok().message("批量添加成功");
    }

    /** srcDateStr, pickedDateArrStr, srcDinnerType (1-4; absent = the whole day), reserve_type. */
    private Reply copyOneToMany(Request req) {
        String whId = Kitchen.store(req);
        String type = Kitchen.reserveType(req);
        String src = Kitchen.day(req.param("srcDateStr"));
        List<String> dates = Kitchen.list(req.param("pickedDateArrStr"));
        if (dates.isEmpty()) {
            return Reply.fail("请选择粘贴日期");
        }
        JSONObject from = effectiveDay(req.store(), req.orgId(), whId, type, src);
        int meal = (int) Dishes.num(req.param("srcDinnerType"));
        for (String d : dates) {
            JSONObject own = ownDayForEdit(req.store(), req.orgId(), whId, type, Kitchen.day(d));
            for (int i = 0; i < MEALS.length; i++) {
                if (meal == 0 || meal == i + 1) {
                    own.put(MEALS[i], Kitchen.copyList(from.get(MEALS[i])));
                }
            }
        }
        return Reply.ok().message("复制成功");
    }

    /** queryDateArr "['d1',...]", reserve_type: DayJs {timestamp, isTemplateFlag} for each day, in order. */
    private Reply dayStatus(Request req) {
        JSONArray out = new JSONArray();
        for (String d : Kitchen.list(req.param("queryDateArr"))) {
            JSONObject day = effectiveDay(req.store(), req.orgId(), Kitchen.store(req), Kitchen.reserveType(req), Kitchen.day(d));
            JSONObject o = new JSONObject(true);
            o.put("timestamp", Kitchen.day(d));
            o.put("isTemplateFlag", day.getString("isTemplateFlag"));
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** recoverDate, reserve_type: the day takes its weekday's template again. */
    private Reply recoverTemplate(Request req) {
        String date = Kitchen.day(req.param("recoverDate", "meal_date"));
        String whId = Kitchen.store(req);
        String type = Kitchen.reserveType(req);
        JSONObject t = template(req.store(), req.orgId(), whId, type, Kitchen.weekday(date));
        if (t == null) {
            return Reply.fail("该日没有可恢复的模板");
        }
        JSONObject own = ownDayForEdit(req.store(), req.orgId(), whId, type, date);
        for (String m : MEALS) {
            own.put(m, Kitchen.copyList(t.get(m)));
        }
        own.put("isTemplateFlag", "true");
        return Reply.ok().message("恢复模板成功");
    }

    static JSONObject templateForEdit(Store store, String orgId, String whId, String type, int day) {
        JSONObject t = template(store, orgId, whId, type, day);
        if (t == null) {
            t = emptyDay(orgId, whId);
            t.put("reserve_type", type);
            t.put("day", String.valueOf(day));
            store.all("reserve_templates").add(t);
        }
        t.put("updated_date", Dishes.now());
        return t;
    }

    /** selectedDateArrJson ["d1",...], reserve_type: each day's plan becomes its weekday's template. */
    private Reply saveAsTemplate(Request req) {
        List<String> dates = Kitchen.list(req.param("selectedDateArrJson"));
        if (dates.isEmpty()) {
            return Reply.fail("请选择日期");
        }
        String whId = Kitchen.store(req);
        String type = Kitchen.reserveType(req);
        for (String d : dates) {
            String date = Kitchen.day(d);
            JSONObject day = effectiveDay(req.store(), req.orgId(), whId, type, date);
            JSONObject t = templateForEdit(req.store(), req.orgId(), whId, type, Kitchen.weekday(date));
            for (String m : MEALS) {
                t.put(m, Kitchen.copyList(day.get(m)));
            }
            JSONObject own = ownDay(req.store(), req.orgId(), whId, type, date);
            if (own != null) {
                own.put("isTemplateFlag", "true");
            }
        }
        return Reply.ok().message("保存模板成功");
    }

    /** reserve_type: {applyStatus}. */
    private Reply templateStatus(Request req) {
        JSONObject o = new JSONObject(true);
        o.put("applyStatus", templateApplied(req.store(), req.orgId(), Kitchen.store(req), Kitchen.reserveType(req)) ? 1 : 0);
        return Reply.ok(o);
    }

    /** isApply 1/0, reserve_type. */
    private Reply templateApply(Request req) {
        String whId = Kitchen.store(req);
        String type = Kitchen.reserveType(req);
        JSONObject s = req.store().one("reserve_template_status", "org_id", req.orgId(), "wh_id", whId, "reserve_type", type);
        if (s == null) {
            s = new JSONObject(true);
            s.put("org_id", req.orgId());
            s.put("wh_id", whId);
            s.put("reserve_type", type);
            req.store().all("reserve_template_status").add(s);
        }
        boolean on = "1".equals(req.param("isApply"));
        s.put("applyStatus", on ? 1 : 0);
        return Reply.ok().message(on ? "模板已启用" : "模板已停用");
    }

    /** copyMapJson [{from, to}] (days 1-7), reserve_type. */
    private Reply templateCopy(Request req) {
        JSONArray pairs = Kitchen.array(req.param("copyMapJson"));
        if (pairs.isEmpty()) {
            return Reply.fail("请选择要粘贴的日期");
        }
        String whId = Kitchen.store(req);
        String type = Kitchen.reserveType(req);
        for (Object o : pairs) {
            JSONObject p = (JSONObject) o;
            int from = (int) Dishes.num(p.get("from"));
            int to = (int) Dishes.num(p.get("to"));
            if (from < 1 || from > 7) {
                return Reply.fail("请选择要复制的模板");
            }
            JSONObject src = template(req.store(), req.orgId(), whId, type, from);
            JSONObject t = templateForEdit(req.store(), req.orgId(), whId, type, to);
            for (String m : MEALS) {
                t.put(m, src == null ? new JSONArray() : Kitchen.copyList(src.get(m)));
            }
        }
        return Reply.ok().message("复制成功");
    }

    /** dayOfWeek ("" = all), reserve_type: the week's templates. */
    private Reply templateWeek(Request req) {
        JSONArray out = new JSONArray();
        for (int d = 1; d <= 7; d++) {
            if (!Dishes.empty(req.param("dayOfWeek")) && !req.param("dayOfWeek").equals(String.valueOf(d))) {
                continue;
            }
            JSONObject t = template(req.store(), req.orgId(), Kitchen.store(req), Kitchen.reserveType(req), d);
            JSONObject o = dayJs(t == null ? emptyDay(req.orgId(), Kitchen.store(req)) : t);
            o.put("day", d);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** day (1-7), reserve_type: UpdateReserveDayJs of the template. */
    private Reply getTemplateDay(Request req) {
        int day = (int) Dishes.num(req.param("day"));
        if (day < 1 || day > 7) {
            return Reply.fail("请选择星期");
        }
        JSONObject t = template(req.store(), req.orgId(), Kitchen.store(req), Kitchen.reserveType(req), day);
        JSONObject o = dayJs(t == null ? emptyDay(req.orgId(), Kitchen.store(req)) : t);
        o.put("day", day);
        return Reply.ok(o);
    }

    /** day, reserveDayJson, reserve_type. */
    private Reply saveTemplateDay(Request req) {
        int day = (int) Dishes.num(req.param("day"));
        if (day < 1 || day > 7) {
            return Reply.fail("请选择星期");
        }
        JSONObject body = Kitchen.object(req.param("reserveDayJson"));
        JSONObject t = templateForEdit(req.store(), req.orgId(), Kitchen.store(req), Kitchen.reserveType(req), day);
        for (String m : MEALS) {
            if (body.containsKey(m)) {
                t.put(m, foods(req.store(), body.get(m)));
            }
        }
        return Reply.ok(dayJs(t)).message("模板设置成功");
    }

    /** pickedDayArrStr "1,3,5", foodListJson, reserve_type. */
    private Reply templateBatchAdd(Request req) {
        List<String> days = Kitchen.list(req.param("pickedDayArrStr"));
        if (days.isEmpty()) {
            return Reply.fail("请选择日期");
        }
        JSONObject body = Kitchen.object(req.param("foodListJson"));
        for (String d : days) {
            int day = (int) Dishes.num(d);
            if (day < 1 || day > 7) {
                continue;
            }
            JSONObject t = templateForEdit(req.store(), req.orgId(), Kitchen.store(req), Kitchen.reserveType(req), day);
            for (String m : MEALS) {
                JSONArray list = t.getJSONArray(m);
                if (list == null) {
                    list = new JSONArray();
                    t.put(m, list);
                }
                merge(list, foods(req.store(), body.get(m)));
            }
        }
        return Reply.ok().message("批量添加成功");
    }

    // ---- exception menus ----

    /** reserve_type: ExtraMealArrayJs rows of the store. */
    private Reply extras(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : req.store().where("reserve_extras", "org_id", req.orgId(), "wh_id", Kitchen.store(req),
                "reserve_type", Kitchen.reserveType(req))) {
            rows.add(Store.copy(e));
        }
        return Reply.ok().rows(rows);
    }

    /** extraReserveMealJson (ExtraMealArrayJs; extra_id "" = new), reserve_type. */
    private Reply saveExtra(Request req) {
        JSONObject body = Kitchen.object(req.param("extraReserveMealJson"));
        JSONArray lines = body.getJSONArray("extraLines");
        if (lines == null || lines.isEmpty()) {
            return Reply.fail("请选择菜品");
        }
        boolean anyMeal = false;
        for (String k : new String[]{"is_breakfast", "is_lunch", "is_dinner", "is_midnight"}) {
            anyMeal |= Dishes.num(body.get(k)) == 1;
        }
        if (!anyMeal) {
            return Reply.fail("请至少选择一个餐别");
        }
        String whId = Kitchen.store(req);
        JSONObject row = Dishes.empty(body.get("extra_id")) ? null
                : req.store().one("reserve_extras", "extra_id", Dishes.text(body, "extra_id"), "org_id", req.orgId());
        if (row == null) {
            row = new JSONObject(true);
            row.put("org_id", req.orgId());
            row.put("wh_id", whId);
            row.put("reserve_type", Kitchen.reserveType(req));
            row.put("activity", 1);
            row.put("created_by", req.userId());
            row.put("created_date", Dishes.now());
            req.store().insert("reserve_extras", "extra_id", row);
        }
        for (String k : new String[]{"start_type", "end_type", "is_breakfast", "is_lunch", "is_dinner", "is_midnight"}) {
            row.put(k, (int) Dishes.num(body.get(k)));
        }
        row.put("start_hour", Dishes.text(body, "start_hour"));
        row.put("end_hour", Dishes.text(body, "end_hour"));
        JSONArray saved = new JSONArray();
        StringBuilder agg = new StringBuilder();
        for (Object o : lines) {
            JSONObject l = Store.copy((JSONObject) o);
            l.remove("propertyList");
            if (Dishes.empty(l.get("line_id"))) {
                l.put("line_id", Kitchen.seq(req.store(), "reserve_extra_line", 96000));
            }
            saved.add(l);
            agg.append(agg.length() == 0 ? "" : "、").append(Dishes.text(l, "meal_name"));
        }
        row.put("extraLines", saved);
        row.put("line_agg", agg.toString());
        row.put("updated_date", Dishes.now());
        return Reply.ok(Store.copy(row)).message("保存成功");
    }

    /** detail_ids "id,id". */
    private Reply deleteExtras(Request req) {
        int n = 0;
        for (String id : Dishes.ids(req.param("detail_ids"))) {
            n += req.store().delete("reserve_extras", "extra_id", id, "org_id", req.orgId());
        }
        return n == 0 ? Reply.fail("例外菜谱不存在") : Reply.ok().message("删除成功");
    }

    /** store_id: the dishes an exception menu can offer (product_id, product_name, price, member_price, image_url). */
    private Reply availableProducts(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : Kitchen.storeProducts(req.store(), req.orgId(), Kitchen.store(req))) {
            if (!Kitchen.weighed(p)) {
                rows.add(food(req.store(), p));
            }
        }
        return Reply.ok().rows(rows);
    }

    // ---- the old per-day booking lists ----

    /** PaiCanFoodJs of an old booking line. */
    private static JSONObject oldLine(Store store, String orgId, JSONObject l) {
        JSONObject o = new JSONObject(true);
        JSONObject[] ps = Kitchen.sku(store, orgId, Store.text(l, "sku_id"));
        o.put("line_id", Store.text(l, "line_id"));
        o.put("day_id", Store.text(l, "date"));
        o.put("dinner_type", (int) Dishes.num(l.get("dinner_type")));
        o.put("meal_type", (int) Dishes.num(l.get("dinner_type")));
        o.put("sku_id", Store.text(l, "sku_id"));
        o.put("meal_id", Store.text(l, "meal_id"));
        if (ps != null) {
            o.put("sku_name", Kitchen.skuName(ps[0], ps[1]));
            o.put("product_name", Store.text(ps[0], "product_name"));
            o.put("meal_name", Store.text(ps[0], "product_name"));
            o.put("img_url", Store.text(ps[0], "img_url"));
            o.put("unit_name", Kitchen.unitName(store, Store.text(ps[0], "unit_id")));
            o.put("price", Dishes.number(Kitchen.skuPrice(ps[0], ps[1])));
            o.put("sku_final_price", Dishes.number(Kitchen.skuPrice(ps[0], ps[1])));
            o.put("product_member_price", Dishes.number(Kitchen.skuMemberPrice(ps[0], ps[1])));
        }
        return o;
    }

    /** wh_id, date, dinner_type: PaiCanFoodJs list. */
    private Reply oldDayInfo(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject l : req.store().where("reserve_day_skus", "org_id", req.orgId(), "wh_id", Kitchen.store(req),
                "date", Kitchen.day(req.param("date")), "dinner_type", req.param("dinner_type"))) {
            rows.add(oldLine(req.store(), req.orgId(), l));
        }
        return Reply.ok(rows);
    }

    /** wh_id, date, dinner_type, data [MealSku {sku_id, meal_id}]. */
    private Reply oldDaySave(Request req) {
        String date = Kitchen.day(req.param("date"));
        JSONArray picks = Kitchen.array(req.param("data"));
        if (date.isEmpty() || picks.isEmpty()) {
            return Reply.fail("请选择菜品");
        }
        String whId = Kitchen.store(req);
        for (Object o : picks) {
            JSONObject p = (JSONObject) o;
            String sku = Dishes.text(p, "sku_id");
            if (req.store().one("reserve_day_skus", "org_id", req.orgId(), "wh_id", whId, "date", date,
                    "dinner_type", req.param("dinner_type"), "sku_id", sku) != null) {
                continue;
            }
            JSONObject l = new JSONObject(true);
            l.put("org_id", req.orgId());
            l.put("wh_id", whId);
            l.put("date", date);
            l.put("dinner_type", req.param("dinner_type"));
            l.put("sku_id", sku);
            l.put("meal_id", Dishes.text(p, "meal_id"));
            req.store().insert("reserve_day_skus", "line_id", l);
        }
        return Reply.ok().message("添加成功");
    }

    /** data [PaiCanFoodJs]: the lines go. */
    private Reply oldDayDelete(Request req) {
        int n = 0;
        for (Object o : Kitchen.array(req.param("data"))) {
            n += req.store().delete("reserve_day_skus", "line_id", Dishes.text((JSONObject) o, "line_id"), "org_id", req.orgId());
        }
        return n == 0 ? Reply.fail("菜品不存在") : Reply.ok().message("删除成功");
    }

    /** date, dinnerTypeArr "[1, 3]": the day's lines of those meals go. */
    private Reply oldBatchDelete(Request req) {
        List<String> meals = Kitchen.list(req.param("dinnerTypeArr"));
        if (meals.isEmpty()) {
            return Reply.fail("请选择餐别");
        }
        String date = Kitchen.day(req.param("date"));
        String whId = Kitchen.store(req);
        req.store().all("reserve_day_skus").removeIf(l -> Store.text(l, "org_id").equals(req.orgId())
                && Store.text(l, "wh_id").equals(whId) && Store.text(l, "date").equals(date)
                && meals.contains(Store.text(l, "dinner_type")));
        return Reply.ok().message("删除成功");
    }

    /** wh_id: FoodGroupJs rows (the store's dish groups). */
    private Reply oldGroups(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        String whId = Kitchen.store(req);
        for (JSONObject c : Kitchen.groupsOf(req.store(), req.orgId(), whId, Kitchen.storeProducts(req.store(), req.orgId(), whId))) {
            rows.add(Store.copy(c));
        }
        return Reply.ok().rows(rows);
    }

    /** wh_id, foodgrorp_id, date, dinner_type, page, limit: SkuJs rows, one a spec (meal_id / meal_name its dish, price its price). */
    private Reply oldMealInfo(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : Kitchen.storeProducts(req.store(), req.orgId(), Kitchen.store(req))) {
            if (!Dishes.empty(req.param("foodgrorp_id")) && !Store.text(p, "foodgrorp_id").equals(req.param("foodgrorp_id"))) {
                continue;
            }
            for (String skuId : Kitchen.skuIds(p)) {
                JSONObject[] ps = Kitchen.sku(req.store(), req.orgId(), skuId);
                JSONObject o = Kitchen.skuRow(req.store(), p, ps == null ? null : ps[1]);
                o.put("meal_id", Store.text(p, "product_id"));
                o.put("meal_name", Store.text(p, "product_name"));
                o.put("price", o.get("sku_final_price"));
                rows.add(o);
            }
        }
        return Reply.ok().page(rows, req.intParam("page", 1), req.intParam("limit", 0));
    }
}
