/*
 * Holds an Order reference handed to the constructor, exposed as a public mutable field.
 */
package co.norrorel.driverclient.events;

import co.norrorel.driverclient.models.Order;

public class OrderModifiedEvent {
    public Order order = null;

    public OrderModifiedEvent(Order order) {
        super();
        this.order = order;
    }
}
