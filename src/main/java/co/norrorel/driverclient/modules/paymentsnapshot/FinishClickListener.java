/*
 * Debounced click handler that PaymentSnapshotUnbinder attaches to the title-bar back button; each
 * accepted click finishes the payment snapshot activity it was given.
 */
package co.norrorel.driverclient.modules.paymentsnapshot;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FinishClickListener extends DebouncingOnClickListener {
  final PaymentSnapshotUnbinder unbinder;
  final PaymentSnapshotActivity activity;

  FinishClickListener(PaymentSnapshotUnbinder unbinder, PaymentSnapshotActivity activity) {
    this.unbinder = unbinder;
    this.activity = activity;
  }

  @Override public void doClick(View v) {
    activity.finish();
  }
}
