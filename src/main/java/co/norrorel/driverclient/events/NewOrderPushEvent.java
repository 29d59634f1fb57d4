/*
 * Stateless marker class carrying no data beyond its own type.
 */
package co.norrorel.driverclient.events;

public class NewOrderPushEvent {
}
