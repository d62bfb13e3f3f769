package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Store;

/**
 * Scan-code table ordering (tables, pay, serve, refund) and the shift handover,
 * /mapp/codeorder/*. The data is described in Tables; seed: tables.json.
 */
public class TableOrderArea implements Area {
    private static final String P = "/mapp/codeorder/";

    @Override
    public void register(Routes r) {
        r.on(P + "getTableStatus", this::statusCounts);
        r.on(P + "getRegionListByWh", Tables::regionRows);
        r.on(P + "getTables", this::tables);
        r.on(P + "emptyTable", this::emptyTable);
        r.on(P + "getOrderDetail", this::detail);
        r.on(P + "refunOrder", this::refundOrder);
        r.on(P + "refunLine", this::refundLines);
        r.on(P + "goPay", this::goPay);
        r.on(P + "cashPay", req -> pay(req, 4));
        r.on(P + "scanPay", req -> pay(req, 0));
        r.on(P + "searchUser", this::searchUser);
        r.on(P + "updateMealNumber", this::updateMealNumber);
        r.on(P + "Serving", req -> serve(req, true));
        r.on(P + "undoServing", req -> serve(req, false));
        r.on(P + "getServingList", this::servingDishes);
        r.on(P + "getServingListTable", this::servingTables);
        r.on(P + "getOrderServingList", this::orderServing);
        r.on(P + "getOrderList", this::orderList);
        r.on(P + "dailySettlement", this::dailySettlement);
        r.on(P + "dailySettlementDetail", this::dailySettlementDetail);
    }

    private static String money(double v) {
        return String.format("%.2f", Store.round2(v));
    }

    // ---- tables ----

    /** /mapp/codeorder/getTableStatus (wh_id): TableStatusNumBean, the store's tables counted by state. */
    private Reply statusCounts(Request req) {
        List<JSONObject> tables = Tables.tables(req, req.whId());
        int[] n = new int[5];
        for (JSONObject t : tables) {
            JSONObject s = Tables.status(req.store(), t);
            n[0] += s.getIntValue("empty");
            n[1] += s.getIntValue("callservice");
            n[2] += s.getIntValue("ordering");
            n[3] += s.getIntValue("waiting");
            n[4] += s.getIntValue("urgeing");
        }
        JSONObject data = new JSONObject(true);
        data.put("total_count", tables.size());
        data.put("empty", n[0]);
        data.put("callservice", n[1]);
        data.put("ordering", n[2]);
        data.put("waiting", n[3]);
        data.put("urgeing", n[4]);
        return Reply.ok(data);
    }

