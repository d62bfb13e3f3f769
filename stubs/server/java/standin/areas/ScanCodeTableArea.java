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
 * The old scan-code table screens (activitys/sweepcode, which nothing opens):
 * /mapp/scancode/table/* and /mapp/scancode/order/*, over the same tables and orders as
 * TableOrderArea (see Tables). Seed: tables.json.
 */
public class ScanCodeTableArea implements Area {

    @Override
    public void register(Routes r) {
        r.on("/mapp/scancode/table/summary", this::summary);
        r.on("/mapp/scancode/table/regions", Tables::regionRows);
        r.on("/mapp/scancode/table/list", this::list);
        r.on("/mapp/scancode/table/emptyTable", this::emptyTable);
        r.on("/mapp/scancode/order/list", this::orders);
        r.on("/mapp/scancode/order/detail", this::detail);
    }

    /** /mapp/scancode/table/summary (storeId): opened_table, empty_table, urgeing_order, calling_service. */
    private Reply summary(Request req) {
        int opened = 0;
        int empty = 0;
        int urging = 0;
        int calling = 0;
        for (JSONObject t : Tables.tables(req, req.whId())) {
            JSONObject s = Tables.status(req.store(), t);
            empty += s.getIntValue("empty");
            opened += 1 - s.getIntValue("empty");
            urging += s.getIntValue("urgeing");
            calling += s.getIntValue("callservice");
        }
        JSONObject data = new JSONObject(true);
        data.put("opened_table", opened);
        data.put("empty_table", empty);
        data.put("urgeing_order", urging);
        data.put("calling_service", calling);
        return Reply.ok(data);
    }

