/*
 * Handles push broadcasts by switching on the integer "action" extra. A pass-through message's
 * payload bytes are turned into a String with the platform default charset and passed to
 * PushHelper.handlePush with 2. Action 10002 calls PushHelper.bindPushAccount. Other actions, and
 * payload-less messages, are ignored.
 */
package co.norrorel.driverclient.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import co.norrorel.driverclient.utils.PushHelper;

public class GeXinPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        switch (bundle.getInt("action")) {
            case 10001: // 透传消息
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null)
                    PushHelper.handlePush(new String(payload), 2);
                break;
            case 10002: // 需要绑定推送账号
                PushHelper.bindPushAccount();
                break;
        }
    }
}
