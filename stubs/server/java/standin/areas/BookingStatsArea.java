package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Store;

/**
 * The booking and meal-report statistics.
 * <ul>
 * <li>Booked meals are the paid orders with a reserve_date (not cancelled nor wholly refunded):
 * their lines (qty, unless wholly refunded) count for the meal day (reserve_date) and meal
 * (dinner_type 1 早餐, 2 午餐, 3 晚餐), at their pick-up address (take_address_name, else the
 * store). A line's item_id is its meal_id; a set meal's detail comes from "products".</li>
 * <li>Meal reports (报餐) are "meal_offers" (offer_id, org_id, store_id, user_id, odate, time_type
 * 1-3, qrcode_no); an offer whose cancellation (meal_offer_backs, same qrcode_no) was agreed
 * (deal_result 1) no longer counts. An eater has eaten a meal when an order of theirs at the store
 * for that day and meal was taken (order_status 200, 201, 250).</li>
 * </ul>
 */
public class BookingStatsArea implements Area {
    private static final String[] MEAL_KEYS = {"", "breakfast", "lunch", "dinner"};
    private static final String[] STATUS = {"", "正常就餐", "报餐未就餐", "就餐未报餐"};

    @Override
    public void register(Routes r) {
        r.on("/bapp/mealType/getMealTypes", this::mealTypes);
        r.on("/mapp/booking/getListByDate", this::byDish);
        r.on("/mapp/booking/getListByDinner", this::byAddress);
        r.on("/mapp/booking/getReserveMealDetail", this::mealDetail);
        r.on("/mapp/mealOffer/mealOfferMonthStoreStatistics", this::offerMonth);
        r.on("/mapp/mealOffer/mealOfferMonthStoreDetailStatistics", this::offerDetail);
    }

    /** wh_id/store_id: data {"1": 早餐, ...} of the meal types the stores serve. */
    private Reply mealTypes(Request req) {
        List<String> whIds = Accounts.storeIds(req);
        Map<Integer, String> types = new TreeMap<>();
        for (JSONObject m : req.store().where("meal_types", "org_id", req.orgId())) {
            if (Store.text(m, "wh_id").isEmpty() || whIds.contains(Store.text(m, "wh_id"))) {
                types.put((int) Store.num(m, "meal_type"), Store.text(m, "meal_type_name"));
            }
        }
        JSONObject data = new JSONObject(true);
        for (Map.Entry<Integer, String> e : types.entrySet()) {
            data.put(String.valueOf(e.getKey()), e.getValue());
        }
        return Reply.ok(data);
    }

    // ---- booked meals ----

    /** The booked lines of the stores whose meal day is within from..to (each with its order). */
    private static List<JSONObject[]> bookedLines(Request req, List<String> whIds, String from, String to) {
        List<JSONObject[]> out = new ArrayList<>();
        for (JSONObject o : Reports.paidOrders(req, whIds)) {
            String day = Reports.day(Store.text(o, "reserve_date"));
            if (day.isEmpty() || Orders.status(o) == 260 || day.compareTo(from) < 0 || day.compareTo(to) > 0) {
                continue;
            }
            for (JSONObject l : Orders.lines(req.store(), o)) {
                if (Store.num(l, "amount") == 0 || Store.num(l, "refund_amount") < Store.num(l, "amount")) {
                    out.add(new JSONObject[]{l, o});
                }
            }
        }
        return out;
    }

    private static String[] range(Request req) {
        String from = Reports.normDay(req.param("start_date"));
        from = from.isEmpty() ? Reports.today() : from;
        String to = Reports.normDay(req.param("end_date"));
        return new String[]{from, to.isEmpty() ? from : to};
    }

    /**
     * start_date, end_date (default today), dinner_type, wh_id, page, limit: rows BookMealCouJs
     * {item_name, meal_id, breakfast, lunch, dinner, aggregat} per booked dish (with dinner_type
     * only those booked for that meal) and a last 合计 row; data the meals the stores take
     * bookings for ("breakfast", "lunch", "dinner", from reserve_times).
     */
    private Reply byDish(Request req) {
        List<String> whIds = Accounts.storeIds(req);
        String[] range = range(req);
        Map<String, int[]> counts = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        for (JSONObject[] lo : bookedLines(req, whIds, range[0], range[1])) {
            String id = Store.text(lo[0], "item_id");
            names.put(id, Store.text(lo[0], "item_name"));
            int meal = (int) Store.num(lo[1], "dinner_type");
            int[] c = counts.computeIfAbsent(id, k -> new int[5]);
            int qty = (int) Store.num(lo[0], "qty");
            if (meal >= 1 && meal <= 3) {
                c[meal] += qty;
            }
            c[4] += qty;
        }
        int meal = req.intParam("dinner_type", 0);
        List<JSONObject> rows = new ArrayList<>();
        int[] total = new int[5];
        for (Map.Entry<String, int[]> e : counts.entrySet()) {
            int[] c = e.getValue();
            if (meal >= 1 && meal <= 3 && c[meal] == 0) {
                continue;
            }
            rows.add(dishRow(names.get(e.getKey()), e.getKey(), c));
            for (int i = 1; i < 5; i++) {
                total[i] += c[i];
            }
        }
        rows.sort((a, b) -> Integer.compare(b.getIntValue("aggregat"), a.getIntValue("aggregat")));
        rows.add(dishRow("合计", "", total));
        JSONArray meals = new JSONArray();
        for (int i = 1; i <= 3; i++) {
            for (JSONObject t : req.store().where("reserve_times", "org_id", req.orgId())) {
                if (whIds.contains(Store.text(t, "wh_id")) && Store.num(t, "is_" + MEAL_KEYS[i]) == 1 && !meals.contains(MEAL_KEYS[i])) {
                    meals.add(MEAL_KEYS[i]);
                }
            }
        }
        return Reply.ok(meals).page(rows, req.intParam("page", 1), req.intParam("limit", 0));
    }

