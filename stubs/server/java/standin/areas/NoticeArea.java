package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Store;

/**
 * Company notices (the message list and the pop-up of NewMainActivity.onResume). A notice (MessageJs) has
 * noticeLevel 0 (shown as a pop-up at start) or 1 (the message list), noticeType "0"/"1" (the
 * list's two tabs). Each user's read state and red dot are kept per notice: readStatus 1 unread,
 * 0 read. Seed: notice.json (notices; notice_reads holds what users did).
 */
public class NoticeArea implements Area {

    @Override
    public void register(Routes r) {
        r.on("/mapp/noticeOrg/getMAppNoticeOrgNoticeLevel0", this::popUps);
        r.on("/mapp/noticeOrg/updateMAppNoticeOrgReadStatus0", this::markRead);
        r.on("/mapp/noticeOrg/isMAppNoticeRedDot", this::redDot);
        r.on("/mapp/noticeOrg/removeMAppNoticeRedDot", this::removeRedDot);
        r.on("/mapp/noticeOrg/list", this::list);
    }

    private static List<JSONObject> notices(Request req) {
        List<JSONObject> out = req.store().find("notices",
                n -> Store.text(n, "org_id").isEmpty() || Store.text(n, "org_id").equals(req.orgId()));
        out.sort((a, b) -> Store.text(b, "noticeDate").compareTo(Store.text(a, "noticeDate")));
        return out;
    }

    /** The user's state of a notice (unread, with its red dot, until the user does something). */
    private static JSONObject state(Request req, JSONObject notice) {
        JSONObject s = req.store().one("notice_reads", "notice_id", Store.text(notice, "id"), "user_id", req.userId());
        if (s == null) {
            s = new JSONObject(true);
            s.put("notice_id", Store.text(notice, "id"));
            s.put("user_id", req.userId());
            s.put("readStatus", 1);
            s.put("redDot", true);
        }
        return s;
    }

    private static void change(Request req, JSONObject notice, String field, Object value) {
        JSONObject s = req.store().one("notice_reads", "notice_id", Store.text(notice, "id"), "user_id", req.userId());
        if (s == null) {
            s = req.store().insert("notice_reads", null, state(req, notice));
        }
        s.put(field, value);
    }

    /** A notice as this user sees it (MessageJs). */
    private static JSONObject view(Request req, JSONObject notice) {
        JSONObject m = Store.copy(notice);
        m.put("readStatus", state(req, notice).getIntValue("readStatus"));
        return m;
    }

    /** data: the unread level-0 notices. */
    private Reply popUps(Request req) {
        JSONArray out = new JSONArray();
        for (JSONObject n : notices(req)) {
            if (Store.num(n, "noticeLevel") == 0 && state(req, n).getIntValue("readStatus") == 1) {
                out.add(view(req, n));
            }
        }
        return Reply.ok(out);
    }

    /** id: that notice is read; without id, noticeLevel: every notice of that level is read. */
    private Reply markRead(Request req) {
        String id = req.param("id");
        int n = 0;
        for (JSONObject notice : notices(req)) {
            boolean hit = !id.isEmpty() ? Store.text(notice, "id").equals(id)
                    : Store.text(notice, "noticeLevel").equals(req.param("noticeLevel"));
            if (hit) {
                change(req, notice, "readStatus", 0);
                n++;
            }
        }
        return n == 0 && !id.isEmpty() ? Reply.fail("消息不存在") : Reply.ok();
    }

    /** data: how many unread notices still carry the red dot. */
    private Reply redDot(Request req) {
        int count = 0;
        for (JSONObject n : notices(req)) {
            JSONObject s = state(req, n);
            if (s.getIntValue("readStatus") == 1 && s.getBooleanValue("redDot")) {
                count++;
            }
        }
        return Reply.ok(count);
    }

    private Reply removeRedDot(Request req) {
        for (JSONObject n : notices(req)) {
            change(req, n, "redDot", false);
        }
        return Reply.ok();
    }

    /**
     * JSON {limit, page, query: [{fieldName, fieldValue, operator Equal|Like}]}: rows of one page;
     * field names come snake_case (read_status, notice_type) for the camelCase fields.
     */
    private Reply list(Request req) {
        JSONObject body = req.json();
        JSONArray query = body.getJSONArray("query");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject n : notices(req)) {
            JSONObject m = view(req, n);
            if (query == null || matches(m, query)) {
                rows.add(m);
            }
        }
        return Reply.ok().page(rows, body.getIntValue("page"), body.getIntValue("limit"));
    }

    private static boolean matches(JSONObject row, JSONArray query) {
        for (Object o : query) {
            JSONObject q = (JSONObject) o;
            String value = Store.text(row, camel(Store.text(q, "fieldName")));
            String want = Store.text(q, "fieldValue");
            boolean ok = "Like".equalsIgnoreCase(Store.text(q, "operator")) ? value.contains(want) : value.equals(want);
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private static String camel(String snake) {
        StringBuilder sb = new StringBuilder();
        boolean up = false;
        for (char c : snake.toCharArray()) {
            if (c == '_') {
                up = true;
            } else {
                sb.append(up ? Character.toUpperCase(c) : c);
                up = false;
            }
        }
        return sb.toString();
    }
}
