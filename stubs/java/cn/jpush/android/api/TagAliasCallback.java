package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for JPush Android SDK's cn.jpush.android.api.TagAliasCallback, which is not served.
 */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
