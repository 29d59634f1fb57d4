/*
 * Reacts to the two dialog actions. onCall only dismisses the dialog; onOpen dismisses it and then
 * asks the held AdInfo to open its link from the held Activity.
 */
package co.norrorel.driverclient.models;

import android.app.Activity;

import co.norrorel.driverclient.views.views.ItemActionListener;

final class OrderDialogListener implements ItemActionListener {

  final Activity activity;
  final AdInfo order;

  OrderDialogListener(AdInfo order, Activity activity) {
    this.order = order;
    this.activity = activity;
  }

  @Override
  public void onCall(ThemedDialog dialog) {
    dialog.dismiss();
  }

  @Override
  public void onOpen(ThemedDialog dialog) {
    dialog.dismiss();
    order.openLink(activity);
  }

}
