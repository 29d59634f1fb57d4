/*
 * Calls the presenter's onConfirmReceipt when the receipt dialog's positive button is pressed; the
 * dialog and button index are ignored.
 */
package co.norrorel.driverclient.modules.pay;

import android.content.DialogInterface;

class ConfirmReceiptListener implements DialogInterface.OnClickListener {
  final PayActivity activity;

  ConfirmReceiptListener(PayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.presenter.onConfirmReceipt();
  }
}
