package com.alibaba.sdk.android.callback;

/**
 * Stand-in for Aliyun OneSDK's com.alibaba.sdk.android.callback.InitResultCallback, which is not
 * served.
 */
public interface InitResultCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
