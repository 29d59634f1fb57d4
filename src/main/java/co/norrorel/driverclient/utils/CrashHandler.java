package co.norrorel.driverclient.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's uncaught-exception handler. init records the process and version; a crash is written to
 * files/crash/ and handed to the reporter (App.report), or, with no reporter, to the handler that
 * was installed before this one.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";

    private static Context appContext;
    private static String processName;
    private static String versionName = "";

    private final Context context;
    private final Thread.UncaughtExceptionHandler previousHandler;
    private CrashReporter reporter;

    public CrashHandler(Context context) {
        this.context = context;
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        processName = getProcessName(appContext);
        try {
            versionName = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * The name of the process this code runs in, from the activity manager, or from
     * /proc/self/cmdline when the manager does not list it; null when neither gives it.
     */
    public static String getProcessName(Context context) {
        int pid = Process.myPid();
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null && manager.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/" + pid + "/cmdline");
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return end > 0 ? new String(buffer, 0, end) : null;
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public void setReporter(CrashReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String log = buildLog(thread, ex);
        Log.e(TAG, log);
        saveLog(log);
        if (reporter != null) {
            reporter.report(versionName, thread, ex);
        } else if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

    private String buildLog(Thread thread, Throwable ex) {
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        printer.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        printer.println("version: " + versionName);
        printer.println("process: " + processName);
        printer.println("thread: " + thread.getName());
        printer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + " (" + Build.VERSION.SDK_INT + ")");
        ex.printStackTrace(printer);
        printer.flush();
        return writer.toString();
    }

    private void saveLog(String log) {
        Context target = appContext != null ? appContext : context;
        if (target == null) {
            return;
        }
        FileWriter writer = null;
        try {
            File dir = new File(target.getFilesDir(), "crash");
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            writer = new FileWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".log"));
            writer.write(log);
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
