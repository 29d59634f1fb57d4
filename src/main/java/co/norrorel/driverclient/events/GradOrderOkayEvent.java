/*
 * Wraps a single order id, which its constructor always assigns.
 */
package co.norrorel.driverclient.events;

public class GradOrderOkayEvent {
    public int orderId = -1;

    public GradOrderOkayEvent(int orderId) {
        super();
        this.orderId = orderId;
    }
}