    private static JSONObject dishRow(String name, String mealId, int[] c) {
        JSONObject r = new JSONObject(true);
        r.put("item_name", name);
        r.put("meal_id", mealId);
        r.put("breakfast", String.valueOf(c[1]));
        r.put("lunch", String.valueOf(c[2]));
        r.put("dinner", String.valueOf(c[3]));
        r.put("aggregat", String.valueOf(c[4]));
        return r;
    }

    /**
     * dinner (the meal), start_date, end_date (default today), wh_id: data MealAddressJs
     * [{address, number, data [{item_name, number}]}] of the meal's booked dishes per pick-up address.
     */
    private Reply byAddress(Request req) {
        List<String> whIds = Accounts.storeIds(req);
        String[] range = range(req);
        String meal = req.param("dinner", "dinner_type");
        Map<String, Map<String, Integer>> byAddress = new LinkedHashMap<>();
        for (JSONObject[] lo : bookedLines(req, whIds, range[0], range[1])) {
            if (!meal.isEmpty() && !meal.equals(Store.text(lo[1], "dinner_type"))) {
                continue;
            }
            String address = Store.text(lo[1], "take_address_name");
            address = address.isEmpty() ? Orders.storeName(req.store(), Store.text(lo[1], "wh_id")) : address;
            byAddress.computeIfAbsent(address, k -> new LinkedHashMap<>())
                    .merge(Store.text(lo[0], "item_name"), (int) Store.num(lo[0], "qty"), Integer::sum);
        }
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Integer>> a : byAddress.entrySet()) {
            JSONArray items = new JSONArray();
            int n = 0;
            for (Map.Entry<String, Integer> i : a.getValue().entrySet()) {
                JSONObject item = new JSONObject(true);
                item.put("item_name", i.getKey());
                item.put("number", i.getValue());
                items.add(item);
                n += i.getValue();
            }
            JSONObject r = new JSONObject(true);
            r.put("address", a.getKey());
            r.put("number", n);
            r.put("data", items);
            out.add(r);
        }
        out.sort((a, b) -> Integer.compare(b.getIntValue("number"), a.getIntValue("number")));
        return Reply.ok(out);
    }

    /**
     * meal_id: data MealDetailJs {meal_name, product_name (what it holds), price, gifts, img_url} of
     * the set meal in "products"; a booked item that is no product shows its order line.
     */
    private Reply mealDetail(Request req) {
        String id = req.param("meal_id");
        JSONObject p = id.isEmpty() ? null : req.store().one("products", "product_id", id, "org_id", req.orgId());
        if (p == null) {
            JSONObject line = id.isEmpty() ? null : req.store().one("order_lines", "item_id", id);
            if (line == null) {
                return Reply.fail("套餐不存在");
            }
            JSONObject d = new JSONObject(true);
            d.put("meal_name", Store.text(line, "item_name"));
            d.put("product_name", Store.text(line, "item_name"));
            d.put("price", Store.num(line, "unit_price"));
            d.put("gifts", "");
            d.put("img_url", "");
            return Reply.ok(d);
        }
        JSONObject meal = p.getJSONObject("meal");
        List<String> parts = new ArrayList<>();
        if (meal != null && meal.getJSONArray("reserveMealLine") != null) {
            for (Object o : meal.getJSONArray("reserveMealLine")) {
                JSONObject l = (JSONObject) o;
                parts.add(Store.text(l, "sku_name") + (Store.num(l, "qty") > 1 ? "x" + (int) Store.num(l, "qty") : ""));
            }
        }
        if (meal != null && meal.getJSONArray("reserveGroupList") != null) {
            for (Object o : meal.getJSONArray("reserveGroupList")) {
                JSONObject g = (JSONObject) o;
                parts.add(Store.text(g, "foodgrorp_name") + "任选" + (int) Store.num(g, "must_count"));
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("meal_name", Store.text(p, "product_name"));
        d.put("product_name", parts.isEmpty() ? Store.text(p, "product_name") : String.join("、", parts));
        d.put("price", Store.num(p, "product_price"));
        d.put("gifts", meal == null ? "" : Store.text(meal, "gifts"));
        d.put("img_url", Store.text(p, "img_url"));
        return Reply.ok(d);
    }

    // ---- meal reports (报餐) ----

    static boolean cancelled(Store store, JSONObject offer) {
        String no = Store.text(offer, "qrcode_no");
        return !no.isEmpty() && store.one("meal_offer_backs", "qrcode_no", no, "deal_result", "1") != null;
    }

    private static List<JSONObject> offers(Request req, List<String> whIds) {
        return req.store().find("meal_offers", o -> Store.text(o, "org_id").equals(req.orgId())
                && whIds.contains(Store.text(o, "store_id")) && !cancelled(req.store(), o));
    }

    /** store_id, month (yyyy-MM): rows BaoCanJs {odate, odateList [{time_type, offer_count}]} per day with reports. */
    private Reply offerMonth(Request req) {
        YearMonth ym = Reports.month(req.param("month"));
        ym = ym == null ? YearMonth.now() : ym;
        Map<String, Map<Integer, Integer>> days = new TreeMap<>();
        for (JSONObject o : Store.between(offers(req, Accounts.storeIds(req)), "odate", ym.atDay(1).toString(), ym.atEndOfMonth().toString())) {
            days.computeIfAbsent(Reports.day(Store.text(o, "odate")), k -> new TreeMap<>())
                    .merge((int) Store.num(o, "time_type"), 1, Integer::sum);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, Map<Integer, Integer>> d : days.entrySet()) {
            JSONArray list = new JSONArray();
            for (Map.Entry<Integer, Integer> m : d.getValue().entrySet()) {
                JSONObject e = new JSONObject(true);
                e.put("time_type", m.getKey());
                e.put("offer_count", String.valueOf(m.getValue()));
                list.add(e);
            }
            JSONObject r = new JSONObject(true);
            r.put("odate", d.getKey());
            r.put("odateList", list);
            rows.add(r);
        }
        return Reply.ok().rows(rows);
    }

    /**
     * store_id, yyyy_mm_dd, time_type, status (1 正常就餐, 2 报餐未就餐, 3 就餐未报餐; none = all), page,
     * limit: data BaoCanDetailJs {time_type, total_count, normal_count, noeat_count, noreport_count,
     * passed (the meal is over), userList [{user_image, user_truename, phone_number, status}]}.
     */
    private Reply offerDetail(Request req) {
        List<String> whIds = Accounts.storeIds(req);
        String day = Reports.normDay(req.param("yyyy_mm_dd"));
        String meal = req.param("time_type");
        Set<String> reported = new LinkedHashSet<>();
        for (JSONObject o : offers(req, whIds)) {
            if (Reports.day(Store.text(o, "odate")).equals(day) && Store.text(o, "time_type").equals(meal)) {
                reported.add(Store.text(o, "user_id"));
            }
        }
        Set<String> ate = new LinkedHashSet<>();
        for (JSONObject o : Reports.paidOrders(req, whIds)) {
            if (Reports.TAKEN.contains(Orders.status(o)) && Reports.incomeDay(o).equals(day) && Store.text(o, "dinner_type").equals(meal)) {
                ate.add(Store.text(o, "user_id"));
            }
        }
        Set<String> everyone = new java.util.TreeSet<>(reported);
        everyone.addAll(ate);
        int[] counts = new int[4];
        List<JSONObject> users = new ArrayList<>();
        int want = req.intParam("status", 0);
        for (String userId : everyone) {
            int st = !reported.contains(userId) ? 3 : ate.contains(userId) ? 1 : 2;
            counts[st]++;
            if (want != 0 && want != st) {
                continue;
            }
            JSONObject d = req.store().one("diners", "user_id", userId, "org_id", req.orgId());
            JSONObject u = new JSONObject(true);
            u.put("user_id", userId);
            u.put("user_image", d == null ? "" : Store.text(d, Store.text(d, "face_url").isEmpty() ? "headimg_url" : "face_url"));
            u.put("user_truename", d == null ? "" : Store.text(d, "user_truename"));
            u.put("phone_number", d == null ? "" : Store.text(d, "phone_number"));
            u.put("status", STATUS[st]);
            users.add(u);
        }
        JSONObject data = new JSONObject(true);
        data.put("time_type", Integer.parseInt(meal.isEmpty() ? "0" : meal));
        data.put("total_count", everyone.size());
        data.put("normal_count", counts[1]);
        data.put("noeat_count", counts[2]);
        data.put("noreport_count", counts[3]);
        data.put("passed", passed(req, whIds, day, meal));
        data.put("userList", Store.page(users, req.intParam("page", 1), req.intParam("limit", 20)));
        return Reply.ok(data);
    }

    /** The meal of that day is over (its end_time in meal_types has passed). */
    private static boolean passed(Request req, List<String> whIds, String day, String meal) {
        int c = day.compareTo(Reports.today());
        if (c != 0) {
            return c < 0;
        }
        String end = "";
        for (JSONObject m : req.store().where("meal_types", "org_id", req.orgId(), "meal_type", meal)) {
            if (Store.text(m, "wh_id").isEmpty() || whIds.contains(Store.text(m, "wh_id"))) {
                end = Store.text(m, "end_time");
            }
        }
        return !end.isEmpty() && LocalTime.now().toString().substring(0, 5).compareTo(end) > 0;
    }
}
