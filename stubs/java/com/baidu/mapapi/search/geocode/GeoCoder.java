/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which is not served: a native map renderer
 * and search service this build has none of. No map is drawn and no search is answered; only what
 * the app calls is present, keeping what the app sets so it reads it back.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

/** Every search is answered, on the main thread, with RESULT_NOT_FOUND. */
public final class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * option is ignored here; the SDK sends it to its geocoding service.
     */
    public boolean geocode(GeoCodeOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(new GeoCodeResult());
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult());
                }
            }
        });
        return true;
    }
}
