package standin.areas;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Store;

/**
 * Order appeals and exception orders: raising an appeal from the order detail, the
 * exception-order list (own and third-party use the same list; only the amount process path
 * differs), handling face and amount appeals line by line (reject, transfer to another eater,
 * refund) or as a whole, saving part of the work, and the appeal history and weighing-machine
 * log. An appeal (appeals: appeal_id, appeal_no, org_id, wh_id, order_no, user_id, appeal_type
 * 10 face / 20 amount / 30 dish, appeal_description, img_url, created_date, appeal_status 10
 * waiting / 20 partly handled / 200 done, appeal_result 10 rejected / 21 transferred / 24
 * refunded, deal_user, deal_time, deal_reason, process_amount, lines [{appeal_line_id, line_id,
 * result_type 1 reject / 2 transfer / 3 refund, result_description, transfer_user_id,
 * process_amount}]) refunds or moves order lines through Orders. Seed: appeals.json; the
 * candidates of face matching are the order's face_candidates [{user_id, rate}].
 */
public class OrderAppealArea implements Area {
    static final int WAITING = 10;
    static final int PART_DONE = 20;
    static final int DONE = 200;

    @Override
    public void register(Routes r) {
        r.on("/mapp/appeal/apply", this::apply);
        r.on("/mapp/appeal/list", this::list);
        r.on("/mapp/appeal/showUserHistoryAppealList", this::userHistory);
        r.on("/mapp/appeal/showUserOrderApplyHistory", this::orderHistory);
        r.on("/mapp/appeal/showLineMachineLog", this::machineLog);
        r.on("/mapp/appeal/payError/sysCheckLine", this::checkLines);
        r.on("/mapp/appeal/faceError/showMsg", this::checkLines);
        r.on("/mapp/appeal/payError/result", this::result);
        r.on("/mapp/appeal/faceError/showResult", this::result);
        r.on("/mapp/appeal/payError/process", this::process);
        r.on("/mapp/appeal/payError/gaoerji/process", this::process);
        r.on("/mapp/appeal/payError/chooseDish", this::dishes);
        r.on("/mapp/appeal/temporarySave", this::temporarySave);
        r.on("/mapp/appeal/faceError/newDeal", this::newDeal);
        r.on("/mapp/appeal/faceError/deal", this::deal);
        r.on("/mapp/appeal/faceError/faceMatch", this::faceMatch);
        r.on("/mapp/userInfo/getSearchUser", this::searchUser);
    }

    // ---- shared with Orders ----

    /** The appeal of the order not yet handled in full, or null. */
    public static JSONObject openAppeal(Store store, String orderNo) {
        for (JSONObject a : store.where("appeals", "order_no", orderNo)) {
            if (!orderNo.isEmpty() && Store.num(a, "appeal_status") != DONE) {
                return a;
            }
        }
        return null;
    }

    /** Only paid orders (or ones waiting to be taken) can be appealed. */
    public static boolean appealable(JSONObject order) {
        int st = Orders.status(order);
        return st == 200 || st == 250 || st == 20;
    }

    /** Every appeal of the order's eater. */
    public static List<JSONObject> userAppeals(Store store, JSONObject order) {
        return store.where("appeals", "org_id", Store.text(order, "org_id"), "user_id", Store.text(order, "user_id"));
    }

    static JSONArray appealLines(JSONObject appeal) {
        JSONArray l = appeal.getJSONArray("lines");
        if (l == null) {
            l = new JSONArray();
            appeal.put("lines", l);
        }
        return l;
    }

    /** The sum the appealed lines were charged. */
    public static double appealedAmount(Store store, JSONObject appeal) {
        double s = 0;
        for (Object x : appealLines(appeal)) {
            JSONObject line = store.one("order_lines", "line_id", Store.text((JSONObject) x, "line_id"));
            s += line == null ? 0 : Store.num(line, "amount");
        }
        return Store.round2(s);
    }

    // ---- helpers ----

    private static JSONObject orderOf(Store store, JSONObject appeal) {
        return store.one("orders", "order_no", Store.text(appeal, "order_no"), "org_id", Store.text(appeal, "org_id"));
    }

    /** The appeal of the session's company and stores, or null. */
    private static JSONObject findAppeal(Request req, String appealNo) {
        JSONObject a = appealNo.isEmpty() ? null : req.store().one("appeals", "appeal_no", appealNo, "org_id", req.orgId());
        return a != null && Orders.visible(req, orderOf(req.store(), a)) ? a : null;
    }

    /** The company's eater with this id, or null (also for an empty id). */
    private static JSONObject dinerById(Store store, String orgId, String userId) {
        return userId == null || userId.isEmpty() ? null : store.one("diners", "user_id", userId, "org_id", orgId);
    }

    private static String userName(Request req) {
        JSONObject u = req.user();
        return u == null ? "" : Store.text(u, "user_name");
    }

    private static int lineCount(Store store) {
        int n = 0;
        for (JSONObject a : store.all("appeals")) {
            n += appealLines(a).size();
        }
        return n;
    }

