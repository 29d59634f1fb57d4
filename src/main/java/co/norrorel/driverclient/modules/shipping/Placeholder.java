/*
 * An empty public class with no fields or methods.
 */
package co.norrorel.driverclient.modules.shipping;

public class Placeholder {
}
