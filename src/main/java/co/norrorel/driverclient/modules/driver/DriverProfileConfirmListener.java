/*
 * Dialog button listener that passes the profile activity to ActivityStack.exit whichever button
 * is pressed, since the dialog and which arguments are never read.
 */
package co.norrorel.driverclient.modules.driver;

import android.content.DialogInterface;

import co.norrorel.driverclient.utils.ActivityStack;

class DriverProfileConfirmListener implements DialogInterface.OnClickListener {
  final DriverProfileActivity activity;

  DriverProfileConfirmListener(DriverProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
      ActivityStack.exit(DriverProfileConfirmListener.this.activity);
  }
}
