package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory, which is not served
 * in that package. Its IWXAPI asks the package manager whether WeChat (com.tencent.mm) is
 * installed, and sendReq keeps each request it would hand to WeChat (getSentRequests).
 */
public class WXAPIFactory {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final List<SendMessageToWX.Req> sent = new ArrayList<>();

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                if (req == null || !isWXAppInstalled()) {
                    return false;
                }
                synchronized (sent) {
                    sent.add(req);
                }
                return true;
            }
        };
    }

    public static List<SendMessageToWX.Req> getSentRequests() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }
}
