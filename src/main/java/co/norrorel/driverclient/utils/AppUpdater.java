/*
 * Checks the server for a newer driver app version and drives the update dialogs. checkUpdate
 * shows the listener's loading state and sends the request with an UpdateCallback, which compares
 * versions and shows an alert. The alert's button calls back into startDownload for an optional
 * update or showDownloadDialog for a forced one. The helper classes read the activity and listener
 * fields directly.
 */
package co.norrorel.driverclient.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import co.norrorel.driverclient.models.AppVersion;
import co.norrorel.driverclient.request.driver.CommonRequests;
import co.norrorel.driverclient.services.SimpleDownloadService;
import co.norrorel.driverclient.views.dialogs.DownloadDialogBuilder;

public class AppUpdater {
    Activity activity;
    UpdateListener listener;

    private AppUpdater(@NonNull Activity activity, UpdateListener listener) {
        this.activity = activity;
        // A null listener is replaced with NoopUpdateListener, so UpdateCallback and the dialog
        // listeners can call it without null checks.
        this.listener = listener == null ? new NoopUpdateListener() : listener;
    }

    public static AppUpdater create(@NonNull Activity activity) {
        return create(activity, null);
    }

    public static AppUpdater create(@NonNull Activity activity, UpdateListener listener) {
        return new AppUpdater(activity, listener);
    }

    /**
     * Starts SimpleDownloadService with the version URL and a fixed APK file name as extras, then
     * shows a toast. Any exception is logged and not rethrown.
     */
    void startDownload(@NonNull AppVersion data, @NonNull UpdateListener listener) {
        try {
            Intent intent = new Intent(activity, SimpleDownloadService.class);
            intent.putExtra("url", data.getUrl());
            intent.putExtra("name", "示例物流司机端.apk");
            activity.startService(intent);
            ToastUtil.show("开始下载");
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }
    }

    /**
     * Used for forced updates. The dialog is built not cancelable, and its cancel listener
     * forwards to the listener's onCancelled.
     */
    final void showDownloadDialog(@NonNull AppVersion data, @NonNull UpdateListener listener) {
        new DownloadDialogBuilder(activity)
                .setData(data)
                .setTitle("正在下载更新")
                .setCancelable(false)
                .setCancelListener(new UpdateCancelListener(this, listener))
                .create()
                .show();
    }

    public void checkUpdate() {
        listener.showLoading();
        CommonRequests.checkDriverUpdate(new UpdateCallback(this));
    }
}
