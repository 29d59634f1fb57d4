/*
 * Listener for the navigation bar's right action. The debouncing base class drops repeat clicks in
 * quick succession, and the rest call onClick.
 */
package co.norrorel.driverclient.modules.ordermanager;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderActionClickListener extends DebouncingOnClickListener {
  final OrderManagerUnbinder binder;
  final OrderManagerActivity activity;

  OrderActionClickListener(OrderManagerUnbinder binder,
      OrderManagerActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick();
  }
}
