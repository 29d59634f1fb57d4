package com.alibaba.sdk.android.push.notification;

/**
 * Stand-in for Aliyun push's com.alibaba.sdk.android.push.notification.CPushMessage, which is not
 * served: a pass-through message.
 */
public class CPushMessage {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
