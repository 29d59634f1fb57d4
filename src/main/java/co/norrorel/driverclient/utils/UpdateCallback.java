/*
 * Handles the version-check response for AppUpdater. Loading is hidden on both success and
 * failure. The update alert appears only while the activity is not finishing, the listener does
 * not ignore the version, and the server version code is greater than the installed one. A forced
 * update makes the alert not cancelable, adds a warning and drops the negative button.
 */
package co.norrorel.driverclient.utils;

import android.app.AlertDialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import co.norrorel.driverclient.models.AppVersion;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

class UpdateCallback extends ProgressListenerAdapter<AppVersion> {
    final AppUpdater owner;

    UpdateCallback(AppUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(@NonNull AppVersion data, @NonNull Response<AppVersion> c) {
        owner.listener.hideLoading();
        if (!owner.activity.isFinishing() && !owner.listener.shouldIgnore(data)) {
            // Example: server version 12 against installed 11 shows the alert, while 11 against 11
            // calls onUpToDate.
            if (data.getVersionCode() > ActivityStack.getVersionCode()) {
                AlertDialog.Builder updateAlert = new AlertDialog.Builder(owner.activity)
                        .setTitle("检查到新版本:" + data.getVersionName())
                        .setPositiveButton("立即更新", new UpdateDialogClickListener(this, data));
                // The message is built as the forced-update warning first, then the update notes.
                // If neither applies, the message is empty.
                String message = "";
                if (data.isForceUpdate()) {
                    message += "本次升级将影响到客户端正常使用，请立即下载并更新客户端\n\n";
                    updateAlert.setCancelable(false);
                } else {
                    updateAlert.setNegativeButton("下次再说", new EmptyDialogClickListener(this));
                }
                if (!TextUtils.isEmpty(data.getUpdateInfo())) {
                    message += "本次更新内容\n\n";
                    message += data.getUpdateInfo();
                }
                updateAlert.setMessage(message);
                updateAlert.show();
            } else {
                owner.listener.onUpToDate();
            }
        }
    }

    @Override
    public void onFailure(@Nullable Throwable t, @NonNull Response<AppVersion> c) {
        // A failure only hides loading, and onUpToDate is not called.
        owner.listener.hideLoading();
    }
}
