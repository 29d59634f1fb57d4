/*
 * Runnable that BaseMvpActivity.onResume posts with a delay. When it runs it calls showGpsDialog,
 * which re-checks its conditions at that moment.
 */
package co.norrorel.driverclient.views.activities;

class GpsCheckRunnable implements Runnable {
    final BaseMvpActivity activity;

    GpsCheckRunnable(BaseMvpActivity baseMvpActivity) {
        this.activity = baseMvpActivity;
    }

    @Override
    public void run() {
        this.activity.showGpsDialog();
    }
}
