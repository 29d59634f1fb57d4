package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for JPush Android SDK 2.x's cn.jpush.android.api.JPushInterface, which is not served
 * (the served io.github.jpush artifact is the server-side client). It keeps the alias and tags it
 * is given; a given callback hears result 0 at once. The app has no JPush receiver, so nothing is delivered through it.
 */
public class JPushInterface {
    private static String alias;
    private static Set<String> tags = new LinkedHashSet<>();

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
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

    public static synchronized Set<String> getTags() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(tags));
    }
}
