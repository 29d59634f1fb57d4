/*
 * Debounced listener that DriverInfoFragmentUnbinder attaches to the help entry. doClick forwards
 * the view to DriverInfoFragment.onClick, which opens the help web page.
 */
package co.norrorel.driverclient.modules.driver;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HelpClickListener extends DebouncingOnClickListener {
  final DriverInfoFragmentUnbinder binder;
  final DriverInfoFragment fragment;

  HelpClickListener(DriverInfoFragmentUnbinder binder, DriverInfoFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
