/*
 * Positive-button handler of the GPS prompt in BaseMvpActivity. A tap calls openLocationSettings,
 * which opens the device location settings through LocationUtils.
 */
package co.norrorel.driverclient.views.activities;

import android.content.DialogInterface;

class GpsDialogClickListener implements DialogInterface.OnClickListener {
    final BaseMvpActivity activity;

    GpsDialogClickListener(BaseMvpActivity baseMvpActivity) {
        this.activity = baseMvpActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.openLocationSettings();
    }
}
