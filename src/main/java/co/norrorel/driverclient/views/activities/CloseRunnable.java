/*
 * Runnable that finishes the given portal activity when run, so closing that screen can be handed
 * around as a task.
 */
package co.norrorel.driverclient.views.activities;

import co.norrorel.driverclient.modules.portal.PortalActivity;

class CloseRunnable implements Runnable {

  final PortalActivity activity;

  CloseRunnable(PortalActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.finish();
  }
}
