/*
 * Click handler, debounced through Butter Knife's base listener, that closes the order snapshot
 * screen by calling finish() on the activity passed to its constructor.
 */
package co.norrorel.driverclient.views.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseOnClickListener extends DebouncingOnClickListener {

  final OrderSnapshotActivityUnbinder owner;

  final OrderSnapshotActivity activity;

  CloseOnClickListener(OrderSnapshotActivityUnbinder owner, OrderSnapshotActivity activity) {
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.finish();
  }
}
