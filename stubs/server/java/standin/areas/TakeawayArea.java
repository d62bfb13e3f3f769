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
 * Takeaway orders (外卖管理): /mapp/takeawayorder/* and the takeaway settings
 * /mapp/takeout/*.
 *
 * - The orders are shared "orders" rows with order_type 19 (外卖): serial_no, order_short_no,
 *   contact_name, contact_phone, take_address_name, takeaway_time (promised), reserve_dinner_type
 *   (non-zero: a booked order, the 预订单 tab), takeaway_man / takeaway_man_name, delivery_machine_id
 *   (to a pick-up locker), delivery_time, note; order_status 21 待接单, 22 待配送, 23 配送中, 200
 *   送达, 250/260 refunds, 301. Their lines are "order_lines".
 * - "takeaway_men": user_id, org_id, store_id, user_truename, phone_number — the delivery staff.
 * - "takeout_settings": one WaiMaiSettingJs per store_id and food_type, stored as sent.
 * Seed: takeaway.json.
 */
public class TakeawayArea implements Area {
    static final int TYPE = 19;

    @Override
    public void register(Routes r) {
        r.on("/mapp/takeawayorder/showTakeawayOrderList", this::list);
        r.on("/mapp/takeawayorder/showTakeawayOrderLine", this::detail);
        r.on("/mapp/takeawayorder/showTakeawayMan", this::men);
        r.on("/mapp/takeawayorder/chooseTakeawayMan", this::chooseMan);
        r.on("/mapp/takeawayorder/updateOrderStatus", this::updateStatus);
        r.on("/mapp/takeout/getFoodgrorpParameter", this::settings);
        r.on("/mapp/takeout/setFoodgrorpParameter", this::saveSettings);
    }

    static JSONObject order(Request req, String orderId) {
        for (JSONObject o : req.store().all("orders")) {
            if (Store.num(o, "order_type") == TYPE && !orderId.isEmpty() && orderId.equals(Store.text(o, "order_id"))
                    && Store.text(o, "org_id").equals(req.orgId())) {
                return o;
            }
        }
        return null;
    }

    /** WaiMaiDanJs: the order with its summary (and its lines when asked). */
    private static JSONObject bean(Store store, JSONObject o, boolean withLines) {
        JSONObject b = new JSONObject(true);
        for (String k : new String[]{"order_id", "order_no", "serial_no", "order_short_no", "contact_name", "contact_phone",
                "take_address_name", "takeaway_time", "takeaway_man", "takeaway_man_name", "delivery_machine_id",
                "delivery_time", "note"}) {
            b.put(k, Store.text(o, k));
        }
        b.put("wh_name", Orders.storeName(store, Store.text(o, "wh_id")));
        b.put("order_type", TYPE);
        b.put("order_status", Orders.status(o));
        b.put("order_date", Orders.orderDate(o));
        b.put("order_amount", Store.num(o, "order_amount"));
        b.put("original_amount", Orders.originalAmount(store, o));
        b.put("reserve_dinner_type", (int) Store.num(o, "reserve_dinner_type"));
        b.put("location_x", Store.num(o, "location_x"));
        b.put("location_y", Store.num(o, "location_y"));
        List<String> names = new ArrayList<>();
        JSONArray lines = new JSONArray();
        for (JSONObject l : Orders.lines(store, o)) {
            names.add(Store.text(l, "item_name") + "x" + (int) Store.num(l, "qty"));
            JSONObject line = new JSONObject(true);
            line.put("line_id", l.get("line_id"));
            line.put("item_name", l.get("item_name"));
            line.put("qty", (int) Store.num(l, "qty"));
            line.put("amount", Store.num(l, "amount"));
            line.put("original_amount", l.containsKey("original_amount") ? Store.num(l, "original_amount") : Store.num(l, "amount"));
            line.put("refund_amount", Store.num(l, "refund_amount"));
            line.put("order_status", Orders.status(o));
            lines.add(line);
        }
        b.put("summary", String.join("，", names));
        if (withLines) {
            b.put("lines", lines);
        }
        return b;
    }

    private static boolean inTab(JSONObject o, String status) {
        int st = Orders.status(o);
        switch (status) {
            case "":
                return true;
            case "111":
                return Store.num(o, "reserve_dinner_type") != 0 && (st == 21 || st == 22 || st == 23);
            case "260":
                return st == 250 || st == 260;
            default:
                return String.valueOf(st).equals(status);
        }
    }

