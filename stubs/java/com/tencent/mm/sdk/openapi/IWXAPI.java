package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI (libammsdk), which is not
 * served in that package.
 */
public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean sendReq(SendMessageToWX.Req req);
}
