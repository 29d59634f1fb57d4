/*
 * Keeps a process-wide list of open screens and gathers app-level helpers around it. The last list
 * entry counts as the top screen: getTopContext picks it unless it is finishing, and logout,
 * gotoLogin and showGpsDisabledWarning start from that context, falling back to the App instance
 * when no live screen exists. Logout work is posted to the main looper so it can be requested from
 * any thread. Other helpers read manifest meta-data, version info and foreground state, falling
 * back to an empty string or 0 when a lookup throws.
 */
package co.norrorel.driverclient.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.R;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.data.ServerConfig;
import co.norrorel.driverclient.modules.portal.PortalActivity;
import co.norrorel.driverclient.views.activities.BaseMvpActivity;
import co.norrorel.driverclient.views.activities.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    /**
     * Ordered bottom to top; the methods here treat the last entry as the visible screen and walk
     * the list from the end.
     */
    final static ArrayList<BaseMvpActivity> activities = new ArrayList<>();

    /**
     * Never returns a finishing activity: an empty list, a finishing top entry or any error gives
     * the application context, which can start activities only with FLAG_ACTIVITY_NEW_TASK.
     */
    public static Context getTopContext() {
        Context context = null;
        try {
            if (ActivityStack.activities.size() > 0) {
                Activity activity = ActivityStack.activities.get(ActivityStack.activities.size() - 1);
                context = activity;
                if (activity.isFinishing()) {
                    context = null;
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            context = null;
        }
        if (context == null) {
            context = App.getInstance();
        }
        return context;
    }

    /**
     * Returns "" if the package lookup fails or the manifest has no meta-data bundle, and null if
     * the bundle lacks the key.
     */
    public static String getMetaData(String key) {
        String value = "";
        try {
            ApplicationInfo appInfo = App.getInstance().getPackageManager().getApplicationInfo(App.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            value = appInfo.metaData.getString(key);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return value;
    }

    /**
     * Posting defers LogoutRunnable to the main thread, so it runs after the current message even
     * when this is called on the main thread.
     */
    public static void postLogout(Context context) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new LogoutRunnable(context));
    }

    public static void logout() {
        Context context = ActivityStack.getTopContext();
        ActivityStack.postLogout(context);
    }

    public static String getVersionName() {
        String versionName = "";
        try {
            Context context = App.getInstance();
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return versionName;
    }

    /**
     * Unlike getVersionName, only NameNotFoundException is caught; returns 0 when the package
     * cannot be found.
     */
    public static int getVersionCode() {
        int versionCode = 0;
        try {
            Context context = App.getInstance();
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logException(e);
        }
        return versionCode;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers alter what getTopContext sees.
     */
    public static ArrayList<BaseMvpActivity> getActivities() {
        return activities;
    }


    /**
     * Launcher-style intent started from the application context, which requires NEW_TASK;
     * failures are only logged.
     */
    public static void startPortal() {
        try {
            ComponentName componentName = new ComponentName(App.getInstance().getPackageName(), PortalActivity.class.getName());
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componentName);
            App.getInstance().startActivity(intent);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Only the process whose name equals the package name counts, so a secondary process of the
     * app never makes this true; a null process list gives false.
     */
    public static boolean isAppInForeground() {
        ActivityManager am = (ActivityManager) App.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = App.getInstance().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo app : list) {
                if (app.processName.equals(packageName) && app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }


    public static String getChannel() {
        return ActivityStack.getMetaData("APP_CHANNEL");
    }

    public static void finishAll() {
        // Walks from the top down; an exception from one activity is logged and the rest are still
        // finished.
        for (int i = ActivityStack.activities.size() - 1; i >= 0; i--) {
            try {
                Activity activity = ActivityStack.activities.get(i);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }

    public static boolean isTopActivityResumed() {
        // False when the list is empty; otherwise reports the top entry's isActive.
        return ActivityStack.activities.size() > 0 && ActivityStack.activities.get(ActivityStack.activities.size() - 1).isActive();
    }

    /**
     * Opens login, as LogoutRunnable does, without touching the session, and finishes every other
     * open activity.
     */
    public static void gotoLogin() {
        Context context = ActivityStack.getTopContext();
        Intent intent = new Intent(context, LoginActivity.class);
        // An Activity context can start the login screen in its own task, while the application
        // fallback needs NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Any LoginActivity already in the list is kept, and every other screen that is not yet
        // finishing is finished.
        for (int i = ActivityStack.activities.size() - 1; i >= 0; i--) {
            Activity a = ActivityStack.activities.get(i);
            if (!a.isFinishing() && !(a instanceof LoginActivity)) {
                a.finish();
            }
        }
    }

    /**
     * Logs the driver out from the given screen: the session is cleared and login opened.
     */
    public static void exit(Activity activity) {
        ActivityStack.postLogout(activity);
    }

    public static void finishActivity(Activity activity) {
        // The guard makes repeated calls for the same activity harmless.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * The build's server environment (dev, alpha, anything else is production), from the
     * manifest meta-data SERVER_ENV.
     */
    public static String getServerEnv() {
        return ActivityStack.getMetaData("SERVER_ENV");
    }

    /**
     * The push tag: the driver's city within the current server environment.
     */
    public static String getCurrentTag() {
        // Plain concatenation of the API prefix and the driver's city code, with no separator.
        return ServerConfig.apiPrefix + DriverSession.getCityCode();
    }

    /**
     * Asks the driver on the visible screen to turn GPS on, and opens the location settings.
     */
    public static void showGpsDisabledWarning() {
        Context context = ActivityStack.getTopContext();
        // The dialog needs an activity window, so nothing is shown when only the application
        // context is left.
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        // The null listener on the negative button only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.title_gps_disabled)
                .setMessage(R.string.msg_gps_disabled)
                .setPositiveButton(R.string.btn_open_gps, new GpsSettingsClickListener(activity))
                .setNegativeButton(R.string.btn_cancel_gps, null)
                .show();
    }
}
