package com.alibaba.sdk.android.push.register;

import android.content.Context;

/**
 * Stand-in for Aliyun push's com.alibaba.sdk.android.push.register.HuaWeiRegister, which is not
 * served. There is no Huawei channel here: registering does nothing.
 */
public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
