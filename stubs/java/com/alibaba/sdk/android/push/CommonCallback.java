package com.alibaba.sdk.android.push;

/**
 * Stand-in for Aliyun push's com.alibaba.sdk.android.push.CommonCallback, which is not served.
 */
public interface CommonCallback {
    void onSuccess();

    void onFailed(String errorCode, String errorMessage);
}
