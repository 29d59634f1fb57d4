/*
 * Android environment checks and intents that leave the app, resolved mostly through the App
 * singleton's context. checkEnvironment combines the ServerConfig debug flag with isDebuggable and
 * isEmulator to stop the app when a non-debug configuration runs as a debuggable package or on an
 * emulator. The other helpers query telephony, connectivity and secure settings, or start dial and
 * settings screens; dialPhone and the settings helpers catch and log their failures.
 */
package co.norrorel.driverclient.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.data.ServerConfig;

public class DeviceUtils {

    public static void checkEnvironment(){

        // The check is skipped entirely whenever ServerConfig.debugEnabled is true.
        if (!ServerConfig.debugEnabled && (isDebuggable() || isEmulator())){

            // Clearing the default handler first keeps this exception away from any handler
            // installed earlier.
            Thread.setDefaultUncaughtExceptionHandler(null);
            throw new IllegalStateException("Base context already set");
        }
    }

    public static void goToSettings(Activity activity) {
        openSystemSettings(activity);
    }

    public static void dialPhone(String tel) {

        try {

            // Numbers shorter than three characters are ignored; FLAG_ACTIVITY_NEW_TASK is
            // required because the intent is started from the application context, not an
            // activity.
            if (!TextUtils.isEmpty(tel) && tel.length() > 2){
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getInstance().startActivity(intent);
            }

        }catch (Exception e){
            LogUtils.logException(e);
        }

    }

    public static void openSystemSettings(Activity activity){
        try {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));

        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public static boolean isInCall() {

        TelephonyManager manager = (TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        int state = manager.getCallState();
        // Both ringing and off-hook count as in a call; only idle returns false.
        return state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK;
    }

    public static void openDeveloperSettings(Activity activity){
        try {
            activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS), 1034);
        }catch (Exception e){
            // If the development settings screen cannot be opened, the general settings screen is
            // tried instead.
            openSystemSettings(activity);
        }
    }

    public static boolean isEmulator() {
        boolean status;
        try {
            // Heuristic match on Build fields; any single match marks the device as an emulator.
            status = (Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                    || "google_sdk".equals(Build.PRODUCT));
        }catch (Exception e){
            status = false;
        }
        return status;
    }

    public static boolean isDebuggable() {
        // True when the installed package has the debuggable bit set in its flags.
        return (0 != (App.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static boolean isWifiConnected() {

        ConnectivityManager connectivityManager = (ConnectivityManager)App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null when the device has no network of that type, which is
        // reported as not connected.
        NetworkInfo activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return activeNetInfo != null && activeNetInfo.isConnected();
    }

    public static boolean isMobileDataConnected() {

        ConnectivityManager connectivityManager = (ConnectivityManager)App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return activeNetInfo != null && activeNetInfo.isConnected();
    }

    public static boolean isMockLocationEnabled(){
        try {
            // A missing setting reads as 0, and any exception counts as disabled.
            return Settings.Secure.getInt(App.getInstance().getContentResolver(),Settings.Secure.ALLOW_MOCK_LOCATION, 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }

}
