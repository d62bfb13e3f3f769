package standin.areas;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.core.Request;
import standin.core.Store;

/**
 * The store's devices as the device screens read them. A device is a row of the
 * shared "machines" (machine_id, machine_name, org_id, wh_id, machine_type: "weigh" for the
 * weighing pads, "2" 绑卡机, "3" 消费机; machine_type_name, machine_identity, offline, mode).
 * A weighing pad has its own row in "weigh_pads" (machine_id, machine_no, machine_identity,
 * is_multiple) and one board per side in "pad_boards" (heartbeat_id, machine_id, side "" / left /
 * right, weight = tare in g, total_weight, online, updated_date); it is offline when none of its
 * boards is online. Meals are the shared "meal_types" (wh_id "" = every store).
 */
final class Devices {
    private Devices() {
    }

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String today() {
        return LocalDate.now().format(DAY);
    }

    /** The org of a request: org_id when sent, else the session's. */
    static String org(Request req) {
        String o = req.param("org_id");
        return o.isEmpty() || "null".equals(o) ? req.orgId() : o;
    }

    /** The store a request names: store_id, storeId, else wh_id (the one RetofitM.request adds). */
    static String storeId(Request req) {
        String s = req.param("store_id", "storeId", "wh_id");
        return "null".equals(s) ? "" : s;
    }

    static JSONObject machine(Store store, String machineId) {
        return machineId == null || machineId.isEmpty() ? null : store.one("machines", "machine_id", machineId);
    }

    /** The company's devices of one store, in seed order. */
    static List<JSONObject> machines(Store store, String orgId, String whId) {
        return store.find("machines", m -> Store.text(m, "wh_id").equals(whId)
                && (Store.text(m, "org_id").isEmpty() || Store.text(m, "org_id").equals(orgId)));
    }

    static boolean isPad(JSONObject machine) {
        return "weigh".equals(Store.text(machine, "machine_type"));
    }

    /** machine_type as the number the device beans read: 1 for a weighing pad, else its own code. */
    static int typeCode(JSONObject machine) {
        if (isPad(machine)) {
            return 1;
        }
        try {
            return Integer.parseInt(Store.text(machine, "machine_type"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JSONObject pad(Store store, String machineId) {
        return store.one("weigh_pads", "machine_id", machineId);
    }

    static List<JSONObject> boards(Store store, String machineId) {
        return store.where("pad_boards", "machine_id", machineId);
    }

    static JSONObject board(Store store, String machineId, String side) {
        for (JSONObject b : boards(store, machineId)) {
            if (Store.text(b, "side").equals(side)) {
                return b;
            }
        }
        return null;
    }

    /** A pad is offline when no board of it is online; any other device by its own flag. */
    static boolean offline(Store store, JSONObject machine) {
        if (isPad(machine)) {
            for (JSONObject b : boards(store, Store.text(machine, "machine_id"))) {
                if (b.getBooleanValue("online")) {
                    return false;
                }
            }
            return true;
        }
        return machine.getBooleanValue("offline");
    }

    /** machine_identity: the pad's, else the device's own. */
    static String identity(Store store, JSONObject machine) {
        JSONObject pad = pad(store, Store.text(machine, "machine_id"));
        String id = pad == null ? "" : Store.text(pad, "machine_identity");
        return id.isEmpty() ? Store.text(machine, "machine_identity") : id;
    }

    /** The store's meals by meal type: the store's own row, else the company-wide one. */
    static List<JSONObject> meals(Store store, String orgId, String whId) {
        Map<Integer, JSONObject> byType = new LinkedHashMap<>();
        for (JSONObject m : store.where("meal_types", "org_id", orgId)) {
            String w = Store.text(m, "wh_id");
            int type = (int) Store.num(m, "meal_type");
            if (w.isEmpty() && !byType.containsKey(type)) {
                byType.put(type, m);
            } else if (!w.isEmpty() && (whId.isEmpty() || w.equals(whId))) {
                byType.put(type, m);
            }
        }
        List<JSONObject> out = new ArrayList<>(byType.values());
        out.sort(Comparator.comparingDouble(m -> Store.num(m, "meal_type")));
        return out;
    }

    static JSONObject meal(Store store, String orgId, String whId, int mealType) {
        for (JSONObject m : meals(store, orgId, whId)) {
            if ((int) Store.num(m, "meal_type") == mealType) {
                return m;
            }
        }
        return null;
    }

    /** "HH:mm" of a meal as a full time on the given day. */
    static String at(String day, String hhmm) {
        if (hhmm == null || hhmm.isEmpty()) {
            return "";
        }
        return day + " " + (hhmm.length() == 5 ? hhmm + ":00" : hhmm);
    }

    static int hour(String hhmm) {
        try {
            return Integer.parseInt(hhmm.substring(0, 2));
        } catch (Exception e) {
            return 0;
        }
    }

    /** Seconds between two "yyyy-MM-dd HH:mm:ss" times (0 when either doesn't parse). */
    static long seconds(String from, String to) {
        try {
            return java.time.Duration.between(LocalDateTime.parse(from, TIME), LocalDateTime.parse(to, TIME)).getSeconds();
        } catch (Exception e) {
            return 0;
        }
    }

    /** 1 Monday .. 7 Sunday, as the stop-plan screens number the days. */
    static int dayOfWeek(String day) {
        return LocalDate.parse(day.substring(0, 10), DAY).getDayOfWeek().getValue();
    }

    static int intOf(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }
}
