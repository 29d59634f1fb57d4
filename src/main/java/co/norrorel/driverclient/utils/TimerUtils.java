/*
 * Builds java.util.Timer schedules whose work runs on the main thread. Each method makes a Handler
 * on the main looper and a new Timer, and its TimerTask only posts the runnable to that handler.
 * The returned Timer is how the caller stops the schedule.
 */
package co.norrorel.driverclient.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;

public class TimerUtils {
    //当不需要重复执行任务时可以调用cancelTimer取消定时器
    public static Timer scheduleCounted(Runnable task, final int count, long timing, int timeInterval) {
        // A counter shared with CountedPostTask. Because the cancel comes after the count passes
        // the limit, count 3 posts the runnable four times.
        final int[] counter = {0};
        final Handler handler = new Handler(Looper.getMainLooper());
        Timer timer = new Timer();
        timer.schedule(new CountedPostTask(handler, task, counter, count, timer), timing, timeInterval);
        return timer;
    }

    public static Timer scheduleDelayed(Runnable task, long delay) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Timer timer = new Timer();
        timer.schedule(new OneShotPostTask(handler, task, timer), delay);
        return timer;
    }

    /**
     * The task waits delay milliseconds, then posts every duration milliseconds until the caller
     * cancels the timer.
     */
    public static Timer scheduleRepeating(Runnable task, long delay, int duration) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Timer timer = new Timer();
        timer.schedule(new RepeatingPostTask(mainHandler, task), delay, duration);
        return timer;
    }

    /**
     * Null-safe, so a field holding no timer can be passed as is.
     */
    public static void cancelTimer(Timer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    public static void stopTimer(Timer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }
}
