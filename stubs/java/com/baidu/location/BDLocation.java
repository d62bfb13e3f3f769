/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which is not served: the location is
 * a device service this build has none of. Only what the app calls is present; a location request
 * is answered with a failed fix (locType 62, no position).
 */
package com.baidu.location;

/** A fix; the stand-in only ever makes failed ones (no position, no address). */
public class BDLocation {

    /** The location type meaning no fix could be made. */
    public static final int TypeCriteriaException = 62;

    private final int locType;
    private final String coorType;

    BDLocation(int locType, String coorType) {
        this.locType = locType;
        this.coorType = coorType;
    }

    public int getLocType() {
        return locType;
    }

    public String getCoorType() {
        return coorType;
    }

    public double getLatitude() {
        return 0;
    }

    public double getLongitude() {
        return 0;
    }

    public float getRadius() {
        return 0f;
    }

    public String getAddrStr() {
        return null;
    }

    public String getCountry() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getAdCode() {
        return null;
    }
}
