package com.alibaba.sdk.android.push.register;

import android.content.Context;

/**
 * Stand-in for Aliyun push's com.alibaba.sdk.android.push.register.HuaWeiRegister, which is not
 * served. There is no Huawei channel here: it only records that registration was asked for.
 */
public class HuaWeiRegister {
    private static boolean registered;

    public static void register(Context context) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
