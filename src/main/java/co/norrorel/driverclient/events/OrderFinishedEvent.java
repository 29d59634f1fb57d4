/*
 * Carries one order id, overwritten from -1 by the constructor.
 */
package co.norrorel.driverclient.events;

public class OrderFinishedEvent {
    public int orderId = -1;

    public OrderFinishedEvent(int orderId) {
        super();
        this.orderId = orderId;
    }
}
