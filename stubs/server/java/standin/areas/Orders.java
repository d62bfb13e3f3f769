package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import standin.core.Request;
import standin.core.Store;

/**
 * The orders as the order screens read them, built from the shared "orders" rows
 * (realtime.json and orders.json) and their lines ("order_lines": line_id, order_id, item_id,
 * item_name, qty, unit_price, amount, original_amount, refund_amount, weight, order_type 16 =
 * weighed on a smart plate, machine_id/machine_name, upload_startdate/upload_enddate,
 * created_date...). The eaters are "diners" (user_id, org_id, user_truename, phone_number,
 * face_url, origin_data_url, headimg_url, is_member). Fields an order row may lack are derived:
 * order_date is pay_time, the payment is the order's pay method for its whole amount.
 */
public final class Orders {
    private Orders() {
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The status names the app shows (Tools.getOrderStatusByCode and the detail screen). */
    public static String statusName(int status) {
        switch (status) {
            case 10: return "未付款";
            case 11: return "未支付";
            case 12: return "部分支付";
            case 20: return "待取餐";
            case 21: return "等待商家确认";
            case 22: return "待配送";
            case 23: return "待取餐";
            case 25: return "待到店";
            case 200: return "交易成功";
            case 201: return "自动确认";
            case 250: return "部分退款";
            case 260: return "退款完成";
            case 301: return "取消订单";
            default: return "";
        }
    }

    public static int status(JSONObject order) {
        return (int) Store.num(order, "order_status");
    }

    public static void setStatus(JSONObject order, int status) {
        order.put("order_status", status);
        order.put("status_name", statusName(status));
        order.put("updated_date", now());
    }

    /** When the order was placed: order_date, else pay_time. */
    public static String orderDate(JSONObject order) {
        String d = Store.text(order, "order_date");
        return d.isEmpty() ? Store.text(order, "pay_time") : d;
    }

    /** The order is of the session's company and of a store the user may work in. */
    public static boolean visible(Request req, JSONObject order) {
        if (order == null || !Store.text(order, "org_id").equals(req.orgId())) {
            return false;
        }
        for (JSONObject s : Accounts.stores(req.store(), req.userId(), req.orgId())) {
            if (Store.text(s, "wh_id").equals(Store.text(order, "wh_id"))) {
                return true;
            }
        }
        return false;
    }

    /** The visible order whose field has this value, or null. */
    public static JSONObject find(Request req, String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JSONObject o : req.store().all("orders")) {
            if (value.equals(Store.text(o, field)) && visible(req, o)) {
                return o;
            }
        }
        return null;
    }

    public static List<JSONObject> lines(Store store, JSONObject order) {
        return store.where("order_lines", "order_id", Store.text(order, "order_id"));
    }

    public static JSONObject diner(Store store, JSONObject order) {
        String userId = Store.text(order, "user_id");
        return userId.isEmpty() ? null : store.one("diners", "user_id", userId, "org_id", Store.text(order, "org_id"));
    }

    /** A field of the order's diner, else of the order row itself. */
    static String dinerText(Store store, JSONObject order, String field) {
        JSONObject d = diner(store, order);
        String v = d == null ? "" : Store.text(d, field);
        return v.isEmpty() ? Store.text(order, field) : v;
    }

    public static String storeName(Store store, String whId) {
        JSONObject s = store.one("stores", "wh_id", whId);
        return s == null ? "" : Store.text(s, "wh_name");
    }

    public static double refunded(JSONObject order) {
        return Store.num(order, "refund_amount");
    }

    /** What the eater paid and still has: the order amount less its refunds. */
    public static double realPay(JSONObject order) {
        int st = status(order);
        if (st == 10 || st == 11 || st == 301) {
            return 0;
        }
        return Store.round2(Store.num(order, "order_amount") - refunded(order));
    }

