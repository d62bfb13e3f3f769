/*
 * Replacement for OkHttpFinalConfiguration of OkHttpFinal (cn.finalteam.okhttpfinal), which is not
 * served. A small working stand-in written from the app's calls: the settings OkHttpFinal builds
 * its client from (the app sets none, so the timeouts are the defaults).
 */
package cn.finalteam.okhttpfinal;

public class OkHttpFinalConfiguration {

    final long timeoutMillis;

    private OkHttpFinalConfiguration(Builder builder) {
        timeoutMillis = builder.timeoutMillis;
    }

    public static class Builder {
        private long timeoutMillis = 30000;

        public OkHttpFinalConfiguration build() {
            return new OkHttpFinalConfiguration(this);
        }
    }
}
