package com.autonavi.tbt;

/**
 * Stand-in for AMap Navi SDK's com.autonavi.tbt.TrafficFacilityInfo, which is not served in a
 * matching version; the app only receives it in a listener callback and reads no member.
 */
public class TrafficFacilityInfo {
}
