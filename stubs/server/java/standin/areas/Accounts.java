package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import standin.core.Request;
import standin.core.Store;

/**
 * Users, their companies, stores and menus (seed: login.json — orgs, stores, users, org_users,
 * roles, menus). Other areas use these to know who asks and what they may see.
 */
public final class Accounts {
    private Accounts() {
    }

    /** The user with this login name (mobile), or null. */
    public static JSONObject findUser(Store store, String loginName) {
        if (loginName == null || loginName.isEmpty()) {
            return null;
        }
        return store.one("users", "login_name", loginName);
    }

    /** The password as typed, or its MD5 (hex), as the login screen may send either. */
    public static boolean passwordMatches(JSONObject user, String password) {
        String stored = Store.text(user, "password");
        return !password.isEmpty() && (stored.equals(password) || md5(stored).equalsIgnoreCase(password));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's memberships (org_users rows). */
    public static List<JSONObject> memberships(Store store, String userId) {
        return store.where("org_users", "user_id", userId);
    }

    public static JSONObject membership(Store store, String userId, String orgId) {
        if (orgId == null || orgId.isEmpty()) {
            return null;
        }
        return store.one("org_users", "user_id", userId, "org_id", orgId);
    }

    /** An org_info entry (LoginedJs.OrgInfoBean / OrgBean.OrgJs). */
    public static JSONObject orgInfo(Store store, JSONObject user, JSONObject membership, boolean selected) {
        JSONObject org = store.one("orgs", "org_id", Store.text(membership, "org_id"));
        JSONObject o = new JSONObject(true);
        o.put("org_id", Store.text(org, "org_id"));
        o.put("org_name", Store.text(org, "org_name"));
        o.put("org_type", Store.text(org, "org_type"));
        o.put("user_id", Store.text(user, "user_id"));
        o.put("user_name", Store.text(user, "user_name"));
        o.put("is_delivery_man", Store.text(membership, "is_delivery_man"));
        o.put("selected", selected);
        return o;
    }

    /** Every org of the user, the chosen one first and marked selected. */
    public static JSONArray orgInfos(Store store, JSONObject user, String chosenOrgId) {
        JSONArray out = new JSONArray();
        for (JSONObject m : memberships(store, Store.text(user, "user_id"))) {
            boolean chosen = Store.text(m, "org_id").equals(chosenOrgId);
            JSONObject o = orgInfo(store, user, m, chosen);
            if (chosen) {
                out.add(0, o);
            } else {
                out.add(o);
            }
        }
        return out;
    }

    /** The stores of an org that the user may work in (membership wh_ids: "*" or a list). */
    public static List<JSONObject> stores(Store store, String userId, String orgId) {
        JSONObject m = membership(store, userId, orgId);
        List<JSONObject> out = new ArrayList<>();
        if (m == null) {
            return out;
        }
        Object allowed = m.get("wh_ids");
        for (JSONObject s : store.where("stores", "org_id", orgId)) {
            if ("*".equals(allowed) || (allowed instanceof JSONArray && ((JSONArray) allowed).contains(Store.text(s, "wh_id")))) {
                out.add(s);
            }
        }
        return out;
    }

    /** A StoreJs entry. */
    public static JSONObject storeJs(JSONObject s) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"wh_id", "wh_name", "wh_code", "park_name", "device_address", "created_date", "activity"}) {
            o.put(k, s.get(k));
        }
        return o;
    }

    public static JSONObject role(Store store, String userId, String orgId) {
        JSONObject m = membership(store, userId, orgId);
        return m == null ? null : store.one("roles", "role_id", Store.text(m, "role_id"));
    }

    /**
     * The menu tree (MenuJs: path, name, childs, items) cut down to the role's codes: a leaf stays
     * when its code is granted ("*" grants all), a branch when something under it stays.
     */
    public static JSONArray menus(Store store, String userId, String orgId) {
        JSONObject role = role(store, userId, orgId);
        JSONArray out = new JSONArray();
        if (role == null) {
            return out;
        }
        JSONArray codes = role.getJSONArray("codes");
        for (JSONObject top : store.all("menus")) {
            JSONObject kept = cut(top, codes);
            if (kept != null) {
                out.add(kept);
            }
        }
        return out;
    }

    private static JSONObject cut(JSONObject node, JSONArray codes) {
        JSONArray items = node.getJSONArray("items");
        JSONArray childs = node.getJSONArray("childs");
        String code = node.containsKey("itemCode") ? Store.text(node, "itemCode") : Store.text(node, "path");
        if ((items == null || items.isEmpty()) && (childs == null || childs.isEmpty())) {
            return codes.contains("*") || codes.contains(code) ? Store.copy(node) : null;
        }
        JSONObject out = Store.copy(node);
        boolean any = false;
        if (items != null) {
            JSONArray keptItems = new JSONArray();
            for (Object i : items) {
                JSONObject k = cut((JSONObject) i, codes);
                if (k != null) {
                    keptItems.add(k);
                }
            }
            out.put("items", keptItems);
            any |= !keptItems.isEmpty();
        }
        if (childs != null) {
            JSONArray keptChilds = new JSONArray();
            for (Object c : childs) {
                JSONObject k = cut((JSONObject) c, codes);
                if (k != null) {
                    keptChilds.add(k);
                }
            }
            out.put("childs", keptChilds);
            any |= !keptChilds.isEmpty();
        }
        return any ? out : null;
    }

    /** Every menu item (MenuJs.ItemsBean) granted to the user, by code. */
    public static JSONObject grantedItems(Store store, String userId, String orgId, String topPath) {
        JSONObject out = new JSONObject(true);
        for (Object top : menus(store, userId, orgId)) {
            JSONObject t = (JSONObject) top;
            if (topPath != null && !topPath.equals(Store.text(t, "path"))) {
                continue;
            }
            JSONArray childs = t.getJSONArray("childs");
            if (childs == null) {
                continue;
            }
            for (Object c : childs) {
                JSONArray items = ((JSONObject) c).getJSONArray("items");
                if (items != null) {
                    for (Object i : items) {
                        out.put(Store.text((JSONObject) i, "itemCode"), i);
                    }
                }
            }
        }
        return out;
    }

    /** The app's current version (VersionJs: code, forceUpdate, updateWay, updateUrl, updateMsg). */
    public static JSONObject version(Store store) {
        JSONObject v = store.one("app_versions");
        return v == null ? null : Store.copy(v);
    }

    /**
     * The store ids a request covers: its wh_id when the user may work there, every store of the
     * user in the session's company when wh_id is empty ("all stores"), none otherwise.
     */
    public static List<String> storeIds(Request req) {
        List<String> out = new ArrayList<>();
        String whId = req.whId();
        for (JSONObject s : stores(req.store(), req.userId(), req.orgId())) {
            String id = Store.text(s, "wh_id");
            if (whId.isEmpty() || whId.equals(id)) {
                out.add(id);
            }
        }
        return out;
    }
}
