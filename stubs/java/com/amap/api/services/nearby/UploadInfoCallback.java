package com.amap.api.services.nearby;

/**
 * Stand-in for AMap search SDK's com.amap.api.services.nearby.UploadInfoCallback, which can't give its results
 * under Robolectric (no network to AMap's servers); NearbySearch asks it for the info to upload on each tick.
 */
public interface UploadInfoCallback {
    UploadInfo OnUploadInfoCallback();
}