    /** DateUnitDataBean: counts and sums of a set of appeals by outcome. */
    private static JSONObject summary(Store store, List<JSONObject> appeals, String month) {
        int[] n = new int[4];
        double[] s = new double[4];
        for (JSONObject a : appeals) {
            int i;
            double v = Store.num(a, "process_amount");
            if (Store.num(a, "appeal_status") != DONE) {
                i = 0;
                v = appealedAmount(store, a);
            } else if (Store.num(a, "appeal_result") == 21) {
                i = 1;
            } else if (Store.num(a, "appeal_result") == 24) {
                i = 2;
            } else {
                i = 3;
                v = appealedAmount(store, a);
            }
            n[i]++;
            s[i] += v;
        }
        JSONObject d = new JSONObject(true);
        d.put("month", month);
        d.put("date", month);
        d.put("wait_total", n[0]);
        d.put("wait_sum", Store.round2(s[0]));
        d.put("transfer_total", n[1]);
        d.put("transfer_sum", Store.round2(s[1]));
        d.put("sysrefund_total", n[2]);
        d.put("sysrefund_sum", Store.round2(s[2]));
        d.put("refuse_total", n[3]);
        d.put("refuse_sum", Store.round2(s[3]));
        return d;
    }

    /** AppealOrderBean (with the fields of the legacy CeilingBean row). */
    private static JSONObject appealJs(Store store, JSONObject a, JSONObject monthData) {
        JSONObject o = orderOf(store, a);
        JSONObject j = new JSONObject(true);
        j.put("appeal_id", a.get("appeal_id"));
        j.put("appeal_no", a.get("appeal_no"));
        j.put("appeal_type", (int) Store.num(a, "appeal_type"));
        j.put("type", Store.text(a, "appeal_type"));
        j.put("appeal_description", a.get("appeal_description"));
        j.put("img_url", JSON.toJSONString(a.get("img_url") == null ? new JSONArray() : a.get("img_url")));
        j.put("created_date", a.get("created_date"));
        j.put("updated_date", a.containsKey("deal_time") ? a.get("deal_time") : a.get("created_date"));
        j.put("deal_time", a.get("deal_time"));
        j.put("appeal_status", (int) Store.num(a, "appeal_status"));
        j.put("appeal_result", (int) Store.num(a, "appeal_result"));
        j.put("deal_reason", a.get("deal_reason"));
        j.put("process_amount", Store.num(a, "process_amount"));
        j.put("original_orderline_total", appealLines(a).size());
        j.put("order_no", a.get("order_no"));
        j.put("user_id", a.get("user_id"));
        if (o != null) {
            j.put("order_type", Store.text(o, "order_type"));
            j.put("wh_name", Orders.storeName(store, Store.text(o, "wh_id")));
            j.put("three_serial_no", o.get("three_order_no"));
            j.put("original_order_amount", Store.num(o, "order_amount"));
            j.put("refund_amount", Orders.refunded(o));
            j.put("shishou_amount", Orders.realPay(o));
            j.put("order_date", Orders.orderDate(o));
            j.put("consume_time", Orders.orderDate(o));
            j.put("user_truename", Orders.dinerText(store, o, "user_truename"));
            j.put("nickname", Orders.dinerText(store, o, "nickname"));
            j.put("phone_number", Orders.dinerText(store, o, "phone_number"));
            j.put("face_url", Orders.dinerText(store, o, "face_url"));
            j.put("employee_no", Orders.dinerText(store, o, "employee_no"));
            j.put("pic_url", o.get("pic_url"));
            j.put("isCommon", o.getBooleanValue("is_common"));
        }
        String month = Store.text(a, "created_date").substring(0, 7);
        j.put("gname", month);
        j.put("yyyy_mm", month);
        j.put("data", monthData);
        return j;
    }

    /** Rows of appeals with their month's summary, and the per-month summaries. */
    private static JSONArray[] rowsByMonth(Store store, List<JSONObject> all, List<JSONObject> page) {
        Map<String, JSONObject> months = new LinkedHashMap<>();
        for (Map.Entry<String, List<JSONObject>> g : Store.group(all, a -> Store.text(a, "created_date").substring(0, 7)).entrySet()) {
            months.put(g.getKey(), summary(store, g.getValue(), g.getKey()));
        }
        JSONArray rows = new JSONArray();
        for (JSONObject a : page) {
            rows.add(appealJs(store, a, months.get(Store.text(a, "created_date").substring(0, 7))));
        }
        return new JSONArray[]{rows, new JSONArray(new ArrayList<>(months.values()))};
    }

    // ---- paths ----

