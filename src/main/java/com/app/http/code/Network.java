/*
 * Turns a Config into an OkHttp Call on the shared Client.client(). The URL gets the query
 * parameters, and the headers merge global Header entries with per-request ones. The body depends
 * on the builder used: none for GET, URL-encoded or multipart form for form posts, or a JSON
 * object for JSON posts. Exceptions while copying entries are printed and swallowed, so a request
 * can still be sent carrying only the entries added before the failure. Downloads get a separate
 * path that sends just a Range header from a byte offset.
 */
package com.app.http.code;

import com.app.http.adapter.Converter;
import com.app.http.model.Config;
import com.app.http.model.Header;
import com.app.http.task.request.FileWrapper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * okhttp网络框架特有的构建方式
 */
public class Network {

    private static HttpUrl.Builder createHttpUrl(String url) {
        // HttpUrl.parse returns null for a malformed or non-http(s) URL; requireNonNull turns that
        // into a NullPointerException thrown to the caller, not caught like the parameter loops
        // below.
        return Objects.requireNonNull(HttpUrl.parse(url)).newBuilder();
    }

    private static HttpUrl createHttpUrl(String url, Map<String, Object> urlParam) {
        HttpUrl.Builder builder = createHttpUrl(url);
        try {
            Set<Map.Entry<String, Object>> entrys = urlParam.entrySet();
            for (Map.Entry<String, Object> entry : entrys) {
                // A null value throws in toString, which the catch absorbs, so every parameter
                // after it is silently left off the URL.
                builder.addQueryParameter(entry.getKey(), entry.getValue().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.build();
    }

    private static Headers createHeader(Map<String, Object> headParam) {
        Headers.Builder builder = new Headers.Builder();
        try {
            // Insertion order is kept, and global headers go in first, so a per-request header
            // with the same key replaces the global one: global token=a with request token=b sends
            // only token=b. Keys are compared case-sensitively here.
            Map<String, Object> param = new LinkedHashMap<>();
            Set<Map.Entry<String, Object>> baseEntry = Header.getParameter();
            for (Map.Entry<String, Object> entry : baseEntry) {
                param.put(entry.getKey(), entry.getValue());
            }
            Set<Map.Entry<String, Object>> headerEntry = headParam.entrySet();
            for (Map.Entry<String, Object> entry : headerEntry) {
                param.put(entry.getKey(), entry.getValue());
            }

            Set<Map.Entry<String, Object>> entrys = param.entrySet();
            for (Map.Entry<String, Object> entry : entrys) {
                // After the merge each key appears once, so add here never produces duplicate
                // values for the same name.
                builder.add(entry.getKey(), entry.getValue().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.build();
    }

    private static RequestBody createFormRequestBody(Map<String, Object> bodyParam) {
        FormBody.Builder builder = new FormBody.Builder();
        try {
            Set<Map.Entry<String, Object>> entrys = bodyParam.entrySet();
            for (Map.Entry<String, Object> entry : entrys) {
                builder.add(entry.getKey(), entry.getValue().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.build();
    }

    /**
     * Used only when at least one file parameter exists (see buildFormPostRequest); text fields
     * become form-data parts ahead of the files.
     */
    private static RequestBody createFormRequestBody(Map<String, Object> bodyParam, Map<String, FileWrapper> fileParam) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        try {
            Set<Map.Entry<String, Object>> bodyEntrys = bodyParam.entrySet();
            for (Map.Entry<String, Object> entry : bodyEntrys) {
                builder.addFormDataPart(entry.getKey(), entry.getValue().toString());
            }
            Set<Map.Entry<String, FileWrapper>> fileEntrys = fileParam.entrySet();
            for (Map.Entry<String, FileWrapper> entry : fileEntrys) {
                String key = entry.getKey();
                FileWrapper fileWrapper = entry.getValue();
                // Each file becomes its own part with the wrapper's content type and file name.
                RequestBody body = RequestBody.create(fileWrapper.contentType, fileWrapper.file);
                builder.addFormDataPart(key, fileWrapper.fileName, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.build();
    }

    private static RequestBody createJsonRequestBody(Map<String, Object> bodyParam, MediaType mediaType) {
        // Every value is stringified first, so numbers and booleans are sent as JSON strings:
        // age=3 becomes {"age":"3"}.
        Map<String, String> param = new LinkedHashMap<>();
        try {
            Set<Map.Entry<String, Object>> entrys = bodyParam.entrySet();
            for (Map.Entry<String, Object> entry : entrys) {
                param.put(entry.getKey(), entry.getValue().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Goes through Converter's pretty-printing Gson, so the body text spans several lines.
        String jsonString = Converter.toJson(param);
        return RequestBody.create(mediaType, jsonString);
    }

    /**
     * A null body leaves the builder at its default GET method; any body makes the request a POST.
     */
    private static Request createRequest(HttpUrl httpUrl, Headers header, RequestBody requestBody) {
        if (requestBody == null) {
            return new Request.Builder()
                    .url(httpUrl)
                    .headers(header)
                    .build();
        } else {
            return new Request.Builder()
                    .url(httpUrl)
                    .headers(header)
                    .post(requestBody)
                    .build();
        }
    }

    public static Call buildGetRequest(Config config) {
        HttpUrl httpUrl = createHttpUrl(config.getUrl(), config.getParam().getUrlParameter());
        Headers header = createHeader(config.getParam().getHeaderParameter());
        // Null body, so createRequest builds a GET; body parameters in the Config are ignored.
        RequestBody requestBody = null;
        Request request = createRequest(httpUrl, header, requestBody);
        return Client.client().newCall(request);
    }


    public static Call buildFormPostRequest(Config config) {
        HttpUrl httpUrl = createHttpUrl(config.getUrl(), config.getParam().getUrlParameter());
        Headers header = createHeader(config.getParam().getHeaderParameter());
        RequestBody requestBody;
        // Without files the body is application/x-www-form-urlencoded; with any file it switches
        // to multipart/form-data.
        if (config.getParam().getFileParameter().isEmpty()) {
            requestBody = createFormRequestBody(config.getParam().getBodyParameter());
        } else {
            requestBody = createFormRequestBody(config.getParam().getBodyParameter(), config.getParam().getFileParameter());
        }
        Request request = createRequest(httpUrl, header, requestBody);
        return Client.client().newCall(request);
    }

    public static Call buildJsonPostRequest(Config config) {
        HttpUrl httpUrl = createHttpUrl(config.getUrl(), config.getParam().getUrlParameter());
        Headers header = createHeader(config.getParam().getHeaderParameter());
        // The media type comes from the Config, not from this class.
        RequestBody requestBody = createJsonRequestBody(config.getParam().getBodyParameter(), config.getMediaType());
        Request request = createRequest(httpUrl, header, requestBody);
        return Client.client().newCall(request);
    }

    /**
     * "bytes=offset-" asks for everything from offset to the end, e.g. offset 1024 sends
     * "bytes=1024-", so a partly written file can be resumed; neither global headers nor Config
     * parameters are applied.
     */
    public static Call buildDownloadRequest(String link, long offset) {
        Request request = new Request.Builder()
                .addHeader("RANGE", "bytes=" + offset + "-")
                .url(link)
                .build();
        return Client.client().newCall(request);
    }
}
