/*
 * Positive button of the stop-work confirmation; casts the activity's presenter to HomePresenter
 * and calls setOffline(true).
 */
package co.norrorel.driverclient.modules.home;

import android.content.DialogInterface;

class StopWorkDialogListener implements DialogInterface.OnClickListener {
  final MainActivity activity;

  StopWorkDialogListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    ((HomePresenter) activity.presenter).setOffline(true);
  }
}
