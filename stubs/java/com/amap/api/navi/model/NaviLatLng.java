package com.amap.api.navi.model;

/**
 * Stand-in for AMap Navi SDK's com.amap.api.navi.model.NaviLatLng, which is not served in a
 * matching version: a latitude/longitude pair, which the stand-in AMapNavi only counts as a route
 * point.
 */
public class NaviLatLng {
    public NaviLatLng(double latitude, double longitude) {
    }
}
