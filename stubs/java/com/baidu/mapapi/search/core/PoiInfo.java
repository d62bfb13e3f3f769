/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which is not served: a native map renderer
 * and search service this build has none of. No map is drawn and no search is answered; only what
 * the app calls is present, keeping what the app sets so it reads it back.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** A place: its name, address, city, province and position. */
public class PoiInfo {

    public String name;
    public String address;
    public String city;
    public String province;
    public LatLng location;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }
}
