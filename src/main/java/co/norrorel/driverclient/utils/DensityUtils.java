package co.norrorel.driverclient.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

/**
 * Conversions between dp and px, and screen measures.
 */
public class DensityUtils {

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(float dp, Context context) {
        return (int) (dp * getDensity(context) + 0.5F);
    }

    public static int pxToDp(int px, Context context) {
        return (int) (px / getDensity(context) + 0.5F);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Taken from the window's visible frame; before the first layout that is empty, and the
     * system's status_bar_height dimension is used instead.
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        if (frame.top > 0) {
            return frame.top;
        }
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
