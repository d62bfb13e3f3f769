/*
 * Replacement for OkHttpFinal (cn.finalteam.okhttpfinal), which is not served. A small working
 * stand-in written from the app's calls: init() builds the shared OkHttpClient (served okhttp3)
 * from the configuration.
 */
package cn.finalteam.okhttpfinal;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class OkHttpFinal {

    private static final OkHttpFinal INSTANCE = new OkHttpFinal();
    private OkHttpClient okHttpClient;

    private OkHttpFinal() {
    }

    public static OkHttpFinal getInstance() {
        return INSTANCE;
    }

    public synchronized void init(OkHttpFinalConfiguration configuration) {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(configuration.timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(configuration.timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(configuration.timeoutMillis, TimeUnit.MILLISECONDS)
                .build();
    }
}
