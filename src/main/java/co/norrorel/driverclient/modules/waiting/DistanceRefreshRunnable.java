/*
 * Runnable for the two-minute repeating timer; each run calls WaitingFragment.refreshDistance.
 */
package co.norrorel.driverclient.modules.waiting;

class DistanceRefreshRunnable implements Runnable {
    final WaitingFragment fragment;

    DistanceRefreshRunnable(WaitingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshDistance();
    }
}
