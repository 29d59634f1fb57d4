/*
 * Holds the order id passed to its sole constructor, replacing the -1 default.
 */
package co.norrorel.driverclient.events;

public class GradOrderFailedEvent {
    public int orderId = -1;

    public GradOrderFailedEvent(int orderId) {
        super();
        this.orderId = orderId;
    }
}
