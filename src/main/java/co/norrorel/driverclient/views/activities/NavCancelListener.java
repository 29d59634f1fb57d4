/*
 * Dialog cancel handler that finishes its NavActivity whenever the dialog is cancelled.
 */
package co.norrorel.driverclient.views.activities;

import android.content.DialogInterface;

class NavCancelListener implements DialogInterface.OnCancelListener {
    final NavActivity activity;

    NavCancelListener(NavActivity navActivity) {
        this.activity = navActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
