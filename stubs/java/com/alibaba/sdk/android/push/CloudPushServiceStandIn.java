package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the stand-in for Aliyun push 2.x (not served): the CloudPushService that AlibabaSDK
 * hands out. It keeps the registration, the bound account and the tags, and deliverMessage hands
 * a message to the app's MessageReceiver as the SDK's broadcast (action MessageReceiver.ACTION_RECEIVE).
 */
public class CloudPushServiceStandIn implements CloudPushService {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> tags = new LinkedHashSet<>();
    private String deviceId;
    private String account;

    public CloudPushServiceStandIn(Context context) {
        this.context = context;
    }

    @Override
    public void register(Context context, final CommonCallback callback) {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    @Override
    public synchronized void bindAccount(String account) {
        this.account = account;
    }

    @Override
    public synchronized void addTag(String tag, CommonCallback callback) {
        tags.add(tag);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public synchronized void unbindAccount() {
        account = null;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public synchronized String getAccount() {
        return account;
    }

    public synchronized Set<String> getTags() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(tags));
    }

    /**
     * Delivers a message to the app's receiver, as the SDK does when the push server sends one to
     * this device. Returns false when the device never registered.
     */
    public boolean deliverMessage(String messageId, String title, String content) {
        if (deviceId == null) {
            return false;
        }
        Intent intent = new Intent(MessageReceiver.ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(MessageReceiver.EXTRA_TYPE, MessageReceiver.TYPE_MESSAGE);
        intent.putExtra(MessageReceiver.EXTRA_MESSAGE_ID, messageId);
        intent.putExtra(MessageReceiver.EXTRA_TITLE, title);
        intent.putExtra(MessageReceiver.EXTRA_CONTENT, content);
        context.sendBroadcast(intent);
        return true;
    }
}
