/*
 * Declares an empty public class with no fields or methods.
 */
package co.norrorel.driverclient.modules.paymentsnapshot;

public class PaymentSnapshotStub {
}
