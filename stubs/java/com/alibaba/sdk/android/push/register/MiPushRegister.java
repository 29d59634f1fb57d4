package com.alibaba.sdk.android.push.register;

import android.content.Context;

/**
 * Stand-in for Aliyun push's com.alibaba.sdk.android.push.register.MiPushRegister, which is not
 * served. There is no Xiaomi channel here: registering does nothing.
 */
public class MiPushRegister {
    public static void register(Context context, String miAppId, String miAppKey) {
    }
}
