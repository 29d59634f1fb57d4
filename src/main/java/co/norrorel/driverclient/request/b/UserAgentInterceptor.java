/*
 * Builds one User-Agent string and sets it on every request. The string combines app version,
 * driver name, OS release, device model and id, environment, channel, network operator and
 * connection state. It is cached in a static field shared by all instances and guarded by the
 * class lock. It is built only while the cache is empty, so later changes, such as a new driver
 * name or Wi-Fi state, show only after clearUserAgent empties it.
 */
package co.norrorel.driverclient.request.b;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.data.ServerConfig;
import co.norrorel.driverclient.utils.ActivityStack;
import co.norrorel.driverclient.utils.DeviceUtils;

import java.io.IOException;
import java.net.URLEncoder;

public class UserAgentInterceptor implements Interceptor {
    private static String userAgent = null;

    public static synchronized void clearUserAgent() {
        UserAgentInterceptor.userAgent = null;
    }

    public static synchronized String getUserAgent() {
        if (TextUtils.isEmpty(userAgent)) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) App.getInstance().getSystemService(
                        Context.TELEPHONY_SERVICE);
                String stack = String.valueOf(ActivityStack.getVersionCode());
                String vn = ActivityStack.getVersionName();
                String md = Build.MODEL == null ? "-" : Build.MODEL;
                String os = Build.VERSION.RELEASE == null ? "-" : Build.VERSION.RELEASE;
                // An empty operator name becomes "-". Three known names, matched by substring, are
                // shortened to two-letter codes. Any other name is URL-encoded as UTF-8 so it fits
                // in a header.
                String no = TextUtils.isEmpty(telephonyManager.getNetworkOperatorName()) ? "-"
                        : telephonyManager.getNetworkOperatorName();
                if (no.contains("联通"))
                    no = "CU";
                else if (no.contains("移动"))
                    no = "CM";
                else if (no.contains("电信"))
                    no = "CT";
                else
                    no = URLEncoder.encode(no, "UTF-8");

                // Concatenating with "" turns a null device id into the text "null" rather than
                // failing.
                String imei = "" + telephonyManager.getDeviceId();
                userAgent = "DriverClient/"
                        + vn
                        + "(" + stack + ") "
                        + "u/("
                        + DriverSession.getDriverName()
                        + ") "
                        + "android/" + os + "(" + md + " " + imei + ") "
                        + "d" + "0"
                        + "t" + ServerConfig.envType
                        + "/" + ActivityStack.getChannel()
                        + "no/" + no
                        + "(w" + (DeviceUtils.isWifiConnected() ? "1" : "0") + " " + "m" + (DeviceUtils.isMobileDataConnected() ? "1" : "0") + ")";
            } catch (Exception e) {
                // Reaching here means the build threw before the assignment, so the cache is still
                // empty and becomes "unknown". That value is non-empty, so it is returned for
                // every request until clearUserAgent is called.
                userAgent = TextUtils.isEmpty(userAgent) ? "unknown" : userAgent;
            }
        }
        return userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Request customization: add request headers
        return chain.proceed(request.newBuilder()
                .header("User-Agent", UserAgentInterceptor.getUserAgent())
                .build());
    }

}
