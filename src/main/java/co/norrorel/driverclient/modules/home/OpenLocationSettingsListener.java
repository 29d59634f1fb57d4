/*
 * Positive button of the mock-location warning; opens the device's mock-location settings through
 * DeviceUtils with the activity as context.
 */
package co.norrorel.driverclient.modules.home;

import android.content.DialogInterface;

import co.norrorel.driverclient.utils.DeviceUtils;

class OpenLocationSettingsListener implements DialogInterface.OnClickListener {
  final MainActivity activity;

  OpenLocationSettingsListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    DeviceUtils.openDeveloperSettings(activity);
  }
}
