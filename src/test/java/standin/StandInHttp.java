package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * What the stand-in's HTTP tests share: a fresh stand-in per test, and posts as RetofitM sends them
 * (form or JSON body, Cookie "JSESSIONID=c;SESSION=c", a new JSESSIONID kept).
 */
public abstract class StandInHttp {
    protected StandInServer server;
    protected String cookie = "";
    /** The status and the LicenseResultCode header of the last reply. */
    protected int status;
    protected String licenceHeader;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Posts the body, as JSON when json says so; the reply's text. */
    protected String sendText(String path, String body, boolean json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", json ? "application/json; charset=utf-8" : "application/x-www-form-urlencoded");
        c.setRequestProperty("Cookie", "JSESSIONID=" + cookie + ";SESSION=" + cookie);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        status = c.getResponseCode();
        String setCookie = c.getHeaderField("Set-Cookie");
        if (setCookie != null && setCookie.startsWith("JSESSIONID=")) {
            cookie = setCookie.split(";")[0].split("=")[1];
        }
        licenceHeader = c.getHeaderField("LicenseResultCode");
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    protected JSONObject send(String path, String body, boolean json) throws Exception {
        return JSON.parseObject(sendText(path, body, json));
    }

    /** A form post (or a JSON body when it starts with '{') as the app sends it; the reply. */
    protected JSONObject post(String path, String body) throws Exception {
        return send(path, body, body.startsWith("{"));
    }

    /** The manager's login to company 2001. */
    protected void logInManager() throws Exception {
        post("/mapp/signin2", "mobile=13800000001&password=123456&last_org_id=2001");
    }

    /** A form body: the given start, then each key and its encoded value. */
    protected static String formBody(String start, String... kv) throws Exception {
        StringBuilder body = new StringBuilder(start);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            body.append('&').append(kv[i]).append('=').append(enc(kv[i + 1]));
        }
        return body.toString();
    }

    protected static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }
}
