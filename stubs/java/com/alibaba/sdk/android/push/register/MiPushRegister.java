package com.alibaba.sdk.android.push.register;

import android.content.Context;

/**
 * Stand-in for Aliyun push's com.alibaba.sdk.android.push.register.MiPushRegister, which is not
 * served. There is no Xiaomi channel here: it keeps the app id and key it was registered with.
 */
public class MiPushRegister {
    private static String appId;
    private static String appKey;

    public static void register(Context context, String miAppId, String miAppKey) {
        appId = miAppId;
        appKey = miAppKey;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }
}
