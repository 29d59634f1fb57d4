package com.amap.api.navi.model;

/**
 * Stand-in for AMap Navi SDK's com.amap.api.navi.model.AMapNaviLocation, which is not served in a matching
 * version; the app only passes it through listener callbacks and reads no member.
 */
public class AMapNaviLocation {
}
