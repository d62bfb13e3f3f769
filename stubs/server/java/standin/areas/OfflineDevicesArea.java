package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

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
 * Offline devices and the offline recognition mode.
 *
 * - "offline_status" (shared with the start-up check, MainScreenArea /mapp/weightOffline/storeStatus):
 *   status_id, org_id, wh_id, dinner_time, mealType, mealTypeName, handled. One row per time the
 *   store's devices went offline; it is handled once none of its offline devices waits any more.
 * - "offline_machines": status_id, machine_id (a shared "machines" row), last_sync_time,
 *   remaining_orders, upload_orders, offline, deal_type (0 waiting, 10 未开机, 20 拆机),
 *   deal_type_name, dealt_date.
 * - "offline_modes": wh_id, offline_mode (0/1); each 消费机 (3) and 绑卡机 (2) carries its own mode,
 *   which follows the store's switch only while it is online.
 * Seed: devices.json.
 */
public class OfflineDevicesArea implements Area {

    @Override
    public void register(Routes r) {
        r.on("/mapp/mealtype/getmealtypelist", this::mealTypes);
        r.on("/mapp/weightOffline/storeDinnerTime", this::setDinnerTime);
        r.on("/mapp/weightOffline/offlineMachines", this::pending);
        r.on("/mapp/weightOffline/dealtOfflineMachines", this::dealt);
        r.on("/mapp/weightOffline/machineDeal", this::deal);
        r.on("/mapp/weightOffline/getOfflineMode", this::offlineMode);
        r.on("/mapp/weightOffline/updateOfflineMode", this::updateOfflineMode);
    }

    /** /mapp/mealtype/getmealtypelist (org_id): rows MealTypeBean {mealName, mealType}, one per meal type. */
    private Reply mealTypes(Request req) {
        Map<Integer, JSONObject> byType = new LinkedHashMap<>();
        for (JSONObject m : Devices.meals(req.store(), Devices.org(req), "")) {
            JSONObject o = new JSONObject(true);
            o.put("mealName", m.get("meal_type_name"));
            o.put("mealType", (int) Store.num(m, "meal_type"));
            byType.putIfAbsent(o.getIntValue("mealType"), o);
        }
        return Reply.ok().rows(new ArrayList<>(byType.values()));
    }

    private static JSONObject status(Request req, String statusId) {
        JSONObject s = req.store().one("offline_status", "status_id", statusId);
        if (s == null || statusId.isEmpty() || !Store.text(s, "org_id").equals(req.orgId())) {
            return null;
        }
        return s;
    }

    /**
     * /mapp/weightOffline/storeDinnerTime (statusId, dinnerTime yyyy-MM-dd, mealType): the meal the
     * offline time belongs to, named from the store's meals.
     */
    private Reply setDinnerTime(Request req) {
        JSONObject s = status(req, req.param("statusId"));
        if (s == null) {
            return Reply.fail("离线记录不存在");
        }
        int mealType = Devices.intOf(req.param("mealType"), 0);
        JSONObject meal = Devices.meal(req.store(), req.orgId(), Store.text(s, "wh_id"), mealType);
        if (meal == null) {
            return Reply.fail("请选择餐别");
        }
        String day = req.param("dinnerTime");
        if (day.length() < 10) {
            return Reply.fail("请选择日期");
        }
        s.put("dinner_time", day.substring(0, 10));
        s.put("mealType", mealType);
        s.put("mealTypeName", meal.get("meal_type_name"));
        s.put("updated_date", Devices.now());
        return Reply.ok();
    }

