/*
 * Holds a place's name and address plus a nested Location that keeps latitude and longitude as
 * doubles.
 */
package com.evtenix.ousicanteen.http.entity;

/**
 * A picked point of interest: name, address and location.
 */
public class MyPoiInfo {

    private String name;
    private String address;
    /**
     * Null until set, so getLocation().getLatitude() throws a NullPointerException on an object
     * built without one.
     */
    private Location location;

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

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public static class Location {

        /**
         * Both coordinates start at 0.0 and accept any double; no range such as -90 to 90 is
         * checked.
         */
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
