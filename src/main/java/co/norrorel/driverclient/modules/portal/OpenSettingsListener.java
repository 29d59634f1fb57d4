/*
 * Positive button of the permission-denied dialog: opens this app's system settings page, then
 * finishes the portal screen even if opening settings failed.
 */
package co.norrorel.driverclient.modules.portal;

import android.content.DialogInterface;

class OpenSettingsListener implements DialogInterface.OnClickListener {
  final PortalActivity activity;

  OpenSettingsListener(PortalActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.openAppSettings();
    activity.finish();
  }
}
