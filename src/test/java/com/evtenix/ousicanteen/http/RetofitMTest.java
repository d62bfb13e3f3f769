/*
 * Exercises RetofitM's request, post and requestWithJson and RxHttp's download against a com.sun
 * HttpServer bound to a free loopback port, with one context per scenario registered before the
 * server starts. startServer also points SharePreUtil's host at that server and stores a user,
 * password and org, so relative paths such as /mapp/ok reach it and a re-login has an account to
 * send. Answers reach callbacks on the main looper, so await and download block on a latch while
 * idling that looper. The counters and query list are written on server threads and read by the
 * test thread after each answer.
 */
package com.evtenix.ousicanteen.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.http.RxHttp;
import com.app.http.callback.LoadListener;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules every screen's request rests on, through RetofitM against a small server of the test's
 * own on loopback: result 1, the error paths, the 901 re-login, the licence data, and RxHttp's
 * resumed download.
 */
@RunWith(RobolectricTestRunner.class)
public class RetofitMTest {
    private HttpServer server;
    private String base;
    /**
     * Counts every hit on /mapp/expired across the test, and its parity picks the reply. Trace:
     * the first request gets hit 1 (901), logs in, and retries as hit 2; the JSON request gets
     * hits 3 and 4; with login refused the last request gets hit 5 and no retry, hence the
     * asserted 2 and 5.
     */
    private final AtomicInteger expiredHits = new AtomicInteger();
    private final AtomicInteger logins = new AtomicInteger();
    /**
     * Raw query of each /mapp/expired hit in order, so indices 2 and 3 are the JSON request's
     * first try and its retry.
     */
    private final List<String> expiredQueries = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the test thread sets it while server threads read it.
     */
    private volatile boolean loginRefused;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, read back into base after start.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        reply("/mapp/ok", null, 200, "{\"result\":1,\"data\":\"d\"}");
        reply("/mapp/text", null, 200, "hello");
        reply("/mapp/missing", null, 404, "no such page");
        // odd hits: session expired; even hits: the retry succeeds
        server.createContext("/mapp/expired", ex -> {
            expiredQueries.add(ex.getRequestURI().getRawQuery());
            send(ex, null, 200, expiredHits.incrementAndGet() % 2 == 1 ? "{\"result\":901}" : "{\"result\":1,\"data\":\"again\"}");
        });
        server.createContext("/mapp/signin2", ex -> {
            logins.incrementAndGet();
            send(ex, null, 200, loginRefused ? "{\"result\":0,\"message\":\"密码错误\"}"
                    : "{\"result\":1,\"data\":{\"org_info\":[{\"org_id\":\"o1\",\"user_id\":\"u1\"}]}}");
        });
        reply("/weixin/img/getAllTypeParameter", null, 200, "{\"result\":1,\"data\":{}}");
        // Both licence replies carry result 1; only the LicenseResultCode header, the day count
        // and uniqueNo differ, and licenceDataIsStoredForThePopup reads these back.
        reply("/mapp/refused", "140068", 200, "{\"result\":1,\"LicenseValidityPeriodDay\":0,\"uniqueNo\":\"U1\"}");
        reply("/mapp/trial", "1", 200, "{\"result\":1,\"LicenseValidityPeriodDay\":5,\"uniqueNo\":\"U1\"}");
        // a download whose reply breaks off after 10 of its 100 bytes
        server.createContext("/dl/cut", ex -> {
            // The declared length of 100 against the 10 bytes written before closing makes the
            // client's read end short.
            ex.sendResponseHeaders(200, 100);
            ex.getResponseBody().write(new byte[10]);
            ex.close();
        });
        // a file now shorter than the part already downloaded: the resumed range is refused
        server.createContext("/dl/shorter", ex -> {
            // A Range header is sent when the client resumes a file that already holds bytes; 416
            // then refuses it, while a fresh request would get the 5 bytes of the body.
            boolean range = ex.getRequestHeaders().containsKey("Range");
            send(ex, null, range ? 416 : 200, range ? "range not satisfiable" : "hello");
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        SharePreUtil.getInstance().setLastHost(base);
        SharePreUtil.getInstance().setUserName("manager");
        SharePreUtil.getInstance().setPassWord("secret");
        SharePreUtil.getInstance().setCurOrgId("o1");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void reply(String path, String licenceCode, int status, String body) {
        server.createContext(path, ex -> send(ex, licenceCode, status, body));
    }

    /**
     * The optional licence header is set before sendResponseHeaders, since headers cannot change
     * once sent; the exact byte length is declared, and closing the body stream ends the exchange.
     */
    private static void send(HttpExchange ex, String licenceCode, int status, String body) throws IOException {
        if (licenceCode != null) {
            ex.getResponseHeaders().set("LicenseResultCode", licenceCode);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Turns a callback request into a blocking call: the callback stores the result and counts
     * down, and the assert turns a 10 s timeout into a named failure instead of a null result.
     */
    private static SimpleDataResult await(Consumer<ICallBack> call) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<SimpleDataResult> got = new AtomicReference<>();
        call.accept(new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleData) {
                got.set(simpleData);
                done.countDown();
            }
        });
        idleUntil(done);
        assertEquals("no answer reached the callback", 0, done.getCount());
        return got.get();
    }

    /** Runs the main looper, where answers reach their callbacks as on a device, until done or 10 s pass. */
    private static void idleUntil(CountDownLatch done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The 20 ms wait gives the network threads time between idles; once the latch opens the
        // loop exits without idling again.
        while (!done.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The listener's calls (but onStart and progress) of a download, up to onFinish. */
    private static String download(String url, File file) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        List<String> calls = new CopyOnWriteArrayList<>();
        RxHttp.downLoad(url, file).setListener(new LoadListener<String>() {
            public void onStart() { }
            public void onSuccess(String path) { calls.add("success"); }
            public void onFailure(Exception e) { calls.add("failure"); }
            public void onFinish() { calls.add("finish"); done.countDown(); }
            public void connected(long currentOffset, long totalLength) { }
            public void onProgress(int progress) { }
        }).submit();
        idleUntil(done);
        // One more idle after onFinish runs anything still posted, so a late success or failure
        // would show in the returned string and break the comparison.
        shadowOf(Looper.getMainLooper()).idle();
        return String.join(" ", calls);
    }

    @Test
    public void downloadReportsABrokenOrRefusedReplyAsAFailure() throws Exception {
        assertEquals("failure finish", download(base + "/dl/cut", File.createTempFile("cut", ".bin")));
        File part = File.createTempFile("part", ".bin");
        Files.write(part.toPath(), new byte[10]);
        // The temp file already holds 10 bytes, so the download resumes with a Range header and
        // gets 416; the length check shows the existing bytes were kept.
        assertEquals("failure finish", download(base + "/dl/shorter", part));
        assertEquals(10, part.length());
    }

    @Test
    public void resultOneReachesResponse() throws Exception {
        SimpleDataResult r = await(cb -> RetofitM.getInstance().request("/mapp/ok", new HashMap<>(), cb));
        assertEquals(1, r.getResult());
        assertEquals("d", r.getData());
    }

    @Test
    public void failuresTakeRetofitMPaths() throws Exception {
        // request(): a body that is not JSON comes back as result 0 with the raw body in the message
        SimpleDataResult text = await(cb -> RetofitM.getInstance().request("/mapp/text", new HashMap<>(), cb));
        assertEquals(0, text.getResult());
        assertTrue(text.getMessage().contains("hello"));

        // request(): a transport failure comes back as result -1
        int closedPort;
        // Binding to port 0 and closing the socket gives a port nothing listens on, so the
        // absolute URL below fails to connect.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        SimpleDataResult refused = await(cb -> RetofitM.getInstance()
                .request("http://127.0.0.1:" + closedPort + "/mapp/ok", new HashMap<>(), cb));
        assertEquals(-1, refused.getResult());

        // post(): HTTP 404 without JSON comes back as result 404
        SimpleDataResult missing = await(cb -> RetofitM.getInstance().post("/mapp/missing", new HashMap<>(), cb));
        assertEquals(404, missing.getResult());
    }

    @Test
    public void sessionExpiryLogsInAgainAndRetriesOnce() throws Exception {
        SimpleDataResult r = await(cb -> RetofitM.getInstance().request("/mapp/expired", new HashMap<>(), cb));
        assertEquals(1, r.getResult());
        assertEquals("again", r.getData());
        // The answer the callback received is the retry's, after exactly one login and two hits.
        assertEquals(1, logins.get());
        assertEquals(2, expiredHits.get());

        // requestWithJson: the retry carries its query once, as the first try did
        SimpleDataResult json = await(cb -> RetofitM.getPostJsonInstance().requestWithJson("/mapp/expired", new HashMap<>(), "{}", cb));
        assertEquals("again", json.getData());
        assertEquals(expiredQueries.get(2), expiredQueries.get(3));

        // a re-login that fails still answers the caller, with the login's result
        loginRefused = true;
        SimpleDataResult refused = await(cb -> RetofitM.getInstance().request("/mapp/expired", new HashMap<>(), cb));
        // Result 0 comes from the refused login's reply; hit count 5 shows the failed login led to
        // no retry.
        assertEquals(0, refused.getResult());
        assertEquals(5, expiredHits.get());
    }

    @Test
    public void licenceDataIsStoredForThePopup() throws Exception {
        await(cb -> RetofitM.getInstance().request("/mapp/refused", new HashMap<>(), cb));
        // Read from the LicenseResultCode header of /mapp/refused; the day count is kept as text,
        // hence "0" as a string.
        assertEquals(140068, SharePreUtil.getInstance().getLicenseResultCode());
        assertEquals("0", SharePreUtil.getInstance().getLicenseExpireDay());
        assertEquals("U1", SharePreUtil.getInstance().getLicenseUniqueNo());

        // a licensed reply with days left replaces the refusal: BaseActivityNew then warns of day 5
        await(cb -> RetofitM.getInstance().request("/mapp/trial", new HashMap<>(), cb));
        // The next licensed reply overwrites the stored fields, so the code and day count now come
        // from /mapp/trial.
        assertEquals(1, SharePreUtil.getInstance().getLicenseResultCode());
        assertEquals("5", SharePreUtil.getInstance().getLicenseExpireDay());
    }
}
