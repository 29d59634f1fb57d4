package co.norrorel.driverclient.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.util.Log;

/**
 * The app's uncaught-exception handler. init records the version; a crash is logged and handed to
 * the reporter (App.report), or, with no reporter, to the handler that was installed before this one.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";

    private static String versionName = "";

    private final Thread.UncaughtExceptionHandler previousHandler;
    private CrashReporter reporter;

    public CrashHandler(Context context) {
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static void init(Context context) {
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * The name of the process this code runs in, from the activity manager; null when it does not
     * list it.
     */
    public static String getProcessName(Context context) {
        int pid = Process.myPid();
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return null;
    }

    public void setReporter(CrashReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught in " + thread.getName(), ex);
        if (reporter != null) {
            reporter.report(versionName, thread, ex);
        } else if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }
}
