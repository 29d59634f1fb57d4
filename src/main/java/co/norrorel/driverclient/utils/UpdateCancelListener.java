/*
 * Forwards a cancel of the forced-update download dialog to the stored UpdateListener's
 * onCancelled.
 */
package co.norrorel.driverclient.utils;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnCancelListener {
    final AppUpdater owner;
    final UpdateListener listener;
    UpdateCancelListener(AppUpdater owner, UpdateListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        listener.onCancelled();
    }
}
