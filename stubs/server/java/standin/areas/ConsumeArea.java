package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Store;

/**
 * What the meal plan consumed (食材排餐消耗: /mapp/materialconsume) and the day's loss
 * report (报损 / 日经营: /mapp/dayreport).
 *
 * The plan lines ("paican_lines", PaicanArea) carry what was made: actual (portions; the planned
 * qty until set) and consumed (true once the day's meal is confirmed, consume_id its record). A
 * confirmation takes the ingredients the recipes need for the actual portions out of stock
 * (StockArea.move, 排餐消耗) and is kept in "consume_records" (consume_id, org_id, store_id, odate,
 * meal_types, created_date).
 * "day_reports": dayreport_id, dayreport_number, org_id, store_id, odate, lineList (sku_id,
 * qty_stock, qty_actual, qty_sale, qty_balance, qty_loss, rates) and the day's totals. A day not
 * yet reported is worked out: made = the plan's portions, sold = the store's finished order lines
 * of the dish that day ("orders"/"order_lines"), stock = the balance of the dish's last report.
 */
public class ConsumeArea implements Area {
    static final String[] MEAL_KEYS = {"", "breakfast", "lunch", "dinner"};

    @Override
    public void register(Routes r) {
        r.on("/mapp/materialconsume/showPaiCanDayList", this::planDays);
        r.on("/mapp/materialconsume/getConsumeDetail", this::detail);
        r.on("/mapp/materialconsume/setConsumeDetail", this::setActual);
        r.on("/mapp/materialconsume/confirmOrder", this::confirm);
        r.on("/mapp/materialconsume/showMaterialConsumeList", this::materials);
        r.on("/mapp/materialconsume/showConsumeSkuByMaterialId", this::materialDishes);
        r.on("/mapp/materialconsume/showConsumeSkuPageList", this::records);
        r.on("/mapp/dayreport/showDayreport", this::dayReport);
        r.on("/mapp/dayreport/addOrUpdateDayreport", this::saveDayReport);
    }

    private static String date(Request req) {
        return Kitchen.day(req.param("yyyy_mm_dd", "date_str", "odate"));
    }

    static List<JSONObject> dayLines(Store store, String orgId, String whId, String date) {
        List<JSONObject> out = store.where("paican_lines", "org_id", orgId, "store_id", whId, "odate", date);
        Dishes.sortBy(out, "line_id");
        return out;
    }

    /** Portions made: what was entered, else what was planned. */
    static double actual(JSONObject l) {
        return Dishes.empty(l.get("actual")) ? Dishes.num(l.get("qty")) : Dishes.num(l.get("actual"));
    }

    // ---- consumption ----

    /** store_id, startdate, enddate: the days (data, yyyy-MM-dd) that have a meal plan. */
    private Reply planDays(Request req) {
        TreeSet<String> days = new TreeSet<>();
        for (JSONObject l : Store.between(req.store().where("paican_lines", "org_id", req.orgId(), "store_id", Kitchen.store(req)),
                "odate", Kitchen.day(req.param("startdate")), Kitchen.day(req.param("enddate")))) {
            days.add(Store.text(l, "odate"));
        }
        return Reply.ok(new ArrayList<>(days));
    }

    /** DetailListBean of a plan line. */
    private static JSONObject detailJs(Store store, String orgId, JSONObject l) {
        int meal = (int) Dishes.num(l.get("meal_type"));
        JSONObject[] ps = Kitchen.sku(store, orgId, Store.text(l, "sku_id"));
        JSONObject d = new JSONObject(true);
        d.put("line_id", Store.text(l, "line_id"));
        d.put("status", l.getBooleanValue("consumed") ? 1 : 0);
        d.put("qty", (int) Math.round(Dishes.num(l.get("qty"))));
        d.put("actual", (int) Math.round(actual(l)));
        d.put("actualStr", String.valueOf((int) Math.round(actual(l))));
        d.put("sku_id", Store.text(l, "sku_id"));
        d.put("sku_name", ps == null ? "" : Kitchen.skuName(ps[0], ps[1]));
        d.put("unit_id", ps == null ? "" : Store.text(ps[0], "unit_id"));
        d.put("unit_name", ps == null ? "" : Kitchen.unitName(store, Store.text(ps[0], "unit_id")));
        d.put("unit_price", ps == null ? 0 : Kitchen.skuPrice(ps[0], ps[1]));
        JSONObject v = new JSONObject(true);
        for (int i = 1; i < MEAL_KEYS.length; i++) {
            v.put("plan_" + MEAL_KEYS[i], i == meal ? String.valueOf(d.getIntValue("qty")) : "");
            v.put("actual_" + MEAL_KEYS[i], i == meal ? d.getString("actualStr") : "");
        }
        d.put("value", v);
        return d;
    }

