/*
 * Logs each exchange that passes through the OkHttp chain, covering the protocol, the request
 * headers, method, URL and text-like body, then the response URL, code, message, headers and
 * text-like body. The request body is logged by rendering it into an in-memory buffer. A text-like
 * response body is read fully into memory, logged, and replaced by a new body holding the same
 * bytes, so whoever consumes the response can still read it. Response bodies are not read for 1xx,
 * 204 and 304 codes.
 */
package com.app.http.intercept;

import com.app.Logger;
import com.app.http.utils.IOUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * 网络框架请求拦截类
 */

public class Intercept implements Interceptor {

    public static final Charset UTF8 = StandardCharsets.UTF_8;

    private Charset getCharset(MediaType contentType) {
        // charset(UTF8) returns the declared charset, or UTF-8 when none is declared; the null
        // check is a further fallback.
        Charset charset = contentType != null ? contentType.charset(UTF8) : UTF8;
        if (charset == null) {
            charset = UTF8;
        }
        return charset;
    }

    private boolean isPlaintext(MediaType contentType) {
        if (contentType == null) {
            return false;
        }
        if (contentType.type().equals("text")) {
            return true;
        }
        String subtype = contentType.subtype().toLowerCase();
        return subtype.contains("x-www-form-urlencoded")
                || subtype.contains("json")
                || subtype.contains("xml")
                || subtype.contains("html");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Connection connection = chain.connection();
        // When no connection is available, HTTP/1.1 is printed as a default, which may differ from
        // the protocol actually used.
        String message = String.format("\n请求协议:%s", connection != null ? connection.protocol().toString() : Protocol.HTTP_1_1.toString());
        Logger.d(message);
        Request request = chain.request();
        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;
        StringBuilder head = new StringBuilder();
        if (hasRequestBody && requestBody.contentType() != null) {
            head.append("Content-Type:");
            head.append(requestBody.contentType());
            head.append("\n");
        }
        // -1 means the length is unknown, so no Content-Length line is written.
        if (hasRequestBody && requestBody.contentLength() != -1) {
            head.append("Content-Length:");
            head.append(requestBody.contentLength());
            head.append("\n");
        }
        Headers headers = request.headers();
        int len = headers.size();
        for (int i = 0; i < len; i++) {
            head.append(headers.name(i));
            head.append(":");
            head.append(headers.value(i));
            head.append("\n");
        }
        // Each header line ends in "\n", so this drops only the last trailing newline.
        if (head.lastIndexOf("\n") != -1) {
            head.deleteCharAt(head.length() - 1);
        }
        Logger.d(String.format("请求头:\n%s", head.toString()));
        Logger.d(String.format("请求方式:%s", request.method()));
        Logger.d(String.format("请求链接:%s", request.url().toString()));
        if (hasRequestBody && isPlaintext(requestBody.contentType())) {
            // The body is written into a Buffer and decoded with its declared charset, defaulting
            // to UTF-8, without sending anything.
            RequestBody copy = request.newBuilder().build().body();
            if (copy != null) {
                Buffer buffer = new Buffer();
                copy.writeTo(buffer);
                message = String.format("请求参数:%s", buffer.readString(getCharset(copy.contentType())));
                Logger.d(message);
            }
        }
        // The request goes out here; everything after this point logs the response.
        Response response = chain.proceed(request);
        message = String.format("\n响应链接:%s", response.request().url().toString());
        Logger.d(message);
        int code = response.code();
        Logger.d(String.format("响应码:%s", code));
        Logger.d(String.format("响应描述:%s", response.message()));
        Headers responseHeaders = response.headers();
        StringBuilder responseHead = new StringBuilder();
        int responseHeaderCount = responseHeaders.size();
        for (int i = 0; i < responseHeaderCount; i++) {
            responseHead.append(responseHeaders.name(i));
            responseHead.append(":");
            responseHead.append(responseHeaders.value(i));
            responseHead.append("\n");
        }
        if (responseHead.length() > 0) {
            responseHead.deleteCharAt(responseHead.length() - 1);
        }
        Logger.d(String.format("响应头:\n%s", responseHead.toString()));

        // 100<=code && code<200 指示信息--表示请求已接收，继续处理。
        // code==204  //成功但未返回数据
        // code==304  //Not Modified
        if ((code < 100 || code >= 200) && code != 204 && code != 304) {
            // Reached only for codes outside 100–199 that are also not 204 or 304: 200 and 404
            // have their body logged, while 204 does not.
            ResponseBody responseBody = response.body();
            // Binary bodies such as file downloads pass through unread and still streamable.
            if (responseBody != null && isPlaintext(responseBody.contentType())) {
                MediaType contentType = responseBody.contentType();
                // 获取Body内容
                byte[] bytes = IOUtil.toByteArray(responseBody.byteStream());
                // 打印body内容
                message = String.format("响应正文:%s", new String(bytes, getCharset(contentType)));
                Logger.d(message);
                // 重新赋值数据
                responseBody = ResponseBody.create(contentType, bytes);
                // Reading the bytes consumed the original stream, so the response is rebuilt
                // around a fresh body with the same bytes and content type; the whole body is held
                // in memory meanwhile.
                response = response.newBuilder().body(responseBody).build();
            }
        }

        return response;
    }
}
