/*
 * Holds orders offered to the driver, newest first, in one static list guarded by the class lock.
 * Entries whose driver ack isn't 1 expire after 60 seconds and are dropped on each read.
 */
package co.norrorel.driverclient.data;

import co.norrorel.driverclient.models.Order;

import java.util.ArrayList;

public class PendingOrderList {

    private static final ArrayList<Order> pendingOrders = new ArrayList<>();

    /**
     * Returns the live list, not a copy.
     */
    public synchronized static ArrayList<Order> getPendingOrders() {
        removeExpired();
        return pendingOrders;
    }

    public synchronized static void removeOrderById(int orderId) {
        // Walks backwards so a removal doesn't shift entries still to visit; every match is
        // removed.
        for (int i = pendingOrders.size() - 1; i >= 0; i--) {
            if (orderId == pendingOrders.get(i).getOrderId()) {
                pendingOrders.remove(i);
            }
        }
    }

    public synchronized static void addOrderIfAbsent(Order order) {
        boolean found = false;
        for (int i = 0; i < pendingOrders.size(); i++) {
            if (order.getOrderId() == pendingOrders.get(i).getOrderId()) {
                found = true;
                break;
            }
        }
        if (!found) {
            pendingOrders.add(0, order);
        }
    }

    public synchronized static void removeInactiveOrders() {
        for (int i = pendingOrders.size() - 1; i >= 0; i--) {
            Order order2 = pendingOrders.get(i);
            // Keeps only orders with status 2 and driver ack 1.
            if ((order2.getOrderStatus() == 2) && (order2.getDriverAck() == 1)) {
                //do nothing
            } else {
                pendingOrders.remove(i);
            }
        }
    }

    private synchronized static void removeExpired() {
        for (int i = pendingOrders.size() - 1; i >= 0; i--) {
            Order order1 = pendingOrders.get(i);
            // Example: an order stamped 61000 ms ago with any ack but 1 is removed.
            if (order1.getDriverAck() != 1 && (System.currentTimeMillis() - order1.getTimestamp() > 60000)) {
                pendingOrders.remove(i);
            }
        }
    }

}
