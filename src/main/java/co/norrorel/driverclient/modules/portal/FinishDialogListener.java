/*
 * Dialog button handler that closes the portal activity; it is the cancel button of the
 * permission-denied dialog.
 */
package co.norrorel.driverclient.modules.portal;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
  final PortalActivity activity;

  FinishDialogListener(PortalActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