    /**
     * /mapp/codeorder/getTables (wh_id, table_number: part of the number, regions: region ids,
     * table_status_bit: 1 empty 2 calling 4 ordering 8 waiting 16 dining 32 urging, -1 all): rows
     * TableBean.
     */
    private Reply tables(Request req) {
        String number = req.param("table_number");
        List<String> regions = new ArrayList<>();
        for (String s : req.param("regions").split(",")) {
            if (!s.trim().isEmpty()) {
                regions.add(s.trim());
            }
        }
        int bit = req.intParam("table_status_bit", -1);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : Tables.tables(req, req.whId())) {
            if (!number.isEmpty() && !Store.text(t, "table_number").contains(number)) {
                continue;
            }
            if (!regions.isEmpty() && !regions.contains(Store.text(t, "region_id"))) {
                continue;
            }
            JSONObject status = Tables.status(req.store(), t);
            if (bit > 0 && (Tables.bits(status) & bit) == 0) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.put("table_id", t.get("table_id"));
            o.put("table_number", t.get("table_number"));
            o.put("seats", (int) Store.num(t, "seats"));
            o.put("num_of_meal", (int) Store.num(t, "num_of_meal"));
            o.put("orders", Tables.ordersSummary(req.store(), Tables.openOrders(req.store(), Store.text(t, "table_id"))));
            o.put("tableStatus", status);
            out.add(o);
        }
        return Reply.ok().rows(out);
    }

    /** /mapp/codeorder/emptyTable (table_id, or order_no: that order's table): the table is cleared. */
    private Reply emptyTable(Request req) {
        JSONObject table = Tables.table(req, req.param("table_id"));
        if (table == null && !req.param("order_no").isEmpty()) {
            JSONObject o = Tables.order(req, req.param("order_no"));
            if (o != null && Store.num(o, "is_empty_table") != 1) {
                return Reply.fail("该桌台已清桌");
            }
            table = o == null ? null : Tables.table(req, Store.text(o, "table_id"));
        }
        if (table == null) {
            return Reply.fail("桌台不存在");
        }
        Tables.clear(req.store(), table);
        return Reply.ok();
    }

    // ---- an order ----

    /** /mapp/codeorder/getOrderDetail (order_no): TableOrderDetailBean. */
    private Reply detail(Request req) {
        JSONObject o = Tables.order(req, req.param("order_no"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        Store store = req.store();
        JSONObject d = new JSONObject(true);
        d.put("order_id", o.get("order_id"));
        d.put("order_no", o.get("order_no"));
        d.put("type_name", Store.text(o, "order_type_name"));
        d.put("pay_time", Store.text(o, "pay_time"));
        d.put("order_date", Orders.orderDate(o));
        d.put("order_status", Orders.status(o));
        d.put("preferential", Store.num(o, "preferential"));
        d.put("wh_name", Orders.storeName(store, Store.text(o, "wh_id")));
        JSONArray payments = Tables.payments(o);
        List<String> methods = new ArrayList<>();
        JSONArray payment = new JSONArray();
        for (Object x : payments) {
            JSONObject p = (JSONObject) x;
            methods.add(Store.text(p, "pay_type_name"));
            JSONObject pb = new JSONObject(true);
            pb.put("pay_method_id", (int) Store.num(p, "pay_method_id"));
            pb.put("payment_type_name", p.get("pay_type_name"));
            pb.put("amount", Store.num(p, "pay_amount"));
            payment.add(pb);
        }
        d.put("payment_type", String.join("、", methods));
        JSONObject diner = Orders.diner(store, o);
        d.put("origin_data_url", diner == null ? "" : Store.text(diner, "origin_data_url"));
        d.put("user_truename", diner == null ? Store.text(o, "user_truename") : diner.get("user_truename"));
        d.put("phone_number", diner == null ? "" : diner.get("phone_number"));
        JSONArray lines = new JSONArray();
        int skus = 0;
        double original = 0;
        for (JSONObject l : Tables.lines(store, o)) {
            lines.add(Tables.lineBean(o, l));
            skus += Store.text(l, "item_id").isEmpty() ? 0 : 1;
            original += Store.num(l, "qty") * Store.num(l, "unit_price");
        }
        d.put("sku_count", skus);
        d.put("order_amount", Store.round2(Store.num(o, "order_amount") - Orders.refunded(o)));
        d.put("original_amount", Store.round2(original));
        d.put("is_empty_table", (int) Store.num(o, "is_empty_table"));
        d.put("table_number", o.get("table_number"));
        d.put("payment", payment);
        d.put("lines", lines);
        return Reply.ok(d);
    }

    /** The order's pay method (1-4) for money going back: cash when asked, else how it was paid. */
    private static int backMethod(Request req, JSONObject o) {
        if ("1".equals(req.param("is_cash"))) {
            return 4;
        }
        JSONArray p = Tables.payments(o);
        return p.isEmpty() ? (int) Store.num(o, "pay_method_id") : (int) Store.num(p.getJSONObject(0), "pay_method_id");
    }

    /** What one portion of a line was paid: its price less the order's discount share. */
    private static double paidPerPortion(Store store, JSONObject o, JSONObject l) {
        double original = 0;
        for (JSONObject x : Tables.lines(store, o)) {
            original += Store.num(x, "qty") * Store.num(x, "unit_price");
        }
        double ratio = original <= 0 ? 1 : Store.num(o, "order_amount") / original;
        return Store.num(l, "unit_price") * ratio;
    }

    /**
     * /mapp/codeorder/refunOrder (order_no, is_cash 1 cash / 0 as paid / absent): an unpaid order is
     * cancelled; a paid one gets back what is left of it. The message tells the amount.
     */
    private Reply refundOrder(Request req) {
        JSONObject o = Tables.order(req, req.param("order_no"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        int st = Orders.status(o);
        if (st == 260 || st == 301) {
            return Reply.fail("该订单已退款");
        }
        if (st == 10) {
            Orders.setStatus(o, 301);
            return Reply.ok().message("订单已取消，未产生退款");
        }
        double left = Store.round2(Store.num(o, "order_amount") - Orders.refunded(o));
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject l : Tables.lines(req.store(), o)) {
            if (Tables.left(l) > 0) {
                lines.add(l);
            }
        }
        double given = 0;
        for (int i = 0; i < lines.size(); i++) {
            JSONObject l = lines.get(i);
            double amount = i == lines.size() - 1 ? Store.round2(left - given)
                    : Store.round2(Tables.left(l) * paidPerPortion(req.store(), o, l));
            l.put("refund_qty", (int) Store.num(l, "qty"));
            Orders.refund(req.store(), o, l, amount, "退单");
            given += amount;
        }
        if (lines.isEmpty()) {
            Orders.refund(req.store(), o, null, left, "退单");
        }
        Tables.flow(req, o, backMethod(req, o), "out", left);
        return Reply.ok().message("退款金额：" + money(left) + "元");
    }

    /**
     * /mapp/codeorder/refunLine (JSON {line_id: portions, ..., is_cash}): returns dishes. A paid
     * order gets their price back (less its discount share); an unpaid one just costs less. The
     * message is the amount paid back.
     */
    private Reply refundLines(Request req) {
        JSONObject body = req.json();
        Store store = req.store();
        JSONObject order = null;
        Map<JSONObject, Integer> picked = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : body.entrySet()) {
            if ("is_cash".equals(e.getKey())) {
                continue;
            }
            JSONObject l = store.one("order_lines", "line_id", e.getKey());
            JSONObject o = l == null ? null : Tables.order(req, Store.text(l, "order_id"));
            if (o == null) {
                return Reply.fail("菜品不存在");
            }
            if (order != null && order != o) {
                return Reply.fail("只能退同一订单的菜品");
            }
            order = o;
            int qty = Devices.intOf(String.valueOf(e.getValue()), 0);
            if (qty <= 0) {
                continue;
            }
            if (qty > Tables.left(l)) {
                return Reply.fail(Store.text(l, "item_name") + "退菜数量超出可退数量");
            }
            picked.put(l, qty);
        }
        if (order == null || picked.isEmpty()) {
            return Reply.fail("请添加退菜菜品！");
        }
        int st = Orders.status(order);
        if (st == 260 || st == 301) {
            return Reply.fail("该订单无法退菜");
        }
        double back = 0;
        for (Map.Entry<JSONObject, Integer> e : picked.entrySet()) {
            JSONObject l = e.getKey();
            double amount = st == 10 ? 0 : Store.round2(e.getValue() * paidPerPortion(store, order, l));
            l.put("refund_qty", (int) Store.num(l, "refund_qty") + e.getValue());
            if (amount > 0) {
                Orders.refund(store, order, l, amount, "退菜");
                back += amount;
            }
        }
        if (st == 10) {
            double total = Tables.linesTotal(store, order, false);
            order.put("order_amount", total);
            if (total <= 0) {
                Orders.setStatus(order, 301);
            }
        } else {
            Tables.flow(req, order, backMethod(req, order), "out", back);
            Tables.afterServing(store, order);
        }
        return Reply.ok().message(money(back));
    }

    // ---- paying ----

    /**
     * /mapp/codeorder/goPay (order_no, else tabele_id — the app's spelling): PayMentMessageBean for
     * that order, or for every order on the table: amounts at sale and member price, what was taken
     * and what is still to take (uncollected_order_no lists the unpaid orders).
     */
    private Reply goPay(Request req) {
        List<JSONObject> orders = new ArrayList<>();
        if (!req.param("order_no").isEmpty()) {
            JSONObject o = Tables.order(req, req.param("order_no"));
            if (o == null) {
                return Reply.fail("订单不存在");
            }
            orders.add(o);
        } else {
            JSONObject t = Tables.table(req, req.param("tabele_id", "table_id"));
            if (t == null) {
                return Reply.fail("桌台不存在");
            }
            orders.addAll(Tables.openOrders(req.store(), Store.text(t, "table_id")));
        }
        Store store = req.store();
        double original = 0;
        double member = 0;
        double received = 0;
        double unOriginal = 0;
        double unMember = 0;
        List<JSONObject> unpaid = new ArrayList<>();
        for (JSONObject o : orders) {
            double so = Tables.linesTotal(store, o, false);
            double sm = Tables.linesTotal(store, o, true);
            original += so;
            member += sm;
            if (Tables.unpaid(o)) {
                unOriginal += so;
                unMember += sm;
                unpaid.add(o);
            } else if (Orders.status(o) != 301) {
                received += Orders.realPay(o);
            }
        }
        if (unpaid.isEmpty()) {
            return Reply.fail("没有待支付的订单");
        }
        JSONObject diner = Orders.diner(store, unpaid.get(0));
        JSONObject d = new JSONObject(true);
        d.put("uncollected_order_no", Tables.orderNos(unpaid));
        d.put("phone_number", diner == null ? "" : diner.get("phone_number"));
        d.put("user_truename", diner == null ? "" : diner.get("user_truename"));
        d.put("user_id", diner == null ? "" : diner.get("user_id"));
        d.put("original_amount", Store.round2(original));
        d.put("member_amount", Store.round2(member));
        d.put("received_amount", Store.round2(received));
        d.put("uncollected_original", Store.round2(unOriginal));
        d.put("uncollected_member", Store.round2(unMember));
        return Reply.ok(d);
    }

    /** The pay method of a payment code: WeChat codes start 10-15, Alipay ones 25-30; 0 = not one. */
    private static int codeMethod(String code) {
        if (!code.matches("\\d{16,24}")) {
            return 0;
        }
        int head = Integer.parseInt(code.substring(0, 2));
        if (head >= 10 && head <= 15) {
            return 1;
        }
        if (head >= 25 && head <= 30) {
            return 2;
        }
        return 0;
    }

    /**
     * /mapp/codeorder/cashPay and scanPay (order_no: one or several, order_amount: what is taken,
     * original_amount, pay_user: the member, auth_code for scanPay): the unpaid orders are paid, the
     * amount shared out by what each came to (the rest is their discount); they then wait for
     * their dishes (20) or are done (200).
     */
    private Reply pay(Request req, int method) {
        if (method == 0) {
            method = codeMethod(req.param("auth_code"));
            if (method == 0) {
                return Reply.fail("无效的付款码");
            }
        }
        List<JSONObject> orders = new ArrayList<>();
        for (String no : req.param("order_no").split(",")) {
            if (no.trim().isEmpty()) {
                continue;
            }
            JSONObject o = Tables.order(req, no.trim());
            if (o == null) {
                return Reply.fail("订单不存在");
            }
            if (!Tables.unpaid(o)) {
                return Reply.fail("订单" + Store.text(o, "order_no") + "已支付");
            }
            orders.add(o);
        }
        if (orders.isEmpty()) {
            return Reply.fail("订单不存在");
        }
        double paid = Store.round2(Dishes.num(req.param("order_amount")));
        Store store = req.store();
        double due = 0;
        for (JSONObject o : orders) {
            due += Tables.linesTotal(store, o, false);
        }
        due = Store.round2(due);
        if (paid <= 0) {
            return Reply.fail("支付金额不能为0");
        }
        if (paid > due) {
            return Reply.fail("支付金额不能大于应收金额");
        }
        String payUser = req.param("pay_user");
        if (!payUser.isEmpty() && store.one("diners", "user_id", payUser, "org_id", req.orgId()) == null) {
            return Reply.fail("会员不存在");
        }
        String now = Devices.now();
        double given = 0;
        for (int i = 0; i < orders.size(); i++) {
            JSONObject o = orders.get(i);
            double original = Tables.linesTotal(store, o, false);
            double share = i == orders.size() - 1 ? Store.round2(paid - given) : Store.round2(paid * original / due);
            given += share;
            o.put("original_amount", original);
            o.put("order_amount", share);
            o.put("preferential", Store.round2(original - share));
            o.put("pay_time", now);
            o.put("pay_method_id", method);
            o.put("pay_method_name", Tables.methodName(method));
            if (!payUser.isEmpty()) {
                o.put("user_id", payUser);
                o.put("user_truename", Store.text(store.one("diners", "user_id", payUser, "org_id", req.orgId()), "user_truename"));
            }
            JSONArray payments = new JSONArray();
            JSONObject p = new JSONObject(true);
            p.put("pay_method_id", method);
            p.put("pay_type_name", Tables.methodName(method));
            p.put("wallet_name", Tables.methodName(method));
            p.put("pay_amount", share);
            p.put("pay_date", now);
            payments.add(p);
            o.put("payments", payments);
            Orders.setStatus(o, Tables.hasUnserved(store, o) ? 20 : 200);
            Tables.flow(req, o, method, "in", share);
        }
        return Reply.ok().message("支付成功");
    }

    /** /mapp/codeorder/searchUser (key_word: a mobile number): rows MemberUser, the company's diners with it. */
    private Reply searchUser(Request req) {
        String key = req.param("key_word").trim();
        if (key.isEmpty()) {
            return Reply.fail("请输入会员手机号");
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : req.store().where("diners", "org_id", req.orgId())) {
            if (Store.text(d, "phone_number").equals(key)) {
                JSONObject o = new JSONObject(true);
                o.put("user_id", d.get("user_id"));
                o.put("user_truename", d.get("user_truename"));
                o.put("phone_number", d.get("phone_number"));
                out.add(o);
            }
        }
        return Reply.ok().rows(out);
    }

    /**
     * /mapp/codeorder/updateMealNumber (table_id, meal_number): the diners seated. Where the store
     * charges a seat fee and the table has orders, the seats not yet charged are added to its
     * unpaid order (or a new one); data ChangePopeleBean {is_pay, order_no} tells whether money is
     * now due.
     */
    private Reply updateMealNumber(Request req) {
        JSONObject t = Tables.table(req, req.param("table_id"));
        if (t == null) {
            return Reply.fail("桌台不存在");
        }
        int n = req.intParam("meal_number", 0);
        if (n <= 0) {
            return Reply.fail("就餐人数不能为0");
        }
        Store store = req.store();
        t.put("num_of_meal", n);
        double fee = Store.num(Tables.settings(store, Store.text(t, "wh_id")), "seat_fee");
        List<JSONObject> orders = Tables.openOrders(store, Store.text(t, "table_id"));
        if (fee > 0 && !orders.isEmpty()) {
            int charged = 0;
            JSONObject unpaid = null;
            JSONObject unpaidSeat = null;
            for (JSONObject o : orders) {
                for (JSONObject l : Tables.lines(store, o)) {
                    if (l.getBooleanValue("seat_fee")) {
                        charged += Tables.left(l);
                        if (Tables.unpaid(o)) {
                            unpaidSeat = l;
                        }
                    }
                }
                if (Tables.unpaid(o) && unpaid == null) {
                    unpaid = o;
                }
            }
            int diff = n - charged;
            if (diff < 0 && unpaidSeat != null) {
                int drop = Math.min(-diff, Tables.left(unpaidSeat));
                unpaidSeat.put("qty", (int) Store.num(unpaidSeat, "qty") - drop);
                unpaidSeat.put("amount", Store.round2(Tables.left(unpaidSeat) * fee));
                JSONObject o = Tables.order(req, Store.text(unpaidSeat, "order_id"));
                o.put("order_amount", Tables.linesTotal(store, o, false));
            } else if (diff > 0) {
                if (unpaid == null) {
                    JSONObject first = orders.get(0);
                    unpaid = new JSONObject(true);
                    for (String k : new String[]{"org_id", "wh_id", "user_id", "user_truename", "order_type", "order_type_name",
                            "table_id", "table_number", "dinner_type", "dinner_type_name"}) {
                        unpaid.put(k, first.get(k));
                    }
                    unpaid.put("order_date", Devices.now());
                    unpaid.put("created_at", Devices.now());
                    unpaid.put("is_empty_table", 1);
                    unpaid.put("refund_amount", 0);
                    unpaid.put("pay_time", "");
                    Orders.setStatus(unpaid, 10);
                    store.insert("orders", "order_id", unpaid);
                    unpaid.put("order_no", "NO" + unpaid.get("order_id"));
                }
                JSONObject seat = null;
                for (JSONObject l : Tables.lines(store, unpaid)) {
                    if (l.getBooleanValue("seat_fee")) {
                        seat = l;
                    }
                }
                if (seat == null) {
                    seat = new JSONObject(true);
                    seat.put("order_id", unpaid.get("order_id"));
                    seat.put("item_id", "");
                    seat.put("item_name", "餐位费");
                    seat.put("qty", 0);
                    seat.put("unit_price", fee);
                    seat.put("member_price", fee);
                    seat.put("progress", 1);
                    seat.put("refund_qty", 0);
                    seat.put("order_type", Tables.TYPE);
                    seat.put("seat_fee", true);
                    seat.put("created_date", Devices.now());
                    store.insert("order_lines", "line_id", seat);
                }
                seat.put("qty", (int) Store.num(seat, "qty") + diff);
                seat.put("amount", Store.round2(Tables.left(seat) * fee));
                seat.put("original_amount", seat.get("amount"));
                unpaid.put("order_amount", Tables.linesTotal(store, unpaid, false));
            }
        }
        JSONObject data = new JSONObject(true);
        JSONObject due = null;
        for (JSONObject o : Tables.openOrders(store, Store.text(t, "table_id"))) {
            if (due == null && Tables.unpaid(o) && Store.num(o, "order_amount") > 0) {
                due = o;
            }
        }
        data.put("is_pay", due == null ? 0 : 1);
        data.put("order_no", due == null ? "" : due.get("order_no"));
        return Reply.ok(data).message("修改成功，当前就餐人数" + n + "人");
    }

    // ---- serving ----

    /**
     * /mapp/codeorder/Serving and undoServing (lines: line ids): the dishes are served (progress 1)
     * or taken back to waiting (0); a paid order is done once all its dishes are served.
     */
    private Reply serve(Request req, boolean served) {
        Store store = req.store();
        List<JSONObject> lines = new ArrayList<>();
        for (String id : req.param("lines").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JSONObject l = store.one("order_lines", "line_id", id.trim());
            JSONObject o = l == null ? null : Tables.order(req, Store.text(l, "order_id"));
            if (o == null) {
                return Reply.fail("菜品不存在");
            }
            if (served && !Tables.unserved(l)) {
                return Reply.fail(Store.text(l, "item_name") + "已上菜");
            }
            if (!served && Store.num(l, "progress") < 1) {
                return Reply.fail(Store.text(l, "item_name") + "尚未上菜");
            }
            lines.add(l);
        }
        if (lines.isEmpty()) {
            return Reply.fail("请选择需要操作的菜品！");
        }
        for (JSONObject l : lines) {
            l.put("progress", served ? 1 : 0);
            l.put("served_date", served ? Devices.now() : "");
            Tables.afterServing(store, Tables.order(req, Store.text(l, "order_id")));
        }
        return Reply.ok();
    }

    /** The store's lines still to serve, on orders at their tables, oldest first. */
    private static List<Object[]> waitingLines(Request req) {
        List<Object[]> out = new ArrayList<>();
        for (JSONObject t : Tables.tables(req, req.whId())) {
            for (JSONObject o : Tables.openOrders(req.store(), Store.text(t, "table_id"))) {
                int st = Orders.status(o);
                if (st == 260 || st == 301) {
                    continue;
                }
                for (JSONObject l : Tables.lines(req.store(), o)) {
                    if (Tables.unserved(l) && !Store.text(l, "item_id").isEmpty()) {
                        out.add(new Object[]{t, o, l});
                    }
                }
            }
        }
        out.sort(Comparator.comparing(x -> Orders.orderDate((JSONObject) x[1])));
        return out;
    }

    /** /mapp/codeorder/getServingList (wh_id): rows ServeDishBean, each dish still to serve with its portions. */
    private Reply servingDishes(Request req) {
        Map<String, JSONObject> byItem = new LinkedHashMap<>();
        for (Object[] x : waitingLines(req)) {
            JSONObject l = (JSONObject) x[2];
            JSONObject d = byItem.computeIfAbsent(Store.text(l, "item_id"), k -> {
                JSONObject o = new JSONObject(true);
                o.put("item_id", k);
                o.put("item_name", l.get("item_name"));
                o.put("qty", 0);
                return o;
            });
            d.put("qty", d.getIntValue("qty") + Tables.left(l));
        }
        return Reply.ok().rows(new ArrayList<>(byItem.values()));
    }

    /** /mapp/codeorder/getServingListTable (wh_id, item_id): rows ServeDishTableBean, the tables waiting for it. */
    private Reply servingTables(Request req) {
        List<JSONObject> out = new ArrayList<>();
        for (Object[] x : waitingLines(req)) {
            JSONObject t = (JSONObject) x[0];
            JSONObject o = (JSONObject) x[1];
            JSONObject l = (JSONObject) x[2];
            if (Store.text(l, "item_id").equals(req.param("item_id"))) {
                JSONObject r = new JSONObject(true);
                r.put("line_id", l.get("line_id"));
                r.put("table_number", t.get("table_number"));
                r.put("item_name", l.get("item_name"));
                r.put("qty", Tables.left(l));
                r.put("minutes", Tables.minutesSince(Orders.orderDate(o)));
                out.add(r);
            }
        }
        return Reply.ok().rows(out);
    }

    /**
     * /mapp/codeorder/getOrderServingList (order_no: one or several): CanServeDishBean, the
     * orders' dishes: can_serving (still to serve, on an order that may be served: not cancelled or
     * refunded, and paid where the store takes payment first) and unable_serving (the others).
     */
    private Reply orderServing(Request req) {
        JSONArray can = new JSONArray();
        JSONArray cannot = new JSONArray();
        for (String no : req.param("order_no").split(",")) {
            JSONObject o = Tables.order(req, no.trim());
            if (o == null) {
                continue;
            }
            int st = Orders.status(o);
            boolean servable = st != 260 && st != 301
                    && (st != 10 || Store.num(Tables.settings(req.store(), Store.text(o, "wh_id")), "is_earlier_pay") != 1);
            for (JSONObject l : Tables.lines(req.store(), o)) {
                if (!Store.text(l, "item_id").isEmpty()) {
                    (servable && Tables.unserved(l) ? can : cannot).add(Tables.lineBean(o, l));
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("can_serving", can);
        data.put("unable_serving", cannot);
        return Reply.ok(data);
    }

    // ---- the order list ----

    private static boolean inTab(Store store, JSONObject o, int tab) {
        int st = Orders.status(o);
        switch (tab) {
            case 1: return st == 10;
            case 2: return (st == 10 || st == 20 || st == 250) && Tables.hasUnserved(store, o);
            case 3: return st == 200 || (st == 250 && !Tables.hasUnserved(store, o));
            case 4: return st == 260 || st == 301;
            default: return true;
        }
    }

    /**
     * /mapp/codeorder/getOrderList (wh_id, status_type 0 all / 1 unpaid / 2 dishes to serve /
     * 3 done / 4 refunded or cancelled, order_date, created_date: none made after it, search_key:
     * table or order number, page, limit): rows TableOrderBean, newest first; data
     * TableOrderListDataBean with the totals of every matching order.
     */
    private Reply orderList(Request req) {
        Store store = req.store();
        String day = req.param("order_date");
        String until = req.param("created_date");
        String key = req.param("search_key");
        int tab = req.intParam("status_type", 0);
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject o : store.where("orders", "org_id", req.orgId(), "wh_id", req.whId(), "order_type", Tables.TYPE)) {
            String date = Orders.orderDate(o);
            if (!day.isEmpty() && !date.startsWith(day)) {
                continue;
            }
            // Only orders made through the stand-in after the first page was asked for are left
            // out (created_at); the seeded ones carry the day's fixed meal times.
            if (!until.isEmpty() && Store.text(o, "created_at").compareTo(until) > 0) {
                continue;
            }
            if (!key.isEmpty() && !Store.text(o, "table_number").contains(key) && !Store.text(o, "order_no").contains(key)) {
                continue;
            }
            if (inTab(store, o, tab)) {
                all.add(o);
            }
        }
        all.sort(Comparator.comparing(Orders::orderDate).reversed());
        JSONObject total = new JSONObject(true);
        JSONObject pay = new JSONObject(true);
        double amount = 0;
        double refund = 0;
        double notPay = 0;
        int refundOrders = 0;
        int notPayCount = 0;
        int qty = 0;
        int served = 0;
        int refundQty = 0;
        double[] byMethod = new double[5];
        for (JSONObject o : all) {
            amount += Store.num(o, "order_amount");
            refund += Orders.refunded(o);
            refundOrders += Orders.refunded(o) > 0 ? 1 : 0;
            if (Tables.unpaid(o)) {
                notPay += Store.num(o, "order_amount");
                notPayCount++;
            }
            for (JSONObject l : Tables.lines(store, o)) {
                if (Store.text(l, "item_id").isEmpty()) {
                    continue;
                }
                qty += Tables.left(l);
                served += Store.num(l, "progress") >= 1 ? Tables.left(l) : 0;
                refundQty += (int) Store.num(l, "refund_qty");
            }
            for (Object x : Tables.payments(o)) {
                JSONObject p = (JSONObject) x;
                int m = (int) Store.num(p, "pay_method_id");
                if (m >= 1 && m <= 4) {
                    byMethod[m] += Store.num(p, "pay_amount");
                }
            }
        }
        total.put("amount", Store.round2(amount));
        total.put("not_pay_count", notPayCount);
        total.put("already_serving", served);
        total.put("order_count", all.size());
        total.put("refund_amount", Store.round2(refund));
        total.put("refund_order_count", refundOrders);
        total.put("await_serving", qty - served);
        total.put("qty", qty);
        total.put("not_pay_amount", Store.round2(notPay));
        total.put("refund_sku_count", refundQty);
        pay.put("no_password_pay", 0);
        pay.put("alipay", Store.round2(byMethod[2]));
        pay.put("wallet", Store.round2(byMethod[3]));
        pay.put("vip_free_paycode", 0);
        pay.put("wechat", Store.round2(byMethod[1]));
        pay.put("his_org_pay", 0);
        pay.put("bankcard", 0);
        pay.put("gross_amount", Store.round2(byMethod[1] + byMethod[2] + byMethod[3] + byMethod[4]));
        pay.put("cash", Store.round2(byMethod[4]));
        JSONObject data = new JSONObject(true);
        data.put("is_earlier_pay", (int) Store.num(Tables.settings(store, req.whId()), "is_earlier_pay"));
        data.put("order_pay", pay);
        data.put("order_total", total);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : all) {
            List<JSONObject> onTable = Store.num(o, "is_empty_table") == 1
                    ? Tables.openOrders(store, Store.text(o, "table_id")) : new ArrayList<>();
            JSONObject r = new JSONObject(true);
            r.put("order_no", o.get("order_no"));
            r.put("order_nos", onTable.contains(o) ? Tables.orderNos(onTable) : Store.text(o, "order_no"));
            r.put("table_number", o.get("table_number"));
            r.put("summary", Tables.summary(store, o));
            r.put("order_date", Orders.orderDate(o));
            r.put("order_amount", Store.round2(Store.num(o, "order_amount") - Orders.refunded(o)));
            r.put("order_status", Orders.status(o));
            r.put("progress", Tables.hasUnserved(store, o) ? 0 : 1);
            rows.add(r);
        }
        return Reply.ok(data).page(rows, req.intParam("page", 1), req.intParam("limit", 10));
    }

    // ---- shift handover ----

    private static List<JSONObject> flows(Request req) {
        List<JSONObject> out = req.store().where("table_cash_flows", "wh_id", req.whId());
        out.sort(Comparator.comparing((JSONObject f) -> Store.text(f, "flow_time")).reversed());
        return out;
    }

    /**
     * /mapp/codeorder/dailySettlement (wh_id, page, limit; date when sent): rows HandOverBean, one
     * per day and cashier, newest first: in_amount taken, out_amount paid back, total_amount kept.
     */
    private Reply dailySettlement(Request req) {
        String day = req.param("date", "pay_date");
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        for (JSONObject f : flows(req)) {
            String d = Store.text(f, "flow_time").substring(0, 10);
            if (!day.isEmpty() && !d.equals(day)) {
                continue;
            }
            JSONObject r = rows.computeIfAbsent(d + "/" + Store.text(f, "user_id"), k -> {
                JSONObject o = new JSONObject(true);
                o.put("pay_date", d);
                o.put("user_id", f.get("user_id"));
                o.put("user_truename", f.get("user_truename"));
                o.put("total_amount", 0.0);
                o.put("in_amount", 0.0);
                o.put("out_amount", 0.0);
                return o;
            });
            String field = "in".equals(Store.text(f, "direction")) ? "in_amount" : "out_amount";
            r.put(field, Store.round2(r.getDoubleValue(field) + Store.num(f, "amount")));
            r.put("total_amount", Store.round2(r.getDoubleValue("in_amount") - r.getDoubleValue("out_amount")));
        }
        return Reply.ok().page(new ArrayList<>(rows.values()), req.intParam("page", 1), req.intParam("limit", 10));
    }

    /**
     * /mapp/codeorder/dailySettlementDetail (wh_id, user_id, date): rows HandOverDetailBean per pay
     * method (微信 / 支付宝 / 钱包 / 现金), data the same for all of them.
     */
    private Reply dailySettlementDetail(Request req) {
        String day = req.param("date");
        String user = req.param("user_id");
        Map<Integer, JSONObject> byMethod = new LinkedHashMap<>();
        JSONObject all = bucket("");
        for (JSONObject f : flows(req)) {
            if (!Store.text(f, "flow_time").startsWith(day) || !Store.text(f, "user_id").equals(user)) {
                continue;
            }
            int m = (int) Store.num(f, "pay_method_id");
            add(byMethod.computeIfAbsent(m, k -> bucket(Tables.methodShortName(k))), f);
            add(all, f);
        }
        return Reply.ok(all).rows(new ArrayList<>(byMethod.values()));
    }

    private static JSONObject bucket(String name) {
        JSONObject o = new JSONObject(true);
        o.put("total_amount", 0.0);
        o.put("total_count", 0);
        o.put("in_count", 0);
        o.put("in_amount", 0.0);
        o.put("out_count", 0);
        o.put("out_amount", 0.0);
        o.put("pay_method_name", name);
        return o;
    }

    private static void add(JSONObject b, JSONObject f) {
        String dir = "in".equals(Store.text(f, "direction")) ? "in" : "out";
        b.put(dir + "_count", b.getIntValue(dir + "_count") + 1);
        b.put(dir + "_amount", Store.round2(b.getDoubleValue(dir + "_amount") + Store.num(f, "amount")));
        b.put("total_count", b.getIntValue("total_count") + 1);
        b.put("total_amount", Store.round2(b.getDoubleValue("in_amount") - b.getDoubleValue("out_amount")));
    }
}
