/*
 * Close-button handler of the network banner in BaseMvpActivity. It hides the banner and resets
 * the shared LocationUtils.failureCount to zero.
 */
package co.norrorel.driverclient.views.activities;

import android.view.View;

import co.norrorel.driverclient.utils.LocationUtils;

class NetCloseClickListener implements View.OnClickListener {
    final BaseMvpActivity activity;

    NetCloseClickListener(BaseMvpActivity baseMvpActivity) {
        this.activity = baseMvpActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.hideNetworkError();
        LocationUtils.failureCount = 0;
    }
}