    /**
     * appeal_type (10 face, 20 amount, 30 dish), order_no, description, payerror_line (JSON of
     * the chosen lines, by line_id; none = every line), img_url (JSON list): a new appeal.
     */
    private Reply apply(Request req) {
        Store store = req.store();
        JSONObject o = Orders.find(req, "order_no", req.param("order_no"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (openAppeal(store, Store.text(o, "order_no")) != null) {
            return Reply.fail("该订单已在申诉状态");
        }
        if (!appealable(o)) {
            return Reply.fail("该订单不可申诉");
        }
        String type = req.param("appeal_type");
        if (!type.equals("10") && !type.equals("20") && !type.equals("30")) {
            return Reply.fail("申诉类型错误");
        }
        List<String> chosen = new ArrayList<>();
        String given = req.param("payerror_line");
        if (!given.isEmpty()) {
            for (Object x : JSON.parseArray(given)) {
                chosen.add(Store.text((JSONObject) x, "line_id"));
            }
        }
        JSONObject a = new JSONObject(true);
        a.put("org_id", o.get("org_id"));
        a.put("wh_id", o.get("wh_id"));
        a.put("order_no", o.get("order_no"));
        a.put("user_id", o.get("user_id"));
        a.put("appeal_type", Integer.parseInt(type));
        String desc = req.param("description");
        a.put("appeal_description", desc.isEmpty() ? (type.equals("10") ? "非本人消费" : "金额结算有误") : desc);
        String imgs = req.param("img_url");
        a.put("img_url", imgs.startsWith("[") ? JSON.parseArray(imgs) : new JSONArray());
        a.put("created_date", Orders.now());
        a.put("appeal_status", WAITING);
        a.put("appeal_result", 0);
        a.put("apply_by", req.userId());
        store.insert("appeals", "appeal_id", a);
        a.put("appeal_no", "AP" + LocalDate.now().toString().replace("-", "") + a.get("appeal_id"));
        JSONArray lines = appealLines(a);
        int n = lineCount(store);
        for (JSONObject l : Orders.lines(store, o)) {
            if (chosen.isEmpty() || chosen.contains(Store.text(l, "line_id"))) {
                JSONObject al = new JSONObject(true);
                al.put("appeal_line_id", "AL" + (++n));
                al.put("line_id", l.get("line_id"));
                al.put("result_type", 0);
                lines.add(al);
            }
        }
        if (lines.isEmpty()) {
            store.all("appeals").remove(a);
            return Reply.fail("请选择申诉菜品");
        }
        return Reply.ok(a.get("appeal_no")).message("申诉成功");
    }

    private static boolean inRange(String created, String from, String to) {
        if (!from.isEmpty() && created.compareTo(from.length() == 10 ? from + " 00:00:00" : from) < 0) {
            return false;
        }
        return to.isEmpty() || created.compareTo(to.length() == 10 ? to + " 23:59:59" : to) <= 0;
    }

    /**
     * appeal_type, appeal_status and appeal_result (comma lists), start_date/end_date (day or
     * time), wh_id ("" = every store of the user), s (order number, name or mobile), page, limit.
     * rows: AppealOrderBean, newest first; data: [summary of all matching]; total: pages.
     */
    private Reply list(Request req) {
        Store store = req.store();
        List<String> whIds = Accounts.storeIds(req);
        String s = req.param("s");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject a : store.where("appeals", "org_id", req.orgId())) {
            JSONObject o = orderOf(store, a);
            if (o == null || !whIds.contains(Store.text(o, "wh_id"))
                    || !csvHas(req.param("appeal_type"), a, "appeal_type")
                    || !csvHas(req.param("appeal_status"), a, "appeal_status")
                    || !csvHas(req.param("appeal_result"), a, "appeal_result")
                    || !inRange(Store.text(a, "created_date"), req.param("start_date"), req.param("end_date"))) {
                continue;
            }
            if (!s.isEmpty() && !Store.text(a, "order_no").contains(s)
                    && !Orders.dinerText(store, o, "user_truename").contains(s)
                    && !Orders.dinerText(store, o, "phone_number").contains(s)) {
                continue;
            }
            all.add(a);
        }
        all.sort((x, y) -> Store.text(y, "created_date").compareTo(Store.text(x, "created_date")));
        int limit = req.intParam("limit", 10);
        JSONArray[] out = rowsByMonth(store, all, Store.page(all, req.intParam("page", 1), limit));
        JSONArray data = new JSONArray();
        data.add(summary(store, all, ""));
        int pages = limit <= 0 ? 1 : (all.size() + limit - 1) / limit;
        return Reply.ok(data).rows(out[0], pages).put("records", all.size());
    }

    private static boolean csvHas(String csv, JSONObject row, String field) {
        if (csv.isEmpty()) {
            return true;
        }
        for (String p : csv.split(",")) {
            if (p.trim().equals(Store.text(row, field))) {
                return true;
            }
        }
        return false;
    }

    /** user_id, page, limit: the eater's appeals (rows) and a summary per month (data). */
    private Reply userHistory(Request req) {
        Store store = req.store();
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject a : store.where("appeals", "org_id", req.orgId(), "user_id", req.param("user_id"))) {
            if (!req.param("user_id").isEmpty()) {
                all.add(a);
            }
        }
        all.sort((x, y) -> Store.text(y, "created_date").compareTo(Store.text(x, "created_date")));
        JSONArray[] out = rowsByMonth(store, all, Store.page(all, req.intParam("page", 1), req.intParam("limit", 100)));
        return Reply.ok(out[1]).rows(out[0], all.size());
    }

