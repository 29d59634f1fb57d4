/*
 * Binder entry point for PaymentSnapshotActivity: bind hands every view lookup and the back-button
 * listener to a new PaymentSnapshotUnbinder, which is later unbound.
 */
package co.norrorel.driverclient.modules.paymentsnapshot;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PaymentSnapshotActivity$$ViewBinder<T extends PaymentSnapshotActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new PaymentSnapshotUnbinder<>(target, finder, source);
	}
}