    /** store_id, yyyy_mm_dd: [ConsumeDetailJs] — the day's plan by meal, each line with what was made and whether it was confirmed. */
    private Reply detail(Request req) {
        String whId = Kitchen.store(req);
        String date = date(req);
        List<JSONObject> lines = dayLines(req.store(), req.orgId(), whId, date);
        JSONArray out = new JSONArray();
        if (lines.isEmpty()) {
            return Reply.ok(out);
        }
        String consumeId = "";
        Map<Integer, JSONArray> byMeal = new java.util.TreeMap<>();
        Map<Integer, String> mealConsume = new LinkedHashMap<>();
        for (JSONObject l : lines) {
            int meal = (int) Dishes.num(l.get("meal_type"));
            byMeal.computeIfAbsent(meal, k -> new JSONArray()).add(detailJs(req.store(), req.orgId(), l));
            if (!Dishes.empty(l.get("consume_id"))) {
                consumeId = Store.text(l, "consume_id");
                mealConsume.put(meal, consumeId);
            }
        }
        JSONArray types = new JSONArray();
        for (Map.Entry<Integer, JSONArray> e : byMeal.entrySet()) {
            JSONObject t = new JSONObject(true);
            t.put("meal_type", e.getKey());
            t.put("consume_id", mealConsume.getOrDefault(e.getKey(), ""));
            t.put("detailList", e.getValue());
            types.add(t);
        }
        JSONObject d = new JSONObject(true);
        d.put("odate", date);
        d.put("store_id", whId);
        d.put("org_id", req.orgId());
        d.put("otype", 0);
        d.put("consume_id", consumeId);
        d.put("paican_id", whId + "-" + date);
        d.put("typeList", types);
        out.add(d);
        return Reply.ok(out);
    }

    /** The portions a detail line says were made (its value's actual_<meal>, else actual). */
    private static double sentActual(JSONObject d, JSONObject line) {
        JSONObject v = d.getJSONObject("value");
        int meal = (int) Dishes.num(line.get("meal_type"));
        if (v != null && meal >= 1 && meal < MEAL_KEYS.length && !Dishes.empty(v.get("actual_" + MEAL_KEYS[meal]))) {
            return Dishes.num(v.get("actual_" + MEAL_KEYS[meal]));
        }
        return Dishes.empty(d.get("actualStr")) ? Dishes.num(d.get("actual")) : Dishes.num(d.get("actualStr"));
    }

    /** store_id, odate, consume_str [DetailListBean]: what was made, for lines not yet confirmed. */
    private Reply setActual(Request req) {
        JSONArray list = Kitchen.array(req.param("consume_str"));
        if (list.isEmpty()) {
            return Reply.fail("没有需要保存的数据");
        }
        for (Object o : list) {
            JSONObject d = (JSONObject) o;
            JSONObject l = req.store().one("paican_lines", "line_id", Dishes.text(d, "line_id"), "org_id", req.orgId());
            if (l == null || l.getBooleanValue("consumed")) {
                continue;
            }
            double a = sentActual(d, l);
            if (a < 0) {
                return Reply.fail("实际数量不能小于0");
            }
            l.put("actual", a);
        }
        return Reply.ok().message("保存成功");
    }

