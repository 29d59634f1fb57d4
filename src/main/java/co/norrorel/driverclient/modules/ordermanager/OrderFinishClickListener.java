/*
 * Listener for the navigation bar's left view. The debouncing base class ignores rapid repeat
 * clicks, and each accepted click finishes the activity.
 */
package co.norrorel.driverclient.modules.ordermanager;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderFinishClickListener extends DebouncingOnClickListener {
  final OrderManagerUnbinder binder;
  final OrderManagerActivity activity;

  OrderFinishClickListener(OrderManagerUnbinder binder,
      OrderManagerActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.finish();
  }
}
