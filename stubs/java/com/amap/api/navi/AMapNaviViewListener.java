package com.amap.api.navi;

/**
 * Stand-in for AMap Navi SDK 1.9's com.amap.api.navi.AMapNaviViewListener, which is not served in
 * a matching version: the button callbacks of the navigation view.
 */
public interface AMapNaviViewListener {
    void onNaviSetting();

    void onNaviCancel();

    boolean onNaviBackClick();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean locked);

    void onNaviViewLoaded();
}
