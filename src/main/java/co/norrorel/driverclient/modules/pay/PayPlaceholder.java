/*
 * Declares an empty public class with no members or behaviour.
 */
package co.norrorel.driverclient.modules.pay;

public class PayPlaceholder {
}
