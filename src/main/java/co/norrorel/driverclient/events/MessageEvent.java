/*
 * Carries one message string, replaced by whatever the constructor receives.
 */
package co.norrorel.driverclient.events;

public class MessageEvent {

    public String message = "";

    public MessageEvent(String message) {
        super();
        this.message = message;
    }
}
