package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Stand-in for AMap search SDK's com.amap.api.services.route.DriveRouteResult, which can't give its results
 * under Robolectric (no network to AMap's servers); RouteSearch fills it with the straight-line path.
 */
public class DriveRouteResult {
    private final LatLonPoint startPos;
    private final LatLonPoint targetPos;
    private final List<DrivePath> paths;

    DriveRouteResult(LatLonPoint startPos, LatLonPoint targetPos, List<DrivePath> paths) {
        this.startPos = startPos;
        this.targetPos = targetPos;
        this.paths = paths;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }
}
