package com.amap.api.services.route;

import java.util.List;

/**
 * Stand-in for AMap search SDK's com.amap.api.services.route.DrivePath, which can't give its results
 * under Robolectric (no network to AMap's servers); a path of straight legs and their summed length in
 * meters, as RouteSearch computes it.
 */
public class DrivePath {
    private final float distance;
    private final List<DriveStep> steps;

    DrivePath(float distance, List<DriveStep> steps) {
        this.distance = distance;
        this.steps = steps;
    }

    public float getDistance() {
        return distance;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
