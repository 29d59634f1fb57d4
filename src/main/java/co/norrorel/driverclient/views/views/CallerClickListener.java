/*
 * Butter Knife click adapter for the caller view. Its base class filters rapid repeat clicks, then
 * it passes the clicked view to CallersView.onClick.
 */
package co.norrorel.driverclient.views.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallerClickListener extends DebouncingOnClickListener {
  final CallersViewBinder binder;
  final CallersView target;

  CallerClickListener(CallersViewBinder binder, CallersView target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onClick(p0);
  }
}
