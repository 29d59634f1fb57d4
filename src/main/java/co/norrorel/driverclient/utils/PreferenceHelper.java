/*
 * Thin wrapper over one SharedPreferences file; each put goes through a single cached Editor and
 * commits synchronously on the calling thread, returning whether the commit succeeded.
 */
package co.norrorel.driverclient.utils;

import android.content.Context;
import android.content.SharedPreferences;

import co.norrorel.driverclient.App;

/**
 * All values live in the single private "norrorel" file. The prefs and editor are created lazily and
 * cached.
 */
public class PreferenceHelper {
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor prefsEditor;

    public static long getLong2(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public static String getString2(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    /**
     * Removes every key in the file, including ones written elsewhere, and commits at once.
     */
    public static boolean clearAll() {
        getEditor().clear();
        return getEditor().commit();
    }

    private static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = App.getInstance().getSharedPreferences("norrorel",
                    Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static boolean putLong2(String key, long value) {
        getEditor().putLong(key, value);
        return getEditor().commit();
    }

    public static boolean putString2(String key, String value) {
        getEditor().putString(key, value);
        return getEditor().commit();
    }

    /**
     * Created once and reused by every put and clearAll, so all callers share the same pending
     * changes until a commit.
     */
    private static SharedPreferences.Editor getEditor() {
        if (prefsEditor == null) {
            prefsEditor = getPrefs().edit();
        }
        return prefsEditor;
    }
}
