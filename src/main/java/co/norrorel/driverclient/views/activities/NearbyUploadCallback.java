/*
 * Supplies the data for each automatic nearby-info upload that NearbyUploadClickListener starts.
 * Each call returns a new UploadInfo with coordinate type 1, the current point from LocationUtils
 * and a fixed user ID string.
 */
package co.norrorel.driverclient.views.activities;

import com.amap.api.services.nearby.UploadInfo;
import com.amap.api.services.nearby.UploadInfoCallback;

import co.norrorel.driverclient.utils.LocationUtils;

class NearbyUploadCallback implements UploadInfoCallback {
    final NearbyUploadClickListener clickListener;

    NearbyUploadCallback(NearbyUploadClickListener nearbyUploadClickListener) {
        this.clickListener = nearbyUploadClickListener;
    }

    @Override
    public UploadInfo OnUploadInfoCallback() {
        // A fresh object on each call, so every upload carries the point read at that moment.
        UploadInfo info = new UploadInfo();
        info.setCoordType(1);
        info.setPoint(LocationUtils.getCurrentPoint());
        info.setUserID("Meizu");
        return info;
    }
}
