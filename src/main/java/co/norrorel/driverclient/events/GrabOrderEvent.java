/*
 * Carries one order id, which its only constructor always sets.
 */
package co.norrorel.driverclient.events;

public class GrabOrderEvent {
    public int orderId = -1;

    public GrabOrderEvent(int orderId) {
        super();
        this.orderId = orderId;
    }
}
