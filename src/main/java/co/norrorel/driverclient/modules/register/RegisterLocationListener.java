/*
 * Forwards every AMap location update to the static RegisterForm.updateLocation, so the shared
 * form holds the latest fix while this listener is registered.
 */
package co.norrorel.driverclient.modules.register;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class RegisterLocationListener implements AMapLocationListener {

    final RegisterActivity activity;

    RegisterLocationListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        RegisterForm.updateLocation(aMapLocation);
    }
}
