/*
 * Holds one message id, always assigned by the only constructor.
 */
package co.norrorel.driverclient.events;

public class MessageHasReadEvent {
    public int messageId = -1;

    public MessageHasReadEvent(int messageId) {
        super();
        this.messageId = messageId;
    }
}
