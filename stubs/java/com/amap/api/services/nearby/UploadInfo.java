package com.amap.api.services.nearby;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for AMap search SDK's com.amap.api.services.nearby.UploadInfo, which can't give its results
 * under Robolectric (no network to AMap's servers); what one upload would send, which the stand-in
 * NearbySearch sends nowhere.
 */
public class UploadInfo {
    public void setCoordType(int coordType) {
    }

    public void setPoint(LatLonPoint point) {
    }

    public void setUserID(String userID) {
    }
}
