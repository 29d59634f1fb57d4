/*
 * Debounced click listener that DriverDetailBinder sets on the region_layout view; each accepted
 * click is passed unchanged to the fragment's onClick.
 */
package co.norrorel.driverclient.modules.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InputDetailClickListenerC extends DebouncingOnClickListener {
  final DriverDetailBinder binder;
  final InputDriverDetailFragment fragment;

  InputDetailClickListenerC(DriverDetailBinder binder,
      InputDriverDetailFragment target) {
    this.binder = binder;
    this.fragment = target;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onClick(view);
  }
}
