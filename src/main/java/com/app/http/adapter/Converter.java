/*
 * Keeps one shared Gson, created on first use, that every parse and serialise call in the app goes
 * through. It is configured to pretty-print, to skip HTML escaping, and to use custom adapters for
 * Date, String and boxed Integer, Long and Double. Each fromJson and toJson overload only
 * delegates to that instance, so changing the builder settings changes JSON handling everywhere,
 * including the JSON request bodies built in Network.
 */
package com.app.http.adapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.DateTypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Date;

/**
 * Json 转换类
 */
public class Converter {
    private static Gson gson;

    /**
     * Builds the Gson on the first call; later calls return the cached field.
     */
    private static Gson create() {
        if (gson == null) {
            synchronized (Converter.class) {
                // The adapters are registered for String and the boxed number classes only; Gson
                // treats int, long and double as separate types, so primitive fields are not
                // handled by them.
                gson = new GsonBuilder()
                        .setPrettyPrinting() //格式化输出
                        .disableHtmlEscaping() //禁止HTML转义
                        .registerTypeAdapter(Date.class, new DateTypeAdapter())
                        .registerTypeAdapter(String.class, new StringNullAdapter())
                        .registerTypeAdapter(Integer.class, new IntegerDefaultAdapter())
                        .registerTypeAdapter(Long.class, new LongDefaultAdapter())
                        .registerTypeAdapter(Double.class, new DoubleDefaultAdapter())
                        .create();
            }
        }
        return gson;
    }

    /**
     * Json 解析
     *
     * @param str Json字符串
     * @param typeOfT 对象类型
     */
    public static <T> T fromJson(String str, Type typeOfT) {
        // The Type overloads can describe generic targets such as Result<T, R>, which a Class
        // argument cannot express.
        return create().fromJson(str, typeOfT);
    }

    public static <T> T fromJson(String str, Class<T> classOfT) {
        return create().fromJson(str, classOfT);
    }

    public static <T> T fromJson(Reader reader, Type typeOfT) {
        return create().fromJson(reader, typeOfT);
    }

    public static <T> T fromJson(Reader reader, Class<T> classOfT) {
        return create().fromJson(reader, classOfT);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) {
        return create().fromJson(reader, typeOfT);
    }

    /**
     * 对象转化为Json字符串
     *
     * @param src 待转换源
     */
    public static String toJson(final Object src) {
        return create().toJson(src);
    }

    public static String toJson(Object src, final Type typeOfSrc) {
        return create().toJson(src, typeOfSrc);
    }
}
