/*
 * Click handler in DemoActivity that starts automatic nearby-info uploads through the NearbySearch
 * singleton, with NearbyUploadCallback supplying the data and 2000 passed as the interval.
 */
package co.norrorel.driverclient.views.activities;

import android.view.View;

import com.amap.api.services.nearby.NearbySearch;

class NearbyUploadClickListener implements View.OnClickListener {
    final DemoActivity activity;

    NearbyUploadClickListener(DemoActivity demoActivity) {
        this.activity = demoActivity;
    }

    @Override
    public void onClick(View v) {
        // The singleton gets the application context rather than the activity.
        NearbySearch.getInstance(this.activity.getApplicationContext()).startUploadNearbyInfoAuto(new NearbyUploadCallback(this), 2000);
    }
}
