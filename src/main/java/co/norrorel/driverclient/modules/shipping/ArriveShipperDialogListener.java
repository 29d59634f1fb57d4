/*
 * Handles the positive button of the shipper-arrival warning dialog. It logs an analytics event,
 * then has the presenter confirm receipt once the driver has accepted the warning.
 */
package co.norrorel.driverclient.modules.shipping;

import android.content.DialogInterface;

class ArriveShipperDialogListener implements android.content.DialogInterface.OnClickListener {
    final ShippingOrderActivity activity;

    ArriveShipperDialogListener(ShippingOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        com.umeng.analytics.MobclickAgent.onEvent(activity, "ARRIVE_SHIPPER_LOCATION_BIAS");
        ((ShippingPresenter) activity.presenter).confirmReceipt();
    }
}