    /** /mapp/scancode/table/list (storeId, regionId "" = all): rows TableStatusJs. */
    private Reply list(Request req) {
        String region = req.param("regionId");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : Tables.tables(req, req.whId())) {
            if (!region.isEmpty() && !region.equals(Store.text(t, "region_id"))) {
                continue;
            }
            JSONObject s = Tables.status(req.store(), t);
            double sum = 0;
            for (JSONObject o : Tables.openOrders(req.store(), Store.text(t, "table_id"))) {
                sum += Store.num(o, "order_amount") - Orders.refunded(o);
            }
            JSONObject o = new JSONObject(true);
            o.put("region_id", t.get("region_id"));
            o.put("table_id", t.get("table_id"));
            o.put("table_number", t.get("table_number"));
            o.put("table_status", Tables.bits(s));
            o.put("seats", (int) Store.num(t, "seats"));
            o.put("sum", (int) Math.round(sum));
            o.put("urge_count", (int) Store.num(t, "urge_count"));
            o.put("wh_id", t.get("wh_id"));
            o.put("num_of_meal", (int) Store.num(t, "num_of_meal"));
            o.put("open_date", Store.text(t, "open_date"));
            o.put("isOpened", 1 - s.getIntValue("empty"));
            o.put("isCallingService", s.getIntValue("callservice"));
            o.put("isUrgingOrder", s.getIntValue("urgeing"));
            o.put("isEmpty", s.getIntValue("empty"));
            out.add(o);
        }
        return Reply.ok().rows(out);
    }

    /** /mapp/scancode/table/emptyTable (tableId). */
    private Reply emptyTable(Request req) {
        JSONObject t = Tables.table(req, req.param("tableId"));
        if (t == null) {
            return Reply.fail("桌台不存在");
        }
        Tables.clear(req.store(), t);
        return Reply.ok();
    }

    private static boolean done(JSONObject o) {
        int st = Orders.status(o);
        return Store.num(o, "is_empty_table") != 1 || st == 200 || st == 260 || st == 301;
    }

    /**
     * /mapp/scancode/order/list (storeId, queryDate, queryStr {limit, page, query: [{fieldName
     * table_id / isOrderDone, fieldValue}]}): rows TableOrderItemJs, newest first; data the day's
     * total_count, orderdone_count, active_count.
     */
    private Reply orders(Request req) {
        JSONObject query = Dishes.parse(req.param("queryStr"));
        if (query == null) {
            query = new JSONObject();
        }
        String tableId = "";
        String doneFilter = "";
        JSONArray conditions = query.getJSONArray("query");
        for (Object x : conditions == null ? new JSONArray() : conditions) {
            JSONObject c = (JSONObject) x;
            if ("table_id".equals(c.getString("fieldName"))) {
                tableId = Store.text(c, "fieldValue");
            } else if ("isOrderDone".equals(c.getString("fieldName"))) {
                doneFilter = Store.text(c, "fieldValue");
            }
        }
        String day = req.param("queryDate");
        List<JSONObject> ofDay = new ArrayList<>();
        for (JSONObject o : req.store().where("orders", "org_id", req.orgId(), "wh_id", req.whId(), "order_type", Tables.TYPE, "table_id", tableId)) {
            if (day.isEmpty() || Orders.orderDate(o).startsWith(day)) {
                ofDay.add(o);
            }
        }
        ofDay.sort(Comparator.comparing(Orders::orderDate).reversed());
        int doneCount = Store.count(ofDay, ScanCodeTableArea::done);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : ofDay) {
            if (!doneFilter.isEmpty() && (done(o) ? "1" : "0").equals(doneFilter) == false) {
                continue;
            }
            int count = 0;
            for (JSONObject l : Tables.lines(req.store(), o)) {
                count += Store.text(l, "item_id").isEmpty() ? 0 : Tables.left(l);
            }
            JSONObject r = new JSONObject(true);
            r.put("order_no", o.get("order_no"));
            r.put("order_date", Orders.orderDate(o));
            r.put("order_type", Tables.TYPE);
            r.put("order_status", Orders.status(o));
            r.put("table_number", o.get("table_number"));
            r.put("product_name", Tables.summary(req.store(), o));
            r.put("product_count", String.valueOf(count));
            r.put("table_id", o.get("table_id"));
            r.put("isOrderDone", done(o) ? 1 : 0);
            rows.add(r);
        }
        JSONObject data = new JSONObject(true);
        data.put("total_count", ofDay.size());
        data.put("orderdone_count", doneCount);
        data.put("active_count", ofDay.size() - doneCount);
        int limit = query.getIntValue("limit");
        int page = query.getIntValue("page");
        return Reply.ok(data).page(rows, page <= 0 ? 1 : page, limit);
    }

    /** /mapp/scancode/order/detail (orderNo): TableOrderJs {orderInfo, orderProductInfo, userInfo}. */
    private Reply detail(Request req) {
        JSONObject o = Tables.order(req, req.param("orderNo"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        Store store = req.store();
        JSONObject info = new JSONObject(true);
        double original = 0;
        JSONArray products = new JSONArray();
        for (JSONObject l : Tables.lines(store, o)) {
            double lineOriginal = Store.num(l, "qty") * Store.num(l, "unit_price");
            original += lineOriginal;
            JSONObject p = new JSONObject(true);
            p.put("line_id", l.get("line_id"));
            p.put("product_id", Store.text(l, "item_id"));
            p.put("product_name", l.get("item_name"));
            p.put("item_name", l.get("item_name"));
            p.put("qty", Tables.left(l));
            p.put("original_amount", Store.round2(lineOriginal));
            p.put("discount_amount", 0);
            p.put("member_amount", Store.round2(Tables.left(l) * Store.num(l, "member_price")));
            p.put("amount", Store.round2(Tables.left(l) * Store.num(l, "unit_price")));
            p.put("refund_description", Store.num(l, "refund_qty") > 0 ? "已退" + (int) Store.num(l, "refund_qty") + "份" : "");
            p.put("progress", Store.num(l, "progress") >= 1 ? 3 : 0);
            p.put("progress_name", Store.num(l, "progress") >= 1 ? "已上菜" : "待上菜");
            p.put("created_date", l.get("created_date"));
            p.put("time_consume", Tables.minutesSince(Store.text(l, "created_date")) + "分钟");
            products.add(p);
        }
        JSONArray paymentList = new JSONArray();
        for (Object x : Tables.payments(o)) {
            JSONObject pay = (JSONObject) x;
            JSONObject pb = new JSONObject(true);
            pb.put("pay_wallet_name", pay.get("pay_type_name"));
            pb.put("paid_amount", Store.num(pay, "pay_amount"));
            paymentList.add(pb);
        }
        info.put("pay_amount", Orders.realPay(o));
        info.put("paymentList", paymentList);
        info.put("total_price", Store.round2(original));
        info.put("pay_method_name", Store.text(o, "pay_method_name"));
        info.put("paid_date", Store.text(o, "pay_time"));
        info.put("reduce", Store.num(o, "preferential"));
        info.put("order_no", o.get("order_no"));
        info.put("order_date", Orders.orderDate(o));
        info.put("order_type", Tables.TYPE);
        info.put("table_number", o.get("table_number"));
        JSONObject t = Tables.table(req, Store.text(o, "table_id"));
        JSONObject region = t == null ? null : store.one("table_regions", "region_id", Store.text(t, "region_id"));
        info.put("region_name", Dishes.text(region, "region_name"));
        info.put("num_of_meal", t == null ? 0 : (int) Store.num(t, "num_of_meal"));
        info.put("serial_no", o.get("order_no"));
        info.put("time_consume", Tables.minutesSince(Orders.orderDate(o)) + "分钟");
        info.put("order_status", Orders.status(o));
        info.put("urge_count", t == null ? 0 : (int) Store.num(t, "urge_count"));
        JSONObject diner = Orders.diner(store, o);
        JSONObject user = new JSONObject(true);
        user.put("user_name", diner == null ? Store.text(o, "user_truename") : diner.get("user_truename"));
        user.put("user_id", o.get("user_id"));
        user.put("phone_number", diner == null ? "" : diner.get("phone_number"));
        user.put("avatar", diner == null ? "" : Store.text(diner, "headimg_url"));
        user.put("isTakeOutOrder", 0);
        JSONObject data = new JSONObject(true);
        data.put("orderInfo", info);
        data.put("orderProductInfo", products);
        data.put("userInfo", user);
        return Reply.ok(data);
    }
}