    /** FaceHandleResultJs.AppealDealInfo of an appeal. */
    private static JSONObject dealInfo(Store store, JSONObject a, String current) {
        JSONObject o = orderOf(store, a);
        JSONObject j = new JSONObject(true);
        j.put("order_id", o == null ? "" : Store.text(o, "order_id"));
        j.put("apply_user", o == null ? "" : Orders.dinerText(store, o, "user_truename"));
        j.put("deal_user", a.get("deal_user"));
        j.put("deal_time", a.get("deal_time"));
        boolean done = Store.num(a, "appeal_status") == DONE;
        j.put("appeal_result", done ? (int) Store.num(a, "appeal_result") : 1);
        j.put("appeal_date", a.get("created_date"));
        j.put("consume_time", o == null ? "" : Orders.orderDate(o));
        j.put("deal_reason", a.get("deal_reason"));
        j.put("original_order_amount", String.valueOf(o == null ? 0 : Store.num(o, "order_amount")));
        j.put("process_amount", String.valueOf(Store.num(a, "process_amount")));
        j.put("current_appeal", Store.text(a, "appeal_no").equals(current));
        return j;
    }

    /** order_id and/or appeal_no: data every appeal of that order, oldest first. */
    private Reply orderHistory(Request req) {
        Store store = req.store();
        JSONObject o = Orders.find(req, "order_id", req.param("order_id"));
        JSONObject cur = findAppeal(req, req.param("appeal_no"));
        if (o == null && cur != null) {
            o = orderOf(store, cur);
        }
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        List<JSONObject> list = new ArrayList<>(store.where("appeals", "order_no", Store.text(o, "order_no"), "org_id", req.orgId()));
        list.sort((x, y) -> Store.text(x, "created_date").compareTo(Store.text(y, "created_date")));
        JSONArray data = new JSONArray();
        for (JSONObject a : list) {
            data.add(dealInfo(store, a, req.param("appeal_no")));
        }
        return Reply.ok(data);
    }

    /** The smart-plate lines of one machine in upload order. */
    private static List<JSONObject> machineLines(Store store, String machineId) {
        List<JSONObject> out = store.find("order_lines", l -> Store.num(l, "order_type") == 16
                && Store.text(l, "machine_id").equals(machineId));
        out.sort((a, b) -> Store.text(a, "upload_startdate").compareTo(Store.text(b, "upload_startdate")));
        return out;
    }

    private static double putWeight(JSONObject l) {
        return l.containsKey("plate_weight") ? Store.num(l, "plate_weight") : Store.round2(Store.num(l, "weight") * 4);
    }

