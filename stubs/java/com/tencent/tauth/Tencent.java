package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for QQ Connect's com.tencent.tauth.Tencent, which is not served. shareToQQ needs the QQ
 * app (com.tencent.mobileqq) installed: then it keeps the share parameters (getSharedBundles) and
 * reports onComplete; otherwise it reports onError.
 */
public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final List<Bundle> shared = new ArrayList<>();

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        boolean installed;
        try {
            activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        if (!installed) {
            if (listener != null) {
                listener.onError(new UiError(-6, "QQ is not installed", null));
            }
            return;
        }
        synchronized (shared) {
            shared.add(new Bundle(params));
        }
        if (listener != null) {
            listener.onComplete(null);
        }
    }

    public static List<Bundle> getSharedBundles() {
        synchronized (shared) {
            return new ArrayList<>(shared);
        }
    }
}
