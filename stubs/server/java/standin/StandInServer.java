package standin;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.areas.BillArea;
import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Server;
import standin.core.Sessions;
import standin.core.Store;

/**
 * The backend stand-in: a small HTTP server on loopback that answers the paths the app calls,
 * from data kept in memory (loaded from stubs/server/seed/*.json). Start it alone with
 * {@code java standin.StandInServer <port>} (0 = any free port), or from a test with
 * {@code new StandInServer().start(0)} ... {@code stop()}.
 */
public class StandInServer {
    private final Path seedDir;
    private Store store;
    private Sessions sessions;
    private Routes routes;
    private HttpServer http;
    private ExecutorService executor;

    /** Seed from -Dstandin.seed, else stubs/server/seed under the working directory (or a parent). */
    public StandInServer() {
        this(defaultSeedDir());
    }

    public StandInServer(Path seedDir) {
        this.seedDir = seedDir;
    }

    static Path defaultSeedDir() {
        String prop = System.getProperty("standin.seed");
        if (prop != null && !prop.isEmpty()) {
            return Paths.get(prop);
        }
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null) {
            Path p = dir.resolve("stubs/server/seed");
            if (Files.isDirectory(p)) {
                return p;
            }
            dir = dir.getParent();
        }
        return Paths.get("stubs/server/seed");
    }

    /** Loads the seed and listens on 127.0.0.1:port (0 = any free port). Returns this. */
    public synchronized StandInServer start(int port) throws IOException {
        store = Store.load(seedDir);
        sessions = new Sessions();
        routes = new Routes();
        for (Area area : Areas.ALL) {
            area.register(routes);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:&lt;port&gt; */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public Sessions sessions() {
        return sessions;
    }

    // ---- calls for tests (no HTTP path) ----

    /** Marks a service bill paid; bills are unpaid until a test does this. */
    public synchronized void markBillPaid(String billId) {
        BillArea.markPaid(store, billId);
    }

    /** The last SMS code sent to a mobile (the stand-in sends no SMS; it keeps the code). */
    public synchronized String smsCode(String mobile) {
        String code = null;
        for (JSONObject row : store.where("sms_codes", "mobile", mobile)) {
            code = Store.text(row, "code");
        }
        return code;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request req = new Request(this, ex);
            // One request at a time: the data has no finer locking.
            synchronized (this) {
                reply = Server.dispatch(this, routes, req);
            }
            Server.write(this, ex, req, reply);
        } catch (Throwable t) {
            t.printStackTrace();
            byte[] b = ("stand-in error: " + t).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, b.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        } finally {
            ex.close();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer server = new StandInServer().start(port);
        System.out.println("stand-in backend listening on " + server.baseUrl() + " (seed " + server.seedDir.toAbsolutePath() + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
