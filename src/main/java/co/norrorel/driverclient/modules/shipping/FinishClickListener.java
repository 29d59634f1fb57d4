/*
 * Debounced click handler that the unbinder sets on the finish button. An accepted click calls the
 * activity's finish, which closes the screen.
 */
package co.norrorel.driverclient.modules.shipping;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FinishClickListener extends DebouncingOnClickListener {
  final ShippingOrderActivityUnbinder binder;
  final ShippingOrderActivity activity;

  FinishClickListener(ShippingOrderActivityUnbinder binder, ShippingOrderActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
        activity.finish();
  }
}