    /**
     * store_id, consume_str [DetailListBean with value], consume_id, meal_type "1,3", yyyy_mm_dd:
     * the lines are confirmed and their ingredients leave the stock.
     */
    private Reply confirm(Request req) {
        String whId = Kitchen.store(req);
        JSONArray list = Kitchen.array(req.param("consume_str"));
        List<JSONObject> todo = new ArrayList<>();
        Map<String, Double> take = new LinkedHashMap<>();
        for (Object o : list) {
            JSONObject d = (JSONObject) o;
            JSONObject l = req.store().one("paican_lines", "line_id", Dishes.text(d, "line_id"), "org_id", req.orgId());
            if (l == null || l.getBooleanValue("consumed")) {
                continue;
            }
            double a = sentActual(d, l);
            l.put("actual", a);
            todo.add(l);
            for (Map.Entry<String, Double> e : Kitchen.lineNeeds(req.store(), req.orgId(), l, a).entrySet()) {
                take.merge(e.getKey(), e.getValue(), Double::sum);
            }
        }
        if (todo.isEmpty()) {
            return Reply.fail("没有可生成的出库单");
        }
        for (Map.Entry<String, Double> e : take.entrySet()) {
            if (e.getValue() - StockArea.onHand(req.store(), req.orgId(), whId, e.getKey()) > 1e-6) {
                return Reply.fail(Kitchen.materialName(Kitchen.material(req.store(), req.orgId(), e.getKey())) + "库存不足");
            }
        }
        JSONObject rec = new JSONObject(true);
        rec.put("org_id", req.orgId());
        rec.put("store_id", whId);
        rec.put("odate", Store.text(todo.get(0), "odate"));
        rec.put("meal_types", req.param("meal_type"));
        rec.put("consume_number", Kitchen.number(req.store(), "consume_records", "XH"));
        rec.put("created_date", Dishes.now());
        req.store().insert("consume_records", "consume_id", rec);
        for (JSONObject l : todo) {
            l.put("consumed", true);
            l.put("consume_id", Store.text(rec, "consume_id"));
        }
        for (Map.Entry<String, Double> e : take.entrySet()) {
            StockArea.move(req.store(), req.orgId(), whId, e.getKey(), -e.getValue(), "排餐消耗", Store.text(rec, "consume_number"), 0);
        }
        return Reply.ok(Store.text(rec, "consume_id")).message("成功生成出库单！");
    }

    /** material_id -> meal -> main units the day's lines take (made portions once saved, else planned). */
    private static Map<String, Map<Integer, Double>> dayNeeds(Store store, String orgId, List<JSONObject> lines) {
        Map<String, Map<Integer, Double>> out = new LinkedHashMap<>();
        for (JSONObject l : lines) {
            int meal = (int) Dishes.num(l.get("meal_type"));
            for (Map.Entry<String, Double> e : Kitchen.lineNeeds(store, orgId, l, actual(l)).entrySet()) {
                out.computeIfAbsent(e.getKey(), k -> new java.util.TreeMap<>()).merge(meal, e.getValue(), Double::sum);
            }
        }
        return out;
    }

