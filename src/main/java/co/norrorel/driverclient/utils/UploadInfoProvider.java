/*
 * Builds each nearby-search upload from LocationUtils.lastPoint and the driver name, and counts
 * calls; at the 15-second upload interval, every fourth call checks the network (once a minute)
 * and every sixtieth reports online hours (every 15 minutes).
 */
package co.norrorel.driverclient.utils;

import com.amap.api.services.nearby.UploadInfo;
import com.amap.api.services.nearby.UploadInfoCallback;

import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.request.driver.DriverRequests;

final class UploadInfoProvider implements UploadInfoCallback {

    @Override
    public UploadInfo OnUploadInfoCallback() {
        UploadInfo info = new UploadInfo();
        info.setCoordType(1);

        if (LocationUtils.uploadCount % 4 == 0) {
            LocationUtils.checkNetworkAvailable();
        }

        if (LocationUtils.uploadCount % 60 == 0) {
            DriverRequests.uploadOnlineHour();
        }

        // lastPoint is null until the first fix with both coordinates nonzero.
        info.setPoint(LocationUtils.lastPoint);
        info.setUserID(DriverSession.getDriverName());
        LocationUtils.uploadCount++;
        return info;
    }
}
