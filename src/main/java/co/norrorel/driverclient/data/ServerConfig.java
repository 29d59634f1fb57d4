/*
 * Holds the API protocol, host and path prefix the app uses, plus environment and logging flags.
 * The static block picks defaults from the server environment reported by ActivityStack. It then
 * applies any protocol, host or prefix saved in the "Config" preferences, so saved overrides win
 * on every start. applyDebugCommand parses console commands starting with "sw#", updates and saves
 * the fields, and returns whether the command was understood.
 */
package co.norrorel.driverclient.data;

import android.text.TextUtils;

import co.norrorel.driverclient.utils.ActivityStack;
import co.norrorel.driverclient.utils.PushHelper;
import co.norrorel.driverclient.utils.ToastUtil;

import net.nashlegend.anypref.AnyPref;
import net.nashlegend.anypref.annotations.PrefModel;

@PrefModel(value = "Config")
public class ServerConfig {

    /**
     * 1 - dev
     * 2 - alpha
     * 3 - 线上生产环境
     */
    public static int envType = 1;

    /**
     * These initializers run before the static block at the end of the class, which replaces them.
     */
    public static String apiPrefix = "online_";

    public static String apiHost = "api.driverapp.example";

    public static String protocol = "http";

    /**
     * 是否启用mock接口
     */
    public static boolean mockEnabled = false;

    /**
     * 是否容许https
     */
    public static boolean httpsEnabled = true;

    public static boolean debugEnabled = false;

    public static boolean verboseEnabled = false;

    public static boolean logEnabled = false;


    public static void showConfig() {
        ToastUtil.show(protocol + "://" + apiHost + "\n" + apiPrefix);
    }

    /**
     * Splits on "#": two parts switch protocol or pick a named environment; three parts set host
     * and prefix, so "sw#myhost#test" gives host "myhost" and prefix "test_"; four parts set
     * protocol, host and prefix. A bare "sw#" splits to one part and returns false.
     */
    public static boolean applyDebugCommand(String consoleText) {
        if (consoleText.startsWith("sw#")) {
            String[] splits = consoleText.split("#");
            if (splits.length == 2) {
                // Lower-cased only in the two-part form; the four-part form needs the protocol
                // already lowercase.
                String text = splits[1].toLowerCase();
                if ("http".equals(text) || "https".equals(text)) {
                    protocol = text;
                    AnyPref.getPrefs(ServerConfig.class).beginTransaction().putString("key.protocol", protocol).commit();
                } else if ("alpha".equals(text) || "dev".equals(text)) {
                    // Example: "sw#Alpha" gives prefix "alpha_" and the alpha host.
                    apiHost = text + ".driverapp.example";
                    apiPrefix = text + "_";
                    AnyPref.getPrefs(ServerConfig.class).beginTransaction().putString("key.host", apiHost).putString("key.prefix", apiPrefix).commit();
                } else if ("api".equals(text)) {
                    apiPrefix = "online_";
                    apiHost = "api.driverapp.example";
                    AnyPref.getPrefs(ServerConfig.class).beginTransaction().putString("key.host", apiHost).putString("key.prefix", apiPrefix).commit();
                } else if ("gray".equals(text)) {
                    apiPrefix = "gray_";
                    apiHost = "gray.driverapp.example";
                    AnyPref.getPrefs(ServerConfig.class).beginTransaction().putString("key.host", apiHost).putString("key.prefix", apiPrefix).commit();
                } else {
                    // Unknown names change nothing and skip the toast.
                    return false;
                }
                showConfig();
                return true;
            } else if (splits.length == 3) {
                apiHost = splits[1];
                apiPrefix = splits[2] + "_";
                // Unlike the two-part forms, a custom host also re-binds the push account and
                // calls ActivityStack.finishAll.
                PushHelper.bindPushAccount();
                AnyPref.getPrefs(ServerConfig.class).beginTransaction().putString("key.host", apiHost).putString("key.prefix", apiPrefix).commit();
                showConfig();
                co.norrorel.driverclient.utils.ActivityStack.finishAll();
                return true;
            } else if (splits.length == 4) {
                if ("http".equals(splits[1]) || "https".equals(splits[1])) {
                    protocol = splits[1];
                    apiHost = splits[2];
                    apiPrefix = splits[3] + "_";
                    PushHelper.bindPushAccount();
                    AnyPref.getPrefs(ServerConfig.class).beginTransaction().putString("key.protocol", protocol).putString("key.host", apiHost).putString("key.prefix", apiPrefix).commit();
                    showConfig();
                    co.norrorel.driverclient.utils.ActivityStack.finishAll();
                    return true;
                }
            }
            // Reached by a four-part form whose protocol isn't http or https, or by any other part
            // count.
            return false;
        } else {
            return false;
        }
    }

    static {
        // Any value other than "alpha" or "dev", null included, selects envType 3.
        String server = co.norrorel.driverclient.utils.ActivityStack.getServerEnv();
        if ("alpha".equals(server)) {
            envType = 2;
            apiPrefix = "alpha_";
            apiHost = "alpha.driverapp.example";
        } else if ("dev".equals(server)) {
            envType = 1;
            apiPrefix = "dev_";
            apiHost = "dev.driverapp.example";
        } else {
            envType = 3;
            apiPrefix = "online_";
            apiHost = "api.driverapp.example";
        }
        // Every environment defaults to https, and debugEnabled is on for all but envType 3.
        protocol = "https";
        debugEnabled = envType != 3;

        // Only values saved by applyDebugCommand override here; a saved protocol other than http
        // or https is ignored, while any non-empty host or prefix is taken as is.
        String protocolOverride = AnyPref.getPrefs(ServerConfig.class).getString("key.protocol", "");
        if ("http".equals(protocolOverride) || "https".equals(protocolOverride)) {
            protocol = protocolOverride;
        }
        String hostOverride = AnyPref.getPrefs(ServerConfig.class).getString("key.host", "");
        if (!TextUtils.isEmpty(hostOverride)) {
            apiHost = hostOverride;
        }
        String prefixOverride = AnyPref.getPrefs(ServerConfig.class).getString("key.prefix", "");
        if (!TextUtils.isEmpty(prefixOverride)) {
            apiPrefix = prefixOverride;
        }
    }
}
