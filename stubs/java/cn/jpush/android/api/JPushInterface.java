package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for JPush Android SDK 2.x's cn.jpush.android.api.JPushInterface, which is not served
 * (the served io.github.jpush artifact is the server-side client). It keeps the init state, the
 * alias and tags it is given and whether the app is in the foreground; a given callback hears
 * result 0 at once. The app has no JPush receiver, so nothing is delivered through it.
 */
public class JPushInterface {
    private static boolean debugMode;
    private static boolean initialized;
    private static boolean resumed;
    private static String alias;
    private static Set<String> tags = new LinkedHashSet<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void onResume(Context context) {
        resumed = true;
    }

    public static void onPause(Context context) {
        resumed = false;
    }

    public static synchronized void setAliasAndTags(Context context, String newAlias, Set<String> newTags,
                                                    TagAliasCallback callback) {
        if (newAlias != null) {
            alias = newAlias;
        }
        if (newTags != null) {
            tags = new LinkedHashSet<>(newTags);
        }
        if (callback != null) {
            callback.gotResult(0, alias, getTags());
        }
    }

    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        setAliasAndTags(context, newAlias, null, callback);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isResumed() {
        return resumed;
    }

    public static synchronized String getAlias() {
        return alias;
    }

    public static synchronized Set<String> getTags() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(tags));
    }
}
