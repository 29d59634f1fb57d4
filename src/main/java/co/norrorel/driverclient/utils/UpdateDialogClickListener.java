/*
 * Handles the update alert's positive button. With an empty URL nothing happens. A forced update
 * opens the download progress dialog, and an optional update starts the background download
 * service.
 */
package co.norrorel.driverclient.utils;

import android.content.DialogInterface;
import android.text.TextUtils;

import co.norrorel.driverclient.models.AppVersion;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    final UpdateCallback parent;
    final AppVersion data;
    UpdateDialogClickListener(UpdateCallback parent, AppVersion data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An empty or null URL skips the download, and the alert still closes.
        if (!TextUtils.isEmpty(data.getUrl())) {
            if (data.isForceUpdate()) {
                parent.owner.showDownloadDialog(data, parent.owner.listener);
            } else {
                parent.owner.startDownload(data, parent.owner.listener);
            }
        }
    }
}
