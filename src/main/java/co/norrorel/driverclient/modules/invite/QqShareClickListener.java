/*
 * Debounced listener that InviteShipperBinding attaches to the QQ share view; each click it
 * accepts goes to the activity's onClick, which dispatches on view id.
 */
package co.norrorel.driverclient.modules.invite;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QqShareClickListener extends DebouncingOnClickListener {
  final InviteShipperBinding binding;
  final InviteShipperActivity activity;

  QqShareClickListener(InviteShipperBinding binding, InviteShipperActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
