package standin.areas;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Store;

/**
 * The main screen's start-up calls and the store card of 我的: company/store parameters
 * (the price formula and camera settings, with the update info in extraData), the offline-device
 * check, the store's base info. Seed: main.json (params, offline_status).
 */
public class MainScreenArea implements Area {

    @Override
    public void register(Routes r) {
        r.on("/mapp/parameterset/getParamter", this::getParameters);
        r.on("/mapp/parameterset/setParamter", this::setParameters);
        r.on("/mapp/weightOffline/storeStatus", this::storeStatus);
        r.on("/mapp/store/getBaseInfo", this::storeBaseInfo);
        r.on("/mapp/userAdvice/set", this::userAdvice);
    }

    /** /mapp/userAdvice/set (content): keeps the user's feedback on the app. */
    private Reply userAdvice(Request req) {
        if (req.param("content").isEmpty()) {
            return Reply.fail("请输入反馈内容");
        }
        JSONObject row = new JSONObject(true);
        row.put("user_id", req.userId());
        row.put("wh_id", req.whId());
        row.put("content", req.param("content"));
        req.store().insert("user_advices", "advice_id", row);
        return Reply.ok();
    }

    private static String orgOf(Request req) {
        String org = req.param("org_id");
        return org.isEmpty() ? req.orgId() : org;
    }

    /** A parameter's value: the store's own, else the company's, else null. */
    static Object parameter(Store store, String orgId, String whId, String key) {
        Object orgValue = null;
        for (JSONObject row : store.find("params", p -> Store.text(p, "org_id").equals(orgId) && Store.text(p, "key").equals(key))) {
            String rowWh = Store.text(row, "wh_id");
            if (!whId.isEmpty() && rowWh.equals(whId)) {
                return row.get("value");
            }
            if (rowWh.isEmpty()) {
                orgValue = row.get("value");
            }
        }
        return orgValue;
    }

    /**
     * /mapp/parameterset/getParamter (org_id, keys "a,b,c", store_id): {key: value} as
     * PriceFormulaJs reads it; extraData is the app's current version (DialogUpDate.checkUpdate
     * goes on only when it is there).
     */
    private Reply getParameters(Request req) {
        String org = orgOf(req);
        if (Accounts.membership(req.store(), req.userId(), org) == null) {
            return Reply.fail("无权访问该企业");
        }
        JSONObject data = new JSONObject(true);
        for (String key : req.param("keys").split(",")) {
            if (!key.trim().isEmpty()) {
                data.put(key.trim(), parameter(req.store(), org, req.whId(), key.trim()));
            }
        }
        return Reply.ok(data).extra(Accounts.version(req.store()));
    }

    /** /mapp/parameterset/setParamter (org_id, keyValue JSON, store_id): stores them for the store. */
    private Reply setParameters(Request req) {
        String org = orgOf(req);
        if (Accounts.membership(req.store(), req.userId(), org) == null) {
            return Reply.fail("无权访问该企业");
        }
        JSONObject keyValue;
        try {
            keyValue = JSON.parseObject(req.param("keyValue"));
        } catch (Exception e) {
            keyValue = null;
        }
        if (keyValue == null || keyValue.isEmpty()) {
            return Reply.fail("参数不能为空");
        }
        String wh = req.whId();
        JSONObject data = new JSONObject(true);
        for (Map.Entry<String, Object> e : keyValue.entrySet()) {
            req.store().all("params").removeIf(p -> Store.matches(p, "org_id", org, "key", e.getKey())
                    && Store.text(p, "wh_id").equals(wh));
            JSONObject row = new JSONObject(true);
            row.put("org_id", org);
            row.put("wh_id", wh);
            row.put("key", e.getKey());
            row.put("value", e.getValue());
            req.store().insert("params", null, row);
            data.put(e.getKey(), parameter(req.store(), org, wh, e.getKey()));
        }
        return Reply.ok(data);
    }

    /**
     * /mapp/weightOffline/storeStatus (storeId): the store's first unhandled offline state
     * (DeviceErrorInfoJs: status_id, dinner_time, mealType, mealTypeName), or no data when its
     * devices are fine.
     */
    private Reply storeStatus(Request req) {
        for (JSONObject row : req.store().where("offline_status", "wh_id", req.param("storeId"))) {
            if (!row.getBooleanValue("handled") && !req.param("storeId").isEmpty()) {
                JSONObject data = new JSONObject(true);
                for (String k : new String[]{"status_id", "dinner_time", "mealType", "mealTypeName"}) {
                    data.put(k, row.get(k));
                }
                return Reply.ok(data);
            }
        }
        return Reply.ok();
    }

    /**
     * /mapp/store/getBaseInfo (storeId): name, address, icon, the store's machines counted by kind
     * (from "machines": wh_id, machine_type_name) and its service types.
     */
    private Reply storeBaseInfo(Request req) {
        String whId = req.param("storeId", "wh_id");
        JSONObject s = req.store().one("stores", "wh_id", whId);
        if (s == null || whId.isEmpty() || !Accounts.stores(req.store(), req.userId(), req.orgId()).contains(s)) {
            return Reply.fail("门店不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("storeName", s.get("wh_name"));
        data.put("address", s.get("address"));
        data.put("iconUrl", s.get("iconUrl"));
        JSONArray machines = new JSONArray();
        Map<String, List<JSONObject>> byKind = Store.group(req.store().where("machines", "wh_id", whId),
                m -> Store.text(m, "machine_type_name"));
        for (Map.Entry<String, List<JSONObject>> e : byKind.entrySet()) {
            JSONObject m = new JSONObject(true);
            m.put("machineName", e.getKey());
            m.put("machineNum", e.getValue().size());
            machines.add(m);
        }
        data.put("machineNumList", machines);
        JSONArray types = new JSONArray();
        JSONArray st = s.getJSONArray("service_types");
        if (st != null) {
            for (Object t : st) {
                JSONObject o = new JSONObject(true);
                o.put("typeName", t);
                types.add(o);
            }
        }
        data.put("serviceTypes", types);
        return Reply.ok(data);
    }
}
