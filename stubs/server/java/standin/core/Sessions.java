package standin.core;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * In-memory sessions, keyed by the JSESSIONID cookie value. A session without a user is
 * anonymous (an SMS code sent before login lives there).
 */
public class Sessions {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static class Session {
        public final String id;
        public String userId;
        public String orgId;
        /** The X-Token handed out by /admin/get/getToken; "" until one is asked for. */
        public String token = "";
        public final Map<String, Object> attrs = new HashMap<>();

        Session(String id) {
            this.id = id;
        }

        public boolean loggedIn() {
            return userId != null;
        }
    }

    private final Map<String, Session> sessions = new HashMap<>();

    public Session get(String id) {
        return id == null || id.isEmpty() ? null : sessions.get(id);
    }

    public Session create() {
        Session s = new Session(randomHex(16));
        sessions.put(s.id, s);
        return s;
    }

    public void remove(String id) {
        sessions.remove(id);
    }

    public static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x));
        }
        return sb.toString();
    }

    public static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }
}
