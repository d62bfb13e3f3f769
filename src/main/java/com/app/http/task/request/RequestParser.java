/*
 * Turns the outcome of an OkHttp call into callbacks on a RequestProxy, reading the body as text
 * and shaping it by the Type captured for the request. Both entry points return silently when the
 * call was canceled or no proxy is given. Otherwise the failure or success callback is followed by
 * onFinish. The body charset comes from its Content-Type, falling back to UTF-8. The text is then
 * passed on raw, parsed with org.json, or handed to Converter, depending on whether the type is a
 * parameterized type, one of a few known classes, or anything else.
 */
package com.app.http.task.request;

import com.app.http.Result;
import com.app.http.adapter.Converter;
import com.app.http.utils.IOUtil;

import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RequestParser<T> {

    /**
     * 获取字符编码
     */
    private Charset getCharset(MediaType type) {
        // UTF-8 is used both when there is no Content-Type and when it names no charset, e.g.
        // plain application/json.
        Charset charset = StandardCharsets.UTF_8;
        if (type != null) {
            charset = type.charset(charset);
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
            }
        }
        return charset;
    }

    /**
     * 请求失败
     */
    public void onFailure(RequestProxy<T> listener, Call call, Exception e) {
        // A canceled call reports nothing, not even onFinish, so cancel() leaves the listener
        // without a closing callback.
        if (call.isCanceled()) return;
        if (listener == null) return;
        listener.onFailure(e);
        listener.onFinish();
    }

    /**
     * 处理响应
     */
    public void onResponse(RequestProxy<T> listener, Type rawType, Call call, Response resp) {
        if (call.isCanceled()) return;
        if (listener == null) return;
        try {
            // A null response and any status outside 200-299 give the same generic failure; the
            // status code and error body are not passed on.
            if (resp == null || !resp.isSuccessful()) {
                listener.onFailure(new Exception("The request could not be successfully received"));
            } else {
                ResponseBody body = resp.body();
                if (body == null) {
                    listener.onFailure(new Exception("The responseBody is null"));
                } else {
                    MediaType type = body.contentType();
                    InputStream stream = body.byteStream();
                    // The whole body is read into memory before decoding, so the charset is
                    // applied to the complete byte array.
                    byte[] bytes = IOUtil.toByteArray(stream);
                    String jsonText = new String(bytes, getCharset(type));
                    int code = resp.code();
                    // A parameterized type is converted to a Result and delivered as that Result
                    // only when its result field equals 1. Any other value becomes a failure
                    // carrying result.message.
                    if (rawType instanceof ParameterizedType) {
                        Result result = Converter.fromJson(jsonText, rawType);
                        if (result.result == 1) {
                            listener.onSuccess((T) result);
                        } else {
                            listener.onFailure(new Exception(result.message));
                        }
                    } else if (rawType instanceof Class) {
                        Class<?> clazz = (Class<?>) rawType;
                        // Object and String both receive the undecoded text. JSONObject and
                        // JSONArray are built by org.json, whose constructors throw on text of the
                        // wrong shape, and that exception lands in the catch below.
                        if (clazz == Object.class) {
                            listener.onSuccess((T) jsonText);
                        } else if (clazz == String.class) {
                            listener.onSuccess((T) jsonText);
                        } else if (clazz == JSONObject.class) {
                            listener.onSuccess((T) new JSONObject(jsonText));
                        } else if (clazz == JSONArray.class) {
                            listener.onSuccess((T) new JSONArray(jsonText));
                        } else {
                            listener.onSuccess(Converter.fromJson(jsonText, (Type) clazz));
                        }
                    } else {
                        // Type variables, wildcards and other non-class types also go to
                        // Converter.
                        listener.onSuccess(Converter.fromJson(jsonText, rawType));
                    }
                }
            }
            listener.onFinish();
        } catch (Exception e) {
            // Any exception from reading, decoding or converting becomes onFailure followed by
            // onFinish, so the listener still receives a closing callback.
            listener.onFailure(e);
            listener.onFinish();
        }
    }

    /**
     * Prints a type and then, depth-first, each of its type arguments; Map<String, List<Integer>>
     * prints Map, String, List, then Integer.
     */
    private void recursivelyCheckType(Type argument) {
        if (argument instanceof ParameterizedType) {
            System.out.println("ParameterizedType:" + argument);
            for (Type type : ((ParameterizedType) argument).getActualTypeArguments()) {
                recursivelyCheckType(type);
            }
        } else {
            System.out.println("Type:" + argument);
        }
    }
}