    private static long seconds(String from, String to) {
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return (f.parse(to).getTime() - f.parse(from).getTime()) / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    /** line_id: LineMachineLogJs, the weighing record of a smart-plate line with its neighbours. */
    private Reply machineLog(Request req) {
        Store store = req.store();
        JSONObject l = store.one("order_lines", "line_id", req.param("line_id"));
        JSONObject o = l == null ? null : Orders.find(req, "order_id", Store.text(l, "order_id"));
        if (o == null || req.param("line_id").isEmpty() || Store.num(l, "order_type") != 16) {
            return Reply.fail("没有该订单项的设备日志");
        }
        JSONObject j = new JSONObject(true);
        for (String k : new String[]{"item_id", "item_name", "machine_id", "machine_name"}) {
            j.put(k, l.get(k));
        }
        j.put("order_date", Orders.orderDate(o));
        j.put("user_truename", Orders.dinerText(store, o, "user_truename"));
        j.put("phone_number", Orders.dinerText(store, o, "phone_number"));
        j.put("face_url", Orders.dinerText(store, o, "face_url"));
        double put = putWeight(l);
        double take = Store.num(l, "weight");
        j.put("unit_price", Store.num(l, "unit_price"));
        j.put("putTime", l.get("upload_startdate"));
        j.put("putWeight", put);
        j.put("putStatus", "稳定");
        j.put("putUnit", "g");
        j.put("takeTime", l.get("upload_enddate"));
        j.put("takeWeight", take);
        j.put("takeAmount", Store.num(l, "amount"));
        j.put("takeBalance", String.valueOf(Orders.lineLeft(l)));
        j.put("takeStatus", "稳定");
        j.put("takeUnit", "g");
        j.put("uploadTime", l.get("created_date"));
        j.put("uploadWeight", Store.round2(put - take));
        j.put("uploadAmount", Store.num(l, "amount"));
        j.put("uploadBalance", String.valueOf(Orders.lineLeft(l)));
        j.put("uploadStatus", "已结算");
        j.put("uploadUnit", "g");
        j.put("useTime", seconds(Store.text(l, "upload_startdate"), Store.text(l, "upload_enddate")));
        j.put("set_time", l.get("created_date"));
        j.put("settlement_type", 3);
        j.put("stable", "稳定");
        JSONArray alarms = l.getJSONArray("alarms");
        j.put("errList", alarms == null ? new JSONArray() : alarms);
        List<JSONObject> same = machineLines(store, Store.text(l, "machine_id"));
        int i = same.indexOf(l);
        j.put("rank", i + 1);
        j.put("total_num", same.size());
        if (i > 0) {
            JSONObject p = same.get(i - 1);
            j.put("preLineId", p.get("line_id"));
            j.put("preUploadTime", p.get("created_date"));
            j.put("preUploadStatus", "已结算");
            j.put("preUploadWeight", Store.round2(putWeight(p) - Store.num(p, "weight")));
        }
        if (i >= 0 && i + 1 < same.size()) {
            JSONObject n = same.get(i + 1);
            j.put("nextLineId", n.get("line_id"));
            j.put("nextPutTime", n.get("upload_startdate"));
            j.put("nextPutStatus", "稳定");
            j.put("nextPutWeight", putWeight(n));
        }
        JSONArray history = new JSONArray();
        boolean appealing = false;
        for (JSONObject a : store.where("appeals", "order_no", Store.text(o, "order_no"))) {
            for (Object x : appealLines(a)) {
                JSONObject al = (JSONObject) x;
                if (Store.text(al, "line_id").equals(Store.text(l, "line_id"))) {
                    appealing |= Store.num(a, "appeal_status") != DONE;
                    JSONObject h = new JSONObject(true);
                    h.put("refund_amount", Store.num(al, "process_amount"));
                    h.put("origin_amount", Store.num(l, "amount"));
                    h.put("deal_user", a.get("deal_user"));
                    h.put("created_date", a.get("created_date"));
                    history.add(h);
                }
            }
        }
        j.put("appearHistory", history);
        j.put("appealing", appealing);
        if (appealing) {
            j.put("suggest", alarms == null || alarms.isEmpty() ? "称重过程稳定，无告警记录，建议驳回" : "称重过程有告警，建议退款");
        }
        List<JSONObject> mine = userAppeals(store, o);
        j.put("appeal_times", mine.size());
        String monthAgo = LocalDate.now().minusDays(30).toString();
        j.put("last_month_appeal_times", Store.count(mine, a -> Store.text(a, "created_date").compareTo(monthAgo) >= 0));
        return Reply.ok(j);
    }

    /** The lines of an order with the appeal's decisions so far (CountErrorLineJs and LineInfoBean). */
    private static JSONArray checkRows(Store store, JSONObject o, JSONObject appeal) {
        JSONArray rows = new JSONArray();
        for (JSONObject l : Orders.lines(store, o)) {
            JSONObject j = Orders.lineInfo(store, o, l);
            j.put("pay_method", (int) Store.num(o, "pay_method_id"));
            j.put("choose_mark", 0);
            if (appeal != null) {
                for (Object x : appealLines(appeal)) {
                    JSONObject al = (JSONObject) x;
                    if (Store.text(al, "line_id").equals(Store.text(l, "line_id"))) {
                        j.put("choose_mark", 1);
                        j.put("mark", 1);
                        j.put("appeal_line_id", al.get("appeal_line_id"));
                        j.put("appeal_result", (int) Store.num(al, "result_type"));
                        j.put("result_type", (int) Store.num(al, "result_type"));
                        j.put("result_description", al.get("result_description"));
                        j.put("deal_reason", al.get("result_description"));
                        j.put("transfer_user_id", al.get("transfer_user_id"));
                        JSONObject t = dinerById(store, Store.text(o, "org_id"), Store.text(al, "transfer_user_id"));
                        if (t != null) {
                            j.put("transfer_truename", t.get("user_truename"));
                            j.put("transfer_phone", t.get("phone_number"));
                            j.put("transfer_img", t.get("origin_data_url"));
                        }
                        j.put("appeal_desscription", appeal.get("appeal_description"));
                    }
                }
            }
            rows.add(j);
        }
        return rows;
    }

    /**
     * order_no (or appeal_no): rows the order's lines (the appealed ones marked choose_mark 1);
     * data the order (OrderDetailJs) with the appeal data of CountErrorDataJs: tray, appeal
     * counts, pictures.
     */
    private Reply checkLines(Request req) {
        Store store = req.store();
        JSONObject o = Orders.find(req, "order_no", req.param("order_no"));
        JSONObject appeal = null;
        if (o == null) {
            appeal = findAppeal(req, req.param("appeal_no"));
            o = appeal == null ? null : orderOf(store, appeal);
        }
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (appeal == null) {
            appeal = openAppeal(store, Store.text(o, "order_no"));
        }
        JSONObject data = Orders.detailJs(store, o);
        data.put("order_id", o.get("order_id"));
        data.put("order_type", (int) Store.num(o, "order_type"));
        data.put("user_id", o.get("user_id"));
        data.put("tray_no", o.get("tray_no"));
        String tray = Store.text(o, "tray_no");
        data.put("tray_apply_times", tray.isEmpty() ? 0 : Store.count(store.where("appeals", "org_id", req.orgId()), a -> {
            JSONObject ao = orderOf(store, a);
            return ao != null && tray.equals(Store.text(ao, "tray_no"));
        }));
        data.put("pay_method", (int) Store.num(o, "pay_method_id"));
        data.put("identification_rate", Store.num(o, "identification_rate"));
        data.put("pic_url", o.get("pic_url"));
        data.put("face_url", Orders.dinerText(store, o, "face_url"));
        data.put("videoUrl", Store.text(o, "video_url"));
        return Reply.ok(data).rows(checkRows(store, o, appeal));
    }

    /**
     * appeal_no: how the appeal was handled, as CountErrorResultJs and FaceHandleResultJs read it
     * (appeal_deal_info, process_info, the appealed lines with their outcome, the original order
     * and the order the lines went to).
     */
    private Reply result(Request req) {
        Store store = req.store();
        JSONObject a = findAppeal(req, req.param("appeal_no"));
        if (a == null) {
            return Reply.fail("申诉不存在");
        }
        JSONObject o = orderOf(store, a);
        JSONObject j = new JSONObject(true);
        j.put("user_id", o.get("user_id"));
        j.put("tray_no", o.get("tray_no"));
        j.put("face_url", Orders.dinerText(store, o, "face_url"));
        j.put("pic_url", o.get("pic_url"));
        j.put("apply_times", userAppeals(store, o).size());
        String tray = Store.text(o, "tray_no");
        j.put("tray_apply_times", tray.isEmpty() ? 0 : Store.count(store.where("appeals", "org_id", req.orgId()), x -> {
            JSONObject xo = orderOf(store, x);
            return xo != null && tray.equals(Store.text(xo, "tray_no"));
        }));
        j.put("pay_method", (int) Store.num(o, "pay_method_id"));
        j.put("order_type", (int) Store.num(o, "order_type"));
        j.put("videoUrl", Store.text(o, "video_url"));
        j.put("orderPictureUrl", Orders.pictures(o));
        j.put("deal_result_type", (int) Store.num(a, "appeal_result"));
        j.put("appeal_deal_info", dealInfo(store, a, Store.text(a, "appeal_no")));
        JSONObject info = Orders.orderInfo(store, o);
        info.put("area_name", info.get("area_store"));
        info.put("store_name", info.get("area_store"));
        j.put("abnormal_order_info", info);
        j.put("appeal_order", info);
        JSONObject to = Store.text(a, "result_order_no").isEmpty() ? null
                : store.one("orders", "order_no", Store.text(a, "result_order_no"), "org_id", req.orgId());
        j.put("result_order", Orders.orderInfo(store, to == null ? o : to));
        JSONArray orderLines = new JSONArray();
        for (JSONObject l : Orders.lines(store, o)) {
            orderLines.add(Orders.lineInfo(store, o, l));
        }
        j.put("abnormal_line_info", orderLines);
        JSONArray appealed = new JSONArray();
        JSONArray resultLines = new JSONArray();
        int processTotal = 0;
        int rejectTotal = 0;
        double rejectAmount = 0;
        for (Object x : appealLines(a)) {
            JSONObject al = (JSONObject) x;
            JSONObject l = store.one("order_lines", "line_id", Store.text(al, "line_id"));
            if (l == null) {
                continue;
            }
            JSONObject e = Orders.lineInfo(store, o, l);
            int type = (int) Store.num(al, "result_type");
            e.put("appeal_line_id", al.get("appeal_line_id"));
            e.put("appeal_id", a.get("appeal_id"));
            e.put("org_id", a.get("org_id"));
            e.put("order_line_id", l.get("line_id"));
            e.put("order_id", o.get("order_id"));
            e.put("appeal_type", (int) Store.num(a, "appeal_type"));
            e.put("appeal_status", (int) Store.num(a, "appeal_status"));
            e.put("appeal_result", type);
            e.put("result_type", type);
            e.put("created_date", a.get("created_date"));
            e.put("appeal_description", a.get("appeal_description"));
            e.put("result_description", al.get("result_description"));
            e.put("process_amount", Store.num(al, "process_amount"));
            e.put("deal_amount", String.valueOf(Store.num(al, "process_amount")));
            e.put("transfer_user_id", al.get("transfer_user_id"));
            JSONObject t = dinerById(store, Store.text(o, "org_id"), Store.text(al, "transfer_user_id"));
            if (t != null) {
                e.put("transfer_truename", t.get("user_truename"));
                e.put("transfer_phone", t.get("phone_number"));
                e.put("transfer_img", t.get("origin_data_url"));
                e.put("to_order_no", a.get("result_order_no"));
                resultLines.add(e);
            }
            if (type == 1) {
                rejectTotal++;
                rejectAmount += Store.num(l, "amount");
            } else if (type > 1) {
                processTotal++;
            }
            appealed.add(e);
        }
        j.put("appeal_pay_error_line", appealed);
        j.put("appeal_order_line", appealed);
        j.put("result_order_line", resultLines);
        JSONObject pi = new JSONObject(true);
        pi.put("process_total", processTotal);
        pi.put("process_amount", Store.num(a, "process_amount"));
        pi.put("reject_total", rejectTotal);
        pi.put("reject_amount", Store.round2(rejectAmount));
        j.put("process_info", pi);
        return Reply.ok(j);
    }

    /** Applies the line decisions, closes the appeal and sums what went back. */
    private static void close(Request req, JSONObject a, String reason) {
        Store store = req.store();
        JSONObject o = orderOf(store, a);
        double processed = 0;
        boolean transferred = false;
        boolean refunded = false;
        Map<String, List<JSONObject>> toUser = new LinkedHashMap<>();
        Map<String, List<JSONObject>> toUserAl = new LinkedHashMap<>();
        for (Object x : appealLines(a)) {
            JSONObject al = (JSONObject) x;
            JSONObject l = store.one("order_lines", "line_id", Store.text(al, "line_id"));
            int type = (int) Store.num(al, "result_type");
            if (l == null || type <= 1) {
                continue;
            }
            double left = Orders.lineLeft(l);
            if (type == 2) {
                transferred = true;
                toUser.computeIfAbsent(Store.text(al, "transfer_user_id"), k -> new ArrayList<>()).add(l);
                toUserAl.computeIfAbsent(Store.text(al, "transfer_user_id"), k -> new ArrayList<>()).add(al);
            } else {
                double amount = al.containsKey("refund_amount") ? Math.min(left, Store.num(al, "refund_amount")) : left;
                Orders.refund(store, o, l, amount, "申诉退款 " + Store.text(a, "appeal_no"));
                refunded |= amount > 0;
                al.put("process_amount", Store.round2(amount));
            }
            processed += type == 2 ? left : Store.num(al, "process_amount");
        }
        for (Map.Entry<String, List<JSONObject>> e : toUser.entrySet()) {
            for (JSONObject al : toUserAl.get(e.getKey())) {
                JSONObject l = store.one("order_lines", "line_id", Store.text(al, "line_id"));
                al.put("process_amount", Orders.lineLeft(l));
            }
            JSONObject to = Orders.transfer(store, o, e.getValue(), e.getKey(), "申诉转移 " + Store.text(a, "appeal_no"));
            a.put("result_order_no", to.get("order_no"));
        }
        a.put("appeal_status", DONE);
        a.put("appeal_result", transferred ? 21 : refunded ? 24 : 10);
        a.put("process_amount", Store.round2(processed));
        a.put("deal_user", userName(req));
        a.put("deal_time", Orders.now());
        if (reason != null && !reason.isEmpty()) {
            a.put("deal_reason", reason);
        }
    }

    private static Reply pendingOrFail(JSONObject a) {
        if (a == null) {
            return Reply.fail("申诉不存在");
        }
        if (Store.num(a, "appeal_status") == DONE) {
            return Reply.fail("该申诉已处理");
        }
        return null;
    }

    /**
     * appeal_no, order_no, result_type (1 reject, 2 refund), deal_reason, lines (JSON: line_id
     * and refund_amount; none = every appealed line in full): an amount appeal is handled.
     */
    private Reply process(Request req) {
        JSONObject a = findAppeal(req, req.param("appeal_no"));
        Reply bad = pendingOrFail(a);
        if (bad != null) {
            return bad;
        }
        String type = req.param("result_type");
        if (!type.equals("1") && !type.equals("2")) {
            return Reply.fail("处理类型错误");
        }
        Map<String, Double> amounts = new LinkedHashMap<>();
        String given = req.param("lines");
        if (given.startsWith("[")) {
            for (Object x : JSON.parseArray(given)) {
                JSONObject l = (JSONObject) x;
                amounts.put(Store.text(l, "line_id"), Store.num(l, "refund_amount"));
            }
        }
        for (Object x : appealLines(a)) {
            JSONObject al = (JSONObject) x;
            if (type.equals("1")) {
                al.put("result_type", 1);
            } else if (amounts.isEmpty() || amounts.containsKey(Store.text(al, "line_id"))) {
                al.put("result_type", 3);
                if (amounts.containsKey(Store.text(al, "line_id"))) {
                    al.put("refund_amount", amounts.get(Store.text(al, "line_id")));
                }
            } else {
                al.put("result_type", 1);
            }
            al.put("result_description", req.param("deal_reason"));
        }
        close(req, a, req.param("deal_reason"));
        return Reply.ok().message("处理成功");
    }

    /** lineDTOS [{line_id (appeal line), order_line_id, result_type, deal_reason, transfer_user_id}]. */
    private static Reply keepDecisions(Request req, JSONObject a, JSONArray dtos) {
        for (Object x : dtos) {
            JSONObject d = (JSONObject) x;
            JSONObject al = null;
            for (JSONObject ap : req.store().where("appeals", "org_id", req.orgId())) {
                if (a != null && ap != a) {
                    continue;
                }
                for (Object y : appealLines(ap)) {
                    if (Store.text((JSONObject) y, "appeal_line_id").equals(Store.text(d, "line_id"))) {
                        al = (JSONObject) y;
                        if (Store.num(ap, "appeal_status") == DONE) {
                            return Reply.fail("该申诉已处理");
                        }
                        ap.put("appeal_status", PART_DONE);
                    }
                }
            }
            if (al == null) {
                return Reply.fail("申诉菜品不存在");
            }
            int type = (int) Store.num(d, "result_type");
            if (type < 1 || type > 3) {
                return Reply.fail("处理类型错误");
            }
            if (type == 2 && dinerById(req.store(), req.orgId(), Store.text(d, "transfer_user_id")) == null) {
                return Reply.fail("请选择转移用户");
            }
            al.put("result_type", type);
            al.put("result_description", d.get("deal_reason"));
            al.put("transfer_user_id", type == 2 ? d.get("transfer_user_id") : null);
        }
        return null;
    }

    /** JSON {lineDTOS}: the decisions taken so far are kept, the appeal stays open (20). */
    private Reply temporarySave(Request req) {
        JSONArray dtos = req.json().getJSONArray("lineDTOS");
        if (dtos == null || dtos.isEmpty()) {
            return Reply.fail("请审核后再提交！");
        }
        Reply bad = keepDecisions(req, null, dtos);
        return bad != null ? bad : Reply.ok().message("暂存成功");
    }

    /** JSON {appeal_no, lineDTOS}: every appealed line decided, the appeal is closed. */
    private Reply newDeal(Request req) {
        JSONObject a = findAppeal(req, req.param("appeal_no"));
        Reply bad = pendingOrFail(a);
        if (bad != null) {
            return bad;
        }
        JSONArray dtos = req.json().getJSONArray("lineDTOS");
        if (dtos == null || dtos.isEmpty()) {
            return Reply.fail("请审核后再提交！");
        }
        bad = keepDecisions(req, a, dtos);
        if (bad != null) {
            return bad;
        }
        for (Object x : appealLines(a)) {
            if (Store.num((JSONObject) x, "result_type") <= 0) {
                return Reply.fail("还有菜品未审核");
            }
        }
        close(req, a, null);
        return Reply.ok().message("提交成功");
    }

    /**
     * appeal_no, result_type (1 reject, 2 transfer to transfer_user_id, 3 refund), deal_reason:
     * a face appeal is handled as a whole.
     */
    private Reply deal(Request req) {
        JSONObject a = findAppeal(req, req.param("appeal_no"));
        Reply bad = pendingOrFail(a);
        if (bad != null) {
            return bad;
        }
        String type = req.param("result_type");
        if (type.equals("2") && dinerById(req.store(), req.orgId(), req.param("transfer_user_id")) == null) {
            return Reply.fail("请选择转移用户");
        }
        if (!type.equals("1") && !type.equals("2") && !type.equals("3")) {
            return Reply.fail("处理类型错误");
        }
        for (Object x : appealLines(a)) {
            JSONObject al = (JSONObject) x;
            al.put("result_type", Integer.parseInt(type));
            al.put("result_description", req.param("deal_reason"));
            al.put("transfer_user_id", type.equals("2") ? req.param("transfer_user_id") : null);
        }
        close(req, a, req.param("deal_reason"));
        return Reply.ok().message("处理成功");
    }

    /** An eater as FacesMatchJs / UserMessageBean, with today's paid orders counted. */
    private static JSONObject person(Store store, JSONObject d, double rate) {
        JSONObject j = new JSONObject(true);
        j.put("user_id", d.get("user_id"));
        j.put("user_truename", d.get("user_truename"));
        j.put("phone_number", d.get("phone_number"));
        j.put("face_url", d.get("face_url"));
        j.put("pic_url", d.get("headimg_url"));
        j.put("origin_data_url", d.get("origin_data_url"));
        j.put("rate", rate);
        String today = LocalDate.now().toString();
        int times = Store.count(store.where("orders", "user_id", Store.text(d, "user_id"), "org_id", Store.text(d, "org_id")),
                o -> Orders.orderDate(o).startsWith(today) && Orders.realPay(o) > 0);
        j.put("pay_times", times);
        j.put("paid_times", times);
        return j;
    }

    /** appeal_no: data the faces the machine matched for the order, best first. */
    private Reply faceMatch(Request req) {
        Store store = req.store();
        JSONObject a = findAppeal(req, req.param("appeal_no"));
        if (a == null) {
            return Reply.fail("申诉不存在");
        }
        JSONArray c = orderOf(store, a).getJSONArray("face_candidates");
        List<JSONObject> list = new ArrayList<>();
        for (Object x : c == null ? new JSONArray() : c) {
            JSONObject cand = (JSONObject) x;
            JSONObject d = dinerById(store, req.orgId(), Store.text(cand, "user_id"));
            if (d != null) {
                list.add(person(store, d, Store.num(cand, "rate")));
            }
        }
        list.sort((x, y) -> Double.compare(Store.num(y, "rate"), Store.num(x, "rate")));
        return Reply.ok(list);
    }

    /** s: rows the company's eaters whose id is s or whose name or mobile holds s. */
    private Reply searchUser(Request req) {
        String s = req.param("s").trim();
        if (s.isEmpty()) {
            return Reply.fail("请输入搜索内容");
        }
        JSONArray rows = new JSONArray();
        for (JSONObject d : req.store().where("diners", "org_id", req.orgId())) {
            if (s.equals(Store.text(d, "user_id")) || Store.text(d, "user_truename").contains(s)
                    || Store.text(d, "phone_number").contains(s)) {
                rows.add(person(req.store(), d, 0));
            }
        }
        return Reply.ok().rows(rows);
    }

    /** order_no: data DishJs, the dishes sold in the order's store. */
    private Reply dishes(Request req) {
        Store store = req.store();
        JSONObject o = Orders.find(req, "order_no", req.param("order_no"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        JSONArray out = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (JSONObject other : store.where("orders", "wh_id", Store.text(o, "wh_id"), "org_id", req.orgId())) {
            for (JSONObject l : Orders.lines(store, other)) {
                String id = Store.text(l, "item_id");
                if (!id.isEmpty() && !seen.contains(id)) {
                    seen.add(id);
                    JSONObject d = new JSONObject(true);
                    d.put("sku_id", id);
                    d.put("sku_name", l.get("item_name"));
                    d.put("img_url", l.get("img_url"));
                    out.add(d);
                }
            }
        }
        return Reply.ok(out);
    }
}
