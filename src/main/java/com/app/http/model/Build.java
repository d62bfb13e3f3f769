/*
 * Static entry points that build request configurations, turn them into OkHttp calls and start
 * them. get, postJson and postFrom each return a new Config whose media type also decides the kind
 * of request. call maps that media type to one of the Network builders. enqueue wraps the call and
 * a listener in a RequestTask, binds it to a lifecycle if one is given, and submits it.
 * guessMimeType supplies the part types that Param uses for files. Every method is synchronized on
 * the class.
 */
package com.app.http.model;

import androidx.lifecycle.Lifecycle;

import com.app.http.callback.Listener;
import com.app.http.code.Network;
import com.app.http.life.LifeObserver;
import com.app.http.task.request.RequestTask;

import java.net.FileNameMap;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.MediaType;

public final class Build {

    public static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
    public static final MediaType MEDIA_TYPE_FORM = MediaType.parse("application/x-www-form-urlencoded");
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    public static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    public static synchronized MediaType guessMimeType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        // The '#' characters are stripped before the lookup, and a name the platform map does not
        // know gives null, which falls back to octet-stream.
        String contentTypeFor = fileNameMap.getContentTypeFor(fileName.replace("#", ""));
        if (contentTypeFor == null) {
            return MEDIA_TYPE_STREAM;
        } else {
            return MediaType.parse(contentTypeFor);
        }
    }

    public static synchronized Config get(String url) {
        // GET is marked by the plain-text type, which call reads back to choose a GET request.
        return new Config().setUrl(url).setMediaType(MEDIA_TYPE_PLAIN);
    }

    public static synchronized Config postJson(String url) {
        return new Config().setUrl(url).setMediaType(MEDIA_TYPE_JSON);
    }

    public static synchronized Config postFrom(String url) {
        return new Config().setUrl(url).setMediaType(MEDIA_TYPE_FORM);
    }

    /**
     * The media type set by get, postFrom or postJson picks the builder, compared by MediaType
     * equality.
     */
    public static synchronized Call call(Config config) {
        Call call;
        // KEY-VALUE
        if (config.getMediaType().equals(MEDIA_TYPE_PLAIN)) {
            call = Network.buildGetRequest(config);
        }
        // KEY-VALUE
        else if (config.getMediaType().equals(MEDIA_TYPE_FORM)) {
            call = Network.buildFormPostRequest(config);
        }
        // JSONOBJECT
        else if (config.getMediaType().equals(MEDIA_TYPE_JSON)) {
            call = Network.buildJsonPostRequest(config);
        } else {
            // Reached for any media type set through Config.setMediaType that is not one of the
            // three above.
            throw new IllegalArgumentException("Internal error: not support request...");
        }
        return call;
    }

    public static synchronized <T> RequestTask<T> enqueue(Call call, Listener<T> listener, Lifecycle... lifecycle) {
        RequestTask<T> requestTask = new RequestTask<>(call, listener);
        // Only the first lifecycle is used and any further ones are ignored.
        if (lifecycle != null && lifecycle.length > 0) {
            new LifeObserver<T>().bindLifecycle(requestTask, lifecycle[0]);
        }
        return requestTask.submit();
    }

}
