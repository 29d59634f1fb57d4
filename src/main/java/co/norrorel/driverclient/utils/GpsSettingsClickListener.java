/*
 * Dialog click handler that keeps the activity it was built with and passes it to
 * LocationUtils.openLocationSettings.
 */
package co.norrorel.driverclient.utils;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Opens the location settings from the GPS-off warning.
 */
final class GpsSettingsClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    GpsSettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button pressed is ignored, so every button this listener is attached to does the
        // same.
        LocationUtils.openLocationSettings(activity);
    }
}