    /** The order's amount before discounts: the sum of its lines' original amounts. */
    public static double originalAmount(Store store, JSONObject order) {
        List<JSONObject> lines = lines(store, order);
        if (lines.isEmpty()) {
            return Store.num(order, "order_amount");
        }
        double s = 0;
        for (JSONObject l : lines) {
            s += l.containsKey("original_amount") ? Store.num(l, "original_amount") : Store.num(l, "amount");
        }
        return Store.round2(s);
    }

    /** The order's payments (payments rows, else its pay method for the whole amount). */
    public static JSONArray payments(JSONObject order) {
        JSONArray given = order.getJSONArray("payments");
        if (given != null) {
            return given;
        }
        JSONArray out = new JSONArray();
        int st = status(order);
        if (st == 10 || st == 11 || st == 301) {
            return out;
        }
        JSONObject p = new JSONObject(true);
        p.put("pay_type_name", Store.text(order, "pay_method_name"));
        p.put("wallet_name", Store.text(order, "pay_method_name"));
        p.put("pay_amount", Store.num(order, "order_amount"));
        p.put("pay_date", Store.text(order, "pay_time"));
        p.put("pay_info", Store.text(order, "three_order_no"));
        out.add(p);
        return out;
    }

    /** Adds a refund to a line (or, line null, to the order alone) and moves the status on. */
    public static void refund(Store store, JSONObject order, JSONObject line, double amount, String summary) {
        amount = Store.round2(amount);
        if (amount <= 0) {
            return;
        }
        if (line != null) {
            line.put("refund_amount", Store.round2(Store.num(line, "refund_amount") + amount));
        }
        order.put("refund_amount", Store.round2(refunded(order) + amount));
        setStatus(order, refunded(order) >= Store.num(order, "order_amount") ? 260 : 250);
        JSONObject r = new JSONObject(true);
        r.put("org_id", order.get("org_id"));
        r.put("wh_id", order.get("wh_id"));
        r.put("user_id", order.get("user_id"));
        r.put("order_no", order.get("order_no"));
        r.put("amount", amount);
        r.put("refund_time", now());
        r.put("summary", summary);
        store.insert("order_refunds", "refund_id", r);
    }

    /** What is left to refund on a line. */
    public static double lineLeft(JSONObject line) {
        return Store.round2(Store.num(line, "amount") - Store.num(line, "refund_amount"));
    }

    /**
     * A new finished order for another eater holding copies of the given lines (an appeal's
     * transfer); the lines are refunded on the original order.
     */
    public static JSONObject transfer(Store store, JSONObject order, List<JSONObject> lines, String toUserId, String summary) {
        JSONObject copy = Store.copy(order);
        for (String k : new String[]{"order_id", "payments", "refund_amount", "face_candidates", "warn_lines", "barcode", "take_food_code"}) {
            copy.remove(k);
        }
        copy.put("order_no", Store.text(order, "order_no") + "-" + (store.where("orders", "from_order_no", Store.text(order, "order_no")).size() + 1));
        copy.put("from_order_no", Store.text(order, "order_no"));
        copy.put("user_id", toUserId);
        JSONObject to = store.one("diners", "user_id", toUserId, "org_id", Store.text(order, "org_id"));
        copy.put("user_truename", to == null ? "" : Store.text(to, "user_truename"));
        String t = now();
        copy.put("order_date", t);
        copy.put("pay_time", t);
        double sum = 0;
        for (JSONObject l : lines) {
            sum += lineLeft(l);
        }
        copy.put("order_amount", Store.round2(sum));
        setStatus(copy, 200);
        store.insert("orders", "order_id", copy);
        for (JSONObject l : lines) {
            JSONObject nl = Store.copy(l);
            nl.remove("line_id");
            nl.put("order_id", copy.get("order_id"));
            nl.put("amount", lineLeft(l));
            nl.put("refund_amount", 0);
            store.insert("order_lines", "line_id", nl);
            refund(store, order, l, lineLeft(l), summary);
        }
        return copy;
    }

    // ---- the shapes the screens parse ----

