package co.norrorel.driverclient.views.activities;

/**
 * Runnable that finishes the given activity when it is run.
 */
class CloseRunnable implements Runnable {

  final PortActivity activity;

  CloseRunnable(PortActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.finish();
  }
}
