/*
 * Posts its runnable to the handler once and then cancels the timer, so the timer's thread stops
 * after one run. TimerUtils.scheduleDelayed creates it.
 */
package co.norrorel.driverclient.utils;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

final class OneShotPostTask extends TimerTask {
    final Handler handler;
    final Runnable task;
    final Timer timer;

    OneShotPostTask(Handler handler, Runnable task, Timer timer) {
        this.handler = handler;
        this.task = task;
        this.timer = timer;
    }

    @Override
    public void run() {
        handler.post(task);
        // Cancelling from inside the task is allowed by Timer, and no further runs occur.
        timer.cancel();
    }
}
