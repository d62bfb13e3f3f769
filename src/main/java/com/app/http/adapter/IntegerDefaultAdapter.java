/*
 * Gson adapter for Integer fields: JSON null, a blank string or the string "null" read as 0,
 * numeric strings are parsed, and a null field is written as 0.
 */
package com.app.http.adapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Integer：后台给 null 或空字符串时取 0，数字写成字符串时照样解析。
 */
public class IntegerDefaultAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        out.value(value == null ? 0 : value);
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0;
        }
        if (in.peek() == JsonToken.STRING) {
            String s = in.nextString().trim();
            if (s.isEmpty() || "null".equals(s)) {
                return 0;
            }
            try {
                // Strings such as "1.5" or "3000000000" fail Integer.valueOf and surface as a
                // JsonSyntaxException.
                return Integer.valueOf(s);
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
        // For a number token, nextInt turns 7.0 into 7 but throws on 7.5 or on a value outside the
        // int range.
        return in.nextInt();
    }
}
