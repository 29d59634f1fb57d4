/*
 * Wraps an Order reference supplied at construction, exposed through a public field.
 */
package co.norrorel.driverclient.events;

import co.norrorel.driverclient.models.Order;

public class OrderPaidEvent {
    public Order order = null;

    public OrderPaidEvent(Order order) {
        super();
        this.order = order;
    }
}
