/*
 * ButterKnife's debouncing base class calls doClick, which passes the clicked view to the
 * fragment's shared onClick, so the fragment must branch on the view.
 */
package co.norrorel.driverclient.modules.driver;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DriverInfoClickOne extends DebouncingOnClickListener {
  final DriverInfoFragmentUnbinder binder;
  final DriverInfoFragment fragment;

  DriverInfoClickOne(DriverInfoFragmentUnbinder binder, DriverInfoFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
