/*
 * Application class that stores itself in a static field and, only in the main process, installs
 * crash handling, push, analytics, image loading, voice, ads and a GPS-provider receiver, then
 * schedules DelayedStartTask one second later. When CrashHandler reports an uncaught exception,
 * report finishes every activity, may schedule PortalActivity to relaunch, and exits. resetSession
 * and loadData refetch pending orders, and ListCallback handles the result.
 */
package co.norrorel.driverclient;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.models.AdInfo;
import co.norrorel.driverclient.modules.portal.PortalActivity;
import co.norrorel.driverclient.receivers.GpsStatusReceiver;
import co.norrorel.driverclient.request.driver.OrderRequests;
import co.norrorel.driverclient.utils.ActivityStack;
import co.norrorel.driverclient.utils.CrashHandler;
import co.norrorel.driverclient.utils.CrashReporter;
import co.norrorel.driverclient.utils.ImageUtils;
import co.norrorel.driverclient.utils.PatchLoader;
import co.norrorel.driverclient.utils.PreferenceHelper;
import co.norrorel.driverclient.utils.PushHelper;
import co.norrorel.driverclient.utils.VoiceHelper;

import net.nashlegend.anypref.AnyPref;

public class App extends MultiDexApplication implements CrashReporter {

    /**
     * Assigned in onCreate, so it is null until the application has been created.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    /**
     * Calls startDuty again when DriverSession says duty is on, then refetches pending orders;
     * DelayedStartTask calls this after its login check.
     */
    public static void resetSession() {
        if (DriverSession.isDutyOn()) {
            DriverSession.startDuty();
        }

        loadData();
    }

    public static void loadData() {
        // A new ListCallback receives the result, which replaces the order cache on success.
        OrderRequests.listPendingOrders(1, 100, new ListCallback());
    }

    /**
     * Matches this pid against the running app processes. Any exception, including a null process
     * list, returns null, and so does a pid that is not found.
     */
    private String getCurrentProcessName() {
        String processName = null;
        try {
            int p = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) this
                    .getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo process : manager
                    .getRunningAppProcesses()) {
                if (process.pid == p) {
                    processName = process.processName;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return processName;
    }

    private void initPush() {
        // Reports the process name to MobclickAgent when it is non-empty, then calls
        // CrashHandler.init.
        String processName = CrashHandler.getProcessName(this);
        if (!TextUtils.isEmpty(processName)) {
            com.umeng.analytics.MobclickAgent.reportError(this, processName);
        }

        CrashHandler.init(this);
    }

    private void installCrashHandler() {
        CrashHandler handler = new CrashHandler(getApplicationContext());
        Thread.setDefaultUncaughtExceptionHandler(handler);
        // The reporter is set on the handler so that uncaught exceptions reach report below.
        handler.setReporter(this);
    }

    @Override
    public void report(String tag, Thread thread, Throwable ex) {
        // Close all activities
        ActivityStack.finishAll();

        // Restart the portal activity
        long lastRestartMills = PreferenceHelper.getLong2("lastRestartMills", -1L);
        // Skips the relaunch if the last one was under 15,000 ms ago; the default of -1 means the
        // first crash always relaunches. This stops a crash loop from relaunching the app without
        // end.
        if (System.currentTimeMillis() - lastRestartMills > 15 * 1000) {
            AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
            String packageName = this.getPackageName();
            String className = PortalActivity.class.getName();
            ComponentName componentName = new ComponentName(packageName, className);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componentName);
            PendingIntent restartIntent = PendingIntent.getActivity(
                    this.getBaseContext(), 0, new Intent(intent), 0);
            // The alarm fires 100 ms later, after the process has exited, and starts
            // PortalActivity as a new launcher task.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent);
        }
        // The time is stored even when no relaunch is scheduled, so crashes keep extending the
        // window. With crashes at t, t+10 s and t+20 s, only the first one relaunches.
        PreferenceHelper.putLong2("lastRestartMills", System.currentTimeMillis());

        // Kill the current process
        System.exit(2);
    }

    /**
     * A colon marks a secondary process such as ":remote"; a null or empty name counts as not
     * main.
     */
    public boolean isMainProcess() {
        String processName = getCurrentProcessName();
        return !TextUtils.isEmpty(processName)
                && !processName.contains(":");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // AnyPref and the static instance are set up in every process, before the main-process
        // check.
        AnyPref.init(this);
        instance = this;

        if (isMainProcess()) {
            installCrashHandler();
            initPush();
            com.squareup.leakcanary.LeakCanary.install(this);
            PatchLoader.apply(this);

            PushHelper.initPush();
            com.umeng.analytics.MobclickAgent.setDebugMode(false);
            com.umeng.analytics.MobclickAgent.setCatchUncaughtExceptions(false);
            com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
            ImageUtils.initImageLoader(this);

            VoiceHelper.init();

            // Start request ad data
            AdInfo.requestAds();

            // The receiver stays registered for the life of the process.
            registerReceiver(new GpsStatusReceiver(), new IntentFilter("android.location.PROVIDERS_CHANGED"));

            // Delay task
            new Handler().postDelayed(new DelayedStartTask(this), 1000);
        }
    }
}
