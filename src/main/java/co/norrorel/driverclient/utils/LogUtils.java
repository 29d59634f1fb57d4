package co.norrorel.driverclient.utils;

import android.util.Log;

import co.norrorel.driverclient.request.Response;

/**
 * Log helpers: logException for caught exceptions the app carries on after, logError for failures
 * (with the request's details when there is a response), i for plain information.
 */
public class LogUtils {
    private static final String TAG = "driverclient";

    public static void logException(Throwable e) {
        Log.w(TAG, String.valueOf(e), e);
    }

    public static void logError(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static <T> void logError(Throwable e, Response<T> response) {
        Log.e(TAG, response == null ? String.valueOf(e) : response.toDetailString(), e);
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
