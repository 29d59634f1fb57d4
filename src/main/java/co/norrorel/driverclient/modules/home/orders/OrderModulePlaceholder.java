/*
 * An empty public class in the orders package, with no members.
 */
package co.norrorel.driverclient.modules.home.orders;

public class OrderModulePlaceholder {
}
