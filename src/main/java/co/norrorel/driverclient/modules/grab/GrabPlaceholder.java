/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package co.norrorel.driverclient.modules.grab;

public class GrabPlaceholder {
}
