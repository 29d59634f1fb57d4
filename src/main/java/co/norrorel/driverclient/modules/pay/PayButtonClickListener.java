/*
 * Forwards pay-button clicks, once DebouncingOnClickListener has filtered rapid repeats, to
 * PayActivity.onClick, which dispatches on the view id.
 */
package co.norrorel.driverclient.modules.pay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayButtonClickListener extends DebouncingOnClickListener {
  final PayActivityUnbinder binder;
  final PayActivity activity;

  PayButtonClickListener(PayActivityUnbinder binder, PayActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
