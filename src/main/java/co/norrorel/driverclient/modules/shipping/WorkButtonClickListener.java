/*
 * Debounced click handler on the work button. An accepted click calls workButtonClicked, which
 * asks the presenter to carry out its status action.
 */
package co.norrorel.driverclient.modules.shipping;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WorkButtonClickListener extends DebouncingOnClickListener {
  final ShippingOrderActivityUnbinder binder;
  final ShippingOrderActivity activity;

  WorkButtonClickListener(ShippingOrderActivityUnbinder binder, ShippingOrderActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
        activity.workButtonClicked();
  }
}
