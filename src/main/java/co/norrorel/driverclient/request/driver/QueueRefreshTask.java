/*
 * Timer task that rescans the upload directory and restarts the upload pipeline if any order files
 * are pending.
 */
package co.norrorel.driverclient.request.driver;

final class QueueRefreshTask implements Runnable {
    @Override
    public synchronized void run() {
        UploadQueue.reloadPending();
        if (UploadQueue.pendingIds.size() > 0) {
            UploadQueue.startUploads();
        }
    }
}
