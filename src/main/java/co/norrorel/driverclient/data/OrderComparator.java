/*
 * Sorts orders ascending by their shipper times' own compareTo; OrderCache uses it for
 * getAllOrders.
 */
package co.norrorel.driverclient.data;

import co.norrorel.driverclient.models.Order;

import java.util.Comparator;

final class OrderComparator implements Comparator<Order> {
    @Override
    public int compare(Order lhs, Order rhs) {
        return lhs.getShipperTime().compareTo(rhs.getShipperTime());
    }
}
