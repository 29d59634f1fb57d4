/*
 * Shows toasts from any thread: every show method posts a runnable to the main looper, where
 * toasts must be built, and returns at once. The variants differ only in which runnable they post
 * and the duration they pass. The text variants skip null or empty strings.
 */
package co.norrorel.driverclient.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import co.norrorel.driverclient.App;

public class ToastUtil {

    public static Toast toast;

    public static void showResource(@StringRes int resId) {
        CharSequence text = App.getInstance().getResources().getText(resId);
        show(text);
    }

    public static void show(final CharSequence text) {
        showWithDuration(text, Toast.LENGTH_SHORT);
    }

    @SuppressLint("InflateParams")
    public static void showWithDuration(final CharSequence text, @Duration final int duration) {
        new Handler(Looper.getMainLooper()).post(new CustomToastCancelRunnable(text, duration));
    }

    public static void showText(String t) {
        // Null or empty text is ignored, so no blank toast is posted.
        if (TextUtils.isEmpty(t)) {

        } else {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(t));
        }
    }

    public static void showLong(final CharSequence text) {
        showLongWithDuration(text, Toast.LENGTH_LONG);
    }

    @SuppressLint("InflateParams")
    public static void showLongWithDuration(final CharSequence text, @Duration final int duration) {
        new Handler(Looper.getMainLooper()).post(new CustomToastRunnable(text, duration));
    }

    public static void showLongText(String t) {
        // Same empty check as showText; the final copy is handed to the runnable posted to the
        // main thread.
        if (TextUtils.isEmpty(t)) {

        } else {
            final String T = t;
            new Handler(Looper.getMainLooper()).post(new ShowToastRunnable(T));
        }
    }

    /**
     * A marker with no members, so it does not restrict which ints are passed as a duration.
     */
    public @interface Duration {
    }
}
