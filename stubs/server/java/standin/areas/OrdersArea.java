package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Store;

/**
 * Orders (and the camera list): the order list and its filters,
 * the order detail and what can be done there (edit a line's amount, cancel, confirm delivery,
 * box arrival), printing, refund of a scanned order and the pick-up write-off. Data: the shared
 * orders (see Orders), order_lines, diners; cloud_printers (printerId, printerName, org_id,
 * wh_id), print_papers (PaperBean rows), print_jobs (written); cameras (cameraIndexCode,
 * cameraName, wh_id, machine_ids). Seed: orders.json.
 */
public class OrdersArea implements Area {

    @Override
    public void register(Routes r) {
        r.on("/mapp/order/getOrderList2", this::orderList);
        r.on("/mapp/orderdetail/getOderFilterItems", this::filterItems);
        r.on("/mapp/orderdetail/get", this::detailAll);
        r.on("/mapp/order/getOrderDetail", this::detail);
        r.on("/mapp/order/changeOrderLineAmount", this::changeLineAmount);
        r.on("/mapp/orderdetail/cancelOrder", this::cancel);
        r.on("/mapp/orderdetail/confirmDelivery", this::confirmDelivery);
        r.on("/mapp/order/boxOrderArriveStore", this::boxArrive);
        r.on("/mapp/order/getOrderDetailByQRShortNo", this::byShortNo);
        r.on("/mapp/order/takeMealByShortNo", this::takeMeal);
        r.on("/mapp/order/getOrderDetailByBarCode", this::byBarCode);
        r.on("/mapp/appeal/orderRefund/refundInputAmount", this::refundInputAmount);
        r.on("/mapp/cloudprinter/list", this::printers);
        r.on("/mapp/cloudprinter/pay_prints", this::papers);
        r.on("/mapp/cloudprinter/printOrderManually", this::print);
        r.on("/mapp/orderdetail/getCameraList", this::cameras);
        r.on("/mapp/orderdetail/getPayUrlCameraList", this::playUrl);
    }

