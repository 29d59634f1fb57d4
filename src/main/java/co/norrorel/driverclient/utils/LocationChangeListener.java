/*
 * Turns each AMap location callback into a LocationResult and hands it to
 * LocationUtils.updateLocation; one shared instance is created by
 * LocationUtils.getLocationListener.
 */
package co.norrorel.driverclient.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;

import co.norrorel.driverclient.models.LocationResult;

final class LocationChangeListener implements AMapLocationListener {

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LocationResult result = null;
        if (aMapLocation != null) {
            // Error code 0 marks a successful fix; any other code, or a null callback, becomes an
            // error result that updateLocation stores but saves no point from.
            if (aMapLocation.getErrorCode() == 0) {
                result = LocationResult.success(
                        new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()),
                        aMapLocation.getAccuracy(), aMapLocation.getLocationType());
            } else {
                result = LocationResult.error(aMapLocation.getErrorCode(),
                        aMapLocation.getErrorInfo(), aMapLocation.getLocationType());
            }
        } else {
            result = LocationResult.error(10086, "no location", -1);
        }
        LocationUtils.updateLocation(result);
    }
}
