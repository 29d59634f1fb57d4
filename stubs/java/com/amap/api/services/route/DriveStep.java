package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Stand-in for AMap search SDK's com.amap.api.services.route.DriveStep, which can't give its results
 * under Robolectric (no network to AMap's servers); one straight leg, its polyline the leg's two ends.
 */
public class DriveStep {
    private final List<LatLonPoint> polyline;

    DriveStep(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
