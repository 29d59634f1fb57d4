/*
 * Debounced click listener that InputVehicleDetailBinder attaches to the city action view; it
 * forwards the clicked view to the fragment's shared onClick.
 */
package co.norrorel.driverclient.modules.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SecondActionClickListener extends DebouncingOnClickListener {
  final InputVehicleDetailBinder binder;

  final InputVehicleDetailFragment fragment;

  SecondActionClickListener(InputVehicleDetailBinder binder, InputVehicleDetailFragment fragment) {
    this.binder = binder;this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
