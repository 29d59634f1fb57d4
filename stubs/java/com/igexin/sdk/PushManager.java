package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import stub.push.PushServer;

/**
 * Stand-in for Getui's com.igexin.sdk.PushManager (2.x), which is not served. initialize gives the
 * device a client id (kept in the stand-in's own preferences) and reports it to the app's receiver
 * as the SDK does, action 10002 with "clientid"; bindAlias / unBindAlias keep the alias; setTag and
 * sendFeedbackMessage accept what they are given. deliverPayload hands a pass-through message to
 * the app's receiver as the SDK's broadcast, action 10001 with "payload", "taskid", "messageid".
 * The broadcast action is "com.igexin.sdk.action." + the manifest meta-data PUSH_APPID.
 * Configuration: the system property "push.server" (e.g. "http://127.0.0.1:PORT", the API stand-in
 * server). While an alias is bound and the property is set, a daemon thread polls
 * GET push.server + "/stub/push?alias=<alias>" about every half second and delivers each payload
 * of its {"code":0,"content":[payload,...]} as above.
 */
public class PushManager {
    public static final String ACTION_PREFIX = "com.igexin.sdk.action.";
    public static final int GET_MSG_DATA = 10001;
    public static final int GET_CLIENTID = 10002;

    private static PushManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private String clientId;
    private String alias;
    private Thread poller;
    private int delivered;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = this.context.getSharedPreferences("getui_standin", Context.MODE_PRIVATE);
        clientId = prefs.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", clientId).apply();
        }
        Bundle extras = new Bundle();
        extras.putInt("action", GET_CLIENTID);
        extras.putString("clientid", clientId);
        broadcast(extras);
    }

    public synchronized boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        if (poller == null && System.getProperty("push.server") != null) {
            poller = new Thread(new Runnable() {
                @Override
                public void run() {
                    poll();
                }
            }, "getui-standin-poll");
            poller.setDaemon(true);
            poller.start();
        }
        return true;
    }

    public synchronized boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias != null && alias.equals(this.alias)) {
            this.alias = null;
            return true;
        }
        return false;
    }

    public int setTag(Context context, Tag[] tags) {
        return 0;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return true;
    }

    /**
     * Delivers a pass-through message to the app's receiver, as the SDK does when the push server
     * sends one to this client. Returns false when the SDK was never initialized.
     */
    public boolean deliverPayload(byte[] payload, String taskId, String messageId) {
        if (context == null) {
            return false;
        }
        Bundle extras = new Bundle();
        extras.putInt("action", GET_MSG_DATA);
        extras.putByteArray("payload", payload);
        extras.putString("taskid", taskId);
        extras.putString("messageid", messageId);
        broadcast(extras);
        return true;
    }

    /** The poll loop: runs while an alias is bound, hands each queued payload to deliverPayload. */
    private void poll() {
        while (true) {
            String bound;
            synchronized (this) {
                if (alias == null) {
                    poller = null;
                    return;
                }
                bound = alias;
            }
            try {
                if (context == null) {
                    throw new IllegalStateException("not initialized: nothing is received");
                }
                for (String payload : PushServer.fetch(bound)) {
                    delivered++;
                    deliverPayload(payload.getBytes("UTF-8"), "task-" + delivered, "msg-" + delivered);
                }
            } catch (Exception ignored) {
                // not initialized, or the push server is not reachable now: try again on the next round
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

    public static String getAction(Context context) {
        String appId = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                appId = info.metaData.getString("PUSH_APPID");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return ACTION_PREFIX + appId;
    }

    private void broadcast(final Bundle extras) {
        final Context ctx = context;
        handler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getAction(ctx));
                intent.setPackage(ctx.getPackageName());
                intent.putExtras(extras);
                try {
                    ctx.sendBroadcast(intent);
                } catch (RuntimeException gone) {
                    // the app this was initialized for is no longer running; a new one initializes again
                }
            }
        });
    }
}