    /** OrderItemJs, one row of the order list. */
    public static JSONObject itemJs(Store store, JSONObject o) {
        List<JSONObject> lines = lines(store, o);
        JSONObject j = new JSONObject(true);
        j.put("order_no", o.get("order_no"));
        j.put("order_date", orderDate(o));
        j.put("order_status", status(o));
        j.put("order_type", (int) Store.num(o, "order_type"));
        j.put("order_type_name", o.get("order_type_name"));
        j.put("pay_method_name", o.get("pay_method_name"));
        j.put("machine_name", o.get("machine_name"));
        j.put("area_store", storeName(store, Store.text(o, "wh_id")));
        j.put("user_truename", dinerText(store, o, "user_truename"));
        j.put("phone_number", dinerText(store, o, "phone_number"));
        j.put("face_url", dinerText(store, o, "face_url"));
        j.put("order_amount", Store.num(o, "order_amount"));
        j.put("line_total", lines.size());
        int qty = 0;
        for (JSONObject l : lines) {
            qty += Math.max(1, (int) Store.num(l, "qty"));
        }
        j.put("item_count", qty);
        j.put("item_name", lines.isEmpty() ? "" : Store.text(lines.get(0), "item_name"));
        j.put("type_of", (int) Store.num(o, "order_type"));
        String warn = warnLines(o);
        j.put("warnOrder", !warn.isEmpty());
        j.put("warnOrderLine", warn);
        return j;
    }

    /** The alarm lines of an order, comma-joined ("" when none). */
    public static String warnLines(JSONObject o) {
        JSONArray w = o.getJSONArray("warn_lines");
        if (w == null || w.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object x : w) {
            sb.append(sb.length() == 0 ? "" : ",").append(x);
        }
        return sb.toString();
    }

    /** OrderDetailJs.OrderInfoBean. */
    public static JSONObject orderInfo(Store store, JSONObject o) {
        JSONObject d = diner(store, o);
        JSONObject j = new JSONObject(true);
        j.put("order_id", o.get("order_id"));
        j.put("order_no", o.get("order_no"));
        j.put("user_id", o.get("user_id"));
        j.put("user_truename", dinerText(store, o, "user_truename"));
        j.put("nickname", dinerText(store, o, "nickname"));
        j.put("phone_number", dinerText(store, o, "phone_number"));
        j.put("face_url", dinerText(store, o, "face_url"));
        j.put("is_member", d != null && Store.num(d, "is_member") == 1 ? "会员" : "非会员");
        j.put("order_amount", Store.num(o, "order_amount"));
        j.put("ori_order_amount", originalAmount(store, o));
        j.put("dis_order_amount", Store.round2(originalAmount(store, o) - Store.num(o, "order_amount")));
        j.put("refund_amount", refunded(o));
        j.put("order_status", status(o));
        j.put("status_name", statusName(status(o)));
        j.put("order_type", (int) Store.num(o, "order_type"));
        j.put("type_name", o.get("order_type_name"));
        // The booking row shows reserve_date and then order_type_name: the meal.
        j.put("order_type_name", o.get("dinner_type_name"));
        j.put("meal_name", o.get("dinner_type_name"));
        j.put("pay_method_id", (int) Store.num(o, "pay_method_id"));
        j.put("pay_method_name", o.get("pay_method_name"));
        j.put("pay_method_of_name", o.get("pay_method_name"));
        j.put("order_date", orderDate(o));
        j.put("pay_time", o.get("pay_time"));
        j.put("paid_date", o.get("pay_time"));
        j.put("success_date", o.get("success_date"));
        j.put("updated_date", o.get("updated_date"));
        j.put("reserve_date", o.get("reserve_date"));
        j.put("take_address_name", o.get("take_address_name"));
        j.put("area_store", storeName(store, Store.text(o, "wh_id")));
        j.put("machine_id", o.get("machine_id"));
        j.put("machine_name", o.get("machine_name"));
        j.put("pic_url", o.get("pic_url"));
        j.put("trays_pic_url", o.get("pic_url"));
        j.put("tray_card_no", o.get("tray_no"));
        j.put("identification_rate", Store.num(o, "identification_rate"));
        j.put("teller_name", o.get("teller_name"));
        j.put("teller_phone", o.get("teller_phone"));
        return j;
    }

