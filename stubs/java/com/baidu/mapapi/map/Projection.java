/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which is not served: a native map renderer
 * and search service this build has none of. No map is drawn and no search is answered; only what
 * the app calls is present, keeping what the app sets so it reads it back.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

/** Only the map's centre has a screen point: the middle of the view. */
public class Projection {

    private final View view;

    Projection(View view) {
        this.view = view;
    }

    /**
     * latLng is ignored; the SDK projects the point it is given.
     */
    public Point toScreenLocation(LatLng latLng) {
        return new Point(view.getWidth() / 2, view.getHeight() / 2);
    }
}
