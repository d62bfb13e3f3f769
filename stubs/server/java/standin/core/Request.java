package standin.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.StandInServer;

/**
 * One parsed request. The app sends form POSTs (RetofitM.request/post), GETs with a hand-built
 * query (doGet), JSON bodies with the device fields in the query (requestWithJson) and, through
 * RxHttp, form or JSON posts; all of them end up in params(): query fields, then form fields, then
 * the top-level fields of a JSON object body (as text). The JSON body itself is json().
 */
public class Request {
    private final StandInServer server;
    private final String method;
    private final String path;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> cookies = new LinkedHashMap<>();
    private final HttpExchange exchange;
    private Object json;
    Sessions.Session session;

    public Request(StandInServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        // The app joins host and path by hand, so "//mapp/x" can arrive; it means "/mapp/x".
        this.path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            // A path constant with its own "?key=v" gets the app's "?devicetype=..." appended:
            // every further '?' starts another field.
            parseForm(query.replace('?', '&'));
        }
        byte[] body = readAll(exchange.getRequestBody());
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{") || text.startsWith("[")) {
            json = JSON.parse(text, Feature.OrderedField);
            if (json instanceof JSONObject) {
                for (Map.Entry<String, Object> e : ((JSONObject) json).entrySet()) {
                    if (e.getValue() != null) {
                        params.put(e.getKey(), e.getValue().toString());
                    }
                }
            }
        } else if (!text.isEmpty()) {
            parseForm(text);
        }
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                }
            }
        }
    }

    private void parseForm(String form) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq >= 0 ? pair.substring(0, eq) : pair;
            String v = eq >= 0 ? pair.substring(eq + 1) : "";
            params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            // doGet doesn't encode its values; a stray '%' is kept as it came.
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    public Map<String, String> params() {
        return params;
    }

    /** The field's value, or "" when it wasn't sent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** The first of several field names that was sent non-empty (the app names one thing several ways). */
    public String param(String... names) {
        for (String n : names) {
            if (!param(n).isEmpty()) {
                return param(n);
            }
        }
        return "";
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    /** The JSON object body, or an empty object. */
    public JSONObject json() {
        return json instanceof JSONObject ? (JSONObject) json : new JSONObject();
    }

    /** The JSON array body, or an empty array. */
    public JSONArray jsonArray() {
        return json instanceof JSONArray ? (JSONArray) json : new JSONArray();
    }

    public String header(String name) {
        String v = exchange.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    public String cookie(String name) {
        String v = cookies.get(name);
        return v == null ? "" : v;
    }

    /** The session named by the JSESSIONID cookie, or null. */
    public Sessions.Session session() {
        return session;
    }

    /** The session, created (anonymous) when the request has none; its cookie goes out with the reply. */
    public Sessions.Session sessionOrNew() {
        if (session == null) {
            session = server.sessions().create();
            newSession = true;
        }
        return session;
    }

    boolean newSession;

    /** Starts a new session (as a login does) and drops the old one. */
    public Sessions.Session newSession() {
        if (session != null) {
            server.sessions().remove(session.id);
        }
        session = server.sessions().create();
        newSession = true;
        return session;
    }

    public String userId() {
        return session == null || session.userId == null ? "" : session.userId;
    }

    public String orgId() {
        return session == null || session.orgId == null ? "" : session.orgId;
    }

    /** The logged-in user's row in "users". */
    public JSONObject user() {
        return store().one("users", "user_id", userId());
    }

    /** The store the request is about: wh_id, else store_id, else storeId ("" = all stores). */
    public String whId() {
        String v = param("wh_id", "store_id", "storeId");
        return "null".equals(v) ? "" : v;
    }

    public Store store() {
        return server.store();
    }

    public StandInServer server() {
        return server;
    }

    /** http://127.0.0.1:&lt;port&gt;, the address the app is to use as its host. */
    public String baseUrl() {
        return server.baseUrl();
    }
}
