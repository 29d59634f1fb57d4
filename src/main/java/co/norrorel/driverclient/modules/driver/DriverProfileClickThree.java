/*
 * Debounced listener for the back button; doClick forwards the clicked view to the activity's
 * shared onClick, which branches on the view.
 */
package co.norrorel.driverclient.modules.driver;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DriverProfileClickThree extends DebouncingOnClickListener {
  final DriverProfileBinder binder;
  final DriverProfileActivity activity;

  DriverProfileClickThree(DriverProfileBinder binder, DriverProfileActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
