package co.norrorel.driverclient.utils;

import android.util.Log;

/**
 * Push receiver log: a line at the given android.util.Log priority (INFO when none is given).
 */
public class Logger {
    private static final String TAG = "push";

    public static void log(String message) {
        log(message, Log.INFO);
    }

    public static void log(String message, int priority) {
        Log.println(priority, TAG, String.valueOf(message));
    }
}
