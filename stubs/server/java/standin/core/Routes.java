package standin.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Path table. on() needs a logged-in session (else result 901, so the app logs in again and
 * retries); open() answers without one. A path registered twice is an error, so two areas can't
 * silently take the same path.
 */
public class Routes {
    static class Route {
        final Handler handler;
        final boolean open;

        Route(Handler handler, boolean open) {
            this.handler = handler;
            this.open = open;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();

    public Routes on(String path, Handler handler) {
        return add(path, handler, false);
    }

    public Routes open(String path, Handler handler) {
        return add(path, handler, true);
    }

    private Routes add(String path, Handler handler, boolean open) {
        // A constant may carry its own query ("/x?key=v"); only the path part is matched.
        int q = path.indexOf('?');
        String p = q >= 0 ? path.substring(0, q) : path;
        if (routes.containsKey(p)) {
            throw new IllegalStateException("path registered twice: " + p);
        }
        routes.put(p, new Route(handler, open));
        return this;
    }

    Route get(String path) {
        return routes.get(path);
    }
}
