/*
 * Debounced listener on the order-manager menu entry; each accepted click is forwarded to
 * MainActivity.onClick, which dispatches on view id.
 */
package co.norrorel.driverclient.modules.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NavigateClickListener extends DebouncingOnClickListener {
  final MainActivityUnbinder binder;

  final MainActivity activity;

  NavigateClickListener(MainActivityUnbinder binder, MainActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
