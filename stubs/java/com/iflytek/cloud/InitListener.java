package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's com.iflytek.cloud.InitListener, which is not served.
 */
public interface InitListener {
    void onInit(int code);
}
