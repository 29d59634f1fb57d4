/*
 * Action-button handler of the network banner. It calls onNetworkRetry, which opens device
 * settings unless a subclass overrides it.
 */
package co.norrorel.driverclient.views.activities;

import android.view.View;

class NetRetryClickListener implements View.OnClickListener {
    final BaseMvpActivity activity;

    NetRetryClickListener(BaseMvpActivity baseMvpActivity) {
        this.activity = baseMvpActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onNetworkRetry();
    }
}
