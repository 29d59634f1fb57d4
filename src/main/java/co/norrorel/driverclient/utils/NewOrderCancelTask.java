/*
 * Cancels the new-order notification posted under the order id, when TimerUtils runs it after
 * showNewOrderNotification schedules it.
 */
package co.norrorel.driverclient.utils;

import android.app.NotificationManager;

final class NewOrderCancelTask implements Runnable {
    final NotificationManager manager;
    final int id;

    NewOrderCancelTask(NotificationManager manager, int id) {
        this.manager = manager;
        this.id = id;
    }

    @Override
    public void run() {
        manager.cancel(id);
    }
}
