package com.amap.api.navi.model;

/**
 * Stand-in for AMap Navi SDK's com.amap.api.navi.model.NaviLatLng, which is not served in a
 * matching version: a latitude/longitude pair.
 */
public class NaviLatLng {
    private double latitude;
    private double longitude;

    public NaviLatLng() {
    }

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
