/*
 * Like PayButtonClickListener but registered on the back button; PayActivity.onClick matches the
 * back id and finishes the activity.
 */
package co.norrorel.driverclient.modules.pay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackButtonClickListener extends DebouncingOnClickListener {
  final PayActivityUnbinder binder;
  final PayActivity activity;

  BackButtonClickListener(PayActivityUnbinder binder, PayActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
