/*
 * Callback that receives the app version name with the crashing thread and throwable, for an
 * implementation to report.
 */
package co.norrorel.driverclient.utils;

/**
 * 崩溃上报
 */

public interface CrashReporter {

    void report(String versionName, Thread thread, Throwable throwable);
}
