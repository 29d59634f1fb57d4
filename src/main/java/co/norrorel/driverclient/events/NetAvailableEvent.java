/*
 * Empty marker class; its type alone is the whole payload.
 */
package co.norrorel.driverclient.events;

public class NetAvailableEvent {
}
