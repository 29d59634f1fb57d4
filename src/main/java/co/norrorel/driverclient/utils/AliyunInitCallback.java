package co.norrorel.driverclient.utils;

import android.util.Log;

import co.norrorel.driverclient.App;

import com.alibaba.sdk.android.callback.InitResultCallback;

/**
 * Callback for the Aliyun SDK initialization; registers the push channels on success.
 */
final class AliyunInitCallback implements InitResultCallback {

    /**
     * The Aliyun, Xiaomi and Huawei channels are registered only after the SDK has initialised
     * successfully.
     */
    @Override
    public void onSuccess() {
        PushHelper.registerAliyunPush(App.getInstance());
        PushHelper.registerMiPush();
        PushHelper.registerHuaWeiPush();
    }

    @Override
    public void onFailure(int i, String s) {
        // On failure none of the three channels is registered and only a log line is written.
        Log.e("AliyunApp", "init onesdk failed : " + s);
    }
}
