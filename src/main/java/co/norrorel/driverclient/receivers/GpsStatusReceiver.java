/*
 * On each broadcast, shows ActivityStack's GPS-disabled warning only if GPS is off, LocationUtils
 * reports active orders and the top activity is resumed; the checks short-circuit in that order.
 */
package co.norrorel.driverclient.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.norrorel.driverclient.utils.ActivityStack;
import co.norrorel.driverclient.utils.LocationUtils;

public class GpsStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(!LocationUtils.isGpsEnabled() && LocationUtils.hasActiveOrders() && ActivityStack.isTopActivityResumed()){
            ActivityStack.showGpsDisabledWarning();
        }
    }
}