    /** OrderDetailJs.LineInfoBean (with the fields of CountErrorLineJs that the line has). */
    public static JSONObject lineInfo(Store store, JSONObject o, JSONObject l) {
        JSONObject j = new JSONObject(true);
        j.put("line_id", l.get("line_id"));
        j.put("item_id", l.get("item_id"));
        j.put("item_name", l.get("item_name"));
        j.put("qty", Math.max(1, (int) Store.num(l, "qty")));
        j.put("unit_price", Store.num(l, "unit_price"));
        j.put("weight", Store.num(l, "weight"));
        j.put("amount", Store.num(l, "amount"));
        j.put("original_amount", l.containsKey("original_amount") ? Store.num(l, "original_amount") : Store.num(l, "amount"));
        j.put("refund_amount", Store.num(l, "refund_amount"));
        j.put("shishou_amount", lineLeft(l));
        j.put("member_amount", Store.num(l, "amount"));
        j.put("discount_info", l.get("preferential"));
        j.put("status_name", statusName(status(o)));
        j.put("order_status", status(o));
        j.put("store_name", storeName(store, Store.text(o, "wh_id")));
        j.put("trays", o.get("tray_no"));
        j.put("face_pic_url", l.get("face_pic_url"));
        j.put("identification_rate", Store.text(l, "identification_rate"));
        j.put("upload_startdate", l.get("upload_startdate"));
        j.put("upload_enddate", l.get("upload_enddate"));
        return j;
    }

    /** OrderDetailJs.PayInfoBean rows. */
    static JSONArray payInfo(JSONObject o) {
        JSONArray out = new JSONArray();
        for (Object x : payments(o)) {
            JSONObject p = (JSONObject) x;
            JSONObject j = new JSONObject(true);
            j.put("pay_method_name", p.get("pay_type_name"));
            j.put("wallet_name", Store.text(p, "wallet_name").isEmpty() ? p.get("pay_type_name") : p.get("wallet_name"));
            j.put("sum", Store.num(p, "pay_amount"));
            out.add(j);
        }
        return out;
    }

    /** OrderDetailJs: order_info, line_info, pay_info, total, apply_times, count_appeal. */
    public static JSONObject detailJs(Store store, JSONObject o) {
        JSONObject j = new JSONObject(true);
        List<JSONObject> lines = lines(store, o);
        JSONArray li = new JSONArray();
        for (JSONObject l : lines) {
            li.add(lineInfo(store, o, l));
        }
        JSONObject info = orderInfo(store, o);
        JSONObject open = OrderAppealArea.openAppeal(store, Store.text(o, "order_no"));
        if (open != null) {
            info.put("apply_time", open.get("created_date"));
            info.put("apply_amount", Store.round2(OrderAppealArea.appealedAmount(store, open)));
            info.put("apply_type", (int) Store.num(open, "appeal_type"));
        }
        j.put("order_info", info);
        j.put("line_info", li);
        j.put("pay_info", payInfo(o));
        j.put("total", lines.size());
        j.put("apply_times", OrderAppealArea.userAppeals(store, o).size());
        j.put("count_appeal", open == null ? 0 : 1);
        j.put("orderPictureUrl", pictures(o));
        return j;
    }

    static JSONArray pictures(JSONObject o) {
        JSONArray p = o.getJSONArray("order_pictures");
        return p == null ? new JSONArray() : p;
    }

    private static JSONObject kv(String key, String value) {
        JSONObject j = new JSONObject(true);
        j.put("key", key);
        j.put("value", value);
        return j;
    }

    private static String money(double v) {
        return String.format("¥%.2f", v);
    }

