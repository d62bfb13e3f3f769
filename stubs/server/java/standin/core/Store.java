package standin.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in's data: named collections of JSON rows, kept in memory. Loaded from every *.json
 * file in the seed folder; each file is an object whose keys are collection names and whose
 * values are arrays of rows, and rows of the same collection from several files are joined.
 * In seed strings, {{today}}, {{today-3}} or {{today+5}} become that date (yyyy-MM-dd), and
 * {{today-31|yyyy-MM}} uses the given pattern, so seeded data stays current.
 */
public class Store {
    private final Map<String, List<JSONObject>> collections = new TreeMap<>();

    public static Store load(Path seedDir) throws IOException {
        Store store = new Store();
        List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(seedDir, "*.json")) {
            for (Path p : ds) {
                files.add(p);
            }
        }
        files.sort(null);
        for (Path p : files) {
            String text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
            JSONObject file = JSON.parseObject(resolveDates(text), Feature.OrderedField);
            for (Map.Entry<String, Object> e : file.entrySet()) {
                if (!(e.getValue() instanceof JSONArray)) {
                    throw new IOException(p + ": \"" + e.getKey() + "\" must be an array of rows");
                }
                for (Object row : (JSONArray) e.getValue()) {
                    store.all(e.getKey()).add((JSONObject) row);
                }
            }
        }
        return store;
    }

    private static final Pattern DATE_TOKEN = Pattern.compile("\\{\\{today([+-]\\d+)?(?:\\|([^}]+))?}}");

    static String resolveDates(String text) {
        Matcher m = DATE_TOKEN.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            LocalDate d = LocalDate.now();
            if (m.group(1) != null) {
                d = d.plusDays(Long.parseLong(m.group(1).replace("+", "")));
            }
            String pattern = m.group(2) == null ? "yyyy-MM-dd" : m.group(2);
            m.appendReplacement(sb, Matcher.quoteReplacement(d.format(DateTimeFormatter.ofPattern(pattern))));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** The live rows of a collection (created empty when absent). */
    public synchronized List<JSONObject> all(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    public List<JSONObject> find(String collection, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : all(collection)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * Rows whose fields equal the given values, compared as text: where("stores", "org_id", "1").
     * An empty or null value matches every row, as the app sends "" for "all".
     */
    public List<JSONObject> where(String collection, Object... fieldValues) {
        return find(collection, row -> matches(row, fieldValues));
    }

    public JSONObject one(String collection, Object... fieldValues) {
        for (JSONObject row : all(collection)) {
            if (matches(row, fieldValues)) {
                return row;
            }
        }
        return null;
    }

    public static boolean matches(JSONObject row, Object... fieldValues) {
        for (int i = 0; i + 1 < fieldValues.length; i += 2) {
            Object want = fieldValues[i + 1];
            if (want == null || "".equals(want.toString())) {
                continue;
            }
            if (!want.toString().equals(text(row, (String) fieldValues[i]))) {
                return false;
            }
        }
        return true;
    }

    /** Adds a row, giving it the next numeric id in idField when it has none. */
    public JSONObject insert(String collection, String idField, JSONObject row) {
        if (idField != null && text(row, idField).isEmpty()) {
            row.put(idField, nextId(collection, idField));
        }
        all(collection).add(row);
        return row;
    }

    public String nextId(String collection, String idField) {
        long max = 0;
        for (JSONObject row : all(collection)) {
            try {
                max = Math.max(max, Long.parseLong(text(row, idField)));
            } catch (NumberFormatException ignored) {
                // ids that aren't numbers don't take part
            }
        }
        return String.valueOf(max + 1);
    }

    /** Removes the matching rows; returns how many. */
    public int delete(String collection, Object... fieldValues) {
        List<JSONObject> rows = all(collection);
        int before = rows.size();
        rows.removeIf(row -> matches(row, fieldValues));
        return before - rows.size();
    }

    // ---- helpers on row lists ----

    public static String text(JSONObject row, String field) {
        Object v = row.get(field);
        return v == null ? "" : v.toString();
    }

    public static double num(JSONObject row, String field) {
        Object v = row.get(field);
        if (v == null || v.toString().isEmpty()) {
            return 0;
        }
        return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(v.toString());
    }

    public static double sum(Collection<JSONObject> rows, String field) {
        double s = 0;
        for (JSONObject row : rows) {
            s += num(row, field);
        }
        return round2(s);
    }

    public static int count(Collection<JSONObject> rows, Predicate<JSONObject> test) {
        int n = 0;
        for (JSONObject row : rows) {
            if (test.test(row)) {
                n++;
            }
        }
        return n;
    }

    public static int distinct(Collection<JSONObject> rows, String field) {
        Set<String> seen = new HashSet<>();
        for (JSONObject row : rows) {
            seen.add(text(row, field));
        }
        return seen.size();
    }

    /** Groups rows by a key, keeping first-seen order. */
    public static Map<String, List<JSONObject>> group(Collection<JSONObject> rows, Function<JSONObject, String> key) {
        Map<String, List<JSONObject>> out = new LinkedHashMap<>();
        for (JSONObject row : rows) {
            out.computeIfAbsent(key.apply(row), k -> new ArrayList<>()).add(row);
        }
        return out;
    }

    /** Rows whose date/time field (yyyy-MM-dd...) falls within [from, to], both days included. */
    public static List<JSONObject> between(Collection<JSONObject> rows, String field, String from, String to) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows) {
            String t = text(row, field);
            String day = t.length() >= 10 ? t.substring(0, 10) : t;
            if ((from == null || from.isEmpty() || day.compareTo(from) >= 0)
                    && (to == null || to.isEmpty() || day.compareTo(to) <= 0)) {
                out.add(row);
            }
        }
        return out;
    }

    /** One page (1-based) of a list. */
    public static <T> List<T> page(List<T> rows, int page, int limit) {
        if (limit <= 0) {
            return rows;
        }
        int from = Math.max(0, (Math.max(page, 1) - 1) * limit);
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    public static double round2(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** A deep copy, for handing a row out without letting the caller change the store. */
    public static JSONObject copy(JSONObject row) {
        return JSON.parseObject(row.toJSONString(), Feature.OrderedField);
    }
}