    /**
     * /mapp/takeawayorder/showTakeawayOrderList (org_id, store_id, status: 21 / 22 / 23 / 200 / 260
     * refunds / 111 booked / "" all, takeawayman true = only the user's deliveries, search_input:
     * part of the serial or order number, name, mobile or address; page, limit): rows WaiMaiDanJs,
     * newest first.
     */
    private Reply list(Request req) {
        String storeId = req.param("store_id", "wh_id");
        String status = req.param("status");
        boolean mine = "true".equals(req.param("takeawayman"));
        String key = req.param("search_input").trim();
        List<JSONObject> found = req.store().find("orders", o -> Store.num(o, "order_type") == TYPE
                && Store.text(o, "org_id").equals(req.orgId()) && Store.text(o, "wh_id").equals(storeId));
        List<JSONObject> rows = new ArrayList<>();
        found.sort(Comparator.comparing(Orders::orderDate).reversed());
        for (JSONObject o : found) {
            if (!inTab(o, status) || (mine && !Store.text(o, "takeaway_man").equals(req.userId()))) {
                continue;
            }
            if (!key.isEmpty()) {
                boolean hit = false;
                for (String f : new String[]{"serial_no", "order_no", "contact_name", "contact_phone", "take_address_name"}) {
                    hit |= Store.text(o, f).contains(key);
                }
                if (!hit) {
                    continue;
                }
            }
            rows.add(bean(req.store(), o, false));
        }
        return Reply.ok().page(rows, req.intParam("page", 1), req.intParam("limit", 15));
    }

    /** /mapp/takeawayorder/showTakeawayOrderLine (order_id): data WaiMaiDanJs with its lines. */
    private Reply detail(Request req) {
        JSONObject o = order(req, req.param("order_id"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        return Reply.ok(bean(req.store(), o, true));
    }

    /** /mapp/takeawayorder/showTakeawayMan (org_id, store_id, page, limit): rows TakeOutPersonJs. */
    private Reply men(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : req.store().where("takeaway_men", "org_id", req.orgId(), "store_id", req.param("store_id", "wh_id"))) {
            JSONObject o = new JSONObject(true);
            o.put("user_id", m.get("user_id"));
            o.put("user_truename", m.get("user_truename"));
            o.put("selected", false);
            rows.add(o);
        }
        return Reply.ok().page(rows, req.intParam("page", 1), req.intParam("limit", 0));
    }

    /**
     * /mapp/takeawayorder/chooseTakeawayMan (order_id: one or several, user_id): the orders waiting
     * for delivery (22) go out with that person (23).
     */
    private Reply chooseMan(Request req) {
        JSONObject man = req.store().one("takeaway_men", "user_id", req.param("user_id"), "org_id", req.orgId());
        if (man == null || req.param("user_id").isEmpty()) {
            return Reply.fail("请选择配送人员");
        }
        List<JSONObject> orders = new ArrayList<>();
        for (String id : req.param("order_id").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JSONObject o = order(req, id.trim());
            if (o == null) {
                return Reply.fail("订单不存在");
            }
            if (Orders.status(o) != 22) {
                return Reply.fail("订单" + Store.text(o, "serial_no") + "不是待配送状态");
            }
            orders.add(o);
        }
        if (orders.isEmpty()) {
            return Reply.fail("请选择外卖单");
        }
        for (JSONObject o : orders) {
            o.put("takeaway_man", man.get("user_id"));
            o.put("takeaway_man_name", man.get("user_truename"));
            Orders.setStatus(o, 23);
        }
        return Reply.ok();
    }

    /** /mapp/takeawayorder/updateOrderStatus (order_id, order_status 200): a delivery arrives. */
    private Reply updateStatus(Request req) {
        JSONObject o = order(req, req.param("order_id"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (!"200".equals(req.param("order_status"))) {
            return Reply.fail("订单状态不正确");
        }
        if (Orders.status(o) != 23) {
            return Reply.fail("只有配送中的订单可以确认送达");
        }
        o.put("delivery_time", Devices.now());
        Orders.setStatus(o, 200);
        return Reply.ok();
    }

    /** /mapp/takeout/getFoodgrorpParameter (store_id, food_type): data WaiMaiSettingJs, the store's (closed when never set). */
    private Reply settings(Request req) {
        String storeId = req.param("store_id", "wh_id");
        int foodType = req.intParam("food_type", 8);
        JSONObject s = req.store().one("takeout_settings", "store_id", storeId, "food_type", foodType);
        if (s == null) {
            s = new JSONObject(true);
            s.put("store_id", storeId);
            s.put("food_type", foodType);
            s.put("is_open", 0);
            s.put("businessTimes", new JSONArray());
            s.put("shippingFees", new JSONArray());
        }
        return Reply.ok(s);
    }

    /** /mapp/takeout/setFoodgrorpParameter (JSON WaiMaiSettingJs): stored for its store and food type, read back as sent. */
    private Reply saveSettings(Request req) {
        JSONObject body = req.json();
        String storeId = Store.text(body, "store_id");
        if (storeId.isEmpty() || req.store().one("stores", "wh_id", storeId) == null) {
            return Reply.fail("门店不存在");
        }
        if (Store.num(body, "initiate_price") < 0 || Store.num(body, "order_meals_fee") < 0) {
            return Reply.fail("金额不能为负数");
        }
        int foodType = body.containsKey("food_type") && Store.num(body, "food_type") != 0 ? (int) Store.num(body, "food_type") : 8;
        body.put("food_type", foodType);
        req.store().delete("takeout_settings", "store_id", storeId, "food_type", foodType);
        req.store().insert("takeout_settings", null, Store.copy(body));
        return Reply.ok();
    }
}
