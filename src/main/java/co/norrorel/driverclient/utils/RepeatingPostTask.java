/*
 * Posts its runnable to the handler on every timer tick and never stops itself. The caller must
 * cancel the timer returned by TimerUtils.scheduleRepeating.
 */
package co.norrorel.driverclient.utils;

import android.os.Handler;

import java.util.TimerTask;

final class RepeatingPostTask extends TimerTask {
    final Handler handler;
    final Runnable task;

    RepeatingPostTask(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void run() {
        handler.post(task);
    }
}
