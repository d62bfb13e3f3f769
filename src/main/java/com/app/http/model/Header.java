/*
 * Process-wide headers shared by every caller. ConcurrentHashMap allows concurrent add and remove
 * but rejects null keys and values, and getParameter returns a live view.
 */
package com.app.http.model;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Header {

    private static final Map<String, Object> HEADERS = new ConcurrentHashMap<>();

    public static void add(String key, Object value) {
        HEADERS.put(key, value);
    }

    public static void remove(String key) {
        HEADERS.remove(key);
    }

    public static Set<Map.Entry<String, Object>> getParameter() {
        return HEADERS.entrySet();
    }

}
