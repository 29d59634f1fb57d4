package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.WXWebpageObject, which is not
 * served in that package: a shared web page.
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    public WXWebpageObject() {
    }

    public WXWebpageObject(String url) {
        this.webpageUrl = url;
    }
}