    private static List<String> csv(String s) {
        List<String> out = new ArrayList<>();
        for (String p : s.split(",")) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    private static boolean in(String csv, JSONObject row, String field) {
        return csv.isEmpty() || csv(csv).contains(Store.text(row, field));
    }

    private static boolean contains(String text, String key) {
        return text != null && text.contains(key);
    }

    /**
     * limit, page, refreshTime (rows up to the first page's time), start_date/end_date (default
     * today; a search with no dates looks at every day), machine_id, order_type, pay_method_id,
     * dinner_type, order_status, alarm_order (comma lists), search_input with search_type 1 name,
     * 2 mobile, 3 order number (also when absent), 4 dish, three_order_no, day_or_month (2 groups
     * the statistics by month). rows: OrderItemJs, newest first; data: OrderStatisJs per day or
     * month of all matching rows; total: the number of pages (NewSearchOrderActivity stops when
     * page > total), records: the number of rows.
     */
    private Reply orderList(Request req) {
        Store store = req.store();
        List<String> whIds = Accounts.storeIds(req);
        String search = req.param("search_input");
        String three = req.param("three_order_no");
        String from = req.param("start_date");
        String to = req.param("end_date");
        if (from.isEmpty() && to.isEmpty() && search.isEmpty() && three.isEmpty()) {
            from = LocalDate.now().toString();
            to = from;
        }
        String refreshTime = req.param("refreshTime");
        String searchType = req.param("search_type");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : store.where("orders", "org_id", req.orgId())) {
            String date = Orders.orderDate(o);
            String day = date.length() >= 10 ? date.substring(0, 10) : date;
            if (!whIds.contains(Store.text(o, "wh_id"))
                    || (!from.isEmpty() && day.compareTo(from.substring(0, Math.min(10, from.length()))) < 0)
                    || (!to.isEmpty() && day.compareTo(to.substring(0, Math.min(10, to.length()))) > 0)
                    || (!refreshTime.isEmpty() && date.compareTo(refreshTime) > 0)
                    || !req.param("machine_id").isEmpty() && !req.param("machine_id").equals(Store.text(o, "machine_id"))) {
                continue;
            }
            if (!three.isEmpty() && !contains(Store.text(o, "three_order_no"), three)) {
                continue;
            }
            if (!search.isEmpty()) {
                boolean hit;
                switch (searchType) {
                    case "1":
                        hit = contains(Orders.dinerText(store, o, "user_truename"), search);
                        break;
                    case "2":
                        hit = contains(Orders.dinerText(store, o, "phone_number"), search);
                        break;
                    case "4":
                        hit = false;
                        for (JSONObject l : Orders.lines(store, o)) {
                            hit |= contains(Store.text(l, "item_name"), search);
                        }
                        break;
                    default:
                        hit = contains(Store.text(o, "order_no"), search);
                }
                if (!hit) {
                    continue;
                }
            } else if (!in(req.param("order_type"), o, "order_type") || !in(req.param("pay_method_id"), o, "pay_method_id")
                    || !in(req.param("dinner_type"), o, "dinner_type") || !in(req.param("order_status"), o, "order_status")
                    || (!req.param("alarm_order").isEmpty() && Orders.warnLines(o).isEmpty())) {
                continue;
            }
            rows.add(o);
        }
        rows.sort((a, b) -> Orders.orderDate(b).compareTo(Orders.orderDate(a)));
        boolean byMonth = "2".equals(req.param("day_or_month"));
        JSONArray stats = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> g : Store.group(rows, o -> {
            String d = Orders.orderDate(o);
            return byMonth ? d.substring(0, 7) : d.substring(0, 10);
        }).entrySet()) {
            List<JSONObject> list = g.getValue();
            double sum = Store.sum(list, "order_amount");
            JSONObject s = new JSONObject(true);
            s.put("odate", g.getKey());
            s.put("total", list.size());
            s.put("total_amount", sum);
            s.put("user_number", Store.distinct(list, "user_id"));
            s.put("average", Store.round2(sum / list.size()));
            stats.add(s);
        }
        int limit = req.intParam("limit", 10);
        int page = req.intParam("page", 1);
        JSONArray out = new JSONArray();
        for (JSONObject o : Store.page(rows, page, limit)) {
            out.add(Orders.itemJs(store, o));
        }
        int pages = limit <= 0 ? 1 : (rows.size() + limit - 1) / limit;
        return Reply.ok(stats).rows(out, pages).put("records", rows.size());
    }

    private static JSONObject item(String type, String name) {
        JSONObject j = new JSONObject(true);
        j.put("type", type);
        j.put("name", name);
        j.put("checked", false);
        return j;
    }

    private static JSONObject group(String type, String name, List<String[]> items) {
        JSONObject g = item(type, name);
        JSONArray list = new JSONArray();
        for (String[] i : items) {
            list.add(item(i[0], i[1]));
        }
        g.put("list", list);
        return g;
    }

    /**
     * data: SelOrderCheckItemJs groups (type = the request field, list of {type = value, name}):
     * order status, order type, pay method and meal from the company's orders and meal periods,
     * and the alarm filter.
     */
    private Reply filterItems(Request req) {
        List<JSONObject> orders = req.store().where("orders", "org_id", req.orgId());
        JSONArray out = new JSONArray();
        List<String[]> statuses = new ArrayList<>();
        for (int s : new int[]{200, 20, 25, 10, 12, 250, 260, 301}) {
            statuses.add(new String[]{String.valueOf(s), Orders.statusName(s)});
        }
        out.add(group("order_status", "订单状态", statuses));
        out.add(group("order_type", "订单类型", Orders.distinct(orders, "order_type", "order_type_name")));
        out.add(group("pay_method_id", "支付方式", Orders.distinct(orders, "pay_method_id", "pay_method_name")));
        List<JSONObject> meals = new ArrayList<>(req.store().where("meal_types", "org_id", req.orgId()));
        meals.sort((a, b) -> Double.compare(Store.num(a, "meal_type"), Store.num(b, "meal_type")));
        out.add(group("dinner_type", "餐别", Orders.distinct(meals, "meal_type", "meal_type_name")));
        out.add(group("alarm_order", "预警订单", Arrays.asList(new String[][]{{"1", "预警订单"}})));
        return Reply.ok(out);
    }

    private static Reply noOrder() {
        return Reply.fail("订单不存在");
    }

    /** order_no: OrderDetailAllBean. */
    private Reply detailAll(Request req) {
        JSONObject o = Orders.find(req, "order_no", req.param("order_no"));
        return o == null ? noOrder() : Reply.ok(Orders.allBean(req.store(), o));
    }

    /** order_no: OrderDetailJs. */
    private Reply detail(Request req) {
        JSONObject o = Orders.find(req, "order_no", req.param("order_no"));
        return o == null ? noOrder() : Reply.ok(Orders.detailJs(req.store(), o));
    }

    /** line_id, amount: a new price for a line of an unpaid order; the order amount follows. */
    private Reply changeLineAmount(Request req) {
        Store store = req.store();
        JSONObject line = store.one("order_lines", "line_id", req.param("line_id"));
        JSONObject o = line == null ? null : Orders.find(req, "order_id", Store.text(line, "order_id"));
        if (o == null || req.param("line_id").isEmpty()) {
            return Reply.fail("订单项不存在");
        }
        if (Orders.status(o) != 10) {
            return Reply.fail("只有待付款订单可以修改价格");
        }
        double amount;
        try {
            amount = Store.round2(Double.parseDouble(req.param("amount")));
        } catch (NumberFormatException e) {
            return Reply.fail("请正确输入价格");
        }
        if (amount < 0) {
            return Reply.fail("请正确输入价格");
        }
        if (!line.containsKey("original_amount")) {
            line.put("original_amount", Store.num(line, "amount"));
        }
        line.put("amount", amount);
        o.put("order_amount", Store.sum(Orders.lines(store, o), "amount"));
        o.put("updated_date", Orders.now());
        return Reply.ok().message("修改成功");
    }

    /** order_no: an unpaid order is cancelled (301). */
    private Reply cancel(Request req) {
        JSONObject o = Orders.find(req, "order_no", req.param("order_no"));
        if (o == null) {
            return noOrder();
        }
        if (Orders.status(o) != 10) {
            return Reply.fail("只有待付款订单可以取消");
        }
        Orders.setStatus(o, 301);
        o.put("cancel_date", Orders.now());
        return Reply.ok().message("订单取消成功");
    }

    private static Reply complete(JSONObject o) {
        Orders.setStatus(o, 200);
        o.put("success_date", Orders.now());
        return Reply.ok().message("操作成功");
    }

    /** order_id: an order waiting to be taken or delivered (20, 22, 23) is done (200). */
    private Reply confirmDelivery(Request req) {
        JSONObject o = Orders.find(req, "order_id", req.param("order_id"));
        if (o == null) {
            return noOrder();
        }
        int st = Orders.status(o);
        if (st != 20 && st != 22 && st != 23) {
            return Reply.fail("订单当前状态不能确认送达");
        }
        return complete(o);
    }

    /** The order of a pick-up code (take_food_code, e.g. BOX…) in the company. */
    private static JSONObject byCode(Request req, String code) {
        return Orders.find(req, "take_food_code", code);
    }

    /** A pick-up code's order must be of the store the app is working in (store_id). */
    private static Reply otherStore(Request req, JSONObject o) {
        String storeId = req.param("store_id", "wh_id");
        if (!storeId.isEmpty() && !storeId.equals(Store.text(o, "wh_id"))) {
            return Reply.fail("该订单不属于当前门店");
        }
        return null;
    }

    /** QrNo, store_id: a box (包间) order waiting for its guests (25) is marked arrived (200). */
    private Reply boxArrive(Request req) {
        JSONObject o = byCode(req, req.param("QrNo"));
        if (o == null) {
            return noOrder();
        }
        Reply wrong = otherStore(req, o);
        if (wrong != null) {
            return wrong;
        }
        if (Orders.status(o) != 25) {
            return Reply.fail("订单当前状态不能确认到店");
        }
        return complete(o);
    }

    /** QrNo, org_id, store_id: the pick-up view (OrderDetailBean) of the order. */
    private Reply byShortNo(Request req) {
        JSONObject o = byCode(req, req.param("QrNo"));
        if (o == null) {
            return Reply.fail("未找到该订单");
        }
        Reply wrong = otherStore(req, o);
        return wrong != null ? wrong : Reply.ok(Orders.qrBean(req.store(), o));
    }

    /** QrNo, store_id: the meal of an order waiting to be taken (20, 23) is handed out (200). */
    private Reply takeMeal(Request req) {
        JSONObject o = byCode(req, req.param("QrNo"));
        if (o == null) {
            return Reply.fail("未找到该订单");
        }
        Reply wrong = otherStore(req, o);
        if (wrong != null) {
            return wrong;
        }
        int st = Orders.status(o);
        if (st == 200) {
            return Reply.fail("该订单已取餐");
        }
        if (st != 20 && st != 23) {
            return Reply.fail("订单当前状态不可取餐");
        }
        return complete(o).message("取餐成功");
    }

    /** barcode (the number printed on the receipt, barcode or order_id): rows [OrderDetailJs]. */
    private Reply byBarCode(Request req) {
        String code = req.param("barcode");
        JSONArray rows = new JSONArray();
        for (JSONObject o : req.store().all("orders")) {
            if (!code.isEmpty() && (code.equals(Store.text(o, "barcode")) || code.equals(Store.text(o, "order_id")))
                    && Orders.visible(req, o)) {
                rows.add(Orders.detailJs(req.store(), o));
            }
        }
        return Reply.ok().rows(rows);
    }

    /** order_no, refundAmount, note: part or all of a paid order goes back to the eater. */
    private Reply refundInputAmount(Request req) {
        JSONObject o = Orders.find(req, "order_no", req.param("order_no"));
        if (o == null) {
            return noOrder();
        }
        int st = Orders.status(o);
        if (st != 200 && st != 250) {
            return Reply.fail("该订单当前状态不能退款");
        }
        double amount;
        try {
            amount = Double.parseDouble(req.param("refundAmount"));
        } catch (NumberFormatException e) {
            return Reply.fail("请输入正确的金额");
        }
        if (amount <= 0) {
            return Reply.fail("退款金额必须大于0");
        }
        double left = Orders.realPay(o);
        if (amount > left) {
            return Reply.fail("退款金额不能大于可退金额" + String.format("%.2f", left) + "元");
        }
        String note = req.param("note");
        Orders.refund(req.store(), o, null, amount, note.isEmpty() ? "扫码退款" : "扫码退款：" + note);
        return Reply.ok().message("退款成功");
    }

    /** rows: PrinterBean (printerId, printerName) of the current store. */
    private Reply printers(Request req) {
        JSONArray rows = new JSONArray();
        List<String> whIds = Accounts.storeIds(req);
        for (JSONObject p : req.store().where("cloud_printers", "org_id", req.orgId())) {
            if (whIds.contains(Store.text(p, "wh_id"))) {
                JSONObject j = new JSONObject(true);
                j.put("printerId", p.get("printerId"));
                j.put("printerName", p.get("printerName"));
                rows.add(j);
            }
        }
        return Reply.ok().rows(rows);
    }

    /** rows: PaperBean, the receipt formats of the company. */
    private Reply papers(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : req.store().where("print_papers", "org_id", req.orgId())) {
            if (Store.num(p, "activity") == 1) {
                rows.add(p);
            }
        }
        return Reply.ok().rows(rows);
    }

    /** orderNo, printerIds (comma list), payPrintId, printTimes: one print job per printer. */
    private Reply print(Request req) {
        JSONObject o = Orders.find(req, "order_no", req.param("orderNo"));
        if (o == null) {
            return noOrder();
        }
        List<String> ids = csv(req.param("printerIds"));
        if (ids.isEmpty()) {
            return Reply.fail("请选择打印机");
        }
        List<JSONObject> printers = new ArrayList<>();
        for (String id : ids) {
            JSONObject p = req.store().one("cloud_printers", "printerId", id, "org_id", req.orgId());
            if (p == null) {
                return Reply.fail("打印机不存在");
            }
            printers.add(p);
        }
        JSONObject paper = req.store().one("print_papers", "print_id", req.param("payPrintId"), "org_id", req.orgId());
        if (paper == null || req.param("payPrintId").isEmpty()) {
            return Reply.fail("请选择小票模板");
        }
        int times = Math.max(1, req.intParam("printTimes", 1));
        for (JSONObject p : printers) {
            JSONObject job = new JSONObject(true);
            job.put("org_id", req.orgId());
            job.put("order_no", o.get("order_no"));
            job.put("printerId", p.get("printerId"));
            job.put("print_id", paper.get("print_id"));
            job.put("times", times);
            job.put("user_id", req.userId());
            job.put("created_date", Orders.now());
            req.store().insert("print_jobs", "job_id", job);
        }
        return Reply.ok().message("打印成功");
    }

    /** lineId: rows CameraInfo, the cameras over the store (and the plate) of the line. */
    private Reply cameras(Request req) {
        JSONObject line = req.store().one("order_lines", "line_id", req.param("lineId"));
        JSONObject o = line == null ? null : Orders.find(req, "order_id", Store.text(line, "order_id"));
        if (o == null || req.param("lineId").isEmpty()) {
            return Reply.fail("订单项不存在");
        }
        JSONArray rows = new JSONArray();
        for (JSONObject c : req.store().where("cameras", "wh_id", Store.text(o, "wh_id"))) {
            JSONArray machines = c.getJSONArray("machine_ids");
            if (machines == null || machines.isEmpty() || machines.contains(Store.text(line, "machine_id"))) {
                JSONObject j = new JSONObject(true);
                j.put("cameraIndexCode", c.get("cameraIndexCode"));
                j.put("cameraName", c.get("cameraName"));
                rows.add(j);
            }
        }
        if (rows.isEmpty()) {
            return Reply.fail("该设备未关联摄像头");
        }
        return Reply.ok().rows(rows);
    }

    /**
     * cameraIndexCode, startTime, endTime, whId: data the playback address of the camera for that
     * time, on this machine's host (the video stand-in plays nothing from it).
     */
    private Reply playUrl(Request req) {
        String code = req.param("cameraIndexCode");
        JSONObject c = req.store().one("cameras", "cameraIndexCode", code);
        if (c == null || code.isEmpty()) {
            return Reply.fail("摄像头不存在");
        }
        if (req.param("startTime").isEmpty() || req.param("endTime").isEmpty()) {
            return Reply.fail("回放时间不能为空");
        }
        String host = URI.create(req.baseUrl()).getHost();
        return Reply.ok("rtsp://" + host + ":554/openUrl/" + code + "?beginTime=" + req.param("startTime")
                + "&endTime=" + req.param("endTime"));
    }
}
