/*
 * Closes CityPickerActivity when the navigation bar's left button is tapped. Because it extends
 * DebouncingOnClickListener, the work goes in doClick rather than onClick, and rapid repeat taps
 * are dropped.
 */
package co.norrorel.driverclient.modules.citypicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FinishClickListener extends DebouncingOnClickListener {
  final CityPickerUnbinder binder;
  final CityPickerActivity activity;

  FinishClickListener(CityPickerUnbinder binder, CityPickerActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.finish();
  }
}
