/*
 * Stores four timestamps per order, both in memory and in a preferences file named "TimerPoint_"
 * plus the order id: arrival at and departure from the shipper, and arrival at and delivery to the
 * consignee. From them it derives the time spent at the two stops. Each setter writes through to
 * disk. Each getter prefers the in-memory value, then the file, then the current time. Instances
 * are cached per order id and used by ActiveOrderStore and OrderCache.
 */
package co.norrorel.driverclient.data;

import android.content.Context;
import android.content.SharedPreferences;

import co.norrorel.driverclient.App;

import java.util.HashMap;

public class TimerPointStore {

    private static final HashMap<String, TimerPointStore> instances = new HashMap<>();

    private int orderId;
    /**
     * -1 marks a value not set in memory, which sends the getters to the file.
     */
    private long
            arriveShipperTime = -1,
            leaveShipperTime = -1,
            arriveConsigneeTime = -1,
            deliverConsigneeTime = -1;

    public TimerPointStore(int orderId) {
        this.orderId = orderId;
    }

    protected static TimerPointStore getInstance(int orderId) {
        TimerPointStore store = instances.get(String.valueOf(orderId));
        if (store == null) {
            store = new TimerPointStore(orderId);
            instances.put(String.valueOf(orderId), store);
        }
        return store;
    }

    protected static void clearInstances() {
        instances.clear();
    }

    /**
     * Clears and commits this order's file before dropping the cached object; an uncached id gets
     * a store created first.
     */
    protected static void removeInstance(int orderId) {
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
        return "TimerPoint_" + orderId;
    }

    private SharedPreferences.Editor getEditor() {
        if (prefsEditor == null) {
            prefsEditor = getPrefs().edit();
        }
        return prefsEditor;
    }

    protected void setArriveShipperTime(long time) {
        arriveShipperTime = time;
        putTime("key.arrive.shipper.time", arriveShipperTime);
    }

    /**
     * Uses commit rather than apply, so the value is on disk before the setter returns.
     */
    protected void putTime(String key, long dfLong) {
        getEditor().putLong(key, dfLong).commit();
    }

    /**
     * A missing key yields the current time, so an unrecorded mark reads as now.
     */
    protected long getArriveShipperTime() {
        return arriveShipperTime <= 0 ? getTime("key.arrive.shipper.time", System.currentTimeMillis()) : arriveShipperTime;
    }

    protected long getTime(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    protected void setLeaveShipperTime(long time) {
        leaveShipperTime = time;
        putTime("key.leave.shipper.time", leaveShipperTime);
    }

    protected long getLeaveShipperTime() {
        return leaveShipperTime <= 0 ? getTime("key.leave.shipper.time", System.currentTimeMillis()) : leaveShipperTime;
    }

    protected void setArriveConsigneeTime(long time) {
        arriveConsigneeTime = time;
        putTime("key.arrive.consignee.time", arriveConsigneeTime);
    }

    protected long getArriveConsigneeTime() {
        return arriveConsigneeTime <= 0 ? getTime("key.arrive.consignee.time", System.currentTimeMillis()) : arriveConsigneeTime;

    }

    protected void setDeliverConsigneeTime(long time) {
        deliverConsigneeTime = time;
        putTime("key.deliver.consignee.time", deliverConsigneeTime);
    }

    protected long getDeliverConsigneeTime() {
        return deliverConsigneeTime <= 0 ? getTime("key.deliver.consignee.time", System.currentTimeMillis()) : deliverConsigneeTime;
    }

    /**
     * Sums the shipper stay and the consignee stay in ms, clamps a negative sum to 0 and returns
     * whole seconds. Example: marks 1000000, 1300000, 2000000 and 2120000 give 300000 + 120000 =
     * 420000 ms, so 420. The >0 checks replace a mark saved as 0 or less, which the getters return
     * from the file, with now.
     */
    protected long getTotalSeconds() {
        long af = getArriveShipperTime() > 0 ? getArriveShipperTime() : System.currentTimeMillis();
        long lf = getLeaveShipperTime() > 0 ? getLeaveShipperTime() : System.currentTimeMillis();
        long as = getArriveConsigneeTime() > 0 ? getArriveConsigneeTime() : System.currentTimeMillis();
        long ds = getDeliverConsigneeTime() > 0 ? getDeliverConsigneeTime() : System.currentTimeMillis();
        long time = (lf - af) + (ds - as);
        if (time < 0) {
            time = 0;
        }
        return time / 1000;
    }

}
