/*
 * Delayed task posted by PortalActivity that opens MainActivity and finishes the portal screen, so
 * back navigation does not return to it.
 */
package co.norrorel.driverclient.modules.portal;

import android.content.Intent;

import co.norrorel.driverclient.modules.home.MainActivity;

class LaunchMainRunnable implements Runnable {
  final PortalActivity activity;

  LaunchMainRunnable(PortalActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.startActivity(new Intent(activity, MainActivity.class));
    activity.finish();
  }
}
