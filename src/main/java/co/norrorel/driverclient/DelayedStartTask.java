/*
 * Runs one second after main-process startup. If a driver is logged in, it binds the push account,
 * resets the session and refetches orders through App.resetSession, then starts uploads; otherwise
 * it does nothing.
 */
package co.norrorel.driverclient;

import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.request.driver.UploadQueue;
import co.norrorel.driverclient.utils.PushHelper;

class DelayedStartTask implements Runnable {
    final App app;

    DelayedStartTask(App app) {
        this.app = app;
    }

    @Override
    public void run() {
        if (!DriverSession.isLoggedIn()) {
            return;
        }

        PushHelper.bindPushAccount();
        App.resetSession();
        UploadQueue.startUploads();
    }
}
