/*
 * Debounced listener that DriverInfoFragmentUnbinder attaches to the settings entry. doClick
 * forwards the view to DriverInfoFragment.onClick, which starts SettingActivity from the host
 * activity.
 */
package co.norrorel.driverclient.modules.driver;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsClickListener extends DebouncingOnClickListener {
  final DriverInfoFragmentUnbinder binder;
  final DriverInfoFragment fragment;

  SettingsClickListener(DriverInfoFragmentUnbinder binder, DriverInfoFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