    private static List<JSONObject> rows(Request req, String statusId, boolean dealt) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : req.store().where("offline_machines", "status_id", statusId)) {
            if ((Store.num(r, "deal_type") != 0) == dealt) {
                out.add(r);
            }
        }
        return out;
    }

    /** DevicesDisConnectJs.MachinesBean: the row with its device's name, identity and type. */
    private static JSONObject machineBean(Request req, JSONObject status, JSONObject r) {
        JSONObject m = Devices.machine(req.store(), Store.text(r, "machine_id"));
        JSONObject o = new JSONObject(true);
        o.put("status_id", r.get("status_id"));
        o.put("machine_id", r.get("machine_id"));
        o.put("machine_identity", m == null ? "" : Devices.identity(req.store(), m));
        o.put("machine_name", m == null ? Store.text(r, "machine_id") : m.get("machine_name"));
        o.put("org_id", status.get("org_id"));
        o.put("store_id", status.get("wh_id"));
        o.put("last_sync_time", r.get("last_sync_time"));
        o.put("remaining_orders", (int) Store.num(r, "remaining_orders"));
        o.put("upload_orders", (int) Store.num(r, "upload_orders"));
        o.put("offline", r.getBooleanValue("offline"));
        o.put("machine_type", m == null ? 0 : Devices.typeCode(m));
        o.put("deal_type", (int) Store.num(r, "deal_type"));
        o.put("deal_type_name", Store.text(r, "deal_type_name"));
        o.put("created_date", status.get("created_date"));
        o.put("updated_date", r.get("dealt_date"));
        return o;
    }

    /** WeightingStatusBean: the status with its meal's start and end on the dinner day. */
    private static JSONObject weightingStatus(Request req, JSONObject s) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"status_id", "org_id", "dinner_time", "mealType", "mealTypeName", "created_date", "updated_date"}) {
            o.put(k, s.get(k));
        }
        o.put("store_id", s.get("wh_id"));
        o.put("activity", s.getBooleanValue("handled") ? 0 : 1);
        JSONObject meal = Devices.meal(req.store(), req.orgId(), Store.text(s, "wh_id"), (int) Store.num(s, "mealType"));
        String day = Store.text(s, "dinner_time");
        day = day.length() >= 10 ? day.substring(0, 10) : Devices.today();
        o.put("mealTypeStart", meal == null ? "" : Devices.at(day, Store.text(meal, "start_time")));
        o.put("mealTypeEnd", meal == null ? "" : Devices.at(day, Store.text(meal, "end_time")));
        return o;
    }

    /**
     * /mapp/weightOffline/offlineMachines (statusId, page, limit): DevicesDisConnectJs — the devices
     * still waiting (one page), records = how many wait, dealtCount, machineCount = the store's
     * devices, weightingStatus.
     */
    private Reply pending(Request req) {
        JSONObject s = status(req, req.param("statusId"));
        if (s == null) {
            return Reply.fail("离线记录不存在");
        }
        List<JSONObject> waiting = rows(req, Store.text(s, "status_id"), false);
        JSONArray machines = new JSONArray();
        for (JSONObject r : Store.page(waiting, req.intParam("page", 1), req.intParam("limit", 10))) {
            machines.add(machineBean(req, s, r));
        }
        JSONObject data = new JSONObject(true);
        data.put("dealtCount", rows(req, Store.text(s, "status_id"), true).size());
        data.put("weightingStatus", weightingStatus(req, s));
        data.put("machineCount", Devices.machines(req.store(), req.orgId(), Store.text(s, "wh_id")).size());
        data.put("records", waiting.size());
        data.put("total", waiting.size());
        data.put("machines", machines);
        return Reply.ok(data);
    }

    /** /mapp/weightOffline/dealtOfflineMachines (statusId, page, limit): rows, the handled devices. */
    private Reply dealt(Request req) {
        JSONObject s = status(req, req.param("statusId"));
        if (s == null) {
            return Reply.fail("离线记录不存在");
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows(req, Store.text(s, "status_id"), true)) {
            out.add(machineBean(req, s, r));
        }
        return Reply.ok().page(out, req.intParam("page", 1), req.intParam("limit", 10));
    }

    /**
     * /mapp/weightOffline/machineDeal (statusId, machineId, dealType 10 未开机 / 20 拆机): the device
     * moves to the handled list; the status is handled when no offline device waits any more.
     */
    private Reply deal(Request req) {
        JSONObject s = status(req, req.param("statusId"));
        if (s == null) {
            return Reply.fail("离线记录不存在");
        }
        JSONObject row = req.store().one("offline_machines", "status_id", Store.text(s, "status_id"), "machine_id", req.param("machineId"));
        if (row == null || req.param("machineId").isEmpty()) {
            return Reply.fail("设备不存在");
        }
        if (Store.num(row, "deal_type") != 0) {
            return Reply.fail("该设备已处理");
        }
        int type = Devices.intOf(req.param("dealType"), 0);
        if (type != 10 && type != 20) {
            return Reply.fail("处理方式不正确");
        }
        row.put("deal_type", type);
        row.put("deal_type_name", type == 10 ? "未开机" : "拆机");
        row.put("dealt_date", Devices.now());
        row.put("dealt_by", req.userId());
        boolean waiting = false;
        for (JSONObject r : rows(req, Store.text(s, "status_id"), false)) {
            waiting |= r.getBooleanValue("offline");
        }
        if (!waiting) {
            s.put("handled", true);
            s.put("updated_date", Devices.now());
        }
        return Reply.ok();
    }

    /** The store's 消费机 and 绑卡机, the devices the offline mode switches. */
    private static List<JSONObject> modeDevices(Request req, String whId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : Devices.machines(req.store(), req.orgId(), whId)) {
            int t = Devices.typeCode(m);
            if (t == 2 || t == 3) {
                out.add(m);
            }
        }
        return out;
    }

    private static JSONObject modeBean(JSONObject m, int index) {
        JSONObject o = new JSONObject(true);
        o.put("auto_id", index);
        o.put("fixed_amount", Store.num(m, "fixed_amount"));
        o.put("machine_id", m.get("machine_id"));
        o.put("machine_name", m.get("machine_name"));
        o.put("machine_port", (int) Store.num(m, "machine_port"));
        o.put("machine_type", Devices.typeCode(m));
        o.put("mode", (int) Store.num(m, "mode"));
        return o;
    }

    /**
     * /mapp/weightOffline/getOfflineMode (store_id): OffLineModelNew — the store's mode and its
     * devices split by their own mode (offline_list: mode 1).
     */
    private Reply offlineMode(Request req) {
        String wh = Devices.storeId(req);
        if (wh.isEmpty()) {
            return Reply.fail("请选择门店");
        }
        JSONArray on = new JSONArray();
        JSONArray off = new JSONArray();
        int i = 0;
        for (JSONObject m : modeDevices(req, wh)) {
            (Store.num(m, "mode") == 1 ? on : off).add(modeBean(m, ++i));
        }
        JSONObject mode = req.store().one("offline_modes", "wh_id", wh);
        JSONObject data = new JSONObject(true);
        data.put("offline_mode", mode == null ? 0 : (int) Store.num(mode, "offline_mode"));
        data.put("offline_list_size", on.size());
        data.put("online_list_size", off.size());
        data.put("offline_list", on);
        data.put("online_list", off);
        return Reply.ok(data);
    }

    /**
     * /mapp/weightOffline/updateOfflineMode (store_id, activity 0/1): sets the store's mode and the
     * mode of each of its online devices; an offline device keeps its mode until it comes back. The
     * message says how many were switched.
     */
    private Reply updateOfflineMode(Request req) {
        String wh = Devices.storeId(req);
        if (wh.isEmpty()) {
            return Reply.fail("请选择门店");
        }
        int activity = Devices.intOf(req.param("activity"), -1);
        if (activity != 0 && activity != 1) {
            return Reply.fail("参数错误");
        }
        JSONObject mode = req.store().one("offline_modes", "wh_id", wh);
        if (mode == null) {
            mode = new JSONObject(true);
            mode.put("wh_id", wh);
            req.store().insert("offline_modes", null, mode);
        }
        mode.put("offline_mode", activity);
        int switched = 0;
        int missed = 0;
        for (JSONObject m : modeDevices(req, wh)) {
            if (Devices.offline(req.store(), m)) {
                if (Store.num(m, "mode") != activity) {
                    missed++;
                }
            } else {
                if (Store.num(m, "mode") != activity) {
                    switched++;
                }
                m.put("mode", activity);
            }
        }
        String msg = (activity == 1 ? "离线模式已开启" : "离线模式已关闭") + "，" + switched + "台设备已切换";
        if (missed > 0) {
            msg += "，" + missed + "台设备离线未切换";
        }
        return Reply.ok().message(msg);
    }
}
