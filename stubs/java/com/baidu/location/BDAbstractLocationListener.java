/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which is not served: the location is
 * a device service this build has none of. Only what the app calls is present; a location request
 * is answered with a failed fix (locType 62, no position).
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
