package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap Navi SDK 1.9's com.amap.api.navi.AMapNavi, which is not served in a matching
 * version. It needs no map data or GPS: calculateDriveRoute takes the straight line from the first
 * start point through the way points to the last end point and reports onCalculateRouteSuccess;
 * startNavi reports onStartNavi and then onArriveDestination. Callbacks arrive on the main looper,
 * as the SDK's do.
 */
public class AMapNavi {
    public static final int DrivingDefault = 0;
    public static final int DrivingShortDistance = 2;
    public static final int GPSNaviMode = 1;
    public static final int EmulatorNaviMode = 2;

    private static AMapNavi instance;

    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<NaviLatLng> route = new ArrayList<>();
    private float routeLength;
    private boolean navigating;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public void setAMapNaviListener(AMapNaviListener listener) {
        listeners.clear();
        addAMapNaviListener(listener);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to,
                                       List<NaviLatLng> wayPoints, int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()
                || from.get(0) == null || to.get(to.size() - 1) == null) {
            post(new Dispatch() {
                @Override
                void to(AMapNaviListener l) {
                    l.onCalculateRouteFailure(-1);
                }
            });
            return false;
        }
        route.clear();
        route.add(from.get(0));
        if (wayPoints != null) {
            route.addAll(wayPoints);
        }
        route.add(to.get(to.size() - 1));
        routeLength = 0;
        for (int i = 1; i < route.size(); i++) {
            routeLength += distance(route.get(i - 1), route.get(i));
        }
        post(new Dispatch() {
            @Override
            void to(AMapNaviListener l) {
                l.onCalculateRouteSuccess();
            }
        });
        return true;
    }

    public boolean startNavi(final int naviType) {
        if (route.isEmpty()) {
            return false;
        }
        navigating = true;
        post(new Dispatch() {
            @Override
            void to(AMapNaviListener l) {
                l.onStartNavi(naviType);
            }
        });
        post(new Dispatch() {
            @Override
            boolean active() {
                return navigating;
            }

            @Override
            void to(AMapNaviListener l) {
                l.onArriveDestination();
            }

            @Override
            void after() {
                navigating = false;
            }
        });
        return true;
    }

    public void stopNavi() {
        navigating = false;
    }

    public boolean isNavigating() {
        return navigating;
    }

    /** The route of the last calculation: start, way points, end. */
    public List<NaviLatLng> getRoutePoints() {
        return new ArrayList<>(route);
    }

    /** Length in metres of the last calculated straight-line route. */
    public float getRouteLength() {
        return routeLength;
    }

    private static float distance(NaviLatLng a, NaviLatLng b) {
        float[] result = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), result);
        return result[0];
    }

    private void post(final Dispatch dispatch) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!dispatch.active()) {
                    return;
                }
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    dispatch.to(l);
                }
                dispatch.after();
            }
        });
    }

    private abstract static class Dispatch {
        boolean active() {
            return true;
        }

        abstract void to(AMapNaviListener l);

        void after() {
        }
    }
}
