package com.amap.api.services.nearby;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for AMap search SDK's com.amap.api.services.nearby.UploadInfo, which can't give its results
 * under Robolectric (no network to AMap's servers); it holds what one upload would send.
 */
public class UploadInfo {
    private int coordType;
    private LatLonPoint point;
    private String userID;

    public int getCoordType() {
        return coordType;
    }

    public void setCoordType(int coordType) {
        this.coordType = coordType;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public void setPoint(LatLonPoint point) {
        this.point = point;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
