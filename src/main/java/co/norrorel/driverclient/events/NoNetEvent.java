/*
 * Field-less marker type whose class is its only information.
 */
package co.norrorel.driverclient.events;

public class NoNetEvent {
}
