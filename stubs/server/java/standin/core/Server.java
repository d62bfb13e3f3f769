package standin.core;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import standin.StandInServer;

/**
 * Request dispatch and reply writing: the session check (901), the X-Token check, the session
 * cookie and the licence headers.
 */
public final class Server {
    private Server() {
    }

    public static Reply dispatch(StandInServer server, Routes routes, Request req) throws Exception {
        Routes.Route route = routes.get(req.path());
        if (route == null) {
            System.err.println("stand-in: no such path " + req.method() + " " + req.path());
            return Reply.status(404, "Not Found");
        }
        // RetofitM sends "Cookie: JSESSIONID=<c>;SESSION=<c>".
        req.session = server.sessions().get(req.cookie("JSESSIONID"));
        if (req.session == null) {
            req.session = server.sessions().get(req.cookie("SESSION"));
        }
        if (!route.open) {
            if (req.session == null || !req.session.loggedIn()) {
                return Reply.of(Reply.SESSION_EXPIRED, "登录已失效，请重新登录");
            }
            // An X-Token is only sent once the app has one; it must be the one this session got.
            String token = req.header("X-Token");
            if (!token.isEmpty() && !token.equals(req.session.token)) {
                return Reply.of(Reply.SESSION_EXPIRED, "令牌已失效，请重新登录");
            }
        }
        return route.handler.handle(req);
    }

    public static void write(StandInServer server, HttpExchange ex, Request req, Reply reply) throws IOException {
        Headers h = ex.getResponseHeaders();
        h.set("LicenseResultCode", String.valueOf(Licence.NOT_AUTHORIZED));
        h.set("LicenseExpireDay", String.valueOf(Licence.VALIDITY_DAYS));
        h.set("LicenseExpireTime", Licence.EXPIRE_TIME);
        h.set("LicenseUniqueNo", Licence.uniqueNo(server.store()));
        if (req.newSession && req.session != null) {
            // RetofitM.getSessionId keeps what lies between "JSESSIONID=" and the first ';'.
            h.add("Set-Cookie", "JSESSIONID=" + req.session.id + "; Path=/; HttpOnly");
        }
        byte[] body;
        if (reply.bytes != null) {
            h.set("Content-Type", reply.contentType);
            body = reply.bytes;
        } else if (reply.text != null) {
            h.set("Content-Type", "text/plain;charset=UTF-8");
            body = reply.text.getBytes(StandardCharsets.UTF_8);
        } else {
            h.set("Content-Type", "application/json;charset=UTF-8");
            body = reply.json(server.store()).getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
