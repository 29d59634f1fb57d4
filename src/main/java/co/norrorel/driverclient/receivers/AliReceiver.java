/*
 * Receives Alibaba push SDK callbacks and acts only on pass-through messages. Their content goes
 * to PushHelper.handlePush with 3 as the second argument, where GeXinPushReceiver passes 2. The
 * notification shown, opened and removed callbacks do nothing.
 */
package co.norrorel.driverclient.receivers;

import android.content.Context;

import co.norrorel.driverclient.utils.PushHelper;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public class AliReceiver extends MessageReceiver{
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        PushHelper.handlePush(cPushMessage.getContent(), 3);
    }

    @Override
    public void onNotification(Context context, String s, String s1, Map<String, String> map) {
        //发生通知
    }

    @Override
    public void onNotificationOpened(Context context, String s, String s1, String s2) {
        //点开通知
    }

    @Override
    public void onNotificationRemoved(Context context, String s) {

    }
}
