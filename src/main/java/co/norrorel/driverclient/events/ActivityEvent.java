/*
 * Marker type with no fields or methods; only its class identifies it.
 */
package co.norrorel.driverclient.events;

public class ActivityEvent {
}
