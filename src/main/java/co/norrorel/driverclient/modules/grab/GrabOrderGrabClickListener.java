/*
 * Debounced listener for the grab button; doClick calls performGrab, which logs an analytics event
 * and asks the presenter to confirm or submit.
 */
package co.norrorel.driverclient.modules.grab;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GrabOrderGrabClickListener extends DebouncingOnClickListener {
  final GrabOrderActivityBinder binder;
  final GrabOrderActivity activity;

  GrabOrderGrabClickListener(GrabOrderActivityBinder binder, GrabOrderActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.performGrab();
  }
}
