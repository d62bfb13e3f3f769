/*
 * Lazily builds one OkHttpClient, with Intercept added, and hands the same instance to every
 * caller.
 */
package com.app.http.code;

import com.app.http.intercept.Intercept;

import okhttp3.OkHttpClient;

/**
 * RxHttp 共用的 OkHttpClient，请求与应答经 Intercept 记入日志。
 */
public class Client {
    private static volatile OkHttpClient client;

    public static OkHttpClient client() {
        // The volatile field and the second null check under the lock keep racing threads from
        // building two clients.
        if (client == null) {
            synchronized (Client.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .addInterceptor(new Intercept())
                            .build();
                }
            }
        }
        return client;
    }
}
