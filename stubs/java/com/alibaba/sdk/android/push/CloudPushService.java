package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * Stand-in for Aliyun push 2.x's com.alibaba.sdk.android.push.CloudPushService, which is not
 * served: the members the app calls. CloudPushServiceStandIn does the work.
 */
public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    void bindAccount(String account);

    void addTag(String tag, CommonCallback callback);

    void unbindAccount();
}