    /** store_id, yyyy_mm_dd: [MaterialConsumeJs] — each ingredient the day takes, by meal. */
    private Reply materials(Request req) {
        String date = date(req);
        JSONArray out = new JSONArray();
        for (Map.Entry<String, Map<Integer, Double>> e : dayNeeds(req.store(), req.orgId(),
                dayLines(req.store(), req.orgId(), Kitchen.store(req), date)).entrySet()) {
            JSONObject m = Kitchen.material(req.store(), req.orgId(), e.getKey());
            JSONArray meals = new JSONArray();
            for (Map.Entry<Integer, Double> x : e.getValue().entrySet()) {
                JSONObject b = new JSONObject(true);
                b.put("meal_type", x.getKey());
                b.put("total_qty", String.valueOf(Kitchen.round(x.getValue())));
                meals.add(b);
            }
            JSONObject o = new JSONObject(true);
            o.put("odate", date);
            o.put("material_id", e.getKey());
            o.put("material_name", Kitchen.materialName(m));
            o.put("major_unit_id", Dishes.text(m, "unit_id"));
            o.put("major_unit_name", Kitchen.unitName(req.store(), Dishes.text(m, "unit_id")));
            o.put("detailList", meals);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** material_id, store_id, yyyy_mm_dd: [FoodMaterialJs] — what each dish of the day takes of the ingredient, planned and made. */
    private Reply materialDishes(Request req) {
        String date = date(req);
        String id = req.param("material_id");
        JSONObject m = Kitchen.material(req.store(), req.orgId(), id);
        if (m == null) {
            return Reply.fail("食材不存在");
        }
        Map<String, JSONObject> bySku = new LinkedHashMap<>();
        double total = 0;
        for (JSONObject l : dayLines(req.store(), req.orgId(), Kitchen.store(req), date)) {
            double plan = Kitchen.lineNeeds(req.store(), req.orgId(), l, Dishes.num(l.get("qty"))).getOrDefault(id, 0d);
            double made = Kitchen.lineNeeds(req.store(), req.orgId(), l, actual(l)).getOrDefault(id, 0d);
            if (plan == 0 && made == 0) {
                continue;
            }
            String sku = Store.text(l, "sku_id");
            JSONObject d = bySku.get(sku);
            if (d == null) {
                JSONObject[] ps = Kitchen.sku(req.store(), req.orgId(), sku);
                d = new JSONObject(true);
                d.put("sku_id", sku);
                d.put("sku_name", ps == null ? "" : Kitchen.skuName(ps[0], ps[1]));
                d.put("total_plan", 0d);
                d.put("total_qty", 0d);
                d.put("mealTypeList", new JSONArray());
                bySku.put(sku, d);
            }
            d.put("total_plan", Kitchen.round(d.getDoubleValue("total_plan") + plan));
            d.put("total_qty", Kitchen.round(d.getDoubleValue("total_qty") + made));
            JSONObject mt = new JSONObject(true);
            mt.put("meal_type", (int) Dishes.num(l.get("meal_type")));
            mt.put("qty_plan", Kitchen.round(plan));
            mt.put("qty_actual", Kitchen.round(made));
            d.getJSONArray("mealTypeList").add(mt);
            total += made;
        }
        JSONObject o = new JSONObject(true);
        o.put("material_id", id);
        o.put("odate", date);
        o.put("total_qty", Kitchen.round(total));
        o.put("material_name", Kitchen.materialName(m));
        o.put("unit_id", Store.text(m, "unit_id"));
        o.put("unit_name", Kitchen.unitName(req.store(), Store.text(m, "unit_id")));
        o.put("detailList", new JSONArray(new ArrayList<>(bySku.values())));
        return Reply.ok(new JSONArray().fluentAdd(o));
    }

    /** store_id, page, limit: ConsumeRecordJs rows, a day with a confirmed consumption each, newest first. */
    private Reply records(Request req) {
        TreeSet<String> days = new TreeSet<>(java.util.Comparator.reverseOrder());
        for (JSONObject r : req.store().where("consume_records", "org_id", req.orgId(), "store_id", Kitchen.store(req))) {
            days.add(Store.text(r, "odate"));
        }
        List<JSONObject> rows = new ArrayList<>();
        for (String d : days) {
            JSONObject o = new JSONObject(true);
            o.put("odate", d + " 00:00:00");
            o.put("yyyy_mm", d.substring(0, 7));
            o.put("datatype", 0);
            rows.add(o);
        }
        return Reply.ok().page(rows, Math.max(1, req.intParam("page", 1)), req.intParam("limit", 0));
    }

    // ---- day report ----

    /** Portions of a dish sold at a store that day: its finished orders' lines (by sku, dish id or name). */
    private static int sold(Store store, String orgId, String whId, String date, JSONObject p, JSONObject sku) {
        List<String> orders = new ArrayList<>();
        for (JSONObject o : Store.between(store.where("orders", "org_id", orgId, "wh_id", whId), "pay_time", date, date)) {
            int status = (int) Dishes.num(o.get("order_status"));
            if (status == 200 || status == 201) {
                orders.add(Store.text(o, "order_id"));
            }
        }
        String skuId = sku == null ? Dishes.skuId(p) : Store.text(sku, "sku_id");
        String name = Kitchen.skuName(p, sku);
        double qty = 0;
        for (JSONObject l : store.all("order_lines")) {
            if (!orders.contains(Store.text(l, "order_id"))) {
                continue;
            }
            String item = Store.text(l, "item_id");
            if (item.equals(skuId) || item.equals(Store.text(p, "product_id")) || Store.text(l, "item_name").equals(name)) {
                qty += Dishes.num(l.get("qty"));
            }
        }
        return (int) Math.round(qty);
    }

    /** Sums and rates of a report from its lines. */
    private static void totals(JSONObject r) {
        double stock = 0;
        double made = 0;
        double sale = 0;
        double balance = 0;
        double loss = 0;
        for (Object o : r.getJSONArray("lineList")) {
            JSONObject l = (JSONObject) o;
            double s = Dishes.num(l.get("qty_stock"));
            double a = Dishes.num(l.get("qty_actual"));
            double sa = Dishes.num(l.get("qty_sale"));
            double b = Dishes.num(l.get("qty_balance"));
            double lo = Dishes.num(l.get("qty_loss"));
            double in = s + a;
            l.put("rate_loss", in == 0 ? 0 : lo / in);
            l.put("rate_deviation", in == 0 ? 0 : (in - (sa + b + lo)) / in);
            stock += s;
            made += a;
            sale += sa;
            balance += b;
            loss += lo;
        }
        double in = stock + made;
        r.put("qty_stock", stock);
        r.put("qty_actual", made);
        r.put("qty_sale", sale);
        r.put("qty_balance", balance);
        r.put("rate_loss", in == 0 ? 0 : Kitchen.round(loss / in * 10000) / 10000);
        r.put("rate_deviation", in == 0 ? 0 : Kitchen.round((in - (sale + balance + loss)) / in * 10000) / 10000);
    }

    /**
     * store_id, yyyy_mm_dd: DayOperateJs — the saved report, or the day worked out from its plan;
     * result 2 when the day has none. With startdate and enddate (the month screen): the day
     * reports of those days summed, dish by dish.
     */
    private Reply dayReport(Request req) {
        String whId = Kitchen.store(req);
        String from = Kitchen.day(req.param("startdate"));
        String to = Kitchen.day(req.param("enddate"));
        if (!from.isEmpty() && !to.isEmpty()) {
            return Reply.ok(rangeReport(req, whId, from, to));
        }
        JSONObject r = report(req, whId, date(req));
        return r == null ? Reply.of(2, "该天没有食材消耗的数据") : Reply.ok(r);
    }

    /** The day reports from..to summed by dish (lines of every day with a report, saved or worked out). */
    private static JSONObject rangeReport(Request req, String whId, String from, String to) {
        Map<String, JSONObject> bySku = new LinkedHashMap<>();
        for (java.time.LocalDate d = java.time.LocalDate.parse(from); !d.isAfter(java.time.LocalDate.parse(to)); d = d.plusDays(1)) {
            JSONObject day = report(req, whId, d.toString());
            if (day == null) {
                continue;
            }
            for (Object o : day.getJSONArray("lineList")) {
                JSONObject l = (JSONObject) o;
                JSONObject sum = bySku.get(Dishes.text(l, "sku_id"));
                if (sum == null) {
                    sum = Store.copy(l);
                    sum.put("line_id", "");
                    sum.put("dayreport_id", "");
                    bySku.put(Dishes.text(l, "sku_id"), sum);
                    continue;
                }
                for (String k : new String[]{"qty_stock", "qty_actual", "qty_sale", "qty_balance", "qty_loss"}) {
                    sum.put(k, (int) (Dishes.num(sum.get(k)) + Dishes.num(l.get(k))));
                }
            }
        }
        return unsaved(req, whId, from, new JSONArray(new ArrayList<>(bySku.values())));
    }

    /** The report of a day: the saved one, or the day worked out from its plan; null when the day has none. */
    private static JSONObject report(Request req, String whId, String date) {
        JSONObject saved = req.store().one("day_reports", "org_id", req.orgId(), "store_id", whId, "odate", date);
        if (saved != null) {
            return Store.copy(saved);
        }
        Map<String, double[]> made = new LinkedHashMap<>();
        for (JSONObject l : dayLines(req.store(), req.orgId(), whId, date)) {
            made.computeIfAbsent(Store.text(l, "sku_id"), k -> new double[1])[0] += actual(l);
        }
        if (made.isEmpty()) {
            return null;
        }
        JSONObject last = null;
        for (JSONObject r : req.store().where("day_reports", "org_id", req.orgId(), "store_id", whId)) {
            if (Store.text(r, "odate").compareTo(date) < 0 && (last == null || Store.text(r, "odate").compareTo(Store.text(last, "odate")) > 0)) {
                last = r;
            }
        }
        JSONArray lines = new JSONArray();
        for (Map.Entry<String, double[]> e : made.entrySet()) {
            JSONObject[] ps = Kitchen.sku(req.store(), req.orgId(), e.getKey());
            int stock = 0;
            if (last != null) {
                for (Object o : last.getJSONArray("lineList")) {
                    if (Dishes.text((JSONObject) o, "sku_id").equals(e.getKey())) {
                        stock = (int) Dishes.num(((JSONObject) o).get("qty_balance"));
                    }
                }
            }
            JSONObject l = new JSONObject(true);
            l.put("line_id", "");
            l.put("dayreport_id", "");
            l.put("sku_id", e.getKey());
            l.put("sku_name", ps == null ? "" : Kitchen.skuName(ps[0], ps[1]));
            l.put("unit_id", ps == null ? "" : Store.text(ps[0], "unit_id"));
            l.put("unit_name", ps == null ? "" : Kitchen.unitName(req.store(), Store.text(ps[0], "unit_id")));
            l.put("qty_stock", stock);
            l.put("qty_actual", (int) Math.round(e.getValue()[0]));
            l.put("qty_sale", ps == null ? 0 : sold(req.store(), req.orgId(), whId, date, ps[0], ps[1]));
            l.put("qty_balance", 0);
            l.put("qty_loss", 0);
            lines.add(l);
        }
        return unsaved(req, whId, date, lines);
    }

    /** A report of the store's day not saved yet (no id or number): those lines and their totals. */
    private static JSONObject unsaved(Request req, String whId, String date, JSONArray lines) {
        JSONObject r = new JSONObject(true);
        r.put("dayreport_id", "");
        r.put("dayreport_number", "");
        r.put("org_id", req.orgId());
        r.put("store_id", whId);
        r.put("wh_id", whId);
        r.put("odate", date);
        r.put("activity", 1);
        r.put("lineList", lines);
        totals(r);
        return r;
    }

    /** dayreport (DayOperateJs): the day's report as entered (balance and loss per dish). */
    private Reply saveDayReport(Request req) {
        JSONObject body = Kitchen.object(req.param("dayreport"));
        JSONArray in = body.getJSONArray("lineList");
        if (in == null || in.isEmpty()) {
            return Reply.fail("没有可上传的数据");
        }
        String whId = Dishes.empty(body.get("store_id")) ? Kitchen.store(req) : Dishes.text(body, "store_id");
        String date = Kitchen.day(Dishes.text(body, "odate"));
        if (date.isEmpty()) {
            return Reply.fail("请选择日期");
        }
        // The app sends only what was entered (balance, loss); stock, made and sold are the day's.
        Map<String, JSONObject> day = new LinkedHashMap<>();
        JSONObject known = report(req, whId, date);
        for (Object o : known == null ? new JSONArray() : known.getJSONArray("lineList")) {
            day.put(Dishes.text((JSONObject) o, "sku_id"), (JSONObject) o);
        }
        for (Object o : in) {
            JSONObject l = (JSONObject) o;
            JSONObject d = day.get(Dishes.text(l, "sku_id"));
            for (String k : new String[]{"qty_stock", "qty_actual", "qty_sale"}) {
                l.put(k, Dishes.num((d == null ? l : d).get(k)));
            }
            double left = Dishes.num(l.get("qty_stock")) + Dishes.num(l.get("qty_actual")) - Dishes.num(l.get("qty_sale"));
            if (Dishes.num(l.get("qty_balance")) < 0 || Dishes.num(l.get("qty_loss")) < 0) {
                return Reply.fail("结余、报损不能小于0");
            }
            if (Dishes.num(l.get("qty_balance")) + Dishes.num(l.get("qty_loss")) > left) {
                return Reply.fail(Dishes.text(l, "sku_name") + "结余与报损之和不能大于剩余数量" + (int) left);
            }
        }
        JSONObject r = req.store().one("day_reports", "org_id", req.orgId(), "store_id", whId, "odate", date);
        if (r == null) {
            r = new JSONObject(true);
            r.put("org_id", req.orgId());
            r.put("store_id", whId);
            r.put("wh_id", whId);
            r.put("odate", date);
            r.put("activity", 1);
            r.put("owner_id", req.userId());
            r.put("dayreport_number", Kitchen.number(req.store(), "day_reports", "RB"));
            req.store().insert("day_reports", "dayreport_id", r);
        }
        JSONArray lines = new JSONArray();
        for (Object o : in) {
            JSONObject l = Store.copy((JSONObject) o);
            l.put("dayreport_id", Store.text(r, "dayreport_id"));
            if (Dishes.empty(l.get("line_id"))) {
                l.put("line_id", Kitchen.seq(req.store(), "day_report_line", 81000));
            }
            l.put("loss_man_id", req.userId());
            for (String k : new String[]{"qty_stock", "qty_actual", "qty_sale", "qty_balance", "qty_loss"}) {
                l.put(k, (int) Dishes.num(l.get(k)));
            }
            lines.add(l);
        }
        r.put("lineList", lines);
        totals(r);
        return Reply.ok(Store.copy(r)).message("上传成功");
    }
}
