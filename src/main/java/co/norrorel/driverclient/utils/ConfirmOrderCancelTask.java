/*
 * Cancels the grab-confirmation notification posted under the order id, when TimerUtils runs it
 * after showGrabNotification schedules it.
 */
package co.norrorel.driverclient.utils;

import android.app.NotificationManager;

final class ConfirmOrderCancelTask implements Runnable {
    final NotificationManager manager;
    final int id;

    ConfirmOrderCancelTask(NotificationManager manager, int id) {
        this.manager = manager;
        this.id = id;
    }

    @Override
    public void run() {
        manager.cancel(id);
    }
}
