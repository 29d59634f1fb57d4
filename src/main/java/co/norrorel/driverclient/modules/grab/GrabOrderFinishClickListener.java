/*
 * Debounced listener for the back button; doClick calls the activity's finish override, which may
 * start MainActivity before closing.
 */
package co.norrorel.driverclient.modules.grab;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GrabOrderFinishClickListener extends DebouncingOnClickListener {
  final GrabOrderActivityBinder binder;
  final GrabOrderActivity activity;

  GrabOrderFinishClickListener(GrabOrderActivityBinder binder, GrabOrderActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.finish();
  }
}
