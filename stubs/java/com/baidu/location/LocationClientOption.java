/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which is not served: the location is
 * a device service this build has none of. Only what the app calls is present; a location request
 * is answered with a failed fix (locType 62, no position).
 */
package com.baidu.location;

public class LocationClientOption {

    String coorType = "gcj02";

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
    }
}
