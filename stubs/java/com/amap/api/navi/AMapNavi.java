package com.amap.api.navi;

import android.content.Context;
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
        post(new Dispatch() {
            @Override
            void to(AMapNaviListener l) {
                l.onStartNavi(naviType);
            }
        });
        post(new Dispatch() {
            @Override
            void to(AMapNaviListener l) {
                l.onArriveDestination();
            }
        });
        return true;
    }

    private void post(final Dispatch dispatch) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    dispatch.to(l);
                }
            }
        });
    }

    private abstract static class Dispatch {
        abstract void to(AMapNaviListener l);
    }
}
