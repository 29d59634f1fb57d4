/*
 * Debounced listener on the settings menu entry; each accepted click is forwarded to
 * MainActivity.onClick, which dispatches on view id.
 */
package co.norrorel.driverclient.modules.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ListClickListener extends DebouncingOnClickListener {
  final MainActivityUnbinder binder;

  final MainActivity activity;

  ListClickListener(MainActivityUnbinder binder, MainActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
