/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which is not served: the location is
 * a device service this build has none of. Only what the app calls is present; a location request
 * is answered with a failed fix (locType 62, no position).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** start() answers each registered listener once, on the main thread, with a failed fix. */
public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        // Answers once per start(); the SDK keeps reporting at the option's scan span.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation failed = new BDLocation(BDLocation.TypeCriteriaException, option.coorType);
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(failed);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
