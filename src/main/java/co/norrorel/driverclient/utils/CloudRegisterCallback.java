/*
 * Passed to CloudPushService.register by PushHelper.registerAliyunPush. Both outcomes go to the
 * debug log under the same tag, and neither one changes any state or retries.
 */
package co.norrorel.driverclient.utils;

import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;

/**
 * Logs the result of the Aliyun cloud push registration.
 */
final class CloudRegisterCallback implements CommonCallback {
    @Override
    public void onSuccess() {
        Log.d("AliyunApp", "init cloudchannel success");
    }

    @Override
    public void onFailed(String s, String s1) {
        Log.d("AliyunApp", "init cloudchannel failerr:" + s + " - message:" + s1);
    }
}
