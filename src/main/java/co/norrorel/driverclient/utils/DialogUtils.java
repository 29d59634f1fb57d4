package co.norrorel.driverclient.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Dialog and input helpers shared by the screens.
 */
public class DialogUtils {
    /**
     * Taps closer together than this count as one.
     */
    private static final long FAST_CLICK_INTERVAL = 500L;
    private static long lastClickTime;

    /**
     * Dismisses a dialog that is showing; a null dialog, or one whose window is already gone, is
     * left alone.
     */
    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True when this tap comes within FAST_CLICK_INTERVAL of the last accepted one, so the caller
     * drops it.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
