/*
 * Debounced listener on the main action button; every click that gets through is passed unchanged
 * to MainActivity.onClick.
 */
package co.norrorel.driverclient.modules.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WorkButtonClickListener extends DebouncingOnClickListener {
  final MainActivityUnbinder binder;

  final MainActivity activity;

  WorkButtonClickListener(MainActivityUnbinder binder, MainActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
