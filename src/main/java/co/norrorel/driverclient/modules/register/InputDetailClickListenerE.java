/*
 * Debounced click listener that DriverDetailBinder sets on the uploader_drivers_licence view; each
 * accepted click goes unchanged to the fragment's onClick.
 */
package co.norrorel.driverclient.modules.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InputDetailClickListenerE extends DebouncingOnClickListener {
  final DriverDetailBinder binder;
  final InputDriverDetailFragment fragment;

  InputDetailClickListenerE(DriverDetailBinder binder,
      InputDriverDetailFragment target) {
    this.binder = binder;
    this.fragment = target;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onClick(view);
  }
}
