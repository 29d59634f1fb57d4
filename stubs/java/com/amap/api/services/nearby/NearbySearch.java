package com.amap.api.services.nearby;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Stand-in for AMap search SDK's com.amap.api.services.nearby.NearbySearch, which can't give its results
 * under Robolectric (no network to AMap's servers); the automatic upload asks its callback for the info
 * at once and then every interval on a timer, as the SDK does, and sends it nowhere; destroy stops the
 * timer and drops the instance.
 */
public class NearbySearch {
    private static NearbySearch instance;

    private Timer timer;

    private NearbySearch() {
    }

    public static synchronized NearbySearch getInstance(Context context) {
        if (instance == null) {
            instance = new NearbySearch();
        }
        return instance;
    }

    public synchronized void startUploadNearbyInfoAuto(final UploadInfoCallback callback, int intervalMillis) {
        stopUploadNearbyInfoAuto();
        timer = new Timer("NearbySearch", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    callback.OnUploadInfoCallback();
                } catch (RuntimeException e) {
                    // as the SDK, a failing callback costs this upload only; the timer goes on
                    e.printStackTrace();
                }
            }
        }, 0, intervalMillis);
    }

    public synchronized void stopUploadNearbyInfoAuto() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void clearUserInfoAsyn() {
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.stopUploadNearbyInfoAuto();
            instance = null;
        }
    }
}
