/*
 * Debounced listener that DriverInfoFragmentUnbinder attaches to the profile container. doClick
 * forwards the view to DriverInfoFragment.onClick, which opens DriverProfileActivity with the
 * current driver.
 */
package co.norrorel.driverclient.modules.driver;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileClickListener extends DebouncingOnClickListener {
  final DriverInfoFragmentUnbinder binder;
  final DriverInfoFragment fragment;

  ProfileClickListener(DriverInfoFragmentUnbinder binder, DriverInfoFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
