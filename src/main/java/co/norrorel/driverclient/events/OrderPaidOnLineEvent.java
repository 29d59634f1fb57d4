/*
 * Event object carrying the id of an order paid online.
 */
package co.norrorel.driverclient.events;

public class OrderPaidOnLineEvent {

    public int orderId = -1;

    public OrderPaidOnLineEvent(int orderId) {
        this.orderId = orderId;
    }
}
