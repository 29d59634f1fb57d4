/*
 * Drives location tracking from order state. When the driver is on duty or has an order in
 * progress, refreshLocation starts the managed AMap client, the nearby-search auto-upload and a
 * five-second trace timer; otherwise stopAll tears all three down. Fixes flow from
 * LocationChangeListener into updateLocation, which keeps the latest result, records order traces
 * and persists the point, and SaveLocationTask and UploadInfoProvider read that state back.
 * UploadInfoProvider also triggers checkNetworkAvailable, whose callback lands in
 * onNetworkAvailable or handleError. All state is static, and the synchronized methods lock on the
 * class.
 */
package co.norrorel.driverclient.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.annotation.NonNull;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.data.ActiveOrderStore;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.data.OrderCache;
import co.norrorel.driverclient.data.database.DriverTraceStore;
import co.norrorel.driverclient.data.database.OrderTraceStore;
import co.norrorel.driverclient.events.NetAvailableEvent;
import co.norrorel.driverclient.events.NoNetEvent;
import co.norrorel.driverclient.models.Address;
import co.norrorel.driverclient.models.LocationResult;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.driver.DriverRequests;
import co.norrorel.driverclient.views.activities.NavActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.nearby.NearbySearch;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Timer;

/**
 * Location utils.
 */
public class LocationUtils {

    /**
     * Uploads since the last stopNearbySearch; UploadInfoProvider uses its remainders to pace
     * network checks and online-hour reports.
     */
    public static int uploadCount = 0;
    /**
     * Set true by startHighAccuracy and startLowAccuracy, false by stopLocationClient even when
     * stopping threw.
     */
    public static boolean locationRunning = false;
    /**
     * The managed client used by refreshLocation; clients from startLocationClient are never
     * stored here.
     */
    private static AMapLocationClient locationClient = null;

    /**
     * Counted I/O failures since the last success or the last NoNetEvent.
     */
    public static int failureCount = 0;
    /**
     * Successes since the last handleError; only the first three post NetAvailableEvent.
     */
    public static int retryCount = 0;

    /**
     * Last point with both coordinates nonzero; null until such a fix arrives.
     */
    static LatLonPoint lastPoint;
    private static Timer uploadTimer;
    /**
     * Last result of any kind, error results included; saveLastLocation records it.
     */
    private static LocationResult lastLocation;
    private static AMapLocationListener locationListener;

    /**
     * Starts an independent client reporting every 2 seconds with address info; the caller owns it
     * and ends it with stopClient, because stopAll does not touch it.
     */
    public static AMapLocationClient startLocationClient(AMapLocationListener listener) {
        // 初始化client
        AMapLocationClient locClient = new AMapLocationClient(App.getInstance());
        locClient.setLocationListener(listener);
        // 设置定位参数
        AMapLocationClientOption locClientOption = new AMapLocationClientOption();
        locClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 地址信息也要
        locClientOption.setNeedAddress(true);
        locClientOption.setOnceLocation(false);
        locClientOption.setInterval(2000);
        locClient.setLocationOption(locClientOption);
        locClient.startLocation();
        return locClient;
    }

    public static AMapLocationListener getLocationListener() {
        if (locationListener == null) {
            locationListener = new LocationChangeListener();
        }
        return locationListener;
    }

    /**
     * Expects "lat,lng", e.g. "31.2,121.5"; null input, a missing second part or a non-numeric
     * value yields null, and parts after the second are ignored.
     */
    public static LatLonPoint parsePoint(String pointValue) {
        LatLonPoint point = null;
        try {
            String[] pointData = pointValue.split(",");
            double latitude = Double.valueOf(pointData[0]);
            double longitude = Double.valueOf(pointData[1]);
            point = new LatLonPoint(latitude, longitude);
        } catch (Exception e) {
            // Ignore
        }
        return point;
    }

    /**
     * Produces the "lat,lng" form that parsePoint reads back; a null point yields null.
     */
    public static String formatPoint(LatLonPoint point) {
        String pointValue = null;
        try {
            pointValue = point.getLatitude() + "," + point.getLongitude();
        } catch (Exception e) {
            // Ignore
        }
        return pointValue;
    }

