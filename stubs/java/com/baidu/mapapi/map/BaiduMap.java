/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which is not served: a native map renderer
 * and search service this build has none of. No map is drawn and no search is answered; only what
 * the app calls is present, keeping what the app sets so it reads it back.
 */
package com.baidu.mapapi.map;

import android.view.View;

/**
 * Keeps the overlays and the map status it is given. The (empty) map counts as loaded once its
 * view is laid out; it never moves by itself, so no status change is reported.
 */
public class BaiduMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final View view;
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private final Projection projection;

    BaiduMap(View view) {
        this.view = view;
        projection = new Projection(view);
    }

    public Overlay addOverlay(OverlayOptions options) {
        return options.createOverlay();
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update != null && update.mapStatus != null) {
            mapStatus = update.mapStatus;
        }
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public Projection getProjection() {
        return projection;
    }

    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapLoaded();
                }
            });
        }
    }

    /**
     * The listener is dropped; the SDK also reports moves made by touch, which this map never
     * takes.
     */
    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
    }
}
