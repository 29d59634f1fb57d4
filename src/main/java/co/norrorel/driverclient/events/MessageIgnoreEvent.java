/*
 * Carries a SystemMessage reference given to the constructor and stored as that same reference.
 */
package co.norrorel.driverclient.events;

import co.norrorel.driverclient.models.SystemMessage;

public class MessageIgnoreEvent {
    public SystemMessage message = null;

    public MessageIgnoreEvent(SystemMessage message) {
        super();
        this.message = message;
    }
}
