/*
 * Debounced click handler that the unbinder sets on the auto-pay switch. Each accepted click calls
 * the activity's openAutoPay, which forwards to the presenter.
 */
package co.norrorel.driverclient.modules.shipping;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AutoPayClickListener extends DebouncingOnClickListener {
  final ShippingOrderActivityUnbinder binder;
  final ShippingOrderActivity activity;

  AutoPayClickListener(ShippingOrderActivityUnbinder binder, ShippingOrderActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
        activity.openAutoPay();
  }
}
