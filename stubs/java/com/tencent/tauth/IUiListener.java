package com.tencent.tauth;

/**
 * Stand-in for QQ Connect's com.tencent.tauth.IUiListener, which is not served.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