    /** OrderDetailAllBean, the detail of AllOrderDetailActivity. */
    public static JSONObject allBean(Store store, JSONObject o) {
        int st = status(o);
        JSONObject b = new JSONObject(true);
        JSONObject basic = new JSONObject(true);
        basic.put("order_id", o.get("order_id"));
        basic.put("order_no", o.get("order_no"));
        basic.put("user_id", o.get("user_id"));
        basic.put("store_id", o.get("wh_id"));
        basic.put("store_name", storeName(store, Store.text(o, "wh_id")));
        basic.put("order_type", (int) Store.num(o, "order_type"));
        basic.put("order_type_name", o.get("order_type_name"));
        basic.put("machine_name", o.get("machine_name"));
        basic.put("warnOrder", !warnLines(o).isEmpty());
        basic.put("order_status", st);
        basic.put("order_status_name", statusName(st));
        basic.put("pay_type_name", o.get("pay_method_name"));
        basic.put("order_date", orderDate(o));
        basic.put("pay_date", o.get("pay_time"));
        basic.put("dinner_date", Store.text(o, "reserve_date").isEmpty() ? orderDate(o) : o.get("reserve_date"));
        basic.put("line_number", String.valueOf(lines(store, o).size()));
        basic.put("tray_no", o.get("tray_no"));
        basic.put("order_amount", String.valueOf(Store.num(o, "order_amount")));
        double paid = st == 12 ? Store.num(o, "paid_amount") : realPay(o);
        basic.put("real_pay", String.valueOf(paid));
        basic.put("need2_pay", String.valueOf(Store.round2(Store.num(o, "order_amount") - (st == 12 ? paid : 0))));
        basic.put("pic_url", o.get("pic_url"));
        basic.put("face_pic_url", o.get("pic_url"));
        basic.put("identification_rate", Store.num(o, "identification_rate"));
        basic.put("talbe_name", o.get("table_name"));
        basic.put("bind_type", o.get("bind_type"));
        basic.put("take_food_code", o.get("take_food_code"));
        basic.put("orderPictureUrl", pictures(o));
        b.put("basicInformation", basic);

        JSONObject d = diner(store, o);
        if (d != null) {
            JSONObject u = new JSONObject(true);
            u.put("user_id", d.get("user_id"));
            u.put("user_truename", d.get("user_truename"));
            u.put("phone_number", d.get("phone_number"));
            u.put("origin_data_url", d.get("origin_data_url"));
            u.put("headimg_url", d.get("headimg_url"));
            b.put("userInfo", u);
        }
        JSONArray pay = new JSONArray();
        for (Object x : payments(o)) {
            JSONObject p = (JSONObject) x;
            JSONObject j = new JSONObject(true);
            j.put("pay_type_name", p.get("pay_type_name"));
            j.put("pay_amount", String.format("%.2f", Store.num(p, "pay_amount")));
            j.put("pay_date", p.get("pay_date"));
            j.put("pay_info", p.get("pay_info"));
            j.put("activity", "支付成功");
            j.put("pay_wallet_type", 1);
            pay.add(j);
        }
        b.put("payment", pay);

        JSONArray lines = new JSONArray();
        for (JSONObject l : lines(store, o)) {
            JSONObject j = new JSONObject(true);
            for (String k : new String[]{"line_id", "item_name", "machine_name", "upload_startdate", "upload_enddate",
                    "created_date", "preferential", "combo_name", "face_pic_url"}) {
                j.put(k, l.get(k));
            }
            j.put("qty", Math.max(1, (int) Store.num(l, "qty")));
            j.put("amount", Store.num(l, "amount"));
            j.put("original_amount", l.containsKey("original_amount") ? Store.num(l, "original_amount") : Store.num(l, "amount"));
            j.put("weight", Store.num(l, "weight"));
            j.put("refund_amount", Store.num(l, "refund_amount"));
            j.put("real_pay", String.valueOf(lineLeft(l)));
            j.put("order_type", (int) Store.num(l, "order_type"));
            j.put("is_delayed", (int) Store.num(l, "is_delayed"));
            j.put("is_combo", (int) Store.num(l, "is_combo"));
            j.put("identification_rate", Store.text(l, "identification_rate"));
            j.put("warnOrder", warnLines(o).contains(Store.text(l, "line_id")));
            lines.add(j);
        }
        b.put("lines", lines);

        JSONArray billing = new JSONArray();
        double ori = originalAmount(store, o);
        billing.add(kv("商品金额", money(ori)));
        if (ori > Store.num(o, "order_amount")) {
            billing.add(kv("优惠金额", "-" + money(ori - Store.num(o, "order_amount"))));
        }
        billing.add(kv("订单金额", money(Store.num(o, "order_amount"))));
        if (refunded(o) > 0) {
            billing.add(kv("退款金额", "-" + money(refunded(o))));
        }
        b.put("billingInfos", billing);

        JSONArray shipping = new JSONArray();
        JSONObject ship = o.getJSONObject("shipping");
        if (ship != null) {
            for (String k : ship.keySet()) {
                shipping.add(kv(k, Store.text(ship, k)));
            }
        }
        b.put("shippingInfos", shipping);

        JSONObject appeal = new JSONObject(true);
        JSONObject open = OrderAppealArea.openAppeal(store, Store.text(o, "order_no"));
        appeal.put("appeal_number", store.where("appeals", "order_no", Store.text(o, "order_no")).size());
        appeal.put("appeal_state", open == null ? 0 : 1);
        appeal.put("is_appeal", open == null && OrderAppealArea.appealable(o) ? 1 : 0);
        b.put("appealInfo", appeal);

        if (Store.num(o, "order_type") == 70 || o.containsKey("contact_name") || o.containsKey("contact_phone")) {
            JSONObject box = new JSONObject(true);
            box.put("contact_name", o.get("contact_name"));
            box.put("contact_phone", o.get("contact_phone"));
            b.put("orderDetailBoxVO", box);
        }
        b.put("isCommon", o.getBooleanValue("is_common"));
        b.put("warnOrderLine", warnLines(o));
        return b;
    }

