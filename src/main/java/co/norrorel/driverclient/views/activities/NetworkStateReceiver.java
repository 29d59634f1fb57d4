/*
 * Broadcast receiver that BaseMvpActivity.onResume registers for location provider changes. Each
 * broadcast, whatever its contents, calls onGpsStatusChanged to hide or show the GPS prompt.
 */
package co.norrorel.driverclient.views.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NetworkStateReceiver extends BroadcastReceiver {
    final BaseMvpActivity activity;

    NetworkStateReceiver(BaseMvpActivity baseMvpActivity) {
        this.activity = baseMvpActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.onGpsStatusChanged();
    }
}
