package standin.core;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The envelope the app reads (http/entity/SimpleDataResult, com.app.http.Result): result (1 is
 * success), message, data, rows, total, records, extraData, servertime. data and rows are sent as
 * JSON values; the app reads them back as text (SimpleDataResult.getData/getRows) and parses that
 * again. A reply can also be a plain non-JSON status (404 and the like), which RetofitM handles
 * on its own paths.
 */
public class Reply {
    public static final int OK = 1;
    public static final int FAIL = 0;
    /** Session unknown or expired: RetofitM logs in again and retries once. */
    public static final int SESSION_EXPIRED = 901;

    private final JSONObject body = new JSONObject(true);
    int status = 200;
    String text;
    String contentType;
    byte[] bytes;

    private Reply(int result, String message) {
        body.put("result", result);
        body.put("message", message);
    }

    public static Reply ok() {
        return new Reply(OK, "操作成功");
    }

    public static Reply ok(Object data) {
        return ok().data(data);
    }

    /** result 0 with the message the app shows. */
    public static Reply fail(String message) {
        return new Reply(FAIL, message);
    }

    public static Reply of(int result, String message) {
        return new Reply(result, message);
    }

    /** A non-JSON answer, e.g. status(404, "Not Found"). */
    public static Reply status(int httpStatus, String text) {
        Reply r = new Reply(FAIL, text);
        r.status = httpStatus;
        r.text = text;
        return r;
    }

    /** Raw bytes, e.g. an image. */
    public static Reply bytes(String contentType, byte[] bytes) {
        Reply r = new Reply(OK, "");
        r.contentType = contentType;
        r.bytes = bytes;
        return r;
    }

    public Reply message(String message) {
        body.put("message", message);
        return this;
    }

    public Reply data(Object data) {
        body.put("data", data);
        return this;
    }

    /** rows with total and records set to its size. */
    public Reply rows(List<?> rows) {
        return rows(rows, rows.size());
    }

    /** rows of one page, with total the count before paging. */
    public Reply rows(List<?> rows, int total) {
        body.put("rows", rows);
        body.put("total", total);
        body.put("records", rows.size());
        return this;
    }

    /** One page of a list: page is 1-based, limit 0 means all. */
    public Reply page(List<?> all, int page, int limit) {
        return rows(Store.page(all, page, limit), all.size());
    }

    public Reply extra(Object extraData) {
        body.put("extraData", extraData);
        return this;
    }

    /** Any other top-level field. */
    public Reply put(String key, Object value) {
        body.put(key, value);
        return this;
    }

    public int result() {
        return body.getIntValue("result");
    }

    String json(Store store) {
        Map<String, Object> out = new LinkedHashMap<>(body);
        out.put("servertime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        out.put("LicenseResultCode", Licence.NOT_AUTHORIZED);
        out.put("LicenseValidityPeriodDay", Licence.VALIDITY_DAYS);
        out.put("LicenseExpireTime", Licence.EXPIRE_TIME);
        out.put("uniqueNo", Licence.uniqueNo(store));
        return JSONObject.toJSONString(out, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect);
    }
}
