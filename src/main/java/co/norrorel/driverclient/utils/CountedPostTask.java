/*
 * A timer task that posts its runnable to a handler on each run and cancels its timer once the
 * shared counter passes maxCount. With maxCount 3 the runnable is posted four times, and the
 * cancel follows the fourth post.
 */
package co.norrorel.driverclient.utils;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

final class CountedPostTask extends TimerTask {
    final Handler handler;
    final Runnable task;
    /**
     * A one-element array, so the count is shared with the code that created it.
     */
    final int[] counter;
    final int maxCount;
    final Timer timer;

    CountedPostTask(Handler handler, Runnable task, int[] counter, int maxCount, Timer timer) {
        this.handler = handler;
        this.task = task;
        this.counter = counter;
        this.maxCount = maxCount;
        this.timer = timer;
    }

    @Override
    public void run() {
        handler.post(task);
        counter[0]++;
        if (counter[0] > maxCount) {
            TimerUtils.cancelTimer(timer);
        }
    }
}
