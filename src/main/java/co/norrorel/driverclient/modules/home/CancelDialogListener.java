/*
 * Negative button of the mock-location warning; calls finish, which MainActivity routes through
 * closeScreen.
 */
package co.norrorel.driverclient.modules.home;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
  final MainActivity activity;

  CancelDialogListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
