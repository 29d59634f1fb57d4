/*
 * Keeps the driver's current orders in memory by id and keeps the per-order stores in step with
 * them. updateOrder keeps an order only while isCurrentDriverOrder holds and otherwise drops it
 * with its stores. replaceOrders swaps in a whole list, and getAllOrders returns a sorted copy.
 * Every public method locks the class, so these multi-step updates don't interleave.
 */
package co.norrorel.driverclient.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.models.Order;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OrderCache {

    private static final ConcurrentHashMap<Integer, Order> orders = new ConcurrentHashMap<>();

    public synchronized static void clearAll() {
        orders.clear();
        ActiveOrderStore.clearInstances();
        TimerPointStore.clearInstances();
        WayPointStore.clearInstances();
    }

    /**
     * Clears the timer and way-point preference data too, so an order leaving the driver's list
     * loses its recorded marks and distance.
     */
    public synchronized static void removeOrder(int orderId) {
        orders.remove(orderId);
        TimerPointStore.removeInstance(orderId);
        WayPointStore.removeInstance(orderId);
        ActiveOrderStore.removeInstance(orderId);
    }

    public synchronized static void updateOrder(Order order) {
        if (order != null) {
            if (order.isCurrentDriverOrder()) {
                orders.put(order.getOrderId(), order);
                ActiveOrderStore.getInstance(order.getOrderId()).markStartIfUnset();
            } else {
                removeOrder(order.getOrderId());
            }
        }
    }

    /**
     * A null list is ignored, and an empty list empties the cache. Only the cached store objects
     * are reset, not their files, so returning orders keep recorded times and distance; each order
     * then gets a start time if it has none.
     */
    public synchronized static void replaceOrders(ArrayList<Order> newOrders) {
        if (newOrders != null) {
            orders.clear();
            for (int i = 0; i < newOrders.size(); i++) {
                orders.put(newOrders.get(i).getOrderId(), newOrders.get(i));
            }
            ActiveOrderStore.clearInstances();
            TimerPointStore.clearInstances();
            WayPointStore.clearInstances();
            for (int i = 0; i < newOrders.size(); i++) {
                ActiveOrderStore.getInstance(newOrders.get(i).getOrderId()).markStartIfUnset();
            }
        }
    }

    @Nullable
    public synchronized static Order getOrder(int orderId) {
        return orders.get(orderId);
    }

    /**
     * Builds a new list on each call, so callers can change it without touching the cache; entries
     * are ordered by OrderComparator.
     */
    @NonNull
    public synchronized static ArrayList<Order> getAllOrders() {
        ArrayList<Order> result = new ArrayList<>();
        for (Map.Entry<Integer, Order> entry : orders.entrySet()) {
            result.add(entry.getValue());
        }
        Collections.sort(result, new OrderComparator());
        return result;
    }

}
