/*
 * Totals the distance driven for one order from location fixes. The running total in meters, the
 * last accepted point and its time are kept in memory and in a preferences file named "WayPoint_"
 * plus the order id. recordLocation measures from the last accepted point and adds the step only
 * when the fix is marked real or passes the distance, interval, speed and accuracy filters. It
 * does nothing for orders missing from OrderCache or outside LocationUtils.isOrderInPickupRange.
 * Instances are cached per order id.
 */
package co.norrorel.driverclient.data;

import android.content.Context;
import android.content.SharedPreferences;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.models.LocationResult;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.utils.LocationUtils;
import co.norrorel.driverclient.utils.LogUtils;
import co.norrorel.driverclient.utils.PreferenceHelper;
import co.norrorel.driverclient.utils.StringUtils;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.HashMap;

public class WayPointStore {

    private static final HashMap<String, WayPointStore> instances = new HashMap<>();

    private int orderId;
    private LatLonPoint lastPoint = null;
    private long lastTime = -1;
    private float distance = 0f;//米
    private final String
            distanceKey = "key.distance",
            lastTimeKey = "key.last.time",
            lastPointKey = "key.last.point";

    public WayPointStore(int orderId) {
        this.orderId = orderId;
    }

    /**
     * Divides by 1000 and rounds to two places with StringUtils.round; 12345 m becomes 12.345
     * before rounding.
     */
    public static double toKm(double meter) {
        return StringUtils.round(meter / 1000d, 2);
    }

    public static float distanceBetween(LatLng p1, LatLng p2) {
        return AMapUtils.calculateLineDistance(p1, p2);
    }

    public static float distanceBetween(LatLonPoint p1, LatLonPoint p2) {
        return distanceBetween(toLatLng(p1), toLatLng(p2));
    }

    public static WayPointStore getInstance(int orderId) {
        WayPointStore store = instances.get(String.valueOf(orderId));
        if (store == null) {
            store = new WayPointStore(orderId);
            instances.put(String.valueOf(orderId), store);
        }
        return store;
    }

    public static void clearInstances() {
        instances.clear();
    }

    /**
     * A null point becomes (0, 0) rather than throwing.
     */
    public static LatLng toLatLng(LatLonPoint point) {
        if (point == null) {
            point = new LatLonPoint(0, 0);
        }
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Clears and commits this order's file, creating a store first for an uncached id.
     */
    public static void removeInstance(int orderId) {
        getInstance(orderId).getEditor().clear().commit();
        instances.remove(String.valueOf(orderId));
    }

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    private SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = App.getInstance().getSharedPreferences(getPrefName(), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    private String getPrefName() {
        return "WayPoint_" + orderId;
    }

    private SharedPreferences.Editor getEditor() {
        if (prefsEditor == null) {
            prefsEditor = getPrefs().edit();
        }
        return prefsEditor;
    }

    public void setDistance(float distance) {
        this.distance = distance;
        saveDistance(this.distance);
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
        // Written by the next commit on this shared editor: recordLocation calls setLastPoint
        // right after, so an accepted fix is written to disk once.
        getEditor().putLong(lastTimeKey, this.lastTime);
    }

    public void recordLocation(LocationResult result, boolean isRealLocation) {
        Order order = OrderCache.getOrder(orderId);
        if (order == null) {
            return;
        }
        if (result == null || result.getLatLng() == null) {
            return;
        }
        if (!LocationUtils.isOrderInPickupRange(order)) {
            return;
        }
        float distance = getDistance();
        long now = System.currentTimeMillis();
        LatLonPoint lastPoint = getLastPoint();
        long lastTime = getLastTime();
        // With no saved point, the fix itself becomes the last point, so this step measures 0 m
        // and fails the 100 m filter unless marked real.
        if (lastPoint == null) {
            lastPoint = result.getLatLng();
            setLastPoint(lastPoint);
        }
        // When no time is stored lastTime is -1, so seconds is about the current epoch in seconds
        // and the interval check passes.
        double seconds = (double) (now - lastTime) / 1000.0d;
        float distanceMeters = 0f;
        try {
            distanceMeters = distanceBetween(result.getLatLng(), lastPoint);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        //忽略距离小于100米的情况
        boolean distanceIsEnough = (distanceMeters >= 100);
        //忽略两次定位间隔小于3秒的情况
        boolean timeIsEnough = (seconds >= 3);
        //排除速度大于38米/秒的情况
        boolean speedIsOK = (distanceMeters / seconds <= 38);
        //排除定位精度大于70的情况
        boolean accuracyIsOK = !(result.getAccuracy() > 70);

        // The && terms group together, so a real fix bypasses all filters. Example: 150 m in 10 s
        // at accuracy 30 is accepted; 150 m in 2 s fails the 3 s check; 500 m in 5 s is 100 m/s
        // and fails the 38 m/s check. Zero seconds makes the speed infinite or NaN, which fails
        // too.
        if (isRealLocation || distanceIsEnough && timeIsEnough && speedIsOK && accuracyIsOK) {
            setDistance(distance + distanceMeters);
            setLastTime(now);
            setLastPoint(result.getLatLng());
        }
    }

    public void setLastPoint(LatLonPoint point) {
        lastPoint = point;
        getEditor().putString(lastPointKey, LocationUtils.formatPoint(lastPoint)).commit();
    }

    public void recordLocation(LatLonPoint point, boolean isRealLocation) {
        // Wraps a bare point with accuracy 31.415926, under the 70 limit, so only the distance,
        // interval and speed checks can reject it.
        recordLocation(LocationResult.success(point, 31.415926f, -1), isRealLocation);
    }

    /**
     * A zero total in memory re-reads the file, so a fresh object resumes from the saved distance.
     */
    public float getDistance() {
        if (distance <= 0) {
            distance = loadDistance();
        }
        return distance;
    }

    /**
     * Returns commit's result, false when the write fails.
     */
    public boolean saveDistance(float distance) {
        return getEditor().putFloat(distanceKey, distance).commit();
    }

    public double getDistanceKm() {
        return toKm(getDistance());
    }

    public LatLonPoint getLastPoint() {
        // Last point and last time are read from this order's own preferences.
        if (lastPoint == null) {
            lastPoint = LocationUtils.parsePoint(getPrefs().getString(lastPointKey, ""));
        }
        return lastPoint;
    }

    /**
     * Returns -1 when no time has been saved.
     */
    public long getLastTime() {
        if (lastTime <= 0) {
            lastTime = getPrefs().getLong(lastTimeKey, -1);
        }
        return lastTime;
    }

    public float loadDistance() {
        return getPrefs().getFloat(distanceKey, 0f);
    }
}
