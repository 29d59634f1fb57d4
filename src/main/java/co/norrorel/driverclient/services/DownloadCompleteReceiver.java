/*
 * Turns each DownloadManager completion broadcast into a call to
 * SimpleDownloadService.onDownloadComplete, which decides whether the finished file is installed.
 */
package co.norrorel.driverclient.services;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final SimpleDownloadService service;

    DownloadCompleteReceiver(SimpleDownloadService simpleDownloadService) {
        this.service = simpleDownloadService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the id extra yields -1, which matches no download, so the service's
        // query finds nothing and installs nothing.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        service.onDownloadComplete(id);
    }

}
