/*
 * Gson adapter for Double fields: JSON null, a blank string or the string "null" read as 0.0,
 * numeric strings are parsed, and a null field is written as zero.
 */
package com.app.http.adapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Double：后台给 null 或空字符串时取 0，数字写成字符串时照样解析。
 */
public class DoubleDefaultAdapter extends TypeAdapter<Double> {

    @Override
    public void write(JsonWriter out, Double value) throws IOException {
        out.value(value == null ? 0 : value);
    }

    @Override
    public Double read(JsonReader in) throws IOException {
        // peek does not consume, so the null token must be taken with nextNull before returning.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0.0;
        }
        if (in.peek() == JsonToken.STRING) {
            String s = in.nextString().trim();
            if (s.isEmpty() || "null".equals(s)) {
                return 0.0;
            }
            try {
                // For example, " 12.5 " is trimmed and read as 12.5, "1e3" gives 1000.0, and "abc"
                // is rethrown as a JsonSyntaxException.
                return Double.valueOf(s);
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
        // Only non-string tokens reach here; a boolean or object token makes nextDouble throw.
        return in.nextDouble();
    }
}
