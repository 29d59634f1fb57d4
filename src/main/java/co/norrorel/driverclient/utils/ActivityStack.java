package co.norrorel.driverclient.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.modules.portal.PortalActivity;
import co.norrorel.driverclient.views.activities.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    final static ArrayList<BaseMvpActivity> activities = new ArrayList<>();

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

    public static ArrayList<BaseMvpActivity> getActivities() {
        return activities;
    }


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
        return ActivityStack.activities.size() > 0 && ActivityStack.activities.get(ActivityStack.activities.size() - 1).isResumed();
    }
}
