/*
 * Logs the driver out, opens LoginActivity and finishes every other activity tracked in
 * ActivityStack.
 */
package co.norrorel.driverclient.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.views.activities.LoginActivity;

final class LogoutRunnable implements Runnable {
    final Context context;

    LogoutRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        DriverSession.logout();
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }//关闭系统自带动画
        try {
            // Walks the stack from newest to oldest. It skips activities already finishing and any
            // LoginActivity, including the one just started.
            for (int i = ActivityStack.activities.size() - 1; i >= 0; i--) {
                Activity a = ActivityStack.activities.get(i);
                if (!a.isFinishing() && !(a instanceof LoginActivity)) {
                    a.finish();
                }
            }
        } catch (Exception ex) {
            // A failure while finishing activities is only logged, and the session logout has
            // already happened.
            LogUtils.logException(ex);
        }
    }
}
