package com.alibaba.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CloudPushServiceStandIn;

/**
 * Stand-in for Aliyun OneSDK's com.alibaba.sdk.android.AlibabaSDK (push 2.x), which is not served.
 * asyncInit completes on the main looper and reports onSuccess; until then getService returns
 * null, as with the SDK. The one service offered is the CloudPushService stand-in.
 */
public class AlibabaSDK {
    private static volatile CloudPushServiceStandIn pushService;

    public static void asyncInit(final Context context, final InitResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (pushService == null) {
                    pushService = new CloudPushServiceStandIn(context.getApplicationContext() != null
                            ? context.getApplicationContext() : context);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        if (pushService != null && (type == CloudPushService.class || type == CloudPushServiceStandIn.class)) {
            return (T) pushService;
        }
        return null;
    }
}
