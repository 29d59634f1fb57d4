/*
 * Handles broadcasts from the Getui push SDK, branching on the integer "action" extra: 10001
 * delivers a pass-through message and 10002 delivers the client id, while other actions are
 * ignored. The message payload is only logged, and the client id is stored in AppPrefs.
 */
package co.norrorel.driverclient.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.config.AppPrefs;
import co.norrorel.driverclient.utils.Logger;

import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

public class GetuiPushReceiver extends BroadcastReceiver {

    public static StringBuilder messageLog = new StringBuilder();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        switch (bundle.getInt("action")) {
            /**
             * 处理透传消息
             */
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");

                String taskId = bundle.getString("taskid");
                String messageId = bundle.getString("messageid");

                // 第三方回执
                PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);

                if (payload != null) {
                    Logger.log(new String(payload), 2);
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                String clientId = bundle.getString("clientid");
                // An empty id is only reported as an analytics event; it is still stored and
                // logged.
                if (TextUtils.isEmpty(clientId)) {
                    MobclickAgent.onEvent(App.getInstance(), "CLIENTID_EMPTY");
                }
                AppPrefs.setClientId(clientId);
                Logger.log(clientId);

                break;

            default:
                break;
        }
    }
}
