package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Aliyun push 2.x's com.alibaba.sdk.android.push.MessageReceiver, which is not
 * served: a BroadcastReceiver that turns the push broadcasts into its overridable callbacks
 * (a message into onMessage, a notification into onNotification, opened/removed notifications
 * into onNotificationOpened/onNotificationRemoved).
 */
public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_MESSAGE_ID = "id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_SUMMARY = "summary";
    public static final String EXTRA_EXT = "ext";
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotificationOpened(context, intent.getStringExtra(EXTRA_TITLE),
                    intent.getStringExtra(EXTRA_SUMMARY), intent.getStringExtra(EXTRA_EXT));
        } else if (ACTION_NOTIFICATION_REMOVED.equals(action)) {
            onNotificationRemoved(context, intent.getStringExtra(EXTRA_MESSAGE_ID));
        } else if (ACTION_RECEIVE.equals(action)) {
            if (TYPE_NOTIFICATION.equals(intent.getStringExtra(EXTRA_TYPE))) {
                Map<String, String> extra = new HashMap<>();
                if (intent.getStringExtra(EXTRA_EXT) != null) {
                    extra.put(EXTRA_EXT, intent.getStringExtra(EXTRA_EXT));
                }
                onNotification(context, intent.getStringExtra(EXTRA_TITLE),
                        intent.getStringExtra(EXTRA_SUMMARY), extra);
            } else {
                CPushMessage message = new CPushMessage();
                message.setTitle(intent.getStringExtra(EXTRA_TITLE));
                message.setContent(intent.getStringExtra(EXTRA_CONTENT));
                onMessage(context, message);
            }
        }
    }

    protected void onMessage(Context context, CPushMessage message) {
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }
}
