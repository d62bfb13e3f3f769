/*
 * Gson adapter for String fields that reads JSON null as "" and writes a null field as "" instead
 * of null.
 */
package com.app.http.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * String：null 读成空字符串、写成空字符串。
 */
public class StringNullAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value == null ? "" : value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return "";
        }
        // A number token comes back as its text, e.g. 12 as "12"; a boolean, object or array token
        // makes nextString throw.
        return in.nextString();
    }
}
