package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import stub.push.PushServer;

/**
 * Part of the stand-in for Aliyun push 2.x (not served): the CloudPushService that AlibabaSDK
 * hands out. It keeps the registration and the bound account, and deliverMessage hands
 * a message to the app's MessageReceiver as the SDK's broadcast (action MessageReceiver.ACTION_RECEIVE).
 * Configuration: the system property "push.server" (e.g. "http://127.0.0.1:PORT", the API stand-in
 * server). While an account is bound and the property is set, a daemon thread polls
 * GET push.server + "/stub/push?alias=<account>" about every half second and delivers each payload
 * of its {"code":0,"content":[payload,...]} as a message whose content is the payload.
 */
public class CloudPushServiceStandIn implements CloudPushService {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean registered;
    private String account;
    private Thread poller;

    public CloudPushServiceStandIn(Context context) {
        this.context = context;
    }

    @Override
    public void register(Context context, final CommonCallback callback) {
        registered = true;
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
        if (poller == null && System.getProperty("push.server") != null) {
            poller = new Thread(new Runnable() {
                @Override
                public void run() {
                    poll();
                }
            }, "aliyun-standin-poll");
            poller.setDaemon(true);
            poller.start();
        }
    }

    @Override
    public synchronized void addTag(String tag, CommonCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public synchronized void unbindAccount() {
        account = null;
    }

    /** The poll loop: runs while an account is bound, hands each queued payload to deliverMessage. */
    private void poll() {
        while (true) {
            String bound;
            synchronized (this) {
                if (account == null) {
                    poller = null;
                    return;
                }
                bound = account;
            }
            try {
                if (!registered) {
                    throw new IllegalStateException("not registered: nothing is received");
                }
                for (final String payload : PushServer.fetch(bound)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                deliverMessage(UUID.randomUUID().toString().replace("-", ""), null, payload);
                            } catch (RuntimeException gone) {
                                // the app this was registered for is no longer running
                            }
                        }
                    });
                }
            } catch (Exception ignored) {
                // not registered, or the push server is not reachable now: try again on the next round
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                synchronized (this) {
                    poller = null;
                }
                return;
            }
        }
    }

    /**
     * Delivers a message to the app's receiver, as the SDK does when the push server sends one to
     * this device. Returns false when the device never registered.
     */
    public boolean deliverMessage(String messageId, String title, String content) {
        if (!registered) {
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
