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
 * Feedback and order reviews.
 * - feedbacks (FeedBackJs: feedback_id, org_id, store_id, user_id, nickname, headimg_url, phone,
 *   comment, created_date, score, status 0 waiting / 1 replied, image_url_raw, replyList).
 * - order_comments (EvaluaionJs: commentId, org_id, wh_id, order_no, username, userAvatar,
 *   mobile, content, createdDate, star 1-5, imgUrls, likes, replies [{commentId, username,
 *   content, createdDate, from "shop" / "user"}], has_read false while an eater's reply after the
 *   shop's is unread).
 * Seed: feedback.json.
 */
public class FeedbackArea implements Area {

    @Override
    public void register(Routes r) {
        r.on("/mapp/feedback/list", this::feedbacks);
        r.on("/mapp/feedback/getAvgScore", this::avgScore);
        r.on("/mapp/feedback/replyComment", this::replyFeedback);
        r.on("/mapp/ordercomment/whCommentList", this::comments);
        r.on("/mapp/ordercomment/addReply", this::addReply);
        r.on("/mapp/ordercomment/batchReply", this::batchReply);
        r.on("/mapp/ordercomment/batchSetHaveRead", this::setRead);
        r.on("/mapp/ordercomment/delete", this::delete);
        r.on("/mapp/img/getUploadParameter", this::uploadParameter);
    }

    private static String storeOf(Request req) {
        return req.param("store_id", "whId", "wh_id");
    }

    private static List<JSONObject> storeFeedbacks(Request req) {
        return req.store().where("feedbacks", "org_id", req.orgId(), "store_id", storeOf(req));
    }

    /**
     * store_id (query); JSON QueryJs {page, limit, query [{fieldName "status", fieldValue}]}:
     * rows FeedBackJs, newest first.
     */
    private Reply feedbacks(Request req) {
        JSONObject q = req.json();
        String status = "";
        JSONArray query = q.getJSONArray("query");
        for (Object x : query == null ? new JSONArray() : query) {
            JSONObject c = (JSONObject) x;
            if ("status".equals(Store.text(c, "fieldName"))) {
                status = Store.text(c, "fieldValue");
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : storeFeedbacks(req)) {
            if (status.isEmpty() || status.equals(Store.text(f, "status"))) {
                rows.add(f);
            }
        }
        rows.sort((a, b) -> Store.text(b, "created_date").compareTo(Store.text(a, "created_date")));
        int page = q.containsKey("page") ? q.getIntValue("page") : req.intParam("page", 1);
        int limit = q.containsKey("limit") ? q.getIntValue("limit") : req.intParam("limit", 10);
        return Reply.ok().page(rows, page, limit);
    }

    /** store_id: data {avg, count} of the store's feedback scores. */
    private Reply avgScore(Request req) {
        List<JSONObject> all = storeFeedbacks(req);
        JSONObject j = new JSONObject(true);
        j.put("count", all.size());
        j.put("avg", all.isEmpty() ? 0 : Store.round2(Store.sum(all, "score") / all.size()));
        return Reply.ok(j);
    }

    /** comment, feedback_id, user_id: the store's answer to a feedback. */
    private Reply replyFeedback(Request req) {
        String id = req.param("feedback_id");
        JSONObject f = id.isEmpty() ? null : req.store().one("feedbacks", "feedback_id", id, "org_id", req.orgId());
        if (f == null) {
            return Reply.fail("反馈不存在");
        }
        if (req.param("comment").trim().isEmpty()) {
            return Reply.fail("请输入回复内容");
        }
        if (Store.num(f, "status") == 1) {
            return Reply.fail("该评论已回复");
        }
        JSONArray replies = f.getJSONArray("replyList");
        if (replies == null) {
            replies = new JSONArray();
            f.put("replyList", replies);
        }
        JSONObject r = new JSONObject(true);
        r.put("comment", req.param("comment"));
        r.put("created_date", Orders.now());
        r.put("user_id", req.userId());
        replies.add(r);
        f.put("status", 1);
        return Reply.ok().message("回复成功");
    }

    // ---- order reviews ----

    private static boolean shopReplied(JSONObject c) {
        JSONArray replies = c.getJSONArray("replies");
        for (Object x : replies == null ? new JSONArray() : replies) {
            if ("shop".equals(Store.text((JSONObject) x, "from"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isNew(JSONObject c) {
        return c.containsKey("has_read") && !c.getBooleanValue("has_read");
    }

    /** EvaluaionJs of a stored comment (lists never null). */
    private static JSONObject commentJs(JSONObject c) {
        JSONObject j = Store.copy(c);
        for (String k : new String[]{"imgUrls", "likes", "replies"}) {
            if (j.getJSONArray(k) == null) {
                j.put(k, new JSONArray());
            }
        }
        return j;
    }

    /**
     * whId, star (1-5), filter (1 not replied, 2 replied, 3 new eater replies), page, limit:
     * rows EvaluaionJs, newest first; data {commentNum, starAvg, newsNum, eachStarNum} of the
     * store.
     */
    private Reply comments(Request req) {
        List<JSONObject> all = req.store().where("order_comments", "org_id", req.orgId(), "wh_id", storeOf(req));
        String star = req.param("star");
        String filter = req.param("filter");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : all) {
            if ((!star.isEmpty() && !star.equals(Store.text(c, "star")))
                    || ("1".equals(filter) && shopReplied(c)) || ("2".equals(filter) && !shopReplied(c))
                    || ("3".equals(filter) && !isNew(c))) {
                continue;
            }
            rows.add(c);
        }
        rows.sort((a, b) -> Store.text(b, "createdDate").compareTo(Store.text(a, "createdDate")));
        JSONArray page = new JSONArray();
        for (JSONObject c : Store.page(rows, req.intParam("page", 1), req.intParam("limit", 20))) {
            page.add(commentJs(c));
        }
        JSONObject data = new JSONObject(true);
        data.put("commentNum", all.size());
        data.put("starAvg", all.isEmpty() ? 0 : Store.round2(Store.sum(all, "star") / all.size()));
        data.put("newsNum", Store.count(all, FeedbackArea::isNew));
        JSONArray each = new JSONArray();
        for (int s = 1; s <= 5; s++) {
            final String v = String.valueOf(s);
            each.add(Store.count(all, c -> v.equals(Store.text(c, "star"))));
        }
        data.put("eachStarNum", each);
        return Reply.ok(data).rows(page, rows.size());
    }

    private static JSONObject comment(Request req, String id) {
        JSONObject c = id.isEmpty() ? null : req.store().one("order_comments", "commentId", id, "org_id", req.orgId());
        return c != null && Accounts.storeIds(req).contains(Store.text(c, "wh_id")) ? c : null;
    }

    private static JSONObject reply(Request req, JSONObject c, String content) {
        JSONArray replies = c.getJSONArray("replies");
        if (replies == null) {
            replies = new JSONArray();
            c.put("replies", replies);
        }
        JSONObject r = new JSONObject(true);
        r.put("commentId", c.get("commentId"));
        r.put("username", "商家");
        r.put("content", content);
        r.put("createdDate", Orders.now());
        r.put("from", "shop");
        replies.add(r);
        c.put("has_read", true);
        JSONObject out = Store.copy(r);
        out.remove("from");
        return out;
    }

    /** commentId, content: data RepliesBean, the shop's reply. */
    private Reply addReply(Request req) {
        JSONObject c = comment(req, req.param("commentId"));
        if (c == null) {
            return Reply.fail("评价不存在");
        }
        if (req.param("content").trim().isEmpty()) {
            return Reply.fail("请输入回复内容");
        }
        return Reply.ok(reply(req, c, req.param("content"))).message("回复成功");
    }

    private static List<JSONObject> commentsOf(Request req, String ids) {
        List<JSONObject> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            JSONObject c = comment(req, id.trim());
            if (c == null) {
                return null;
            }
            out.add(c);
        }
        return out;
    }

    /** commentIds (comma list), content: data [RepliesBean], one reply per comment. */
    private Reply batchReply(Request req) {
        List<JSONObject> list = commentsOf(req, req.param("commentIds"));
        if (list == null) {
            return Reply.fail("评价不存在");
        }
        if (req.param("content").trim().isEmpty()) {
            return Reply.fail("请输入回复内容");
        }
        JSONArray out = new JSONArray();
        for (JSONObject c : list) {
            out.add(reply(req, c, req.param("content")));
        }
        return Reply.ok(out).message("批量回复成功");
    }

    /** whId: every new eater reply of the store is read. */
    private Reply setRead(Request req) {
        int n = 0;
        for (JSONObject c : req.store().where("order_comments", "org_id", req.orgId(), "wh_id", storeOf(req))) {
            if (isNew(c)) {
                c.put("has_read", true);
                n++;
            }
        }
        return Reply.ok(n).message("已全部标记为已读");
    }

    /** commentIds (comma list): the comments are removed. */
    private Reply delete(Request req) {
        List<JSONObject> list = commentsOf(req, req.param("commentIds"));
        if (list == null) {
            return Reply.fail("评价不存在");
        }
        req.store().all("order_comments").removeAll(list);
        return Reply.ok().message("删除成功");
    }

    /** img_type: data UpLoadParamJs of that kind of picture (upload_params, login.json). */
    private Reply uploadParameter(Request req) {
        JSONObject p = req.store().one("upload_params", "type", req.param("img_type"));
        if (p == null || req.param("img_type").isEmpty()) {
            return Reply.fail("未配置上传参数");
        }
        JSONObject o = new JSONObject(true);
        for (String k : p.keySet()) {
            if (!"type".equals(k) && !"name".equals(k)) {
                o.put(k, Store.text(p, k).replace("{{base}}", req.baseUrl()));
            }
        }
        return Reply.ok(o);
    }
}