    public static void openLocationSettings(Activity context) {
        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // The settings screen's result comes back to this activity's onActivityResult under
            // request code 1034.
            context.startActivityForResult(intent, 1034);
        } catch (Exception e) {
            LogUtils.logError(e);
        }
    }

    public static void startNavigation(Context context, Address place) {
        if (place != null) {
            Intent intent = new Intent(context, NavActivity.class);
            // Starting from a non-activity context needs a new task
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("extra.place.Parcelable", place);
            context.startActivity(intent);
        }
    }

    /**
     * Stored as lastLocation even when null or failed. Only a result with both coordinates nonzero
     * is saved to order traces, persisted under "key.last.point" and made lastPoint, so a point
     * exactly on the equator or prime meridian is skipped too.
     */
    public static void updateLocation(LocationResult result) {
        lastLocation = result;
        if (result != null && result.getLatLng() != null
                && result.getLatLng().getLatitude() != 0
                && result.getLatLng().getLongitude() != 0) {
            saveLocation(result);
            PreferenceHelper.putString2("key.last.point", formatPoint(result.getLatLng()));
            lastPoint = result.getLatLng();
        }
    }

    public static void stopClient(AMapLocationClient client) {
        if (client != null) {
            try {
                client.stopLocation();
                client.onDestroy();
            } catch (Exception e) {
                LogUtils.logError(e);
            }
        }
    }

    /**
     * Any failure resets retryCount. SocketException is itself an IOException, so only I/O
     * failures count; the second one calls showNetworkError, which zeroes failureCount, so
     * NoNetEvent follows every second consecutive I/O failure.
     */
    static void handleError(Throwable t) {
        retryCount = 0;
        if (t instanceof SocketException || t instanceof IOException) {
            failureCount++;
            if (failureCount >= 2) {
                showNetworkError();
            }
        }
    }

    /**
     * Status 2 with driverAck 1 is never in progress. Otherwise type 1 counts at statuses 2 to 6
     * and types 2 and 3 at 3 to 6, and other types never count. Example: type 1, status 2,
     * driverAck 0 is in progress; with driverAck 1 it is not.
     */
    public static boolean isOrderInProgress(Order order) {
        boolean isInProgress = false;
        if (order.getOrderStatus() == 2
                && order.getDriverAck() == 1) {
            // Not in progress
        } else {
            switch (order.getOrderType()) {
                case 1:
                    isInProgress = order.getOrderStatus() >= 2
                            && order.getOrderStatus() < 7;
                    break;
                case 2:
                case 3:
                    isInProgress = order.getOrderStatus() >= 3
                            && order.getOrderStatus() < 7;
                    break;
                default:
                    break;
            }
        }
        return isInProgress;
    }

    /**
     * Produces "lng,lat"; parsePoint would read this with the coordinates swapped.
     */
    public static String formatPointReversed(LatLonPoint point) {
        String pointValue = null;
        try {
            pointValue = point.getLongitude() + "," + point.getLatitude();
        } catch (Exception e) {
            // Ignore
        }
        return pointValue;
    }

    /**
     * Every cached order gets the fix through recordOrderTraces, but only orders in status 4 or 5
     * also get a waypoint.
     */
    private synchronized static void saveLocation(LocationResult result) {
        ArrayList<Order> orderList = OrderCache.getAllOrders();
        OrderTraceStore.recordOrderTraces(orderList, result);
        for (int i = 0; i < orderList.size(); i++) {
            Order order = orderList.get(i);
            if (isOrderInPickupRange(order)) {
                ActiveOrderStore.getInstance(order.getOrderId()).recordWayPoint(result, false);
            }
        }
    }

    public static boolean hasActiveOrders() {
        boolean hasActive = false;
        // Being on duty is enough on its own, whatever orders are cached.
        if (DriverSession.isDutyOn()) {
            hasActive = true;
        } else {
            ArrayList<Order> orderList = OrderCache.getAllOrders();
            if (orderList.size() > 0) {
                for (int i = 0; i < orderList.size(); i++) {
                    Order order = orderList.get(i);
                    if (isOrderInProgress(order)) {
                        hasActive = true;
                        break;
                    }
                }
            }
        }
        return hasActive;
    }

    public static boolean isOrderInPickupRange(Order order) {
        return order.getOrderStatus() >= 4
                && order.getOrderStatus() < 6;
    }

    /**
     * Meant to be called again on each order or duty change: the start methods reuse the existing
     * client and startUploadTimer keeps an existing timer, so a repeat call mostly swaps the
     * interval.
     */
    public synchronized static void refreshLocation() {
        if (hasActiveOrders()) {
            if (needsHighAccuracy()) {
                startHighAccuracy();
            } else {
                startLowAccuracy();
            }
            startNearbySearch();
            startUploadTimer();
        } else {
            stopAll();
        }
    }

    public synchronized static void stopAll() {
        stopLocationClient();
        stopNearbySearch();
        TimerUtils.cancelTimer(uploadTimer);
        uploadTimer = null;
    }

    public static boolean isGpsEnabled() {
        LocationManager locationManager
                = (LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return gps;
    }

    /**
     * Falls back in turn to lastPoint, the managed client's last known fix with both coordinates
     * nonzero, the persisted "key.last.point" value, and finally (0, 0), so it never returns null.
     */
    @NonNull
    public static LatLonPoint getCurrentPoint() {
        LatLonPoint point = lastPoint;
        if (point == null) {
            AMapLocation location = null;
            if (locationClient != null) {
                location = locationClient.getLastKnownLocation();
            }
            if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
                point = new LatLonPoint(location.getLatitude(), location.getLongitude());
            } else {
                point = parsePoint(PreferenceHelper.getString2("key.last.point", ""));
                if (point == null) {
                    point = new LatLonPoint(0, 0);
                }
            }
        }
        return point;
    }

    public static void startUploadTimer() {
        // The null check keeps repeat refreshLocation calls from stacking timers; stopAll cancels
        // the timer and clears the field.
        if (uploadTimer == null) {
            uploadTimer = TimerUtils.scheduleRepeating(new SaveLocationTask(), 5 * 1000L, 5 * 1000);
        }
    }

    public static void checkNetworkAvailable() {
        // The trace-upload request doubles as a connectivity probe; NetworkCheckCallback receives
        // its outcome.
        DriverRequests.uploadTrace(new NetworkCheckCallback());
    }

    /**
     * Each success clears failureCount, but the event and notification clear happen only for the
     * first three successes after the last handleError; the fourth in a row is silent.
     */
    public static void onNetworkAvailable() {
        failureCount = 0;
        retryCount++;
        if (retryCount <= 3) {
            de.greenrobot.event.EventBus.getDefault().post(new NetAvailableEvent());
            PushHelper.clearNotification();
        }
    }

    private static void startNearbySearch() {
        // Nothing starts without a logged-in driver; otherwise uploads run every 15 seconds, each
        // built by UploadInfoProvider.
        if (DriverSession.isLoggedIn()) {
            NearbySearch nearbySearch = NearbySearch.getInstance(App.getInstance());
            nearbySearch.startUploadNearbyInfoAuto(new UploadInfoProvider(), 15 * 1000);
        }
    }

    private synchronized static void stopNearbySearch() {
        // With uploadCount back at 0, the next session's first upload runs both the network check
        // and the online-hour report.
        uploadCount = 0;
        NearbySearch nearbySearch = NearbySearch.getInstance(App.getInstance());
        nearbySearch.stopUploadNearbyInfoAuto();
        nearbySearch.clearUserInfoAsyn();
        NearbySearch.destroy();
    }

    /**
     * Records lastLocation only if it is under 20 seconds old; a result from 25 seconds ago is
     * skipped, so a silent client adds no stale trace points.
     */
    static void saveLastLocation() {
        if (lastLocation != null && System.currentTimeMillis()
                - lastLocation.getTimestamp() < 20 * 1000) {
            DriverTraceStore.recordDriverTrace(lastLocation);
        }
    }

    private synchronized static void stopLocationClient() {
        try {
            if (locationClient != null) {
                locationClient.stopLocation();
                locationClient.onDestroy();
                locationClient = null;
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }
        locationRunning = false;
    }

    /**
     * True on the first cached order of type 1 in status 2 to 5, or type 2 or 3 in status 3 to 5.
     * Unlike isOrderInProgress it ignores driverAck and stops below 6, so an order at status 6
     * keeps tracking at the 15-second rate.
     */
    private static boolean needsHighAccuracy() {
        boolean isNeeded = false;
        ArrayList<Order> orderList = OrderCache.getAllOrders();
        if (orderList.size() > 0) {
            for (int i = 0; i < orderList.size(); i++) {
                Order order = orderList.get(i);
                switch (order.getOrderType()) {
                    case 1:
                        if (order.getOrderStatus() >= 2
                                && order.getOrderStatus() < 6) {
                            isNeeded = true;
                            return true;
                        }
                        break;
                    case 2:
                    case 3:
                        if (order.getOrderStatus() >= 3
                                && order.getOrderStatus() < 6) {
                            isNeeded = true;
                            return true;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return isNeeded;
    }

    private synchronized static void startHighAccuracy() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(App.getInstance());
            locationClient.setLocationListener(getLocationListener());
        }

        // Same mode as startLowAccuracy; the two differ only in the 5-second versus 15-second
        // interval.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(false);
        option.setWifiActiveScan(true);
        option.setInterval(5 * 1000);
        option.setHttpTimeOut(5 * 1000);
        locationClient.setLocationOption(option);
        // Because of the isStarted check, a repeat call only replaces the options.
        if (!locationClient.isStarted()) {
            locationClient.startLocation();
        }
        locationRunning = true;
    }

    private synchronized static void startLowAccuracy() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(App.getInstance());
            locationClient.setLocationListener(getLocationListener());
        }

        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(false);
        option.setWifiActiveScan(true);
        option.setInterval(15 * 1000);
        option.setHttpTimeOut(5 * 1000);
        locationClient.setLocationOption(option);
        if (!locationClient.isStarted()) {
            locationClient.startLocation();
        }
        locationRunning = true;
    }

    private static void showNetworkError() {
        failureCount = 0;
        com.umeng.analytics.MobclickAgent.onEvent(App.getInstance(), "NETWORK_UNAVAILABLE");
        de.greenrobot.event.EventBus.getDefault().post(new NoNetEvent());
    }
}
