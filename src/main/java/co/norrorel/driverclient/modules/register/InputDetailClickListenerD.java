/*
 * Debounced click listener that DriverDetailBinder sets on the uploader_avatar view; each accepted
 * click is passed unchanged to the fragment's onClick.
 */
package co.norrorel.driverclient.modules.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InputDetailClickListenerD extends DebouncingOnClickListener {
  final DriverDetailBinder binder;
  final InputDriverDetailFragment fragment;

  InputDetailClickListenerD(DriverDetailBinder binder,
      InputDriverDetailFragment target) {
    this.binder = binder;
    this.fragment = target;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onClick(view);
  }
}
