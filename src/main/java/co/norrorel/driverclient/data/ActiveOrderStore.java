/*
 * Keeps one object per order id that forwards timing marks to TimerPointStore and location fixes
 * to WayPointStore for the same order. It also keeps one value of its own, the order's start time,
 * in a preferences file named after the order. OrderCache calls markStartIfUnset when it caches an
 * order and removeInstance when it drops one. Instances live in an unsynchronized static map, so
 * callers share one object per id until clearInstances or removeInstance drops it.
 */
package co.norrorel.driverclient.data;

import android.content.Context;
import android.content.SharedPreferences;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.models.LocationResult;

import com.amap.api.services.core.LatLonPoint;

import java.util.HashMap;

public class ActiveOrderStore {

    /**
     * Keyed by the id as a string, so getInstance(5) and removeInstance(5) both look up "5".
     */
    private static final HashMap<String, ActiveOrderStore> instances = new HashMap<>();

    int orderId = -1;

    public ActiveOrderStore(int orderId) {
        this.orderId = orderId;
    }

    /**
     * Creates and caches the store on first use, so repeated calls with one id return the same
     * object and reuse its cached prefs and editor.
     */
    public static ActiveOrderStore getInstance(int orderId) {
        ActiveOrderStore store = instances.get(String.valueOf(orderId));
        if (store == null) {
            store = new ActiveOrderStore(orderId);
            instances.put(String.valueOf(orderId), store);
        }
        return store;
    }

    public static void clearInstances() {
        instances.clear();
    }

    public static void removeInstance(int orderId) {
        // Goes through getInstance, so an uncached id gets a store built just to reach its editor
        // before the map entry is dropped.
        getInstance(orderId).getEditor().clear();
        instances.remove(String.valueOf(orderId));
    }

    /**
     * 司机到达发货点的时间
     *
     * @param time 打点的时间
     */
    public void setArriveShipperTime(long time) {
        TimerPointStore.getInstance(orderId).setArriveShipperTime(time);
    }

    /**
     * 记录位置点
     *
     * @param result
     * @param isReal
     */
    public void recordWayPoint(LocationResult result, boolean isReal) {
        WayPointStore.getInstance(orderId).recordLocation(result, isReal);
    }

    public void recordWayPoint(LatLonPoint point, boolean isReal) {
        WayPointStore.getInstance(orderId).recordLocation(point, isReal);
    }

    /**
     * 获取行驶距离
     *
     * @return 返回里程（公里）
     */
    public double getDistance() {
        return WayPointStore.getInstance(orderId).getDistanceKm();
    }

    /**
     * 司机离开发货点的时间
     *
     * @param time 打点的时间
     */
    public void setLeaveShipperTime(long time) {
        TimerPointStore.getInstance(orderId).setLeaveShipperTime(time);
    }

    /**
     * 获取用时
     *
     * @return 返回耗时（秒）
     */
    public long getDurationSeconds() {
        return TimerPointStore.getInstance(orderId).getTotalSeconds();
    }

    /**
     * 司机到达收货点的时间
     *
     * @param time 打点的时间
     */
    public void setArriveConsigneeTime(long time) {
        TimerPointStore.getInstance(orderId).setArriveConsigneeTime(time);
    }

    /**
     * 记录下本单的开始时间
     */
    public void markStartIfUnset() {
        // A stored value of 0 or less counts as unset, and so does the -1 default for a missing
        // key; a positive value is kept, so repeated updates of one order keep the first start
        // time.
        long start = getPrefs().getLong("Key.Time", -1);
        if (start <= 0) {
            // Saved right away, so later calls read the stored value.
            getEditor().putLong("Key.Time", System.currentTimeMillis()).apply();
        }
    }


    /**
     * 司机送达时间
     *
     * @param time 打点的时间
     */
    public void setDeliverConsigneeTime(long time) {
        TimerPointStore.getInstance(orderId).setDeliverConsigneeTime(time);
    }

    /**
     * Both are created lazily by the getters below, and every write through this store shares the
     * one editor.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = App.getInstance().getSharedPreferences(getPrefName(), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public SharedPreferences.Editor getEditor() {
        if (prefsEditor == null) {
            prefsEditor = getPrefs().edit();
        }
        return prefsEditor;
    }

    /**
     * Gives each order its own file: order 42 uses "ActiveOrder_42".
     */
    public String getPrefName() {
        return "ActiveOrder_" + orderId;
    }
}