    /** orderqrcode OrderDetailBean, the pick-up (write-off) view of an order. */
    public static JSONObject qrBean(Store store, JSONObject o) {
        JSONObject j = new JSONObject(true);
        j.put("order_type", (int) Store.num(o, "order_type"));
        j.put("user_id", o.get("user_id"));
        j.put("username", dinerText(store, o, "user_truename"));
        j.put("userphone", dinerText(store, o, "phone_number"));
        j.put("order_date", orderDate(o));
        j.put("reserve_date", Store.text(o, "reserve_date").isEmpty() ? orderDate(o) : o.get("reserve_date"));
        j.put("reserve_dinner_type", (int) Store.num(o, "dinner_type"));
        j.put("reserve_dinner_name", o.get("dinner_type_name"));
        j.put("order_status", status(o));
        j.put("order_amount", Store.num(o, "order_amount"));
        j.put("dis_order_amount", Store.round2(originalAmount(store, o) - Store.num(o, "order_amount")));
        j.put("success_date", o.get("success_date"));
        j.put("take_address_name", Store.text(o, "take_address_name").isEmpty()
                ? storeName(store, Store.text(o, "wh_id")) : o.get("take_address_name"));
        JSONArray details = new JSONArray();
        for (JSONObject l : lines(store, o)) {
            JSONObject d = new JSONObject(true);
            d.put("item_id", l.get("item_id"));
            d.put("item_name", l.get("item_name"));
            d.put("qty", Math.max(1, (int) Store.num(l, "qty")));
            d.put("amount", Store.num(l, "amount"));
            d.put("original_amount", l.containsKey("original_amount") ? Store.num(l, "original_amount") : Store.num(l, "amount"));
            d.put("refund_amount", Store.num(l, "refund_amount"));
            details.add(d);
        }
        j.put("details", details);
        return j;
    }

    /** The distinct values of a field, with the name field beside, in first-seen order. */
    static List<String[]> distinct(List<JSONObject> rows, String idField, String nameField) {
        List<String[]> out = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (JSONObject r : rows) {
            String id = Store.text(r, idField);
            if (!id.isEmpty() && seen.add(id)) {
                out.add(new String[]{id, Store.text(r, nameField)});
            }
        }
        return out;
    }
}
