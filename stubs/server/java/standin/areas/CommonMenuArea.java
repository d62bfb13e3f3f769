package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Store;

/**
 * The 常用管理 / 常用数据 grids of 工作台 and their editor. Each user keeps, per company,
 * an ordered list of item codes for part "0" (管理, m_manage) and part "1" (数据, mappStatistics);
 * only items the user's menus hold are kept or shown. Seed: common.json (common_privileges).
 */
public class CommonMenuArea implements Area {
    private static final String[][] PARTS = {
            // part, top menu path, top name, grid name
            {"0", "m_manage", "管理", "常用管理"},
            {"1", "mappStatistics", "数据", "常用数据"},
    };

    @Override
    public void register(Routes r) {
        r.on("/mapp/getCommonlyPrivileges2", this::get);
        r.on("/mapp/setCommonlyPrivileges2", this::set);
    }

    private static JSONObject saved(Request req, String part) {
        return req.store().one("common_privileges", "org_id", req.orgId(), "user_id", req.userId(), "part", part);
    }

    /** rows: [{path: top code, name, childs: [{path, name, items: [MenuJs.ItemsBean...]}]}]. */
    private Reply get(Request req) {
        JSONArray rows = new JSONArray();
        for (String[] p : PARTS) {
            JSONObject granted = Accounts.grantedItems(req.store(), req.userId(), req.orgId(), p[1]);
            if (granted.isEmpty()) {
                continue;
            }
            JSONArray items = new JSONArray();
            JSONObject row = saved(req, p[0]);
            JSONArray codes = row == null ? new JSONArray() : row.getJSONArray("codes");
            for (Object code : codes) {
                if (granted.containsKey(code.toString())) {
                    items.add(granted.get(code.toString()));
                }
            }
            JSONObject child = new JSONObject(true);
            child.put("path", "common_" + p[1]);
            child.put("name", p[3]);
            child.put("items", items);
            JSONObject top = new JSONObject(true);
            top.put("path", p[1]);
            top.put("name", p[2]);
            top.put("childs", new JSONArray().fluentAdd(child));
            rows.add(top);
        }
        return Reply.ok().rows(rows);
    }

    /** JSON {part: "0"|"1", key: [{itemCode, itemName, ...}]}: the new list, in its order. */
    private Reply set(Request req) {
        JSONObject body = req.json();
        String part = body.getString("part");
        String top = null;
        for (String[] p : PARTS) {
            if (p[0].equals(part)) {
                top = p[1];
            }
        }
        if (top == null) {
            return Reply.fail("参数错误");
        }
        JSONObject granted = Accounts.grantedItems(req.store(), req.userId(), req.orgId(), top);
        JSONArray codes = new JSONArray();
        JSONArray key = body.getJSONArray("key");
        for (Object o : key == null ? new JSONArray() : key) {
            JSONObject item = (JSONObject) o;
            String code = Store.text(item, "itemCode");
            if (!granted.containsKey(code)) {
                return Reply.fail("没有该功能的权限：" + Store.text(item, "itemName"));
            }
            if (!codes.contains(code)) {
                codes.add(code);
            }
        }
        JSONObject row = saved(req, part);
        if (row == null) {
            row = new JSONObject(true);
            row.put("org_id", req.orgId());
            row.put("user_id", req.userId());
            row.put("part", part);
            req.store().insert("common_privileges", null, row);
        }
        row.put("codes", codes);
        return Reply.ok().message("保存成功");
    }
}
