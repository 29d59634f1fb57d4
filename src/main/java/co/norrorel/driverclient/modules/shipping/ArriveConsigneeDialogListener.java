/*
 * Handles the positive button of the consignee-arrival warning dialog. It logs an analytics event
 * through MobclickAgent and then asks the activity's presenter to mark the stored waypoint as
 * reached.
 */
package co.norrorel.driverclient.modules.shipping;

import android.content.DialogInterface;

import co.norrorel.driverclient.models.Consignee;

class ArriveConsigneeDialogListener implements android.content.DialogInterface.OnClickListener {
    final ShippingOrderActivity activity;
    final Consignee waypoint;
    /**
     * This flag is passed unchanged to arrivePoint, so the presenter can tell whether this was the
     * final stop.
     */
    final boolean isLastPoint;

    ArriveConsigneeDialogListener(ShippingOrderActivity activity, Consignee waypoint, boolean isLastPoint) {
        this.activity = activity;
        this.waypoint = waypoint;
        this.isLastPoint = isLastPoint;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        com.umeng.analytics.MobclickAgent.onEvent(activity, "ARRIVE_CONSIGNEE_LOCATION_BIAS");
        ((ShippingPresenter) activity.presenter).arrivePoint(waypoint, isLastPoint);
    }
}
