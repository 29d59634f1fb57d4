package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap search SDK's com.amap.api.services.route.RouteSearch, which can't give its results
 * under Robolectric (no network to AMap's servers); a drive route is the straight line from the start
 * through the passed points to the target, one step per leg, its distance the sum of the legs'
 * great-circle (haversine) distances. The result comes on the main looper with AMap's success code 1000.
 */
public class RouteSearch {
    public static final int DrivingDefault = 0;
    private static final double EARTH_RADIUS_METERS = 6371000d;

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        List<LatLonPoint> points = new ArrayList<LatLonPoint>();
        points.add(query.fromAndTo.from);
        if (query.passedByPoints != null) {
            points.addAll(query.passedByPoints);
        }
        points.add(query.fromAndTo.to);
        List<DriveStep> steps = new ArrayList<DriveStep>();
        float distance = 0;
        for (int i = 1; i < points.size(); i++) {
            List<LatLonPoint> leg = new ArrayList<LatLonPoint>();
            leg.add(points.get(i - 1));
            leg.add(points.get(i));
            steps.add(new DriveStep(leg));
            distance += haversine(points.get(i - 1), points.get(i));
        }
        List<DrivePath> paths = new ArrayList<DrivePath>();
        paths.add(new DrivePath(distance, steps));
        final DriveRouteResult result = new DriveRouteResult(query.fromAndTo.from, query.fromAndTo.to, paths);
        final OnRouteSearchListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onDriveRouteSearched(result, 1000);
                }
            }
        });
    }

    private static double haversine(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1d, Math.sqrt(h)));
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final List<LatLonPoint> passedByPoints;

        /** mode, avoided polygons and avoided road do not change a straight line. */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedByPoints = passedByPoints;
        }
    }
}
