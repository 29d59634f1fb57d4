/*
 * Runnable for the one-second repeating timer; each run calls WaitingFragment.tick.
 */
package co.norrorel.driverclient.modules.waiting;

class TimerTickRunnable implements Runnable {
    final WaitingFragment fragment;

    TimerTickRunnable(WaitingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.tick();
    }
}
