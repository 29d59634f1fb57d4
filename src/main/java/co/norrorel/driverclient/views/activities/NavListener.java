/*
 * Navigation callback for NavActivity that acts only on initialisation and route calculation
 * results from the AMap navigation SDK. A failed initialisation or route calculation dismisses the
 * activity's progress dialog and ends the screen through finishSafely. A successful route
 * calculation dismisses the same dialog, enables speech through VoiceHelper and starts navigation.
 * Every other AMapNaviListener callback is an empty implementation.
 */
package co.norrorel.driverclient.views.activities;

import co.norrorel.driverclient.utils.DialogUtils;
import co.norrorel.driverclient.utils.VoiceHelper;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;

class NavListener implements AMapNaviListener {
    final NavActivity activity;

    NavListener(NavActivity navActivity) {
        this.activity = navActivity;
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo inf) {
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo inf) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] inf) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void notifyParallelRoad(int i) {
    }

    /**
     * Empty, so reaching the destination does not close the screen from here.
     */
    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onArrivedWayPoint(int wayPointIndex) {
    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] routeIds) {
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        // The error code is not inspected; any failure ends the screen, and finishSafely guards
        // against finishing twice.
        DialogUtils.dismiss(this.activity.progressDialog);
        this.activity.finishSafely();
    }

    @Override
    public void onCalculateRouteSuccess() {
        DialogUtils.dismiss(this.activity.progressDialog);
        // The dialog is dismissed and speech enabled before startNavi is called.
        VoiceHelper.getInstance().allowSpeak();
        // GPSNaviMode navigates from the real device location rather than the SDK's emulated mode.
        AMapNavi.getInstance(this.activity).startNavi(AMapNavi.GPSNaviMode);
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onGetNavigationText(int type, String text) {
    }

    /**
     * GPS changes reported by the SDK are ignored here; GPS prompts come from BaseMvpActivity's
     * provider receiver.
     */
    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onInitNaviFailure() {
        // Initialisation failure takes the same exit path as a failed route calculation.
        DialogUtils.dismiss(this.activity.progressDialog);
        this.activity.finishSafely();
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo naviinfo) {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    /**
     * Rerouting notifications, whether after leaving the route or for traffic jams, get no
     * handling here.
     */
    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void showCross(AMapNaviCross info) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] info1, byte[] info2) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat stat) {
    }
}
